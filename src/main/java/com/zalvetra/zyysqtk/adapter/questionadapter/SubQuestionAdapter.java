/*
 * Binds one exam sub-question page: showKaoShiView fills in the content text, the first image and
 * an option list, then picks the multi-choice path (sbjType 2) or the single-choice path. Both
 * paths build the option rows through getCommonAdapter and add a click listener. That listener
 * toggles a row, rewrites the stored reply in QuestionsManager, marks it correct (1) or wrong (2)
 * by exact string match with the right answer, and adds the elapsed time. Whether a row is
 * selected is read back from the text color of its tv_choice view, so tg_color7 doubles as
 * selection state.
 */
package com.zalvetra.zyysqtk.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseTiKuPagerAdapter;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.event.ChangeSubPagerEvent;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zalvetra.zyysqtk.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * One event object is created here and reused: each single-choice selection sets its position
     * and size and posts this same instance.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);

    public SubQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjectsBeanXES, int layoutId) {
        super(context, lstTExamSubjectsBeanXES, layoutId);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        // A fresh Holder is filled on every call, so these view lookups are not cached between
        // calls.
        Holder holder = new Holder();
        holder.rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);
        holder.tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        holder.ivSubImage = view.findViewById(R.id.iv_image);


        // kaoShiQuestions comes from the base class, and position must be a valid index into it.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question = kaoShiQuestions.get(position);
        question.getLstSubjectOptions();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> imgBeanXES = question.getFullImg();
        // Only the first image's src is shown; a null or empty image list leaves ivSubImage
        // untouched.
        if (imgBeanXES != null && imgBeanXES.size() > 0) {
            addQuestionImages(imgBeanXES.get(0).getSrc(), holder.ivSubImage);
        }
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (question != null) {
            // The content holds literal backslash-n pairs, which are turned into real line breaks
            // here; getSbjContent must not return null, or replace throws.
            holder.tv_sub_question_content.setText(question.getSbjContent().replace("\\n", "\n"));
            // Type 2 gets multi-choice behaviour; every other value falls through to the
            // single-choice path.
            if (question.getSbjType() == 2) {
                showMultiselectView(holder.rlv_sub_question_option, question);
            } else {
                showSingleView(holder.rlv_sub_question_option, question);
            }
        }
    }

    /**
     * Multi-choice rows: the listener keeps a position-to-letter map of the picks, rebuilds the
     * reply from it on each click and stores it through upData.
     */
    private void showMultiselectView(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {
            // option position -> chosen letter, seeded from the stored answer
            final SparseArray sparse = new SparseArray();
            // The stored reply is read once, when the list is set up, and captured by the
            // listener; it must not be null, since split is called on it.
            final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            String[] anwser = replyAnswer.split(",");
            for (int i = 0; i < anwser.length; i++) {
                // Example: a stored reply of two letters joined by a comma gives two entries, each
                // keyed by that letter's option position from ChoiceUtils.
                sparse.put(ChoiceUtils.getChoicePosition(anwser[i]), anwser[i]);
            }
            getCommonAdapter(mRecyclerView, question)
                    .setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            question.getSbjId();
                            UserAnswer.LstTExamSubjectsBean userAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                            // A letter from the reply captured at setup is put back on each click,
                            // before the toggle below overwrites this position's entry.
                            if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                                sparse.put(position, ChoiceUtils.getChoice(position));
                            }
                            TextView tvChoice = view.findViewById(R.id.tv_choice);
                            // A row counts as selected when its letter shows tg_color7. Clicking
                            // it then sets its entry to an empty string rather than removing the
                            // key.
                            if (tvChoice.getCurrentTextColor() == context.getResources().getColor(R.color.tg_color7)) {
                                tvChoice.setTextColor(context.getResources().getColor(R.color.tg_color4));
                                tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                                sparse.put(position, "");
                            } else {
                                tvChoice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                                tvChoice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                                sparse.put(position, ChoiceUtils.getChoice(position));
                            }
                            StringBuffer everyAnswer = new StringBuffer();
                            // SparseArray iterates in ascending key order, so letters are joined
                            // by option position, not by click order, and empty entries are
                            // skipped. Example: picking row 2 and then row 0 gives getChoice(0) +
                            // "," + getChoice(2).
                            for (int i = 0; i < sparse.size(); i++) {
                                if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                                    everyAnswer.append(sparse.valueAt(i)).append(",");
                                }
                            }
                            String replayanwser = everyAnswer.toString();
                            // Drops the trailing comma; with nothing selected the reply stays
                            // empty.
                            if (replayanwser.length() > 0) {
                                replayanwser = replayanwser.substring(0, replayanwser.length() - 1);
                            }
                            userAnswer.setReplyAnswer(replayanwser);
                            // This is an exact string match, so the right answer must use the same
                            // comma format and letter order to score 1.
                            if (TextUtils.equals(userAnswer.getRightAnswer(), replayanwser)) {
                                userAnswer.setIsCorrect(1);
                            } else {
                                userAnswer.setIsCorrect(2);
                            }
                            int time = QuestionsManager.getSingleton().getTime();
                            // Time since the answer's start time is added on every click, and the
                            // start time moves to now, then stored through upData.
                            userAnswer.setTimeUse(userAnswer.getTimeUse() + (time - userAnswer.getStartTime()));
                            userAnswer.setStartTime(time);
                            QuestionsManager.getSingleton().upData(userAnswer);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

        }
    }

    /**
     * Groups the option list, content text and image views of one page for a single showKaoShiView
     * call.
     */
    class Holder {
        RecyclerView rlv_sub_question_option;
        TextView tv_sub_question_content;
        ImageView ivSubImage;
    }

    /**
     * Single-choice rows: a click selects one option and clears the others' style, or deselects
     * the current one. The listener then stores the reply and time through upData.
     */
    private void showSingleView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {

            getCommonAdapter(mRecyclerView, question)
                    .setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            UserAnswer.LstTExamSubjectsBean userAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                            TextView tvChoice = view.findViewById(R.id.tv_choice);
                            // Clicking the row that is already selected deselects it, clears the
                            // reply and marks it wrong, and no event is posted.
                            if (tvChoice.getCurrentTextColor() == context.getResources().getColor(R.color.tg_color7)) {
                                tvChoice.setTextColor(context.getResources().getColor(R.color.tg_color4));
                                tvChoice.setBackgroundResource(R.drawable.bg_option_shape);
                                userAnswer.setReplyAnswer("");
                                userAnswer.setIsCorrect(2);
                            } else {
                                tvChoice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                                tvChoice.setBackgroundResource(R.drawable.bg_select_shape);
                                // reset every other visible option
                                for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                                    // Child index i counts only rows currently attached to the
                                    // RecyclerView; rows that are not attached return null and are
                                    // skipped.
                                    if (mRecyclerView.getChildAt(i) != null) {
                                        TextView tv = mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                        if (i != position) {
                                            tv.setTextColor(context.getResources().getColor(R.color.tg_color4));
                                            tv.setBackgroundResource(R.drawable.bg_option_shape);
                                        }
                                    }
                                }
                                userAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                                if (TextUtils.equals(ChoiceUtils.getChoice(position), userAnswer.getRightAnswer())) {
                                    userAnswer.setIsCorrect(1);
                                } else {
                                    userAnswer.setIsCorrect(2);
                                }
                                // The position and the last page index (viewList.size() - 1) are
                                // set on the shared event before posting, so every receiver gets
                                // the same object.
                                changeSubPagerEvent.setPosition(position);
                                changeSubPagerEvent.setSize(viewList.size() - 1);
                                EventBus.getDefault().post(changeSubPagerEvent);
                            }
                            // Time is counted on both select and deselect, from the last click on.
                            int time = QuestionsManager.getSingleton().getTime();
                            // Example: with timeUse 5, startTime 10 and getTime() 25, timeUse
                            // becomes 20 and startTime 25, so the next click counts from 25.
                            userAnswer.setTimeUse(userAnswer.getTimeUse() + (time - userAnswer.getStartTime()));
                            userAnswer.setStartTime(time);
                            QuestionsManager.getSingleton().upData(userAnswer);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
        }
    }

    /**
     * Builds option rows from getLstSubjectOptions using the options_item layout and sets them on
     * mRecyclerView wrapped in a LoadMoreWrapper. It returns the inner CommonAdapter so callers
     * attach their click listener to it.
     */
    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        final List mlist = question.getLstSubjectOptions();
        // The stored answer is fetched once, when the adapter is built, and convert uses it for
        // every row it binds.
        final UserAnswer.LstTExamSubjectsBean useranwser = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter mCommonAdapter = new CommonAdapter(context, R.layout.options_item, mlist) {
            @Override
            protected void convert(ViewHolder holder, Object bean, int position) {
                int type = question.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multi-choice rows are first reset to the unselected style, so a recycled row
                // does not keep another row's selection.
                if (2 == type) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color4));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                if (useranwser != null) {
                    // Selection is matched by substring of the stored reply, and getReplyAnswer
                    // must not return null here.
                    if (useranwser.getReplyAnswer().contains(choice)) {
                        if (2 == type) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }
                // Each option element is cast to CharSequence, so the option list must hold text.
                tv_choice_content.setText((CharSequence) mlist.get(position));
            }
        };
        mRecyclerView.setAdapter(new LoadMoreWrapper(mCommonAdapter));
        return mCommonAdapter;
    }
}
