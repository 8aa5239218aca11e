/*
 * Shows one indefinite-choice question in review mode. initView reads a serialized question bean
 * from the fragment arguments and renders the stem text and first image through the inherited
 * showStem. It then takes the first sub-question and fills in its text and image, its options with
 * the right ones highlighted, the time used, the correct rate, the right answer and an explanation
 * list. A vertical drag on a handle image resizes the scroll view that holds the stem. The bound
 * view fields must be set before initView runs, because it uses them straight away.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.jiexiadapter.BottomSubCuoTiJiXiAdapter;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 不定向题
 */
public class IndefiniteFragment extends BaseQuestionFragmnet {
    /**
     * Source of the first stem image, or null when the question has none; passed to showStem.
     */
    private String mImageSrcStem;
    /**
     * Source of the sub-question's first image, or null when it has none; passed to showStemSub.
     */
    private String mImageSrcSub;

    @BindView(R.id.tv_indefinite_stem_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_stem_image)
    ImageView iv_stem;
    /**
     * Drag handle whose vertical touches resize src_content; see setOnTouch.
     */
    @BindView(R.id.indefinite_move_image)
    ImageView move_image;
    @BindView(R.id.tv_indefinite_sub_content)
    TextView tv_sub;
    @BindView(R.id.iv_indefinite_sub_image)
    ImageView iv_sub;
    @BindView(R.id.tv_indefinite_sub_right_answer)
    TextView tv_sub_right_answer;
    @BindView(R.id.tv_indefinite_sub_use)
    TextView tv_indefinite_sub_use;
    @BindView(R.id.tv_indefinite_sub_rate)
    TextView tv_indefinite_sub_rate;
    /**
     * Holds the stem, and its height follows the drag handle.
     */
    @BindView(R.id.indefinite_src_content)
    ScrollView src_content;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.rlv_indefinite_sub_jiexi)
    RecyclerView rlv_sub_jiexi;
    @BindView(R.id.rlv_indefinite_sub_option)
    RecyclerView rlv_sub_option;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;

    /**
     * The arguments bundle must be attached before the view is built, with the question under the
     * key "question", because initView reads it without a null check.
     */
    public static IndefiniteFragment newInstance() {
        return new IndefiniteFragment();
    }


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Both the icon and the relabelled text view lead to gotoCorrect in onClick.
        iv_correct.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        tv_soucang.setText("纠错");
        // The bundle must hold this bean type under "question", otherwise the cast throws
        // ClassCastException.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) bundle.getSerializable("question");
        question.getIsCollect();
        String sbjTypeName = question.getSbjTypeName();
        tv_special_titile.setText(sbjTypeName);
        // Turns the two-character sequence backslash-n in the data into real line breaks, so
        // "A\\nB" shows as two lines.
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> fullImg = question.getFullImg();
        // Kept in inherited fields; sbjType is also passed to showStem below.
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();
        // Only the first image is used, and a null or empty list gives no image.
        if (fullImg != null && fullImg.size() > 0) {
            mImageSrcStem = fullImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_stem, sbjType, sbjContent, mImageSrcStem);
        setOnTouch(move_image, src_content);
        // Stops the option list from scrolling vertically itself, leaving vertical drags to its
        // parents.
        rlv_sub_option.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        if (question != null) {
            // Only the first sub-question is shown, and get(0) throws if the list is empty.
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean = question.getLstTExamSubjects().get(0);
            String subContent = lstTExamSubjectsBean.getSbjContent().replace("\\n", "\n");
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> subFullImg = lstTExamSubjectsBean.getFullImg();
            if (subFullImg != null && subFullImg.size() > 0) {
                mImageSrcSub = subFullImg.get(0).getSrc();
            } else {
                mImageSrcSub = null;
            }
            showStemSub(tv_sub, iv_sub, subContent, mImageSrcSub);
            CommonAdapter optionAdapter = getCommonAdapter(lstTExamSubjectsBean);
            rlv_sub_option.setAdapter(optionAdapter);
            String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
            int timeUse = lstTExamSubjectsBean.getTimeUse();
            String correctRate = lstTExamSubjectsBean.getCorrectRate();
            // A time of 0 counts as unknown and shows "--", while 45 shows "45秒".
            if (timeUse == 0) {
                tv_indefinite_sub_use.setText("--");

            } else {
                tv_indefinite_sub_use.setText(timeUse + "秒");
            }

            // A null or empty rate shows "--", while "80" shows "80%".
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                tv_indefinite_sub_rate.setText("--");

            } else {
                tv_indefinite_sub_rate.setText(correctRate + "%");
            }
            tv_sub_right_answer.setText(rightAnswer);
            // Same non-scrolling setup as the option list, here for the explanation list.
            rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            String explainPoint = lstTExamSubjectsBean.getExplainPoint();
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> lstExplain = lstTExamSubjectsBean.getLstExplain();
            // Built from the sub-question's own explanations and key point, not the parent
            // question's.
            BottomSubCuoTiJiXiAdapter cuoTiJiXiAdapter = new BottomSubCuoTiJiXiAdapter(mContext, lstExplain, explainPoint);
            rlv_sub_jiexi.setAdapter(cuoTiJiXiAdapter);
        }
    }

    @NonNull
    protected CommonAdapter getCommonAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {
        List lstSubjectOptions = lstTExamSubjectsBean.getLstSubjectOptions();
        String rightAnswer = lstTExamSubjectsBean.getRightAnswer();

        return new CommonAdapter(mContext, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tvChoice = holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);

                String choice = ChoiceUtils.getChoice(position);
                tvChoice.setText(choice);
                if (rightAnswer != null && rightAnswer.contains(choice)) {
                    tvChoice.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvChoice.setBackgroundResource(R.drawable.round_right_shape);

                }
                // Option text is read by position, so each list element must be a CharSequence or
                // the cast throws.
                tvChoiceContent.setText((CharSequence) lstSubjectOptions.get(position));
            }
        };
    }


    /**
     * Each MOVE event shifts the handle by the vertical delta since the last event and sets
     * srcContent's height to the handle's new bottom, clamped as described below. Horizontal
     * motion is ignored.
     */
    public void setOnTouch(ImageView moveImage, ScrollView srcContent) {
        moveImage.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY; // 记录移动的最后的位置

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下
                        lastX = (int) event.getRawX();
                        // Raw screen coordinates are used, so the reference point doesn't shift
                        // while the handle itself moves.
                        lastY = (int) event.getRawY();
                        DebugUtil.d("d", "按下");

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 移动中动态设置位置
                        int dy = (int) event.getRawY() - lastY;
                        DebugUtil.d("d", "移动");
                        int left = v.getLeft();
                        int right = v.getRight();
                        int bottom = v.getBottom();
                        int top = v.getTop();
                        // The scroll view's own layout params are changed and then set back, which
                        // triggers a new layout with the new height.
                        ViewGroup.LayoutParams layoutParams = srcContent.getLayoutParams();

                        // The new height is taken from the handle's bottom edge plus this step,
                        // and is capped at 3/5 of the screen height. For example, on a 2000 px
                        // screen the cap is 1200 px. It never goes below 0, since -1 and -2 would
                        // be read as match_parent and wrap_content.
                        layoutParams.height = bottom + dy;
                        if (layoutParams.height >= DensityUtil.getScreenHeight(mContext) * 3 / 5) {
                            layoutParams.height = DensityUtil.getScreenHeight(mContext) * 3 / 5;

                        } else if (layoutParams.height < 0) {
                            layoutParams.height = 0;
                        }
                        srcContent.setLayoutParams(layoutParams);
                        // Moves the handle by the same dy directly, without waiting for a layout
                        // pass.
                        v.layout(left, top + dy, right, bottom + dy);

                        // Resets the reference so the next MOVE gives a per-event delta: raw y 500
                        // then 520 gives dy 20.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        v.postInvalidate();
                        break;
                }
                // Returns true for every event, including UP, so the listener keeps getting the
                // rest of the gesture after DOWN.
                return true;
            }

        });

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.indefinite_layout;
    }

    /**
     * The back button closes the host activity. The correction icon and the relabelled text both
     * open the correction flow.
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
