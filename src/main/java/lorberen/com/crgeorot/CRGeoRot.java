/*
 * Turns accelerometer and magnetometer readings into a compass bearing in degrees and raises it to
 * a B4A host as the eventName_bearing event. Initialize registers both sensors and GPS updates,
 * picks a starting location, and runs it through onLocationChanged so a GeomagneticField exists
 * from then on. Each later fix rebuilds that field. onSensorChanged keeps the latest three-axis
 * sample of each sensor in shared arrays, builds a rotation matrix from both, and adds the field's
 * declination to the azimuth. Destroy unregisters the sensor and location listeners, and
 * diagnostic text goes out as eventName_logmsg throughout.
 */
package lorberen.com.crgeorot;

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

@BA.Version(1.11f)
@BA.ShortName("CRGeoRot")

public class CRGeoRot implements SensorEventListener, LocationListener
{
    private BA ba;
    /**
     * Lower-cased in Initialize, and every raised event name is this prefix plus a suffix such as
     * _bearing or _logmsg.
     */
    private String eventName;

    /**
     * Provider name given to the synthetic Location that Initialize builds when neither GPS nor
     * network has a last-known fix.
     */
    public static final String FIXED = "FIXED";

    /**
     * Uses ba, so it can only run after Initialize has set it.
     */
    private void MyLogMsg(String strMsg)
    {
        ba.raiseEventFromUI(this, eventName + "_logmsg", strMsg);
    }

    public String Identify()
    {
        // Reads the version from this class's BA.Version annotation, so the string ends in 1.11
        // here.
        return "CRGeoRot B4A Library ver: " + getClass().getAnnotation(BA.Version.class).value();
    }

    private SensorManager sensorManager;
    private Sensor sensorGravity, sensorMagnetic;
    /**
     * Latest accelerometer and magnetometer samples. Each event overwrites only its own array, so
     * every matrix pairs the newest reading of one sensor with the most recent one of the other.
     */
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    /**
     * A 3x3 rotation matrix and the azimuth, pitch and roll in radians, reused across events
     * rather than allocated per event.
     */
    private float[] rotation = new float[9];
    private float[] orientation = new float[3];
    private double bearing = 0;

    private LocationManager locationManager;
    /**
     * Location updates are requested at most every 30000 ms and after at least 10 m of movement.
     */
    private static final int LOCATION_MIN_TIME = 1000*30;
    private static final int LOCATION_MIN_DISTANCE = 10;
    private Location currentLocation;
    private GeomagneticField geomagneticField;
    /**
     * Coordinates for the synthetic fallback location, read only inside Initialize.
     */
    private double initialLat = 40.758896, initialLon = -73.985130;

    /**
     * Set to true at the end of Initialize and never cleared, including by Destroy.
     */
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
        // Takes effect only on a later Initialize call, and only when no GPS or network last-known
        // fix exists, because the values are copied into the fallback Location there.
        initialLat = lati;
        initialLon = longi;
    }


    /**
     * Stateless first-order low-pass step in which the caller passes the previous output. With the
     * defaults, previousY 100 and input 130 differ by 30, which is below 0.4*100 = 40, so the
     * result is 0.9*100 + 0.1*130 = 103. An input of 150 differs by 50, so it is returned
     * unchanged. The threshold scales with previousY, so near zero almost any change bypasses the
     * filter.
     */
    private class IIRClass
    {
        boolean enable = false;
        double c0 = 0.9;  // default values
        double c1 = 0.1;
        double thresh = 0.4;

//        if enabled  Y_(n+i) = c0 * Y(n+i) + c1 * X(n+i)
//        except when input change is too large then Y_(n+i) = X(n+i)

        double calc(double previousY, double input)
        {
            if(!enable) return input;
            // don't low-pass filter if new input has big change from previous input
            if(Math.abs(input-previousY) >= thresh * previousY) return input;
            // low-pass filter
            return c0 * previousY + c1 * input;
        }

        IIRClass(){}
    }

    private IIRClass IIRFilter = new IIRClass();

    /**
     * Replaces all four filter settings at once. The default c0 and c1 sum to 1, so a constant
     * input yields the same constant output.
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
        sensorGravity = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorMagnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors share this listener, so onSensorChanged tells them apart by sensor type.
        sensorManager.registerListener(this, sensorGravity, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, sensorMagnetic, SensorManager.SENSOR_DELAY_NORMAL);

        locationManager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
        // Requested before the last-known lookups, so later GPS fixes arrive through
        // onLocationChanged and replace the starting location.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE, this);

        // Fallback chain: the GPS last-known fix, then the network last-known fix, then a
        // synthetic FIXED location at altitude 1 using initialLat and initialLon.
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
        // Every branch passes through onLocationChanged here, so geomagneticField is set from
        // whichever location was chosen.
        onLocationChanged(currentLocation);
        Inited = true;

        MyLogMsg("CRGeoRot Initialize - EventName:" + thisEventName + ", Lat:" + currentLocation.getLatitude() + ", Lon:" + currentLocation.getLongitude() +
                 ", Package:" + ba.packageName);

    }


    /**
     * Stops the sensor and GPS callbacks, and Inited stays true. Calling Initialize again
     * re-registers everything.
     */
    public void  Destroy()
    {
        sensorManager.unregisterListener(this, sensorGravity);
        sensorManager.unregisterListener(this, sensorMagnetic);
        locationManager.removeUpdates(this);

        MyLogMsg("CRGeoRot Destroy");
    }


    @Override
    public void onLocationChanged(Location location)
    {
        currentLocation = location;

        // Declination depends on position and date, so the field is rebuilt with the current time
        // on every fix.
        geomagneticField = new GeomagneticField(
                (float) currentLocation.getLatitude(),
                (float) currentLocation.getLongitude(),
                (float) currentLocation.getAltitude(),
                System.currentTimeMillis());

        MyLogMsg("CRGeoRot onLocationChanged");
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

        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            gravity[0] = event.values[0];
            gravity[1] = event.values[1];
            gravity[2] = event.values[2];
        } else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
        {
            geomagnetic[0] = event.values[0];
            geomagnetic[1] = event.values[1];
            geomagnetic[2] = event.values[2];
        }

        // getRotationMatrix returns false when the samples cannot give a valid matrix, such as in
        // free fall or with a too-weak field, and the event is then dropped without a bearing.
        if(!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return;
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians, within -pi..pi, relative to magnetic north.
        bearing = orientation[0];
        bearing = Math.toDegrees(bearing);

        //If an location+geomagnetic field is created, add declination
        if(geomagneticField != null)
        {
            // Declination turns magnetic north into true north. For example, an azimuth of -0.5
            // rad is -28.65 degrees, a declination of -13 gives -41.65, and the wrap below yields
            // 318.35.
            bearing += geomagneticField.getDeclination();
        }

        // if bearing is below 0 then add 360 deg to bring it within right range
        if(bearing < 0)
        {
            // The azimuth lies within -180..180, so one addition of 360 brings any negative sum
            // into 0..360 for declinations under 180 degrees.
            bearing = bearing + 360;
        }


        MyLogMsg("CRGeoRot onSensorChanged");
        // Raised in degrees on every event from either sensor, once both have reported.
        ba.raiseEventFromUI(this, eventName + "_bearing", bearing);
    }

    @Override
    public void onAccuracyChanged(Sensor s, int a)
    {
        MyLogMsg("CRGeoRot onAccuracyChanged");
    }

}
