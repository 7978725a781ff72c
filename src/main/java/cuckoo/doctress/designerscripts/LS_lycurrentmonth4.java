/*
 * Sizes and positions a month grid of six row panels and forty-two day buttons, arranged as seven
 * per row, for whatever layout size and scale the caller passes in. The single static method first
 * applies uniform auto-scaling to every view, then overwrites chosen sizes and positions with
 * explicit values. It derives everything from pnline1 and btnday1, so the order of the steps
 * matters: widths and heights are set before the lefts and tops that read them. All views are
 * reached by name through the shared views map.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds no state; all work is done by the static LS_general method, which reads and writes only
 * the views it is given.
 */
public class LS_lycurrentmonth4 {

/**
 * Every name used below (pnline1 to pnline6 and btnday1 to btnday42) must be in views, because
 * each lookup is dereferenced at once through vw. width and height are the layout size, and scale
 * multiplies the fixed offsets.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues la, Map fileVariants, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate must be set before scaleAll runs so that the scaling step uses it.
LayoutBuilder.setScaleRate(0.3d);
// Scaling runs first, so the explicit sizes below replace the scaled values. Properties that are
// never set here keep their scaled values, such as pnline1's top and btnday1's left.
LayoutBuilder.scaleAll(views);

// Row panels: full layout width plus a small margin, six rows filling the height
int lineWidth = (int)((width*1d)+(scale*2d));
// With width 720 and scale 2, lineWidth is 724, so a row placed at left -1 spans from -1 to 723
// and overhangs both edges.
views.get("pnline1").vw.setWidth(lineWidth);
views.get("pnline2").vw.setWidth(lineWidth);
views.get("pnline3").vw.setWidth(lineWidth);
views.get("pnline4").vw.setWidth(lineWidth);
views.get("pnline5").vw.setWidth(lineWidth);
views.get("pnline6").vw.setWidth(lineWidth);
// The -1 is a raw pixel value that is not multiplied by scale, so the overhang on the left stays
// one pixel at any density.
views.get("pnline1").vw.setLeft(((Number)(-1)).intValue());
views.get("pnline2").vw.setLeft(((Number)(-1)).intValue());
views.get("pnline3").vw.setLeft(((Number)(-1)).intValue());
views.get("pnline4").vw.setLeft(((Number)(-1)).intValue());
views.get("pnline5").vw.setLeft(((Number)(-1)).intValue());
views.get("pnline6").vw.setLeft(((Number)(-1)).intValue());
// The division truncates. For example, height 605 gives rows of 100 each, and the 5 leftover
// pixels are not given to any row.
views.get("pnline1").vw.setHeight((int)((height*1d)/6));
// The other rows copy pnline1's height, which is set on the line above, so all six rows stay
// equal.
views.get("pnline2").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline3").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline4").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline5").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline6").vw.setHeight(views.get("pnline1").vw.getHeight());

// Day buttons: slightly shorter than a row, one seventh of the layout width
views.get("btnday1").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
// Like btnday1 above, every button gets the row height minus 10 times scale. A 100-pixel row with
// scale 2 gives 80. The value is read from pnline1, so pnline1's height has to be set before this
// block.
views.get("btnday2").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday3").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday4").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday5").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday6").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday7").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday8").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday9").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday10").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday11").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday12").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday13").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday14").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday15").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday16").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday17").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday18").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday19").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday20").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday21").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday22").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday23").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday24").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday25").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday26").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday27").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday28").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday29").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday30").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday31").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday32").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday33").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday34").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday35").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday36").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday37").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday38").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday39").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday40").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday41").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
views.get("btnday42").vw.setHeight((int)(views.get("pnline1").vw.getHeight()-(scale*10d)));
// The width is truncated to an int. For example, width 720 gives 720/7 = 102.86, which becomes
// 102, so seven buttons cover 714 pixels and leave 6 spare.
views.get("btnday1").vw.setWidth((int)((width*1d)/(double)7));
// The other buttons copy btnday1's final width, so every later left computation uses one shared
// column width.
views.get("btnday2").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday3").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday4").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday5").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday6").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday7").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday8").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday9").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday10").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday11").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday12").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday13").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday14").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday15").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday16").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday17").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday18").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday19").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday20").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday21").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday22").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday23").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday24").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday25").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday26").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday27").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday28").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday29").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday30").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday31").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday32").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday33").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday34").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday35").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday36").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday37").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday38").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday39").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday40").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday41").vw.setWidth(views.get("btnday1").vw.getWidth());
views.get("btnday42").vw.setWidth(views.get("btnday1").vw.getWidth());

// Columns of every row follow the positions of the first row's buttons
views.get("btnday2").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
// Each left is built from the previous button's left plus its width, so the lines must run in this
// order. If btnday1 sits at 0 with width 102, btnday2 sits at 102, btnday3 at 204, and so on up to
// btnday7 at 612.
views.get("btnday3").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday4").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday5").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday6").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday7").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));
// Buttons 9 to 14 take the same left values as buttons 2 to 7, which lines them up under the first
// row's columns. btnday8, btnday15, btnday22, btnday29 and btnday36 get no left here and keep
// their scaled position.
views.get("btnday9").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
views.get("btnday10").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday11").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday12").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday13").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday14").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));
// This block and the ones after it repeat the same mapping for the later groups of seven. Each one
// copies the columns computed from btnday1 to btnday6.
views.get("btnday16").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
views.get("btnday17").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday18").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday19").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday20").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday21").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));
views.get("btnday23").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
views.get("btnday24").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday25").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday26").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday27").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday28").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));
views.get("btnday30").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
views.get("btnday31").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday32").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday33").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday34").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday35").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));
views.get("btnday37").vw.setLeft((int)((views.get("btnday1").vw.getLeft())+(views.get("btnday1").vw.getWidth())));
views.get("btnday38").vw.setLeft((int)((views.get("btnday2").vw.getLeft())+(views.get("btnday2").vw.getWidth())));
views.get("btnday39").vw.setLeft((int)((views.get("btnday3").vw.getLeft())+(views.get("btnday3").vw.getWidth())));
views.get("btnday40").vw.setLeft((int)((views.get("btnday4").vw.getLeft())+(views.get("btnday4").vw.getWidth())));
views.get("btnday41").vw.setLeft((int)((views.get("btnday5").vw.getLeft())+(views.get("btnday5").vw.getWidth())));
views.get("btnday42").vw.setLeft((int)((views.get("btnday6").vw.getLeft())+(views.get("btnday6").vw.getWidth())));

// Each row starts where the previous one ends, overlapping by one scaled pixel
views.get("pnline2").vw.setTop((int)((views.get("pnline1").vw.getTop())+(views.get("pnline1").vw.getHeight())-(1d*scale)));
// This chain runs after all the heights are final and is anchored on pnline1's scaled top. Each
// row is moved up by scale so that it overlaps the one above. For example, a top of 0, a height of
// 100 and scale 1.5 give 98.5, which truncates to 98 for pnline2.
views.get("pnline3").vw.setTop((int)((views.get("pnline2").vw.getTop())+(views.get("pnline2").vw.getHeight())-(1d*scale)));
views.get("pnline4").vw.setTop((int)((views.get("pnline3").vw.getTop())+(views.get("pnline3").vw.getHeight())-(1d*scale)));
views.get("pnline5").vw.setTop((int)((views.get("pnline4").vw.getTop())+(views.get("pnline4").vw.getHeight())-(1d*scale)));
views.get("pnline6").vw.setTop((int)((views.get("pnline5").vw.getTop())+(views.get("pnline5").vw.getHeight())-(1d*scale)));
}
}
