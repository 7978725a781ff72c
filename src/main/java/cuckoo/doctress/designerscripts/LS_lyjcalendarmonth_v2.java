/*
 * Sizes and places a month grid of six row panels (pnline1 to pnline6) and 42 day buttons (btnday1
 * to btnday42) to fit Width and Height, after first applying the layout library's global scaling
 * to every view. Rows each take a sixth of the height and are stacked downward with a small
 * overlap. Buttons take a seventh of the width and a row's height less a margin. Every size is
 * derived from pnline1 or btnday1, so those two are set before the views that copy them. Only the
 * second to seventh button of each group of seven gets a computed left.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyjcalendarmonth_v2 {

/**
 * Every name passed to views.get must be in the map: a missing key makes get return null, and the
 * following .vw access then throws NullPointerException. Only views, Width, Height and Scale are
 * read here; ba, view, lv and parameters are unused.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parameters,final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int Width, int Height, float Scale) throws Exception {
// Scaling runs first so that the explicit sizes and positions set afterwards replace what scaleAll
// produced for those properties. Some values are never set below and keep their scaled results:
// every button top, pnline1's top, and the left of btnday1, 8, 15, 22, 29 and 36.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

		// The int cast applies after adding 2*Scale, so Width 700 with Scale 2 gives 704.
		views.get("pnline1").vw.setWidth((int) (( Width) * 1d /1 + (2 * Scale)));
		// Each copy reads pnline1's width back, so pnline1 must be set before these lines;
		// changing pnline1's formula alone resizes all six rows.
		views.get("pnline2").vw.setWidth(views.get("pnline1").vw.getWidth());
		views.get("pnline3").vw.setWidth(views.get("pnline1").vw.getWidth());
		views.get("pnline4").vw.setWidth(views.get("pnline1").vw.getWidth());
		views.get("pnline5").vw.setWidth(views.get("pnline1").vw.getWidth());
		views.get("pnline6").vw.setWidth(views.get("pnline1").vw.getWidth());
		
		// A left of -1 combined with the wider width makes each row stick out one pixel past the
		// left edge and 2*Scale - 1 past the right. With Width 700 and Scale 2, a row spans -1 to
		// 703.
		views.get("pnline1").vw.setLeft(-1);
		views.get("pnline2").vw.setLeft(-1);
		views.get("pnline3").vw.setLeft(-1);
		views.get("pnline4").vw.setLeft(-1);
		views.get("pnline5").vw.setLeft(-1);
		views.get("pnline6").vw.setLeft(-1);

		// six week rows share the full height
		views.get("pnline1").vw.setHeight((int)  (( Height - 0) * 1d / 6  ) );
		// The int cast truncates Height/6, so Height 600 gives 100 and Height 605 also gives 100,
		// leaving the remainder unused. Rows 2 to 6 copy pnline1's value, so it must be set first.
		views.get("pnline2").vw.setHeight(views.get("pnline1").vw.getHeight());
		views.get("pnline3").vw.setHeight(views.get("pnline1").vw.getHeight());
		views.get("pnline4").vw.setHeight(views.get("pnline1").vw.getHeight());
		views.get("pnline5").vw.setHeight(views.get("pnline1").vw.getHeight());
		views.get("pnline6").vw.setHeight(views.get("pnline1").vw.getHeight());

		// Each button is 10*Scale shorter than a row: a row height of 100 with Scale 2 gives 80.
		// These lines read pnline1's height, so they must follow the row heights.
		views.get("btnday1").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday2").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday3").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday4").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday5").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday6").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday7").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday8").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday9").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday10").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday11").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday12").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday13").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday14").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday15").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday16").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday17").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday18").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday19").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday20").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday21").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday22").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday23").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday24").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday25").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday26").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday27").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday28").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday29").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday30").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday31").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday32").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday33").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday34").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday35").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday36").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday37").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday38").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday39").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday40").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday41").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		views.get("btnday42").vw.setHeight((int) ((views.get("pnline1").vw.getHeight()) - (10d * Scale)));
		

		// seven day columns share the full width
		views.get("btnday1").vw.setWidth((int) (( Width ) * 1d /7  ) );
		// Width/7 is truncated: Width 700 gives 100, while Width 720 gives 102, so seven buttons
		// cover 714 and leave 6 unused at the right. The copies read btnday1's width, so it is set
		// first.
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
		
		// Each left is the previous button's left plus its width. With btnday1 at 0 and width 100,
		// btnday2 to btnday7 land at 100, 200 and so on up to 600. The chain must run in this
		// order because each line reads the button set just before it.
		views.get("btnday2").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday3").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday4").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday5").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday6").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday7").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		// Rows two to six reuse row one's columns rather than chaining from their own first
		// button. btnday9 takes btnday2's left (btnday1's left plus width), btnday10 takes
		// btnday3's, and so on, so button 7r+k lines up with button k. These lines read the lefts
		// of btnday2 to btnday6 set above, so they must come after the row-one chain.
		views.get("btnday9").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday10").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday11").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday12").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday13").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday14").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		// Row three follows the same rule: btnday16 to btnday21 sit under btnday2 to btnday7,
		// while btnday15 keeps its scaled left.
		views.get("btnday16").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday17").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday18").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday19").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday20").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday21").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		views.get("btnday23").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday24").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday25").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday26").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday27").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday28").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		views.get("btnday30").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday31").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday32").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday33").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday34").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday35").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		// In the last row, btnday37 to btnday42 sit under btnday2 to btnday7, and btnday36 keeps
		// its scaled left.
		views.get("btnday37").vw.setLeft((int) (views.get("btnday1").vw.getLeft() +views.get("btnday1").vw.getWidth()));
		views.get("btnday38").vw.setLeft((int) (views.get("btnday2").vw.getLeft() +views.get("btnday2").vw.getWidth()));
		views.get("btnday39").vw.setLeft((int) (views.get("btnday3").vw.getLeft() +views.get("btnday3").vw.getWidth()));
		views.get("btnday40").vw.setLeft((int) (views.get("btnday4").vw.getLeft() +views.get("btnday4").vw.getWidth()));
		views.get("btnday41").vw.setLeft((int) (views.get("btnday5").vw.getLeft() +views.get("btnday5").vw.getWidth()));
		views.get("btnday42").vw.setLeft((int) (views.get("btnday6").vw.getLeft() +views.get("btnday6").vw.getWidth()));
		
		// each row overlaps the one above by one scaled pixel
		views.get("pnline2").vw.setTop((int) (views.get("pnline1").vw.getTop() + views.get("pnline1").vw.getHeight() - (1d * Scale)));
		views.get("pnline3").vw.setTop((int) (views.get("pnline2").vw.getTop() + views.get("pnline2").vw.getHeight() - (1d * Scale)));
		views.get("pnline4").vw.setTop((int) (views.get("pnline3").vw.getTop() + views.get("pnline3").vw.getHeight() - (1d * Scale)));
		views.get("pnline5").vw.setTop((int) (views.get("pnline4").vw.getTop() + views.get("pnline4").vw.getHeight() - (1d * Scale)));
		views.get("pnline6").vw.setTop((int) (views.get("pnline5").vw.getTop() + views.get("pnline5").vw.getHeight() - (1d * Scale)));
}
}
