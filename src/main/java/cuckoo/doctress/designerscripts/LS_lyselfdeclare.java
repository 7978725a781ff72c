/*
 * Sets the layout builder's scale rate to 0.3, scales every view in the supplied map, then
 * stretches clv1 to fill the height left over by panel1 and btnsaveresult.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyselfdeclare {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
// Scaling runs before the height sum so it reads scaled sizes; for example, height 800, panel1 100
// and button 80 gives clv1 620.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 // The list takes the full height minus panel1 and the save button
_views.get("clv1").vw.setHeight((int) ((double) (_height) - (_views.get("panel1").vw.getHeight()+_views.get("btnsaveresult").vw.getHeight())));
return;
}
}
