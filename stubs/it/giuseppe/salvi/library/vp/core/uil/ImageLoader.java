// Stand-in for the image loader of the outside photo pager library: loadImageSync decodes a picture from the
// app's assets (assets://name) or a file (file://path); showing images on pages (image mode) is left empty.
package it.giuseppe.salvi.library.vp.core.uil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import it.giuseppe.salvi.library.vp.core.uil.assist.ImageSize;
import it.giuseppe.salvi.library.vp.core.uil.listener.SimpleImageLoadingListener;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageLoaderConfiguration config;
    public static ImageLoader getInstance() { return instance; }
    public boolean isInited() { return config != null; }
    public void init(ImageLoaderConfiguration c) { config = c; }
    public void displayImage(String uri, ImageView v, DisplayImageOptions o, SimpleImageLoadingListener l) {}
    /** The decoded picture, or null when it can't be read. */
    public Bitmap loadImageSync(String uri) {
        if (uri.startsWith("assets://")) {
            try (java.io.InputStream in = config.context.getAssets().open(uri.substring(9))) {
                return BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        return uri.startsWith("file://") ? BitmapFactory.decodeFile(Uri.parse(uri).getPath()) : null;
    }
    public Bitmap loadImageSync(String uri, ImageSize size) { return null; }
    public void clearMemoryCache() {}
    public void clearDiskCache() {}
    public void stop() {}
    public void pause() {}
    public void resume() {}
    public void destroy() { config = null; }
}
