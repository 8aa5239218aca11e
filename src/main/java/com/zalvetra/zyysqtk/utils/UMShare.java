/*
 * Builds one text body from an optional title, an optional description and a URL, and opens the
 * system chooser for a plain-text ACTION_SEND intent.
 */
package com.zalvetra.zyysqtk.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享链接：用系统的分享面板发送文字（标题、描述和链接）
 */
public class UMShare {
    private final Activity mActivity;

    public UMShare(Activity activity) {
        mActivity = activity;
    }

    public void share(String url, String title) {
        share(url, title, null);
    }

    public void share(String url, String title, String description) {
        StringBuilder text = new StringBuilder();
        // Empty parts add no blank line. For example, title "T", no description and url "u" give
        // "T\nu".
        if (!TextUtils.isEmpty(title)) {
            text.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(description)) {
            text.append(description).append('\n');
        }
        // A null url leaves the text ending with the last newline, or empty.
        if (url != null) {
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            // The title also becomes EXTRA_SUBJECT and the chooser's heading.
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        mActivity.startActivity(Intent.createChooser(intent, title));
    }
}
