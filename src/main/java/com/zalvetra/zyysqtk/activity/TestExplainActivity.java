/*
 * Shows the explanation of each question from a finished test or from favourites in a ViewPager,
 * with an answer-card grid for jumping between questions and buttons to bookmark, correct or
 * annotate the current one. initView reads the launch extras and asks for the phone-state
 * permission that fills mDeviceId. refreshData, run by initData and by the loading page's retry
 * hook, picks a presenter request from the launch tag. The presenter answers through
 * showjiexiList, showAddCollect, showWrongEmpty and onError. mCurrentItem and mIsCollect are
 * shared by the pager listener, the bookmark button, the cancel dialog and the bookmark callback.
 */
package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.questionadapter.JieXiAdapter;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.mvp.presenter.TestExplainPresenter;
import com.zalvetra.zyysqtk.mvp.view.TestExplainView;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Marked for the permissions dispatcher, which routes the READ_PHONE_STATE outcome to
 * getDeviceId_2, showDenied or never.
 */
@RuntimePermissions
public class TestExplainActivity extends BaseMVPActivity<TestExplainView, TestExplainPresenter> implements TestExplainView {
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_note)
    ImageView iv_note;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;


    @BindView(R.id.fl_content)
    FrameLayout fl_content;


    /**
     * Also used as the bookmark group number when the screen is opened with tag shoucang.
     */
    private int tikutype; //收藏的练习题库Id

    private String mUserId;//user的id
    /**
     * Report id from the launch intent, sent with both the wrong-only and all-questions
     * explanation requests.
     */
    private String mReportID;
    /**
     * Starts as the launch extra, is replaced by the paper id in each loaded result, and is sent
     * with every bookmark add or remove.
     */
    private int mPaperID = 0;
    private int mDirectoryId = 0;
    private String mJumpTag;//记录上一个页面的启动源头，是收藏就设置为 shoucang

    /**
     * Index into jixiList of the page on screen; only onPageSelected changes it, and the note,
     * correct and bookmark actions all read it.
     */
    private int mCurrentItem = 0;//当前选中项
    private List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> jixiList = new ArrayList<>();
    private JieXiAdapter mJieXiAdapter;
    /**
     * Subject id captured when the bookmark button is tapped; the cancel dialog reuses it, so
     * removal targets the question on which the button was pressed.
     */
    private int mShoucangSbjId;
    /**
     * Bookmark state of the current page: 1 bookmarked, 0 not; any other value from the loaded
     * list is turned into 0.
     */
    private int mIsCollect;
    private DefaultPage mLoadingStatePage;

    /**
     * Maps page index to the bookmark state string "0" or "1" recorded after each successful add
     * or remove, so a revisited page shows the result made here instead of the value in the loaded
     * list.
     */
    private SparseArray mCollectSpa = new SparseArray();

    private int mLevel = 0;
    private int mSpecialID = 0;
    /**
     * Set by getDeviceId_2 only when READ_PHONE_STATE is granted; it stays null if the permission
     * is refused.
     */
    private String mDeviceId;
    private String mExplain_tag;

    /**
     * Created the first time the answer card opens and reused after that; non-null means the grid
     * is already set up.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while the answer card is shown, so onBackPressed closes the card instead of leaving the
     * screen.
     */
    private boolean mIsDaTiKa = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_ku_kao_shi_explain;
    }

    @Override
    protected TestExplainPresenter initPresenter() {
        return new TestExplainPresenter();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tg_color7));
        StatusBarCompat.StatusBarLightMode(this);
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView() {
        // The tag decides both which request refreshData makes and which bookmark group addCollect
        // receives.
        mJumpTag = getIntent().getStringExtra("tag");
        tikutype = getIntent().getIntExtra("TiKU_TYPE", 0);
        mUserId = TGConfig.getUserTableId();

        mReportID = getIntent().getStringExtra("reportID");
        mPaperID = getIntent().getIntExtra("PaperID", 0);
        mDirectoryId = getIntent().getIntExtra("Directory_Id", 0);

        // If the permission is already held the device id is read at once; otherwise it is read
        // only after the user grants the request.
        TestExplainActivityPermissionsDispatcher.getDeviceIdWithPermissionCheck(TestExplainActivity.this);

        // The loading-state page's retry hook reloads through refreshData.
        mLoadingStatePage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(mLoadingStatePage);

        mJieXiAdapter = new JieXiAdapter(mContext, null);
        mVpJiexiContent.setOffscreenPageLimit(1);//设置预加载的页面数量
        mVpJiexiContent.setAdapter(mJieXiAdapter);
        mVpJiexiContent.setOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void initListener() {

    }

    /**
     * tv_soucang shares the bookmark branch with iv_shoucang.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.iv_correct, R.id.tv_soucang, R.id.iv_note, R.id.iv_datika})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.iv_shoucang://收藏
            case R.id.tv_soucang://收藏
                if (!NetUtil.isNetworkConnected(mContext)) {
                    TGCustomToast.showInCenter("亲，请检查网络");
                    return;
                }
                if (TGCommonUtils.isNetworkConnected(mContext)) {
                    // The subject id is captured before the state switch so that the cancel dialog
                    // opened below removes this same question.
                    mShoucangSbjId = jixiList.get(mCurrentItem).getSbjId();
                    switch (mIsCollect) {
                        case 0://未收藏
                            // State and icon flip before the request returns; showAddCollect later
                            // reads mIsCollect to choose its toast and to record the result.
                            mIsCollect = 1;
                            iv_shoucang.setImageResource(R.drawable.shoucang_xuanzhong);
                            // Locks the button for four seconds so a second tap cannot send an
                            // overlapping request.
                            cannotClick();
                            // Group is the favourites bank id when opened from favourites, 1 for
                            // special and intelligenBrush, and 0 otherwise, e.g. for moni_linian.
                            int shoucangGroup = 0;
                            if ("shoucang".equals(mJumpTag)) {
                                shoucangGroup = tikutype;//把收藏的练习题库Id赋值给收藏组号
                            } else if (mJumpTag.equals("special") || mJumpTag.equals("intelligenBrush")) {
                                shoucangGroup = 1;
                            }
                            // The cancel dialog sends this same call with the same arguments, so
                            // on this side only mIsCollect tells an add from a remove.
                            p.addCollect(shoucangGroup, mPaperID, mShoucangSbjId);
                            break;
                        case 1://已收藏
                            cancleCollectDialog();
                            break;
                        default:
                            break;
                    }
                } else {
                    TGCustomToast.showInCenter("亲，请检查网络");
                }
                break;
            case R.id.iv_correct:
                toCorrect();
                break;
            case R.id.iv_note:
                TiKuJiXiBean.InfoBean.LstTExamSubjectsBean lstTExamSubjectsBean = jixiList.get(mCurrentItem);
                String content = "";
                // Types 16 and 51 keep their text in sub-questions, so for them the sub-question
                // list must hold at least one item.
                if (lstTExamSubjectsBean.getSbjType() != 16 && lstTExamSubjectsBean.getSbjType() != 51) {//题型16和51取第一道子题的内容
                    content = lstTExamSubjectsBean.getSbjContent();
                } else {
                    content = lstTExamSubjectsBean.getLstTExamSubjects().get(0).getSbjContent();
                }
                Intent intentAddNote = new Intent(mContext, AddNoteActivity.class);
                intentAddNote.putExtra("SubjectID", lstTExamSubjectsBean.getSbjId());
                intentAddNote.putExtra("SbjContent", content);
                startActivity(intentAddNote);
                break;
            case R.id.iv_datika:
                toDaTiKa();
                break;
        }
    }

    /**
     * 跳转纠错页面
     */
    private void toCorrect() {
        // Ids are put as String extras here, whereas the note screen receives SubjectID as an int.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            TGCustomToast.showInCenter("亲，请检查网络");
            return;
        }
        TiKuJiXiBean.InfoBean.LstTExamSubjectsBean subjectsBean = jixiList.get(mCurrentItem);
        int sbjId = subjectsBean.getSbjId();
        int sbjType = subjectsBean.getSbjType();
        Intent intent = new Intent(mContext, CorrectActivity.class);
        intent.putExtra("SubjectID", String.valueOf(sbjId));
        intent.putExtra("SubjectType", String.valueOf(sbjType));
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Nothing is requested unless showNoLoginLayout returns true, nor when mJumpTag is null or
        // a value not listed below.
        if (mLoadingStatePage.showNoLoginLayout()) {
            if (mJumpTag != null) {
                switch (mJumpTag) {
                    case "shoucang":
                        //获取收藏的试题
                        p.getShouCang(mPaperID, tikutype);//只获取收藏的试题
                        break;
                    case "special":
                    case "intelligenBrush":
                        // Third argument is 1 for special and intelligenBrush and 0 for the mock
                        // and chapter branch; fourth is 0 for wrong questions only and 1 for all.
                        // An explain_tag other than the two listed sends no request.
                        mExplain_tag = getIntent().getStringExtra("explain_tag");
                        if(mExplain_tag.equals("explain_no_all")){
                            //错题解析
                            p.getWrongSubjectsExplain(mReportID, TGConfig.getUserID(), 1,0, mDirectoryId, mDeviceId);
                        }else if(mExplain_tag.equals("explain_all")){
                            //全部题解析
                            p.getWrongSubjectsExplain(mReportID, TGConfig.getUserID(), 1, 1, mDirectoryId, mDeviceId);
                        }
                        break;
                    case "moni_linian":
                    case "zhangjie_lianxi"://模拟历年，章节练习按部分
                        // Same two requests as above, with the third argument 0.
                        mExplain_tag = getIntent().getStringExtra("explain_tag");
                        if(mExplain_tag.equals("explain_no_all")){
                            //错题解析
                            p.getWrongSubjectsExplain(mReportID, TGConfig.getUserID(), 0,0, mDirectoryId, mDeviceId);
                        }else if(mExplain_tag.equals("explain_all")){
                            //全部题解析
                            p.getWrongSubjectsExplain(mReportID, TGConfig.getUserID(), 0, 1, mDirectoryId, mDeviceId);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 初始化收藏状态，优先使用本页已提交过的收藏结果
     */
    private void initShoucang() {
        // A result recorded on this screen wins over the list value: page 3 loaded as 0, then
        // bookmarked here, is stored as "1" in mCollectSpa, so going back to page 3 shows the
        // filled icon.
        String collectState = (String) mCollectSpa.get(mCurrentItem);
        if (collectState != null) {
            int isCollect = Integer.parseInt(collectState);
            if (isCollect != mIsCollect) {
                mIsCollect = isCollect;
            }
        } else {
            // Any value other than 1 counts as not bookmarked.
            mIsCollect = jixiList.get(mCurrentItem).getIsCollect();
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }
        switch (mIsCollect) {
            case 0://未收藏
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                break;
            case 1://已收藏
                iv_shoucang.setImageResource(R.drawable.shoucang_xuanzhong);
                break;
        }
    }

    private void cannotClick() {
        //四秒内不可点击
        iv_shoucang.setClickable(false);
        // The timer result is delivered on the main thread because it touches the view; errors are
        // swallowed, leaving the button disabled if the timer fails.
        Observable.timer(4000, TimeUnit.MILLISECONDS)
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

    /**
     * Confirm performs the removal: icon and mIsCollect go back to 0 before the request is sent,
     * then the button is locked for four seconds; cancel only dismisses.
     */
    private void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        if ("shoucang".equals(mJumpTag)) {

                        }
                        mIsCollect = 0;
                        int shoucangGroup = 0;
                        if ("shoucang".equals(mJumpTag)) {
                            shoucangGroup = tikutype;//把收藏的练习题库Id赋值给收藏组号
                        } else if (mJumpTag.equals("special") || mJumpTag.equals("intelligenBrush")) {
                            shoucangGroup = 1;
                        }
                        p.addCollect(shoucangGroup, mPaperID, mShoucangSbjId);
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
                .creatDialog().show();

    }

    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    public void showjiexiList(TiKuJiXiBean.InfoBean infoBean) {
        // The list is refilled in place, so the answer-card adapter, which holds this same
        // jixiList object, sees the new items; mCurrentItem is kept, so a reload stays on the same
        // index.
        mPaperID = infoBean.getPaperID();
        jixiList.clear();
        jixiList.addAll(infoBean.getLstTExamSubjects());
        initJixiView();
        tv_special_titile.setText(jixiList.get(mCurrentItem).getSbjTypeName());
        // Counter is 1-based: index 0 of 20 items shows 1 and /20.
        mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
        mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
        mJieXiAdapter.setList(jixiList);
        // Bookmark state is read only after the list is filled, since initShoucang indexes into
        // it.
        initShoucang();
    }

    private void initJixiView() {
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_note.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);
        // Paging is skipped on an empty list.
        if (jixiList != null && jixiList.size() > 0) {
            mVpJiexiContent.setCurrentItem(mCurrentItem);
        }
    }

    //滑动页面
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // Keeps mCurrentItem in step with the pager; the state read here is replaced inside
        // initShoucang when the page has a result recorded in mCollectSpa.
        @Override
        public void onPageSelected(int position) {
            mCurrentItem = position;
            mIsCollect = jixiList.get(mCurrentItem).getIsCollect();
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
            mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
            mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
            tv_special_titile.setText(jixiList.get(mCurrentItem).getSbjTypeName());
            //初始化收藏
            initShoucang();
        }
    };

    @Override
    public void exitLogin(String msg) {

    }

    @Override
    public void showAddCollect() {
        // Runs after an add or remove succeeds; mIsCollect was set before the request, so it says
        // which toast to show, and the value is then recorded for initShoucang.
        switch (mIsCollect) {
            case 1:
                TGCustomToast.showInCenter("收藏成功");
                break;
            case 0:
                TGCustomToast.showInCenter("取消收藏");
                break;
        }
        mCollectSpa.put(mCurrentItem, String.valueOf(mIsCollect));
    }

    @Override
    public void showWrongEmpty() {
        // With no wrong questions to explain, the screen shows a toast and closes itself after
        // half a second.
        TGCustomToast.showInCenter("没有错题");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 500);
    }

    @Override
    public void onError(String error) {
        // The presenters pass the message text (a failed bookmark or favourites load)
        if (!TextUtils.isEmpty(error)) {
            TGCustomToast.showInCenter(error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the string event refresh_tag on the default EventBus; this screen itself does not
        // register, as isRegisterEventBus returns false.
        EventBus.getDefault().post("refresh_tag");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mIsDaTiKa) {
            hiddeAnswerCard();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The grid is built once; later opens only refresh it, since jixiList is the same list object
     * the adapter holds.
     */
    private void toDaTiKa() {
        showAnswerCard();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five answer cells per row.
            rlc_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            com.zhy.adapter.recyclerview.CommonAdapter adapter = new CommonAdapter(mContext, R.layout.datika_item, jixiList) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    TiKuJiXiBean.InfoBean.LstTExamSubjectsBean subjectsBean = jixiList.get(position);
                    TextView tv_datika_option = holder.getView(R.id.tv_datika_option);
                    // getNO is zero-based and the sum is taken before the string is appended, so
                    // NO 0 shows as 1.
                    tv_datika_option.setText(subjectsBean.getNO() + 1 + "");
                    int isCorrect = subjectsBean.getIsCorrect();
                    // Types 10 and 5 get the not-supported style whatever isCorrect is; for other
                    // types 1 is right, 0 unanswered and any other value wrong.
                    if (subjectsBean.getSbjType() == 10 || subjectsBean.getSbjType() == 5) {//不支持作答的题型
                        tv_datika_option.setBackgroundResource(R.drawable.round_not_suppor_tanwser_shape);
                        tv_datika_option.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        switch (isCorrect) {
                            case 1://做对
                                tv_datika_option.setBackgroundResource(R.drawable.round_right_shape);
                                tv_datika_option.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 0://未做
                                tv_datika_option.setBackgroundResource(R.drawable.round_no_anwser_shape);
                                tv_datika_option.setTextColor(getResources().getColor(R.color.tg_color11));
                                break;
                            default://做错
                                tv_datika_option.setTextColor(getResources().getColor(R.color.white));
                                tv_datika_option.setBackgroundResource(R.drawable.round_wrong_shape);
                                break;
                        }
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    TiKuJiXiBean.InfoBean.LstTExamSubjectsBean subjectsBean = jixiList.get(position);
                    // Jumps by the question's NO, not by the cell position; a NO outside the list
                    // is ignored, but the card still closes. setCurrentItem then fires
                    // onPageSelected, which updates the counter and bookmark icon.
                    int no = subjectsBean.getNO();
                    if (no < jixiList.size()) {
                        mVpJiexiContent.setCurrentItem(no);
                    }
                    hiddeAnswerCard();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The wrapper, not the bare adapter, is stored and refreshed on later opens.
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            rlc_datika.setAdapter(mLoadMoreWrapper);
        }
    }

    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;

    /**
     * 展示答题卡
     */
    private void showAnswerCard() {
        // The per-question actions are hidden while the card is up and restored by
        // hiddeAnswerCard.
        mIsDaTiKa = true;
        mBtnBack.setImageResource(R.drawable.title_close);
        mTvTitle.setText("答题卡");
        mTvTitle.setVisibility(View.VISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_shoucang.setVisibility(View.INVISIBLE);
        iv_note.setVisibility(View.INVISIBLE);
        iv_correct.setVisibility(View.INVISIBLE);
        tv_datika_des.setVisibility(View.GONE);
        tv_tijiao.setVisibility(View.GONE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
    }

    /**
     * 隐藏答题卡
     */
    private void hiddeAnswerCard() {
        // Restores the back icon and the per-question actions hidden by showAnswerCard.
        mIsDaTiKa = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_note.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }

    @NeedsPermission({"android.permission.READ_PHONE_STATE"})
    void getDeviceId_2() {//得到手机的ID
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        mDeviceId = tm.getDeviceId();//手机唯一标识
        if (mDeviceId == null) {
            mDeviceId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher checks the request code and grant results and then calls getDeviceId_2,
        // never or showDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        TestExplainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("WrongConstant")
    @OnPermissionDenied({"android.permission.READ_PHONE_STATE"})
    void showDenied() {

    }

    @OnNeverAskAgain({"android.permission.READ_PHONE_STATE"})
    void never() {

    }
}
