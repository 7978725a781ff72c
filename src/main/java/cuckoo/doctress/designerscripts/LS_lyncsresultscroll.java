/*
 * Fixes the layout builder's scale rate at 0.3 before scaling the entire view map; reversing the
 * two calls would scale with whatever rate was set earlier.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyncsresultscroll {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
return;
}
}
