// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil.display;

public class FadeInBitmapDisplayer {
    public FadeInBitmapDisplayer(int durationMs) {}
}
