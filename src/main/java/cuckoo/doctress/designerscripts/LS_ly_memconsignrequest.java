/*
 * Sets a scale rate, without scaling any view, and fits the list clv1 into the height that panel1
 * and btnsaveresult do not take.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignrequest {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
// With Height 1280, panel1 at 200 and btnsaveresult at 120, clv1 gets 1280 - 320 = 960.
props.get("clv1").vw.setHeight((int)(((Height) * 1d) - ((props.get("panel1").vw.getHeight()) + (props.get("btnsaveresult").vw.getHeight()))));
}

}
