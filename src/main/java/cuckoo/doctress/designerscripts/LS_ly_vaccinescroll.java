/*
 * Auto-scales every view at rate 0.3, then sets two buttons to half the screen width each, side by
 * side from the left edge.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_vaccinescroll {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("btnsaveresult").vw.setWidth((int)((width * 1.0/2)));
views.get("btnupload").vw.setWidth((int)((width * 1.0/2)));
// Pinning btnupload to left 0 before reading it puts btnsaveresult exactly at width/2, for example
// at 360 when width is 720.
views.get("btnupload").vw.setLeft(0);
views.get("btnsaveresult").vw.setLeft((int)(views.get("btnupload").vw.getLeft() + views.get("btnupload").vw.getWidth()));

}
}
