// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: preview grid lines.
package com.otaliastudios.cameraview;

public enum Grid { OFF, DRAW_3X3, DRAW_4X4, DRAW_PHI }
