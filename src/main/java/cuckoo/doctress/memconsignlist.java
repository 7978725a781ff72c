/*
 * Shows a member's consignment documents in a scrolling list, filtered by status, document type,
 * document number and two date ranges, and opens a detail screen or a PDF screen for a chosen row.
 * Android lifecycle callbacks pass into the BA event runtime, which calls the underscore-prefixed
 * subs such as _activity_create, _activity_resume and the button click handlers. Searches and
 * refreshes run as resumable state machines: they read the filter views, call the consignment web
 * endpoint and rebuild the list one row at a time through _createlistitem. The keyvaluestore in
 * _kvs carries the login ID, the access token, the pending flag and the values handed to the next
 * screen. The static _sql1 database is opened at most once per process.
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
import android.view.View;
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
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
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//Activity module
@SuppressWarnings("ResultOfMethodCallIgnored")
public class memconsignlist extends Activity implements B4AActivity{
	/**
	 * The instance whose events the runtime raises. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. WaitForLayout, afterFirstLayout and ResumeMessage all
	 * compare against it, so an older instance that is no longer current does nothing.
	 */
	public static memconsignlist mostCurrent;
	/**
	 * Static so that WaitForLayout can stop polling once the first layout has been handled. Each
	 * onCreate resets it to false so that the new instance is laid out again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false for every
	 * later instance. It is passed to activity_create as the first-time flag and also decides
	 * whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate creates it and every later instance reuses it. All
	 * events, hooks and sub lookups in this class go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether the activity_keypress and activity_keyup subs exist. Null means
     * the question has not been asked yet, so each instance does the lookup at most once per key
     * direction.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one copy of this screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause, but it keeps the activity marked as running
     * and leaves mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rtp;
    /**
     * Shared by all instances of this screen. _activity_create opens it only while it is not
     * initialized, and _activity_resume skips the refresh when it is closed.
     */
    public static SQL _sql1;
    public Common __c = null;
    /**
     * Persistent key-value store that _activity_create initializes in the safe directory. Later
     * subs read CurrUserLoginID, CurrUserTokenAccess and ConsPending from it. The click handlers
     * write the values that are handed to other screens.
     */
    public keyvaluestore _kvs = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btnsearch = null;
    public SpinnerWrapper _cbostatus = null;
    public SpinnerWrapper _cbodoctype = null;
    public EditTextWrapper _txtdocno = null;
    public ButtonWrapper _btnsreqdate = null;
    public ButtonWrapper _btnereqdate = null;
    public ButtonWrapper _btnsdate = null;
    public ButtonWrapper _btnedate = null;
    /**
     * These row labels are bound again by each LoadLayout of the row layout in _createlistitem, so
     * they always point at the views of the most recently built row, not at any row that is
     * already in the list.
     */
    public LabelWrapper _lblconsignno = null;
    public LabelWrapper _lblreqdate = null;
    public LabelWrapper _lblconsigndate = null;
    public LabelWrapper _lblbranch = null;
    public LabelWrapper _lbltypename = null;
    public LabelWrapper _lblstatusdesc = null;
    public LabelWrapper _lblcode = null;
    /**
     * Result list. Each entry is a panel built by _createlistitem and added with its running row
     * number as its value. _btndetail_click and _btndownload_click map a clicked button back to
     * its panel through this list.
     */
    public customlistview _clv = null;
    public LabelWrapper _lblcnt = null;
    public ButtonWrapper _btndetail = null;
    public LabelWrapper _lbltotprice = null;
    public ButtonWrapper _btndownload = null;
    public ButtonWrapper _btnnewjointools = null;
    public dateutils _dateutils = null;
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
    public ncspcalllist _ncspcalllist = null;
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
    public vaccine _vaccine = null;
    public vaccinephoto _vaccinephoto = null;
    public vieworder _vieworder = null;
    public vieworder_v2 _vieworder_v2 = null;
    public viewresult _viewresult = null;
    public viewresultins _viewresultins = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and loads its subs. A later
        // instance instead finishes the previous paused instance, if one is still alive and is not
        // this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignlist");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (memconsignlist).");
                previous.finish();
            }
        }
        // The activity stays marked as paused until afterFirstLayout has raised activity_create
        // and is about to raise activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1 = Window.FEATURE_NO_TITLE
        getWindow().requestFeature(1);
        // The activity-level BA is cleared here. afterFirstLayout sets it again once a BA exists
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the WaitForLayout posted for this instance runs afterFirstLayout again,
        // instead of returning because an earlier instance already set the flag.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true. The same
        // waitForLayout object is also passed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then copies the measured
     * size into the layout params and calls afterFirstLayout, at most once for each creation
     * because of the static flag.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet. The runnable posts itself
            // again and retries 5 ms later instead of building views against a zero size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the first measured height and width before any views are
            // loaded into the layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA and its wrapper, runs the process globals and the activity globals,
     * then raises activity_create followed by activity_resume. The ordering matters, because
     * _activity_create uses _kvs and the views created by _globals.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this layout was pending, so the older one
        // stops before it creates anything.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignlist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the activity globals, and both run before
        // activity_create raises into the subs.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (memconsignlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If another instance became current during activity_create, this one skips the resume
        // step and stays marked as paused.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 onward. It is reached by reflection so
        // that the menu is rebuilt with any items added during create, and a failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The call goes through reflection, and any exception is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and the collected items are
        // not added.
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
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to items
                        // flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its event name, lowercased with BA.cul, with _click appended. The
            // item title is passed as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection. Any other
        // item falls through to the default handling.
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
        // The focus event is raised only when a matching sub exists, so screens without that sub
        // pay nothing for it.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return memconsignlist.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the keypress sub is considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // 4 = KeyEvent.KEYCODE_BACK, handled asynchronously on newer devices
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys, and back on API levels below 18, are handled synchronously. When the
                // sub lets the key through, the default Activity handling runs.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * The keypress sub's result decides the key: null or true consumes it. False for back (4)
         * finishes the activity and still reports it as handled. Any other false result returns
         * false, so the caller falls back to the default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == 4) {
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
            // Key-up follows the same rule as key-down: null or true from activity_keyup consumes
            // the key, otherwise the default handling runs.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the one that first
        // started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before afterFirstLayout has run there is no wrapper and no activityBA, so there is
        // nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memconsignlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so that the next onCreate can
        // finish it.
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
        // After the first creation, the resume event is posted instead of raised here, and only
        // once activityBA exists. The very first resume comes from afterFirstLayout instead.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the posted message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            memconsignlist current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memconsignlist) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime receives the full result. The hook receives only the request code and the
        // result code, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals to create fresh view wrappers for this
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is reported as its own activity_permissionresult event. A grant result
        // of 0, which is PackageManager.PERMISSION_GRANTED, becomes true.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        // Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
        // rethrown unchecked and stops creation.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads the screen, opens the stores, fills the two filter spinners and, when ConsPending is set,
 * presets the consign date range. _firsttime is not read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_MemConsign_List",mostCurrent.activityBA);
// The key-value store and the database both live in the app's safe external directory.
String _dbdir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbdir,"datastore");
String _dbname = "doctressdb.db";
// copy the bundled database on first run
if (!File.Exists(_dbdir,_dbname)) { 
// The bundled database is copied from the assets only when no copy exists yet, so an existing
// database file is never replaced.
File.Copy(File.getDirAssets(),_dbname,_dbdir,_dbname);
 };
// _sql1 is process-wide, so a recreated activity reuses a connection that is already open.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dbdir,_dbname,false);
 };
// The empty first entry means no status filter. The search maps it through its default branch to
// an empty docStatus.
mostCurrent._cbostatus.Add("");
mostCurrent._cbostatus.Add("Active");
mostCurrent._cbostatus.Add("Pending");
mostCurrent._cbostatus.Add("Completed");
mostCurrent._cbostatus.Add("Cancelled");
mostCurrent._cbostatus.Add("Rejected");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
// Only these two labels exist in the spinner. The search maps Filter Consignment to 279 and Return
// Consignment to 281.
mostCurrent._cbodoctype.Add("Filter Consignment");
mostCurrent._cbodoctype.Add("Return Consignment");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
// pending view: preset the consign date range to the current month up to today
if ((mostCurrent._kvs._getsimple("ConsPending")).equals("Pending")) { 
// The start date is the first of the current month. NumberFormat pads the month to two digits, so
// month 3 gives 01/03/ followed by the four-digit year.
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(("01"+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow())))));
// The end date is today in dd/MM/yyyy with day and month padded, for example day 7 of month 3
// gives 07/03/ followed by the year. Together with the start date, this fills the consign range
// the search requires.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence((Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow())))));
 };
// Today is built in dd-MM-yyyy so that DateParse can read it under the format set on the next
// line.
String _today = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
// setDateFormat changes the DateTime format for the whole process, so every later DateParse or
// Date call in the app uses dd-MM-yyyy.
DateTime.setDateFormat("dd-MM-yyyy");
// Both values are parsed to ticks under dd-MM-yyyy and compared as numbers.
long _startdate = DateTime.DateParse("15-09-2022");
// the new-join tools button is hidden before 15-09-2022
if (DateTime.DateParse(_today) < _startdate) { 
mostCurrent._btnnewjointools.setVisible(false);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// While the database is closed, the refresh is skipped and only a log line is written.
if (!_sql1.IsInitialized()) { 
Common.LogImpl("756688642","Close",0);
return "";
 }
// Each resume reloads the list with the current filters. ResfreshData returns without a message
// when all four date fields are blank or there is no connection.
_resfreshdata();
return "";
}
public static String  _btnback_click() throws Exception{
// Clearing ConsPending stops the next activity_create from presetting the consign dates.
mostCurrent._kvs._putsimple("ConsPending","");
mostCurrent._activity.Finish();
return "";
}
public static String  _btndetail_click() throws Exception{
int _cpos = 0;
PanelWrapper _pan = null;
LabelWrapper _lbldocno = null;
LabelWrapper _lblreqdate = null;
LabelWrapper _lblstatus = null;
// The clicked button is the sender. The list maps it to the index of its row, and the panel at
// that index holds the row's views.
_cpos = mostCurrent._clv._getitemfromview((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)))));
_pan = mostCurrent._clv._getpanel(_cpos);
// Children 5, 4 and 7 of the row panel are read as the document number, request date and status.
// Reordering the views of the row layout changes what is read here.
_lbldocno = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pan.GetView((int) (5)).getObject())));
_lblreqdate = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pan.GetView((int) (4)).getObject())));
_lblstatus = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pan.GetView((int) (7)).getObject())));
// The chosen row is handed over through the key-value store under ConsignNo, ReqDate and ConStatus
// before MemConsignListStock starts.
mostCurrent._kvs._putsimple("ConsignNo",_lbldocno.getText());
mostCurrent._kvs._putsimple("ReqDate",_lblreqdate.getText());
mostCurrent._kvs._putsimple("ConStatus",_lblstatus.getText());
Common.StartActivity(processBA,"MemConsignListStock");
return "";
}
public static String  _btndownload_click() throws Exception{
int _cpos = 0;
PanelWrapper _pan = null;
LabelWrapper _lbldocno = null;
// Only the Yes button, which returns DialogResponse.POSITIVE, continues. No or dismissing the
// dialog returns without changes.
final int _response = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to download Consignment Note?"),BA.ObjectToCharSequence("Consignment Note"),"Yes","","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response != DialogResponse.POSITIVE) {
return "";
}
_cpos = mostCurrent._clv._getitemfromview((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)))));
_pan = mostCurrent._clv._getpanel(_cpos);
_lbldocno = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pan.GetView((int) (5)).getObject())));
// The Entry keys describe the document for the OpenPDF screen. Year and month are set empty, the
// member code is the logged-in ID, and the number comes from child 5 of the clicked row.
mostCurrent._kvs._putsimple("EntryType","ConsignList");
mostCurrent._kvs._putsimple("EntryDocYr","");
mostCurrent._kvs._putsimple("EntryDocMth","");
mostCurrent._kvs._putsimple("EntryDocMemCode",mostCurrent._kvs._getsimple("CurrUserLoginID"));
mostCurrent._kvs._putsimple("EntryDocNo",_lbldocno.getText());
Common.StartActivity(processBA,"OpenPDF");
return "";
}
public static String  _btnedate_click() throws Exception{
// _dateinput returns the old text when the dialog is cancelled, so the button keeps its value.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnedate.getText())));
return "";
}
public static String  _btnereqdate_click() throws Exception{
// Same pattern as the other date buttons, here for the end of the request range.
mostCurrent._btnereqdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnereqdate.getText())));
return "";
}
public static String  _btnnewjointools_click() throws Exception{
Common.LogImpl("757606145","1",0);
// Opens the package screen. The button is visible only when _activity_create did not hide it.
Common.StartActivity(processBA,"MemConsignPackage");
return "";
}
public static String  _btnsdate_click() throws Exception{
// Same pattern, here for the start of the consign range.
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsdate.getText())));
return "";
}
/**
 * Each click creates a new state machine. resume runs it up to its first Sleep or WaitFor, and the
 * rest runs when that wait completes.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Validates the filters, shows progress, requests a fresh access token, queries the consignment
 * endpoint and rebuilds the list. The fields hold the sub's locals so that they survive each
 * suspension, and state names the next case to run.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(memconsignlist parent) {
this.parent = parent;
}
memconsignlist parent;
BA.IterableList _group;
int _grouplen;
int _index;
String _docstatus = "";
String _doctype = "";
String _sreqdate = "";
String _ereqdate = "";
String _sdate = "";
String _edate = "";
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
int _zz = 0;
String _addonstk = "";
httpjob _jobsearch = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _consignno = "";
String _consigndate = "";
String _requestdate = "";
String _branchcode = "";
String _ndmcode = "";
String _cdmcode = "";
String _brname = "";
String _typename = "";
String _statusdesc = "";
String _price = "";

// state machine: validates the filters, fetches a token, then loads the list
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state, then either breaks to run that state at once or returns. A
    // return that follows Sleep or WaitFor suspends the sub. Any other return ends this run,
    // because nothing resumes it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// All four date buttons blank is rejected, so at least one date range must be set before
// searching.
if ((mostCurrent._btnsdate.getText().trim()).equals("") && (mostCurrent._btnedate.getText().trim()).equals("") && (mostCurrent._btnsreqdate.getText().trim()).equals("") && (mostCurrent._btnereqdate.getText().trim()).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("* Request date and Consign date is blank."),BA.ObjectToCharSequence("Date"),mostCurrent.activityBA);
return;

case 4:
this.state = 11;
// With both request dates set, characters 3 to 5 of dd/MM/yyyy, which are the month, must match.
if ((mostCurrent._btnsreqdate.getText().trim()).equals("") == false && (mostCurrent._btnereqdate.getText().trim()).equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// For example, 05/03/yyyy against 20/04/yyyy compares 03 with 04 and stops with the month message.
if (((mostCurrent._btnsreqdate.getText().substring((int) (3),(int) (5))).equals(mostCurrent._btnereqdate.getText().substring((int) (3),(int) (5))))==false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.Msgbox(BA.ObjectToCharSequence("* Consign date from and date to must be same month."),BA.ObjectToCharSequence("Consign Month"),mostCurrent.activityBA);
return;

case 10:
this.state = 11;
break;

case 11:
this.state = 18;
if ((mostCurrent._btnsreqdate.getText().trim()).equals("") == false && (mostCurrent._btnereqdate.getText().trim()).equals("") == false) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
// Characters 6 to 10 are the year. Equal months in different years pass the month check but stop
// here with the year message.
if (((mostCurrent._btnsreqdate.getText().substring((int) (6),(int) (10))).equals(mostCurrent._btnereqdate.getText().substring((int) (6),(int) (10))))==false) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
Common.Msgbox(BA.ObjectToCharSequence("* Consign date from and date to must be same month and same year."),BA.ObjectToCharSequence("Consign Year"),mostCurrent.activityBA);
return;

case 17:
this.state = 18;
break;

case 18:
this.state = 25;
// The same month check and year check follow for the consign date buttons, using the same
// character positions.
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false && (mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
if (((mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))).equals(mostCurrent._btnedate.getText().substring((int) (3),(int) (5))))==false) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
Common.Msgbox(BA.ObjectToCharSequence("* Consign date from and date to must be same month."),BA.ObjectToCharSequence("Consign Month"),mostCurrent.activityBA);
return;

case 24:
this.state = 25;
break;

case 25:
this.state = 32;
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false && (mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
if (((mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))).equals(mostCurrent._btnedate.getText().substring((int) (6),(int) (10))))==false) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
Common.Msgbox(BA.ObjectToCharSequence("* Consign date from and date to must be same month and same year."),BA.ObjectToCharSequence("Consign Year"),mostCurrent.activityBA);
return;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
// _checkconnection looks only at the phone's data state and Wi-Fi setting. It does not test the
// server.
if (!_checkconnection()) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 35:
this.state = 36;
_docstatus = "";
break;

case 36:
// status filter to server status code
this.state = 49;
// Maps the status label to a code: Completed 2, Cancelled 3, Active 1, Pending 6, Rejected 9. The
// blank entry falls to the default and sends an empty docStatus.
switch (BA.switchObjectToInt(mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex()),"Completed","Cancelled","Active","Pending","Rejected")) {
case 0:
this.state = 38;
break;
case 1:
this.state = 40;
break;
case 2:
this.state = 42;
break;
case 3:
this.state = 44;
break;
case 4:
this.state = 46;
break;
default:
this.state = 48;
break;
}
break;

case 38:
this.state = 49;
_docstatus = "2";
break;

case 40:
this.state = 49;
_docstatus = "3";
break;

case 42:
this.state = 49;
_docstatus = "1";
break;

case 44:
this.state = 49;
_docstatus = "6";
break;

case 46:
this.state = 49;
_docstatus = "9";
break;

case 48:
this.state = 49;
_docstatus = "";
break;

case 49:
this.state = 50;
_doctype = "";
break;

case 50:
// document type filter to server document type code
this.state = 63;
// Maps the document type label to a code. Filter Consignment gives 279 and Return Consignment
// gives 281, and an unmatched label sends an empty docType.
switch (BA.switchObjectToInt(mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),"Filter Consignment","Return - Used Consignment","Return Consignment","Lost - Used Consignment","Lost - Active Consignment")) {
case 0:
this.state = 52;
break;
case 1:
this.state = 54;
break;
case 2:
this.state = 56;
break;
case 3:
this.state = 58;
break;
case 4:
this.state = 60;
break;
default:
this.state = 62;
break;
}
break;

case 52:
this.state = 63;
_doctype = "279";
break;

case 54:
this.state = 63;
_doctype = "280";
break;

case 56:
this.state = 63;
_doctype = "281";
break;

case 58:
this.state = 63;
_doctype = "283";
break;

case 60:
this.state = 63;
_doctype = "282";
break;

case 62:
this.state = 63;
_doctype = "";
break;

case 63:
this.state = 64;
_sreqdate = "";
_ereqdate = "";
break;

case 64:
this.state = 67;
if ((mostCurrent._btnsreqdate.getText().trim()).equals("") == false) { 
this.state = 66;
}
break;

case 66:
// dd/MM/yyyy to yyyy-MM-dd
this.state = 67;
// For text in dd/MM/yyyy, the year (6 to 10), month (3 to 5) and day (0 to 2) are rejoined as
// yyyy-MM-dd, so 07/03/yyyy becomes yyyy-03-07. A blank field leaves the value empty.
_sreqdate = mostCurrent._btnsreqdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnsreqdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnsreqdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757213003","sreqdate:"+_sreqdate,0);
break;

case 67:
this.state = 70;
if ((mostCurrent._btnereqdate.getText().trim()).equals("") == false) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
_ereqdate = mostCurrent._btnereqdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnereqdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnereqdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757213007","ereqdate:"+_ereqdate,0);
break;

case 70:
this.state = 71;
_sdate = "";
_edate = "";
break;

case 71:
this.state = 74;
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false) { 
this.state = 73;
}
break;

case 73:
this.state = 74;
_sdate = mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnsdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757213015","scondate:"+_sdate,0);
break;

case 74:
this.state = 77;
if ((mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
_edate = mostCurrent._btnedate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnedate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnedate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757213019","econdate:"+_edate,0);
break;

case 77:
this.state = 78;
// The progress dialog cannot be cancelled. The one-second Sleep comes before any request, and the
// sub resumes at state 104.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 104;
return;

case 104:
// request a fresh access token
this.state = 78;
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignlist.getObject());
// The token request is a form-encoded POST to the authorize path under starter._urilink.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
// Suspends until the jobdone event for this job. The sub resumes at state 105 with the finished
// job in result[0].
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 105;
return;

case 105:
this.state = 78;
_jobloginjson = (httpjob) result[0];
break;

case 78:
this.state = 83;
if (_jobloginjson._success) { 
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 83;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// The token is saved under CurrUserTokenAccess. The search request below and ResfreshData both
// send it in a Bearer header.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;

case 82:
this.state = 83;
Common.LogImpl("757213040","Error!",0);
// On a failed token request the progress dialog is hidden and the login job released before the
// message, because the sub stops here and never reaches the cleanup state.
Common.ProgressDialogHide();
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 83:
this.state = 84;
_jobloginjson._release();
// The list is cleared only after a token was obtained, so a failed login leaves the old rows on
// screen.
mostCurrent._clv._clear();
_addonstk = "";
_zz = (int) (0);
_jobsearch = new httpjob();
_jobsearch._initialize(processBA,"JobSearch",memconsignlist.getObject());
// download2 sends every filter as a query parameter. A filter that is not set goes out as an empty
// string, and the member code is the logged-in ID.
_jobsearch._download2(starter._urilink+"api/Doctor/ViewMemConsignment",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"docStatus",_docstatus,"docType",_doctype,"docNo",mostCurrent._txtdocno.getText().trim(),"ReqDateFr",_sreqdate,"ReqDateTo",_ereqdate,"ConsDateFr",_sdate,"ConsDateTo",_edate});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// The request timeout is 60000 ms, and the progress dialog stays up for the whole wait.
_jobsearch._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 106;
return;

case 106:
this.state = 84;
_jobsearch = (httpjob) result[0];
break;

case 84:
this.state = 103;
// A failed search goes straight to state 103, which releases the job and hides progress without
// showing any message.
if (_jobsearch._success) { 
this.state = 86;
}
break;

case 86:
this.state = 87;
Common.LogImpl("757213062",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
// resultset is read as a JSON array of objects, one object per document row.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 87:
this.state = 102;
// Only a result of 1 builds the list. Any other value shows the server's data text in a message
// box and leaves the list empty.
if ((_result.trim()).equals("1")) { 
this.state = 89;
}else {
this.state = 101;
}
break;

case 89:
this.state = 90;
break;

case 90:
// loop over the result rows
this.state = 99;
_colresultset = new Map();
// Loop over the result rows: state 107 tests the index and loads the row map, states 92 to 98
// build and add one row, and state 108 advances the index.
_group = _resultset;
_index = 0;
_grouplen = _group.getSize();
this.state = 107;
break;

case 107:
this.state = 99;
if (_index < _grouplen) {
this.state = 92;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_group.Get(_index)));
}
break;

case 108:
this.state = 107;
_index++;
break;

case 92:
this.state = 93;
_consignno = BA.ObjectToString(_colresultset.Get((Object)("ConsignNo")));
_consigndate = BA.ObjectToString(_colresultset.Get((Object)("ConsignDate")));
_requestdate = BA.ObjectToString(_colresultset.Get((Object)("RequestDate")));
_branchcode = BA.ObjectToString(_colresultset.Get((Object)("BranchCode")));
_ndmcode = BA.ObjectToString(_colresultset.Get((Object)("NDMCode")));
_cdmcode = BA.ObjectToString(_colresultset.Get((Object)("CDMCode")));
_brname = BA.ObjectToString(_colresultset.Get((Object)("BrName")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
_statusdesc = BA.ObjectToString(_colresultset.Get((Object)("StatusDesc")));
_price = BA.ObjectToString(_colresultset.Get((Object)("TotalStkPrice")));
break;

case 93:
// 01-01-1900 means not consigned yet
this.state = 98;
if ((_consigndate).equals("01-01-1900")){ 
this.state = 95;
}else {
this.state = 97;
}
break;

case 95:
this.state = 98;
_consigndate = "-";
break;

case 97:
this.state = 98;
// Any other consign date is shown with its dashes turned into slashes.
_consigndate = _consigndate.replace("-","/");
break;

case 98:
this.state = 108;
_zz = (int) (_zz+1);
// _zz counts rows from 1 and serves as both the displayed number and the list value. Each row is
// 220 dip tall and as wide as the list. NumberFormat2 shows the price with exactly two decimals
// and no grouping, so 1234.5 becomes 1234.50. A price text that parseDouble cannot read throws.
mostCurrent._clv._add(_createlistitem(BA.NumberToString(_zz),_consignno,_consigndate,_requestdate,_branchcode.trim(),_ndmcode,_cdmcode,_brname,_typename,_statusdesc,Common.NumberFormat2(Double.parseDouble(_price),(int) (0),(int) (2),(int) (2),false),mostCurrent._clv._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),_zz);
break;

case 99:
this.state = 102;
break;

case 101:
this.state = 102;
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Consignment Listing"),mostCurrent.activityBA);
break;

case 102:
this.state = 103;
break;

case 103:
this.state = -1;
// Every path that reaches the search request ends here: the job is released and the progress
// dialog hidden.
_jobsearch._release();
Common.ProgressDialogHide();
break;

default:
break;
}
}
}
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on setting reads 1. Every other case
 * returns false, including DISCONNECTED and SUSPENDED.
 */
public static boolean  _checkconnection() throws Exception{
Phone _phone = new Phone();
if ((_phone.GetDataState()).equals("CONNECTED")) { 
return true;
 }else if(_phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
return true;
 }else if((_phone.GetDataState()).equals("DISCONNECTED")) { 
return false;
 }else if((_phone.GetDataState()).equals("SUSPENDED")) { 
return false;
 };
return false;
}
/**
 * Runs once per activity instance through the globals event. It gives each instance fresh
 * wrappers, which LoadLayout then binds to the views with matching names.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btnsearch = new ButtonWrapper();
mostCurrent._cbostatus = new SpinnerWrapper();
mostCurrent._cbodoctype = new SpinnerWrapper();
mostCurrent._txtdocno = new EditTextWrapper();
mostCurrent._btnsreqdate = new ButtonWrapper();
mostCurrent._btnereqdate = new ButtonWrapper();
mostCurrent._btnsdate = new ButtonWrapper();
mostCurrent._btnedate = new ButtonWrapper();
mostCurrent._lblconsignno = new LabelWrapper();
mostCurrent._lblreqdate = new LabelWrapper();
mostCurrent._lblconsigndate = new LabelWrapper();
mostCurrent._lblbranch = new LabelWrapper();
mostCurrent._lbltypename = new LabelWrapper();
mostCurrent._lblstatusdesc = new LabelWrapper();
mostCurrent._lblcode = new LabelWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._lblcnt = new LabelWrapper();
mostCurrent._btndetail = new ButtonWrapper();
mostCurrent._lbltotprice = new LabelWrapper();
mostCurrent._btndownload = new ButtonWrapper();
mostCurrent._btnnewjointools = new ButtonWrapper();
return "";
}
/**
 * The body is empty. The resumable subs receive finished jobs through WaitFor on jobdone.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Runs once per process. The SQL object is only created here, and _activity_create opens it.
 */
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
_sql1 = new SQL();
return "";
}
/**
 * Builds one list row. It loads the row layout into a new panel sized width by height and fills
 * the module's row labels, which now point at this panel's views.
 */
public static PanelWrapper  _createlistitem(String _cnt,String _consignno,String _consigndate,String _requestdate,String _branchcode,String _ndmcode,String _cdmcode,String _brname,String _typename,String _statusdesc,String _price,int _width,int _height) throws Exception{
PanelWrapper _pl = new PanelWrapper();
_pl.Initialize(mostCurrent.activityBA,"");
// added temporarily so the layout gets the right size
mostCurrent._activity.AddView((View)(_pl.getObject()),(int) (0),(int) (0),_width,_height);
// Loading the row layout binds the module's row labels to this panel's views, so the setText calls
// below fill this row only.
_pl.LoadLayout("ly_MemConsignList_Detail",mostCurrent.activityBA);
// The panel is taken off the activity again so that the list can add it as its own child.
_pl.RemoveView();
mostCurrent._lblconsignno.setText(BA.ObjectToCharSequence(_consignno));
// Request date dashes become slashes for display.
mostCurrent._lblreqdate.setText(BA.ObjectToCharSequence(_requestdate.replace("-","/")));
mostCurrent._lblconsigndate.setText(BA.ObjectToCharSequence(_consigndate));
// A branch code whose text is null leaves the branch label with its layout text. Otherwise the
// label shows the code and the branch name.
if ((_branchcode.trim()).equals("null") == false) { 
mostCurrent._lblbranch.setText(BA.ObjectToCharSequence(_branchcode+" "+_brname));
 };
mostCurrent._lbltypename.setText(BA.ObjectToCharSequence(_typename));
mostCurrent._lblstatusdesc.setText(BA.ObjectToCharSequence(_statusdesc));
// The NDM and CDM codes are shown on two lines of the same label.
mostCurrent._lblcode.setText(BA.ObjectToCharSequence(_ndmcode+"\n"+_cdmcode));
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lbltotprice.setText(BA.ObjectToCharSequence(_price));
return _pl;
}
/**
 * Shows a date dialog without the calendar view and returns the picked date as dd/MM/yyyy, or
 * _current unchanged when the dialog is not confirmed.
 */
public static String  _dateinput(String _current) throws Exception{
InputDialog.DateDialog _inpdate = null;
String _sresult = "";
_inpdate = new InputDialog.DateDialog();
_inpdate.ShowCalendar = false;
// The fields start at today's year, month and day, not at the date already in _current.
_inpdate.setYear(DateTime.GetYear(DateTime.getNow()));
_inpdate.setMonth(DateTime.GetMonth(DateTime.getNow()));
_inpdate.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// The dialog is preset to today. Any button other than Ok returns _current,
// so the field keeps its text.
if (_inpdate.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(Common.Null)) != DialogResponse.POSITIVE) {
return _current;
}
// dd/MM/yyyy
_sresult = Common.NumberFormat(_inpdate.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(_inpdate.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_inpdate.getYear());
// For example, day 7 of month 3 gives 07/03/ followed by the four-digit year, the same shape the
// search slices by position.
return _sresult;
}
/**
 * Starts a new silent refresh, which runs up to its first wait.
 */
public static void  _resfreshdata() throws Exception{
ResumableSub_ResfreshData rsub = new ResumableSub_ResfreshData(null);
rsub.resume(processBA, null);
}
/**
 * Works like the search sub but without its messages, date checks or token request. It returns
 * quietly when all date fields are blank or there is no connection, and it sends the stored token.
 */
public static class ResumableSub_ResfreshData extends BA.ResumableSub {
public ResumableSub_ResfreshData(memconsignlist parent) {
this.parent = parent;
}
memconsignlist parent;
BA.IterableList _group;
int _grouplen;
int _index;
String _docstatus = "";
String _doctype = "";
String _sreqdate = "";
String _ereqdate = "";
String _sdate = "";
String _edate = "";
int _zz = 0;
httpjob _jobsearch = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
List _resultset = null;
Map _colresultset = null;
String _consignno = "";
String _consigndate = "";
String _requestdate = "";
String _branchcode = "";
String _ndmcode = "";
String _cdmcode = "";
String _brname = "";
String _typename = "";
String _statusdesc = "";
String _price = "";

// state machine: silently reloads the list with the current filters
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
// Blank date filters end the run without a message, so a screen opened with no preset dates shows
// an empty list.
if ((mostCurrent._btnsdate.getText().trim()).equals("") && (mostCurrent._btnedate.getText().trim()).equals("") && (mostCurrent._btnsreqdate.getText().trim()).equals("") && (mostCurrent._btnereqdate.getText().trim()).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// With no connection the run ends silently, and the rows already shown stay in place.
if (!_checkconnection()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
_docstatus = "";
break;

case 8:
// status filter to server status code
this.state = 21;
// Same status mapping as the search: Completed 2, Cancelled 3, Active 1, Pending 6, Rejected 9,
// and blank sends an empty docStatus.
switch (BA.switchObjectToInt(mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex()),"Completed","Cancelled","Active","Pending","Rejected")) {
case 0:
this.state = 10;
break;
case 1:
this.state = 12;
break;
case 2:
this.state = 14;
break;
case 3:
this.state = 16;
break;
case 4:
this.state = 18;
break;
default:
this.state = 20;
break;
}
break;

case 10:
this.state = 21;
_docstatus = "2";
break;

case 12:
this.state = 21;
_docstatus = "3";
break;

case 14:
this.state = 21;
_docstatus = "1";
break;

case 16:
this.state = 21;
_docstatus = "6";
break;

case 18:
this.state = 21;
_docstatus = "9";
break;

case 20:
this.state = 21;
_docstatus = "";
break;

case 21:
this.state = 22;
_doctype = "";
break;

case 22:
// document type filter to server document type code
this.state = 35;
// Same document type mapping as the search.
switch (BA.switchObjectToInt(mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),"Filter Consignment","Return - Used Consignment","Return Consignment","Lost - Used Consignment","Lost - Active Consignment")) {
case 0:
this.state = 24;
break;
case 1:
this.state = 26;
break;
case 2:
this.state = 28;
break;
case 3:
this.state = 30;
break;
case 4:
this.state = 32;
break;
default:
this.state = 34;
break;
}
break;

case 24:
this.state = 35;
_doctype = "279";
break;

case 26:
this.state = 35;
_doctype = "280";
break;

case 28:
this.state = 35;
_doctype = "281";
break;

case 30:
this.state = 35;
_doctype = "283";
break;

case 32:
this.state = 35;
_doctype = "282";
break;

case 34:
this.state = 35;
_doctype = "";
break;

case 35:
this.state = 36;
_sreqdate = "";
_ereqdate = "";
break;

case 36:
this.state = 39;
if ((mostCurrent._btnsreqdate.getText().trim()).equals("") == false) { 
this.state = 38;
}
break;

case 38:
// dd/MM/yyyy to yyyy-MM-dd
this.state = 39;
// Same dd/MM/yyyy to yyyy-MM-dd slicing as the search.
_sreqdate = mostCurrent._btnsreqdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnsreqdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnsreqdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757475118","sreqdate:"+_sreqdate,0);
break;

case 39:
this.state = 42;
if ((mostCurrent._btnereqdate.getText().trim()).equals("") == false) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
_ereqdate = mostCurrent._btnereqdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnereqdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnereqdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757475122","ereqdate:"+_ereqdate,0);
break;

case 42:
this.state = 43;
_sdate = "";
_edate = "";
break;

case 43:
this.state = 46;
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
_sdate = mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnsdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757475130","scondate:"+_sdate,0);
break;

case 46:
this.state = 49;
if ((mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
_edate = mostCurrent._btnedate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnedate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnedate.getText().substring((int) (0),(int) (2));
Common.LogImpl("757475134","econdate:"+_edate,0);
break;

case 49:
this.state = 50;
// Here the list is cleared and progress shown before the request is sent, with no Sleep before it.
mostCurrent._clv._clear();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_zz = (int) (0);
_jobsearch = new httpjob();
_jobsearch._initialize(processBA,"JobSearch",memconsignlist.getObject());
_jobsearch._download2(starter._urilink+"api/Doctor/ViewMemConsignment",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"docStatus",_docstatus,"docType",_doctype,"docNo",mostCurrent._txtdocno.getText().trim(),"ReqDateFr",_sreqdate,"ReqDateTo",_ereqdate,"ConsDateFr",_sdate,"ConsDateTo",_edate});
// Reuses the token that the last search stored. This sub never requests a new one.
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobsearch._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 68;
return;

case 68:
this.state = 50;
_jobsearch = (httpjob) result[0];
break;

case 50:
this.state = 67;
// A failed request goes to state 67, which releases the job and hides progress without showing any
// message.
if (_jobsearch._success) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
Common.LogImpl("757475172",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 53:
this.state = 66;
// Any result other than 1 leaves the list empty and shows nothing.
if ((_result.trim()).equals("1")) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
break;

case 56:
// loop over the result rows
this.state = 65;
_colresultset = new Map();
_group = _resultset;
_index = 0;
_grouplen = _group.getSize();
this.state = 69;
break;

case 69:
this.state = 65;
if (_index < _grouplen) {
this.state = 58;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_group.Get(_index)));
}
break;

case 70:
this.state = 69;
_index++;
break;

case 58:
this.state = 59;
_consignno = BA.ObjectToString(_colresultset.Get((Object)("ConsignNo")));
_consigndate = BA.ObjectToString(_colresultset.Get((Object)("ConsignDate")));
_requestdate = BA.ObjectToString(_colresultset.Get((Object)("RequestDate")));
_branchcode = BA.ObjectToString(_colresultset.Get((Object)("BranchCode")));
_ndmcode = BA.ObjectToString(_colresultset.Get((Object)("NDMCode")));
_cdmcode = BA.ObjectToString(_colresultset.Get((Object)("CDMCode")));
_brname = BA.ObjectToString(_colresultset.Get((Object)("BrName")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
_statusdesc = BA.ObjectToString(_colresultset.Get((Object)("StatusDesc")));
_price = BA.ObjectToString(_colresultset.Get((Object)("TotalStkPrice")));
break;

case 59:
// 01-01-1900 means not consigned yet
this.state = 64;
if ((_consigndate).equals("01-01-1900")){ 
this.state = 61;
}else {
this.state = 63;
}
break;

case 61:
this.state = 64;
_consigndate = "-";
break;

case 63:
this.state = 64;
_consigndate = _consigndate.replace("-","/");
break;

case 64:
this.state = 70;
_zz = (int) (_zz+1);
// Rows are built exactly as in the search: numbered from 1, 220 dip tall, with the price shown to
// two decimals.
mostCurrent._clv._add(_createlistitem(BA.NumberToString(_zz),_consignno,_consigndate,_requestdate,_branchcode.trim(),_ndmcode,_cdmcode,_brname,_typename,_statusdesc,Common.NumberFormat2(Double.parseDouble(_price),(int) (0),(int) (2),(int) (2),false),mostCurrent._clv._asview().getWidth(),Common.DipToCurrent((int) (220))),Common.DipToCurrent((int) (220)),_zz);
break;

case 65:
this.state = 66;
break;

case 66:
this.state = 67;
break;

case 67:
this.state = -1;
// Every path that sent the request ends here, releasing the job and hiding the progress dialog.
_jobsearch._release();
Common.ProgressDialogHide();
break;

default:
break;
}
}
}
}
public static String  _btnsreqdate_click() throws Exception{
// Same pattern as the other date buttons, here for the start of the request range. Cancel keeps
// the current text.
mostCurrent._btnsreqdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsreqdate.getText())));
return "";
}
}
