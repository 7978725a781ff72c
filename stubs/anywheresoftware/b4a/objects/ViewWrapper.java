// Stand-in for the BASIC-for-Android runtime library: base wrapper of every view (position, size, state, events).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Ids handed to new views; each activity resets it to 0 when it creates its views. */
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the view of this wrapper type; subclasses that can be Initialize'd override it. */
    protected T createView(Context context) {
        throw new RuntimeException(getClass().getSimpleName() + " cannot create its view.");
    }

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Keeps ba and the (lower-case) event name, creates the view unless keepOldObject, hooks the events. */
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
        if (!keepOldObject)
            setObject(createView(ba.context));
        T v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        if (this.eventName.length() == 0)
            return;
        if (ba.subExists(this.eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(v, this.eventName + "_click"));
        if (ba.subExists(this.eventName + "_touch"))
            v.setOnTouchListener((x, e) -> {
                Object r = ba.raiseEvent(v, this.eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            });
    }

    // ---- position and size (px), kept in the view's layout params so they hold before layout ----

    static ViewGroup.LayoutParams params(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
        }
        return lp;
    }

    /**
     * The width in px: the layout params' width; else the laid-out width; else, when the view fills its parent,
     * the parent's width less the view's left; else (no layout params) the screen width.
     */
    static int widthOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.width >= 0)
            return lp.width;
        if (v.getWidth() > 0 || lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            return v.getWidth();
        ViewParent p = v.getParent();
        if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT && p instanceof View)
            return Math.max(0, widthOf((View) p) - leftOf(v));
        return v.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    static int heightOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.height >= 0)
            return lp.height;
        if (v.getHeight() > 0 || lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            return v.getHeight();
        ViewParent p = v.getParent();
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT && p instanceof View)
            return Math.max(0, heightOf((View) p) - topOf(v));
        return v.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    static int leftOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).left;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
        return v.getLeft();
    }

    static int topOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).top;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).topMargin;
        return v.getTop();
    }

    static void setBounds(View v, Integer left, Integer top, Integer width, Integer height) {
        ViewGroup.LayoutParams lp = params(v);
        if (width != null)
            lp.width = width;
        if (height != null)
            lp.height = height;
        if (lp instanceof BALayout.LayoutParams) {
            BALayout.LayoutParams b = (BALayout.LayoutParams) lp;
            if (left != null)
                b.left = left;
            if (top != null)
                b.top = top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            if (left != null)
                m.leftMargin = left;
            if (top != null)
                m.topMargin = top;
        }
        v.setLayoutParams(lp);
        v.requestLayout();
    }

    public int getLeft() {
        return leftOf(getObject());
    }

    public void setLeft(int left) {
        setBounds(getObject(), left, null, null, null);
    }

    public int getTop() {
        return topOf(getObject());
    }

    public void setTop(int top) {
        setBounds(getObject(), null, top, null, null);
    }

    public int getWidth() {
        return widthOf(getObject());
    }

    public void setWidth(int width) {
        setBounds(getObject(), null, null, width, null);
    }

    public int getHeight() {
        return heightOf(getObject());
    }

    public void setHeight(int height) {
        setBounds(getObject(), null, null, null, height);
    }

    /** Moves and sizes the view; the end state is set at once (the duration is not animated). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // Unlike B4A, whose SetLayoutAnimated animates the move and resize over the given
        // milliseconds, this stub ignores the duration.
        setBounds(getObject(), left, top, width, height);
    }

    // ---- state ----

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void BringToFront() {
        T v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v.getParent();
            g.bringChildToFront(v);
            g.invalidate();
        }
    }

    public void RemoveView() {
        T v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
