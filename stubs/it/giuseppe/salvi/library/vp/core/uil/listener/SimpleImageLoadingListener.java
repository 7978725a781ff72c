// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.uil.listener;

import android.graphics.Bitmap;
import android.view.View;

import it.giuseppe.salvi.library.vp.core.uil.assist.FailReason;

public class SimpleImageLoadingListener {
    public void onLoadingStarted(String uri, View v) {}
    public void onLoadingFailed(String uri, View v, FailReason reason) {}
    public void onLoadingComplete(String uri, View v, Bitmap bitmap) {}
}
