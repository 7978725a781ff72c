// Stand-in for the BASIC-for-Android runtime library: the layout loader and the designer-script helpers.
package anywheresoftware.b4a.keywords;

/*
 * Layout files: assets/<layout name in lower case>.bal, plain UTF-8 text, one view per line:
 *
 *   name|type|parent|left|top|width|height|text|tag|props
 *
 * - Lines that are empty or start with '#' are skipped. Fields are trimmed; trailing fields may be left out.
 *   A field cannot contain '|'.
 * - name: the view's name; lower-cased it is the event name (btnSave -> btnsave_click) and the module field
 *   (_btnsave) the view is bound to.
 * - type (any case): Label, Button, EditText, ImageView, Panel, ScrollView, HorizontalScrollView, Spinner,
 *   CheckBox, RadioButton, ProgressBar, WebView, TabStrip; anything else is a custom view: a class name
 *   with a dot, or a class of the module's package (e.g. customlistview).
 * - parent: the name of a Panel, ScrollView or HorizontalScrollView listed earlier (views go into the scroll
 *   views' inner panel); empty = the activity or panel the layout is loaded into.
 * - left, top, width, height: dip (decimals allowed); width/height -1 = fill the parent (its size less left/top).
 * - text (\n = new line): text of labels, buttons, text boxes, check boxes and radio buttons; the asset image file of an
 *   ImageView; the items of a Spinner separated by ';'; the text of the label given to a custom view.
 * - tag: the view's Tag (a string; empty = no tag).
 * - props: key=value pairs separated by ';': visible=false, enabled=false, textsize=<sp>, textcolor=#RRGGBB or
 *   #AARRGGBB, color=<background color>, hint=<text>, password=true, singleline=true,
 *   inputtype=number|decimal|phone, checked=true, innerheight=<dip> (ScrollView inner panel, default the
 *   view's height), innerwidth=<dip> (HorizontalScrollView inner panel, default the view's width).
 *   A custom view gets all its props (strings) in the props map of its designer-create sub.
 *
 * Loading: views are created in file order, Initialize'd with the BA passed to LoadLayout and their event
 * name, and placed with BALayout.LayoutParams (px = dip * density). Then the designer script
 * designerscripts.LS_<layout>.LS_general runs when it exists, then custom views are created on their base
 * panels (_initialize, then _designercreateview / DesignerCreateView), then each view is set into the
 * field _<name> of the module (ba.eventsTarget, else ba.activity; static fields too) where the field's type
 * fits.
 */

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static final java.util.WeakHashMap<View, String> names = new java.util.WeakHashMap<>();

    /** The name a layout file gave the view, or null (read by the test driver to find views). */
    public static String nameOf(View v) {
        return names.get(v);
    }

    /** A custom view that takes its base panel's place takes its layout name too. */
    public static void copyName(View from, View to) {
        String n = names.get(from);
        if (n != null)
            names.put(to, n);
    }

    /** A view of the layout as the designer script sees it; fillWidth/fillHeight: declared to fill the parent. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;
        public final boolean fillWidth, fillHeight;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw, boolean fillWidth, boolean fillHeight) {
            this.vw = vw;
            this.fillWidth = fillWidth;
            this.fillHeight = fillHeight;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales positions, sizes and text sizes by 1 + rate * (screen size / standard 320 x 480 dip screen - 1),
     * the screen factor being the mean of the width and height ratios. Views that fill their parent keep
     * their size.
     */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        if (views.isEmpty())
            return;
        android.util.DisplayMetrics dm = views.values().iterator().next().vw.getObject().getResources().getDisplayMetrics();
        double ratio = (dm.widthPixels / dm.density / 320.0 + dm.heightPixels / dm.density / 480.0) / 2;
        double f = 1 + scaleRate * (ratio - 1);
        if (Math.abs(f - 1) < 1e-9)
            return;
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            w.setLeft((int) Math.round(w.getLeft() * f));
            w.setTop((int) Math.round(w.getTop() * f));
            if (!a.fillWidth)
                w.setWidth((int) Math.round(w.getWidth() * f));
            if (!a.fillHeight)
                w.setHeight((int) Math.round(w.getHeight() * f));
            View v = w.getObject();
            if (v instanceof TextView)
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * f));
        }
    }

    private static class Entry {
        String name, type, parent, text, tag;
        double left, top, width, height;
        final LinkedHashMap<String, String> props = new LinkedHashMap<>();
        ViewWrapper<?> wrapper;
        Class<?> customClass;
        Object custom;
    }

    /** Loads layout file name (see the format above) into root, whose size is width x height px. */
    public static void loadLayout(BA ba, ViewGroup root, String name, int width, int height) throws Exception {
        Context ctx = ba.context;
        String lname = name.toLowerCase(BA.cul);
        if (lname.endsWith(".bal"))
            lname = lname.substring(0, lname.length() - 4);
        float density = ctx.getResources().getDisplayMetrics().density;
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        Class<?> module = target != null ? target.getClass() : ba.className != null ? Class.forName(ba.className) : null;
        String pkg = module != null ? module.getPackageName() : ctx.getPackageName();

        ArrayList<Entry> entries = parse(ctx, lname + ".bal");
        HashMap<String, Entry> byName = new HashMap<>();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (Entry e : entries) {
            ViewGroup parent = root;
            if (e.parent.length() > 0) {
                Entry p = byName.get(e.parent.toLowerCase(BA.cul));
                if (p == null)
                    throw new RuntimeException("Layout " + lname + ": parent " + e.parent + " of " + e.name + " is not listed before it.");
                View pv = p.wrapper.getObject();
                if (pv instanceof ScrollView || pv instanceof HorizontalScrollView)
                    pv = ((ViewGroup) pv).getChildAt(0);
                if (!(pv instanceof ViewGroup))
                    throw new RuntimeException("Layout " + lname + ": parent " + e.parent + " of " + e.name + " is not a panel.");
                parent = (ViewGroup) pv;
            }
            int pw = parent == root ? width : sizeOf(parent, true), ph = parent == root ? height : sizeOf(parent, false);
            int l = px(e.left, density), t = px(e.top, density);
            int w = e.width == -1 ? Math.max(0, pw - l) : px(e.width, density);
            int h = e.height == -1 ? Math.max(0, ph - t) : px(e.height, density);
            String ev = e.name.toLowerCase(BA.cul);
            ViewWrapper<?> vw = newWrapper(e.type);
            if (vw == null) {
                e.customClass = Class.forName(e.type.contains(".") ? e.type : pkg + "." + e.type.toLowerCase(BA.cul));
                vw = new PanelWrapper();
            }
            e.wrapper = vw;
            vw.Initialize(ba, "");
            View v = vw.getObject();
            names.put(v, e.name);
            parent.addView(v, new BALayout.LayoutParams(l, t, w, h));
            if (e.customClass == null) {
                apply(ctx, e, v, density, h);
                vw.innerInitialize(ba, ev, true); // events are hooked after the text and props are set
            } else if ("false".equalsIgnoreCase(e.props.get("visible")))
                v.setVisibility(View.INVISIBLE);
            if (e.tag.length() > 0)
                v.setTag(e.tag);
            byName.put(ev, e);
            views.put(ev, new ViewWrapperAndAnchor(vw, e.width == -1, e.height == -1));
        }

        runDesignerScript(ba, root, pkg, lname, views, width, height, density);

        for (Entry e : entries) {
            if (e.customClass == null)
                continue;
            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            lbl.setText(e.text);
            applyText(lbl.getObject(), e);
            Map props = new Map();
            props.Initialize();
            for (java.util.Map.Entry<String, String> p : e.props.entrySet())
                props.Put(p.getKey(), p.getValue());
            try {
                e.custom = CustomViewWrapper.create(ba, e.customClass, (PanelWrapper) e.wrapper, e.name.toLowerCase(BA.cul), lbl, props);
            } catch (InvocationTargetException ex) {
                throw unwrap(ex);
            }
        }

        for (Entry e : entries)
            bind(target, module, e);
    }

    private static Exception unwrap(InvocationTargetException ex) {
        Throwable c = ex.getCause();
        if (c instanceof Error)
            throw (Error) c;
        return c instanceof Exception ? (Exception) c : ex;
    }

    private static int px(double dip, float density) {
        return (int) Math.round(dip * density);
    }

    private static int sizeOf(ViewGroup g, boolean width) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(g);
        return width ? w.getWidth() : w.getHeight();
    }

    private static ArrayList<Entry> parse(Context ctx, String file) throws Exception {
        ArrayList<Entry> list = new ArrayList<>();
        try (InputStream in = ctx.getAssets().open(file);
             BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            int n = 0;
            while ((line = r.readLine()) != null) {
                n++;
                String s = line.trim();
                if (s.length() == 0 || s.startsWith("#"))
                    continue;
                String[] f = s.split("\\|", -1);
                if (f.length < 7)
                    throw new RuntimeException("Layout " + file + " line " + n + ": expected name|type|parent|left|top|width|height.");
                Entry e = new Entry();
                e.name = f[0].trim();
                e.type = f[1].trim();
                e.parent = f[2].trim();
                e.left = Double.parseDouble(f[3].trim());
                e.top = Double.parseDouble(f[4].trim());
                e.width = Double.parseDouble(f[5].trim());
                e.height = Double.parseDouble(f[6].trim());
                e.text = f.length > 7 ? f[7].replace("\\n", "\n") : "";
                e.tag = f.length > 8 ? f[8].trim() : "";
                if (f.length > 9)
                    for (String kv : f[9].split(";")) {
                        int i = kv.indexOf('=');
                        if (i > 0)
                            e.props.put(kv.substring(0, i).trim().toLowerCase(BA.cul), kv.substring(i + 1).trim());
                    }
                list.add(e);
            }
        }
        return list;
    }

    private static ViewWrapper<?> newWrapper(String type) {
        switch (type.toLowerCase(BA.cul)) {
            case "label": return new LabelWrapper();
            case "button": return new ButtonWrapper();
            case "edittext": return new EditTextWrapper();
            case "imageview": return new ImageViewWrapper();
            case "panel": return new PanelWrapper();
            case "scrollview": return new ScrollViewWrapper();
            case "horizontalscrollview": return new HorizontalScrollViewWrapper();
            case "spinner": return new SpinnerWrapper();
            case "checkbox": return new CompoundButtonWrapper.CheckBoxWrapper();
            case "radiobutton": return new CompoundButtonWrapper.RadioButtonWrapper();
            case "progressbar": return new ProgressBarWrapper();
            case "webview": return new WebViewWrapper();
            case "tabstrip": return new TabStripViewPager();
            default: return null;
        }
    }

    private static int color(String s) {
        return Color.parseColor(s);
    }

    private static void applyText(TextView t, Entry e) {
        String v;
        if ((v = e.props.get("textsize")) != null)
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(v));
        if ((v = e.props.get("textcolor")) != null)
            t.setTextColor(color(v));
    }

    /** Sets text, image, items and the props of a built-in view. */
    private static void apply(Context ctx, Entry e, View v, float density, int height) throws Exception {
        java.util.Map<String, String> p = e.props;
        String s;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            t.setText(e.text);
            applyText(t, e);
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if ((s = p.get("hint")) != null)
                    et.setHint(s);
                if ("number".equals(s = p.get("inputtype")))
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                else if ("decimal".equals(s))
                    et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                else if ("phone".equals(s))
                    et.setInputType(InputType.TYPE_CLASS_PHONE);
                if ("true".equalsIgnoreCase(p.get("singleline")))
                    et.setSingleLine(true);
                if ("true".equalsIgnoreCase(p.get("password")))
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if (v instanceof CompoundButton && "true".equalsIgnoreCase(p.get("checked")))
                ((CompoundButton) v).setChecked(true);
        } else if (v instanceof ImageView && e.text.trim().length() > 0) {
            try (InputStream in = ctx.getAssets().open(e.text.trim())) {
                ((ImageView) v).setImageBitmap(BitmapFactory.decodeStream(in));
            }
        } else if (v instanceof android.widget.Spinner && e.text.trim().length() > 0) {
            SpinnerWrapper sw = new SpinnerWrapper();
            sw.setObject((android.widget.Spinner) v);
            for (String item : e.text.split(";"))
                sw.Add(item);
        } else if (v instanceof ScrollView) {
            s = p.get("innerheight");
            ((ViewGroup) v).getChildAt(0).getLayoutParams().height = s != null ? px(Double.parseDouble(s), density) : height;
        } else if (v instanceof HorizontalScrollView) {
            s = p.get("innerwidth");
            ((ViewGroup) v).getChildAt(0).getLayoutParams().width = s != null ? px(Double.parseDouble(s), density)
                    : v.getLayoutParams().width;
        }
        if ((s = p.get("color")) != null)
            v.setBackgroundColor(color(s));
        if ("false".equalsIgnoreCase(p.get("enabled")))
            v.setEnabled(false);
        if ("false".equalsIgnoreCase(p.get("visible")))
            v.setVisibility(View.INVISIBLE);
    }

    private static void runDesignerScript(BA ba, ViewGroup root, String pkg, String lname,
                                          LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float density) throws Exception {
        Class<?> script = null;
        for (String p : new String[] {pkg, ba.context.getPackageName()})
            try {
                script = Class.forName(p + ".designerscripts.LS_" + lname);
                break;
            } catch (ClassNotFoundException ex) {
                // try the next package
            }
        if (script == null)
            return;
        Method m = null;
        for (Method k : script.getMethods())
            if (k.getName().equals("LS_general"))
                m = k;
        if (m == null)
            return;
        try {
            m.invoke(null, ba, root, new LayoutValues(width, height, density), new LinkedHashMap<String, Object>(), views,
                    width, height, density);
        } catch (InvocationTargetException ex) {
            throw unwrap(ex);
        }
    }

    /** Sets field _<name> of the module object (or the static field of its class) when its type fits the view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(Object target, Class<?> module, Entry e) throws Exception {
        if (module == null)
            return;
        Field f = null;
        String fname = "_" + e.name.toLowerCase(BA.cul);
        for (Class<?> c = module; c != null && f == null; c = c.getSuperclass())
            try {
                f = c.getDeclaredField(fname);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        if (f == null)
            return;
        boolean isStatic = Modifier.isStatic(f.getModifiers());
        if (!isStatic && target == null)
            return;
        Class<?> ft = f.getType();
        View view = e.custom != null ? CustomViewWrapper.viewOf(e.custom, (PanelWrapper) e.wrapper) : e.wrapper.getObject();
        Object value = null;
        if (e.custom != null && ft.isInstance(e.custom))
            value = e.custom;
        else if (e.custom == null && ft.isInstance(e.wrapper))
            value = e.wrapper;
        else if (ObjectWrapper.class.isAssignableFrom(ft) && !Modifier.isAbstract(ft.getModifiers())
                && wrappedType(ft).isInstance(view)) {
            ObjectWrapper w = (ObjectWrapper) ft.getDeclaredConstructor().newInstance();
            w.setObject(view);
            value = w;
        } else if (ft.isInstance(view))
            value = view;
        if (value == null) {
            if (View.class.isAssignableFrom(ft) || ObjectWrapper.class.isAssignableFrom(ft))
                throw new RuntimeException("Layout view " + e.name + " (" + view.getClass().getName() + ") does not fit field "
                        + fname + " of type " + ft.getName() + " in " + module.getName() + ".");
            return;
        }
        f.setAccessible(true);
        f.set(isStatic ? null : target, value);
    }

    /** The class of the object a wrapper type holds (its type argument of AbsObjectWrapper), Object when unknown. */
    private static Class<?> wrappedType(Class<?> c) {
        HashMap<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; ) {
            Type sup = k.getGenericSuperclass();
            if (!(sup instanceof ParameterizedType)) {
                k = k.getSuperclass();
                continue;
            }
            ParameterizedType pt = (ParameterizedType) sup;
            Class<?> raw = (Class<?>) pt.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = pt.getActualTypeArguments();
            for (int i = 0; i < vars.length; i++)
                bound.put(vars[i], args[i] instanceof TypeVariable && bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
            if (raw == AbsObjectWrapper.class)
                return erase(bound.get(vars[0]));
            k = raw;
        }
        return Object.class;
    }

    private static Class<?> erase(Type t) {
        if (t instanceof Class)
            return (Class<?>) t;
        if (t instanceof ParameterizedType)
            return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof TypeVariable)
            return erase(((TypeVariable<?>) t).getBounds()[0]);
        return Object.class;
    }
}
