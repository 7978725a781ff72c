/*
 * Runs one Android screen on the B4A runtime that lists the current member's pending filter
 * consignment from a web service and submits its receipt together with a captured signature. The
 * Activity lifecycle methods build a process-wide BA once, wait for the first layout pass, and
 * then raise B4A-style events such as activity_create, activity_resume, activity_pause, key and
 * menu events, which reach the static underscore-prefixed subs. _activity_create opens the local
 * SQLite database and the key-value store, then starts _loadconsignment. The Next button and the
 * tab strip switch to an e-sign page, and the Save button runs the submit flow. Both network flows
 * are resumable state machines that first fetch an access token, store it in the key-value store,
 * and then call the API with that token as a bearer header. Static fields such as mostCurrent,
 * processBA, _sql1 and _imagefolder are shared by every instance and by the posted runnables.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can hand it menu items. Only one live instance is tracked,
 * through mostCurrent.
 */
public class filterconsignmentreceive extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The posted runnables compare against it so they act only on
	 * the live instance.
	 */
	public static filterconsignmentreceive mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it, so each new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised. It is passed to
	 * that sub as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances. Every handler
	 * here uses it for sub lookup and event dispatch.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It is created only in afterFirstLayout, so it is null
	 * until the first layout pass completes.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so no two copies of this screen are kept running.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of the lookup for an activity_keypress sub. Null means the lookup has not been
     * done yet; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	/**
	 * Passed as the target module when the HTTP jobs below are initialized, so this class receives
	 * their completion.
	 */
	public static Class<?> getObject() {
		return filterconsignmentreceive.class;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the sub table and records
		// the screen density. Later instances instead finish an older instance that paused without
		// finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.filterconsignmentreceive");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (filterconsignmentreceive).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the title bar is always removed. requestFeature
		// must run before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }

        // Drops the shared reference to any previous activity BA until afterFirstLayout installs
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout polling is posted, after 5 ms, only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		    BA.handler.postDelayed(wl, 5);
        }

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width. It then copies the measured
	 * size into the layout params and runs afterFirstLayout exactly once. It stops without effect
	 * if an earlier poll already finished or if no instance is current.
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
			// Writes the measured height and width into the layout params, so the root keeps these
			// pixel dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs after the first layout pass of the current instance. It builds the activity BA, resets
	 * view id numbering, initializes process and instance globals, and raises activity_create with
	 * the first-time flag, followed by activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.filterconsignmentreceive");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL once per process, then CREATE with the objects a shell
        // needs, and then rebinds the activity wrapper to the new BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.filterconsignmentreceive", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main module. This screen's instance globals follow and
        // must exist before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (filterconsignmentreceive) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance. In that case resume is not raised here
		// and the activity stays marked as paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (filterconsignmentreceive) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection, so menu items added
        // during activity_create are picked up. A failure here is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Called by the runtime to collect menu items before the menu is built. The list is created
	 * lazily and keeps insertion order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
		// Each item gets its title, an optional icon, and action-bar placement when addToBar is
		// set on API 11 and later. It also gets a listener that raises the lower-cased event name
		// followed by _click.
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
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This fixed item id is routed to the activity_actionbarhomeclick event and consumed.
        // Every other item goes to the platform's own handling.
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
    /**
     * onStart and onStop only forward to the runtime hooks after the platform call.
     */
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Raises activity_windowfocuschanged with the new focus state, but only when that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one menu item. The click event is raised from the UI thread with the item
	 * title as the sender.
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
	/**
	 * Runs activity_keypress for one key code. It is either posted to the handler (the back key on
	 * API 18 and later) or called directly; kc carries the code for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the sub handled the key. A false result for the back key
		 * finishes the activity here. For other keys, false is returned so the platform handles
		 * them.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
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
                Boolean res =  new HandleKeyDelayed().runDirectly(keyCode);
                if (res == null || res == true)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		    BA.LogInfo("** Activity (filterconsignmentreceive) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (filterconsignmentreceive) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the runtime still treats the activity as running and keeps this
        // instance in mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
		    mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// With previousOne cleared, a later onCreate has no old instance to finish.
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
     * Raises activity_resume on the main handler only if the instance it was created for is still
     * current. The weak reference keeps it from holding a destroyed activity.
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
            BA.LogInfo("** Activity (filterconsignmentreceive) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which reaches _globals and creates this instance's view and helper
     * wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per requested permission, carrying the permission
 * name and whether its grant result equals PERMISSION_GRANTED (0). The two arrays are indexed
 * together.
 */
public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Looks up the package's main class by reflection and runs its initializeProcessGlobals. Any
 * failure, including a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The view wrappers below are bound to views of the loaded layouts by their names. _globals
 * recreates them for each instance.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlsign = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtno = null;
public anywheresoftware.b4a.objects.LabelWrapper _txttotqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
/**
 * List that holds one row per consignment item, built by _createlistitem.
 */
public cuckoo.doctress.customlistview _clv1 = null;
/**
 * Folder from which the signature image Sign_<doc no>.jpg is read and deleted. It is set in
 * _activity_create.
 */
public static String _imagefolder = "";
/**
 * Key-value store that holds the access token and the current user values read by both network
 * flows.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsignqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltercode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltername = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_header1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_header2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
/**
 * Process-wide, created in _process_globals. It supplies the app-specific external folders.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
/**
 * Drawing state of the signature, passed to the signaturecapture touch handler.
 */
public cuckoo.doctress.signaturecapture._signaturedata _sd = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public com.devil.app.ResizePicture _pic = null;
/**
 * Process-wide database connection. It is opened once in _activity_create and queried for the
 * signature photo row.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public simplysoftware.base64image.base64image _base64con = null;
/**
 * The load flow sets this to the first record's reference number followed by .jpg.
 */
public static String _sign = "";
public static String _str = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnesign = null;
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
/**
 * _starter supplies _urilink, the base URL that every request on this screen builds on.
 */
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
/**
 * Loads the list layout, opens the key-value store in the app's external folder, and points the
 * image folder at its shared subfolder.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbdir = "";
mostCurrent._activity.LoadLayout("lyFilterConsignRecv",mostCurrent.activityBA);
_dbdir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbdir,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbdir,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dbdir,"doctressdb.db");};
// _sql1 is process-wide, so a re-created activity reuses the connection that is already open.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbdir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);};
// The consignment is fetched on every create, not only the first one.
_loadconsignment();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The title text marks which page is showing. On the e-sign page, Back returns to the list tab; on
 * the list tab, it closes the screen.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._lbltitle.getText().equals("Filter Consignment Receive (E-Sign)")) { 
mostCurrent._tabstrip1.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnclear_click() throws Exception{
return "";
}
/**
 * Writes the document number and fixed sales and service-type values to the key-value store, then
 * starts the Signature activity.
 */
public static String  _btnesign_click() throws Exception{
mostCurrent._kvs._putsimple("DocNo",mostCurrent._txtno.getText());
mostCurrent._kvs._putsimple("SalesNo","a");
mostCurrent._kvs._putsimple("DocServType","FDO");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Signature"));
return "";
}
/**
 * Sets the e-sign title first, because _btnback_click compares against it, then scrolls to page 1.
 */
public static String  _btnnext_click() throws Exception{
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Filter Consignment Receive (E-Sign)"));
mostCurrent._tabstrip1.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates the resumable sub with no parent and starts it. Its state lives in its fields between
 * waits.
 */
public static void  _btnsaveresult_click() throws Exception{
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
// state machine: each state runs until the next Wait For or Sleep
public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
public ResumableSub_btnSaveResult_Click(cuckoo.doctress.filterconsignmentreceive parent) {
this.parent = parent;
}
cuckoo.doctress.filterconsignmentreceive parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _imgl = null;
String _b64str = "";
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
{
this.state = 6;
// Msgbox2 blocks until a button is pressed. switchObjectToInt returns 0 only when the answer is
// the positive button, so any other answer leads to state 5, which ends the sub.
int _answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to confirm filter consigment receive?"),BA.ObjectToCharSequence("Filter Consignment Receive"),"Yes","","No",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (BA.switchObjectToInt(_answer,DialogResponse.POSITIVE) != 0) { 
this.state = 5;
}else {
this.state = 3;
}
}
if (true) break;

case 3:
this.state = 6;
if (true) break;

case 5:
this.state = 6;
if (true) return;
if (true) break;

case 6:
this.state = 9;
// Without connectivity the user is told, and the sub stops before any request is sent.
if (_checkconnection()==Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return;
if (true) break;

case 9:
this.state = 10;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),Common.False);
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",filterconsignmentreceive.getObject());
// Token request with a form-encoded password grant and a 60 s timeout. WaitFor returns at once,
// and resume runs again in state 40 with the finished job in result[0].
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=demo_user&password=<PASSWORD>&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 40;
return;
case 40:
this.state = 10;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 10:
this.state = 15;
if (_jobloginjson._success) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
// Parses the token reply. The access token is stored in the key-value store, and the submit
// request reads it back from there for its bearer header.
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 14:
this.state = 15;
Common.ProgressDialogHide();
Common.LogImpl("735127324","Error!",0);
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 15:
this.state = 16;
_jobloginjson._release();
// Pauses one second between the token request and the database query; resume continues in state
// 41.
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 41;
return;
case 41:
this.state = 16;
;
_cursorphoto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks for a saved signature row, meaning a Photo entry for this document number with ItemNo 0.
_cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery2("SELECT ImageFileName FROM Photo WHERE DocNo = ? And ItemNo = 0 ", new String[]{parent.mostCurrent._txtno.getText()}));
if (true) break;

case 16:
this.state = 19;
// No such row means no signature was saved, so the submit is refused and the cursor closed.
if (_cursorphoto.getRowCount()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_cursorphoto.Close();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("* Signature is required,  please initial signature to proceed."),BA.ObjectToCharSequence("Signature"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 19:
this.state = 20;
_cursorphoto.Close();
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",filterconsignmentreceive.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Payload keys: the consignment number comes from the header label, and the user's UID and login
// ID come from the key-value store.
_m.Put((Object)("ConsignRefNo"),(Object)(mostCurrent._txtno.getText()));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_imgl = new anywheresoftware.b4a.objects.collections.List();
_imgl.Initialize();
if (true) break;

case 20:
this.state = 23;
// For document number C100 the file checked is Sign_C100.jpg. When the file is absent, the image
// list stays empty and the request is still sent.
if (Common.File.Exists(_imagefolder,"Sign_"+mostCurrent._txtno.getText()+".jpg")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_b64str = mostCurrent._base64con._encodefromimage(_imagefolder,"Sign_"+mostCurrent._txtno.getText()+".jpg");
// Adds one entry for the signature: the image as base64, Sign set to Y, and the document number
// and file name repeated.
_imgl.Add((Object)(Common.createMap(new Object[] {(Object)("DocTypeID"),(Object)(""),(Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrID")),(Object)("DSalesNo"),(Object)(""),(Object)("Sign"),(Object)("Y"),(Object)("DocNo"),(Object)(mostCurrent._txtno.getText()),(Object)("DocPicFileName"),(Object)("Sign_"+mostCurrent._txtno.getText()+".jpg"),(Object)("DocPic"),(Object)(_b64str)}).getObject()));
 if (true) break;

case 23:
this.state = 24;
_m.Put((Object)("ImageListItem"),(Object)(_imgl.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("735127371",_jsonstring,0);
// The JSON is generated again for the body and matches the string just logged. It is sent with the
// bearer token, a JSON content type and a 60 s timeout, and resume continues at state 42.
_json._poststring(mostCurrent._starter._urilink+"/api/Doctress/PostConsignmentReceive",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 42;
return;
case 42:
this.state = 24;
_json = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 24:
this.state = 39;
// A transport failure goes to state 38. A reply is parsed for result, data and resultset, and the
// progress dialog is hidden before any message appears.
if (_json._success) { 
this.state = 26;
}else {
this.state = 38;
}if (true) break;

case 26:
this.state = 27;
Common.LogImpl("735127378",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.ProgressDialogHide();
if (true) break;

case 27:
this.state = 36;
// Only a trimmed result of 1 counts as accepted. The local signature file is then deleted, the
// server's data text shown, the list cleared and both action buttons hidden, leaving nothing to
// submit until the list is loaded again.
if (_result.trim().equals("1")) { 
this.state = 29;
}else {
this.state = 35;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
if (Common.File.Exists(_imagefolder,"Sign_"+mostCurrent._txtno.getText()+".jpg")) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.File.Delete(_imagefolder,"Sign_"+mostCurrent._txtno.getText()+".jpg");
 if (true) break;

case 33:
this.state = 36;
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Filter Consignment Receive"),mostCurrent.activityBA);
mostCurrent._clv1._clear();
mostCurrent._btnsaveresult.setVisible(Common.False);
mostCurrent._btnesign.setVisible(Common.False);
 if (true) break;

case 35:
this.state = 36;
// Any other result shows the server message and reloads the consignment from the server.
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Filter Consignment Receive"),mostCurrent.activityBA);
_loadconsignment();
 if (true) break;

case 36:
this.state = 39;
;
 if (true) break;

// After a failed post the job is released here and the sub returns, so state 39 is never reached
// on this path.
case 38:
this.state = 39;
_json._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please try again later and check the internet connection or wifi."),BA.ObjectToCharSequence("Wifi Connection"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 39:
// Normal end: releases the post job and hides the progress dialog.
this.state = -1;
;
_json._release();
Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Search re-runs the same fetch; it takes no filter input.
 */
public static String  _btnsearch_click() throws Exception{
_loadconsignment();
return "";
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on setting is 1. Every other
 * combination, including unlisted data states, returns false. Wifi being switched on counts even
 * when no network is joined.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _phn = null;
_phn = new anywheresoftware.b4a.phone.Phone();
if ((_phn.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_phn.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_phn.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((_phn.GetDataState()).equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Builds one list row of the given size. The panel is filled from the row layout, detached so the
 * list can take it, and its labels are written with this item's values.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _itemno,String _itemcode,String _itemname,String _consignqty,int _panelwidth,int _panelheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// the panel must be attached before a layout can be loaded into it
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_panelwidth,_panelheight);
_p.LoadLayout("lyFilterConsignRecvPage1List",mostCurrent.activityBA);
_p.RemoveView();
// LoadLayout has just bound these label fields to the views of this row's layout, so the texts
// land on this row.
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_itemno));
// The name label joins code and name with a space; code F1 and name Carbon give F1 Carbon.
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_itemcode+" "+_itemname));
mostCurrent._lblconsignqty.setText(BA.ObjectToCharSequence(_consignqty));
mostCurrent._lblfiltercode.setText(BA.ObjectToCharSequence(_itemcode));
mostCurrent._lblfiltername.setText(BA.ObjectToCharSequence(_itemname));
if (true) return _p;
return null;
}
/**
 * Per-instance globals: fresh wrappers for every view and helper before a layout is loaded, with
 * _str and _sign reset to empty.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlsign = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._txtno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txttotqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtcdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv1 = new cuckoo.doctress.customlistview();
_str = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconsignqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltercode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_header1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_header2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsign = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new cuckoo.doctress.signaturecapture._signaturedata();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pic = new com.devil.app.ResizePicture();
mostCurrent._base64con = new simplysoftware.base64image.base64image();
_sign = "";
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnesign = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Starts the load flow. It is called on create, by Search, and after a rejected submit.
 */
public static void  _loadconsignment() throws Exception{
ResumableSub_LoadConsignment rsub = new ResumableSub_LoadConsignment(null);
rsub.resume(processBA, null);
}
// state machine: each state runs until the next Wait For or Sleep
public static class ResumableSub_LoadConsignment extends BA.ResumableSub {
public ResumableSub_LoadConsignment(cuckoo.doctress.filterconsignmentreceive parent) {
this.parent = parent;
}
cuckoo.doctress.filterconsignmentreceive parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _totqty = "";
int _ii = 0;
cuckoo.doctress.httpjob _jobconsign = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _consignrefno = "";
String _filtercode = "";
String _filtername = "";
String _createddate = "";
String _consignqty = "";
anywheresoftware.b4a.BA.IterableList group;
int groupLen;
int groupIndex;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The list is cleared before the connectivity check, so any failure below leaves it empty.
parent.mostCurrent._clv1._clear();
if (true) break;

case 1:
this.state = 4;
if (_checkconnection()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
// Sends the same token request as the submit flow; resume continues at state 33.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait, ..."),Common.False);
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",filterconsignmentreceive.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=demo_user&password=<PASSWORD>&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 33;
return;
case 33:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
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
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// A failed token request hides the dialog, informs the user and ends the sub. The header labels
// and the buttons keep their previous values.
case 9:
this.state = 10;
Common.LogImpl("734668567","Error!",0);
_jobloginjson._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
_jobloginjson._release();
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 34;
return;
case 34:
this.state = 11;
;
// The running total starts as the string 0 and the row counter at 0, before the request is sent.
_totqty = "";
_ii = (int) (0);
_totqty = BA.NumberToString(0);
_jobconsign = new cuckoo.doctress.httpjob();
_jobconsign._initialize(processBA,"JobConsign",filterconsignmentreceive.getObject());
// download2 sends a GET with MemberCode as a query parameter taken from the stored login ID. The
// bearer token is read back from the store.
_jobconsign._download2(parent.mostCurrent._starter._urilink+"api/Doctress/GetConsignmentReceive",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobconsign._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobconsign));
this.state = 35;
return;
case 35:
this.state = 11;
_jobconsign = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 11:
this.state = 26;
// Only a successful reply is parsed. A failed one skips straight to state 26, leaving the total at
// 0.
if (_jobconsign._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.LogImpl("734668593",_jobconsign._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobconsign._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset is read as a JSON array of objects. If the key is missing, the wrapper stays
// uninitialized and state 14 skips the loop.
_resultset = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 14:
this.state = 25;
if (_resultset.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 24;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// group, groupIndex and groupLen are fields, so the loop position survives across the states of
// the machine.
group = _resultset;
groupIndex = 0;
groupLen = group.getSize();
this.state = 36;
if (true) break;

case 19:
this.state = 20;
_consignrefno = BA.ObjectToString(_colresultset.Get((Object)("ConsignRefNo")));
_filtercode = BA.ObjectToString(_colresultset.Get((Object)("FilterCode")));
_filtername = BA.ObjectToString(_colresultset.Get((Object)("FilterName")));
_createddate = BA.ObjectToString(_colresultset.Get((Object)("CreatedDate")));
_consignqty = BA.ObjectToString(_colresultset.Get((Object)("ConsignQty")));
// _ii numbers the rows from 1. It also becomes the row label and the value stored with each list
// item.
_ii = (int) (_ii+1);
if (true) break;

case 20:
this.state = 23;
// The header labels and _sign are taken from the first record only; later records only add rows.
if (_ii==1) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent.mostCurrent._txtno.setText(BA.ObjectToCharSequence(_consignrefno));
// Every dash in the created date is replaced by a slash before it is shown.
parent.mostCurrent._txtcdate.setText(BA.ObjectToCharSequence(_createddate.replace("-","/")));
parent.mostCurrent._sign = _consignrefno+".jpg";
 if (true) break;

case 23:
this.state = 37;
;
// The running total and this quantity are each formatted to at most two decimals without grouping,
// parsed back and added. With total 3 and quantity 2.5 this gives 5.5, stored as the string 5.5. A
// quantity that is not numeric throws here.
_totqty = BA.NumberToString(Double.parseDouble(Common.NumberFormat2((double)(Double.parseDouble(_totqty)),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2((double)(Double.parseDouble(_consignqty)),(int) (0),(int) (2),(int) (2),Common.False)));
// The row width is the list's current width and its height is 53 dip; the item value is _ii.
parent.mostCurrent._clv1._add(_createlistitem(BA.NumberToString(_ii),_filtercode,_filtername,_consignqty,parent.mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent((int) (53))),Common.DipToCurrent((int) (53)),(Object)(_ii));
 if (true) break;

case 24:
this.state = 25;
;
if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = 27;
_jobconsign._release();
// Releases the job, shows the total with no decimal places, and hides the dialog. This state is
// reached whether or not the request succeeded.
parent.mostCurrent._txttotqty.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_totqty),(int) (0),(int) (0),(int) (0),Common.False)));
Common.ProgressDialogHide();
if (true) break;

case 27:
this.state = 32;
// Reached after both success and a failed request. A failed job leaves the total at "0", which
// hides the buttons and shows the connection message instead of "No Record Found".
if ((double)(Double.parseDouble(_totqty))>0) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// A positive total shows the Save and E-sign buttons.
parent.mostCurrent._btnsaveresult.setVisible(Common.True);
parent.mostCurrent._btnesign.setVisible(Common.True);
 if (true) break;

case 31:
this.state = 32;
parent.mostCurrent._btnsaveresult.setVisible(Common.False);
parent.mostCurrent._btnesign.setVisible(Common.False);
if (_jobconsign._success==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
// break leaves this state, so after a failed request the No Record Found message below is not
// shown.
if (true) break;
 };
Common.Msgbox(BA.ObjectToCharSequence("* No Record Found."),BA.ObjectToCharSequence("Consignment"),mostCurrent.activityBA);
 if (true) break;

case 32:
this.state = -1;
;
if (true) break;

case 36:
this.state = 24;
// Loop test: while items remain, the next element is converted to a Map and the machine goes to
// state 19; otherwise it leaves through state 24.
if (groupIndex < groupLen) {
this.state = 19;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group.Get(groupIndex)));
}
if (true) break;

case 37:
this.state = 36;
// After each row, advances the index and returns to the test in state 36.
groupIndex = groupIndex + 1;
if (true) break;

            }
        }
    }
}
/**
 * Process-wide globals, created once per process before any activity instance uses them.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_imagefolder = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_str = "";
return "";
}
/**
 * Forwards each touch to the signature capture code with coordinates truncated to whole pixels;
 * 12.7 becomes 12.
 */
public static String  _pnlsign_touch(int _action,float _x,float _y) throws Exception{
cuckoo.doctress.signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
return "";
}
/**
 * Page 0 shows the list controls, both headers and a 200 dip panel. Page 1 hides Search and the
 * second header, shrinks the panel to 151 dip, and sets the e-sign title that _btnback_click
 * checks. Any other position changes nothing.
 */
public static String  _tabstrip1_pageselected(int _position) throws Exception{
if (_position==0) { 
mostCurrent._btnsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_header1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_header2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Filter Consignment Receive"));
 }else if(_position==1) { 
mostCurrent._btnsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (151)));
mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_header2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Filter Consignment Receive (E-Sign)"));
 };
return "";
}
}
