// Stand-in for the BASIC-for-Android runtime library: string utilities.
package anywheresoftware.b4a.objects;

public class StringUtils {
    /** Base64 text of the bytes, without line breaks. */
    public String EncodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** The text encoded for a URL (form encoding) in the given character set. */
    public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
        return java.net.URLEncoder.encode(text, charset);
    }
}
