/*
 * Designer script that only sets the auto-scale rate to 0.3 and then scales every view in the map,
 * with no further sizing or positioning.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyviewresult {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, 
      anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, 
      int height, float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
return;
}
}
