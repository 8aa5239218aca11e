/*
 * Runs a live classroom screen: it joins a live room through the Player using parameters from the
 * launching Intent, shows the room's document and video in a large frame and a small frame that
 * can be swapped, and handles chat, roll call, lottery, audio/video invitations and leave or error
 * events. Player callbacks reach the UI through mHandler or runOnUiThread, so view work happens on
 * the main thread. Shared flags tie the invite dialogs, orientation handling, exit flow and chat
 * sending together: isAudioOpen, isVideoOpen, isLandscape, isFeeded and the two mute flags.
 * Orientation changes go through toggleFullScreen, and onConfigurationChanged then applies the
 * portrait or landscape layout.
 */
package com.zalvetra.zyysqtk.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.ChatAdapter;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.ChatItemBeen;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.MobileRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.MultipleResult;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.EmotionKeyBoard.EmotionEditText;
import com.zalvetra.zyysqtk.customView.EmotionKeyBoard.EmotionUtils;
import com.zalvetra.zyysqtk.customView.FeedBackPopupWindow;
import com.zalvetra.zyysqtk.customView.InviteDialog;
import com.zalvetra.zyysqtk.customView.LoadingDialog;
import com.zalvetra.zyysqtk.customView.OnLinePopupWindpw;
import com.zalvetra.zyysqtk.mvp.presenter.LivePresenter;
import com.zalvetra.zyysqtk.mvp.view.LiveView;
import com.zalvetra.zyysqtk.utils.CallingStateListener;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.UMShare;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class LiveActivity extends BaseMVPActivity<LiveView, LivePresenter> implements LiveView, OnPlayListener{

    private static final String TAG = "LiveActivity";

    /**
     * Message codes that mHandler switches on through msg.what; callers put extra data in arg1 or
     * obj, depending on the code.
     */
    interface HANDlER {
        int USERINCREASE = 1;   //用户增加
        int USERDECREASE = 2;  //用户减少
        int USERUPDATE = 3;  //用户状态更新
        int SUCCESSJOIN = 4; //加入成功
        int SUCCESSLEAVE = 5;  //离开成功
        int CACHING = 6; //开始缓冲
        int CACHING_END = 7; //缓冲结束
        int RECONNECTING = 8; //正在重连
        int MESSAGE_SHOW_PROGRESS = 9;
        int MESSAGE_FADE_OUT = 10;
        int MESSAGE_SEEK_NEW_POSITION = 11;
        int MESSAGE_HIDE_CENTER_BOX = 12;
        int MESSAGE_RESTART_PLAY = 13;
        int MESSAGE_CHAT_SEND_SECCESS = 14;
        int MESSAGE_CHAT_NEW = 15;
        int MESSAGE_SHOU_RENSHU = 16;
        int MESSAGE_ONROLLCALL = 17; //点名
        int MESSAGE_ONINVITE = 18;
    }

    /**
     * The Bind fields are filled from R.layout.activity_live. gsDocView and gsVideoView move
     * between layoutMax and layoutMin in changeView, so they have no fixed parent.
     */
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;       //文档
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;       //视频（大）
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;  //视频（小）
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_back)
    ImageView btnBack;// 返回
    @BindView(R.id.btn_full)
    ImageView btnFull; //切横屏竖屏
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox; //中间亮度重叠布局
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;  //中间音量重叠布局
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.btn_change)
    ImageView btnChange; //音视频、文档图片切换按钮
    @BindView(R.id.view_min)
    View viewMin;    //用于监听小窗口拖动的view
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;  //小视频关闭按钮
    @BindView(R.id.list_view_chat)
    ListView listViewChat;  //聊天布局的ListView
    @BindView(R.id.tv_students)
    TextView tv_students; //人数
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;  //视频（小）
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask; //第一次进入引导页
    @BindView(R.id.ll_char)
    LinearLayout ll_char;  //聊天输入框部分的布局
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi; //默认加载页面
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter; //手势监听区域

    /**
     * Created on the first audio invite and reused while it exists. dialogAudioDismiss sets it to
     * null, while landscapeSetting and audioDialogMinize only dismiss it, so the same call can be
     * shown again later.
     */
    private InviteDialog audioDialog;
    private InviteDialog videoDialog;
    /**
     * Minimised form of an accepted audio call. Tapping it brings back audioDialog, so it assumes
     * audioDialog is still non-null.
     */
    private OnLinePopupWindpw onLinePopupWindpw;

    /**
     * Created in initPlayer. onResume, onPause and onDestroy use it without a null check, so
     * initView must have run first.
     */
    private Player mPlayer;
    private AudioManager audioManager;
    private CountDownTimer onRollCallTimer;//倒计时器
    private CallingStateListener mCallingStateListener;

    private  String Domain;
    private String Num;
    private String Code;
    private String serviceType;
    private String mNickName;
    private String mWebUrl;
    private String liveName; //直播间名字
    private String teacherName; //老师名字
    private String liveTime; // 直播时间
    private String liveId; //直播间ID
    private String probeID = "10093593";
    /**
     * Read from the "isOpen" extra; it only decides whether the head-count TextView tv_students is
     * shown.
     */
    private boolean isOpen; //是否打开举手上麦
    /**
     * Loaded per liveId from TGConfig and set once the feedback popup is shown, so leaving the
     * same room again skips the popup.
     */
    private boolean isFeeded; //是否反馈过了

    /**
     * True while gsDocView sits in layoutMax and gsVideoView in layoutMin; changeView flips it
     * after each swap.
     */
    private boolean isJiangyiInMax = true;
    private boolean ImageIsShow = false;
    /**
     * True while the overlay buttons are visible; setScreenButtonVisibility keeps it equal to the
     * inverse of its argument.
     */
    private boolean isShowing;
    private boolean isAudioOpen = false; //音频是否打开
    private boolean isVideoOpen = false;//视频是否打开
    private List<ChatItemBeen> datas;
    private ChatAdapter adapter;

    /**
     * Set when the user chooses to keep playing on mobile data in netDialog. Later switches to
     * mobile data then resume playback without asking again.
     */
    private boolean playon4g = false;//是否可以再4g中播放
    private NetBroadcastReceiver netChangeReceiver; //网络广播
    /**
     * Wall-clock time in milliseconds, from the "EndTime" extra. A value of 0 turns off the
     * feedback-on-exit check in exitDialog.
     */
    private long endTime; //直播结束的时间

    private boolean isLandscape = false;//控制横竖屏
    /*需要判断是禁言还是解禁*/
    private boolean isChatMute = false;
    private boolean isRoomMute = false;
    /** 滑动改变音量相关 */
    private int mMaxVolume; //最大音量
    /**
     * brightness and volume use -1 to mean that no baseline has been read for the current swipe.
     * The first slide step stores the baseline, and endGesture resets it to -1.
     */
    private float brightness = -1;
    private int volume = -1;
    private long newPosition = -1;

    /**
     * Built during field initialisation, so it is bound to the activity's creating (main) thread.
     * Player callbacks post here so that views and the chat list are only touched on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDlER.SUCCESSJOIN:
                    defautlGuiGUi.setVisibility(View.GONE);
                    // The guide mask is shown only on the first entry to any live room, because
                    // the flag is cleared right away.
                    if (TGConfig.getIsFirstToLive()) {
                        iv_guide_mask.setVisibility(View.VISIBLE);
                        TGConfig.setIsFirstToLive(false);
                    }
                    // getSelfInfo is read only after the join succeeded. The phone number is sent
                    // only when one is stored; liveId must be a decimal integer string, or
                    // Integer.parseInt throws.
                    String phone = TGConfig.getUserPhone();
                    long userId = mPlayer.getSelfInfo().getUserId();
                    if (!TextUtils.isEmpty(phone)) {
                        p.sendUserPhone(new MobileRequest(phone, userId + "", Integer.parseInt(liveId)));
                    }
                    // Clears any loading dialog left by a reconnect.
                    showTip(false, "");
                    break;
                case HANDlER.SUCCESSLEAVE:
                    outDialog();
                    break;
                case HANDlER.RECONNECTING:
                    showTip(true, "正在重连...");
                    break;
                case HANDlER.CACHING_END:
                    showTip(false, "");
                    break;
                case HANDlER.MESSAGE_FADE_OUT:
                    setScreenButtonVisibility(true);
                    break;
                case HANDlER.MESSAGE_HIDE_CENTER_BOX:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                case HANDlER.MESSAGE_CHAT_NEW:
                    // msg.obj must be a ChatItemBeen. datas backs the ChatAdapter, so adding an
                    // item and then calling notifyDataSetChanged on this thread keeps the list and
                    // the adapter in step.
                    datas.add((ChatItemBeen) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case HANDlER.MESSAGE_CHAT_SEND_SECCESS:
                    datas.add((ChatItemBeen) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case HANDlER.MESSAGE_SHOU_RENSHU:
                    // arg1 carries the total from onRosterTotal; for example, 37 shows as "37人".
                    tv_students.setText((msg.arg1 + "人"));
                    break;
                case HANDlER.MESSAGE_ONROLLCALL:
                    showOnRollCallDialog(msg.arg1);
                    break;
                case HANDlER.MESSAGE_ONINVITE:
                    // obj is the Boolean boxed in onInvite; the cast unboxes it back to the
                    // invite/cancel flag.
                    postInvite(msg.arg1, (boolean) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns gestures over viewSuperPlayerCenter into volume and brightness changes and taps into
     * toggling the buttons. The three flags are decided per swipe, starting at onDown.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean firstTouch;
        private boolean volumeControl;
        private boolean toSeek;

        /** 双击 */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        /** 滑动 */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
            // The distance is measured from the swipe's start point e1, not from the previous
            // event. Paired with the baseline cached in onVolumeSlide/onBrightnessSlide, this
            // makes the change cumulative over the whole swipe.
            float mOldX = e1.getX();
            float mOldY1 = e1.getY();
            float mOldY2 = e2.getY();

            // Only the first scroll event of a swipe picks the mode. If the horizontal movement is
            // at least as large as the vertical, the swipe counts as a seek and changes nothing
            // here. A start on the right half of the screen means volume; the left half means
            // brightness.
            if (firstTouch) {
                toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                volumeControl = mOldX > mContext.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstTouch = false;
            }
            if (!toSeek) {
                // Upward movement gives a positive percent. Example: with layoutMax 600px high, a
                // swipe 120px upward gives percent 0.2.
                float distance = mOldY1 - mOldY2;
                float percent = distance / layoutMax.getHeight();
                if (volumeControl) {
                    onVolumeSlide(percent);
                } else {
                    onBrightnessSlide(percent);
                }
            }
            // The superclass returns false, so the touch listener still sees the ACTION_UP that
            // ends a swipe and can call endGesture.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Resets the mode choice so the next onScroll decides it again for this new touch.
            firstTouch = true;
            return super.onDown(e);
        }

        /** 单击 */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // If the buttons are showing, a tap hides them. Otherwise it shows them and replaces
            // any pending fade-out with a fresh 3-second one.
            if (isShowing) {
                setScreenButtonVisibility(true);
            } else {
                setScreenButtonVisibility(false);
                mHandler.removeMessages(HANDlER.MESSAGE_FADE_OUT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDlER.MESSAGE_FADE_OUT), 3000);
            }
            return true;
        }
    }

    /**
     *  移动网络提示
     */
    private void netDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody("正在使用数据网络，是否继续播放")
                .setOKText("继续播放")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Remembers the choice for later network changes, then resumes audio and
                        // video, which the receiver paused before showing this dialog.
                        playon4g = true;
                        mPlayer.audioSet(false);
                        mPlayer.videoSet(false);
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.removeMessages(HANDlER.MESSAGE_FADE_OUT);
                        finish();
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    /**
     * 注册网络变化广播接收器
     */
    private void registerNetReceiver() {
        // Null check keeps the receiver from being registered twice; unregisterNetReceiver nulls
        // the field so onResume can register it again.
        if (netChangeReceiver == null) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netChangeReceiver = new NetBroadcastReceiver();
            registerReceiver(netChangeReceiver, filter);
        }
    }


    /**
     * 注销网络变化广播接收器
     */
    private void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The receiver exists only between onResume and onPause, so network changes while in the
        // background cause no dialog.
        registerNetReceiver();//注册广播接收器
        // Passing false resumes audio and video that onPause stopped with true.
        mPlayer.audioSet(false);//恢复播放
        mPlayer.videoSet(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetReceiver();//注销广播接收器
        mPlayer.audioSet(true); //关闭音视频
        mPlayer.videoSet(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a new touch (ACTION_DOWN) is checked, so drags that began inside the input area do
        // not close it midway.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(emotionEditText, ev)) {
                emotionEditText.hideAllInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true when the touch falls outside v's window bounds. It returns false when v is null
     * or not a FrameLayout, in which case the input stays open.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof FrameLayout)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Points exactly on an edge count as outside, because both comparisons are strict.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after setRequestedOrientation in toggleFullScreen changes the orientation. Any
        // orientation other than portrait gets the landscape layout.
        int orientation = newConfig.orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换到竖屏
            DebugUtil.d(TAG, "系统监听 -- 竖屏");
            portraitSetting();
        } else {
            //切换到横屏
            DebugUtil.d(TAG, "系统监听 -- 横屏");
            landscapeSetting();
        }
    }

    /**
     * Restores the status bar with light icons, shows the chat bar and the small window, and gives
     * layoutMax full width and a fixed 212dp height.
     */
    private void portraitSetting() {
        /** 直播间为竖屏 */
        //状态栏
        isLandscape = false;
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(window);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //键盘
        ll_char.setVisibility(View.VISIBLE);
        setLayoutMinVisibility(View.VISIBLE);
        btnFull.setImageResource(R.drawable.full_screen);
        // An accepted audio-only call had its dialog dismissed in landscape, so it returns as the
        // minimised popup instead of the full dialog; audio left on after a video call has none.
        if (isAudioOpen && !isVideoOpen && audioDialog != null) {
            audioDialogMinize();
        }
        // landscapeSetting hid the local camera preview, so it comes back here while a video call
        // is still on.
        if (isVideoOpen) {
            locVideoGroup.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) getResources().getDimension(R.dimen.dp_212);
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    /**
     * Switches to immersive full screen: it hides the system bars, chat input and small window,
     * and gives layoutMax the whole screen. Invite UI is only dismissed, not nulled, so
     * portraitSetting can restore an audio call.
     */
    private void landscapeSetting() {
        isLandscape = true;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        // Closes the keyboard and emotion panel before their container ll_char is hidden.
        emotionEditText.hideAllInput();
        //键盘
        ll_char.setVisibility(View.GONE);
        setLayoutMinVisibility(View.GONE);
        btnFull.setImageResource(R.drawable.half_screen);
        // Only dismisses the audio dialog and popup; it does not hang up. The instances stay, so
        // returning to portrait can show them again.
        if (isAudioOpen) {
            if (audioDialog != null) {
                audioDialog.dismiss();
            }
            if (onLinePopupWindpw != null) {
                onLinePopupWindpw.dismiss();
            }
        }
        if (isVideoOpen) {
            locVideoGroup.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    /**
     * Also sets the first child, because changeView in landscape hides that child directly;
     * showing only the frame would leave it hidden. It assumes layoutMin has at least one child.
     */
    private void setLayoutMinVisibility(int visibility) {
        layoutMin.setVisibility(visibility);
        layoutMin.getChildAt(0).setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leave comes before release, and pending handler messages are then removed so late
        // callbacks cannot touch released views or the player.
        mPlayer.leave();
        mPlayer.release(getApplicationContext());
        mHandler.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release();
        if (onRollCallTimer != null) {
            onRollCallTimer.cancel();
        }
        if (mCallingStateListener != null) {
            mCallingStateListener.stopListener();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from other activities are passed to the share library so its callbacks
        // fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_share, R.id.btn_back, R.id.btn_full, R.id.btn_change, R.id.iv_default_back, R.id.btnCloseLocalVideo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                UMShare umShare = new UMShare(this);
                String shareUrl = "https://app.example/share/ys_download.html";
                String liveTitle = getResources().getString(R.string.title_share);
                String liveDesc = getResources().getString(R.string.title_description_living);
                umShare.share(shareUrl, liveTitle, liveDesc);
                break;
            case R.id.btn_back:
            case R.id.iv_default_back:
                // In landscape, back first returns to portrait instead of starting the exit flow.
                if (isLandscape) {
                    toggleFullScreen();//切换横竖屏
                    break;
                }
                exitDialog();
                break;
            case R.id.btn_full:
                toggleFullScreen();//切换横竖屏
                break;
            case R.id.btn_change:
                changeView();
                break;
            case R.id.btnCloseLocalVideo:
                hangupDialog();
                break;
        }
    }

    /**
     * Only requests the orientation; the layout change itself happens in onConfigurationChanged.
     */
    public void toggleFullScreen() {
        if (isLandscape) {//如果是横屏，切换竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 退出提示对话框
     */
    private void exitDialog() {
        // Example: with endTime set, the current time past it and no feedback yet, the feedback
        // popup replaces the leave confirmation. With endTime 0 the confirmation always shows.
        if (endTime != 0 && System.currentTimeMillis() > endTime && !isFeeded) {
            toFeedBack();
        } else {
            new CustomDialog.Builder(this, 2)
                    .setBody("您真的要离开吗？")
                    .setCancleText("取消")
                    .setOKText("离开")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mHandler.removeMessages(HANDlER.MESSAGE_FADE_OUT);
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .creatDialog()
                    .show();
        }
    }

    /**
     * Wrapped in runOnUiThread because onLeave may call it from a Player callback thread.
     */
    private void toFeedBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(mContext, liveName);
                feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
                    @Override
                    public void onCommit(int starNums, String advice) {
                        // Submitting sends the star count and advice; closing the popup finishes
                        // the activity. liveId must parse as an integer.
                        FeedbackRequest request = new FeedbackRequest(FeedbackRequest.FEEDBACK_LIVE, Integer.parseInt(liveId), liveName, starNums, advice);
                        p.sendFeedBack(request);
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });

                feedBackPopupWindow.show();
                // The room is marked as having feedback when the popup is shown, whether or not
                // the user submits, and the flag is stored per liveId.
                isFeeded = true;
                TGConfig.setIsFeedBack(liveId, true);
            }
        });
    }

    /**
     * Each view is removed from its old frame before being added to the new one, since a View can
     * have only one parent. Index 0 puts it beneath the frame's other overlay children.
     */
    private void changeView() {
        if (isJiangyiInMax) {
            layoutMax.removeView(gsDocView);
            layoutMin.removeView(gsVideoView);
            layoutMax.addView(gsVideoView, 0);
            layoutMin.addView(gsDocView, 0);
        } else {
            layoutMax.removeView(gsVideoView);
            layoutMin.removeView(gsDocView);
            layoutMax.addView(gsDocView, 0);
            layoutMin.addView(gsVideoView, 0);
        }
        isJiangyiInMax = !isJiangyiInMax;

        //横屏时的适应
        if (isLandscape) {
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            layoutMin.getChildAt(0).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected LivePresenter initPresenter() {
        return new LivePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        StatusBarCompat.StatusBarDarkMode(this);
    }

    /**
     * Order matters: initPlayer creates mPlayer, initDatas reads the Intent fields, and
     * initInitParam then uses both to join. The buttons start visible, with a fade-out queued
     * after 3 seconds.
     */
    @Override
    protected void initView() {
        //defaut页面
        defautlGuiGUi.setVisibility(View.VISIBLE);
        // The loading image's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable drawable = (AnimationDrawable) ivDefaultGuiGui.getDrawable();
        drawable.start();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 获取系统最大音量
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector consumes the event (taps and double taps), nothing more
                // happens. Otherwise a lifted finger ends the swipe and resets the slide
                // baselines.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        endGesture();
                        break;
                }
                return false;
            }
        });

        gsDocView.setBackgroundColor(Color.parseColor("#32405c"));
        gsDocView.showAdaptView();
        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        gsVideoView.renderDefault();
        //聊天
        datas = new ArrayList<>();
        adapter = new ChatAdapter(datas, this);
        listViewChat.setAdapter(adapter);
        viewMin.setOnTouchListener(smallWindowDragListener);
        iv_guide_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_guide_mask.setVisibility(View.GONE);
                return true;
            }
        });

        // These three calls must stay in this order: join needs the player and the Intent fields.
        initPlayer();
        initDatas();
        initInitParam();
        isShowing = true;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDlER.MESSAGE_FADE_OUT), 3000);
        //聊天表情控件
        initEmotionMainFragment();
        registerCallingListener();
    }

    /**
     * Connects the player to the three views and to the chat listener. Both chat callbacks and
     * mute updates may arrive off the main thread.
     */
    private void initPlayer() {
        mPlayer = new Player();
        mPlayer.setGSVideoView(gsVideoView);
        mPlayer.setGSDocViewGx(gsDocView);
        mPlayer.setLocalVideoView(localVideoViewEx);
        // 聊天监听
        mPlayer.setOnChatListener(new OnChatListener() {

            @Override
            public void onReconnection() {

            }

            @Override
            public void onPublish(boolean publish) {

            }

            @Override
            public void onChatcensor(String chatCensored, String privateCensored) {

            }

            @Override
            public void onMute(boolean chatMuted) {
                // Stored and checked later by sendChat, not applied to the UI here.
                isChatMute = chatMuted;
            }

            @Override
            public void onRoomMute(boolean mute) {
                isRoomMute = mute;
            }

            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {
                // Private chat values are read but nothing is shown for them.
                long id = chatMsg.getId();
                long senderId = chatMsg.getSenderId();
                String sender = chatMsg.getSender();
                int senderRole = chatMsg.getSenderRole();
                String content = chatMsg.getContent();
                String richText = chatMsg.getRichText();
                String chatId = chatMsg.getChatId();
            }

            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                long id = chatMsg.getId();
                long senderId = chatMsg.getSenderId();
                String sender = chatMsg.getSender();//发送人
                int senderRole = chatMsg.getSenderRole();
                String content = chatMsg.getContent();//聊天消息内容
                String richText = chatMsg.getRichText();
                String chatId = chatMsg.getChatId();
                DebugUtil.i("表情", sender + "*******" + content + "*******" + richText);
                // 聊天
                Message msg = new Message();
                msg.obj = new ChatItemBeen(sender, content);
                msg.what = HANDlER.MESSAGE_CHAT_NEW;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * Every string extra is taken as is. "EndTime" must be present and numeric, because
     * Long.valueOf throws on null or non-numeric text.
     */
    private void initDatas() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        mNickName = intent.getStringExtra("NickName");
        mWebUrl = intent.getStringExtra("WebUrl");
        liveName = intent.getStringExtra("LiveName");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        // Needs liveId to be read first, since the feedback flag is stored per room.
        isFeeded = TGConfig.getIsFeedBack(liveId);
        teacherName = intent.getStringExtra("TeacherName");
        endTime = Long.valueOf(intent.getStringExtra("EndTime"));
        if (isOpen) {
            tv_students.setVisibility(View.VISIBLE);
        } else {
            tv_students.setVisibility(View.GONE);
        }

    }

    /**
     * Any ServiceType other than "webcast" falls back to TRAINING. serviceType must not be null,
     * because equals is called on it. join reports back through this activity's OnPlayListener
     * methods.
     */
    public void initInitParam() {
        InitParam initParam = new InitParam();
        initParam.setDomain(Domain);
        initParam.setLiveId(Num);
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        initParam.setJoinPwd(Code);
        initParam.setNickName(mNickName);
        mPlayer.join(getApplicationContext(), initParam, this);
    }

    /**
     * 电话监听打开音视频通信后 因为来电挂断视频聊天
     */
    private void registerCallingListener() {
        mCallingStateListener = new CallingStateListener(mContext);
        mCallingStateListener.setOnCallStateChangedListener(new CallingStateListener.OnCallStateChangedListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNo) {
                DebugUtil.i(TAG, "状态值：" + state + "，手机号：" + phoneNo);
                // An incoming call ends both audio and video with hangup(3), but only when one of
                // them is active.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (isAudioOpen || isVideoOpen) {
                        Toast.makeText(mContext, "天龟音、视频通话已中断", Toast.LENGTH_SHORT).show();
                        hangup(3);
                    }
                }
            }
        });
        // Stopped in onDestroy; the listener lives as long as the activity.
        mCallingStateListener.startListener();
    }

    /**
     * 初始化表情面板内容
     */
    public void initEmotionMainFragment() {
        emotionEditText.bindToContent(listViewChat);
        emotionEditText.setEmotionEditTextListerner(new EmotionEditText.EmotionEditTextListerner() {
            @Override
            public void onEmotionShow(boolean isShow) {
            }

            @Override
            public void onSend(String text) {
                // Example: typed text "hi" becomes "#start" + avatar + "#end" + "hi" as
                // chatString. The converted "hi" is what the empty check in sendChat tests.
                String sendEmotionString = EmotionUtils.getSendEmotionString(text);
                String chatString = "#start" + TGConfig.getMyHeadPortrait() + "#end" + sendEmotionString;
                sendChat(chatString, sendEmotionString);
            }

            @Override
            public void handup(boolean ishandup) {
                mPlayer.handUp(ishandup, null);
            }
        });
    }

    /**
     * @param chatString 带#start头像地址#end前缀的聊天内容
     * @param sendEmotionString 表情转换后的聊天内容
     */
    private void sendChat(String chatString, String sendEmotionString) {
        // Either mute flag blocks sending; the input is closed as well, so the user sees the toast
        // instead of the typing panel.
        if (isChatMute || isRoomMute) {
            Toast.makeText(this, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideAllInput();
        } else {
            if (TextUtils.isEmpty(sendEmotionString)) {
                Toast.makeText(this, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            DebugUtil.i("表情", chatString);
            // A random UUID gives every outgoing message its own chat ID.
            String chatId = UUID.randomUUID().toString();//聊天消息ID
            ChatMsg msg = new ChatMsg(chatString, sendEmotionString, 0, chatId);
            mPlayer.chatToPublic(msg, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ok, int code, String message) {
                    DebugUtil.i("LiveActivity", "ok = " + ok + "; code = " + code + "; message = " + message);
                    // The callback may come from a Player thread. On success the local echo goes
                    // through mHandler, showing mNickName with the full prefixed chatString.
                    if (ok) {
                        // 聊天发送成功
                        Message msg = new Message();
                        msg.obj = new ChatItemBeen(mNickName, chatString);
                        msg.what = HANDlER.MESSAGE_CHAT_SEND_SECCESS;
                        mHandler.sendMessage(msg);
                    }
                }
            });
            emotionEditText.hideAllInput();
        }
    }

    /**
     * 加载提示框
     */
    private void showTip(final boolean bShow, final String sMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bShow) {
                    LoadingDialog.showLoadingProgress(mContext, sMsg, true);
                } else {
                    LoadingDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * 被踢出时提示退出
     */
    private void outDialog() {
        new CustomDialog.Builder(this, 1)
                .setBody("你已经被踢出")
                .setOKText("确认")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    /**
     * 点名
     */
    private void showOnRollCallDialog(final int timesecond) {
        // arg1 from onRollcall gives the time limit in seconds. The dialog stays open until the
        // user signs in or the countdown ends.
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null);
        final TextView tv_time_out = view.findViewById(R.id.tv_time_out);
        TextView btn_sign_in = view.findViewById(R.id.btn_sign_in);
        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rollcallAck(true);
            }
        });
        dialog.setContentView(view);
        dialog.show();
        /* 刷新时间 */
        if (onRollCallTimer != null) {
            onRollCallTimer.cancel();
            onRollCallTimer = null;
        }
        // Ticks every second and shows the remaining time. On expiry the dialog closes and a
        // refusal is sent.
        onRollCallTimer = new CountDownTimer(timesecond * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                tv_time_out.setText(formatter.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                rollcallAck(false);
            }
        }.start();
    }

    /**
     * 点名ack，签到成功时弹框
     *
     * @param accept true 接收， false拒绝
     */
    private void rollcallAck(final boolean accept) {
        // Cancelling here stops a user sign-in from being followed by the timer's onFinish sending
        // a refusal too.
        if (onRollCallTimer != null) {
            onRollCallTimer.cancel();
            onRollCallTimer = null;
        }
        mPlayer.rollCallAck(accept, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ok, int code, String message) {
                DebugUtil.i(TAG, message + ok + accept);
                if (accept && ok) {
                    // The same Runnable runs twice: first it shows the success dialog and posts
                    // itself again 2 seconds later; on the second run it dismisses the dialog. Its
                    // fields keep that state between runs.
                    mHandler.post(new Runnable() {// 主线程弹窗
                        private Dialog dialog;
                        private boolean isShow = false;

                        @Override
                        public void run() {
                            if (isShow == false) {
                                // 弹窗出来
                                dialog = new Dialog(mContext, R.style.Dialog);
                                dialog.setContentView(R.layout.dialog_sign_in_succeed);
                                dialog.show();
                                // 两秒后关闭
                                mHandler.postDelayed(this, 2000);
                                isShow = true;
                            } else {
                                // 关闭窗口
                                dialog.dismiss();
                                mHandler.removeCallbacks(this);
                                isShow = false;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理音视频邀请
     *
     * @param type 1音频  2视频 3音视频
     * @param invite true 邀请， false 取消
     */
    private void postInvite(final int type, final boolean invite) {
        DebugUtil.i(TAG, "邀请类型 = " + type + "邀请方式 = " + invite);
        // An invite of type 1 opens the audio dialog only while audio is off, and type 2 opens the
        // video dialog only while video is off. Every other invite, including type 3, opens the
        // video dialog. A cancel closes the matching dialog and then hangs up that type.
        if (invite) {
            if (type == 1 && !isAudioOpen) {
                audioDialogShow(type);
            } else if (type == 2 && !isVideoOpen) {
                videoDialogShow(type);
            } else {
                videoDialogShow(type);
            }
        } else {
            if (type == 1) {
                dialogAudioDismiss();
            } else if (type == 2) {
                dialogVideoDismiss();
            }
            hangup(type);
        }
    }

    /**
     * 接受 音频弹框
     */
    private void audioDialogShow(final int type) {
        // The listener is set again on each call so it captures the current type, even when the
        // dialog object is reused.
        if (audioDialog == null) {
            audioDialog = new InviteDialog(mContext, type);
        }
        audioDialog.setInviteDialogOnClick(new InviteDialog.InviteDialogOnClick() {
            @Override
            public void hangupOnClick() {
                hangup(type);
            }

            @Override
            public void acceptOnClick() {
                accept(type);
                // If video is already on, the audio dialog is closed after accepting. Otherwise it
                // switches to its in-call state.
                if (isVideoOpen) {
                    dialogAudioDismiss();
                } else {
                    audioDialog.onTheLine();
                }
            }

            @Override
            public void minimizeOnClick() {
                audioDialogMinize();
            }
        });
        audioDialog.show();
    }

    /**
     * 小窗口弹框
     */
    private void audioDialogMinize() {
        // The dialog is dismissed but kept, so tapping the popup can show the same instance again.
        // audioDialog must be non-null when this runs.
        if (onLinePopupWindpw == null) {
            onLinePopupWindpw = new OnLinePopupWindpw(mContext);
        }
        onLinePopupWindpw.setOnClickListener(new OnLinePopupWindpw.OnClickListener() {
            @Override
            public void onClick() {
                onLinePopupWindpw.dismiss();
                audioDialog.show();
            }
        });
        onLinePopupWindpw.show();
        audioDialog.dismiss();
    }

    /**
     * 接受 视频弹框
     */
    private void videoDialogShow(final int type) {
        if (videoDialog == null) {
            videoDialog = new InviteDialog(mContext, type);
        }
        videoDialog.setInviteDialogOnClick(new InviteDialog.InviteDialogOnClick() {
            @Override
            public void hangupOnClick() {
                // Rejecting video also hangs up audio with type 1.
                hangup(type);
                hangup(1);
            }

            @Override
            public void acceptOnClick() {
                // Accepting video also turns audio on when it is not already on. isAudioOpen is
                // read after accept(type), so for type 3 the extra accept(1) is skipped.
                accept(type);
                if (!isAudioOpen) {
                    accept(1);
                }
                dialogVideoDismiss();
            }

            @Override
            public void minimizeOnClick() {
            }
        });
        // Any audio invite UI is closed first, so only one invite dialog is on screen.
        dialogAudioDismiss();
        videoDialog.show();
    }

    /**
     * 点击小视频关闭按钮提示
     */
    private void hangupDialog() {
        new CustomDialog.Builder(this, 2)
                .setBody("是否要挂断视频通话")
                .setOKText("是")
                .setCancleText("否")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hangup(3);
                    }
                })
                .creatDialog()
                .show();
    }

    /**
     * 接受邀请
     *
     * @param type //1音频  2视频 3音视频
     */
    private void accept(int type) {
        // The acknowledgement goes to the Player first; the mic, camera and flags change
        // afterwards. Types other than 1, 2 or 3 are acknowledged, but nothing else changes.
        mPlayer.inviteAck(type, true, null);
        if (type == 1) {
            acceptOpenMic(true);
            isAudioOpen = true;
        } else if (type == 2) {
            locVideoGroup.setVisibility(View.VISIBLE);
            acceptOpenCamera(true);
            isVideoOpen = true;
        } else if (type == 3) {
            locVideoGroup.setVisibility(View.VISIBLE);
            acceptOpenMic(true);
            acceptOpenCamera(true);
            isAudioOpen = true;
            isVideoOpen = true;
        }
    }

    /**
     * 拒绝邀请或挂断
     */
    private void hangup(int type) {
        // Type 3 clears both devices, both dialogs and both flags; portraitSetting,
        // landscapeSetting and the call listener read those flags.
        mPlayer.inviteAck(type, false, null);
        if (type == 1) {
            acceptOpenMic(false);
            dialogAudioDismiss();
            isAudioOpen = false;
        } else if (type == 2) {
            acceptOpenCamera(false);
            locVideoGroup.setVisibility(View.GONE);
            dialogVideoDismiss();
            isVideoOpen = false;
        } else if (type == 3) {
            acceptOpenMic(false);
            acceptOpenCamera(false);
            locVideoGroup.setVisibility(View.GONE);
            dialogAudioDismiss();
            dialogVideoDismiss();
            isAudioOpen = false;
            isVideoOpen = false;
        } else {
            GenseeLog.d("hangup invalid type = " + type);
        }
    }

    /**
     * 接受 上麦
     */
    private void acceptOpenMic(boolean isOpen) {
        mPlayer.openMic(this, isOpen, null);
    }

    /**
     * 接受 打开摄像头
     */
    private void acceptOpenCamera(boolean isOpen) {
        mPlayer.openCamera(this, isOpen, null);
    }

    /**
     * 关闭音频接受
     */
    private void dialogAudioDismiss() {
        // Both references are set to null, so the next invite builds a new dialog and popup, and
        // portraitSetting's null check stops it from re-showing an ended call.
        if (audioDialog != null) {
            audioDialog.dismiss();
            audioDialog = null;
        }
        if (onLinePopupWindpw != null) {
            onLinePopupWindpw.dismiss();
            onLinePopupWindpw = null;
        }
    }

    /**
     * 关闭视频接受
     */
    private void dialogVideoDismiss() {
        if (videoDialog != null) {
            videoDialog.dismiss();
            videoDialog = null;
        }
    }

    /**
     * Reads the current stream volume only once per swipe, then adds the swipe fraction scaled to
     * the maximum. Example: max 15, start volume 6, percent 0.2 gives index 3 + 6 = 9, clamped to
     * 0..15, and shows "60%".
     */
    private void onVolumeSlide(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }

        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条

        int volumePercent = (int) (index * 1.0 / mMaxVolume * 100);
        String volumeText = volumePercent + "%";
        // Zero percent shows "off" and the muted icon instead of "0%".
        if (volumePercent == 0) {
            volumeText = "off";
        }
        // 显示
        videoVolumeIcon.setImageResource(volumePercent == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(volumeText);
    }

    /**
     * A window brightness of zero or less, which includes the unset value -1, is taken as 0.5 to
     * start from. Example: with percent 0.2 the new level is 0.7, shown as "70%". The result is
     * clamped to 0.01..1.0.
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
        }
        DebugUtil.d(getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    @Override
    public void onBackPressed() {
        // Order of precedence: landscape returns to portrait; then the emotion input may take the
        // press to close itself; only otherwise does the exit flow start.
        if (isLandscape) {//如果点击back键时为横屏，先切换为竖屏
            toggleFullScreen();
            return;
        } else if (!emotionEditText.interceptBackPress()) {
            exitDialog();
        }
    }

    /**
     * A true argument hides the four overlay buttons and false shows them.
     */
    private void setScreenButtonVisibility(boolean isInvisible) {
        if (isInvisible) {
            btnBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnFull.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnFull.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
        }
        isShowing = !isInvisible;
    }

    /**
     * 滑动结束事件
     */
    private void endGesture() {
        // Resets the baselines so the next swipe reads fresh volume and brightness values. The
        // centre boxes are hidden 500 ms after the finger lifts.
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            mHandler.removeMessages(HANDlER.MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(HANDlER.MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(HANDlER.MESSAGE_HIDE_CENTER_BOX);
        mHandler.sendEmptyMessageDelayed(HANDlER.MESSAGE_HIDE_CENTER_BOX, 500);
    }

    @Override
    public void showFeedBackResult(BaseResult result) {

    }

    /**
     * Moves layoutMin by the finger's raw movement and clamps it inside the visible window frame,
     * below the height of layoutMax. lastX and lastY carry the previous point between events.
     */
    private View.OnTouchListener smallWindowDragListener = new View.OnTouchListener() {
        int lastX, lastY; // 记录移动的最后的位置

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取Action
            int action = event.getAction();
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            int width = outRect.width();
            int height = outRect.height();
            int barHeight = layoutMax.getHeight();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 按下
                    lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    // 按下时同样按当前位置重新布局
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int left = layoutMin.getLeft() + dx;
                    int bottom = layoutMin.getBottom() + dy;
                    int right = layoutMin.getRight() + dx;
                    int top = layoutMin.getTop() + dy;

                    // 设置不能出界
                    if (left < 0) {
                        left = 0;
                        right = left + layoutMin.getWidth();
                    }

                    if (top < barHeight) {
                        top = barHeight;
                        bottom = top + layoutMin.getHeight();
                    }

                    if (right > width) {
                        right = width;
                        left = right - layoutMin.getWidth();
                    }

                    if (bottom > height) {
                        bottom = height;
                        top = bottom - layoutMin.getHeight();
                    }

                    // layout() places the frame directly without changing its layout params.
                    layoutMin.layout(left, top, right, bottom);
                    DebugUtil.e(TAG, "onTouch: " + left + "==" + top + "==" + right + "==" + bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    layoutMin.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
    };

    /**
     * Called by the Player after join. Result 6 goes through mHandler to the success path; every
     * other result opens a dialog that finishes the activity.
     */
    @Override
    public void onJoin(int result) {
        switch (result) {
            case 6:// 加入成功
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);
                break;
            case 7:
            case 8:
                showErrorMsg("连接失败");
                break;
            case 10:
                showErrorMsg("连接服务器失败");
                break;
            case 11:
                showErrorMsg("直播还未开始");
                break;
            case 12:
                showErrorMsg("人数已满");
                break;
            default:
                showErrorMsg("加入返回错误" + result);
        }
    }

    /**
     * Posted to the UI thread because Player callbacks call it. Both the OK button and the Back
     * key close the dialog and finish the activity.
     */
    private void showErrorMsg(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog.Builder(mContext, 1)
                        .setBody(errorMsg)
                        .setOKText("确定")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                // A repeat count of 0 limits this to the first Back event of a key
                                // press, not the repeats while the key is held.
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0) {
                                    dialog.dismiss();
                                    finish();
                                }
                                return false;
                            }
                        })
                        .creatDialog()
                        .show();
            }
        });
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {
        // toastMsg handles the thread switch for callbacks arriving off the main thread.
        toastMsg("视频已停止");
    }

    @Override
    public void onVideoSize(int width, int height, boolean isLandscape) {

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onPageSize(int docId, int width, int height) {

    }

    @Override
    public void onDocSwitch(int docId, String docName) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onScreenStatus(boolean isStart) {

    }

    @Override
    public void onPublish(boolean isPublished) {

    }

    /**
     * User join, leave and update events are posted with the UserInfo as obj.
     */
    @Override
    public void onUserJoin(UserInfo info) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, info));
    }

    @Override
    public void onUserLeave(UserInfo info) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, info));
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, info));
    }

    @Override
    public void onRosterTotal(int total) {
        // The total goes in arg1 for the MESSAGE_SHOU_RENSHU case.
        GenseeLog.d("LiveActivity", "onRosterTotal total = " + total);
        Message msg = new Message();
        msg.what = HANDlER.MESSAGE_SHOU_RENSHU;
        msg.arg1 = total;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onReconnecting() {
        mHandler.sendEmptyMessage(HANDlER.RECONNECTING);
    }

    @Override
    public void onLeave(int result) {
        // Result 4, a stopped live, opens the feedback popup if none has been given yet, and
        // otherwise shows a closing message. Results not listed are ignored.
        switch (result) {
            case 1:// 主动退出直播间
                showErrorMsg("您已经退出直播间");
                break;
            case 2:// 被踢出直播间
                // Besides the exit dialog below, this also queues SUCCESSLEAVE, whose handler case
                // opens outDialog.
                mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
                showErrorMsg("您已被踢出直播间");
                break;
            case 3:// 连接超时
                showErrorMsg("连接超时，您已经退出直播间");
                break;
            case 4:// 直播停止
                if (isFeeded) {
                    showErrorMsg("直播已经停止");
                } else {
                    toFeedBack();
                }
                break;
            case 5:
                showErrorMsg("您已退出直播间，请检查网络、直播间等状态");
                break;
            case 14:// 被踢出直播间（相同用户在其他设备上加入）
                showErrorMsg("被踢出直播间（相同用户在其他设备上加入）");
                break;
            default:
                break;

        }
    }

    @Override
    public void onErr(int iErr) {
        // Known codes map to fixed messages; any other code is shown with its number. The loading
        // dialog is cancelled first so it does not cover the error dialog.
        String sMsg = null;
        switch (iErr) {
            case 0:
                sMsg = "编号不存在";
                break;

            case -100:
                sMsg = "域名domain不正确";
                break;
            case -101:
                sMsg = "请求超时，稍后重试";
                break;
            case -103:
                sMsg = "站点不可用，请联系客服或相关人员";
                break;
            case -104:
                sMsg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -106:
                sMsg = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                sMsg = "initparam参数不全";
                break;
            case -108:
                sMsg = "第三方认证失败";
                break;
            case 4:
                sMsg = "口令错误";
                break;
            case 5:
                sMsg = "站点登录帐号或登录密码错误";
                break;

            case 8:
                sMsg = "直播还未开始";
                break;

            default:
                sMsg = "错误：errCode = " + iErr;
                break;
        }
        showTip(false, "");
        if (sMsg != null) {
            showErrorMsg(sMsg);
        }
    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {
        String content = broadCastMsg.getContent();
        long senderId = broadCastMsg.getSenderId();
        long sendTime = broadCastMsg.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The broadcast time is in seconds, so it is multiplied by 1000 for Date.
        Date curDate = new Date(sendTime * 1000);//发送时间
        String sendTimeText = formatter.format(curDate);
        GenseeLog.d(TAG, "广播消息：" + sendTimeText + " " + broadCastMsg);
        toastMsg("广播消息：" + sendTimeText + " senderId = " + senderId + " 内容 = " + content);
    }

    @Override
    public void onCaching(boolean iCaching) {

    }

    @Override
    public void onLiveText(String language, String liveText) {
        toastMsg("文字直播\n语言：" + language + "\n内容：" + liveText);
    }

    @Override
    public void onRollcall(int timeout) {
        DebugUtil.i(TAG, "点名了" + timeout);
        Message msg = new Message();
        msg.what = HANDlER.MESSAGE_ONROLLCALL;
        msg.arg1 = timeout;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onLottery(int status, String prizeName) {

        // Only status 2 opens a dialog; other lottery statuses are ignored.
        if (status == 2) {//中奖
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CustomDialog.Builder(mContext, 1)
                            .setBody("恭喜\"" + prizeName + "\"中奖\n如有疑问请联系班主任或者客服电话:400-000-0000（9:00-18:00）")
                            .setOKText("知道了")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .creatDialog()
                            .show();
                }
            });
        }
    }

    @Override
    public void onInvite(int type, boolean isInvite) {
        Message msg = new Message();
        msg.what = HANDlER.MESSAGE_ONINVITE;
        msg.arg1 = type;
        // The flag is boxed into obj because a Message holds only two int args; MESSAGE_ONINVITE
        // casts it back in handleMessage.
        msg.obj = isInvite;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onModuleFocus(int moduleId) {

    }

    @Override
    public void showLiveMultiple(MultipleResult result) {

    }

    /**
     * Null content is skipped. The toast uses the application context so it does not hold on to
     * the activity.
     */
    private void toastMsg(final String content) {
        if (content != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onThirdVote(String vote) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] infos) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {

    }

    @Override
    public void onMicNotify(int micStatus) {

    }

    @Override
    public void onCameraNotify(int cameraStatus) {

    }

    @Override
    public void onRewordEnable(boolean enable, boolean enableAward) {

    }

    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onFileShare(int cmd, String fileName, String fileUrl) {

    }

    @Override
    public void onFileShareDl(int ret, String fileUrl, String fileSavePath) {

    }

    @Override
    public void onIdcList(List<PingEntity> entityList) {

    }

    /**
     * 网络变化广播
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is called without a null check, so the intent must carry an action.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                int netWorkState = NetUtil.getNetWorkState(mContext);
                switch (netWorkState) {
                    case NetUtil.NETWORK_NONE:// 无网络
                        TGCustomToast.showInCenter("当前网络链接已断开");
                        break;
                    case NetUtil.NETWORK_MOBILE:// 移动网络
                        TGCustomToast.showInCenter("当前网络环境是手机网络");
                        // On mobile data, playback pauses and the dialog asks whether to continue,
                        // unless the stored setting or the user's earlier choice (playon4g) allows
                        // mobile data.
                        if (!TGConfig.get4gPlay() && !playon4g) {
                            mPlayer.audioSet(true);
                            mPlayer.videoSet(true);
                            netDialog();
                        } else {
                            mPlayer.audioSet(false);
                            mPlayer.videoSet(false);
                        }
                        break;
                    case NetUtil.NETWORK_WIFI:// WIFI
                        TGCustomToast.showInCenter("当前网络环境是WIFI");
                        // Wi-Fi always resumes audio and video.
                        mPlayer.audioSet(false);
                        mPlayer.videoSet(false);
                        break;
                }
            }
        }
    }
}
