/*
 * Scales views at rate 0.3, then sets three buttons to a third of the width each and chains them
 * left to right: btntakephoto1, btnesign, btnsaveresult.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lyncsresultpage2
 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues mcl, 
                      java.util.Map myClass, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// Casting width/3 to int drops the fraction, so width 1000 gives three 333-wide buttons covering
// 999.
vws.get("btntakephoto1").vw.setWidth((int)(width*1d/3d));
vws.get("btnsaveresult").vw.setWidth((int)(width*1d/3d));
vws.get("btnesign").vw.setWidth((int)(width*1d/3d));
// Each left is read from the button before it, so btnesign must be placed before btnsaveresult;
// btntakephoto1 keeps its scaled left.
vws.get("btnesign").vw.setLeft((int)(0d+vws.get("btntakephoto1").vw.getLeft()+vws.get("btntakephoto1").vw.getWidth()));
vws.get("btnsaveresult").vw.setLeft((int)(0d+vws.get("btnesign").vw.getLeft()+vws.get("btnesign").vw.getWidth()));
}
}
