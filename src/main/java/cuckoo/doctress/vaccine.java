/*
 * Runs the vaccine declaration screen: it loads a member's three-dose record from a web API into
 * three status spinners with date buttons, lets the user edit it, and posts it back with an
 * optional certificate photo from the local Photo_2 table. The lifecycle methods keep one
 * processBA per process, build activityBA after the first layout pass, and forward events such as
 * activity_create to the static underscore handlers. Those handlers share state through
 * mostCurrent's views and static fields. Waiting work runs in ResumableSub state machines that
 * return at each wait and resume with the awaited values. _activity_create opens the database and
 * starts _get_memdecalartion, which fills the form.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import simplysoftware.base64image.base64image;

public class vaccine extends Activity implements B4AActivity {
    /**
     * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
     * is set. Every static handler reaches its views through it, so those handlers expect it to be
     * non-null while they run.
     */
    public static vaccine mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a non-zero width. onCreate puts it back to false so
     * each new instance polls again, and the poll stops as soon as it is true.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; it is passed as that
     * event's first-time flag and cleared right after.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    /**
     * Root view given to setContentView; WaitForLayout polls its width and then copies its
     * measured size into its own layout params.
     */
    BALayout layout;
    /**
     * Shared by all instances in the process: the first onCreate creates it and later ones reuse
     * it. It carries event raising, hooks and the paused flag.
     */
    public static BA processBA;
    /**
     * Per-instance object made in afterFirstLayout. It is null from onCreate until the first
     * layout pass, and onResume uses that to avoid posting a resume during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem, which onCreateOptionsMenu turns into real menu
     * entries; null while none were added.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak handle to the last instance paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * unchanged, and logs that the activity is not paused.
     */
    public static boolean dontPause;
    /**
     * Bearer token for the web API requests. The Check1stLayerLogin subs load, refresh and store
     * it, and set it to empty whenever validation or login fails; _globals resets it for each new
     * instance.
     */
    public static String _access_token = "";
    public static RuntimePermissions _rtp;
    /**
     * Folder for certificate images, set in _activity_create from starter._rp with the name
     * shared. Image loading, encoding and downloads all look here.
     */
    public static String _imagefolder = "";
    /**
     * Download folder for _jobdone. _activity_create sets it to the same path as _imagefolder,
     * which lets _jobdone create its temporary file through one and delete it through the other.
     */
    public static String _dir1 = "";
    /**
     * Constructed in _process_globals and opened in _activity_create only while not yet open, so
     * one handle serves every later instance in the process.
     */
    public static SQL _sql1;
    /**
     * Login id read from the key-value store in _activity_create; _get_memdecalartion writes it
     * and _membername to the labels before its first wait.
     */
    public static String _membercode = "";
    public static String _membername = "";
    /**
     * Full download address built by _loadimagefrserver; it also becomes the download job's tag.
     */
    public static String _attachb = "";
    /**
     * Cached answer to whether an activity_keypress handler exists: null until the first key
     * press, then reused. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * Key-value store in the datastore file under the safe directory. It holds CurrUserLoginID,
     * CurrUserName, the token under CurrUserTokenAccess_WebAPI2, and SalesNo for the photo screen.
     */
    public keyvaluestore _kvs = null;
    public base64image _base64con = null;
    /**
     * Popup shown by _btnview_click; the close buttons end it through CloseDialog.
     */
    public InputDialog.CustomLayoutDialog _dialog = null;
    public LabelWrapper _lblmembercode = null;
    public LabelWrapper _lblname = null;
    public LabelWrapper _lblvaccinated = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkisvaccinated = null;
    public ButtonWrapper _btncheckin1 = null;
    public ButtonWrapper _btnappt_1 = null;
    public SpinnerWrapper _cbostatus_1 = null;
    public LabelWrapper _lblrmk_1 = null;
    public PanelWrapper _pnl_2 = null;
    public ButtonWrapper _btncheckin2 = null;
    public LabelWrapper _lbl2 = null;
    public LabelWrapper _lbl3 = null;
    public ButtonWrapper _btnappt_2 = null;
    public LabelWrapper _lbl4 = null;
    public SpinnerWrapper _cbostatus_2 = null;
    public LabelWrapper _lblrmk_2 = null;
    public B4XViewWrapper.XUI _xui = null;
    public commonclass _commoncls = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btnsaveresult = null;
    public ButtonWrapper _btnupload = null;
    public ImageViewWrapper _imageview3 = null;
    /**
     * Image file name that links the server record's filename field, the ImageFileName column of
     * Photo_2 and the file inside _imagefolder. Saving sends it as CertPath, CertFullPath and
     * Filename.
     */
    public LabelWrapper _lblfilename = null;
    public ImageViewWrapper _imgmemo = null;
    public ButtonWrapper _btnclosecancel = null;
    /**
     * Server path taken from the record's certPath; _loadimagefrserver downloads only when it is
     * non-empty.
     */
    public LabelWrapper _lblpath = null;
    public ButtonWrapper _btnview = null;
    /**
     * Set to Y when the photo screen is opened, and back to N when a save attempt gets past its
     * HTTP step.
     */
    public LabelWrapper _lblindicator = null;
    public LabelWrapper _lbl_date1 = null;
    public TabStripViewPager _tabstrip1 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public LabelWrapper _lbl_r = null;
    public SpinnerWrapper _cboreason = null;
    public LabelWrapper _label3 = null;
    public ButtonWrapper _btncheckin3 = null;
    public SpinnerWrapper _cbostatus_3 = null;
    public ButtonWrapper _btnappt_3 = null;
    public LabelWrapper _lblrmk_3 = null;
    public ButtonWrapper _btnclosecancel1 = null;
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
    public uploadlog _uploadlog = null;
    public uploadtoserver _uploadtoserver = null;
    public userprofile _userprofile = null;
    public userprofileedit _userprofileedit = null;
    public userprofilephoto _userprofilephoto = null;
    public userprofilephotov2 _userprofilephotov2 = null;
    public utilsummary _utilsummary = null;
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
        // The first instance in the process builds processBA and registers this class's handler
        // methods. Later instances reuse it and instead finish an older instance still held in
        // previousOne, unless that is this same instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.vaccine");
            processBA.loadHtSubs(this.getClass());
            // Density is stored once per process so that layout sizes scale for the screen.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vaccine).");
                p.finish();
            }
        }
        // The process counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar
        this.getWindow().requestFeature(1);
        // No activity BA is published from here until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset for each instance so that WaitForLayout polls again for this new layout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the poller. The first poll is scheduled here, 5 ms from now,
        // only when it returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Polls in 5 ms steps until the root layout has a width, then runs afterFirstLayout once. It
     * stops at once if the layout pass was already handled or no instance is current, so a poll
     * left over from a paused instance does nothing.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Width 0 means the view has not been laid out yet. A 1080-pixel-wide screen reports a
            // non-zero width after its first pass, which ends the polling.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured height and width are copied into the layout params before the flag is
            // set and activity creation begins.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once the view has a size. It builds activityBA and the activity wrapper,
     * runs the global initialisers, then raises activity_create and activity_resume in that order.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the poll ran; in that case this one stops
        // and the newer one takes over.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.vaccine");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.vaccine", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Both initialisers run before activity_create. initializeGlobals raises globals, which
        // runs _globals and creates the view wrappers that _activity_create loads layouts into.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (vaccine) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // isFirst is cleared only after activity_create, so that handler sees true on the first
        // creation in the process and false afterwards.
        isFirst = false;
        // If activity_create led to another instance becoming current, this one gets no resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vaccine) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and called only from API 11, where
        // Activity has it. A failure is printed and creation still completes.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items in call order. The list is created on first use and read when
     * onCreateOptionsMenu builds the menu.
     */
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
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists. Any failure is printed and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false leaves the options menu unshown when no items were added.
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
            // Each item raises its event name in lower case plus _click, so an item with event
            // name Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button id raises activity_actionbarhomeclick. Other items go to the default
        // handling, since the registered items use their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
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
        // The event is raised only when a handler exists, with the new focus state as its
        // argument.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Listener for one menu item. It raises the stored event with the item title as sender and
     * always reports the click as handled.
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
     * The class passed as the owning module to every httpjob this class creates.
     */
    public static Class<?> getObject() {
        return vaccine.class;
    }

    /**
     * Raises activity_keypress for one key code. A null or true result counts as handled, and a
     * false result for the back key finishes the activity. Any other false result returns false so
     * that onKeyDown falls back to the default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // _activity_keypress returns true for the back key, so back is consumed here and the
            // screen does not close through this path. Other keys return false and reach the
            // default handling.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The handler lookup runs once per instance and the answer is cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18, a back press is reported handled at once and the keypress event runs
            // later from the handler queue through HandleKeyDelayed.run. Older versions and other
            // keys run it inline.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Inline path: only a handled result stops the default key handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Same caching as onKeyDown; a null or true result from activity_keyup consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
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
        // setIntent makes getIntent return the newest intent before the hook runs.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout, so a pause during the layout poll raises
        // nothing.
        if (_activity == null)
            return;
        // A replaced instance pauses without raising events.
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (vaccine) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (vaccine) Pause event (activity is not paused). **");
        // The argument is isFinishing, so it is true when the screen is closing and false when it
        // only goes to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return without
        // acting.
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
        // Cleared even if it pointed to a different instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This instance becomes current before the resume is posted, which the check in
        // ResumeMessage needs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted to the handler, so it runs after onResume and the hook
            // below have returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Delivers activity_resume later from the handler queue. It does so only if the instance it
     * was built for is still current, both before and after the log line.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            vaccine current = mostCurrent;
            // If another instance took over, or the screen paused before the message ran, no
            // resume is raised.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (vaccine) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first; the hook then gets only the request and result codes, not
        // the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises globals, which runs _globals and resets this instance's view wrappers and
     * per-instance statics.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises activity_permissionresult once per permission, with its name and whether its grant
     * result is 0, PackageManager.PERMISSION_GRANTED. For two permissions where only the first was
     * granted, two events are raised: (first, true) then (second, false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Finds the package's main class by name and calls its static initializeProcessGlobals. Any
     * failure, including a missing class, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the form: loads the layouts, opens storage, reads the member from the key-value
     * store, fills the spinners with their starting lists, then starts _get_memdecalartion.
     * Starting lists: dose 1 has a blank plus four statuses, dose 2 a blank plus three, dose 3
     * only a blank, and reason a blank plus two reasons.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("ly_Vaccine", mostCurrent.activityBA);
        mostCurrent._tabstrip1.LoadLayout("ly_VaccineScroll", BA.ObjectToCharSequence("s1"));
        mostCurrent._scrollview1.FullScroll(true);
        // The tab strip's page holds scrollview1, and the result layout is loaded into its inner
        // panel, so the views in that layout exist only after this line.
        mostCurrent._scrollview1.getPanel().LoadLayout("ly_VaccineResult", mostCurrent.activityBA);
        // The panel height of 1000 dip, scaled to the device density, sets how far the form
        // scrolls.
        mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(1000));
        String safeDir = _rtp.GetSafeDirDefaultExternal("");
        mostCurrent._kvs._initialize(processBA, safeDir, "datastore");
        // The open check keeps a second instance from reopening the process-wide handle.
        if (!_sql1.IsInitialized()) {
            _sql1.Initialize(safeDir, "doctressdb.db", false);
        }
        // Images go in the folder from starter._rp, which may differ from safeDir, used for the
        // database and the store.
        _imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
        _dir1 = _imagefolder;
        // Hidden until _get_memdecalartion finds isVaccinated true.
        mostCurrent._lblvaccinated.setVisible(false);
        mostCurrent._chkisvaccinated.setVisible(false);
        _membercode = mostCurrent._kvs._getsimple("CurrUserLoginID");
        _membername = mostCurrent._kvs._getsimple("CurrUserName");
        // The blank first entry is the nothing-chosen state; _btnsaveresult matches no branch for
        // blank text and leaves that dose's fields empty.
        mostCurrent._cbostatus_1.Clear();
        mostCurrent._cbostatus_1.Add("");
        mostCurrent._cbostatus_1.Add("Pending");
        mostCurrent._cbostatus_1.Add("Active");
        mostCurrent._cbostatus_1.Add("Completed");
        mostCurrent._cbostatus_1.Add("No Register for vaccine");
        mostCurrent._cbostatus_1.setSelectedIndex(0);
        // Dose 2 offers no No Register option. It starts disabled, and _cbostatus_1_itemclick
        // enables it when dose 1 is Completed.
        mostCurrent._cbostatus_2.Clear();
        mostCurrent._cbostatus_2.Add("");
        mostCurrent._cbostatus_2.Add("Pending");
        mostCurrent._cbostatus_2.Add("Active");
        mostCurrent._cbostatus_2.Add("Completed");
        mostCurrent._cbostatus_2.setSelectedIndex(0);
        // Dose 3 holds only a blank until dose 2 is set to Completed.
        mostCurrent._cbostatus_3.Clear();
        mostCurrent._cbostatus_3.Add("");
        mostCurrent._cbostatus_3.setSelectedIndex(0);
        mostCurrent._btncheckin2.setVisible(false);
        mostCurrent._btnappt_2.setEnabled(false);
        mostCurrent._cbostatus_2.setEnabled(false);
        // This short reason list is replaced by a four-reason list when dose 1 is No Register; the
        // reason spinner stays hidden until then.
        mostCurrent._cboreason.Clear();
        mostCurrent._cboreason.Add("");
        mostCurrent._cboreason.Add("Health issue and get doctor advise");
        mostCurrent._cboreason.Add("No confident on vaccine");
        mostCurrent._cboreason.setSelectedIndex(0);
        mostCurrent._cboreason.setEnabled(false);
        mostCurrent._cboreason.setVisible(false);
        mostCurrent._lbl_r.setVisible(false);
        // The fetch runs as a resumable sub and returns at its first wait, so this method returns
        // before the server answers and the form fields are set later.
        _get_memdecalartion();
        return "";
    }

    /**
     * True for the back key only, so HandleKeyDelayed treats back as handled and the hardware back
     * key does not close this screen. Other keys return false and reach the default handling.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        return _keycode == KeyEvent.KEYCODE_BACK;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Refreshes the image from local storage on each resume, for example after returning from
     * VaccinePhoto. It skips until the database is open and the member code label is filled. On
     * the first resume after creation the label is already set, because _get_memdecalartion writes
     * it before its first wait.
     */
    public static String _activity_resume() throws Exception {
        if (!_sql1.IsInitialized())
            return "";
        if (mostCurrent._lblmembercode.getText().equals(""))
            return "";
        _loadimage();
        return "";
    }

    /**
     * The button text is the only place the chosen date is kept; _btnsaveresult reads it back with
     * toIsoDate.
     */
    public static String _btnappt_1_click() throws Exception {
        mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(_dateinput()));
        return "";
    }

    public static String _btnappt_2_click() throws Exception {
        mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(_dateinput()));
        return "";
    }

    public static String _btnappt_3_click() throws Exception {
        mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(_dateinput()));
        return "";
    }

    /**
     * Starts the confirm-and-quit sub with a null parent; the sub reaches the screen only through
     * the static mostCurrent.
     */
    public static void _btnback_click() throws Exception {
        ResumableSub_btnBack_Click rsub = new ResumableSub_btnBack_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Confirms before leaving. Trace for Yes: state 0 shows the box and waits; resume enters 5 and
     * stores the answer; 1 keeps state 4; 4 finishes the activity and sets -1. For No, 1 moves to
     * 3, which returns with nothing left to resume it, so the activity stays open.
     */
    public static class ResumableSub_btnBack_Click extends BA.ResumableSub {
        public ResumableSub_btnBack_Click(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        int _ret = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // ask for confirmation and wait for Msgbox_Result
                        this.state = 5;
                        // Async box with Yes and No buttons. The empty middle text adds no third
                        // button, and false is passed as the cancelable flag.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to cancel update?"),
                                BA.ObjectToCharSequence("Quit Now"), "Yes", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        return;
                    case 5:
                        this.state = 1;
                        // DialogResponse.POSITIVE is the result for Yes; any other value ends
                        // the sub without finishing.
                        _ret = (Integer) result[0];
                        continue;
                    case 1:
                        this.state = 4;
                        if (_ret != Common.DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = -1;
                        mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _btnclosecancel_click() throws Exception {
        // Closes the certificate popup from either close button. The result passed is not
        // DialogResponse.POSITIVE, so btnView takes its other branch.
        mostCurrent._dialog.CloseDialog(mostCurrent.activityBA, -3);
        return "";
    }

    public static String _btnclosecancel1_click() throws Exception {
        mostCurrent._dialog.CloseDialog(mostCurrent.activityBA, -3);
        return "";
    }

    /**
     * Marks the upload as started and stores the member code under SalesNo, so it is in the store
     * when VaccinePhoto starts. On return, activity_resume runs _loadimage to show any new photo
     * for this member.
     */
    public static String _btnupload_click() throws Exception {
        mostCurrent._lblindicator.setText(BA.ObjectToCharSequence("Y"));
        mostCurrent._kvs._putsimple("SalesNo", mostCurrent._lblmembercode.getText());
        Common.StartActivity(processBA, "VaccinePhoto");
        return "";
    }

    /**
     * Starts the image popup sub with a null parent; it works through mostCurrent.
     */
    public static void _btnview_click() throws Exception {
        ResumableSub_btnView_Click rsub = new ResumableSub_btnView_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Shows the image named by lblfilename, first in imageview3 and then in a popup 100% of the
     * screen wide and 80% high, loading ly_PopupMemo into the popup panel once it is ready. It
     * then waits for the popup's result, which only decides which line is logged.
     */
    public static class ResumableSub_btnView_Click extends BA.ResumableSub {
        public ResumableSub_btnView_Click(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        Object _sf = null;
        PanelWrapper _dialogpanel = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 10;
                        // State 10 is kept when the file is missing from _imagefolder, which ends
                        // the sub with nothing shown; only an existing file moves on to 3.
                        if (File.Exists(_imagefolder, mostCurrent._lblfilename.getText())) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.LogImpl("7121700354", "TESTING Image", 0);
                        mostCurrent._imageview3.setVisible(true);
                        mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder,
                                mostCurrent._lblfilename.getText(), mostCurrent._imageview3.getWidth(),
                                mostCurrent._imageview3.getHeight()).getObject());
                        // ShowAsync returns the sender object. Both waits below pass it, so only
                        // this popup's events resume the sub.
                        _sf = mostCurrent._dialog.ShowAsync("", "", "", "", mostCurrent.activityBA,
                                (Bitmap) Common.Null, false);
                        mostCurrent._dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
                        // State is set after WaitFor and before returning, since the resume cannot
                        // happen until this call has returned.
                        Common.WaitFor("dialog_ready", processBA, this, _sf);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 4;
                        _dialogpanel = (PanelWrapper) result[0];
                        // imgmemo is sampled to its own width and height, which are read after the
                        // popup layout has loaded into the panel.
                        _dialogpanel.LoadLayout("ly_PopupMemo", mostCurrent.activityBA);
                        mostCurrent._imgmemo.setBitmap(Common.LoadBitmapSample(_imagefolder,
                                mostCurrent._lblfilename.getText(), mostCurrent._imgmemo.getWidth(),
                                mostCurrent._imgmemo.getHeight()).getObject());
                        Common.WaitFor("dialog_result", processBA, this, _sf);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 4;
                        _result = (Integer) result[0];
                        continue;
                    case 4:
                        this.state = 9;
                        // Either branch only logs and returns; nothing else depends on the popup
                        // result.
                        if (_result == Common.DialogResponse.POSITIVE) {
                            this.state = 6;
                            continue;
                        }
                        this.state = 8;
                        continue;
                    case 6:
                        this.state = 9;
                        Common.LogImpl("7121700374", "Display1 +ve", 0);
                        return;
                    case 8:
                        this.state = 9;
                        Common.LogImpl("7121700377", "Display1 -ve", 0);
                        return;
                    case 9:
                        this.state = 10;
                        return;
                    case 10:
                        this.state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reshapes the dose 2, dose 3 and reason controls after a dose 1 choice. It reads the selected
     * text rather than _position or _value, and a blank selection matches no branch and changes
     * nothing. Pending, Active and No Register reset dose 2 and dose 3 to disabled lists with a
     * blank first; Completed enables dose 2.
     */
    public static String _cbostatus_1_itemclick(int _position, Object _value) throws Exception {
        String selected = mostCurrent._cbostatus_1.GetItem(mostCurrent._cbostatus_1.getSelectedIndex());
        // Pending clears and disables the first date and hides its remark. Doses 2 and 3 are left
        // blank, so a save sends id 6 and 1900-01-01 for every dose.
        if (selected.equals("Pending")) {
            mostCurrent._btncheckin1.setVisible(false);
            mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(""));
            mostCurrent._btnappt_1.setEnabled(false);
            mostCurrent._lblrmk_1.setVisible(false);
            mostCurrent._btncheckin2.setVisible(false);
            mostCurrent._cbostatus_2.Clear();
            mostCurrent._cbostatus_2.Add("");
            mostCurrent._cbostatus_2.Add("Active");
            mostCurrent._cbostatus_2.Add("Completed");
            mostCurrent._cbostatus_2.setSelectedIndex(0);
            mostCurrent._cbostatus_2.setEnabled(false);
            mostCurrent._btnappt_2.setEnabled(false);
            mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_2.setVisible(false);
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._cbostatus_3.setEnabled(false);
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_3.setVisible(false);
            mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cboreason.Clear();
            mostCurrent._cboreason.Add("");
            mostCurrent._cboreason.setSelectedIndex(0);
            mostCurrent._cboreason.setEnabled(false);
            mostCurrent._cboreason.setVisible(false);
            mostCurrent._lbl_r.setVisible(false);
        } else if (selected.equals("Active")) {
            mostCurrent._btnappt_1.setEnabled(true);
            mostCurrent._btncheckin1.setVisible(false);
            mostCurrent._btncheckin2.setVisible(false);
            mostCurrent._cbostatus_2.Clear();
            mostCurrent._cbostatus_2.Add("");
            mostCurrent._cbostatus_2.Add("Active");
            mostCurrent._cbostatus_2.Add("Completed");
            mostCurrent._cbostatus_2.setSelectedIndex(0);
            mostCurrent._cbostatus_2.setEnabled(false);
            mostCurrent._btnappt_2.setEnabled(false);
            mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_2.setVisible(false);
            mostCurrent._lblrmk_1.setVisible(true);
            mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cboreason.Clear();
            mostCurrent._cboreason.Add("");
            mostCurrent._cboreason.setSelectedIndex(0);
            mostCurrent._cboreason.setEnabled(false);
            mostCurrent._cboreason.setVisible(false);
            mostCurrent._lbl_r.setVisible(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
            mostCurrent._cbostatus_3.setEnabled(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._lblrmk_3.setVisible(false);
        } else if (selected.equals("Completed")) {
            mostCurrent._btncheckin1.setVisible(true);
            mostCurrent._btnappt_1.setEnabled(true);
            mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Date Complete"));
            mostCurrent._lblrmk_1.setVisible(true);
            mostCurrent._cbostatus_2.setEnabled(true);
            mostCurrent._btnappt_2.setEnabled(true);
            mostCurrent._lblrmk_2.setVisible(true);
            // This list has no blank entry, so Active is preselected. With an empty second date, a
            // save then stops and asks for the 2nd appointment date.
            mostCurrent._cbostatus_2.Clear();
            mostCurrent._cbostatus_2.Add("Active");
            mostCurrent._cbostatus_2.Add("Completed");
            mostCurrent._cbostatus_2.setSelectedIndex(0);
            mostCurrent._cboreason.Clear();
            mostCurrent._cboreason.Add("");
            mostCurrent._cboreason.setSelectedIndex(0);
            mostCurrent._cboreason.setEnabled(false);
            mostCurrent._cboreason.setVisible(false);
            mostCurrent._lbl_r.setVisible(false);
        } else if (selected.equals("No Register for vaccine")) {
            mostCurrent._btncheckin1.setVisible(false);
            mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(""));
            mostCurrent._btnappt_1.setEnabled(false);
            mostCurrent._lblrmk_1.setVisible(false);
            mostCurrent._cbostatus_2.Clear();
            mostCurrent._cbostatus_2.Add("");
            mostCurrent._cbostatus_2.Add("Active");
            mostCurrent._cbostatus_2.Add("Completed");
            mostCurrent._cbostatus_2.setSelectedIndex(0);
            mostCurrent._btncheckin2.setVisible(false);
            mostCurrent._cbostatus_2.setEnabled(false);
            mostCurrent._btnappt_2.setEnabled(false);
            mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_2.setVisible(false);
            mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cboreason.Clear();
            mostCurrent._cboreason.Add("");
            mostCurrent._cboreason.Add("Pregnant");
            mostCurrent._cboreason.Add("Breastfeeding");
            mostCurrent._cboreason.Add("Health issue and get doctor advise");
            mostCurrent._cboreason.Add("No confident on vaccine");
            mostCurrent._cboreason.setSelectedIndex(0);
            mostCurrent._cboreason.setEnabled(true);
            mostCurrent._cboreason.setVisible(true);
            mostCurrent._lbl_r.setVisible(true);
            mostCurrent._cbostatus_3.setEnabled(false);
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._lblrmk_3.setVisible(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
        }
        return "";
    }

    /**
     * Sets up dose 3 after a dose 2 choice. Completed shows btncheckin2 and enables dose 3 with
     * Pending preselected. Any other choice hides btncheckin2, disables dose 3 and rebuilds its
     * list with a blank first. In both cases the third date button stays disabled until
     * _cbostatus_3_itemclick picks Active or Completed.
     */
    public static String _cbostatus_2_itemclick(int _position, Object _value) throws Exception {
        if (mostCurrent._cbostatus_2.GetItem(mostCurrent._cbostatus_2.getSelectedIndex()).equals("Completed")) {
            mostCurrent._btncheckin2.setVisible(true);
            mostCurrent._cbostatus_3.setEnabled(true);
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._lblrmk_3.setVisible(false);
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("Pending");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
        } else {
            mostCurrent._btncheckin2.setVisible(false);
            mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cbostatus_3.setEnabled(false);
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_3.setVisible(false);
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("");
            mostCurrent._cbostatus_3.Add("Pending");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
        }
        return "";
    }

    /**
     * Sets the third date's controls after a dose 3 choice and logs which branch ran.
     */
    public static String _cbostatus_3_itemclick(int _position, Object _value) throws Exception {
        String selected = mostCurrent._cbostatus_3.GetItem(mostCurrent._cbostatus_3.getSelectedIndex());
        // Completed relabels the date as Date Complete and enables it so the completion date can
        // be picked.
        if (selected.equals("Completed")) {
            mostCurrent._btncheckin3.setVisible(true);
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Date Complete"));
            mostCurrent._btnappt_3.setEnabled(true);
            Common.LogImpl("7121765897", "completed", 0);
        } else if (selected.equals("Active")) {
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cbostatus_3.setEnabled(true);
            mostCurrent._btnappt_3.setEnabled(true);
            mostCurrent._lblrmk_3.setVisible(true);
            Common.LogImpl("7121765906", "active", 0);
        } else {
            mostCurrent._btncheckin3.setVisible(false);
            mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
            mostCurrent._cbostatus_3.setEnabled(true);
            mostCurrent._btnappt_3.setEnabled(false);
            mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lblrmk_3.setVisible(false);
            mostCurrent._cbostatus_3.Clear();
            mostCurrent._cbostatus_3.Add("Pending");
            mostCurrent._cbostatus_3.Add("Active");
            mostCurrent._cbostatus_3.Add("Completed");
            mostCurrent._cbostatus_3.setSelectedIndex(0);
            Common.LogImpl("7121765922", "pending", 0);
        }
        return "";
    }

    /**
     * Starts the save sub with a null parent; it uses mostCurrent and the statics.
     */
    public static void _btnsaveresult_click() throws Exception {
        ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Saves the declaration. It turns the three spinner texts into a status id and a yyyy-MM-dd
     * date per dose, and stops with a message if a needed date or the reason is blank. It then
     * checks the connection, asks for confirmation, refreshes the token, and posts JSON with the
     * optional certificate as DocPic2 to the save endpoint. Result 1 finishes the activity. From
     * state 1 on, catchState 114 routes exceptions to a failure message.
     */
    public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
        public ResumableSub_btnSaveResult_Click(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        String _statusdesc = "";
        String _statusdesc2 = "";
        String _statusdesc3 = "";
        String _membercode1 = "";
        boolean _isvaccinated = false;
        String _firstdosedate = "";
        String _firstdosestatusid = "";
        String _seconddosedate = "";
        String _seconddosestatusid = "";
        String _thirddosedate = "";
        String _thirddosestatusid = "";
        String _certpath = "";
        String _certfullpath = "";
        String _updatedate = "";
        String _confirmmsg = "";
        boolean _result2 = false;
        httpjob _json = null;
        Map _m = null;
        String _b64str = "";
        SQL.CursorWrapper _cursorphoto = null;
        int _q = 0;
        List _imgl = null;
        String _result = "";
        String _data = "";
        JSONParser.JSONGenerator _generator = null;
        JSONParser _jndparser = null;
        Map _root = null;
        /**
         * Step and upper limit of the Photo_2 row loop, set in state 94.
         */
        int step174;
        int limit174;

        // dd/MM/yyyy text of an appointment button as yyyy-MM-dd
        private static String toIsoDate(ButtonWrapper button) {
            // Works with either separator: 07/03/2022 gives 2022 from characters 6 to 9, 03 from 3
            // to 4 and 07 from 0 to 1, so 2022-03-07; 07-03-2022 from _get_memdecalartion gives
            // the same. Text under 10 characters throws, which state 114 reports as a failed save.
            return button.getText().substring(6, 10) + "-" + button.getText().substring(3, 5) + "-"
                    + button.getText().substring(0, 2);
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
                                this.state = 1;
                                // The logs in state 3 run before the spinners are read, so they
                                // show these empty values.
                                _statusdesc = "";
                                _statusdesc2 = "";
                                _statusdesc3 = "";
                                continue;
                            case 1:
                                this.state = 115;
                                this.catchState = 114;
                                // State 115 is overwritten at once by 3; what matters is
                                // catchState 114 for the rest of the save.
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 114;
                                Common.LogImpl("7121176071", "statusDesc1: " + _statusdesc, 0);
                                Common.LogImpl("7121176072", "statusDesc2: " + _statusdesc2, 0);
                                Common.LogImpl("7121176073", "statusDesc3: " + _statusdesc3, 0);
                                // These texts are compared with the exact option strings below, so
                                // an option renamed in the itemclick handlers needs the same
                                // rename here.
                                _statusdesc = mostCurrent._cbostatus_1.GetItem(mostCurrent._cbostatus_1.getSelectedIndex());
                                _statusdesc2 = mostCurrent._cbostatus_2.GetItem(mostCurrent._cbostatus_2.getSelectedIndex());
                                _statusdesc3 = mostCurrent._cbostatus_3.GetItem(mostCurrent._cbostatus_3.getSelectedIndex());
                                _membercode1 = "";
                                _isvaccinated = false;
                                _firstdosedate = "";
                                _firstdosestatusid = "";
                                _seconddosedate = "";
                                _seconddosestatusid = "";
                                _thirddosedate = "";
                                _thirddosestatusid = "";
                                _certpath = "";
                                _certfullpath = "";
                                _updatedate = "";
                                _membercode1 = mostCurrent._lblmembercode.getText();
                                continue;
                            case 4:
                                // Dose 1 picks the branch. Text matching none of them, such as the
                                // blank entry, goes to 25 with the dose 1 fields left empty.
                                this.state = 25;
                                if (_statusdesc.equals("Pending")) {
                                    this.state = 6;
                                    continue;
                                }
                                if (_statusdesc.equals("Active")) {
                                    this.state = 8;
                                    continue;
                                }
                                if (_statusdesc.equals("Completed")) {
                                    this.state = 14;
                                    continue;
                                }
                                if (_statusdesc.equals("No Register for vaccine")) {
                                    this.state = 20;
                                }
                                continue;
                            case 6:
                                this.state = 25;
                                // Pending sends id 6 and 1900-01-01 for all three doses; the dose
                                // 2 and dose 3 checks that follow can still overwrite doses 2 and
                                // 3.
                                _firstdosestatusid = BA.NumberToString(6);
                                _firstdosedate = "1900-01-01";
                                _seconddosestatusid = BA.NumberToString(6);
                                _seconddosedate = "1900-01-01";
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 8:
                                this.state = 9;
                                _firstdosestatusid = BA.NumberToString(1);
                                continue;
                            case 9:
                                this.state = 12;
                                if (mostCurrent._btnappt_1.getText().equals("")) {
                                    this.state = 11;
                                }
                                continue;
                            case 11:
                                this.state = 12;
                                // MsgboxAsync does not block. The return ends the save with
                                // nothing waiting to resume it, so the save has to be started
                                // again. The other blank-field checks end the same way.
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* 1st Appointment Date is blank."),
                                        BA.ObjectToCharSequence("1st Appointment Date"));
                                return;
                            case 12:
                                this.state = 25;
                                _firstdosedate = toIsoDate(mostCurrent._btnappt_1);
                                _seconddosestatusid = BA.NumberToString(6);
                                _seconddosedate = "1900-01-01";
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 14:
                                this.state = 15;
                                // Completed sends id 2 with the picked date; doses 2 and 3 keep
                                // whatever the later checks set, or empty strings.
                                _firstdosestatusid = BA.NumberToString(2);
                                continue;
                            case 15:
                                this.state = 18;
                                if (mostCurrent._btnappt_1.getText().equals("")) {
                                    this.state = 17;
                                }
                                continue;
                            case 17:
                                this.state = 18;
                                // The first date button is enabled again so the missing date can
                                // be picked.
                                mostCurrent._btnappt_1.setEnabled(true);
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Date Completed is blank."),
                                        BA.ObjectToCharSequence("1st Dose Date"));
                                return;
                            case 18:
                                this.state = 25;
                                _firstdosedate = toIsoDate(mostCurrent._btnappt_1);
                                continue;
                            case 20:
                                this.state = 21;
                                continue;
                            case 21:
                                this.state = 24;
                                // No Register needs a reason; the blank first entry stops the
                                // save.
                                if (mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex()).equals("")) {
                                    this.state = 23;
                                }
                                continue;
                            case 23:
                                this.state = 24;
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Reason is blank."),
                                        BA.ObjectToCharSequence("Reason"));
                                return;
                            case 24:
                                this.state = 25;
                                // No Register sends id 51 and 1900-01-01 for dose 1, and id 6 with
                                // 1900-01-01 for doses 2 and 3 unless the later checks change
                                // them.
                                _firstdosestatusid = BA.NumberToString(51);
                                _firstdosedate = "1900-01-01";
                                _seconddosestatusid = BA.NumberToString(6);
                                _seconddosedate = "1900-01-01";
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 25:
                                this.state = 40;
                                // Dose 2: Pending sends id 6; Active sends id 1 and needs its
                                // date; Completed sends id 2, needs its date and marks the member
                                // vaccinated. Other text keeps the values set so far.
                                if (_statusdesc2.equals("Pending")) {
                                    this.state = 27;
                                    continue;
                                }
                                if (_statusdesc2.equals("Active")) {
                                    this.state = 29;
                                    continue;
                                }
                                if (_statusdesc2.equals("Completed")) {
                                    this.state = 35;
                                }
                                continue;
                            case 27:
                                this.state = 40;
                                _seconddosestatusid = BA.NumberToString(6);
                                _seconddosedate = "1900-01-01";
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 29:
                                this.state = 30;
                                _seconddosestatusid = BA.NumberToString(1);
                                continue;
                            case 30:
                                this.state = 33;
                                if (mostCurrent._btnappt_2.getText().equals("")) {
                                    this.state = 32;
                                }
                                continue;
                            case 32:
                                this.state = 33;
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* 2nd Appointment Date is blank."),
                                        BA.ObjectToCharSequence("2nd Appointment Date"));
                                return;
                            case 33:
                                this.state = 40;
                                _seconddosedate = toIsoDate(mostCurrent._btnappt_2);
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 35:
                                this.state = 36;
                                _seconddosestatusid = BA.NumberToString(2);
                                continue;
                            case 36:
                                this.state = 39;
                                if (mostCurrent._btnappt_2.getText().equals("")) {
                                    this.state = 38;
                                }
                                continue;
                            case 38:
                                this.state = 39;
                                mostCurrent._btnappt_2.setEnabled(true);
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Date Completed is blank."),
                                        BA.ObjectToCharSequence("2nd Dose Date"));
                                return;
                            case 39:
                                this.state = 40;
                                _seconddosedate = toIsoDate(mostCurrent._btnappt_2);
                                // Completing dose 2 or dose 3 sets IsVaccinated; Completed on dose
                                // 1 alone leaves it false.
                                _isvaccinated = true;
                                continue;
                            case 40:
                                this.state = 55;
                                if (_statusdesc2.equals("Pending")) {
                                    this.state = 42;
                                    continue;
                                }
                                if (_statusdesc2.equals("Active")) {
                                    this.state = 44;
                                    continue;
                                }
                                if (_statusdesc2.equals("Completed")) {
                                    this.state = 50;
                                }
                                continue;
                            case 42:
                                this.state = 55;
                                _seconddosestatusid = BA.NumberToString(6);
                                _seconddosedate = "1900-01-01";
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 44:
                                this.state = 45;
                                _seconddosestatusid = BA.NumberToString(1);
                                continue;
                            case 45:
                                this.state = 48;
                                if (mostCurrent._btnappt_2.getText().equals("")) {
                                    this.state = 47;
                                }
                                continue;
                            case 47:
                                this.state = 48;
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* 2nd Appointment Date is blank."),
                                        BA.ObjectToCharSequence("2nd Appointment Date"));
                                return;
                            case 48:
                                this.state = 55;
                                _seconddosedate = toIsoDate(mostCurrent._btnappt_2);
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 50:
                                this.state = 51;
                                _seconddosestatusid = BA.NumberToString(2);
                                continue;
                            case 51:
                                this.state = 54;
                                if (mostCurrent._btnappt_2.getText().equals("")) {
                                    this.state = 53;
                                }
                                continue;
                            case 53:
                                this.state = 54;
                                mostCurrent._btnappt_2.setEnabled(true);
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Date Completed is blank."),
                                        BA.ObjectToCharSequence("2nd Dose Date"));
                                return;
                            case 54:
                                this.state = 55;
                                _seconddosedate = toIsoDate(mostCurrent._btnappt_2);
                                _isvaccinated = true;
                                continue;
                            case 55:
                                // Dose 3 uses ids 6, 1 and 2 in the same way. Worked case: dose 1
                                // Completed on 01/06/2021, dose 2 Completed on 02/07/2021 and dose
                                // 3 left at Pending give 2021-06-01 and 2021-07-02, each with id
                                // 2, IsVaccinated true, and id 6 with 1900-01-01 for dose 3.
                                this.state = 70;
                                if (_statusdesc3.equals("Pending")) {
                                    this.state = 57;
                                    continue;
                                }
                                if (_statusdesc3.equals("Active")) {
                                    this.state = 59;
                                    continue;
                                }
                                if (_statusdesc3.equals("Completed")) {
                                    this.state = 65;
                                }
                                continue;
                            case 57:
                                this.state = 70;
                                _thirddosestatusid = BA.NumberToString(6);
                                _thirddosedate = "1900-01-01";
                                continue;
                            case 59:
                                this.state = 60;
                                _thirddosestatusid = BA.NumberToString(1);
                                continue;
                            case 60:
                                this.state = 63;
                                if (mostCurrent._btnappt_3.getText().equals("")) {
                                    this.state = 62;
                                }
                                continue;
                            case 62:
                                this.state = 63;
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* 3rd Appointment Date is blank."),
                                        BA.ObjectToCharSequence("3rd Appointment Date"));
                                return;
                            case 63:
                                this.state = 70;
                                _thirddosedate = toIsoDate(mostCurrent._btnappt_3);
                                continue;
                            case 65:
                                this.state = 66;
                                _thirddosestatusid = BA.NumberToString(2);
                                continue;
                            case 66:
                                this.state = 69;
                                if (mostCurrent._btnappt_3.getText().equals("")) {
                                    this.state = 68;
                                }
                                continue;
                            case 68:
                                this.state = 69;
                                mostCurrent._btnappt_3.setEnabled(true);
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Date Completed is blank."),
                                        BA.ObjectToCharSequence("3rd Dose Date"));
                                return;
                            case 69:
                                this.state = 70;
                                _thirddosedate = toIsoDate(mostCurrent._btnappt_3);
                                _isvaccinated = true;
                                continue;
                            case 70:
                                this.state = 71;
                                _updatedate = "1900-01-01";
                                continue;
                            case 71:
                                this.state = 74;
                                // The connection check comes before the confirmation, so an
                                // offline device gets the connection message and no prompt.
                                if (!_checkconnection()) {
                                    this.state = 73;
                                }
                                continue;
                            case 73:
                                this.state = 74;
                                Common.ProgressDialogHide();
                                _msgpopout_connectionfail();
                                return;
                            case 74:
                                this.state = 75;
                                _confirmmsg = "Confirm to Save?";
                                continue;
                            case 75:
                                this.state = 80;
                                // Msgbox2 blocks until answered and returns DialogResponse.POSITIVE
                                // for Yes. switchObjectToInt gives the index of the matching option,
                                // and the only option is POSITIVE, so 0 means Yes. Any other answer
                                // ends the save without a message.
                                if (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence(_confirmmsg),
                                        BA.ObjectToCharSequence("Vaccine Declaration"), "Yes", "", "No",
                                        (Bitmap) Common.Null, mostCurrent.activityBA),
                                        Common.DialogResponse.POSITIVE) != 0) {
                                    this.state = 79;
                                    continue;
                                }
                                this.state = 77;
                                continue;
                            case 77:
                                this.state = 80;
                                continue;
                            case 79:
                                this.state = 80;
                                return;
                            case 80:
                                this.state = 81;
                                // The progress dialog stays up through the token check and the
                                // post; states 83, 112 and 114 hide it.
                                Common.ProgressDialogShow2(mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Please wait ..."), false);
                                // The login sub runs until its first wait and returns a wrapper.
                                // This sub resumes in 116 when that sub returns its boolean
                                // through complete.
                                Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
                                this.state = 116;
                                return;
                            case 116:
                                this.state = 81;
                                _result2 = (Boolean) result[0];
                                continue;
                            case 81:
                                this.state = 84;
                                if (!_result2) {
                                    this.state = 83;
                                }
                                continue;
                            case 83:
                                this.state = 84;
                                Common.ProgressDialogHide();
                                _msgpopout_connectionfail();
                                return;
                            case 84:
                                this.state = 85;
                                // Map keys are the JSON field names sent. CertPath, CertFullPath
                                // and Filename all carry the lblfilename text, and UpdateDate is
                                // sent as 1900-01-01.
                                _json = new httpjob();
                                _json._initialize(processBA, "MyJobDeclare", getObject());
                                _m = new Map();
                                _m.Initialize();
                                _m.Put("MemberCode", mostCurrent._lblmembercode.getText());
                                _m.Put("IsVaccinated", _isvaccinated);
                                _m.Put("FirstDoseDate", _firstdosedate);
                                _m.Put("FirstDoseStatusID", _firstdosestatusid);
                                _m.Put("SecondDoseDate", _seconddosedate);
                                _m.Put("SecondDoseStatusID", _seconddosestatusid);
                                _m.Put("ThirdDoseDate", _thirddosedate);
                                _m.Put("ThirdDoseStatusID", _thirddosestatusid);
                                _m.Put("CertPath", mostCurrent._lblfilename.getText());
                                _m.Put("CertFullPath", mostCurrent._lblfilename.getText());
                                _m.Put("UpdateDate", "1900-01-01");
                                _m.Put("Filename", mostCurrent._lblfilename.getText());
                                Common.LogImpl("7121176298", "filename:" + mostCurrent._lblfilename.getText(), 0);
                                continue;
                            case 85:
                                this.state = 90;
                                // The reason goes as the selected text. In the shown flows the
                                // reason spinner is hidden with its blank entry selected unless
                                // dose 1 is No Register, so other statuses send an empty Reason.
                                if (mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex()).equals("")) {
                                    this.state = 87;
                                    continue;
                                }
                                this.state = 89;
                                continue;
                            case 87:
                                this.state = 90;
                                _m.Put("Reason", "");
                                continue;
                            case 89:
                                this.state = 90;
                                _m.Put("Reason", mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex()));
                                continue;
                            case 90:
                                this.state = 91;
                                _b64str = "";
                                // Photo rows are matched by DocNo against the member code.
                                // Distinct names, combined with the match on lblfilename below,
                                // mean at most one row gets encoded.
                                _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        _sql1.ExecQuery2("SELECT distinct ImageFileName FROM Photo_2  WHERE DocNo=? ORDER BY ItemNo DESC ",
                                        new String[] {mostCurrent._lblmembercode.getText()}));
                                continue;
                            case 91:
                                this.state = 102;
                                // With no rows, DocPic2 stays an empty string.
                                if (_cursorphoto.getRowCount() > 0) {
                                    this.state = 93;
                                }
                                continue;
                            case 93:
                                this.state = 94;
                                continue;
                            case 94:
                                this.state = 101;
                                // The row loop is spread over states: 94 sets q to 0 and the limit
                                // to rowCount-1, 117 tests it, 96 to 99 handle row q, and 118 adds
                                // the step of 1. With 3 rows, q takes 0, 1 and 2, and 3 leaves the
                                // loop.
                                this.step174 = 1;
                                this.limit174 = _cursorphoto.getRowCount() - 1;
                                _q = 0;
                                this.state = 117;
                                continue;
                            case 117:
                                this.state = 101;
                                if ((step174 > 0 && _q <= limit174) || (step174 < 0 && _q >= limit174)) {
                                    this.state = 96;
                                }
                                continue;
                            case 96:
                                this.state = 97;
                                _cursorphoto.setPosition(_q);
                                continue;
                            case 97:
                                this.state = 100;
                                // Rows whose file is no longer on disk are skipped, and so are photos other than
                                // the one the file name label names, so DocPic2 matches Filename.
                                if (File.Exists(_imagefolder, _cursorphoto.GetString("ImageFileName"))
                                        && _cursorphoto.GetString("ImageFileName").equals(mostCurrent._lblfilename.getText())) {
                                    this.state = 99;
                                }
                                continue;
                            case 99:
                                this.state = 100;
                                // DocPic2 holds the photo the label names. With no such row, or
                                // no file on disk, it is sent empty.
                                _b64str = mostCurrent._base64con._encodefromimage(_imagefolder,
                                        _cursorphoto.GetString("ImageFileName"));
                                continue;
                            case 100:
                                this.state = 118;
                                continue;
                            case 118:
                                this.state = 117;
                                _q = _q + step174;
                                continue;
                            case 101:
                                this.state = 102;
                                continue;
                            case 102:
                                this.state = 103;
                                // The cursor is closed before the post; DocPic2 holds the encoded
                                // image text or an empty string.
                                _cursorphoto.Close();
                                _m.Put("DocPic2", _b64str);
                                _imgl = new List();
                                _imgl.Initialize();
                                // ImageListItem is sent as an empty JSON list.
                                _m.Put("ImageListItem", _imgl.getObject());
                                _result = "";
                                _data = "";
                                _generator = new JSONParser.JSONGenerator();
                                _generator.Initialize(_m);
                                Common.LogImpl("7121176333", "Ex:" + _generator.ToString(), 0);
                                // The body is the generated JSON text. The header, content type
                                // and timeout are set on the request after the post call and
                                // before the wait.
                                _json._poststring(starter._urilinkdotnetcore + "api/Service/SaveMemberVaccineDeclaration",
                                        _generator.ToString());
                                // Uses the token left by the login check above.
                                _json._getrequest().SetHeader("Authorization", "Bearer " + _access_token);
                                _json._getrequest().SetContentType("application/json");
                                // 60000 ms, a 60-second limit for the save request.
                                _json._getrequest().setTimeout(60000);
                                Common.WaitFor("jobdone", processBA, this, _json);
                                this.state = 119;
                                return;
                            case 119:
                                this.state = 103;
                                _json = (httpjob) result[0];
                                continue;
                            case 103:
                                this.state = 112;
                                // A failed HTTP job skips to 112, which hides the progress without
                                // a message.
                                if (_json._success) {
                                    this.state = 105;
                                }
                                continue;
                            case 105:
                                this.state = 106;
                                Common.LogImpl("7121176341", _json._getstring(), 0);
                                _jndparser = new JSONParser();
                                _jndparser.Initialize(_json._getstring());
                                _root = _jndparser.NextObject();
                                // Only result and data of the reply are used; data is the text
                                // shown to the user.
                                _result = BA.ObjectToString(_root.Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                continue;
                            case 106:
                                this.state = 111;
                                // Only a trimmed result of 1 counts as saved: the blocking Msgbox
                                // shows data, then the activity finishes. Any other result shows
                                // data and keeps the form open for another try.
                                if (_result.trim().equals("1")) {
                                    this.state = 108;
                                    continue;
                                }
                                this.state = 110;
                                continue;
                            case 108:
                                this.state = 111;
                                Common.ProgressDialogHide();
                                Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),
                                        BA.ObjectToCharSequence("Vaccine Declaration"), mostCurrent.activityBA);
                                mostCurrent._activity.Finish();
                                continue;
                            case 110:
                                this.state = 111;
                                Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),
                                        BA.ObjectToCharSequence("Vaccine Declaration"), mostCurrent.activityBA);
                                continue;
                            case 111:
                                this.state = 112;
                                continue;
                            case 112:
                                this.state = 115;
                                // Runs after any reply, success or not: the job is released and
                                // the upload flag goes back to N.
                                _json._release();
                                mostCurrent._lblindicator.setText(BA.ObjectToCharSequence("N"));
                                Common.ProgressDialogHide();
                                continue;
                            case 114:
                                // Exceptions from state 3 on land here: the progress is hidden, a
                                // failure message shown, and the last exception logged.
                                this.state = 115;
                                this.catchState = 0;
                                Common.ProgressDialogHide();
                                B4XViewWrapper.XUI.MsgboxAsync(processBA,
                                        BA.ObjectToCharSequence("* Failed to Save, please try again."),
                                        BA.ObjectToCharSequence("Failed"));
                                Common.LogImpl("7121176378",
                                        BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 115:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Starts the token check sub, which runs to its first wait, and returns its wrapper so the
     * caller can wait for complete.
     */
    public static Common.ResumableSubWrapper _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Checks the stored token. An empty stored token returns false with no request. Otherwise it
     * posts the token to the checkAccessToken endpoint; a body of true in any letter case counts
     * as valid, and the token is stored back and true returned. Another body, a failed job or an
     * exception empties _access_token and returns false.
     */
    public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
        public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        boolean _authoriseduser = false;
        httpjob _httpjobcls = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                this.state = 1;
                                _authoriseduser = false;
                                continue;
                            case 1:
                                this.state = 22;
                                this.catchState = 21;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 21;
                                // Reads the token saved under CurrUserTokenAccess_WebAPI2 into the
                                // shared static.
                                _access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
                                continue;
                            case 4:
                                this.state = 19;
                                if (!_access_token.equals("")) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                _httpjobcls = new httpjob();
                                _httpjobcls._initialize(processBA, "httpJob", getObject());
                                _httpjobcls._poststring(starter._urilinkdotnetcore + "UsersAPI/checkAccessToken", "");
                                _httpjobcls._getrequest().SetHeader("Authorization", "Bearer " + _access_token);
                                _httpjobcls._getrequest().SetContentType("application/json");
                                Common.WaitFor("jobdone", processBA, this, _httpjobcls);
                                this.state = 23;
                                return;
                            case 23:
                                this.state = 7;
                                _httpjobcls = (httpjob) result[0];
                                continue;
                            case 7:
                                this.state = 18;
                                if (_httpjobcls._success) {
                                    this.state = 9;
                                    continue;
                                }
                                this.state = 17;
                                continue;
                            case 9:
                                this.state = 10;
                                continue;
                            case 10:
                                this.state = 15;
                                // A body of True or TRUE also passes, since it is lower-cased
                                // before the comparison.
                                if (_httpjobcls._getstring().toLowerCase().equals("true")) {
                                    this.state = 12;
                                    continue;
                                }
                                this.state = 14;
                                continue;
                            case 12:
                                this.state = 15;
                                mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2", _access_token);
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
                                _httpjobcls._release();
                                continue;
                            case 19:
                                this.state = 22;
                                continue;
                            case 21:
                                this.state = 22;
                                this.catchState = 0;
                                _access_token = "";
                                _authoriseduser = false;
                                continue;
                            case 22:
                                this.state = -1;
                                this.catchState = 0;
                                // Answers the waiting caller with complete and the outcome.
                                Common.ReturnFromResumableSub(this, _authoriseduser);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Starts the login sub, which runs to its first wait, and returns its wrapper for callers that
     * wait for complete.
     */
    public static Common.ResumableSubWrapper _check1stlayerlogin_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Leaves a usable token in _access_token. It clears the token, waits for the validation sub,
     * and on true reloads the stored token. On false it logs in at the authenticate endpoint,
     * stores access_token from the reply and returns true. A failed login job or an exception
     * returns false with an empty token.
     */
    public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
        public ResumableSub_Check1stLayerLogin_WAPI_2(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        boolean _authoriseduser = false;
        boolean _authorisedapiuser = false;
        Map _m2 = null;
        String _jsonstring = "";
        JSONParser.JSONGenerator _jsongenerator = null;
        httpjob _jobloginjson = null;
        JSONParser _jparser = null;
        Map _root = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                this.state = 1;
                                _authoriseduser = false;
                                continue;
                            case 1:
                                this.state = 18;
                                this.catchState = 17;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 17;
                                // Emptied first; the validation sub fills it again from the store.
                                _access_token = "";
                                Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
                                this.state = 19;
                                return;
                            case 19:
                                this.state = 4;
                                _authorisedapiuser = (Boolean) result[0];
                                continue;
                            case 4:
                                this.state = 15;
                                // Only a failed validation leads to a fresh login; a token that
                                // passes goes straight to state 14.
                                if (!_authorisedapiuser) {
                                    this.state = 6;
                                    continue;
                                }
                                this.state = 14;
                                continue;
                            case 6:
                                this.state = 7;
                                _m2 = new Map();
                                _jsonstring = "";
                                _jsongenerator = new JSONParser.JSONGenerator();
                                _jobloginjson = new httpjob();
                                _m2.Initialize();
                                // The login body is a JSON object with the fields apiappname and
                                // apikey, sent without a bearer header.
                                _m2.Put("apiappname", "YOUR_API_APP_NAME");
                                _m2.Put("apikey", "YOUR_API_KEY");
                                _jsongenerator.Initialize(_m2);
                                _jsonstring = _jsongenerator.ToString();
                                _jobloginjson._initialize(processBA, "JobLoginJson", getObject());
                                _jobloginjson._poststring(starter._urilinkdotnetcore + "UsersAPI/authenticate/", _jsonstring);
                                _jobloginjson._getrequest().SetContentType("application/json");
                                _jobloginjson._getrequest().setTimeout(60000);
                                Common.WaitFor("jobdone", processBA, this, _jobloginjson);
                                this.state = 20;
                                return;
                            case 20:
                                this.state = 7;
                                _jobloginjson = (httpjob) result[0];
                                continue;
                            case 7:
                                this.state = 12;
                                if (_jobloginjson._success) {
                                    this.state = 9;
                                    continue;
                                }
                                this.state = 11;
                                continue;
                            case 9:
                                this.state = 12;
                                _jparser = new JSONParser();
                                _jparser.Initialize(_jobloginjson._getstring());
                                _root = _jparser.NextObject();
                                // The new token is kept in the static and saved to the store for
                                // the next validation.
                                _access_token = BA.ObjectToString(_root.Get("access_token"));
                                mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2", _access_token);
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
                                // The token that just passed validation is read back from the
                                // store.
                                _access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
                                _authoriseduser = true;
                                continue;
                            case 15:
                                this.state = 18;
                                continue;
                            case 17:
                                this.state = 18;
                                this.catchState = 0;
                                _access_token = "";
                                _authoriseduser = false;
                                continue;
                            case 18:
                                this.state = -1;
                                this.catchState = 0;
                                Common.ReturnFromResumableSub(this, _authoriseduser);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Returns true when the mobile data state is CONNECTED or the wifi_on setting reads 1, and
     * false otherwise; for example, data DISCONNECTED with wifi_on 1 returns true. The save uses
     * this check, while _get_memdecalartion uses commoncls._checkconnection.
     */
    public static boolean _checkconnection() throws Exception {
        if (Phone.GetDataState().equals("CONNECTED"))
            return true;
        if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))
            return true;
        if (Phone.GetDataState().equals("DISCONNECTED"))
            return false;
        return false;
    }

    /**
     * Blocks on a date dialog preset to today, with the calendar view turned off.
     */
    public static String _dateinput() throws Exception {
        InputDialog.DateDialog dialog = new InputDialog.DateDialog();
        dialog.ShowCalendar = false;
        dialog.setYear(DateTime.GetYear(DateTime.getNow()));
        dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        // dd/MM/yyyy of the picked date, or of today when cancelled
        if (dialog.Show("Please Select Date", "Date", "Ok", "Cancel", "", mostCurrent.activityBA,
                (Bitmap) Common.Null) == Common.DialogResponse.POSITIVE) {
            // NumberFormat with 2 minimum integer digits and 0 fraction digits pads day and month:
            // day 3, month 3, year 2022 give 03/03/2022, the layout toIsoDate reads. The year goes
            // through NumberToString.
            return Common.NumberFormat(dialog.getDayOfMonth(), 2, 0).replace(",", "") + "/"
                    + Common.NumberFormat(dialog.getMonth(), 2, 0).replace(",", "") + "/"
                    + BA.NumberToString(dialog.getYear());
        } else {
            // Cancel still returns a date, so only the status handlers can clear a date button.
            return Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0).replace(",", "") + "/"
                    + Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0).replace(",", "") + "/"
                    + BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
        }
    }

    /**
     * Starts the load sub with a null parent; it works through mostCurrent.
     */
    public static void _get_memdecalartion() throws Exception {
        ResumableSub_get_MemDecalartion rsub = new ResumableSub_get_MemDecalartion(null);
        rsub.resume(processBA, null);
    }

    /**
     * Loads the member's saved declaration and sets the form from it. After a connection check and
     * a token check, each of which shows the connection message on failure, it posts memberCode to
     * the getMemberVaccineDeclare endpoint. Result 1 applies each row of resultset to the
     * controls, then waits a second and calls _loadimagefrserver. Result 0 sets up a blank first
     * declaration, and any other result changes nothing.
     */
    public static class ResumableSub_get_MemDecalartion extends BA.ResumableSub {
        public ResumableSub_get_MemDecalartion(vaccine parent) {
            this.parent = parent;
        }

        vaccine parent;
        boolean _result2 = false;
        Map _m2 = null;
        String _jsonstring = "";
        JSONParser.JSONGenerator _jsongenerator = null;
        httpjob _joborder = null;
        JSONParser _parserjs = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        List _resultset = null;
        Map _colresultset = null;
        String _membercode1 = "";
        String _isvaccinated = "";
        String _firstdosedate = "";
        String _firstdosestatusid = "";
        String _seconddosedate = "";
        String _seconddosestatusid = "";
        String _thirddosedate = "";
        String _thirddosestatusid = "";
        String _certpath = "";
        String _certfullpath = "";
        String _updatedate = "";
        String _filename = "";
        String _reason = "";
        BA.IterableList group39;
        int index39;
        int groupLen39;

        // yyyy-MM-dd... from the server as dd-MM-yyyy
        private static String toDisplayDate(String date) {
            // For 2021-06-01T00:00:00, characters 8 to 9 give 01, 5 to 6 give 06 and 0 to 3 give
            // 2021, so the result is 01-06-2021. Text under 10 characters throws, which reaches
            // state 69.
            return date.substring(8, 10) + "-" + date.substring(5, 7) + "-" + date.substring(0, 4);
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
                                this.state = 1;
                                // These run before the first wait, so the labels are set by the
                                // time _activity_create returns.
                                mostCurrent._lblmembercode.setText(BA.ObjectToCharSequence(_membercode));
                                mostCurrent._lblname.setText(BA.ObjectToCharSequence(_membername));
                                mostCurrent._commoncls._initialize(processBA);
                                continue;
                            case 1:
                                this.state = 4;
                                // Offline: the message shows and the sub ends before any progress
                                // dialog appears.
                                if (!mostCurrent._commoncls._checkconnection()) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                _msgpopout_connectionfail();
                                return;
                            case 4:
                                this.state = 5;
                                // The progress dialog shown here is hidden in 7, 61, 67 or 69.
                                Common.ProgressDialogShow2(mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Please wait ..."), false);
                                Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
                                this.state = 71;
                                return;
                            case 71:
                                this.state = 5;
                                _result2 = (Boolean) result[0];
                                continue;
                            case 5:
                                this.state = 8;
                                if (!_result2) {
                                    this.state = 7;
                                }
                                continue;
                            case 7:
                                this.state = 8;
                                Common.ProgressDialogHide();
                                _msgpopout_connectionfail();
                                return;
                            case 8:
                                this.state = 70;
                                // catchState is 0 up to here, so an exception in the connection or
                                // token steps is rethrown to the caller.
                                this.catchState = 69;
                                this.state = 10;
                                continue;
                            case 10:
                                this.state = 11;
                                this.catchState = 69;
                                _m2 = new Map();
                                _jsonstring = "";
                                _jsongenerator = new JSONParser.JSONGenerator();
                                _m2.Initialize();
                                // memberCode comes straight from the store; it is the same
                                // CurrUserLoginID value that _activity_create put in _membercode.
                                _m2.Put("memberCode", mostCurrent._kvs._getsimple("CurrUserLoginID"));
                                _jsongenerator.Initialize(_m2);
                                _jsonstring = _jsongenerator.ToString();
                                Common.LogImpl("7120717350", "vaccine_param: " + _jsonstring, 0);
                                _joborder = new httpjob();
                                _joborder._initialize(processBA, "JobOrder", getObject());
                                _joborder._poststring(starter._urilinkdotnetcore + "api/Service/getMemberVaccineDeclare", _jsonstring);
                                // Reads the token from the store, where the login sub has just
                                // left one that passed.
                                _joborder._getrequest().SetHeader("Authorization",
                                        "Bearer " + mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
                                _joborder._getrequest().SetContentType("application/json");
                                Common.WaitFor("jobdone", processBA, this, _joborder);
                                this.state = 72;
                                return;
                            case 72:
                                this.state = 11;
                                _joborder = (httpjob) result[0];
                                continue;
                            case 11:
                                this.state = 67;
                                // A failed job goes to 67, which releases it and hides the
                                // progress; the form keeps the lists from _activity_create.
                                if (_joborder._success) {
                                    this.state = 13;
                                }
                                continue;
                            case 13:
                                this.state = 14;
                                Common.LogImpl("7120717359", "Reason:" + _joborder._getstring(), 0);
                                _parserjs = new JSONParser();
                                _parserjs.Initialize(_joborder._getstring());
                                _root = _parserjs.NextObject();
                                _result = BA.ObjectToString(_root.Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                continue;
                            case 14:
                                this.state = 66;
                                // Result 1 carries rows, result 0 means no declaration yet, and
                                // anything else skips to 66.
                                if (_result.trim().equals("1")) {
                                    this.state = 16;
                                    continue;
                                }
                                if (_result.trim().equals("0")) {
                                    this.state = 63;
                                    continue;
                                }
                                this.state = 65;
                                continue;
                            case 16:
                                this.state = 17;
                                // resultset is a JSON array of objects, read as a list of maps.
                                _resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _root.Get("resultset"));
                                continue;
                            case 17:
                                this.state = 61;
                                _colresultset = new Map();
                                // The rows are walked by index: 73 tests index39, states 19 to 60
                                // apply one row, and 74 advances. With two rows, the second
                                // overwrites what the first set, so the last row decides the form.
                                group39 = _resultset;
                                index39 = 0;
                                groupLen39 = group39.getSize();
                                this.state = 73;
                                continue;
                            case 73:
                                this.state = 61;
                                if (index39 < groupLen39) {
                                    this.state = 19;
                                    _colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (java.util.Map) group39.Get(index39));
                                }
                                continue;
                            case 74:
                                this.state = 73;
                                index39++;
                                continue;
                            case 19:
                                this.state = 20;
                                _membercode1 = BA.ObjectToString(_colresultset.Get("memberCode"));
                                _isvaccinated = BA.ObjectToString(_colresultset.Get("isVaccinated"));
                                _firstdosedate = BA.ObjectToString(_colresultset.Get("firstDoseDate"));
                                _firstdosestatusid = BA.ObjectToString(_colresultset.Get("firstDoseStatusID"));
                                _seconddosedate = BA.ObjectToString(_colresultset.Get("secondDoseDate"));
                                _seconddosestatusid = BA.ObjectToString(_colresultset.Get("secondDoseStatusID"));
                                _thirddosedate = BA.ObjectToString(_colresultset.Get("thirdDoseDate"));
                                _thirddosestatusid = BA.ObjectToString(_colresultset.Get("thirdDoseStatusID"));
                                _certpath = BA.ObjectToString(_colresultset.Get("certPath"));
                                _certfullpath = BA.ObjectToString(_colresultset.Get("certFullPath"));
                                _updatedate = BA.ObjectToString(_colresultset.Get("updateDate"));
                                _filename = BA.ObjectToString(_colresultset.Get("filename"));
                                _reason = BA.ObjectToString(_colresultset.Get("reason"));
                                // These labels feed _loadimagefrserver and, later, the file name
                                // fields of the save.
                                mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_filename));
                                mostCurrent._lblpath.setText(BA.ObjectToCharSequence(_certpath));
                                Common.LogImpl("7120717396", "a:" + _membercode1, 0);
                                Common.LogImpl("7120717397", "a:" + _isvaccinated, 0);
                                Common.LogImpl("7120717398", "FirstDoseDate:" + _firstdosedate, 0);
                                Common.LogImpl("7120717399", "a:" + _firstdosestatusid, 0);
                                Common.LogImpl("7120717400", "SecondDoseDate:" + _seconddosedate, 0);
                                Common.LogImpl("7120717401", "a:" + _seconddosestatusid, 0);
                                Common.LogImpl("7120717402", "a:" + _certpath, 0);
                                Common.LogImpl("7120717403", "a:" + _certfullpath, 0);
                                Common.LogImpl("7120717404", "a:" + _updatedate, 0);
                                continue;
                            case 20:
                                this.state = 25;
                                // isVaccinated is compared case-insensitively with TRUE, so the
                                // text true from a JSON boolean matches.
                                if (_isvaccinated.toUpperCase().equals("TRUE")) {
                                    this.state = 22;
                                    continue;
                                }
                                this.state = 24;
                                continue;
                            case 22:
                                this.state = 25;
                                mostCurrent._lblvaccinated.setVisible(true);
                                mostCurrent._chkisvaccinated.setVisible(true);
                                mostCurrent._chkisvaccinated.setChecked(true);
                                mostCurrent._chkisvaccinated.setEnabled(false);
                                continue;
                            case 24:
                                this.state = 25;
                                mostCurrent._chkisvaccinated.setVisible(false);
                                mostCurrent._lblvaccinated.setVisible(false);
                                continue;
                            case 25:
                                this.state = 60;
                                // Dose 1 id: 2 goes to 27 and locks dose 1 as Completed, 1 goes to
                                // 43 for Active, 51 goes to 45 for No Register, and anything else,
                                // including 6 or empty, goes to 59 for an editable blank form.
                                if (_firstdosestatusid.equals("2")) {
                                    this.state = 27;
                                    continue;
                                }
                                if (_firstdosestatusid.equals("1")) {
                                    this.state = 43;
                                    continue;
                                }
                                if (_firstdosestatusid.equals("51")) {
                                    this.state = 45;
                                    continue;
                                }
                                this.state = 59;
                                continue;
                            case 27:
                                this.state = 28;
                                mostCurrent._btncheckin1.setVisible(true);
                                // A single Completed item in a disabled spinner, with the date
                                // button disabled, means a completed dose 1 cannot be edited here.
                                mostCurrent._cbostatus_1.Clear();
                                mostCurrent._cbostatus_1.Add("Completed");
                                mostCurrent._cbostatus_1.setSelectedIndex(0);
                                mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(toDisplayDate(_firstdosedate)));
                                mostCurrent._btnappt_1.setEnabled(false);
                                mostCurrent._cbostatus_1.setEnabled(false);
                                mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Date Complete"));
                                mostCurrent._cboreason.Clear();
                                mostCurrent._cboreason.Add("");
                                mostCurrent._cboreason.setSelectedIndex(0);
                                mostCurrent._cboreason.setEnabled(false);
                                mostCurrent._cboreason.setVisible(false);
                                mostCurrent._lbl_r.setVisible(false);
                                continue;
                            case 28:
                                this.state = 41;
                                // Dose 2 is read only under a completed dose 1; an id other than 2
                                // or 1 leaves dose 2 as it was set before.
                                if (_seconddosestatusid.equals("2")) {
                                    this.state = 30;
                                    continue;
                                }
                                if (_seconddosestatusid.equals("1")) {
                                    this.state = 40;
                                }
                                continue;
                            case 30:
                                this.state = 31;
                                mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Date Complete"));
                                mostCurrent._btncheckin2.setVisible(true);
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.Add("Completed");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(toDisplayDate(_seconddosedate)));
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._cbostatus_2.setEnabled(false);
                                continue;
                            case 31:
                                this.state = 38;
                                // Dose 3 is read only under a completed dose 2; ids other than 2
                                // and 1 go to 37, which offers a fresh Pending, Active, Completed
                                // choice.
                                if (_thirddosestatusid.equals("2")) {
                                    this.state = 33;
                                    continue;
                                }
                                if (_thirddosestatusid.equals("1")) {
                                    this.state = 35;
                                    continue;
                                }
                                this.state = 37;
                                continue;
                            case 33:
                                this.state = 38;
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Date Complete"));
                                mostCurrent._btncheckin3.setVisible(true);
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.Add("Completed");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(toDisplayDate(_thirddosedate)));
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._cbostatus_3.setEnabled(false);
                                mostCurrent._lblrmk_3.setVisible(false);
                                continue;
                            case 35:
                                this.state = 38;
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                // Active dose 3: the list starts with Active so that it is the
                                // selection, and the date stays editable.
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.Add("Active");
                                mostCurrent._cbostatus_3.Add("Completed");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(toDisplayDate(_thirddosedate)));
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(true);
                                mostCurrent._cbostatus_3.setEnabled(true);
                                continue;
                            case 37:
                                this.state = 38;
                                // Pending is preselected at index 0, with the date disabled and
                                // blank.
                                mostCurrent._btnappt_3.setText(BA.ObjectToCharSequence(""));
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._cbostatus_3.setEnabled(true);
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.Add("Pending");
                                mostCurrent._cbostatus_3.Add("Active");
                                mostCurrent._cbostatus_3.Add("Completed");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                continue;
                            case 38:
                                this.state = 41;
                                continue;
                            case 40:
                                this.state = 41;
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                // Active dose 2: its list has no blank, so Active is selected and
                                // the date is editable, while dose 3 is reduced to a single blank
                                // entry and disabled.
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.Add("Active");
                                mostCurrent._cbostatus_2.Add("Completed");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._btnappt_2.setText(BA.ObjectToCharSequence(toDisplayDate(_seconddosedate)));
                                mostCurrent._btnappt_2.setEnabled(true);
                                mostCurrent._cbostatus_2.setEnabled(true);
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.setEnabled(false);
                                mostCurrent._cbostatus_3.Add("");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._lblrmk_3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                continue;
                            case 41:
                                this.state = 60;
                                continue;
                            case 43:
                                this.state = 60;
                                mostCurrent._btncheckin1.setVisible(false);
                                mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
                                // In this four-item list, index 1 is Active; doses 2 and 3 are
                                // reduced to single blank entries and disabled.
                                mostCurrent._cbostatus_1.Clear();
                                mostCurrent._cbostatus_1.Add("Pending");
                                mostCurrent._cbostatus_1.Add("Active");
                                mostCurrent._cbostatus_1.Add("Completed");
                                mostCurrent._cbostatus_1.Add("No Register for vaccine");
                                mostCurrent._cbostatus_1.setSelectedIndex(1);
                                mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(toDisplayDate(_firstdosedate)));
                                mostCurrent._cboreason.Clear();
                                mostCurrent._cboreason.Add("");
                                mostCurrent._cboreason.setSelectedIndex(0);
                                mostCurrent._cboreason.setEnabled(false);
                                mostCurrent._cboreason.setVisible(false);
                                mostCurrent._lbl_r.setVisible(false);
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._cbostatus_2.Add("");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._lblrmk_2.setVisible(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.setEnabled(false);
                                mostCurrent._cbostatus_3.Add("");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._lblrmk_3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                continue;
                            case 45:
                                this.state = 46;
                                mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(""));
                                mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._btncheckin1.setVisible(false);
                                mostCurrent._btnappt_1.setEnabled(false);
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._cbostatus_2.Add("");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._lblrmk_2.setVisible(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.setEnabled(false);
                                mostCurrent._cbostatus_3.Add("");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._lblrmk_3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                // Index 3 in this list is No Register for vaccine. The reason list
                                // is filled next, and its selection follows from _reason.
                                mostCurrent._cbostatus_1.Clear();
                                mostCurrent._cbostatus_1.Add("Pending");
                                mostCurrent._cbostatus_1.Add("Active");
                                mostCurrent._cbostatus_1.Add("Completed");
                                mostCurrent._cbostatus_1.Add("No Register for vaccine");
                                mostCurrent._cbostatus_1.setSelectedIndex(3);
                                mostCurrent._cboreason.Clear();
                                mostCurrent._cboreason.Add("");
                                mostCurrent._cboreason.Add("Pregnant");
                                mostCurrent._cboreason.Add("Breastfeeding");
                                mostCurrent._cboreason.Add("Health issue and get doctor advise");
                                mostCurrent._cboreason.Add("No confident on vaccine");
                                continue;
                            case 46:
                                this.state = 57;
                                // Reason text maps to its index in the list just filled. Any text
                                // not matched earlier, No confident on vaccine or an unknown
                                // value, selects index 4.
                                if (_reason.equals("")) {
                                    this.state = 48;
                                    continue;
                                }
                                if (_reason.equals("Pregnant")) {
                                    this.state = 50;
                                    continue;
                                }
                                if (_reason.equals("Breastfeeding")) {
                                    this.state = 52;
                                    continue;
                                }
                                if (_reason.equals("Health issue and get doctor advise")) {
                                    this.state = 54;
                                    continue;
                                }
                                this.state = 56;
                                continue;
                            case 48:
                                this.state = 57;
                                mostCurrent._cboreason.setSelectedIndex(0);
                                continue;
                            case 50:
                                this.state = 57;
                                mostCurrent._cboreason.setSelectedIndex(1);
                                continue;
                            case 52:
                                this.state = 57;
                                mostCurrent._cboreason.setSelectedIndex(2);
                                continue;
                            case 54:
                                this.state = 57;
                                mostCurrent._cboreason.setSelectedIndex(3);
                                continue;
                            case 56:
                                this.state = 57;
                                mostCurrent._cboreason.setSelectedIndex(4);
                                continue;
                            case 57:
                                this.state = 60;
                                // The reason spinner is shown and enabled so that the saved reason
                                // can be changed.
                                mostCurrent._cboreason.setEnabled(true);
                                mostCurrent._cboreason.setVisible(true);
                                mostCurrent._lbl_r.setVisible(true);
                                continue;
                            case 59:
                                this.state = 60;
                                // Any other dose 1 id: index 0 selects Pending in this list
                                // without a blank, and the dose 2, dose 3 and reason controls are
                                // reset and disabled.
                                mostCurrent._btnappt_1.setText(BA.ObjectToCharSequence(""));
                                mostCurrent._lbl_date1.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._btnappt_1.setEnabled(false);
                                mostCurrent._btncheckin1.setVisible(false);
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._cbostatus_1.Clear();
                                mostCurrent._cbostatus_1.Add("Pending");
                                mostCurrent._cbostatus_1.Add("Active");
                                mostCurrent._cbostatus_1.Add("Completed");
                                mostCurrent._cbostatus_1.Add("No Register for vaccine");
                                mostCurrent._cbostatus_1.setSelectedIndex(0);
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._cbostatus_2.Add("");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._btncheckin2.setVisible(false);
                                mostCurrent._lblrmk_2.setVisible(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._cbostatus_3.Clear();
                                mostCurrent._cbostatus_3.setEnabled(false);
                                mostCurrent._cbostatus_3.Add("");
                                mostCurrent._cbostatus_3.setSelectedIndex(0);
                                mostCurrent._btncheckin3.setVisible(false);
                                mostCurrent._lblrmk_3.setVisible(false);
                                mostCurrent._btnappt_3.setEnabled(false);
                                mostCurrent._label3.setText(BA.ObjectToCharSequence("Appointment Date"));
                                mostCurrent._cboreason.Clear();
                                mostCurrent._cboreason.Add("");
                                mostCurrent._cboreason.Add("Pregnant");
                                mostCurrent._cboreason.Add("Breastfeeding");
                                mostCurrent._cboreason.Add("Health issue and get doctor advise");
                                mostCurrent._cboreason.Add("No confident on vaccine");
                                mostCurrent._cboreason.setSelectedIndex(0);
                                mostCurrent._cboreason.setEnabled(false);
                                mostCurrent._cboreason.setVisible(false);
                                mostCurrent._lbl_r.setVisible(false);
                                continue;
                            case 60:
                                this.state = 74;
                                continue;
                            case 61:
                                this.state = 66;
                                // After the rows, the progress is hidden and the sub sleeps 1000
                                // ms, then resumes in 75 to fetch the image.
                                Common.ProgressDialogHide();
                                Common.Sleep(mostCurrent.activityBA, this, 1000);
                                this.state = 75;
                                return;
                            case 75:
                                this.state = 66;
                                _loadimagefrserver();
                                continue;
                            case 63:
                                // Result 0, no declaration yet: dose 1 is enabled with this list,
                                // where index 1 selects Pending; No Register sits third here,
                                // unlike in the other dose 1 lists. Dose 2 gets the blank,
                                // Pending, Active, Completed list but stays disabled.
                                this.state = 66;
                                mostCurrent._cbostatus_2.setEnabled(false);
                                mostCurrent._btnappt_2.setEnabled(false);
                                mostCurrent._lblrmk_2.setVisible(false);
                                mostCurrent._cbostatus_1.setEnabled(true);
                                mostCurrent._btnappt_1.setEnabled(true);
                                mostCurrent._cbostatus_1.Clear();
                                mostCurrent._cbostatus_1.Add("");
                                mostCurrent._cbostatus_1.Add("Pending");
                                mostCurrent._cbostatus_1.Add("No Register for vaccine");
                                mostCurrent._cbostatus_1.Add("Active");
                                mostCurrent._cbostatus_1.Add("Completed");
                                mostCurrent._cbostatus_1.setSelectedIndex(1);
                                mostCurrent._lblrmk_1.setVisible(true);
                                Common.LogImpl("7120717682", "\"\"\"\"\"\"\"\"\"\"\"\"\"\"\"\"", 0);
                                mostCurrent._cbostatus_2.Clear();
                                mostCurrent._cbostatus_2.Add("");
                                mostCurrent._cbostatus_2.Add("Pending");
                                mostCurrent._cbostatus_2.Add("Active");
                                mostCurrent._cbostatus_2.Add("Completed");
                                mostCurrent._cbostatus_2.setSelectedIndex(0);
                                mostCurrent._cboreason.Clear();
                                mostCurrent._cboreason.Add("");
                                mostCurrent._cboreason.Add("Health issue and get doctor advise");
                                mostCurrent._cboreason.Add("No confident on vaccine");
                                mostCurrent._cboreason.setSelectedIndex(0);
                                mostCurrent._cboreason.setEnabled(false);
                                mostCurrent._cboreason.setVisible(false);
                                mostCurrent._lbl_r.setVisible(false);
                                continue;
                            case 65:
                                this.state = 66;
                                continue;
                            case 66:
                                this.state = 67;
                                continue;
                            case 67:
                                this.state = 70;
                                // Reached after every request that did not throw, including a
                                // failed one.
                                _joborder._release();
                                Common.ProgressDialogHide();
                                continue;
                            case 69:
                                this.state = 70;
                                this.catchState = 0;
                                Common.ProgressDialogHide();
                                // Exceptions from state 10 on: the progress is hidden and the
                                // exception logged.
                                Common.LogImpl("7120717710",
                                        BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 70:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Returns the text after the last slash: /files/a/cert.jpg gives cert.jpg. Without a slash,
     * lastIndexOf returns -1, so the whole text is returned.
     */
    public static String _getfilename(String _pathname) throws Exception {
        return _pathname.substring(_pathname.lastIndexOf("/") + 1);
    }

    /**
     * Runs from initializeGlobals before activity_create for each new instance, creating fresh
     * wrappers for the view fields and resetting the per-instance statics.
     */
    public static String _globals() throws Exception {
        mostCurrent._kvs = new keyvaluestore();
        mostCurrent._base64con = new base64image();
        mostCurrent._dialog = new InputDialog.CustomLayoutDialog();
        mostCurrent._lblmembercode = new LabelWrapper();
        mostCurrent._lblname = new LabelWrapper();
        mostCurrent._lblvaccinated = new LabelWrapper();
        mostCurrent._chkisvaccinated = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._btncheckin1 = new ButtonWrapper();
        mostCurrent._btnappt_1 = new ButtonWrapper();
        mostCurrent._cbostatus_1 = new SpinnerWrapper();
        mostCurrent._lblrmk_1 = new LabelWrapper();
        mostCurrent._pnl_2 = new PanelWrapper();
        mostCurrent._btncheckin2 = new ButtonWrapper();
        mostCurrent._lbl2 = new LabelWrapper();
        mostCurrent._lbl3 = new LabelWrapper();
        mostCurrent._btnappt_2 = new ButtonWrapper();
        mostCurrent._lbl4 = new LabelWrapper();
        mostCurrent._cbostatus_2 = new SpinnerWrapper();
        _membercode = "";
        _membername = "";
        mostCurrent._lblrmk_2 = new LabelWrapper();
        // Each new instance starts with no token until a Check1stLayerLogin sub sets one.
        _access_token = "";
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._commoncls = new commonclass();
        mostCurrent._btnback = new ButtonWrapper();
        mostCurrent._btnsaveresult = new ButtonWrapper();
        mostCurrent._btnupload = new ButtonWrapper();
        mostCurrent._imageview3 = new ImageViewWrapper();
        _imagefolder = "";
        _dir1 = "";
        mostCurrent._lblfilename = new LabelWrapper();
        mostCurrent._imgmemo = new ImageViewWrapper();
        mostCurrent._btnclosecancel = new ButtonWrapper();
        mostCurrent._lblpath = new LabelWrapper();
        _attachb = "";
        mostCurrent._btnview = new ButtonWrapper();
        mostCurrent._lblindicator = new LabelWrapper();
        mostCurrent._lbl_date1 = new LabelWrapper();
        mostCurrent._tabstrip1 = new TabStripViewPager();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._lbl_r = new LabelWrapper();
        mostCurrent._cboreason = new SpinnerWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._btncheckin3 = new ButtonWrapper();
        mostCurrent._cbostatus_3 = new SpinnerWrapper();
        mostCurrent._btnappt_3 = new ButtonWrapper();
        mostCurrent._lblrmk_3 = new LabelWrapper();
        mostCurrent._btnclosecancel1 = new ButtonWrapper();
        return "";
    }

    /**
     * Starts the job handler sub for a finished httpjob.
     */
    public static void _jobdone(httpjob _job) throws Exception {
        ResumableSub_JobDone rsub = new ResumableSub_JobDone(null, _job);
        rsub.resume(processBA, null);
    }

    /**
     * Stores a downloaded certificate. After showing progress and sleeping one second, it acts
     * only on a successful job named DownloadFile. It writes the body into _dir1 under the last
     * path part of the job tag, copies it to A_ plus lblfilename and deletes the written name. It
     * then copies that temporary file to lblfilename in _imagefolder, deletes it, and shows the
     * image through _loadimage. Failures show a toast; state 26 releases the job and hides the
     * progress.
     */
    public static class ResumableSub_JobDone extends BA.ResumableSub {
        public ResumableSub_JobDone(vaccine parent, httpjob _job) {
            this.parent = parent;
            this._job = _job;
        }

        vaccine parent;
        httpjob _job;
        String _tempimagefile = "";
        String _res = "";
        String _m = "";
        File.OutputStreamWrapper _outstream = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                _tempimagefile = "";
                                // Temporary name: a lblfilename of mem.jpg gives A_mem.jpg.
                                _tempimagefile = "A_" + mostCurrent._lblfilename.getText();
                                Common.ProgressDialogShow2(mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Wait, Loading image..."), false);
                                // The sub resumes in 27 after one second, with the progress dialog
                                // showing.
                                Common.Sleep(mostCurrent.activityBA, this, 1000);
                                this.state = 27;
                                return;
                            case 27:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 26;
                                this.catchState = 25;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 25;
                                continue;
                            case 4:
                                this.state = 23;
                                // A failed job only hides the progress before the release in 26.
                                if (_job._success) {
                                    this.state = 6;
                                    continue;
                                }
                                this.state = 22;
                                continue;
                            case 6:
                                this.state = 7;
                                _res = "";
                                _res = _job._getstring();
                                Common.LogImpl("7121634827", "JobName: " + _job._jobname, 0);
                                continue;
                            case 7:
                                this.state = 20;
                                // Jobs with any other name skip the file steps and reach the
                                // release in 26.
                                if (_job._jobname.equals("DownloadFile")) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                continue;
                            case 10:
                                this.state = 19;
                                this.catchState = 18;
                                this.state = 12;
                                continue;
                            case 12:
                                // save the download under a temporary name, then drop the original
                                this.state = 13;
                                this.catchState = 18;
                                // The tag holds the full download address set by
                                // _loadimagefrserver.
                                _m = BA.ObjectToString(_job._tag);
                                _outstream = new File.OutputStreamWrapper();
                                Common.LogImpl("7121634832", "DownloadReady: " + BA.ObjectToString(_job._tag), 0);
                                _outstream = File.OpenOutput(_dir1, _getfilename(_m), false);
                                Common.LogImpl("7121634834", "1", 0);
                                // The output stream is closed even when the copy throws; the
                                // exception then goes to catchState 18.
                                try {
                                    File.Copy2(_job._getinputstream().getObject(), _outstream.getObject());
                                    Common.LogImpl("7121634836", "11", 0);
                                } finally {
                                    _outstream.Close();
                                }
                                Common.LogImpl("7121634838", "111", 0);
                                Common.LogImpl("7121634839", _getfilename(_m) + " is written to " + _dir1, 0);
                                // Worked case with a tag ending in /x1.jpg and lblfilename
                                // mem.jpg: x1.jpg is written, copied to A_mem.jpg and deleted.
                                // State 15 then copies A_mem.jpg to mem.jpg in _imagefolder and
                                // deletes A_mem.jpg, which the delete finds because _dir1 and
                                // _imagefolder hold the same path.
                                File.Copy(_dir1, _getfilename(_m), _dir1, _tempimagefile);
                                Common.LogImpl("7121634841", "1111", 0);
                                File.Delete(_dir1, _getfilename(_m));
                                Common.LogImpl("7121634843", "11111", 0);
                                continue;
                            case 13:
                                this.state = 16;
                                // The temporary copy is moved to the final name and shown only
                                // when it exists.
                                if (File.Exists(_dir1, _tempimagefile)) {
                                    this.state = 15;
                                }
                                continue;
                            case 15:
                                this.state = 16;
                                File.Copy(_dir1, _tempimagefile, _imagefolder, mostCurrent._lblfilename.getText());
                                File.Delete(_imagefolder, _tempimagefile);
                                Common.LogImpl("7121634848", "JobDone", 0);
                                _loadimage();
                                continue;
                            case 16:
                                this.state = 19;
                                continue;
                            // Inner failure: a toast is shown, then catchState goes back to 25 for
                            // the outer block.
                            case 18:
                                this.state = 19;
                                this.catchState = 25;
                                Common.ProgressDialogHide();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to download memo."), true);
                                continue;
                            case 19:
                                this.state = 20;
                                this.catchState = 25;
                                continue;
                            case 20:
                                this.state = 23;
                                continue;
                            case 22:
                                this.state = 23;
                                Common.ProgressDialogHide();
                                continue;
                            case 23:
                                this.state = 26;
                                continue;
                            case 25:
                                this.state = 26;
                                this.catchState = 0;
                                Common.ProgressDialogHide();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to download memo."), true);
                                continue;
                            case 26:
                                this.state = -1;
                                this.catchState = 0;
                                _job._release();
                                Common.ProgressDialogHide();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Shows the certificate from local storage. The first Photo_2 row for this member with ItemNo
     * above 0, in descending ImageFileName order, is used if its file exists, and its name
     * replaces lblfilename. Otherwise the file named by lblfilename is shown if it exists. For
     * rows b.jpg and a.jpg, only b.jpg is tried; if it is missing, a.jpg is skipped and the
     * label's name is used.
     */
    public static String _loadimage() throws Exception {
        Common.LogImpl("7121307138", "load from local:::::::::", 0);
        SQL.CursorWrapper _csphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo_2 WHERE DocNo =? And ItemNo > 0 ORDER By ImageFileName DESC ",
                new String[] {mostCurrent._lblmembercode.getText()}));
        if (_csphoto.getRowCount() > 0) {
            _csphoto.setPosition(0);
            if (File.Exists(_imagefolder, _csphoto.GetString("ImageFileName"))) {
                Common.LogImpl("7121307152", "AAA:" + _imagefolder, 0);
                Common.LogImpl("7121307153", "AAA:" + _csphoto.GetString("ImageFileName"), 0);
                mostCurrent._btnview.setVisible(true);
                mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_csphoto.GetString("ImageFileName")));
                mostCurrent._imageview3.setVisible(true);
                mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder, _csphoto.GetString("ImageFileName"),
                        mostCurrent._imageview3.getWidth(), mostCurrent._imageview3.getHeight()).getObject());
                _csphoto.Close();
                return "";
            }
        }
        _csphoto.Close();
        // An empty lblfilename leaves the image and the view button as they were.
        if (mostCurrent._lblfilename.getText().trim().equals(""))
            return "";
        if (File.Exists(_imagefolder, mostCurrent._lblfilename.getText())) {
            Common.LogImpl("7121307189", "TESTING Image", 0);
            mostCurrent._imageview3.setVisible(true);
            mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder, mostCurrent._lblfilename.getText(),
                    mostCurrent._imageview3.getWidth(), mostCurrent._imageview3.getHeight()).getObject());
            mostCurrent._btnview.setVisible(true);
        }
        return "";
    }

    /**
     * Gets the certificate, downloading only when lblfilename is set and its file is not already
     * in _imagefolder. A local file is shown at once. Otherwise, when online with a non-empty
     * lblpath, it starts a DownloadFile job that _jobdone completes; offline, it shows the
     * connection message.
     */
    public static String _loadimagefrserver() throws Exception {
        Common.LogImpl("7121372674", "load from server:::::::::", 0);
        if (mostCurrent._lblfilename.getText().trim().equals(""))
            return "";
        if (File.Exists(_imagefolder, mostCurrent._lblfilename.getText())) {
            Common.LogImpl("7121372723", "TESTING Image", 0);
            mostCurrent._imageview3.setVisible(true);
            mostCurrent._imageview3.setBitmap(Common.LoadBitmapSample(_imagefolder, mostCurrent._lblfilename.getText(),
                    mostCurrent._imageview3.getWidth(), mostCurrent._imageview3.getHeight()).getObject());
            mostCurrent._btnview.setVisible(true);
            return "";
        }
        if (!_checkconnection()) {
            Common.ProgressDialogHide();
            _msgpopout_connectionfail();
            return "";
        }
        // The address is a fixed host prefix joined to the lblpath text with no separator added.
        _attachb = "https://downloads.example" + mostCurrent._lblpath.getText();
        Common.LogImpl("7121372760", "Path:::::::::::::::::::" + _attachb, 0);
        try {
            if (!mostCurrent._lblpath.getText().equals("")) {
                httpjob _job = new httpjob();
                _job._initialize(processBA, "DownloadFile", getObject());
                // The tag is set before the download starts, since _jobdone names the written file
                // from it.
                _job._tag = _attachb;
                _job._download(_attachb);
            }
            // The progress is hidden while the download runs; _jobdone shows its own.
            Common.ProgressDialogHide();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ProgressDialogHide();
        }
        return "";
    }

    /**
     * Non-blocking message; callers return right after it.
     */
    public static String _msgpopout_connectionfail() throws Exception {
        B4XViewWrapper.XUI.MsgboxAsync(processBA,
                BA.ObjectToCharSequence("* Connection failed, please check your internet connection or wifi."),
                BA.ObjectToCharSequence("Connection"));
        return "";
    }

    public static void _msgbox_result(int _result) throws Exception {
    }

    public static void _dialog_result(int _result) throws Exception {
    }

    public static void _dialog_ready(PanelWrapper _dialogpanel) throws Exception {
    }

    public static void _complete(boolean _success) throws Exception {
    }

    /**
     * Runs once per process. _sql1 is only constructed here, and _activity_create opens it.
     */
    public static String _process_globals() throws Exception {
        _rtp = new RuntimePermissions();
        _sql1 = new SQL();
        return "";
    }
}
