// Stand-in for the view pager that the outside photo pager library carries (PhotoPagerMain's pager): holds the
// adapter's pages around the current one (one on each side), rebuilds them when the adapter's data change, and
// moves to another page, telling the page change listener.
package it.giuseppe.salvi.library.vp.core.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.TreeMap;

public class ViewPager extends FrameLayout {
    private int current;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    /** The live pages: position to the adapter's object. */
    private final TreeMap<Integer, Object> items = new TreeMap<>();

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context c) { super(c); }

    public void setAdapter(PagerAdapter a) {
        if (adapter != null) {
            destroyAll();
            adapter.pager = null;
        }
        adapter = a;
        current = 0;
        if (a != null) {
            a.pager = this;
            populate(false);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener l) { listener = l; }
    public void setPageMargin(int m) {}
    public void setCurrentItem(int i) { setCurrentItem(i, true); }

    public void setCurrentItem(int i, boolean smooth) {
        if (adapter == null || adapter.getCount() == 0)
            return;
        i = Math.max(0, Math.min(i, adapter.getCount() - 1));
        if (i == current && !items.isEmpty())
            return;
        current = i;
        populate(false);
        if (listener != null)
            listener.onPageSelected(i);
    }

    public int getCurrentItem() { return current; }

    /** The adapter's data changed. */
    void dataSetChanged() {
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate(true);
    }

    /** The pages of the adapter being replaced all go. */
    private void destroyAll() {
        adapter.startUpdate(this);
        for (Integer p : new ArrayList<>(items.keySet()))
            adapter.destroyItem(this, p, items.remove(p));
        adapter.finishUpdate(this);
    }

    /** Destroys the pages out of reach of the current one (and, after a data change, those the adapter no longer
     * places), then builds the missing pages around the current one. */
    private void populate(boolean dataChanged) {
        adapter.startUpdate(this);
        for (Integer p : new ArrayList<>(items.keySet()))
            if (Math.abs(p - current) > 1 || p >= adapter.getCount()
                    || dataChanged && adapter.getItemPosition(items.get(p)) == PagerAdapter.POSITION_NONE)
                adapter.destroyItem(this, p, items.remove(p));
        for (int p = Math.max(0, current - 1); p <= Math.min(adapter.getCount() - 1, current + 1); p++)
            if (!items.containsKey(p))
                items.put(p, adapter.instantiateItem(this, p));
        if (items.containsKey(current))
            adapter.setPrimaryItem(this, current, items.get(current));
        adapter.finishUpdate(this);
        place();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        place();
    }

    /** Each page sits its distance from the current page, one width apart, so the current one shows. */
    private void place() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            for (java.util.Map.Entry<Integer, Object> e : items.entrySet())
                if (adapter.isViewFromObject(v, e.getValue()))
                    v.setTranslationX((e.getKey() - current) * getWidth());
        }
    }
}
