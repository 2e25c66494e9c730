package com.solbenix.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.contrarywind.view.WheelView;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StoreServer;

/**
 * Plays the device and the host for the start command and the tests: starts the store API replacement on this
 * machine, does what the build and the system do at start (ARouter's route registration, the manifest's content
 * providers), launches the manifest's launcher activity, runs the activities the app starts and ends the ones it
 * finishes, and acts as finger and keyboard.
 */
public final class Host {

    public static StoreServer server;
    /** Intents no activity of the app handles (installer, dialer, browser...). */
    public static final List<Intent> external = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The app's request on the system's permission dialog, until answerPermissions answers it. */
    private static Intent permissionRequest;
    private static int toasts;

    private Host() {
    }

    /** A web page's side (robolectric.properties sets it): every script the app ran in it, in order. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        public final List<String> told = new ArrayList<>();
        /** How many of them a screen has shown. */
        private int shown;

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            told.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** Starts the server (once per class loader) and points the app's one API setting at it. */
    public static StoreServer startServer() throws Exception {
        if (server == null) {
            server = StoreServer.fromSeed();
            server.start(0);
        }
        server.reset();
        System.setProperty("store.api.url", server.url());
        return server;
    }

    /** The process starts: routes as the ARouter plugin registers them, then the providers; then the launcher. */
    public static Activity launch() throws Exception {
        registerRoutes();
        // the device's storage: 32 GB, half of it free
        ShadowStatFs.registerStats("/", 8 << 20, 4 << 20, 4 << 20);
        // laid out as a phone's: the apps' external caches under Android/data/ (the picker keeps only such copies)
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(
                RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0/Android/data")));
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.solbenix.store.com.liulishuo.okdownload");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.solbenix.store.androidx-startup");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the device's camera app (its answer is camera(): PictureSelector asks that one resolves first)
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** A first start: the disclaimer agreed, the countdown run out, up to the login screen. */
    public static Activity startToLogin() throws Exception {
        startServer();
        launch();
        tap("ctv_agree");
        if (!waitFor(() -> top() instanceof com.solbenix.store.activity.LoginActivity, 8000)) {
            throw new AssertionError("no login screen:\n" + screen());
        }
        return top();
    }

    /** Logs in on the login screen's password form. */
    public static void passwordLogin(String phone, String password) throws Exception {
        type("et_phone_pass", phone);
        type("et_pass", password);
        tap("tv_login_pass");
    }

    /** The app is started again in the same process, as from the launcher (the task was ended). */
    public static Activity relaunch() throws Exception {
        while (!stack.isEmpty()) end(stack.get(stack.size() - 1));
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /**
     * As a device's `am start`: an activity of the manifest by an explicit Intent, with these extras. A name without
     * a package is taken from com.solbenix.store.activity.
     */
    public static Activity startActivity(String name, Bundle extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String cls = name.contains(".") ? name : app.getPackageName() + ".activity." + name;
        start(new Intent().setClassName(app, cls).putExtras(extras));
        settle();
        return top();
    }

    /** A picture put into the device's gallery (its media store), where the app's picker lists it; or a PDF. */
    public static void photo(File picture) throws Exception {
        Gallery.add(picture);
        settle();
    }

    /** The camera takes the last picture put into the gallery and writes it where the app asked; none: cancelled. */
    private static void camera(Intent intent) throws Exception {
        File last = Gallery.newest("image/*");
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (last != null && out != null) {
            try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                Files.copy(last.toPath(), o);
            }
        }
        shadowOf(top()).receiveResult(intent, last != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
    }

    /**
     * Another app asked for a result: the system's picker (ACTION_GET_CONTENT, ACTION_PICK) answers with the newest
     * file on the device whose type fits, by its content uri; with none, or for any other request, the user backs out.
     */
    private static void answer(Intent intent) throws Exception {
        Method requests = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
        requests.setAccessible(true);
        Object request = requests.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), intent);
        if (ReflectionHelpers.<Integer>getField(request, "requestCode") < 0) return;
        File picked = null;
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())) {
            picked = Gallery.newest(intent.getType() != null ? intent.getType()
                    : String.valueOf(intent.getData()).contains("/images/") ? "image/*" : "*/*");
        }
        shadowOf(top()).receiveResult(intent, picked != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                picked != null ? new Intent().setData(Gallery.uri(picked)) : null);
    }

    /**
     * A finger's swipe on a view: on a wheel (by its id, or the text it shows) it drags the wheel by one row, up to
     * the next item, down to the one before; elsewhere down pulls the refresh layout the view is in (the list
     * reloads), up scrolls the list or scroll view it is or holds to its end (the next page loads).
     */
    public static void swipe(String key, boolean down) throws Exception {
        View v = find(key);
        if (v == null) throw new IllegalArgumentException("nothing on screen called " + key);
        View wheel = v;
        while (!(wheel instanceof WheelView || wheel instanceof NumberPicker) && wheel.getParent() instanceof View) {
            wheel = (View) wheel.getParent();
        }
        if (wheel instanceof WheelView || wheel instanceof NumberPicker) {
            turn(wheel, down ? 1 : -1);
        } else if (down) {
            View p = v;
            while (!(p instanceof SwipeRefreshLayout) && p.getParent() instanceof View) p = (View) p.getParent();
            if (!(p instanceof SwipeRefreshLayout) || !p.isEnabled()) throw new IllegalArgumentException(key + " does not refresh");
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) p).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(p)).onRefresh();
        } else {
            scrollToEnd(v);
        }
        settle();
    }

    /**
     * A slow drag by one row: past the touch slop, then the row, held still before the finger lifts (no fling);
     * then the frames the screen draws while the wheel settles (each asks the view to scroll on).
     */
    private static void turn(View wheel, int direction) throws Exception {
        int rows = wheel instanceof WheelView ? ReflectionHelpers.getField(wheel, "itemsVisibleCount")
                : ReflectionHelpers.getStaticField(NumberPicker.class, "SELECTOR_WHEEL_ITEM_COUNT");
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / (float) rows;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float slop = direction * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + slop, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + direction * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 990, MotionEvent.ACTION_MOVE, x, y + direction * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + direction * row, 0));
        for (int i = 0; i < 20; i++) {
            run(50);
            wheel.computeScroll();
        }
    }

    private static boolean scrollToEnd(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
            return true;
        }
        if (v instanceof NestedScrollView) ((NestedScrollView) v).fullScroll(View.FOCUS_DOWN);
        if (v instanceof ScrollView) ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
        boolean any = v instanceof NestedScrollView || v instanceof ScrollView;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) any |= scrollToEnd(((ViewGroup) v).getChildAt(i));
        }
        return any;
    }

    /**
     * A message from the page's own script to the JavaScript interface that the screen added under the name the
     * store's pages call ("AppModel"), to its method that takes one message; on the bridge's own thread, as a
     * WebView calls it.
     */
    public static void page(String message) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("AppModel");
        if (bridge == null) throw new IllegalArgumentException("no page with the AppModel interface on screen");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class) && Arrays.equals(m.getParameterTypes(), new Class<?>[]{String.class})) {
                Thread bridgeThread = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, m.getName(),
                        ReflectionHelpers.ClassParameter.from(String.class, message)), "JavaBridge");
                bridgeThread.start();
                bridgeThread.join();
            }
        }
        settle();
    }

    /** The web view shown in this view, or null. */
    public static WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the arouter-register plugin writes into LogisticsCenter on a real build. */
    private static void registerRoutes() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        Enumeration<URL> dirs = Host.class.getClassLoader().getResources("com/alibaba/android/arouter/routes");
        while (dirs.hasMoreElements()) {
            URL u = dirs.nextElement();
            if (!"file".equals(u.getProtocol())) continue;
            for (String f : new File(u.toURI()).list()) {
                if (f.endsWith(".class") && !f.contains("$$Group$$")) {
                    register.invoke(null, "com.alibaba.android.arouter.routes." + f.substring(0, f.length() - 6));
                }
            }
        }
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static void start(Intent intent) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            permissionRequest = intent;
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            camera(intent);
            return;
        }
        ComponentName cn = intent.getComponent();
        if (cn == null || !cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            external.add(intent);
            answer(intent);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) end(stack.get(stack.size() - 1));
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() != cls) continue;
                while (stack.size() - 1 > i) end(stack.get(stack.size() - 1));
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    stack.get(i).newIntent(intent);
                    return;
                }
                end(stack.get(i));
                break;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    private static void end(ActivityController<? extends Activity> c) {
        stack.remove(c);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already past that state
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    /** Runs the main looper for a while, starting the activities asked for and ending the finished ones. */
    public static void settle() throws Exception {
        run(600);
    }

    /** Lets this much time pass, as on a device (timers run, answers arrive): on the device's clock and this one. */
    public static void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long deviceEnd = SystemClock.uptimeMillis() + millis;
        do {
            step();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < deviceEnd);
        step();
    }

    /** Settles until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        step();
        return condition.getAsBoolean();
    }

    private static void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                end(stack.get(i));
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** The windows on screen, topmost last: the activity, then dialogs that show, then a popup window. */
    public static List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && ownedByTop(d.getContext())) roots.add(d.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView().getRootView());
        return roots;
    }

    /** A dialog shows over its own activity: one of an activity below the top is behind it. */
    private static boolean ownedByTop(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top();
    }

    /**
     * A shown view by its id name, else by its text (exact, then contained); topmost window first. "ID#N" is the Nth
     * shown view with that id, counted from the top of the screen (a list's rows).
     */
    public static View find(String key) {
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (nth.matches()) {
            List<View> all = new ArrayList<>();
            List<View> roots = roots();
            collect(roots.get(roots.size() - 1), nth.group(1), all);
            int n = Integer.parseInt(nth.group(2));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        for (int pass = 0; pass < 3; pass++) {
            List<View> roots = roots();
            for (int r = roots.size() - 1; r >= 0; r--) {
                View v = find(roots.get(r), key, pass);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void collect(View v, String id, List<View> into) {
        if (!v.isShown()) return;
        if (id.equals(idName(v))) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    private static View find(View v, String key, int pass) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key, pass);
                if (f != null) return f;
            }
        }
        if (pass == 0) return key.equals(idName(v)) ? v : null;
        String t = shown(v);
        if (t == null) return null;
        return pass == 1 ? (key.equals(t) ? v : null) : (!t.isEmpty() && t.contains(key) ? v : null);
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Taps a view by id or text; a view without its own listener passes the tap to the nearest parent with one. A
     * tap on words of a text that are a link (a clickable span) opens the link.
     */
    public static void tap(String key) throws Exception {
        View v = find(key);
        if (v == null) throw new IllegalArgumentException("nothing on screen called " + key);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        int at = text.toString().indexOf(key);
        ClickableSpan[] links = text instanceof Spanned && at >= 0
                ? ((Spanned) text).getSpans(at, at + key.length(), ClickableSpan.class) : new ClickableSpan[0];
        if (links.length > 0) {
            links[0].onClick(v);
            settle();
            return;
        }
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.hasOnClickListeners() ? target : v).performClick();
        settle();
    }

    public static void type(String id, String text) throws Exception {
        View v = find(id);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field called " + id);
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
    }

    /** The user's answer on the system's permission dialog: allow grants what the app asked for, deny refuses it. */
    public static void answerPermissions(boolean allow) throws Exception {
        if (permissionRequest == null) throw new IllegalStateException("no permission request on screen");
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
    }

    /** The back key, to the topmost window: a dialog when one shows, else the activity's (a popup in it takes it). */
    public static void back() throws Exception {
        List<View> roots = roots();
        if (!roots.isEmpty()) {
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The screen as text: the activity, then each shown view that has an id or a text. */
    public static String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity: the app has ended)" : a.getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) sb.append("  -- dialog --\n");
            dump(roots.get(i), sb);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        if (permissionRequest != null) {
            sb.append("  permission request: ").append(String.join(", ", permissionRequest.getStringArrayExtra(
                    PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))).append(" (allow | deny)\n");
        }
        for (Intent e : external) sb.append("  external intent: ").append(e).append('\n');
        external.clear();
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = shown(v);
        if ("".equals(text) && v instanceof EditText && ((EditText) v).getHint() != null) {
            text = "[" + ((EditText) v).getHint() + "]";
        }
        boolean plainGroup = v instanceof ViewGroup && !v.isClickable();
        if ((id != null && !plainGroup) || (text != null && !text.isEmpty())) {
            sb.append("  ").append(id == null ? v.getClass().getSimpleName() : id);
            if (text != null) sb.append(": \"").append(text.replace("\n", "\\n")).append('"');
            sb.append('\n');
        }
        if (v instanceof WebView) {
            Page page = Shadow.extract(v);
            page.shown = page.told.size();
        }
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }

    /**
     * The text a view shows: a text view's, a wheel's current item (a number picker draws it on the wheel), a web
     * page's address with each script the app ran in it since a screen last showed it (the token and API address,
     * a picture it hands on); else null.
     */
    private static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof NumberPicker) return ReflectionHelpers.<TextView>getField(v, "mInputText").getText().toString();
        if (v instanceof WheelView) {
            int item = ((WheelView) v).getCurrentItem();
            return ReflectionHelpers.<Integer>callInstanceMethod(v, "itemsCount") == 0 ? "" : ReflectionHelpers.callInstanceMethod(v,
                    "textOf", ReflectionHelpers.ClassParameter.from(int.class, item));
        }
        if (v instanceof WebView) {
            Page page = Shadow.extract(v);
            StringBuilder sb = new StringBuilder(String.valueOf(((WebView) v).getUrl()));
            for (String script : page.told.subList(page.shown, page.told.size())) {
                sb.append("; script: ").append(script.length() > 300 ? script.substring(0, 300) + "…" : script);
            }
            return sb.toString();
        }
        return null;
    }
}
