// Backend stand-in: the endpoints of claims (new claim, claim list, history and detail, claim photos).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Tables in seed.json: claimTypes (with each type's limits), claimSteps, memberClaims, claimAttachments,
 * claimServices (the service results of mileage claims) and claimServiceResults (the results a member may
 * claim mileage for).
 */
class Claims {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        if (!path.startsWith("api/memberclaim/"))
            return null;
        return Backend.signedIn(b, r, switch (path.substring("api/memberclaim/".length())) {
            case "getclaimtypelistforapp" -> () -> types(b, r.json());
            case "getmemberstagingsteplist" -> () -> Backend.envelope(b.all("claimSteps"));
            case "getmemberclaimlimitation" -> () -> limitation(b, r);
            case "getmyclaimlist" -> () -> summary(b, r);
            case "getclaimhistorylist" -> () -> history(b, r);
            case "getmemberclaimminfo" -> () -> info(b, r);
            case "getmemberclaimattachmentlist" -> () -> attachments(b, r.json().optString("ClaimNo"));
            case "getmemberclaimservice" -> () -> Backend.envelope(b.rows("claimServices", "claimNo", r.json().optString("ClaimNo")));
            case "getmileageclaimserviceresult" -> () -> serviceResult(b, r);
            case "savememberclaimrecord" -> () -> save(b, r);
            default -> null;
        });
    }

    /** The claim types of a group for one app type. */
    static String types(Backend b, JSONObject q) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : b.rows("claimTypes", "GrpID", q.optString("GrpID")))
            if (t.optString("AppType").equalsIgnoreCase(q.optString("AppType")))
                out.add(new JSONObject().put("codeID", t.getInt("codeID")).put("codeDesc", t.getString("codeDesc")));
        return Backend.envelope(out);
    }

    /** The file names and paths of a claim's photos. */
    static String attachments(Backend b, String claimNo) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : b.rows("claimAttachments", "claimNo", claimNo))
            out.add(new JSONObject().put("filename", a.getString("filename")).put("attachPath", a.getString("attachPath")));
        return Backend.envelope(out);
    }

    /** The day, mileage and total limits of one claim type, with the member's rank. */
    static String limitation(Backend b, Backend.Request r) throws Exception {
        JSONObject q = r.json();
        JSONObject m = b.find("members", "Membercode", q.optString("MemberCode"));
        JSONObject t = b.find("claimTypes", "codeID", q.optString("ClaimTypeID"));
        if (m == null || t == null)
            return Backend.answer("0", m == null ? "Member not found." : "Claim type not found.", null);
        return Backend.answer("1", "Success", new JSONObject().put("dayMaxLimitAmount", t.getDouble("dayMaxLimitAmount"))
                .put("totalLimitAmount", t.getDouble("totalLimitAmount")).put("mileageAmtPerKM", t.getDouble("mileageAmtPerKM"))
                .put("mileageMinLimit", t.getDouble("mileageMinLimit")).put("memberTypeID", m.optString("MemberTypeID"))
                .put("memberRank", m.optString("Rank")).put("memberSubRank", m.optString("SubRank")));
    }

    /** What a member has claimed of one type (cancelled claims left out) and how much of it is still open. */
    static double[] claimed(Backend b, String member, String type) throws Exception {
        double total = 0, pending = 0;
        for (JSONObject c : b.rows("memberClaims", "memberCode", member))
            if (c.optString("claimTypeID").equals(type) && c.optInt("statusID") != 3) {
                total += c.getDouble("claimAmount");
                if (c.optInt("statusID") == 1)
                    pending += c.getDouble("claimAmount");
            }
        return new double[]{total, pending};
    }

    /** Per claim type: its limits, what the member claimed, what is pending and the balance. */
    static String summary(Backend b, Backend.Request r) throws Exception {
        String member = r.json().optString("MemberCode");
        if (b.find("members", "Membercode", member) == null)
            return Backend.answer("0", "Member not found.", null);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : b.all("claimTypes")) {
            double[] c = claimed(b, member, t.optString("codeID"));
            double limit = t.getDouble("totalLimitAmount");
            out.add(new JSONObject().put("typeName", t.getString("codeDesc")).put("totalLimitAmount", limit)
                    .put("dayMaxLimitAmount", t.getDouble("dayMaxLimitAmount")).put("mileageAmtPerKM", t.getDouble("mileageAmtPerKM"))
                    .put("mileageMinLimit", t.getDouble("mileageMinLimit")).put("totalClaim", c[0]).put("totalPending", c[1])
                    .put("totalBalance", limit > 0 ? limit - c[0] : 0));
        }
        return Backend.envelope(out);
    }

    static String typeName(Backend b, String id) throws Exception {
        JSONObject t = b.find("claimTypes", "codeID", id);
        return t == null ? "" : t.getString("codeDesc");
    }

    static String stepName(Backend b, String no) throws Exception {
        JSONObject s = b.find("claimSteps", "stepNo", no);
        return s == null ? "" : s.getString("stepName");
    }

    /** The member's claims, newest first, narrowed by title, type, status, step and the two date ranges. */
    static String history(Backend b, Backend.Request r) throws Exception {
        JSONObject q = r.json();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : b.rows("memberClaims", "memberCode", q.optString("MemberCode"))) {
            if (!c.optString("claimTitle").toLowerCase().contains(q.optString("ClaimTitle").toLowerCase())
                    || q.has("ClaimTypeID") && !c.optString("claimTypeID").equals(q.optString("ClaimTypeID"))
                    || q.has("StatusID") && !c.optString("statusID").equals(q.optString("StatusID"))
                    || q.has("StepNo") && !c.optString("stepNo").equals(q.optString("StepNo"))
                    || !Backend.between(c.optString("requestDate"), q.optString("RequestDateFr"), q.optString("RequestDateTo"))
                    || !Backend.between(c.optString("approvalDate"), q.optString("ApprovalDateFr"), q.optString("ApprovalDateTo")))
                continue;
            out.add(0, new JSONObject().put("claimNo", c.getString("claimNo")).put("claimTitle", c.optString("claimTitle"))
                    .put("claimType", typeName(b, c.optString("claimTypeID"))).put("claimAmount", c.getDouble("claimAmount"))
                    .put("requestDate", c.getString("requestDate")).put("statusCode", c.optString("statusCode"))
                    .put("stepName", stepName(b, c.optString("stepNo"))));
        }
        return Backend.envelope(out);
    }

    /** One claim with the flags that tell which parts the detail screen shows. */
    static String info(Backend b, Backend.Request r) throws Exception {
        JSONObject c = b.find("memberClaims", "claimNo", r.json().optString("ClaimNo"));
        if (c == null)
            return Backend.answer("0", "Record Not Found.", new JSONObject());
        String type = c.optString("claimTypeID"), mt = c.optString("mileageClaimTypeID");
        boolean stay = type.matches("598|605|640"), mileage = type.matches("599|657");
        return Backend.answer("1", "Success", new JSONObject().put("claimNo", c.getString("claimNo"))
                .put("requestDate", c.getString("requestDate")).put("claimAmount", c.getDouble("claimAmount"))
                .put("claimType", typeName(b, type)).put("statusCode", c.optString("statusCode"))
                .put("stepName", stepName(b, c.optString("stepNo"))).put("referenceNo", c.optString("referenceNo"))
                .put("referenceDate", c.optString("referenceDate")).put("claimTitle", c.optString("claimTitle"))
                .put("claimDescription", c.optString("claimDescription")).put("showAccommodation", stay)
                .put("showMileage", mileage).put("showClaimMileageServiceList", !b.rows("claimServices", "claimNo", c.getString("claimNo")).isEmpty())
                .put("stayFrom", c.optString("stayFrom")).put("stayTo", c.optString("stayTo")).put("mileage", c.optString("mileage"))
                .put("mileageClaimTypeName", mt.equals("627") ? "Mileage - Workshop/Training/Meeting" : mt.equals("628") ? "Mileage - Service" : ""));
    }

    /** A service result of the member that mileage may be claimed for, or an alert saying why not. */
    static String serviceResult(Backend b, Backend.Request r) throws Exception {
        JSONObject q = r.json();
        JSONObject found = null;
        for (JSONObject s : b.rows("claimServiceResults", "serviceNo", q.optString("ServiceNo")))
            if (s.optString("memberCode").equalsIgnoreCase(q.optString("MemberCode")) && s.optString("serviceType").equalsIgnoreCase(q.optString("ServiceType")))
                found = s;
        JSONObject out = new JSONObject().put("errorAlertMsg", "").put("errorAlertTitle", "");
        if (found == null)
            out.put("errorAlertMsg", "Service No " + q.optString("ServiceNo") + " is not a " + q.optString("ServiceType") + " result of yours.")
                    .put("errorAlertTitle", "Service Not Found");
        else if (!b.rows("claimServices", "serviceNo", found.getString("serviceNo")).isEmpty())
            out.put("errorAlertMsg", "Mileage of service No " + found.getString("serviceNo") + " has been claimed.")
                    .put("errorAlertTitle", "Service Claimed");
        else
            for (java.util.Iterator<String> k = found.keys(); k.hasNext(); ) {
                String key = k.next();
                out.put(key, found.get(key));
            }
        return Backend.answer("1", "Success", out);
    }

    static String date(String s) {
        return s.length() >= 10 ? s.substring(0, 10) : "";
    }

    /** Checks a new claim against its type's limits and stores it with its service results and photos. */
    static String save(Backend b, Backend.Request r) throws Exception {
        JSONObject q = r.json(), m = q.optJSONObject("MemberClaimM");
        JSONArray photos = q.optJSONArray("MemberClaimAttachmentList"), services = q.optJSONArray("MemberClaimServiceList");
        if (m == null || b.find("members", "Membercode", m.optString("MemberCode")) == null)
            return Backend.answer("0", "Member is required.", new JSONObject());
        String member = m.getString("MemberCode"), type = m.optString("ClaimTypeID");
        JSONObject t = b.find("claimTypes", "codeID", type);
        if (t == null)
            return Backend.answer("0", "Claim type is required.", new JSONObject());
        double amount;
        try {
            amount = Double.parseDouble(m.optString("ClaimAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0)
            return Backend.answer("0", "Claim amount is required.", new JSONObject());
        if (date(m.optString("ReferenceDate")).isEmpty() || m.optString("ReferenceNo").isEmpty())
            return Backend.answer("0", "Invoice date and invoice no are required.", new JSONObject());
        if (photos == null || photos.length() == 0)
            return Backend.answer("0", "Attachment is required.", new JSONObject());
        int[] sizes = new int[photos.length()];
        for (int i = 0; i < photos.length(); i++)
            try {
                sizes[i] = Base64.getMimeDecoder().decode(photos.getJSONObject(i).optString("DocPic")).length;
                if (sizes[i] == 0)
                    throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                return Backend.answer("0", "Attachment " + (i + 1) + " is not a picture.", new JSONObject());
            }
        double day = t.getDouble("dayMaxLimitAmount"), limit = t.getDouble("totalLimitAmount");
        if (day > 0 && amount > day)
            return Backend.answer("8", String.format("The claim amount is above the limit of RM %.2f per claim.", day), new JSONObject());
        double[] c = claimed(b, member, type);
        if (limit > 0 && c[0] + amount > limit)
            return Backend.answer("8", String.format("The claim amount is above your balance of RM %.2f.", limit - c[0]), new JSONObject());
        for (JSONObject o : b.rows("memberClaims", "memberCode", member))
            if (o.optString("claimTypeID").equals(type) && o.optString("referenceNo").equalsIgnoreCase(m.getString("ReferenceNo")) && o.optInt("statusID") != 3)
                return Backend.answer("1", "Success", new JSONObject().put("errorAlertTitle", "Duplicate Invoice")
                        .put("errorAlertMsg", "Invoice No " + m.getString("ReferenceNo") + " has been claimed in " + o.getString("claimNo") + "."));
        String no = String.format("CL%s%04d", LocalDate.now(Backend.clock).toString().replace("-", "").substring(2, 6), b.count("memberClaims") + 1);
        JSONObject row = new JSONObject().put("claimNo", no).put("memberCode", member).put("claimTypeID", type)
                .put("claimTitle", m.optString("ClaimTitle")).put("claimAmount", amount).put("claimDescription", m.optString("ClaimDescription"))
                .put("referenceDate", date(m.optString("ReferenceDate"))).put("referenceNo", m.getString("ReferenceNo"))
                .put("requestDate", LocalDate.now(Backend.clock).toString()).put("approvalDate", "").put("statusID", 1).put("statusCode", "Pending")
                .put("stepNo", 1).put("stayFrom", date(m.optString("StayFrom"))).put("stayTo", date(m.optString("StayTo")))
                .put("mileage", m.optString("Mileage")).put("mileageClaimTypeID", m.optString("MileageClaimTypeID"))
                .put("rank", m.optString("Rank")).put("creatorID", m.optString("CreatorID"));
        b.insert("memberClaims", row);
        for (int i = 0; services != null && i < services.length(); i++) {
            JSONObject s = services.getJSONObject(i);
            b.insert("claimServices", new JSONObject().put("claimNo", no).put("serviceNo", s.optString("ServiceNo"))
                    .put("serviceType", s.optString("ServiceType")).put("resultNo", s.optString("ResultNo")).put("salesNo", s.optString("SalesNo"))
                    .put("statusCode", s.optString("StatusCode")).put("instPostcode", s.optString("InstPostcode"))
                    .put("instArea", s.optString("InstArea")).put("instState", s.optString("InstState")).put("serviceDate", s.optString("ServiceDate")));
        }
        for (int i = 0; i < photos.length(); i++) {
            String ext = photos.getJSONObject(i).optString("Extension");
            String f = no + "_" + (i + 1) + (ext.matches("\\.\\w+") ? ext : ".jpeg");
            b.insert("claimAttachments", new JSONObject().put("claimNo", no).put("filename", f).put("attachPath", "my//claims/" + f)
                    .put("size", sizes[i]));
        }
        return Backend.answer("1", "Your claim " + no + " has been saved.", new JSONObject().put("errorAlertTitle", "").put("errorAlertMsg", ""));
    }
}
