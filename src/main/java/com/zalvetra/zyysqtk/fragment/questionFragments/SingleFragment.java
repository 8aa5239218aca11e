/*
 * Shows one single-choice question together with its answer and explanation. initView reads a
 * serialized question from the fragment arguments, then fills the stem text and first image and
 * lists the options with the correct ones highlighted. It also shows the right answer, the time
 * used, the correct rate and an explanation list. Question state such as question, sbjType and
 * sbjId lives in inherited fields, which initView sets before calling showStem. The annotated
 * fields are filled by SingleFragment_ViewBinding, and clicks reach onClick.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.jiexiadapter.BottomCuoTiJiXiAdapter;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SingleFragment extends BaseQuestionFragmnet {

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;
    @BindView(R.id.rlv_single)
    RecyclerView rlv_single;
    @BindView(R.id.tv_single_right_answer)
    TextView tv_single_right_answer;
    @BindView(R.id.tv_single_use)
    TextView tv_single_use;
    @BindView(R.id.tv_single_rate)
    TextView tv_single_rate;
    @BindView(R.id.rlv_single_jiexi)
    RecyclerView rlv_single_jiexi;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    /**
     * Source of the first stem image, or null when the question has none.
     */
    private String mImageSrcStem;

    public SingleFragment() {
    }

    /**
     * Returns a fragment with no arguments. The caller must attach a Bundle holding the question
     * as a Serializable under the key "question", because initView reads it without a null check.
     */
    public static SingleFragment newInstance() {
        return new SingleFragment();
    }


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        iv_correct.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        tv_soucang.setText("纠错");
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) bundle.getSerializable("question");
        question.getIsCollect();
        String sbjTypeName = question.getSbjTypeName();
        tv_special_titile.setText(sbjTypeName);
        // Turns each literal backslash-n pair in the stored text into a real line break, so text
        // stored as A\nB (a backslash followed by n) shows A and B on separate lines.
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> fullImg = question.getFullImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();
        // Only the first image is used; an empty or missing list leaves the stem image source
        // null.
        if (fullImg != null && fullImg.size() > 0) {
            mImageSrcStem = fullImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_single_stem_image, sbjType, sbjContent, mImageSrcStem);
        // Turns off the option list's own vertical scrolling, so the list does not scroll by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_single.setLayoutManager(layoutManager);
        if (question != null) {
            CommonAdapter<String> adapter = getCommonAdapter(question);
            rlv_single.setAdapter(adapter);
        }

        String rightAnswer = question.getRightAnswer();
        tv_single_right_answer.setText(rightAnswer);
        int timeUse = question.getTimeUse();
        // A time of 0 shows as "--"; any other value, such as 12, shows as 12秒.
        if (timeUse == 0) {
            tv_single_use.setText("--");
        } else {
            tv_single_use.setText(timeUse + "秒");
        }
        String correctRate = question.getCorrectRate();
        // A null or empty rate shows as "--"; a rate of "85" shows as 85%.
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_single_rate.setText("--");
        } else {
            tv_single_rate.setText(correctRate + "%");
        }
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();
        String explainPoint = question.getExplainPoint();
        LinearLayoutManager layoutManagerjiexi = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_single_jiexi.setLayoutManager(layoutManagerjiexi);
        // The explanation adapter receives both the explanation list and the explanation point.
        BottomCuoTiJiXiAdapter bottomCuoTiJiXiAdapter = new BottomCuoTiJiXiAdapter(mContext, lstExplain, explainPoint);
        rlv_single_jiexi.setAdapter(bottomCuoTiJiXiAdapter);

    }

    @NonNull
    protected CommonAdapter<String> getCommonAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        return new CommonAdapter<String>(mContext, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                // With no right answer, every row keeps the default option style.
                if (question.getRightAnswer() != null) {
                    if (question.getRightAnswer().contains(choice)) {
                        tv_choice.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    }
                }
                // Option text comes from the same list given to the adapter, indexed by row
                // position.
                tv_choice_content.setText(lstSubjectOptions.get(position));
            }
        };
    }


    /**
     * Layout resource reported to the base class; it must contain every id that
     * SingleFragment_ViewBinding looks up, or binding throws.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.single_layout;
    }

    @OnClick({R.id.iv_correct, R.id.tv_soucang, R.id.btn_datika_back})
    public void onClick(View view) {
        // iv_correct and tv_soucang both lead to the inherited gotoCorrect, so either one opens
        // correction. btn_datika_back finishes the whole hosting activity rather than only this
        // fragment.
        switch (view.getId()) {
            case R.id.iv_correct:
            case R.id.tv_soucang:
                gotoCorrect();
                break;
            case R.id.btn_datika_back:
                mActivity.finish();
                break;
        }
    }


}
