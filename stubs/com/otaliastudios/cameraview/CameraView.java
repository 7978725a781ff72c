// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: a plain view with no camera; a capture gives a placeholder JPEG of one colour.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraListener listener;
    private boolean started;
    private float exposure, zoom;
    private Grid grid = Grid.OFF;
    private WhiteBalance whiteBalance = WhiteBalance.AUTO;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private SessionType sessionType = SessionType.PICTURE;
    private VideoQuality videoQuality = VideoQuality.MAX_480P;
    private int jpegQuality = 100;
    private File video;
    private final Size size = new Size(640, 480);

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    private void fire(Runnable r) {
        handler.post(() -> { if (listener != null) r.run(); });
    }

    public void setCameraListener(CameraListener l) { listener = l; }
    public void clearCameraListeners() { listener = null; }
    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        // Opens no camera; only onCameraOpened is posted, whereas the library delivers it after
        // the device camera has opened.
        fire(() -> listener.onCameraOpened(new CameraOptions()));
    }

    public void stop() {
        if (!started) return;
        started = false;
        fire(() -> listener.onCameraClosed());
    }

    public void destroy() {
        stop();
        listener = null;
    }

    public CameraOptions getCameraOptions() { return started ? new CameraOptions() : null; }
    public ExtraProperties getExtraProperties() { return new ExtraProperties(); }
    public void setExposureCorrection(float v) { exposure = v; }
    public float getExposureCorrection() { return exposure; }
    public void setZoom(float v) { zoom = v; }
    public float getZoom() { return zoom; }
    public void setGrid(Grid g) { grid = g; }
    public Grid getGrid() { return grid; }
    /**
     * Ignores both values, while the library stores the location in captured pictures.
     */
    public void setLocation(double latitude, double longitude) {}
    public void setWhiteBalance(WhiteBalance w) { whiteBalance = w; }
    public WhiteBalance getWhiteBalance() { return whiteBalance; }
    public void setFacing(Facing f) { facing = f; }
    public Facing getFacing() { return facing; }
    public Facing toggleFacing() { return facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK; }
    public void setFlash(Flash f) { flash = f; }
    public Flash getFlash() { return flash; }
    public Flash toggleFlash() { return flash = Flash.values()[(flash.ordinal() + 1) % 3]; }
    public void setSessionType(SessionType s) { sessionType = s; }
    public SessionType getSessionType() { return sessionType; }
    public void setVideoQuality(VideoQuality q) { videoQuality = q; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public void setJpegQuality(int q) { jpegQuality = q; }
    /**
     * Ignored here; the library crops output to the view's aspect ratio when this is on.
     */
    public void setCropOutput(boolean crop) {}
    public Size getPreviewSize() { return size; }
    public Size getCaptureSize() { return size; }

    public void startAutoFocus(float x, float y) {
        PointF p = new PointF(x, y);
        fire(() -> listener.onFocusStart(p));
        fire(() -> listener.onFocusEnd(true, p));
    }

    /** A placeholder picture: one grey colour, capture size, JPEG. */
    public void capturePicture() {
        // Gives a grey placeholder frame where the library delivers the camera's picture.
        Bitmap b = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(128, 128, 128));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        byte[] jpeg = out.toByteArray();
        fire(() -> listener.onPictureTaken(jpeg));
    }

    public void captureSnapshot() { capturePicture(); }

    public void startCapturingVideo(File file) { startCapturingVideo(file, 0); }

    /** Writes an empty placeholder file; stopCapturingVideo hands it to the listener. */
    public void startCapturingVideo(File file, long maxDurationMs) {
        try {
            // Only creates or empties the file; no video is ever recorded into it, unlike the
            // library.
            new FileOutputStream(file).close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        video = file;
        if (maxDurationMs > 0) handler.postDelayed(this::stopCapturingVideo, maxDurationMs);
    }

    public void stopCapturingVideo() {
        File f = video;
        video = null;
        if (f != null) fire(() -> listener.onVideoTaken(f));
    }
}
