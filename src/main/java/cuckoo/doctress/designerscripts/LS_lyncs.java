/*
 * Applies the 0.3 scale rate to all views in vws, then sizes clvncs to fill the height left under
 * panel1.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyncs
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// Panel1's height is read after scaleAll. With height 1000, panel1 200 and scale 2, clvncs gets
// 1000 - 200 - 10 = 790.
vws.get("clvncs").vw.setHeight((int)(0d+height*1d-vws.get("panel1").vw.getHeight()-5d*scale));
}
}
