/*
 * Lays out a grid of six row strips (pnline1 to pnline6) and 42 day buttons (btnday1 to btnday42),
 * seven per row, to fit the given width and height after every view is first scaled from its
 * designer values. Later steps read sizes and positions that earlier steps set, so the order must
 * stay: heights, then widths, then lefts, then row tops. Column lefts are chained across btnday1
 * to btnday7, and every later row copies those lefts, so all six rows line up in the same columns.
 * The tops of the buttons, the top of pnline1, and the lefts of btnday1, 8, 15, 22, 29 and 36 are
 * not set here and keep their scaled values.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lymcalendarmonth{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map  userData, java.util.Map<java.lang.String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set before scaleAll, so scaling uses 0.3 rather than whatever rate was in effect
// before.
LayoutBuilder.setScaleRate(0.3d);
// This runs first because every line below overwrites a scaled size or position. Anything not set
// below keeps the value scaleAll gives it.
LayoutBuilder.scaleAll(views);
// Each strip is 2 times scale wider than the pane. Together with the left of -1 below, it
// overhangs the pane by about one scale unit on each side. For example, with width 700 and scale
// 2, the strip is 704 wide and runs from -1 to 703.
views.get("pnline1").vw.setWidth((int)((width * 1d) + (2d * scale)));
views.get("pnline2").vw.setWidth((int)((width * 1d) + (2d * scale)));
views.get("pnline3").vw.setWidth((int)((width * 1d) + (2d * scale)));
views.get("pnline4").vw.setWidth((int)((width * 1d) + (2d * scale)));
views.get("pnline5").vw.setWidth((int)((width * 1d) + (2d * scale)));
views.get("pnline6").vw.setWidth((int)((width * 1d) + (2d * scale)));
// A left of -1 pixel, rather than -1 times scale, shifts each strip just past the pane's left
// edge.
views.get("pnline1").vw.setLeft(-1);
views.get("pnline2").vw.setLeft(-1);
views.get("pnline3").vw.setLeft(-1);
views.get("pnline4").vw.setLeft(-1);
views.get("pnline5").vw.setLeft(-1);
views.get("pnline6").vw.setLeft(-1);
// Each row gets a sixth of the pane height, truncated to an int. For example, height 600 gives
// 100, and height 605 gives 100 too. Six rows therefore never add up to more than the height
// before the overlap below is taken off.
views.get("pnline1").vw.setHeight((int)((height * 1d)/6.0d));
// Rows 2 to 6 copy row 1's height, which was just set. This keeps every row the same height even
// where the division truncated.
views.get("pnline2").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline3").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline4").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline5").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline6").vw.setHeight(views.get("pnline1").vw.getHeight());
// Each button is 10 times scale shorter than a row. For example, with a row height of 100 and
// scale 2, buttons are 80 high. This depends on pnline1's height already being set above. If the
// row is shorter than 10 times scale, the result is zero or negative.
views.get("btnday1").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday2").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday3").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday4").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday5").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday6").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday7").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday8").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday9").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday10").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday11").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday12").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday13").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday14").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday15").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday16").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday17").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday18").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday19").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday20").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday21").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday22").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday23").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday24").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday25").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday26").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday27").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday28").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday29").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday30").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday31").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday32").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday33").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday34").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday35").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday36").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday37").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday38").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday39").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday40").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday41").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
views.get("btnday42").vw.setHeight((int)(views.get("pnline1").vw.getHeight() - (10d * scale)));
// Each column is a seventh of the pane width, truncated. For example, width 720 gives 102, so
// seven columns cover 714 and the last 6 pixels are left over at the right.
views.get("btnday1").vw.setWidth((int)((width * 1d)/7.0d));
// All other buttons copy btnday1's width. It must already be set, because the left positions below
// add it.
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
// Columns are chained in the first row: each button starts where the previous one ends. With
// btnday1 at left 0 and width 100, btnday2 is at 100 and btnday7 at 600. Each line reads the left
// just set for its neighbour, so these lines must run in this order.
views.get("btnday2").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday3").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday4").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday5").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday6").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday7").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
// btnday9 takes its left from btnday1, not btnday8, so the second column of every row matches row
// 1 whatever btnday8's left is. btnday8 keeps its scaled left, as does the first button of each
// later row.
views.get("btnday9").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday10").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday11").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday12").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday13").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday14").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
// The same pattern repeats for rows 3 to 6: button n+7k uses the left and width of button n from
// row 1. This only works after btnday1 to btnday7 have their final lefts.
views.get("btnday16").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday17").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday18").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday19").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday20").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday21").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
views.get("btnday23").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday24").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday25").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday26").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday27").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday28").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
views.get("btnday30").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday31").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday32").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday33").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday34").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday35").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
// The last row, btnday37 to btnday42, is aligned to the first-row columns in the same way.
// btnday36 has no line and stays at its scaled left.
views.get("btnday37").vw.setLeft((int)((views.get("btnday1").vw.getLeft() + views.get("btnday1").vw.getWidth())));
views.get("btnday38").vw.setLeft((int)((views.get("btnday2").vw.getLeft() + views.get("btnday2").vw.getWidth())));
views.get("btnday39").vw.setLeft((int)((views.get("btnday3").vw.getLeft() + views.get("btnday3").vw.getWidth())));
views.get("btnday40").vw.setLeft((int)((views.get("btnday4").vw.getLeft() + views.get("btnday4").vw.getWidth())));
views.get("btnday41").vw.setLeft((int)((views.get("btnday5").vw.getLeft() + views.get("btnday5").vw.getWidth())));
views.get("btnday42").vw.setLeft((int)((views.get("btnday6").vw.getLeft() + views.get("btnday6").vw.getWidth())));
// Each row starts 1 times scale above the bottom of the row above, so neighbouring strips overlap
// by that much. For example, with pnline1 at top 0, height 100 and scale 2, pnline2 starts at 98.
views.get("pnline2").vw.setTop((int)((views.get("pnline1").vw.getTop() + views.get("pnline1").vw.getHeight()) - (1d * scale)));
views.get("pnline3").vw.setTop((int)((views.get("pnline2").vw.getTop() + views.get("pnline2").vw.getHeight()) - (1d * scale)));
views.get("pnline4").vw.setTop((int)((views.get("pnline3").vw.getTop() + views.get("pnline3").vw.getHeight()) - (1d * scale)));
views.get("pnline5").vw.setTop((int)((views.get("pnline4").vw.getTop() + views.get("pnline4").vw.getHeight()) - (1d * scale)));
// The rows chain from pnline1's scaled top, which is never set here. Five overlaps of 1 times
// scale mean the stack ends 5 times scale above the top of pnline1 plus six row heights.
views.get("pnline6").vw.setTop((int)((views.get("pnline5").vw.getTop() + views.get("pnline5").vw.getHeight()) - (1d * scale)));
}
}
