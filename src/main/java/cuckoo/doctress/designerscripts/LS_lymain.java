/*
 * Lays out the scaled views of one screen: it spreads four bottom buttons so each is centred in
 * its own quarter of the width, places three labels and then hides all four, and puts lblmainmenu
 * under panel1. Each view is looked up by key in the views map, so a missing key throws a
 * NullPointerException.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lymain{

public static void LS_general(BA ba, View activity, LayoutValues layoutValues,
    Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// btnMargin is half a quarter, which is the centre of the first quarter. With width 1080, btnWidth
// is 270 and the centres fall at 135, 405, 675 and 945.
double btnWidth = ((width * 1.0d) / 4),
		     btnMargin=btnWidth - (btnWidth /2);

	// The widths read here are the scaled ones, because scaleAll ran first. Every button is
	// centred using btnbottom1's width, and only btnbottom1 is shifted a further 10*scale to the
	// right.
	views.get("btnbottom1").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(10.0*scale)));
	views.get("btnbottom2").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth)));
	views.get("btnbottom3").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("btnbottom4").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("lbllabel1").vw.setWidth((int) (width * 1.0d / 3.0));
	views.get("lbllabel1").vw.setLeft(-15);
	views.get("lbllabel2").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth)));
	views.get("lbllabel3").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("lbllabel4").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("lbllabel1").vw.setVisible(BA.parseBoolean("false"));
	views.get("lbllabel2").vw.setVisible(BA.parseBoolean("false"));views.get("lbllabel4").vw.setVisible(BA.parseBoolean("false"));
	views.get("lbllabel3").vw.setVisible(BA.parseBoolean("false"));

	// The top is read from panel1 as it stands after scaling, which puts lblmainmenu directly
	// against panel1's bottom edge.
	views.get("lblmainmenu").vw.setTop(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight());
}}
