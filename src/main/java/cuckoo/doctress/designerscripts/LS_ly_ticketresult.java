/*
 * Auto-scales every view at rate 0.3, then gives two views half the screen width each and places
 * them side by side.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_ticketresult {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("selectfile").vw.setWidth((int)((width * 1.0/2)));
views.get("confirmtosave").vw.setWidth((int)((width * 1.0/2)));
// Must run after the width changes above; at width 720, confirmtosave starts 360 past selectfile's
// left edge.
views.get("confirmtosave").vw.setLeft((int)(views.get("selectfile").vw.getLeft() + views.get("selectfile").vw.getWidth()));

}
}
