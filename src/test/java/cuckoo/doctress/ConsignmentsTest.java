/*
 * Exercises the consignment screens against the test backend: returns, requests, receiving filter
 * and member consignments, the December consignment list, the new join tools package and the
 * monthly stock self-declaration. Private helpers wait for spinners and lists that load after
 * their requests (pickLoaded, awaitWithout) and set dates through the date dialog. listDecember
 * combines them into the search that most list tests start from. Several tests change backend rows
 * between steps to stand for actions taken elsewhere, then check that the server's refusal reaches
 * the screen and read the rows again to see what was saved.
 */
package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Consignments: list, stock lines, package, request, return, filter receive, stock self-declaration. */
public class ConsignmentsTest extends AppTest {

    /** The last consignment the backend holds for D1001. */
    private JSONObject lastConsignment() throws Exception {
        List<JSONObject> l = rows("memConsignments", "MemberCode", "D1001");
        // The last matching row is taken as the newest consignment.
        return l.get(l.size() - 1);
    }

    /** Picks a spinner item once the screen has loaded the spinner's items. */
    private void pickLoaded(String spinner, String item) throws Exception {
        // Loops until the pick succeeds or 30 seconds pass. The sleep in the loop's update step
        // runs only after a failed try. Once the deadline is past, the last
        // IllegalArgumentException is rethrown.
        for (long until = System.currentTimeMillis() + 30000; ; Thread.sleep(50))
            try {
                phone.pick(spinner, item);
                return;
            } catch (IllegalArgumentException e) {
                if (System.currentTimeMillis() > until)
                    throw e;
            }
    }

    /** Searches the add-item screen for filters of the water purifier category. */
    private void searchFilters() throws Exception {
        // Type is picked first, then category, each waiting for its items. The search must return
        // the three filters, which tests then tick by row index 0 to 2.
        pickLoaded("cboprodtype", "FLT - Filter");
        pickLoaded("cboprodcat", "WP");
        phone.tap("btnsearch");
        phone.await("F100, SEDIMENT FILTER", "F200, CARBON FILTER", "F300, RO MEMBRANE");
    }

    @Test
    public void returnItemsAndSubmit() throws Exception {
        open("Consignment Return");
        phone.await("screen: memconsignreturn\n");
        phone.tap("btnadd");
        phone.await("screen: memconsignreturnadditem");
        pickLoaded("cboprodtype", "PRT - Spare Part");
        phone.type("txtstkcode", "F1");
        phone.tap("btnsearch");
        // A stock code with no match under Spare Part gives No record found. Clearing the code
        // before searchFilters keeps it from narrowing that search.
        phone.await("No record found.");
        phone.answer("OK");
        phone.type("txtstkcode", "");
        searchFilters();
        phone.tap("chksp", 0);
        phone.tap("chksp", 1);
        phone.type("txtqty", 1, "3");
        // F100 and F200 are ticked and F200's quantity is set to 3, so the total 4.00 is F100's 1
        // plus F200's 3.
        phone.await("lbltotqty TextView \"4.00\"");
        phone.tap("btnsaveadditem");
        // A return type must be picked before items can be added.
        phone.await("* Return Type is blank.");
        phone.answer("OK");
        phone.pick("cboreturntype", "[RET-USED] Return - Filter/Part Used");
        phone.tap("btnsaveadditem");
        phone.await("Add Filters/Parts Confirmation", "F200 - CARBON FILTER x 3");
        phone.answer("Yes");
        phone.await("screen: memconsignreturn\n", "F100, SEDIMENT FILTER", "F200, CARBON FILTER");
        phone.tap("btnadd");
        phone.await("screen: memconsignreturnadditem");
        searchFilters();
        phone.tap("chksp", 2);
        phone.pick("cboreturntype", "[LOST-USED] Lost - Filter/Part Used");
        phone.tap("btnsaveadditem");
        phone.await("Add Filters/Parts Confirmation");
        phone.answer("Yes");
        // The second item went in as lost, so the totals split into 4.00 returned used and 1.00
        // lost used, 5.00 in all.
        phone.await("screen: memconsignreturn\n", "F300, RO MEMBRANE", "lblqty TextView \"5.00\"", "lblreturnused TextView \"4.00\"", "lbllostused TextView \"1.00\"");
        phone.type("txtqty", 1, "");
        // Clearing a quantity field updates the total to 4.00 before submitting, and the saved
        // return keeps that 4.
        phone.await("lblqty TextView \"4.00\"");
        phone.tap("btnsaveresult");
        phone.await("Save Consignment Return Confirmation");
        phone.answer("Yes");
        phone.await("has been submitted.");
        phone.answer("OK");
        phone.await("screen: main");
        JSONObject c = lastConsignment();
        assertEquals("280", c.getString("TypeID"));
        assertEquals("6", c.getString("StatusID"));
        assertEquals(4, c.getInt("TotalQty"));
        phone.checkErrors();
    }

    @Test
    public void receiveFilterConsignmentWithSignature() throws Exception {
        open("Consignment Receive");
        // The receive screen opens with the pending filter consignment and its total quantity of
        // 6.
        phone.await("screen: filterconsignmentreceive", "FC000301", "F100 SEDIMENT FILTER", "F200 CARBON FILTER", "txttotqty TextView \"6\"");
        phone.tap("btnsaveresult");
        phone.await("Are you sure want to confirm filter consigment receive?");
        phone.answer("Yes");
        // Confirming without a signature is refused only after the Yes.
        phone.await("* Signature is required,  please initial signature to proceed.");
        phone.answer("OK");
        phone.tap("btnesign");
        phone.await("screen: signature");
        phone.stroke("pnlsign");
        phone.tap("btnsave");
        phone.await("screen: filterconsignmentreceive");
        // The signature is written as Sign_ plus the consignment reference, as a JPEG in the
        // shared safe directory.
        assertTrue(new java.io.File(phone.get(() -> starter._rp.GetSafeDirDefaultExternal("shared")), "Sign_FC000301.jpg").length() > 0);
        phone.tap("btnsaveresult");
        phone.await("Are you sure want to confirm filter consigment receive?");
        phone.answer("Yes");
        phone.await("Filter consignment FC000301 has been received.");
        phone.answer("OK");
        String s = phone.await("screen: filterconsignmentreceive");
        // After the receipt the save button is gone.
        assertTrue(s, !s.contains("btnsaveresult"));
        // The second line's Received field must hold ten characters, the length of a yyyy-MM-dd
        // value.
        assertEquals("2026-12-15".length(), rows("filterConsignments", "ConsignRefNo", "FC000301").get(1).getString("Received").length());
        assertEquals(1, rows("filterConsignmentSigns", "ConsignRefNo", "FC000301").size());
        phone.checkErrors();
    }

    /** Waits until the screen shows all the texts and not the text gone (e.g. a list refilled by a new search). */
    private String awaitWithout(String gone, String... texts) throws Exception {
        // Each round waits for all the texts through phone.await, then checks for gone. A screen
        // that shows the texts but still holds gone is tried again every 50 ms for up to 30
        // seconds, then fails with the screen text.
        for (long until = System.currentTimeMillis() + 30000; ; Thread.sleep(50)) {
            String s = phone.await(texts);
            if (!s.contains(gone))
                return s;
            if (System.currentTimeMillis() > until)
                throw new AssertionError("screen still shows " + gone + "\n" + s);
        }
    }

    /** Picks a date through the date button's dialog. */
    private void setDate(String button, String ymd) {
        phone.tap(button);
        phone.await("Please Select Date");
        // The date is given as yyyy-MM-dd and split into year, month and day for phone.date,
        // before Ok accepts it.
        String[] p = ymd.split("-");
        phone.date(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        phone.answer("Ok");
    }

    /** Opens the consignment list from More and lists D1001's filter consignments requested in December. */
    private void listDecember() {
        more("CSS Consignment List");
        phone.await("screen: memconsignlist", "btnsearch");
        // Both ends lie in one month, because the search refuses ranges that span months.
        setDate("btnsreqdate", "2026-12-01");
        setDate("btnereqdate", "2026-12-31");
        phone.tap("btnsearch");
    }

    @Test
    public void searchConsignmentsByDateStatusAndType() throws Exception {
        more("CSS Consignment List");
        phone.await("screen: memconsignlist", "btnsearch");
        phone.tap("btnsearch");
        phone.await("* Request date and Consign date is blank.");
        phone.answer("OK");
        setDate("btnsreqdate", "2026-11-01");
        setDate("btnereqdate", "2026-12-31");
        phone.tap("btnsearch");
        // A range from one month into the next is refused.
        phone.await("* Consign date from and date to must be same month.");
        phone.answer("OK");
        setDate("btnsreqdate", "2026-12-01");
        phone.tap("btnsearch");
        // Within December the search lists CN000101 and CN000103 with their area, the code lines
        // and the amount.
        String s = phone.await("CN000101", "CN000103", "Filter Consignment", "KL01 KUALA LUMPUR", "N0101\\nC0101", "320.50");
        // CN000102, RT000104 and CN000201 are not listed with the default status and document
        // type.
        assertTrue(s, !s.contains("CN000102") && !s.contains("RT000104") && !s.contains("CN000201"));
        phone.pick("cbostatus", "Pending");
        phone.tap("btnsearch");
        // Pending drops CN000103, and awaitWithout waits for the refreshed list.
        awaitWithout("CN000103", "CN000101");
        phone.pick("cbodoctype", "Return Consignment");
        phone.tap("btnsearch");
        // Switching the document type to returns lists RT000104 in place of CN000101.
        awaitWithout("CN000101", "RT000104", "Return - Active Consignment");
        phone.pick("cbostatus", "Rejected");
        phone.tap("btnsearch");
        phone.await("No record found.");
        phone.answer("OK");
        phone.checkErrors();
    }

    @Test
    public void confirmReceiptOfPendingConsignment() throws Exception {
        listDecember();
        phone.await("CN000101", "CN000103");
        phone.tap("btndetail", 0);
        // CN000101 has 8 requested and 7 confirmed.
        phone.await("screen: memconsignliststock", "Consignment Confirmation", "CN000101", "F100", "SEDIMENT FILTER", "F200",
                "lblrqty TextView \"8\"", "lblcqty TextView \"7\"");
        phone.tap("btnsaveresult");
        // The receive confirmation lists each line with its quantity; 4 plus 3 make the 7
        // confirmed.
        phone.await("Save Consignment Receive Confirmation", "1) F100 - SEDIMENT FILTER x 4", "2) F200 - CARBON FILTER x 3");
        phone.answer("Yes");
        phone.await("Consignment CN000101 has been received.");
        phone.answer("OK");
        phone.await("screen: memconsignlist", "Completed");
        JSONObject c = rows("memConsignments", "ConsignNo", "CN000101").get(0);
        assertEquals("2", c.getString("StatusID"));
        // The receipt moves CN000101 to status 2 and stores F100's received quantity of 4.
        assertEquals("4", rows("memConsignmentLines", "ConsignNo", "CN000101").get(0).getString("RevQty"));
        phone.tap("btndetail", 1);
        String s = phone.await("screen: memconsignliststock", "CN000103", "lblrqty TextView \"6\"");
        // CN000103 opens without receive or reject buttons.
        assertTrue(s, !s.contains("btnsaveresult") && !s.contains("btncancelresult"));
        phone.checkErrors();
    }

    @Test
    public void rejectConsignmentAndRefusedWhenNoLongerPending() throws Exception {
        listDecember();
        phone.await("CN000101");
        phone.tap("btndetail", 0);
        phone.await("screen: memconsignliststock", "Consignment Confirmation", "SEDIMENT FILTER");
        phone.tap("btncancelresult");
        phone.await("Save Consignment Cancel Confirmation");
        phone.answer("No");
        // Answering No leaves the status untouched.
        assertEquals("6", rows("memConsignments", "ConsignNo", "CN000101").get(0).getString("StatusID"));
        // meanwhile the consignment is received elsewhere: the server refuses, the screen stays
        rows("memConsignments", "ConsignNo", "CN000101").get(0).put("StatusID", "2");
        phone.tap("btnsaveresult");
        phone.await("Save Consignment Receive Confirmation");
        phone.answer("Yes");
        // The test expects the status change on the backend row to make the server refuse the
        // receipt, with the screen staying open.
        phone.await("Consignment CN000101 is not pending.");
        phone.answer("OK");
        // Setting the status back to 6 lets the reject below be accepted.
        rows("memConsignments", "ConsignNo", "CN000101").get(0).put("StatusID", "6");
        phone.tap("btncancelresult");
        phone.await("Save Consignment Cancel Confirmation");
        phone.answer("Yes");
        phone.await("Consignment CN000101 has been rejected.");
        phone.answer("OK");
        phone.await("screen: memconsignlist", "Rejected");
        // The rejection stores status 9.
        assertEquals("9", rows("memConsignments", "ConsignNo", "CN000101").get(0).getString("StatusID"));
        phone.checkErrors();
    }

    @Test
    public void returnTypeKeptWhenTheListRefreshes() throws Exception {
        listDecember();
        phone.await("CN000101");
        phone.pick("cbodoctype", "Return Consignment");
        phone.tap("btnsearch");
        awaitWithout("CN000101", "RT000104");
        phone.tap("btndetail", 0);
        phone.await("screen: memconsignliststock", "RT000104", "HEPA FILTER");
        phone.tap("btncancelresult");
        phone.await("Save Consignment Cancel Confirmation");
        phone.answer("Yes");
        phone.await("Consignment RT000104 has been rejected.");
        phone.answer("OK");
        String s = phone.await("screen: memconsignlist", "RT000104", "Rejected");
        // After RT000104 is rejected, the list refreshes with the Return Consignment type still
        // applied, so only the return shows.
        assertTrue(s, !s.contains("CN000101") && !s.contains("CN000103"));
        phone.checkErrors();
    }

    @Test
    public void downloadConsignmentNote() throws Exception {
        listDecember();
        phone.await("CN000103");
        // Row index 1 is CN000103 in the December list.
        phone.tap("btndownload", 1);
        phone.await("Are you sure want to download Consignment Note?");
        phone.answer("Yes");
        phone.await("screen: openpdf", "Consignment Note");
        // The values stored before the PDF screen opens name the list, the document and the
        // member.
        assertEquals("ConsignList", stored("EntryType"));
        assertEquals("CN000103", stored("EntryDocNo"));
        assertEquals("D1001", stored("EntryDocMemCode"));
        phone.checkErrors();
    }

    @Test
    public void newJoinToolsPackageAndItsConsignment() throws Exception {
        more("CSS Consignment List");
        phone.tap("btnnewjointools");
        // The package screen shows the package, its tools and their amounts.
        phone.await("screen: memconsignpackage", "MTP0001", "NJ01 NEW JOIN STARTER", "1200.50", "T100 TOOL BOX", "T200 TDS METER", "750.00");
        phone.row("Consignment List");
        phone.await("CN000101", "CN000102", "Pending", "Completed", "01/12/2026");
        // Index 1 of the package's consignment list is CN000102.
        phone.tap("btndetailc", 1);
        phone.await("screen: memconsignpackagedetail", "CN000102", "F300", "RO MEMBRANE", "FAUCET");
        // Opening the detail stores the consignment's status.
        assertEquals("Completed", stored("ConStatus"));
        phone.checkErrors();
    }

    @Test
    public void requestFiltersAndSubmit() throws Exception {
        more("CSS Consignment Request");
        phone.await("screen: memconsignrequest\n", "lblqty TextView \".00\"");
        phone.tap("btnadd");
        phone.await("screen: memconsignrequestadditem");
        // Picking the empty item leaves the product type blank, which the search refuses.
        pickLoaded("cboprodtype", "");
        phone.tap("btnsearch");
        phone.await("* Product Type is blank.");
        phone.answer("OK");
        searchFilters();
        phone.tap("btnsaveadditem");
        // Saving with nothing ticked hits the minimum quantity check.
        phone.await("*  Please key in minimum quantity 1 per request.");
        phone.answer("OK");
        phone.tap("chksp", 0);
        phone.tap("chksp", 1);
        phone.type("txtqty", 1, "2");
        phone.tap("btnsaveadditem");
        phone.await("Add Filters/Parts Confirmation", "F100 - SEDIMENT FILTER x 1", "F200 - CARBON FILTER x 2");
        phone.answer("Yes");
        // F100 keeps 1 and F200 gets 2, so the total is 3.
        phone.await("screen: memconsignrequest\n", "F100, SEDIMENT FILTER", "F200, CARBON FILTER", "lblqty TextView \"3");
        phone.type("txtqty", 0, "0");
        phone.type("txtqty", 1, "0");
        phone.tap("btnsaveresult");
        // Zero quantities on both lines are refused on the phone, before the confirmation.
        phone.await("*  Please key in minimum quantity 1 per request.");
        phone.answer("OK");
        phone.type("txtqty", 0, "1.5");
        phone.type("txtqty", 1, "4");
        phone.tap("btnsaveresult");
        phone.await("Save Consignment Request Confirmation", "F200 - CARBON FILTER x 4");
        phone.answer("Yes");
        // The fractional 1.5 for F100 passes the phone's checks and the confirmation, and only the
        // server refuses it.
        phone.await("Invalid quantity for F100.");
        phone.answer("OK");
        phone.type("txtqty", 0, "5");
        phone.tap("btnsaveresult");
        phone.await("Save Consignment Request Confirmation", "F100 - SEDIMENT FILTER x 5");
        phone.answer("Yes");
        phone.await("has been submitted.");
        phone.answer("OK");
        phone.await("screen: submenumore");
        JSONObject c = lastConsignment();
        // The new request has status 1 and one line per item, in the order the items were added.
        assertEquals("1", c.getString("StatusID"));
        List<JSONObject> lines = rows("memConsignmentLines", "ConsignNo", c.getString("ConsignNo"));
        assertEquals(2, lines.size());
        assertEquals("5", lines.get(0).getString("ReqQty"));
        assertEquals("4", lines.get(1).getString("ReqQty"));
        phone.checkErrors();
    }

    /** Opens the stock self-declaration through the Member Menu's gate, with D1001's declaration pending. */
    private void openDeclaration() throws Exception {
        home("D1001", "pass1001");
        // Marking D1001's declaration incomplete makes Member Menu open the declaration instead of
        // the menu.
        rows("selfDeclarations", "MemberCode", "D1001").get(0).put("IsComplete", false);
        phone.row("Member Menu");
        phone.await("screen: selfdeclarestock", "30-11-2026", "Monthly Stock Declaration", "F100 - SEDIMENT FILTER", "F200 - CARBON FILTER", "P100 - FAUCET, CHROME");
    }

    @Test
    public void declareStockSignAndSubmit() throws Exception {
        openDeclaration();
        phone.type("txtqty", 0, "4");
        phone.type("txtqty", 1, "2.5");
        // 4 plus 2.5 totals 6.5; the screen accepts the fraction, and only the server refuses it
        // below.
        phone.await("lblqty TextView \"6.5");
        phone.tap("btnesign");
        phone.await("screen: signature");
        // The signature screen gets the declaration's date as its document number and the member
        // code as SalesNo.
        assertEquals("30-11-2026", stored("DocNo"));
        assertEquals("D1001", stored("SalesNo"));
        phone.stroke("pnlsign");
        phone.tap("btnsave");
        phone.await("screen: selfdeclarestock");
        assertTrue(new java.io.File(phone.get(() -> starter._rp.GetSafeDirDefaultExternal("shared")), "Sign_30-11-2026.jpg").exists());
        phone.tap("btnsaveresult");
        phone.await("Save Result Confirmation", "1) F100 - SEDIMENT FILTER x 4", "2) F200 - CARBON FILTER x 2.5");
        phone.answer("Yes");
        phone.await("Invalid quantity 2.5 for F200.");
        phone.answer("OK");
        // After the refusal F100 is still Active, so nothing from the refused save was stored.
        assertEquals("Active", rows("selfDeclareStocks", "stkCode", "F100").get(0).getString("status"));
        phone.type("txtqty", 1, "3");
        phone.tap("btnsaveresult");
        phone.await("Save Result Confirmation", "2) F200 - CARBON FILTER x 3");
        phone.answer("Yes");
        phone.await("Stock self declaration has been saved.");
        JSONObject f100 = rows("selfDeclareStocks", "stkCode", "F100").get(0), p100 = rows("selfDeclareStocks", "stkCode", "P100").get(0);
        assertEquals("4", f100.getString("declareQty"));
        assertEquals("2026-11-30", f100.getString("declareDate"));
        assertEquals("0", p100.getString("declareQty"));
        // P100 was never typed in; it is saved with quantity 0 and marked Completed.
        assertEquals("Completed", p100.getString("status"));
        phone.answer("OK");
        // After the save is acknowledged, the app moves on to todayjobs.
        phone.await("screen: todayjobs");
        phone.checkErrors();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void declarationCompletesAndTheMemberMenuOpens() throws Exception {
        home("D1003", "pass1003");
        phone.row("Member Menu");
        // D1003's declaration opens straight from Member Menu, without any change to the backend
        // first.
        phone.await("screen: selfdeclarestock", "F100 - SEDIMENT FILTER", "F300 - RO MEMBRANE");
        // on a phone larger than the designer's, the layout scales as the others do (E-Sign: 150 dip)
        assertTrue(phone.get(() -> phone.find("btnesign").getLayoutParams().width) > 160);
        // typeIn fills the quantity in the row with that label, rather than by index.
        phone.typeIn("F100 - SEDIMENT FILTER", "txtqty", "2");
        phone.typeIn("F300 - RO MEMBRANE", "txtqty", "1");
        phone.tap("btnesign");
        phone.stroke("pnlsign");
        phone.tap("btnsave");
        phone.tap("btnsaveresult");
        phone.answer("Yes");
        phone.await("Stock self declaration has been saved.");
        List<JSONObject> lines = rows("selfDeclareStocks", "memberCode", "D1003"); // F100, F300
        assertEquals("2", lines.get(0).getString("declareQty"));
        assertEquals("1", lines.get(1).getString("declareQty"));
        phone.answer("OK");
        phone.await("screen: todayjobs");
        phone.back();
        phone.await("screen: submenu74");
        // Backing out of todayjobs and then out of the menu returns to where Member Menu can be
        // tapped again.
        phone.back();
        // the declaration is complete: the Member Menu opens and stays
        phone.row("Member Menu");
        phone.await("screen: submenu74", "LOGOUT");
        // settle lets any pending redirect run, and the screen must still be the menu afterwards.
        phone.settle();
        assertTrue(phone.show().startsWith("screen: submenu74"));
        phone.checkErrors();
    }

    @Test
    public void searchAnotherReceiptAndFailedRequest() throws Exception {
        open("Consignment Receive");
        phone.await("screen: filterconsignmentreceive", "FC000301", "txttotqty TextView \"6\"");
        for (JSONObject f : rows("filterConsignments", "ConsignRefNo", "FC000301"))
            f.put("Received", "2026-12-14"); // received on another phone meanwhile
        phone.tap("btnsearch");
        // The new search finds nothing because every line is now received.
        phone.await("* No Record Found.");
        phone.answer("OK");
        String s = phone.await("txttotqty TextView \"0\"");
        // The total drops to 0, and the sign and save controls disappear along with the lines.
        assertTrue(s, !s.contains("btnsaveresult") && !s.contains("btnesign") && !s.contains("SEDIMENT"));
        backend.stop();
        phone.tap("btnsearch");
        // With the backend stopped, the same search reports a connection failure.
        phone.await("Connection Failed, Please Check Your Internet Connection or Wifi.");
        phone.answer("OK");
        phone.checkErrors();
    }
}
