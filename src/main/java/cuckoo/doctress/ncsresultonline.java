/*
 * Android activity that records the result of one service job, the job whose number is read under
 * the key NCSNO. It loads four tab pages into _tabstrip1: a photo page with a camera and a
 * thumbnail strip, a status and remarks page, a product page with filter and spare-part lists, and
 * a signature page. The lists come from the local SQLite tables, or from HTTP endpoints when those
 * tables have no rows. On save it checks the inputs, writes rows to the local database, posts a
 * JSON summary to the server and then closes. The lifecycle overrides create a BA runtime object,
 * wait until the root layout has a width, and then raise activity_create, activity_resume and the
 * other events that the static underscore-prefixed handlers receive. Slow steps are ResumableSub
 * state machines: they return on Sleep or WaitFor, and the next resume call continues from the
 * saved state number.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.devil.app.ResizePicture;

import de.torviro.CameraViewwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import simplysoftware.base64image.base64image;

/**
 * Views, lists and cursors are instance fields reached through mostCurrent. The database handle,
 * the timer, the folder paths and the counters are static, so they outlive any single instance of
 * the activity.
 */
public class ncsresultonline extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
     * handler below reads views through it, so a handler that runs while the activity is paused
     * finds it null.
     */
    public static ncsresultonline mostCurrent;
    /**
     * afterFirstLayout stops WaitForLayout from running the create sequence twice for one
     * instance. isFirst stays true until the first activity_create of the process has been raised
     * and is passed on as the firsttime argument.
     */
    static boolean afterFirstLayout, isFirst = true;
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Cached results of subExists for activity_keypress and activity_keyup. Null means the handler
     * has not been looked up yet, so the lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    /**
     * When true, onPause still raises activity_pause but leaves processBA running and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Weak reference to an instance that was paused without finishing. If a later onCreate finds
     * it still alive and different from itself, it finishes it, so only one live instance remains.
     */
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * One BA for the whole process, created by the first onCreate only. Later instances reuse it,
     * which is why handler lookups and static state carry over between instances.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during activity_create and turned into real menu entries in
     * onCreateOptionsMenu. It stays null when no item was added.
     */
    ArrayList<B4AMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and loads the handler methods of this
        // class by reflection. Later creations skip that step and instead finish a stale earlier
        // instance that is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncsresultonline");
            processBA.loadHtSubs(this.getClass());
            // The screen density is handed to BALayout so that dip sizes used by the layouts scale
            // to this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ncsresultonline).");
                p.finish();
            }
        }
        // The activity is marked paused until afterFirstLayout runs, so that events are not
        // delivered to handlers while the views are not yet bound.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // requestFeature only works before content is set, so this call has to come before
            // setContentView below.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The old activity BA is dropped here; afterFirstLayout installs the BA for this instance
        // once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the WaitForLayout created next will run the create sequence for this
        // instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait Runnable is posted here only when startFromActivity returns true. The same
        // Runnable is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
     * at the measured size and starts the create sequence exactly once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            // mostCurrent is null if the activity was paused before its first layout, so polling
            // stops instead of touching a gone instance.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params before any layout file is loaded
            // into this root view.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout; only the
        // current one goes on to build its views.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncsresultonline");
        // Other code reaches the activity BA through processBA, and only by a weak reference, so
        // the BA does not keep this activity alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The id counter for views created from code restarts at zero for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process and CREATE carries the runtime
        // objects, then the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncsresultonline", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // main's process globals run first, through reflection, then _globals of this class.
        // _globals must recreate the view wrappers before activity_create loads layouts into them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ncsresultonline) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives the old isFirst value; clearing it afterwards makes every later
        // instance see false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can cause this instance to be replaced, so the current-instance check is
        // repeated before resuming.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncsresultonline) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection. It
        // makes onCreateOptionsMenu run again now that activity_create has had a chance to add
        // menu items.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the list on the first call. Items only appear on screen after the next
     * onCreateOptionsMenu.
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
            // activity_actionbarhomeclick handler exists. Any failure, such as no action bar, is
            // printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, and the items below are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added means no options menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bi : menuItems) {
            MenuItem mi = menu.add(bi.title);
            if (bi.drawable != null)
                mi.setIcon(bi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bi.addToBar) {
                        // On API 11 and later, items flagged addToBar get setShowAsAction(1),
                        // Android's show-as-action-if-room constant.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul so that it matches the handler lookup; an
            // item with event name mnuSave raises mnusave_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is consumed. Every other item
        // falls back to the platform behaviour, because regular items are handled by their own
        // click listeners.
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
        // The hook only gets notified here; returning true always lets the menu be shown.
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
        // The focus event is raised only when a handler exists, which avoids building an event for
        // nothing.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click with the item title as sender and returns true, so the platform
     * does not handle the click again.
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
     * Passed to httpjob._initialize when the three HTTP jobs below are created.
     */
    public static Class<?> getObject() {
        return ncsresultonline.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, the back key is consumed at once and the handler runs later
            // from the message queue, so this method never waits on the handler for back.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled at once; when the handler returns false, the key goes on
                // to the default handling below.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * kc holds the key code when the handling is posted. runDirectly holds the rule used both
     * ways: a null or true result from activity_keypress consumes the key, false on the back key
     * finishes the activity, and false on any other key is reported as not handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown without the back-key special case: null or true from
        // activity_keyup consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
        // Stored so that later getIntent calls see the newest intent instead of the one that
        // started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before activity_pause is raised.
        Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is closing, false when it is only
        // going to the background.
        if (!dontPause)
            BA.LogInfo("** Activity (ncsresultonline) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncsresultonline) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Marking paused and clearing mostCurrent is skipped when dontPause is set, so handlers
        // keep working in that mode.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later onCreate does not try to finish a destroyed instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posting the resume message delivers activity_resume after onResume has returned,
            // instead of from inside the lifecycle call.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds only a weak reference to the activity. It does nothing when another instance has
     * become current before the message runs, so a stale message never resumes the wrong instance.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            ncsresultonline mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncsresultonline) Resume **");
            // The info log call runs between the two checks, so mostCurrent is compared again
            // before the event is raised.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first, which passes it to whatever started the request. The
        // hook then receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which reaches _globals below and recreates the view wrappers
        // for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0 is
        // PERMISSION_GRANTED, so two requested permissions with one granted give two events,
        // carrying true and false.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * The service date in yyyy-MM-dd form, built from the date button just before saving.
     */
    public static String _actiondate = "";
    /**
     * Number of photos taken for this job. It is loaded from TaskList.PhotoTakenCnt before each
     * snapshot and incremented per picture, and it numbers the image files and the Photo.ItemNo
     * values.
     */
    public static int _cnt;
    /**
     * Pictures taken since activity_create reset it to zero.
     */
    public static int _counter;
    public static SQL.CursorWrapper _cursor1;
    public static SQL.CursorWrapper _cursorphoto;
    /**
     * _fc_flag and _sp_flag are set during a Completed save when at least one filter, or at least
     * one spare part, is checked. Both are required.
     */
    public static boolean _fc_flag;
    /**
     * One-shot timer: a touch release on the thumbnail strip enables it, and its tick snaps the
     * strip to the nearest page.
     */
    public static Timer _hsvtimer;
    /**
     * Folder shared by the signature file, the photos and the resized copies. It is also the
     * ImagePath stored in the Photo table.
     */
    public static String _imagefolder = "";
    public static String _ns_no = "";
    /**
     * The StkCategory of the last row returned by the online job lookup. It is sent with the save
     * request and stored in TaskListICSSPD.StkCode.
     */
    public static String _productcategory = "";
    /**
     * File name <job number>.jpg that the signature is saved under before it is resized.
     */
    public static String _sign = "";
    public static boolean _sp_flag;
    public static double _speed;
    public static SQL _sql1;
    public static String _str = "";
    /**
     * _t1, _x0 and _speed track the last touch time, the last x position and the swipe speed of
     * the thumbnail strip between touch events.
     */
    public static long _t1;
    /**
     * Holds the same NCSNO value as _ns_no and is used as the prefix of photo file names, for
     * example <prefix>_3.jpg.
     */
    public static String _tempimagefile = "";
    public static float _x0;
    public Common __c = null;
    public ResizePicture _pic = null;
    public base64image _base64con = null;
    /**
     * Horizontal strip of photo thumbnails. Its inner panel is four viewports wide, and
     * _scrollfinish snaps it to whole viewport widths.
     */
    public HorizontalScrollViewWrapper _hsvpages = null;
    /**
     * Reflection wrapper aimed at _hsvpages, so that raw touch events reach _hsvpages_touch.
     */
    public Reflection _objpages = null;
    public PanelWrapper[] _pnlpages = null;
    public ButtonWrapper _btnsnapshot = null;
    public CameraViewwrapper _cam = null;
    public ImageViewWrapper _imageview2 = null;
    public ImageViewWrapper _imageview1 = null;
    public ImageViewWrapper _imageview3 = null;
    public SQL.CursorWrapper _cursorsp = null;
    public SQL.CursorWrapper _cursorfc = null;
    public SQL.CursorWrapper _cursorreason = null;
    public SpinnerWrapper _cboservstatus = null;
    public ButtonWrapper _btnservdate = null;
    public TabStripViewPager _tabstrip1 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _pnlfail = null;
    public PanelWrapper _pnlwh = null;
    public SpinnerWrapper _cboreason = null;
    public PanelWrapper _pnlsign = null;
    public CanvasWrapper _canvas1 = null;
    public signaturecapture._signaturedata _sd = null;
    public ButtonWrapper _btnsaveresult = null;
    public ButtonWrapper _btnclear = null;
    public TabStripViewPager _tabstripproduct = null;
    public LabelWrapper _lbltitle = null;
    public ImageViewWrapper _btnback = null;
    public ButtonWrapper _btnnext2 = null;
    public ButtonWrapper _btnnext = null;
    /**
     * Custom list views with one panel per spare part (_clvsp) or filter (_clvfilter). Save and
     * status changes reach the checkbox and labels inside each panel by child index.
     */
    public customlistview _clvsp = null;
    public LabelWrapper _lblcntsp = null;
    public LabelWrapper _lblname = null;
    public ImageViewWrapper _btninfosp = null;
    public LabelWrapper _lbllastchange = null;
    public LabelWrapper _lblnextchange = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chksp = null;
    public LabelWrapper _lblcntf = null;
    public LabelWrapper _lblnamef = null;
    public ImageViewWrapper _btninfof = null;
    public LabelWrapper _lbllastchangef = null;
    public LabelWrapper _lblnextchangef = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkf = null;
    public customlistview _clvfilter = null;
    public EditTextWrapper _txtqty = null;
    public LabelWrapper _lblnsno = null;
    public LabelWrapper _lblnssalesno = null;
    public SpinnerWrapper _cbowh = null;
    public EditTextWrapper _txtname = null;
    public EditTextWrapper _txtic = null;
    public LabelWrapper _lblf_name = null;
    public LabelWrapper _lblf_stkcode = null;
    public LabelWrapper _lblsp_name = null;
    public LabelWrapper _lblsp_stkcode = null;
    /**
     * Rebuilt on each save. Spare-part entries are "code,name,qty" and filter entries are
     * "code,name"; both are turned into maps for the JSON body.
     */
    public List _listsp = null;
    public List _listfc = null;
    public EditTextWrapper _txtremark = null;
    public EditTextWrapper _txtwaterph = null;
    public EditTextWrapper _txtpurifiedph = null;
    public ButtonWrapper _btnnext4 = null;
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

    /**
     * Runs main's initializeProcessGlobals through reflection on <package>.main. Any failure is
     * rethrown unchecked, which stops the activity create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The state machine starts with a null parent; every step reaches views through mostCurrent.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    /**
     * Builds the screen in stages. State 0 loads the layouts, states 17, 3 and 18 size the product
     * tab titles, and state 4 sets up the status list, signature pad and paths. States 5 and 7
     * open the database, states 8 to 21 fill the reason list, yielding after each row, and state
     * 16 starts the three data loads.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(ncsresultonline parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        ncsresultonline parent;
        boolean _firsttime;
        LabelWrapper _lbl = null;
        String _dir = "";
        int _i = 0;
        BA.IterableList tabLabels;
        int tabLabelIndex;
        int tabLabelCount;
        /**
         * Bounds of the reason loop: step 1 and limit rowCount-1, so 3 reason rows give _i = 0, 1,
         * 2, and 0 rows skip the loop.
         */
        int reasonStep;
        int reasonLimit;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = 1;
                        // Each LoadLayout must come before the fields it binds are used:
                        // _tabstrip1 only exists after lyNCSResult, and _scrollview1, _hsvpages
                        // and _tabstripproduct only after their page layouts. The page order 0 to
                        // 3 set here is what _tabstrip1_pageselected and the next and back buttons
                        // rely on.
                        mostCurrent._activity.LoadLayout("lyNCSResult", mostCurrent.activityBA);
                        mostCurrent._tabstrip1.LoadLayout("lyNCSResultScroll", BA.ObjectToCharSequence("s1"));
                        mostCurrent._tabstrip1.LoadLayout("lyNCSResultPage1", BA.ObjectToCharSequence("s1c"));
                        mostCurrent._tabstrip1.LoadLayout("lyNCSResultPage2", BA.ObjectToCharSequence("s1a"));
                        mostCurrent._tabstrip1.LoadLayout("lyNCSResultPage3", BA.ObjectToCharSequence("s1b"));
                        mostCurrent._scrollview1.FullScroll(true);
                        // The photo layout goes into the scroll panel of page 0, which is then
                        // fixed at 700 dip high so the whole photo page can scroll.
                        mostCurrent._scrollview1.getPanel().LoadLayout("lyNCSResultPhoto", mostCurrent.activityBA);
                        mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(700));
                        // Four viewport widths of content give scroll positions 0 to 3 times the
                        // width, the targets of _scrollfinish.
                        mostCurrent._hsvpages.getPanel().setWidth(mostCurrent._hsvpages.getWidth() * 4);
                        // 200 ms is only the starting interval; each touch release sets a new
                        // interval from the swipe speed.
                        _hsvtimer.Initialize(processBA, "hsvTimer", 200L);
                        mostCurrent._objpages.Target = mostCurrent._hsvpages.getObject();
                        mostCurrent._objpages.SetOnTouchListener(processBA, "hsvPages_Touch");
                        // Today's date as dd/MM/yyyy: NumberFormat pads to two digits and removing
                        // commas drops grouping, so day 5 and month 3 become 05/03/ followed by
                        // the year. The save step depends on exactly this ten-character form.
                        mostCurrent._btnservdate.setText(BA.ObjectToCharSequence(
                                Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0).replace(",", "") + "/"
                                + Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0).replace(",", "") + "/"
                                + BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
                        mostCurrent._tabstripproduct.LoadLayout("lyNCSResultPage2Filter", BA.ObjectToCharSequence("Filter"));
                        mostCurrent._tabstripproduct.LoadLayout("lyNCSResultPage2SP", BA.ObjectToCharSequence("Spare Part"));
                        continue;
                    }
                    case 1:
                        state = 4;
                        _lbl = new LabelWrapper();
                        // _getalltablabels collects the title TextViews of the product tab strip
                        // so that each can be resized.
                        tabLabels = _getalltablabels(mostCurrent._tabstripproduct);
                        tabLabelIndex = 0;
                        tabLabelCount = tabLabels.getSize();
                        state = 17;
                        continue;
                    case 3:
                        state = 18;
                        // Each title label gets 50 percent of the activity width, so the Filter
                        // and Spare Part titles together span the screen.
                        _lbl.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
                        continue;
                    case 4:
                        state = 5;
                        // Index 0 is Completed, so a new result starts as Completed;
                        // _cboservstatus_itemclick switches the controls when the user picks
                        // Failed.
                        mostCurrent._cboservstatus.Add("Completed");
                        mostCurrent._cboservstatus.Add("Failed");
                        mostCurrent._cboservstatus.setSelectedIndex(0);
                        // The canvas draws on the signature panel. _btnclear_click repeats this
                        // same setup, with black ink 5 dip wide, so the two must stay in step.
                        mostCurrent._canvas1.Initialize((View) mostCurrent._pnlsign.getObject());
                        mostCurrent._sd.Initialize();
                        mostCurrent._sd.Canvas = mostCurrent._canvas1;
                        mostCurrent._sd.Panel = mostCurrent._pnlsign;
                        mostCurrent._sd.SignatureColor = Colors.Black;
                        mostCurrent._sd.SignatureWidth = Common.DipToCurrent(5);
                        // _dir holds both the datastore file and the database file; images go to
                        // the "shared" folder.
                        _dir = starter._rp.GetSafeDirDefaultExternal("");
                        starter._kvs2._initialize(processBA, _dir, "datastore");
                        _imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
                        // The NCSNO value becomes the job number label, the signature file name
                        // <NCSNO>.jpg and the photo file prefix.
                        _ns_no = starter._kvs2._getsimple("NCSNO");
                        _sign = _ns_no + ".jpg";
                        _tempimagefile = starter._kvs2._getsimple("NCSNO");
                        mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(starter._kvs2._getsimple("NCSNO")));
                        // Backticks are removed from the sales number before it is shown; every
                        // later query and request uses this label text.
                        mostCurrent._lblnssalesno.setText(BA.ObjectToCharSequence(starter._kvs2._getsimple("NCSsalesno").replace("`", "")));
                        mostCurrent._cam.setFacing("BACK");
                        _counter = 0;
                        continue;
                    case 5:
                        state = 8;
                        // _sql1 is static and may already be open from an earlier instance, so it
                        // is opened only when not initialized.
                        if (!_sql1.IsInitialized()) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        // The third argument is CreateIfNecessary = false, so this opens the
                        // database file under _dir without creating it.
                        _sql1.Initialize(_dir, "doctressdb.db", false);
                        continue;
                    case 8:
                        state = 9;
                        mostCurrent._listsp.Initialize();
                        mostCurrent._listfc.Initialize();
                        // The warehouse spinner gets a single entry, the value stored under
                        // CurrUserBranchDesc.
                        mostCurrent._cbowh.Add(starter._kvs2._getsimple("CurrUserBranchDesc"));
                        mostCurrent._cboreason.Clear();
                        // Reason codes of group 1 are ordered by ReasonCode; their MergeCode texts
                        // become the spinner entries.
                        mostCurrent._cursorreason = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("SELECT MergeCode FROM ReasonGrpD WHERE ReasonGrpID=1 ORDER BY ReasonCode"));
                        continue;
                    case 9:
                        state = 16;
                        if (mostCurrent._cursorreason.getRowCount() > 0) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        // A blank first entry means no reason is chosen by default; a Failed save
                        // stops with a message while this entry is selected.
                        mostCurrent._cboreason.Add("");
                        continue;
                    case 12:
                        state = 15;
                        reasonStep = 1;
                        reasonLimit = mostCurrent._cursorreason.getRowCount() - 1;
                        _i = 0;
                        state = 19;
                        continue;
                    case 14:
                        state = 20;
                        mostCurrent._cursorreason.setPosition(_i);
                        mostCurrent._cboreason.Add(mostCurrent._cursorreason.GetString("MergeCode"));
                        // Sleep(0) hands control back to the message loop after each entry; the
                        // next resume enters at state 21, goes on to state 20, and moves _i
                        // forward.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 21;
                        return;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        // The three loads start one after another, and each runs until its own
                        // WaitFor. Their HTTP requests can overlap, and the progress dialog of
                        // _getonlinencsdata is hidden when that one job ends.
                        _getonlinencsdata();
                        _load_filterlist();
                        _load_splist();
                        continue;
                    case 17:
                        state = 4;
                        if (tabLabelIndex < tabLabelCount) {
                            state = 3;
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) tabLabels.Get(tabLabelIndex));
                        }
                        continue;
                    case 18:
                        state = 17;
                        tabLabelIndex++;
                        continue;
                    case 19:
                        state = 15;
                        if ((reasonStep > 0 && _i <= reasonLimit) || (reasonStep < 0 && _i >= reasonLimit)) {
                            state = 14;
                        }
                        continue;
                    case 20:
                        state = 19;
                        _i = _i + reasonStep;
                        continue;
                    case 21:
                        state = 20;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Each tap starts a fresh state machine, so a save that stopped at a validation message begins
     * again from state 0 on the next tap.
     */
    public static void _btnsaveresult_click() throws Exception {
        new ResumableSub_btnSaveResult_Click(null).resume(processBA, null);
    }

    /**
     * Save in three phases. First the status branch: Completed records checked filters and spare
     * parts, Failed requires a reason. Then the signee name, NRIC and connection are checked and
     * the user confirms. Last come the signature file, the Photo and TaskList updates and the
     * POST; a failed check shows a message box and returns without reaching the later phases.
     */
    public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
        public ResumableSub_btnSaveResult_Click(ncsresultonline parent) {
            this.parent = parent;
        }

        ncsresultonline parent;
        String _docstatus = "";
        int _reasonid = 0;
        String[] _arrlistdetail = null;
        String[] _arrlistdetailfc = null;
        int _z = 0;
        PanelWrapper _pnl = null;
        CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
        LabelWrapper _lblstkcode = null;
        LabelWrapper _lblstkname = null;
        LabelWrapper _lblqty = null;
        httpjob _json = null;
        Map _m = null;
        List _sp = null;
        int _i = 0;
        List _fc = null;
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        JSONParser _jndparser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        String _resultset = "";
        /**
         * Start and limit pairs for the four index loops; step is always 1 and the limit is
         * size-1, so an empty list skips its loop.
         */
        int filterStep;
        int filterLimit;
        int sparePartStep;
        int sparePartLimit;
        int spListStep;
        int spListLimit;
        int fcListStep;
        int fcListLimit;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _docstatus = "";
                        _reasonid = 0;
                        _arrlistdetail = new String[0];
                        Arrays.fill(_arrlistdetail, "");
                        _arrlistdetailfc = new String[0];
                        Arrays.fill(_arrlistdetailfc, "");
                        _sp_flag = false;
                        _fc_flag = false;
                        continue;
                    case 1:
                        state = 44;
                        // Completed goes to state 3 and Failed to state 31. Any other text jumps
                        // straight to the signee checks at state 44 with an empty status.
                        if (mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()).equals("Completed")) {
                            state = 3;
                        } else if (mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()).equals("Failed")) {
                            state = 31;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The lists are cleared so a repeated save does not send entries twice.
                        mostCurrent._listsp.Clear();
                        mostCurrent._listfc.Clear();
                        // ServiceDone is first cleared for every filter of the job, and then set
                        // to Y for the checked ones, so unchecking a filter on a later save is
                        // reflected.
                        _str = "UPDATE tasklistfilterchg SET ServiceDone =NULL ";
                        _str = _str + " WHERE docno='" + mostCurrent._lblnsno.getText() + "'";
                        _sql1.ExecNonQuery(_str);
                        continue;
                    case 4:
                        state = 11;
                        filterStep = 1;
                        filterLimit = mostCurrent._clvfilter._getsize() - 1;
                        _z = 0;
                        state = 106;
                        continue;
                    case 6:
                        state = 7;
                        _pnl = new PanelWrapper();
                        // Filter panel children are reached by index: 7 is the checkbox, 8 the
                        // name and 9 the stock code. These indexes depend on the view order in
                        // lyNCSResultPage2FilterDetail.
                        _pnl = mostCurrent._clvfilter._getpanel(_z);
                        _icheck = new CompoundButtonWrapper.CheckBoxWrapper();
                        _lblstkcode = new LabelWrapper();
                        _lblstkname = new LabelWrapper();
                        _icheck = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnl.GetView(7).getObject());
                        _lblstkname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(8).getObject());
                        _lblstkcode = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(9).getObject());
                        continue;
                    case 7:
                        state = 10;
                        if (_icheck.getChecked()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Stored as "code,name"; the JSON step splits it on the comma.
                        mostCurrent._listfc.Add(_lblstkcode.getText() + "," + _lblstkname.getText());
                        _fc_flag = true;
                        _str = "UPDATE tasklistfilterchg SET ServiceDone ='Y' ";
                        _str = _str + " WHERE docno=? And StkCode=? ";
                        _sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{mostCurrent._lblnsno.getText(), _lblstkcode.getText()}));
                        continue;
                    case 10:
                        state = 107;
                        continue;
                    case 11:
                        state = 12;
                        // Spare-part rows of the job are deleted before the checked ones are
                        // inserted again, so saving twice leaves one set of rows.
                        _str = "DELETE FROM TaskListICSSPD WHERE ISNO='" + mostCurrent._lblnsno.getText() + "'";
                        _sql1.ExecNonQuery(_str);
                        continue;
                    case 12:
                        state = 23;
                        sparePartStep = 1;
                        sparePartLimit = mostCurrent._clvsp._getsize() - 1;
                        _z = 0;
                        state = 108;
                        continue;
                    case 14:
                        state = 15;
                        _pnl = new PanelWrapper();
                        // Spare-part panel children by index: 3 is the quantity, 4 the checkbox, 6
                        // the name and 7 the code, following lyNCSResultPage2SPDetail.
                        _pnl = mostCurrent._clvsp._getpanel(_z);
                        _icheck = new CompoundButtonWrapper.CheckBoxWrapper();
                        _lblqty = new LabelWrapper();
                        _lblstkcode = new LabelWrapper();
                        _lblstkname = new LabelWrapper();
                        _lblqty = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(3).getObject());
                        _icheck = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnl.GetView(4).getObject());
                        _lblstkname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(6).getObject());
                        _lblstkcode = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(7).getObject());
                        continue;
                    case 15:
                        state = 22;
                        if (_icheck.getChecked()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = 21;
                        // A checked part with quantity "0" stops the save with a message. Filter
                        // flags and spare-part rows written earlier in this run stay in the
                        // database.
                        if (_lblqty.getText().trim().equals("0")) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        Common.Msgbox(BA.ObjectToCharSequence("* quantity not allow to be zero (0). " + _lblstkcode.getText()),
                                BA.ObjectToCharSequence("Spare Part"), mostCurrent.activityBA);
                        return;
                    case 21:
                        state = 22;
                        // Stored as "code,name,qty". State 92 splits it at the first and the last
                        // comma, so a name that contains commas stays whole.
                        mostCurrent._listsp.Add(_lblstkcode.getText() + "," + _lblstkname.getText() + "," + _lblqty.getText());
                        _str = "INSERT INTO TaskListICSSPD (ISNO, SalesNo, StkCode, SPItem, PartStkCode, PartStkName, mSalesNo, Qty)VALUES(";
                        _str = _str + "?,?,?,?,?,?,?,?";
                        _str = _str + ")";
                        // SPItem receives the list index _z, StkCode receives _productcategory,
                        // and mSalesNo is the sales number with a "B" prefix.
                        _sql1.ExecNonQuery2(_str, Common.ArrayToList(new Object[]{
                                mostCurrent._lblnsno.getText(),
                                mostCurrent._lblnssalesno.getText(),
                                _productcategory,
                                _z,
                                _lblstkcode.getText(),
                                _lblstkname.getText(),
                                "B" + mostCurrent._lblnssalesno.getText(),
                                _lblqty.getText()}));
                        _sp_flag = true;
                        continue;
                    case 22:
                        state = 109;
                        continue;
                    case 23:
                        state = 26;
                        // Completed needs at least one filter and at least one spare part; filters
                        // checked but no part checked still stops here with the spare-part
                        // message.
                        if (!_fc_flag) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        Common.Msgbox(BA.ObjectToCharSequence("* You must select at least one filter."),
                                BA.ObjectToCharSequence("Filter"), mostCurrent.activityBA);
                        return;
                    case 26:
                        state = 29;
                        if (!_sp_flag) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        Common.Msgbox(BA.ObjectToCharSequence("* You must select at least one spare part."),
                                BA.ObjectToCharSequence("Spare Part"), mostCurrent.activityBA);
                        return;
                    case 29:
                        state = 44;
                        // StatusID is "2" for Completed and "4" for Failed; both TaskList and the
                        // JSON DocStatus use this value.
                        _docstatus = "2";
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 35;
                        // The blank entry is the placeholder added in activity_create, so Failed
                        // requires a real reason.
                        if (mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex()).equals("")) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        state = 35;
                        Common.Msgbox(BA.ObjectToCharSequence("* Please select the fail/cancel reason."),
                                BA.ObjectToCharSequence("Name"), mostCurrent.activityBA);
                        return;
                    case 35:
                        state = 36;
                        _docstatus = "4";
                        _reasonid = 0;
                        continue;
                    case 36:
                        state = 43;
                        if (mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()).equals("Failed")) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        // The chosen MergeCode is looked up again to get its ReasonID. When no row
                        // matches, _reasonid keeps 0.
                        mostCurrent._cursorreason = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery2("SELECT ReasonID FROM ReasonGrpD WHERE ReasonGrpID=1 And MergeCode=? ",
                                new String[]{mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex())}));
                        continue;
                    case 39:
                        state = 42;
                        if (mostCurrent._cursorreason.getRowCount() > 0) {
                            state = 41;
                        }
                        continue;
                    case 41:
                        state = 42;
                        mostCurrent._cursorreason.setPosition(0);
                        // ReasonID is read as text and parsed as a double, so "12" or "12.0" both
                        // become 12.
                        _reasonid = (int) Double.parseDouble(mostCurrent._cursorreason.GetString("ReasonID"));
                        continue;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = 44;
                        continue;
                    case 44:
                        state = 53;
                        // The signee name is required and may be at most 70 characters after
                        // trimming. The NRIC below is optional but limited to 20 characters when
                        // given.
                        if (mostCurrent._txtname.getText().trim().equals("")) {
                            state = 46;
                            continue;
                        }
                        state = 48;
                        continue;
                    case 46:
                        state = 53;
                        Common.Msgbox(BA.ObjectToCharSequence("* Please key in the signee name."),
                                BA.ObjectToCharSequence("Name"), mostCurrent.activityBA);
                        return;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 52;
                        if (mostCurrent._txtname.getText().trim().length() > 70) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 52;
                        Common.Msgbox(BA.ObjectToCharSequence("* Signee name cannot exceed 70 characters."),
                                BA.ObjectToCharSequence("Name"), mostCurrent.activityBA);
                        return;
                    case 52:
                        state = 53;
                        continue;
                    case 53:
                        state = 60;
                        if (!mostCurrent._txtic.getText().trim().equals("")) {
                            state = 55;
                        }
                        continue;
                    case 55:
                        state = 56;
                        continue;
                    case 56:
                        state = 59;
                        if (mostCurrent._txtic.getText().trim().length() > 20) {
                            state = 58;
                        }
                        continue;
                    case 58:
                        state = 59;
                        Common.Msgbox(BA.ObjectToCharSequence("* Signee NRIC cannot exceed 20 characters."),
                                BA.ObjectToCharSequence("NRIC"), mostCurrent.activityBA);
                        return;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 63;
                        // The connection is checked before the confirmation dialog, so nothing is
                        // written locally while _checkconnection reports no network.
                        if (!_checkconnection()) {
                            state = 62;
                        }
                        continue;
                    case 62:
                        state = 63;
                        Common.Msgbox(BA.ObjectToCharSequence("Connect Fail, Please Check Your Internet Connection or Wifi."),
                                BA.ObjectToCharSequence("Fail"), mostCurrent.activityBA);
                        return;
                    // The fixed substring positions only work for the ten-character dd/MM/yyyy
                    // text that both activity_create and _dateinput produce; 05/03/ followed by
                    // the year becomes the year, then -03-05.
                    case 63:
                        state = 64;
                        // service date is shown as dd/MM/yyyy, stored as yyyy-MM-dd
                        _actiondate = mostCurrent._btnservdate.getText().substring(6, 10) + "-"
                                + mostCurrent._btnservdate.getText().substring(3, 5) + "-"
                                + mostCurrent._btnservdate.getText().substring(0, 2);
                        continue;
                    case 64: {
                        state = 69;
                        // Msgbox2 blocks until answered. switchObjectToInt returns 0 only when the
                        // choice equals POSITIVE, so No or a dismissal goes to state 68 and ends
                        // the save.
                        Integer choice = Common.Msgbox2(BA.ObjectToCharSequence("Are You Sure Want to Save Result?"),
                                BA.ObjectToCharSequence("CCS UPDATE RESULT"), "Yes", "", "No", (Bitmap) Common.Null,
                                mostCurrent.activityBA);
                        if (BA.switchObjectToInt(choice, DialogResponse.POSITIVE) != 0) {
                            state = 68;
                            continue;
                        }
                        state = 66;
                        continue;
                    }
                    case 66:
                        state = 69;
                        continue;
                    case 68:
                        state = 69;
                        return;
                    case 69:
                        state = 70;
                        // The signature is saved as <job>.jpg, resized to 800x600 under the job
                        // number with the jpeg extension, and then the .jpg is deleted, leaving
                        // <job>.jpeg.
                        signaturecapture._save(mostCurrent.activityBA, mostCurrent._sd, _imagefolder, _sign);
                        mostCurrent._pic.resize(_imagefolder, _sign, 800, 600, _imagefolder, mostCurrent._lblnsno.getText(), "jpeg", "yes");
                        continue;
                    case 70:
                        state = 73;
                        if (File.Exists(_imagefolder, _sign)) {
                            state = 72;
                        }
                        continue;
                    case 72:
                        state = 73;
                        File.Delete(_imagefolder, _sign);
                        continue;
                    case 73:
                        state = 74;
                        // The signature row uses ItemNo 0. Camera photos use ItemNo from 1 upward,
                        // so item 0 marks the signature image of the job.
                        _str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName)VALUES(";
                        _str = _str + "'" + mostCurrent._lblnsno.getText() + "' ";
                        _str = _str + "," + BA.NumberToString(0) + " ";
                        _str = _str + ",'" + _imagefolder + "' ";
                        _str = _str + ",'" + mostCurrent._lblnsno.getText() + ".jpeg' ";
                        _str = _str + ")";
                        Common.LogImpl("791750669", _str, 0);
                        _sql1.ExecNonQuery(_str);
                        // The TaskList UPDATE is built in pieces. Optional columns are added only
                        // when their field is non-empty, and the WHERE clause is appended at state
                        // 89 before the statement runs.
                        _str = "UPDATE TaskList SET ActionDate ='" + _actiondate + "' ";
                        _str = _str + " , DocStatus='" + mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()) + "' ";
                        _str = _str + " ,StatusID='" + _docstatus + "' ";
                        // Apostrophes in the remark, name and NRIC become backticks, while the pH
                        // values double them; the name is also upper-cased.
                        _str = _str + " , ResultRemark='" + mostCurrent._txtremark.getText().trim().replace("'", "`") + "' ";
                        continue;
                    case 74:
                        state = 77;
                        if (!mostCurrent._txtwaterph.getText().trim().equals("")) {
                            state = 76;
                        }
                        continue;
                    case 76:
                        state = 77;
                        _str = _str + " , WaterPH='" + mostCurrent._txtwaterph.getText().replace("'", "''") + "' ";
                        continue;
                    case 77:
                        state = 80;
                        if (!mostCurrent._txtpurifiedph.getText().trim().equals("")) {
                            state = 79;
                        }
                        continue;
                    case 79:
                        state = 80;
                        _str = _str + " , PurifiedPH='" + mostCurrent._txtpurifiedph.getText().replace("'", "''") + "' ";
                        continue;
                    case 80:
                        state = 83;
                        if (_docstatus.equals("4")) {
                            state = 82;
                        }
                        continue;
                    case 82:
                        state = 83;
                        // FailReason and ReasonCodeID are written only for a Failed save; a
                        // Completed save leaves them as they were.
                        _str = _str + " , FailReason='" + mostCurrent._cboreason.GetItem(mostCurrent._cboreason.getSelectedIndex()) + "' ";
                        _str = _str + " , ReasonCodeID='" + BA.NumberToString(_reasonid) + "' ";
                        continue;
                    case 83:
                        state = 86;
                        if (!mostCurrent._txtname.getText().trim().equals("")) {
                            state = 85;
                        }
                        continue;
                    case 85:
                        state = 86;
                        _str = _str + " ,CustName='" + mostCurrent._txtname.getText().trim().toUpperCase().replace("'", "`") + "' ";
                        continue;
                    case 86:
                        state = 89;
                        if (!mostCurrent._txtic.getText().trim().equals("")) {
                            state = 88;
                        }
                        continue;
                    case 88:
                        state = 89;
                        _str = _str + " ,CustIC='" + mostCurrent._txtic.getText().trim().replace("'", "`") + "' ";
                        continue;
                    case 89:
                        state = 90;
                        _str = _str + " WHERE Docno='" + mostCurrent._lblnsno.getText() + "' ";
                        _sql1.ExecNonQuery(_str);
                        _json = new httpjob();
                        // The job name and this class as target are what the jobdone wait below
                        // matches on.
                        _json._initialize(processBA, "MyJobUpdateNCSResult", ncsresultonline.getObject());
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("DocNo", mostCurrent._lblnsno.getText());
                        _m.Put("SalesNo", mostCurrent._lblnssalesno.getText());
                        _m.Put("DocStatus", _docstatus);
                        _m.Put("ActionDate", _actiondate);
                        // FailReasonID is 0 for Completed, or for a Failed reason that had no
                        // ReasonID row.
                        _m.Put("FailReasonID", _reasonid);
                        _m.Put("WaterPH", mostCurrent._txtwaterph.getText());
                        _m.Put("PurifiedPH", mostCurrent._txtpurifiedph.getText());
                        _m.Put("ResultRemark", mostCurrent._txtremark.getText().trim().replace("'", "`"));
                        _m.Put("AppUserID", starter._kvs2._getsimple("CurrUserLoginID"));
                        _m.Put("ProductCategory", _productcategory);
                        _m.Put("NRName", mostCurrent._txtname.getText().trim().toUpperCase().replace("'", "`"));
                        _m.Put("NRIC", mostCurrent._txtic.getText().trim());
                        // The same list collects spare-part maps with StkTypeID "0" and then
                        // filter maps with Qty "1" and StkTypeID "330". It is sent as
                        // SparePartItem.
                        _sp = new List();
                        _sp.Initialize();
                        continue;
                    case 90:
                        state = 93;
                        spListStep = 1;
                        spListLimit = mostCurrent._listsp.getSize() - 1;
                        _i = 0;
                        state = 110;
                        continue;
                    case 92: {
                        state = 111;
                        String _entry = BA.ObjectToString(mostCurrent._listsp.Get(_i));
                        // Split at the first and last comma: "A1,Pump, large,2" gives code A1,
                        // name "Pump, large" and qty 2. An entry with fewer than two commas would
                        // make substring fail.
                        _arrlistdetail = new String[]{_entry.substring(0, _entry.indexOf(",")),
                                _entry.substring(_entry.indexOf(",") + 1, _entry.lastIndexOf(",")),
                                _entry.substring(_entry.lastIndexOf(",") + 1)};
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _arrlistdetail[0], "ItemName", _arrlistdetail[1],
                                "Qty", _arrlistdetail[2], "StkTypeID", "0"}).getObject());
                        continue;
                    }
                    case 93:
                        state = 94;
                        _fc = new List();
                        _fc.Initialize();
                        continue;
                    case 94:
                        state = 97;
                        fcListStep = 1;
                        fcListLimit = mostCurrent._listfc.getSize() - 1;
                        _i = 0;
                        state = 112;
                        continue;
                    case 96:
                        state = 113;
                        // Regex.Split on comma, and only parts 0 and 1 are used: "F1,Carbon" gives
                        // code F1 and name Carbon.
                        _arrlistdetailfc = Regex.Split(",", BA.ObjectToString(mostCurrent._listfc.Get(_i)));
                        _sp.Add(Common.createMap(new Object[]{"ItemCode", _arrlistdetailfc[0], "ItemName", _arrlistdetailfc[1],
                                "Qty", "1", "StkTypeID", "330"}).getObject());
                        continue;
                    case 97:
                        state = 98;
                        _m.Put("SparePartItem", _sp.getObject());
                        _jsongenerator = new JSONParser.JSONGenerator();
                        _jsongenerator.Initialize(_m);
                        _jsonstring = "";
                        _jsonstring = _jsongenerator.ToString();
                        Common.LogImpl("791750748", _jsonstring, 0);
                        // The body is the JSON of the whole map. The bearer token comes from
                        // CurrUserTokenAccess, and WaitFor resumes at state 114 with the finished
                        // job.
                        _json._poststring(starter._urilink + "api/customer/UpdateNCSResult", _jsongenerator.ToString());
                        _json._getrequest().SetHeader("Authorization", "Bearer " + starter._kvs2._getsimple("CurrUserTokenAccess"));
                        _json._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", processBA, this, _json);
                        state = 114;
                        return;
                    case 98:
                        state = 105;
                        // A failed request skips the parsing but still reaches state 105, which
                        // reports the result as saved and closes; SyncResult then stays unset for
                        // this job.
                        if (_json._success) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        Common.LogImpl("791750754", _json._getstring(), 0);
                        _jndparser = new JSONParser();
                        _jndparser.Initialize(_json._getstring());
                        _root = new Map();
                        _root = _jndparser.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = BA.ObjectToString(_root.Get("resultset"));
                        continue;
                    case 101:
                        state = 104;
                        // Only a data value of "Successful" marks TaskList.SyncResult and
                        // ImageSync of every Photo row of the job as Y.
                        if (_data.trim().equals("Successful")) {
                            state = 103;
                        }
                        continue;
                    case 103:
                        state = 104;
                        _str = "UPDATE TaskList SET SyncResult='Y' ";
                        _str = _str + " WHERE Docno='" + mostCurrent._lblnsno.getText() + "' ";
                        _sql1.ExecNonQuery(_str);
                        _str = "UPDATE Photo SET ImageSync='Y' ";
                        _str = _str + " WHERE Docno='" + mostCurrent._lblnsno.getText() + "' ";
                        _sql1.ExecNonQuery(_str);
                        continue;
                    case 104:
                        state = 105;
                        continue;
                    case 105:
                        state = -1;
                        // The job is released and the progress dialog is hidden before the final
                        // message. Finish closes the activity after the modal box is dismissed.
                        _json._release();
                        Common.ProgressDialogHide();
                        Common.Msgbox(BA.ObjectToCharSequence("CCS Result Saved."), BA.ObjectToCharSequence("CCS"),
                                mostCurrent.activityBA);
                        mostCurrent._activity.Finish();
                        continue;
                    case 106:
                        state = 11;
                        // Loop test for the filter panels; with _getsize() of 0 the limit is -1
                        // and the body never runs.
                        if ((filterStep > 0 && _z <= filterLimit) || (filterStep < 0 && _z >= filterLimit)) {
                            state = 6;
                        }
                        continue;
                    case 107:
                        state = 106;
                        _z = _z + filterStep;
                        continue;
                    case 108:
                        state = 23;
                        if ((sparePartStep > 0 && _z <= sparePartLimit) || (sparePartStep < 0 && _z >= sparePartLimit)) {
                            state = 14;
                        }
                        continue;
                    case 109:
                        state = 108;
                        _z = _z + sparePartStep;
                        continue;
                    case 110:
                        state = 93;
                        if ((spListStep > 0 && _i <= spListLimit) || (spListStep < 0 && _i >= spListLimit)) {
                            state = 92;
                        }
                        continue;
                    case 111:
                        state = 110;
                        _i = _i + spListStep;
                        continue;
                    case 112:
                        state = 97;
                        if ((fcListStep > 0 && _i <= fcListLimit) || (fcListStep < 0 && _i >= fcListLimit)) {
                            state = 96;
                        }
                        continue;
                    case 113:
                        state = 112;
                        _i = _i + fcListStep;
                        continue;
                    case 114:
                        state = 98;
                        // WaitFor hands back the finished job as result[0], and it replaces the
                        // local reference before the success check.
                        _json = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The camera preview is paused and restarted together with the activity, so it is not held
     * while the screen is in the background.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        mostCurrent._cam.pause();
        return "";
    }

    public static String _activity_resume() throws Exception {
        mostCurrent._cam.start();
        return "";
    }

    /**
     * Goes back one page by comparing the title text that _tabstrip1_pageselected sets. From the
     * signature page it returns to Product with the Filter tab shown; from Take Photo, or any
     * other title, it closes the activity.
     */
    public static String _btnback_click() throws Exception {
        if (mostCurrent._lbltitle.getText().equals("CCS Result (E-Signature)")) {
            mostCurrent._tabstripproduct.ScrollTo(0, true);
            mostCurrent._tabstrip1.ScrollTo(2, true);
        } else if (mostCurrent._lbltitle.getText().equals("Product")) {
            mostCurrent._tabstrip1.ScrollTo(1, true);
        } else if (mostCurrent._lbltitle.getText().equals("CCS Result")) {
            mostCurrent._tabstrip1.ScrollTo(0, true);
        } else {
            mostCurrent._activity.Finish();
        }
        return "";
    }

    public static String _btnclear_click() throws Exception {
        // The stored strokes are cleared, and then the canvas and signature data are rebuilt
        // exactly as in activity_create.
        signaturecapture._clear(mostCurrent.activityBA, mostCurrent._sd);
        mostCurrent._canvas1.Initialize((View) mostCurrent._pnlsign.getObject());
        mostCurrent._sd.Initialize();
        mostCurrent._sd.Canvas = mostCurrent._canvas1;
        mostCurrent._sd.Panel = mostCurrent._pnlsign;
        mostCurrent._sd.SignatureColor = Colors.Black;
        mostCurrent._sd.SignatureWidth = Common.DipToCurrent(5);
        return "";
    }

    public static String _btnnext_click() throws Exception {
        // The product strip is reset to its first tab (Filter) before page 1 is shown.
        mostCurrent._tabstripproduct.ScrollTo(0, true);
        mostCurrent._tabstrip1.ScrollTo(1, true);
        return "";
    }

    public static String _btnnext2_click() throws Exception {
        mostCurrent._tabstrip1.ScrollTo(3, true);
        return "";
    }

    public static String _btnnext4_click() throws Exception {
        mostCurrent._tabstrip1.ScrollTo(2, true);
        return "";
    }

    public static String _btnservdate_click() throws Exception {
        // _dateinput returns the new date, or the current button text when the dialog is
        // cancelled, so the text always stays in dd/MM/yyyy form.
        mostCurrent._btnservdate.setText(BA.ObjectToCharSequence(_dateinput()));
        return "";
    }

    public static String _btnsnapshot_click() throws Exception {
        // PhotoTakenCnt, with null read as 0, is loaded into _cnt so that file numbers go on from
        // the count already stored. If no TaskList row exists, _cnt keeps its earlier value.
        _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo ='" + mostCurrent._lblnsno.getText() + "'"));
        if (_cursorphoto.getRowCount() > 0) {
            _cursorphoto.setPosition(0);
            _cnt = (int) Double.parseDouble(_cursorphoto.GetString("PhotoTakenCnt"));
        }
        _cursorphoto.Close();
        mostCurrent._cam.setSessionPicture();
        // The picture arrives later through _cam_onpicturetaken.
        mostCurrent._cam.captureSnapshot();
        return "";
    }

    /**
     * The camera callbacks in this group only write log lines.
     */
    public static String _cam_oncameraclosed() throws Exception {
        Common.LogImpl("792602369", "Cam_onCameraClosed()", 0);
        return "";
    }

    public static String _cam_oncameraopened(Object _camera) throws Exception {
        Common.LogImpl("792667905", "Cam_onCameraOpened()", 0);
        return "";
    }

    public static String _cam_onexposurecorrectionchanged(float _correction, float[] _correctionrange, Object[] _recommendedrange) throws Exception {
        Common.LogImpl("792733441", "Cam_onExposureCorrectionChanged(" + Common.SmartStringFormatter("", _correction) + ","
                + Common.SmartStringFormatter("", _correctionrange) + "," + Common.SmartStringFormatter("", _recommendedrange) + ")", 0);
        return "";
    }

    public static String _cam_onfocusend(boolean _success, int _pointx, int _pointy) throws Exception {
        Common.LogImpl("792798977", "Cam_onFocusEnd(" + Common.SmartStringFormatter("", _success) + ","
                + Common.SmartStringFormatter("", _pointx) + "," + Common.SmartStringFormatter("", _pointy) + ")", 0);
        return "";
    }

    public static String _cam_onorientationchanged(int _orientation) throws Exception {
        Common.LogImpl("792864513", "Cam_onOrientationChanged(" + Common.SmartStringFormatter("", _orientation) + ")", 0);
        return "";
    }

    /**
     * Saves the new picture and refreshes the thumbnail strip. With 2 photos before, _cnt becomes
     * 3: the bytes go to <prefix>_3.jpg and are resized to <prefix>_3.jpeg at 800x600. The .jpg is
     * deleted, a Photo row with ItemNo 3 is inserted, and thumbnails 1 to 3 are placed at 0, 100
     * and 200 dip.
     */
    public static String _cam_onpicturetaken(byte[] _data) throws Exception {
        ImageViewWrapper _imagedisplay = null;
        File.OutputStreamWrapper _outstream = null;
        CanvasWrapper.BitmapWrapper _thumbobj = null;
        _counter = _counter + 1;
        _cnt = _cnt + 1;
        // The preview is restarted right away so the next snapshot can be taken while this one is
        // stored.
        mostCurrent._cam.start();
        _outstream = new File.OutputStreamWrapper();
        _outstream = File.OpenOutput(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_cnt) + ".jpg", false);
        _outstream.WriteBytes(_data, 0, _data.length);
        _outstream.Close();
        // The stored count is raised in step with _cnt, so the next snapshot reads the new total.
        _str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
        _str = _str + " WHERE DocNo ='" + mostCurrent._lblnsno.getText() + "' ";
        _sql1.ExecNonQuery(_str);
        if (_cnt == 0) {
            return "";
        }
        mostCurrent._pic.resize(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_cnt) + ".jpg", 800, 600,
                _imagefolder, _tempimagefile + "_" + BA.NumberToString(_cnt), "jpeg", "yes");
        if (File.Exists(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_cnt) + ".jpg")) {
            File.Delete(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_cnt) + ".jpg");
        }
        _str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName)VALUES(";
        _str = _str + "'" + mostCurrent._lblnsno.getText() + "' ";
        _str = _str + "," + BA.NumberToString(_cnt) + " ";
        _str = _str + ",'" + _imagefolder + "' ";
        _str = _str + ",'" + _tempimagefile + "_" + BA.NumberToString(_cnt) + ".jpeg' ";
        _str = _str + ")";
        _sql1.ExecNonQuery(_str);
        Common.LogImpl("792930077", _str, 0);
        final int limit = _cnt - 1;
        // All thumbnails are added again on each picture, on top of the earlier ones at the same
        // 100x70 dip slots; files that are missing are skipped.
        for (int _i = 0; _i <= limit; _i++) {
            if (File.Exists(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_i + 1) + ".jpeg")) {
                _imagedisplay = new ImageViewWrapper();
                _thumbobj = new CanvasWrapper.BitmapWrapper();
                _thumbobj.Initialize(_imagefolder, _tempimagefile + "_" + BA.NumberToString(_i + 1) + ".jpeg");
                _imagedisplay.Initialize(mostCurrent.activityBA, "UserGuideImage");
                _imagedisplay.setGravity(Gravity.FILL);
                _imagedisplay.setBitmap(_thumbobj.getObject());
                _imagedisplay.setTag(_i);
                mostCurrent._hsvpages.getPanel().AddView((View) _imagedisplay.getObject(), _i * Common.DipToCurrent(100),
                        0 * Common.DipToCurrent(20), Common.DipToCurrent(100), Common.DipToCurrent(70));
            }
        }
        return "";
    }

    /**
     * Completed enables the filter and spare-part controls and disables the fail panel and reason.
     * Failed unchecks and disables every filter and part and sets part quantities to "0".
     * Switching back to Completed does not restore those checks or quantities.
     */
    public static String _cboservstatus_itemclick(int _position, Object _value) throws Exception {
        PanelWrapper _pnl = null;
        CompoundButtonWrapper.CheckBoxWrapper _ichk = null;
        PanelWrapper _pnlsp = null;
        CompoundButtonWrapper.CheckBoxWrapper _ichksp2 = null;
        LabelWrapper _lblqtysp2 = null;
        if (mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()).equals("Completed")) {
            mostCurrent._pnlfail.setEnabled(false);
            mostCurrent._cboreason.setEnabled(false);
            final int filterLimit = mostCurrent._clvfilter._getsize() - 1;
            for (int _z = 0; _z <= filterLimit; _z++) {
                _pnl = new PanelWrapper();
                _pnl = mostCurrent._clvfilter._getpanel(_z);
                _ichk = new CompoundButtonWrapper.CheckBoxWrapper();
                _ichk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) _pnl.GetView(7).getObject());
                _ichk.setEnabled(true);
            }
            final int sparePartLimit = mostCurrent._clvsp._getsize() - 1;
            for (int _j = 0; _j <= sparePartLimit; _j++) {
                _pnlsp = new PanelWrapper();
                _pnlsp = mostCurrent._clvsp._getpanel(_j);
                _ichksp2 = new CompoundButtonWrapper.CheckBoxWrapper();
                _lblqtysp2 = new LabelWrapper();
                _lblqtysp2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pnlsp.GetView(3).getObject());
                _ichksp2 = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) _pnlsp.GetView(4).getObject());
                _lblqtysp2.setEnabled(true);
                _ichksp2.setEnabled(true);
            }
        } else if (mostCurrent._cboservstatus.GetItem(mostCurrent._cboservstatus.getSelectedIndex()).equals("Failed")) {
            mostCurrent._pnlfail.setEnabled(true);
            mostCurrent._cboreason.setEnabled(true);
            final int filterLimit = mostCurrent._clvfilter._getsize() - 1;
            for (int _z = 0; _z <= filterLimit; _z++) {
                _pnl = new PanelWrapper();
                _pnl = mostCurrent._clvfilter._getpanel(_z);
                _ichk = new CompoundButtonWrapper.CheckBoxWrapper();
                _ichk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) _pnl.GetView(7).getObject());
                _ichk.setChecked(false);
                _ichk.setEnabled(false);
            }
            final int sparePartLimit = mostCurrent._clvsp._getsize() - 1;
            for (int _j = 0; _j <= sparePartLimit; _j++) {
                _pnlsp = new PanelWrapper();
                _pnlsp = mostCurrent._clvsp._getpanel(_j);
                _ichksp2 = new CompoundButtonWrapper.CheckBoxWrapper();
                _lblqtysp2 = new LabelWrapper();
                _lblqtysp2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pnlsp.GetView(3).getObject());
                _ichksp2 = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) _pnlsp.GetView(4).getObject());
                _lblqtysp2.setText(BA.ObjectToCharSequence("0"));
                _ichksp2.setChecked(false);
                _lblqtysp2.setEnabled(false);
                _ichksp2.setEnabled(false);
            }
        }
        return "";
    }

    /**
     * Returns true when mobile data reports CONNECTED or the wifi_on system setting equals "1";
     * every other state, including DISCONNECTED and SUSPENDED, gives false.
     */
    public static boolean _checkconnection() throws Exception {
        Phone _p = null;
        _p = new Phone();
        if (_p.GetDataState().equals("CONNECTED")) {
            return true;
        }
        if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
            return true;
        }
        if (_p.GetDataState().equals("DISCONNECTED")) {
            return false;
        }
        if (_p.GetDataState().equals("SUSPENDED")) {
            return false;
        }
        return false;
    }

    /**
     * Finds the list item of the checkbox that fired through its view. When it is checked, the
     * quantity is set to "1"; unchecking leaves the quantity as it is.
     */
    public static String _chksp_checkedchange(boolean _checked) throws Exception {
        ConcreteViewWrapper _v = null;
        int _index = 0;
        PanelWrapper _pnl = null;
        LabelWrapper _lblsp_qty = null;
        CompoundButtonWrapper.CheckBoxWrapper _ichksp2 = null;
        _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(mostCurrent.activityBA));
        _index = mostCurrent._clvsp._getitemfromview(_v);
        _pnl = new PanelWrapper();
        _pnl = mostCurrent._clvsp._getpanel(_index);
        _lblsp_qty = new LabelWrapper();
        _lblsp_qty = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnl.GetView(3).getObject());
        _ichksp2 = new CompoundButtonWrapper.CheckBoxWrapper();
        _ichksp2 = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                (CheckBox) _pnl.GetView(4).getObject());
        if (_ichksp2.getChecked()) {
            _lblsp_qty.setText(BA.ObjectToCharSequence("1"));
        }
        return "";
    }

    /**
     * Builds one filter row panel. It is added to the activity at the target size only while
     * LoadLayout runs, so the layout has a parent of that size, and then removed so the list can
     * add it. LoadLayout binds the _lbl...f fields to this panel's new views, so they must be
     * filled before the next row is created.
     */
    public static PanelWrapper _createlistitemfc(String _count, String _stkcode, String _stkname, String _lastchange,
            String _nextchange, int _changeperiod, int _width, int _height) throws Exception {
        PanelWrapper _pnl = null;
        _pnl = new PanelWrapper();
        _pnl.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView((View) _pnl.getObject(), 0, 0, _width, _height);
        _pnl.LoadLayout("lyNCSResultPage2FilterDetail", mostCurrent.activityBA);
        _pnl.RemoveView();
        mostCurrent._lblcntf.setText(BA.ObjectToCharSequence(_count));
        mostCurrent._btninfof.setTag(_stkcode);
        // The visible name joins code, name and period, for example "F1 Carbon (6 months)". The
        // hidden code and name labels keep the raw values that the save reads.
        mostCurrent._lblnamef.setText(BA.ObjectToCharSequence(_stkcode + " " + _stkname + " (" + BA.NumberToString(_changeperiod) + " months)"));
        mostCurrent._lbllastchangef.setText(BA.ObjectToCharSequence(_lastchange));
        mostCurrent._lblnextchangef.setText(BA.ObjectToCharSequence(_nextchange));
        mostCurrent._lblf_stkcode.setText(BA.ObjectToCharSequence(_stkcode));
        mostCurrent._lblf_name.setText(BA.ObjectToCharSequence(_stkname));
        return _pnl;
    }

    /**
     * Same pattern as the filter row, with lyNCSResultPage2SPDetail; the initial quantity goes
     * into _txtqty.
     */
    public static PanelWrapper _createlistitemsp(String _count, String _stkcode, String _stkname, String _qty,
            int _width, int _height) throws Exception {
        PanelWrapper _pnl = null;
        _pnl = new PanelWrapper();
        _pnl.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView((View) _pnl.getObject(), 0, 0, _width, _height);
        _pnl.LoadLayout("lyNCSResultPage2SPDetail", mostCurrent.activityBA);
        _pnl.RemoveView();
        mostCurrent._lblcntsp.setText(BA.ObjectToCharSequence(_count));
        mostCurrent._btninfosp.setTag(_stkcode);
        mostCurrent._lblname.setText(BA.ObjectToCharSequence(_stkcode + " " + _stkname));
        mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_qty));
        mostCurrent._lblsp_stkcode.setText(BA.ObjectToCharSequence(_stkcode));
        mostCurrent._lblsp_name.setText(BA.ObjectToCharSequence(_stkname));
        return _pnl;
    }

    /**
     * The date dialog opens on today's date without the calendar. Any answer other than Ok returns
     * the current button text; Ok returns the chosen date as zero-padded dd/MM/yyyy.
     */
    public static String _dateinput() throws Exception {
        InputDialog.DateDialog _inputdatedialog = null;
        _inputdatedialog = new InputDialog.DateDialog();
        _inputdatedialog.ShowCalendar = false;
        _inputdatedialog.setYear(DateTime.GetYear(DateTime.getNow()));
        _inputdatedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        _inputdatedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        int _response = _inputdatedialog.Show("Please Select Date", "Date", "Ok", "Cancel", "", mostCurrent.activityBA, (Bitmap) Common.Null);
        if (_response != DialogResponse.POSITIVE) {
            return mostCurrent._btnservdate.getText();
        }
        return Common.NumberFormat(_inputdatedialog.getDayOfMonth(), 2, 0).replace(",", "") + "/"
                + Common.NumberFormat(_inputdatedialog.getMonth(), 2, 0).replace(",", "") + "/"
                + BA.NumberToString(_inputdatedialog.getYear());
    }

    /**
     * Reaches into the tab strip by reflection: first the tabStrip field of the view pager, then
     * its tabsContainer field. Only the TextView children, the tab titles, are kept, in display
     * order.
     */
    public static List _getalltablabels(TabStripViewPager _tsv) throws Exception {
        JavaObject _jo = null;
        Reflection _refl = null;
        BA.IterableList _pnltabcontainer = null;
        List _tablabels = null;
        ConcreteViewWrapper _v = null;
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tsv);
        _refl = new Reflection();
        _refl.Target = _jo.GetField("tabStrip");
        _pnltabcontainer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _refl.GetField("tabsContainer"));
        _tablabels = new List();
        _tablabels.Initialize();
        final int viewCount = _pnltabcontainer.getSize();
        for (int index = 0; index < viewCount; index++) {
            _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _pnltabcontainer.Get(index));
            // only the tab title labels are kept
            if (_v.getObjectOrNull() instanceof TextView) {
                _tablabels.Add(_v.getObject());
            }
        }
        return _tablabels;
    }

    /**
     * Started at the end of activity_create; the state machine shows a progress dialog until its
     * request finishes.
     */
    public static void _getonlinencsdata() throws Exception {
        new ResumableSub_GetOnlineNCSData(null).resume(processBA, null);
    }

    /**
     * Fetches the job from api/Doctor/ActiveNCSByMemberCode_v2 with the job and sales numbers. On
     * success it walks the resultset; on failure it only releases the job and hides the progress
     * dialog.
     */
    public static class ResumableSub_GetOnlineNCSData extends BA.ResumableSub {
        public ResumableSub_GetOnlineNCSData(ncsresultonline parent) {
            this.parent = parent;
        }

        ncsresultonline parent;
        httpjob _jobncs = null;
        JSONParser _parserjs = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        List _resultset = null;
        Map _colresultset = null;
        String _stkcategory = "";
        BA.IterableList resultItems;
        int resultIndex;
        int resultCount;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading ..."), false);
                        _jobncs = new httpjob();
                        _jobncs._initialize(processBA, "JobNCS", ncsresultonline.getObject());
                        _jobncs._download2(starter._urilink + "api/Doctor/ActiveNCSByMemberCode_v2",
                                new String[]{"NsNo", mostCurrent._lblnsno.getText(), "SalesNo", mostCurrent._lblnssalesno.getText()});
                        _jobncs._getrequest().SetHeader("Authorization", "Bearer " + starter._kvs2._getsimple("CurrUserTokenAccess"));
                        Common.WaitFor("jobdone", processBA, this, _jobncs);
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        if (_jobncs._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("793192206", _jobncs._getstring(), 0);
                        _parserjs = new JSONParser();
                        _parserjs.Initialize(_jobncs._getstring());
                        _root = new Map();
                        _root = _parserjs.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = new List();
                        // When resultset is missing from the reply, the wrapped list is not
                        // initialized, and state 4 skips the loop.
                        _resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("resultset"));
                        continue;
                    case 4:
                        state = 11;
                        if (_resultset.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        _colresultset = new Map();
                        resultItems = _resultset;
                        resultIndex = 0;
                        resultCount = resultItems.getSize();
                        state = 14;
                        continue;
                    case 9:
                        state = 15;
                        _stkcategory = BA.ObjectToString(_colresultset.Get("StkCategory"));
                        // Overwritten for each row, so with two rows the second row's StkCategory
                        // becomes _productcategory.
                        _productcategory = _stkcategory;
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        _jobncs._release();
                        Common.ProgressDialogHide();
                        continue;
                    case 13:
                        state = 1;
                        _jobncs = (httpjob) result[0];
                        continue;
                    case 14:
                        state = 10;
                        if (resultIndex < resultCount) {
                            state = 9;
                            _colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) resultItems.Get(resultIndex));
                        }
                        continue;
                    case 15:
                        state = 14;
                        resultIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Recreates every view wrapper and resets the per-job statics before activity_create loads
     * layouts into them. _pnlpages gets ten empty panel wrappers.
     */
    public static String _globals() throws Exception {
        mostCurrent._pic = new ResizePicture();
        mostCurrent._base64con = new base64image();
        mostCurrent._hsvpages = new HorizontalScrollViewWrapper();
        mostCurrent._objpages = new Reflection();
        mostCurrent._pnlpages = new PanelWrapper[10];
        for (int index = 0; index < mostCurrent._pnlpages.length; index++) {
            mostCurrent._pnlpages[index] = new PanelWrapper();
        }
        _x0 = 0f;
        _t1 = 0L;
        _speed = 0;
        mostCurrent._btnsnapshot = new ButtonWrapper();
        mostCurrent._cam = new CameraViewwrapper();
        mostCurrent._imageview2 = new ImageViewWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._imageview3 = new ImageViewWrapper();
        _cnt = 0;
        _counter = 0;
        mostCurrent._cursorsp = new SQL.CursorWrapper();
        mostCurrent._cursorfc = new SQL.CursorWrapper();
        mostCurrent._cursorreason = new SQL.CursorWrapper();
        mostCurrent._cboservstatus = new SpinnerWrapper();
        mostCurrent._btnservdate = new ButtonWrapper();
        mostCurrent._tabstrip1 = new TabStripViewPager();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._pnlfail = new PanelWrapper();
        mostCurrent._pnlwh = new PanelWrapper();
        mostCurrent._cboreason = new SpinnerWrapper();
        mostCurrent._pnlsign = new PanelWrapper();
        mostCurrent._canvas1 = new CanvasWrapper();
        mostCurrent._sd = new signaturecapture._signaturedata();
        mostCurrent._btnsaveresult = new ButtonWrapper();
        mostCurrent._btnclear = new ButtonWrapper();
        _ns_no = "";
        _sign = "";
        mostCurrent._tabstripproduct = new TabStripViewPager();
        mostCurrent._lbltitle = new LabelWrapper();
        mostCurrent._btnback = new ImageViewWrapper();
        mostCurrent._btnnext2 = new ButtonWrapper();
        mostCurrent._btnnext = new ButtonWrapper();
        mostCurrent._clvsp = new customlistview();
        mostCurrent._lblcntsp = new LabelWrapper();
        mostCurrent._lblname = new LabelWrapper();
        mostCurrent._btninfosp = new ImageViewWrapper();
        mostCurrent._lbllastchange = new LabelWrapper();
        mostCurrent._lblnextchange = new LabelWrapper();
        mostCurrent._chksp = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._lblcntf = new LabelWrapper();
        mostCurrent._lblnamef = new LabelWrapper();
        mostCurrent._btninfof = new ImageViewWrapper();
        mostCurrent._lbllastchangef = new LabelWrapper();
        mostCurrent._lblnextchangef = new LabelWrapper();
        mostCurrent._chkf = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._clvfilter = new customlistview();
        mostCurrent._clvsp = new customlistview();
        mostCurrent._txtqty = new EditTextWrapper();
        mostCurrent._lblnsno = new LabelWrapper();
        mostCurrent._lblnssalesno = new LabelWrapper();
        mostCurrent._cbowh = new SpinnerWrapper();
        mostCurrent._txtname = new EditTextWrapper();
        mostCurrent._txtic = new EditTextWrapper();
        mostCurrent._lblf_name = new LabelWrapper();
        mostCurrent._lblf_stkcode = new LabelWrapper();
        mostCurrent._lblsp_name = new LabelWrapper();
        mostCurrent._lblsp_stkcode = new LabelWrapper();
        _productcategory = "";
        mostCurrent._listsp = new List();
        mostCurrent._listfc = new List();
        _sp_flag = false;
        _fc_flag = false;
        _actiondate = "";
        mostCurrent._txtremark = new EditTextWrapper();
        mostCurrent._txtwaterph = new EditTextWrapper();
        mostCurrent._txtpurifiedph = new EditTextWrapper();
        mostCurrent._btnnext4 = new ButtonWrapper();
        return "";
    }

    /**
     * Measures swipe speed on the thumbnail strip. Down (0) records time and x. Move (2) sets
     * speed = |dx| / dt x 250. Up (1) arms the snap timer with interval max(10, ln(speed) x 110)
     * ms, so speed 7.39 gives about 220 ms and any speed up to 1 gives 10 ms. Returning false lets
     * the scroll view handle the touch too.
     */
    public static boolean _hsvpages_touch(Object _sender, int _action, float _x, float _y, Object _motionevent) throws Exception {
        int _interval = 0;
        switch (_action) {
            case 0: {
                _t1 = DateTime.getNow();
                _x0 = _x;
                break; }
            case 1: {
                // With _speed 0 the log is of infinity and the interval falls back to 10 ms.
                _interval = (int) Common.Max(10.0, -Common.Logarithm(1.0 / _speed, 2.718281828459045) * 110.0);
                _hsvtimer.setInterval(_interval);
                _hsvtimer.setEnabled(true);
                break; }
            case 2: {
                _speed = Common.Abs((_x - _x0) / (double) (DateTime.getNow() - _t1) * 250.0);
                _x0 = _x;
                _t1 = DateTime.getNow();
                break; }
        }
        return false;
    }

    public static String _hsvtimer_tick() throws Exception {
        // The timer disables itself first, so each release snaps only once.
        _hsvtimer.setEnabled(false);
        _scrollfinish(mostCurrent._hsvpages.getScrollPosition());
        return "";
    }

    /**
     * Started at the end of activity_create; it fills the filter list while the other two loads
     * run.
     */
    public static void _load_filterlist() throws Exception {
        new ResumableSub_Load_FilterList(null).resume(processBA, null);
    }

    /**
     * Fills the filter list from local TaskListFilterChg rows of this job and sales number. With
     * no local rows it asks api/Doctor/ActiveNCSByFilterChg instead. Rows are numbered from 1 and
     * each is 110 dip high; the local cursor is closed at state 22 on both paths.
     */
    public static class ResumableSub_Load_FilterList extends BA.ResumableSub {
        public ResumableSub_Load_FilterList(ncsresultonline parent) {
            this.parent = parent;
        }

        ncsresultonline parent;
        int _i = 0;
        int _kk = 0;
        String _firstdayofmonth = "";
        httpjob _jobncsfchg = null;
        JSONParser _parserjs = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        List _resultset = null;
        Map _colresultset = null;
        String _nsno = "";
        String _salesno = "";
        String _stkcode = "";
        String _stkname = "";
        String _changeperiod = "";
        String _lastchangedate = "";
        String _nextchangedate = "";
        int rowStep;
        int rowLimit;
        BA.IterableList resultItems;
        int resultIndex;
        int resultCount;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._clvfilter._clear();
                        // strftime turns the stored dates into dd/mm/yyyy text for display, and
                        // ORDER BY ItemNo sets the row numbers.
                        mostCurrent._cursorfc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("SELECT ItemNo, StkCode,StkName, ChangePeriod, strftime('%d/%m/%Y', LastChangeDate) LastChangeDate,strftime('%d/%m/%Y', NextChangeDate) NextChangeDate FROM TaskListFilterChg WHERE DocNo='"
                                + mostCurrent._lblnsno.getText() + "' And SalesNo='" + mostCurrent._lblnssalesno.getText() + "' ORDER BY ItemNo"));
                        continue;
                    case 1:
                        state = 22;
                        if (mostCurrent._cursorfc.getRowCount() > 0) {
                            state = 3;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        rowStep = 1;
                        rowLimit = mostCurrent._cursorfc.getRowCount() - 1;
                        _i = 0;
                        state = 23;
                        continue;
                    case 6:
                        state = 24;
                        mostCurrent._cursorfc.setPosition(_i);
                        mostCurrent._clvfilter._add(_createlistitemfc(BA.NumberToString(_i + 1),
                                mostCurrent._cursorfc.GetString("StkCode"),
                                mostCurrent._cursorfc.GetString("StkName"),
                                mostCurrent._cursorfc.GetString("LastChangeDate"),
                                mostCurrent._cursorfc.GetString("NextChangeDate"),
                                (int) Double.parseDouble(mostCurrent._cursorfc.GetString("ChangePeriod")),
                                mostCurrent._clvfilter._asview().getWidth(),
                                Common.DipToCurrent(110)), Common.DipToCurrent(110), _i + 1);
                        continue;
                    case 7:
                        state = 22;
                        continue;
                    case 9:
                        state = 10;
                        _kk = 0;
                        _firstdayofmonth = "";
                        _firstdayofmonth = Common.NumberFormat(Double.parseDouble("1"), 2, 0) + "/"
                                + Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0) + "/"
                                + BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
                        // The value sent as SelectedDate is the first day of the current month as
                        // yyyy-MM-dd, so month 3 gives the year followed by -03-01.
                        _firstdayofmonth = BA.NumberToString(DateTime.GetYear(DateTime.getNow())) + "-"
                                + Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0) + "-"
                                + Common.NumberFormat(Double.parseDouble("1"), 2, 0);
                        Common.LogImpl("792143634", "NCS Filter: " + _firstdayofmonth, 0);
                        _jobncsfchg = new httpjob();
                        _jobncsfchg._initialize(processBA, "JobNCSFChg", ncsresultonline.getObject());
                        _jobncsfchg._download2(starter._urilink + "api/Doctor/ActiveNCSByFilterChg",
                                new String[]{"NSNo", mostCurrent._lblnsno.getText(), "SelectedDate", _firstdayofmonth});
                        _jobncsfchg._getrequest().SetHeader("Authorization", "Bearer " + starter._kvs2._getsimple("CurrUserTokenAccess"));
                        Common.WaitFor("jobdone", processBA, this, _jobncsfchg);
                        state = 25;
                        return;
                    case 10:
                        state = 21;
                        if (_jobncsfchg._success) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("792143641", "filterchange:" + _jobncsfchg._getstring(), 0);
                        _parserjs = new JSONParser();
                        _parserjs.Initialize(_jobncsfchg._getstring());
                        _root = new Map();
                        _root = _parserjs.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = new List();
                        _resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("resultset"));
                        continue;
                    case 13:
                        state = 20;
                        if (_resultset.IsInitialized()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        _colresultset = new Map();
                        resultItems = _resultset;
                        resultIndex = 0;
                        resultCount = resultItems.getSize();
                        state = 26;
                        continue;
                    case 18:
                        state = 27;
                        _kk = _kk + 1;
                        _nsno = BA.ObjectToString(_colresultset.Get("NSNo"));
                        _salesno = BA.ObjectToString(_colresultset.Get("SalesNo"));
                        _stkcode = BA.ObjectToString(_colresultset.Get("StkCode"));
                        _stkname = BA.ObjectToString(_colresultset.Get("StkName"));
                        _changeperiod = BA.ObjectToString(_colresultset.Get("ChangePeriod"));
                        _lastchangedate = BA.ObjectToString(_colresultset.Get("LastChangeDate"));
                        _nextchangedate = BA.ObjectToString(_colresultset.Get("NextChangeDate"));
                        // ChangePeriod arrives as text and is parsed as a double, so "6" or "6.0"
                        // both show as 6 months.
                        mostCurrent._clvfilter._add(_createlistitemfc(BA.NumberToString(_kk), _stkcode, _stkname,
                                _lastchangedate, _nextchangedate, (int) Double.parseDouble(_changeperiod),
                                mostCurrent._clvfilter._asview().getWidth(), Common.DipToCurrent(110)),
                                Common.DipToCurrent(110), _kk);
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        _jobncsfchg._release();
                        continue;
                    case 22:
                        state = -1;
                        mostCurrent._cursorfc.Close();
                        continue;
                    case 23:
                        state = 7;
                        if ((rowStep > 0 && _i <= rowLimit) || (rowStep < 0 && _i >= rowLimit)) {
                            state = 6;
                        }
                        continue;
                    case 24:
                        state = 23;
                        _i = _i + rowStep;
                        continue;
                    case 25:
                        state = 10;
                        _jobncsfchg = (httpjob) result[0];
                        continue;
                    case 26:
                        state = 19;
                        if (resultIndex < resultCount) {
                            state = 18;
                            _colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) resultItems.Get(resultIndex));
                        }
                        continue;
                    case 27:
                        state = 26;
                        resultIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Started last by activity_create.
     */
    public static void _load_splist() throws Exception {
        new ResumableSub_Load_SPList(null).resume(processBA, null);
    }

    /**
     * Fills the spare-part list from every row of the local SparePartM table ordered by code. When
     * that table is empty it asks api/Customer/SparePartNCSMaster instead. Each row starts at
     * quantity "0" and is 85 dip high.
     */
    public static class ResumableSub_Load_SPList extends BA.ResumableSub {
        public ResumableSub_Load_SPList(ncsresultonline parent) {
            this.parent = parent;
        }

        ncsresultonline parent;
        int _i = 0;
        int _zzz = 0;
        httpjob _jobspncs = null;
        JSONParser _parserjs = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        List _resultset = null;
        Map _colresultset = null;
        String _stkcode = "";
        String _stkname = "";
        int rowStep;
        int rowLimit;
        BA.IterableList resultItems;
        int resultIndex;
        int resultCount;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._clvsp._clear();
                        mostCurrent._cursorsp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("SELECT StkCode,StkName FROM SparePartM ORDER BY StkCode"));
                        continue;
                    case 1:
                        state = 22;
                        if (mostCurrent._cursorsp.getRowCount() > 0) {
                            state = 3;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        rowStep = 1;
                        rowLimit = mostCurrent._cursorsp.getRowCount() - 1;
                        _i = 0;
                        state = 23;
                        continue;
                    case 6:
                        state = 24;
                        mostCurrent._cursorsp.setPosition(_i);
                        mostCurrent._clvsp._add(_createlistitemsp(BA.NumberToString(_i + 1),
                                mostCurrent._cursorsp.GetString("StkCode"),
                                mostCurrent._cursorsp.GetString("StkName"), "0",
                                mostCurrent._clvsp._asview().getWidth(), Common.DipToCurrent(85)),
                                Common.DipToCurrent(85), _i + 1);
                        continue;
                    case 7:
                        state = 22;
                        continue;
                    case 9:
                        state = 10;
                        _zzz = 0;
                        _jobspncs = new httpjob();
                        _jobspncs._initialize(processBA, "JobSPNCS", ncsresultonline.getObject());
                        // The SPCode parameter is fixed in the request; the reply rows only add to
                        // the list and are not written to SparePartM.
                        _jobspncs._download2(starter._urilink + "api/Customer/SparePartNCSMaster", new String[]{"SPCode", "162"});
                        _jobspncs._getrequest().SetHeader("Authorization", "Bearer " + starter._kvs2._getsimple("CurrUserTokenAccess"));
                        Common.WaitFor("jobdone", processBA, this, _jobspncs);
                        state = 25;
                        return;
                    case 10:
                        state = 21;
                        if (_jobspncs._success) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("792274707", "NCS Spare Part: " + _jobspncs._getstring(), 0);
                        _parserjs = new JSONParser();
                        _parserjs.Initialize(_jobspncs._getstring());
                        _root = new Map();
                        _root = _parserjs.NextObject();
                        _result = BA.ObjectToString(_root.Get("result"));
                        _data = BA.ObjectToString(_root.Get("data"));
                        _resultset = new List();
                        _resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("resultset"));
                        continue;
                    case 13:
                        state = 20;
                        if (_resultset.IsInitialized()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        _colresultset = new Map();
                        resultItems = _resultset;
                        resultIndex = 0;
                        resultCount = resultItems.getSize();
                        state = 26;
                        continue;
                    case 18:
                        state = 27;
                        _stkcode = BA.ObjectToString(_colresultset.Get("StkCode"));
                        _stkname = BA.ObjectToString(_colresultset.Get("StkName"));
                        _zzz = _zzz + 1;
                        mostCurrent._clvsp._add(_createlistitemsp(BA.NumberToString(_zzz), _stkcode, _stkname, "0",
                                mostCurrent._clvsp._asview().getWidth(), Common.DipToCurrent(85)),
                                Common.DipToCurrent(85), _zzz);
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        _jobspncs._release();
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    case 23:
                        state = 7;
                        if ((rowStep > 0 && _i <= rowLimit) || (rowStep < 0 && _i >= rowLimit)) {
                            state = 6;
                        }
                        continue;
                    case 24:
                        state = 23;
                        _i = _i + rowStep;
                        continue;
                    case 25:
                        state = 10;
                        _jobspncs = (httpjob) result[0];
                        continue;
                    case 26:
                        state = 19;
                        if (resultIndex < resultCount) {
                            state = 18;
                            _colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) resultItems.Get(resultIndex));
                        }
                        continue;
                    case 27:
                        state = 26;
                        resultIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Touch coordinates are cut to whole pixels and passed with the action to signaturecapture,
     * which draws the stroke.
     */
    public static String _pnlsign_touch(int _action, float _x, float _y) throws Exception {
        signaturecapture._panel_touch(mostCurrent.activityBA, mostCurrent._sd, (int) _x, (int) _y, _action);
        return "";
    }

    /**
     * Runs once per process, so the database handle, timer and cursors created here are shared by
     * every instance.
     */
    public static String _process_globals() throws Exception {
        _sql1 = new SQL();
        _str = "";
        _cursor1 = new SQL.CursorWrapper();
        _cursorphoto = new SQL.CursorWrapper();
        _hsvtimer = new Timer();
        _imagefolder = "";
        _tempimagefile = "";
        return "";
    }

    /**
     * _y holds the horizontal scroll position that _hsvtimer_tick passes in. With width 1000,
     * position 1600 gives 1.6, so floor is 1 and the fraction 0.6 is above 0.5, giving page 2 and
     * scroll 2000; position 1500 stays on page 1, because exactly 0.5 does not round up.
     */
    public static String _scrollfinish(int _y) throws Exception {
        int _pageindex = 0;
        double position = _y;
        // snap to the nearest page
        _pageindex = (int) Common.Floor(position / mostCurrent._hsvpages.getWidth());
        if (position / mostCurrent._hsvpages.getWidth() - _pageindex > 0.5) {
            _pageindex = _pageindex + 1;
        }
        mostCurrent._hsvpages.setScrollPosition(_pageindex * mostCurrent._hsvpages.getWidth());
        return "";
    }

    /**
     * Sets the title for each page, and _btnback_click decides where to go by comparing these same
     * strings, so a change to a title must be made in both places. Positions outside 0 to 3 change
     * nothing.
     */
    public static String _tabstrip1_pageselected(int _position) throws Exception {
        switch (_position) {
            case 0: {
                mostCurrent._btnback.setVisible(true);
                mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo"));
                break; }
            case 1: {
                mostCurrent._btnback.setVisible(true);
                mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("CCS Result"));
                break; }
            case 2: {
                mostCurrent._btnback.setVisible(true);
                mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Product"));
                break; }
            case 3: {
                mostCurrent._btnback.setVisible(true);
                mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("CCS Result (E-Signature)"));
                break; }
        }
        return "";
    }

    /**
     * Empty; the three HTTP jobs in this class are awaited with Common.WaitFor on jobdone, and
     * their results are handled by the waiting state machines.
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }
}
