/*
 * Carries out one login per call. The carrier token is requested synchronously on the caller's
 * thread, and the server login then runs on the threads chosen by RxSchedulers.switchThread. The
 * listener is called on an empty token, on the server's reply, or on an error. A login counts as
 * stored only after TGConfig has been written, and that happens before anyone is notified.
 */
package com.zalvetra.zyysqtk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.Urls;

import carrierauth.CarrierAuth;
import rx.Subscriber;

/**
 * 一键登录：向运营商取本机号码的认证 token，再用 token 调 UserInfo/LoginAuth 登录。
 * 成功后和账号密码登录一样保存登录信息、发出 "EVENT_TAG_LOGIN_SUCCESS"，再回调 onSuccess；
 * 运营商拒绝或登录失败时回调 onFailed。
 */
public class UMLogin {
    private static final String TAG = "UMLogin";
    private final Context mContext;
    private final UMLoginListener mListener;

    public UMLogin(Context context, UMLoginListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void login() {
        // Requested before any network call. An empty or null token never reaches the server.
        String token = CarrierAuth.requestToken(mContext);
        if (TextUtils.isEmpty(token)) {
            mListener.onFailed(CarrierAuth.REFUSED);
            return;
        }
        // The token is sent with the manifest channel and the default exam id. The remaining
        // argument is passed through as given.
        HttpManager.getInstance().initRetrofitNew()
                .oneClickLogin(token, 10, getChannel(), Urls.getDefaulExamID())
                .compose(RxSchedulers.<LoginResult>switchThread())
                .subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.e(TAG, "一键登录失败：" + e);
                        // e.getMessage() may be null. The full throwable is only logged.
                        mListener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult result) {
                        // Success needs all three: a reply, msgCode "001" and non-null info. Any
                        // other reply, including "001" without info, is a failure.
                        if (result != null && "001".equals(result.getMsgCode()) && result.getInfo() != null) {
                            // Saved before the event and the callback, so subscribers and the
                            // listener already read the new login from TGConfig.
                            saveLogin(result.getInfo());
                            EventBusUtil.sendEvent("EVENT_TAG_LOGIN_SUCCESS");//发送登录成功通知
                            mListener.onSuccess(result.getInfo().getMobile());
                        } else {
                            // A null reply gives onFailed(null). Otherwise the server's error
                            // message is passed on, and it may itself be null.
                            mListener.onFailed(result == null ? null : result.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 与账号密码登录（LoginActivity.showLoginResoult）保存的登录信息相同；已选的考试留着：
     * 调用方不会再进选择考试页（启动页按已选的考试决定去向，LoginDialog 留在当前页）
     */
    private void saveLogin(LoginResult.InfoBean info) {
        TGConfig.setUserPhone(info.getMobile());
        TGConfig.setMyHeadPortrait(info.getImgUrl());
        TGConfig.setUserAuthKey(info.getAuthKey());
        TGConfig.setUserTableId(info.getUserTableId());
        TGConfig.setNickName(info.getNickName());
        // The login flag is set after every profile field.
        TGConfig.setIsLogin(true);
    }

    /**
     * 清单里的 UMENG_CHANNEL，与注册、短信登录上报的渠道相同
     */
    private String getChannel() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data or the package lookup fails. The null is
            // then sent to the server as the channel.
            return appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public interface UMLoginListener {
        void onSuccess(String msg);

        void onFailed(String msg);
    }
}
