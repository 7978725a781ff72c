// Stand-in for the BASIC-for-Android runtime library: the GPS. There is no receiver here: the fix
// comes from the Java system property "doctress.gps" ("lat,lon"), reported once on each Start.
package anywheresoftware.b4a.gps;

import anywheresoftware.b4a.BA;

public class GPS {
    public static final String SETTING = "doctress.gps";
    private String eventName;
    private Runnable pending;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public boolean IsInitialized() {
        return eventName != null;
    }

    public boolean getGPSEnabled() {
        return true;
    }

    /** Raises `<event>_locationchanged(LocationWrapper)` on the main thread when the setting holds a fix. */
    public void Start(final BA ba, long minimumTime, float minimumDistance) {
        Stop();
        String v = System.getProperty(SETTING);
        if (v == null || !v.contains(","))
            return;
        final LocationWrapper loc = new LocationWrapper();
        String[] p = v.split(",");
        loc.Initialize2(p[0], p[1]);
        loc.getObject().setAccuracy(5);
        pending = () -> {
            pending = null;
            ba.raiseEvent(this, eventName + "_locationchanged", loc);
        };
        BA.handler.post(pending);
    }

    public void Stop() {
        if (pending != null)
            BA.handler.removeCallbacks(pending);
        pending = null;
    }
}
