/*
 * Runs a single screen that lists pending consignment return lines from the local SQLite table
 * MemConsignmentReturnD, totals them, and submits them to a web API. onCreate builds the
 * process-wide BA once and polls until the layout has a size. afterFirstLayout then creates the
 * per-instance BA and raises the globals, activity_create and activity_resume events, which reach
 * the static underscore handlers below. _activity_create opens the key-value store and the
 * database, and _loaditem fills the list and the totals from the table. The save button starts a
 * resumable state machine: it confirms, fetches a token, rewrites the table from the list and
 * posts JSON. mostCurrent, processBA and _sql1 are static, so each handler acts on whichever
 * instance was last made current.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class memconsignreturn extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler reaches views and the BA through this field, so they always act on the instance most
	 * recently made current.
	 */
	public static memconsignreturn mostCurrent;
	/**
	 * Reset to false in each onCreate so a new instance waits for its own layout. WaitForLayout
	 * sets it once the layout has a size, which makes afterFirstLayout run at most once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag, then cleared after that event, so only the
	 * first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and then reused by later instances. All event
	 * raising and hook calls go through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume relies on that to tell a resume from a
	 * creation still in progress.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it, and
     * onDestroy clears it. The weak reference keeps it from pinning the old activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;

    /**
     * Filled lazily on the first key press, so the subExists lookup runs once per instance;
     * onKeyUpSubExist works the same way for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturnused = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturnactive = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllostused = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllostactive = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblqty = null;
public cuckoo.doctress.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
public static RuntimePermissions _rtp = null;
/**
 * Static, so the open database outlives an instance. It is constructed in _process_globals and
 * opened only in _activity_create, and only while it is not yet initialized.
 */
public static SQL _sql1 = null;
public static String _str = "";
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public cuckoo.doctress.commonclass _commoncls = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotqty_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsummary_cp = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svshare = null;
/**
 * Newline-separated text of the requested lines. It is rebuilt by the save sub and by
 * _txtqty_textchanged, and the confirm dialog shows it.
 */
public static String _additemlist = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodcat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_returntype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stkcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_returnid = null;
public static String _imagefolder = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblbrcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbrdesc = null;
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
 * Looks up the package's main class by reflection and calls its static initializeProcessGlobals.
 * Any failure is rethrown as RuntimeException, so creation stops instead of going on without
 * process globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Android entry point. It makes this instance current, sets up the process BA if needed, installs
 * an empty BALayout as content and defers the rest to afterFirstLayout through WaitForLayout.
 */
public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		mostCurrent = this;
		// Runs only on the first creation in the process. It builds the process BA, loads its
		// table of event subs from this class, and records screen density once for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignreturn");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignreturn).");
				p.finish();
			}
		}
        // The BA is kept paused until afterFirstLayout raises the resume event, so events do not
        // reach a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to be called before setContentView, so the title is
		// removed here, ahead of the layout being set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
// Drops the previous instance's BA from the shared slot until afterFirstLayout publishes the new
// one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity deals with the starter service first; the layout poll is posted here,
        // 5 ms later, only when it returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured height and
	 * width into its layout params and calls afterFirstLayout. It stops quietly if that already
	 * happened or if no instance is current.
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
	 * The order matters: the BA and activity wrapper must exist before globals and activity_create
	 * run, because handlers use mostCurrent.activityBA and _activity. The resume event is raised
	 * only if this instance is still current after activity_create returns.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignreturn");
        
        // Published weakly so shared code can reach this instance's BA without keeping the
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering from 0 for the views this creation loads.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell-mode runtime the SHELL event goes out on the first creation only, then CREATE
        // with this instance's objects, and the wrapper is re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignreturn", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignreturn) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this instance or let another become current; in that case no
		// resume follows.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignreturn) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection, and a
        // failure is just printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	/**
	 * Menu items are collected lazily here and turned into real entries only in
	 * onCreateOptionsMenu.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false shows no menu at all.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go on the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raises activity_windowfocuschanged only when that sub exists, passing the new focus state.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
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
     * Returned as the event target class when the save sub initializes its HTTP jobs, so their
     * completion is routed to this activity.
     */
    public static Class<?> getObject() {
		return memconsignreturn.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly treats a null or true result from activity_keypress as consumed. A false result
	 * for Back finishes the activity; a false result for any other key is passed back to the
	 * system.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memconsignreturn) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignreturn) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being backgrounded is remembered, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference on destroy keeps a later onCreate from acting on a dead instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and checks both before and after unpausing that it is still
     * current, so a posted resume for a replaced instance does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            memconsignreturn mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memconsignreturn) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is handed to the process BA first so pending callbacks receive it; the hook
		// sees only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view wrappers
	 * before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when the grant result is
        // 0, Android's PERMISSION_GRANTED. It reads grantResults at the same index as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the main layout, which binds the view fields, and opens the key-value store named
 * datastore in the default external safe folder. If the database file is absent it is first copied
 * from assets. The list is filled here only when this call opens the database.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dir = "";
mostCurrent._activity.LoadLayout("ly_MemConsignReturn",mostCurrent.activityBA);
_dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// The first label shows the branch code alone, and the second shows code and description, e.g.
// "B01 (North)".
mostCurrent._lblbrcode.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserBranchCode")));
mostCurrent._lblbrdesc.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserBranchCode")+" ("+mostCurrent._kvs._getsimple("CurrUserBranchDesc")+")"));
// Copy the bundled database on first run.
if (File.Exists(_dir,"doctressdb.db")==mostCurrent.__c.False) { 
File.Copy(File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
}
// _sql1 is static, so a later creation in the same process finds it already open and skips this
// block. The list is then filled by _activity_resume, which afterFirstLayout raises right after
// this handler.
if (_sql1.IsInitialized()==mostCurrent.__c.False) { 
_sql1.Initialize(_dir,"doctressdb.db",mostCurrent.__c.False);
_loaditem();
}
return "";
}
/**
 * Rebuilds the list from the table on each resume, so it shows the table's current content
 * whenever the screen comes back. It only logs when the database is not open.
 */
public static String  _activity_resume() throws Exception{
if (_sql1.IsInitialized()==mostCurrent.__c.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("762128130","Close",0);
return "";
 }else {
_loaditem();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _btnadd_click() throws Exception{
// Opens the add-item screen by name; this screen stays underneath and reloads in _activity_resume
// when it returns.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignReturnAddItem"));
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btnsaveresult_click() throws Exception{
// Starts the sub at state 0. It returns to the caller at its first WaitFor or Sleep and continues
// later when the awaited event arrives.
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
// Confirms the return list, fetches an access token, stores the rows locally and posts them to the server.
public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
/**
 * parent is null here, but every member reached through parent is static, and Java resolves static
 * access through a null reference without throwing.
 */
public ResumableSub_btnSaveResult_Click(cuckoo.doctress.memconsignreturn parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignreturn parent;
double _reqqty = 0;
int _ii = 0;
int _z = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty = null;
anywheresoftware.b4a.objects.LabelWrapper _scode = null;
anywheresoftware.b4a.objects.LabelWrapper _sname = null;
Object _sf = null;
int _res = 0;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.LabelWrapper _stype = null;
anywheresoftware.b4a.objects.LabelWrapper _scat = null;
anywheresoftware.b4a.objects.LabelWrapper _returntype = null;
anywheresoftware.b4a.objects.LabelWrapper _returnid = null;
String _data = "";
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _imgl = null;
int _hh = 0;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
String _result = "";
String _resultset = "";
/**
 * The loop bounds live in fields rather than locals because the loops can span calls to resume.
 */
int step4;
int limit4;
int step33;
int limit33;
int step58;
int limit58;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Resets the on-screen total to "0.00" and clears the summary before the first pass over the list.
this.state = 1;
_reqqty = 0;
_ii = 0;
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(parent.mostCurrent.__c.NumberFormat2(0,(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)));
parent.mostCurrent._additemlist = "";
if (true) break;

case 1:
this.state = 14;
this.step4 = 1;
// Loops z from 0 to size-1 through states 74 and 75. An empty list gives a limit of -1, so the
// loop goes straight to state 14.
this.limit4 = (int) (parent.mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
this.state = 74;
if (true) break;

case 3:
this.state = 4;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Child views are read by position in each item panel: 4 is the quantity, 2 the stock code and 3
// the stock name.
_pnl = parent.mostCurrent._clv1._getpanel(_z);
_lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
// A blank quantity counts as 0; any other text is parsed and rounded to two decimals, e.g. "1.5"
// gives 1.5. Text that is not a number throws and ends the sub.
_reqqty = _lblqty.getText().trim().equals("") ? 0 : Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(_lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False));
if (true) break;

case 4:
this.state = 13;
// Lines with a blank or zero quantity are neither counted nor listed.
if ((_lblqty.getText().trim()).equals("") == false && _reqqty != 0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_ii = (int) (_ii+1);
// The total label is parsed, the line quantity added and the sum formatted back, e.g. "2.00" plus
// "1.5" gives 3.5, shown as "3.50".
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False))+Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(_lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)))));
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)));
if (true) break;

case 7:
this.state = 12;
if ((parent.mostCurrent._additemlist).equals("")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// The first entry gets no leading newline. The format is "1) S001 - Cream x 2", with commas in the
// name turned into spaces.
parent.mostCurrent._additemlist = BA.NumberToString(_ii)+") "+_scode.getText()+" - "+_sname.getText().replace(",", " ")+" x "+_lblqty.getText();
if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._additemlist = parent.mostCurrent._additemlist+"\n"+BA.NumberToString(_ii)+") "+_scode.getText()+" - "+_sname.getText().replace(",", " ")+" x "+_lblqty.getText();
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 75;
if (true) break;

case 14:
this.state = 17;
// An empty summary means no line had a nonzero quantity, so the message is shown and the sub ends
// without saving.
if ((parent.mostCurrent._additemlist.trim()).equals("")) {
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("*  Please key in minimum quantity 1 per request."),BA.ObjectToCharSequence("Consignment Return Summary"),mostCurrent.activityBA);
return;

case 17:
this.state = 18;
// ShowAsync returns a sender object. The sub first waits for dialog_ready to get the dialog's
// panel and fill it, then waits for dialog_result with that same sender.
_sf = parent.mostCurrent._confirmdialog.ShowAsync("Save Consignment Return Confirmation","Yes","No","",mostCurrent.activityBA,parent.mostCurrent.__c.LoadBitmap(File.getDirAssets(),"form.png").getObject(),parent.mostCurrent.__c.True);
parent.mostCurrent._confirmdialog.SetSize(parent.mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (88),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 76;
return;
case 76:
this.state = 18;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
parent.mostCurrent._commoncls._clearallscrollview(parent.mostCurrent._svshare);
parent.mostCurrent._svshare.FullScroll(parent.mostCurrent.__c.True);
// The scroll view's inner panel is fixed at 1500 dip before the confirm layout loads into it,
// which binds the total and summary labels set just below.
parent.mostCurrent._svshare.getPanel().setHeight(parent.mostCurrent.__c.DipToCurrent((int) (1500)));
parent.mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_ConfirmPage",mostCurrent.activityBA);
parent.mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(parent.mostCurrent._lblqty.getText()));
parent.mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(parent.mostCurrent._additemlist));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 77;
return;
case 77:
this.state = 18;
_res = (int) ((Integer)result[0]);
if (true) break;

case 18:
this.state = 23;
// Only a positive answer goes on; any other answer logs "no" and ends the sub.
if (_res==DialogResponse.POSITIVE) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("762652466","no",0);
return;

case 23:
this.state = 24;
parent.mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 24:
this.state = 27;
// Without a connection the failure message is shown and the sub ends before any data changes.
if (parent.mostCurrent._commoncls._checkconnection()==parent.mostCurrent.__c.False) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 27:
this.state = 28;
// Shows a progress dialog that cannot be cancelled, then waits 1000 ms before requesting a token.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Save Data, Please wait..."),parent.mostCurrent.__c.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 78;
return;
case 78:
this.state = 28;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignreturn.getObject());
// Posts a form-encoded password-grant body to the starter's base URI plus "authorize"; jobdone
// resumes the sub with the finished job.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 79;
return;
case 79:
this.state = 28;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 28:
this.state = 33;
// On success the access_token field of the JSON reply is stored as CurrUserTokenAccess, and the
// upload later reads it back from there. On failure the job is released, a message is shown and
// the sub ends.
if (_jobloginjson._success) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 33:
this.state = 34;
_jobloginjson._release();
// The table is emptied and rebuilt from the list here. It then holds exactly the on-screen lines
// with a nonzero quantity, renumbered from 1, and the total is recomputed alongside.
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(parent.mostCurrent.__c.NumberFormat2(0,(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)));
_sql1.ExecNonQuery("DELETE FROM MemConsignmentReturnD");
_ii = (int) (0);
if (true) break;

case 34:
this.state = 41;
this.step33 = 1;
this.limit33 = (int) (parent.mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
this.state = 80;
if (true) break;

case 36:
this.state = 37;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = parent.mostCurrent._clv1._getpanel(_z);
_lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
// This pass also reads positions 7 (product type), 8 (category), 9 (return type) and 10 (return
// ID) from each panel.
_lblqty = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_stype = new anywheresoftware.b4a.objects.LabelWrapper();
_stype = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_scat = new anywheresoftware.b4a.objects.LabelWrapper();
_scat = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (8)).getObject()));
_returntype = new anywheresoftware.b4a.objects.LabelWrapper();
_returntype = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (9)).getObject()));
_returnid = new anywheresoftware.b4a.objects.LabelWrapper();
_returnid = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (10)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_reqqty = _lblqty.getText().trim().equals("") ? 0 : Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(_lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False));
if (true) break;

case 37:
this.state = 40;
if ((_lblqty.getText().trim()).equals("") == false && _reqqty != 0) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_ii = (int) (_ii+1);
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False))+Double.parseDouble(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(_lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)))));
parent.mostCurrent._lblqty.setText(BA.ObjectToCharSequence(parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)));
// ItemNo is the line's rank among nonzero lines, e.g. quantities 2, 0 and 3 give ItemNo 1 and 2.
// Apostrophes in the name become backticks, and MemberCode is the stored login ID.
parent.mostCurrent._str = "INSERT INTO MemConsignmentReturnD (MemberCode, ItemNo, ProdType, ProdCat, StkCode, StkName, StkQty, ReturnType, ReturnID)"+"VALUES(?,?,?,?,?,?,?,?,?)";
_sql1.ExecNonQuery2(parent.mostCurrent._str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),_ii,_stype.getText(),_scat.getText(),_scode.getText(),_sname.getText().replace("'","`"),_lblqty.getText(),_returntype.getText(),_returnid.getText()}));
anywheresoftware.b4a.keywords.Common.LogImpl("762652538","POST RESULT:"+parent.mostCurrent._str,0);
if (true) break;

case 40:
this.state = 81;
if (true) break;

case 41:
this.state = 42;
// _data starts as "Successful", but the server reply replaces it before any message shows it.
_data = "Successful";
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobConsignment",memconsignreturn.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("MemberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("UID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
if (true) break;

case 42:
this.state = 47;
if ((parent.mostCurrent._lblqty.getText().trim()).equals("")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_m.Put((Object)("TotReqQty"),(Object)("0"));
if (true) break;

case 46:
this.state = 47;
// TotReqQty drops the fraction of the total, e.g. "3.50" sends 3; a blank total sends the string
// "0".
_m.Put((Object)("TotReqQty"),(Object)(parent.mostCurrent.__c.Floor(Double.parseDouble(parent.mostCurrent._lblqty.getText()))));
if (true) break;

case 47:
this.state = 48;
_m.Put((Object)("BranchCode"),(Object)(parent.mostCurrent._lblbrcode.getText()));
_imgl = new anywheresoftware.b4a.objects.collections.List();
_imgl.Initialize();
// Rows are read back in ProdType, ProdCat, ItemNo order, so the detail order can differ from the
// order on screen.
parent.mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM MemConsignmentReturnD ORDER By ProdType, ProdCat, ItemNo"));
if (true) break;

case 48:
this.state = 61;
if (parent.mostCurrent._cursor1.getRowCount()>0) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
this.state = 60;
this.step58 = 1;
this.limit58 = (int) (parent.mostCurrent._cursor1.getRowCount()-1);
_hh = (int) (0) ;
this.state = 82;
if (true) break;

case 53:
this.state = 54;
parent.mostCurrent._cursor1.setPosition(_hh);
if (true) break;

case 54:
this.state = 59;
// Rows with ReturnID "282" or "283" send LossQty equal to their quantity, and every other row
// sends "0". ReqQty is the quantity in both cases, and all values are the cursor's strings.
if (parent.mostCurrent._cursor1.GetString("ReturnID").equals("282") || parent.mostCurrent._cursor1.GetString("ReturnID").equals("283")) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
_imgl.Add(parent.mostCurrent.__c.createMap(new Object[]{(Object)("ItemNo"),(Object)(parent.mostCurrent._cursor1.GetString("ItemNo")),(Object)("StkCode"),(Object)(parent.mostCurrent._cursor1.GetString("StkCode")),(Object)("ReqQty"),(Object)(parent.mostCurrent._cursor1.GetString("StkQty")),(Object)("ReturnID"),(Object)(parent.mostCurrent._cursor1.GetString("ReturnID")),(Object)("LossQty"),(Object)(parent.mostCurrent._cursor1.GetString("StkQty"))}).getObject());
if (true) break;

case 58:
this.state = 59;
_imgl.Add(parent.mostCurrent.__c.createMap(new Object[]{(Object)("ItemNo"),(Object)(parent.mostCurrent._cursor1.GetString("ItemNo")),(Object)("StkCode"),(Object)(parent.mostCurrent._cursor1.GetString("StkCode")),(Object)("ReqQty"),(Object)(parent.mostCurrent._cursor1.GetString("StkQty")),(Object)("ReturnID"),(Object)(parent.mostCurrent._cursor1.GetString("ReturnID")),(Object)("LossQty"),(Object)("0")}).getObject());
if (true) break;

case 59:
this.state = 83;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 62;
parent.mostCurrent._cursor1.Close();
// The detail list goes under AddItemDetail, and the whole map is serialised to JSON and logged.
_m.Put((Object)("AddItemDetail"),(Object)(_imgl.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("762652584",_jsonstring,0);
_json._poststring(parent.mostCurrent._starter._urilink+"/api/Doctor/PostMemConsignmentReturn",_jsongenerator.ToString());
// Sends the stored token as a Bearer header with a JSON content type and a 60000 ms (60 s)
// timeout, then waits for jobdone.
_json._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 84;
return;
case 84:
this.state = 62;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 62:
this.state = 73;
// On HTTP success the result, data and resultset fields are read from the reply. A transport
// failure shows the connection message instead.
if (_json._success) { 
this.state = 64;
}else {
this.state = 72;
}if (true) break;

case 64:
this.state = 65;
anywheresoftware.b4a.keywords.Common.LogImpl("762652592",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 65:
this.state = 70;
// Only a result of "1" clears the table and finishes the screen after showing the server's data
// text. Any other result shows the text under the same title and keeps the rows for another try.
if ((_result.trim()).equals("1")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
parent.mostCurrent._str = "DELETE FROM MemConsignmentReturnD ";
_sql1.ExecNonQuery(parent.mostCurrent._str);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Consignment Return Submitted"),mostCurrent.activityBA);
parent.mostCurrent._activity.Finish();
if (true) break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Consignment Return Submitted"),mostCurrent.activityBA);
if (true) break;

case 70:
this.state = 73;
if (true) break;

case 72:
this.state = 73;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) break;

// Every path that reaches here releases the upload job and ends the sub.
case 73:
this.state = -1;
_json._release();
if (true) break;

case 74:
this.state = 14;
// step4 is always 1 here, so only the upper-bound test applies; states 80 and 82 work the same way
// for the other two loops.
if ((this.step4 > 0 && _z <= this.limit4) || (this.step4 < 0 && _z >= this.limit4)) this.state = 3;
if (true) break;

case 75:
this.state = 74;
_z = ((int)(0 + _z + this.step4)) ;
if (true) break;

case 80:
this.state = 41;
if ((step33 > 0 && _z <= limit33) || (step33 < 0 && _z >= limit33)) this.state = 36;
if (true) break;

case 81:
this.state = 80;
_z = ((int)(0 + _z + step33)) ;
if (true) break;

case 82:
this.state = 60;
if ((step58 > 0 && _hh <= limit58) || (step58 < 0 && _hh >= limit58)) this.state = 53;
if (true) break;

case 83:
this.state = 82;
_hh = ((int)(0 + _hh + step58)) ;
if (true) break;
}
        }
    }
}
/**
 * Has no body; the save sub receives dialog_ready through WaitFor.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
}
/**
 * Has no body; the save sub receives dialog_result through WaitFor.
 */
public static void  _dialog_result(int _dr) throws Exception{
}
/**
 * Has no body; the save sub receives both HTTP completions through WaitFor on jobdone.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _jobloginjson) throws Exception{
}
/**
 * Builds one list row. The panel is added to the activity at the given size so LoadLayout lays out
 * its views, and is removed again before it goes to the list. LoadLayout binds the detail view
 * fields to this panel's views, so the setText calls below fill this row.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(int _itms,String _stype,String _scat,String _scode,String _sname,String _qty,String _returntype,String _returnid,int _jlvwidth,int _jlvheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_jlvwidth,_jlvheight);
_p.LoadLayout("ly_MemConsignReturn_Detail",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_itms));
mostCurrent._lblprodtype.setText(BA.ObjectToCharSequence(_stype));
mostCurrent._lblprodcat.setText(BA.ObjectToCharSequence(_scat));
// The visible name joins code and name, e.g. "S001, Cream"; the code and name are also kept in
// separate labels that the save sub reads back.
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_scode+", "+_sname));
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_qty));
mostCurrent._lbl_stkcode.setText(BA.ObjectToCharSequence(_scode));
mostCurrent._lbl_stkname.setText(BA.ObjectToCharSequence(_sname));
mostCurrent._lbltype.setText(BA.ObjectToCharSequence(_stype));
mostCurrent._lblcat.setText(BA.ObjectToCharSequence(_scat));
mostCurrent._lbl_returntype.setText(BA.ObjectToCharSequence(_returntype));
mostCurrent._lbl_returnid.setText(BA.ObjectToCharSequence(_returnid));
return _p;
}
/**
 * Gives the current instance fresh wrappers and clears the shared text fields. It runs through the
 * globals event before activity_create loads layouts into them.
 */
public static String  _globals() throws Exception{
_str = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblreturnused = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreturnactive = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllostused = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllostactive = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv1 = new cuckoo.doctress.customlistview();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._lbltotqty_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsummary_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._additemlist = "";
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprodtype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprodcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_returntype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_stkcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_stkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_returnid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbrcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbrdesc = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Resets the total, clears the list and hides the save button, then adds one 133 dip row per table
 * row in ProdType, ProdCat, ItemNo order. The save button shows again only when at least one row
 * exists. The four per-type totals stay 0 for an empty table.
 */
public static String  _loaditem() throws Exception{
int _itemno = 0;
double _totqty = 0;
int _dl = 0;
int _dr = 0;
String _stype = "";
String _scat = "";
String _scode = "";
String _sname = "";
String _stkqty = "";
String _returntype = "";
String _returnid = "";
double _returntqty = 0;
double _borrowedqty = 0;
double _losttqty = 0;
double _darftqty = 0;
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(0,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._clv1._clear();
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM MemConsignmentReturnD ORDER By ProdType, ProdCat, ItemNo"));
if (mostCurrent._cursor1.getRowCount()>0) { 
_dl = (int) (mostCurrent._cursor1.getRowCount()-1);
{
final int step14 = 1;
final int limit14 = _dl;
_dr = (int) (0) ;
for (;_dr <= limit14 ;_dr = _dr + step14 ) {
mostCurrent._cursor1.setPosition(_dr);
_itemno = (int) (_itemno+1);
// Null text columns become empty strings, so rows always get text, never null.
_stype = BA.ObjectToString((mostCurrent._cursor1.GetString("ProdType")!= null)?(Object)(mostCurrent._cursor1.GetString("ProdType")):(Object)(""));
_scat = BA.ObjectToString((mostCurrent._cursor1.GetString("ProdCat")!= null)?(Object)(mostCurrent._cursor1.GetString("ProdCat")):(Object)(""));
_scode = BA.ObjectToString((mostCurrent._cursor1.GetString("StkCode")!= null)?(Object)(mostCurrent._cursor1.GetString("StkCode")):(Object)(""));
_sname = BA.ObjectToString((mostCurrent._cursor1.GetString("StkName")!= null)?(Object)(mostCurrent._cursor1.GetString("StkName")):(Object)(""));
// A null quantity leaves the row's quantity blank and adds nothing to the total.
if (mostCurrent._cursor1.GetString("StkQty")!= null) { 
_stkqty = mostCurrent._cursor1.GetString("StkQty");
// _totqty is a double and keeps fractions. For example, 2 + 1.5 = 3.5 is stored
// as 3.5.
_totqty = (Double.parseDouble(mostCurrent.__c.NumberFormat2(_totqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False))+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_stkqty),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
 }else {
_stkqty = "";
 };
_returntype = BA.ObjectToString((mostCurrent._cursor1.GetString("ReturnType")!= null)?(Object)(mostCurrent._cursor1.GetString("ReturnType")):(Object)(""));
_returnid = BA.ObjectToString((mostCurrent._cursor1.GetString("ReturnID")!= null)?(Object)(mostCurrent._cursor1.GetString("ReturnID")):(Object)(""));
// Quantities with ReturnID "280" add to the returned total, "281" to the borrowed total, "282" to
// the lost-active total and "283" to the lost-used total.
if (mostCurrent._cursor1.GetString("ReturnID").equals("280")) { 
_returntqty = (_returntqty+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_stkqty),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
 }else if(mostCurrent._cursor1.GetString("ReturnID").equals("281")) { 
_borrowedqty = (_borrowedqty+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_stkqty),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
 }else if(mostCurrent._cursor1.GetString("ReturnID").equals("282")) { 
_losttqty = (_losttqty+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_stkqty),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
 }else if(mostCurrent._cursor1.GetString("ReturnID").equals("283")) { 
_darftqty = (_darftqty+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_stkqty),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
 };
// Each row takes the list view's current width and is tagged with its 1-based position as its
// value.
mostCurrent._clv1._add((anywheresoftware.b4a.objects.PanelWrapper)(_createlistitem(_itemno,_stype,_scat,_scode,_sname,_stkqty,_returntype,_returnid,mostCurrent._clv1._asview().getWidth(),mostCurrent.__c.DipToCurrent((int) (133)))),mostCurrent.__c.DipToCurrent((int) (133)),(Object)(_itemno));
 }
};
// Shows the total with two decimals, for example 3.5 becomes "3.50".
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(_totqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
 };
mostCurrent._cursor1.Close();
// The labels map as follows: returned total (280) to lblreturnused, borrowed (281) to
// lblreturnactive, 283 to lbllostused and 282 to lbllostactive, each with two decimals.
mostCurrent._lblreturnused.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(_returntqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._lblreturnactive.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(_borrowedqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._lbllostused.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(_darftqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._lbllostactive.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(_losttqty,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
return "";
}
/**
 * Shows the shared connection-failure message used by both network paths of the save sub.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// Constructs the permission helper and the SQL object once per process; the database itself is
// opened later, in _activity_create.
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_imagefolder = "";
return "";
}
/**
 * Recomputes the screen total and the summary from every row whenever quantity text changes.
 * Unlike the save pass, it adds no numbering, keeps commas in names and lists zero quantities;
 * only blank ones are skipped. An entry reads "S001 - Cream x 2".
 */
public static String  _txtqty_textchanged(String _old,String _new) throws Exception{
int _z = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty = null;
anywheresoftware.b4a.objects.LabelWrapper _scode = null;
anywheresoftware.b4a.objects.LabelWrapper _sname = null;
mostCurrent._additemlist = "";
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(0,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
for (;_z <= limit2 ;_z = _z + step2 ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clv1._getpanel(_z);
_lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
if ((_lblqty.getText().trim()).equals("") == false) { 
// Same running-total update as the save sub: parse the label, add the row's rounded quantity,
// format again, e.g. "1.00" plus "0.5" gives "1.50".
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False))+Double.parseDouble(mostCurrent.__c.NumberFormat2(Double.parseDouble(_lblqty.getText()),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)))));
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(mostCurrent.__c.NumberFormat2(Double.parseDouble(mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
if ((mostCurrent._additemlist).equals("")) { 
mostCurrent._additemlist = _scode.getText()+" - "+_sname.getText()+" x "+_lblqty.getText();
 }else {
mostCurrent._additemlist = mostCurrent._additemlist+"\n"+_scode.getText()+" - "+_sname.getText()+" x "+_lblqty.getText();
 };
 };
 }
};
return "";
}
}
