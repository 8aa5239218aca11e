/*
 * Lets page JavaScript in a WebView call into the Activity given to the constructor through three
 * @JavascriptInterface methods. A page can open LoginActivity when TGConfig reports no login. It
 * can pass a JSON string whose url, title and description go to UMShare. It can also pass a JSON
 * string whose url image Glide fetches, saves under Pictures/TGIMG, hands to the media scanner and
 * confirms with a toast. Unparseable JSON is printed and the call does nothing.
 */
package com.zalvetra.zyysqtk.http;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.zyysqtk.activity.LoginActivity;
import com.zalvetra.zyysqtk.utils.IOUtils;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.UMShare;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveInterface {

    private Activity mActivity;

    public ActiveInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * 未登录时跳转登录
     */
    @JavascriptInterface
    public void ToLogin() {
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 活动精彩分享
     */
    @JavascriptInterface
    public void toShare(String params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            // opt yields null for a missing key, so an absent field reaches share as null; a
            // number or other non-string value makes the cast throw ClassCastException instead of
            // JSONException.
            String url = (String) jsonObject.opt("url");
            String title = (String) jsonObject.opt("title");
            String description = (String) jsonObject.opt("description");
            UMShare umShare = new UMShare(mActivity);
            umShare.share(url, title, description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载二维码图片
     */
    @JavascriptInterface
    public void downCode(String params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            String url = (String) jsonObject.opt("url");

            File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);//公共图片目录
            String path = externalStorageDirectory.getCanonicalPath()+"/TGIMG" ;
            String fileName =TGCommonUtils.getNameFromUrl(url);
            // Stops names that resolve outside TGIMG: if getNameFromUrl yields a name such as
            // ../x.jpg, the canonical path becomes .../Pictures/x.jpg, which lacks the TGIMG/
            // prefix, so the method returns before any download.
            if (fileName != null
                    && !new File(path, fileName).getCanonicalPath().startsWith(path + File.separator)) {
                return;
            }

            // Methods called from JavaScript run on a WebView background thread, while Glide
            // expects into() on the main thread, so the load is posted to the UI thread with url,
            // path and fileName captured.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mActivity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Reached only after a successful decode; a failed load saves nothing
                            // and shows no toast.
                            IOUtils.savaBitmap(resource,path,fileName);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(path+ "/" + fileName));
                            intent.setData(uri);
                            mActivity.sendBroadcast(intent);
                           TGCustomToast.showInCenter("图片已保存至"+path);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
