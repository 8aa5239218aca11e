/*
 * Fills each question page according to its sbjType. Case questions get a toggle for the
 * explanation list, questions with sub-questions get a nested pager of SubQuestionAdapter pages,
 * and other types get an option list. An option click rewrites the stored answer in the
 * QuestionsManager singleton, adds up the time spent and may post ChangePagerEvent. setPrimaryItem
 * records the page on screen, so onEvent can find that page's sub-question pager on the main
 * thread and advance it after a 200 ms timer. turnPage posts only while the adapter is registered,
 * which lasts from construction until unRegisterEventBus.
 */
package com.zalvetra.zyysqtk.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.jiexiadapter.BottomCuoTiJiXiAdapter;
import com.zalvetra.zyysqtk.base.BaseTiKuPagerAdapter;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.event.ChangePagerEvent;
import com.zalvetra.zyysqtk.event.ChangeSubPagerEvent;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zalvetra.zyysqtk.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 答题翻页：一题一页。单选（及除多选外的可答题型）选中一个选项后发 ChangePagerEvent，答题页翻到下一题；
 * 多选点一次改一个选项；病例题（5、10）不作答，可切换查看参考答案；有子试题的题（16、51）用
 * SubQuestionAdapter 翻子试题，子试题答完（ChangeSubPagerEvent）翻到下一道子试题，最后一道答完再
 * 发 ChangePagerEvent。答案写入 QuestionsManager。
 * 创建时登记到 EventBus，用完由答题页调用 unRegisterEventBus。
 */
public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    /** 当前显示的页面 */
    private View mCurrentView;
    /** 子试题延时翻页 */
    private Subscription subFanYeScribe;

    /**
     * Registered here so sub-question events are received from the moment the adapter exists.
     */
    public KaoShiViewPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions, int layoutId) {
        super(context, questions, layoutId);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        // A fresh Holder per call; it only carries this page's views between the steps below.
        Holder holder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = kaoShiQuestions.get(position);
        int tp = question.getSbjType();
        // 页面重用时 ViewStub 已填充过，找不到就跳过
        inflateStub(view, R.id.vie_stem);
        holder.tv_question_content = view.findViewById(R.id.tv_question_content);
        holder.iv_image = view.findViewById(R.id.iv_image);
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> imgs = question.getFullImg();
        // Only the first stem image is shown. With no images the source is null.
        String imageSrc = imgs != null && imgs.size() > 0 ? imgs.get(0).getSrc() : null;
        showStem(holder.tv_question_content, holder.iv_image, tp, question.getSbjContent().trim().replace("\\n", "\n"), imageSrc);
        if (tp == 5 || tp == 10) {//病例题
            view.findViewById(R.id.tian_view2).setVisibility(View.VISIBLE);
            inflateStub(view, R.id.case_foot);
            inflateStub(view, R.id.case_anwser);
            // The answer list is shown only while rb_anwser is checked. The listener is set again
            // on each fill, replacing the old one.
            final RecyclerView rv_case_anwser = view.findViewById(R.id.rv_case_anwser);
            ((RadioGroup) view.findViewById(R.id.rg_case)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    rv_case_anwser.setVisibility(checkedId == R.id.rb_anwser ? View.VISIBLE : View.GONE);
                }
            });
            rv_case_anwser.setLayoutManager(new LinearLayoutManager(context));
            rv_case_anwser.setAdapter(new BottomCuoTiJiXiAdapter(context, question.getLstExplain(), question.getExplainPoint()));
        } else if (tp == 16 || tp == 51) {//有子试题
            inflateStub(view, R.id.scroll_question_view);
            holder.vp_sub_question = view.findViewById(R.id.vp_sub_question);
            scrollImage(view, holder);
            // Keeps one sub-question page alive on each side of the current one.
            holder.vp_sub_question.setOffscreenPageLimit(1);
            holder.vp_sub_question.setAdapter(new SubQuestionAdapter(context, question.getLstTExamSubjects(), R.layout.question_view2));
            final List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> children = question.getLstTExamSubjects();
            // Cleared first so a page view filled again does not build up one listener per fill,
            // each of which would redo the start-time update.
            holder.vp_sub_question.clearOnPageChangeListeners();
            holder.vp_sub_question.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    // 翻到的子试题从现在开始计时（第一道由答题页翻到本题时计时）
                    UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(children.get(index).getSbjId());
                    // Only the start time changes here; the time already used is left as it is.
                    answer.setStartTime(QuestionsManager.getSingleton().getTime());
                    QuestionsManager.getSingleton().upData(answer);
                }
            });
        } else {
            inflateStub(view, R.id.no_scroll_question_view);
            holder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
            showOptions(holder.rlv_kaoshi_options, question.getSbjId(), tp, question.getLstSubjectOptions());
        }
    }

    /**
     * After inflation the stub is replaced by its layout and findViewById returns null, so calling
     * this again on a filled page does nothing.
     */
    private static void inflateStub(View view, int stubId) {
        ViewStub stub = view.findViewById(stubId);
        if (stub != null) {
            stub.inflate();
        }
    }

    /**
     * 选项列表。选中状态取自 QuestionsManager 中的答案：多选为按选项顺序以逗号连接的字母（如 "A,C"），
     * 其他题型为一个字母；再点一次已选的选项即取消。每次点击累计用时并保存答案。
     */
    private void showOptions(RecyclerView recyclerView, final int sbjId, final int sbjType, final List<String> options) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        final CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String option, int position) {
                // Each bind reads the stored answer again, so the rebind after a click shows the
                // new choice.
                String choice = ChoiceUtils.getChoice(position);
                UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
                boolean chosen = answer != null && isChosen(answer.getReplyAnswer(), choice);
                TextView tv_choice = holder.getView(R.id.tv_choice);
                tv_choice.setText(choice);
                tv_choice.setTextColor(context.getResources().getColor(chosen ? R.color.tg_color7 : R.color.tg_color4));
                // Type 2, multiple choice, uses its own pair of background drawables.
                if (sbjType == 2) {
                    tv_choice.setBackgroundResource(chosen ? R.drawable.bg_multisselect_shape : R.drawable.bg_multisnormal_shape);
                } else {
                    tv_choice.setBackgroundResource(chosen ? R.drawable.bg_select_shape : R.drawable.bg_option_shape);
                }
                holder.setText(R.id.tv_choice_content, option);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
                String choice = ChoiceUtils.getChoice(position);
                String reply;
                if (sbjType == 2) {
                    // Rebuilds the reply in option order, flipping only the clicked letter. With
                    // reply "A,C", a click on B gives "A,B,C", and a click on C then gives "A,B";
                    // with nothing selected the reply is "".
                    StringBuilder letters = new StringBuilder();
                    for (int i = 0; i < options.size(); i++) {
                        String letter = ChoiceUtils.getChoice(i);
                        boolean chosen = isChosen(answer.getReplyAnswer(), letter);
                        if (i == position ? !chosen : chosen) {
                            letters.append(letters.length() > 0 ? "," : "").append(letter);
                        }
                    }
                    reply = letters.toString();
                } else {
                    // Tapping the chosen letter clears the reply; any other letter replaces it.
                    reply = choice.equals(answer.getReplyAnswer()) ? "" : choice;
                }
                answer.setReplyAnswer(reply);
                // Set to 1 only when the reply equals the right answer as text, so a
                // multiple-choice reply counts only if the right answer is written in the same
                // order and form. Anything else is 2.
                answer.setIsCorrect(TextUtils.equals(answer.getRightAnswer(), reply) ? 1 : 2);
                // 用时从上次计时起累计，再从现在重新计时
                int time = QuestionsManager.getSingleton().getTime();
                // Example: startTime 30, timeUse 10 and time 45 give timeUse 25 and startTime 45.
                answer.setTimeUse(answer.getTimeUse() + (time - answer.getStartTime()));
                answer.setStartTime(time);
                QuestionsManager.getSingleton().upData(answer);
                // Every row is rebound because one click can change two rows, as when a
                // single-choice answer moves from one letter to another.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                // Multiple choice never turns the page, and neither does clearing a single-choice
                // answer.
                if (sbjType != 2 && !reply.isEmpty()) {
                    turnPage();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Matches whole letters after splitting on commas: "A,C" contains "C" but not "A,C". A null
     * reply chooses nothing, and "" splits into one empty entry that matches no letter.
     */
    private static boolean isChosen(String replyAnswer, String letter) {
        return replyAnswer != null && Arrays.asList(replyAnswer.split(",")).contains(letter);
    }

    /**
     * 答题页翻到下一题（登记在 EventBus 时才发）
     */
    private void turnPage() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().post(new ChangePagerEvent(true));
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The primary item is used as the page's View; onEvent looks up the sub-question pager in
        // it.
        mCurrentView = (View) object;
    }

    /**
     * 当前页的一道子试题答完：延时翻到下一道子试题；已是最后一道（size）则翻到下一题。
     * 事件中的 position 是所点选项的行号，不是子试题的页号，所以不用。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeSubPagerEvent event) {
        if (!event.isSubChange() || mCurrentView == null) {
            return;
        }
        // Pages other than types 16 and 51 have no sub-question pager, so the event is ignored
        // there.
        final ViewPager subPager = mCurrentView.findViewById(R.id.vp_sub_question);
        if (subPager == null) {
            return;
        }
        // Example: with size 3 and the pager on item 1, item 2 is shown after 200 ms. On item 3
        // the page turns to the next question instead.
        if (subPager.getCurrentItem() < event.getSize()) {
            final int next = subPager.getCurrentItem() + 1;
            // Each event replaces the stored subscription. The pager is captured now, so the
            // delayed move applies to this page even if the primary page changes in the meantime.
            subFanYeScribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            subPager.setCurrentItem(next);
                        }
                    });
        } else {
            turnPage();
        }
    }

    /**
     * Latest timer subscription, or null if no sub-question has advanced yet. Unsubscribing it
     * cancels a pending move.
     */
    public Subscription getSubFanYeScribe() {
        return subFanYeScribe;
    }

    /**
     * 可重复调用
     */
    public void unRegisterEventBus() {
        // After unregistering, onEvent is no longer called and turnPage posts nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
