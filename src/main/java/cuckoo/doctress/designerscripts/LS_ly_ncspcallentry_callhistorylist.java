/*
 * LS_general sets a scale rate of 0.3 on LayoutBuilder and then calls scaleAll on props. The
 * script sets no view's position or size by hand.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_ncspcallentry_callhistorylist{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

}
}
