// Stand-in for the BASIC-for-Android runtime library: key code constants.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK, KEYCODE_MENU = KeyEvent.KEYCODE_MENU,
            KEYCODE_HOME = KeyEvent.KEYCODE_HOME, KEYCODE_ENTER = KeyEvent.KEYCODE_ENTER, KEYCODE_DEL = KeyEvent.KEYCODE_DEL;
}
