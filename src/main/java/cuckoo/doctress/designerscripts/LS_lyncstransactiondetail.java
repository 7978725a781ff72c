/*
 * Sets the layout builder's scale rate to 0.3, then passes all views in the map to scaleAll, with
 * no extra sizing or positioning afterwards.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyncstransactiondetail {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues valuesBA, java.util.Map _propertiesmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width1, int _height, float density) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
return;
}
}
