/*
 * Scales this list layout's views from their designer size, then widens the one button to span the
 * whole screen.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_member_claim_claimviewhistory_list {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
// Runs after scaleAll, so the scaled left and width are overwritten: Width 480 gives left 0 and
// width 480.
props.get("btngodetail").vw.setLeft((int)((Width) * 0d));
props.get("btngodetail").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
}

}
