/*
 * Lets the user pick one level-1 exam directory and one or more of its level-2 entries, then saves
 * that choice. initData starts loading the directory tree. showDirectory fills the left list with
 * the level-1 entries and the right list with the sub-entries of the remembered or first level-1
 * entry. Tapping a level-1 row swaps the right list, tapping a level-2 row toggles it, and the
 * title's right action calls complete, which writes the choice into TGConfig. Leaving with back is
 * refused until TGConfig holds a complete choice.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.ChooseExamPresenter;
import com.zalvetra.zyysqtk.mvp.view.ChooseExamView;
import com.zalvetra.zyysqtk.utils.EventBusUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseExamActivity extends BaseMVPActivity<ChooseExamView, ChooseExamPresenter> implements ChooseExamView {
    @BindView(R.id.title)
    TGTitle tgTitle;
    @BindView(R.id.rv_level1)
    RecyclerView rvLevel1;
    @BindView(R.id.rv_level2)
    RecyclerView rvLevel2;

    /**
     * These list instances are the ones the adapters display, so they are changed in place with
     * clear and addAll; assigning new lists would leave the adapters showing the old ones.
     */
    private List<DirectoryListBean.InfoBean> mList1;
    private List<DirectoryListBean.InfoBean> mList2;
    private CommonAdapter commonAdapter1;
    private CommonAdapter commonAdapter2;
    // ID of the level-1 directory currently shown
    private int mDirectoryID2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_exam;
    }

    @Override
    protected void preInit() {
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
    protected ChooseExamPresenter initPresenter() {
        return new ChooseExamPresenter();
    }

    @Override
    protected void initView() {
        // Starts from the saved level-1 ID; initlevel2 compares it with the saved value again to
        // tell whether the entry being shown is the saved one.
        mDirectoryID2 = TGConfig.getDirectoryID2();
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        rvLevel1.setLayoutManager(new LinearLayoutManager(mContext));
        rvLevel2.setLayoutManager(new LinearLayoutManager(mContext));
        initRvAdapter1();
        initRvAdapter2();
    }

    // Marks the saved selection, or the first two entries when none applies
    private List<DirectoryListBean.InfoBean> initlevel2(List<DirectoryListBean.InfoBean> list2) {
        List<DirectoryListBean.InfoBean> list3 = TGConfig.getDirectoryList3();
        // The saved level-2 selection is applied only while the level-1 entry shown is the saved
        // one; each saved entry then marks the first level-2 entry with the same ID.
        if ((mDirectoryID2 == TGConfig.getDirectoryID2()) && list3 != null && list3.size() > 0) {
            for (DirectoryListBean.InfoBean bean3 : list3) {
                for (DirectoryListBean.InfoBean bean2 : list2) {
                    if (bean3.getDirectoryID() == bean2.getDirectoryID()) {
                        bean2.setSelecd(true);
                        break;
                    }
                }
            }
        } else {
            // For example, with five entries all are cleared and entries 0 and 1 are marked; with
            // a single entry, only that one is marked.
            for (int i = 0; i < list2.size(); i++) {
                list2.get(i).setSelecd(false);
                if (i < 2) {
                    list2.get(i).setSelecd(true);
                }

            }
        }

        return list2;

    }

    private void initRvAdapter1() {
        commonAdapter1 = new CommonAdapter<DirectoryListBean.InfoBean>(mContext, R.layout.item_belong_level1, mList1) {
            @Override
            protected void convert(ViewHolder holder, DirectoryListBean.InfoBean infoBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(infoBean.getDirectoryName());
                // convert reruns on notifyDataSetChanged, so the highlight colours always follow
                // the current mDirectoryID2 while all other rows get the plain colours.
                if (infoBean.getDirectoryID() == mDirectoryID2) {
                    tvTitle.setTextColor(getResources().getColor(R.color.tg_color1));
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.tg_color7));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.tg_color3));
                    holder.getConvertView().setBackgroundColor(Color.parseColor("#f9f9f9"));

                }
            }
        };
        commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DirectoryListBean.InfoBean infoBean = mList1.get(position);
                // Tapping the row already shown does nothing, so the user's level-2 picks are
                // kept.
                if(mDirectoryID2!=infoBean.getDirectoryID()){
                    mDirectoryID2=infoBean.getDirectoryID();
                    commonAdapter1.notifyDataSetChanged();
                    mList2.clear();
                    // The new ID differs from the saved one unless the user has come back to it,
                    // so initlevel2 either restores the saved picks or marks the first two
                    // entries.
                    mList2.addAll(initlevel2(infoBean.getSub()));
                    commonAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvLevel1.setAdapter(commonAdapter1);
    }

    private void initRvAdapter2() {
        commonAdapter2 = new CommonAdapter<DirectoryListBean.InfoBean>(mContext, R.layout.item_belong_level2, mList2) {
            @Override
            protected void convert(ViewHolder holder, DirectoryListBean.InfoBean infoBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(infoBean.getDirectoryName());
                holder.setVisible(R.id.iv_choosed, infoBean.isSelecd());
            }
        };
        commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DirectoryListBean.InfoBean bean = mList2.get(position);
                // Each tap flips one entry, and any number of level-2 entries may be selected at
                // once.
                bean.changeSelect();
                commonAdapter2.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvLevel2.setAdapter(commonAdapter2);
    }

    @Override
    protected void initListener() {
        tgTitle.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
                complete();
            }
        });
    }

    private void complete() {
        // At least one selected entry is required, which also makes sure list3.get(0) below
        // exists.
        if (getLevel2Sum() > 0) {
            TGConfig.setDirectoryID2(mDirectoryID2);
            List<DirectoryListBean.InfoBean> list3 = new ArrayList<>();
            for (DirectoryListBean.InfoBean bean : mList2) {
                if (bean.isSelecd()) {
                    list3.add(bean);
                }
            }
            TGConfig.setDirectoryList3(list3);
            // The first selected entry in list order becomes the single ID and name saved as
            // DirectoryID3 and DirectoryName3.
            TGConfig.setDirectoryID3(list3.get(0).getDirectoryID());
            TGConfig.setDirectoryName3(list3.get(0).getDirectoryName());
            TGConfig.setHasChooseExam(true);
            TGCustomToast.showInCenter("提交成功");
            // If AppManager knows no MainActivity, this screen opens one; otherwise it returns
            // RESULT_OK and posts the login-success event. The config just written lets the back
            // guard pass unless a saved ID is 0.
            if (AppManager.getInstance().getActivity(MainActivity.class) == null) {
                stratMain();
            } else {
                setResult(RESULT_OK);
                EventBusUtil.sendEvent("EVENT_TAG_LOGIN_SUCCESS");
                onBackPressed();
            }


        } else {
            TGCustomToast.showInCenter("请选择参加的考试");

        }
    }

    private void stratMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the stack and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppManager.getInstance().finishActivity(this);
    }

    private int getLevel2Sum() {
        int sum = 0;
        for (DirectoryListBean.InfoBean bean : mList2) {
            if (bean.isSelecd())
                sum++;
        }
        return sum;
    }

    @Override
    protected void initData() {
        p.getDirectory();
    }

    @Override
    public void onBackPressed() {
        // All four config values must be set, and an ID of 0 counts as no choice. Both the title's
        // back action and the system back key therefore stay here until complete has saved a
        // choice.
        if (!TGConfig.HasChooseExam() || TGConfig.getDirectoryList3() == null || TGConfig.getDirectoryID2() == 0 || TGConfig.getDirectoryID3() == 0) {
            TGCustomToast.showInCenter("您还未选择参加的考试");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showDirectory(DirectoryListBean result) {
        // Only the "001" message code counts as success; any other code leaves both lists empty
        // and shows a toast.
        if ("001".equals(result.getMsgCode())) {
            List<DirectoryListBean.InfoBean> info = result.getInfo();
            mList1.addAll(info);
             boolean noneMatched=true;
            // Every level-1 entry with the saved ID has its sub-entries added, not only the first
            // one.
            for (DirectoryListBean.InfoBean bean1:info){
                if(bean1.getDirectoryID()==mDirectoryID2) {
                    mList2.addAll(initlevel2(bean1.getSub()));
                    noneMatched=false;
                }


            }
            // No matching level-1 entry: fall back to the first one
            if(noneMatched) {
                // The fallback also moves mDirectoryID2 so the left list highlights that first
                // entry.
                mDirectoryID2 = info.get(0).getDirectoryID();
                mList2.addAll(initlevel2(info.get(0).getSub()));
            }
                    commonAdapter1.notifyDataSetChanged();
                    commonAdapter2.notifyDataSetChanged();

        }else{
            TGCustomToast.showInCenter("请检查网络");

        }
    }
}
