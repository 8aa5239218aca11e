/*
 * Stand-in for the Lelink (hpplay) casting SDK's LelinkServiceInfo (the SDK isn't served here):
 * one device found on the network that a video can be cast to.
 */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    /** 设备名称 */
    public String getName() {
        return name;
    }
}
