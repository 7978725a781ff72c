/*
 * Drives the claim screens through a simulated phone and checks both what the screens show and the
 * rows the test backend stores afterwards. The helpers build on each other: newClaim opens the new
 * claim form from More, type picks a claim type and waits for the form to rebuild, fill and photo
 * complete the form, and history reaches the search screen through the form. Spinners and lists
 * fill in after their requests, so most steps wait through idle or awaitItem before reading the
 * screen. Every test ends with phone.checkErrors().
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import anywheresoftware.b4a.keywords.DateTime;
import server.Backend;

/** Claims: new claim, claim summary, claim history and detail, claim photos; from the app's start. */
public class ClaimsTest extends AppTest {
    /**
     * The backend's current date in the dd/MM/yyyy form the date buttons show; tests compare a
     * button's text with it after accepting a date dialog's preset with Ok.
     */
    static final String TODAY = LocalDate.now(Backend.today()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** Waits until no "Loading ..." progress dialog is in front; returns the screen. */
    String idle() {
        // Polls at most 600 times with Driver.sleep(50) between reads. It never fails on timeout
        // and returns whatever screen is shown then, so callers that need a loaded state assert on
        // the returned text.
        for (int i = 0; i < 600 && phone.show().contains("Loading ..."); i++)
            Driver.sleep(50);
        return phone.show();
    }

    /** Waits until the spinner holds that item; returns its items. */
    List<String> awaitItem(String spinner, String item) {
        // Uses the same bounded poll as idle, but the assertion after the loop turns a timeout
        // into a failure whose message is the spinner's current item list.
        for (int i = 0; i < 600 && !phone.items(spinner).contains(item); i++)
            Driver.sleep(50);
        assertTrue(phone.items(spinner).toString(), phone.items(spinner).contains(item));
        return phone.items(spinner);
    }

    /** Signs in as D1001 and opens My Claim; returns the screen with the claim types loaded. */
    String newClaim() {
        more("My Claim");
        // The claim type spinner appears before its items arrive with a later request, so idle
        // follows to let that request finish.
        phone.await("screen: claimnew", "cboclaimtype");
        return idle();
    }

    /** On the new claim form: picks the claim type and waits for its limits. */
    String type(String claimType) {
        // Picking a type starts a request for that type's limits. The appearance of pncommon marks
        // that the form was rebuilt for the new type.
        phone.pick("cboclaimtype", claimType);
        phone.await("pncommon");
        return idle();
    }

    /** Takes one photo through ClaimAttachmentPhoto and returns to the form. */
    void photo() {
        attachPhoto();
        // The photo page must be left with btnback before the form can be checked or submitted.
        phone.tap("btnback");
        phone.await("screen: claimnew");
    }

    /** Opens ClaimAttachmentPhoto from the form and takes one photo there. */
    void attachPhoto() {
        phone.tap("btnattachment");
        phone.reply(true); // the camera permission
        phone.await("screen: claimattachmentphoto", "btnphoto");
        phone.tap("btnphoto");
        // This second reply answers the capture itself. photosTakePickAndDelete shows that a false
        // reply leaves the earlier photos as they were.
        phone.reply(true);
        phone.await("btndelete");
    }

    /**
     * A null title leaves the title field untouched, which submitChecksInOrder uses to reach the
     * reason check. The invoice date is set by accepting the date dialog's preset with Ok, which
     * datesAndStay shows to be TODAY.
     */
    void fill(String title, String amount, String invoiceNo, String description) {
        if (title != null)
            phone.type("txtclaimtitle", title);
        phone.type("txtamount", amount);
        phone.type("txtinvoiceno", invoiceNo);
        phone.tap("btninvoicedate");
        phone.answer("Ok");
        phone.type("txtdescription", description);
    }

    // ------------------------------------------------------------------ claimnew

    @Test
    public void formLoadsClaimTypes() {
        newClaim();
        List<String> types = phone.items("cboclaimtype");
        assertEquals("-Please Select-", types.get(0));
        assertTrue(types.toString(), types.contains("Accommodation") && types.contains("Parking") && types.contains("Mobile Phone Subsidy"));
        assertFalse("another app's claim type", types.contains("Staff Uniform"));
        // Nine items: the -Please Select- placeholder plus eight claim types for D1001.
        assertEquals(9, types.size());
        phone.checkErrors();
    }

    @Test
    public void claimTypeBuildsTheForm() {
        newClaim();
        String s = type("Accommodation");
        // Accommodation brings its stay panel and reason spinner, but no title field and no
        // mileage panel.
        assertTrue(s, s.contains("pnaccomodation") && s.contains("cboclaimreason") && !s.contains("txtclaimtitle") && !s.contains("pnmileage"));
        assertEquals("(Max Claim Amount RM 200.00)", text("lblalertmaxspendamount"));
        assertEquals("Meeting", phone.items("cboclaimreason").get(0));
        s = type("Mileage");
        assertTrue(s, s.contains("pnmileage") && !s.contains("pnaccomodation"));
        // For Mileage the amount field is disabled, because the amount follows from the distance
        // typed (see mileageAmount).
        assertFalse(enabled("txtamount"));
        assertEquals(2, phone.items("cbomileageclaimtype").size());
        s = type("Stationery");
        assertTrue(s, s.contains("txtclaimtitle") && !s.contains("cboclaimreason") && s.contains("btnsubmit"));
        // Stationery shows no max amount text here, although amountIsCapped shows that it still
        // caps at RM500.00.
        assertEquals("", text("lblalertmaxspendamount"));
        // Going back to the placeholder removes the submit and attachment buttons, so no claim can
        // be sent without a type.
        phone.pick("cboclaimtype", "-Please Select-");
        s = idle();
        assertFalse(s, s.contains("btnsubmit") || s.contains("btnattachment"));
        phone.checkErrors();
    }

    @Test
    public void datesAndStay() {
        newClaim();
        type("Accommodation");
        phone.tap("btninvoicedate");
        phone.await("Please Select Date");
        phone.answer("Ok");
        assertEquals(TODAY, text("btninvoicedate"));
        phone.tap("btnstayfrom");
        phone.answer("Ok");
        // Stay-to remains empty after stay-from is picked, until a number of days is typed.
        assertEquals("", text("txtstayto"));
        phone.type("txtstayday", "2");
        // Stay-to is stay-from plus the typed days, here TODAY plus 2. Clearing the days clears
        // stay-to again.
        assertEquals(LocalDate.now(Backend.today()).plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text("txtstayto"));
        phone.type("txtstayday", "");
        assertEquals("", text("txtstayto"));
        phone.checkErrors();
    }

    @Test
    public void mileageAmount() {
        newClaim();
        type("Mileage");
        phone.type("txtmileagekm", "30");
        // 30 km gives an amount of 10.00. In serviceResultsAndMileageClaim, 40 km gives 15.00.
        assertEquals("10.00", text("txtamount"));
        phone.type("txtmileagekm", "10.5");
        // 10.5 km is refused with a message quoting 10.00 KM. The amount is then cleared rather
        // than kept from the earlier 30 km.
        phone.await("Qualification of Mileage Claim : > 10.00 KM", "Action Restriction");
        phone.answer("OK");
        assertEquals("", text("txtamount"));
        phone.checkErrors();
    }

    @Test
    public void amountIsCapped() {
        newClaim();
        type("Accommodation");
        phone.type("txtamount", "250");
        phone.await("Your Claim Limit is : RM200.00", "Max Claim Limit");
        phone.answer("OK");
        // 250 is over the RM200.00 limit. After the alert the field holds the limit, 200.00,
        // rather than being cleared.
        assertEquals("200.00", text("txtamount"));
        // Switching type switches the limit: Stationery caps 600 at 500.00.
        type("Stationery");
        phone.type("txtamount", "600");
        phone.await("Your Claim Limit is : RM500.00");
        phone.answer("OK");
        assertEquals("500.00", text("txtamount"));
        phone.checkErrors();
    }

    @Test
    public void serviceResultsAndMileageClaim() throws Exception {
        newClaim();
        type("Mileage");
        phone.pick("cbomileageclaimtype", "Mileage - Service");
        // Mileage - Service adds a service result button whose caption counts the records,
        // starting at zero.
        assertEquals("Open to fill in Service Result (0)", text("btnservicesresulttype"));
        phone.type("txtmileagekm", "40");
        assertEquals("15.00", text("txtamount"));
        phone.type("txtinvoiceno", "ML-1215");
        phone.tap("btninvoicedate");
        phone.answer("Ok");
        phone.type("txtdescription", "Visit in KL");
        phone.tap("btnsubmit");
        // Submitting without service results is refused at this check.
        phone.await("Please fill in : Service Result.");
        phone.answer("OK");
        phone.tap("btnservicesresulttype");
        phone.await("Filled Services Result Type", "cboresulttype");
        phone.tap("btnaddservicesresultrecord");
        // Adding with no result type and no service number gives Invalid Data.
        phone.await("Please Select a Result Type and key in Service Number.", "Invalid Data");
        phone.answer("OK");
        phone.pick("cboresulttype", "CCS - CCS Result");
        phone.type("txtservicenumber", "SV8101");
        phone.tap("btnaddservicesresultrecord");
        // A valid record is listed together with its area text, which is read from the backend for
        // that service number.
        phone.await("SV8101", "Petaling Jaya");
        phone.pick("cboresulttype", "ICS - ICS Result");
        phone.type("txtservicenumber", "SV8102");
        phone.tap("btnaddservicesresultrecord");
        phone.await("SV8101", "SV8102");
        // Tapping add again while SV8102 is still typed hits the duplicate check.
        phone.tap("btnaddservicesresultrecord");
        phone.await("Service number has been added in the list.", "Service Number Exists");
        phone.answer("OK");
        phone.pick("cboresulttype", "CCS - CCS Result");
        phone.type("txtservicenumber", "SV7001");
        phone.tap("btnaddservicesresultrecord");
        // SV7001 is refused with Service Claimed, because its mileage is already claimed.
        phone.await("Mileage of service No SV7001 has been claimed.", "Service Claimed");
        phone.answer("OK");
        phone.type("txtservicenumber", "SV8102");
        phone.tap("btnaddservicesresultrecord");
        // SV8102 was added as an ICS result, so the server refuses it under the CCS type. The
        // number and the result type are checked together.
        phone.await("Service No SV8102 is not a CCS result of yours.");
        phone.answer("OK");
        phone.tap("btndelete_memberclaimservice");
        phone.await("Confirm to delete this record?");
        phone.answer("Yes");
        String s = idle();
        // After the Yes, SV8101 is gone. Noted then closes the service dialog, and the caption
        // counts the one remaining record.
        assertFalse(s, s.contains("SV8101"));
        phone.answer("Noted");
        phone.await("Open to fill in Service Result (1)");
        photo();
        phone.tap("btnsubmit");
        // Before saving, the confirmation lists the remaining service number, the derived amount
        // and the mileage type.
        phone.await("Save Result Confirmation", "SV8102", "15.00", "Mileage - Service");
        phone.answer("Yes");
        phone.await("Your claim has been saved succesfully.");
        phone.answer("OK");
        phone.await("screen: claimnew");
        List<JSONObject> mine = rows("memberClaims", "memberCode", "D1001");
        // The newest D1001 row is taken as the claim just saved. Its service row must carry the
        // same claim number.
        JSONObject c = mine.get(mine.size() - 1);
        assertEquals("599", c.getString("claimTypeID"));
        assertEquals(15.0, c.getDouble("claimAmount"), 0.001);
        assertEquals("628", c.getString("mileageClaimTypeID"));
        JSONArray sv = table("claimServices");
        assertEquals("SV8102", sv.getJSONObject(sv.length() - 1).getString("serviceNo"));
        assertEquals(c.getString("claimNo"), sv.getJSONObject(sv.length() - 1).getString("claimNo"));
        phone.checkErrors();
    }

    @Test
    public void photoShowsOnTheForm() {
        newClaim();
        type("Stationery");
        photo();
        String s = idle();
        // Once a photo is taken, the form swaps the upload button for delete and shows a file name
        // that starts with the member code.
        assertTrue(s, s.contains("btndelete") && !s.contains("btnupload"));
        assertTrue(text("lblfilename"), text("lblfilename").startsWith("D1001_"));
        phone.tap("btndelete");
        phone.await("Are you sure want to remove image?", "Remove Image");
        phone.answer("Yes");
        // Removing the image on the form brings the upload button back.
        phone.await("btnupload");
        phone.checkErrors();
    }

    @Test
    public void photoDeletedOnItsPageLeavesTheForm() {
        newClaim();
        type("Stationery");
        attachPhoto();
        phone.tap("btndelete");
        phone.await("Are you sure want to remove image?");
        phone.answer("Yes");
        idle();
        phone.tap("btnback");
        String s = phone.await("screen: claimnew", "btnupload");
        // Deleting the only photo on its own page must leave the form with the upload button, no
        // file name and no dialog open.
        assertFalse(s, s.contains("lblfilename") || phone.dialog() != null);
        phone.checkErrors();
    }

    @Test
    public void submitSavesTheClaim() throws Exception {
        newClaim();
        phone.tap("btnsummary");
        // Before the new claim, the summary shows a Stationery balance of 435.00. The quotes make
        // the match cover a whole label text.
        phone.await("screen: claimlist", "\"435.00\"");
        phone.tap("btnaddnew");
        phone.await("screen: claimnew", "cboclaimtype");
        idle();
        type("Stationery");
        fill("Toner", "120", "ST-1215", "Toner for the printer");
        photo();
        phone.tap("btnsubmit");
        phone.await("Save Result Confirmation", "Stationery", "ST-1215", "Toner for the printer");
        phone.answer("Yes");
        phone.await("Your claim has been saved succesfully.", "Success to Save");
        phone.answer("OK");
        // After saving, the form resets to the placeholder type.
        phone.await("screen: claimnew", "-Please Select-");
        List<JSONObject> mine = rows("memberClaims", "memberCode", "D1001");
        JSONObject c = mine.get(mine.size() - 1);
        assertEquals("Toner", c.getString("claimTitle"));
        assertEquals(120.0, c.getDouble("claimAmount"), 0.001);
        // referenceDate is stored in ISO form, while the screens show dd/MM/yyyy.
        assertEquals(LocalDate.now(Backend.today()).toString(), c.getString("referenceDate"));
        JSONArray at = table("claimAttachments");
        JSONObject a = at.getJSONObject(at.length() - 1);
        assertEquals(c.getString("claimNo"), a.getString("claimNo"));
        // The stored attachment must report a size above 1000.
        assertTrue(a.getInt("size") > 1000);
        phone.tap("btnsummary"); // the claim list opened again shows Stationery's new totals
        // 435.00 less the 120.00 claim gives 315.00.
        phone.await("screen: claimlist", "\"315.00\"", "\"185.00\"");
        phone.tap("btnaddnew");
        phone.await("screen: claimnew");
        idle();
        phone.tap("btnhistory");
        phone.await("screen: claimview");
        // The step spinner filling is taken as the sign that the history screen has finished its
        // loading requests.
        awaitItem("cmbhistory_step", "Paid");
        phone.tap("btnsearch");
        phone.await(c.getString("claimNo"), "Toner", "120.00");
        phone.tap("btngodetail");
        // Attachments in the detail are named after the claim number with a running index that
        // starts at 1.
        phone.await("screen: claimviewdetail", c.getString("claimNo"), "Toner for the printer", "ST-1215", c.getString("claimNo") + "_1.jpeg");
        phone.checkErrors();
    }

    @Test
    public void submitChecksInOrder() {
        newClaim();
        type("Stationery");
        phone.tap("btnsubmit");
        // On an empty form, the first check that fails is the invoice date.
        phone.await("Please fill in : Invoice Date.", "Fill in the blank.");
        phone.answer("OK");
        fill(null, "50", "ST-1216", "Pens");
        phone.tap("btnsubmit");
        // The title was left empty, so the next check reports Reason; for Stationery the title
        // field is what answers it.
        phone.await("Please fill in : Reason.");
        phone.answer("OK");
        phone.type("txtclaimtitle", "Pens");
        phone.type("txtamount", "");
        phone.tap("btnsubmit");
        // Clearing the amount shows that the amount check comes after the reason check.
        phone.await("Please fill in : Claim Amount.");
        phone.answer("OK");
        phone.type("txtamount", "50");
        phone.tap("btnsubmit");
        // The missing photo is reported last.
        phone.await("* Photo Attachment is blank.", "Photo Attachment");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void serverRefusesClaims() throws Exception {
        newClaim();
        type("Stationery");
        fill("Paper", "450", "ST-1217", "Paper");
        photo();
        phone.tap("btnsubmit");
        phone.answer("Yes");
        // 450 is above the member's balance of 435.00, so the server refuses the save after the
        // confirmation.
        phone.await("The claim amount is above your balance of RM 435.00.", "Fail to Save");
        phone.answer("OK");
        String s = idle();
        // The failure dialog must be fully closed, with the form still on screen.
        assertFalse(s, s.contains("dialog:"));
        phone.type("txtamount", "30");
        phone.type("txtinvoiceno", "ST-0912");
        phone.tap("btnsubmit");
        phone.answer("Yes");
        // An invoice number already used by an existing claim is refused as a duplicate, and the
        // message names that claim.
        phone.await("Invoice No ST-0912 has been claimed in CL26120004.", "Duplicate Invoice");
        phone.answer("OK");
        s = idle();
        assertFalse(s, s.contains("dialog:"));
        assertEquals("30", text("txtamount"));
        // D1001 must hold four claim rows after the two refusals.
        assertEquals(3, rows("memberClaims", "memberCode", "D1001").size() - 1);
        // the save request fails (the server errs): a message, and the form stays as filled
        backend.find("claimTypes", "codeDesc", "Stationery").remove("totalLimitAmount");
        phone.tap("btnsubmit");
        phone.answer("Yes");
        phone.await("Your claim has not been saved, please try again later.", "Fail to Save");
        phone.answer("OK");
        s = idle();
        // After the server error, the photo and the typed amount are still on the form, so the
        // claim can be sent again.
        assertTrue(s, s.contains("lblfilename") && text("txtamount").equals("30"));
        phone.checkErrors();
    }

    @Test
    public void failedRequestShowsConnectionFailed() {
        open("More");
        // Claim history checks the stored token before its first requests; on a cold start none is
        // stored yet, so it gets one and then loads its lists.
        phone.row("Claim History");
        phone.await("screen: claimview");
        awaitItem("cmbhistory_claimtype", "Stationery");
        awaitItem("cmbhistory_step", "Paid");
        phone.back();
        phone.await("screen: submenumore");
        // Once the backend is stopped, the requests that follow fail.
        backend.stop();
        phone.row("My Claim");
        phone.await("Connection Failed, Please Check Your Internet Connection or Wifi.", "Fail");
        phone.answer("OK");
        idle();
        // The failed type request leaves the claim type spinner empty.
        assertTrue(phone.items("cboclaimtype").isEmpty());
        phone.tap("btnsummary");
        phone.await("screen: claimlist", "Connection Failed, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        String s = idle();
        // When its request fails, the claim list shows no rows, so no lbltype appears.
        assertFalse(s, s.contains("lbltype"));
        phone.checkErrors();
    }

    @Test
    public void typesHiddenAndPhoneSubsidyForOtherMembers() {
        // D1002 signs in and gets a narrower type list, without Parking or Special Project Travel.
        home("D1002", "pass1002");
        phone.row("More");
        phone.row("My Claim");
        phone.await("screen: claimnew");
        idle();
        List<String> types = phone.items("cboclaimtype");
        assertFalse(types.toString(), types.contains("Parking") || types.contains("Special Project Travel"));
        type("Mobile Phone Subsidy");
        // For D1002 the subsidy limit shows as .00, and the amount field is prefilled with that
        // value.
        assertEquals("(Max Claim Amount RM .00)", text("lblalertmaxspendamount"));
        assertEquals(".00", text("txtamount"));
        phone.checkErrors();
    }

    @Test
    public void phoneSubsidyForLongServingCss() {
        newClaim();
        type("Mobile Phone Subsidy");
        assertEquals("(Max Claim Amount RM 800.00)", text("lblalertmaxspendamount"));
        // For D1001 the same type has an 800.00 limit, and the amount is prefilled with the whole
        // limit.
        assertEquals("800.00", text("txtamount"));
        phone.checkErrors();
    }

    // ------------------------------------------------------------------ claimlist

    @Test
    public void summaryAndNewClaim() {
        newClaim();
        phone.tap("btnsummary");
        phone.await("screen: claimlist", "Stationery", "Accommodation");
        String s = idle();
        // The summary must show all three totals for D1001 at once after idle.
        assertTrue(s, s.contains("\"435.00\"") && s.contains("\"1820.00\"") && s.contains("\"180.00\""));
        phone.tap("btnaddnew");
        phone.await("screen: claimnew", "cboclaimtype");
        idle();
        // Back from a new claim opened from the summary returns to the summary.
        phone.tap("btnback");
        phone.await("screen: claimlist");
        phone.checkErrors();
    }

    // ------------------------------------------------------------------ claimview, claimviewdetail

    /** Claim history, opened from the new claim form, which stores a checked access token first. */
    String history() {
        // The path goes through newClaim first so that the token check has run. Both spinners are
        // awaited because they fill from separate requests.
        newClaim();
        phone.tap("btnhistory");
        phone.await("screen: claimview", "cmbhistory_claimtype");
        awaitItem("cmbhistory_claimtype", "Stationery");
        awaitItem("cmbhistory_step", "Paid");
        return idle();
    }

    @Test
    public void historyFilterLists() {
        history();
        assertEquals("-Please Select-", phone.items("cmbhistory_claimtype").get(0));
        assertEquals(9, phone.items("cmbhistory_claimtype").size());
        // The status spinner has no placeholder, while the step spinner does.
        assertEquals(List.of("Active", "Completed", "Cancelled"), phone.items("cmbhistory_status"));
        assertEquals(List.of("-Please Select-", "Submitted", "Verified", "Approved", "Paid"), phone.items("cmbhistory_step"));
        phone.checkErrors();
    }

    @Test
    public void historyDateFilters() {
        history();
        phone.tap("btnhistory_reqfr");
        phone.answer("Ok");
        assertEquals(TODAY, text("btnhistory_reqfr"));
        phone.tap("btnhistory_apprvto");
        phone.answer("Cancel");
        // Ok sets a date button to TODAY; Cancel leaves it empty.
        assertEquals("", text("btnhistory_apprvto"));
        phone.tap("btnsearch");
        // With the request-from filter at TODAY, the search finds nothing.
        phone.await("Record Not Found.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void historySearch() {
        history();
        phone.tap("btnsearch");
        String s = phone.await("CL26120004", "CL26120003");
        // With no filters, the list shows CL26120004 above CL26120003, and neither CL26110002
        // (found later under Completed) nor CL26120005.
        assertTrue(s, s.indexOf("CL26120004") < s.indexOf("CL26120003") && !s.contains("CL26110002") && !s.contains("CL26120005"));
        phone.pick("cmbhistory_claimtype", "Mileage");
        phone.tap("btnsearch");
        // awaitGone waits until the old result leaves the screen, so a list that has not yet been
        // refreshed cannot pass the next await.
        phone.awaitGone("CL26120004");
        phone.await("CL26120003", "45.50", "Verified");
        phone.pick("cmbhistory_claimtype", "-Please Select-");
        phone.pick("cmbhistory_status", "Completed");
        phone.tap("btnsearch");
        phone.awaitGone("CL26120003");
        phone.await("CL26110002", "Approved");
        phone.type("txthistory_title", "ink");
        phone.pick("cmbhistory_status", "Active");
        phone.tap("btnsearch");
        phone.awaitGone("CL26110002");
        s = phone.await("CL26120004", "Printer ink");
        // The title and status filters combine: ink with Active leaves only the Printer ink claim,
        // CL26120004.
        assertFalse(s, s.contains("CL26120003"));
        phone.checkErrors();
    }

    @Test
    public void detailWithAttachments() {
        history();
        phone.pick("cmbhistory_status", "Completed");
        phone.tap("btnsearch");
        phone.await("CL26110002");
        phone.tap("btngodetail");
        // This completed Accommodation claim has two attachments and no mileage panel.
        String s = phone.await("screen: claimviewdetail", "CL26110002", "Accommodation", "180.00", "CL26110002_1.jpeg", "CL26110002_2.jpeg");
        assertEquals("20/11/2026", text("lblinvoicedate"));
        assertEquals("21/11/2026", text("lblrequestdate"));
        assertEquals("18/11/2026", text("lblstayfrom"));
        assertFalse(s, s.contains("pnmileage"));
        phone.tap("btndownload");
        android.content.Intent in = lastIntent();
        // The last intent fired by the download button carries the first attachment's address as
        // its data.
        assertEquals("https://admin.example/my/claims/CL26110002_1.jpeg", String.valueOf(in.getData()));
        phone.checkErrors();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void detailServiceResults() {
        history();
        phone.pick("cmbhistory_claimtype", "Mileage");
        phone.tap("btnsearch");
        phone.await("CL26120003");
        phone.tap("btngodetail");
        phone.await("screen: claimviewdetail", "CL26120003", "Mileage - Service", "101", "btnservicesresulttype");
        // on a phone larger than the designer's, the claim's fields scale as the others do (190 dip)
        assertTrue(phone.get(() -> phone.find("lblclaimno").getLayoutParams().width) > 200);
        phone.tap("btnservicesresulttype");
        // The detail's service result dialog lists both service numbers with their area and is
        // closed with Noted.
        phone.await("Filled Services Result Type", "SV7001", "SV7002", "Klang Utara");
        phone.answer("Noted");
        phone.checkErrors();
    }

    // ------------------------------------------------------------------ claimattachmentphoto

    @Test
    public void photosTakePickAndDelete() {
        newClaim();
        type("Stationery");
        phone.tap("btnattachment");
        phone.reply(true); // the camera permission
        phone.await("screen: claimattachmentphoto", "Attachment");
        phone.tap("btnphoto");
        // Taking a photo fires the camera's IMAGE_CAPTURE intent.
        assertEquals("android.media.action.IMAGE_CAPTURE", lastIntent().getAction());
        phone.reply(true);
        phone.await("btndelete");
        String first = text("lblfilename");
        // Photos are named by the second they were taken in: the next one comes a second later.
        while (first.contains(LocalDateTime.now(DateTime.clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))))
            Driver.sleep(50);
        // btnsnapshot takes a further photo. The new photo becomes lblfilename and the first moves
        // to lblfilename2.
        phone.tap("btnsnapshot");
        phone.reply(true);
        idle();
        assertEquals(first, text("lblfilename2"));
        String second = text("lblfilename");
        assertTrue(second, second.startsWith("D1001_") && !second.equals(first));
        phone.tap("btnphoto");
        phone.reply(false);
        idle();
        // A false reply stands for a capture that was not taken, so both photos stay as they were.
        assertEquals(first, text("lblfilename2"));
        phone.tap("btndelete");
        phone.await("Are you sure want to remove image?");
        phone.answer("Yes");
        idle();
        // Deleting removes the newest photo. The first photo moves back to lblfilename, and the
        // second slot disappears.
        assertEquals(first, text("lblfilename"));
        assertFalse(phone.show().contains("lblfilename2"));
        phone.checkErrors();
    }
}
