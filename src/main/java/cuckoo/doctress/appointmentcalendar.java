/*
 * Shows a month calendar of the member's activities and, below it, a list of one chosen day's
 * entries, inside an Android activity run by the B4A runtime. The Android callbacks at the top
 * create a process-wide BA and wait for the first layout pass. They then raise activity_create,
 * which loads the layouts and starts ResumableSub_RefreshGrid for the month read from the clock.
 * Each grid refresh gets a bearer token from the authorize endpoint, stores it in the key-value
 * store, fetches the month's rows, turns each row's flags into a code string in _vlist, and hands
 * _vlist to _initialize_visible to show, number and colour the day panels. Tapping a day panel
 * runs ResumableSub_GetAppointmentDoc, which fills _clvdetail with rows built by _createlistitem_;
 * tapping a row's detail label opens a dialog through ResumableSub_lblDetail_Click. The shown
 * month lives in the static _curryear and _currmonth, which the previous and next buttons step
 * before they reload.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class appointmentcalendar extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. The static event subs below reach the views only
	 * through it, so they need a live instance. onResume sets it to this instance, and onPause
	 * sets it to null when the activity really pauses.
	 */
	public static appointmentcalendar mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width. Each onCreate resets it to
	 * false, so the poll runs again for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * sub as the first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only when the first onCreate finds it null. It outlives recreated
	 * instances and carries event raising, hooks and the paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to this instance's layout, created in afterFirstLayout. View wrappers,
	 * message boxes and dialogs use it, so it stays null until the first layout pass is done.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive and is not the new instance itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists. It is filled on the first key
     * press, so the lookup runs once per instance; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Runtime-permissions helper created in _process_globals; _activity_create asks it for the folder
 * that holds the key-value store.
 */
public static RuntimePermissions _rtp;
public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.customlistview _clvdialog = null;
/**
 * Canvas over a 50x50 dip bitmap, set up at the end of _activity_create. _getviewscolor paints a
 * view's background into it to sample one pixel.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
/**
 * Key-value store opened in _activity_create. Every request reads the login id CurrUserLoginID
 * from it, and every successful authorize call writes the token under CurrUserTokenAccess.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
/**
 * Forty-two day panels form the month grid. The highest position _initialize_visible can show is
 * lastday + firstday - 1, at most 31 + 7 - 1 = 37, so the grid covers every month. That sub finds
 * the panels by their Tag, not through these fields.
 */
public anywheresoftware.b4a.objects.PanelWrapper _btnday1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday11 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday12 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday13 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday14 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday15 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday16 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday17 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday18 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday19 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday20 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday21 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday22 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday23 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday24 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday25 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday26 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday27 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday28 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday29 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday30 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday31 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday32 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday33 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday34 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday35 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday36 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday37 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday38 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday39 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday40 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday41 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday42 = null;
/**
 * Day-number labels, one per panel. Each _btndayN_click reads the number shown in _lbldaynoN,
 * which _initialize_visible writes as grid position minus first weekday plus one.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno16 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno17 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno18 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno19 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno20 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno21 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno22 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno23 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno24 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno25 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno26 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno27 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno28 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno29 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno30 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno31 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno32 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno33 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno34 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno35 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno36 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno37 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno38 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno39 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno40 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno41 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno42 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * Activity codes for the month on display, one string per server row or, in RefreshGrid's
 * fallback, one per day of the month. An entry is one digit or a comma-joined list such as "2,5",
 * and "0" means no activity; _initialize_visible reads them in order.
 */
public anywheresoftware.b4a.objects.collections.List _vlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnextmonth = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * Year and month on display. The refresh subs set them from the clock or from their arguments, and
 * _btnn_click and _btnp_click step them. _globals resets both to 0 on every creation.
 */
public static int _curryear = 0;
public static int _currmonth = 0;
public static String _dtroutine = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail = null;
public cuckoo.doctress.customlistview _clvdetail = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
/**
 * Bearer token from the latest authorize reply. Each refresh also saves it as CurrUserTokenAccess,
 * and the calendar and detail requests read the saved copy, not this field.
 */
public static String _access_token = "";
/**
 * Of the module references from here on, the code below reads _starter._urilink as the base of
 * every request URL and calls _dateutils._setdate to build a date.
 */
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.ticketlist _ticketlist = null;
public cuckoo.doctress.ticketinfo _ticketinfo = null;
public cuckoo.doctress.ncsresult _ncsresult = null;
public cuckoo.doctress.ncs_group _ncs_group = null;
public cuckoo.doctress.ncs _ncs = null;
public cuckoo.doctress.apkupdate _apkupdate = null;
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
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;

    /**
     * Creates the process BA and records the display density on first use; a later creation
     * finishes the older paused instance instead. It then installs a fresh BALayout as content and
     * starts WaitForLayout, so activity_create runs only once the layout has real dimensions.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.appointmentcalendar");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (appointmentcalendar).");
				p.finish();
			}
		}
        // The instance counts as paused from here until afterFirstLayout marks it running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which runs a few lines below.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared link to the previous instance's activity BA; afterFirstLayout sets it
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs its work for this instance even if an earlier instance
		// already finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well, and only a true return posts it here, 5 ms
        // later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Runs once per instance after the first layout pass, and the order of its steps matters. The
	 * activity BA and the activity wrapper must exist before globals are created and
	 * activity_create is raised. activity_resume follows only if this instance is still current
	 * after activity_create returns.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.appointmentcalendar");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance's layouts create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before globals run, and the
        // activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.appointmentcalendar", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the main module by reflection. _globals then recreates every
        // view wrapper, so no view state carries over from a previous instance.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (appointmentcalendar) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one; if this instance is no
		// longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (appointmentcalendar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later, so items
        // added during activity_create reach the menu. A failure here is printed and otherwise
        // ignored.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items in call order, creating the list on the first add; onCreateOptionsMenu
	 * turns them into Android entries in the same order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * Turns on the action-bar home button when an activity_actionbarhomeclick sub exists, then
	 * lets a hook take over. Otherwise it returns false if there are no items, or adds each item
	 * with its icon. An item with addToBar is shown in the bar with flag 1 (show if room), and
	 * each item's clicks go to its lower-cased event name plus _click.
	 */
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    /**
     * The home button goes to activity_actionbarhomeclick and is consumed; any other item falls
     * back to the default handling, since regular items already have their own click listeners.
     */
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

    /**
     * Raised only when the sub exists, with the new focus state as its argument.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Class token passed to httpjob._initialize as the target for job completion, so each jobdone
	 * event comes back to this module.
	 */
	public static Class<?> getObject() {
		return appointmentcalendar.class;
	}

	/**
	 * A hook may consume the key first. With an activity_keypress sub, Back on API 18 and later is
	 * posted and consumed at once, so the sub runs after the current dispatch. Other keys run the
	 * sub inline and are consumed only if it returns true or nothing. Without the sub the default
	 * handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Same pattern for activity_keyup but always inline: a null or true result consumes the key,
	 * false lets Android handle it.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Stores the new intent so that later getIntent calls return it, then runs the hooks.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Does nothing before the first layout or for a stale instance. Otherwise open message boxes
     * are dismissed and activity_pause gets whether the activity is finishing. Unless dontPause is
     * set, the instance is then marked paused and mostCurrent is cleared. A non-finishing instance
     * is kept in previousOne so that a new creation can finish it.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (appointmentcalendar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (appointmentcalendar) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne stops a later onCreate from trying to finish an activity that is
	 * already destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * Reclaims mostCurrent. The resume event is posted rather than raised, so it runs after
     * Android's callback returns. It is posted only when the activity BA exists, because the very
     * first resume is raised by afterFirstLayout instead.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	/**
	 * Results go to the process BA, which hands them to whatever started the request; the hooks
	 * receive the codes but not the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises activity_permissionresult once per permission. A grant result of 0 is Android's
     * PERMISSION_GRANTED, so the second value is true only for granted permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

	/**
	 * Calls <package>.main.initializeProcessGlobals by reflection. Any failure, including a
	 * missing class or method, is rethrown unchecked and aborts afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Loads the screen layout and the month-grid layout, which attach views to the wrapper fields,
 * then opens the key-value store and starts the first grid load. The store must be opened before
 * _refreshgrid, because that sub reads the login id and writes the token through _kvs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.LoadLayout("lyJCalendar_v2",mostCurrent.activityBA);
		mostCurrent._panel2.LoadLayout("lyJCalendarMonth_v2",mostCurrent.activityBA);
		// The title uses GetMonth unpadded, so the third month shows as the year followed by ".3";
		// RefreshGrid writes the same format.
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"."+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
		String _directory = "";
		// The store's folder comes from RuntimePermissions.GetSafeDirDefaultExternal, a folder the
		// app can use without asking for a storage permission.
		_directory = _rtp.GetSafeDirDefaultExternal("");
		mostCurrent._kvs._initialize(processBA,_directory,"datastore");
		// _refreshgrid runs inline up to its first wait. With no connection it finishes completely
		// here; otherwise it continues when the HTTP jobs complete.
		_refreshgrid();
		// This empties _vlist again. By this point RefreshGrid has either suspended before adding
		// any codes or, offline, has already drawn the grid from them.
		mostCurrent._vlist.Initialize();
		int _w = 0;
		int _h = 0;
		// The 50x50 dip mutable bitmap backs _cvs. _getviewscolor reads the pixel at 5 dip, so
		// that point must stay inside the bitmap.
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		_w = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
		_h = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
		_bmp.InitializeMutable(_w,_h);
		mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
		return "";
	}
/**
 * Finishing makes onPause see isFinishing as true, so this instance is not kept in previousOne.
 */
public static String  _btnback_click() throws Exception{
		mostCurrent._activity.Finish();
		return "";
	}
/**
 * Builds dd/MM/yyyy from the panel's day label and the month on display, then loads that day's
 * entries. NumberFormat pads to two digits with no decimals, so label 7 and month 9 give "07/09/".
 * The year uses NumberToString, which adds no grouping separator. The label must hold a number, or
 * parseDouble throws.
 */
public static String  _btnday1_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno1.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
/**
 * Same as _btnday1_click; the day handlers differ only in which _lbldaynoN they read.
 */
public static String  _btnday10_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno10.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday11_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno11.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday12_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno12.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday13_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno13.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday14_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno14.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday15_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno15.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday16_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno16.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday17_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno17.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday18_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno18.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday19_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno19.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday2_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno2.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday20_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno20.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday21_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno21.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday22_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno22.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday23_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno23.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday24_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno24.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday25_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno25.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday26_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno26.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday27_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno27.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday28_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno28.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday29_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno29.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday3_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno3.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday30_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno30.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday31_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno31.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday32_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno32.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday33_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno33.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday34_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno34.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday35_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno35.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday36_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno36.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday37_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno37.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday38_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno38.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday39_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno39.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday4_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno4.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday40_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno40.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday41_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno41.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday42_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno42.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday5_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno5.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday6_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno6.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday7_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno7.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday8_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno8.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
public static String  _btnday9_click() throws Exception{
		_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno9.getText()),2,0)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,2,0)+"/"+BA.NumberToString(_curryear));
		return "";
	}
/**
 * Steps one month forward, wrapping month 12 to month 1 of the next year. The title changes even
 * when offline, but the detail list and the grid are reloaded only when _checkconnection passes;
 * offline, a message box appears and the grid keeps the earlier month.
 */
public static String  _btnn_click() throws Exception{
		_currmonth = _currmonth+1;
		if (_currmonth>12) {
			_currmonth = 1;
			_curryear = _curryear+1;
			};
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(_curryear)+"."+BA.NumberToString(_currmonth)));
		if (_checkconnection()==true) {
			mostCurrent._clvdetail._clear();
			_refreshgrid_nextmonth_2(BA.NumberToString(_currmonth),BA.NumberToString(_curryear));
		}else {
			anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
		};
		return "";
	}
/**
 * Mirror of _btnn_click: month 1 wraps to month 12 of the previous year, and any other month drops
 * by one.
 */
public static String  _btnp_click() throws Exception{
		if (_currmonth==1) {
			_currmonth = 12;
			_curryear = _curryear-1;
		}else{
			_currmonth = _currmonth-1;
			};
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(_curryear)+"."+BA.NumberToString(_currmonth)));
		if (_checkconnection()==true) {
			mostCurrent._clvdetail._clear();
			_refreshgrid_nextmonth_2(BA.NumberToString(_currmonth),BA.NumberToString(_curryear));
		}else {
			anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
		};
		return "";
	}
/**
 * Returns true when the mobile data state reads CONNECTED, or when the wifi_on system setting
 * equals "1". Every other combination, including a data state of DISCONNECTED or SUSPENDED,
 * returns false. wifi_on reflects the Wi-Fi switch setting.
 */
public static boolean  _checkconnection() throws Exception{
		anywheresoftware.b4a.phone.Phone _p = new anywheresoftware.b4a.phone.Phone();
		if ((_p.GetDataState()).equals("CONNECTED")) {
			return true;
		}else if((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) {
			return true;
		}else if((_p.GetDataState()).equals("DISCONNECTED")) {
			return false;
		}else if((_p.GetDataState()).equals("SUSPENDED")) {
			return false;
		}else {
			return false;
			}
	}
/**
 * Builds one row panel for _clvdetail from a detail row. The panel is briefly added to the
 * activity so that LoadLayout has a size to lay out against, then removed so the list can take it.
 * Loading lyJCalendarList rebinds the _lblline*, _lblheader*, _lbldetail and _lblinfo fields to
 * this row's views, which is why the setText calls below change only the new row.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_(String _seq,String _line1txt,String _line2txt,String _line3txt,String _line4txt,String _line5txt,String _line6txt,String _doctype,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _item = new anywheresoftware.b4a.objects.PanelWrapper();
		_item.Initialize(mostCurrent.activityBA,"");
		mostCurrent._activity.AddView((android.view.View)(_item.getObject()),(int) (0),(int) (0),_width,_height);
		_item.LoadLayout("lyJCalendarList",mostCurrent.activityBA);
		_item.RemoveView();
		mostCurrent._lblline1.setText(BA.ObjectToCharSequence(_line1txt));
		mostCurrent._lblline2.setText(BA.ObjectToCharSequence(_line2txt));
		mostCurrent._lblline3.setText(BA.ObjectToCharSequence(_line3txt));
		mostCurrent._lblline4.setText(BA.ObjectToCharSequence(_line4txt));
		mostCurrent._lblline5.setText(BA.ObjectToCharSequence(_line5txt));
		// Types 1, 2, 4 and 5 are event rows with five headers. lbldetail shows line6, or line2
		// when line6 is blank after trimming.
		if (_doctype.equals("1") || _doctype.equals("2") || _doctype.equals("4") || _doctype.equals("5")) {
			mostCurrent._lblheader1.setText(BA.ObjectToCharSequence("Event Type : "));
			mostCurrent._lblheader2.setText(BA.ObjectToCharSequence("Event Title : "));
			mostCurrent._lblheader3.setText(BA.ObjectToCharSequence("Event Desc : "));
			mostCurrent._lblheader4.setText(BA.ObjectToCharSequence("Start Date : "));
			mostCurrent._lblheader5.setText(BA.ObjectToCharSequence("End Date : "));
			mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Event Info"));
			if ((_line6txt).trim().equals("")) {
				mostCurrent._lbldetail.setText(BA.ObjectToCharSequence(_line2txt));
			}else {
				mostCurrent._lbldetail.setText(BA.ObjectToCharSequence(_line6txt));
				};
		}else if(_doctype.equals("3")) {
			// Types 3 and 6 share four appointment headers and differ only in the bracketed part
			// of lbldetail: line1 for type 3, line3 for type 6. _lblheader5 keeps its layout text
			// in both cases.
			mostCurrent._lblheader1.setText(BA.ObjectToCharSequence("NS Number : "));
			mostCurrent._lblheader2.setText(BA.ObjectToCharSequence("Sales Number : "));
			mostCurrent._lblheader3.setText(BA.ObjectToCharSequence("Service Status : "));
			mostCurrent._lblheader4.setText(BA.ObjectToCharSequence("Appointment Date : "));
			mostCurrent._lbldetail.setText(BA.ObjectToCharSequence(_line2txt+" ("+_line1txt+")"));
			mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Appointment Info"));
		}else if(_doctype.equals("6")) {
			mostCurrent._lblheader1.setText(BA.ObjectToCharSequence("NS Number : "));
			mostCurrent._lblheader2.setText(BA.ObjectToCharSequence("Sales Number : "));
			mostCurrent._lblheader3.setText(BA.ObjectToCharSequence("Service Status : "));
			mostCurrent._lblheader4.setText(BA.ObjectToCharSequence("Appointment Date : "));
			mostCurrent._lbldetail.setText(BA.ObjectToCharSequence(_line2txt+" ("+_line3txt+")"));
			mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Appointment Info"));
			};
		// Row colours use the same palette as the grid in _initialize_visible, so a row and its
		// day panel share a colour per type. Type 0, and any other value, leaves the layout
		// colour.
		if (_doctype.equals("1")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (205),(int) (92),(int) (92)));
		}else if(_doctype.equals("2")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (165),(int) (0)));
		}else if(_doctype.equals("3")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (192),(int) (203)));
		}else if(_doctype.equals("4")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)));
		}else if(_doctype.equals("5")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (127),(int) (255),(int) (212)));
		}else if(_doctype.equals("6")) {
			mostCurrent._lbldetail.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (191),(int) (255)));
			};
		return _item;
	}
/**
 * Weekday of day 1 of the given month, from 1 for Sunday to 7 for Saturday as
 * DateTime.GetDayOfWeek counts them. The date is always built on day 1, whatever _day holds.
 */
public static int  _firstdayofmonth(int _day,int _month,int _year) throws Exception{
long _bdate = 0L;
		_bdate = mostCurrent._dateutils._setdate(mostCurrent.activityBA,_year,_month,(int) (1));
		return anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_bdate);
	}
/**
 * The resumable sub runs inline until its first wait and then continues from jobdone events; the
 * caller gets control back at that first wait.
 */
public static void  _getappointmentdoc(String _selecteddate1) throws Exception{
ResumableSub_GetAppointmentDoc rsub = new ResumableSub_GetAppointmentDoc(null,_selecteddate1);
rsub.resume(processBA, null);
}
// Loads the appointment details of one day into clvDetail
public static class ResumableSub_GetAppointmentDoc extends BA.ResumableSub {
/**
 * _getappointmentdoc passes null as parent; the states below reach the activity through the static
 * mostCurrent instead.
 */
public ResumableSub_GetAppointmentDoc(cuckoo.doctress.appointmentcalendar parent,String _selecteddate1) {
this.parent = parent;
this._selecteddate1 = _selecteddate1;
}
cuckoo.doctress.appointmentcalendar parent;
String _selecteddate1;
/**
 * Locals are fields because resume returns at every WaitFor and Sleep and is called again later,
 * and their values must survive between those calls.
 */
String _selecteddate = "";
int _zz = 0;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobdoc = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercode = "";
String _daydate = "";
String _onleave = "";
String _meeting = "";
String _cuckoo = "";
String _workshop = "";
String _holiday = "";
String _ncsappt = "";
String _line1 = "";
String _line2 = "";
String _line3 = "";
String _line4 = "";
String _line5 = "";
String _line6 = "";
String _doctype = "";
/**
 * Loop bookkeeping for the resultset rows, kept as fields so the iteration can span resume calls.
 */
anywheresoftware.b4a.BA.IterableList group48;
int index48;
int groupLen48;

/**
 * Each case sets the next state before doing its work, and a return hands control back until an
 * event calls resume again. Flow: connection check, authorize POST, a one-second pause, the detail
 * GET, then one list row per result row; state -1 ends the sub.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Shows the chosen date in a message box before anything is loaded.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("date selected: "+_selecteddate1),BA.ObjectToCharSequence("Date"),mostCurrent.activityBA);
_selecteddate = "";
// Reorders dd/MM/yyyy into yyyy-MM-dd by fixed positions, taking characters 6-9, then 3-4, then
// 0-1. For example "07/09/yyyy" becomes "yyyy-09-07". Input shorter than 10 characters makes
// substring throw.
_selecteddate = _selecteddate1.substring((int) (6),(int) (10))+"-"+_selecteddate1.substring((int) (3),(int) (5))+"-"+_selecteddate1.substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("713238276","GetAppointmentDoc:"+_selecteddate,0);
// _zz numbers the rows from 1 and becomes each row's value in _clvdetail.
_zz = (int) (0);
mostCurrent._clvdetail._clear();
break;

case 1:
this.state = 4;
// Offline, a message is shown and the sub ends. The progress dialog has not been shown yet at this
// point.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) {
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connect Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",appointmentcalendar.getObject());
// Password-grant form POST to the authorize endpoint; its JSON reply carries access_token,
// token_type and expires_in.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
// WaitFor suspends until a jobdone event arrives for this job; resume then gets the job in
// result[0] at state 39.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 39;
return;

case 39:
this.state = 5;
_jobloginjson = (httpjob) result[0];
break;

// A failed login hides the progress dialog, releases the job, shows a message and ends, so no
// detail request is made.
case 5:
this.state = 10;
if (_jobloginjson._success) {
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The token goes into the field and into the store as CurrUserTokenAccess; the detail request
// reads it back from the store.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("713238301","Error!",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 10:
this.state = 11;
_jobloginjson._release();
// Reached only after a successful login. The one-second Sleep runs before the progress dialog
// appears and before the detail request is sent.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 40;
return;

case 40:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
_jobdoc = new httpjob();
_jobdoc._initialize(processBA,"JobDoc",appointmentcalendar.getObject());
// download2 sends a GET with the url-encoded pairs username and SelectedDate, the date in
// yyyy-MM-dd. The token is read back from the store and sent as a Bearer header, and the request
// times out after 60 seconds.
_jobdoc._download2(mostCurrent._starter._urilink+"api/NDNDS/GetMemberAppointmentByDetail",new String[]{"username",mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedDate",_selecteddate});
_jobdoc._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobdoc._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobdoc);
this.state = 41;
return;

case 41:
this.state = 11;
_jobdoc = (httpjob) result[0];
break;

// A failed detail request goes straight to state 38, which releases the job and hides the progress
// dialog, leaving the list empty.
case 11:
this.state = 38;
if (_jobdoc._success) {
this.state = 13;
}
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("713238317",_jobdoc._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobdoc._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset is wrapped as a B4A List. When the key is missing the wrapper holds null and counts as
// uninitialized, so the check in state 14 skips the loop.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 14:
this.state = 37;
if (_resultset.IsInitialized()) {
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 36;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group48 = _resultset;
index48 = 0;
groupLen48 = group48.getSize();
this.state = 42;
break;

case 42:
this.state = 36;
// Loop head. Each pass turns the next row into a Map and goes to state 19, and state 43 advances
// the index and returns here.
if (index48 < groupLen48) {
this.state = 19;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group48.Get(index48)));
}
break;

case 43:
this.state = 42;
index48++;
break;

case 19:
this.state = 20;
// The six flags below decide the row type, and line1 to line6 become the row's texts.
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Membercode")));
_daydate = BA.ObjectToString(_colresultset.Get((Object)("DayDate")));
_onleave = BA.ObjectToString(_colresultset.Get((Object)("onleave")));
_meeting = BA.ObjectToString(_colresultset.Get((Object)("meeting")));
_cuckoo = BA.ObjectToString(_colresultset.Get((Object)("cuckoo")));
_workshop = BA.ObjectToString(_colresultset.Get((Object)("workshop")));
_holiday = BA.ObjectToString(_colresultset.Get((Object)("holiday")));
_ncsappt = BA.ObjectToString(_colresultset.Get((Object)("ncsappt")));
_line1 = BA.ObjectToString(_colresultset.Get((Object)("line1")));
_line2 = BA.ObjectToString(_colresultset.Get((Object)("line2")));
_line3 = BA.ObjectToString(_colresultset.Get((Object)("line3")));
_line4 = BA.ObjectToString(_colresultset.Get((Object)("line4")));
_line5 = BA.ObjectToString(_colresultset.Get((Object)("line5")));
_line6 = BA.ObjectToString(_colresultset.Get((Object)("line6")));
_doctype = "";
_zz = (int) (_zz+1);
break;

case 20:
this.state = 35;
// Flags are compared with the text "true", so both a JSON boolean true and the string "true"
// match. The first true flag in this order wins: a row with meeting and holiday both true gets
// type 2, and a row with no true flag gets "0".
if ((_onleave).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 22;
}else if((_meeting).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 24;
}else if((_cuckoo).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 26;
}else if((_workshop).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 28;
}else if((_holiday).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 30;
}else if((_ncsappt).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
this.state = 32;
}else {
this.state = 34;
}
break;

case 22:
this.state = 35;
_doctype = "1";
break;

case 24:
this.state = 35;
_doctype = "2";
break;

case 26:
this.state = 35;
_doctype = "3";
break;

case 28:
this.state = 35;
_doctype = "4";
break;

case 30:
this.state = 35;
_doctype = "5";
break;

case 32:
this.state = 35;
_doctype = "6";
break;

case 34:
this.state = 35;
_doctype = "0";
break;

case 35:
this.state = 43;
// Each row is added 25 dip high with _zz as its value; the item panel takes the current width of
// _clvdetail.
mostCurrent._clvdetail._add(_createlistitem_(BA.NumberToString(_zz),_line1,_line2,_line3,_line4,_line5,_line6,_doctype,mostCurrent._clvdetail._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(Object)(_zz));
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 38;
break;

// Common exit for the success path and the failed-request path: it releases the detail job and
// hides the progress dialog.
case 38:
this.state = -1;
_jobdoc._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Takes a "01/M/yyyy" string and returns how many days its month has. As a side effect it sets the
 * process-wide DateTime format to dd/MM/yyyy, which later date parsing in this class relies on. An
 * unpadded month such as "01/3/…" still parses, because the numeric month field accepts a single
 * digit.
 */
public static int  _getlastdayofmonth(String _imonth) throws Exception{
long _nextstart = 0L;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_nextstart = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_imonth);
// The 31-day months are listed, February follows the Gregorian rule below, and every other month
// returns 30.
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nextstart)) {
case 1: case 3: case 5: case 7: case 8: case 10: case 12: {
return (int) (31);
 }
case 2: {
// leap year rule
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nextstart)%4==0) {
// A year divisible by 4 and by 100 is a leap year only if it is also divisible by 400: 1900 gives
// 28 days, 2000 gives 29.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nextstart)%100==0) {
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nextstart)%400==0) {
return (int) (29);
 }else {
return (int) (28);
 }}else {
return (int) (29);
 }}else {
return (int) (28);
 }
 }
default: {
return (int) (30);
 }
}
}
/**
 * Returns the colour a view's background shows at (5 dip, 5 dip). The background drawable is drawn
 * over the whole _cvs bitmap, and that one pixel is read back.
 */
public static int  _getviewscolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _asview) throws Exception{
CanvasWrapper.RectWrapper _r = null;
int _c = 0;
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._cvs.getBitmap().getWidth(),mostCurrent._cvs.getBitmap().getHeight());
mostCurrent._cvs.DrawDrawable(_asview.getBackground(),_r.getObject());
_c = mostCurrent._cvs.getBitmap().GetPixel(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return _c;
}
/**
 * Recreates the list, the canvas and every view wrapper for a new instance, and resets the static
 * month and token. It runs from afterFirstLayout before activity_create, whose LoadLayout calls
 * then fill these wrappers with real views.
 */
public static String  _globals() throws Exception{
mostCurrent._clvdialog = new cuckoo.doctress.customlistview();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._btnday1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday11 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday12 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday13 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday14 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday15 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday16 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday17 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday18 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday19 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday20 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday21 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday22 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday23 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday24 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday25 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday26 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday27 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday28 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday29 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday30 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday31 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday32 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday33 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday34 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday35 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday36 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday37 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday38 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday39 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday40 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday41 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday42 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldayno1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno16 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno17 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno18 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno19 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno20 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno21 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno22 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno23 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno24 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno25 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno26 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno27 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno28 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno29 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno30 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno31 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno32 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno33 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno34 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno35 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno36 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno37 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno38 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno39 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno40 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno41 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno42 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lblnextmonth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
// RefreshGrid sets month and year from the clock before they are read again.
_curryear = 0;
_currmonth = 0;
_dtroutine = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbldetail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvdetail = new cuckoo.doctress.customlistview();
mostCurrent._btnp = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblline1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_access_token = "";
return "";
}
/**
 * Draws one month into the grid from _vslist, taking the month from the _vmonth ticks. A panel at
 * position t is shown when firstday <= t <= lastday + firstday - 1. It takes the next unused
 * _vslist entry, in the order GetAllViewsRecursive returns panels. For a 30-day month starting on
 * weekday 4, positions 4 to 33 are shown and labelled 1 to 30. _vslist needs at least one entry
 * per shown panel, or Get fails.
 */
public static String  _initialize_visible(anywheresoftware.b4a.objects.collections.List _vslist,long _vmonth) throws Exception{
int _mth = 0;
int _firstday = 0;
int _lastday = 0;
int _cc = 0;
ConcreteViewWrapper _bbb = null;
PanelWrapper _p = null;
PanelWrapper _c = null;
List _l = null;
String[] _parts = null;
		_mth = DateTime.GetMonth(_vmonth);
		// The first weekday always comes from day 1 of _vmonth's month, so the 7 passed here has
		// no effect on the result.
		_firstday = _firstdayofmonth((int) (7),_mth,DateTime.GetYear(_vmonth));
		// The month is written unpadded, as in "01/3/" plus the year, which the parse in
		// _getlastdayofmonth accepts.
		_lastday = _getlastdayofmonth("01/"+BA.NumberToString(DateTime.GetMonth(_vmonth))+"/"+BA.NumberToString(DateTime.GetYear(_vmonth)));
		// Day panels and labels carry their grid position in Tag
		final BA.IterableList group3 = mostCurrent._activity.GetAllViewsRecursive();
		final int groupLen3 = group3.getSize();
		for (int index3 = 0; index3 < groupLen3; index3++) {
			_bbb = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) group3.Get(index3));
			// Only view groups with a non-empty Tag inside the month range are drawn here. Any
			// view group whose Tag is non-empty must hold a number, because ObjectToNumber fails
			// on other text.
			if (_bbb.getObjectOrNull() instanceof ViewGroup && _bbb.getTag() != null && !_bbb.getTag().equals("")
					&& BA.ObjectToNumber(_bbb.getTag()) >= _firstday && BA.ObjectToNumber(_bbb.getTag()) <= _lastday+_firstday-1) {
				_bbb.setVisible(true);
				Common.LogImpl("79764879","Panel Tag:"+BA.ObjectToString(_bbb.getTag()),0);
				_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_bbb.getObject()));
				_c = new PanelWrapper();
				_c.Initialize(mostCurrent.activityBA,"");
				_l = new List();
				_l.Initialize();
				// _l always holds exactly this one entry, so the outer loop below runs once per
				// panel.
				_l.Add(_vslist.Get(_cc));
				Common.LogImpl("79764920","list: "+BA.ObjectToString(_vslist.Get(_cc)),0);
				if (_l.getSize()!=0) {
					final int limit39 = _l.getSize()-1;
					for (int _thispiece = 0; _thispiece <= limit39; _thispiece++) {
						// Splitting "2,5" gives codes 2 and 5. Codes after the second have no
						// branch and are skipped, and a code outside 1 to 6 changes no colour. _c
						// is attached only when a second code exists, so a single-code day gets no
						// strip.
						_parts = Regex.Split(",",BA.ObjectToString(_l.Get(_thispiece)));
						final int limit43 = _parts.length-1;
						for (int _dd = 0; _dd <= limit43; _dd++) {
							if (_dd==0) {
								// first code colours the whole day panel
								if ((_parts[_dd]).equals("1")) {
									_bbb.setColor(Colors.RGB(205,92,92));
									_c.setColor(Colors.RGB(205,92,92));
								}else if((_parts[_dd]).equals("2")) {
									_bbb.setColor(Colors.RGB(255,165,0));
									_c.setColor(Colors.RGB(255,165,0));
								}else if((_parts[_dd]).equals("3")) {
									_bbb.setColor(Colors.RGB(255,192,203));
									_c.setColor(Colors.RGB(255,192,203));
								}else if((_parts[_dd]).equals("4")) {
									_bbb.setColor(Colors.RGB(255,255,0));
									_c.setColor(Colors.RGB(255,255,0));
								}else if((_parts[_dd]).equals("5")) {
									_bbb.setColor(Colors.RGB(127,255,212));
									_c.setColor(Colors.RGB(127,255,212));
								}else if((_parts[_dd]).equals("6")) {
									_bbb.setColor(Colors.RGB(0,191,255));
									_c.setColor(Colors.RGB(0,191,255));
								}
							}else if(_dd==1) {
								// second code is shown as a strip in the lower half
								Common.LogImpl("79764950","listzzz: "+BA.NumberToString(_dd)+": "+_parts[_dd],0);
								if ((_parts[_dd]).equals("1")) {
									_c.setColor(Colors.RGB(205,92,92));
								}else if((_parts[_dd]).equals("2")) {
									_c.setColor(Colors.RGB(255,165,0));
								}else if((_parts[_dd]).equals("3")) {
									_c.setColor(Colors.RGB(255,192,203));
								}else if((_parts[_dd]).equals("4")) {
									_c.setColor(Colors.RGB(255,255,0));
								}else if((_parts[_dd]).equals("5")) {
									_c.setColor(Colors.RGB(127,255,212));
								}else if((_parts[_dd]).equals("6")) {
									_c.setColor(Colors.RGB(0,191,255));
								}
								// The strip sits at x 0 and 80 pixels down (pixels, not dip),
								// spans the panel's width, and is half the panel height plus 2 dip
								// tall.
								_p.AddView((View)(_c.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (80),_bbb.getWidth(),(int) (_bbb.getHeight()/(double)2+Common.DipToCurrent((int) (2))));
							}
						}
					}
				}
				// _cc advances only for matching panels, which keeps entries and panels in step.
				_cc = _cc+1;
			}
		}
		// A second pass over all views writes the day numbers into text views whose Tag falls in
		// the same range; labels outside it keep their layout text.
		final BA.IterableList group57 = mostCurrent._activity.GetAllViewsRecursive();
		final int groupLen57 = group57.getSize();
		for (int index57 = 0; index57 < groupLen57; index57++) {
			_bbb = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) group57.Get(index57));
			if (_bbb.getObjectOrNull() instanceof TextView && _bbb.getTag() != null && !_bbb.getTag().equals("")) {
				if (BA.ObjectToNumber(_bbb.getTag())>=_firstday && BA.ObjectToNumber(_bbb.getTag())<=_lastday+_firstday-1) {
					LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bbb.getObject()));
					// The text is position minus first weekday plus one: position 9 with first
					// weekday 4 shows 6.
					_lbl.setText(BA.ObjectToCharSequence((int) (BA.ObjectToNumber(_bbb.getTag())-_firstday+1)));
				}
			}
		}
		return "";
	}
/**
 * Empty on purpose; every jobdone event is taken by a WaitFor in the resumable subs, which resume
 * with the finished job.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Runs when a row's detail label is tapped. The resumable sub reads Sender in its first state,
 * before any wait, while the click event is still current.
 */
public static void  _lbldetail_click() throws Exception{
ResumableSub_lblDetail_Click rsub = new ResumableSub_lblDetail_Click(null);
rsub.resume(processBA, null);
}
// Shows the details of the tapped list item in a dialog
public static class ResumableSub_lblDetail_Click extends BA.ResumableSub {
/**
 * parent is null here too; the states below go through the static mostCurrent.
 */
public ResumableSub_lblDetail_Click(cuckoo.doctress.appointmentcalendar parent) {
this.parent = parent;
}
cuckoo.doctress.appointmentcalendar parent;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
InputDialog.CustomLayoutDialog _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Finds the row that holds the tapped label and takes its panel. Its children are then picked by
// index 1 to 11, header and value alternating with _lblinfo last, so this order must match
// lyJCalendarList.
_index = mostCurrent._clvdetail._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvdetail._getpanel(_index);
// Rebinding the shared label fields to this row's views lets the code below read the row's texts.
// The fields keep pointing at this row until another row is built or tapped.
mostCurrent._lblheader1 = new LabelWrapper();
mostCurrent._lblheader1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (1)).getObject()));
mostCurrent._lblline1 = new LabelWrapper();
mostCurrent._lblline1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (2)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("713369350",mostCurrent._lblline1.getText(),0);
mostCurrent._lblheader2 = new LabelWrapper();
mostCurrent._lblheader2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (3)).getObject()));
mostCurrent._lblline2 = new LabelWrapper();
mostCurrent._lblline2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (4)).getObject()));
mostCurrent._lblheader3 = new LabelWrapper();
mostCurrent._lblheader3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (5)).getObject()));
mostCurrent._lblline3 = new LabelWrapper();
mostCurrent._lblline3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (6)).getObject()));
mostCurrent._lblheader4 = new LabelWrapper();
mostCurrent._lblheader4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (7)).getObject()));
mostCurrent._lblline4 = new LabelWrapper();
mostCurrent._lblline4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (8)).getObject()));
mostCurrent._lblheader5 = new LabelWrapper();
mostCurrent._lblheader5 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (9)).getObject()));
mostCurrent._lblline5 = new LabelWrapper();
mostCurrent._lblline5 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (10)).getObject()));
mostCurrent._lblinfo = new LabelWrapper();
mostCurrent._lblinfo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (11)).getObject()));
_cd = new InputDialog.CustomLayoutDialog();
// Shows the dialog asynchronously with the row's info text as title, such as "Event Info" or
// "Appointment Info". It has only an Ok button, uses form.png from the assets as its icon, and
// cannot be cancelled.
_cd.ShowAsync(mostCurrent._lblinfo.getText(),"Ok","","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),false);
// Sizes the dialog to the full screen width and 350 dip high.
_cd.SetSize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent((int) (350)));
// dialog_ready delivers the dialog's content panel in result[0]; lyDialogShared is loaded into it
// before any row is added to _clvdialog.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("lyDialogShared",mostCurrent.activityBA);
break;

case 1:
this.state = 6;
// Appointment rows get four lines and every other type gets five, matching the headers that
// _createlistitem_ set. Each line is five spaces, the header trimmed of its trailing space, then
// the value: header "Event Type : " with value X becomes "     Event Type :X".
if ((mostCurrent._lblinfo.getText()).equals("Appointment Info")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader1.getText().trim()+mostCurrent._lblline1.getText(),(Object)(1));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader2.getText().trim()+mostCurrent._lblline2.getText(),(Object)(2));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader3.getText().trim()+mostCurrent._lblline3.getText(),(Object)(3));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader4.getText().trim()+mostCurrent._lblline4.getText(),(Object)(4));
break;

case 5:
this.state = 6;
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader1.getText().trim()+mostCurrent._lblline1.getText(),(Object)(1));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader2.getText().trim()+mostCurrent._lblline2.getText(),(Object)(2));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader3.getText().trim()+mostCurrent._lblline3.getText(),(Object)(3));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader4.getText().trim()+mostCurrent._lblline4.getText(),(Object)(4));
mostCurrent._clvdialog._addtextitem("     "+mostCurrent._lblheader5.getText().trim()+mostCurrent._lblline5.getText(),(Object)(5));
break;

case 6:
this.state = -1;
// Waits for a tap on a dialog row, then logs the row's value and index and closes the dialog with
// result -1.
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 8;
return;

case 8:
this.state = -1;
// The item-click event supplies the row index first and the row's value second.
_index = (Integer) result[0];
_value = result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("713369394","Selected item: "+BA.ObjectToString(_value),0);
anywheresoftware.b4a.keywords.Common.LogImpl("713369395","Selected index: "+BA.NumberToString(_index),0);
_cd.CloseDialog(mostCurrent.activityBA,-1);
break;

default:
break;
            }
        }
    }
}
/**
 * Toggles on the label's own text. "Next Month >" relabels it and loads next month through
 * _refreshgrid_nextmonth; any other text relabels it back and reloads the current month through
 * _refreshgrid. Next month comes from adding one month to now, so December rolls over into January
 * of the next year.
 */
public static String  _lblnextmonth_click() throws Exception{
		if ((mostCurrent._lblnextmonth.getText()).equals("Next Month >")==anywheresoftware.b4a.keywords.Common.True) {
			mostCurrent._lblnextmonth.setText(BA.ObjectToCharSequence("< Previous Month"));
			_refreshgrid_nextmonth(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (1),(int) (0)))),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (1),(int) (0)))));
		}else {
			mostCurrent._lblnextmonth.setText(BA.ObjectToCharSequence("Next Month >"));
			_refreshgrid();
		};
		return "";
	}
/**
 * Sets up _rtp, which _activity_create reads to locate the key-value store.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
	}
/**
 * Month and year always come from the clock inside the sub, not from _currmonth and _curryear.
 */
public static void  _refreshgrid() throws Exception{
ResumableSub_RefreshGrid rsub = new ResumableSub_RefreshGrid(null);
rsub.resume(processBA, null);
}
// Loads the current month's activity codes and redraws the grid
public static class ResumableSub_RefreshGrid extends BA.ResumableSub {
/**
 * parent is null. The parent.mostCurrent expressions below still work, because they are static
 * field accesses and Java resolves them without dereferencing parent.
 */
public ResumableSub_RefreshGrid(cuckoo.doctress.appointmentcalendar parent) {
this.parent = parent;
}
cuckoo.doctress.appointmentcalendar parent;
String _dateofmth = "";
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobcalendar = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercode = "";
String _daydate = "";
String _onleave = "";
String _meeting = "";
String _cuckoo = "";
String _workshop = "";
String _holiday = "";
String _ncsappt = "";
String _listact = "";
int _lastdayofmonth = 0;
int _z = 0;
anywheresoftware.b4a.BA.IterableList group8;
int index8;
int groupLen8;
int step38;
int limit38;

/**
 * Resets _vlist and the grid layout, takes the month from the clock and shows the progress dialog.
 * Online it authorizes, pauses one second, fetches the month and builds one code string per row.
 * If the fetch fails or there is no connection, one "0" per day of the month is used instead.
 * Those paths all end in state 86, which draws and hides the progress dialog. A failed login
 * instead shows a message and ends with the grid undrawn.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._vlist.Initialize();
// Reloading the month layout resets every day panel and label to its layout state and rebinds the
// _btndayN and _lbldaynoN fields before _initialize_visible draws on them.
parent.mostCurrent._panel2.RemoveAllViews();
parent.mostCurrent._panel2.LoadLayout("lyJCalendarMonth_v2",mostCurrent.activityBA);
parent.mostCurrent._curryear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent.mostCurrent._currmonth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(parent.mostCurrent._curryear)+"."+BA.NumberToString(parent.mostCurrent._currmonth)));
anywheresoftware.b4a.keywords.Common.LogImpl("79568264","current mth: "+BA.NumberToString(parent.mostCurrent._currmonth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("79568265","current yr: "+BA.NumberToString(parent.mostCurrent._curryear),0);
_dateofmth = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 86;
// Offline goes to state 81, which fills zeros for the current month and still draws the grid.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 81;
}
break;

case 3:
this.state = 4;
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",appointmentcalendar.getObject());
// Same password-grant POST as in GetAppointmentDoc; the reply is parsed in state 6 only when the
// job succeeds.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 87;
return;

case 87:
this.state = 4;
_jobloginjson = (httpjob) result[0];
break;

case 4:
this.state = 9;
if (_jobloginjson._success) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("79568286","Error!",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 9:
this.state = 10;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 88;
return;

case 88:
this.state = 10;
_jobcalendar = new httpjob();
_jobcalendar._initialize(processBA,"JobCalendar",appointmentcalendar.getObject());
// ttmth and ttyr carry the month and year unpadded, for example 3 and the four-digit year, taken
// from the fields set in state 0.
_jobcalendar._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/GetMemberAppointment",new String[]{"username",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"ttmth",BA.NumberToString(parent.mostCurrent._currmonth),"ttyr",BA.NumberToString(parent.mostCurrent._curryear)});
_jobcalendar._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobcalendar._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobcalendar);
this.state = 89;
return;

case 89:
this.state = 10;
_jobcalendar = (httpjob) result[0];
break;

case 10:
this.state = 79;
// On success the rows become codes; on failure state 74 builds the zero-filled fallback for the
// current month.
if (_jobcalendar._success) { 
this.state = 12;
}else {
this.state = 74;
}
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("79568301",_jobcalendar._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobcalendar._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 13:
this.state = 72;
if (_resultset.IsInitialized()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 71;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group8 = _resultset;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 90;
break;

case 90:
this.state = 71;
// Rows are read in server order, and _initialize_visible later pairs them with shown panels in
// view order, so the n-th row colours the n-th shown day.
if (index8 < groupLen8) {
this.state = 18;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group8.Get(index8)));}
break;

case 18:
this.state = 19;
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Membercode")));
_daydate = BA.ObjectToString(_colresultset.Get((Object)("DayDate")));
_onleave = BA.ObjectToString(_colresultset.Get((Object)("onleave")));
_meeting = BA.ObjectToString(_colresultset.Get((Object)("meeting")));
_cuckoo = BA.ObjectToString(_colresultset.Get((Object)("cuckoo")));
_workshop = BA.ObjectToString(_colresultset.Get((Object)("workshop")));
_holiday = BA.ObjectToString(_colresultset.Get((Object)("holiday")));
_ncsappt = BA.ObjectToString(_colresultset.Get((Object)("ncsappt")));
anywheresoftware.b4a.keywords.Common.LogImpl("79568322","DayDate: "+_daydate+" onleave",0);
_listact = "";
break;

case 19:
this.state = 22;
// Every true flag adds its code, appended in the fixed order 1 to 6 and joined by commas. A row
// with meeting and holiday true gives "2,5"; one with only ncsappt true gives "6".
if ((_onleave).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_listact = "1";
break;

case 22:
this.state = 31;
if ((_meeting).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
// The trimmed-length test tells whether a code is already present and a comma is needed before the
// new one.
if (_listact.trim().length()!=0) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_listact = _listact+",2";
break;

case 29:
this.state = 30;
_listact = "2";
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 40;
if ((_cuckoo).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
if (_listact.trim().length()!=0) { 
this.state = 36;
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_listact = _listact+",3";
break;

case 38:
this.state = 39;
_listact = "3";
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 49;
if ((_workshop).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
if (_listact.trim().length()!=0) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 45:
this.state = 48;
_listact = _listact+",4";
break;

case 47:
this.state = 48;
_listact = "4";
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 58;
if ((_holiday).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 57;
if (_listact.trim().length()!=0) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 57;
_listact = _listact+",5";
break;

case 56:
this.state = 57;
_listact = "5";
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 67;
if ((_ncsappt).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 66;
if (_listact.trim().length()!=0) { 
this.state = 63;
}else {
this.state = 65;
}
break;

case 63:
this.state = 66;
_listact = _listact+",6";
break;

case 65:
this.state = 66;
_listact = "6";
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 70;
// A row with no true flag gets "0", which _initialize_visible maps to no colour change.
if ((_listact.trim()).equals("")) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
_listact = "0";
break;

case 70:
this.state = 91;
parent.mostCurrent._vlist.Add((Object)(_listact));
break;

case 91:
this.state = 90;
index8++;
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 79;
break;

// Failed month request: adds one "0" per day of the current month, counted by _getlastdayofmonth,
// so the grid still shows plain numbered days.
case 74:
this.state = 75;
_listact = "";
_lastdayofmonth = (int) (0);
_lastdayofmonth = _getlastdayofmonth("01/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
break;

case 75:
this.state = 78;
step38 = 1;
limit38 = _lastdayofmonth;
_z = (int) (1) ;
this.state = 92;
break;

case 92:
this.state = 78;
// Counts from 1 up to the last day inclusive; the step is set to 1, so only the first clause
// decides.
if ((step38 > 0 && _z <= limit38) || (step38 < 0 && _z >= limit38)) this.state = 77;
break;

case 93:
this.state = 92;
_z = ((int)(0 + _z + step38)) ;
break;

case 77:
this.state = 93;
anywheresoftware.b4a.keywords.Common.LogImpl("79568393","dateofmth: "+_dateofmth,0);
// _dateofmth is only used in the log. That log line runs before this assignment, so each pass
// prints the previous day's string, and the first pass prints an empty one.
_dateofmth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_z,(int) (2),(int) (0));
_listact = "0";
parent.mostCurrent._vlist.Add((Object)(_listact));
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 86;
// Reached from both the success and the failure path of the month request, so the job is released
// before the grid is drawn.
_jobcalendar._release();
break;

case 81:
this.state = 82;
_listact = "";
_lastdayofmonth = (int) (0);
_lastdayofmonth = _getlastdayofmonth("01/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.LogImpl("79568404","LastDayofMonth:"+BA.NumberToString(_lastdayofmonth),0);
break;

case 82:
this.state = 85;
step38 = 1;
limit38 = _lastdayofmonth;
_z = (int) (1) ;
this.state = 94;
break;

case 94:
this.state = 85;
if ((step38 > 0 && _z <= limit38) || (step38 < 0 && _z >= limit38)) this.state = 84;
break;

case 95:
this.state = 94;
_z = ((int)(0 + _z + step38)) ;
break;

case 84:
this.state = 95;
anywheresoftware.b4a.keywords.Common.LogImpl("79568406","dateofmth: "+_dateofmth,0);
_dateofmth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_z,(int) (2),(int) (0));
_listact = "0";
parent.mostCurrent._vlist.Add((Object)(_listact));
break;

case 85:
this.state = 86;
break;

case 86:
this.state = -1;
// Draws with the current time as the month, matching the month taken from the clock in state 0.
_initialize_visible(parent.mostCurrent._vlist,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Arguments are month and year as decimal strings; the sub parses them with parseDouble and an int
 * conversion, so "3" and "3.0" both work.
 */
public static void  _refreshgrid_nextmonth(String _imonth,String _iyear) throws Exception{
ResumableSub_RefreshGrid_NextMonth rsub = new ResumableSub_RefreshGrid_NextMonth(null,_imonth,_iyear);
rsub.resume(processBA, null);
}
// Loads the next month (one code per day) and redraws the grid
public static class ResumableSub_RefreshGrid_NextMonth extends BA.ResumableSub {
public ResumableSub_RefreshGrid_NextMonth(cuckoo.doctress.appointmentcalendar parent,String _imonth,String _iyear) {
this.parent = parent;
this._imonth = _imonth;
this._iyear = _iyear;
}
cuckoo.doctress.appointmentcalendar parent;
String _imonth;
String _iyear;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobcalendar = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercode = "";
String _daydate = "";
String _onleave = "";
String _meeting = "";
String _cuckoo = "";
String _workshop = "";
String _holiday = "";
String _ncsappt = "";
anywheresoftware.b4a.BA.IterableList group7;
int index7;
int groupLen7;

/**
 * Loads the given month without a connection check and keeps one code per day: the first true flag
 * in the order onleave, meeting, cuckoo, workshop, holiday, ncsappt. The grid is drawn for the
 * month one ahead of the current time whatever the arguments hold, which agrees with the values
 * _lblnextmonth_click passes.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panel2.RemoveAllViews();
parent.mostCurrent._panel2.LoadLayout("lyJCalendarMonth_v2",mostCurrent.activityBA);
parent.mostCurrent._curryear = (int) (Double.parseDouble(_iyear));
parent.mostCurrent._currmonth = (int) (Double.parseDouble(_imonth));
anywheresoftware.b4a.keywords.Common.LogImpl("710223622","current mth: "+BA.NumberToString(parent.mostCurrent._currmonth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("710223623","current yr: "+BA.NumberToString(parent.mostCurrent._curryear),0);
// The title uses the argument strings as given, so month "3" shows as the year followed by ".3".
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_iyear+"."+_imonth));
parent.mostCurrent._vlist.Initialize();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",appointmentcalendar.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 35;
return;

case 35:
this.state = 1;
_jobloginjson = (httpjob) result[0];
break;

case 1:
// A failed login hides the progress dialog, releases the job, shows a message and ends before any
// calendar request.
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("710223643","Error!",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 6:
this.state = 7;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 36;
return;

case 36:
this.state = 7;
_jobcalendar = new httpjob();
_jobcalendar._initialize(processBA,"JobCalendar",appointmentcalendar.getObject());
_jobcalendar._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/GetMemberAppointment",new String[]{"username",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"ttmth",BA.NumberToString(parent.mostCurrent._currmonth),"ttyr",BA.NumberToString(parent.mostCurrent._curryear)});
_jobcalendar._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobcalendar._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobcalendar);
this.state = 37;
return;

case 37:
this.state = 7;
_jobcalendar = (httpjob) result[0];
break;

case 7:
// A failed month request skips the row loop and goes straight to state 34.
this.state = 34;
if (_jobcalendar._success) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("710223658",_jobcalendar._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobcalendar._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 10:
this.state = 33;
if (_resultset.IsInitialized()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 32;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group7 = _resultset;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 38;
break;

case 38:
this.state = 32;
if (index7 < groupLen7) {
this.state = 15;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group7.Get(index7)));}
break;

case 15:
this.state = 16;
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Membercode")));
_daydate = BA.ObjectToString(_colresultset.Get((Object)("DayDate")));
_onleave = BA.ObjectToString(_colresultset.Get((Object)("onleave")));
_meeting = BA.ObjectToString(_colresultset.Get((Object)("meeting")));
_cuckoo = BA.ObjectToString(_colresultset.Get((Object)("cuckoo")));
_workshop = BA.ObjectToString(_colresultset.Get((Object)("workshop")));
_holiday = BA.ObjectToString(_colresultset.Get((Object)("holiday")));
_ncsappt = BA.ObjectToString(_colresultset.Get((Object)("ncsappt")));
break;

case 16:
this.state = 31;
// Chained else-if, so only one code is added per row: with meeting and holiday both true, only "2"
// is added.
if ((_onleave).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 18;
}else if((_meeting).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 20;
}else if((_cuckoo).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 22;
}else if((_workshop).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 24;
}else if((_holiday).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 26;
}else if((_ncsappt).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 28;
}else {
this.state = 30;
}
break;

case 18:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("1"));
break;

case 20:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("2"));
break;

case 22:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("3"));
break;

case 24:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("4"));
break;

case 26:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("5"));
break;

case 28:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("6"));
break;

case 30:
this.state = 31;
parent.mostCurrent._vlist.Add((Object)("0"));
break;

case 31:
this.state = 39;
break;

case 39:
this.state = 38;
index7++;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 34;
break;

case 34:
this.state = -1;
_jobcalendar._release();
// Adding one month to now picks the month that the panel range and the day numbers follow.
_initialize_visible(parent.mostCurrent._vlist,anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (1),(int) (0)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Called by the previous and next buttons, with strings made from _currmonth and _curryear after
 * they have been stepped.
 */
public static void  _refreshgrid_nextmonth_2(String _imonth,String _iyear) throws Exception{
ResumableSub_RefreshGrid_NextMonth_2 rsub = new ResumableSub_RefreshGrid_NextMonth_2(null,_imonth,_iyear);
rsub.resume(processBA, null);
}
// Loads the given month (all codes per day) and redraws the grid
public static class ResumableSub_RefreshGrid_NextMonth_2 extends BA.ResumableSub {
public ResumableSub_RefreshGrid_NextMonth_2(cuckoo.doctress.appointmentcalendar parent,String _imonth,String _iyear) {
this.parent = parent;
this._imonth = _imonth;
this._iyear = _iyear;
}
cuckoo.doctress.appointmentcalendar parent;
String _imonth;
String _iyear;
String _data = "";
String _result = "";
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobcalendar = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercode = "";
String _daydate = "";
String _onleave = "";
String _meeting = "";
String _cuckoo = "";
String _workshop = "";
String _holiday = "";
String _ncsappt = "";
String _listact = "";
String _nextstart = "";
long _nextstart2 = 0L;
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;

/**
 * Like RefreshGrid but for the given month: it builds comma-joined codes per row and reports
 * problems instead of falling back to zeros. The grid is drawn only when a successful fetch sets
 * result to something other than "0". Otherwise _data is shown in a box titled "My Calendar".
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panel2.RemoveAllViews();
parent.mostCurrent._panel2.LoadLayout("lyJCalendarMonth_v2",mostCurrent.activityBA);
parent.mostCurrent._curryear = (int) (Double.parseDouble(_iyear));
parent.mostCurrent._currmonth = (int) (Double.parseDouble(_imonth));
anywheresoftware.b4a.keywords.Common.LogImpl("710158086","current mth: "+BA.NumberToString(parent.mostCurrent._currmonth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("710158087","current yr: "+BA.NumberToString(parent.mostCurrent._curryear),0);
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_iyear+"."+_imonth));
parent.mostCurrent._vlist.Initialize();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
// Defaults for when the month request fails, so a failed request reports "No Record Found" through
// the result check in state 77.
_result = "0";
_data = "No Record Found";
break;

case 1:
this.state = 76;
// Offline only replaces _data; _result stays "0", so state 77 shows the connection message and the
// grid is not drawn.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 75;
}
break;

case 3:
this.state = 4;
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",appointmentcalendar.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 83;
return;

case 83:
this.state = 4;
_jobloginjson = (httpjob) result[0];
break;

case 4:
this.state = 9;
if (_jobloginjson._success) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
parent.mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",parent.mostCurrent._access_token);
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("710158112","Error!",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 9:
this.state = 10;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 84;
return;

case 84:
this.state = 10;
_jobcalendar = new httpjob();
_jobcalendar._initialize(processBA,"JobCalendar",appointmentcalendar.getObject());
// Same query as RefreshGrid, carrying the month and year just parsed from the arguments.
_jobcalendar._download2(parent.mostCurrent._starter._urilink+"api/NDNDS/GetMemberAppointment",new String[]{"username",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"ttmth",BA.NumberToString(parent.mostCurrent._currmonth),"ttyr",BA.NumberToString(parent.mostCurrent._curryear)});
_jobcalendar._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobcalendar._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobcalendar);
this.state = 85;
return;

case 85:
this.state = 10;
_jobcalendar = (httpjob) result[0];
break;

case 10:
this.state = 73;
if (_jobcalendar._success) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("710158127",_jobcalendar._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobcalendar._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
anywheresoftware.b4a.keywords.Common.LogImpl("710158134","RefreshGrid_NextMonth_2:"+_data,0);
break;

case 13:
this.state = 72;
if (_resultset.IsInitialized()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 71;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group6 = _resultset;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 86;
break;

case 86:
this.state = 71;
if (index6 < groupLen6) {
this.state = 18;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group6.Get(index6)));}
break;

case 18:
this.state = 19;
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Membercode")));
_daydate = BA.ObjectToString(_colresultset.Get((Object)("DayDate")));
_onleave = BA.ObjectToString(_colresultset.Get((Object)("onleave")));
_meeting = BA.ObjectToString(_colresultset.Get((Object)("meeting")));
_cuckoo = BA.ObjectToString(_colresultset.Get((Object)("cuckoo")));
_workshop = BA.ObjectToString(_colresultset.Get((Object)("workshop")));
_holiday = BA.ObjectToString(_colresultset.Get((Object)("holiday")));
_ncsappt = BA.ObjectToString(_colresultset.Get((Object)("ncsappt")));
_listact = "";
break;

case 19:
this.state = 22;
if ((_onleave).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_listact = "1";
break;

case 22:
this.state = 31;
if ((_meeting).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if (_listact.trim().length()!=0) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_listact = _listact+",2";
break;

case 29:
this.state = 30;
_listact = "2";
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 40;
if ((_cuckoo).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
if (_listact.trim().length()!=0) { 
this.state = 36;
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_listact = _listact+",3";
break;

case 38:
this.state = 39;
_listact = "3";
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 49;
if ((_workshop).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
if (_listact.trim().length()!=0) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 45:
this.state = 48;
_listact = _listact+",4";
break;

case 47:
this.state = 48;
_listact = "4";
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 58;
if ((_holiday).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 57;
if (_listact.trim().length()!=0) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 57;
_listact = _listact+",5";
break;

case 56:
this.state = 57;
_listact = "5";
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 67;
if ((_ncsappt).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 66;
if (_listact.trim().length()!=0) { 
this.state = 63;
}else {
this.state = 65;
}
break;

case 63:
this.state = 66;
_listact = _listact+",6";
break;

case 65:
this.state = 66;
_listact = "6";
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 70;
if ((_listact.trim()).equals("")) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
_listact = "0";
break;

case 70:
this.state = 87;
parent.mostCurrent._vlist.Add((Object)(_listact));
break;

case 87:
this.state = 86;
index6++;
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 76;
// Releases the job after either outcome of the month request; the offline path never created one
// and reaches state 76 from state 75.
_jobcalendar._release();
break;

case 75:
this.state = 76;
_data = "Connection Fail, Please Check Your Internet Connection or Wifi.";
break;

case 76:
this.state = 77;
_nextstart = "";
_nextstart2 = (long) (0);
// The assignment to _nextstart happens inside the log call, so removing the log line would leave
// _nextstart empty and break the parse below. The month is zero-padded here, giving "01/03/" plus
// the year for month 3.
anywheresoftware.b4a.keywords.Common.LogImpl("710158225",_nextstart = "01/"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(parent.mostCurrent._curryear),0);
// DateParse uses the process-wide format that _getlastdayofmonth sets to dd/MM/yyyy; the resulting
// ticks choose the month _initialize_visible draws.
_nextstart2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_nextstart);
break;

case 77:
this.state = 82;
// A trimmed server result of "0", or the untouched default, shows _data. Any other result draws
// the grid. A successful fetch with no result key reads as "null" and also draws.
if ((_result.trim()).equals(BA.NumberToString(0))) { 
this.state = 79;
}else {
this.state = 81;
}
break;

case 79:
this.state = 82;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("My Calendar"),mostCurrent.activityBA);
break;

case 81:
this.state = 82;
_initialize_visible(parent.mostCurrent._vlist,_nextstart2);
break;

case 82:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * No pause or resume work; the runtime still raises these events from onPause, afterFirstLayout
 * and ResumeMessage.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Both dialog handlers are empty; their events are taken by the WaitFor calls in
 * ResumableSub_lblDetail_Click.
 */
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dp) throws Exception{
}

	/**
	 * Posted by onResume. It holds the activity weakly, so a pending message does not keep a
	 * destroyed instance alive. The resume is dropped if a different instance has become current,
	 * or none, by the time it runs.
	 */
	private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            appointmentcalendar mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (appointmentcalendar) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	/**
	 * Runs activity_keypress for one key. A null or true result consumes the key. A false result
	 * for Back finishes the activity and also counts as consumed, while any other key falls
	 * through to Android.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
	 * One listener per menu item; a click raises the item's event name plus _click, with the item
	 * title as sender, and always reports the click as handled.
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
	 * Polls every 5 ms until the root layout has a width, then copies its measured size into the
	 * layout params and calls afterFirstLayout once. It stops early when a layout pass has already
	 * been handled or when no instance is current.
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
}
