/*
 * Lays out four panels on one screen: all views in props are scaled from their designer size
 * first, then each panel is stretched edge to edge. The stretching runs after scaling, so it
 * replaces the left and width that scaling gave these panels, while their vertical placement stays
 * as scaled.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_member_claim_claimviewhistory_detail_result {

/**
 * Scales every view by the 0.3 rate, then stretches the four panels across the full width (left 0, width Width).
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        // The rate is set before scaleAll so that scaling uses it.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(props);
// Width times 0 is 0, and Width times 1 minus that is Width, so Width 720 gives each panel left 0
// and width 720.
props.get("pnmileage").vw.setLeft((int)((Width) * 0d));
props.get("pnmileage").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
props.get("pnaccommodation").vw.setLeft((int)((Width) * 0d));
props.get("pnaccommodation").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
props.get("pnattachment").vw.setLeft((int)((Width) * 0d));
props.get("pnattachment").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
props.get("pnmileageserviceresultlist").vw.setLeft((int)((Width) * 0d));
props.get("pnmileageserviceresultlist").vw.setWidth((int)(((Width) * 1d) - ((Width) * 0d)));
}

}
