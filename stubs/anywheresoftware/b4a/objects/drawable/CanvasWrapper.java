// Stand-in for the BASIC-for-Android runtime library: canvas (drawing on a bitmap), bitmap and rectangle wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    public Canvas canvas;
    private final BitmapWrapper bw = new BitmapWrapper();
    private View target;

    /** Draws on a new bitmap of the view's size that becomes the view's background. */
    public void Initialize(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w = v.getWidth() > 0 ? v.getWidth() : lp != null && lp.width > 0 ? lp.width : 1;
        int h = v.getHeight() > 0 ? v.getHeight() : lp != null && lp.height > 0 ? lp.height : 1;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmp);
        Drawable old = v.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        v.setBackground(new BitmapDrawable(v.getResources(), bmp));
        bw.setObject(bmp);
        target = v;
    }

    /** Draws on the given (mutable) bitmap. */
    public void Initialize2(Bitmap bmp) {
        canvas = new Canvas(bmp);
        bw.setObject(bmp);
        target = null;
    }

    public BitmapWrapper getBitmap() {
        return bw;
    }

    private void changed() {
        if (target != null) target.invalidate();
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
        changed();
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(x1, y1, x2, y2, p);
        changed();
    }

    public void DrawDrawable(Drawable d, Rect r) {
        if (d == null) return;
        d.setBounds(r);
        d.draw(canvas);
        changed();
    }

    /** File's opener; a picture missing from the assets is looked for again under its lower-case name. */
    static InputStream open(String dir, String file) throws IOException {
        if (dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
            try {
                return anywheresoftware.b4a.objects.streams.File.open(dir, file);
            } catch (IOException e) {
                return BA.applicationContext.getAssets().open(file.toLowerCase(java.util.Locale.ROOT));
            }
        }
        return anywheresoftware.b4a.objects.streams.File.open(dir, file);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String file) throws IOException {
            try (InputStream in = open(dir, file)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Error loading bitmap: " + file);
                setObject(b);
            }
        }

        public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = open(dir, file)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (maxWidth > 0 && maxHeight > 0 && (o.outWidth / (sample * 2) >= maxWidth || o.outHeight / (sample * 2) >= maxHeight))
                sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            try (InputStream in = open(dir, file)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o2);
                if (b == null) throw new IOException("Error loading bitmap: " + file);
                setObject(b);
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public int GetPixel(int x, int y) {
            return getObject().getPixel(x, y);
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
            getObject().compress(format, quality, out);
            out.flush();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
