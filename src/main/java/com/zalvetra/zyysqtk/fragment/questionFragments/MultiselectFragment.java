/*
 * Shows one multiple-choice question in review mode, reading a serialized question bean from the
 * arguments. initView shows the stem through the inherited showStem and lists the options with
 * every right one highlighted. It also fills in the right answer, time used, correct rate and
 * explanations straight from the question itself. Back clicks close the activity, and the
 * correction icon and text call gotoCorrect. The bound fields must be set before initView runs.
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

/**
 * 多选
 */
public class MultiselectFragment extends BaseQuestionFragmnet {

    /**
     * Source of the first stem image, or null when the question has none.
     */
    private String mImageSrcStem;
    @BindView(R.id.tv_multiselect_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.rlv_multiselect_jiexi)
    RecyclerView rlv_multiselect_jiexi;
    @BindView(R.id.rlv_multiselect)
    RecyclerView rlv_multiselect;
    @BindView(R.id.iv_multiselect_stem_image)
    ImageView iv_multiselect_stem_image;
    @BindView(R.id.tv_multiselect_right_answer)
    TextView tv_multiselect_right_answer;
    @BindView(R.id.tv_multiselect_use)
    TextView tv_multiselect_use;
    @BindView(R.id.tv_multiselect_rate)
    TextView tv_multiselect_rate;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    /**
     * The caller must attach an arguments bundle holding the question under "question", because
     * initView dereferences it without a check.
     */
    public static MultiselectFragment newInstance() {
        return new MultiselectFragment();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        iv_correct.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        tv_soucang.setText("纠错");
        // Throws ClassCastException if the stored object is not this bean type.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) bundle.getSerializable("question");
        question.getIsCollect();
        String sbjTypeName = question.getSbjTypeName();
        tv_special_titile.setText(sbjTypeName);
        // Literal backslash-n sequences become real line breaks, so "A\\nB" shows two lines.
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> fullImg = question.getFullImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();
        // Only the first image is shown, and a null or empty list means no image.
        if (fullImg != null && fullImg.size() > 0) {
            mImageSrcStem = fullImg.get(0).getSrc();
        } else mImageSrcStem = null;
        showStem(tv_stem, iv_multiselect_stem_image, sbjType, sbjContent, mImageSrcStem);

        // Vertical scrolling is turned off for the option list, leaving vertical drags to its
        // parents.
        rlv_multiselect.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(question);
            rlv_multiselect.setAdapter(commonAdapter);
        }
        // The answer, time and rate come from the question itself, since this layout has no
        // sub-question.
        String rightAnswer = question.getRightAnswer();
        tv_multiselect_right_answer.setText(rightAnswer);
        int timeUse = question.getTimeUse();
        // Zero means no recorded time and shows "--", while 30 shows "30秒".
        if (timeUse == 0) {
            tv_multiselect_use.setText("--");
        } else {
            tv_multiselect_use.setText(timeUse + "秒");
        }
        String correctRate = question.getCorrectRate();
        // A null or empty rate shows "--", while "75" shows "75%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_multiselect_rate.setText("--");
        } else {
            tv_multiselect_rate.setText(correctRate + "%");
        }
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();
        String explainPoint = question.getExplainPoint();
        // The explanation list gets the same non-scrolling layout manager as the options.
        rlv_multiselect_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Uses the plain explanation adapter with the question's own explanations and key point.
        BottomCuoTiJiXiAdapter cuoTiJiXiAdapter = new BottomCuoTiJiXiAdapter(mContext, lstExplain, explainPoint);
        rlv_multiselect_jiexi.setAdapter(cuoTiJiXiAdapter);
    }

    @NonNull
    protected CommonAdapter getCommonAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        List lstSubjectOptions = question.getLstSubjectOptions();

        return new CommonAdapter(mContext, R.layout.multiselect_options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tvChoice = holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);

                String choice = ChoiceUtils.getChoice(position);
                tvChoice.setText(choice);
                if (question.getRightAnswer() != null && question.getRightAnswer().contains(choice)) {
                    tvChoice.setTextColor(mContext.getResources().getColor(R.color.white));
                    // Uses the multiple-choice background shape, not the one from the
                    // single-answer option layout.
                    tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);

                }
                // Each option element must be a CharSequence for this cast to succeed.
                tvChoiceContent.setText((CharSequence) lstSubjectOptions.get(position));
            }
        };
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.multiselect_layout;
    }

    /**
     * btn_datika_back is listed for clicks even though this class binds no field for it.
     */
    @OnClick({R.id.btn_datika_back, R.id.tv_soucang, R.id.iv_correct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                mActivity.finish();
                break;
            case R.id.tv_soucang:
            case R.id.iv_correct:
                gotoCorrect();
                break;
        }
    }
}
