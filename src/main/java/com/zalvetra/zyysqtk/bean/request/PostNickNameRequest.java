/*
 * Request carrying a user id and a nick name in the JSON shape shown above. Both fields can still
 * be changed through setters after construction.
 */
package com.zalvetra.zyysqtk.bean.request;

/**
 * {"UserId":,"NickName":""}
 */
public class PostNickNameRequest {
    private int UserId;
    private String NickName;


    public PostNickNameRequest(int userId, String nickName) {
        UserId = userId;
        NickName = nickName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
