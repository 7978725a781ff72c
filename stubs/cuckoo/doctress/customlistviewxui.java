// Stand-in for the cross-platform list library module compiled into the app: a vertical scrolling list of panels (B4XView items); a click on an item raises <eventName>_itemclick(index, value) on the callback module.
package cuckoo.doctress;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class customlistviewxui extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.customlistviewxui");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public ScrollView _sv = null;
public BALayout _inner = null;
public java.util.ArrayList<View> _panels = null;
public java.util.ArrayList<Object> _values = null;
public Object _callback = null;
public String _eventname = "";
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_panels = new java.util.ArrayList<View>();
_values = new java.util.ArrayList<Object>();
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_sv = new ScrollView(ba.context);
_inner = new BALayout(ba.context);
_sv.addView(_inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
return "";
}
/** The list fills the designer's base panel. */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _base);
((ViewGroup) _mbase.getObject()).addView(_sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
}
public int  _getsize() throws Exception{
return _panels.size();
}
/** The item keeps the panel's present height. */
public String  _add(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
return add((View) _pnl.getObject(), _pnl.getHeight(), _value);
}
private String  add(View v,int _itemheight,Object _value) throws Exception{
ViewGroup.LayoutParams lp = v.getLayoutParams();
if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
_inner.addView(v, new BALayout.LayoutParams(0, totalHeight(), lp != null && lp.width >= 0 ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT, _itemheight));
if (!v.hasOnClickListeners()) v.setOnClickListener(x -> itemClicked(x));
_panels.add(v);
_values.add(_value);
relayout();
return "";
}
/** A row of one line of text. */
public String  _addtextitem(Object _text,Object _value) throws Exception{
BALayout p = new BALayout(ba.context);
TextView t = new TextView(ba.context);
t.setText(BA.ObjectToCharSequence(_text));
t.setTextSize(16);
t.setTextColor(0xFF000000);
t.setGravity(Gravity.CENTER_VERTICAL);
p.addView(t, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return add(p, anywheresoftware.b4a.keywords.Common.DipToCurrent(50), _value);
}
public String  _clear() throws Exception{
_inner.removeAllViews();
_panels.clear();
_values.clear();
relayout();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(int _index) throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _panels.get(_index));
}
public Object  _getvalue(int _index) throws Exception{
return _values.get(_index);
}
/** The index of the item holding the view (the item panel or any view inside it), -1 if none. */
public int  _getitemfromview(anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
Object o = _v.getObject();
while (o instanceof View && ((View) o).getParent() != _inner) o = ((View) o).getParent();
return o instanceof View ? _panels.indexOf(o) : -1;
}
public String  _resizeitem(int _index,int _itemheight) throws Exception{
_panels.get(_index).getLayoutParams().height = _itemheight;
relayout();
return "";
}
private int  totalHeight() {
int h = 0;
for (View v : _panels) h += v.getLayoutParams().height;
return h;
}
private void  relayout() {
int top = 0;
for (View v : _panels) {
BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
lp.top = top;
top += lp.height;
v.setLayoutParams(lp);
}
_inner.getLayoutParams().height = top;
_inner.requestLayout();
}
private void  itemClicked(View v) {
int i = _panels.indexOf(v);
if (i >= 0) anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba, _callback, _eventname + "_itemclick", i, _values.get(i));
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
