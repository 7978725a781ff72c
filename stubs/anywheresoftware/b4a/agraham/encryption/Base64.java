// Stand-in for the BASIC-for-Android runtime library: Base64 text encoder (encryption add-on).
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
    /** Encodes the text's bytes in the given charset as Base64 text (no line breaks). */
    public String EncodeStoS(String text, String charset) throws UnsupportedEncodingException {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(charset));
    }
}
