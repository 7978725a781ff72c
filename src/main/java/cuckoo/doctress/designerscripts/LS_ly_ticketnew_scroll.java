/*
 * Auto-scales every view at rate 0.3, then splits the screen width evenly between two buttons
 * placed side by side on one row.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_ticketnew_scroll {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("btnupimage").vw.setWidth((int)((width * 1.0/2)));
views.get("btnsaveresult").vw.setWidth((int)((width * 1.0/2)));
// Reads btnupimage's new width, so it must follow the setWidth above; at width 720 the save button
// starts 360 past btnupimage's left.
views.get("btnsaveresult").vw.setLeft((int)(views.get("btnupimage").vw.getLeft() + views.get("btnupimage").vw.getWidth()));

}
}
