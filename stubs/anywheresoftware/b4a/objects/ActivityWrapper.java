// Stand-in for the BASIC-for-Android runtime library: the activity's content (its BALayout) as a view wrapper.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject((BALayout) ba.vg);
        innerInitialize(ba, eventName, true);
    }

    /** Loads the layout file into the activity; see LayoutBuilder for the file format. */
    public void LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout(ba, getObject(), layoutName, getWidth(), getHeight());
    }

    public void AddView(View view, int left, int top, int width, int height) {
        PanelWrapper.addView(getObject(), view, left, top, width, height);
    }

    public BA.IterableList GetAllViewsRecursive() {
        return PanelWrapper.allViews(getObject());
    }

    public void Finish() {
        if (ba.activity != null)
            ba.activity.finish();
    }
}
