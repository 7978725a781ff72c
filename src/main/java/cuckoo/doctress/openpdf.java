/*
 * Shows a server-rendered commission, CP58 or consignment report in a WebView and lets the user
 * open the matching PDF in an external viewer, all inside an Android activity driven by the BA
 * event runtime. The lifecycle methods at the top create one static processBA per process, wait
 * for the first layout pass, then raise the globals, activity_create and activity_resume events,
 * which reach the underscore-prefixed static methods further down. Those methods share static
 * state: the entry fields that _activity_create reads from the key-value store are read again
 * later by the View button flow. The View flow awaits _check1stlayerlogin_wapi_2, which in turn
 * awaits the token-validation sub, before it asks the server whether the PDF is ready and fires a
 * VIEW intent.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static mostCurrent tracks the one live instance, and all event code, both instance and
 * static, reaches views and state through it.
 */
public class openpdf extends Activity implements B4AActivity{
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not that new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Set in onCreate and onResume and cleared in onPause; the layout, resume and event code
     * compare against it to ignore work for an instance that has been replaced.
     */
    public static openpdf mostCurrent;
	    
    /**
     * Built once per process by the first onCreate and reused by later instances; every event and
     * hook in this class goes through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Reset to false in each onCreate; WaitForLayout sets it once the layout has a width, which
     * stops the polling.
     */
    static boolean afterFirstLayout;

    /**
     * Lazily cached result of subExists: null means it has not been looked up yet, so the lookup
     * runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	
	public static void initializeProcessGlobals() {
		 try {
             // Delegates by reflection to the static initializeProcessGlobals of the main class in
             // this app's package; any failure, including a missing class or method, is rethrown
             // unchecked.
             Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
                throw new RuntimeException(e);
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads this class's subs and
		// records the display density; later instances instead finish any leftover previous
		// instance.
		if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.openpdf");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (openpdf).");
				p.finish();
			}
		}
		// The process stays marked paused until afterFirstLayout has created the activity BA and
		// raised the create and resume events.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
            // The platform requires requestFeature to run before setContentView, which is why this
            // comes before the layout is installed below.
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Cleared so that no activity BA from an earlier instance is used before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poll starts here after 5 ms; when it
        // returns false, this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
	 * the measured width and height and runs afterFirstLayout once. For example, a run that sees
	 * width 0 reposts itself, and a later run that sees 1080 by 1920 fixes those sizes.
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
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was pending; only the
        // current instance builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.openpdf");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is first announced to the shell, and the activity wrapper is
        // then rebound to it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.openpdf", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals and then the globals event run before activity_create, so
        // _globals has reset the views and strings that _activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (openpdf) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this instance or start another one, so resume is raised only
		// if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (openpdf) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps this working below API level 11, where invalidateOptionsMenu is absent;
        // the call rebuilds the menu so that items added during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu turns each one into a platform
	 * menu item.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists; the
            // reflection and the catch keep this from failing where ActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation. If no items were added, false is
		// returned and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's event name in lower case plus _click, so MnuHelp
			// becomes mnuhelp_click, with the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item id that the code treats as the action bar home button goes to
    // activity_actionbarhomeclick; every other id gets the default handling.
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
    // Returns true so the menu is shown once the hook has had a chance to change it.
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click to the event name captured at menu creation and reports the click as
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
    public static Class<?> getObject() {
		return openpdf.class;
	}
	 @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API level 18 the back key is handled on a later message and is reported as
            // consumed at once, so the posted runnable may finish the activity afterwards. Other
            // keys run activity_keypress synchronously, so its result decides whether the system
            // sees the key.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on the back key finishes the
			// activity, and on any other key it falls through to the system.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	 @Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Handled the same way as onKeyDown, but a false result never finishes the activity.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing while the activity is still waiting for its first layout (it has no wrapper
        // yet) or after it has been superseded.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (openpdf) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (openpdf) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // delayed resume messages and event code see no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not a finish records this instance, so that a recreated activity
        // can finish it in onCreate.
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
        	// Resume is delivered through a posted message rather than raised directly from
        	// onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and, when it runs, raises activity_resume only if that instance is
     * still mostCurrent, checked both before and after unpausing; a pause in between makes it do
     * nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            openpdf mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (openpdf) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         // Only requestCode and resultCode reach the hook; the intent data goes only to
         // processBA.onActivityResult.
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to reset this instance's views and
		// strings.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is the platform's granted value, so each permission is reported
            // with a boolean; two permissions, for example, raise the event twice.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * These string fields are static, so writes through mostCurrent and plain access in the static
 * subs reach the same values, shared by every instance; _globals resets them on each creation.
 */
public static String _access_token = "";
public static String _entrydocmemcode = "";
public static String _entrydocmth = "";
public static String _entrydocno = "";
public static String _entrydocyr = "";
public static String _entrytype = "";
public static String _quono1 = "";
public static RuntimePermissions _rtp;
public static String _sview = "";
public static String _urlink = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public LabelWrapper _lbltitle = null;
public ButtonWrapper _btnback = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Key-value store opened in _activity_create; it carries the entry fields into this screen, the
 * access token between the subs, and the payment status out to the next screen.
 */
public keyvaluestore _kvs = null;
public WebViewWrapper _wv1 = null;
public IME _ime1 = null;
public JavaObject _activityparent = null;
public ButtonWrapper _btnview = null;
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
public memberledger _memberledger = null;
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
 * Runs the validation sub's first step at once, then wraps it so a caller can WaitFor its complete
 * event and receive the boolean.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks whether the stored Web API access token is still accepted by the server. It resolves to
 * true only when a token is stored, the check request succeeds and its body reads true in any
 * letter case; otherwise it resolves to false, and a rejected token, a failed request or an
 * exception also clears mostCurrent._access_token.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(openpdf parent) {
this.parent = parent;
}
openpdf parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the block for the current state. The if (true) break jumps back here to run
    // the next state, and a return suspends the sub until the runtime calls resume again with the
    // awaited result.
    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;
case 1:
this.state = 22;
// From this point an exception makes the catch below jump to state 21 instead of rethrowing.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
 if (true) break;

case 4:
// An empty stored token skips the request and goes straight to the final state with
// _authoriseduser still false.
this.state = 19;
if (mostCurrent.__c.Not(mostCurrent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",openpdf.getObject());
// The check is a POST with an empty body; the token travels only in the bearer header.
_httpjobcls._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Suspends until the job's jobdone event; the job comes back as result[0] in state 23.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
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
// The body is compared after lower-casing, so True and TRUE also authorise; any other text clears
// the token.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Writes the same token back under the same key.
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
// Reached after both success and failure of the request, so the job is released once on either
// path.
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
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
return;

            }
        }
        catch (Exception e0) {
            // With catchState 0 the exception escapes; otherwise the sub records it and continues
            // at the catch state on the next loop pass.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Starts the login sub at once and returns a wrapper that callers WaitFor on.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes sure a usable access token is in place. It first awaits the validation sub and, only if
 * that fails, authenticates afresh and stores the returned token. It resolves true when either
 * path yields a token, and false on a failed login or any exception, which also clears the token.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(openpdf parent) {
this.parent = parent;
}
openpdf parent;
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
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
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
// Clearing first means a failed attempt leaves no old token in memory; a successful validation
// reloads the token from the store in state 14.
mostCurrent._access_token = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
// The two-entry map is serialised into the JSON request body.
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",openpdf.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// The login request times out after 60000 ms, which is 60 seconds.
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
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
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
// The response must be a JSON object; its access_token value is kept in memory and stored under
// the key that the validation sub reads, so the next check can reuse it.
_root = _jparser.NextObject();
mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Validation succeeded and has already rewritten the store, so the token is read back into memory.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The exception may arrive before the login job exists, for example during the validation wait,
// which is why the job is checked for null.
if (_jobloginjson != null) _jobloginjson._release();
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _authoriseduser);
return;

            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
public static void  _complete(boolean _authoriseduser) throws Exception{
}
/**
 * Gives each view field a fresh wrapper and resets the static strings; it runs through the globals
 * event before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._wv1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._sview = "";
mostCurrent._urlink = "";
mostCurrent._btnview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._quono1 = "";
mostCurrent._entrytype = "";
mostCurrent._entrydocyr = "";
mostCurrent._entrydocmth = "";
mostCurrent._entrydocmemcode = "";
mostCurrent._entrydocno = "";
mostCurrent._access_token = "";
return "";
}
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dir = "";
uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _wvs = null;
anywheresoftware.b4a.agraham.encryption.Base64 _db = null;
String _m = "";
String _quotno = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _ii = null;
String _values = "";
anywheresoftware.b4j.object.JavaObject _jo1 = null;
mostCurrent._activity.LoadLayout("lyWebView",mostCurrent.activityBA);
_dir = _rtp.GetSafeDirDefaultExternal("");
// The store must be initialised before the reads below; it is opened under the app's default
// external directory with datastore as its name.
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
_wvs = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
_db = new anywheresoftware.b4a.agraham.encryption.Base64();
// These five keys choose the title, the report page and the PDF name; they must already be in the
// store when this screen opens.
_entrytype = mostCurrent._kvs._getsimple("EntryType");
_entrydocyr = mostCurrent._kvs._getsimple("EntryDocYr");
_entrydocmth = mostCurrent._kvs._getsimple("EntryDocMth");
_entrydocmemcode = mostCurrent._kvs._getsimple("EntryDocMemCode");
_entrydocno = mostCurrent._kvs._getsimple("EntryDocNo");
// An entry type outside the four known ones leaves the title as the layout loaded it.
if (_entrytype.equals("MonthlyComm")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Monthly Commission"));
 }else if(_entrytype.equals("YearlyComm")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Yearly Commission"));
 }else if(_entrytype.equals("CP58")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("CP58 Statement"));
 }else if(_entrytype.equals("ConsignList")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Consignment Note"));
 };
_m = "";
// The report key joins fields with underscores: for MonthlyComm, member code A1, month 7 and year
// Y give A1_7_Y. YearlyComm and CP58 drop the month, and ConsignList uses the document number
// alone.
if (_entrytype.equals("MonthlyComm")) { 
_m = _entrydocmemcode+"_"+_entrydocmth+"_"+_entrydocyr;
 }else if(_entrytype.equals("YearlyComm")) { 
_m = _entrydocmemcode+"_"+_entrydocyr;
 }else if(_entrytype.equals("CP58")) { 
_m = _entrydocmemcode+"_"+_entrydocyr;
 }else if(_entrytype.equals("ConsignList")) { 
_m = _entrydocno;
 };
_quotno = "?QuotNo="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_quono1));
anywheresoftware.b4a.keywords.Common.LogImpl("793388861","m:"+_quotno,0);
_ii = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// the document key is Base64 encoded twice before being passed as the report id
_m = "?id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_db.EncodeStoS(_db.EncodeStoS(_m,"UTF8"),"UTF8")));
anywheresoftware.b4a.keywords.Common.LogImpl("793388871","m:"+_m,0);
_values = "";
// Each entry type selects its own report page; an unknown type leaves _values empty, so LoadUrl
// receives an empty string.
if (_entrytype.equals("MonthlyComm")) { 
_values = "https://cts.vendor.example/Report/Commission/UI/DoctorCommRPT_mobile.aspx"+_m;
 }else if(_entrytype.equals("YearlyComm")) { 
_values = "https://cts.vendor.example/Report/Commission/UI/DoctorComm_Yearly_Rpt_Mobile.aspx"+_m;
 }else if(_entrytype.equals("CP58")) { 
_values = "https://cts.vendor.example/Report/Commission/UI/DoctorComm_CP58_Rpt_Mobile.aspx"+_m;
 }else if(_entrytype.equals("ConsignList")) { 
_values = "https://cts.vendor.example/Logistics/MemConsignment/MemConsignList_Rpt_Mobile.aspx"+_m;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("793388889","values:"+_values,0);
// Any failure while configuring the WebView or reading the window is recorded as the last
// exception and the progress dialog is hidden, and the method then carries on.
try {
mostCurrent._wv1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._wv1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.True);
_wvs.setDefaultZoom(mostCurrent._wv1.getObject(),"FAR");
_wvs.setLoadWithOverviewMode(mostCurrent._wv1.getObject(),anywheresoftware.b4a.keywords.Common.True);
_wvs.setUseWideViewPort(mostCurrent._wv1.getObject(),anywheresoftware.b4a.keywords.Common.True);
_wvs.setDisplayZoomControls(mostCurrent._wv1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnview.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Loading starts only after the zoom and viewport settings have been applied.
mostCurrent._wv1.LoadUrl(_values);
mostCurrent._ime1.Initialize("ime1");
// Keyboard height changes raise ime1_heightchanged, which resizes the page.
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
_jo1 = new anywheresoftware.b4j.object.JavaObject();
_jo1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._activity.getObject());
// 32 = SOFT_INPUT_ADJUST_PAN
_jo1.RunMethodJO("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",(Object[])(new Object[]{(Object)(32)}));
// The parent view is kept so that _afterchange can read its measured size.
mostCurrent._activityparent = _jo1.RunMethodJO("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e204) {
			processBA.setLastException(e204);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Hidden again outside the try, so the dialog is dismissed on both paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Back is reported as handled, so the key does not close this screen; the Back button or the
 * payment pages do that. Any other key returns false and reaches the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode == KeyCodes.KEYCODE_BACK;
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Resizing runs on each resume, when the parent may have a new size.
_afterchange();
return "";
}
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
int _panhw = 0;
int _panhh = 0;
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()));
// These are the parent view's measured sizes; both are 0 before it has been measured, and then
// nothing is resized. For example, 1080 and 1700 set both the activity panel and the WebView to
// 1080 by 1700.
_panhw = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_panhh = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_panhw!=0 && _panhh!=0) { 
_panel1.setWidth(_panhw);
_panel1.setHeight(_panhh);
mostCurrent._wv1.setWidth(_panhw);
mostCurrent._wv1.setHeight(_panhh);
 };
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _msgpopout_connectionfail() throws Exception{
// Modal message that the View flow shows when no access token could be obtained.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
// CallSubDelayed defers the resize to a later message, after the height change has been applied.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"AfterChange");
return "";
}
/**
 * Routes on the finished URL. The payment success and failure pages store PaymentStatus, open the
 * PaymentStatus activity and close this one; the gateway page is left alone; the quotation list
 * report reloads _urlink; anything else is only logged. Exceptions are logged rather than thrown.
 */
public static String  _wv1_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("793913089","web page finished loading.",0);
anywheresoftware.b4a.keywords.Common.LogImpl("793913092","WebView1_PageFinished: "+_url,0);
try {
if (_url.contains("https://web.vendor.example/Sales/POS/PaymentSuccessful.aspx?")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("793913098","b1",0);
mostCurrent._kvs._putsimple("PaymentStatus","SUCCESS");
// The status is stored before the next activity starts, so that activity can read it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("PaymentStatus"));
mostCurrent._activity.Finish();
 }else if(_url.contains("https://web.vendor.example/Sales/POS/PaymentFail.aspx?")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("793913105","c1",0);
mostCurrent._kvs._putsimple("PaymentStatus","FAILED");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("PaymentStatus"));
mostCurrent._activity.Finish();
 }else if(_url.contains("https://www.onlinepayment.com.my/MOLPay/pay/vendorint/?")) { 
 // payment gateway page: nothing to do
 }else if(_url.contains("https://cts.vendor.example/Sales/NCSPackage/NaturalCareServicePackage_QuotationList_Rpt_Mobile.aspx")) { 
mostCurrent._wv1.LoadUrl(mostCurrent._urlink);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("793913139","c2.test",0);
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("793913143",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Asks the WebView through reflection whether it has history to go back to.
 */
public static boolean  _cangoback(anywheresoftware.b4a.objects.WebViewWrapper _wv) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_wv.getObject());
return BA.ObjectToBoolean(_r.RunMethod("canGoBack"));
}
/**
 * Runs the confirmation sub's first step at once; the rest continues when the dialog is answered.
 */
public static void  _btnback_click() throws Exception{
new ResumableSub_btnBack_Click(null).resume(processBA, null);
}
public static class ResumableSub_btnBack_Click extends BA.ResumableSub {
public ResumableSub_btnBack_Click(cuckoo.doctress.openpdf parent) {
this.parent = parent;
}
cuckoo.doctress.openpdf parent;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog is asynchronous, so the sub suspends on msgbox_result and resumes in state 5 with the
// button code.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to quit now?"),BA.ObjectToCharSequence("Quit"),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_ret = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Only the Yes button (POSITIVE) finishes the activity; No or a dismissal ends the sub with the
// screen still open.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the View sub at once; its later steps run as each wait completes.
 */
public static void  _btnview_click() throws Exception{
new ResumableSub_btnView_Click(null).resume(processBA, null);
}
/**
 * Builds the PDF name for the current entry type, makes sure there is a valid access token, waits,
 * then asks the server whether that PDF is available. Unless the server answers busy or the
 * request fails, it opens the PDF URL with a VIEW intent. Exceptions are not caught here and
 * escape from resume.
 */
public static class ResumableSub_btnView_Click extends BA.ResumableSub {
public ResumableSub_btnView_Click(cuckoo.doctress.openpdf parent) {
this.parent = parent;
}
cuckoo.doctress.openpdf parent;
String _mm = "";
String _reporttitle = "";
String _dd = "";
String _yy = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _url2 = "";
String _current_date2 = "";
boolean _result2 = false;
httpjob _jobpi = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mm = "";
_reporttitle = "";
_dd = "";
_yy = "";
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_url2 = "";
if (true) break;

// An unknown entry type skips all naming and leaves the title empty, so the URL ends at the upload
// folder.
case 1:
this.state = 10;
if (parent.mostCurrent._entrytype.equals("MonthlyComm")) { 
this.state = 3;
}else if(parent.mostCurrent._entrytype.equals("YearlyComm")) { 
this.state = 5;
}else if(parent.mostCurrent._entrytype.equals("CP58")) { 
this.state = 7;
}else if(parent.mostCurrent._entrytype.equals("ConsignList")) { 
this.state = 9;
}if (true) break;

case 3:
this.state = 10;
// The month text must parse as a number, or parseDouble throws. NumberFormat pads it to two
// digits, so 7 becomes 07, and member A1 with year Y gives CommissionStatement_A1_07Y.pdf, with
// month and year joined without a separator.
_mm = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(parent.mostCurrent._entrydocmth)),(int) (2),(int) (0));
_reporttitle = "CommissionStatement_"+parent.mostCurrent._entrydocmemcode+"_";
_reporttitle = _reporttitle+_mm;
_reporttitle = _reporttitle+parent.mostCurrent._entrydocyr+".pdf";
 if (true) break;

case 5:
this.state = 10;
_mm = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(DateTime.GetMonth(DateTime.getNow())),(int) (2),(int) (0));
_dd = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(DateTime.GetDayOfMonth(DateTime.getNow())),(int) (2),(int) (0));
_yy = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_current_date2 = "";
_current_date2 = _dd+_mm+_yy;
_reporttitle = "DoctorCommYearly_"+parent.mostCurrent._entrydocmemcode+"_"+_current_date2;
// The yearly title is built from the member code and the document year, so A1 and Y give
// DoctorCommYearly_A1_Y.pdf.
_reporttitle = "DoctorCommYearly_"+parent.mostCurrent._entrydocmemcode+"_"+parent.mostCurrent._entrydocyr;
_reporttitle = _reporttitle+".pdf";
anywheresoftware.b4a.keywords.Common.LogImpl("793978656","ReportTitleYearly:"+_reporttitle,0);
 if (true) break;

case 7:
this.state = 10;
// Member A1 and year Y give CP58_A1_Y.pdf.
_reporttitle = "CP58_"+parent.mostCurrent._entrydocmemcode+"_"+parent.mostCurrent._entrydocyr;
_reporttitle = _reporttitle+".pdf";
anywheresoftware.b4a.keywords.Common.LogImpl("793978661","ReportTitleCP58:"+_reporttitle,0);
 if (true) break;

case 9:
this.state = 10;
// Document number D9 gives ConsignmentNote_D9.pdf.
_reporttitle = "ConsignmentNote_"+parent.mostCurrent._entrydocno;
_reporttitle = _reporttitle+".pdf";
anywheresoftware.b4a.keywords.Common.LogImpl("793978666","ReportTitleConList:"+_reporttitle,0);
 if (true) break;

case 10:
this.state = 11;
_url2 = "https://cts.vendor.example/VendorWeb3/UserUpload/NDNDSAPP/"+_reporttitle;
anywheresoftware.b4a.keywords.Common.LogImpl("793978671","bbbURL2:"+_url2,0);
// The dialog cannot be cancelled and stays up through the login and the wait.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("please wait, generating..."),anywheresoftware.b4a.keywords.Common.False);
// Suspends until the login sub completes; its boolean arrives in state 25.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi_2()));
this.state = 25;
return;
case 25:
this.state = 11;
_result2 = (Boolean) result[0];
if (true) break;

case 11:
this.state = 14;
// A failed login hides the dialog, shows the connection message and ends the sub without sending
// the check request.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 14:
this.state = 15;
// Waits 3000 ms, which is 3 seconds, before the check, and resumes in state 26.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (3000));
this.state = 26;
return;
case 26:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobpi = new httpjob();
_jobpi._initialize(processBA,"JobPI",openpdf.getObject());
// The PDF URL is passed as-is as the savedPath query value, with the stored token as the bearer;
// the POST body is empty.
_jobpi._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/CheckInvoice?savedPath="+_url2,"");
_jobpi._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobpi));
this.state = 27;
return;
case 27:
this.state = 15;
_jobpi = (httpjob) result[0];
if (true) break;

case 15:
this.state = 24;
if (_jobpi._success) { 
this.state = 17;
}else {
this.state = 23;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("793978696","CheckInvoice:"+_jobpi._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// The response must be a JSON object; result, data and resultset are read as strings, and only
// result is checked.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 18:
this.state = 21;
// A result of 0, ignoring surrounding spaces, means the server is busy: the job is released, a
// message is shown and the sub ends.
if (_result.trim().equals("0")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_jobpi._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* System busy, please try again."),BA.ObjectToCharSequence("Status"),parent.mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
// A failed request releases the job and ends the sub without a message.
this.state = 24;
_jobpi._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;
 if (true) break;

case 24:
// Reached only when the request succeeded and result was not 0.
this.state = -1;
_jobpi._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// open the generated PDF in an external viewer
_in.Initialize("android.intent.action.VIEW",_url2);
_in.setFlags((int) (1));
// The intent is started through this process's BA, so an external viewer opens the PDF URL.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
if (true) break;

            }
        }
    }
}
}
