/*
 * Shows a ranking screen with three tabs (Monthly, Quarterly, Yearly), each a custom list view
 * filled from a web API. Android lifecycle callbacks are passed to the B4A runtime through
 * processBA, which raises the named subs below (globals, activity_create, activity_resume,
 * activity_pause) only after the first layout pass has measured the root view. On create the
 * screen opens the key-value store and the SQLite database, loads the tab layouts and starts
 * _getnscpranking for the MONTHLY list. Each finished monthly or quarterly load starts the next
 * period, so the three requests run one after another. Every load first awaits
 * _check1stlayerlogin_wapi_2, which reuses or renews the bearer token kept in the key-value store
 * and in the static _access_token.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ncsprankinglist extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. The static subs below reach views and fields only through
	 * it, so they must run while it is non-null.
	 */
	public static ncsprankinglist mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured root and called afterFirstLayout. It is
	 * reset on every onCreate, so a recreated activity waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * sub as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate builds it and later instances reuse it.
	 * Events, hooks and subExists lookups all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the root layout. It stays null until afterFirstLayout, and
	 * onResume relies on that to skip its resume message while creation is still waiting.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing. A later onCreate finishes that older
     * instance if it still exists. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    public Common __c = null;
public keyvaluestore _kvs = null;
public B4XViewWrapper.XUI _xui = null;
public static RuntimePermissions _rtp;
public static commonclass _commoncls;
public static SQL _sql1;
/**
 * Bearer token shared by the two login subs; empty means no valid token is held. The ranking
 * request itself reads the token from the key-value store, not from this field.
 */
public static String _access_token = "";
/**
 * Running sum of item panel heights for the list being filled. It is reset to 0 before each list
 * and read after the last row to size that list view.
 */
public static int _totalheight = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public cuckoo.doctress.customlistview _monthlyclv = null;
public cuckoo.doctress.customlistview _quarterlyclv = null;
public cuckoo.doctress.customlistview _yearlyclv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ranklogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _membercode = null;
public anywheresoftware.b4a.objects.LabelWrapper _membername = null;
public anywheresoftware.b4a.objects.LabelWrapper _ncspcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lypcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalunitcount = null;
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
public cuckoo.doctress.changepassword _changepassword = null;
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
		// Only the first instance in the process builds processBA and loads the sub table. Later
		// instances instead finish any older instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncsprankinglist");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density so dip values in layouts scale to pixels on this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps an instance that comes back through onCreate from finishing
			// itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ncsprankinglist).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so the title bar is removed
        // before setContentView below.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's context, so nothing uses it until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted only when startFromActivity returns true; wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the main handler every 5 ms until the root layout has a non-zero width, then fixes its
	 * size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the work is already done or if no instance is current between posts.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has not been measured yet, so check again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root keeps those
			// pixel sizes as fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime, runs the globals initialisers, then raises activity_create
	 * followed by activity_resume. The mostCurrent checks stop a replaced instance from raising
	 * events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncsprankinglist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL on the first creation only, then CREATE with
        // the new contexts. The activity wrapper is rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncsprankinglist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The main module's process globals run first, then this activity's globals sub, which
        // creates the view wrappers that activity_create fills.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ncsprankinglist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps are
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncsprankinglist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so the menu is
        // rebuilt with any items added during create. Failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Queues an item for onCreateOptionsMenu. The list is created on first use, so a screen that
	 * never adds items returns false there.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick sub exists. Any reflection error is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to
				        // items flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul. For example, an event name Item1 raises
			// item1_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises its own event and is always reported as handled.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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
		// Forwarded only when the activity_windowfocuschanged sub exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the item's eventName_click from the UI thread, with the item title as sender, and
	 * always reports the click as handled.
	 */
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
 * Calls main.initializeProcessGlobals by reflection, using the app's package name. Any failure,
 * including a missing class or method, is rethrown as a RuntimeException, which aborts
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Passed as the event target to each httpjob created in this class.
 */
public static Class<?> getObject() {
		return ncsprankinglist.class;
	}
	/**
	 * These cache the results of subExists, so the lookup happens only on the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any sub runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled on a later handler pass and is reported as
			// consumed right away. The posted run may then finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run activity_keypress at once and fall through to the default
				// handling when it returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Raises activity_keypress for the key. A null or true result consumes it. A false result
	 * finishes the activity for the back key and returns false for any other key.
	 */
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
		    return true;
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key press: a null or true result consumes the key, and false lets the
			// default onKeyUp run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes getIntent return the newest intent before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is paused before afterFirstLayout has created the wrapper, and a replaced
        // instance raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncsprankinglist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncsprankinglist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared. Static
        // subs then have no instance to use until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. run does nothing if, by then, no instance or a different instance
     * is current. mostCurrent is read again just before the event is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ncsprankinglist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncsprankinglist) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result first; the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises this activity's globals sub, which creates fresh view wrappers for the instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission. A grantResults value of 0 is
		// PackageManager.PERMISSION_GRANTED, so the event carries true for a granted permission.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

/**
 * Loads the screen layout, opens storage, builds the three tab pages and starts the monthly
 * ranking load. It then gives each tab title a third of the screen width.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
String _pr = "";
int _zz = 0;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._activity.LoadLayout("lyNCSPRankingList",mostCurrent.activityBA);
// Stretches panel2 to the activity's full height.
mostCurrent._panel2.setHeight(mostCurrent._activity.getHeight());
// GetSafeDirDefaultExternal gives an app-specific external folder. The key-value store, named
// datastore, and the database file are both opened there.
_pr = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_pr,"datastore");
// The SQL handle is a process global, so it is opened only on the first create and later instances
// reuse it. The False argument means the database file is not created if it is missing.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_pr,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Tab pages are added in the order Monthly, Quarterly, Yearly.
mostCurrent._tabstrip1.LoadLayout("lyNCSPRankingMonthClv",BA.ObjectToCharSequence("Monthly"));
mostCurrent._tabstrip1.LoadLayout("lyNCSPRankingQuarterClv",BA.ObjectToCharSequence("Quarterly"));
mostCurrent._tabstrip1.LoadLayout("lyNCSPRankingYearClv",BA.ObjectToCharSequence("Yearly"));
// The month is zero-padded to two digits, so March gives "03", and replace drops any grouping
// comma. The MONTHLY request for member rank NDS is not awaited, so create goes on while the login
// and fetch run.
_getnscpranking(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0).replace(",",""),"MONTHLY","NDS");
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _getalltablabels(mostCurrent._tabstrip1);
// each of the three tab titles takes a third of the width
{
final int step26 = 1;
final int limit26 = (int) (_lst.getSize()-1);
// Visits each label found. With three labels the limit is 2 and zz takes 0, 1, 2.
// PerXToCurrent(33) on a screen 1080 px wide gives 356 px for each tab.
for (_zz = (int) (0); (step26 > 0 && _zz <= limit26) || (step26 < 0 && _zz >= limit26); _zz = ((int)(0 + _zz + step26))) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_lst.Get(_zz)));
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA));
 }
};
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Empty, because the lists are loaded only in activity_create; returning to the screen does not
 * reload them.
 */
public static String _activity_resume() throws Exception{
return "";
}
public static String _btnback_click() throws Exception{
// Finish closes this activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs the validation state machine at once up to its first wait, then returns a wrapper that
 * callers can wait on with the complete event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// checks the stored access token with the server; completes with True when it is still valid
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.ncsprankinglist parent) {
this.parent = parent;
}
cuckoo.doctress.ncsprankinglist parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each break moves the inner loop on to the next state. After an exception the outer loop restarts
// the switch at catchState.
while (true) {
try {
while (true) {
switch (state) {
case -1:
// State -1 means the sub has already finished, so a late resume completes it with no value.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
// catchState 21 covers everything from state 3 onward. Any exception lands in state 21, which
// clears the token and completes with False.
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// The token saved by an earlier login is read from the store under CurrUserTokenAccess_WebAPI2.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty stored token skips the server check and goes to state 19. It then completes with False,
// because _authoriseduser is still False.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",cuckoo.doctress.ncsprankinglist.getObject());
// POSTs an empty body to checkAccessToken. The Bearer header and content type are set afterwards
// on the request that _poststring created.
_httpjobcls._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken",BA.ObjectToString(""));
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// WaitFor records this sub and returns. The jobdone event for this job re-enters resume at state
// 23 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Only a body equal to "true", ignoring case, counts as valid. "True" passes; "false" or any JSON
// object clears the token.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Writes the confirmed token back under the same key.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// The job is released after both a successful and a failed request. An exception raised before
// this point goes to state 21 instead.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Completes any waiting caller with the final flag, which becomes result[0] on their side.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;

default:
break;
}
}
} 
       catch (Exception e) {
            // With catchState 0 there is no handler, so the exception propagates out of resume to
            // the caller.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
		}
}
    }
}
/**
 * Runs the login state machine at once up to its first wait and returns a wrapper that callers
 * wait on with the complete event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// reuses a valid stored token or authenticates the app again; completes with True on success
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.ncsprankinglist parent) {
this.parent = parent;
}
cuckoo.doctress.ncsprankinglist parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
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
// Cleared first; validation or the authenticate step sets it again.
mostCurrent._access_token = "";
// Waits for the validation sub. Its Boolean result comes back at state 19.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// False means no usable token, so the app authenticates with states 6 to 12. True goes to state
// 14, which reloads the token from the store and completes with True.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("790898438","param: D",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
// The authenticate body is the JSON object built from this map, holding the apiappname and apikey
// entries.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.ncsprankinglist.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// With a 60000 ms timeout, a stalled authenticate call can block the screen's load for up to a
// minute before failing.
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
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
// The response must be a JSON object. Its access_token member becomes the token and is saved under
// the same store key that validation reads.
mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
mostCurrent._access_token = "";
// A failed authenticate call leaves no token and completes with False.
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job is released only if it was created. An exception during validation leaves it null,
// because state 6 never ran.
if (_jobloginjson != null) _jobloginjson._release();
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
// Completes the waiting getNSCPRanking with the flag it checks at state 1.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;

default:
break;
}
}
} 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
		}
}
    }
}
/**
 * Builds one ranking row as a panel of clvwidth by clvheight pixels, fills its image and labels,
 * and adds its height to _totalheight.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createncspranklistitem(int _rank,String _membercode,String _membername,int _ncspcount,int _lypcount,double _totalunitcount,int _clvwidth,int _clvheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _result = null;
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_result.Initialize(mostCurrent.activityBA,"");
// added to the activity only so that the item layout can be loaded with the given size
mostCurrent._activity.AddView((android.view.View)(_result.getObject()),(int) (0),(int) (0),_clvwidth,_clvheight);
// LoadLayout binds the ranklogo, membercode, membername, ncspcount, lypcount and totalunitcount
// fields to this item's views. The setters below therefore fill this panel, and the next call
// rebinds the fields to the next panel.
_result.LoadLayout("lyNCSPRankingListItem",mostCurrent.activityBA);
// The panel is detached again so the list view can take it as one of its items.
_result.RemoveView();
// The rank picks an image from assets, so rank 3 loads rank_3.png. An asset has to exist for every
// rank that is shown.
mostCurrent._ranklogo.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rank_"+BA.NumberToString(_rank)+".png").getObject());
mostCurrent._membercode.setText(BA.ObjectToCharSequence(_membercode));
mostCurrent._membername.setText(BA.ObjectToCharSequence(_membername));
mostCurrent._ncspcount.setText(BA.ObjectToCharSequence("NCSP: "+BA.NumberToString(_ncspcount)));
mostCurrent._lypcount.setText(BA.ObjectToCharSequence("LYP: "+BA.NumberToString(_lypcount)));
// Two fixed decimals with no grouping, so 12.5 shows as "Unit Count: 12.50".
mostCurrent._totalunitcount.setText(BA.ObjectToCharSequence("Unit Count: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalunitcount,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The panel's height here is the clvheight given to AddView. Ten rows of 110 dip at density 2 add
// 2200 px.
_totalheight = (int) (_totalheight+_result.getHeight());
return _result;
}
/**
 * Reads the private tabStrip field of the TabStripViewPager through JavaObject and reflection,
 * then collects each TextView child of its tabsContainer and skips any other child. GetField
 * throws if those inner field names differ.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _t) throws Exception{
JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tabscontainer = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
int _i = 0;
_jo = new JavaObject();
_jo = (JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(_t)));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_tabscontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_tabscontainer = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_r.GetField("tabsContainer"))));
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step5 = 1;
final int limit5 = (int) (_tabscontainer.getSize()-1);
// With an empty container the limit is -1, the loop body never runs, and an empty list is
// returned.
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_cvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_tabscontainer.Get(_i))));
if (_cvw.getObjectOrNull() instanceof android.widget.TextView) { 
_lst.Add(_cvw.getObject());};
 }
};
return _lst;
}
/**
 * Starts a ranking load without returning a wrapper, so callers cannot wait for it to finish.
 */
public static void  _getnscpranking(String _yearparam,String _monthparam,String _ranktypeparam,String _memberrankparam) throws Exception{
ResumableSub_getNSCPRanking rsub = new ResumableSub_getNSCPRanking(null,_yearparam,_monthparam,_ranktypeparam,_memberrankparam);
rsub.resume(processBA, null);
}
// loads one ranking list; the monthly and quarterly runs start the next period when they finish
public static class ResumableSub_getNSCPRanking extends BA.ResumableSub {
public ResumableSub_getNSCPRanking(cuckoo.doctress.ncsprankinglist parent,String _yearparam,String _monthparam,String _ranktypeparam,String _memberrankparam) {
this.parent = parent;
this._yearparam = _yearparam;
this._monthparam = _monthparam;
this._ranktypeparam = _ranktypeparam;
this._memberrankparam = _memberrankparam;
}
cuckoo.doctress.ncsprankinglist parent;
String _yearparam;
String _monthparam;
String _ranktypeparam;
String _memberrankparam;
boolean _result2 = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _nscpranking = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
int _zz = 0;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercodestr = "";
String _membernamestr = "";
String _ncspcountstr = "";
String _lypcountstr = "";
String _totalunitcountstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Every load, including the chained quarterly and yearly ones, runs the token check first and may
// authenticate again.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi_2()));
this.state = 37;
return;
case 37:
this.state = 1;
// The login result arrives here when the complete event resumes the sub.
_result2 = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
// Returns for good, because no event will resume this sub again. No request is sent and no job
// exists to release.
return;

case 4:
this.state = 5;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_nscpranking = new cuckoo.doctress.httpjob();
_m2.Initialize();
// A monthly load in March sends the keys year, month "03", rankType "MONTHLY" and memberRank
// "NDS".
_m2.Put((Object)("year"),(Object)(_yearparam));
_m2.Put((Object)("month"),(Object)(_monthparam));
_m2.Put((Object)("rankType"),(Object)(_ranktypeparam));
_m2.Put((Object)("memberRank"),(Object)(_memberrankparam));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("790832920","param: "+_jsonstring,0);
_nscpranking._initialize(processBA,"NSCPRanking",cuckoo.doctress.ncsprankinglist.getObject());
_nscpranking._poststring(mostCurrent._starter._urilinkdotnetcore+"api/Service/getNSCPRanking",_jsonstring);
// The token is read from the store, which the login step has just saved or confirmed.
_nscpranking._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_nscpranking._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_nscpranking));
this.state = 38;
return;
case 38:
this.state = 5;
_nscpranking = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 5:
this.state = 36;
if (_nscpranking._success) { 
this.state = 7;
}else {
this.state = 35;
}if (true) break;

case 7:
this.state = 8;
// Logs the raw response body before it is parsed.
anywheresoftware.b4a.keywords.Common.LogImpl("790832929","Reason:"+_nscpranking._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_nscpranking._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// Expects a JSON object with result and data, plus resultset on success. A result of "1" after
// trimming means success; any other value shows data in a message box.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
 if (true) break;

case 8:
this.state = 33;
if (_result.trim().equals("1")) { 
this.state = 10;
}else {
this.state = 32;
}if (true) break;

case 10:
this.state = 11;
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset must be a JSON array of objects, and each object becomes one row.
_resultset = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
// The height sum starts fresh for this list. Rows are numbered from 1 in the server's order, and
// that number selects the rank image.
_totalheight = (int) (0);
// running rank number
_zz = (int) (1);
if (true) break;

case 11:
this.state = 30;
// The rank type selects the target list view. A value outside the three names leaves state at 30
// and adds nothing.
switch (BA.switchObjectToInt(_ranktypeparam,"MONTHLY","QUARTERLY","YEARLY")) {
case 0:
this.state = 13;
break;
case 1:
this.state = 19;
break;
case 2:
this.state = 25;
break;
}
if (true) break;

case 13:
this.state = 14;
// The list is collapsed to 0 before rows are added; its final height is set after the loop.
mostCurrent._monthlyclv._asview().setHeight((int) (0));
if (true) break;

case 14:
this.state = 17;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// The row loop is split across states 39 (test), 16 (body) and 40 (increment). States 41, 22, 42
// and 43, 28, 44 do the same for the quarterly and yearly lists.
_rows38 = _resultset;
_rowIndex38 = 0;
_rowCount38 = _rows38.getSize();
this.state = 39;
if (true) break;

case 16:
this.state = 40;
_membercodestr = BA.ObjectToString(_colresultset.Get((Object)("memberCode")));
_membernamestr = BA.ObjectToString(_colresultset.Get((Object)("memberName")));
_ncspcountstr = BA.ObjectToString(_colresultset.Get((Object)("ncspCount")));
_lypcountstr = BA.ObjectToString(_colresultset.Get((Object)("lypCount")));
_totalunitcountstr = BA.ObjectToString(_colresultset.Get((Object)("totalUnitCount")));
// Counts arrive as text and are parsed as double first, so "5" and "5.0" both give 5. A
// non-numeric value makes parseDouble throw, and because this sub sets no catch state, the
// exception leaves resume. Each row is 110 dip high, both as panel size and as list item height.
mostCurrent._monthlyclv._add(_createncspranklistitem(_zz,_membercodestr,_membernamestr,(int)(Double.parseDouble(_ncspcountstr)),(int)(Double.parseDouble(_lypcountstr)),Double.parseDouble(_totalunitcountstr),mostCurrent._monthlyclv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),(Object)(1));
_zz = (int) (_zz+1);
 if (true) break;

case 17:
this.state = 30;
// The list height is the row heights plus 12 dip. For example, 5 rows of 110 dip at density 2 give
// 1100 + 24 = 1124 px.
mostCurrent._monthlyclv._asview().setHeight((int) (_totalheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
// Starts the quarterly load with the same year and month. It is not awaited, so this sub goes
// straight on to release its own job.
_getnscpranking(_yearparam,_monthparam,"QUARTERLY","NDS");
 if (true) break;

case 19:
this.state = 20;
mostCurrent._quarterlyclv._asview().setHeight((int) (0));
if (true) break;

case 20:
this.state = 23;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
_rows51 = _resultset;
_rowIndex51 = 0;
_rowCount51 = _rows51.getSize();
this.state = 41;
if (true) break;

case 22:
this.state = 42;
_membercodestr = BA.ObjectToString(_colresultset.Get((Object)("memberCode")));
_membernamestr = BA.ObjectToString(_colresultset.Get((Object)("memberName")));
_ncspcountstr = BA.ObjectToString(_colresultset.Get((Object)("ncspCount")));
_lypcountstr = BA.ObjectToString(_colresultset.Get((Object)("lypCount")));
_totalunitcountstr = BA.ObjectToString(_colresultset.Get((Object)("totalUnitCount")));
mostCurrent._quarterlyclv._add(_createncspranklistitem(_zz,_membercodestr,_membernamestr,(int)(Double.parseDouble(_ncspcountstr)),(int)(Double.parseDouble(_lypcountstr)),Double.parseDouble(_totalunitcountstr),mostCurrent._quarterlyclv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),(Object)(1));
_zz = (int) (_zz+1);
 if (true) break;

case 23:
this.state = 30;
mostCurrent._quarterlyclv._asview().setHeight((int) (_totalheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
// Starts the yearly load in the same way once the quarterly list is filled.
_getnscpranking(_yearparam,_monthparam,"YEARLY","NDS");
 if (true) break;

case 25:
this.state = 26;
mostCurrent._yearlyclv._asview().setHeight((int) (0));
if (true) break;

case 26:
this.state = 29;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
_rows64 = _resultset;
_rowIndex64 = 0;
_rowCount64 = _rows64.getSize();
this.state = 43;
if (true) break;

case 28:
this.state = 44;
_membercodestr = BA.ObjectToString(_colresultset.Get((Object)("memberCode")));
_membernamestr = BA.ObjectToString(_colresultset.Get((Object)("memberName")));
_ncspcountstr = BA.ObjectToString(_colresultset.Get((Object)("ncspCount")));
_lypcountstr = BA.ObjectToString(_colresultset.Get((Object)("lypCount")));
_totalunitcountstr = BA.ObjectToString(_colresultset.Get((Object)("totalUnitCount")));
mostCurrent._yearlyclv._add(_createncspranklistitem(_zz,_membercodestr,_membernamestr,(int)(Double.parseDouble(_ncspcountstr)),(int)(Double.parseDouble(_lypcountstr)),Double.parseDouble(_totalunitcountstr),mostCurrent._yearlyclv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),(Object)(1));
_zz = (int) (_zz+1);
 if (true) break;

case 29:
this.state = 30;
// The yearly list ends the chain, so no further load is started.
mostCurrent._yearlyclv._asview().setHeight((int) (_totalheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
 if (true) break;

case 30:
this.state = 33;
 if (true) break;

case 32:
this.state = 33;
// Any result other than "1" shows the server's data text and stops the chain, so later periods are
// not requested.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("NCSP Ranking"),mostCurrent.activityBA);
 if (true) break;

case 33:
this.state = 36;
 if (true) break;

case 35:
this.state = 36;
// An HTTP failure also stops the chain before the next period.
_msgpopout_connectionfail();
 if (true) break;

case 36:
this.state = -1;
// The job is released on every path except the login-failure return in state 3.
_nscpranking._release();
if (true) break;

case 39:
this.state = 17;
// An empty resultset has a row count of 0 and goes straight to state 17. The list then gets a
// height of 12 dip, and the next period is still requested.
if (_rowIndex38 < _rowCount38) {
this.state = 16;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows38.Get(_rowIndex38))));}
if (true) break;
case 40:
this.state = 39;
_rowIndex38++;
if (true) break;
case 41:
this.state = 23;
if (_rowIndex51 < _rowCount51) {
this.state = 22;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows51.Get(_rowIndex51))));}
if (true) break;
case 42:
this.state = 41;
_rowIndex51++;
if (true) break;
case 43:
this.state = 29;
if (_rowIndex64 < _rowCount64) {
this.state = 28;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows64.Get(_rowIndex64))));}
if (true) break;
case 44:
this.state = 43;
_rowIndex64++;
if (true) break;

default:
break;
}
}
}
/**
 * The loop cursors are fields, so they survive each pass through resume.
 */
List _rows64,_rows51,_rows38; 
       int _rowIndex64,_rowCount64;
int _rowIndex51,_rowCount51;
int _rowIndex38,_rowCount38;
}
/**
 * Creates fresh, uninitialised wrappers for this instance's views; LoadLayout in activity_create
 * later binds them. It also resets the token and the height sum.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._access_token = "";
_totalheight = 0;
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._monthlyclv = new cuckoo.doctress.customlistview();
mostCurrent._quarterlyclv = new cuckoo.doctress.customlistview();
mostCurrent._yearlyclv = new cuckoo.doctress.customlistview();
mostCurrent._ranklogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._membercode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._membername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ncspcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lypcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalunitcount = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Creates the process-wide permissions helper, common class and SQL handle. The SQL handle is
 * opened only in activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
_commoncls = new cuckoo.doctress.commonclass();
_sql1 = new SQL();
return "";
}
/**
 * Empty handler with the name of the complete event that the WaitFor calls in this class wait on.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Empty handler with the name of the jobdone event that the WaitFor calls in this class wait on.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Shows the same connection text twice: a modal Msgbox titled Fail, then a non-blocking XUI
 * message box titled Connection.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
mostCurrent._xui.MsgboxAsync(processBA,BA.ObjectToCharSequence("* Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"));
return "";
}
}
