/*
 * Stand-in for the Gensee live SDK's ServiceType (the SDK isn't served here): which kind of
 * Gensee site a room lives on.
 */
package com.gensee.common;

public enum ServiceType {
    /** 直播（webcast） */
    WEBCAST,
    /** 课堂（training） */
    TRAINING
}
