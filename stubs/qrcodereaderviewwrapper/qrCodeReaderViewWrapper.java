// Stand-in for the outside QR code reader view library: a camera-less reader view placed by a layout.
package qrcodereaderviewwrapper;

import android.content.Context;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The reader's view is a plain (empty) view: there is no camera. It raises <event>_result_found(text) only when a
 * driver calls deliver(text) while scanning (between startScan and stopScan).
 */
public class qrCodeReaderViewWrapper extends ViewWrapper<FrameLayout> {
    private boolean scanning;

    @Override
    protected FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }

    /** Called by the layout loader: keeps ba and the event name and creates the view. */
    public void _initialize(BA ba, Object callback, String eventName) {
        innerInitialize(ba, eventName, false);
    }

    /** Called by the layout loader: the view takes the place of the base panel. */
    public void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props) {
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }

    public void startScan() {
        getObject();
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    /**
     * Test driver: the camera "reads" text. While scanning, posts <event>_result_found(text) to the main thread on the
     * reader's BA and returns true; otherwise (not scanning) nothing is raised and it returns false.
     */
    public boolean deliver(String text) {
        if (!scanning)
            return false;
        ba.raiseEventFromUI(getObject(), eventName + "_result_found", text);
        return true;
    }
}
