// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.utility;

public class Colors {
    public static int Rgb(int r, int g, int b) { return android.graphics.Color.rgb(r, g, b); }
}
