// Stand-in for the BASIC-for-Android runtime library: horizontal scroll view holding one inner panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;


public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    @Override
    protected HorizontalScrollView createView(Context context) {
        HorizontalScrollView sv = new HorizontalScrollView(context);
        sv.addView(new ScrollViewWrapper.InnerPanel(context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        return sv;
    }

    /** The inner panel; its width (set with getPanel().setWidth) is the scrolled width. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public int getScrollPosition() {
        return getObject().getScrollX();
    }

    public void setScrollPosition(int x) {
        getObject().scrollTo(x, 0);
    }
}
