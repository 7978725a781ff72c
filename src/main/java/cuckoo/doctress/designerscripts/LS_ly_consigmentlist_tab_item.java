/*
 * Scales this tab item layout's designer views for the device, and adds no per-view sizing after
 * the scaling.
 */
package cuckoo.doctress.designerscripts;

public class LS_ly_consigmentlist_tab_item{
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View views,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViewsToStretch,
int width,int height,float scale) throws Exception{
// The rate comes first, because scaleAll on the next line scales the map's views by it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViewsToStretch);
}
}
