// Stand-in for the BASIC-for-Android runtime library: key-value store class module, kept in SQLite
// (table main(key TEXT PRIMARY KEY, value BLOB), value = the Java-serialized object).
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

public SQL _sql1 = null;
public String  _class_globals() throws Exception{
_sql1 = new SQL();
return "";
}
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
if (_sql1 != null && _sql1.IsInitialized()) _sql1.Close();
innerInitialize(_ba);
new java.io.File(_dir).mkdirs();
_sql1.Initialize(_dir,_filename,true);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public String  _putsimple(String _key,Object _value) throws Exception{
if (_value instanceof ObjectWrapper) _value = ((ObjectWrapper<?>) _value).getObject();
if (_value != null && !(_value instanceof Serializable)) _value = String.valueOf(_value);
ByteArrayOutputStream bytes = new ByteArrayOutputStream();
// Values are stored as Java serialization here. The library's store uses its own serializer, so a
// database written by one can't be read by the other.
try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
    out.writeObject(_value);
}
_sql1.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_key,bytes.toByteArray()}));
return "";
}
public Object  _get(String _key) throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c.setObject(_sql1.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key}));
try {
    if (_c.getRowCount() == 0) return null;
    _c.setPosition(0);
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(_c.GetBlob("value")))) {
        return in.readObject();
    }
} finally {
    _c.Close();
}
}
public String  _getsimple(String _key) throws Exception{
Object _v = _get(_key);
return _v == null ? "" : String.valueOf(_v);
}
public String  _remove(String _key) throws Exception{
_sql1.ExecNonQuery2("DELETE FROM main WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_key}));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
