// Stand-in for the BASIC-for-Android runtime library: queries to content providers.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
    public void Initialize(String eventName) {
        setObject(BA.applicationContext.getContentResolver());
    }

    /** Empty selection and sort order mean none; a provider that gives no cursor throws. */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = "file".equals(uri.getObject().getScheme()) ? fileRow(uri.getObject(), projection) : getObject().query(uri.getObject(), projection, empty(selection) ? null : selection, selectionArgs,
                empty(sortOrder) ? null : sortOrder);
        if (c == null)
            throw new RuntimeException("No content for " + uri.getObject());
        SQL.CursorWrapper w = new SQL.CursorWrapper();
        w.setObject(c);
        return w;
    }

    /** A file uri has no provider: its one row is the file itself (_data its path, _display_name its name). */
    private static Cursor fileRow(Uri uri, String[] projection) {
        String[] cols = projection != null ? projection : new String[] {"_data", "_display_name"};
        android.database.MatrixCursor m = new android.database.MatrixCursor(cols);
        Object[] row = new Object[cols.length];
        for (int i = 0; i < cols.length; i++)
            row[i] = cols[i].equals("_data") ? uri.getPath() : cols[i].equals("_display_name") ? uri.getLastPathSegment() : null;
        m.addRow(row);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
