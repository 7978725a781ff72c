// Stand-in for the BASIC-for-Android runtime library: the screen values (size in pixels, scale) a layout is loaded for.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale = 1f;

    public LayoutValues(int width, int height, float scale) {
        Width = width;
        Height = height;
        Scale = scale;
    }
}
