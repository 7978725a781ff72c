/*
 * Scales the views in props at a rate of 0.3, then lays out four rows. Each row holds four labels,
 * each set to a quarter of drawRectWidth. Every row starts at the right edge of lblcnt, so the
 * rows line up column by column.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_ncspcalllistdetail{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// The int cast truncates each quarter. For example, 1081 / 4 = 270.25 becomes 270, so the four
// labels can fall a few pixels short of scrw.
int scrw = drawRectWidth;

// each row: four quarter-width labels placed side by side after lblcnt
  props.get("label4").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lbltargetnds").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label9").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lblnetnds").vw.setWidth((int)(scrw*1.0/4.0));
  // Every left is set after all four widths, because each one reads the width of the label before
  // it. lblcnt's values here are the ones left by scaleAll. Example: lblcnt left 20, width 100,
  // scrw 1080 gives lefts 120, 390, 660 and 930.
  props.get("label4").vw.setLeft((int)((props.get("lblcnt").vw.getLeft() + props.get("lblcnt").vw.getWidth())));
  props.get("lbltargetnds").vw.setLeft((int)(props.get("label4").vw.getLeft() + props.get("label4").vw.getWidth()));
  props.get("label9").vw.setLeft((int)(props.get("lbltargetnds").vw.getLeft() + props.get("lbltargetnds").vw.getWidth()));
  props.get("lblnetnds").vw.setLeft((int)(props.get("label9").vw.getLeft() + props.get("label9").vw.getWidth()));

  // The second row repeats the same widths and chain for label5, lbltargetdsm, label10 and
  // lblnetdsm.
  props.get("label5").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lbltargetdsm").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label10").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lblnetdsm").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label5").vw.setLeft((int)((props.get("lblcnt").vw.getLeft() + props.get("lblcnt").vw.getWidth())));
  props.get("lbltargetdsm").vw.setLeft((int)(props.get("label5").vw.getLeft() + props.get("label5").vw.getWidth()));
  props.get("label10").vw.setLeft((int)(props.get("lbltargetdsm").vw.getLeft() + props.get("lbltargetdsm").vw.getWidth()));
  props.get("lblnetdsm").vw.setLeft((int)(props.get("label10").vw.getLeft() + props.get("label10").vw.getWidth()));

  // The third row uses the same pattern for label2, lbltargetcds, label11 and lblnetcds.
  props.get("label2").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lbltargetcds").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label11").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lblnetcds").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label2").vw.setLeft((int)((props.get("lblcnt").vw.getLeft() + props.get("lblcnt").vw.getWidth())));
  props.get("lbltargetcds").vw.setLeft((int)(props.get("label2").vw.getLeft() + props.get("label2").vw.getWidth()));
  props.get("label11").vw.setLeft((int)(props.get("lbltargetcds").vw.getLeft() + props.get("lbltargetcds").vw.getWidth()));
  props.get("lblnetcds").vw.setLeft((int)(props.get("label11").vw.getLeft() + props.get("label11").vw.getWidth()));

  // Fourth row. If any name is missing from props, get returns null and the call throws a
  // NullPointerException, which stops the script.
  props.get("label6").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lbltargetcdo").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label12").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("lblnetcdo").vw.setWidth((int)(scrw*1.0/4.0));
  props.get("label6").vw.setLeft((int)((props.get("lblcnt").vw.getLeft() + props.get("lblcnt").vw.getWidth())));
  props.get("lbltargetcdo").vw.setLeft((int)(props.get("label6").vw.getLeft() + props.get("label6").vw.getWidth()));
  props.get("label12").vw.setLeft((int)(props.get("lbltargetcdo").vw.getLeft() + props.get("lbltargetcdo").vw.getWidth()));
  props.get("lblnetcdo").vw.setLeft((int)(props.get("label12").vw.getLeft() + props.get("label12").vw.getWidth()));
}
}
