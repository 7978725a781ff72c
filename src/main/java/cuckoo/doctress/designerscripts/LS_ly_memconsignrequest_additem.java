/*
 * Scales every view of this add-item layout from its designer size with a 0.3 rate and makes no
 * other change.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignrequest_additem {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        // The rate is set before scaleAll so the scaling uses it.
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
}

}
