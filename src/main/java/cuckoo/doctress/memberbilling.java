/*
 * Shows a member's bills in a searchable list and opens a bill's report page in the browser. When
 * the activity is created, it loads the list layout and opens the key-value store and local
 * database. It also fills the status spinner and presets a date range from the first of the
 * current month to today. A search checks the dates and the connection, then gets a usable bearer
 * token through two chained resumable subs. It then requests the bills and adds one row panel per
 * returned record. The lifecycle code keeps the static mostCurrent and processBA in step with the
 * per-instance activityBA, and raises activity_create only after the root layout has a measured
 * size.
 */
package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class memberbilling extends android.app.Activity implements B4AActivity{
	/**
	 * The instance that events and the static subs act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so static code reaches the live views through
	 * it.
	 */
	public static memberbilling mostCurrent;
	/**
	 * False until WaitForLayout sees the root layout with a nonzero width. It stops a second
	 * WaitForLayout run from calling afterFirstLayout again, and onCreate resets it for each new
	 * instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as FirstTime and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate in the process and kept across later
	 * instances, so hooks, events and the paused flag all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, still null until afterFirstLayout runs; onResume uses that null to tell a
     * first start from a return to the activity.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rtp = null;
/**
 * Shared by every instance; activity_create opens it only when it is not yet initialized, so a
 * second creation reuses the open database.
 */
public static SQL _sql1 = null;
/**
 * In-memory copy of the bearer token; the two token subs clear or set it and write accepted tokens
 * to _kvs under CurrUserTokenAccess.
 */
public static String _access_token = "";
/**
 * Store opened in the external data folder as "datastore"; the search reads CurrUserLoginID and
 * CurrUserTokenAccess from it.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbostatus = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdocno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsbilldate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnebilldate = null;
/**
 * Holds one panel per search result; the download button finds its row index through this list.
 */
public cuckoo.doctress.customlistview _clv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public cuckoo.doctress.commonclass _commoncls = null;
/**
 * Each load of ly_MemBillingListDetail points these row fields at the new row's views, which is
 * why _createlistitem can set their text right after loading.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblbillno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbilldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbilltype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrefno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbillamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldiscamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltaxamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpaidamt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkpaid = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
/**
 * _starter supplies _urilink, the base address that the bill, authorize and token-check requests
 * are built on.
 */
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
	 * Sets this instance as current, creates processBA once per process or finishes a stale
	 * earlier instance, installs an empty BALayout as content, and starts polling for the first
	 * layout pass.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First instance in the process: the BA is built for this package and class, handler subs
		// are loaded from this class, and the screen density is passed on for later dip sizing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memberbilling");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memberbilling).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA until afterFirstLayout stores the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout check is posted here 5 ms later;
        // otherwise wl is handed to the helper and not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the root layout has a width. It then pins the layout's params to the
 * measured size and calls afterFirstLayout once. It stops early if that already happened or no
 * instance is current.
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
		// Fixing the params to the measured height and width keeps the size stable for the layouts
		// loaded in activity_create.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the activity BA and wrapper, then runs process globals and _globals, raises
 * activity_create and then activity_resume. _globals must come first because activity_create uses
 * wrappers such as _kvs and _cbostatus that it creates; before it those fields are null.
 */
private void afterFirstLayout() {
    // A newer instance took over while this one waited for layout, so this one does nothing.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memberbilling");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from 0 for the views this instance is about to load.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
    // reinitialized before the normal create sequence.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memberbilling", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (memberbilling) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Checked again because mostCurrent can change while activity_create runs; only the
	// still-current instance is marked running and gets activity_resume.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (memberbilling) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later the options menu is rebuilt through reflection so items added during
    // activity_create appear; any failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		} 
    }
}
	
	/**
	 * Collects menu items lazily; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists, then
	 * lets a hook take over. Otherwise it adds each collected item with its title, optional icon
	 * and click listener. It returns false when no items were collected, so no menu is shown.
	 */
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and later, items flagged addToBar get setShowAsAction with the
				        // value 1; a reflection failure only prints the error.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so the raised "<name>_click" matches the
			// handler lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed; every other item
    // goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true after the hook, so the menu is shown whenever it exists.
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
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as sender and always reports the click as
	 * handled.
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
     * Passed to each httpjob's _initialize as the module the job belongs to.
     */
    public static Class<?> getObject() {
		return memberbilling.class;
	}
    /**
     * Cached results of the handler lookups; null until the first key event checks them.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true wins. Otherwise, when activity_keypress exists, Back on API 18 and
	 * later is posted to the handler and consumed at once. Any other key is raised directly and
	 * consumed only if the handler says so.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result for Back finishes the activity, and a false result for any other key returns false so
	 * onKeyDown falls through to the default.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Example: the handler returns false for Back, so finish() runs; it returns false for
			// a volume key, so the key goes on to super.onKeyDown.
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
        // Same pattern as onKeyDown, except no delayed path: a null or true result from
        // activity_keyup consumes the key.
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
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Does nothing before afterFirstLayout has run or for an instance that is no longer current.
     * Otherwise it dismisses open message boxes and raises activity_pause with isFinishing as
     * UserClosed. Unless dontPause is set, it then marks the activity paused and clears
     * mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memberbilling) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memberbilling) Pause event (activity is not paused). **");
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
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first start activityBA is still null and afterFirstLayout raises activity_resume
        // itself; on later resumes a ResumeMessage is posted instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and runs only if that instance is still current when the message
     * is handled, so a resume posted for a replaced instance is dropped.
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
            BA.LogInfo("** Activity (memberbilling) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The result goes to processBA first; the hook then gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises "globals", which runs _globals to create this instance's view wrappers and
		// helpers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, with the permission name and a
 * boolean that is true when its grant code equals 0; both arrays are read with the same index.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Calls the main module's initializeProcessGlobals by reflection, using the app's package name
 * plus ".main"; any failure there is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Loads the list layout, opens the key-value store and the database in the safe external folder,
 * fills the status spinner and sets both date buttons. Because _globals gives each creation a
 * fresh spinner, the three entries are not added twice.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _database = "";
mostCurrent._activity.LoadLayout("ly_MemBillingList",mostCurrent.activityBA);
// The folder from GetSafeDirDefaultExternal("") holds both the key-value "datastore" and
// doctressdb.db.
_database = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_database,"datastore");
// The bundled database is copied from assets only when the file is missing, so data already on the
// device is kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_database,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_database,"doctressdb.db");
 };
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The False argument asks SQL not to create the file, which is why the copy above must run first.
_sql1.Initialize(_database,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Index 0 is a blank entry; the text of the selected entry ("", "Paid" or "Unpaid") is sent as
// BillStatus.
mostCurrent._cbostatus.Add("");
mostCurrent._cbostatus.Add("Paid");
mostCurrent._cbostatus.Add("Unpaid");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
// The start date is always day 01 of the current month; for month 3 the text is "01/03/" followed
// by the year. The replace removes any grouping separator NumberFormat might add.
mostCurrent._btnsbilldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(1,2,0).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
// The end date is today in dd/MM/yyyy form; day 7 of month 3 becomes "07/03/" plus the year.
mostCurrent._btnebilldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishing here leads to onPause with UserClosed true.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * After a Yes confirmation, finds the row of the tapped button and reads its bill number. It then
 * opens the report page in the browser with the number Base64-encoded twice in an id parameter.
 * Any failure on the way shows a message pointing to the web system.
 */
public static String  _btndownload_click() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.agraham.encryption.Base64 _enc = null;
String _m = "";
String _id = "";
String _url = "";
// switchObjectToInt gives 0 only when the answer equals POSITIVE; No or dismissing the dialog
// falls to default and does nothing.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to download Invoice?"),BA.ObjectToCharSequence("Invoice"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
try {
// Sender is the download button inside a row; _getitemfromview maps it back to that row's index in
// _clv.
_index = mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_pn = mostCurrent._clv._getpanel(_index);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Child view 5 of the row panel is treated as the bill-number label, so changing the view order in
// ly_MemBillingListDetail changes which text is sent.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pn.GetView((int) (5)).getObject())));
anywheresoftware.b4a.keywords.Common.LogImpl("755574542","Bill No: "+_lbl.getText(),0);
_enc = new anywheresoftware.b4a.agraham.encryption.Base64();
_m = "?billNo="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl.getText()));
anywheresoftware.b4a.keywords.Common.LogImpl("755574550","m:"+_m,0);
// the bill number is Base64-encoded twice for the report page
_id = "?id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_enc.EncodeStoS(_enc.EncodeStoS(_lbl.getText(),"UTF8"),"UTF8")));
_url = "https://portal.example/Misc/BranchSubmission/BranchBillingList_RPT_Mobile.aspx"+_id;
anywheresoftware.b4a.keywords.Common.LogImpl("755574561",_id,0);
anywheresoftware.b4a.keywords.Common.LogImpl("755574562",_url,0);
if ((_url.trim()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url));
 };
 } 
       catch (Exception e69) {
			processBA.setLastException(e69);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("System is not available, please use web system to download."),BA.ObjectToCharSequence("Download"),mostCurrent.activityBA);
 };
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _btnebilldate_click() throws Exception{
// Keeps the old text when the dialog is cancelled, because _dateinput then returns the text it was
// given.
mostCurrent._btnebilldate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnebilldate.getText())));
return "";
}
public static String  _btnsbilldate_click() throws Exception{
mostCurrent._btnsbilldate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsbilldate.getText())));
return "";
}
/**
 * Starts the search state machine, which runs until its first Wait For; the rest runs later when
 * the awaited events arrive.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Holds the search sub's local variables across its waits. The flow checks the dates and the
 * connection, then waits for a token check, then waits for the bill request, and finally parses
 * the JSON and adds one row per record. Members are read as parent.mostCurrent, which Java
 * resolves to the static field, so the null parent is never dereferenced.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.memberbilling parent) {
this.parent = parent;
}
cuckoo.doctress.memberbilling parent;
boolean _result2 = false;
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membillno = "";
String _typename = "";
String _membilldate = "";
String _membillamt = "";
String _membillcnamt = "";
String _discamount = "";
String _membillpaidamt = "";
String _membilltaxamt = "";
String _membilltotalamt = "";
String _memrefno = "";
String _membillispaid = "";
anywheresoftware.b4a.objects.collections.List group37;
int index37;
int groupLen37;

// state machine: each Wait For returns here with the next state
@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each case sets the next state and breaks back into this loop; a return leaves the sub until
// resume is called again with the awaited result.
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 4;
// The message appears only when both date buttons are blank; a single blank date is passed on to
// the date conversion as it is.
if (((parent.mostCurrent._btnsbilldate.getText().trim()).equals("")) && ((parent.mostCurrent._btnebilldate.getText().trim()).equals(""))) { 
state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Bill date is blank."),BA.ObjectToCharSequence("Date"),parent.mostCurrent.activityBA);
return;

case 4:
state = 5;
// The common helper is initialized before its connection check is used; a failed check ends the
// search before the progress dialog is shown.
parent.mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 5:
state = 8;
if (parent.mostCurrent._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
state = 7;
}if (true) break;

case 7:
state = 8;
_msgpopout_connectionfail();
return;

case 8:
state = 9;
// The False argument makes the progress dialog non-cancellable; every later exit hides it, at
// state 11 or state 32.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Waits for the token sub's "complete" event and resumes in state 33 with its boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
state = 33;
return;
case 33:
state = 9;
_result2 = (Boolean) result[0];
if (true) break;

case 9:
state = 12;
// Without a usable token the dialog is hidden, the connection message is shown, and no bill
// request is sent.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
state = 11;
}if (true) break;

case 11:
state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
return;

case 12:
state = 13;
// The list and the row counter are reset before the request, so a new search replaces the old rows
// instead of adding to them.
parent.mostCurrent._clv._clear();
_zz = 0;
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",cuckoo.doctress.memberbilling.getObject());
// Parameters are name and value pairs: the member code from CurrUserLoginID, the selected status
// text, the trimmed bill number, and both dates converted by the common helper.
_jobsearch._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/GetMemberBill",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"BillStatus",parent.mostCurrent._cbostatus.GetItem(parent.mostCurrent._cbostatus.getSelectedIndex()),"BillNo",parent.mostCurrent._txtdocno.getText().trim(),"Billsdate",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btnsbilldate.getText()),"Billedate",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btnebilldate.getText())});
// The token sub has just stored the accepted token under CurrUserTokenAccess, so this header uses
// the token that was checked.
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// 60*1000 gives a 60000 ms timeout for the bill request.
_jobsearch._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearch);
state = 34;
return;
case 34:
state = 13;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 13:
state = 32;
// A failed job goes straight to state 32, which only releases the job and hides the dialog; no
// message is shown.
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
state = 15;
}if (true) break;

case 15:
state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("755050299",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
// The reply is expected to be one JSON object with "result", "data" and "resultset", where
// resultset is a list of maps.
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
state = 31;
// A result of "1" after trimming builds the rows; any other result shows the "data" text in a
// message box.
if ((_result.trim()).equals("1")) { 
state = 18;
}else {
state = 30;
}if (true) break;

case 18:
state = 19;
if (true) break;

case 19:
state = 28;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// States 35, 21, 22, 27 and 36 form the loop over resultset, with index37 counting from 0 up to
// the list size.
group37 = _resultset;
index37 = 0;
groupLen37 = group37.getSize();
state = 35;
if (true) break;

case 21:
state = 22;
_membillno = BA.ObjectToString(_colresultset.Get((Object)("MemBillNo")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
_membilldate = BA.ObjectToString(_colresultset.Get((Object)("MemBillDate")));
_membillamt = BA.ObjectToString(_colresultset.Get((Object)("MemBillAmt")));
_membillcnamt = BA.ObjectToString(_colresultset.Get((Object)("MemBillCNAmt")));
_discamount = BA.ObjectToString(_colresultset.Get((Object)("DiscAmount")));
_membillpaidamt = BA.ObjectToString(_colresultset.Get((Object)("MemBillPaidAmt")));
_membilltaxamt = BA.ObjectToString(_colresultset.Get((Object)("MemBillTaxAmt")));
_membilltotalamt = BA.ObjectToString(_colresultset.Get((Object)("MemBillTotalAmt")));
_memrefno = BA.ObjectToString(_colresultset.Get((Object)("MemRefNo")));
_membillispaid = BA.ObjectToString(_colresultset.Get((Object)("MemBillIsPaid")));
anywheresoftware.b4a.keywords.Common.LogImpl("755050325","MemBillIsPaid:"+_membillispaid,0);
if (true) break;

case 22:
state = 27;
// "true" in any letter case becomes "1" and any other text becomes "0"; _createlistitem checks the
// box only for "1".
if ((_membillispaid.trim().toLowerCase()).equals("true")) { 
state = 24;
}else {
state = 26;
}if (true) break;

case 24:
state = 27;
_membillispaid = "1";
 if (true) break;

case 26:
state = 27;
_membillispaid = "0";
 if (true) break;

case 27:
state = 36;
// Every hyphen in the bill date is turned into a slash before it is displayed.
_membilldate = _membilldate.replace("-","/");
// _zz starts at 0, so rows are numbered 1, 2, 3 and so on; the same number is shown in the row and
// stored as the item's value.
_zz = (int) (_zz+1);
// Each row is the list's current width wide and 260 dip high; the same height is given to both the
// panel and the list item.
parent.mostCurrent._clv._add(_createlistitem(BA.NumberToString(_zz),_membillno,_typename,_membilldate,_membillamt,_membillcnamt,_discamount,_membillpaidamt,_membilltaxamt,_membilltotalamt,_memrefno,_membillispaid,parent.mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)),_zz);
 if (true) break;

case 28:
state = 31;
 if (true) break;

case 30:
state = 31;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("CR Billing Listing"),parent.mostCurrent.activityBA);
 if (true) break;

case 31:
state = 32;
 if (true) break;

case 32:
// The end state for both success and failure: the job is released and the dialog hidden, then
// state -1 ends the sub.
state = -1;
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 35:
state = 28;
// When index37 reaches groupLen37 the loop leaves through state 28; an empty resultset adds no
// rows.
if (index37 < groupLen37) {
state = 21;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group37.Get(index37))));}
if (true) break;

case 36:
state = 35;
index37++;
if (true) break;
}
}
}
}
/**
 * Builds one detail row as a panel of width _w and height _h and fills its labels and check box.
 * Amounts are parsed with Double.parseDouble, so text that is not a number throws and ends the
 * search.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _cnt,String _billno,String _billtype,String _billdate,String _billamt,String _cnamt,String _discamt,String _paidamt,String _taxamt,String _totalamt,String _refno,String _ispaid,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// the layout is loaded while the panel is attached so that it gets the final size
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_w,_h);
// Loading the layout points the row label fields at this panel's new views.
_p.LoadLayout("ly_MemBillingListDetail",mostCurrent.activityBA);
// The panel is detached again so the caller can add it to the list view.
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblbillno.setText(BA.ObjectToCharSequence(_billno));
mostCurrent._lblbilldate.setText(BA.ObjectToCharSequence(_billdate));
mostCurrent._lblbilltype.setText(BA.ObjectToCharSequence(_billtype));
mostCurrent._lblrefno.setText(BA.ObjectToCharSequence(_refno));
mostCurrent._lblbillamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_billamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbldiscamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_discamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbltaxamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_taxamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbltotamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_totalamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblpaidamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_paidamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Only the exact text "1" checks the box; the search loop already reduced MemBillIsPaid to "1" or
// "0".
if ((_ispaid).equals("1")) { 
mostCurrent._chkpaid.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkpaid.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
return _p;
}
/**
 * Shows a date dialog without the calendar, preset to today rather than to _current. On Ok it
 * returns the picked date as dd/MM/yyyy; otherwise it returns _current unchanged.
 */
public static String  _dateinput(String _current) throws Exception{
String _datetime = "";
InputDialog.DateDialog _dateinput = null;
_dateinput = new InputDialog.DateDialog();
_dateinput.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_dateinput.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateinput.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateinput.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Any button other than Ok returns _current, so the field keeps its text.
if (_dateinput.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) != anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
return _current;
}
// Day and month are padded to two digits, so day 5 of month 3 gives "05/03/" followed by the year.
_datetime = anywheresoftware.b4a.keywords.Common.NumberFormat(_dateinput.getDayOfMonth(),2,0).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dateinput.getMonth(),2,0).replace(",","")+"/"+BA.NumberToString(_dateinput.getYear());
return _datetime;
}
/**
 * Creates this instance's wrappers and helpers and clears _access_token; it runs through
 * initializeGlobals before activity_create on every creation.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbostatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtdocno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsbilldate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnebilldate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv = new cuckoo.doctress.customlistview();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._access_token = "";
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._lblbillno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbilldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbilltype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrefno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldiscamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltaxamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpaidamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkpaid = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndownload = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _msgpopout_connectionfail() throws Exception{
// Shared by the search's failed connection check and its failed token step.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-wide permission helper and the SQL object; _sql1 is only opened later, in
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}

/**
 * No code runs here; the search waits for the "complete" event through Wait For instead.
 */
public static void _complete(boolean _success) throws Exception{
return;
}
/**
 * No code runs here; the search and token subs wait for "jobdone" through Wait For instead.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _j) throws Exception{
return;
}
/**
 * Returns true through "complete" when a usable token is known. It first asks the validation sub
 * about the stored token. If that fails, it posts a login to the authorize endpoint and stores the
 * returned access_token. A failed login or any exception returns false with the token cleared.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.memberbilling parent) {
this.parent = parent;
}
cuckoo.doctress.memberbilling parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

// reuses the stored token when it is still valid, otherwise requests a new one
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
state = 18;
// From here on any exception jumps to state 17, which clears the token and returns false instead
// of failing the caller.
catchState = 17;
state = 3;
if (true) break;

case 3:
state = 4;
catchState = 17;
parent.mostCurrent._access_token = "";
// Waits for the validation sub and resumes in state 19 with its boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
state = 19;
return;
case 19:
state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
state = 15;
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
state = 6;
}else {
state = 14;
}if (true) break;

case 6:
state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.memberbilling.getObject());
// The login goes to "authorize" under the same base address as the other requests, with a 60000 ms
// timeout.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=API_USERNAME&password=API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (1000*60));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
state = 20;
return;
case 20:
state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
state = 12;
if (_jobloginjson._success) { 
state = 9;
}else {
state = 11;
}if (true) break;

case 9:
state = 12;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The returned access_token is written to the key-value store so the bill request header reads the
// new token.
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
state = 12;
parent.mostCurrent._access_token = "";
// A failed login leaves the token empty and the result false.
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
state = 15;
// The login job is released on both the success and the failure path.
_jobloginjson._release();
 if (true) break;

case 14:
state = 15;
// The stored token passed validation, so it is reused without a new login.
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
state = 18;
 if (true) break;

case 17:
state = 18;
catchState = 0;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
state = -1;
catchState = 0;
// Delivers the result to the caller waiting on "complete".
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
return;
}
}
catch (Exception e) {
// catchState 0 means the failure happened outside the protected states, so it is rethrown;
// otherwise the sub jumps to the handler state and records the exception.
if (catchState == 0)
    throw e;
state = catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Checks the token stored under CurrUserTokenAccess. An empty token returns false without a
 * request. Otherwise it posts an empty body with that token as bearer to
 * api/UsersAPI/checkAccessToken. Only a reply body of "true", in any letter case, returns true;
 * any other body, a failed job or an exception clears the token and returns false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.memberbilling parent) {
this.parent = parent;
}
cuckoo.doctress.memberbilling parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
state = 22;
catchState = 21;
state = 3;
if (true) break;

case 3:
state = 4;
catchState = 21;
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
anywheresoftware.b4a.keywords.Common.LogImpl("755181317","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2",0);
 if (true) break;

case 4:
state = 19;
// With an empty stored token the flow skips to state 19, so no job is created and the release in
// state 18 is never reached.
if (parent.mostCurrent._access_token.equals("") == anywheresoftware.b4a.keywords.Common.False) { 
state = 6;
}if (true) break;

case 6:
state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",cuckoo.doctress.memberbilling.getObject());
_httpjobcls._poststring(parent.mostCurrent._starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
state = 23;
return;
case 23:
state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
state = 18;
if (_httpjobcls._success) { 
state = 9;
}else {
state = 17;
}if (true) break;

case 9:
state = 10;
if (true) break;

case 10:
state = 15;
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
state = 12;
}else {
state = 14;
}if (true) break;

case 12:
state = 15;
// The accepted token is written back to the key-value store unchanged.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
state = 15;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
state = 18;
 if (true) break;

case 17:
state = 18;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
state = 19;
// Reached after both the success and the failure branch, so the job is always released once it has
// run.
_httpjobcls._release();
 if (true) break;

case 19:
state = 22;
 if (true) break;

case 21:
state = 22;
catchState = 0;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
state = -1;
catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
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
 * Creates the validation sub, runs it until its first wait or its end, and returns a wrapper that
 * the caller waits on with "complete".
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the token sub the same way; the search waits on the returned wrapper's "complete" event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
