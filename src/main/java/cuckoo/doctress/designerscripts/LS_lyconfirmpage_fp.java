/*
 * Autoscales the views, then splits the parent width into four equal columns and places four
 * labels left to right, each starting where the previous one ends.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyconfirmpage_fp {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,  
    anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map refMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
     int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(props);
// The int cast truncates, so a width of 1000 gives columns of 250 and a width of 1002 leaves two
// pixels unused.
props.get("label7cp").vw.setWidth((int)(width*1.000/4.000));
props.get("lblrefnocp").vw.setWidth((int)(width*1.000/4.000));
props.get("label9cp").vw.setWidth((int)(width*1.000/4.000));
props.get("lblbankidcp").vw.setWidth((int)(width*1.000/4.000));
// These must run after all widths are set and in this order, because each left reads the previous
// view's new left; with label7cp at left 0, the columns start at 250, 500 and 750.
props.get("lblrefnocp").vw.setLeft((int)(props.get("label7cp").vw.getLeft() + props.get("label7cp").vw.getWidth()));
props.get("label9cp").vw.setLeft((int)(props.get("lblrefnocp").vw.getLeft() + props.get("lblrefnocp").vw.getWidth()));
props.get("lblbankidcp").vw.setLeft((int)(props.get("label9cp").vw.getLeft() + props.get("label9cp").vw.getWidth()));

}
}
