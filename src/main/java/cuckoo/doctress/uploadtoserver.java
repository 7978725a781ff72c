// Module "uploadtoserver": started by ncs (CCS Group Tasks' Upload); its code is absent from the first commit. Uploads the group's pending CCS tasks with the group's signature, as uploadlog uploads a task and its photos, and shows how many were uploaded; Back closes it.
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
 * An activity whose Android callbacks are forwarded to processBA as named events
 * ("activity_create", "activity_resume", "activity_keypress" and so on), which run the static
 * underscore subs further down; creation loads the layout, reads the stored settings and then
 * starts the group upload without waiting for it.
 */
public class uploadtoserver extends Activity implements B4AActivity{

	/**
	 * The instance in front: set in onCreate and onResume and cleared in onPause unless dontPause
	 * is set. The static subs reach views and per-activity fields through it, and several
	 * callbacks compare this against it so that a stale instance does nothing.
	 */
	public static uploadtoserver mostCurrent;
	/**
	 * Reset to false in every onCreate and set to true once WaitForLayout finds a measured width,
	 * so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed as
	 * FirstTime and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only when null, so it outlives activity recreation, while
	 * activityBA is rebuilt for each instance.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume uses that null to tell that a creation is
	 * still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached subExists answers; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// Null only on the first creation in this process, which loads this class's subs and
		// records the display density used for scaling.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.uploadtoserver");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (uploadtoserver).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout or ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to be called before setContentView, so this order must
        // be kept.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the reference to the previous instance's BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true; otherwise
        // wl is handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, pins its layout params to the measured size,
	 * and then runs afterFirstLayout once. For example, a poll at 5 ms that sees width 0 reposts
	 * itself, and a later poll that sees 1080 proceeds.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null if the activity paused before its first layout; the poll then
			// stops.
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
	/**
	 * Builds the activity BA, then initializes process globals, then activity globals, and only
	 * then raises activity_create, so _globals has created _kvs and the label before
	 * _activity_create uses them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.uploadtoserver");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this activity's views start again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only in shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.uploadtoserver", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (uploadtoserver) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance took over while activity_create ran, this one skips the resume
		// steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (uploadtoserver) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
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
            // The action bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // A hook that returns true handles the menu by itself.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false shows no menu when no item was ever added.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased, so an item with event "mnuSave" raises
            // "mnusave_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventname>_click with the item's title as the sender.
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
     * Returned to httpjob as the module that receives jobdone for the uploads below.
     */
    public static Class<?> getObject() {
		return uploadtoserver.class;
	}
    /**
     * A hook may consume the key first. When an activity_keypress sub exists, Back on API 18 and
     * later is posted to run after this call and reported as handled at once, while other keys are
     * raised inline and passed on only if the sub does not consume them.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer from the sub means the key is consumed; false with Back finishes
		 * the activity itself. Here _activity_keypress finishes on Back and returns True, so Back
		 * is consumed.
		 */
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Uses the same lazy subExists caching as key-down handling, for activity_keyup.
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
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no activity object and raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent) return;
        // Any open Msgbox is dismissed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (uploadtoserver) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (uploadtoserver) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is pausing but not finishing is remembered so the next onCreate can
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
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each permission; a grant result of 0
        // is PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A deferred resume that holds only a weak reference to the activity, so a queued message does
     * not keep a destroyed instance alive. It does nothing unless that instance is still
     * mostCurrent, and it checks again right before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			uploadtoserver mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (uploadtoserver) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA's handler first and then to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which is _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    /**
     * Calls main's initializeProcessGlobals by reflection; any failure is rethrown as a
     * RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Created by _process_globals and opened by _activity_create only if it is not yet open, so one
 * connection is shared by later creations and by the upload.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * The "shared" folder in the app's external directory, from which task photos and the group
 * signature file are read.
 */
public static String _imagefolder = "";
/**
 * Bearer token read from the key-value store on each create and sent with every post.
 */
public static String _access_token = "";
/**
 * DwDate from the first TodayDate row, or "" when the table is empty; failed tasks record it as
 * the ErrorLog CreateDate.
 */
public static String _lastdwdate = "";
public static String _groupid = "";
/**
 * Turns image files into the base64 strings sent as DocPic.
 */
public simplysoftware.base64image.base64image _base64con = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Holds the TodayDate query first; the upload then reuses it for the task list, keeps it open
 * across its waits and closes it at the end.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Shows the final "Total n of m" line.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblresult = null;
/**
 * Runs on every creation of the activity, so each creation starts a new upload; tasks already
 * marked SyncResult 'Y' are not selected again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _s = "";
mostCurrent._activity.LoadLayout("lyUploadToServer",mostCurrent.activityBA);
// The external directory root holds both the datastore and the database file.
_s = starter._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_s,"datastore");
// False means the database file is not created, so doctressdb.db must already exist there.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_s,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
// CCS Group Tasks shows the group stored under GroupID; the group's signature is <group>.jpg in the shared folder.
_groupid = mostCurrent._kvs._getsimple("GroupID");
// Cleared first, so an empty TodayDate table leaves "" rather than an older value.
_lastdwdate = "";
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT DwDate FROM TodayDate"));
if (mostCurrent._cursor1.getRowCount()>0) { 
mostCurrent._cursor1.setPosition((int) (0));
_lastdwdate = mostCurrent._cursor1.GetString("DwDate");
 };
// Closed before the upload reuses _cursor1 for the task query.
mostCurrent._cursor1.Close();
// Starts the upload and returns without waiting; the upload continues on later jobdone events.
_upload_grouptask();
return "";
}
public static void  _upload_grouptask() throws Exception{
// The parent is null; resume with a null result enters state 0.
ResumableSub_Upload_GroupTask rsub = new ResumableSub_Upload_GroupTask(null);
rsub.resume(processBA, null);
}
/**
 * Uploads the group's pending tasks one at a time as uploadlog's Upload_TodayTask uploads a CCS task
 * (PostNCS), with the group's signature among the task's images, then posts those images one by one
 * (PostImage) as uploadlog's UploadImage does. A refused or failed task gets an ErrorLog row and
 * SyncResult 'E', which leaves it for Upload Log.
 */
public static class ResumableSub_Upload_GroupTask extends BA.ResumableSub {
public ResumableSub_Upload_GroupTask(cuckoo.doctress.uploadtoserver parent) {
this.parent = parent;
}
/**
 * These fields act as the sub's local variables and keep their values across each return to the
 * message loop.
 */
cuckoo.doctress.uploadtoserver parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor_sp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor_fc = null;
/**
 * Counts only the tasks whose PostNCS reply had result "1".
 */
int _totuploadcnt = 0;
/**
 * _i walks the tasks, _ii the child rows of one task, and _q the images of one task.
 */
int _i = 0;
int _ii = 0;
int _q = 0;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _mi = null;
anywheresoftware.b4a.objects.collections.List _imgl = null;
anywheresoftware.b4a.objects.collections.List _sp = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";

/**
 * A state machine. State 0 prepares, 1 tests the task loop, 2 builds and posts one task, 10
 * receives the job and 3 handles the reply, 5, 6, 7 and 11 do the same for each image, 8 moves to
 * the next task, and 9 finishes. After each WaitFor, resume returns and is called again with the
 * finished job in result[0].
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// On a failed check the sub ends here: no WaitFor is pending, so resume is not called again and
// nothing is uploaded.
if (uploadlog._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
 };
_totuploadcnt = 0;
// A dialog that cannot be cancelled (False) stays up until state 9 hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Uploading tasks, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
// The tasks CCS Group Tasks' Upload found pending.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM TaskList WHERE DocStatus IN('Completed','Failed','Cancelled') And (SyncResult IS NULL OR SyncResult='E') And IsCorporateSign='Y' And CustID=? ORDER BY SalesNo",new String[]{_groupid}));
_i = 0;
if (true) break;

case 1:
this.state = 9;
// Once _i reaches the row count the loop ends; with no pending tasks it goes straight to state 9
// and shows "Total 0 of 0".
if (_i<mostCurrent._cursor1.getRowCount()) { 
this.state = 2;
}if (true) break;

case 2:
this.state = 3;
// The cursor stays on task _i until state 8, so the GetString calls in states 3 and 7 read this
// same task.
mostCurrent._cursor1.setPosition(_i);
_json = new cuckoo.doctress.httpjob();
// The job name and target module tie this job to the jobdone that WaitFor catches below.
_json._initialize(processBA,"MyJobUpdateNCSResult",uploadtoserver.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(mostCurrent._cursor1.GetString("DocNo")));
_m.Put((Object)("SalesNo"),(Object)(mostCurrent._cursor1.GetString("SalesNo")));
// The server's DocStatus field is filled from the StatusID column, not from the DocStatus column
// used in the query.
_m.Put((Object)("DocStatus"),(Object)(mostCurrent._cursor1.GetString("StatusID")));
_m.Put((Object)("ActionDate"),(Object)(mostCurrent._cursor1.GetString("ActionDate")));
_m.Put((Object)("FailReasonID"),(Object)(mostCurrent._cursor1.GetString("ReasonCodeID")));
_m.Put((Object)("WaterPH"),(Object)(mostCurrent._cursor1.GetString("WaterPH")));
_m.Put((Object)("PurifiedPH"),(Object)(mostCurrent._cursor1.GetString("PurifiedPH")));
_m.Put((Object)("ResultRemark"),(Object)(mostCurrent._cursor1.GetString("ResultRemark")));
// User, branch and UID values come from the key-value store when the task is posted, not from the
// task row.
_m.Put((Object)("AppUserID"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("ProductCategory"),(Object)(mostCurrent._cursor1.GetString("StkCategory")));
_m.Put((Object)("NRName"),(Object)(mostCurrent._cursor1.GetString("CustName")));
_m.Put((Object)("NRIC"),(Object)(mostCurrent._cursor1.GetString("CustIC")));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("UserType"),(Object)(mostCurrent._kvs._getsimple("CurrUserTypeID")));
_m.Put((Object)("WarehouseCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserBranchCode")));
_m.Put((Object)("WarehouseCodeName"),(Object)(mostCurrent._kvs._getsimple("CurrUserBranchDesc")));
_m.Put((Object)("IPAddress"),(Object)(mostCurrent._cursor1.GetString("IPaddress")));
_m.Put((Object)("Latitude"),(Object)(mostCurrent._cursor1.GetString("Latitude")));
_m.Put((Object)("Longitude"),(Object)(mostCurrent._cursor1.GetString("Longitude")));
_sp = new anywheresoftware.b4a.objects.collections.List();
_sp.Initialize();
// Only part rows with Qty above 0 are sent; each becomes an item carrying its own quantity and
// StkTypeID "333".
_cursor_sp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM TaskListICSSPD WHERE ISNO=? And Qty > 0 ",new String[]{mostCurrent._cursor1.GetString("DocNo")}));
for (_ii = 0; _ii < _cursor_sp.getRowCount(); _ii++) {
_cursor_sp.setPosition(_ii);
_sp.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ItemCode"),(Object)(_cursor_sp.GetString("PartStkCode")),(Object)("ItemName"),(Object)(_cursor_sp.GetString("PartStkName")),(Object)("Qty"),(Object)(_cursor_sp.GetString("Qty")),(Object)("StkTypeID"),(Object)("333")}).getObject());
}
_cursor_sp.Close();
// Each filter change with ServiceDone 'Y' becomes an item with quantity "1" and StkTypeID "330",
// in the same list as the parts.
_cursor_fc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM tasklistfilterchg WHERE docno=? And ServiceDone='Y' ",new String[]{mostCurrent._cursor1.GetString("DocNo")}));
for (_ii = 0; _ii < _cursor_fc.getRowCount(); _ii++) {
_cursor_fc.setPosition(_ii);
_sp.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ItemCode"),(Object)(_cursor_fc.GetString("StkCode")),(Object)("ItemName"),(Object)(_cursor_fc.GetString("StkName")),(Object)("Qty"),(Object)("1"),(Object)("StkTypeID"),(Object)("330")}).getObject());
}
_cursor_fc.Close();
_m.Put((Object)("ResultFilterListItem"),(Object)(_sp.getObject()));
// Each image map is both an item of ImageListItem and, once the task is in, the body of its PostImage.
_imgl = new anywheresoftware.b4a.objects.collections.List();
_imgl.Initialize();
_cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName, TypeID , SalesNo, Sign FROM Photo WHERE DocNo =? And (ImageSync IS NULL OR ImageSync='N') ORDER By ItemNo",new String[]{mostCurrent._cursor1.GetString("DocNo")}));
for (_ii = 0; _ii < _cursorphoto.getRowCount(); _ii++) {
_cursorphoto.setPosition(_ii);
// A photo whose file is missing from the folder is left out and keeps its ImageSync value.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto.GetString("ImageFileName"))) { 
_imgl.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("DocTypeID"),(Object)(mostCurrent._cursor1.GetString("ServiceType")),(Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")),(Object)("DSalesNo"),(Object)(mostCurrent._cursor1.GetString("SalesNo")),(Object)("Sign"),(Object)(_cursorphoto.GetString("Sign")),(Object)("DocNo"),(Object)(mostCurrent._cursor1.GetString("DocNo")),(Object)("DocPicFileName"),(Object)(_cursorphoto.GetString("ImageFileName")),(Object)("DocPic"),(Object)(mostCurrent._base64con._encodefromimage(_imagefolder,_cursorphoto.GetString("ImageFileName")))}).getObject());
 };
}
_cursorphoto.Close();
// The group signature always goes last, with Sign "Y" and the file name <group>.jpg.
_imgl.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("DocTypeID"),(Object)(mostCurrent._cursor1.GetString("ServiceType")),(Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")),(Object)("DSalesNo"),(Object)(mostCurrent._cursor1.GetString("SalesNo")),(Object)("Sign"),(Object)("Y"),(Object)("DocNo"),(Object)(mostCurrent._cursor1.GetString("DocNo")),(Object)("DocPicFileName"),(Object)(_groupid+".jpg"),(Object)("DocPic"),(Object)(mostCurrent._base64con._encodefromimage(_imagefolder,_groupid+".jpg"))}).getObject());
_m.Put((Object)("ImageListItem"),(Object)(_imgl.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
// The whole request is logged, including the base64 images.
anywheresoftware.b4a.keywords.Common.LogImpl("7140050001",_jsongenerator.ToString(),0);
_json._poststring(starter._urilink+"api/Doctor/PostNCS",_jsongenerator.ToString());
// The header and content type are set on the request that _poststring built.
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_json._getrequest().SetContentType("application/json");
// Suspends until this job's jobdone; state 10 then takes the job and moves on to state 3.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 10;
return;

case 3:
this.state = 8;
_result = "";
// Defaults to the job's error message, so an HTTP failure records that message; a successful reply
// replaces it with the server's data field.
_data = _json._errormessage;
if (_json._success) { 
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
 };
// Only a trimmed result of "1" counts as accepted; anything else, including an HTTP failure that
// leaves _result as "", takes the error branch. For example, result "0" with data "Invalid" adds
// an ErrorLog row with remark "Invalid" and sets SyncResult 'E'.
if ((_result.trim()).equals("1")) { 
_totuploadcnt = (int) (_totuploadcnt+1);
// Marks the task as synced and clears its older error rows, then starts the image loop at _q 0.
_sql1.ExecNonQuery2("UPDATE TaskList SET SyncResult='Y' WHERE Docno=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cursor1.GetString("DocNo"))}));
_sql1.ExecNonQuery2("DELETE FROM ErrorLog WHERE RefNo=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cursor1.GetString("DocNo"))}));
_q = 0;
this.state = 5;
 }else {
// The Membercode is the current login, CreateDate is _lastdwdate, and the timestamp is the local
// time.
_sql1.ExecNonQuery2("INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cursor1.GetString("DocNo")),(Object)(_data.trim()),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")),(Object)(_lastdwdate)}));
_sql1.ExecNonQuery2("UPDATE TaskList SET SyncResult='E' WHERE Docno=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cursor1.GetString("DocNo"))}));
 };
// After a refused task, state 8 follows directly, so its images are not posted.
_json._release();
if (true) break;

case 5:
this.state = 8;
// When every image has been tried, control passes to state 8.
if (_q<_imgl.getSize()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobPostPhoto",uploadtoserver.getObject());
// The list item is wrapped back into a Map to serve as this post's body.
_mi = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_imgl.Get(_q)));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_mi);
_json._poststring(starter._urilink+"api/Doctor/PostImage",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_json._getrequest().SetContentType("application/json");
// Each image post gets a 60-second timeout.
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 11;
return;

case 7:
this.state = 5;
// A failed post or a reply other than "1" leaves ImageSync unchanged, and the loop still moves on
// to the next image.
if (_json._success) { 
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
// Only a result of "1" marks the photo; the group's signature has no Photo row.
if ((BA.ObjectToString(_root.Get((Object)("result"))).trim()).equals("1")) { 
// The Photo row is matched by DocNo and file name.
_sql1.ExecNonQuery2("UPDATE Photo SET ImageSync='Y' WHERE Docno=? And ImageFileName=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cursor1.GetString("DocNo")),_mi.Get((Object)("DocPicFileName"))}));
 };
 };
_json._release();
_q = (int) (_q+1);
if (true) break;

case 8:
this.state = 1;
_i = (int) (_i+1);
if (true) break;

case 9:
this.state = -1;
// For example, 3 pending tasks with 2 accepted show "Total 2 of 3 task(s) uploaded."; the row
// count is read before the cursor is closed.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._lblresult.setText(BA.ObjectToCharSequence("Total "+BA.NumberToString(_totuploadcnt)+" of "+BA.NumberToString(mostCurrent._cursor1.getRowCount())+" task(s) uploaded."));
mostCurrent._cursor1.Close();
if (true) break;

case 10:
this.state = 3;
// Resumed by jobdone for the task post; result[0] is the finished job.
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 11:
this.state = 7;
// Resumed by jobdone for an image post.
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Back finishes the activity and returns True, marking the key as consumed; any other key returns
 * False, so onKeyDown passes it to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen; the upload sub is not stopped here.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs before activity_create on every creation and gives each instance new per-activity objects.
 */
public static String  _globals() throws Exception{
mostCurrent._base64con = new simplysoftware.base64image.base64image();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblresult = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Runs once per process through main's initializeProcessGlobals; _sql1 is created here but opened
 * later in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_imagefolder = "";
_access_token = "";
_lastdwdate = "";
_groupid = "";
return "";
}
}
