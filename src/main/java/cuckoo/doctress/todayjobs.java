/*
 * Runs the screen from which the user downloads the day's work into a local SQLite database. On
 * creation it counts finished tasks and float payments not yet uploaded and disables the get-job
 * button while any exist. A tap on that button runs a chain of checks (connection, pending
 * consignment, pending tasks and photos, server login, app version, user confirmation), then
 * empties the local tables and refills them from a series of web requests. Android lifecycle, menu
 * and key callbacks are relayed as named events through the static processBA to the underscore
 * methods, which reach views through mostCurrent. Both long flows are resumable state machines
 * that share _sql1, _access_token, _str and the key-value store, so afterFirstLayout must have run
 * _globals and activity_create before either starts.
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
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android callback runs its hook and then raises a lowercase event name through processBA.
 * Those names ("activity_create", "activity_resume", "activity_pause", "globals") match the static
 * _activity_create, _activity_resume, _activity_pause and _globals methods further down. The
 * instance methods here mostly relay, while the screen's own behaviour lives in the underscore
 * methods.
 */
public class todayjobs extends Activity implements B4AActivity{
	/**
	 * The instance that is live now. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static handler reaches views and activityBA through it, so between a
	 * real pause and the next resume those handlers would find null here.
	 */
	public static todayjobs mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Each onCreate resets it to
	 * false, so a recreated instance waits for its own layout before any event is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has been raised. It is passed as
	 * the firstTime argument and also limits the "SHELL" event to one raise.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances; being
	 * static, it outlives any single Activity object.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout. It stays null until afterFirstLayout runs, and
	 * onResume relies on that null to skip its resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance, which keeps only one copy on the back stack.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the runtime
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Null means not looked up yet, so subExists runs at most once per instance for each of the
     * two key events.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale. Any later
		// creation reuses both and only has to finish a leftover instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.todayjobs");
			processBA.loadHtSubs(this.getClass());
	        // Screen density is handed to BALayout once per process, since this sits inside the
	        // null check for processBA.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (todayjobs).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout calls setActivityPaused(false)
        // once the layout has a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle and fullScreen are constant false, so the title bar is always removed and
		// the fullscreen flag is never set. Android requires requestFeature to run before
		// setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the shared reference to any earlier instance's activity runtime, so nothing
        // reaches it while this instance waits for layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is queued 5 ms later only when startFromActivity returns true;
        // otherwise this method queues nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a non-zero width, then pins
	 * that size and runs afterFirstLayout once. It always acts on mostCurrent rather than on the
	 * instance that queued it, and it stops if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means Android has not measured the view yet. Re-posting itself waits
			// for the measure pass without blocking the main thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured height and width into the layout params before any handler loads
			// views into the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime and resets view ids, then raises globals, activity_create and
	 * activity_resume in that order. The two mostCurrent checks stop the sequence if another
	 * instance has taken over, including one started from inside activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.todayjobs");
        
        // Published as a weak reference, so the process runtime can reach this activity's runtime
        // without keeping the Activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Each new instance numbers its views from 0 again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime objects are announced through a "CREATE" event, and the
        // wrapper is reinitialized before the normal sequence continues; "SHELL" is raised only on
        // the first pass.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.todayjobs", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals (reached by reflection in main) and then this
        // screen's _globals must exist before activity_create touches _kvs, _sql1 and the view
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (todayjobs) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or start another one. If a different instance
		// became current meanwhile, the resume part is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (todayjobs) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API level 11 and is called by reflection; any failure
        // is only printed. Rebuilding the menu after activity_create picks up items that the
        // handler added through addMenuItem.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items lazily; onCreateOptionsMenu later turns them into real menu entries.
	 */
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
            // The action-bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Any reflective failure is printed and the menu
            // is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        

		// Returning false when no items were collected tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    // setShowAsAction is reached by reflection for the same API-level reason as
                    // above.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 
                            MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul and the listener appends "_click". For
			// example, an item with event name "Refresh" raises "refresh_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action-bar home button. It raises activity_actionbarhomeclick and
    // reports the selection as handled.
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
    // The hook's result is ignored, and returning true always lets the menu be shown.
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
     * activity_windowfocuschanged is raised with hasFocus only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event from the UI thread with the item title as sender. It returns true so
	 * Android does no further click handling.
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
     * Class token passed as the target to every httpjob initialized below.
     */
    public static Class<?> getObject() {
		return todayjobs.class;
	}
	/**
	 * The hook runs first, then activity_keypress if a handler exists. A true result means the key
	 * is consumed; false lets onKeyDown fall back to the Android default.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is answered true at once and the handler runs later from a
			// posted message, so its outcome, including finish, happens after onKeyDown has
			// returned. Every other key runs synchronously, and only a true from runDirectly
			// consumes it.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		return false;

	}
	/**
	 * Raises activity_keypress with a key code. run() serves the posted Back path, and runDirectly
	 * serves the synchronous path.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result and true both count as handled; only an explicit false lets the
			// default apply. For Back that default is done here by finish(), because the posted
			// path has no way to fall back to super.onKeyDown.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as key-down: the hook first, then activity_keyup if it exists, with a null
		// or true result consuming the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean handled =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (handled == null || handled == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent for any handler that reads it later.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause. A paused instance that is not current is also ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (todayjobs) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (todayjobs) Pause event (activity is not paused). **");
        // The UserClosed argument is isFinishing(): true when the Activity is finishing, false
        // when it only goes to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent. From here until
        // onResume, static handlers that touch views have no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, even when the recorded instance is a different one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns. On the first pass afterFirstLayout raises activity_resume itself instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the instance that posted it. It acts only if that instance is
     * still mostCurrent when the message runs, so a message left over from an instance that paused
     * again is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            todayjobs mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (todayjobs) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
         // The result goes to processBA first. The hook then receives only the request and result
         // codes, not the intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and replaces every per-activity wrapper and string.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission; a grant result of 0 is PERMISSION_GRANTED.
 * For example, two permissions with results {0, -1} raise (first, true) and then (second, false).
 */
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

/**
 * Loads the class named by the package plus ".main" and calls its static initializeProcessGlobals.
 * Any failure, whether a missing class or an exception inside, is rethrown unchecked, which stops
 * activity creation.
 */
public static void initializeProcessGlobals() {
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
    
}
/**
 * Bearer token obtained by the authorize call in the get-job flow. Download_TodayTasks uses it for
 * later requests and saves it into LoginUser. It is static, but _globals resets it to "" on every
 * create.
 */
public static String _access_token = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Single shared SQL text buffer. Every step overwrites it before executing, and the download loops
 * build statements in it piece by piece, so only one statement can be under construction at a
 * time.
 */
public static String _str = "";
public anywheresoftware.b4a.objects.SaxParser _parser = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngetjob = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public static String _cc_salesno = "";
public static String _cc_stkcode = "";
public static String _cc_stkname = "";
public static String _cc_appdate = "";
public static String _cc_remark = "";
public static String _cc_installno = "";
public static String _cc_servicetype = "";
/**
 * Today's date as dd/MM/yyyy, set in activity_create and shown in the confirmation and progress
 * texts.
 */
public static String _today_date2 = "";
public static String _strselecteddate = "";
/**
 * DwDate from TodayDate, written when the last download ran; it stays empty when that table has no
 * row.
 */
public static String _lastdwdate = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _picdone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldone = null;
/**
 * Scratch count reused by several queries: pending tasks on create and in the get-job flow, then
 * unsynced photos.
 */
public static int _intcheck = 0;
/**
 * Set to true by activity_create when pending uploads block the download, and false otherwise.
 */
public static boolean _rec_flag = false;
/**
 * Text for the download confirmation, built from the pending-upload notes followed by the download
 * question.
 */
public static String _message = "";
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
public static String _imagefolder = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbl_status = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_version = null;
/**
 * Process-level handle to doctressdb.db. _process_globals creates it and activity_create opens it
 * once; being static, it stays open across instances.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public dateutils _dateutils = null;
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
public cuckoo.doctress.selfdeclarestock _selfdeclarestock = null;
public cuckoo.doctress.showimage _showimage = null;
public cuckoo.doctress.signature _signature = null;
public cuckoo.doctress.signature_group _signature_group = null;
public cuckoo.doctress.signature_ncs _signature_ncs = null;
public cuckoo.doctress.signaturecapture _signaturecapture = null;
public cuckoo.doctress.submenu74 _submenu74 = null;
public cuckoo.doctress.submenumore _submenumore = null;
public cuckoo.doctress.ticketnew _ticketnew = null;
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
 * Loads the layout, opens the key-value store and the database, reads the last download date, and
 * counts records waiting for upload. When any are pending, it disables the get-job button and
 * shows a status text.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _liveloc = "";
int _nright = 0;
long _now = 0L;
mostCurrent._activity.LoadLayout("lyTodayJobs",mostCurrent.activityBA);
// The app-specific external folder holds both the key-value file and the database. Its "shared"
// subfolder is kept for images.
_liveloc = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_liveloc,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// Opens the database only once per process, because _sql1 is static while activity_create runs
// again on every recreation.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_liveloc,"doctressdb.db",false);
 };
mostCurrent._parser.Initialize(processBA);
// First day of the current month as dd/MM/yyyy. NumberFormat(x, 2, 0) pads to two digits with no
// decimals, so in month 7 this gives "01/07/" followed by the four-digit year.
_strselecteddate = Common.NumberFormat(Double.parseDouble("1"),(int) (2),(int) (0))+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_now = DateTime.getNow();
// setDateFormat is global to DateTime. Download_TodayTasks later switches it to yyyy-MM-dd, so
// every DateTime.Date call uses whichever format was set last.
DateTime.setDateFormat("dd/MM/yyyy");
_today_date2 = DateTime.Date(_now);
Common.LogImpl("7111804436","Create"+_today_date2,0);
_lastdwdate = "";
// In the shown flow TodayDate holds at most one row, because _cleartable empties it and each
// download inserts one. The first row's DwDate is taken.
mostCurrent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT DwDate FROM TodayDate"));
if (mostCurrent._cursor1.getRowCount()>0) { 
mostCurrent._cursor1.setPosition((int) (0));
_lastdwdate = mostCurrent._cursor1.GetString("DwDate");
 };
mostCurrent._cursor1.Close();
_message = "";
_rec_flag = false;
// Completed, Failed and Cancelled tasks whose SyncResult is NULL count as finished but not
// uploaded. ExecQuerySingleResult returns text, hence the parse to double and then to int.
_intcheck = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT IFNULL(COUNT(ID),0) FROM TaskList WHERE DocStatus IN('Completed','Failed','Cancelled') And SyncResult IS NULL")));
// Float payments with SyncResult 'E' or 'N' and a TransDate count as pending too. For example, 2
// tasks and 1 payment show "Total 3 record(s) pending to uploading."
_nright = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT IFNULL(count(*),0) FROM FloatPaymentM WHERE (SyncResult='E' OR SyncResult='N') And TransDate IS NOT NULL ")));
// pending uploads block the download of today's tasks
if ((_intcheck+_nright)>0) { 
mostCurrent._btngetjob.setEnabled(false);
mostCurrent._lbl_status.setText(BA.ObjectToCharSequence("Total "+BA.NumberToString((_intcheck+_nright))+" record(s) pending to uploading.\n\nPlease upload all completed task in order can proceed to download today task."));
mostCurrent._lbldone.setVisible(true);
mostCurrent._lbl_status.setVisible(true);
_rec_flag = true;
 };
return "";
}
/**
 * Starts the get-job flow. It runs synchronously up to its first wait and then returns to the
 * caller.
 */
public static void  _btngetjob_click() throws Exception{
ResumableSub_btnGetJob_Click rsub = new ResumableSub_btnGetJob_Click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine for the get-job checks. The parent is passed as null, and every field
 * reached through it (mostCurrent, _intcheck, _sql1) is static, so Java resolves those accesses
 * without dereferencing it. An instance field reached the same way would throw.
 */
public static class ResumableSub_btnGetJob_Click extends BA.ResumableSub {
public ResumableSub_btnGetJob_Click(cuckoo.doctress.todayjobs parent) {
this.parent = parent;
}
cuckoo.doctress.todayjobs parent;
cuckoo.doctress.httpjob _jobsearch = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
String _token_type = "";
int _expires_in = 0;
String _version = "";
cuckoo.doctress.httpjob _jobapp = null;
Map _colresultset = null;
int groupLen5,index5;
List group5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Without a connection, state 3 shows a message and returns. No wait is pending at that point, so
// the flow ends there.
if (!todayjobs._checkconnection()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connect Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",todayjobs.getObject());
// Asks whether the logged-in member has a pending consignment, using the token stored in the
// key-value store; authorize refreshes that token only later in this flow.
_jobsearch._download2(parent.mostCurrent._starter._urilink+"api/Doctor/CheckPendingMemConsignment",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// The timeout is 60000 ms, that is 60 seconds, as on every other request that sets one.
_jobsearch._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 57;
return;
case 57:
this.state = 5;
// Replaces the local with the job delivered by the wait.
_jobsearch = (cuckoo.doctress.httpjob) result[0];
break;

case 5:
// A failed request skips to state 12 and is treated the same as having no pending consignment.
this.state = 12;
if (_jobsearch._success) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.LogImpl("7112132112",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 8:
this.state = 11;
// A result of "1" after trimming means a consignment is pending. The user is sent to
// MemConsignList, this screen finishes, and the flow ends.
if (_result.trim().equals("1")) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
Common.ProgressDialogHide();
// Sets the "ConsPending" flag in the key-value store; state 12 clears it back to "" on every path
// that continues.
parent.mostCurrent._kvs._putsimple("ConsPending","Pending");
Common.Msgbox(BA.ObjectToCharSequence("Please do confirm consignment receive in order to proceed download today task."),BA.ObjectToCharSequence("Pending Consignment Receive"),mostCurrent.activityBA);
Common.StartActivity(processBA,(Object)("MemConsignList"));
parent.mostCurrent._activity.Finish();
_jobsearch._release();
return;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
_jobsearch._release();
parent.mostCurrent._kvs._putsimple("ConsPending","");
parent.mostCurrent._message = "";
// Recounts pending tasks. Photos are checked only when no task is pending (13 goes to 17), so at
// most one of the two notes goes into the message.
parent._intcheck = (int)(Double.parseDouble(parent._sql1.ExecQuerySingleResult("SELECT IFNULL(COUNT(ID),0) FROM TaskList WHERE DocStatus IN('Completed','Failed','Cancelled') And SyncResult IS NULL")));
break;

case 13:
if (parent._intcheck>0) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 22;
// For example, with pending tasks and a last download date D, the message becomes "Completed task
// not upload yet dated D." State 50 later appends the question on a new line.
parent.mostCurrent._message = "Completed task not upload yet dated "+parent.mostCurrent._lastdwdate+".";
break;

case 17:
this.state = 18;
// Photos whose ImageSync is NULL or 'N' count as not uploaded.
parent._intcheck = (int)(Double.parseDouble(parent._sql1.ExecQuerySingleResult("SELECT IFNULL(count(*),0) FROM Photo WHERE (ImageSync IS NULL OR ImageSync='N')")));
break;

case 18:
this.state = 21;
if (parent._intcheck>0) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
parent.mostCurrent._message = "Photo not upload yet dated "+parent.mostCurrent._lastdwdate+".";
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 23;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",todayjobs.getObject());
// Posts form-encoded fixed client credentials with the password grant. A successful response
// carries access_token in its JSON body.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=appclient&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 58;
return;
case 58:
this.state = 23;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 23:
// A failed login ends the flow with a message at state 27; success parses the token at state 25.
if (_jobloginjson._success) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// The token goes into the static field and into the key-value store. token_type and expires_in are
// read into locals only.
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
break;

case 27:
this.state = 28;
Common.ProgressDialogHide();
Common.LogImpl("7112132172","Error!",0);
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 28:
this.state = 29;
_jobloginjson._release();
// Sleep pauses this flow for 1000 ms without blocking the thread; state 59 then continues.
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 59;
return;
case 59:
this.state = 29;
Common.ProgressDialogHide();
_version = "";
_jobapp = new cuckoo.doctress.httpjob();
_jobapp._initialize(processBA,"JobAPP",todayjobs.getObject());
_jobapp._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/APPVersion",new String[]{"version","NDS"});
_jobapp._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
Common.WaitFor("jobdone", processBA, this, (Object)(_jobapp));
this.state = 60;
return;
case 60:
this.state = 29;
_jobapp = (cuckoo.doctress.httpjob) result[0];
break;

case 29:
this.state = 40;
// A failed version request leaves _version as "", which later skips the update check.
if (_jobapp._success) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
Common.LogImpl("7112132189",_jobapp._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobapp._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 32:
this.state = 39;
if (_resultset.IsInitialized()) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
break;

case 35:
_colresultset = new Map();
group5 = _resultset;
index5 = 0;
groupLen5 = group5.getSize();
this.state = 61;
break;

case 61:
this.state = 38;
if (index5 < groupLen5) {
this.state = 37;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group5.Get(index5)));}
break;

case 62:
this.state = 61;
index5++;
break;

// Each row empties build_version and inserts its own version, so both the table and the key-value
// store end with the last row's value. For example, rows "2.1" then "2.2" leave "2.2".
case 37:
this.state = 62;
_version = BA.ObjectToString(_colresultset.Get((Object)("version")));
parent.mostCurrent._kvs._putsimple("version",_version);
parent.mostCurrent._str = "DELETE FROM build_version";
parent._sql1.ExecNonQuery(parent.mostCurrent._str);
parent.mostCurrent._str = "INSERT INTO build_version(version)VALUES(?)";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_version}));
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 41;
_jobapp._release();
break;

case 41:
this.state = 48;
// The version check runs only when the stored "IsGMSAvailable" equals "yes" ignoring case; any
// other value skips it.
if (parent.mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 47;
// The flow stops when the server version is not empty and differs in any way from the installed
// versionName, whether it is newer or not. The get-job button stays enabled.
if (!_version.equals("") && !_version.equals(B4AApplication.getVersionName())) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
Common.Msgbox(BA.ObjectToCharSequence("* Download latest APP version from Play Store."),BA.ObjectToCharSequence("APP New Version "+_version),mostCurrent.activityBA);
Common.ProgressDialogHide();
return;

case 47:
this.state = 48;
break;

case 48:
// With a pending note the question is appended on a new line; otherwise the question stands alone.
if (!parent.mostCurrent._message.equals("")) { 
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 53;
parent.mostCurrent._message = parent.mostCurrent._message+"\nAre you sure want to download today tasks dated "+parent.mostCurrent._today_date2+".";
break;

case 52:
this.state = 53;
parent.mostCurrent._message = "Are you sure want to download today tasks dated "+parent.mostCurrent._today_date2+".";
break;

case 53:
this.state = 56;
// Msgbox2 waits for the user and returns the button pressed. Only Yes (POSITIVE) starts the
// download; No ends the flow with nothing changed.
if (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._message),BA.ObjectToCharSequence("Download"),"Yes","","No",(Bitmap)(Common.Null),mostCurrent.activityBA),DialogResponse.POSITIVE) == 0) {
this.state = 55;
}
break;

case 55:
this.state = 56;
// Both buttons stay disabled during the download. A failing step enables them again, and the final
// step enables OK only.
parent.mostCurrent._btngetjob.setEnabled(false);
parent.mostCurrent._btnok.setEnabled(false);
// Clearing must come first because the download inserts into the same tables. _download_todaytasks
// runs only up to its first wait, and this flow then ends while the download carries on.
todayjobs._cleartable();
todayjobs._download_todaytasks();
break;

case 56:
this.state = -1;
break;
}
}
}
}
public static String  _btnok_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Returns true when mobile data is CONNECTED, or else when the "wifi_on" setting is "1". Every
 * other case returns false. The Wi-Fi setting only says Wi-Fi is switched on, not that a network
 * answers.
 */
public static boolean  _checkconnection() throws Exception{
Phone _phone = new Phone();
if ((_phone.GetDataState()).equals("CONNECTED")) { 
return true;
 };
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return true;
 };
if ((_phone.GetDataState()).equals("DISCONNECTED")) { 
return false;
 };
if ((_phone.GetDataState()).equals("SUSPENDED")) { 
return false;
 };
return false;
}
/**
 * Trims the text and returns SQL NULL for "null" in any case, a Long for whole numbers, and a
 * Double otherwise. For example, "12" gives 12L, "0.5" gives 0.5 and " NULL " gives null. Empty or
 * non-numeric text makes Double.valueOf throw NumberFormatException, which escapes the calling
 * resume.
 */
private static Object toSqlNumber(String value) {
    String v = value.trim();
    if (v.equalsIgnoreCase("null"))
        return null;
    try {
        return Long.valueOf(v);
    } catch (NumberFormatException e) {
        return Double.valueOf(v);
    }
}
/**
 * Empties the tables that the download refills, plus pending float payments, the error log and the
 * TodayDate marker. Each statement runs on its own without a transaction, so an exception partway
 * leaves the earlier deletes applied. Since FloatPaymentM and finished TaskList rows are removed,
 * the pending-upload checks must pass before this is called.
 */
public static String  _cleartable() throws Exception{
_str = "DELETE FROM Photo_2 ";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM ReasonGrpD";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM DefectPart";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM SparePartM";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM TaskList WHERE(SyncResult NOT IN ('E') OR SyncResult IS NULL) ";
_sql1.ExecNonQuery(_str);
_str = "Delete FROM TaskListICSSPD WHERE ISNO NOT IN (Select DocNo from TaskList) ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from TaskListFilterChg WHERE DocNo NOT IN ( Select DocNo from TaskList ) ";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM salesinfo WHERE SalesNo NOT IN ( Select SalesNo from TaskList) ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from Photo WHERE DocNo NOT IN (Select DocNo from TaskList) ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from TodayDate";
_sql1.ExecNonQuery(_str);
_str = "DELETE from PackingReq";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM ErrorLog";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM salesinfo ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from Photo";
_sql1.ExecNonQuery(_str);
_str = "DELETE FROM TaskList";
_sql1.ExecNonQuery(_str);
_str = "Delete FROM TaskListICSSPD ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from TaskListFilterChg ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from FloatPaymentM ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from FloatPaymentD ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from App_Quotation_setup ";
_sql1.ExecNonQuery(_str);
_str = "DELETE from StockOnHand ";
_sql1.ExecNonQuery(_str);
return "";
}
/**
 * Starts the download chain. It runs up to the first request's wait and then returns.
 */
public static void  _download_todaytasks() throws Exception{
ResumableSub_Download_TodayTasks rsub = new ResumableSub_Download_TodayTasks(null);
rsub.resume(processBA, null);
}
/**
 * Resumable chain of web requests. Each step waits for its job, parses a JSON object with
 * "result", "data" and "resultset", inserts one row per resultset entry, and releases the job.
 * Most failed requests reach state 223 through a small release state. The ICS filter-change
 * failure shows its message at 71, and a failed branch request is skipped. Like the get-job flow,
 * the parent is null and only static fields are reached through it.
 */
public static class ResumableSub_Download_TodayTasks extends BA.ResumableSub {
public ResumableSub_Download_TodayTasks(cuckoo.doctress.todayjobs parent) {
this.parent = parent;
}
cuckoo.doctress.todayjobs parent;
cuckoo.doctress.httpjob _jobreasonmaster = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
cuckoo.doctress.httpjob _defectsolution = null;
String _id = "";
String _parentid = "";
String _code = "";
String _name = "";
String _typeid = "";
String _stkcategory = "";
cuckoo.doctress.httpjob _jobspncs = null;
String _stkcode = "";
String _stkname = "";
String _servicetype = "";
int _curryear = 0;
long _todaydate = 0L;
String _today_date = "";
int _kk = 0;
cuckoo.doctress.httpjob _jobicssp = null;
String _isno = "";
String _salesno = "";
String _partstkcode = "";
String _partstkname = "";
cuckoo.doctress.httpjob _jobicsfchg = null;
String _changeperiod = "";
String _lastchangedate = "";
String _nextchangedate = "";
int _kkk = 0;
cuckoo.doctress.httpjob _jobncs = null;
String _nsno = "";
String _nsdate = "";
String _docstatus = "";
String _mailtelhse = "";
String _mailtelmob = "";
String _mailteloff = "";
String _mailcntname = "";
String _mailadd1 = "";
String _mailadd2 = "";
String _mailadd3 = "";
String _mailarea = "";
String _mailpostcode = "";
String _mailstate = "";
String _mailcountry = "";
String _mailemail = "";
String _srvemail = "";
String _srvcntname = "";
String _srvcnttelhse = "";
String _srvcnttelmob = "";
String _srvcnttelmob2 = "";
String _srvcntteloff = "";
String _instadd1 = "";
String _instadd2 = "";
String _instadd3 = "";
String _instarea = "";
String _instpostcode = "";
String _inststate = "";
String _instcountry = "";
String _ecntname = "";
String _ecntno = "";
String _ecntrelation = "";
String _custname = "";
String _custnric = "";
String _stepname = "";
String _apptype = "";
String _salesdate = "";
String _lat = "";
String _lng = "";
String _specialremark = "";
String _qrcodeno = "";
String _nsdate2 = "";
String _csrdisinfection = "";
String _iscrmprogram = "";
String _isstockcheck = "";
String _iscorporate = "";
String _custid = "";
String _balancencsp = "";
String _expireddate = "";
String _firstdayofmonth = "";
cuckoo.doctress.httpjob _jobncsfchg = null;
String _isrno1 = "";
String _iscolordisplay = "";
cuckoo.doctress.httpjob _jobbr = null;
String _branchid = "";
String _branchcode = "";
String _branchdesc = "";
cuckoo.doctress.httpjob _jobquo = null;
String _promoenddate = "";
String _prodiscpcent = "";
String _discrate = "";
int _reccnt = 0;
String _membercode = "";
String _todaydate1 = "";
String _qtyonhand = "";
List _sqlargs = null;
int groupLen170,index170;
List group170;
int groupLen216,index216;
List group216;
int groupLen368,index368;
List group368;
int groupLen416,index416;
List group416;
int groupLen450,index450;
List group450;
int groupLen515,index515;
List group515;
int groupLen131,index131;
List group131;
int groupLen17,index17;
List group17;
int groupLen48,index48;
List group48;
int groupLen87,index87;
List group87;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog names the date from _today_date2 and stays up until the download finishes or
// fails.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait, downloading today task list dated "+parent._today_date2+" ..."),false);
_jobreasonmaster = new cuckoo.doctress.httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",todayjobs.getObject());
_jobreasonmaster._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","NDS"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobreasonmaster._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobreasonmaster));
this.state = 184;
return;
case 184:
this.state = 1;
_jobreasonmaster = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 12;
if (_jobreasonmaster._success) { 
this.state = 3;
}else {
// On failure, state 215 releases the job and falls through to the common failure state 223.
this.state = 215;
}
break;

case 215:
this.state = 223;
_jobreasonmaster._release();
break;

case 3:
this.state = 4;
Common.LogImpl("7112263214","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 4:
this.state = 11;
if (_resultset.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
// Every loop in this class uses the same pattern. The size is read once, the test state (185 here)
// picks the next row or leaves, the row state handles it, and the increment state returns to the
// test.
_colresultset = new Map();
group17 = _resultset;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 185;
break;

case 185:
this.state = 10;
if (index17 < groupLen17) {
this.state = 9;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group17.Get(index17)));}
break;

case 186:
this.state = 185;
index17++;
break;

case 9:
this.state = 186;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
parent.mostCurrent._str = "INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode)"+"VALUES(?,?,?,?,?)";
// IDs are stored as numbers through toSqlNumber, and apostrophes in the description become
// backticks. MergeCode joins code and description, so code "R1" with description "Late" gives "R1
// - Late".
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{todayjobs.toSqlNumber(_reasonid),todayjobs.toSqlNumber(_reasongrpid),_reasoncode,_reasondesc.replace("'","`"),_reasoncode.trim()+" - "+_reasondesc.trim().replace("'","`")}));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
_jobreasonmaster._release();
_defectsolution = new cuckoo.doctress.httpjob();
_defectsolution._initialize(processBA,"JobDefectSolutionMAster",todayjobs.getObject());
// Requests the solution master with a fixed TypeID parameter; the log line shows the same value as
// its prefix.
_defectsolution._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/NDNDSSolutionMaster",new String[]{"TypeID","162"});
_defectsolution._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_defectsolution._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_defectsolution));
this.state = 187;
return;
case 187:
this.state = 13;
_defectsolution = (cuckoo.doctress.httpjob) result[0];
break;

case 13:
this.state = 30;
if (_defectsolution._success) { 
this.state = 15;
}else {
this.state = 216;
}
break;

case 216:
this.state = 223;
_defectsolution._release();
break;

case 15:
this.state = 16;
Common.LogImpl("7112263249","162: "+_defectsolution._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_defectsolution._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 16:
this.state = 29;
if (_resultset.IsInitialized()) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
_colresultset = new Map();
group48 = _resultset;
index48 = 0;
groupLen48 = group48.getSize();
this.state = 188;
break;

case 188:
this.state = 28;
if (index48 < groupLen48) {
this.state = 21;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group48.Get(index48)));}
break;

case 189:
this.state = 188;
index48++;
break;

case 21:
this.state = 22;
_id = BA.ObjectToString(_colresultset.Get((Object)("ID")));
_parentid = BA.ObjectToString(_colresultset.Get((Object)("ParentID")));
_code = BA.ObjectToString(_colresultset.Get((Object)("Code")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_typeid = BA.ObjectToString(_colresultset.Get((Object)("TypeID")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("StkCategory")));
// The statement is built in pieces. Every ",?" appended must be matched by exactly one
// _sqlargs.Add, in column order.
parent.mostCurrent._str = "INSERT INTO DefectPart (ID, ParentID, Code, Name, TypeID, StkCategory, MergeCode )"+"VALUES(?,?,?,?,? ";
_sqlargs = new List();
_sqlargs.Initialize();
_sqlargs.Add(todayjobs.toSqlNumber(_id));
_sqlargs.Add(todayjobs.toSqlNumber(_parentid));
_sqlargs.Add(_code.trim());
_sqlargs.Add(_name.trim().replace("'","`"));
_sqlargs.Add(todayjobs.toSqlNumber(_typeid));
break;

case 22:
// A blank StkCategory writes a literal NULL with no argument. This gives "VALUES(?,?,?,?,? ,NULL
// ,?)" with 6 arguments, while a non-blank one gives 7 placeholders and 7 arguments.
if (_stkcategory.trim().equals("")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
parent.mostCurrent._str = parent.mostCurrent._str+",NULL ";
break;

case 26:
this.state = 27;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_stkcategory);
break;

case 27:
this.state = 189;
parent.mostCurrent._str = parent.mostCurrent._str+",?)";
_sqlargs.Add(_code.trim()+" - "+_name.trim().replace("'","`"));
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,_sqlargs);
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
_defectsolution._release();
_jobspncs = new cuckoo.doctress.httpjob();
_jobspncs._initialize(processBA,"JobSPNCS",todayjobs.getObject());
// Requests the spare-part master with a fixed SPCode parameter; each row becomes one SparePartM
// record.
_jobspncs._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/SparePartNCSMaster",new String[]{"SPCode","90001"});
_jobspncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobspncs._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobspncs));
this.state = 190;
return;
case 190:
this.state = 31;
_jobspncs = (cuckoo.doctress.httpjob) result[0];
break;

case 31:
this.state = 42;
if (_jobspncs._success) { 
this.state = 33;
}else {
this.state = 218;
}
break;

case 218:
this.state = 223;
_jobspncs._release();
break;

case 33:
this.state = 34;
Common.LogImpl("7112263294",_jobspncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobspncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 34:
this.state = 41;
if (_resultset.IsInitialized()) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
break;

case 37:
_colresultset = new Map();
group87 = _resultset;
index87 = 0;
groupLen87 = group87.getSize();
this.state = 191;
break;

case 191:
this.state = 40;
if (index87 < groupLen87) {
this.state = 39;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group87.Get(index87)));}
break;

case 192:
this.state = 191;
index87++;
break;

case 39:
this.state = 192;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_servicetype = BA.ObjectToString(_colresultset.Get((Object)("ServiceType")));
parent.mostCurrent._str = "INSERT INTO SparePartM (StkCode, StkName, ServiceType)"+"VALUES(?,?,?)";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_stkcode,_stkname.trim().replace("'","`"),_servicetype}));
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 43;
_jobspncs._release();
_curryear = (int) (0);
_todaydate = DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
_today_date = DateTime.Date(_todaydate);
// Records today as dd/MM/yyyy together with SQLite's current timestamp; activity_create reads it
// back as the last download date. This happens before any task request, so a later failure still
// leaves today recorded.
parent.mostCurrent._str = "INSERT INTO TodayDate(DwDate, DwDateTime)"+"VALUES('"+_today_date+"'"+",  DateTime(CURRENT_TIMESTAMP)) ";
parent._sql1.ExecNonQuery(parent.mostCurrent._str);
// From here dates are yyyy-MM-dd for the SelectedDate parameters, and the global format stays
// yyyy-MM-dd afterwards.
DateTime.setDateFormat("yyyy-MM-dd");
_today_date = DateTime.Date(_todaydate);
Common.LogImpl("7112263328","INST date: "+_today_date,0);
DateTime.setDateFormat("yyyy-MM-dd");
_today_date = DateTime.Date(_todaydate);
Common.LogImpl("7112263445","ICS date: "+_today_date,0);
_kk = 0;
break;

case 43:
this.state = 58;
// The ICS spare-part step is skipped when CurrUserTypeID is "186". The filter-change step at state
// 58 runs for every user type.
if (!parent.mostCurrent._kvs._getsimple("CurrUserTypeID").equals("186")) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
_kk = (int) (0);
_jobicssp = new cuckoo.doctress.httpjob();
_jobicssp._initialize(processBA,"JobICSSP",todayjobs.getObject());
_jobicssp._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/ActiveICSBySparePart",new String[]{"AssignMemCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedDate",_today_date});
_jobicssp._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobicssp._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobicssp));
this.state = 193;
return;
case 193:
this.state = 46;
_jobicssp = (cuckoo.doctress.httpjob) result[0];
break;

case 46:
this.state = 57;
if (_jobicssp._success) { 
this.state = 48;
}else {
this.state = 219;
}
break;

case 219:
this.state = 223;
_jobicssp._release();
break;

case 48:
this.state = 49;
Common.LogImpl("7112263591",_jobicssp._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobicssp._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 49:
this.state = 56;
if (_resultset.IsInitialized()) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
break;

case 52:
_colresultset = new Map();
group131 = _resultset;
index131 = 0;
groupLen131 = group131.getSize();
this.state = 194;
break;

case 194:
this.state = 55;
if (index131 < groupLen131) {
this.state = 54;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group131.Get(index131)));}
break;

case 195:
this.state = 194;
index131++;
break;

case 54:
this.state = 195;
// _kk numbers the rows 1..n as SPItem and is written into the SQL text as a literal.
_kk = _kk+1;
_isno = BA.ObjectToString(_colresultset.Get((Object)("ISNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_partstkcode = BA.ObjectToString(_colresultset.Get((Object)("PartStkCode")));
_partstkname = BA.ObjectToString(_colresultset.Get((Object)("PartStkName")));
parent.mostCurrent._str = "INSERT INTO TaskListICSSPD (ISNO, SalesNo, StkCode, SPItem, PartStkCode, PartStkName, mSalesNo, Qty)"+"VALUES(?,?,?,"+BA.NumberToString(_kk)+",?,?,?,0)";
// mSalesNo is the sales number prefixed with "B", and Qty starts at 0.
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_isno,_salesno,_stkcode,_partstkcode,_partstkname.trim().replace("'","`"),"B"+_salesno}));
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 58;
_jobicssp._release();
break;

case 58:
this.state = 59;
// Restarting _kk makes ICS filter-change rows take ItemNo values from 1 again.
_kk = (int) (0);
_jobicsfchg = new cuckoo.doctress.httpjob();
_jobicsfchg._initialize(processBA,"JobICSFChg",todayjobs.getObject());
_jobicsfchg._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/ActiveICSByFilterChg",new String[]{"AssignMemCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedDate",_today_date});
_jobicsfchg._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobicsfchg._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobicsfchg));
this.state = 196;
return;
case 196:
this.state = 59;
_jobicsfchg = (cuckoo.doctress.httpjob) result[0];
break;

case 59:
// A failed request is handled at state 71 rather than 223, with the same message and the same
// button reset.
if (_jobicsfchg._success) { 
this.state = 61;
}else {
this.state = 71;
}
break;

case 61:
this.state = 62;
Common.LogImpl("7112263634",_jobicsfchg._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobicsfchg._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 62:
this.state = 69;
if (_resultset.IsInitialized()) { 
this.state = 64;
}
break;

case 64:
this.state = 65;
break;

case 65:
_colresultset = new Map();
group170 = _resultset;
index170 = 0;
groupLen170 = group170.getSize();
this.state = 197;
break;

case 197:
this.state = 68;
if (index170 < groupLen170) {
this.state = 67;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group170.Get(index170)));}
break;

case 198:
this.state = 197;
index170++;
break;

case 67:
this.state = 198;
_kk = _kk+1;
_isno = BA.ObjectToString(_colresultset.Get((Object)("ISNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_changeperiod = BA.ObjectToString(_colresultset.Get((Object)("ChangePeriod")));
_lastchangedate = BA.ObjectToString(_colresultset.Get((Object)("LastChangeDate")));
_nextchangedate = BA.ObjectToString(_colresultset.Get((Object)("NextChangeDate")));
// Rows are tagged with ServiceType 'ICS', and ChangePeriod is stored as a number.
parent.mostCurrent._str = "INSERT INTO TaskListFilterChg (DocNO, SalesNo, ItemNo, StkCode, StkName, ChangePeriod, LastChangeDate , NextChangeDate, mSalesNo, ServiceType)"+"VALUES(?,?,"+BA.NumberToString(_kk)+",?,?,?,?,?,?,'ICS')";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_isno,_salesno,_stkcode,_stkname.trim().replace("'","`"),todayjobs.toSqlNumber(_changeperiod),_lastchangedate,_nextchangedate,"B"+_salesno}));
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 72;
break;

case 71:
this.state = 72;
_jobicsfchg._release();
Common.ProgressDialogHide();
parent.mostCurrent._btngetjob.setEnabled(true);
parent.mostCurrent._btnok.setEnabled(true);
Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please try again and check the internet connection or wifi."),BA.ObjectToCharSequence("Wifi Connection"),mostCurrent.activityBA);
return;

case 72:
this.state = 73;
_jobicsfchg._release();
DateTime.setDateFormat("yyyy-MM-dd");
_today_date = DateTime.Date(_todaydate);
// _kkk counts NCS task rows; it is only written to the log.
_kkk = (int) (0);
Common.LogImpl("7112263683","CCS MASTER Date: "+_today_date,0);
_jobncs = new cuckoo.doctress.httpjob();
_jobncs._initialize(processBA,"JobNCS",todayjobs.getObject());
_jobncs._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/ActiveNCSByMemberCode",new String[]{"AssignMemCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedDate",_today_date});
_jobncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobncs._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobncs));
this.state = 199;
return;
case 199:
this.state = 73;
_jobncs = (cuckoo.doctress.httpjob) result[0];
break;

case 73:
this.state = 123;
if (_jobncs._success) { 
this.state = 75;
}else {
this.state = 214;
}
break;

case 214:
this.state = 223;
_jobncs._release();
break;

// a failed step of the download: the message, and Download can be tapped again
case 223:
this.state = -1;
Common.ProgressDialogHide();
parent.mostCurrent._btngetjob.setEnabled(true);
parent.mostCurrent._btnok.setEnabled(true);
Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please try again and check the internet connection or wifi."),BA.ObjectToCharSequence("Wifi Connection"),mostCurrent.activityBA);
return;

case 75:
this.state = 76;
Common.LogImpl("7112263691",_jobncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 76:
this.state = 122;
if (_resultset.IsInitialized()) { 
this.state = 78;
}
break;

case 78:
this.state = 79;
break;

case 79:
_colresultset = new Map();
group216 = _resultset;
index216 = 0;
groupLen216 = group216.getSize();
this.state = 200;
break;

case 200:
this.state = 121;
if (index216 < groupLen216) {
this.state = 81;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group216.Get(index216)));}
break;

case 201:
this.state = 200;
index216++;
break;

case 81:
this.state = 82;
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_nsdate = BA.ObjectToString(_colresultset.Get((Object)("NSDate")));
_docstatus = BA.ObjectToString(_colresultset.Get((Object)("DocStatus")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("StkCategory")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_mailtelhse = BA.ObjectToString(_colresultset.Get((Object)("MailTelHse")));
_mailtelmob = BA.ObjectToString(_colresultset.Get((Object)("MailTelMob")));
_mailteloff = BA.ObjectToString(_colresultset.Get((Object)("MailTelOff")));
_mailcntname = BA.ObjectToString(_colresultset.Get((Object)("MailCntName")));
_mailadd1 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd1")));
_mailadd2 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd2")));
_mailadd3 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd3")));
_mailarea = BA.ObjectToString(_colresultset.Get((Object)("MailArea")));
_mailpostcode = BA.ObjectToString(_colresultset.Get((Object)("MailPostcode")));
_mailstate = BA.ObjectToString(_colresultset.Get((Object)("MailState")));
_mailcountry = BA.ObjectToString(_colresultset.Get((Object)("MailCountry")));
_mailemail = BA.ObjectToString(_colresultset.Get((Object)("MailEmail")));
_srvemail = BA.ObjectToString(_colresultset.Get((Object)("SrvEmail")));
_srvcntname = BA.ObjectToString(_colresultset.Get((Object)("SrvCntName")));
_srvcnttelhse = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelHse")));
_srvcnttelmob = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelMob")));
_srvcnttelmob2 = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelMob2")));
_srvcntteloff = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelOff")));
_instadd1 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd1")));
_instadd2 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd2")));
_instadd3 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd3")));
_instarea = BA.ObjectToString(_colresultset.Get((Object)("InstArea")));
_instpostcode = BA.ObjectToString(_colresultset.Get((Object)("InstPostcode")));
_inststate = BA.ObjectToString(_colresultset.Get((Object)("InstState")));
_instcountry = BA.ObjectToString(_colresultset.Get((Object)("InstCountry")));
_ecntname = BA.ObjectToString(_colresultset.Get((Object)("ECntName")));
_ecntno = BA.ObjectToString(_colresultset.Get((Object)("ECntNo")));
_ecntrelation = BA.ObjectToString(_colresultset.Get((Object)("ECntRelation")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_custnric = BA.ObjectToString(_colresultset.Get((Object)("CustNRIC")));
_stepname = BA.ObjectToString(_colresultset.Get((Object)("StepName")));
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_salesdate = BA.ObjectToString(_colresultset.Get((Object)("SalesDate")));
_lat = BA.ObjectToString(_colresultset.Get((Object)("InstAddLatitude")));
_lng = BA.ObjectToString(_colresultset.Get((Object)("InstAddLongitude")));
_specialremark = BA.ObjectToString(_colresultset.Get((Object)("SpecialRemark")));
_qrcodeno = BA.ObjectToString(_colresultset.Get((Object)("QRCodeNo")));
_nsdate2 = BA.ObjectToString(_colresultset.Get((Object)("NSDate2")));
_csrdisinfection = BA.ObjectToString(_colresultset.Get((Object)("CSRDisinfection")));
_iscrmprogram = BA.ObjectToString(_colresultset.Get((Object)("IsCRMProgram")));
_isstockcheck = BA.ObjectToString(_colresultset.Get((Object)("IsStockCheck")));
_iscorporate = BA.ObjectToString(_colresultset.Get((Object)("IsCorporate")));
_custid = BA.ObjectToString(_colresultset.Get((Object)("CustID")));
_balancencsp = BA.ObjectToString(_colresultset.Get((Object)("BalanceNCSP")));
_expireddate = BA.ObjectToString(_colresultset.Get((Object)("ExpiredDate")));
_kkk = _kkk+1;
// The TaskList insert has 25 columns. ServiceType 'CCS' and PhotoTakenCnt 0 are literals, and
// states 82 to 120 append the remaining 15 values one at a time.
parent.mostCurrent._str = "INSERT INTO TaskList (DocNo, SalesNo, DocDate, DocStatus, MemberCode, ServiceType, StkCategory, StockCode, StockName, PhotoTakenCnt, Latitude, Longitude, CustName, Remark, QRCodeNo,NSDate, CSRDisinfection, "+"IsCRMProgram, IsStockCheck, IsCorporate, CustID , CorporateName , IsCorporateSign, BalanceNCSP, ExpiredDate )VALUES("+"?,?,?,?,?,'CCS',?,?,?,0 ";
_sqlargs = new List();
_sqlargs.Initialize();
_sqlargs.Add(_nsno);
_sqlargs.Add(_salesno);
_sqlargs.Add(_nsdate);
_sqlargs.Add(_docstatus);
_sqlargs.Add(parent.mostCurrent._kvs._getsimple("CurrUserLoginID"));
_sqlargs.Add(_stkcategory);
_sqlargs.Add(_stkcode);
_sqlargs.Add(_stkname.trim().replace("'","`"));
break;

case 82:
// Only an exactly empty latitude or longitude becomes NULL; any other text is stored as it is.
if ((_lat).equals("")) { 
this.state = 84;
}else {
this.state = 86;
}
break;

case 84:
this.state = 87;
parent.mostCurrent._str = parent.mostCurrent._str+",NULL";
break;

case 86:
this.state = 87;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_lat);
break;

case 87:
if ((_lng).equals("")) { 
this.state = 89;
}else {
this.state = 91;
}
break;

case 89:
this.state = 92;
parent.mostCurrent._str = parent.mostCurrent._str+",NULL";
break;

case 91:
this.state = 92;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_lng);
break;

case 92:
this.state = 93;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_custname.trim().replace("'","`"));
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_specialremark.replace("'","`"));
break;

case 93:
// QRCodeNo becomes SQL NULL when, after trimming, it is "NULL", "null" or empty.
if (_qrcodeno.trim().equals("NULL") || _qrcodeno.trim().equals("") || _qrcodeno.trim().equals("null")) { 
this.state = 95;
}else {
this.state = 97;
}
break;

case 95:
this.state = 98;
parent.mostCurrent._str = parent.mostCurrent._str+",NULL ";
break;

case 97:
this.state = 98;
parent.mostCurrent._str = parent.mostCurrent._str+",?";
_sqlargs.Add(_qrcodeno.trim());
break;

case 98:
this.state = 99;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_nsdate2);
break;

case 99:
// "true" in any case gives 'Y'; anything else, including empty, gives 'N'. IsCRMProgram below
// follows the same rule.
if (_csrdisinfection.toUpperCase().equals("TRUE")) { 
this.state = 101;
}else {
this.state = 103;
}
break;

case 101:
this.state = 104;
parent.mostCurrent._str = parent.mostCurrent._str+",'Y' ";
break;

case 103:
this.state = 104;
parent.mostCurrent._str = parent.mostCurrent._str+",'N' ";
break;

case 104:
if (_iscrmprogram.toUpperCase().equals("TRUE")) { 
this.state = 106;
}else {
this.state = 108;
}
break;

case 106:
this.state = 109;
parent.mostCurrent._str = parent.mostCurrent._str+",'Y' ";
break;

case 108:
this.state = 109;
parent.mostCurrent._str = parent.mostCurrent._str+",'N' ";
break;

case 109:
this.state = 110;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
// IsStockCheck, IsCorporate and CustID are stored as received. The customer name fills
// CorporateName as well, and IsCorporateSign is the literal 'N'.
_sqlargs.Add(_isstockcheck);
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_iscorporate);
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_custid);
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_custname.trim().replace("'","`"));
parent.mostCurrent._str = parent.mostCurrent._str+",'N' ";
break;

case 110:
// An empty or NULL balance becomes the literal 0; otherwise the balance goes through toSqlNumber.
if (_balancencsp.trim().equals("NULL") || _balancencsp.trim().equals("") || _balancencsp.trim().equals("null")) { 
this.state = 112;
}else {
this.state = 114;
}
break;

case 112:
this.state = 115;
parent.mostCurrent._str = parent.mostCurrent._str+",0 ";
break;

case 114:
this.state = 115;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(todayjobs.toSqlNumber(_balancencsp));
break;

case 115:
// An empty or NULL expiry date is replaced by a fixed date literal.
if (_expireddate.trim().equals("NULL") || _expireddate.trim().equals("") || _expireddate.trim().equals("null")) { 
this.state = 117;
}else {
this.state = 119;
}
break;

case 117:
this.state = 120;
parent.mostCurrent._str = parent.mostCurrent._str+",'01-01-1900' ";
break;

case 119:
this.state = 120;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_expireddate);
break;

case 120:
this.state = 201;
// After the closing parenthesis the statement holds 25 values. For example, with empty latitude
// and longitude the two NULL literals take their places and _sqlargs holds 2 fewer arguments.
parent.mostCurrent._str = parent.mostCurrent._str+")";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,_sqlargs);
// SalesInfo gets 38 columns and 38 placeholders. Text fields have apostrophes turned into
// backticks, and SalesDate has "-" turned into "/".
parent.mostCurrent._str = "INSERT INTO SalesInfo(DocNo, SalesNo, StkCat,"+"StkCode, StkName,"+"CustName,CustNRIC,"+"MailTelHse,MailTelMob,MailTelOff, MailCntName,"+"MailAdd1, MailAdd2, MailAdd3, MailArea, MailPostcode,"+"MailState, MailCountry, MailEmail, "+"SrvEmail, SrvCntName, SrvCntTelHse, SrvCntTelMob, SrvCntTelMob2, SrvCntTelOff, "+"InstAdd1, InstAdd2, InstAdd3,InstArea,  InstPostcode, InstState, InstCountry, "+"ECntName, ECntNo, ECntRelation , StepName, AppType, SalesDate "+" )VALUES ("+"?,?,?,?,?,?,?,"+"?,?,?,?"+",?,?,?,?,?"+",?,?,?"+",?,?,?,?,?,?"+",?,?,?,?,?"+",?,?"+",?,?,?"+",?"+",?"+",?"+")";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_nsno,_salesno,_stkcategory,_stkcode,_stkname.trim().replace("'","`"),_custname.trim().replace("'","`"),_custnric,_mailtelhse,_mailtelmob,_mailteloff,_mailcntname.trim().replace("'","`"),_mailadd1.trim().replace("'","`"),_mailadd2.trim().replace("'","`"),_mailadd3.trim().replace("'","`"),_mailarea.replace("'","`"),_mailpostcode.replace("'","`"),_mailstate.replace("'","`"),_mailcountry.replace("'","`"),_mailemail.replace("'","`"),_srvemail.replace("'","`"),_srvcntname.trim().replace("'","`"),_srvcnttelhse,_srvcnttelmob,_srvcnttelmob2,_srvcntteloff,_instadd1.trim().replace("'","`"),_instadd2.trim().replace("'","`"),_instadd3.trim().replace("'","`"),_instarea.replace("'","`"),_instpostcode.replace("'","`"),_inststate.replace("'","`"),_instcountry.replace("'","`"),_ecntname.trim().replace("'","`"),_ecntno,_ecntrelation.trim().replace("'","`"),_stepname.replace("'","`"),_apptype,_salesdate.replace("-","/")}));
break;

case 121:
this.state = 122;
break;

case 122:
this.state = 123;
break;

case 123:
this.state = 124;
_jobncs._release();
Common.LogImpl("7112263841","kkk:"+BA.NumberToString(_kkk),0);
_kk = (int) (0);
_firstdayofmonth = "";
_firstdayofmonth = Common.NumberFormat(Double.parseDouble("1"),(int) (2),(int) (0))+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_firstdayofmonth = BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+"-"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"-"+Common.NumberFormat(Double.parseDouble("1"),(int) (2),(int) (0));
Common.LogImpl("7112263849","CCS Filter FirstDayOfMonth: "+_firstdayofmonth,0);
Common.LogImpl("7112263850","CCS Filter Master: "+_today_date,0);
_jobncsfchg = new cuckoo.doctress.httpjob();
_jobncsfchg._initialize(processBA,"JobNCSFChg",todayjobs.getObject());
// The NCS filter-change request sends the yyyy-MM-dd date held in _today_date.
_jobncsfchg._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/ActiveNCSByFilterChg",new String[]{"AssignMemCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedDate",_today_date});
_jobncsfchg._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobncsfchg._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobncsfchg));
this.state = 202;
return;
case 202:
this.state = 124;
_jobncsfchg = (cuckoo.doctress.httpjob) result[0];
break;

case 124:
this.state = 141;
if (_jobncsfchg._success) { 
this.state = 126;
}else {
this.state = 220;
}
break;

case 220:
this.state = 223;
_jobncsfchg._release();
break;

case 126:
this.state = 127;
Common.LogImpl("7112263859","ISRNO: "+_jobncsfchg._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobncsfchg._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 127:
this.state = 140;
if (_resultset.IsInitialized()) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
break;

case 130:
_colresultset = new Map();
group368 = _resultset;
index368 = 0;
groupLen368 = group368.getSize();
this.state = 203;
break;

case 203:
this.state = 139;
if (index368 < groupLen368) {
this.state = 132;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group368.Get(index368)));}
break;

case 204:
this.state = 203;
index368++;
break;

case 132:
this.state = 133;
_kk = _kk+1;
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_changeperiod = BA.ObjectToString(_colresultset.Get((Object)("ChangePeriod")));
_lastchangedate = BA.ObjectToString(_colresultset.Get((Object)("LastChangeDate")));
_nextchangedate = BA.ObjectToString(_colresultset.Get((Object)("NextChangeDate")));
_isrno1 = BA.ObjectToString(_colresultset.Get((Object)("ISRNo")));
_iscolordisplay = BA.ObjectToString(_colresultset.Get((Object)("IsColorDisplay")));
Common.LogImpl("7112263878","IsColorDisplay:"+_iscolordisplay,0);
// Rows are tagged 'CCS' and also carry ISRNo and IsColorDisplay. ItemNo restarts from 1 because
// _kk was reset at state 123.
parent.mostCurrent._str = "INSERT INTO TaskListFilterChg (DocNO, SalesNo, ItemNo, StkCode,"+"  StkName, ChangePeriod, LastChangeDate , NextChangeDate, mSalesNo, ServiceType, ISRNo, IsColorDisplay )"+"VALUES(?,?,"+BA.NumberToString(_kk)+",?,?,?,?,?,?,'CCS'";
_sqlargs = new List();
_sqlargs.Initialize();
_sqlargs.Add(_nsno);
_sqlargs.Add(_salesno);
_sqlargs.Add(_stkcode);
_sqlargs.Add(_stkname.trim().replace("'","`"));
_sqlargs.Add(todayjobs.toSqlNumber(_changeperiod));
_sqlargs.Add(_lastchangedate);
_sqlargs.Add(_nextchangedate);
_sqlargs.Add("B"+_salesno);
break;

case 133:
// An empty or NULL ISRNo becomes a SQL NULL literal, since SQL keywords ignore case.
if (_isrno1.trim().equals("NULL") || _isrno1.trim().equals("") || _isrno1.trim().equals("null")) { 
this.state = 135;
}else {
this.state = 137;
}
break;

case 135:
this.state = 138;
parent.mostCurrent._str = parent.mostCurrent._str+",NUll";
break;

case 137:
this.state = 138;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_isrno1);
break;

case 138:
this.state = 204;
parent.mostCurrent._str = parent.mostCurrent._str+",? ";
_sqlargs.Add(_iscolordisplay);
parent.mostCurrent._str = parent.mostCurrent._str+")";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,_sqlargs);
break;

case 139:
this.state = 140;
break;

case 140:
this.state = 141;
break;

case 141:
this.state = 142;
_jobncsfchg._release();
_jobbr = new cuckoo.doctress.httpjob();
_jobbr._initialize(processBA,"JobBR",todayjobs.getObject());
_jobbr._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/NDNDSBranch",new String[]{"username",parent.mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobbr._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobbr._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobbr));
this.state = 205;
return;
case 205:
this.state = 142;
_jobbr = (cuckoo.doctress.httpjob) result[0];
break;

case 142:
this.state = 155;
// A failed branch request skips to state 155 and leaves the stored branch keys unchanged.
if (_jobbr._success) { 
this.state = 144;
}
break;

case 144:
this.state = 145;
Common.LogImpl("7112264049",_jobbr._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobbr._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 145:
// A response without a resultset stores fixed default branch values instead.
if (_resultset.IsInitialized()) { 
this.state = 147;
}else {
this.state = 153;
}
break;

case 147:
this.state = 148;
break;

case 148:
_colresultset = new Map();
group416 = _resultset;
index416 = 0;
groupLen416 = group416.getSize();
this.state = 206;
break;

case 206:
this.state = 151;
if (index416 < groupLen416) {
this.state = 150;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group416.Get(index416)));}
break;

case 207:
this.state = 206;
index416++;
break;

case 150:
this.state = 207;
_branchid = BA.ObjectToString(_colresultset.Get((Object)("BranchID")));
_branchcode = BA.ObjectToString(_colresultset.Get((Object)("BranchCode")));
_branchdesc = BA.ObjectToString(_colresultset.Get((Object)("BranchDesc")));
// Each row overwrites the same three keys, so the last row wins.
parent.mostCurrent._kvs._putsimple("CurrUserBranchID",_branchid);
parent.mostCurrent._kvs._putsimple("CurrUserBranchCode",_branchcode.trim());
parent.mostCurrent._kvs._putsimple("CurrUserBranchDesc",_branchdesc.trim().replace("'","`"));
break;

case 151:
this.state = 154;
break;

case 153:
this.state = 154;
parent.mostCurrent._kvs._putsimple("CurrUserBranchID","12");
parent.mostCurrent._kvs._putsimple("CurrUserBranchCode","NCSC-01");
parent.mostCurrent._kvs._putsimple("CurrUserBranchDesc","NCSC - PETALING JAYA");
break;

case 154:
this.state = 155;
break;

case 155:
this.state = 156;
_jobbr._release();
// Promotion defaults are stored first and stay in place when the result is not "1" or has no
// resultset. A failed request still aborts through state 222.
parent.mostCurrent._kvs._putsimple("promoEndDate","31-12-2099");
parent.mostCurrent._kvs._putsimple("prodiscpcent","50");
parent.mostCurrent._kvs._putsimple("discRate","0.5");
_jobquo = new cuckoo.doctress.httpjob();
_jobquo._initialize(processBA,"JobQuo",todayjobs.getObject());
_jobquo._download2(parent.mostCurrent._starter._urilink+"api/Doctress/APPPromoQuotation",new String[]{"promo","a"});
_jobquo._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_jobquo._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobquo));
this.state = 208;
return;
case 208:
this.state = 156;
_jobquo = (cuckoo.doctress.httpjob) result[0];
break;

case 156:
this.state = 171;
if (_jobquo._success) { 
this.state = 158;
}else {
this.state = 222;
}
break;

case 222:
this.state = 223;
_jobquo._release();
break;

case 158:
this.state = 159;
Common.LogImpl("7112264110",_jobquo._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobquo._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 159:
this.state = 170;
if (_result.trim().equals("1")) { 
this.state = 161;
}
break;

case 161:
this.state = 162;
break;

case 162:
this.state = 169;
if (_resultset.IsInitialized()) { 
this.state = 164;
}
break;

case 164:
this.state = 165;
break;

case 165:
_colresultset = new Map();
group450 = _resultset;
index450 = 0;
groupLen450 = group450.getSize();
this.state = 209;
break;

case 209:
this.state = 168;
if (index450 < groupLen450) {
this.state = 167;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group450.Get(index450)));}
break;

case 210:
this.state = 209;
index450++;
break;

case 167:
this.state = 210;
_promoenddate = BA.ObjectToString(_colresultset.Get((Object)("promoEndDate")));
_prodiscpcent = BA.ObjectToString(_colresultset.Get((Object)("prodiscpcent")));
_discrate = BA.ObjectToString(_colresultset.Get((Object)("discRate")));
parent.mostCurrent._str = "INSERT INTO App_Quotation_setup(promoEndDate, prodiscpcent,discRate )"+"VALUES(?,?,?)";
// The table stores the discount values as numbers, while the key-value store keeps them as text.
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_promoenddate,todayjobs.toSqlNumber(_prodiscpcent),todayjobs.toSqlNumber(_discrate)}));
parent.mostCurrent._kvs._putsimple("promoEndDate",_promoenddate);
parent.mostCurrent._kvs._putsimple("prodiscpcent",_prodiscpcent);
parent.mostCurrent._kvs._putsimple("discRate",_discrate);
break;

case 168:
this.state = 169;
break;

case 169:
this.state = 170;
break;

case 170:
this.state = 171;
break;

case 171:
this.state = 172;
_jobquo._release();
// LoginUser is replaced by one row of 22 values taken from the key-value store plus the current
// token.
parent.mostCurrent._str = "DELETE FROM LoginUser";
parent._sql1.ExecNonQuery(parent.mostCurrent._str);
parent.mostCurrent._str = "INSERT INTO LoginUser(CurrUserLoginID, CurrUserLoginPassword, CurrUserTypeID, CurrUserName, CurrUserTokenAccess,CurrUserBranchID,CurrUserBranchCode,CurrUserBranchDesc, CurrUID"+", Rank, TelMob, NCMCode, NCMName, MemberTypeID, NMCode, NMName, DOB, IsBirthdayMonth, IsDayofBirthday, JoinDate, IsGroupKeyIn, RankLvlNo "+" )VALUES("+"?,?,?,?,?,?,?,?,?,?"+",?,?,?,?,?,?,?,?,?,?"+",?,?"+")";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),parent.mostCurrent._kvs._getsimple("CurrUserLoginPassword"),parent.mostCurrent._kvs._getsimple("CurrUserTypeID"),parent.mostCurrent._kvs._getsimple("CurrUserName"),parent.mostCurrent._access_token,parent.mostCurrent._kvs._getsimple("CurrUserBranchID"),parent.mostCurrent._kvs._getsimple("CurrUserBranchCode"),parent.mostCurrent._kvs._getsimple("CurrUserBranchDesc"),parent.mostCurrent._kvs._getsimple("CurrUID"),parent.mostCurrent._kvs._getsimple("Rank"),parent.mostCurrent._kvs._getsimple("TelMob"),parent.mostCurrent._kvs._getsimple("NCMCode"),parent.mostCurrent._kvs._getsimple("NCMName"),parent.mostCurrent._kvs._getsimple("MemberTypeID"),parent.mostCurrent._kvs._getsimple("NMCode"),parent.mostCurrent._kvs._getsimple("NMName"),parent.mostCurrent._kvs._getsimple("DOB"),parent.mostCurrent._kvs._getsimple("IsBirthdayMonth"),parent.mostCurrent._kvs._getsimple("IsDayofBirthday"),parent.mostCurrent._kvs._getsimple("JoinDate"),parent.mostCurrent._kvs._getsimple("IsGroupKeyIn"),parent.mostCurrent._kvs._getsimple("RankLvlNo")}));
// the statement holds the password's hash and the access token, so only the fact is logged
Common.LogImpl("7112264167","LoginUser saved.",0);
_reccnt = (int) (0);
// Counts downloaded tasks not yet synced, for the status text.
_reccnt = (int)(Double.parseDouble(parent._sql1.ExecQuerySingleResult("SELECT IFNULL(COUNT(ID),0) FROM TaskList WHERE SyncResult IS NULL ")));
parent.mostCurrent._progressbar1.setVisible(true);
parent.mostCurrent._lbl_status.setText(BA.ObjectToCharSequence("Total "+BA.NumberToString(_reccnt)+" records downloaded."));
parent.mostCurrent._lbl_status.setVisible(true);
Common.ProgressDialogHide();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),false);
// The spare-part job object is initialized again for the stock request. Its header token comes
// from the key-value store, which state 25 set to the same value as _access_token.
_jobspncs._initialize(processBA,"JobSPNCS",todayjobs.getObject());
_jobspncs._download2(parent.mostCurrent._starter._urilink+"api/Doctor/GetQtyByLocationByStkCode",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobspncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobspncs._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobspncs));
this.state = 211;
return;
case 211:
this.state = 172;
_jobspncs = (cuckoo.doctress.httpjob) result[0];
break;

case 172:
this.state = 183;
if (_jobspncs._success) { 
this.state = 174;
}else {
this.state = 217;
}
break;

case 217:
this.state = 223;
_jobspncs._release();
break;

case 174:
this.state = 175;
Common.LogImpl("7112264209","GetStockOpen:"+_jobspncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobspncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 175:
this.state = 182;
if (_resultset.IsInitialized()) { 
this.state = 177;
}
break;

case 177:
this.state = 178;
break;

case 178:
_colresultset = new Map();
group515 = _resultset;
index515 = 0;
groupLen515 = group515.getSize();
this.state = 212;
break;

case 212:
this.state = 181;
if (index515 < groupLen515) {
this.state = 180;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group515.Get(index515)));}
break;

case 213:
this.state = 212;
index515++;
break;

case 180:
this.state = 213;
// The row's Location goes into MemberCode, and QtyUsed starts at 0.
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Location")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_todaydate1 = BA.ObjectToString(_colresultset.Get((Object)("TodayDate")));
_qtyonhand = BA.ObjectToString(_colresultset.Get((Object)("QtyOnHand")));
_isstockcheck = BA.ObjectToString(_colresultset.Get((Object)("IsStockCheck")));
parent.mostCurrent._str = "INSERT INTO StockOnHand (openDate, MemberCode, QtyOnHand, StockCode, QtyUsed, IsStockCheck)"+"VALUES("+"?,?,?,?,0 ";
parent.mostCurrent._str = parent.mostCurrent._str+",?"+")";
parent._sql1.ExecNonQuery2(parent.mostCurrent._str,Common.ArrayToList(new Object[]{_todaydate1,_membercode,todayjobs.toSqlNumber(_qtyonhand),_stkcode,_isstockcheck}));
break;

case 181:
this.state = 182;
break;

case 182:
this.state = 183;
break;

case 183:
// On success the get-job button stays disabled, OK is enabled, and the done label, picture and
// toast are shown.
this.state = -1;
_jobspncs._release();
parent.mostCurrent._btngetjob.setEnabled(false);
parent.mostCurrent._lbldone.setText(BA.ObjectToCharSequence("Downloading Completed"));
parent.mostCurrent._lbldone.setVisible(true);
parent.mostCurrent._picdone.setVisible(true);
parent.mostCurrent._btnok.setEnabled(true);
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Downloading done."),true);
break;
}
}
}
}
/**
 * Runs on every create through the "globals" event. It builds fresh view and parser wrappers and
 * resets the static strings, including _access_token, so a recreated screen has no token until
 * authorize runs again.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._parser = new SaxParser();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._btngetjob = new ButtonWrapper();
mostCurrent._progressbar1 = new ProgressBarWrapper();
_str = "";
_cc_salesno = "";
_cc_stkcode = "";
_cc_stkname = "";
_cc_appdate = "";
_cc_remark = "";
_cc_installno = "";
_cc_servicetype = "";
_today_date2 = "";
_strselecteddate = "";
mostCurrent._picdone = new ImageViewWrapper();
mostCurrent._lbldone = new LabelWrapper();
_intcheck = 0;
mostCurrent._cursor1 = new SQL.CursorWrapper();
mostCurrent._cursor2 = new SQL.CursorWrapper();
_rec_flag = false;
_message = "";
_lastdwdate = "";
mostCurrent._lbl_status = new LabelWrapper();
_access_token = "";
mostCurrent._lbl_version = new LabelWrapper();
_imagefolder = "";
return "";
}
/**
 * Creates the database and permission objects without opening anything; activity_create opens the
 * database.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_rtp = new RuntimePermissions();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
}
