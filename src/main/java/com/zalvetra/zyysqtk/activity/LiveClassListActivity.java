/*
 * Lists grouped live classes in a two-level RecyclerView and routes a tap on a class to a player
 * or a live room. initView builds the list and a DefaultPage placeholder. Both initData and the
 * placeholder's refresh call refreshData, which asks the presenter for classes. The answer arrives
 * in showLiveClass, which refills the shared teams list and hands it to the adapter. A tapped
 * child is looked up by group and child position, and its status decides between joining a live
 * session after a login check and opening a recorded video. One live type first logs in through
 * the DWLive SDK before LiveCCDocActivity opens.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.TGApplication;
import com.zalvetra.zyysqtk.adapter.openClass.GroupItemDecoration;
import com.zalvetra.zyysqtk.adapter.openClass.GroupRecyclerAdapter;
import com.zalvetra.zyysqtk.adapter.openClass.MemberViewHolder;
import com.zalvetra.zyysqtk.adapter.openClass.OnChildClickListener;
import com.zalvetra.zyysqtk.adapter.openClass.TeamViewHolder;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.LiveClassPresenter;
import com.zalvetra.zyysqtk.mvp.view.LiveClassView;
import com.zalvetra.zyysqtk.utils.TGConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveClassListActivity extends BaseMVPActivity<LiveClassView, LiveClassPresenter>
    implements  LiveClassView {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.title)
    TGTitle title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Placeholder added over the content frame; its refresh action re-runs refreshData.
     */
    private DefaultPage defaultPage;
    /**
     * Group rows are InfoBean entries, and child rows are the entries of each InfoBean's
     * getLiveLists().
     */
    private GroupRecyclerAdapter<LiveClassResult.InfoBean, TeamViewHolder, MemberViewHolder> recyclerAdapter;
    /**
     * The same list instance is given to the adapter's constructor and refilled by showLiveClass.
     */
    private List<LiveClassResult.InfoBean> teams;
    /**
     * Created on first need and then reused.
     */
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class_list;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected LiveClassPresenter initPresenter() {
        return new LiveClassPresenter();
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
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        // Must exist before initRecycleAdapter, because the adapter's constructor receives this
        // list.
        teams = new ArrayList<>();
        initRecycleAdapter();

        defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        // Added after the list setup; showLiveClass makes the RecyclerView visible once data
        // exists.
        fl_content.addView(defaultPage);
    }

    /**
     * Requests data only when showNoLoginLayout() returns true; otherwise nothing is fetched. It
     * uses defaultPage, so it must not run before initView.
     */
    public void refreshData() {
        if (defaultPage.showNoLoginLayout()) {
            // When no user table id is stored, the request is still sent, with 0 as the id.
            int uid = 0;
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                uid = Integer.parseInt(TGConfig.getUserTableId());
            }
            p.getLiveClass(uid);
        }
    }

    private void initRecycleAdapter() {
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Group rows inflate item_group_open_class and child rows inflate item_open_class. A
        // group's child count is the size of its own live list.
        recyclerAdapter =
            new GroupRecyclerAdapter<LiveClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {
                @Override
                protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                    return new TeamViewHolder(
                            layoutInflater.inflate(R.layout.item_group_open_class, parent, false));
                }

                @Override
                protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                    return new MemberViewHolder(
                            layoutInflater.inflate(R.layout.item_open_class, parent, false), false);
                }

                @Override
                protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                    holder.update(getGroup(groupPosition));
                }

                @Override
                protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition,
                    int childPosition) {
                    // childPosition indexes into the group's own list, so it runs from 0 to
                    // getChildCount(group) - 1.
                    holder.update(getGroup(groupPosition).getLiveLists().get(childPosition));
                }

                @Override
                protected int getChildCount(LiveClassResult.InfoBean team) {
                    return team.getLiveLists().size();
                }
            };
        recyclerview.setAdapter(recyclerAdapter);
        GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
        // The same thin divider drawable is used between groups, under group titles and between
        // children.
        decoration.setGroupDivider(
                ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(
                ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(
                ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(decoration);

        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // The bean is read from the adapter at click time, so it reflects the latest data
                // passed to update().
                LiveClassResult.InfoBean.LiveListsBean liveListsBean =
                        recyclerAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                // Status 1 needs a logged-in user and then dispatches on getTypeLiveId() 3 or 4,
                // and status 3 plays a recording.
                switch (liveListsBean.getStatue()) {
                    case 1:
                        // Without a login the dialog is shown and the tap ends here; the user must
                        // tap again after logging in.
                        if (!TGConfig.getIsLogin()) {
                            showLoginDialog();
                            return;
                        }
                        if (liveListsBean.getTypeLiveId() == 3) {
                            toZSLive(liveListsBean);
                        }
                        //CClive
                        else if (liveListsBean.getTypeLiveId() == 4) {
                            toCClive(liveListsBean);
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        // Lowercasing makes the check case-insensitive, so "Lesson.MP4" is played
                        // as given. A url like "abc/123" becomes TGApplication.aliCdn +
                        // "abc/123/low.m3u8", so a non-mp4 url is treated as a path under that
                        // prefix.
                        String videoUrl = liveListsBean.getWebUrl().toLowerCase().contains(".mp4") ? liveListsBean.getWebUrl(): TGApplication.aliCdn + liveListsBean.getWebUrl()+"/low.m3u8";

                        // MediaPlayerActivity reads these extras by key; paras_videotype is always
                        // 1 from this list.
                        Intent intent1 = new Intent(mContext, MediaPlayerActivity.class);
                        intent1.putExtra("lessonName", liveListsBean.getLiveName());
                        intent1.putExtra("strVideoPath", videoUrl);
                        intent1.putExtra("lesson_id", liveListsBean.getLessonID());
                        intent1.putExtra("paras_videotype", 1);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * Opens LiveActivity directly, with no SDK login step. The bean's fields go in as extras, and
     * LiveId is converted to a string.
     */
    private void toZSLive(LiveClassResult.InfoBean.LiveListsBean liveListsBean) {
        String nickName = TGConfig.getNickName();
        Intent intent = new Intent(mContext, LiveActivity.class);
        intent.putExtra("NickName", nickName);
        intent.putExtra("LiveName", liveListsBean.getLiveName());
        intent.putExtra("Domain", liveListsBean.getDomain());
        intent.putExtra("Num", liveListsBean.getNum());
        intent.putExtra("Code", liveListsBean.getCode());
        intent.putExtra("ServiceType", liveListsBean.getServiceType());
        intent.putExtra("LiveTime", liveListsBean.getLiveTime());
        intent.putExtra("LiveId", "" + liveListsBean.getLiveId());
        intent.putExtra("TeacherName", liveListsBean.getTeacherName());
        intent.putExtra("EndTime", liveListsBean.getEndTime());
        startActivity(intent);
    }

    /**
     * Shows a progress dialog, fills a LoginInfo, registers the listener and then starts the
     * login. Both callbacks stop the dialog, so it does not stay up once an answer arrives.
     */
    private void toCClive(final LiveClassResult.InfoBean.LiveListsBean liveListsBean) {
        startProgressDialog("加入中...",false);
        String nickName = TGConfig.getNickName();
        LoginInfo info = new LoginInfo();
        info.setRoomId(liveListsBean.getNum());//直播间ID
        info.setUserId(liveListsBean.getServiceType());//用户ID
        info.setViewerName(nickName);//用户昵称
        // The viewer token comes from the bean's code field, the same value toZSLive passes as the
        // Code extra.
        info.setViewerToken(liveListsBean.getCode());
        // Extra viewer data is sent as a JSON object string whose only key is telephone, holding
        // the stored phone.
        Map<Object, Object> customInfoMap = new HashMap<>();
        customInfoMap.put("telephone", TGConfig.getUserPhone());
        JSONObject customInfoObj = new JSONObject(customInfoMap);
        String customInfoStr = customInfoObj.toString();
        info.setViewerCustomInfo(customInfoStr);
        // The listener must be registered with the params before startLogin() below, because the
        // login result comes back only through it.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                PublishInfo publishInfo) {
                // 当登录成功时回调，可通过参数获取直播间名称、欢迎语、公告等信息
                stopProgressDialog();
                // Only descriptive fields go into the bundle; no room id or token is passed on.
                Bundle bundle = new Bundle();
                bundle.putString("LiveName",liveListsBean.getLiveName());
                bundle.putString("LiveTime", liveListsBean.getLiveTime());
                bundle.putString("LiveId", "" + liveListsBean.getLiveId());
                bundle.putString("TeacherName", liveListsBean.getTeacherName());
                bundle.putString("EndTime", liveListsBean.getEndTime());
                readyGo(LiveCCDocActivity.class, bundle);
            }

            @Override
            public void onException(DWLiveException e) {
                // 当登录失败时回调，可通过该回调接口，捕获异常，分析登录失败的原因
                stopProgressDialog();
            }
        }, info);
        // This method returns right away; the progress dialog stays until one of the callbacks
        // above fires.
        DWLive.getInstance().startLogin();
    }

    private void showLoginDialog() {
        // The isShowing check keeps repeated taps from calling show() on a dialog that is already
        // visible.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    @Override
    protected void initListener() {
        title.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
            }
        });
    }

    @Override
    protected void initData() {
        // Initial load; later loads come from the placeholder's refresh action.
        refreshData();
    }

    @Override
    public void showLiveClass(LiveClassResult data) {
        // A null info leaves the previous list untouched, so the old groups are shown again. A
        // non-null empty list clears it and leads to the blank page.
        if (data.getInfo() != null) {
            teams.clear();
            teams.addAll(data.getInfo());
        }
        if (teams.size() > 0) {
            // Passes the same list instance the adapter was built with.
            recyclerAdapter.update(teams);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            // Reached when nothing has been loaded yet or the server returned an empty list.
            defaultPage.showBlankLayout("贫瘠之地，暂无数据");
        }
    }
}
