/*
 * Scales this service list layout's designer views for the device, with no size or position set by
 * hand afterwards.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_member_claim_claimnew_memberclaimservicelist{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate comes first so that scaleAll on the next line uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
}
}
