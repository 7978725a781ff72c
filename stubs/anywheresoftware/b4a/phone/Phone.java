// Stand-in for the BASIC-for-Android runtime library: phone state and settings, the content chooser,
// and intents for the browser and the dialer.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {
    private static Context context() {
        return BA.applicationContext;
    }

    /** State of the mobile data connection: "CONNECTED", "DISCONNECTED", "CONNECTING", "SUSPENDED"... */
    @SuppressWarnings("deprecation")
    public static String GetDataState() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (ni == null || ni.getState() == null)
            return "DISCONNECTED";
        return ni.getState().name();
    }

    /** A system setting as text (global, then system, then secure table); "" when it is not set. */
    public static String GetSettings(String name) {
        ContentResolver cr = context().getContentResolver();
        String v = Settings.Global.getString(cr, name);
        if (v == null)
            v = Settings.System.getString(cr, name);
        if (v == null)
            v = Settings.Secure.getString(cr, name);
        return v == null ? "" : v;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Lets the user pick a content item; raises `<event>_result(success, dir, fileName)`. */
    public static class ContentChooser {
        public static final String CONTENT_DIR = "ContentDir";
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public boolean IsInitialized() {
            return eventName != null;
        }

        /** The result comes as dir "ContentDir" and the item's content uri (as text) as the file name. */
        public void Show(final BA ba, String mimeType, String title) {
            Intent in = new Intent(Intent.ACTION_GET_CONTENT);
            in.setType(mimeType);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.putExtra(Intent.EXTRA_TITLE, title);
            final String ev = eventName + "_result";
            ba.startActivityForResult(new IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    Uri uri = data == null ? null : data.getData();
                    if (resultCode == Activity.RESULT_OK && uri != null)
                        ba.raiseEventFromUI(null, ev, true, CONTENT_DIR, uri.toString());
                    else
                        ba.raiseEventFromUI(null, ev, false, "", "");
                }
            }, in);
        }
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class PhoneCalls {
        /** Calls the number at once (needs the CALL_PHONE permission). */
        public static Intent Call(String phoneNumber) {
            return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        }
    }
}
