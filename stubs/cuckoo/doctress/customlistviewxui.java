// Stand-in for the cross-platform list library module compiled into the app: a vertical scrolling list of panels (B4XView items); a click on an item raises <eventName>_itemclick(index, value) on the callback module.
package cuckoo.doctress;

import android.view.View;
import android.view.ViewGroup;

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
/** The list itself (scroll view, items, values), shared with the other list module. */
private clvcore _core = null;
public Object _callback = null;
public String _eventname = "";
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_core = new clvcore(ba, _callback, _eventname);
return "";
}
/** The list fills the designer's base panel. */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _base);
_mbase.getObject().addView(_core.sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
}
public int  _getsize() throws Exception{
return _core.size();
}
/** The item keeps the panel's present height. */
public String  _add(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
_core.add((View) _pnl.getObject(), _pnl.getHeight(), _value);
return "";
}
/** A row of one line of text. */
public String  _addtextitem(Object _text,Object _value) throws Exception{
_core.add(_core.textItem(_text), anywheresoftware.b4a.keywords.Common.DipToCurrent(50), _value);
return "";
}
public String  _clear() throws Exception{
_core.clear();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(int _index) throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _core.panel(_index));
}
public Object  _getvalue(int _index) throws Exception{
return _core.value(_index);
}
/** The index of the item holding the view (the item panel or any view inside it), -1 if none. */
public int  _getitemfromview(anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
return _core.itemFromView(_v.getObject());
}
public String  _resizeitem(int _index,int _itemheight) throws Exception{
_core.resize(_index, _itemheight);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
