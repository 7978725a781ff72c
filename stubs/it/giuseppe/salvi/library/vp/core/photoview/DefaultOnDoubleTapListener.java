// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.photoview;

public class DefaultOnDoubleTapListener {
    private static boolean enabled = true;
    public static void setDoubleTapEnabled(boolean on) { enabled = on; }
    public static boolean isDoubleTapEnabled() { return enabled; }
}
