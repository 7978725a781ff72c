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

    // ------------------------------------------------------------------ vaccine declaration
    private void openAs(String id, String password, String entry) {
        signIn(id, password);
        phone.await("screen: main", "View Result");
        phone.row(entry);
    }

    @Test
    public void vaccineShowsMyDeclarationAndCertificateThenLeaves() throws Exception {
        open("Vaccine Declaration");
        phone.await("screen: vaccine", "lblmembercode TextView \"D1001\"", "ALICE TAN", "[x] Fully Vaccinated",
                "btnappt_1 Button \"05-10-2026\"", "btnappt_2 Button \"02-11-2026\"", "btnappt_3 Button \"28-12-2026\"",
                "cbostatus_3 CodeSpinner \"Active\"");
        // the certificate is downloaded and shown; View opens it in a popup
        phone.await("btnview Button");
        phone.tap("btnview");
        phone.await("imgmemo");
        phone.tap("btnclosecancel");
        assertFalse(phone.show().contains("imgmemo"));
        phone.tap("btnback");
        phone.await("Are you sure you want to cancel update?");
        phone.answer("No");
        assertTrue(phone.show().startsWith("screen: vaccine"));
        phone.tap("btnback");
        phone.await("Are you sure you want to cancel update?");
        phone.answer("Yes");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void vaccineSaveChecksEachDoseThenStoresTheDeclaration() throws Exception {
        openAs("D1002", "pass1002", "Vaccine Declaration");
        phone.await("screen: vaccine", "No Register for vaccine", "Health issue and get doctor advise");
        phone.pick("cbostatus_1", "Active");
        phone.tap("btnsaveresult");
        phone.await("* 1st Appointment Date is blank.");
        phone.answer("OK");
        phone.pick("cbostatus_1", "No Register for vaccine");
        phone.tap("btnsaveresult");
        phone.await("* Reason is blank.");
        phone.answer("OK");
        phone.pick("cbostatus_1", "Completed");
        phone.tap("btnappt_1");
        phone.answer("Ok");
        phone.pick("cbostatus_2", "Completed");
        phone.tap("btnsaveresult");
        phone.await("2nd Dose Date", "* Date Completed is blank.");
        phone.answer("OK");
        phone.tap("btnappt_2");
        phone.answer("Ok");
        phone.tap("btnsaveresult");
        phone.await("Confirm to Save?");
        phone.answer("Yes");
        phone.await("Vaccine declaration saved.");
        phone.answer("OK");
        phone.await("screen: main");
        JSONObject d = rows("vaccineDeclarations", "memberCode", "D1002").get(0);
        String today = java.time.LocalDate.now().toString();
        assertEquals("2", d.getString("firstDoseStatusID"));
        assertEquals(today, d.getString("firstDoseDate"));
        assertEquals("2", d.getString("secondDoseStatusID"));
        assertEquals("6", d.getString("thirdDoseStatusID"));
        assertEquals("true", d.getString("isVaccinated"));
        // read back on the next visit
        phone.row("Vaccine Declaration");
        phone.await("screen: vaccine", "[x] Fully Vaccinated", "lbl3 TextView \"Date Complete\"");
        phone.checkErrors();
    }

    @Test
    public void vaccineSaveWithTheServerDownShowsTheConnectionFailure() throws Exception {
        openAs("D1002", "pass1002", "Vaccine Declaration");
        phone.await("screen: vaccine", "No Register for vaccine");
        backend.stop();
        phone.tap("btnsaveresult");
        phone.await("Confirm to Save?");
        phone.answer("Yes");
        phone.await("* Connection failed, please check your internet connection or wifi.");
        phone.answer("OK");
        assertTrue(phone.show().startsWith("screen: vaccine"));
        assertEquals("51", rows("vaccineDeclarations", "memberCode", "D1002").get(0).getString("firstDoseStatusID"));
        phone.checkErrors();
    }

    @Test
    public void vaccineCertificatePhotoIsAttachedAndSaved() throws Exception {
        openAs("D1002", "pass1002", "Vaccine Declaration");
        phone.await("screen: vaccine", "No Register for vaccine");
        phone.tap("btnupload");
        phone.await("screen: vaccinephoto", "btnchoose");
        assertEquals("D1002", stored("SalesNo"));
        phone.tap("btnchoose");
        phone.reply(true);
        String s = phone.await("screen: vaccine", "btnview Button", "lblfilename TextView \"D1002_");
        String name = s.replaceAll("(?s).*lblfilename TextView \"([^\"]*)\".*", "$1");
        phone.tap("btnsaveresult");
        phone.await("Confirm to Save?");
        phone.answer("Yes");
        phone.await("Vaccine declaration saved.");
        phone.answer("OK");
        phone.await("screen: main");
        JSONObject d = rows("vaccineDeclarations", "memberCode", "D1002").get(0);
        assertEquals(name, d.getString("filename"));
        assertEquals(1, rows("vaccineFiles", "Path", "/VaccineCert/D1002/" + name).size());
        phone.checkErrors();
    }

    // ------------------------------------------------------------------ scan attendance
    @Test
    public void scanRecordsAttendanceAndRefusesShortOrRepeatedCodes() throws Exception {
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
    public void skipScanOpensTheResultScreenOfTheTaskType() throws Exception {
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
