/*
 * Shows the signed-in member's claim list in an Android activity hosted by the B4A runtime. The
 * activity forwards its lifecycle, menu, key and permission callbacks as named events through a
 * process-wide BA, and raises activity_create once the first layout has a measured size.
 * activity_create opens the key-value store and starts importList, which runs as a resumable state
 * machine. importList checks connectivity, waits for Check1stLayerLogin_WAPI_2 (which waits for
 * token validation and re-authenticates if needed), then posts the member code with a bearer token
 * and adds one panel per result row to the list view. The static _access_token and the store key
 * CurrUserTokenAccess_WebAPI2 carry the token between these steps, and every event sub reaches
 * views through mostCurrent, so it must be set before they run.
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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is kept alive: onCreate finishes a still-living earlier instance, and static
 * event subs always act on whichever instance mostCurrent points at.
 */
public class claimlist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * read views, the store and activityBA through it.
	 */
	public static claimlist mostCurrent;
	/**
	 * Reset to false in each onCreate; WaitForLayout checks it so afterFirstLayout runs at most
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is cleared after the first create, so
	 * it is true only for the first instance in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created only when null, so it outlives recreated instances; all events and hooks of every
	 * instance go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key event, so subExists is asked only once per instance; null
     * means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Holds a collapsed and an expanded height; Initialize sets the flag and zeroes both heights, and
 * toString delegates to BA.TypeToString.
 */
public static class _itemdata2 {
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
public Common __c = null;
public keyvaluestore _kvs = null;
/**
 * Shared by the three resumable subs; an empty string means no usable token, and _globals resets
 * it on each creation.
 */
public static String _access_token = "";
public ImageViewWrapper _btnback = null;
public customlistview _customlistview1 = null;
public LabelWrapper _lbltotallimit = null;
public LabelWrapper _lbllimit = null;
public LabelWrapper _lblmileageamt = null;
public LabelWrapper _lblmileagemin = null;
public LabelWrapper _lbltotalclaim = null;
public LabelWrapper _lbltotalpending = null;
public LabelWrapper _lbltotalbalance = null;
public LabelWrapper _lblrowno = null;
public LabelWrapper _lbltype = null;
public ButtonWrapper _btnaddnew = null;
/**
 * Set in _globals from the class object's string form and prefixed to every log line this class
 * writes.
 */
public static String _pagename = "";
/**
 * Created in _process_globals; importList initializes it before checking the connection, and
 * _createlistitem uses it to format amounts.
 */
public static commonclass _commoncls;
public static RuntimePermissions _rtp;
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
    // The first instance builds processBA and registers this class's subs with loadHtSubs; later
    // instances reuse it and finish the previous one instead.
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.claimlist");
        processBA.loadHtSubs(getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else {
        WeakReference<Activity> previous = previousOne;
        if (previous != null) {
            Activity previousActivity = previous.get();
            if (previousActivity != null && previousActivity != this) {
                BA.LogInfo("Killing previous instance (claimlist).");
                previousActivity.finish();
            }
        }
    }
    // Events stay paused until afterFirstLayout marks the activity active, so no resume event
    // reaches code that has no views yet.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // 1 = Window.FEATURE_NO_TITLE
    getWindow().requestFeature(1);
    // Cleared so nothing reaches an activity BA of an older instance before afterFirstLayout
    // installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // Layout polling starts only when the starter helper returns true; the first poll runs 5 ms
    // later on the main handler.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
        BA.handler.postDelayed(waitForLayout, 5L);
    }
}

private void afterFirstLayout() {
    // A newer instance may have become current while the layout was being measured; this one then
    // does nothing.
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.claimlist");
    // Exposed only through a weak reference, so the shared process BA does not keep this activity
    // alive.
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids restart from zero for each new activity.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.claimlist", processBA, activityBA,
                _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Globals must exist before activity_create, because _activity_create uses mostCurrent._kvs,
    // which _globals creates.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (claimlist) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create can leave another instance current or this one paused; the resume event is
    // then skipped.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (claimlist) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Called by reflection on API 11 and above so that menu items added during activity_create
    // show in the action bar.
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
    // The list is created on the first item; onCreateOptionsMenu reads it.
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // The home button is enabled only when an activity_actionbarhomeclick sub exists, so a tap on
    // it has somewhere to go.
    super.onCreateOptionsMenu(menu);
    try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over the menu completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // With no items added, false is returned and no menu is shown.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used only for items marked addToBar.
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event name is lower-cased with the runtime's culture, and the listener appends
        // "_click" to it.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button arrives as android.R.id.home and is turned into the
    // activity_actionbarhomeclick event.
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
    // The event is raised only when a sub for it exists.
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
        // The item's title is passed as the event sender.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

/**
 * Used as the page name in _globals and as the target module for every httpjob created here.
 */
public static Class<?> getObject() {
    return claimlist.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook that returns true consumes the key before any sub sees it.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // back key is handled asynchronously on newer devices
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        } else {
            // Other keys run synchronously; a false result falls through to the default handling.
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

    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null result is treated as consumed, like true; an explicit false for the back key
        // finishes the activity. For example, false for the volume key returns false here, so
        // Android handles that key.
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
    if (onKeyUpSubExist) {
        // Works like key down but without the delayed back-key path; null or true consumes the
        // key.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent, so later getIntent calls return the newest one.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    // An instance that never completed its first layout, or is no longer current, raises no pause
    // event.
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (claimlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (claimlist) Pause event (activity is not paused). **");
    // The UserClosed argument is isFinishing, which is true when the activity is closing rather
    // than only going to the background.
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Only an instance that is not finishing is remembered, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Clears the reference so a later onCreate has no previous instance to finish.
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // The first resume after creation goes through afterFirstLayout; later resumes are posted as a
    // ResumeMessage and run after this callback returns.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public void run() {
        claimlist mc = mostCurrent;
        // Skips the resume when the activity was collected or another instance became current
        // after the message was posted.
        if (mc == null || mc != activity.get())
            return;

        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimlist) Resume **");
        if (mc != mostCurrent)
            return;

        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwards the result to the process BA first; the hook receives only the two codes, without
    // the intent.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}

private static void initializeGlobals() {
    // Raises the globals event, which runs _globals and recreates the store and all view wrappers.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Raises one event per permission; a grant result of 0 is PERMISSION_GRANTED, so the boolean
    // is true only for a granted permission. It indexes both arrays together, so they must be the
    // same length.
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

public static void initializeProcessGlobals() {
    try {
        // Runs main's process-global initialization by reflection; any failure becomes a
        // RuntimeException during create.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                .invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        // Returns once the layout has been handled, or when no instance is current; in both cases
        // polling stops.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;

        // A width of 0 means the layout is not measured yet, so it polls again every 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5L);
            return;
        }
        // Fixes the layout's parameters to its first measured size before the activity's views are
        // created.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout fills the view fields that the other subs use.
mostCurrent._activity.LoadLayout("ly_member_claim_claimList",mostCurrent.activityBA);
// The store file "datastore" is placed in the directory returned by GetSafeDirDefaultExternal.
String _caverpath = _rtp.GetSafeDirDefaultExternal("");
// The store must be open before importList, whose token steps read and write it.
mostCurrent._kvs._initialize(processBA,_caverpath,"datastore");
// Returns as soon as importList reaches its first wait; the list fills in later.
_importlist();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnaddnew_click() throws Exception{
// The list is loaded only from activity_create, so coming back from ClaimNew does not reload it
// unless the activity is created again.
Common.StartActivity(processBA,"ClaimNew");
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
// The sub runs synchronously up to its first WaitFor; the returned wrapper later completes with a
// Boolean that tells whether the token is valid.
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Validates the stored token: an empty token gives false without a request. Otherwise it posts an
 * empty body to checkAccessToken with a bearer header; only a body of "true", in any case, gives
 * true and keeps the token. Any other body, a failed request or an exception clears the token and
 * gives false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(claimlist parent) {
this.parent = parent;
}
claimlist parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
    while (true) {
        // state selects the next step and catchState names the step to jump to if an exception is
        // thrown; 0 means the code is outside the try block.
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
this.state = 1;
Common.LogImpl("719136513",_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - Begin",0);
_authoriseduser = false;
continue;

case 1:
//try
this.state = 22;
this.catchState = 21;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 21;
// Loads the token from the store into the shared static that importList later sends.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
Common.LogImpl("719136517",_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - access_token loaded",0);
continue;

case 4:
//if
this.state = 19;
// Only a non-empty token goes to the server; an empty one goes straight to step 19, leaving the
// result false.
if (Common.Not(_access_token.equals(""))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",claimlist.getObject());
_httpjobcls._poststring(starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
OkHttpClientWrapper.OkHttpRequest _request = _httpjobcls._getrequest();
_request.SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Suspends the sub; the runtime calls resume again with result[0] set to the finished job, which
// enters step 23.
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;

case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
continue;

case 7:
//if
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}
continue;

case 9:
this.state = 10;
Common.LogImpl("719136527",_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - httpJobCls.GetString:  "+_httpjobcls._getstring(),0);
continue;

case 10:
//if
this.state = 15;
// For example, a body of "True" lowers to "true" and authorises the user, while "false" or a JSON
// object does not.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
continue;

case 12:
this.state = 15;
// Writes the same token back to the store under the same key.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
continue;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = false;
continue;

case 15:
this.state = 18;
continue;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = false;
continue;

case 18:
this.state = 19;
// The job is released after both the success and the failure branch.
_httpjobcls._release();
continue;

case 19:
this.state = 22;
continue;

case 21:
this.state = 22;
this.catchState = 0;
// The catch step logs the exception that processBA stored, clears the token and returns false
// through step 22.
Common.LogImpl("719136545",_pagename+" : Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - ErrorMsg : "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_access_token = "";
_authoriseduser = false;
continue;

case 22:
this.state = -1;
this.catchState = 0;
Common.LogImpl("719136549",_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2  - End",0);
// Delivers the Boolean to whoever is waiting on "complete" for this sub.
Common.ReturnFromResumableSub(this,_authoriseduser);
return;

default:
continue;
            }
        }
}
catch (Exception e) {
// An exception thrown outside a try block propagates; inside one, it is stored as the last
// exception and control jumps to the catch step.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
} 
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes sure a usable token exists. It clears the shared token, waits for validation, and on
 * success reloads the stored token. On failure it posts a JSON object with apiappname and apikey
 * fields to authenticate/ and saves the access_token from the reply. It completes with true only
 * when a token was validated or newly obtained.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(claimlist parent) {
this.parent = parent;
}
claimlist parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
this.state = 1;
_authoriseduser = false;
continue;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 17;
// Clearing the token first means the validation sub decides only from the stored value.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;

case 19:
this.state = 4;
// The validation sub completes with a Boolean, so the cast holds on every path that reaches step
// 22 there.
_authorisedapiuser = (Boolean) result[0];
continue;

case 4:
//if
this.state = 15;
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}
continue;

case 6:
// stored token is not valid: authenticate again
this.state = 7;
Common.LogImpl("719070982",_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = False",0);
_m2 = new Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
_m2.Put("apiappname","YOUR_API_APP_NAME");
_m2.Put("apikey","YOUR_API_KEY");
_jsongenerator.Initialize(_m2);
// The map is serialized as a single JSON object, which becomes the request body.
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("719070994",_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring prepared",0);
_jobloginjson._initialize(processBA,"JobLoginJson",claimlist.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// A 60000 ms (60 s) timeout is set on this request only.
_jobloginjson._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;

case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
continue;

case 7:
//if
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
// NextObject expects a top-level JSON object; any other body throws, and the catch step then
// returns false.
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
// The new token is stored, so the next validation in any later run finds it.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
continue;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = false;
continue;

case 12:
this.state = 15;
_jobloginjson._release();
continue;

case 14:
this.state = 15;
Common.LogImpl("719071020",_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = True",0);
// The token cleared in step 3 is reloaded from the store that the validation sub just confirmed.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
continue;

case 15:
this.state = 18;
continue;

case 17:
this.state = 18;
this.catchState = 0;
// The job may not exist yet when the exception happened during validation, so it is released only
// when it is not null.
if (_jobloginjson != null) _jobloginjson._release();
Common.LogImpl("719071025",_pagename+" : Check1stLayerLogin_WAPI_2 - ErrorMsg : "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_access_token = "";
_authoriseduser = false;
continue;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this,_authoriseduser);
return;

default:
continue;
            }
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
 * Builds one row panel from a result map: it reads eight fields and loads the row layout. It fills
 * the shared label fields, which now point at this panel's views, with the row number, the type
 * name and seven amounts formatted to two decimals. The panel is returned unattached, for the
 * caller to add to the list view.
 */
public static PanelWrapper  _createlistitem(String _rowno,Map _colresultset,int _mywidth,int _pheight) throws Exception{
String _mileagemin = "";
String _mileageamt = "";
String _dmla = "";
String _totalbalance = "";
String _totalpending = "";
String _typename = "";
String _totallimit = "";
String _totalclaim = "";
PanelWrapper _pitem = null;
_mileagemin = BA.ObjectToString(_colresultset.Get("mileageMinLimit"));
_mileageamt = BA.ObjectToString(_colresultset.Get("mileageAmtPerKM"));
_dmla = BA.ObjectToString(_colresultset.Get("dayMaxLimitAmount"));
_totalbalance = BA.ObjectToString(_colresultset.Get("totalBalance"));
_totalpending = BA.ObjectToString(_colresultset.Get("totalPending"));
_typename = BA.ObjectToString(_colresultset.Get("typeName"));
_totallimit = BA.ObjectToString(_colresultset.Get("totalLimitAmount"));
_totalclaim = BA.ObjectToString(_colresultset.Get("totalClaim"));
_pitem = new PanelWrapper();
_pitem.Initialize(mostCurrent.activityBA,"");
// the panel is added temporarily so that the layout gets the right size
mostCurrent._activity.AddView(_pitem.getObject(),0,0,_mywidth,_pheight);
_pitem.LoadLayout("ly_member_claim_claimList_customListView",mostCurrent.activityBA);
_pitem.RemoveView();
// The label fields are overwritten by each LoadLayout, so they must be set before the next row is
// built.
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_rowno));
mostCurrent._lbltype.setText(BA.ObjectToCharSequence(_typename));
mostCurrent._lbltotallimit.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_totallimit)));
mostCurrent._lbllimit.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_dmla)));
mostCurrent._lblmileageamt.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_mileageamt)));
mostCurrent._lblmileagemin.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_mileagemin)));
mostCurrent._lbltotalclaim.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_totalclaim)));
mostCurrent._lbltotalpending.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_totalpending)));
mostCurrent._lbltotalbalance.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(_totalbalance)));
return _pitem;
}
public static String  _globals() throws Exception{
// The string form of the class object, which is used only as the log prefix.
_pagename = BA.ObjectToString(getObject());
// The store is recreated on every activity creation and is opened in _activity_create.
mostCurrent._kvs = new keyvaluestore();
_access_token = "";
mostCurrent._btnback = new ImageViewWrapper();
mostCurrent._customlistview1 = new customlistview();
mostCurrent._lbltotallimit = new LabelWrapper();
mostCurrent._lbllimit = new LabelWrapper();
mostCurrent._lblmileageamt = new LabelWrapper();
mostCurrent._lblmileagemin = new LabelWrapper();
mostCurrent._lbltotalclaim = new LabelWrapper();
mostCurrent._lbltotalpending = new LabelWrapper();
mostCurrent._lbltotalbalance = new LabelWrapper();
mostCurrent._lblrowno = new LabelWrapper();
mostCurrent._lbltype = new LabelWrapper();
mostCurrent._btnaddnew = new ButtonWrapper();
return "";
}
public static void  _importlist() throws Exception{
// Starts the sub, which returns at its first wait; no wrapper is returned, so callers cannot wait
// for the list.
ResumableSub_importList rsub = new ResumableSub_importList(null);
rsub.resume(processBA, null);
}
/**
 * Loads and shows the claim list. It shows a loading dialog and stops with a message if there is
 * no connection or no token. Otherwise it posts the member code to GetMyClaimList and adds one row
 * per resultset entry. If resultset is absent, it shows the server's data text. Any failure or
 * exception shows the connection message.
 */
public static class ResumableSub_importList extends BA.ResumableSub {
public ResumableSub_importList(claimlist parent) {
this.parent = parent;
}
claimlist parent;
boolean _result2 = false;
int _zz = 0;
Map _m2 = null;
JSONParser.JSONGenerator _jsongenerator2 = null;
String _jsonstring2 = "";
httpjob _jobsearchncs = null;
JSONParser _parser = null;
Map _root = null;
String _data = "";
List _resultset = null;
Map _colresultset = null;
BA.IterableList group43;
int index43;
int groupLen43;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
// false makes the dialog non-cancellable; it is hidden in step 30, or directly on the two
// early-exit paths.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
continue;

case 1:
//try
this.state = 30;
this.catchState = 29;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 29;
_commoncls._initialize(processBA);
Common.LogImpl("719267591",_pagename+": CheckConnection (110) - Begin",0);
continue;

case 4:
//if
this.state = 7;
if (!_commoncls._checkconnection()) { 
this.state = 6;
}
continue;

// This exit returns without reaching step 30, so it hides the dialog itself.
case 6:
this.state = 7;
_msgpopout_connectionfail();
Common.ProgressDialogHide();
return;

case 7:
this.state = 8;
Common.LogImpl("719267597",_pagename+": CheckConnection (115)- End",0);
Common.LogImpl("719267602",_pagename+": Check1stLayerLogin_WAPI_2 - Begin",0);
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 31;
return;

case 31:
this.state = 8;
_result2 = (Boolean) result[0];
continue;

case 8:
//if
this.state = 11;
if (!_result2) { 
this.state = 10;
}
continue;

// A false result from the login sub means no usable token; the dialog is hidden and the list is
// left empty.
case 10:
this.state = 11;
_msgpopout_connectionfail();
Common.ProgressDialogHide();
return;

case 11:
this.state = 12;
Common.LogImpl("719267618",_pagename+": Check1stLayerLogin_WAPI_2 - End",0);
Common.LogImpl("719267623",_pagename+": call list - Begin",0);
_zz = 0;
_m2 = new Map();
_m2.Initialize();
// The body is a JSON object holding only MemberCode, taken from the stored CurrUserLoginID.
_m2.Put("MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"));
_jsongenerator2 = new JSONParser.JSONGenerator();
_jsongenerator2.Initialize(_m2);
_jsonstring2 = "";
_jsonstring2 = _jsongenerator2.ToString();
Common.LogImpl("719267632",_jsonstring2,0);
_jobsearchncs = new httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimlist.getObject());
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetMyClaimList",_jsonstring2);
OkHttpClientWrapper.OkHttpRequest _request = _jobsearchncs._getrequest();
// The bearer header uses the shared token that the login sub left set.
_request.SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 32;
return;

case 32:
this.state = 12;
_jobsearchncs = (httpjob) result[0];
continue;

case 12:
//if
this.state = 27;
if (_jobsearchncs._success) { 
this.state = 14;
}else {
this.state = 26;
}
continue;

case 14:
this.state = 15;
Common.LogImpl("719267642",_jobsearchncs._getstring(),0);
_parser = new JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new Map();
_root = _parser.NextObject();
// The data text is kept to show as a message when no resultset comes back.
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
// A missing resultset key leaves the list uninitialized, which sends the flow to step 23.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
continue;

case 15:
//if
this.state = 24;
if (_resultset.IsInitialized()) { 
this.state = 17;
}else {
this.state = 23;
}
continue;

case 17:
this.state = 18;
continue;

case 18:
//for
this.state = 21;
_colresultset = new Map();
group43 = _resultset;
index43 = 0;
groupLen43 = group43.getSize();
this.state = 33;
continue;

case 20:
this.state = 34;
_zz = _zz+1;
// _zz numbers the rows from 1. Each panel is built at the list's current width and 215 dip high,
// then added with a 218 dip row height and its number as the item value; the third entry, for
// example, shows "3".
mostCurrent._customlistview1._add(_createlistitem(BA.NumberToString(_zz),_colresultset,mostCurrent._customlistview1._asview().getWidth(),Common.DipToCurrent(215)),Common.DipToCurrent(218),_zz);
continue;

case 21:
this.state = 24;
continue;

case 23:
this.state = 24;
// The server's data text is shown as is, under the title "Message Return".
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
continue;

case 24:
this.state = 27;
continue;

case 26:
this.state = 27;
Common.LogImpl("719267663",_pagename+": not data retieved",0);
_msgpopout_connectionfail();
continue;

case 27:
this.state = 30;
// Reached after both the success and the failure branch, so the job is released once per request.
_jobsearchncs._release();
Common.LogImpl("719267667",_pagename+": call list - End",0);
continue;

case 29:
this.state = 30;
this.catchState = 0;
// An exception anywhere in the try block is logged and reported as a connection failure; step 30
// then hides the dialog.
Common.LogImpl("719267671",_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
continue;

case 30:
this.state = -1;
this.catchState = 0;
Common.ProgressDialogHide();
continue;

case 33:
this.state = 21;
// Loop test: with two entries, index 0 and then 1 go to step 20, and step 34 advances the index
// each time; index 2 leaves through step 21.
if (index43 < groupLen43) {
this.state = 20;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group43.Get(index43)));}
continue;

case 34:
this.state = 33;
index43++;
continue;

default:
continue;
}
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
 * Empty; this class takes job results through its WaitFor("jobdone") steps.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _msgpopout_connectionfail() throws Exception{
// Shared failure message, used for no connection, a failed login, a failed request and exceptions
// alike.
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the permissions helper used by activity_create and the commonclass instance that
// importList initializes and _createlistitem uses.
_rtp = new RuntimePermissions();
_commoncls = new commonclass();
return "";
}
/**
 * Empty; the "complete" results are consumed by the waiting subs through WaitFor.
 */
public static void  _complete(boolean _success) throws Exception{
}
}
