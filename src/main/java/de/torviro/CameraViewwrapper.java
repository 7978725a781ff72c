/*
 * Exposes a camera preview view from the otaliastudios CameraView library to B4A code, both when
 * created in code and when placed in the designer. _initialize builds the view and attaches one
 * listener that turns each camera callback into a B4A event named from the lowercased prefix plus
 * a suffix such as _onpicturetaken, raised through raiseEventFromDifferentThread. The other
 * members forward to the held view, turning enum names given as strings into constants with
 * valueOf and building Files from a folder and a file name.
 */
package de.torviro;

import android.graphics.PointF;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.ExtraProperties;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Grid;
import com.otaliastudios.cameraview.SessionType;
import com.otaliastudios.cameraview.Size;
import com.otaliastudios.cameraview.VideoQuality;
import com.otaliastudios.cameraview.WhiteBalance;

import java.io.File;

@BA.Version(1.01f)
@BA.ShortName("CameraView")
public class CameraViewwrapper extends ViewWrapper<CameraView> implements Common.DesignerCustomView{
    private BA ba;
    /**
     * Lowercased event prefix; the listener reads it each time it builds an event name.
     */
    private String eventName;
    private CameraListener listener;

    /**
     * Forwards to _initialize with a null object, so all setup happens in that one method.
     */
    public void Initialize(BA ba, String eventname) {
        this._initialize(ba, (Object)null, eventname);
    }

    /**
     * Swaps the placeholder panel for the camera view built in _initialize, so that method must
     * have run first; the label and props are not read.
     */
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        CustomViewWrapper.replaceBaseWithView(base, this.getObject());
    }

    @Override
    public void _initialize(BA ba, Object o, String eventname) {
        // Lowercasing with BA.cul makes every event name built below lowercase, whatever casing
        // the caller used.
        this.eventName = eventname.toLowerCase(BA.cul);
        this.ba = ba;
        // The view must exist before the listener is attached at the end of this method.
        this.setObject(new CameraView(ba.context));
        /*
         * Add listeners
         */
        listener = new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                // Inside the anonymous class this is the listener, so it, not the wrapper, is
                // passed as the event sender; options goes on unchanged as the single argument.
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncameraopened", true, new Object[]{options});
            }

            @Override
            public void onCameraClosed() {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncameraclosed", true, new Object[]{});
            }

            @Override
            public void onPictureTaken(final byte[] jpeg) {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onpicturetaken", true, new Object[]{jpeg});
            }

            @Override
            public void onVideoTaken(File video) {
                // The File becomes two string arguments, full path then name; a file built from
                // dir and clip.mp4 gives dir/clip.mp4 and clip.mp4.
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onvideotaken", true, new Object[]{video.getPath(),video.getName()});
            }

            @Override
            public void onOrientationChanged(int orientation) {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onorientationchanged", true, new Object[]{orientation});
            }

            @Override
            public void onFocusStart(PointF point) {
                // The PointF is unpacked into x and y float arguments; onFocusEnd below puts the
                // success flag in front of the same pair.
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onfocusstart", true, new Object[]{point.x,point.y});
            }

            @Override
            public void onFocusEnd(boolean successful, PointF point) {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onfocusend", true, new Object[]{successful,point.x,point.y});
            }

            @Override
            public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
                // The arrays are passed as they are, so the handler receives the raw bounds and
                // finger point arrays.
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onzoomchanged", true, new Object[]{newValue,bounds,fingers});
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onexposurecorrectionchanged", true, new Object[]{newValue,bounds,fingers});
            }
        };
        // Attaching after the prefix and view are set means any callback builds its name from the
        // finished prefix.
        getObject().setCameraListener(listener);
    }

    public boolean getStarted() {
        return getObject().isStarted();
    }

    public  void start() {
        getObject().start();
    }

    public  void stop() {
        getObject().stop();
    }

    public  void destroy() {
        getObject().destroy();
    }

    /**
     * Calls stop on the view, so pausing and stopping act the same here.
     */
    public  void pause() {
        getObject().stop();
    }

    public CameraOptions getCameraOptions() {
        return getObject().getCameraOptions();
    }

    public ExtraProperties getExtraProperties() {
        return getObject().getExtraProperties();
    }

    public void setExposureCorrection(float value) {
        getObject().setExposureCorrection(value);
    }

    public float getExposureCorrection() {
        return getObject().getExposureCorrection();
    }

    public void setZoom(float zoom) {
        getObject().setZoom(zoom);
    }

    public float getZoom() {
        return getObject().getZoom();
    }

    /**
     * value must be an exact constant name of Grid; Enum.valueOf throws IllegalArgumentException
     * for any other string and NullPointerException for null, and the same holds for the other
     * string setters below.
     */
    public void setGrid(String value) {
        getObject().setGrid(Grid.valueOf(value));
    }

    public Grid getGrid() {
        return getObject().getGrid();
    }

    public void setLocation(double latitude,double longitude) {
        getObject().setLocation(latitude,longitude);
    }

    public void setWhiteBalance(String value) {
        getObject().setWhiteBalance(WhiteBalance.valueOf(value));
    }

    public WhiteBalance getWhiteBalance() {
        return getObject().getWhiteBalance();
    }

    public void setFacing(String value) {
        getObject().setFacing(Facing.valueOf(value));
    }

    public Facing getFacing() {
        return getObject().getFacing();
    }

    public Facing toggleFacing() {
        return getObject().toggleFacing();
    }

    public void setFlash(String value) {
        getObject().setFlash(Flash.valueOf(value));
    }

    public Flash getFlash() {
        return getObject().getFlash();
    }

    public Flash toggleFlash() {
        return getObject().toggleFlash();
    }

    public void startAutoFocus(float x, float y) {
        getObject().startAutoFocus(x, y);
    }

    public void setSessionType(String value) {
        getObject().setSessionType(SessionType.valueOf(value));
    }

    public void setSessionVideo() {
        getObject().setSessionType(SessionType.VIDEO);
    }
    public void setSessionPicture() {
        getObject().setSessionType(SessionType.PICTURE);
    }

    public SessionType getSessionType() {
        return  getObject().getSessionType();
    }

    public void setVideoQuality(String value) {
        getObject().setVideoQuality(VideoQuality.valueOf(value));
    }

    /**
     * Returns the enum constant's name, so the result can be handed straight back to
     * setVideoQuality.
     */
    public String getVideoQuality() {
        return  getObject().getVideoQuality().name();
    }

    public void setJpegQuality(int value) {
        getObject().setJpegQuality(value);
    }

    public void setCropOutput(boolean value) {
        getObject().setCropOutput(value);
    }

    public void clearCameraListeners() {
        getObject().clearCameraListeners();
    }

    public void capturePicture() {
        getObject().capturePicture();
    }

    public void captureSnapshot() {
        getObject().captureSnapshot();
    }

    /**
     * Joins folder and name with java.io.File; videos and clip.mp4 give videos/clip.mp4.
     */
    public void startCapturingVideo(String file_path,String file_name) {
        File fd = new File(file_path,file_name);
        getObject().startCapturingVideo(fd);
    }

    public void startCapturingVideo(String file_path,String file_name,long value) {
        File fd = new File(file_path,file_name);
        // The extra long is forwarded unchecked as the library's second argument.
        getObject().startCapturingVideo(fd,value);
    }

    public void stopCapturingVideo() {
        getObject().stopCapturingVideo();
    }

    public Size getPreviewSize() {
        return getObject().getPreviewSize();
    }

    public Size getCaptureSize() {
        return getObject().getCaptureSize();
    }

    /**
     * Returns the preview size, so snapshot and preview sizes always read the same here.
     */
    public Size getSnapshotSize() {
        return getPreviewSize();
    }
}
