/*
 * Shows one customer's service-expiry record on a screen of labels, after fetching it from a web
 * API, and wraps that logic in a standard Android activity lifecycle that forwards events to the
 * BA event runtime. onCreate builds the process-wide BA and a BALayout, then WaitForLayout polls
 * until the layout has a size and calls afterFirstLayout, which raises the globals and
 * activity_create events. _activity_create reads the expiry month and sales number from the
 * key-value store and starts the SearchNCSP state machine. That machine checks connectivity, posts
 * a login to obtain an access token, stores it, waits one second, then requests the expiry record
 * with that token and copies the returned fields into the labels.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ncspexpirycustinfo extends Activity implements B4AActivity{
	/**
	 * The instance whose events are being raised; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. Static code reaches the views through this field, so it
	 * must be non-null while the search routine fills the labels.
	 */
	public static ncspexpirycustinfo mostCurrent;
	/**
	 * True once WaitForLayout has handed off to afterFirstLayout for the current instance;
	 * onCreate resets it so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag, then cleared after the first create, so it
	 * is true only for the first instance in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so that the next onCreate can finish that
     * stale instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of checking whether an activity_keypress sub exists; null means not checked
     * yet, so the lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
/**
 * Key-value store opened in _activity_create; it supplies ExpMth, ExpSalesNo and CurrUserLoginID,
 * and holds the access token between the login and the search request.
 */
public keyvaluestore _kvs = null;
public ButtonWrapper _btnback = null;
public LabelWrapper _lblapptype = null;
public LabelWrapper _lblcustname = null;
public LabelWrapper _lblsalesno = null;
public LabelWrapper _lbldiffexpmth = null;
public LabelWrapper _lblexpyr = null;
public LabelWrapper _lblexpmth = null;
public LabelWrapper _lblcontacttelmob = null;
public LabelWrapper _lblstockcode = null;
public LabelWrapper _lblstockname = null;
public LabelWrapper _lblncsprice = null;
/**
 * Sales number for the query, taken from the store with backticks removed and later overwritten by
 * the SalesNo of each returned row; being static, it outlives the instance until _globals resets
 * it.
 */
public static String _salesno = "";
/**
 * Month difference sent as DiffExpiredMonth, parsed in _activity_create from the stored ExpMth
 * text.
 */
public static int _mth = 0;
public LabelWrapper _lblstockcat = null;
public LabelWrapper _lblpostcode = null;
public LabelWrapper _lblpostarea = null;
public LabelWrapper _lblpoststate = null;
public LabelWrapper _lblcontacttelhse = null;
public LabelWrapper _lblcontactteloff = null;
public LabelWrapper _lblinstdate = null;
public LabelWrapper _lblrequirencs = null;
public LabelWrapper _lblmanagercode = null;
public LabelWrapper _lblchiefcode = null;
public LabelWrapper _lblconfigremark = null;
/**
 * Process-wide permissions helper created in _process_globals; _activity_create uses it only to
 * resolve the app's external data directory.
 */
public static RuntimePermissions _rtp;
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
public cuckoo.doctress.naturalcareservicelist _naturalcareservicelist = null;
public cuckoo.doctress.naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public cuckoo.doctress.ncs_simulator _ncs_simulator = null;
public cuckoo.doctress.ncspcallentry _ncspcallentry = null;
public cuckoo.doctress.ncspcallentry_v2 _ncspcallentry_v2 = null;
public cuckoo.doctress.ncspcalllist _ncspcalllist = null;
public cuckoo.doctress.ncspexpiry _ncspexpiry = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process creates the shared process BA and loads its event
        // subs; later instances reuse it and instead finish the instance remembered by onPause.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncspexpirycustinfo");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ncspexpirycustinfo).");
                previous.finish();
            }
        }
        // Events stay marked as paused until afterFirstLayout raises activity_create, so nothing
        // is delivered against a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1 = Window.FEATURE_NO_TITLE
        getWindow().requestFeature(1);
        // The activity BA is cleared here and set again only in afterFirstLayout, once the views
        // have a size.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; otherwise this
        // method does not schedule it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    /**
     * Runs once the layout has a size. It creates the activity BA, raises globals and then
     * activity_create, and finally raises activity_resume, because the first onResume ran before
     * activityBA existed and so posted no ResumeMessage.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; the stale
        // one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncspexpirycustinfo");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that views loaded for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncspexpirycustinfo", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the activity globals, and both before activity_create,
        // so the key-value store and label wrappers exist when _activity_create runs.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ncspexpirycustinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one, which changes
        // mostCurrent; the resume steps are skipped in that case.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncspexpirycustinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated after create so that menu items added during activity_create are
        // picked up by onCreateOptionsMenu; the reflective call keeps older API levels from
        // failing.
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
        // Items are collected lazily; onCreateOptionsMenu returns false, meaning no menu, when
        // none were added.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected then routes android.R.id.home to that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation and the collected items are not added.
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
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                        // flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item's click raises "<eventname>_click" with the name lower-cased, and the item
            // title is passed as the sender.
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
        // The event is raised only when a matching sub exists, so the focus change costs nothing
        // otherwise.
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
        return ncspexpirycustinfo.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // back key on API 18+ is handled after the current event
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress for one key code, either at once or later when posted to the
     * handler for the back key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the sub handled the key. If the sub returns false for
            // the back key, the activity finishes itself, so the back key always counts as
            // handled; any other key with false falls through to the default handling.
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // Same pattern as onKeyDown: the sub lookup is cached, and a null or true result consumes
        // the key-up.
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the one returned by getIntent, so later reads see the latest
        // launch data.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before afterFirstLayout has run there is no activity wrapper and no event to raise, and
        // a replaced instance must not pause the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause event, so it does not outlive the
        // paused screen.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncspexpirycustinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncspexpirycustinfo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, for the next onCreate to finish; a
        // finishing one needs no cleanup.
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
        // activityBA is null until afterFirstLayout, which raises the first resume itself; only
        // later resumes are posted here.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted by onResume; it raises activity_resume only if the instance it captured is still the
     * current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            ncspexpirycustinfo mc = mostCurrent;
            // A pause or a newer instance between posting and running makes the message stale, and
            // it exits without unpausing.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncspexpirycustinfo) Resume **");
            // Logging happens between the two checks, and mostCurrent is compared again before the
            // event is raised.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first so that any waiting handler sees it before the hook
        // runs; the hook receives only the codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which creates fresh wrappers for every view and resets the
        // static search values.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per requested permission, pairing each
        // name with whether its grant code equals PackageManager.PERMISSION_GRANTED (0).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Loads the layout, which binds the label wrappers, opens the key-value store in the app's
 * external data directory and reads the two search inputs, then starts the fetch. ExpMth must
 * parse as a number; a stored "3.0" gives 3, and a fractional value such as "2.7" is truncated to
 * 2 by the int cast.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyNCSPExpiryCustInfo",mostCurrent.activityBA);
String _datadirectory = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_datadirectory,"datastore");
_mth = (int)(Double.parseDouble(mostCurrent._kvs._getsimple("ExpMth")));
// Backticks are stripped from the stored sales number, so a stored "`A1`" is sent as "A1".
_salesno = mostCurrent._kvs._getsimple("ExpSalesNo").replace("`","");
_searchncsp();
return "";
}
/**
 * The routine runs on the process BA with no parent instance and no input result; resume returns
 * at the first wait, and WaitFor and Sleep later re-enter resume.
 */
public static void  _searchncsp() throws Exception{
ResumableSub_SearchNCSP rsub = new ResumableSub_SearchNCSP(null);
rsub.resume(processBA, null);
}
/**
 * Holds the state of the search across its waits; the fields keep the parsed values and the loop
 * position between calls to resume.
 */
public static class ResumableSub_SearchNCSP extends BA.ResumableSub {
public ResumableSub_SearchNCSP(cuckoo.doctress.ncspexpirycustinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ncspexpirycustinfo parent;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobsearchncs = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _apptype = "";
String _contacttelmob = "";
String _customername = "";
String _diffexpiredmonth = "";
String _expiredmonth = "";
String _expiredyear = "";
String _nscpprice = "";
String _stockcode = "";
String _stockdesc = "";
String _stockcat = "";
String _postcode = "";
String _postarea = "";
String _poststate = "";
String _contacttelhse = "";
String _contactteloff = "";
String _instdate = "";
String _requirencs = "";
String _managercode = "";
String _chiefcode = "";
String _configremark = "";
BA.IterableList group21;
int index21;
int groupLen21;

// State machine: logs in for a token, then loads the expiry record and fills the labels.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case handles one step, sets the next state and breaks to loop again; return leaves
    // until a wait re-enters with its result, and state -1 ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Without a connection the routine shows a failure message and ends before the progress dialog or
// any request.
if (!_checkconnection()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
// The progress dialog is not cancellable and stays up through the login, the pause and the search;
// the failure paths and state 22 hide it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),Common.False);
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspexpirycustinfo.getObject());
// The login is a form-encoded password-grant POST to the "authorize" endpoint under
// starter._urilink, with a 60-second timeout (60*1000 ms).
_jobloginjson._poststring(starter._urilink+"authorize","username=CLIENT_USERNAME&password=CLIENT_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60*1000));
// Waiting on jobdone with this job as sender means resume is called back with the finished job in
// result[0], picked up in state 23.
Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 23;
return;
case 23:
this.state = 5;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

// Reads access_token, token_type and expires_in from the JSON object. Only access_token is written
// to the store, and the search request reads it back from there for its header.
case 7:
this.state = 10;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// A failed login hides the dialog, releases the job, shows the failure message and ends; no search
// request is made.
case 9:
this.state = 10;
Common.ProgressDialogHide();
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
_jobloginjson._release();
// Releases the login job and pauses for 1000 ms before the search request; state 24 continues
// after the sleep.
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 24;
return;
case 24:
this.state = 11;
_jobsearchncs = new httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",ncspexpirycustinfo.getObject());
// GET to api/Doctress/GetNCSPExpiry with query parameters MemberCode (the stored login id),
// DiffExpiredMonth (_mth as text, for example 3 becomes "3") and SalesNo.
_jobsearchncs._download2(starter._urilink+"api/Doctress/GetNCSPExpiry",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"DiffExpiredMonth",BA.NumberToString(_mth),"SalesNo",_salesno});
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 25;
return;
case 25:
this.state = 11;
_jobsearchncs = (httpjob) result[0];
if (true) break;

case 11:
this.state = 22;
// A failed search skips straight to state 22, which releases the job and hides the dialog without
// showing a message, so the labels keep their layout text.
if (_jobsearchncs._success) { 
this.state = 13;
}if (true) break;

// Logs the raw response, then reads result, data and resultset from the top-level object; result
// and data are held in fields, while only resultset drives the labels.
case 13:
this.state = 14;
Common.LogImpl("790112038",_jobsearchncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
 if (true) break;

case 14:
this.state = 21;
// The rows are shown only when the response held a list under resultset; otherwise the routine
// goes to cleanup.
if (_resultset.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

// Starts an index loop over the rows. State 26 tests the index, state 19 handles one row, and
// state 27 increments the index and returns to 26.
case 17:
this.state = 20;
_colresultset = new Map();
group21 = _resultset;
index21 = 0;
groupLen21 = group21.getSize();
this.state = 26;
if (true) break;

case 26:
this.state = 20;
if (index21 < groupLen21) {
this.state = 19;
// Each row is wrapped as a Map so its fields can be read by key in state 19.
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group21.Get(index21)));}
if (true) break;

case 27:
this.state = 26;
index21++;
if (true) break;

// Every row writes the same labels, so with several rows the last one stays on screen, and
// _salesno ends up as that row's SalesNo.
case 19:
this.state = 27;
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_contacttelmob = BA.ObjectToString(_colresultset.Get((Object)("ContactTelMob")));
_customername = BA.ObjectToString(_colresultset.Get((Object)("CustomerName")));
_diffexpiredmonth = BA.ObjectToString(_colresultset.Get((Object)("DiffExpiredMonth")));
_expiredmonth = BA.ObjectToString(_colresultset.Get((Object)("ExpiredMonth")));
_expiredyear = BA.ObjectToString(_colresultset.Get((Object)("ExpiredYear")));
_nscpprice = BA.ObjectToString(_colresultset.Get((Object)("NSCPPrice")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stockcode = BA.ObjectToString(_colresultset.Get((Object)("StockCode")));
_stockdesc = BA.ObjectToString(_colresultset.Get((Object)("StockDesc")));
_stockcat = BA.ObjectToString(_colresultset.Get((Object)("StockCategory")));
_postcode = BA.ObjectToString(_colresultset.Get((Object)("InstPostCode")));
_postarea = BA.ObjectToString(_colresultset.Get((Object)("InstArea")));
_poststate = BA.ObjectToString(_colresultset.Get((Object)("InstState")));
_contacttelhse = BA.ObjectToString(_colresultset.Get((Object)("ContactTelHse")));
_contactteloff = BA.ObjectToString(_colresultset.Get((Object)("ContactTelOff")));
_instdate = BA.ObjectToString(_colresultset.Get((Object)("InstDate")));
_requirencs = BA.ObjectToString(_colresultset.Get((Object)("RequireNCS")));
_managercode = BA.ObjectToString(_colresultset.Get((Object)("ManagerCode")));
_chiefcode = BA.ObjectToString(_colresultset.Get((Object)("ChiefCode")));
_configremark = BA.ObjectToString(_colresultset.Get((Object)("ConfigRemark")));
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(_apptype));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_customername));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lbldiffexpmth.setText(BA.ObjectToCharSequence(_diffexpiredmonth));
mostCurrent._lblexpyr.setText(BA.ObjectToCharSequence(_expiredyear));
mostCurrent._lblexpmth.setText(BA.ObjectToCharSequence(_expiredmonth));
mostCurrent._lblcontacttelmob.setText(BA.ObjectToCharSequence(_contacttelmob));
mostCurrent._lblstockcode.setText(BA.ObjectToCharSequence(_stockcode));
mostCurrent._lblstockname.setText(BA.ObjectToCharSequence(_stockdesc));
mostCurrent._lblstockcat.setText(BA.ObjectToCharSequence(_stockcat));
// The price must parse as a number. It is shown with exactly two decimals and no grouping, so
// 1234.5 becomes "1234.50".
mostCurrent._lblncsprice.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_nscpprice),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(_postcode));
mostCurrent._lblpostarea.setText(BA.ObjectToCharSequence(_postarea));
mostCurrent._lblpoststate.setText(BA.ObjectToCharSequence(_poststate));
mostCurrent._lblcontacttelhse.setText(BA.ObjectToCharSequence(_contacttelhse));
mostCurrent._lblcontactteloff.setText(BA.ObjectToCharSequence(_contactteloff));
// Dashes in the installation date become slashes; the rest of the text is unchanged.
mostCurrent._lblinstdate.setText(BA.ObjectToCharSequence(_instdate.replace("-","/")));
mostCurrent._lblrequirencs.setText(BA.ObjectToCharSequence(_requirencs));
mostCurrent._lblmanagercode.setText(BA.ObjectToCharSequence(_managercode));
mostCurrent._lblchiefcode.setText(BA.ObjectToCharSequence(_chiefcode));
mostCurrent._lblconfigremark.setText(BA.ObjectToCharSequence(_configremark));
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

// Reached after both a successful and a failed search: it releases the search job, hides the
// dialog and ends the routine.
case 22:
this.state = -1;
_jobsearchncs._release();
Common.ProgressDialogHide();
if (true) break;

default:
if (true) break;
}
}
}
}
public static String  _btnback_click() throws Exception{
// Closes this screen; there is no result to pass back.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Mobile data reported as CONNECTED wins first; otherwise the wifi_on setting equal to "1" counts
 * as connected, even when mobile data is DISCONNECTED. Every other path returns false.
 */
public static boolean  _checkconnection() throws Exception{
Phone _phone1 = null;
_phone1 = new Phone();
if (_phone1.GetDataState().equals("CONNECTED")) { 
if (true) return Common.True;
 };
if ((_phone1.GetSettings("wifi_on").equals(BA.NumberToString(1)))==Common.True) { 
if (true) return Common.True;
 };
if (_phone1.GetDataState().equals("DISCONNECTED")) { 
if (true) return Common.False;
 };
if (_phone1.GetDataState().equals("SUSPENDED")) { 
if (true) return Common.False;
 };
return false;
}
/**
 * The search routine waits on jobdone with WaitFor and gets each job back through resume; this
 * handler itself does nothing with the job.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs through initializeGlobals before activity_create. It creates the store and each label
 * wrapper that LoadLayout then binds, and resets _salesno and _mth to "" and 0.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._lblapptype = new LabelWrapper();
mostCurrent._lblcustname = new LabelWrapper();
mostCurrent._lblsalesno = new LabelWrapper();
mostCurrent._lbldiffexpmth = new LabelWrapper();
mostCurrent._lblexpyr = new LabelWrapper();
mostCurrent._lblexpmth = new LabelWrapper();
mostCurrent._lblcontacttelmob = new LabelWrapper();
mostCurrent._lblstockcode = new LabelWrapper();
mostCurrent._lblstockname = new LabelWrapper();
mostCurrent._lblncsprice = new LabelWrapper();
_salesno = "";
_mth = (int) (0);
mostCurrent._lblstockcat = new LabelWrapper();
mostCurrent._lblpostcode = new LabelWrapper();
mostCurrent._lblpostarea = new LabelWrapper();
mostCurrent._lblpoststate = new LabelWrapper();
mostCurrent._lblcontacttelhse = new LabelWrapper();
mostCurrent._lblcontactteloff = new LabelWrapper();
mostCurrent._lblinstdate = new LabelWrapper();
mostCurrent._lblrequirencs = new LabelWrapper();
mostCurrent._lblmanagercode = new LabelWrapper();
mostCurrent._lblchiefcode = new LabelWrapper();
mostCurrent._lblconfigremark = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
return "";
}

/**
 * Calls main's initializeProcessGlobals by reflection on the app's package name; any failure,
 * including a missing class or method, is rethrown unchecked and stops the activity setup.
 */
public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
     * to the measured size, sets afterFirstLayout and calls afterFirstLayout on the current
     * instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A second posted poll, or one that runs after every instance has paused, exits
            // without work.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pinning the measured height and width keeps the layout from resizing after views are
            // loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
