// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.utility;

public class PhotoPagerStrictMode {
    public static void enableStrictMode() {}
}
