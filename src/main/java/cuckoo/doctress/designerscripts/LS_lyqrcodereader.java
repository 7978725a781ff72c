package cuckoo.doctress.designerscripts;

public class LS_lyqrcodereader {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
// Scaling comes first so panel1's height is the scaled value; e.g. width 720, panel1 100 gives top
// 280, fractions truncated.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 // Offset the reader view by a quarter of the width plus the height of panel1
_views.get("qrcrv").vw.setTop((int) (_width/(double)4+_views.get("panel1").vw.getHeight()));
return;
}
}
