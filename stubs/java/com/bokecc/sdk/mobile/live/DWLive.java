/*
 * Stand-in for the BokeCC live SDK's DWLive (the SDK isn't served here). The CC live service isn't
 * rebuilt: startLogin lets the viewer into the room named by the LoginInfo, answering onLogin with
 * that room, later on the main thread.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    /** Must be called before startLogin. */
    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    /**
     * Logs in with the parameters set last. Without a LoginInfo the listener gets onException.
     */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onException(new DWLiveException("no login parameters"));
                    return;
                }
                listener.onLogin(new TemplateInfo(), new Viewer(info.getViewerName()),
                        new RoomInfo(info.getRoomId()), new PublishInfo());
            }
        });
    }
}
