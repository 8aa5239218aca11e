/*
 * Shows a set of questions in a ViewPager, one per page. With the "cuiti" tag the questions are
 * fetched through the presenter; with the "errorprone" tag they come from a TiKuKaoShiBean
 * serialized into the launching intent. initView reads the intent and attaches an empty adapter,
 * then initData calls refreshData, which ends in showWrongExerciseData filling mQuestions, the
 * adapter and the title bar. Page changes refresh the counter, title and collect icon, and collect
 * toggles go through the presenter, with each confirmed state kept per page in mCollectSpa. In
 * "cuiti" mode, swiping past the last page switches to a commit layout, and from then on back or
 * the commit button uploads the answers held by QuestionsManager.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.questionadapter.WrongExerciseAdapter;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.mvp.presenter.TiWrongExerxisePresenter;
import com.zalvetra.zyysqtk.mvp.view.TiWrongExerciseView;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.QuestionsManager;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Requests go to the presenter p created by initPresenter, and results come back through the
 * TiWrongExerciseView callbacks implemented further down.
 */
public class WrongExerciseActivity extends BaseMVPActivity<TiWrongExerciseView, TiWrongExerxisePresenter> implements TiWrongExerciseView {
    private static final String TAG = "WrongExerciseActivity";
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;  //返回键
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_note)
    ImageView iv_note;
    @BindView(R.id.iv_datika)
    ImageView mIvDaTiKa;
    @BindView(R.id.layout_commit_answers)
    LinearLayout layout_commit_answers;
    @BindView(R.id.tv_back_wrong_exercise)
    TextView tv_back_wrong_exercise;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    private DefaultPage defaultPage;

    private WrongExerciseAdapter mWrongExerciseAdapter;

    /**
     * 用来判断是哪一个模块跳转过来的
     */
    private String mTag;
    /**
     * Null until showWrongExerciseData runs. The page listener, initShoucang, onClick and submit
     * all index into it by page position.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;

    /**
     * Defaults to 0 when the intent has no "PaperID" extra. It is sent with both the fetch and the
     * collect requests.
     */
    private int mPaperID;

    private int mCurrentType;

    //答题卡
    private List<UserAnswer.LstTExamSubjectsBean> mAllData;
    /**
     * Set only in errorprone mode, from the intent. refreshData hands it straight to
     * showWrongExerciseData instead of fetching.
     */
    private TiKuKaoShiBean data;
    /**
     * Kept because submit reads the paper name from it, so it must be loaded before any upload.
     */
    private TiKuKaoShiBean.ListContainerBean listContainerBean;  //试题类型及集合
    /**
     * Set only by toLayoutSendResult and never cleared. While true, back submits instead of
     * closing, and onError closes the screen.
     */
    private boolean toSendAnswer = false;
    private int currentItem = 0;

    /**
     * Maps a page index to the collect state ("0" or "1") that showAddCollect confirmed for it.
     * initShoucang prefers this over the question's own isCollect, which is not updated locally.
     */
    private SparseArray mCollectSpa = new SparseArray();   //收藏标识
    private int mIsCollect;   //是否收藏
    /**
     * Captured when the collect button is pressed, and read later by the cancel dialog's OK
     * handler.
     */
    private int mSbjId;

    private int tikutype;

    private int mId;

    @Override
    protected TiWrongExerxisePresenter initPresenter() {
        return new TiWrongExerxisePresenter();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tg_color7));
        StatusBarCompat.StatusBarLightMode(this);
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_esercise;
    }

    @Override
    protected void initView() {
        // Refreshing from the default page re-runs the same load path that initData uses.
        defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(defaultPage);

        mPaperID = getIntent().getIntExtra("PaperID", 0);
        tikutype = getIntent().getIntExtra("TiKU_TYPE", 0);
        mTag = getIntent().getStringExtra("tag");
        // The adapter starts with no list, and showWrongExerciseData supplies one through setList.
        mWrongExerciseAdapter = new WrongExerciseAdapter(mContext, null);
        mWrongExerciseAdapter.setTag(mTag);
        mVpTikukaoshiContent.setOffscreenPageLimit(1);

        mVpTikukaoshiContent.setAdapter(mWrongExerciseAdapter);
        mVpTikukaoshiContent.setOnPageChangeListener(mOnPageChangeListener);

        // Only the errorprone entry carries its questions in the intent. The cuiti entry loads
        // them in refreshData.
        if (mTag.equals("errorprone")) {
            data = (TiKuKaoShiBean) getIntent().getSerializableExtra("errorprone_date");
        }

    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    private void refreshData() {
        // Nothing loads unless defaultPage.show() returns true. A tag matching neither case also
        // loads nothing.
        if (defaultPage.show()) {
            switch (mTag) {
                case "cuiti":
                    //考试交卷
                    p.getWrongProblem(TGConfig.getDirectoryID3(), TGConfig.getUserID(), mPaperID, tikutype);
                    break;
                case "errorprone":
                    //易错题目
                    showWrongExerciseData(data);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * Runs on the first load and on every page selection. The collect button is shown only in
     * cuiti mode, and the icon is then synced to the current page.
     */
    public void showTitle(String titile) {
        tv_special_titile.setText(titile);
        kaoshi_title.setVisibility(View.VISIBLE);
        iv_note.setVisibility(View.VISIBLE);
        if ("cuiti".equals(mTag)) {
            iv_shoucang.setVisibility(View.VISIBLE);
        }
        initShoucang();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Replaces the pager area and the per-question buttons with the commit layout.
     */
    private void toLayoutSendResult() {
        toSendAnswer = true;
        ll_content.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        iv_note.setVisibility(View.GONE);
        layout_commit_answers.setVisibility(View.VISIBLE);
    }

    /**
     * position holds the last page index reported by onPageScrolled, and preID holds the subject
     * id seen while a drag or settle was under way.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int position;
        int preID;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            mTvCurrentNum.setText(String.valueOf(position + 1));
            // For example, selecting index 0 of 10 questions shows "1" and "/10".
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            String sbjTypeName = mQuestions.get(position).getSbjTypeName();
            showTitle(sbjTypeName);
            initShoucang();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: {
                    // Example with 5 questions: on index 4 a further left drag records preID as
                    // the id at index 4, and the pager cannot move, so it goes idle at index 4
                    // with the same id. Because currentItem equals size − 1 and the ids match,
                    // cuiti mode opens the commit layout.
                    int sbjId = mQuestions.get(position).getSbjId();    //在最后一题继续滑动时显示交卷界面
                    if (currentItem == mQuestions.size() - 1 && preID == sbjId) {
                        if ("cuiti".equals(mTag)) {
                            toLayoutSendResult();
                        }

                    }

                }
                break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
            }
        }
    };

    /**
     * Chooses the icon for the current page. Example: the question says "1", but the user
     * uncollected it here, so mCollectSpa holds "0" and the normal icon shows. A null or negative
     * server value counts as 0, and states other than 0 or 1 leave the icon as it is.
     */
    private void initShoucang() {
        String currentIsCollect = (String) mCollectSpa.get(currentItem);   //本页的收藏状态是否已改变过

        if (currentIsCollect != null) {
            int current = Integer.parseInt(currentIsCollect);
            if (current != mIsCollect) {
                mIsCollect = current;
            }
        } else {
            String isCollect = mQuestions.get(currentItem).getIsCollect();    //进入当前页面的时候判断是否收藏
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.shoucang_xuanzhong);
                break;
        }

    }

    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_shoucang, R.id.tv_soucang, R.id.tv_back_wrong_exercise, R.id.iv_note})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_datika_back:

                onBackPressed();

                break;
            case R.id.iv_note:

                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = mQuestions.get(currentItem);

                int sbjType = lstTExamSubjectsBeanX.getSbjType();

                String mSbjContent;

                // Types 16 and 51 keep their text on the first child subject, so the note takes
                // that child's content. Other types use the parent's own content.
                if (sbjType != 16 && sbjType != 51) {
                    mSbjContent = lstTExamSubjectsBeanX.getSbjContent();
                } else {
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean = lstTExamSubjectsBeanX.getLstTExamSubjects().get(0);
                    mSbjContent = lstTExamSubjectsBean.getSbjContent();
                }

                Intent intentAddNote = new Intent(mContext, AddNoteActivity.class);
                intentAddNote.putExtra("SubjectID", lstTExamSubjectsBeanX.getSbjId());
                intentAddNote.putExtra("SbjContent", mSbjContent);
                startActivity(intentAddNote);

                break;

            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                // Without a network connection only a toast appears, and the state stays the same.
                if (!NetUtil.isNetworkConnected(mContext)) {
                    TGCustomToast.showInCenter("亲，请检查网络");
                } else {

                    mSbjId = mQuestions.get(currentItem).getSbjId();

                    // State 0 switches to 1 and updates the icon before the request, then locks
                    // the button for three seconds. State 1 asks for confirmation first. Both
                    // directions send the same addCollect call, and showAddCollect reads
                    // mIsCollect to decide which toast to show.
                    switch (mIsCollect) {
                        case 0:
                            mIsCollect = 1;
                            iv_shoucang.setImageResource(R.drawable.shoucang_xuanzhong);
                            cannotClick();
                            p.addCollect(tikutype, mPaperID, mSbjId);
                            break;
                        case 1:
                            cancleCollectDialog();
                            break;
                    }
                }

                break;
            case R.id.tv_back_wrong_exercise:
                //上传答案
                submit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In commit mode, back uploads instead of leaving. The screen then closes in
        // showCommitSuccess or onError.
        if (toSendAnswer) {
            submit();
        } else {
            finish();
        }
    }

    /*答案提交*/
    private void submit() {
        // Answers come from the QuestionsManager singleton, which showWrongExerciseData seeded
        // with these questions.
        mAllData = QuestionsManager.getSingleton().getAllData();

        TiKuTiJiao tiKuTiJiao = new TiKuTiJiao();
        tiKuTiJiao.setESubjectId(TGConfig.getDirectoryID3());
        tiKuTiJiao.setLstTExamSubjects(mAllData);
        tiKuTiJiao.setPaperID(mPaperID);
        tiKuTiJiao.setPaperName(listContainerBean.getPaperName());
        tiKuTiJiao.setTypeId(2);
        tiKuTiJiao.setUserID(TGConfig.getUserID());

        p.tikuSubmit(tiKuTiJiao);
    }

    /**
     * 3秒以后收藏按钮可点击
     */
    private void cannotClick() {
        // Clicks stay disabled until a 3000 ms RxJava timer fires on the main thread. The empty
        // error action means a timer error is passed to a handler and does nothing there.
        iv_shoucang.setClickable(false);
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_shoucang.setClickable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    //弹出取消收藏的dialog
    private void cancleCollectDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The icon and state are set before the request, so showAddCollect sees 0
                        // and reports a cancellation.
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        mIsCollect = 0;
                        p.addCollect(tikutype, mPaperID, mSbjId);
                        dialog.dismiss();
                        cannotClick();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog();
        customDialog.show();
    }

    @Override
    public void showCommitSuccess() {
        // A successful upload simply closes the screen.
        finish();
    }

    @Override
    public void showExitLogin(String errorMessage) {

    }

    @Override
    public void showWrongExerciseData(TiKuKaoShiBean kaoShiBean) {

        listContainerBean = kaoShiBean.getListContainer();
        // Both entry paths pass a bean here: the presenter's result in cuiti mode, or the intent's
        // bean in errorprone mode.
        mQuestions = listContainerBean.getLstTExamSubjects();

        // Seeds the shared QuestionsManager with these questions, with null as the first argument.
        // submit later reads getAllData from the same singleton.
        QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions);

        mWrongExerciseAdapter.setList(mQuestions);

        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));

        // The pager starts on index 0, so the title comes from the first question here, and
        // onPageSelected takes over after that.
        showTitle(mQuestions.get(0).getSbjTypeName());

    }

    @Override
    public void showAddCollect() {
        switch (mIsCollect) {
            case 0:
                TGCustomToast.showInCenter("取消收藏");
                break;
            case 1:
                TGCustomToast.showInCenter("收藏成功");
                break;
        }

        // Stored under the page that is current when the response arrives, as a String, because
        // initShoucang parses it back.
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect));
    }

    @Override
    public void showBlankView() {
        // The placeholder text comes from the no_questions string resource.
        defaultPage.showBlankLayout(TGCommonUtils.getString(mContext, R.string.no_questions));
    }

    /**
     * While uploading, an error shows its message and closes the screen. Otherwise it shows the
     * progress overlay and a network hint.
     */
    @Override
    public void onError(String errorMessage) {
        if (toSendAnswer) {
            TGCustomToast.showInCenter(errorMessage);
            finish();
        } else {
            showProgress("加载中...", true);
            TGCustomToast.showInCenter("亲，请检查网络");
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts "refresh_tag" on the default EventBus as the screen is destroyed, so subscribers
        // elsewhere can reload. This activity does not register itself, since isRegisterEventBus
        // returns false.
        EventBus.getDefault().post("refresh_tag");
    }
}
