/*
 * Receives a request's decoded result, a failure message, or completion.
 */
package com.zalvetra.zyysqtk.http;

public abstract class TGOnHttpCallBack<T> {
    public void onCompleted(){};
    public abstract void onSuccessful(T t);
    public abstract void onFaild(String errorMsg);

}
