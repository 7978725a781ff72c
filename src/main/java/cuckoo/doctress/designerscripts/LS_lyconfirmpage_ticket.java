/*
 * Autoscales the views, then places two half-width labels side by side, and below them a
 * half-width text box followed by a one-third-width button.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyconfirmpage_ticket {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,  
    anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map refMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
     int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(props);
// props.get returns null for a name that is not in props, so each of these names must be a view in
// the layout.
props.get("label3").vw.setWidth((int)(width*1.000/2.000));
props.get("label9").vw.setWidth((int)(width*1.000/2.000));
props.get("label9").vw.setLeft((int)(props.get("label3").vw.getLeft() + props.get("label3").vw.getWidth()));
props.get("txtrefnocp").vw.setWidth((int)(width*1.000/2.000));
props.get("btnfollowupdatecp").vw.setWidth((int)(width*1.000/3.000));
// The gap is 10 scaled by the device scale: with a width of 1000, a scale of 2 and txtrefnocp at
// left 0, the button's left is 500 + 20 = 520.
props.get("btnfollowupdatecp").vw.setLeft((int)(props.get("txtrefnocp").vw.getLeft() + props.get("txtrefnocp").vw.getWidth()+scale*(10.0)));

}
}
