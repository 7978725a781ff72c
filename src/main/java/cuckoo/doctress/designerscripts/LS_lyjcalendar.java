package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyjcalendar{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, Map map, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

// Each of the seven day labels gets a seventh of the width, truncated to int. Width 720 gives 102
// each, leaving 6 unused.
views.get("lblday1").vw.setWidth((int)((width) / 7d));
views.get("lblday2").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday3").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday4").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday5").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday6").vw.setWidth(views.get("lblday1").vw.getWidth());
views.get("lblday7").vw.setWidth(views.get("lblday1").vw.getWidth());
// Labels chain left to right from 0, so each left is set after the previous one.
views.get("lblday1").vw.setLeft(0);
views.get("lblday2").vw.setLeft((int)((views.get("lblday1").vw.getLeft()) + (views.get("lblday1").vw.getWidth())));
views.get("lblday3").vw.setLeft((int)((views.get("lblday2").vw.getLeft()) + (views.get("lblday2").vw.getWidth())));
views.get("lblday4").vw.setLeft((int)((views.get("lblday3").vw.getLeft()) + (views.get("lblday3").vw.getWidth())));
views.get("lblday5").vw.setLeft((int)((views.get("lblday4").vw.getLeft()) + (views.get("lblday4").vw.getWidth())));
views.get("lblday6").vw.setLeft((int)((views.get("lblday5").vw.getLeft()) + (views.get("lblday5").vw.getWidth())));
views.get("lblday7").vw.setLeft((int)((views.get("lblday6").vw.getLeft()) + (views.get("lblday6").vw.getWidth())));
// Panel2 takes the height left after panel1 and panel3; its top is not moved here.
views.get("panel2").vw.setHeight((int)((height) - (views.get("panel1").vw.getHeight()) - (views.get("panel3").vw.getHeight())));

}
}
