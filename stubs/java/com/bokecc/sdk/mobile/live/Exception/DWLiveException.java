/*
 * Stand-in for the BokeCC live SDK's DWLiveException (the SDK isn't served here): why a CC live
 * request failed.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
