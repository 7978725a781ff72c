// Stand-in for the BASIC-for-Android runtime library: text box (EditText) wrapper with its text events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText createView(Context context) {
        return new EditText(context);
    }

    /** Raises name_textchanged(old, new) and name_focuschanged(hasFocus). */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final EditText et = getObject();
        final String ev = this.eventName;
        if (ev.length() == 0)
            return;
        // Only these two events are wired, so unlike the B4A EditText, which also raises
        // name_enterpressed when Enter is pressed, this stub never raises that event.
        if (ba.subExists(ev + "_textchanged"))
            et.addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(et, ev + "_textchanged", old, s.toString());
                }
            });
        if (ba.subExists(ev + "_focuschanged"))
            et.setOnFocusChangeListener((v, has) -> ba.raiseEvent(et, ev + "_focuschanged", has));
    }

    public void setSelectionStart(int start) {
        getObject().setSelection(Math.min(start, getObject().length()));
    }
}
