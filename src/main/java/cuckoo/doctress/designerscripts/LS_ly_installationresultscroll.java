/*
 * Scales the layout, then gives scrollview1 the screen height minus btnnext's height and a small
 * margin.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_installationresultscroll{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Runs first, so btnnext's height is already scaled. For example, 1600 - 100 - 2*5 = 1490 with
// scale 2.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
 // Scroll view fills the height left above the next button
(designerViewsToStretch.get("scrollview1").vw).setHeight((int) (((double)height)*(1.0d) - ((designerViewsToStretch.get("btnnext").vw ).getHeight()) - scale*5.0d));
}
}
