/*
 * Runs one menu screen of the program as an Android activity on the B4A runtime. The lifecycle
 * methods build a process-wide BA once and poll until the layout has a size. They then create the
 * activity's BA and raise the globals, activity_create and activity_resume events, which
 * processBA.loadHtSubs links to the underscore-prefixed static subs. _activity_create runs as a
 * resumable state machine: it checks the member agreement, then either opens an agreement screen
 * or authenticates and checks stock self-declaration, and finally fills the list with four rows.
 * The click handlers map a row to the next activity or to logout, and every sub reaches views only
 * through the static mostCurrent.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class submenu74 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set.
	 * afterFirstLayout, WaitForLayout and ResumeMessage compare against it to drop work meant for
	 * an instance that has been replaced.
	 */
	public static submenu74 mostCurrent;
	/**
	 * Reset to false on each onCreate; once true, any further WaitForLayout run returns at once,
	 * so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes; it is passed to activity_create as the
	 * first-time flag and gates the one-time SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so it is created only by the first onCreate in the process and reused by every later
	 * instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem; while it stays null, onCreateOptionsMenu returns false and no
     * options menu is built.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
	

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations instead finish any older instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.submenu74");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips null (already collected) and the same instance so an activity never finishes
			// itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (submenu74).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises the resume event, so events are not
        // treated as running before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, which follows two lines below;
        	// Android rejects it afterwards.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous activity's BA; afterFirstLayout installs the
        // new one once the layout is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poller is posted here only when the starter helper returns true; otherwise it is
        // handed to the helper along with processBA.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, copies the measured size into the
	 * layout params, then calls afterFirstLayout. It stops quietly if that already ran or if no
	 * instance is current.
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
	 * Returns at once for an instance that is no longer current. In order, it creates the activity
	 * BA, publishes it through a weak reference, wraps the activity, raises the shell events when
	 * the runtime is in shell mode, runs both global initialisers, and raises activity_create. It
	 * finishes with the resume event and a menu refresh.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.submenu74");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views created for this instance are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.submenu74", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-wide initialisation runs before the globals event, and both run before
        // activity_create, which reads _kvs, _sql1, _rtp and the view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (submenu74) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can hand control to another activity; if a different instance became
		// current meanwhile, this one skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (submenu74) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 or higher the menu is rebuilt by reflection; any failure is only printed
        // and creation continues.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Called while the user code declares menu items; the items are turned into real menu entries
	 * later, in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection, and only when the code defines
            // an activity_actionbarhomeclick sub.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, and the stored items are
        // not added.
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
			// Each item raises its event name in lower case, using BA.cul for the conversion, so
			// mixed-case names still match the sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this fixed id raises activity_actionbarhomeclick and is consumed; all other ids
    // go to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus event is raised only when a matching sub exists, so screens without it pay no
       // dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender; an item whose event name is
	 * "Settings" becomes "settings_click". Clicks are always reported as handled.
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
     * Passed to each httpjob's _initialize as the target class for the job's completion event.
     */
    public static Class<?> getObject() {
		return submenu74.class;
	}
    /**
     * Null until the first key press, then caches whether activity_keypress exists so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. If activity_keypress exists, Back on API 18 or higher is posted
	 * to the handler and consumed at once, while other keys are dispatched directly. Keys the sub
	 * does not consume fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) { 
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * A null or true result from activity_keypress consumes the key. A false result on Back
         * finishes the activity, and a false result on any other key returns false so Android
         * handles it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 * Works like onKeyDown but always dispatches directly; activity_keyup returning null or true
	 * consumes the key.
	 */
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never reached afterFirstLayout or was already replaced. It
     * closes open message boxes and raises activity_pause with isFinishing as the UserClosed
     * value. Unless dontPause is set, it marks processBA paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (submenu74) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (submenu74) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is merely going to the background is remembered, so the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * activityBA is null until afterFirstLayout has run, so the first resume after creation is
     * raised there, and later resumes are posted through ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and, when run, drops the resume if that activity is no longer
     * current; the check repeats after logging in case the state changed.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            submenu74 mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (submenu74) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The request and result codes reach the hook, but the data intent goes only to
		// processBA.onActivityResult.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and creates fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing its name with whether
        // its result equals 0 (PERMISSION_GRANTED). The loop relies on both arrays having equal
        // length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Looks up the main module by the package name and calls its initializeProcessGlobals by
     * reflection. Any failure is rethrown unchecked, which aborts afterFirstLayout.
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
 * View fields created by _globals; each LoadLayout points the matching fields at the views it
 * inflates, so _createlistitem sees the labels of the row it just loaded.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public cuckoo.doctress.customlistview _clvmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsetting = null;
/**
 * Process-wide helpers created by _process_globals and shared by all instances; _sql1 stays open
 * across activity restarts.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static cuckoo.doctress.keyvaluestore _kvs = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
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
 * Starts the resumable sub without a parent instance; resume runs the states until the first
 * network wait returns control.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and state holds the next one. The switch loops until a step returns:
 * WaitFor or Sleep save the state and return, and the runtime later calls resume again with the
 * result array. State -1 ends the sub.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(cuckoo.doctress.submenu74 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.submenu74 parent;
boolean _firsttime;
/**
 * Locals of the sub are kept as fields so their values survive each return to the runtime while a
 * request or sleep is pending.
 */
String _dir = "";
String _m = "";
cuckoo.doctress.httpjob _jobagree = null;
boolean _issignagree = false;
boolean _isskipagree = false;
String _statusid2 = "";
String _stepno2 = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _nric = "";
String _mailadd1 = "";
String _mailadd2 = "";
String _mailadd3 = "";
String _mailpostcode = "";
String _mailarea = "";
String _mailstate = "";
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
boolean _isneedselfdeclare = false;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
cuckoo.doctress.httpjob _jobdeclare = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _resultsetdotnetcore = null;
String _declaredate = "";
String _declaretypeid = "";
/**
 * Loop bookkeeping for the pass over the agreement rows in states 11, 52, 53 and 13.
 */
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Loads the screen layout, then opens the key-value store in the app's default external directory,
// the same directory used for the database.
mostCurrent._activity.LoadLayout("ly_SubMenu_More74",mostCurrent.activityBA);
_dir = _rtp.GetSafeDirDefaultExternal("");
_kvs._initialize(processBA,_dir,"datastore");
if (true) break;

case 1:
//if
this.state = 4;
// _sql1 is static, so the database is opened only when no earlier instance in the process has
// opened it.
if (!_sql1.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_sql1.Initialize(_dir,"doctressdb.db",false);
if (true) break;

case 4:
//C
this.state = 5;
// Builds the query from the stored login ID; an ID of M100 gives "?MemberCode=M100".
_m = "?MemberCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kvs._getsimple("CurrUserLoginID")));
anywheresoftware.b4a.keywords.Common.LogImpl("7108331020",cuckoo.doctress.starter._urilink+"api/NDNDS/PostMemberAgreement"+_m,0);
_jobagree = new cuckoo.doctress.httpjob();
// Both flags start true, so a response with no rows counts as already signed and no agreement
// screen is opened.
_issignagree = anywheresoftware.b4a.keywords.Common.True;
_isskipagree = anywheresoftware.b4a.keywords.Common.True;
_statusid2 = "";
_stepno2 = "";
_jobagree._initialize(processBA,"JobAgree",submenu74.getObject());
// POSTs an empty body with the stored bearer token and a 60000 ms timeout; WaitFor returns
// control, and the sub resumes in state 51 with the finished job.
_jobagree._poststring(cuckoo.doctress.starter._urilink+"api/NDNDS/GetMemberAgreement"+_m,"");
_jobagree._getrequest().SetHeader("Authorization","Bearer "+_kvs._getsimple("CurrUserTokenAccess"));
_jobagree._getrequest().SetContentType("application/json");
_jobagree._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobagree);
this.state = 51;
return;

case 51:
//C
this.state = 5;
_jobagree = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 5:
//if
this.state = 18;
// A failed request goes to state 17, which releases the job, shows the connection message and
// returns, so no menu rows are added on that path.
if (_jobagree._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
}else {
this.state = 17;
}if (true) break;

case 7:
//C
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("7108331034",_jobagree._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_jobagree._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// The resultset list stays uninitialised when the response lacks that key, and then the loop below
// is skipped.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 8:
//if
this.state = 15;
if (_resultset.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//for
this.state = 14;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group = _resultset;
index = 0;
groupLen = group.getSize();
this.state = 52;
if (true) break;

case 52:
//C
this.state = 14;
// State 52 tests the bound, 13 reads a row and 53 advances the index. With two rows, 13 runs twice
// and the values of the last row are the ones kept.
if (index < groupLen) {
this.state = 13;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group.Get(index)));
}
if (true) break;

case 53:
//C
this.state = 52;
index++;
if (true) break;

case 13:
//C
this.state = 53;
_issignagree = BA.ObjectToBoolean(_colresultset.Get((Object)("IsSignAgree")));
_isskipagree = BA.ObjectToBoolean(_colresultset.Get((Object)("IsSkipAgree")));
_nric = BA.ObjectToString(_colresultset.Get((Object)("NRIC")));
_mailadd1 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd1")));
_mailadd2 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd2")));
_mailadd3 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd3")));
_mailpostcode = BA.ObjectToString(_colresultset.Get((Object)("MailPostcode")));
_mailarea = BA.ObjectToString(_colresultset.Get((Object)("MailArea")));
_mailstate = BA.ObjectToString(_colresultset.Get((Object)("MailState")));
_statusid2 = BA.ObjectToString(_colresultset.Get((Object)("StatusID")));
_stepno2 = BA.ObjectToString(_colresultset.Get((Object)("StepNo")));
anywheresoftware.b4a.keywords.Common.LogImpl("7108331059","IsSignAgree:"+BA.ObjectToString(_issignagree),0);
// NRIC and mailing address are stored in the key-value store under fixed keys for later reads by
// key.
_kvs._putsimple("CurrUserNRIC",_nric);
_kvs._putsimple("MailAdd1",_mailadd1);
_kvs._putsimple("MailAdd2",_mailadd2);
_kvs._putsimple("MailAdd3",_mailadd3);
_kvs._putsimple("MailPostcode",_mailpostcode);
_kvs._putsimple("MailArea",_mailarea);
_kvs._putsimple("MailState",_mailstate);
if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//C
this.state = 18;
if (true) break;

case 17:
//C
this.state = 18;
// Returning here leaves the sub unfinished, and the activity shows no menu rows.
_jobagree._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 18:
//C
this.state = 19;
// On success the agreement job is released after its response has been parsed.
_jobagree._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 19:
//if
this.state = 50;
// the agreement must be signed unless it was already signed or may be skipped
if (!_isskipagree && !_issignagree) { 
this.state = 43;
}else {
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("7108331083","(IsSkipAgree="+BA.ObjectToString(_isskipagree),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7108331084","(IsSignAgree="+BA.ObjectToString(_issignagree),0);
// Shows a non-cancellable progress dialog, then posts a JSON body with the two fields below to the
// authenticate endpoint, with no authorization header.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",submenu74.getObject());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("DoctorApp"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m2);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.False;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",submenu74.getObject());
_jobloginjson._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsongenerator.ToString());
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 54;
return;

case 54:
//C
this.state = 22;
// Like state 51, the completed job arrives as the first element of the result array.
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 22:
//if
this.state = 27;
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 24;
}else {
// As with the first request, a failed login releases the job, shows the connection message and
// returns without adding menu rows.
this.state = 26;
}if (true) break;

case 24:
//C
this.state = 27;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
// The new token is stored under a separate key and read back two steps later as the bearer for the
// self-declaration check.
_kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
if (true) break;

case 26:
//C
this.state = 27;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7108331119","TodayError!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 27:
//C
this.state = 28;
_jobloginjson._release();
// Waits 1000 ms before hiding the dialog; resume continues in state 55.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 55;
return;

case 55:
//C
this.state = 28;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Initialize empties the reused map, so the second body carries only MemberCode.
_m2.Initialize();
_m2.Put((Object)("MemberCode"),(Object)(_kvs._getsimple("CurrUserLoginID")));
_jsongenerator.Initialize(_m2);
_jobdeclare = new cuckoo.doctress.httpjob();
_jobdeclare._initialize(processBA,"JobDeclare",submenu74.getObject());
_jobdeclare._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/checkMemberSelfDeclare_Complete/",_jsongenerator.ToString());
_jobdeclare._getrequest().SetHeader("Authorization","Bearer "+_kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_jobdeclare._getrequest().SetContentType("application/json");
_jobdeclare._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobdeclare);
this.state = 56;
return;

case 56:
//C
this.state = 28;
_jobdeclare = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 28:
//if
this.state = 35;
// A failed check skips parsing and leaves _isneedselfdeclare false, so the flow continues as if no
// declaration were needed.
if (_jobdeclare._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("7108331142",_jobdeclare._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobdeclare._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
if (true) break;

case 31:
//if
this.state = 34;
// Only a result equal to "1" after trimming, such as " 1 ", marks the declaration as needed.
if (_result.trim().equals("1")) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.True;
_resultsetdotnetcore = new anywheresoftware.b4a.objects.collections.Map();
// Here resultset is read as a single map, unlike the list of rows in the agreement response.
_resultsetdotnetcore = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset"))));
_declaredate = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareDate")));
_declaretypeid = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareTypeName")));
if (true) break;

case 34:
//C
this.state = 35;
if (true) break;

case 35:
//C
this.state = 36;
// The declaration job is released on both the success and the failure path.
_jobdeclare._release();
anywheresoftware.b4a.keywords.Common.LogImpl("7108331167","IsNeedSelfDeclare:"+BA.ObjectToString(_isneedselfdeclare),0);
if (true) break;

case 36:
//if
this.state = 41;
if (_isneedselfdeclare==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
//C
this.state = 41;
// Keeps the first ten characters of declareDate, so a 19-character value is cut to its first ten;
// the value needs at least ten characters for substring.
_kvs._putsimple("DeclareDate",_declaredate.substring((int) (0),(int) (10)));
_kvs._putsimple("DeclareTypeID",_declaretypeid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SelfDeclareStock"));
if (true) break;

case 40:
//C
this.state = 41;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SubMenu74"));
if (true) break;

case 41:
//C
this.state = 50;
if (true) break;

case 43:
//C
this.state = 44;
if (true) break;

case 44:
//if
this.state = 49;
// The stored Rank chooses between two agreement screens: "HD" opens HD_MemberAgreement, any other
// value opens MemberAgreement.
if (BA.ObjectToString(_kvs._getsimple("Rank")).equals("HD")) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
//C
this.state = 49;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("HD_MemberAgreement"));
if (true) break;

case 48:
//C
this.state = 49;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemberAgreement"));
if (true) break;

case 49:
//C
this.state = 50;
if (true) break;

// Each path that did not return early reaches this state, including the ones that started another
// activity. Four rows 58 dip high are added, numbered 1 to 4 in their labels and values. Their
// order must match the index tests in _clvmenu_itemclick and the label tests in _btndetail_click.
case 50:
//C
this.state = -1;
// Each row is built as wide as the list view itself.
mostCurrent._clvmenu._add(_createlistitem(BA.NumberToString(1),"Commission",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(1));
mostCurrent._clvmenu._add(_createlistitem(BA.NumberToString(2),"CSS Consignment Request",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(2));
mostCurrent._clvmenu._add(_createlistitem(BA.NumberToString(3),"CSS Consignment Listing",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(3));
mostCurrent._clvmenu._add(_createlistitem(BA.NumberToString(4),"LOGOUT",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(4));
if (true) break;

default:
break;
}
}
}
}
/**
 * Finds the row whose button raised the click from Sender, then reads the row panel's third child
 * (index 2) as the number label and dispatches on its text. This depends on that label's position
 * in the row layout. A press in the third row reads "3" and opens MemConsignList.
 */
public static String  _btndetail_click() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnum = null;
_index = mostCurrent._clvmenu._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvmenu._getpanel(_index);
_lblnum = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnum = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
if ((_lblnum.getText()).equals("1")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Commission"));
}else if((_lblnum.getText()).equals("2")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignRequest"));
}else if((_lblnum.getText()).equals("3")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignList"));
}else if((_lblnum.getText()).equals("4")) { 
// Msgbox2 blocks until the user answers; only the positive "Yes" button exits the application, and
// any other answer leaves the screen as it is.
int _res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to log out?"),BA.ObjectToCharSequence("LOGOUT"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) == 0) {
anywheresoftware.b4a.keywords.Common.ExitApplication();
}
}
return "";
}
public static String  _btnsetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("UserProfile"));
return "";
}
/**
 * Uses the zero-based list position, so index 0 matches the row labelled "1". An index outside 0
 * to 3 does nothing.
 */
public static String  _clvmenu_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7108658689","Sub memnu Index Item Click: "+BA.NumberToString(_index)+" "+BA.ObjectToString(_value),0);
if (_index==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Commission"));
}else if (_index==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignRequest"));
}else if (_index==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignList"));
}else if (_index==3) { 
int _res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to log out?"),BA.ObjectToCharSequence("LOGOUT"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) == 0) {
anywheresoftware.b4a.keywords.Common.ExitApplication();
}
}
return "";
}
/**
 * Adds the panel to the activity at the given size so the row layout loads at that size, then
 * removes it so the list can take it. The label text is set through the mostCurrent fields, which
 * the load has just pointed at this row's labels.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _index,String _description,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("ly_SubMenu_MoreList",mostCurrent.activityBA);
_pnl.RemoveView();
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_index));
mostCurrent._lbldescription.setText(BA.ObjectToCharSequence(_description));
anywheresoftware.b4a.keywords.Common.LogImpl("7108527624",_description,0);
return _pnl;
}
public static String  _globals() throws Exception{
// Runs on each creation through the globals event, so every activity instance gets its own view
// wrappers.
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvmenu = new cuckoo.doctress.customlistview();
mostCurrent._lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsetting = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared helpers; the database and store they wrap are opened later, in
// _activity_create.
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_kvs = new cuckoo.doctress.keyvaluestore();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * The pause and resume events reach these subs, which do nothing and return an empty string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
}
