/*
 * Scales the layout, then makes both buttons half the width and places btnsubmit directly to the
 * right of btnattachment.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_member_claim_claimnew{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate must precede scaleAll, which uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// btnattachment keeps its scaled left. Because its width is set before btnsubmit's left is read, a
// width of 1080 with left 0 puts btnsubmit at 540.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
 // Two buttons side by side, each half the layout width
(designerViewsToStretch.get("btnattachment").vw).setWidth((int) (((double)width)*(1.0d)/(double)2));
(designerViewsToStretch.get("btnsubmit").vw).setWidth((int) (((double)width)*(1.0d)/(double)2));
(designerViewsToStretch.get("btnsubmit").vw).setLeft((int) ((designerViewsToStretch.get("btnattachment").vw ).getLeft()+(designerViewsToStretch.get("btnattachment").vw ).getWidth()));
}
}
