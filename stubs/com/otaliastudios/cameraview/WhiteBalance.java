// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: white balance.
package com.otaliastudios.cameraview;

public enum WhiteBalance { AUTO, INCANDESCENT, FLUORESCENT, DAYLIGHT, CLOUDY }
