/*
 * Scales all views, then sets clvics to the height left after panel1's scaled height and a 5-unit
 * margin multiplied by scale.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyics {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// For height 1000, panel1 height 100 and scale 2, this gives 1000 - 100 - 10 = 890.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("clvics").vw;
vw.setHeight((int) (1d*height-(views.get("panel1").vw.getHeight())-(5d*scale)));
}

}
}
