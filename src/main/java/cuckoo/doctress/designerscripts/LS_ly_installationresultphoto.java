/*
 * Scales the camera layout, then sizes cam to fill the screen above btnsnapshot. Next it places
 * panel2 where cam's first height ends, stacks the button and hsvpages from panel2's top, and
 * hides panel2. The order of the steps matters, because each position is read from a size set just
 * before it.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_installationresultphoto{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate is set first for the scaleAll call that follows.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Take height 1600, btnsnapshot 120, panel2 200, scale 2 and cam top 0. The first cam height is
// 1300, so panel2 top is 1300. The second cam height is 1500, btnsnapshot top is 1500 and hsvpages
// top is 1300.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
(designerViewsToStretch.get("cam").vw).setHeight((int) (((double)height)*(1.0d) - ((designerViewsToStretch.get("btnsnapshot").vw ).getHeight()) - ((designerViewsToStretch.get("panel2").vw ).getHeight()) + scale*10.0d));
(designerViewsToStretch.get("panel2").vw).setTop((int) ((designerViewsToStretch.get("cam").vw ).getTop()+(designerViewsToStretch.get("cam").vw ).getHeight()));
 // panel2 is hidden below, so the camera view takes its space
(designerViewsToStretch.get("cam").vw).setHeight((int) (((double)height)*(1.0d) - ((designerViewsToStretch.get("btnsnapshot").vw ).getHeight()) + scale*10.0d));
(designerViewsToStretch.get("btnsnapshot").vw).setWidth((int) (((double)width)*(1.0d)));
(designerViewsToStretch.get("btnsnapshot").vw).setTop((int) ((designerViewsToStretch.get("panel2").vw ).getTop()+(designerViewsToStretch.get("panel2").vw ).getHeight()));
(designerViewsToStretch.get("btnnext2").vw).setWidth((int) (((double)width)*(1.0d)));
(designerViewsToStretch.get("hsvpages").vw).setTop((int) ((designerViewsToStretch.get("panel2").vw ).getTop()));
(designerViewsToStretch.get("panel2").vw).setVisible(anywheresoftware.b4a.keywords.Common.False);
}
}
