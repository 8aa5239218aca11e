/*
 * Static helpers for an Android app, mostly about storage. They check whether external storage is
 * mounted and find a removable card's mount point. They build and create the app's download
 * folders on the phone or the card, and report free, total and used space in megabytes.
 * getCurrSelectPath combines these with the TGConfig storage choice, and createTsVideoDir and
 * createPdfDir build on its result. The only shared state is the card path cached in sdcard_path,
 * which the first successful getSDCardPath call fills. Other helpers check network type, open a
 * PDF through an app chooser, validate phone numbers, show or hide the soft keyboard, and inspect
 * running services and tasks.
 */
package com.zalvetra.zyysqtk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zalvetra.zyysqtk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TGCommonUtils {
    /**
     * Log tag passed to DebugUtil in getCurrSelectPath and getExternalStoragePath.
     */
    private static final String TAG = "CommonUtils";

    /**
     * 检测目录是否存在，不存在，创建目录或文件
     *
     * @return 是可写时返回true, 否则返回false
     */
    public static boolean checkDirectory(String dir) {
        // Returns false for null or empty input and when external storage is not mounted. Past
        // these two checks the result is true, whatever the mkdirs calls do.
        if (dir == null || (dir != null && dir.isEmpty())) {
            return false;
        }
        if (!isExternalStorageWriteable()) {
            return false;
        }
        File f = new File(dir);
        if (!f.exists()) {
            // Walks the path one segment at a time, so a plain file blocking any prefix is deleted
            // before mkdirs. For "/a/b" the segments are "", "a" and "b": the empty first one adds
            // the leading separator, then "/a/" and "/a/b/" are each created in turn.
            String[] segments = dir.split(File.separator);
            String direc = "";
            for (String s : segments) {
                if (TextUtils.isEmpty(s)) {
                    direc += File.separator;
                } else {
                    direc += s + File.separator;
                    f = new File(direc);
                    if (f.exists() && f.isDirectory() == false) {
                        f.delete();
                    }
                    f.mkdirs();
                }
            }
        } else {
            // The path exists but is a file, so it is deleted and a directory of the same name is
            // made in its place.
            if (f.isDirectory() == false) {
                f.delete();
                f.mkdirs();
            }
        }
        return true;
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Each network counts only in state CONNECTED; a type with no NetworkInfo leaves its flag
        // false.
        boolean wifi = false;
        boolean net = false;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
                    == NetworkInfo.State.CONNECTED) {
                wifi = true;
            } else {
                wifi = false;
            }
        }
        if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()
                    == NetworkInfo.State.CONNECTED) {
                net = true;
            } else {
                net = false;
            }
        }
        // True if either Wi-Fi or mobile data is connected; other transport types are not checked.
        return net || wifi;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A missing Wi-Fi NetworkInfo counts as not connected, the same as a disconnected one.
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public static boolean isGprsConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Same rule as isWifiConnected, applied to the mobile data type.
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Cache for getSDCardPath. The empty string means no card path has been found yet, so a lookup
     * that found nothing runs again on the next call.
     */
    private static String sdcard_path = "";

    /**
     * 获取外置SD卡路径
     *
     * @return 应该就一条记录或空
     */
    public static String getSDCardPath() {
        // Once a path is cached, it is returned without reading the mount table again.
        if (sdcard_path.length() > 0) {
            return sdcard_path;
        }
        File sdCardFile = Environment.getExternalStorageDirectory();
        //得到路径
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs the mount command and reads its output line by line; the second space-separated
            // column of each line is taken as the mount point.
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Keeps only lines that mention fat, fuse or storage, then drops those that
                // mention asec, firmware, shell, obb, legacy or data.
                if (!line.contains("fat") && !line.contains("fuse") && !line.contains("storage")) {
                    continue;
                }
                if (line.contains("asec") || line.contains("firmware") || line.contains("shell")
                        || line.contains("obb") || line.contains("legacy") || line.contains("data")) {
                    continue;
                }
                String columns[] = line.split(" ");
                if (columns.length <= 1) {
                    continue;
                }
                String path = columns[1];
                // A candidate must be an existing, writable directory with a nonzero length() that
                // differs from the primary external storage directory. When several lines qualify,
                // the last one wins, because the loop keeps overwriting sdcard_path.
                if (path.contains("/") && !path.contains("data") && !path.contains("Data")) {
                    File check = new File(path);
                    if (check.exists() && check.isDirectory() && check.canWrite()) {
                        if (check.length() != 0) {
                            if (!path.equals(sdCardFile.getAbsolutePath())) {
                                sdcard_path = path;
                            }
                        }
                    }
                }
            }
            br.close();
            proc.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the mount scan finds nothing, the second entry from SDCardUtil.getSDCardStats is
        // used if that list has more than one entry. Otherwise the empty string is returned.
        if (sdcard_path.equals("") || sdcard_path == null) {
            if (SDCardUtil.getSDCardStats().size() > 1) {
                sdcard_path = SDCardUtil.getSDCardStats().get(1).rootPath;
            }
        }

        return sdcard_path;
    }

    /**
     * 获取小机内SDcard剩余空间
     *
     * @return MB
     */

    public static long getSDcardAvailaleSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free space in whole megabytes, rounded down. For example, 1,000,000 available blocks of
        // 4096 bytes give 4,096,000,000 bytes, which is 4,000,000 KB and 3906 MB.
        return (availableBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * 获取小机内SDcard总空间
     *
     * @return MB
     */
    public static long getSDcardSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        // Same arithmetic as getSDcardAvailaleSize, but with the total block count.
        return (blockCount * blockSize) / 1024 / 1024;
    }

    /**
     * 获取视频占用空间
     */
    public static float getSDUsedSize() {
        // Measures only the phone download folder, not the whole storage. Returns 0 when external
        // storage is not mounted and the path is therefore null.
        String path_video = getDownloadPath();
        if (TextUtils.isEmpty(path_video)) {
            return 0;
        }
        File file = new File(path_video);
        long size = getDirectorySize(file);
        // The first division is on longs and truncates to whole KB before the float division. For
        // example, 5,000,000 bytes become 4882 KB and then about 4.77 MB.
        return size / 1024 / 1024f;
    }


    public static long getDirectorySize(File file) {
        long size = 0;
        // listFiles returns null when file is not a directory or cannot be read. The exception
        // that follows is caught and the size summed so far is returned, which is 0 in that case.
        File flist[] = file.listFiles();
        try {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    // Recurses into subdirectories, so the call depth grows with how deeply the
                    // folders are nested.
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取SDcard剩余空间
     */
    public static long getExternalAvailaleSize() {
        // Returns 0 when no removable card path is known, so StatFs is never built from an empty
        // path.
        if (TextUtils.isEmpty(getSDCardPath())) {
            return 0;
        }
        Environment.getExternalStorageDirectory();
        File path = new File(getSDCardPath());
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Result in whole megabytes, rounded down, as in getSDcardAvailaleSize.
        return (availableBlocks * blockSize) / 1024 / 1024;
    }


    /**
     * 获取SDcard总空间
     */
    public static long getExternalSize() {
        // Total card size in MB; 0 when getSDCardPath finds no card.
        if (TextUtils.isEmpty(getSDCardPath())) {
            return 0;
        }
        File path = new File(getSDCardPath());
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return (blockCount * blockSize) / 1024 / 1024;
    }

    /**
     * 获取外接SD卡使用空间
     *
     * @return
     */
    public static float getExternalUsedSize() {
        // Measures the card's download folder with the same KB-then-MB conversion as
        // getSDUsedSize; 0 when no card is found.
        String path_video = getSDCardDownloadPath();
        if (TextUtils.isEmpty(path_video)) {
            return 0;
        }
        File file = new File(path_video);
        long size = getDirectorySize(file);
        return size / 1024 / 1024f;
    }

    /**
     * 获取当前选中路径
     * 手机或者SD卡
     *
     * @return
     */
    public static String getCurrSelectPath() {
        // Starts from the phone folder and switches to the card folder only when the TGConfig
        // setting is on and a card folder could be built, so a missing card falls back to the
        // phone. The result is null when the phone folder is used and external storage is not
        // mounted.
        String selectPath = getDownloadPath();
        if (TGConfig.getExternalStorage()) {
            String sdCardDownloadPath = getSDCardDownloadPath();
            if (!TextUtils.isEmpty(sdCardDownloadPath))
                selectPath = sdCardDownloadPath;
        }
        DebugUtil.i(TAG, "存储路径" + selectPath);
        return selectPath;
    }

    /**
     * 手机 下载视频路径
     *
     * @return
     */
    public static String getDownloadPath() {
        String externalPath = getExternalStoragePath();
        String path = null;
        if (externalPath != null && !externalPath.isEmpty()) {
            // Builds <external root>/Android/data/<package>/TGZYYSQTK/downloads and tries to
            // create it on every call; the result of checkDirectory is not checked.
            path = externalPath + "/Android/data" + File.separator + "com.zalvetra.zyysqtk" + File.separator
                    + "TGZYYSQTK" + File.separator + "downloads";
            checkDirectory(path);
        }
        return path;
    }

    /**
     * 外接SD卡 下载视频路径
     *
     * @return
     */
    public static String getSDCardDownloadPath() {
        // Same folder layout as getDownloadPath, but rooted at the removable card; null when
        // getSDCardPath returns an empty string.
        String externalPath = getSDCardPath();
        String path = null;
        if (externalPath != null && !externalPath.isEmpty()) {
            path = externalPath + "/Android/data" + File.separator + "com.zalvetra.zyysqtk" + File.separator
                    + "TGZYYSQTK" + File.separator + "downloads";
            checkDirectory(path);
        }
        return path;
    }

    /**
     * 获取外部存储存放位置
     *
     * @return
     */
    public static String getExternalStoragePath() {
        String path = null;
        if (isExternalStorageWriteable()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            DebugUtil.w(TAG, "external storage is not writeable!");
        }
        return path;
    }

    /**
     * 创建存nomeidia文件
     *
     * @param context
     */
    public static File createTsVideoDir(Context context, String filepath, String cwid) {
        // The base folder follows the current storage choice. When it is not writable, a toast is
        // shown but the method carries on.
        String sdcardpath = TGCommonUtils.getCurrSelectPath();
        File mFile = null;
        File sdcardFile = new File(sdcardpath);
        if (!sdcardFile.canWrite()) {

            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();

        }
        // With no filepath, the folder is <base>/video<cwid>; for example, cwid 12 gives
        // .../video12. An .m3u8 playlist path is turned into its parent folder, so the marker file
        // and the returned folder sit beside the playlist.
        if (TextUtils.isEmpty(filepath)) {
            filepath = sdcardFile + File.separator + "video" + cwid;
        } else {
            if (filepath.endsWith(".m3u8")) {
                filepath = new File(filepath).getParent();
            }
        }
        // 创建nomedia文件
        File isnomedia = new File(filepath + "/.nomedia");
        // A .nomedia file tells the Android media scanner to skip the folder. Creating its parent
        // with mkdirs also creates the target folder. Failures are only printed.
        if (!isnomedia.exists()) {
            try {
                isnomedia.getParentFile().mkdirs();
                isnomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This mkdirs matters only when the earlier step failed; the folder File is returned
        // either way.
        mFile = new File(filepath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return mFile;
    }

    /**
     * 在手机存储上创建一个pdf的目录 获得文件
     *
     * @param context
     * @param
     * @return
     */
    public static File createPdfDir(Context context, String url_name) {
        String sdcardpath = TGCommonUtils.getCurrSelectPath();

        // Returns null, after a toast, when no base path is available or the base is not writable.
        File sdcardFile = sdcardpath == null ? null : new File(sdcardpath);

        if (sdcardFile == null || !sdcardFile.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
            return null;
        }
        // 创建pdf文件
        File tdFile = new File(sdcardFile, url_name);
        // 创建文件夹
        if (!tdFile.mkdirs()) {
            // 如果mkdirs返回false则创建文件
            try {
                // mkdirs returns false when the path already exists or cannot be made, and then an
                // empty file of that name is tried. createNewFile returns false without changes if
                // the entry exists, so an existing file or folder is returned as it is.
                tdFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tdFile;
    }

    /**
     * 添加 file_provider_paths配置，开启FileProvider
     *
     * @param path    文件路径
     * @param context 上下文
     */


    public static void openPdfFile(String path, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 获取contentUri
            File file = new File(path);
            Uri contentUri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.fileProviderAuthorities), file);
            // 获取intent
            intent.setDataAndType(contentUri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            //调用系统文件浏览器打开
            File file = new File(path);
            final Intent emptyIntent = getPdfFileIntent(file);
            PackageManager packageManager = context.getPackageManager();
            // getPdfFileIntent returns null when the file does not exist; then no app is offered.
            List<ResolveInfo> activities = emptyIntent == null ? new ArrayList<ResolveInfo>()
                    : packageManager.queryIntentActivities(emptyIntent, 0);
            // Before N, each activity that can view the PDF gets its own intent pinned to its
            // package. Packages whose name contains the excluded identifier are skipped. Nothing
            // happens when no activity resolves.
            if (!activities.isEmpty()) {
                List<Intent> targetIntents = new ArrayList<Intent>();
                for (ResolveInfo resInfo : activities) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/pdf");
                    ActivityInfo activityInfo = resInfo.activityInfo;
                    //排除QQ
                    if (activityInfo.packageName.contains("com.tencent.mobileqq")) {
                        continue;
                    }
                    intent.setPackage(activityInfo.packageName);
                    targetIntents.add(intent);
                }
                if (targetIntents.size() == 0) {
                    Toast.makeText(context, "没有可选程序", Toast.LENGTH_SHORT).show();
                } else {
                    // The first remaining intent becomes the chooser's main target, and the rest
                    // are passed as EXTRA_INITIAL_INTENTS, so the chooser offers the filtered
                    // apps.
                    Intent pdfChooserIntent = Intent.createChooser(targetIntents.remove(0), "打开方式");
                    pdfChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
                    context.startActivity(pdfChooserIntent);
                }
            }
        }
    }


    /**
     * 用于判断url是否为空
     */
    public static boolean isUrlEmpty(String imgUrl) {
        // True only for null or the empty string; input made only of whitespace counts as not
        // empty.
        if (imgUrl == null) {
            return true;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            return true;
        }
        if (imgUrl == "") {
            return true;
        }
        if (imgUrl.length() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * android获取一个用于打开PDF文件的intent
     *
     * @param
     * @return
     */
    public static Intent getPdfFileIntent(File file) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. Null is
        // returned when the file does not exist.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            return intent;
        } else {
            return null;
        }
    }

    /**
     * 获取url中文件名
     *
     * @param url
     */
    @NonNull
    public static String getNameFromUrl(String url) {
        // Returns everything after the last slash, so "docs/a/b.pdf" gives "b.pdf". With no slash,
        // lastIndexOf gives -1, so the whole string is returned; a trailing slash gives an empty
        // string. url must not be null.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 判断外部存储器是否可写
     *
     * @return
     */
    public static boolean isExternalStorageWriteable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY and unmounted states return false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }







    /**
     * 判断文件是否存在
     *
     * @param path
     * @return存在返回true，不存在返回false
     */
    public static boolean isFileExist(String path) {
        // Null or empty paths count as missing; otherwise the result is true for a file or a
        // directory.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 删除文件
     *
     * @param path 需要删除的文件路径
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // File.delete removes only files or empty directories, and its result is ignored, so a
        // failed delete goes unreported.
        file.delete();
    }

    /**
     * @param context
     * @param serviceName 是包名+服务的类名
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // serviceName must be the fully qualified class name, as ComponentName.getClassName
        // returns it. Only the first 30 running services are checked, and context must not be
        // null.
        if (("").equals(serviceName) || serviceName == null) return false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前位置是否在一个View的范围内
     *
     * @param v
     * @param ev
     * @return
     */
    public static boolean inRangeOfView(View v, MotionEvent ev) {
        // The edges are inclusive: a view at screen position (100, 200) sized 50 by 40 accepts x
        // from 100 to 150 and y from 200 to 240.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + v.getWidth()) || ev.getY() < y
                || ev.getY() > (y + v.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码是否合法
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // The whole string must match: 11 digits, with a leading 1 followed by a digit from 3 to
        // 8. So 13812345678 passes and 12812345678 fails.
        String regularExpression = "[1][345678]\\d{9}";
        return mobiles.matches(regularExpression);
    }

    /**
     * 弹出系统键盘
     *
     * @param et      当前获得焦点的控件
     * @param context
     */
    public static void openKeybord(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle is used only when showSoftInput did not show the keyboard, since it would
        // hide one that is showing.
        if (!imm.showSoftInput(et, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 关闭系统键盘
     *
     * @param et      当前获得焦点的控件
     * @param context
     */
    public static void closeKeybord(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was shown explicitly or implicitly; et only
        // supplies the window token.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); // 强制隐藏键盘
    }


    /**
     * 监听软键盘是否显示
     *
     * @param activity
     * @return
     */
    public static boolean isSoftInputShow(Activity activity) {
        // No decor view means the window has no content yet, so the keyboard is reported as
        // hidden. Otherwise the result is true when the input method is active and some view in
        // the window has focus; the keyboard itself is not measured.
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive()
                    && activity.getWindow().getCurrentFocus() != null;
        }

        return false;
    }

    /**
     * 根据资源id获取字符串，为null时返回空串
     *
     * @param context
     * @param id
     * @return
     */
    public static String getString(Context context, int id) {
        // An unknown id makes getString throw Resources.NotFoundException; the empty-string
        // fallback covers only a null result.
        String result = context.getResources().getString(id);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 判断栈顶Activity的类名是否包含给定名称
     *
     * @param context
     * @return
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is examined, and the match is a substring test on the short class
        // name, so "Main" matches ".ui.MainActivity".
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : list) {
            if (taskInfo.topActivity.getShortClassName().contains(className)) { // 说明它已经启动了
                return true;
            }
        }
        return false;
    }


}
