/*
 * Reuses KaoShiViewPagerAdapter's pages with question_layout for redoing wrong questions, calls
 * unRegisterEventBus right after the parent constructor, and adds only a tag field with its
 * setter.
 */
package com.zalvetra.zyysqtk.adapter.questionadapter;

import android.content.Context;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;

import java.util.List;

/**
 * 错题重做：与答题翻页相同的页面和作答，答案写入 QuestionsManager，由错题页上传。
 * 错题页既不接收翻页事件也不会注销适配器，所以这里不登记 EventBus：由用户自己滑动翻页。
 */
public class WrongExerciseAdapter extends KaoShiViewPagerAdapter {
    /** 试题来源："cuiti"（我的错题）或 "errorprone"（易错题） */
    private String tag;

    public WrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions) {
        super(context, questions, R.layout.question_layout);
        unRegisterEventBus();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
