// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.extendedviewpager;

import android.content.Context;
import android.widget.FrameLayout;

public class PagerOutlineContainer extends FrameLayout {
    public PagerOutlineContainer(Context c) { super(c); }
}
