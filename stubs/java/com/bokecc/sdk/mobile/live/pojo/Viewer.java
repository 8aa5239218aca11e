/*
 * Stand-in for the BokeCC live SDK's Viewer (the SDK isn't served here): the viewer a login
 * signed in as.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String name;

    public Viewer(String name) {
        this.name = name;
    }

    /** 观看者昵称 */
    public String getName() {
        return name;
    }
}
