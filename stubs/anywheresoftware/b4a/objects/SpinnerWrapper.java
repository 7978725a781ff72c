// Stand-in for the BASIC-for-Android runtime library: drop-down list (Spinner) wrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    protected Spinner createView(Context context) {
        Spinner sp = new CodeSpinner(context);
        ArrayAdapter<String> a = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(a);
        return sp;
    }

    /** Raises name_itemclick(position, value) when the user picks another item; selections made by code raise nothing. */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final Spinner sp = getObject();
        final String ev = this.eventName;
        if (ev.length() == 0)
            return;
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sp instanceof CodeSpinner) {
                    CodeSpinner c = (CodeSpinner) sp;
                    if (c.lastPosition == position)
                        return;
                    c.lastPosition = position;
                }
                ba.raiseEvent(sp, ev + "_itemclick", position, adapter().getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    /** Selects at once; the position is noted so the selection callback (which comes later) does not report it. */
    private void select(int index) {
        Spinner sp = getObject();
        if (sp instanceof CodeSpinner)
            ((CodeSpinner) sp).lastPosition = index;
        sp.setSelection(index, false);
    }

    public void Add(String item) {
        ArrayAdapter<String> a = adapter();
        a.add(item);
        if (a.getCount() == 1)
            select(0);
    }

    public void Clear() {
        adapter().clear();
        select(-1);
    }

    public String GetItem(int index) {
        return adapter().getItem(index);
    }

    public int getSelectedIndex() {
        int p = getObject().getSelectedItemPosition();
        return p >= 0 && p < adapter().getCount() ? p : -1;
    }

    public void setSelectedIndex(int index) {
        select(index);
    }

    public String getSelectedItem() {
        int p = getSelectedIndex();
        return p < 0 ? "" : adapter().getItem(p);
    }

    /** A spinner that notes the last selected position, so that only changes are reported as picks. */
    public static class CodeSpinner extends Spinner {
        int lastPosition = -1;

        public CodeSpinner(Context context) {
            super(context, Spinner.MODE_DROPDOWN);
        }
    }
}
