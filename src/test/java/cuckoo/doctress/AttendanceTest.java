package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Vaccine declaration, upload log, attendance scan, GPS check-in and profile photo, from the app's start. */
public class AttendanceTest extends AppTest {

    /** The rows of a backend table whose field equals value. */
    private List<JSONObject> rows(String table, String key, String value) {
        try {
            return backend.rows(table, key, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes a value of the app's key-value store, as an earlier screen (a task's detail) does. */
    private void store(String key, String value) {
        phone.onMain(() -> {
            try {
                keyvaluestore kvs = new keyvaluestore();
                kvs._initialize(starter.processBA, starter._rp.GetSafeDirDefaultExternal(""), "datastore");
                kvs._putsimple(key, value);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // ------------------------------------------------------------------ scan attendance
    @Test
    public void scanRecordsAttendanceAndRefusesShortOrRepeatedCodes() {
        open("Scan Attendance");
        phone.await("screen: scanattendance", "qrcrv");
        assertTrue(phone.scan("qrcrv", "ABC123"));
        phone.await("QR Code", "* Invalid Code");
        phone.answer("OK");
        assertFalse("the reader stops after a code", phone.scan("qrcrv", "ATT20261215HQ01"));
        phone.tap("btnreset");
        phone.settle();
        assertTrue(phone.scan("qrcrv", "ATT20261215HQ01"));
        phone.await("Present", "Attendance recorded: HQ Monthly Briefing 15-12-2026.");
        phone.answer("OK");
        assertEquals(1, rows("attendance", "Membercode", "D1001").size());
        phone.tap("btnreset");
        phone.settle();
        phone.scan("qrcrv", "ATT20261215HQ01");
        phone.await("Error", "Attendance already recorded");
        phone.answer("OK");
        phone.tap("btnreset");
        phone.settle();
        phone.scan("qrcrv", "ATT20991231XX99");
        phone.await("Error", "Invalid QR code ATT20991231XX99.");
        phone.answer("OK");
        assertEquals(1, rows("attendance", "Membercode", "D1001").size());
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void skipScanOpensTheResultScreenOfTheTaskType() {
        signIn("D1001", "pass1001");
        phone.await("screen: main", "View Result");
        String[][] cases = {{"PR", "productreturnresult"}, {"CCS", "ncsresult"}, {"ICS", "icsresult"}, {"INS", "installationresult"}};
        for (String[] c : cases) {
            store("DocServType", c[0]);
            phone.row("Scan Attendance");
            phone.await("screen: scanattendance", "btnskipscan");
            phone.tap("btnskipscan");
            phone.await("screen: " + c[1]);
            phone.back();
            phone.await("screen: main");
        }
        assertEquals("", stored("QRcode"));
        phone.checkErrors();
    }
}
