/*
 * Wraps plain text character by character so that a long English word or number does not leave the
 * line above half empty. setText keeps the caller's text in mRawText. Each width-constrained
 * measure pass rebuilds the wrapped copy for the current content width and puts it on screen
 * before measuring normally. mSplitting marks the internal setText so it does not overwrite the
 * raw text. Spanned text is displayed untouched.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 按字符换行的 TextView：中英文、数字混排的题干按整行宽度逐字断行，
 * 不会因为一个长英文单词或数字把整行留空。带格式（Spanned）的文字保持原样。
 */
public class AutoSplitTextView extends TextView {
    /** 原始文字；显示的是加了换行的版本 */
    private CharSequence mRawText;
    /**
     * True only while onMeasure sets the wrapped copy, so setText knows not to replace mRawText
     * with it.
     */
    private boolean mSplitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only outside calls update mRawText. Without this guard the wrapped copy would become the
        // new source, and old break points would survive a later width change.
        if (!mSplitting) {
            mRawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Content width excludes compound padding, which also covers any compound drawables, so
        // breaks fall where text can actually be drawn.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Under UNSPECIFIED width there is no line width to wrap to. Spanned text is skipped
        // because turning it into a String would lose its spans.
        if (mode != View.MeasureSpec.UNSPECIFIED && width > 0 && mRawText != null && !(mRawText instanceof Spanned)) {
            String split = autoSplitText(mRawText.toString(), getPaint(), width);
            // Setting text asks for a new layout, so the text is replaced only when the result
            // differs; otherwise every measure would schedule another.
            if (!split.contentEquals(getText())) {
                mSplitting = true;
                setText(split);
                mSplitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static String autoSplitText(String rawText, Paint paint, float width) {
        // Carriage returns are dropped and the -1 limit keeps trailing empty pieces, so "a\n"
        // still ends with a line break.
        String[] lines = rawText.replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Lines that already fit are copied whole and never broken.
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int j = 0; j < line.length(); j++) {
                    char c = line.charAt(j);
                    float charWidth = paint.measureText(String.valueOf(c));
                    // Widths are summed per char. With width 100 and chars 30 wide, "abcd" gives a
                    // 30, b 60, c 90, then d would reach 120, so it becomes "abc\nd". The
                    // lineWidth > 0 test keeps a single char wider than the view from producing an
                    // empty line.
                    if (lineWidth > 0 && lineWidth + charWidth > width) {
                        sb.append('\n');
                        lineWidth = 0;
                    }
                    sb.append(c);
                    lineWidth += charWidth;
                }
            }
            // Restores the separators that split removed, but not after the last piece.
            if (i < lines.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
