// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil;

import android.content.Context;

import it.giuseppe.salvi.library.vp.core.uil.assist.QueueProcessingType;
import it.giuseppe.salvi.library.vp.core.uil.cache.disc.naming.Md5FileNameGenerator;
import it.giuseppe.salvi.library.vp.core.uil.cache.memory.impl.LruMemoryCache;

public class ImageLoaderConfiguration {
    public static class Builder {
        public Builder(Context c) {}
        public Builder threadPriority(int p) { return this; }
        public Builder denyCacheImageMultipleSizesInMemory() { return this; }
        public Builder memoryCache(LruMemoryCache c) { return this; }
        public Builder memoryCacheExtraOptions(int w, int h) { return this; }
        public Builder diskCacheFileNameGenerator(Md5FileNameGenerator g) { return this; }
        public Builder diskCacheSize(int size) { return this; }
        public Builder tasksProcessingOrder(QueueProcessingType t) { return this; }
        public Builder writeDebugLogs() { return this; }
        public ImageLoaderConfiguration build() { return new ImageLoaderConfiguration(); }
    }
}
