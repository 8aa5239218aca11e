/*
 * Shows a single question chosen in the search list. initView reads the serialized question from
 * the intent under the key question. Unless a fragment is already in the container, it adds one
 * fragment picked by the question's type code and hands it the same question in its arguments.
 * Codes 1 and 2, and the pairs 5/10 and 51/16, each map to one fragment; any other code falls back
 * to the single-choice fragment. The screen has no presenter and sets up no listeners.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.fragment.questionFragments.CaseAnalysisFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.IndefiniteFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.MultiselectFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.SingleFragment;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;

public class SearchDetailActivity extends BaseMVPActivity {

    private Context mContext;

    @BindView(R.id.fl_search_detail)
    FrameLayout fl_search_detail;
    /**
     * Tag for the added fragment: the code that names its group. For example, both 5 and 10 use
     * "10".
     */
    private String mTag;


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tg_color7));
        StatusBarCompat.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // This extra is set by SearchActivity's item click.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) getIntent().getSerializableExtra("question");
        FragmentManager fm;
        fm = getSupportFragmentManager();
        // Made anew after a configuration change, the screen already has its restored fragment
        if (fm.findFragmentById(R.id.fl_search_detail) != null) {
            return;
        }
        FragmentTransaction transaction;
        transaction = fm.beginTransaction();
        // The switch picks the fragment class and tag. Each branch does the same steps with a
        // different fragment: create it, put the question in a Bundle, set it as arguments, then
        // add and commit.
        switch (question.getSbjType()) {
            case 1:
                //单选
                mTag = String.valueOf(1);
                SingleFragment singleFragment = SingleFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("question", question);
                singleFragment.setArguments(bundle);
                transaction.add(R.id.fl_search_detail, singleFragment, mTag).commit();
                break;

            case 2:
                //多选
                mTag = String.valueOf(2);
                MultiselectFragment multiselectFragment = MultiselectFragment.newInstance();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("question", question);
                multiselectFragment.setArguments(bundle2);
                transaction.add(R.id.fl_search_detail, multiselectFragment, mTag).commit();
                break;
            // Codes 5 and 10 share one fragment and the tag "10".
            case 5:
            case 10:
                //案例分析
                mTag = String.valueOf(10);
                CaseAnalysisFragment caseAnalysisFragment = CaseAnalysisFragment.newInstance();
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("question", question);
                caseAnalysisFragment.setArguments(bundle5);
                transaction.add(R.id.fl_search_detail, caseAnalysisFragment, mTag).commit();
                break;
            // Codes 51 and 16 share one fragment and the tag "16".
            case 51:
            case 16:
                //不定项
                mTag = String.valueOf(16);
                IndefiniteFragment indefiniteFragment = IndefiniteFragment.newInstance();
                Bundle bundle7 = new Bundle();
                bundle7.putSerializable("question", question);
                indefiniteFragment.setArguments(bundle7);
                transaction.add(R.id.fl_search_detail, indefiniteFragment, mTag).commit();
                break;
            // Any other code gets the single-choice fragment and the tag "1", the same as case 1.
            default:
                //单选
                mTag = String.valueOf(1);
                SingleFragment singleFragment1 = SingleFragment.newInstance();
                Bundle bundle8 = new Bundle();
                bundle8.putSerializable("question", question);
                singleFragment1.setArguments(bundle8);
                transaction.add(R.id.fl_search_detail, singleFragment1, mTag).commit();
                break;
        }
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
}
