/*
 * Shows the CCS tasks of one corporate group, read from the local SQLite TaskList table, as a
 * scrolling list, and lets the user open an option dialog for each task, navigate to a task's
 * coordinates, start the group signature screen and start the result upload. The Android lifecycle
 * methods forward to the BA runtime, which raises named events such as globals, activity_create,
 * activity_resume and button clicks into the static underscore methods. On start the order is
 * onCreate, the WaitForLayout poll, afterFirstLayout, _globals, _activity_create, then
 * _activity_resume, which loads the list through the resumable Load_NCSList. Static fields share
 * the runtime, the current instance, the database and the group id. The selected task's values are
 * written to the keyvaluestore before each StartActivity.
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is current at a time, and the static event methods reach views and helpers
 * through mostCurrent, so they may only run while an instance is current.
 */
public class ncs extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume. Cleared in onPause unless dontPause is set. Every static
	 * handler dereferences it directly.
	 */
	public static ncs mostCurrent;
	/**
	 * Makes WaitForLayout run afterFirstLayout once per onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-time argument and then cleared.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance; every event
	 * and hook in this class goes through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * two copies do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists, checked on the first key press; null
     * means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _imagefolder = "";
    public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
    /**
     * Created in _process_globals and opened once per process in _activity_create.
     * _activity_resume loads nothing while it is unopened.
     */
    public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public customlistview _clvncs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblncsno = null;
public customlistview _clvdialog = null;
/**
 * Kept between list loads. Load_NCSList closes the previous cursor before it opens a new one, and
 * reads rows from it across its Sleep yields.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * These four statics hold the values of the row Load_NCSList is currently turning into a list
 * item.
 */
public static String _cc_nsno = "";
public static String _cc_nssalesno = "";
public static String _cc_nsdate = "";
public static String _cc_docstatus = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngps = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllng = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldismantle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncorp = null;
/**
 * Read from the store key GroupID on create and on resume. It filters every TaskList query here
 * and names the signature image file.
 */
public static String _groupid = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblgrpid = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveresult = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnesign = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsigndesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsignremark = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public ticketlist _ticketlist = null;
public ticketinfo _ticketinfo = null;
public ncsresult _ncsresult = null;
public ncs_group _ncs_group = null;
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
        // Only the first instance in the process builds processBA and registers this class's event
        // methods. Later instances reuse it and finish any older instance still held in
        // previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncs");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ncs).");
                previous.finish();
            }
        }
        // Events stay paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, which follows.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity-level BA until afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout poll starts after 5 ms. The same
        // runnable is also passed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Runs once the root layout has a real size. It builds the activity-level BA, runs the process
     * and screen globals, raises activity_create and then activity_resume. It returns early if
     * another instance became current in the meantime.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncs");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the library's view id counter before any view of this screen is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In the runtime's shell mode, creation is also announced through the SHELL and CREATE
        // events and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncs", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, reached through the main class, and this screen's globals both run
        // before activity_create, so the fields that activity_create uses already exist.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (ncs) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If this instance stopped being current during activity_create, resume is not raised and
        // the runtime stays paused.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncs) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so items added during create appear. The method is called by
        // reflection and only on API 11 and later; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items for the next options-menu build; the list is created on first use.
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
            // Enables the action bar home button only when an activity_actionbarhomeclick handler
            // exists. Reflection keeps older APIs working, and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no collected items shows no menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in
                        // the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the runtime's culture, so an item with event name
            // Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is reported only as activity_actionbarhomeclick and is always
        // consumed.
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
        // The focus event is raised only when a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return ncs.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order of handling: hooks first, then activity_keypress if it exists, then the default
        // Android handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and the handler is run later
            // through the message queue. If that handler returns false, runDirectly finishes the
            // activity itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            else {
                // Other keys are raised synchronously, and they fall through to the default
                // handling only when the handler returns false.
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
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
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result is treated as handled. False on the back key finishes the activity;
            // false on any other key is left unhandled.
            if (handled == null || handled)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // Same lazy existence check as onKeyDown, but for activity_keyup.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the new one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before afterFirstLayout built the wrapper raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncs) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncs) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Once mostCurrent is null, a pending ResumeMessage or WaitForLayout does nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only backgrounded is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference no matter which instance is being destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is set only after afterFirstLayout. On the first start afterFirstLayout
        // raises activity_resume itself, so it is posted here only for later resumes.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted so resume is raised after onResume returns. It drops itself if another instance
     * became current or this one was paused in between.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            ncs current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncs) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to the runtime's pending result callbacks, and only then to hooks,
        // which get the request code and the result code.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raising globals runs _globals, which recreates this screen's view and helper fields.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // 0 is PackageManager.PERMISSION_GRANTED, so the flag is true for granted. For
            // example, two permissions with the second denied raise (first, true) and then
            // (second, false).
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Calls main's initializeProcessGlobals by reflection. Any failure, including a missing class,
     * is rethrown unchecked and stops the activity.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Raises <eventname>_click with the item title as the sender, and always reports the click as
     * consumed.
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
     * Polls every 5 ms until the root layout has a nonzero width. It then copies the measured size
     * into the layout params and runs afterFirstLayout once. It stops if the activity paused
     * first, which leaves mostCurrent null.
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

/**
 * Loads the main layout, opens the store in the app's external safe folder, shows the group id and
 * opens doctressdb.db from the same folder on first use.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbfolder = "";
mostCurrent._activity.LoadLayout("lyNCS2",mostCurrent.activityBA);
_dbfolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbfolder,"datastore");
_groupid = mostCurrent._kvs._getsimple("GroupID");
mostCurrent._lblgrpid.setText(BA.ObjectToCharSequence(_groupid));
// The database is opened only once per process. The list is loaded by activity_resume, which
// always follows; loading it here too would interleave with that load at its Sleep(0) and add
// rows twice.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbfolder,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// The image folder is the shared subfolder from starter's _rp object; _btnsaveresult_click looks
// for the group signature image there.
_imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
return "";
}
/**
 * Reads GroupID again on every resume, so a value stored while paused is picked up, then reloads
 * the list. Any exception is recorded and shown only as a short toast.
 */
public static String  _activity_resume() throws Exception{
String _dbfolder = "";
// Nothing is loaded while the database is unopened.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try { 
_dbfolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbfolder,"datastore");
_groupid = mostCurrent._kvs._getsimple("GroupID");
mostCurrent._lblgrpid.setText(BA.ObjectToCharSequence(_groupid));
_load_ncslist();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Try again."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Finishing raises activity_pause with UserClosed true.
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs the resumable until its first wait and returns. The rest continues when the dialog events
 * arrive.
 */
public static void  _btndetail_click() throws Exception{
ResumableSub_btndetail_Click rsub = new ResumableSub_btndetail_Click(null);
rsub.resume(processBA, null);
}
// Shows the option dialog for the tapped task and runs the chosen action.
public static class ResumableSub_btndetail_Click extends BA.ResumableSub {
public ResumableSub_btndetail_Click(ncs parent) {
this.parent = parent;
}
ncs parent;
/**
 * First holds the tapped row's index, then is overwritten with the index of the dialog item the
 * user clicked.
 */
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblncssno1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsalesno1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldocstatus = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor_1 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
Object _value = null;
commonclass _cmnclss = null;
String _sourcetypeid = "";
String _linkid = "";
String _encrpt641 = "";
String _encrpt642 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The clicked button is the event sender; getitemfromview maps it to the index of its row in
// clvncs.
_index = mostCurrent._clvncs._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvncs._getpanel(_index);
_lblncssno1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Child views 2, 4 and 7 of the row panel are the task number, sales number and status labels. Any
// change to the order of views in the row layout breaks these lookups.
_lblncssno1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lblsalesno1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsalesno1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_lbldocstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldocstatus = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
// The row's values are stored under both DocNo/SalesNo and NCSNO/NCSsalesno, and the sales numbers
// get a leading backtick.
mostCurrent._kvs._putsimple("DocNo",_lblncssno1.getText());
mostCurrent._kvs._putsimple("SalesNo","`"+_lblsalesno1.getText());
mostCurrent._kvs._putsimple("DocStatus",_lbldocstatus.getText());
mostCurrent._kvs._putsimple("NCSNO",_lblncssno1.getText());
mostCurrent._kvs._putsimple("NCSsalesno","`"+_lblsalesno1.getText());
mostCurrent._kvs._putsimple("DocServType","CCS");
_cursor_1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor_1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT SalesNo, SrvCntTelMob, SrvCntTelMob2  FROM SalesInfo WHERE DocNo =? ",new String[]{_lblncssno1.getText()}))));
if (true) break;

case 1:
this.state = 11;
// With no SalesInfo row for the task, MailTelMob1 and MailTelMob2 keep whatever values they last
// held.
if (_cursor_1.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_cursor_1.setPosition((int) (0));
if (true) break;

case 4:
this.state = 7;
// Each phone key is written only when its column is not null, so a null column leaves the earlier
// value in place.
if (_cursor_1.GetString("SrvCntTelMob")!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._kvs._putsimple("MailTelMob1",_cursor_1.GetString("SrvCntTelMob"));
 if (true) break;

case 7:
this.state = 10;
if (_cursor_1.GetString("SrvCntTelMob2")!= null) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._kvs._putsimple("MailTelMob2",_cursor_1.GetString("SrvCntTelMob2"));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
// The cursor is closed before the dialog is shown, because it is not needed after this point.
_cursor_1.Close();
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_cd.ShowAsync("Choose Option","","","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject(),anywheresoftware.b4a.keywords.Common.False);
_cd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (58),mostCurrent.activityBA));
// Execution resumes in case 30 when dialog_ready fires, with the dialog panel in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, null);
this.state = 30;
return;

case 12:
this.state = 29;
// The index is the 0-based position in clvdialog: 0 is View Order, 1 is CCS Result and 2 is Check
// In & SMS. Index 3 (Cancel) matches no branch and falls to case 29, which only closes the dialog.
if (_index == 0) { 
this.state = 14;
}else if (_index == 1) { 
this.state = 16;
}else if (_index == 2) { 
this.state = 22;
}if (true) break;

case 14:
this.state = 29;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ViewOrder"));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 20;
// A result can be entered only for a task whose status label reads ACT; Load_NCSList shows ACT
// when DocStatus is null.
if (_lbldocstatus.getText().equals("ACT")==false) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Task has been done."),BA.ObjectToCharSequence("Completed"),mostCurrent.activityBA);
_cd.CloseDialog(mostCurrent.activityBA,DialogResponse.POSITIVE);
// Returns with no wait pending, so the resumable ends here and case 29 never runs.
return;

case 20:
this.state = 29;
mostCurrent._kvs._putsimple("IsGroupNCS","Yes");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ViewOrder_v2"));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 28;
// The IsGMSAvailable store key picks between the CollectGPS_v2 screen and the check-in link path.
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("CollectGPS_v2"));
 if (true) break;

case 27:
this.state = 28;
_cmnclss = new commonclass();
_sourcetypeid = "";
_cmnclss._initialize(processBA);
_sourcetypeid = "189";
// The parts are joined with underscores. For example, login A, user B, document D, phones P1 and
// P2 and sales number S give A_B_189_D_P1_P2_S. The result then passes twice through
// commonclass._base64.
_linkid = mostCurrent._kvs._getsimple("CurrUserLoginID")+"_"+mostCurrent._kvs._getsimple("CurrUID")+"_"+_sourcetypeid+"_"+mostCurrent._kvs._getsimple("DocNo")+"_"+mostCurrent._kvs._getsimple("MailTelMob1")+"_"+mostCurrent._kvs._getsimple("MailTelMob2")+"_"+mostCurrent._kvs._getsimple("SalesNoHuawei");
anywheresoftware.b4a.keywords.Common.LogImpl("78388710","linkID: "+_linkid,0);
_encrpt641 = _cmnclss._base64(_linkid);
anywheresoftware.b4a.keywords.Common.LogImpl("78388712","linkID641: "+_encrpt641,0);
_encrpt642 = _cmnclss._base64(_encrpt641);
anywheresoftware.b4a.keywords.Common.LogImpl("78388714","linkID642: "+_encrpt642,0);
anywheresoftware.b4a.keywords.Common.LogImpl("78388715","send map link: "+"https://portal.example/Member/Map_CheckIn_Mobile.aspx?id="+_encrpt642,0);
// The finished link is stored under CheckInMapURL before HuaweiMapCheckIn is started.
mostCurrent._kvs._putsimple("CheckInMapURL","https://portal.example/Member/Map_CheckIn_Mobile.aspx?id="+_encrpt642);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("HuaweiMapCheckIn"));
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = -1;
// Every branch that reaches this case closes the dialog after starting its activity.
_cd.CloseDialog(mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) break;

case 30:
this.state = 12;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
// Loading lyDialogShared into the new panel binds clvdialog to the list inside it, so the items
// below go into this dialog.
_dialogpanel.LoadLayout("lyDialogShared",mostCurrent.activityBA);
// The values 1 to 4 come back in result[1], but case 12 branches only on the index.
mostCurrent._clvdialog._addtextitem("     View Order",(int) (1));
mostCurrent._clvdialog._addtextitem("     CCS Result",(int) (2));
mostCurrent._clvdialog._addtextitem("     Check In & SMS",(int) (3));
mostCurrent._clvdialog._addtextitem("     Cancel",(int) (4));
// Resumes in case 31 with the clicked index and value, then goes on to case 12.
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 31;
return;

case 31:
this.state = 12;
_index = (Integer) result[0];
_value = result[1];
if (true) break;

            }
        }
    }
}
public static String  _btnesign_click() throws Exception{
// Marks the signature as corporate, for the group shown in lblgrpid and the CCS service type,
// before opening Signature_Group.
mostCurrent._kvs._putsimple("IsCorporate","Y");
mostCurrent._kvs._putsimple("CustID",mostCurrent._lblgrpid.getText());
mostCurrent._kvs._putsimple("ServiceType","CCS");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Signature_Group"));
return "";
}
/**
 * Empty handler. ResumableSub_btndetail_Click waits for this event by name.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
/**
 * Empty handler. The clicks are taken by the WaitFor in ResumableSub_btndetail_Click.
 */
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
/**
 * Uses the tapped row's hidden latitude and longitude labels (child views 10 and 11) and its task
 * number (child view 2). With GMS marked available it stores DocNo and opens GPSLocation.
 * Otherwise it sends a VIEW intent with the coordinates in a navigation URI. Any failure, such as
 * no app for the URI, shows Failed to Map.
 */
public static String  _btngps_click() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllatitude = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnglongititude = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldocno = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_index = mostCurrent._clvncs._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvncs._getpanel(_index);
_lbllatitude = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllatitude = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (10)).getObject()));
_lblnglongititude = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnglongititude = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (11)).getObject()));
_lbldocno = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldocno = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
mostCurrent._kvs._putsimple("DocNo",_lbldocno.getText());
try { 
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("GPSLocation"));
 }else {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// For example, latitude 3.1 and longitude 101.6 give daddr=3.1, 101.6 followed by the language and
// drive parameters, with a space after the comma.
_i.Initialize("android.intent.action.VIEW","mapapp://navigation?daddr="+_lbllatitude.getText()+", "+_lblnglongititude.getText()+"&language=en&type=drive");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to Map."),BA.ObjectToCharSequence("Map"),mostCurrent.activityBA);
 };
return "";
}
/**
 * The upload needs at least one finished task of this group (Completed, Failed or Cancelled) that
 * is marked IsCorporateSign Y and whose SyncResult is null or E. It also needs the group's
 * signature image in the image folder.
 */
public static String  _btnsaveresult_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _result_cursor = null;
_result_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT DocNo FROM TaskList WHERE DocStatus IN('Completed','Failed','Cancelled') And (SyncResult IS NULL OR SyncResult='E') And IsCorporateSign='Y' And CustID=? ORDER BY SalesNo",new String[]{String.valueOf(_groupid)}))));
// Only the count is used, so the cursor is closed at once.
int _rowcount = _result_cursor.getRowCount();
_result_cursor.Close();
if (_rowcount==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* No task is completed."),BA.ObjectToCharSequence("CCS"),mostCurrent.activityBA);
if (true) return "";
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_groupid+".jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Signature is required."),BA.ObjectToCharSequence("Signature"),mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("UploadToServer"));
return "";
}
/**
 * Builds one row panel for clvncs. The panel is added to the activity at the target size so the
 * layout is built at that size, then removed so the list can own it. Loading lyNCSDetail rebinds
 * the activity's row label fields to this panel's views. apptdate must be at least 19 characters
 * in the form yyyy-MM-dd HH:mm:ss, or substring throws.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _cnt,String _ncsno,String _salesno,String _status,String _apptdate,String _lat,String _lng,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _time = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyNCSDetail",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblncsno.setText(BA.ObjectToCharSequence(_ncsno));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_status));
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(_apptdate));
// Reorders yyyy-MM-dd into dd/MM/yyyy and appends the time part.
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText().substring((int) (8),(int) (10))+"/"+mostCurrent._lblapptdate.getText().substring((int) (5),(int) (7))+"/"+mostCurrent._lblapptdate.getText().substring((int) (0),(int) (4))));
// Characters 11 to 18 (HH:mm:ss) are appended unchanged, so 14:05:00 ends up as 14:05:00 PM with a
// 24-hour hour.
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" "+_apptdate.substring((int) (11),(int) (19))));
// Hours 00 to 11 give AM and hours 12 to 23 give PM. parseDouble throws if those two characters
// are not numeric.
_time = (int)(Double.parseDouble(_apptdate.substring((int) (11),(int) (13))));
if (_time>=0 && _time<12) { 
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" AM"));
 }else {
mostCurrent._lblapptdate.setText(BA.ObjectToCharSequence(mostCurrent._lblapptdate.getText()+" PM"));
 };
// The GPS button shows only when the latitude is neither empty nor exactly 0.0. When it is hidden,
// the lat and lng labels are left unset.
if (_lat.equals("") || _lat.equals("0.0")) { 
mostCurrent._btngps.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btngps.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbllat.setText(BA.ObjectToCharSequence(_lat));
mostCurrent._lbllng.setText(BA.ObjectToCharSequence(_lng));
 };
// Signature remarks and the corporate button start hidden for every row; only the check below can
// show the remarks again.
mostCurrent._lblsigndesc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsignremark.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncorp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads name, stock and signature columns for this task number. With no matching row, the name and
// stock labels keep their layout text.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT  CorporateName as  CustName, StkCategory,  StockCode ,  StockName, IsCorporate, IsCorporateSign , DocStatus FROM TaskList WHERE docno=?",new String[]{String.valueOf(_ncsno)}))));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
if (_cursor1.GetString("CustName")!= null) { 
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_cursor1.GetString("CustName")));
 };
if (_cursor1.GetString("StockCode")!= null) { 
mostCurrent._lbldismantle.setText(BA.ObjectToCharSequence(_cursor1.GetString("StockCode")));
 };
if (_cursor1.GetString("StockName")!= null) { 
mostCurrent._lbldismantle.setText(BA.ObjectToCharSequence(mostCurrent._lbldismantle.getText()+" "+_cursor1.GetString("StockName")));
 };
// Shows Signature blank for a group key-in task (store key IsGroupKeyIn is Y) that is corporate,
// Completed or Failed, and not yet signed. equals is called directly on IsCorporate, DocStatus and
// IsCorporateSign, so those columns must be non-null here.
if (mostCurrent._kvs._getsimple("IsGroupKeyIn").equals("Y") && _cursor1.GetString("IsCorporate").equals("Y") && (_cursor1.GetString("DocStatus").equals("Completed") || _cursor1.GetString("DocStatus").equals("Failed")) && _cursor1.GetString("IsCorporateSign").equals("N")) { 
mostCurrent._lblsigndesc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsignremark.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsignremark.setText(BA.ObjectToCharSequence("Signature blank."));
 };
 };
_cursor1.Close();
return _p;
}
/**
 * Runs on each activity creation through the globals event. It replaces the view and helper fields
 * with fresh unbound wrappers, clears the row values, and empties _groupid until activity_create
 * reads it again.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvncs = new customlistview();
mostCurrent._lblncsno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvdialog = new customlistview();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cc_nsno = "";
_cc_nssalesno = "";
_cc_nsdate = "";
_cc_docstatus = "";
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btngps = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbllat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllng = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldismantle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncorp = new anywheresoftware.b4a.objects.ButtonWrapper();
_groupid = "";
mostCurrent._lblgrpid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsaveresult = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnesign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsigndesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsignremark = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Runs the resumable until its first Sleep and returns at once; the rest of the rows are added on
 * later message-loop turns.
 */
public static void  _load_ncslist() throws Exception{
ResumableSub_Load_NCSList rsub = new ResumableSub_Load_NCSList(null);
rsub.resume(processBA, null);
}
// Fills the list with the group's CCS tasks, yielding after each item.
public static class ResumableSub_Load_NCSList extends BA.ResumableSub {
public ResumableSub_Load_NCSList(ncs parent) {
this.parent = parent;
}
ncs parent;
int limit11;
int step11;
String _lat = "";
String _lng = "";
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._clvncs._clear();
_lat = "";
_lng = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."));
// The cursor from the previous load is closed before it is replaced.
if (mostCurrent._cursor1.IsInitialized()) { 
mostCurrent._cursor1.Close();
 };
// Only CCS corporate tasks of the current group are listed, ordered by sales number.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT DocNo,SalesNo, DocDate,DocStatus, Latitude, Longitude FROM TaskList WHERE ServiceType ='CCS' And IsCorporate ='Y' And CustID=? ORDER BY SalesNo",new String[]{String.valueOf(_groupid)}))));
if (true) break;

case 1:
this.state = 4;
if (mostCurrent._cursor1.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* No Record Found"),BA.ObjectToCharSequence("CCS"),mostCurrent.activityBA);
// Ends the resumable with the list cleared and no loop run.
return;

case 4:
this.state = 23;
step11 = 1;
// Loops over rows 0 to count-1. step11 is always 1, so only the first half of the condition in
// case 24 ever applies.
limit11 = mostCurrent._cursor1.getRowCount()-1;
_i = 0;
this.state = 24;
if (true) break;

case 6:
this.state = 7;
mostCurrent._cursor1.setPosition(_i);
_cc_nsno = mostCurrent._cursor1.GetString("DocNo");
_cc_nssalesno = mostCurrent._cursor1.GetString("SalesNo");
_cc_nsdate = mostCurrent._cursor1.GetString("DocDate");
if (true) break;

case 7:
this.state = 12;
if (mostCurrent._cursor1.GetString("DocStatus")!= null) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_cc_docstatus = mostCurrent._cursor1.GetString("DocStatus");
if (true) break;

case 11:
this.state = 12;
// A null status is shown as ACT, the only status for which the option dialog opens the result
// screen.
_cc_docstatus = "ACT";
if (true) break;

case 12:
this.state = 17;
if (mostCurrent._cursor1.GetString("Latitude")!= null) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// Missing coordinates become empty strings, which _createlistitem treats as no GPS.
_lat = mostCurrent._cursor1.GetString("Latitude");
if (true) break;

case 16:
this.state = 17;
_lat = "";
if (true) break;

case 17:
this.state = 22;
if (mostCurrent._cursor1.GetString("Longitude")!= null) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_lng = mostCurrent._cursor1.GetString("Longitude");
if (true) break;

case 21:
this.state = 22;
_lng = "";
if (true) break;

case 22:
this.state = 25;
// The row number shown is 1-based and is also the item's value. Each item is 235 dip tall and as
// wide as the list is now.
mostCurrent._clvncs._add(_createlistitem(BA.NumberToString(_i+1),_cc_nsno,_cc_nssalesno,_cc_docstatus,_cc_nsdate,_lat,_lng,mostCurrent._clvncs._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (235))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (235)),_i+1);
// Sleep(0) yields to the message loop after every row so the screen keeps updating. The loop
// continues in case 26 and then case 25.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 26;
return;

case 23:
this.state = -1;
// The progress dialog is hidden only after the last row has been added.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 24:
this.state = 23;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) { 
this.state = 6;
}if (true) break;

case 25:
this.state = 24;
_i = _i + step11;
if (true) break;

case 26:
this.state = 25;
if (true) break;

            }
        }
    }
}
/**
 * Opens navigation in the named map app, Google or Waze; any other name does nothing. Coordinates
 * are used only when both contain a dot; otherwise the address is used. For example, latitude 3.1
 * with longitude 101 falls back to the address because 101 has no dot.
 */
public static String  _navigatetostreetadress(String _mapapp,String _address,String _lat,String _lng) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
String _uri = "";
int _answer = 0;
if (_mapapp.equals("Google")) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
if (_lat.contains(".") && _lng.contains(".")) { 
_intent.Initialize("android.intent.action.VIEW","google.navigation:q="+_lat+","+_lng);
 }else {
_intent.Initialize("android.intent.action.VIEW","google.navigation:q="+_address);
 };
_intent.SetComponent("googlemaps");
// The Google branch has no try block, so a failure to start it propagates to the caller.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 };
if (_mapapp.equals("Waze")) { 
try { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
if (_lat.contains(".") && _lng.contains(".")) { 
_uri = "waze://?ll="+_lat+","+_lng+"&navigate=yes";
 }else {
_uri = "waze://?q="+_address+"&navigate=yes";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("78519716",_uri,0);
_intent.Initialize("android.intent.action.VIEW",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// The missing-app case is detected by searching the exception message. On Yes the Waze store page
// opens, on any other answer the method returns, and other errors are only logged.
if (anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage().contains("ActivityNotFoundException")) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("This Application Uses Waze Mapping and must be installed to use the mapping features"),BA.ObjectToCharSequence("Install Waze"),"Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer != DialogResponse.POSITIVE) { 
if (true) return "";};
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.VIEW","market://details?id=com.waze");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("78519735",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 };
return "";
}
/**
 * Runs once per process. It creates the permission helper and an unopened SQL object, which
 * _activity_create opens later.
 */
public static String  _process_globals() throws Exception{
_imagefolder = "";
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
