/*
 * Sets LayoutBuilder's scale rate to 0.3 and then scales every view in vws by it; the rate must be
 * set first, as scaleAll uses it.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyncspkgquotationpage2_v2
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
}
}
