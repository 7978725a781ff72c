/*
 * Scales the layout, then pins the accommodation, mileage and attachment panels to the left edge
 * at full width, replacing the scaled placement.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_member_claim_claimnew_detail1{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate is set before scaleAll reads it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The settings below come after this call, so they win. Left is 0.0*width = 0, and width is width
// - 0, so a width of 720 gives each panel left 0 and width 720.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
(designerViewsToStretch.get("pnaccomodation").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnaccomodation").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
(designerViewsToStretch.get("pnmileage").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnmileage").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
(designerViewsToStretch.get("pnattachment").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnattachment").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
}
}
