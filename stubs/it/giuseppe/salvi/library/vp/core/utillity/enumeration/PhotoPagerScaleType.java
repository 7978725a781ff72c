// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.utillity.enumeration;

import android.widget.ImageView;

public class PhotoPagerScaleType {
    public static final ImageView.ScaleType Fit_Center = ImageView.ScaleType.FIT_CENTER;
}
