/*
 * Shows a PDF letter one page at a time, captures a drawn signature and submits it, with location
 * and IP, to a server before moving to another screen. Android lifecycle calls go through a shared
 * process-level BA object, which raises named events handled by the static underscore methods;
 * those methods reach views and state through mostCurrent. On create, the screen waits for the
 * first layout, runs _globals and then _activity_create. That loads the layout, reads user data
 * from the key-value store, prepares the signature canvas and starts _get_download_file, which
 * authenticates and then renders a cached PDF or downloads one for _jobdone to render. Paging
 * keeps the zero-based current page in the tag of lblpage and the last page index in the tag of
 * lblpages. Network work runs as resumable state machines that return at each Sleep or WaitFor and
 * continue when resumed.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements the framework activity contract, so event names such as activity_create and
 * activity_resume are raised through processBA and land on the static methods of the same
 * lowercase name further down.
 */
public class memoletter extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static handler dereferences it, so they only work while an instance
	 * is live.
	 */
	public static memoletter mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout. It stops afterFirstLayout
	 * from running a second time when a poll is already queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared for the rest of the process
	 * lifetime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances, so it outlives
	 * any single activity; it holds the sub table used to raise events by name.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; stays null until afterFirstLayout runs, which onResume
	 * uses to tell a fresh create from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem; while it is null, onCreateOptionsMenu reports that there is no
     * menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a newly created instance can
     * finish the stale one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists; null until the first key press, so
     * the lookup happens only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Shared folder under the app's external directory, set in activity_create; the signature image
 * and the PDF are both read and written here.
 */
public static String _dir = "";
public static String _tempimagefile = "";
public static String _imagefolder = "";
/**
 * Signature image file name, built from the login ID in activity_create and used by the save,
 * upload and delete steps.
 */
public static String _docno = "";
public static String _mailadd1 = "";
public static String _mailadd2 = "";
public static String _mailadd3 = "";
public static String _mailpostcode = "";
public static String _mailarea = "";
public static String _mailstate = "";
/**
 * Base address and file name read from the key-value store; get_download_file joins them to form
 * the download URL.
 */
public static String _findoutmoreurl = "";
public static String _findoutmorefname = "";
/**
 * Key-value store opened on the app's external root; it supplies user fields and receives the
 * access tokens fetched by the sign and download flows.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsign = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
/**
 * Signature state passed to every signaturecapture call; it carries the canvas, panel, stroke
 * colour and width that drawing and saving use.
 */
public cuckoo.doctress.signaturecapture._signaturedata _sd = null;
public com.devil.app.ResizePicture _pic = null;
public simplysoftware.base64image.base64image _base64con = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnopenpdf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprev = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpages = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _empty = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextsign = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsign = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnric = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkagreement = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
public b4a.example.dateutils _dateutils = null;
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
 * Static PDF renderer opened on one file at a time; paging reads its page count and renders pages
 * by zero-based index.
 */
public static de.torviro.PDFRendererwrapper _pdf = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Per-process setup happens only when processBA is still null; later instances reuse it
		// and instead close any instance left over from a pause.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// The application context is used so the process BA does not hold on to this activity
			// after it is destroyed.
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memoletter");
			processBA.loadHtSubs(this.getClass());
	        // Density is recorded once so layouts scale dip values for this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only another live instance is finished; a cleared reference or this same object is
			// left alone.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memoletter).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume, so
        // events arriving in between are not delivered as if the screen were running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Title suppression has to be requested before setContentView, which is why it comes
        // before the layout is attached.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the reference to any previous activity BA so nothing reaches it before the new one
        // is built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when the starter helper returns true; otherwise this
        // method does not schedule it.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
    /**
     * Polls every 5 ms until the root layout has a real width, then pins its layout params to the
     * measured size and runs afterFirstLayout once. It stops early if the flag is already set or
     * no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means the view has not been measured yet, so building views now would
            // use a zero-sized parent.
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
     * Builds the activity BA and wrapper, then runs process globals, then _globals, then
     * activity_create and activity_resume. _globals must come first because activity_create uses
     * the kvs, sd and canvas objects it creates; without it those fields would still be null.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memoletter");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter used to number generated view ids, so each fresh layout starts
        // numbering again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is raised through the SHELL and CREATE events and the wrapper
        // is reinitialised, with SHELL only on the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memoletter", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memoletter) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or let another instance become current, so resume
		// is skipped unless this is still mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memoletter) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu is rebuilt on API 11 and later without needing the
        // method at compile time.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the framework culture because subs are looked up by
			// lowercase name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported through a fixed platform id, not through the menu items built
    // above.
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
     * The focus event is raised only when a handler exists, avoiding a lookup miss on every focus
     * change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Maps a click on a built menu item to the event named eventName_click, with the item's title
	 * passed as the sender.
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
     * Returned as the event target when the HTTP jobs are initialised, so their completion events
     * are raised on this class.
     */
    public static Class<?> getObject() {
		return memoletter.class;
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
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the screen. Because _activity_keypress below returns true for Back, pressing
		 * Back is consumed and the screen stays open.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later reads of the activity's intent see it, not the one that
		// started the screen.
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
            BA.LogInfo("** Activity (memoletter) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memoletter) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a paused, still-alive instance is remembered; a finishing one needs no cleanup from
        // the next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so the next onCreate does not try to finish a destroyed activity.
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
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
         // Results are forwarded to the process BA, which dispatches them to whatever call started
         // the other activity, and then to the hook with the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's wrapper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_resume a loop pass later, but only if the instance it was created for is
     * still the current one; a weak reference avoids keeping a closed activity alive.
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
            BA.LogInfo("** Activity (memoletter) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}
    /**
     * Runs the process-global initialiser of the app's main class by reflection; any failure there
     * is rethrown unchecked, so activity creation stops.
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
 * Loads the layout, puts the placeholder image in the page view and keeps it hidden until a PDF is
 * rendered, resolves the folders, and reads user details from the store. It then prepares the
 * signature canvas and starts the PDF fetch, which returns at its first wait so this method ends
 * quickly.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbdir = "";
mostCurrent._activity.LoadLayout("ly_PopupMemo_Letter",mostCurrent.activityBA);
mostCurrent._image.setVisible(Common.False);
mostCurrent._empty.Initialize(Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap(mostCurrent._empty.getObject());
mostCurrent._bmp.Initialize(Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(1));
// The shared subfolder holds files, while the store database lives at the external root given by
// the empty subfolder name.
_dir = _rtp.GetSafeDirDefaultExternal("shared");
_dbdir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbdir,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// For a login ID of M100 this gives Sign_M100.jpg, the name used for saving, uploading and
// deleting the signature.
_docno = "Sign_"+mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg";
_findoutmoreurl = mostCurrent._kvs._getsimple("IsFindOutMoreURL");
_findoutmorefname = mostCurrent._kvs._getsimple("IsFindOutMoreFileName");
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
mostCurrent._lblnric.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserNRIC")));
// The canvas draws on the signature panel, and sd ties canvas and panel together with black
// strokes 5 dip wide; btnclear_click repeats these steps and must stay in step with them.
mostCurrent._canvas1.Initialize((android.view.ViewGroup)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = Common.DipToCurrent(5);
_get_download_file();
return "";
}
/**
 * Returning true for Back makes the key handler consume it, so Back does not close this screen.
 * Any other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
return Common.True;
 }else {
return Common.False;
 }
}
/**
 * Only the fine-location result matters: it turns the map's own-location layer and button on or
 * off to match the grant. Other permissions are ignored.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION")) {
mostCurrent._gmap.setMyLocationEnabled(_result);
mostCurrent._gmap.GetUiSettings().setMyLocationButtonEnabled(_result);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Hides the signing controls and the back button again; nothing else is reset.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._btnsign.setVisible(Common.False);
mostCurrent._btnclear.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._btnback.setVisible(Common.False);
return "";
}
/**
 * Clears the strokes through signaturecapture, then rebuilds the canvas and signature data exactly
 * as activity_create does, so the next strokes start from a fresh state.
 */
public static String  _btnclear_click() throws Exception{
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
mostCurrent._canvas1.Initialize((android.view.ViewGroup)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = Common.DipToCurrent(5);
return "";
}
/**
 * Starts the copy-and-open flow; it runs until its first Sleep and continues later from the
 * message loop.
 */
public static void  _btndownload_click() throws Exception{
ResumableSub_btndownload_Click rsub = new ResumableSub_btndownload_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state, and break re-runs the loop with it. Sleep
 * returns after storing the state to resume at. catchState names the case that handles exceptions
 * thrown inside the try region, and 0 means rethrow.
 */
public static class ResumableSub_btndownload_Click extends BA.ResumableSub {
public ResumableSub_btndownload_Click(cuckoo.doctress.memoletter parent) {
this.parent = parent;
}
cuckoo.doctress.memoletter parent;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

// Shows a non-cancellable progress dialog and sleeps one second so it is drawn before the file
// work.
case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Downloading..."),Common.False);
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 11;
return;
case 11:
this.state = 1;
if (true) break;

// Enters the protected region: from here until state 10, any exception lands in case 9.
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

// The copy runs only when the PDF already exists in the shared folder; otherwise control goes
// straight to case 7, which only hides the dialog.
case 4:
this.state = 7;
if (Common.File.Exists(_dir,_findoutmorefname)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Copies the PDF into the public Download folder under the same name. The folder lookup shows a
// message and returns an empty path when the folder is missing.
Common.File.Copy(_dir,_findoutmorefname,_getexternalstoragepublicdirectory("Download"),_findoutmorefname);
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 12;
return;
case 12:
this.state = 7;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Done downloaded."),Common.True);
// Opens the copy in the shared folder through a FileProvider content URI; flag value 1 grants the
// viewer read access to that URI.
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,BA.ObjectToString(_createfileprovideruri(_imagefolder,_findoutmorefname)));
_in.setFlags((int) (1));
Common.StartActivity(processBA,(Object)(_in.getObject()));
if (true) break;

case 7:
this.state = 10;
// the dialog shown above must not stay open when there was nothing to copy
Common.ProgressDialogHide();
if (true) break;

// Any exception in the copy or open steps ends here: the dialog is hidden, the user is told, and
// the last exception is logged.
case 9:
this.state = 10;
this.catchState = 0;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to open pdf."),Common.True);
Common.LogImpl("765404948",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
			if (catchState == 0)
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
 * The tag of lblpage is the zero-based current page, and the tag of lblpages is the last index.
 * For a three-page file with the tag at 0, Next sets the tag to 1, the label to 2, the caption to
 * "2 of 3" and renders page 1. At tag 2 nothing changes.
 */
public static String  _btnnext_click() throws Exception{
int _activepage = 0;
int _maxpage = 0;
Common.LogImpl("764421889","Active Page: "+Common.SmartStringFormatter("",mostCurrent._lblpage.getTag()),0);
_activepage = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
_maxpage = (int)(BA.ObjectToNumber(mostCurrent._lblpages.getTag()));
Common.LogImpl("764421892","Active Page: "+Common.SmartStringFormatter("",(Object)(_activepage))+" of "+Common.SmartStringFormatter("",(Object)(_maxpage)),0);
if (_activepage<_maxpage) { 
_activepage = (int) (_activepage+1);
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_activepage+1));
mostCurrent._lblpage.setTag((Object)(_activepage));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay(_activepage)));
 };
return "";
}
/**
 * Closes the screen without signing.
 */
public static String  _btnnextsign_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the authenticate-then-download flow; the download's completion is handled by _jobdone
 * because it is not waited for here.
 */
public static void  _btnopenpdf_click() throws Exception{
ResumableSub_btnOpenPDF_Click rsub = new ResumableSub_btnOpenPDF_Click(null);
rsub.resume(processBA, null);
}
/**
 * Checks connectivity, fetches and stores an access token, then queues a download of a fixed file
 * name under a fixed prefix. There is no try region here, so exceptions reach the caller.
 */
public static class ResumableSub_btnOpenPDF_Click extends BA.ResumableSub {
public ResumableSub_btnOpenPDF_Click(cuckoo.doctress.memoletter parent) {
this.parent = parent;
}
cuckoo.doctress.memoletter parent;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _furl = "";
String _filepathfull = "";
String _fname = "";
httpjob _j = null;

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
// With no connection a message is shown and the method returns with nothing pending, so the sub
// simply ends.
if (_checkconnection()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Check In failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
// A 50 ms pause lets the UI update before the request is built.
Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 19;
return;
case 19:
this.state = 5;
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memoletter.getObject());
// Posts a form-encoded password grant with a 60 second timeout, then waits for jobdone, which
// resumes this sub with the finished job in result[0].
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 5;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
// On success the JSON reply's access_token is saved as CurrUserTokenAccess for later requests; on
// failure the job is released, the user is told, and the sub ends.
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 9:
this.state = 10;
_jobloginjson._release();
Common.LogImpl("764290838","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

// The fixed file name is not empty, so case 13 prefixes it to form the full URL and case 17 queues
// the download.
case 10:
this.state = 11;
_jobloginjson._release();
_filepathfull = "";
_fname = "";
_furl = "AnAppreciationLetterFromMrSample.pdf";
Common.LogImpl("764290850","fName:"+_fname,0);
Common.LogImpl("764290851","furl:"+_furl,0);
Common.LogImpl("764290852","FilePathFull:"+_filepathfull,0);
if (true) break;

case 11:
this.state = 14;
if (_furl.equalsIgnoreCase("")==Common.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_furl = "https://files.example/ForAppView/"+_furl;
if (true) break;

case 14:
this.state = 15;
Common.LogImpl("764290858",_furl,0);
if (true) break;

case 15:
this.state = 18;
if (_furl.trim().equals("")==Common.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_j = new httpjob();
_j._initialize(processBA,"DownloadFile",memoletter.getObject());
// The URL goes in the job tag so _jobdone can derive the local file name from its last path
// segment.
_j._tag = (Object)(_furl);
_j._download(_furl);
if (true) break;

case 18:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Mirrors btnnext_click: from tag 1 it moves to tag 0, label 1 and renders page 0; at tag 0 the
 * test fails and nothing happens.
 */
public static String  _btnprev_click() throws Exception{
int _activepage = 0;
_activepage = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
if (_activepage>=1) { 
_activepage = (int) (_activepage-1);
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_activepage+1));
mostCurrent._lblpage.setTag((Object)(_activepage));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay(_activepage)));
 };
return "";
}
/**
 * Starts the signing flow, which runs until its first dialog check or network wait.
 */
public static void  _btnsign_click() throws Exception{
ResumableSub_btnSign_Click rsub = new ResumableSub_btnSign_Click(null);
rsub.resume(processBA, null);
}
/**
 * Validates the agreement tick, the NRIC and a confirmation, then saves the signature and
 * authenticates. It collects location and IP, posts the agreement with the signature image, and
 * shows the server's message. It then finishes, or runs a second authentication and a
 * self-declaration check that picks the next screen.
 */
public static class ResumableSub_btnSign_Click extends BA.ResumableSub {
public ResumableSub_btnSign_Click(cuckoo.doctress.memoletter parent) {
this.parent = parent;
}
cuckoo.doctress.memoletter parent;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _lat = "";
String _lng = "";
String _ip = "";
anywheresoftware.b4a.phone.Phone _p = null;
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _picfilename = "";
String _b64str = "";
String _data = "";
JSONParser.JSONGenerator _generator = null;
JSONParser _jndparser = null;
String _result = "";
String _resultset = "";
anywheresoftware.b4a.objects.collections.Map _m2 = null;
JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
boolean _isneedselfdeclare = false;
httpjob _jobdeclare = null;
JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _resultsetdotnetcore = null;
String _declaredate = "";
String _declaretypeid = "";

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
// An unticked agreement box stops the flow with a message before anything is saved or sent.
if (mostCurrent._chkagreement.getChecked()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("* Please tick to confirm you have read and understand the agreement."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
return;

case 4:
this.state = 7;
// A blank NRIC label also stops the flow, since the signer's ID is part of the request body.
if (mostCurrent._lblnric.getText().trim().equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.Msgbox(BA.ObjectToCharSequence("* IC is blank."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
return;

case 7:
this.state = 12;
// switchObjectToInt gives 0 when the dialog answer equals POSITIVE. continue is used because break
// would only leave this inner switch and fall through into case 9 regardless of the answer.
switch (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to confirm agreement?"),BA.ObjectToCharSequence("Sign Agreement"),"Yes","","No",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA),Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 9;
if (true) continue;
}
default: {
this.state = 11;
if (true) continue;
}
}

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
return;

case 12:
this.state = 13;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Save Data, Please wait..."),Common.False);
// The signature is written to the shared folder before the network check, so the file exists even
// if later steps fail.
cuckoo.doctress.signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_dir,_docno);
if (true) break;

case 13:
this.state = 16;
// A missing connection hides the dialog and ends the flow, leaving the saved signature file in
// place.
if (_checkconnection()==Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 16:
this.state = 17;
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memoletter.getObject());
// Same password grant as the other flows; the token it returns is used as the Bearer header for
// the agreement post.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 75;
return;
case 75:
this.state = 17;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 17:
this.state = 22;
if (_jobloginjson._success) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 21:
this.state = 22;
_jobloginjson._release();
Common.ProgressDialogHide();
Common.LogImpl("764880688","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 22:
this.state = 23;
_jobloginjson._release();
// After a one-second pause the map camera is moved to the current fix. The coordinates default to
// 0 so the request always has values.
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 76;
return;
case 76:
this.state = 23;
_findgps();
_ip = "";
_lat = "0";
_lng = "0";
if (true) break;

case 23:
this.state = 26;
// Coordinates come only from the map's current location; with no fix the request carries "0" for
// both.
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_lat = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude());
_lng = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude());
if (true) break;

case 26:
this.state = 27;
// Both IPs are stored on the starter. The one sent is the Wi-Fi IP when the Wi-Fi setting is 1,
// otherwise the mobile IP when mobile data is connected, otherwise "0".
starter._currentwifiip = starter._server.GetMyWifiIP();
starter._currentmobileip = starter._server.GetMyIP();
_ip = "0";
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 27:
this.state = 36;
if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 36;
_ip = starter._currentwifiip;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 35;
if (_p.GetDataState().equals("CONNECTED")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_ip = starter._currentmobileip;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 37;
// Builds the JSON body from the signer, the store and the values above; the user ID comes from
// CurrUID and the member code from the login ID.
_json = new httpjob();
_json._initialize(processBA,"MyJob",memoletter.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ActionMemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("AgmName"),(Object)("ND Agreement"));
_m.Put((Object)("AppType"),(Object)("ND"));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("IPAddress"),(Object)(_ip));
_m.Put((Object)("Latitude"),(Object)(_lat));
_m.Put((Object)("Longitude"),(Object)(_lng));
_m.Put((Object)("SignName"),(Object)(mostCurrent._lblname.getText()));
_m.Put((Object)("SignNRIC"),(Object)(mostCurrent._lblnric.getText()));
_picfilename = "";
if (true) break;

case 37:
this.state = 42;
// With the saved image present, the body carries its file name and Base64 content; without it both
// keys are still sent as empty strings.
if (Common.File.Exists(_dir,_docno)) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
_b64str = mostCurrent._base64con._encodefromimage(_dir,_docno);
_picfilename = _docno;
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DocPic"),(Object)(_b64str));
if (true) break;

case 41:
this.state = 42;
_m.Put((Object)("DocPicFileName"),(Object)(""));
_m.Put((Object)("DocPic"),(Object)(""));
if (true) break;

case 42:
this.state = 43;
_data = "";
_generator = new JSONParser.JSONGenerator();
_generator.Initialize(_m);
Common.LogImpl("764880750",_generator.ToString(),0);
_json._poststring(starter._urilink+"api/NDNDS/PostMemberAgreement",_generator.ToString());
// The Bearer token is read back from the store, so it is the one saved by the grant step just
// before.
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 77;
return;
case 77:
this.state = 43;
_json = (httpjob) result[0];
if (true) break;

case 43:
this.state = 50;
// Only a successful reply is parsed. On failure _data keeps the empty string set in case 42, so
// the message shown afterwards is blank.
if (_json._success) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
Common.LogImpl("764880757",_json._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
Common.LogImpl("764880764","data:"+_data.trim(),0);
if (true) break;

case 46:
this.state = 49;
// A result of "1" deletes the local signature image; any other result keeps it on disk.
if (_result.trim().equals("1")) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
Common.File.Delete(_dir,_docno);
if (true) break;

case 49:
this.state = 50;
if (true) break;

// The job is released and the server's data text is shown whether or not the post succeeded.
case 50:
this.state = 51;
_json._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
if (true) break;

case 51:
this.state = 54;
// Members with status 6 get a pending-approval message and the screen closes, skipping the
// declaration check and navigation.
if (mostCurrent._kvs._getsimple("MemberStatusID").equals("6")) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Your agreement has been signed and waiting your manager approval."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return;

case 54:
this.state = 55;
// A second authentication against the other API uses a JSON body instead of a form, and its token
// overwrites CurrUserTokenAccess.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait, ..."),Common.False);
_json = new httpjob();
_json._initialize(processBA,"MyJob",memoletter.getObject());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m2);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memoletter.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsongenerator.ToString());
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 78;
return;
case 78:
this.state = 55;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 55:
this.state = 60;
if (_jobloginjson._success) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 59:
this.state = 60;
_jobloginjson._release();
Common.ProgressDialogHide();
Common.LogImpl("764880823","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 60:
this.state = 61;
_jobloginjson._release();
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 79;
return;
case 79:
this.state = 61;
Common.ProgressDialogHide();
// Initialize empties _m2, so the declaration request carries only the member code.
_m2.Initialize();
_m2.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_jsongenerator.Initialize(_m2);
_isneedselfdeclare = Common.False;
_jobdeclare = new httpjob();
_jobdeclare._initialize(processBA,"JobDeclare",memoletter.getObject());
_jobdeclare._poststring(starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/checkMemberSelfDeclare_Complete/",_jsongenerator.ToString());
_jobdeclare._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobdeclare._getrequest().SetContentType("application/json");
_jobdeclare._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobdeclare));
this.state = 80;
return;
case 80:
this.state = 61;
_jobdeclare = (httpjob) result[0];
if (true) break;

case 61:
this.state = 68;
// A failed declaration request leaves _isneedselfdeclare false, which sends the user to the
// TodayJobs screen.
if (_jobdeclare._success) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
Common.LogImpl("764880844",_jobdeclare._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobdeclare._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
if (true) break;

case 64:
this.state = 67;
if (_result.trim().equals("1")) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
_isneedselfdeclare = Common.True;
_resultsetdotnetcore = new anywheresoftware.b4a.objects.collections.Map();
// resultset arrives as a plain Java map and is wrapped so its keys can be read; declareTypeName is
// what gets stored as DeclareTypeID.
_resultsetdotnetcore = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset")))));
_declaredate = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareDate")));
_declaretypeid = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareTypeName")));
if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
this.state = 69;
_jobdeclare._release();
if (true) break;

case 69:
this.state = 74;
if (_isneedselfdeclare) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
// Keeps the first ten characters of declareDate, so the value needs at least ten characters; a
// shorter one throws and, with no try region here, ends the flow.
mostCurrent._kvs._putsimple("DeclareDate",_declaredate.substring((int) (0),(int) (10)));
mostCurrent._kvs._putsimple("DeclareTypeID",_declaretypeid);
// The target screen is chosen by activity name; after either branch case 74 finishes this screen.
Common.StartActivity(processBA,(Object)("SelfDeclareStock"));
if (true) break;

case 73:
this.state = 74;
Common.StartActivity(processBA,(Object)("TodayJobs"));
if (true) break;

case 74:
this.state = -1;
mostCurrent._activity.Finish();
return;
}
}
}
}
/**
 * Connected mobile data counts as online, and so does a Wi-Fi setting of 1, which is read without
 * checking that Wi-Fi is actually connected. Every other case returns false; for example, data
 * DISCONNECTED with the Wi-Fi setting at 0 gives false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
_p1 = new anywheresoftware.b4a.phone.Phone();
if (_p1.GetDataState().equals("CONNECTED")) { 
return Common.True;
 }else if (_p1.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
return Common.True;
 }else if (_p1.GetDataState().equals("DISCONNECTED")) { 
return Common.False;
 }
return Common.False;
}
/**
 * Builds a content URI for folder/filename through androidx FileProvider, using the package name
 * plus ".provider" as authority. The provider must be declared with that authority and cover the
 * folder, or getUriForFile throws.
 */
public static Object  _createfileprovideruri(String _folder,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _file = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_folder),(Object)(_filename)});
return _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file.getObject()});
}
/**
 * Moves the map camera to the current fix at zoom 18 and logs it; without a fix it does nothing.
 */
public static String  _findgps() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(mostCurrent._gmap.getMyLocation().getLatitude(),mostCurrent._gmap.getMyLocation().getLongitude(),(float) (18));
mostCurrent._gmap.AnimateCamera(_cp.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("765273861",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("765273862",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude()),0);
};
return "";
}
/**
 * Started from activity_create; it runs until its first network wait and then returns.
 */
public static void  _get_download_file() throws Exception{
ResumableSub_get_download_file rsub = new ResumableSub_get_download_file(null);
rsub.resume(processBA, null);
}
/**
 * Checks connectivity, authenticates, then shows a progress dialog. If the PDF is already in the
 * shared folder it renders page 0 and stops; otherwise it queues a download that _jobdone saves
 * and renders.
 */
public static class ResumableSub_get_download_file extends BA.ResumableSub {
public ResumableSub_get_download_file(cuckoo.doctress.memoletter parent) {
this.parent = parent;
}
cuckoo.doctress.memoletter parent;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _furl = "";
String _filepathfull = "";
String _fname = "";
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_checkconnection()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memoletter.getObject());
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 31;
return;
case 31:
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
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 9:
this.state = 10;
_jobloginjson._release();
Common.LogImpl("764684053","TodayError!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 10:
this.state = 11;
_jobloginjson._release();
Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 32;
return;
case 32:
this.state = 11;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),Common.False);
if (true) break;

// The cached-file path skips the download entirely, so a stale copy in the folder is shown as is.
case 11:
this.state = 14;
if (Common.File.Exists(_dir,_findoutmorefname)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.LogImpl("764684066","test",0);
mostCurrent._image.setVisible(Common.True);
_pdf.Initialize(processBA,"",_dir,_findoutmorefname);
// The label shows the page count and the tag keeps the last zero-based index. For four pages this
// gives "1 of 4" with the lblpages tag at 3 and the lblpage tag at 0.
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()-0));
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
Common.LogImpl("764684076","record: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay((int) (0))));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
Common.ProgressDialogHide();
// Returning here ends the sub, so the download steps below run only when no local copy exists.
return;

case 14:
this.state = 15;
Common.LogImpl("764684082","Return.................",0);
if (true) break;

// Enters the protected region: an exception in the URL or download steps goes to case 29.
case 15:
this.state = 30;
this.catchState = 29;
this.state = 17;
if (true) break;

case 17:
this.state = 18;
this.catchState = 29;
_filepathfull = "";
_fname = "";
_furl = "AnAppreciationLetterFromMrSample.pdf";
Common.LogImpl("764684090","fName:"+_fname,0);
Common.LogImpl("764684091","furl:"+_furl,0);
Common.LogImpl("764684092","FilePathFull:"+_filepathfull,0);
if (true) break;

case 18:
this.state = 21;
// _furl is non-empty here, so it is replaced with the stored base URL joined to the stored file
// name.
if (_furl.equalsIgnoreCase("")==Common.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_furl = _findoutmoreurl+_findoutmorefname;
if (true) break;

case 21:
this.state = 22;
Common.LogImpl("764684100",_furl,0);
if (true) break;

case 22:
this.state = 27;
// When both stored values are empty the URL is blank, so case 26 just hides the dialog and nothing
// is downloaded.
if (_furl.trim().equals("")==Common.False) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_j = new httpjob();
_j._initialize(processBA,"DownloadFile",memoletter.getObject());
_j._tag = (Object)(_furl);
_j._download(_furl);
if (true) break;

case 26:
this.state = 27;
Common.ProgressDialogHide();
if (true) break;

case 27:
this.state = 30;
if (true) break;

// Errors while preparing the download hide the dialog and tell the user to try again.
case 29:
this.state = 30;
this.catchState = 0;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to download memo. please try again later"),Common.True);
if (true) break;

case 30:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
			if (catchState == 0)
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
 * Calls Environment.getExternalStoragePublicDirectory by reflection, then checks that the folder
 * itself exists by passing an empty file name. A missing folder shows a message and returns an
 * empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _type) throws Exception{
anywheresoftware.b4j.object.JavaObject _source = null;
Object _value = null;
_source = new anywheresoftware.b4j.object.JavaObject();
_source.InitializeStatic("android.os.Environment");
_value = _source.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_type)});
if (_value!= null && anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_value),"")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("765470473","path:"+BA.ObjectToString(_value),0);
return BA.ObjectToString(_value);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("765470469","No such folder.",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
return "";
 }
}
/**
 * Returns the text after the last slash; "a/b/c.pdf" gives "c.pdf", and a string with no slash
 * comes back whole because lastIndexOf gives -1.
 */
public static String  _getfilename(String _path) throws Exception{
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
/**
 * Creates fresh wrapper objects on the current instance and resets the screen's static strings.
 * LoadLayout in activity_create later binds the designed views to these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_dir = "";
mostCurrent._pnlsign = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new cuckoo.doctress.signaturecapture._signaturedata();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._pic = new com.devil.app.ResizePicture();
mostCurrent._base64con = new simplysoftware.base64image.base64image();
mostCurrent._btnopenpdf = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprev = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpages = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._image = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._empty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnnextsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_docno = "";
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnric = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkagreement = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._gps1 = new anywheresoftware.b4a.gps.GPS();
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
_mailadd1 = "";
_mailadd2 = "";
_mailadd3 = "";
_mailpostcode = "";
_mailarea = "";
_mailstate = "";
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndownload = new anywheresoftware.b4a.objects.ButtonWrapper();
_findoutmoreurl = "";
_findoutmorefname = "";
return "";
}
/**
 * Handles jobs not consumed by a WaitFor. A successful DownloadFile job is streamed into the
 * shared folder and, if the file landed, opened and rendered from page 0. A failed job only hides
 * the dialog, and any exception shows a toast. The job is released on every path.
 */
public static String  _jobdone(httpjob _j) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
try {
if (_j._success) { 
_j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("764552965","JobName: "+_j._jobname,0);
switch (BA.switchObjectToInt(_j._jobname,"DownloadFile")) {
case 0: {
final String _furl = BA.ObjectToString(_j._tag);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("764552969","DownloadReady: "+BA.ObjectToString(_j._tag),0);
// The file is saved under the last path segment of the URL held in the job tag, and that file is
// rendered below.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_getfilename(_furl),anywheresoftware.b4a.keywords.Common.False);
// The response stream is copied straight to the file, and the stream is closed before the
// existence check so the renderer reads a complete file.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("764552973",_getfilename(_furl)+" is written to "+_dir,0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_getfilename(_furl))) { 
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pdf.Initialize(processBA,"",_dir,_getfilename(_furl));
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()-0));
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("764552987","JobDone record: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay((int) (0))));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to download memo. please try again later"),anywheresoftware.b4a.keywords.Common.True);
 };
_j._release();
return "";
}
public static String  _mapfragment1_ready() throws Exception{
// The map object is only usable after this callback, and the location permission is requested from
// here; its answer arrives in activity_permissionresult.
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
_rtp.CheckAndRequest(processBA,_rtp.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
public static String  _pnlsign_touch(int _action,float _x,float _y) throws Exception{
// Forwards each touch action and its coordinates, truncated to whole pixels, to signaturecapture,
// which draws the stroke into sd's canvas.
mostCurrent._signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process, so the renderer and permission helper are shared by every instance of
// this screen.
_pdf = new de.torviro.PDFRendererwrapper();
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_imagefolder = "";
_tempimagefile = "";
return "";
}
}
