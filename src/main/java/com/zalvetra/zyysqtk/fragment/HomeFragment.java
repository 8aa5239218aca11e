/*
 * The exam-prep home screen, bound with ButterKnife and backed by HomePresenter. On each resume it
 * rebuilds a subject dropdown from the directory list saved in TGConfig, shows the saved subject
 * name as the title and, if the default page allows it, asks the presenter for answer statistics,
 * banner slides and free classes. The presenter replies through showTongJi, showLunBo and
 * showFreeClass. Banner taps either open a web page or download a PDF through PdfDownManager and
 * share it. Clicks on the fixed buttons record an analytics event and start the matching activity.
 */
package com.zalvetra.zyysqtk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.ChooseExamActivity;
import com.zalvetra.zyysqtk.activity.FreeClassDetailActivity;
import com.zalvetra.zyysqtk.activity.HtmlActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.activity.MyMessageListActivity;
import com.zalvetra.zyysqtk.activity.MyNoteListActivity;
import com.zalvetra.zyysqtk.activity.PaperListActivity;
import com.zalvetra.zyysqtk.activity.SearchActivity;
import com.zalvetra.zyysqtk.activity.TiKuKaoShiActivity;
import com.zalvetra.zyysqtk.activity.ViewPagerActivity;
import com.zalvetra.zyysqtk.base.BaseMVPFragment;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.http.PdfDownload.HttpPdfOnNextListener;
import com.zalvetra.zyysqtk.http.PdfDownload.PdfDownManager;
import com.zalvetra.zyysqtk.http.PdfDownload.PdfInfo;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.mvp.presenter.HomePresenter;
import com.zalvetra.zyysqtk.mvp.view.HomeView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's HomeView and as the banner's click listener. Most behaviour hangs off
 * the shared lists below, which the adapters and the banner read by position.
 */
public class HomeFragment extends BaseMVPFragment<HomeView, HomePresenter> implements HomeView, OnBannerListener {
    /**
     * Request code for the subject picker. onActivityResult matches it to rebuild the dropdown
     * after a new subject is chosen.
     */
    private static final int Request_ChooseExam = 10000;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_datishu)
    TextView tvDatishu;
    @BindView(R.id.tv_zhengqueshu)
    TextView tvZhengqueshu;
    @BindView(R.id.tv_zhengquelv)
    TextView tvZhengquelv;
    @BindView(R.id.tv_score_predicted)
    TextView tvScorePredicted;
    @BindView(R.id.tv_score_zong)
    TextView tvScoreZong;
    @BindView(R.id.rv_classes)
    RecyclerView rvClasses;
    @BindView(R.id.tv_shipinke)
    TextView tvShipinke;

    /**
     * Kept index-aligned with mImage: both are filled in the same loop, so banner slide i maps to
     * mAdverBeans.get(i) in OnBannerClick.
     */
    private List<LunBoBean.InfoBean> mAdverBeans = new ArrayList<>();//头标对应的广告数据判断跳转
    private List<String> mImage = new ArrayList<>();//图片数据
    private LoginDialog loginDialog;
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    private CommonAdapter<DirectoryListBean.InfoBean> adapter;
    /**
     * Backing list of the dropdown adapter: the saved directories plus one trailing "more" entry.
     * The last position is always treated specially by convert and by the click handler.
     */
    private ArrayList<DirectoryListBean.InfoBean> items;
    /**
     * The same list instance is handed to classAdapter, so it is refilled in place and never
     * reassigned.
     */
    private ArrayList<FreeClassListBean.InfoBean> datas = new ArrayList<>();
    private CommonAdapter<FreeClassListBean.InfoBean> classAdapter;
    private DefaultPage defaultPage;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    /**
     * Rebuilding the directories on every resume also calls setTitle and so refreshes all server
     * data. It relies on initPopup having already created items and adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDirectorys();
    }

    @Override
    protected boolean isNeedStatistics() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The default page's refresh reruns setTitle, which reissues the three presenter requests
        // when the page permits.
        defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                setTitle();
            }
        };
        fl_content.addView(defaultPage);
        initPopup();
        initShiting();
        // Prompts for login as soon as the view is built if no user is logged in. showLoginDialog
        // keeps a second copy from stacking.
        if (!TGConfig.getIsLogin()) {
            showLoginDialog();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showTongJi(ZuoTiTongJi tongJi) {
        // Prefixing with an empty string makes each value text, so the CharSequence overload of
        // setText is chosen. The rate gets a percent sign, e.g. 85 becomes "85%".
        tvDatishu.setText("" + tongJi.getInfo().getTotoalNum());
        tvZhengqueshu.setText("" + tongJi.getInfo().getCorrectNum());
        tvZhengquelv.setText(tongJi.getInfo().getRate() + "%");
        tvScorePredicted.setText("" + tongJi.getInfo().getExpected());
    }

    @Override
    public void showLunBo(LunBoBean bean) {
        // A null or empty reply leaves the banner showing whatever images it had before.
        if (bean != null && bean.getInfo() != null && bean.getInfo().size() > 0) {
            // mAdverBeans gets a fresh list while mImage is cleared in place. Both end up holding
            // only this reply's entries.
            mAdverBeans = new ArrayList<>();
            if (mImage != null && mImage.size() != 0) {
                mImage.clear();
            }
            // Entries without an image are dropped from both lists together. For three entries
            // with an empty middle image, mImage holds two URLs and mAdverBeans holds entries 0
            // and 2, so slide 1 maps to entry 2.
            for (int i = 0; i < bean.getInfo().size(); i++) {
                String newImage = bean.getInfo().get(i).getNewImage();
                if (!TextUtils.isEmpty(newImage)) {
                    mImage.add(newImage);
                    mAdverBeans.add(bean.getInfo().get(i));
                }
            }
            // Restarts the banner with the new images: MyLoader draws each slide, slides change
            // every 3000 ms with autoplay on, and taps go to OnBannerClick on this fragment.
            homeBanner.setBannerStyle(1)
                    .setImageLoader(new MyLoader())
                    .setImages(mImage)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    /**
     * The list is replaced on every reply; an empty one hides the section. classAdapter holds the
     * datas list itself, so it is cleared and refilled in place and then notified.
     */
    @Override
    public void showFreeClass(FreeClassListBean bean) {
        // A reply whose info is null changes nothing, so the previous classes stay visible.
        if (bean.getInfo() != null) {
            datas.clear();
            datas.addAll(bean.getInfo());
            if (datas.size() <= 0) {
                tvShipinke.setVisibility(View.GONE);
                rvClasses.setVisibility(View.GONE);
            } else {
                tvShipinke.setVisibility(View.VISIBLE);
                rvClasses.setVisibility(View.VISIBLE);
                classAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The banner calls displayImage once per slide and passes an element of mImage as path, which
     * is why it is cast to String.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            // The placeholder shows while loading and on failure. Centre-crop runs before the 5 dp
            // rounding, so the corners are cut on the cropped image.
            options.placeholder(R.drawable.zhanweitu_banner)
                    .error(R.drawable.zhanweitu_banner)
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 5)));
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }

    /**
     * Builds the subject dropdown once. Its content is a vertical list over items with thin
     * dividers, and later code only refills items and notifies adapter.
     */
    private void initPopup() {
        mPopupWindow = new PopupWindow();
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);  // 设置可允许在外点击消失
        // 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);//设置弹出窗口可获取焦点
        //设置recyclerView
        items = new ArrayList<>();
        // Inflated without a parent because the popup window supplies its own container.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_home, null);
        recyclerView = contentView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_thin));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CommonAdapter<DirectoryListBean.InfoBean>(mContext, R.layout.item_text, items) {
            @Override
            protected void convert(ViewHolder holder, DirectoryListBean.InfoBean bean, int position) {
                TextView tv = holder.getView(R.id.tv_text);
                // The last row is the "more" entry and is always highlighted. For example, with
                // three saved subjects plus the extra row, positions 0 to 2 compare IDs and
                // position 3 takes this branch.
                if (position == items.size() - 1) {
                    tv.setTextColor(getResources().getColor(R.color.tg_color1));
                    tv.setText(bean.getDirectoryName());
                } else {
                    // Only the row whose ID equals the saved current directory ID gets the
                    // highlight colour; all other rows get the normal colour.
                    if (bean.getDirectoryID() == TGConfig.getDirectoryID3()) {
                        tv.setTextColor(getResources().getColor(R.color.tg_color1));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.tg_color3));
                    }
                    tv.setText(bean.getDirectoryName());
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last row opens the subject picker for a result. Any other row saves its ID
                // and name as the current subject, reloads the data through setTitle and rebinds
                // so the highlight moves.
                if (position == items.size() - 1) {
                    Intent intent = new Intent(mContext, ChooseExamActivity.class);
                    startActivityForResult(intent, Request_ChooseExam);
                } else {
                    TGConfig.setDirectoryID3(items.get(position).getDirectoryID());
                    TGConfig.setDirectoryName3(items.get(position).getDirectoryName());
                    setTitle();
                    adapter.notifyDataSetChanged();
                }
                // Runs for both branches, so the popup closes whichever row was chosen.
                mPopupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A tap on the content view outside the list rows also closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        mPopupWindow.setContentView(contentView);
    }

    private void initShiting() {
        // Each row shows the class name, the learner count with its suffix and a centre-cropped
        // cover, with a placeholder while loading and on error.
        classAdapter = new CommonAdapter<FreeClassListBean.InfoBean>(mContext, R.layout.item_shouye_shiting, datas) {
            @Override
            protected void convert(ViewHolder holder, FreeClassListBean.InfoBean infoBean, int position) {
                holder.setText(R.id.tv_class_name, infoBean.getClassName());
                holder.setText(R.id.tv_renshu, infoBean.getLearnCount() + "人已听");
                ImageView imageView = holder.getView(R.id.iv_img);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.shouye_mianfeixuexi_zhanweitu)
                        .error(R.drawable.shouye_mianfeixuexi_zhanweitu)
                        .centerCrop();
                Glide.with(mContext).load(infoBean.getClassImg()).apply(options).into(imageView);
            }
        };
        classAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The adapter position indexes datas directly, because the adapter was built on
                // that same list.
                FreeClassListBean.InfoBean infoBean = datas.get(position);
                Intent intent = new Intent(mContext, FreeClassDetailActivity.class);
                intent.putExtra("classid", infoBean.getClassId());
                intent.putExtra("classname", infoBean.getClassName());
                // FreeClassDetailActivity receives the class ID, name and display type under these
                // extra keys.
                intent.putExtra("class_type", infoBean.getClassShowType());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rvClasses.setLayoutManager(new LinearLayoutManager(mContext));
        rvClasses.setAdapter(classAdapter);
    }

    private void showPopup() {
        // The dropdown opens anchored under the title text.
        mPopupWindow.showAsDropDown(tvTitle);
    }

    /**
     * Both the resume path and the picker result go through here. The list is rebuilt from
     * scratch, so entries removed from storage disappear from the popup.
     */
    private void setDirectorys() {
        items.clear();
        List<DirectoryListBean.InfoBean> beans = TGConfig.getDirectoryList3();
        items.addAll(beans);
        // The extra entry gets only a name, so its directory ID keeps the bean's default. It is
        // appended last, which is the position that convert and the click handler test for.
        DirectoryListBean.InfoBean infoBean = new DirectoryListBean.InfoBean();
        infoBean.setDirectoryName("更多科目");
        items.add(infoBean);
        adapter.notifyDataSetChanged();
        setTitle();
    }

    /**
     * The title always comes from storage. The three requests fire only when the default page's
     * showNoLoginLayout returns true: statistics by user and directory 3, banner by directory 2,
     * and free classes with 1 and directory 3.
     */
    private void setTitle() {
        tvTitle.setText(TGConfig.getDirectoryName3());
        if (defaultPage.showNoLoginLayout()) {
            p.getTongJi(TGConfig.getUserID(), TGConfig.getDirectoryID3());
            p.getLunBo(TGConfig.getDirectoryID2());
            p.getFreeClass(1, TGConfig.getDirectoryID3());
        }
    }

    @OnClick({R.id.iv_xiala, R.id.tv_title, R.id.iv_xiaoxi, R.id.iv_search, R.id.ll_score, R.id.tv_datijilu,
            R.id.tv_wodebiji, R.id.tv_wodecuoti, R.id.tv_wodeshoucang, R.id.iv_score, R.id.tv_zhangjie,
            R.id.tv_zhenti, R.id.tv_report, R.id.tv_zhineng})
    public void onViewClicked(View view) {
        // Several IDs share a branch: the arrow and the title both open the dropdown, and the
        // score block and its icon both open the score page.
        switch (view.getId()) {
            case R.id.iv_xiala:
            case R.id.tv_title:
                showPopup();
                break;
            case R.id.iv_xiaoxi:   //消息
                startActivity(new Intent(mContext, MyMessageListActivity.class));
                break;
            case R.id.iv_search:
                MobclickAgent.onEvent(mContext, "HOME_SOUSUO");
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.ll_score:
            case R.id.iv_score: {//预测分
                Intent intent = new Intent(mContext, HtmlActivity.class);
                // The page URL carries the user and current subject as query values. With user 12
                // and subject 34 it ends in "/bk/scoreview.html?uid=12&sid=34".
                intent.putExtra("webview_url", Urls.MWEB_BASE_URL + "/bk/scoreview.html?uid=" + TGConfig.getUserID() + "&sid=" + TGConfig.getDirectoryID3());
                startActivity(intent);
            }
            break;
            case R.id.tv_datijilu: {//答题记录
                MobclickAgent.onEvent(mContext, "HOME_ZUOTIJILU");
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                // Answer records, wrong questions and favourites all open ViewPagerActivity; only
                // the TiKU_TYPE extra differs: 3, 1 and 2.
                intent.putExtra("TiKU_TYPE", 3);
                startActivity(intent);
            }
            break;
            case R.id.tv_wodebiji:  //我的笔记
                MobclickAgent.onEvent(mContext, "HOME_WODEBIJI");
                startActivity(new Intent(mContext, MyNoteListActivity.class));
                break;
            case R.id.tv_wodecuoti: {//我的错题
                MobclickAgent.onEvent(mContext, "HOME_ZUOCUODETI");
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("TiKU_TYPE", 1);
                startActivity(intent);
            }
            break;
            case R.id.tv_wodeshoucang: {//我的收藏
                MobclickAgent.onEvent(mContext, "HOME_SHOUCANGDETI");
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("TiKU_TYPE", 2);
                startActivity(intent);
            }
            break;
            case R.id.tv_zhangjie: {// 章节
                MobclickAgent.onEvent(mContext, "HOME_ZHANGJIELIANXI");
                Intent intent = new Intent(mContext, PaperListActivity.class);
                // Chapter practice and past papers share PaperListActivity and differ only by
                // special_id: 4 here, 2 below.
                intent.putExtra("special_id", 4);
                startActivity(intent);
            }
            break;
            case R.id.tv_zhenti: {// 真题
                MobclickAgent.onEvent(mContext, "HOME_ZHENTIMOKAO");
                Intent intent = new Intent(mContext, PaperListActivity.class);
                intent.putExtra("special_id", 2);
                startActivity(intent);
            }
            break;
            case R.id.tv_report: {// 学习报告
                MobclickAgent.onEvent(mContext, "HOME_XUEXIBAOGAO");
                Intent intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("webview_url", Urls.MWEB_BASE_URL + "/bk/learninfo.html?uid=" + TGConfig.getUserID() + "&sid=" + TGConfig.getDirectoryID3());
                startActivity(intent);
            }
            break;
            case R.id.tv_zhineng: {//智能刷题
                MobclickAgent.onEvent(mContext, "HOME_ZHINENGLIANXI");
                Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                intent.putExtra("tag", "intelligenBrush");
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position is the slide index, which matches mAdverBeans because of how showLunBo fills
        // both lists.
        LunBoBean.InfoBean adverBean = mAdverBeans.get(position);
        adverBean.getLinkType();
        // Link type 0 opens newSrc as a web page, adding the share URL only when isShare is
        // nonzero. Type 6 starts the PDF flow. Any other type does nothing.
        switch (adverBean.getLinkType()) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(mContext, HtmlActivity.class);
                intent.putExtra("webview_url", Urls.getServerUrl(mAdverBeans.get(position).getNewSrc(), mContext));
                if (mAdverBeans.get(position).getIsShare() != 0) {
                    intent.putExtra("WEBVIEW_SHARE_URL", mAdverBeans.get(position).getNewSrc());
                }
                startActivity(intent);
                break;
            case 6:
                dowmloadPdf(adverBean);
                break;
        }
    }

    /**
     * The network check comes first, then login, then the local cache, and only after that does a
     * download start. newSrc serves both as the cache key and as the download URL.
     */
    private void dowmloadPdf(LunBoBean.InfoBean adverBean) {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            TGCustomToast.showInCenter("亲，请检查网络");
            return;
        }
        if (!TGConfig.getIsLogin()) {
            showLoginDialog();
            return;
        }
        String title = adverBean.getNewTitle();
        String id = adverBean.getNewSrc();
        // TGConfig maps the ID to a path saved by a previous onComplete. A file already on disk is
        // shared at once without downloading again.
        String pdfPath = TGConfig.getPdf(id);
        File pdfFile = new File(pdfPath);
        if (!TextUtils.isEmpty(pdfPath) && pdfFile.exists()) {//文件存在直接打开不下载
            sendFileByApp(mContext, pdfPath);
            return;
        }
        //如果文件不存在，开始下载
        File file = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
        // A null directory means storage is unavailable. The user has already been told, so the
        // method just returns.
        if (file == null) {//存储不可用，已提示
            return;
        }
        // getName keeps only the last path segment of the title. A title "a/b" therefore saves as
        // "b.pdf" and cannot create subfolders.
        String saveFilePath = file.getAbsolutePath() + "/" + new File(title + ".pdf").getName();
        //创建任务
        mPdfInfo = new PdfInfo();
        mPdfInfo.setId(id);
        mPdfInfo.setDownUrl(id);//远程文件地址
        mPdfInfo.setSavePath(saveFilePath);//保存地址
        mPdfInfo.setListener(mListener);//观察者
        // The manager is a shared instance. Progress and the result come back through mListener,
        // whose callbacks use mPdfInfo and mPdfDownManager.
        mPdfDownManager = PdfDownManager.getInstance();
        //直接开始下载
        mPdfDownManager.startDown(mPdfInfo);
    }

    /**
     * The dialog is created once and reused, and show is skipped while it is already on screen.
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * Set by dowmloadPdf before any download starts and read by the listener callbacks.
     */
    private PdfDownManager mPdfDownManager;
    private PdfInfo mPdfInfo;
    /**
     * onStart shows a progress dialog that cannot be cancelled. Both onComplete and onError close
     * it and stop the manager.
     */
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {

        @Override
        public void onComplete(Object data) {
            PdfInfo info = (PdfInfo) data;
            // Recording the ID-to-path mapping lets the next tap on the same banner open the saved
            // file straight away.
            TGConfig.setDownPdf(info.getId(), info.getSavePath());
            stopProgressDialog();
            String filePath = info.getSavePath();
            // The share chooser opens only while MainActivity is in the foreground. Otherwise the
            // file is just kept for next time.
            if (TGCommonUtils.isForeground(mContext, MainActivity.class.getSimpleName())) {
                sendFileByApp(mContext, filePath);
            }
            mPdfDownManager.stopDown();
        }

        @Override
        public void onNext(Object data) {

        }

        @Override
        public void onStart() {
            startProgressDialog("文件下载中，请稍后", false);
        }

        @Override
        public void updateProgress(long readLength, long countLength) {

        }

        @Override
        public void onError(Throwable e) {
            stopProgressDialog();
            // stopDown is called only once this fragment has set up a download.
            if (mPdfDownManager != null && mPdfInfo != null) {
                mPdfDownManager.stopDown();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择考试
        if (resultCode == Activity.RESULT_OK && requestCode == Request_ChooseExam) {
            setDirectorys();
        }
    }

    /**
     * 利用第三方应用分享文件
     */
    public void sendFileByApp(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            // From Android N on, a file URI passed to another app throws, so a FileProvider
            // content URI is used instead. The authority string must match a FileProvider declared
            // with that authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(R.string.fileProviderAuthorities), file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("text/plain");
            try {
                context.startActivity(Intent.createChooser(intent, "分享至"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件的元数据，始终返回 text/plain
     */
    public String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "text/plain";
        // A null path skips the retriever entirely and returns the default type.
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return mime;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return mime;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return mime;
            } finally {
                return mime;
            }
        }
        return mime;
    }
}
