/*
 * Lays out a calendar: it scales all views, then sets seven day labels to an equal seventh of the
 * width and places them edge to edge from the left. panel2 is given whatever height remains after
 * the four other stacked views.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lymcalendar{

public static void LS_general(BA ba, View activity, LayoutValues layoutValues,
    Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The cast truncates: width 1080 gives 154, so the seven labels cover 1078 pixels and leave 2
// pixels at the right.
views.get("lblday1").vw.setWidth((int) (width*1.0d/7));
// Copying lblday1's stored integer width keeps all seven columns identical instead of rounding
// each one separately.
views.get("lblday2").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));
views.get("lblday3").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));
views.get("lblday4").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));
views.get("lblday5").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));
views.get("lblday6").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));
views.get("lblday7").vw.setWidth((int) (views.get("lblday1").vw.getWidth()));

// Each label's left is its neighbour's left plus that neighbour's width, so the labels must be
// placed in order from lblday1 to lblday7.
views.get("lblday1").vw.setLeft(0);
views.get("lblday2").vw.setLeft((int) (views.get("lblday1").vw.getLeft()+views.get("lblday1").vw.getWidth()));
views.get("lblday3").vw.setLeft((int) (views.get("lblday2").vw.getLeft()+views.get("lblday2").vw.getWidth()));
views.get("lblday4").vw.setLeft((int) (views.get("lblday3").vw.getLeft()+views.get("lblday3").vw.getWidth()));
views.get("lblday5").vw.setLeft((int) (views.get("lblday4").vw.getLeft()+views.get("lblday4").vw.getWidth()));
views.get("lblday6").vw.setLeft((int) (views.get("lblday5").vw.getLeft()+views.get("lblday5").vw.getWidth()));
views.get("lblday7").vw.setLeft((int) (views.get("lblday6").vw.getLeft()+views.get("lblday6").vw.getWidth()));

// panel2 takes the screen height minus panel1, panel3, clvdetail and panelrmk. The result is
// negative if those four views together exceed height.
views.get("panel2").vw.setHeight((int) (height*1.0d-views.get("panel1").vw.getHeight()-views.get("panel3").vw.getHeight()-views.get("clvdetail").vw.getHeight()-views.get("panelrmk").vw.getHeight()));
}}
