// Stand-in for the picture-resizing library used by the app: decodes, scales and writes a JPEG or PNG.
package com.devil.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ResizePicture {
    /**
     * Reads dir/file, scales it to fit width x height (keeping its proportions when keepRatio is
     * "yes"/"true") and writes outDir/outName.format ("jpeg"/"jpg" or "png").
     */
    public void resize(String dir, String file, int width, int height, String outDir, String outName, String format, String keepRatio) throws IOException {
        Bitmap src = BitmapFactory.decodeFile(new java.io.File(dir, file).getAbsolutePath());
        if (src == null) throw new IOException("Cannot decode " + file);
        int w = width, h = height;
        if (keepRatio.equalsIgnoreCase("yes") || keepRatio.equalsIgnoreCase("true")) {
            double r = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
            w = Math.max(1, (int) Math.round(src.getWidth() * r));
            h = Math.max(1, (int) Math.round(src.getHeight() * r));
        }
        Bitmap out = Bitmap.createScaledBitmap(src, w, h, true);
        boolean png = format.equalsIgnoreCase("png");
        try (OutputStream os = new FileOutputStream(new java.io.File(outDir, outName + "." + format))) {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
