/*
 * Stand-in for the BokeCC live SDK's RoomInfo (the SDK isn't served here): the live room a login
 * entered.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    /** 直播间ID */
    public String getId() {
        return id;
    }
}
