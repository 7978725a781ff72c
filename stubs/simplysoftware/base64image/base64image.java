// Stand-in for the base64 image library used by the app: a file's bytes as base64 text.
package simplysoftware.base64image;

import android.util.Base64;

import java.nio.file.Files;

public class base64image {
    public String _encodefromimage(String dir, String file) throws Exception {
        byte[] b = Files.readAllBytes(new java.io.File(dir, file).toPath());
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }
}
