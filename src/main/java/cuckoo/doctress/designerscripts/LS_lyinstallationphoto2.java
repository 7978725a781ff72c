package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyinstallationphoto2{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, Map map, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

// Each button takes half the width, truncated to int; btnupload starts where btnsnapshot ends.
// Width 721 gives 360 each.
views.get("btnsnapshot").vw.setWidth((int)(0 + width/2d - 0));
views.get("btnupload").vw.setWidth((int)(0 + width/2d - 0));
views.get("btnupload").vw.setLeft((int)((views.get("btnsnapshot").vw.getLeft()) + (views.get("btnsnapshot").vw.getWidth())));

}
}
