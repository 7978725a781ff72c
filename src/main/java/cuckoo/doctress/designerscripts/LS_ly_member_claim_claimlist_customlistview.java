/*
 * Scales the designer views of this list item layout for the current device, with no single view
 * sized afterwards.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_member_claim_claimlist_customlistview{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// Set before scaleAll so that the views in the map scale by this rate.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
}
}
