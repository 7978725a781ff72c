/*
 * Android screen that shows a map, waits for the device's location fix and posts a location
 * check-in for the current task document to a web API. Activity lifecycle callbacks forward into
 * the B4A runtime (processBA and activityBA), which dispatches named events such as
 * activity_create, activity_resume and button clicks to the static underscore-prefixed methods. On
 * create the screen reads DocNo from the key-value store and looks up the matching SalesNo in the
 * local TaskList table. When the map is ready, a 500 ms timer polls for a fix and enables Save.
 * Saving runs a resumable chain: a connectivity check, a confirmation dialog, token validation or
 * re-authentication, then the check-in POST, after which TaskList is marked checked-in and the
 * screen closes.
 */
package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class collectgps_v2 extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and checked by the posted runnables so that late callbacks
	 * from a replaced instance are dropped.
	 */
	public static collectgps_v2 mostCurrent;
	/**
	 * Static so that WaitForLayout can read it. Each onCreate resets it to false, and it is set
	 * once the layout first has a non-zero width.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances. Every
	 * event raise and hook call goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to layout. It stays null until afterFirstLayout, which lets
	 * onResume tell a create in progress from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate in
     * the same process can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means not yet looked up, so the lookup
     * runs at most once per instance; onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
/**
 * Camera refresh timer. It is created in _activity_create, enabled in MapFragment1_Ready and
 * stopped by its own tick once a location fix exists.
 */
public static anywheresoftware.b4a.objects.Timer _timerrefreshcamaera = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Static task identifiers shared by the resumable subs. _docno comes from the key-value store and
 * _salesno from TaskList.
 */
public static String _docno = "";
public static String _salesno = "";
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static String _docservtype = "";
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Bearer token for the web API. The token-check and login subs write it, and the check-in request
 * reads it.
 */
public static String _access_token = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnonline = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnoffline = null;
public b4a.example.dateutils _dateutils = null;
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
public cuckoo.doctress.changepassword _changepassword = null;
public cuckoo.doctress.claimattachmentphoto _claimattachmentphoto = null;
public cuckoo.doctress.claimlist _claimlist = null;
public cuckoo.doctress.claimnew _claimnew = null;
public cuckoo.doctress.claimview _claimview = null;
public cuckoo.doctress.claimviewdetail _claimviewdetail = null;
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

 /**
  * Finds the package's main class by reflection and invokes its static initializeProcessGlobals.
  * Any reflection failure is rethrown unchecked, which aborts afterFirstLayout.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // Only the first instance in a process creates processBA and loads its sub table. A later
        // instance instead finishes any different instance that onPause left in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.collectgps_v2");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (collectgps_v2).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the old weak activity-runtime reference before the new layout exists;
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poll starts 5 ms later. Otherwise wl
        // has been handed to the helper and is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once. It stops without rescheduling if layout
	 * already completed or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime and raises events in a fixed order: process globals,
	 * activity globals, activity_create, then activity_resume. A replaced instance returns at
	 * once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.collectgps_v2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts before activity_create loads its layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first time only) and CREATE events, and the
        // activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.collectgps_v2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (collectgps_v2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because activity_create may have let another instance become current; in that
		// case no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (collectgps_v2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu by reflection, so items added during
        // activity_create appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in order into a lazily created list that onCreateOptionsMenu reads.
	 * Items added after the menu is built show only after it is rebuilt.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, and no items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       // No added items means no menu is shown.
       if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if  (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are requested as action bar items through a
                    // reflective call; errors are printed and the item stays in the menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" with the event name lower-cased, and the item
			// title is passed as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This fixed item id raises activity_actionbarhomeclick and is consumed. Every other id goes
    // to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored; returning true means the menu is always displayed.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop only forward to registered hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one menu item's lower-cased event name. It always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle passed to httpjob._initialize as the target for the jobs created below.
     */
    public static Class<?> getObject() {
		return collectgps_v2.class;
	}
    /**
     * Hooks get the first chance at the key. Without an activity_keypress sub it returns false, so
     * the default key handling runs.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Key code 4 on API 18 and later is handled on a later message-loop pass and reported
			// as consumed at once. The real decision, including finish, is made when runDirectly
			// runs from the posted message.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are decided synchronously; an unconsumed result lets the default
				// handling run.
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
		 * A null or true result from activity_keypress consumes the key. A false result for key
		 * code 4 finishes the activity; any other key with false falls through to the default
		 * handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it, then lets hooks react.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout created the wrapper, or a pause on a replaced instance,
        // raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (collectgps_v2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (collectgps_v2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is remembered, so that onCreate of the next instance can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Skipped while creating, because afterFirstLayout raises the first activity_resume
        // itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly. It does nothing if another instance became current, or if the
      * activity was collected, before the message ran.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (collectgps_v2) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime sees the result first. Hooks then receive only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and resets the per-activity fields before
	 * activity_create.
	 */
	private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0.
     * MapFragment1_Ready waits for this event.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Loads the layout, opens the key-value store and database in the app's safe external folder, and
 * resolves SalesNo for the stored DocNo. When the GMS flag is set, it prepares the camera timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyCollectGPS",mostCurrent.activityBA);
String _dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// The database is opened only once per process; later creates reuse the connection held in the
// static _sql1.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// The stored document number selects the TaskList row used for SalesNo and, later, for the
// check-in payload.
_docno = mostCurrent._kvs._getsimple("DocNo");
_docservtype = mostCurrent._kvs._getsimple("DocServType");
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor1, _sql1.ExecQuery2("SELECT SalesNo FROM TaskList WHERE DocNo=?", new String[] {String.valueOf(_docno)}));
// Only the first matching row is read. With no row or a null SalesNo, _salesno keeps the empty
// value that _globals set.
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
if (_cursor1.GetString("SalesNo")!= null) { 
_salesno = _cursor1.GetString("SalesNo");
 };
 };
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("725559057","SMS:"+_salesno,0);
anywheresoftware.b4a.keywords.Common.LogImpl("725559058","DocNo:"+_docno,0);
_gps1.Initialize("GPS");
// Map setup runs only when the store flag equals "yes" in any letter case. The timer is created
// only on the first create of the process, with a 500 ms interval.
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
if (_firsttime) { 
_timerrefreshcamaera.Initialize(processBA,"TimerRefreshCamaera",(long) (500));
 };
// Missing Play Services only produce a long toast; the screen stays open.
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please install Google Play Services."),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen without any check-in.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the check-in flow as a resumable sub with a null parent. Every member reached through
 * parent is static, so Java resolves those accesses by class and the null is never dereferenced.
 */
public static void  _btnsave_click() throws Exception{
ResumableSub_btnSave_Click rsub = new ResumableSub_btnSave_Click(null);
rsub.resume(processBA, null);
}
/**
 * Check-in state machine. Each case sets the next state and a break loops back into the switch. A
 * wait stores a resume state and returns, and the awaited event later calls resume with its values
 * in result.
 */
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
public ResumableSub_btnSave_Click(collectgps_v2 parent) {
this.parent = parent;
}
collectgps_v2 parent;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
int _ret = 0;
boolean _result2 = false;
String _str = "";
String _lat = "";
String _lng = "";
String _ip = "";
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step; a step that waits returns and is resumed later with its result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Shows the online indicator and hides the offline one at the start of each attempt.
parent.mostCurrent._btnonline.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btnonline.BringToFront();
parent.mostCurrent._btnoffline.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
this.state = 4;
// A failed connectivity check shows an error and returns without reaching state -1, so the flow
// simply ends.
if (parent._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_xui.MsgboxAsync(processBA,BA.ObjectToCharSequence("Check In failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
// "Yes" is the only positive button. The chosen button arrives through the msgbox_result event and
// resumes at state 33.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to Check In?"),BA.ObjectToCharSequence("Check In"),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 33;
return;
// Falls through into case 5 with the button code in _ret.
case 33:
this.state = 5;
_ret = (Integer) result[0];

case 5:
this.state = 8;
// Any answer but Yes ends the flow before the progress dialog appears.
if (_ret!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) return ;
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Waits for the login check's "complete" event. Its boolean tells whether a usable token is now in
// _access_token.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._check1stlayerlogin_wapi_2());
this.state = 34;
return;
case 34:
this.state = 9;
_result2 = (Boolean) result[0];
if (true) break;

case 9:
this.state = 12;
// Without a token, the progress dialog is closed and the connection message is shown.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_xui.MsgboxAsync(processBA,BA.ObjectToCharSequence("Check In failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"));
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
_str = "";
// Coordinates default to the string form of 0 and are replaced only when the GMS flag is "yes".
_lat = BA.NumberToString(0);
_lng = BA.NumberToString(0);
if (true) break;

case 13:
this.state = 16;
if (parent.mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Reads the fix that the map's my-location layer holds; the timer tick enabled Save only after
// that fix existed.
_lat = BA.NumberToString(parent.mostCurrent._gmap.getMyLocation().getLatitude());
_lng = BA.NumberToString(parent.mostCurrent._gmap.getMyLocation().getLongitude());
 if (true) break;

case 16:
this.state = 17;
_ip = "";
// Both addresses are refreshed on the starter module before choosing which one to send.
parent.mostCurrent._starter._currentwifiip = parent.mostCurrent._starter._server.GetMyWifiIP();
parent.mostCurrent._starter._currentmobileip = parent.mostCurrent._starter._server.GetMyIP();
 if (true) break;

case 17:
// Fall back to the mobile IP when the Wi-Fi IP is loopback or IPv6 and the mobile one is not.
this.state = 22;
if ((parent.mostCurrent._starter._currentwifiip.equals("127.0.0.1") || parent.mostCurrent._starter._currentwifiip.contains(":")) && (parent.mostCurrent._starter._currentmobileip.equals("127.0.0.1") == false && parent.mostCurrent._starter._currentmobileip.contains(":") == false)) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_ip = parent.mostCurrent._starter._currentmobileip;
 if (true) break;

case 21:
this.state = 22;
_ip = parent.mostCurrent._starter._currentwifiip;
 if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("725952320",_ip,0);
// The body carries the member and creator ids from the store, the chosen IP, the coordinates as
// strings, DocNo as both DocNo and RefNo, SalesNo, IsCurrent true and a fixed source type id.
_json = new httpjob();
_json._initialize(processBA,"MyJobCheckIn",collectgps_v2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("MemberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("IPAddress"),(Object)(_ip));
_m.Put((Object)("Longitude"),(Object)(_lng));
_m.Put((Object)("Latitude"),(Object)(_lat));
_m.Put((Object)("DocNo"),(Object)(parent.mostCurrent._docno));
_m.Put((Object)("SalesNo"),(Object)(parent.mostCurrent._salesno));
_m.Put((Object)("RefNo"),(Object)(parent.mostCurrent._docno));
_m.Put((Object)("CreatorID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("IsCurrent"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_m.Put((Object)("SourceTypeID"),(Object)("189"));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("725952351",_jsongenerator.ToString(),0);
// Posted as JSON with the bearer token obtained above. The job's jobdone event resumes this sub at
// state 35.
_json._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/HomeCare/DoSaveLocationCheckInNDNDS",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
_json._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 35;
return;
case 35:
this.state = 23;
_json = (httpjob) result[0];
if (true) break;

case 23:
this.state = 32;
// Only the HTTP success flag is checked here; the server's own verdict is in the result field
// parsed below.
if (_json._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 25;
}else {
this.state = 31;
}if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("725952358",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
// The response is parsed as a JSON object. result, data and resultset become strings, and data
// becomes the text of the final dialog.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 26:
this.state = 29;
// Only a result of "1" after trimming marks the local task as checked in. Other results still
// reach the final dialog and close the screen.
if (_result.trim().equals("1")) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_str = "";
_str = _str+"UPDATE TaskList SET ";
_str = _str+"IsCheckIn='Y' ";
_str = _str+" WHERE Docno=? ";
// The parameterized UPDATE sets IsCheckIn to 'Y' on every TaskList row with this DocNo.
parent._sql1.ExecNonQuery2(_str, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {parent._docno}));
 if (true) break;

case 29:
this.state = 32;
 if (true) break;

case 31:
this.state = 32;
// An HTTP failure is reported as an expired token. The job is released and the flow ends without
// closing the screen.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Try again. token key expired."),BA.ObjectToCharSequence("Token key Error"),processBA);
_json._release();
if (true) return ;
 if (true) break;

case 32:
this.state = -1;
// The job is released and the progress dialog closed before the server's data text is shown. After
// a 1300 ms sleep the screen finishes.
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Check In & SMS"),processBA);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1300));
this.state = 36;
return;
case 36:
this.state = -1;
parent.mostCurrent._activity.Finish();
if (true) return ;
}
}
}
}
/**
 * Empty body; the "complete" events of the login subs are taken by the WaitFor calls that await
 * them.
 */
public static void  _complete(boolean _logined) throws Exception{
}
/**
 * Returns true when mobile data reports "CONNECTED", or else when the wifi_on setting is "1";
 * every other case returns false. For example, data "DISCONNECTED" with wifi_on "1" gives true,
 * because the Wi-Fi test comes first.
 */
public static boolean  _checkconnection() throws Exception{
if ((new anywheresoftware.b4a.phone.Phone()).GetDataState().equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((anywheresoftware.b4a.phone.Phone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((new anywheresoftware.b4a.phone.Phone()).GetDataState().equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((new anywheresoftware.b4a.phone.Phone()).GetDataState().equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Starts token validation and returns a wrapper whose "complete" event carries the boolean result.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the stored token with the server. An empty token returns false without a request. A
 * successful call whose body is "true" in any case stores the token back and returns true. Any
 * other body, an HTTP failure or an exception clears _access_token and returns false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.collectgps_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.collectgps_v2 parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_authoriseduser = false;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

// catchState 21 routes any exception in the following steps to the cleanup case that clears the
// token.
case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
parent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
 if (true) break;

case 4:
this.state = 19;
// With an empty stored token, the flow jumps from here to case 19 and returns false.
if (parent._access_token.equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",collectgps_v2.getObject());
_httpjobcls._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Resumes at state 23 when the validation job raises jobdone.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// The body is compared after lower-casing, so "True" and "TRUE" also count as valid.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
parent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
parent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// The job is released only on paths that created it, since an empty token skips from case 4 to
// case 19.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
parent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
if (true) {
Common.ReturnFromResumableSub(this,_authoriseduser);return;};
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Starts the login check and returns a wrapper whose "complete" event carries true when a usable
 * token is in _access_token.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes sure a valid token exists. It validates the stored token first and, only if that fails,
 * authenticates the app to obtain a new one.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.collectgps_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.collectgps_v2 parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_authoriseduser = false;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// Cleared first; the validation sub reloads it from the store, and the later cases set or clear it
// again.
parent._access_token = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// A rejected or missing token leads to authentication; a valid one goes to case 14.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
// The authentication body names the app and its key, and the request gets a 60000 ms timeout.
_m2.Put((Object)("apiappname"),(Object)("DoctorApp"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",collectgps_v2.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The new access_token from the response is saved to the store so that later validations can reuse
// it.
parent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
parent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// The token is reloaded from the store, which the validation step just confirmed, and the result
// is true.
parent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The exception path releases the login job if one was created, clears the token and reports
// false.
if (_jobloginjson != null) _jobloginjson._release();
parent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) {
Common.ReturnFromResumableSub(this,_authoriseduser);return;};
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * For each new activity instance, creates fresh view wrappers and a new store object, and empties
 * the task ids and token. It runs before activity_create, which reloads DocNo and SalesNo.
 */
public static String  _globals() throws Exception{
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._docno = "";
mostCurrent._salesno = "";
mostCurrent._docservtype = "";
mostCurrent._access_token = "";
mostCurrent._btnonline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnoffline = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Empty body; jobdone events are taken by the WaitFor calls that await each httpjob.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Raised when the map fragment is ready; starts the map setup as a resumable sub with a null
 * parent, reached only through static members.
 */
public static void  _mapfragment1_ready() throws Exception{
ResumableSub_MapFragment1_Ready rsub = new ResumableSub_MapFragment1_Ready(null);
rsub.resume(processBA, null);
}
/**
 * Grabs the map, requests fine-location permission and waits for the answer. If permission is
 * granted, it turns on the my-location layer and starts the camera timer. Any exception in these
 * steps is logged through case 13.
 */
public static class ResumableSub_MapFragment1_Ready extends BA.ResumableSub {
public ResumableSub_MapFragment1_Ready(cuckoo.doctress.collectgps_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.collectgps_v2 parent;
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
parent.mostCurrent._gmap = parent.mostCurrent._mapfragment1.GetMap();
// The grant or denial arrives as activity_permissionresult, carrying the permission name and a
// boolean, and resumes at state 15.
_rtp.CheckAndRequest(processBA,_rtp.PERMISSION_ACCESS_FINE_LOCATION);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 7;
// On denial, a message is shown and the flow stops with the timer still disabled.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No permission granted"),BA.ObjectToCharSequence(""),processBA);
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._gmap.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._gmap.GetUiSettings().setMyLocationButtonEnabled(anywheresoftware.b4a.keywords.Common.True);
// Polling starts only after permission is granted; the tick moves the camera once a fix exists.
parent._timerrefreshcamaera.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 8:
this.state = 11;
// A map that failed to initialize gets a blocking message box, after which execution continues to
// the camera move.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._gmap.IsInitialized())) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error Initializing map"),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.True),mostCurrent.activityBA);
if (true) break;

case 11:
this.state = 14;
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
// Initial camera at fixed coordinates with zoom 16, used until the timer finds the device
// location.
_cp.Initialize(3.1556,101.7148,(float) (16));
parent.mostCurrent._gmap.MoveCamera(_cp.getObject());
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
// Logs the recorded exception text; the sub then ends without retrying.
anywheresoftware.b4a.keywords.Common.LogImpl("725755669",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 14:
this.state = -1;
this.catchState = 0;
 if (true) break;
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Empty body; the dialog result is taken by the WaitFor in the check-in flow.
 */
public static void  _msgbox_result(int _res) throws Exception{
}
/**
 * Creates the static, process-wide objects. _activity_create then opens _sql1 and initializes
 * _timerrefreshcamaera on them.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_timerrefreshcamaera = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Runs every 500 ms. Once the map reports an initialized location, the timer stops itself, the
 * camera animates to the fix at zoom 16, Save is enabled and the online indicator is shown. Until
 * then the offline indicator is shown.
 */
public static String  _timerrefreshcamaera_tick() throws Exception{
try {
if (mostCurrent._gmap.getMyLocation().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_timerrefreshcamaera.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(mostCurrent._gmap.getMyLocation().getLatitude(),mostCurrent._gmap.getMyLocation().getLongitude(),(float) (16));
mostCurrent._gmap.AnimateCamera(_cp.getObject());
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("725821194",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("725821195",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude()),0);
mostCurrent._btnonline.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnonline.BringToFront();
mostCurrent._btnoffline.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnoffline.BringToFront();
mostCurrent._btnoffline.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Exceptions are recorded and logged, and the timer is left running, so the next tick
			// tries again.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("725821206",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}
