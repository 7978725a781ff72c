// Backend stand-in: the endpoints of CCS packages (call list, call entry, expiry, customer info, ranking, service list).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Ccs {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return Backend.signedIn(b, r, switch (path) {
            case "api/ndnds/getncspcall" -> () -> calls(b, r);
            case "api/ndnds/ndndsreasonmaster" -> () -> reasons(b, r.get("ReasonGrpID"));
            case "api/doctress/apppromoquotation" -> () -> promo(b, r);
            case "api/ndnds/ncssimulator" -> () -> Backend.envelope(b.rows("ncspPackages", "SalesNo", r.get("salesno")));
            case "api/ndnds/ncssimulatorfilter" -> () -> Backend.envelope(b.rows("ncspFilters", "SalesNo", r.get("salesno")));
            case "api/ndnds/activequotationbysalesno", "api/ndnds/activequotationbysalesno_v2" -> () -> sale(b, r);
            case "api/ndnds/getncspcallhistory" -> () -> history(b, r);
            case "api/service/dosavencspcalllog_nds" -> () -> saveCall(b, r.json());
            case "api/service/postquotation" -> () -> quotation(b, r.json());
            case "api/doctress/getncspexpiry" -> () -> expiry(b, r);
            case "api/service/getnscpranking" -> () -> ranking(b, r.json());
            case "api/ndnds/ncssearch" -> () -> services(b, r, false);
            case "api/ndnds/ncssearchpage2" -> () -> services(b, r, true);
            default -> null;
        });
    }

    /** The leading number of a reason as the app sends it: "365 - Refuse to Pay" or "365-Refuse to Pay". */
    static String reasonId(String s) {
        return s.replaceAll("^\\s*(\\d+).*$", "$1").trim();
    }

    /** The reasons of a group, asked for by its ID or by its code (the app's "NDS": groups 1 and 12, the ones it reads after). */
    static String reasons(Backend b, String group) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : b.all("reasons"))
            if (!group.isEmpty() && (x.optString("ReasonGrpID").equals(group) || x.optString("ReasonGrpCode").equalsIgnoreCase(group)))
                out.add(x);
        return Backend.envelope(out);
    }

    /** The member's call targets; each filter given narrows them, "false" for the entitlement means any. */
    static String calls(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String recall = r.get("RecallDate"), reason = r.get("ReasonDesc");
        for (JSONObject c : b.rows("ncspCalls", "MemberCode", r.get("MemberCode"))) {
            if (!r.get("salesno").isEmpty() && !c.optString("SalesNo").equalsIgnoreCase(r.get("salesno")))
                continue;
            if (!r.get("NCSPstatus").isEmpty() && !c.optString("NCSPStatus").equals(r.get("NCSPstatus")))
                continue;
            if (!r.get("Expiredstatus").isEmpty() && !c.optString("ExpiredStatus").equals(r.get("Expiredstatus")))
                continue;
            if (!reason.isEmpty() && !c.optString("LastReasonID").equals(reasonId(reason)))
                continue;
            if (r.get("IsEntitleLoyalty76").equalsIgnoreCase("true") && !c.optString("IsEntitleLoyalty76").equalsIgnoreCase("true"))
                continue;
            if (!recall.isEmpty() && c.optString("LastRecallDate").compareTo(recall) < 0)
                continue;
            out.add(c);
        }
        return Backend.envelope(out);
    }

    /** The active promotion ("promo=a"): the one whose end date (dd-MM-yyyy) is today or later. */
    static String promo(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        if (r.get("promo").equals("a"))
            for (JSONObject p : b.all("ncspPromos")) {
                String[] d = p.optString("promoEndDate").split("-");
                if (!LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0])).isBefore(LocalDate.now(Backend.clock)))
                    out.add(p);
            }
        return Backend.envelope(out);
    }

    /** A sales order of the signed-in member, installed by the end of the given month. */
    static String sale(Backend b, Backend.Request r) throws Exception {
        JSONObject s = b.find("ncspSales", "SalesNo", r.get("salesno"));
        if (s == null || !s.optString("MemberCode").equalsIgnoreCase(r.get("username")))
            return Backend.answer("0", "Sales No " + r.get("salesno") + " not found.", null);
        String until = r.get("ttyr") + "-" + String.format("%02d", Integer.parseInt(r.get("ttmth").isEmpty() ? "12" : r.get("ttmth"))) + "-31";
        if (s.optString("InstallDate").compareTo(until) > 0)
            return Backend.answer("0", "Sales No " + r.get("salesno") + " is not active in " + r.get("ttmth") + "/" + r.get("ttyr") + ".", null);
        return Backend.envelope(List.of(s));
    }

    /** The call logs of a sales order in one target month. */
    static String history(Backend b, Backend.Request r) throws Exception {
        if (b.find("members", "Membercode", r.get("MemberCode")) == null)
            return Backend.answer("0", "Member not found.", null);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : b.rows("ncspCallLogs", "SalesNo", r.get("salesno")))
            if (l.optString("TargetYear").equals(r.get("TargetYear")) && l.optString("TargetMonth").equals(r.get("TargetMonth")))
                out.add(l);
        return Backend.envelope(out);
    }

    static String saveCall(Backend b, JSONObject j) throws Exception {
        for (String f : new String[]{"SalesNo", "ReasonID", "ContactName", "ContactNo", "CallDate", "RecallDate", "CreatorID"})
            if (j.optString(f).trim().isEmpty())
                return Backend.answer("0", f + " is required.", null);
        if (b.find("ncspSales", "SalesNo", j.getString("SalesNo")) == null)
            return Backend.answer("0", "Sales No " + j.getString("SalesNo") + " not found.", null);
        JSONObject reason = null;
        for (JSONObject x : b.rows("reasons", "ReasonID", j.getString("ReasonID")))
            if (x.optString("ReasonGrpID").equals("43"))
                reason = x;
        if (reason == null)
            return Backend.answer("0", "Invalid reason " + j.getString("ReasonID") + ".", null);
        JSONObject creator = b.find("members", "CurrUID", j.getString("CreatorID"));
        if (creator == null)
            return Backend.answer("0", "Invalid creator.", null);
        JSONObject log = new JSONObject(j.toString()).put("ReasonDesc", reason.optString("ReasonDesc"))
                .put("UserName", creator.optString("Name"));
        b.insert("ncspCallLogs", log);
        for (JSONObject c : b.rows("ncspCalls", "SalesNo", j.getString("SalesNo")))
            c.put("LastReasonID", j.getString("ReasonID")).put("ReasonDesc", reason.optString("ReasonDesc"))
                    .put("LastRemark", j.optString("Remark")).put("LastCallDate", LocalDate.now(Backend.clock).toString())
                    .put("LastRecallDate", j.getString("RecallDate"));
        return Backend.answer("1", "Call log saved.", null);
    }

    static String quotation(Backend b, JSONObject j) throws Exception {
        for (String f : new String[]{"UserID", "MemberCode", "SalesNo", "StkCode", "NCSPAppType"})
            if (j.optString(f).trim().isEmpty())
                return Backend.answer("0", f + " is required.", null);
        if (!j.getString("NCSPAppType").matches("OUT|REN"))
            return Backend.answer("0", "Invalid plan " + j.getString("NCSPAppType") + ".", null);
        if (j.optString("IsSentEmail").equals("1") && !j.optString("EmailAddress").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return Backend.answer("0", "Invalid email address " + j.optString("EmailAddress") + ".", null);
        JSONArray items = j.optJSONArray("QuotationItem");
        if (items == null || items.length() == 0)
            return Backend.answer("0", "Quotation has no item.", null);
        if (b.find("ncspSales", "SalesNo", j.getString("SalesNo")) == null)
            return Backend.answer("0", "Sales No " + j.getString("SalesNo") + " not found.", null);
        String no = String.format("QN%06d", b.count("ncspQuotations") + 1);
        b.insert("ncspQuotations", new JSONObject(j.toString()).put("QuotNo", no));
        for (JSONObject c : b.rows("ncspCalls", "SalesNo", j.getString("SalesNo")))
            c.put("NewQuotNo", no);
        return Backend.answer("1", "Quotation " + no + " generated.", no);
    }

    /** The member's packages expiring within the given number of months (the app may send "1 "). */
    static String expiry(Backend b, Backend.Request r) throws Exception {
        int months = Integer.parseInt(r.get("DiffExpiredMonth").trim());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : b.rows("ncspExpiry", "MemberCode", r.get("MemberCode")))
            if (e.optInt("DiffExpiredMonth") <= months && (r.get("SalesNo").trim().isEmpty() || e.optString("SalesNo").equalsIgnoreCase(r.get("SalesNo").trim())))
                out.add(e);
        return Backend.envelope(out);
    }

    /** The top ten members of the given rank for the month, its quarter or the year, by units. */
    static String ranking(Backend b, JSONObject j) throws Exception {
        String type = j.optString("rankType");
        int month = Integer.parseInt(j.optString("month", "0").isEmpty() ? "0" : j.optString("month"));
        if (!type.matches("MONTHLY|QUARTERLY|YEARLY") || month < 1 || month > 12)
            return Backend.answer("0", "Invalid ranking period.", null);
        java.util.Map<String, JSONObject> sum = new java.util.LinkedHashMap<>();
        for (JSONObject s : b.rows("ncspSalesCounts", "year", j.optString("year"))) {
            int m = s.getInt("month");
            if (!s.optString("memberRank").equals(j.optString("memberRank")) || m > month
                    || type.equals("MONTHLY") && m != month || type.equals("QUARTERLY") && (m - 1) / 3 != (month - 1) / 3)
                continue;
            JSONObject t = sum.computeIfAbsent(s.getString("memberCode"), k -> new JSONObject());
            t.put("memberCode", s.getString("memberCode")).put("memberName", s.getString("memberName"))
                    .put("ncspCount", t.optInt("ncspCount") + s.getInt("ncspCount"))
                    .put("lypCount", t.optInt("lypCount") + s.getInt("lypCount"))
                    .put("totalUnitCount", t.optDouble("totalUnitCount", 0) + s.getDouble("totalUnitCount"));
        }
        List<JSONObject> out = new ArrayList<>(sum.values());
        out.sort(Comparator.comparingDouble((JSONObject t) -> -t.optDouble("totalUnitCount")));
        if (out.size() > 10)
            out = out.subList(0, 10);
        return out.isEmpty() ? Backend.answer("0", "No ranking for this period.", null) : Backend.envelope(out);
    }

    /** Service tasks assigned to a member (NSDate dd/MM/yyyy); page 2 is the range FrNSNo..ToNSNo. */
    static String services(Backend b, Backend.Request r, boolean page2) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : b.rows("ncsServices", "AssignMemCode", r.get("AssignMemCode"))) {
            String no = s.optString("NSNo"), date = s.optString("NSDate");
            if (page2) {
                if (no.compareTo(r.get("FrNSNo")) < 0 || no.compareTo(r.get("ToNSNo")) > 0)
                    continue;
            } else if (!r.get("NSNo").isEmpty() && !no.equalsIgnoreCase(r.get("NSNo").trim())
                    || !r.get("SalesNo").isEmpty() && !s.optString("SalesNo").equalsIgnoreCase(r.get("SalesNo").trim())
                    || r.get("NSstatus").equals("1") && !s.optString("Name").equals("Active")
                    || !r.get("NSYear").isEmpty() && !date.endsWith("/" + r.get("NSYear"))
                    || !r.get("NSMonth").isEmpty() && Integer.parseInt(date.substring(3, 5)) != Integer.parseInt(r.get("NSMonth")))
                continue;
            out.add(s);
        }
        out.sort(Comparator.comparing((JSONObject s) -> s.optString("NSNo")));
        return Backend.envelope(out);
    }
}
