/*
 * Scales all views, then splits the width evenly. Two buttons take half each, and two rows of four
 * views take a quarter each, with every view placed at the previous one's right edge. Widths come
 * before lefts because each left is computed from the neighbour's left plus its width, and all of
 * this runs after scaleAll, so these values replace the scaled ones.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignview_list {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
// Width 1080 gives each button 540, and btncancelresult then starts at btnsaveresult's left plus
// 540.
props.get("btnsaveresult").vw.setWidth((int)(((Width) * 1d) / 2));
props.get("btncancelresult").vw.setWidth((int)(((Width) * 1d) / 2));
props.get("btncancelresult").vw.setLeft((int)(props.get("btnsaveresult").vw.getLeft() + props.get("btnsaveresult").vw.getWidth()));
props.get("label3").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblreqdate").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("label2").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblrqty").vw.setWidth((int)(((Width) * 1d) / 4));
// label3 keeps its scaled left; starting from 0 with Width 1080, the row lands at 270, 540 and
// 810.
props.get("lblreqdate").vw.setLeft((int)(props.get("label3").vw.getLeft() + props.get("label3").vw.getWidth()));
props.get("label2").vw.setLeft((int)(props.get("lblreqdate").vw.getLeft() + props.get("lblreqdate").vw.getWidth()));
props.get("lblrqty").vw.setLeft((int)(props.get("label2").vw.getLeft() + props.get("label2").vw.getWidth()));
props.get("label6").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblstatusdesc").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("label5").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblcqty").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblstatusdesc").vw.setLeft((int)(props.get("label6").vw.getLeft() + props.get("label6").vw.getWidth()));
props.get("label5").vw.setLeft((int)(props.get("lblstatusdesc").vw.getLeft() + props.get("lblstatusdesc").vw.getWidth()));
props.get("lblcqty").vw.setLeft((int)(props.get("label5").vw.getLeft() + props.get("label5").vw.getWidth()));
}

}
