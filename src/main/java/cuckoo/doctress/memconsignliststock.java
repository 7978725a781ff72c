/*
 * Shows the stock lines of one consignment, whose number, request date and status are read from a
 * key-value store, and lets the user confirm its receipt or cancel it through two web APIs. The
 * Activity lifecycle methods create one process-wide BA, wait for the first layout pass, and then
 * raise activity_create and activity_resume, which reach the static underscore subs through the BA
 * event system. Loading, saving, cancelling and token checks are resumable subs: each resume
 * method runs until a WaitFor or Sleep, returns, and is entered again with the awaited result.
 * These subs share state through static fields and through mostCurrent's instance fields, so they
 * rely on mostCurrent being the live activity. _loaddetail must finish before either confirm
 * dialog is useful, because it builds the summary text and the totals that the dialogs copy.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class memconsignliststock extends Activity implements B4AActivity{
	/**
	 * The instance that receives events: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and used by every static sub to reach the views.
	 */
	public static memconsignliststock mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a width, and reset to false in each onCreate
	 * so that a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes; it is passed to activity_create as its
	 * first-time flag and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances; it carries events,
	 * hooks and the paused flag across activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created only after the first layout pass; onResume reads a null here as
	 * meaning creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem; while it is null, onCreateOptionsMenu adds nothing and returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Being false, it makes onCreate request a window without a title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and the BA's unpaused
     * state.
     */
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists; null means it has not been looked up yet, so the
     * lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its subs and sets the
		// device scale. Later instances reuse it and instead finish a paused instance left over
		// from before.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignliststock");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignliststock).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears the flag, so no resume
        // is reported before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView; calling it after the content is
		// set throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous instance's BA; afterFirstLayout publishes the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is passed to the starter helper as well; this method posts it itself, after 5 ms,
        // only when the helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to that measured size and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Nothing to do when layout already completed, or when no instance is current (for
			// example, after a pause).
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the params fixes the root at its first
			// measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; only the
        // current one builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignliststock");

        // Published as a weak reference so the process BA does not keep a destroyed activity
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new layout of this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE then hands over the BA
        // objects, and the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignliststock", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through the main class first, then the globals event runs
        // _globals. That gives fresh view wrappers before activity_create loads the layout into
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignliststock) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create, so every later creation passes FirstTime false.
		isFirst = false;
		// activity_create may finish this activity or let another become current; resume is raised
		// only while this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignliststock) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called through reflection so that menu
        // items added during activity_create get built, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use; items keep the order they were added in.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when a sub handles
            // its click; errors such as a missing action bar are printed and ignored.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Reflection keeps the call usable below API 11. The value 1 is
            // MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul, so an item named "Save" raises
            // "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home item is handled here; every other item goes to the click listener
    // attached in onCreateOptionsMenu.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item title as the sender and always consumes the click.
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
     * The class object is given to each httpjob as its target, so the job's completion reaches
     * this module's WaitFor.
     */
    public static Class<?> getObject() {
		return memconsignliststock.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is consumed at once and its event is posted to run
			// after key dispatch ends. Any other key is handled directly, and falls to the default
			// handling only when the sub returns false.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null result (the sub returned nothing) or true consumes the key. False for the back
		 * key finishes the activity here, so the back key is consumed either way; false for any
		 * other key returns false.
		 */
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
		// Same result rules as activity_keypress, except that false for any key falls through to
		// the default handling.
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
		// Stored so that a later getIntent returns the newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	 public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memconsignliststock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignliststock) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the activity is ending, false when Android only
        // pauses it.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the BA is marked paused and no instance is current until
        // onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity left alive after pausing is remembered so that a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // While creation waits for layout, activity_resume is raised from afterFirstLayout, so
        // nothing is posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned. It does nothing if the instance it was
     * made for is no longer current; the weak reference keeps the activity from being held by the
     * queue.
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
            BA.LogInfo("** Activity (memconsignliststock) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA gets the full result; the hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}



	

/**
 * Instance fields are view and helper wrappers bound by LoadLayout; statics hold values shared
 * across instances and resumable subs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created once per process by _process_globals; used for the app-specific external folder of the
 * key-value store.
 */
public static RuntimePermissions _rtp = null;
/**
 * Opened on the store named "datastore"; it holds the consignment keys, the user ids and both API
 * tokens.
 */
public keyvaluestore _kvs = null;
/**
 * These row labels are rebound by each LoadLayout in _createlistitem, so they always point at the
 * row built last.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrecvqty = null;
/**
 * The scrolling list of stock rows, cleared and refilled by LoadDetail.
 */
public customlistview _clv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsignno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatusdesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsignqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcanqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllostqty = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelresult = null;
/**
 * Totals of requested and consigned quantities written at the end of LoadDetail; the confirm
 * dialogs copy _lblcqty.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblrqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcqty = null;
/**
 * Consignment number read from the store in activity_create.
 */
public static String _consignno = "";
/**
 * One line per stock row, built by LoadDetail and shown in both confirm dialogs.
 */
public static String _summarylist = "";
public commonclass _commoncls = null;
/**
 * Bearer token for the second web API. The two check subs write it, and the save flow reads it
 * through mostCurrent.
 */
public static String _access_token3 = "";
/**
 * One dialog object serves both the save and the cancel flow; its async calls use the returned
 * sender to route events.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
/**
 * Bound when the confirm page layout loads inside the dialog's scroll view.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltotqty_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsummary_cp = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svshare = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnheader = null;
public b4a.example.dateutils _dateutils = null;
/**
 * One field per other module of the app; the shown code reads only _starter, for the base links of
 * both web APIs.
 */
public main _main = null;
public starter _starter = null;
public ticketlist _ticketlist = null;
public ticketinfo _ticketinfo = null;
public ncsresult _ncsresult = null;
public ncs_group _ncs_group = null;
public ncs _ncs = null;
public apkupdate _apkupdate = null;
public appointmentcalendar _appointmentcalendar = null;
public appointmentcancel _appointmentcancel = null;
public changepassword _changepassword = null;
public claimattachmentphoto _claimattachmentphoto = null;
public claimlist _claimlist = null;
public claimnew _claimnew = null;
public claimview _claimview = null;
public claimviewdetail _claimviewdetail = null;
public collectgps_v2 _collectgps_v2 = null;
public commission _commission = null;
public contactinfo _contactinfo = null;
public dbutils _dbutils = null;
public filterconsignmentreceive _filterconsignmentreceive = null;
public firebasemessaging _firebasemessaging = null;
public floatpayment _floatpayment = null;
public floatpaymentphoto _floatpaymentphoto = null;
public gpslocation _gpslocation = null;
public huaweimapcheckin _huaweimapcheckin = null;
public imagedownloader _imagedownloader = null;
public installationphoto _installationphoto = null;
public installationphoto_v2 _installationphoto_v2 = null;
public login _login = null;
public makeappointment _makeappointment = null;
public memacknowledgeagreement _memacknowledgeagreement = null;
public memberagreement _memberagreement = null;
public memberbilling _memberbilling = null;
public memberledger _memberledger = null;
public memconsignlist _memconsignlist = null;
public memconsignpackage _memconsignpackage = null;
public memconsignpackagedetail _memconsignpackagedetail = null;
public memconsignrequest _memconsignrequest = null;
public memconsignrequestadditem _memconsignrequestadditem = null;
public memconsignreturn _memconsignreturn = null;
public memconsignreturnadditem _memconsignreturnadditem = null;
public memo _memo = null;
public memoletter _memoletter = null;
public memovideo _memovideo = null;
public myinbox _myinbox = null;
public myinbox_msg _myinbox_msg = null;
public myquotation _myquotation = null;
public naturalcareservicelist _naturalcareservicelist = null;
public naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public ncs_simulator _ncs_simulator = null;
public ncspcallentry _ncspcallentry = null;
public ncspcallentry_v2 _ncspcallentry_v2 = null;
public ncspcalllist _ncspcalllist = null;
public ncspexpiry _ncspexpiry = null;
public ncspexpirycustinfo _ncspexpirycustinfo = null;
public ncsprankinglist _ncsprankinglist = null;
public ncsresultonline _ncsresultonline = null;
public openpdf _openpdf = null;
public qrcode _qrcode = null;
public qrcodereader _qrcodereader = null;
public quotationdownload _quotationdownload = null;
public quotationkeyin _quotationkeyin = null;
public quotationlist _quotationlist = null;
public quotationlisthc _quotationlisthc = null;
public saleskeyin _saleskeyin = null;
public scanattendance _scanattendance = null;
public selfdeclarestock _selfdeclarestock = null;
public showimage _showimage = null;
public signature _signature = null;
public signature_group _signature_group = null;
public signature_ncs _signature_ncs = null;
public signaturecapture _signaturecapture = null;
public submenu74 _submenu74 = null;
public submenumore _submenumore = null;
public ticketnew _ticketnew = null;
public todayjobs _todayjobs = null;
public updatesalesorderinfo _updatesalesorderinfo = null;
public uploadlog _uploadlog = null;
public uploadtoserver _uploadtoserver = null;
public userprofile _userprofile = null;
public userprofileedit _userprofileedit = null;
public userprofilephoto _userprofilephoto = null;
public userprofilephotov2 _userprofilephotov2 = null;
public utilsummary _utilsummary = null;
public vaccine _vaccine = null;
public vaccinephoto _vaccinephoto = null;
public vieworder _vieworder = null;
public vieworder_v2 _vieworder_v2 = null;
public viewresult _viewresult = null;
public viewresultins _viewresultins = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the declared view fields, so it must come before any label is set.
mostCurrent._activity.LoadLayout("ly_MemConsignView_List",mostCurrent.activityBA);
String _sharedfilepath = _rtp.GetSafeDirDefaultExternal("");
// The store lives in the app's external folder from RuntimePermissions, which needs no storage
// permission.
mostCurrent._kvs._initialize(processBA,_sharedfilepath,"datastore");
_consignno = mostCurrent._kvs._getsimple("ConsignNo");
mostCurrent._lblconsignno.setText(BA.ObjectToCharSequence(_consignno));
mostCurrent._lblreqdate.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("ReqDate")));
mostCurrent._lblstatusdesc.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("ConStatus")));
// "Pending" only retitles the header and leaves both buttons as the layout set them. Every other
// status, "Active" included, hides the save and cancel buttons.
if (mostCurrent._lblstatusdesc.getText().equals("Pending")) { 
mostCurrent._btnheader.setText(BA.ObjectToCharSequence("Consignment Confirmation"));
 }else if(mostCurrent._lblstatusdesc.getText().equals("Active")) { 
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// LoadDetail runs only up to its first wait, so activity_create returns before the list is filled.
_loaddetail();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btncancelresult_click() throws Exception{
// The parent is null; the sub reaches views and state only through static mostCurrent and the
// static fields.
ResumableSub_btnCancelResult_Click rsub = new ResumableSub_btnCancelResult_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, logs in, then posts the consignment rejection.
public static class ResumableSub_btnCancelResult_Click extends BA.ResumableSub {
public ResumableSub_btnCancelResult_Click(cuckoo.doctress.memconsignliststock parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignliststock parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _res = 0;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _data = "";
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
String _result = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. A return hands control back
    // until WaitFor or Sleep enters again with the awaited values in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// With no connection the sub shows a message and ends; nothing enters it again.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 4:
this.state = 5;
// ShowAsync returns a sender object; waiting on it means that only this dialog's ready and result
// events resume this sub.
_sf = mostCurrent._confirmdialog.ShowAsync("Save Consignment Cancel Confirmation","Yes","No","",mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// The dialog takes the full screen width and 88% of its height.
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((int) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 31;
return;
case 31:
this.state = 5;
// The dialog's panel arrives as the event argument. The scroll layout is loaded into it, and that
// binds _svshare before it is cleared.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
mostCurrent._commoncls._clearallscrollview(mostCurrent._svshare);
mostCurrent._svshare.FullScroll(anywheresoftware.b4a.keywords.Common.True);
// The inner panel is set to 1500 dip before the confirm page loads, so the page has room to
// scroll.
mostCurrent._svshare.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1500)));
mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_ConfirmPage",mostCurrent.activityBA);
// Shows the consigned total and summary that LoadDetail left behind, not values fetched again.
mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(mostCurrent._lblcqty.getText()));
mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(mostCurrent._summarylist));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 32;
return;
case 32:
this.state = 5;
_res = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
// Only the positive button continues; any other response logs and ends the sub without a request.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("758261524","no",0);
if (true) return ;

case 10:
this.state = 11;
_access_token = "";
// The progress dialog cannot be cancelled by the user; each ending path below hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignliststock.getObject());
// Logs in to the first API with a form-encoded password grant and a 60 s timeout.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 33;
return;
case 33:
this.state = 11;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 11:
this.state = 16;
if (_jobloginjson._success) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The token is stored under CurrUserTokenAccess, and the reject request below reads it back from
// there.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// A failed login releases the job, hides progress, shows a message and ends the sub.
case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("758261553","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 16:
this.state = 17;
_jobloginjson._release();
// Releases the login job and yields for 50 ms before the next request.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 34;
return;
case 34:
this.state = 17;
_data = "Successful";
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobConsignment",memconsignliststock.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The body carries the member code, user id, user type and the consignment number as displayed in
// its label.
_m.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("ConsignNo"),(Object)(mostCurrent._lblconsignno.getText()));
_m.Put((Object)("TypeID"),(Object)(mostCurrent._kvs._getsimple("CurrUserTypeID")));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("758261575",_jsonstring,0);
// Posted as JSON to the reject endpoint of the first API, with the bearer token and a 60 s
// timeout.
_json._poststring(mostCurrent._starter._urilink+"/api/Doctor/PostMemConsignmentReject",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 35;
return;
case 35:
this.state = 17;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 17:
this.state = 28;
if (_json._success) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("758261583",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
// Three fields are read from the reply; result decides the branch, data is shown to the user, and
// resultset is not used after this.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 20:
this.state = 25;
// Trimmed, so " 1 " also counts. For example, {"result":"1","data":"Done"} shows "Done" and
// finishes the activity, while any other result shows data and keeps the screen open.
if (_result.trim().equals("1")) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Filter Consignment"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Filter Consignment"),mostCurrent.activityBA);
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

// A failed HTTP job hides the progress dialog and shows a connection message.
case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
 if (true) break;

case 28:
this.state = -1;
// Reached by every path that got a reply, success or not, so the job is always released here.
_json._release();
if (true) break;

            }
        }
    }
    
}
public static void  _btnsaveresult_click() throws Exception{
// Starts the save flow with a null parent; it runs until its first wait and then returns to the
// click handler.
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, authorises against the web API, then posts the consignment receive.
public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
public ResumableSub_btnSaveResult_Click(cuckoo.doctress.memconsignliststock parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignliststock parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _res = 0;
String _access_token = "";
String _data = "";
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _access_token2 = "";
boolean _result2 = false;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Same connection gate as the cancel flow: no connection means a message and the end of the sub.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 4:
this.state = 5;
// Same dialog set-up as the cancel flow, with a different title; the sender object keeps the two
// flows' events apart.
_sf = mostCurrent._confirmdialog.ShowAsync("Save Consignment Receive Confirmation","Yes","No","",mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((int) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 29;
return;
case 29:
this.state = 5;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
mostCurrent._commoncls._clearallscrollview(mostCurrent._svshare);
mostCurrent._svshare.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svshare.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1500)));
mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_ConfirmPage",mostCurrent.activityBA);
mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(mostCurrent._lblcqty.getText()));
mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(mostCurrent._summarylist));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 30;
return;
case 30:
this.state = 5;
_res = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
// Only the positive button proceeds; otherwise the sub logs and ends.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("758327061","no",0);
if (true) return ;

case 10:
this.state = 11;
_access_token = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_data = "Successful";
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobConsignment",memconsignliststock.getObject());
// These four entries are put before the token check; the map is initialised again after it.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("ConsignNo"),(Object)(mostCurrent._lblconsignno.getText()));
_m.Put((Object)("TypeID"),(Object)(mostCurrent._kvs._getsimple("CurrUserTypeID")));
_access_token2 = _access_token3;
// Waits for the token sub's "complete" event, whose value is True only when a usable token is now
// in _access_token3.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 31;
return;
case 31:
this.state = 11;
_result2 = (Boolean) result[0];
if (true) break;

case 11:
this.state = 14;
// Without a token, the sub hides progress, shows the connection message and ends before any
// request.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;

case 14:
this.state = 15;
_access_token2 = parent.mostCurrent._access_token3;
anywheresoftware.b4a.keywords.Common.LogImpl("758327113","CONSIGN CKI_API connection: token received",0);
// Waits 2000 ms after the token is confirmed, before building the request.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 32;
return;
case 32:
this.state = 15;
_jsonstring = "";
// Initialising the map again starts a new body, so the request is built only from the entries put
// below.
_m.Initialize();
_m.Put((Object)("ConsignNo"),(Object)(mostCurrent._lblconsignno.getText()));
_m.Put((Object)("RequestDate"),(Object)("1900-01-01"));
_m.Put((Object)("ConsignDate"),(Object)("1900-01-01"));
_m.Put((Object)("ReceiveDate"),(Object)("1900-01-01"));
// TypeID, StatusID, the date fields and the empty codes are sent as fixed values; only the
// consignment number, member code and user ids vary.
_m.Put((Object)("TypeID"),(Object)("279"));
// The member code is trimmed here, unlike in the reject request.
_m.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID").trim()));
_m.Put((Object)("BranchCode"),(Object)(""));
_m.Put((Object)("StatusID"),(Object)("2"));
_m.Put((Object)("RefNo"),(Object)(""));
_m.Put((Object)("Remark"),(Object)(""));
_m.Put((Object)("TotalStkPrice"),(Object)(0));
_m.Put((Object)("CreatorID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("CreateDate"),(Object)("1900-01-01"));
_m.Put((Object)("UpdatorID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("UpdateDate"),(Object)("1900-01-01"));
_m.Put((Object)("SignPath"),(Object)(""));
_m.Put((Object)("NDMCode"),(Object)(""));
_m.Put((Object)("CDMCode"),(Object)(""));
_m.Put((Object)("CDOCode"),(Object)(""));
_m.Put((Object)("IsMobileApp"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("758327144",_jsonstring,0);
// Goes to the second API's base link, authorised with _access_token3 rather than the first API's
// stored token.
_json._poststring(mostCurrent._starter._urilinkdotnetcore+"api/Service/DoSaveMemConsignReceive",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token3);
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 33;
return;
case 33:
this.state = 15;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 15:
this.state = 26;
if (_json._success) { 
this.state = 17;
}else {
this.state = 25;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("758327157",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 18:
this.state = 23;
// Same handling as the cancel flow: a trimmed result of "1" shows data and finishes the activity;
// anything else shows data and keeps the screen.
if (_result.trim().equals("1")) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Filter Consignment"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Filter Consignment"),mostCurrent.activityBA);
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

// A failed HTTP job hides progress and shows the generic connection message.
case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
 if (true) break;

case 26:
this.state = -1;
// Every path after the request ends here, which releases the job.
_json._release();
if (true) break;

            }
        }
    }
    
}
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
// Runs the sub to its first wait and returns a wrapper that the caller waits on with "complete".
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Checks the stored web API token with the server; completes with True when it is still valid.
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.memconsignliststock parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignliststock parent;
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
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 22;
// From here any exception jumps to state 21, which clears the token and completes with False.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Loads the saved token of the second API into the shared static field.
mostCurrent._access_token3 = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty saved token skips the check, and the sub completes with the initial False.
if (parent.mostCurrent._access_token3.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",memconsignliststock.getObject());
// Posts an empty body to checkAccessToken with the saved token as the bearer.
_httpjobcls._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token3);
_httpjobcls._getrequest().SetContentType("application/json");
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
// The body is lower-cased before the compare, so "True" and "TRUE" pass, but " true" with a space
// does not.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// A valid token is written back to the store and the sub answers True.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token3);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 14:
this.state = 15;
// A rejected token or a failed request empties the shared token, so the caller cannot reuse it.
parent.mostCurrent._access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// Both request outcomes release the job; the empty-token path never created one.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
return;
}
} 
       catch (Exception e) {
			// With no catch state set, the exception propagates; otherwise the state machine
			// resumes in the catch state and the exception is kept as the last one.
			if (catchState == 0) throw e;
			this.state = catchState;
			processBA.setLastException(e);
       }
    }
}
     }
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
// Returns a wrapper the caller waits on; its completion value says whether _access_token3 holds a
// usable token.
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reuses a valid web API token or requests a new one; completes with True when authorised.
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.memconsignliststock parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignliststock parent;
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
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 18;
// Exceptions from state 3 onwards go to state 17, which releases any job and completes with False.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// The token is cleared first, so a failure anywhere below leaves it empty.
parent.mostCurrent._access_token3 = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// An invalid or missing token leads to a fresh authentication; a valid one is only reloaded from
// the store in state 14.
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
// The body is a JSON object with the app name and key expected by the authenticate endpoint.
_m2.Put((Object)("apiappname"),(Object)("YOUR_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignliststock.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60*1000));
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
// The new token goes both to the static field for this run and to the store for the next
// validation.
parent.mostCurrent._access_token3 = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token3);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
// A failed authentication leaves the token empty and completes with False.
parent.mostCurrent._access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Validation has already written this value into the store and the field; it is read again from
// the store here.
parent.mostCurrent._access_token3 = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job is null if the exception came before it was created.
if (_jobloginjson != null) _jobloginjson._release();
parent.mostCurrent._access_token3 = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
return;
}
} 
       catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			processBA.setLastException(e);
       }
    }
}
     }
/**
 * Reports true when mobile data is "CONNECTED", or when the wifi_on setting is "1" whatever the
 * data state. Otherwise it reports false, for "DISCONNECTED", "SUSPENDED" or any other state. For
 * example, "DISCONNECTED" with wifi_on "1" gives true.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
String _wifi = "";
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_wifi = _p.GetSettings("wifi_on");
// The setting only says that Wi-Fi is switched on; no network check is made here.
if (_wifi.equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((_p.GetDataState()).equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
return false;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _no,String _consignno,String _stkcode,String _stkname,String _reqqty,String _revqty,String _consignqty,String _canqty,String _lostqty,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is added to the activity at w by h so that the loaded layout has a size to fit, then
// removed again so the caller can add it to the list.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_w,_h);
_p.LoadLayout("ly_MemConsignView_ListDetail",mostCurrent.activityBA);
_p.RemoveView();
// LoadLayout has just rebound the shared label fields to this row's views, so these setters fill
// this row only.
mostCurrent._lblstkcode.setText(BA.ObjectToCharSequence(_stkcode));
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lblreqqty.setText(BA.ObjectToCharSequence(_reqqty));
mostCurrent._lblrecvqty.setText(BA.ObjectToCharSequence(_revqty));
mostCurrent._lblconsignqty.setText(BA.ObjectToCharSequence(_consignqty));
mostCurrent._lblcanqty.setText(BA.ObjectToCharSequence(_canqty));
mostCurrent._lbllostqty.setText(BA.ObjectToCharSequence(_lostqty));
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_no));
return _p;
}
public static String  _globals() throws Exception{
// Runs on each creation through the globals event: fresh wrappers for every view, plus the three
// statics reset to empty.
mostCurrent._kvs = new keyvaluestore();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrecvqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblconsignno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatusdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconsignqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcanqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllostqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._consignno = "";
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblrqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._summarylist = "";
mostCurrent._commoncls = new commonclass();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
// A new instance starts with no token in memory; the stored one is read again by the token check.
mostCurrent._access_token3 = "";
mostCurrent._lbltotqty_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsummary_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnheader = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static void  _loaddetail() throws Exception{
// Parent is null, as in the other subs; state is reached through mostCurrent.
ResumableSub_LoadDetail rsub = new ResumableSub_LoadDetail(null);
rsub.resume(processBA, null);
}
// Logs in, fetches the consignment's stock lines and fills the list and the totals.
public static class ResumableSub_LoadDetail extends BA.ResumableSub {
public ResumableSub_LoadDetail(cuckoo.doctress.memconsignliststock parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignliststock parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
int _reqqty1 = 0;
int _conqty1 = 0;
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _stkcode = "";
String _stkname = "";
String _reqqty = "";
String _consignqty = "";
String _revqty = "";
String _canqty = "";
String _lostqty = "";
BA.IterableList group47;
int index47;
int groupLen47;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 4:
this.state = 5;
_access_token = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignliststock.getObject());
// Logs in to the first API, as the cancel flow does, and stores the token under
// CurrUserTokenAccess.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 31;
return;
case 31:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// A failed login hides progress, shows the connection message and ends before the list is touched.
case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("758130455","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 10:
this.state = 11;
_jobloginjson._release();
// Releases the login job and yields for 50 ms before the search.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 32;
return;
case 32:
this.state = 11;
// Summary, totals, list and row counter are all reset before any row is read, so a reload never
// appends to old rows.
mostCurrent._summarylist = "";
_reqqty1 = 0;
_conqty1 = 0;
mostCurrent._clv._clear();
_zz = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",memconsignliststock.getObject());
// download2 sends a GET with ConsignNo as a query parameter; the value comes from the store, not
// from the label.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/GetMemConsignmentDetail",new String[]{"ConsignNo",mostCurrent._kvs._getsimple("ConsignNo")});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobsearch._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 33;
return;
case 33:
this.state = 11;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 11:
this.state = 30;
// A failed search shows a connection message and jumps to the end, where the totals show 0.
if (_jobsearch._success) { 
this.state = 13;
}else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("758130475",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset is expected to be a JSON array of objects, one per stock line.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 14:
this.state = 29;
// Only a trimmed result of "1" fills the list; any other value shows data in a message box.
if (_result.trim().equals("1")) { 
this.state = 16;
}else {
this.state = 28;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 26;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group47 = _resultset;
index47 = 0;
// The loop runs over the list size taken now; state 34 tests the index, state 35 increments it,
// and state 19 reads one row.
groupLen47 = group47.getSize();
this.state = 34;
if (true) break;

case 34:
this.state = 26;
if (index47 < groupLen47) {
this.state = 19;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group47.Get(index47)));}
if (true) break;

case 35:
this.state = 34;
index47++;
if (true) break;

case 19:
this.state = 20;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_reqqty = BA.ObjectToString(_colresultset.Get((Object)("ReqQty")));
_consignqty = BA.ObjectToString(_colresultset.Get((Object)("ConsignQty")));
_revqty = BA.ObjectToString(_colresultset.Get((Object)("RevQty")));
_canqty = BA.ObjectToString(_colresultset.Get((Object)("CanQty")));
_lostqty = BA.ObjectToString(_colresultset.Get((Object)("LostQty")));
// Rows are numbered from 1; the same number labels the row, the summary line and the list value.
_zz = (int) (_zz+1);
if (true) break;

case 20:
this.state = 25;
// The first row starts the summary and later rows are joined with CRLF, e.g. "1) A1 - Gel x 3"
// then a new line with "2) B2 - Pad x 1".
if (mostCurrent._summarylist.trim().equals("")) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
mostCurrent._summarylist = BA.NumberToString(_zz)+") "+_stkcode+" - "+_stkname+" x "+_consignqty;
 if (true) break;

case 24:
this.state = 25;
mostCurrent._summarylist = mostCurrent._summarylist+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_zz)+") "+_stkcode+" - "+_stkname+" x "+_consignqty;
 if (true) break;

case 25:
this.state = 35;
_reqqty1 = (int) (_reqqty1+(double)(Double.parseDouble(_reqqty)));
_conqty1 = (int) (_conqty1+(double)(Double.parseDouble(_consignqty)));
// Each row is built at the list's current width and 200 dip tall, and stored with its row number
// as the list value.
mostCurrent._clv._add(_createlistitem(BA.NumberToString(_zz),mostCurrent._consignno,_stkcode,_stkname,_reqqty,_revqty,_consignqty,_canqty,_lostqty,(int) (mostCurrent._clv._asview().getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_zz);
 if (true) break;

case 26:
this.state = 29;
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Shows the server's data text under a listing title; the totals stay 0.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Consignment Stock Listing"),mostCurrent.activityBA);
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = -1;
// Reached after success, after a failed search, and after a non-"1" result, so the job is always
// released and the totals always written.
_jobsearch._release();
mostCurrent._lblrqty.setText(BA.ObjectToCharSequence(_reqqty1));
mostCurrent._lblcqty.setText(BA.ObjectToCharSequence(_conqty1));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
    
}
public static String  _msgpopout_connectionfail() throws Exception{
// Modal message used by the save and cancel flows when a request itself fails.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please try again later."),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, before the first globals event.
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Raised by onPause; it has no work to do here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Event subs awaited with Wait For; they do nothing themselves.
public static void  _complete(boolean _result) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _panel1) throws Exception{
}
public static void  _dialog_result(int _res) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}

public static void initializeProcessGlobals() {
    try {
        // Looks up the main class of this package by name and runs its process-global set-up; any
        // failure there becomes a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

private static void initializeGlobals() {
            // The globals event is handled by _globals, which creates the view wrappers.
            processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        
}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission is raised as its own event; a grant value of 0 is
    // PackageManager.PERMISSION_GRANTED, so the second value is true only for a granted
    // permission.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

}
