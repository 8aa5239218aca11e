/*
 * Shows one case-analysis question taken from the "question" argument: its type title, its stem
 * text with the first stem image, and a list of explanation entries, each with its own
 * three-column image grid. A radio group hides or shows the explanation list. initView sets the
 * inherited question, sbjType and sbjId fields before showStem and the adapters use them. The
 * correction views call gotoCorrect, and the back arrow finishes the host activity.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.FullyGridLayoutManager;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;
import com.zalvetra.zyysqtk.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 案例分析题
 */
public class CaseAnalysisFragment extends BaseQuestionFragmnet {

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;//题干
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;

    //纠错
    @BindView(R.id.iv_correct)
    ImageView iv_correct;

    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    //返回箭头
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;


    @BindView(R.id.rv_case_anwser)
    RecyclerView rv_case_anwser;
    @BindView(R.id.rg_case)
    RadioGroup rg_case;
    /**
     * Source of the first stem image, or null when the question has none; it is passed to
     * showStem.
     */
    private String mImageSrcStem;//题干图片

    /**
     * Sets no arguments itself; the caller must supply a bundle holding a serializable "question",
     * because initView reads both without null checks.
     */
    public static CaseAnalysisFragment newInstance() {
        return new CaseAnalysisFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.case_analysis_layout;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        //设置纠错为显示状态
        iv_correct.setVisibility(View.VISIBLE);
        //显示为 纠错
        tv_soucang.setVisibility(View.VISIBLE);
        tv_soucang.setText("纠错");
        //题型
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) arguments.getSerializable("question");
        String sbjTypeName = question.getSbjTypeName();
        tv_special_titile.setText(sbjTypeName);
        //题干
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        //显示图片的
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> fullImg = question.getFullImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();

        // Only the first image is used for the stem; for example, three images give the first
        // one's src, and an empty or null list gives null.
        if (fullImg != null && fullImg.size() > 0) {
            mImageSrcStem = fullImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }

        showStem(tv_stem, iv_single_stem_image, sbjType, sbjContent, mImageSrcStem);

        rg_case.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //选中问题时隐藏答案，选中答案时显示
                if (checkedId == R.id.rb_question) {
                    rv_case_anwser.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_anwser) {
                    rv_case_anwser.setVisibility(View.VISIBLE);
                }
            }
        });

        rv_case_anwser.setLayoutManager(new LinearLayoutManager(mContext));

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();

        String explainPoint = question.getExplainPoint();


        // Each explanation entry binds its title and its content, and its images go to a nested
        // grid adapter.
        CommonAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> contentAdapter = new CommonAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean>(mContext, R.layout.item_case_anwser, lstExplain) {
            @Override
            protected void convert(ViewHolder holder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean lstExplainContent, int position) {
                TextView tv_explain_title = holder.getView(R.id.tv_explain_title);
                TextView tv_explain_content = holder.getView(R.id.tv_explain_content);
                tv_explain_title.setText(lstExplainContent.getExplainTitle());
                String explainContent = lstExplainContent.getExplainContent();
                // Outer whitespace is trimmed, and literal backslash-n pairs become real line
                // breaks; for example, "  a\nb  " as stored text shows as "a" and "b" on two
                // lines.
                String trim = explainContent.trim().replace("\\n", "\n");
                tv_explain_content.setText(trim);

                //解析图片
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean> fullExplainImg = lstExplainContent.getFullExplainImg();
                RecyclerView rv_explain_imgs = holder.getView(R.id.rv_explain_imgs);


                // The early return skips the image grid for entries that have no images. Because
                // views are recycled, the grid is hidden or shown again on every bind.
                if (fullExplainImg == null || fullExplainImg.size() <= 0) {
                    rv_explain_imgs.setVisibility(View.GONE);
                    return;
                }
                rv_explain_imgs.setVisibility(View.VISIBLE);
                // An entry that has images also makes the whole answer list visible, whatever the
                // radio group last selected.
                rv_case_anwser.setVisibility(View.VISIBLE);
                // A new three-column layout manager and adapter are set on each bind, because the
                // holder may be reused for another entry.
                rv_explain_imgs.setLayoutManager(new FullyGridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
                // One slot per image, filled as each load finishes. Arrays.asList returns a
                // fixed-size list backed by the array, so set works, and slots that have not
                // loaded are still null when the viewer opens.
                Bitmap[] bitmaps = new Bitmap[fullExplainImg.size()];
                final List<Bitmap> bitmapList = Arrays.asList(bitmaps);

                rv_explain_imgs.setAdapter(new CommonAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean>(mContext,R.layout.item_problem_detail_img,fullExplainImg) {
                    @Override
                    protected void convert(ViewHolder holder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean explainImgBean, final int position) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.icon_problem_content_default)
                                .error(R.drawable.icon_problem_content_default);

                        final ImageView imageView = holder.getView(R.id.fiv);
                        Glide.with(mContext).asBitmap().load(explainImgBean.getSrc()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // Loaded as a bitmap, so an animated GIF gives its first frame.
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                               imageView.setImageBitmap(bitmap);
                                // Stored by grid position so the viewer gets the images in grid
                                // order; for example, the second image fills slot 1.
                                bitmapList.set(position, bitmap);
                                // The click handler is attached only after the bitmap arrives, and
                                // it opens the viewer at this image's own index.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       ImageUtils.showDialog(mContext,bitmapList,position);
                                    }
                                });
                            }
                        });

                    }
                });

            }
        };

        rv_case_anwser.setAdapter(contentAdapter);

    }

    /**
     * Both correction views share gotoCorrect; the back arrow closes the host activity.
     */
    @OnClick({R.id.iv_correct, R.id.tv_soucang, R.id.btn_datika_back})
    public void onClick(View view) {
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
