/*
 * Shows a searchable list of quotations on an Android screen, lets the user open a chosen
 * quotation's report in the browser, and can send a payment-link request for it. The activity
 * lifecycle methods create a process-wide BA object once, wait for the first layout pass, and then
 * raise named events such as activity_create and activity_resume, whose handlers are the static
 * underscore methods of the same names. Searches and dialogs run as resumable state machines: each
 * one suspends at a WaitFor or Sleep, returns, and continues in resume when the awaited event
 * hands back its result. State is shared through static fields, above all mostCurrent and
 * processBA, and through the key-value store, which carries the token, the login id and the
 * selected quotation between steps.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that hosts the screen. Only one instance is meant to be live, and the static
 * mostCurrent tracks it. Most of the logic sits in static methods that reach the live instance
 * through mostCurrent.
 */
public class quotationlisthc extends Activity implements B4AActivity{
	/**
	 * Points at the instance being shown. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Several methods compare this against it so that stale instances do
	 * nothing.
	 */
	public static quotationlisthc mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width, which stops further polling. Each onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised, then becomes
	 * false. It is passed to activity_create as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first onCreate and reused by later instances.
	 * Every event raise and hook call in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It is created only in afterFirstLayout, so it
     * stays null between onCreate and the first layout pass, which onResume relies on.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered by addMenuItem, turned into real menu entries in onCreateOptionsMenu. It
     * stays null when nothing is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes that
     * instance, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means not yet checked; the first
     * key press fills it.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process runtime is built only once. A later onCreate reuses it and instead finishes
        // any earlier instance that onPause left in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.quotationlisthc");
            processBA.loadHtSubs(this.getClass());
            // Device density is recorded so layout sizes can be scaled to this screen.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previousActivity = previousOne.get();
            if (previousActivity != null && previousActivity != this) {
                BA.LogInfo("Killing previous instance (quotationlisthc).");
                previousActivity.finish();
            }
        }
        // Events count as paused until afterFirstLayout has finished creating the screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView below, or Android rejects it.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared link to the old per-activity runtime until afterFirstLayout stores the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // waitForLayout is handed to startFromActivity. The 5 ms poll is scheduled here only when
        // that call returns true.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width. It then pins the measured width and
     * height into the layout params and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Returning early here ends the polling, either because setup already ran or because
            // no instance is current.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params so the layout keeps exactly that
            // size from now on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once the layout has a size. It builds activityBA, runs global
     * initialisation, raises activity_create and then activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; the stale one
        // does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.quotationlisthc");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this screen creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised and the activity wrapper is
        // rebuilt for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.quotationlisthc", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before screen globals, and both run before activity_create. This
        // means _rtp and the fresh view wrappers already exist when the layout is loaded.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (quotationlisthc) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later instances pass false to activity_create.
        isFirst = false;
        // activity_create may have started another activity or finished this one, so mostCurrent
        // is checked again before resuming.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (quotationlisthc) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt. The call goes through reflection, and any
        // failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the list on first use, so a screen without menu items keeps it null.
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
            // Enables the action bar home button through reflection, but only when an
            // activity_actionbarhomeclick handler exists. A failure is printed and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem b4aMenuItem : menuItems) {
            MenuItem menuItem = menu.add(b4aMenuItem.title);
            if (b4aMenuItem.drawable != null)
                menuItem.setIcon(b4aMenuItem.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (b4aMenuItem.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item flagged addToBar
                        // appears in the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the runtime's culture, so a click raises
            // <name>_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(b4aMenuItem.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is always consumed; other items
        // get the default handling.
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
        // The hook's result is ignored, and true is always returned so the menu is shown.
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
        // The focus event is raised only when a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click with the item title as sender and always reports the click as
     * handled.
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
     * Used as the event target class for the HTTP jobs created in this file.
     */
    public static Class<?> getObject() {
        return quotationlisthc.class;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling runs in this order: a hook may consume the key, then activity_keypress if
        // it exists, then the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		// On API 18 and above, Back is consumed at once and its event is raised on the next
    		// handler turn. Other keys raise the event right away, and a false result falls
    		// through to the default.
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
	 * Raises activity_keypress with the key code. A null or true reply consumes the key, and a
	 * false reply to Back finishes the activity. For any other key, a false reply leaves the key
	 * unconsumed, so for Home it goes to the default handling.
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
		// Checked once per instance, the same way as onKeySubExist.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true reply from activity_keyup consumes the key release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if afterFirstLayout never ran or if a newer instance is
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (quotationlisthc) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (quotationlisthc) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, for example after Back or
        // Finish.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared.
        // ResumeMessage and the stale-instance checks then see no current screen.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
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
        	// The resume event is posted rather than raised inline. It runs after onResume
        	// returns, and only if this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}


    /**
     * Holds the instance weakly so a queued message does not keep a destroyed activity alive. run
     * does nothing if a different instance became current in the meantime.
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
            BA.LogInfo("** Activity (quotationlisthc) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results from started activities go to the runtime first; the hook then sees only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which creates fresh wrappers for this
	 * screen's views and clears the token.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult event per permission. A grant result of 0 is
		// PackageManager.PERMISSION_GRANTED. The loop indexes both arrays with the same counter.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
			
	}

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class through reflection. Any
            // failure, including a missing class or method, is rethrown unchecked and stops
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Bearer token shared by all instances. Every failed check empties it, and it is set from the
 * authorize reply or the key-value store.
 */
public static String _access_token = "";
/**
 * Created by _process_globals; _activity_create uses it to get the storage folder path.
 */
public static RuntimePermissions _rtp;
/**
 * Links to the app's other modules. Apart from _kvs, which _globals creates, this file never
 * assigns them; it only reads members through them, such as _starter._urilink.
 */
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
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
public cuckoo.doctress.ncsprankinglist _ncsprankinglist = null;
public cuckoo.doctress.ncsresultonline _ncsresultonline = null;
public cuckoo.doctress.openpdf _openpdf = null;
public cuckoo.doctress.qrcode _qrcode = null;
public cuckoo.doctress.qrcodereader _qrcodereader = null;
public cuckoo.doctress.quotationdownload _quotationdownload = null;
public cuckoo.doctress.quotationkeyin _quotationkeyin = null;
public cuckoo.doctress.quotationlist _quotationlist = null;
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
 * View wrappers for the search screen and the list-row layout, each replaced with a new wrapper by
 * _globals. _createitemxui writes a row's values through the label fields right after loading the
 * row layout, so it relies on them referring to that new row's views.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbostatus = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbodoctype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdocno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnedate = null;
public cuckoo.doctress.customlistviewxui _clvxui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquotno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvaliddate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcreatedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitemdesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatusdesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
/**
 * _clvdialog lists the choices inside the option dialogs, and _confirmdialog is the payment-link
 * confirmation dialog.
 */
public cuckoo.doctress.customlistview _clvdialog = null;
public InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquonocp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustnamecp = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbomob = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmobnocp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcustname = null;
/**
 * Starts the login check and returns a wrapper that callers wait on with the "complete" event. The
 * first resume call runs synchronously up to the first wait.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI rsub = new ResumableSub_Check1stLayerLogin_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the login check. It validates the stored token, and only if that fails
 * requests a new one from the authorize endpoint. It completes true when a token is available.
 * catchState holds the state to jump to when a step throws.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI extends BA.ResumableSub {
/**
 * Built with a null parent. parent.mostCurrent still works because mostCurrent is static, and Java
 * resolves static access by the declared type, not the value.
 */
public ResumableSub_Check1stLayerLogin_WAPI(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
break;

case 1:
// Enters the try block, so an exception in any state from 3 to 15 jumps to state 17.
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
parent.mostCurrent._access_token = "";
// Suspends until the validation sub completes; state 19 stores its boolean.
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi());
this.state = 19;
return;

case 4:
this.state = 15;
// A valid stored token skips the new login and goes to state 14.
if (!_authorisedapiuser) {
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",parent.getObject());
// Posts the form-encoded credential string to the authorize endpoint under the base address held
// by the starter module. A 60 second timeout is set below.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink +"authorize","username=API_USERNAME&password=API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
// Resumes in state 20 with the finished job.
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;

case 7:
this.state = 12;
if (_jobloginjson._success) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
Common.LogImpl("7102629389","JobLoginJson success",0);
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
// The new token is persisted so other screens and later checks read the same value.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",(Object)(parent.mostCurrent._access_token));
_authoriseduser = true;
break;

case 11:
this.state = 12;
parent.mostCurrent._access_token = "";
// A failed authorize request leaves the token empty and completes false.
_authoriseduser = false;
break;

case 12:
this.state = 15;
// The job is released on both the success path and the failure path.
_jobloginjson._release();
break;

case 14:
this.state = 15;
// Validation has just re-stored this token, so it is read back from the key-value store.
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = true;
break;

case 15:
this.state = 18;
break;

// Catch path: releases the job if one exists, clears the token and reports false. Setting
// catchState to 0 means any further error is thrown to the caller.
case 17:
this.state = 18;
this.catchState = 0;
if (_jobloginjson != null) _jobloginjson._release();
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

case 18:
this.state = -1;
this.catchState = 0;
// Completes with the authorised flag, which is delivered to whatever waits on "complete".
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
break;

case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

            }
        } catch (Exception e) {
            // With no active catch state, the exception leaves resume. Otherwise execution
            // continues at the catch state, and the error is recorded as the last exception.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
/**
 * Starts token validation and returns its waitable wrapper.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the stored token with the server. It completes true only when the reply body reads true
 * in any letter case.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 21;
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
// Logs only whether a token is present, masking its value.
anywheresoftware.b4a.keywords.Common.LogImpl("7102563844","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2:"+(parent.mostCurrent._access_token.equals("") ? "" : "****"),0);
break;

case 4:
this.state = 19;
// An empty stored token skips the request; the flow goes through state 19 to 22 and completes
// false.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._access_token.equals(""))) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",parent.getObject());
_httpjobcls._poststring(parent.mostCurrent._starter._urilink +"api/UsersAPI/checkAccessToken","");
// The token is sent as a Bearer header on an empty POST body.
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;

case 7:
this.state = 18;
if (_httpjobcls._success) {
this.state = 9;
}else {
this.state = 17;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// A reply of "True" or "TRUE" also counts. Any other text, such as "false" or an error page,
// clears the token.
if ((_httpjobcls._getstring().toLowerCase().equals("true"))) {
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// Re-stores the token the server accepted.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",(Object)(parent.mostCurrent._access_token));
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;

case 14:
this.state = 15;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
parent.mostCurrent._access_token = "";
// A failed request clears the token the same way a rejected one does.
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 18:
this.state = 19;
// The job is released whether the request succeeded or failed.
_httpjobcls._release();
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 22:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
break;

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
 * Runs once per process and creates the permissions helper used to find the storage folder.
 */
public static String _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Loads the search screen, opens the key-value store in the app's external folder, fills the
 * status choices and presets the date range to the current month so far.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _externalstorage = "";
String _month = "";
String _month1 = "";
mostCurrent._activity.LoadLayout("ly_NCSPackage_Quotation_HC",mostCurrent.activityBA);
_externalstorage = "";
_externalstorage = _rtp.GetSafeDirDefaultExternal("");
// The store is named datastore, inside the folder that GetSafeDirDefaultExternal returns. Code in
// this file reads the login id, the token and the chosen quotation from it.
mostCurrent._kvs._initialize(processBA,_externalstorage,"datastore");
// A blank first entry is selected, so the search sends an empty status unless the user picks
// Active or Expired.
mostCurrent._cbostatus.Add("");
mostCurrent._cbostatus.Add("Active");
mostCurrent._cbostatus.Add("Expired");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
_month = "";
// NumberFormat pads the month to at least two digits, so 7 gives "07"; any grouping commas are
// stripped.
_month = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
// The start date is day 01 of the current month in dd/MM/yyyy form, the form the search later
// slices by character position.
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence("01/"+_month+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
_month1 = "";
_month1 = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
// The end date is today in the same dd/MM/yyyy form, with the day padded the same way.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+_month1+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen; the pause that follows reports it as finishing.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles the detail button of a collapsed row.
 */
public static void  _btndetail_click() throws Exception{
ResumableSub_btndetail_Click rsub = new ResumableSub_btndetail_Click(null);
rsub.resume(processBA, null);
}
/**
 * Reads the clicked row's labels and saves the quotation number, customer name and phone to the
 * key-value store. It then shows an option dialog; choosing the first entry opens the report, but
 * only for an Active quotation.
 */
public static class ResumableSub_btndetail_Click extends BA.ResumableSub {
public ResumableSub_btndetail_Click(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblquono1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldocstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltel1 = null;
InputDialog.CustomLayoutDialog _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
Object _value = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The sender is the pressed button, and GetItemFromView maps it back to its row index in the list.
_index = parent.mostCurrent._clvxui._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._clvxui._getpanel(_index).getObject()));
_lblquono1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Row children are fetched by position: 22 for the quotation number, 24 for the status, 5 for the
// name and 25 for the phone. Reordering views in the row layout changes what is read.
_lblquono1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (22)).getObject()));
_lbldocstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldocstatus = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (24)).getObject()));
_lblname1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_lbltel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltel1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (25)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("7102301704","sales:"+_lblquono1.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7102301705","sales:"+_lbldocstatus.getText(),0);
// Stored under these keys so _downloadquotation and _sendpaymentlist can read them back.
parent.mostCurrent._kvs._putsimple("QuotatioNo",(Object)(_lblquono1.getText()));
parent.mostCurrent._kvs._putsimple("QuotatioCustName",(Object)(_lblname1.getText()));
parent.mostCurrent._kvs._putsimple("QuotatioTel",(Object)(_lbltel1.getText()));
_cd = new InputDialog.CustomLayoutDialog();
// Shows a non-modal dialog; its content panel comes back through dialog_ready in state 9.
_cd.ShowAsync("Choose Option","","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.False);
// The dialog is full width and 28% of the screen height.
_cd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),parent.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, (Object)(null));
this.state = 9;
return;

case 1:
this.state = 8;
// the first entry ("Download Quotation") was chosen
if (_index == 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// Only the exact text Active passes. Any other status shows the restriction message, closes the
// dialog and ends without downloading.
if (!_lbldocstatus.getText().equals("Active")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Only active quotation is allowed to download."),BA.ObjectToCharSequence("Action Restriction"),parent.mostCurrent.activityBA);
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
return;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("7102301730","3",0);
_downloadquotation();
break;

case 8:
this.state = -1;
// The dialog is closed after a download or after Cancel, which is index 1.
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
break;

case 9:
this.state = 1;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("lyDialogShared",parent.mostCurrent.activityBA);
// Values 1 and 2 are attached to the entries, but only the clicked index is checked.
parent.mostCurrent._clvdialog._addtextitem("     Download Quotation",(Object)(1));
parent.mostCurrent._clvdialog._addtextitem("     Cancel",(Object)(2));
// Resumes in state 10 with the clicked index and value.
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 10;
return;

case 10:
this.state = 1;
// Index 0 is Download Quotation and index 1 is Cancel.
_index = (Integer) result[0];
_value = result[1];
break;

            }
        }
    }
}
/**
 * Handles the detail button shown while a row is expanded.
 */
public static void  _btndetail2_click() throws Exception{
ResumableSub_btndetail2_Click rsub = new ResumableSub_btndetail2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Follows ResumableSub_btndetail_Click step by step and differs only in its log lines.
 */
public static class ResumableSub_btndetail2_Click extends BA.ResumableSub {
public ResumableSub_btndetail2_Click(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblquono1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldocstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltel1 = null;
InputDialog.CustomLayoutDialog _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
Object _value = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_index = parent.mostCurrent._clvxui._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._clvxui._getpanel(_index).getObject()));
_lblquono1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblquono1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (22)).getObject()));
_lbldocstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldocstatus = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (24)).getObject()));
_lblname1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_lbltel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltel1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (25)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("7102236167","sales2:"+_lblquono1.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7102236168","sales2:"+_lbldocstatus.getText(),0);
parent.mostCurrent._kvs._putsimple("QuotatioNo",(Object)(_lblquono1.getText()));
parent.mostCurrent._kvs._putsimple("QuotatioCustName",(Object)(_lblname1.getText()));
parent.mostCurrent._kvs._putsimple("QuotatioTel",(Object)(_lbltel1.getText()));
_cd = new InputDialog.CustomLayoutDialog();
_cd.ShowAsync("Choose Option","","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.False);
_cd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),parent.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, (Object)(null));
this.state = 9;
return;

case 1:
this.state = 8;
// the first entry ("Download Quotation") was chosen
if (_index == 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (!_lbldocstatus.getText().equals("Active")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Only active quotation is allowed to download."),BA.ObjectToCharSequence("Action Restriction"),parent.mostCurrent.activityBA);
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
return;

case 7:
this.state = 8;
_downloadquotation();
break;

case 8:
this.state = -1;
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
break;

case 9:
this.state = 1;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("lyDialogShared",parent.mostCurrent.activityBA);
parent.mostCurrent._clvdialog._addtextitem("     Download Quotation",(Object)(1));
parent.mostCurrent._clvdialog._addtextitem("     Cancel",(Object)(2));
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 10;
return;

case 10:
this.state = 1;
_index = (Integer) result[0];
_value = result[1];
break;

            }
        }
    }
}
public static String  _btnedate_click() throws Exception{
// Replaces the button text with the picked date, or keeps it when the dialog is cancelled.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnedate.getText())));
return "";
}
public static String  _btnsdate_click() throws Exception{
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsdate.getText())));
return "";
}
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Checks the date range, makes sure a login token exists, and requests the quotation list. It then
 * rebuilds the list view with one collapsible row per result.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
/**
 * Running row number shown in each row's count label.
 */
int _zz = 0;
cuckoo.doctress.commonclass _commoncls = null;
boolean _result2 = false;
String _sreqdate = "";
String _ereqdate = "";
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _apptype = "";
String _quotno = "";
String _salesno = "";
String _validdate = "";
String _totalamt = "";
String _createdate = "";
String _itemdesc = "";
String _statusdesc = "";
String _stkname = "";
String _custname = "";
String _telno1 = "";
cuckoo.doctress.ncspexpiry._itemdata1 _id2 = null;
/**
 * Loop bookkeeping: states 53 and 54 step index56 through the result list held in group56.
 */
anywheresoftware.b4a.BA.IterableList group56;
int index56;
int groupLen56;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The search stops only when both dates are blank; a single blank date passes this check.
if (parent.mostCurrent._btnsdate.getText().trim().equals("") && parent.mostCurrent._btnedate.getText().trim().equals("")) {
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Request date is blank."),BA.ObjectToCharSequence("Date"),parent.mostCurrent.activityBA);
return;

case 4:
this.state = 5;
_zz = (int) (0);
break;

case 5:
this.state = 12;
if (!parent.mostCurrent._btnsdate.getText().trim().equals("") && !parent.mostCurrent._btnedate.getText().trim().equals("")) {
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 11;
// Characters 3 and 4 of dd/MM/yyyy are the month, and the start and end dates must share it.
if (!parent.mostCurrent._btnsdate.getText().substring((int) (3),(int) (5)).equals(parent.mostCurrent._btnedate.getText().substring((int) (3),(int) (5)))) {
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Request date from and date to must be same month."),BA.ObjectToCharSequence("Create Month"),parent.mostCurrent.activityBA);
return;

case 11:
this.state = 12;
break;

case 12:
this.state = 19;
if (!parent.mostCurrent._btnsdate.getText().trim().equals("") && !parent.mostCurrent._btnedate.getText().trim().equals("")) {
this.state = 14;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
// Characters 6 to 9 are the year. A range whose two dates have the same month but different years
// is refused here.
if (!parent.mostCurrent._btnsdate.getText().substring((int) (6),(int) (10)).equals(parent.mostCurrent._btnedate.getText().substring((int) (6),(int) (10)))) {
this.state = 17;
}
break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Request date from and date to must be same month and same year."),BA.ObjectToCharSequence("Create Year"),parent.mostCurrent.activityBA);
return;

case 18:
this.state = 19;
break;

case 19:
this.state = 20;
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
break;

case 20:
this.state = 23;
// commonclass performs this connectivity check.
if (!_commoncls._checkconnection()) {
this.state = 22;
}
break;

case 22:
this.state = 23;
_msgpopout_connectionfail();
return;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Shows a progress dialog, then waits on the login check; state 51 stores its boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi()));
this.state = 51;
return;

case 24:
this.state = 27;
// A failed login is reported with the connection-failure message.
if (!_result2) {
this.state = 26;
}
break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
return;

case 27:
this.state = 28;
_sreqdate = "";
_ereqdate = "";
break;

case 28:
this.state = 31;
if (!parent.mostCurrent._btnsdate.getText().trim().equals("")) {
this.state = 30;
}
break;

case 30:
this.state = 31;
// Reorders dd/MM/yyyy into yyyy-MM-dd for the request, taking characters 6 to 9, then 3 to 4, then
// 0 to 1.
_sreqdate = parent.mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))+"-"+parent.mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))+"-"+parent.mostCurrent._btnsdate.getText().substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("7101646419","sreqdate:"+_sreqdate,0);
break;

case 31:
this.state = 34;
if (!parent.mostCurrent._btnedate.getText().trim().equals("")) {
this.state = 33;
}
break;

case 33:
this.state = 34;
_ereqdate = parent.mostCurrent._btnedate.getText().substring((int) (6),(int) (10))+"-"+parent.mostCurrent._btnedate.getText().substring((int) (3),(int) (5))+"-"+parent.mostCurrent._btnedate.getText().substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("7101646423","ereqdate:"+_ereqdate,0);
break;

case 34:
this.state = 35;
// Old rows are cleared before the request, so a failed search leaves the list empty.
parent.mostCurrent._clvxui._clear();
_zz = (int) (0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",parent.getObject());
// GET parameters: the logged-in member code, the quotation number the user typed, the selected
// status text (blank for all) and the date range. custName and emailaddr are sent empty.
_jobsearchncs._download2(parent.mostCurrent._starter._urilink +"api/HomeCare/GetQuotationList_HC",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"custName","","QuoNo",parent.mostCurrent._txtdocno.getText().trim(),"emailaddr","","statusid",parent.mostCurrent._cbostatus.GetItem(parent.mostCurrent._cbostatus.getSelectedIndex()),"CreateDateFr",_sreqdate,"CreateDateTo",_ereqdate});
// Uses the token stored by the login check.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 52;
return;

case 35:
this.state = 50;
if (_jobsearchncs._success) {
this.state = 37;
}else {
this.state = 49;
}
break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("7101646438",_jobsearchncs._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// data holds a message, which is shown when no resultset comes back.
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset is wrapped as a list. When the key is absent the wrapper is not initialised, and state
// 46 shows the data message instead.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 38:
this.state = 47;
if (_resultset.IsInitialized()) {
this.state = 40;
}else {
this.state = 46;
}
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group56 = _resultset;
index56 = 0;
groupLen56 = group56.getSize();
this.state = 53;
break;

case 43:
this.state = 54;
// These are the field names read from each resultset entry; every value is converted to text.
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_quotno = BA.ObjectToString(_colresultset.Get((Object)("QuotationNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_validdate = BA.ObjectToString(_colresultset.Get((Object)("ValidDate")));
_totalamt = BA.ObjectToString(_colresultset.Get((Object)("TotalAmt")));
_createdate = BA.ObjectToString(_colresultset.Get((Object)("CreatedDate")));
_itemdesc = BA.ObjectToString(_colresultset.Get((Object)("ItemDesc")));
_statusdesc = BA.ObjectToString(_colresultset.Get((Object)("StatusDesc")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_telno1 = BA.ObjectToString(_colresultset.Get((Object)("TelNo1")));
anywheresoftware.b4a.keywords.Common.LogImpl("7101646461","quotNo:"+_quotno,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7101646462","quotNo:"+_createdate,0);
// Rows are numbered from 1.
_zz = (int) (_zz+1);
_id2 = new cuckoo.doctress.ncspexpiry._itemdata1();
_id2.Initialize();
// Rows start collapsed at 60 dip, and the expanded height adds 380 pixels. At density 2, for
// example, that gives 120 and 500.
_id2.CollapsedHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_id2.ExpandedHeight = (int) (_id2.CollapsedHeight+380);
anywheresoftware.b4a.keywords.Common.LogImpl("7101646475",BA.NumberToString(_zz),0);
// The item data is stored as the row value so collapse and expand can read both heights.
parent.mostCurrent._clvxui._add(_createitemxui(BA.NumberToString(_zz),_telno1,_apptype,_quotno,_salesno,_validdate,_totalamt,_createdate,_itemdesc,_statusdesc,_stkname,_custname,_id2),(Object)(_id2));
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Quotation Search"),parent.mostCurrent.activityBA);
break;

case 47:
this.state = 50;
break;

case 49:
this.state = 50;
// Any request failure shows a fixed connection message.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
break;

case 50:
this.state = -1;
// On every path that reached the request, the job is released and the progress dialog hidden.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 51:
this.state = 24;
_result2 = (Boolean) result[0];
break;

case 52:
this.state = 35;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
break;

case 53:
this.state = 44;
// Another entry leads to state 43 with that entry's map; otherwise state 44 ends the loop.
if (index56 < groupLen56) {
this.state = 43;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group56.Get(index56)));
}
break;

case 54:
this.state = 53;
index56++;
break;

            }
        }
    }
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on setting reads 1; every other case
 * returns false.
 */
public static boolean  _checkconnection() throws Exception{
if (Phone.GetDataState().equals("CONNECTED")) {
return true;
}
if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
return true;
}
if (Phone.GetDataState().equals("DISCONNECTED")) {
return false;
}
return false;
}
/**
 * Tapping a row toggles it. A row tagged true collapses and shows child 3; otherwise it expands
 * and shows child 20. The tag set by _createitemxui and the resize helpers tracks which state the
 * row is in.
 */
public static String  _clvxui_itemclick(int _index,Object _value) throws Exception{
B4XViewWrapper _pnl = mostCurrent._clvxui._getpanel(_index);
ButtonWrapper _btndetailview = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _pnl.GetView(3).getObject());
ButtonWrapper _btndetail2view = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _pnl.GetView(20).getObject());
// The tag holds the Boolean set by _collapseitem, _expanditem or _createitemxui, compared here
// with a boxed true.
if (_pnl.getTag().equals(true)) {
_collapseitem(_index);
_btndetailview.setVisible(true);
_btndetail2view.setVisible(false);
}else {
_expanditem(_index);
_btndetailview.setVisible(false);
_btndetail2view.setVisible(true);
}
return "";
}
/**
 * Shrinks the row to the collapsed height from its item data and tags the panel false.
 */
public static String  _collapseitem(int _index) throws Exception{
cuckoo.doctress.ncspexpiry._itemdata1 _id = (cuckoo.doctress.ncspexpiry._itemdata1) mostCurrent._clvxui._getvalue(_index);
mostCurrent._clvxui._resizeitem(_index,_id.CollapsedHeight);
mostCurrent._clvxui._getpanel(_index).setTag(false);
return "";
}
/**
 * Grows the row to the expanded height from its item data and tags the panel true.
 */
public static String  _expanditem(int _index) throws Exception{
cuckoo.doctress.ncspexpiry._itemdata1 _id = (cuckoo.doctress.ncspexpiry._itemdata1) mostCurrent._clvxui._getvalue(_index);
mostCurrent._clvxui._resizeitem(_index,_id.ExpandedHeight);
mostCurrent._clvxui._getpanel(_index).setTag(true);
return "";
}
/**
 * Builds one list row. The panel is first sized to the expanded height so the layout loads at full
 * size, then shrunk to the collapsed height before it is added, and the labels are filled.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitemxui(String _cnt,String _telno,String _apptype,String _quotno,String _salesno,String _validdate,String _totalamt,String _createdate,String _itemdesc,String _statusdesc,String _stkname,String _custname,cuckoo.doctress.ncspexpiry._itemdata1 _id) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
// The width is taken from the list view, and the layout is loaded at the expanded height so all
// its views get positions.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvxui._asview().getWidth(),_id.ExpandedHeight);
_pnl.LoadLayout("ly_NCSPackage_QuotationList_HC",mostCurrent.activityBA);
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnl.getWidth(),_id.CollapsedHeight);
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(_apptype));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblquotno.setText(BA.ObjectToCharSequence(_quotno));
mostCurrent._lblvaliddate.setText(BA.ObjectToCharSequence(_validdate));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_totalamt)),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblcreatedate.setText(BA.ObjectToCharSequence(_createdate));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblitemdesc.setText(BA.ObjectToCharSequence(_itemdesc));
mostCurrent._lblstatusdesc.setText(BA.ObjectToCharSequence(_statusdesc));
mostCurrent._lblstockname.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lbltel.setText(BA.ObjectToCharSequence(_telno));
// Rows start collapsed, with tag false.
_pnl.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
return _pnl;
}
/**
 * Shows a modal date dialog preset to today and returns the picked date as dd/MM/yyyy. On any
 * response other than Ok, the given text is returned unchanged.
 */
public static String  _dateinput(String _current) throws Exception{
InputDialog.DateDialog _dialog = null;
_dialog = new InputDialog.DateDialog();
_dialog.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_dialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dialog.setMonth((int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_dialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dialog.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))!=DialogResponse.POSITIVE) { 
if (true) return _current;
 };
// Day and month are padded to two digits, so day 5 of month 7 gives 05/07/ followed by the year.
return anywheresoftware.b4a.keywords.Common.NumberFormat(_dialog.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dialog.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_dialog.getYear());
}
/**
 * After a connectivity check, opens in the browser the report for the quotation number stored by
 * the detail dialogs.
 */
public static String  _downloadquotation() throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
String _m = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _p1 = null;
String _nsens1 = "";
String _link1 = "";
String _lblquoteno1 = "";
_lblquoteno1 = "";
// Reads the number that the detail dialog saved just before calling this method.
_lblquoteno1 = mostCurrent._kvs._getsimple("QuotatioNo");
anywheresoftware.b4a.keywords.Common.LogImpl("7102367235","lblQuoNo1:"+_lblquoteno1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7102367237","1",0);
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("7102367242","2",0);
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_m = "";
_m = "?QuotNo="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lblquoteno1);
anywheresoftware.b4a.keywords.Common.LogImpl("7102367249","m:"+_m,0);
_p1 = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_nsens1 = "";
// the quotation number is Base64-encoded twice
_nsens1 = "?id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_b64.EncodeStoS(_b64.EncodeStoS(_lblquoteno1,"UTF8"),"UTF8"));
_link1 = "";
// Appends the id parameter built above; for quotation number Q1, it is ?id=VVRFPQ== (Q1 encodes to
// UTE=, and that encodes to VVRFPQ==).
_link1 = "https://reports.example/Sales/Quotation/ForApp/QuotationList_rpt_quotation_hc.aspx"+_nsens1;
anywheresoftware.b4a.keywords.Common.LogImpl("7102367260",_nsens1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7102367261",_link1,0);
// The link always starts with a fixed address, so this check passes and the browser intent is
// started.
if (anywheresoftware.b4a.keywords.Common.Not(_link1.trim().equals(""))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_p1.OpenBrowser(_link1));
 };
return "";
}
/**
 * Resets the token and creates new wrappers for every view and list field before the layouts are
 * loaded. It also gives each instance a new key-value store object, which _activity_create then
 * initialises.
 */
public static String  _globals() throws Exception{
mostCurrent._access_token = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbostatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbodoctype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtdocno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvxui = new cuckoo.doctress.customlistviewxui();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblquotno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvaliddate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreatedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblitemdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatusdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvdialog = new cuckoo.doctress.customlistview();
mostCurrent._confirmdialog = new InputDialog.CustomLayoutDialog();
mostCurrent._lblquonocp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustnamecp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbomob = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtmobnocp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcustname = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Shared connection-failure message used by the search flow.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Handlers with empty bodies, named after the events that the WaitFor calls wait on; the event
 * data reaches the waiting state machines through resume.
 */
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
public static void  _complete(boolean _result) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _dialogpanel) throws Exception{
}
public static void  _dialog_result(int _res) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Starts the payment-link flow.
 */
public static void  _sendpaymentlist() throws Exception{
ResumableSub_SendPaymentList rsub = new ResumableSub_SendPaymentList(null);
rsub.resume(processBA, null);
}
/**
 * Shows a confirmation dialog prefilled with the stored quotation, name and phone. On Yes it logs
 * in again, waits one second, posts the payment-link request and shows the server's data message.
 */
public static class ResumableSub_SendPaymentList extends BA.ResumableSub {
public ResumableSub_SendPaymentList(cuckoo.doctress.quotationlisthc parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlisthc parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _quono1 = "";
int _res = 0;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _data = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
String _result = "";
String _resultset = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Shows a non-modal dialog. The returned object is passed to both WaitFor calls, so only this
// dialog's dialog_ready and dialog_result resume the flow.
_sf = parent.mostCurrent._confirmdialog.ShowAsync("Confirm to Send Payment Link?","Yes","No","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// The dialog is full width and 68% of the screen height.
parent.mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (68),parent.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 29;
return;

case 1:
this.state = 8;
// a stored number with the "+60-" prefix or a local "01..." number fills the mobile field
if (parent.mostCurrent._kvs._getsimple("QuotatioTel").startsWith("+60-")) {
this.state = 3;
}else if (parent.mostCurrent._kvs._getsimple("QuotatioTel").startsWith("01")) {
this.state = 5;
}else {
this.state = 7;
}
break;

case 3:
this.state = 8;
// Strips the four-character prefix, so +60-123 becomes 123.
parent.mostCurrent._txtmobnocp.setText(BA.ObjectToCharSequence(parent.mostCurrent._kvs._getsimple("QuotatioTel").substring(4,parent.mostCurrent._kvs._getsimple("QuotatioTel").length())));
break;

case 5:
this.state = 8;
// Drops the leading 0, so 0123 becomes 123.
parent.mostCurrent._txtmobnocp.setText(BA.ObjectToCharSequence(parent.mostCurrent._kvs._getsimple("QuotatioTel").substring(1,parent.mostCurrent._kvs._getsimple("QuotatioTel").length())));
break;

case 7:
this.state = 8;
// Any other format leaves the field empty for the user to fill in.
parent.mostCurrent._txtmobnocp.setText(BA.ObjectToCharSequence(""));
break;

case 8:
this.state = 9;
// Waits for Yes or No; state 30 stores the response.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 30;
return;

case 9:
this.state = 14;
// Any response other than Yes logs and ends the flow.
if (_res==DialogResponse.POSITIVE) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("7102432795","no",0);
return;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("7102432799","1",0);
break;

case 15:
this.state = 18;
if (!_checkconnection()) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
// The token is cleared and a new one requested on every send, unlike the search flow, which reuses
// a validated token.
parent.mostCurrent._access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",parent.getObject());
// Posts the same credential string as the login check, without setting a content type.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink +"authorize","username=API_USERNAME&password=API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 31;
return;

case 19:
this.state = 24;
if (_jobloginjson._success) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",(Object)(parent.mostCurrent._access_token));
break;

case 23:
this.state = 24;
// On failure, the job is released here and the flow ends after the message.
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 24:
this.state = 25;
_jobloginjson._release();
// Pauses one second after the login before building the send request, resuming in state 32.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 32;
return;

case 25:
this.state = 28;
// A message is shown only for a successful reply; either way, state 28 releases the job and hides
// the progress dialog.
if (_json._success) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("7102432850",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
// The trimmed data field is shown as the outcome.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Payment Link"),parent.mostCurrent.activityBA);
break;

case 28:
this.state = -1;
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 29:
this.state = 1;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
// Loads the dialog layout into the panel; the mobile prefix spinner gets the single entry +60-.
_pnl.LoadLayout("ly_NCSPackage_Quotation_SMS",parent.mostCurrent.activityBA);
parent.mostCurrent._cbomob.Add("+60-");
parent.mostCurrent._cbomob.setSelectedIndex((int) (0));
_quono1 = "";
// Reads the quotation number stored by the detail dialog; the request body in state 32 reuses it.
_quono1 = parent.mostCurrent._kvs._getsimple("QuotatioNo");
anywheresoftware.b4a.keywords.Common.LogImpl("7102432780","lblQuoNo1:"+_quono1,0);
parent.mostCurrent._lblquonocp.setText(BA.ObjectToCharSequence(_quono1));
parent.mostCurrent._lblcustnamecp.setText(BA.ObjectToCharSequence(parent.mostCurrent._kvs._getsimple("QuotatioCustName")));
break;

case 30:
this.state = 9;
_res = (Integer) result[0];
break;

case 31:
this.state = 19;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 32:
this.state = 25;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobSendSMS",parent.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("MemberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("QuotNo"),(Object)(_quono1));
// Body keys are the member code, the quotation number, the stored UID, an empty TelMob, and the
// mobile number as typed, without its prefix.
_m.Put((Object)("UID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("TelMob"),(Object)(""));
_m.Put((Object)("TelMob2"),(Object)(parent.mostCurrent._txtmobnocp.getText()));
_data = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("7102432843",_jsonstring,0);
// Posted with the token just obtained as a Bearer header; the path begins with a slash after the
// base address.
_json._poststring(parent.mostCurrent._starter._urilink +"/api/Doctress/PostQuoPaymentLinkSMS",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 33;
return;

case 33:
this.state = 25;
_json = (cuckoo.doctress.httpjob) result[0];
break;

            }
        }
    }
}
}
