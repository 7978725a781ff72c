/*
 * Auto-scales every view at rate 0.3, then lays out billing and institute address rows so each
 * label pair and each combo pair sits side by side. Widths are set before any left edge is
 * computed from them, because each right view is placed at its partner's left plus the new width.
 * Every named view must exist in the map, or get returns null and the call throws.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_ticketnew_update {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("lblcountry").vw.setWidth((int)((width * 1.0/2)));
views.get("lblstate").vw.setWidth((int)((width * 1.0/2)));
views.get("lblstate").vw.setLeft((int)(views.get("lblcountry").vw.getLeft() + views.get("lblcountry").vw.getWidth()));
// With width 720 and scale 2, the country combo is 330 wide, the state combo 340, and the state
// combo starts 330 plus 10 past the country combo's left.
views.get("cbobillcountry").vw.setWidth((int)(((width * 1.0/2))-(15.0*scale)));
views.get("cbobillstate").vw.setWidth((int)(((width * 1.0/2))-(10.0*scale)));

views.get("cbobillstate").vw.setLeft((int)(views.get("cbobillcountry").vw.getLeft() + views.get("cbobillcountry").vw.getWidth()+(5.0*scale)));


views.get("lblpostcode").vw.setWidth((int)((width * 1.0/2)));
views.get("lblarea").vw.setWidth((int)((width * 1.0/2)));
views.get("lblarea").vw.setLeft((int)(views.get("lblpostcode").vw.getLeft() + views.get("lblpostcode").vw.getWidth()));
views.get("cbobillpostcode").vw.setWidth((int)(((width * 1.0/2))-(15.0*scale)));
views.get("cbobillarea").vw.setWidth((int)(((width * 1.0/2))-(10.0*scale)));

views.get("cbobillarea").vw.setLeft((int)(views.get("cbobillpostcode").vw.getLeft() + views.get("cbobillpostcode").vw.getWidth()+(5.0*scale)));

 //Institute PAne

views.get("lblinst_country").vw.setWidth((int)((width * 1.0/2)));
// The institute rows use the same half-width split and the same 15, 10 and 5 scaled offsets as the
// billing rows above.
views.get("lblinst_state").vw.setWidth((int)((width * 1.0/2)));
views.get("lblinst_state").vw.setLeft((int)(views.get("lblinst_country").vw.getLeft() + views.get("lblinst_country").vw.getWidth()));
views.get("cboinstcountry").vw.setWidth((int)(((width * 1.0/2))-(15.0*scale)));
views.get("cboinststate").vw.setWidth((int)(((width * 1.0/2))-(10.0*scale)));
views.get("cboinststate").vw.setLeft((int)(views.get("cboinstcountry").vw.getLeft() + views.get("cboinstcountry").vw.getWidth()+(5.0*scale)));


views.get("lblinst_postcode").vw.setWidth((int)((width * 1.0/2)));
views.get("lblinst_area").vw.setWidth((int)((width * 1.0/2)));
views.get("lblinst_area").vw.setLeft((int)(views.get("lblinst_postcode").vw.getLeft() + views.get("lblinst_postcode").vw.getWidth()));
views.get("cboinstpostcode").vw.setWidth((int)(((width * 1.0/2))-(15.0*scale)));
views.get("cboinstarea").vw.setWidth((int)(((width * 1.0/2))-(10.0*scale)));
views.get("cboinstarea").vw.setLeft((int)(views.get("cboinstpostcode").vw.getLeft() + views.get("cboinstpostcode").vw.getWidth()+(5.0*scale)));


}
}
