/*
 * Scales this screen's views from their designer size, then stretches the list view
 * customlistview1 across the full width.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_member_claim_claimvviewhistory {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
// Coming after scaleAll, this replaces the scaled horizontal values: Width 600 gives left 0 and
// width 600.
props.get("customlistview1").vw.setLeft((int)((Width) * 0d));
props.get("customlistview1").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
}

}
