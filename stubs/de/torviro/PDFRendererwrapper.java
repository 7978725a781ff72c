// Stand-in for the PDF renderer library used by the app: counts the file's pages and gives a plain page bitmap.
package de.torviro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFRendererwrapper {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;

    /** Reads dir/file and counts its page objects ("/Type /Page"). */
    public void Initialize(BA ba, String eventName, String dir, String file) throws Exception {
        String text = new String(Files.readAllBytes(new java.io.File(dir, file).toPath()), StandardCharsets.ISO_8859_1);
        Matcher m = PAGE.matcher(text);
        int n = 0;
        while (m.find()) n++;
        pageCount = n;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** A white A4-proportioned bitmap showing the page number. */
    public Bitmap renderPageforDisplay(int page) {
        if (page < 0 || page >= pageCount) throw new IllegalArgumentException("Invalid page index: " + page);
        Bitmap b = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(24);
        c.drawText("Page " + (page + 1) + " / " + pageCount, 40, 60, p);
        return b;
    }
}
