// Stand-in for the zoomable image view library (PhotoView 1.x): an ImageView that keeps its zoom limits and scales and rotates its picture.
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float min = 1f, mid = 1.75f, max = 3f;

    public PhotoView(Context context) {
        super(context);
    }

    public boolean canZoom() {
        return max > min;
    }

    public float getMinimumScale() {
        return min;
    }

    public float getMediumScale() {
        return mid;
    }

    public float getMaximumScale() {
        return max;
    }

    /** Limits must stay ordered minimum < medium < maximum. */
    public void setMinimumScale(float v) {
        if (v >= mid)
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom.");
        min = v;
    }

    public void setMediumScale(float v) {
        if (v <= min || v >= max)
            throw new IllegalArgumentException("Medium zoom has to be between Minimum and Maximum zoom.");
        mid = v;
    }

    public void setMaximumScale(float v) {
        if (v <= mid)
            throw new IllegalArgumentException("Maximum zoom has to be greater than Medium zoom.");
        max = v;
    }

    public float getScale() {
        return getScaleX();
    }

    /** Zooms to the scale, kept within the limits (animate is ignored: the change is immediate). */
    public void setScale(float scale, boolean animate) {
        float s = Math.max(min, Math.min(max, scale));
        setScaleX(s);
        setScaleY(s);
    }

    public void setRotationTo(float degrees) {
        setRotation(degrees % 360);
    }

    public void setRotationBy(float degrees) {
        setRotation((getRotation() + degrees) % 360);
    }
}
