/*
 * Lays out the same way as the four-button main layout: each bottom button is centred in its own
 * quarter of the width, and the four labels are placed or sized and then hidden. pnl_appt is then
 * stacked under panel1, and btnrefresh is set just to the right of btnappt. Views come from the
 * views map by key, so every key used must exist in the layout.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lymain_v2{

public static void LS_general(BA ba, View activity, LayoutValues layoutValues,
    Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With width 720, btnWidth is 180 and btnMargin is 90, which gives button centres at 90, 270, 450
// and 630 before each button's half-width is subtracted.
double btnWidth = ((width * 1.0d) / 4),
		     btnMargin=btnWidth - (btnWidth /2);

	views.get("btnbottom1").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(10.0*scale)));
	views.get("btnbottom2").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth)));
	views.get("btnbottom3").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("btnbottom4").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("lbllabel1").vw.setWidth((int) (width * 1.0d / 3.0));
	views.get("lbllabel1").vw.setLeft(-15);
	// These labels are centred using lbllabel4's width, so they line up only when all labels share
	// that width.
	views.get("lbllabel2").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth)));
	views.get("lbllabel3").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("lbllabel4").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("lbllabel1").vw.setVisible(BA.parseBoolean("false"));
	views.get("lbllabel2").vw.setVisible(BA.parseBoolean("false"));views.get("lbllabel4").vw.setVisible(BA.parseBoolean("false"));
	views.get("lbllabel3").vw.setVisible(BA.parseBoolean("false"));

	views.get("pnl_appt").vw.setTop(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight());
	// btnappt must already be in its final place, because btnrefresh starts 1*scale past btnappt's
	// right edge.
	views.get("btnrefresh").vw.setLeft((int) (views.get("btnappt").vw.getLeft() + views.get("btnappt").vw.getWidth()+(1.0*scale)));
}}
