package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyjcalendar_v2{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, Map map, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

// Each day label gets a seventh of the width, truncated; width 1080 gives 154 each, leaving 2
// unused on the right.
views.get("lblday1").vw.setWidth((int)((width) / 7d));
views.get("lblday2").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday3").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday4").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday5").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday6").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday7").vw.setWidth(views.get("lblday1").vw.getWidth());
// Lefts chain from 0, each following the previous label's left and width, so this order must hold.
views.get("lblday1").vw.setLeft(0);
views.get("lblday2").vw.setLeft((int)((views.get("lblday1").vw.getLeft()) + (views.get("lblday1").vw.getWidth())));
views.get("lblday3").vw.setLeft((int)((views.get("lblday2").vw.getLeft()) + (views.get("lblday2").vw.getWidth())));
views.get("lblday4").vw.setLeft((int)((views.get("lblday3").vw.getLeft()) + (views.get("lblday3").vw.getWidth())));
views.get("lblday5").vw.setLeft((int)((views.get("lblday4").vw.getLeft()) + (views.get("lblday4").vw.getWidth())));
views.get("lblday6").vw.setLeft((int)((views.get("lblday5").vw.getLeft()) + (views.get("lblday5").vw.getWidth())));
views.get("lblday7").vw.setLeft((int)((views.get("lblday6").vw.getLeft()) + (views.get("lblday6").vw.getWidth())));
// Panel2 gets the height left after panel1, panel3 and clvdetail. Clvdetail and panel3 then stack
// below it, so these three lines stay in order.
views.get("panel2").vw.setHeight((int)((height) - (views.get("panel1").vw.getHeight()) - (views.get("panel3").vw.getHeight()) - (views.get("clvdetail").vw.getHeight())));
views.get("clvdetail").vw.setTop((int)((views.get("panel2").vw.getTop()) + (views.get("panel2").vw.getHeight())));
views.get("panel3").vw.setTop((int)((views.get("clvdetail").vw.getTop()) + (views.get("clvdetail").vw.getHeight())));

}
}
