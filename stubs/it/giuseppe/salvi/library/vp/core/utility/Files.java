// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.utility;

public class Files {
    public static String getFromAssets() { return "assets://"; }
    public static String getFromSdCard() { return "file:///mnt/sdcard/"; }
    public static String getFromExtSdCard() { return "file:///mnt/extSdCard/"; }
    public static String getFromHttp() { return "http://"; }
    public static String getFromHttps() { return "https://"; }
}
