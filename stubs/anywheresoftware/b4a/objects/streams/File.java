// Stand-in for the BASIC-for-Android runtime library: file system access and stream wrappers.
// The folder "AssetsDir" stands for the APK assets (read only, through the context's AssetManager);
// "ContentDir" (a content chooser's result) reads the file name as a content uri.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    private static final String ASSETS = "AssetsDir";

    private static Context context() {
        return BA.applicationContext;
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return context().getFilesDir().getPath();
    }

    public static String getDirInternalCache() {
        return context().getCacheDir().getPath();
    }

    public static String getDirDefaultExternal() {
        java.io.File f = context().getExternalFilesDir(null);
        if (f == null)
            f = new java.io.File(context().getFilesDir(), "external");
        f.mkdirs();
        return f.getPath();
    }

    public static String getDirRootExternal() {
        java.io.File f = android.os.Environment.getExternalStorageDirectory();
        if (f == null)
            return getDirDefaultExternal();
        f.mkdirs();
        return f.getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static boolean Exists(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir)) {
            try (InputStream in = context().getAssets().open(fileName)) {
                return true;
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** Opens a file of a folder, of the assets (File.DirAssets) or a content chooser's result ("ContentDir", the uri as the file name). */
    public static InputStream open(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir))
            return context().getAssets().open(fileName);
        if ("ContentDir".equals(dir))
            return context().getContentResolver().openInputStream(android.net.Uri.parse(fileName));
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = open(dirSource, fileSource);
             OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject()) {
            Copy2(in, out);
        }
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
        out.flush();
        in.close();
    }

    /** Makes the target's folder when it is missing. */
    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        java.io.File f = new java.io.File(dir, fileName);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(f, append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
