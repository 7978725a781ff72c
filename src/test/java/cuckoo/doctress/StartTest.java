/*
 * Covers the app's start: signing in to the home screen and its entries, one day across the
 * consignment, today's jobs and group task screens, and the login form's refusals of empty or
 * wrong input.
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start: starter opens the login screen, a member signs in, the home screen lists every entry. */
public class StartTest extends AppTest {
    /**
     * Each label is checked in quotes, so it must appear as a whole text and not only inside a
     * longer one.
     */
    static final String[] HOME = {"More", "Member Menu", "Today's Jobs", "Inbox", "My Calendar", "Change Password",
            "Consignment Receive", "Consignment Return", "Memo Letter", "Memo Acknowledgement", "Service List",
            "CCS Group Tasks", "CCS Simulator", "CCSP Call Entry", "CCS Result Online", "Scan Attendance", "Upload Log",
            "Profile Photo", "Overview", "Vaccine Declaration", "View Result"};

    @Test
    public void memberSignsInAndSeesHome() {
        signIn("D1001", "pass1001");
        // await returns the screen text, which the loop below searches for every entry.
        String home = phone.await("screen: main", "View Result");
        for (String entry : HOME)
            assertTrue(entry + " missing\n" + home, home.contains("\"" + entry + "\""));
        // Sign-in stores the user's name and rank.
        assertEquals("ALICE TAN", stored("CurrUserName"));
        assertEquals("CSS", stored("Rank"));
        phone.row("Inbox");
        phone.await("screen: myinbox");
        // the Home that sign-in starts closed the one Main opened first: Back returns to it, and Back on it leaves the app
        phone.back();
        phone.await("screen: main");
        phone.back();
        phone.await("screen: (none)");
        phone.checkErrors();
    }

    /** One whole day across the areas: receive the pending consignment, download today's jobs, check in at a group task, open its job detail. */
    @Test
    public void consignmentTodaysJobsAndCheckIn() {
        more("CSS Consignment List");
        phone.await("screen: memconsignlist", "btnsearch");
        // The same date dialog sets the start date to the 1st and the end date to the 31st of
        // December 2026.
        for (String[] d : new String[][] {{"btnsreqdate", "1"}, {"btnereqdate", "31"}}) {
            phone.tap(d[0]);
            phone.await("Please Select Date");
            phone.date(2026, 12, Integer.parseInt(d[1]));
            phone.answer("Ok");
        }
        phone.tap("btnsearch");
        phone.await("CN000101");
        // Index 0 picks the detail button of the first listed consignment.
        phone.tap("btndetail", 0);
        phone.tap("btnsaveresult");
        phone.answer("Yes");
        phone.await("Consignment CN000101 has been received.");
        phone.answer("OK");
        // Two backs leave the consignment detail and list and return to the home screen.
        phone.back();
        phone.back();
        phone.row("Today's Jobs");
        phone.tap("btngetjob");
        phone.await("Are you sure want to download today tasks dated");
        phone.answer("Yes");
        phone.await("Downloading Completed");
        phone.tap("btnok");
        phone.row("CCS Group Tasks");
        phone.await("screen: ncs", "lblncsno TextView \"NS7001\"", "lblname TextView \"TAN AH KOW\"");
        phone.tap("btndetail");
        // The row label is matched with its leading spaces.
        phone.row("     Check In & SMS");
        phone.await("screen: collectgps_v2", "btnsave");
        phone.back();
        phone.await("screen: ncs");
        phone.tap("btndetail");
        phone.row("     CCS Result");
        phone.await("screen: vieworder_v2", "lblinstno2 TextView \"NS7001\"", "lblcustname TextView \"TAN AH KOW\"");
        phone.checkErrors();
    }

    @Test
    public void emptyFieldsAreRefused() {
        // The user ID is checked before the password, so each empty field gets its own message.
        phone.tap("btnlogin");
        phone.await("Please key in your user ID.");
        phone.answer("OK");
        phone.type("txtuserid", "D1001");
        phone.tap("btnlogin");
        phone.await("Please key in your password.");
        phone.answer("OK");
        phone.await("screen: login");
        phone.checkErrors();
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn("D1001", "wrong");
        phone.await("Invalid user ID or password.");
        phone.answer("OK");
        assertTrue(phone.show().startsWith("screen: login"));
        // A refused sign-in leaves the stored login id empty and the login screen in front.
        assertEquals("", stored("CurrUserLoginID"));
        phone.checkErrors();
    }
}
