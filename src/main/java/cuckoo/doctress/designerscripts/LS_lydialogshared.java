/*
 * Applies uniform auto-scaling at a rate of 0.3 to every view in the map and sets no individual
 * size or position afterwards.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lydialogshared {

public static void LS_general(BA ba, View rootPanel, LayoutValues la, Map fileVariants, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
}
}
