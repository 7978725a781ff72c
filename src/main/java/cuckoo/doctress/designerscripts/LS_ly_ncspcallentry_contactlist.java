/*
 * Scales the views in props at a rate of 0.3. The rate lives in LayoutBuilder and not in this
 * class, so each call sets it before it scales.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_ncspcallentry_contactlist{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

}
}
