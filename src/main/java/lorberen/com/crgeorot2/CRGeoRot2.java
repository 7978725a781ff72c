/*
 * Produces a compass bearing in degrees from the fused rotation-vector sensor, corrects it to true
 * north, smooths it, and raises it to a B4A host as eventName_bearing. Initialize registers the
 * sensor and GPS updates, then passes a chosen starting location through onLocationChanged, which
 * caches the declination in mDeclination, and later fixes replace it. Each rotation event becomes
 * an azimuth that is shifted by the cached declination, wrapped into 0..360 and passed through the
 * stateful IIRFilter, whose settings setIIR can change at any time. Destroy unregisters both
 * listeners.
 */
package lorberen.com.crgeorot2;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

@BA.Version(1.16f)
@BA.ShortName("CRGeoRot2")

public class CRGeoRot2 implements SensorEventListener, LocationListener
{
    private BA ba;
    private String eventName;

    public static final String FIXED = "FIXED";

    private void MyLogMsg(String strMsg)
    {
        ba.raiseEventFromUI(this, eventName + "_logmsg", strMsg);
    }

    public String Identify()
    {
        return "CRGeoRot2 B4A Library ver: " + getClass().getAnnotation(BA.Version.class).value();
    }

    private SensorManager sensorManager;
    private Sensor sensorRotation;
    /**
     * The 4x4 form of the rotation matrix. getRotationMatrixFromVector and getOrientation both
     * accept 16-element arrays.
     */
    private float[] mRotationMatrix = new float[16];
    private float[] mOrientation = new float[3];
    /**
     * Declination in degrees from the latest location, zero until Initialize runs
     * onLocationChanged.
     */
    private double mDeclination;
    private double bearing = 0;

    private LocationManager locationManager;
    private static final int LOCATION_MIN_TIME = 1000*30;
    private static final int LOCATION_MIN_DISTANCE = 10;
    private Location currentLocation;
    private GeomagneticField geomagneticField;
    /**
     * Coordinates for the synthetic fallback location, read only inside Initialize.
     */
    private double initialLat = 40.758896, initialLon = -73.985130;

    private boolean Inited = false;


    public boolean isInitialized()
    {
        return this.Inited;
    }

    /**
     * This method is used to set an initial location. It defaults to Times Square, NY
     *
     * @param lati initial latitude
     * @param longi initial longitude
     */
    public void SetInitialLLocation(double lati, double longi)
    {
        // Read only in Initialize, and only when no last-known fix exists, so call this before
        // Initialize.
        initialLat = lati;
        initialLon = longi;
    }


    /**
     * Stateful low-pass filter that keeps its last output in Y. The change threshold is thresh
     * times the previous output, so it scales with the bearing. At Y 5, a step to 5.5 differs by
     * 0.5, below 1, and is filtered to 5.05. At Y 359, a step to 1 across north differs by 358,
     * above 71.8, and passes straight through.
     */
    private class IIRClass
    {
        boolean enable = false;
        boolean firsttime = true;
        double c0 = 0.9;  // default values
        double c1 = 0.1;
        double thresh = 0.2;

        private double Y = 0;

        double calc(double X)
        {
            // Seeds Y with the first input so the first comparison has a real previous value, and
            // the log line reports the settings in effect.
            if(firsttime)
            {
                Y = X;
                MyLogMsg("IIRClass first "+firsttime+", enb "+enable+", X "+X+", Y "+Y+", c0 "+c0+", c1 "+c1);
                firsttime = false;
            }

            // Y keeps tracking the raw input while the filter is disabled, so enabling it later
            // starts from the latest bearing.
            if(!enable)
            {
                Y = X;
                return Y;
            }

            // don't low-pass filter if new input has big change from previous input
            else if(Math.abs(X-Y) >= thresh * Y)
            {
                Y = X;
                return Y;
            }
            // low-pass filter if calculated change from previous is below thresh level
            else
            {
                // With the defaults, Y 100 and X 110 differ by 10, below 0.2*100 = 20, so Y
                // becomes 0.9*100 + 0.1*110 = 101. X 130 would differ by 30 and reset Y to 130.
                Y = c0 * Y + c1 * X;
                return Y;
            }
        }

        IIRClass(){}
    }

    private IIRClass IIRFilter = new IIRClass();

    /**
     * Changes the settings only. Y and firsttime are left as they are, so the filter continues
     * from its current output.
     */
    public void setIIR(boolean enable, double c0, double c1, double thresh)
    {
        IIRFilter.enable = enable;
        IIRFilter.c0 = c0;
        IIRFilter.c1 = c1;
        IIRFilter.thresh = thresh;
    }

    public void Initialize(BA thisBA, String thisEventName)
    {
        ba = thisBA;
        eventName = thisEventName.toLowerCase(BA.cul);

        sensorManager = (SensorManager)ba.context.getSystemService(Context.SENSOR_SERVICE);
        sensorRotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Only the rotation vector sensor is registered, so the type check in onSensorChanged
        // matches each event this registration delivers.
        sensorManager.registerListener(this, sensorRotation, SensorManager.SENSOR_DELAY_NORMAL);

        locationManager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
        // GPS updates are limited to one per 30000 ms and 10 m of movement, and each one refreshes
        // mDeclination.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE, this);

        Location mLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(mLoc != null)
        {
            currentLocation = mLoc;
        }
        else
        {
            mLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if(mLoc != null)
            {
                currentLocation = mLoc;
            }
            else
            {
                currentLocation = new Location(FIXED);
                currentLocation.setAltitude(1.);
                currentLocation.setLatitude(initialLat);
                currentLocation.setLongitude(initialLon);
            }
        }
        // Passes the chosen location through the same path as live fixes, so mDeclination reflects
        // it from here on.
        onLocationChanged(currentLocation);

        // Set once and never cleared, including by Destroy.
        Inited = true;

        MyLogMsg("CRGeoRot2 Initialize - EventName:" + thisEventName + ", Lat:" + currentLocation.getLatitude() + ", Lon:" + currentLocation.getLongitude() +
                 ", Package:" + ba.packageName);

    }


    public void  Destroy()
    {
        // Removes both listeners. Calling Initialize again re-registers them, while IIRFilter
        // keeps its state.
        sensorManager.unregisterListener(this, sensorRotation);
        locationManager.removeUpdates(this);

        MyLogMsg("CRGeoRot2 Destroy");
    }


    @Override
    public void onLocationChanged(Location location)
    {
        currentLocation = location;

        geomagneticField = new GeomagneticField(
                (float) currentLocation.getLatitude(),
                (float) currentLocation.getLongitude(),
                (float) currentLocation.getAltitude(),
                System.currentTimeMillis());

        // Cached once per fix, so each sensor event adds a stored number instead of querying the
        // field.
        mDeclination = geomagneticField.getDeclination(); // in degrees
    }

    @Override
    public void onStatusChanged(String p, int s, Bundle b)
    {
    }

    @Override
    public void onProviderEnabled(String p)
    {
    }

    @Override
    public void onProviderDisabled(String p)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {

        if(event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR)
        {
            // calculate the rotation matrix from the rotation vector
            // we want to map from the phone frame to the inertial frame
            SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);

            // vector to rotate from device phone frame to Earth frame where Z is up i.e. wrt horizon and aligned to North
            SensorManager.getOrientation(mRotationMatrix, mOrientation);

            //get the angle
            double azimuth = mOrientation[0]; // azimuth in radians

            // For example, an azimuth of -0.5 rad is -28.65 degrees. With mDeclination 4 the sum
            // is -24.65, which wraps to 335.35 before filtering.
            bearing =  Math.toDegrees(azimuth);
            bearing += mDeclination;
            if(bearing < 0)
            {
                bearing += 360.;
            }

            // Filtering happens after wrapping, so the filter sees values in 0..360, and the
            // raised bearing is the filter output rather than the raw angle.
            bearing = IIRFilter.calc(bearing);
            ba.raiseEventFromUI(this, eventName + "_bearing", bearing);

        }

    }

    @Override
    public void onAccuracyChanged(Sensor s, int a)
    {
    }

}
