/*
 * Result with one Info object of practice statistics; every value, counts and rate included, is a
 * string, so callers parse them when they need numbers.
 */
package com.zalvetra.zyysqtk.bean.result;

/**
 * 首页的做题统计
 */
public class ZuoTiTongJi extends BaseResult {
    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String TotoalNum;
        private String CorrectNum;
        private String Rate;
        private String Expected;

        public String getTotoalNum() {
            return TotoalNum;
        }

        public String getCorrectNum() {
            return CorrectNum;
        }

        public String getRate() {
            return Rate;
        }

        public String getExpected() {
            return Expected;
        }
    }
}
