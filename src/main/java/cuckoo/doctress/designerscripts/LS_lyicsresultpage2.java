/*
 * Scales all views, then moves tabstripproduct to the top of its parent while keeping its scaled
 * height, width and left.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyicsresultpage2 {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// Set after scaleAll, so any scaled top is replaced with 0.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("tabstripproduct").vw;
vw.setTop((int) ((0+0)));
}

}
}
