// Backend stand-in: the endpoints of consignments (list, stock, package, request, return, receive, self-declaration).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Consignments {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy"), YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Map<String, String> STATUS = Map.of("1", "Active", "2", "Completed", "3", "Cancelled", "6", "Pending", "9", "Rejected");
    static final Map<String, String> TYPES = Map.of("279", "Filter Consignment", "280", "Return - Used Consignment",
            "281", "Return - Active Consignment", "282", "Lost - Active Consignment", "283", "Lost - Used Consignment");

    static String route(Backend b, Backend.Request r, String path) throws Exception {
        String p = path.replaceFirst("^/+", "");
        return Backend.signedIn(b, r, switch (p) {
            case "api/doctor/viewmemconsignment" -> () -> view(b, r);
            case "api/doctor/getmemconsignmentdetail" -> () -> Backend.envelope(b.rows("memConsignmentLines", "ConsignNo", r.get("ConsignNo")));
            case "api/doctor/postmemconsignmentreject" -> () -> reject(b, r.json());
            case "api/service/dosavememconsignreceive" -> () -> receive(b, r.json());
            case "api/service/dosavememconsignrequest" -> () -> request(b, r.json());
            case "api/doctor/getprodtype" -> () -> Backend.envelope(b.all("consignProdTypes"));
            case "api/doctor/getprodcat" -> () -> Backend.envelope(b.all("consignProdCats"));
            case "api/doctor/getstockcode" -> () -> stock(b, r);
            case "api/doctor/postmemconsignmentreturn" -> () -> giveBack(b, r.json());
            case "api/doctress/getconsignmentreceive" -> () -> pendingFilters(b, r.get("MemberCode"));
            case "api/doctress/postconsignmentreceive" -> () -> filterReceive(b, r.json());
            case "api/service/getmemconsignmenttoolpurchasemasterlist" -> () -> Backend.envelope(b.rows("toolPurchaseMasters", "MemberCode", r.get("MemberCode")));
            case "api/service/getmemconsignmenttoolpurchasedetlist" -> () -> Backend.envelope(b.rows("toolPurchaseDetails", "ID", r.get("ID")));
            case "api/service/getmemconsignmentmbymtpno" -> () -> byPackage(b, r.get("MTPNo"));
            case "api/memberselfdeclarationstock/getmemberresult_activelatest/",
                    "api/memberselfdeclarationstock/getmemberresult_activelatest" -> () -> declaration(b, r.json().optString("MemberCode"));
            case "api/memberselfdeclarationstock/updatememberselfdeclareresult/",
                    "api/memberselfdeclarationstock/updatememberselfdeclareresult" -> () -> declare(b, r.body);
            default -> null;
        });
    }

    static LocalDate ymd(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s.substring(0, 10), YMD);
    }

    static boolean within(String dmy, String from, String to) {
        LocalDate f = ymd(from), t = ymd(to);
        if (f == null && t == null)
            return true;
        if (dmy.isEmpty() || dmy.equals("01-01-1900"))
            return false;
        LocalDate d = LocalDate.parse(dmy, DMY);
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /** The member's consignments, narrowed by status, type, doc no and the request and consign date ranges. */
    static String view(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : b.rows("memConsignments", "MemberCode", r.get("MemberCode"))) {
            if (!r.get("docStatus").isEmpty() && !c.optString("StatusID").equals(r.get("docStatus")))
                continue;
            if (!r.get("docType").isEmpty() && !c.optString("TypeID").equals(r.get("docType")))
                continue;
            if (!r.get("docNo").isEmpty() && !c.optString("ConsignNo").toUpperCase().contains(r.get("docNo").toUpperCase()))
                continue;
            if (!within(c.optString("RequestDate"), r.get("ReqDateFr"), r.get("ReqDateTo"))
                    || !within(c.optString("ConsignDate"), r.get("ConsDateFr"), r.get("ConsDateTo")))
                continue;
            out.add(new JSONObject(c.toString()).put("StatusDesc", STATUS.get(c.optString("StatusID"))).put("TypeName", TYPES.get(c.optString("TypeID"))));
        }
        return Backend.envelope(out);
    }

    /** A pending consignment of that member, or null. */
    static JSONObject pending(Backend b, String member, String no) throws Exception {
        JSONObject c = b.find("memConsignments", "ConsignNo", no);
        return c != null && c.optString("MemberCode").equalsIgnoreCase(member.trim()) && c.optString("StatusID").equals("6") ? c : null;
    }

    static String reject(Backend b, JSONObject j) throws Exception {
        if (j.optString("MemberCode").isEmpty() || j.optString("ConsignNo").isEmpty() || j.optString("UID").isEmpty())
            return Backend.answer("0", "MemberCode, UID and ConsignNo are required.");
        JSONObject c = pending(b, j.optString("MemberCode"), j.optString("ConsignNo"));
        if (c == null)
            return Backend.answer("0", "Consignment " + j.optString("ConsignNo") + " is not pending.");
        c.put("StatusID", "9").put("UpdatorID", j.optString("UID"));
        return Backend.answer("1", "Consignment " + c.optString("ConsignNo") + " has been rejected.");
    }

    static String receive(Backend b, JSONObject j) throws Exception {
        if (j.optString("MemberCode").isEmpty() || j.optString("ConsignNo").isEmpty())
            return Backend.answer("0", "MemberCode and ConsignNo are required.");
        JSONObject c = pending(b, j.optString("MemberCode"), j.optString("ConsignNo"));
        if (c == null)
            return Backend.answer("0", "Consignment " + j.optString("ConsignNo") + " is not pending.");
        c.put("StatusID", "2").put("ReceiveDate", LocalDate.now(Backend.clock).format(DMY)).put("UpdatorID", j.opt("UpdatorID"));
        for (JSONObject l : b.rows("memConsignmentLines", "ConsignNo", c.optString("ConsignNo")))
            l.put("RevQty", l.optString("ConsignQty"));
        return Backend.answer("1", "Consignment " + c.optString("ConsignNo") + " has been received.");
    }

    static String request(Backend b, JSONObject j) throws Exception {
        JSONArray d = j.optJSONArray("consignDList");
        if (j.optString("MemberCode").trim().isEmpty() || d == null || d.length() == 0)
            return Backend.answer("0", "MemberCode and at least one item are required.");
        if (b.find("members", "Membercode", j.optString("MemberCode").trim()) == null)
            return Backend.answer("0", "Member " + j.optString("MemberCode") + " not found.");
        String no = String.format("CR%06d", b.count("memConsignments") + 1);
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < d.length(); i++) {
            JSONObject it = d.getJSONObject(i);
            JSONObject s = b.find("consignStocks", "StkCode", it.optString("StkCode"));
            double q = num(it.optString("ReqQty"));
            String refused = refusal(s, it, q);
            if (refused != null)
                return refused;
            if (num(it.optString("DiscStkPrice", "0")) != 0)
                return Backend.answer("0", "Invalid discount for " + it.optString("StkCode") + ".");
            lines.add(line(new JSONObject().put("ConsignNo", no).put("ItemNo", i + 1), s, q, false));
        }
        add(b, j.optString("MemberCode").trim(), no, j.optString("TypeID", "279"), j.optString("StatusID", "1"), lines);
        return Backend.answer("1", "Consignment request " + no + " has been submitted.");
    }

    /** The refusal of an item whose stock code is unknown or whose quantity is not a whole number above 0; null when neither. */
    static String refusal(JSONObject stock, JSONObject item, double q) throws Exception {
        if (stock == null)
            return Backend.answer("0", "Stock code " + item.optString("StkCode") + " not found.");
        if (!(q > 0) || q != Math.floor(q))
            return Backend.answer("0", "Invalid quantity for " + item.optString("StkCode") + ".");
        return null;
    }

    /** A document line (into, after the fields it has): quantity q of the stock, all of it lost when lost. */
    static JSONObject line(JSONObject into, JSONObject stock, double q, boolean lost) throws Exception {
        String n = String.valueOf((int) q);
        return into.put("StkCode", stock.optString("StkCode")).put("StkName", stock.optString("StkName"))
                .put("ReqQty", n).put("ConsignQty", "0").put("RevQty", "0").put("CanQty", "0").put("LostQty", lost ? n : "0");
    }

    static void add(Backend b, String member, String no, String type, String status, List<JSONObject> lines) throws Exception {
        JSONObject m = b.find("members", "Membercode", member);
        double total = 0;
        for (JSONObject l : lines) {
            b.insert("memConsignmentLines", l);
            total += num(l.optString("ReqQty"));
        }
        b.insert("memConsignments", new JSONObject().put("ConsignNo", no).put("MemberCode", member).put("RequestDate", LocalDate.now(Backend.clock).format(DMY))
                .put("ConsignDate", "01-01-1900").put("BranchCode", m == null ? "null" : m.optString("BranchCode", "null")).put("BrName", m == null ? "" : m.optString("BrName"))
                .put("NDMCode", "").put("CDMCode", "").put("TypeID", type).put("StatusID", status).put("TotalStkPrice", "0").put("TotalQty", (int) total));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String stock(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : b.rows("consignStocks", "ProdType", r.get("ProdType")))
            if ((r.get("Category").isEmpty() || s.optString("Category").equalsIgnoreCase(r.get("Category")))
                    && s.optString("StkCode").toUpperCase().contains(r.get("StkCode").trim().toUpperCase()))
                out.add(s);
        return Backend.envelope(out);
    }

    /** A return: one pending return or lost document per return type, with its lines. */
    static String giveBack(Backend b, JSONObject j) throws Exception {
        JSONArray d = j.optJSONArray("AddItemDetail");
        if (j.optString("MemberCode").isEmpty() || j.optString("UID").isEmpty() || d == null || d.length() == 0)
            return Backend.answer("0", "MemberCode, UID and at least one item are required.");
        Map<String, List<JSONObject>> byType = new LinkedHashMap<>();
        int total = 0;
        for (int i = 0; i < d.length(); i++) {
            JSONObject it = d.getJSONObject(i);
            String type = it.optString("ReturnID");
            JSONObject s = b.find("consignStocks", "StkCode", it.optString("StkCode"));
            double q = num(it.optString("ReqQty"));
            if (!TYPES.containsKey(type) || type.equals("279"))
                return Backend.answer("0", "Invalid return type " + type + ".");
            String refused = refusal(s, it, q);
            if (refused != null)
                return refused;
            boolean lost = type.equals("282") || type.equals("283");
            if (lost != (num(it.optString("LossQty")) == q))
                return Backend.answer("0", "Lost quantity does not match for " + it.optString("StkCode") + ".");
            total += (int) q;
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(line(new JSONObject(), s, q, lost));
        }
        if (num(j.optString("TotReqQty")) != total)
            return Backend.answer("0", "Total quantity " + j.optString("TotReqQty") + " does not match the items (" + total + ").");
        List<String> nos = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : byType.entrySet()) {
            String no = String.format("RT%06d", b.count("memConsignments") + 1);
            int n = 1;
            for (JSONObject l : e.getValue())
                l.put("ConsignNo", no).put("ItemNo", n++);
            add(b, j.optString("MemberCode"), no, e.getKey(), "6", e.getValue());
            nos.add(no);
        }
        return Backend.answer("1", "Consignment return " + String.join(", ", nos) + " has been submitted.");
    }

    /** The member's filter consignments not yet received. */
    static String pendingFilters(Backend b, String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : b.rows("filterConsignments", "MemberCode", member))
            if (f.optString("Received").isEmpty())
                out.add(f);
        return Backend.envelope(out);
    }

    static String filterReceive(Backend b, JSONObject j) throws Exception {
        String no = j.optString("ConsignRefNo"), member = j.optString("MemberCode");
        if (no.isEmpty() || member.isEmpty() || j.optString("UID").isEmpty())
            return Backend.answer("0", "ConsignRefNo, UID and MemberCode are required.");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : b.rows("filterConsignments", "ConsignRefNo", no))
            if (f.optString("MemberCode").equalsIgnoreCase(member) && f.optString("Received").isEmpty())
                rows.add(f);
        if (rows.isEmpty())
            return Backend.answer("0", "Consignment " + no + " is not pending.");
        JSONArray img = j.optJSONArray("ImageListItem");
        JSONObject sign = img == null || img.length() == 0 ? null : img.getJSONObject(0);
        if (sign == null || sign.optString("DocPic").isEmpty() || !sign.optString("Sign").equals("Y"))
            return Backend.answer("0", "Signature picture is required.");
        for (JSONObject f : rows)
            f.put("Received", LocalDate.now(Backend.clock).format(YMD));
        b.insert("filterConsignmentSigns", new JSONObject().put("ConsignRefNo", no).put("DocPicFileName", sign.optString("DocPicFileName")).put("Bytes", sign.optString("DocPic").length()));
        return Backend.answer("1", "Filter consignment " + no + " has been received.");
    }

    static String byPackage(Backend b, String mtp) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : b.rows("memConsignments", "MTPNo", mtp))
            out.add(new JSONObject().put("consignNo", c.optString("ConsignNo")).put("statusName", STATUS.get(c.optString("StatusID")))
                    .put("requestDate", iso(c.optString("RequestDate"))).put("consignDate", iso(c.optString("ConsignDate"))).put("branchName", c.optString("BrName")));
        return Backend.envelope(out);
    }

    static String iso(String dmy) {
        return dmy.equals("01-01-1900") || dmy.isEmpty() ? "" : LocalDate.parse(dmy, DMY).format(YMD) + "T00:00:00";
    }

    /** The member's latest active declaration: its stock lines. */
    static String declaration(Backend b, String member) throws Exception {
        return Backend.envelope(undeclared(b, member));
    }

    /** The member's declaration lines still Active (not yet declared). */
    static List<JSONObject> undeclared(Backend b, String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : b.rows("selfDeclareStocks", "memberCode", member))
            if (d.optString("status").equals("Active"))
                out.add(d);
        return out;
    }

    static String declare(Backend b, String body) throws Exception {
        JSONArray a = body.trim().startsWith("[") ? new JSONArray(body) : new JSONArray();
        if (a.length() == 0)
            return Backend.answer("-1", "No declaration to save.");
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject it = a.getJSONObject(i);
            JSONObject line = null;
            for (JSONObject d : b.rows("selfDeclareStocks", "declareID", it.optString("declareID")))
                if (d.optString("memberCode").equalsIgnoreCase(it.optString("memberCode")) && d.optString("stkCode").equals(it.optString("stkCode")) && d.optString("status").equals("Active"))
                    line = d;
            double q = num(it.optString("declareQty"));
            if (line == null)
                return Backend.answer("-1", "Stock " + it.optString("stkCode") + " is not in the active declaration.");
            if (!(q >= 0) || q != Math.floor(q))
                return Backend.answer("-1", "Invalid quantity " + it.optString("declareQty") + " for " + it.optString("stkCode") + ".");
            if (ymd(it.optString("declareDate")) == null)
                return Backend.answer("-1", "Declare date is required.");
            lines.add(line);
        }
        for (int i = 0; i < a.length(); i++)
            lines.get(i).put("declareQty", String.valueOf((int) num(a.getJSONObject(i).optString("declareQty"))))
                    .put("declareDate", a.getJSONObject(i).optString("declareDate")).put("UpdatorID", a.getJSONObject(i).opt("UpdatorID")).put("status", "Completed");
        String member = lines.get(0).optString("memberCode");
        if (undeclared(b, member).isEmpty())
            for (JSONObject d : b.rows("selfDeclarations", "MemberCode", member))
                d.put("IsComplete", true);
        return Backend.answer("1", "Stock self declaration has been saved.");
    }
}
