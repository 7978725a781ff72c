/*
 * Lays out a grid of six row panels and 42 day buttons, seven to a row, inside the w by h area
 * passed in. After all views are scaled uniformly, the code stretches the rows to the full width
 * and gives each a sixth of the height. It then sizes every button from the row height and a
 * seventh of the width, places the buttons side by side and stacks the rows with a slight overlap.
 * Many values are read back from views set earlier in the same method, so statement order is part
 * of the layout: moving a copy above its source would copy a stale size.
 */
package cuckoo.doctress.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lycalendarmonth {

/**
 * Every name used below must be present in the views map. Map.get returns null for a missing key,
 * and the following .vw access then throws a NullPointerException. The exception propagates out of
 * the method after the earlier setters have already run.
 */
public static void LS_general(BA ba, View activity, LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h , float ps) throws Exception{
 // Scaling runs first so the explicit sizes and positions set afterwards are not rescaled.
 // Anything not touched below keeps its value after scaling, including the top of pnline1, the
 // left of btnday1 and the tops of all buttons.
 LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Rows are 2*ps wider than w, and the cast truncates. For example, w = 700 and ps = 1.5 give
// 703.0, so a row placed at left -1 spans -1 to 702. With ps = 1.75 the sum is 703.5, which also
// becomes 703.
int lineWidth = (int) ((w)* 1.0+ ps*2.0);
views.get("pnline1").vw.setWidth(lineWidth);
views.get("pnline2").vw.setWidth(lineWidth);
views.get("pnline3").vw.setWidth(lineWidth);
views.get("pnline4").vw.setWidth(lineWidth);
views.get("pnline5").vw.setWidth(lineWidth);
views.get("pnline6").vw.setWidth(lineWidth);
views.get("pnline1").vw.setLeft(-1);
views.get("pnline2").vw.setLeft(-1);
views.get("pnline3").vw.setLeft(-1);
views.get("pnline4").vw.setLeft(-1);
views.get("pnline5").vw.setLeft(-1);
views.get("pnline6").vw.setLeft(-1);
// Row height is a sixth of h, truncated. Both h = 900 and h = 905 give 150, so up to five pixels
// of remainder belong to no row.
views.get("pnline1").vw.setHeight((int) ((h)* 1.0/ (double)6));
// Rows 2 to 6 copy pnline1's height instead of recomputing it, so pnline1 must be sized first.
// This keeps all six rows exactly equal after truncation.
views.get("pnline2").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline3").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline4").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline5").vw.setHeight(views.get("pnline1").vw.getHeight());
views.get("pnline6").vw.setHeight(views.get("pnline1").vw.getHeight());
// Each button is 10*ps shorter than a row. The subtraction is done in double and truncated once: a
// row height of 150 with ps = 1.5 gives 150 - 15.0 = 135. Only heights are set here, and the
// vertical position of the buttons is left as it was.
views.get("btnday1").vw.setHeight((int) ((views.get("pnline1").vw.getHeight())- (10.0* ps)));
views.get("btnday2").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday3").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday4").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday5").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday6").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday7").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday8").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday9").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday10").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday11").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday12").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday13").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday14").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday15").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday16").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday17").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday18").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday19").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday20").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday21").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday22").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday23").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday24").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday25").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday26").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday27").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday28").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday29").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday30").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday31").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday32").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday33").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday34").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday35").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday36").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday37").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday38").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday39").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday40").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday41").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));
views.get("btnday42").vw.setHeight((int) (views.get("pnline1").vw.getHeight()- 10.0* ps));

// Column width is a seventh of w, truncated. w = 700 gives 100, and w = 705 also gives 100,
// leaving 5 pixels past the seventh column. Rows are wider than the seven columns together, since
// lineWidth adds 2*ps on top of w.
views.get("btnday1").vw.setWidth((int) (((w)/(double)7)));
// The other 41 buttons copy btnday1's width, so these copies must stay below the statement that
// sizes btnday1.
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

// The first row is chained left to right, with each button starting where the previous one ends,
// so these six statements must keep this order. With btnday1 at left 0 and width 100, btnday2
// lands at 100, btnday3 at 200 and so on up to btnday7 at 600.
views.get("btnday2").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday3").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday4").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday5").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday6").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday7").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

// Later rows are not chained among themselves. Each button takes its left from the end of a
// first-row button, so btnday9 gets the same left as btnday2, btnday10 the same as btnday3, and so
// on. This needs the first-row lefts computed above. The first button of each later row (btnday8,
// 15, 22, 29 and 36) is not positioned here and keeps its left from scaling.
views.get("btnday9").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday10").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday11").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday12").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday13").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday14").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

views.get("btnday16").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday17").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday18").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday19").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday20").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday21").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

views.get("btnday23").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday24").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday25").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday26").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday27").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday28").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

views.get("btnday30").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday31").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday32").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday33").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday34").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday35").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

// The sixth row repeats the pattern, so btnday37 to 42 take the lefts of btnday2 to 7.
views.get("btnday37").vw.setLeft(views.get("btnday1").vw.getLeft()+views.get("btnday1").vw.getWidth());
views.get("btnday38").vw.setLeft(views.get("btnday2").vw.getLeft()+views.get("btnday2").vw.getWidth());
views.get("btnday39").vw.setLeft(views.get("btnday3").vw.getLeft()+views.get("btnday3").vw.getWidth());
views.get("btnday40").vw.setLeft(views.get("btnday4").vw.getLeft()+views.get("btnday4").vw.getWidth());
views.get("btnday41").vw.setLeft(views.get("btnday5").vw.getLeft()+views.get("btnday5").vw.getWidth());
views.get("btnday42").vw.setLeft(views.get("btnday6").vw.getLeft()+views.get("btnday6").vw.getWidth());

// Rows are stacked downward from pnline1. Each row starts ps above the bottom of the previous one,
// so neighbouring rows overlap by ps, and the sum is truncated. With pnline1 at top 0, height 150
// and ps = 1.5, pnline2 starts at int(148.5) = 148 and pnline3 at int(148 + 150 - 1.5) = 296.
views.get("pnline2").vw.setTop((int) (views.get("pnline1").vw.getTop()+views.get("pnline1").vw.getHeight()-1.0*ps));
views.get("pnline3").vw.setTop((int) (views.get("pnline2").vw.getTop()+views.get("pnline2").vw.getHeight()-1.0*ps));
views.get("pnline4").vw.setTop((int) (views.get("pnline3").vw.getTop()+views.get("pnline3").vw.getHeight()-1.0*ps));
views.get("pnline5").vw.setTop((int) (views.get("pnline4").vw.getTop()+views.get("pnline4").vw.getHeight()-1.0*ps));
// Each top reads the previous row's top, so the chain must keep this order. Continuing the
// example, pnline4 to 6 start at 444, 592 and 740, so the last row ends at 890 of h = 900.
views.get("pnline6").vw.setTop((int) (views.get("pnline5").vw.getTop()+views.get("pnline5").vw.getHeight()-1.0*ps));
}
}
