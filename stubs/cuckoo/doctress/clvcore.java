// Stand-in for the list library modules compiled into the app: the part customlistview and customlistviewxui share, a vertical scrolling list of panels; a click on an item raises <eventName>_itemclick(index, value) on the callback module through the owning module's ba.
package cuckoo.doctress;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

final class clvcore {
final ScrollView sv;
final BALayout inner;
private final java.util.ArrayList<View> panels = new java.util.ArrayList<View>();
private final java.util.ArrayList<Object> values = new java.util.ArrayList<Object>();
private final BA ba;
private final Object callback;
private final String eventName;
/** The sum of the item heights, which is also the top of the next item. */
private int total;
clvcore(BA ba, Object callback, String eventName) {
this.ba = ba;
this.callback = callback;
this.eventName = eventName;
sv = new ScrollView(ba.context);
inner = new BALayout(ba.context);
sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
}
int  size() {
return panels.size();
}
/** The new item goes below the others; their places stay as they are (heights change only through resize, which lays out all again). */
void  add(View v, int itemHeight, Object value) {
ViewGroup.LayoutParams lp = v.getLayoutParams();
if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
inner.addView(v, new BALayout.LayoutParams(0, total, lp != null && lp.width >= 0 ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
if (!v.hasOnClickListeners()) v.setOnClickListener(x -> itemClicked(x));
panels.add(v);
values.add(value);
total += itemHeight;
inner.getLayoutParams().height = total;
inner.requestLayout();
}
/** A row of one line of text. */
View  textItem(Object text) {
BALayout p = new BALayout(ba.context);
TextView t = new TextView(ba.context);
t.setText(BA.ObjectToCharSequence(text));
t.setTextSize(16);
t.setTextColor(0xFF000000);
t.setGravity(Gravity.CENTER_VERTICAL);
p.addView(t, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return p;
}
void  clear() {
inner.removeAllViews();
panels.clear();
values.clear();
relayout();
}
View  panel(int index) {
return panels.get(index);
}
Object  value(int index) {
return values.get(index);
}
/** The index of the item holding the view (the item panel or any view inside it), -1 if none. */
int  itemFromView(Object o) {
while (o instanceof View && ((View) o).getParent() != inner) o = ((View) o).getParent();
return o instanceof View ? panels.indexOf(o) : -1;
}
void  resize(int index, int itemHeight) {
panels.get(index).getLayoutParams().height = itemHeight;
relayout();
}
private void  relayout() {
int top = 0;
for (View v : panels) {
BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
lp.top = top;
top += lp.height;
v.setLayoutParams(lp);
}
total = top;
inner.getLayoutParams().height = top;
inner.requestLayout();
}
private void  itemClicked(View v) {
int i = panels.indexOf(v);
if (i >= 0) anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba, callback, eventName + "_itemclick", i, values.get(i));
}
}
