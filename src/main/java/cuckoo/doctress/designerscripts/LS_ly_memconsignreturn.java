/*
 * Sizes the return screen without calling scaleAll. clv1 takes the height that panel1 and
 * btnsaveresult leave, then two rows of four views each get a quarter of the width and are placed
 * side by side. Within each row the widths are set before the lefts, because each left is read
 * from the neighbouring view's left plus its width.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignreturn {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
// With Height 1280, panel1 at 200 and btnsaveresult at 120, clv1 gets 960.
props.get("clv1").vw.setHeight((int)(((Height) * 1d) - ((props.get("panel1").vw.getHeight()) + (props.get("btnsaveresult").vw.getHeight()))));
// The cast truncates, so Width 722 gives 180 per view and the row ends 2 pixels short of the edge.
props.get("label3").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblreturnused").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("label1").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lblreturnactive").vw.setWidth((int)(((Width) * 1d) / 4));
// label3 keeps its own left; with label3 at 0 and Width 720, the chain puts the next three views
// at 180, 360 and 540.
props.get("lblreturnused").vw.setLeft((int)(props.get("label3").vw.getLeft() + props.get("label3").vw.getWidth()));
props.get("label1").vw.setLeft((int)(props.get("lblreturnused").vw.getLeft() + props.get("lblreturnused").vw.getWidth()));
props.get("lblreturnactive").vw.setLeft((int)(props.get("label1").vw.getLeft() + props.get("label1").vw.getWidth()));
props.get("label7").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lbllostused").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("label4").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lbllostactive").vw.setWidth((int)(((Width) * 1d) / 4));
props.get("lbllostused").vw.setLeft((int)(props.get("label7").vw.getLeft() + props.get("label7").vw.getWidth()));
props.get("label4").vw.setLeft((int)(props.get("lblreturnused").vw.getLeft() + props.get("lblreturnused").vw.getWidth()));
props.get("lbllostactive").vw.setLeft((int)(props.get("label4").vw.getLeft() + props.get("label4").vw.getWidth()));
}

}
