// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context c) { super(c); }
    public void setZoomable(boolean on) {}
    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener l) {}
    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener l) {}
}
