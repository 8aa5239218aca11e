/*
 * Builds the rows of an explanation list from an optional text block and a list of items. Each
 * item's title, content and image addresses come from three abstract getters. textRows maps a
 * position to a row: positions below it show the text block, and later ones index into the list
 * after subtracting it. A row that has images gets a nested three-column grid loaded with Glide,
 * and a loaded image opens in a viewer at the tapped index.
 */
package com.zalvetra.zyysqtk.adapter.jiexiadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.FullyGridLayoutManager;
import com.zalvetra.zyysqtk.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 试题下方的解析列表（item_case_anwser 行）：先是一行文字解析（text 非空时，标题为 textTitle），
 * 然后每个解析项一行：标题、内容和三列图片，点开图片可放大。列表为 null 时只有文字解析。
 * 三个子类只是解析项的类型不同。
 */
abstract class BaseJiXiAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    /**
     * May be null, which counts as no items.
     */
    private List<T> list;
    private String textTitle;
    private String text;

    BaseJiXiAdapter(Context context, List<T> list, String textTitle, String text) {
        this.context = context;
        this.list = list;
        this.textTitle = textTitle;
        this.text = text;
    }

    abstract String getTitle(T item);

    abstract String getContent(T item);

    /** 解析项的图片地址，可以为 null */
    abstract List<String> getImageSrcs(T item);

    /**
     * Returns 1 when there is a text block to show, else 0; getItemCount and onBindViewHolder both
     * offset by it. With text "abc" and two items the count is 3, and positions 1 and 2 bind items
     * 0 and 1. With empty text, position 0 binds item 0.
     */
    private int textRows() {
        return TextUtils.isEmpty(text) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return textRows() + (list == null ? 0 : list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds of row use one layout, so there is a single view type.
        return ViewHolder.createViewHolder(context, parent, R.layout.item_case_anwser);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title;
        String content;
        List<String> srcs;
        if (position < textRows()) {
            title = textTitle;
            content = text;
            // The text block never has images, so its grid is hidden.
            srcs = null;
        } else {
            T item = list.get(position - textRows());
            title = getTitle(item);
            content = getContent(item);
            srcs = getImageSrcs(item);
        }
        TextView tv_explain_title = holder.getView(R.id.tv_explain_title);
        TextView tv_explain_content = holder.getView(R.id.tv_explain_content);
        tv_explain_title.setText(title);
        // 内容里的字面 \n 换成真正的换行
        tv_explain_content.setText(content == null ? "" : content.trim().replace("\\n", "\n"));
        showImages(holder.getView(R.id.rv_explain_imgs), srcs);
    }

    private void showImages(RecyclerView rv_explain_imgs, List<String> srcs) {
        // Visibility and the layout manager are set on every bind because rows are recycled: a row
        // that showed images may come back for one that has none, and the reverse.
        if (srcs == null || srcs.isEmpty()) {
            rv_explain_imgs.setVisibility(View.GONE);
            return;
        }
        rv_explain_imgs.setVisibility(View.VISIBLE);
        rv_explain_imgs.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        // 一张图一个位置，图片加载完才填入；放大时未加载完的位置为 null
        final List<Bitmap> bitmaps = Arrays.asList(new Bitmap[srcs.size()]);
        rv_explain_imgs.setAdapter(new CommonAdapter<String>(context, R.layout.item_problem_detail_img, srcs) {
            @Override
            protected void convert(ViewHolder holder, String src, final int index) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_problem_content_default)
                        .error(R.drawable.icon_problem_content_default);
                final ImageView view = holder.getView(R.id.fiv);
                // SimpleTarget receives the bitmap itself instead of loading into the view, so the
                // bitmap can also be stored for the viewer.
                Glide.with(context).asBitmap().load(src).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(bitmap);
                        // The list comes from Arrays.asList and has a fixed size. set by index
                        // works, and the viewer gets every slot in source order.
                        bitmaps.set(index, bitmap);
                        // The click listener is attached only once a bitmap arrives. An image that
                        // fails to load shows the error drawable and does not open the viewer.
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
    }
}
