/*
 * Shows a filterable list of call records from a web API as expandable cards in clv1, and hands a
 * chosen sales number on to the call entry screen. Activity creation loads the layout, opens the
 * key-value store and the bundled SQLite database, fills the status and entitlement spinners, and
 * starts GetReason to load the reason choices. The search button runs a resumable sub that checks
 * connectivity, then validates or renews the bearer token through the two Check1stLayerLogin subs,
 * then sends the filters through httpjob and builds one card per returned row. Tapping a card
 * toggles it between collapsed and expanded heights, and the detail buttons store that card's
 * sales number under CallEntrySalesNo before starting NCSPCallEntry_v2. The lifecycle overrides
 * turn Android callbacks into named events and hooks, and they track the live instance in
 * mostCurrent, which every static event sub reads.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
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
 * Android can create more than one instance over the app's life. The static fields let a new
 * instance find the old one, finish it, and reuse the process-wide processBA.
 */
public class ncspcalllist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs below dereference it, so they only work while an instance is current.
	 */
	public static ncspcalllist mostCurrent;
	/**
	 * Reset to false in every onCreate and set to true by WaitForLayout. This keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing. A later onCreate finishes it if it
     * is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
		return ncspcalllist.class;
	}
	/**
	 * Caches whether an activity_keypress sub exists, so the lookup runs only once. Null means it
	 * has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncspcalllist");
            processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ncspcalllist).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout calls setActivityPaused(false) after activity_create
        // has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// includeTitle is the constant false, so the title is always removed. Android requires
		// requestFeature before setContentView, which is why this comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Cleared while no activity-level BA exists; afterFirstLayout stores a weak reference to
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // wl is passed to startFromActivity, and it is posted here only when that call returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width. It then pins the
	 * layout params to the measured size and calls afterFirstLayout once. It stops early if that
	 * already happened or if no instance is current.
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
			// Copies the measured pixel height and width into the layout params so the root keeps
			// that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds the activity-level BA around the root layout,
	 * then runs process globals, globals, activity_create and activity_resume in that order. The
	 * second mostCurrent check skips the resume if another instance took over while create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncspcalllist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL (first time only) and CREATE are raised and the activity wrapper is
        // rebuilt before any globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncspcalllist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Both initialisers run before activity_create is raised, because activity_create uses the
        // wrappers and _kvs that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ncspcalllist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncspcalllist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so the menu is
        // rebuilt with any items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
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
		for (final B4AMenuItem bmi : menuItems) {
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
			// toLowerCase uses the Locale in BA.cul, so the raised event is the lowercased name
			// followed by _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button; its press becomes
    // activity_actionbarhomeclick and is reported as handled.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click with the item title as sender, and reports the
	 * click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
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
        if (!dontPause)
            BA.LogInfo("** Activity (ncspcalllist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncspcalllist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Recorded only when the activity is not finishing, so the next onCreate can finish this
        // leftover instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Holds the activity weakly. When run, it raises activity_resume only if that activity is
     * still mostCurrent, so a message from an instance that has since paused or been replaced is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ncspcalllist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncspcalllist) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Lets onKeyDown run the keypress sub after the key callback returns, for back on newer API
	 * levels, or right away through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);			
		}
		/**
		 * Raises activity_keypress and returns true when the sub returned True or nothing. When it
		 * returned False and the key is back, the activity finishes and true is returned. For any
		 * other key it returns false, so onKeyDown passes the key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(ncspcalllist.this._activity, false, "activity_keypress", false, keyCode);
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
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
public keyvaluestore _kvs = null;
public dateutils _dateutils = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btnsearch = null;
/**
 * Shared by the two Check1stLayerLogin subs. Validation loads the stored token into it, a new
 * login overwrites it, and every failure path resets it to an empty string.
 */
public static String _access_token = "";
public main _main = null;
public starter _starter = null;
public ticketlist _ticketlist = null;
public ticketinfo _ticketinfo = null;
public ncsresult _ncsresult = null;
public ncs_group _ncs_group = null;
public ncs _ncs = null;
public apkupdate _apkupdate = null;
public appointmentcalendar _appointmentcalendar = null;
public appointmentcancel _appointmentcancel = null;
public changepassword _changepassword = null;
public claimattachmentphoto _claimattachmentphoto = null;
public claimlist _claimlist = null;
public claimnew _claimnew = null;
public claimview _claimview = null;
public claimviewdetail _claimviewdetail = null;
public collectgps_v2 _collectgps_v2 = null;
public commission _commission = null;
public contactinfo _contactinfo = null;
public dbutils _dbutils = null;
public filterconsignmentreceive _filterconsignmentreceive = null;
public firebasemessaging _firebasemessaging = null;
public floatpayment _floatpayment = null;
public floatpaymentphoto _floatpaymentphoto = null;
public gpslocation _gpslocation = null;
public huaweimapcheckin _huaweimapcheckin = null;
public imagedownloader _imagedownloader = null;
public installationphoto _installationphoto = null;
public installationphoto_v2 _installationphoto_v2 = null;
public login _login = null;
public makeappointment _makeappointment = null;
public memacknowledgeagreement _memacknowledgeagreement = null;
public memberagreement _memberagreement = null;
public memberbilling _memberbilling = null;
public memberledger _memberledger = null;
public memconsignlist _memconsignlist = null;
public memconsignliststock _memconsignliststock = null;
public memconsignpackage _memconsignpackage = null;
public memconsignpackagedetail _memconsignpackagedetail = null;
public memconsignrequest _memconsignrequest = null;
public memconsignrequestadditem _memconsignrequestadditem = null;
public memconsignreturn _memconsignreturn = null;
public memconsignreturnadditem _memconsignreturnadditem = null;
public memo _memo = null;
public memoletter _memoletter = null;
public memovideo _memovideo = null;
public myinbox _myinbox = null;
public myinbox_msg _myinbox_msg = null;
public myquotation _myquotation = null;
public naturalcareservicelist _naturalcareservicelist = null;
public naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public ncs_simulator _ncs_simulator = null;
public ncspcallentry _ncspcallentry = null;
public ncspcallentry_v2 _ncspcallentry_v2 = null;
public ncspexpiry _ncspexpiry = null;
public ncspexpirycustinfo _ncspexpirycustinfo = null;
public ncsprankinglist _ncsprankinglist = null;
public ncsresultonline _ncsresultonline = null;
public openpdf _openpdf = null;
public qrcode _qrcode = null;
public qrcodereader _qrcodereader = null;
public quotationdownload _quotationdownload = null;
public quotationkeyin _quotationkeyin = null;
public quotationlist _quotationlist = null;
public quotationlisthc _quotationlisthc = null;
public saleskeyin _saleskeyin = null;
public scanattendance _scanattendance = null;
public selfdeclarestock _selfdeclarestock = null;
public showimage _showimage = null;
public signature _signature = null;
public signature_group _signature_group = null;
public signature_ncs _signature_ncs = null;
public signaturecapture _signaturecapture = null;
public submenu74 _submenu74 = null;
public submenumore _submenumore = null;
public ticketnew _ticketnew = null;
public todayjobs _todayjobs = null;
public updatesalesorderinfo _updatesalesorderinfo = null;
public uploadlog _uploadlog = null;
public uploadtoserver _uploadtoserver = null;
public userprofile _userprofile = null;
public userprofileedit _userprofileedit = null;
public userprofilephoto _userprofilephoto = null;
public userprofilephotov2 _userprofilephotov2 = null;
public utilsummary _utilsummary = null;
/**
 * Static, so it survives activity recreation. activity_create opens it on the copied database only
 * when it is not yet initialized.
 */
public static SQL _sql1 = null;
/**
 * Initialized at the start of every search, right before its connection check.
 */
public static commonclass _commoncls = null;
public vaccine _vaccine = null;
public vaccinephoto _vaccinephoto = null;
public vieworder _vieworder = null;
public vieworder_v2 _vieworder_v2 = null;
public viewresult _viewresult = null;
public viewresultins _viewresultins = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
/**
 * Used in activity_create to find the external folder that holds the key-value store and the
 * database.
 */
public static RuntimePermissions _rtp = null;
/**
 * Holds one card per result row. Each card's value is its ncspexpiry._itemdata1 height object, and
 * its panel tag is the expanded flag.
 */
public customlistviewxui _clv1 = null;
public B4XViewWrapper.XUI _xui = null;
public ButtonWrapper _btndetail = null;
public ButtonWrapper _btndetail2 = null;
public LabelWrapper _lblnetnds = null;
public LabelWrapper _lblnetdsm = null;
public LabelWrapper _lblnetcds = null;
public LabelWrapper _lblnetcdo = null;
public LabelWrapper _lblsalesno = null;
public LabelWrapper _lblexpdate = null;
public LabelWrapper _lbltargetnds = null;
public LabelWrapper _lbltargetdsm = null;
public LabelWrapper _lbltargetcds = null;
public LabelWrapper _lblcalldate = null;
public LabelWrapper _lblrecalldate = null;
public LabelWrapper _lblquotno = null;
public LabelWrapper _lbltargetcdo = null;
public ButtonWrapper _btnrecalldateto = null;
public ButtonWrapper _btnrecalldatefr = null;
public LabelWrapper _lblconvertdate = null;
/**
 * Index 0 of each filter spinner is an empty entry, selected by default, which sends an empty
 * filter value.
 */
public SpinnerWrapper _cboexpiredstatus = null;
public SpinnerWrapper _cboncspstatus = null;
public EditTextWrapper _txtsalesno = null;
public LabelWrapper _lblcnt = null;
public SpinnerWrapper _cboireason = null;
public LabelWrapper _lbllastreason = null;
public LabelWrapper _lbltargettype = null;
public SpinnerWrapper _cboentitle = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label16 = null;
public LabelWrapper _lblentitle = null;
public static class _itemdatacall{
public boolean IsInitialized;
public int CollapsedHeight;
public int ExpandedHeight;
public void Initialize() {
IsInitialized = true;
CollapsedHeight = 0;
ExpandedHeight = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Closes the activity; Android then runs the normal pause and destroy callbacks.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Finds the tapped card by passing the button that raised the event to clv1's _getitemfromview,
 * and reads that card's sales number. It saves the number with a backtick in front under
 * CallEntrySalesNo, then starts NCSPCallEntry_v2.
 */
public static String  _btndetail_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblsales = null;
int _idx = 0;
_idx = mostCurrent._clv1._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._clv1._getpanel(_idx).getObject())));
// the sales number label is the sixth view of the item layout
_lblsales = new LabelWrapper();
_lblsales = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView(5).getObject())));
Common.LogImpl("788473604","sales:"+_lblsales.getText(),0);
mostCurrent._kvs._putsimple("CallEntrySalesNo","`"+_lblsales.getText());
Common.StartActivity(processBA,"NCSPCallEntry_v2");
return "";
}
/**
 * Same steps as _btndetail_click, for the second detail button on the card; it also reads view
 * index 5.
 */
public static String  _btndetail2_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblsales = null;
int _idx = 0;
_idx = mostCurrent._clv1._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._clv1._getpanel(_idx).getObject())));
_lblsales = new LabelWrapper();
_lblsales = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView(5).getObject())));
Common.LogImpl("788539140","sales:"+_lblsales.getText(),0);
mostCurrent._kvs._putsimple("CallEntrySalesNo","`"+_lblsales.getText());
Common.StartActivity(processBA,"NCSPCallEntry_v2");
return "";
}
/**
 * Puts the picked date, as dd/MM/yyyy, or an empty string on cancel, on the button text. The
 * search reads its recall date filter back from this text, so empty text means no recall date.
 */
public static String  _btnrecalldatefr_click() throws Exception{
mostCurrent._btnrecalldatefr.setText(BA.ObjectToCharSequence(_dateinput()));
return "";
}
/**
 * The sub runs synchronously until its first wait, then continues when later events resume it.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: checks the connection and login, then queries the call list and fills clv1.
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(ncspcalllist parent) {
this.parent = parent;
}
ncspcalllist parent;
/**
 * Boolean result of the login check, copied from result[0] in state 48.
 */
boolean _result2 = false;
String _ncspstatus = "";
String _expstatus = "";
String _reasonstatus = "";
String _entitletrade = "";
String _entitleresult = "";
String _recalldatefr = "";
/**
 * Running 1-based row number shown on each card; reset to 0 before every request.
 */
int _zz = 0;
httpjob _jobsearch = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _salesno = "";
String _lastexpireddate = "";
String _lastdiffday = "";
String _targetnds = "";
String _targetdsm = "";
String _targetcds = "";
String _targetcdo = "";
String _actionnds = "";
String _actiondsm = "";
String _actioncds = "";
String _actioncdo = "";
String _targettype = "";
String _newquotno = "";
String _convertdate = "";
String _lastreasonid = "";
String _lastremark = "";
String _lastcalldate = "";
String _lastrecalldate = "";
String _reasondesc = "";
String _isentitleloyalty76 = "";
ncspexpiry._itemdata1 _id2 = null;
/**
 * Loop state for walking resultset across the states 50, 42 and 51.
 */
BA.IterableList group62;
int index62;
int groupLen62;

/**
 * Each call runs states until a return. The sub returns after the waits in states 4 and 33, and
 * the next resume enters at 48 or 49 with the awaited value in result[0]. A connection failure at
 * state 3 or 7 shows a message and stops before any progress dialog or request.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_commoncls._initialize(processBA);
break;

case 1:
this.state = 4;
// _checkconnection is only called after state 0 has initialized _commoncls.
if (!_commoncls._checkconnection()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
return;

case 4:
this.state = 5;
// The login check's completion resumes this sub at state 48, which stores its Boolean and moves to
// state 5.
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 48;
return;

case 5:
this.state = 8;
if (!_result2) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_msgpopout_connectionfail();
return;

case 8:
this.state = 9;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),false);
_ncspstatus = "";
break;

case 9:
this.state = 12;
// The spinner's text is used only when it is non-empty; otherwise _ncspstatus keeps the empty
// string set in state 8.
if (!mostCurrent._cboncspstatus.GetItem(mostCurrent._cboncspstatus.getSelectedIndex()).equals("")) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_ncspstatus = mostCurrent._cboncspstatus.GetItem(mostCurrent._cboncspstatus.getSelectedIndex());
Common.LogImpl("787949343","NCSPStatus:"+_ncspstatus,0);
break;

case 12:
this.state = 13;
_expstatus = "";
break;

case 13:
this.state = 16;
if (!mostCurrent._cboexpiredstatus.GetItem(mostCurrent._cboexpiredstatus.getSelectedIndex()).equals("")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_expstatus = mostCurrent._cboexpiredstatus.GetItem(mostCurrent._cboexpiredstatus.getSelectedIndex());
Common.LogImpl("787949349","expStatus:"+_expstatus,0);
break;

case 16:
this.state = 17;
_reasonstatus = "";
break;

case 17:
this.state = 20;
if (!mostCurrent._cboireason.GetItem(mostCurrent._cboireason.getSelectedIndex()).equals("")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_reasonstatus = mostCurrent._cboireason.GetItem(mostCurrent._cboireason.getSelectedIndex());
Common.LogImpl("787949355","ReasonStatus:"+_reasonstatus,0);
break;

case 20:
this.state = 21;
_entitletrade = "";
_entitleresult = "";
break;

case 21:
this.state = 24;
if (!mostCurrent._cboentitle.GetItem(mostCurrent._cboentitle.getSelectedIndex()).equals("")) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
_entitletrade = mostCurrent._cboentitle.GetItem(mostCurrent._cboentitle.getSelectedIndex());
Common.LogImpl("787949362","cboEntitle:"+_entitletrade,0);
break;

case 24:
// Only the exact text Entitle gives true. Both the empty entry and Not Entitle give false, so
// IsEntitleLoyalty76 is always sent as the string form of true or false, never empty.
if (_entitletrade.equals("Entitle")) { 
this.state = 26;
}else {
this.state = 28;
}
break;

case 26:
this.state = 29;
_entitleresult = BA.ObjectToString(true);
break;

case 28:
this.state = 29;
_entitleresult = BA.ObjectToString(false);
break;

case 29:
this.state = 30;
Common.LogImpl("787949371","entitleResult:"+_entitleresult,0);
_recalldatefr = "";
break;

case 30:
this.state = 33;
if (!mostCurrent._btnrecalldatefr.getText().equals("")) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
// dd/MM/yyyy -> yyyy-MM-dd
_recalldatefr = mostCurrent._btnrecalldatefr.getText().substring(6,10)+"-"+mostCurrent._btnrecalldatefr.getText().substring(3,5)+"-"+mostCurrent._btnrecalldatefr.getText().substring(0,2);
break;

case 33:
this.state = 34;
// The list is cleared before the request, so a failed or empty search leaves no cards from the
// previous one.
mostCurrent._clv1._clear();
_zz = 0;
_jobsearch = new httpjob();
_jobsearch._initialize(processBA,"JobSearch",ncspcalllist.getObject());
// Sends the current user id from _kvs, the filter values and the trimmed sales number text as name
// and value pairs.
_jobsearch._download2(starter._urilink+"api/NDNDS/GetNCSPCall",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"NCSPstatus",_ncspstatus,"RecallDate",_recalldatefr,"salesno",mostCurrent._txtsalesno.getText().trim(),"Expiredstatus",_expstatus,"ReasonDesc",_reasonstatus,"IsEntitleLoyalty76",_entitleresult});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobsearch._getrequest().setTimeout(60000);
// The jobdone event resumes this sub at state 49, which takes the finished job from result[0].
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 49;
return;

case 34:
this.state = 47;
// A failed request goes straight to state 47, which releases the job and hides the dialog without
// showing a message.
if (_jobsearch._success) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
Common.LogImpl("787949391",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
// The reply must be a JSON object with result, data and resultset keys; resultset is read as a
// list of row objects.
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
break;

case 37:
this.state = 46;
// A trimmed result of "1" builds cards from resultset. Any other value hides the dialog and shows
// the data field as the message text.
if (_result.trim().equals("1")) { 
this.state = 39;
}else {
this.state = 45;
}
break;

case 39:
this.state = 40;
break;

case 40:
_colresultset = new Map();
// State 50 tests the index and converts the next row to a Map, state 42 builds that row's card,
// and state 51 advances the index. When the index reaches groupLen62, state 43 leaves the loop.
group62 = _resultset;
index62 = 0;
groupLen62 = group62.getSize();
this.state = 50;
break;

case 42:
this.state = 51;
_salesno = BA.ObjectToString(_colresultset.Get("SalesNo"));
_lastexpireddate = BA.ObjectToString(_colresultset.Get("LastExpiredDate"));
_lastdiffday = BA.ObjectToString(_colresultset.Get("LastDiffDay"));
_targetnds = BA.ObjectToString(_colresultset.Get("TargetNDS"));
_targetdsm = BA.ObjectToString(_colresultset.Get("TargetDSM"));
_targetcds = BA.ObjectToString(_colresultset.Get("TargetCDS"));
_targetcdo = BA.ObjectToString(_colresultset.Get("TargetCDO"));
_actionnds = BA.ObjectToString(_colresultset.Get("ActionNDS"));
_actiondsm = BA.ObjectToString(_colresultset.Get("ActionDSM"));
_actioncds = BA.ObjectToString(_colresultset.Get("ActionCDS"));
_actioncdo = BA.ObjectToString(_colresultset.Get("ActionCDO"));
_targettype = BA.ObjectToString(_colresultset.Get("TargetType"));
_newquotno = BA.ObjectToString(_colresultset.Get("NewQuotNo"));
_convertdate = BA.ObjectToString(_colresultset.Get("ConvertDate"));
_lastreasonid = BA.ObjectToString(_colresultset.Get("LastReasonID"));
_lastremark = BA.ObjectToString(_colresultset.Get("LastRemark"));
_lastcalldate = BA.ObjectToString(_colresultset.Get("LastCallDate"));
_lastrecalldate = BA.ObjectToString(_colresultset.Get("LastRecallDate"));
_reasondesc = BA.ObjectToString(_colresultset.Get("ReasonDesc"));
_isentitleloyalty76 = BA.ObjectToString(_colresultset.Get("IsEntitleLoyalty76"));
// Hyphens become slashes for display, so a value in the form yyyy-MM-dd is shown as yyyy/MM/dd.
_lastexpireddate = _lastexpireddate.replace("-","/");
_convertdate = _convertdate.replace("-","/");
_lastcalldate = _lastcalldate.replace("-","/");
_lastrecalldate = _lastrecalldate.replace("-","/");
_convertdate = _convertdate.replace("-","/");
// Each card gets its own height object. _createlistitem sizes the card with it, and clv1 stores it
// as the item value that expand and collapse read back.
_id2 = new ncspexpiry._itemdata1();
_id2.Initialize();
// CollapsedHeight is 85 dip and ExpandedHeight adds 420 dip, both converted to pixels. At density 2
// that gives 170 px collapsed and 1010 px expanded.
_id2.CollapsedHeight = Common.DipToCurrent(85);
_id2.ExpandedHeight = _id2.CollapsedHeight + Common.DipToCurrent(420);
_zz++;
// The Action fields fill the card's net labels. Of the four target values, only TargetNDS is
// trimmed.
mostCurrent._clv1._add(_createlistitem(BA.NumberToString(_zz),_salesno,_lastexpireddate,_lastdiffday,_targetnds.trim(),_targetdsm,_targetcds,_targetcdo,_actionnds,_actiondsm,_actioncds,_actioncdo,_lastcalldate,_lastrecalldate,_targettype,_reasondesc,_newquotno,_convertdate,_id2,_isentitleloyalty76),_id2);
break;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
Common.ProgressDialogHide();
// Shows the server's data text under a fixed title; the progress dialog is hidden first, so it
// does not stay over the message.
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("CCSP Call Listing"),mostCurrent.activityBA);
break;

case 46:
this.state = 47;
break;

case 47:
this.state = -1;
// Every path that reaches a request ends here, so the job is released and the dialog is hidden
// exactly once.
_jobsearch._release();
Common.ProgressDialogHide();
break;

case 48:
this.state = 5;
// result[0] is the Boolean that the login check completed with.
_result2 = (Boolean) result[0];
break;

case 49:
this.state = 34;
_jobsearch = (httpjob) result[0];
break;

case 50:
this.state = 43;
if (index62 < groupLen62) {
this.state = 42;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group62.Get(index62)));}
break;

case 51:
this.state = 50;
index62++;
break;

default:
break;
}
        }
    }
}
/**
 * Sizes the new panel to the expanded height so the detail layout loads at full size, then shrinks
 * it to the collapsed height. Loading the layout rebinds the activity's label fields to this
 * card's views, so the setText calls below write into this card. They must run before the next
 * card loads.
 */
public static B4XViewWrapper  _createlistitem(String _cnt,String _salesno,String _lastexpireddate,String _lastdiffday,String _targetnds,String _targetdsm,String _targetcds,String _targetcdo,String _netnds,String _netdsm,String _netcds,String _netcdo,String _calldate,String _recalldate,String _targettype,String _reasondesc,String _quotno,String _convertdate,ncspexpiry._itemdata1 _id2,String _isentitleloyalty76) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
// load the layout at full height, then shrink to the collapsed height
_p.SetLayoutAnimated(0,0,0,mostCurrent._clv1._asview().getWidth(),_id2.ExpandedHeight);
_p.LoadLayout("ly_NCSPCallListDetail",mostCurrent.activityBA);
_p.SetLayoutAnimated(0,0,0,_p.getWidth(),_id2.CollapsedHeight);
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblexpdate.setText(BA.ObjectToCharSequence(_lastexpireddate+" ("+_lastdiffday+")"));
mostCurrent._lbltargetnds.setText(BA.ObjectToCharSequence(_targetnds));
mostCurrent._lbltargetdsm.setText(BA.ObjectToCharSequence(_targetdsm));
mostCurrent._lbltargetcds.setText(BA.ObjectToCharSequence(_targetcds));
// A target CDO equal to the text null shows a dash; for the net CDO, an empty value also shows a
// dash.
if (_targetcdo.trim().equals("null")) { 
mostCurrent._lbltargetcdo.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lbltargetcdo.setText(BA.ObjectToCharSequence(_targetcdo));
 };
// Empty net NDS, DSM and CDS values show a dash, while other values, including the text null, are
// shown as received.
if ((_netnds).equals("")) { 
mostCurrent._lblnetnds.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblnetnds.setText(BA.ObjectToCharSequence(_netnds));
 };
if ((_netdsm).equals("")) { 
mostCurrent._lblnetdsm.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblnetdsm.setText(BA.ObjectToCharSequence(_netdsm));
 };
if ((_netcds).equals("")) { 
mostCurrent._lblnetcds.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblnetcds.setText(BA.ObjectToCharSequence(_netcds));
 };
if (_netcdo.trim().equals("null") || _netcdo.trim().equals("")) { 
mostCurrent._lblnetcdo.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblnetcdo.setText(BA.ObjectToCharSequence(_netcdo));
 };
mostCurrent._lblcalldate.setText(BA.ObjectToCharSequence(_calldate));
mostCurrent._lblrecalldate.setText(BA.ObjectToCharSequence(_recalldate));
mostCurrent._lblquotno.setText(BA.ObjectToCharSequence(_quotno));
mostCurrent._lblconvertdate.setText(BA.ObjectToCharSequence(_convertdate));
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblentitle.setText(BA.ObjectToCharSequence(_isentitleloyalty76));
mostCurrent._lbltargettype.setText(BA.ObjectToCharSequence(_targettype));
// When the description is empty or the text null, the label keeps whatever text the layout gave
// it.
if (!_reasondesc.trim().equals("null") && !_reasondesc.trim().equals("")) { 
mostCurrent._lbllastreason.setText(BA.ObjectToCharSequence(_reasondesc));
 };
// Tag false marks the card as collapsed; _clv1_itemclick reads this tag to decide which way to
// toggle.
_p.setTag(false);
return _p;
}
/**
 * Shows a date dialog preset to today's date. Any response other than Cancel counts as a pick. Day
 * and month are padded to two digits, so day 7 of month 3 gives 07/03/ followed by the four-digit
 * year. Cancel returns an empty string.
 */
public static String  _dateinput() throws Exception{
InputDialog.DateDialog _dlg = null;
int _result = 0;
String _yymmdd = "";
String _day = "";
String _mon = "";
String _yyyy = "";
_dlg = new InputDialog.DateDialog();
_dlg.ShowCalendar = false;
_dlg.setYear(DateTime.GetYear(DateTime.getNow()));
_dlg.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dlg.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_result = _dlg.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_result!=anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL) { 
// NumberFormat with minimum 2 integer digits and 0 decimals turns 7 into 07; any grouping comma is
// removed.
_day = Common.NumberFormat(_dlg.getDayOfMonth(),2,0).replace(",","");
_mon = Common.NumberFormat(_dlg.getMonth(),2,0).replace(",","");
_yyyy = BA.NumberToString(_dlg.getYear());
_yymmdd = _day+"/"+_mon+"/"+_yyyy;
return _yymmdd;
 };
return "";
}
/**
 * Reads the card's height object from clv1, resizes the card to ExpandedHeight, and sets the panel
 * tag to true so the next tap collapses it.
 */
public static String  _expanditem(int _index) throws Exception{
ncspexpiry._itemdata1 _id = null;
_id = (ncspexpiry._itemdata1)(mostCurrent._clv1._getvalue(_index));
mostCurrent._clv1._resizeitem(_index,_id.ExpandedHeight);
mostCurrent._clv1._getpanel(_index).setTag(true);
return "";
}
/**
 * Called from activity_create, so the reason spinner is filled as soon as the screen opens.
 */
public static void  _getreason() throws Exception{
ResumableSub_GetReason rsub = new ResumableSub_GetReason(null);
rsub.resume(processBA, null);
}
// Resumable sub: fills cboIReason with defaults, then replaces them with the reasons from the server.
public static class ResumableSub_GetReason extends BA.ResumableSub {
public ResumableSub_GetReason(ncspcalllist parent) {
this.parent = parent;
}
ncspcalllist parent;
httpjob _jobreasonmaster = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
BA.IterableList group32;
int index32;
int groupLen32;

/**
 * Fills a fixed default list and selects the empty entry before the request, so the spinner has
 * choices even if the request fails. When the request succeeds and resultset is initialized, the
 * list is replaced with an empty entry plus one entry per row, and index 0 is selected again.
 * Every path ends at state 12, which releases the job and hides the loading dialog.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
mostCurrent._cboireason.Add("");
mostCurrent._cboireason.Add("363-Leave Message Call Back");
mostCurrent._cboireason.Add("364-Ringing No Reply");
mostCurrent._cboireason.Add("365-Refuse to Pay");
mostCurrent._cboireason.Add("366-No In Service");
mostCurrent._cboireason.Add("367-No Such Person");
mostCurrent._cboireason.Add("368-Not Interest");
mostCurrent._cboireason.Add("369-Change to New Product");
mostCurrent._cboireason.Add("370-Change to Other Brand");
mostCurrent._cboireason.Add("371-Preparing Payment");
mostCurrent._cboireason.Add("372-Refuse to Pay");
mostCurrent._cboireason.Add("373-CCSP Converted");
mostCurrent._cboireason.setSelectedIndex(0);
_jobreasonmaster = new httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",ncspcalllist.getObject());
_jobreasonmaster._download2(starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","43"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobreasonmaster._getrequest().setTimeout(60000);
// The jobdone event resumes this sub at state 13, which takes the finished job from result[0] and
// moves to state 1.
Common.WaitFor("jobdone", processBA, this, _jobreasonmaster);
this.state = 13;
return;

case 1:
this.state = 12;
if (_jobreasonmaster._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("788604696","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
break;

case 4:
this.state = 11;
if (_resultset.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Clearing first means the server rows fully replace the defaults instead of being added after
// them.
mostCurrent._cboireason.Clear();
mostCurrent._cboireason.Add("");
break;

case 7:
_colresultset = new Map();
group32 = _resultset;
index32 = 0;
groupLen32 = group32.getSize();
this.state = 14;
break;

case 9:
this.state = 15;
_reasonid = BA.ObjectToString(_colresultset.Get("ReasonID"));
_reasongrpid = BA.ObjectToString(_colresultset.Get("ReasonGrpID"));
_reasoncode = BA.ObjectToString(_colresultset.Get("ReasonCode"));
_reasondesc = BA.ObjectToString(_colresultset.Get("ReasonDesc"));
// Each entry reads ReasonID, then " - ", then ReasonDesc, with every apostrophe replaced by a
// backtick. This is the text the search later sends as ReasonDesc.
mostCurrent._cboireason.Add(_reasonid+" - "+_reasondesc.replace("'","`"));
break;

case 10:
this.state = 11;
mostCurrent._cboireason.setSelectedIndex(0);
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
_jobreasonmaster._release();
Common.ProgressDialogHide();
break;

case 13:
this.state = 1;
_jobreasonmaster = (httpjob) result[0];
break;

case 14:
this.state = 10;
if (index32 < groupLen32) {
this.state = 9;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group32.Get(index32)));}
break;

case 15:
this.state = 14;
index32++;
break;

default:
break;
}
        }
    }
}
/**
 * Resets the per-activity state: a new keyvaluestore, a new wrapper for each view, and an empty
 * shared token. activity_create then initializes the store, and the layout load binds the view
 * wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btnsearch = new ButtonWrapper();
_access_token = "";
mostCurrent._lblsalesno = new LabelWrapper();
mostCurrent._lblexpdate = new LabelWrapper();
mostCurrent._lbltargetnds = new LabelWrapper();
mostCurrent._lbltargetdsm = new LabelWrapper();
mostCurrent._lbltargetcds = new LabelWrapper();
mostCurrent._lbltargetcdo = new LabelWrapper();
mostCurrent._lblcalldate = new LabelWrapper();
mostCurrent._lblrecalldate = new LabelWrapper();
mostCurrent._lblcnt = new LabelWrapper();
mostCurrent._btnrecalldateto = new ButtonWrapper();
mostCurrent._btnrecalldatefr = new ButtonWrapper();
mostCurrent._cboexpiredstatus = new SpinnerWrapper();
mostCurrent._cboncspstatus = new SpinnerWrapper();
mostCurrent._txtsalesno = new EditTextWrapper();
mostCurrent._lblnetnds = new LabelWrapper();
mostCurrent._lblnetdsm = new LabelWrapper();
mostCurrent._lblnetcds = new LabelWrapper();
mostCurrent._lblnetcdo = new LabelWrapper();
mostCurrent._lblquotno = new LabelWrapper();
mostCurrent._lblconvertdate = new LabelWrapper();
mostCurrent._clv1 = new customlistviewxui();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._btndetail = new ButtonWrapper();
mostCurrent._btndetail2 = new ButtonWrapper();
mostCurrent._cboireason = new SpinnerWrapper();
mostCurrent._lbllastreason = new LabelWrapper();
mostCurrent._lbltargettype = new LabelWrapper();
mostCurrent._cboentitle = new SpinnerWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label16 = new LabelWrapper();
mostCurrent._lblentitle = new LabelWrapper();
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Loads the main layout, which binds the spinners, buttons and clv1. It then opens the store and
 * the database in the app's external folder, fills the three filter spinners with the empty entry
 * selected, and starts loading the reasons.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbfolder = "";
mostCurrent._activity.LoadLayout("ly_NCSPCallList",mostCurrent.activityBA);
_dbfolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbfolder,"datastore");
// copy the bundled database on first use
if (!File.Exists(_dbfolder,"doctressdb.db")) { 
File.Copy(File.getDirAssets(),"doctressdb.db",_dbfolder,"doctressdb.db");
 };
// _sql1 is opened only when not yet initialized, so a recreated activity reuses the database
// already open in this process.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dbfolder,"doctressdb.db",false);
 };
mostCurrent._cboncspstatus.Add("");
mostCurrent._cboncspstatus.Add("NCSP Converted");
mostCurrent._cboncspstatus.Add("No NCSP Convert");
mostCurrent._cboncspstatus.setSelectedIndex(0);
mostCurrent._cboexpiredstatus.Add("");
mostCurrent._cboexpiredstatus.Add("Not Expired");
mostCurrent._cboexpiredstatus.Add("Current Month Expired");
mostCurrent._cboexpiredstatus.Add("Cooling Off Period");
mostCurrent._cboexpiredstatus.Add("NCSP Expired");
mostCurrent._cboexpiredstatus.setSelectedIndex(0);
mostCurrent._cboentitle.Add("");
mostCurrent._cboentitle.Add("Entitle");
mostCurrent._cboentitle.Add("Not Entitle");
mostCurrent._cboentitle.setSelectedIndex(0);
_getreason();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs the sub until its first wait and wraps it, so the caller can wait for its complete event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Resumable sub: asks the server whether the stored access token is still valid; completes with True or False.
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(ncspcalllist parent) {
this.parent = parent;
}
ncspcalllist parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

/**
 * Returns True only when a non-empty token is stored and the checkAccessToken POST succeeds with
 * the body true in any letter case. An empty token, a failed request, any other body, or an
 * exception in states 3 to 19 returns False and empties _access_token.
 */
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
this.state = 22;
this.catchState = 21;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 21;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
Common.LogImpl("788080389","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2",0);
break;

case 4:
this.state = 19;
if (!_access_token.equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",ncspcalllist.getObject());
// Posts an empty body; the server judges only the bearer token in the header.
_httpjobcls._poststring(starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;

case 7:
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
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// Writes back the same token that was just read, so the stored value is unchanged on success.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
_authoriseduser = true;
break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = false;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = false;
break;

case 18:
this.state = 19;
_httpjobcls._release();
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = false;
break;

case 22:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
break;

default:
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
 * Runs the login sub until its first wait and wraps it; btnSearch_Click waits for its complete
 * event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Resumable sub: reuses a valid token or logs in again to get a new one; completes with True or False.
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(ncspcalllist parent) {
this.parent = parent;
}
ncspcalllist parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;

/**
 * First waits for the token validation. If the token is valid, it is reloaded from _kvs and the
 * sub completes with True, without a new login. Otherwise it posts the fixed login string to
 * authorize, saves access_token from the JSON reply under CurrUserTokenAccess, and completes with
 * True. A failed request or an exception completes with False and an empty token.
 */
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
// Cleared before validation; the validation sub reloads it from _kvs.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;

case 4:
// _authorisedapiuser is the validation result stored in state 19.
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
_m2 = new Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspcalllist.getObject());
_jobloginjson._poststring(starter._urilink+"authorize","username=CuckooPlus&password=YOUR_API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;

case 7:
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
_authoriseduser = true;
break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = false;
break;

case 12:
this.state = 15;
_jobloginjson._release();
break;

case 14:
this.state = 15;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = true;
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
this.catchState = 0;
// _jobloginjson is still null if the exception came before state 6 created it.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = false;
break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
break;

case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
break;

default:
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
 * Toggles a card. A tag of true means the card is expanded, so it collapses and shows the down
 * button; otherwise it expands and shows the up button. The two buttons are taken by position,
 * child views 15 and 31 of the card panel, so reordering ly_NCSPCallListDetail changes which views
 * these are.
 */
public static String  _clv1_itemclick(int _index,Object _value) throws Exception{
B4XViewWrapper _p = null;
ButtonWrapper _btndown = null;
ButtonWrapper _btnup = null;
_p = new B4XViewWrapper();
_p = mostCurrent._clv1._getpanel(_index);
_btndown = new ButtonWrapper();
_btndown = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_p.GetView(15).getObject())));
_btnup = new ButtonWrapper();
_btnup = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_p.GetView(31).getObject())));
// the panel tag holds whether the item is expanded
if (_p.getTag().equals(true)) { 
_collapseitem(_index);
_btndown.setVisible(true);
_btnup.setVisible(false);
 }else {
_expanditem(_index);
_btndown.setVisible(false);
_btnup.setVisible(true);
 };
return "";
}
/**
 * Mirrors _expanditem: it resizes to CollapsedHeight and sets the tag to false, so the next tap
 * expands the card.
 */
public static String  _collapseitem(int _index) throws Exception{
ncspexpiry._itemdata1 _id = null;
_id = (ncspexpiry._itemdata1)(mostCurrent._clv1._getvalue(_index));
mostCurrent._clv1._resizeitem(_index,_id.CollapsedHeight);
mostCurrent._clv1._getpanel(_index).setTag(false);
return "";
}
/**
 * Used by the search when the connection check or the login check fails.
 */
public static String  _msgpopout_connectionfail() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-wide objects. _sql1 is only constructed here, and activity_create opens it.
 */
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
_sql1 = new SQL();
_commoncls = new commonclass();
return "";
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, including
 * a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
}
