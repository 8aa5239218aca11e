/*
 * Builds the portrait layout of a live room: a four-page ViewPager under the video area, kept in
 * step with a row of four radio tags. The intro page is text made from the extras, and the
 * question and chat pages are empty text views. The document page is the layout's own document
 * frame, moved into the pager. mPages and mTags are filled in the same order, so index i of one
 * always matches index i of the other, and both listeners rely on that.
 */
package com.zalvetra.zyysqtk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.livemodule.live.chat.barrage.BarrageLayout;
import com.bokecc.livemodule.live.doc.LiveDocComponent;
import com.bokecc.livemodule.live.room.LiveRoomLayout;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.base.IView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * CC 直播间（LiveClassListActivity 在 DWLive 登录成功后打开）：上方视频区（视频容器、弹幕、直播间控制层），
 * 下方简介/问答/聊天/文档四页。Bundle 里的 LiveName、TeacherName、LiveTime 显示在简介页，
 * EndTime（毫秒）已过时文档页显示"直播已结束"。
 */
public class LiveCCDocActivity extends BaseMVPActivity<IView, BasePresenter<IView>> {
    @BindView(R.id.rl_pc_live_top_layout)
    RelativeLayout mLiveTopLayout;
    @BindView(R.id.ll_pc_live_msg_layout)
    LinearLayout mLiveMsgLayout;
    @BindView(R.id.rl_video_container)
    RelativeLayout mLiveVideoContainer;
    @BindView(R.id.live_barrage)
    BarrageLayout mLiveBarrage;
    @BindView(R.id.live_doc_view)
    LiveDocComponent mLiveDocView;
    @BindView(R.id.live_doc_state)
    LinearLayout mLiveDocState;
    @BindView(R.id.tv_live_state)
    TextView mTvLiveState;
    @BindView(R.id.live_room_layout)
    LiveRoomLayout mLiveRoomLayout;
    @BindView(R.id.live_portrait_container_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rg_infos_tag)
    RadioGroup mRadioGroup;
    @BindView(R.id.live_portrait_info_intro)
    RadioButton mIntroTag;
    @BindView(R.id.live_portrait_info_qa)
    RadioButton mQaTag;
    @BindView(R.id.live_portrait_info_chat)
    RadioButton mChatTag;
    @BindView(R.id.live_portrait_info_document)
    RadioButton mDocTag;

    private String liveName;
    private String liveTime;
    private String teacherName;
    /**
     * Expected to be a millisecond timestamp in string form; only isEnded reads it.
     */
    private String endTime;
    /**
     * Pager pages by position: intro, questions, chat, document.
     */
    private final List<View> mPages = new ArrayList<>();
    /**
     * Tags in the same order as mPages, used to map between a checked id and a page index.
     */
    private final List<RadioButton> mTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_cc_doc;
    }

    @Override
    protected void preInit() {
        liveName = getIntent().getStringExtra("LiveName");
        liveTime = getIntent().getStringExtra("LiveTime");
        teacherName = getIntent().getStringExtra("TeacherName");
        endTime = getIntent().getStringExtra("EndTime");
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
    protected BasePresenter<IView> initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TextView intro = newPageText(liveName + "\n主讲：" + teacherName + "\n时间：" + liveTime);
        mPages.add(intro);
        mPages.add(newPageText(""));
        mPages.add(newPageText(""));
        // 文档页：把布局里的文档框移进 ViewPager
        View docPage = (View) mLiveDocView.getParent();
        ((ViewGroup) docPage.getParent()).removeView(docPage);
        docPage.setVisibility(View.VISIBLE);
        mPages.add(docPage);
        mTags.add(mIntroTag);
        mTags.add(mQaTag);
        mTags.add(mChatTag);
        mTags.add(mDocTag);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are kept objects rather than inflated per position, so the same view is
                // re-added whenever the pager asks for it.
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // With the limit equal to the page count, every page stays attached. destroyItem and
        // instantiateItem therefore do not cycle the same views out and back in.
        mViewPager.setOffscreenPageLimit(mPages.size());

        // The ended banner appears only for a parsable end time that is already in the past;
        // otherwise it is hidden.
        if (isEnded()) {
            mTvLiveState.setText(R.string.screens_live_ended);
            mLiveDocState.setVisibility(View.VISIBLE);
        } else {
            mLiveDocState.setVisibility(View.GONE);
        }
    }

    private TextView newPageText(String text) {
        TextView textView = new TextView(mContext);
        // The 15dp padding is converted to pixels and truncated: density 1.5 gives 22.5, which is
        // stored as 22.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        return textView;
    }

    /**
     * EndTime 是毫秒数的字符串（同 LiveActivity）
     */
    private boolean isEnded() {
        // A missing, empty or non-digit EndTime counts as not ended. For example, "1000" counts as
        // ended because the current time is far past 1000 ms.
        return !TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)
                && System.currentTimeMillis() > Long.parseLong(endTime);
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the page whose tag carries the checked id. A cleared group (-1) matches
                // nothing, and the page stays where it is.
                for (int i = 0; i < mTags.size(); i++) {
                    if (mTags.get(i).getId() == checkedId) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tag of the page swiped to fires the group listener, which then asks
                // for the page already shown.
                mTags.get(position).setChecked(true);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
