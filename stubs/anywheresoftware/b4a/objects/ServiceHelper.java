// Stand-in for the BASIC-for-Android runtime library: service module support and the starter-service handshake.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Process-wide service setup; this stand-in keeps no extra state. */
    public static void init() {
    }

    public static class StarterHelper {
        private static boolean starterCreated, startRequested;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        static Class<?> starterClass(Context c) {
            String pkg = BA.packageName != null ? BA.packageName : c.getPackageName();
            try {
                return Class.forName(pkg + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /** Mark that the starter service was asked to start (from anywhere). */
        public static void noteStart(Intent in) {
            ComponentName cn = in.getComponent();
            if (cn != null && cn.getClassName().endsWith(".starter"))
                startRequested = true;
        }

        /** True when the starter has run its create (caller then runs wl); else starts it and runs wl after. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean isService) {
            if (starterCreated)
                return true;
            Class<?> st = starterClass(activity);
            if (st == null)
                return true;
            waiting.add(wl);
            if (!startRequested) {
                startRequested = true;
                activity.startService(new Intent(activity, st));
            }
            return false;
        }

        /** Called by the starter at the end of its create: runs what waited for it. False when nobody asked for it. */
        public static boolean runWaitForLayouts() {
            starterCreated = true;
            boolean asked = startRequested || !waiting.isEmpty();
            while (!waiting.isEmpty()) {
                Runnable r = waiting.get(0);
                r.run();
                waiting.remove(r);
            }
            return asked;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            if (!waiting.isEmpty())
                waiting.remove(0);
        }

        /** Runs the start now when the starter is up (true); false lets the caller queue it. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void startServiceFromReceiver(Context context, Intent in, boolean starter, Class<?> baClass) {
            noteStart(in);
            context.startService(in);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }
    }
}
