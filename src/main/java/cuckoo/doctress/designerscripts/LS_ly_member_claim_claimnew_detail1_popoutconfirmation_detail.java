/*
 * Scales the layout, then stretches the three confirmation panels from the left edge across the
 * full width, replacing whatever scaling placed them at.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_member_claim_claimnew_detail1_popoutconfirmation_detail{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate must come before the scaleAll call that uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Because the panel settings follow this call, they override it. Left is 0.0*width = 0 and width
// is width - 0, so a width of 1080 gives each panel left 0 and width 1080.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
(designerViewsToStretch.get("pnaccomodation_confirm").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnaccomodation_confirm").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
(designerViewsToStretch.get("pnmileage_confirm").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnmileage_confirm").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
(designerViewsToStretch.get("pnmileageserviceresultlist_confirm").vw).setLeft((int) (0.0d*(double)width));
(designerViewsToStretch.get("pnmileageserviceresultlist_confirm").vw).setWidth((int) ((double)width*(1.0d) - 0.0d*(double)width));
}
}
