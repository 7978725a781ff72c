// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: camera facing.
package com.otaliastudios.cameraview;

public enum Facing { BACK, FRONT }
