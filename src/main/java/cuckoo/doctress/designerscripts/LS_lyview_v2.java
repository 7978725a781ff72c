/*
 * Auto-scales every view at rate 0.3, then stretches btnnextview to the full width and gives the
 * hidden btnskipqrcode half the width.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyview_v2 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, 
      anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, 
      int height, float Scale) throws Exception {
int Width = width;
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
double _mitad = 0;
views.get("btnnextview").vw.setWidth((int)(Width*1.0d));
views.get("btnskipqrcode").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
// half of the full width computed above
_mitad = Width*1.0d/2d;
views.get("btnskipqrcode").vw.setWidth((int)(_mitad));
// btnskipqrcode starts where btnnextview ends: at width 720 with btnnextview at left 0,
// btnskipqrcode is 360 wide at left 720.
views.get("btnskipqrcode").vw.setLeft((int)(views.get("btnnextview").vw.getLeft()+views.get("btnnextview").vw.getWidth()));
return;
}
}
