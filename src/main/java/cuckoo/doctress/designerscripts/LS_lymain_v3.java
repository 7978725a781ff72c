/*
 * Lays out a five-tab screen after scaling. Five bottom buttons and their labels are centred in
 * fifths of the width. Three header columns are sized to about a third of the width each and
 * chained left to right, with divider lines between them and a button centred in each column.
 * Notification badges are anchored to the top-right corners of their buttons. The steps form a
 * chain of dependencies, so each view must be placed before any view that reads its left or width.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lymain_v3{

public static void LS_general(BA ba, View activity, LayoutValues layoutValues,
    Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With width 1000, btnWidth is 200 and btnMargin is 100, which gives centres at 100, 300, 500, 700
// and 900. Unlike the four-button layouts, btnbottom1 gets no extra offset.
double btnWidth = ((width * 1.0d) / 5),
		     btnMargin=btnWidth - (btnWidth /2);

	views.get("btnbottom1").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)));
	views.get("btnbottom2").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth)));
	views.get("btnbottom3").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("btnbottom4").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("btnbottom5").vw.setLeft((int) (btnMargin - (views.get("btnbottom1").vw.getWidth()/2.0)+(btnWidth*4)));

	// ntfb2's right edge ends 11*scale beyond btnbottom5's right edge, so the badge overhangs the
	// button's corner.
	views.get("ntfb2").vw.setLeft((int) (views.get("btnbottom5").vw.getLeft() + views.get("btnbottom5").vw.getWidth()+(11.0*scale) - views.get("ntfb2").vw.getWidth()));
	views.get("lbllabel1").vw.setWidth((int) (btnWidth));
	views.get("lbllabel1").vw.setLeft(0);
	views.get("lbllabel2").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth)));
	views.get("lbllabel3").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*2)));
	views.get("lbllabel4").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*3)));
	views.get("lbllabel5").vw.setLeft((int) (btnMargin - (views.get("lbllabel4").vw.getWidth()/2.0)+(btnWidth*4)));
	// 0.34 + 0.33 + 0.33 covers the whole width, less the scale-based gaps. With width 1000 and
	// scale 2, the columns are 320, 320 and 320.
	views.get("lbldownload").vw.setWidth((int) (width*0.34d-(10.0*scale)));

	views.get("label2").vw.setWidth((int) (width*0.33d-(5.0*scale)));
	views.get("label3").vw.setWidth((int) (width*0.33d-(5.0*scale)));

	// Each divider sits on the right edge of the column before it, and the next column starts
	// 10*scale further on. lbldownload's left is not set here, so it keeps its scaled value.
	views.get("firstline").vw.setLeft(views.get("lbldownload").vw.getLeft() + views.get("lbldownload").vw.getWidth());
	views.get("label2").vw.setLeft((int) (views.get("lbldownload").vw.getLeft() + views.get("lbldownload").vw.getWidth()+(10.0*scale)));
	views.get("secondline").vw.setLeft(views.get("label2").vw.getLeft() + views.get("label2").vw.getWidth());
	views.get("label3").vw.setLeft((int) (views.get("label2").vw.getLeft() + views.get("label2").vw.getWidth()+(10.0*scale)));

	// btndownload is centred on half of lbldownload's width measured from x = 0. It does not add
	// lbldownload's left, unlike btnupload and btncalendar.
	views.get("btndownload").vw.setLeft((int) (views.get("lbldownload").vw.getWidth()/2.0-(views.get("btndownload").vw.getWidth()/2.0)));
	views.get("btnupload").vw.setLeft((int) (views.get("label2").vw.getLeft()+(views.get("label2").vw.getWidth()/2.0-(views.get("btnupload").vw.getWidth()/2.0))));
	views.get("btncalendar").vw.setLeft((int) (views.get("label3").vw.getLeft()+(views.get("label3").vw.getWidth()/2.0-(views.get("btncalendar").vw.getWidth()/2.0))));
	// ntfb has to come after btnupload is placed, because it reads btnupload's final left.
	views.get("ntfb").vw.setLeft((int) (views.get("btnupload").vw.getLeft() + views.get("btnupload").vw.getWidth()+(11.0*scale) - views.get("ntfb").vw.getWidth()));
	views.get("pnl_appt").vw.setTop(views.get("panel3").vw.getTop() + views.get("panel3").vw.getHeight());
	views.get("btnrefresh").vw.setLeft((int) (views.get("btnappt").vw.getLeft() + views.get("btnappt").vw.getWidth()+(1.0*scale)));
	// ntfbncs overlaps btnbottom1's right edge by 10*scale.
	views.get("ntfbncs").vw.setLeft((int) (views.get("btnbottom1").vw.getLeft() + views.get("btnbottom1").vw.getWidth() - (10.0*scale)));
}}
