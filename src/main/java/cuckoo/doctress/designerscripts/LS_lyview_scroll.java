/*
 * Applies the layout library's autoscale at rate 0.3 to vwmap and makes no further changes, so the
 * scaled bounds are the final bounds.
 */
package cuckoo.doctress.designerscripts;

import java.util.Map;

@SuppressWarnings("all")
public class LS_lyview_scroll{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map prefsmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwmap, int width, int hight, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwmap);
}
}
