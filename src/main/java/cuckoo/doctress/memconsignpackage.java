/*
 * Android activity that shows a member's purchased package on two tabs, a tool purchase list and a
 * consignment list, filled by authorized HTTP calls made one after another. The lifecycle methods
 * at the top create the BA runtime objects, wait for the first layout, and pass create, resume,
 * pause, key, menu and permission events through processBA to the subs below. On create, the
 * layout and tabs are loaded and the stored access token is checked or renewed. The master list
 * then sets the shared static _mtpno and _id; the detail list request uses _id, and when it ends
 * it starts the consignment request that uses _mtpno. Each request is a resumable state machine
 * that returns at every Wait For and is resumed with the finished httpjob, and tapping a
 * consignment row's detail button stores that row's fields in the key-value store before opening
 * MemConsignPackageDetail.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class memconsignpackage extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. Static subs and resumable subs reach the views through
	 * it, so it is null while no instance is in the foreground.
	 */
	public static memconsignpackage mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; onCreate resets it so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate and kept for later instances; event
	 * dispatch and hooks all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout. It stays null until afterFirstLayout, and
	 * onResume uses that to tell a fresh creation apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the runtime unpaused and leaves
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of looking up the activity_keypress sub; null means it has not been
     * looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs of this
		// class and records the screen density used for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignpackage");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finishes the older instance remembered by onPause, unless that
			// instance is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignpackage).");
				p.finish();
			}
		}
        // Events stay paused until the layout has been measured and activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// The no-title feature must be requested before setContentView, which is why it comes
        	// first.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the shared weak reference to the previous activity runtime; afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet at this point, so WaitForLayout polls until it does.
        WaitForLayout wl = new WaitForLayout();
        // The poll runnable is also handed to the starter helper; when that call returns true, the
        // poll is posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
	 * the measured size and continues creation. It stops quietly if creation has already continued
	 * or no instance is current.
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
			// Copying the measured size into the layout params keeps the root layout at that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known: it builds activityBA, initializes the globals,
	 * raises activity_create and then activity_resume. A newer instance may have replaced this one
	 * during the wait, so both the start and the resume step check mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignpackage");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the id counter used by the view wrappers, so ids start again for each created
        // instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode only, this raises SHELL on the first creation and CREATE with the
        // runtimes, then reinitializes the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignpackage", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the main class before the per-instance globals,
        // and both of them before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignpackage) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start other work or be superseded, so the resume step runs only if
		// this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignpackage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called by reflection because it exists only from API
				// 11; the rebuilt menu then includes items added during activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem despriptor) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(despriptor);		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected raises it for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // When a hook handles the menu itself, the default building below is skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no registered items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item is placed on the
					    // action bar when there is space.
					    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each entry raises its event name in lower case with _click appended, through the
			// listener below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu is shown; the hook may change it first.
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
       // Raised only when the sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click with the item's title as sender, and always
	 * consumes the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to each httpjob as its target module, so the jobdone events of this screen's
     * requests come back to this class.
     */
    public static Class<?> getObject() {
		return memconsignpackage.class;
	}
	/**
	 * Raises activity_keypress either at once or from a posted runnable. A null or true result
	 * consumes the key; a false result finishes the activity for the back key and leaves every
	 * other key to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled by a posted runnable and reported as consumed at
			// once, so activity_keypress runs after the key event returns; if the sub then answers
			// false, the runnable finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys get the sub's answer synchronously, and only a consuming result stops
				// the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
		@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // activity_keyup gets the key code; null or true consumes the key, and false falls
            // through to the default handling.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later calls to getIntent return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing happens before creation has finished or for an instance that is no longer
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before pausing.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memconsignpackage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignpackage) Pause event (activity is not paused). **");
        // activity_pause receives true when the activity is finishing, for example after the back
        // key or Finish.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are paused and mostCurrent is cleared, so static subs
        // cannot reach views again until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only hidden is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		// Clearing the reference on every destroy means a destroyed instance is not finished a
		// second time.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	public void onResume() {
		super.onResume();
        // The instance becomes current before the resume message runs, so that message's identity
        // check passes.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after the platform
        	// has finished resuming; ResumeMessage drops it if another instance has become current
        	// in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a finished instance alive.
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
            BA.LogInfo("** Activity (memconsignpackage) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);					
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first, so a wrapper waiting on this request code receives them;
		// the hook sees only the codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are parallel arrays. One activity_permissionresult event is
        // raised per entry, with true when the result is 0, which is
        // PackageManager.PERMISSION_GRANTED.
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
     * Looks up the package's main class by reflection and runs its initializeProcessGlobals. Any
     * failure, including a class or method that cannot be found, is rethrown unchecked and stops
     * creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public Common __c = null;
public keyvaluestore _kvs = null;
/**
 * Tab strip that holds the two tab pages loaded in activity_create.
 */
public TabStripViewPager _tabstrip1 = null;
/**
 * List in the Tool Purchase tab, with one 200 dip panel per detail row.
 */
public cuckoo.doctress.customlistview _toolpurchaseclv = null;
/**
 * List in the Consignment List tab, with one 170 dip panel per consignment.
 */
public cuckoo.doctress.customlistview _consigmentlistclv = null;
/**
 * Id of the package row read from the master list; the detail list request sends it as the ID
 * query parameter.
 */
public static String _id = "";
/**
 * MTP number from the master list; it is shown in _lblmtpno and sent by the consignment request.
 */
public static String _mtpno = "";
public static String _packagecodeandname = "";
/**
 * Numeric total from the master list; only its formatted text is displayed.
 */
public static double _totalamount = 0;
public cuckoo.doctress.commonclass _commoncls = null;
/**
 * Process-wide database handle. activity_create opens it only when it is not yet initialized, so
 * later instances reuse it.
 */
public static SQL _sql1 = null;
/**
 * These row labels, and the two checkboxes below, get their text and state right after a row
 * layout is loaded, so at that moment they refer to that row's views.
 */
public LabelWrapper _lbltools = null;
public LabelWrapper _lblqty = null;
public LabelWrapper _lblamount = null;
public LabelWrapper _lblisrequest = null;
public LabelWrapper _lblrequestdate = null;
public LabelWrapper _lblisconsign = null;
public LabelWrapper _lblconsigndate = null;
public LabelWrapper _lblcnt = null;
/**
 * The labels ending in c belong to consignment rows and are filled by _createconsigmentlistitem in
 * the same way.
 */
public LabelWrapper _lblconsignnoc = null;
public LabelWrapper _lblstatusc = null;
public LabelWrapper _lblrequestdatec = null;
public LabelWrapper _lblconsigndatec = null;
public LabelWrapper _lblbranchc = null;
public LabelWrapper _lblcntc = null;
/**
 * Header labels for the package, set from the master list.
 */
public LabelWrapper _lblmtpno = null;
public LabelWrapper _lblpackage = null;
public LabelWrapper _lbltotalamount = null;
public static String _str = "";
public static RuntimePermissions _rp = null;
/**
 * Bearer token currently in use. The login subs set or clear it and mirror a confirmed value in
 * the key-value store under CurrUserTokenAccess_WebAPI2.
 */
public static String _access_token = "";
public CompoundButtonWrapper.CheckBoxWrapper _cbisrequest = null;
public CompoundButtonWrapper.CheckBoxWrapper _cbisconsign = null;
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
 * Loads the screen and both tabs, sizes the tab titles, then starts the data load.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_memconsignpackage",mostCurrent.activityBA);
// The kvs file "datastore" and the database "doctressdb.db" both live in the same directory.
String _dir = mostCurrent._starter._rp.GetSafeDirDefaultExternal("");
// The store is initialized on every create, while the database below is opened only when it is not
// already open in this process.
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dir,"doctressdb.db",false);
 };
// The two tab pages are loaded in this order, so the tab strip's labels come back in the same
// order.
mostCurrent._tabstrip1.LoadLayout("ly_toolpurchase_tab",BA.ObjectToCharSequence("Tool Purchase"));
mostCurrent._tabstrip1.LoadLayout("ly_consignmentlist_tab",BA.ObjectToCharSequence("Consignment List"));
LabelWrapper _lbltabs = new LabelWrapper();
{
// The tab titles are found through reflection in _getalltablabels, which returns only the TextView
// children of the tab container.
final List group1 = _getalltablabels(mostCurrent._tabstrip1);
final int groupLen1 = group1.getSize();
int index1 = 0;
for (; index1 < groupLen1;index1++){
_lbltabs = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(group1.Get(index1)));
// each of the two tabs takes half of the screen width
_lbltabs.setWidth(Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 }
};
// Only errors thrown before the first Wait For land here, because the master list sub runs
// synchronously up to its first network wait and then returns. The exception is kept in processBA
// and a long toast is shown.
try {
_getmemconsignmenttoolpurchasemasterlistapi();
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
Common.ToastMessageShow(BA.ObjectToCharSequence(""),true);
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
 * Closes the screen; onPause then reports the pause as user-closed because the activity is
 * finishing.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Finds the consignment row whose detail button raised the event, reads three of its labels by
 * child index, stores them in the key-value store and opens MemConsignPackageDetail.
 */
public static String  _btndetailc_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblc1 = null;
LabelWrapper _lblc2 = null;
LabelWrapper _lblc3 = null;
int _clickedid = 0;
// Sender is the clicked button; _getitemfromview maps it to that row's index in the consignment
// list.
_clickedid = mostCurrent._consigmentlistclv._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
_pnl = new PanelWrapper();
_pnl = mostCurrent._consigmentlistclv._getpanel(_clickedid);
_lblc1 = new LabelWrapper();
// Going by the log lines, child indexes 3, 1 and 2 hold the consignment number, request date and
// status. They depend on the view order in ly_consigmentlist_tab_item, so reordering that layout
// changes what is stored.
_lblc1.setObject((TextView)(_pnl.GetView((int) (3)).getObject()));
_lblc2 = new LabelWrapper();
_lblc2.setObject((TextView)(_pnl.GetView((int) (1)).getObject()));
_lblc3 = new LabelWrapper();
_lblc3.setObject((TextView)(_pnl.GetView((int) (2)).getObject()));
Common.LogImpl("759113479","consign no: "+_lblc1.getText(),0);
Common.LogImpl("759113480","req date: "+_lblc2.getText(),0);
Common.LogImpl("759113481","status: "+_lblc3.getText(),0);
// The values are stored before StartActivity, so they are already in place when the next activity
// is created.
mostCurrent._kvs._putsimple("ConsignNo",_lblc1.getText());
mostCurrent._kvs._putsimple("ReqDate",_lblc2.getText());
mostCurrent._kvs._putsimple("ConStatus",_lblc3.getText());
Common.StartActivity(processBA,"MemConsignPackageDetail");
return "";
}
/**
 * Starts the token check and returns its wrapper, which the caller waits on with complete to get a
 * Boolean. The sub runs synchronously until its first network wait.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.memconsignpackage parent) {
this.parent = parent;
}
/**
 * parent is null when the sub is started from the static method. parent.mostCurrent and the other
 * static fields still work because Java reaches static members through the class, not through the
 * reference.
 */
cuckoo.doctress.memconsignpackage parent;
/**
 * Result handed to the waiter; it stays false unless the server confirms the token.
 */
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

// state machine: each Wait For returns and continues here with the awaited result
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. break moves on to the next state, and return leaves the loop until
    // the awaited event calls resume again.
    while (true) {
        try {
            switch (state) {
                // State -1 is reached only if resume is called after completion; it then returns
                // null to any waiter.
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
break;

// Enters the guarded block: from here on, exceptions jump to state 21 instead of leaving resume.
case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 21;
// Reads the stored token. Only a non-empty token is sent for checking; otherwise the sub goes
// straight to returning false.
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
break;

case 4:
this.state = 19;
if ((parent.mostCurrent._access_token).equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",memconsignpackage.getObject());
// POSTs an empty body to UsersAPI/checkAccessToken with the token as a Bearer header.
_httpjobcls._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Suspends until this job's jobdone event; state 23 then takes the finished job from result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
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
break;

case 10:
this.state = 15;
// Only a body equal to true, ignoring case, counts as valid. For example TRUE or True pass, while
// any other body clears the token.
if ((_httpjobcls._getstring().toLowerCase()).equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// Writes the confirmed token back under the same key.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token);
_authoriseduser = true;
break;

case 14:
this.state = 15;
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

// Both outcomes release the job before the sub returns.
case 18:
this.state = 19;
_httpjobcls._release();
break;

case 19:
this.state = 22;
break;

// Exception path: the token is cleared and false is returned. catchState is reset so that a later
// exception would propagate.
case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

// Returns the result to the sub waiting on complete.
case 22:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
break;
            }
        } 
        catch (Exception e) {
            // With no guarded block active, the exception leaves resume; otherwise the next pass
            // continues at the catch state and the error is stored in processBA.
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
 * Makes sure a usable token exists: it keeps the stored one if the server accepts it and
 * authenticates again otherwise. The waiter receives true when a token is available.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.memconsignpackage parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignpackage parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;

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
break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
parent.mostCurrent._access_token = "";
// Waits for the validation sub's complete event; its Boolean result arrives in result[0].
Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
break;

case 4:
this.state = 15;
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}
break;

// No valid token: builds a JSON body with apiappname and apikey and POSTs it to
// UsersAPI/authenticate/.
case 6:
this.state = 7;
_m2 = new Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignpackage.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// The timeout is in milliseconds, so 60000 means the login may take up to 60 seconds.
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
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

// On success, the response's access_token field becomes the current token and is stored for later
// requests.
case 9:
this.state = 12;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",parent.mostCurrent._access_token);
_authoriseduser = true;
break;

case 11:
this.state = 12;
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

case 12:
this.state = 15;
_jobloginjson._release();
break;

// The token is already valid, so it is reloaded from the store, where validation has just written
// it.
case 14:
this.state = 15;
parent.mostCurrent._access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
break;

case 15:
this.state = 18;
break;

// Exception path: releases the login job if it was created, clears the token and returns false.
case 17:
this.state = 18;
this.catchState = 0;
if (_jobloginjson != null) _jobloginjson._release();
parent.mostCurrent._access_token = "";
_authoriseduser = false;
break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
break;
            }
        } 
        catch (Exception e) {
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
 * Builds one consignment row panel of the given size and fills its six labels; the caller adds the
 * panel to the list.
 */
public static PanelWrapper  _createconsigmentlistitem(String _cnt,String _consignno,String _status,String _requestdate,String _consigndate,String _branch,int _wdth,int _hgt) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// Adding the panel to the activity at the target size first lets the layout load against that
// width and height; RemoveView then detaches it so the list can take it.
mostCurrent._activity.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),_wdth,_hgt);
_pnl.LoadLayout("ly_consigmentlist_tab_item",mostCurrent.activityBA);
_pnl.RemoveView();
// LoadLayout has just bound the c-suffixed label fields to this panel's labels, so these calls
// fill this row.
mostCurrent._lblcntc.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblconsignnoc.setText(BA.ObjectToCharSequence(_consignno));
mostCurrent._lblstatusc.setText(BA.ObjectToCharSequence(_status));
mostCurrent._lblrequestdatec.setText(BA.ObjectToCharSequence(_requestdate));
mostCurrent._lblconsigndatec.setText(BA.ObjectToCharSequence(_consigndate));
mostCurrent._lblbranchc.setText(BA.ObjectToCharSequence(_branch));
return _pnl;
}
/**
 * Builds one tool purchase row panel the same way as the consignment rows, filling eight labels
 * and two checkboxes.
 */
public static PanelWrapper  _createtoolpurchaselistitem(String _cnt,String _tools,String _qty,String _amount,String _isrequest,String _requestdate,String _isconsign,String _consigndate,int _wdth,int _hgt) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),_wdth,_hgt);
_pnl.LoadLayout("ly_memconsignpackage_item",mostCurrent.activityBA);
_pnl.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lbltools.setText(BA.ObjectToCharSequence(_tools));
mostCurrent._lblqty.setText(BA.ObjectToCharSequence(_qty));
mostCurrent._lblamount.setText(BA.ObjectToCharSequence(_amount));
mostCurrent._lblisrequest.setText(BA.ObjectToCharSequence(_isrequest));
mostCurrent._lblrequestdate.setText(BA.ObjectToCharSequence(_requestdate));
mostCurrent._lblisconsign.setText(BA.ObjectToCharSequence(_isconsign));
mostCurrent._lblconsigndate.setText(BA.ObjectToCharSequence(_consigndate));
// Only TRUE in any letter case checks a box; other values leave it as the layout defines it. For
// example true and True check it, while 1 does not.
if ((_isrequest.toUpperCase()).equals("TRUE")) { 
mostCurrent._cbisrequest.setChecked(true);
 };
if ((_isconsign.toUpperCase()).equals("TRUE")) { 
mostCurrent._cbisconsign.setChecked(true);
 };
return _pnl;
}
/**
 * Returns the TextView children of the tab strip's tab container, in their display order.
 */
public static List  _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
JavaObject _jo = null;
Reflection _r = null;
PanelWrapper _tabslayout = null;
List _lbls = null;
ConcreteViewWrapper _v = null;
int _i = 0;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
// the tab labels live in the private tabsContainer of the internal tab strip
_r = new Reflection();
// Reads the inner tab strip by field name, so this lookup depends on that field name existing in
// the library class.
_r.Target = _jo.GetField("tabStrip");
_tabslayout = new PanelWrapper();
_tabslayout = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _r.GetField("tabsContainer"));
_lbls = new List();
_lbls.Initialize();
_v = new ConcreteViewWrapper();
final int limit8 = _tabslayout.getSize();
for (_i = 0; _i < limit8; _i++) {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tabslayout.Get(_i));
// getObjectOrNull avoids an error on an empty wrapper, and children that are not TextViews are
// skipped.
if (_v.getObjectOrNull() instanceof TextView) { 
_lbls.Add(_v.getObject());
 }
}
return _lbls;
}
/**
 * Fills the Consignment List tab for the current _mtpno; the detail list sub starts it once it has
 * finished.
 */
public static void  _getmemconsignmentmbymtpnoapi() throws Exception{
ResumableSub_GetMemConsignmentMByMTPNoApi rsub = new ResumableSub_GetMemConsignmentMByMTPNoApi(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetMemConsignmentMByMTPNoApi extends BA.ResumableSub {
public ResumableSub_GetMemConsignmentMByMTPNoApi(cuckoo.doctress.memconsignpackage parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignpackage parent;
cuckoo.doctress.httpjob _consignmentmbymtpno = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _consignno = "";
String _statusname = "";
String _requestdate = "";
String _consigndate = "";
String _branchname = "";
int _i = 0;
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_consignmentmbymtpno = new cuckoo.doctress.httpjob();
_consignmentmbymtpno._initialize(processBA,"JobMember",memconsignpackage.getObject());
// POSTs an empty body with the MTP number in the query; the token comes from the store, not from
// _access_token.
_consignmentmbymtpno._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/GetMemConsignmentMByMTPNo?MTPNo="+parent._mtpno,"");
_consignmentmbymtpno._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, (Object)(_consignmentmbymtpno));
this.state = 13;
return;
case 13:
this.state = 1;
_consignmentmbymtpno = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 12;
// A failed job skips parsing and goes straight to cleanup.
if (_consignmentmbymtpno._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("759310087","ConsignmentMByMTPNo: "+_consignmentmbymtpno._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_consignmentmbymtpno._getstring());
_root = new Map();
// The response is read as a JSON object with result, data and resultset fields; rows are shown
// only when result equals 1.
_root.setObject((java.util.Map)(_parserjs.NextObject().getObject()));
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
break;

case 4:
this.state = 11;
if ((_result).equals("1")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_resultset = new List();
// resultset is used as a list of maps, one per consignment.
_resultset.setObject((java.util.List)(_root.Get((Object)("resultset"))));
_i = (int) (0);
break;

case 7:
this.state = 10;
_colresultset = new Map();
group11 = _resultset;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 14;
break;

// Loop head: states 14, 9 and 15 act as a for-each that can live inside the state machine. index11
// walks the items, and _i numbers the rows from 1.
case 14:
this.state = 10;
if (index11 < groupLen11) {
this.state = 9;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group11.Get(index11)));}
break;

case 15:
this.state = 14;
index11++;
break;

case 9:
this.state = 15;
_consignno = BA.ObjectToString(_colresultset.Get((Object)("consignNo")));
_statusname = BA.ObjectToString(_colresultset.Get((Object)("statusName")));
_requestdate = parent.mostCurrent._commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_colresultset.Get((Object)("requestDate"))));
_consigndate = parent.mostCurrent._commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_colresultset.Get((Object)("consignDate"))));
_branchname = BA.ObjectToString(_colresultset.Get((Object)("branchName")));
// Each row is 170 dip high and as wide as the list; for example, the third item is shown with the
// number 3.
parent.mostCurrent._consigmentlistclv._add(_createconsigmentlistitem(BA.NumberToString((_i+1)),_consignno,_statusname,_requestdate,_consigndate,_branchname,parent.mostCurrent._consigmentlistclv._asview().getWidth(),Common.DipToCurrent((int) (170))),Common.DipToCurrent((int) (170)),"");
_i = (int) (_i+1);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

// Last step of the chain: releases the job and hides the progress dialog whether or not any rows
// were added.
case 12:
this.state = -1;
_consignmentmbymtpno._release();
Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Fills the Tool Purchase tab for the package _id, then starts the consignment request.
 */
public static void  _getmemconsignmenttoolpurchasedetlistapi() throws Exception{
ResumableSub_GetMemConsignmentToolPurchaseDetListApi rsub = new ResumableSub_GetMemConsignmentToolPurchaseDetListApi(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetMemConsignmentToolPurchaseDetListApi extends BA.ResumableSub {
public ResumableSub_GetMemConsignmentToolPurchaseDetListApi(cuckoo.doctress.memconsignpackage parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignpackage parent;
cuckoo.doctress.httpjob _toolpurchasedet = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
int _i = 0;
Map _colresultset = null;
String _tools = "";
String _qty = "";
double _amount = 0;
String _amountstr = "";
String _isrequest = "";
String _requestdate = "";
String _isconsign = "";
String _consigndate = "";
BA.IterableList group36;
int index36;
int groupLen36;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_toolpurchasedet = new cuckoo.doctress.httpjob();
_toolpurchasedet._initialize(processBA,"JobMember",memconsignpackage.getObject());
_toolpurchasedet._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/GetMemConsignmentToolPurchaseDetList?ID="+parent._id,"");
_toolpurchasedet._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, (Object)(_toolpurchasedet));
this.state = 13;
return;
case 13:
this.state = 1;
_toolpurchasedet = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 12;
if (_toolpurchasedet._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("759244552","ToolPurchaseDet: "+_toolpurchasedet._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_toolpurchasedet._getstring());
_root = new Map();
_root.setObject((java.util.Map)(_parserjs.NextObject().getObject()));
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
break;

case 4:
this.state = 11;
if ((_result).equals("1")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_resultset = new List();
_resultset.setObject((java.util.List)(_root.Get((Object)("resultset"))));
_i = (int) (0);
break;

case 7:
this.state = 10;
_colresultset = new Map();
group36 = _resultset;
index36 = 0;
groupLen36 = group36.getSize();
this.state = 14;
break;

case 14:
this.state = 10;
if (index36 < groupLen36) {
this.state = 9;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group36.Get(index36)));}
break;

case 15:
this.state = 14;
index36++;
break;

case 9:
this.state = 15;
// The tool column joins the stock code and stock name with a space.
_tools = BA.ObjectToString(_colresultset.Get((Object)("stkCode")))+" "+BA.ObjectToString(_colresultset.Get((Object)("stkName")));
_qty = BA.ObjectToString(_colresultset.Get((Object)("qty")));
_amount = BA.ObjectToNumber(_colresultset.Get((Object)("amount")));
// The amount is formatted with exactly two decimals and no grouping; for example, 1234.5 becomes
// 1234.50.
_amountstr = Common.NumberFormat2(_amount,(int) (0),(int) (2),(int) (2),false);
_isrequest = BA.ObjectToString(_colresultset.Get((Object)("isRequest")));
_requestdate = parent.mostCurrent._commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_colresultset.Get((Object)("requestDate"))));
_isconsign = BA.ObjectToString(_colresultset.Get((Object)("isConsign")));
_consigndate = parent.mostCurrent._commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_colresultset.Get((Object)("consignDate"))));
parent.mostCurrent._toolpurchaseclv._add(_createtoolpurchaselistitem(BA.NumberToString((_i+1)),_tools,_qty,_amountstr,_isrequest,_requestdate,_isconsign,_consigndate,parent.mostCurrent._toolpurchaseclv._asview().getWidth(),Common.DipToCurrent((int) (200))),Common.DipToCurrent((int) (200)),"");
_i = (int) (_i+1);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
_toolpurchasedet._release();
// The consignment request starts only after this sub has ended, whether or not it succeeded, so it
// runs with the _mtpno set by the master list.
_getmemconsignmentmbymtpnoapi();
break;

default:
break;
            }
        }
    }
}
/**
 * Entry point of the data load: it checks connectivity and the token, reads the member's package
 * master, then starts the detail chain.
 */
public static void  _getmemconsignmenttoolpurchasemasterlistapi() throws Exception{
ResumableSub_GetMemConsignmentToolPurchaseMasterListApi rsub = new ResumableSub_GetMemConsignmentToolPurchaseMasterListApi(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetMemConsignmentToolPurchaseMasterListApi extends BA.ResumableSub {
public ResumableSub_GetMemConsignmentToolPurchaseMasterListApi(cuckoo.doctress.memconsignpackage parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignpackage parent;
boolean _loggedin = false;
cuckoo.doctress.httpjob _ctoolpurchase = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _totalamountstr = "";
B4XViewWrapper.XUI _xui = null;
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("759179009","1",0);
// A fresh commonclass is created and initialized here, replacing the one made in _globals.
parent.mostCurrent._commoncls = new cuckoo.doctress.commonclass();
parent.mostCurrent._commoncls._initialize(processBA);
break;

case 1:
this.state = 4;
// Without a connection, a message box is shown and the sub stops without loading anything.
if (parent.mostCurrent._commoncls._checkconnection()==false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
return;

case 4:
this.state = 5;
// Waits for the token sub; false means no token could be obtained.
Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi_2()));
this.state = 23;
return;
case 23:
this.state = 5;
_loggedin = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (_loggedin==false) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// Hides any open dialog and reports a connection failure when no token is available.
Common.ProgressDialogHide();
_msgpopout_connectionfail();
return;

case 8:
this.state = 9;
// Shows a loading dialog that cannot be cancelled while the master list is fetched.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_ctoolpurchase = new cuckoo.doctress.httpjob();
_ctoolpurchase._initialize(processBA,"JobMember",memconsignpackage.getObject());
// The member code is the logged-in id read from the key-value store under CurrUserLoginID.
_ctoolpurchase._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/GetMemConsignmentToolPurchaseMasterList?MemberCode="+parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"");
_ctoolpurchase._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, (Object)(_ctoolpurchase));
this.state = 24;
return;
case 24:
this.state = 9;
_ctoolpurchase = (cuckoo.doctress.httpjob) result[0];
break;

case 9:
this.state = 22;
if (_ctoolpurchase._success) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.LogImpl("759179036","CToolPurchaseMaster: "+_ctoolpurchase._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_ctoolpurchase._getstring());
_root = new Map();
_root.setObject((java.util.Map)(_parserjs.NextObject().getObject()));
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
break;

case 12:
this.state = 21;
// result 1 means rows follow; any other value shows the trimmed data text in a message box titled
// New Join Tools.
if ((_result).equals("1")) { 
this.state = 14;
}else {
this.state = 20;
}
break;

case 14:
this.state = 15;
_resultset = new List();
_resultset.setObject((java.util.List)(_root.Get((Object)("resultset"))));
break;

case 15:
this.state = 18;
_colresultset = new Map();
group11 = _resultset;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 25;
break;

case 25:
this.state = 18;
if (index11 < groupLen11) {
this.state = 17;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group11.Get(index11)));}
break;

case 26:
this.state = 25;
index11++;
break;

// Each row overwrites _mtpno, _packagecodeandname, _id and the header labels, so with several rows
// the last one is kept. Package code and package name are joined with no separator.
case 17:
this.state = 26;
parent.mostCurrent._mtpno = BA.ObjectToString(_colresultset.Get((Object)("mtpNo")));
parent.mostCurrent._packagecodeandname = BA.ObjectToString(_colresultset.Get((Object)("packageCode")))+BA.ObjectToString(_colresultset.Get((Object)("packageName")));
_totalamount = BA.ObjectToNumber(_colresultset.Get((Object)("totalAmount")));
_totalamountstr = Common.NumberFormat2(_totalamount,(int) (0),(int) (2),(int) (2),false);
parent.mostCurrent._id = BA.ObjectToString(_colresultset.Get((Object)("id")));
parent.mostCurrent._lblmtpno.setText(BA.ObjectToCharSequence(parent.mostCurrent._mtpno));
parent.mostCurrent._lblpackage.setText(BA.ObjectToCharSequence(parent.mostCurrent._packagecodeandname));
parent.mostCurrent._lbltotalamount.setText(BA.ObjectToCharSequence(_totalamountstr));
break;

// The detail sub runs only up to its first network wait and returns. This sub then goes on to
// release its own job and hide the dialog while the detail request is still running, and it
// reaches this step even when the resultset has no rows.
case 18:
this.state = 21;
_getmemconsignmenttoolpurchasedetlistapi();
break;

case 20:
this.state = 21;
_xui = new B4XViewWrapper.XUI();
_xui.MsgboxAsync(processBA,BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("New Join Tools"));
break;

case 21:
this.state = 22;
break;

// Also runs for failed jobs; it releases the job and hides the dialog.
case 22:
this.state = -1;
_ctoolpurchase._release();
Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Per-instance values reset before each activity_create. The wrapper objects are new and stay
 * uninitialized until LoadLayout or their own initialize call binds them.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._tabstrip1 = new TabStripViewPager();
mostCurrent._toolpurchaseclv = new cuckoo.doctress.customlistview();
mostCurrent._consigmentlistclv = new cuckoo.doctress.customlistview();
mostCurrent._id = "";
mostCurrent._mtpno = "";
mostCurrent._packagecodeandname = "";
_totalamount = 0;
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._lbltools = new LabelWrapper();
mostCurrent._lblqty = new LabelWrapper();
mostCurrent._lblamount = new LabelWrapper();
mostCurrent._lblisrequest = new LabelWrapper();
mostCurrent._lblrequestdate = new LabelWrapper();
mostCurrent._lblisconsign = new LabelWrapper();
mostCurrent._lblconsigndate = new LabelWrapper();
mostCurrent._lblcnt = new LabelWrapper();
mostCurrent._lblconsignnoc = new LabelWrapper();
mostCurrent._lblstatusc = new LabelWrapper();
mostCurrent._lblrequestdatec = new LabelWrapper();
mostCurrent._lblconsigndatec = new LabelWrapper();
mostCurrent._lblbranchc = new LabelWrapper();
mostCurrent._lblcntc = new LabelWrapper();
mostCurrent._lblmtpno = new LabelWrapper();
mostCurrent._lblpackage = new LabelWrapper();
mostCurrent._lbltotalamount = new LabelWrapper();
mostCurrent._access_token = "";
mostCurrent._cbisrequest = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbisconsign = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _j) throws Exception{
}
/**
 * Blocking message box used when there is no connection or no token.
 */
public static String  _msgpopout_connectionfail() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Process-wide values created once per process; _sql1 is opened later, in activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_str = "";
_rp = new RuntimePermissions();
return "";
}
}
