package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;

/** Calendar and appointments, CCS group tasks, CCS simulator, CCS result online and the order view, from the app's start. */
public class ServiceTasksTest extends AppTest {

    private int colorOf(String view) {
        View v = phone.find(view);
        return phone.get(() -> v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0);
    }

    @Test
    public void calendarShowsMonthDayAndDetail() {
        open("My Calendar");
        // December 2026 starts on a Tuesday: cell 3 is the 1st; the 10th has leave and a CCS appointment
        phone.await("lbltitle TextView \"2026.12\"", "lbldayno3 TextView \"1\"", "lbldayno33 TextView \"31\"");
        assertEquals(Color.rgb(205, 92, 92), colorOf("btnday12"));
        assertEquals(Color.rgb(255, 165, 0), colorOf("btnday5"));
        phone.tap("btnday12");
        phone.await("date selected: 10/12/2026");
        phone.answer("OK");
        phone.await("\"On leave\"", "\"S5001 (Appointment)\"");
        phone.row("S5001 (Appointment)");
        phone.await("Appointment Info", "NS9001", "2026-12-10 14:00");
        phone.answer("Ok");
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void calendarBrowsesMonths() {
        open("My Calendar");
        phone.await("lbldayno33 TextView \"31\"");
        phone.tap("btnn");
        // January 2027 starts on a Friday: cell 6 is the 1st; the 5th holds a CCS appointment
        phone.await("lbltitle TextView \"2027.1\"", "lbldayno6 TextView \"1\"");
        assertEquals(Color.rgb(0, 191, 255), colorOf("btnday10"));
        phone.tap("btnp");
        phone.tap("btnp");
        phone.await("lbltitle TextView \"2026.11\"", "lbldayno1 TextView \"1\"");
        phone.checkErrors();
    }
}
