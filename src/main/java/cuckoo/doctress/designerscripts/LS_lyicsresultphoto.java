package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyicsresultphoto{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, Map map, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("cam").vw.setHeight((int)((height) - (views.get("btnsnapshot").vw.getHeight()) - (views.get("panel2").vw.getHeight())+10d*scale));
// The two camera heights are order-dependent: panel2's top comes from the first height, and the
// next line then extends the camera down over panel2's area.
views.get("panel2").vw.setTop((int)((views.get("cam").vw.getTop()) + (views.get("cam").vw.getHeight())));
views.get("cam").vw.setHeight((int)((height) - (views.get("btnsnapshot").vw.getHeight())+10d*scale));
views.get("btnsnapshot").vw.setWidth((int)(0 + width - 0));
views.get("btnsnapshot").vw.setTop((int)((views.get("panel2").vw.getTop()) + (views.get("panel2").vw.getHeight())));
views.get("btnnext2").vw.setWidth((int)(0 + width - 0));
// hsvpages takes panel2's top, so it must come after panel2 is positioned.
views.get("hsvpages").vw.setTop((int)(views.get("panel2").vw.getTop()));
// Panel2 is hidden only after its position has fed the rows above.
views.get("panel2").vw.setVisible(BA.parseBoolean("false"));

}
}
