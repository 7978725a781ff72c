/*
 * Scales all views, then sets clvsalesno to the layout height minus btndesc's scaled height. It
 * also widens pnlpage1 and btndesc to the full layout width.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfloatpayment_new {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// btndesc's height is never changed here, so this block can run before its width is set. For
// example, 1000 - 90 = 910.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("clvsalesno").vw;
vw.setHeight((int) (1d*height-(views.get("btndesc").vw.getHeight())));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("pnlpage1").vw;
vw.setWidth((int) (1d*width));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("btndesc").vw;
vw.setWidth((int) (1d*width));
}

}
}
