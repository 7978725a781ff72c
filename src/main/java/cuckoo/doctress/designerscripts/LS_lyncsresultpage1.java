/*
 * Scales the views in vws at rate 0.3, then sets cboservstatus and btnservdate in one row at about
 * half the width each.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyncsresultpage1
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// Ten scaled units come off this half, so with width 720 and scale 2, cboservstatus is 340 wide
// while btnservdate stays 360.
vws.get("cboservstatus").vw.setWidth((int)(0d+width*1d/2d-10d*scale));
vws.get("btnservdate").vw.setWidth((int)(width*1d/2d));
// btnservdate starts where cboservstatus ends, so this reads the width set two lines above.
vws.get("btnservdate").vw.setLeft((int)(0d+vws.get("cboservstatus").vw.getLeft()+vws.get("cboservstatus").vw.getWidth()));
}
}
