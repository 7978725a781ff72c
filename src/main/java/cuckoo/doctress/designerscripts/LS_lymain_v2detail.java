/*
 * Applies only the uniform 0.3 scale rate to every view, with no further positioning.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lymain_v2detail{

public static void LS_general(BA ba, View activity, LayoutValues layoutValues,
    Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

 // The rate has to be set before scaleAll so that the scaling uses it.
 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}}
