/*
 * Holds a response made of a message code, an error message and a single Info string, each null
 * until set; unlike TiKuResult it does not implement Serializable.
 */
package com.zalvetra.zyysqtk.bean.result;

public class TiKuTiJiaoResult {

    private String MsgCode;
    private String ErrMsg;
    private String Info;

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

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }
}
