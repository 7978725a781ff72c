/*
 * Fetches a member's ledger entries from a web API and shows them in a scrolling list with a
 * running total, starting from a date the user can pick. The Activity subclass hosts the runtime.
 * onCreate sets up processBA and a BALayout. WaitForLayout polls until that layout has a size.
 * afterFirstLayout then builds activityBA, runs the globals and raises activity_create and
 * activity_resume. _activity_create opens the key-value store and database, sets the date button
 * and calls _loadmemberledger, which awaits _check1stlayerlogin_wapi_2 (which awaits the token
 * check) before requesting the ledger and adding one row per entry through _createlistitem. The
 * static mostCurrent and processBA are shared by every instance and by the static event methods,
 * and the static _access_token carries the token between the awaited steps.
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
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static state outlives any one instance, and the static methods below reach views only through
 * whichever instance mostCurrent names.
 */
public class memberledger extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set.
	 */
	public static memberledger mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a measured
	 * size, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily on the first added item, so it stays null when no items were
		// added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
         try {
            // The home button is enabled through reflection only when a handler sub exists; any
            // failure is printed and ignored so the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       // A hook that returns true has handled the menu, so the stored items are not added.
       if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
           return true;
		// Returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it is applied only to
				        // items flagged addToBar, on API level 11 or later.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and the listener raises "<name>_click"
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home button is handled here; every other id goes to the default
    // handling.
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
       // The event is raised only when a handler sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed as the event target when httpjob objects are initialized, so their completion events
     * are raised in this module.
     */
    public static Class<?> getObject() {
		return memberledger.class;
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
          Intent data) {
        // The result is forwarded to processBA first; the hook then receives only the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised per
            // permission, so a request for two permissions where the second is denied raises
            // (first, true) and then (second, false).
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API level 18 and later, Back is consumed at once and the keypress sub runs later
            // from the handler; if that sub returns false, runDirectly finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.keyCode = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            HandleKeyDelayed hkd = new HandleKeyDelayed();
            // Other keys are passed to the sub synchronously, and its answer decides whether the
            // default handling runs.
            if (hkd.runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false on Back finishes the activity, and
			// false on any other key lets the system handle it.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Cached like onKeySubExist, so the activity_keyup lookup runs once per instance.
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
		// Replacing the stored intent makes getIntent return the newest one to later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so there is nothing to pause yet.
        if (_activity == null)
            return;
        // An older instance that pauses after a newer one became current must not raise events for
        // the module.
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memberledger) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memberledger) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event is raised but the process is not marked paused and
        // mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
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
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so onResume returns before activity_resume
        	// runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
			memberledger current = mostCurrent;
			// The post is dropped if another instance became current, or this one was collected,
			// between posting and running.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memberledger) Resume **");
		    // The check is repeated just before activity_resume is raised.
		    if (current != mostCurrent)
                return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and sets the device scale; later
        // creations finish any remembered previous instance instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memberledger");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memberledger).");
				p.finish();
			}
		}
        // The module stays marked as paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which follows below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The weak activityBA reference is cleared until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here with a 5 ms delay only when the starter helper returns true; wl is
        // also passed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Polls every 5 ms while the layout's width is still 0, so the views below are created
			// only after the layout has a real size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size, so later view sizes are based on these
			// numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance that lost mostCurrent while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memberledger");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");		
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memberledger", processBA, activityBA, _activity, Common.Density, mostCurrent);		
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals (through main) are initialized before this activity's globals, and both
        // before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();		 
        
        BA.LogInfo("** Activity (memberledger) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);		
        // Cleared after the event, so every later creation in this process receives false.
        isFirst = false;
		// mostCurrent can change while activity_create runs; resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memberledger) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilding the menu through reflection lets items added during activity_create
				// appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }


public Common __c = null;
/**
 * Key-value store holding CurrUserTokenAccess and CurrUserLoginID; it is initialized in
 * _activity_create before any read.
 */
public keyvaluestore _kvs = null;
/**
 * Static, so the token set by the login steps is the one sent by _loadmemberledger.
 */
public static String _access_token = "";
public static RuntimePermissions _rtp = null;
/**
 * Opened at most once per process, because _activity_create checks IsInitialized first.
 */
public static SQL _sql1 = null;
public ImageViewWrapper _btnback = null;
public ButtonWrapper _btnledgerdate = null;
public LabelWrapper _lbltotbalc = null;
public customlistview _clv1 = null;
/**
 * These labels belong to the list item layout and are rebound to a new item's labels each time
 * _createlistitem loads it.
 */
public LabelWrapper _lbldate = null;
public LabelWrapper _lbltype = null;
public LabelWrapper _lbldocno = null;
public LabelWrapper _lblamt = null;
public LabelWrapper _lblbalc = null;
public LabelWrapper _lblcnt = null;
/**
 * _loadmemberledger replaces this with a freshly initialized instance on each run.
 */
public static commonclass _commoncls = null;
public dateutils _dateutils = null;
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
public memconsignlist _memconsignlist = null;
public memconsignliststock _memconsignliststock = null;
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

/**
 * Calls main's initializeProcessGlobals through reflection; any failure is rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
private static void  initializeGlobals() {
        // The "globals" event reaches _globals, which creates this instance's view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
String _dd = "";
// Loading the layout binds the view fields, such as _btnledgerdate and _clv1, before they are used
// below.
mostCurrent._activity.LoadLayout("ly_MemberLedger",mostCurrent.activityBA);
_dd = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dd,"datastore");
// The database file is opened only if the process has not opened it already.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dd,"doctressdb.db",false);
 };
// first day of the current month, then six months back
mostCurrent._btnledgerdate.setText(BA.ObjectToCharSequence(Common.NumberFormat(1,(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
// For month 9, the text before this line is "01/09/" plus the year; six months back gives "01/03/"
// plus the same year.
mostCurrent._btnledgerdate.setText(BA.ObjectToCharSequence(_commoncls._adddaysfordate(mostCurrent._btnledgerdate.getText(),(int) (0),(int) (-6),(int) (0))));
_loadmemberledger();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Closes this screen; no state is saved.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnledgerdate_click() throws Exception{
// _dateinput returns an empty string when the dialog is cancelled.
String _d = _dateinput();
// The date is set and the ledger reloaded only when a non-blank date was chosen.
if ((_d.trim()).equals("") == false) { 
mostCurrent._btnledgerdate.setText(BA.ObjectToCharSequence(_d));
_loadmemberledger();
 };
return "";
}
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
// The parent is null and resume is called at once, so the sub runs synchronously until its first
// WaitFor; the returned wrapper lets callers wait for "complete".
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(memberledger parent) {
this.parent = parent;
}
memberledger parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; a return suspends the sub until
    // WaitFor resumes it with result filled in.
    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
this.state = 22;
// catchState 21 routes any exception raised in states 3 through 19 to the failure state.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
Common.LogImpl("756360964","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2",0);
 if (true) break;

case 4:
this.state = 19;
// An empty stored token skips straight to state 19 and returns false without any request.
if (Common.Not(_access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",memberledger.getObject());
// Posts an empty body to the token check endpoint; the token travels only in the Bearer header set
// below.
_httpjobcls._poststring(starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Suspends here, and the sub resumes in state 23 with the finished job in result[0].
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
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
// Only a body equal to "true", ignoring case, counts as valid; "True" passes, while "\"true\"" or
// "1" do not.
if ((_httpjobcls._getstring().toLowerCase()).equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// A valid token is written back to the store and kept in _access_token for the next request.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
_authoriseduser = true;
 if (true) break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = 19;
// The job is released on both the success and failure paths of the request; the empty-token path
// never created one.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
// An exception anywhere in the check clears the token and yields false.
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Completes the "complete" wait of the caller with the authorisation result.
Common.ReturnFromResumableSub(this,_authoriseduser);
return;

            }
        } 
        catch (Exception e) {
            // With catchState 0 the exception propagates; otherwise the sub jumps to the catch
            // state and records the exception in processBA.
            if (catchState == 0) 
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }

}
}
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(memberledger parent) {
this.parent = parent;
}
memberledger parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// Cleared first; the token check sets it again when the stored token is still valid.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
// The awaited token check's Boolean result decides whether a new login request is needed.
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memberledger.getObject());
// Requests a new token from the authorize endpoint with a form-style body.
_jobloginjson._poststring(starter._urilink+"authorize","username=API_USERNAME&password=API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
// 60 * 1000 = 60000 ms, so the login request times out after 60 seconds.
_jobloginjson._getrequest().setTimeout((int) (60*1000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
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
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// The access_token value from the JSON reply becomes the current token and is stored for later
// runs.
_access_token = BA.ObjectToString(_root.Get("access_token"));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
_authoriseduser = true;
 if (true) break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// When the stored token is still valid, it is read back from the store and the result is true
// without a login request.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = true;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job may not exist yet if the exception came from the token check, so it is released only
// when set.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
// Completes the caller's "complete" wait with true only when a usable token is now in
// _access_token.
Common.ReturnFromResumableSub(this,_authoriseduser);
return;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }

}
}
/**
 * Builds one ledger row panel of the given width and height, fills its labels, and adds the row's
 * amount to the total label as a side effect.
 */
public static PanelWrapper  _createlistitem(String _cnt,String _ledgerdate,String _typename,String _docno,String _amt,String _balc,int _thisdeviceclvwidth,int _thisdeviceclvlabelheight) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// added to the activity only so the layout can be loaded with the item's size
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_thisdeviceclvwidth,_thisdeviceclvlabelheight);
// Loading the item layout rebinds the shared label fields to this panel's labels, so the texts
// below land on this row.
_pnl.LoadLayout("ly_MemberLedger_List",mostCurrent.activityBA);
// The panel is detached again so the list view can take it as a child.
_pnl.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_ledgerdate));
mostCurrent._lbltype.setText(BA.ObjectToCharSequence(_typename));
mostCurrent._lbldocno.setText(BA.ObjectToCharSequence(_docno));
// Amounts are parsed with Double.parseDouble, so non-numeric text throws NumberFormatException.
// Two decimals are kept without grouping, so 1234.5 shows as "1234.50".
mostCurrent._lblamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_amt),(int) (0),(int) (2),(int) (2),false)));
mostCurrent._lblbalc.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_balc),(int) (0),(int) (2),(int) (2),false)));
// running total of the amounts shown
mostCurrent._lbltotbalc.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotbalc.getText()),(int) (0),(int) (2),(int) (2),false))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_amt),(int) (0),(int) (2),(int) (2),false)))));
// The line above stores the raw Double text; reformatting gives two decimals. With a total of
// "0.00" and an amount of 1234.5, the label becomes "1234.5" and then "1234.50"; a next amount of
// -200 makes it "1034.50".
mostCurrent._lbltotbalc.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotbalc.getText()),(int) (0),(int) (2),(int) (2),false)));
return _pnl;
}
public static String  _dateinput() throws Exception{
InputDialog.DateDialog _dlg = null;
_dlg = new InputDialog.DateDialog();
// Only the date fields are shown, preset to today's day, month and year.
_dlg.ShowCalendar = false;
_dlg.setYear(DateTime.GetYear(DateTime.getNow()));
_dlg.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dlg.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// Any answer other than Ok returns an empty string.
if (_dlg.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(Common.Null)) != Common.DialogResponse.POSITIVE) {
return "";
}
// Day and month are padded to two digits, so day 5 of month 9 gives "05/09/" followed by the year.
return (Common.NumberFormat(_dlg.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(_dlg.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_dlg.getYear()));
}
public static String  _globals() throws Exception{
// Runs for each new activity instance, so every instance gets fresh view wrappers and an empty
// token.
mostCurrent._kvs = new keyvaluestore();
_access_token = "";
mostCurrent._btnback = new ImageViewWrapper();
mostCurrent._btnledgerdate = new ButtonWrapper();
mostCurrent._lbltotbalc = new LabelWrapper();
mostCurrent._clv1 = new customlistview();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._lbltype = new LabelWrapper();
mostCurrent._lbldocno = new LabelWrapper();
mostCurrent._lblamt = new LabelWrapper();
mostCurrent._lblbalc = new LabelWrapper();
mostCurrent._lblcnt = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; these objects are shared by every instance of this screen.
_rtp = new RuntimePermissions();
_sql1 = new SQL();
_commoncls = new commonclass();
return "";
}
/**
 * Named for the "complete" event awaited through WaitFor above; the waiting sub receives the
 * result.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Named for the "jobdone" event awaited through WaitFor above; the waiting sub receives the job.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _loadmemberledger() throws Exception{
// Started without returning a wrapper, so callers continue at once while the load runs to its end.
ResumableSub_LoadMemberLedger rsub = new ResumableSub_LoadMemberLedger(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadMemberLedger extends BA.ResumableSub {
public ResumableSub_LoadMemberLedger(memberledger parent) {
this.parent = parent;
}
memberledger parent;
boolean _result2 = false;
httpjob _jobpi = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _docno = "";
String _typename = "";
String _ledgerdate = "";
String _amount = "";
String _balamount = "";
int groupLen30;
int index30;
BA.IterableList group30;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_commoncls = new commonclass();
_commoncls._initialize(processBA);
if (true) break;

case 1:
this.state = 4;
// Without a connection, a message is shown and the load stops before any progress dialog opens.
if (!_commoncls._checkconnection()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
return;

case 4:
this.state = 5;
// The progress dialog cannot be cancelled by the user and stays open until a path below hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),false);
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 23;
return;
case 23:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// A failed login hides the dialog, shows the connection message and stops before the list is
// touched.
if (!_result2) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
_msgpopout_connectionfail();
return;

case 8:
this.state = 9;
// The list is cleared and the total reset before any row is added, because _createlistitem adds
// each amount to this label.
mostCurrent._clv1._clear();
mostCurrent._lbltotbalc.setText(BA.ObjectToCharSequence("0.00"));
_jobpi = new httpjob();
_jobpi._initialize(processBA,"JobPI",memberledger.getObject());
// Sends the stored CurrUserLoginID as MemberCode and the button's date, converted by commonclass
// and followed by " 00:00:00", as LedgerDate.
_jobpi._download2(starter._urilink+"api/NDNDS/GetMemberLedger",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"LedgerDate",_commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._btnledgerdate.getText())+" 00:00:00"});
_jobpi._getrequest().SetHeader("Authorization","Bearer "+_access_token);
Common.WaitFor("jobdone", processBA, this, _jobpi);
this.state = 24;
return;
case 24:
this.state = 9;
_jobpi = (httpjob) result[0];
if (true) break;

case 9:
this.state = 22;
// A failed request goes straight to state 22, leaving the list empty and the total at "0.00" with
// no message.
if (_jobpi._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.LogImpl("756229919","Reason:"+_jobpi._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
// The resultset array of the reply is wrapped as a List for the loop below.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
if (true) break;

case 12:
this.state = 21;
// Only a trimmed result of "1" lists the entries; any other value shows the single brought-forward
// row.
if (_result.trim().equals("1")) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
_colresultset = new Map();
group30 = _resultset;
index30 = 0;
// Loop states: 25 tests the index, 17 adds one row, and 26 advances the index.
groupLen30 = group30.getSize();
this.state = 25;
if (true) break;

case 25:
this.state = 18;
if (index30 < groupLen30) {
this.state = 17;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group30.Get(index30)));
}if (true) break;

case 26:
this.state = 25;
index30++;
if (true) break;

case 17:
this.state = 26;
// Each entry supplies DocNo, TypeName, LedgerDate, Amount and BalAmount; the date is converted
// with _convertyyyymmdd2ddmmyyyy before display.
_docno = BA.ObjectToString(_colresultset.Get("DocNo"));
_typename = BA.ObjectToString(_colresultset.Get("TypeName"));
_ledgerdate = BA.ObjectToString(_colresultset.Get("LedgerDate"));
_amount = BA.ObjectToString(_colresultset.Get("Amount"));
_balamount = BA.ObjectToString(_colresultset.Get("BalAmount"));
// The row number counts the rows from 1. The row is built and added at a height of 150 dip, and its
// width is taken from the list's current view width.
mostCurrent._clv1._add(_createlistitem(BA.NumberToString(index30+1),_commoncls._convertyyyymmdd2ddmmyyyy(_ledgerdate),_typename,_docno,_amount,_balamount,mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent((int) (150))),Common.DipToCurrent((int) (150)),1);
if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
// no entries: show a brought-forward line dated the day before
mostCurrent._clv1._add(_createlistitem(BA.NumberToString(1),_commoncls._adddaysfordate(mostCurrent._btnledgerdate.getText(),(int) (-1),(int) (0),(int) (0)),"B/F","B/F","0","0",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent((int) (150))),Common.DipToCurrent((int) (150)),1);
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
// Every path that reaches this state releases the job and hides the progress dialog.
_jobpi._release();
Common.ProgressDialogHide();
if (true) break;

            }
    }

}
}
public static String  _msgpopout_connectionfail() throws Exception{
// Shown with activityBA, so it appears on this screen's current instance.
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
}
