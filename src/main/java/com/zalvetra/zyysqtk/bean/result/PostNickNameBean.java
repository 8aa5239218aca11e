/*
 * Holds a reply with raw status strings and an Info object whose only field is the nickname
 * string; each getter returns what its setter stored, or null before any set.
 */
package com.zalvetra.zyysqtk.bean.result;

public class PostNickNameBean {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until setInfo is called, so check it before reading the nickname.
     */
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

        private String NickName;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }
}
