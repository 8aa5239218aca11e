/*
 * Holds a version-check response: message and error strings, update and mandatory flags as ints,
 * and download address, contents, file size and edition as strings. Two sets of error fields have
 * similar names, and the accessors reach only one of them, as noted below.
 */
package com.zalvetra.zyysqtk.bean.result;

public class VersionBeen {

    private String MsgCode;
    private String MsgContent;
    private String Info;
    /**
     * Mandatoryupdating and IsUpdate are ints that default to 0; this class attaches no meaning to
     * their values.
     */
    private int Mandatoryupdating;
    private String DownloadUrl;
    private String Contents;
    private String FileSize;
    private String Edition;
    private int IsUpdate;
    /**
     * This private ErrMsg is a separate field from the protected errMsg below; getErrMsg and
     * setErrMsg work on errMsg, so a value held in ErrMsg is not reached through them.
     */
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public int getMandatoryupdating() {
        return Mandatoryupdating;
    }

    public void setMandatoryupdating(int mandatoryupdating) {
        Mandatoryupdating = mandatoryupdating;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String edition) {
        Edition = edition;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        IsUpdate = isUpdate;
    }


    /**
     * These protected fields are visible to subclasses and to this package; geterrMsg and
     * getErrMsg both return errMsg, and geterrCode and getErrCode both return errCode.
     */
    protected String Result;
    protected String errMsg;
    protected String errCode;

    public String getResult() {
        return Result;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String geterrCode() {
        return errCode;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

}
