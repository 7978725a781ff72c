/*
 * Sets LayoutBuilder's scale rate to 0.3 and then scales the views in props by it. That is the
 * whole script, and the order of the two calls matters.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_ncspcallentry_inputcall{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

}
}
