/*
 * Scales all views, then sets pnlpage1, clv_pv, clvphoto, btnupimage and button2 each to the full
 * layout width. Their scaled heights and left positions stay as they are.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfloatpayment_method {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// Each width is set after scaleAll, which replaces the scaled width. Left is not touched, so a
// view spans the full width only if its left is 0.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("pnlpage1").vw;
vw.setWidth((int) (1d*width));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("clv_pv").vw;
vw.setWidth((int) (1d*width));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("clvphoto").vw;
vw.setWidth((int) (1d*width));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnupimage").vw;
vw.setWidth((int) (1d*width));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("button2").vw;
vw.setWidth((int) (1d*width));
}

}
}
