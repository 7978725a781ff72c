/*
 * Scales the views in props at a rate of 0.3. It then gives btnsign and btnclear half of
 * drawRectWidth each and places them side by side.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_popupmemo_letter{

public static void LS_general(BA ba, View v, LayoutValues lv, Map additionalRates,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int drawRectWidth, int drawRectHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
  props.get("btnsign").vw.setWidth((int)(drawRectWidth*1.0/2.0));
  props.get("btnclear").vw.setWidth((int)(drawRectWidth*1.0/2.0));

  // This runs after the widths are set, because it reads btnsign's width. For example, btnsign
  // left 0 and drawRectWidth 720 give btnclear left 360.
  props.get("btnclear").vw.setLeft((int)((props.get("btnsign").vw.getLeft() + props.get("btnsign").vw.getWidth()) ));

}
}
