/*
 * Runs an Android screen that searches service records through an HTTP API and shows them in a
 * scrolling list, with a dialog of actions for each item. The lifecycle methods create a
 * process-wide BA once, wait until the root layout has a size, and then raise the globals,
 * activity_create and activity_resume events, which run the static underscore methods through
 * mostCurrent. A search first posts a password grant to get a token and stores it in the key-value
 * store. It then queries NCSSearch, lists at most 300 records and notes the first and last
 * unlisted record numbers in _sdoc and _edoc. Button2 later asks NCSSearchPage2 for that range
 * using the same stored token. The detail button copies the chosen item's labels into the
 * key-value store before starting another activity, which reads them there.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings({"deprecation","rawtypes","unchecked"})
public class naturalcareservicelist extends Activity implements B4AActivity{
	 // The instance currently in the foreground. onCreate and onResume set it, and onPause clears
	 // it unless dontPause is set. Every static event method reads views and stores through it, so
	 // those methods need a live, created instance.
	 public static naturalcareservicelist mostCurrent;
    // Weak reference to an instance that paused without finishing. When a later onCreate finds it
    // still alive and different from the new instance, it finishes it, so only one instance of
    // this screen stays open.
    public static WeakReference<Activity> previousOne;
    // When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
    // processBA as paused.
    public static boolean dontPause;
    // True until activity_create has run once in this process; afterFirstLayout passes it as the
    // FirstTime argument and then clears it.
    static boolean isFirst = true;
	
    private static boolean processGlobalsRun;
	// Root view installed by onCreate. WaitForLayout polls its width to learn when the first
	// layout pass has happened.
	BALayout layout;
	// Process-wide BA, created by the first onCreate only. Because it is static, later instances
	// reuse it together with its loaded event subs.
	public static BA processBA;
    // Per-instance BA that only exists after the first layout. onResume checks it for null to tell
    // a fresh create apart from a real resume.
    BA activityBA;
	// Filled lazily by addMenuItem. A null list makes onCreateOptionsMenu return false, so no menu
	// is shown.
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	// False, so onCreate requests a window without a title bar.
	public static final boolean includeTitle = false;
    // Stays null until afterFirstLayout. onPause returns early while it is null, so a pause that
    // comes before creation has finished raises no event.
    ActivityWrapper _activity;
// Tri-state cache: null means not looked up yet. The first key press stores whether an
// activity_keypress sub exists, and later presses skip the lookup.
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public SQL.CursorWrapper _cursorinfo = null;
// Opened on the "datastore" file in activity_create. It supplies the login ID and the bearer
// token, and it receives the chosen item's values for the activities started from the detail
// dialog.
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
// Status filter. activity_create adds the single entry "Active (ACT)", which the search turns into
// NSstatus "1".
public anywheresoftware.b4a.objects.SpinnerWrapper _cbostatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndatefrom = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndateto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
// These item labels are rebound every time lyNCSTransactionDetail is loaded into a new list item.
// After a list has been built they refer to the last item's views.
public anywheresoftware.b4a.objects.LabelWrapper _lblapptdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblncsno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
// Trimmed and sent as the NSNo filter of the main search; an empty box sends an empty value.
public anywheresoftware.b4a.objects.EditTextWrapper _txtnsno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
// Set to yyyy-MM-dd forms of the two date buttons during a search, and reset to empty at the start
// of each search.
public static String _apptdatefr = "";
public static String _apptdateto = "";
// _clv is cleared with _clvxui before each search. _clvdialog holds the five options in the detail
// dialog, whose layout is loaded into the dialog panel.
public customlistview _clv = null;
public customlistview _clvdialog = null;
// When not blank after trimming, it replaces the logged-in user's ID as AssignMemCode in both
// search requests.
public anywheresoftware.b4a.objects.EditTextWrapper _txtmemcode = null;
// Month and year filters. Index 0 of each is a blank entry, which means no month or year filter.
public anywheresoftware.b4a.objects.SpinnerWrapper _cbomth = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_iscustapp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcust_name = null;
// Holds the result items; each item is built by _createitemxui or _createitemxuip2 with its own
// item data.
public customlistviewxui _clvxui = null;
public B4XViewWrapper.XUI _xui = null;
// Record numbers bounding the records after the first 300. _sdoc is the 301st NSNo and _edoc the
// last one seen; Button2 sends them as FrNSNo and ToNSNo.
public static String _sdoc = "";
public static String _edoc = "";
// Count of records from the most recent search that had any. A value above 300 makes both paging
// buttons visible.
public static int _maxdoc = 0;
// Button1 runs the same search as btnsearch, and Button2 loads the part of the range beyond 300.
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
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
public cuckoo.doctress.myinbox_msg _myinbox_msg = null;
public cuckoo.doctress.myquotation _myquotation = null;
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

// Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such as a
// missing class or method, is rethrown unchecked and stops creation.
public static void initializeProcessGlobals() {
		
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    }
    catch (Exception e) {
		throw new RuntimeException(e);
	}
		
}
 // Supplies the safe external directory in which activity_create opens the key-value store.
 public static RuntimePermissions _rtp;
public static SQL _sql1;

// Passed as the event target when each httpjob is initialized, so jobdone for those jobs is routed
// to this module.
public static Class<?> getObject() {
		return naturalcareservicelist.class;
	}
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The framework sees the result before the hook, so wrappers waiting on a result get it
		// whatever the hook does.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    // Raises the "globals" event, which runs _globals and gives the new instance fresh view
    // wrappers and reset search state.
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
// Items added while activity_create runs are turned into real menu entries later, when
// afterFirstLayout invalidates the options menu.
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The home button is enabled through reflection, and only when an
		// activity_actionbarhomeclick sub exists; failures are just printed.
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and no items from menuItems are
        // added.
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
			// The event name is lower-cased with BA.cul, so a click raises the lowercase
			// "<eventname>_click" sub.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selecting the item with this fixed id raises activity_actionbarhomeclick and is consumed.
    // Every other item goes to the default handling.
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
    // Always returns true so the menu is displayed after the hook has had its turn.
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
       // The event is raised only if the sub exists; otherwise focus changes are passed silently.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	// Remembers the lower-cased event name given at creation and raises its _click event from the
	// UI thread, passing the item title as sender.
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is reported as handled at once and the sub runs later from
            // the handler queue. If that sub returns false, HandleKeyDelayed finishes the activity
            // itself.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the sub right away. A false result falls through to the default
                // handling, so keys the sub ignores keep their normal effect.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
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
			// A null result, for example from a sub without a return value, counts as handled,
			// just as true does.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,
			   "activity_keyup", false, keyCode);
			if (res == null || res)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest intent rather than the one
		// that created the instance.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// A pause for an instance that has already been replaced raises nothing, because
		// mostCurrent now belongs to the newer instance.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed first, so none is left attached to a window that is
		// going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (naturalcareservicelist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (naturalcareservicelist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if a new instance is made.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not offered to a later onCreate as the previous
		// one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event goes through the handler and only when activityBA exists. During a
        // fresh create, afterFirstLayout raises activity_resume itself.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     // Holds the activity only weakly, so a queued message does not keep a destroyed instance
     // alive. It raises resume only if that instance is still mostCurrent when it runs.
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            naturalcareservicelist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (naturalcareservicelist) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    // Created only on the first create in the process. It loads this class's event subs
		    // and sets the device density used to scale layouts.
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.naturalcareservicelist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// An older instance found alive is finished so that it cannot raise events for views
			// that now belong to this instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (naturalcareservicelist).");
				p.finish();
			}
		}
        // The instance counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // The old activity BA is dropped before the new layout is installed, so nothing refers to
        // the previous instance's views.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the layout wait is scheduled here after 5 ms. Otherwise the
        // wait is left to the helper, which was given the same runnable.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Static and reset by every onCreate, so each new instance goes through the layout wait once.
	static boolean afterFirstLayout;
	// Re-posts itself every 5 ms until the root layout reports a non-zero width. It then fixes the
	// layout parameters to the measured size and calls afterFirstLayout exactly once.
	static class WaitForLayout implements Runnable {
		@Override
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
	private void afterFirstLayout() {
        // A newer instance may have been created while the layout wait was pending, and then this
        // one must not raise create.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.naturalcareservicelist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event runs only on the first creation, and CREATE hands over the
        // BA objects, after which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.naturalcareservicelist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then instance globals that build the view wrappers,
        // then activity_create, which loads the layout into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (naturalcareservicelist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started a different activity, and then no resume is raised for
		// this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (naturalcareservicelist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu, so items added during activity_create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, 
int[] grantResults) {

// One activity_permissionresult event is raised for each permission, with granted true when the
// result code is 0. Two permissions give two events.
for (int i = 0;i < permissions.length;i++) {
Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
processBA.raiseEventFromDifferentThread(null,null,0, "activity_permissionresult", true, o);
}
}
	 // Runs activity_keypress for a key code. A null or true result means handled. A false result
	 // for Back finishes the activity and also counts as handled. A false result for any other key
	 // reports not handled.
	 private class HandleKeyDelayed implements Runnable {
		  int kc;
		  @Override
		  public void run() {
			runDirectly(kc);
		}

		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,
				"activity_keypress", false, keyCode);
			if (res == null || res == true)
			     return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
        }
	 }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the screen's views to the wrappers that _globals created.
mostCurrent._activity.LoadLayout("lyNCSTransaction",mostCurrent.activityBA);
mostCurrent._cbostatus.Add("Active (ACT)");
// With only one entry added, index 0 selects "Active (ACT)", which the search turns into status
// "1".
mostCurrent._cbostatus.setSelectedIndex((int) (0));
// The store opens a "datastore" file in the app's safe external directory, and it must be open
// before any search or detail action reads or writes it.
mostCurrent._kvs._initialize(processBA,_rtp.GetSafeDirDefaultExternal(""),"datastore");
// The blank entry at index 0 means no month filter; the loop below fills indices 1 to 12 with the
// month numbers as text.
mostCurrent._cbomth.Add("");
// Months 1..12 after the blank entry
for (int _jjk = 1; _jjk <= 12; _jjk++) {
mostCurrent._cbomth.Add(BA.NumberToString(_jjk));
}
// Blank entry followed by the last four years and the current one
mostCurrent._cboyear.Add("");
// For current year Y the spinner holds "", Y-4, Y-3, Y-2, Y-1 and Y, so index 0 again means no
// filter.
mostCurrent._cboyear.Add(BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-4)));
mostCurrent._cboyear.Add(BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-3)));
mostCurrent._cboyear.Add(BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-2)));
mostCurrent._cboyear.Add(BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1)));
mostCurrent._cboyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
return "";
}
// Has no body; pausing keeps no search state.
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Finishing the activity returns to whatever screen started it.
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btndatefrom_click() throws Exception{
// The button's own text is passed as the current value, so cancelling the dialog leaves the date
// unchanged.
mostCurrent._btndatefrom.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btndatefrom.getText())));
return "";
}
public static String  _btndateto_click() throws Exception{
mostCurrent._btndateto.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btndateto.getText())));
return "";
}
public static void  _btndetail_click() throws Exception{
// Constructed with a null parent; the sub reaches everything through the static fields and
// mostCurrent.
ResumableSub_btndetail_Click rsub = new ResumableSub_btndetail_Click(null);
rsub.resume(processBA, null);
}
// Option dialog for the tapped list item; each case is one step, Wait For returns and resumes at the next state.
public static class ResumableSub_btndetail_Click extends BA.ResumableSub {
public ResumableSub_btndetail_Click(cuckoo.doctress.naturalcareservicelist parent) {
this.parent = parent;
}
cuckoo.doctress.naturalcareservicelist parent;
/**
 * First holds the tapped list item's index, and after the dialog it holds the position of the
 * chosen option.
 */
int _index = 0;
PanelWrapper _pnl = null;
LabelWrapper _lblncssno1 = null;
LabelWrapper _lblsalesno1 = null;
LabelWrapper _lbldocstatus = null;
LabelWrapper _lblaptdate = null;
LabelWrapper _iscustapp = null;
InputDialog.CustomLayoutDialog _cd = null;
PanelWrapper _dialogpanel = null;
Object _value = null;

/**
 * Each pass of the loop runs one state. catchState 43 is set around the body, so an exception
 * jumps to 43, which logs it and ends the sub.
 */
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
this.state = 44;
this.catchState = 43;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 43;
// Sender must be a view inside a _clvxui item, which the list then resolves to that item's index.
_index = mostCurrent._clvxui._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._clvxui._getpanel(_index).getObject()));
_lblncssno1 = new LabelWrapper();
// Labels are read from the item panel by child position (2, 4, 7, 11 and 12), so the child order
// of lyNCSTransactionDetail must stay as it is.
_lblncssno1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (2)).getObject()));
_lblsalesno1 = new LabelWrapper();
_lblsalesno1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (4)).getObject()));
_lbldocstatus = new LabelWrapper();
_lbldocstatus = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (7)).getObject()));
_lblaptdate = new LabelWrapper();
_lblaptdate = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (11)).getObject()));
_iscustapp = new LabelWrapper();
_iscustapp = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (12)).getObject()));
if (true) break;

case 4:
this.state = 7;
// Any status text other than exactly "Active" shows the completed message and ends the sub before
// any value is stored.
if ((_lbldocstatus.getText().equals("Active")==false)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Task has been done."),BA.ObjectToCharSequence("Completed"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 7:
this.state = 8;
// The same document number is stored under DocNo and NCSNO, and the sales number under SalesNo and
// NCSsalesno, each with a backtick added in front.
mostCurrent._kvs._putsimple("DocNo",(Object)(_lblncssno1.getText()));
mostCurrent._kvs._putsimple("SalesNo",(Object)("`"+_lblsalesno1.getText()));
mostCurrent._kvs._putsimple("DocStatus",(Object)(_lbldocstatus.getText()));
mostCurrent._kvs._putsimple("NCSNO",(Object)(_lblncssno1.getText()));
mostCurrent._kvs._putsimple("NCSsalesno",(Object)("`"+_lblsalesno1.getText()));
_cd = new InputDialog.CustomLayoutDialog();
// ShowAsync returns at once, and the dialog panel arrives later with the dialog_ready event.
_cd.ShowAsync("Choose Option","","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.False);
// The dialog covers the full width and 60% of the height of the screen.
_cd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
// Execution stops here and resumes in state 45 with the dialog panel in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, null);
this.state = 45;
return;
case 45:
this.state = 8;
_dialogpanel = (PanelWrapper) result[0];
_dialogpanel.LoadLayout("lyDialogShared",mostCurrent.activityBA);
// The option values 1 to 5 are not used. The code branches on the 0-based position of the tapped
// row.
mostCurrent._clvdialog._addtextitem("     View Order", 1);
mostCurrent._clvdialog._addtextitem("     Appointment", 2);
mostCurrent._clvdialog._addtextitem("     Contact List", 3);
mostCurrent._clvdialog._addtextitem("     Cancel Appointment", 4);
mostCurrent._clvdialog._addtextitem("     Cancel", 5);
// Resumes in state 46 with the tapped position in result[0] and the value in result[1].
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 8;
_index = (Integer) result[0];
_value = result[1];
if (true) break;

case 8:
this.state = 41;
// Positions 0 to 3 map to View Order, Appointment, Contact List and Cancel Appointment. Position
// 4, Cancel, matches no case and goes straight to closing the dialog.
switch (BA.switchObjectToInt(_index,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
this.state = 10;
if (true) break;
}
case 1: {
this.state = 12;
if (true) break;
}
case 2: {
this.state = 26;
if (true) break;
}
case 3: {
this.state = 28;
if (true) break;
}
}
if (true) break;

case 10:
this.state = 41;
// The activity started here finds the selected record in the key-value store, written in state 7.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ViewOrder");
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 24;
// "-" is what the item builders show when the appointment date was the 1900 placeholder. Without
// an appointment the booking screen opens directly.
if ((_lblaptdate.getText().equals("-")==false)) { 
this.state = 15;
}else {
this.state = 23;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
// The comparison ignores case because the text is upper-cased, so "true" and "True" both count as
// booked by the customer.
if ((_iscustapp.getText().toUpperCase().equals("TRUE"))) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Appointment booked."),BA.ObjectToCharSequence("Appointment"),mostCurrent.activityBA);
// This branch returns before the common close in state 41, so it closes the dialog itself.
_cd.CloseDialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
if (true) return;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MakeAppointment");
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MakeAppointment");
 if (true) break;

case 24:
this.state = 41;
 if (true) break;

case 26:
this.state = 41;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ContactInfo");
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 40;
// Same decision as the Appointment branch. Cancelling is refused only for an appointment made by
// the customer; in every other case the cancel screen opens.
if ((_lblaptdate.getText().equals("-")==false)) { 
this.state = 31;
}else {
this.state = 39;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if ((_iscustapp.getText().toUpperCase().equals("TRUE"))) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Appointment has been made from customer cannot be cancelled."),BA.ObjectToCharSequence("Appointment"),mostCurrent.activityBA);
// Closed here because the return skips state 41.
_cd.CloseDialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
if (true) return;
 if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"AppointmentCancel");
 if (true) break;

case 37:
this.state = 40;
 if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"AppointmentCancel");
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 44;
// Reached after any option, including Cancel, so the dialog never stays open after a choice has
// been handled.
_cd.CloseDialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
 if (true) break;

case 43:
this.state = 44;
this.catchState = 0;
// Logs the exception caught in the body. The user sees no message.
anywheresoftware.b4a.keywords.Common.LogImpl("769468234",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 44:
this.state = -1;
this.catchState = 0;
if (true) break;

        }
      } catch (Exception e) {
        // Outside a try region an exception escapes from resume. Inside one, the sub continues at
        // the catch state, and the exception is kept as the last exception for that state to read.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        processBA.setLastException(e);
      }
    }
}
}
public static String  _btnsearch_click() throws Exception{
// Same search as Button1; both reset the list and run a fresh search.
_searchnsno();
return "";
}
public static String  _button1_click() throws Exception{
_searchnsno();
return "";
}
public static void  _button2_click() throws Exception{
// Requests the rest of the range that the last search left unlisted, using _sdoc and _edoc.
ResumableSub_Button2_Click rsub = new ResumableSub_Button2_Click(null);
rsub.resume(processBA, null);
}
// Loads the records between SDoc and EDoc (the part beyond the first 300).
public static class ResumableSub_Button2_Click extends BA.ResumableSub {
public ResumableSub_Button2_Click(cuckoo.doctress.naturalcareservicelist parent) {
this.parent = parent;
}
cuckoo.doctress.naturalcareservicelist parent;
BA.IterableList group32;
int groupLen32;
int index32;
int _zz = 0;
String _memcode = "";
httpjob _jobsearchncs = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _nsno = "";
String _code = "";
String _name = "";
String _nsdate = "";
String _nssettledate = "";
String _appointmentdate = "";
String _salesno = "";
String _iscustapp = "";
String _stkcode = "";
String _custname = "";
ncspexpiry._itemdata1 _iddl = null;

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
// With no connection it hides any progress dialog, shows a message and ends the sub before
// anything is cleared.
if ((_checkconnection()!=anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 4:
this.state = 31;
// Exceptions from here on continue in state 30, which hides the progress dialog, releases the job
// and reports a failure.
this.catchState = 30;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 30;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
// Both lists are cleared, so the page replaces the first 300 items rather than adding to them.
mostCurrent._clvxui._clear();
mostCurrent._clv._clear();
_zz = (int) (0);
_memcode = "";
if (true) break;

case 7:
this.state = 12;
// A blank member code box, after trimming, falls back to the logged-in user's ID stored in the
// key-value store.
if ((mostCurrent._txtmemcode.getText().trim().equals("")==false)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_memcode = mostCurrent._txtmemcode.getText().trim();
 if (true) break;

case 11:
this.state = 12;
_memcode = mostCurrent._kvs._getsimple("CurrUserLoginID");
 if (true) break;

case 12:
this.state = 13;
_zz = (int) (0);
_jobsearchncs = new httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",naturalcareservicelist.getObject());
// If no search has gone past 300 records, _sdoc and _edoc are still empty and are sent as empty
// range limits.
_jobsearchncs._download2(starter._urilink+"api/NDNDS/NCSSearchPage2",new String[]{"AssignMemCode",_memcode,"FrNSNo",_sdoc.trim(),"ToNSNo",_edoc});
// The token was stored by an earlier search. This sub does not fetch a fresh one.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// The job is the sender filter, so only this job's jobdone resumes the sub, in state 32.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 32;
return;
case 32:
this.state = 13;
_jobsearchncs = (httpjob) result[0];
if (true) break;

case 13:
this.state = 28;
// A failed job goes through an empty branch to state 28, which releases it and hides the dialog
// without any message.
if ((_jobsearchncs._success==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 15;
}else {
this.state = 27;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("769664857",_jobsearchncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
// A missing or non-list resultset leaves the wrapper uninitialized, and the server's data text is
// then shown in a message instead.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
this.state = 25;
if (_resultset.IsInitialized()) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
_colresultset = new Map();
group32 = _resultset;
index32 = 0;
groupLen32 = group32.getSize();
this.state = 33;
if (true) break;

case 33:
this.state = 22;
// Iterates the result maps by index; each item is handled in states 21, 35 and 34 before index32
// moves on.
if (index32 < groupLen32) {
this.state = 21;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group32.Get(index32)));
}
if (true) break;

case 21:
this.state = 34;
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_code = BA.ObjectToString(_colresultset.Get((Object)("Code")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_nsdate = BA.ObjectToString(_colresultset.Get((Object)("NSDate")));
_nssettledate = BA.ObjectToString(_colresultset.Get((Object)("NSSettleDate")));
_appointmentdate = BA.ObjectToString(_colresultset.Get((Object)("AppointmentDate")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_iscustapp = BA.ObjectToString(_colresultset.Get((Object)("IsCustApp")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
anywheresoftware.b4a.keywords.Common.LogImpl("769664892",BA.NumberToString((_zz+1)),0);
_zz = (int) (_zz+1);
_iddl = new ncspexpiry._itemdata1();
_iddl.Initialize();
// Collapsed and expanded heights are both 200 dip, so the item keeps one size.
_iddl.CollapsedHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
_iddl.ExpandedHeight = (int) (_iddl.CollapsedHeight+0);
// _zz starts at 1 here, and _createitemxuip2 adds 300, so the first record on this page is
// labelled 301.
mostCurrent._clvxui._add(_createitemxuip2(_zz,_nsno,_nsdate,_name,_appointmentdate,_salesno,_iscustapp,_stkcode,_custname,_iddl),_iddl);
// Sleep(0) gives the UI thread a turn after each record, so items appear while the loop runs; it
// resumes in state 35.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 35;
return;
case 35:
this.state = 34;
if (true) break;

case 34:
this.state = 33;
index32++;
if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("CCS Search"),mostCurrent.activityBA);
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 31;
// Reached from the success, failure and no-resultset paths alike, so the job is released and the
// progress dialog hidden once in each of them.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The job may still be null if the exception happened before it was created.
if (_jobsearchncs != null) { _jobsearchncs._release(); }
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to update NCS result. please check the data input."),BA.ObjectToCharSequence("Failed"),mostCurrent.activityBA);
 if (true) break;

case 31:
this.state = -1;
this.catchState = 0;
if (true) break;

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
// Returns true when mobile data reports CONNECTED or when the wifi_on setting reads "1". Every
// other case returns false.
public static boolean  _checkconnection() throws Exception{
if (Phone.GetDataState().equals("CONNECTED")) { 
return true;
 }
if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
return true;
 }
if (Phone.GetDataState().equals("DISCONNECTED")) { 
return false;
 }
return false;
}
// The panel is sized to the list width and the expanded height before the layout is loaded, so the
// layout's views fit that size. It is then shrunk to the collapsed height.
public static B4XViewWrapper  _createitemxui(String _count,String _nocns,String _ncsdate,String _pro,String _aptdate,String _salesno,String _iscustapp,String _pro1,String _custname,ncspexpiry._itemdata1 _iddl) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvxui._asview().getWidth(),_iddl.ExpandedHeight);
_p.LoadLayout("lyNCSTransactionDetail",mostCurrent.activityBA);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_iddl.CollapsedHeight);
// LoadLayout has just rebound these activity fields to the new panel's views, so setting them
// fills this item only.
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_count));
mostCurrent._lblncsno.setText(BA.ObjectToCharSequence(_nocns));
// The first three characters of the date are dropped; a value shorter than three characters
// throws.
mostCurrent._lblnsdate.setText(BA.ObjectToCharSequence(_ncsdate.substring((int) (3))));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_pro));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(_aptdate));
mostCurrent._lbl_iscustapp.setText(BA.ObjectToCharSequence(_iscustapp));
// yyyy-MM-dd... -> dd/MM/yyyy
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText().substring((int) (8),(int) (10))+"/"+mostCurrent._lblapptdate.getText().substring((int) (5),(int) (7))+"/"+mostCurrent._lblapptdate.getText().substring((int) (0),(int) (4))));
if (mostCurrent._lblapptdate.getText().equals("01/01/1900")) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence("-"));
 }else {
// Characters 11..18 are appended as they are, so the time stays in 24-hour form and only a suffix
// is added. Hour 00 and hour 09 give AM, hour 12 and hour 14 give PM.
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" "+_aptdate.substring((int) (11),(int) (19))));
// Characters 11 and 12 are parsed as the hour; "14" gives 14, which takes the PM branch below.
int _iniampm = (int) (Double.parseDouble(_aptdate.substring((int) (11),(int) (13))));
if (_iniampm>=0 && _iniampm<13) { 
if (_iniampm==12) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" AM"));
 }
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }
 }
mostCurrent._lblpro.setText(BA.ObjectToCharSequence(_pro1));
mostCurrent._lblcust_name.setText(BA.ObjectToCharSequence(_custname));
// Custom tag that marks the item as collapsed
_p.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
return _p;
}
// Builds the same item as _createitemxui, but takes the record number as an int and shows it
// shifted by 300.
public static B4XViewWrapper  _createitemxuip2(int _count,String _nocns,String _ncsdate,String _pro,String _aptdate,String _salesno,String _iscustapp,String _pro1,String _custname,ncspexpiry._itemdata1 _iddl) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvxui._asview().getWidth(),_iddl.ExpandedHeight);
_p.LoadLayout("lyNCSTransactionDetail",mostCurrent.activityBA);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_iddl.CollapsedHeight);
// Numbering continues after the first 300 records
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_count+300));
mostCurrent._lblncsno.setText(BA.ObjectToCharSequence(_nocns));
mostCurrent._lblnsdate.setText(BA.ObjectToCharSequence(_ncsdate.substring((int) (3))));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_pro));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(_aptdate));
mostCurrent._lbl_iscustapp.setText(BA.ObjectToCharSequence(_iscustapp));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText().substring((int) (8),(int) (10))+"/"+mostCurrent._lblapptdate.getText().substring((int) (5),(int) (7))+"/"+mostCurrent._lblapptdate.getText().substring((int) (0),(int) (4))));
if (mostCurrent._lblapptdate.getText().equals("01/01/1900")) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" "+_aptdate.substring((int) (11),(int) (19))));
int _iniampm = (int) (Double.parseDouble(_aptdate.substring((int) (11),(int) (13))));
if (_iniampm>=0 && _iniampm<13) { 
if (_iniampm==12) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" AM"));
 }
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }
 }
mostCurrent._lblpro.setText(BA.ObjectToCharSequence(_pro1));
mostCurrent._lblcust_name.setText(BA.ObjectToCharSequence(_custname));
_p.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
return _p;
}
// The panel is added to the activity at the given size so that the layout is loaded against real
// dimensions. It is removed again, and the caller can add it elsewhere.
public static PanelWrapper  _createlistitem(String _count,String _nocns,String _ncsdate,String _pro,String _aptdate,String _salesno,String _iscustapp,String _pro1,String _custname,int _width,int _height) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyNCSTransactionDetail",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_count));
mostCurrent._lblncsno.setText(BA.ObjectToCharSequence(_nocns));
mostCurrent._lblnsdate.setText(BA.ObjectToCharSequence(_ncsdate.substring((int) (3))));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_pro));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(_aptdate));
mostCurrent._lbl_iscustapp.setText(BA.ObjectToCharSequence(_iscustapp));
// The same date conversion as in the list item builders: "1900-01-01…" becomes "01/01/1900" and
// then "-".
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText().substring((int) (8),(int) (10))+"/"+mostCurrent._lblapptdate.getText().substring((int) (5),(int) (7))+"/"+mostCurrent._lblapptdate.getText().substring((int) (0),(int) (4))));
if (mostCurrent._lblapptdate.getText().equals("01/01/1900")) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" "+_aptdate.substring((int) (11),(int) (19))));
int _iniampm = (int) (Double.parseDouble(_aptdate.substring((int) (11),(int) (13))));
if (_iniampm>0 && _iniampm<13) { 
if (_iniampm==12) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" AM"));
 }
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 }
 }
mostCurrent._lblpro.setText(BA.ObjectToCharSequence(_pro1));
mostCurrent._lblcust_name.setText(BA.ObjectToCharSequence(_custname));
return _p;
}
// Returns the picked date as dd/MM/yyyy, or the unchanged current text when the dialog is not
// confirmed with Ok.
public static String  _dateinput(String _current) throws Exception{
InputDialog.DateDialog _dlg = null;
_dlg = new InputDialog.DateDialog();
_dlg.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Show blocks until the dialog closes. It starts on today's date; any button other than Ok returns
// _current, so the field keeps its date.
if (_dlg.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) != anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
return _current;
}
// dd/MM/yyyy
return anywheresoftware.b4a.keywords.Common.NumberFormat(_dlg.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dlg.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_dlg.getYear());
}
// Runs for each new instance before activity_create. It replaces every view wrapper and resets the
// static search strings and _maxdoc to empty and zero.
public static String  _globals() throws Exception{
mostCurrent._cursorinfo = new SQL.CursorWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbostatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btndatefrom = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndateto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblapptdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblncsno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnsdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtnsno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
_apptdatefr = "";
_apptdateto = "";
mostCurrent._clv = new customlistview();
mostCurrent._clvdialog = new customlistview();
mostCurrent._txtmemcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cbomth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cboyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbl_iscustapp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcust_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvxui = new customlistviewxui();
mostCurrent._xui = new B4XViewWrapper.XUI();
_sdoc = "";
_edoc = "";
_maxdoc = (int) (0);
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
// Creates the process-wide permissions helper and SQL object.
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
_sql1 = new SQL();
return "";
}
public static void  _searchnsno() throws Exception{
// Constructed with a null parent; the search state lives in the sub's fields, the static strings
// and mostCurrent.
ResumableSub_searchnsno rsub = new ResumableSub_searchnsno(null);
rsub.resume(processBA, null);
}
// Has no body; the dialog's item click is handled by the Wait For in ResumableSub_btndetail_Click.
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _dialogpanel) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
// Fetches a token, then searches the NCS records; only the first 300 are listed, the rest is left to Button2.
public static class ResumableSub_searchnsno extends BA.ResumableSub {
public ResumableSub_searchnsno(cuckoo.doctress.naturalcareservicelist parent) {
this.parent = parent;
}
cuckoo.doctress.naturalcareservicelist parent;
BA.IterableList group84;
int groupLen84;
int index84;
String _access_token = "";
httpjob _jobndlogin = null;
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _docstatus = "";
String _mth = "";
String _year = "";
int _zz = 0;
String _memcode = "";
httpjob _jobsearchncs = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _nsno = "";
String _code = "";
String _name = "";
String _nsdate = "";
String _nssettledate = "";
String _appointmentdate = "";
String _salesno = "";
String _iscustapp = "";
String _stkcode = "";
String _custname = "";
ncspexpiry._itemdata1 _id2 = null;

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
// Exceptions anywhere in the body continue in state 72, which hides the progress dialog, releases
// the search job and shows the exception text as a toast.
this.state = 73;
this.catchState = 72;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 72;
if (true) break;

case 4:
this.state = 7;
// Without a connection the sub shows a message and ends before requesting a token.
if ((_checkconnection()!=anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 7:
this.state = 8;
_access_token = "";
_jobndlogin = new httpjob();
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",naturalcareservicelist.getObject());
// Posts a form body with grant_type=password to the authorize endpoint. The sub resumes in state
// 74 with the finished job.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 74;
return;
case 74:
this.state = 8;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 8:
this.state = 13;
// A failed token request releases the job, hides the progress dialog, shows the connection message
// and ends the search.
if ((_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// Only access_token is used afterwards. token_type and expires_in are read but not kept.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
// Stored so that this sub's search request and Button2's page request can both send it as a bearer
// token.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",(Object)(_access_token));
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("769730328","Error!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 13:
this.state = 14;
_jobloginjson._release();
_docstatus = "";
_mth = "";
_year = "";
if (true) break;

case 14:
this.state = 17;
// Choosing "Active (ACT)" sends status "1"; any other entry leaves the status empty.
if ((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex()).equals("Active (ACT)"))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_docstatus = "1";
 if (true) break;

case 17:
this.state = 29;
// When this test holds, the month and year stay empty and no date filter is sent. Otherwise both
// spinners must be non-blank, or a message ends the search.
if ((mostCurrent._cbomth.GetItem(mostCurrent._cbomth.getSelectedIndex()).equals("") && mostCurrent._cbomth.GetItem(mostCurrent._cboyear.getSelectedIndex()).equals(""))) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 29;
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 25;
if ((mostCurrent._cbomth.GetItem(mostCurrent._cbomth.getSelectedIndex()).equals(""))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Service Month is blank"),BA.ObjectToCharSequence("Service Month"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 25:
this.state = 28;
if ((mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex()).equals(""))) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Service Year is blank"),BA.ObjectToCharSequence("Service Year"),mostCurrent.activityBA);
if (true) return;
 if (true) break;

case 28:
this.state = 29;
// The values sent are the spinner texts, so month 3 is sent as "3" and the year as its four
// digits.
_mth = mostCurrent._cbomth.GetItem(mostCurrent._cbomth.getSelectedIndex());
_year = mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex());
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("769730362","month:"+_mth,0);
anywheresoftware.b4a.keywords.Common.LogImpl("769730363","year:"+_year,0);
// Both are reset before each search, so a cleared date button leaves its value empty.
_apptdatefr = "";
_apptdateto = "";
if (true) break;

case 30:
this.state = 33;
if ((mostCurrent._btndatefrom.getText().trim().equals("")==false)) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
// dd/MM/yyyy -> yyyy-MM-dd
_apptdatefr = mostCurrent._btndatefrom.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btndatefrom.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btndatefrom.getText().substring((int) (0),(int) (2));
 if (true) break;

case 33:
this.state = 36;
if ((mostCurrent._btndateto.getText().trim().equals("")==false)) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_apptdateto = mostCurrent._btndateto.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btndateto.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btndateto.getText().substring((int) (0),(int) (2));
 if (true) break;

case 36:
this.state = 37;
// The dialog cannot be cancelled by the user and stays up until one of the later paths hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvxui._clear();
mostCurrent._clv._clear();
_zz = (int) (0);
_memcode = "";
if (true) break;

case 37:
this.state = 42;
if ((mostCurrent._txtmemcode.getText().trim().equals("")==false)) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
_memcode = mostCurrent._txtmemcode.getText().trim();
 if (true) break;

case 41:
this.state = 42;
_memcode = mostCurrent._kvs._getsimple("CurrUserLoginID");
 if (true) break;

case 42:
this.state = 43;
_zz = (int) (0);
_jobsearchncs = new httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",naturalcareservicelist.getObject());
// Sends the member code, the trimmed document and sales numbers, the status and the month and year
// filters as query parameters.
_jobsearchncs._download2(starter._urilink+"api/NDNDS/NCSSearch",new String[]{"AssignMemCode",_memcode,"NSNo",mostCurrent._txtnsno.getText().trim(),"SalesNo",mostCurrent._txtsalesno.getText().trim(),"NSstatus",_docstatus,"NSMonth",_mth,"NSYear",_year});
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// Resumes in state 75 when this job, and only this one, finishes.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 75;
return;
case 75:
this.state = 43;
_jobsearchncs = (httpjob) result[0];
if (true) break;

case 43:
this.state = 64;
// A failed search job goes through an empty branch, so only release and the button update follow,
// with no message.
if ((_jobsearchncs._success==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 45;
}else {
this.state = 63;
}if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("769730391",_jobsearchncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 46:
this.state = 61;
if (_resultset.IsInitialized()) { 
this.state = 48;
}else {
this.state = 60;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 58;
_colresultset = new Map();
group84 = _resultset;
index84 = 0;
groupLen84 = group84.getSize();
this.state = 76;
if (true) break;

case 76:
this.state = 58;
if (index84 < groupLen84) {
this.state = 51;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group84.Get(index84)));
}
if (true) break;

case 51:
this.state = 52;
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_code = BA.ObjectToString(_colresultset.Get((Object)("Code")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_nsdate = BA.ObjectToString(_colresultset.Get((Object)("NSDate")));
_nssettledate = BA.ObjectToString(_colresultset.Get((Object)("NSSettleDate")));
_appointmentdate = BA.ObjectToString(_colresultset.Get((Object)("AppointmentDate")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_iscustapp = BA.ObjectToString(_colresultset.Get((Object)("IsCustApp")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
// _zz counts every record received, including those beyond 300, so after the loop it equals the
// total count.
_zz = (int) (_zz+1);
if (true) break;

case 52:
this.state = 57;
// Records 1 to 300 become list items, and record 301 only sets _sdoc. Later records add nothing.
// With 450 records the list holds 300 items, _sdoc is the 301st NSNo and _edoc the 450th.
if (_zz<301) { 
this.state = 54;
}else if (_zz==301) { 
this.state = 56;
}
if (true) break;

case 54:
this.state = 57;
_id2 = new ncspexpiry._itemdata1();
_id2.Initialize();
_id2.CollapsedHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
_id2.ExpandedHeight = (int) (_id2.CollapsedHeight+0);
mostCurrent._clvxui._add(_createitemxui(BA.NumberToString(_zz),_nsno,_nsdate,_name,_appointmentdate,_salesno,_iscustapp,_stkcode,_custname,_id2),_id2);
 if (true) break;

case 56:
this.state = 57;
// First record not listed: start of the range loaded by Button2
_sdoc = _nsno;
 if (true) break;

case 57:
this.state = 77;
// Updated for every record, so after the loop _edoc is the last NSNo and _maxdoc the total count.
_edoc = _nsno;
_maxdoc = _zz;
// Yields after each record so the list draws progressively; it resumes in state 78.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 78;
return;
case 78:
this.state = 77;
if (true) break;

case 77:
this.state = 76;
index84++;
if (true) break;

case 58:
this.state = 61;
 if (true) break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("CCS Search"),mostCurrent.activityBA);
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
 if (true) break;

case 64:
this.state = 65;
_jobsearchncs._release();
if (true) break;

case 65:
this.state = 70;
// More than 300 records shows both buttons, so the remaining range can be loaded. Otherwise both
// are hidden.
if (_maxdoc>300) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 69:
this.state = 70;
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 70:
this.state = 73;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jobsearchncs != null) { _jobsearchncs._release(); }
// The exception text is shown as a long toast, and the sub ends.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 73:
this.state = -1;
this.catchState = 0;
if (true) break;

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
}
