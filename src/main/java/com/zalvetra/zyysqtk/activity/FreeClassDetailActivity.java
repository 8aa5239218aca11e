/*
 * Lists the lessons of one free class and plays them in an embedded ZPlayer, saving playback
 * progress both to a local PlayTimeDao table and as a learning record posted through the
 * presenter. preInit reads the class from the intent, initView sets up the player and list and
 * requests the class detail, and showDianBoDetailtData fills the list and can resume a lesson.
 * Every lesson change goes through playVedio, which sets playIndax and lessonId and starts at the
 * offset held in playTime. Progress is saved on lesson switch, on completion and in onPause, and a
 * sleep timer driven by a Handler can close the screen.
 */
package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.TGApplication;
import com.zalvetra.zyysqtk.adapter.FreeClassDetailAdapter;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.LearnRequest;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.FeedBackPopupWindow;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.database.been.PlayTimeBean;
import com.zalvetra.zyysqtk.database.dao.PlayTimeDao;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.media.view.PlayerClickListener;
import com.zalvetra.zyysqtk.media.view.ZPlayer;
import com.zalvetra.zyysqtk.media.view.ZYPlayerListBean;
import com.zalvetra.zyysqtk.mvp.presenter.DianBoDetailPresenter;
import com.zalvetra.zyysqtk.mvp.view.DianBoDetailView;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.UMShare;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeClassDetailActivity extends BaseMVPActivity<DianBoDetailView, DianBoDetailPresenter> implements DianBoDetailView, ZPlayer.OnNetChangeListener {
    private static final String TAG = "FreeClassDetailActivity";
    @BindView(R.id.free_layout)
    LinearLayout freeLayout;
    @BindView(R.id.free_relative)
    RelativeLayout freeRelative;
    @BindView(R.id.view_m3u8_player)
    ZPlayer videoItemView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private PopupWindow exitPopupWindow;

    /**
     * Read from the "classid" extra, defaulting to 0; it is used for the detail request and the
     * share link.
     */
    private int classId;
    private String className;
    private int classType;
    /**
     * Set only by playVedio. Until the first lesson plays it stays 0, and onPause still saves
     * progress under that id.
     */
    private int lessonId;
    private FreeClassDetailAdapter adapter;
    /**
     * The same list instance backs the adapter. showDianBoDetailtData refills it in place, and
     * playIndax indexes into it.
     */
    private ArrayList<FreeClassDetailBean.InfoBean.LessonListBean> datas;
    /**
     * A value of -1 means no lesson has started; the feedback button returns early in that case.
     */
    private int playIndax = -1;//播放位置
    /**
     * Offset passed to play() when a lesson starts. Callers must set it before playVedio: 0 for a
     * fresh lesson, or the server position times 1000 when resuming.
     */
    private int playTime;        //播放到的时长
    private int totalTime;       //总时长
    private JSONObject jsonObject;
    private String date;
    private String url;
    private String highPath;
    private String midPath;
    private String twoPath;
    private String onePointHalfPath;
    private LoginDialog loginDialog;
    /**
     * Created in preInit, before initView can trigger any savePlayProgress call.
     */
    private PlayTimeDao playTimeDao;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_class_detail;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected DianBoDetailPresenter initPresenter() {
        return new DianBoDetailPresenter();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        StatusBarCompat.StatusBarDarkMode(this);
    }

    @Override   
    protected void preInit() {
        classId = getIntent().getIntExtra("classid", 0);
        className = getIntent().getStringExtra("classname");
        classType = getIntent().getIntExtra("class_type", 0);
        playTimeDao = new PlayTimeDao();
    }

    @Override
    protected void initView() {
        jsonObject = new JSONObject();
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            jsonObject.put("data", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The player is configured before the list exists. Its completion and episode callbacks
        // read datas and the list only once lessons are loaded.
        initPlayer();
        datas = new ArrayList<>();
        adapter = new FreeClassDetailAdapter(datas, mContext);
        adapter.setOnDownloadClickListener(new FreeClassDetailAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
            }
        });
        listViewVedio.setAdapter(adapter);
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already playing does nothing. Progress is saved before
                // playVedio because playVedio overwrites lessonId, and playTime is reset so the
                // new lesson starts from its beginning.
                if (playIndax != position) {
                    playTime = videoItemView.getCurrentPosition();
                    savePlayProgress(lessonId, playTime, videoItemView.getDuration());
                    playTime = 0;
                    videoItemView.pause();
                    playVedio(position);
                }
            }
        });
        // The response arrives in showDianBoDetailtData.
        p.getDianBoDetailtData(classId, TGConfig.getDirectoryID3(), TGConfig.getUserID());
    }

    private void initPlayer() {
        videoItemView.setLive(false)
                .setShowCenterControl(false)
                .setNetChangeListener(true)
                .setOnNetChangeListener(this)
                .setScaleType("fitParent")
                .setOnTimming(onTimingListener)
                .setPlayerClickListener(playerClickListener)
                .setShare(true)
                .setPlayerWH(0, (int) getResources().getDimension(R.dimen.dp_212))
                //设置自动播放完成下一集
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // On completion the full duration is stored as both the played time and
                        // the total.
                        savePlayProgress(lessonId, videoItemView.getDuration(), videoItemView.getDuration());
                        playTime = 0;
                        //播放完成后自动播放下一节课
                        if (playIndax == datas.size() - 1) {
                            playVedio(0);
                        } else {
                            playVedio(playIndax + 1);
                        }
                    }
                })
                .onInfo(new ZPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                })
                .onError(new ZPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                    }
                })
                //打开横屏
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean isFullScrren) {
                        // The two window flags are set and cleared as a pair, so leaving full
                        // screen restores both.
                        if (isFullScrren) {
                            WindowManager.LayoutParams params = FreeClassDetailActivity.this.getWindow()
                                    .getAttributes();
                            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            FreeClassDetailActivity.this.getWindow().setAttributes(params);
                            FreeClassDetailActivity.this.getWindow().addFlags(
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            WindowManager.LayoutParams attr = FreeClassDetailActivity.this.getWindow()
                                    .getAttributes();
                            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            FreeClassDetailActivity.this.getWindow().setAttributes(attr);
                            FreeClassDetailActivity.this.getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        }
                    }
                });


    }

    /**
     * Seconds left on the sleep timer. Each tick of message 2 decrements it.
     */
    private long mTiming;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FreeClassDetailActivity.this.handler.removeMessages(0);
                    break;
                case 2:
                    if (mTiming > 0) {
                        FreeClassDetailActivity.this.handler.removeMessages(2);
                        mTiming--;
                        FreeClassDetailActivity.this.handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        FreeClassDetailActivity.this.finish();
                    }
                    break;
                case 3:
                    FreeClassDetailActivity.this.handler.removeMessages(3);
                    FreeClassDetailActivity.this.handler.removeMessages(2);
                    break;
            }
        }
    };
    private ZPlayer.OnTimingListener onTimingListener = new ZPlayer.OnTimingListener() {
        @Override
        public void onTiming(long timing) {
            mTiming = timing;
            if (mTiming == 1800) { //单位为秒
                handler.sendEmptyMessage(2);
            } else if (mTiming == 3600) {
                handler.sendEmptyMessage(2);
            } else if (mTiming == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };
    private PlayerClickListener playerClickListener = new PlayerClickListener() {
        @Override
        public void itemPlayer(int position) {
            // Episode choices made inside the player are routed through the list's item click. The
            // same rules then apply: the current lesson's progress is saved, and choosing the
            // current row is ignored.
            listViewVedio.performItemClick(null, position, position);
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_play, R.id.free_backImage, R.id.btn_share, R.id.btn_jiangyi_download, R.id.btn_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // With no lessons loaded, a dialog appears, and confirming it closes the screen.
                if (datas != null && datas.size() != 0) {
                    playVedio(0);
                } else {
                    new CustomDialog.Builder(mContext, 1)
                            .setBody("暂无相关课程")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).creatDialog().show();
                }
                break;
            case R.id.btn_share: //分享课程
                toShare();
                break;
            case R.id.free_backImage: //退出
                onBackPressed();
                break;
            case R.id.btn_feedback: //反馈
                // Feedback needs a lesson that has started and a logged-in user. The presenter's
                // answer comes back in showFeedBackResult.
                if (playIndax == -1) {
                    return;
                }
                if (!TGConfig.getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                // The lesson type sent with feedback is FEEDBACK_LUBO when classType is 1 and
                // FEEDBACK_LIVE_BACK for any other value; toFeedBack uses the same mapping.
                int lessonType = classType == 1 ? FeedbackRequest.FEEDBACK_LUBO : FeedbackRequest.FEEDBACK_LIVE_BACK;
                p.getFeedbackResult(TGConfig.getUserPhone(), lessonId, lessonType, true);
                break;

        }
    }

    /**
     * 显示登陆对话框
     */
    private void showLoginDialog() {
        // One dialog is created lazily and reused. The isShowing check keeps it from being shown
        // twice.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }


    /**
     * 分享课程
     */
    private void toShare() {
        UMShare umShare = new UMShare(this);
        // The class id is appended as the "id" query parameter of the share URL.
        umShare.share(Urls.SHARE_FREE_CLASS + "?id=" + classId, getResources().getString(R.string.title_share_shiting), getResources().getString(R.string.title_description_shiting));
    }


    /**
     * 解决：Android 横竖屏切换时Activity生命周期的重置的问题
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            // The configuration change is forwarded so the player can lay itself out for the new
            // orientation.
            videoItemView.onConfigurationChanged(newConfig);
        }
        // An open exit popup is dismissed, and the adapter's download mode is switched off with
        // it.
        if (exitPopupWindow != null && exitPopupWindow.isShowing()) {
            adapter.setDownload(false);
            exitPopupWindow.dismiss();
        }
    }


    /**
     * Position must be a valid index into datas. The low-quality stream is used as the default and
     * the tp URL, the high path as the high URL, and the mid path as the super URL. Each is built
     * as aliCdn + path + "/output.m3u8".
     */
    private void playVedio(final int position) {
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
        }
        adapter.setSelectedItem(position);
        playIndax = position;
        lessonId = datas.get(position).getLessonId();

        url = TGApplication.aliCdn + datas.get(position).getLowPath() + "/output.m3u8";
        highPath = TGApplication.aliCdn + datas.get(position).getHighPath() + "/output.m3u8";
        midPath = TGApplication.aliCdn + datas.get(position).getMidPath() + "/output.m3u8";

        videoItemView.setIsLocal(false);
        videoItemView.setTpUrl(url);
        videoItemView.setHighUrl(highPath);
        videoItemView.setSuperURL(midPath);
        videoItemView.setUrl(url);
        // Hides the overlay that covers the player before anything has played.
        freeRelative.setVisibility(View.GONE);
        videoItemView.setTitle(datas.get(position).getLessonName()).play(url, playTime);
        videoItemView.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the player is in background-play mode it is not paused or resumed with the
        // activity.
        if (videoItemView != null && !videoItemView.isBackstagePlay) {
            videoItemView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null) {
            if (!videoItemView.isBackstagePlay) {
                videoItemView.onPause();
            }

            // Progress is saved on every pause, including when the screen is left.
            playTime = videoItemView.getCurrentPosition();
            totalTime = videoItemView.getDuration();
            DebugUtil.i(TAG, "当前直播时间2 : " + playTime + "总时长" + totalTime);
            savePlayProgress(lessonId, playTime, totalTime);
        }
    }

    /**
     * Writes progress to two places. One is a local row keyed by lessonId as a string, with a
     * timestamp in seconds. The other is a single-record LearnRequest for the current user, posted
     * through the presenter.
     */
    private void savePlayProgress(int lessonId, int playTime, int totalTime) {
        // Milliseconds are divided by 1000 to get seconds, e.g. 1700000000123 ms becomes
        // 1700000000.
        long currentTime = System.currentTimeMillis() / 1000;
        playTimeDao.insertOrUpdate(new PlayTimeBean(lessonId + "", playTime, totalTime, 2, currentTime));
        LearnRequest learnRequest = new LearnRequest(TGConfig.getUserID());
        LearnRequest.RecordBean recordBean = new LearnRequest.RecordBean(lessonId, totalTime, playTime, currentTime);
        List<LearnRequest.RecordBean> list = new ArrayList<>();
        list.add(recordBean);
        learnRequest.setRecord(list);
        p.postLearningRecord(learnRequest);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the view is still attached; the
        // sleep timer stops with the screen.
        videoItemView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity only handles it when the player
        // returns false.
        if (videoItemView == null || !videoItemView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showDianBoDetailtData(FreeClassDetailBean dianBoDetailBean) {
        FreeClassDetailBean.InfoBean info = dianBoDetailBean.getInfo();
        tvTeachers.setText("主讲老师：" + info.getClassTeacher());
        tvName.setText(info.getClassName());
        // The list is cleared and refilled instead of replaced, so the adapter keeps the reference
        // it was built with.
        datas.clear();
        datas.addAll(info.getLessonList());
        adapter.notifyDataSetChanged();
        // 播放器里的选集列表
        List<ZYPlayerListBean> playerList = new ArrayList<>();
        // Each entry carries its list index, which comes back through
        // PlayerClickListener.itemPlayer.
        for (int i = 0; i < datas.size(); i++) {
            ZYPlayerListBean playerBean = new ZYPlayerListBean();
            playerBean.setLessonName(datas.get(i).getLessonName());
            playerBean.setPostion(i);
            playerList.add(playerBean);
        }
        videoItemView.setPlayerList(playerList);
        // Playback resumes only when the server reports a lesson index or position other than 0.
        // For example, index 2 with position 45 starts lesson 2 at playTime 45000. Index 0 with
        // position 0 leaves the play button for the user.
        if (info.getPlayIndex() != 0 || info.getPlayPosition() != 0) {
            playTime = info.getPlayPosition() * 1000;
            int position = info.getPlayIndex();
            playVedio(position);
            adapter.setSelectedItem(position);
        }
    }

    @Override
    public void showFeedBackResult(FeedbackResult feedbackResult, boolean isRecord) {
        // Only msgCode "001" is handled; other codes show nothing.
        if (TextUtils.equals(feedbackResult.getMsgCode(), "001")) {
            //判断是否提交过评价了
            if (feedbackResult.getInfo().getIsHave() == 1) {
                // An earlier submission is shown with the teacher's evaluation and the stored
                // feedback content, instead of a new form.
                FeedBackPopupWindow popupWindow = new FeedBackPopupWindow(mContext, datas.get(playIndax).getLessonName(), feedbackResult.getInfo().getTeaEvaluate(), feedbackResult.getInfo().getFeedbackContent());
                popupWindow.show();
            } else {
                toFeedBack();
            }

        }
    }


    /**
     * 提交反馈
     */
    private void toFeedBack() {
        // playIndax and lessonId are read again when the user commits. The request names whichever
        // lesson is current at that moment.
        FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(mContext, datas.get(playIndax).getLessonName());
        feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
            @Override
            public void onCommit(int grade, String contect) {
                int lessonType = classType == 1 ? FeedbackRequest.FEEDBACK_LUBO : FeedbackRequest.FEEDBACK_LIVE_BACK;
                FeedbackRequest feedbackRequest = new FeedbackRequest(lessonType, lessonId,
                        datas.get(playIndax).getLessonName(), grade, contect);
                p.sendFeedBack(feedbackRequest);
            }

            @Override
            public void onClose() {

            }
        });
        feedBackPopupWindow.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 当前的网络类型
     */
    @Override
    public void onWifi() {
        // These network-state callbacks come from the player because setNetChangeListener(true)
        // was set in initPlayer.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so share flows that open another activity can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
