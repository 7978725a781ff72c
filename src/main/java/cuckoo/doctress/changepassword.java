/*
 * Hosts the change-password screen on the B4A runtime: Android lifecycle callbacks forward into a
 * shared process BA object, which raises the event subs further down (activity_create,
 * btnback_click, btnsave_click and the rest). A save click runs a resumable state machine. It
 * validates the two text fields, checks connectivity and asks for confirmation. It then fetches a
 * bearer token, posts the new password, and on success stores a hash of it in the key-value store
 * and the local SQLite table. The static mostCurrent, processBA and _sql1 are shared across
 * instances, while view wrappers and the key-value store belong to the current instance and are
 * rebuilt by _globals.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Event subs below reach views and the key-value store through the static mostCurrent rather than
 * through this, so that field must point at the live instance before they run.
 */
public class changepassword extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause when the activity really pauses
	 * (dontPause false).
	 */
	public static changepassword mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; reset in every onCreate so each new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; true only for the first instance created
	 * in the process, then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One per process, created by the first onCreate and reused by later instances; it dispatches
	 * events and hooks by sub name.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, created only after the first layout pass; it stays null
	 * until then, which onResume checks.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and keep a single live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answers to whether activity_keypress and activity_keyup subs exist; null means
     * not looked up yet.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
public ImageViewWrapper _btnback = null;
public EditTextWrapper _txtnewpassword = null;
public EditTextWrapper _txtconfirmpassword = null;
public ButtonWrapper _btnsave = null;
/**
 * Process-wide, constructed by _process_globals, unlike the per-instance view fields above.
 */
public static RuntimePermissions _rtp = null;
/**
 * Process-wide database handle, opened in _activity_create only if not yet open, and used by the
 * save paths to update LoginUser.
 */
public static SQL _sql1 = null;
/**
 * Per-instance store over the datastore file; it holds CurrUserLoginID, the access token and the
 * password hash that the subs pass between each other.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public dateutils _dateutils = null;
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
public cuckoo.doctress.login _login = null;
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
		// The first instance in the process builds the shared BA and records the screen density;
		// later instances instead finish a paused predecessor still held in previousOne, unless it
		// is this same object.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.changepassword");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (changepassword).");
				p.finish();
			}
		}
        // Marked paused here; afterFirstLayout clears it only once the views and activity BA
        // exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, otherwise it throws, so the title
        // is removed before the layout is attached.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the reference to any earlier activity BA; afterFirstLayout replaces it with this
        // instance's.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout poll is scheduled 5 ms later; otherwise
        // this method does not schedule wl itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once;
	 * it stops early if that already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so later layout passes keep
			// these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; only the current one
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.changepassword");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering before the layout file creates views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the CREATE event hands the BA objects out and the wrapper is
        // reinitialised; SHELL is raised only for the first instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.changepassword", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are raised before activity_create so _globals has created the view wrappers and
        // key-value store that the create sub uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (changepassword) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; if so, resume is
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (changepassword) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11; it is looked up by reflection so the menu is
        // rebuilt after the create sub may have added items.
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
            // The home button is enabled only if an activity_actionbarhomeclick sub exists; the
            // reflective call's failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // A hook that returns true takes over menu building entirely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item in the action bar
				        // when it fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises its event name lowercased plus _click, with the item title as
            // sender; an event name Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button; it raises activity_actionbarhomeclick and
    // consumes the selection.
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
    public static Class<?> getObject() {
		return changepassword.class;
	}
    /**
     * The hook gets the first chance, then activity_keypress if such a sub exists. On API 18 and
     * later the back key is posted to run after this callback and reported handled at once; other
     * keys run the sub directly and are consumed only if it returns true or nothing.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
		 * A null or true result means handled. False with the back key finishes the activity
		 * itself and reports it handled, since the system back handling is not reached; false for
		 * other keys lets the system handle them.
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
        // Same rule as key down: null or true from activity_keyup consumes the key, otherwise the
        // default handling runs.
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
		// Keeps getIntent returning the newest intent rather than the one that created the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout built the wrapper does nothing beyond the superclass.
        if (_activity == null)
            return;
		if (this != mostCurrent) return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (changepassword) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (changepassword) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which the log above reports
        // as UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event; a grant code of 0 is
        // PackageManager.PERMISSION_GRANTED, so results {0, -1} arrive as true then false.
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
        	// Resume is posted rather than raised, so it runs after onResume returns and only if
        	// this instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly; when run, it does nothing if another instance became current or
     * this one was collected, and it checks again after logging before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			changepassword mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (changepassword) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the BA first; the hook then receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which creates the per-instance view wrappers and key-value
		// store.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Calls the main class's initializeProcessGlobals by reflection; any failure is
            // rethrown unchecked and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Loads the layout, opens the key-value store in the app's safe external directory, and opens
 * doctressdb.db there only if the process-wide handle is not open yet, so later instances reuse
 * it. The False argument tells B4A's SQL not to create the file if it is missing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyChangePassword",mostCurrent.activityBA);
String _dir = cuckoo.doctress.starter._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
if (_sql1.IsInitialized()==Common.False) { 
_sql1.Initialize(_dir,"doctressdb.db",Common.False);};
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each click starts a fresh state machine, which runs synchronously until its first wait, message
 * box exit or end.
 */
public static void  _btnsave_click() throws Exception{
ResumableSub_btnSave_Click rsub = new ResumableSub_btnSave_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: each case is one step; Msgbox/Wait For/Sleep leave resume() and it continues at the saved state.
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
/**
 * Both starters pass null here; parent.mostCurrent still works because mostCurrent is static, so
 * Java reads the class field without dereferencing parent.
 */
public ResumableSub_btnSave_Click(cuckoo.doctress.changepassword parent) {
this.parent = parent;
}
cuckoo.doctress.changepassword parent;
/**
 * Locals of the sub live as fields so they survive across waits.
 */
String _jsonstr = "";
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _access_token = "";
String _token_type = "";
int _expires_in = 0;
String _m = "";
cuckoo.doctress.httpjob _jobchgpwd = null;
JSONParser _jndparser = null;
String _result = "";
String _data = "";
String _resultset = "";
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps run in this loop until one returns. After a WaitFor or Sleep, resume is called again,
    // continues from the saved state, and receives the event arguments in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// A blank or whitespace-only new password goes to the message at state 3.
if (parent.mostCurrent._txtnewpassword.getText().trim().equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Shows the message and leaves resume without registering a wait, so the rest of this sub does not
// run for this click.
Common.Msgbox(BA.ObjectToCharSequence("Please key in your new password"),BA.ObjectToCharSequence("Password"),parent.mostCurrent.activityBA);
return;

case 4:
this.state = 7;
if (parent.mostCurrent._txtconfirmpassword.getText().trim().equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.Msgbox(BA.ObjectToCharSequence("Please key in your Re-type password"),BA.ObjectToCharSequence("Password"),parent.mostCurrent.activityBA);
return;

case 7:
this.state = 10;
// Both fields are compared after trimming, so "abc " and " abc" count as matching.
if (parent.mostCurrent._txtnewpassword.getText().trim().equals(parent.mostCurrent._txtconfirmpassword.getText().trim())==false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.Msgbox(BA.ObjectToCharSequence("Re-type password un-match"),BA.ObjectToCharSequence("Password"),parent.mostCurrent.activityBA);
return;

case 10:
this.state = 13;
if (_checkconnection()==Common.False) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.Msgbox(BA.ObjectToCharSequence("Connect Fail, Password Cannot Updated, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 13:
this.state = 14;
_jsonstr = "";
_jsonstr = "UserLoginID="+BA.ObjectToString(parent.mostCurrent._kvs._getsimple("CurrUserLoginID"))+"&NewPassword="+parent.mostCurrent._txtconfirmpassword.getText().trim();
// Logs only the login id, not the new password.
Common.LogImpl("716646164","UserLoginID="+BA.ObjectToString(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")),0);
break;

case 14:
{
this.state = 19;
// Msgbox2 returns the button pressed; anything other than Yes (POSITIVE), including dismissing the
// dialog, ends the sub through state 18.
int _response = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to change password?"),BA.ObjectToCharSequence("Change Password"),"Yes","","No",(Bitmap)(Common.Null),parent.mostCurrent.activityBA);
if (_response != DialogResponse.POSITIVE) { 
this.state = 18;
}
break;
}

case 18:
this.state = 19;
return;

case 19:
this.state = 20;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",changepassword.getObject());
// Requests a token from the authorize endpoint with a password-grant form body, then suspends
// until this job's jobdone event.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
// The state is set after WaitFor so the resumed call lands on 36, which takes the finished job
// from result[0].
this.state = 36;
return;

case 36:
this.state = 20;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 20:
this.state = 25;
if (_jobloginjson._success) { 
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
this.state = 25;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// Of the three token fields only access_token is kept, stored under CurrUserTokenAccess, where
// state 37 reads it for the Bearer header.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 24:
this.state = 25;
// On token failure the job is released and the sub ends before any password request is sent.
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Password Cannot Updated, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 25:
this.state = 26;
_jobloginjson._release();
// A non-cancelable progress dialog stays up across the 1000 ms Sleep and the update request;
// states 34 and 35 hide it.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),Common.False);
Common.Sleep(parent.mostCurrent.activityBA,this,(int)(1000));
this.state = 37;
return;

case 37:
this.state = 26;
// The login id goes through SmartStringFormatter with an empty format, giving its plain string
// form; only the password is URL-encoded as UTF-8, so a b&c becomes a+b%26c.
_m = "?UserLoginID="+Common.SmartStringFormatter("",(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")))+"&NewPassword="+new anywheresoftware.b4a.objects.StringUtils().EncodeUrl(parent.mostCurrent._txtconfirmpassword.getText().trim(),"UTF8");
Common.LogImpl("716646193",parent.mostCurrent._starter._urilink+"api/NDNDS/UpdatePassword",0);
_jobchgpwd = new cuckoo.doctress.httpjob();
_jobchgpwd._initialize(processBA,"JobChgPwd",changepassword.getObject());
// The password travels in the query string with an empty body; the Authorization header and
// content type are set on the job's request right after posting.
_jobchgpwd._poststring(parent.mostCurrent._starter._urilink+"api/NDNDS/UpdatePassword"+_m,"");
_jobchgpwd._getrequest().SetHeader("Authorization","Bearer "+BA.ObjectToString(parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess")));
_jobchgpwd._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, (Object)(_jobchgpwd));
this.state = 38;
return;

case 38:
this.state = 26;
_jobchgpwd = (cuckoo.doctress.httpjob) result[0];
break;

case 26:
this.state = 35;
if (_jobchgpwd._success) { 
this.state = 28;
}else {
this.state = 34;
}
break;

case 28:
this.state = 29;
Common.LogImpl("716646202",_jobchgpwd._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_jobchgpwd._getstring());
_root = new Map();
_root = _jndparser.NextObject();
// Expects a JSON object with result, data and resultset; the data text is shown whatever the
// result, so {"result":"1","data":"Updated"} shows Updated and then saves locally.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Change Password"),parent.mostCurrent.activityBA);
break;

case 29:
this.state = 32;
// Only a result of exactly 1 after trimming counts as success; any other value leaves the local
// password untouched.
if (_result.trim().equals("1")) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
// Stores the value from login._passwordhash, not the typed text, then writes the same value into
// LoginUser; the UPDATE has no WHERE clause, so every row receives it.
parent.mostCurrent._kvs._putsimple("CurrUserLoginPassword",(Object)(cuckoo.doctress.login._passwordhash(parent.mostCurrent._txtconfirmpassword.getText().trim())));
_str = "";
_str = "UPDATE LoginUser set CurrUserLoginPassword=? ";
_sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[] {parent.mostCurrent._kvs._getsimple("CurrUserLoginPassword")}));
Common.LogImpl("716646216",_str,0);
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
// The failure path hides the progress dialog itself, because returning here skips state 35.
_jobchgpwd._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 35:
this.state = -1;
// Common end for success and for a result other than 1: releases the job and hides the progress
// dialog.
_jobchgpwd._release();
Common.ProgressDialogHide();
break;

            }
        }
    }
}
/**
 * Starts the token sub, which after a successful token request calls _updatepassword; on a failed
 * request it stops with a message instead.
 */
public static void  _new_token() throws Exception{
ResumableSub_New_Token rsub = new ResumableSub_New_Token(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_New_Token extends BA.ResumableSub {
public ResumableSub_New_Token(cuckoo.doctress.changepassword parent) {
this.parent = parent;
}
cuckoo.doctress.changepassword parent;
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _access_token = "";
String _token_type = "";
int _expires_in = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits 100 ms first; the resumed call lands on state 7.
Common.Sleep(parent.mostCurrent.activityBA,this,(int)(100));
this.state = 7;
return;

case 7:
this.state = 1;
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",changepassword.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 8;
return;

case 8:
this.state = 1;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
// Stores the token under the same key that _updatepassword reads for its Bearer header.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 5:
this.state = 6;
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Password Cannot Updated, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 6:
this.state = -1;
_jobloginjson._release();
// Reached only after the token was stored, since the failure branch returned at state 5.
_updatepassword();
break;
            }
        }
    }
}
/**
 * Has an empty body; WaitFor("jobdone", ..., job) resumes a waiting sub only for the job it names
 * and passes that job in result[0].
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on system setting equals "1". Every
 * other case returns false, including data DISCONNECTED or SUSPENDED; for example, data
 * DISCONNECTED with wifi_on 0 gives false.
 */
public static boolean  _checkconnection() throws Exception{
Phone _ph = null;
_ph = new Phone();
if (_ph.GetDataState().equals("CONNECTED")) { 
return Common.True;
 };
if ((_ph.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return Common.True;
 };
if (_ph.GetDataState().equals("DISCONNECTED")) { 
return Common.False;
 };
if (_ph.GetDataState().equals("SUSPENDED")) { 
return Common.False;
 };
return false;
}
public static String  _globals() throws Exception{
// Builds fresh wrappers for each instance before activity_create; LoadLayout then binds them to
// the layout's views of the same names.
mostCurrent._btnback = new ImageViewWrapper();
mostCurrent._txtnewpassword = new EditTextWrapper();
mostCurrent._txtconfirmpassword = new EditTextWrapper();
mostCurrent._btnsave = new ButtonWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the process-wide objects; _sql1 is only constructed here and opened later in
// _activity_create.
_rtp = new RuntimePermissions();
_sql1 = new SQL();
return "";
}
/**
 * Sends the same request and handles the result the same way as the tail of the save-click sub,
 * but without a progress dialog. It relies on CurrUserTokenAccess already being in the store and
 * on the confirm field still holding the new password.
 */
public static void  _updatepassword() throws Exception{
ResumableSub_UpdatePassword rsub = new ResumableSub_UpdatePassword(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_UpdatePassword extends BA.ResumableSub {
public ResumableSub_UpdatePassword(cuckoo.doctress.changepassword parent) {
this.parent = parent;
}
cuckoo.doctress.changepassword parent;
String _m = "";
cuckoo.doctress.httpjob _jobchgpwd = null;
JSONParser _jndparser = null;
Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = "?UserLoginID="+Common.SmartStringFormatter("",(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")))+"&NewPassword="+new anywheresoftware.b4a.objects.StringUtils().EncodeUrl(parent.mostCurrent._txtconfirmpassword.getText().trim(),"UTF8");
Common.LogImpl("716777218",parent.mostCurrent._starter._urilink+"api/NDNDS/UpdatePassword",0);
_jobchgpwd = new cuckoo.doctress.httpjob();
_jobchgpwd._initialize(processBA,"JobChgPwd",changepassword.getObject());
_jobchgpwd._poststring(parent.mostCurrent._starter._urilink+"api/NDNDS/UpdatePassword"+_m,"");
_jobchgpwd._getrequest().SetHeader("Authorization","Bearer "+BA.ObjectToString(parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess")));
_jobchgpwd._getrequest().SetContentType("application/json");
// Suspends until this job's jobdone event; the resumed call lands on state 11 with the job in
// result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_jobchgpwd));
this.state = 11;
return;

case 11:
this.state = 1;
_jobchgpwd = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 10;
if (_jobchgpwd._success) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
Common.LogImpl("716777227",_jobchgpwd._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_jobchgpwd._getstring());
_root = new Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Change Password"),parent.mostCurrent.activityBA);
break;

case 4:
this.state = 7;
// As in the click sub, only a trimmed result of 1 leads to saving the password hash locally.
if (_result.trim().equals("1")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// On success the hash goes to the store and to every LoginUser row, matching the click sub's
// behaviour.
parent.mostCurrent._kvs._putsimple("CurrUserLoginPassword",(Object)(cuckoo.doctress.login._passwordhash(parent.mostCurrent._txtconfirmpassword.getText().trim())));
_str = "";
_str = "UPDATE LoginUser set CurrUserLoginPassword=? ";
_sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[] {parent.mostCurrent._kvs._getsimple("CurrUserLoginPassword")}));
Common.LogImpl("716777241",_str,0);
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
// On a failed request the job is released and the sub ends after the message, skipping state 10.
_jobchgpwd._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 10:
this.state = -1;
// Common end for success and for a result other than 1; releases the job.
_jobchgpwd._release();
break;

            }
        }
    }
}
}
