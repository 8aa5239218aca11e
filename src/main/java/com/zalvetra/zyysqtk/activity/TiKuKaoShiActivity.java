/*
 * Runs one timed question session: the intent's "tag" picks how questions are fetched, showList
 * loads them into QuestionsManager off the main thread and then into a ViewPager, and every page
 * change stamps a start time on that question's answer record. The answer card grid, the top-right
 * menu (collect, correction, note), the draft popup and the clock all read the shared currentItem,
 * mIsCollect, mIsDaTiKa and close fields, so changing one of these affects every path. Hand-in and
 * save both end in saveRecord, which builds a TiKuTiJiao from QuestionsManager.getAllData and
 * submits it through tikuSubmit. The reply arrives in showRecordInfo, which either opens the
 * report or finishes the activity. Subscriptions, the EventBus registration and Glide's memory
 * cache are released in onDestroy.
 */
package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BaseTiKuPagerAdapter;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.customView.TuYaPopupWindow;
import com.zalvetra.zyysqtk.event.ChangePagerEvent;
import com.zalvetra.zyysqtk.mvp.presenter.TiKuKaoShiPresenter;
import com.zalvetra.zyysqtk.mvp.view.TiKuKaoShiView;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.QuestionsManager;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.TGPreferences;
import com.zalvetra.zyysqtk.utils.TimeUtils;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates TiKuKaoShiActivityPermissionsDispatcher from this annotation and
 * the permission annotations below. initView and onRequestPermissionsResult call into that
 * generated class.
 */
@RuntimePermissions
public class TiKuKaoShiActivity extends BaseMVPActivity<TiKuKaoShiView,TiKuKaoShiPresenter> implements TiKuKaoShiView {
    private static final String TAG = "TiKuKaoShiActivity";
    /**
     * Zero-based index of the page being shown. It keys mCollectSpa and picks the question for the
     * menu actions. The page listener, jumpPager and onEvent also move it.
     */
    private int currentItem = 0;
    private String mDeviceId;
    /**
     * Elapsed answering time in ms. updateTime seeds it from the server value and adds 1000 per
     * tick, and saveRecord converts it to whole seconds.
     */
    private long millSeconds = 0;
    /**
     * Clock interval and delayed page turn. Both are unsubscribed in release.
     */
    private Subscription mTimeSubscribe, mFanyeSub;
    private int status = 0;//试卷状态 0非正常状态（未完成），1正常状态（答题完成）
    /**
     * Overwritten on every ACTION_MOVE in dispatchTouchEvent, so it reflects the latest move
     * relative to the last ACTION_DOWN.
     */
    private boolean mIsRignt = false;//判断是否向右滑动，默认false，向左滑动
    /**
     * True while the answer card is up. refreshData re-shows the card instead of refetching, and
     * onBackPressed consults it.
     */
    private boolean mIsDaTiKa = false;
    /**
     * True when the card was opened as a closable overlay (button or finished paper).
     * onBackPressed hides the card only when this and mIsDaTiKa are both true; otherwise back goes
     * to the save dialog.
     */
    private boolean close = false;
    /**
     * Position to "0"/"1" string saved by showAddCollect after a collect request. initShoucang
     * prefers it over the question's server flag.
     */
    private SparseArray mCollectSpa = new SparseArray();//保存答题过程中用户收藏操作记录
    private boolean mIsTiJiaoClick=false;//是否点击了交卷
    /**
     * Starts from the "PaperID" extra and is replaced by the loaded paper's id in showList before
     * any submit or collect uses it.
     */
    private int mPagerId;
    private int mState;
    /**
     * Null until the first toDaTiKa call builds the grid; later calls only notify it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private String mUserID;
    /**
     * Intent "tag". The values moni_linian, zhangjie_lianxi, special and intelligenBrush pick the
     * fetch call, whether submitting needs login, and the type flag sent with collects and
     * submits.
     */
    private String mJumpTAG;

    /**
     * Finger x at ACTION_DOWN (x1) and at the latest ACTION_MOVE (x2), compared to set mIsRignt.
     */
    private float x1;
    private float x2;

    /**
     * Built once on the first menu open and reused. The row views below are looked up only in that
     * first build.
     */
    private PopupWindow mPopu;
    private ImageView mPopuIv_collect;
    private TextView mTv_correct_collect;
    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;
    private LinearLayout mLl_add_note;
    private DefaultPage defaultPage;
    private TiKuKaoShiBean.ListContainerBean mListContainerBean;
    private String mTotalUseTime;
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    /**
     * Collect state of the current question: 1 collected, 0 not; negative server values are
     * clamped to 0.
     */
    private int mIsCollect;
    private int mSbjId;
    private int mSbType;
    private LoginDialog loginDialog;
    private BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> baseAdapter;
    private int mCurrentType;//当前显示的题目类型,默认单选（即0）
    /**
     * Id used as the QuestionsManager answer key for the shown page. For composite types 16 and 51
     * it is the first sub-question's id.
     */
    private int mId;//当前显示的题目Id

    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;//未完成题数提示
    @BindView(R.id.iv_datika)
    ImageView iv_datika;//答题卡按钮
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;//答题卡
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;//关闭答题卡
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;//当前题号
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;//总题号
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;//答题卡标题
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    //顶部工具栏
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_ku_kao_shi;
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
        mJumpTAG = getIntent().getStringExtra("tag");
        mUserID = TGConfig.getUserTableId();
        mPagerId = getIntent().getIntExtra("PaperID", 0);
        mState = getIntent().getIntExtra("operateStatus", 0);

        /**
         * 请求读取手机状态权限，用于获取设备ID
         */
        TiKuKaoShiActivityPermissionsDispatcher.getDeviceIdWithPermissionCheck(TiKuKaoShiActivity.this);

        /*设置加载布局*/
         defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
               refreshData();
            }
        };
        // DefaultPage sits in fl_content so its blank and no-login layouts can cover the content.
        // Its refresh callback re-runs refreshData as a retry.
        fl_content.addView(defaultPage);

        //初始化适配器
        baseAdapter = new KaoShiViewPagerAdapter(mContext, null, R.layout.question_layout);
        // One page kept alive on each side. The adapter starts with a null list and receives
        // mQuestions in showList.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(baseAdapter);
        mVpTikukaoshiContent.addOnPageChangeListener(mOnPageChangeListener);//设置页面切换监听

        // The first-run guide mask consumes any touch and hides itself. showList shows it only
        // until the firstQuestion preference is set.
        iv_question_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_question_mask.setVisibility(View.GONE);
                return true;
            }
        });
        // First fetch. DefaultPage.refresh calls the same method to retry.
        refreshData();
    }

    /**
     * Does nothing unless showNoLoginLayout returns true. With the card open it re-shows the card,
     * and it fetches only while mQuestions is null, so questions already loaded are never
     * requested again.
     */
    private void refreshData(){
        if (defaultPage.showNoLoginLayout()) {
            if (mIsDaTiKa){
                showAnswerCard(false);
                return;
            }

            if (mQuestions == null){

                // Maps the tag to a branch. An unmatched tag leaves -1 and, like "special" whose
                // branch is empty, issues no request.
                int index = -1;
                switch (mJumpTAG){
                    case "moni_linian":
                        index = 0;
                        break;
                    case "zhangjie_lianxi":
                        index = 1;
                        break;
                    case "special":
                        index = 2;
                        break;
                    case "intelligenBrush":
                        index = 3;
                        break;
                }
                switch (index){
                    case 0:
                    case 1:
                        // Both paper tags fetch by paper id and the operateStatus extra; the
                        // response lands in showList.
                        p.getPaperProblem(TGConfig.getUserID(),mPagerId, mState);//获取试题
                        break;
                    case 2:
                        break;
                    case 3:
                        // intelligenBrush fetches by device id and the third directory id instead
                        // of a paper id.
                        p.getBrushProblem(mDeviceId,TGConfig.getUserID(),TGConfig.getDirectoryID3());
                        break;
                }

            }
        }
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.tv_tijiao, R.id.iv_more, R.id.iv_tuya})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.iv_datika:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Marks the card as closable so back dismisses it instead of prompting to save.
                close = true;
                toDaTiKa(close);
                break;
            case R.id.tv_tijiao:
                mIsTiJiaoClick = true;//点击交卷
                // Status 1 marks the paper finished, and the hand-in flag makes showRecordInfo
                // open the report.
                status = 1;
                saveRecord(status);//数据保存到服务器
                break;

            case R.id.iv_more:
                //右上角更多选项弹窗，赋值给mPopu
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    // Anchored under the top toolbar; initPopu decides between building and
                    // re-showing.
                    initPopu(ll_top);
                }
                break;

            case R.id.iv_tuya:
                //草稿纸弹窗
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // A new draft-paper popup is inflated on every click and shown at the bottom of
                // the window's root content view.
                View popuView = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow Tpopu = new TuYaPopupWindow(TiKuKaoShiActivity.this);
                Tpopu.initPopupWindow(popuView);
                Tpopu.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected TiKuKaoShiPresenter initPresenter() {
        return new TiKuKaoShiPresenter();
    }

    /**
     * 收藏取消提示弹出框
     */
    private void cancleCollectDialog() {
        // On OK, addCollect is called with the same arguments as collecting. mIsCollect was
        // already set to 0 in initPopu, and showAddCollect reads that value to choose the toast
        // and the state it stores. Cancel leaves mIsCollect at 0 without sending a request.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPopuIv_collect.setImageResource(R.drawable.soucang_normal);
                        boolean isSpecialTiJiao = false;
                        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")){
                            isSpecialTiJiao =  true;
                        }

                        // Type flag 1 for special and intelligenBrush, 0 for every other tag;
                        // saveRecord splits the tags the same way.
                        p.addCollect(isSpecialTiJiao ? 1 : 0, mPagerId, mSbjId);
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog().show();
    }

    /**
     * 弹出保存提示框
     */
    private void showSaveDialog() {
        // Answers count only once this paper's questions have loaded; before that the manager
        // still holds the previous paper's.
        if (mQuestions != null && QuestionsManager.getSingleton().queryIsDone()) {//用户已经做过这张试题
            // Save submits with status 0 and clears the hand-in flag, so showRecordInfo finishes
            // and posts "refresh_tag" instead of opening the report. No Save closes without
            // submitting.
            new CustomDialog.Builder(mContext, 2)
                    .setBody(mContext.getResources().getString(R.string.saverecord))
                    .setOKText(mContext.getResources().getString(R.string.save))
                    .setCancleText(mContext.getResources().getString(R.string.nosave))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            status = 0;
                            mIsTiJiaoClick = false;
                            saveRecord(status);
                            dialog.dismiss();
                        }
                    })
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).creatDialog().show();
        } else {
            // Questions not loaded, or queryIsDone false: leave without a prompt.
            finish();
        }
    }

    @SuppressLint("NewApi")
    private void initPopu(View root) {

        // The first open sizes the window from the toolbar's bottom to the screen bottom. For
        // example, with screen height 1920, toolbar top on screen 72 and toolbar height 120, the
        // height is 1920 - 72 - 120 = 1728. Later opens reuse the window with END gravity.
        if (mPopu == null) {
            //获取View
            final View mPopuView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            //定义PopupWindow
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            int screenHeight = DensityUtil.getScreenHeight(mContext);
            int height = root.getBottom() - root.getTop();//顶部工具栏的高度
            mPopu = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, screenHeight - location[1] - height);
            mPopu.setContentView(mPopuView);
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.showAsDropDown(root);
            mPopuIv_collect = mPopuView.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = mPopuView.findViewById(R.id.tv_correct_collect);
            mLl_collect = mPopuView.findViewById(R.id.ll_collect);
            mLl_error_correction = mPopuView.findViewById(R.id.ll_error_correction);
            mLl_add_note = mPopuView.findViewById(R.id.ll_add_note);
            // A tap on the menu's content view outside its rows dismisses it.
            mPopuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
        } else {
            mPopu.showAsDropDown(root, 0, 0, Gravity.END);
        }
        // Refreshes the collect icon and label for currentItem on every open.
        initShoucang();

        // Listeners are set again on each open. Each reads mQuestions.get(currentItem) at click
        // time, so it acts on the page shown then.
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs both a network connection and a login; either failure leaves
                // the menu open.
                if(!NetUtil.isNetworkConnected(mContext)){
                    TGCustomToast.showInCenter("亲，请检查网络");
                    return;
                }

                if(!TGConfig.getIsLogin()){
                    showLoginDialog();
                    return;
                }


                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mTitem = mQuestions.get(currentItem);

                mSbjId = mTitem.getSbjId();
                mSbType = mTitem.getSbjType();

                // Toggles the state. From 0 it collects at once and shows the selected icon before
                // the reply; from 1 it sets 0 first and asks for confirmation. Other values match
                // no case and only dismiss the menu.
                switch (mIsCollect) {
                    case 0:
                        //状态为0时，如果用户是正常登陆状态，点击收藏按钮之后，按钮图片修改成为选中状态
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.shoucang_xuanzhong);
                        boolean isSpecialTiJiao = false;
                        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")){
                            isSpecialTiJiao =  true;
                        }
                        p.addCollect(isSpecialTiJiao ? 1 : 0, mPagerId, mSbjId);
                        break;
                    case 1:
                        mIsCollect = 0;
                        cancleCollectDialog();
                        break;
                }
                mPopu.dismiss();
            }
        });

        // Correction checks neither network nor login and passes both ids to CorrectActivity as
        // strings.
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mTitem = mQuestions.get(currentItem);
                mSbjId = mTitem.getSbjId();
                mSbType = mTitem.getSbjType();
                mPopu.dismiss();
                //页面跳转
                Intent mIntent = new Intent(mContext, CorrectActivity.class);
                mIntent.putExtra("SubjectID", String.valueOf(mSbjId));
                mIntent.putExtra("SubjectType", String.valueOf(mSbType));
                startActivity(mIntent);
            }
        });

        mLl_add_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!TGConfig.getIsLogin()){
                    showLoginDialog();
                    return;
                }

                String mSbjContent = "";
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mTitem = mQuestions.get(currentItem);
                mSbjId = mTitem.getSbjId();
                int mType = mTitem.getSbjType();
                // Composite types 16 and 51 hold their text in the first sub-question, so that
                // text is sent; other types send their own content.
                switch (mType){
                    case 16:
                    case 51:
                        mSbjContent = mTitem.getLstTExamSubjects().get(0).getSbjContent();
                        break;
                    default:
                        mSbjContent = mTitem.getSbjContent();
                        break;
                }
                mPopu.dismiss();
                //页面跳转
                Intent mIntent = new Intent(mContext, AddNoteActivity.class);
                // SubjectID goes to AddNoteActivity as an int, unlike the string extra sent to
                // CorrectActivity.
                mIntent.putExtra("SubjectID", mSbjId);
                mIntent.putExtra("SbjContent", mSbjContent);
                startActivity(mIntent);
            }
        });
    }

    /**
     * A state stored in mCollectSpa during this session overrides the question's server isCollect
     * string. Otherwise the server value is parsed, with null or non-positive meaning 0. Example:
     * server "1", then uncollected here, gives stored "0" and the row shows 收藏.
     */
    private void initShoucang() {
        // 查询是否已收藏
        String mStatus = (String) mCollectSpa.get(currentItem);
        if (null != mStatus) {
            int collectState = Integer.parseInt(mStatus);
            if (collectState != mIsCollect) {//页面跳转的时候不是操作的同一道题
                mIsCollect = collectState;
            }
        } else {
            String sbjIsCollect = mQuestions.get(currentItem).getIsCollect();
            if (null != sbjIsCollect) {
                mIsCollect = Integer.parseInt(sbjIsCollect);
            }else {
                mIsCollect = 0;
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }
        // Values above 1 match neither case and leave the icon and label as they were.
        switch (mIsCollect) {
            case 0:
                mPopuIv_collect.setImageResource(R.drawable.soucang_normal);
                mTv_correct_collect.setText("收藏");
                break;
            case 1:
                mPopuIv_collect.setImageResource(R.drawable.shoucang_xuanzhong);
                mTv_correct_collect.setText("已收藏");
                break;
        }
    }


    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // position is the last page reported by onPageScrolled. preID is the subject id of that
        // page when a drag or settle begins.
        int position,preID;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
        }

        @Override
        public void onPageSelected(int position) {

            currentItem = position;
            String sbjIsCollect = mQuestions.get(currentItem).getIsCollect();

            if (null != sbjIsCollect) {
                mIsCollect = Integer.parseInt(sbjIsCollect);//1收藏 0未收藏
            }else{
                mIsCollect = 0;
            }
            if (mIsCollect <= 0){
                mIsCollect = 0;
            }

            //记录当前页面的sbjType给用户答案
            mCurrentType = mQuestions.get(currentItem).getSbjType();
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mBeanX = mQuestions.get(currentItem);
            mTvCurrentNum.setText(String.valueOf(position + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            showTitle(mQuestions.get(position).getSbjTypeName());
            int time = QuestionsManager.getSingleton().getTime();//获取时间
            // Composite types 16 and 51 are timed on their first sub-question's answer record.
            if (16 == mCurrentType || 51 == mCurrentType) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean mSubSubBean = mBeanX.getLstTExamSubjects().get(0);
                mId = mSubSubBean.getSbjId();
            } else {
                mId = mBeanX.getSbjId();
            }
            UserAnswer.LstTExamSubjectsBean mErrorAnswer = QuestionsManager.getSingleton().getAnswer(mId);
            mErrorAnswer.setStartTime(time);//重新从数据库获取是用户未做此题时候的初始状态，状态中的点击次数默认置1，需要传入时间
            QuestionsManager.getSingleton().upData(mErrorAnswer);//覆盖原时间信息
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // 0代表空闲, 1代表拖动, 2代表自动滑动
                case ViewPager.SCROLL_STATE_IDLE:
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mBeanX = mQuestions.get(position);
                    mCurrentType = mBeanX.getSbjType();
                    int mDesId = mBeanX.getSbjId();
                    if ((mIsRignt && mQuestions.size() == 1)||(currentItem != mQuestions.size() - 1) || preID != mDesId) {
                        break;
                    }
                    //滑动最后一道题，弹出答题卡
                    close = false;
                    toDaTiKa(close);
                    // Cleared only after the card opens; otherwise the next move sets it.
                    mIsRignt = false;//滑动选项的成员变量复位
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                case ViewPager.SCROLL_STATE_SETTLING:
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mBean = mQuestions.get(position);
                    preID = mBean.getSbjId();
                    break;
            }
        }
    };


    /**
     * Switches the toolbar to card mode and shows the card layout; the grid contents come from
     * toDaTiKa. isClose picks the close icon over the back arrow. refreshData calls this directly
     * to re-show the card.
     */
    private void showAnswerCard(boolean isClose) {

        mIsDaTiKa = true;
        if (!isClose) {//默认状态（左上返回小箭头）
            mBtnBack.setImageResource(R.drawable.ti_back);
        } else {//直接显示答题卡
            mBtnBack.setImageResource(R.drawable.title_close);
        }
        mTvTitle.setText("答题卡");
        mTvTitle.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.INVISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_tuya.setVisibility(View.INVISIBLE);
        iv_more.setVisibility(View.INVISIBLE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));//动画

    }

    /**
     * 显示答题卡，isClose为true时左上角显示关闭图标
     */

    private void toDaTiKa(boolean isClose) {
        // The adapter built on the first call keeps the list captured then, and later calls only
        // notify it. The fresh allData here feeds the unanswered count.
        final List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        showAnswerCard(isClose);
        showNoAnswerNum(tv_datika_des, allData);

        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five question numbers per row.
            rlc_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            CommonAdapter adapter = new CommonAdapter(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    int mSbjType;
                    String mReplyAnswer;
                    TextView tvDatikaOption = holder.getView(R.id.tv_datika_option);
                    tvDatikaOption.setText(allData.get(position).getDefineNO());
                    //已作答的题目显示为选中样式
                    UserAnswer.LstTExamSubjectsBean mBean = allData.get(position);

                    mSbjType = mBean.getSbjType();
                    mReplyAnswer = mBean.getReplyAnswer();
                    // Types 10 and 5 are always drawn as answered, matching showNoAnswerNum, which
                    // never counts them.
                    if (mSbjType != 10 && mSbjType != 5) {
                        if (TextUtils.isEmpty(mReplyAnswer)) {
                            tvDatikaOption.setTextColor(getResources().getColor(R.color.tg_color4));
                            tvDatikaOption.setBackgroundResource(R.drawable.bg_option_shape);
                        } else {
                            tvDatikaOption.setTextColor(getResources().getColor(R.color.tg_color7));
                            tvDatikaOption.setBackgroundResource(R.drawable.datika_round_shape);
                        }
                    } else {
                        tvDatikaOption.setTextColor(getResources().getColor(R.color.tg_color7));
                        tvDatikaOption.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            // DefineNO is the one-based number on the cell. jumpPager turns it into a page index,
            // and the title then follows the updated currentItem.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    String mDefineNO = allData.get(position).getDefineNO();
                    jumpPager(mDefineNO);
                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSbjTypeName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            rlc_datika.setAdapter(mLoadMoreWrapper);

        }
    }

    public void showTitle(String sbjTypeName){
        tv_special_titile.setText(sbjTypeName);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    /**
     * Counts entries with an empty reply, skipping types 10 and 5. For example, 20 entries with 3
     * empty replies of other types give "你还有3道题没有完成".
     */
    private void showNoAnswerNum(TextView tv_datika_des, List<UserAnswer.LstTExamSubjectsBean> allData) {
        String mReplyAnswer;
        int count = 0;
        for (UserAnswer.LstTExamSubjectsBean mBean : allData) {
            mReplyAnswer = mBean.getReplyAnswer();
            int mSbjType = mBean.getSbjType();
            // 类型10和5不计入未答题数量
            if (!TextUtils.isEmpty(mReplyAnswer)||mSbjType == 10||mSbjType == 5) {
                continue;
            }
            count++;
        }
        if (count > 0) {
            tv_datika_des.setText("你还有" + count + "道题没有完成，确定交卷么");
        } else {
            tv_datika_des.setText("你已完成所有考题，确定交卷么");
        }
    }

    private void jumpPager(String mDefineNO) {

        // Expects a one-based numeric string, e.g. "7" gives index 6. parseInt throws on
        // non-numeric text, and an index at or past the size moves no page.
        currentItem = Integer.parseInt(mDefineNO) - 1;

        if (currentItem < mQuestions.size()) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mBeanX = mQuestions.get(currentItem);
            int type = mBeanX.getSbjType();
            //判断是否为复合题 是则Id是子题的ID
            if (16 == type || 51 == type) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean mSubSubBean = mBeanX.getLstTExamSubjects().get(0);
                mId = mSubSubBean.getSbjId();
            } else {
                mId = mBeanX.getSbjId();
            }
            // When the index differs, setCurrentItem also triggers onPageSelected, which stamps
            // the start time as well; the lines below stamp it regardless.
            mVpTikukaoshiContent.setCurrentItem(currentItem);
            //获取时间
            int time = QuestionsManager.getSingleton().getTime();
            UserAnswer.LstTExamSubjectsBean mErrorAnswer = QuestionsManager.getSingleton().getAnswer(mId);
            mErrorAnswer.setStartTime(time);//重新从数据库获取是用户未做此题时候的初始状态，状态中的点击次数默认置1，需要传入时间
            QuestionsManager.getSingleton().upData(mErrorAnswer);
        }

    }

    /**
     * Clears both card flags so back prompts to save again, and restores the question toolbar.
     */
    private void hiddeAnswerCard() {
        mIsDaTiKa = false;
        close = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        //关闭动画
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }

    /**
     * 设置计时器，每秒更新
     *
     * @param time
     */
    private void updateTime(String time) {
        // Seeds the clock from the saved total so time resumes, e.g. a value worth 90000 ms shows
        // that amount and 91000 after the first tick.
        millSeconds =
                TimeUtils.getMillons(time);

        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
        // Each call starts a new interval and overwrites mTimeSubscribe; release unsubscribes the
        // one stored last.
        mTimeSubscribe =
                Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        millSeconds = millSeconds + 1000;
                        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.e(TAG, throwable.toString());
                        // An error stops the stream and resets the count, so a later submit sends
                        // 0 seconds.
                        millSeconds = 0;
                    }
                });
    }


    /**
     * Seconds sent as TotalUseTime, refreshed on every saveRecord call.
     */
    private int mTotalTime;
    private String mReportID;

    /**
     * 提交答题记录
     *
     * @param state 0,非正常状态 1,正常状态
     */
    private void saveRecord(int state) {
        // 未登录时弹出登录框
        if (!TGConfig.getIsLogin() && (mJumpTAG.equals("moni_linian")||mJumpTAG.equals("zhangjie_lianxi"))){
            // Only moni_linian and zhangjie_lianxi sessions stop here for login; the other tags
            // submit without a login check.
            showLoginDialog();
            return;
        }

        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            TGCustomToast.showInCenter("当前无网络，请检查网络状况");
            return;
        }
        // Truncates to whole seconds, e.g. 125400 ms gives 125.
        mTotalTime = (int) (millSeconds / 1000);
        // Sends every answer record, answered or not, as held by QuestionsManager.
        List<UserAnswer.LstTExamSubjectsBean> mSubs = QuestionsManager.getSingleton().getAllData();
        TiKuTiJiao submit = new TiKuTiJiao();
        submit.setDeviceId(mDeviceId);
        submit.setESubjectId(TGConfig.getDirectoryID3());//目录id
        submit.setLstTExamSubjects(mSubs);
        submit.setPaperID(mPagerId);
        // mListContainerBean is set in showList, so this expects a loaded paper.
        submit.setPaperName(mListContainerBean.getPaperName());
        submit.setSaveStatus(state);
        submit.setTotalUseTime(mTotalTime);
        submit.setUserID(TGConfig.getUserID());
        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")){
            // Type 1 for special and intelligenBrush, 0 otherwise, matching addCollect.
            submit.setTypeId(1);
        }else{
            submit.setTypeId(0);
        }

        // The reply goes to showRecordInfo, which reads mIsTiJiaoClick to choose between the
        // report and finishing.
        p.tikuSubmit(submit);
    }

    /**
     * 获取设备ID，取不到时使用ANDROID_ID
     */
    @NeedsPermission("android.permission.READ_PHONE_STATE")
    void getDeviceId_2() {

        // Runs only once READ_PHONE_STATE is granted. A null telephony id falls back to
        // ANDROID_ID.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String imei = tm.getDeviceId();

        if (imei == null) {
            imei = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        mDeviceId = imei;

    }

    /**
     * Denial and never-ask-again do nothing, so mDeviceId stays null in getBrushProblem and in the
     * submit payload.
     */
    @SuppressLint("WrongConstant")
    @OnPermissionDenied("android.permission.READ_PHONE_STATE")
    void showDenied() {

    }

    @OnNeverAskAgain("android.permission.READ_PHONE_STATE")
    void never() {
    }

    /**
     * Passes the result to the generated dispatcher so a grant runs the device-id read.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TiKuKaoShiActivityPermissionsDispatcher.onRequestPermissionsResult(TiKuKaoShiActivity.this, requestCode, grantResults);
    }
    //登陆弹窗
    private void showLoginDialog(){
        // One dialog is created lazily and reused. show is skipped while it is visible, so
        // repeated taps don't stack it.
        if (loginDialog == null)
            loginDialog = new LoginDialog(mContext);
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    //接收登录成功消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String eventType) {
        // Receives every String posted on the bus, including the "refresh_tag" posted by
        // showRecordInfo. Only the login tag with a confirmed login closes the dialog.
        if (eventType.equals("EVENT_TAG_LOGIN_SUCCESS")) {
            if (TGConfig.getIsLogin()){
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        if (event.isChange()) {
            // currentItem advances at once and the pager follows 200 ms later. Each event
            // overwrites mFanyeSub, and release unsubscribes only the latest.
            if (currentItem < mQuestions.size() - 1){
                currentItem ++;
                mFanyeSub = Observable.timer(200, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mVpTikukaoshiContent.setCurrentItem(currentItem);
                    }
                });
            }else{
                //到达最后一题
                switch (mQuestions.get(currentItem).getSbjType()) {
                    // On the last page, types 1, 3, 16 and 51 reset currentItem to 0 and open the
                    // card with close false, so back still prompts to save. Other types do
                    // nothing.
                    case 1:
                    case 3:
                    case 16:
                    case 51:
                        currentItem = 0;
                        close = false;
                        toDaTiKa(close);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showList(TiKuKaoShiBean mBean) {
        // A response without a list container shows the blank page and leaves mQuestions null, so
        // refreshData can fetch again.
        tiKuKaoShiBean = mBean;
        this.mListContainerBean = tiKuKaoShiBean.getListContainer();

        if (mListContainerBean == null){
            showBlankView();
            return;
        }
        this.mQuestions = mListContainerBean.getLstTExamSubjects();
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        // The server's paper id replaces the intent's and is used by later collects and submits.
        mPagerId = mListContainerBean.getPaperID();
        // A missing total time becomes "0" so the clock starts from zero.
        mTotalUseTime = mListContainerBean.getTotalUseTime() != null ? mListContainerBean.getTotalUseTime() : "0";
        mReportID = String.valueOf(mListContainerBean.getReportID());

        // Builds the QuestionsManager answer data on an io thread. Everything that reads it
        // afterwards (getFnanum, the answer card, start-time stamping) runs in the main-thread
        // callback after it.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subScriber) {
                subScriber.onNext(QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean next) {
                mTvCurrentNum.setText(String.valueOf(1));
                mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
                baseAdapter.setList(mQuestions);
                //中断答题, 直接进入未完成题目
                String fnanum = QuestionsManager.getSingleton().getFnanum();
                // A non-empty number resumes at that question. An empty one opens the card as
                // closable, as for a finished paper.
                if (!TextUtils.isEmpty(fnanum)){//goto first unDone
                    jumpPager(fnanum);
                }else{//完成答题，弹出答题卡
                    close = true;
                    toDaTiKa(close);
                }
                // currentItem is 0 or whatever jumpPager just set.
                showTitle(mQuestions.get(currentItem).getSbjTypeName());
                // The clock starts only after the questions are in place.
                updateTime(mTotalUseTime);
                boolean isFirstQuestion = TGPreferences.getIsFirstMyClass("firstQuestion");
                if (!isFirstQuestion){
                    iv_question_mask.setVisibility(View.VISIBLE);
                    TGPreferences.putIsFirstMyClass("firstQuestion", true);
                }

            }
        });
    }

    @Override
    public void showRecordInfo(TiKuTiJiaoResult mBean) {
        // Clears the card flags before leaving either way.
        mIsDaTiKa = false;
        close = false;
        //点击交卷操作之后直接获取reportId跳转到报告页
        if (mIsTiJiaoClick) {
            mIsTiJiaoClick = false;//重置是否是点击交卷标志位
            String info = mBean.getInfo();
            Intent intent = new Intent(mContext, TestReportActivity.class);
            intent.putExtra("reportID", info);
            intent.putExtra("tag", mJumpTAG);
            startActivity(intent);
            finish();
        } else {
            finish();
            EventBus.getDefault().post("refresh_tag");
        }


    }

    @Override
    public void showErrorMessage(String msg) {
        // Skipped while finishing so no progress view or toast appears on a closing screen.
        if (!isFinishing()) {
            showProgress(msg,true);
            TGCustomToast.showInCenter("亲，请检查网络");
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showAddCollect() {
        // Reads mIsCollect as already flipped in initPopu before the request, not any value from
        // the reply.
        switch (mIsCollect) {
            case 0:
                // 取消收藏前，mIsCollect为1，取消收藏后mIsCollect为0
                TGCustomToast.showInCenter("取消收藏");
                break;
            case 1:
                TGCustomToast.showInCenter("收藏成功");
                break;
        }
        //以题目位置为key，在同一场考试内保存当前题目收藏状态
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect));
    }

    @Override
    public void showBlankView() {
        defaultPage.showBlankLayout(TGCommonUtils.getString(mContext,R.string.no_questions));
    }

    @Override
    public void exitLogin(String data) {

    }

    @Override
    protected void onDestroy() {
        // release runs after the base teardown.
        super.onDestroy();
        release();
    }

    @Override
    public void onBackPressed() {

        // Back is handled in order: close the menu, then a closable card, then the save prompt.
        if (mPopu != null && mPopu.isShowing()) {
            mPopu.dismiss();
            return;
        }
        if (mIsDaTiKa && close) {
            hiddeAnswerCard();
            return;
        }
        showSaveDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first. Returning false afterwards does not undo their handling,
        // because the result of super is ignored.
        super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 保存x坐标
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                // Example: down at x 300 and move to 350 gives rightward true; an equal or smaller
                // x gives false.
                if (x2 - x1 > 0) {
                    mIsRignt = true;
                } else {
                    mIsRignt = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * Called in onDestroy; each step must be safe to repeat.
     */
    private void release() {
        if (mFanyeSub != null) {
            mFanyeSub.unsubscribe();
        }

        // The casts rely on baseAdapter being the KaoShiViewPagerAdapter assigned in initView.
        if (((KaoShiViewPagerAdapter)baseAdapter).getSubFanYeScribe() != null){
            ((KaoShiViewPagerAdapter)baseAdapter).getSubFanYeScribe().unsubscribe();
        }

        if (mTimeSubscribe != null) {
            mTimeSubscribe.unsubscribe();
        }
        
        // Drops the reference only; the dialog is not dismissed here.
        if(loginDialog != null){
            loginDialog = null;
        }

        // Glide requires clearMemory on the main thread, which onDestroy provides.
        Glide.get(TiKuKaoShiActivity.this).clearMemory();
        // Matches the registration requested by isRegisterEventBus returning true.
        EventBus.getDefault().unregister(this);
        ((KaoShiViewPagerAdapter)baseAdapter).unRegisterEventBus();
    }

    /**
     * Last response passed to showList, kept alongside its list container.
     */
    private TiKuKaoShiBean tiKuKaoShiBean;
}
