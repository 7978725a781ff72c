// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.photoview;

import android.graphics.RectF;

public class PhotoViewAttacher {
    public static boolean mZoomEnabled = true;
    public static float mMinScale = 1, mMidScale = 1.75f, mMaxScale = 3;
    public interface OnScaleChangeListener { void onScaleChange(float scale, float focusX, float focusY); }
    public interface OnMatrixChangedListener { void onMatrixChanged(RectF rect); }
    public static boolean isZoomEnabled() { return mZoomEnabled; }
}
