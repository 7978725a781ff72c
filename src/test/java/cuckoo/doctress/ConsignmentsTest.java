package cuckoo.doctress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Consignments: list, stock lines, package, request, return, filter receive, stock self-declaration. */
public class ConsignmentsTest extends AppTest {

    /** The last consignment the backend holds for D1001. */
    private JSONObject lastConsignment() throws Exception {
        List<JSONObject> l = backendRows("memConsignments", "MemberCode", "D1001");
        return l.get(l.size() - 1);
    }

    private List<JSONObject> backendRows(String table, String key, String value) throws Exception {
        java.lang.reflect.Method m = backend.getClass().getDeclaredMethod("rows", String.class, String.class, String.class);
        m.setAccessible(true);
        @SuppressWarnings("unchecked") List<JSONObject> l = (List<JSONObject>) m.invoke(backend, table, key, value);
        return l;
    }

    /** Picks a spinner item once the screen has loaded the spinner's items. */
    private void pickLoaded(String spinner, String item) throws Exception {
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
        searchFilters();
        phone.tap("chksp", 0);
        phone.tap("chksp", 1);
        phone.type("txtqty", 1, "3");
        phone.await("lbltotqty TextView \"4.00\"");
        phone.tap("btnsaveadditem");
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
        phone.await("screen: memconsignreturn\n", "F300, RO MEMBRANE", "lblqty TextView \"5.00\"", "lblreturnused TextView \"4.00\"", "lbllostused TextView \"1.00\"");
        phone.type("txtqty", 1, "");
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
        phone.await("screen: filterconsignmentreceive", "FC000301", "F100 SEDIMENT FILTER", "F200 CARBON FILTER", "txttotqty TextView \"6\"");
        phone.tap("btnsaveresult");
        phone.await("Are you sure want to confirm filter consigment receive?");
        phone.answer("Yes");
        phone.await("* Signature is required,  please initial signature to proceed.");
        phone.answer("OK");
        phone.tap("btnesign");
        phone.await("screen: signature");
        phone.draw("pnlsign");
        phone.tap("btnsave");
        phone.await("screen: filterconsignmentreceive");
        assertTrue(new java.io.File(phone.get(() -> starter._rp.GetSafeDirDefaultExternal("shared")), "Sign_FC000301.jpg").length() > 0);
        phone.tap("btnsaveresult");
        phone.await("Are you sure want to confirm filter consigment receive?");
        phone.answer("Yes");
        phone.await("Filter consignment FC000301 has been received.");
        phone.answer("OK");
        String s = phone.await("screen: filterconsignmentreceive");
        assertTrue(s, !s.contains("btnsaveresult"));
        assertEquals("2026-12-15".length(), backendRows("filterConsignments", "ConsignRefNo", "FC000301").get(1).getString("Received").length());
        assertEquals(1, backendRows("filterConsignmentSigns", "ConsignRefNo", "FC000301").size());
        phone.checkErrors();
    }
}
