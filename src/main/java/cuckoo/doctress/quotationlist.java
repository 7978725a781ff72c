/*
 * Searches quotations and acts on a chosen one. _btnsearch_click logs in, queries the server with
 * the filter fields and fills an expandable list with one panel per row. Tapping a row toggles its
 * height, and the detail buttons open an option dialog that opens a stored PDF, falls back to the
 * QuotationDownload screen, or sends a payment-link SMS. Row data and tokens pass between steps
 * through the key-value store _kvs. The async flows are state machines whose resume runs until a
 * WaitFor or Sleep saves the next state and returns; the lifecycle methods wait for the first
 * layout before raising globals, activity_create and activity_resume.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

/**
 * Activity whose static mostCurrent points at the live instance; the static event handlers further
 * down reach views only through it, so they need an instance that has been created and not yet
 * paused.
 */
public class quotationlist extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the deferred
	 * runnables compare against it to drop work meant for an instance that has since been
	 * replaced.
	 */
	public static quotationlist mostCurrent;
	/**
	 * True once WaitForLayout has finished creation for the current instance; onCreate resets it
	 * so each new instance waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * first-time flag and cleared right after in afterFirstLayout.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate; it outlives single instances and carries the
	 * hooks, event dispatch and the paused flag used throughout this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, which onResume uses to
	 * tell a fresh creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; when no item was ever added it stays
     * null and the menu method returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies do not stay alive, and the weak reference lets the old instance be collected
     * meanwhile.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * the process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Created in _process_globals; _activity_create uses it to resolve the storage folders.
     */
    public static RuntimePermissions _rtp = null;
    /**
     * Static, so every sub that writes it shares one value; the WAPI_2 login subs use it as their
     * working token, while the search and payment flows declare their own locals of the same name
     * that hide it.
     */
    public static String _access_token = "";
    /**
     * Safe external folder root set in _activity_create; the datastore file of _kvs lives here.
     */
    public static String _dir = "";
    /**
     * The shared subfolder of the safe external folder; _downloadquotation copies a PDF here
     * before opening it through a FileProvider URI.
     */
    public static String _imagefolder = "";
	
	/**
	 * Each creation builds a new layout and schedules WaitForLayout; the process BA and the device
	 * scale are set up only by the first creation in the process.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First instance in the process: builds processBA and loads the handler table from this
		// class so events can later be raised by name.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.quotationlist");
			 processBA.loadHtSubs(this.getClass());
	        // Density is stored globally so dip-to-pixel conversions such as DipToCurrent(60) in
	        // the search can scale; at density 2 that gives 120 px.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (quotationlist).");
				p.finish();
			}
		}
        // Starts paused; afterFirstLayout clears the flag only after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to be called before setContentView below, otherwise Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Drops the link to the old instance's BA until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, after 5 ms, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a measured width, then pins its layout params to that
	 * size and continues creation exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against running creation twice when more than one poll was queued.
			if (afterFirstLayout)
				return;
			// The instance may have paused before its layout was measured; nothing is left to
			// create then.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet; rescheduling avoids raising
			// activity_create on a zero-size screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with the measured pixel size, so layouts loaded later
			// work against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation in a fixed order: new activity BA, process and instance globals,
	 * activity_create, then resume. activity_create may finish or replace this activity, so
	 * currency is checked again before resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.quotationlist");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the shell runtime: creation is also raised through SHELL and CREATE events and
        // the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.quotationlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the main class before this instance's globals
        // are raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (quotationlist) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst; clearing it right afterwards makes every later
        // creation pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one; resume is not
		// raised in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (quotationlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and called only on API 11 and above; a
        // failure is printed, not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Collects items added before onCreateOptionsMenu builds the real menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook returning true takes over the menu entirely. Otherwise each collected item becomes a
	 * platform item whose click raises the lower-cased event name plus _click, so an item with
	 * event name mnuSave raises mnusave_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when a handler for it exists; reflection
            // keeps this from failing where ActionBar is absent.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is the show-if-room action flag, applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // 16908332 is android.R.id.home, the action-bar home button; it raises
        // activity_actionbarhomeclick and consumes the selection, while other items go to the
        // default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else 
            return super.onOptionsItemSelected(item); 
    }
     /**
      * Always returns true so the menu can be shown; hooks may adjust it first.
      */
     @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @SuppressWarnings("unused")
	@Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
        
    }
    @SuppressWarnings("unused")
	@Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @SuppressWarnings("unused")
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the app defines activity_windowfocuschanged.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name; the clicked item's title is passed as the sender and the
	 * click is always reported as consumed.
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
     * Passed as the target when initializing each httpjob here, tying the job's events to this
     * module.
     */
    public static Class<?> getObject() {
		return quotationlist.class;
	}
	/**
	 * Cached per instance after the first key press so subExists runs once; null means not looked
	 * up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks run first, then activity_keypress if it exists. The back key on API 18 and above is
	 * posted to the handler and reported handled at once; other keys run directly and fall back to
	 * default handling when the event returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Runs activity_keypress; a null or true result means the app consumed the key. A false result
	 * for back finishes the activity itself, so back still closes the screen when the handler
	 * declines it, even on the posted path where default handling was already skipped.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, without the back-key special case; a null or
     * true result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current, fully created instance raises activity_pause; a pause before
     * afterFirstLayout or of a replaced instance returns early. isFinishing is passed as the
     * user-closed flag.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (quotationlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (quotationlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Without dontPause the process BA is marked paused and mostCurrent cleared, so static
        // handlers and a pending ResumeMessage see no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish remembers this instance so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clearing previousOne keeps a destroyed instance from being finished again by a later
     * creation.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume is posted, so ResumeMessage can confirm it is still
        // the same instance when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume; it does nothing if another instance became current, or this one
     * paused, before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (quotationlist) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // Results go to processBA first; the hook receives only the request and result codes,
	      // not the data intent.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which resets this instance's wrappers before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission with its name and whether its grant
     * result is 0, PERMISSION_GRANTED; two permissions with the second denied raise two events,
     * the second carrying false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals of the class named package plus .main through reflection; any
     * failure, including a missing class, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Per-instance fields; _globals replaces each view and helper wrapper with a fresh object before
 * activity_create runs, and loading a layout binds the view wrappers to its views.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Key-value store initialized in _activity_create on _dir with the name datastore; it holds the
 * login id, both bearer tokens and the selected row's QuotatioNo, QuotatioCustName and
 * QuotatioTel.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbostatus = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbodoctype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdocno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnedate = null;
/**
 * Result list; each item's value is an ncspexpiry._itemdata1 with the heights that _expanditem and
 * _collapseitem resize to, and each panel's tag records whether that row is expanded.
 */
public cuckoo.doctress.customlistviewxui _clvxui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
/**
 * These label fields are rebound each time a list-row layout loads, which is how _createitemxui
 * fills the newest panel through them.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquotno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvaliddate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcreatedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitemdesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatusdesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
/**
 * List inside the option dialog; its item click resumes the detail flows through WaitFor.
 */
public cuckoo.doctress.customlistview _clvdialog = null;
/**
 * Dialog used by _sendpaymentlist; its panel loads the SMS layout that holds _lblquonocp,
 * _lblcustnamecp, _cbomob and _txtmobnocp.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquonocp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustnamecp = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbomob = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmobnocp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltel = null;
/**
 * Used here for the 11-character limit on the mobile number field.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquotpath = null;
public cuckoo.doctress.fileprovider _provider = null;
public b4a.example.dateutils _dateutils = null;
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
 * Loading the layout binds the view fields, so every later line that touches a spinner or button
 * must come after it. The folders and the store are set up before anything reads _kvs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_NCSPackage_Quotation",mostCurrent.activityBA);
// GetSafeDirDefaultExternal gives an app-specific external folder that needs no storage
// permission.
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
_dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// The blank first entry means no status filter; the search sends the selected text as statusid, so
// blank sends an empty value.
mostCurrent._cbostatus.Add("");
mostCurrent._cbostatus.Add("Active");
mostCurrent._cbostatus.Add("Converted");
mostCurrent._cbostatus.Add("Cancelled");
mostCurrent._cbostatus.Add("Expired");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
// Blank means any document type; other entries are cut to their first three letters by the search.
mostCurrent._cbodoctype.Add("");
mostCurrent._cbodoctype.Add("Outright");
mostCurrent._cbodoctype.Add("Rental");
mostCurrent._ime.Initialize("IME");
// start date defaults to the first day of the current month, end date to today
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence("01/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
// NumberFormat pads day and month to two digits and the comma removal guards against grouping, so
// day 7 of month 9 becomes 07/09/yyyy, the ten-character form the search slices by position.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
return "";
}
/**
 * Nothing is saved on pause, so a recreated screen starts with an empty list and the default
 * dates.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Finishes the activity; no state is written back.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the detail flow; resume runs synchronously until the first WaitFor, then this method
 * returns while the dialog is open.
 */
public static void  _btndetail_click() throws Exception{
ResumableSub_btndetail_Click rsub = new ResumableSub_btndetail_Click(null);
rsub.resume(processBA, null);
}
/**
 * Detail-button flow: reads the tapped row's labels, stores them in _kvs and offers Download, Send
 * Payment Link or Cancel; Download checks login and probes the server for a PDF. parent is null;
 * parent.mostCurrent reads the static field, so no instance is needed. state is the case run on
 * the next resume, and -1 ends the sub.
 */
public static class ResumableSub_btndetail_Click extends BA.ResumableSub {
public ResumableSub_btndetail_Click(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
int _index = 0;
PanelWrapper _pnl = null;
LabelWrapper _lblquono1 = null;
LabelWrapper _lbldocstatus = null;
LabelWrapper _lblname1 = null;
LabelWrapper _lbltel1 = null;
LabelWrapper _lblqpath = null;
InputDialog.CustomLayoutDialog _cd = null;
PanelWrapper _dialogpanel = null;
Object _value = null;
String _mm = "";
String _yy = "";
cuckoo.doctress.commonclass _commoncls = null;
boolean _result2 = false;
String _url2 = "";
cuckoo.doctress.httpjob _jobpi = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";
IntentWrapper _in = null;
String _url = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sender is the tapped button; the list maps it back to its row index, and that row's panel holds
// the labels read below.
_index = parent.mostCurrent._clvxui._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(parent.mostCurrent.activityBA)));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.mostCurrent._clvxui._getpanel(_index).getObject()));
_lblquono1 = new LabelWrapper();
// Labels are fetched by child position in the row layout; reordering views in
// ly_NCSPackage_QuotationList shifts these positions and makes the flow read the wrong labels.
_lblquono1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (22)).getObject()));
_lbldocstatus = new LabelWrapper();
_lbldocstatus = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (24)).getObject()));
_lblname1 = new LabelWrapper();
_lblname1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (5)).getObject()));
_lbltel1 = new LabelWrapper();
_lbltel1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (25)).getObject()));
_lblqpath = new LabelWrapper();
_lblqpath = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (26)).getObject()));
Common.LogImpl("7100728841","sales:"+_lblquono1.getText(),0);
Common.LogImpl("7100728842","sales:"+_lbldocstatus.getText(),0);
// Stored before the dialog so _sendpaymentlist and QuotationDownload can read the row; the key
// spelling QuotatioNo must match what those readers ask for.
parent.mostCurrent._kvs._putsimple("QuotatioNo",_lblquono1.getText());
parent.mostCurrent._kvs._putsimple("QuotatioCustName",_lblname1.getText());
parent.mostCurrent._kvs._putsimple("QuotatioTel",_lbltel1.getText());
_cd = new InputDialog.CustomLayoutDialog();
// ShowAsync returns at once; the panel arrives through the dialog_ready wait below.
_cd.ShowAsync("Choose Option","","","",parent.mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),false);
// Size is given as screen percentages: full width and 38% of the height.
_cd.SetSize(Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),Common.PerYToCurrent((float) (38),parent.mostCurrent.activityBA));
// Suspends the flow; the next resume lands in case 41 with the dialog panel in result[0].
Common.WaitFor("dialog_ready", processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 1;
_dialogpanel = (PanelWrapper) result[0];
// The three choices are added once the shared dialog layout has been loaded into the panel.
_dialogpanel.LoadLayout("lyDialogShared",parent.mostCurrent.activityBA);
parent.mostCurrent._clvdialog._addtextitem("     Download Quotation",(int) (1));
parent.mostCurrent._clvdialog._addtextitem("     Send Payment Link",(int) (2));
parent.mostCurrent._clvdialog._addtextitem("     Cancel",(int) (3));
// Resumes in case 42; result[0] is the 0-based position of the tapped item and result[1] its value
// 1, 2 or 3.
Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 42;
return;
case 42:
this.state = 1;
_index = (Integer) result[0];
_value = result[1];
if (true) break;

case 1:
// item index 0: download quotation, 1: send payment link
this.state = 40;
// Position 2, Cancel, and any other value leave state at 40, which only closes the dialog.
if (_index==1) { 
this.state = 3;
}else if(_index==0) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 40;
// Started without waiting: it opens its own confirm dialog while this flow moves on to case 40 and
// closes the option dialog.
_sendpaymentlist();
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
// Only the exact text Active passes; any other status shows the restriction message, closes the
// dialog and ends the flow.
if ((_lbldocstatus.getText()).equals("Active") == false) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
Common.Msgbox(BA.ObjectToCharSequence("* Only active quotation is allowed to download."),BA.ObjectToCharSequence("Action Restriction"),parent.mostCurrent.activityBA);
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 9:
this.state = 10;
// Current month and year name the server folder for the temp PDF, so month 3 gives mm 03.
_mm = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
_yy = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
if (true) break;

case 10:
this.state = 13;
if (_commoncls._checkconnection()==false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_msgpopout_connectionfail();
if (true) return ;
if (true) break;

case 13:
this.state = 14;
// Waits for the WAPI_2 login sub; result[0] is true when a valid API token is stored under
// CurrUserTokenAccess_WebAPI2.
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 43;
return;
case 43:
this.state = 14;
_result2 = (Boolean) result[0];
if (true) break;

case 14:
this.state = 17;
if (_result2==false) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
if (true) break;

case 17:
this.state = 18;
Common.LogImpl("7100729052","aaaa1:"+_lblqpath.getText(),0);
if (true) break;

case 18:
this.state = 29;
// With an empty path label the temp-folder location is probed first; with a path present the flow
// goes straight to case 29.
if ((_lblqpath.getText().trim()).equals("")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// File name is the quotation number plus .pdf under the year and month, so quotation Q1 in month 3
// ends in /yyyy/03/Q1.pdf.
_url2 = "https://nds.example/WebApp/UserUpload/QuotationTempFolder/"+_yy+"/"+_mm+"/"+_lblquono1.getText()+".pdf";
Common.LogImpl("7100729055","aaaa:"+_url2,0);
_jobpi = new cuckoo.doctress.httpjob();
_jobpi._initialize(processBA,"JobPI",quotationlist.getObject());
// CheckInvoice receives the full URL as savedPath in the query, with an empty POST body and the
// WebAPI2 bearer token.
_jobpi._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/CheckInvoice?savedPath="+_url2,"");
_jobpi._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, _jobpi);
this.state = 44;
return;
case 44:
this.state = 21;
_jobpi = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 21:
this.state = 28;
// A failed request falls to case 28, which releases the job and then tries the label path.
if (_jobpi._success) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
Common.LogImpl("7100729063","CheckInvoice:"+_jobpi._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 24:
this.state = 27;
// A result of 1 opens the URL with ACTION_VIEW, closes the dialog and stops; any other value
// continues to the label path.
if ((_result.trim()).equals("1")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
Common.LogImpl("7100729073","bbb",0);
_jobpi._release();
_in = new IntentWrapper();
_in.Initialize(Intent.ACTION_VIEW,_url2);
// setFlags replaces any existing flags on the intent with the read-URI grant alone.
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_in.getObject()));
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 29;
_jobpi._release();
if (true) break;

case 29:
this.state = 30;
// The label path is appended to the server host; when the label is empty after the first probe,
// the request names the host alone.
_url = "https://nds.example"+_lblqpath.getText();
Common.LogImpl("7100729099","URL:"+_url,0);
_jobpi = new cuckoo.doctress.httpjob();
_jobpi._initialize(processBA,"JobPI",quotationlist.getObject());
_jobpi._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/CheckInvoice?savedPath="+_url,"");
_jobpi._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, _jobpi);
this.state = 45;
return;
case 45:
this.state = 30;
_jobpi = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 30:
this.state = 39;
// A failed request skips both outcomes, releases the job in case 39 and closes the dialog in case
// 40.
if (_jobpi._success) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.LogImpl("7100729107","CheckInvoice:"+_jobpi._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 33:
this.state = 38;
// A result of 1 opens the URL; anything else stores the number again, starts QuotationDownload,
// closes the dialog and stops.
if ((_result.trim()).equals("1")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
Common.LogImpl("7100729116","bbb1",0);
_in = new IntentWrapper();
_in.Initialize(Intent.ACTION_VIEW,_url);
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_in.getObject()));
// Unlike the temp-folder hit, this path does not return; it falls through to release the job and
// close the dialog.
if (true) break;

case 37:
this.state = 38;
_jobpi._release();
parent.mostCurrent._kvs._putsimple("QuotatioNo",_lblquono1.getText());
Common.StartActivity(processBA,(Object)("QuotationDownload"));
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 40;
_jobpi._release();
if (true) break;

case 40:
this.state = -1;
// Paths that reach here close the option dialog, then state -1 ends the sub on the next loop pass.
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) break;
}
}
}
}
/**
 * Same entry pattern as _btndetail_click, for the second detail button.
 */
public static void  _btndetail2_click() throws Exception{
ResumableSub_btndetail2_Click rsub = new ResumableSub_btndetail2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same flow as ResumableSub_btndetail_Click, except that the month and year for the temp-folder
 * URL are taken after the login check instead of before it, and the log texts differ.
 */
public static class ResumableSub_btndetail2_Click extends BA.ResumableSub {
public ResumableSub_btndetail2_Click(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
int _index = 0;
PanelWrapper _pnl = null;
LabelWrapper _lblquono1 = null;
LabelWrapper _lbldocstatus = null;
LabelWrapper _lblname1 = null;
LabelWrapper _lbltel1 = null;
LabelWrapper _lblqpath = null;
InputDialog.CustomLayoutDialog _cd = null;
PanelWrapper _dialogpanel = null;
Object _value = null;
cuckoo.doctress.commonclass _commoncls = null;
boolean _result2 = false;
String _mm = "";
String _yy = "";
String _url2 = "";
cuckoo.doctress.httpjob _jobpi = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";
IntentWrapper _in = null;
String _url = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Works for either button because the row is found from the Sender view, not from the button
// field.
_index = parent.mostCurrent._clvxui._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(parent.mostCurrent.activityBA)));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.mostCurrent._clvxui._getpanel(_index).getObject()));
_lblquono1 = new LabelWrapper();
_lblquono1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (22)).getObject()));
_lbldocstatus = new LabelWrapper();
_lbldocstatus = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (24)).getObject()));
_lblname1 = new LabelWrapper();
_lblname1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (5)).getObject()));
_lbltel1 = new LabelWrapper();
_lbltel1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (25)).getObject()));
_lblqpath = new LabelWrapper();
_lblqpath = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnl.GetView((int) (26)).getObject()));
Common.LogImpl("7100663305","sales2:"+_lblquono1.getText(),0);
Common.LogImpl("7100663306","sales2:"+_lbldocstatus.getText(),0);
parent.mostCurrent._kvs._putsimple("QuotatioNo",_lblquono1.getText());
parent.mostCurrent._kvs._putsimple("QuotatioCustName",_lblname1.getText());
parent.mostCurrent._kvs._putsimple("QuotatioTel",_lbltel1.getText());
_cd = new InputDialog.CustomLayoutDialog();
_cd.ShowAsync("Choose Option","","","",parent.mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),false);
_cd.SetSize(Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),Common.PerYToCurrent((float) (38),parent.mostCurrent.activityBA));
Common.WaitFor("dialog_ready", processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 1;
_dialogpanel = (PanelWrapper) result[0];
_dialogpanel.LoadLayout("lyDialogShared",parent.mostCurrent.activityBA);
parent.mostCurrent._clvdialog._addtextitem("     Download Quotation",(int) (1));
parent.mostCurrent._clvdialog._addtextitem("     Send Payment Link",(int) (2));
parent.mostCurrent._clvdialog._addtextitem("     Cancel",(int) (3));
Common.WaitFor("clvdialog_itemclick", processBA, this, null);
this.state = 42;
return;
case 42:
this.state = 1;
_index = (Integer) result[0];
_value = result[1];
if (true) break;

case 1:
// item index 0: download quotation, 1: send payment link
this.state = 40;
if (_index==1) { 
this.state = 3;
}else if(_index==0) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 40;
_sendpaymentlist();
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
if ((_lbldocstatus.getText()).equals("Active") == false) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
Common.Msgbox(BA.ObjectToCharSequence("* Only active quotation is allowed to download."),BA.ObjectToCharSequence("Action Restriction"),parent.mostCurrent.activityBA);
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 9:
this.state = 10;
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
if (true) break;

case 10:
this.state = 13;
if (_commoncls._checkconnection()==false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_msgpopout_connectionfail();
if (true) return ;
if (true) break;

case 13:
this.state = 14;
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 43;
return;
case 43:
this.state = 14;
_result2 = (Boolean) result[0];
if (true) break;

case 14:
this.state = 17;
if (_result2==false) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
Common.ProgressDialogHide();
_msgpopout_connectionfail();
if (true) return ;
if (true) break;

case 17:
this.state = 18;
// Taken after the login wait, so the folder month is the one current when the login finishes.
_mm = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
_yy = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
Common.LogImpl("7100663395","aaaa1:"+_lblqpath.getText(),0);
if (true) break;

case 18:
this.state = 29;
if ((_lblqpath.getText().trim()).equals("")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_url2 = "https://nds.example/WebApp/UserUpload/QuotationTempFolder/"+_yy+"/"+_mm+"/"+_lblquono1.getText()+".pdf";
Common.LogImpl("7100663398","aaaa2:"+_url2,0);
_jobpi = new cuckoo.doctress.httpjob();
_jobpi._initialize(processBA,"JobPI",quotationlist.getObject());
_jobpi._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/CheckInvoice?savedPath="+_url2,"");
_jobpi._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, _jobpi);
this.state = 44;
return;
case 44:
this.state = 21;
_jobpi = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 21:
this.state = 28;
if (_jobpi._success) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
Common.LogImpl("7100663406","CheckInvoice:"+_jobpi._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 24:
this.state = 27;
if ((_result.trim()).equals("1")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
Common.LogImpl("7100663415","bbb2",0);
_jobpi._release();
_in = new IntentWrapper();
_in.Initialize(Intent.ACTION_VIEW,_url2);
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_in.getObject()));
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 29;
_jobpi._release();
if (true) break;

case 29:
this.state = 30;
_url = "https://nds.example"+_lblqpath.getText();
Common.LogImpl("7100663440","URL:"+_url,0);
_jobpi = new cuckoo.doctress.httpjob();
_jobpi._initialize(processBA,"JobPI",quotationlist.getObject());
_jobpi._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"api/Service/CheckInvoice?savedPath="+_url,"");
_jobpi._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
Common.WaitFor("jobdone", processBA, this, _jobpi);
this.state = 45;
return;
case 45:
this.state = 30;
_jobpi = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 30:
this.state = 39;
if (_jobpi._success) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.LogImpl("7100663447","CheckInvoice:"+_jobpi._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobpi._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 33:
this.state = 38;
if ((_result.trim()).equals("1")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
Common.LogImpl("7100663456","bbb22",0);
_in = new IntentWrapper();
_in.Initialize(Intent.ACTION_VIEW,_url);
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_in.getObject()));
if (true) break;

case 37:
this.state = 38;
_jobpi._release();
parent.mostCurrent._kvs._putsimple("QuotatioNo",_lblquono1.getText());
Common.StartActivity(processBA,(Object)("QuotationDownload"));
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) return ;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 40;
_jobpi._release();
if (true) break;

case 40:
this.state = -1;
_cd.CloseDialog(parent.mostCurrent.activityBA,DialogResponse.POSITIVE);
if (true) break;
}
}
}
}
public static String  _btnedate_click() throws Exception{
// Writes back the picked date, or the old text on cancel; the search later parses this text by
// fixed positions.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnedate.getText())));
return "";
}
public static String  _btnsdate_click() throws Exception{
// Same as _btnedate_click for the start date button.
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsdate.getText())));
return "";
}
public static void  _btnsearch_click() throws Exception{
// Starts the search; resume returns at the first wait and the rest runs as replies arrive.
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Search flow: validate dates, check connection, log in for a bearer token, wait one second, query
 * the quotation list with the filters, then rebuild the list from resultset. A progress dialog is
 * shown from the login until case 55 or a failure return.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
/**
 * Running row number shown in each row's count label; reset before the request.
 */
int _zz = 0;
/**
 * Local token, hiding the static field of the same name.
 */
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _apptypedesc = "";
String _sreqdate = "";
String _ereqdate = "";
cuckoo.doctress.httpjob _jobsearchncs = null;
JSONParser _parserjs = null;
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _apptype = "";
String _quotno = "";
String _salesno = "";
String _validdate = "";
String _totalamt = "";
String _createdate = "";
String _itemdesc = "";
String _statusdesc = "";
String _stkname = "";
String _custname = "";
String _telno1 = "";
String _quotpath = "";
cuckoo.doctress.ncspexpiry._itemdata1 _id2 = null;
/**
 * Loop state for the resultset iteration, kept as fields because the loop spans several switch
 * states and survives no suspension itself.
 */
BA.IterableList group72;
int index72;
int groupLen72;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Both dates blank stops the search; a single blank date passes and skips the month and year
// checks below.
if ((parent.mostCurrent._btnsdate.getText().trim()).equals("") && (parent.mostCurrent._btnedate.getText().trim()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("* Create date is blank."),BA.ObjectToCharSequence("Date"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
_zz = (int) (0);
if (true) break;

case 5:
this.state = 8;
// Connection is checked before the progress dialog appears, so a failure leaves nothing to hide.
if (_checkconnection()==false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 8:
this.state = 15;
if (!(parent.mostCurrent._btnsdate.getText().trim()).equals("") && !(parent.mostCurrent._btnedate.getText().trim()).equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// Characters 3 to 5 of dd/MM/yyyy are the month, so 01/03/yyyy and 15/04/yyyy differ and stop the
// search.
if ((parent.mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))).equals(parent.mostCurrent._btnedate.getText().substring((int) (3),(int) (5))) == false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.Msgbox(BA.ObjectToCharSequence("* Create date from and date to must be same month."),BA.ObjectToCharSequence("Create Month"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 22;
if (!(parent.mostCurrent._btnsdate.getText().trim()).equals("") && !(parent.mostCurrent._btnedate.getText().trim()).equals("")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// Characters 6 to 10 are the year; because months were compared first, equal months in different
// years stop here.
if ((parent.mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))).equals(parent.mostCurrent._btnedate.getText().substring((int) (6),(int) (10))) == false) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
Common.Msgbox(BA.ObjectToCharSequence("* Create date from and date to must be same month and same year."),BA.ObjectToCharSequence("Create Year"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 23;
// false makes the progress dialog non-cancelable.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",quotationlist.getObject());
// Form-encoded password grant against urilink plus authorize; the token from the reply is stored
// as CurrUserTokenAccess for the search request.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
// Timeout of 60000 ms, one minute, before the job fails.
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 56;
return;
case 56:
this.state = 23;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 23:
this.state = 28;
if (_jobloginjson._success) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 27:
this.state = 28;
// The job is released and the progress dialog hidden because the flow stops here.
_jobloginjson._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 28:
this.state = 29;
_jobloginjson._release();
// Pauses one second after login before querying; Sleep resumes in case 57.
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 57;
return;
case 57:
this.state = 29;
_apptypedesc = "";
if (true) break;

case 29:
this.state = 32;
// A blank doc type leaves AppType empty; otherwise its first three letters are used, so Rental
// becomes Ren and is sent upper-cased as REN.
if (parent.mostCurrent._cbodoctype.GetItem(parent.mostCurrent._cbodoctype.getSelectedIndex()).equals("") == false) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_apptypedesc = parent.mostCurrent._cbodoctype.GetItem(parent.mostCurrent._cbodoctype.getSelectedIndex()).substring((int) (0),(int) (3));
if (true) break;

case 32:
this.state = 33;
Common.LogImpl("7100073523","apptypedesc:"+_apptypedesc,0);
_sreqdate = "";
_ereqdate = "";
if (true) break;

case 33:
this.state = 36;
if ((parent.mostCurrent._btnsdate.getText().trim()).equals("") == false) { 
this.state = 35;
}if (true) break;

case 35:
// dd/MM/yyyy to yyyy-MM-dd
this.state = 36;
// For example 05/03/yyyy becomes yyyy-03-05; this relies on the button text being exactly ten
// characters in dd/MM/yyyy form.
_sreqdate = parent.mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))+"-"+parent.mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))+"-"+parent.mostCurrent._btnsdate.getText().substring((int) (0),(int) (2));
Common.LogImpl("7100073530","sreqdate:"+_sreqdate,0);
 if (true) break;

case 36:
this.state = 39;
if ((parent.mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_ereqdate = parent.mostCurrent._btnedate.getText().substring((int) (6),(int) (10))+"-"+parent.mostCurrent._btnedate.getText().substring((int) (3),(int) (5))+"-"+parent.mostCurrent._btnedate.getText().substring((int) (0),(int) (2));
Common.LogImpl("7100073534","ereqdate:"+_ereqdate,0);
 if (true) break;

case 39:
this.state = 40;
// Old results are cleared before the request, so a failed search leaves the list empty.
parent.mostCurrent._clvxui._clear();
_zz = (int) (0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",quotationlist.getObject());
// download2 sends the pairs as query parameters: MemberCode from the stored login id, the trimmed
// sales and quotation numbers, AppType, the status text and both converted dates; empty filters go
// as empty values.
_jobsearchncs._download2(parent.mostCurrent._starter._urilink+"api/Doctress/GetNCSQuotationList",new String[]{"MemberCode",parent.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SalesNo",parent.mostCurrent._txtsalesno.getText().trim(),"QuoNo",parent.mostCurrent._txtdocno.getText().trim(),"AppType",_apptypedesc.toUpperCase(),"statusid",parent.mostCurrent._cbostatus.GetItem(parent.mostCurrent._cbostatus.getSelectedIndex()),"CreateDateFr",_sreqdate,"CreateDateTo",_ereqdate});
// Uses the token just stored by the login above, not the WebAPI2 token.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 58;
return;
case 58:
this.state = 40;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 40:
this.state = 55;
if (_jobsearchncs._success) { 
this.state = 42;
}else {
this.state = 54;
}if (true) break;

case 42:
this.state = 43;
Common.LogImpl("7100073549",_jobsearchncs._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
// resultset is wrapped as a List; when the reply holds null there, the list is uninitialized and
// case 51 shows the data text instead.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 43:
this.state = 52;
if (_resultset.IsInitialized()) { 
this.state = 45;
}else {
this.state = 51;
}if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 49;
_colresultset = new Map();
group72 = _resultset;
index72 = 0;
groupLen72 = group72.getSize();
this.state = 59;
if (true) break;

case 59:
this.state = 49;
// Loop head: index72 counts from 0 to the size read once before the loop, and case 60 increments
// it before returning here.
if (index72 < groupLen72) {
this.state = 48;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group72.Get(index72)));}
if (true) break;

case 60:
this.state = 59;
index72++;
if (true) break;

case 48:
this.state = 60;
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_quotno = BA.ObjectToString(_colresultset.Get((Object)("QuotationNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_validdate = BA.ObjectToString(_colresultset.Get((Object)("ValidDate")));
_totalamt = BA.ObjectToString(_colresultset.Get((Object)("TotalAmt")));
_createdate = BA.ObjectToString(_colresultset.Get((Object)("CreatedDate")));
_itemdesc = BA.ObjectToString(_colresultset.Get((Object)("ItemDesc")));
_statusdesc = BA.ObjectToString(_colresultset.Get((Object)("StatusDesc")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_telno1 = BA.ObjectToString(_colresultset.Get((Object)("TelNo1")));
_quotpath = BA.ObjectToString(_colresultset.Get((Object)("QuotPath")));
Common.LogImpl("7100073573","quotNo:"+_quotno,0);
Common.LogImpl("7100073574","CreateDate:"+_createdate,0);
Common.LogImpl("7100073575","QuotPath:"+_quotpath,0);
_zz = (int) (_zz+1);
_id2 = new cuckoo.doctress.ncspexpiry._itemdata1();
_id2.Initialize();
// Collapsed height is 60 dip; the expanded height adds 380 px unscaled, so at density 2 it is 120
// + 380 = 500 px.
_id2.CollapsedHeight = Common.DipToCurrent((int) (60));
_id2.ExpandedHeight = (int) (_id2.CollapsedHeight+380);
Common.LogImpl("7100073588",BA.NumberToString(_zz),0);
// The row panel is stored together with its heights so expand and collapse can resize it later.
parent.mostCurrent._clvxui._add((B4XViewWrapper)(_createitemxui(BA.NumberToString(_zz),_telno1,_apptype,_quotno,_salesno,_validdate,_totalamt,_createdate,_itemdesc,_statusdesc,_stkname,_custname,_quotpath,_id2)),_id2);
 if (true) break;

case 49:
this.state = 52;
if (true) break;

case 51:
this.state = 52;
// Without a resultset list the server's data text is shown as the message.
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Quotation Search"),parent.mostCurrent.activityBA);
 if (true) break;

case 52:
this.state = 55;
 if (true) break;

case 54:
this.state = 55;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
 if (true) break;

case 55:
this.state = -1;
// Reached on every non-returning path: releases the search job and hides the progress dialog.
_jobsearchncs._release();
Common.ProgressDialogHide();
if (true) break;
}
}
}
}
/**
 * Starts the token check and returns its wrapper when the sub first waits; callers wait for
 * complete to receive the boolean.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Token check: reads CurrUserTokenAccess_WebAPI2 into the static _access_token and asks
 * checkAccessToken whether it is still valid. It returns true only for a successful reply whose
 * body is true in any letter case; an empty token, a failed request, another body or an exception
 * return false and clear the token.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
this.state = 22;
// From here an exception jumps to case 21 through the catch below instead of propagating.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
_access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty stored token skips the request and leads to a false result.
if (_access_token.equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",quotationlist.getObject());
_httpjobcls._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
// JSON content type with an empty body; only the bearer header carries the token.
_httpjobcls._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// The body is lower-cased before the comparison, so True and TRUE also pass.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Writes back the same token it read.
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
if (true) break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = false;
if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = false;
if (true) break;

case 18:
this.state = 19;
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Hands the flag to whoever waits for complete on this sub.
Common.ReturnFromResumableSub(this, _authoriseduser);
return;
}
}
catch (Exception e) {
        // catchState 0 means no handler is active, so the exception propagates; otherwise it is
        // recorded and the loop continues in the catch state.
        if (catchState == 0)
            throw e;
        state = catchState;
        processBA.setLastException(e);
    }
    }
}
}
/**
 * Same wrapper pattern as the validation sub; callers wait for complete.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Ensures a valid WebAPI2 token: validates the stored one and, when that fails, authenticates with
 * the app name and key as JSON and stores the returned token. Returns true when a token was
 * validated or freshly obtained, false when authentication fails or throws.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
Map _m2 = null;
String _jsonstring = "";
JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_access_token = "";
// _access_token is a static shared with the validation sub, which overwrites it while this sub
// waits.
Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
// request a new token only when the stored one is no longer valid
this.state = 15;
if (_authorisedapiuser==false) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new Map();
_jsonstring = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",quotationlist.getObject());
// POST to UsersAPI/authenticate/ with the JSON body, with a 60-second timeout.
_jobloginjson._poststring(parent.mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// The new token replaces the stored WebAPI2 token that the later CheckInvoice requests send.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
 if (true) break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Valid token: it is read back from the store into the shared static.
_access_token = parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job is released only if it was created before the exception.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;
}
}
catch (Exception e) {
        if (catchState == 0)
            throw e;
        state = catchState;
        processBA.setLastException(e);
    }
    }
}
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on setting is 1, and false
 * otherwise. wifi_on reports only that Wi-Fi is switched on, so a true result does not by itself
 * show that a network is reachable.
 */
public static boolean  _checkconnection() throws Exception{
Phone _p = null;
_p = new Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return true;
 };
if ((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return true;
 };
// The DISCONNECTED and SUSPENDED checks return the same false as the final line.
if ((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return false;
 };
if ((_p.GetDataState()).equals("SUSPENDED")) { 
if (true) return false;};
if (true) return false;
return false;
}
/**
 * Empty; the option dialog's item click reaches the detail flows through their WaitFor instead.
 */
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
/**
 * Tapping a row toggles it: a panel tagged true is collapsed and shows the view at child 3,
 * otherwise it is expanded and shows the view at child 20 instead. The tag is the only expansion
 * state, set by _expanditem and _collapseitem.
 */
public static String  _clvxui_itemclick(int _index,Object _value) throws Exception{
B4XViewWrapper _pnl = null;
ButtonWrapper _btndetail2 = null;
ButtonWrapper _btndo = null;
_pnl = new B4XViewWrapper();
_pnl = mostCurrent._clvxui._getpanel(_index);
_btndetail2 = new ButtonWrapper();
_btndetail2 = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_pnl.GetView((int) (3)).getObject()));
_btndo = new ButtonWrapper();
_btndo = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_pnl.GetView((int) (20)).getObject()));
// Compares the tag object; any tag other than Boolean true counts as collapsed.
if ((_pnl.getTag()).equals((Object)(true))) { 
_collapseitem(_index);
_btndetail2.setVisible(true);
_btndo.setVisible(false);
 }else {
_expanditem(_index);
_btndetail2.setVisible(false);
_btndo.setVisible(true);
 };
return "";
}
/**
 * Looks up the row's stored heights, shrinks it to CollapsedHeight and tags the panel false so the
 * next tap expands it.
 */
public static String  _collapseitem(int _index) throws Exception{
cuckoo.doctress.ncspexpiry._itemdata1 _it = null;
_it = (cuckoo.doctress.ncspexpiry._itemdata1)(mostCurrent._clvxui._getvalue(_index));
mostCurrent._clvxui._resizeitem(_index,_it.CollapsedHeight);
mostCurrent._clvxui._getpanel(_index).setTag((Object)(false));
return "";
}
/**
 * Empty; the login subs' results reach their callers through WaitFor of complete.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Builds a content URI for folder plus filename through the androidx FileProvider, called by
 * reflection; the authority is the package name plus .provider, which must match the provider
 * declared in the manifest or getUriForFile throws.
 */
public static Object  _createfileprovideruri(String _folder,String _filename) throws Exception{
JavaObject _jo = null;
JavaObject _cxt = null;
JavaObject _fileobj = null;
_jo = new JavaObject();
_cxt = new JavaObject();
_cxt.InitializeContext(processBA);
_jo.InitializeStatic("androidx.core.content.FileProvider");
_fileobj = new JavaObject();
_fileobj.InitializeNewInstance("java.io.File",new Object[]{(Object)(_folder),(Object)(_filename)});
if (true) return _jo.RunMethod("getUriForFile",new Object[]{_cxt.getObject(),B4AApplication.getPackageName()+".provider",_fileobj.getObject()});
return null;
}
/**
 * Builds one list row from the given values. The label fields written below are the ones bound by
 * this LoadLayout, so they must be set after it and before the next row loads; tag false marks the
 * row collapsed for _clvxui_itemclick.
 */
public static B4XViewWrapper  _createitemxui(String _cnt,String _telno,String _apptype,String _quotno,String _salesno,String _validdate,String _totalamt,String _createdate,String _itemdesc,String _statusdesc,String _stkname,String _custname,String _quotpath,cuckoo.doctress.ncspexpiry._itemdata1 _it) throws Exception{
B4XViewWrapper _pnl = null;
_pnl = new B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
// lay out at full height so every view is created, then collapse
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvxui._asview().getWidth(),_it.ExpandedHeight);
_pnl.LoadLayout("ly_NCSPackage_QuotationList",mostCurrent.activityBA);
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnl.getWidth(),_it.CollapsedHeight);
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(_apptype));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblquotno.setText(BA.ObjectToCharSequence(_quotno));
mostCurrent._lblvaliddate.setText(BA.ObjectToCharSequence(_validdate));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2((double)(Double.parseDouble(_totalamt)),(int) (0),(int) (2),(int) (2),false)));
mostCurrent._lblcreatedate.setText(BA.ObjectToCharSequence(_createdate));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblitemdesc.setText(BA.ObjectToCharSequence(_itemdesc));
mostCurrent._lblstatusdesc.setText(BA.ObjectToCharSequence(_statusdesc));
mostCurrent._lblstockname.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lbltel.setText(BA.ObjectToCharSequence(_telno));
// The path goes into a label that the detail flows read back by position.
mostCurrent._lblquotpath.setText(BA.ObjectToCharSequence(_quotpath));
_pnl.setTag((Object)(false));
if (true) return _pnl;
return null;
}
/**
 * Shows a modal date picker preset to today and returns the picked date as dd/MM/yyyy. Cancel
 * returns _current, the date shown before.
 */
public static String  _dateinput(String _current) throws Exception{
InputDialog.DateDialog _dd = null;
String _date = "";
_dd = new InputDialog.DateDialog();
_dd.ShowCalendar = false;
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// Any response other than POSITIVE, including dismissing the dialog, keeps _current.
if (_dd.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(Common.Null))!=DialogResponse.POSITIVE) { 
if (true) return _current;
 };
// Day and month are padded to two digits, so day 5 of month 11 gives 05/11/yyyy, the fixed layout
// the search slices by position.
_date = Common.NumberFormat(_dd.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+Common.NumberFormat(_dd.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_dd.getYear());
if (true) return _date;
return "";
}
/**
 * Empty; dialog_ready is consumed by WaitFor in the dialog flows.
 */
public static void  _dialog_ready(PanelWrapper _pnl) throws Exception{
}
/**
 * Empty; dialog_result is consumed by WaitFor in _sendpaymentlist.
 */
public static void  _dialog_result(int _res) throws Exception{
}
/**
 * Opens the report page for the stored quotation number in a browser, then, if a PDF with that
 * number already sits in the public Download folder, copies it into _imagefolder and opens it
 * through a FileProvider URI.
 */
public static String  _downloadquotation() throws Exception{
String _quotno = "";
Base64 _base = null;
String _m = "";
String _m3 = "";
String _url = "";
IntentWrapper _intent = null;
_quotno = mostCurrent._kvs._getsimple("QuotatioNo");
Common.LogImpl("7100925443","lblQuoNo1:"+_quotno,0);
Common.LogImpl("7100925445","1",0);
if (_checkconnection()==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return "";
 };
Common.LogImpl("7100925450","2",0);
_base = new Base64();
_m = "?QuotNo="+Common.SmartStringFormatter("",(Object)(_quotno));
Common.LogImpl("7100925457","m:"+_m,0);
// the quotation number is Base64-encoded twice for the report URL
_m3 = "?id="+Common.SmartStringFormatter("",(Object)(_base.EncodeStoS(_base.EncodeStoS(_quotno,"UTF8"),"UTF8")));
// As a worked case, the number AB encodes to QUI= and then to UVVJPQ==, giving ?id=UVVJPQ== on the
// report URL.
_url = "https://nds.example/Sales/NCSPackage/NaturalCareServicePackage_QuotationList_Rpt_Mobile.aspx"+_m3;
Common.LogImpl("7100925468",_m3+"  "+File.getDirRootExternal(),0);
Common.LogImpl("7100925469",_url+"   "+File.getDirDefaultExternal(),0);
// The URL always carries the fixed prefix, so this test never skips the browser.
if ((_url.trim()).equals("") == false) { 
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_url)));
 };
// The check runs straight after starting the browser; it does not wait for any download to finish.
if (File.Exists(_getexternalstoragepublicdirectory("Download"),_quotno+".pdf")) { 
Common.LogImpl("7100925475","2",0);
File.Copy(File.getDirRootExternal()+"/Download",_quotno+".pdf",_imagefolder,_quotno+".pdf");
_intent = new IntentWrapper();
// A FileProvider URI is passed instead of a file path, with read permission granted to the viewing
// app.
_intent.Initialize(Intent.ACTION_VIEW,BA.ObjectToString(_createfileprovideruri(_imagefolder,_quotno+".pdf")));
_intent.SetType("application/pdf");
_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_intent.getObject()));
 };
return "";
}
/**
 * Resizes the row to ExpandedHeight and tags its panel true so the next tap collapses it.
 */
public static String  _expanditem(int _index) throws Exception{
cuckoo.doctress.ncspexpiry._itemdata1 _it = null;
_it = (cuckoo.doctress.ncspexpiry._itemdata1)(mostCurrent._clvxui._getvalue(_index));
mostCurrent._clvxui._resizeitem(_index,_it.ExpandedHeight);
mostCurrent._clvxui._getpanel(_index).setTag((Object)(true));
return "";
}
/**
 * Calls Environment.getExternalStoragePublicDirectory through JavaObject and returns the path only
 * when that folder exists; otherwise it shows No such Folder and returns an empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _dirtype) throws Exception{
JavaObject _jo = null;
Object _path = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.os.Environment");
_path = _jo.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_dirtype)});
if (_path != null && File.Exists(BA.ObjectToString(_path),"")) { 
Common.LogImpl("7100794377","path:"+BA.ObjectToString(_path),0);
if (true) return BA.ObjectToString(_path);
 };
Common.LogImpl("7100794373","No such folder.",0);
Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
return "";
}
/**
 * Runs before each activity_create through the globals event and gives the instance fresh
 * wrappers, so nothing from a previous instance's views carries over; it also resets the static
 * token and folder strings, which _activity_create sets again.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbostatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbodoctype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtdocno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvxui = new cuckoo.doctress.customlistviewxui();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblquotno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvaliddate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreatedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblitemdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatusdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvdialog = new cuckoo.doctress.customlistview();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._lblquonocp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustnamecp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbomob = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtmobnocp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._lblquotpath = new anywheresoftware.b4a.objects.LabelWrapper();
_access_token = "";
_dir = "";
mostCurrent._provider = new cuckoo.doctress.fileprovider();
_imagefolder = "";
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
/**
 * Shared connection-failure message used by the detail flows.
 */
public static String  _msgpopout_connectionfail() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Process-level setup: creates the RuntimePermissions object that _activity_create uses for its
 * folders.
 */
public static String  _process_globals() throws Exception{
_rtp = new RuntimePermissions();
return "";
}
/**
 * Starts the payment-link flow; it returns when the flow first waits, while the confirm dialog is
 * open.
 */
public static void  _sendpaymentlist() throws Exception{
ResumableSub_SendPaymentList rsub = new ResumableSub_SendPaymentList(null);
rsub.resume(processBA, null);
}
/**
 * Payment-link flow: a confirm dialog shows the stored quotation number and customer name with a
 * mobile field. On Yes with a number it checks the connection, logs in, waits one second, posts
 * the SMS request and shows the server's data text; No or a blank number ends the flow.
 */
public static class ResumableSub_SendPaymentList extends BA.ResumableSub {
public ResumableSub_SendPaymentList(cuckoo.doctress.quotationlist parent) {
this.parent = parent;
}
cuckoo.doctress.quotationlist parent;
Object _sf = null;
PanelWrapper _pnl = null;
String _quono1 = "";
int _res = 0;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
cuckoo.doctress.httpjob _json = null;
Map _m = null;
String _data = "";
JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
JSONParser _jndparser = null;
String _result = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The returned object identifies this dialog, so the WaitFor calls below resume only on its own
// ready and result events.
_sf = parent.mostCurrent._confirmdialog.ShowAsync("Confirm to Send Payment Link?","Yes","No","",parent.mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),true);
parent.mostCurrent._confirmdialog.SetSize(Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),Common.PerYToCurrent((float) (68),parent.mostCurrent.activityBA));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 25;
return;
case 25:
this.state = 1;
_pnl = (PanelWrapper) result[0];
// Loading the SMS layout binds _cbomob, _lblquonocp, _lblcustnamecp and _txtmobnocp, so the lines
// below must follow it.
_pnl.LoadLayout("ly_NCSPackage_Quotation_SMS",parent.mostCurrent.activityBA);
// +60- is the prefix shown in the spinner; the request below sends only the typed number.
parent.mostCurrent._cbomob.Add("+60-");
parent.mostCurrent._cbomob.setSelectedIndex((int) (0));
_quono1 = "";
_quono1 = parent.mostCurrent._kvs._getsimple("QuotatioNo");
Common.LogImpl("7100990990","lblQuoNo1:"+_quono1,0);
parent.mostCurrent._lblquonocp.setText(BA.ObjectToCharSequence(_quono1));
parent.mostCurrent._lblcustnamecp.setText(BA.ObjectToCharSequence(parent.mostCurrent._kvs._getsimple("QuotatioCustName")));
// The length filter caps the typed number at 11 characters, and the field is cleared each time the
// dialog opens.
parent.mostCurrent._ime.SetLengthFilter(parent.mostCurrent._txtmobnocp.getObject(),(int) (11));
parent.mostCurrent._txtmobnocp.setText(BA.ObjectToCharSequence(""));
// Waits for a button press; result[0] is the DialogResponse code.
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 26;
return;
case 26:
this.state = 1;
_res = (Integer) result[0];
if (true) break;

case 1:
this.state = 10;
if (_res==DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// A blank number shows a message and ends the flow before any request.
if ((parent.mostCurrent._txtmobnocp.getText().trim()).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.Msgbox(BA.ObjectToCharSequence("* Contact Number is blank."),BA.ObjectToCharSequence("Contact Number"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
Common.LogImpl("7100991011","no",0);
if (true) return ;
if (true) break;

case 10:
this.state = 11;
Common.LogImpl("7100991015","1",0);
if (true) break;

case 11:
this.state = 14;
if (_checkconnection()==false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 14:
this.state = 15;
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",quotationlist.getObject());
// Same password-grant login as the search, storing CurrUserTokenAccess for the SMS post.
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 27;
return;
case 27:
this.state = 15;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 15:
this.state = 20;
if (_jobloginjson._success) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 19:
this.state = 20;
_jobloginjson._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 20:
this.state = 21;
_jobloginjson._release();
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 28;
return;
case 28:
this.state = 21;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobSendSMS",quotationlist.getObject());
_m = new Map();
_m.Initialize();
// Request body: MemberCode and UID from the store, the quotation number read when the dialog
// opened, an empty TelMob and the typed number as TelMob2.
_m.Put((Object)("MemberCode"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("QuotNo"),(Object)(_quono1));
_m.Put((Object)("UID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("TelMob"),(Object)(""));
_m.Put((Object)("TelMob2"),(Object)(parent.mostCurrent._txtmobnocp.getText()));
_data = "";
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
Common.LogImpl("7100991059",_jsonstring,0);
// Posted as JSON with the fresh bearer token.
_json._poststring(parent.mostCurrent._starter._urilink+"api/Doctress/PostQuoPaymentLinkSMS",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
Common.WaitFor("jobdone", processBA, this, _json);
this.state = 29;
return;
case 29:
this.state = 21;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 21:
this.state = 24;
// Only a successful reply shows a message; a failed request just releases the job and hides the
// progress dialog.
if (_json._success) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
Common.LogImpl("7100991066",_json._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
// The trimmed data text is shown to the user as the outcome.
Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Payment Link"),parent.mostCurrent.activityBA);
if (true) break;

case 24:
this.state = -1;
_json._release();
Common.ProgressDialogHide();
if (true) break;
}
}
}
}
/**
 * Height pair with an initialized flag; Initialize marks it initialized and zeroes both heights
 * for the caller to set, and toString prints the fields through BA.TypeToString.
 */
public static class _itemdataq {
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
}
}
}
