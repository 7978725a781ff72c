// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: what the (stand-in) camera supports.
package com.otaliastudios.cameraview;

public class CameraOptions {
}
