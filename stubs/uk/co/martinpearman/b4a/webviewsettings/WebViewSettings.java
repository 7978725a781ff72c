// Stand-in for the web view settings library used by the app: sets zoom and view-port options of a WebView.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {
    @SuppressWarnings("deprecation")
    public void setDefaultZoom(WebView wv, String zoom) {
        wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(zoom));
    }

    public void setLoadWithOverviewMode(WebView wv, boolean on) {
        wv.getSettings().setLoadWithOverviewMode(on);
    }

    public void setUseWideViewPort(WebView wv, boolean on) {
        wv.getSettings().setUseWideViewPort(on);
    }

    public void setDisplayZoomControls(WebView wv, boolean on) {
        wv.getSettings().setDisplayZoomControls(on);
    }
}
