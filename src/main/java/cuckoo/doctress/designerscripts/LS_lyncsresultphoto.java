/*
 * Sets the layout builder's scale rate to 0.3 and only then passes the whole view map to scaleAll,
 * with no other per-view positioning.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyncsresultphoto {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
return;
}
}
