/*
 * Lays out a form by first auto-scaling every view at rate 0.3, then overriding widths and left
 * edges so paired labels, a field and button, and combo boxes share rows side by side. Each pair
 * sets both widths first and then places the right view after the left one's new right edge, so
 * those reads see the updated width rather than the scaled one. Every named view must be in the
 * map, since a missing key makes get return null and the call throw.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_ly_ticketnew_result {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues LV,
Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Both labels take half the screen width: with width 720, label3 becomes 360 wide and label9
// starts at label3's left plus 360.
views.get("label3").vw.setWidth((int)((width * 1.0/2)));
views.get("label9").vw.setWidth((int)((width * 1.0/2)));
views.get("label9").vw.setLeft((int)(views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth()));


views.get("txtrefno").vw.setWidth((int)((width * 1.0/2)));
// The reference field takes half and the button a third, with a 10*scale gap; with width 720 and
// scale 2 the button is 240 wide and starts 380 past the field's left.
views.get("btnfollowupdate").vw.setWidth((int)((width * 1.0/3)));
views.get("btnfollowupdate").vw.setLeft((int)(views.get("txtrefno").vw.getLeft() + views.get("txtrefno").vw.getWidth()+(10.0*scale)));

views.get("lblcountry").vw.setWidth((int)((width * 1.0/2)));
views.get("lblstate").vw.setWidth((int)((width * 1.0/2)));
views.get("lblstate").vw.setLeft((int)(views.get("lblcountry").vw.getLeft() + views.get("lblcountry").vw.getWidth()));
// The combo boxes are trimmed by 15*scale and 10*scale and split by a 5*scale gap; at width 720
// and scale 2 they are 330 and 340 wide with 10 between them.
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
