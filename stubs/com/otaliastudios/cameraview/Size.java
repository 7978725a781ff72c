// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: a width and height.
package com.otaliastudios.cameraview;

public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
