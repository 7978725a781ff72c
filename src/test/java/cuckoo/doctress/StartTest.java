package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start: starter opens the login screen, a member signs in, the home screen lists every entry. */
public class StartTest extends AppTest {
    static final String[] HOME = {"More", "Member Menu", "Today's Jobs", "Inbox", "My Calendar", "Change Password",
            "Consignment Receive", "Consignment Return", "Memo Letter", "Memo Acknowledgement", "Service List",
            "CCS Group Tasks", "CCS Simulator", "CCSP Call Entry", "CCS Result Online", "Scan Attendance", "Upload Log",
            "Profile Photo", "Overview", "Vaccine Declaration", "View Result"};

    @Test
    public void memberSignsInAndSeesHome() {
        signIn("D1001", "pass1001");
        String home = phone.await("screen: main", "View Result");
        for (String entry : HOME)
            assertTrue(entry + " missing\n" + home, home.contains("\"" + entry + "\""));
        assertEquals("ALICE TAN", stored("CurrUserName"));
        assertEquals("CSS", stored("Rank"));
        phone.row("Inbox");
        phone.await("screen: myinbox");
        phone.checkErrors();
    }

    @Test
    public void emptyFieldsAreRefused() {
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
        assertEquals("", stored("CurrUserLoginID"));
        phone.checkErrors();
    }
}
