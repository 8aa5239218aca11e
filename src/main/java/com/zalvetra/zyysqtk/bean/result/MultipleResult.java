/*
 * Holds a reply whose Info object carries a boolean isShowCount and an int Multiple, next to raw
 * MsgCode and ErrMsg strings that are declared here rather than inherited from BaseResult.
 */
package com.zalvetra.zyysqtk.bean.result;

public class MultipleResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private boolean isShowCount;

        /**
         * Multiple is a primitive int, so it reads 0 until setMultiple is called.
         */
        private int Multiple;

        public boolean getIsShowCount() {
            return isShowCount;
        }

        // The given value is ignored.
        public void setIsShowCount(boolean isShowCount) {

        }

        public int getMultiple() {
            return Multiple;
        }

        public void setMultiple(int Multiple) {
            this.Multiple = Multiple;
        }
    }

}
