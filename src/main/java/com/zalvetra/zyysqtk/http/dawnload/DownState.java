/*
 * The states a download moves through, from start to finish or error.
 */
package com.zalvetra.zyysqtk.http.dawnload;

/**
 * 下载状态
 */

public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH;
}
