// Stand-in for the BASIC-for-Android runtime library: the HTTP client, its request and its response.
// Requests go out through the JDK's HttpURLConnection on a worker thread. Setting: when the Java
// system property "doctress.server" is set (e.g. http://127.0.0.1:8123), a URL whose host ends in
// ".example" is sent to <doctress.server>/<host>/<path>?<query> instead.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkHttpClientWrapper {
    public static final String SERVER_SETTING = "doctress.server";
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-client");
        t.setDaemon(true);
        return t;
    });
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public boolean IsInitialized() {
        return eventName != null;
    }

    /**
     * Sends the request on a worker thread; then raises on the main thread either
     * `<event>_responsesuccess(response, taskId)` (status 2xx) or
     * `<event>_responseerror(response, reason, statusCode, taskId)` (other status: the body is the
     * reason; no answer at all: the exception text and status -1).
     */
    public boolean Execute(final BA ba, final OkHttpRequest request, final int taskId) {
        pool.execute(() -> {
            OkHttpResponse res = new OkHttpResponse();
            try {
                request.send(res);
                if (res.code >= 200 && res.code < 300)
                    ba.raiseEventFromUI(this, eventName + "_responsesuccess", res, taskId);
                else
                    ba.raiseEventFromUI(this, eventName + "_responseerror", res, res.getErrorResponse(), res.code, taskId);
            } catch (Exception e) {
                ba.raiseEventFromUI(this, eventName + "_responseerror", res, e.toString(), -1, taskId);
            }
        });
        return true;
    }

    /** Applies the doctress.server setting to a ".example" host, and percent-encodes characters a URL cannot carry. */
    static String resolve(String url) {
        String server = System.getProperty(SERVER_SETTING);
        int s = url.indexOf("://");
        if (server != null && server.length() > 0 && s > 0) {
            int end = s + 3;
            while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0)
                end++;
            String host = url.substring(s + 3, end);
            host = host.substring(host.lastIndexOf('@') + 1);
            int colon = host.indexOf(':');
            if (colon >= 0)
                host = host.substring(0, colon);
            if (host.toLowerCase(BA.cul).endsWith(".example")) {
                String rest = url.substring(end);
                if (!rest.startsWith("/"))
                    rest = "/" + rest;
                url = (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + "/" + host + rest;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0)
                sb.append('%').append(String.format("%02X", c));
            else
                sb.append((char) c);
        }
        return sb.toString();
    }

    public static class OkHttpRequest {
        private String url;
        private String method = "GET";
        private byte[] body;
        private String contentType;
        private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        private int timeout = 30000;

        public void InitializeGet(String url) {
            init(url, "GET", null);
        }

        public void InitializePost2(String url, byte[] data) {
            init(url, "POST", data);
        }

        private void init(String url, String method, byte[] data) {
            this.url = resolve(url);
            this.method = method;
            this.body = data;
            this.contentType = null;
            headers.clear();
        }

        public String getUrl() {
            return url;
        }

        /** Replaces any header of that name. */
        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setTimeout(int timeoutMs) {
            timeout = timeoutMs;
        }

        void send(OkHttpResponse res) throws IOException {
            if (url == null)
                throw new IOException("The request was not initialized.");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                c.setRequestMethod(method);
                c.setConnectTimeout(timeout);
                c.setReadTimeout(timeout);
                // HttpURLConnection does not follow a redirect that switches between http and
                // https, so such a 3xx comes back as a response error here, while OkHttp follows
                // it by default.
                c.setInstanceFollowRedirects(true);
                c.setUseCaches(false);
                for (Map.Entry<String, String> h : headers.entrySet())
                    c.setRequestProperty(h.getKey(), h.getValue());
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", contentType != null ? contentType : "application/x-www-form-urlencoded");
                    c.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                } else if (contentType != null)
                    c.setRequestProperty("Content-Type", contentType);
                res.code = c.getResponseCode();
                InputStream in = res.code >= 400 ? c.getErrorStream() : c.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null)
                    try (InputStream i = in) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = i.read(buf)) > 0; )
                            bytes.write(buf, 0, n);
                    }
                res.body = bytes.toByteArray();
            } finally {
                c.disconnect();
            }
        }
    }

    /** A response, read in full. */
    public static class OkHttpResponse {
        int code;
        byte[] body = new byte[0];

        public byte[] GetBytes() {
            return body;
        }

        /** The body as text (UTF-8). */
        public String getErrorResponse() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }
}
