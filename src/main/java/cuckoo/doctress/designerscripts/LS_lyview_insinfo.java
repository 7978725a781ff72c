/*
 * Scales the views in vwmap at rate 0.3, then moves lblicsremark directly below label21.
 */
package cuckoo.doctress.designerscripts;

import java.util.Map;

@SuppressWarnings("all")
public class LS_lyview_insinfo{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map prefsmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwmap, int width, int hight, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwmap);
// This runs after scaling, so it reads label21's scaled bounds; for example, top 200 and height 40
// put lblicsremark at 240.
vwmap.get("lblicsremark").vw.setTop((int) (vwmap.get("label21").vw.getTop()+vwmap.get("label21").vw.getHeight()));
}
}
