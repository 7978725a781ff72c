/*
 * After scaling every view at rate 0.3, splits the full width into two rows of three equal columns
 * and one row of four, placing each column directly right of the one before it.
 */
package cuckoo.doctress.designerscripts;

public class LS_lyviewresult_ncsm {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, 
      anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, 
      int height, float Scale) throws Exception {
int Width = width;
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
double _size = 0;
_size = 1d*Width;
// three columns side by side
views.get("label16").vw.setWidth((int)(_size/3d));
views.get("label17").vw.setWidth((int)(_size/3d));
views.get("label1").vw.setWidth((int)(_size/3d));
// Lefts are chained, so label17 must be placed before label1 reads its left; at width 1080,
// label16 at L puts label17 at L+360 and label1 at L+720.
views.get("label17").vw.setLeft((int)(views.get("label16").vw.getLeft()+views.get("label16").vw.getWidth()));
views.get("label1").vw.setLeft((int)(views.get("label17").vw.getLeft()+views.get("label17").vw.getWidth()));
views.get("lblnsno").vw.setWidth((int)(_size/3d));
views.get("lblissalesno").vw.setWidth((int)(_size/3d));
views.get("lblstatus").vw.setWidth((int)(_size/3d));
views.get("lblissalesno").vw.setLeft((int)(views.get("lblnsno").vw.getLeft()+views.get("lblnsno").vw.getWidth()));
views.get("lblstatus").vw.setLeft((int)(views.get("lblissalesno").vw.getLeft()+views.get("lblissalesno").vw.getWidth()));
// four columns side by side
views.get("label9").vw.setWidth((int)(_size/4d));
views.get("lblnsmonth").vw.setWidth((int)(_size/4d));
views.get("label2").vw.setWidth((int)(_size/4d));
views.get("btnservdate").vw.setWidth((int)(_size/4d));
views.get("lblnsmonth").vw.setLeft((int)(views.get("label9").vw.getLeft()+views.get("label9").vw.getWidth()));
views.get("label2").vw.setLeft((int)(views.get("lblnsmonth").vw.getLeft()+views.get("lblnsmonth").vw.getWidth()));
views.get("btnservdate").vw.setLeft((int)(views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth()));
return;
}
}
