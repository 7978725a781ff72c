/*
 * Autoscales every view of this layout with the B4A LayoutBuilder and makes no other changes.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lycontactlist {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,  
    anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map refMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
     int width, int height, float scale) throws Exception{
// Set first so that scaleAll scales with this rate.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(props);


}
}
