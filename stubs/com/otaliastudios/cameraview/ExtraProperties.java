// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: extra camera properties.
package com.otaliastudios.cameraview;

public class ExtraProperties {
}
