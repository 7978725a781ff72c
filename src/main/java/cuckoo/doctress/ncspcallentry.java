/*
 * Shows a tabbed screen for one sales record and fills its Sale Info labels from a web API.
 * onCreate creates the process-wide processBA once per process. WaitForLayout then polls until the
 * root layout has a size, and afterFirstLayout builds activityBA and raises globals,
 * activity_create and activity_resume in that order. The static mostCurrent is the shared handle:
 * every static sub reaches the current instance's views through it, and onPause clears it. The
 * network work is a chain of resumable state machines: SearchSalesInfo waits on
 * Check1stLayerLogin_WAPI_2, which first waits on ValidateCurrentAccessToken_WAPI_2, and each
 * resumes with the result of the sub it waited on.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;

import java.lang.ref.WeakReference;

/**
 * Android activity that also implements B4AActivity, so the runtime can add menu items to it
 * through addMenuItem and route lifecycle and key events to event subs through processBA.
 */
public class ncspcallentry extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Static subs and WaitForLayout reach instance fields only through
	 * this reference.
	 */
	public static ncspcallentry mostCurrent;
	/**
	 * Static and reset to false in every onCreate. WaitForLayout sets it true before running
	 * setup, so setup runs once per created instance even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process finishes. It is passed to
	 * activity_create as the first-time flag and chooses the log text and the SHELL event. Because
	 * it is static, later instances in the same process see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances. Hooks, sub
	 * lookups and event raising all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built only in afterFirstLayout. It stays null before that, and onResume
	 * relies on this to skip its posted resume on the first start.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance. Being weak, it does not keep that activity
     * from being collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key-down. After that it caches whether an activity_keypress sub exists,
     * so the lookup runs only once per instance. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads this class's event subs
		// and records the display density used for layout scaling. Later instances instead finish
		// any lingering previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncspcallentry");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ncspcallentry).");
				previous.finish();
			}
		}
        // Marks the process paused until afterFirstLayout clears the flag at the end of setup.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Stays null until afterFirstLayout stores a weak reference to this instance's new BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the poll started below runs setup for this new instance rather than
		// treating setup as already done.
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first poll is posted 5 ms later only when the starter helper returns true. On false,
        // waitForLayout is handed to the helper and this method posts nothing itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}

	// Polls until the root layout has a size, then runs the activity setup once.
	static class WaitForLayout implements Runnable {
		public void run() {
			// Setup already ran, so extra queued runs do nothing.
			if (afterFirstLayout)
				return;
			// No current instance, for example after a pause, so the poll stops without
			// rescheduling.
			if (mostCurrent == null)
				return;
			// A width of 0 means the root has not been measured yet. The poll re-posts itself
			// every 5 ms until a width appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, fixing the root at those pixel
			// dimensions before any layouts are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * One-time setup for this instance, run after the root has a size: builds activityBA and
	 * globals, then raises activity_create and activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited. In that case setup for
        // this one is skipped.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncspcallentry");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE is raised every
        // time with both BAs, after which the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncspcallentry", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here. Process globals come first through main, then this activity's
        // globals. The globals create the wrappers such as _tabstrip1 and _scrollview2 that
        // activity_create dereferences through mostCurrent, so raising activity_create earlier
        // would hit null fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (ncspcallentry) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so that event saw true on the first
		// creation.
		isFirst = false;
		// Checked again because code run from activity_create can change mostCurrent. Resume runs
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncspcallentry) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so the options menu
        // is rebuilt after create, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

 /**
  * Raises activity_permissionresult for each requested permission.
  */
 @Override
 public void onRequestPermissionsResult(int requestCode,
     String permissions[], int[] grantResults) {
     // A grant value of 0 is counted as granted. Each event therefore carries the permission name
     // and a boolean: a denied permission gives false, a granted one gives true.
     for (int i = 0;i < permissions.length;i++) {
         Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
     }
     
 }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static bearer token shared by the login subs. It is cleared to empty whenever validation or
 * login fails. SearchSalesInfo reads the token from _kvs, not from this field.
 */
public static String _access_token = "";
/**
 * Key-value store opened in activity_create under "datastore" in the app's external folder. It
 * holds CurrUserTokenAccess and CurrUserLoginID, which the requests below read.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkcat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbilladdr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinstaddr = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstripproduct = null;
/**
 * Static helpers created once per process in _process_globals. _sql1 is opened later in
 * activity_create.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static cuckoo.doctress.commonclass _commoncls = null;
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
 * Shows a modal failure message on the current instance. It needs mostCurrent to be non-null
 * because it takes activityBA from it.
 */
public static String _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.LabelWrapper _lblwrapper = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
int _docount = 0;
int _i = 0;
String _directorycall = "";
// Loads the main layout into the activity. The views it binds include _tabstrip1 and _scrollview2,
// which are used right below.
mostCurrent._activity.LoadLayout("ly_NCSPCallEntry",mostCurrent.activityBA);
// Four pages are added to the tab strip in this order, which is also the order of the tab labels
// collected next.
mostCurrent._tabstrip1.LoadLayout("lyNCSPkgQuotationPage2_calc",BA.ObjectToCharSequence("NCS Info"));
mostCurrent._tabstrip1.LoadLayout("lyNCSPkgQuotationPage2_Filter",BA.ObjectToCharSequence("Filter"));
mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_SalesInfo",BA.ObjectToCharSequence("Sale Info"));
mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_Scroll2",BA.ObjectToCharSequence("Call Log"));
_lst = new anywheresoftware.b4a.objects.collections.List();
// The empty list created just above is replaced by the list of tab title labels returned here.
_lst = _getalltablabels(mostCurrent._tabstrip1);
_lblwrapper = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_docount = 0;
_docount = _lst.getSize();
// Each tab label takes a quarter of the screen width.
{
final int step13 = 1;
// With 4 labels the limit is 3, so i runs from 0 to 3. With no labels the limit is -1 and the body
// never runs.
final int limit13 = (int) (_docount-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_label1.setObject((android.widget.TextView)(_lst.Get(_i)));
_lblwrapper.setObject((android.widget.TextView)(_label1.getObject()));
// Sets 25% of the current activity width per label. For example, at 1080 px each label becomes 270
// px, so four tabs span the full width.
_lblwrapper.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
 }
};
// Scrolls _scrollview2 to its bottom before its inner panel is filled.
mostCurrent._scrollview2.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview2.getPanel().LoadLayout("ly_NCSPCallEntry_InputCall",mostCurrent.activityBA);
// Fixes the inner panel at 1000 dip converted to pixels, for example 2000 px at density 2, so the
// scroll view has room for the input layout.
mostCurrent._scrollview2.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
// App-specific external folder from RuntimePermissions. Both the store and the database live
// there.
_directorycall = _rtp.GetSafeDirDefaultExternal("");
// Must run before _searchsalesinfo, which reads the login ID and the token from this store.
mostCurrent._kvs._initialize(processBA,_directorycall,"datastore");
// _sql1 is static, so the database is opened only on the first creation in the process. False
// means the file is not created when it is missing.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_directorycall,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);};
// Starts the lookup with a fixed sales number. The sub returns at its first wait, so
// activity_create finishes before any network reply arrives.
_searchsalesinfo("030885");
return "";
}
/**
 * Returns this class. HTTP jobs created here pass it as their event target.
 */
public static Class<?> getObject() {
		return ncspcallentry.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that consumes the key stops all further handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// When an activity_keypress sub exists, Back on API 18 and later is consumed at once
			// and handled on a later message-loop turn. The posted run may then finish the
			// activity. Other keys are handled immediately below.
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
		// No key sub exists, or the sub declined the key, so the system default handles it.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key. A false result
			// finishes the activity for Back and passes any other key on to the system.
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
		// Same lazy cache as onKeySubExist, but for activity_keyup. A null or true result consumes
		// the key.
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
		// Replaces the stored intent so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until setup has run, so a pause before the first layout does nothing.
        if (_activity == null)
            return;
		// An older instance that pauses after a newer one has become current raises no events.
		if (ncspcallentry.mostCurrent != this)
			return;
		// Dismisses any open dialog before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncspcallentry) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (ncspcallentry) Pause event (activity is not paused). **");
        if (ncspcallentry.mostCurrent != null)
            processBA.raiseEvent2(ncspcallentry.mostCurrent._activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            ncspcallentry.mostCurrent = null;
        }

        // Only an instance left alive, meaning not finishing, is remembered, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so a destroyed instance is not finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on the first time
            // Posted rather than run now, so the onresume hook below runs before activity_resume.
            // On the first start afterFirstLayout raises resume itself.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		// Weak reference so a queued message does not keep the activity alive.
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Skips when the activity paused again, or a different instance became current, before
            // the message ran.
            if (ncspcallentry.mostCurrent == null || ncspcallentry.mostCurrent != activity.get())
                return;
            ncspcallentry.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncspcallentry) Resume **");
            if (ncspcallentry.mostCurrent != null)
                processBA.raiseEvent(ncspcallentry.mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Lets processBA handle the result first, then passes only the codes to the hook and not
		// the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Creates the list on first use. Items appear in the menu in the order they were added.
 */
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null) {
menuItems = new java.util.ArrayList<B4AMenuItem>();
}
menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
super.onCreateOptionsMenu(menu);
try {
// Enables the action bar home button by reflection only when a home-click handler exists. Any
// failure is only printed.
if (processBA.subExists("activity_actionbarhomeclick")) {
Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
getClass().getMethod("getActionBar").invoke(this), true);
}
} catch (Exception e) {
e.printStackTrace();
}
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
return true;
// No items added, so false is returned and no menu is shown.
if (menuItems == null)
return false;
for (B4AMenuItem mi : menuItems) {
android.view.MenuItem menuItem = menu.add(mi.title);
if (mi.drawable != null)
menuItem.setIcon(mi.drawable);
if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
if (mi.addToBar) {
java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
m.invoke(menuItem, 1);
}
} catch (Exception e) {
e.printStackTrace();
}
}
// Each item gets its own listener. The event name is lowercased, so for example an event named
// "Save" raises save_click.
menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
}
 return true;
 }
@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
 // Only this item id is routed to activity_actionbarhomeclick. Every other id goes to default
 // handling, while per-item clicks are handled by B4AMenuItemsClickListener.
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
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
private final String eventName;
public B4AMenuItemsClickListener(String eventName) {
this.eventName = eventName;
}
public boolean onMenuItemClick(android.view.MenuItem item) {
// The item title is passed as the event sender, and the click is always reported as handled.
processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
return true;
}
}
public static void initializeProcessGlobals() {
             try {
                // Looks up the main module by package name at run time and calls its
                // process-global setup. Any failure, such as a missing class or method, is
                // rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static String  _process_globals() throws Exception{
// Creates the static helpers. The database wrapper is created here but opened in activity_create.
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_commoncls = new cuckoo.doctress.commonclass();
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers on the current instance each time an instance is set up. These are the
// wrappers activity_create and SearchSalesInfo fill or read.
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scrollview2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_access_token = "";
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbilladdr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstaddr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabstripproduct = new anywheresoftware.b4a.objects.TabStripViewPager();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Collects the tab title labels from the TabStrip's internal tabs container.
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _tabstrip) throws Exception{
anywheresoftware.b4j.object.JavaObject _js = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tabscontainer = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
int _i = 0;
_js = new anywheresoftware.b4j.object.JavaObject();
// Wraps the view pager to read its tabStrip field, then reads the tabsContainer field inside it by
// reflection.
_js = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tabstrip);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _js.GetField("tabStrip");
_tabscontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_tabscontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_r.GetField("tabsContainer")));
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step7 = 1;
// A container with no children gives a limit of -1 and an empty list.
final int limit7 = (int) (_tabscontainer.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_tabscontainer.GetView(_i).getObject()));
// Children that are not TextView are skipped, so the list holds only the title labels, in tab
// order.
if (_cvw.getObjectOrNull() instanceof android.widget.TextView) { 
_lst.Add(_cvw.getObject());
 };
 }
};
return _lst;
}
public static void  _jobdone(cuckoo.doctress.httpjob _j) throws Exception{
}
public static void _complete(boolean _result) throws Exception{
}
/**
 * Starts the login state machine and returns its wrapper so a caller can wait for its complete
 * event. It runs until its first wait before returning.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.ncspcallentry parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

// Reuses the stored token when it is still valid, otherwise requests a new one.
@Override
public void resume(BA ba, Object[] result) throws Exception {
// Each loop turn runs one state. States that end in return suspend the sub until WaitFor calls
// resume again, with the awaited value in result[0].
while (true) {
try {
switch (this.state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_authoriseduser = false;
break;
case 1:
// Enters the try region, so any exception from here on jumps to state 17.
this.state = 18;
this.catchState = 17;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 17;
// The token is cleared first. The validation sub reloads it from the store.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
// resume continues in state 19, which reads the validation result.
this.state = 19;
return;
case 4:
this.state = 15;
// If the stored token was rejected, a new token is requested in state 6. If it was accepted, the
// stored token is reused in state 14.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
else this.state = 14;
break;
case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize /*cuckoo.doctress.httpjob*/ (processBA,"JobLoginJson",ncspcallentry.getObject());
// Posts a password-grant form body to the authorize endpoint under the starter's base address.
_jobloginjson._poststring /*cuckoo.doctress.httpjob*/ (cuckoo.doctress.starter._urilink /*String*/ +"authorize","username=YOUR_API_USER&password=YOUR_API_PASSWORD&grant_type=password");
_jobloginjson._getrequest /*okhttp3.OkHttpClient.OkHttpRequest*/ ().SetContentType("application/json");
// 60*1000 gives a 60 000 ms, one-minute timeout.
_jobloginjson._getrequest /*okhttp3.OkHttpClient.OkHttpRequest*/ ().setTimeout((int) (60*1000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 7:
this.state = 12;
if (_jobloginjson._success /*boolean*/ ) { 
this.state = 9;
}
else this.state = 11;
break;
case 9:
this.state = 12;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring /*String*/ ());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// Takes access_token from the JSON reply and stores it under CurrUserTokenAccess, where later
// requests and the next validation read it.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple /*String*/ ("CurrUserTokenAccess",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;
case 11:
this.state = 12;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;
case 12:
this.state = 15;
// Reached after both the success and the failure branch, so the job is always released on the
// normal path.
_jobloginjson._release /*cuckoo.doctress.httpjob*/ ();
break;
case 14:
this.state = 15;
_access_token = mostCurrent._kvs._getsimple /*String*/ ("CurrUserTokenAccess");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;
case 15:
this.state = 18;
break;
case 17:
this.state = 18;
this.catchState = 0;
// An exception can occur before state 6 has created the job, which is why it is checked for null.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;
case 18:
this.state = -1;
this.catchState = 0;
// Completes with _authoriseduser. SearchSalesInfo reads this value in its state 45.
Common.ReturnFromResumableSub(this, _authoriseduser);
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
break;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;
default:
break;
}
} 
       catch (Exception e) {
			// A catchState of 0 means the exception happened outside the try region, so it is
			// rethrown. Otherwise the sub jumps to the catch state and records the exception.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e);
       }
}
}
}
/**
 * Starts the token check and returns its wrapper. The login sub waits on it for a true or false
 * result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.ncspcallentry parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

// Asks the server whether the stored access token is still accepted.
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
switch (this.state) {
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
// Reads the token saved by an earlier login.
_access_token = mostCurrent._kvs._getsimple /*String*/ ("CurrUserTokenAccess");
anywheresoftware.b4a.keywords.Common.LogImpl("785393413","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2",0);
break;
case 4:
this.state = 19;
// An empty token skips the request and completes with false.
if (anywheresoftware.b4a.keywords.Common.Not(_access_token.equals(""))) { 
this.state = 6;
}
break;
case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize /*cuckoo.doctress.httpjob*/ (processBA,"httpJob",ncspcallentry.getObject());
_httpjobcls._poststring /*cuckoo.doctress.httpjob*/ (cuckoo.doctress.starter._urilink /*String*/ +"api/UsersAPI/checkAccessToken","");
// The stored token is sent as a Bearer authorization header.
_httpjobcls._getrequest /*okhttp3.OkHttpClient.OkHttpRequest*/ ().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest /*okhttp3.OkHttpClient.OkHttpRequest*/ ().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 7:
this.state = 18;
if (_httpjobcls._success /*boolean*/ ) { 
this.state = 9;
}
else this.state = 17;
break;
case 9:
this.state = 10;
break;
case 10:
this.state = 15;
// Only a body equal to "true", ignoring case, accepts the token. For example "True" passes, while
// "false" or a JSON object fails.
if (_httpjobcls._getstring /*String*/ ().toLowerCase().equals("true")) { 
this.state = 12;
}
else this.state = 14;
break;
case 12:
this.state = 15;
// Writes the accepted token back under the same key.
mostCurrent._kvs._putsimple /*String*/ ("CurrUserTokenAccess",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
break;
case 14:
this.state = 15;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;
case 15:
this.state = 18;
break;
case 17:
this.state = 18;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;
case 18:
this.state = 19;
// Reached after both success and failure, so the job is released before completing.
_httpjobcls._release /*cuckoo.doctress.httpjob*/ ();
break;
case 19:
this.state = 22;
break;
case 21:
this.state = 22;
this.catchState = 0;
// Any exception in the try region counts as not authorised and clears the token.
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
break;
case 22:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
break;
default:
break;
}
} 
       catch (Exception e) {
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e);
       }
}
}
}
/**
 * Starts the lookup and returns nothing, so callers cannot wait for it. The sub runs until its
 * first wait.
 */
public static void  _searchsalesinfo(String _salesno) throws Exception{
ResumableSub_SearchSalesInfo rsub = new ResumableSub_SearchSalesInfo(null,_salesno);
rsub.resume(processBA, null);
}
public static class ResumableSub_SearchSalesInfo extends BA.ResumableSub {
public ResumableSub_SearchSalesInfo(cuckoo.doctress.ncspcallentry parent,String _salesno) {
this.parent = parent;
this._salesno = _salesno;
}
cuckoo.doctress.ncspcallentry parent;
String _salesno;
/**
 * The loop over resultset is kept in fields because each state is a separate pass through the
 * switch.
 */
BA.IterableList group30;
int index30;
int groupLen30;
boolean _result2 = false;
cuckoo.doctress.httpjob _jobsalesinfo = null;
JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _apptype = "";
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

// Logs in, fetches the active quotation for the sales number and fills the sales info labels.
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
return;
case 0:
this.state = 1;
// Initializes the shared helper before its connection check runs.
_commoncls._initialize(processBA);
break;

case 1:
this.state = 4;
// With no connection, a message is shown and the sub stops before any request is made.
if (_commoncls._checkconnection /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_msgpopout_connectionfail();
return;

case 4:
this.state = 5;
// Waits for login. State 45 stores the result in _result2 and continues in state 5.
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 45;
return;

case 5:
this.state = 8;
// Login failed, so the connection message is shown and the sub ends.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_msgpopout_connectionfail();
return;

case 8:
this.state = 9;
_jobsalesinfo = new cuckoo.doctress.httpjob();
_jobsalesinfo._initialize /*cuckoo.doctress.httpjob*/ (processBA,"JobSalesInfo",ncspcallentry.getObject());
// GET request with the login ID from the store, the sales number, and fixed month and year
// parameters.
_jobsalesinfo._download2 /*cuckoo.doctress.httpjob*/ (cuckoo.doctress.starter._urilink /*String*/ +"api/NDNDS/ActiveQuotationBySalesNo",new String[]{"username",mostCurrent._kvs._getsimple /*String*/ ("CurrUserLoginID"),"salesno",_salesno,"ttmth","3","ttyr","2020"});
// The token comes from the store, where the login sub saved it.
_jobsalesinfo._getrequest /*okhttp3.OkHttpClient.OkHttpRequest*/ ().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple /*String*/ ("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, _jobsalesinfo);
this.state = 46;
return;

case 9:
this.state = 44;
// A failed request skips to state 44, which releases the job and ends without any message.
if (_jobsalesinfo._success /*boolean*/ ) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("785262367","ActiveQuotationBySalesNo:"+_jobsalesinfo._getstring /*String*/ (),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsalesinfo._getstring /*String*/ ());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// The resultset entry is wrapped as a list. If the key is missing or its value is not set, the
// wrapper stays uninitialized.
_resultset = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 12:
this.state = 15;
// When the reply has no resultset, its data text is shown as the message instead and the sub ends.
if (_resultset.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// Released here because this branch returns without passing through state 44.
_jobsalesinfo._release /*cuckoo.doctress.httpjob*/ ();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Sales Number"),mostCurrent.activityBA);
return;

case 15:
this.state = 43;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// Iterates the rows: state 47 tests the index, 17 reads the fields, 18 to 42 update the labels and
// 48 advances. An empty list goes straight to 43 and then 44.
group30 = _resultset;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 47;
break;

case 17:
this.state = 18;
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
// Each row's SalesNo replaces the requested number, and that value is what the label shows.
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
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
break;

case 18:
this.state = 39;
// Maps the app type code to label text. An unknown code leaves the label's previous text
// unchanged.
if (_apptype.equals("OUT")) {
this.state = 20;
}
else if (_apptype.equals("REN")) {
this.state = 22;
}
else if (_apptype.equals("GIF")) {
this.state = 24;
}
else if (_apptype.equals("STF")) {
this.state = 26;
}
else if (_apptype.equals("SPN")) {
this.state = 28;
}
else if (_apptype.equals("DMO")) {
this.state = 30;
}
else if (_apptype.equals("LOA")) {
this.state = 32;
}
else if (_apptype.equals("EXT")) {
this.state = 34;
}
else if (_apptype.equals("TRL")) {
this.state = 36;
}
else if (_apptype.equals("SRV")) {
this.state = 38;
}
break;

case 20:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Outright"));
break;

case 22:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Rental"));
break;

case 24:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Gift"));
break;

case 26:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Staff Purchase"));
break;

case 28:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Sponsor"));
break;

case 30:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Demo"));
break;

case 32:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Loan Unit"));
break;

case 34:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("External"));
break;

case 36:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Trial"));
break;

case 38:
this.state = 39;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Service"));
break;

case 39:
this.state = 42;
// Any non-blank text is uppercased, for example Rental becomes RENTAL. This includes text left
// from the layout or from a previous row.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lblapptype.getText().trim().equals(""))) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(mostCurrent._lblapptype.getText().toUpperCase()));
break;

case 42:
this.state = 48;
// The labels are overwritten for each row, so with several rows the last row's values remain.
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_docstatus));
mostCurrent._lblstkcat.setText(BA.ObjectToCharSequence(_stkcategory));
mostCurrent._lblstk.setText(BA.ObjectToCharSequence(_stkcode+" - "+_stkname));
mostCurrent._lblic.setText(BA.ObjectToCharSequence(_custnric));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_custname));
// Both address labels are cleared, then built in three steps. With parts A, B and C, area X,
// postcode P, state S and country K, the label reads "A B C X P S K". An empty part leaves a
// double space.
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_mailadd1+" "+_mailadd2+" "+_mailadd3));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailarea+" "+_mailpostcode));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailstate+" "+_mailcountry));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(_instadd1+" "+_instadd2+" "+_instadd3));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_instarea+" "+_instpostcode));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_inststate+" "+_instcountry));
break;

case 43:
this.state = 44;
break;

case 44:
this.state = -1;
// Reached after the loop or after a failed request, releasing the job before the sub ends.
_jobsalesinfo._release /*cuckoo.doctress.httpjob*/ ();
break;

case 45:
this.state = 5;
_result2 = (Boolean) result[0];
break;

case 46:
this.state = 9;
_jobsalesinfo = (cuckoo.doctress.httpjob) result[0];
break;

case 47:
this.state = 43;
// Index below size loads row index30 as a map and goes to state 17. Otherwise the loop ends at
// state 43.
if (index30 < groupLen30) {
this.state = 17;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group30.Get(index30)));
}
break;

case 48:
this.state = 47;
index30++;
break;

default:
break;
}
}
}
}
}
