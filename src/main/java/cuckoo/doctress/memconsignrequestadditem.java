/*
 * Builds a screen for picking stock items and saving them into the local SQLite table
 * MemConsignmentD. The user picks a product type and category, searches the server, ticks rows and
 * sets quantities, then confirms. Android lifecycle callbacks are passed to the BA runtime, which
 * raises named events such as activity_create, activity_resume and btnsearch_click; the static
 * underscore methods below handle them. Every handler reaches the views through the static
 * mostCurrent, so all of them act on whichever instance is current. Network calls, dialogs and
 * pauses run inside ResumableSub state machines that return at each WaitFor or Sleep and are
 * resumed with the result. Create opens the store and database and loads the spinners, search
 * fills the list, quantity edits rebuild the total and summary, and save merges the checked rows
 * into the table.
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
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Ties the Android Activity lifecycle to BA event dispatch. Static fields carry state across
 * instances, because Android may build a new instance while an older one still exists.
 */
public class memconsignrequestadditem extends Activity implements B4AActivity{
	/**
	 * The instance now in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static handler below reads views through it.
	 */
	public static memconsignrequestadditem mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It stops the create sequence
	 * from running twice for the same layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument. It is true only for the first create in
	 * this process and is cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by every later instance. It raises
	 * events, runs hooks and checks whether handler subs exist.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this layout. It stays null until afterFirstLayout builds it, and
     * onResume tests for that null.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing. The next onCreate
     * finishes it, so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Filled on the first key press, so subExists is looked up once per instance rather than on
     * every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and any handler raised from here on see this instance.
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its handler table. The
		// device scale comes from the display density, for example 2.0 on a density of 320 dpi.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignrequestadditem");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignrequestadditem).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears this, so no event treats it
        // as visible before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature must be requested before setContentView, which is called just
		// below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Clears the shared activity BA so that nothing uses the old instance's BA until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The wait runnable is handed to the starter helper. It is posted here with a 5 ms delay
        // only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            // Stops quietly if the layout work is already done, or if no instance is current, for
            // example after a pause during the wait.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again.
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
	 * Finishes creation once sizes are known. It builds the activity BA and wrapper, initialises
	 * the globals, raises activity_create and then, if still current, activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignrequestadditem");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this instance are numbered from 0
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignrequestadditem", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before instance globals, and both run before activity_create.
        // Loading the layout there then finds fresh wrappers to bind to.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignrequestadditem) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run long or lead to another instance becoming current. If that
		// happened, the resume step is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignrequestadditem) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt through reflection, so that items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on the first call. Items keep the order in which they were added and become
	 * menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		// Each stored item becomes one menu entry with its title and optional icon. Items flagged
		// addToBar get show-as-action value 1 on API 11 and later.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
        		mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicking an entry raises its event name in lower case with "_click" added, for
			// example "mnusave" becomes "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and is consumed. Every other
    // item goes to the default handling.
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
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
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
     * Returns this class. The HTTP jobs below pass it as the target that receives their jobdone
     * event.
     */
    public static Class<?> getObject() {
		return memconsignrequestadditem.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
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
         * Raises activity_keypress. A null or true result consumes the key. A false result on the
         * back key finishes the activity. For any other key, false lets the default handling run.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launching
		// one.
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
		Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (memconsignrequestadditem) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        }else {
        BA.LogInfo("** Activity (memconsignrequestadditem) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // posted resume messages and layout waits stop.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the remembered instance so the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised directly, so it runs after the current
        // lifecycle callback has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep it alive. It raises
     * activity_resume only if that same activity is still current when the message runs, and
     * checks that again after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            memconsignrequestadditem mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memconsignrequestadditem) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Hands the result to the runtime first. The hook then gets the request and result codes
        // but not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raising "globals" runs _globals below, which resets the instance fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and a granted
        // flag. The grant code 0 is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Process globals live in the main module and are reached by reflection. Any failure is
     * rethrown unchecked, which stops the activity's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public static RuntimePermissions _rtp = null;
/**
 * Static database handle shared by every instance in the process. It is opened once in
 * activity_create and reused afterwards.
 */
public static SQL _sql1 = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btnsearch = null;
public SpinnerWrapper _cboprodtype = null;
public SpinnerWrapper _cboprodcat = null;
public EditTextWrapper _txtstkcode = null;
public LabelWrapper _lbltotqty = null;
public ButtonWrapper _btnsaveadditem = null;
/**
 * Key-value store opened on the "datastore" file. The code reads CurrUserLoginID,
 * CurrUserTokenAccess and CurrUserBranchID from it and writes CurrUserTokenAccess.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public cuckoo.doctress.commonclass _commoncls = null;
public LabelWrapper _lblcnt = null;
public LabelWrapper _lblname = null;
public EditTextWrapper _txtqty = null;
public CompoundButtonWrapper.CheckBoxWrapper _chksp = null;
public LabelWrapper _lblsp_name = null;
public LabelWrapper _lblsp_stkcode = null;
/**
 * List of search results. Each row is a panel whose child views are later read by position: 4
 * quantity, 5 checkbox, 6 name, 7 code, 8 type, 9 category.
 */
public cuckoo.doctress.customlistview _clvadd = null;
public LabelWrapper _lbl_type = null;
public LabelWrapper _lbl_cat = null;
public InputDialog.CustomLayoutDialog _confirmdialog = null;
/**
 * Numbered summary of checked rows with a quantity, one row per line. It is rebuilt in
 * _txtqty_textchanged, shown on the confirmation page, and tested as empty to block saving.
 */
public static String _additemlist = "";
public LabelWrapper _lblprodtype_cp = null;
public LabelWrapper _lblprodcat_cp = null;
public LabelWrapper _lbltotqty_cp = null;
public LabelWrapper _lblsummary_cp = null;
/**
 * Scratch text for the SQL statements built in the save flow; it is also logged.
 */
public static String _str = "";
public SQL.CursorWrapper _cursor1 = null;
public ScrollViewWrapper _svshare = null;
/**
 * Branch id read from the key-value store on each search.
 */
public static int _branchid = 0;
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
 * Loads the main layout, which binds the named view fields. It then opens the key-value store in
 * the app's external folder, copies the bundled database there if it is missing, opens it, and
 * starts loading the spinners.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_MemConsignRequest_AddItem",mostCurrent.activityBA);
// RuntimePermissions.GetSafeDirDefaultExternal returns an app-specific external folder that needs
// no storage permission. Both the store and the database live there.
String _g_path = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_g_path,"datastore");
// Copy the bundled database on first run
if (!File.Exists(_g_path,"doctressdb.db")) { 
File.Copy(File.getDirAssets(),"doctressdb.db",_g_path,"doctressdb.db");
 };
// Because _sql1 is static, a recreated activity finds it already open and skips a second
// Initialize.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_g_path,"doctressdb.db",false);
 };
// Starts an asynchronous load. activity_create returns at the loader's first WaitFor, before any
// spinner data arrives.
_getproducttype();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen without saving anything.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the save flow. The handler returns as soon as the flow reaches its first wait.
 */
public static void  _btnsaveadditem_click() throws Exception{
ResumableSub_btnSaveAddItem_Click rsub = new ResumableSub_btnSaveAddItem_Click(null);
rsub.resume(processBA, null);
}
/**
 * Save flow. It refuses an empty summary, shows a confirmation dialog built from the current
 * choices and waits for Yes. It then walks every list row, adding each checked row with a quantity
 * to MemConsignmentD or raising an existing row's quantity, and finally closes the screen.
 */
public static class ResumableSub_btnSaveAddItem_Click extends BA.ResumableSub {
public ResumableSub_btnSaveAddItem_Click(cuckoo.doctress.memconsignrequestadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequestadditem parent;
/**
 * The loop's step and limit are fields so that they survive between resume calls.
 */
int step27;
int limit27;
Object _sf = null;
PanelWrapper _pnl = null;
/**
 * Counts rows inserted in this save and supplies their ItemNo values.
 */
int _res = 0;
int _kk = 0;
int _z = 0;
LabelWrapper _lblqty = null;
CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
LabelWrapper _scode = null;
LabelWrapper _sname = null;
LabelWrapper _stype = null;
LabelWrapper _scat = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before doing its work. A return pauses the flow until the
        // runtime calls resume again with the awaited result in result[0], and state -1 ends it.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// _additemlist is rebuilt only in _txtqty_textchanged. An empty value here means that handler has
// listed no checked row with a quantity.
if (_additemlist.trim().equals("")) { 
this.state = 3;
}
break;

// Shows the message and returns. Nothing resumes this flow afterwards, so the save ends here.
case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("*  Please key in minimum quantity 1 per request."),BA.ObjectToCharSequence("Required Field Validation"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
// ShowAsync returns the dialog's sender object, which the waits below match on. The dialog is
// sized to 100% of the screen width and 88% of its height.
_sf = mostCurrent._confirmdialog.ShowAsync("Add Filters/Parts Confirmation","Yes","No","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),true);
mostCurrent._confirmdialog.SetSize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(88.0F,mostCurrent.activityBA));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 29;
return;

// The ready event brings the dialog's content panel. The confirmation layout goes into a scroll
// view whose inner panel is fixed at 1500 dip. The selected type, category, total and summary are
// copied in, and then the flow waits for the user's answer.
case 29:
this.state = 5;
_pnl = (PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
mostCurrent._commoncls._clearallscrollview(mostCurrent._svshare);
mostCurrent._svshare.FullScroll(true);
mostCurrent._svshare.getPanel().setHeight(Common.DipToCurrent(1500));
mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_AddItem_ConfirmPage",mostCurrent.activityBA);
// Shows the spinner's selected item text, for example "FLT - Filter".
mostCurrent._lblprodtype_cp.setText(BA.ObjectToCharSequence(mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex())));
mostCurrent._lblprodcat_cp.setText(BA.ObjectToCharSequence(mostCurrent._cboprodcat.GetItem(mostCurrent._cboprodcat.getSelectedIndex())));
mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(mostCurrent._lbltotqty.getText()));
mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(_additemlist));
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 30;
return;

// The answer arrives as an int and is compared with DialogResponse.POSITIVE.
case 30:
this.state = 5;
_res = (Integer) result[0];
break;

case 5:
this.state = 10;
if (_res==DialogResponse.POSITIVE) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
break;

// Any answer other than Yes logs "no" and ends the flow without writing anything.
case 9:
this.state = 10;
Common.LogImpl("761603865","no",0);
return;

case 10:
this.state = 11;
// Shows a non-cancellable progress dialog and sleeps one second before the database work, so the
// dialog has time to appear.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 31;
return;

case 31:
this.state = 11;
// ItemNo numbering restarts at 0 on every save.
_kk = 0;
break;

case 11:
//for
this.state = 28;
step27 = 1;
// The loop runs over row indexes 0 to size minus 1. With 0 rows the limit is -1, so the loop is
// skipped and the flow goes straight to the end state, which closes the screen.
limit27 = mostCurrent._clvadd._getsize()-1;
_z = 0;
this.state = 32;
break;

case 32:
this.state = 28;
// The step is always 1, so only the first condition can hold. For example, with 3 rows z takes 0,
// 1 and 2, and then the flow goes to state 28.
if ((step27 > 0 && _z <= limit27) || (step27 < 0 && _z >= limit27)) this.state = 13;
break;

case 33:
this.state = 32;
_z = _z + 0 + step27;
break;

// Wraps the row's child views by their fixed positions. This depends on the child order of the
// detail layout loaded in _createlistitem.
case 13:
this.state = 14;
_pnl = new PanelWrapper();
_pnl = mostCurrent._clvadd._getpanel(_z);
_lblqty = new LabelWrapper();
_icheck = new CompoundButtonWrapper.CheckBoxWrapper();
_scode = new LabelWrapper();
_sname = new LabelWrapper();
_stype = new LabelWrapper();
_lblqty.setObject((TextView)(_pnl.GetView(4).getObject()));
_icheck.setObject((CheckBox)(_pnl.GetView(5).getObject()));
_scode.setObject((TextView)(_pnl.GetView(7).getObject()));
_sname.setObject((TextView)(_pnl.GetView(6).getObject()));
_stype.setObject((TextView)(_pnl.GetView(8).getObject()));
_scat = new LabelWrapper();_scat.setObject((TextView)(_pnl.GetView(9).getObject()));
break;

case 14:
this.state = 27;
// Only rows that are checked and have a non-blank quantity reach the database. Any other row jumps
// straight to the increment state 33.
if (_icheck.getChecked()) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 26;
if (_lblqty.getText().trim().equals("") == false) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
// Looks for an existing line with the same type, category and stock code.
mostCurrent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM MemConsignmentD WHERE ProdType=? And ProdCat=? And StkCode=?", new String[] {_stype.getText(),_scat.getText(),_scode.getText()}));
break;

case 20:
this.state = 25;
if (mostCurrent._cursor1.getRowCount()>0) { 
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
// Item already in the local list: add to its quantity
this.state = 25;
// The quantity is bound as text. SQLite converts numeric text in the addition, so StkQty 2 plus
// "3" gives 5.
mostCurrent._cursor1.setPosition(0);
_str = "UPDATE MemConsignmentD SET StkQty=StkQty+? ";
_str = _str+" WHERE ProdType=? And ProdCat=? And StkCode=?";
_sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[] {_lblqty.getText(),_stype.getText(),_scat.getText(),_scode.getText()}));
Common.LogImpl("761603911",_str,0);
break;

// A new line gets MemberCode from CurrUserLoginID and an ItemNo from the per-save counter. For
// example, a save that inserts two rows and updates one gives the new rows ItemNo 1 and 2.
// Apostrophes in the name become backticks.
case 24:
this.state = 25;
_kk = _kk+1;
_str = "INSERT INTO MemConsignmentD (MemberCode, ItemNo, ProdType, ProdCat, StkCode, StkName, StkQty)VALUES( ";
_str = _str+"?, ?, ?, ?, ?, ?, ?) ";
_sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[] {mostCurrent._kvs._getsimple("CurrUserLoginID"),BA.NumberToString(_kk),_stype.getText(),_scat.getText(),_scode.getText(),_sname.getText().replace("'","`"),_lblqty.getText()}));
Common.LogImpl("761603923",_str,0);
break;

case 25:
this.state = 26;
// The cursor is closed on both the update and the insert path, before moving to the next row.
mostCurrent._cursor1.Close();
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 33;
break;

// Reached only after all rows are processed. It hides the progress dialog and closes the screen.
case 28:
this.state = -1;
Common.ProgressDialogHide();
mostCurrent._activity.Finish();
break;

default:
break;
            }
        }
    }
}
/**
 * Finds which list row holds the checkbox that raised the event. It sets that row's quantity label
 * to "1" when checked and "0" when unchecked.
 */
public static String  _chksp_checkedchange(boolean _checked) throws Exception{
int _index = mostCurrent._clvadd._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
PanelWrapper _pnl = mostCurrent._clvadd._getpanel(_index);
LabelWrapper _lblqty = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(4).getObject());
CompoundButtonWrapper.CheckBoxWrapper _icheck = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _pnl.GetView(5).getObject());
if (_icheck.getChecked()) { 
_lblqty.setText(BA.ObjectToCharSequence("1"));
 }else {
_lblqty.setText(BA.ObjectToCharSequence("0"));
 };
return "";
}
/**
 * Builds one result row. The panel is added to the activity at full size so that LoadLayout can
 * size its views, and is then removed so the list can take it. LoadLayout rebinds the shared label
 * fields to the new row's views, so the setText calls below write into this row. Afterwards those
 * fields point at the last row built.
 */
public static PanelWrapper  _createlistitem(int _cnt,String _prodtype,String _prodcat,String _stkcode,String _stkname,int _width,int _height) throws Exception{
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_p.getObject()),0,0,_width,_height);
_p.LoadLayout("ly_MemConsignRequest_AddItem_Detail",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(Integer.valueOf(_cnt)));
// The visible name joins code and name, for example "A100, Cartridge".
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_stkcode+", "+_stkname));
mostCurrent._lblsp_name.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lblsp_stkcode.setText(BA.ObjectToCharSequence(_stkcode));
mostCurrent._lbl_type.setText(BA.ObjectToCharSequence(_prodtype));
mostCurrent._lbl_cat.setText(BA.ObjectToCharSequence(_prodcat));
return _p;
}
/**
 * Starts the spinner loader. The caller gets control back at the loader's first wait.
 */
public static void  _getproducttype() throws Exception{
ResumableSub_GetProductType rsub = new ResumableSub_GetProductType(null);
rsub.resume(processBA, null);
}
// Loads the product type and category spinners from the server, with built-in fallbacks
public static class ResumableSub_GetProductType extends BA.ResumableSub {
public ResumableSub_GetProductType(cuckoo.doctress.memconsignrequestadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequestadditem parent;
BA.IterableList group19;
int index19;
int groupLen19;
BA.IterableList group58;
int index58;
int groupLen58;
cuckoo.doctress.httpjob _jobadditem = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _prodtype = "";
String _typename = "";
String _category = "";
String _catdesc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_jobadditem = new cuckoo.doctress.httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignrequestadditem.getObject());
// download2 sends a GET with the pairs as query parameters, here ProdType=aa. The stored access
// token is added as a Bearer header, and the timeout is 60 seconds.
_jobadditem._download2(starter._urilink+"api/Doctor/GetProdType",new String[] {"ProdType","aa"});
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout(60000);
// The flow resumes at state 41 when this job's jobdone event fires, with the finished job in
// result[0].
Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 41;
return;
case 41:
this.state = 1;
_jobadditem = (cuckoo.doctress.httpjob) result[0];
break;

case 1:
this.state = 20;
if (_jobadditem._success) { 
this.state = 3;
}else {
this.state = 19;
}
break;

case 3:
this.state = 4;
Common.LogImpl("761865995",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset.setObject((java.util.List)(_root.Get("resultset")));
break;

case 4:
this.state = 17;
// result is compared as trimmed text, so " 1" also counts as success.
if ((_result.trim()).equals("1")) { 
this.state = 6;
}else if((_result.trim()).equals("0")) { 
this.state = 16;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
// A missing resultset key leaves the list uninitialised, so no entries are added before index 0 is
// selected.
if (_resultset.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// The blank entry at index 0 is what the search flow treats as "no type chosen".
mostCurrent._cboprodtype.Add("");
break;

case 10:
//for
this.state = 13;
_colresultset = new Map();
group19 = _resultset;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 42;
break;

case 42:
this.state = 13;
if (index19 < groupLen19) {
this.state = 12;
_colresultset = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group19.Get(index19))));
}
break;

case 43:
this.state = 42;
index19++;
break;

case 12:
this.state = 43;
_prodtype = BA.ObjectToString(_colresultset.Get("ProdType"));
_typename = BA.ObjectToString(_colresultset.Get("TypeName"));
// Each entry is "code - name", for example ProdType "FLT" and TypeName "Filter" give "FLT -
// Filter". The search flow later cuts out the code before " -".
mostCurrent._cboprodtype.Add(_prodtype+" - "+_typename);
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
mostCurrent._cboprodtype.setSelectedIndex(0);
break;

// A result of "0" uses the same fixed list as a failed request, in the same "code - name" form.
case 16:
this.state = 17;
mostCurrent._cboprodtype.Add("");
mostCurrent._cboprodtype.Add("FLT - Filter");
mostCurrent._cboprodtype.Add("IPT - Installation Parts");
mostCurrent._cboprodtype.Add("PRT - Spare Part");
mostCurrent._cboprodtype.setSelectedIndex(0);
break;

case 17:
this.state = 20;
break;

case 19:
this.state = 20;
mostCurrent._cboprodtype.Add("");
mostCurrent._cboprodtype.Add("FLT - Filter");
mostCurrent._cboprodtype.Add("IPT - Installation Parts");
mostCurrent._cboprodtype.Add("PRT - Spare Part");
mostCurrent._cboprodtype.setSelectedIndex(0);
break;

// Reached after every type branch. It releases the first job and starts the category request with
// the same header and timeout.
case 20:
this.state = 21;
_jobadditem._release();
_jobadditem = new cuckoo.doctress.httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignrequestadditem.getObject());
_jobadditem._download2(starter._urilink+"api/Doctor/GetProdCat",new String[] {"ProdCat","aa"});
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 44;
return;
case 44:
this.state = 21;
_jobadditem = (cuckoo.doctress.httpjob) result[0];
break;

case 21:
this.state = 40;
if (_jobadditem._success) { 
this.state = 23;
}else {
this.state = 39;
}
break;

case 23:
this.state = 24;
Common.LogImpl("761866036",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset.setObject((java.util.List)(_root.Get("resultset")));
break;

case 24:
this.state = 37;
if ((_result.trim()).equals("1")) { 
this.state = 26;
}else if((_result.trim()).equals("0")) { 
this.state = 36;
}
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 34;
if (_resultset.IsInitialized()) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
mostCurrent._cboprodcat.Add("");
break;

case 30:
//for
this.state = 33;
_colresultset = new Map();
group58 = _resultset;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 45;
break;

case 45:
this.state = 33;
if (index58 < groupLen58) {
this.state = 32;
_colresultset = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group58.Get(index58))));
}
break;

case 46:
this.state = 45;
index58++;
break;

case 32:
this.state = 46;
_category = BA.ObjectToString(_colresultset.Get("Category"));
_catdesc = BA.ObjectToString(_colresultset.Get("CatDesc "));
// Only the Category code is added to the spinner.
mostCurrent._cboprodcat.Add(_category);
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 37;
mostCurrent._cboprodcat.setSelectedIndex(0);
break;

case 36:
this.state = 37;
// Fallback categories, with a blank entry first as for types.
mostCurrent._cboprodcat.Add("");
mostCurrent._cboprodcat.Add("AP");
mostCurrent._cboprodcat.Add("KC");
mostCurrent._cboprodcat.Add("RC");
mostCurrent._cboprodcat.Add("WP");
mostCurrent._cboprodcat.Add("PE");
mostCurrent._cboprodcat.setSelectedIndex(0);
break;

case 37:
this.state = 40;
break;

case 39:
this.state = 40;
mostCurrent._cboprodcat.Add("");
mostCurrent._cboprodcat.Add("AP");
mostCurrent._cboprodcat.Add("KC");
mostCurrent._cboprodcat.Add("RC");
mostCurrent._cboprodcat.Add("WP");
mostCurrent._cboprodcat.Add("PE");
mostCurrent._cboprodcat.setSelectedIndex(0);
break;

// Reached on every path through both requests. It releases the second job and hides the progress
// dialog shown at the start.
case 40:
this.state = -1;
_jobadditem._release();
Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Starts the search flow. The handler returns at its first wait.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
// Refreshes the access token, then lists the stock items matching the chosen type, category and code
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.memconsignrequestadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignrequestadditem parent;
BA.IterableList group58;
int index58;
int groupLen58;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
int _index1 = 0;
String _type1 = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobadditem = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _stkcode = "";
String _stkname = "";
String _prodtype = "";
String _category = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Index 0 holds the blank entry, so an unchanged spinner stops the search with a message.
if ((mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex())).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("* Product Type is blank. "),BA.ObjectToCharSequence("Product Type"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
mostCurrent._commoncls._initialize(processBA);
break;

case 5:
this.state = 8;
// Checks connectivity through commonclass. On failure it shows the connection message and ends the
// flow.
if (!mostCurrent._commoncls._checkconnection()) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_msgpopout_connectionfail();
Common.ProgressDialogHide();
return;

case 8:
this.state = 9;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 33;
return;
case 33:
this.state = 9;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignrequestadditem.getObject());
// Posts form-encoded password-grant fields to the authorize endpoint. On success the access_token
// from the JSON reply replaces CurrUserTokenAccess, which the stock request below reads.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 34;
return;
case 34:
this.state = 9;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;

case 9:
this.state = 14;
if (_jobloginjson._success) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

// A failed token request hides the progress dialog, tells the user, releases the job and ends the
// flow without searching.
case 13:
this.state = 14;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 14:
this.state = 15;
_jobloginjson._release();
_index1 = 0;
// Finds the dash in the selected item. For "FLT - Filter" the index is 4, and substring(0, 3)
// gives "FLT" without the space before the dash.
_index1 = mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).indexOf("-");
Common.LogImpl("761472813","index1:"+BA.NumberToString(_index1),0);
_type1 = "";
_type1 = mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).substring(0,_index1-1);
Common.LogImpl("761472817","type1:"+_type1,0);
// Clears old results and hides Save until new results are listed.
mostCurrent._clvadd._clear();
mostCurrent._btnsaveadditem.setVisible(false);
// The branch id is stored as text and parsed as a double, then truncated, so "12.0" gives 12 (0 when absent).
_branchid = (int) (Double.parseDouble("0"+mostCurrent._kvs._getsimple("CurrUserBranchID")));
Common.LogImpl("761472823","branch id "+BA.NumberToString(_branchid),0);
_zz = 0;
_jobadditem = new cuckoo.doctress.httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignrequestadditem.getObject());
// Sends the type code cut from the trimmed item, the trimmed category (which may be blank), the
// raw stock code text and the fixed App_Type "NDS".
_jobadditem._download2(starter._urilink+"api/Doctor/GetStockCode",new String[] {"ProdType",mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).trim().substring(0,_index1-1),"Category",mostCurrent._cboprodcat.GetItem(mostCurrent._cboprodcat.getSelectedIndex()).trim(),"StkCode",mostCurrent._txtstkcode.getText(),"App_Type","NDS"});
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 35;
return;
case 35:
this.state = 15;
_jobadditem = (cuckoo.doctress.httpjob) result[0];
break;

case 15:
this.state = 32;
// A failed stock request goes straight to cleanup with no message.
if (_jobadditem._success) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
Common.LogImpl("761472833",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset.setObject((java.util.List)(_root.Get("resultset")));
break;

case 18:
this.state = 31;
// "1" lists the results. "0" shows the server's data text as a message, and any other value just
// falls through to cleanup.
if ((_result.trim()).equals("1")) { 
this.state = 20;
}else if((_result.trim()).equals("0")) { 
this.state = 30;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 28;
if (_resultset.IsInitialized()) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
break;

case 24:
//for
this.state = 27;
_colresultset = new Map();
group58 = _resultset;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 36;
break;

case 36:
this.state = 27;
if (index58 < groupLen58) {
this.state = 26;
_colresultset = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group58.Get(index58))));
}
break;

case 37:
this.state = 36;
index58++;
break;

// Rows are numbered from 1 in _zz. Each row uses the list's current width and an 83 dip height,
// and the number is also stored as the row's value.
case 26:
this.state = 37;
_stkcode = BA.ObjectToString(_colresultset.Get("StkCode"));
_stkname = BA.ObjectToString(_colresultset.Get("StkName"));
_prodtype = BA.ObjectToString(_colresultset.Get("ProdType"));
_category = BA.ObjectToString(_colresultset.Get("Category"));
_zz = _zz+1;
mostCurrent._clvadd._add(_createlistitem(_zz,_prodtype,_category,_stkcode,_stkname,mostCurrent._clvadd._asview().getWidth(),Common.DipToCurrent(83)),Common.DipToCurrent(83),_zz);
break;

case 27:
this.state = 28;
// Save becomes visible once the resultset loop ends, even if it added no rows.
mostCurrent._btnsaveadditem.setVisible(true);
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Stock Request"),mostCurrent.activityBA);
break;

case 31:
this.state = 32;
break;

case 32:
this.state = -1;
// Common exit for every path after the stock request. It releases the job and hides the progress
// dialog.
_jobadditem._release();
Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Left empty: the dialog's ready and result events are taken by the WaitFor calls in the save
 * flow.
 */
public static void  _dialog_ready(PanelWrapper _p) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
/**
 * Runs before activity_create on each new instance. It gives that instance fresh view wrappers and
 * helper objects and resets the static summary text, SQL text and branch id.
 */
public static String  _globals() throws Exception{
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btnsearch = new ButtonWrapper();
mostCurrent._cboprodtype = new SpinnerWrapper();
mostCurrent._cboprodcat = new SpinnerWrapper();
mostCurrent._txtstkcode = new EditTextWrapper();
mostCurrent._lbltotqty = new LabelWrapper();
mostCurrent._btnsaveadditem = new ButtonWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._lblcnt = new LabelWrapper();
mostCurrent._lblname = new LabelWrapper();
mostCurrent._txtqty = new EditTextWrapper();
mostCurrent._chksp = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lblsp_name = new LabelWrapper();
mostCurrent._lblsp_stkcode = new LabelWrapper();
mostCurrent._clvadd = new cuckoo.doctress.customlistview();
mostCurrent._lbl_type = new LabelWrapper();
mostCurrent._lbl_cat = new LabelWrapper();
mostCurrent._confirmdialog = new InputDialog.CustomLayoutDialog();
_additemlist = "";
mostCurrent._lblprodtype_cp = new LabelWrapper();
mostCurrent._lblprodcat_cp = new LabelWrapper();
mostCurrent._lbltotqty_cp = new LabelWrapper();
mostCurrent._lblsummary_cp = new LabelWrapper();
_str = "";
mostCurrent._cursor1 = new SQL.CursorWrapper();
mostCurrent._svshare = new ScrollViewWrapper();
_branchid = 0;
return "";
}
/**
 * Left empty: each job's completion is taken by the WaitFor calls in the resumable flows.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static String  _msgpopout_connectionfail() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the permissions helper and the SQL object once per process. The database itself is
 * opened in activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
_sql1 = new SQL();
return "";
}
/**
 * Ignores its old and new text arguments. It rebuilds the total and the summary from every row in
 * the list, not just the edited one.
 */
public static String  _txtqty_textchanged(String _old,String _new) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblqty1 = null;
CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
LabelWrapper _sname = null;
LabelWrapper _scode = null;
int _zz = 0;
_additemlist = "";
// NumberFormat2 with 2 to 2 fraction digits and no grouping turns 0 into "0.00".
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence(Common.NumberFormat2(0.0,0,2,2,false)));
final int limit5 = mostCurrent._clvadd._getsize()-1;
// Recompute the total quantity and the summary text from the checked rows
for (int _z = 0; _z <= limit5; _z++) {
_pnl = mostCurrent._clvadd._getpanel(_z);
_lblqty1 = new LabelWrapper();
_icheck = new CompoundButtonWrapper.CheckBoxWrapper();
_sname = new LabelWrapper();
_scode = new LabelWrapper();
_lblqty1.setObject((TextView)(_pnl.GetView(4).getObject()));
_icheck.setObject((CheckBox)(_pnl.GetView(5).getObject()));
_sname.setObject((TextView)(_pnl.GetView(6).getObject()));
_scode.setObject((TextView)(_pnl.GetView(7).getObject()));
if (_icheck.getChecked() && (_lblqty1.getText().trim()).equals("") == false) { 
// Adds this row's quantity to the running total, each value first formatted to two decimals and
// parsed back. For example "1.00" plus "2" gives 3.0, which the next line turns into "3.00".
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotqty.getText()),0,2,2,false))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_lblqty1.getText()),0,2,2,false)))));
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotqty.getText()),0,2,2,false)));
// Only counted rows are numbered, so the summary reads "1) CODE - Name x 2" and the next counted
// row starts on a new line with "2)".
_zz = _zz+1;
if (_additemlist.equals("")) { 
_additemlist = BA.NumberToString(_zz)+") "+_scode.getText()+" - "+_sname.getText()+" x "+_lblqty1.getText();
 }else {
_additemlist = _additemlist+"\n"+BA.NumberToString(_zz)+") "+_scode.getText()+" - "+_sname.getText()+" x "+_lblqty1.getText();
 };
 };
 }
return "";
}
}
