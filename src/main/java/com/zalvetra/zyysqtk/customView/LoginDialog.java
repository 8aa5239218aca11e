/*
 * Non-cancelable login prompt dialog. The login button runs a UMLogin attempt; the other button
 * either hands off to a caller-supplied DialogOnClickListener or just closes. The dialog closes
 * itself when UMLogin succeeds, or when an EventBus string event reports login success while it is
 * showing. On UMLogin failure it opens SMSLoginActivity and stays open. show and dismiss tie the
 * EventBus registration to visibility, so onLoginSuccess is only reached between those two calls.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.SMSLoginActivity;
import com.zalvetra.zyysqtk.utils.EventBusUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.UMLogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginDialog extends Dialog implements View.OnClickListener {
    private TextView tv_content;
    private Button btn_login_register;
    private TextView btn_look;
    private Context mContext;

    /**
     * Created lazily on the first login click and reused on later clicks, so its success and
     * failure callbacks are bound once per dialog.
     */
    private UMLogin umLogin;
    /**
     * Can be set directly or through setListener; while it is null, the look button simply
     * dismisses.
     */
    public DialogOnClickListener listener;

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null);
        tv_content = contentView.findViewById(R.id.tv_content);
        btn_login_register = contentView.findViewById(R.id.btn_login_register);
        btn_look = contentView.findViewById(R.id.btn_look);

        btn_login_register.setOnClickListener(this);
        btn_look.setOnClickListener(this);

        // Back presses cannot close the dialog, so it stays open until a button or a login result
        // closes it.
        setCancelable(false);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_register:
                if (umLogin == null) {
                    umLogin = new UMLogin(mContext, new UMLogin.UMLoginListener() {
                        @Override
                        public void onSuccess(String msg) {
                            dismiss();
                        }

                        @Override
                        public void onFailed(String msg) {
                            //跳转到登录界面
                            mContext.startActivity(new Intent(mContext, SMSLoginActivity.class));
                        }
                    });
                }
                // Each click starts a new login attempt on the same UMLogin instance.
                umLogin.login();
                break;
            case R.id.btn_look:
                // When a listener is set, the dialog does not dismiss itself here; closing it is
                // left to cancel.
                if (listener!=null){
                    listener.cancel();
                }else {
                    dismiss();
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String msg) {
        // All three checks must pass: the exact tag, the TGConfig login flag and the dialog being
        // visible. Any other string posted on the bus is ignored.
        if (msg.equals("EVENT_TAG_LOGIN_SUCCESS") && TGConfig.getIsLogin() && isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The isRegistered check keeps repeated show calls from registering the same dialog twice.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering on every dismiss path, including the success callbacks, keeps a closed
        // dialog from reacting to later events.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    public void setListener(DialogOnClickListener listener){
        this.listener=listener;
    }

    /**
     * Lets the host choose what the look button does instead of the default dismiss.
     */
    public interface DialogOnClickListener{

        void cancel();
    }
}
