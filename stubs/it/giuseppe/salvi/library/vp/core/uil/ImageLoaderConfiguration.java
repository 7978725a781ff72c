// Stand-in for the image loader configuration of the outside photo pager library: keeps the context the loader
// reads assets with; the cache and queue options are taken and not used.
package it.giuseppe.salvi.library.vp.core.uil;

import android.content.Context;

import it.giuseppe.salvi.library.vp.core.uil.assist.QueueProcessingType;
import it.giuseppe.salvi.library.vp.core.uil.cache.disc.naming.Md5FileNameGenerator;
import it.giuseppe.salvi.library.vp.core.uil.cache.memory.impl.LruMemoryCache;

public class ImageLoaderConfiguration {
    final Context context;

    ImageLoaderConfiguration(Context c) { context = c.getApplicationContext(); }

    public static class Builder {
        private final Context context;
        public Builder(Context c) { context = c; }
        public Builder threadPriority(int p) { return this; }
        public Builder denyCacheImageMultipleSizesInMemory() { return this; }
        public Builder memoryCache(LruMemoryCache c) { return this; }
        public Builder memoryCacheExtraOptions(int w, int h) { return this; }
        public Builder diskCacheFileNameGenerator(Md5FileNameGenerator g) { return this; }
        public Builder diskCacheSize(int size) { return this; }
        public Builder tasksProcessingOrder(QueueProcessingType t) { return this; }
        public Builder writeDebugLogs() { return this; }
        public ImageLoaderConfiguration build() { return new ImageLoaderConfiguration(context); }
    }
}
