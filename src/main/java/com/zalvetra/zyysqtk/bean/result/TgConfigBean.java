/*
 * Holds a message code, an error message and an InfoBean with two strings, aliCdn and downLoad,
 * through plain getters and setters with no logic or checks.
 */
package com.zalvetra.zyysqtk.bean.result;

public class TgConfigBean {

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

    /**
     * InfoBean is an inner class, not static, so each instance is bound to an enclosing
     * TgConfigBean and has to be created as outer.new InfoBean().
     */
    public class InfoBean {

        private String aliCdn;
        private String downLoad;

        public String getAliCdn() {
            return aliCdn;
        }

        public void setAliCdn(String aliCdn) {
            this.aliCdn = aliCdn;
        }

        public String getDownLoad() {
            return downLoad;
        }

        public void setDownLoad(String downLoad) {
            this.downLoad = downLoad;
        }
    }
}
