/*
 * Stand-in for the BokeCC live SDK's LoginInfo (the SDK isn't served here): who logs in to which
 * CC live room, handed to DWLive.setDWLiveLoginParams.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {
    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;
    private String viewerCustomInfo;

    /** 直播间ID */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** The CC account the room belongs to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 观看者昵称 */
    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    /** 观看口令 */
    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    /** Extra viewer information as a JSON string. */
    public void setViewerCustomInfo(String viewerCustomInfo) {
        this.viewerCustomInfo = viewerCustomInfo;
    }
}
