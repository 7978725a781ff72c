// Stand-in for the BASIC-for-Android runtime library: SQLite database access and its cursor wrapper.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        String path = new java.io.File(dir, fileName).getPath();
        db = SQLiteDatabase.openDatabase(path, null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    private SQLiteDatabase db() {
        if (db == null)
            throw new RuntimeException("Object should first be initialized (SQL).");
        return db;
    }

    private static Object[] args(anywheresoftware.b4a.objects.collections.List args) {
        return args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
    }

    public void ExecNonQuery(String statement) {
        db().execSQL(statement);
    }

    public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
        db().execSQL(statement, args(args));
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        Cursor c = db().rawQuery(query, args);
        c.getCount();
        return c;
    }

    public String ExecQuerySingleResult(String query) {
        try (Cursor c = db().rawQuery(query, null)) {
            return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null;
        }
    }

    public void Close() {
        if (db != null)
            db.close();
        db = null;
    }

    /**
     * The cursor wrapper only counts rows, moves to a position and reads strings and blobs by
     * column name. The library's CursorWrapper also reads ints, longs and doubles and gives column
     * counts and names.
     */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        private int col(String name) {
            return getObject().getColumnIndexOrThrow(name);
        }

        public String GetString(String column) {
            return getObject().getString(col(column));
        }

        public byte[] GetBlob(String column) {
            return getObject().getBlob(col(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
