/*
 * Scales all views, then gives pnlsign the height left after btnsaveresult and a 20-unit margin
 * multiplied by scale. It splits the row below into two half-width buttons, btnsaveresult at left
 * 0 and btnclear at the midpoint.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfilterconsignrecvsign {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// btnsaveresult's height is the scaled one, since no line here changes it. For example, 1000 - 80
// - 20*2 = 880.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("pnlsign").vw;
vw.setHeight((int) (1d*height-(views.get("btnsaveresult").vw.getHeight())-(20d*scale)));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnsaveresult").vw;
vw.setWidth((int) (1d*width / 2d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnclear").vw;
vw.setWidth((int) (1d*width / 2d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnsaveresult").vw;
vw.setLeft((int) ((0+0)));
}
{
// Uses width/2 instead of btnsaveresult's right edge. For an odd width of 1081, both come to 540
// after truncation.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btnclear").vw;
vw.setLeft((int) (1d*width/2d));
}

}
}
