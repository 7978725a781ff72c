/*
 * Scales all views, then makes btnsaveresult and btnesign each half the layout width and puts
 * btnesign right after btnsaveresult, so the two share one row.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfilterconsignrecvscroll {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// The width overrides run after scaleAll, so they replace the scaled widths.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnsaveresult").vw;
vw.setWidth((int) (1d*width / 2d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnesign").vw;
vw.setWidth((int) (1d*width / 2d));
}
{
// Reads btnsaveresult's left and width after they are set. With width 1081, each button is 540
// wide, and with btnsaveresult at left 0, btnesign starts at 540.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnesign").vw;
vw.setLeft((int) ((0+views.get("btnsaveresult").vw.getLeft())+(views.get("btnsaveresult").vw.getWidth())));
}

}
}
