/*
 * Holds an upload response of a message code, an error message and a list of strings in Info;
 * unlike UploadPictureDataResult, Info here is a List and is null until set.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class UploadFilesBean {

    private String MsgCode;
    private String ErrMsg;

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

    private List<String> Info;

    public List<String> getInfo() {
        return Info;
    }

    public void setInfo(List<String> info) {
        Info = info;
    }
}
