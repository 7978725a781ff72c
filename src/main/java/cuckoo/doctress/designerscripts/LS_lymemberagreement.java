/*
 * Lays out one screen: sets the scale rate to 0.3, scales every view in vws, then puts btnsign and
 * btnclear side by side at half the width each.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lymemberagreement
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// A name missing from vws makes get return null and the call throw; with width 1440, btnsign
// becomes 720 wide.
vws.get("btnsign").vw.setWidth((int)(width*1d/2d));
vws.get("btnclear").vw.setWidth((int)(width*1d/2d));
// btnclear starts where btnsign ends, so it must follow the width calls. With btnsign at left 0
// and width 720, btnclear's left is 720.
vws.get("btnclear").vw.setLeft((int)(0d+vws.get("btnsign").vw.getLeft()+vws.get("btnsign").vw.getWidth()));
}
}
