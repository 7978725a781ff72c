/*
 * Drives the app's service-task screens end to end: the calendar, corporate CCS group tasks with
 * their check-in, navigation, signature and upload, the renewal simulator, appointment booking and
 * the multi-page online result entry. Each test reaches its screen through AppTest helpers (open,
 * home, download) and seeds local task rows with sql where it needs them. It then taps, waits on
 * the rendered screen text and ends with checkErrors. What the app sent is read back with last,
 * table and backend, so the assertions cover both the phone's screens and the posted data. The
 * private helpers fix the order of steps that later taps depend on.
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;

import java.io.File;

/** Calendar and appointments, CCS group tasks, CCS simulator, CCS result online and the order view, from the app's start. */
public class ServiceTasksTest extends AppTest {

    /**
     * Gives 0 when the background is not a ColorDrawable or is null, so a missing colour fails the
     * equality assertions instead of throwing a ClassCastException.
     */
    private int colorOf(String view) {
        View v = phone.find(view);
        return phone.get(() -> v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0);
    }

    @Test
    public void calendarShowsMonthDayAndDetail() {
        open("My Calendar");
        // December 2026 starts on a Tuesday: cell 3 is the 1st; the 10th has leave and a CCS appointment
        phone.await("lbltitle TextView \"2026.12\"", "lbldayno3 TextView \"1\"", "lbldayno33 TextView \"31\"");
        // With the 1st in cell 3, btnday12 is the 10th (12 − 3 + 1) and btnday5 is the 3rd, so the
        // two days get different colours.
        assertEquals(Color.rgb(205, 92, 92), colorOf("btnday12"));
        assertEquals(Color.rgb(255, 165, 0), colorOf("btnday5"));
        // Tapping a day first raises a date dialog, and its entries only list after that dialog is
        // answered.
        phone.tap("btnday12");
        phone.await("date selected: 10/12/2026");
        phone.answer("OK");
        phone.await("\"On leave\"", "\"S5001 (Appointment)\"");
        // Opening the appointment row shows its detail with the task number and time, which is
        // dismissed with "Ok" before leaving.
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
        // btnn moves one month forward, from December 2026 to January 2027.
        phone.tap("btnn");
        // January 2027 starts on a Friday: cell 6 is the 1st; the 5th holds a CCS appointment
        phone.await("lbltitle TextView \"2027.1\"", "lbldayno6 TextView \"1\"");
        // With the 1st in cell 6, btnday10 is the 5th (10 − 6 + 1), the day with the appointment.
        assertEquals(Color.rgb(0, 191, 255), colorOf("btnday10"));
        // Two steps back from January 2027 lands on November 2026, whose 1st sits in cell 1.
        phone.tap("btnp");
        phone.tap("btnp");
        phone.await("lbltitle TextView \"2026.11\"", "lbldayno1 TextView \"1\"");
        // the link under the list toggles between next month and this month
        phone.tap("lblnextmonth");
        // The first tap shows the same grid as btnn did, the 5th keeps its colour, and the link's
        // label flips.
        phone.await("lblnextmonth TextView \"< Previous Month\"", "lbldayno6 TextView \"1\"");
        assertEquals(Color.rgb(0, 191, 255), colorOf("btnday10"));
        phone.tap("lblnextmonth");
        // The second tap returns to December 2026, ending on the 31st in cell 33 as before.
        phone.await("lblnextmonth TextView \"Next Month >\"", "lbltitle TextView \"2026.12\"", "lbldayno33 TextView \"31\"");
        phone.checkErrors();
    }

    /** Waits until the condition holds (30 s at most). */
    private static void until(java.util.function.BooleanSupplier done) {
        // The deadline is wall-clock time 30 000 ms ahead, and the condition is tested before each
        // 50 ms sleep, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition never held");
            Driver.sleep(50);
        }
    }

    /** Two corporate CCS tasks of a group in the local task list: one open with a location, one completed and unsigned. */
    private void groupTasks(String group) {
        // By default the first task (NS9001) is open and the second (NS9002) completed;
        // groupTaskOptionsCheckInAndMap swaps them.
        groupTasks(group, "ACT", "Completed");
    }

    private void groupTasks(String group, String first, String second) {
        // Only ServiceType, IsCorporate and PhotoTakenCnt are fixed; the eleven placeholders take
        // the call's arguments in column order, so the group id lands in CustID.
        String cols = "INSERT INTO TaskList (DocNo, SalesNo, DocDate, DocStatus, ServiceType, IsCorporate, CustID, CorporateName, "
                + "StockCode, StockName, IsCorporateSign, Latitude, Longitude, PhotoTakenCnt) VALUES (?,?,?,?,'CCS','Y',?,?,?,?,?,?,?,0)";
        sql(cols, "NS9001", "S5001", "2026-12-18 10:00:00", first, group, "ACME SDN BHD", "WP-100", "WATER PURIFIER 100", "N", "3.1390", "101.6869");
        // The second task has empty coordinates, which leaves NS9001 as the only task navigation
        // can use.
        sql(cols, "NS9002", "S5002", "2026-12-18 14:30:00", second, group, "ACME SDN BHD", "WP-200", "WATER PURIFIER 200", "N", "", "");
        // SalesInfo is seeded for NS9001 alone; its two mobile numbers come back in the stored
        // MailTelMob2, the check-in id and the offline order view.
        sql("INSERT INTO SalesInfo (DocNo, SalesNo, SrvCntTelMob, SrvCntTelMob2) VALUES ('NS9001','S5001','0123334444','0125556666')");
    }

    @Test
    public void groupTasksListAndViewOrder() {
        home("D1001", "pass1001");
        groupTasks("G01");
        phone.row("CCS Group Tasks");
        // The list shows every row of the group, NS9002's time and NS9001's stock code with its
        // name.
        phone.await("screen: ncs", "lblgrpid TextView \"G01\"", "\"NS9001\"", "\"NS9002\"", "\"18/12/2026 14:30:00 PM\"", "\"WP-100 WATER PURIFIER 100\"");
        // The detail button acts on NS9001, as the stored NCSNO below shows.
        phone.tap("btndetail");
        phone.await("Choose Option", "View Order", "Check In & SMS");
        assertEquals("NS9001", stored("NCSNO"));
        // The stored sales number carries a leading backtick, so the assertion includes it.
        assertEquals("`S5001", stored("NCSsalesno"));
        assertEquals("0125556666", stored("MailTelMob2"));
        phone.row("View Order");
        // the order comes from the server: contact, address and sales info
        phone.await("screen: vieworder", "lblname TextView \"ACME SDN BHD\"", "lblinst_mob2 TextView \"0125556666\"", "lblecontactname TextView \"LEE MEI\"");
        phone.row("Sales Info");
        phone.await("lblapptype TextView \"RENTAL\"", "lblrentalscheme TextView \"Goood Plan 60 months\"", "lbloutrightprice TextView \"RM 3888.00\"", "lblsalesstatus TextView \"Active\"");
        // Back from the order view returns to the group task list and not to the home screen.
        phone.tap("btnback");
        phone.await("screen: ncs");
        phone.checkErrors();
    }

    /** Downloads today's tasks through Today's Jobs and opens the group's tasks. */
    private void downloadToday() throws Exception {
        download();
        // btnok closes the download result before the home list is used again.
        phone.tap("btnok");
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "lblgrpid TextView \"G01\"", "\"NS7001\"", "\"NS7005\"");
    }

    @Test
    public void downloadedTaskShowsItsOrder() throws Exception {
        // The detail button picks NS7001, the first downloaded task, whose order comes from the
        // server.
        downloadToday();
        phone.tap("btndetail");
        phone.row("View Order");
        phone.await("screen: vieworder", "lblname TextView \"TAN AH KOW\"", "lblinstcntperson TextView \"TAN AH KOW (SERVICE)\"");
        phone.row("Sales Info");
        phone.await("lblproduct TextView \"WATER PURIFIER 100\"", "lblpono TextView \"PO-S7001\"", "lblsalesstatus TextView \"Active\"");
        phone.checkErrors();
    }

    @Test
    public void groupTaskOptionsCheckInAndMap() {
        // D1002 keys in for group G02 on a phone without Google services
        home("D1002", "pass1002");
        // Here NS9001 is the completed, unsigned task and NS9002 the open one.
        groupTasks("G02", "Completed", "ACT");
        phone.row("CCS Group Tasks");
        // A completed task without a group signature shows the blank-signature remark.
        phone.await("screen: ncs", "lblgrpid TextView \"G02\"", "lblsignremark TextView \"Signature blank.\"");
        phone.tap("btndetail");
        // CCS Result on a task that is already done is refused with a message, and the options
        // must be reopened.
        phone.row("CCS Result");
        phone.await("* Task has been done.");
        phone.answer("OK");
        phone.tap("btndetail");
        phone.row("Check In & SMS");
        // Check In & SMS opens a map check-in screen, not the GPS screen used with Google
        // services.
        phone.await("screen: huaweimapcheckin");
        String url = stored("CheckInMapURL");
        String prefix = "https://portal.example/Member/Map_CheckIn_Mobile.aspx?id=";
        assertTrue(url, url.startsWith(prefix));
        // The id parameter is Base64 encoded twice, so it is decoded twice. The plain id joins the
        // member code, the task number and both SalesInfo mobile numbers with underscores.
        String id = new String(java.util.Base64.getMimeDecoder().decode(new String(java.util.Base64.getMimeDecoder().decode(url.substring(prefix.length())))));
        assertEquals("D1002_502_189_NS9001_0123334444_0125556666_H778", id);
        phone.tap("btnback");
        phone.await("screen: ncs");
        // Without Google services btngps stays on the list and fires a map-app intent with
        // NS9001's coordinates, the only seeded pair; the task number is stored as DocNo.
        phone.tap("btngps");
        phone.await("screen: ncs");
        assertEquals("mapapp://navigation?daddr=3.1390, 101.6869&language=en&type=drive", lastIntent().getDataString());
        assertEquals("NS9001", stored("DocNo"));
        phone.checkErrors();
    }

    @Test
    public void groupSignatureAndUpload() {
        home("D1001", "pass1001");
        groupTasks("G01");
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "\"NS9002\"");
        // with Google services the navigation opens the GPS screen
        phone.tap("btngps");
        phone.await("screen: gpslocation");
        phone.tap("btnback");
        phone.await("screen: ncs");
        // the completed task carries no group signature yet
        phone.tap("btnsaveresult");
        // The upload is refused before any group signature exists.
        phone.await("* No task is completed.");
        phone.answer("OK");
        // Opening the group signature stores IsCorporate and ServiceType, which the asserts below
        // read back.
        phone.tap("btnesign");
        phone.await("screen: signature_group", "lblgrpid TextView \"G01\"");
        assertEquals("Y", stored("IsCorporate"));
        assertEquals("CCS", stored("ServiceType"));
        // Saving an empty signature pad is refused; the stroke command below draws on it first.
        phone.tap("btnsave");
        phone.await("* Please sign before saving.");
        phone.answer("OK");
        phone.command("stroke pnlsign");
        phone.tap("btnsave");
        phone.await("screen: ncs", "\"NS9002\"");
        // The signature is written as <group>.jpg under the shared external folder. File.length()
        // is 0 for a missing file, so a positive length proves it was saved.
        File sign = phone.get(() -> new File(starter._rp.GetSafeDirDefaultExternal("shared"), "G01.jpg"));
        assertTrue(sign.length() > 0);
        // With the signature file present the upload now goes through and reports the tasks sent.
        phone.tap("btnsaveresult");
        phone.await("screen: uploadtoserver", "task(s) uploaded.");
        phone.tap("btnback");
        phone.await("screen: ncs");
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void uploadNeedsTheGroupSignatureFile() {
        home("D1001", "pass1001");
        groupTasks("G01");
        // a task that was signed for the group, but the signature picture is gone
        sql("UPDATE TaskList SET IsCorporateSign='Y' WHERE DocNo='NS9002'");
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "\"NS9002\"");
        // The upload looks for the group's picture for any task marked signed and stops with a
        // message when it is missing.
        phone.tap("btnsaveresult");
        phone.await("* Signature is required.");
        phone.answer("OK");
        phone.await("screen: ncs");
        phone.checkErrors();
    }

    @Test
    public void simulatorPricesRenewal() {
        open("CCS Simulator");
        phone.await("screen: ncs_simulator", "btnadd");
        // An empty sales number is refused before any lookup.
        phone.tap("btnadd");
        phone.await("Please key in the Sales No.");
        phone.answer("OK");
        // expired since 31/03/2026: both due filters are charged at half price
        phone.type("txtinsno", "S5003");
        phone.tap("btnadd");
        phone.await("lblname TextView \"BETA TRADING\"", "lblpkgexp TextView \"31/03/2026\"", "lblsubtotfiltercharge TextView \"100.00\"",
                "lblfiltertotal TextView \"50.00\"", "lbltotalamt TextView \"350.00\"", "btncancel");
        phone.pick("cboyear", "2 Years");
        // Two years double the package to 600.00, while the filters stay at 50.00, for 650.00 in
        // all.
        phone.await("lblpkgtotal TextView \"600.00\"", "lbltotalamt TextView \"650.00\"", "lblservicedate TextView \"From 01/12/2026 until 31/12/2028\"");
        phone.row("Filter Used");
        // The Filter Used page lists both charged filters with their box ticked.
        phone.await("lblstk TextView \"F-SED SEDIMENT FILTER\"", "lblstk TextView \"F-CRB CARBON FILTER\"", "chkisfilter CheckBox \"[x] \"");
        // Cancel clears the sales number so a new lookup can start.
        phone.tap("btncancel");
        phone.await("btnadd", "txtinsno EditText \"\"");
        // a package still in force: the due filter is free, whatever the lookup before
        phone.type("txtinsno", "S5001");
        phone.tap("btnadd");
        phone.await("lblstk TextView \"F-UF UF MEMBRANE\"");
        phone.row("Package Calculation");
        // With free filters the 240.00 total is the package alone.
        phone.await("lblname TextView \"ACME SDN BHD\"", "lblfiltertotal TextView \"0.00\"", "lbltotalamt TextView \"240.00\"");
        // the lookup took the years back to one
        phone.pick("cbopyear", "2027");
        // Starting in March 2027 moves the service period to 01/03/2027 – 31/03/2028 and leaves
        // the price at 240.00.
        phone.pick("cbopmth", "Mar");
        phone.await("lblpkgtotal TextView \"240.00\"", "lblservicedate TextView \"From 01/03/2027 until 31/03/2028\"");
        phone.tap("btncancel");
        // An unknown sales number gives a not-found message rather than an empty result.
        phone.type("txtinsno", "S9999");
        phone.tap("btnadd");
        phone.await("* Sales not found");
        phone.answer("OK");
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    /** Searches NS000001 (no appointment yet) in the Service List and opens Make Appointment from its options. */
    private void appointmentFor() {
        open("Service List");
        phone.type("txtnsno", "NS000001");
        phone.tap("btnsearch");
        // A "-" appointment date marks a task that has none yet.
        phone.await("lblncsno TextView \"NS000001\"", "lblapptdate TextView \"-\"");
        phone.tap("btndetail");
        // The row label is matched with its leading spaces.
        phone.row("     Appointment");
        phone.await("screen: makeappointment", "lbltitle_2 TextView \"December 2026\"", "lbldayno33 TextView \"31\"");
    }

    @Test
    public void appointmentIsBooked() throws Exception {
        appointmentFor();
        // As in the calendar, the 1st sits in cell 3, so btnday20 is the 18th (20 − 3 + 1).
        phone.tap("btnday20");
        phone.await("lbldate1 TextView \"18/12/2026\"", "btntime1 Button \"08:00\"", "btntime4 Button \"23:30\"");
        // the 1st has passed: its grey cell only clears the slots
        phone.tap("btnday3");
        // await returns the screen text; the date label stays while no btntime1 is found, which
        // proves the slots were cleared.
        assertTrue(phone.await("lbldate1 TextView \"18/12/2026\"").indexOf("btntime1") < 0);
        phone.tap("btnday20");
        phone.await("btntime1 Button \"08:00\"");
        // The remark is typed in lower case and posted in upper case, as the line5 assertion
        // shows.
        phone.type("txtrmk", "call before visit");
        phone.row("08:30");
        phone.await("Appointment make on 18/12/2026 08:30 AM?");
        phone.answer("Yes");
        phone.await("Appointment on 2026-12-18 08:30 saved.");
        phone.answer("OK");
        phone.await("screen: naturalcareservicelist");
        // The posted appointment carries the date and time in line4, the task number in line1, its
        // sales number in line2 and the remark in line5.
        org.json.JSONObject booked = last("appointments");
        assertEquals("2026-12-18 08:30", booked.getString("line4"));
        assertEquals("D1001", booked.getString("Membercode"));
        assertEquals("NS000001", booked.getString("line1"));
        assertEquals("S20001", booked.getString("line2"));
        assertEquals("CALL BEFORE VISIT", booked.getString("line5"));
        // Searching again shows the new appointment on the task.
        phone.tap("btnsearch");
        phone.await("lblncsno TextView \"NS000001\"", "lblapptdate TextView \"18/12/2026 08:30:00 AM\"");
        phone.checkErrors();
    }

    @Test
    public void takenSlotIsRefused() {
        appointmentFor();
        // btnday24 is the 22nd (24 − 3 + 1).
        phone.tap("btnday24");
        phone.await("lbldate1 TextView \"22/12/2026\"", "btntime1 Button \"08:00\"");
        phone.row("10:00");
        phone.await("Appointment make on 22/12/2026 10:00 AM?");
        phone.answer("Yes");
        // The 10:00 slot on the 22nd is already held, so the booking fails and the app returns to
        // the service list.
        phone.await("The slot 2026-12-22 10:00 is already taken.", "Appointment Failed");
        phone.answer("OK");
        phone.await("screen: naturalcareservicelist");
        phone.checkErrors();
    }

    /** Picks task NS9001 in CCS Group Tasks (it stores NCSNO), goes home and opens CCS Result Online. */
    private void resultFor() {
        home("D1001", "pass1001");
        groupTasks("G01");
        // Reason ids 11 and 12 are seeded here; picking "NO ACCESS" later must post FailReasonID
        // 12.
        sql("INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, MergeCode) VALUES (11, 1, 'R1', 'CUSTOMER NOT HOME'), (12, 1, 'R2', 'NO ACCESS')");
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "\"NS9002\"");
        phone.tap("btndetail");
        // Cancel only closes the options; the task number was already stored when they opened.
        phone.row("Cancel");
        phone.tap("btnback");
        phone.await("screen: main");
        phone.row("CCS Result Online");
        phone.await("screen: ncsresultonline", "lbltitle TextView \"Take Photo\"");
    }

    @Test
    public void resultIsSavedWithPhotoFiltersPartsAndSignature() throws Exception {
        // The first spare part from the server gets a name with a comma; the posted ItemName is
        // checked for it below.
        table("ncsSpareParts").getJSONObject(0).put("StkName", "FAUCET TAP, CHROME");
        resultFor();
        phone.tap("btnsnapshot");
        // the picture is kept as <NCSNO>_1.jpeg, registered in Photo and shown as a thumbnail
        until(() -> sqlValue("SELECT ImageFileName FROM Photo WHERE DocNo='NS9001' AND ItemNo=1") != null);
        assertEquals("NS9001_1.jpeg", sqlValue("SELECT ImageFileName FROM Photo WHERE DocNo='NS9001' AND ItemNo=1"));
        // The thumbnail count is the child count of hsvpages' first child, and exactly one picture
        // is expected.
        until(() -> {
            View pages = phone.find("hsvpages");
            return phone.get(() -> ((android.view.ViewGroup) ((android.view.ViewGroup) pages).getChildAt(0)).getChildCount()) == 1;
        });
        phone.tap("btnnext");
        phone.await("lbltitle TextView \"CCS Result\"", "lblnsno TextView \"NS9001\"", "lblnssalesno TextView \"S5001\"");
        // a cancelled date dialog keeps the service date
        phone.tap("btnservdate");
        phone.await("Please Select Date");
        phone.date(2026, 12, 20);
        phone.answer("Cancel");
        // The date stays at 15/12/2026, which is then posted as ActionDate 2026-12-15.
        phone.await("btnservdate Button \"15/12/2026\"");
        phone.type("txtremark", "filters changed");
        phone.type("txtwaterph", "7.2");
        phone.tap("btnnext4");
        // the filters due this month come from the server; the spare parts too
        phone.await("lbltitle TextView \"Product\"", "lblnamef TextView \"F-SED SEDIMENT FILTER (6 months)\"", "lblnamef TextView \"F-CRB CARBON FILTER (12 months)\"");
        // F-UF is not among the filters offered on this page.
        assertTrue(phone.show().indexOf("F-UF") < 0);
        phone.tap("chkf");
        phone.row("Spare Part");
        phone.await("lblname TextView \"SP-TAP FAUCET TAP, CHROME\"", "lblname TextView \"SP-VALVE SOLENOID VALVE\"");
        phone.tap("chksp");
        // Ticking a spare part sets its quantity to 1.
        phone.await("txtqty EditText \"1\"");
        phone.tap("btnnext2");
        phone.await("lbltitle TextView \"CCS Result (E-Signature)\"");
        // The signee name is typed in lower case and posted upper-cased as NRName.
        phone.type("txtname", "tan ah kow");
        phone.stroke("pnlsign");
        phone.tap("btnsaveresult");
        phone.await("Are You Sure Want to Save Result?");
        phone.answer("Yes");
        phone.await("CCS Result Saved.");
        phone.answer("OK");
        phone.await("screen: main");
        org.json.JSONObject posted = last("results");
        assertEquals("NS9001", posted.getString("DocNo"));
        // A completed result posts DocStatus "2"; the Failed case below posts "4".
        assertEquals("2", posted.getString("DocStatus"));
        assertEquals("TAN AH KOW", posted.getString("NRName"));
        assertEquals("WP", posted.getString("ProductCategory"));
        String items = posted.getJSONArray("SparePartItem").toString();
        assertTrue(items, items.contains("\"ItemCode\":\"SP-TAP\"") && items.contains("\"ItemCode\":\"F-SED\"") && items.contains("\"StkTypeID\":\"330\""));
        assertEquals("2026-12-15", posted.getString("ActionDate"));
        // a part name with a comma is sent whole
        assertEquals("FAUCET TAP, CHROME", posted.getJSONArray("SparePartItem").getJSONObject(0).getString("ItemName"));
        // the local task records the result and its upload
        assertEquals("Completed", sqlValue("SELECT DocStatus FROM TaskList WHERE DocNo='NS9001'"));
        assertEquals("Y", sqlValue("SELECT SyncResult FROM TaskList WHERE DocNo='NS9001'"));
        assertEquals("7.2", sqlValue("SELECT WaterPH FROM TaskList WHERE DocNo='NS9001'"));
        // The Photo row with ItemNo 0, not the snapshot's ItemNo 1, is marked as synced.
        assertEquals("Y", sqlValue("SELECT ImageSync FROM Photo WHERE DocNo='NS9001' AND ItemNo=0"));
        // View Result's CCS search finds the saved result and opens it with its values
        phone.row("View Result");
        phone.await("screen: viewresult", "btnsearch");
        phone.pick("cbodoctype", "CCS");
        phone.pick("cbostatus", "Completed (COM)");
        phone.tap("btnsearch");
        // tapIn presses the detail button inside the row that shows NS9001.
        phone.tapIn("NS9001", "btndetail");
        phone.row("     View Result");
        phone.await("screen: viewresultins", "lblnsno TextView \"NS9001\"", "lblstatus TextView \"COMPLETED\"");
        phone.checkErrors();
    }

    /** Taps Save on the signature page and answers the check's message; then goes back to the product page. */
    private void saveRefused(String message) {
        // Each check stops the save with its own message, and a check is met only once the earlier
        // ones pass, so the order of calls follows the order of the checks.
        phone.tap("btnnext2");
        phone.await("lbltitle TextView \"CCS Result (E-Signature)\"");
        phone.tap("btnsaveresult");
        phone.await(message);
        phone.answer("OK");
        phone.tap("btnback");
        phone.await("lbltitle TextView \"Product\"");
    }

    @Test
    public void resultChecksRunInOrderAndFailureNeedsAReason() throws Exception {
        resultFor();
        phone.tap("btnnext");
        phone.await("lbltitle TextView \"CCS Result\"");
        // Back from the result page returns to the photo page, and Next brings it back.
        phone.tap("btnback");
        phone.await("lbltitle TextView \"Take Photo\"");
        phone.tap("btnnext");
        phone.await("lbltitle TextView \"CCS Result\"");
        // the service date comes from the date dialog
        phone.tap("btnservdate");
        phone.await("Please Select Date");
        phone.date(2026, 12, 20);
        phone.answer("Ok");
        phone.await("btnservdate Button \"20/12/2026\"");
        phone.tap("btnnext4");
        phone.await("lbltitle TextView \"Product\"", "lblnamef TextView \"F-SED SEDIMENT FILTER (6 months)\"");
        saveRefused("* You must select at least one filter.");
        phone.tap("chkf");
        saveRefused("* You must select at least one spare part.");
        phone.row("Spare Part");
        phone.tap("chksp");
        // A zero quantity fails naming the part code; 2 is then typed to pass.
        phone.type("txtqty", "0");
        saveRefused("* quantity not allow to be zero (0). SP-TAP");
        phone.row("Spare Part");
        phone.type("txtqty", "2");
        saveRefused("* Please key in the signee name.");
        phone.tap("btnnext2");
        phone.type("txtname", "TAN AH KOW");
        // The 21 characters are one over the 20-character limit.
        phone.type("txtic", "123456789012345678901");
        phone.tap("btnsaveresult");
        phone.await("* Signee NRIC cannot exceed 20 characters.");
        phone.answer("OK");
        // Failed: the filters and parts are cleared, and a reason is required
        phone.tap("btnback");
        phone.tap("btnback");
        phone.await("lbltitle TextView \"CCS Result\"");
        phone.pick("cboservstatus", "Failed");
        phone.tap("btnnext4");
        // Switching to Failed leaves the filter box unticked on the product page.
        phone.await("chkf CheckBox \"[ ] \"");
        phone.tap("btnnext2");
        // A valid NRIC gets past the length check, so the missing reason is the next refusal.
        phone.type("txtic", "850101-14-5555");
        phone.tap("btnsaveresult");
        phone.await("* Please select the fail/cancel reason.");
        phone.answer("OK");
        phone.tap("btnback");
        phone.tap("btnback");
        // "NO ACCESS" is the seeded reason with id 12.
        phone.pick("cboreason", "NO ACCESS");
        phone.tap("btnnext4");
        phone.tap("btnnext2");
        phone.tap("btnsaveresult");
        phone.await("Are You Sure Want to Save Result?");
        phone.answer("Yes");
        phone.await("CCS Result Saved.");
        phone.answer("OK");
        phone.await("screen: main");
        org.json.JSONObject posted = last("results");
        assertEquals("4", posted.getString("DocStatus"));
        assertEquals(12, posted.getInt("FailReasonID"));
        // ActionDate follows the date chosen in the dialog, 20/12/2026.
        assertEquals("2026-12-20", posted.getString("ActionDate"));
        assertEquals("Failed", sqlValue("SELECT DocStatus FROM TaskList WHERE DocNo='NS9001'"));
        assertEquals("NO ACCESS", sqlValue("SELECT FailReason FROM TaskList WHERE DocNo='NS9001'"));
        phone.checkErrors();
    }

    @Test
    public void failedResultOfADownloadedTaskIsSavedWithItsReason() throws Exception {
        downloadToday();
        phone.tap("btndetail");
        phone.row("Cancel");
        phone.tap("btnback");
        phone.row("CCS Result Online");
        phone.await("screen: ncsresultonline", "lbltitle TextView \"Take Photo\"");
        phone.tap("btnnext");
        phone.pick("cboservstatus", "Failed");
        // Reasons for a downloaded task come from the server's list; this one posts id 102.
        phone.pick("cboreason", "NDS02 - NO ACCESS TO UNIT");
        phone.tap("btnnext4");
        phone.tap("btnnext2");
        phone.type("txtname", "TAN AH KOW");
        phone.tap("btnsaveresult");
        phone.answer("Yes");
        phone.await("CCS Result Saved.");
        phone.answer("OK");
        phone.await("screen: main");
        org.json.JSONObject posted = last("results");
        assertEquals("NS7001", posted.getString("DocNo"));
        assertEquals(102, posted.getInt("FailReasonID"));
        assertEquals("WP", posted.getString("ProductCategory"));
        // The server's order for NS7001 is also marked Failed.
        assertEquals("Failed", backend.find("ncsOrders", "NSNo", "NS7001").getString("DocStatus"));
        phone.checkErrors();
    }

    @Test
    public void failedRequestsFallBackOrWarn() {
        home("D1001", "pass1001");
        groupTasks("G01");
        phone.row("My Calendar");
        phone.await("screen: appointmentcalendar", "lbldayno33 TextView \"31\"");
        // The server is stopped only after the calendar has loaded its first month.
        backend.stop();
        // the calendar cannot sign in for the next month
        phone.tap("btnn");
        phone.await("Connection Failed, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        phone.tap("btnback");
        // the order view falls back to the task's local sales info
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "\"NS9002\"");
        phone.tap("btndetail");
        phone.row("View Order");
        // With no server, the order view shows NS9001 with the two mobile numbers seeded in
        // SalesInfo by groupTasks.
        phone.await("screen: vieworder", "lblnsno TextView \"NS9001\"", "lblinst_mob1 TextView \"0123334444\"", "lblinst_mob2 TextView \"0125556666\"");
        phone.checkErrors();
    }
}
