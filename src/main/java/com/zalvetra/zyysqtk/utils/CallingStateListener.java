/*
 * Wraps one TelephonyManager call-state subscription behind start and stop calls. A
 * PhoneStateListener is registered only while started, and it forwards each state change to
 * whichever callback is set at that moment. Calls must pair: startListener registers at most once
 * until stopListener clears it.
 */
package com.zalvetra.zyysqtk.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 来电状态监听（需要 READ_PHONE_STATE 权限）
 */
public class CallingStateListener {
    /**
     * Taken from the application context, so this object keeps no reference to the caller's
     * context. Null when the service is unavailable, which turns start and stop into no-ops.
     */
    private final TelephonyManager telephonyManager;
    private OnCallStateChangedListener onCallStateChangedListener;
    /**
     * Non-null exactly while registered. It doubles as the started flag.
     */
    private PhoneStateListener phoneStateListener;

    public CallingStateListener(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener listener) {
        onCallStateChangedListener = listener;
    }

    /**
     * 开始监听，状态变化时回调 OnCallStateChangedListener
     */
    public void startListener() {
        // Returns when there is no service or a listener is already registered. Repeated starts
        // therefore never stack listeners.
        if (telephonyManager == null || phoneStateListener != null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // The callback is read at each event. It may be set before or after starting, and
                // setting null silences events without unregistering.
                if (onCallStateChangedListener != null) {
                    onCallStateChangedListener.onCallStateChanged(state, phoneNumber);
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 停止监听
     */
    public void stopListener() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Cleared even when nothing was registered, so a later startListener always registers
        // afresh.
        phoneStateListener = null;
    }

    public interface OnCallStateChangedListener {
        /**
         * @param state   TelephonyManager.CALL_STATE_IDLE / RINGING / OFFHOOK
         * @param phoneNo 来电号码（系统可能不给，为空）
         */
        void onCallStateChanged(int state, String phoneNo);
    }
}
