/*
 * Shows one care-line ticket in a full-screen Android activity, with tabs for details, log and
 * attachments, plus a result form while the ticket is still open, and lets the user post a status
 * update. The lifecycle methods drive the B4A runtime: after the first layout they raise globals
 * and activity_create, which loads the layouts and reads the ticket number, status and urgency
 * from the key-value store. Loading then runs as a chain of resumable subs, each starting the next
 * when its web request ends: _loaddata, then _loadattchmentfile, then _loadticketlog, then
 * _loadresultfile. The subs share static fields such as _access_token, _ticketno1 and the category
 * ids, and reach views through mostCurrent, so they rely on the activity being current. Saving
 * goes through confirmToSave, which validates the form, logs in to the second API, attaches
 * locally stored photos as base64 and deletes them once the server reports success.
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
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
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import simplysoftware.base64image.base64image;

/**
 * Android activity whose lifecycle callbacks forward to processBA, which runs the static
 * underscore subs further down by lowercased event name, for example activity_create,
 * activity_keypress or btnback_click.
 */
public class ticketinfo extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. onCreate and onResume set it and onPause clears it unless
	 * dontPause is set. Every static sub reaches its views through it, so a sub that runs while it
	 * is null fails on the first view access.
	 */
	public static ticketinfo mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, so afterFirstLayout runs only once per
	 * onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to
	 * activity_create as its FirstTime argument and printed in the create log line.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and kept across activity re-creation, so static
	 * subs and resumable subs can raise events and wait on it even when no instance is showing.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It is null until afterFirstLayout runs, and onResume
	 * and onPause use that to tell whether creation has finished.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it, so at most one ticketinfo stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA paused.
     */
    public static boolean dontPause;
    /**
     * Runtime permissions helper created in _process_globals; activity_create uses it to find the
     * app's external folders for the store, the database and the image folder.
     */
    public static RuntimePermissions _rtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and loads the sub table from this
        // class. A later creation instead finishes a stale instance recorded by onPause, unless
        // that instance is this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ticketinfo");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ticketinfo).");
                p.finish();
            }
        }
        // Kept paused until afterFirstLayout raises activity_resume, so nothing treats the screen
        // as active before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the weak link to the previous instance's activity BA, so nothing reaches the old
        // views before afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
        // setContentView has to come after requestFeature, because Android rejects window features
        // once content is set.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout runnable is handed to the starter helper; only when the helper returns
        // true does this method schedule the first poll itself, 5 ms out.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width, then pins the layout parameters
     * to the measured size and continues creation. It stops quietly once creation has run or no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezing the measured height and width keeps later layout loads sized against the
            // real screen area, not against wrap or match settings.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation in a fixed order: build activityBA, wrap the activity, run process globals
     * and then globals, raise activity_create with isFirst, and finally mark the activity resumed
     * and raise activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; in that
        // case this one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ticketinfo");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so ids given during this layout load start from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // re-initialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ticketinfo", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, so static fields such as _sql1 and _rtp
        // exist when _globals and activity_create run.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ticketinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one, which changes
        // mostCurrent; resume is skipped then.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ticketinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, only on API 11 and later; a failure
        // there is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Creates the list on first use; items appear in the options menu in the order they were added.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar, again
                    // through reflection on API 11 and later.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item's click raises eventName_click, with the name lowercased using the
			// runtime's locale so that it matches the sub table.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
    }
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
      // Only this item id is turned into activity_actionbarhomeclick and consumed; every other
      // item goes to the default handling.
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
    // Hooks may change the menu here, and the method always returns true so the menu is always
    // allowed to show.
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
       // The focus event is raised only when the matching sub exists, so an activity without it
       // pays no dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Listener carrying the lowercased event name for one menu item; the click is raised from the UI
 * thread with the item title as sender and always reported as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Class handed to http jobs and StartActivity as the event target, so jobdone and similar
     * events come back to this activity's subs.
     */
    public static Class<?> getObject() {
		return ticketinfo.class;
	}
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    
    /**
     * Cached results of the sub lookups: null means not yet checked; afterwards the lookup is not
     * repeated.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code. A null or true reply consumes the key; false on
     * Back finishes the activity and still counts as consumed; false on any other key leaves it
     * unconsumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null reply counts as handled, just as true does, so only an explicit false lets
			// the key-up reach the default handling.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// _activity is still null when creation never reached afterFirstLayout, so there is
		// nothing to pause yet.
		if (_activity == null)
        {    return;      }      
        // A stale instance that is no longer current must not raise events or clear mostCurrent
        // for the newer one.
        if (this != mostCurrent)
			return; 
		 // Dismisses any open modal message box before pausing.
		 Msgbox.dismiss(true);    
        if (!dontPause)
            BA.LogInfo("** Activity (ticketinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ticketinfo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) 
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns and only if this instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly, so a pending message does not keep a discarded instance
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            ticketinfo current = mostCurrent;
			// Skips the resume when another instance became current, or when this one was paused
			// again, before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ticketinfo) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The runtime receives the result first, so any registered result callback runs before the
		// onactivityresult hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which replaces every view wrapper and resets the
		// per-activity static strings on each creation.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission, pairing the name with
        // whether its grant code is zero, the Android value for granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
    try {
        // Process globals are found by reflection on the package's main class; any failure is
        // rethrown unchecked and stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public simplysoftware.base64image.base64image _base64con = null;
public cuckoo.doctress.commonclass _commoncls = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketno = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _inouttype = null;
public anywheresoftware.b4a.objects.LabelWrapper _sendtond = null;
public anywheresoftware.b4a.objects.LabelWrapper _createat = null;
public anywheresoftware.b4a.objects.LabelWrapper _updateat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lastremark = null;
public anywheresoftware.b4a.objects.LabelWrapper _requestremark = null;
public anywheresoftware.b4a.objects.LabelWrapper _tickettitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _inquirerarea = null;
public anywheresoftware.b4a.objects.LabelWrapper _inquirercontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _inquirername = null;
public anywheresoftware.b4a.objects.LabelWrapper _linkrefno = null;
public anywheresoftware.b4a.objects.LabelWrapper _linkreftype = null;
public anywheresoftware.b4a.objects.LabelWrapper _linkorder = null;
public anywheresoftware.b4a.objects.LabelWrapper _closedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _settledate = null;
public anywheresoftware.b4a.objects.LabelWrapper _nextfollowup = null;
public anywheresoftware.b4a.objects.LabelWrapper _tickettype = null;
public anywheresoftware.b4a.objects.LabelWrapper _subject = null;
/**
 * Category ids from the ticket row, set in _loaddata and read by _loadresultfile to choose which
 * statuses to offer.
 */
public static String _categorytypeid = "";
public static String _parentcategorytypeid = "";
public static String _categorytypelevel = "";
public anywheresoftware.b4a.objects.LabelWrapper _category = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
/**
 * Ticket number read from the key-value store in activity_create and sent as the TicketNo query
 * value by all three loading requests.
 */
public static String _ticketno1 = "";
/**
 * Bearer token shared by the login subs and the loading requests. A failed validation or login
 * clears it to an empty string, and the save request reads its token from the store instead.
 */
public static String _access_token = "";
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label16 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label17 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label18 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label19 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label20 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label21 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label22 = null;
public anywheresoftware.b4a.objects.LabelWrapper _commonissues = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _filename = null;
public anywheresoftware.b4a.objects.LabelWrapper _creatorvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _createdatevalue = null;
public cuckoo.doctress.customlistview _clv2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogremarkvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogrefnovalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogreftypevalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogclosedvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogsettledvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogtransfertovalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogfollowupvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketlogstatusvalue = null;
public cuckoo.doctress.customlistview _ticketlogclv = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _trstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _trnextfollowupdate = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _trtransferto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _trremark = null;
public anywheresoftware.b4a.objects.PanelWrapper _scrollpanel = null;
public static float _vpw = 0f;
public static float _vph = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _selectfile = null;
public anywheresoftware.b4a.objects.LabelWrapper _ticketstatus_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncaution = null;
/**
 * Copy of the remark box text, updated on every edit by _trremark_textchanged.
 */
public static String _storeremark = "";
/**
 * Urgency flag from the list screen; only the exact value Y shows the caution button.
 */
public static String _isurgentvalue2 = "";
public anywheresoftware.b4a.objects.LabelWrapper _filelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _creatorlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _createdatelabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _viewimage = null;
/**
 * Prefix joined to each AttachPath from the attachment list to form the path kept in the item's
 * tag.
 */
public static String _attachmentbaselink = "";
/**
 * Ticket status passed from the list screen. Closed, Failed and Completed hide the result tab and
 * leave the result spinners empty.
 */
public static String _status_0 = "";
public anywheresoftware.b4a.objects.ButtonWrapper _confirmtosave = null;
/**
 * Static database handle. It is opened at most once per process, because activity_create checks
 * IsInitialized first.
 */
public static anywheresoftware.b4a.sql.SQL _sql1;
/**
 * Folder in which photo files named in the Photo table are looked up, read and deleted.
 */
public static String _imagefolder = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblsendtond = null;
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.ticketlist _ticketlist = null;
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
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
/**
 * Sets up the screen in a fixed order: main layout, key-value store, database, ticket keys, tab
 * pages, inner scroll panel, tab label widths, and finally _loaddata, which starts the network
 * chain.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbpath = "";
List _alllabel = null;
LabelWrapper _currlabel = null;
mostCurrent._activity.LoadLayout("ly_TicketInfo",mostCurrent.activityBA);
// An empty subfolder name gives the app's own external folder itself, which holds both the
// key-value store file and the database file.
_dbpath = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbpath,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// The handle is static, so re-creating the activity reuses the open database instead of opening it
// again.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dbpath,"doctressdb.db",false);
 };
_status_0 = mostCurrent._kvs._getsimple("ticketlist_status");
_ticketno1 = mostCurrent._kvs._getsimple("ticketlist_no");
_isurgentvalue2 = mostCurrent._kvs._getsimple("ticketlist_IsUrgent");
Common.LogImpl("72228243","IsUrgentValue2:"+_isurgentvalue2,0);
// Pages are added in order, so the result tab, when present, is page index 3; confirmToSave
// scrolls to that index when a field is missing.
mostCurrent._tabstrip1.LoadLayout("ly_ticketInfo_scroll",BA.ObjectToCharSequence("Ticket Info"));
mostCurrent._tabstrip1.LoadLayout("ly_TicketLog_List",BA.ObjectToCharSequence("Ticket Log"));
mostCurrent._tabstrip1.LoadLayout("ly_AttachmentInfo",BA.ObjectToCharSequence("Attach Info"));
// the result tab is only offered while the ticket is still open
if (_status_0.trim().equals("Closed") || _status_0.trim().equals("Failed") || _status_0.trim().equals("Completed")) { 
 }else {
mostCurrent._tabstrip1.LoadLayout("ly_TicketResult",BA.ObjectToCharSequence("Ticket Result"));
 };
// The details page's scroll view gets a second layout on its inner panel, fixed at 1000 dip high
// to make room for every field.
mostCurrent._scrollview1.FullScroll(true);
mostCurrent._scrollview1.getPanel().LoadLayout("ly_ticketInfo_info2",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(1000));
// Each tab label is set to 34 percent of the activity width, so four tabs need 136 percent and the
// strip scrolls. On a 360 dip wide screen each label is about 122 dip.
_alllabel = _getalltablabels(mostCurrent._tabstrip1);
final int size = _alllabel.getSize();
for (int _j = 0; _j < size; _j++) {
_currlabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _alllabel.Get(_j));
_currlabel.setWidth(Common.PerXToCurrent(34f,mostCurrent.activityBA));
}
_loaddata();
return "";
}
public static void  _btnback_click() throws Exception{
// Starts the resumable sub with a null parent; it reaches the activity only through mostCurrent.
ResumableSub_btnBack_Click rsub = new ResumableSub_btnBack_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the back button: each case does one step and picks the next state, and a
 * return after WaitFor parks it until the message box result calls resume again with that result.
 */
public static class ResumableSub_btnBack_Click extends BA.ResumableSub {
public ResumableSub_btnBack_Click(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
// Asks whether to quit, with Yes as the positive button and No as the negative one.
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to quit key in Update Ticket now?"),BA.ObjectToCharSequence("Quit Now"),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// The message box result arrives as the first element of the result array.
_ret = (Integer) result[0];
continue;

case 1:
this.state = 4;
// Any answer other than Yes goes to state 3, which returns without finishing, so the screen stays
// open.
if (_ret != DialogResponse.POSITIVE) { 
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
/**
 * Returns the sub wrapped so callers can Wait For its complete event, whose single value is
 * whether the stored token is still valid.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Validates the first API's stored token. An empty token yields false with no request; otherwise
 * the token is posted as a bearer header, and only a body equal to true, ignoring case, keeps it.
 * Every failure path, including an exception, clears the shared _access_token.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
// From here on, an exception thrown by a step is caught below and sends the machine to state 21
// instead of propagating.
this.catchState = 21;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 21;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
Common.LogImpl("73538948","Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2: token loaded",0);
continue;

case 4:
this.state = 19;
// Only a non-empty stored token is worth checking; an empty one jumps straight to returning false.
if (Common.Not(_access_token.equals(""))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",ticketinfo.getObject());
_httpjobcls._poststring(starter._urilink +"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// The job's completion re-enters at state 23 with the finished job in the first result slot.
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
continue;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 15;
// The body must be exactly true after lowercasing, so TRUE or True pass, while true with
// surrounding spaces or any other text fails.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
continue;

case 12:
this.state = 15;
// A valid token is written back under the same key it was read from.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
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
// Reached from both the success and the failure branch, so the job is released once whenever a
// request was made.
_httpjobcls._release();
continue;

case 19:
this.state = 22;
continue;

// Exception handler: clears the token, resets catchState so a later exception propagates, and
// still returns a value through state 22.
case 21:
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = false;
continue;

case 22:
this.state = -1;
this.catchState = 0;
// Completes the caller's Wait For with the result; the machine then ends at state -1.
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
continue;
                }
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception is rethrown; otherwise the
            // machine jumps to the handler state and records the exception.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same validation as the first-layer check, but against the second base URL and the
 * CurrUserTokenAccess_WebAPI2 key, and without the log line after loading the token.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
continue;

case 4:
this.state = 19;
if (Common.Not(_access_token.equals(""))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",ticketinfo.getObject());
_httpjobcls._poststring(starter._urilinkdotnetcore +"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
continue;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 15;
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}
continue;

case 12:
this.state = 15;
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
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
continue;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Returns the login sub wrapped for Wait For; its complete value is whether a usable first-API
 * token now sits in _access_token.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI rsub = new ResumableSub_Check1stLayerLogin_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Ensures a first-API token. It validates the stored one first and reuses it if valid; otherwise
 * it posts the login form to authorize with a 60 second timeout and stores the access_token from
 * the JSON reply.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
// Cleared before validation, so a failed check or login leaves no token from an earlier run in the
// shared field.
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
continue;

case 4:
// only log in again when the stored token is no longer valid
this.state = 15;
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}
continue;

case 6:
this.state = 7;
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",ticketinfo.getObject());
// The login request is a form-style body posted to the authorize endpoint of the first base URL.
_jobloginjson._poststring(starter._urilink +"authorize","username=YOUR_API_USERNAME&password=YOUR_API_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
continue;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
Common.LogImpl("73604493","Login response received",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The reply's top-level JSON object is read and its access_token value becomes the new shared
// token.
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
// The new token is saved under the same key the validation step reads, so the next call can reuse
// it without logging in.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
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
// The validation step stored the token back, so reloading it here gives the shared field the valid
// value again.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = true;
continue;

case 15:
this.state = 18;
continue;

case 17:
this.state = 18;
this.catchState = 0;
// Releases the job only if the exception happened after it was created; a failure during
// validation leaves it null.
if (_jobloginjson != null) _jobloginjson._release();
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
 * Same login flow for the second API: a JSON body of app name and key is posted to authenticate/
 * under the second base URL, and the token is stored under CurrUserTokenAccess_WebAPI2.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
_access_token = "";
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
continue;

case 4:
// only log in again when the stored token is no longer valid
this.state = 15;
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}
continue;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
_m2.Put("apiappname","YOUR_API_APP_NAME");
_m2.Put("apikey","YOUR_API_KEY");
// The map is turned into a JSON object string that becomes the request body.
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",ticketinfo.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore +"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
continue;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
Common.LogImpl("73866648","Login response received",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
// Stored under the second key; confirmToSave later reads that key for the bearer header of the
// save request.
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
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
continue;

case 15:
this.state = 18;
continue;

case 17:
this.state = 18;
this.catchState = 0;
if (_jobloginjson != null) _jobloginjson._release();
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
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Turns the literal text null, which is how a JSON null reaches these strings after conversion,
 * into an empty string. Only that exact lowercase text changes: null becomes empty, while NULL or
 * null with spaces stay as they are. The method calls equals on its argument, so a Java null
 * argument throws.
 */
public static String  _checkifstringnull(String _str) throws Exception{
if ((_str).equals("null")) { 
_str = "";
 };
return _str;
}
public static void  _confirmtosave_click() throws Exception{
ResumableSub_confirmToSave_Click rsub = new ResumableSub_confirmToSave_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for saving the ticket result. It validates status, remark and transfer team,
 * checks the connection, asks for confirmation, logs in to the second API, builds the update map
 * with photo attachments, posts it, deletes the local photos on success and reports the server's
 * message.
 */
public static class ResumableSub_confirmToSave_Click extends BA.ResumableSub {
public ResumableSub_confirmToSave_Click(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
String _confirmmsg = "";
String _transfertoteamid_1 = "";
String _statusid_1 = "";
String _followupdate_1 = "";
String _settledate_1 = "";
String _closedate_1 = "";
String _mc = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor10 = null;
boolean _result2 = false;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _attachmentlist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
int _q = 0;
String _b64str = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";
int _ret = 0;
int step92;
int limit92;
int step124;
int limit124;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
// Defaults sent when a field does not apply: team id 0 and the 1900-01-01 date, the same value
// _validatedate treats as empty.
_transfertoteamid_1 = "0";
_statusid_1 = "0";
_followupdate_1 = "1900-01-01";
_settledate_1 = "1900-01-01";
_closedate_1 = "1900-01-01";
continue;

case 1:
this.state = 4;
// Index 0 of the status spinner is the blank entry added by _loadresultfile, so a user who never
// chose a status is stopped here.
if ((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("")) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// Jumps to the result tab so the missing field is on screen, then returns without setting state
// -1, so the save never continues.
mostCurrent._tabstrip1.ScrollTo(3,true);
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("* Please select the ticket status."),BA.ObjectToCharSequence("Status"));
return;

case 4:
this.state = 7;
// A remark made only of spaces counts as missing because it is trimmed first.
if ((mostCurrent._trremark.getText().trim()).equals("")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
mostCurrent._tabstrip1.ScrollTo(3,true);
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Please key in the remark."),BA.ObjectToCharSequence("Remark"));
return;

case 7:
this.state = 18;
// The team spinner is enabled only while Transfer is the chosen status, so only a transfer needs a
// team.
if (mostCurrent._trtransferto.getEnabled()) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 13;
if ((mostCurrent._trtransferto.GetItem(mostCurrent._trtransferto.getSelectedIndex())).equals("")) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
mostCurrent._tabstrip1.ScrollTo(3,true);
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Please select Team."),BA.ObjectToCharSequence("Team"));
return;

case 13:
this.state = 14;
_mc = "";
_cursor10 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc = mostCurrent._trtransferto.GetItem(mostCurrent._trtransferto.getSelectedIndex());
// Looks up the team id by its displayed name; when no row matches, the transfer team id stays 0.
_cursor10 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT TeamID, TeamName FROM CarelineInchargeTeam WHERE TeamName=? ", new String[]{_mc}));
continue;

case 14:
this.state = 17;
if (_cursor10.getRowCount()>0) { 
this.state = 16;
}
continue;

case 16:
this.state = 17;
_cursor10.setPosition(0);
_transfertoteamid_1 = _cursor10.GetString("TeamID");
continue;

case 17:
this.state = 18;
_cursor10.Close();
continue;

case 18:
this.state = 19;
mostCurrent._commoncls._initialize(processBA);
continue;

case 19:
this.state = 22;
// The connection check comes before the confirmation dialog, so an offline user is not asked to
// confirm.
if (!mostCurrent._commoncls._checkconnection()) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
_msgpopout_connectionfail();
return;

case 22:
this.state = 23;
_confirmmsg = "Are you sure want to save Ticket Result?";
continue;

case 23:
{
this.state = 28;
// A blocking modal dialog; any answer other than Yes goes to state 27, which returns without
// saving.
int answer = Common.Msgbox2(BA.ObjectToCharSequence(_confirmmsg),BA.ObjectToCharSequence("Ticket Confirmation"),"Yes","","No",(Bitmap) Common.Null,mostCurrent.activityBA);
if (BA.switchObjectToInt(answer, DialogResponse.POSITIVE) != 0) {
this.state = 27;
continue;
}
this.state = 25;
continue;
}

case 25:
this.state = 28;
continue;

case 27:
this.state = 28;
return;

case 28:
this.state = 29;
// The progress dialog stays up through login and upload; every exit after this point hides it
// before showing a message.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),false);
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 91;
return;
case 91:
this.state = 29;
_result2 = (Boolean) result[0];
continue;

case 29:
this.state = 32;
// A failed login hides the progress dialog and shows the connection message instead of posting.
if (!_result2) { 
this.state = 31;
}
continue;

case 31:
this.state = 32;
Common.ProgressDialogHide();
_msgpopout_connectionfail();
return;

case 32:
this.state = 33;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyTicket",ticketinfo.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("TicketNo",mostCurrent._ticketno.getText().trim());
continue;

case 33:
this.state = 44;
// Maps the chosen status to the server's status id and to the date it fills: In-Progress gives 26
// and Transfer gives 20 with the follow-up date; Failed gives 4 and Completed gives 2 with the
// settle date; any other value gives 22 with the close date. All take the date from the follow-up
// button's text.
if ((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("In-Progress")) { 
this.state = 35;
}else if((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("Transfer")) { 
this.state = 37;
}else if((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("Failed")) { 
this.state = 39;
}else if((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("Completed")) { 
this.state = 41;
}else {
this.state = 43;
}
continue;

case 35:
this.state = 44;
_statusid_1 = "26";
_m.Put("StatusID","26");
_followupdate_1 = mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._trnextfollowupdate.getText());
continue;

case 37:
this.state = 44;
_statusid_1 = "20";
_m.Put("StatusID","20");
_followupdate_1 = mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._trnextfollowupdate.getText());
continue;

case 39:
this.state = 44;
_statusid_1 = "4";
_m.Put("StatusID","4");
_settledate_1 = mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._trnextfollowupdate.getText());
continue;

case 41:
this.state = 44;
_statusid_1 = "2";
_m.Put("StatusID","2");
_settledate_1 = mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._trnextfollowupdate.getText());
continue;

case 43:
this.state = 44;
_statusid_1 = "22";
_m.Put("StatusID","22");
_closedate_1 = mostCurrent._commoncls._convertddmmyyyy2yyyymmdd(mostCurrent._trnextfollowupdate.getText());
continue;

case 44:
this.state = 45;
_m.Put("FollowUpDate",_followupdate_1);
_m.Put("SettleDate",_settledate_1);
_m.Put("CloseDate",_closedate_1);
// The remark is uppercased and apostrophes become backticks, so can't fix is sent as CAN`T FIX.
_m.Put("Remark",mostCurrent._trremark.getText().toUpperCase().replace("'","`"));
// Team id 13, branch id 0 and empty target fields are sent as fixed values on every update.
_m.Put("TeamID","13");
_m.Put("TransferToTeamID",_transfertoteamid_1);
_m.Put("TransferToBranchID","0");
// The creator id comes from the CurrUID value in the key-value store.
_m.Put("CreatorID",mostCurrent._kvs._getsimple("CurrUID"));
_m.Put("TargetRefType","");
_m.Put("TargetRefNo","");
_m.Put("TargetSalesNo","");
_attachmentlist = new anywheresoftware.b4a.objects.collections.List();
_attachmentlist.Initialize();
_cursorphoto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Photos for this ticket are found by DocNo equal to the shown ticket number, ordered by ItemNo;
// the DISTINCT covers all four selected columns, though only ImageFileName is used below.
_cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT distinct ImageFileName, TypeID, Sign, SalesNo FROM Photo WHERE DocNo =? Order by ItemNo", new String[]{mostCurrent._ticketno.getText().trim()}));
continue;

case 45:
this.state = 56;
if (_cursorphoto.getRowCount()>0) { 
this.state = 47;
}
continue;

case 47:
this.state = 48;
continue;

case 48:
this.state = 55;
step92 = 1;
// Loops over rows 0 to count minus one; state 93 adds the step and state 92 tests the limit before
// each pass.
limit92 = _cursorphoto.getRowCount() -1;
_q = 0;
this.state = 92;
continue;

case 92:
this.state = 55;
if ((step92 > 0 && _q <= limit92) || (step92 < 0 && _q >= limit92)) this.state = 50;
continue;

case 93:
this.state = 92;
_q = _q + step92;
continue;

case 50:
this.state = 51;
_cursorphoto.setPosition(_q);
continue;

case 51:
this.state = 54;
// A row whose file no longer exists is skipped, but _q still advances, so Filename follows the row
// position. With three rows and the second file missing, the files sent are named 1 and 3.
if (File.Exists(_imagefolder,_cursorphoto.GetString("ImageFileName"))) { 
this.state = 53;
}
continue;

case 53:
this.state = 54;
// Each existing image is read as base64 and sent with the extension .jpeg, whatever its real
// format.
_b64str = mostCurrent._base64con._encodefromimage(_imagefolder,_cursorphoto.GetString("ImageFileName"));
_attachmentlist.Add(Common.createMap(new Object[] {"CreatorID",mostCurrent._kvs._getsimple("CurrUID"),"Filename",_q+1,"Extension",".jpeg","DocPic",_b64str}).getObject());
continue;

case 54:
this.state = 93;
continue;

case 55:
this.state = 56;
continue;

case 56:
this.state = 57;
_cursorphoto.Close();
// The attachment list is sent even when it is empty, so the key is always present in the request.
_m.Put("CarelineTicketAttachmentList",_attachmentlist.getObject());
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("73670146",_jsonstring,0);
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"SaveTicketRecord",ticketinfo.getObject());
// The map goes out as JSON with a 60 second timeout, authorised by the second-API token that the
// login step just stored.
_json._poststring(starter._urilinkdotnetcore +"api/Service/DoUpdateCarelineTicket_NDNDS",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _json);
this.state = 94;
return;
case 94:
this.state = 57;
_json = (cuckoo.doctress.httpjob) result[0];
continue;

case 57:
this.state = 76;
// When the request fails, the machine skips to state 76; _result is still empty there, so the else
// branch shows _data, which is also still empty.
if (_json._success) { 
this.state = 59;
}
continue;

case 59:
this.state = 60;
Common.LogImpl("73670157",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = BA.ObjectToString(_root.Get("resultset"));
continue;

case 60:
this.state = 75;
// Only a result of 1 after trimming counts as saved; the resultset value is read but not used.
if ((_result.trim()).equals("1")) { 
this.state = 62;
}
continue;

case 62:
// the saved photos are no longer needed locally
this.state = 63;
// The Photo rows are queried again by the same ticket number so their files can be removed.
_cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName FROM Photo WHERE DocNo =? ORDER By ItemNo", new String[]{mostCurrent._ticketno.getText().trim()}));
continue;

case 63:
this.state = 74;
if (_cursorphoto.getRowCount()>0) { 
this.state = 65;
}
continue;

case 65:
this.state = 66;
continue;

case 66:
this.state = 73;
step124 = 1;
limit124 = _cursorphoto.getRowCount()-1;
_q = 0;
this.state = 95;
continue;

case 95:
this.state = 73;
if ((step124 > 0 && _q <= limit124) || (step124 < 0 && _q >= limit124)) this.state = 68;
continue;

case 96:
this.state = 95;
_q = _q + step124;
continue;

case 68:
this.state = 69;
_cursorphoto.setPosition(_q);
continue;

case 69:
this.state = 72;
// Each file is deleted only if present, so a missing file does not stop the loop; the Photo rows
// themselves stay in the table.
if (File.Exists(_imagefolder,_cursorphoto.GetString("ImageFileName"))) { 
this.state = 71;
}
continue;

case 71:
this.state = 72;
File.Delete(_imagefolder,_cursorphoto.GetString("ImageFileName"));
continue;

case 72:
this.state = 96;
continue;

case 73:
this.state = 74;
continue;

case 74:
this.state = 75;
_cursorphoto.Close();
continue;

case 75:
this.state = 76;
continue;

case 76:
this.state = 77;
// Released before the message is shown, on both the success and the failure path.
_json._release();
Common.ProgressDialogHide();
continue;

case 77:
this.state = 90;
// On success the server's data text is shown, and tapping OK finishes the activity.
if ((_result.trim()).equals("1")) { 
this.state = 79;
}else {
this.state = 85;
}
continue;

case 79:
this.state = 80;
Common.Msgbox2Async(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Ticket"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 97;
return;
case 97:
this.state = 80;
_ret = (Integer) result[0];
continue;

case 80:
this.state = 83;
// Any response other than OK leaves the screen open.
if (_ret != DialogResponse.POSITIVE) { 
this.state = 82;
}
continue;

case 82:
this.state = 83;
return;

case 83:
this.state = 90;
mostCurrent._activity.Finish();
continue;

case 85:
this.state = 86;
Common.Msgbox2Async(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Ticket"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 98;
return;
case 98:
this.state = 86;
_ret = (Integer) result[0];
continue;

case 86:
this.state = 89;
// The failure message uses the same dialog, but the activity stays open whichever way it is
// closed.
if (_ret != DialogResponse.POSITIVE) { 
this.state = 88;
}
continue;

case 88:
this.state = 89;
return;

case 89:
this.state = 90;
continue;

case 90:
this.state = -1;
continue;

default:
continue;
            }
        }
        
    }
}
/**
 * Builds one attachment list item at the given width and height. The panel is added to the
 * activity only so the layout loads against that size, then removed so the list can take it.
 * Loading the layout rebinds mostCurrent._filename and its siblings to the new item's views, so
 * the text set afterwards goes into this item.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemattachmentinfo(String _filenamestr,String _creator,String _createdate,String _imgpath,int _pw,int _ph) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),_pw,_ph);
_p1.LoadLayout("ly_attachmentInfo_item",mostCurrent.activityBA);
_p1.RemoveView();
mostCurrent._filename.setText(BA.ObjectToCharSequence(_filenamestr));
// The image path rides in the file name label's tag; _viewimage_click reads it back from the
// item's second view.
mostCurrent._filename.setTag((Object)(_imgpath));
mostCurrent._creatorvalue.setText(BA.ObjectToCharSequence(_creator));
mostCurrent._createdatevalue.setText(BA.ObjectToCharSequence(_createdate));
Common.LogImpl("72555920","filenamestr"+mostCurrent._filename.getText(),0);
return _p1;
}
/**
 * Builds one ticket log item the same way as the attachment item: temporary add, layout load,
 * remove, then fill the freshly bound labels.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemticketlog(String _ticketlogtitle1,String _ticketlogstatus,String _ticketlogtransferto,String _ticketlogfollowup,String _ticketlogsettled,String _ticketlogclosed,String _ticketlogreftype,String _ticketlogrefno,String _ticketlogremark,int _pw,int _ph) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
Common.LogImpl("72621443","A",0);
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),_pw,_ph);
_p1.LoadLayout("ly_TicketLog_Item",mostCurrent.activityBA);
_p1.RemoveView();
Common.LogImpl("72621449","C",0);
mostCurrent._ticketlogtitle.setText(BA.ObjectToCharSequence(_ticketlogtitle1));
mostCurrent._ticketlogstatusvalue.setText(BA.ObjectToCharSequence(_ticketlogstatus));
mostCurrent._ticketlogtransfertovalue.setText(BA.ObjectToCharSequence(_ticketlogtransferto));
// dates are shown without the time part
if ((_ticketlogfollowup.trim()).equals("") == false) { 
// The first ten characters keep only the date, so yyyy-MM-dd HH:mm:ss is shown as yyyy-MM-dd.
// Empty values leave the label as the layout set it.
mostCurrent._ticketlogfollowupvalue.setText(BA.ObjectToCharSequence(_ticketlogfollowup.substring((int) (0),(int) (10))));
 };
if ((_ticketlogsettled.trim()).equals("") == false) { 
mostCurrent._ticketlogsettledvalue.setText(BA.ObjectToCharSequence(_ticketlogsettled.substring((int) (0),(int) (10))));
 };
// Unlike the two dates above, the close date is compared without trimming.
if ((_ticketlogclosed).equals("") == false) { 
mostCurrent._ticketlogclosedvalue.setText(BA.ObjectToCharSequence(_ticketlogclosed.substring((int) (0),(int) (10))));
 };
mostCurrent._ticketlogreftypevalue.setText(BA.ObjectToCharSequence(_ticketlogreftype));
mostCurrent._ticketlogrefnovalue.setText(BA.ObjectToCharSequence(_ticketlogrefno));
mostCurrent._ticketlogremarkvalue.setText(BA.ObjectToCharSequence(_ticketlogremark));
return _p1;
}
/**
 * Shows a date dialog preset to today and returns the date as dd/MM/yyyy. Returns _current
 * when the dialog is not closed with Ok.
 */
public static String  _dateinput(String _current) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _input = null;
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_input.ShowCalendar = false;
_input.setYear(DateTime.GetYear(DateTime.getNow()));
_input.setMonth(DateTime.GetMonth(DateTime.getNow()));
_input.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
if (_input.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null)) != DialogResponse.POSITIVE) {
return _current;
}
// NumberFormat with at least two digits and no decimals pads the day and month, and removing
// commas drops any grouping mark; day 5 of month 3 gives 05/03 followed by the year.
return Common.NumberFormat(_input.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(_input.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_input.getYear());
}
/**
 * Returns the tab strip's header labels by reaching into its private fields through reflection.
 * Only TextView children are collected, so the list is empty when the container holds none.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _tbs) throws Exception{
JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.collections.List _all = null;
BA.IterableList _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
// the tab labels live in the private tabsContainer of the tab strip
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tbs);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The wrapped object's tabStrip field is read first; its tabsContainer field then yields the view
// group holding one child per tab.
_r.Target = _jo.GetField("tabStrip");
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_r.GetField("tabsContainer")));
_all = new anywheresoftware.b4a.objects.collections.List();
_all.Initialize();
final int size = _p.getSize();
for (int _i = 0; _i < size; _i++) {
_cvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.Get(_i)));
if (_cvw.getObjectOrNull() instanceof android.widget.TextView) { 
_all.Add(_cvw.getObject());
 };
 }
return _all;
}
/**
 * Runs on each creation through the globals event: every view wrapper gets a fresh empty object
 * that the layout loads bind later, and the per-activity static strings return to empty before
 * activity_create reads new values.
 */
public static String  _globals() throws Exception{
mostCurrent._base64con = new base64image();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._ticketno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inouttype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sendtond = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._createat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._updateat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lastremark = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._requestremark = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tickettitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inquirerarea = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inquirercontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inquirername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._linkrefno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._linkreftype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._linkorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._closedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._settledate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nextfollowup = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tickettype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._subject = new anywheresoftware.b4a.objects.LabelWrapper();
_categorytypeid = "";
_parentcategorytypeid = "";
_categorytypelevel = "";
mostCurrent._category = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_ticketno1 = "";
_access_token = "";
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label16 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label17 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label18 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label19 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label20 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label21 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label22 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._commonissues = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._filename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._creatorvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._createdatevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv2 = new cuckoo.doctress.customlistview();
mostCurrent._ticketlogtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogremarkvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogrefnovalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogreftypevalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogclosedvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogsettledvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogtransfertovalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogfollowupvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogstatusvalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ticketlogclv = new cuckoo.doctress.customlistview();
mostCurrent._trstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._trnextfollowupdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._trtransferto = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._trremark = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scrollpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_vpw = 0f;
_vph = 0f;
mostCurrent._selectfile = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ticketstatus_1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncaution = new anywheresoftware.b4a.objects.ButtonWrapper();
_storeremark = "";
_isurgentvalue2 = "";
mostCurrent._filelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._creatorlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._createdatelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_status_0 = "";
mostCurrent._confirmtosave = new anywheresoftware.b4a.objects.ButtonWrapper();
_imagefolder = "";
mostCurrent._lblsendtond = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static void  _loadattchmentfile() throws Exception{
ResumableSub_loadattchmentfile rsub = new ResumableSub_loadattchmentfile(null);
rsub.resume(processBA, null);
}
/**
 * Fetches the ticket's attachment list and adds one 135 dip item per entry to clv2, numbering them
 * from 1. Whatever the outcome of the request, state 12 releases the job and starts
 * _loadticketlog, so the chain goes on even when attachments fail.
 */
public static class ResumableSub_loadattchmentfile extends BA.ResumableSub {
public ResumableSub_loadattchmentfile(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
BA.IterableList group18;
int groupLen18;
int index18;
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _attachpath = "";
String _userfilename = "";
String _username = "";
String _createdate = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
_zz = 0;
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",ticketinfo.getObject());
// The GET carries the ticket number as a query value and the first-API token set during _loaddata.
_jobsearch._download2(starter._urilink +"api/Ticket/GetMyCarelineByTicketByAttachment",new String[]{"TicketNo",_ticketno1});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearch._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 13;
return;
case 13:
this.state = 1;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
continue;

case 1:
this.state = 12;
if (_jobsearch._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.LogImpl("72359307",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get("resultset")));
continue;

case 4:
this.state = 11;
// Only result 1 fills the list; any other result, or a failed request, adds no items.
if (_result.trim().equals("1")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group18 = _resultset;
index18 = 0;
groupLen18 = group18.getSize();
this.state = 14;
continue;

case 14:
this.state = 10;
if (index18 < groupLen18) {
this.state = 9;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group18.Get(index18)));
}
continue;

case 15:
this.state = 14;
index18++;
continue;

case 9:
this.state = 15;
_zz = _zz+1;
_attachpath = "";
_userfilename = "";
_username = "";
_createdate = "";
_attachpath = _attachmentbaselink+BA.ObjectToString(_colresultset.Get("AttachPath"));
_userfilename = BA.ObjectToString(_colresultset.Get("UserFilename"));
_username = BA.ObjectToString(_colresultset.Get("Username"));
_createdate = BA.ObjectToString(_colresultset.Get("CreateDate"));
// Items take the list's current width; _zz, counting from 1, is stored as each item's value.
mostCurrent._clv2._add(_createlistitemattachmentinfo(_userfilename,_username,_createdate,_attachpath,mostCurrent._clv2._asview().getWidth(),Common.DipToCurrent(135)),Common.DipToCurrent(135),_zz);
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = -1;
_jobsearch._release();
_loadticketlog();
continue;

default:
continue;
            }
        }
        
    }
}
public static void  _loaddata() throws Exception{
ResumableSub_loadData rsub = new ResumableSub_loadData(null);
rsub.resume(processBA, null);
}
/**
 * Loads the ticket itself: connection check, progress dialog, first-API login, then a GET by
 * ticket number. Each returned row fills the detail labels and category ids; after the rows, the
 * caution button is set and _loadattchmentfile continues the chain.
 */
public static class ResumableSub_loadData extends BA.ResumableSub {
public ResumableSub_loadData(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
BA.IterableList group30;
int groupLen30;
int index30;
boolean _result2 = false;
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _strmod = "";
String _inchargemember = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
mostCurrent._commoncls._initialize(processBA);
continue;

case 1:
this.state = 4;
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
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),false);
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi());
this.state = 36;
return;
case 36:
this.state = 5;
_result2 = (Boolean) result[0];
continue;

case 5:
this.state = 8;
// A failed login hides the progress dialog and shows the connection message; nothing further in
// the chain runs.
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
this.state = 9;
_zz = 0;
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",ticketinfo.getObject());
_jobsearch._download2(starter._urilink +"api/Ticket/GetMyCarelineByTicketNo",new String[]{"TicketNo",_ticketno1});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearch._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 37;
return;
case 37:
this.state = 9;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
continue;

case 9:
this.state = 35;
// A failed request or a result other than 1 skips straight to state 35, so the caution button,
// attachments, log and result form are never loaded.
if (_jobsearch._success) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
Common.LogImpl("72293794",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get("resultset")));
continue;

case 12:
this.state = 34;
if (_result.trim().equals("1")) { 
this.state = 14;
}
continue;

case 14:
this.state = 15;
continue;

case 15:
this.state = 28;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group30 = _resultset;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 38;
continue;

case 38:
this.state = 28;
if (index30 < groupLen30) {
this.state = 17;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group30.Get(index30)));
}
continue;

case 39:
this.state = 38;
index30++;
continue;

case 17:
this.state = 18;
Common.LogImpl("72293809","CurrentInchargeTeamID:"+BA.ObjectToString(_colresultset.Get("CurrentInchargeTeamID")),0);
Common.LogImpl("72293810","CategoryTypeID:"+BA.ObjectToString(_colresultset.Get("CategoryTypeID")),0);
mostCurrent._ticketstatus_1.setText(BA.ObjectToCharSequence(_colresultset.Get("Name")));
mostCurrent._inouttype.setText(BA.ObjectToCharSequence(_colresultset.Get("InboundName")));
mostCurrent._sendtond.setText(BA.ObjectToCharSequence(_colresultset.Get("TeamName")));
mostCurrent._commonissues.setText(BA.ObjectToCharSequence(_colresultset.Get("CommonName")));
continue;

case 18:
this.state = 21;
// A missing common issue reaches the label as the text null, which is blanked here in any letter
// case.
if (mostCurrent._commonissues.getText().trim().toUpperCase().equals("NULL")) { 
this.state = 20;
}
continue;

case 20:
this.state = 21;
mostCurrent._commonissues.setText(BA.ObjectToCharSequence(""));
continue;

case 21:
this.state = 22;
mostCurrent._lastremark.setText(BA.ObjectToCharSequence(_colresultset.Get("LastRemark")));
_strmod = "";
_strmod = BA.ObjectToString(_colresultset.Get("FirstRemark"));
// Removes real newlines and also the literal four-character text backslash r backslash n, so
// a\r\nb written that way becomes ab.
_strmod = _strmod.replace("\n","");
_strmod = _strmod.replace("\\r\\n","");
mostCurrent._requestremark.setText(BA.ObjectToCharSequence(_strmod));
Common.LogImpl("72293831","req_rem"+_strmod,0);
mostCurrent._ticketno.setText(BA.ObjectToCharSequence(_colresultset.Get("TicketNo")));
mostCurrent._tickettitle.setText(BA.ObjectToCharSequence(_colresultset.Get("Title")));
mostCurrent._category.setText(BA.ObjectToCharSequence(_colresultset.Get("CategoryName")));
mostCurrent._subject.setText(BA.ObjectToCharSequence(_colresultset.Get("SubjectName")));
// Kept in static fields for _loadresultfile, which runs later in the chain and decides the status
// list from them.
_categorytypeid = BA.ObjectToString(_colresultset.Get("CategoryTypeID"));
_parentcategorytypeid = BA.ObjectToString(_colresultset.Get("ParentCategoryTypeID"));
_categorytypelevel = BA.ObjectToString(_colresultset.Get("CategoryTypeLevel"));
Common.LogImpl("72293839","categoryTypeID"+_categorytypeid,0);
mostCurrent._tickettype.setText(BA.ObjectToCharSequence(_colresultset.Get("TypeName")));
mostCurrent._inquirerarea.setText(BA.ObjectToCharSequence(_colresultset.Get("InquiryArea")));
mostCurrent._inquirercontact.setText(BA.ObjectToCharSequence(_colresultset.Get("InquiryContactNo")));
mostCurrent._inquirername.setText(BA.ObjectToCharSequence(_colresultset.Get("InquirerName")));
mostCurrent._linkrefno.setText(BA.ObjectToCharSequence(_colresultset.Get("LinkRefNo")));
mostCurrent._linkreftype.setText(BA.ObjectToCharSequence(_colresultset.Get("CurrentRefType")));
mostCurrent._linkorder.setText(BA.ObjectToCharSequence(_colresultset.Get("LinkOrder")));
mostCurrent._closedate.setText(BA.ObjectToCharSequence(_colresultset.Get("CloseDate")));
mostCurrent._settledate.setText(BA.ObjectToCharSequence(_colresultset.Get("SettleDate")));
mostCurrent._nextfollowup.setText(BA.ObjectToCharSequence(_colresultset.Get("NextFollowUpdate")));
mostCurrent._createat.setText(BA.ObjectToCharSequence(_colresultset.Get("CreateDate")));
mostCurrent._updateat.setText(BA.ObjectToCharSequence(_colresultset.Get("UpdateDate")));
// Each date is first cut or blanked by _validatedate and then has its T replaced, so
// yyyy-MM-ddTHH:mm:ss.fff ends up as yyyy-MM-dd HH:mm:ss.
mostCurrent._createat.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._createat.getText())));
mostCurrent._createat.setText(BA.ObjectToCharSequence(mostCurrent._createat.getText().replace("T"," ")));
mostCurrent._updateat.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._updateat.getText())));
mostCurrent._updateat.setText(BA.ObjectToCharSequence(mostCurrent._updateat.getText().replace("T"," ")));
mostCurrent._closedate.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._closedate.getText())));
mostCurrent._closedate.setText(BA.ObjectToCharSequence(mostCurrent._closedate.getText().replace("T"," ")));
mostCurrent._nextfollowup.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._nextfollowup.getText())));
mostCurrent._nextfollowup.setText(BA.ObjectToCharSequence(mostCurrent._nextfollowup.getText().replace("T"," ")));
mostCurrent._settledate.setText(BA.ObjectToCharSequence(_validatedate(mostCurrent._settledate.getText())));
mostCurrent._settledate.setText(BA.ObjectToCharSequence(mostCurrent._settledate.getText().replace("T"," ")));
_inchargemember = "";
_inchargemember = BA.ObjectToString(_colresultset.Get("CurrentInchargeMember"));
continue;

case 22:
this.state = 27;
if (_inchargemember.trim().equals("")) { 
this.state = 24;
}else {
this.state = 26;
}
continue;

case 24:
this.state = 27;
Common.LogImpl("72293875","inchargemember1:"+_inchargemember,0);
mostCurrent._lblsendtond.setText(BA.ObjectToCharSequence("Incharge Team"));
continue;

case 26:
this.state = 27;
Common.LogImpl("72293879","inchargemember2:"+_inchargemember,0);
mostCurrent._lblsendtond.setText(BA.ObjectToCharSequence("Incharge Team"));
continue;

case 27:
this.state = 39;
continue;

case 28:
this.state = 33;
// Set after the row loop, so the caution button's visibility depends only on the flag passed from
// the list screen.
if (_isurgentvalue2.equals("Y")) { 
this.state = 30;
}else {
this.state = 32;
}
continue;

case 30:
this.state = 33;
mostCurrent._btncaution.setVisible(true);
continue;

case 32:
this.state = 33;
mostCurrent._btncaution.setVisible(false);
continue;

case 33:
this.state = 34;
// Starts the next load; this sub does not wait for it, so state 35 hides the progress dialog while
// attachments and log are still loading.
_loadattchmentfile();
continue;

case 34:
this.state = 35;
continue;

case 35:
this.state = -1;
_jobsearch._release();
Common.ProgressDialogHide();
continue;

default:
continue;
            }
        }
        
    }
}
public static String  _loadresultfile() throws Exception{
// closed tickets have no result tab to fill
if (_status_0.trim().equals("Closed") || _status_0.trim().equals("Failed") || _status_0.trim().equals("Completed")) { 
 }else {
// Categories 39 and 40, whether the ticket's own or its parent's, offer only In-Progress and
// Transfer; all others also offer Failed and Completed. Index 0 is always blank so the user must
// choose.
if (_parentcategorytypeid.equals("39") || _parentcategorytypeid.equals("40") || _categorytypeid.equals("39") || _categorytypeid.equals("40")) { 
mostCurrent._trstatus.Add("");
mostCurrent._trstatus.Add("In-Progress");
mostCurrent._trstatus.Add("Transfer");
mostCurrent._trstatus.setSelectedIndex((int) (0));
 }else {
mostCurrent._trstatus.Add("");
mostCurrent._trstatus.Add("In-Progress");
mostCurrent._trstatus.Add("Transfer");
mostCurrent._trstatus.Add("Failed");
mostCurrent._trstatus.Add("Completed");
mostCurrent._trstatus.setSelectedIndex((int) (0));
 };
// The team spinner starts with a single blank entry and disabled; _trstatus_itemclick fills and
// enables it only for Transfer.
mostCurrent._trtransferto.Add("");
mostCurrent._trtransferto.setSelectedIndex((int) (0));
mostCurrent._trtransferto.setEnabled(false);
// The follow-up button starts at today's date in dd/MM/yyyy, the form that confirmToSave passes to
// the date conversion.
mostCurrent._trnextfollowupdate.setText(BA.ObjectToCharSequence(Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
 };
return "";
}
public static void  _loadticketlog() throws Exception{
ResumableSub_loadTicketLog rsub = new ResumableSub_loadTicketLog(null);
rsub.resume(processBA, null);
}
/**
 * Fetches the ticket log and adds one 500 dip item per entry to ticketlogclv. State 12 then
 * releases the job and runs _loadresultfile whether or not the request succeeded.
 */
public static class ResumableSub_loadTicketLog extends BA.ResumableSub {
public ResumableSub_loadTicketLog(cuckoo.doctress.ticketinfo parent) {
this.parent = parent;
}
cuckoo.doctress.ticketinfo parent;
BA.IterableList group18;
int groupLen18;
int index18;
int _zz = 0;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _ticketlogtitle1 = "";
String _ticketlogstatus = "";
String _ticketlogtransferto = "";
String _ticketlogfollowup = "";
String _ticketlogsettled = "";
String _ticketlogclosed = "";
String _ticketlogreftype = "";
String _ticketlogrefno = "";
String _ticketlogremark = "";
String _ticketlogcurrentteamname = "";
String _ticketlogcreatedate = "";
String _ticketlogusername = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
_zz = 0;
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",ticketinfo.getObject());
_jobsearch._download2(starter._urilink +"api/Ticket/GetMyCarelineByTicketByLog",new String[]{"TicketNo",_ticketno1});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearch._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", processBA, this, _jobsearch);
this.state = 13;
return;
case 13:
this.state = 1;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
continue;

case 1:
this.state = 12;
if (_jobsearch._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.LogImpl("72424843",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get("resultset")));
continue;

case 4:
this.state = 11;
if (_result.trim().equals("1")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group18 = _resultset;
index18 = 0;
groupLen18 = group18.getSize();
this.state = 14;
continue;

case 14:
this.state = 10;
if (index18 < groupLen18) {
this.state = 9;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group18.Get(index18)));
}
continue;

case 15:
this.state = 14;
index18++;
continue;

case 9:
this.state = 15;
_ticketlogtitle1 = "";
_ticketlogstatus = "";
_ticketlogtransferto = "";
_ticketlogfollowup = "";
_ticketlogsettled = "";
_ticketlogclosed = "";
_ticketlogreftype = "";
_ticketlogrefno = "";
_ticketlogremark = "";
_ticketlogcurrentteamname = "";
_ticketlogcreatedate = "";
_ticketlogusername = "";
_ticketlogstatus = BA.ObjectToString(_colresultset.Get("Name"));
_ticketlogtransferto = BA.ObjectToString(_colresultset.Get("Transfer_To"));
_ticketlogfollowup = BA.ObjectToString(_colresultset.Get("FollowUpDate"));
_ticketlogfollowup = _validatedate(_ticketlogfollowup);
_ticketlogfollowup = _ticketlogfollowup.replace("T"," ");
_ticketlogsettled = BA.ObjectToString(_colresultset.Get("SettleDate"));
_ticketlogsettled = _validatedate(_ticketlogsettled);
_ticketlogsettled = _ticketlogsettled.replace("T"," ");
_ticketlogclosed = BA.ObjectToString(_colresultset.Get("CloseDate"));
_ticketlogclosed = _validatedate(_ticketlogclosed);
_ticketlogclosed = _ticketlogclosed.replace("T"," ");
_ticketlogreftype = BA.ObjectToString(_colresultset.Get("RefType"));
_ticketlogrefno = BA.ObjectToString(_colresultset.Get("RefNo"));
_ticketlogremark = BA.ObjectToString(_colresultset.Get("Remark"));
_ticketlogcurrentteamname = BA.ObjectToString(_colresultset.Get("CurrentTeamName"));
_ticketlogcreatedate = BA.ObjectToString(_colresultset.Get("CreateDate"));
_ticketlogcreatedate = _validatedate(_ticketlogcreatedate);
_ticketlogcreatedate = _ticketlogcreatedate.replace("T"," ");
_ticketlogusername = BA.ObjectToString(_colresultset.Get("Username"));
// The title joins team, user and created time as team - user (time) :; it is built before the null
// cleanup below, so a missing team or user shows as null in it.
_ticketlogtitle1 = _ticketlogcurrentteamname+" - "+_ticketlogusername+" ("+_ticketlogcreatedate+") :";
// The null cleanup runs after the date handling; the text null has no capital T, so the earlier
// replace leaves it unchanged for this step to blank.
_ticketlogstatus = _checkifstringnull(_ticketlogstatus);
_ticketlogtransferto = _checkifstringnull(_ticketlogtransferto);
_ticketlogfollowup = _checkifstringnull(_ticketlogfollowup);
_ticketlogsettled = _checkifstringnull(_ticketlogsettled);
_ticketlogclosed = _checkifstringnull(_ticketlogclosed);
_ticketlogreftype = _checkifstringnull(_ticketlogreftype);
_ticketlogrefno = _checkifstringnull(_ticketlogrefno);
_ticketlogremark = _checkifstringnull(_ticketlogremark);
// Every log item is added with the value 0, so items cannot be told apart by their stored value.
mostCurrent._ticketlogclv._add(_createlistitemticketlog(_ticketlogtitle1,_ticketlogstatus,_ticketlogtransferto,_ticketlogfollowup,_ticketlogsettled,_ticketlogclosed,_ticketlogreftype,_ticketlogrefno,_ticketlogremark,mostCurrent._ticketlogclv._asview().getWidth(),Common.DipToCurrent(500)),Common.DipToCurrent(500),0);
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = -1;
_jobsearch._release();
_loadresultfile();
continue;

default:
continue;
            }
        }
        
    }
}
/**
 * The message box is asynchronous and returns at once; every caller returns right after calling
 * it.
 */
public static String  _msgpopout_connectionfail() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("* Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"));
return "";
}
/**
 * Runs once per process before the activity globals; the database object is created here but
 * opened only in activity_create.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_attachmentbaselink = "https://files.example";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Passes the ticket number as both DocNo and SalesNo, with ServiceType TICKET, through the
 * key-value store to the photo screen; DocNo is the key confirmToSave later uses to find Photo
 * rows.
 */
public static String  _selectfile_click() throws Exception{
mostCurrent._kvs._putsimple("DocNo",mostCurrent._ticketno.getText());
mostCurrent._kvs._putsimple("ServiceType","TICKET");
mostCurrent._kvs._putsimple("SalesNo",mostCurrent._ticketno.getText());
Common.StartActivity(processBA,"InstallationPhoto_v2");
return "";
}
public static String  _trnextfollowupdate_click() throws Exception{
// The current text is passed in, so cancelling the date dialog leaves the button unchanged.
mostCurrent._trnextfollowupdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._trnextfollowupdate.getText())));
return "";
}
public static String  _trremark_textchanged(String _old,String _new) throws Exception{
Common.LogImpl("73211265","trRemark: "+_new,0);
_storeremark = _new;
return "";
}
/**
 * Any status other than Transfer resets the team spinner to one disabled blank entry. Transfer
 * enables it and fills it with a blank entry followed by every team name ordered by ID, leaving
 * the blank selected so a team must be picked.
 */
public static String  _trstatus_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _zz = 0;
if ((mostCurrent._trstatus.GetItem(mostCurrent._trstatus.getSelectedIndex())).equals("Transfer") == false) { 
mostCurrent._trtransferto.Clear();
mostCurrent._trtransferto.Add("");
mostCurrent._trtransferto.setSelectedIndex((int) (0));
mostCurrent._trtransferto.setEnabled(false);
return "";
 };
mostCurrent._trtransferto.setEnabled(true);
mostCurrent._trtransferto.Clear();
mostCurrent._trtransferto.Add("");
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Teams come from the local CarelineInchargeTeam table; the same table maps the chosen name back
// to a TeamID in confirmToSave.
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT TeamName, TeamID FROM CarelineInchargeTeam ORDER BY ID ")));
if (_cursor1.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_cursor1.getRowCount()-1);
_zz = (int) (0) ;
for (;(step9 > 0 && _zz <= limit9) || (step9 < 0 && _zz >= limit9) ;_zz = ((int)(0 + _zz + step9))  ) {
_cursor1.setPosition(_zz);
mostCurrent._trtransferto.Add(_cursor1.GetString("TeamName"));
 }
};
 };
_cursor1.Close();
mostCurrent._trtransferto.setSelectedIndex((int) (0));
return "";
}
public static String  _validatedate(String _datestr) throws Exception{
// the server sends 1900-01-01 for an empty date
if ((_datestr).equals("1900-01-01T00:00:00")) { 
return "";
 }else {
if (_datestr.length()>19) { 
return _datestr.substring((int) (0),(int) (19));
 }else {
return _datestr;
 }
 }
}
/**
 * Finds the list item that holds the tapped view, reads the image path from the tag of that item's
 * second view, stores it under imagelink and opens the image screen.
 */
public static String  _viewimage_click() throws Exception{
int _itemindex = 0;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
_itemindex = mostCurrent._clv2._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(Common.Sender(mostCurrent.activityBA)))));
_p1 = mostCurrent._clv2._getpanel(_itemindex);
_label10 = new anywheresoftware.b4a.objects.LabelWrapper();
_label10.setObject((android.widget.TextView)(_p1.GetView((int) (1)).getObject()));
Common.LogImpl("73342341","imagelink:"+BA.ObjectToString(_label10.getTag()),0);
mostCurrent._kvs._putsimple("imagelink",_label10.getTag());
Common.StartActivity(processBA,showimage.getObject());
Common.LogImpl("73342345","this is a test log D",0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _ret) throws Exception{
}
public static String  _tabstrip1_pageselected(int _position) throws Exception{
return "";
}
}
