/*
 * Runs an Android screen that lists, adds and removes photo attachments, each kept as a JPEG file
 * in a shared folder and as a row of a local SQLite Photo table keyed by the current login ID and
 * a photo type ID. The Activity callbacks create one per-process BA and pass lifecycle, key, menu
 * and permission callbacks on as named events to the underscore-prefixed handlers lower down.
 * _activity_create loads the layout, opens or copies the database, waits for the camera permission
 * and builds the list. A photo arrives through the camera intent (_takepicture, answered by
 * _ion_event) or the content chooser (_cc_result). Those paths and both delete buttons rebuild the
 * list with the same two-photos-per-row pass. The handlers share static state (_sql1, _docno,
 * _phototypeid, _imagefolder, _ii and the _dt* pair buffer), which _process_globals, _globals and
 * _activity_create must set up before any handler runs.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import com.devil.app.ResizePicture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that the B4A runtime drives through B4AActivity. Platform callbacks are turned into
 * runtime events, and every static field below is shared by any instance of this screen in the
 * process.
 */
public class claimattachmentphoto extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Handlers reach views through it, so it is null between a pause and
	 * the next resume.
	 */
	public static claimattachmentphoto mostCurrent;
	/**
	 * True once WaitForLayout has finished for the current creation. onCreate resets it so the
	 * poll runs again for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime. It stays true only until the first create event in
	 * the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused afterwards. Whether it is null is
	 * how onCreate tells a fresh process start from a re-creation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built in afterFirstLayout. onResume uses its being null to tell that
	 * creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused instance that was not finishing. The next onCreate finishes that
     * instance if it is still alive; onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
		return claimattachmentphoto.class;
	}
    /**
     * Cached results of subExists. null means the lookup has not been made yet, so each lookup
     * runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted to the handler and reported consumed at
			// once. The handler's answer is applied later in runDirectly, where a false answer
			// finishes the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Keys other than the posted back key raise the event synchronously, so the
				// handler's answer decides whether the system also sees the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
				
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either now (runDirectly) or later from the handler queue (run,
	 * using the stored kc).
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. A false answer for back finishes the
			// activity and consumes it. A false answer for any other key returns false so the
			// system handles it.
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // First creation in the process builds processBA, loads the handler table for this class
        // and records the display density used for scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.claimattachmentphoto");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// On a later creation, a still-alive older instance other than this one is finished,
			// so only one copy of the screen remains.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (claimattachmentphoto).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this comes before
		// the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the weak link to any earlier activity BA while the new one is not built yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when this call returns true; in the other case wl is
        // only handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * exactly once for the current instance.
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
			// Pins the layout params to the measured pixel size before any layout file is loaded
			// into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, initializes process and activity globals,
	 * then raises activity_create followed by the resume steps. A call on an instance that is no
	 * longer current does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.claimattachmentphoto");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation will add.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity and the wrapper is
        // reinitialized before any handler runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.claimattachmentphoto", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the per-activity globals, and both before
        // activity_create, because the handlers read these fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (claimattachmentphoto) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can hand the screen to another instance. In that case the resume steps
		// are skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimattachmentphoto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so items added during creation appear. Any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected lazily here and turned into real menu entries in onCreateOptionsMenu.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists,
            // and through reflection. Errors are only printed.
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
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar are asked to appear in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the item id the code treats as the action bar home button; a match raises
    // activity_actionbarhomeclick and consumes the selection.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu is shown after the hook has had a chance to change it.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item title as the sender.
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

	@SuppressWarnings("deprecation")
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (claimattachmentphoto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (claimattachmentphoto) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events stop reaching this instance: it is marked paused and
        // mostCurrent is cleared.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Raises activity_resume on the next handler turn. It skips the event if the activity paused
     * again or another instance became current in between.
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
            BA.LogInfo("** Activity (claimattachmentphoto) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Passes the result to processBA, the object that _startactivityforresult started the
         // camera intent through.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
         
	}
	/**
	 * Raises the "globals" event, which runs _globals to reset per-activity fields and view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with the permission name and
     * whether its grant result is 0 (PackageManager.PERMISSION_GRANTED). These results are what
     * the WaitFor in _activity_create resumes on.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals of the package's main class through reflection. Any failure is
     * rethrown unchecked, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


/**
 * Content chooser created with the event prefix "cc", so a picked image arrives at _cc_result.
 */
public static Phone.ContentChooser _cc = null;
/**
 * Login ID read from the key-value store. It is used as DocNo in the Photo and TaskList tables.
 */
public static String _docno = "";
/**
 * _dtitem/_dtfname/_dtpath hold the first photo of a row being built, and the ones ending in 2
 * hold the second. A row is emitted only once its partner is read, or at the end if the count is
 * odd.
 */
public static String _dtfname = "";
public static String _dtfname2 = "";
public static int _dtitem = 0;
public static int _dtitem2 = 0;
public static String _dtpath = "";
public static String _dtpath2 = "";
/**
 * Item number of the photo being added. _takepicture and _cc_result set it, and _ion_event writes
 * it as ItemNo.
 */
public static int _ii = 0;
/**
 * Folder where photos are written, looked up for display and deleted from.
 */
public static String _imagefolder = "";
/**
 * Holds the activity-result listener created in _startactivityforresult.
 */
public static Object _ion = null;
/**
 * Number of listed photos whose file exists. Its parity decides whether a photo starts a row or
 * completes one.
 */
public static int _itemcount = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
/**
 * TypeID filter for every Photo query. It becomes "0" when the store has no PhotoTypeID.
 */
public static String _phototypeid = "";
public static ResizePicture _pic = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _str = "";
/**
 * File name the camera is told to write to, or that a chosen image is copied to. It is deleted
 * once the resized copy exists.
 */
public static String _tempimagefile = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakephoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchoose = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Key-value store opened on the "datastore" file in _activity_create, and read for the login ID
 * and photo type.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btninfo = null;
/**
 * Views of the detail layout. Each call to _createlistitemphoto rebinds them, so they always refer
 * to the last row created.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imagephoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpath = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagephoto2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btninfo2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpath2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete2 = null;
/**
 * List view holding one panel per row of up to two photos.
 */
public cuckoo.doctress.customlistview _clvphoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimg2 = null;
/**
 * Camera view whose events in this code only log.
 */
public de.torviro.CameraViewwrapper _cam = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnphoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsnapshot = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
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
 * Starts the resumable activity_create flow right away. Everything up to the permission wait runs
 * synchronously within this call.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine behind activity_create: each case sets the next state before doing its work, -1
 * ends the flow, and a wait returns from resume and later re-enters it at the stored state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(cuckoo.doctress.claimattachmentphoto parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
/**
 * Bounds of the loop over cursor rows. Like every local here, they are fields so they survive
 * between resume calls.
 */
int limit33;
int step33;
String _dir = "";
String _permission = "";
boolean _result = false;
int _iii = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto3 = null;
cuckoo.doctress.claimattachmentphoto parent;
boolean _firsttime;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs case after case until state -1 or a wait returns out of resume.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Loading the layout binds the designer views to the mostCurrent view fields used below.
mostCurrent._activity.LoadLayout("lyInstallationPhoto3",mostCurrent.activityBA);
// Folder holding the key-value store and the database. It is different from the shared photo
// folder set further on.
_dir = _rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
if (true) break;

case 1:
//if
this.state = 4;
// The database is copied from the assets only when it does not exist yet, so existing data is
// never overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
if (true) break;

case 4:
//if
this.state = 7;
// _sql1 is static, so the database is opened once per process and reused by later creations.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 8;
_cc.Initialize("cc");
// Photos live in the "shared" subfolder obtained through the starter module's permissions object.
_imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
anywheresoftware.b4a.keywords.Common.LogImpl("717039372","shared: "+_imagefolder,0);
_phototypeid = mostCurrent._kvs._getsimple("PhotoTypeID");
if (true) break;

case 8:
//if
this.state = 11;
// An empty stored type becomes "0", so the TypeID filter always has a value.
if ((_phototypeid).equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_phototypeid = "0";
if (true) break;

case 11:
this.state = 12;
_docno = mostCurrent._kvs._getsimple("CurrUserLoginID");
_tempimagefile = _docno;
_ii = (int) (0);
// Requests the camera permission and suspends. The resume enters state 41 with result holding the
// permission name and the granted flag.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_CAMERA);
// resumes in state 41 once the permission result arrives
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 41;
return;

case 12:
//if
this.state = 17;
// Both branches go on to build the list; a denied permission is only logged.
if (_result) { 
this.state = 14;
}
else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("717039384","NO Permission",0);
if (true) break;

case 17:
this.state = 18;
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Attachment"));
_itemcount = (int) (0);
_iii = (int) (0);
_cursorphoto3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows for this login and type with ItemNo above 0, highest ItemNo first, so the newest photo is
// listed first.
_cursorphoto3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 And TypeID=? ORDER By ItemNo DESC",new String[]{_docno,_phototypeid}));
if (true) break;

case 18:
//if
this.state = 40;
// With no rows, the flow goes straight to state 40, which closes the cursor.
if (_cursorphoto3.getRowCount()>0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("717039402","photo2: "+BA.NumberToString(_cursorphoto3.getRowCount()),0);
if (true) break;

case 21:
//for
this.state = 34;
this.step33 = 1;
// State 42 tests the bound, 23 to 33 handle row _iii, 43 adds the step and goes back to 42, and a
// failed test exits to 34. Example: 3 rows give limit 2, so rows 0, 1 and 2 are visited.
this.limit33 = (int) (_cursorphoto3.getRowCount()-1);
_iii = (int) (0) ;
this.state = 42;
if (true) break;

case 23:
this.state = 24;
_cursorphoto3.setPosition(_iii);
if (true) break;

case 24:
//if
this.state = 33;
// Rows whose file is missing from the photo folder are skipped and do not count toward pairing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto3.GetString("ImageFileName"))) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_itemcount = (int) (_itemcount+1);
if (true) break;

case 27:
//if
this.state = 32;
// An odd count stores the photo as a row's first half, and an even count completes the row.
// Example with files A, B and C: A is stored, B adds row (A,B), C is stored and left for state 34.
if (_itemcount%2==0) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
_dtitem2 = (int)(Double.parseDouble(_cursorphoto3.GetString("ItemNo")));
_dtfname2 = _cursorphoto3.GetString("ImageFileName");
_dtpath2 = _cursorphoto3.GetString("ImagePath");
// Each row is full list width and 220 dip tall. The first photo's item number is the row's value.
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
if (true) break;

case 31:
this.state = 32;
_dtitem = (int)(Double.parseDouble(_cursorphoto3.GetString("ItemNo")));
_dtfname = _cursorphoto3.GetString("ImageFileName");
_dtpath = _cursorphoto3.GetString("ImagePath");
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 43;
if (true) break;

case 34:
//if
this.state = 39;
// An odd final count means one photo is still waiting for a partner.
if (_itemcount%2==0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
if (true) break;

case 38:
this.state = 39;
// Adds the leftover photo as a single-photo row. Its odd index keeps _createlistitemphoto from
// filling the second half, so the stale second-half values passed here are not shown.
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = -1;
// The cursor is closed whether or not any rows were added, and the flow ends.
_cursorphoto3.Close();
if (true) break;

case 41:
this.state = 12;
// Unpacks the permission event's arguments: the permission name and whether it was granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 42:
//for
this.state = 34;
// The step is always 1 here, so only the upward test can be true.
if ((step33 > 0 && _iii <= limit33) || (step33 < 0 && _iii >= limit33)) this.state = 23;
if (true) break;

case 43:
this.state = 42;
// Moves to the next row and returns to the bound test.
_iii = ((int)(0 + _iii + step33)) ;
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * The pause, permission and resume handlers do nothing and return an empty string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Records the newest camera photo under four fixed store keys. The extension is always ".jpeg",
 * and _ion_event always passes "1" as the item ID.
 */
public static String  _assignpicturepath_intosession(String _imgpath,String _itemid,String _fname) throws Exception{
mostCurrent._kvs._putsimple("ClaimAttachmentPhoto_ImgPath",_imgpath);
mostCurrent._kvs._putsimple("ClaimAttachmentPhoto_ItemID",_itemid);
mostCurrent._kvs._putsimple("ClaimAttachmentPhoto_FName",_fname);
mostCurrent._kvs._putsimple("ClaimAttachmentPhoto_Extension",".jpeg");
return "";
}
/**
 * Once the photo that the store names is deleted, the store names none.
 */
public static String  _removepicturepath_fromsession(String _fname) throws Exception{
// The comparison is an exact file-name match, so deleting any other photo leaves the stored keys
// alone.
if ((_fname).equals(mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_FName"))) { 
mostCurrent._kvs._remove("ClaimAttachmentPhoto_ImgPath");
mostCurrent._kvs._remove("ClaimAttachmentPhoto_ItemID");
mostCurrent._kvs._remove("ClaimAttachmentPhoto_FName");
mostCurrent._kvs._remove("ClaimAttachmentPhoto_Extension");
 };
return "";
}
/**
 * Closes the screen; activity_pause then runs with UserClosed true.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The pressed button's tag is the file name that _createlistitemphoto set for the left half of its
 * row.
 */
public static String  _btndelete_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
String _imgtag = "";
int _response = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto2 = null;
int _ii = 0;
_btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndelete.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_imgtag = BA.ObjectToString(_btndelete.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("718022405","Index:"+_imgtag,0);
_response = 0;
// Blocks on a modal Yes/No dialog before anything is deleted.
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Gives 0 only when the answer equals POSITIVE, so No or dismissing the dialog changes nothing.
switch (BA.switchObjectToInt(_response,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
// The file is deleted only if present, but the Photo row is deleted either way.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imgtag)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_imgtag);
 };
_removepicturepath_fromsession(_imgtag);
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
// The row is matched by DocNo and file name only, without TypeID.
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_docno,_imgtag}));
// Rebuilds the whole list with the same pairing pass as activity_create, so the rows re-pair after
// the removal.
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursorphoto2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorphoto2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 And TypeID=? ORDER By ItemNo DESC",new String[]{_docno,_phototypeid}));
if (_cursorphoto2.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("718022425","photo2: "+BA.NumberToString(_cursorphoto2.getRowCount()),0);
{
final int step11 = 1;
final int limit11 = (int) (_cursorphoto2.getRowCount()-1);
for (_ii = (int) (0) ; (step11 > 0 && _ii <= limit11) || (step11 < 0 && _ii >= limit11); _ii = ((int)(0 + _ii + step11))) {
_cursorphoto2.setPosition(_ii);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto2.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname2 = _cursorphoto2.GetString("ImageFileName");
_dtpath2 = _cursorphoto2.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 }else {
_dtitem = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname = _cursorphoto2.GetString("ImageFileName");
_dtpath = _cursorphoto2.GetString("ImagePath");
 };
 };
 }
};
// An odd count leaves one photo without a partner, which is added as a single-photo row.
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 };
 };
_cursorphoto2.Close();
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Same as _btndelete_click, but for the right half: its tag is the second file name of the row.
 */
public static String  _btndelete2_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btndelete2 = null;
String _imgtag2 = "";
int _response = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto2 = null;
int _ii = 0;
_btndelete2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndelete2.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_imgtag2 = BA.ObjectToString(_btndelete2.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("718087941","Index2:"+_imgtag2,0);
_response = 0;
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_response,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imgtag2)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_imgtag2);
 };
_removepicturepath_fromsession(_imgtag2);
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_docno,_imgtag2}));
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursorphoto2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorphoto2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 And TypeID=? ORDER By ItemNo DESC",new String[]{_docno,_phototypeid}));
if (_cursorphoto2.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("718087961","photo2: "+BA.NumberToString(_cursorphoto2.getRowCount()),0);
{
final int step11 = 1;
final int limit11 = (int) (_cursorphoto2.getRowCount()-1);
for (_ii = (int) (0) ; (step11 > 0 && _ii <= limit11) || (step11 < 0 && _ii >= limit11); _ii = ((int)(0 + _ii + step11))) {
_cursorphoto2.setPosition(_ii);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto2.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname2 = _cursorphoto2.GetString("ImageFileName");
_dtpath2 = _cursorphoto2.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 }else {
_dtitem = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname = _cursorphoto2.GetString("ImageFileName");
_dtpath = _cursorphoto2.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 };
 };
_cursorphoto2.Close();
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _btnphoto_click() throws Exception{
_takepicture();
return "";
}
/**
 * Opens the chooser for any image type; the picked file arrives at _cc_result.
 */
public static String  _btnsnapshot_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718546689","test",0);
_cc.Show(processBA,"image/*","Choose image");
return "";
}
/**
 * The camera view callbacks only write their arguments to the log.
 */
public static String  _cam_oncameraclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718153473","Cam_onCameraClosed()",0);
return "";
}
public static String  _cam_oncameraopened(Object _camera) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718219009","Cam_onCameraOpened()",0);
return "";
}
public static String  _cam_onexposurecorrectionchanged(float _minexposurecorrection,float[] _exposurecorrectionvalues,Object[] _params) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718284545","Cam_onExposureCorrectionChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_minexposurecorrection)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_exposurecorrectionvalues)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_params)+")",0);
return "";
}
public static String  _cam_onfocusend(boolean _success,int _x,int _y) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718350081","Cam_onFocusEnd("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_success)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_x)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y)+")",0);
return "";
}
public static String  _cam_onorientationchanged(int _orientation) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("718415617","Cam_onOrientationChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_orientation)+")",0);
return "";
}
/**
 * Picture data from the camera view is ignored; photos come through the camera intent or the
 * chooser instead.
 */
public static String  _cam_onpicturetaken(byte[] _picturedata) throws Exception{
return "";
}
/**
 * Copies a chosen image in, makes a resized copy named by the current date and time, records it in
 * Photo and rebuilds the list. If the chooser failed, it only logs.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
String _docno2 = "";
int _i = 0;
String _realpath = "";
String _timestart2 = "";
String _datestart2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto2 = null;
if (_success== anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("717367042","RETURN FALSE",0);
if (true) return "";
 };
// The next item number comes from TaskList.PhotoTakenCnt, with null counted as 0. Example: a count
// of 2 makes _ii 3 and the temp name <docno>_3.jpg. With no TaskList row, _ii keeps its previous
// value before the increment.
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo =?",new String[]{_docno}));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("PhotoTakenCnt")));
anywheresoftware.b4a.keywords.Common.LogImpl("717367049","PhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
_ii = (int) (_ii+1);
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
anywheresoftware.b4a.keywords.Common.LogImpl("717367054","Success = "+BA.ObjectToString(_success)+", Dir = "+_dir+", FileName = "+_filename,0);
// The resolved real path is only logged; the copy uses the chooser's dir and file name.
_realpath = _getpathfromcontentresult(_filename);
anywheresoftware.b4a.keywords.Common.LogImpl("717367056","realPath = "+_realpath,0);
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,_imagefolder,_tempimagefile);
// Increments the counter the next choice reads. If the login has no TaskList row, nothing is
// updated.
_str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
_str = _str+" WHERE DocNo =? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_docno}));
anywheresoftware.b4a.keywords.Common.LogImpl("717367068",_str,0);
// These setters change the process-wide DateTime formats, so later date or time formatting
// anywhere uses HHmmss and yyyyMMdd.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_timestart2 = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("717367082","Time:"+_timestart2,0);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datestart2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("717367087","Date:"+_datestart2,0);
// Resizes to 1280 by 720 under the base name <docno>_<eight date digits><six time digits>. The row
// inserted below adds ".jpeg" to that base, and the list finds the photo only if resize writes
// that name.
_pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_datestart2+_timestart2,"jpeg","yes");
// The temp copy is removed once the resized copy has been made.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
 };
_str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign )VALUES(";
_str = _str+"? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
// SalesNo is the login ID with backticks removed. Six values are bound and Sign is always 'N'.
_docno2 = mostCurrent._kvs._getsimple("CurrUserLoginID");
_docno2 = _docno2.replace("`","");
_str = _str+",? ";
_str = _str+",'N' ";
_str = _str+")";
// Choices made within the same second produce the same file name.
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_docno,_ii,_imagefolder,_docno+"_"+_datestart2+_timestart2+".jpeg",_phototypeid,_docno2}));
anywheresoftware.b4a.keywords.Common.LogImpl("717367105",_str,0);
// Rebuilds the list so the new photo appears first, being the highest ItemNo.
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursorphoto2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorphoto2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 And TypeID=? ORDER By ItemNo DESC ",new String[]{_docno,_phototypeid}));
if (_cursorphoto2.getRowCount()>0) { 
{
final int step23 = 1;
final int limit23 = (int) (_cursorphoto2.getRowCount()-1);
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23))) {
_cursorphoto2.setPosition(_i);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto2.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname2 = _cursorphoto2.GetString("ImageFileName");
_dtpath2 = _cursorphoto2.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 }else {
_dtitem = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname = _cursorphoto2.GetString("ImageFileName");
_dtpath = _cursorphoto2.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 };
 };
_cursorphoto2.Close();
return "";
}
/**
 * Builds a content URI through androidx FileProvider with the authority "<package>.provider". That
 * authority must match a provider the app declares, or getUriForFile throws.
 */
public static Object  _createfileprovideruri(String _folder,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _f = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_f = new anywheresoftware.b4j.object.JavaObject();
_f.InitializeNewInstance("java.io.File",new Object[]{(Object)(_folder),(Object)(_filename)});
if (true) return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_f.getObject())});
return null;
}
/**
 * Builds one row panel. It is added to the activity at width by height so the loaded views get
 * their sizes, then removed so the list can host it. The left half always shows _fname; the right
 * half shows _fname2 only when index is even.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemphoto(int _index,String _path,String _tag,String _fname,String _path2,String _tag2,String _fname2,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyInstallationPhoto3Detail",mostCurrent.activityBA);
// Removing the panel from the activity is needed because a view can have only one parent when the
// list adds it.
_p.RemoveView();
// The bitmap is sampled to the view's size, which is known because the panel was sized before the
// layout was loaded. Images are always read from _imagefolder; the path arguments are only
// displayed.
mostCurrent._imagephoto.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_fname,mostCurrent._imagephoto.getWidth(),mostCurrent._imagephoto.getHeight()).getObject());
mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_fname));
// The delete button's tag carries the file name that _btndelete_click reads back.
mostCurrent._btndelete.setTag(_fname);
mostCurrent._lblpath.setText(BA.ObjectToCharSequence(_path));
anywheresoftware.b4a.keywords.Common.LogImpl("717956878","Tag:"+_tag,0);
if (_index%2==0) { 
mostCurrent._imagephoto2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_fname2,mostCurrent._imagephoto2.getWidth(),mostCurrent._imagephoto2.getHeight()).getObject());
mostCurrent._lblfilename2.setText(BA.ObjectToCharSequence(_fname2));
mostCurrent._btndelete2.setTag(_fname2);
mostCurrent._lblpath2.setText(BA.ObjectToCharSequence(_path2));
// The second half is made visible only for paired rows.
mostCurrent._pnlimg2.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("717956887","Tag2:"+_tag2,0);
 };
if (true) return _p;
return null;
}
/**
 * Class.toString yields "class " plus the name; dropping those 6 characters gives the full class
 * name, whose static processBA field is then read through reflection.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(BA.ObjectToString(claimattachmentphoto.getObject()).substring((int) (6)));
if (true) return _jo.GetField("processBA");
return null;
}
/**
 * Returns the public folder path only if it exists. Otherwise it logs, shows a blocking message
 * box and returns an empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _type) throws Exception{
anywheresoftware.b4j.object.JavaObject _env = null;
Object _folder = null;
_env = new anywheresoftware.b4j.object.JavaObject();
_env.InitializeStatic("android.os.Environment");
_folder = _env.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_type)});
if (_folder!= null) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_folder),"")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("717825801","path:"+BA.ObjectToString(_folder),0);
if (true) return BA.ObjectToString(_folder);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("717825797","No such folder.",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
if (true) return "";
return "";
}
/**
 * Returns a path that starts with "/" unchanged. Otherwise it asks the content resolver for the
 * _data column. Any failure leaves the result as an empty string.
 */
public static String  _getpathfromcontentresult(String _s) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cp = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
String _id = "";
String[] _columns = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _contentresolver = null;
String _data = "";
if (_s.startsWith("/")) { 
if (true) return _s;};
_cp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_id = "";
_columns = new String[(int) (1)];
java.util.Arrays.fill(_columns,"");
_columns[(int) (0)] = "_data";
_contentresolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_contentresolver.Initialize("");
if (_s.startsWith("content://com.android.providers.media.documents")) { 
// The ID follows the encoded colon "%3A". Example: a document URI ending in "image%3A42" gives id
// "42", which is then looked up in the external images table.
_id = _s.substring((int) (_s.indexOf("%3A")+3));
_uri.Parse("content://media/external/images/media");
_cp = _contentresolver.Query(_uri,_columns,"_id = ?",new String[]{_id},"");
 }else {
_uri.Parse(_s);
// Any other content URI is queried directly, with no selection.
_cp = _contentresolver.Query(_uri,_columns,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
try {
if (_cp.getRowCount()>0) { 
_cp.setPosition((int) (0));
_data = _cp.GetString("_data");
 };
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
 };
// The cursor is closed after the try, whether or not the read succeeded.
_cp.Close();
if (true) return _data;
return "";
}
/**
 * Runs through the "globals" event before each activity_create. It resets the per-activity
 * counters and the pair buffer and gives each view field a fresh wrapper for LoadLayout to bind.
 */
public static String  _globals() throws Exception{
_str = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btntakephoto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnchoose = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._kvs = new keyvaluestore();
_docno = "";
_ii = 0;
mostCurrent._cursorphoto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_itemcount = 0;
_dtitem = 0;
_dtfname = "";
_dtpath = "";
_dtitem2 = 0;
_dtfname2 = "";
_dtpath2 = "";
mostCurrent._lblfilename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btninfo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagephoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpath = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imagephoto2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btninfo2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpath2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndelete2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvphoto = new cuckoo.doctress.customlistview();
mostCurrent._lblfilename2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlimg2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cam = new de.torviro.CameraViewwrapper();
mostCurrent._btnphoto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsnapshot = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_phototypeid = "";
return "";
}
/**
 * Receives the camera intent's result. args[0] is the result code and args[1] the returned intent.
 * Only -1 (Activity.RESULT_OK) is handled; every exception is logged and not rethrown.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto2 = null;
int _i = 0;
String _timestart2 = "";
String _datestart2 = "";
if (BA.ObjectToNumber(_args[(int) (0)])==-1) { 
try {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(_args[(int) (1)]));
// The camera was told in _takepicture to write to _tempimagefile. If that file exists, the
// full-size capture is used.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)==anywheresoftware.b4a.keywords.Common.True) { 
_lastpicture.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject()));
mostCurrent._imageview1.setBitmap(_lastpicture.getObject());
try {
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Also writes a quality-100 JPEG copy to the public DCIM/Camera folder. A failure here only shows
// a toast and does not stop the save.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getexternalstoragepublicdirectory("DCIM")+"/Camera",_tempimagefile,anywheresoftware.b4a.keywords.Common.False);
_lastpicture.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Internal storage is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("717694736",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_timestart2 = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("717694743","Time:"+_timestart2,0);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datestart2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("717694748","Date:"+_datestart2,0);
// Camera captures are resized to 800 by 600 under the same date-time naming as the chooser path.
// The inserted name again adds ".jpeg" to the base.
_pic.resize(_imagefolder,_tempimagefile,(int) (800),(int) (600),_imagefolder,_docno+"_"+_datestart2+_timestart2,"jpeg","yes");
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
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
// ItemNo is the _ii that _takepicture computed for this capture.
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_docno,_ii,_imagefolder,_docno+"_"+_datestart2+_timestart2+".jpeg",_phototypeid,mostCurrent._kvs._getsimple("CurrUserLoginID").replace("`","")}));
anywheresoftware.b4a.keywords.Common.LogImpl("717694767",_str,0);
// Records the new photo under the ClaimAttachmentPhoto store keys, always with item ID "1".
_assignpicturepath_intosession(_imagefolder,BA.NumberToString(1),_docno+"_"+_datestart2+_timestart2+".jpeg");
// Rebuilds the list with the same pairing pass, including the trailing single-photo row.
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursorphoto2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorphoto2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo WHERE DocNo =? And ItemNo > 0 And TypeID=? ORDER By ItemNo DESC",new String[]{_docno,_phototypeid}));
if (_cursorphoto2.getRowCount()>0) { 
{
final int step21 = 1;
final int limit21 = (int) (_cursorphoto2.getRowCount()-1);
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21))) {
_cursorphoto2.setPosition(_i);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursorphoto2.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname2 = _cursorphoto2.GetString("ImageFileName");
_dtpath2 = _cursorphoto2.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 }else {
_dtitem = (int)(Double.parseDouble(_cursorphoto2.GetString("ItemNo")));
_dtfname = _cursorphoto2.GetString("ImageFileName");
_dtpath = _cursorphoto2.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),_dtitem);
 };
 };
_cursorphoto2.Close();
 }else 
{
// With no file written, only a thumbnail bitmap from the "data" extra is taken. It is displayed
// but not saved or recorded.
if (_in.HasExtra("data")) { 
// the thumbnail bitmap is read from the intent's extras
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_in.getObject()));
_lastpicture.setObject((android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 };
 } 
       catch (Exception e73) {
			processBA.setLastException(e73);
anywheresoftware.b4a.keywords.Common.LogImpl("717694805",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// _lastpicture is static, so without a new image this can show the bitmap from an earlier capture.
if (_lastpicture.IsInitialized()) { 
mostCurrent._imageview1.setBitmap(_lastpicture.getObject());
 };
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
/**
 * Creates the process-wide helpers: resizer, permissions, chooser, database handle and bitmap
 * holder.
 */
public static String  _process_globals() throws Exception{
_pic = new ResizePicture();
_ion = new Object();
_tempimagefile = "";
_imagefolder = "";
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Gets processBA through _getba and creates a listener for the activity result with the event
 * prefix "ion", so the result arrives at _ion_event. It then starts the intent through that BA.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_getba()));
_jo.RunMethod("startActivityForResult",new Object[]{(Object)((_ion = (Object)(_jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null)))),_in.getObject()});
return "";
}
/**
 * Computes the next item number and starts the camera with an output file in the photo folder.
 * Example: a highest existing ItemNo of 4 gives _ii 5 and the file name "5.jpeg".
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _folderfile = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _folderfile2 = null;
anywheresoftware.b4a.phone.Phone _pv = null;
// Unlike the list queries, this one has no ItemNo > 0 filter, so every row for the login and type
// counts toward the highest number. With no rows, _ii keeps its current value, which is 0 right
// after _activity_create.
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ItemNo FROM Photo WHERE DocNo =? And TypeID=? Order BY ItemNo DESC",new String[]{_docno,_phototypeid}));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("ItemNo")));
anywheresoftware.b4a.keywords.Common.LogImpl("717498117","CliamPyPhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
_ii = (int) (_ii+1);
_tempimagefile = BA.NumberToString(_ii)+".jpeg";
anywheresoftware.b4a.keywords.Common.LogImpl("717498122","TakePicture: "+_tempimagefile,0);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Removes any old file with this name, so the exists check in _ion_event only sees a new capture.
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
_folderfile = new Object();
_pv = new anywheresoftware.b4a.phone.Phone();
if (_pv.getSdkVersion()<24) { 
_folderfile2 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_folderfile2.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_imagefolder,_tempimagefile));
_folderfile = _folderfile2.getObject();
 }else {
_folderfile = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
// The "output" extra tells the camera app where to write the full-size image.
_i.PutExtra("output",_folderfile);
try {
// If no camera activity can be started, the error is recorded and a toast is shown instead of
// failing.
_startactivityforresult(_i);
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("717498140",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}
