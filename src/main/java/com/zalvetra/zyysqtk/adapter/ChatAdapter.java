/*
 * Binds a list of ChatItemBeen messages to ListView rows, each showing the sender's name in grey
 * bold italic, then the message, plus a round avatar. getView reuses rows through a ViewHolder
 * kept in the view's tag, so each bind sets the end drawable, the text and the avatar again to
 * overwrite what the earlier item left. A message that is exactly A–D (either case), 1 or 2 is
 * shown as a picture after the name instead of as text. Any other message goes through
 * EmotionUtils and SpanStringUtils before it is appended. The avatar comes from a URL through
 * Glide when one is set, otherwise from one of five bundled portraits.
 */
package com.zalvetra.zyysqtk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.ChatItemBeen;
import com.zalvetra.zyysqtk.customView.EmotionKeyBoard.EmotionUtils;
import com.zalvetra.zyysqtk.customView.EmotionKeyBoard.SpanStringUtils;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    List<ChatItemBeen> datas;

    private Context context;

    public ChatAdapter(List<ChatItemBeen> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 for both a null and an empty list, so the list view shows no rows instead of
        // failing on null.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null when there is no data; otherwise position must lie in 0..size-1, as List.get throws
        // beyond that.
        return (datas != null && datas.size() > 0) ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout parameters are not applied;
            // the holder caches both views so later binds skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            holder = new ViewHolder();
            holder.tvChat = convertView.findViewById(R.id.tv_chat);
            holder.ivTouxiang = convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatItemBeen chatItemBeen = datas.get(position);
        String speakName = chatItemBeen.getChatName();
        // The full-width colon follows the name, and the span ranges below rely on it being
        // exactly one character.
        SpannableStringBuilder speakStr = new SpannableStringBuilder(speakName).append("：");
        // The message must not be null, since a switch on a null String throws
        // NullPointerException. In the answer cases only the name and colon are text, and the
        // answer shows as the TextView's end drawable.
        switch (chatItemBeen.getChatMessage()){
            case "A":
            case "a":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_a,0);
                break;
            case "B":
            case "b":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_b,0);
                break;
            case "C":
            case "c":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_c,0);
                break;
            case "D":
            case "d":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_d,0);
                break;
            case "1":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_one,0);
                break;
            case "2":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_two,0);
                break;
             default:
                 // Clearing the drawable matters on recycled rows, which may still carry an answer
                 // picture from an earlier item.
                 holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
                 speakStr.append(SpanStringUtils.getEmotionContent(context, holder.tvChat, EmotionUtils.getReceiveEmotionString(chatItemBeen.getChatMessage())));
                break;
        }

        ForegroundColorSpan fontBBColorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
        StyleSpan fontSecondItalicStyle = new StyleSpan(Typeface.BOLD_ITALIC);
        // End index speakName.length()+1 covers the name plus colon: for the name "Tom" the span
        // runs 0 to 4, over "Tom：", leaving the message after it unstyled.
        speakStr.setSpan(fontBBColorSpan, 0, speakName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        speakStr.setSpan(fontSecondItalicStyle, 0, speakName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvChat.setText(speakStr);

        if (!TextUtils.isEmpty(chatItemBeen.getImgUrl())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.touxiang_denglu).error(R.drawable.touxiang_denglu)
                    .fitCenter().circleCrop();
            // Loading into the view itself lets Glide drop a load still running for the row's
            // earlier item when the row is recycled.
            Glide.with(context).load(chatItemBeen.getImgUrl()).apply(options)
                    .into(holder.ivTouxiang);
        } else {
            // Stops a load still running for the row's earlier item, so it can't replace the
            // portrait set below.
            Glide.with(context).clear(holder.ivTouxiang);
            // Only 0 to 4 pick a portrait; any other value sets no image here.
            switch (chatItemBeen.getTouXiang()) {
                case 0:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat1);
                    break;
                case 1:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat2);
                    break;
                case 2:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat3);
                    break;
                case 3:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat4);
                    break;
                case 4:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat5);
                    break;
            }
        }
        return convertView;
    }

    class ViewHolder{
        TextView tvChat;
        ImageView ivTouxiang;
    }
}
