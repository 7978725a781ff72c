// Module "main": the launcher; its code is absent from the first commit. Runs every module's process globals once; after login it is the home screen listing the screens no other screen opens.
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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Hosts the home screen and relays this activity's lifecycle, menu and key callbacks to the B4A
 * runtime: each callback runs any registered hook through processBA and raises a matching
 * lowercase event such as activity_create, activity_resume or activity_keypress, which the static
 * underscore methods near the end handle. Static fields hold process-wide state and survive when
 * Android recreates the activity; instance fields belong to one activity object.
 */
public class main extends Activity implements B4AActivity{

	/**
	 * The instance currently in front. It is set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is set. The static event handlers reach views and the key-value store only
	 * through it, so they need it to be non-null.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and run afterFirstLayout. Every
	 * onCreate resets it to false, so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed to that
	 * event as its first-time flag and also decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module process globals once per process, although
     * afterFirstLayout calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate in the process builds it and later
	 * instances reuse it; every event below is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to layout. It stays null until afterFirstLayout, and onResume
	 * uses that null to tell that creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem and turned into options-menu entries in
     * onCreateOptionsMenu; it stays null when none was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance as mostCurrent and
     * does not mark processBA paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist. Null means
     * the runtime has not been asked yet, so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * The scrolling menu list. It is created in _globals and filled by _loadmenu; each row's value is
 * the module name to start.
 */
public cuckoo.doctress.customlistview _clvmenu = null;
/**
 * The description and number labels of a menu row. _createlistitem writes into them right after
 * loading the row layout, so they point at the views of the row just built.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cnt = null;
/**
 * Key-value store read for the signed-in user id; it is initialized in _activity_create.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Module references left null. The code below reaches those modules only through their static
 * members, such as starter._rp and each _process_globals, never through these fields.
 */
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.changepassword _changepassword = null;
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
		// The first instance in a process builds processBA and loads this class's handler table. A
		// later instance reuses it and finishes any leftover earlier instance, so the two are not
		// alive side by side.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.main");
		processBA.loadHtSubs(this.getClass());
        // Screen density scales layout units, for example 2.0 on a 320 dpi screen; it is set once
        // per process together with processBA.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout clears the flag just before
        // raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires a window feature to be requested before setContentView, which follows,
        // and throws if it is requested later.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the old instance's context link; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Must be false before the poll starts, or WaitForLayout would return at once and creation
        // would never complete for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives wl. When it returns true, the first poll is posted 5 ms later
        // from here; when it returns false, this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the root layout until Android has measured it: each run that finds width 0 reposts
	 * itself 5 ms later. Once the size is known, it pins the height and width into the layout
	 * params and runs afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a duplicate poll after creation has already run.
			if (afterFirstLayout)
				return;
			// mostCurrent is null after a normal onPause, so a pending poll stops then instead of
			// creating a paused activity.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured size, for example 1080 by 1920 pixels, into the params so the
			// layout keeps the size measured now.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken mostCurrent during the layout wait; only the current one
        // goes on to create its context and raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.main");
        
        // Held weakly, so processBA does not keep a destroyed activity reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter at 0 for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every creation with the
        // contexts, after which the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and both run before activity_create,
        // which uses the list and store that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first creation in the process and is cleared right after
        // the event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance does not mark itself
		// resumed or raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up, invalidateOptionsMenu is called by reflection so Android rebuilds the
        // options menu and items added through addMenuItem during activity_create appear. A
        // reflection failure is only printed.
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
		// The list is created lazily, so it stays null when no item was added. Items keep call
		// order, which becomes their menu order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection failures are printed and ignored, and menu creation goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // A hook returning true takes over the whole menu, and the registered items below are
            // not added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false tells Android to show no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item in the
				        // action bar when there is space; it is applied only to items flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises its event name in lowercase plus _click; for example, event name
            // Save raises save_click. The listener returns true, so Android takes no further
            // action on the click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button arrives as android.R.id.home and becomes
    // activity_actionbarhomeclick; other items get the default handling.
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
    // Always returns true, so the menu stays displayable after the hook adjusts it.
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
       // The event is raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets the runtime obtain this activity's class.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * The hook gets the first chance at the key; after that, activity_keypress runs if a handler
     * exists. When the handler does not consume the key, the caller falls back to Android's
     * default key handling.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, the back key is reported as consumed immediately and
			// activity_keypress runs later from the handler queue, after onKeyDown has returned.
			// Every other case runs the handler at once and consumes the key only on a true
			// result.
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
	/**
	 * Runs activity_keypress for one key, either posted with kc set or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. A false answer for back makes this code
			// finish the activity itself and report the key as handled; for any other key, false
			// leaves it to the default handling.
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
        // Follows the same order as key-down: hook first, then activity_keyup when a handler
        // exists. A null or true answer consumes the key. There is no delayed path here.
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
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause before creation finished raises no event.
        if (_activity == null)
            return;
		// An older instance pausing after a newer one took over raises nothing.
		if (this != mostCurrent) return;
        // Any open message box is dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause marks the process paused and clears mostCurrent. Until onResume, static
        // handlers and WaitForLayout find no current activity.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link whichever instance it points to, this one included.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission, pairing its name with a
        // granted flag; 0 is PackageManager.PERMISSION_GRANTED. For example, a request for CAMERA
        // and RECORD_AUDIO with only the first granted raises (CAMERA, true), then (RECORD_AUDIO,
        // false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        // Set before posting, so ResumeMessage can check that this instance is still current when
        // it runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the handler queue after onResume has returned, holding the
     * activity weakly so a pending message does not keep it alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// The message is dropped if another instance became current or this one paused before
			// it ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checks again after logging, so the event is raised only for the instance still in
            // front.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the full result first; the hook then gets only the request and result
		// codes, without the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Handled by _globals, which gives this instance new list, label, button and store
		// objects.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    public static void initializeProcessGlobals() {
             if (main.processGlobalsRun == false) {
			    // The flag is set before the calls, so if one of them throws, the list does not
			    // run again. The exception is rethrown unchecked and ends creation.
			    main.processGlobalsRun = true;
				try {
		        // Runs in a fixed order: main, then starter, then the listed modules. A module
		        // missing from this list gets no process-globals call here.
		        main._process_globals();
		        starter._process_globals();
		        appointmentcalendar._process_globals();
		        appointmentcancel._process_globals();
		        changepassword._process_globals();
		        claimattachmentphoto._process_globals();
		        claimlist._process_globals();
		        claimnew._process_globals();
		        claimview._process_globals();
		        claimviewdetail._process_globals();
		        collectgps_v2._process_globals();
		        commission._process_globals();
		        contactinfo._process_globals();
		        filterconsignmentreceive._process_globals();
		        gpslocation._process_globals();
		        httputils2service._process_globals();
		        huaweimapcheckin._process_globals();
		        installationphoto._process_globals();
		        installationphoto_v2._process_globals();
		        login._process_globals();
		        makeappointment._process_globals();
		        memacknowledgeagreement._process_globals();
		        memberagreement._process_globals();
		        memberbilling._process_globals();
		        memberledger._process_globals();
		        memconsignlist._process_globals();
		        memconsignliststock._process_globals();
		        memconsignpackage._process_globals();
		        memconsignpackagedetail._process_globals();
		        memconsignrequest._process_globals();
		        memconsignrequestadditem._process_globals();
		        memconsignreturn._process_globals();
		        memconsignreturnadditem._process_globals();
		        memoletter._process_globals();
		        myinbox._process_globals();
		        myinbox_msg._process_globals();
		        naturalcareservicelist._process_globals();
		        ncs._process_globals();
		        ncs_simulator._process_globals();
		        ncspcallentry._process_globals();
		        ncspcallentry_v2._process_globals();
		        ncspcalllist._process_globals();
		        ncspexpiry._process_globals();
		        ncspexpirycustinfo._process_globals();
		        ncsprankinglist._process_globals();
		        ncsresult._process_globals();
		        ncsresultonline._process_globals();
		        openpdf._process_globals();
		        qrcodereader._process_globals();
		        quotationdownload._process_globals();
		        quotationkeyin._process_globals();
		        quotationlist._process_globals();
		        quotationlisthc._process_globals();
		        saleskeyin._process_globals();
		        scanattendance._process_globals();
		        selfdeclarestock._process_globals();
		        showimage._process_globals();
		        signature._process_globals();
		        signature_group._process_globals();
		        signaturecapture._process_globals();
		        submenu74._process_globals();
		        submenumore._process_globals();
		        ticketinfo._process_globals();
		        ticketlist._process_globals();
		        ticketnew._process_globals();
		        todayjobs._process_globals();
		        uploadlog._process_globals();
		        uploadtoserver._process_globals();
		        userprofile._process_globals();
		        userprofilephotov2._process_globals();
		        utilsummary._process_globals();
		        vaccine._process_globals();
		        vaccinephoto._process_globals();
		        vieworder._process_globals();
		        vieworder_v2._process_globals();
		        viewresult._process_globals();
		        viewresultins._process_globals();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
            }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// _firsttime is not used. The layout and the store are set up on every creation because _globals
// has just replaced these objects. The store file is "datastore" in starter._rp's default external
// directory.
mostCurrent._activity.LoadLayout("lymain_v2",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,cuckoo.doctress.starter._rp.GetSafeDirDefaultExternal(""),"datastore");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the activity and returns True, so the key counts as consumed; any other key
// returns False and falls to Android's default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing needs no work here; the store and list are rebuilt on the next creation.
return "";
}
/**
 * The menu is built once a member has signed in (login writes CurrUserLoginID), on the first
 * resume after that.
 */
public static String  _activity_resume() throws Exception{
// The size check stops resumes after the first one from adding the 21 rows again. While no user id
// is stored, the list stays empty.
if ((mostCurrent._kvs._getsimple("CurrUserLoginID")).equals("")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._clvmenu._getsize()==0) { 
_loadmenu();
 };
return "";
}
/**
 * One row per screen that no other screen opens; the row's value is the module to start.
 */
public static String  _loadmenu() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
// Each row's number is its position plus one, 1 to 21, and _btndetail_click relies on this to map
// a row back to its value. Rows take the list's current width and 58 dip in height, for example
// 116 pixels at density 2.0.
_itempanel = _createlistitem("1","More",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
// The value is the module name in lowercase; a click passes it unchanged to StartActivity.
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("submenumore"));
_itempanel = _createlistitem("2","Member Menu",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("submenu74"));
_itempanel = _createlistitem("3","Today's Jobs",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("todayjobs"));
_itempanel = _createlistitem("4","Inbox",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("myinbox"));
_itempanel = _createlistitem("5","My Calendar",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("appointmentcalendar"));
_itempanel = _createlistitem("6","Change Password",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("changepassword"));
_itempanel = _createlistitem("7","Consignment Receive",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("filterconsignmentreceive"));
_itempanel = _createlistitem("8","Consignment Return",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("memconsignreturn"));
_itempanel = _createlistitem("9","Memo Letter",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("memoletter"));
_itempanel = _createlistitem("10","Memo Acknowledgement",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("memacknowledgeagreement"));
_itempanel = _createlistitem("11","Service List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("naturalcareservicelist"));
_itempanel = _createlistitem("12","CCS Group Tasks",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("ncs"));
_itempanel = _createlistitem("13","CCS Simulator",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("ncs_simulator"));
_itempanel = _createlistitem("14","CCSP Call Entry",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("ncspcallentry"));
_itempanel = _createlistitem("15","CCS Result Online",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("ncsresultonline"));
_itempanel = _createlistitem("16","Scan Attendance",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("scanattendance"));
_itempanel = _createlistitem("17","Upload Log",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("uploadlog"));
_itempanel = _createlistitem("18","Profile Photo",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("userprofilephotov2"));
_itempanel = _createlistitem("19","Overview",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("utilsummary"));
_itempanel = _createlistitem("20","Vaccine Declaration",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("vaccine"));
_itempanel = _createlistitem("21","View Result",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)("viewresult"));
return "";
}
/**
 * Builds one detached row panel of the given size from the row layout, with _text as its number
 * label and _desc as its description. The caller adds it to clvmenu.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _text,String _desc,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is attached to the activity only while its layout loads at the requested size, then
// detached so it is free to be added to the list.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("ly_SubMenu_MoreList",mostCurrent.activityBA);
_p.RemoveView();
// Setting the label fields labels only this panel, because loading the row layout just pointed
// them at its views.
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_text));
mostCurrent._lbldescription.setText(BA.ObjectToCharSequence(_desc));
if (true) return _p;
return null;
}
public static String  _clvmenu_itemclick(int _index,Object _value) throws Exception{
// _index is zero-based, so the first row, "More", arrives as 0 with value "submenumore".
anywheresoftware.b4a.keywords.Common.LogImpl("7100000001","Main menu Item Click: "+BA.NumberToString(_index)+" "+BA.ObjectToString(_value),0);
// StartActivity receives the module name kept as the row's value. For example, row index 2 starts
// "todayjobs".
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_value);
return "";
}
/**
 * The detail button inside a row: finds the row holding it, reads the row's number label (the
 * third child) and starts the module kept as that row's value.
 */
public static String  _btndetail_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _insidepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// _i is negative when the sender lies in no row of the list, and the click is then ignored.
_i = mostCurrent._clvmenu._getitemfromview(_sender);
if (_i<0) { 
return "";
 };
_insidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_insidepanel = mostCurrent._clvmenu._getpanel(_i);
_lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
// Assumes the number label is the third child of the row panel, as in the row layout loaded by
// _createlistitem.
_lblcnt = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_insidepanel.GetView((int) (2)).getObject()));
// The row number becomes a value index: label "3" gives index 2 and starts "todayjobs". This holds
// only while rows are added in their numbered order.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._clvmenu._getvalue((int) (BA.ObjectToNumber(_lblcnt.getText())-1)));
return "";
}
public static String  _btnbottom2_click() throws Exception{
// Starts the named module directly, without going through the list.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TodayJobs"));
return "";
}
public static String  _btnbottom3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MyInbox"));
return "";
}
public static String  _btnbottom4_click() throws Exception{
// Opens the same module as the list's "More" row.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SubMenuMore"));
return "";
}
public static String  _btnappt_click() throws Exception{
// Opens the same module as the list's "My Calendar" row.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("AppointmentCalendar"));
return "";
}
public static String  _btnrefresh_click() throws Exception{
// Emptying the list lets the size check in _activity_resume pass again, so the menu is rebuilt
// when a user id is stored; otherwise the list stays empty.
mostCurrent._clvmenu._clear();
_activity_resume();
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation, so each instance starts with empty objects of its own; those held by an
// earlier instance are replaced.
mostCurrent._clvmenu = new cuckoo.doctress.customlistview();
mostCurrent._lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
return "";
}
/**
 * main keeps no process-wide variables, yet this is still the first call in
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
