/*
 * Applies only the uniform scaling step, at a rate of 0.3, to the views in the map. No view is
 * sized or positioned individually here.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lychangepassword {

public static void LS_general(BA ba, View activity, LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h , float ps) throws Exception{
 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
