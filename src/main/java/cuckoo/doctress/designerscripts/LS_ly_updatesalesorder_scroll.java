/*
 * Sets the scale rate to 0.3 and then scales every view in the map; no view is adjusted by hand
 * afterwards.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_updatesalesorder_scroll {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
