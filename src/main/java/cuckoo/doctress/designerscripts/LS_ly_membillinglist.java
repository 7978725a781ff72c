/*
 * Scales each view in this layout from its designer size at a 0.3 rate and makes no other change.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_membillinglist {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        // The rate must be set before scaleAll for the scaling to use it.
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
}

}
