package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.http.HttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as Android would: starts each activity that the app starts, finishes
 * and destroys the ones that finish, hands results back, lets the main looper and the clock run, and
 * finds views on the screen by their text or id to tap and type as a user would.
 */
public class AppDriver {
    /**
     * Shared by every test in the run; server() starts it only once and resets its data on each
     * call.
     */
    private static StubServer server;
    /**
     * The stack, requests and requesters lists stay index-aligned: start() appends to all three
     * and follow() removes the same index from all three.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity on the stack, the intent that started it, and who asked for its result, else null. */
    private final List<Intent> requests = new ArrayList<>();
    private final List<Activity> requesters = new ArrayList<>();
    /** Results waiting for the activity that asked for them to come back to the front, in order. */
    private final Map<Activity, List<Runnable>> pendingResults = new HashMap<>();
    /** Intents that left the app (share sheet, image picker, PDF viewer ...). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * The stub back end on 127.0.0.1, started once for the test run, with its seed data loaded anew;
     * the app's HttpManager is pointed at it.
     */
    public static StubServer server() {
        try {
            if (server == null) {
                // Port 0 lets the system pick any free port; baseUrl() carries the port that was
                // chosen.
                server = StubServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set on every call, because cutOff() in an earlier test may have left the app pointed
        // elsewhere.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.baseUrl());
        server.store().reset();
        // Activities of earlier tests stay in the app-wide list; the app starts with none
        AppManager.getInstance().appExit();
        return server;
    }

    /** Points the app at a port of 127.0.0.1 where nothing listens, so its requests can't connect. */
    public static void cutOff() throws IOException {
        // The port is bound only long enough to learn its number. It is closed when the try block
        // ends, so requests to it find nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    /** Points the app back at the stub back end, its data as it was. */
    public static void reconnect() {
        System.setProperty(HttpManager.SERVER_PROPERTY, server.baseUrl());
    }

    /**
     * The first activity has no requester. follow() then runs what its creation starts or
     * finishes.
     */
    public AppDriver launch(Class<? extends Activity> cls, Intent intent) {
        start(cls, intent, null);
        follow();
        return this;
    }

    /** How many activities are alive. */
    public int stackSize() {
        return stack.size();
    }

    public Activity top() {
        // This may be an activity that is already finishing, until follow() destroys it.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity top = top();
        if (!cls.isInstance(top)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, found " + describe());
        }
        return (T) top;
    }

    /** Lets the app run for the given time of its clock, following what it starts and finishes. */
    public AppDriver run(long millis) {
        // The clock advances in 100 ms steps, so the time is rounded up: run(150) runs 200 ms, and
        // run(0) runs nothing.
        for (long t = 0; t < millis; t += 100) {
            step(100);
        }
        return this;
    }

    /** Runs the app, waiting also for its network threads, until the condition holds. */
    public AppDriver waitFor(String what, BooleanSupplier condition) {
        // The limit is 15 s of real time, not app time. Each round moves the app clock 50 ms and
        // sleeps 20 ms so network threads can post their replies.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + describe());
            }
            step(50);
            sleep(20);
        }
        return this;
    }

    /** Waits until the top screen or a window over it shows the text. */
    public AppDriver waitForText(String text) {
        return waitFor("text '" + text + "'", () -> findByText(text) != null);
    }

    /** Waits until the latest toast shows the text (the server may have acted before its reply arrives). */
    public AppDriver waitForToast(String text) {
        return waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public <T extends Activity> T waitFor(Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(top()));
        return top(cls);
    }

    /** Taps the view that shows the text (or its clickable parent), topmost window first. */
    public AppDriver tap(String text) {
        View view = findByText(text);
        if (view == null) {
            throw new AssertionError("no view shows '" + text + "'; screen: " + describe());
        }
        return tap(view);
    }

    public AppDriver tap(View view) {
        View target = view;
        // Walks up to the nearest clickable ancestor. If there is none, the view itself gets the
        // click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        follow();
        return this;
    }

    /** Taps the view with this id name in the topmost window that has one. */
    public AppDriver tapId(String idName) {
        return tap(findById(idName));
    }

    /** Types into the EditText with this id name, replacing its text. */
    public AppDriver type(String idName, String text) {
        View view = findById(idName);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no input '" + idName + "'; screen: " + describe());
        }
        ((EditText) view).setText(text);
        return this;
    }

    public View findById(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = roots();
        // roots() lists windows bottom first, so the search runs backwards and a dialog wins over
        // the activity under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public View findByText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findText(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order, returning the first match. A hidden view's whole subtree
     * is skipped, and text must match exactly after trimming.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The top activity, the texts it and the windows over it show, and the latest toast. */
    public String describe() {
        StringBuilder sb = new StringBuilder(top() == null ? "(no activity)" : top().getClass().getSimpleName());
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            if (!texts.isEmpty()) {
                sb.append("\n  ").append(texts);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return sb.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines are flattened so each window's texts stay on one line of the failure
                // message.
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the top activity and the windows over it into a PNG (needs GraphicsMode NATIVE). */
    public File screenshot(File file) throws IOException {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The grey background shows any part of the screen that no window covers.
        canvas.drawColor(0xFF808080);
        for (View root : roots()) {
            // A window never laid out has width 0. It is measured at full screen width and up to
            // full screen height.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            int save = canvas.save();
            // Windows are centred horizontally, and vertically when shorter than the screen. On a
            // 1080x1920 screen, an 800x600 dialog is drawn at (140, 660).
            canvas.translate((metrics.widthPixels - root.getWidth()) / 2f,
                    root.getHeight() < metrics.heightPixels ? (metrics.heightPixels - root.getHeight()) / 2f : 0);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The root views of every window, bottom first: the activities, then dialogs and popups over them. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            // mViews of WindowManagerGlobal is read by reflection. It is copied so that later
            // window changes don't alter the list being walked.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            Activity top = top();
            List<View> shown = new ArrayList<>();
            for (View view : all) {
                // An activity's window, or a dialog or popup of it, shows only while it is on top
                Activity owner = owner(view.getContext());
                // An activity's decor view is matched to its controller directly, since the view's
                // context is not relied on to lead back to the activity.
                for (ActivityController<? extends Activity> controller : stack) {
                    if (controller.get().getWindow().getDecorView() == view) {
                        owner = controller.get();
                    }
                }
                if (owner == null || owner == top) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity owner(Context context) {
        // Unwraps layers such as a theme wrapper until an Activity or a non-wrapper context is
        // reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void step(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    /** Starts what the app started and destroys what it finished, handing results back. */
    @SuppressWarnings("unchecked")
    private void follow() {
        // Repeats until a pass neither starts nor destroys anything, because each start or destroy
        // can make the app start or finish more.
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Robolectric records every start as for a result; a plain start has request code -1
                ShadowActivity.IntentForResult asked = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
                // An intent with no component (chooser, picker, viewer) is recorded in outside and
                // not started.
                if (next.getComponent() == null) {
                    outside.add(next);
                    continue;
                }
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    changed = true;
                    int existing = -1;
                    // Finds the highest non-finishing instance of the class on the stack.
                    for (int i = 0; i < stack.size(); i++) {
                        if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                            existing = i;
                        }
                    }
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && existing >= 0) {
                        // As Android does, CLEAR_TOP finishes what is above the existing instance; with
                        // SINGLE_TOP that instance takes the intent, else it is finished and made anew
                        for (int i = existing + 1; i < stack.size(); i++) {
                            // finish() only marks these activities. They are destroyed in the loop
                            // below.
                            stack.get(i).get().finish();
                        }
                        if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                            // The live instance takes the intent and no new activity is built.
                            // changed is already true, so another pass follows.
                            stack.get(existing).newIntent(next);
                            continue;
                        }
                        stack.get(existing).get().finish();
                    }
                    // The requester is read before the current top is paused and before the new
                    // activity is pushed.
                    Activity requester = asked != null && asked.requestCode >= 0 ? top() : null;
                    if (!stack.isEmpty() && !top().isFinishing()) {
                        // A top that is finishing is skipped here, because the loop below destroys
                        // it.
                        stack.get(stack.size() - 1).pause().stop();
                    }
                    start(cls, next, requester);
                } catch (ClassNotFoundException e) {
                    outside.add(next);
                }
            }
            // Goes from the top down, so removing index i doesn't shift entries not yet visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (!controller.get().isFinishing()) {
                    continue;
                }
                Activity finished = controller.get();
                Intent request = requests.get(i);
                Activity requester = requesters.get(i);
                // Worked out before the removal, which changes stack.size().
                boolean wasTop = i == stack.size() - 1;
                controller.pause().stop().destroy();
                stack.remove(i);
                requests.remove(i);
                requesters.remove(i);
                if (requester != null) {
                    final int code = shadowOf(finished).getResultCode();
                    final Intent data = shadowOf(finished).getResultIntent();
                    // Results are queued per requester and delivered only when that requester
                    // comes back to the front.
                    pendingResults.computeIfAbsent(requester, a -> new ArrayList<>())
                            .add(() -> shadowOf(requester).receiveResult(request, code, data));
                }
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    // As Android does, results reach the caller when it comes back to the front
                    List<Runnable> results = pendingResults.remove(top());
                    if (results != null) {
                        results.forEach(Runnable::run);
                    }
                    // The results run before restart and resume, so the caller's onActivityResult
                    // precedes its onResume.
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
    }

    private void start(Class<? extends Activity> cls, Intent intent, Activity requester) {
        // Sets the component to cls so the built activity and the recorded request agree.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // The activity is added before setup(), so while it is being created top() already returns
        // it and it becomes the requester of anything started then.
        stack.add(controller);
        requests.add(intent);
        requesters.add(requester);
        controller.setup();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
