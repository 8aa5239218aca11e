/*
 * Shows one sub-question per page in the analysis view. It fills the stem text and at most the
 * first image, then lists the options with a letter badge styled by comparing that letter against
 * the split right answer and reply. It then fills the answer, time and rate fields and the
 * explanation list. BaseTiKuPagerAdapter calls showKaoShiView from instantiateItem each time a
 * page is attached, so all content is set afresh on the stored view. answerLetters and orDash turn
 * empty answers into an empty letter list or "--".
 */
package com.zalvetra.zyysqtk.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.jiexiadapter.BottomJiXiAdapter;
import com.zalvetra.zyysqtk.base.BaseTiKuPagerAdapter;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 试题解析中的子试题翻页（SubQuestionAdapter 的解析版）：每页题干和第一张图片，选项中标出正确答案
 * 和答错的选项，下面是我的答案、正确答案、用时、正确率和解析列表。
 */
public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> {

    public SubJixiAdapter(Context context, List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> questions, int layoutId) {
        super(context, questions, layoutId);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        TiKuJiXiBean.InfoBean.LstTExamSubjectsBean question = kaoShiQuestions.get(position);
        TextView tvContent = view.findViewById(R.id.tv_sub_question_content);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        // Turns each two-character sequence backslash-n into a real newline, so text like "a\\nb"
        // shows on two lines; getSbjContent must not be null here.
        tvContent.setText(question.getSbjContent().replace("\\n", "\n"));
        List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean> imgs = question.getFullImg();
        // Only the first image is loaded; later images in the list are not shown, and with no
        // images the image view keeps the visibility it already has.
        if (imgs != null && imgs.size() > 0) {
            addQuestionImages(imgs.get(0).getSrc(), ivImage);
        }

        // Letters are worked out once per page and captured by the anonymous option adapter below;
        // right "A,C" gives [A, C].
        final List<String> right = answerLetters(question.getRightAnswer());
        final List<String> reply = answerLetters(question.getReplyAnswer());
        RecyclerView rlvOptions = view.findViewById(R.id.rlv_sub_question_option);
        rlvOptions.setLayoutManager(new LinearLayoutManager(context));
        rlvOptions.setAdapter(new CommonAdapter<String>(context, R.layout.options_item, question.getLstSubjectOptions()) {
            @Override
            protected void convert(ViewHolder holder, String option, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                // The letter comes from the option's index in the list, so it only lines up with
                // the answer strings when the option order matches the letters used there.
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                // 正确答案标为对，选了但不在正确答案里的标为错
                if (right.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                } else if (reply.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                } else {
                    tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color4));
                }
                holder.setText(R.id.tv_choice_content, option);
            }
        });

        view.findViewById(R.id.question_jiexi1).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_my_answer1)).setText(orDash(question.getReplyAnswer(), ""));
        ((TextView) view.findViewById(R.id.tv_right_answer1)).setText(orDash(question.getRightAnswer(), ""));
        // A use time of exactly "0" counts as missing and shows "--" instead of "0秒"; "12" shows
        // "12秒".
        String useTime = "0".equals(question.getUseTime()) ? null : question.getUseTime();
        ((TextView) view.findViewById(R.id.tv_time_use1)).setText(orDash(useTime, "秒"));
        ((TextView) view.findViewById(R.id.tv_orrect_rate1)).setText(orDash(question.getCorrectRate(), "%"));
        RecyclerView rlvJiexi = view.findViewById(R.id.rlv_jiexi1);
        rlvJiexi.setLayoutManager(new LinearLayoutManager(context));
        // The explanation adapter gets both the explanation list and the plain explanation text of
        // the same question.
        rlvJiexi.setAdapter(new BottomJiXiAdapter(context, question.getLstExplain(), question.getExplain()));
    }

    /** "A,C" 拆成各个字母；空答案没有字母 */
    private static List<String> answerLetters(String answer) {
        // Arrays.asList with no arguments gives a fixed-size empty list, which is enough here
        // because only contains is called on the result.
        return TextUtils.isEmpty(answer) ? Arrays.<String>asList() : Arrays.asList(answer.split(","));
    }

    /** 空值显示 "--"，否则加上单位 */
    private static String orDash(String value, String unit) {
        // null and "" both give "--", so a unit is never shown on its own; "85" with "%" gives
        // "85%".
        return TextUtils.isEmpty(value) ? "--" : value + unit;
    }
}
