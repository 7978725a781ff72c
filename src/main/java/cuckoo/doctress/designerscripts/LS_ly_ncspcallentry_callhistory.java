/*
 * Sets the LayoutBuilder scale rate to 0.3 and then scales the views in props. Reversing these two
 * calls would scale the views with whatever rate was set before.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_ncspcallentry_callhistory{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

}
}
