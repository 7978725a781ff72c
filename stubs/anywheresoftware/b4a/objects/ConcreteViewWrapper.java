// Stand-in for the BASIC-for-Android runtime library: wrapper of any view (of no particular type).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
