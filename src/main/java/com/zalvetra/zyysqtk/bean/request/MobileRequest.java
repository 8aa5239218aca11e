/*
 * Holds a mobile number, a string Lid and an int live id, set once in the constructor. There are
 * no accessors.
 */
package com.zalvetra.zyysqtk.bean.request;

public class MobileRequest {


    /**
     * Mobile : 11111111111
     * Lid : 111111
     */

    private String Mobile;
    private String Lid;
    private int LiveId;

    public MobileRequest(String mobile, String lid, int liveId) {
        Mobile = mobile;
        Lid = lid;
        LiveId=liveId;
    }
}
