/*
 * Login payload: user name, SMS auth code, a class id, channel name, app id and app type id. All
 * fields are set once in the constructor, with no accessors.
 */
package com.zalvetra.zyysqtk.bean.request;

public class SMSLoginRequest {
    //{"UserName":"","AuthCode":"","LikeCLas":29,"ChannelName":"1","AppId":1,"AppTypeId":100}
    private String UserName;
    private String AuthCode;
    private int LikeCLass;
    private String ChannelName;
    private int AppId;
    private int AppTypeId;

    public SMSLoginRequest(String UserName, String AuthCode, int LikeClassID, String ChannelName, int appId, int appTypeId) {
        this.UserName = UserName;
        this.AuthCode = AuthCode;
        // The LikeClassID argument is stored in the field LikeCLass.
        this.LikeCLass = LikeClassID;
        this.ChannelName = ChannelName;
        this.AppId = appId;
        this.AppTypeId = appTypeId;
    }
}
