/*
 * UI tests that drive the app's screens through AppDriver against the shared StubServer, with
 * Robolectric shadows standing in for dialogs, toasts, WebViews and the activity manager. setUp
 * points TGApplication.aliCdn at the stub, mounts storage and empties FileProvider's cache. The
 * helpers logIn and chooseExam write TGConfig state before a screen is launched. main() opens
 * MainActivity with the day's notice already marked as seen and the update dialog dismissed. The
 * fragment, view and text helpers find views by resource name inside the top activity's fragments.
 * The tests then tap through the screens and check TGConfig, toasts, the URLs the WebView loaded
 * and the intents sent out of the app.
 */
package com.zalvetra.zyysqtk;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.zalvetra.zyysqtk.activity.ChooseExamActivity;
import com.zalvetra.zyysqtk.activity.CloseAccountActivity;
import com.zalvetra.zyysqtk.activity.FeedBackActivity;
import com.zalvetra.zyysqtk.activity.FreeClassDetailActivity;
import com.zalvetra.zyysqtk.activity.HtmlActivity;
import com.zalvetra.zyysqtk.activity.LiveClassListActivity;
import com.zalvetra.zyysqtk.activity.LoginActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.activity.MyMessageListActivity;
import com.zalvetra.zyysqtk.activity.MyNoteListActivity;
import com.zalvetra.zyysqtk.activity.PaperListActivity;
import com.zalvetra.zyysqtk.activity.PersonalActivity;
import com.zalvetra.zyysqtk.activity.SearchActivity;
import com.zalvetra.zyysqtk.activity.SettingActivity;
import com.zalvetra.zyysqtk.activity.TiKuKaoShiActivity;
import com.zalvetra.zyysqtk.activity.ViewPagerActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.fragment.FindFragment;
import com.zalvetra.zyysqtk.fragment.HomeFragment;
import com.zalvetra.zyysqtk.fragment.MineFragment;
import com.zalvetra.zyysqtk.http.ActiveInterface;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import stubserver.ExamStore;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exam choice, the main screen's three tabs, notices, messages, web pages and the banner's PDF
 * download, driven through the app's screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Phone of the stub user whose server id logIn stores.
     */
    private static final String PHONE = "13800000000";
    private StubServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = AppDriver.server();
        // With the CDN set to the stub, the download and banner URLs the app builds begin with
        // server.baseUrl(), as the assertions expect.
        TGApplication.aliCdn = server.baseUrl();
        TGConfig.setAgreeProtocol(true);
        // Storage is mounted by default; thePdfBannerWithoutStorageSaysSo unmounts it after the
        // banners load.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage roots of the first test; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is reached by reflection and emptied so that each
        // test's roots are computed again.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private void logIn() {
        TGConfig.setIsLogin(true);
        // The id comes from the stub store, so server-side data for PHONE matches; the home test's
        // uid=10001 in the report URLs needs this id to be 10001.
        TGConfig.setUserTableId(String.valueOf(server.store().userId(PHONE)));
        TGConfig.setNickName("药学小王");
    }

    /** 执业西药师, with its first two subjects; the first is the current one. */
    private static void chooseExam() {
        TGConfig.setDirectoryID2(228);
        TGConfig.setDirectoryList3(Arrays.asList(dir(2281, "药学专业知识（一）"), dir(2282, "药学专业知识（二）")));
        TGConfig.setDirectoryID3(2281);
        TGConfig.setDirectoryName3("药学专业知识（一）");
        TGConfig.setHasChooseExam(true);
    }

    private static DirectoryListBean.InfoBean dir(int id, String name) {
        DirectoryListBean.InfoBean bean = new DirectoryListBean.InfoBean();
        bean.setDirectoryID(id);
        bean.setDirectoryName(name);
        return bean;
    }

    private static String today() {
        // Same format as the stored notice date: main() writes today for notice 701, and the
        // notice test expects today after the dialog appears.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /** Main with the day's notice already seen, the update dialog put off. */
    private AppDriver main() {
        TGConfig.setNoticeShowData(701, today());
        AppDriver app = new AppDriver().launch(MainActivity.class, new Intent());
        // The update dialog always opens on launch here; it is cancelled so that later taps reach
        // the main screen.
        app.waitFor("update dialog", () -> app.findById("tv_upgrade_cancle") != null);
        app.tapId("tv_upgrade_cancle");
        return app;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(AppDriver app, Class<T> cls) {
        // Searches only the top activity's fragment manager and fails the test if no fragment of
        // the class is attached.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View view(Fragment fragment, String idName) {
        Context c = RuntimeEnvironment.getApplication();
        // The id is resolved by name through getIdentifier, and the search covers only the
        // fragment's own view tree.
        return fragment.getView().findViewById(c.getResources().getIdentifier(idName, "id", c.getPackageName()));
    }

    private static String text(Fragment fragment, String idName) {
        return ((TextView) view(fragment, idName)).getText().toString();
    }

    private static void back(AppDriver app) {
        // The 100 ms run lets the finish and return to the previous activity complete before the
        // next step.
        app.top().onBackPressed();
        app.run(100);
    }

    private static String url(AppDriver app) {
        // Reads the last URL the HtmlActivity's WebView was asked to load, through the Robolectric
        // shadow.
        return shadowOf((WebView) app.top(HtmlActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Whether the subject row on the choose-exam screen shows its tick. */
    private static boolean ticked(AppDriver app, String subject) {
        // The subject's text view sits directly in its row, so the row's iv_choosed visibility
        // tells whether it is ticked.
        View row = (View) app.findByText(subject).getParent();
        return row.findViewById(R.id.iv_choosed).getVisibility() == View.VISIBLE;
    }

    @Test
    public void chooseExamSavesTheTickedSubjectsAndShowsThemWhenReopened() {
        logIn();
        AppDriver app = new AppDriver().launch(ChooseExamActivity.class, new Intent());
        app.waitForText("药学专业知识（一）");
        // With no saved exam, the first exam's first two subjects start ticked and a third does
        // not.
        assertTrue(ticked(app, "药学专业知识（一）") && ticked(app, "药学专业知识（二）"));
        assertFalse(ticked(app, "药事管理与法规"));
        app.tapId("btn_back");
        // Leaving without a saved exam is refused with a toast; top(ChooseExamActivity) confirms
        // the screen is still open.
        assertEquals("您还未选择参加的考试", ShadowToast.getTextOfLatestToast());
        app.top(ChooseExamActivity.class);

        app.tap("执业中药师");
        app.tap("中药学专业知识（一）").tap("中药学综合知识与技能").tapId("tv_right");
        // After these taps the save is refused with a toast; tapping 中药学综合知识与技能 once more leaves
        // it as the only saved subject (exam 229, subject 2292, list size 1).
        assertEquals("请选择参加的考试", ShadowToast.getTextOfLatestToast());
        app.tap("中药学综合知识与技能").tapId("tv_right");
        app.waitFor(MainActivity.class);
        assertEquals(229, TGConfig.getDirectoryID2());
        assertEquals(2292, TGConfig.getDirectoryID3());
        assertEquals(1, TGConfig.getDirectoryList3().size());

        app.waitFor("update dialog", () -> app.findById("tv_upgrade_cancle") != null);
        app.tapId("tv_upgrade_cancle");
        HomeFragment home = fragment(app, HomeFragment.class);
        assertEquals("中药学综合知识与技能", text(home, "tv_title"));
        // Reopening through the title and 更多科目 shows the saved subject ticked; adding 中药学专业知识（一）
        // returns to the same MainActivity (stack size 1), which then shows it as the title.
        app.tap(view(home, "tv_title")).tap("更多科目");
        app.waitForText("中药学综合知识与技能");
        assertTrue(ticked(app, "中药学综合知识与技能"));
        assertFalse(ticked(app, "中药学专业知识（一）"));
        app.tap("中药学专业知识（一）").tapId("tv_right");
        app.waitFor(MainActivity.class);
        assertEquals(1, app.stackSize());
        assertEquals(2, TGConfig.getDirectoryList3().size());
        assertEquals("中药学专业知识（一）", text(home, "tv_title"));
    }

    @Test
    public void aSavedExamNoLongerOfferedFallsBackToTheFirstWithItsFirstTwoSubjects() {
        logIn();
        // 999 is not among the offered exams, so the screen falls back to exam 228 with its first
        // two subjects ticked, and saving writes 228.
        TGConfig.setDirectoryID2(999);
        TGConfig.setDirectoryList3(Collections.singletonList(dir(2281, "药学专业知识（一）")));
        AppDriver app = new AppDriver().launch(ChooseExamActivity.class, new Intent());
        app.waitForText("药学专业知识（一）");
        assertTrue(ticked(app, "药学专业知识（一）") && ticked(app, "药学专业知识（二）"));
        app.tapId("tv_right");
        assertEquals(228, TGConfig.getDirectoryID2());
    }

    @Test
    public void mainOffersTheUpdateAndTheDaysNoticeWhoseButtonOpensIt() {
        logIn();
        chooseExam();
        AppDriver app = new AppDriver().launch(MainActivity.class, new Intent());
        // On a first launch of the day, the update dialog and the notice dialog are both open at
        // once, and the notice date is recorded as today.
        app.waitFor("dialogs", () -> app.findById("tv_upgrade_ok") != null && app.findById("btn_ok") != null);
        app.waitForText("发现新版本 1.4.0").waitForText("关于2024年执业药师考试报名的通知");
        assertEquals(today(), TGConfig.getNoticeShowData(701));
        app.tapId("tv_upgrade_ok");
        // AppDriver.outside collects the intents that leave the app; the upgrade button sends
        // ACTION_VIEW for the download page and closes its dialog.
        Intent download = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "files/page/download.html", download.getDataString());
        assertNull(app.findById("tv_upgrade_ok"));

        app.tapId("btn_ok");
        app.waitFor(HtmlActivity.class);
        // The notice's button opens message 701 with source=1.
        assertEquals(Urls.MWEB_BASE_URL + "/bk/msg.html?id=701&source=1", url(app));
        back(app);

        app.tapId("tab_find");
        FindFragment find = fragment(app, FindFragment.class);
        // The Find tab's live label reaches 直播中 once loaded, Mine shows the nickname from logIn,
        // and the home tab returns the pager to page 0.
        app.waitFor("live time", () -> text(find, "tv_zhibo").equals("直播中"));
        app.tapId("tab_mine");
        assertEquals("药学小王", text(fragment(app, MineFragment.class), "tv_mine_name"));
        app.tapId("tab_home");
        assertEquals(0, ((ViewPager) app.top().findViewById(R.id.home_frame_layout)).getCurrentItem());
    }

    @Test
    public void theNoticeIsNotShownAgainTheSameDay() {
        logIn();
        chooseExam();
        AppDriver app = main();
        // The 1000 ms run gives a notice dialog time to appear, had one been due.
        app.run(1000);
        assertNull(app.findById("btn_ok"));
    }

    @Test
    public void homeShowsTheExamItsDataAndEveryEntryOpensItsScreen() {
        logIn();
        chooseExam();
        TGConfig.setDirectoryList3(Arrays.asList(dir(2281, "药学专业知识（一）"), dir(2283, "药事管理与法规")));
        AppDriver app = main();
        HomeFragment home = fragment(app, HomeFragment.class);
        // The first class title proves that subject 2281's classes have loaded.
        app.waitForText("药学专业知识（一）精讲试听");
        // A subject without classes (002, empty list) hides the previous subject's classes
        app.tap(view(home, "tv_title")).tap("药事管理与法规");
        app.waitFor("classes hidden", () -> !view(home, "rv_classes").isShown());
        app.tap(view(home, "tv_title")).tap("药学专业知识（一）");
        app.waitForText("药学专业知识（一）精讲试听");
        assertEquals("药学专业知识（一）", text(home, "tv_title"));
        assertEquals("0%", text(home, "tv_zhengquelv"));

        String query = "?uid=10001&sid=2281";
        // Each row holds a view id and the activity it must open, then either the title to check
        // (null means none is checked) or, for HtmlActivity, the full URL.
        Object[][] entries = {
                {"tv_zhangjie", PaperListActivity.class, "章节练习"}, {"tv_zhenti", PaperListActivity.class, "历年真题"},
                {"tv_zhineng", TiKuKaoShiActivity.class, null}, {"tv_datijilu", ViewPagerActivity.class, "答题记录"},
                {"tv_wodecuoti", ViewPagerActivity.class, "我的错题"}, {"tv_wodeshoucang", ViewPagerActivity.class, "我的收藏"},
                {"tv_wodebiji", MyNoteListActivity.class, null}, {"iv_xiaoxi", MyMessageListActivity.class, null},
                {"iv_search", SearchActivity.class, null},
                {"ll_score", HtmlActivity.class, Urls.MWEB_BASE_URL + "/bk/scoreview.html" + query},
                {"tv_report", HtmlActivity.class, Urls.MWEB_BASE_URL + "/bk/learninfo.html" + query}};
        for (Object[] entry : entries) {
            app.tap(view(home, (String) entry[0]));
            app.waitFor((Class<? extends android.app.Activity>) entry[1]);
            if (entry[1] == HtmlActivity.class) {
                assertEquals(entry[2], url(app));
            } else if (entry[2] != null) {
                assertEquals(entry[2], ((TextView) app.top().findViewById(R.id.tv_title)).getText().toString());
            }
            back(app);
            app.waitFor(MainActivity.class);
        }

        app.tap("药学专业知识（一）精讲试听");
        // The free class opens its detail screen with classid 501 in the intent.
        assertEquals(501, app.waitFor(FreeClassDetailActivity.class).getIntent().getIntExtra("classid", 0));
    }

    private static ViewPager pager(HomeFragment home) {
        // The banner's ViewPager is looked for among its direct children only.
        Banner banner = (Banner) view(home, "home_banner");
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        throw new AssertionError("no banner pager");
    }

    /** Taps the banner page at the index among the shown (image-bearing) banners. */
    private static void tapBanner(AppDriver app, HomeFragment home, int index) throws ReflectiveOperationException {
        ViewPager pager = pager(home);
        // Child order need not follow item order, so each child's private LayoutParams.position is
        // read and the page whose position equals index is tapped.
        pager.setCurrentItem(index, false);
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (position.getInt(page.getLayoutParams()) == index) {
                app.tap(page);
                return;
            }
        }
        throw new AssertionError("no banner page " + index);
    }

    @Test
    public void aBannerOpensItsOwnPageEvenWhenOneWithoutImageIsLeftOut() throws Exception {
        logIn();
        chooseExam();
        AppDriver app = main();
        HomeFragment home = fragment(app, HomeFragment.class);
        // Three adapter pages are the banners that carry an image; index 0 opens the outline page
        // with a share URL, and index 2 opens the trial page with none.
        app.waitFor("banner", () -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() == 3);

        tapBanner(app, home, 0);
        HtmlActivity page = app.waitFor(HtmlActivity.class);
        assertTrue(url(app), url(app).startsWith(server.baseUrl() + "files/page/outline.html"));
        assertEquals(server.baseUrl() + "files/page/outline.html", page.getIntent().getStringExtra("WEBVIEW_SHARE_URL"));
        back(app);
        tapBanner(app, home, 2);
        page = app.waitFor(HtmlActivity.class);
        assertTrue(url(app), url(app).startsWith(server.baseUrl() + "files/page/trial.html?from=%E9%A6%96%E9%A1%B5&uid="));
        assertNull(page.getIntent().getStringExtra("WEBVIEW_SHARE_URL"));
    }

    private static void foreground(boolean main) {
        // The two PDF tests differ only here: with MainActivity as the top task a share chooser
        // follows the download, and with no tasks none does.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(main ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    private static boolean progressShown(AppDriver app) {
        // Checks only what is on screen now, so a dialog that has already closed reads as false.
        return app.findByText("文件下载中，请稍后") != null;
    }

    /** How many progress dialogs were opened (the download may end before the tap returns). */
    private static int progressOpened() {
        int n = 0;
        // Counts every dialog ever shown with the download text, because the download may finish
        // before the tap returns.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, "文件下载中，请稍后", View.FIND_VIEWS_WITH_TEXT);
            n += found.isEmpty() ? 0 : 1;
        }
        return n;
    }

    private static int shares(AppDriver app) {
        int n = 0;
        for (Intent i : app.outside) {
            // Counts the share choosers among all outgoing intents.
            n += Intent.ACTION_CHOOSER.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void thePdfBannerDownloadsWithProgressThenReusesTheFile() throws Exception {
        logIn();
        chooseExam();
        foreground(true);
        AppDriver app = main();
        HomeFragment home = fragment(app, HomeFragment.class);
        String src = server.baseUrl() + "files/kaodian.pdf";
        app.waitFor("banner", () -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() == 3);

        // The first tap opens one progress dialog, saves the file under its title, stores the path
        // in TGConfig keyed by the source URL, and shares it once.
        tapBanner(app, home, 1);
        assertEquals(1, progressOpened());
        app.waitFor("download", () -> !progressShown(app) && TGConfig.getPdf(src).length() > 0);
        File pdf = new File(TGConfig.getPdf(src));
        assertTrue(pdf.getPath(), pdf.getName().equals("药学专业知识（一）考点速记.pdf") && pdf.length() > 0);
        assertEquals(1, shares(app));

        // The second tap opens no new dialog (the count stays 1) but shares again (2), because the
        // stored file is reused.
        tapBanner(app, home, 1);
        assertEquals(1, progressOpened());
        assertEquals(2, shares(app));
    }

    @Test
    public void thePdfBannerWithoutStorageSaysSo() throws Exception {
        logIn();
        chooseExam();
        AppDriver app = main();
        HomeFragment home = fragment(app, HomeFragment.class);
        app.waitFor("banner", () -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() == 3);
        // Storage is unmounted after the banners load, so the tap shows a toast with a trailing
        // space and no progress dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        tapBanner(app, home, 1);
        assertEquals("手机存储不可用 ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, progressOpened());
    }

    @Test
    public void aPdfFinishedInTheBackgroundOrFailedLeavesNoDialogAndDoesNotBlockTheNext() throws Exception {
        logIn();
        chooseExam();
        foreground(false);
        AppDriver app = main();
        HomeFragment home = fragment(app, HomeFragment.class);
        String src = server.baseUrl() + "files/kaodian.pdf";
        app.waitFor("banner", () -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() == 3);

        tapBanner(app, home, 1);
        app.waitFor("download", () -> !progressShown(app) && TGConfig.getPdf(src).length() > 0);
        File pdf = new File(TGConfig.getPdf(src));
        assertTrue(pdf.exists());
        assertEquals(0, shares(app));

        // The file is gone and a plain file has taken its folder's name: the download fails
        File folder = pdf.getParentFile();
        // With a plain file in the folder's place, the second download opens its dialog (2 in
        // all), closes it, and leaves no PDF and no share.
        assertTrue(pdf.delete() && folder.delete() && folder.createNewFile());
        tapBanner(app, home, 1);
        assertEquals(2, progressOpened());
        app.waitFor("failure", () -> !progressShown(app));
        assertFalse(pdf.exists());
        assertEquals(0, shares(app));

        // With the blocking file removed, a third download (3 dialogs in all) saves the file
        // again.
        assertTrue(folder.delete());
        tapBanner(app, home, 1);
        assertEquals(3, progressOpened());
        app.waitFor("download", () -> pdf.isFile() && !progressShown(app));
    }

    @Test
    public void aGuestIsAskedToLogInOnHomeAndForTheAssessment() {
        // Without logIn, home asks for a login; btn_look dismisses the dialog, and the assessment
        // entry on Find brings it back while MainActivity stays on top.
        chooseExam();
        AppDriver app = main();
        app.waitFor("login dialog", () -> app.findById("btn_login_register") != null);
        app.tapId("btn_look");
        assertNull(app.findById("btn_login_register"));
        app.tapId("tab_find");
        app.tap(view(fragment(app, FindFragment.class), "ll_nengli"));
        assertNotNull(app.findById("btn_login_register"));
        app.top(MainActivity.class);
    }

    @Test
    public void findKeepsTheExamDateAndOpensItsLinks() {
        logIn();
        chooseExam();
        AppDriver app = main();
        app.tapId("tab_find");
        FindFragment find = fragment(app, FindFragment.class);
        // The countdown is spread over three digit views, so "000" means no date is set; picking
        // today plus 123 days gives "123".
        assertEquals("000", text(find, "tv_day_bai") + text(find, "tv_day_shi") + text(find, "tv_day_ge"));

        app.tap(view(find, "ll_daojishi"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DAY_OF_MONTH, 123);
        picker.updateDate(exam.get(Calendar.YEAR), exam.get(Calendar.MONTH), exam.get(Calendar.DAY_OF_MONTH));
        app.tap("确定");
        assertEquals("123", text(find, "tv_day_bai") + text(find, "tv_day_shi") + text(find, "tv_day_ge"));

        // Entries with a path must open HtmlActivity at that MWEB path, and the null ones open
        // either the live class list or the messages list.
        Object[][] links = {{"ll_wodeguwen", "/bk/guwen.html"}, {"ll_nengli", "/bk/ystest/"}, {"ll_openclass", null},
                {"iv_xiaoxi", null}};
        for (Object[] link : links) {
            app.tap(view(find, (String) link[0]));
            if (link[1] != null) {
                app.waitFor(HtmlActivity.class);
                assertEquals(Urls.MWEB_BASE_URL + link[1], url(app));
            } else {
                assertTrue(app.top() instanceof LiveClassListActivity || app.top() instanceof MyMessageListActivity);
            }
            back(app);
            app.waitFor(MainActivity.class);
        }

        // Kept: a new start shows the same count
        app.top().finish();
        app.run(100);
        app.launch(MainActivity.class, new Intent());
        assertEquals("123", text(fragment(app, FindFragment.class), "tv_day_bai")
                + text(fragment(app, FindFragment.class), "tv_day_shi") + text(fragment(app, FindFragment.class), "tv_day_ge"));
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        logIn();
        chooseExam();
        AppDriver app = main();
        app.tapId("tab_mine");
        MineFragment mine = fragment(app, MineFragment.class);
        // Each profile row and the screen it must open.
        Object[][] rows = {{"tv_mine_personal", PersonalActivity.class}, {"ll_mine_head", PersonalActivity.class},
                {"tv_mine_setting", SettingActivity.class}, {"tv_mine_feedback", FeedBackActivity.class},
                {"tv_mine_close_account", CloseAccountActivity.class}};
        for (Object[] row : rows) {
            app.tap(view(mine, (String) row[0]));
            app.waitFor((Class<? extends android.app.Activity>) row[1]);
            back(app);
            app.waitFor(MainActivity.class);
        }
    }

    /** Drags the pull-to-refresh view down (dy > 0, refresh) or up (dy < 0, load more). */
    private static void pull(AppDriver app, View ptr, int dy) {
        // The first run gives the view its layout so the size is not zero; ten moves over 100 ms
        // reach dy (for -600, 60 px per step), then the 500 ms run lets the refresh or load start.
        app.run(100);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        app.run(500);
    }

    @Test
    public void messagesPageAndRefreshAndOpenTheirPage() {
        logIn();
        AppDriver app = new AppDriver().launch(MyMessageListActivity.class, new Intent());
        RecyclerView list = app.top().findViewById(R.id.x_recyclerview_question_set);
        View ptr = app.top().findViewById(R.id.fragment_consultation_ptr);
        // Page one holds 10 messages and page two adds 1 (11 in all); a further load shows the end
        // toast, and pulling down resets to 10.
        app.waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        app.waitForText("关于2024年执业药师考试报名的通知");

        list.scrollToPosition(9);
        pull(app, ptr, -600);
        app.waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        pull(app, ptr, -600);
        assertEquals("到底了~~", ShadowToast.getTextOfLatestToast());
        list.scrollToPosition(0);
        pull(app, ptr, 600);
        app.waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);

        app.tap("关于2024年执业药师考试报名的通知");
        app.waitFor(HtmlActivity.class);
        assertEquals(Urls.MWEB_BASE_URL + "/bk/msg.html?id=701&source=1", url(app));

        // the messages were taken away meanwhile: the refresh leaves no row of the old list to tap
        back(app);
        // The messages are removed from the stub store, so the next refresh returns none and the
        // empty text shows.
        ExamStore.clearNotesAndMessages(server.store());
        pull(app, ptr, 600);
        app.waitForText("暂无消息");
        assertNull(app.findByText("关于2024年执业药师考试报名的通知"));
    }

    @Test
    public void aWebPageOpensLoginForAGuestAndSharesItsUrl() throws Exception {
        // webview_url is the page loaded first, and WEBVIEW_SHARE_URL is what the share button
        // passes on.
        Intent intent = new Intent().putExtra("webview_url", server.baseUrl() + "files/page/outline.html")
                .putExtra("WEBVIEW_SHARE_URL", "https://m.example/share");
        AppDriver app = new AppDriver().launch(HtmlActivity.class, intent);
        WebView web = app.top().findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "files/page/outline.html", shadowOf(web).getLastLoadedUrl());
        // ToLogin is called on the bridge object registered under JS_INTERFACE_NAME, as page
        // script would call it, and it opens LoginActivity.
        ActiveInterface bridge = (ActiveInterface) shadowOf(web).getJavascriptInterface(HtmlActivity.JS_INTERFACE_NAME);
        bridge.ToLogin();
        app.waitFor(LoginActivity.class);
        back(app);

        // tv_right sends a share chooser whose inner intent's text ends with the given share URL.
        app.tapId("tv_right");
        Intent share = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://m.example/share"));
    }
}
