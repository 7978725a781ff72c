// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.android.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_NONE = -2;
    public abstract int getCount();
    public abstract boolean isViewFromObject(View v, Object o);
    public int getItemPosition(Object o) { return -1; }
    public void notifyDataSetChanged() {}
    public Object instantiateItem(ViewGroup c, int position) { return null; }
    public void destroyItem(ViewGroup c, int position, Object o) {}
    public void setPrimaryItem(ViewGroup c, int position, Object o) {}
    public void startUpdate(ViewGroup c) {}
    public void finishUpdate(ViewGroup c) {}
    public Parcelable saveState() { return null; }
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
