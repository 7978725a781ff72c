package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import server.Home;

/** Menus, change password, inbox, overview; today's jobs, contact info, job detail. */
public class HomeTest extends AppTest {
    static final String[][] MORE = {{"Commission", "commission"}, {"My Claim", "claimnew"},
            {"Claim History", "claimview"}, {"Quotation List", "quotationlist"},
            {"CSS Consignment List", "memconsignlist"}, {"CSS Consignment Request", "memconsignrequest"},
            {"CSS Billing List", "memberbilling"}, {"CSS Ledger", "memberledger"},
            {"CCS Package Calling List", "ncspcalllist"}, {"My Ticket", "ticketnew"}, {"Ticket List", "ticketlist"},
            {"HC - Sales Key In", "saleskeyin"}, {"HC - Quotation Key In", "quotationkeyin"},
            {"HC - My Quotation List", "quotationlisthc"}, {"CCS Packing Ranking List", "ncsprankinglist"},
            {"CCSP Expiry", "ncspexpiry"}};

    JSONObject row(String table, String key, String value) throws Exception {
        JSONArray a = Home.table(backend, table);
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).optString(key).equals(value))
                return a.getJSONObject(i);
        return null;
    }

    /** One value of the local database (the first column of the first row), or null. */
    String local(String sql, String... args) {
        return phone.get(() -> {
            anywheresoftware.b4a.sql.SQL db = new anywheresoftware.b4a.sql.SQL();
            db.Initialize(starter._rp.GetSafeDirDefaultExternal(""), "doctressdb.db", false);
            android.database.Cursor c = db.ExecQuery2(sql, args);
            String v = c.moveToFirst() ? c.getString(0) : null;
            c.close();
            db.Close();
            return v;
        });
    }

    @Test
    public void moreMenuOpensEachScreen() {
        open("More");
        phone.await("screen: submenumore", "CCSP Expiry");
        for (String[] e : MORE)
            assertEquals(e[0], e[1], phone.started(() -> phone.row(e[0])));
        // the row's detail button opens the same screen
        assertEquals("commission", phone.started(() -> phone.tap("btndetail")));
        // the screens whose code is absent open, and Back closes them
        for (String e : new String[]{"My Ticket", "HC - Sales Key In", "HC - Quotation Key In"}) {
            phone.row(e);
            phone.back();
            phone.await("screen: submenumore");
        }
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void memberMenuOpensItsScreensAndLogsOut() {
        open("Member Menu");
        phone.await("screen: submenu74", "Commission", "CSS Consignment Listing", "CSS Consignment Request", "LOGOUT");
        phone.settle();
        assertEquals("850314-10-5566", stored("CurrUserNRIC"));
        assertEquals("PETALING JAYA", stored("MailArea"));
        assertEquals("commission", phone.started(() -> phone.row("Commission")));
        assertEquals("memconsignlist", phone.started(() -> phone.row("CSS Consignment Listing")));
        assertEquals("memconsignrequest", phone.started(() -> phone.row("CSS Consignment Request")));
        phone.tap("btnsetting");
        phone.await("screen: userprofile");
        phone.back();
        phone.row("LOGOUT");
        phone.await("Are you sure you want to log out?");
        phone.answer("No");
        phone.await("screen: submenu74");
        phone.row("LOGOUT");
        phone.answer("Yes");
        phone.await("screen: (none)");
        phone.checkErrors();
    }

    @Test
    public void memberMenuGates() throws Exception {
        signIn("D1001", "pass1001");
        phone.await("screen: main", "View Result");
        // a pending self declaration leads to its screen, with its date and type kept
        row("selfDeclarations", "MemberCode", "D1001").put("IsComplete", false);
        assertEquals("selfdeclarestock", phone.started(() -> phone.row("Member Menu"), "submenu74"));
        assertEquals("2026-11-30", stored("DeclareDate"));
        assertEquals("Monthly Stock Declaration", stored("DeclareTypeID"));
        phone.back();
        // an agreement neither signed nor skippable leads to the agreement screen
        row("memberAgreements", "MemberCode", "D1001").put("IsSignAgree", false);
        phone.await("screen: main");
        assertEquals("memberagreement", phone.started(() -> phone.row("Member Menu"), "submenu74"));
        phone.back();
        // the agreement request fails: a message, and no menu
        phone.await("screen: main");
        backend.stop();
        phone.row("Member Menu");
        phone.await("Connection Failed, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        assertFalse(phone.show().contains("LOGOUT"));
        phone.checkErrors();
    }

    /** Runs SQL on the local database. */
    void exec(String sql) {
        phone.onMain(() -> {
            anywheresoftware.b4a.sql.SQL db = new anywheresoftware.b4a.sql.SQL();
            db.Initialize(starter._rp.GetSafeDirDefaultExternal(""), "doctressdb.db", false);
            db.ExecNonQuery(sql);
            db.Close();
        });
    }

    /** Waits (10 s at most) until a server row's field has that value. */
    void awaitServer(String table, String key, String value, String field, String expected) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        while (!expected.equals(row(table, key, value).optString(field)) && System.currentTimeMillis() < until)
            Thread.sleep(50);
        assertEquals(expected, row(table, key, value).optString(field));
    }

    @Test
    public void changePassword() throws Exception {
        exec("INSERT INTO LoginUser (CurrUserLoginID, CurrUserLoginPassword) VALUES ('D1001', 'pass1001')");
        open("Change Password");
        phone.tap("btnsave");
        phone.await("Please key in your new password");
        phone.answer("OK");
        phone.type("txtnewpassword", "new&pass 1");
        phone.tap("btnsave");
        phone.await("Please key in your Re-type password");
        phone.answer("OK");
        phone.type("txtconfirmpassword", "new&pass 2");
        phone.tap("btnsave");
        phone.await("Re-type password un-match");
        phone.answer("OK");
        phone.type("txtconfirmpassword", "new&pass 1");
        phone.tap("btnsave");
        phone.await("Are you sure want to change password?");
        phone.answer("No");
        assertEquals("pass1001", row("members", "Membercode", "D1001").optString("Password"));
        phone.tap("btnsave");
        phone.answer("Yes");
        phone.await("Password updated successfully.");
        phone.answer("OK");
        assertEquals("new&pass 1", row("members", "Membercode", "D1001").optString("Password"));
        assertEquals("new&pass 1", stored("CurrUserLoginPassword"));
        assertEquals("new&pass 1", local("SELECT CurrUserLoginPassword FROM LoginUser WHERE CurrUserLoginID=?", "D1001"));
        phone.tap("btnback");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void changePasswordRefusedOrFailed() throws Exception {
        open("Change Password");
        // the server refuses the current password as the new one: its message, nothing stored
        phone.type("txtnewpassword", "pass1001");
        phone.type("txtconfirmpassword", "pass1001");
        phone.tap("btnsave");
        phone.answer("Yes");
        phone.await("The new password must differ from the current one.");
        phone.answer("OK");
        assertEquals("pass1001", stored("CurrUserLoginPassword"));
        // no server: the sign-in step fails
        backend.stop();
        phone.type("txtnewpassword", "other1");
        phone.type("txtconfirmpassword", "other1");
        phone.tap("btnsave");
        phone.answer("Yes");
        phone.await("Connection Failed, Password Cannot Updated, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        assertEquals("pass1001", stored("CurrUserLoginPassword"));
        phone.checkErrors();
    }

    @Test
    public void inboxReadAndDelete() throws Exception {
        String list = open("Inbox");
        list = phone.await("screen: myinbox", "New filter stock", "Year-end service schedule");
        assertFalse(list.contains("Old notice"));
        assertFalse(list.contains("Welcome"));
        phone.row("New filter stock");
        phone.await("screen: myinbox_msg", "New filters are in the branch store.", "2026-12-10 14:30");
        awaitServer("inbox", "ID", "9002", "StatusID", "1");
        assertEquals("1", local("SELECT StatusID FROM JobEmail WHERE ID=9002"));
        assertEquals("New filter stock", stored("Inbox_Subject"));
        phone.tap("btnback");
        phone.await("screen: myinbox");
        assertEquals("", stored("Inbox_Subject"));
        phone.row("Year-end service schedule");
        phone.await("screen: myinbox_msg", "Please plan your December visits.");
        phone.tap("deletebtn");
        phone.await("Delete the message?");
        phone.answer("No");
        phone.await("screen: myinbox_msg");
        phone.tap("deletebtn");
        phone.answer("Yes");
        awaitServer("inbox", "ID", "9001", "StatusID", "4");
        list = phone.await("screen: myinbox", "New filter stock");
        assertFalse(list.contains("Year-end service schedule"));
        phone.checkErrors();
    }

    @Test
    public void inboxWithoutServer() throws Exception {
        open("Inbox");
        phone.await("screen: myinbox", "New filter stock");
        backend.stop();
        // the message still opens from the kept list; marking it read on the server fails
        phone.row("New filter stock");
        phone.await("* Connection failed, please check your internet connection or wifi.");
        phone.answer("OK");
        assertEquals("1", local("SELECT StatusID FROM JobEmail WHERE ID=9002"));
        phone.tap("btnback");
        phone.await("Connection Failed, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        phone.await("screen: myinbox", "New filter stock");
        phone.checkErrors();
    }

    @Test
    public void overviewShowsTheSummary() {
        open("Overview");
        phone.await("screen: utilsummary", "You have 2 unclosed ticket(s)", "Unclosed RED NCS ticket(s) : 1",
                "Pending Approval : 2", "Rejected : 1", "Total NCSP : 2", "Total HSP : 1", "Total LYP : 0",
                "Total SQC Order : 3", "Total Completed SQC : 2");
        phone.tap("btnback");
        phone.await("screen: main");
        backend.stop();
        phone.row("Overview");
        phone.await("Connection failed, please check your internet connection or wifi.");
        phone.answer("OK");
        phone.checkErrors();
    }
}
