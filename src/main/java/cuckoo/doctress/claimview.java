/*
 * Runs the claim history search screen as an Android activity on the B4A runtime. The lifecycle
 * overrides pass each Android callback to the shared processBA as B4A events and hooks, and the
 * static subs below reach the live views through mostCurrent. On create, the screen loads its
 * layout and opens the key-value store. It then starts a check of the network connection and the
 * Web API token. After that check succeeds, the claim type and step spinners are loaded; the
 * status spinner is filled at once from fixed values. Search posts the chosen filters with the
 * bearer token in _access_token and rebuilds the list view one row panel per claim. A row's detail
 * button stores its claim number in the key-value store before opening the detail screen.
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand menu items to addMenuItem; the static fields
 * below are shared by every instance of this screen within the process.
 */
public class claimview extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * event subs and resumable subs read views, the key-value store and activityBA through this
	 * field, so they expect it to be non-null when they run.
	 */
	public static claimview mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and called afterFirstLayout.
	 * onCreate resets it to false, so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. That value is
	 * passed to _activity_create as FirstTime and then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate of the process creates it and later
	 * instances reuse it. All events, hooks, resumable subs and HTTP jobs of this screen go
	 * through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance if it is not the new one. onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime marked as running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Bearer token sent with every Web API request on this screen, shared by the token check subs and
 * the list loaders. An empty string means no valid token is held. _globals resets it on each
 * create.
 */
public static String _access_token = "";
public static commonclass _commoncls = null;
public static commoninput _commoninputcls = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Holds one "<id>_<desc>|" string per claim type spinner item, in the same order as the spinner,
 * starting with the please-select item whose id is 0. Its IsInitialized state also tells
 * _checkconnection_apiauthorise whether the type and step lists have already been requested.
 */
public anywheresoftware.b4a.objects.collections.List _claimtypelist = null;
/**
 * Parallel list for the status spinner. _getclaimstatuslist fills it with three fixed
 * "<id>_<desc>|" entries.
 */
public anywheresoftware.b4a.objects.collections.List _cmbhistory_status_list = null;
public anywheresoftware.b4a.objects.collections.List _cmbhistory_stagestep_list = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbhistory_step = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbhistory_claimtype = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbhistory_status = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhistory_reqfr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhistory_reqto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhistory_apprvfr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhistory_apprvto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txthistory_title = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public cuckoo.doctress.customlistview _customlistview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngodetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimamout = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrequestdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstepname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrowno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimtitle = null;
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
/**
 * Filled by _globals from the class object and used only as a prefix in log lines.
 */
public static String _pagename = "";
public cuckoo.doctress.claimlist _claimlist = null;
public cuckoo.doctress.claimnew _claimnew = null;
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
	 * Returns the class object. The HTTP jobs use it as the module that receives their completion,
	 * and _globals uses it as the page name.
	 */
	public static Class<?> getObject() {
		return claimview.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // mostCurrent is set before anything else so that code run during creation sees this
        // instance.
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance of the process builds processBA, registers the event subs found
        // on this class and records the display density. A later instance reuses processBA and
        // instead finishes any earlier instance still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.claimview");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (claimview).");
				p.finish();
			}
		}
        // The runtime treats the activity as paused until afterFirstLayout has raised create and
        // resume. This keeps events from reaching a screen whose views do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. The window feature
		// must be requested before setContentView further down, or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the reference to the previous instance's activityBA. A new one is only published
        // once afterFirstLayout builds it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait begins after 5 ms. When it returns
        // false, wl is only handed to the helper and is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured width and height and runs afterFirstLayout once. It stops quietly if layout
	 * was already handled or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds the activity-level BA, then runs process
	 * and screen globals, then raises activity_create and activity_resume. Ignored for an instance
	 * that is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.claimview");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views created for this activity are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first create and CREATE on every create,
        // after which the activity wrapper is re-bound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.claimview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must exist before activity_create is raised, because _activity_create uses the
        // key-value store, lists and view wrappers created by _globals, and the helpers created at
        // process level.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (claimview) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished the activity or a newer instance may have taken over.
		// In that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the options menu is rebuilt after create. Any failure is
        // only printed and does not stop the screen.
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
			// The event name is lowercased with the runtime's culture. A click then raises
			// "<name>_click" with the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This item id is the one the code maps to activity_actionbarhomeclick. Every other id
        // goes to the default handling.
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
       // The focus event is raised only when a matching sub exists, so screens without it pay
       // nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item's event name at creation time. Each click raises that name with
	 * "_click" appended and reports the click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        // A null value means the sub lookup has not been done yet. The result is cached for the
        // life of the instance.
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
	 * Runs activity_keypress for one key code. A posted instance uses kc; runDirectly can also be
	 * called with the key at hand.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result (null) or True counts as handled. False for the back key finishes
			// the activity here, because the original key event has already been consumed.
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
    /**
     * Per-instance caches for the keypress and keyup sub lookups. null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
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
            BA.LogInfo("** Activity (claimview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (claimview) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared. Static
        // subs that resume after this point will find no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that a later onCreate can finish
        // it.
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive. It raises
     * activity_resume only if that same activity is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            claimview current = mostCurrent;
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (claimview) Resume **");
            // setActivityPaused and logging can run other code, so the current instance is checked
            // again before the event is raised.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals synchronously, which replaces the screen's view wrappers,
	 * lists and key-value store object.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the package's main class by name and calls its static initializeProcessGlobals. Any
 * failure, such as a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	
	}
/**
 * Shows the progress dialog, loads the layout, opens the key value store, starts the token check
 * (which loads the type and step lists once a valid token is in place) and the status list load,
 * then clears the stored claim selection.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _pathforkvs = "";
// The dialog is not cancellable. It is hidden at the end of this sub once the synchronous steps
// return, while the token check and list requests started below keep running afterwards.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._activity.LoadLayout("ly_member_claim_claimvViewHistory",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("722478854",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Page Start",0);
// The store lives in the app's external files folder under the name "datastore", the same place
// _sql_initialize uses.
_pathforkvs = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_pathforkvs,"datastore");
mostCurrent._ime.Initialize("IME");
// Must run before the list loaders, which read _common_please_select from this object for their
// first spinner entry.
_commoninputcls._initialize(processBA);
// The type and step list requests are started by the token check after the token is confirmed or
// renewed.
_checkconnection_apiauthorise();
// The status list needs no server call or token, so it is filled right away.
_getclaimstatuslist();
// Clears a claim number stored by an earlier tap on a row, so no old selection is left for the
// detail screen.
mostCurrent._kvs._remove("claimView_HistoryList_Selected_claimNo");
 } 
       catch (Exception e43) {
			// Any step failing records the exception, logs it and shows the generic error box. The
			// progress dialog is still hidden below.
			processBA.setLastException(e43);
Common.LogImpl("722478865",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Pause and resume need no screen work; both return the empty string the event contract expects.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen. A failure is only logged, with no message to the user.
 */
public static String  _btnback_click() throws Exception{
try {
mostCurrent._activity.Finish();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("723592964",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnBack_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sender is the tapped row button. Its tag holds the claim number set in _createlistitem, and it
 * is saved under the key that _activity_create clears before ClaimViewDetail is started.
 */
public static String  _btngodetail_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._kvs._putsimple("claimView_HistoryList_Selected_claimNo",_btn.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ClaimViewDetail"));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
Common.LogImpl("723986182",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnGoDetail_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Each of the four date filter buttons shows its picked date as its own text. A cancelled dialog
 * returns "", which clears that filter. GetClaimHistoryList later converts the text for the
 * request.
 */
public static String  _btnhistory_apprvfr_click() throws Exception{
try {
mostCurrent._btnhistory_apprvfr.setText(BA.ObjectToCharSequence(_dateinput()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("723724036",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnHistory_ApprvFr_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnhistory_apprvto_click() throws Exception{
try {
mostCurrent._btnhistory_apprvto.setText(BA.ObjectToCharSequence(_dateinput()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("723658500",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnHistory_ApprvTo_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnhistory_reqfr_click() throws Exception{
try {
mostCurrent._btnhistory_reqfr.setText(BA.ObjectToCharSequence(_dateinput()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("723855108",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnHistory_ReqFr_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnhistory_reqto_click() throws Exception{
try {
mostCurrent._btnhistory_reqto.setText(BA.ObjectToCharSequence(_dateinput()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("723789572",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnHistory_ReqTo_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnsearch_click() throws Exception{
try {
_getclaimhistorylist();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("723920644",DateTime.Time(DateTime.getNow())+"_"+_pagename+" -(btnSubmit_Click)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 };
return "";
}
/**
 * Creates the sub with a null parent and runs it up to its first WaitFor. It returns a wrapper
 * that the caller can Wait For "complete" on to receive the Boolean result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 _rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
_rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), _rsub);
}
// Checks the stored Web API token against the server; completes with True when it is still valid.
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
/**
 * Every starter in this file passes null, so the sub bodies reach screen state through the
 * claimview statics and mostCurrent instead.
 */
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

/**
 * The loop runs the case for the current state, and each case names the next one. At a WaitFor the
 * method returns; the next resume call continues at the stored state with result[0] holding the
 * event value. An exception jumps to catchState, or is rethrown when catchState is 0.
 */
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
anywheresoftware.b4a.keywords.Common.LogImpl("722740993",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - Begin",0);
// Starts as not authorised. Only a server reply of "true" turns it to True.
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
this.state = 22;
// State 22 is where the try block ends. catchState 21 routes any exception thrown from state 3 up
// to 22 into the error handler.
this.catchState = 21;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 21;
// The token saved by the last successful login is the one checked. A missing value leads to no
// request, as seen in the next state.
claimview._access_token = claimview.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
anywheresoftware.b4a.keywords.Common.LogImpl("722740997",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - access_token loaded",0);
break;

case 4:
this.state = 19;
// An empty token skips the request and ends with False. State 19 also skips the job release, since
// no job was created.
if (claimview._access_token.equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",claimview.getObject());
// Posts an empty body with the token as a Bearer header. The server's plain-text reply decides the
// result.
_httpjobcls._poststring(starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+claimview._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Returns here. The next resume arrives at state 23 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
break;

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
anywheresoftware.b4a.keywords.Common.LogImpl("722741007",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - httpJobCls.GetString:  "+_httpjobcls._getstring(),0);
break;

case 10:
this.state = 15;
// The reply is compared after lowercasing, so "True" or "TRUE" also counts. Any other body, such
// as "false" or an empty string, clears the token.
if ((_httpjobcls._getstring().toLowerCase()).equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// A confirmed token is written back to the same key it was read from.
claimview.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",claimview._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;

case 14:
this.state = 15;
claimview._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
claimview._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 18:
this.state = 19;
// Reached from both the success and failure branches, so the job is released once after a request
// was sent.
_httpjobcls._release();
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
this.catchState = 0;
// Any exception in the try block logs the error and reports not authorised, with the token
// cleared.
anywheresoftware.b4a.keywords.Common.LogImpl("722741025",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+" : Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - ErrorMsg : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
claimview._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("722741029",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2  - End",0);
// Hands the Boolean to whoever waits on "complete" for this sub.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_authoriseduser));
return;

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
 * Starts the login sub up to its first WaitFor and returns a wrapper whose "complete" event
 * carries True when a usable token is in _access_token.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 _rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
_rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), _rsub);
}
// Reuses a still valid token, otherwise authenticates the app against the Web API and stores the new token.
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
boolean _authoriseduser = false;
/**
 * Holds the validator's answer. _authoriseduser holds this sub's own result.
 */
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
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
break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
// The token is cleared first. The validator reloads it from the store and clears it again if the
// server rejects it.
claimview._access_token = "";
// Waits for the validation sub's "complete" event. State 19 then reads its Boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(claimview._check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
break;

case 4:
this.state = 15;
// A rejected or missing token leads to a fresh authentication. A valid one goes to state 14 and
// reuses the stored token.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("722675462",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = False",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
// The app name and key are sent as a JSON object in the request body. No user credentials are
// involved in this step.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("722675474",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_WAPI_2 - JSONstring prepared",0);
_jobloginjson._initialize(processBA,"JobLoginJson",claimview.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// Authentication waits up to 60000 ms, that is 60 seconds, for a reply.
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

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
anywheresoftware.b4a.keywords.Common.LogImpl("722675483","authenticate response received",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
// The reply is parsed as one JSON object, and its access_token field becomes both the in-memory
// token and the stored one.
_root = _jparser.NextObject();
claimview._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
claimview.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",claimview._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;

case 11:
this.state = 12;
// A failed authentication request leaves the token empty and returns False. The job is still
// released in state 12.
claimview._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 12:
this.state = 15;
_jobloginjson._release();
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("722675500",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = True",0);
// The validator already confirmed the stored token, so it is read back into _access_token for the
// requests that follow.
claimview._access_token = claimview.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
this.catchState = 0;
// The job is released only if it was created before the exception. The result is then False with
// an empty token.
if (_jobloginjson != null) _jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("722675505",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+" : Check1stLayerLogin_WAPI_2 - ErrorMsg : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
claimview._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_authoriseduser));
return;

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
 * Runs the check up to its first WaitFor and returns. The caller's next lines run before the token
 * check finishes.
 */
public static void  _checkconnection_apiauthorise() throws Exception{
new ResumableSub_CheckConnection_ApiAuthorise(null).resume(processBA, null);
}
// Verifies the network connection, then makes sure a valid Web API token is available.
public static class ResumableSub_CheckConnection_ApiAuthorise extends BA.ResumableSub {
public ResumableSub_CheckConnection_ApiAuthorise(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
boolean _result2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 13;
// The helper is initialized on every run, before its connection check is used.
claimview._commoncls._initialize(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("723199749",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": CheckConnection (110) - Begin",0);
break;

case 4:
this.state = 7;
// With no connection, the connection-failed box is shown and the progress dialog is hidden. The
// sub then returns without trying the token step.
if (claimview._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
claimview._msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("723199755",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": CheckConnection (115)- End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("723199760",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_WAPI_2 - Begin",0);
// Waits for the login sub. State 15 reads whether a token is now available.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(claimview._check1stlayerlogin_wapi_2()));
this.state = 15;
return;
case 15:
this.state = 8;
_result2 = (Boolean) result[0];
break;

case 8:
this.state = 11;
// Without a token, the same connection-failed box is shown, the dialog is hidden and the sub ends
// before any list is loaded.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
claimview._msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 11:
// GetClaimTypeList calls Initialize on the type list before its first request. Later runs of this
// check, such as the one started by Search, therefore do not load the type or step lists again.
// Both loaders are started without waiting for each other.
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("723199767",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": Check1stLayerLogin_WAPI_2 - End",0);
// The type and step lists are loaded once, with the token now in place.
if (claimview.mostCurrent._claimtypelist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
claimview._getclaimtypelist();
claimview._getmemberstagingsteplist();
}
break;

case 13:
this.state = 14;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("723199771",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+"- Try Catch Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
// Any exception in the connection or token steps ends in the generic error box.
claimview._msgpopout_errormsg();
break;

case 14:
this.state = -1;
this.catchState = 0;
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
 * Builds one list row from a claim map. Seven fields are read by key, and the date and amount are
 * reformatted through _commoncls. A 210 dip tall panel is returned, and the row's detail button
 * carries the claim number.
 */
public static PanelWrapper  _createlistitem(String _rowno,anywheresoftware.b4a.objects.collections.Map _ds,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _sssteptname = "";
String _ssrequestdate = "";
String _ssstatus = "";
String _ssclaimno = "";
String _ssclaimtype = "";
String _ssclaimamount = "";
String _ssclaimtitle = "";
_sssteptname = BA.ObjectToString(_ds.Get((Object)("stepName")));
_ssrequestdate = _commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_ds.Get((Object)("requestDate"))));
_ssstatus = BA.ObjectToString(_ds.Get((Object)("statusCode")));
_ssclaimno = BA.ObjectToString(_ds.Get((Object)("claimNo")));
_ssclaimtype = BA.ObjectToString(_ds.Get((Object)("claimType")));
_ssclaimamount = _commoncls._returnstringnumber2decimal(BA.ObjectToString(_ds.Get((Object)("claimAmount"))));
_ssclaimtitle = BA.ObjectToString(_ds.Get((Object)("claimTitle")));
// An empty event name means the panel itself raises no events.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is briefly added to the activity so the row layout can be loaded at the given size.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("ly_member_claim_claimViewHistory_List",mostCurrent.activityBA);
// Taken off the activity again so the caller can add it to the list view.
_p.RemoveView();
// LoadLayout has just bound the label and button fields to this panel's views, so these calls
// write into this row. The next row's load binds the fields to its own views.
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_rowno));
mostCurrent._lblclaimno.setText(BA.ObjectToCharSequence(_ssclaimno));
mostCurrent._lblclaimamout.setText(BA.ObjectToCharSequence(_ssclaimamount));
mostCurrent._lblrequestdate.setText(BA.ObjectToCharSequence(_ssrequestdate));
mostCurrent._lblclaimtype.setText(BA.ObjectToCharSequence(_ssclaimtype));
mostCurrent._lblstepname.setText(BA.ObjectToCharSequence(_sssteptname));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_ssstatus));
// The claim number is kept on the button so that _btngodetail_click can read it from the sender.
mostCurrent._btngodetail.setTag((Object)(_ssclaimno));
mostCurrent._lblclaimtitle.setText(BA.ObjectToCharSequence(_ssclaimtitle));
return _p;
}
/**
 * Asks for a date in a modal dialog preset to today. It returns the picked date as dd/MM/yyyy, or
 * "" when the user cancels or the dialog fails.
 */
public static String  _dateinput() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _mblocaldialog = null;
int _result = 0;
String _currentdate = "";
_currentdate = "";
try {
_mblocaldialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// Shows the date selectors without the calendar view.
_mblocaldialog.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_mblocaldialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_mblocaldialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_mblocaldialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_result = _mblocaldialog.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Only the positive button produces a date. For example, day 7 and month 3 become "07/03/"
// followed by the year. NumberFormat pads to two digits, and removing "," drops any grouping
// separator.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Formatted as dd/MM/yyyy.
_currentdate = anywheresoftware.b4a.keywords.Common.NumberFormat(_mblocaldialog.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_mblocaldialog.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_mblocaldialog.getYear());
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
Common.LogImpl("722806545",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
// A dialog failure shows the connection-failed box and returns the empty date.
_msgpopout_connectionfail();
 };
return _currentdate;
}
/**
 * Starts the search and returns at its first WaitFor. The result is shown in the list view when
 * the reply arrives.
 */
public static void  _getclaimhistorylist() throws Exception{
new ResumableSub_GetClaimHistoryList(null).resume(processBA, null);
}
// Posts the search filters and fills the list view with the returned claims.
public static class ResumableSub_GetClaimHistoryList extends BA.ResumableSub {
public ResumableSub_GetClaimHistoryList(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
/**
 * Loop bookkeeping for walking the result set across resume calls: the list, its size and the
 * current index.
 */
BA.IterableList group50;
int groupLen50;
int index50;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
int _claimtypeid = 0;
int _statusid = 0;
int _stepno = 0;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
int _zz = 0;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog shown here is hidden in state 37. Every success, failure and exception path
// reaches that state.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(claimview.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 37;
this.catchState = 36;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 36;
// The token check is started but not awaited. The request below uses whatever _access_token holds
// at this point.
claimview._checkconnection_apiauthorise();
anywheresoftware.b4a.keywords.Common.LogImpl("723461895",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetClaimHistoryList - Begin",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// Title, member code and all four date bounds are always sent. Dates are converted from the
// dd/MM/yyyy button text, including empty text for unset dates.
_m2.Put((Object)("ClaimTitle"),(Object)(claimview.mostCurrent._txthistory_title.getText()));
_m2.Put((Object)("MemberCode"),(Object)(claimview.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m2.Put((Object)("RequestDateFr"),(Object)(claimview._commoncls._convertddmmyyyy2yyyymmdd(claimview.mostCurrent._btnhistory_reqfr.getText())));
_m2.Put((Object)("RequestDateTo"),(Object)(claimview._commoncls._convertddmmyyyy2yyyymmdd(claimview.mostCurrent._btnhistory_reqto.getText())));
_m2.Put((Object)("ApprovalDateFr"),(Object)(claimview._commoncls._convertddmmyyyy2yyyymmdd(claimview.mostCurrent._btnhistory_apprvfr.getText())));
_m2.Put((Object)("ApprovalDateTo"),(Object)(claimview._commoncls._convertddmmyyyy2yyyymmdd(claimview.mostCurrent._btnhistory_apprvto.getText())));
_claimtypeid = 0;
_statusid = 0;
_stepno = 0;
// _returnidfromlist gets the selected spinner text and the matching "<id>_<desc>|" list. Its
// result must parse as a number, or the exception leads to the error box in state 36.
_claimtypeid = (int)(Double.parseDouble(claimview._commoncls._returnidfromlist(claimview.mostCurrent._cmbhistory_claimtype.getSelectedItem(),claimview.mostCurrent._claimtypelist)));
_statusid = (int)(Double.parseDouble(claimview._commoncls._returnidfromlist(claimview.mostCurrent._cmbhistory_status.getSelectedItem(),claimview.mostCurrent._cmbhistory_status_list)));
_stepno = (int)(Double.parseDouble(claimview._commoncls._returnidfromlist(claimview.mostCurrent._cmbhistory_step.getSelectedItem(),claimview.mostCurrent._cmbhistory_stagestep_list)));
break;

case 4:
this.state = 7;
// A filter is added only when its id is non-zero and the spinner does not show the please-select
// text. The status list has no zero entry, so StatusID is always sent; for example, the default
// "Active" gives 1.
if (_claimtypeid!=0 && claimview.mostCurrent._cmbhistory_claimtype.getSelectedItem().equals(claimview._commoninputcls._common_please_select)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_m2.Put((Object)("ClaimTypeID"),(Object)(_claimtypeid));
break;

case 7:
this.state = 10;
if (_statusid!=0 && claimview.mostCurrent._cmbhistory_status.getSelectedItem().equals(claimview._commoninputcls._common_please_select)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_m2.Put((Object)("StatusID"),(Object)(_statusid));
break;

case 10:
this.state = 13;
if (_stepno!=0 && claimview.mostCurrent._cmbhistory_step.getSelectedItem().equals(claimview._commoninputcls._common_please_select)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_m2.Put((Object)("StepNo"),(Object)(_stepno));
break;

case 13:
this.state = 14;
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("723461936","JSONstring:"+_jsonstring,0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimview.getObject());
// The filters go as the JSON body, with the current token as a Bearer header. The reply is handled
// at state 38.
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetClaimHistoryList",_jsonstring);
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+claimview._access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 38;
return;
case 38:
this.state = 14;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
break;

case 14:
this.state = 34;
if (_jobsearchncs._success) { 
this.state = 16;
}else {
this.state = 33;
}
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("723461946",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The reply is one JSON object. result is the server's status code as text, data is its message,
// and resultset is the list of claim maps.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
// Row numbers shown in the list start at 1 and also serve as each item's value.
_zz = (int) (1);
break;

case 17:
this.state = 31;
// Without a resultset, the list is left as it was and the server's data message is shown.
if (_resultset.IsInitialized()) { 
this.state = 19;
}else {
this.state = 30;
}
break;

case 19:
this.state = 20;
// The old rows are removed only when a new resultset arrived.
claimview.mostCurrent._customlistview1._clear();
break;

case 20:
this.state = 23;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// Each map is turned into a row: state 39 checks the index, 22 adds the row and 40 advances. With
// three claims, rows 1 to 3 are added and the loop leaves at index 3.
group50 = _resultset;
index50 = 0;
groupLen50 = group50.getSize();
this.state = 39;
break;

case 22:
this.state = 40;
// Each row takes the list view's current width and a height of 210 dip, used both for the panel
// and for its slot in the list.
claimview.mostCurrent._customlistview1._add(claimview._createlistitem(BA.NumberToString(_zz),_colresultset,claimview.mostCurrent._customlistview1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)),(Object)(_zz));
_zz = (int) (_zz+1);
break;

case 23:
this.state = 28;
// A result of "1" resets the step spinner to its first item. Any other result shows the
// record-not-found box after the rows are built.
if (_result.equals(BA.NumberToString(1))) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
claimview.mostCurrent._cmbhistory_step.setSelectedIndex((int) (0));
break;

case 27:
this.state = 28;
claimview._msgpopout_recordnotfound();
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),claimview.mostCurrent.activityBA);
break;

case 31:
this.state = 34;
break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("723461976",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": not data retieved",0);
claimview._msgpopout_connectionfail();
break;

case 34:
this.state = 37;
// Reached from both the success and failure branches, so the job is released once per search.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("723461980",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetClaimHistoryList - End",0);
break;

case 36:
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("723461986",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+"- GetClaimHistoryList-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
claimview._msgpopout_errormsg();
break;

case 37:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 39:
this.state = 23;
if (index50 < groupLen50) {
this.state = 22;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group50.Get(index50)));
}
break;

case 40:
this.state = 39;
index50++;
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
 * Fills the status list and spinner in the same order with three fixed entries, ids 1 to 3, and no
 * please-select item. Index 0, Active, is chosen by default. Errors show the generic error box.
 */
public static String  _getclaimstatuslist() throws Exception{
try {
mostCurrent._cmbhistory_status_list.Initialize();
mostCurrent._cmbhistory_status_list.Add((Object)("1"+"_"+"Active"+"|"));
mostCurrent._cmbhistory_status.Add("Active");
mostCurrent._cmbhistory_status_list.Add((Object)("2"+"_"+"Completed"+"|"));
mostCurrent._cmbhistory_status.Add("Completed");
mostCurrent._cmbhistory_status_list.Add((Object)("3"+"_"+"Cancelled"+"|"));
mostCurrent._cmbhistory_status.Add("Cancelled");
mostCurrent._cmbhistory_status.setSelectedIndex((int) (0));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("723330841",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- GetClaimStatusList-Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 };
return "";
}
/**
 * Starts the claim type loader, which fills the type spinner and its parallel id list.
 */
public static void  _getclaimtypelist() throws Exception{
new ResumableSub_GetClaimTypeList(null).resume(processBA, null);
}
// Loads the claim types into the claim type spinner and its id list.
public static class ResumableSub_GetClaimTypeList extends BA.ResumableSub {
public ResumableSub_GetClaimTypeList(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
BA.IterableList group34;
int groupLen34;
int index34;
/**
 * Reused for each "<id>_<desc>|" entry added to the type list.
 */
String _claimtypeliststring = "";
int _codeid = 0;
String _codedesc = "";
int _zz = 0;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator2 = null;
String _jsonstring2 = "";
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 29;
this.catchState = 28;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("723265285",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetClaimTypeList - Begin",0);
_claimtypeliststring = "";
_codeid = (int) (0);
// The first spinner item is the please-select text with id 0, giving an entry of "0_" followed by
// that text and "|".
_codedesc = claimview._commoninputcls._common_please_select;
_claimtypeliststring = BA.NumberToString(_codeid)+"_"+_codedesc+"|";
// Calling Initialize here, before the request, marks the type list as loaded for
// _checkconnection_apiauthorise even while the reply is still pending.
claimview.mostCurrent._claimtypelist.Initialize();
claimview.mostCurrent._claimtypelist.Add((Object)(_claimtypeliststring));
claimview.mostCurrent._cmbhistory_claimtype.Add(_codedesc);
_zz = 0;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// The request body carries the fixed group and app type values the server uses to select the claim
// types.
_m2.Put((Object)("GrpID"),(Object)("64"));
_m2.Put((Object)("AppType"),(Object)("NDS"));
_jsongenerator2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator2.Initialize(_m2);
_jsonstring2 = "";
_jsonstring2 = _jsongenerator2.ToString();
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimview.getObject());
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetClaimTypeListForApp",_jsonstring2);
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+claimview._access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 30;
return;
case 30:
this.state = 4;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
break;

case 4:
this.state = 26;
if (_jobsearchncs._success) { 
this.state = 6;
}else {
this.state = 25;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("723265313",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 7:
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 9;
}else {
this.state = 22;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 17;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group34 = _resultset;
index34 = 0;
groupLen34 = group34.getSize();
this.state = 31;
break;

case 12:
this.state = 13;
// Each result map supplies a numeric codeID and its text codeDesc.
_codeid = (int) (BA.ObjectToNumber(_colresultset.Get((Object)("codeID"))));
_codedesc = BA.ObjectToString(_colresultset.Get((Object)("codeDesc")));
break;

// With user type "186", code 657 gives false on the left of || and false on the right, so that
// item is skipped. Any other code, or any other user type, is added.
case 13:
this.state = 16;
// Claim types 657 and 658 are hidden for user type 186.
if (_codeid!=Double.parseDouble("657") && _codeid!=Double.parseDouble("658") || !claimview.mostCurrent._kvs._getsimple("CurrUserTypeID").equals("186")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// The id entry and the spinner item are added together so that the same index refers to both.
_claimtypeliststring = BA.NumberToString(_codeid)+"_"+_codedesc+"|";
claimview.mostCurrent._claimtypelist.Add((Object)(_claimtypeliststring));
claimview.mostCurrent._cmbhistory_claimtype.Add(_codedesc);
break;

case 16:
this.state = 32;
break;

case 17:
this.state = 20;
// A result of "1" selects the please-select item. Other results leave the spinner's current
// selection in place.
if (_result.equals(BA.NumberToString(1))) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
claimview.mostCurrent._cmbhistory_claimtype.setSelectedIndex((int) (0));
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
// Without a resultset, the server's data message is shown and only the please-select item remains.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),claimview.mostCurrent.activityBA);
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("723265342",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": not data retieved",0);
claimview._msgpopout_connectionfail();
break;

case 26:
this.state = 29;
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("723265346",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetClaimTypeList - End",0);
break;

case 28:
this.state = 29;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("723265350",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+"- GetClaimTypeList-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
// An exception in this loader shows the connection-failed box, not the generic error box used by
// the step loader.
claimview._msgpopout_connectionfail();
break;

case 29:
this.state = -1;
this.catchState = 0;
break;

case 31:
this.state = 17;
if (index34 < groupLen34) {
this.state = 12;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group34.Get(index34)));
}
break;

case 32:
this.state = 31;
index34++;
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
 * Starts the step loader, which fills the step spinner and its parallel id list.
 */
public static void  _getmemberstagingsteplist() throws Exception{
new ResumableSub_GetMemberStagingStepList(null).resume(processBA, null);
}
// Loads the claim staging steps into the step spinner and its id list.
public static class ResumableSub_GetMemberStagingStepList extends BA.ResumableSub {
public ResumableSub_GetMemberStagingStepList(cuckoo.doctress.claimview parent) {
this.parent = parent;
}
cuckoo.doctress.claimview parent;
BA.IterableList group25;
int groupLen25;
int index25;
String _claimtypeliststring = "";
int _codeid = 0;
String _codedesc = "";
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 25;
this.catchState = 24;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("723396356",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetMemberStagingStepList - Begin",0);
_claimtypeliststring = "";
_codeid = (int) (0);
_codedesc = claimview._commoninputcls._common_please_select;
_claimtypeliststring = BA.NumberToString(_codeid)+"_"+_codedesc+"|";
claimview.mostCurrent._cmbhistory_stagestep_list.Initialize();
claimview.mostCurrent._cmbhistory_stagestep_list.Add((Object)(_claimtypeliststring));
// As with claim types, the list starts with the please-select item at id 0, so step filters only
// apply after a real step is chosen.
claimview.mostCurrent._cmbhistory_step.Add(_codedesc);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimview.getObject());
// The step list is requested with an empty body. Only the Bearer token identifies the caller.
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetMemberStagingStepList","");
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+claimview._access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 26;
return;
case 26:
this.state = 4;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
break;

case 4:
this.state = 22;
if (_jobsearchncs._success) { 
this.state = 6;
}else {
this.state = 21;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("723396374",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 7:
this.state = 19;
if (_resultset.IsInitialized()) { 
this.state = 9;
}else {
this.state = 18;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group25 = _resultset;
index25 = 0;
groupLen25 = group25.getSize();
this.state = 27;
break;

case 12:
this.state = 28;
// Each step map gives stepNo and stepName, stored as "<stepNo>_<stepName>|" next to the spinner
// item at the same index.
_codeid = (int) (BA.ObjectToNumber(_colresultset.Get((Object)("stepNo"))));
_codedesc = BA.ObjectToString(_colresultset.Get((Object)("stepName")));
_claimtypeliststring = BA.NumberToString(_codeid)+"_"+_codedesc+"|";
claimview.mostCurrent._cmbhistory_stagestep_list.Add((Object)(_claimtypeliststring));
claimview.mostCurrent._cmbhistory_step.Add(_codedesc);
break;

case 13:
this.state = 16;
if (_result.equals(BA.NumberToString(1))) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// A result of "1" selects the please-select step, so no step filter is applied by default.
claimview.mostCurrent._cmbhistory_step.setSelectedIndex((int) (0));
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
// Without a resultset, the server's data message is shown and the spinner keeps only its first
// item.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),claimview.mostCurrent.activityBA);
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("723396398",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": not data retieved",0);
claimview._msgpopout_connectionfail();
break;

case 22:
this.state = 25;
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("723396402",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+": GetMemberStagingStepList - End",0);
break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("723396405",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimview._pagename+"- GetMemberStagingStepList-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(claimview.mostCurrent.activityBA)),0);
// An exception in this loader shows the generic error box.
claimview._msgpopout_errormsg();
break;

case 25:
this.state = -1;
this.catchState = 0;
break;

case 27:
this.state = 13;
if (index25 < groupLen25) {
this.state = 12;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group25.Get(index25)));
}
break;

case 28:
this.state = 27;
index25++;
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
 * Runs on every create, before activity_create. It gives each view field a fresh wrapper for
 * LoadLayout to bind and resets the token. The three lists are created but not initialized, so
 * IsInitialized stays false until the loaders fill them.
 */
public static String  _globals() throws Exception{
_pagename = BA.ObjectToString(claimview.getObject());
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_access_token = "";
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._claimtypelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmbhistory_status_list = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmbhistory_stagestep_list = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cmbhistory_step = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbhistory_claimtype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbhistory_status = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnhistory_reqfr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhistory_reqto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhistory_apprvfr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhistory_apprvto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txthistory_title = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._customlistview1 = new cuckoo.doctress.customlistview();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btngodetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblclaimamout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrequestdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclaimtype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstepname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclaimno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrowno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclaimtitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Modal box used for network failures, token failures, date dialog errors and database setup
 * errors.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Modal box used for unexpected exceptions in create, search and the step and status loaders.
 */
public static String  _msgpopout_errormsg() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ooops, that is something we miss out. Please feel free to contact us and mention the error nicely."),BA.ObjectToCharSequence("Have a nice day."),mostCurrent.activityBA);
return "";
}
/**
 * Builds a prompt from the field name; for example, "Title" shows "Please fill in : Title.".
 */
public static String  _msgpopout_missrequiredfield(String _fieldname) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill in : "+_fieldname+"."),BA.ObjectToCharSequence("Fill in the blank."),mostCurrent.activityBA);
return "";
}
/**
 * Shown by a search whose server result is not "1", even when rows were added.
 */
public static String  _msgpopout_recordnotfound() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Record Not Found."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-wide helpers shared by all instances. _sql1 is only created here and is
 * opened by _sql_initialize.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_commoncls = new cuckoo.doctress.commonclass();
_commoninputcls = new cuckoo.doctress.commoninput();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Opens the key-value store in the external files folder and copies the bundled database there if
 * it is absent. It opens the database only if it is not already open, so repeated calls reuse one
 * connection. Failures show the connection-failed box.
 */
public static String  _sql_initialize() throws Exception{
String _dbdir = "";
try {
_dbdir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbdir,"datastore");
// The bundled database is copied out of the assets on first use.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbdir,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dbdir,"doctressdb.db");
 };
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbdir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.LogImpl("723134219",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
 };
return "";
}
/**
 * Empty bodies; the resumable subs above receive the "complete" and "jobdone" events themselves
 * through WaitFor.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
}
