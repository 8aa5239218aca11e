/*
 * Base fields for server responses: a result string, a message code and content, two separate
 * error-message fields (ErrMsg and errMsg) and errCode. The fields are protected so subclasses can
 * read them directly.
 */
package com.zalvetra.zyysqtk.bean.result;

public class BaseResult {
    protected String Result;
    protected String ErrMsg;
    protected String errCode;
    protected String MsgCode;
    protected String MsgContent;
    protected String errMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getResult() {
        return Result;
    }

    /**
     * Reads errMsg, which is separate from the ErrMsg returned by getErrMsg. setErrMsg writes only
     * ErrMsg.
     */
    public String geterrMsg() {
        return errMsg;
    }

    /**
     * Returns the same errCode field as getErrCode.
     */
    public String geterrCode() {
        return errCode;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

}
