// Stand-in for the BASIC-for-Android runtime library: callback for an activity started for a result.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
