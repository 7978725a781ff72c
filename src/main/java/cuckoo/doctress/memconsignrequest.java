/*
 * Shows the member's pending consignment request lines, kept in the local SQLite table
 * MemConsignmentD, as a scrolling list with a running total quantity, and submits them to a web
 * API. The Android lifecycle methods build a process-wide BA, wait for the first layout pass, and
 * then raise named events such as globals, activity_create and activity_resume, which reach the
 * static underscore methods. Static fields such as mostCurrent, processBA, _sql1 and
 * _access_token3 are shared by every instance and by the resumable subs. Saving is a resumable
 * state machine: it validates the list, asks for confirmation, rewrites the table from the list,
 * gets an API token and posts JSON.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class memconsignrequest extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static event methods read. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set, so the static methods only work while some
	 * instance is current.
	 */
	public static memconsignrequest mostCurrent;
	/**
	 * Set to true once WaitForLayout has seen a non-zero layout width. Each onCreate resets it to
	 * false so that the new instance is measured again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, so the firsttime
	 * argument of _activity_create is true exactly once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by every later instance. The events
	 * it raises are dispatched to the static methods of this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, still null until afterFirstLayout runs. onResume uses this null to tell
	 * that the first layout is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one instance of this screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached results of the subExists lookups for the key events. Null means the lookup has not
     * been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class through reflection, using
 * a class name built from the application package name. Any failure, including a missing class or
 * method, is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
    // Only the first instance in the process creates processBA, loads its event subs and records
    // the display density. Later instances reuse all three.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignrequest");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (memconsignrequest).");
			p.finish();
		}
    }
    // The activity is reported as paused until afterFirstLayout has raised activity_create and
    // clears the flag.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // The no-title window feature has to be requested before setContentView on the next lines, or
    // Android rejects it.
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    // Drops the shared reference to the old activity BA. The new one is only published in
    // afterFirstLayout.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, polling starts after 5 ms. Otherwise wl is not posted
    // here and only the helper, which received it, can start it.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);

}
/**
 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
 * measured size and hands control to the current instance. It stops silently if the first layout
 * was already handled or if no instance is current.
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
		// Copying the measured size into the layout params fixes the root size that the loaded
		// layouts are scaled against.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Runs once per instance after the first measure. It builds the activity BA and wrapper,
 * initialises process globals and then per-activity globals, raises activity_create, and then, if
 * this instance is still current, clears the paused flag and raises activity_resume. Another
 * instance that replaced it is left alone.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignrequest");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts the view id counter for the views that this instance's layout creates.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignrequest", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Process globals come first, and globals then creates fresh wrapper objects for the view
    // fields before activity_create loads the layout into them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (memconsignrequest) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create can change the current instance, for example by starting another activity.
	// In that case no resume event is raised here.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (memconsignrequest) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called through reflection and only on API level 11 or later. A
    // failure is printed and otherwise ignored.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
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
        if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item with event name Save raises
			// save_click.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
public void onWindowFocusChanged(boolean hasFocus) {
       // The focus change is only forwarded when an activity_windowfocuschanged sub exists.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}	
	/**
	 * Raises eventName_click with the menu item's title as the sender and always reports the click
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
     * Returns this class. The HTTP jobs in this file are initialised with it as their target.
     */
    public static Class<?> getObject() {
		return memconsignrequest.class;
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result for the back key finishes the activity. Any other false result leaves the key
	 * unhandled.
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
			else if (keyCode == KeyEvent.KEYCODE_BACK){
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API level 18 or later the back key is reported as handled at once, and the event
			// is raised later from the handler queue. The handler can then still finish the
			// activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously, and the sub's answer decides whether the
				// default handling still runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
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
		// Stores the new intent so that later getIntent calls return it instead of the intent that
		// started the activity.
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
            BA.LogInfo("** Activity (memconsignrequest) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignrequest) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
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
     * Raises activity_resume from the handler queue, but only if the instance it was created for
     * is still current when it runs.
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
            BA.LogInfo("** Activity (memconsignrequest) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals below, which creates fresh per-activity objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult event per requested permission. The boolean is true
     * when the grant result equals 0, which is Android's granted value.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
/**
 * Folder named shared under the app's external folder, set in _activity_create.
 */
public static String _imagefolder = "";
/**
 * SQL text holder shared by the save steps.
 */
public static String _str = "";
/**
 * Process-wide database connection. It survives activity re-creation and is opened only once, in
 * _activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Key-value store in the same folder as the database. The user login ID, user ID and web API token
 * are read from it by name.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblqty = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodcat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stkcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcat = null;
/**
 * The list of request lines. The save and the quantity-change handler read each panel's views by
 * index: 2 is the stock code, 3 the stock name, 4 the quantity, 7 the type and 8 the category.
 */
public cuckoo.doctress.customlistview _clv1 = null;
/**
 * Text summary of the included lines, one per line, shown on the confirmation page.
 */
public static String _additemlist = "";
public cuckoo.doctress.commonclass _commoncls = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotqty_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsummary_cp = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svshare = null;
/**
 * Bearer token shared by the two login state machines and the save request. Both login subs clear
 * it when they fail.
 */
public static String _access_token3 = "";
/**
 * None of the module references from here to the end of the field list is read in this class.
 */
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
 * Loads the main layout, opens the key-value store datastore and makes sure the database file
 * exists before it is opened. The list is only built here when the connection is opened for the
 * first time. On that first create, activity_resume builds it again right after.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dirdb = "";
mostCurrent._activity.LoadLayout("ly_MemConsignRequest",mostCurrent.activityBA);
// The empty subfolder name gives the base external folder from RuntimePermissions, which holds
// both the database and the key-value store.
_dirdb = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dirdb,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// Copy the bundled database to the external folder on first run.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirdb,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dirdb,"doctressdb.db");};
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The last argument False means the file is not created if it is missing, which is why the copy
// from assets has to run first.
_sql1.Initialize(_dirdb,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
_loaditem();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the list on every resume, so lines added in the add-item screen appear when the user
 * comes back. With no open connection it only logs and returns.
 */
public static String  _activity_resume() throws Exception{
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("760358658","Close",0);
if (true) return "";
 };
_loaditem();
return "";
}
public static String  _btnadd_click() throws Exception{
// The add-item screen is expected to write to the same table. This screen reloads the list in
// _activity_resume when it returns.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MemConsignRequestAddItem");
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btnsaveresult_click() throws Exception{
// Starts the save state machine, which runs until its first wait and then returns control to the
// UI.
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
// Validates the list, asks for confirmation, stores the rows locally and posts them to the server.
public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
public ResumableSub_btnSaveResult_Click(cuckoo.doctress.memconsignrequest parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequest parent;
/**
 * Bounds and steps of the three loops in this sub. They are kept as fields so that a loop can
 * continue after a resume.
 */
int limit126;
int limit60;
int limit7;
int step126;
int step60;
int step7;
double _reqqty = 0;
/**
 * Running number of the included lines. It numbers the summary lines and becomes ItemNo in the
 * table.
 */
int _ii = 0;
int _z = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty1 = null;
anywheresoftware.b4a.objects.LabelWrapper _scode = null;
anywheresoftware.b4a.objects.LabelWrapper _sname = null;
Object _sf = null;
int _res = 0;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.LabelWrapper _stype = null;
anywheresoftware.b4a.objects.LabelWrapper _scat = null;
String _data = "";
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _imgl = null;
String _access_token2 = "";
boolean _result2 = false;
int _q = 0;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case does one step and sets the next state. A break loops again, and a return pauses
    // until a WaitFor or Sleep resumes the sub with its result. State -1 ends the sub.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Total, counter and summary start from zero, because the first pass below recomputes them from
// the list.
_reqqty = 0;
_ii = (int) (0);
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_additemlist = "";
if (true) break;

case 1:
this.state = 73;
// From here until case 73, any exception jumps to case 72, which shows the failure message.
this.catchState = 72;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 72;
if (true) break;

case 4:
this.state = 21;
this.step7 = 1;
// An empty list gives a limit of -1, so the loop body never runs and control goes straight to case
// 21.
this.limit7 = (int) (mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
this.state = 74;
if (true) break;

case 74:
this.state = 21;
if ((step7 > 0 && _z <= limit7) || (step7 < 0 && _z >= limit7)) this.state = 6;
if (true) break;

case 75:
this.state = 74;
_z = ((int)(0 + _z + step7)) ;
if (true) break;

case 6:
this.state = 7;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clv1._getpanel(_z);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
if (true) break;

case 7:
this.state = 20;
// Rows with an empty stock code, such as the spacer that _loaditem appends, are skipped entirely.
if (_scode.getText().equals("")==false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_reqqty = _lblqty1.getText().trim().equals("") ? 0 : (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblqty1.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if (true) break;

case 10:
this.state = 19;
// Lines with a blank or zero quantity are neither counted nor listed in the summary.
if (_lblqty1.getText().trim().equals("")==false && _reqqty!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_ii = (int) (_ii+1);
// The total is kept only as label text and is reparsed for each addition. For example, a total of
// 3.00 plus a row of 2.5 gives 5.5, which the next line formats as 5.50.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblqty1.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))))));
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if (true) break;

case 13:
this.state = 18;
// The first entry has no leading newline. Later entries are appended after a newline.
if ((_additemlist).equals("")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// A row with code A1, name "Soap, 2L" and quantity 3 becomes "1) A1 - Soap  2L x 3", because
// commas in the name are replaced by spaces.
_additemlist = BA.NumberToString(_ii)+") "+_scode.getText()+" - "+_sname.getText().replace(","," ")+" x "+_lblqty1.getText();
 if (true) break;

case 17:
this.state = 18;
_additemlist = _additemlist+"\n"+BA.NumberToString(_ii)+") "+_scode.getText()+" - "+_sname.getText().replace(","," ")+" x "+_lblqty1.getText();
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 75;
if (true) break;

case 21:
this.state = 24;
// With no included line, the user only sees the minimum quantity message and nothing is written or
// sent.
if (_additemlist.trim().equals("")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("*  Please key in minimum quantity 1 per request."),BA.ObjectToCharSequence("Consignment Request Summary"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 24:
this.state = 25;
// ShowAsync returns the sender that the two waits below match against. The sub first receives the
// dialog panel through dialog_ready and then the button result through dialog_result.
_sf = mostCurrent._confirmdialog.ShowAsync("Save Consignment Request Confirmation","Yes","No","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 76;
return;
case 76:
this.state = 25;
// The confirmation layout has to be loaded into the dialog panel before _svshare refers to its
// scroll view. The page is then filled with the current total and the summary text.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
mostCurrent._commoncls._clearallscrollview(mostCurrent._svshare);
mostCurrent._svshare.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svshare.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1500)));
mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_ConfirmPage",mostCurrent.activityBA);
mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(mostCurrent._lblqty.getText()));
mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(_additemlist));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 77;
return;
case 77:
this.state = 25;
_res = (Integer) result[0];
if (true) break;

case 25:
this.state = 30;
// Only the Yes button continues. Any other response logs and ends the sub without saving.
if (_res==DialogResponse.POSITIVE) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("760882997","no",0);
if (true) return ;
 if (true) break;

case 30:
this.state = 31;
mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 31:
this.state = 34;
// Without a connection, the user gets the connection message and the sub stops before the local
// table is touched.
if (mostCurrent._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;
 if (true) break;

case 34:
this.state = 35;
// The progress dialog cannot be cancelled. The one-second sleep that follows gives it time to
// appear before the work starts.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Save Data, Please wait..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 78;
return;
case 78:
this.state = 35;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
// The total is reset because the second pass adds the quantities up again while writing the rows.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The table is emptied and then refilled from what the list shows now, so quantities edited in the
// list are what gets stored and sent.
_sql1.ExecNonQuery("DELETE FROM MemConsignmentD");
_ii = (int) (0);
if (true) break;

case 35:
this.state = 46;
this.step60 = 1;
// The second pass uses the same row rules as the first, but also reads the type and category views
// at indexes 7 and 8.
this.limit60 = (int) (mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
this.state = 79;
if (true) break;

case 79:
this.state = 46;
if ((step60 > 0 && _z <= limit60) || (step60 < 0 && _z >= limit60)) this.state = 37;
if (true) break;

case 80:
this.state = 79;
_z = ((int)(0 + _z + step60)) ;
if (true) break;

case 37:
this.state = 38;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clv1._getpanel(_z);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_stype = new anywheresoftware.b4a.objects.LabelWrapper();
_stype = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_scat = new anywheresoftware.b4a.objects.LabelWrapper();
_scat = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (8)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
if (true) break;

case 38:
this.state = 45;
if (_scode.getText().equals("")==false) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_reqqty = _lblqty1.getText().trim().equals("") ? 0 : (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblqty1.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if (true) break;

case 41:
this.state = 44;
if (_lblqty1.getText().trim().equals("")==false && _reqqty!=0) { 
this.state = 43;
}if (true) break;

case 43: {
this.state = 44;
// ItemNo counts only the included rows. If the second of three rows is skipped, the stored numbers
// are 1 and 2.
_ii = (int) (_ii+1);
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblqty1.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))))));
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_str = "INSERT INTO MemConsignmentD (MemberCode, ItemNo, ProdType, ProdCat, StkCode, StkName, StkQty)VALUES(?, ?, ?, ?, ?, ?, ?)";
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_args.Add((Object)(_ii));
_args.Add((Object)(_stype.getText()));
_args.Add((Object)(_scat.getText()));
_args.Add((Object)(_scode.getText()));
// Apostrophes in the stock name are stored as backticks. The quantity is stored as the label text,
// not the rounded value.
_args.Add((Object)(_sname.getText().replace("'","`")));
_args.Add((Object)(_lblqty1.getText()));
_sql1.ExecNonQuery2(_str,_args);
 if (true) break;
}

case 44:
this.state = 45;
 if (true) break;

case 45:
this.state = 80;
if (true) break;

case 46:
this.state = 47;
// The default message is replaced by the server's data field once a response is parsed.
_data = "Successful";
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobConsignment",memconsignrequest.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_imgl = new anywheresoftware.b4a.objects.collections.List();
_access_token2 = _access_token3;
// The login sub runs until its own first wait. Its completion resumes this sub with a boolean
// telling whether a token is available.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 81;
return;
case 81:
this.state = 47;
_result2 = (Boolean) result[0];
if (true) break;

case 47:
this.state = 50;
// If no token is available, the sub stops here after the connection message, and the rows written
// above stay in the table.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 50:
this.state = 51;
// The token is read again because the login sub has just set it.
_access_token2 = _access_token3;
anywheresoftware.b4a.keywords.Common.LogImpl("760883111","CONSIGN CKI_API connection",0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 82;
return;
case 82:
this.state = 51;
// Header fields of the request. The dates, type, status and price are the fixed values written
// here, the member code is the trimmed login ID, and the creator is the stored user ID.
_m.Initialize();
_m.Put((Object)("ConsignNo"),(Object)(""));
_m.Put((Object)("RequestDate"),(Object)("1900-01-01"));
_m.Put((Object)("ConsignDate"),(Object)("1900-01-01"));
_m.Put((Object)("ReceiveDate"),(Object)("1900-01-01"));
_m.Put((Object)("TypeID"),(Object)("279"));
_m.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID").trim()));
_m.Put((Object)("BranchCode"),(Object)(""));
_m.Put((Object)("StatusID"),(Object)("1"));
_m.Put((Object)("RefNo"),(Object)(""));
_m.Put((Object)("Remark"),(Object)(""));
_m.Put((Object)("TotalStkPrice"),(Object)(0));
_m.Put((Object)("CreatorID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("CreateDate"),(Object)("1900-01-01"));
_m.Put((Object)("UpdatorID"),(Object)(0));
_m.Put((Object)("UpdateDate"),(Object)("1900-01-01"));
_m.Put((Object)("SignPath"),(Object)(""));
_m.Put((Object)("NDMCode"),(Object)(""));
_m.Put((Object)("CDMCode"),(Object)(""));
_m.Put((Object)("CDOCode"),(Object)(""));
_m.Put((Object)("IsMobileApp"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_imgl.Initialize();
// The rows are read back ordered by type, category and ItemNo, which sets the order of
// consignDList.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM MemConsignmentD ORDER By ProdType, ProdCat, ItemNo"));
if (true) break;

case 51:
this.state = 58;
// An empty table skips the loop, and an empty consignDList is still posted.
if (mostCurrent._cursor1.getRowCount()>0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 57;
this.step126 = 1;
this.limit126 = (int) (mostCurrent._cursor1.getRowCount()-1);
_q = (int) (0) ;
this.state = 83;
if (true) break;

case 83:
this.state = 57;
if ((step126 > 0 && _q <= limit126) || (step126 < 0 && _q >= limit126)) this.state = 56;
if (true) break;

case 84:
this.state = 83;
_q = ((int)(0 + _q + step126)) ;
if (true) break;

case 56:
this.state = 84;
mostCurrent._cursor1.setPosition(_q);
// Each row becomes one detail map. ReqQty comes from StkQty and every other quantity and price is
// sent as "0".
_imgl.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ConsignNo"),(Object)(""),(Object)("ItemNo"),(Object)(mostCurrent._cursor1.GetString("ItemNo")),(Object)("TypeID"),(Object)("279"),(Object)("StkCode"),(Object)(mostCurrent._cursor1.GetString("StkCode")),(Object)("ReqQty"),(Object)(mostCurrent._cursor1.GetString("StkQty")),(Object)("ConsignQty"),(Object)("0"),(Object)("RevQty"),(Object)("0"),(Object)("CanQty"),(Object)("0"),(Object)("UnitStkPrice"),(Object)("0"),(Object)("TotalStkPrice"),(Object)("0"),(Object)("DiscStkPrice"),(Object)("0"),(Object)("ChargeOutQty"),(Object)("0")}).getObject()));
 if (true) break;

case 57:
this.state = 58;
 if (true) break;

case 58:
this.state = 59;
mostCurrent._cursor1.Close();
// The detail list is attached under consignDList before the whole map is turned into JSON.
_m.Put((Object)("consignDList"),(Object)(_imgl.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("760883156",_jsonstring,0);
_json._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"api/Service/DoSaveMemConsignRequest",_jsongenerator.ToString());
// The headers and timeout are set on the request prepared by _poststring, so they have to come
// after it. The timeout is 60000 ms.
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token3);
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 85;
return;
case 85:
this.state = 59;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 59:
this.state = 70;
// A successful job is parsed as a JSON object whose result, data and resultset fields are read as
// strings.
if (_json._success) { 
this.state = 61;
}else {
this.state = 69;
}if (true) break;

case 61:
this.state = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("760883169",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 62:
this.state = 67;
// Only a result of 1 clears the local table and closes the screen. Any other result shows the
// server's message and keeps the rows, so the user can try again.
if (_result.trim().equals("1")) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
_str = "DELETE FROM MemConsignmentD ";
_sql1.ExecNonQuery(_str);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Consignment Submitted"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 if (true) break;

case 66:
this.state = 67;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Consignment Submitted"),mostCurrent.activityBA);
 if (true) break;

case 67:
this.state = 70;
 if (true) break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Shown when the HTTP job itself fails. The local rows remain in the table.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to save. please try again later."),BA.ObjectToCharSequence("Failed"),mostCurrent.activityBA);
 if (true) break;

case 70:
this.state = 73;
// Every path that reaches the HTTP request releases the job here, whatever the outcome.
_json._release();
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
// Runs for any exception inside the try region. It hides the progress dialog and shows the generic
// failure message.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to save. please try again later."),BA.ObjectToCharSequence("Failed"),mostCurrent.activityBA);
 if (true) break;

case 73:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        }
        catch (Exception e) {
			// A catchState of 0 means the exception happened outside the try region, so it
			// propagates. Otherwise the sub resumes at the catch state with the exception
			// recorded.
			if (catchState == 0)
			    throw e;
			state = catchState;
			processBA.setLastException(e);
		}
    }
}
}
/**
 * Starts the token check and wraps it, so that a caller can wait for its complete event.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Checks the stored access token against the server; completes with True if it is still valid.
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.memconsignrequest parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequest parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
// Completes with null, a path that is only taken if the sub is resumed after it has already ended.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// The token is read from the key-value store into the shared field before it is checked.
_access_token3 = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty stored token skips the network call, and the sub completes with false.
if (anywheresoftware.b4a.keywords.Common.Not((_access_token3).equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",memconsignrequest.getObject());
// Posts an empty body with the token as a bearer header. The server's plain-text answer decides
// whether the token is still valid.
_httpjobcls._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token3);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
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
// The comparison ignores case, so an answer of True also counts as valid.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// A valid token is written back unchanged, and the sub's result becomes true.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token3);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
// An invalid token or a failed call clears the shared token, so later requests do not reuse it.
_access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
_access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
_access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Completing the sub raises complete with the result for the sub that is waiting on it.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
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
 * Starts the login sub and wraps it for the save sub's WaitFor on complete.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Reuses a valid stored token or logs in to the API for a new one; completes with True on success.
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.memconsignrequest parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequest parent;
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
// The shared token is cleared first, so it only holds a value again if validation or
// authentication succeeds.
_access_token3 = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// If the stored token is no longer valid, a new one is requested. Otherwise case 14 reuses the
// stored one.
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
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
// App name and key are sent as a JSON body to the authenticate endpoint, with a 60000 ms timeout.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignrequest.getObject());
_jobloginjson._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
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
// The access_token field of the response becomes the shared token and is stored for the next
// validation.
_access_token3 = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token3);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
_access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// The stored token has just been confirmed valid, so it is loaded into the shared field and the
// result is true.
_access_token3 = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// In the exception path the job exists only if the error came after its creation, hence the null
// check before releasing it.
if (_jobloginjson != null) _jobloginjson._release();
_access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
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
 * Builds one list item panel of the given width and height from the detail layout. Loading the
 * layout rebinds the activity's detail fields to this panel's views, so the values are set right
 * after loading. An empty product type makes a blank spacer with every field hidden.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(int _cnt,String _prodtyp,String _prodcat,String _stkcd,String _stkname,String _stkqty,int _wd,int _hig) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel is added to the activity only so that the layout can be loaded at the given size.
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_wd,_hig);
_pnl.LoadLayout("ly_MemConsignRequest_Detail",mostCurrent.activityBA);
// The panel is detached again so that the list can adopt it as a child.
_pnl.RemoveView();
if (_prodtyp.equals("") == false) { 
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblprodtype.setText(BA.ObjectToCharSequence(_prodtyp));
mostCurrent._lblprodcat.setText(BA.ObjectToCharSequence(_prodcat));
// The visible name line combines code and name, for example "A1, Soap". The separate code and name
// views keep the parts on their own.
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_stkcd+", "+_stkname));
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_stkqty));
mostCurrent._lbl_stkcode.setText(BA.ObjectToCharSequence(_stkcd));
mostCurrent._lbl_stkname.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lbltype.setText(BA.ObjectToCharSequence(_prodtyp));
mostCurrent._lblcat.setText(BA.ObjectToCharSequence(_prodcat));
 }else {
mostCurrent._lblcnt.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblprodtype.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblprodcat.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblstkname.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtqty.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_stkcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_stkname.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltype.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblcat.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return _pnl;
}
/**
 * These four methods are empty. The resumable subs above receive the complete, dialog_ready,
 * dialog_result and jobdone events through WaitFor.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Runs on every activity creation. It creates fresh wrappers for the views and helpers and resets
 * the summary, SQL text and token. The static database connection and permissions object are not
 * touched here.
 */
public static String  _globals() throws Exception{
_str = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprodtype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprodcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_stkcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_stkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv1 = new cuckoo.doctress.customlistview();
_additemlist = "";
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._lbltotqty_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsummary_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_access_token3 = "";
return "";
}
/**
 * Rebuilds the list from the table ordered by type, category and code, numbering the items from 1
 * and showing a total. The total and the save button are only updated when rows exist. With an
 * empty table the total stays 0.00 and the save button stays hidden.
 */
public static String  _loaditem() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _z = 0;
int _cnt = 0;
String _prodtype = "";
String _prodcat = "";
String _stkcode = "";
String _stkname = "";
String _stkqty = "";
double _totqty = 0;
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._clv1._clear();
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM MemConsignmentD ORDER By ProdType, ProdCat, StkCode"));
if (mostCurrent._cursor1.getRowCount()>0) { 
_prodtype = "";
_prodcat = "";
_stkcode = "";
_stkname = "";
_stkqty = "";
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._cursor1.getRowCount()-1);
_z = (int) (0) ;
for (;(step12 > 0 && _z <= limit12) || (step12 < 0 && _z >= limit12) ;_z = ((int)(0 + _z + step12))  ) {
mostCurrent._cursor1.setPosition(_z);
_cnt = (int) (_cnt+1);
// Null columns are shown as empty text instead of failing.
_prodtype = BA.ObjectToString((((mostCurrent._cursor1.GetString("ProdType")!= null)) ? (Object)(mostCurrent._cursor1.GetString("ProdType")) : ("")));
_prodcat = BA.ObjectToString((((mostCurrent._cursor1.GetString("ProdCat")!= null)) ? (Object)(mostCurrent._cursor1.GetString("ProdCat")) : ("")));
_stkcode = BA.ObjectToString((((mostCurrent._cursor1.GetString("StkCode")!= null)) ? (Object)(mostCurrent._cursor1.GetString("StkCode")) : ("")));
_stkname = BA.ObjectToString((((mostCurrent._cursor1.GetString("StkName")!= null)) ? (Object)(mostCurrent._cursor1.GetString("StkName")) : ("")));
// A null quantity is shown blank and adds nothing to the total.
if (mostCurrent._cursor1.GetString("StkQty")!= null) { 
_stkqty = mostCurrent._cursor1.GetString("StkQty");
// _totqty is a double, so fractional quantities are kept in the sum. Quantities 1.5 and then 2.5
// give 1.5 and then 4.
_totqty = (double) ((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totqty,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_stkqty)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
 }else {
_stkqty = "";
 };
// Each item is 110 dip high and as wide as the list's current view.
_pnl = _createlistitem(_cnt,_prodtype,_prodcat,_stkcode,_stkname,_stkqty,mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
mostCurrent._clv1._add(_pnl,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),_cnt);
 }
};
// The total is shown with two decimals, so a sum of 4 appears as 4.00.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totqty,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Longer lists get an empty spacer item at the end.
if (_cnt>=5) { 
// The spacer gets empty strings, so all its fields are hidden. Its empty stock code and blank
// quantity make the save and the quantity handler skip it.
_pnl = _createlistitem(_cnt,"","","","","",mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
mostCurrent._clv1._add(_pnl,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),_cnt);
 };
 };
// The cursor is closed in both the empty and the non-empty case.
mostCurrent._cursor1.Close();
return "";
}
public static String  _msgpopout_connectionfail() throws Exception{
// Shared connection-failure message, used by the save sub when the connectivity check or the login
// fails.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-wide objects. The database object exists from here on but stays unopened
 * until _activity_create initializes it.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_imagefolder = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Recalculates the total and summary from every list row whenever a quantity field changes. The
 * old and new values are not used. Unlike the save, it neither numbers the lines nor skips zero
 * quantities, and the save rebuilds the summary anyway.
 */
public static String  _txtqty_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty1 = null;
anywheresoftware.b4a.objects.LabelWrapper _scode = null;
anywheresoftware.b4a.objects.LabelWrapper _sname = null;
int _z = 0;
_additemlist = "";
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
{
final int step29 = 1;
final int limit29 = (int) (mostCurrent._clv1._getsize()-1);
for (_z = (int) (0) ;(step29 > 0 && _z <= limit29) || (step29 < 0 && _z >= limit29) ;_z = ((int)(0 + _z + step29))  ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clv1._getpanel(_z);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
// Only rows whose quantity text is not blank add to the total, so hidden spacer rows are left out.
if (_lblqty1.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// For example, a total of 1.50 plus a row of 2 gives 3.5, which the next line formats as 3.50.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(Double.valueOf((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblqty1.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))))));
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblqty.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if ((_additemlist).equals("")) { 
_additemlist = _scode.getText()+" - "+_sname.getText()+" x "+_lblqty1.getText();
 }else {
_additemlist = _additemlist+"\n"+_scode.getText()+" - "+_sname.getText()+" x "+_lblqty1.getText();
 };
 };
 }
};
return "";
}
}
