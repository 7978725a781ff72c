package cuckoo.doctress.designerscripts;

public class LS_lyncsresultpage3 {

/**
 * Order matters: panel1's top is read from pnlsign's new height.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
// Scaling runs first so the heights read next are scaled ones; e.g. _height 800, button 60, panel1
// 100 gives pnlsign 640.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 // The signature panel takes the full height minus the save button and panel1
_views.get("pnlsign").vw.setHeight((int) ((double) (_height) - (_views.get("btnsaveresult").vw.getHeight()+_views.get("panel1").vw.getHeight()+0*density)));
 // panel1 sits directly below the signature panel
_views.get("panel1").vw.setTop((int) (_views.get("pnlsign").vw.getTop()+_views.get("pnlsign").vw.getHeight()+0*density));
return;
}
}
