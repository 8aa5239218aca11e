/*
 * Read-only reply type with no setters of its own. It extends BaseResult and overrides two of its
 * getters to return the inherited Result and errCode fields. It adds getters for its own code,
 * JiaoYanMa, user ids, auth key and nickname.
 */
package com.zalvetra.zyysqtk.bean.result;

public class TGSMSCode extends BaseResult {
    private String Code;
    private String JiaoYanMa;
    private String UserTableId;
    private String UserId;
    private String AuthKey;
    private String NickName;

    @Override
    public String toString() {
        // Of this class's own fields, only Code appears in the text; JiaoYanMa, the user ids,
        // AuthKey and NickName are left out.
        return "{Result=" + Result + ", errMsg=" + errMsg + ", errCode=" + errCode + ", Code=" + Code + "}";
    }

    public String getCode() {
        return Code;
    }

    public String getJiaoYanMa() {
        return JiaoYanMa;
    }

    @Override
    public String getResult() {
        return Result;
    }

    @Override
    public String geterrCode() {
        return errCode;
    }

    public String getMessage() {
        return errMsg;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public String getUserId() {
        return UserId;
    }

    public String getNicName() {
        return NickName;
    }
}
