// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: flash mode.
package com.otaliastudios.cameraview;

public enum Flash { OFF, ON, AUTO, TORCH }
