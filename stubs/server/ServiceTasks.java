// Backend stand-in: the endpoints of calendar and appointments, CCS group tasks, CCS simulator, CCS result online, order view.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

class ServiceTasks {
    /** The calendar's entry types, in the order of the app's codes 1-6. */
    static final String[] TYPES = {"onleave", "meeting", "cuckoo", "workshop", "holiday", "ncsappt"};

    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return Backend.signedIn(b, r, switch (path) {
            case "api/ndnds/getmemberappointment" -> () -> monthOf(b, r);
            case "api/ndnds/getmemberappointmentbydetail" -> () -> dayOf(b, r);
            case "api/doctor/postappointment" -> () -> postAppointment(b, r);
            case "api/customer/ncssimulator" -> () -> Backend.envelope(b.rows("ncsPackages", "SalesNo", r.get("salesno")));
            case "api/customer/ncssimulatorfilter" -> () -> Backend.envelope(b.rows("ncsSimulatorFilters", "SalesNo", r.get("salesno")));
            case "api/doctor/activencsbymembercode_v2" -> () -> orders(b, r);
            case "api/doctor/activencsbyfilterchg" -> () -> filtersDue(b, r);
            case "api/customer/sparepartncsmaster" -> () -> Backend.envelope(b.rows("ncsSpareParts", "SPCode", r.get("SPCode")));
            case "api/customer/updatencsresult" -> () -> updateResult(b, r);
            default -> null;
        });
    }

    /** One row per day of the month ttmth/ttyr for the member, each with a flag per entry type. */
    private static String monthOf(Backend b, Backend.Request r) throws Exception {
        if (b.find("members", "Membercode", r.get("username")) == null)
            return Backend.answer("0", "No Record Found", new JSONArray());
        YearMonth ym = YearMonth.of(Integer.parseInt(r.get("ttyr")), Integer.parseInt(r.get("ttmth")));
        List<JSONObject> days = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String date = ym.atDay(d).toString();
            JSONObject row = new JSONObject().put("Membercode", r.get("username")).put("DayDate", date + "T00:00:00");
            for (String t : TYPES)
                row.put(t, false);
            for (JSONObject e : entries(b, r.get("username"), date))
                row.put(e.getString("Type"), true);
            days.add(row);
        }
        return Backend.envelope(days);
    }

    /** The member's entries on SelectedDate (yyyy-MM-dd), each with its type's flag and its lines. */
    private static String dayOf(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : entries(b, r.get("username"), r.get("SelectedDate"))) {
            JSONObject row = new JSONObject().put("Membercode", e.getString("Membercode")).put("DayDate", e.getString("DayDate") + "T00:00:00");
            for (String t : TYPES)
                row.put(t, t.equals(e.getString("Type")));
            for (int i = 1; i <= 6; i++)
                row.put("line" + i, e.optString("line" + i));
            out.add(row);
        }
        return Backend.envelope(out);
    }

    private static List<JSONObject> entries(Backend b, String member, String date) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : b.rows("appointments", "Membercode", member))
            if (e.getString("DayDate").equals(date))
                out.add(e);
        return out;
    }

    /** Books a CCS appointment for the assigned member: refuses missing fields, a past time and a taken slot; the Service List
     * then shows it as the appointment date of the service with that NS number. */
    private static String postAppointment(Backend b, Backend.Request r) throws Exception {
        JSONObject j = r.json();
        for (String f : new String[]{"NSNo", "SalesNo", "ApptDate", "AssignMember"})
            if (j.optString(f).trim().isEmpty())
                return Backend.answer("0", f + " is required.", "");
        String when = j.getString("ApptDate");
        if (!when.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"))
            return Backend.answer("0", "Invalid appointment date.", "");
        if (b.find("members", "Membercode", j.getString("AssignMember")) == null)
            return Backend.answer("0", "Member not found.", "");
        if (LocalDate.parse(when.substring(0, 10)).isBefore(LocalDate.now(Backend.clock)))
            return Backend.answer("0", "Appointment date has passed.", "");
        for (JSONObject e : b.rows("appointments", "Membercode", j.getString("AssignMember")))
            if (e.optString("Type").equals("ncsappt") && e.optString("line4").equals(when))
                return Backend.answer("0", "The slot " + when + " is already taken.", "");
        b.insert("appointments", new JSONObject().put("Membercode", j.getString("AssignMember"))
                .put("DayDate", when.substring(0, 10)).put("Type", "ncsappt").put("line1", j.getString("NSNo"))
                .put("line2", j.getString("SalesNo")).put("line3", "Appointment").put("line4", when)
                .put("line5", j.optString("Remark")).put("line6", "").put("UID", j.optString("UID")));
        for (JSONObject s : b.rows("ncsServices", "NSNo", j.getString("NSNo")))
            s.put("AppointmentDate", when + ":00");
        return Backend.answer("1", "Appointment on " + when + " saved.", j.getString("NSNo"));
    }

    /** The order with that NS number and/or sales number. */
    private static String orders(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.all("ncsOrders"))
            if ((r.get("NsNo").isEmpty() || o.optString("NSNo").equalsIgnoreCase(r.get("NsNo")))
                    && (r.get("SalesNo").isEmpty() || o.optString("SalesNo").equalsIgnoreCase(r.get("SalesNo")))
                    && !(r.get("NsNo").isEmpty() && r.get("SalesNo").isEmpty()))
                out.add(o);
        return Backend.envelope(out);
    }

    /** The filters of an NS order that fall due by the end of SelectedDate's month. */
    private static String filtersDue(Backend b, Backend.Request r) throws Exception {
        String sel = r.get("SelectedDate");
        LocalDate end = sel.length() >= 10 ? YearMonth.parse(sel.substring(0, 7)).atEndOfMonth() : LocalDate.MAX;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : b.rows("ncsFilterChanges", "NSNo", r.get("NSNo")))
            if (!LocalDate.parse(f.getString("NextChangeDate").substring(0, 10)).isAfter(end))
                out.add(f);
        return Backend.envelope(out);
    }

    /** Stores a CCS result: refuses missing fields, a failed result without a reason, and an unknown order. */
    private static String updateResult(Backend b, Backend.Request r) throws Exception {
        JSONObject j = r.json();
        for (String f : new String[]{"DocNo", "SalesNo", "DocStatus", "ActionDate", "NRName"})
            if (j.optString(f).trim().isEmpty())
                return Backend.answer("0", f + " is required.", "");
        String status = j.getString("DocStatus");
        if (!status.equals("2") && !status.equals("4"))
            return Backend.answer("0", "Invalid status.", "");
        if (status.equals("4") && j.optInt("FailReasonID") <= 0)
            return Backend.answer("0", "Fail reason is required.", "");
        JSONObject order = null;
        for (JSONObject o : b.rows("ncsOrders", "NSNo", j.getString("DocNo")))
            if (o.optString("SalesNo").equalsIgnoreCase(j.getString("SalesNo")))
                order = o;
        if (order == null)
            return Backend.answer("0", "Order not found.", "");
        order.put("DocStatus", status.equals("2") ? "Completed" : "Failed");
        keep(b, j, order, j.optJSONArray("SparePartItem"));
        return Backend.answer("1", "Successful", j.getString("DocNo"));
    }

    /** Keeps a CCS result as the member's result that View Result searches and opens, with the stock code and customer name
     * of its order or task (source, null for none), its spare parts under its NSRNo. */
    static void keep(Backend b, JSONObject j, JSONObject source, JSONArray parts) throws Exception {
        JSONObject o = source == null ? new JSONObject() : source;
        String nsr = j.getString("DocNo").replaceFirst("^NS", "NSR"), day = j.getString("ActionDate").substring(0, 10);
        b.insert("results", new JSONObject(j.toString()).put("MemberCode", j.optString("AppUserID")).put("DocType", "CCS")
                .put("NSNo", j.getString("DocNo")).put("NSRNo", nsr).put("StatusID", j.getString("DocStatus")).put("FailCodeID", j.optString("FailReasonID", "0"))
                .put("SettleDate", day).put("NSMonth", Integer.parseInt(day.substring(5, 7)))
                .put("NSYear", day.substring(0, 4)).put("WaterSourcePH", j.optString("WaterPH")).put("Remark", j.optString("ResultRemark"))
                .put("StockCode", o.optString("StkCode")).put("CustName", o.optString("CustName")));
        for (int i = 0; parts != null && i < parts.length(); i++) {
            JSONObject p = parts.getJSONObject(i);
            b.insert("resultParts", new JSONObject().put("NSRNo", nsr).put("StkCode", p.optString("ItemCode"))
                    .put("StkName", p.optString("ItemName")).put("ItemNo", i + 1).put("Qty", p.opt("Qty")));
        }
    }
}
