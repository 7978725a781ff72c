// Stand-in for the outside camera view library that de.torviro.CameraViewwrapper compiles against: video quality.
package com.otaliastudios.cameraview;

public enum VideoQuality { LOWEST, HIGHEST, MAX_QVGA, MAX_480P, MAX_720P, MAX_1080P, MAX_2160P }
