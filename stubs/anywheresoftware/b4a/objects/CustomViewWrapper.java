// Stand-in for the BASIC-for-Android runtime library: custom views placed by a layout (class modules and view wrappers).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class CustomViewWrapper {
    /** Puts view where the base panel was (same parent, index and layout params) and removes the base panel. */
    public static void replaceBaseWithView(PanelWrapper base, View view) {
        ViewGroup b = base.getObject();
        anywheresoftware.b4a.keywords.LayoutBuilder.copyName(b, view);
        ViewGroup parent = (ViewGroup) b.getParent();
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        if (parent == null) {
            b.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        int index = parent.indexOfChild(b);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        parent.removeView(b);
        view.setVisibility(b.getVisibility());
        parent.addView(view, index, lp);
    }

    private static Method find(Class<?> c, String name, int params) {
        for (Method m : c.getMethods())
            if (m.getName().equalsIgnoreCase(name) && m.getParameterCount() == params)
                return m;
        return null;
    }

    /**
     * Creates a custom view of class type (no-arg constructor) on the base panel already placed in the layout:
     * calls _initialize(ba, callback, eventName), then _designercreateview / DesignerCreateView(base, label, props).
     * The callback is ba.eventsTarget, else the activity's module class. Returns the new object.
     */
    public static Object create(BA ba, Class<?> type, PanelWrapper base, String eventName, LabelWrapper label, Map props)
            throws Exception {
        Object o = type.getDeclaredConstructor().newInstance();
        Object callback = ba.eventsTarget != null ? ba.eventsTarget : ba.activity != null ? ba.activity.getClass() : null;
        Method init = find(type, "_initialize", 3);
        if (init != null)
            init.invoke(o, ba, callback, eventName);
        Method create = find(type, "_designercreateview", 3);
        if (create == null)
            create = find(type, "DesignerCreateView", 3);
        if (create != null) {
            Class<?> p0 = create.getParameterTypes()[0];
            Object baseArg = p0.isInstance(base) ? base : base.getObject();
            Class<?> p1 = create.getParameterTypes()[1];
            Object labelArg = p1.isInstance(label) ? label : label.getObject();
            Object propsArg = create.getParameterTypes()[2].isInstance(props) ? props : props.getObject();
            create.invoke(o, baseArg, labelArg, propsArg);
        }
        return o;
    }

    /** The view that stands for the custom object in the layout: its own view when it is a view wrapper, else the base. */
    public static View viewOf(Object custom, PanelWrapper base) {
        if (base.getObject().getParent() == null && custom instanceof AbsObjectWrapper
                && ((AbsObjectWrapper<?>) custom).getObjectOrNull() instanceof View)
            return (View) ((AbsObjectWrapper<?>) custom).getObjectOrNull();
        return base.getObject();
    }
}
