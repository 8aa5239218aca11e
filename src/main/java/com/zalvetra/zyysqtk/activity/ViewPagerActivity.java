/*
 * Shows one of three two-page lists, chosen by the TiKU_TYPE extra. The title and the fragment
 * class follow that type, while each of the two fragments gets its own page index in its
 * arguments. A radio group of two tabs and the ViewPager are kept in step both ways, so tapping a
 * tab or swiping selects the same page. initListener uses the rgTabs and vpContent views that
 * initView looks up.
 */
package com.zalvetra.zyysqtk.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.fragment.ErrorListFragment;
import com.zalvetra.zyysqtk.fragment.StudyRecordFragment;
import com.zalvetra.zyysqtk.customView.TGTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题（TiKU_TYPE 1）、我的收藏（2）、答题记录（3）：两页，参数 TiKU_TYPE 为页序号，
 * 0 试卷练习、1 智能刷题。FragmentPagerAdapter 通过 setUserVisibleHint 告诉每页何时可见
 * （第一页在创建视图时），各页在可见时才加载。
 */
public class ViewPagerActivity extends BaseMVPActivity<IView, BasePresenter<IView>> {
    /**
     * Page type read in preInit. Any value other than 1 or 2, including the default 3 when the
     * extra is missing, gives the records title and StudyRecordFragment pages.
     */
    private int mType;
    private ViewPager vpContent;
    private RadioGroup rgTabs;
    /**
     * The two page fragments, at index 0 and 1. They are built once in initView and handed out by
     * the adapter by position.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void preInit() {
        mType = getIntent().getIntExtra("TiKU_TYPE", 3);
    }

    @Override
    protected boolean isHasFragment() {
        return true;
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
        TGTitle title = findViewById(R.id.title);
        vpContent = findViewById(R.id.vp_content);
        rgTabs = findViewById(R.id.rg_tabs);
        switch (mType) {
            case 1:
                title.setTitle(R.string.screens_title_mistakes);
                break;
            case 2:
                title.setTitle(R.string.screens_title_favourites);
                break;
            default:
                title.setTitle(R.string.screens_title_records);
                break;
        }
        // Both pages use the same fragment class. They differ only in the TiKU_TYPE argument,
        // which is the page index i, not the activity's type.
        for (int i = 0; i < 2; i++) {
            Fragment fragment;
            if (mType == 1) {
                fragment = new ErrorListFragment("cuoti");
            } else if (mType == 2) {
                fragment = new ErrorListFragment("shoucang");
            } else {
                fragment = new StudyRecordFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("TiKU_TYPE", i);
            // 错题、收藏页重建时从参数取回页型
            bundle.putString("tag", mType == 2 ? "shoucang" : "cuoti");
            fragment.setArguments(bundle);
            mList.add(fragment);
        }
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
    }

    @Override
    protected void initListener() {
        ((TGTitle) findViewById(R.id.title)).setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
            }
        });
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_tab_1 maps to page 1; any other checked id goes to page 0.
                vpContent.setCurrentItem(checkedId == R.id.rb_tab_1 ? 1 : 0);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when swiping. RadioGroup.check returns early when the id
                // is already checked, so a tab tap that moved the pager does not fire
                // onCheckedChanged again.
                rgTabs.check(position == 1 ? R.id.rb_tab_1 : R.id.rb_tab_0);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
