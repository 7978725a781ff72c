// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: camera callbacks (all no-ops unless overridden).
package com.otaliastudios.cameraview;

import android.graphics.PointF;

import java.io.File;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {}
    public void onCameraClosed() {}
    public void onPictureTaken(byte[] jpeg) {}
    public void onVideoTaken(File video) {}
    public void onOrientationChanged(int orientation) {}
    public void onFocusStart(PointF point) {}
    public void onFocusEnd(boolean successful, PointF point) {}
    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {}
    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {}
}
