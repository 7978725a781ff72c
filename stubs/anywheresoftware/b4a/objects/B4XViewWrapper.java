// Stand-in for the BASIC-for-Android runtime library: cross-platform view wrapper (any view) and the XUI helpers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    private ConcreteViewWrapper cv() {
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        c.setObject(view());
        return c;
    }

    public int getWidth() {
        return cv().getWidth();
    }

    public int getHeight() {
        return cv().getHeight();
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        cv().SetLayoutAnimated(duration, left, top, width, height);
    }

    public void setColor(int color) {
        view().setBackgroundColor(color);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((ViewGroup) view()).getChildAt(index));
        return w;
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) view());
        p.LoadLayout(layout, ba);
    }

    /** Cross-platform helpers: message boxes and panels. */
    public static class XUI {
        /** Shows the message; msgbox_result is raised on ba's module when it is answered. Returns the sender filter. */
        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }

        /** A new (absolute-layout) panel whose click and other events go to eventName's subs on ba's module. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

    }
}
