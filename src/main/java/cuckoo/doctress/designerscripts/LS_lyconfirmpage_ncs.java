/*
 * Autoscales the views, then lays three labels side by side, each a third of the parent width,
 * chained from label16's left.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyconfirmpage_ncs {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,  
    anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map refMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
     int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(props);
// For a width of 1000, each label gets 333 pixels and one pixel is left over.
props.get("label16").vw.setWidth((int)(width*1.000/3.000));
props.get("label17").vw.setWidth((int)(width*1.000/3.000));
props.get("label1").vw.setWidth((int)(width*1.000/3.000));
// This runs after label16's width is set, so label17 starts at label16's left plus 333, and label1
// starts 333 further on.
props.get("label17").vw.setLeft((int)(props.get("label16").vw.getLeft() + props.get("label16").vw.getWidth()));
props.get("label1").vw.setLeft((int)(props.get("label17").vw.getLeft() + props.get("label17").vw.getWidth()));

}
}
