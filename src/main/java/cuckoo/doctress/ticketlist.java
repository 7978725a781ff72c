/*
 * Runs an Android screen that lists the signed-in member's tickets for a chosen creation-date
 * range and status. The lifecycle methods pass each callback to the shared processBA, which raises
 * events that reach the static underscore subs, and those subs reach the views only through the
 * static mostCurrent instance. A search first confirms or renews a bearer token, then rebuilds the
 * local CarelineInchargeTeam table from the server, then downloads tickets and turns each one into
 * a row panel in _clv. At most 300 rows are listed; _sdoc, _edoc and _maxdoc are recorded so a
 * second request can fetch the rest. A row's detail button stores that ticket's values in _kvs and
 * opens TicketInfo.
 */
package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time: onCreate finishes a kept earlier instance, and
 * every static sub works through mostCurrent rather than through this.
 */
public class ticketlist extends Activity implements B4AActivity{
	/**
	 * The instance that the static subs and runnables act on. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set. It is compared with this throughout, so that
	 * callbacks arriving at a replaced instance are ignored.
	 */
	public static ticketlist mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width. onCreate resets it, so each new
	 * instance waits for its own layout before afterFirstLayout builds the activity BA.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event in this process has been raised. It is passed to
	 * that event as FirstTime and cleared straight after, so later instances receive false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate builds it and later instances reuse it.
	 * Every lifecycle callback, hook and resumable sub in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, which is how
	 * onResume tells a first creation apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are constants read in onCreate: the window drops its title bar and goes full
	 * screen before setContentView is called.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it keeps mostCurrent set and does not
     * mark processBA paused.
     */
    public static boolean dontPause;
    /**
     * Scratch buffer in which the search sub builds each SQL statement before running it. _globals
     * resets it to empty.
     */
    public static String _str = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public static String _pagename = "";
/**
 * Bearer token sent with the ticket requests. The login subs fill it from _kvs or from the
 * authorize endpoint, and they set it to empty whenever validation or login fails.
 */
public static String _access_token = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerticket = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfromdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntodate = null;
public cuckoo.doctress.customlistview _clv = null;
public cuckoo.doctress.commonclass _commoncls = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblticketno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcreatedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllastupdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcategory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubject = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreftype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrefno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesnovalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrefnovalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreftypevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubjectvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltypevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcategoryvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllastupdatevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcitvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcreatedatevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatusvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblticketnovalue = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngodetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrowno = null;
/**
 * Only _process_globals touches this field; it resets it to empty.
 */
public static String _ticketnoglobal = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncaution = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblisurgent = null;
/**
 * After a full search, _sdoc holds the 301st ticket's number and _edoc the last one's, and both go
 * to the page-two request. _maxdoc holds that search's row count. _globals resets all three to
 * empty or 0 each time the activity is created.
 */
public static String _sdoc = "";
public static String _edoc = "";
public static int _maxdoc = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpg1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpg2 = null;
/**
 * Process-wide objects created in _process_globals. _rtp supplies the app's external folder, and
 * _activity_create opens _sql1 on the database file in that folder. The connection stays open
 * across activity instances.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references declared for calls into other parts of the app; this class never assigns any
 * of them.
 */
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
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
 * Looks up the class named main in the app's package and invokes its static
 * initializeProcessGlobals. A missing class or method, or any exception thrown inside it, is
 * rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process builds processBA, registers this class's subs with it
        // and records the screen density for layout scaling. Later instances skip this block and
        // reuse the same dispatcher.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ticketlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ticketlist).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume for
        // it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so the title and full-screen
		// flags are applied before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the previous instance's activity BA from the shared process BA; afterFirstLayout
        // installs the new one once the layout has been measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout's size is unknown until Android measures it, so creation continues in
        // WaitForLayout. The first poll is posted 5 ms later only when startFromActivity returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main handler every 5 ms until the root layout reports a width. It then copies the
	 * measured size into the layout params and runs afterFirstLayout exactly once for the current
	 * instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A poll after layout has finished, or after onPause cleared mostCurrent, returns
			// without work, so extra posted polls do nothing.
			if (afterFirstLayout)
				return;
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
	 * Second half of creation, run once the layout has a size. It builds the activity BA and
	 * wrapper, creates globals, raises activity_create and then activity_resume, and refreshes the
	 * options menu.
	 */
	private void afterFirstLayout() {
        // A replaced instance whose layout finishes late skips creation entirely.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ticketlist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter, so ids handed to views of this instance start again
        // from the beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the new BA objects are passed to the shell runtime through the SHELL event
        // (first time only) and the CREATE event, and then the activity wrapper is reinitialised
        // for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ticketlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the per-activity globals, and both before
        // activity_create, whose handler loads the layout into the wrappers that _globals has just
        // created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ticketlist) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create, which reaches _activity_create with isFirst. The flag is cleared
        // afterwards, so only the first creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler runs app code that can pause this instance or replace it, so the
		// stale-instance check is repeated before the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ticketlist) Resume **");
        // On first creation the resume event is raised here directly, because onResume posted no
        // ResumeMessage while activityBA was still null. _activity_resume then runs the first
        // search.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so that the menu is
        // rebuilt with any items added during create; a failure is only printed.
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
		// The list is created on first use. onCreateOptionsMenu turns the collected items into
		// menu entries.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick sub exists. A failure is printed and menu building
            // continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the default item loop is skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no added items, false is returned and no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction(1) places the item in the action bar, and only for items
                    // whose addToBar flag is set.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises its event name in lower case plus _click. For example, an item
			// with event name Refresh raises refresh_click, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home button is handled here: it raises activity_actionbarhomeclick and
    // consumes the selection. Other items use the listeners attached in onCreateOptionsMenu.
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
    // The hook's return value is ignored, and true is always returned, so the menu is always
    // shown.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Connects one menu item to its event name. A click raises name_click on the UI thread with
     * the item's title as sender and always reports the click as handled.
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
     * Returns the class object. _globals stores it in _pagename, and every httpjob in this class
     * is initialised with it as its target.
     */
    public static Class<?> getObject() {
		return ticketlist.class;
	}
	/**
	 * Caches of whether the activity_keypress and activity_keyup subs exist. Each is looked up on
	 * the first key event of its kind and reused after that.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before the app's subs see it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled in a posted runnable and reported as consumed
			// at once, so whether the screen closes is decided a moment later. Other keys are
			// handled synchronously and fall through to the default handling when the sub returns
			// false.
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
		 * Raises activity_keypress. A null result or true consumes the key. When the sub returns
		 * false for Back, the activity finishes itself, which matches default Back behaviour. For
		 * any other key, false is returned.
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
			// Same rule as for key presses: a null result or true consumes the key-up, and false
			// lets the default handler run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause that comes before layout has
        // finished raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ticketlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ticketlist) Pause event (activity is not paused). **");
        // isFinishing is passed as UserClosed to activity_pause, which _activity_pause receives
        // and ignores.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, processBA is marked paused and mostCurrent is cleared, so
        // WaitForLayout and ResumeMessage see no current instance until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered; a later onCreate finishes it if a
        // new instance replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the kept reference whichever instance is being destroyed, so the next onCreate
		// has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The returning instance becomes current again before any resume work, so the static subs
        // reach its views.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns and
        	// only passes the checks in ResumeMessage.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers a deferred activity_resume to one instance. It holds only a weak reference, so a
     * queued message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ticketlist current = mostCurrent;
			// The resume is dropped when another instance has become current, or when this one was
			// paused again before the post ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ticketlist) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Hands the result to processBA, then runs the hook with the request and result codes
		// only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view wrappers and reset the
	 * per-activity fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each requested permission
        // raises its own activity_permissionresult event with the permission name and a granted
        // flag.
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
 * First-time setup of the screen. It loads the layout, opens storage and fills the filter controls
 * with defaults; the search itself runs from _activity_resume, which follows right after.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dir = "";
// Loading ly_TicketList binds its views to the matching wrapper fields created in _globals, so the
// spinners and buttons used below refer to real views.
mostCurrent._activity.LoadLayout("ly_TicketList",mostCurrent.activityBA);
// The app's external folder holds both the datastore file behind _kvs and the database file.
_dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// The third argument of SQL.Initialize is CreateIfNecessary, so False opens an existing file only.
// The connection is process-wide, so later instances reuse it instead of reopening it.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);};
// The ticket spinner offers a single choice, which the search requests never read.
mostCurrent._spinnerticket.Add("My Created Ticket");
mostCurrent._spinnerticket.setSelectedIndex((int) (0));
// The first status entry is empty and selected by default. Its upper-case form is still empty and
// is sent as StatusID; the other entries are sent upper-cased, for example IN PROGRESS.
mostCurrent._spinnerstatus.Add("");
mostCurrent._spinnerstatus.Add("New");
mostCurrent._spinnerstatus.Add("In Progress");
mostCurrent._spinnerstatus.Add("Completed");
mostCurrent._spinnerstatus.Add("Failed");
mostCurrent._spinnerstatus.Add("Closed");
mostCurrent._spinnerstatus.setSelectedIndex((int) (0));
// The from-date is day 01 of the current month and the to-date is today, both as dd/MM/yyyy, the
// same shape _dateinput returns. NumberFormat(x, 2, 0) pads to two digits, and the comma removal
// strips any grouping separator. If today is day 7 of month 4, the buttons read 01/04/<year> and
// 07/04/<year>.
mostCurrent._btnfromdate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(1,(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
mostCurrent._btntodate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
return "";
}
/**
 * No pause work: the list and search state live in static fields and the local database.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Does nothing while the database is closed. Otherwise every resume reruns the full search,
 * including the first resume after create and every return from TicketInfo, which rebuilds the
 * list from the server.
 */
public static String  _activity_resume() throws Exception{
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_searchticket();
return "";
}
public static String  _btnback_click() throws Exception{
// Closes this screen; the pause and destroy callbacks above run as usual.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the page-two search. The null parent works because every member reached through parent is
 * static, which Java resolves by type without dereferencing.
 */
public static void  _btnpg2_click() throws Exception{
ResumableSub_btnPg2_Click rsub = new ResumableSub_btnPg2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Page-two search as a resumable state machine. It checks the connection, authenticates, and then
 * requests the tickets from _sdoc to _edoc and adds every returned row to the cleared list.
 */
public static class ResumableSub_btnPg2_Click extends BA.ResumableSub {
public ResumableSub_btnPg2_Click(cuckoo.doctress.ticketlist parent) {
this.parent = parent;
}
cuckoo.doctress.ticketlist parent;
boolean _result2 = false;
/**
 * The loop position is kept in fields rather than locals, so it survives each return from resume.
 */
BA.IterableList group33;
int index33;
int groupLen33;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
cuckoo.doctress.httpjob _jobsearch = null;
int _zz = 0;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
String _ticketno = "";
String _title = "";
String _createdate = "";
String _updatedate = "";
String _name = "";
String _isurgent = "";
String _currentinchargeteamid = "";
String _currentinchargemember = "";
String _currentreftype = "";
String _currentrefno = "";
String _targetsalesno = "";
String _categoryname = "";
String _typename = "";
String _subjectname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state. Setting state and breaking moves to the next
    // case. A return after WaitFor suspends the sub until resume is called again with the awaited
    // value in result[0].
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 1:
this.state = 4;
// With no connection, a message box is shown and the sub stops before the progress dialog appears.
if (parent.mostCurrent._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Waits for _check1stlayerlogin_wapi to deliver its boolean through ReturnFromResumableSub; state
// 21 reads that boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi());
this.state = 21;
return;
case 21:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// A failed authentication hides the progress dialog, shows the connection message and stops.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("71966103","sdoc:"+_sdoc,0);
anywheresoftware.b4a.keywords.Common.LogImpl("71966104","edoc:"+_edoc,0);
parent.mostCurrent._clv._clear();
// Row numbers continue from the first page: _zz starts at 300, so the first row added here is
// numbered 301.
_zz = (int) (300);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",parent.getObject());
// Uses the same filters as the first-page search plus _sdoc and _edoc from that search. Both dates
// are converted from the button text, and the status is the selected spinner item in upper case.
_jobsearch._download2(parent.mostCurrent._starter._urilink+"api/Ticket/GetMyCarelineTicketListP2_ND",new String[]{"memUID",parent.mostCurrent._kvs._getsimple("CurrUID"),"InchargeTeam","a","CreateDateFr",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btnfromdate.getText()),"CreateDateTo",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btntodate.getText()),"StatusID",parent.mostCurrent._spinnerstatus.GetItem(parent.mostCurrent._spinnerstatus.getSelectedIndex()).toUpperCase(),"sdoc",parent._sdoc,"edoc",parent._edoc});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
// The request gives up after 60000 ms, which counts as a failed job.
_jobsearch._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 22;
return;
case 22:
this.state = 9;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 9:
this.state = 20;
// A failed request goes straight to state 20, which releases the job and hides the progress
// dialog, leaving the cleared list empty.
if (_jobsearch._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("71966119",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 12:
this.state = 19;
// Rows are added only when the trimmed result is "1"; any other value ends in state 20 without a
// message.
if ((_result.trim()).equals("1")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group33 = _resultset;
index33 = 0;
groupLen33 = group33.getSize();
this.state = 23;
if (true) break;

case 23:
this.state = 18;
// States 23, 17 and 24 form a for-each over the resultset: 23 tests the index and loads the
// record, 17 builds its row, and 24 advances the index.
if (index33 < groupLen33) {
this.state = 17;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group33.Get(index33)));}
if (true) break;

case 24:
this.state = 23;
index33++;
if (true) break;

case 17:
this.state = 24;
_ticketno = BA.ObjectToString(_colresultset.Get((Object)("TicketNo")));
_title = BA.ObjectToString(_colresultset.Get((Object)("Title")));
_createdate = BA.ObjectToString(_colresultset.Get((Object)("CreateDate")));
_updatedate = BA.ObjectToString(_colresultset.Get((Object)("UpdateDate")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_isurgent = BA.ObjectToString(_colresultset.Get((Object)("IsUrgent")));
_currentinchargeteamid = BA.ObjectToString(_colresultset.Get((Object)("CurrentInchargeTeamID")));
_currentinchargemember = BA.ObjectToString(_colresultset.Get((Object)("CurrentInchargeMember")));
anywheresoftware.b4a.keywords.Common.LogImpl("71966138","CIT"+_currentinchargemember,0);
_currentreftype = BA.ObjectToString(_colresultset.Get((Object)("CurrentRefType")));
_currentrefno = BA.ObjectToString(_colresultset.Get((Object)("CurrentRefNo")));
_targetsalesno = BA.ObjectToString(_colresultset.Get((Object)("TargetSalesNo")));
_categoryname = BA.ObjectToString(_colresultset.Get((Object)("CategoryName")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
_subjectname = BA.ObjectToString(_colresultset.Get((Object)("SubjectName")));
anywheresoftware.b4a.keywords.Common.LogImpl("71966146","ticketNo"+_ticketno,0);
_zz = (int) (_zz+1);
// Every row of this response is added, without the 300 limit used by the first page. Each panel is
// built at the list's current width and 350 dip high, and 0 is stored as the item value.
parent.mostCurrent._clv._add(parent._createlistitem(BA.NumberToString(_zz),_ticketno,_name,_title,_createdate,_currentinchargemember,_updatedate,_categoryname,_typename,_subjectname,_currentreftype,_currentrefno,_targetsalesno,_currentinchargeteamid,_isurgent.toUpperCase(),parent.mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),(Object)(0));
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = -1;
// Reached on both success and failure of the request; it releases the job and hides the progress
// dialog.
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Replaces the button text with the picked date, or keeps the text when the dialog is cancelled.
 */
public static String  _btnfromdate_click() throws Exception{
mostCurrent._btnfromdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnfromdate.getText())));
return "";
}
/**
 * Opens the detail screen for the row whose button was pressed. It reads that row's values back
 * from the row's own views, because the shared label fields point at the most recently built row.
 */
public static String  _btngodetail_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.objects.PanelWrapper _clvbase = null;
anywheresoftware.b4a.objects.LabelWrapper _lblticketno = null;
anywheresoftware.b4a.objects.LabelWrapper _lblisurgent = null;
anywheresoftware.b4a.objects.LabelWrapper _status = null;
int _ix = 0;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_sender, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The pressed button is mapped to its item index through _clv, and that item's panel is fetched.
_ix = mostCurrent._clv._getitemfromview(_sender);
_clvbase = new anywheresoftware.b4a.objects.PanelWrapper();
_clvbase = mostCurrent._clv._getpanel(_ix);
_lblticketno = new anywheresoftware.b4a.objects.LabelWrapper();
// Child indices 2, 27 and 4 are positions inside the row layout loaded by _createlistitem, read
// into _lblticketno, _lblisurgent and _status. Reordering the views in that layout changes what is
// read here.
_lblticketno = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblticketno, (android.widget.TextView)(_clvbase.GetView((int) (2)).getObject()));
_lblisurgent = new anywheresoftware.b4a.objects.LabelWrapper();
_lblisurgent = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblisurgent, (android.widget.TextView)(_clvbase.GetView((int) (27)).getObject()));
_status = new anywheresoftware.b4a.objects.LabelWrapper();
_status = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_status, (android.widget.TextView)(_clvbase.GetView((int) (4)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("71638411","Ticket no:"+_lblticketno.getText(),0);
// The three values are stored under the ticketlist_ keys in _kvs before TicketInfo is started by
// name.
mostCurrent._kvs._putsimple("ticketlist_no",_lblticketno.getText());
mostCurrent._kvs._putsimple("ticketlist_IsUrgent",_lblisurgent.getText());
mostCurrent._kvs._putsimple("ticketlist_status",_status.getText());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TicketInfo"));
return "";
}
public static String  _btnpg1_click() throws Exception{
// Page one reruns the whole search, which rebuilds rows 1 to 300 and recomputes _sdoc, _edoc and
// _maxdoc.
_searchticket();
return "";
}
public static String  _btnsearch_click() throws Exception{
_searchticket();
return "";
}
public static String  _btntodate_click() throws Exception{
mostCurrent._btntodate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btntodate.getText())));
return "";
}
/**
 * Starts the validation sub at once and returns its wrapper; the caller waits for "complete" to
 * receive the boolean.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the token stored in _kvs against the server and returns true only when the server answers
 * "true". Every failure path, including exceptions, sets _access_token to empty and returns false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(cuckoo.doctress.ticketlist parent) {
this.parent = parent;
}
cuckoo.doctress.ticketlist parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 1:
this.state = 22;
// catchState 21 sends any exception raised in states 3 to 19 to state 21, which clears the token
// and returns false.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// The candidate token is the one stored under CurrUserTokenAccess.
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
anywheresoftware.b4a.keywords.Common.LogImpl("71835012","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2",0);
if (true) break;

case 4:
this.state = 19;
// An empty stored token skips the request and falls through to return false.
if ((parent.mostCurrent._access_token).equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",parent.getObject());
// Posts an empty body to checkAccessToken, with the token in the Authorization header.
_httpjobcls._poststring(parent.mostCurrent._starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// The body is compared case-insensitively with "true"; any other body clears the token.
if ((_httpjobcls._getstring().toLowerCase()).equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Stores the token again under the same key and marks the user authorised.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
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
// The job is released whether the request succeeded or failed.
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
// ReturnFromResumableSub delivers _authoriseduser to whatever is waiting for "complete" on this
// sub.
if (true) { anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);return;};
 if (true) break;
        }
        } 
       catch (Exception e) {
			// With catchState 0 the exception propagates; otherwise the loop jumps to the catch
			// state and records the exception with setLastException.
			if (this.catchState == 0)
			    throw e;
			this.state = this.catchState;
			processBA.setLastException(e); }
    }
}
}
/**
 * Starts the login sub at once and returns its wrapper; the searches wait for its "complete" value
 * before sending any ticket request.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI rsub = new ResumableSub_Check1stLayerLogin_WAPI(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true when the stored token validates, or when a fresh password login succeeds. A new
 * token from that login is stored in both _access_token and _kvs, so later requests read the same
 * value from either.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI(cuckoo.doctress.ticketlist parent) {
this.parent = parent;
}
cuckoo.doctress.ticketlist parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// The token is cleared before validation, which reads it again from _kvs.
parent.mostCurrent._access_token = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// An invalid token leads to the login request; a valid one leads to state 14.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",parent.getObject());
// Posts the login body to the authorize endpoint and waits up to 60000 ms for the answer.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_API_USER&password=YOUR_API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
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
// The access_token from the JSON response goes both to the field and to _kvs, so the team request
// and the ticket requests use the same token.
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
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
// Validation has already stored the token, so it is read back from _kvs.
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The login job exists only if the exception came after it was created, hence the null check
// before release.
if (_jobloginjson != null) _jobloginjson._release();
parent.mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) { anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);return;};
 if (true) break;
        }
        } 
       catch (Exception e) {
			if (this.catchState == 0)
			    throw e;
			this.state = this.catchState;
			processBA.setLastException(e); }
    }
}
}
/**
 * Only logs the click; opening a ticket happens in _btngodetail_click.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("71441793","Index Item Click: "+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71441798","ItemClick: "+BA.ObjectToString(mostCurrent._btngodetail.getTag()),0);
return "";
}
/**
 * Builds one row panel from one ticket record. At both call sites the _status argument receives
 * the record's Name field and _isurgent receives IsUrgent upper-cased.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _rowno,String _ticketno,String _status,String _title,String _createdate,String _cit,String _lastupdate,String _category,String _type,String _subject,String _reftype,String _refno,String _salesno,String _citid,String _isurgent,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorcit = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is added to the activity at the given size so the loaded layout can size its views,
// and is then removed so _clv can take it as an item.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
// LoadLayout binds the activity's matching view fields to this panel's views, so the setText calls
// below fill this row only, and afterwards those fields point at the newest row.
_p.LoadLayout("ly_ticketview_list",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_rowno));
mostCurrent._lblsalesnovalue.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblrefnovalue.setText(BA.ObjectToCharSequence(_refno));
mostCurrent._lblreftypevalue.setText(BA.ObjectToCharSequence(_reftype));
mostCurrent._lblsubjectvalue.setText(BA.ObjectToCharSequence(_subject));
mostCurrent._lbltypevalue.setText(BA.ObjectToCharSequence(_type));
mostCurrent._lblcategoryvalue.setText(BA.ObjectToCharSequence(_category));
mostCurrent._lbllastupdatevalue.setText(BA.ObjectToCharSequence(_lastupdate));
// Timestamps pass through _validatedate and then lose the T separator. A 23-character value with
// fractional seconds is cut to 19 characters and shown as date, space, time; the sentinel value
// that _validatedate checks becomes empty.
mostCurrent._lbllastupdatevalue.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._lbllastupdatevalue.getText())));
mostCurrent._lbllastupdatevalue.setText(BA.ObjectToCharSequence(mostCurrent._lbllastupdatevalue.getText().replace("T"," ")));
_cursorcit = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A named in-charge member takes priority. Otherwise team IDs 13 and 14 get fixed labels, "0" and
// blank give an empty label, and any other ID is looked up in the CarelineInchargeTeam table that
// _searchticket fills.
if ((_cit.trim()).equals("") == false && _cit!= null) { 
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence("NDS - "+_cit));
 }else if((_citid.trim()).equals("13")){ 
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence("Natural Doctor (ND)"));
 }else if((_citid.trim()).equals("14")){ 
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence("Natural Doctor (NDS)"));
 }else if((_citid.trim()).equals("0")){ 
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence(""));
 }else if((_citid.trim()).equals("") == false){ 
_cursorcit = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorcit = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursorcit, (android.database.Cursor)(_sql1.ExecQuery2("SELECT TeamName FROM CarelineInchargeTeam WHERE TeamID=? ",new String[]{_citid})));
// When the lookup finds no row, or a null TeamName, the label keeps the text it already had.
if (_cursorcit.getRowCount()>0) { 
_cursorcit.setPosition((int) (0));
if (_cursorcit.GetString("TeamName")!= null) { 
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence(_cursorcit.GetString("TeamName")));
 };
 };
_cursorcit.Close();
 }else {
mostCurrent._lblcitvalue.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lblcreatedatevalue.setText(BA.ObjectToCharSequence(_createdate));
mostCurrent._lblcreatedatevalue.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._lblcreatedatevalue.getText())));
mostCurrent._lblcreatedatevalue.setText(BA.ObjectToCharSequence(mostCurrent._lblcreatedatevalue.getText().replace("T"," ")));
mostCurrent._lbltitlevalue.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lblstatusvalue.setText(BA.ObjectToCharSequence(_status));
mostCurrent._lblticketnovalue.setText(BA.ObjectToCharSequence(_ticketno));
// The ticket number is also kept as the button's tag, which _clv_itemclick logs.
mostCurrent._btngodetail.setTag((Object)(_ticketno));
// A JSON true for IsUrgent arrives here as "TRUE" because callers upper-case it. That shows Y and
// the caution button; any other value shows N and hides the button.
if ((_isurgent).equals("TRUE")) { 
mostCurrent._lblisurgent.setText(BA.ObjectToCharSequence("Y"));
mostCurrent._btncaution.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lblisurgent.setText(BA.ObjectToCharSequence("N"));
mostCurrent._btncaution.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Each of the five listed status texts gets its own RGB background after trimming; any other text
// keeps the panel's default colour.
if ((_status.trim()).equals("In-Progress")) { 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (255),(int) (255)));
 }else if((_status.trim()).equals("Completed")){ 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (127),(int) (255),(int) (212)));
 }else if((_status.trim()).equals("New")){ 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)));
 }else if((_status.trim()).equals("Failed")){ 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (158),(int) (158)));
 }else if((_status.trim()).equals("Closed")){ 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (192),(int) (192)));
 };
if (true) return _p;
return null;
}
/**
 * Shows a date dialog preset to today and returns the date as dd/MM/yyyy, the format the search
 * converts. Returns _current when the dialog is not closed with Ok.
 */
public static String  _dateinput(String _current) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datei1 = null;
_datei1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// The dialog is preset to today's date rather than to the button's current text, so reopening it
// always starts from today.
_datei1.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_datei1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_datei1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_datei1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Any response other than POSITIVE, the Ok button, returns _current unchanged.
if (_datei1.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) != anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return _current;};
// Day and month are padded to two digits: day 5 of month 9 gives 05/09/<year>.
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_datei1.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_datei1.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_datei1.getYear());
return "";
}
/**
 * Empty subs carrying the names of the events waited for in this class, "complete" and "jobdone".
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _jb) throws Exception{
}
/**
 * Recreates every view wrapper and per-activity value each time the activity is created. As a
 * result _sdoc, _edoc, _maxdoc and _access_token start empty or 0 for each new instance, even
 * though they are static fields.
 */
public static String  _globals() throws Exception{
mostCurrent._str = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._pagename = BA.ObjectToString(getObject());
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._access_token = "";
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spinnerticket = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinnerstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnfromdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntodate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv = new cuckoo.doctress.customlistview();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._lblticketno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreatedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastupdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubject = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreftype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrefno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesnovalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrefnovalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreftypevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubjectvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltypevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcategoryvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastupdatevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcitvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreatedatevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitlevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatusvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblticketnovalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btngodetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblrowno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._btncaution = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblisurgent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sdoc = "";
mostCurrent._edoc = "";
mostCurrent._maxdoc = (int) (0);
mostCurrent._btnpg1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpg2 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _msgpopout_connectionfail() throws Exception{
// The message box is asynchronous. Callers return straight after it, so the search subs stop while
// the box is still open.
mostCurrent._xui.MsgboxAsync(processBA,BA.ObjectToCharSequence("* Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"));
return "";
}
public static String  _process_globals() throws Exception{
// Creates the permissions helper and an SQL object that is not opened yet; _activity_create opens
// it on the database file.
_ticketnoglobal = "";
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static void  _searchticket() throws Exception{
// Starts the full search. The null parent works for the same reason as in _btnpg2_click: only
// static members are reached through it.
ResumableSub_SearchTicket rsub = new ResumableSub_SearchTicket(null);
rsub.resume(processBA, null);
}
/**
 * Full search as a resumable state machine. It checks the connection and logs in, rebuilds the
 * local team table from GetTicketPassToTeam, then requests the tickets and lists at most 300 of
 * them, recording _sdoc, _edoc and _maxdoc for page two.
 */
public static class ResumableSub_SearchTicket extends BA.ResumableSub {
public ResumableSub_SearchTicket(cuckoo.doctress.ticketlist parent) {
this.parent = parent;
}
cuckoo.doctress.ticketlist parent;
/**
 * Two loop cursors: group33 for the team records and group115 for the ticket records. Both are
 * kept as fields so they survive suspensions.
 */
BA.IterableList group33;
int index33;
int groupLen33;
BA.IterableList group115;
int index115;
int groupLen115;
boolean _result2 = false;
cuckoo.doctress.httpjob _jobticket = null;
int _cnt = 0;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _teamid = "";
String _teamcode = "";
String _teamname = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
String _ticketno = "";
String _title = "";
String _createdate = "";
String _updatedate = "";
String _name = "";
String _isurgent = "";
String _currentinchargeteamid = "";
String _currentinchargemember = "";
String _currentreftype = "";
String _currentrefno = "";
String _targetsalesno = "";
String _categoryname = "";
String _typename = "";
String _subjectname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 1:
this.state = 4;
// With no connection, a message box is shown and the sub stops before any request is sent.
if (parent.mostCurrent._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Waits for the login sub; a false result hides the progress dialog and stops in state 7.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi());
this.state = 61;
return;
case 61:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
// The team table is emptied before the request. If the request fails, or returns no resultset, the
// table stays empty, and _createlistitem then finds no team names for the IDs it looks up.
parent.mostCurrent._str = "DELETE FROM CarelineInchargeTeam";
_sql1.ExecNonQuery(parent.mostCurrent._str);
_jobticket = new cuckoo.doctress.httpjob();
_cnt = (int) (0);
_jobticket._initialize(processBA,"JobTicket",parent.getObject());
// Membercode is the stored CurrUserLoginID. The header uses the token in _kvs, which the login
// check has just confirmed or replaced.
_jobticket._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/GetTicketPassToTeam",new String[]{"Membercode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobticket._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobticket._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobticket));
this.state = 62;
return;
case 62:
this.state = 9;
_jobticket = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 9:
this.state = 40;
// A failed team request skips the table rebuild and goes to state 40, which still runs the ticket
// search.
if (_jobticket._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("71245218","5:"+_jobticket._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobticket._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 12:
this.state = 39;
if ((_result.trim()).equals("1")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 38;
// Team rows, the ID 0 header row and any upline rows are written only when the response carries a
// resultset.
if (_resultset.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 25;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group33 = _resultset;
index33 = 0;
groupLen33 = group33.getSize();
this.state = 63;
if (true) break;

case 63:
this.state = 25;
if (index33 < groupLen33) {
this.state = 20;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group33.Get(index33)));}
if (true) break;

case 64:
this.state = 63;
index33++;
if (true) break;

case 20:
this.state = 21;
_teamid = BA.ObjectToString(_colresultset.Get((Object)("TeamID")));
_teamcode = BA.ObjectToString(_colresultset.Get((Object)("TeamCode")));
_teamname = BA.ObjectToString(_colresultset.Get((Object)("TeamName")));
// The ID counter starts at 1, so the first team gets ID 1.
_cnt = (int) (_cnt+1);
if (true) break;

case 21:
// ID 13 is used by the upline entry inserted below
this.state = 24;
// With 14 teams, teams 1 to 12 get IDs 1 to 12. The 13th team's counter reaches 13 and is bumped
// to 14, and the 14th team gets ID 15.
if (_cnt==13) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_cnt = (int) (_cnt+1);
 if (true) break;

case 24:
this.state = 64;
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES(? ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
// The team values go in as bound parameters rather than into the SQL text, and the team name is
// trimmed.
_sql1.ExecNonQuery2(parent.mostCurrent._str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_cnt,_teamid,_teamcode,_teamname.trim()}));
 if (true) break;

case 25:
this.state = 26;
// Header row with ID 0 and TeamID 0, written after the loop.
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES(0 ";
parent.mostCurrent._str = parent.mostCurrent._str+", 0 ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- First Level : Department --' ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- First Level : Department --' ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
_sql1.ExecNonQuery(parent.mostCurrent._str);
 if (true) break;

case 26:
this.state = 37;
// Ranks CATM and CASM get no upline rows. Other ranks get them according to MemberTypeID 237 or
// 238; any other type gets none.
if ((parent.mostCurrent._kvs._getsimple("Rank")).equals("CATM") == false && (parent.mostCurrent._kvs._getsimple("Rank")).equals("CASM") == false) { 
this.state = 30;
}else {
this.state = 28;
}if (true) break;

case 28:
this.state = 37;
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
if ((parent.mostCurrent._kvs._getsimple("MemberTypeID")).equals("237")) { 
this.state = 33;
}else if((parent.mostCurrent._kvs._getsimple("MemberTypeID")).equals("238")) { 
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
// Adds the fixed row with ID and TeamID 13, then one more row with TeamID 13 at the next ID,
// labelled with the stored NCMCode and NCMName joined by " - ". If the last team took ID 5, this
// second row gets ID 6.
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES(13 ";
parent.mostCurrent._str = parent.mostCurrent._str+", 13 ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- Natural Doctor (Upline) --' ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- Natural Doctor (Upline) --' ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
_sql1.ExecNonQuery(parent.mostCurrent._str);
_cnt = (int) (_cnt+1);
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES("+BA.NumberToString(_cnt)+" ";
parent.mostCurrent._str = parent.mostCurrent._str+", 13 ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
_sql1.ExecNonQuery2(parent.mostCurrent._str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._kvs._getsimple("NCMCode")+" - "+parent.mostCurrent._kvs._getsimple("NCMName"),parent.mostCurrent._kvs._getsimple("NCMCode")+" - "+parent.mostCurrent._kvs._getsimple("NCMName")}));
 if (true) break;

case 35:
this.state = 36;
// Writes the label row at the current _cnt value with TeamID 13, then increments _cnt and writes
// an NCM row whose TeamID equals its own ID.
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES("+BA.NumberToString(_cnt)+" ";
parent.mostCurrent._str = parent.mostCurrent._str+", 13 ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- Natural Doctress (Upline) --' ";
parent.mostCurrent._str = parent.mostCurrent._str+", '-- Natural Doctress (Upline) --' ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
_sql1.ExecNonQuery(parent.mostCurrent._str);
_cnt = (int) (_cnt+1);
parent.mostCurrent._str = "INSERT INTO CarelineInchargeTeam (ID, TeamID, TeamCode, TeamName)";
parent.mostCurrent._str = parent.mostCurrent._str+"VALUES("+BA.NumberToString(_cnt)+" ";
parent.mostCurrent._str = parent.mostCurrent._str+", "+BA.NumberToString(_cnt)+" ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+", ? ";
parent.mostCurrent._str = parent.mostCurrent._str+") ";
_sql1.ExecNonQuery2(parent.mostCurrent._str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._kvs._getsimple("NCMCode")+" - "+parent.mostCurrent._kvs._getsimple("NCMName"),parent.mostCurrent._kvs._getsimple("NCMCode")+" - "+parent.mostCurrent._kvs._getsimple("NCMName")}));
anywheresoftware.b4a.keywords.Common.LogImpl("71245311","team:"+parent.mostCurrent._str,0);
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 41;
// Releases the team job, then clears the list and resets the counters before the ticket request.
_jobticket._release();
parent.mostCurrent._clv._clear();
_zz = (int) (0);
parent._maxdoc = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",parent.getObject());
// First-page request: the same filters as page two, without _sdoc and _edoc.
_jobsearch._download2(parent.mostCurrent._starter._urilink+"api/Ticket/GetMyCarelineTicketList_ND",new String[]{"memUID",parent.mostCurrent._kvs._getsimple("CurrUID"),"InchargeTeam","a","CreateDateFr",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btnfromdate.getText()),"CreateDateTo",parent.mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(parent.mostCurrent._btntodate.getText()),"StatusID",parent.mostCurrent._spinnerstatus.GetItem(parent.mostCurrent._spinnerstatus.getSelectedIndex()).toUpperCase()});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
_jobsearch._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 65;
return;
case 65:
this.state = 41;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 41:
this.state = 60;
// A failed request goes to state 60, which hides the paging buttons because _maxdoc was set to 0
// above.
if (_jobsearch._success) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
anywheresoftware.b4a.keywords.Common.LogImpl("71245341",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 44:
this.state = 59;
if ((_result.trim()).equals("1")) { 
this.state = 46;
}else {
this.state = 58;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 56;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group115 = _resultset;
index115 = 0;
groupLen115 = group115.getSize();
this.state = 66;
if (true) break;

case 66:
this.state = 56;
if (index115 < groupLen115) {
this.state = 49;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group115.Get(index115)));}
if (true) break;

case 67:
this.state = 66;
index115++;
if (true) break;

case 49:
this.state = 50;
_ticketno = BA.ObjectToString(_colresultset.Get((Object)("TicketNo")));
_title = BA.ObjectToString(_colresultset.Get((Object)("Title")));
_createdate = BA.ObjectToString(_colresultset.Get((Object)("CreateDate")));
_updatedate = BA.ObjectToString(_colresultset.Get((Object)("UpdateDate")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_isurgent = BA.ObjectToString(_colresultset.Get((Object)("IsUrgent")));
_currentinchargeteamid = BA.ObjectToString(_colresultset.Get((Object)("CurrentInchargeTeamID")));
_currentinchargemember = BA.ObjectToString(_colresultset.Get((Object)("CurrentInchargeMember")));
anywheresoftware.b4a.keywords.Common.LogImpl("71245360","CIT"+_currentinchargemember,0);
_currentreftype = BA.ObjectToString(_colresultset.Get((Object)("CurrentRefType")));
_currentrefno = BA.ObjectToString(_colresultset.Get((Object)("CurrentRefNo")));
_targetsalesno = BA.ObjectToString(_colresultset.Get((Object)("TargetSalesNo")));
_categoryname = BA.ObjectToString(_colresultset.Get((Object)("CategoryName")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
_subjectname = BA.ObjectToString(_colresultset.Get((Object)("SubjectName")));
_zz = (int) (_zz+1);
anywheresoftware.b4a.keywords.Common.LogImpl("71245371","count:"+BA.NumberToString(_zz),0);
if (true) break;

case 50:
this.state = 55;
// With 450 records, rows 1 to 300 are added and the 301st record sets _sdoc. Records 302 to 450
// only update _edoc and _maxdoc, and _maxdoc ends at 450, which shows the paging buttons.
if (_zz<301) { 
this.state = 52;
}else if(_zz==301) { 
this.state = 54;
}if (true) break;

case 52:
this.state = 55;
parent.mostCurrent._clv._add(parent._createlistitem(BA.NumberToString(_zz),_ticketno,_name,_title,_createdate,_currentinchargemember,_updatedate,_categoryname,_typename,_subjectname,_currentreftype,_currentrefno,_targetsalesno,_currentinchargeteamid,_isurgent.toUpperCase(),parent.mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),(Object)(0));
 if (true) break;

case 54:
this.state = 55;
parent.mostCurrent._sdoc = _ticketno;
 if (true) break;

case 55:
this.state = 67;
// _edoc and _maxdoc are overwritten on every pass. After the loop they hold the last ticket's
// number and the total count. An empty resultset leaves _edoc unchanged and _maxdoc at the 0 set
// before the request.
parent.mostCurrent._edoc = _ticketno;
parent._maxdoc = _zz;
// Sleep(0) returns control to the message loop after each record and resumes at state 68, so the
// UI can update while a long result is processed.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 68;
return;
case 68:
this.state = 67;
if (true) break;

case 56:
this.state = 59;
 if (true) break;

case 58:
this.state = 59;
// A result other than "1" shows the server's data text in a modal message box titled Ticket.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Ticket"),mostCurrent.activityBA);
 if (true) break;

case 59:
this.state = 60;
 if (true) break;

case 60:
this.state = -1;
// Reached after success or failure of the ticket request; it releases the job before the paging
// buttons and the progress dialog are updated.
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.LogImpl("71245392","sdoc:"+parent.mostCurrent._sdoc,0);
anywheresoftware.b4a.keywords.Common.LogImpl("71245393","edoc:"+parent.mostCurrent._edoc,0);
// The paging buttons show only when the search found more tickets than the 300 it lists.
parent.mostCurrent._btnpg1.setVisible(parent._maxdoc>300);
parent.mostCurrent._btnpg2.setVisible(parent._maxdoc>300);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Normalises a server timestamp for display. The sentinel value returns an empty string, longer
 * text is cut to its first 19 characters, and anything of 19 characters or fewer is returned
 * unchanged.
 */
public static String  _validatedate(String _s) throws Exception{
if ((_s).equals("1900-01-01T00:00:00")) { 
if (true) return "";
 }else {
if (_s.length()>19) { 
if (true) return _s.substring((int) (0),(int) (19));
 }else {
if (true) return _s;
 };
 };
return "";
}
}
