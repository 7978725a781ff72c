/*
 * Shows a home summary screen. On create it loads a layout, opens a key-value store and an SQLite
 * database in the app's external directory, then authorises the user against a web API and asks
 * the server for a page summary whose counts fill nine labels as styled text. Lifecycle work runs
 * through processBA: onCreate polls until the layout has a size, and then afterFirstLayout builds
 * the activity BA, runs the globals and raises activity_create and activity_resume. The summary
 * load is a chain of resumable subs: _getndspagesummaryapi waits on _check1stlayerlogin_wapi_2,
 * which waits on the token check. Both login subs write the shared static _access_token and the
 * stored token key. Static subs reach the UI through mostCurrent, so they need an instance in
 * front.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The instance in front is kept in mostCurrent. Static fields outlive any single instance, so a
 * second creation reuses processBA, the database and isFirst = false.
 */
public class utilsummary extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static subs
	 * dereference it without a null check.
	 */
	public static utilsummary mostCurrent;
	/**
	 * Lets WaitForLayout call afterFirstLayout once per onCreate. onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised. It is passed as FirstTime and gates the
	 * SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process. Every later instance reuses it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Filled by onPause when the instance is not finishing, so the next onCreate can finish that
     * leftover instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Filled on the first key press and reused after that, so subExists is looked up once per
     * instance. Null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public static RuntimePermissions _rp = null;
/**
 * Static, so the database opened by activity_create stays open for later instances of this screen.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _str = "";
/**
 * Holds the bearer token passed between the two login subs. Both subs clear it and refill it while
 * they run.
 */
public static String _access_token = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _globals and opened in _activity_create. It holds the login id, the user id and the
 * access token read by the summary request.
 */
public keyvaluestore _kvs = null;
/**
 * These nine labels are created empty in _globals. The summary sub writes their text once the
 * server answers with result 1.
 */
public anywheresoftware.b4a.objects.LabelWrapper _unclosedticket = null;
public anywheresoftware.b4a.objects.LabelWrapper _unclosedredncsticket = null;
public anywheresoftware.b4a.objects.LabelWrapper _pendingapproval = null;
public anywheresoftware.b4a.objects.LabelWrapper _rejected = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalncsp = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalhsp = null;
public anywheresoftware.b4a.objects.LabelWrapper _totallyp = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalsqcorder = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalcompletesqc = null;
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
public cuckoo.doctress.vaccine _vaccine = null;
public cuckoo.doctress.vaccinephoto _vaccinephoto = null;
public cuckoo.doctress.vieworder _vieworder = null;
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process loads the subs by reflection and records the
		// screen density. Later instances skip straight to the leftover-instance check.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.utilsummary");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an older instance that onPause left behind, so one instance stays alive.
			// The p != this check spares the new one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (utilsummary).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout sets it back to false after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. The request has to
		// come before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Drops the old activity BA so events don't reach the previous layout. afterFirstLayout
		// later stores a weak reference to the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// When the starter helper returns true, the first poll is posted here 5 ms out. When it
		// returns false, nothing is posted here and wl is left with the helper.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling when no instance is current, for example after a pause.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet. For example, a poll at 5 ms that
			// sees width 0 reposts itself, and one at 10 ms that sees width 1080 goes on.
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
	 * Runs once the layout is measured. It makes the activity BA, raises the globals and then
	 * create followed by resume, in that order, because activity_create uses what _globals made.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. Only the current
        // one builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.utilsummary");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views loaded into this layout are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised on the first creation only. CREATE hands over this
        // instance's objects, and then the wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.utilsummary", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and then _globals, which creates _kvs and the labels.
        // activity_create dereferences both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (utilsummary) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can make another instance current. In that case the resume step is
		// skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilsummary) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated by reflection, so items added during
        // activity_create appear. A failure is only printed.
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
			// The event name is lower-cased with BA.cul, so an item named "Save" raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick and is consumed. Every other id goes to
    // the default handler.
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
    // The hook's result is ignored and true is returned, so the menu is always allowed to show.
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
       // The event is raised only when a matching sub exists, so the lookup runs on each focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It raises <eventName>_click from the UI thread with the item
	 * title as sender.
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
     * Passed to each HTTP job as its target, so that job's jobdone event comes back to this
     * module.
     */
    public static Class<?> getObject() {
		return utilsummary.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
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
	 * Raises activity_keypress and maps its answer. A null or True answer consumes the key. False
	 * with the back key finishes the activity. False with any other key falls through to the
	 * default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, if the sub returns False for KEYCODE_BACK, the activity is finished and
			// the key is still reported as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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
		// Stored so that later getIntent calls return the newest intent.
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
            BA.LogInfo("** Activity (utilsummary) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (utilsummary) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the leftover instance, so a later onCreate has none to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //null until the first layout has been done
            ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs. The second check covers a change that happens while it
     * logs.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            utilsummary mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilsummary) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result. The hook gets only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals on the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with granted meaning a result of 0. For
     * example, two permissions give two events. It reads grantResults with the same index, so the
     * arrays must be of equal length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the main class by reflection. For package cuckoo.doctress that
 * is cuckoo.doctress.main. Any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Shows a modal message on the current activity's BA, so mostCurrent must be non-null.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),utilsummary.mostCurrent.activityBA);
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Loads the layout and opens the store and the database in the safe directory, then starts the
 * summary load. Only an exception thrown before the first Wait For reaches the catch, which shows
 * it as a long toast. Failures after a resume are not caught here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _pathdir = "";
utilsummary.mostCurrent._activity.LoadLayout("ly_home_utility_summary",utilsummary.mostCurrent.activityBA);
_pathdir = "";
// Resolves the app's external directory through starter's permission object. An empty subfolder
// name gives the directory itself.
_pathdir = starter._rp.GetSafeDirDefaultExternal("");
utilsummary.mostCurrent._kvs._initialize(processBA,_pathdir,"datastore");
// _sql1 is static, so a second creation finds it open and skips reopening the same file.
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(_pathdir,"doctressdb.db",false);
 };
try {
_getndspagesummaryapi();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(utilsummary.mostCurrent.activityBA))),true);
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
 * Runs the sub up to its first Wait For and returns. The rest continues when the awaited event
 * arrives.
 */
public static void  _getndspagesummaryapi() throws Exception{
ResumableSub_GetNDSPageSummaryApi rsub = new ResumableSub_GetNDSPageSummaryApi(null);
rsub.resume(processBA, null);
}
// Loads the page summary from the server and fills the labels; each Wait For suspends the state machine.
public static class ResumableSub_GetNDSPageSummaryApi extends BA.ResumableSub {
/**
 * Every shown caller passes null for parent. The body works through statics and mostCurrent
 * instead.
 */
public ResumableSub_GetNDSPageSummaryApi(cuckoo.doctress.utilsummary parent) {
this.parent = parent;
}
cuckoo.doctress.utilsummary parent;
commonclass _commoncls = null;
boolean _result2 = false;
String _m = "";
cuckoo.doctress.httpjob _getndspagesummary1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.Map _resultset = null;
int _punclosedticket = 0;
int _punclosedredncsticket = 0;
anywheresoftware.b4a.objects.collections.Map _pfloatpayment = null;
int _ppendingapproval = 0;
int _prejected = 0;
anywheresoftware.b4a.objects.collections.Map _ppackageunitcount = null;
int _ptotalncsp = 0;
int _ptotalhsp = 0;
int _ptotallyp = 0;
anywheresoftware.b4a.objects.collections.Map _psqcsummary = null;
int _ptotalsqcorder = 0;
int _ptotalcompletedsqc = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Creates the helper used for the connectivity check in state 1.
case 0:
this.state = 1;
_commoncls = new commonclass();
_commoncls._initialize(processBA);
if (true) break;

case 1:
this.state = 4;
// With no connection, state 3 shows the failure message and returns without setting state to -1.
// No further event resumes it.
if (_commoncls._checkconnection()==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
_result2 = false;
// Waits for the login chain to complete. The next resume enters state 19 with the Boolean result
// in result[0].
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 19;
return;
case 19:
this.state = 5;
_result2 = (Boolean) result[0];
;
if (true) break;

case 5:
this.state = 8;
// When authorisation failed, it hides any progress dialog, shows the connection message and ends.
if (_result2==false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
;
_m = "";
// Builds the query from stored values. For example, login id A1 and user id 7 give
// "?memberCode=A1&userID=7".
_m = "?memberCode="+Common.SmartStringFormatter("",mostCurrent._kvs._getsimple("CurrUserLoginID"))+"&userID="+Common.SmartStringFormatter("",mostCurrent._kvs._getsimple("CurrUID"));
// A non-cancelable progress dialog stays up until state 16 or state 18 hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_getndspagesummary1 = new cuckoo.doctress.httpjob();
_getndspagesummary1._initialize(processBA,"GetNDSPageSummary1",utilsummary.getObject());
// POSTs an empty body to the base address from starter plus the path and query.
_getndspagesummary1._poststring(mostCurrent._starter._urilinkdotnetcore+"api/Service/GetNDSPageSummary"+_m,"");
// Uses the token the login chain has just stored under this key.
_getndspagesummary1._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
// Timeout of 30000 ms. The job's _success tells whether the request finished.
_getndspagesummary1._getrequest().setTimeout((int) (30000));
Common.WaitFor("jobdone", processBA, this, (Object)(_getndspagesummary1));
this.state = 20;
return;
case 20:
this.state = 9;
_getndspagesummary1 = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 9:
this.state = 18;
// A failed request goes through 17 to 18, which releases the job and hides the dialog without a
// message.
if (_getndspagesummary1._success) { 
this.state = 11;
}else {
this.state = 17;
}if (true) break;

case 11:
this.state = 12;
Common.LogImpl("7119799841","GetNDSPageSummary: "+_getndspagesummary1._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_getndspagesummary1._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = "";
_data = "";
// result and data are read as strings, and result is compared after trimming.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
 if (true) break;

case 12:
this.state = 17;
// For example, " 1 " takes the success branch, while "0" goes to state 16, which shows data as a
// message.
if ((_result.trim()).equals("1")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_resultset = new anywheresoftware.b4a.objects.collections.Map();
// The counts sit in resultset and its nested maps floatPayment, packageUnitCount and sqcSummary.
// Each is wrapped so Get can read it.
_resultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _root.Get((Object)("resultset")));
_punclosedticket = 0;
// Each count passes through ObjectToNumber and is cast to int, so a JSON 3.0 becomes 3.
_punclosedticket = (int)(BA.ObjectToNumber(_resultset.Get((Object)("unclosedTicket"))));
_punclosedredncsticket = 0;
_punclosedredncsticket = (int)(BA.ObjectToNumber(_resultset.Get((Object)("unclosedREDNCSTicket"))));
_pfloatpayment = new anywheresoftware.b4a.objects.collections.Map();
_pfloatpayment = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _resultset.Get((Object)("floatPayment")));
_ppendingapproval = 0;
_ppendingapproval = (int)(BA.ObjectToNumber(_pfloatpayment.Get((Object)("pendingApproval"))));
_prejected = 0;
_prejected = (int)(BA.ObjectToNumber(_pfloatpayment.Get((Object)("rejected"))));
_ppackageunitcount = new anywheresoftware.b4a.objects.collections.Map();
_ppackageunitcount = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _resultset.Get((Object)("packageUnitCount")));
_ptotalncsp = 0;
_ptotalncsp = (int)(BA.ObjectToNumber(_ppackageunitcount.Get((Object)("totalNCSP"))));
_ptotalhsp = 0;
_ptotalhsp = (int)(BA.ObjectToNumber(_ppackageunitcount.Get((Object)("totalHSP"))));
_ptotallyp = 0;
_ptotallyp = (int)(BA.ObjectToNumber(_ppackageunitcount.Get((Object)("totalLYP"))));
_psqcsummary = new anywheresoftware.b4a.objects.collections.Map();
_psqcsummary = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _resultset.Get((Object)("sqcSummary")));
_ptotalsqcorder = 0;
_ptotalsqcorder = (int)(BA.ObjectToNumber(_psqcsummary.Get((Object)("totalSQCOrder"))));
_ptotalcompletedsqc = 0;
_ptotalcompletedsqc = (int)(BA.ObjectToNumber(_psqcsummary.Get((Object)("totalCompletedSQC"))));
// One CSBuilder is reused, and Initialize clears it before each label. Each label gets a plain
// prefix and then the number in bold with its own colour.
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("You have "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (79),(int) (0),(int) (255))).Append(BA.ObjectToCharSequence(_punclosedticket)).Pop();
_cs.Append(BA.ObjectToCharSequence(" unclosed ticket(s)")).PopAll();
// For example, 4 unclosed tickets read "You have 4 unclosed ticket(s)".
mostCurrent._unclosedticket.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Unclosed RED NCS ticket(s) : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0))).Append(BA.ObjectToCharSequence(_punclosedredncsticket)).PopAll();
mostCurrent._unclosedredncsticket.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Pending Approval : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (79),(int) (0),(int) (255))).Append(BA.ObjectToCharSequence(_ppendingapproval)).PopAll();
mostCurrent._pendingapproval.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Rejected : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (254),(int) (59),(int) (59))).Append(BA.ObjectToCharSequence(_prejected)).PopAll();
mostCurrent._rejected.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Total NCSP : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0))).Append(BA.ObjectToCharSequence(_ptotalncsp)).PopAll();
mostCurrent._totalncsp.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Total HSP : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (254),(int) (59),(int) (59))).Append(BA.ObjectToCharSequence(_ptotalhsp)).PopAll();
mostCurrent._totalhsp.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Total LYP : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (79),(int) (0),(int) (255))).Append(BA.ObjectToCharSequence(_ptotallyp)).PopAll();
mostCurrent._totallyp.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Total SQC Order : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0))).Append(BA.ObjectToCharSequence(_ptotalsqcorder)).PopAll();
mostCurrent._totalsqcorder.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Total Completed SQC : "));
_cs.Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0))).Append(BA.ObjectToCharSequence(_ptotalcompletedsqc)).PopAll();
mostCurrent._totalcompletesqc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 if (true) break;

case 16:
this.state = 17;
Common.ProgressDialogHide();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Shows the server's trimmed data text without blocking and goes on to cleanup.
_xui.MsgboxAsync(processBA,BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Overview"));
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
// Reached after both the success and the failure path. It releases the job created in state 8 and
// hides the dialog.
this.state = -1;
;
_getndspagesummary1._release();
Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Runs on each creation through the globals event, before activity_create. It makes a fresh store
 * and label wrappers and clears the shared token.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._unclosedticket = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._unclosedredncsticket = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pendingapproval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rejected = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalncsp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalhsp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totallyp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalsqcorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalcompletesqc = new anywheresoftware.b4a.objects.LabelWrapper();
_access_token = "";
return "";
}
public static String  _btnback_click() throws Exception{
// Finishing makes the following pause report UserClosed as true.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// The database object is only created here. _activity_create opens it.
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_str = "";
return "";
}
/**
 * Starts the token check and returns its wrapper, so the caller can Wait For "complete" and read
 * the Boolean.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Checks the stored access token against the server; completes with True when it is still valid.
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.utilsummary parent) {
this.parent = parent;
}
cuckoo.doctress.utilsummary parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
// From here until state 21 clears it, any exception lands in state 21, which clears the token and
// completes with False.
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Reads the stored token into the shared static _access_token.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
 if (true) break;

case 4:
this.state = 19;
// An empty token skips the request: it goes to 19 and then 22 and completes with False.
if (Common.Not(_access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",utilsummary.getObject());
// Sends an empty POST with the bearer token and a JSON content type. No timeout is set on this
// request.
_httpjobcls._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
;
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
// The body is lower-cased before comparing. "True" is accepted, but "true\n" or a quoted
// "\"true\"" is not.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// A valid token is written back under the same key.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
 if (true) break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = 19;
// Reached after both outcomes of the request, so the job is always released here.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
// The value becomes result[0] for the caller's Wait For "complete".
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

            }
        }
        catch (Exception e) {
            // With catchState at 0 the exception propagates. Otherwise the machine jumps to the
            // catch state and records the exception for LastException.
            if (this.catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);}
    }

}
}
/**
 * Starts the login chain and returns its wrapper, which the summary sub waits on for "complete".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Reuses a valid access token or requests a new one; completes with True when the user is authorised.
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.utilsummary parent) {
this.parent = parent;
}
cuckoo.doctress.utilsummary parent;
boolean _authoriseduser = false;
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
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Stays false unless a valid or newly issued token is found.
_authoriseduser = false;
if (true) break;

case 1:
this.state = 18;
// From here until state 17 clears it, any exception goes to state 17, which releases the job if
// one exists, clears the token and completes with False.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// Clears the shared token. The validation sub refills it from the store.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
;
if (true) break;

case 4:
this.state = 15;
// An invalid token leads to a fresh authentication in state 6. A valid one goes to state 14.
if (_authorisedapiuser==false) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
// The request body is a JSON object built from a two-entry map holding apiappname and apikey.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",utilsummary.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// Authentication gets a 60000 ms timeout, double the summary request's.
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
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
// The new token is kept both in the static and in the store. The summary request reads it from the
// store for its Authorization header.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
 if (true) break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 12:
this.state = 15;
;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Reads the stored token again after a successful validation and counts the user as authorised.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job may still be null if the exception came from state 3, before state 6 created it.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
// Completes with the flag. The summary sub reads it as result[0] in state 19.
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);}
    }

}
}
}
