// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil.assist;

public class ImageSize {
    public ImageSize(int width, int height) {}
}
