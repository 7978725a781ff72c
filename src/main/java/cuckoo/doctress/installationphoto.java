package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.devil.app.ResizePicture;

import de.torviro.CameraViewwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import simplysoftware.base64image.base64image;

/**
 * Implements B4AActivity so the runtime can add menu items through addMenuItem; the static fields
 * below (mostCurrent, processBA, afterFirstLayout, isFirst, previousOne) are shared by every
 * instance of this screen in the process.
 */
public class installationphoto extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, and the posted runnables compare against it so that a replaced
	 * instance does nothing.
	 */
	public static installationphoto mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; afterFirstLayout passes it
	 * on as the first-time flag and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by every later instance; it holds
	 * the event handler table loaded from this class.
	 */
	public static BA processBA;
    /**
     * Per-instance BA that exists only after afterFirstLayout; onResume relies on it still being
     * null during creation to skip its resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and not the new instance, so only one copy of the screen remains;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the screen marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key handlers, looked up on the first key event only;
     * null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Looks up the class <package>.main by name and invokes its static initializeProcessGlobals;
     * any reflection failure is wrapped in a RuntimeException and aborts creation.
     */
    public static void initializeProcessGlobals() {
    	 
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    public static RuntimePermissions _rp;
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Recorded first so WaitForLayout and afterFirstLayout can tell whether this instance is
        // still the current one when they run later.
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the event table and
		// stores the display density used for dip conversion; later instances instead finish the
		// older instance remembered in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.installationphoto");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (installationphoto).");
				p.finish();
			}
		}
        // The screen stays marked as paused until afterFirstLayout clears the flag after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the title bar is always removed; requestFeature has
		// to come before setContentView or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Forgets the previous instance's BA until afterFirstLayout stores a weak reference to the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs the rest of creation again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; the same
        // runnable is also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, pins the layout params to the
	 * measured size and then runs afterFirstLayout, at most once per onCreate because of the
	 * static afterFirstLayout flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so the runnable
			// re-posts itself rather than blocking the UI thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixels lets views added during activity_create be
			// positioned against known dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while the poll was waiting; in that case the stale
        // instance builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.installationphoto");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created for this screen are numbered from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When the shell runtime check passes, SHELL (first time only) and CREATE are raised and
        // the activity wrapper is rebuilt before the normal create events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.installationphoto", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then per-screen globals (_globals), then
        // activity_create, because the create handler uses objects that these two calls allocate.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (installationphoto) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create starts a resumable sub that returns at its first Wait For; the rest of
        // its work resumes only when activity_permissionresult is delivered.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have finished or replaced the screen; the resume step is then
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (installationphoto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on, so it is called by reflection to rebuild
        // the menu with items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
        }
    }
	/**
	 * Items added from handler code are collected lazily here and only turned into real menu
	 * entries in onCreateOptionsMenu.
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
            // The action bar home button is enabled only when a handler named
            // activity_actionbarhomeclick exists; the reflective calls print and ignore any
            // failure.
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
		// Returning false when nothing was added keeps the options menu from being shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are placed in the action bar; the call goes through
                    // reflection because setShowAsAction first appears in API 11.
                    if (item.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each click raises <eventname>_click in lower case, with the item's title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selection with this id becomes the activity_actionbarhomeclick event and is consumed;
    // every other item falls through to the default handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returns the class object; httpjob instances receive it as their event target, and _getba
     * reads processBA from it by name.
     */
    public static Class<?> getObject() {
		return installationphoto.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook can consume the key first. With an activity_keypress handler, Back on API 18 and
		// later is handled on a later handler turn and always reported as consumed; other keys are
		// handled at once and consumed only when the handler says so.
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
	 * Calls activity_keypress for one key code, either posted (Back) or directly from onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. A false answer for Back finishes the screen
			// here, because a posted Back was already reported as consumed and the default
			// handling will not run; a false answer for any other key returns false so the
			// platform handles it.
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
		// Works like onKeyDown with activity_keyup: a null or true answer consumes the key,
		// anything else goes to the default handling.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when creation never reached afterFirstLayout (_activity still null) or
        // when another instance is already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (installationphoto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (installationphoto) Pause event (activity is not paused). **");
        // The UserClosed argument is isFinishing(): true when the screen is closing, false when it
        // only moves to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the screen is marked paused and mostCurrent cleared, which
        // makes runnables posted by this instance return without acting.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that stays alive in the background is remembered, so the next onCreate
        // can finish it.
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
        // During creation activityBA is still null and afterFirstLayout raises the resume itself,
        // so no message is posted then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs on a later handler turn and raises activity_resume only if the instance it was created
     * for is still mostCurrent, checked again after logging in case that changed meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            installationphoto mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (installationphoto) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	   @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// processBA hands the result to the listener registered through
			// startActivityForResult, which is how the camera result reaches _ion_event.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	private static void initializeGlobals() {
		// Raising the globals event runs _globals, which allocates the per-screen objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises activity_permissionresult once per permission, with granted meaning a grant code
        // of 0; the create sub waits for this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _destimagefolder = "";
public static String _imagefolder = "";
public ResizePicture _pic = null;
/**
 * After activity create this holds the document number that _docno copies; later it is reused as
 * the name of the temporary file a capture or gallery copy writes before resizing, and the camera
 * view writes <value>_<n>.jpg beside it.
 */
public static String _tempimagefile = "";
/**
 * Holds the IOnActivityResult proxy created by _startactivityforresult for the camera request.
 */
public static Object _ion = null;
/**
 * Last camera bitmap, either decoded from the saved file or taken from the intent's data extra;
 * _ion_event shows it in _imgphoto when it is initialized.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _objpages = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsvpages = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlpages = null;
/**
 * _x0 and _t1 are the x position and time of the last touch sample in _hsvpages_touch, and _speed
 * is the fling speed computed from them and read on release.
 */
public static float _x0 = 0f;
public static long _t1 = 0L;
public static double _speed = 0;
public static String _docno = "";
/**
 * Shared buffer for building SQL statements, overwritten by each handler that uses it.
 */
public static String _str = "";
/**
 * Process-wide connection opened once, in activity create, only when it is not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
public static anywheresoftware.b4a.objects.Timer _hsvtimer = null;
public simplysoftware.base64image.base64image _base64con = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public CameraViewwrapper _cam = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsnapshot = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Number of pictures delivered by the camera view on this screen; it picks which of the three
 * preview images shows the newest shot and numbers the saved files.
 */
public static int _cnt = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnphoto = null;
/**
 * Item number of the photo being added: reloaded from TaskList.PhotoTakenCnt before each camera or
 * gallery photo, raised by one, and stored as the Photo row's ItemNo.
 */
public static int _ii = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgphoto = null;
public static String _imagefile = "";
public static String _servicetypeid = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imagephoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpath = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagephoto2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpath2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimg2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
public cuckoo.doctress.customlistview _clvphoto = null;
/**
 * Number of existing image files placed while rebuilding the list; whether it is odd or even
 * decides if a row is being started or completed.
 */
public static int _itemcount = 0;
/**
 * _dtitem, _dtfname and _dtpath hold the left cell of the row being built and the *2 fields the
 * right cell. They keep their values between rebuilds, so a single-image row passes leftover
 * right-cell values, which _createlistitemphoto ignores for odd indices.
 */
public static int _dtitem = 0;
public static String _dtfname = "";
public static String _dtpath = "";
public static int _dtitem2 = 0;
public static String _dtfname2 = "";
public static String _dtpath2 = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _btninfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btninfo2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnupload = null;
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

// Collects the bind values of a parameterized SQL statement.
private static List sqlArgs(Object... values) {
List args = new List();
args.Initialize();
for (Object value : values) {
args.Add(value);
}
return args;
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// resume runs synchronously until the first Wait For and then returns; the permission event later
// calls it again to continue.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step and state names the next one. A return after WaitFor leaves the loop until
 * the runtime calls resume again with the event's arguments in result, which state 18 reads.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(cuckoo.doctress.installationphoto parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.installationphoto parent;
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
// Resolves app storage folders with GetSafeDirDefaultExternal: the root for the key-value store
// and the database, "shared" for the photos, and "Image" for _destimagefolder.
_dir = mostCurrent._starter._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
_imagefolder = mostCurrent._starter._rp.GetSafeDirDefaultExternal("shared");
_destimagefolder = mostCurrent._starter._rp.GetSafeDirDefaultExternal("Image");
// The camera permission answer arrives as activity_permissionresult; its permission name and
// granted flag are read in state 18.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_CAMERA);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 18;
return;

case 18:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
// A refusal is only logged; the layout is still loaded and setup continues the same way.
if (Common.Not(_result)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("741091086","NO Permission",0);
break;

case 4:
this.state = 5;
// Loading the layout binds the designer views to the view fields of mostCurrent, so _lbltitle and
// the list can be used from here on.
mostCurrent._activity.LoadLayout("lyInstallationPhoto2",mostCurrent.activityBA);
Common.LogImpl("741091103","Service Type: "+mostCurrent._kvs._getsimple("ServiceType"),0);
break;

case 5:
this.state = 14;
// ServiceType picks the store key holding the document number, the title, and the type id sent
// with each photo. PR, INS, ICS and CCS are matched exactly; any other value leaves _tempimagefile
// and _servicetypeid as they were.
if ((mostCurrent._kvs._getsimple("ServiceType")).equals("PR")) { 
this.state = 7;
}else if ((mostCurrent._kvs._getsimple("ServiceType")).equals("INS")) { 
this.state = 9;
}else if ((mostCurrent._kvs._getsimple("ServiceType")).equals("ICS")) { 
this.state = 11;
}else if ((mostCurrent._kvs._getsimple("ServiceType")).equals("CCS")) { 
this.state = 13;
}
break;

case 7:
this.state = 14;
_tempimagefile = mostCurrent._kvs._getsimple("PRNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (Product Return)"));
_servicetypeid = "270";
break;

case 9:
this.state = 14;
_tempimagefile = mostCurrent._kvs._getsimple("InstallNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (INS)"));
_servicetypeid = "341";
break;

case 11:
this.state = 14;
_tempimagefile = mostCurrent._kvs._getsimple("ICSNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (ICS)"));
_servicetypeid = "343";
break;

case 13:
this.state = 14;
_tempimagefile = mostCurrent._kvs._getsimple("NCSNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (CCS)"));
_servicetypeid = "342";
break;

case 14:
this.state = 17;
// The connection is opened once per process and later screens reuse it; the False argument means
// the database file in the root folder is not created if it is missing.
if (Common.Not(_sql1.IsInitialized())) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_sql1.Initialize(_dir,"doctressdb.db",Common.False);
break;

case 17:
this.state = -1;
// _docno keeps the document number because _tempimagefile is later overwritten with file names.
_docno = _tempimagefile;
Common.LogImpl("741091127","DocNo:"+_docno,0);
// The event prefix cc sends the chooser's result to _cc_result.
_cc.Initialize("cc");
// Both photo counters start from zero for each new screen.
_cnt = (int) (0);
_ii = (int) (0);
break;

default:
break;
        }
    }
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Closes the screen; no state is saved, because each photo was already written to the Photo table
// when it was added.
mostCurrent._activity.Finish();
return "";
}
/**
 * The pressed button's tag holds the image file name set in _createlistitemphoto. After Yes, the
 * file and this document's Photo row with that name are removed, and the list is rebuilt exactly
 * as _loadimage does.
 */
public static String  _btndelete_click() throws Exception{
ButtonWrapper _mybtn = null;
String _indx = "";
int _q = 0;
SQL.CursorWrapper _cursor1 = null;
_mybtn = new ButtonWrapper();
_mybtn.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
_indx = BA.ObjectToString(_mybtn.getTag());
Common.LogImpl("742860549","Index:"+_indx,0);
// switchObjectToInt returns 0 only when the dialog answer equals POSITIVE, so only Yes reaches
// case 0; No or dismissing the dialog does nothing.
switch (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(Bitmap) Common.Null,mostCurrent.activityBA),DialogResponse.POSITIVE)) {
case 0: {
if (File.Exists(_imagefolder,_indx)) {
File.Delete(_imagefolder,_indx);
 };
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno,_indx));
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_q = 0;
_cursor1 = new SQL.CursorWrapper();
// Rows with ItemNo 0 or below are left out, and rows come newest item first.
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{String.valueOf(_docno)})));
if (_cursor1.getRowCount()>0) { 
Common.LogImpl("742860569","photo2: "+BA.NumberToString(_cursor1.getRowCount()),0);
{
final int step = 1;
final int limit = (int) (_cursor1.getRowCount()-1);
_q = (int) (0) ;
for (;_q <= limit ;_q = _q + step ) {
_cursor1.setPosition(_q);
// Rows whose file is no longer on disk, such as uploaded photos whose files were deleted, are
// skipped and do not advance the count.
if (File.Exists(_imagefolder,_cursor1.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
// every second existing image completes a row of two
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor1.GetString("ItemNo")));
_dtfname2 = _cursor1.GetString("ImageFileName");
_dtpath2 = _cursor1.GetString("ImagePath");
// Each row is 220 dip high and as wide as the list view, and the value stored with it is the left
// cell's ItemNo.
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor1.GetString("ItemNo")));
_dtfname = _cursor1.GetString("ImageFileName");
_dtpath = _cursor1.GetString("ImagePath");
 };
 };
 }
};
// An odd count means the last image is still waiting alone in the left cell, so it is added as a
// one-image row.
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor1.Close();
 break; }
}
;
return "";
}
/**
 * Same removal and rebuild as _btndelete_click, triggered by the right-hand delete button, whose
 * tag holds the second image's file name.
 */
public static String  _btndelete2_click() throws Exception{
ButtonWrapper _mybtn2 = null;
String _indx2 = "";
int _q = 0;
SQL.CursorWrapper _cursor22 = null;
_mybtn2 = new ButtonWrapper();
_mybtn2.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
_indx2 = BA.ObjectToString(_mybtn2.getTag());
Common.LogImpl("742926085","Index2:"+_indx2,0);
switch (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(Bitmap) Common.Null,mostCurrent.activityBA),DialogResponse.POSITIVE)) {
case 0: {
if (File.Exists(_imagefolder,_indx2)) {
File.Delete(_imagefolder,_indx2);
 };
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno,_indx2));
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_q = 0;
_cursor22 = new SQL.CursorWrapper();
_cursor22.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{String.valueOf(_docno)})));
if (_cursor22.getRowCount()>0) { 
Common.LogImpl("742926105","photo2: "+BA.NumberToString(_cursor22.getRowCount()),0);
{
final int step = 1;
final int limit = (int) (_cursor22.getRowCount()-1);
_q = (int) (0) ;
for (;_q <= limit ;_q = _q + step ) {
_cursor22.setPosition(_q);
if (File.Exists(_imagefolder,_cursor22.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor22.GetString("ItemNo")));
_dtfname2 = _cursor22.GetString("ImageFileName");
_dtpath2 = _cursor22.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor22.GetString("ItemNo")));
_dtfname = _cursor22.GetString("ImageFileName");
_dtpath = _cursor22.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor22.Close();
 break; }
}
;
return "";
}
public static String  _btnphoto_click() throws Exception{
Common.LogImpl("741943041","btnPhoto_Click: "+_docno,0);
// PhotoTakenCnt is read as 0 when it is null; when the document has no TaskList row, _ii keeps its
// current value. _takepicture then adds one to get the new item number.
mostCurrent._cursorphoto.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo =?",new String[]{String.valueOf(_docno)})));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("PhotoTakenCnt")));
Common.LogImpl("741943050","PhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
_takepicture();
return "";
}
public static String  _btnsnapshot_click() throws Exception{
Common.LogImpl("741680900","choose from library: "+_docno,0);
// Opens the system content chooser limited to images; the chosen file is delivered to _cc_result.
_cc.Show(processBA,"image/*","Choose image");
return "";
}
public static void  _btnupload_click() throws Exception{
ResumableSub_btnUpload_Click rsub = new ResumableSub_btnUpload_Click(null);
rsub.resume(processBA, null);
}
/**
 * Upload flow: connection check, confirmation, token request, then one post per Photo row of the
 * document whose file is still on disk. States 36, 37 and 40 are resume points after Sleep and
 * Wait For, 38 tests the loop bound, and 39 advances _q.
 */
public static class ResumableSub_btnUpload_Click extends BA.ResumableSub {
public ResumableSub_btnUpload_Click(cuckoo.doctress.installationphoto parent) {
this.parent = parent;
}
cuckoo.doctress.installationphoto parent;
cuckoo.doctress.httpjob _jobloginjson = null;
String _access_token = "";
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
SQL.CursorWrapper _cursor_2 = null;
int _q = 0;
int limit;
int step;

String _b64str = "";
cuckoo.doctress.httpjob _json = null;
Map _m = null;
JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
JSONParser _jndparser = null;
String _result = "";
String _data = "";
String _resultset = "";
int _failed = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("742991618","UPLOAD",0);
break;

case 1:
this.state = 4;
// Without a connection a message is shown and the sub ends before anything is asked or sent.
if (Common.Not(_checkconnection())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please try again later."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 9;
// Any answer but Yes goes to state 8, which ends the sub without uploading.
if (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to upload Image?"),BA.ObjectToCharSequence("Upload Image"),"Yes","","No",(Bitmap) Common.Null,mostCurrent.activityBA),DialogResponse.POSITIVE) != 0) {
this.state = 8;
}else {
this.state = 6;
}
break;

case 6:
this.state = 9;
break;

case 8:
this.state = 9;
return;

case 9:
this.state = 10;
// Yields for 30 ms; the sub continues in state 36, where the token request is built.
Common.Sleep(mostCurrent.activityBA,this,(int) (30));
this.state = 36;
return;

case 36:
this.state = 10;
_jobloginjson = new cuckoo.doctress.httpjob();
_access_token = "";
_jobloginjson._initialize(processBA,"JobLoginJson",installationphoto.getObject());
// The token is requested with a form-encoded password grant posted to <urilink>authorize with a 60
// s timeout; Wait For jobdone resumes in state 37 with the finished job.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=app_user&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 37;
return;

case 37:
this.state = 10;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 10:
this.state = 15;
// A failed token request shows a message, releases the job and ends the upload; on success the
// parsed access_token is stored under CurrUserTokenAccess and used as the bearer token below.
if (_jobloginjson._success) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 14:
this.state = 15;
Common.LogImpl("742991646","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 15:
this.state = 16;
_jobloginjson._release();
// The False argument makes the progress dialog non-cancelable; it stays up until state 35.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),Common.False);
_cursor_2 = new SQL.CursorWrapper();
// Every Photo row of the document in ItemNo order, including rows with ItemNo 0, which the list
// leaves out.
_cursor_2.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM Photo WHERE DocNo =? ORDER By ItemNo",new String[]{String.valueOf(_docno)})));
break;

case 16:
this.state = 35;
if (_cursor_2.getRowCount()>0) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 34;
step = 1;
limit = (int) (_cursor_2.getRowCount()-1);
_q = (int) (0) ;
this.state = 38;
break;

case 38:
this.state = 34;
// With step fixed at 1 the loop runs while _q is at most limit, once for each row.
if (this.step>0 && _q<=limit || this.step<0 && _q>=limit) this.state = 21;
break;

case 21:
this.state = 22;
_cursor_2.setPosition(_q);
break;

case 22:
this.state = 33;
// A row whose file is missing is skipped and not counted as a failure.
if (File.Exists(_imagefolder,_cursor_2.GetString("ImageFileName"))) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
// The whole image is base64-encoded into the JSON body together with the row's DocNo, file name,
// TypeID and SalesNo and the current user's id from CurrUID.
_b64str = mostCurrent._base64con._encodefromimage(_imagefolder,_cursor_2.GetString("ImageFileName"));
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobPostPhoto",installationphoto.getObject());
_m = new Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(_cursor_2.GetString("DocNo")));
_m.Put((Object)("DocPicFileName"),(Object)(_cursor_2.GetString("ImageFileName")));
_m.Put((Object)("DocTypeID"),(Object)(_cursor_2.GetString("TypeID")));
_m.Put((Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("DSalesNo"),(Object)(_cursor_2.GetString("SalesNo")));
_m.Put((Object)("Sign"),(Object)("N"));
_m.Put((Object)("DocPic"),(Object)(_b64str));
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("742991677","image: "+_jsonstring,0);
_json._poststring(mostCurrent._starter._urilink+"/api/Doctor/PostImage",_jsongenerator.ToString());
// Sends the token fetched at the start of this run as a bearer Authorization header.
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _json);
this.state = 40;
return;

case 40:
this.state = 25;
_json = (cuckoo.doctress.httpjob) result[0];
break;

case 25:
this.state = 32;
if (_json._success) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
Common.LogImpl("742991684","dd:"+_json._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.LogImpl("742991691","data:"+_data.trim(),0);
break;

case 28:
this.state = 31;
// Only a result field of "1" counts as accepted: the row is marked ImageSync='Y' and its file
// deleted, so it drops out of the list and is skipped by later uploads.
if ((_result.trim()).equals("1")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_str = "UPDATE Photo SET ImageSync='Y' ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_cursor_2.GetString("DocNo"),_cursor_2.GetString("ImageFileName")));
File.Delete(_imagefolder,_cursor_2.GetString("ImageFileName"));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 33;
// A failed request, or any result other than "1", counts one failure; for example three posted
// files, one answered with result 0, give _failed = 1.
if (_json._success==Common.False || (_result.trim()).equals("1")==Common.False) { 
_failed = (int) (_failed+1);
 };
_json._release();
break;

case 33:
this.state = 39;
break;

case 39:
this.state = 38;
_q = _q + this.step;
break;

case 34:
this.state = 35;
break;

case 35:
this.state = -1;
_cursor_2.Close();
// The progress dialog closes; when a post failed, the screen says how many and stays for another
// try, else "Upload Done" is shown and the activity finishes.
Common.ProgressDialogHide();
if (_failed>0) { 
Common.Msgbox(BA.ObjectToCharSequence(BA.NumberToString(_failed)+" image(s) not uploaded. Please try again."),BA.ObjectToCharSequence("Upload Document"),mostCurrent.activityBA);
return;
 };
Common.Msgbox(BA.ObjectToCharSequence("Upload Done"),BA.ObjectToCharSequence("Upload Document"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
break;

default:
break;
            }
        }
    }
}
/**
 * Returns true when mobile data is CONNECTED or the wifi_on setting reads "1"; every other data
 * state, including ones not named here, gives false. The Wi-Fi test reads a setting and makes no
 * network request.
 */
public static boolean  _checkconnection() throws Exception{
Phone _phone1 = null;
_phone1 = new Phone();
if ((_phone1.GetDataState()).equals("CONNECTED")) { 
return Common.True;
 }else if((_phone1.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return Common.True;
 }else if((_phone1.GetDataState()).equals("DISCONNECTED")) { 
return Common.False;
 }else if((_phone1.GetDataState()).equals("SUSPENDED")) { 
return Common.False;
 };
return false;
}
/**
 * The camera view callbacks here only log their arguments.
 */
public static String  _cam_oncameraclosed() throws Exception{
Common.LogImpl("741287681","Cam_onCameraClosed()",0);
return "";
}
public static String  _cam_oncameraopened(Object _camera) throws Exception{
Common.LogImpl("741353217","Cam_onCameraOpened()",0);
return "";
}
public static String  _cam_onexposurecorrectionchanged(float _correction,float[] _values,Object[] _extras) throws Exception{
Common.LogImpl("741418753","Cam_onExposureCorrectionChanged("+Common.SmartStringFormatter("",(Object)(_correction))+","+Common.SmartStringFormatter("",(Object)(_values))+","+Common.SmartStringFormatter("",(Object)(_extras))+")",0);
return "";
}
public static String  _cam_onfocusend(boolean _success,int _x,int _y) throws Exception{
Common.LogImpl("741484289","Cam_onFocusEnd("+Common.SmartStringFormatter("",(Object)(_success))+","+Common.SmartStringFormatter("",(Object)(_x))+","+Common.SmartStringFormatter("",(Object)(_y))+")",0);
return "";
}
public static String  _cam_onorientationchanged(int _orientation) throws Exception{
Common.LogImpl("741549825","Cam_onOrientationChanged("+Common.SmartStringFormatter("",(Object)(_orientation))+")",0);
return "";
}
/**
 * Each shot from the camera view is numbered by _cnt and written as <_tempimagefile>_<cnt>.jpg;
 * with _tempimagefile D1, the third shot becomes D1_3.jpg and appears in _imageview3. Shots after
 * the third are saved but not shown.
 */
public static String  _cam_onpicturetaken(byte[] _data) throws Exception{
File.OutputStreamWrapper _images = null;
_cnt = (int) (_cnt+1);
// The file named exactly _tempimagefile is deleted and the camera view is started again before the
// numbered file is written.
File.Delete(_imagefolder,_tempimagefile);
mostCurrent._cam.start();
_images = File.OpenOutput(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",Common.False);
_images.WriteBytes(_data,(int) (0),_data.length);
_images.Close();
if (_cnt==1) { 
mostCurrent._imageview1.setVisible(Common.True);
// LoadBitmapSample decodes a scaled-down bitmap; all three previews use _imageview1's size as the
// target.
mostCurrent._imageview1.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 }else if(_cnt==2) { 
mostCurrent._imageview2.setVisible(Common.True);
mostCurrent._imageview2.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 }else if(_cnt==3) { 
mostCurrent._imageview3.setVisible(Common.True);
mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 };
return "";
}
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ImageViewWrapper _imgview = null;
CanvasWrapper.BitmapWrapper _bitmap = null;
String _timenow = "";
String _datenow = "";
// A working connection is required even to add a gallery image; without one nothing is copied or
// recorded.
if (_checkconnection()==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please try again later."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
 };
if (_success==Common.False) { 
Common.LogImpl("741746438","RETURN FALSE",0);
return "";
 };
// Same PhotoTakenCnt read as _btnphoto_click, so gallery and camera photos share one item-number
// sequence.
mostCurrent._cursorphoto.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo =?",new String[]{String.valueOf(_docno)})));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("PhotoTakenCnt")));
Common.LogImpl("741746445","PhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
// The new item number is the count plus one; a count of 2 gives item 3 and the temporary name
// <docno>_3.jpg.
_ii = (int) (_ii+1);
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
Common.LogImpl("741746450","Success = "+BA.ObjectToString(_success)+", Dir = "+_dir+", FileName = "+_filename,0);
// Resolving the real path is for the log only, so any failure is caught and logged and the copy
// still goes ahead.
try {
Common.LogImpl("741746452","realPath = "+_getpathfromcontentresult(_filename),0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("741746452",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// Copies the chosen content into the photo folder under the temporary name.
File.Copy(_dir,_filename,_imagefolder,_tempimagefile);
_str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
_str = _str+" WHERE DocNo =? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno));
Common.LogImpl("741746464",_str,0);
_imgview = new ImageViewWrapper();
_bitmap = new CanvasWrapper.BitmapWrapper();
_bitmap.Initialize(_imagefolder,_tempimagefile);
_imgview.Initialize(mostCurrent.activityBA,"UserGuideImage");
_imgview.setGravity(Common.Gravity.FILL);
_imgview.setBitmap(_bitmap.getObject());
_imgview.setTag((Object)(_ii));
// The preview is 50% of the screen wide and full height, placed at the panel's left edge, since
// the multipliers of 0 make x and y zero.
mostCurrent._hsvpages.getPanel().AddView((android.view.View)(_imgview.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)*0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)*0),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Setting both formats first makes the stamp yyyyMMdd followed by HHmmss, 14 digits that form part
// of the final file name.
DateTime.setTimeFormat("HHmmss");
_timenow = DateTime.Time(DateTime.getNow());
Common.LogImpl("741746478","Time:"+_timenow,0);
DateTime.setDateFormat("yyyyMMdd");
_datenow = DateTime.Date(DateTime.getNow());
Common.LogImpl("741746483","Date:"+_datenow,0);
// The temporary file is passed to resize with 1280 by 720 and the output name <docno>_<date><time>
// in jpeg format; the Photo row below records that name with .jpeg added, and the temporary file
// is then deleted.
mostCurrent._pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_datenow+_timenow,"jpeg","yes");
if (File.Exists(_imagefolder,_tempimagefile)) {
File.Delete(_imagefolder,_tempimagefile);
 };
_str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign )VALUES(";
_str = _str+"? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",'N' ";
_str = _str+")";
// ItemNo is _ii, ImagePath is the photo folder, and Sign is fixed to 'N' in the SQL; backquotes
// are stripped from SalesNo.
_sql1.ExecNonQuery2(_str,sqlArgs(_docno,_ii,_imagefolder,_docno+"_"+_datenow+_timenow+".jpeg",_servicetypeid,mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
Common.LogImpl("741746501",_str,0);
// Rebuilds the list so the new photo appears at the top, as it has the highest ItemNo.
_loadimage();
return "";
}
/**
 * Returns a content URI for a file in dir through the AndroidX FileProvider. The authority is
 * <package>.provider, which has to match a provider declared for the app that covers this folder,
 * or getUriForFile throws.
 */
public static Object  _createfileprovideruri(String _dir,String _subdir) throws Exception{
JavaObject _jo = null;
JavaObject _context = null;
JavaObject _jfile = null;
_jo = new JavaObject();
_context = new JavaObject();
_context.InitializeContext(processBA);
_jo.InitializeStatic("androidx.core.content.FileProvider");
_jfile = new JavaObject();
_jfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_subdir)});
return _jo.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(B4AApplication.getPackageName()+".provider"),_jfile.getObject()});
}
/**
 * Builds one list row holding one or two images. The panel is added to the activity at the row's
 * size so the loaded layout sizes its views, then detached so the list can own it.
 */
public static PanelWrapper  _createlistitemphoto(int _index,String _path1,String _idx,String _filename,String _path2,String _idx2,String _filename2,int _width,int _height) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyInstallationPhoto3Detail",mostCurrent.activityBA);
_p.RemoveView();
// Loading the layout makes _imagephoto, _lblfilename, _btndelete and the other cell fields refer
// to this row's views, so they are filled now, before the next row reloads them.
mostCurrent._imagephoto.setBitmap(Common.LoadBitmapSample(_imagefolder,_filename,mostCurrent._imagephoto.getWidth(),mostCurrent._imagephoto.getHeight()).getObject());
mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_filename));
// The delete buttons carry the file name as their tag; the delete handlers read it back to know
// which file and row to remove.
mostCurrent._btndelete.setTag((Object)(_filename));
mostCurrent._lblpath.setText(BA.ObjectToCharSequence(_path1));
Common.LogImpl("742729487","Tag:"+_idx,0);
// Only even indices complete a pair, so only then is the right cell filled and _pnlimg2 shown; for
// odd indices the right cell stays as the layout defines it.
if (_index%2==0) { 
mostCurrent._imagephoto2.setBitmap(Common.LoadBitmapSample(_imagefolder,_filename2,mostCurrent._imagephoto2.getWidth(),mostCurrent._imagephoto2.getHeight()).getObject());
mostCurrent._lblfilename2.setText(BA.ObjectToCharSequence(_filename2));
mostCurrent._btndelete2.setTag((Object)(_filename2));
mostCurrent._lblpath2.setText(BA.ObjectToCharSequence(_path2));
mostCurrent._pnlimg2.setVisible(Common.True);
Common.LogImpl("742729495","Tag2:"+_idx2,0);
 };
return _p;
}
/**
 * Reads the static processBA field of this class by reflection, giving _startactivityforresult the
 * object whose startActivityForResult it calls.
 */
public static Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// the class prints as "class <name>", so the first six characters are dropped
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return _jo.GetField("processBA");
}
/**
 * Returns the public folder path only when it exists; otherwise it shows a message and returns an
 * empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _folder) throws Exception{
JavaObject _jo = null;
Object _obj = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.os.Environment");
_obj = _jo.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_folder)});
if (_obj!= null && File.Exists(BA.ObjectToString(_obj),"")) { 
Common.LogImpl("742074121","path:"+BA.ObjectToString(_obj),0);
return BA.ObjectToString(_obj);
 };
Common.LogImpl("742074117","No such folder.",0);
Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
return "";
}
/**
 * Turns a chooser result into a file path. A value starting with "/" is already a path. A media
 * documents URI is looked up in the external images table by the id after the encoded colon, and
 * any other URI is queried directly for its _data column.
 */
public static String  _getpathfromcontentresult(String _uri) throws Exception{
SQL.CursorWrapper _cursor = null;
ContentResolverWrapper.UriWrapper _uriwrapper = null;
String[] _columns = null;
ContentResolverWrapper _cr = null;
String _docid = "";
String _realpath = "";
if (_uri.startsWith("/")) { 
return _uri;};
_uriwrapper = new ContentResolverWrapper.UriWrapper();
_columns = new String[]{"_data"};
_cr = new ContentResolverWrapper();
_cr.Initialize("");
if (_uri.startsWith("content://com.android.providers.media.documents")) { 
// For a URI ending in image%3A42 the id is 42, everything after the encoded colon.
_docid = _uri.substring((int) (_uri.indexOf("%3A")+3));
_uriwrapper.Parse("content://media/external/images/media");
_cursor = _cr.Query(_uriwrapper, _columns, "_id = ?", new String[]{_docid}, "");
 }else {
_uriwrapper.Parse(_uri);
_cursor = _cr.Query(_uriwrapper, _columns, "", (String[])(Common.Null), "");
 };
// The first row's _data column is the path; the cursor is closed even when reading fails, and the
// error goes up to the caller.
try {
_cursor.setPosition((int) (0));
_realpath = _cursor.GetString("_data");
} finally {
_cursor.Close();
}
return _realpath;
}
/**
 * Runs from the globals event each time a screen instance is created: allocates fresh wrappers for
 * the per-screen fields and resets the list and photo counters; the view wrappers get real views
 * only when a layout is loaded.
 */
public static String  _globals() throws Exception{
mostCurrent._pic = new ResizePicture();
mostCurrent._base64con = new base64image();
mostCurrent._hsvpages = new HorizontalScrollViewWrapper();
mostCurrent._objpages = new Reflection();
// Ten empty panel wrappers are allocated up front.
mostCurrent._pnlpages = new PanelWrapper[(int) (10)];
{
int d0 = mostCurrent._pnlpages.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlpages[i0] = new PanelWrapper();
}
}
;
_x0 = 0f;
_t1 = 0L;
_speed = 0;
_imagefile = "";
_str = "";
mostCurrent._cursorphoto = new SQL.CursorWrapper();
mostCurrent._cam = new CameraViewwrapper();
mostCurrent._btnsnapshot = new ButtonWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._imageview3 = new ImageViewWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_cnt = 0;
mostCurrent._btnback = new ImageViewWrapper();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._btnphoto = new ButtonWrapper();
_ii = 0;
mostCurrent._imgphoto = new ImageViewWrapper();
_servicetypeid = "";
mostCurrent._imagephoto = new ImageViewWrapper();
mostCurrent._lblfilename = new LabelWrapper();
mostCurrent._btndelete = new ButtonWrapper();
mostCurrent._lblpath = new LabelWrapper();
mostCurrent._lblfilename2 = new LabelWrapper();
mostCurrent._imagephoto2 = new ImageViewWrapper();
mostCurrent._btndelete2 = new ButtonWrapper();
mostCurrent._lblpath2 = new LabelWrapper();
mostCurrent._pnlimg2 = new PanelWrapper();
mostCurrent._pnlimg = new PanelWrapper();
mostCurrent._clvphoto = new cuckoo.doctress.customlistview();
_itemcount = 0;
_dtitem = 0;
_dtfname = "";
_dtpath = "";
_dtitem2 = 0;
_dtfname2 = "";
_dtpath2 = "";
mostCurrent._lblfilename = new LabelWrapper();
mostCurrent._btninfo = new ImageViewWrapper();
mostCurrent._imagephoto = new ImageViewWrapper();
mostCurrent._lblpath = new LabelWrapper();
mostCurrent._btndelete = new ButtonWrapper();
mostCurrent._imagephoto2 = new ImageViewWrapper();
mostCurrent._btninfo2 = new ImageViewWrapper();
mostCurrent._lblpath2 = new LabelWrapper();
mostCurrent._btndelete2 = new ButtonWrapper();
mostCurrent._clvphoto = new cuckoo.doctress.customlistview();
mostCurrent._lblfilename2 = new LabelWrapper();
mostCurrent._pnlimg = new PanelWrapper();
mostCurrent._pnlimg2 = new PanelWrapper();
mostCurrent._btnupload = new ButtonWrapper();
return "";
}
/**
 * Measures the drag speed of the page strip and, on release, starts _hsvtimer so the strip snaps
 * to a page after a delay that grows with speed. Returning False leaves the touch to the scroll
 * view itself.
 */
public static boolean  _hsvpages_touch(Object _view,int _action,float _x,float _y,Object _event) throws Exception{
double _v = 0;
int _interval = 0;
// action: 0 = down, 1 = up, 2 = move
switch (_action) {
case 0: {
_t1 = DateTime.getNow();
_x0 = _x;
 break; }
case 2: {
_v = DateTime.getNow()-_t1;
// Speed is the horizontal distance moved per millisecond since the last down or move event, scaled
// by 250. For example, 40 px in 20 ms gives 40 / 20 × 250 = 500. The reference point is then reset
// so the next move measures only its own step.
_speed = Common.Abs((_x-_x0)/_v*250.0);
_x0 = _x;
_t1 = DateTime.getNow();
 break; }
case 1: {
// Delay = max(10, 110 × ln(speed)) ms: a speed of 500 gives about 110 × 6.21 = 683 ms, while
// speeds of 1 or less give 10 ms, and so does a speed of 0, whose logarithm term is infinite.
_interval = (int) (Common.Max(10.0,-Common.Logarithm(1.0/_speed,2.718281828459045)*110.0));
_hsvtimer.setInterval(_interval);
_hsvtimer.setEnabled(Common.True);
 break; }
}
;
return Common.False;
}
/**
 * The timer fires once: it disables itself, then snaps to the page nearest the current scroll
 * position.
 */
public static String  _hsvtimer_tick() throws Exception{
_hsvtimer.setEnabled(Common.False);
_scrollfinish(mostCurrent._hsvpages.getScrollPosition());
return "";
}
/**
 * Handles the camera intent's result through the ion proxy: args[0] is the result code and args[1]
 * the returned intent.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
IntentWrapper _in1 = null;
File.OutputStreamWrapper _ou = null;
ImageViewWrapper _imgview = null;
CanvasWrapper.BitmapWrapper _bitmap = null;
String _timenow = "";
String _datenow = "";
JavaObject _jo = null;
// -1 is the RESULT_OK code
if (_args[(int) (0)].equals((Object)(-1))) { 
try {
_in1 = new IntentWrapper();
_in1.setObject((Intent)(_args[(int) (1)]));
// A full-size photo exists only if the capture wrote the file named in the output extra; otherwise
// only a thumbnail from the data extra can be used.
if (File.Exists(_imagefolder,_tempimagefile)) {
_lastpicture = Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imgphoto.getWidth(),mostCurrent._imgphoto.getHeight());
mostCurrent._imgphoto.setBitmap(_lastpicture.getObject());
mostCurrent._imgphoto.setVisible(Common.False);
try {
// A full-quality JPEG copy goes to DCIM/Camera in public storage; any failure there shows a toast
// and the photo is still recorded below.
_ou = File.OpenOutput(_getexternalstoragepublicdirectory("DCIM")+"/Camera",_tempimagefile,Common.False);
_lastpicture.WriteToStream((java.io.OutputStream)(_ou.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_ou.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Internal storage is not available."),Common.True);
Common.LogImpl("742139665",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// Item numbers 1 to 3 also fill the matching preview image; higher numbers are recorded without a
// preview.
if (_ii==1) { 
mostCurrent._imageview1.setVisible(Common.True);
mostCurrent._imageview1.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 }else if(_ii==2) { 
mostCurrent._imageview2.setVisible(Common.True);
mostCurrent._imageview2.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 }else if(_ii==3) { 
mostCurrent._imageview3.setVisible(Common.True);
mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject());
 };
// Raises the document's photo count so the next photo gets the next item number.
_str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
_str = _str+" WHERE DocNo =? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno));
Common.LogImpl("742139682",_str,0);
DateTime.setTimeFormat("HHmmss");
_timenow = DateTime.Time(DateTime.getNow());
Common.LogImpl("742139688","Time:"+_timenow,0);
DateTime.setDateFormat("yyyyMMdd");
_datenow = DateTime.Date(DateTime.getNow());
Common.LogImpl("742139693","Date:"+_datenow,0);
mostCurrent._pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_datenow+_timenow,"jpeg","yes");
if (File.Exists(_imagefolder,_tempimagefile)) {
File.Delete(_imagefolder,_tempimagefile);
 };
_str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign)VALUES(";
_str = _str+"? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",?";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",'N' ";
_str = _str+")";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno,_ii,_imagefolder,_docno+"_"+_datenow+_timenow+".jpeg",_servicetypeid,mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
Common.LogImpl("742139714",_str,0);
// The strip preview is added only when the resized file exists, and its tag is 0, unlike the
// gallery path, which tags it with the item number.
if (File.Exists(_imagefolder,_docno+"_"+_datenow+_timenow+".jpeg")) {
_imgview = new ImageViewWrapper();
_bitmap = new CanvasWrapper.BitmapWrapper();
_bitmap.Initialize(_imagefolder,_docno+"_"+_datenow+_timenow+".jpeg");
_imgview.Initialize(mostCurrent.activityBA,"UserGuideImage");
_imgview.setGravity(Common.Gravity.FILL);
_imgview.setBitmap(_bitmap.getObject());
_imgview.setTag((Object)(0));
mostCurrent._hsvpages.getPanel().AddView((android.view.View)(_imgview.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)*0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)*0),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
// _imagefile remembers the resized file name, which _poststring_photo uploads.
_imagefile = _docno+"_"+_datenow+_timenow+".jpeg";
Common.LogImpl("742139730","1a:"+_imagefile,0);
_loadimage();
}else if(_in1.HasExtra("data")) { 
_jo = new JavaObject();
_jo.setObject(_in1.getObject());
_lastpicture = new CanvasWrapper.BitmapWrapper();
_lastpicture.setObject((Bitmap)(_jo.RunMethodJO("getExtras",(Object[]) Common.Null).RunMethod("get",new Object[]{(Object)("data")})));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("742139739",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// Runs for every result code, so after a cancelled capture any earlier picture is shown again.
if (_lastpicture.IsInitialized()) { 
mostCurrent._imgphoto.setBitmap(_lastpicture.getObject());
 };
return Common.Null;
}
/**
 * Kept empty; the jobs here are awaited with Wait For jobdone, and the finished job is handed to
 * the waiting sub.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Rebuilds the photo list from the Photo table, two images per row, newest item first. For files
 * with ItemNo 7, 5 and 4: 7 is held as the left cell, 5 completes row (7, 5), and 4 is added alone
 * after the loop because the count, 3, is odd.
 */
public static String  _loadimage() throws Exception{
int _q = 0;
SQL.CursorWrapper _cursor1 = null;
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_q = 0;
_cursor1 = new SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 ORDER By ItemNo DESC ",new String[]{String.valueOf(_docno)})));
if (_cursor1.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cursor1.getRowCount()-1);
_q = (int) (0) ;
for (;_q <= limit ;_q = _q + step ) {
_cursor1.setPosition(_q);
if (File.Exists(_imagefolder,_cursor1.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor1.GetString("ItemNo")));
_dtfname2 = _cursor1.GetString("ImageFileName");
_dtpath2 = _cursor1.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor1.GetString("ItemNo")));
_dtfname = _cursor1.GetString("ImageFileName");
_dtpath = _cursor1.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor1.Close();
return "";
}
/**
 * Starts the single-image upload sub; it runs until its first Sleep and continues from there.
 */
public static void  _poststring_photo() throws Exception{
ResumableSub_PostString_Photo rsub = new ResumableSub_PostString_Photo(null);
rsub.resume(processBA, null);
}
/**
 * Uploads only the file named in _imagefile: connection check, a one-row preview, token request,
 * one post, then marking and deleting on success. States 31 to 33 are the resume points after
 * Sleep and Wait For.
 */
public static class ResumableSub_PostString_Photo extends BA.ResumableSub {
public ResumableSub_PostString_Photo(cuckoo.doctress.installationphoto parent) {
this.parent = parent;
}
cuckoo.doctress.installationphoto parent;
cuckoo.doctress.httpjob _jobloginjson = null;
String _access_token = "";
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _picfilename = "";
String _b64str = "";
cuckoo.doctress.httpjob _json = null;
Map _m = null;
JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
JSONParser _jndparser = null;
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
break;

case 1:
this.state = 4;
if (Common.Not(_checkconnection())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please try again later."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
mostCurrent._clvphoto._clear();
// The list is cleared and shows only _imagefile, as a one-image row with item 1.
mostCurrent._clvphoto._add(_createlistitemphoto((int) (1),_imagefolder,BA.NumberToString(1),_imagefile,"","","",mostCurrent._clvphoto._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),(Object)(1));
Common.Sleep(mostCurrent.activityBA,this,(int) (30));
this.state = 31;
return;

case 31:
this.state = 5;
_jobloginjson = new cuckoo.doctress.httpjob();
_access_token = "";
_jobloginjson._initialize(processBA,"JobLoginJson",installationphoto.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=app_user&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 32;
return;

case 32:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 9:
this.state = 10;
Common.LogImpl("742663963","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 10:
this.state = 11;
_jobloginjson._release();
_picfilename = "";
Common.LogImpl("742663972","Poststring:"+_imagefile,0);
break;

case 11:
this.state = 30;
// When the file is gone, only DD is logged and nothing is posted.
if (File.Exists(_imagefolder,_imagefile)) { 
this.state = 13;
}else {
this.state = 29;
}
break;

case 13:
this.state = 14;
_b64str = mostCurrent._base64con._encodefromimage(_imagefolder,_imagefile);
_picfilename = _imagefile;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobPostPhoto",installationphoto.getObject());
_m = new Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(_docno));
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DocTypeID"),(Object)(_servicetypeid));
_m.Put((Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
// Same JSON shape as the bulk upload, but DocNo, type id and sales number come from this screen's
// state rather than from a Photo row.
_m.Put((Object)("DSalesNo"),(Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
_m.Put((Object)("Sign"),(Object)("N"));
_m.Put((Object)("DocPic"),(Object)(_b64str));
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("742663997","image: "+_jsonstring,0);
_json._poststring(mostCurrent._starter._urilink+"/api/Doctor/PostImage",_jsongenerator.ToString());
// The bearer token is read back from the store, where state 7 has just written it.
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _json);
this.state = 33;
return;

case 33:
this.state = 14;
_json = (cuckoo.doctress.httpjob) result[0];
break;

case 14:
this.state = 27;
if (_json._success) { 
this.state = 16;
}else {
this.state = 26;
}
break;

case 16:
this.state = 17;
Common.LogImpl("742664004","dd:"+_json._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.LogImpl("742664011","data:"+_data.trim(),0);
break;

case 17:
this.state = 24;
// On result "1" the row is marked ImageSync='Y', the server's data text is shown, and the file is
// deleted; a failed request only logs CC.
if ((_result.trim()).equals("1")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_str = "UPDATE Photo SET ImageSync='Y' ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,sqlArgs(_docno,_imagefile));
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Upload Photo"),mostCurrent.activityBA);
break;

case 20:
this.state = 23;
if (File.Exists(_imagefolder,_imagefile)) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
File.Delete(_imagefolder,_imagefile);
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 27;
break;

case 26:
this.state = 27;
Common.LogImpl("742664025","CC",0);
break;

case 27:
this.state = 30;
_json._release();
break;

case 29:
this.state = 30;
Common.LogImpl("742664029","DD",0);
break;

case 30:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Runs once per process, so these objects outlive single screens; this is why activity create
 * opens _sql1 only when it is not initialized yet.
 */
public static String  _process_globals() throws Exception{
_destimagefolder = "";
_imagefolder = "";
_tempimagefile = "";
_ion = new Object();
_lastpicture = new CanvasWrapper.BitmapWrapper();
_rp = new RuntimePermissions();
_docno = "";
_sql1 = new SQL();
_hsvtimer = new Timer();
_cc = new Phone.ContentChooser();
return "";
}
/**
 * Snaps to the page nearest the scroll position. With a width of 720, a position of 1100 is 1.53
 * pages, more than half past page 1, so it scrolls to 1440; a position of 1000 is 1.39 pages and
 * goes back to 720.
 */
public static String  _scrollfinish(int _pos) throws Exception{
int _num = 0;
_num = (int) (Common.Floor(_pos/(double)mostCurrent._hsvpages.getWidth()));
// snap to the next page once more than half of it is shown
if (_pos/(double)mostCurrent._hsvpages.getWidth()-_num>0.50) { 
_num = (int) (_num+1);
mostCurrent._hsvpages.setScrollPosition((int) (_num*mostCurrent._hsvpages.getWidth()));
 }else {
mostCurrent._hsvpages.setScrollPosition((int) (_num*mostCurrent._hsvpages.getWidth()));
 };
return "";
}
public static String  _startactivityforresult(IntentWrapper _intent1) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject(_getba());
// CreateEvent builds an IOnActivityResult proxy whose calls become ion_event events; it is kept in
// _ion and passed with the intent to processBA's startActivityForResult.
_jo.RunMethod("startActivityForResult",new Object[]{(_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null)),(Object)(_intent1.getObject())});
return "";
}
/**
 * Starts the system camera, which writes straight to a timestamped file in the photo folder; the
 * result is handled in _ion_event.
 */
public static String  _takepicture() throws Exception{
String _timenow = "";
String _datenow = "";
IntentWrapper _in = null;
Phone _phone1 = null;
ContentResolverWrapper.UriWrapper _uriwrapper = null;
Object _uri = null;
DateTime.setTimeFormat("HHmmss");
_timenow = DateTime.Time(DateTime.getNow());
Common.LogImpl("742008580","Time:"+_timenow,0);
DateTime.setDateFormat("yyyyMMdd");
_datenow = DateTime.Date(DateTime.getNow());
Common.LogImpl("742008585","Date:"+_datenow,0);
// _ii was just loaded from PhotoTakenCnt, so the new photo gets the next item number.
_ii = (int) (_ii+1);
// The temporary name is <docno>_<yyyyMMdd><HHmmss>.jpg.
_tempimagefile = _docno+"_"+_datenow+_timenow+".jpg";
Common.LogImpl("742008590","TakePicture: "+_tempimagefile,0);
_in = new IntentWrapper();
_in.Initialize("android.media.action.IMAGE_CAPTURE","");
// Any file with that name is removed first, so finding it in _ion_event means this capture wrote
// it.
File.Delete(_imagefolder,_tempimagefile);
_phone1 = new Phone();
if (_phone1.getSdkVersion()<24) { 
_uriwrapper = new ContentResolverWrapper.UriWrapper();
_uriwrapper.Parse("file://"+File.Combine(_imagefolder,_tempimagefile));
_uri = _uriwrapper.getObject();
 }else {
_uri = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
// The output extra tells the camera app where to write the full-size image.
_in.PutExtra("output",_uri);
// If no camera activity can be started, a toast reports it and the error is logged.
try {
_startactivityforresult(_in);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),Common.True);
Common.LogImpl("742008608",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}
