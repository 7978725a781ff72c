package cuckoo.doctress;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import com.devil.app.ResizePicture;

import java.lang.ref.WeakReference;

import simplysoftware.base64image.base64image;

public class userprofilephotov2 extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. Set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and checked by the deferred runnables so they act only on the live
	 * instance.
	 */
	public static userprofilephotov2 mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured width. Reset to false in every onCreate so that each
	 * new instance polls again before its create event.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * FirstTime argument and limits the SHELL event to one time.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances. It loads this
	 * class's handler subs and is the target of every event raised here.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, created in afterFirstLayout. It stays null until then,
	 * and onResume relies on that to skip its resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it neither marks the BA paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
        
    /**
     * Items are only collected here and become Android menu entries later, in onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem menuItem) {
        if (menuItems == null) {
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        }
        menuItems.add(menuItem);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale. A
		// later creation reuses it and instead finishes a stale earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.userprofilephotov2");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (userprofilephotov2).");
				p.finish();
			}
		}
        // Events are treated as paused until afterFirstLayout marks the activity resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to be called before setContentView, which is why it comes ahead of
		// installing the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the weak link to any earlier activity BA so that nothing targets the old
        // instance's views before the new BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait runnable is handed to the starter helper, and polling begins here after 5 ms
        // only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
		
	}
    /**
     * Re-posts itself every 5 ms until the layout reports a non-zero width. It then pins the
     * layout params to the measured size and calls afterFirstLayout. It stops early if an earlier
     * run already finished or if no instance is current.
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
			// Copies the measured pixel size into the layout params so the layout keeps that exact
			// size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once the layout is measured and only for the current instance. It builds activityBA,
	 * runs the process globals and then this instance's globals, raises activity_create with
	 * isFirst, and then moves on to resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.userprofilephotov2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.userprofilephotov2", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // This order matters: the process objects, and the key-value store, image view and encoder
        // wrappers created by _globals, must exist before the activity_create handler uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (userprofilephotov2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Raising activity_create can run long enough for another instance to become current, so
		// resume is skipped for an instance that has been replaced.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (userprofilephotov2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and above, so that items added
        // during create reach the action bar.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * The home button is enabled only when an activity_actionbarhomeclick handler exists. A hook
     * that returns true takes over the menu entirely. Otherwise each collected item becomes a menu
     * entry whose click raises the lower-cased event name followed by _click, and with no items
     * the method returns false.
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
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so bar items appear in the action
				        // bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home id is handled here. Other items go to their own click listeners or
    // to the default handling.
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
     * The event is raised only if its handler exists, so screens without it pay no dispatch cost.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event from the UI thread with the menu title as the sender.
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
     * Returns the class itself. The HTTP jobs use it as their event target, and _getba turns its
     * string form into a class name.
     */
    public static Class<?> getObject() {
		return userprofilephotov2.class;
	}
	/**
	 * The BA receives the result first and can pass it to registered listeners, such as the proxy
	 * created in _startactivityforresult. The hook only sees the two codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Cached results of the handler-exists checks. Null means not yet checked, so each lookup
     * happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. When activity_keypress exists, Back on API 18 and
	 * above is consumed at once and handled in a later post. Other keys are handled synchronously.
	 * Without the handler, the default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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
	 * runDirectly treats a missing result (null) like True and consumes the key. A False for Back
	 * finishes the screen. For example, False for a volume key returns false, so the default key
	 * handling runs.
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
	/**
	 * Same pattern as onKeyDown without the Back special case. A handler result of True or null
	 * consumes the key release.
	 */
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
	/**
	 * setIntent makes later calls to getIntent return the newest intent rather than the one that
	 * started the screen.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored for instances that never finished creation or are no longer current. It dismisses
     * open message boxes and raises activity_pause with UserClosed equal to isFinishing. It then
     * marks the process paused and clears mostCurrent unless dontPause is set.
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
            BA.LogInfo("** Activity (userprofilephotov2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (userprofilephotov2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it
        // if a new instance appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears the stale-instance link so a destroyed activity is not finished again.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * While activityBA is still null, the resume event comes from afterFirstLayout. After that,
     * resume is posted so it runs after the current callback returns.
     */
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
     * Holds the activity weakly and acts only if that activity is still mostCurrent when the post
     * runs. It checks again after unpausing, because logging and unpausing can coincide with
     * another instance taking over.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            userprofilephotov2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (userprofilephotov2) Resume **");
		    if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	
	 /**
	  * A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises
	  * activity_permissionresult with its name and a granted flag. For example, CAMERA with result
	  * 0 gives the pair ("android.permission.CAMERA", true).
	  */
	 @Override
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

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Key-value store, opened in the create handler, that holds CurrUserLoginID, CurrUID and
 * CurrUserTokenAccess.
 */
public keyvaluestore _kvs = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchoose = null;
public base64image _base64con = null;
/**
 * Name of the raw image file, login ID plus ".jpg". It is the camera output and the copy target
 * before resizing.
 */
public static String _tempimagefile = "";
/**
 * Folder from GetSafeDirDefaultExternal("shared"), set in the create handler. The camera output,
 * the copies and the resized JPEG all live here.
 */
public static String _imagefolder = "";
/**
 * Last bitmap shown. It is static so a recreated screen can restore it in the create handler.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
/**
 * Resizer that writes the reduced-size image used for upload.
 */
public static ResizePicture _pic = null;
/**
 * Event proxy that receives the camera result. It is kept in a static field so it stays referenced
 * until the result arrives.
 */
public static Object _ion = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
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
 * Process globals are initialized through the main class, found by reflection under the app
 * package. Any failure is rethrown unchecked, which aborts afterFirstLayout before the create
 * event.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Starts the create state machine with no parent. Its first step runs synchronously until the
 * permission wait.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State 0 opens the store, initializes the chooser, sets the image folder and requests CAMERA.
 * State 13 reads the permission result. States 1 to 5 only log a denial. State 6 loads the layout,
 * states 7 to 9 restore any earlier picture, and state 12 ends at -1.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(cuckoo.doctress.userprofilephotov2 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.userprofilephotov2 parent;
boolean _firsttime;
String _dir = "";
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// An empty subfolder name gives the default safe external directory, where the store keeps its
// "datastore" file.
_dir = mostCurrent._starter._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
_cc.Initialize("cc");
_imagefolder = mostCurrent._starter._rp.GetSafeDirDefaultExternal("shared");
anywheresoftware.b4a.keywords.Common.LogImpl("7118489100","shared: "+_imagefolder,0);
// resume returns after WaitFor, and the permission event re-enters it in state 13 with the name
// and the granted flag in result.
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// Each if (true) break leaves the switch, and the while loop then runs the newly set state, so
// consecutive states run without returning.
if (true) break;

case 1:
this.state = 6;
// Both branches continue to state 6, so the layout loads whether or not the camera was granted.
if (_result) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("7118489105","NO Permission",0);
if (true) break;

case 6:
this.state = 7;
// The layout is loaded only after the permission wait, so the image view exists and has a size
// only from this point on.
mostCurrent._activity.LoadLayout("lyMyProfilePhoto",mostCurrent.activityBA);
if (true) break;

case 7:
this.state = 12;
// An initialized _lastpicture means a picture was already taken or chosen in this process, so it
// is shown again after recreation.
if (_lastpicture.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Pause needs no work here, because the pictures and paths persist in static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Left empty. The result this screen acts on is taken by the WaitFor in the create handler.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes this screen.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the chooser for any image type. The chooser was initialized with "cc", so its outcome
 * arrives in _cc_result.
 */
public static String  _btnchoose_click() throws Exception{
_cc.Show(processBA,"image/*","Choose image");
return "";
}
/**
 * Starts a camera capture. The result is handled in _ion_event.
 */
public static String  _button1_click() throws Exception{
_takepicture();
return "";
}
/**
 * Starts the chooser-result state machine, which runs synchronously until its first sleep or wait.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ResumableSub_cc_Result rsub = new ResumableSub_cc_Result(null,_success,_dir,_filename);
rsub.resume(processBA, null);
}
/**
 * Stops if the chooser was cancelled. Otherwise it shows a sampled bitmap, copies the file to the
 * image folder as <login>.jpg and resizes it to 800x600. It then removes the .jpg, builds a
 * timestamp, checks connectivity, sleeps 100 ms, fetches a token and posts the image if
 * <login>.jpeg exists.
 */
public static class ResumableSub_cc_Result extends BA.ResumableSub {
public ResumableSub_cc_Result(cuckoo.doctress.userprofilephotov2 parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
cuckoo.doctress.userprofilephotov2 parent;
boolean _success;
String _dir;
String _filename;
String _realpath = "";
long _todaydateh = 0L;
String _today_dateh = "";
long _todaydate = 0L;
String _today_date = "";
String _picfilename = "";
String _imagefile = "";
String _access_token = "";
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
String _b64str = "";
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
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
if (true) break;

case 1:
this.state = 4;
// A false success flag means nothing was chosen. State 3 logs and returns, ending the sub.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("7119209986","RETURN FALSE",0);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// For a stored login ID D123 the raw copy is named D123.jpg.
mostCurrent._tempimagefile = mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg";
anywheresoftware.b4a.keywords.Common.LogImpl("7119209992","Success = "+BA.ObjectToString(_success)+", Dir = "+_dir+", FileName = "+_filename,0);
// The resolved path is only logged. The copy and the bitmap load use the dir and file name from
// the chooser.
_realpath = _getpathfromcontentresult(_filename);
anywheresoftware.b4a.keywords.Common.LogImpl("7119209994","realPath = "+_realpath,0);
// Sampling to the image view's size keeps the loaded bitmap close to what the view displays
// instead of full resolution.
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,mostCurrent._imagefolder,mostCurrent._tempimagefile);
// The upload steps look for <login>.jpeg in this same folder, so this call must produce that file
// from the .jpg copy.
_pic.resize(mostCurrent._imagefolder,mostCurrent._tempimagefile,(int) (800),(int) (600),mostCurrent._imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID"),"jpeg","yes");
if (true) break;

case 5:
this.state = 8;
// Once the resize has run, the .jpg copy is deleted, so only the .jpeg is left for upload.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._imagefolder,mostCurrent._tempimagefile)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
;}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._imagefolder,mostCurrent._tempimagefile);
 if (true) break;

case 8:
this.state = 9;
// These set the formats on the shared DateTime object, so later date and time output elsewhere
// also uses ddMMyyyy and HHmmss. The upload name becomes login, an underscore, eight date digits,
// six time digits and .jpeg.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_todaydateh = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_today_dateh = anywheresoftware.b4a.keywords.Common.DateTime.Time(_todaydateh);
anywheresoftware.b4a.keywords.Common.LogImpl("7119210036","Time:"+_today_dateh,0);
_todaydate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyyyy");
_today_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_todaydate);
anywheresoftware.b4a.keywords.Common.LogImpl("7119210040","Date:"+_today_date,0);
_picfilename = "";
_imagefile = "";
_imagefile = mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpeg";
if (true) break;

case 9:
this.state = 12;
// Without connectivity, a message box is shown and the sub returns before any request.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
;}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 12:
this.state = 13;
// Sleep returns control to the message loop, and resume re-enters in state 29 after about 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 29;
return;
case 29:
this.state = 13;
_access_token = "";
_jobloginjson = new httpjob();
// The form-encoded password-grant request goes to the starter's _urilink plus "authorize". The
// WaitFor is keyed to this job, so only its jobdone event resumes state 30.
_jobloginjson._initialize(processBA,"JobLoginJson",userprofilephotov2.getObject());
// request an access token before uploading
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 30;
return;
case 30:
this.state = 13;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 13:
this.state = 18;
// On success the JSON reply is parsed, and only access_token is kept, stored under
// CurrUserTokenAccess for the upload header. On failure the job is released, a message is shown
// and the sub ends.
if (_jobloginjson._success) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("7119210076","Error!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 18:
this.state = 19;
_jobloginjson._release();
if (true) break;

case 19:
this.state = 28;
// If the resized file is missing, the flow jumps to state 28 and ends without an upload or a
// message.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._imagefolder,_imagefile)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// The encoded file is the resized <login>.jpeg, not the raw .jpg.
_b64str = mostCurrent._base64con._encodefromimage(mostCurrent._imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpeg");
_picfilename = mostCurrent._kvs._getsimple("CurrUserLoginID")+"_"+_today_date+_today_dateh+".jpeg";
_json = new httpjob();
_json._initialize(processBA,"MyJobPostPhoto",userprofilephotov2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("DocPic"),(Object)(_b64str));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("7119210102","image: "+_jsonstring,0);
// The JSON carries DocNo, DocPicFileName, DUID and the base64 DocPic. The request gets a Bearer
// header with the stored token, a JSON content type and a 60000 ms (60 s) timeout.
_json._poststring(mostCurrent._starter._urilink+"/api/Doctor/PostUserImage",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 31;
return;
case 31:
this.state = 22;
_json = (httpjob) result[0];
if (true) break;

case 22:
this.state = 27;
// On success the reply's data field is shown in a message box titled Profile. On failure the
// generic connection message is shown, and the job is released either way.
if (_json._success) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("7119210110","dd:"+_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Profile"),mostCurrent.activityBA);
 if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
 if (true) break;

case 27:
this.state = 28;
_json._release();
 if (true) break;

case 28:
this.state = -1;
if (true) return ;
if (true) break;

            }
        }
    }
}
/**
 * Checked in order: mobile data CONNECTED returns true, then the wifi_on setting equal to "1"
 * returns true, and any other case returns false. For example, data DISCONNECTED with wifi_on "1"
 * returns true.
 */
public static boolean  _checkconnection() throws Exception{
if (Phone.GetDataState().equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(Phone.GetDataState().equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if(Phone.GetDataState().equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static Object  _createfileprovideruri(String _dir,String _filepath) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _ctx = null;
anywheresoftware.b4j.object.JavaObject _file = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_ctx = new anywheresoftware.b4j.object.JavaObject();
_ctx.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_filepath)});
if (true) return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_ctx.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_file.getObject())});
return null;
}
/**
 * Reads this class's static processBA field by reflection, using the class name taken from
 * getObject.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// strip the "class " prefix from the class name
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
if (true) return _jo.GetField("processBA");
return null;
}
/**
 * Absolute paths are returned unchanged. Otherwise the _data column of the first row of a content
 * query is read, and any failure, including an empty cursor, yields "".
 */
public static String  _getpathfromcontentresult(String _filepath) throws Exception{
String[] _columns = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _realpath = "";
String _docid = "";
int _index = 0;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _contentresolver1 = null;
if (_filepath.startsWith("/")) { 
if (true) return _filepath;};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_realpath = "";
_docid = "";
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_columns = new String[]{"_data"};
_contentresolver1 = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_contentresolver1.Initialize("");
// For ".../document/image%3A42" the doc id is "42", looked up by _id in the external images table.
// Without "%3A", indexOf gives -1 and the id becomes the text from index 2.
if (_filepath.startsWith("content://com.android.providers.media.documents")) { 
// the document id follows the encoded ':' in the uri
_index = _filepath.indexOf("%3A");
_docid = _filepath.substring((int) (_index+3));
_uri.Parse("content://media/external/images/media");
_cursor = _contentresolver1.Query(_uri,_columns,"_id = ?",new String[]{_docid},"");
 }else {
_uri.Parse(_filepath);
_cursor = _contentresolver1.Query(_uri,_columns,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
// setPosition(0) throws on an empty cursor, so the catch turns a missing row into "". The finally
// block closes the cursor in both cases.
try {
_cursor.setPosition((int) (0));
_realpath = _cursor.GetString("_data");
} catch (Exception e) {
_realpath = "";
} finally {
_cursor.Close();
}
if (true) return _realpath;
return "";
}
/**
 * Creates the per-instance wrappers each time the screen is created. The store object is opened
 * later by the create handler.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnchoose = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._base64con = new base64image();
return "";
}
/**
 * args[0] is the result code and args[1] is the result intent. When the camera wrote the temp
 * file, the code shows it, resizes it, deletes the .jpg and uploads if connected. Otherwise it
 * falls back to the thumbnail in the "data" extra. Errors are logged.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
// -1 is RESULT_OK
if (_args[(int) (0)].equals((Object)(-1))) { 
try {
anywheresoftware.b4a.objects.IntentWrapper _resultintent = new anywheresoftware.b4a.objects.IntentWrapper();
_resultintent = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
// Checks for a full-size file first, because a capture with an output URI writes the image there
// rather than into the intent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)) { 
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
_pic.resize(_imagefolder,_tempimagefile,(int) (800),(int) (600),_imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID"),"jpeg","yes");
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg");
 };
if (_checkconnection()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7118685711","postring_image_take_photo",0);
_poststring_photov2();
 };
 }else {
if (_resultintent.HasExtra("data")) { 
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_resultintent.getObject()));
_lastpicture = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 };
} 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("7118685720",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// Runs for every result code, so even after a cancelled capture the last picture is shown again.
if (_lastpicture.IsInitialized()) { 
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
 };
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
/**
 * Left empty, because each job's completion is awaited by a WaitFor keyed to that job.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Starts the upload state machine, which runs synchronously until its first sleep.
 */
public static void  _poststring_photov2() throws Exception{
ResumableSub_PostString_Photov2 rsub = new ResumableSub_PostString_Photov2(null);
rsub.resume(processBA, null);
}
/**
 * Same token-then-upload flow as the chooser result, but with a different ending. A missing
 * <login>.jpeg logs "DD", a failed upload logs "CC", and a successful reply is only logged, never
 * shown to the user.
 */
public static class ResumableSub_PostString_Photov2 extends BA.ResumableSub {
public ResumableSub_PostString_Photov2(cuckoo.doctress.userprofilephotov2 parent) {
this.parent = parent;
}
cuckoo.doctress.userprofilephotov2 parent;
String _access_token = "";
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
long _todaydateh = 0L;
String _today_dateh = "";
long _todaydate = 0L;
String _today_date = "";
String _picfilename = "";
String _imagefile = "";
String _b64str = "";
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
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
if (true) break;

case 1:
this.state = 4;
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 27;
return;
case 27:
this.state = 5;
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",userprofilephotov2.getObject());
// request an access token before uploading
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 28;
return;
case 28:
this.state = 5;
_jobloginjson = (httpjob) result[0];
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
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("7119406612","Error!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_todaydateh = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_today_dateh = anywheresoftware.b4a.keywords.Common.DateTime.Time(_todaydateh);
anywheresoftware.b4a.keywords.Common.LogImpl("7119406621","Time:"+_today_dateh,0);
_todaydate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyyyy");
_today_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_todaydate);
anywheresoftware.b4a.keywords.Common.LogImpl("7119406625","Date:"+_today_date,0);
_picfilename = "";
_imagefile = "";
_imagefile = mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpeg";
anywheresoftware.b4a.keywords.Common.LogImpl("7119406630","Poststring",0);
if (true) break;

case 11:
this.state = 26;
// This checks the static folder directly, while the encode step reads it through mostCurrent. Both
// refer to the same static field.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imagefile)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 13;
}else {
this.state = 25;
}if (true) break;

case 13:
this.state = 14;
_b64str = mostCurrent._base64con._encodefromimage(mostCurrent._imagefolder,mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpeg");
_picfilename = mostCurrent._kvs._getsimple("CurrUserLoginID")+"_"+_today_date+_today_dateh+".jpeg";
_json = new httpjob();
_json._initialize(processBA,"MyJobPostPhoto",userprofilephotov2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("DocPic"),(Object)(_b64str));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("7119406650","image: "+_jsonstring,0);
_json._poststring(mostCurrent._starter._urilink+"/api/Doctor/PostUserImage",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 29;
return;
case 29:
this.state = 14;
_json = (httpjob) result[0];
if (true) break;

case 14:
this.state = 23;
// The reply's data text is trimmed before it is logged and compared.
if (_json._success) { 
this.state = 16;
}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("7119406657","dd:"+_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
anywheresoftware.b4a.keywords.Common.LogImpl("7119406664","data:"+(_data.trim()),0);
if (true) break;

case 17:
this.state = 20;
if ((_data.trim()).equals("Successful")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 23;
 if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("7119406676","CC",0);
 if (true) break;

case 23:
this.state = 26;
_json._release();
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("7119406680","DD",0);
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Creates the process-wide objects. _lastpicture starts uninitialized, so IsInitialized stays
 * false until a bitmap is first loaded.
 */
public static String  _process_globals() throws Exception{
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_pic = new ResizePicture();
_ion = new Object();
_tempimagefile = "";
_imagefolder = "";
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Starts the intent through the BA's startActivityForResult with an IOnActivityResult proxy under
 * the prefix "ion", so the outcome is raised as ion_Event and handled by _ion_event.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// The BA is taken by reflection from the static field, so this method works without an instance
// reference.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_getba()));
// the result comes back through ion_Event
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null)),(Object)(_i.getObject())});
return "";
}
/**
 * Sets the temp name, deletes any earlier file, builds the output URI and starts the capture. If
 * starting fails, a "Camera is not available." toast is shown and the error is logged.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _outputuri = null;
mostCurrent._tempimagefile = mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg";
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Removing the old file first means the File.Exists check in _ion_event only sees a file written
// by this capture.
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
if (Phone.getSdkVersion()<24) { 
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_imagefolder,_tempimagefile));
_outputuri = _uri.getObject();
 }else {
_outputuri = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
_i.PutExtra("output",_outputuri);
try {
_startactivityforresult(_i);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("7118620179",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}
