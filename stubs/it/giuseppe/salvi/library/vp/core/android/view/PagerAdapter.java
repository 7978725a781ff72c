// Stand-in for the pager adapter that the outside photo pager library carries: the base of PhotoPagerMain's
// adapter; a change of its data goes to the pager that shows it.
package it.giuseppe.salvi.library.vp.core.android.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_NONE = -2;
    /** The pager this adapter is set on, or null. */
    ViewPager pager;

    public abstract int getCount();
    public abstract boolean isViewFromObject(View v, Object o);
    public int getItemPosition(Object o) { return -1; }
    public void notifyDataSetChanged() {
        if (pager != null)
            pager.dataSetChanged();
    }
    public Object instantiateItem(ViewGroup c, int position) { return null; }
    public void destroyItem(ViewGroup c, int position, Object o) {}
    public void setPrimaryItem(ViewGroup c, int position, Object o) {}
    public void startUpdate(ViewGroup c) {}
    public void finishUpdate(ViewGroup c) {}
    public Parcelable saveState() { return null; }
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
