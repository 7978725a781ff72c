// Backend stand-in: the endpoints of vaccine declaration, upload log, attendance scan, GPS check-in, profile photo.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class Attendance {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        String p = path.replaceFirst("^/+", "");
        if (r.host.equalsIgnoreCase("downloads.example"))
            return file(b, r);
        return Backend.signedIn(b, r, switch (p) {
            case "api/service/getmembervaccinedeclare" -> () -> Backend.envelope(b.rows("vaccineDeclarations", "memberCode", r.json().optString("memberCode")));
            case "api/service/savemembervaccinedeclaration" -> () -> saveDeclaration(b, r.json());
            case "api/intranet/dosaveattendance" -> () -> saveAttendance(b, r.json());
            case "api/homecare/dosavelocationcheckinndnds" -> () -> checkIn(b, r.json());
            case "api/doctor/postuserimage" -> () -> postImage(b, r.json());
            case "api/installation/postins_nd" -> () -> postResult(b, r.json(), "INS", "InstallNo", "InstallStatusID");
            case "api/installationloa/postinsloanunit", "api/productexchange/postinspex" -> () -> postResult(b, r.json(), "INS", "DocNo", "DocStatus");
            case "api/doctor/postics" -> () -> postResult(b, r.json(), "ICS", "DocNo", "DocStatus");
            case "api/doctor/postncs" -> () -> postResult(b, r.json(), "CCS", "DocNo", "DocStatus");
            case "api/doctor/postpr" -> () -> postResult(b, r.json(), "PR", "DocNo", "DocStatus");
            default -> null;
        });
    }

    /** A certificate file saved with a declaration (or seeded), by its path. */
    private static String file(Backend b, Backend.Request r) throws Exception {
        JSONObject f = b.find("vaccineFiles", "Path", "/" + r.path.replaceFirst("^/+", ""));
        if (f == null)
            return null;
        r.file = Base64.getMimeDecoder().decode(f.getString("Data"));
        r.fileType = "image/jpeg";
        return "";
    }

    /** Status ids: 1 Active (appointment date), 2 Completed (dose date), 6 Pending, 51 not registering (reason). */
    private static String saveDeclaration(Backend b, JSONObject j) throws Exception {
        String member = j.optString("MemberCode");
        if (member.isEmpty() || b.find("members", "Membercode", member) == null)
            return Backend.answer("0", "Invalid member code.");
        String[] dose = {"First", "Second", "Third"};
        for (String d : dose) {
            String st = j.optString(d + "DoseStatusID"), date = j.optString(d + "DoseDate");
            if (st.isEmpty() && !d.equals("First"))
                continue;
            if (!st.matches("1|2|6|51") || (st.equals("51") && !d.equals("First")))
                return Backend.answer("0", d + " dose status is invalid.");
            if ((st.equals("1") || st.equals("2")) && !date.matches("\\d{4}-\\d{2}-\\d{2}.*"))
                return Backend.answer("0", d + " dose date is invalid.");
        }
        if (j.optString("FirstDoseStatusID").equals("51") && j.optString("Reason").isEmpty())
            return Backend.answer("0", "Reason is required.");
        JSONObject old = b.find("vaccineDeclarations", "memberCode", member);
        String certPath = old == null ? "" : old.optString("certPath"), filename = old == null ? "" : old.optString("filename");
        if (!j.optString("DocPic2").isEmpty()) {
            filename = j.optString("Filename");
            if (filename.isEmpty())
                return Backend.answer("0", "Certificate file name is required.");
            certPath = "/VaccineCert/" + member + "/" + filename;
            b.insert("vaccineFiles", new JSONObject().put("Path", certPath).put("Data", j.getString("DocPic2")));
        }
        JSONObject row = new JSONObject().put("memberCode", member)
                .put("isVaccinated", String.valueOf(j.optBoolean("IsVaccinated")))
                .put("firstDoseDate", j.optString("FirstDoseDate")).put("firstDoseStatusID", j.optString("FirstDoseStatusID"))
                .put("secondDoseDate", j.optString("SecondDoseDate")).put("secondDoseStatusID", j.optString("SecondDoseStatusID"))
                .put("thirdDoseDate", j.optString("ThirdDoseDate")).put("thirdDoseStatusID", j.optString("ThirdDoseStatusID"))
                .put("certPath", certPath).put("certFullPath", certPath.isEmpty() ? "" : "https://downloads.example" + certPath)
                .put("updateDate", java.time.LocalDate.now(Backend.clock).toString()).put("filename", filename)
                .put("reason", j.optString("Reason"));
        JSONArray a = b.data.optJSONArray("vaccineDeclarations");
        for (int i = a == null ? -1 : a.length() - 1; i >= 0; i--)
            if (a.getJSONObject(i).optString("memberCode").equalsIgnoreCase(member))
                a.remove(i);
        b.insert("vaccineDeclarations", row);
        return Backend.answer("1", "Vaccine declaration saved.");
    }

    /** A scanned venue code: known codes only, one attendance per member and code. */
    private static String saveAttendance(Backend b, JSONObject j) throws Exception {
        String member = j.optString("Membercode"), code = j.optString("StoreValue").trim();
        if (member.isEmpty() || b.find("members", "Membercode", member) == null)
            return Backend.answer("0", "Invalid member code.");
        JSONObject venue = b.find("attendanceCodes", "Code", code);
        if (venue == null)
            return Backend.answer("0", "Invalid QR code " + code + ".");
        for (JSONObject a : b.rows("attendance", "Membercode", member))
            if (a.optString("Code").equalsIgnoreCase(code))
                return Backend.answer("0", "Attendance already recorded for " + venue.optString("Venue") + ".");
        b.insert("attendance", new JSONObject().put("Membercode", member).put("Code", venue.getString("Code"))
                .put("Venue", venue.optString("Venue")).put("ScanTime", java.time.LocalDateTime.now(Backend.clock).toString()));
        return Backend.answer("1", "Attendance recorded: " + venue.optString("Venue") + ".");
    }

    private static String checkIn(Backend b, JSONObject j) throws Exception {
        String member = j.optString("MemberCode");
        if (member.isEmpty() || b.find("members", "Membercode", member) == null)
            return Backend.answer("0", "Invalid member code.");
        if (j.optString("DocNo").isEmpty())
            return Backend.answer("0", "DocNo is required.");
        try {
            double lat = Double.parseDouble(j.optString("Latitude")), lon = Double.parseDouble(j.optString("Longitude"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180)
                return Backend.answer("0", "Invalid location.");
        } catch (NumberFormatException e) {
            return Backend.answer("0", "Invalid location.");
        }
        b.insert("checkIns", new JSONObject(j.toString()));
        return Backend.answer("1", "Check In successful, SMS sent to customer for " + j.optString("DocNo") + ".");
    }

    /** A profile photo, keyed by the member's DUID (task photos go to Tickets' PostImage). */
    private static String postImage(Backend b, JSONObject j) throws Exception {
        if (j.optString("DUID").isEmpty() || j.optString("DocPicFileName").isEmpty() || j.optString("DocPic").isEmpty())
            return Backend.answer("0", "DUID, DocPicFileName and DocPic are required.");
        try {
            Base64.getDecoder().decode(j.getString("DocPic").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return Backend.answer("0", "DocPic is not a valid image.");
        }
        JSONObject row = new JSONObject(j.toString());
        row.put("Size", row.getString("DocPic").length());
        row.remove("DocPic");
        b.insert("userImages", row);
        return Backend.answer("1", "Successful");
    }

    /** A service result re-uploaded from the phone (INS, ICS, CCS, PR), with its photos; a CCS result is also kept for View Result. */
    private static String postResult(Backend b, JSONObject j, String type, String docKey, String statusKey) throws Exception {
        if (j.optString(docKey).isEmpty() || j.optString(statusKey).isEmpty())
            return Backend.answer("0", docKey + " and " + statusKey + " are required.");
        JSONObject row = new JSONObject(j.toString()).put("ServiceType", type);
        JSONArray imgs = row.optJSONArray("ImageListItem");
        List<String> names = new ArrayList<>();
        for (int i = 0; imgs != null && i < imgs.length(); i++)
            names.add(imgs.getJSONObject(i).optString("DocPicFileName"));
        row.put("ImageListItem", new JSONArray(names));
        b.insert("serviceResults", row);
        if (type.equals("CCS")) {
            JSONObject source = b.find("ncsOrders", "NSNo", j.getString(docKey));
            if (source == null)
                for (JSONObject t : b.rows("ncsTasks", "NSNo", j.getString(docKey)))
                    if (t.optString("AssignMemCode").equalsIgnoreCase(j.optString("AppUserID")))
                        source = t;
            ServiceTasks.keep(b, j, source, j.optJSONArray("ResultFilterListItem"));
        }
        return Backend.answer("1", "Successful");
    }
}
