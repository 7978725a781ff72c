/*
 * Scales the layout, then gives the signature panel the height left over and places the two
 * buttons side by side across the full width.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_installationresultpage2{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate has to be set before scaleAll reads it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Runs first, so the pnlsign height below is computed from btnsaveresult's scaled height, for
// example 1600 - 120 - 2*20 = 1440 with scale 2. For a width of 1080, each button is 540 wide and
// btnclear starts at 540. For a width of 1081, the int casts still give 540 and 540.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
 // Signature panel fills the height left above the buttons
(designerViewsToStretch.get("pnlsign").vw).setHeight((int) (((double)height)*(1.0d) - ((designerViewsToStretch.get("btnsaveresult").vw ).getHeight()) - scale*20.0d));
 // Two buttons side by side, each half the layout width
(designerViewsToStretch.get("btnsaveresult").vw).setWidth((int) (((double)width)*(1.0d)/(double)2));
(designerViewsToStretch.get("btnclear").vw).setWidth((int) (((double)width)*(1.0d)/(double)2));
(designerViewsToStretch.get("btnsaveresult").vw).setLeft((int) (0));
(designerViewsToStretch.get("btnclear").vw).setLeft((int) (((double)width)*(1.0d)/(double)2));
}
}
