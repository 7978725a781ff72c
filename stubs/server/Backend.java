// Stand-in for the app's backend server: serves the endpoints the app calls, on a free loopback port,
// with its data in memory, loaded from seed.json beside this file. Paths arrive as
// /<host>/<path> (see the doctress.server setting in README), so both base URLs and the file hosts
// are told apart by their first segment.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public class Backend {
    private final HttpServer http;
    final JSONObject data;
    private final Set<String> tokens = new HashSet<>();
    /** The backend's clock: the day of today() at the real time of day, running on from there. */
    static Clock clock;

    public Backend(String seedFile) throws Exception {
        clock = today();
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static Backend start() throws Exception {
        Backend b = new Backend("stubs/server/seed.json");
        System.setProperty("doctress.server", "http://127.0.0.1:" + b.getPort());
        return b;
    }

    /** A clock on the seed's day, 2026-12-15, or the day the doctress.today setting (yyyy-MM-dd) names. */
    public static Clock today() {
        LocalDate day = LocalDate.parse(System.getProperty("doctress.today", "2026-12-15"));
        return Clock.offset(Clock.systemDefaultZone(), Duration.between(LocalDate.now().atStartOfDay(), day.atStartOfDay()));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One request: the path without its host segment, the query and form fields, the body. */
    static class Request {
        String host, path, body, auth;
        Map<String, String> params = new LinkedHashMap<>();
        /** A binary answer (a file from a file host) with its content type, sent instead of the route's text. */
        byte[] file;
        String fileType;

        String get(String name) {
            for (Map.Entry<String, String> e : params.entrySet())
                if (e.getKey().equalsIgnoreCase(name))
                    return e.getValue();
            return "";
        }

        JSONObject json() throws Exception {
            return body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        String full = ex.getRequestURI().getRawPath();
        String[] seg = full.substring(1).split("/", 2);
        r.host = seg[0];
        r.path = seg.length > 1 ? seg[1] : "";
        r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        parse(r.params, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") || r.body.contains("grant_type="))
            parse(r.params, r.body);
        int status = 200;
        String out;
        try {
            out = route(r);
            if (out == null) {
                status = 404;
                out = "{\"Message\":\"No HTTP resource was found that matches the request URI.\"}";
            }
        } catch (Denied d) {
            status = d.status;
            out = d.getMessage();
        } catch (Exception e) {
            status = 500;
            out = "{\"Message\":\"" + e + "\"}";
        }
        byte[] bytes = status == 200 && r.file != null ? r.file : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 && r.file != null ? r.fileType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static class Denied extends Exception {
        final int status;

        Denied(int status, String body) {
            super(body);
            this.status = status;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    private static void parse(Map<String, String> into, String query) {
        if (query == null || query.isEmpty())
            return;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The endpoints of one area of the app, in a file of its own: an answer, or null when the path isn't theirs. */
    interface Area {
        String route(Backend b, Request r, String path) throws Exception;
    }

    static final Area[] AREAS = {Claims::route, Ccs::route, Consignments::route, Tickets::route, Attendance::route,
            ServiceTasks::route, Members::route, Home::route};

    /** Answers one request; null when no endpoint has that path. */
    String route(Request r) throws Exception {
        String p = r.path.toLowerCase();
        for (Area a : AREAS) {
            String out = a.route(this, r, p);
            if (out != null)
                return out;
        }
        if (p.equals("authorize"))
            return authorize(r);
        if (p.equals("usersapi/authenticate/") || p.equals("usersapi/authenticate"))
            return authenticate(r);
        if (p.equals("api/usersapi/checkaccesstoken") || p.equals("usersapi/checkaccesstoken"))
            return String.valueOf(hasToken(r));
        if (p.equals("api/ndnds/ndndsmember"))
            return member(r);
        return null;
    }

    /** Whether the request carries a bearer token that this server issued. */
    boolean hasToken(Request r) {
        return r.auth != null && tokens.contains(r.auth.replaceFirst("^Bearer ", ""));
    }

    /** Refuses a request without a bearer token that this server issued. */
    void requireToken(Request r) throws Denied {
        if (!hasToken(r))
            throw new Denied(401, "{\"Message\":\"Authorization has been denied for this request.\"}");
    }

    /** A route of an area: null (the path isn't the area's) stays null; else the token is checked, then the handler answers. */
    static String signedIn(Backend b, Request r, Callable<String> handler) throws Exception {
        if (handler == null)
            return null;
        b.requireToken(r);
        return handler.call();
    }

    /** A seed table (made when absent). */
    JSONArray table(String name) throws Exception {
        JSONArray a = data.optJSONArray(name);
        if (a == null)
            data.put(name, a = new JSONArray());
        return a;
    }

    /** The number of rows of a seed table (0 when absent). */
    int count(String table) {
        JSONArray a = data.optJSONArray(table);
        return a == null ? 0 : a.length();
    }

    /** Adds a row to a seed table (made when absent). */
    public JSONObject insert(String table, JSONObject row) throws Exception {
        table(table).put(row);
        return row;
    }

    private String issue() {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.add(t);
        return t;
    }

    /** OAuth-style password grant: a member signs in with their own code and password; the app's
     * fixed client credentials are accepted as they are. */
    private String authorize(Request r) throws Exception {
        String user = r.get("username"), pw = r.get("password");
        JSONObject m = find("members", "Membercode", user);
        boolean member = m != null && m.optString("Password").equals(pw);
        if (!member && (m != null || user.isEmpty() || !r.get("grant_type").equals("password")))
            throw new Denied(400, "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}");
        return new JSONObject().put("access_token", issue()).put("token_type", "bearer").put("expires_in", 86399).toString();
    }

    private String authenticate(Request r) throws Exception {
        JSONObject j = r.json();
        if (j.optString("apiappname").isEmpty() || j.optString("apikey").isEmpty())
            throw new Denied(401, "{\"message\":\"apiappname and apikey are required\"}");
        return new JSONObject().put("access_token", issue()).toString();
    }

    /** A member's record without the password, with the NRIC of their agreement; MemberTypeID narrows the search when given. */
    private String member(Request r) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows("members", "Membercode", r.get("Membercode")))
            if (r.get("MemberTypeID").isEmpty() || m.optString("MemberTypeID").equals(r.get("MemberTypeID"))) {
                JSONObject c = new JSONObject(m.toString());
                c.remove("Password");
                c.put("NRIC", find("memberAgreements", "MemberCode", m.optString("Membercode")).optString("NRIC"));
                out.add(c);
            }
        return envelope(out);
    }

    public JSONObject find(String table, String key, String value) throws Exception {
        List<JSONObject> l = rows(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The rows of a seed table whose field key equals value (ignoring case). */
    public List<JSONObject> rows(String table, String key, String value) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++)
            if (a.getJSONObject(i).optString(key).equalsIgnoreCase(value))
                out.add(a.getJSONObject(i));
        return out;
    }

    /** An answer {result, data, resultset} with no rows. */
    static String answer(String result, String data) throws Exception {
        return answer(result, data, new JSONArray());
    }

    /** An answer {result, data, resultset}; a null resultset is left out. */
    static String answer(String result, String data, Object resultset) throws Exception {
        JSONObject o = new JSONObject().put("result", result).put("data", data);
        if (resultset != null)
            o.put("resultset", resultset);
        return o.toString();
    }

    /** Whether a date (its first ten characters, yyyy-MM-dd) is within from..to; an empty bound is open. */
    static boolean between(String date, String from, String to) {
        if (from.isEmpty() && to.isEmpty())
            return true;
        if (date.length() < 10)
            return false;
        String d = date.substring(0, 10);
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    /** Every row of a seed table. */
    List<JSONObject> all(String table) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++)
            out.add(a.getJSONObject(i));
        return out;
    }

    /** The common answer {result, data, resultset}: "1" with the rows, "0" when there are none. */
    static String envelope(List<JSONObject> rows) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject o : rows)
            a.put(o);
        return new JSONObject().put("result", rows.isEmpty() ? "0" : "1")
                .put("data", rows.isEmpty() ? "No record found." : "Success").put("resultset", a).toString();
    }
}
