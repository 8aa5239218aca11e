/*
 * Shows a dialog that cannot be closed with the back key, with a title chosen from type. The
 * constructor inflates the layout and wires the hang-up, accept and minimize buttons to this
 * class. Minimize starts hidden. Each tap is forwarded to the listener set through
 * setInviteDialogOnClick. After accepting, the caller is expected to call onTheLine() to swap
 * accept for minimize.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;

/**
 * 直播中老师邀请连麦的弹框。type 1 语音，2 视频，3 音视频。
 * 邀请时可以“挂断”或“接听”；接听语音后调用 onTheLine() 变成通话中，可以“最小化”或“挂断”。
 * 按钮只通知监听，弹框的关闭由调用方决定。
 */
public class InviteDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private final int type;
    private TextView tv_invite_title;
    private TextView tv_invite_accept;
    private TextView tv_invite_minimize;
    private InviteDialogOnClick mOnClick;

    public InviteDialog(@NonNull Context context, int type) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.type = type;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so any layout params on the XML root are not applied before
        // setContentView.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite, null);
        tv_invite_title = contentView.findViewById(R.id.tv_invite_title);
        tv_invite_accept = contentView.findViewById(R.id.tv_invite_accept);
        tv_invite_minimize = contentView.findViewById(R.id.tv_invite_minimize);
        TextView tv_invite_hangup = contentView.findViewById(R.id.tv_invite_hangup);

        // Types 1 and 2 get their own titles. Any other value, such as 0, 3 or a negative number,
        // gets the audio-and-video title.
        if (type == 1) {
            tv_invite_title.setText("老师邀请你语音连麦");
        } else if (type == 2) {
            tv_invite_title.setText("老师邀请你视频连麦");
        } else {
            tv_invite_title.setText("老师邀请你音视频连麦");
        }
        // Minimize is only shown by onTheLine(). It still gets a click listener below, so that
        // call needs no extra wiring.
        tv_invite_minimize.setVisibility(View.GONE);

        tv_invite_hangup.setOnClickListener(this);
        tv_invite_accept.setOnClickListener(this);
        tv_invite_minimize.setOnClickListener(this);

        // The back key cannot close the dialog, so closing is left to the code that reacts to the
        // listener callbacks.
        setCancelable(false);
        setContentView(contentView);
    }

    public void setInviteDialogOnClick(InviteDialogOnClick onClick) {
        this.mOnClick = onClick;
    }

    /**
     * 已接通：不再显示接听，改为可以最小化
     */
    public void onTheLine() {
        // The title becomes the voice-call text whatever type was passed in the constructor.
        tv_invite_title.setText("语音通话中...");
        tv_invite_accept.setVisibility(View.GONE);
        tv_invite_minimize.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped, not queued.
        if (mOnClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_invite_hangup:
                mOnClick.hangupOnClick();
                break;
            case R.id.tv_invite_accept:
                mOnClick.acceptOnClick();
                break;
            case R.id.tv_invite_minimize:
                mOnClick.minimizeOnClick();
                break;
        }
    }

    public interface InviteDialogOnClick {
        /** 挂断或拒绝 */
        void hangupOnClick();

        /** 接听 */
        void acceptOnClick();

        /** 最小化 */
        void minimizeOnClick();
    }
}
