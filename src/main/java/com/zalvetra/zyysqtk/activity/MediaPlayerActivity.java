/*
 * Plays one recorded lesson full screen and keeps its progress. initView reads the video paths,
 * lesson id and start position from the launching Intent. initRecord then asks the server for the
 * saved position, falls back to the local PlayTimeDao row, and only after that reply or error
 * calls initPlayer, which starts playback and the trial poll. The handler runs two timers on the
 * main thread: message 0 checks the 20-minute trial for guests, and message 2 counts the sleep
 * timer down to finish(). onPause saves the position both locally and to the server, and
 * completion and the feedback button use the presenter to show or collect lesson feedback.
 */
package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.LearnRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;
import com.zalvetra.zyysqtk.bean.result.LearnRecordSigle;
import com.zalvetra.zyysqtk.customView.FeedBackPopupWindow;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.database.been.PlayTimeBean;
import com.zalvetra.zyysqtk.database.dao.PlayTimeDao;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.media.view.ZPlayer;
import com.zalvetra.zyysqtk.mvp.presenter.DianBoDetailPresenter;
import com.zalvetra.zyysqtk.mvp.view.DianBoDetailView;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点播播放
 */


@SuppressWarnings("ALL")
public class MediaPlayerActivity extends BaseMVPActivity<DianBoDetailView, DianBoDetailPresenter> implements DianBoDetailView
                                                                                ,ZPlayer.OnNetChangeListener {

    private static String TAG = "MediaPlayerActivity";
    @BindView(R.id.view_m3u8_player)
    ZPlayer videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    @BindView(R.id.rl_control)
    RelativeLayout rl_control;
    private int lessonId;//课程id
    /**
     * Start position passed to the player, in the same unit as getCurrentPosition. The Intent
     * value is replaced by the resolved record in initRecord and by the live position in onPause.
     */
    private int playTime;//播放的时间值
    private String url = "";
    private PlayTimeDao playTimeDao;//数据库操作类
    private boolean isLocal;//播放的是否是本地视频
    private String lessonName;//课程名称
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";

    private int recLen = 0;
    /**
     * Seconds left on the sleep timer. onTimingListener sets it and each message 2 lowers it by
     * one.
     */
    private long mTiming;
    /**
     * Created on first use in showLoginDialog and reused afterwards, so only one dialog instance
     * exists.
     */
    private LoginDialog loginDialog;
    private int videoType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_player;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected DianBoDetailPresenter initPresenter() {

        return new DianBoDetailPresenter();
    }

    @Override
    public void showDianBoDetailtData(FreeClassDetailBean bean) {

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 每秒检查试看时长
                    // Dropping pending 0s keeps a single one-second chain, and twentyIntercept
                    // runs before the next tick is queued.
                    handler.removeMessages(0);
                    twentyIntercept();
                    handler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    handler.removeMessages(0);
                    break;
                case 2:
                    // Example: with mTiming 3, the messages lower it to 2, 1 and then 0, and the
                    // fourth message finishes the activity about three seconds after the first.
                    if (mTiming > 0) {
                        handler.removeMessages(2);
                        mTiming--;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        finish();
                    }
                    break;
                case 3:
                    // Cancels the countdown and any pending tick. mTiming is left at the 0 that
                    // onTimingListener set.
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
    }

    @Override
    protected void preInit() {
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);//设置手机状态栏显示状态
        // All extras are read before initRecord, because the lookup and initPlayer depend on
        // lessonId and url. The currPosition value survives only if neither the server nor the
        // local table supplies a position.
        url = getIntent().getStringExtra("strVideoPath");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        lessonName = getIntent().getStringExtra("lessonName");
        playTime = getIntent().getIntExtra("currPosition", 0);
        DebugUtil.i(TAG,"playTime = "+playTime);
        highPath = getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        onePointHalfPath = getIntent().getStringExtra("onePointHalfPath");
        twoPath = getIntent().getStringExtra("twoPath");
        lessonId = getIntent().getIntExtra("lesson_id",0);
        videoType = getIntent().getIntExtra("paras_videotype", 0);
        initRecord();
    }

    /**
     * 初始化播放记录
     */
    private void initRecord(){
        playTimeDao = new PlayTimeDao();
        // The local row is read once, before the request, and captured as final so both callbacks
        // can fall back to it.
        final PlayTimeBean query = playTimeDao.query(lessonId + "");
        // The request runs on a new thread and is observed on the main thread, so initPlayer in
        // either callback touches the views on the UI thread.
        HttpManager.getInstance().initRetrofitNew().
                getLearningRecoord(TGConfig.getUserID(),lessonId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LearnRecordSigle>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the local record is used if one exists; otherwise
                        // playTime keeps the Intent value.
                        if(query != null){
                            playTime = query.getPlay_time();
                        }
                        initPlayer();
                    }

                    @Override
                    public void onNext(LearnRecordSigle learnRecordSigle) {
                        // The server value is used only for msgCode "001" with a nonzero position,
                        // and it is multiplied by 1000. For example, 95 becomes 95000 before it
                        // reaches play.
                        if(learnRecordSigle != null && learnRecordSigle.getMsgCode().equals("001") &&
                                learnRecordSigle.getInfo().getPlayPosition() != 0){
                            playTime = learnRecordSigle.getInfo().getPlayPosition() * 1000;
                        }else if(query != null){
                            playTime = query.getPlay_time();
                        }
                        // Playback starts here rather than in initView, so it begins at the
                        // resolved position.
                        initPlayer();
                    }
                });
    }

    private void initPlayer() {
        DebugUtil.i(TAG, "url = " + url + "; isLocal = " + isLocal);
        videoItemView.setLive(false)
                .setShowCenterControl(false)
                .setNetChangeListener(true)
                .setOnNetChangeListener(this)
                .setScaleType("fitParent")
                .setOnTimming(onTimingListener)
                .setFullScreenOnly(true)
                .setTitle(lessonName)
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // Posting through the view runs the visibility change on the UI thread,
                        // whatever thread calls the completion runnable.
                        rl_control.post(new Runnable() {
                            @Override
                            public void run() {
                                rl_control.setVisibility(View.VISIBLE);
                            }
                        });
                        if (!TGConfig.getIsLogin()) {
                            showLoginDialog();
                            return;
                        }
                        // isFromIcon is false here, so showFeedBackResult opens the form only when
                        // no feedback exists and does nothing when feedback already exists.
                        p.getFeedbackResult(TGConfig.getUserPhone(), lessonId, FeedbackRequest.FEEDBACK_LIVE_BACK,false);
                    }
                });
        videoItemView.setIsLocal(isLocal);
        // The URLs are set before play: url serves as both the TP URL and the default URL,
        // highPath as the high one, and midPath as the super one.
        videoItemView.setTpUrl(url);
        videoItemView.setHighUrl(highPath);
        videoItemView.setSuperURL(midPath);
        videoItemView.setUrl(url);
        videoItemView.play(url, playTime);
        // Starts the once-per-second trial check. It keeps running for logged-in users too,
        // because twentyIntercept simply returns for them.
        handler.sendEmptyMessage(0);
    }


    /**
     * 定时关闭
     */
    private ZPlayer.OnTimingListener onTimingListener = new ZPlayer.OnTimingListener() {
        @Override
        public void onTiming(long time) {
            mTiming = time;
            // Every nonzero value, including the 30- and 60-minute presets, starts the same
            // countdown with message 2, and 0 sends 3 to cancel it. For example, 1800 closes the
            // screen about 30 minutes later.
            if (mTiming == 30 * 60) {
                handler.sendEmptyMessage(2);
            } else if (mTiming == 60 * 60) {
                handler.sendEmptyMessage(2);
            } else if (mTiming == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };

    private void toShare() {
        UMShare myShare = new UMShare(this);
        myShare.share("https://m.example/share/ys_download.html", lessonName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isBackstagePlay is set, the player is left running across pause and resume.
        if (videoItemView != null && !videoItemView.isBackstagePlay) {
            videoItemView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null) {
            if (!videoItemView.isBackstagePlay){
                videoItemView.onPause();
            }
            // The position is read after pausing. It is saved only when both the position and the
            // duration are positive, so a player reporting duration 0 writes nothing.
            playTime = videoItemView.getCurrentPosition();
            int totalTime = videoItemView.getDuration();
            if (totalTime > 0 && playTime > 0) {
                DebugUtil.i("activity", "当前直播时间 : " + playTime + "总时长" + totalTime);
                DebugUtil.i(TAG,"lessonId = "+lessonId +" ; playTime = "+playTime+" ; totalTime = "+totalTime);
                savePlayProgress(lessonId,playTime,totalTime);
            }
        }
    }

    private void savePlayProgress(int lessonId,int playTime,int totalTime){
        // One timestamp in seconds is shared by the local row and the server record.
        long time = System.currentTimeMillis() / 1000;
        PlayTimeDao playTimeDao = new PlayTimeDao();
        // Keyed by the lesson id as a string, so each lesson keeps one row; initRecord reads this
        // row back as its fallback.
        playTimeDao.insertOrUpdate(new PlayTimeBean(lessonId + "", playTime, totalTime, 2, time));

        LearnRequest request = new LearnRequest(TGConfig.getUserID());
        LearnRequest.RecordBean recordBean = new LearnRequest.RecordBean(lessonId, totalTime, playTime, time);
        List<LearnRequest.RecordBean> recordList = new ArrayList<>();
        recordList.add(recordBean);
        request.setRecord(recordList);

        // A single-record list is posted. The reply is not used, and the local row already holds
        // the position.
        HttpManager.getInstance().initRetrofitNew().postLearningRecord(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }
                });
    }

    @Override
    public void onWifi() {
        TGCustomToast.showInCenter("当前网络环境是WIFI");
    }

    @Override
    public void onMobile() {
        TGCustomToast.showInCenter("当前网络环境是手机网络");
    }

    @Override
    public void onDisConnect() {
        TGCustomToast.showInCenter("网络链接断开");
    }

    @Override
    public void onNoAvailable() {
        TGCustomToast.showInCenter("无网络链接");
    }


    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }


    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down; the trial poll
        // and the sleep timer stop with the screen.
        videoItemView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }

    }


    @Override
    public void onBackPressed() {
        // ZPlayer handles back first; true means it consumed the press and the activity stays
        // open.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 试看20分钟，未登录
     */
    private void twentyIntercept() {
        if (TGConfig.getIsLogin()) { // 登录了
            return;
        } else {
            // 20*1000*60 is 1,200,000, compared with the player position. At 1,200,000 or later
            // the dialog opens and playback pauses, and the next ticks repeat this check.
            if (videoItemView.getCurrentPosition() >= 20*1000*60) {// 如果当前时间大于试听时间
                showLoginDialog();
                videoItemView.pause();
            }
        }
    }

    /**
     * 显示登陆dialog
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this);
        }
        // The show is skipped when the dialog is already visible, so per-second trial ticks do not
        // reopen it. The listener is reset on every call.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
        loginDialog.setListener(new LoginDialog.DialogOnClickListener() {

            @Override
            public void cancel() {
                loginDialog.dismiss();
                // Cancelling login leaves playback: the dialog closes and AppManager finishes this
                // activity.
                AppManager.getInstance().finishActivity(MediaPlayerActivity.this);
            }
        });
    }

    @Override
    public void showFeedBackResult(FeedbackResult feedbackResult, boolean isFromIcon) {
        // Only "001" replies are acted on. isHave 1 means feedback exists, and it is shown only
        // when the request came from the feedback icon.
        if (TextUtils.equals(feedbackResult.getMsgCode(), "001")) {
            FeedbackResult.InfoBean info = feedbackResult.getInfo();
            if (info.getIsHave() == 1) {
                if (isFromIcon) {
                    FeedBackPopupWindow backPopupWindow = new FeedBackPopupWindow(mContext, lessonName,
                            info.getTeaEvaluate(),info.getFeedbackContent());
                    backPopupWindow.show();
                }
            } else {
                // With no feedback yet, the form opens whether the request came from the icon or
                // from completion.
                toFeedBack();
            }
        }
    }

    private void toFeedBack(){
        // On submit, the grade and text go to the presenter; closing the form does nothing.
        FeedBackPopupWindow backPopupWindow = new FeedBackPopupWindow(mContext, lessonName);
        backPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
            @Override
            public void onCommit(int grade, String content) {
                // The same type value passed to getFeedbackResult for this screen.
                FeedbackRequest request = new FeedbackRequest(FeedbackRequest.FEEDBACK_LIVE_BACK,lessonId,lessonName,grade,content);
                p.sendFeedBack(request);
            }

            @Override
            public void onClose() {

            }
        });
        backPopupWindow.show();
    }

    @OnClick({R.id.iv_back2, R.id.iv_feedback2, R.id.iv_play_again2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                onBackPressed();
                break;
            case R.id.iv_feedback2:
                if (!TGConfig.getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                // isFromIcon is true, so existing feedback opens in the read-only popup.
                p.getFeedbackResult(TGConfig.getUserPhone(), lessonId, FeedbackRequest.FEEDBACK_LIVE_BACK,true);
                break;
            case R.id.iv_play_again2:
                rl_control.setVisibility(View.GONE);
                // Replay hides the end-of-video overlay and always restarts from position 0,
                // ignoring any saved progress.
                videoItemView.play(url,0);
                break;
        }
    }
}
