/*
 * Adapts an RxJava Observer to TGOnHttpCallBack, forwarding each emitted item and completion and
 * turning errors into Chinese user-facing messages.
 */
package com.zalvetra.zyysqtk.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;

public class TGSubscriber<T> implements Observer<T> {

	private TGOnHttpCallBack<T> mCallBack;

	public TGSubscriber(TGOnHttpCallBack<T> callBack) {
		mCallBack = callBack;
	}

	@Override
	public void onCompleted() {
		mCallBack.onCompleted();
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		// Checked in order: Retrofit HTTP error status, connection failure, timeout; anything else
		// appends the exception's own message.
		if (e instanceof HttpException) {
			mCallBack.onFaild("服务器出错");
		} else if(e instanceof ConnectException) {
			mCallBack.onFaild("网络断开,请打开网络!");
		} else if(e instanceof SocketTimeoutException) {
			mCallBack.onFaild("网络连接超时!!");
		} else {
			mCallBack.onFaild("发生未知错误" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(T t) {
		mCallBack.onSuccessful(t);
	}

}
