// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil.cache.disc.impl.ext;

import android.graphics.Bitmap;

public class LruDiskCache {
    public static Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static int DEFAULT_COMPRESS_QUALITY = 100;
}
