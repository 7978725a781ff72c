// Stand-in for the BASIC-for-Android runtime library: check box and radio button wrappers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    /** Raises name_checkedchange(checked). */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final T v = getObject();
        final String ev = this.eventName;
        if (ev.length() > 0 && ba.subExists(ev + "_checkedchange"))
            v.setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, ev + "_checkedchange", checked));
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected CheckBox createView(Context context) {
            return new CheckBox(context);
        }
    }

    /** Radio buttons with the same parent exclude each other, as in a group. */
    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected RadioButton createView(Context context) {
            return new RadioButton(context);
        }

        @Override
        public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
            super.innerInitialize(ba, eventName, keepOldObject);
            final RadioButton rb = getObject();
            final String ev = this.eventName;
            final boolean raise = ev.length() > 0 && ba.subExists(ev + "_checkedchange");
            rb.setOnCheckedChangeListener((b, checked) -> {
                if (checked && rb.getParent() instanceof android.view.ViewGroup) {
                    android.view.ViewGroup g = (android.view.ViewGroup) rb.getParent();
                    for (int i = 0; i < g.getChildCount(); i++)
                        if (g.getChildAt(i) != rb && g.getChildAt(i) instanceof RadioButton)
                            ((RadioButton) g.getChildAt(i)).setChecked(false);
                }
                if (raise)
                    ba.raiseEvent(rb, ev + "_checkedchange", checked);
            });
        }
    }
}
