/*
 * Drives the app through its ticket screens and its service-result screens, then checks both what
 * the screens show and what the backend holds. Screens are read as text and matched against pieces
 * of the form view name, view type and quoted text, such as lblcitvalue TextView "Billing Team";
 * phone.await and phone.awaitGone return that text once their condition holds. Ticket tests enter
 * through openTicketList and openTicket, result tests through search and searchResults. Every test
 * ends with phone.checkErrors once its flow is done.
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Tickets and results: the ticket list and detail, the ticket result with photos, result search and detail, result photos. */
public class TicketsTest extends AppTest {
    /**
     * Waiting for T2612001 as well as the screen name means the rows have arrived, not only the
     * layout, so callers can tap a row at once.
     */
    private void openTicketList() {
        more("Ticket List");
        phone.await("screen: ticketlist", "T2612001");
    }

    /**
     * Opens the detail of ticket no from the list; awaiting the ticketno view with that text makes
     * sure the detail belongs to the tapped row.
     */
    private void openTicket(String no) {
        openTicketList();
        phone.tapIn(no, "btngodetail");
        phone.await("screen: ticketinfo", "ticketno TextView \"" + no + "\"");
    }

    @Test
    public void ticketListShowsMyTicketsOfTheMonthAndFiltersByStatus() {
        openTicketList();
        // The default list must hold T2612002 to T2612004 and leave out T2611005 and T2612006;
        // each row shows its values in lblcitvalue views and its creation time in
        // lblcreatedatevalue.
        String s = phone.await("T2612004", "T2612003", "T2612002");
        assertFalse(s.contains("T2611005"));
        assertFalse(s.contains("T2612006"));
        assertTrue(s.contains("lblcitvalue TextView \"Billing Team\""));
        assertTrue(s.contains("lblcitvalue TextView \"NDS - D1001\""));
        assertTrue(s.contains("lblcitvalue TextView \"Natural Doctor (ND)\""));
        assertTrue(s.contains("lblcreatedatevalue TextView \"2026-12-02 09:15:00\""));
        // Filtering on New keeps T2612004 and T2612001 and drops T2612002; awaiting the end of
        // Please wait ... keeps the next await from reading the rows shown before the search.
        phone.pick("spinnerstatus", "New");
        phone.tap("btnsearch");
        phone.awaitGone("Please wait ...");
        s = phone.await("T2612004", "T2612001");
        assertFalse(s.contains("T2612002"));
        // The date confirmed with Ok must survive a second picker closed with Cancel, and the
        // button shows it as day/month/year, day 5 giving 05/12/2026.
        phone.tap("btnfromdate");
        phone.date(2026, 12, 5);
        phone.answer("Ok");
        phone.tap("btnfromdate");
        phone.answer("Cancel");
        assertEquals("05/12/2026", text("btnfromdate"));
        phone.tap("btnback");
        phone.await("screen: submenumore");
        phone.checkErrors();
    }

    @Test
    public void ticketDetailShowsInfoLogAndAttachments() {
        // Opening the row keeps its number and its urgency flag, here Y, under the ticketlist_
        // keys read through stored.
        openTicket("T2612001");
        assertEquals("T2612001", stored("ticketlist_no"));
        assertEquals("Y", stored("ticketlist_IsUrgent"));
        String s = phone.await("tickettitle TextView \"Water filter leaking\"", "sendtond TextView \"Billing Team\"");
        // This ticket shows the caution button, and commonissues is present even though its text
        // is empty.
        assertTrue(s.contains("btncaution Button"));
        assertTrue(s.contains("commonissues TextView \"\""));
        // Ticket Log and Attach Info are rows of the detail page; each await checks entries of the
        // section that row opens.
        phone.row("Ticket Log");
        phone.await("PASSED TO BILLING", "TICKET OPENED BY CARELINE", "ticketlogfollowupvalue TextView \"2026-12-04\"");
        phone.row("Attach Info");
        phone.await("leak1.png", "leak2.png");
        // Viewing leak2.png keeps its full link as imagelink; an empty lblstatus and a non-null
        // bitmap in imgview show the picture loaded with no status message, the bitmap being read
        // through phone.get.
        phone.tapIn("leak2.png", "viewimage");
        phone.await("screen: showimage");
        assertEquals("https://files.example/ticket/T2612001/leak2.png", stored("imagelink"));
        phone.await("lblstatus TextView \"\"");
        View img = phone.find("imgview");
        assertNotNull(phone.get(() -> ((BitmapDrawable) ((ImageView) img).getDrawable()).getBitmap()));
        phone.back();
        phone.await("screen: ticketinfo");
        phone.checkErrors();
    }

    @Test
    public void ticketResultIsSavedWithItsPhotos() throws Exception {
        openTicket("T2612001");
        phone.row("Ticket Result");
        // selectfile, btnphoto and btnsnapshot are each followed by phone.reply(true) before the
        // next screen or picture is awaited; the photo screen for tickets is installationphoto_v2
        // titled Ticket.
        phone.tap("selectfile");
        phone.reply(true);
        phone.await("screen: installationphoto_v2", "lbltitle TextView \"Ticket\"");
        phone.tap("btnphoto");
        phone.reply(true);
        // The first picture's file name starts with the ticket number and an underscore.
        phone.await("lblfilename TextView \"T2612001_");
        // Without this wait a snapshot taken within the same second would get the same name as the
        // picture before it.
        nextSecond();
        phone.tap("btnsnapshot");
        phone.reply(true);
        phone.await("pnlimg2");
        // The second picture is removed after a Yes and taken again, so two pictures remain to be
        // saved with the result.
        phone.tap("btndelete2");
        phone.await("Are you sure want to remove image?");
        phone.answer("Yes");
        nextSecond();
        phone.tap("btnsnapshot");
        phone.reply(true);
        phone.await("pnlimg2");
        phone.tap("btnback");
        phone.await("screen: ticketinfo");
        // Transfer needs a team and a remark; the apostrophe in the remark matters for the stored
        // value checked below.
        phone.pick("trstatus", "Transfer");
        phone.pick("trtransferto", "Technical Support");
        phone.type("trremark", "it's for tech");
        phone.tap("confirmtosave");
        phone.await("Are you sure want to save Ticket Result?");
        phone.answer("Yes");
        phone.await("Ticket T2612001 has been updated.");
        phone.answer("OK");
        phone.await("screen: ticketlist", "lblcitvalue TextView \"Technical Support\"");
        JSONObject t = backend.rows("tickets", "TicketNo", "T2612001").get(0);
        // Saving sets StatusID 20 and keeps the remark upper-cased with its apostrophe turned into
        // a backtick: it's for tech becomes IT`S FOR TECH.
        assertEquals("20", t.getString("StatusID"));
        assertEquals("IT`S FOR TECH", t.getString("LastRemark"));
        List<JSONObject> files = backend.rows("ticketAttachments", "TicketNo", "T2612001");
        // The ticket already had leak1.png and leak2.png, so the two new pictures give 4
        // attachments, the last of them, at index 3, filed under the user D1001.
        assertEquals(4, files.size());
        assertEquals("D1001", files.get(3).getString("Username"));
        // The reopened detail must show the new picture as 2.jpeg and a log entry holding the
        // remark and the team.
        phone.tapIn("T2612001", "btngodetail");
        phone.row("Attach Info");
        phone.await("filename TextView \"2.jpeg\"");
        phone.row("Ticket Log");
        phone.await("IT`S FOR TECH", "ticketlogtransfertovalue TextView \"Technical Support\"");
        phone.checkErrors();
    }

    @Test
    public void ticketResultIsCheckedBeforeAndAfterSending() throws Exception {
        openTicket("T2612001");
        phone.row("Ticket Result");
        // Each press of confirmtosave stops at the first missing field, in the order status,
        // remark, team, and answering OK leaves the page open for the next try.
        phone.tap("confirmtosave");
        phone.await("* Please select the ticket status.");
        phone.answer("OK");
        phone.pick("trstatus", "Transfer");
        phone.tap("confirmtosave");
        phone.await("Please key in the remark.");
        phone.answer("OK");
        phone.type("trremark", "pass it on");
        phone.tap("confirmtosave");
        phone.await("Please select Team.");
        phone.answer("OK");
        // The department heading passes the first team check, so this save reaches the Yes
        // confirmation and only then reports that no team to transfer to was chosen.
        phone.pick("trtransferto", "-- First Level : Department --");
        phone.tap("confirmtosave");
        phone.answer("Yes");
        phone.await("Please select the team to transfer to.");
        phone.answer("OK");
        phone.await("screen: ticketinfo");
        // The ticket in the backend still has the name New, so none of the refused saves changed
        // it.
        assertEquals("New", backend.rows("tickets", "TicketNo", "T2612001").get(0).optString("Name"));
        // Answering No to the confirmation saves nothing; leaving with btnback then asks before
        // quitting the unsaved result.
        phone.tap("confirmtosave");
        phone.answer("No");
        phone.tap("btnback");
        phone.await("Are you sure you want to quit key in Update Ticket now?");
        phone.answer("Yes");
        phone.await("screen: ticketlist");
        // a ticket of category 39 offers In-Progress and Transfer only; a completed one has no result page
        phone.tapIn("T2612004", "btngodetail");
        phone.row("Ticket Result");
        phone.await("trstatus");
        assertEquals(3, phone.items("trstatus").size());
        phone.tap("btnback");
        phone.answer("Yes");
        phone.tapIn("T2612003", "btngodetail");
        phone.await("ticketno TextView \"T2612003\"");
        // phone.show reads the current screen without waiting, so it runs only after the ticket
        // number has appeared.
        assertFalse(phone.show().contains("\"Ticket Result\""));
        phone.checkErrors();
    }

    @Test
    public void ticketListPagesPastItsFirst300Tickets() throws Exception {
        // Copies of T2612001 numbered P001 to P302 are inserted one minute apart, i giving i/60
        // hours and i%60 minutes, so 61 becomes 01:01:00; with the existing tickets the list
        // passes 300 rows.
        JSONObject t = rows("tickets", "TicketNo", "T2612001").get(0);
        for (int i = 1; i <= 302; i++)
            backend.insert("tickets", new JSONObject(t.toString()).put("TicketNo", String.format("P%03d", i))
                    .put("CreateDate", String.format("2026-12-01T%02d:%02d:00", i / 60, i % 60)));
        openTicketList();
        // The first page has buttons for pages 1 and 2 and does not hold P001; page 2 holds P001
        // and numbers its rows on from 301, while T2612001 stays on page 1.
        String s = phone.await("btnpg2 Button \"Page 2\"", "btnpg1 Button");
        assertFalse(s.contains("\"P001\""));
        phone.tap("btnpg2");
        phone.awaitGone("Please wait ...");
        s = phone.await("\"P001\"", "\"301\"");
        assertFalse(s.contains("T2612001"));
        phone.tap("btnpg1");
        phone.awaitGone("Please wait ...");
        phone.await("T2612001");
        // A Closed search finds nothing, and once its message is answered the Page 2 button must
        // be gone, so each search resets the paging.
        phone.pick("spinnerstatus", "Closed");
        phone.tap("btnsearch");
        phone.await("No record found.");
        phone.answer("OK");
        assertFalse(phone.awaitGone("Please wait ...").contains("btnpg2"));
        phone.checkErrors();
    }

    @Test
    public void ticketListReportsAFailedConnection() {
        openTicketList();
        // Stopping the backend after the list has loaded makes only the next search fail; the app
        // must report it and stay on the list.
        backend.stop();
        phone.tap("btnsearch");
        phone.await("* Connection failed, please check your internet connection or wifi.");
        phone.answer("OK");
        phone.await("screen: ticketlist");
        phone.checkErrors();
    }

    private void searchResults(String type, String status) {
        phone.pick("cbodoctype", type);
        phone.pick("cbostatus", status);
        search();
    }

    /**
     * Returns the screen text once Loading ... has gone, which is when the results are drawn.
     */
    private String search() {
        phone.tap("btnsearch");
        return phone.awaitGone("Loading ...");
    }

    /** Waits for the clock's next second: the photo screens name each picture by the second it was taken. */
    private static void nextSecond() {
        // Whole seconds since the epoch; yielding rather than sleeping returns soon after the
        // second turns.
        long now = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == now)
            Thread.yield();
    }

    @Test
    public void viewResultSearchesAndShowsTheDetail() {
        open("View Result");
        phone.await("screen: viewresult", "btnsearch");
        search();
        // NS2612003 is left out here; it shows up only under CCS with Completed (COM) in
        // resultDetailForEachServiceType.
        String s = phone.await("lbldocno TextView \"NS2612001\"", "lbldocno TextView \"NS2612002\"", "lbldate TextView \"2026/12/07T00:00:00\"");
        assertFalse(s.contains("NS2612003"));
        assertTrue(s.contains("lblstatus TextView \"ACTIVE\""));
        openResult("NS2612002");
        // SalesNo is stored with one character ahead of S7002, which substring(1) drops.
        assertEquals("S7002", stored("SalesNo").substring(1));
        phone.await("lblnsno TextView \"NS2612002\"", "lblnsmonth TextView \"12/2026\"", "lblstatus TextView \"ACTIVE\"",
                "lblissalesno TextView \"S7002\"", "btnservdate TextView \"2026/12/07\"");
        phone.tap("btnback");
        phone.await("screen: viewresult");
        // The sales number narrows the list to NS2612001; with it still typed, the doc number NOPE
        // matches nothing.
        phone.type("txtsalesno", "S7001");
        search();
        phone.await("lbldocno TextView \"NS2612001\"");
        assertFalse(phone.show().contains("NS2612002"));
        phone.type("txtdocno", "NOPE");
        phone.tap("btnsearch");
        phone.await("No record found.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void resultDetailForEachServiceType() {
        open("View Result");
        phone.await("screen: viewresult", "btnsearch");
        // Each service type opens its own detail layout: PR labels its doc column Return No, PR
        // and INS show their number in lblinsno2, ICS in lblisno.
        searchResults("PR", "Active");
        phone.await("lbldocno TextView \"PR2612002\"", "lbl_doc TextView \"Return No\"");
        openResult("PR2612002");
        phone.await("lblinsno2 TextView \"PR2612002\"", "txtstatus EditText \"ACTIVE\"", "txtremarks EditText \"CUSTOMER NOT HOME\"",
                "lblproductcode TextView \"PUR-700 Purifier 700\"");
        phone.tap("btnback");
        searchResults("INS", "Active");
        phone.await("lbldocno TextView \"IN2612001\"", "lbldocno TextView \"IN2612002\"");
        openResult("IN2612001");
        phone.await("lblinsno2 TextView \"IN2612001\"", "txtserialno EditText \"SN-500-01\"", "txtsirimno EditText \"SR-8812\"");
        phone.tap("btnback");
        searchResults("ICS", "Completed (COM)");
        phone.await("lbldocno TextView \"IS2612001\"");
        openResult("IS2612001");
        phone.await("lblisno TextView \"IS2612001\"", "txtdefectproblemcode EditText \"P01 - Leaking\"", "txtdefectpart EditText \"D01 - Tank valve\"",
                "txtsolution EditText \"S01 - Replace valve\"", "lblstatus TextView \"COMPLETED\"");
        // The Filter Change Info parts are read only after Loading ... has gone, so the row is
        // opened after that.
        phone.awaitGone("Loading ...");
        phone.row("Filter Change Info");
        phone.await("(VP-10) Tank valve", "(OR-03) O-ring set");
        phone.tap("btnback");
        searchResults("CCS", "Completed (COM)");
        openResult("NS2612003");
        phone.await("lblnsmonth TextView \"11/2026\"", "lblstatus TextView \"COMPLETED\"");
        phone.awaitGone("Loading ...");
        phone.row("Filter Change Info");
        phone.await("(FC-01) Sediment filter", "(FC-02) Carbon filter");
        phone.checkErrors();
    }

    @Test
    public void resultPhotosAreTakenPickedDeletedAndUploaded() throws Exception {
        open("View Result");
        phone.await("screen: viewresult", "btnsearch");
        search();
        // The Upload Image label starts with five spaces and is matched as it stands; it opens the
        // installationphoto screen titled for CCS, with NCSNO set to the result number.
        phone.tapIn("NS2612001", "btndetail");
        phone.row("     Upload Image");
        phone.reply(true);
        phone.await("screen: installationphoto", "lbltitle TextView \"Take Photo (CCS)\"");
        assertEquals("NS2612001", stored("NCSNO"));
        phone.tap("btnphoto");
        phone.reply(true);
        phone.await("lblfilename TextView \"NS2612001_");
        nextSecond();
        phone.tap("btnsnapshot");
        phone.reply(true);
        phone.await("pnlimg2");
        // btndelete removes one of the two pictures, leaving 1 to upload, which matches the single
        // resultImages row checked at the end.
        phone.tap("btndelete");
        phone.await("Are you sure want to remove image?");
        phone.answer("Yes");
        // the server refuses the photo: the screen says so and stays, the photo kept for another try
        sql("UPDATE Photo SET TypeID='' WHERE DocNo='NS2612001'");
        phone.tap("btnupload");
        phone.await("Are you sure want to upload Image?");
        phone.answer("Yes");
        phone.await("1 image(s) not uploaded. Please try again.");
        phone.answer("OK");
        sql("UPDATE Photo SET TypeID='342' WHERE DocNo='NS2612001'");
        phone.tap("btnupload");
        phone.await("Are you sure want to upload Image?");
        phone.answer("Yes");
        phone.await("Upload Done");
        phone.answer("OK");
        phone.await("screen: viewresult");
        List<JSONObject> up = backend.rows("resultImages", "DocNo", "NS2612001");
        assertEquals(1, up.size());
        assertEquals("342", up.get(0).getString("DocTypeID"));
        assertEquals("S7001", up.get(0).getString("DSalesNo"));
        phone.checkErrors();
    }
}
