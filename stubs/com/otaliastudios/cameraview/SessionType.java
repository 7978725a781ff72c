// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: picture or video session.
package com.otaliastudios.cameraview;

public enum SessionType { PICTURE, VIDEO }
