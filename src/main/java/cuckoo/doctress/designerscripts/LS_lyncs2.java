/*
 * Scales all views in vws at rate 0.3, then gives btnesign and btnsaveresult half the width each
 * and sets them side by side from the left edge.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyncs2
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
vws.get("btnsaveresult").vw.setWidth((int)(width*1d/2d));
vws.get("btnesign").vw.setWidth((int)(width*1d/2d));
vws.get("btnesign").vw.setLeft((int)(0d));
// This left is btnesign's left plus its new width, so it must come after the width calls; for
// width 720 it is 0 + 360 = 360.
vws.get("btnsaveresult").vw.setLeft((int)(0d+vws.get("btnesign").vw.getLeft()+vws.get("btnesign").vw.getWidth()));
}
}
