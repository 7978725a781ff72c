// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import it.giuseppe.salvi.library.vp.core.uil.assist.ImageScaleType;
import it.giuseppe.salvi.library.vp.core.uil.display.FadeInBitmapDisplayer;

public class DisplayImageOptions {
    /**
     * Every option is dropped and build returns empty options, while the image loader library's
     * builder keeps each option for display.
     */
    public static class Builder {
        public Builder showImageForEmptyUri(Drawable d) { return this; }
        public Builder showImageOnFail(Drawable d) { return this; }
        public Builder resetViewBeforeLoading(boolean on) { return this; }
        public Builder imageScaleType(ImageScaleType t) { return this; }
        public Builder bitmapConfig(Bitmap.Config c) { return this; }
        public Builder considerExifParams(boolean on) { return this; }
        public Builder displayer(FadeInBitmapDisplayer d) { return this; }
        public Builder handler(Handler h) { return this; }
        public DisplayImageOptions build() { return new DisplayImageOptions(); }
    }
}
