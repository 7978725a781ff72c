// Stand-in for the androidx FileProvider: gives content:// uris for the app's own files and serves
// them to other apps. A uri is content://<authority>/<root>/<path below that root>, the roots being
// fixed (external_files, external_cache, files, cache, external, root); the paths meta-data of the
// manifest entry is not read.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static Map<String, File> roots(Context context) {
        LinkedHashMap<String, File> r = new LinkedHashMap<>();
        r.put("external_files", context.getExternalFilesDir(null));
        r.put("external_cache", context.getExternalCacheDir());
        r.put("files", context.getFilesDir());
        r.put("cache", context.getCacheDir());
        r.put("external", Environment.getExternalStorageDirectory());
        r.put("root", new File("/"));
        return r;
    }

    private static String canonical(File f) {
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path = canonical(file);
        String bestName = null, bestRoot = null;
        for (Map.Entry<String, File> e : roots(context).entrySet()) {
            if (e.getValue() == null)
                continue;
            String root = canonical(e.getValue());
            boolean inside = path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
            if (inside && (bestRoot == null || root.length() > bestRoot.length())) {
                bestName = e.getKey();
                bestRoot = root;
            }
        }
        if (bestName == null)
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        String rel = path.substring(bestRoot.length());
        while (rel.startsWith("/"))
            rel = rel.substring(1);
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/" + Uri.encode(bestName) + "/" + Uri.encode(rel, "/")).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        List<String> seg = uri.getPathSegments();
        File root = seg.isEmpty() ? null : roots(getContext()).get(seg.get(0));
        // An unknown root gives FileNotFoundException here, so query returns null and delete
        // returns 0; the androidx class throws IllegalArgumentException for an unknown root.
        if (root == null)
            throw new FileNotFoundException("Unknown root in " + uri);
        File f = new File(root, String.join("/", seg.subList(1, seg.size())));
        String r = canonical(root), p = canonical(f);
        if (!p.equals(r) && !p.startsWith(r.endsWith("/") ? r : r + "/"))
            throw new SecurityException("Resolved path jumped beyond configured root");
        return f;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Columns: _display_name, _size and _data (the file's path). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f;
        try {
            f = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // Every requested column is kept, unknown ones left null and _data filled with the file's
        // path; the androidx class drops columns other than the display name and size.
        if (projection == null)
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor c = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i]))
                row[i] = f.getName();
            else if (OpenableColumns.SIZE.equals(projection[i]))
                row[i] = f.length();
            else if ("_data".equals(projection[i]))
                row[i] = f.getPath();
        }
        c.addRow(row);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.US));
            if (mime != null)
                return mime;
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = fileFor(uri);
        // Write modes create the parent folders first, which the androidx class does not do.
        if (mode.contains("w"))
            f.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
