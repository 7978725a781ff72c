/*
 * Shows the phone numbers stored for one document number in three lists and dials a number when
 * the call image in its row is tapped. The Activity callbacks drive the BA runtime: onCreate waits
 * for the first layout pass, afterFirstLayout runs the globals and raises activity_create, and
 * that event starts ResumableSub_Activity_Create. That sub asks for the call permission, opens the
 * local SQLite database (copying it from the assets if it is absent) and calls _get_contactinfo.
 * _get_contactinfo fills the lists from the SalesInfo table or, when no row matches, hands off to
 * ResumableSub_GetOnlineNCSData, which fetches the same columns from a web service. The static
 * mostCurrent instance, _sql1, _docno and _salesno are the state these steps share.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class contactinfo extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static helpers below reach views through it, so it must be non-null
	 * whenever they run.
	 */
	public static contactinfo mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a real size, so that afterFirstLayout runs at
	 * most once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	/**
	 * Root view holding every view loaded from the layouts. WaitForLayout polls its width to find
	 * out when measuring has finished.
	 */
	BALayout layout;
	/**
	 * Process-wide BA that raises events into the subs of this class. onCreate creates it only
	 * when it is still null, so it outlives single activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume
	 * tests that null to tell a fresh create apart from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Menu entries collected by addMenuItem and turned into real menu items in
	 * onCreateOptionsMenu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to the instance that was paused without finishing. The next onCreate finishes it,
     * so at most one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists("activity_keypress"). It starts as null so the lookup runs only
     * on the first key press; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Key-value store opened in Activity_Create. It supplies DocNo and SalesNo and holds the
	 * access token between the login and data requests.
	 */
	public cuckoo.doctress.keyvaluestore _kvs = null;
	/**
	 * Cursor shared by the two SQL queries in _get_contactinfo. Each query replaces it, and every
	 * path closes it before returning.
	 */
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorinfo = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_tel = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _btnc = null;
	/**
	 * The three list views _clv_1, _clv_2 and _clv_3 each hold one group of phone rows. Their
	 * heights are resized to the number of rows added.
	 */
	public cuckoo.doctress.customlistview _clv_1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblname1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl_1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblname2 = null;
	public cuckoo.doctress.customlistview _clv_2 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl_2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_cnt = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _btnc_2 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _btnc_3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldesc3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblname3 = null;
	public cuckoo.doctress.customlistview _clv_3 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl_3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblrelation = null;
	/**
	 * Document number read from the key-value store. Both the SQL queries and the online request
	 * are keyed on it.
	 */
	public static String _docno = "";
	/**
	 * Starts as SalesNo from the key-value store with backticks removed. _get_contactinfo
	 * overwrites it with the TaskList value when a local row exists.
	 */
	public static String _salesno = "";
	public b4a.example.dateutils _dateutils = null;
	public cuckoo.doctress.main _main = null;
	/**
	 * Code below uses _starter for _rp.CheckAndRequest and for the base address _urilink of the
	 * web requests.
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
 * Calls initializeProcessGlobals on the main class by reflection, finding that class from the
 * package name. Any failure is rethrown unchecked, which stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Class object handed to httpjob._initialize as the module that receives the job's completion
 * event.
 */
public static Class<?> getObject() {
		return contactinfo.class;
	}
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    // First instance in the process: the BA is built from the application context so it
		    // can outlive this activity. loadHtSubs registers the subs of this class.
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.contactinfo");
            processBA.loadHtSubs(this.getClass());
            // Screen density is given to BALayout so that dip-based sizes scale on this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance from finishing itself when it is re-created
			// with the same reference still stored.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (contactinfo).");
				p.finish();
			}
		}
        // Marks the BA paused until afterFirstLayout has run the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is always removed. requestFeature must be called
		// before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the link to the old activity BA. afterFirstLayout sets it again for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity returns true when the layout wait can start at once. The first check
        // runs after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))   
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width and then calls afterFirstLayout
	 * once. It stops polling if the layout is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout parameters, which fixes the root size that
			// later layouts and lists rely on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs process and activity globals, raises
	 * activity_create and then activity_resume. It returns early if another instance became
	 * current while it waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.contactinfo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this instance get ids from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra CREATE and SHELL events are raised only when the BA runs in shell mode. In a
        // normal run this block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.contactinfo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before _globals, and both before activity_create.
        // Activity_Create depends on _kvs and the list fields that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (contactinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        // Calls _activity_create with the first-time flag. That sub continues in the background
        // after its first Wait For.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have let another instance become current. In that case this one
		// raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contactinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on SDK 11 or later. A failure
        // is printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and ignored.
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
				        // setShowAsAction is called by reflection, and only for items flagged
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click", with the name lower-cased by BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A menu item with this fixed id raises activity_actionbarhomeclick. Every other id goes to
    // the default handling.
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
    // Always returns true, whatever the hook does.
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
       // The focus change is forwarded only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the click event of one menu item on the UI thread, passing the item title as the
	 * sender.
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
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);		
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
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
            BA.LogInfo("** Activity (contactinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (contactinfo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Without dontPause, the BA is paused and mostCurrent is cleared, so ResumeMessage and the
        // static helpers stop acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link so that a later onCreate does not try to finish a destroyed instance.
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
     * Holds the activity weakly, so a queued message neither keeps the activity alive nor resumes
     * an instance that is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Runs nothing if the activity was collected, paused again, or replaced before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contactinfo) Resume **");
		    if (mostCurrent != null)
    		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Passes the result to the BA first, and only then to the hook, which receives the codes
		// but not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and builds fresh view and store wrappers for
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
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
     * Runs the activity_keypress sub for one key. It is posted for Back and called directly for
     * other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A true or null result consumes the key. A false result on Back finishes the activity
            // and still returns true. False on any other key returns false so the system handles
            // it.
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
/**
 * _rtp and _sql1 are static, so they last for the whole process. Activity_Create opens _sql1 only
 * while it is not yet initialized.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Starts the resumable create sub and returns at its first Wait For. The rest runs when the
 * permission result arrives.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Resumable sub: each case is one step; Wait For suspends and resumes at the stored state.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * The caller passes null as parent. Every member read through parent (mostCurrent, _rtp, _sql1) is
 * static, so the null reference does not throw.
 */
public ResumableSub_Activity_Create(cuckoo.doctress.contactinfo parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.contactinfo parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
String _dir = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The layout must be loaded before the permission request, because _get_contactinfo later uses the
// lists and labels it creates.
parent.mostCurrent._activity.LoadLayout("lyContact",mostCurrent.activityBA);
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.CALL_PHONE");
// Waits for activity_permissionresult for the call permission. The phone-call taps need this
// permission to place a call.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 1;
// result holds the event arguments, the permission name and the granted flag, in the order
// onRequestPermissionsResult packs them.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 4;
// A denied permission goes to state 3, which shows a message and ends the sub, so no data is
// loaded.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("NO Permission"),BA.ObjectToCharSequence("NO Permission"),mostCurrent.activityBA);
// The sub ends here because nothing calls resume again after this return.
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
// The key-value store and the database file both live in this external directory.
_dir = parent._rtp.GetSafeDirDefaultExternal("");
parent.mostCurrent._kvs._initialize(processBA,_dir,"datastore");
 if (true) break;

case 5:
this.state = 8;
// A missing database file goes to state 7, which copies it in before opening.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// first run: copy the bundled database out of the assets
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
 if (true) break;

case 8:
this.state = 11;
// _sql1 is process-wide, so a second create of this screen reuses the already open database.
if (parent._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 11:
this.state = 12;
;
// The document number comes from the key-value store. A value of "" means there is nothing to
// show.
parent.mostCurrent._docno = parent.mostCurrent._kvs._getsimple("DocNo");
parent.mostCurrent._salesno = parent.mostCurrent._kvs._getsimple("SalesNo").replace("`","");
 if (true) break;

case 12:
this.state = 15;
// Without a document number the sub ends and the lists stay empty.
if (parent.mostCurrent._docno.equals("")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) return ;
 if (true) break;

case 15:
this.state = -1;
;
// Reached only with the permission granted, the database open and a document number set.
_get_contactinfo();
 if (true) break;

            }
        }
    }
}
/**
 * activity_pause and activity_resume have no work to do here. They return "" to the event
 * dispatcher.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The permission result is taken by the Wait For in Activity_Create, so this sub has nothing to
 * do.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Closes this screen. The next onPause sees it finishing and does not keep it in previousOne.
mostCurrent._activity.Finish();
return "";
}
/**
 * Dials the number in the tapped row of the second list. Sender is the tapped view,
 * _getitemfromview maps it to its row index, and child view 2 of that row panel is read as the
 * number label.
 */
public static String  _btnc_2_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _myitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _index = 0;
_myitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_index = 0;
_index = mostCurrent._clv_2._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_myitem = mostCurrent._clv_2._getpanel(_index);
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myitem.GetView((int) (2)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("728573701",":"+_lbl.getText(),0);
// Numbers shorter than 8 characters after trimming are rejected. For example, " 1234567 " trims to
// 7 characters and only shows a message.
if (_lbl.getText().trim().length()<8) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Invalid Contact No."),BA.ObjectToCharSequence("Call"),mostCurrent.activityBA);
if (true) return "";
 };
// Starts the system call screen for the trimmed number. This relies on the call permission
// requested in Activity_Create.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,new anywheresoftware.b4a.phone.Phone.PhoneCalls().Call(_lbl.getText().trim()));
return "";
}
/**
 * Same as _btnc_2_click, but for the third list. It reads child view 2 of the tapped row.
 */
public static String  _btnc_3_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _myitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _index = 0;
_myitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_index = 0;
_index = mostCurrent._clv_3._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_myitem = mostCurrent._clv_3._getpanel(_index);
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myitem.GetView((int) (2)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("728704773",":"+_lbl.getText(),0);
if (_lbl.getText().trim().length()<8) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Invalid Contact No."),BA.ObjectToCharSequence("Call"),mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,new anywheresoftware.b4a.phone.Phone.PhoneCalls().Call(_lbl.getText().trim()));
return "";
}
/**
 * Same call flow for the first list, but here the number label is child view 3 of the row panel.
 */
public static String  _btnc_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _myitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _index = 0;
_myitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_index = 0;
_index = mostCurrent._clv_1._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_myitem = mostCurrent._clv_1._getpanel(_index);
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myitem.GetView((int) (3)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("728508165",":"+_lbl.getText(),0);
if (_lbl.getText().trim().length()<8) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Invalid Contact No."),BA.ObjectToCharSequence("Call"),mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,new anywheresoftware.b4a.phone.Phone.PhoneCalls().Call(_lbl.getText().trim()));
return "";
}
/**
 * Returns true when the mobile data state is CONNECTED or the wifi_on setting equals "1". Every
 * other case, including DISCONNECTED and SUSPENDED, returns false.
 */
public static boolean  _checkconnection() throws Exception{
if (anywheresoftware.b4a.keywords.Common.True==(new anywheresoftware.b4a.phone.Phone().GetDataState().equals("CONNECTED"))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.True==(new anywheresoftware.b4a.phone.Phone().GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.True==(new anywheresoftware.b4a.phone.Phone().GetDataState().equals("DISCONNECTED"))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (anywheresoftware.b4a.keywords.Common.True==(new anywheresoftware.b4a.phone.Phone().GetDataState().equals("SUSPENDED"))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Builds one row panel from layout lyContactList. Callers pass the phone number as _salesno, the
 * row title as _title and the list marker "1" as _mobno. _ncsno is not used in the body.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _ncsno,String _title,String _salesno,String _mobno,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// the panel is attached temporarily so the layout gets the requested size
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
// LoadLayout binds the layout's views to the matching fields of this class. That is why the label
// writes below land on this new row.
_p.LoadLayout("lyContactList",mostCurrent.activityBA);
// The row is detached again so that the list view can take it as its own child.
_p.RemoveView();
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_mobno));
mostCurrent._lbl_desc.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbl_tel.setText(BA.ObjectToCharSequence(_salesno));
if (true) return _p;
return null;
}
/**
 * Same as _createlistitem but loads lyContactList2, used by the second list.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem2(String _ncsno,String _title,String _salesno,String _mobno,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyContactList2",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_mobno));
mostCurrent._lbl_desc.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbl_tel.setText(BA.ObjectToCharSequence(_salesno));
if (true) return _p;
return null;
}
/**
 * Same as _createlistitem but loads lyContactList3, used by the third list.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem3(String _ncsno,String _title,String _salesno,String _mobno,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyContactList3",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_mobno));
mostCurrent._lbl_desc.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbl_tel.setText(BA.ObjectToCharSequence(_salesno));
if (true) return _p;
return null;
}
/**
 * Fills the three lists from the local database. It finds SalesNo in TaskList by DocNo, then reads
 * the SalesInfo row matching both numbers. If either query returns no rows, it closes the cursor
 * and loads the data online instead.
 */
public static String  _get_contactinfo() throws Exception{
int _i = 0;
// _docno is static and was set from the key-value store in Activity_Create.
contactinfo.mostCurrent._cursorinfo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT SalesNo FROM TaskList WHERE DocNo=? ",new String[]{String.valueOf(_docno)}));
// not in the local database: fall back to the online service
if (contactinfo.mostCurrent._cursorinfo.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("728442627","GetOnlineNCSData",0);
contactinfo.mostCurrent._cursorinfo.Close();
_getonlinencsdata();
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("728442631","Get_ContactInfo",0);
contactinfo.mostCurrent._cursorinfo.setPosition((int) (0));
// Replaces the SalesNo read from the key-value store with the value stored for this document.
_salesno = contactinfo.mostCurrent._cursorinfo.GetString("SalesNo");
contactinfo.mostCurrent._cursorinfo.Close();
// The lists are cleared only here, after the TaskList lookup has found a row.
contactinfo.mostCurrent._clv_1._clear();
contactinfo.mostCurrent._clv_2._clear();
contactinfo.mostCurrent._clv_3._clear();
// The second lookup needs both numbers to match. Only the first matching row is read below.
contactinfo.mostCurrent._cursorinfo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM SalesInfo WHERE SalesNo =? And DocNo=? ",new String[]{String.valueOf(_salesno),String.valueOf(_docno)}));
if (contactinfo.mostCurrent._cursorinfo.getRowCount()==0) { 
contactinfo.mostCurrent._cursorinfo.Close();
_getonlinencsdata();
if (true) return "";
 };
// The progress dialog is shown as non-cancelable and is hidden only at the end of this method.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Contact Info..."),anywheresoftware.b4a.keywords.Common.False);
contactinfo.mostCurrent._cursorinfo.setPosition((int) (0));
mostCurrent._lblname1.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfo.GetString("MailCntName")));
_i = 0;
// A number is listed only if it is non-null, not empty and longer than 8 characters. For example,
// a 9-character value is added, while an 8-character one is skipped.
if (contactinfo.mostCurrent._cursorinfo.GetString("MailTelMob")!= null && contactinfo.mostCurrent._cursorinfo.GetString("MailTelMob").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("MailTelMob").length()>8) { 
_i = (int) (_i+1);
// Adds the row with a height of 50 dip and the running count _i as its stored value.
contactinfo.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_i),"Mobile 1",contactinfo.mostCurrent._cursorinfo.GetString("MailTelMob"),"1",contactinfo.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
if (contactinfo.mostCurrent._cursorinfo.GetString("MailTelHse")!= null && contactinfo.mostCurrent._cursorinfo.GetString("MailTelHse").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("MailTelHse").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_i),"House",contactinfo.mostCurrent._cursorinfo.GetString("MailTelHse"),"1",contactinfo.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
if (contactinfo.mostCurrent._cursorinfo.GetString("MailTelOff")!= null && contactinfo.mostCurrent._cursorinfo.GetString("MailTelOff").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("MailTelOff").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_i),"Office",contactinfo.mostCurrent._cursorinfo.GetString("MailTelOff"),"1",contactinfo.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
// The height is count × 50 dip + 5 dip, so two numbers give 105 dip. A count outside 1 to 3 leaves
// the height as the layout set it.
if (_i==2) { 
contactinfo.mostCurrent._clv_1._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==1) { 
contactinfo.mostCurrent._clv_1._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==3) { 
contactinfo.mostCurrent._clv_1._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 };
// The second group can add up to four rows: mobile, second mobile, house and office. The same
// length rule applies to each.
mostCurrent._lblname2.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfo.GetString("SrvCntName")));
_i = (int) (0);
if (contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob")!= null && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_i),"Mobile 1",contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob"),"2",contactinfo.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
if (contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob2")!= null && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob2").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob2").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_i),"Mobile 2",contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelMob2"),"2",contactinfo.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
if (contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelHse")!= null && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelHse").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelHse").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_i),"House",contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelHse"),"2",contactinfo.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
if (contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelOff")!= null && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelOff").equals("")==anywheresoftware.b4a.keywords.Common.False && contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelOff").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_i),"Office",contactinfo.mostCurrent._cursorinfo.GetString("SrvCntTelOff"),"2",contactinfo.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
// Same height rule as the first list, so three rows give 155 dip. With 0 or 4 rows the height is
// left as it is.
if (_i==2) { 
contactinfo.mostCurrent._clv_2._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==1) { 
contactinfo.mostCurrent._clv_2._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==3) { 
contactinfo.mostCurrent._clv_2._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 };
// The third group has one name, one relation and at most one number.
mostCurrent._lblname3.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfo.GetString("ECntName")));
mostCurrent._lblrelation.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfo.GetString("ECntRelation")));
_i = (int) (0);
if (contactinfo.mostCurrent._cursorinfo.GetString("ECntNo")!= null && contactinfo.mostCurrent._cursorinfo.GetString("ECntNo").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (contactinfo.mostCurrent._cursorinfo.GetString("ECntNo").length()>8) { 
_i = (int) (_i+1);
contactinfo.mostCurrent._clv_3._add(_createlistitem3(BA.NumberToString(_i),"Contact No.",contactinfo.mostCurrent._cursorinfo.GetString("ECntNo"),"3",contactinfo.mostCurrent._clv_3._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_i);
 };
// The height is set only when the number is non-empty. It is count × 50 dip + 3 dip, so 53 dip
// when the number passes the length check and 3 dip when it does not.
contactinfo.mostCurrent._clv_3._asview().setHeight((int) ((_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
// The cursor is closed before the dialog is hidden, and the method ends with no further fallback.
contactinfo.mostCurrent._cursorinfo.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Starts the online load and returns at its first Wait For. It is called only from
 * _get_contactinfo when the local data is missing.
 */
public static void  _getonlinencsdata() throws Exception{
ResumableSub_GetOnlineNCSData rsub = new ResumableSub_GetOnlineNCSData(null);
rsub.resume(processBA, null);
}
// Resumable sub: logs in for a token, then loads the contact data of the current document.
public static class ResumableSub_GetOnlineNCSData extends BA.ResumableSub {
/**
 * As in Activity_Create, the caller passes null as parent, and only static members are read
 * through it.
 */
public ResumableSub_GetOnlineNCSData(cuckoo.doctress.contactinfo parent) {
this.parent = parent;
}
cuckoo.doctress.contactinfo parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
long _todaydate = 0L;
String _today_date = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _nsno = "";
String _salesno1 = "";
String _nsdate = "";
String _docstatus = "";
String _stkcategory = "";
String _stkcode = "";
String _stkname = "";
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
String _promocode = "";
String _mthrentamt = "";
String _outrightamt = "";
String _statusid = "";
String _pono = "";
String _rentalscheme = "";
String _rpfamt = "";
String _contractmonth = "";
int _advmonth = 0;
/**
 * Loop state for the result rows. It is kept in fields because the loop runs as separate switch
 * states.
 */
int groupLen46,index46;
anywheresoftware.b4a.BA.IterableList group46;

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
// Without a connection the sub shows a message and ends before any request is made.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
_access_token = "";
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",contactinfo.getObject());
// Posts form-encoded login data to the authorize path under the server base address taken from
// _starter.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=app_user&password=YOUR_PASSWORD&grant_type=password");
// Waits for the jobdone event of this job only. The job object is passed as the sender to match.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 96;
return;
case 96:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 5:
this.state = 10;
// A successful login goes to state 7, which parses the token. A failure goes to state 9.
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
// The JSON reply is read as a map holding access_token, token_type and expires_in. Only the access
// token is used later.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
// The token is stored so that the data request below can read it back for its Authorization
// header.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// On a failed login the job is released, a message is shown and the sub ends.
case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("728770325","Error!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
;
_jobloginjson._release();
// DateTime.DateFormat is process-wide in B4A, so this format stays in effect for every later
// DateTime.Date call in the app.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_todaydate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Today's date is only written to the log.
_today_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_todaydate);
anywheresoftware.b4a.keywords.Common.LogImpl("728770334","NCS date: "+_today_date,0);
// Shows a non-cancelable progress dialog, which is hidden in state 95 on both the success and the
// failure path.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Contact Info..."),anywheresoftware.b4a.keywords.Common.False);
_zz = (int) (0);
_jobncs = new cuckoo.doctress.httpjob();
_jobncs._initialize(processBA,"JobNCS",contactinfo.getObject());
// Sends a GET request with NsNo set to the document number and SalesNo as query parameters.
_jobncs._download2(parent.mostCurrent._starter._urilink+"api/Doctor/ActiveNCSByMemberCode_v2",new String[]{"NsNo",parent.mostCurrent._docno,"SalesNo",parent.mostCurrent._salesno});
// The bearer token is the one the login step just stored.
_jobncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobncs));
this.state = 97;
return;
case 97:
this.state = 11;
_jobncs = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 11:
this.state = 95;
// A failed request skips parsing and goes straight to release and hiding the dialog, and then the
// connection message.
if (_jobncs._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("728770345",_jobncs._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// The response root map carries result, data and a resultset list. Only resultset drives the
// display.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 14:
this.state = 94;
// When the response has no resultset list the wrapper stays uninitialized, and the sub goes
// straight to cleanup.
if (_resultset.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 93;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// Steps through every map in resultset. State 98 tests the index, state 19 onward handles one row,
// and state 99 increments the index.
group46 = _resultset;
index46 = 0;
groupLen46 = group46.getSize();
this.state = 98;
if (true) break;

case 98:
this.state = 93;
if (index46 < groupLen46) {
this.state = 19;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group46.Get(index46)));}
if (true) break;

case 99:
this.state = 98;
index46++;
if (true) break;

case 19:
this.state = 20;
// Copies each column of the row into a field. The later steps read only the phone numbers, names
// and relation.
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_salesno1 = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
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
_promocode = BA.ObjectToString(_colresultset.Get((Object)("PromoCode")));
_mthrentamt = BA.ObjectToString(_colresultset.Get((Object)("MthRentAmt")));
_outrightamt = BA.ObjectToString(_colresultset.Get((Object)("OutRightAmt")));
_statusid = BA.ObjectToString(_colresultset.Get((Object)("StatusID")));
_pono = BA.ObjectToString(_colresultset.Get((Object)("PONo")));
_rentalscheme = BA.ObjectToString(_colresultset.Get((Object)("RentalScheme")));
_rpfamt = BA.ObjectToString(_colresultset.Get((Object)("RPFAmt")));
_contractmonth = BA.ObjectToString(_colresultset.Get((Object)("ContractMonth")));
_advmonth = (int)(BA.ObjectToNumber(_colresultset.Get((Object)("AdvMonth"))));
// Every row overwrites the name labels, so with several rows the last row's names stay on screen.
parent.mostCurrent._lblname1.setText(BA.ObjectToCharSequence(_mailcntname));
 if (true) break;

case 20:
this.state = 27;
// Unlike the local path, the online path trims the value first. A number is added only when it is
// non-empty and longer than 8 characters after trimming.
if ((_mailtelmob.trim()).equals("") == false) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
if (_mailtelmob.trim().length()>8) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_zz = (int) (_zz+1);
// Rows are appended to _clv_1. Lists filled by an earlier load are not cleared on this path.
parent.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_zz),"Mobile 1",_mailtelmob,"1",parent.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 34;
if ((_mailtelhse.trim()).equals("") == false) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
if (_mailtelhse.trim().length()>8) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_zz),"House",_mailtelhse,"1",parent.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 33:
this.state = 34;
;
 if (true) break;

case 34:
this.state = 41;
if ((_mailteloff.trim()).equals("") == false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
if (_mailteloff.trim().length()>8) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_1._add(_createlistitem(BA.NumberToString(_zz),"Office",_mailteloff,"1",parent.mostCurrent._clv_1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 40:
this.state = 41;
;
 if (true) break;

case 41:
this.state = 48;
// Same height rule as the local path: _zz × 50 dip + 5 dip for 1 to 3 rows.
if (_zz==2) { 
this.state = 43;
}else if(_zz==1) { 
this.state = 45;
}else if(_zz==3) { 
this.state = 47;
}if (true) break;

case 43:
this.state = 48;
parent.mostCurrent._clv_1._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 45:
this.state = 48;
parent.mostCurrent._clv_1._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 47:
this.state = 48;
parent.mostCurrent._clv_1._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 48:
this.state = 49;
;
// The counter is reset so that the second group's row values and height start from 0.
parent.mostCurrent._lblname2.setText(BA.ObjectToCharSequence(_srvcntname));
_zz = (int) (0);
if (true) break;

case 49:
this.state = 56;
if ((_srvcnttelmob.trim()).equals("") == false) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 55;
if (_srvcnttelmob.trim().length()>8) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_zz),"Mobile 1",_srvcnttelmob,"2",parent.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 55:
this.state = 56;
;
 if (true) break;

case 56:
this.state = 63;
if ((_srvcnttelmob2.trim()).equals("") == false) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 62;
if (_srvcnttelmob2.trim().length()>8) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_zz),"Mobile 2",_srvcnttelmob2,"2",parent.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 62:
this.state = 63;
;
 if (true) break;

case 63:
this.state = 70;
if ((_srvcnttelhse.trim()).equals("") == false) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 69;
if (_srvcnttelhse.trim().length()>8) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_zz),"House",_srvcnttelhse,"2",parent.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 69:
this.state = 70;
;
 if (true) break;

case 70:
this.state = 77;
if ((_srvcntteloff.trim()).equals("") == false) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 76;
if (_srvcntteloff.trim().length()>8) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_2._add(_createlistitem2(BA.NumberToString(_zz),"Office",_srvcntteloff,"2",parent.mostCurrent._clv_2._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 76:
this.state = 77;
;
 if (true) break;

case 77:
this.state = 84;
// Four service numbers give _zz = 4, which matches no branch here, so the height stays as it was.
if (_zz==2) { 
this.state = 79;
}else if(_zz==1) { 
this.state = 81;
}else if(_zz==3) { 
this.state = 83;
}if (true) break;

case 79:
this.state = 84;
parent.mostCurrent._clv_2._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 81:
this.state = 84;
parent.mostCurrent._clv_2._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 83:
this.state = 84;
parent.mostCurrent._clv_2._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 84:
this.state = 85;
;
// The counter is reset again for the single emergency number.
parent.mostCurrent._lblname3.setText(BA.ObjectToCharSequence(_ecntname));
parent.mostCurrent._lblrelation.setText(BA.ObjectToCharSequence(_ecntrelation));
_zz = (int) (0);
if (true) break;

case 85:
this.state = 92;
if ((_ecntno.trim()).equals("") == false) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 91;
// The emergency number uses the same trim and length rule as the other numbers.
if (_ecntno.trim().length()>8) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_zz = (int) (_zz+1);
parent.mostCurrent._clv_3._add(_createlistitem3(BA.NumberToString(_zz),"Contact No.",_ecntno,"3",parent.mostCurrent._clv_3._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_zz);
 if (true) break;

case 91:
this.state = 92;
// Only reached when the number is non-empty. One row gives 53 dip; a number that fails the length
// check gives 3 dip.
parent.mostCurrent._clv_3._asview().setHeight((int) ((_zz*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 if (true) break;

case 92:
// Goes to state 99, which increments the index and tests the next row.
this.state = 99;
;
 if (true) break;

case 93:
this.state = 94;
;
 if (true) break;

case 94:
this.state = 95;
;
 if (true) break;

// The common end of every path after the data request: release the job, hide the dialog, and show
// the connection message if the request failed.
case 95:
this.state = -1;
;
_jobncs._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jobncs._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
 };
if (true) break;

            }
        }
    }
}
/**
 * Runs once for each activity instance, before activity_create. It gives each view field a fresh
 * wrapper for LoadLayout to bind, and resets the shared document and sales numbers to "" before
 * they are read from the key-value store.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._cursorinfo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_tel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnc = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._clv_1 = new cuckoo.doctress.customlistview();
mostCurrent._lblname1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblname2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv_2 = new cuckoo.doctress.customlistview();
mostCurrent._pnl_2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnc_2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnc_3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbldesc3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv_3 = new cuckoo.doctress.customlistview();
mostCurrent._pnl_3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblrelation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._docno = "";
mostCurrent._salesno = "";
return "";
}
/**
 * The jobdone events are taken by the Wait For calls in ResumableSub_GetOnlineNCSData, so this sub
 * body is empty.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Creates the process-wide permission helper and the database object. _sql1 is only opened later,
 * in Activity_Create.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
