// Stand-in for the BASIC-for-Android runtime library: the answers of a message box (the dialog's button ids).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
    public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
    public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;
}
