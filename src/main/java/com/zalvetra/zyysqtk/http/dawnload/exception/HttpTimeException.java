/*
 * Unchecked exception whose message is either passed in directly or derived from a result code.
 */
package com.zalvetra.zyysqtk.http.dawnload.exception;

/**
 * 自定义异常
 */

public class HttpTimeException extends RuntimeException {
    public static final int NO_DATA = 0x2;

    /**
     * NO_DATA (2) gives the message "无数据"; any other code, such as 5, gives "error".
     */
    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码对错误信息进行转换
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
                break;
        }
        return message;
    }
}
