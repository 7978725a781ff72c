// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.extendedviewpager;

import android.content.Context;
import android.view.View;

import it.giuseppe.salvi.library.vp.core.android.view.ViewPager;
import it.giuseppe.salvi.library.vp.core.utillity.enumeration.PagerTransitionEffect;

import java.util.HashMap;

public class PagerExtendedView extends ViewPager {
    public static float SCALE_MAX;
    public boolean isView, mFadeEnabled;
    private boolean pagingEnabled = true;
    private final HashMap<Integer, View> pages = new HashMap<>();
    public PagerExtendedView(Context c) { super(c); }
    public void setFadeEnabled(boolean on) { mFadeEnabled = on; }
    public void setObjectForPosition(View v, int position) { pages.put(position, v); }
    public View findViewFromObject(int position) { return pages.get(position); }
    /**
     * Reset, transition effect and outline calls do nothing in this stub, and the paging flag is
     * only stored.
     */
    public void reset() {}
    public void setTransitionEffect(PagerTransitionEffect e) {}
    public void setOutlineColor(int color) {}
    public void setOutlineEnabled(boolean on) {}
    public boolean getPagingEnabled() { return pagingEnabled; }
    public void setPagingEnabled(boolean on) { pagingEnabled = on; }
}
