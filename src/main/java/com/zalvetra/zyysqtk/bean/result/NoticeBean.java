/*
 * Result holding a single notice, not a list, in Info; there are no setters, so the fields can
 * only be filled from within the class or by reflection.
 */
package com.zalvetra.zyysqtk.bean.result;

/**
 * 首页弹出的公告
 */
public class NoticeBean extends BaseResult {
    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int NoticeId;
        private String NoticeTitle;
        private String Content;

        public int getNoticeId() {
            return NoticeId;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public String getContent() {
            return Content;
        }
    }
}
