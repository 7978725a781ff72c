package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** The member area: agreement, memo acknowledgement, memo letter, billing, ledger, commission, report pages, quotations. */
public class MembersTest extends AppTest {

    /** Puts a value into the app's key-value store, as an earlier screen would have. */
    void put(String key, String value) {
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

    List<JSONObject> rows(String table, String key, String value) throws Exception {
        return server.Members.rows(backend, table, key, value);
    }

    Intent lastIntent() {
        return phone.outside.get(phone.outside.size() - 1);
    }

    // ------------------------------------------------------------ memo letter

    @Test
    public void memoLetterPagesDownloadsRefusesAndCloses() {
        open("Memo Letter");
        phone.await("\"1 of 3\"");
        phone.tap("btnnext");
        phone.await("\"2 of 3\"");
        phone.tap("btnnext");
        phone.tap("btnnext");
        phone.await("\"3 of 3\"");
        phone.tap("btnprev");
        phone.await("\"2 of 3\"");
        phone.tap("btnopenpdf");
        phone.await("\"1 of 3\"");
        phone.tap("btndownload");
        phone.await("Downloading...");
        long until = System.currentTimeMillis() + 20000;
        while (!Intent.ACTION_VIEW.equals(lastIntent().getAction()) && System.currentTimeMillis() < until)
            phone.settle();
        assertTrue(lastIntent().getDataString(), lastIntent().getDataString().endsWith("FindOutMore.pdf"));
        phone.tap("btnsign");
        phone.await("* Please tick to confirm you have read and understand the agreement.");
        phone.answer("OK");
        phone.tap("chkagreement");
        phone.tap("btnsign");
        phone.await("* IC is blank.");
        phone.answer("OK");
        phone.tap("btnnextsign");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void memoLetterSignIsPosted() throws Exception {
        signIn("D1001", "pass1001");
        phone.await("screen: main", "View Result");
        put("CurrUserNRIC", "850314-10-5566");
        phone.row("Memo Letter");
        phone.await("\"1 of 3\"", "850314-10-5566");
        phone.tap("chkagreement");
        phone.tap("btnsign");
        phone.await("Are you sure want to confirm agreement?");
        phone.answer("Yes");
        phone.await("ND Agreement signed by ALICE TAN.");
        phone.answer("OK");
        JSONObject row = rows("signedAgreements", "ActionMemberCode", "D1001").get(0);
        assertEquals("ND", row.getString("AppType"));
        assertEquals("850314-10-5566", row.getString("SignNRIC"));
        assertEquals("Sign_D1001.jpg", row.getString("DocPicFileName"));
        assertTrue(!row.getString("DocPic").isEmpty() && !row.getString("IPAddress").isEmpty());
        phone.checkErrors();
    }

    // ------------------------------------------------------------ memo acknowledgement

    @Test
    public void memoAcknowledgementPagesOpensCopyAndSigns() throws Exception {
        open("Memo Acknowledgement");
        phone.await("\"Member Agreement\"", "I have read and agree to the terms.", "\"1 of 4\"");
        phone.tap("btnnext");
        phone.await("\"2 of 4\"");
        phone.tap("btnopenpdf");
        phone.await("\"1 of 4\"");
        phone.tap("btndownload");
        long until = System.currentTimeMillis() + 20000;
        while ((phone.outside.isEmpty() || !Intent.ACTION_VIEW.equals(lastIntent().getAction())) && System.currentTimeMillis() < until)
            phone.settle();
        assertTrue(lastIntent().getDataString(), lastIntent().getDataString().endsWith("memo.pdf"));
        phone.await("\"1 of 4\"");
        phone.tap("btnnextsign");
        phone.tap("btnsign");
        phone.await("* I have read and agree to the terms.");
        phone.answer("OK");
        phone.tap("chkagreement");
        phone.tap("btnsign");
        phone.await("Are you sure want to confirm agreement?");
        phone.answer("Yes");
        phone.await("CR Acknowledgement", "Member Agreement signed by ALICE TAN.");
        phone.answer("OK");
        phone.await("screen: main");
        JSONObject row = rows("signedAgreements", "ActionMemberCode", "D1001").get(0);
        assertEquals("Member Agreement", row.getString("AgmName"));
        phone.checkErrors();
    }

    // ------------------------------------------------------------ member agreement

    /** Signs D1001 in and opens the agreement as the member menu's gate does for an unsigned member. */
    void openAgreement(String module) {
        signIn("D1001", "pass1001");
        phone.await("screen: main", "View Result");
        put("CurrUserNRIC", "850314-10-5566");
        put("MailAdd1", "12 JALAN MAWAR");
        phone.onMain(() -> anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, module));
    }

    @Test
    public void memberAgreementPagesOpensOwnCopyAndBrowser() {
        openAgreement("MemberAgreement");
        phone.await("screen: memberagreement", "\"1 of 3\"");
        phone.tap("btnnext");
        phone.tap("btnnext");
        phone.await("\"3 of 3\"");
        phone.tap("btnopenpdf");
        phone.await("\"1 of 2\"");
        phone.tap("btndownload");
        long until = System.currentTimeMillis() + 20000;
        while ((phone.outside.isEmpty() || !Intent.ACTION_VIEW.equals(lastIntent().getAction())) && System.currentTimeMillis() < until)
            phone.settle();
        assertEquals("https://docs.example/ForAppView/NDS_AGREEMENT_20240118.pdf", lastIntent().getDataString());
        phone.back();
        phone.await("screen: memberagreement");
        phone.checkErrors();
    }

    @Test
    public void memberAgreementIsSignedAndPosted() throws Exception {
        openAgreement("MemberAgreement");
        put("MemberStatusID", "6");
        phone.await("screen: memberagreement", "\"1 of 3\"");
        phone.tap("btnnextsign");
        phone.await("850314-10-5566", "12 JALAN MAWAR", "ALICE TAN");
        phone.tap("btnsign");
        phone.await("* Please tick to confirm you have read and understand the agreement.");
        phone.answer("OK");
        phone.tap("chkagreement");
        phone.tap("btnsign");
        phone.await("Are you sure want to confirm agreement?");
        phone.answer("No");
        assertTrue(rows("signedAgreements", "ActionMemberCode", "D1001").isEmpty());
        phone.tap("btnsign");
        phone.answer("Yes");
        phone.await("NDS Agreement signed by ALICE TAN.");
        phone.answer("OK");
        JSONObject row = rows("signedAgreements", "ActionMemberCode", "D1001").get(0);
        assertEquals("NDS", row.getString("AppType"));
        assertEquals("501", row.getString("UID"));
        assertTrue(!row.getString("DocPic").isEmpty());
        phone.await("Your agreement has been signed and waiting your manager approval.");
        phone.answer("OK");
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void hdMemberAgreementOpens() {
        openAgreement("HD_MemberAgreement");
        phone.await("screen: hd_memberagreement", "HD Member Agreement");
        phone.back();
        phone.await("screen: main");
        phone.checkErrors();
    }

    @Test
    public void memoAcknowledgementWithoutADocumentCloses() throws Exception {
        signIn("D1002", "pass1002");
        phone.await("screen: main", "View Result");
        phone.row("Memo Acknowledgement");
        phone.await("screen: main", "View Result");
        phone.checkErrors();
    }

    @Test
    public void aSignatureWithoutANameIsRefused() throws Exception {
        signIn("D1001", "pass1001");
        phone.await("screen: main", "View Result");
        put("CurrUserNRIC", "850314-10-5566");
        put("CurrUserName", "");
        put("MemberStatusID", "6");
        phone.row("Memo Letter");
        phone.await("\"1 of 3\"", "850314-10-5566");
        phone.tap("chkagreement");
        phone.tap("btnsign");
        phone.answer("Yes");
        phone.await("SignName is required.");
        phone.answer("OK");
        phone.await("Your agreement has been signed and waiting your manager approval.");
        phone.answer("OK");
        phone.await("screen: main");
        assertTrue(rows("signedAgreements", "ActionMemberCode", "D1001").isEmpty());
        phone.checkErrors();
    }
}
