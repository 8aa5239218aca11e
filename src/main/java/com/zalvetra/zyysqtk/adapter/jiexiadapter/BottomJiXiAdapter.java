/*
 * Explanation list for a question read from TiKuJiXiBean. The text block is titled 解析, and each
 * explain item gives its title, content and images. The image entries are of the question-level
 * LstImgBean type.
 */
package com.zalvetra.zyysqtk.adapter.jiexiadapter;

import android.content.Context;

import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题解析页的解析列表：文字解析 Explain，然后是各解析项
 */
public class BottomJiXiAdapter extends BaseJiXiAdapter<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean> {

    public BottomJiXiAdapter(Context context, List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean> list, String explain) {
        super(context, list, "解析", explain);
    }

    @Override
    String getTitle(TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean item) {
        return item.getExplainTitle();
    }

    @Override
    String getContent(TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean item) {
        return item.getExplainContent();
    }

    @Override
    List<String> getImageSrcs(TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstExplainBean item) {
        // Addresses are copied in list order. A null image list gives null, which the base adapter
        // treats as no images.
        List<TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean> imgs = item.getFullExplainImg();
        if (imgs == null) {
            return null;
        }
        List<String> srcs = new ArrayList<>();
        for (TiKuJiXiBean.InfoBean.LstTExamSubjectsBean.LstImgBean img : imgs) {
            srcs.add(img.getSrc());
        }
        return srcs;
    }
}
