/*
 * Scales every view of this return detail layout from its designer size with a 0.3 rate and
 * changes nothing else.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignreturn_detail {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        // The rate is set before scaleAll, which applies it.
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
}

}
