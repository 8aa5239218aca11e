/*
 * Holds an upload response with a message code, an error message and one Info string, all null
 * until set; UploadFilesBean carries a list in the same place.
 */
package com.zalvetra.zyysqtk.bean.result;

public class UploadPictureDataResult {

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
