/*
 * Loads the member's latest active stock self-declaration from a web API, shows one editable row
 * per stock item in a custom list view, and posts the declared quantities back. The Android
 * lifecycle callbacks feed a process-wide BA, which raises activity_create, activity_resume,
 * activity_pause, key and menu events that the static underscore methods handle. The network work
 * runs as resumable subs. Each is a state machine whose resume method returns at every WaitFor or
 * Sleep and is re-entered with the awaited values, so its steps run strictly in state order.
 * Before each data request, a token sub validates the stored API token or fetches a new one. The
 * static mostCurrent points at the live instance, and the handlers reach their views through it,
 * so they depend on it being set.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the framework can register menu items through addMenuItem. Each
 * lifecycle callback forwards to processBA, either as a named hook or as an event.
 */
public class selfdeclarestock extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * afterFirstLayout, onPause and ResumeMessage compare against it, so callbacks from a replaced
	 * instance do nothing.
	 */
	public static selfdeclarestock mostCurrent;
	/**
	 * Reset to false by every onCreate. WaitForLayout sets it before calling afterFirstLayout, so
	 * the create and resume events fire once per instance even if a poll is still queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as firstTime and also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances. It holds the sub
	 * table loaded from this class and routes every event and hook.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
	 * that null to tell a first start from a return to the screen.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem and read by onCreateOptionsMenu. Null means no item was ever
	 * added, and then no options menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate removes the window title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it. It is
     * cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither pauses processBA nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches the subExists lookups: null means not yet checked, so each lookup runs at most once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process BA, load this class's event subs, and
		// record the display density used for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.selfdeclarestock");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A newer instance was created while an older, unfinished one survives. The older one
			// is finished so only one screen receives events.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (selfdeclarestock).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout or ResumeMessage unpause them, so no handler
        // runs before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before setContentView, so this step must stay ahead
        	// of the layout being set.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous activity BA; afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper and, only when the helper returns true, is also
        // posted after 5 ms to begin polling for the first layout.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured. It then fixes the layout params to
	 * the measured size and runs afterFirstLayout once. It stops quietly if that has already
	 * happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so the poll reposts
			// itself.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the layouts loaded next are
			// placed against a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call so any poll still queued returns at the first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and the activity wrapper, initializes the globals, then raises
	 * activity_create followed by activity_resume. It returns without effect if a newer instance
	 * has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.selfdeclarestock");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view ID numbering for the views this instance's layouts create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on the first create and CREATE with the runtime objects,
        // then rebuilds the wrapper for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.selfdeclarestock", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process-wide globals first, then this activity's globals, then
        // activity_create, which uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (selfdeclarestock) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may let another instance become current. In that case this one does
		// not unpause or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (selfdeclarestock) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The call goes through reflection so the class still works on API levels below 11. It
        // makes Android rebuild the options menu with items added during create. Any failure is
        // only printed.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Looks up ActionBar by name through reflection, so this code also loads on
                // devices without that class.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
			
		}
        // A hook returning true has built the menu itself, so the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			MenuItem mItem = menu.add(mi.title);
			if (mi.drawable != null)
				mItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, passed by reflection for API
				        // 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul because the listener raises
			// "<name>_click", and the sub lookup expects lowercase.
			mItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Every other item goes to the default
    // handling; the stored items have their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    // Always returns true, so the menu is shown whatever the hook did.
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
  * The focus event is raised only when a handler exists, which saves a failed lookup on every
  * focus change.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Turns a menu item click into the stored event, with the item title as the sender.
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
     * Passed as the target module when httpjob instances are initialized in the resumable subs, so
     * their jobdone events come back to this class.
     */
    public static Class<?> getObject() {
		return selfdeclarestock.class;
	}    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                // The posted runnable ignores runDirectly's return value. If the handler returns
                // false for Back, runDirectly finishes the activity itself.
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
	/**
	 * Runs activity_keypress either later on the handler (kc) or directly (runDirectly).
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the key is consumed. False for Back finishes the
			// activity. False for any other key returns false so onKeyDown falls back to default
			// handling. With the handler in this class, Back returns true and is always consumed,
			// while other keys return false.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return this newest one.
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
            BA.LogInfo("** Activity (selfdeclarestock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (selfdeclarestock) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is not finished a second time by the next
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// On the first start activityBA is still null, and resume is raised by afterFirstLayout
		// instead. On a return, it is posted through ResumeMessage.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference so a queued message does not hold the activity. It raises resume
     * only if that activity is still current when the message runs.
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
            BA.LogInfo("** Activity (selfdeclarestock) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first. The hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, handled by _globals, which recreates this instance's view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission. A grant code of 0 is
    // PackageManager.PERMISSION_GRANTED, so the boolean is true for granted entries. The loop
    // assumes both arrays have the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure is
 * rethrown unchecked, which stops the activity creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _str = "";
/**
 * Key-value store opened in activity_create. It supplies DeclareTypeID, DeclareDate,
 * CurrUserLoginID, CurrUID and the API token, and receives the document keys written by the e-sign
 * button.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Shows the declare date as dd-MM-yyyy. The save routine reorders this text for the server, and
 * the e-sign button stores it as DocNo.
 */
public anywheresoftware.b4a.objects.LabelWrapper _txtcdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
/**
 * One panel per stock row, plus at most one blank padding row. The save and total routines read
 * child views 2, 3 and 4 of each panel as code, name and quantity.
 */
public cuckoo.doctress.customlistview _clv1 = null;
/**
 * These row fields are rebound to the newest row's views each time createlistitem loads the row
 * layout, which is why it fills them straight after loading.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_code = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsysqty = null;
/**
 * Process-wide database handle. It is opened once in activity_create and reused by later
 * instances.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtqty = null;
/**
 * Static token value that the token subs set or clear. The save and load requests read the token
 * from the store instead.
 */
public static String _access_token = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblcategory = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
/**
 * Running total of all row quantities, recomputed by _txtqty_textchanged.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblqty = null;
/**
 * Lives in the confirm dialog's inner layout and shows the numbered summary of declared rows.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldeclarestk = null;
public static String _imagefolder = "";
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnesign = null;
/**
 * Set from the loaded rows and sent as declareTypeID with every saved record.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltypeid = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltypedesc = null;
/**
 * Set from the loaded rows and sent as declareID with every saved record.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldeclareid = null;
/**
 * Bound when the confirm dialog layout loads. Its inner panel then gets a fixed height and the
 * summary layout.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _svshare = null;
public cuckoo.doctress.commonclass _commoncls = null;
/**
 * References to the app's other modules. Within this class only _starter is read, for the API base
 * URL.
 */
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
public cuckoo.doctress.quotationlisthc _quotationlisthc = null;
public cuckoo.doctress.saleskeyin _saleskeyin = null;
public cuckoo.doctress.scanattendance _scanattendance = null;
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
 * Loads the page layout and opens the key-value store in the app's external folder. On first use
 * it copies the bundled database there before opening it. It then shows the stored declare type
 * and date and starts loading the stock rows.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbfolder = "";
long _declaredate = 0L;
mostCurrent._activity.LoadLayout("lySelfdeclare",mostCurrent.activityBA);
_dbfolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbfolder,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// The bundled copy is made only when no database file exists, so an existing file is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbfolder,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dbfolder,"doctressdb.db");
 };
// The handle is process-wide, so a re-created activity reuses the open connection. It is opened
// without create-if-missing, which is why the copy above comes first.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(_dbfolder,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lbltypedesc.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("DeclareTypeID")));
// the stored declare date is yyyy-MM-dd, it is shown as dd-MM-yyyy
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_declaredate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._kvs._getsimple("DeclareDate"));
// The date format is process-wide state, so it is left as dd-MM-yyyy after this method for any
// later date formatting.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._txtcdate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_declaredate)));
// The load sub returns at its first wait, so activity_create finishes before any row arrives.
_loaddeclarestock();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true consumes Back, so the hardware key never leaves this screen. Leaving goes through
// btnback. Other keys return false and get default handling.
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Starts TodayJobs and then finishes this screen, so it is not kept on the back stack.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"TodayJobs");
mostCurrent._activity.Finish();
return "";
}
public static String  _btnesign_click() throws Exception{
// These keys are left in the shared store for the Signature activity. DocNo is the displayed date
// text, and SalesNo is the logged-in ID.
mostCurrent._kvs._putsimple("doctype","SelfDeclare");
mostCurrent._kvs._putsimple("DocNo",mostCurrent._txtcdate.getText());
mostCurrent._kvs._putsimple("SalesNo",mostCurrent._kvs._getsimple("CurrUserLoginID"));
mostCurrent._kvs._putsimple("DocServType","SelfDeclare");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Signature");
return "";
}
public static void  _btnsaveresult_click() throws Exception{
// Starts the save sub, which runs until its first wait and then continues on later events.
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
/**
 * Saves the declared quantities. It walks every row to build a numbered summary of rows with a
 * nonzero quantity, plus a "code,qty" entry for every row that has a code. It then checks
 * connectivity, asks for confirmation, refreshes the token, and posts one JSON record per entry.
 * On a "1" result the list is cleared and the buttons hidden, and the app returns to TodayJobs.
 * The parent passed in is null; only static members are reached through it, which Java resolves by
 * type, but the mostCurrent they lead to must be set.
 */
public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
public ResumableSub_btnSaveResult_Click(cuckoo.doctress.selfdeclarestock parent) {
this.parent = parent;
}
cuckoo.doctress.selfdeclarestock parent;
String _sumlist = "";
anywheresoftware.b4a.objects.collections.List _stocklist = null;
String[] _arrlistdetail = null;
int _qq = 0;
int _z = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblscode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsname = null;
Object _sf = null;
int _res = 0;
httpjob _json = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
boolean _result2 = false;
String _actiondate = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _jsonlist = null;
int _i = 0;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
/**
 * Bounds for the row loop (step9/limit9) and the entry loop (step77/limit77). Both steps are
 * always 1.
 */
int step9;
int limit9;
int step77;
int limit77;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case is one step: it sets the next state and breaks to loop again, or returns to wait.
    // States 64 to 67 and 70 are resume points that read the awaited values from result.
    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
_sumlist = "";
_stocklist = new anywheresoftware.b4a.objects.collections.List();
_arrlistdetail = new String[(int) (0)];
java.util.Arrays.fill(_arrlistdetail,"");
_stocklist.Initialize();
_stocklist.Clear();
_sumlist = "";
_qq = (int) (0);
if (true) break;

case 1:
this.state = 20;
this.step9 = 1;
// The limit is size minus 1, so with no rows it is -1 and the test in state 62 never enters the
// loop body.
this.limit9 = (int) (parent.mostCurrent._clv1._getsize()-1);
_z = (int) (0) ;
this.state = 62;
if (true) break;

case 3:
this.state = 4;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = parent.mostCurrent._clv1._getpanel(_z);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblscode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsname = new anywheresoftware.b4a.objects.LabelWrapper();
// Fixed child positions in the row layout: 4 is the quantity, 2 the code, 3 the name.
_lblqty1.setObject((android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_lblscode.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lblsname.setObject((android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
if (true) break;

case 4:
// rows without a stock code are padding rows
this.state = 19;
if ((_lblscode.getText().trim()).equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
// A blank or "0" quantity leaves the row out of the summary, but state 17 still sends it as 0. For
// example, row A with 3 and row B with 0 give the summary "1) A - <name> x 3" and the entries
// "A,3" and "B,0".
if ((_lblqty1.getText().trim()).equals("") == false && (_lblqty1.getText().trim()).equals("0") == false) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
// qq counts only summarised rows, so the numbering has no gaps for zero-quantity rows.
_qq = (int) (_qq+1);
if (true) break;

case 10:
this.state = 15;
if ((_sumlist.trim()).equals("")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_sumlist = BA.NumberToString(_qq)+") "+_lblscode.getText()+" - "+_lblsname.getText().replace(","," ")+" x "+_lblqty1.getText();
 if (true) break;

case 14:
this.state = 15;
_sumlist = _sumlist+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_qq)+") "+_lblscode.getText()+" - "+_lblsname.getText().replace(","," ")+" x "+_lblqty1.getText();
 if (true) break;

case 15:
this.state = 18;
// The entry is split on commas later, with index 0 as the code and 1 as the quantity. A comma
// inside either value would shift these.
_stocklist.Add((Object)(_lblscode.getText()+","+_lblqty1.getText()));
 if (true) break;

case 17:
this.state = 18;
_stocklist.Add((Object)(_lblscode.getText()+","+"0"));
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 63;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("7105185315","sumList:"+_sumlist,0);
if (true) break;

case 21:
this.state = 24;
// Without a connection the user is told and the sub ends before anything is confirmed or sent.
if (anywheresoftware.b4a.keywords.Common.Not(parent._checkconnection())) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please check the internet connection or wifi."),BA.ObjectToCharSequence("Wifi Connection"),parent.mostCurrent.activityBA);
return;

case 24:
this.state = 41;
// A non-empty summary uses the custom confirm dialog. An empty one asks instead whether to save
// with nothing declared.
if ((_sumlist.trim()).equals("") == false) { 
this.state = 26;
}else {
this.state = 34;
}if (true) break;

case 26:
this.state = 27;
// ShowAsync returns a sender object. The next two waits match dialog_ready and dialog_result to
// it. The dialog is sized to the full width and 88% of the height.
_sf = parent.mostCurrent._confirmdialog.ShowAsync("Save Result Confirmation","Yes","No","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),parent.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 64;
return;
case 64:
this.state = 27;
// result[0] is the dialog's content panel. Loading the confirm layout binds _svshare, whose inner
// panel is cleared, set to 1500 dip and filled with the summary layout.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",parent.mostCurrent.activityBA);
parent.mostCurrent._commoncls._clearallscrollview(parent.mostCurrent._svshare);
parent.mostCurrent._svshare.FullScroll(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._svshare.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1500)));
parent.mostCurrent._svshare.getPanel().LoadLayout("lyConfirmPage_SelfDeclare",parent.mostCurrent.activityBA);
parent.mostCurrent._lbldeclarestk.setText(BA.ObjectToCharSequence(_sumlist));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 65;
return;
case 65:
this.state = 27;
_res = (Integer) result[0];
if (true) break;

case 27:
this.state = 32;
// Only POSITIVE continues. Any other response is logged and the sub ends without saving.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("7105185337","no",0);
return;

case 32:
this.state = 41;
 if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
// Msgbox2 blocks until answered. Yes continues and posts every coded row with quantity 0.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("No stock to declaration, are you sure want to save result confirmation?"),BA.ObjectToCharSequence("Stock Declaration"),"Yes","","No",(android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
 if (true) break;

case 39:
this.state = 40;
return;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),anywheresoftware.b4a.keywords.Common.False);
_json = new httpjob();
_json._initialize(processBA,"MyJob",parent.getObject());
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// Waits for the token sub's "complete" event. A false result closes the progress dialog and
// reports a connection failure.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._check1stlayerlogin_wapi_2());
this.state = 66;
return;
case 66:
this.state = 42;
_result2 = (Boolean) result[0];
if (true) break;

case 42:
this.state = 45;
if (anywheresoftware.b4a.keywords.Common.Not(_result2)) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._msgpopout_connectionfail();
return;

case 45:
this.state = 46;
// Waits one second before building the request.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 67;
return;
case 67:
this.state = 46;
_actiondate = "";
// txtcdate is dd-MM-yyyy, the service expects yyyy-MM-dd
_actiondate = parent.mostCurrent._txtcdate.getText().substring((int) (6),(int) (10))+"-"+parent.mostCurrent._txtcdate.getText().substring((int) (3),(int) (5))+"-"+parent.mostCurrent._txtcdate.getText().substring((int) (0),(int) (2));
// Re-initializes the same job object before use.
_json._initialize(processBA,"MyJob",parent.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_jsonlist = new anywheresoftware.b4a.objects.collections.List();
_jsonlist.Initialize();
if (true) break;

case 46:
this.state = 49;
this.step77 = 1;
this.limit77 = (int) (_stocklist.getSize()-1);
_i = (int) (0) ;
this.state = 68;
if (true) break;

case 48:
this.state = 69;
_arrlistdetail = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_stocklist.Get(_i)));
// Initialize gives _m a new underlying map on each pass, so every list element is a separate
// record rather than the same map repeated.
_m.Initialize();
_m.Put((Object)("stkCode"),(Object)(_arrlistdetail[(int) (0)]));
_m.Put((Object)("declareQty"),(Object)(_arrlistdetail[(int) (1)]));
_m.Put((Object)("memberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
// Type ID and declare ID come from labels set while loading, which hold the values of the last row
// received.
_m.Put((Object)("declareTypeID"),(Object)(parent.mostCurrent._lbltypeid.getText()));
_m.Put((Object)("declareDate"),(Object)(_actiondate));
_m.Put((Object)("declareID"),(Object)(parent.mostCurrent._lbldeclareid.getText()));
_m.Put((Object)("IsMobileApp"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_m.Put((Object)("UpdatorID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
_jsonlist.Add(_m.getObject());
 if (true) break;

case 49:
this.state = 50;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// Initialize2 takes a list, so the body is a JSON array with one object per entry.
_jsongenerator.Initialize2(_jsonlist);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("7105185450",_jsonstring,0);
_json._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/updateMemberSelfDeclareResult/",_jsongenerator.ToString());
// The bearer token is read from the store, where the token sub has just saved a valid value.
_json._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_json._getrequest().SetContentType("application/json");
// Allows 60 seconds before the request counts as failed.
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _json);
this.state = 70;
return;
case 70:
this.state = 50;
_json = (httpjob) result[0];
if (true) break;

case 50:
this.state = 61;
// On success the body is parsed for result and data, and the progress dialog is closed.
if (_json._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 52;
}else {
this.state = 60;
}if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.LogImpl("7105185459",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 53:
this.state = 58;
// "1" shows the server message, clears the list, hides both buttons and then reaches state 61,
// which returns to TodayJobs. "-1" shows the message and stays on this screen. Any other value
// goes straight to state 61.
if ((_result.trim()).equals("1")) { 
this.state = 55;
}else if((_result.trim()).equals("-1")) { 
this.state = 57;
}if (true) break;

case 55:
this.state = 58;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Stock Self Declaration"),parent.mostCurrent.activityBA);
parent.mostCurrent._clv1._clear();
parent.mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btnesign.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 57:
this.state = 58;
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Stock Self Declaration"),parent.mostCurrent.activityBA);
return;

case 58:
this.state = 61;
 if (true) break;

case 60:
this.state = 61;
// HTTP failure: release the job, close the progress dialog, tell the user, and stay on this
// screen.
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please try again later and check the internet connection or wifi."),BA.ObjectToCharSequence("Wifi Connection"),parent.mostCurrent.activityBA);
return;

case 61:
this.state = -1;
// Common end for the "1" result and for unrecognised results: release the job, open TodayJobs and
// finish this screen.
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"TodayJobs");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 62:
this.state = 20;
// Generic loop test that works for either step sign. Here the step is 1, so it loops while _z is
// at most the limit.
if (this.step9 > 0 && _z <= this.limit9 || this.step9 < 0 && _z >= this.limit9) {
this.state = 3;
}
if (true) break;

case 63:
this.state = 62;
_z = _z + 0+this.step9;
 if (true) break;

case 68:
this.state = 49;
// Same loop test for the entry list. With an empty list the limit is -1 and no record is added.
if (this.step77 > 0 && _i <= this.limit77 || this.step77 < 0 && _i >= this.limit77) {
this.state = 48;
}
if (true) break;

case 69:
this.state = 68;
_i = _i + 0+this.step77;
 if (true) break;

            }
        }
    }
}
/**
 * Returns true when mobile data reports CONNECTED, or when the wifi_on system setting is 1. Every
 * other case returns false; for example, data DISCONNECTED with wifi off gives false.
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
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
// Starts the sub and wraps it so callers can WaitFor its "complete" event. The value passed to
// ReturnFromResumableSub arrives as result[0].
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the stored token against checkAccessToken. It is authorised only when the request
 * succeeds and the lower-cased body equals the text of True. An empty token, a failed request or
 * any exception gives false without an error reaching the caller.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.selfdeclarestock parent) {
this.parent = parent;
}
cuckoo.doctress.selfdeclarestock parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
this.state = 22;
// While catchState is 21, an exception thrown in a step makes the catch block jump to state 21
// instead of propagating.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty token skips the request and goes straight to the return with false.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",parent.getObject());
_httpjobcls._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
// For example, a body of "True" lower-cases to "true" and authorises. "false" or any other text
// does not.
if (_httpjobcls._getstring().toLowerCase().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Writes the same token back to the store, so store and static value agree.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// The job is released on both the success and failure branches before returning.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            }
        }
        catch (Exception e) {
			// With catchState 0 the exception propagates. Otherwise the sub jumps to the catch
			// state and records the exception in processBA.
			if  (this.catchState == 0)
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
// Starts the token sub and returns the wrapper that load and save wait on with "complete".
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Validates the stored token first. If it is invalid, the sub authenticates with the app
 * credentials and stores the returned access_token. If it is valid, it copies the stored token
 * into _access_token. It returns true on either success path, and false when authentication fails
 * or any step throws.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.selfdeclarestock parent) {
this.parent = parent;
}
cuckoo.doctress.selfdeclarestock parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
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
// Cleared before validation, so a failure anywhere leaves no stale token in the static field.
parent.mostCurrent._access_token = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_authorisedapiuser)) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
// the stored token is not valid, request a new one
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",parent.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
// This request carries credentials in the body and no Authorization header, since no valid token
// exists at this point.
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True) { 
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
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
// The new token is saved where the load and save requests read their bearer header.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The exception can happen before the login job exists, hence the null check before releasing it.
if (_jobloginjson != null) _jobloginjson._release();
parent.mostCurrent._access_token = "";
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
			if  (this.catchState == 0)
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
 * The complete, dialog_ready, dialog_result and jobdone events are taken by the WaitFor calls in
 * the resumable subs; these bodies do nothing.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Builds one row panel. It is added to the activity at the given width and height before its
 * layout loads, then removed so the list view can take it as its item. Loading rebinds the row
 * fields, which are then filled from the arguments.
 */
public static PanelWrapper  _createlistitem(String _cnt,String _category,String _code,String _sname,String _sysqty,int _pwidth,int _pheight) throws Exception{
PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_pwidth,_pheight);
_p.LoadLayout("lySelfDeclareList",mostCurrent.activityBA);
_p.RemoveView();
// an empty category marks a blank padding row
if ((_category).equals("")) { 
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcategory.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblsysqty.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_code.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
// The blank padding row gets no quantity box, so its quantity view stays empty, and the total and
// save routines skip it.
mostCurrent._txtqty.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblcategory.setText(BA.ObjectToCharSequence("("+_category+")"));
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_code+" - "+_sname));
mostCurrent._lblsysqty.setText(BA.ObjectToCharSequence(_sysqty));
mostCurrent._lbl_code.setText(BA.ObjectToCharSequence(_code));
// Commas in the name are replaced with spaces before display.
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(_sname.replace(",",BA.ObjectToString(" "))));
// Quantity starts at "0", so a row the user never touches is sent as 0.
mostCurrent._txtqty.setText(BA.ObjectToCharSequence("0"));
};
return _p;
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Runs once per instance through the "globals" event. It recreates the wrappers so a new instance
 * does not reuse views bound to an old one, and resets the static token.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._txtcdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv1 = new cuckoo.doctress.customlistview();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_code = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsysqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldeclarestk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._btnesign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltypeid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._lbltypedesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldeclareid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
_access_token = "";
return "";
}
public static void  _loaddeclarestock() throws Exception{
// Starts the load sub, which returns to activity_create at its first wait.
ResumableSub_LoadDeclareStock rsub = new ResumableSub_LoadDeclareStock(null);
rsub.resume(processBA, null);
}
/**
 * Clears the list, checks connectivity, refreshes the token, waits one second, and posts the
 * member code to the active-latest endpoint. On result "1" it adds one 80 dip row per resultset
 * entry, plus one 260 dip blank row when more than four rows were added. Otherwise it shows the
 * server message. The last step shows the save button on every path that reaches it.
 */
public static class ResumableSub_LoadDeclareStock extends BA.ResumableSub {
public ResumableSub_LoadDeclareStock(cuckoo.doctress.selfdeclarestock parent) {
this.parent = parent;
}
cuckoo.doctress.selfdeclarestock parent;
boolean _result2 = false;
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
int _ii = 0;
httpjob _jobdeclare = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _stkcode = "";
String _stkname = "";
String _category = "";
String _systemqty = "";
String _declareid = "";
int groupLen39;
int index39;
anywheresoftware.b4a.BA.IterableList group39;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
// Cleared first so a reload does not append to rows already shown.
parent.mostCurrent._clv1._clear();
if (true) break;

case 1:
this.state = 4;
// Without a connection the user is told and no request is made.
if (anywheresoftware.b4a.keywords.Common.Not(parent._checkconnection())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._msgpopout_connectionfail();
return;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._check1stlayerlogin_wapi_2());
this.state = 32;
return;
case 32:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// A false token result closes the progress dialog and reports a connection failure, and the list
// stays empty.
if (anywheresoftware.b4a.keywords.Common.Not(_result2)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._msgpopout_connectionfail();
return;

case 8:
this.state = 9;
_json = new httpjob();
_json._initialize(processBA,"MyJob",parent.getObject());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 33;
return;
case 33:
this.state = 9;
_m2.Initialize();
_m2.Put((Object)("MemberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_jsongenerator.Initialize(_m2);
_ii = (int) (0);
_jobdeclare = new httpjob();
_jobdeclare._initialize(processBA,"JobDeclare",parent.getObject());
_jobdeclare._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/getMemberResult_ActiveLatest/",_jsongenerator.ToString());
_jobdeclare._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_jobdeclare._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobdeclare);
this.state = 34;
return;
case 34:
this.state = 9;
_jobdeclare = (httpjob) result[0];
if (true) break;

case 9:
this.state = 31;
if (_jobdeclare._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}else {
this.state = 30;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("7104857674",_jobdeclare._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobdeclare._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// A missing resultset key leaves the wrapper uninitialized, so state 15 adds no rows.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 12:
this.state = 28;
if ((_result.trim()).equals("1")) { 
this.state = 14;
}else {
this.state = 27;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 25;
if (_resultset.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group39 = _resultset;
index39 = 0;
groupLen39 = group39.getSize();
this.state = 35;
if (true) break;

case 20:
this.state = 36;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("stkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("stkName")));
_category = BA.ObjectToString(_colresultset.Get((Object)("prodType")));
_systemqty = BA.ObjectToString(_colresultset.Get((Object)("systemQty")));
_systemqty = BA.ObjectToString(_colresultset.Get((Object)("systemQty")));
_declareid = BA.ObjectToString(_colresultset.Get((Object)("declareID")));
// Written for every row, so the labels end with the last row's type and declare IDs, which the
// save routine sends.
parent.mostCurrent._lbltypeid.setText(BA.ObjectToCharSequence(_colresultset.Get((Object)("declareTypeID"))));
parent.mostCurrent._lbldeclareid.setText(BA.ObjectToCharSequence(_declareid));
_ii = (int) (_ii+1);
// Each row is 80 dip high and as wide as the list view. The running count ii is both the displayed
// number and the item value.
parent.mostCurrent._clv1._add(_createlistitem(BA.NumberToString(_ii),_category,_stkcode,_stkname,_systemqty,parent.mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_ii);
if (true) break;

case 35:
this.state = 21;
if (index39 < groupLen39) {
this.state = 20;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group39.Get(index39)));}
if (true) break;

case 36:
this.state = 35;
index39++;
if (true) break;

case 21:
this.state = 24;
// For example, 6 rows leave ii at 6, so a blank 260 dip row numbered 7 is appended. With 4 rows no
// padding is added. The empty category makes createlistitem blank the row, and its empty code
// makes the save routine skip it.
if (_ii>4) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_ii = (int) (_ii+1);
parent.mostCurrent._clv1._add(_createlistitem(BA.NumberToString(_ii),"","","","",parent.mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)),_ii);
 if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 28;
parent.mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A result other than "1" shows the server's data text as the message.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Stock Declaration"),parent.mostCurrent.activityBA);
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
// HTTP failure only closes the progress dialog, with no message, and then reaches the final step.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 31:
this.state = -1;
// Final step for every path that does not return early: release the job, show the save button and
// close the progress dialog.
_jobdeclare._release();
parent.mostCurrent._btnsaveresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Runs once per process. The database wrapper is created here but opened only in activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_imagefolder = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_str = "";
return "";
}
/**
 * Recomputes the total of every row's quantity view into _lblqty whenever a quantity box changes,
 * keeping two decimals. Each non-empty quantity must parse as a number, or parseDouble throws. For
 * example, quantities "3" and "1.5" give a total of 3.00 and then 4.50.
 */
public static String  _txtqty_textchanged(String _old,String _new) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty1 = null;
// The total restarts at zero on each change and is rebuilt from all rows, rather than adjusted by
// the old and new text.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._clv1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = mostCurrent._clv1._getpanel(_i);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty1.setObject((android.widget.TextView)(_p2.GetView((int) (4)).getObject()));
// Empty quantity views, such as the padding row's, are skipped.
if ((_lblqty1.getText().trim()).equals("") == false) { 
// Both the running total and the row value are formatted to two decimals without grouping, so the
// parsed strings contain no separators. They are then added.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))))+((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_lblqty1.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))))));
// Reformats the sum, so a result like 4.5 is stored back as 4.50 for the next parse.
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblqty.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
 }
};
return "";
}
}
