/*
 * Scales all views, then lays out two rows of three equal columns: label2, label7 and label9, and
 * lblosamt, lblrentalamt and lblrpfamt. Each view is a third of the layout width, and each later
 * column's left is chained to the right edge of the column before it.
 */
package cuckoo.doctress.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyfloatpayment_salesdetail {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalSize,
        java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
{
// The width is truncated to an int. For width 1000, each column is 333, which leaves 1 pixel
// unused at the right.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("label2").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("label7").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("label9").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
// Runs after all three widths are set, so it chains from label2's new width. With label2 at left
// 0, label7 starts at 333.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("label7").vw;
vw.setLeft((int) ((0+views.get("label2").vw.getLeft())+(views.get("label2").vw.getWidth())));
}
{
// Must follow label7's move, because it reads label7's updated left: 333 + 333 = 666.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("label9").vw;
vw.setLeft((int) ((0+views.get("label7").vw.getLeft())+(views.get("label7").vw.getWidth())));
}
{
// The first column keeps its scaled left, so the whole second row shifts with lblosamt.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("lblosamt").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("lblrentalamt").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("lblrpfamt").vw;
vw.setWidth((int) (1d*width / 3d));
}
{
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("lblrentalamt").vw;
vw.setLeft((int) ((0+views.get("lblosamt").vw.getLeft())+(views.get("lblosamt").vw.getWidth())));
}
{
// Depends on lblrentalamt having been placed in the block just above.
final anywheresoftware.b4a.objects.ViewWrapper vw=views.get("lblrpfamt").vw;
vw.setLeft((int) ((0+views.get("lblrentalamt").vw.getLeft())+(views.get("lblrentalamt").vw.getWidth())));
}

}
}
