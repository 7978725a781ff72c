// Stand-in for the BASIC-for-Android runtime library: the per-module runtime object (subs table, events, resumable subs).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static String debugLine;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static Throwable lastException;
    /** Activity of the most recently created or resumed activity module (for dialogs shown from services/process BAs). */
    static WeakReference<Activity> lastActivity = new WeakReference<>(null);
    /** Every activity the app has made (weakly held), for ExitApplication. */
    public static final java.util.Set<Activity> activities = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public Context context;
    public Activity activity;
    public ViewGroup vg;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Object eventsTarget;
    public String className;
    public Service service;

    /** Activity BA (layout and processBA given) or process BA (both null). */
    public BA(Context context, BALayout vg, BA processBA, String notUsedPackage, String className) {
        if (notUsedPackage != null)
            packageName = notUsedPackage;
        if (context != null && context.getApplicationContext() != null)
            applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (processBA != null) {
            this.htSubs = processBA.htSubs;
            this.sharedProcessBA = processBA.sharedProcessBA;
        } else {
            this.sharedProcessBA = new SharedProcessBA();
        }
        if (activity != null) {
            lastActivity = new WeakReference<>(activity);
            activities.add(activity);
        }
    }

    /** Class-module BA: events go to eventsTarget's subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null)
            htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && !m.isSynthetic()) {
                String key = n.substring(1).toLowerCase(cul);
                if (!htSubs.containsKey(key)) {
                    m.setAccessible(true);
                    htSubs.put(key, m);
                }
            }
        }
    }

    /** The BA whose subs and waits an event raised on this BA belongs to. */
    BA module() {
        if (eventsTarget != null || processBA == null)
            return this;
        return processBA;
    }

    public boolean subExists(String sub) {
        String s = sub.toLowerCase(cul);
        BA m = module();
        if (m.htSubs != null && m.htSubs.containsKey(s))
            return true;
        synchronized (waits) {
            for (Wait w : waits)
                if (w.module == m && w.event.equals(s))
                    return true;
        }
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrorIfMissingSub are not read: events run while the activity is
     * paused and a missing sub just gives null, whereas the B4A runtime skips events on a paused
     * activity unless allowed and throws for a missing sub when asked to.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String ev = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        BA m = module();
        Wait w = takeWait(m, ev, sender);
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (w != null) {
                resumeSub(w.rs, w.ba, params);
                return null;
            }
            if (m.eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) m.eventsTarget).callSub(ev, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            Method sub = m.htSubs == null ? null : m.htSubs.get(ev);
            if (sub == null)
                return null;
            Object target = Modifier.isStatic(sub.getModifiers()) ? null : m.eventsTarget;
            return sub.invoke(target, adapt(sub, params));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    private RuntimeException rethrow(Throwable t) {
        setLastException(t);
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    /** Fits the raised parameters to the sub's parameter list (count, numbers, wrappers). */
    private static Object[] adapt(Method sub, Object[] params) throws Exception {
        Class<?>[] types = sub.getParameterTypes();
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object v = i < params.length ? params[i] : null;
            if (v == null) {
                if (t.isPrimitive())
                    v = t == boolean.class ? Boolean.FALSE : t == char.class ? (Object) (char) 0 : convertNumber(0, t);
            } else if (t.isPrimitive() && v instanceof Number && t != boolean.class) {
                v = convertNumber(((Number) v).doubleValue(), t);
            } else if (t == String.class && !(v instanceof String)) {
                v = ObjectToString(v);
            } else if (!t.isPrimitive() && !t.isInstance(v) && ObjectWrapper.class.isAssignableFrom(t)) {
                @SuppressWarnings("unchecked")
                ObjectWrapper<Object> w = (ObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
                w.setObject(v instanceof ObjectWrapper ? ((ObjectWrapper<?>) v).getObject() : v);
                v = w;
            }
            out[i] = v;
        }
        return out;
    }

    private static Object convertNumber(double d, Class<?> t) {
        if (t == int.class) return (int) d;
        if (t == long.class) return (long) d;
        if (t == float.class) return (float) d;
        if (t == short.class) return (short) d;
        if (t == byte.class) return (byte) d;
        if (t == char.class) return (char) d;
        return d;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused) {
            BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
            if (a != null && a.activity != null)
                lastActivity = new WeakReference<>(a.activity);
            anywheresoftware.b4a.keywords.Common.flushDelayedCalls();
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Throwable e) {
        lastException = e;
    }

    public static Throwable getLastException() {
        return lastException;
    }

    public static Activity lastShownActivity() {
        return lastActivity.get();
    }

    /** The activity to show dialogs on or start activities from: this module's, else the last shown one. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA == null || sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null && !sharedProcessBA.isActivityPaused)
            return a.activity;
        Activity last = lastActivity.get();
        return last != null && !last.isFinishing() ? last : null;
    }

    // ---- activity results ----
    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
    private static int nextRequestCode = 1;

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        Activity a = currentActivity();
        if (a == null)
            throw new RuntimeException("No activity is running to start " + intent + " for a result.");
        int code = nextRequestCode++ & 0xffff;
        resultCallbacks.put(code, callback);
        a.startActivityForResult(intent, code);
    }

    /** A result arrives before the activity resumes: its callback runs once the activity is back in front. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = resultCallbacks.remove(requestCode);
        if (cb != null)
            handler.post(() -> cb.ResultArrived(resultCode, data));
    }

    // ---- resumable subs: waits for events ----
    private static final class Wait {
        final BA module, ba;
        final String event;
        final ResumableSub rs;
        final Object filter;

        Wait(BA module, BA ba, String event, ResumableSub rs, Object filter) {
            this.module = module; this.ba = ba; this.event = event; this.rs = rs; this.filter = filter;
        }
    }

    private static final ArrayList<Wait> waits = new ArrayList<>();

    /** Registers rs to be resumed when event is next raised on ba's module with the given sender (any when null). */
    public static void addWait(String event, BA ba, ResumableSub rs, Object senderFilter) {
        synchronized (waits) {
            waits.add(new Wait(ba.module(), ba, event.toLowerCase(cul), rs, senderFilter));
        }
    }

    private static Wait takeWait(BA module, String event, Object sender) {
        synchronized (waits) {
            for (Iterator<Wait> it = waits.iterator(); it.hasNext(); ) {
                Wait w = it.next();
                if ((module == null || w.module == module) && w.event.equals(event)
                        && (w.filter == null || sameObject(w.filter, sender))) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    /** Resumes whoever waits for "complete" of the given resumable sub. */
    public static void completeSub(ResumableSub finished, Object value) {
        Wait w = takeWait(null, "complete", finished);
        if (w != null)
            resumeSub(w.rs, w.ba, new Object[]{value});
    }

    static Object unwrap(Object o) {
        if (o instanceof AbsObjectWrapper)
            return ((AbsObjectWrapper<?>) o).getObjectOrNull();
        if (o instanceof ObjectWrapper) {
            try {
                return ((ObjectWrapper<?>) o).getObject();
            } catch (RuntimeException e) {
                return null;
            }
        }
        return o;
    }

    private static boolean sameObject(Object a, Object b) {
        if (a == b)
            return true;
        Object ua = unwrap(a), ub = unwrap(b);
        return ua != null && (ua == ub || ua.equals(ub));
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            lastException = e;
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    // ---- conversions ----
    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && !Float.isInfinite(f) && Math.abs(f) < 1e15)
            return Long.toString((long) f);
        return Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o == null)
            throw new NumberFormatException("null");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return parseBoolean(String.valueOf(o));
    }

    public static boolean parseBoolean(String s) {
        if ("true".equalsIgnoreCase(s.trim()))
            return true;
        if ("false".equalsIgnoreCase(s.trim()))
            return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    /** Index of the first value equal to test (numbers compared by value), -1 when none. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    /** "[field=value, ...]" of a type's public fields. */
    public static String TypeToString(Object o, boolean clsOnly) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getName().startsWith("__"))
                continue;
            if (sb.length() > 1)
                sb.append(", ");
            String n = f.getName();
            sb.append(n.startsWith("_") ? n.substring(1) : n).append('=');
            try {
                sb.append(clsOnly ? f.getType().getSimpleName() : ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append('?');
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String s) {
        return Enum.valueOf(cls, s);
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    // ---- nested types ----
    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }
}
