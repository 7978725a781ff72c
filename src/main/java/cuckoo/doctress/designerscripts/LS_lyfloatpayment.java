/*
 * Scales all views, then stretches tabstrip1 to the full layout width and to the height left after
 * panel1, panel2 and panel3 are subtracted.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfloatpayment {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// The three panel heights are read as scaleAll left them. For example, 1000 - (100 + 150 + 50) =
// 700.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("tabstrip1").vw;
vw.setHeight((int) (1d*height-(views.get("panel1").vw.getHeight()+views.get("panel2").vw.getHeight()+views.get("panel3").vw.getHeight())));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("tabstrip1").vw;
vw.setWidth((int) (1d*width));
}

}
}
