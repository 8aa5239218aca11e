/*
 * Wraps a VideoView in a player view with its own control bars, side panels and callbacks.
 * Playback goes through play, start and pause, which set playRequested. That flag, not
 * VideoView.isPlaying, drives the play icon, the center button, auto-hide and the progress loop in
 * the main-thread handler. The inner Controller shows and hides the bars and the quality, timing
 * and list panels, and opening one panel closes the others. Full screen always passes through
 * applyFullScreen, reached from the button, rotation, attach and the setters, which swaps the
 * layout size between the remembered portrait size and MATCH_PARENT.
 */
package com.zalvetra.zyysqtk.media.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.media.IMediaController;

import java.util.List;
import java.util.Locale;

/**
 * 点播 / 回放播放器。视频由系统的 VideoView（MediaPlayer）播放，其余是本应用自己的部分：
 * 控制条（播放暂停、进度拖动、全屏切换）、清晰度切换、选集列表、定时关闭，
 * 以及播放完成、出错、网络变化、全屏变化的回调。
 * <p>
 * 页面需要在 onResume / onPause / onDestroy / onConfigurationChanged / onBackPressed 里调用对应方法。
 */
public class ZPlayer extends RelativeLayout {
    /**
     * Progress refresh message. It reposts itself every 500 ms while the bars are shown and
     * playback is requested.
     */
    private static final int MSG_PROGRESS = 1;
    /**
     * Auto-hide message. show(timeout) sends it delayed, and hide, showOnce and every new show
     * cancel it.
     */
    private static final int MSG_HIDE = 2;
    /** 控制条自动隐藏的时间 */
    private static final int DEFAULT_TIMEOUT = 5000;

    /** 切到后台时继续播放：为 true 时页面不调 onPause / onResume */
    public boolean isBackstagePlay = false;

    /**
     * The host Activity, found by unwrapping the context. It may be null, and every orientation,
     * window and back call checks for that.
     */
    private final Activity activity;
    private final VideoView videoView;
    private final View loadingView;
    private final ImageView centerPlay;
    private final TextView statusView;
    private final View topBar;
    private final View bottomBar;
    private final TextView titleView;
    private final TextView listBtn;
    private final TextView qualityBtn;
    private final TextView timingBtn;
    private final ImageView playBtn;
    private final TextView currentTimeView;
    private final SeekBar seekBar;
    private final TextView endTimeView;
    private final ImageView fullScreenBtn;
    private final PlayerRadioGroup qualityPanel;
    private final PlayerRadioGroup timingPanel;
    private final RecyclerView listPanel;
    private final Controller controller;

    // 设置
    private boolean isLive;
    private boolean showCenterControl = true;
    private boolean fullScreenOnly;
    private boolean share;
    private boolean isLocal;
    private String scaleType = "fitParent";
    /** 竖屏（非全屏）时的宽高，取自布局或 setPlayerWH */
    private int portraitWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int portraitHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Becomes true once the portrait size has been taken from the layout or from setPlayerWH;
     * after that, capturePortraitSize no longer overwrites it.
     */
    private boolean portraitSizeKnown;

    // 地址和标题
    private String url;
    private String tpUrl;
    private String highUrl;
    private String superUrl;
    private String title;

    // 选集
    private List<ZYPlayerListBean> playerList;
    private ZYPlayerAdapter playerAdapter;

    // 回调
    private Runnable completeRunnable;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnFullScreenListener onFullScreenListener;
    private OnNetChangeListener onNetChangeListener;
    private OnTimingListener onTimingListener;
    private PlayerClickListener playerClickListener;
    private BroadcastReceiver netReceiver;

    // 状态
    /** 要播放（VideoView 准备好之前 isPlaying 还是 false） */
    private boolean playRequested;
    private boolean isFullScreen;
    private boolean dragging;
    /** onPause 时记下的位置和是否在播，onResume 时恢复 */
    private int savedPosition;
    private boolean resumeOnResume;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    controller.updateProgress();
                    // The loop stops once the bars hide or playback stops, and the next show
                    // restarts it.
                    if (controller.isShowing() && playRequested) {
                        sendEmptyMessageDelayed(MSG_PROGRESS, 500);
                    }
                    break;
                case MSG_HIDE:
                    controller.hide();
                    break;
            }
        }
    };

    public ZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Activity is needed for orientation requests, the fullscreen window flag and the back
        // arrow.
        activity = findActivity(context);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.zplayer_view, this, true);
        videoView = findViewById(R.id.zplayer_video);
        loadingView = findViewById(R.id.zplayer_loading);
        centerPlay = findViewById(R.id.zplayer_center_play);
        statusView = findViewById(R.id.zplayer_status);
        topBar = findViewById(R.id.zplayer_top_bar);
        bottomBar = findViewById(R.id.zplayer_bottom_bar);
        titleView = findViewById(R.id.zplayer_title);
        listBtn = findViewById(R.id.zplayer_list_btn);
        qualityBtn = findViewById(R.id.zplayer_quality_btn);
        timingBtn = findViewById(R.id.zplayer_timing_btn);
        playBtn = findViewById(R.id.zplayer_play);
        currentTimeView = findViewById(R.id.zplayer_current_time);
        seekBar = findViewById(R.id.zplayer_seekbar);
        endTimeView = findViewById(R.id.zplayer_end_time);
        fullScreenBtn = findViewById(R.id.zplayer_fullscreen);
        qualityPanel = findViewById(R.id.zplayer_quality_panel);
        timingPanel = findViewById(R.id.zplayer_timing_panel);
        listPanel = findViewById(R.id.zplayer_list_panel);
        listPanel.setLayoutManager(new LinearLayoutManager(context));

        controller = new Controller();
        controller.setMediaPlayer(videoView);
        controller.setAnchorView(this);
        initListeners();
        // Sets the initial play icon; the center button stays hidden because no url is set yet.
        controller.updatePausePlay();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void initListeners() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Re-enables the controls that showError may have disabled, then shows the bars
                // with the default timeout.
                loadingView.setVisibility(GONE);
                controller.setEnabled(true);
                controller.show();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start shows the spinner, and buffering end or the first rendered frame
                // hides it; returning true marks the info as handled.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingView.setVisibility(VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadingView.setVisibility(GONE);
                }
                controller.updatePausePlay();
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing playRequested turns the icon back to play and stops the progress loop.
                // show(0) keeps the bars up with no auto-hide, since nothing is playing.
                playRequested = false;
                loadingView.setVisibility(GONE);
                controller.updatePausePlay();
                controller.show(0);
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player shows its own error state first; the page's listener then receives
                // the raw what and extra codes.
                showError();
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                // 已自己显示出错提示，不要系统的对话框
                return true;
            }
        });

        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows playRequested, so a tap while the first load is still running
                // pauses the request instead of starting it again.
                if (playRequested) {
                    pause();
                } else {
                    start();
                }
            }
        });
        centerPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        findViewById(R.id.zplayer_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first lets the player close a panel or leave full screen; the
                // activity handles back only when neither applies.
                if (!onBackPressed() && activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        fullScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFullScreen(!isFullScreen);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // During a drag only the time text follows the finger; the actual seek waits
                    // for release.
                    currentTimeView.setText(formatTime(progressToPosition(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // dragging stops updateProgress from pulling the thumb back, and show(0) keeps the
                // bars from hiding mid-drag.
                dragging = true;
                controller.show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Example: with a duration of 600000 ms and progress 250 out of a max of 1000,
                // this calls seekTo(150000).
                videoView.seekTo(progressToPosition(bar.getProgress()));
                controller.show();
            }
        });

        qualityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is rebuilt at each open, so it lists only qualities that have a URL
                // and checks the one playing now.
                prepareQualityPanel();
                controller.showOnce(qualityPanel);
            }
        });
        qualityPanel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                controller.hide();
                // switchQuality ignores an empty URL and the URL already playing, so choosing the
                // current quality only closes the panel.
                switchQuality(urlOfQuality(checkedId));
            }
        });
        timingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "播完当前" 只在知道时长时可选
                findViewById(R.id.zplayer_timing_current).setVisibility(getDuration() > 0 ? VISIBLE : GONE);
                controller.showOnce(timingPanel);
            }
        });
        timingPanel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                controller.hide();
                onTimingChecked(checkedId);
            }
        });
        listBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.showOnce(listPanel);
            }
        });
    }

    // ---------------------------------------------------------------- 设置（链式）

    /**
     * 直播：没有进度条和时间
     */
    public ZPlayer setLive(boolean live) {
        isLive = live;
        int visibility = live ? GONE : VISIBLE;
        seekBar.setVisibility(visibility);
        currentTimeView.setVisibility(visibility);
        endTimeView.setVisibility(visibility);
        return this;
    }

    /**
     * 暂停时是否在画面中间显示播放按钮
     */
    public ZPlayer setShowCenterControl(boolean show) {
        showCenterControl = show;
        controller.updatePausePlay();
        return this;
    }

    /**
     * 是否监听网络变化（变化时回调 OnNetChangeListener）
     */
    public ZPlayer setNetChangeListener(boolean listen) {
        if (listen && netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 注册时系统立刻补发的那一次不是变化
                    if (!isInitialStickyBroadcast()) {
                        notifyNetState(intent);
                    }
                }
            };
            // The receiver is registered on the application context, and unregisterNetReceiver
            // uses the same context. A second call with true registers nothing, because
            // netReceiver is already set.
            getContext().getApplicationContext().registerReceiver(netReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!listen) {
            unregisterNetReceiver();
        }
        return this;
    }

    public ZPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        onNetChangeListener = listener;
        return this;
    }

    /**
     * 画面缩放方式。VideoView 按视频比例缩放并居中，即 "fitParent"（页面只用这一种）
     */
    public ZPlayer setScaleType(String scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * 定时关闭：选择后回调 onTiming(秒数)，0 表示取消
     */
    public ZPlayer setOnTimming(OnTimingListener listener) {
        onTimingListener = listener;
        // The timing button is shown only while a listener is set.
        timingBtn.setVisibility(listener != null ? VISIBLE : GONE);
        return this;
    }

    /**
     * 选集列表里点了一集时回调 itemPlayer(该集的位置)，列表由 setPlayerList 给出
     */
    public ZPlayer setPlayerClickListener(PlayerClickListener listener) {
        playerClickListener = listener;
        updateListButton();
        return this;
    }

    /**
     * 选集列表（ZYPlayerListBean 的 postion 为回调给页面的位置）；与 setTitle 同名的一集标为正在播放
     */
    public ZPlayer setPlayerList(List<ZYPlayerListBean> list) {
        playerList = list;
        // A new adapter is created on each call. Click positions index into this list, and the
        // page receives the bean's own postion value instead.
        playerAdapter = new ZYPlayerAdapter(getContext(), list);
        playerAdapter.setOncliclListener(new ZYPlayerAdapter.PlayerOnClickListener() {
            @Override
            public void onClick(int position) {
                controller.hide();
                if (playerClickListener != null) {
                    // Example: tapping row 0, whose bean has postion 5, calls itemPlayer(5).
                    playerClickListener.itemPlayer(playerList.get(position).getPostion());
                }
            }
        });
        listPanel.setAdapter(playerAdapter);
        markCurrentLesson();
        updateListButton();
        return this;
    }

    /**
     * 是否可分享。播放器里没有分享按钮，分享由页面自己的按钮做，这里只记下
     */
    public ZPlayer setShare(boolean share) {
        this.share = share;
        return this;
    }

    /**
     * 竖屏时播放器的宽高（像素）；宽为 0 表示占满父布局，高为 0 表示保持布局里的高
     */
    public ZPlayer setPlayerWH(int width, int height) {
        // The layout size is captured first, so a height of 0 keeps the layout's own height.
        // Example: setPlayerWH(0, 600) gives width MATCH_PARENT and height 600 px.
        capturePortraitSize();
        portraitWidth = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        if (height > 0) {
            portraitHeight = height;
        }
        portraitSizeKnown = true;
        // Outside full screen the new size applies at once; in full screen it waits until portrait
        // layout returns.
        applyFullScreen(isFullScreen);
        return this;
    }

    /**
     * 只全屏横屏播放（没有全屏切换按钮）
     */
    public ZPlayer setFullScreenOnly(boolean only) {
        fullScreenOnly = only;
        if (only) {
            if (activity != null) {
                // Forces sensor landscape. In this mode applyFullScreen hides the toggle button
                // and leaves the window's fullscreen flag untouched.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            applyFullScreen(true);
        } else {
            applyFullScreen(isFullScreen);
        }
        return this;
    }

    public ZPlayer setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        markCurrentLesson();
        return this;
    }

    /**
     * 播放完成时在主线程执行
     */
    public ZPlayer onComplete(Runnable runnable) {
        completeRunnable = runnable;
        return this;
    }

    public ZPlayer onInfo(OnInfoListener listener) {
        onInfoListener = listener;
        return this;
    }

    public ZPlayer onError(OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    public ZPlayer setOnFullScreenListener(OnFullScreenListener listener) {
        onFullScreenListener = listener;
        return this;
    }

    // ---------------------------------------------------------------- 地址

    /**
     * 播放的是本机文件（不显示清晰度切换）
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        updateQualityButton();
    }

    /** 标清地址 */
    public void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
        updateQualityButton();
    }

    /** 高清地址 */
    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
        updateQualityButton();
    }

    /** 超清地址 */
    public void setSuperURL(String superUrl) {
        this.superUrl = superUrl;
        updateQualityButton();
    }

    /** 当前地址 */
    public void setUrl(String url) {
        this.url = url;
        updateQualityButton();
    }

    // ---------------------------------------------------------------- 播放控制

    /**
     * 从 startMs 毫秒处开始播放 url
     */
    public ZPlayer play(String url, int startMs) {
        this.url = url;
        updateQualityButton();
        statusView.setVisibility(GONE);
        // An empty url shows the error state at once and leaves the VideoView untouched.
        if (TextUtils.isEmpty(url)) {
            showError();
            return this;
        }
        loadingView.setVisibility(VISIBLE);
        // setVideoPath 会清掉上一次的起始位置，所以 seekTo 放在它后面（准备好后才生效）
        videoView.setVideoPath(url);
        if (startMs > 0) {
            videoView.seekTo(startMs);
        }
        // playRequested becomes true here even though the source is still preparing; the loading
        // view stays up until onPrepared or the first rendered frame.
        start();
        return this;
    }

    public void start() {
        statusView.setVisibility(GONE);
        videoView.start();
        playRequested = true;
        controller.updatePausePlay();
        controller.show();
    }

    public void pause() {
        videoView.pause();
        playRequested = false;
        controller.updatePausePlay();
        // show(0) schedules no hide, so the bars stay up while paused.
        controller.show(0);
    }

    /** 当前位置（毫秒） */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** 总时长（毫秒），未知时为 0 */
    public int getDuration() {
        // VideoView reports -1 while the duration is unknown; clamping it to 0 lets callers simply
        // test for a value above 0.
        return Math.max(0, videoView.getDuration());
    }

    // ---------------------------------------------------------------- 页面生命周期

    public void onResume() {
        // Runs after onPause. It seeks back to the saved spot and restarts only if playback was
        // requested at pause time. Both values are then reset, so a later resume without a pause
        // does nothing.
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        if (resumeOnResume) {
            start();
        }
        savedPosition = 0;
        resumeOnResume = false;
    }

    public void onPause() {
        handler.removeMessages(MSG_PROGRESS);
        // Nothing has been loaded yet, so there is no position to keep and the resume state stays
        // empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 页面退到后台后 VideoView 会释放播放器，回来时从这里接着播
        savedPosition = videoView.getCurrentPosition();
        resumeOnResume = playRequested;
        videoView.pause();
        playRequested = false;
        controller.updatePausePlay();
    }

    public void onDestroy() {
        // Removing every pending message keeps the handler from touching the views after destroy.
        // The net receiver must be dropped here too, because it lives on the application context.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        playRequested = false;
        unregisterNetReceiver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen whenever the new orientation is landscape, and always in fullScreenOnly
        // mode.
        applyFullScreen(fullScreenOnly || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 返回键：先收起侧边面板，再退出全屏；都不需要时返回 false，由页面自己处理
     */
    public boolean onBackPressed() {
        if (controller.isPanelShowing()) {
            controller.hide();
            return true;
        }
        // In fullScreenOnly mode back is left to the page, since full screen cannot be left there.
        if (!fullScreenOnly && isFullScreen) {
            requestFullScreen(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncs the layout with the orientation the view is attached in, for example when the page
        // is created already in landscape.
        applyFullScreen(fullScreenOnly
                || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    // ---------------------------------------------------------------- 全屏

    /**
     * 转屏并切换全屏布局（转屏后 onConfigurationChanged 会再同步一次）
     */
    private void requestFullScreen(boolean full) {
        // In fullScreenOnly mode requests are ignored, so neither the back arrow nor back can
        // leave full screen.
        if (fullScreenOnly) {
            return;
        }
        if (activity != null) {
            activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyFullScreen(full);
    }

    private void capturePortraitSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Only the first size seen outside full screen counts, so the MATCH_PARENT values written
        // for full screen are never taken for the portrait size.
        if (!portraitSizeKnown && lp != null && !isFullScreen) {
            portraitWidth = lp.width;
            portraitHeight = lp.height;
            portraitSizeKnown = true;
        }
    }

    private void applyFullScreen(boolean full) {
        capturePortraitSize();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            int width = full ? ViewGroup.LayoutParams.MATCH_PARENT : portraitWidth;
            int height = full ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
            // setLayoutParams runs only when the size actually changes, so repeated syncs cause no
            // extra relayout.
            if (lp.width != width || lp.height != height) {
                lp.width = width;
                lp.height = height;
                setLayoutParams(lp);
            }
        }
        fullScreenBtn.setImageResource(full ? R.drawable.zplayer_half_screen : R.drawable.zplayer_full_screen);
        fullScreenBtn.setVisibility(fullScreenOnly ? GONE : VISIBLE);
        // In fullScreenOnly mode the window flag is left as the page set it.
        if (activity != null && !fullScreenOnly) {
            if (full) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // The listener fires only on a real change, so a rotation followed by an extra sync
        // reports once.
        if (full != isFullScreen) {
            isFullScreen = full;
            if (onFullScreenListener != null) {
                onFullScreenListener.onFullScreen(full);
            }
        }
    }

    // ---------------------------------------------------------------- 清晰度

    private void updateQualityButton() {
        int count = 0;
        for (String u : new String[]{tpUrl, highUrl, superUrl}) {
            if (!TextUtils.isEmpty(u)) {
                count++;
            }
        }
        // Example: with tpUrl and highUrl set and superUrl empty, count is 2 and the button shows,
        // unless isLocal is set.
        qualityBtn.setVisibility(!isLocal && count >= 2 ? VISIBLE : GONE);
        int current = currentQualityId();
        // The label copies the radio text of the quality whose URL matches url; a url that matches
        // none shows the generic label.
        qualityBtn.setText(current == 0 ? getContext().getString(R.string.zplayer_quality)
                : ((RadioButton) findViewById(current)).getText());
    }

    /** 当前地址对应的清晰度按钮 id，没有对应的为 0 */
    private int currentQualityId() {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // URLs are compared in the order standard, high, super, so when two qualities share one
        // URL the lower quality wins.
        if (url.equals(tpUrl)) {
            return R.id.zplayer_quality_tp;
        }
        if (url.equals(highUrl)) {
            return R.id.zplayer_quality_high;
        }
        if (url.equals(superUrl)) {
            return R.id.zplayer_quality_super;
        }
        return 0;
    }

    private String urlOfQuality(int id) {
        if (id == R.id.zplayer_quality_tp) {
            return tpUrl;
        }
        if (id == R.id.zplayer_quality_high) {
            return highUrl;
        }
        if (id == R.id.zplayer_quality_super) {
            return superUrl;
        }
        return null;
    }

    private void prepareQualityPanel() {
        int current = currentQualityId();
        for (int id : new int[]{R.id.zplayer_quality_tp, R.id.zplayer_quality_high, R.id.zplayer_quality_super}) {
            RadioButton button = findViewById(id);
            // Qualities without a URL are hidden. Only the current one is checked, and none is
            // checked when url matches no quality.
            button.setVisibility(TextUtils.isEmpty(urlOfQuality(id)) ? GONE : VISIBLE);
            button.setChecked(id == current);
        }
    }

    /**
     * 换一个清晰度，从当前位置接着播
     */
    private void switchQuality(String target) {
        if (TextUtils.isEmpty(target) || target.equals(url)) {
            return;
        }
        // Example: at 95000 ms, choosing highUrl calls play(highUrl, 95000), which reloads the
        // source and seeks to that point.
        play(target, getCurrentPosition());
    }

    // ---------------------------------------------------------------- 定时关闭

    private void onTimingChecked(int checkedId) {
        long seconds;
        if (checkedId == R.id.zplayer_timing_current) {
            // Example: a duration of 600000 ms at position 150000 gives 450 seconds. An unknown
            // duration gives 0, which the listener reads as cancel.
            seconds = Math.max(0, (getDuration() - getCurrentPosition()) / 1000);
        } else if (checkedId == R.id.zplayer_timing_30) {
            // 30 and 60 minutes become 1800 and 3600 seconds; any other checked id yields 0.
            seconds = 30 * 60;
        } else if (checkedId == R.id.zplayer_timing_60) {
            seconds = 60 * 60;
        } else {
            seconds = 0;
        }
        // The button shows the chosen option's text, or the generic label when the result is 0.
        timingBtn.setText(seconds == 0 ? getContext().getString(R.string.zplayer_timing)
                : ((RadioButton) findViewById(checkedId)).getText());
        if (onTimingListener != null) {
            onTimingListener.onTiming(seconds);
        }
    }

    // ---------------------------------------------------------------- 选集

    private void updateListButton() {
        // The button appears only with a non-empty list and a click listener, because a tapped row
        // has nowhere to report otherwise.
        boolean show = playerList != null && !playerList.isEmpty() && playerClickListener != null;
        listBtn.setVisibility(show ? VISIBLE : GONE);
    }

    private void markCurrentLesson() {
        if (playerList == null || playerAdapter == null) {
            return;
        }
        for (ZYPlayerListBean bean : playerList) {
            // A lesson is marked when its name equals the title, and a null title marks none.
            // setTitle and setPlayerList both call this, so their call order does not matter.
            bean.setRecod(title != null && title.equals(bean.getLessonName()));
        }
        playerAdapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- 网络

    private void notifyNetState(Intent intent) {
        if (onNetChangeListener == null) {
            return;
        }
        // EXTRA_NO_CONNECTIVITY set to true means no network at all; otherwise the active network
        // decides the case.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            onNetChangeListener.onDisConnect();
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onNetChangeListener.onNoAvailable();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            onNetChangeListener.onWifi();
        } else {
            // Any connected type other than WIFI is reported as mobile.
            onNetChangeListener.onMobile();
        }
    }

    private void unregisterNetReceiver() {
        if (netReceiver != null) {
            // Clearing the field makes a second unregister a no-op.
            getContext().getApplicationContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    // ---------------------------------------------------------------- 其他

    private void showError() {
        // Disables play and the seek bar and keeps the bars shown with no timeout. A later
        // onPrepared enables the controls again, and play or start hides the status text.
        playRequested = false;
        loadingView.setVisibility(GONE);
        statusView.setVisibility(VISIBLE);
        controller.setEnabled(false);
        controller.updatePausePlay();
        controller.show(0);
    }

    private int progressToPosition(int progress) {
        // The long cast avoids overflow: a duration of 3600000 ms times a max of 1000 exceeds the
        // int range.
        return (int) ((long) getDuration() * progress / seekBar.getMax());
    }

    /** 毫秒转 "分:秒"，一小时以上为 "时:分:秒" */
    private static String formatTime(int ms) {
        // Negative values count as 0. Examples: 65000 gives "01:05", and 3725000 gives "1:02:05".
        int total = Math.max(0, ms) / 1000;
        int h = total / 3600;
        int m = total % 3600 / 60;
        int s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 上下控制条和侧边面板（清晰度、定时、选集）
     */
    private class Controller implements IMediaController {
        private MediaController.MediaPlayerControl player;
        private boolean showing = true;

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl player) {
            this.player = player;
        }

        /**
         * 点 view 时显示或隐藏控制条
         */
        @Override
        public void setAnchorView(View view) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while a panel or the bars are visible hides everything; otherwise it
                    // shows the bars with the default timeout.
                    if (isPanelShowing() || isShowing()) {
                        hide();
                    } else {
                        show();
                    }
                }
            });
        }

        @Override
        public void setEnabled(boolean enabled) {
            playBtn.setEnabled(enabled);
            // In live mode the seek bar stays disabled even when the controls are enabled.
            seekBar.setEnabled(enabled && !isLive);
        }

        /**
         * 显示控制条，timeout 毫秒后隐藏；0 为不自动隐藏
         */
        @Override
        public void show(int timeout) {
            // Opening the bars closes any open panel.
            hidePanels();
            topBar.setVisibility(VISIBLE);
            bottomBar.setVisibility(VISIBLE);
            showing = true;
            updatePausePlay();
            // Any pending tick is removed before an immediate one is sent, so two progress loops
            // never run side by side.
            handler.removeMessages(MSG_PROGRESS);
            handler.sendEmptyMessage(MSG_PROGRESS);
            handler.removeMessages(MSG_HIDE);
            // Auto-hide is scheduled only during playback, so bars shown while paused, finished or
            // in error stay up.
            if (timeout > 0 && playRequested) {
                handler.sendEmptyMessageDelayed(MSG_HIDE, timeout);
            }
        }

        /**
         * 只显示一个侧边面板（控制条收起），直到 hide
         */
        @Override
        public void showOnce(View view) {
            handler.removeMessages(MSG_HIDE);
            topBar.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            // With showing false, the progress loop ends at its next tick.
            showing = false;
            hidePanels();
            view.setVisibility(VISIBLE);
        }

        @Override
        public void show() {
            show(DEFAULT_TIMEOUT);
        }

        @Override
        public void hide() {
            handler.removeMessages(MSG_HIDE);
            hidePanels();
            topBar.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            showing = false;
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        boolean isPanelShowing() {
            return qualityPanel.getVisibility() == VISIBLE || timingPanel.getVisibility() == VISIBLE
                    || listPanel.getVisibility() == VISIBLE;
        }

        private void hidePanels() {
            qualityPanel.setVisibility(GONE);
            timingPanel.setVisibility(GONE);
            listPanel.setVisibility(GONE);
        }

        void updatePausePlay() {
            playBtn.setImageResource(playRequested ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
            // The center button appears only when enabled, not playing, no error text is shown and
            // a url is set.
            boolean center = showCenterControl && !playRequested
                    && statusView.getVisibility() != VISIBLE && !TextUtils.isEmpty(url);
            centerPlay.setVisibility(center ? VISIBLE : GONE);
        }

        void updateProgress() {
            if (dragging || player == null) {
                return;
            }
            int position = player.getCurrentPosition();
            int duration = Math.max(0, player.getDuration());
            if (duration > 0) {
                // Example: position 30000 out of a duration of 120000, with a max of 1000, gives
                // progress 250; an unknown duration leaves the thumb where it is.
                seekBar.setProgress((int) ((long) seekBar.getMax() * position / duration));
            }
            // Example: 40 percent buffered with a max of 1000 gives a secondary progress of 400.
            seekBar.setSecondaryProgress(player.getBufferPercentage() * seekBar.getMax() / 100);
            currentTimeView.setText(formatTime(position));
            endTimeView.setText(formatTime(duration));
        }
    }

    // ---------------------------------------------------------------- 回调接口

    public interface OnNetChangeListener {
        /** 切到 WIFI */
        void onWifi();

        /** 切到手机网络 */
        void onMobile();

        /** 网络断开 */
        void onDisConnect();

        /** 没有可用网络 */
        void onNoAvailable();
    }

    public interface OnTimingListener {
        /**
         * @param seconds 多少秒后关闭，0 为取消定时
         */
        void onTiming(long seconds);
    }

    public interface OnInfoListener {
        /** MediaPlayer 的 info（如缓冲开始、结束） */
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        /** MediaPlayer 的出错码 */
        void onError(int what, int extra);
    }

    /**
     * applyFullScreen calls this only when the full-screen state actually changes.
     */
    public interface OnFullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }
}
