// Stand-in for the BASIC-for-Android runtime library: panel wrapper (a view group with absolute positions).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
    @Override
    protected ViewGroup createView(Context context) {
        return new BALayout(context);
    }

    static void addView(ViewGroup g, View v, int left, int top, int width, int height) {
        g.addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Every view under g, depth first, parents before their children. */
    static List allViews(ViewGroup g) {
        List l = new List();
        l.Initialize();
        collect(g, l);
        return l;
    }

    private static void collect(ViewGroup g, List l) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            l.Add(c);
            if (c instanceof ViewGroup)
                collect((ViewGroup) c, l);
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        addView(getObject(), view, left, top, width, height);
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void RemoveViewAt(int index) {
        getObject().removeViewAt(index);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public BA.IterableList GetAllViewsRecursive() {
        return allViews(getObject());
    }

    /** Loads the layout file into this panel; see LayoutBuilder for the file format. */
    public void LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout(ba, getObject(), layoutName, widthOf(getObject()), heightOf(getObject()));
    }

    // iteration over the direct children (For Each v As View In Panel)
    public int getSize() {
        return getObject().getChildCount();
    }

    public Object Get(int index) {
        return getObject().getChildAt(index);
    }
}
