// Stand-in for the maps library's camera position (Play services are not on Maven Central): target, zoom, tilt, bearing.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final double latitude, longitude;
    public final float zoom, tilt, bearing;

    public CameraPosition(double latitude, double longitude, float zoom, float tilt, float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
