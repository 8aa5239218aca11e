/*
 * Base for fragments that show a single question. onCreateView inflates the subclass layout, binds
 * its views, stores the host activity as both mActivity and mContext, and then calls initView.
 * gotoCorrect sends sbjId and sbjType, so it gives meaningful ids only after a subclass has set
 * them. showStem and showStemSub put text and an optional image, loaded with Glide, into the views
 * they are given.
 */
package com.zalvetra.zyysqtk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.CorrectActivity;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 试题查看页（单选、多选、不定向、案例分析）的基类：填充布局、绑定 View，然后调用 initView。
 * 子类在 initView 中从参数 "question" 取出试题，并设置 question、sbjType、sbjId。
 */
public abstract class BaseQuestionFragmnet extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question;
    protected int sbjType;
    protected int sbjId;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The host activity becomes the context used for Glide loads and Intents in the helpers
        // below.
        mActivity = getActivity();
        mContext = mActivity;
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    /**
     * 题干：文字，以及第一张图片（没有图片时隐藏图片）。sbjType 不改变题干的显示。
     */
    protected void showStem(AutoSplitTextView tv, ImageView iv, int sbjType, String content, String imageSrc) {
        showStemSub(tv, iv, content, imageSrc);
    }

    /**
     * 子试题的题干，显示方式同 showStem
     */
    protected void showStemSub(TextView tv, ImageView iv, String content, String imageSrc) {
        tv.setText(content);
        // Only null hides the image; any other string, even an empty one, makes the view visible
        // and starts a load.
        if (imageSrc != null) {
            iv.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_problem_content_default)
                    .error(R.drawable.icon_problem_content_default);
            // The same default drawable serves as the placeholder while loading and as the image
            // when loading fails.
            Glide.with(mContext).load(imageSrc).apply(options).into(iv);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * 纠错：打开纠错页，带上当前试题的 sbjId 和 sbjType
     */
    protected void gotoCorrect() {
        Intent intent = new Intent(mContext, CorrectActivity.class);
        // Both ids are sent as strings under "SubjectID" and "SubjectType"; fields never set are
        // sent as "0".
        intent.putExtra("SubjectID", String.valueOf(sbjId));
        intent.putExtra("SubjectType", String.valueOf(sbjType));
        startActivity(intent);
    }
}
