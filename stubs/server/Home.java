// Backend stand-in: the endpoints of menus, change password, inbox, overview, today's jobs, contact info, job detail.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each request path to a handler lambda that Backend.signedIn receives, with null for an
 * unmatched path. The handlers read rows of Backend's seed tables by member code, filter them, and
 * answer through Backend.envelope or Backend.answer. updatePassword and updateInbox write into the
 * rows that find and rows return, so later calls can see the change.
 */
public class Home {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return Backend.signedIn(b, r, switch (path) {
            case "api/ndnds/updatepassword" -> () -> updatePassword(b, r);
            case "api/ndnds/getmemberagreement" -> () -> Backend.envelope(b.rows("memberAgreements", "MemberCode", r.get("MemberCode")));
            case "api/memberselfdeclarationstock/checkmemberselfdeclare_complete/",
                    "api/memberselfdeclarationstock/checkmemberselfdeclare_complete" -> () -> selfDeclare(b, r);
            case "api/ndnds/ndndsinbox" -> () -> inbox(b, r);
            case "api/ndnds/updateinbox" -> () -> updateInbox(b, r);
            case "api/service/getndspagesummary" -> () -> summary(b, r);
            case "api/doctor/checkpendingmemconsignment" -> () -> pendingConsignment(b, r);
            case "api/ndnds/appversion" -> () -> Backend.envelope(b.rows("appVersions", "App", r.get("version")));
            case "api/ndnds/sparepartncsmaster" -> () -> Backend.envelope(b.rows("sparePartMaster", "SPCode", r.get("SPCode")));
            case "api/ndnds/activeicsbysparepart" -> () -> due(b, r, "icsSpareParts", "ISDate", false);
            case "api/ndnds/activeicsbyfilterchg" -> () -> due(b, r, "icsFilterChanges", "NextChangeDate", true);
            case "api/ndnds/activencsbymembercode" -> () -> due(b, r, "ncsTasks", "NSDate", false);
            case "api/ndnds/activencsbyfilterchg" -> () -> due(b, r, "ncsTaskFilters", "NextChangeDate", true);
            case "api/ndnds/ndndsbranch" -> () -> Backend.envelope(b.rows("memberBranches", "username", r.get("username")));
            case "api/doctor/getqtybylocationbystkcode" -> () -> Backend.envelope(b.rows("stockOnHand", "MemberCode", r.get("MemberCode")));
            default -> null;
        });
    }

    /** A seed table, for the tests' data checks (made when absent). */
    public static JSONArray table(Backend b, String name) throws Exception {
        return b.table(name);
    }

    /** A member sets a new password; the next sign-in takes it. */
    static String updatePassword(Backend b, Backend.Request r) throws Exception {
        String id = r.get("UserLoginID"), pw = r.get("NewPassword");
        if (id.isEmpty() || pw.isEmpty())
            return Backend.answer("0", "UserLoginID and NewPassword are required.", "");
        JSONObject m = b.find("members", "Membercode", id);
        if (m == null)
            return Backend.answer("0", "Member " + id + " not found.", "");
        if (pw.equals(m.optString("Password")))
            return Backend.answer("0", "The new password must differ from the current one.", "");
        m.put("Password", pw);
        return Backend.answer("1", "Password updated successfully.", "");
    }

    /** result "1" with the declaration due when the member has one not yet completed. */
    static String selfDeclare(Backend b, Backend.Request r) throws Exception {
        String code = r.json().optString("MemberCode");
        if (code.isEmpty())
            return Backend.answer("0", "MemberCode is required.", "");
        for (JSONObject d : b.rows("selfDeclarations", "MemberCode", code))
            if (!d.optBoolean("IsComplete"))
                return Backend.answer("1", "Self declaration required.", new JSONObject().put("declareDate", d.optString("declareDate"))
                        .put("declareTypeName", d.optString("declareTypeName")));
        return Backend.answer("0", "No self declaration required.", "");
    }

    /** The member's messages, newest first, without the deleted ones (StatusID 4). */
    static String inbox(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : b.rows("inbox", "MemberCode", r.get("MemberCode")))
            if (!m.optString("StatusID").equals("4"))
                out.add(0, m);
        return Backend.envelope(out);
    }

    /** Marks a message read (1) or deleted (4). */
    static String updateInbox(Backend b, Backend.Request r) throws Exception {
        String st = r.get("StatusID");
        if (!st.equals("1") && !st.equals("4"))
            return Backend.answer("0", "StatusID must be 1 or 4.", "");
        for (JSONObject m : b.rows("inbox", "ID", r.get("ID")))
            if (m.optString("MemberCode").equalsIgnoreCase(r.get("MemberCode"))) {
                m.put("StatusID", st);
                return Backend.answer("1", st.equals("4") ? "Message deleted." : "Message read.", "");
            }
        return Backend.answer("0", "Message not found.", "");
    }

    static int count(Backend b, String table, String member, String key, String value) throws Exception {
        int n = 0;
        for (JSONObject o : b.rows(table, "MemberCode", member))
            if (key == null || o.optString(key).equalsIgnoreCase(value))
                n++;
        return n;
    }

    /** The member's open items, counted from the seed tables. */
    static String summary(Backend b, Backend.Request r) throws Exception {
        String m = r.get("memberCode");
        if (b.find("members", "Membercode", m) == null)
            return Backend.answer("0", "Member not found.", "");
        int open = count(b, "ndsTickets", m, "Status", "Open");
        int red = 0;
        for (JSONObject t : b.rows("ndsTickets", "MemberCode", m))
            if (t.optString("Status").equals("Open") && t.optBoolean("IsRedNCS"))
                red++;
        JSONObject s = new JSONObject().put("unclosedTicket", open).put("unclosedREDNCSTicket", red)
                .put("floatPayment", new JSONObject().put("pendingApproval", count(b, "ndsFloatPayments", m, "Status", "Pending"))
                        .put("rejected", count(b, "ndsFloatPayments", m, "Status", "Rejected")))
                .put("packageUnitCount", new JSONObject().put("totalNCSP", count(b, "ndsPackageUnits", m, "Package", "NCSP"))
                        .put("totalHSP", count(b, "ndsPackageUnits", m, "Package", "HSP"))
                        .put("totalLYP", count(b, "ndsPackageUnits", m, "Package", "LYP")))
                .put("sqcSummary", new JSONObject().put("totalSQCOrder", count(b, "ndsSqcOrders", m, null, null))
                        .put("totalCompletedSQC", count(b, "ndsSqcOrders", m, "Completed", "true")));
        return Backend.answer("1", "Success", s);
    }

    /** result "1" when the member has a consignment delivered and waiting to be received (StatusID 6). */
    static String pendingConsignment(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : b.rows("memConsignments", "MemberCode", r.get("MemberCode")))
            if (c.optString("StatusID").equals("6") && !c.optString("TypeID").equals("281")) // a return is not the member's to receive
                out.add(c);
        return Backend.answer(out.isEmpty() ? "0" : "1",
                out.isEmpty() ? "No pending consignment." : out.size() + " consignment(s) pending receive.", new JSONArray(out));
    }

    /** The member's (AssignMemCode) rows due by SelectedDate (yyyy-MM-dd): dated that day or before, or with
     * monthEnd, by the end of that month. */
    static String due(Backend b, Backend.Request r, String table, String dateField, boolean monthEnd) throws Exception {
        String sel = r.get("SelectedDate");
        if (sel.length() < 10)
            return Backend.envelope(new ArrayList<>());
        java.time.LocalDate last = java.time.LocalDate.parse(sel.substring(0, 10));
        if (monthEnd)
            last = java.time.YearMonth.from(last).atEndOfMonth();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.rows(table, "AssignMemCode", r.get("AssignMemCode")))
            if (!java.time.LocalDate.parse(o.getString(dateField).substring(0, 10)).isAfter(last))
                out.add(o);
        return Backend.envelope(out);
    }
}
