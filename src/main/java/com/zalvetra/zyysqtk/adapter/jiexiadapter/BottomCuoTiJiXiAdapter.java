/*
 * Explanation list for a question read from TiKuKaoShiBean. The text block is titled 考点 and holds
 * the explain point, and each explain item supplies its title, content and full image list.
 */
package com.zalvetra.zyysqtk.adapter.jiexiadapter;

import android.content.Context;

import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题查看页（单选、多选）的解析列表：考点 ExplainPoint，然后是各解析项
 */
public class BottomCuoTiJiXiAdapter extends BaseJiXiAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> {

    public BottomCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> list, String explainPoint) {
        super(context, list, "考点", explainPoint);
    }

    @Override
    String getTitle(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean item) {
        return item.getExplainTitle();
    }

    @Override
    String getContent(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean item) {
        return item.getExplainContent();
    }

    @Override
    List<String> getImageSrcs(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean item) {
        // A null image list returns null and an empty one returns an empty list; the base adapter
        // hides the grid for both. Addresses keep the image order, so a tapped index matches the
        // viewer's index.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean> imgs = item.getFullExplainImg();
        if (imgs == null) {
            return null;
        }
        List<String> srcs = new ArrayList<>();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean img : imgs) {
            srcs.add(img.getSrc());
        }
        return srcs;
    }
}
