package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyicsresultpage3 {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// pnlsign fills what btnsaveresult and panel1 leave, for example 1000 - 80 - 120 - 2*2 = 796. The 2
// scaled margin is the gap above panel1.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("pnlsign").vw;
vw.setHeight((int) (1d*height-(views.get("btnsaveresult").vw.getHeight())-(views.get("panel1").vw.getHeight())-(2d*scale)));
}
{
// Must follow pnlsign's height change, so panel1 sits 2 scaled units below it: top 0 + 796 + 2*2 =
// 800.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("panel1").vw;
vw.setTop((int) ((0+views.get("pnlsign").vw.getTop())+(views.get("pnlsign").vw.getHeight())+(2d*scale)));
}

}
}
