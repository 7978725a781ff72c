/*
 * Shows the tasks whose last upload ended in error and lets the user send them to the server
 * again. On create, the activity opens the shared SQLite database and the key-value store, then
 * LoadErrorLog fills the list from ErrorLog rows of tasks marked SyncResult 'E'. The sync button
 * asks for confirmation, checks the network, reloads those tasks into the shared _cursor1, fetches
 * a fresh bearer token and starts Upload_TodayTask and UploadImage. Each upload step is a
 * resumable state machine: its resume method runs numbered states until one returns at an HTTP
 * wait or a sleep, and it continues when it is called back with the finished job in result[0]. A
 * server reply whose result is '1' sets local sync flags; other outcomes mostly add ErrorLog rows
 * keyed by the task's DocNo.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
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

import simplysoftware.base64image.base64image;

/**
 * Almost all state lives in static fields so the static event handlers and resumable subs can
 * reach the live instance through mostCurrent. onCreate finishes an earlier live instance recorded
 * in previousOne. The lifecycle overrides below forward Android callbacks to the event runtime as
 * hooks and named events.
 */
public class uploadlog extends Activity implements B4AActivity {
    /**
     * Bearer token sent on every upload request. _activity_create reads it from the key-value
     * store key CurrUserTokenAccess, and the sync login replaces it both here and in the store
     * when the login succeeds.
     */
    public static String _access_token = "";
    /**
     * Folder that holds the photo and signature files. Every upload reads images from here, and
     * uploads that succeed delete their files from it.
     */
    public static String _imagefolder = "";
    /**
     * DwDate from the first row of table TodayDate, or empty when that table has no rows. It is
     * shown in _lbldate and written as CreateDate into every ErrorLog row the uploads insert.
     */
    public static String _lastdwdate = "";
    /**
     * Used here only to resolve the app's external safe directory for the store, the database and
     * the image folder.
     */
    public static RuntimePermissions _rtp;
    /**
     * Set to the current task's DocNo plus '.jpeg' on each Upload_TodayTask iteration. _globals
     * resets it to empty on every create.
     */
    public static String _sign = "";
    /**
     * Process-wide database handle. _activity_create opens doctressdb.db only while the handle is
     * not initialized, so later creates in the same process reuse the open connection.
     */
    public static SQL _sql1;
    /**
     * Holds the DocNo of the task that Upload_TodayTask is currently visiting.
     */
    public static String _tempimagefile = "";
    /**
     * Today's date, formatted dd/MM/yyyy when the activity is created.
     */
    public static String _today_date2 = "";
    /**
     * Becomes true once WaitForLayout has seen a measured root layout. onCreate resets it so each
     * new instance waits again, and a WaitForLayout still pending stops as soon as it reads true.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause, but it keeps mostCurrent and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Passed to activity_create as its first-time flag. It is true only for the first create in
     * the process and is cleared right after that event in afterFirstLayout.
     */
    static boolean isFirst = true;
    /**
     * The instance whose views and fields the static handlers use. onCreate and onResume set it,
     * and onPause clears it unless dontPause is set. Static handlers dereference it without
     * checks, so they may run only while an instance is current.
     */
    public static uploadlog mostCurrent;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate in the same
     * process finishes it, and onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-level runtime shared by all instances. The first onCreate in the process creates it,
     * and it is then used to raise events, run hooks and resume the state machines.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * These per-instance wrappers are built in afterFirstLayout. They stay null until the first
     * layout pass, which is why onPause and onResume test them before use.
     */
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Created on the first addMenuItem call. It stays null when no item is ever added, and
     * onCreateOptionsMenu then returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists. It is null until the first key press and
     * is then reused, so subExists runs only once per instance; onKeyUpSubExist does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public base64image _base64con = null;
    /**
     * Key-value store that holds the login token and the user entries (CurrUID, CurrID,
     * CurrUserLoginID, CurrUserTypeID, branch code and description) placed into every upload
     * payload.
     */
    public keyvaluestore _kvs = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btnsearch = null;
    /**
     * List view that shows one row per ErrorLog record. LoadErrorLog clears and refills it.
     */
    public customlistview _clv = null;
    /**
     * Shared cursor reused for two different queries. LoadErrorLog fills it with ErrorLog rows,
     * and the sync flow replaces those with TaskList rows that Upload_TodayTask walks at every
     * step. Whichever code replaces it closes the previous cursor first, so a reload while an
     * upload loop is running changes the rows that loop reads.
     */
    public SQL.CursorWrapper _cursor1 = null;
    public LabelWrapper _lbldate = null;
    /**
     * _lbldatetime, _lblrefno and _lblremark point at the views of the list row loaded most
     * recently, not at one fixed row; _createlistitem relies on this.
     */
    public LabelWrapper _lbldatetime = null;
    public LabelWrapper _lblrefno = null;
    public LabelWrapper _lblremark = null;
    /**
     * Stays hidden until LoadErrorLog has added at least one row, and is hidden again once a
     * re-upload has been started.
     */
    public ButtonWrapper _btnsync = null;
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

    /**
     * Runs before any layout exists. It only prepares the process runtime, the root layout and a
     * poll that waits for the first measured size. The create event itself is raised later, from
     * afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA survives from one instance to the next, so only the first create in the
        // process builds it, loads the handler table and records the screen density. A later
        // create instead finishes the earlier instance that onPause remembered, unless that
        // instance is this one.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.uploadlog");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (uploadlog).");
                previous.finish();
            }
        }
        // The process stays marked as paused until afterFirstLayout has raised both create and
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must be called before setContentView below; Android rejects a feature
        // request made after the content is set.
        getWindow().requestFeature(1);
        // Drops the shared runtime's link to the previous instance's activity runtime, so nothing
        // uses it until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poll is posted here to run after 5 ms.
        // When it returns false, wl has been passed to startFromActivity and this method does not
        // post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Second half of creation, reached from WaitForLayout once the root layout has a size. The
     * order matters: first the per-instance runtime and activity wrapper are built, then process
     * globals and instance globals are initialized so _globals' fresh wrappers exist, then
     * activity_create runs with isFirst, and only after that is the activity unpaused and resumed.
     */
    private void afterFirstLayout() {
        // A newer instance can become current while the layout poll is pending; in that case this
        // one does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.uploadlog");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before any view of this instance is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the runtime gets the SHELL event on the first create and the CREATE event
        // on every create, and the wrapper is re-initialized for the shell afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.uploadlog", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before instance globals, and both must run before
        // activity_create, because the create handler reads _sql1, _rtp and the wrappers that
        // these steps create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (uploadlog) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because the create event runs handler code. If another instance is current
        // by now, this one skips its resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (uploadlog) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so items added during create appear. The call
        // goes through reflection and only from API 11 on, and any failure is printed rather than
        // thrown.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items as they are added. They become real menu entries only when
     * onCreateOptionsMenu runs.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    /**
     * The home button is enabled only when a home-click handler exists. A hook that returns true
     * takes over the menu, and with no collected items the method returns false so no menu is
     * shown. Every other item gets a listener that raises '<eventname>_click' with the event name
     * in lower case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items flagged addToBar are passed to setShowAsAction by reflection on API 11
                    // and later. A failure is printed and the item stays in the overflow menu.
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
     * The action bar home button raises activity_actionbarhomeclick and is consumed. Other items
     * fall through to the default handling, because their own click listeners already raised their
     * events.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true after the prepare hook has run, so the menu is always shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
     * Focus changes are forwarded only when an activity_windowfocuschanged handler exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class object that each httpjob receives as its target in _initialize.
     */
    public static Class<?> getObject() {
        return uploadlog.class;
    }

    /**
     * A hook may consume the key first. If an activity_keypress handler exists, Back on API 18 and
     * later is posted to run after this call and is reported as handled, while other keys run the
     * handler at once. Without a handler the key goes to the default Activity handling, where Back
     * closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Back is posted instead of handled inline, and true is returned right away. The
            // posted HandleKeyDelayed may still finish the activity when it runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null or true result from activity_keyup consumes the key. Only an explicit false lets the
     * default handling run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so getIntent returns it from now on, then passes it to the hook.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing for an instance that never finished its first layout or is no longer current.
     * Otherwise it dismisses open message boxes and raises activity_pause with whether the
     * activity is finishing. Unless dontPause is set, it also marks the process paused and clears
     * mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (uploadlog) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (uploadlog) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused instance that is not finishing is remembered here, so the next onCreate can
        // finish it instead of leaving two instances alive.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne so the next create does not try to finish an instance that has already
     * been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Sets mostCurrent before anything else, so static code targets this instance. The resume
     * event is posted rather than raised directly, and ResumeMessage checks again that this
     * instance is still current.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the first layout is pending
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * The runtime gets the result first and dispatches it to the waiting caller. The hook receives
     * only the request and result codes, not the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the 'globals' event, which runs _globals and gives this instance fresh wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises activity_permissionresult once per permission, pairing each name with whether its
     * result equals 0, the granted value. Two requested permissions therefore produce two events,
     * in request order. grantResults is indexed in step with permissions, so it must be at least
     * as long.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] jo = new Object[]{permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, jo);
        }
    }

    /**
     * Delegates to the app's main class, found by package name through reflection. Any failure,
     * such as a missing class or method, is rethrown as an unchecked RuntimeException and aborts
     * the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the screen, opens storage and the database, reads cached values and fills the error
     * list. The steps depend on each other: the key-value store must be initialized before the
     * token is read, and _sql1 must be open before TodayDate is queried.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("lyUploadLog", mostCurrent.activityBA);
        // The empty subfolder gives the app's external base folder. The key-value store file and
        // the database live there, while images use the folder returned for 'shared'.
        String _s = _rtp.GetSafeDirDefaultExternal("");
        mostCurrent._kvs._initialize(processBA, _s, "datastore");
        // The handle is shared by the whole process, so the database is opened only on the first
        // create that finds it closed.
        if (!_sql1.IsInitialized()) {
            _sql1.Initialize(_s, "doctressdb.db", false);
        }
        _access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
        _imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
        long _now = DateTime.getNow();
        // setDateFormat changes the process-wide DateTime format, so any later DateTime.Date call
        // elsewhere in the process also produces dd/MM/yyyy.
        DateTime.setDateFormat("dd/MM/yyyy");
        _today_date2 = DateTime.Date(_now);
        _lastdwdate = "";
        // Only the first TodayDate row is read. With no rows, _lastdwdate stays empty, and that
        // empty value becomes the CreateDate of ErrorLog rows added later.
        mostCurrent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("SELECT DwDate FROM TodayDate"));
        if (mostCurrent._cursor1.getRowCount() > 0) {
            mostCurrent._cursor1.setPosition(0);
            _lastdwdate = mostCurrent._cursor1.GetString("DwDate");
        }
        mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_lastdwdate));
        // LoadErrorLog returns at its first sleep, so _activity_create finishes while the list is
        // still being filled.
        _loaderrorlog();
        return "";
    }

    /**
     * Closes a cursor only if it exists and has been initialized. A wrapper made with new
     * SQL.CursorWrapper() and never given a query result is skipped; _cursor_sp and _cursor_fc are
     * in that state until the first ICS or CCS task.
     */
    private static void closeCursor(SQL.CursorWrapper c) {
        if (c != null && c.IsInitialized()) {
            c.Close();
        }
    }

    /**
     * Finishing the activity leads to onPause with the activity marked as finishing, so it is not
     * kept in previousOne.
     */
    public static String _btnback_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Reloads the list from the database, closing and replacing the shared _cursor1.
     */
    public static String _btnsearch_click() throws Exception {
        _loaderrorlog();
        return "";
    }

    /**
     * Starts the sync state machine. The call returns as soon as that machine first waits, on its
     * 100 ms sleep or at a dialog.
     */
    public static void _btnsync_click() throws Exception {
        ResumableSub_btnSync_Click rsub = new ResumableSub_btnSync_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Returns true when the phone's data state is CONNECTED or the wifi_on system setting reads 1.
     * Every other case returns false, so the DISCONNECTED test ends the same way as the final
     * return.
     */
    public static boolean _checkconnection() throws Exception {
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

    /**
     * Builds one row for the error list at the given size. LoadLayout binds the layout's labels to
     * this activity's _lblrefno, _lblremark and _lbldatetime fields, so the setText calls below
     * fill this new panel. Each call rebinds those fields, leaving them pointing at the last row
     * built.
     */
    public static PanelWrapper _createlistitem(String _num, String _refno_, String _remarks, String _dt, int _width,
            int _height) throws Exception {
        PanelWrapper _butonpanel = new PanelWrapper();
        _butonpanel.Initialize(mostCurrent.activityBA, "");
        // the panel is added and removed again so the layout is loaded with the given size
        mostCurrent._activity.AddView(_butonpanel.getObject(), 0, 0, _width, _height);
        _butonpanel.LoadLayout("lyUploadLogList", mostCurrent.activityBA);
        _butonpanel.RemoveView();
        // Text values are shown as they come from the cursor; a null remark or timestamp is
        // converted by ObjectToCharSequence rather than rejected.
        mostCurrent._lblrefno.setText(BA.ObjectToCharSequence(_refno_));
        mostCurrent._lblremark.setText(BA.ObjectToCharSequence(_remarks));
        mostCurrent._lbldatetime.setText(BA.ObjectToCharSequence(_dt));
        return _butonpanel;
    }

    /**
     * Runs on every create through the 'globals' event and gives this instance fresh, empty
     * wrappers; LoadLayout in _activity_create attaches the real views to them later. It also
     * resets the static strings set here, so _access_token is empty until _activity_create reads
     * it again.
     */
    public static String _globals() throws Exception {
        mostCurrent._base64con = new base64image();
        _sign = "";
        mostCurrent._kvs = new keyvaluestore();
        mostCurrent._btnback = new ButtonWrapper();
        mostCurrent._btnsearch = new ButtonWrapper();
        mostCurrent._clv = new customlistview();
        mostCurrent._cursor1 = new SQL.CursorWrapper();
        _today_date2 = "";
        _lastdwdate = "";
        mostCurrent._lbldate = new LabelWrapper();
        mostCurrent._lbldatetime = new LabelWrapper();
        mostCurrent._lblrefno = new LabelWrapper();
        mostCurrent._lblremark = new LabelWrapper();
        mostCurrent._btnsync = new ButtonWrapper();
        _access_token = "";
        return "";
    }

    /**
     * Starts the list-loading state machine. It returns at the machine's first sleep or message
     * box.
     */
    public static void _loaderrorlog() throws Exception {
        ResumableSub_LoadErrorLog rsub = new ResumableSub_LoadErrorLog(null);
        rsub.resume(processBA, null);
    }

    /**
     * Creates the process-wide database and permission objects and clears the folder strings.
     * _activity_create opens the database and fills _imagefolder afterwards.
     */
    public static String _process_globals() throws Exception {
        _sql1 = new SQL();
        _rtp = new RuntimePermissions();
        _imagefolder = "";
        _tempimagefile = "";
        return "";
    }

    /**
     * Starts the add-item upload machine, which returns at its first HTTP wait when there are rows
     * to send.
     */
    public static void _upload_additem() throws Exception {
        ResumableSub_Upload_AddItem rsub = new ResumableSub_Upload_AddItem(null);
        rsub.resume(processBA, null);
    }

    /**
     * Starts the task upload machine. The call returns after the first task's request is sent, or
     * at once if the loop has nothing to visit.
     */
    public static void _upload_todaytask() throws Exception {
        ResumableSub_Upload_TodayTask rsub = new ResumableSub_Upload_TodayTask(null);
        rsub.resume(processBA, null);
    }

    /**
     * Starts the photo upload machine. It returns at its first HTTP wait, or finishes immediately
     * when no photo qualifies.
     */
    public static void _uploadimage() throws Exception {
        ResumableSub_UploadImage rsub = new ResumableSub_UploadImage(null);
        rsub.resume(processBA, null);
    }

    /**
     * No pause work is done here; the pause event only needs a handler to exist.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Left empty. The state machines receive each finished job through WaitFor as result[0] and
     * handle it themselves.
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Sends each unsynced photo of an already synced task in its own request, one at a time. The
     * loop follows the usual pattern: state 4 sets q = 0 and limit = rows - 1, state 23 tests q
     * against the limit, and state 24 adds the step. With 3 rows, q takes 0, 1 and 2, then state
     * 21 exits. A row whose request fails, or whose reply result is not '1', keeps ImageSync 'N'
     * and is tried again on a later run.
     */
    public static class ResumableSub_UploadImage extends BA.ResumableSub {
        int limit10;
        int step10;
        String _str = "";
        int _totuploadcnti = 0;
        SQL.CursorWrapper _cursor_2 = null;
        int _intcheck_i = 0;
        int _q = 0;
        String _b64str = "";
        httpjob _json = null;
        Map _m = null;
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        JSONParser _jndparser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        String _resultset = "";
        uploadlog parent;

        public ResumableSub_UploadImage(uploadlog parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each call to resume runs states until one returns. State -1 ends the sub for good,
            // and the default branch keeps looping over unknown states.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _str = "";
                        _totuploadcnti = 0;
                        _cursor_2 = new SQL.CursorWrapper();
                        _intcheck_i = 0;
                        _totuploadcnti = 0;
                        // Selects photos whose ImageSync is 'N' or NULL and whose DocNo belongs to
                        // a task already marked SyncResult 'Y'. Photos of tasks still in error
                        // wait here until their task succeeds.
                        _cursor_2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery("SELECT * FROM Photo WHERE (ImageSync='N' OR ImageSync IS NULL) And DocNo in (Select DocNo from TaskList Where SyncResult='Y') ORDER By ItemNo"));
                        continue;
                    case 1:
                        state = 22;
                        // With no rows, the flow goes to state 22, which hides the progress dialog
                        // and ends.
                        if (_cursor_2.getRowCount() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _intcheck_i = _cursor_2.getRowCount();
                        continue;
                    case 4:
                        state = 21;
                        step10 = 1;
                        limit10 = _cursor_2.getRowCount() - 1;
                        _q = 0;
                        state = 23;
                        continue;
                    case 6:
                        state = 7;
                        // The cursor stays on row q across the HTTP wait, so states 15 and 19 read
                        // the DocNo and file name of the same row that was sent.
                        _cursor_2.setPosition(_q);
                        continue;
                    case 7:
                        state = 20;
                        // A missing image file leads to state 19, which marks the row synced
                        // without sending anything.
                        if (File.Exists(uploadlog._imagefolder, _cursor_2.GetString("ImageFileName"))) {
                            state = 9;
                            continue;
                        }
                        state = 19;
                        continue;
                    case 9:
                        // The whole image file is Base64-encoded and embedded in the JSON body
                        // with Sign fixed to 'N', so large photos make large requests.
                        _b64str = uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                _cursor_2.GetString("ImageFileName"));
                        _json = new httpjob();
                        _json._initialize(uploadlog.processBA, "MyJobPostPhoto", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("DocNo", _cursor_2.GetString("DocNo"));
                        _m.Put("DocPicFileName", _cursor_2.GetString("ImageFileName"));
                        _m.Put("DocTypeID", _cursor_2.GetString("TypeID"));
                        _m.Put("DUID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("DSalesNo", _cursor_2.GetString("SalesNo"));
                        _m.Put("Sign", "N");
                        _m.Put("DocPic", _b64str);
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        // The logged payload includes the full Base64 image text.
                        Common.LogImpl("7113573926", "image: " + _jsonstring, 0);
                        _json._poststring(starter._urilink + "/api/Doctor/PostImage", _jsongenerator.ToString());
                        // The headers and the 60000 ms timeout are set on the request that
                        // _poststring just built, so these lines must follow _poststring and come
                        // before WaitFor.
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        _json._getrequest().setTimeout(60000);
                        // Returns here. The jobdone event later calls resume with the job,
                        // entering state 25, which stores the job from result[0] and moves on to
                        // state 10.
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 25;
                        return;
                    case 10:
                        state = 17;
                        // An HTTP failure goes straight to state 17, which only releases the job;
                        // the row is not marked and no ErrorLog row is written.
                        if (_json._success) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("7113573933", "dd:" + _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        Common.LogImpl("7113573940", "data:" + _data.trim(), 0);
                        continue;
                    case 13:
                        state = 16;
                        // Only a result equal to '1' after trimming counts as success; for example
                        // ' 1 ' passes, while '0' or a missing result key leaves the row unsynced.
                        if (_result.trim().equals("1")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Marks the row synced by DocNo and file name, then deletes the local
                        // file. _totuploadcnti counts both these rows and the rows with a missing
                        // file.
                        _str = "UPDATE Photo SET ImageSync='Y' ";
                        _str = _str + " WHERE Docno=? And ImageFileName=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                _cursor_2.GetString("DocNo"), _cursor_2.GetString("ImageFileName")}));
                        File.Delete(uploadlog._imagefolder, _cursor_2.GetString("ImageFileName"));
                        _totuploadcnti++;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 20;
                        // The job is released after every reply, success or not, before the next
                        // row is visited.
                        _json._release();
                        continue;
                    case 19:
                        // the image file is gone, so the row is only marked as synced
                        state = 20;
                        _str = "UPDATE Photo SET ImageSync='Y' ";
                        _str = _str + " WHERE Docno=? And ImageFileName=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                _cursor_2.GetString("DocNo"), _cursor_2.GetString("ImageFileName")}));
                        _totuploadcnti++;
                        continue;
                    case 20:
                        state = 24;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        // Hides the progress dialog, including the one Upload_TodayTask shows,
                        // because that machine never hides it itself.
                        Common.ProgressDialogHide();
                        continue;
                    case 23:
                        state = 21;
                        // Loop test shared by every for-loop in these machines: with a positive
                        // step it runs while the index is at most the limit, so a cursor with 0
                        // rows (limit -1) makes no passes.
                        if (step10 > 0 && _q <= limit10 || step10 < 0 && _q >= limit10) {
                            state = 6;
                        }
                        continue;
                    case 24:
                        state = 23;
                        _q = _q + step10;
                        continue;
                    case 25:
                        state = 10;
                        _json = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Walks the TaskList rows in mostCurrent._cursor1 and sends each task in one request chosen by
     * ServiceType: INS, ICS, CCS or PR. Other types are skipped. Each branch builds a JSON map
     * from the row, the user's key-value entries and the task's unsynced photos, posts it with the
     * bearer token and waits, then sets TaskList.SyncResult to 'Y' or writes an ErrorLog row.
     * After each task, state 197 closes the helper cursors and state 200 sleeps 0 ms so the UI can
     * run before the next task.
     */
    public static class ResumableSub_Upload_TodayTask extends BA.ResumableSub {
        /**
         * Each limit/step pair belongs to one for-loop: 8 for the tasks; 83, 195, 295 and 373 for
         * the photo lists of the INS, ICS, CCS and PR branches; 126 for deleting synced INS files;
         * 178 and 278 for spare parts; and 185 and 285 for filter changes.
         */
        int limit126;
        int limit178;
        int limit185;
        int limit195;
        int limit278;
        int limit285;
        int limit295;
        int limit373;
        int limit8;
        int limit83;
        int step126;
        int step178;
        int step185;
        int step195;
        int step278;
        int step285;
        int step295;
        int step373;
        int step8;
        int step83;
        SQL.CursorWrapper _cursorphoto = null;
        SQL.CursorWrapper _cursor_sp = null;
        SQL.CursorWrapper _cursor_fc = null;
        String _str = "";
        /**
         * Counts tasks whose reply result was '1'.
         */
        int _totuploadcnt = 0;
        int _i = 0;
        httpjob _json = null;
        Map _m = null;
        List _imgl = null;
        int _q = 0;
        String _b64str = "";
        JSONParser.JSONGenerator _generator = null;
        JSONParser _jndparser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        String _resultset = "";
        List _sp = null;
        int _ii = 0;
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        uploadlog parent;

        public ResumableSub_Upload_TodayTask(uploadlog parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cursorphoto = new SQL.CursorWrapper();
                        _cursor_sp = new SQL.CursorWrapper();
                        _cursor_fc = new SQL.CursorWrapper();
                        _str = "";
                        _totuploadcnt = 0;
                        // The dialog cannot be cancelled by the user and stays up until some other
                        // code calls ProgressDialogHide; UploadImage does so when it ends.
                        Common.ProgressDialogShow2(uploadlog.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Uploading tasks, Please Wait..."), false);
                        continue;
                    case 1:
                        state = 201;
                        step8 = 1;
                        // Task loop: _i runs from 0 to row count - 1 over the cursor loaded by
                        // btnSync, which starts this machine only when that cursor has rows.
                        limit8 = uploadlog.mostCurrent._cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 202;
                        continue;
                    case 3:
                        state = 4;
                        uploadlog.mostCurrent._cursor1.setPosition(_i);
                        uploadlog._sign = uploadlog.mostCurrent._cursor1.GetString("DocNo") + ".jpeg";
                        uploadlog._tempimagefile = uploadlog.mostCurrent._cursor1.GetString("DocNo");
                        continue;
                    case 4:
                        state = 197;
                        // Matching is exact and case-sensitive, so a value like 'ins' goes
                        // straight to state 197 without a request. A null ServiceType throws here,
                        // because equals is called on it.
                        if (uploadlog.mostCurrent._cursor1.GetString("ServiceType").equals("INS")) {
                            state = 6;
                            continue;
                        }
                        if (uploadlog.mostCurrent._cursor1.GetString("ServiceType").equals("ICS")) {
                            state = 82;
                            continue;
                        }
                        if (uploadlog.mostCurrent._cursor1.GetString("ServiceType").equals("CCS")) {
                            state = 130;
                            continue;
                        }
                        if (uploadlog.mostCurrent._cursor1.GetString("ServiceType").equals("PR")) {
                            state = 172;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _json = new httpjob();
                        // The job, the map and the photo list are created anew for every task, so
                        // nothing carries over from the previous task's payload.
                        _json._initialize(uploadlog.processBA, "MyJobUpdateInstallation", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        continue;
                    case 7:
                        state = 34;
                        // InstTypeID '233' selects the field set of state 9, and any other type
                        // uses state 22's set. The same test later picks the endpoint, so both
                        // places must change together.
                        if (uploadlog.mostCurrent._cursor1.GetString("InstTypeID").equals("233")) {
                            state = 9;
                            continue;
                        }
                        state = 22;
                        continue;
                    case 9:
                        state = 10;
                        _m.Put("InstallNo", uploadlog.mostCurrent._cursor1.GetString("DocNo"));
                        _m.Put("ActionNDCode", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("InstallStatusID", uploadlog.mostCurrent._cursor1.GetString("StatusID"));
                        _m.Put("FailCodeID", uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID"));
                        _m.Put("NextApptDate", uploadlog.mostCurrent._cursor1.GetString("NextApptDate"));
                        _m.Put("nextcalldate", uploadlog.mostCurrent._cursor1.GetString("NextCallDate"));
                        _m.Put("actiondate", uploadlog.mostCurrent._cursor1.GetString("ActionDate"));
                        _m.Put("ResultRemark", uploadlog.mostCurrent._cursor1.GetString("ResultRemark"));
                        continue;
                    case 10:
                        state = 15;
                        // A null SirimNo or SerialNo is sent as an empty string, so both keys are
                        // always present in the payload.
                        if (uploadlog.mostCurrent._cursor1.GetString("SirimNo") != null) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        _m.Put("SirimNo", uploadlog.mostCurrent._cursor1.GetString("SirimNo"));
                        continue;
                    case 14:
                        state = 15;
                        _m.Put("SirimNo", "");
                        continue;
                    case 15:
                        state = 20;
                        if (uploadlog.mostCurrent._cursor1.GetString("SerialNo") != null) {
                            state = 17;
                            continue;
                        }
                        state = 19;
                        continue;
                    case 17:
                        state = 20;
                        _m.Put("SerialNo", uploadlog.mostCurrent._cursor1.GetString("SerialNo"));
                        continue;
                    case 19:
                        state = 20;
                        _m.Put("SerialNo", "");
                        continue;
                    case 20:
                        state = 34;
                        _m.Put("WaterPH", uploadlog.mostCurrent._cursor1.GetString("WaterPH"));
                        _m.Put("PurifiedPH", uploadlog.mostCurrent._cursor1.GetString("PurifiedPH"));
                        _m.Put("WaterPressure", uploadlog.mostCurrent._cursor1.GetString("WaterPressure"));
                        _m.Put("UpdatorID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("IPAddress", uploadlog.mostCurrent._cursor1.GetString("IPaddress"));
                        _m.Put("Latitude", uploadlog.mostCurrent._cursor1.GetString("Latitude"));
                        _m.Put("Longitude", uploadlog.mostCurrent._cursor1.GetString("Longitude"));
                        // The signature path fields are sent empty; the signer is identified only
                        // by customer name and IC.
                        _m.Put("SignPath", "");
                        _m.Put("SignFullPath", "");
                        _m.Put("SignName", uploadlog.mostCurrent._cursor1.GetString("CustName"));
                        _m.Put("SignNRIC", uploadlog.mostCurrent._cursor1.GetString("CustIC"));
                        continue;
                    case 22:
                        state = 23;
                        // The field set for non-'233' types uses DocNo and DocStatus naming and
                        // adds remark, fail, call and user fields that the '233' set names
                        // differently, such as FailID instead of FailCodeID.
                        _m.Put("DocNo", uploadlog.mostCurrent._cursor1.GetString("DocNo"));
                        _m.Put("SalesNo", uploadlog.mostCurrent._cursor1.GetString("SalesNo"));
                        _m.Put("DocStatus", uploadlog.mostCurrent._cursor1.GetString("StatusID"));
                        _m.Put("ActionDate", uploadlog.mostCurrent._cursor1.GetString("ActionDate"));
                        continue;
                    case 23:
                        state = 28;
                        if (uploadlog.mostCurrent._cursor1.GetString("SerialNo") != null) {
                            state = 25;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 25:
                        state = 28;
                        _m.Put("SerialNo", uploadlog.mostCurrent._cursor1.GetString("SerialNo"));
                        continue;
                    case 27:
                        state = 28;
                        _m.Put("SerialNo", "");
                        continue;
                    case 28:
                        state = 33;
                        if (uploadlog.mostCurrent._cursor1.GetString("SirimNo") != null) {
                            state = 30;
                            continue;
                        }
                        state = 32;
                        continue;
                    case 30:
                        state = 33;
                        _m.Put("SirimNo", uploadlog.mostCurrent._cursor1.GetString("SirimNo"));
                        continue;
                    case 32:
                        state = 33;
                        _m.Put("SirimNo", "");
                        continue;
                    case 33:
                        state = 34;
                        _m.Put("WaterPH", uploadlog.mostCurrent._cursor1.GetString("WaterPH"));
                        _m.Put("PurifiedPH", uploadlog.mostCurrent._cursor1.GetString("PurifiedPH"));
                        _m.Put("WaterPressure", uploadlog.mostCurrent._cursor1.GetString("WaterPressure"));
                        _m.Put("ResultRemark", uploadlog.mostCurrent._cursor1.GetString("ResultRemark"));
                        _m.Put("FailID", uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID"));
                        _m.Put("NextCallDate", uploadlog.mostCurrent._cursor1.GetString("NextCallDate"));
                        _m.Put("NextApptDate", uploadlog.mostCurrent._cursor1.GetString("NextApptDate"));
                        _m.Put("NRName", uploadlog.mostCurrent._cursor1.GetString("CustName"));
                        _m.Put("NRIC", uploadlog.mostCurrent._cursor1.GetString("CustIC"));
                        _m.Put("AppUserID", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("ProductCategory", uploadlog.mostCurrent._cursor1.GetString("StkCategory"));
                        _m.Put("UID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("UserType", uploadlog.mostCurrent._kvs._getsimple("CurrUserTypeID"));
                        _m.Put("IPAddress", uploadlog.mostCurrent._cursor1.GetString("IPaddress"));
                        _m.Put("Latitude", uploadlog.mostCurrent._cursor1.GetString("Latitude"));
                        _m.Put("Longitude", uploadlog.mostCurrent._cursor1.GetString("Longitude"));
                        continue;
                    case 34:
                        state = 35;
                        _imgl = new List();
                        _imgl.Initialize();
                        // Only photos of this DocNo that are not yet synced are attached, in
                        // ItemNo order.
                        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT ImageFileName, TypeID , SalesNo, Sign FROM Photo WHERE DocNo =? And (ImageSync IS NULL OR ImageSync='N') ORDER By ItemNo",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 35:
                        state = 46;
                        if (_cursorphoto.getRowCount() > 0) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        continue;
                    case 38:
                        state = 45;
                        step83 = 1;
                        limit83 = _cursorphoto.getRowCount() - 1;
                        _q = 0;
                        state = 204;
                        continue;
                    case 40:
                        state = 41;
                        _cursorphoto.setPosition(_q);
                        continue;
                    case 41:
                        state = 44;
                        // A photo whose file is missing is left out of the list but stays in the
                        // table; on success state 64 still marks it synced along with the rest.
                        if (File.Exists(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        _b64str = uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                _cursorphoto.GetString("ImageFileName"));
                        // Each image entry carries DUID from the key-value entry CurrID, the
                        // photo's own Sign flag, its file name and its Base64 data.
                        _imgl.Add(Common.createMap(new Object[]{"DocTypeID", _cursorphoto.GetString("TypeID"), "DUID",
                                uploadlog.mostCurrent._kvs._getsimple("CurrID"), "DSalesNo",
                                _cursorphoto.GetString("SalesNo"), "Sign", _cursorphoto.GetString("Sign"), "DocNo",
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), "DocPicFileName",
                                _cursorphoto.GetString("ImageFileName"), "DocPic", _b64str}).getObject());
                        continue;
                    case 44:
                        state = 205;
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = 47;
                        // ImageListItem is always set, as an empty list when the task has no photo
                        // to send.
                        _m.Put("ImageListItem", _imgl.getObject());
                        _generator = new JSONParser.JSONGenerator();
                        _generator.Initialize(_m);
                        Common.LogImpl("7113508455", _generator.ToString(), 0);
                        continue;
                    case 47:
                        state = 58;
                        // Endpoint choice: a SalesNo starting with 'D' goes to PostINSLoanUnit
                        // whatever the InstTypeID; otherwise type '233' goes to PostINS_ND and any
                        // other type to PostINSPEx. SalesNo must be non-null and at least one
                        // character long, or this line throws.
                        if (uploadlog.mostCurrent._cursor1.GetString("SalesNo").substring(0, 1).equals("D")) {
                            state = 49;
                            continue;
                        }
                        state = 51;
                        continue;
                    case 49:
                        state = 58;
                        _json._poststring(starter._urilink + "/api/InstallationLOA/PostINSLoanUnit",
                                _generator.ToString());
                        continue;
                    case 51:
                        state = 52;
                        continue;
                    case 52:
                        state = 57;
                        if (uploadlog.mostCurrent._cursor1.GetString("InstTypeID").equals("233")) {
                            state = 54;
                            continue;
                        }
                        state = 56;
                        continue;
                    case 54:
                        state = 57;
                        _json._poststring(starter._urilink + "/api/Installation/PostINS_ND", _generator.ToString());
                        continue;
                    case 56:
                        state = 57;
                        _json._poststring(starter._urilink + "/api/ProductExchange/PostINSPEx", _generator.ToString());
                        continue;
                    case 57:
                        state = 58;
                        continue;
                    case 58:
                        state = 59;
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        // Waits for the reply; resume re-enters at state 206, which stores the job
                        // and moves to state 59.
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 206;
                        return;
                    case 59:
                        state = 80;
                        if (_json._success) {
                            state = 61;
                            continue;
                        }
                        state = 79;
                        continue;
                    case 61:
                        state = 62;
                        Common.LogImpl("7113508470", _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        Common.LogImpl("7113508477", "data:" + _data.trim(), 0);
                        continue;
                    case 62:
                        state = 77;
                        // A reply whose result is not '1' goes to state 77 and writes nothing, so
                        // the task keeps its sync state and no ErrorLog row is added. The ICS, CCS
                        // and PR branches do log such replies.
                        if (_result.trim().equals("1")) {
                            state = 64;
                        }
                        continue;
                    case 64:
                        state = 65;
                        // On success, every photo row of this DocNo is marked synced in one
                        // update, including rows whose file was missing. ErrorLog rows for the
                        // DocNo are left in place in this branch.
                        _totuploadcnt++;
                        _str = "UPDATE TaskList SET SyncResult='Y' ";
                        _str = _str + " WHERE Docno=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        _str = "UPDATE Photo SET ImageSync='Y' ";
                        _str = _str + " WHERE Docno=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        // The unsynced-photo cursor is closed before the variable is reused for
                        // the synced-photo query, whose files are then deleted one by one.
                        uploadlog.closeCursor(_cursorphoto);
                        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT ImageFileName FROM Photo WHERE DocNo =? And (ImageSync='Y') ORDER By ItemNo",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 65:
                        state = 76;
                        if (_cursorphoto.getRowCount() > 0) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 68;
                        continue;
                    case 68:
                        state = 75;
                        step126 = 1;
                        limit126 = _cursorphoto.getRowCount() - 1;
                        _q = 0;
                        state = 207;
                        continue;
                    case 70:
                        state = 71;
                        _cursorphoto.setPosition(_q);
                        continue;
                    case 71:
                        state = 74;
                        if (File.Exists(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                            state = 73;
                        }
                        continue;
                    case 73:
                        state = 74;
                        // Deletes only files that still exist; a photo row without a file is
                        // simply passed over.
                        File.Delete(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"));
                        continue;
                    case 74:
                        state = 208;
                        continue;
                    case 75:
                        state = 76;
                        continue;
                    case 76:
                        state = 77;
                        continue;
                    case 77:
                        state = 80;
                        continue;
                    case 79:
                        state = 80;
                        // On HTTP failure, the job's error message is logged against the DocNo,
                        // with Membercode from CurrUserLoginID and CreateDate from _lastdwdate.
                        // SQLite fills the timestamp column with the current local time.
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _json._errormessage.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 80:
                        state = 197;
                        // The job is released on every path through the INS branch before state
                        // 197 moves to the next task.
                        _json._release();
                        continue;
                    case 82:
                        state = 83;
                        _json = new httpjob();
                        _json._initialize(uploadlog.processBA, "MyJobUpdateICSResult", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("DocNo", uploadlog.mostCurrent._cursor1.GetString("DocNo"));
                        _m.Put("SalesNo", uploadlog.mostCurrent._cursor1.GetString("SalesNo"));
                        _m.Put("DocStatus", uploadlog.mostCurrent._cursor1.GetString("StatusID"));
                        _m.Put("ActionDate", uploadlog.mostCurrent._cursor1.GetString("ActionDate"));
                        continue;
                    case 83:
                        state = 88;
                        // A null ReasonCodeID is sent as '0'; any other value is sent as stored.
                        if (uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID") == null) {
                            state = 85;
                            continue;
                        }
                        state = 87;
                        continue;
                    case 85:
                        state = 88;
                        _m.Put("FailReasonID", "0");
                        continue;
                    case 87:
                        state = 88;
                        _m.Put("FailReasonID", uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID"));
                        continue;
                    case 88:
                        state = 89;
                        _m.Put("DefectProblemCodeID", uploadlog.mostCurrent._cursor1.GetString("SubDefectProblemID"));
                        _m.Put("DefectPartCodeID", uploadlog.mostCurrent._cursor1.GetString("SubDefectPartID"));
                        _m.Put("SolutionCodeID", uploadlog.mostCurrent._cursor1.GetString("SolutionCodeID"));
                        _m.Put("WaterPH", uploadlog.mostCurrent._cursor1.GetString("WaterPH"));
                        _m.Put("PurifiedPH", uploadlog.mostCurrent._cursor1.GetString("PurifiedPH"));
                        _m.Put("ResultRemark", uploadlog.mostCurrent._cursor1.GetString("ResultRemark"));
                        _m.Put("AppUserID", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("ProductCategory", uploadlog.mostCurrent._cursor1.GetString("StkCategory"));
                        _m.Put("NRName", uploadlog.mostCurrent._cursor1.GetString("CustName"));
                        _m.Put("NRIC", uploadlog.mostCurrent._cursor1.GetString("CustIC"));
                        _m.Put("UID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("UserType", uploadlog.mostCurrent._kvs._getsimple("CurrUserTypeID"));
                        _m.Put("IPAddress", uploadlog.mostCurrent._cursor1.GetString("IPaddress"));
                        _m.Put("Latitude", uploadlog.mostCurrent._cursor1.GetString("Latitude"));
                        _m.Put("Longitude", uploadlog.mostCurrent._cursor1.GetString("Longitude"));
                        _sp = new List();
                        _sp.Initialize();
                        // Spare parts come from TaskListICSSPD rows matched on ISNO with Qty above
                        // 0, and ICS sends them with StkTypeID '0'.
                        _cursor_sp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT * FROM TaskListICSSPD WHERE ISNO=? And Qty > 0 ",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 89:
                        state = 96;
                        if (_cursor_sp.getRowCount() > 0) {
                            state = 91;
                        }
                        continue;
                    case 91:
                        state = 92;
                        continue;
                    case 92:
                        state = 95;
                        step178 = 1;
                        limit178 = _cursor_sp.getRowCount() - 1;
                        _ii = 0;
                        state = 209;
                        continue;
                    case 94:
                        state = 210;
                        _cursor_sp.setPosition(_ii);
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _cursor_sp.GetString("PartStkCode"),
                                "ItemName", _cursor_sp.GetString("PartStkName"), "Qty", _cursor_sp.GetString("Qty"),
                                "StkTypeID", "0"}).getObject());
                        continue;
                    case 95:
                        state = 96;
                        continue;
                    case 96:
                        state = 97;
                        // Filter changes marked ServiceDone 'Y' are appended to the same list with
                        // Qty '1' and StkTypeID '330'. A task with 2 parts and 1 filter change
                        // therefore sends 3 entries in ResultFilterListItem.
                        _cursor_fc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT * FROM tasklistfilterchg WHERE docno=? And ServiceDone='Y' ",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 97:
                        state = 104;
                        if (_cursor_fc.getRowCount() > 0) {
                            state = 99;
                        }
                        continue;
                    case 99:
                        state = 100;
                        continue;
                    case 100:
                        state = 103;
                        step185 = 1;
                        limit185 = _cursor_fc.getRowCount() - 1;
                        _ii = 0;
                        state = 211;
                        continue;
                    case 102:
                        state = 212;
                        _cursor_fc.setPosition(_ii);
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _cursor_fc.GetString("StkCode"), "ItemName",
                                _cursor_fc.GetString("StkName"), "Qty", "1", "StkTypeID", "330"}).getObject());
                        continue;
                    case 103:
                        state = 104;
                        continue;
                    case 104:
                        state = 105;
                        _m.Put("ResultFilterListItem", _sp.getObject());
                        _imgl = new List();
                        _imgl.Initialize();
                        // The photo list is built exactly as in the INS branch: unsynced photos of
                        // this DocNo whose file still exists.
                        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT ImageFileName, TypeID , SalesNo, Sign FROM Photo WHERE DocNo =? And (ImageSync IS NULL OR ImageSync='N') ORDER By ItemNo",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 105:
                        state = 116;
                        if (_cursorphoto.getRowCount() > 0) {
                            state = 107;
                        }
                        continue;
                    case 107:
                        state = 108;
                        continue;
                    case 108:
                        state = 115;
                        step195 = 1;
                        limit195 = _cursorphoto.getRowCount() - 1;
                        _q = 0;
                        state = 213;
                        continue;
                    case 110:
                        state = 111;
                        _cursorphoto.setPosition(_q);
                        continue;
                    case 111:
                        state = 114;
                        if (File.Exists(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                            state = 113;
                        }
                        continue;
                    case 113:
                        state = 114;
                        _b64str = uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                _cursorphoto.GetString("ImageFileName"));
                        _imgl.Add(Common.createMap(new Object[]{"DocTypeID", _cursorphoto.GetString("TypeID"), "DUID",
                                uploadlog.mostCurrent._kvs._getsimple("CurrID"), "DSalesNo",
                                _cursorphoto.GetString("SalesNo"), "Sign", _cursorphoto.GetString("Sign"), "DocNo",
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), "DocPicFileName",
                                _cursorphoto.GetString("ImageFileName"), "DocPic", _b64str}).getObject());
                        continue;
                    case 114:
                        state = 214;
                        continue;
                    case 115:
                        state = 116;
                        continue;
                    case 116:
                        _m.Put("ImageListItem", _imgl.getObject());
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        Common.LogImpl("7113508577", _jsonstring, 0);
                        _json._poststring(starter._urilink + "/api/Doctor/PostICS", _jsongenerator.ToString());
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 215;
                        return;
                    case 117:
                        state = 128;
                        if (_json._success) {
                            state = 119;
                            continue;
                        }
                        state = 127;
                        continue;
                    case 119:
                        state = 120;
                        Common.LogImpl("7113508583", _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        continue;
                    case 120:
                        state = 125;
                        // Result '1' marks the task synced and deletes its ErrorLog rows. The
                        // photo rows keep ImageSync 'N' in this branch, so UploadImage picks them
                        // up afterwards, since their task is now 'Y'.
                        if (_result.trim().equals("1")) {
                            state = 122;
                            continue;
                        }
                        state = 124;
                        continue;
                    case 122:
                        state = 125;
                        _totuploadcnt++;
                        _str = "UPDATE TaskList SET SyncResult='Y' ";
                        _str = _str + " WHERE Docno=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        _str = "DELETE FROM ErrorLog WHERE RefNo=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 124:
                        state = 125;
                        // A reply other than '1' stores the server's data text as the remark. An
                        // HTTP failure (state 127) stores the job's error message instead.
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _data.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        Common.LogImpl("7113508624", "ICS:" + _str, 0);
                        continue;
                    case 125:
                        state = 128;
                        continue;
                    case 127:
                        state = 128;
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _json._errormessage.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 128:
                        state = 197;
                        _json._release();
                        continue;
                    case 130:
                        state = 131;
                        _json = new httpjob();
                        // The CCS branch posts to PostNCS and adds the user's branch code and
                        // description as warehouse fields. FailReasonID is sent as stored, with no
                        // '0' substitute for null.
                        _json._initialize(uploadlog.processBA, "MyJobUpdateNCSResult", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("DocNo", uploadlog.mostCurrent._cursor1.GetString("DocNo"));
                        _m.Put("SalesNo", uploadlog.mostCurrent._cursor1.GetString("SalesNo"));
                        _m.Put("DocStatus", uploadlog.mostCurrent._cursor1.GetString("StatusID"));
                        _m.Put("ActionDate", uploadlog.mostCurrent._cursor1.GetString("ActionDate"));
                        _m.Put("FailReasonID", uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID"));
                        _m.Put("WaterPH", uploadlog.mostCurrent._cursor1.GetString("WaterPH"));
                        _m.Put("PurifiedPH", uploadlog.mostCurrent._cursor1.GetString("PurifiedPH"));
                        _m.Put("ResultRemark", uploadlog.mostCurrent._cursor1.GetString("ResultRemark"));
                        _m.Put("AppUserID", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("ProductCategory", uploadlog.mostCurrent._cursor1.GetString("StkCategory"));
                        _m.Put("NRName", uploadlog.mostCurrent._cursor1.GetString("CustName"));
                        _m.Put("NRIC", uploadlog.mostCurrent._cursor1.GetString("CustIC"));
                        _m.Put("UID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("UserType", uploadlog.mostCurrent._kvs._getsimple("CurrUserTypeID"));
                        _m.Put("WarehouseCode", uploadlog.mostCurrent._kvs._getsimple("CurrUserBranchCode"));
                        _m.Put("WarehouseCodeName", uploadlog.mostCurrent._kvs._getsimple("CurrUserBranchDesc"));
                        _m.Put("IPAddress", uploadlog.mostCurrent._cursor1.GetString("IPaddress"));
                        _m.Put("Latitude", uploadlog.mostCurrent._cursor1.GetString("Latitude"));
                        _m.Put("Longitude", uploadlog.mostCurrent._cursor1.GetString("Longitude"));
                        _sp = new List();
                        _sp.Initialize();
                        _cursor_sp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT * FROM TaskListICSSPD WHERE ISNO=? And Qty > 0 ",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 131:
                        state = 138;
                        if (_cursor_sp.getRowCount() > 0) {
                            state = 133;
                        }
                        continue;
                    case 133:
                        state = 134;
                        continue;
                    case 134:
                        state = 137;
                        step278 = 1;
                        limit278 = _cursor_sp.getRowCount() - 1;
                        _ii = 0;
                        state = 216;
                        continue;
                    case 136:
                        state = 217;
                        _cursor_sp.setPosition(_ii);
                        // Spare parts here carry StkTypeID '333', where ICS uses '0'. Filter
                        // changes use '330' in both branches.
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _cursor_sp.GetString("PartStkCode"),
                                "ItemName", _cursor_sp.GetString("PartStkName"), "Qty", _cursor_sp.GetString("Qty"),
                                "StkTypeID", "333"}).getObject());
                        continue;
                    case 137:
                        state = 138;
                        continue;
                    case 138:
                        state = 139;
                        _cursor_fc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT * FROM tasklistfilterchg WHERE docno=? And ServiceDone='Y' ",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 139:
                        state = 146;
                        if (_cursor_fc.getRowCount() > 0) {
                            state = 141;
                        }
                        continue;
                    case 141:
                        state = 142;
                        continue;
                    case 142:
                        state = 145;
                        step285 = 1;
                        limit285 = _cursor_fc.getRowCount() - 1;
                        _ii = 0;
                        state = 218;
                        continue;
                    case 144:
                        state = 219;
                        _cursor_fc.setPosition(_ii);
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _cursor_fc.GetString("StkCode"), "ItemName",
                                _cursor_fc.GetString("StkName"), "Qty", "1", "StkTypeID", "330"}).getObject());
                        continue;
                    case 145:
                        state = 146;
                        continue;
                    case 146:
                        state = 147;
                        _m.Put("ResultFilterListItem", _sp.getObject());
                        _imgl = new List();
                        _imgl.Initialize();
                        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT ImageFileName, TypeID , SalesNo, Sign FROM Photo WHERE DocNo =? And (ImageSync IS NULL OR ImageSync='N') ORDER By ItemNo",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 147:
                        state = 158;
                        if (_cursorphoto.getRowCount() > 0) {
                            state = 149;
                        }
                        continue;
                    case 149:
                        state = 150;
                        continue;
                    case 150:
                        state = 157;
                        step295 = 1;
                        limit295 = _cursorphoto.getRowCount() - 1;
                        _q = 0;
                        state = 220;
                        continue;
                    case 152:
                        state = 153;
                        _cursorphoto.setPosition(_q);
                        continue;
                    case 153:
                        state = 156;
                        if (File.Exists(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                            state = 155;
                        }
                        continue;
                    case 155:
                        state = 156;
                        _b64str = uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                _cursorphoto.GetString("ImageFileName"));
                        _imgl.Add(Common.createMap(new Object[]{"DocTypeID", _cursorphoto.GetString("TypeID"), "DUID",
                                uploadlog.mostCurrent._kvs._getsimple("CurrID"), "DSalesNo",
                                _cursorphoto.GetString("SalesNo"), "Sign", _cursorphoto.GetString("Sign"), "DocNo",
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), "DocPicFileName",
                                _cursorphoto.GetString("ImageFileName"), "DocPic", _b64str}).getObject());
                        continue;
                    case 156:
                        state = 221;
                        continue;
                    case 157:
                        state = 158;
                        continue;
                    case 158:
                        // a group's task carries the group's signature (named by its CustID), as the group upload sends it
                        if (File.Exists(uploadlog._imagefolder, uploadlog.mostCurrent._cursor1.GetString("CustID") + ".jpg")) {
                            _imgl.Add(Common.createMap(new Object[]{"DocTypeID", uploadlog.mostCurrent._cursor1.GetString("ServiceType"), "DUID",
                                    uploadlog.mostCurrent._kvs._getsimple("CurrID"), "DSalesNo",
                                    uploadlog.mostCurrent._cursor1.GetString("SalesNo"), "Sign", "Y", "DocNo",
                                    uploadlog.mostCurrent._cursor1.GetString("DocNo"), "DocPicFileName",
                                    uploadlog.mostCurrent._cursor1.GetString("CustID") + ".jpg", "DocPic",
                                    uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                            uploadlog.mostCurrent._cursor1.GetString("CustID") + ".jpg")}).getObject());
                        }
                        // The optional group signature is added after the photo loop, so it is the
                        // last entry of ImageListItem when present.
                        _m.Put("ImageListItem", _imgl.getObject());
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        Common.LogImpl("7113508701", _jsonstring, 0);
                        _json._poststring(starter._urilink + "/api/Doctor/PostNCS", _jsongenerator.ToString());
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 222;
                        return;
                    case 159:
                        state = 170;
                        if (_json._success) {
                            state = 161;
                            continue;
                        }
                        state = 169;
                        continue;
                    case 161:
                        state = 162;
                        Common.LogImpl("7113508707", _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        continue;
                    case 162:
                        state = 167;
                        // The outcome handling matches ICS: '1' marks the task and clears its
                        // ErrorLog rows, any other result logs the data text, and an HTTP failure
                        // logs the job's error message.
                        if (_result.trim().equals("1")) {
                            state = 164;
                            continue;
                        }
                        state = 166;
                        continue;
                    case 164:
                        state = 167;
                        _totuploadcnt++;
                        _str = "UPDATE TaskList SET SyncResult='Y' ";
                        _str = _str + " WHERE Docno=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        _str = "DELETE FROM ErrorLog WHERE RefNo=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 166:
                        state = 167;
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _data.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 167:
                        state = 170;
                        continue;
                    case 169:
                        state = 170;
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _json._errormessage.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 170:
                        state = 197;
                        _json._release();
                        continue;
                    case 172:
                        state = 173;
                        _json = new httpjob();
                        // The PR branch sends no parts list, only the result fields and the
                        // unsynced photos, to PostPR.
                        _json._initialize(uploadlog.processBA, "MyJobUpdatePRResult", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("DocNo", uploadlog.mostCurrent._cursor1.GetString("DocNo"));
                        _m.Put("SalesNo", uploadlog.mostCurrent._cursor1.GetString("SalesNo"));
                        _m.Put("DocStatus", uploadlog.mostCurrent._cursor1.GetString("StatusID"));
                        _m.Put("ActionDate", uploadlog.mostCurrent._cursor1.GetString("ActionDate"));
                        _m.Put("FailID", uploadlog.mostCurrent._cursor1.GetString("ReasonCodeID"));
                        _m.Put("NextCallDate", uploadlog.mostCurrent._cursor1.GetString("NextCallDate"));
                        _m.Put("ResultRemark", uploadlog.mostCurrent._cursor1.GetString("ResultRemark"));
                        _m.Put("AppUserID", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("ProductCategory", uploadlog.mostCurrent._cursor1.GetString("StkCategory"));
                        _m.Put("UID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("NRName", uploadlog.mostCurrent._cursor1.GetString("CustName"));
                        _m.Put("NRIC", uploadlog.mostCurrent._cursor1.GetString("CustIC"));
                        _m.Put("IPAddress", uploadlog.mostCurrent._cursor1.GetString("IPaddress"));
                        _m.Put("Latitude", uploadlog.mostCurrent._cursor1.GetString("Latitude"));
                        _m.Put("Longitude", uploadlog.mostCurrent._cursor1.GetString("Longitude"));
                        _imgl = new List();
                        _imgl.Initialize();
                        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery2("SELECT ImageFileName , TypeID ,  SalesNo, Sign FROM Photo WHERE DocNo =? And (ImageSync IS NULL OR ImageSync='N') ORDER By ItemNo",
                                        new String[]{uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 173:
                        state = 184;
                        if (_cursorphoto.getRowCount() > 0) {
                            state = 175;
                        }
                        continue;
                    case 175:
                        state = 176;
                        continue;
                    case 176:
                        state = 183;
                        step373 = 1;
                        limit373 = _cursorphoto.getRowCount() - 1;
                        _q = 0;
                        state = 223;
                        continue;
                    case 178:
                        state = 179;
                        _cursorphoto.setPosition(_q);
                        continue;
                    case 179:
                        state = 182;
                        if (File.Exists(uploadlog._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                            state = 181;
                        }
                        continue;
                    case 181:
                        state = 182;
                        _b64str = uploadlog.mostCurrent._base64con._encodefromimage(uploadlog._imagefolder,
                                _cursorphoto.GetString("ImageFileName"));
                        _imgl.Add(Common.createMap(new Object[]{"DocTypeID", _cursorphoto.GetString("TypeID"), "DUID",
                                uploadlog.mostCurrent._kvs._getsimple("CurrID"), "DSalesNo",
                                _cursorphoto.GetString("SalesNo"), "Sign", _cursorphoto.GetString("Sign"), "DocNo",
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), "DocPicFileName",
                                _cursorphoto.GetString("ImageFileName"), "DocPic", _b64str}).getObject());
                        continue;
                    case 182:
                        state = 224;
                        continue;
                    case 183:
                        state = 184;
                        continue;
                    case 184:
                        _m.Put("ImageListItem", _imgl.getObject());
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        Common.LogImpl("7113508803", _jsonstring, 0);
                        _json._poststring(starter._urilink + "/api/Doctor/PostPR", _jsongenerator.ToString());
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 225;
                        return;
                    case 185:
                        state = 196;
                        if (_json._success) {
                            state = 187;
                            continue;
                        }
                        state = 195;
                        continue;
                    case 187:
                        state = 188;
                        Common.LogImpl("7113508809", _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        continue;
                    case 188:
                        state = 193;
                        // Same three outcomes as the ICS and CCS branches, all keyed by the task's
                        // DocNo.
                        if (_result.trim().equals("1")) {
                            state = 190;
                            continue;
                        }
                        state = 192;
                        continue;
                    case 190:
                        state = 193;
                        _totuploadcnt++;
                        _str = "UPDATE TaskList SET SyncResult='Y' ";
                        _str = _str + " WHERE Docno=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        _str = "DELETE FROM ErrorLog WHERE RefNo=? ";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo")}));
                        continue;
                    case 192:
                        state = 193;
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _data.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 193:
                        state = 196;
                        continue;
                    case 195:
                        state = 196;
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                uploadlog.mostCurrent._cursor1.GetString("DocNo"), _json._errormessage.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 196:
                        state = 197;
                        _json._release();
                        continue;
                    case 197:
                        state = 200;
                        // All three helper cursors are closed after every task. closeCursor skips
                        // any that were never filled, and a cursor already closed by an earlier
                        // task is closed again.
                        uploadlog.closeCursor(_cursorphoto);
                        uploadlog.closeCursor(_cursor_sp);
                        uploadlog.closeCursor(_cursor_fc);
                        // The toast appears once, when _i reaches the last index; with 4 tasks, it
                        // shows after the task at _i = 3.
                        if (_i >= uploadlog.mostCurrent._cursor1.getRowCount() - 1) {
                            state = 199;
                        }
                        continue;
                    case 199:
                        state = 200;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Re-uploading done."), true);
                        Common.LogImpl("7113508868", "Upload_AddItem for loop:" + BA.NumberToString(_i), 0);
                        continue;
                    case 200:
                        // Sleeping 0 ms returns control to the message loop between tasks. Resume
                        // comes back through state 226 to state 203, which advances _i.
                        Common.Sleep(uploadlog.mostCurrent.activityBA, this, 0);
                        state = 226;
                        return;
                    case 201:
                        state = -1;
                        continue;
                    case 202:
                        state = 201;
                        if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) {
                            state = 3;
                        }
                        continue;
                    case 203:
                        state = 202;
                        _i = _i + step8;
                        continue;
                    case 204:
                        state = 45;
                        if (step83 > 0 && _q <= limit83 || step83 < 0 && _q >= limit83) {
                            state = 40;
                        }
                        continue;
                    case 205:
                        state = 204;
                        _q = _q + step83;
                        continue;
                    case 206:
                        state = 59;
                        _json = (httpjob) result[0];
                        continue;
                    case 207:
                        state = 75;
                        if (step126 > 0 && _q <= limit126 || step126 < 0 && _q >= limit126) {
                            state = 70;
                        }
                        continue;
                    case 208:
                        state = 207;
                        _q = _q + step126;
                        continue;
                    case 209:
                        state = 95;
                        if (step178 > 0 && _ii <= limit178 || step178 < 0 && _ii >= limit178) {
                            state = 94;
                        }
                        continue;
                    case 210:
                        state = 209;
                        _ii = _ii + step178;
                        continue;
                    case 211:
                        state = 103;
                        if (step185 > 0 && _ii <= limit185 || step185 < 0 && _ii >= limit185) {
                            state = 102;
                        }
                        continue;
                    case 212:
                        state = 211;
                        _ii = _ii + step185;
                        continue;
                    case 213:
                        state = 115;
                        if (step195 > 0 && _q <= limit195 || step195 < 0 && _q >= limit195) {
                            state = 110;
                        }
                        continue;
                    case 214:
                        state = 213;
                        _q = _q + step195;
                        continue;
                    case 215:
                        state = 117;
                        _json = (httpjob) result[0];
                        continue;
                    case 216:
                        state = 137;
                        if (step278 > 0 && _ii <= limit278 || step278 < 0 && _ii >= limit278) {
                            state = 136;
                        }
                        continue;
                    case 217:
                        state = 216;
                        _ii = _ii + step278;
                        continue;
                    case 218:
                        state = 145;
                        if (step285 > 0 && _ii <= limit285 || step285 < 0 && _ii >= limit285) {
                            state = 144;
                        }
                        continue;
                    case 219:
                        state = 218;
                        _ii = _ii + step285;
                        continue;
                    case 220:
                        state = 157;
                        if (step295 > 0 && _q <= limit295 || step295 < 0 && _q >= limit295) {
                            state = 152;
                        }
                        continue;
                    case 221:
                        state = 220;
                        _q = _q + step295;
                        continue;
                    case 222:
                        state = 159;
                        _json = (httpjob) result[0];
                        continue;
                    case 223:
                        state = 183;
                        if (step373 > 0 && _q <= limit373 || step373 < 0 && _q >= limit373) {
                            state = 178;
                        }
                        continue;
                    case 224:
                        state = 223;
                        _q = _q + step373;
                        continue;
                    case 225:
                        state = 185;
                        _json = (httpjob) result[0];
                        continue;
                    case 226:
                        state = 203;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends each unsynced AddOrderItem row whose installation task is already 'Y' as its own
     * request with a one-entry ResultAddItemList, waiting for each reply before sending the next
     * row. A reply of '1' marks just that row; any other reply adds an ErrorLog row for its
     * InstNo; an HTTP failure logs nothing and leaves the row for a later run.
     */
    public static class ResumableSub_Upload_AddItem extends BA.ResumableSub {
        int limit6;
        int step6;
        SQL.CursorWrapper _cursor_3 = null;
        String _str = "";
        int _qq = 0;
        httpjob _json = null;
        Map _m = null;
        List _sp = null;
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        JSONParser _jndparser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        String _resultset = "";
        uploadlog parent;

        public ResumableSub_Upload_AddItem(uploadlog parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cursor_3 = new SQL.CursorWrapper();
                        _str = "";
                        // Only rows with SyncResult 'N' or NULL whose InstNo is a task already
                        // synced are selected, in ItemNo order.
                        _cursor_3 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery("SELECT * FROM AddOrderItem WHERE (SyncResult='N' OR SyncResult IS NULL) And InstNo in (Select DocNo from TaskList Where SyncResult='Y') ORDER By ItemNo"));
                        Common.LogImpl("7113639428", "Upload_AddItem:" + BA.NumberToString(_cursor_3.getRowCount()), 0);
                        continue;
                    case 1:
                        state = 18;
                        if (_cursor_3.getRowCount() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 17;
                        step6 = 1;
                        // With 3 rows, limit6 is 2, so _qq visits 0, 1 and 2, and state 19 then
                        // exits to 17 and 18.
                        limit6 = _cursor_3.getRowCount() - 1;
                        _qq = 0;
                        state = 19;
                        continue;
                    case 6:
                        _cursor_3.setPosition(_qq);
                        _json = new httpjob();
                        _json._initialize(uploadlog.processBA, "MyJobPostPhoto", uploadlog.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("InstNo", _cursor_3.GetString("InstNo"));
                        _m.Put("SalesNo", _cursor_3.GetString("SalesNo"));
                        _m.Put("StockCode", _cursor_3.GetString("StockCode"));
                        _m.Put("AppUserID", uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                        _m.Put("UID", uploadlog.mostCurrent._kvs._getsimple("CurrUID"));
                        _m.Put("UserType", uploadlog.mostCurrent._kvs._getsimple("CurrUserTypeID"));
                        _sp = new List();
                        _sp.Initialize();
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _cursor_3.GetString("PartCode"),
                                "ItemName", _cursor_3.GetString("PartName"), "SalesPrice",
                                _cursor_3.GetString("Price")}).getObject());
                        _m.Put("ResultAddItemList", _sp.getObject());
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        Common.LogImpl("7113639452", "AddItem: " + _jsonstring, 0);
                        _json._poststring(starter._urilink + "/api/Doctor/PostAddItem", _jsongenerator.ToString());
                        _json._getrequest().SetHeader("Authorization", "Bearer " + uploadlog._access_token);
                        _json._getrequest().SetContentType("application/json");
                        // A 60000 ms timeout is set on this request, after _poststring has created
                        // it.
                        _json._getrequest().setTimeout(60000);
                        Common.WaitFor("jobdone", uploadlog.processBA, this, _json);
                        state = 21;
                        return;
                    case 7:
                        state = 16;
                        // An HTTP failure skips the outcome states and goes to state 16, which
                        // releases the job.
                        if (_json._success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("7113639459", "dd:" + _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        Common.LogImpl("7113639466", "data:" + _data.trim(), 0);
                        continue;
                    case 10:
                        state = 15;
                        if (_result.trim().equals("1")) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        _str = "UPDATE AddOrderItem SET SyncResult='Y' ";
                        _str = _str + " WHERE InstNo=? And ItemNo=? ";
                        // The update matches on InstNo and ItemNo, so one success marks only this
                        // item row as synced.
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                _cursor_3.GetString("InstNo"), _cursor_3.GetString("ItemNo")}));
                        continue;
                    case 14:
                        state = 15;
                        // The ErrorLog row uses the InstNo as RefNo, so it shows in the list only
                        // while that installation task is marked 'E'.
                        _str = "INSERT INTO ErrorLog(RefNo, Remark, Membercode, CreateDate, timestamp)VALUES( ?, ?, ?, ?, DateTime(CURRENT_TIMESTAMP,'LOCALTIME') )";
                        uploadlog._sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                _cursor_3.GetString("InstNo"), _data.trim(),
                                uploadlog.mostCurrent._kvs._getsimple("CurrUserLoginID"), uploadlog._lastdwdate}));
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 20;
                        _json._release();
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 17;
                        if (step6 > 0 && _qq <= limit6 || step6 < 0 && _qq >= limit6) {
                            state = 6;
                        }
                        continue;
                    case 20:
                        state = 19;
                        _qq = _qq + step6;
                        continue;
                    case 21:
                        state = 7;
                        _json = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Rebuilds the exceptional list. It clears the list view, loads every ErrorLog row whose RefNo
     * belongs to a TaskList row with SyncResult 'E', newest seq first, and adds one 100 dip row
     * per record, yielding after each. The sync button becomes visible only when at least one row
     * has been added.
     */
    public static class ResumableSub_LoadErrorLog extends BA.ResumableSub {
        int limit12;
        int step12;
        String _refno = "";
        String _remark = "";
        String _timestamp = "";
        int _i = 0;
        uploadlog parent;

        public ResumableSub_LoadErrorLog(uploadlog parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        uploadlog.mostCurrent._clv._clear();
                        _refno = "";
                        _remark = "";
                        _timestamp = "";
                        Common.ProgressDialogShow2(uploadlog.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Loading ..."), false);
                        // The previous contents of the shared cursor, which may be task rows from
                        // a sync, are closed before the cursor is replaced.
                        uploadlog.closeCursor(uploadlog.mostCurrent._cursor1);
                        uploadlog.mostCurrent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                uploadlog._sql1.ExecQuery("SELECT RefNo, Remark, timestamp FROM ErrorLog WHERE RefNo IN (Select DocNo from TaskList WHERE SyncResult='E') ORDER BY seq desc"));
                        continue;
                    case 1:
                        state = 4;
                        // With no rows, a message box is shown, the dialog is hidden and the sub
                        // returns without reaching state 7, so _btnsync keeps whatever visibility
                        // it had.
                        if (uploadlog.mostCurrent._cursor1.getRowCount() == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Msgbox(BA.ObjectToCharSequence("* No Record Found"),
                                BA.ObjectToCharSequence("Exceptional List"), uploadlog.mostCurrent.activityBA);
                        Common.ProgressDialogHide();
                        return;
                    case 4:
                        state = 7;
                        step12 = 1;
                        limit12 = uploadlog.mostCurrent._cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 8;
                        continue;
                    case 6:
                        uploadlog.mostCurrent._cursor1.setPosition(_i);
                        _refno = uploadlog.mostCurrent._cursor1.GetString("RefNo");
                        _remark = uploadlog.mostCurrent._cursor1.GetString("Remark");
                        _timestamp = uploadlog.mostCurrent._cursor1.GetString("timestamp");
                        // Each row is as wide as the list view and 100 dip high. The value stored
                        // with it is the 1-based position, so the third record gets 3.
                        uploadlog.mostCurrent._clv._add(uploadlog._createlistitem(BA.NumberToString(_i + 1), _refno,
                                _remark, _timestamp, uploadlog.mostCurrent._clv._asview().getWidth(),
                                Common.DipToCurrent(100)), Common.DipToCurrent(100), _i + 1);
                        // Sleeping 0 ms after each row lets the UI draw while long lists load.
                        // Resume continues at state 10, then state 9 increments _i.
                        Common.Sleep(uploadlog.mostCurrent.activityBA, this, 0);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        // Reached after the last row; it shows the sync button and hides the
                        // loading dialog.
                        uploadlog.mostCurrent._btnsync.setVisible(true);
                        Common.ProgressDialogHide();
                        continue;
                    case 8:
                        state = 7;
                        if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
                            state = 6;
                        }
                        continue;
                    case 9:
                        state = 8;
                        _i = _i + step12;
                        continue;
                    case 10:
                        state = 9;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Confirms with the user, checks connectivity, loads the tasks to resend, logs in for a fresh
     * token and starts the uploads. A try block is emulated: catchState is set to 23 while the
     * uploads start, and any exception there jumps to state 23, which shows the exception text and
     * finishes the activity.
     */
    public static class ResumableSub_btnSync_Click extends BA.ResumableSub {
        httpjob _jobndlogin = null;
        httpjob _jobloginjson = null;
        JSONParser _jparser = null;
        Map _root = null;
        String _token_type = "";
        int _expires_in = 0;
        uploadlog parent;

        public ResumableSub_btnSync_Click(uploadlog parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1: {
                                state = 6;
                                // Msgbox2 returns the button pressed; anything but the positive
                                // Yes button ends the sub at state 5.
                                int _choice = Common.Msgbox2(BA.ObjectToCharSequence("Are you want sure want to re-upload task?"),
                                        BA.ObjectToCharSequence("Re-Upload Task"), "Yes", "", "No",
                                        (Bitmap) Common.Null, uploadlog.mostCurrent.activityBA);
                                if (BA.switchObjectToInt(_choice, DialogResponse.POSITIVE) != 0) {
                                    state = 5;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                            case 3:
                                state = 6;
                                continue;
                            case 5:
                                state = 6;
                                return;
                            case 6:
                                state = 9;
                                // Without a connection, a message is shown and the sub ends before
                                // any query or login.
                                if (!uploadlog._checkconnection()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 9;
                                Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),
                                        BA.ObjectToCharSequence("Fail"), uploadlog.mostCurrent.activityBA);
                                return;
                            case 9:
                                state = 10;
                                // Waits 100 ms before loading. State 26 then replaces _cursor1,
                                // and state 10 checks it.
                                Common.Sleep(uploadlog.mostCurrent.activityBA, this, 100);
                                state = 26;
                                return;
                            case 10:
                                state = 25;
                                // With no task in error there is nothing to send, and the sub ends
                                // without logging in.
                                if (uploadlog.mostCurrent._cursor1.getRowCount() > 0) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                _jobndlogin = new httpjob();
                                _jobloginjson = new httpjob();
                                _jobloginjson._initialize(uploadlog.processBA, "JobLoginJson", uploadlog.getObject());
                                // Logs in with a form-encoded password grant sent to the authorize
                                // path of the base URL.
                                _jobloginjson._poststring(starter._urilink + "authorize",
                                        "username=API_USERNAME&password=API_PASSWORD&grant_type=password");
                                Common.WaitFor("jobdone", uploadlog.processBA, this, _jobloginjson);
                                state = 27;
                                return;
                            case 13:
                                state = 18;
                                // A failed login is only logged; the uploads still run with
                                // whatever token _access_token already holds.
                                if (_jobloginjson._success) {
                                    state = 15;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 15:
                                state = 18;
                                _jparser = new JSONParser();
                                _jparser.Initialize(_jobloginjson._getstring());
                                _root = new Map();
                                _root = _jparser.NextObject();
                                // The new token replaces the static value used by every upload and
                                // is saved under CurrUserTokenAccess for the next create.
                                uploadlog._access_token = BA.ObjectToString(_root.Get("access_token"));
                                _token_type = BA.ObjectToString(_root.Get("token_type"));
                                _expires_in = (int) BA.ObjectToNumber(_root.Get("expires_in"));
                                uploadlog.mostCurrent._kvs._putsimple("CurrUserTokenAccess", uploadlog._access_token);
                                continue;
                            case 17:
                                state = 18;
                                Common.LogImpl("7113442846", "Error!", 0);
                                continue;
                            case 18:
                                state = 19;
                                _jobloginjson._release();
                                continue;
                            case 19:
                                state = 24;
                                catchState = 23;
                                state = 21;
                                continue;
                            case 21:
                                state = 24;
                                catchState = 23;
                                // Each call runs its state machine until the first wait and
                                // returns, so the message box below is shown before the uploads
                                // have finished, and the sync button is hidden right away.
                                uploadlog._upload_todaytask();
                                uploadlog._uploadimage();
                                Common.Msgbox(BA.ObjectToCharSequence("Tasks done re-upload."),
                                        BA.ObjectToCharSequence("Done"), uploadlog.mostCurrent.activityBA);
                                uploadlog.mostCurrent._btnsync.setVisible(false);
                                continue;
                            case 23:
                                state = 24;
                                catchState = 0;
                                // Catch handler: catchState is reset first so a second failure
                                // propagates. It then hides the dialog, shows the stored exception
                                // text, logs it and finishes the activity.
                                Common.ProgressDialogHide();
                                Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(uploadlog.mostCurrent.activityBA)
                                        .getObject()), BA.ObjectToCharSequence("Please Capture Me"),
                                        uploadlog.mostCurrent.activityBA);
                                Common.LogImpl("7113442858",
                                        BA.ObjectToString(Common.LastException(uploadlog.mostCurrent.activityBA)), 0);
                                uploadlog.mostCurrent._activity.Finish();
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                continue;
                            case 25:
                                state = -1;
                                continue;
                            case 26:
                                state = 10;
                                uploadlog.closeCursor(uploadlog.mostCurrent._cursor1);
                                // Reloads _cursor1 with Completed or Failed tasks still marked
                                // SyncResult 'E', ordered by ServiceType and then DocNo. This is
                                // the cursor Upload_TodayTask walks, and it replaces the ErrorLog
                                // rows the list was built from.
                                uploadlog.mostCurrent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        uploadlog._sql1.ExecQuery("SELECT * FROM TaskList WHERE DocStatus IN('Completed','Failed') And SyncResult ='E' Order by ServiceType, DocNo"));
                                continue;
                            case 27:
                                state = 13;
                                _jobloginjson = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions outside the guarded states (catchState 0) propagate. Inside them,
                    // the exception is stored as LastException and the loop restarts at the catch
                    // state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    uploadlog.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Posted by onResume so activity_resume is raised after onResume has returned. It holds the
     * activity weakly and does nothing if that instance is no longer mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            uploadlog current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (uploadlog) Resume **");
            // Checked again because logging runs in between; the event goes only to the instance
            // that is still current.
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Runs the activity_keypress handler, either posted (Back on newer APIs) or inline. A null or
     * true result consumes the key; a false result on Back finishes the activity, and a false
     * result on any other key returns false so the caller falls back to default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises '<name>_click' with the item title as the sender and always reports the click as
     * handled.
     */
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

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then writes the measured size
     * into its layout params and runs afterFirstLayout once. The static flag stops any further
     * posted copies, and the poll stops if no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
