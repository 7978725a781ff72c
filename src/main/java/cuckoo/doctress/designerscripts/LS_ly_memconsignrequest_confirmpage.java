/*
 * Scales every view of this confirm page from its designer size with a 0.3 rate and leaves the
 * rest as loaded.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_ly_memconsignrequest_confirmpage {

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map imageMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
        // The rate comes first so that scaleAll applies it.
        LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(props);
}

}
