// Stand-in for the BASIC-for-Android runtime library: an Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.ObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An intent of that action; the uri (if not empty) becomes its data. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0)
            i.setData(Uri.parse(uri));
        setObject(i);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof ObjectWrapper)
            value = ((ObjectWrapper<?>) value).getObject();
        Intent i = getObject();
        if (value == null || value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof Integer)
            i.putExtra(name, (int) (Integer) value);
        else if (value instanceof Long)
            i.putExtra(name, (long) (Long) value);
        else if (value instanceof Boolean)
            i.putExtra(name, (boolean) (Boolean) value);
        else if (value instanceof Double)
            i.putExtra(name, (double) (Double) value);
        else if (value instanceof Float)
            i.putExtra(name, (float) (Float) value);
        else if (value instanceof String[])
            i.putExtra(name, (String[]) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else if (value instanceof CharSequence)
            i.putExtra(name, (CharSequence) value);
        else if (value instanceof Serializable)
            i.putExtra(name, (Serializable) value);
        else
            i.putExtra(name, String.valueOf(value));
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    /** Sets the MIME type and keeps the data uri. */
    public void SetType(String type) {
        Intent i = getObject();
        i.setDataAndType(i.getData(), type);
    }

    /** "package/class" names a component; any other text is taken as the package to send to. */
    public void SetComponent(String component) {
        ComponentName cn = ComponentName.unflattenFromString(component);
        if (cn != null)
            getObject().setComponent(cn);
        else
            getObject().setPackage(component);
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
