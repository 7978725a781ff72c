// Backend stand-in: the endpoints of tickets and results (ticket list and info, installation photos, result search and detail).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class Tickets {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        if (r.host.equalsIgnoreCase("files.example"))
            return file(b, r);
        return Backend.signedIn(b, r, switch (path.replaceFirst("^/+", "")) {
            case "api/ndnds/getticketpasstoteam" -> () -> Backend.envelope(b.rows("ticketTeams", "Membercode", r.get("Membercode")));
            case "api/ticket/getmycarelineticketlist_nd" -> () -> Backend.envelope(myTickets(b, r, false));
            case "api/ticket/getmycarelineticketlistp2_nd" -> () -> Backend.envelope(myTickets(b, r, true));
            case "api/ticket/getmycarelinebyticketno" -> () -> Backend.envelope(b.rows("tickets", "TicketNo", r.get("TicketNo")));
            case "api/ticket/getmycarelinebyticketbyattachment" -> () -> Backend.envelope(b.rows("ticketAttachments", "TicketNo", r.get("TicketNo")));
            case "api/ticket/getmycarelinebyticketbylog" -> () -> Backend.envelope(b.rows("ticketLogs", "TicketNo", r.get("TicketNo")));
            case "api/service/doupdatecarelineticket_ndnds" -> () -> updateTicket(b, r.json());
            case "api/doctor/postimage" -> () -> postImage(b, r.json());
            case "api/doctor/viewresult" -> () -> Backend.envelope(results(b, r));
            case "api/doctor/viewresultd" -> () -> resultDocs(b, r);
            case "api/doctor/viewresultncs" -> () -> Backend.envelope(b.rows("resultParts", "NSRNo", r.get("NSRNo")));
            case "api/doctor/viewresultics" -> () -> Backend.envelope(b.rows("resultParts", "ISRNo", r.get("ISRNo")));
            case "api/ndnds/ndndssolutionmaster" -> () -> Backend.envelope(solutions(b, r.get("TypeID")));
            default -> null;
        });
    }

    /** The results of one document no and type. */
    private static String resultDocs(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.rows("results", "DocNo", r.get("DocNo")))
            if (o.optString("DocType").equalsIgnoreCase(r.get("DocType")))
                out.add(o);
        return Backend.envelope(out);
    }

    /** A file on the file host: attachments and uploaded pictures, kept as base64 in the table files. */
    private static String file(Backend b, Backend.Request r) throws Exception {
        JSONObject f = b.find("files", "Path", "/" + r.path);
        if (f == null)
            return null;
        r.file = Base64.getDecoder().decode(f.getString("Data"));
        r.fileType = r.path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        return "";
    }

    /** Letters only, upper case: "In-Progress", "IN PROGRESS" and "in progress" compare equal. */
    private static String norm(String s) {
        return s.replaceAll("[^A-Za-z]", "").toUpperCase();
    }

    /** The member's own tickets created between the dates, of the status when one is given, newest first;
     * page 2 starts at the ticket sdoc (the 301st of the first page's search). */
    private static List<JSONObject> myTickets(Backend b, Backend.Request r, boolean page2) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String fr = r.get("CreateDateFr"), to = r.get("CreateDateTo"), status = norm(r.get("StatusID"));
        for (JSONObject t : b.rows("tickets", "CreatorUID", r.get("memUID"))) {
            if (!Backend.between(t.optString("CreateDate"), fr, to))
                continue;
            if (!status.isEmpty() && !norm(t.optString("Name")).equals(status))
                continue;
            out.add(t);
        }
        out.sort((x, y) -> y.optString("CreateDate").compareTo(x.optString("CreateDate")));
        if (page2) {
            int i = 0;
            while (i < out.size() && !out.get(i).optString("TicketNo").equals(r.get("sdoc")))
                i++;
            out = new ArrayList<>(out.subList(i, out.size()));
        }
        return out;
    }

    static final String[][] STATUSES = {{"26", "In-Progress"}, {"20", "In-Progress"}, {"4", "Failed"}, {"2", "Completed"}};

    private static String now() {
        return LocalDateTime.now(Backend.clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Dates arrive as yyyy-MM-dd, "1900-01-01" for none; stored as the server's yyyy-MM-ddT00:00:00. */
    private static String day(String d) {
        return d.isEmpty() || d.startsWith("1900") ? "1900-01-01T00:00:00" : d.substring(0, Math.min(10, d.length())) + "T00:00:00";
    }

    /** The team with that ID among those ticketlist offers the member with that UID: the member's own teams and, for member
     * types 237 and 238 (not ranks CATM, CASM), the upline row (ID 13 for 237; for 238 the row's own ID, the one after
     * the teams, whose numbering skips 13); null for any other ID. */
    private static JSONObject passTo(Backend b, String uid, String id) throws Exception {
        JSONObject m = b.find("members", "CurrUID", uid);
        if (m == null)
            return null;
        List<JSONObject> own = b.rows("ticketTeams", "Membercode", m.optString("Membercode"));
        for (JSONObject team : own)
            if (team.optString("TeamID").equals(id))
                return team;
        String type = m.optString("MemberTypeID");
        String upline = m.optString("Rank").matches("CATM|CASM") ? "" : type.equals("237") ? "13"
                : type.equals("238") ? String.valueOf(own.size() + (own.size() < 13 ? 1 : 2)) : "";
        return id.equals(upline) ? new JSONObject().put("TeamID", id).put("TeamName", m.optString("NCMCode") + " - " + m.optString("NCMName")) : null;
    }

    /** The ticket result: checked, then the ticket gets its new status, team and remark, a log entry, and the photos as attachments. */
    private static String updateTicket(Backend b, JSONObject j) throws Exception {
        String no = j.optString("TicketNo"), statusId = j.optString("StatusID"), remark = j.optString("Remark").trim();
        JSONObject t = b.find("tickets", "TicketNo", no);
        if (no.isEmpty() || t == null)
            return Backend.answer("0", "Ticket " + no + " is not found.");
        String st = norm(t.optString("Name"));
        if (st.equals("CLOSED") || st.equals("COMPLETED") || st.equals("FAILED"))
            return Backend.answer("0", "Ticket " + no + " is already " + t.optString("Name") + ".");
        String name = null;
        for (String[] s : STATUSES)
            if (s[0].equals(statusId))
                name = s[1];
        if (name == null)
            return Backend.answer("0", "Invalid ticket status.");
        if (remark.isEmpty())
            return Backend.answer("0", "Remark is required.");
        JSONObject team = null;
        if (statusId.equals("20")) {
            team = passTo(b, j.optString("CreatorID"), j.optString("TransferToTeamID"));
            if (team == null)
                return Backend.answer("0", "Please select the team to transfer to.");
        }
        if ((statusId.equals("4") || statusId.equals("2")) && day(j.optString("SettleDate")).startsWith("1900"))
            return Backend.answer("0", "Settle date is required.");
        JSONObject creator = b.find("members", "CurrUID", j.optString("CreatorID"));
        if (creator == null)
            return Backend.answer("0", "Creator is not found.");
        String when = now();
        t.put("Name", name).put("StatusID", statusId).put("LastRemark", remark).put("UpdateDate", when);
        if (statusId.equals("26") || statusId.equals("20"))
            t.put("NextFollowUpdate", day(j.optString("FollowUpDate")));
        else
            t.put("SettleDate", day(j.optString("SettleDate")));
        if (team != null)
            t.put("CurrentInchargeTeamID", team.optString("TeamID")).put("TeamName", team.optString("TeamName")).put("CurrentInchargeMember", "");
        b.insert("ticketLogs", new JSONObject().put("TicketNo", no).put("Name", statusId.equals("20") ? "Transfer" : name)
                .put("Transfer_To", team == null ? "" : team.optString("TeamName"))
                .put("FollowUpDate", statusId.equals("26") || statusId.equals("20") ? day(j.optString("FollowUpDate")) : "")
                .put("SettleDate", statusId.equals("4") || statusId.equals("2") ? day(j.optString("SettleDate")) : "")
                .put("CloseDate", "").put("RefType", j.optString("TargetRefType")).put("RefNo", j.optString("TargetRefNo"))
                .put("Remark", remark).put("CurrentTeamName", t.optString("TeamName")).put("CreateDate", when)
                .put("Username", creator.optString("Membercode")));
        JSONArray photos = j.optJSONArray("CarelineTicketAttachmentList");
        int n = b.rows("ticketAttachments", "TicketNo", no).size();
        for (int i = 0; photos != null && i < photos.length(); i++) {
            JSONObject p = photos.getJSONObject(i);
            if (p.optString("DocPic").isEmpty())
                continue;
            String fileName = p.optString("Filename") + p.optString("Extension", ".jpeg");
            String at = "/ticket/" + no + "/" + (++n) + p.optString("Extension", ".jpeg");
            b.insert("files", new JSONObject().put("Path", at).put("Data", p.getString("DocPic")));
            b.insert("ticketAttachments", new JSONObject().put("TicketNo", no).put("AttachPath", at)
                    .put("UserFilename", fileName).put("Username", creator.optString("Membercode")).put("CreateDate", when));
        }
        return Backend.answer("1", "Ticket " + no + " has been updated.");
    }

    /** One picture of a service document: checked and kept (the file under /result/<DocNo>/ on the file host). */
    private static String postImage(Backend b, JSONObject j) throws Exception {
        String doc = j.optString("DocNo"), name = j.optString("DocPicFileName"), pic = j.optString("DocPic");
        if (doc.isEmpty() || name.isEmpty() || pic.isEmpty() || j.optString("DocTypeID").isEmpty())
            return Backend.answer("0", "DocNo, DocTypeID, DocPicFileName and DocPic are required.");
        try {
            Base64.getMimeDecoder().decode(pic);
        } catch (IllegalArgumentException e) {
            return Backend.answer("0", "DocPic is not a base64 picture.");
        }
        String at = "/result/" + doc + "/" + name;
        b.insert("files", new JSONObject().put("Path", at).put("Data", pic.replaceAll("\\s", "")));
        b.insert("resultImages", new JSONObject().put("DocNo", doc).put("DocPicFileName", name).put("DocTypeID", j.optString("DocTypeID"))
                .put("DUID", j.optString("DUID")).put("DSalesNo", j.optString("DSalesNo")).put("Sign", j.optString("Sign")).put("Path", at));
        return Backend.answer("1", "Image uploaded.");
    }

    /** The member's results of a type and status, served between the dates, narrowed by doc and sales no when given. */
    private static List<JSONObject> results(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String fr = r.get("SrvDateFr"), to = r.get("SrvDateTo");
        for (JSONObject o : b.rows("results", "MemberCode", r.get("MemberCode"))) {
            if (!o.optString("DocType").equalsIgnoreCase(r.get("DocType")) || !o.optString("StatusID").equals(r.get("DocStatus")))
                continue;
            if (!Backend.between(o.optString("ActionDate"), fr, to))
                continue;
            if (!r.get("DocNo").isEmpty() && !o.optString("DocNo").equalsIgnoreCase(r.get("DocNo")))
                continue;
            if (!r.get("SalesNo").isEmpty() && !o.optString("SalesNo").equalsIgnoreCase(r.get("SalesNo")))
                continue;
            out.add(o);
        }
        return out;
    }

    /** The defect master of a type with every entry below it (parts and solutions hang under their problem). */
    private static List<JSONObject> solutions(Backend b, String typeId) throws Exception {
        List<JSONObject> out = new ArrayList<>(b.rows("defects", "TypeID", typeId));
        for (int i = 0; i < out.size(); i++)
            for (JSONObject c : b.rows("defects", "ParentID", out.get(i).optString("ID")))
                if (!out.contains(c))
                    out.add(c);
        return out;
    }
}
