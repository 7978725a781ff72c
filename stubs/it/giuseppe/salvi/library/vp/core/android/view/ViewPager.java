// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.android.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private int current;
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
    public ViewPager(Context c) { super(c); }
    public void setAdapter(PagerAdapter a) {}
    public void setOnPageChangeListener(OnPageChangeListener l) {}
    public void setPageMargin(int m) {}
    public void setCurrentItem(int i) { current = i; }
    public void setCurrentItem(int i, boolean smooth) { current = i; }
    public int getCurrentItem() { return current; }
}
