/*
 * Shows a read-only result screen for one document, chosen by the DocNo, DocStatus and DocType
 * values that activity_create reads from a key-value store. The Android lifecycle callbacks create
 * a process-wide BA and a per-instance BA, wait until the layout has a size, and then raise
 * activity_create, which loads the layouts, opens the local SQLite database and, when a connection
 * is reported, starts one resumable sub chosen by the document type. Each resumable sub logs in
 * for an access token, fills the local ReasonGrpD cache (and, for ICS, the DefectPart cache) when
 * it is empty, downloads the document result and writes it into labels and text fields. For
 * completed CCS and ICS documents a second request fills a list of item rows. The static subs
 * reach views through the shared mostCurrent instance, so they act on whichever instance is
 * current when they run.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can route lifecycle, menu and key events to the subs
 * named activity_xxx, which are raised by name through processBA.
 */
public class viewresultins extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static sub below reads and writes views through this reference, so a
	 * sub that resumes after a new instance took over writes to the new instance's views.
	 */
	public static viewresultins mostCurrent;
	/**
	 * Set to false in each onCreate and to true by WaitForLayout once the layout has a non-zero
	 * width, so afterFirstLayout runs once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * FirstTime argument and is then false for the rest of the process, even across new instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and then reused by every later instance. All
	 * events, hooks and resumable subs go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It stays null until afterFirstLayout, which is why
	 * onResume posts a ResumeMessage only when it is set.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means it has not been looked
     * up yet, so the lookup runs once per instance on the first key press. onKeyUpSubExist works
     * the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Runtime permissions helper created in _process_globals. activity_create uses it only to find
     * the folder that holds the key-value store and the database.
     */
    public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
/**
 * _docno, _docstatus and _doctype are cleared by _globals and then filled from the key-value store
 * in activity_create, before any resumable sub reads them.
 */
public static String _docno = "";
public static String _docstatus = "";
public static String _doctype = "";
/**
 * Shared SQLite connection, created in _process_globals and opened by activity_create only while
 * it is not yet initialized, so one connection serves every instance. It holds the ReasonGrpD and
 * DefectPart tables that the resumable subs fill and query.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Scratch SQL text. The insert loops assign it before each ExecNonQuery2 and log it afterwards.
 */
public static String _str = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinsno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkcat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinsdate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtwaterpressure = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtserialno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsirimno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtwaterph = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpurifiedph = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtreason = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextcall = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnappdate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtremark = null;
/**
 * One cursor shared by every query in this class. Each branch closes it before the next query
 * reassigns it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblappdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproductcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtremarks = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextcalldate = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblisno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblissalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnservdate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdefectproblemcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdefectpart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsolution = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicscontactname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicscontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblremark = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblisrno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_qty = null;
/**
 * List that holds the item rows downloaded by the second request of the CCS and ICS subs. Each row
 * is built by _createlistitem.
 */
public cuckoo.doctress.customlistview _clvsp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsrno = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to other modules of the program. The code reads only _starter._urilink, as the base
 * URL of every HTTP request.
 */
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
public cuckoo.doctress.utilsummary _utilsummary = null;
public cuckoo.doctress.vaccine _vaccine = null;
public cuckoo.doctress.vaccinephoto _vaccinephoto = null;
public cuckoo.doctress.vieworder _vieworder = null;
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is built only on the first creation in the process. Any later creation reuses
		// it and instead finishes an older instance that paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.viewresultins");
			// Lets processBA find the sub methods of this class by name, which raiseEvent and
			// subExists depend on.
			processBA.loadHtSubs(this.getClass());
			// Stores the display density so that dip values in the layouts scale to this screen.
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (viewresultins).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout has raised activity_create and
		// clears the flag just before it raises activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android accepts window features only before setContentView, so this request must stay
		// above the next two lines.
		this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Clears the shared reference to the previous instance's activity BA. afterFirstLayout
		// sets it again once this instance has its own BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance, so the WaitForLayout posted below does its work once instead of
		// returning at once because of an earlier instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// When the starter helper returns true, the layout wait is scheduled here, 5 ms later.
		// Otherwise this method does not schedule wl itself.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	private void afterFirstLayout() {
		// A newer instance may have become current while this one waited for its layout. In that
		// case this one builds nothing.
		if (this != mostCurrent)
			return;
		// The activity BA exists only from this point on, so nothing that needs activityBA, such
		// as the dialogs and sleeps of the resumable subs, may run before afterFirstLayout.
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.viewresultins");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Restarts view id numbering for the views this instance's layouts create.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Shell mode raises the SHELL and CREATE events to the runtime and re-binds the activity
		// wrapper before the normal create path continues.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.viewresultins", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals must exist before _globals, and both must run before activity_create:
		// that sub uses _kvs, _tabstrip1 and _rtp, which would still be null otherwise.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (viewresultins) Create " + (isFirst ? "(first time)" : "") + " **");
		// FirstTime is true only for the first create of the process. isFirst is then cleared for
		// every later instance.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can replace or pause this instance, so activity_resume is raised only if
		// it is still current.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (viewresultins) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu is reached by reflection on API 11 and later, so the menu is
		// rebuilt with any items added during activity_create.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the list on first use and keeps items in the order they were added;
	 * onCreateOptionsMenu adds them to the menu in that order.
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
			// The action bar home button is enabled only when an activity_actionbarhomeclick sub
			// exists. Reflection keeps this working on platforms without ActionBar, where the
			// exception is only printed.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true has built the menu itself, so the items below are skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android not to show a menu at all when no item was added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// Passes 1 to setShowAsAction, which is MenuItem.SHOW_AS_ACTION_IF_ROOM,
						// so items flagged addToBar appear in the action bar when space allows.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and the listener raises it with the
			// suffix _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button has the id android.R.id.home. It is consumed here and raised as
		// activity_actionbarhomeclick; every other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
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
		// The event is raised only when the matching sub exists, so screens without it pay no cost
		// on focus changes.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Returns this class. The HTTP jobs receive it as their event target, so their jobdone events
	 * come back to this module.
	 */
	public static Class<?> getObject() {
		return viewresultins.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true handles the key entirely.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and its activity_keypress event
			// is posted to run later through HandleKeyDelayed. Any other key runs the event at
			// once and is consumed only if the sub handles it.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
		// No activity_keypress sub, or a key the sub declined, falls through to Android's default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result, or true, consumes the key. Only an explicit false from activity_keyup
			// passes it on.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent means later getIntent calls see the newest intent rather
		// than the one that created the activity.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// _activity is null until afterFirstLayout, so a pause before the first layout raises
		// nothing. A pause of an instance that is no longer current is ignored too.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so that they do not outlive the pause.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (viewresultins) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (viewresultins) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		// A real pause marks processBA paused and clears mostCurrent. Later calls to the static
		// subs through mostCurrent then have no instance to act on until onResume sets it again.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// Only an instance that is not finishing is remembered, so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The destroyed instance must not stay in previousOne, or a later onCreate would try to
		// finish it.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume after creation is raised by afterFirstLayout, because activityBA is
		// still null then. Later resumes post a ResumeMessage, which raises activity_resume once
		// the message runs.
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) {
			BA.handler.post(new ResumeMessage(mostCurrent));
		}
		processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to processBA before the hook, so any waiting caller gets it first. The
		// hook sees only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which gives this instance fresh view wrappers and
		// clears the document fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per requested permission. A grant result of 0 is
		// PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted ones.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Delegates by reflection to initializeProcessGlobals of the class named package +
			// ".main". Any failure is rethrown unchecked, which aborts afterFirstLayout.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Called through the activity_create event. It loads the layouts, resizes the tab titles, opens
 * the database and, if online, starts the loader for the stored document type. Nothing is returned
 * to the caller.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _rootfolder = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_rootfolder = "";
// An empty subfolder name gives the app's default external folder. The key-value store and
// doctressdb.db both live there.
_rootfolder = _rtp.GetSafeDirDefaultExternal("");
// The store is reopened on every create, so the screen always shows whatever DocNo, DocStatus and
// DocType were stored before this activity was started.
mostCurrent._kvs._initialize(processBA,_rootfolder,"datastore");
_docno = mostCurrent._kvs._getsimple("DocNo");
_docstatus = mostCurrent._kvs._getsimple("DocStatus");
_doctype = mostCurrent._kvs._getsimple("DocType");
anywheresoftware.b4a.keywords.Common.LogImpl("7125763592","dOCTYPE "+_doctype,0);
// The main layout must be loaded first: it binds _btnheader, _tabstrip1 and the other views that
// the next lines use.
mostCurrent._activity.LoadLayout("lyViewResult_ICS",mostCurrent.activityBA);
mostCurrent._btnheader.setText(BA.ObjectToCharSequence("View Result (CCS)"));
// Page 1 holds a scroll view whose panel gets the NCSM layout. Page 2 holds the item list that the
// CCS and ICS loaders fill.
mostCurrent._tabstrip1.LoadLayout("lyView_Scroll",BA.ObjectToCharSequence("CCS Infomation"));
mostCurrent._tabstrip1.LoadLayout("lyICSResultPage2SP",BA.ObjectToCharSequence("Filter Change Info"));
mostCurrent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.getPanel().LoadLayout("lyViewResult_NCSM",mostCurrent.activityBA);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Each tab title takes half of the screen width.
{
// Fetches the tab title TextViews through reflection. With two pages, each title at 50% of the
// width fills the strip.
final anywheresoftware.b4a.BA.IterableList group77 = _getalltablabels(mostCurrent._tabstrip1);
final int groupLen77 = group77.getSize()
;int index77 = 0;
;
for (; index77 < groupLen77;index77++){
_lbl.setObject((android.widget.TextView)(group77.Get(index77)));
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 }
};
// The database is opened once per process. With False as the third argument, SQL.Initialize does
// not create the file, so doctressdb.db has to be present in the root folder already.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(_rootfolder,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Offline, nothing is requested and the views stay as the layouts load them. The type is matched
// exactly, so an unknown or lower-case type also loads nothing. CCS is served by _get_ncs_info.
if (_checkconnection()) { 
if (_doctype.equals("PR")) { 
_get_pr_info();
 }else if(_doctype.equals("INS")) { 
_get_ins_info();
 }else if(_doctype.equals("ICS")) { 
_get_ics_info();
 }else if(_doctype.equals("CCS")) { 
_get_ncs_info();
 };
 };
return "";
}
/**
 * Builds one list row of size newwidth by newheight. The code, name and quantity labels are
 * written after LoadLayout, because that call binds _lbl_cnt, _lbl_name and _lbl_qty to the views
 * of this new panel. The next call rebinds them.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _cnt,String _code,String _name,String _qty,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel is added briefly so that the layout is loaded with the final size.
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_newwidth,_newheight);
_pnl.LoadLayout("IyViewResult_SPDetail",mostCurrent.activityBA);
// Detached again so that the caller can add the panel to the custom list view.
_pnl.RemoveView();
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_cnt));
// The name label joins code and name, so code A1 and name Filter show as "(A1) Filter".
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence("("+_code+") "+_name));
mostCurrent._lbl_qty.setText(BA.ObjectToCharSequence(_qty));
return _pnl;
}
/**
 * Raised from onPause. It keeps no state, so a paused load simply continues when the resumable sub
 * wakes.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Finishing triggers onPause with UserClosed true. A resumable sub that is still waiting may
// resume afterwards.
mostCurrent._activity.Finish();
return "";
}
/**
 * Reports a connection when mobile data is CONNECTED or when the wifi_on system setting equals
 * "1". Every other combination, including DISCONNECTED and SUSPENDED data, gives false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetDataState()).equals("DISCONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if((_p.GetDataState()).equals("SUSPENDED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Collects the title views of a tab strip by reading its inner fields with reflection: the
 * tabStrip field of the wrapper, then tabsContainer inside it. Children that are not TextViews are
 * skipped, and titles keep their tab order. If either field name does not exist in the tab strip
 * library, GetField fails and activity_create stops there.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _tabstrip) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.collections.List _lbls;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_tabstrip));
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The tab titles live in the private tabsContainer of the inner tab strip.
_ref.Target = _jo.GetField("tabStrip");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_ref.GetField("tabsContainer")));
_lbls = new anywheresoftware.b4a.objects.collections.List();
_lbls.Initialize();
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group12 = _p;
final int groupLen12 = group12.getSize()
;int index12 = 0;
;
for (; index12 < groupLen12;index12++){
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group12.Get(index12)));
// getObjectOrNull avoids a failure on an empty wrapper. A null child fails instanceof and is
// skipped.
if (_vw.getObjectOrNull() instanceof android.widget.TextView) { 
_lbls.Add((java.lang.Object)(_vw.getObject()));
 };
 }
};
return _lbls;
}
/**
 * Runs through the "globals" event before each activity_create. It gives every view a fresh,
 * uninitialized wrapper that LoadLayout later binds, and it clears the document fields so that
 * values from an earlier instance cannot leak in.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinsno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtinsdate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtwaterpressure = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtserialno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtsirimno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtwaterph = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpurifiedph = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtreason = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnnextcall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnappdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtremark = new anywheresoftware.b4a.objects.EditTextWrapper();
_str = "";
_docno = "";
_docstatus = "";
_doctype = "";
mostCurrent._cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblappdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproductcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtremarks = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtstatus = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnnextcalldate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblisno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblissalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnservdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtdefectproblemcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtdefectpart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtsolution = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblreqname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblicscontactname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqcontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblicscontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblremark = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblisrno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_qty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvsp = new cuckoo.doctress.customlistview();
mostCurrent._btnheader = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblnsno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnsmonth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnsrno = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. _sql1 is created here but opened only
 * later, in activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
// Target of the "jobdone" event; the resumable subs receive the finished job through Wait For.
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Starts the PR loader with a null parent, because all state it touches is static or reached
 * through mostCurrent. The first resume call runs synchronously until the first Sleep.
 */
public static void  _get_pr_info() throws Exception{
ResumableSub_get_PR_Info rsub = new ResumableSub_get_PR_Info(null);
rsub.resume(processBA, null);
}
// Each case is one step; Sleep and Wait For return here and resume at the saved state.
public static class ResumableSub_get_PR_Info extends BA.ResumableSub {
public ResumableSub_get_PR_Info(cuckoo.doctress.viewresultins parent) {
this.parent = parent;
}
cuckoo.doctress.viewresultins parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
cuckoo.doctress.httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
String _docno1 = "";
String _salesno = "";
String _failcodeid = "";
String _nextcalldate = "";
String _actiondate = "";
String _resultremark = "";
String _custname = "";
String _stkcat = "";
String _stkcode = "";
String _stkname = "";
/**
 * The loop lists, positions and lengths are fields rather than locals because resume returns
 * between states, and a loop has to continue from the saved field values.
 */
anywheresoftware.b4a.BA.IterableList group47;
int index47;
int groupLen47;
anywheresoftware.b4a.BA.IterableList group54;
int index54;
int groupLen54;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // State -1 means the sub has finished. Any later resume returns at once.
            case -1:
return;

case 0:
this.state = 1;
// Yields for 50 ms. The following state is set to 55 so that the next resume continues with the
// login.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 55;
return;
case 55:
this.state = 1;
_access_token = "";
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",viewresultins.getObject());
// Posts a password-grant form to the authorize endpoint under the starter's base URL. WaitFor
// suspends the sub until a jobdone event arrives with this job as sender, and the job is delivered
// as result[0].
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<API_USERNAME>&password=<API_PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 56;
return;
case 56:
this.state = 1;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The token is kept locally for the reason master request and is also stored under
// CurrUserTokenAccess, which every search request reads back from the store.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("7126222353","Error!",0);
// On a failed login the sub shows the message and returns without setting a state for another
// resume, so nothing else runs. No progress dialog is open yet in this loader.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 6:
this.state = 7;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("7126222359",_doctype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7126222360",_docno,0);
// The dialog opens only after a successful login and is closed in state 54, after the search.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 26;
// The reason cache is checked only for status "4" or "3". Any other status goes straight to the
// search in state 26.
if (_docstatus.equals("4") || _docstatus.equals("3")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM ReasonGrpD")));
if (true) break;

case 10:
this.state = 25;
// The cursor is closed right after its count is read, on both branches. A table that already has
// rows skips the download and goes to state 25.
if (mostCurrent._cursor2.getRowCount()==0) { 
this.state = 12;
}
mostCurrent._cursor2.Close();
if (true) break;

case 12:
this.state = 13;
_jobreasonmaster = new cuckoo.doctress.httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",viewresultins.getObject());
// Requests the reason master with ReasonGrpID 12, using the token from this run's login rather
// than the stored one.
_jobreasonmaster._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","12"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobreasonmaster));
this.state = 57;
return;
case 57:
this.state = 13;
_jobreasonmaster = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 13:
this.state = 24;
// A failed master download only skips the inserts. The job is released in state 24 and the search
// still runs.
if (_jobreasonmaster._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("7126222373","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
this.state = 23;
// If the reply lacks a resultset list, the wrapper stays uninitialized and no row is inserted.
if (_resultset.IsInitialized()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group47 = _resultset;
index47 = 0;
groupLen47 = group47.getSize();
this.state = 58;
if (true) break;

case 58:
this.state = 22;
// Loop head: while rows remain it loads the next map and runs state 21, which continues to 59 to
// advance the index. When the rows run out, state 22 leaves the loop.
if (index47 < groupLen47) {
this.state = 21;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group47.Get(index47)));}
if (true) break;

case 59:
this.state = 58;
index47++;
if (true) break;

case 21:
this.state = 59;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
_str = "INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode)VALUES(?,?,?,?,?)";
// A parameterized insert. Single quotes in the description become backticks, and MergeCode joins
// the trimmed code and description, so code "A1 " with description "Late" gives "A1 - Late".
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_reasonid,_reasongrpid,_reasoncode,_reasondesc.replace("'","`"),_reasoncode.trim()+" - "+_reasondesc.trim().replace("'","`")}));
anywheresoftware.b4a.keywords.Common.LogImpl("7126222394",_str,0);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
_jobreasonmaster._release();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
_zz = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// Searches by the stored DocType and DocNo, with the token read back from the key-value store.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultD",new String[]{"DocType",_doctype,"DocNo",_docno});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 60;
return;
case 60:
this.state = 27;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 27:
this.state = 54;
// On a failed search, state 54 still releases the job and hides the dialog, and the fields keep
// their layout values.
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("7126222411",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 30:
this.state = 53;
if (_resultset.IsInitialized()) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 52;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group54 = _resultset;
index54 = 0;
groupLen54 = group54.getSize();
this.state = 61;
if (true) break;

case 61:
this.state = 52;
if (index54 < groupLen54) {
this.state = 35;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group54.Get(index54)));}
if (true) break;

case 62:
this.state = 61;
index54++;
if (true) break;

case 35:
this.state = 36;
// Every row writes to the same views, so with several rows the values of the last row stay on
// screen.
_docno1 = BA.ObjectToString(_colresultset.Get((Object)("DocNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_failcodeid = BA.ObjectToString(_colresultset.Get((Object)("FailCodeID")));
_nextcalldate = BA.ObjectToString(_colresultset.Get((Object)("NextCallDate")));
_actiondate = BA.ObjectToString(_colresultset.Get((Object)("ActionDate")));
_resultremark = BA.ObjectToString(_colresultset.Get((Object)("ResultRemark")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_stkcat = BA.ObjectToString(_colresultset.Get((Object)("StkCat")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
mostCurrent._lblinsno2.setText(BA.ObjectToCharSequence(_docno1));
mostCurrent._lblsalesno2.setText(BA.ObjectToCharSequence(_salesno));
if (true) break;

case 36:
this.state = 43;
// Status "2" reads COMPLETED, "3" CANCELED, "1" ACTIVE, and every other value FAILED.
if (_docstatus.equals("2")) { 
this.state = 38;
}else if(_docstatus.equals("3")) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 38:
this.state = 43;
mostCurrent._txtstatus.setText(BA.ObjectToCharSequence("COMPLETED"));
 if (true) break;

case 40:
this.state = 43;
mostCurrent._txtstatus.setText(BA.ObjectToCharSequence("CANCELED"));
 if (true) break;

case 42:
this.state = 43;
mostCurrent._txtstatus.setText(BA.ObjectToCharSequence(_docstatus.equals("1") ? "ACTIVE" : "FAILED"));
 if (true) break;

case 43:
this.state = 44;
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblstkcat.setText(BA.ObjectToCharSequence(_stkcat));
mostCurrent._lblproductcode.setText(BA.ObjectToCharSequence(_stkcode+" "+_stkname));
// Every hyphen in the action date becomes a slash. No other change is made to the text.
mostCurrent._lblappdate.setText(BA.ObjectToCharSequence(_actiondate.replace("-","/")));
if (true) break;

case 44:
this.state = 51;
// The comparison is with the text "0". An ID of "0" skips the lookup, and any other text, even an
// empty string, is looked up.
if (_failcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
// The raw ID is shown first. It is replaced by "ID - description" when ReasonGrpD has the row, so
// ID 5 with description Late shows "5 - Late".
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid));
mostCurrent._btnnextcalldate.setText(BA.ObjectToCharSequence(_nextcalldate.replace("-","/")));
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ReasonDesc  FROM ReasonGrpD WHERE ReasonID=?",new String[]{_failcodeid})));
if (true) break;

case 47:
this.state = 50;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid+" - "+mostCurrent._cursor2.GetString("ReasonDesc")));
 if (true) break;

case 50:
this.state = 51;
// The cursor is closed whether the lookup found a row or not.
mostCurrent._cursor2.Close();
 if (true) break;

case 51:
this.state = 62;
// State 62 advances the row loop, so the remark shown is the one from the last row.
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(_resultremark));
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 54;
 if (true) break;

case 54:
// The terminal step, reached after any search, whether it failed or succeeded: it releases the
// search job and closes the dialog.
this.state = -1;
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}
/**
 * Starts the CCS loader, which unlike the PR loader makes a second request for completed documents
 * and fills the item list.
 */
public static void  _get_ncs_info() throws Exception{
ResumableSub_get_NCS_Info rsub = new ResumableSub_get_NCS_Info(null);
rsub.resume(processBA, null);
}
// Each case is one step; Sleep and Wait For return here and resume at the saved state.
public static class ResumableSub_get_NCS_Info extends BA.ResumableSub {
public ResumableSub_get_NCS_Info(cuckoo.doctress.viewresultins parent) {
this.parent = parent;
}
cuckoo.doctress.viewresultins parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
cuckoo.doctress.httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
String _servicedate = "";
String _nsrno = "";
String _salesno = "";
String _nsno = "";
String _remark = "";
String _watersourceph = "";
String _purifiedph = "";
String _nsmonth = "";
String _failcodeid = "";
String _nsyear = "";
String _stkcode = "";
String _stkname = "";
String _itemno = "";
String _qty = "";
anywheresoftware.b4a.BA.IterableList group83;
int index83;
int groupLen83;
anywheresoftware.b4a.BA.IterableList group90;
int index90;
int groupLen90;
anywheresoftware.b4a.BA.IterableList group122;
int index122;
int groupLen122;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// This loader opens the dialog before logging in, so both the login failure path and the final
// state must close it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_access_token = "";
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",viewresultins.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<API_USERNAME>&password=<API_PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 72;
return;
case 72:
this.state = 1;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 5:
this.state = 6;
// The dialog is closed before the failure message. The sub then returns without setting a resume
// state, so nothing else runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7126418964","Error!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 6:
this.state = 7;
_jobloginjson._release();
// Waits one second after the login before continuing with the reason cache and the search.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 73;
return;
case 73:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("7126418971",_doctype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7126418972",_docno,0);
if (true) break;

case 7:
this.state = 26;
// As in the PR loader, the reason cache is filled only for status "4" or "3" and only when
// ReasonGrpD is empty.
if (_docstatus.equals("4") || _docstatus.equals("3")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM ReasonGrpD")));
if (true) break;

case 10:
this.state = 25;
if (mostCurrent._cursor2.getRowCount()==0) { 
this.state = 12;
}
mostCurrent._cursor2.Close();
if (true) break;

case 12:
this.state = 13;
_jobreasonmaster = new cuckoo.doctress.httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",viewresultins.getObject());
// The reason master request is the same as in the PR loader: ReasonGrpID 12 with this run's login
// token.
_jobreasonmaster._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","12"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobreasonmaster));
this.state = 74;
return;
case 74:
this.state = 13;
_jobreasonmaster = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 13:
this.state = 24;
if (_jobreasonmaster._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("7126418984","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group83 = _resultset;
index83 = 0;
groupLen83 = group83.getSize();
this.state = 75;
if (true) break;

case 75:
this.state = 22;
if (index83 < groupLen83) {
this.state = 21;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group83.Get(index83)));}
if (true) break;

case 76:
this.state = 75;
index83++;
if (true) break;

case 21:
this.state = 76;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
_str = "INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode)VALUES(?,?,?,?,?)";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_reasonid,_reasongrpid,_reasoncode,_reasondesc.replace("'","`"),_reasoncode.trim()+" - "+_reasondesc.trim().replace("'","`")}));
anywheresoftware.b4a.keywords.Common.LogImpl("7126419005",_str,0);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
_jobreasonmaster._release();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
_zz = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// Same ViewResultD search by DocType and DocNo. Its rows fill the first page.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultD",new String[]{"DocType",_doctype,"DocNo",_docno});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 77;
return;
case 77:
this.state = 27;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 27:
this.state = 55;
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("7126419021",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 30:
this.state = 54;
if (_resultset.IsInitialized()) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 53;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group90 = _resultset;
index90 = 0;
groupLen90 = group90.getSize();
this.state = 78;
if (true) break;

case 78:
this.state = 53;
if (index90 < groupLen90) {
this.state = 35;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group90.Get(index90)));}
if (true) break;

case 79:
this.state = 78;
index90++;
if (true) break;

case 35:
this.state = 36;
// The service date comes from the SettleDate field of the reply. Each row overwrites the same
// views, so the last row wins.
_servicedate = BA.ObjectToString(_colresultset.Get((Object)("SettleDate")));
_nsrno = BA.ObjectToString(_colresultset.Get((Object)("NSRNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_remark = BA.ObjectToString(_colresultset.Get((Object)("Remark")));
_watersourceph = BA.ObjectToString(_colresultset.Get((Object)("WaterSourcePH")));
_purifiedph = BA.ObjectToString(_colresultset.Get((Object)("PurifiedPH")));
_nsmonth = BA.ObjectToString(_colresultset.Get((Object)("NSMonth")));
_failcodeid = BA.ObjectToString(_colresultset.Get((Object)("FailCodeID")));
_nsyear = BA.ObjectToString(_colresultset.Get((Object)("NSYear")));
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_nsno));
// The month is formatted with at least two integer digits and no decimals, then joined to the year
// with a slash, so month "3" shows as "03/" followed by the year. Double.parseDouble throws
// NumberFormatException when NSMonth is not numeric text.
mostCurrent._lblnsmonth.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_nsmonth),(int) (2),(int) (0))+"/"+_nsyear));
mostCurrent._lblnsrno.setText(BA.ObjectToCharSequence(_nsrno));
mostCurrent._lblissalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._txtwaterph.setText(BA.ObjectToCharSequence(_watersourceph));
mostCurrent._txtpurifiedph.setText(BA.ObjectToCharSequence(_purifiedph));
mostCurrent._btnservdate.setText(BA.ObjectToCharSequence(_servicedate.replace("-","/")));
if (true) break;

case 36:
this.state = 45;
// This loader maps the status differently: "2" COMPLETED, "3" CANCELED, "4" FAILED, and every
// other value, including "1", ACTIVE.
if (_docstatus.equals("2")) { 
this.state = 38;
}else if(_docstatus.equals("3")) { 
this.state = 40;
}else if(_docstatus.equals("4")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 38:
this.state = 45;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("COMPLETED"));
 if (true) break;

case 40:
this.state = 45;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("CANCELED"));
 if (true) break;

case 42:
this.state = 45;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("FAILED"));
 if (true) break;

case 44:
this.state = 45;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("ACTIVE"));
 if (true) break;

case 45:
this.state = 52;
// A FailCodeID other than "0" is looked up, and the reason field is set only when ReasonGrpD has
// the row. The raw ID is never shown on its own here.
if (_failcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ReasonDesc  FROM ReasonGrpD WHERE ReasonID=?",new String[]{_failcodeid})));
if (true) break;

case 48:
this.state = 51;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid+" - "+mostCurrent._cursor2.GetString("ReasonDesc")));
 if (true) break;

case 51:
this.state = 52;
mostCurrent._cursor2.Close();
 if (true) break;

case 52:
this.state = 79;
 if (true) break;

case 53:
this.state = 54;
 if (true) break;

case 54:
this.state = 55;
 if (true) break;

case 55:
this.state = 56;
// The search job is released here. If the status is "2", state 58 initializes the same object
// again for the second request.
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.LogImpl("7126419083","test = "+mostCurrent._lblnsrno.getText(),0);
if (true) break;

case 56:
this.state = 71;
// The item request runs only for status "2". Any other status goes to state 71, which closes the
// dialog.
if (_docstatus.equals("2")) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// The NSRNo is read back from the label, so it is the last row's value, or the layout's text if
// the first search failed or returned no rows.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultNCS",new String[]{"NSRNo",mostCurrent._lblnsrno.getText()});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 80;
return;
case 80:
this.state = 59;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 59:
this.state = 70;
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("7126419092",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 62:
this.state = 69;
if (_resultset.IsInitialized()) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group122 = _resultset;
index122 = 0;
groupLen122 = group122.getSize();
this.state = 81;
if (true) break;

case 81:
this.state = 68;
if (index122 < groupLen122) {
this.state = 67;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group122.Get(index122)));}
if (true) break;

case 82:
this.state = 81;
index122++;
if (true) break;

case 67:
this.state = 82;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_itemno = BA.ObjectToString(_colresultset.Get((Object)("ItemNo")));
_qty = BA.ObjectToString(_colresultset.Get((Object)("Qty")));
// Adds one row per item, as wide as the list and 50 dip high, and uses the item number as the
// row's value. Rows are appended, so a second run on the same list would add them again.
mostCurrent._clvsp._add(_createlistitem(_itemno,_stkcode,_stkname,_qty,mostCurrent._clvsp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_itemno);
 if (true) break;

case 68:
this.state = 69;
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
_jobsearch._release();
 if (true) break;

case 71:
// The terminal state for both paths: with or without the item request, the dialog is closed.
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}
/**
 * Starts the INS loader. It follows the PR flow but fills more fields and also shows the next
 * appointment date.
 */
public static void  _get_ins_info() throws Exception{
ResumableSub_get_INS_Info rsub = new ResumableSub_get_INS_Info(null);
rsub.resume(processBA, null);
}
// Each case is one step; Sleep and Wait For return here and resume at the saved state.
public static class ResumableSub_get_INS_Info extends BA.ResumableSub {
public ResumableSub_get_INS_Info(cuckoo.doctress.viewresultins parent) {
this.parent = parent;
}
cuckoo.doctress.viewresultins parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
cuckoo.doctress.httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
String _docno1 = "";
String _salesno = "";
String _failcodeid = "";
String _nextapptdate = "";
String _nextcalldate = "";
String _actiondate = "";
String _resultremark = "";
String _sirimno = "";
String _serialno = "";
String _watersourceph = "";
String _purifiedph = "";
String _waterpressure = "";
String _custname = "";
String _stkcat = "";
String _stkcode = "";
String _stkname = "";
anywheresoftware.b4a.BA.IterableList group60;
int index60;
int groupLen60;
anywheresoftware.b4a.BA.IterableList group67;
int index67;
int groupLen67;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// As in the CCS loader, the dialog opens before login, so the failure path in state 5 closes it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_access_token = "";
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",viewresultins.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<API_USERNAME>&password=<API_PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 55;
return;
case 55:
this.state = 1;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7126156819","Error!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 6:
this.state = 7;
_jobloginjson._release();
// Waits one second after the login, as the CCS loader does, before the cache check and the search.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 56;
return;
case 56:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("7126156825",_doctype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7126156826",_docno,0);
if (true) break;

case 7:
this.state = 26;
// The reason cache is filled only for status "4" or "3" and only while ReasonGrpD has no rows.
if (_docstatus.equals("4") || _docstatus.equals("3")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM ReasonGrpD")));
if (true) break;

case 10:
this.state = 25;
if (mostCurrent._cursor2.getRowCount()==0) { 
this.state = 12;
}
mostCurrent._cursor2.Close();
if (true) break;

case 12:
this.state = 13;
_jobreasonmaster = new cuckoo.doctress.httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",viewresultins.getObject());
_jobreasonmaster._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","12"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobreasonmaster));
this.state = 57;
return;
case 57:
this.state = 13;
_jobreasonmaster = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 13:
this.state = 24;
if (_jobreasonmaster._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("7126156839","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group60 = _resultset;
index60 = 0;
groupLen60 = group60.getSize();
this.state = 58;
if (true) break;

case 58:
this.state = 22;
if (index60 < groupLen60) {
this.state = 21;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group60.Get(index60)));}
if (true) break;

case 59:
this.state = 58;
index60++;
if (true) break;

case 21:
this.state = 59;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
_str = "INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode)VALUES(?,?,?,?,?)";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_reasonid,_reasongrpid,_reasoncode,_reasondesc.replace("'","`"),_reasoncode.trim()+" - "+_reasondesc.trim().replace("'","`")}));
anywheresoftware.b4a.keywords.Common.LogImpl("7126156860",_str,0);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
_jobreasonmaster._release();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
_zz = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// Searches by DocType and DocNo with the stored token. Each returned row overwrites the same
// views.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultD",new String[]{"DocType",_doctype,"DocNo",_docno});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 60;
return;
case 60:
this.state = 27;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 27:
this.state = 54;
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("7126156877",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 30:
this.state = 53;
if (_resultset.IsInitialized()) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 52;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group67 = _resultset;
index67 = 0;
groupLen67 = group67.getSize();
this.state = 61;
if (true) break;

case 61:
this.state = 52;
if (index67 < groupLen67) {
this.state = 35;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group67.Get(index67)));}
if (true) break;

case 62:
this.state = 61;
index67++;
if (true) break;

case 35:
this.state = 36;
_docno1 = BA.ObjectToString(_colresultset.Get((Object)("DocNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_failcodeid = BA.ObjectToString(_colresultset.Get((Object)("FailCodeID")));
_nextapptdate = BA.ObjectToString(_colresultset.Get((Object)("NextApptDate")));
_nextcalldate = BA.ObjectToString(_colresultset.Get((Object)("NextCallDate")));
_actiondate = BA.ObjectToString(_colresultset.Get((Object)("ActionDate")));
_resultremark = BA.ObjectToString(_colresultset.Get((Object)("ResultRemark")));
_sirimno = BA.ObjectToString(_colresultset.Get((Object)("SirimNo")));
_serialno = BA.ObjectToString(_colresultset.Get((Object)("SerialNo")));
_watersourceph = BA.ObjectToString(_colresultset.Get((Object)("WaterSourcePH")));
_purifiedph = BA.ObjectToString(_colresultset.Get((Object)("PurifiedPH")));
_waterpressure = BA.ObjectToString(_colresultset.Get((Object)("WaterPressure")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_stkcat = BA.ObjectToString(_colresultset.Get((Object)("StkCat")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
mostCurrent._lblinsno2.setText(BA.ObjectToCharSequence(_docno1));
mostCurrent._lblsalesno2.setText(BA.ObjectToCharSequence(_salesno));
if (true) break;

case 36:
this.state = 43;
// Status "2" reads COMPLETED, "3" CANCELED, "1" ACTIVE, and every other value FAILED.
if (_docstatus.equals("2")) { 
this.state = 38;
}else if(_docstatus.equals("3")) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 38:
this.state = 43;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("COMPLETED"));
 if (true) break;

case 40:
this.state = 43;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("CANCELED"));
 if (true) break;

case 42:
this.state = 43;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_docstatus.equals("1") ? "ACTIVE" : "FAILED"));
 if (true) break;

case 43:
this.state = 44;
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblstkcat.setText(BA.ObjectToCharSequence(_stkcat));
mostCurrent._lblstkcode.setText(BA.ObjectToCharSequence(_stkcode+" "+_stkname));
// The install date is the action date with every hyphen turned into a slash.
mostCurrent._txtinsdate.setText(BA.ObjectToCharSequence(_actiondate.replace("-","/")));
mostCurrent._txtwaterpressure.setText(BA.ObjectToCharSequence(_waterpressure));
mostCurrent._txtserialno.setText(BA.ObjectToCharSequence(_serialno));
mostCurrent._txtsirimno.setText(BA.ObjectToCharSequence(_sirimno));
mostCurrent._txtwaterph.setText(BA.ObjectToCharSequence(_watersourceph));
mostCurrent._txtpurifiedph.setText(BA.ObjectToCharSequence(_purifiedph));
 if (true) break;

case 44:
this.state = 51;
// For a FailCodeID other than "0", the raw ID and both follow-up dates are shown first. The reason
// text becomes "ID - description" only when ReasonGrpD has the ID.
if (_failcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid));
mostCurrent._btnnextcall.setText(BA.ObjectToCharSequence(_nextcalldate.replace("-","/")));
mostCurrent._btnappdate.setText(BA.ObjectToCharSequence(_nextapptdate.replace("-","/")));
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ReasonDesc  FROM ReasonGrpD WHERE ReasonID=?",new String[]{_failcodeid})));
if (true) break;

case 47:
this.state = 50;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid+" - "+mostCurrent._cursor2.GetString("ReasonDesc")));
 if (true) break;

case 50:
this.state = 51;
mostCurrent._cursor2.Close();
 if (true) break;

case 51:
this.state = 62;
// State 62 advances the row loop, so the remark of the last row stays in _txtremark.
mostCurrent._txtremark.setText(BA.ObjectToCharSequence(_resultremark));
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 54;
 if (true) break;

case 54:
// The terminal state: it releases the search job and closes the dialog whether the search
// succeeded or not.
this.state = -1;
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}
/**
 * Starts the ICS loader. It also keeps a DefectPart cache for the solution and defect lookups, and
 * it fetches items for completed documents.
 */
public static void  _get_ics_info() throws Exception{
ResumableSub_get_ICS_Info rsub = new ResumableSub_get_ICS_Info(null);
rsub.resume(processBA, null);
}
// Each case is one step; Sleep and Wait For return here and resume at the saved state.
public static class ResumableSub_get_ICS_Info extends BA.ResumableSub {
public ResumableSub_get_ICS_Info(cuckoo.doctress.viewresultins parent) {
this.parent = parent;
}
cuckoo.doctress.viewresultins parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobndlogin = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
cuckoo.doctress.httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
cuckoo.doctress.httpjob _defectsolution = null;
String _id = "";
String _parentid = "";
String _code = "";
String _name = "";
String _typeid = "";
String _stkcategory = "";
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
String _appointmentdate = "";
String _servicedate = "";
String _isrno = "";
String _salesno = "";
String _isno = "";
String _remark = "";
String _watersourceph = "";
String _purifiedph = "";
String _defectproblemcodeid = "";
String _failcodeid = "";
String _defectpartcodeid = "";
String _solutioncodeid = "";
String _requestorname = "";
String _requestorcontact = "";
String _iscontactname = "";
String _iscontactno = "";
String _stkcode = "";
String _stkname = "";
String _itemno = "";
String _qty = "";
anywheresoftware.b4a.BA.IterableList group25;
int index25;
int groupLen25;
anywheresoftware.b4a.BA.IterableList group36;
int index36;
int groupLen36;
anywheresoftware.b4a.BA.IterableList group43;
int index43;
int groupLen43;
anywheresoftware.b4a.BA.IterableList group74;
int index74;
int groupLen74;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Yields 50 ms before the login, as the PR loader does. The dialog opens only after a successful
// login.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 113;
return;
case 113:
this.state = 1;
_access_token = "";
_jobndlogin = new cuckoo.doctress.httpjob();
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",viewresultins.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<API_USERNAME>&password=<API_PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 114;
return;
case 114:
this.state = 1;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("7126287889","Error!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 6:
this.state = 7;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("7126287895",_doctype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7126287896",_docno,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 48;
// Here status "2" also triggers the caches. Any other status goes to state 48 and skips both the
// ReasonGrpD and the DefectPart checks.
if (_docstatus.equals("4") || _docstatus.equals("3") || _docstatus.equals("2")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM ReasonGrpD")));
if (true) break;

case 10:
this.state = 25;
if (mostCurrent._cursor2.getRowCount()==0) { 
this.state = 12;
}
mostCurrent._cursor2.Close();
if (true) break;

case 12:
this.state = 13;
_jobreasonmaster = new cuckoo.doctress.httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",viewresultins.getObject());
_jobreasonmaster._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID","12"});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobreasonmaster));
this.state = 115;
return;
case 115:
this.state = 13;
_jobreasonmaster = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 13:
this.state = 24;
if (_jobreasonmaster._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("7126287909","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 16:
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group25 = _resultset;
index25 = 0;
groupLen25 = group25.getSize();
this.state = 116;
if (true) break;

case 116:
this.state = 22;
if (index25 < groupLen25) {
this.state = 21;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group25.Get(index25)));}
if (true) break;

case 117:
this.state = 116;
index25++;
if (true) break;

case 21:
this.state = 117;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
_str = "INSERT INTO ReasonGrpD (ReasonID, ReasonGrpID, ReasonCode, ReasonDesc, MergeCode)VALUES(?,?,?,?,?)";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_reasonid,_reasongrpid,_reasoncode,_reasondesc.replace("'","`"),_reasoncode.trim()+" - "+_reasondesc.trim().replace("'","`")}));
anywheresoftware.b4a.keywords.Common.LogImpl("7126287930",_str,0);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
_jobreasonmaster._release();
 if (true) break;

case 25:
this.state = 26;
// Reached only through the cache branch: the DefectPart table is checked after the reason cache,
// whether or not reasons were downloaded.
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM DefectPart")));
 if (true) break;

case 26:
this.state = 47;
if (mostCurrent._cursor2.getRowCount()==0) { 
this.state = 28;
}
mostCurrent._cursor2.Close();
if (true) break;

case 28:
this.state = 29;
_defectsolution = new cuckoo.doctress.httpjob();
_defectsolution._initialize(processBA,"JobDefectSolutionMAster",viewresultins.getObject());
// Requests the solution master with TypeID 162, using this run's login token.
_defectsolution._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSSolutionMaster",new String[]{"TypeID","162"});
_defectsolution._getrequest().SetHeader("Authorization","Bearer "+_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_defectsolution));
this.state = 118;
return;
case 118:
this.state = 29;
_defectsolution = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 29:
this.state = 46;
if (_defectsolution._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("7126287945","162: "+_defectsolution._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_defectsolution._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 32:
this.state = 45;
if (_resultset.IsInitialized()) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 44;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group36 = _resultset;
index36 = 0;
groupLen36 = group36.getSize();
this.state = 119;
if (true) break;

case 119:
this.state = 44;
if (index36 < groupLen36) {
this.state = 37;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group36.Get(index36)));}
if (true) break;

case 120:
this.state = 119;
index36++;
if (true) break;

case 37:
this.state = 38;
_id = BA.ObjectToString(_colresultset.Get((Object)("ID")));
_parentid = BA.ObjectToString(_colresultset.Get((Object)("ParentID")));
_code = BA.ObjectToString(_colresultset.Get((Object)("Code")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_typeid = BA.ObjectToString(_colresultset.Get((Object)("TypeID")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("StkCategory")));
// Starts an insert with five placeholders. State 43 completes it to the seven values that are
// bound there.
_str = "INSERT INTO DefectPart (ID, ParentID, Code, Name, TypeID, StkCategory, MergeCode )VALUES(?,?,?,?,? ";
if (true) break;

case 38:
this.state = 43;
// Either branch appends the sixth placeholder. The only difference the blank category makes is in
// the bound value: state 43 binds SQL NULL for it.
if (_stkcategory.trim().equals("")) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
_str = _str+",? ";
 if (true) break;

case 42:
this.state = 43;
_str = _str+",? ";
 if (true) break;

case 43:
this.state = 120;
_str = _str+",?)";
// Binds the trimmed code and type, the name with single quotes turned into backticks, the category
// or NULL, and a MergeCode such as "A1 - Valve" built from the trimmed code and name.
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id,_parentid,_code.trim(),_name.trim().replace("'","`"),_typeid.trim(),(_stkcategory.trim().equals("") ? null : _stkcategory),_code.trim()+" - "+_name.trim().replace("'","`")}));
 if (true) break;

case 44:
this.state = 45;
 if (true) break;

case 45:
this.state = 46;
 if (true) break;

case 46:
this.state = 47;
_defectsolution._release();
 if (true) break;

case 47:
this.state = 48;
 if (true) break;

case 48:
this.state = 49;
_zz = (int) (0);
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// Searches by DocType and DocNo with the stored token. The rows fill the first page and the lookup
// fields.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultD",new String[]{"DocType",_doctype,"DocNo",_docno});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 121;
return;
case 121:
this.state = 49;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 49:
this.state = 96;
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("7126287989",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 52:
this.state = 95;
if (_resultset.IsInitialized()) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 94;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group43 = _resultset;
index43 = 0;
groupLen43 = group43.getSize();
this.state = 122;
if (true) break;

case 122:
this.state = 94;
if (index43 < groupLen43) {
this.state = 57;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group43.Get(index43)));}
if (true) break;

case 123:
this.state = 122;
index43++;
if (true) break;

case 57:
this.state = 58;
_appointmentdate = BA.ObjectToString(_colresultset.Get((Object)("AppointmentDate")));
_servicedate = BA.ObjectToString(_colresultset.Get((Object)("ServiceDate")));
_isrno = BA.ObjectToString(_colresultset.Get((Object)("ISRNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_isno = BA.ObjectToString(_colresultset.Get((Object)("ISNo")));
_remark = BA.ObjectToString(_colresultset.Get((Object)("Remark")));
_watersourceph = BA.ObjectToString(_colresultset.Get((Object)("WaterSourcePH")));
_purifiedph = BA.ObjectToString(_colresultset.Get((Object)("PurifiedPH")));
_defectproblemcodeid = BA.ObjectToString(_colresultset.Get((Object)("DefectProblemCodeID")));
_failcodeid = BA.ObjectToString(_colresultset.Get((Object)("FailCodeID")));
_defectpartcodeid = BA.ObjectToString(_colresultset.Get((Object)("DefectPartCodeID")));
_solutioncodeid = BA.ObjectToString(_colresultset.Get((Object)("SolutionCodeID")));
_requestorname = BA.ObjectToString(_colresultset.Get((Object)("RequestorName")));
_requestorcontact = BA.ObjectToString(_colresultset.Get((Object)("RequestorContact")));
_iscontactname = BA.ObjectToString(_colresultset.Get((Object)("isContactName")));
_iscontactno = BA.ObjectToString(_colresultset.Get((Object)("isContactno")));
mostCurrent._txtwaterph.setText(BA.ObjectToCharSequence(_watersourceph));
mostCurrent._txtpurifiedph.setText(BA.ObjectToCharSequence(_purifiedph));
// The ISR number written here is read back in state 99 as the key of the item request.
mostCurrent._lblisrno.setText(BA.ObjectToCharSequence(_isrno));
mostCurrent._lblisno.setText(BA.ObjectToCharSequence(_isno));
mostCurrent._lblissalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(_appointmentdate.replace("-","/")));
mostCurrent._btnservdate.setText(BA.ObjectToCharSequence(_servicedate.replace("-","/")));
mostCurrent._lblremark.setText(BA.ObjectToCharSequence(_remark));
mostCurrent._lblreqname.setText(BA.ObjectToCharSequence(_requestorname));
mostCurrent._lblreqcontact.setText(BA.ObjectToCharSequence(_requestorcontact));
mostCurrent._lblicscontactname.setText(BA.ObjectToCharSequence(_iscontactname));
mostCurrent._lblicscontact.setText(BA.ObjectToCharSequence(_iscontactno));
if (true) break;

case 58:
this.state = 65;
// Status "2" reads COMPLETED, "3" CANCELED, "1" ACTIVE, and every other value FAILED.
if (_docstatus.equals("2")) { 
this.state = 60;
}else if(_docstatus.equals("3")) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 60:
this.state = 65;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("COMPLETED"));
 if (true) break;

case 62:
this.state = 65;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("CANCELED"));
 if (true) break;

case 64:
this.state = 65;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_docstatus.equals("1") ? "ACTIVE" : "FAILED"));
 if (true) break;

case 65:
this.state = 72;
// Each of the four lookups below runs only when its ID is not the text "0", and it sets its field
// only when a matching row exists. Otherwise the field keeps its layout text.
if (_failcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ReasonDesc  FROM ReasonGrpD WHERE ReasonID=?",new String[]{_failcodeid})));
if (true) break;

case 68:
this.state = 71;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtreason.setText(BA.ObjectToCharSequence(_failcodeid+" - "+mostCurrent._cursor2.GetString("ReasonDesc")));
 if (true) break;

case 71:
this.state = 72;
mostCurrent._cursor2.Close();
 if (true) break;

case 72:
this.state = 79;
if (_solutioncodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
// The solution, defect problem and defect part lookups read the same DefectPart table, filtered by
// the TypeID values 164, 162 and 163, and display the stored MergeCode.
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT MergeCode  FROM DefectPart WHERE TypeID='164' And ID=?",new String[]{_solutioncodeid})));
if (true) break;

case 75:
this.state = 78;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtsolution.setText(BA.ObjectToCharSequence(mostCurrent._cursor2.GetString("MergeCode")));
 if (true) break;

case 78:
this.state = 79;
mostCurrent._cursor2.Close();
 if (true) break;

case 79:
this.state = 86;
if (_defectproblemcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT MergeCode  FROM DefectPart WHERE TypeID='162' And ID=?",new String[]{_defectproblemcodeid})));
if (true) break;

case 82:
this.state = 85;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtdefectproblemcode.setText(BA.ObjectToCharSequence(mostCurrent._cursor2.GetString("MergeCode")));
 if (true) break;

case 85:
this.state = 86;
mostCurrent._cursor2.Close();
 if (true) break;

case 86:
this.state = 93;
if (_defectpartcodeid.equals(BA.NumberToString(0)) == false) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT MergeCode  FROM DefectPart WHERE TypeID='163' And ID=?",new String[]{_defectpartcodeid})));
if (true) break;

case 89:
this.state = 92;
if (mostCurrent._cursor2.getRowCount()>0) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
mostCurrent._cursor2.setPosition((int) (0));
mostCurrent._txtdefectpart.setText(BA.ObjectToCharSequence(mostCurrent._cursor2.GetString("MergeCode")));
 if (true) break;

case 92:
this.state = 93;
mostCurrent._cursor2.Close();
 if (true) break;

case 93:
this.state = 123;
 if (true) break;

case 94:
this.state = 95;
 if (true) break;

case 95:
this.state = 96;
 if (true) break;

case 96:
this.state = 97;
// The search job is released here. For status "2" it is initialized again in state 99 for the item
// request.
_jobsearch._release();
if (true) break;

case 97:
this.state = 112;
if (_docstatus.equals("2")) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
_jobsearch._initialize(processBA,"JobSearch",viewresultins.getObject());
// Requests the items by the ISR number shown on the label, which holds the last row's value, or
// the layout's text if the search returned nothing.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/ViewResultICS",new String[]{"ISRNo",mostCurrent._lblisrno.getText()});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 124;
return;
case 124:
this.state = 100;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 100:
this.state = 111;
if (_jobsearch._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
anywheresoftware.b4a.keywords.Common.LogImpl("7126288088",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 103:
this.state = 110;
if (_resultset.IsInitialized()) { 
this.state = 105;
}if (true) break;

case 105:
this.state = 106;
if (true) break;

case 106:
this.state = 109;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group74 = _resultset;
index74 = 0;
groupLen74 = group74.getSize();
this.state = 125;
if (true) break;

case 125:
this.state = 109;
if (index74 < groupLen74) {
this.state = 108;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group74.Get(index74)));}
if (true) break;

case 126:
this.state = 125;
index74++;
if (true) break;

case 108:
this.state = 126;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_itemno = BA.ObjectToString(_colresultset.Get((Object)("ItemNo")));
_qty = BA.ObjectToString(_colresultset.Get((Object)("Qty")));
// Each item becomes a 50 dip row as wide as the list, with the item number as its value, appended
// after any rows already there.
mostCurrent._clvsp._add(_createlistitem(_itemno,_stkcode,_stkname,_qty,mostCurrent._clvsp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_itemno);
 if (true) break;

case 109:
this.state = 110;
 if (true) break;

case 110:
this.state = 111;
 if (true) break;

case 111:
this.state = 112;
_jobsearch._release();
 if (true) break;

case 112:
// The terminal state for every status: it closes the progress dialog that was opened after the
// login.
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}

	/**
	 * Posted by onResume, so activity_resume is raised after the resume callback has returned
	 * rather than inside it.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			viewresultins mc = mostCurrent;
			// Does nothing if the instance paused again, was replaced or was collected before the
			// message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (viewresultins) Resume **");
			// The check runs again here, right before activity_resume is raised, because
			// mostCurrent can change between the first check and this point.
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * Raises activity_keypress either at once or later from the handler. kc carries the key code
	 * into the posted run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, or true, means the sub handled the key. If the sub returns false for
			// the back key, the activity is finished here, so back still closes the screen.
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
	 * Each menu item gets its own listener with the lower-cased event name. A click raises that
	 * name plus _click, with the item title as the sender, and is always reported as handled.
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

	// Waits until the layout has a size before the activity is created.
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns at once if an earlier run already completed, or if no instance is current
			// because it paused before its layout was measured.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again 5 ms later until a size exists.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is fixed into the layout params before the BA is built, so the
			// layouts loaded in activity_create scale against the real size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
