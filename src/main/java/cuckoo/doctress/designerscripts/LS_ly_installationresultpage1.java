/*
 * Scales the layout's views, then sets each of the four named panels to the full layout width, so
 * they span the screen whatever width scaling gave them.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_installationresultpage1{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The scaling rate is set before scaleAll, which uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Runs before the width assignments below, so those widths replace whatever width the scaling
// produced.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
 // Stretch the panels to the full layout width
(designerViewsToStretch.get("pnlm").vw).setWidth((int) (((double)width)*(1.0d)));
(designerViewsToStretch.get("panel1").vw).setWidth((int) (((double)width)*(1.0d)));
(designerViewsToStretch.get("pnlcomplete").vw).setWidth((int) (((double)width)*(1.0d)));
(designerViewsToStretch.get("pnlfail").vw).setWidth((int) (((double)width)*(1.0d)));
}
}
