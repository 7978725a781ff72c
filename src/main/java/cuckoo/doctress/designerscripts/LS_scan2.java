package cuckoo.doctress.designerscripts;

public class LS_scan2 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, 
      anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, 
      int height, float Scale) throws Exception {
int Width = width;
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// place qrcrv below panel1 with a gap of a quarter of the width
views.get("qrcrv").vw.setTop((int)(views.get("panel1").vw.getHeight()+Width*0.25d));
return;
}
}
