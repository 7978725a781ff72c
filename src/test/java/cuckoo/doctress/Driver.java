package cuckoo.doctress;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.function.Supplier;

import server.Backend;

/**
 * The phone's part: runs the app under Robolectric (looper mode INSTRUMENTATION_TEST, so the main
 * looper runs on its own thread and the app's modal dialogs can block it; the phone's clock follows the
 * real one, so delayed messages run when due; its date starts on the seed's day), launches the activities and
 * services it starts as it starts them, delivers Back, and takes typed commands from the test thread by posting them to
 * the main looper. Each new Driver, and a launch after the app has ended itself, is a cold start of the app's
 * process: the static fields of the app and of the runtime stand-in are put back as they were before the first start.
 */
public class Driver {
    /** One running activity and how far its lifecycle has gone. */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        boolean resumed, stopped;

        Screen(ActivityController<? extends Activity> c) {
            controller = c;
        }

        Activity activity() {
            return controller.get();
        }
    }

    final Handler ui = new Handler(Looper.getMainLooper());
    final List<Screen> stack = new ArrayList<>();
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents for other apps (camera, browser, dialer...), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    final List<Throwable> errors = new ArrayList<>();
    private volatile boolean acted;

    private static volatile Driver running;

    public Driver() {
        coldStart();
        running = this;
        Thread clock = new Thread(() -> {
            long last = System.nanoTime();
            while (running == this) {
                sleep(5);
                long now = System.nanoTime();
                ShadowSystemClock.advanceBy(Duration.ofNanos(now - last));
                last = now;
            }
        }, "phone-clock");
        clock.setDaemon(true);
        clock.start();
        // the phone launches what the app starts as it happens: whenever the main looper has nothing due
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            if (running == this)
                drain.run();
            return running == this;
        });
    }

    /** The process starts afresh. */
    private static void coldStart() {
        // as on a phone, reports of files left open go to the log, not the screen
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> android.util.Log.w("StrictMode", message, allocationSite));
        resetProcess();
        DateTime.clock = Backend.today(); // the phone's date: the backend's seed day (or the doctress.today setting)
    }

    /** Starts the launcher activity, as the phone's home screen does. */
    public Driver start() {
        return start(main.class);
    }

    /** The app's icon tapped: after ExitApplication has ended the process, a cold start of it, else the launcher
     * activity in the running process; while the app's screens are open, they stay in front. The app's files and
     * the backend stand-in are kept. */
    public Driver launch() {
        if (get(() -> !stack.isEmpty()))
            return this;
        if (Common.processEnded) {
            stop();
            onMain(() -> {
                stack.clear();
                services.clear();
                covered = null;
                coldStart();
            });
        }
        return start();
    }

    /** Starts that launcher activity (the app's, or the libraries' example program's). */
    public Driver start(Class<? extends Activity> launcher) {
        Intent in = new Intent(Intent.ACTION_MAIN);
        in.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), launcher));
        onMain(() -> launch(in));
        return this;
    }

    /** Lets the requests still on their way land in this process, so none reaches the next cold start. */
    public void stop() {
        try {
            Field f = OkHttpClientWrapper.class.getDeclaredField("pool");
            f.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
            long until = System.currentTimeMillis() + 30000;
            while (pool.getActiveCount() > 0 && System.currentTimeMillis() < until)
                sleep(25);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
    }

    // ---------------------------------------------------------------- process
    private static Map<Field, Object> initial;

    /** A cold start: every static field of the app's and the stand-in's classes gets its first value back. */
    static synchronized void resetProcess() {
        try {
            if (initial == null) {
                initial = new HashMap<>();
                File root = new File(main.class.getClassLoader().getResource("cuckoo/doctress/main.class").toURI()).getParentFile().getParentFile().getParentFile();
                List<String> names = new ArrayList<>();
                collect(root, "", names);
                // a class may read the process's context as it loads (PhotoPagerMain); the process has it by then
                anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
                for (String n : names) {
                    if (n.startsWith("server.") || n.contains("designerscripts"))
                        continue;
                    Class<?> c;
                    try {
                        c = Class.forName(n, true, main.class.getClassLoader());
                    } catch (Throwable t) {
                        continue;
                    }
                    for (Field f : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                            continue;
                        try {
                            f.setAccessible(true);
                            Object v = f.get(null);
                            if (!Modifier.isFinal(f.getModifiers()))
                                initial.put(f, v);
                            else if ((v instanceof Collection && ((Collection<?>) v).isEmpty()) || (v instanceof Map && ((Map<?, ?>) v).isEmpty()))
                                initial.put(f, v);
                        } catch (Throwable t) {
                            // a field this JVM won't open stays as it is
                        }
                    }
                }
                anywheresoftware.b4a.BA.applicationContext = null;
                initial.put(anywheresoftware.b4a.BA.class.getField("applicationContext"), null);
                return;
            }
            for (Map.Entry<Field, Object> e : initial.entrySet()) {
                Field f = e.getKey();
                if (Modifier.isFinal(f.getModifiers())) {
                    Object v = f.get(null);
                    if (v instanceof Collection)
                        ((Collection<?>) v).clear();
                    else
                        ((Map<?, ?>) v).clear();
                } else
                    f.set(null, e.getValue());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void collect(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                collect(f, pkg + f.getName() + ".", out);
            else if (f.getName().endsWith(".class"))
                out.add(pkg + f.getName().substring(0, f.getName().length() - 6));
        }
    }

    // ---------------------------------------------------------------- main thread
    /** Runs r on the main thread, then waits until the app has settled (it may stay inside a modal dialog). */
    public void onMain(Runnable r) {
        ui.post(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                fail(t);
            }
        });
        settle();
    }

    /** Gets a value computed on the main thread. */
    public <T> T get(Supplier<T> s) {
        if (Looper.myLooper() == Looper.getMainLooper())
            return s.get();
        Object[] box = new Object[1];
        AtomicBoolean done = new AtomicBoolean();
        ui.post(() -> {
            try {
                box[0] = s.get();
            } catch (Throwable t) {
                box[0] = t;
            } finally {
                done.set(true);
            }
        });
        long until = System.currentTimeMillis() + 20000;
        while (!done.get() && System.currentTimeMillis() < until)
            sleep(5);
        if (!done.get()) {
            StringBuilder st = new StringBuilder("the main thread is busy:");
            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace())
                st.append("\n  at ").append(e);
            throw new IllegalStateException(st.toString());
        }
        if (box[0] instanceof RuntimeException)
            throw (RuntimeException) box[0];
        if (box[0] instanceof Throwable)
            throw new RuntimeException((Throwable) box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    private void fail(Throwable t) {
        synchronized (errors) {
            errors.add(t);
        }
        System.out.println("error: " + t);
        t.printStackTrace(System.out);
    }

    /** Waits until the main looper has nothing due and no screen or service is waiting to start or end. */
    public void settle() {
        long until = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 12 && System.currentTimeMillis() < until) {
            AtomicBoolean ran = new AtomicBoolean();
            acted = false;
            ui.post(() -> {
                try {
                    if (pump() || launchPending())
                        acted = true;
                } catch (Throwable t) {
                    fail(t);
                }
                ran.set(true);
            });
            sleep(25);
            quiet = ran.get() && !acted && Looper.getMainLooper().getQueue().isIdle() ? quiet + 1 : 0;
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** One step of the phone's work on the main thread: a started service or activity, or a finished activity. */
    private boolean pump() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent s = app.getNextStartedService();
        if (s != null) {
            startService(s);
            return true;
        }
        if (launchPending() && laidOut()) {
            launch(app.getNextStartedActivity());
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen sc = stack.get(i);
            if (sc.activity().isFinishing()) {
                close(sc);
                return true;
            }
        }
        return false;
    }

    /** Whether the screen in front has had its first layout (a module's activity gets its BA then): a phone
     * draws the screen in front before another screen covers it, so it pauses as the module expects. */
    private boolean laidOut() {
        Activity a = current();
        if (a == null || a.isFinishing())
            return true;
        try {
            Field f = a.getClass().getDeclaredField("activityBA");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (NoSuchFieldException e) {
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether an activity the app started is still to be launched (it waits for the screen in front's first layout). */
    private static boolean launchPending() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private Class<?> appClass(Intent in) {
        ComponentName cn = in.getComponent();
        if (cn == null || !cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
            return null;
        try {
            return Class.forName(cn.getClassName(), false, main.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent in) {
        Class<?> c = appClass(in);
        if (c == null || !Activity.class.isAssignableFrom(c)) {
            outside.add(in);
            Screen top = top();
            if (top != null && top.resumed && !PERMISSIONS.equals(in.getAction())) {
                // the other app comes in front: the app's screen pauses until reply or back
                top.controller.pause();
                top.resumed = false;
                covered = top;
            }
            return;
        }
        if (holding && !let.contains(c.getSimpleName())) {
            held.add(c.getSimpleName());
            return;
        }
        Screen top = top();
        if (top != null && top.activity().getClass() == c && !top.activity().isFinishing() && singleTop(in)) {
            // a singleTop activity in front gets the intent instead of a new copy
            top.controller.pause();
            top.controller.newIntent(in);
            top.controller.resume();
            return;
        }
        if (top != null && top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        Screen sc = new Screen(Robolectric.buildActivity((Class<Activity>) c, in));
        stack.add(sc);
        sc.resumed = true;
        sc.controller.setup();
        if (top != null && !top.stopped && stack.contains(top) && top() != top) {
            top.controller.stop();
            top.stopped = true;
        }
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** The app's screen that another app's screen covers, or null. */
    private Screen covered;

    /** The other app closes: the screen it covered comes back in front. */
    private void uncover() {
        if (covered != null && covered == top() && !covered.resumed) {
            covered.resumed = true;
            covered.controller.resume();
        }
        covered = null;
    }

    private volatile boolean holding;
    private final List<String> held = java.util.Collections.synchronizedList(new ArrayList<>());
    private List<String> let = new ArrayList<>();

    /** Runs a step with the app's own screens held back, except those named in let (class names): returns
     * the screens it started and held (class names, comma-separated), none of them launched. Waits (30 s at
     * most) for the first one. */
    public String started(Runnable step, String... let) {
        this.let = java.util.Arrays.asList(let);
        held.clear();
        holding = true;
        try {
            step.run();
            for (long until = System.currentTimeMillis() + 30000; held.isEmpty() && System.currentTimeMillis() < until; )
                sleep(20);
            settle();
        } finally {
            holding = false;
        }
        return String.join(",", held);
    }

    private static boolean singleTop(Intent in) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(in.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (Exception e) {
            return false;
        }
    }

    private void close(Screen sc) {
        boolean wasTop = top() == sc;
        stack.remove(sc);
        if (sc.resumed)
            sc.controller.pause();
        if (!sc.stopped)
            sc.controller.stop();
        sc.controller.destroy();
        Screen top = top();
        if (wasTop && top != null) {
            if (top.stopped)
                top.controller.restart();
            top.stopped = false;
            top.resumed = true;
            top.controller.resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) {
        Class<?> c = appClass(in);
        if (c == null || !Service.class.isAssignableFrom(c)) {
            outside.add(in);
            return;
        }
        ServiceController<? extends Service> sc = services.get(c);
        if (sc == null) {
            sc = Robolectric.buildService((Class<Service>) c, in);
            services.put(c, sc);
            sc.create();
        }
        sc.withIntent(in).startCommand(0, 1);
    }

    // ---------------------------------------------------------------- what the phone shows
    Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The activity in front, or null. */
    public Activity current() {
        Screen t = top();
        return t == null ? null : t.activity();
    }

    /** The dialog in front, or null. */
    public Dialog dialog() {
        return get(() -> {
            Dialog last = null;
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing())
                    last = d;
            return last;
        });
    }

    private View root() {
        Dialog d = dialog();
        if (d != null)
            return d.getWindow().getDecorView();
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** The screen as text: each visible view that has a name or a text, one a line: name, type, text. */
    public String show() {
        return get(() -> {
            StringBuilder sb = new StringBuilder();
            Dialog d = dialog();
            Activity a = current();
            sb.append("screen: ").append(a == null ? "(none)" : a.getClass().getSimpleName()).append('\n');
            if (a != null)
                describe(a.getWindow().getDecorView(), sb, "  ");
            if (d != null) {
                sb.append("dialog:\n");
                describe(d.getWindow().getDecorView(), sb, "  ");
            }
            return sb.toString();
        });
    }

    private void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        String name = LayoutBuilder.nameOf(v);
        String text = textOf(v);
        if (name != null || (text != null && !text.isEmpty()))
            sb.append(indent).append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName())
                    .append(text == null ? "" : " \"" + text.replace("\n", "\\n") + "\"")
                    .append(v.isEnabled() ? "" : " [disabled]").append('\n');
        if (v instanceof ViewGroup && !(v instanceof Spinner))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                describe(((ViewGroup) v).getChildAt(i), sb, name == null ? indent : indent + "  ");
    }

    private static String textOf(View v) {
        if (v instanceof android.webkit.WebView)
            return String.valueOf(((android.webkit.WebView) v).getUrl());
        if (v instanceof Spinner) {
            Object o = ((Spinner) v).getSelectedItem();
            return o == null ? "" : o.toString();
        }
        if (v instanceof CompoundButton)
            return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        if (v instanceof TextView)
            return ((TextView) v).getText().toString();
        return null;
    }

    /** The visible views with that layout name on the screen, in screen order (e.g. the same view of each list row). */
    public List<View> findAll(String name) {
        waitWhileBusy();
        return get(() -> {
            List<View> out = new ArrayList<>();
            if (root() != null)
                findAll(root(), name, out);
            return out;
        });
    }

    private static void findAll(View v, String name, List<View> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (name.equalsIgnoreCase(LayoutBuilder.nameOf(v)))
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                findAll(((ViewGroup) v).getChildAt(i), name, out);
    }

    /** Taps the index-th (from 0) visible view with that name, e.g. the check box of the second list row. */
    public void tap(String name, int index) {
        click(findAll(name).get(index));
    }

    /** Types into the index-th (from 0) visible field with that name. */
    public void type(String name, int index, String text) {
        View v = findAll(name).get(index);
        onMain(() -> ((EditText) v).setText(text));
    }

    /** Waits, as a user would, while a progress dialog covers the screen. */
    private void waitWhileBusy() {
        if (Looper.myLooper() == Looper.getMainLooper())
            return; // on the main thread no dialog could close meanwhile
        long until = System.currentTimeMillis() + 30000;
        while (dialog() instanceof ProgressDialog && System.currentTimeMillis() < until)
            sleep(25);
    }

    /** The first visible view with that layout name in the dialog in front, else on the screen. */
    public View find(String name) {
        waitWhileBusy();
        return get(() -> {
            View v = root() == null ? null : find(root(), name);
            if (v == null)
                throw new IllegalArgumentException("no visible view named " + name + "\n" + show());
            return v;
        });
    }

    private static View find(View v, String name) {
        return first(v, true, x -> name.equalsIgnoreCase(LayoutBuilder.nameOf(x)));
    }

    /** The first view in v's tree (v first) that passes p; shownOnly leaves out hidden views and their children. */
    private static View first(View v, boolean shownOnly, Predicate<View> p) {
        if (shownOnly && v.getVisibility() != View.VISIBLE)
            return null;
        if (p.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), shownOnly, p);
                if (f != null)
                    return f;
            }
        return null;
    }

    // ---------------------------------------------------------------- commands
    public void tap(String name) {
        click(find(name));
    }

    /** Taps a view as a finger does: a disabled view takes no tap. */
    private void click(View v) {
        if (!get(v::isEnabled))
            throw new IllegalStateException("disabled: " + LayoutBuilder.nameOf(v) + "\n" + show());
        if (get(() -> covered != null))
            throw new IllegalStateException("another app is in front (" + outside.get(outside.size() - 1).getAction() + "): reply or back first");
        onMain(v::performClick);
    }

    public void type(String name, String text) {
        View v = find(name);
        onMain(() -> ((EditText) v).setText(text));
    }

    /** Draws one stroke across a view with the finger (down, two moves, up), as on a signature pad. */
    public void stroke(String name) {
        View v = find(name);
        onMain(() -> {
            long t = android.os.SystemClock.uptimeMillis();
            float w = v.getWidth(), h = v.getHeight();
            float[][] pts = {{0.2f, 0.5f}, {0.4f, 0.3f}, {0.6f, 0.7f}, {0.8f, 0.4f}};
            int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < pts.length; i++) {
                MotionEvent e = MotionEvent.obtain(t, t + i * 20, acts[i], pts[i][0] * w, pts[i][1] * h, 0);
                v.dispatchTouchEvent(e);
                e.recycle();
            }
        });
    }

    /** Picks the spinner item with that text. */
    public void pick(String name, String item) {
        View v = find(name);
        onMain(() -> {
            Spinner s = (Spinner) v;
            for (int i = 0; i < s.getCount(); i++)
                if (String.valueOf(s.getItemAtPosition(i)).equals(item)) {
                    s.setSelection(i);
                    return;
                }
            throw new IllegalArgumentException("no item " + item + " in " + name);
        });
    }

    /** The items of the spinner with that name. */
    public List<String> items(String name) {
        View v = find(name);
        return get(() -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < ((Spinner) v).getCount(); i++)
                out.add(String.valueOf(((Spinner) v).getItemAtPosition(i)));
            return out;
        });
    }

    /** Clicks item index (from 0) of the list view named list. */
    public void item(String list, int index) {
        View v = find(list);
        click(get(() -> ((ViewGroup) firstOf(v, ScrollView.class).getChildAt(0)).getChildAt(index)));
    }

    /** Taps the list row (or other clickable view) that shows that text. */
    public void row(String text) {
        waitWhileBusy();
        View v = get(() -> {
            View t = root() == null ? null : findShown(root(), text);
            while (t != null && !t.hasOnClickListeners())
                t = t.getParent() instanceof View ? (View) t.getParent() : null;
            return t;
        });
        if (v == null)
            throw new IllegalArgumentException("nothing clickable shows " + text + "\n" + show());
        click(v);
    }

    /** Taps the view named name in the same list row (the nearest enclosing group) as the view that shows text. */
    public void tapIn(String text, String name) {
        click(inRow(text, name));
    }

    /** Types into the field named name in the list row that shows text. */
    public void typeIn(String text, String name, String value) {
        View v = inRow(text, name);
        onMain(() -> ((EditText) v).setText(value));
    }

    private View inRow(String text, String name) {
        waitWhileBusy();
        View v = get(() -> {
            View t = root() == null ? null : findShown(root(), text);
            View hit = null;
            while (t != null && hit == null) {
                hit = find(t, name);
                t = t.getParent() instanceof View ? (View) t.getParent() : null;
            }
            return hit;
        });
        if (v == null)
            throw new IllegalArgumentException("no " + name + " beside " + text + "\n" + show());
        return v;
    }

    private static View findShown(View v, String text) {
        return first(v, true, x -> x instanceof TextView && ((TextView) x).getText().toString().trim().equalsIgnoreCase(text.trim()));
    }

    /** Answers the permission request of the activity in front, as the phone's permission dialog would. */
    public void permit(boolean grant) {
        Activity a = current();
        onMain(() -> {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest r = Shadows.shadowOf(a).getLastRequestedPermission();
            if (r == null)
                throw new IllegalStateException("no permission request");
            permit(a, r.requestCode, r.requestedPermissions, grant);
        });
    }

    private static void permit(Activity a, int code, String[] names, boolean grant) {
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            if (grant)
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        a.onRequestPermissionsResult(code, names, results);
    }

    /** The web view with that name goes to url (as a link on its page would) and reports the page loaded. */
    public void browse(String name, String url) {
        View v = find(name);
        onMain(() -> {
            android.webkit.WebView wv = (android.webkit.WebView) v;
            Shadows.shadowOf(wv).performSuccessfulPageLoadClientCallbacks();
            wv.loadUrl(url);
        });
    }

    /** Sets the date picker of the dialog in front (month from 1). */
    public void date(int year, int month, int day) {
        Dialog d = dialog();
        if (d == null)
            throw new IllegalStateException("no dialog\n" + show());
        onMain(() -> {
            android.widget.DatePicker p = firstOf(d.getWindow().getDecorView(), android.widget.DatePicker.class);
            if (p == null)
                throw new IllegalArgumentException("no date picker in the dialog");
            p.updateDate(year, month - 1, day);
        });
    }

    private static <T extends View> T firstOf(View v, Class<T> type) {
        return type.cast(first(v, false, type::isInstance));
    }

    /** Taps the button with that text in the dialog in front. */
    public void answer(String button) {
        Dialog d = dialog();
        if (d == null)
            throw new IllegalStateException("no dialog\n" + show());
        View b = get(() -> findShown(d.getWindow().getDecorView(), button));
        if (b == null)
            throw new IllegalArgumentException("no button " + button + "\n" + show());
        click(b);
    }

    /**
     * Answers the last intent the app sent to another app, as that app would: the camera writes a plain
     * placeholder picture to the uri it was given, the gallery or file chooser picks a placeholder picture, the
     * permission request grants (or, with ok false, denies) what was asked;
     * with ok false the other app is left with Back (RESULT_CANCELED).
     */
    public void reply(boolean ok) {
        if (outside.isEmpty())
            throw new IllegalStateException("the app sent no intent to another app");
        Intent in = outside.get(outside.size() - 1);
        Activity a = current();
        onMain(() -> {
            Intent data = null;
            try {
                String action = String.valueOf(in.getAction());
                if (action.equals(PERMISSIONS)) {
                    permit(a, 0, in.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"), ok);
                    return;
                }
                if (ok && action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    Uri out = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    try (OutputStream os = a.getContentResolver().openOutputStream(out)) {
                        placeholder().compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                } else if (ok && (action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK))) {
                    File f = new File(a.getCacheDir(), "picked-" + outside.size() + ".jpg");
                    try (OutputStream os = new FileOutputStream(f)) {
                        placeholder().compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    data = new Intent().setData(androidx.core.content.FileProvider.getUriForFile(a, a.getPackageName() + ".provider", f));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Shadows.shadowOf(a).receiveResult(in, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            uncover();
        });
    }

    /** A plain picture of one colour, as the stand-in camera takes. */
    static Bitmap placeholder() {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        return b;
    }

    /** The Back key, to another app in front (it closes, as reply cancel), else the dialog in front, else the activity. */
    public void back() {
        if (get(() -> covered != null)) {
            reply(false);
            return;
        }
        Dialog d = dialog();
        onMain(() -> {
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            if (d != null) {
                d.dispatchKeyEvent(down);
                d.dispatchKeyEvent(up);
            } else if (current() != null) {
                current().dispatchKeyEvent(down);
                current().dispatchKeyEvent(up);
            }
        });
    }

    /**
     * Holds a code in front of the QR reader view with that layout name, as its camera would see it: the
     * reader (the wrapper bound to a field of the activity in front) gets it through its deliver(text).
     * Returns false when the reader is not scanning.
     */
    public boolean scan(String name, String text) {
        View v = find(name);
        Activity a = current();
        boolean[] out = new boolean[1];
        onMain(() -> {
            try {
                for (Field f : a.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    Object w = f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
                    if (w instanceof anywheresoftware.b4a.AbsObjectWrapper && ((anywheresoftware.b4a.AbsObjectWrapper<?>) w).getObjectOrNull() == v) {
                        out[0] = (Boolean) w.getClass().getMethod("deliver", String.class).invoke(w, text);
                        return;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            throw new IllegalArgumentException(name + " is no reader bound to " + a.getClass().getSimpleName());
        });
        return out[0];
    }

    /** Runs the phone's pending work (screens and services to start or finish) until there is none. */
    private final Runnable drain = () -> {
        try {
            while (pump()) {
            }
        } catch (Throwable t) {
            fail(t);
        }
    };

    /** Waits until the screen's text holds all the given texts (launching the screens the app starts meanwhile); returns the screen. */
    public String await(String... texts) {
        long until = System.currentTimeMillis() + 30000;
        String s;
        do {
            ui.post(drain);
            s = show();
            boolean all = true;
            for (String t : texts)
                all &= s.contains(t);
            if (all)
                return s;
            ui.post(drain); // the phone goes on launching and closing screens the app starts or finishes later
            sleep(50);
        } while (System.currentTimeMillis() < until);
        throw new AssertionError("screen never showed " + String.join(", ", texts) + "\n" + s);
    }

    /** Waits until the screen's text no longer holds the given text (a progress dialog closing); returns the screen. */
    public String awaitGone(String text) {
        long until = System.currentTimeMillis() + 30000;
        String s;
        do {
            s = show();
            if (!s.contains(text))
                return s;
            sleep(50);
        } while (System.currentTimeMillis() < until);
        throw new AssertionError("screen kept showing " + text + "\n" + s);
    }

    /** Fails when the app threw on the main thread. */
    public void checkErrors() {
        synchronized (errors) {
            if (!errors.isEmpty())
                throw new AssertionError("the app threw", errors.get(0));
        }
    }

    /** Runs one typed command; returns what to print. */
    public String command(String line) {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0].toLowerCase()) {
            case "show":
                break;
            case "tap":
                tap(w[1]);
                break;
            case "tapin":
                tapIn(w[2], w[1]);
                break;
            case "typein": {
                int last = w[2].lastIndexOf(' ');
                typeIn(w[2].substring(0, last), w[1], w[2].substring(last + 1));
                break;
            }
            case "type":
                type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "pick":
                pick(w[1], w[2]);
                break;
            case "stroke":
                stroke(w[1]);
                break;
            case "permit":
                permit(!w[1].equalsIgnoreCase("no"));
                break;
            case "browse":
                browse(w[1], w[2]);
                break;
            case "date": {
                String[] ymd = w[1].split("-");
                date(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                break;
            }
            case "row":
                row(line.trim().substring(3).trim());
                break;
            case "item":
                item(w[1], Integer.parseInt(w[2]));
                break;
            case "answer":
                answer(line.trim().substring(6).trim());
                break;
            case "back":
                back();
                break;
            case "wait":
                try {
                    return await(line.trim().substring(4).trim());
                } catch (AssertionError e) {
                    return "error: " + e.getMessage();
                }
            case "scan":
                if (!scan(w[1], w.length > 2 ? w[2] : ""))
                    return "the reader is not scanning\n" + show();
                break;
            case "intents":
                return get(() -> {
                    StringBuilder sb = new StringBuilder();
                    for (Intent in : outside)
                        sb.append(in.getAction()).append(in.getData() == null ? "" : " " + in.getDataString())
                                .append(in.getExtras() == null ? "" : " extras " + new java.util.TreeSet<>(in.getExtras().keySet())).append('\n');
                    return sb.toString();
                });
            case "launch":
                launch();
                break;
            case "reply":
                reply(w.length < 2 || !w[1].equalsIgnoreCase("cancel"));
                break;
            default:
                return "commands: show | tap NAME | tapin NAME TEXT | type NAME TEXT | typein NAME ROW TEXT | pick NAME ITEM | stroke NAME | item LIST INDEX | row TEXT | answer BUTTON | back | wait TEXT | scan READER TEXT | intents | reply [ok|cancel] | launch | quit";
        }
        return show();
    }
}
