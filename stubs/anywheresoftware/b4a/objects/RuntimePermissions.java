// Stand-in for the BASIC-for-Android runtime library: runtime permissions and the app's safe folder.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;
import java.io.File;

public class RuntimePermissions {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int REQUEST_CODE = 2;

    private static Context context() {
        return BA.applicationContext;
    }

    /** The app's own external files folder (plus sub folder), created; no permission is needed for it. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        String dir = anywheresoftware.b4a.objects.streams.File.getDirDefaultExternal();
        if (subFolder == null || subFolder.length() == 0)
            return dir;
        File f = new File(dir, subFolder);
        f.mkdirs();
        return f.getPath();
    }

    public boolean Check(String permission) {
        return context().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises `activity_permissionresult(permission, granted)` on ba's module: at once (posted) when the
     * permission is held, else the activity asks the user and its onRequestPermissionsResult raises it.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        Activity a = ba.currentActivity();
        if (a == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
            return;
        }
        a.requestPermissions(new String[] {permission}, REQUEST_CODE);
    }
}
