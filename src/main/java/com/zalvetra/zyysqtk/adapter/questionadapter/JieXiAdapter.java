/*
 * Pager adapter that builds each page of a question-analysis screen from the question at the
 * page's position. It shows the stem with the question's first image, then picks a layout by
 * question type. Types 5 and 10 get a toggle between the stem and a list of explanations with
 * tappable image grids. Types 16 and 51 get a nested pager of sub-questions. All other types get
 * an options list marked against the right and chosen answers, plus answer, time and rate figures
 * and an explanation list. The three fields are overwritten on every page build, so they only hold
 * values from the most recent page.
 */
package com.zalvetra.zyysqtk.adapter.questionadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.FullyGridLayoutManager;
import com.zalvetra.zyysqtk.adapter.jiexiadapter.BottomJiXiAdapter;
import com.zalvetra.zyysqtk.base.BaseTiKuPagerAdapter;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;
import com.zalvetra.zyysqtk.utils.ChoiceUtils;
import com.zalvetra.zyysqtk.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.List;

/**
 * 试题解析
 */
public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> {

    /**
     * Stub looked up for the most recent page's body layout, overwritten on each page build.
     */
    private ViewStub mInflateView;
    /**
     * Source of the first image of the most recently built stem, or null when that question had no
     * images.
     */
    private String mImageSrc;
    /**
     * Sub-questions of the last page built with type 16 or 51; pages of other types leave it
     * unchanged.
     */
    private List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> mSubjiexis;


    /**
     * Hands the question list and the page layout to the base adapter, which owns the list as
     * kaoShiQuestions.
     */
    public JieXiAdapter(Context context, List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> questions) {
        super(context, questions, R.layout.question_layout);
    }

    /**
     * Builds one page: stem first, for every type, then one of three bodies chosen by the question
     * type.
     */
    @Override
    public void showKaoShiView(View view, int position) {
        // A fresh holder is made per call and is not attached to the view, so view lookups are
        // redone each time a page is built.
        BaseTiKuPagerAdapter.Holder holder = new BaseTiKuPagerAdapter.Holder();
        TiKuJiXiBean.InfoBean.LstTExamSubjectsBean questionTntity = kaoShiQuestions.get(position);
        int tp = questionTntity.getSbjType();
        List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean> lstImg = questionTntity.getFullImg();
        // Turns literal backslash-n pairs from the stored text into real line breaks before
        // display.
        String sbjContent = questionTntity.getSbjContent().trim().replace("\\n", "\n");
        // Only the first image goes with the stem; later images in the list are not shown here.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        ViewStub mInflateViewStem = view.findViewById(R.id.vie_stem);
        // The stub is inflated only when it is still found, so a page whose stub has already been
        // replaced skips inflation.
        if (mInflateViewStem != null) {
            mInflateViewStem.inflate();
        }
        holder.tv_question_content = view.findViewById(R.id.tv_question_content);
        holder.iv_image = view.findViewById(R.id.iv_image);
        showStem(holder.tv_question_content, holder.iv_image, tp, sbjContent, mImageSrc);
        if (tp == 5 || tp == 10) {//病例题
            ViewStub caseFootStub = view.findViewById(R.id.case_foot);
            View tianView2 = view.findViewById(R.id.tian_view2);
            // The second filler view is shown only for case questions; other branches do not touch
            // it.
            tianView2.setVisibility(View.VISIBLE);
            ViewStub caseAnwserStub = view.findViewById(R.id.case_anwser);
            // Both stubs are inflated before showCaseSubView runs, because it looks up the answer
            // list and radio group that they contain.
            if (caseAnwserStub != null) {
                caseAnwserStub.inflate();
            }
            if (caseFootStub != null) {
                caseFootStub.inflate();
            }
            List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean> lstExplain = questionTntity.getLstExplain();
            showCaseSubView(view, lstExplain);
        } else if (tp == 16 || tp == 51) {//有子试题
            mInflateView = view.findViewById(R.id.scroll_question_view);
            if (mInflateView != null) {
                mInflateView.inflate();
            }
            mSubjiexis = questionTntity.getLstTExamSubjects();
            // Passes the shared holder so showSubView can fill its nested pager field.
            showSubView(view, holder, mSubjiexis);
        } else {
            //非子试题
            mInflateView = view.findViewById(R.id.no_scroll_question_view);
            if (mInflateView != null) {
                mInflateView.inflate();
            }
            shownoSubView(holder, view, questionTntity, tp);
        }
    }

    /**
     * Wires the stem/answer toggle and binds one row per explanation, each with an optional
     * three-column image grid.
     */
    private void showCaseSubView(View view, List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean> lstExplain) {
        final RecyclerView rv_case_anwser = view.findViewById(R.id.rv_case_anwser);
        RadioGroup radioGroup = view.findViewById(R.id.rg_case);
        // Switching to the stem tab hides the explanation list and switching to the answer tab
        // shows it; any other id leaves the list as it is.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_question) {
                    rv_case_anwser.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_anwser) {
                    rv_case_anwser.setVisibility(View.VISIBLE);

                }
            }
        });
        rv_case_anwser.setLayoutManager(new LinearLayoutManager(context));
        rv_case_anwser.setAdapter(new CommonAdapter<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean>(context, R.layout.item_case_anwser, lstExplain) {
            @Override
            protected void convert(ViewHolder holder, TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean item, int position) {
                TextView tv_explain_title = holder.getView(R.id.tv_explain_title);
                TextView tv_explain_content = holder.getView(R.id.tv_explain_content);
                tv_explain_title.setText(item.getExplainTitle());
                // Explanation content gets the same escape-to-newline treatment as the stem.
                tv_explain_content.setText(item.getExplainContent().trim().replace("\\n", "\n"));
                final List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean> imgs = item.getFullExplainImg();
                final RecyclerView rv_explain_imgs = holder.getView(R.id.rv_explain_imgs);
                if (imgs != null && imgs.size() > 0) {
                    // Binding any explanation that has images also makes the whole answer list
                    // visible, whichever tab is checked.
                    rv_case_anwser.setVisibility(View.VISIBLE);
                    rv_explain_imgs.setVisibility(View.VISIBLE);
                    rv_explain_imgs.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                    // Fixed-size list with one null slot per image, filled by index as each load
                    // finishes; slots for images still loading or failed stay null when the dialog
                    // opens.
                    List<Bitmap> bitmaps = Arrays.asList(new Bitmap[imgs.size()]);
                    rv_explain_imgs.setAdapter(new CommonAdapter<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean>(context, R.layout.item_problem_detail_img, imgs) {
                        @Override
                        protected void convert(ViewHolder holder,
                                               TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean imgsBean,
                                               final int index) {
                            final RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.icon_problem_content_default)
                                    .error(R.drawable.icon_problem_content_default);
                            final ImageView view = holder.getView(R.id.fiv);
                            // Loads into a custom target, so the bitmap is placed on the view by
                            // hand in the callback below.
                            Glide.with(context).asBitmap().load(imgsBean.getSrc()).apply(options).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // Loaded as a bitmap, so an animated GIF gives its first frame.
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    view.setImageBitmap(bitmap);
                                    // Index here is the adapter position, so each bitmap lands in
                                    // the slot of its own image and the dialog can open at the
                                    // tapped one.
                                    bitmaps.set(index, bitmap);
                                    // The click listener is attached only after a successful load,
                                    // so an image that never loads cannot open the dialog.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageUtils.showDialog(context, bitmaps, index);
                                        }
                                    });
                                }
                            });

                        }
                    });
                } else {
                    rv_explain_imgs.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 有子试题
     */
    private void showSubView(final View view,
                             Holder holder,
                             List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean> subQuestions) {
        holder.vp_sub_question = view.findViewById(R.id.vp_sub_question);
        // Called before the pager is shown; it gets the page view and the holder with the pager
        // already set.
        scrollImage(view, holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        // Created with a null list and filled through setList before the adapter is attached.
        SubJixiAdapter subJixiAdapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        subJixiAdapter.setList(subQuestions);
        // Keeps one sub-question page on each side of the current one alive.
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(subJixiAdapter);
    }

    /**
     * 无子试题
     */
    private void shownoSubView(Holder holder, View contentview, TiKuJiXiBean.InfoBean.LstTExamSubjectsBean questionTntity, int tp) {
        // Views come from the inflated no-scroll layout, so the stub must be inflated before this
        // runs.
        holder.rlv_kaoshi_options = contentview.findViewById(R.id.rlv_kaoshi_options);
        holder.rl_new_jiexi = contentview.findViewById(R.id.question_jiexi1);
        // The analysis block is forced visible here, so it is always shown on pages that reach
        // this branch.
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_anwser1 = contentview.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = contentview.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = contentview.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = contentview.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = contentview.findViewById(R.id.rlv_jiexi1);
        if (questionTntity != null) {
            final String rightAnwser = questionTntity.getRightAnswer();
            String replyAnswer = questionTntity.getReplyAnswer();
            final List<String> options = questionTntity.getLstSubjectOptions();
            String explain = questionTntity.getExplain();
            String useTime = questionTntity.getUseTime();
            String correctRate = questionTntity.getCorrectRate();
            // Vertical scrolling is turned off so the options list does not scroll by itself
            // inside the page.
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper<>(new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    TextView tv_choice = holder.getView(R.id.tv_choice);
                    TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                    // Letter for this row comes from its position; it is compared with the answer
                    // strings below.
                    String chioce = ChoiceUtils.getChoice(position);
                    tv_choice.setText(chioce);
                    tv_choice_content.setText(options.get(position));
                    // Only types 1, 2 and 3 get right/wrong marks; options of any other type keep
                    // their default style.
                    switch (tp) {
                        case 1:
                        case 3: {
                            // For types 1 and 3 an exact match marks the right option, and a
                            // chosen option the answer does not contain, or any chosen option
                            // when no answer is stored, is marked wrong.
                            if (chioce.equals(rightAnwser)) {
                                // Example: right answer "B" and chosen "A" paints B with the right
                                // style and A with the wrong style.
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                            }
                            // If the chosen option is also the right one, only the right style is
                            // applied, because the wrong check needs it to be missing from the
                            // answer.
                            if (chioce.equals(replyAnswer) && (rightAnwser == null || !rightAnwser.contains(chioce))) {
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                            }
                            break;
                        }
                        case 2:
                            // 多个答案以逗号分隔
                            if (rightAnwser != null) {
                                // Example: "A,C" gives A and C the right style, while a reply of
                                // "A,B" also paints B with the wrong style.
                                String[] rightChoices = rightAnwser.split(",");
                                for (String rightChoice : rightChoices) {
                                    if (chioce.equals(rightChoice)) {
                                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] replyChoices = replyAnswer.split(",");
                                for (int i = 0; i < replyChoices.length; i++) {
                                    // The check uses contains on the whole answer string, so a
                                    // chosen letter found anywhere in it counts as right.
                                    if (chioce.equals(replyChoices[i]) && (rightAnwser == null || !rightAnwser.contains(chioce))) {
                                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.tg_color7));
                                    }
                                }
                            }
                            break;
                    }

                }
            });
            holder.rlv_kaoshi_options.setAdapter(mLoadMoreWrapper);

            // Empty or null answers show "--" so the label never stays blank.
            if (TextUtils.isEmpty(rightAnwser)) {
                holder.tv_right_answer1.setText("--");
            } else {
                holder.tv_right_answer1.setText(rightAnwser);
            }
            if (TextUtils.isEmpty(replyAnswer)) {
                holder.tv_my_anwser1.setText("--");
            } else {
                holder.tv_my_anwser1.setText(replyAnswer);
            }
            // A time of "0" is treated like a missing one; for example "45" shows as 45 followed
            // by the seconds unit.
            if (useTime == null ||
                    TextUtils.isEmpty(useTime) ||
                    "0".equals(useTime)) {
                holder.tv_time_use1.setText("--");
            } else {
                holder.tv_time_use1.setText(useTime + "秒");
            }
            if (correctRate == null ||
                    TextUtils.isEmpty(correctRate)) {
                // A rate such as "80" shows as 80%; null or empty shows "--".
                holder.tv_orrect_rate1.setText("--");
            } else {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }
            List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean> list = questionTntity.getLstExplain();
            // Like the options list, the explanation list has vertical scrolling turned off.
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The explanation list and the plain explanation text both go to the bottom adapter,
            // which renders them.
            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, list, explain));
        }
    }


}
