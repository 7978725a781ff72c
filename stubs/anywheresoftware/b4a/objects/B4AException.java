// Stand-in for the BASIC-for-Android runtime library: wrapper of a caught exception (LastException).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public String getMessage() {
        Throwable t = getObject();
        return t.getMessage() == null ? t.toString() : t.getMessage();
    }
}
