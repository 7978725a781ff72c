/*
 * Drives the app's CCS screens through the phone helper and checks what they show, what they store
 * and what the backend records afterwards. Most tests start from searchCalls or openCallEntry,
 * which open the call list and the call entry for sales S10001. The group task tests instead seed
 * the local TaskList through groupTask and then save a failed result through resultFromViewOrder.
 * Some tests stop the backend part way, and after that they only check the failure paths. Each
 * test ends with phone.checkErrors.
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** CCS packages: the call list and call entry (v2 and v1), expiry, customer info, ranking and the service list. */
public class CcsTest extends AppTest {

    /** More -> CCS Package Calling List, searched with no filter. */
    private void searchCalls() {
        more("CCS Package Calling List");
        phone.await("screen: ncspcalllist", "btnsearch");
        phone.tap("btnsearch");
        // The search runs with every filter empty, and callers rely on the row order it gives: row
        // 0 is S10001, row 1 is S10002 and row 2 is S10004.
        phone.await("\"S10001\"", "\"S10002\"", "\"S10004\"");
    }

    /** Opens the call entry for the first row of the call list and waits until all its tabs are filled. */
    private void openCallEntry() {
        searchCalls();
        // 623.40 is the one-year package total of 518.40 plus the 105.00 shown on the entry, and
        // outrightQuotationForTwoYears builds its totals on these figures.
        phone.tap("btndetail");
        phone.await("screen: ncspcallentry_v2", "txtsalesno EditText \"S10001\"", "lbltotalamt TextView \"623.40\"", "D1001 - ALICE TAN");
    }

    @Test
    public void callListSearchesExpandsAndOpensTheEntry() {
        searchCalls();
        String s = phone.show();
        // The row shows S10001's date, last reason and quotation number, while btndetail2 stays
        // hidden until a row is expanded.
        assertTrue(s, s.contains("\"2026/07/31 (137)\"") && s.contains("\"Ringing No Reply\"") && s.contains("\"QN000901\""));
        assertFalse(s, s.contains("btndetail2"));
        phone.item("clv1", 0);
        phone.await("btndetail2 Button");
        // The first tap on row 0 showed its btndetail2 button and this second tap hides it again,
        // so item toggles the row.
        phone.item("clv1", 0);
        assertFalse(phone.show().contains("btndetail2"));
        phone.tap("btndetail");
        phone.await("screen: ncspcallentry_v2", "txtsalesno EditText \"S10001\"");
        // The entry stores the chosen sales number with a leading backtick, and stored returns it
        // in that form.
        assertEquals("`S10001", stored("CallEntrySalesNo"));
        phone.checkErrors();
    }

    @Test
    public void callListFiltersAndEmptyResult() {
        searchCalls();
        // The filters narrow the same list: NCSP Converted leaves only S10004, and reason 364 with
        // Entitle leaves S10001 but not S10004.
        phone.pick("cboncspstatus", "NCSP Converted");
        phone.tap("btnsearch");
        phone.await("\"S10004\"");
        assertFalse(phone.show().contains("\"S10001\""));
        // The status filter is cleared first so that only the reason and entitlement filters apply
        // to the next search.
        phone.pick("cboncspstatus", "");
        phone.pick("cboireason", "364 - Ringing No Reply");
        phone.pick("cboentitle", "Entitle");
        phone.tap("btnsearch");
        phone.await("\"S10001\"");
        assertFalse(phone.show().contains("\"S10004\""));
        // An unknown sales number reports No record found and also clears the rows from the
        // earlier search off the screen.
        phone.type("txtsalesno", "S99999");
        phone.tap("btnsearch");
        phone.await("CCSP Call Listing", "No record found.");
        phone.answer("OK");
        assertFalse(phone.show().contains("\"S10001\""));
        // a target whose package the server doesn't know
        phone.pick("cboireason", "");
        phone.pick("cboentitle", "");
        phone.type("txtsalesno", "S10007");
        phone.tap("btnsearch");
        phone.await("\"S10007\"");
        phone.tap("btndetail");
        phone.await("Sales Not Found", "* Sales not found");
        phone.answer("OK");
        // the server can't be reached
        phone.back();
        phone.await("screen: ncspcalllist");
        // Once the backend is stopped, the rest of this test checks only the connection failure
        // message and expects no server data.
        backend.stop();
        phone.tap("btnsearch");
        phone.await("Connection failed, please check your internet connection or wifi.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void callEntryFillsAllFourTabs() {
        openCallEntry();
        String s = phone.show();
        // 105.00 is 150.00 less 30%, which matches the Discount (30%) label; the other texts are
        // the package code, expiry, period, package total, filter names and customer email.
        for (String t : new String[]{"\"NCS100\"", "\"31/07/2026\"", "\"From 01/12/2026 until 31/12/2027\"", "\"518.40\"",
                "\"Discount (30%)\"", "\"150.00\"", "\"105.00\"", "\"31/12/2026\"", "\"F01 Sediment Filter\"", "\"F03 Membrane Filter\"",
                "txtemail EditText \"meiling@mail.example\""})
            assertTrue(t + "\n" + s, s.contains(t));
        // The member spinner is disabled on this entry, and its D1001 value still reaches the
        // quotation as MemberCode.
        assertFalse(enabled("cbomember"));
        phone.row("Sales Info");
        phone.await("lblapptype TextView \"OUTRIGHT\"", "\"WP100 - Water Purifier Classic\"", "\"Bill - Tel (M)\"", "\"Emg No\"", "\"0161112222\"");
        phone.row("Call Log");
        // The call log tab preselects the +60- prefix, which later appears in front of the saved
        // contact number.
        phone.await("cboicontactno CodeSpinner \"+60-\"");
        phone.row("Call Log History");
        // The history opens on 2026 and month 12, the period in which
        // callLogIsCheckedSavedAndListed finds its logs.
        phone.await("cbohisyear CodeSpinner \"2026\"", "cbohismonth CodeSpinner \"12\"");
        phone.checkErrors();
    }

    @Test
    public void outrightQuotationForTwoYears() throws Exception {
        openCallEntry();
        phone.pick("cboyear", "2 Years");
        // Two years doubles the package total, 2 × 518.40 = 1036.80. The overall total is 1036.80
        // + 105.00 = 1141.80 because the 105.00 outside the package stays the same, and the period
        // now ends in 2028.
        phone.await("lblpkgtotal TextView \"1036.80\"", "lbltotalamt TextView \"1141.80\"", "\"From 01/12/2026 until 31/12/2028\"");
        phone.tap("btnfinish");
        phone.await("Are you sure want to create quotation for CCS Package in 2 Years?");
        phone.answer("Yes");
        phone.await("Quotation Generated", "Quotation QN000001 generated.");
        phone.answer("OK");
        JSONObject q = backend.find("ncspQuotations", "QuotNo", "QN000001");
        assertEquals("OUT", q.getString("NCSPAppType"));
        assertEquals("D1001", q.getString("MemberCode"));
        JSONArray items = q.getJSONArray("QuotationItem");
        // The items are the package line and the two filters, F01 first. The package line is
        // 960.00 before tax because 1036.80 / 1.08 = 960.00, the same 8% that S10004's 96 on 1200
        // shows.
        assertEquals(3, items.length());
        assertEquals("960.00", items.getJSONObject(0).getString("ItemAmt"));
        assertEquals("F01", items.getJSONObject(1).getString("FilterCode"));
        assertEquals("42.00", items.getJSONObject(1).getString("ItemAmt"));
        // Creating the quotation also writes its number onto the S10001 call record.
        assertEquals("QN000001", backend.find("ncspCalls", "SalesNo", "S10001").getString("NewQuotNo"));
        phone.checkErrors();
    }

    @Test
    public void quotationChecksEmailAndRentalAndRefusal() throws Exception {
        openCallEntry();
        // chkequo turns e-quotation on, so a blank email fails locally before any confirmation is
        // asked.
        phone.tap("chkequo");
        phone.type("txtemail", "");
        phone.tap("btnfinish");
        phone.await("Email address is blank.");
        phone.answer("OK");
        // the server refuses a malformed address
        phone.type("txtemail", "meiling-at-mail");
        phone.tap("btnfinish");
        phone.await("Are you sure");
        phone.answer("Yes");
        phone.await("Invalid email address meiling-at-mail.");
        phone.answer("OK");
        // No at the confirmation sends nothing
        phone.tap("btnfinish");
        phone.await("Are you sure");
        phone.answer("No");
        assertNull(backend.find("ncspQuotations", "SalesNo", "S10001"));
        // rental plan with e-quotation
        phone.type("txtemail", "meiling@mail.example");
        // With the rental plan the confirmation names the RENTAL CCS Loyalty Program instead of a
        // year count. The quotation then carries REN, IsSentEmail 1 and the address typed here.
        phone.tap("rbrentalplan");
        phone.tap("btnfinish");
        phone.await("Are you sure want to create quotation for RENTAL CCS Loyalty Program?");
        phone.answer("Yes");
        phone.await("Quotation QN000001 generated.");
        phone.answer("OK");
        JSONObject q = backend.find("ncspQuotations", "QuotNo", "QN000001");
        assertEquals("REN", q.getString("NCSPAppType"));
        assertEquals("1", q.getString("IsSentEmail"));
        assertEquals("meiling@mail.example", q.getString("EmailAddress"));
        phone.checkErrors();
    }

    @Test
    public void rentalRefusedWithoutMonthlyRentalAndLargeFeeQuoted() throws Exception {
        searchCalls();
        // S10002 has no monthly rental
        phone.item("clv1", 1);
        phone.await("btndetail2 Button");
        phone.tap("btndetail2");
        phone.await("screen: ncspcallentry_v2", "txtsalesno EditText \"S10002\"", "lblccode TextView \"NCS200\"", "D1001 - ALICE TAN");
        phone.tap("rbrentalplan");
        phone.tap("btnfinish");
        phone.await("Rental CCS Loyalty Program is not available for this order product.");
        phone.answer("OK");
        phone.back();
        // S10004: a yearly fee of 1200 and an outstanding amount of 120.50
        phone.await("screen: ncspcalllist");
        // Row 1 is still expanded after going back, so the first tap collapses it and the second
        // expands row 2, S10004, leaving a single btndetail2 on screen.
        phone.item("clv1", 1);
        phone.item("clv1", 2);
        phone.tap("btndetail2");
        // The package total includes tax, 1200 × 1.08 = 1296.00. The quotation records TotalTax 96
        // (1296 − 1200) and TotalAmt 1296.
        phone.await("txtsalesno EditText \"S10004\"", "lblpkgtotal TextView \"1296.00\"", "lbl_osamt TextView \"120.50\"", "D1001 - ALICE TAN");
        phone.tap("btnfinish");
        phone.await("Are you sure want to create quotation for CCS Package in 1 Year?");
        phone.answer("Yes");
        phone.await("Quotation QN000001 generated.");
        phone.answer("OK");
        JSONObject q = backend.find("ncspQuotations", "QuotNo", "QN000001");
        assertEquals("96", q.getString("TotalTax"));
        assertEquals(1296.0, q.getDouble("TotalAmt"), 0.001);
        phone.checkErrors();
    }

    @Test
    public void callLogIsCheckedSavedAndListed() throws Exception {
        openCallEntry();
        phone.row("Call Log");
        phone.await("btnsaveresult");
        // The fields are fixed one at a time, and each save meets the next rule: contact name
        // first, then the leading-0 number rule, then the missing reason.
        phone.tap("btnsaveresult");
        phone.await("* Please key in contact name.");
        phone.answer("OK");
        phone.type("txticontactname", "TAN MEI LING");
        phone.type("txticontactno", "0123334444");
        phone.tap("btnsaveresult");
        phone.await("* Phone number cannot start with 0.");
        phone.answer("OK");
        // The number must not start with 0. The accepted 123334444 is later listed as
        // +60123334444, with the prefix chosen in cboicontactno.
        phone.type("txticontactno", "123334444");
        phone.tap("btnsaveresult");
        phone.await("* Please select the reason.");
        phone.answer("OK");
        phone.pick("cboireason", "371 - Preparing Payment");
        phone.type("txtiremark", "Pays on Friday");
        // a recall date picked and then cancelled is not taken
        phone.tap("btnirecalldate");
        // The picker is set to 2027-01-05, yet LastRecallDate is saved as 2026-12-15, so the
        // cancelled pick is discarded.
        phone.date(2027, 1, 5);
        phone.answer("Cancel");
        phone.tap("btnsaveresult");
        phone.await("Save Call Log Confirmation", "txticontactnamecp EditText \"TAN MEI LING\"");
        phone.answer("Yes");
        phone.await("Call Log Add", "Call log saved.");
        phone.answer("OK");
        // After saving, the form is reset and the contact name field is empty again.
        phone.await("txticontactname EditText \"\"");
        JSONObject c = backend.find("ncspCalls", "SalesNo", "S10001");
        assertEquals("371", c.getString("LastReasonID"));
        assertEquals("2026-12-15", c.getString("LastRecallDate"));
        phone.row("Call Log History");
        phone.tap("btnhissearch");
        // The 12/2026 history lists the new remark next to an earlier Left voice mail entry, and
        // shows the contact as number and name on two lines.
        phone.await("\"Pays on Friday\"", "\"Left voice mail\"", "\"+60123334444\\nTAN MEI LING\"", "\"ALICE TAN\"");
        // Month 1 of 2026 has no logged calls, so the search reports No record found.
        phone.pick("cbohismonth", "1");
        phone.tap("btnhissearch");
        phone.await("CCSP Call Listing", "No record found.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void firstCallEntryShowsItsFixedSale() {
        open("CCSP Call Entry");
        phone.row("Sale Info");
        // The older entry screen opens on its fixed sale 030885 without going through the call
        // list, and only its Sale Info tab is checked.
        phone.await("screen: ncspcallentry", "lblsalesno TextView \"030885\"", "\"CHAN SIEW LAN\"", "\"660606-06-6666\"");
        phone.checkErrors();
    }

    @Test
    public void expirySearchExpandsAndOpensCustomerInfo() {
        more("CCSP Expiry");
        phone.await("screen: ncspexpiry", "btnsearch");
        phone.tap("btnsearch");
        // The default option lists S10002 but not S10005. Widening to <=6 Months adds S10005 and
        // S10004, while S10006 only shows with <=12 Months and its sales number.
        phone.await("\"S10002\"", "\"360.00\"");
        assertFalse(phone.show().contains("\"S10005\""));
        phone.pick("cbooption", "<=6  Months");
        phone.tap("btnsearch");
        phone.await("\"S10002\"", "\"S10005\"", "\"S10004\"");
        assertFalse(phone.show().contains("\"S10006\""));
        // Row 2 of the widened list is S10004, which the customer info screen confirms.
        phone.item("clvxui", 2);
        phone.await("btndetail2 Button");
        phone.tap("btndetail2");
        phone.await("screen: ncspexpirycustinfo", "lblsalesno TextView \"S10004\"", "\"Upstairs unit\"", "\"2022/05/10\"", "\"300.00\"");
        // The chosen period is stored as the text 6 with a trailing space.
        assertEquals("6 ", stored("ExpMth"));
        phone.back();
        phone.await("screen: ncspexpiry");
        phone.type("txtsalesno", "S10006");
        phone.pick("cbooption", "<=12 Months");
        phone.tap("btnsearch");
        phone.await("\"KAREN YAP\"", "\"480.00\"");
        phone.checkErrors();
    }

    @Test
    public void rankingShowsMonthQuarterAndYear() {
        more("CCS Packing Ranking List");
        // The ranking opens on the monthly list. The quarterly and yearly tabs only need their own
        // list and a Unit Count line, with no fixed figures.
        phone.await("screen: ncsprankinglist", "\"FARID ISMAIL\"", "\"Unit Count: 7.00\"");
        phone.row("Quarterly");
        phone.await("quarterlyclv", "\"Unit Count: ");
        phone.row("Yearly");
        phone.await("yearlyclv", "\"Unit Count: ");
        phone.checkErrors();
    }

    @Test
    public void serviceListSearchesAndPages() {
        open("Service List");
        phone.await("screen: naturalcareservicelist", "btnsearch");
        phone.pick("cbomth", "12");
        phone.tap("btnsearch");
        // A month without a year is refused with the Service Year message before any search. The
        // year is then set, and the sales number narrows the list to NS000003, whose missing
        // appointment shows as -.
        phone.await("* Service Year is blank");
        phone.answer("OK");
        phone.pick("cboyear", "2026");
        phone.type("txtsalesno", "S20003");
        phone.tap("btnsearch");
        phone.await("lblncsno TextView \"NS000003\"", "lblnsdate TextView \"12/2026\"", "lblapptdate TextView \"-\"");
        phone.pick("cbomth", "");
        phone.pick("cboyear", "");
        phone.type("txtsalesno", "");
        phone.tap("btnsearch");
        // With every filter cleared the list is paged, and button2 loads the next page, whose
        // first row carries the running count 301.
        phone.await("button2 Button");
        phone.tap("button2");
        phone.await("lblcnt TextView \"301\"", "lblncsno TextView \"NS000316\"", "lblncsno TextView \"NS000319\"");
        // rows 301 on hold a completed task (the second row), which offers no action
        phone.await("lblcnt TextView \"302\"", "lblncsno TextView \"NS000317\"", "lblstatus TextView \"Completed\"");
        // Index 1 picks the second btndetail on screen, the one on the completed NS000317 row.
        phone.tap("btndetail", 1);
        phone.await("* Task has been done.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void serviceRowActions() {
        open("Service List");
        phone.await("screen: naturalcareservicelist", "btnsearch");
        phone.type("txtnsno", "NS000008");
        phone.tap("btnsearch");
        phone.await("lblncsno TextView \"NS000008\"", "\"24/12/2026 09:30:00 AM\"");
        phone.tap("btndetail");
        phone.await("Choose Option", "Cancel Appointment");
        // Option rows are matched with their five leading spaces, as they appear in the Choose
        // Option list.
        phone.row("     Cancel Appointment");
        phone.await("Appointment has been made from customer cannot be cancelled.");
        phone.answer("OK");
        // Opening the options already stores the service and sales numbers, even though the cancel
        // was refused; the sales number again has a leading backtick.
        assertEquals("NS000008", stored("NCSNO"));
        assertEquals("`S20008", stored("NCSsalesno"));
        phone.tap("btndetail");
        phone.await("Choose Option");
        // For NS000008, which the customer booked, Appointment only reports it booked. NS000004,
        // by contrast, opens the cancel screen.
        phone.row("     Appointment");
        phone.await("* Appointment booked.");
        phone.answer("OK");

        phone.type("txtnsno", "NS000004");
        phone.tap("btnsearch");
        phone.await("lblncsno TextView \"NS000004\"");
        phone.tap("btndetail");
        phone.await("Choose Option");
        phone.row("     Cancel Appointment");
        phone.await("screen: appointmentcancel");
        phone.checkErrors();
    }

    /** Signs in with an open corporate CCS task of group G01 with its QR code in the local task list (as a download leaves it) and a fail reason. */
    private void groupTask(String docNo, String salesNo) {
        home("D1001", "pass1001");
        // The row is open (ACT), corporate, with CustID G01 and QR code QR1, and IsCorporateSign
        // N. uploadRefused later takes the group signature for it.
        sql("INSERT INTO TaskList (DocNo, SalesNo, DocDate, DocStatus, ServiceType, IsCorporate, CustID, StkCategory, IsCorporateSign, QRCodeNo)"
                + " VALUES (?,?,'2026-12-18 10:00:00','ACT','CCS','Y','G01','WP','N','QR1')", docNo, salesNo);
        // ReasonID 12 is the NO ACCESS reason picked in resultFromViewOrder. The posted
        // FailReasonID and the View Result text 12 - NO ACCESS both come from this row.
        sql("INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode) VALUES (12, 1, 'R2', 'NO ACCESS', 'NO ACCESS')");
    }

    /** CCS Group Tasks -> the task -> CCS Result -> View Order's Next (the QR code is on record): a failed result entered, signed and saved. */
    private void resultFromViewOrder(String docNo) {
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "\"" + docNo + "\"");
        phone.tap("btndetail");
        phone.row("     CCS Result");
        phone.await("screen: vieworder_v2", "btnnextview");
        // Because QR1 is on record, Next on View Order leads into the result screen at its photo
        // step.
        phone.tap("btnnextview");
        phone.await("screen: ncsresultonline", "lbltitle TextView \"Take Photo\"");
        phone.tap("btnnext");
        phone.await("lblnsno TextView \"" + docNo + "\"");
        phone.pick("cboservstatus", "Failed");
        phone.pick("cboreason", "NO ACCESS");
        phone.type("txtwaterph", "7.1");
        phone.type("txtpurifiedph", "8.2");
        phone.tap("btnnext4");
        phone.tap("btnnext2");
        phone.type("txtname", "TAN AH KOW");
        // The customer signature stroke on pnlsign comes before the save; btnnext4 and btnnext2
        // pass their steps with no input.
        phone.stroke("pnlsign");
        phone.tap("btnsaveresult");
        phone.await("Are You Sure Want to Save Result?");
        phone.answer("Yes");
        phone.await("CCS Result Saved.");
        phone.answer("OK");
        phone.await("screen: ncs");
    }

    @Test
    public void groupTaskResultIsSavedFromViewOrder() throws Exception {
        groupTask("NS9001", "S5001");
        resultFromViewOrder("NS9001");
        JSONObject posted = last("results");
        assertEquals("NS9001", posted.getString("DocNo"));
        assertEquals(12, posted.getInt("FailReasonID"));
        assertEquals("Failed", backend.find("ncsOrders", "NSNo", "NS9001").getString("DocStatus"));
        // Once the server has accepted the result, the local row holds DocStatus Failed and
        // SyncResult Y.
        assertEquals("Y", sqlValue("SELECT SyncResult FROM TaskList WHERE DocNo='NS9001' AND DocStatus='Failed'"));
        phone.checkErrors();
    }

    /** The server holds no order NS9009 and refuses its result; the group signs and Upload To Server opens (the backend down first when asked). */
    private void uploadRefused(boolean down) {
        groupTask("NS9009", "S5009");
        resultFromViewOrder("NS9009");
        // The server refused NS9009, so the row has no SyncResult yet and the result waits on the
        // phone for upload.
        assertNull(sqlValue("SELECT SyncResult FROM TaskList WHERE DocNo='NS9009'"));
        phone.tap("btnesign");
        phone.await("screen: signature_group");
        phone.stroke("pnlsign");
        phone.tap("btnsave");
        phone.await("screen: ncs");
        // With down set, the backend stops after the group signature is saved and just before the
        // upload, so only the upload fails.
        if (down)
            backend.stop();
        phone.tap("btnsaveresult");
    }

    @Test
    public void refusedResultIsUploadedWithTheGroupSignature() throws Exception {
        uploadRefused(false);
        phone.await("screen: uploadtoserver", "lblresult TextView \"Total 1 of 1 task(s) uploaded.\"");
        JSONObject held = backend.find("serviceResults", "DocNo", "NS9009");
        assertEquals("CCS", held.getString("ServiceType"));
        assertEquals("4", held.getString("DocStatus"));
        // Both images go with the held result: the task photo NS9009.jpeg and G01.jpg, which is
        // named after the CustID set in groupTask. Both are stored, and the local rows are then
        // marked Y.
        assertEquals("[\"NS9009.jpeg\",\"G01.jpg\"]", held.getJSONArray("ImageListItem").toString());
        assertEquals(2, rows("resultImages", "DocNo", "NS9009").size());
        assertEquals("Y", sqlValue("SELECT SyncResult FROM TaskList WHERE DocNo='NS9009'"));
        assertEquals("Y", sqlValue("SELECT ImageSync FROM Photo WHERE DocNo='NS9009'"));
        phone.tap("btnback");
        phone.await("screen: ncs");
        // The only task is already uploaded, so a second upload finds nothing completed to send.
        phone.tap("btnsaveresult");
        phone.await("* No task is completed.");
        phone.answer("OK");
        phone.tap("btnback");
        phone.row("View Result");
        phone.pick("cbostatus", "Failed");
        phone.type("txtdocno", "NS9009");
        phone.tap("btnsearch");
        // Searching View Result by Failed status and doc number shows the values entered in
        // resultFromViewOrder, with the reason given as ID and text.
        openResult("NS9009");
        phone.await("lblnsno TextView \"NS9009\"", "lblstatus TextView \"FAILED\"", "txtreason EditText \"12 - NO ACCESS\"",
                "txtwaterph EditText \"7.1\"", "txtpurifiedph EditText \"8.2\"");
        phone.checkErrors();
    }

    @Test
    public void uploadWithTheBackendDownLeavesTheTaskForUploadLog() throws Exception {
        uploadRefused(true);
        phone.await("screen: uploadtoserver", "lblresult TextView \"Total 0 of 1 task(s) uploaded.\"");
        // A failed upload marks the task E and logs the error under the doc number. The test
        // reuses that text to find the same entry in Upload Log.
        assertEquals("E", sqlValue("SELECT SyncResult FROM TaskList WHERE DocNo='NS9009'"));
        String error = sqlValue("SELECT Remark FROM ErrorLog WHERE RefNo='NS9009'");
        assertFalse(error.isEmpty());
        phone.tap("btnback");
        phone.tap("btnback");
        phone.row("Upload Log");
        phone.await("screen: uploadlog", "\"NS9009\"", error, "btnsync");
        phone.checkErrors();
    }
}
