/*
 * Colours every occurrence of a keyword in a text, giving each match its own ForegroundColorSpan.
 * The search is literal and case-sensitive.
 */
package com.zalvetra.zyysqtk.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果里的关键字高亮
 */
public class KeywordUtil {

    /**
     * 把 text 里每一处 keyword 设成 color 色
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // An empty keyword must return here. Otherwise indexOf("") would match at every position
        // and the loop would never advance.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            // Exclusive-exclusive keeps text inserted at a match's edge from taking the colour.
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at end, so matches never overlap. Keyword "aa" in "aaa" colours
            // only characters 0..2.
            start = text.indexOf(keyword, end);
        }
        return s;
    }
}
