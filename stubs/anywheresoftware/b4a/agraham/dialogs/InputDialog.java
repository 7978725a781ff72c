// Stand-in for the BASIC-for-Android dialogs library: a dialog holding a custom layout panel, and a date picker dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.Calendar;

public class InputDialog {
    static AlertDialog build(Activity a, CharSequence message, CharSequence title, String positive, String cancel, String negative,
                             Object icon, DialogInterface.OnClickListener click) {
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        if (title != null && title.length() > 0) b.setTitle(title);
        if (message != null && message.length() > 0) b.setMessage(message);
        if (icon instanceof Bitmap) b.setIcon(new BitmapDrawable(a.getResources(), (Bitmap) icon));
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        return b.create();
    }

    /**
     * ShowAsync shows the dialog and returns it (the sender filter); dialog_ready(panel) is then raised on
     * the caller's module with an empty panel to load a layout into, and dialog_result(answer) when a
     * button closes it or CloseDialog is called.
     */
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private PanelWrapper panel;
        private int answer = DialogResponse.CANCEL;
        private boolean hasTitle, hasButtons;

        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Object icon, boolean cancelable) {
            final Object sender = this;
            answer = DialogResponse.CANCEL;
            panel = new PanelWrapper();
            panel.Initialize(ba, "");
            Activity a = Common.dialogActivity(ba);
            if (a == null) {
                ba.raiseEventFromUI(sender, "dialog_result", DialogResponse.CANCEL);
                return sender;
            }
            hasTitle = title.length() > 0;
            hasButtons = positive.length() + cancel.length() + negative.length() > 0;
            FrameLayout frame = new FrameLayout(a);
            frame.addView(panel.getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog = build(a, null, title, positive, cancel, negative, icon, (d, which) -> answer = which);
            dialog.setView(frame);
            dialog.setCancelable(cancelable);
            Msgbox.show(dialog, () -> ba.raiseEventFromUI(sender, "dialog_result", answer));
            ba.raiseEventFromUI(sender, "dialog_ready", panel);
            return sender;
        }

        /** Dialog size in pixels; the panel gets what remains below the title and above the buttons. */
        public void SetSize(int width, int height) {
            if (dialog == null) return;
            dialog.getWindow().setLayout(width, height);
            int h = height - (hasTitle ? Common.DipToCurrent(56) : 0) - (hasButtons ? Common.DipToCurrent(56) : 0);
            panel.getObject().setLayoutParams(new FrameLayout.LayoutParams(width, Math.max(0, h)));
        }

        public void CloseDialog(BA ba, int result) {
            answer = result;
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }

    /** Show blocks until the dialog is answered and returns the answer; Year, Month (1-12) and DayOfMonth hold the date. */
    public static class DateDialog {
        private int year, month, day;
        /** When false the picker shows spinners only, without the calendar. */
        public boolean ShowCalendar = true;

        public DateDialog() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Common.DateTime.getNow());
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        public int getYear() { return year; }
        public void setYear(int y) { year = y; }
        public int getMonth() { return month; }
        public void setMonth(int m) { month = m; }
        public int getDayOfMonth() { return day; }
        public void setDayOfMonth(int d) { day = d; }

        @SuppressWarnings("deprecation")
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = Common.dialogActivity(ba);
            if (a == null) return DialogResponse.CANCEL;
            final DatePicker picker = new DatePicker(a);
            picker.setCalendarViewShown(ShowCalendar);
            picker.updateDate(year, month - 1, day);
            final int[] answer = {DialogResponse.CANCEL};
            AlertDialog d = build(a, message, title, positive, cancel, negative, icon, (x, which) -> {
                answer[0] = which;
                picker.clearFocus();
                year = picker.getYear();
                month = picker.getMonth() + 1;
                day = picker.getDayOfMonth();
            });
            d.setView(picker);
            d.setCancelable(false);
            Msgbox.showModal(d);
            return answer[0];
        }
    }
}
