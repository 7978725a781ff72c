// Backend stand-in: the endpoints of member agreement, memo, billing, ledger, commission, quotation lists.
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Before any signed-in check, route asks document whether the request names a file on a host.
 * document answers with a small PDF from the documents table, an HTML echo of an .aspx request's
 * parameters, or a generated report that report confirms from commissions rows. Other paths go to
 * handlers through Backend.signedIn. checkInvoice also calls report for generated reports and
 * otherwise matches quotation paths and numbers.
 */
public class Members {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        String doc = document(b, r);
        if (doc != null)
            return doc;
        return Backend.signedIn(b, r, switch (path) {
            case "api/ndnds/postmemberagreement", "/api/ndnds/postmemberagreement" -> () -> postAgreement(b, r);
            case "api/ndnds/getmemberbill" -> () -> bills(b, r);
            case "api/ndnds/getmemberledger" -> () -> ledger(b, r);
            case "api/doctor/viewcomm" -> () -> commission(b, r);
            case "api/doctress/getncsquotationlist" -> () -> quotations(b, r, "ncsQuotations");
            case "api/homecare/getquotationlist_hc" -> () -> quotations(b, r, "hcQuotations");
            case "api/service/checkinvoice" -> () -> checkInvoice(b, r);
            case "api/doctress/postquopaymentlinksms", "/api/doctress/postquopaymentlinksms" -> () -> paymentLink(b, r);
            default -> null;
        });
    }

    // ------------------------------------------------------------ documents on the file hosts

    /** A document of the seed table "documents" (host and path, any case): a small PDF of its pages. */
    static String document(Backend b, Backend.Request r) throws Exception {
        for (JSONObject d : b.all("documents"))
            if (d.optString("Host").equalsIgnoreCase(r.host) && d.optString("Path").equalsIgnoreCase(r.path))
                return pdf(d.optString("Title"), d.optInt("Pages", 1));
        if (r.path.toLowerCase().endsWith(".aspx") && (r.host.endsWith("vendor.example") || r.host.startsWith("portal.")
                || r.host.startsWith("reports.")))
            return "<html><body><h1>" + r.path.substring(r.path.lastIndexOf('/') + 1) + "</h1><p>"
                    + new JSONObject(r.params) + "</p></body></html>";
        String generated = "vendorweb3/userupload/ndndsapp/";
        if (r.host.equals("cts.vendor.example") && r.path.toLowerCase().startsWith(generated))
            return report(b, r.path.substring(generated.length())) ? pdf(r.path.substring(generated.length()), 2) : null;
        return null;
    }

    /** A plain PDF with one page object per page, each page naming the title. */
    static String pdf(String title, int pages) {
        StringBuilder sb = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++)
            sb.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj % ").append(title).append(" page ").append(i + 1).append('\n');
        return sb.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString();
    }

    // ------------------------------------------------------------ agreements

    /** A signed agreement or acknowledgement: who, what, where and the signature picture. */
    static String postAgreement(Backend b, Backend.Request r) throws Exception {
        JSONObject j = r.json();
        String code = j.optString("ActionMemberCode").trim();
        if (b.find("members", "Membercode", code) == null)
            return Backend.answer("0", "Member " + code + " is not found.", "");
        for (String k : new String[]{"AgmName", "AppType", "SignName", "DocPic"})
            if (j.optString(k).trim().isEmpty())
                return Backend.answer("0", (k.equals("DocPic") ? "Signature" : k) + " is required.", "");
        JSONObject row = new JSONObject(j.toString()).put("ActionMemberCode", code);
        b.insert("signedAgreements", row);
        if (j.optString("AgmName").equals("NDS Agreement"))
            for (JSONObject a : b.rows("memberAgreements", "MemberCode", code))
                a.put("IsSignAgree", true);
        return Backend.answer("1", j.optString("AgmName") + " signed by " + j.optString("SignName") + ".", "");
    }

    // ------------------------------------------------------------ billing, ledger, commission

    static String bills(Backend b, Backend.Request r) throws Exception {
        String from = r.get("Billsdate"), to = r.get("Billedate"), status = r.get("BillStatus"), no = r.get("BillNo").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.rows("memberBills", "MemberCode", r.get("MemberCode"))) {
            boolean paid = o.optBoolean("MemBillIsPaid");
            if (Backend.between(o.optString("MemBillDate"), from, to)
                    && (no.isEmpty() || o.optString("MemBillNo").equalsIgnoreCase(no))
                    && (status.isEmpty() || status.equalsIgnoreCase(paid ? "Paid" : "Unpaid")))
                out.add(o);
        }
        return Backend.envelope(out);
    }

    /** The ledger lines from the given date on, oldest first, each with the running balance. */
    static String ledger(Backend b, Backend.Request r) throws Exception {
        String from = r.get("LedgerDate");
        from = from.length() >= 10 ? from.substring(0, 10) : "";
        List<JSONObject> out = new ArrayList<>();
        double bal = 0;
        for (JSONObject o : b.rows("memberLedger", "MemberCode", r.get("MemberCode"))) {
            bal += o.optDouble("Amount");
            if (o.optString("LedgerDate").substring(0, 10).compareTo(from) >= 0)
                out.add(new JSONObject(o.toString()).put("BalAmount", bal));
        }
        return Backend.envelope(out);
    }

    static String commission(Backend b, Backend.Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.rows("commissions", "MemberCode", r.get("MemberCode")))
            if (o.optString("CommYear").equals(r.get("SelectedYear")))
                out.add(o);
        return Backend.envelope(out);
    }

    /** Whether the report generator has the generated report file of that name (a commission or consignment note). */
    static boolean report(Backend b, String file) throws Exception {
        String[] p = file.replaceFirst("\\.pdf$", "").split("_");
        if (p.length == 2 && p[0].equals("ConsignmentNote"))
            return !p[1].isEmpty();
        if (p.length != 3)
            return false;
        for (JSONObject o : b.rows("commissions", "MemberCode", p[1])) {
            String mth = String.format("%02d", o.optInt("CommMonth")), yr = o.optString("CommYear");
            if (p[0].equals("CommissionStatement") && p[2].equals(mth + yr)
                    || (p[0].equals("DoctorCommYearly") || p[0].equals("CP58")) && p[2].equals(yr))
                return true;
        }
        return false;
    }

    // ------------------------------------------------------------ quotations

    static String quotations(Backend b, Backend.Request r, String table) throws Exception {
        String from = r.get("CreateDateFr"), to = r.get("CreateDateTo");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : b.rows(table, "MemberCode", r.get("MemberCode"))) {
            if (Backend.between(o.optString("CreatedDate"), from, to)
                    && matches(o, "QuotationNo", r.get("QuoNo")) && matches(o, "SalesNo", r.get("SalesNo"))
                    && matches(o, "StatusDesc", r.get("statusid")) && matches(o, "Name", r.get("custName"))
                    && (r.get("AppType").isEmpty() || o.optString("AppType").toUpperCase().startsWith(r.get("AppType"))))
                out.add(o);
        }
        if (out.isEmpty())
            return Backend.answer("0", "No quotation found.", null);
        return Backend.envelope(out);
    }

    static boolean matches(JSONObject o, String key, String want) {
        return want.trim().isEmpty() || o.optString(key).equalsIgnoreCase(want.trim());
    }

    /** Whether a generated file exists: a quotation's PDF (by its path or its number) or a generated report. */
    static String checkInvoice(Backend b, Backend.Request r) throws Exception {
        String url = r.get("savedPath"), file = url.substring(url.lastIndexOf('/') + 1);
        boolean found = false;
        if (url.contains("/UserUpload/NDNDSAPP/"))
            found = report(b, file);
        else
            for (JSONObject q : b.all("ncsQuotations")) {
                String path = q.optString("QuotPath");
                found |= !path.isEmpty() && url.equalsIgnoreCase("https://nds.example" + path)
                        || url.contains("/QuotationTempFolder/") && q.optBoolean("Generated", true)
                        && file.equalsIgnoreCase(q.optString("QuotationNo") + ".pdf");
            }
        return found ? Backend.answer("1", "File exists.", "") : Backend.answer("0", "File not found.", "");
    }

    /** The server texts the customer a payment link for an active quotation. */
    static String paymentLink(Backend b, Backend.Request r) throws Exception {
        JSONObject j = r.json();
        String tel = j.optString("TelMob2").trim();
        JSONObject q = b.find("ncsQuotations", "QuotationNo", j.optString("QuotNo"));
        if (q == null || !q.optString("MemberCode").equalsIgnoreCase(j.optString("MemberCode")))
            return Backend.answer("0", "Quotation " + j.optString("QuotNo") + " is not found.", "");
        if (!tel.matches("\\+?[0-9-]{9,15}"))
            return Backend.answer("0", "Invalid contact number.", "");
        if (!q.optString("StatusDesc").equals("Active"))
            return Backend.answer("0", "Quotation " + q.optString("QuotationNo") + " is not active.", "");
        b.insert("paymentLinks", new JSONObject(j.toString()));
        return Backend.answer("1", "Payment link sent to " + tel + ".", "");
    }
}
