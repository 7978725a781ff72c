// Stand-in for the BASIC-for-Android runtime library: soft keyboard helper (length filters, height-changed event).
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;
    private int lastHeight = -1;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Limits the number of characters the text box accepts. */
    public void SetLengthFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Raises name_heightchanged(newHeight, oldHeight) when the visible height of the activity's window
     * changes (the keyboard opens or closes).
     */
    public void AddHeightChangedEvent(final BA ba) {
        final View root = ba.vg.getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int[] loc = new int[2];
            ba.vg.getLocationInWindow(loc);
            int h = r.bottom - loc[1];
            if (h != lastHeight) {
                int old = lastHeight < 0 ? h : lastHeight;
                lastHeight = h;
                ba.raiseEvent(null, eventName + "_heightchanged", h, old);
            }
        });
    }
}
