/*
 * Explanation list for a sub-question nested inside a TiKuKaoShiBean question, shaped like the
 * question-level list: a 考点 text block from the explain point, then one row per explain item.
 */
package com.zalvetra.zyysqtk.adapter.jiexiadapter;

import android.content.Context;

import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 不定向题子试题的解析列表：考点 ExplainPoint，然后是各解析项
 */
public class BottomSubCuoTiJiXiAdapter extends BaseJiXiAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> {

    /**
     * An empty or null explainPoint drops the text block, so the list starts with the first
     * explain item.
     */
    public BottomSubCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> list, String explainPoint) {
        super(context, list, "考点", explainPoint);
    }

    @Override
    String getTitle(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean item) {
        return item.getExplainTitle();
    }

    @Override
    String getContent(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean item) {
        return item.getExplainContent();
    }

    @Override
    List<String> getImageSrcs(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean item) {
        // Each image's address is taken in order, so the grid index and the viewer index agree. A
        // null list returns null, and the base adapter then hides the image grid.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean.ExplainImgBean> imgs = item.getFullExplainImg();
        if (imgs == null) {
            return null;
        }
        List<String> srcs = new ArrayList<>();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean.ExplainImgBean img : imgs) {
            srcs.add(img.getSrc());
        }
        return srcs;
    }
}
