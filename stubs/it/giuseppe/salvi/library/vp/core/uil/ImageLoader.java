// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil;

import android.graphics.Bitmap;
import android.widget.ImageView;

import it.giuseppe.salvi.library.vp.core.uil.assist.ImageSize;
import it.giuseppe.salvi.library.vp.core.uil.listener.SimpleImageLoadingListener;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private boolean inited;
    public static ImageLoader getInstance() { return instance; }
    public boolean isInited() { return inited; }
    public void init(ImageLoaderConfiguration c) { inited = true; }
    public void displayImage(String uri, ImageView v, DisplayImageOptions o, SimpleImageLoadingListener l) {}
    public Bitmap loadImageSync(String uri) { return null; }
    public Bitmap loadImageSync(String uri, ImageSize size) { return null; }
    public void clearMemoryCache() {}
    public void clearDiskCache() {}
    public void stop() {}
    public void pause() {}
    public void resume() {}
    public void destroy() { inited = false; }
}
