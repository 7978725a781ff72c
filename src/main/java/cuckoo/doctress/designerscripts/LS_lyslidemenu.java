/*
 * Lays out nine stacked menu rows by fractions of width and hight, after first applying the layout
 * library's autoscale at rate 0.3 to the views in vwmap. Each row fills a band of 0.1 of hight.
 * Rows 2 to 9 each start with a separator line one scale unit tall. That row's background view
 * copies the separator's top, so each separator must be placed before its background. Parts of
 * rows 1 and 9 are hidden at the end. A name absent from vwmap makes get return null, and the
 * following .vw access throws.
 */
package cuckoo.doctress.designerscripts;

import java.util.Map;

@SuppressWarnings("all")
public class LS_lyslidemenu{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map prefsmap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwmap, int width, int hight, float scale) throws Exception {
  // Scaling runs before any explicit placement, so the setLeft, setTop, setWidth and setHeight
  // calls below override whatever scaleAll gave these views.
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwmap);
//lyslidemenu
vwmap.get("bt1leftmenu").vw.setLeft((int) (width*0.16d));
// Width is written as right edge minus left edge, so the button spans 0.16 to 0.94 of width; at
// width 400 that is left 64, width 376 - 64 = 312.
vwmap.get("bt1leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt1leftmenu").vw.setTop((int) (hight*0.02d));
vwmap.get("bt1leftmenu").vw.setHeight((int) (hight*0.1d-(hight*0.02d)));
// The row 1 background covers the full width from the top down to 0.11 of hight, which is 88 at
// hight 800; that edge is where plinelf2 is placed.
vwmap.get("b1lm").vw.setLeft((int) (width*0d));
vwmap.get("b1lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b1lm").vw.setTop((int) (hight*0d));
vwmap.get("b1lm").vw.setHeight((int) (hight*0.11d-(hight*0d)));
// This image spans 0.04 to 0.8 of width, much wider than the icons of later rows, which stop at
// 0.13.
vwmap.get("img1leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img1leftmenu").vw.setWidth((int) (width*0.8d-(width*0.04d)));
vwmap.get("img1leftmenu").vw.setTop((int) (hight*0.03d));
vwmap.get("img1leftmenu").vw.setHeight((int) (hight*0.09d-(hight*0.03d)));
// Row 1 hides its background and button; only img1leftmenu stays visible in that band.
vwmap.get("b1lm").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
vwmap.get("bt1leftmenu").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
vwmap.get("plinelf2").vw.setLeft((int) (width*0d));
vwmap.get("plinelf2").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf2").vw.setTop((int) (hight*0.11d));
// The hight*0.11 terms cancel and leave scale, which the int cast truncates, so the line is about
// one scale unit tall; scale 2.75 gives 2.
vwmap.get("plinelf2").vw.setHeight((int) ((hight*0.11d)+((scale*1.0d))-(hight*0.11d)));
// The button has the same horizontal span as row 1. Vertically it runs from 0.12 to 0.2 of hight;
// at hight 800 that is top 96 and height 160 - 96 = 64.
vwmap.get("bt2leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt2leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt2leftmenu").vw.setTop((int) (hight*0.12d));
vwmap.get("bt2leftmenu").vw.setHeight((int) (hight*0.2d-(hight*0.12d)));
vwmap.get("b2lm").vw.setLeft((int) (width*0d));
vwmap.get("b2lm").vw.setWidth((int) (width*1d-(width*0d)));
// The top is read back from plinelf2, which was set just above; moving this before plinelf2's
// placement would copy a stale top.
vwmap.get("b2lm").vw.setTop((int) (vwmap.get("plinelf2").vw.getTop()));
// The height runs from the separator's top to 0.21 of hight: 168 - 88 = 80 at hight 800. The
// background therefore covers the separator and ends where plinelf3 begins.
vwmap.get("b2lm").vw.setHeight((int) (hight*0.21d-vwmap.get("plinelf2").vw.getTop()));
vwmap.get("img2leftmenu").vw.setLeft((int) (width*0.04d));
// The icon spans 0.04 to 0.13 of width; at width 400 that is left 16, width 52 - 16 = 36.
// Vertically it runs from 0.13 to 0.19 of hight, so top 104 and height 48 at hight 800.
vwmap.get("img2leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img2leftmenu").vw.setTop((int) (hight*0.13d));
vwmap.get("img2leftmenu").vw.setHeight((int) (hight*0.19d-(hight*0.13d)));
// From here each row repeats row 2 shifted down by 0.1 of hight. Row k's separator sits at 0.11 +
// 0.1*(k-2), its button at 0.01 below that, and its icon at 0.02 below that.
vwmap.get("plinelf3").vw.setLeft((int) (width*0d));
vwmap.get("plinelf3").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf3").vw.setTop((int) (hight*0.21d));
vwmap.get("plinelf3").vw.setHeight((int) ((hight*0.21d)+((scale*1.0d))-(hight*0.21d)));
vwmap.get("bt3leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt3leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt3leftmenu").vw.setTop((int) (hight*0.22d));
vwmap.get("bt3leftmenu").vw.setHeight((int) (hight*0.3d-(hight*0.22d)));
vwmap.get("b3lm").vw.setLeft((int) (width*0d));
vwmap.get("b3lm").vw.setWidth((int) (width*1d-(width*0d)));
// The same ordering rule applies: plinelf3's top must already be set when b3lm copies it.
vwmap.get("b3lm").vw.setTop((int) (vwmap.get("plinelf3").vw.getTop()));
vwmap.get("b3lm").vw.setHeight((int) (hight*0.31d-vwmap.get("plinelf3").vw.getTop()));
vwmap.get("img3leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img3leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img3leftmenu").vw.setTop((int) (hight*0.23d));
vwmap.get("img3leftmenu").vw.setHeight((int) (hight*0.29d-(hight*0.23d)));
vwmap.get("plinelf4").vw.setLeft((int) (width*0d));
vwmap.get("plinelf4").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf4").vw.setTop((int) (hight*0.31d));
vwmap.get("plinelf4").vw.setHeight((int) ((hight*0.31d)+((scale*1.0d))-(hight*0.31d)));
vwmap.get("bt4leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt4leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt4leftmenu").vw.setTop((int) (hight*0.32d));
vwmap.get("bt4leftmenu").vw.setHeight((int) (hight*0.4d-(hight*0.32d)));
vwmap.get("b4lm").vw.setLeft((int) (width*0d));
vwmap.get("b4lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b4lm").vw.setTop((int) (vwmap.get("plinelf4").vw.getTop()));
vwmap.get("b4lm").vw.setHeight((int) (hight*0.41d-vwmap.get("plinelf4").vw.getTop()));
vwmap.get("img4leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img4leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img4leftmenu").vw.setTop((int) (hight*0.33d));
vwmap.get("img4leftmenu").vw.setHeight((int) (hight*0.39d-(hight*0.33d)));
vwmap.get("plinelf5").vw.setLeft((int) (width*0d));
vwmap.get("plinelf5").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf5").vw.setTop((int) (hight*0.41d));
vwmap.get("plinelf5").vw.setHeight((int) ((hight*0.41d)+((scale*1.0d))-(hight*0.41d)));
vwmap.get("bt5leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt5leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt5leftmenu").vw.setTop((int) (hight*0.42d));
vwmap.get("bt5leftmenu").vw.setHeight((int) (hight*0.5d-(hight*0.42d)));
vwmap.get("b5lm").vw.setLeft((int) (width*0d));
vwmap.get("b5lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b5lm").vw.setTop((int) (vwmap.get("plinelf5").vw.getTop()));
vwmap.get("b5lm").vw.setHeight((int) (hight*0.51d-vwmap.get("plinelf5").vw.getTop()));
vwmap.get("img5leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img5leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img5leftmenu").vw.setTop((int) (hight*0.43d));
vwmap.get("img5leftmenu").vw.setHeight((int) (hight*0.49d-(hight*0.43d)));
vwmap.get("plinelf6").vw.setLeft((int) (width*0d));
vwmap.get("plinelf6").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf6").vw.setTop((int) (hight*0.51d));
vwmap.get("plinelf6").vw.setHeight((int) ((hight*0.51d)+((scale*1.0d))-(hight*0.51d)));
vwmap.get("bt6leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt6leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt6leftmenu").vw.setTop((int) (hight*0.52d));
vwmap.get("bt6leftmenu").vw.setHeight((int) (hight*0.6d-(hight*0.52d)));
vwmap.get("b6lm").vw.setLeft((int) (width*0d));
vwmap.get("b6lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b6lm").vw.setTop((int) (vwmap.get("plinelf6").vw.getTop()));
vwmap.get("b6lm").vw.setHeight((int) (hight*0.61d-vwmap.get("plinelf6").vw.getTop()));
vwmap.get("img6leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img6leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img6leftmenu").vw.setTop((int) (hight*0.53d));
vwmap.get("img6leftmenu").vw.setHeight((int) (hight*0.59d-(hight*0.53d)));
vwmap.get("plinelf7").vw.setLeft((int) (width*0d));
vwmap.get("plinelf7").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf7").vw.setTop((int) (hight*0.61d));
vwmap.get("plinelf7").vw.setHeight((int) ((hight*0.61d)+((scale*1.0d))-(hight*0.61d)));
vwmap.get("bt7leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt7leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt7leftmenu").vw.setTop((int) (hight*0.62d));
vwmap.get("bt7leftmenu").vw.setHeight((int) (hight*0.7d-(hight*0.62d)));
vwmap.get("b7lm").vw.setLeft((int) (width*0d));
vwmap.get("b7lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b7lm").vw.setTop((int) (vwmap.get("plinelf7").vw.getTop()));
vwmap.get("b7lm").vw.setHeight((int) (hight*0.71d-vwmap.get("plinelf7").vw.getTop()));
vwmap.get("img7leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img7leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img7leftmenu").vw.setTop((int) (hight*0.63d));
vwmap.get("img7leftmenu").vw.setHeight((int) (hight*0.69d-(hight*0.63d)));
vwmap.get("plinelf8").vw.setLeft((int) (width*0d));
vwmap.get("plinelf8").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf8").vw.setTop((int) (hight*0.71d));
vwmap.get("plinelf8").vw.setHeight((int) ((hight*0.71d)+((scale*1.0d))-(hight*0.71d)));
vwmap.get("bt8leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt8leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt8leftmenu").vw.setTop((int) (hight*0.72d));
vwmap.get("bt8leftmenu").vw.setHeight((int) (hight*0.8d-(hight*0.72d)));
vwmap.get("b8lm").vw.setLeft((int) (width*0d));
vwmap.get("b8lm").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("b8lm").vw.setTop((int) (vwmap.get("plinelf8").vw.getTop()));
vwmap.get("b8lm").vw.setHeight((int) (hight*0.81d-vwmap.get("plinelf8").vw.getTop()));
vwmap.get("img8leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img8leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img8leftmenu").vw.setTop((int) (hight*0.73d));
vwmap.get("img8leftmenu").vw.setHeight((int) (hight*0.79d-(hight*0.73d)));
vwmap.get("plinelf9").vw.setLeft((int) (width*0d));
vwmap.get("plinelf9").vw.setWidth((int) (width*1d-(width*0d)));
vwmap.get("plinelf9").vw.setTop((int) (hight*0.81d));
vwmap.get("plinelf9").vw.setHeight((int) ((hight*0.81d)+((scale*1.0d))-(hight*0.81d)));
vwmap.get("bt9leftmenu").vw.setLeft((int) (width*0.16d));
vwmap.get("bt9leftmenu").vw.setWidth((int) (width*0.94d-(width*0.16d)));
vwmap.get("bt9leftmenu").vw.setTop((int) (hight*0.82d));
vwmap.get("bt9leftmenu").vw.setHeight((int) (hight*0.9d-(hight*0.82d)));
vwmap.get("b9lm").vw.setLeft((int) (width*0d));
vwmap.get("b9lm").vw.setWidth((int) (width*1d-(width*0d)));
// Row 9's background ends at 0.91 of hight; nothing in this method is placed between that edge and
// the bottom.
vwmap.get("b9lm").vw.setTop((int) (vwmap.get("plinelf9").vw.getTop()));
vwmap.get("b9lm").vw.setHeight((int) (hight*0.91d-vwmap.get("plinelf9").vw.getTop()));
vwmap.get("img9leftmenu").vw.setLeft((int) (width*0.04d));
vwmap.get("img9leftmenu").vw.setWidth((int) (width*0.13d-(width*0.04d)));
vwmap.get("img9leftmenu").vw.setTop((int) (hight*0.83d));
vwmap.get("img9leftmenu").vw.setHeight((int) (hight*0.89d-(hight*0.83d)));
// Row 9 hides its separator, background and button, but img9leftmenu stays visible.
vwmap.get("plinelf9").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
vwmap.get("b9lm").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
vwmap.get("bt9leftmenu").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
}
}
