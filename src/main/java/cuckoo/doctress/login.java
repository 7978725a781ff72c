// Module "login": started by starter; its code is absent from the first commit. Signs the member in against the backend, keeps the member's record in the store and closes onto main.
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An activity for one screen. It turns Android lifecycle, menu, key and permission callbacks into
 * named events raised through processBA, and the static subs further down answer those events. The
 * login steps run as a resumable sub that stops at each network wait and picks up again when the
 * matching jobdone event arrives.
 */
public class login extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The posted runnables compare against it so that a stale instance
	 * does nothing.
	 */
	public static login mostCurrent;
	/**
	 * Becomes true once the layout has a nonzero width, which stops WaitForLayout from re-posting
	 * itself. Each onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised, and is passed to
	 * that sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime object for the whole process. The first onCreate builds it and later instances reuse
	 * it, and every event below is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that to tell that a create is still in progress.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing, so that the next onCreate can
     * finish it. onDestroy sets it back to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked active and
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Caches whether the keypress and keyup subs exist. Each is looked up once, on the first
     * matching key event.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * These view wrappers are bound by LoadLayout of lyLogin. _globals creates them empty first.
 */
public EditTextWrapper _txtuserid = null;
public EditTextWrapper _txtpassword = null;
public ButtonWrapper _btnlogin = null;
/**
 * Store opened in activity_create. The login sub writes the token and the member fields to it.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public dateutils _dateutils = null;
/**
 * Handles to the app's other modules. Of these, only _main and _starter are read in this class.
 */
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.ticketlist _ticketlist = null;
public cuckoo.doctress.ticketinfo _ticketinfo = null;
public cuckoo.doctress.ncsresult _ncsresult = null;
public cuckoo.doctress.ncs_group _ncs_group = null;
public cuckoo.doctress.ncs _ncs = null;
public cuckoo.doctress.apkupdate _apkupdate = null;
public cuckoo.doctress.appointmentcalendar _appointmentcalendar = null;
public cuckoo.doctress.appointmentcancel _appointmentcancel = null;
public cuckoo.doctress.claimattachmentphoto _claimattachmentphoto = null;
public cuckoo.doctress.claimlist _claimlist = null;
public cuckoo.doctress.claimnew _claimnew = null;
public cuckoo.doctress.claimview _claimview = null;
public cuckoo.doctress.claimviewdetail _claimviewdetail = null;
public cuckoo.doctress.collectgps_v2 _collectgps_v2 = null;
public cuckoo.doctress.commission _commission = null;
public cuckoo.doctress.contactinfo _contactinfo = null;
public cuckoo.doctress.dbutils _dbutils = null;
public cuckoo.doctress.filterconsignmentreceive _filterconsignmentreceive = null;
public cuckoo.doctress.firebasemessaging _firebasemessaging = null;
public cuckoo.doctress.floatpayment _floatpayment = null;
public cuckoo.doctress.floatpaymentphoto _floatpaymentphoto = null;
public cuckoo.doctress.gpslocation _gpslocation = null;
public cuckoo.doctress.huaweimapcheckin _huaweimapcheckin = null;
public cuckoo.doctress.imagedownloader _imagedownloader = null;
public cuckoo.doctress.installationphoto _installationphoto = null;
public cuckoo.doctress.installationphoto_v2 _installationphoto_v2 = null;
public cuckoo.doctress.changepassword _changepassword = null;
public cuckoo.doctress.makeappointment _makeappointment = null;
public cuckoo.doctress.memacknowledgeagreement _memacknowledgeagreement = null;
public cuckoo.doctress.memberagreement _memberagreement = null;
public cuckoo.doctress.memberbilling _memberbilling = null;
public cuckoo.doctress.memberledger _memberledger = null;
public cuckoo.doctress.memconsignlist _memconsignlist = null;
public cuckoo.doctress.memconsignliststock _memconsignliststock = null;
public cuckoo.doctress.memconsignpackage _memconsignpackage = null;
public cuckoo.doctress.memconsignpackagedetail _memconsignpackagedetail = null;
public cuckoo.doctress.memconsignrequest _memconsignrequest = null;
public cuckoo.doctress.memconsignrequestadditem _memconsignrequestadditem = null;
public cuckoo.doctress.memconsignreturn _memconsignreturn = null;
public cuckoo.doctress.memconsignreturnadditem _memconsignreturnadditem = null;
public cuckoo.doctress.memo _memo = null;
public cuckoo.doctress.memoletter _memoletter = null;
public cuckoo.doctress.memovideo _memovideo = null;
public cuckoo.doctress.myinbox _myinbox = null;
public cuckoo.doctress.myinbox_msg _myinbox_msg = null;
public cuckoo.doctress.myquotation _myquotation = null;
public cuckoo.doctress.naturalcareservicelist _naturalcareservicelist = null;
public cuckoo.doctress.naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public cuckoo.doctress.ncs_simulator _ncs_simulator = null;
public cuckoo.doctress.ncspcallentry _ncspcallentry = null;
public cuckoo.doctress.ncspcallentry_v2 _ncspcallentry_v2 = null;
public cuckoo.doctress.ncspcalllist _ncspcalllist = null;
public cuckoo.doctress.ncspexpiry _ncspexpiry = null;
public cuckoo.doctress.ncspexpirycustinfo _ncspexpirycustinfo = null;
public cuckoo.doctress.ncsprankinglist _ncsprankinglist = null;
public cuckoo.doctress.ncsresultonline _ncsresultonline = null;
public cuckoo.doctress.openpdf _openpdf = null;
public cuckoo.doctress.qrcode _qrcode = null;
public cuckoo.doctress.qrcodereader _qrcodereader = null;
public cuckoo.doctress.quotationdownload _quotationdownload = null;
public cuckoo.doctress.quotationkeyin _quotationkeyin = null;
public cuckoo.doctress.quotationlist _quotationlist = null;
public cuckoo.doctress.quotationlisthc _quotationlisthc = null;
public cuckoo.doctress.saleskeyin _saleskeyin = null;
public cuckoo.doctress.scanattendance _scanattendance = null;
public cuckoo.doctress.selfdeclarestock _selfdeclarestock = null;
public cuckoo.doctress.showimage _showimage = null;
public cuckoo.doctress.signature _signature = null;
public cuckoo.doctress.signature_group _signature_group = null;
public cuckoo.doctress.signature_ncs _signature_ncs = null;
public cuckoo.doctress.signaturecapture _signaturecapture = null;
public cuckoo.doctress.submenu74 _submenu74 = null;
public cuckoo.doctress.submenumore _submenumore = null;
public cuckoo.doctress.ticketnew _ticketnew = null;
public cuckoo.doctress.todayjobs _todayjobs = null;
public cuckoo.doctress.updatesalesorderinfo _updatesalesorderinfo = null;
public cuckoo.doctress.uploadlog _uploadlog = null;
public cuckoo.doctress.uploadtoserver _uploadtoserver = null;
public cuckoo.doctress.userprofile _userprofile = null;
public cuckoo.doctress.userprofileedit _userprofileedit = null;
public cuckoo.doctress.userprofilephoto _userprofilephoto = null;
public cuckoo.doctress.userprofilephotov2 _userprofilephotov2 = null;
public cuckoo.doctress.utilsummary _utilsummary = null;
public cuckoo.doctress.vaccine _vaccine = null;
public cuckoo.doctress.vaccinephoto _vaccinephoto = null;
public cuckoo.doctress.vieworder _vieworder = null;
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its sub table. Later
		// instances instead finish a leftover paused instance so that the older copy does not stay
		// around.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.login");
		processBA.loadHtSubs(this.getClass());
        // The screen density is given to the layout so that layout units scale to the device.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout or ResumeMessage clears the
        // flag, which happens once the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title feature has to be requested before setContentView; Android rejects it once
        // content has been set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The stale activity link is dropped here. A new weak link is set once the layout has been
        // measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // wl is handed to the starter helper. When the call returns true, the layout wait begins
        // here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then fixes its size and calls
	 * afterFirstLayout, at most once per create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet. For example, three polls
			// reading 0 followed by one reading 720 make four runs about 15 ms apart.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is pinned into the layout params so that layouts loaded later work
			// against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have come to the front during the wait; in that case this stale one
        // stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.login");
        
        // The shared link is weak, so the process runtime does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for the views of this screen.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in the runtime's shell mode are SHELL and CREATE raised and the activity wrapper
        // rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.login", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals load through main first, then _globals creates fresh
        // wrappers and an empty store, and only after that does activity_create bind and
        // initialize them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (login) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create, passing the first-time flag.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, no resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later, so the menu is
        // rebuilt. Any failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on through reflection only when an
            // actionbarhomeclick sub exists. A failure here is printed and does not stop the menu
            // from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // If the hook handles the menu, the method ends here and reports the menu as shown.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// With no items collected, no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and later, an item flagged addToBar is also placed in the action
                    // bar.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises the item's lowercased event name plus _click, with the item title as
            // the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Every other item is left to Android.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle for this module. The login jobs are created with it so that their jobdone
     * events come back to this module.
     */
    public static Class<?> getObject() {
		return login.class;
	}
    /**
     * Key handling runs in this order: the runtime hook first, then activity_keypress if that sub
     * exists. A true result means the key was consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress sub runs on a later
			// handler pass. Other keys run the sub now and go on to Android if it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the sub consumes the key. A false result for Back finishes
		 * the activity, and a false result for any other key lets Android handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as key down, but with no delay: the hook first, then activity_keyup if it
        // exists. A null or true result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if the create never reached afterFirstLayout or if another
        // instance is now in front.
        if (_activity == null)
            return;
		if (this != mostCurrent) return;
        // Any open message box is dismissed when the screen goes to the background.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (login) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is its UserClosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept weakly only when it is not finishing, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak handle to a leftover instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult with the permission name and
        // whether its grant code is 0, the granted value. Two permissions asked together give two
        // events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly. ResumeMessage discards it if
        	// another instance has come to the front by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a queued message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			login mc = mostCurrent;
			// Skipped when the activity is gone or is no longer the one in front.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes first to the runtime, which routes it to whatever started the request.
		// The hook then receives only the request and result codes, without the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the _globals sub through the event system.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    /**
     * main holds the process globals and is found by reflection from the package name. Any failure
     * is rethrown unchecked, so a broken start is not silent.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Binds the lyLogin views, opens the store named datastore in the folder obtained from starter's
 * _rp, and places the bundled database in that same folder.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dir = "";
mostCurrent._activity.LoadLayout("lyLogin",mostCurrent.activityBA);
_dir = cuckoo.doctress.starter._rp.GetSafeDirDefaultExternal("");
// The store has to be initialized here before the login sub writes to it, because _globals only
// created it.
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// The bundled database is copied out of the assets only when it is absent, so local data is kept.
if (Common.File.Exists(_dir,"doctressdb.db")==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
 };
return "";
}
/**
 * Returns true for Back, which is handled here. Any other key returns false, so the activity
 * passes it on to Android.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back at the login screen leaves the app instead of showing the home screen unsigned.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
Common.ExitApplication();
return Common.True;
 };
return Common.False;
}
/**
 * No work is done on pause. The typed fields are not saved and _userclosed is ignored.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * No work is done on resume; the fields keep whatever they held before.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _btnlogin_click() throws Exception{
// Starts the login steps with a null parent. This works because parent.mostCurrent reads the
// static field, so no instance is needed.
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: each case is one step; Msgbox/Wait For/Sleep leave resume() and it continues at the saved state.
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(cuckoo.doctress.login parent) {
// parent is only held here. Every screen read inside goes through the static mostCurrent.
this.parent = parent;
}
cuckoo.doctress.login parent;
/**
 * These fields carry the inputs, the two jobs and the parsed replies from one step to the next,
 * because the object lives on after each return.
 */
String _userid = "";
String _password = "";
cuckoo.doctress.httpjob _joblogin = null;
JSONParser _jparser = null;
Map _root = null;
String _access_token = "";
cuckoo.doctress.httpjob _jobmember = null;
JSONParser _jndparser = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _row = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps run in a loop until one of them returns: when a dialog is shown, at a Wait For, or on
    // reaching state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Both inputs are trimmed, so an ID made only of spaces counts as empty.
_userid = parent.mostCurrent._txtuserid.getText().trim();
_password = parent.mostCurrent._txtpassword.getText().trim();
break;

case 1:
this.state = 4;
// An empty ID goes from state 1 to 3, shows a message and ends at -1. A filled ID goes on to state
// 4, the password check.
if (_userid.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = -1;
Common.Msgbox(BA.ObjectToCharSequence("Please key in your user ID."),BA.ObjectToCharSequence("Login"),parent.mostCurrent.activityBA);
return;

case 4:
this.state = 7;
if (_password.equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = -1;
Common.Msgbox(BA.ObjectToCharSequence("Please key in your password."),BA.ObjectToCharSequence("Login"),parent.mostCurrent.activityBA);
return;

case 7:
this.state = 8;
// The progress dialog cannot be cancelled, so the user cannot start another attempt while the jobs
// are running.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),Common.False);
_joblogin = new cuckoo.doctress.httpjob();
_joblogin._initialize(processBA,"JobLogin",login.getObject());
// Sends a form-encoded UTF-8 body using the OAuth2 password grant. For example, the user ID a&b is
// sent as a%26b.
_joblogin._poststring(parent.mostCurrent._starter._urilink+"authorize","username="+new anywheresoftware.b4a.objects.StringUtils().EncodeUrl(_userid,"UTF8")+"&password="+new anywheresoftware.b4a.objects.StringUtils().EncodeUrl(_password,"UTF8")+"&grant_type=password");
// The sub leaves here. The jobdone event for this job re-enters resume at state 30 with the job in
// result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_joblogin));
this.state = 30;
return;

case 30:
this.state = 8;
_joblogin = (cuckoo.doctress.httpjob) result[0];
break;

case 8:
this.state = 12;
// Any failed token job, whether from the network or from rejected credentials, shows the same
// invalid-login message.
if (_joblogin._success==Common.False) { 
this.state = 10;
}
break;

case 10:
this.state = -1;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Invalid user ID or password."),BA.ObjectToCharSequence("Login"),parent.mostCurrent.activityBA);
_joblogin._release();
return;

case 12:
this.state = 14;
_jparser = new JSONParser();
// The reply is parsed as a JSON object. Its access_token is stored in the store before the member
// lookup begins.
_jparser.Initialize(_joblogin._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",(Object)(_access_token));
_joblogin._release();
_jobmember = new cuckoo.doctress.httpjob();
_jobmember._initialize(processBA,"JobMember",login.getObject());
// The member request carries Membercode set to the typed ID. The Bearer header is added to that
// request before the wait starts.
_jobmember._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/NDNDSMember",new String[]{"Membercode",_userid});
_jobmember._getrequest().SetHeader("Authorization","Bearer "+_access_token);
Common.WaitFor("jobdone", processBA, this, (Object)(_jobmember));
this.state = 31;
return;

case 31:
this.state = 14;
_jobmember = (cuckoo.doctress.httpjob) result[0];
break;

case 14:
this.state = 17;
// Reset here so that a failed job leaves result and data empty, and the next check treats that as
// a failure.
_result = "";
_data = "";
if (_jobmember._success) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_jndparser = new JSONParser();
_jndparser.Initialize(_jobmember._getstring());
_root = new Map();
_root = _jndparser.NextObject();
// These values come through _fieldof, so a missing or null key gives "".
_result = _fieldof(_root,"result");
_data = _fieldof(_root,"data");
_resultset = new List();
// resultset is wrapped as a List. The check that follows rejects the reply if that list is not
// initialized.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 17:
this.state = 20;
// Success needs result "1" after trimming, an initialized list and at least one row; result "1"
// with an empty resultset still fails. When the job failed, _result is "", so the first test
// short-circuits before _resultset, which is still null, is read.
if (_result.trim().equals("1")==Common.False || _resultset.IsInitialized()==Common.False || _resultset.getSize()==0) { 
this.state = 19;
}
break;

case 19:
this.state = -1;
_jobmember._release();
Common.ProgressDialogHide();
// An empty data field, as left by a failed job, is replaced with the connection message. Otherwise
// the server's own data text is shown.
if (_data.equals("")) { 
_data = "Connection Failed, Please Check Your Internet Connection or Wifi.";
 };
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Login"),parent.mostCurrent.activityBA);
return;

case 20:
this.state = -1;
_row = new Map();
// Only the first row of resultset is used.
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_resultset.Get((int) (0))));
parent.mostCurrent._kvs._putsimple("CurrUserLoginID",(Object)(_userid));
// The salted hash is stored, not the typed password.
parent.mostCurrent._kvs._putsimple("CurrUserLoginPassword",(Object)(login._passwordhash(_password)));
// Each field goes through _fieldof, so a field missing from the row is saved as "".
parent.mostCurrent._kvs._putsimple("CurrUserName",(Object)(_fieldof(_row,"Name")));
parent.mostCurrent._kvs._putsimple("CurrUserNRIC",(Object)(_fieldof(_row,"NRIC")));
parent.mostCurrent._kvs._putsimple("Rank",(Object)(_fieldof(_row,"Rank")));
parent.mostCurrent._kvs._putsimple("CurrUID",(Object)(_fieldof(_row,"CurrUID")));
parent.mostCurrent._kvs._putsimple("CurrID",(Object)(_fieldof(_row,"CurrID")));
parent.mostCurrent._kvs._putsimple("CurrUserTypeID",(Object)(_fieldof(_row,"CurrUserTypeID")));
parent.mostCurrent._kvs._putsimple("RankLvlNo",(Object)(_fieldof(_row,"RankLvlNo")));
parent.mostCurrent._kvs._putsimple("TelMob",(Object)(_fieldof(_row,"TelMob")));
parent.mostCurrent._kvs._putsimple("NCMCode",(Object)(_fieldof(_row,"NCMCode")));
parent.mostCurrent._kvs._putsimple("NCMName",(Object)(_fieldof(_row,"NCMName")));
parent.mostCurrent._kvs._putsimple("NMCode",(Object)(_fieldof(_row,"NMCode")));
parent.mostCurrent._kvs._putsimple("NMName",(Object)(_fieldof(_row,"NMName")));
parent.mostCurrent._kvs._putsimple("MemberTypeID",(Object)(_fieldof(_row,"MemberTypeID")));
parent.mostCurrent._kvs._putsimple("MemberStatusID",(Object)(_fieldof(_row,"MemberStatusID")));
parent.mostCurrent._kvs._putsimple("DOB",(Object)(_fieldof(_row,"DOB")));
parent.mostCurrent._kvs._putsimple("JoinDate",(Object)(_fieldof(_row,"JoinDate")));
parent.mostCurrent._kvs._putsimple("IsBirthdayMonth",(Object)(_fieldof(_row,"IsBirthdayMonth")));
parent.mostCurrent._kvs._putsimple("IsDayofBirthday",(Object)(_fieldof(_row,"IsDayofBirthday")));
parent.mostCurrent._kvs._putsimple("IsGroupKeyIn",(Object)(_fieldof(_row,"IsGroupKeyIn")));
parent.mostCurrent._kvs._putsimple("GroupID",(Object)(_fieldof(_row,"GroupID")));
parent.mostCurrent._kvs._putsimple("IsGMSAvailable",(Object)(_fieldof(_row,"IsGMSAvailable")));
parent.mostCurrent._kvs._putsimple("SalesNoHuawei",(Object)(_fieldof(_row,"SalesNoHuawei")));
parent.mostCurrent._kvs._putsimple("MemoTitle",(Object)(_fieldof(_row,"MemoTitle")));
parent.mostCurrent._kvs._putsimple("MemoTitle2",(Object)(_fieldof(_row,"MemoTitle2")));
parent.mostCurrent._kvs._putsimple("MemoPath",(Object)(_fieldof(_row,"MemoPath")));
parent.mostCurrent._kvs._putsimple("DocFileName",(Object)(_fieldof(_row,"DocFileName")));
parent.mostCurrent._kvs._putsimple("IsFindOutMoreURL",(Object)(_fieldof(_row,"IsFindOutMoreURL")));
parent.mostCurrent._kvs._putsimple("IsFindOutMoreFileName",(Object)(_fieldof(_row,"IsFindOutMoreFileName")));
_jobmember._release();
Common.ProgressDialogHide();
// main is started before this screen finishes, so pressing Back from main does not return to
// login.
Common.StartActivity(processBA,(Object)(parent.mostCurrent._main.getObject()));
parent.mostCurrent._activity.Finish();
break;
            }
        }
    }
}
// The text of a record's field; an absent or null field gives "".
public static String  _fieldof(Map _m,String _key) throws Exception{
Object _v = null;
// A missing key and a JSON null both give "": {"Name":null} and {} each yield "" for Name. A
// number 5 yields "5".
if (_m.ContainsKey((Object)(_key))==Common.False) { 
return "";
 };
_v = _m.Get((Object)(_key));
if (_v==null || _v==org.json.JSONObject.NULL) { 
return "";
 };
return BA.ObjectToString(_v);
}
public static String  _globals() throws Exception{
// Runs before activity_create on every create, giving the new instance fresh unbound wrappers and
// an uninitialized store.
mostCurrent._txtuserid = new EditTextWrapper();
mostCurrent._txtpassword = new EditTextWrapper();
mostCurrent._btnlogin = new ButtonWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
return "";
}
// The stored form of a password: a random salt and the PBKDF2 hash of the password with it, in Base64,
// so that the device keeps no password in plain text.
public static String  _passwordhash(String _password) throws Exception{
// Each call draws 16 new random bytes, so hashing the same password twice gives two different
// strings.
byte[] _salt = new byte[16];
new java.security.SecureRandom().nextBytes(_salt);
// PBKDF2 with HMAC-SHA1 runs 10000 iterations and produces a 256-bit key, which is 32 bytes.
byte[] _hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new javax.crypto.spec.PBEKeySpec(_password.toCharArray(),_salt,10000,256)).getEncoded();
// The result is salt:hash, both in Base64: 24 characters for the 16-byte salt, a colon, then 44
// characters for the 32-byte hash. To check a password against it, split at the colon and derive
// again with the same settings.
return new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_salt)+":"+new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_hash);
}
/**
 * This module has no process-wide variables.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
