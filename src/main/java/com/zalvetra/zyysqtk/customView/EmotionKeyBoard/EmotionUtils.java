/*
 * Fixed table from emoji code to image resource, kept in insertion order so the emoji panel shows
 * them in the order they are listed here. Text is stored and sent with codes in it, never with
 * images. Because of that, the send and receive conversions only guard against null and trim.
 */
package com.zalvetra.zyysqtk.customView.EmotionKeyBoard;

import com.zalvetra.zyysqtk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天表情：表情码（如“[微笑]”）与图片的对应表，以及收发时的文字转换。
 * 表情在输入框和聊天记录里都以表情码的形式存在，显示时由 SpanStringUtils 换成图片。
 */
public class EmotionUtils {
    /**
     * LinkedHashMap keeps the order of the put calls below, and getEmotionNames hands that order
     * to the panel.
     */
    private static final Map<String, Integer> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[微笑]", R.drawable.widgets_emotion_smile);
        EMOTIONS.put("[大笑]", R.drawable.widgets_emotion_laugh);
        EMOTIONS.put("[难过]", R.drawable.widgets_emotion_sad);
        EMOTIONS.put("[疑问]", R.drawable.widgets_emotion_question);
        EMOTIONS.put("[鼓掌]", R.drawable.widgets_emotion_clap);
        EMOTIONS.put("[赞]", R.drawable.widgets_emotion_good);
        EMOTIONS.put("[鲜花]", R.drawable.widgets_emotion_flower);
        EMOTIONS.put("[再见]", R.drawable.widgets_emotion_bye);
    }

    /**
     * 表情码对应的图片，不是表情码时返回 0
     */
    public static int getImgByName(String name) {
        Integer res = EMOTIONS.get(name);
        // 0 marks an unknown code; SpanStringUtils treats it as "leave as text".
        return res == null ? 0 : res;
    }

    /**
     * 全部表情码，按面板上的顺序
     */
    public static List<String> getEmotionNames() {
        // A new list on each call, so callers cannot change the table through it.
        return new ArrayList<>(EMOTIONS.keySet());
    }

    /**
     * 输入框内容转成发送的文字：表情码原样发送，只去掉首尾空白
     */
    public static String getSendEmotionString(String text) {
        // Null becomes "", so callers can check for empty text without a null check.
        return text == null ? "" : text.trim();
    }

    /**
     * 收到的聊天内容转成本地文字；发送时用的就是表情码，所以原样返回
     */
    public static String getReceiveEmotionString(String text) {
        return text == null ? "" : text;
    }
}
