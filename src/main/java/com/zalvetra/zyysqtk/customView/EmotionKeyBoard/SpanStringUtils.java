/*
 * Scans text for bracketed tokens, looks each one up in EmotionUtils, and covers known codes with
 * an image sized from the TextView's font, leaving the characters themselves in place.
 */
package com.zalvetra.zyysqtk.customView.EmotionKeyBoard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情码换成图片
 */
public class SpanStringUtils {
    /**
     * Matches one bracket pair with no brackets inside, so "[[微笑]" matches only "[微笑]" and no
     * match spans several codes.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * @param tv 显示文字的 TextView，图片按它的字号缩放
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        // Images are 1.3 times the text size: 40 px text gives 52 px squares.
        int size = (int) (tv.getTextSize() * 1.3f);
        Matcher matcher = EMOTION_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            int res = EmotionUtils.getImgByName(matcher.group());
            // Bracketed text that is not a known code stays as plain text.
            if (res == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // Exclusive on both ends, so text typed right next to an emoji is not pulled into its
            // span.
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
