/*
 * Shows one inbox message whose id, subject, body and date are read from a key-value store, marks
 * it read in a local SQLite table and on a server, and lets the user delete it. The Activity
 * callbacks forward to a process-wide BA object, which raises named events such as activity_create
 * and activity_resume into the static underscore-prefixed subs below. onCreate waits for the first
 * layout pass through WaitForLayout, then afterFirstLayout builds the activity BA and runs
 * globals, activity_create and resume in that order. A server update goes through
 * ResumableSub_Update_Inbox, which checks connectivity and awaits Check1stLayerLogin_WAPI (itself
 * awaiting token validation) before posting the new status with a bearer token. Static state such
 * as _idno, _access_token, _sql1 and mostCurrent is shared by all of these paths, so
 * activity_create must set _idno and open _sql1 before any update runs.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class myinbox_msg extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs reach views and the store through it, so they depend on a live current instance.
	 */
	public static myinbox_msg mostCurrent;
	/**
	 * Reset to false by each onCreate and set true by WaitForLayout once the layout has a non-zero
	 * width, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that event as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance, so its event
	 * subs and paused flag outlive any single activity object.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing. The next onCreate
     * finishes it if it is still alive and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the activity
     * marked as not paused.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;

		// Only the first creation in the process builds processBA and loads its subs. A later
		// creation instead finishes the instance left in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.myinbox_msg");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (myinbox_msg).");
                p.finish();
            }
		}
        // The activity stays marked as paused until afterFirstLayout or a ResumeMessage clears the
        // flag, so events raised before then see it as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title feature is always removed. requestFeature
		// has to come before setContentView, which is called a few lines later.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
		// Drops the weak link to the previous instance's activity BA until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If startFromActivity returns true, the layout poll starts here after 5 ms. wl is also
        // passed to the helper in either case.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has been measured. If a newer instance has taken mostCurrent in the
	 * meantime, this stale one does nothing.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.myinbox_msg");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so ids for this activity's views start again from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.myinbox_msg", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here: process globals come first, then globals creates _kvs and the view
        // wrappers, and only then can activity_create use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myinbox_msg) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish the activity or be overtaken by another instance, so this is
		// checked again before the activity is resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myinbox_msg) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with any items added during activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created on the first call. Duplicate items are kept, and items only appear when
	 * onCreateOptionsMenu next runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new ArrayList<B4AMenuItem>();
			
		}
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and none of the stored items
        // are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items this returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) 
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are marked for the action bar, through a
                    // reflective setShowAsAction call.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. A click on an item named "Refresh", for
			// example, raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item id tested here is routed to activity_actionbarhomeclick. Every other id gets the
    // default handling.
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
       // The focus change is forwarded only when the sub exists, so no event is raised otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			
			// Raised from the UI thread with the item's title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return myinbox_msg.class;
	}
	/**
	 * Looked up once on the first key press and cached afterwards. The sub must already exist at
	 * that point to be used.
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
			// On API 18 and above, Back is consumed at once and the keypress event is posted to
			// run later. Other keys are handled synchronously, so their return value decides
			// whether default handling runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
			    android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity if the key is Back, and otherwise returns false so the system handles the
		 * key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// Follows the same rule as keypress: a null or true result from activity_keyup consumes
		// the key, and false falls through to the default handling.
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
        // Stores the new intent so a later getIntent returns it rather than the one that created
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when creation never reached afterFirstLayout. In that case, and for a
        // stale instance, no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open Msgbox before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (myinbox_msg) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (myinbox_msg) Pause event (activity is not paused). **");
		if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA as paused and clears mostCurrent. With dontPause set,
        // the instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance so no later onCreate tries to finish a destroyed one.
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
     * Holds only a weak reference, and resumes only if that same activity is still mostCurrent
     * when the posted message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            myinbox_msg mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (myinbox_msg) Resume **");
            // mostCurrent is checked again after logging, in case it changed since the first
            // check.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes. The data intent goes only to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission. Android's granted code is 0, so any
        // other result is reported as false.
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
     * Polls every 5 ms until the current layout has a non-zero width. It stops quietly if the
     * layout was already handled or no instance is current.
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
			// Fixes the layout params to the measured size before the activity BA is built on this
			// layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure
     * is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
/**
 * Reset to "" in globals and not read elsewhere in this class.
 */
public static String _messagestatus = "";
/**
 * Bearer token shared by all three resumable subs. It is empty when no valid token is held, and
 * the subs also mirror it to the store key CurrUserTokenAccess.
 */
public static String _access_token = "";
/**
 * Static, so once activity_create has opened it, the same connection serves every later instance
 * in the process.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Id of the shown message, taken from the store key Inbox_id. It is used both as the server ID
 * parameter and as the local row key.
 */
public static String _idno = "";
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Scratch SQL text, rebuilt by each _update_localinbox call.
 */
public static String _str = "";
public anywheresoftware.b4a.objects.ButtonWrapper _deletebtn = null;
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
 * Decides whether the stored access token is still accepted by the server, and completes with true
 * or false for a caller waiting on complete.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(cuckoo.doctress.myinbox_msg parent) {
this.parent = parent;
}
/**
 * Null when started by _check1stlayerlogin_validatecurrentaccesstoken_wapi. parent._access_token
 * and parent.mostCurrent are static, so Java resolves them without dereferencing parent.
 */
cuckoo.doctress.myinbox_msg parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each "if (true) break" leaves the switch and loops to the new state. A return suspends the
    // sub, and the next resume call continues from the saved state.
    while (true) {
        try {
        switch (state) {
            // Reached only if resume is called after the sub has finished, and completes with
            // null.
            case -1: {
            Common.ReturnFromResumableSub(this,null);
            return;
            }
            case 0:
            this.state = 1;
_authoriseduser = false;
 if (true) break;
            case 1:
            // State 22 is overwritten at once by 3. The lasting effect is catchState 21, which
            // sends any exception in the following steps to case 21.
            this.state = 22;
            this.catchState = 21;
            this.state = 3;
 if (true) break;

            case 3:
            this.state = 4;
            this.catchState = 21;
parent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
anywheresoftware.b4a.keywords.Common.LogImpl("768091908","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2:",0);
 if (true) break;

            case 4:
            this.state = 19;
            // An empty token skips the request: 4 goes to 19, then to 22, which returns false.
            if (Common.Not(parent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

            case 6:
            this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",myinbox_msg.getObject());
// Posts an empty body to checkAccessToken, with the token sent as a bearer header.
_httpjobcls._poststring(parent.mostCurrent._starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// The sub suspends until a jobdone event from this job arrives. State 23 is set first, so the next
// resume enters case 23 with the finished job in result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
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
// The body is lowercased before comparing, so "TRUE" passes, but " true" with surrounding
// whitespace does not.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

            case 12:
            this.state = 15;
// Writes the token back to the store after the server confirms it.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent._access_token);
_authoriseduser = true;
 if (true) break;

            case 14:
            this.state = 15;
// clearing the token makes the caller log in again
parent._access_token = "";
_authoriseduser = false;
 if (true) break;

            case 15:
            this.state = 18;
 if (true) break;

            case 17:
            this.state = 18;
// A failed request is treated like a rejected token: the token is cleared and the result is false.
parent._access_token = "";
_authoriseduser = false;
 if (true) break;

            case 18:
            this.state = 19;
// The job is released after both the success and the failure branch.
_httpjobcls._release();
 if (true) break;

            case 19:
            this.state = 22;
 if (true) break;

            case 21:
            this.state = 22;
// catchState is reset to 0 here, so an exception inside this handler would propagate instead of
// looping back.
this.catchState = 0;
parent._access_token = "";
_authoriseduser = false;
 if (true) break;

            case 22:
            this.state = -1;
this.catchState = 0;
// Completes the wait of whoever is waiting on complete with the boolean result.
Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            
            }
        } catch (Exception e) {
            // With catchState 0, the exception escapes resume. Otherwise the loop jumps to the
            // handler state and records the exception in processBA.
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
 * Makes sure a usable token is held. It keeps the stored token if the server accepts it, and
 * otherwise logs in with fixed credentials and stores the new token. It completes with true or
 * false.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI(cuckoo.doctress.myinbox_msg parent) {
this.parent = parent;
}
cuckoo.doctress.myinbox_msg parent;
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
            case -1: {
            Common.ReturnFromResumableSub(this,null);
            return;
            }
            case 0:
            this.state = 1;
_authoriseduser = false;
 if (true) break;
            case 1:
            this.state = 18;
            this.catchState = 17;
            this.state = 3;
 if (true) break;

            case 3:
            this.state = 4;
this.catchState = 17;
// Cleared before validation. The validation step reads the token from the store, not from this
// field.
parent._access_token = "";
// Starts the validation sub and suspends until it raises complete. State 19 then reads its Boolean
// from result[0].
Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// A rejected or missing token leads to a fresh login in case 6. An accepted one leads to case 14.
if (_authorisedapiuser==false) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",myinbox_msg.getObject());
// Posts the fixed credentials with grant_type=password to the authorize endpoint. The request
// allows up to 60 seconds.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=API_USER_PLACEHOLDER&password=API_PASSWORD_PLACEHOLDER&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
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
// Takes access_token from the top-level JSON object and saves it to the store, so the next
// validation reads it.
parent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent._access_token);
_authoriseduser = true;
 if (true) break;

case 11:
this.state = 12;
parent._access_token = "";
_authoriseduser = false;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Validation has just written this token back to the store, so rereading it gives the value the
// server accepted.
parent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = true;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The null check covers an exception thrown before the login job was created.
if (_jobloginjson != null) _jobloginjson._release();
parent._access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            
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
 * Loads the detail layout, opens the key-value store in the app's default external directory, and
 * fills the labels from the Inbox_* keys. It then marks the message read both locally and on the
 * server.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _strreadpath = "";
mostCurrent._activity.LoadLayout("ly_Inbox_Detail",mostCurrent.activityBA);
_strreadpath = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_strreadpath,"datastore");
_idno = mostCurrent._kvs._getsimple("Inbox_id");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("Inbox_Subject")));
// Builds the body as the message, a blank line, then the date.
mostCurrent._lblmsg.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("Inbox_Msg")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._kvs._getsimple("Inbox_cdate")));
// Removes every character with code 96, then turns both "<br />" and "<br/>" into CRLF. For
// example, "a<br />b<br/>c" becomes three lines: a, b and c.
mostCurrent._lblmsg.setText(BA.ObjectToCharSequence(mostCurrent._lblmsg.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96))),"")));
mostCurrent._lblmsg.setText(BA.ObjectToCharSequence(mostCurrent._lblmsg.getText().replace("<br />",anywheresoftware.b4a.keywords.Common.CRLF)));
mostCurrent._lblmsg.setText(BA.ObjectToCharSequence(mostCurrent._lblmsg.getText().replace("<br/>",anywheresoftware.b4a.keywords.Common.CRLF)));
// Because _sql1 is static, the database is opened only on the first creation in the process.
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(_strreadpath,"doctressdb.db",false);
 };
// status 1 marks the message as read
_update_localinbox("1");
// The server update starts here but is not awaited. activity_create returns while the sub waits
// for login and the HTTP job.
_update_inbox("1",false);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Removes the subject, message and date keys but leaves Inbox_id in the store before closing the
 * screen.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._kvs._remove("Inbox_Subject");
mostCurrent._kvs._remove("Inbox_Msg");
mostCurrent._kvs._remove("Inbox_cdate");
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs the sub synchronously up to its first wait, then wraps it so a caller can wait on its
 * complete event.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI rsub = new ResumableSub_Check1stLayerLogin_WAPI(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static void  _complete(boolean result) throws Exception{
}
/**
 * Asks for confirmation in a modal dialog. Only the positive answer continues: switchObjectToInt
 * returns 0 when _answer equals POSITIVE, and that runs the server update with the delete flag
 * set.
 */
public static String  _deletebtn_click() throws Exception{
int _answer = 0;
_answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Delete the message?"),BA.ObjectToCharSequence("Delete Message"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_answer,DialogResponse.POSITIVE)) {
case 0:
// status 4 marks the message as deleted
_update_inbox("4",true);
 break;
}
;
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation, so the store wrapper, the views and the _access_token and _idno
// values all start fresh for each instance.
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._deletebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_messagestatus = "";
_access_token = "";
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_idno = "";
_str = "";
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static String  _load_localinbox() throws Exception{
String _cdate = "";
String _strtext = "";
_cdate = mostCurrent._kvs._getsimple("Inbox_cdate");
// numeric addition: both operands are parsed as numbers
_strtext = BA.NumberToString(Double.parseDouble("SELECT *  FROM JobEmail ORDER BY ItemNo WHERE StatusID =")+Double.parseDouble(_cdate));
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_strtext));
_cursor1.Close();
return "";
}
public static String  _msgpopout_connectionfail() throws Exception{
// Shows the message asynchronously and returns at once, without waiting for the user.
mostCurrent._xui.MsgboxAsync(processBA,BA.ObjectToCharSequence("* Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"));
return "";
}
/**
 * Creates the SQL and cursor wrappers uninitialised. activity_create opens the database later.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Starts the update and returns as soon as it first suspends. No caller waits for its outcome.
 */
public static void  _update_inbox(String _statuscode,boolean _deletegate) throws Exception{
ResumableSub_Update_Inbox rsub = new ResumableSub_Update_Inbox(null,_statuscode,_deletegate);
rsub.resume(processBA, null);
}
/**
 * Posts a new status for message _idno to the server. Before that it checks the connection and
 * obtains a token. If the flag is set and the server answers "1", it also marks the local row as
 * deleted and closes the screen.
 */
public static class ResumableSub_Update_Inbox extends BA.ResumableSub {
public ResumableSub_Update_Inbox(cuckoo.doctress.myinbox_msg parent,String _statuscode,boolean _deletegate) {
this.parent = parent;
this._statuscode = _statuscode;
this._deletegate = _deletegate;
}
cuckoo.doctress.myinbox_msg parent;
String _statuscode;
boolean _deletegate;
cuckoo.doctress.commonclass _commoncls = null;
boolean _result2 = false;
String _m = "";
cuckoo.doctress.httpjob _jobupdate = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1: {
            return;
            }
            case 0:
            this.state = 1;
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
 if (true) break;

            case 1:
            this.state = 4;
            // With no connection, the user sees the failure message and the sub stops. Returning
            // here without reaching state -1 just ends it, since nothing waits on it.
            if (_commoncls._checkconnection()==false) { 
this.state = 3;
}if (true) break;

            case 3:
            this.state = 4;
_msgpopout_connectionfail();
if (true) return ;

            case 4:
            this.state = 5;
Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi()));
this.state = 28;
return;
case 28:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// A failed login also ends the sub early with the same connection message.
if (_result2==false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_msgpopout_connectionfail();
if (true) return ;

case 8:
this.state = 27;
this.catchState = 26;
this.state = 10;
if (true) break;

case 10:
this.state = 11;
this.catchState = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("767895352","statuscode",0);
anywheresoftware.b4a.keywords.Common.LogImpl("767895353",_statuscode,0);
anywheresoftware.b4a.keywords.Common.LogImpl("767895355","delete gate",0);
anywheresoftware.b4a.keywords.Common.LogImpl("767895356",BA.ObjectToString(_deletegate),0);
// Builds the query string. For example, _idno "57", login id "M01" and status "1" give
// "?ID=57&MemberCode=M01&StatusID=1".
_m = "?ID="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._idno))+"&MemberCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")))+"&StatusID="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statuscode));
_jobupdate = new cuckoo.doctress.httpjob();
_jobupdate._initialize(processBA,"JobUpdate",myinbox_msg.getObject());
_jobupdate._poststring(parent.mostCurrent._starter._urilink+"api/NDNDS/UpdateInbox"+_m,"");
_jobupdate._getrequest().SetContentType("application/json");
_jobupdate._getrequest().SetHeader("Authorization","Bearer "+parent._access_token);
_jobupdate._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobupdate));
this.state = 29;
return;
case 29:
this.state = 11;
_jobupdate = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 11:
this.state = 24;
// A failed job skips parsing and goes straight to state 24, which releases the job and hides the
// progress dialog.
if (_jobupdate._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("767895368","api success",0);
anywheresoftware.b4a.keywords.Common.LogImpl("767895369",_jobupdate._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobupdate._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// Reads result, data and resultset from the reply. Only result decides the next state.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 14:
this.state = 23;
// The trimmed result "1" continues to the delete check. "0" and any other value change nothing
// more.
if ((_result.trim()).equals("1")) { 
this.state = 16;
}else if((_result.trim()).equals("0")) { 
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
if (_deletegate==true) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Only a delete (status 4) updates the local row after server success and closes the screen. A
// read update (status 1) has already changed the local row in activity_create.
_update_localinbox("4");
mostCurrent._activity.Finish();
 if (true) break;

case 20:
this.state = 23;
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 27;
_jobupdate._release();
// Any progress dialog is hidden on both the normal path and the exception path.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
// The null check covers an exception thrown before the update job was created.
if (_jobupdate != null) _jobupdate._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 27:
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
 * Sets StatusID on the JobEmail row whose ID equals _idno, using bound parameters. If no row has
 * that ID, nothing changes.
 */
public static String  _update_localinbox(String _statusid) throws Exception{
_str = "";
_str = "UPDATE JobEmail SET StatusID=? ";
_str = _str+" WHERE ID = ?";
_sql1.ExecNonQuery2(_str, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_statusid, _idno}));
return "";
}
}
