/*
 * Runs one Android screen, built on the B4A runtime, where the user picks a product type, category
 * and return type, searches stock codes on a server, ticks items with quantities and saves them as
 * return detail rows in a local SQLite database. The Android lifecycle methods hand control to
 * processBA, which raises the lowercase event subs near the end of the class; those static subs
 * reach the live screen through mostCurrent. Creation waits in WaitForLayout for the first
 * measured layout, then afterFirstLayout runs _globals and _activity_create, which opens the
 * database and starts _getproducttype to fill the spinners. Search, save and the product-list load
 * run as resumable state machines that suspend on HTTP jobs, dialogs and sleeps and continue on
 * later events. Row selection is passed between subs through _additemlist and lbltotqty, which
 * _txtqty_textchanged rebuilds and the save sub checks and shows.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items; the static fields hold state
 * shared between instances of this screen and the static event subs, which never get an instance
 * passed in.
 */
public class memconsignreturnadditem extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * read every view through it, so they only work while an instance is current.
	 */
	public static memconsignreturnadditem mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per creation; onCreate resets it to false
	 * before posting the poller.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; lifecycle hooks
	 * and event raising go through it.
	 */
	public static BA processBA;
    public static final boolean includeTitle = false;
    public static final boolean fullScreen = false;
	/**
	 * Stays null until afterFirstLayout builds it, and onResume relies on that to tell a fresh
	 * creation from a real resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * When true, onPause still raises activity_pause but leaves the screen marked running and
	 * keeps mostCurrent.
	 */
	public static boolean dontPause;
	/**
	 * Weak reference to an instance that paused without finishing; the next onCreate finishes it
	 * so two copies of this screen do not stay alive.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Cached result of the activity_keypress lookup; null means not checked yet, and it is filled
	 * on the first key press.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// processBA is null only for the first creation in the process, so sub loading and the
		// device scale setup happen once; later creations instead finish a leftover previous
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignreturnadditem");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignreturnadditem).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout resumes it, so events raised before
        // the first layout pass are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which is why
		// this comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the shared reference to the old activity BA; afterFirstLayout stores the new one
		// once it exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poller is passed to the starter helper; when that call returns true it is also
        // posted here to start after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout; it stops early if that already ran or no
	 * instance is current.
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
			// Fixing height and width to the measured pixels means layouts loaded later into this
			// root see its real size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and the activity wrapper, runs the globals subs, raises
	 * activity_create and then activity_resume; the order matters because activity_create loads
	 * layouts into wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout, in which
        // case this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignreturnadditem");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised on first creation, CREATE hands over the new objects,
        // and the wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignreturnadditem", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then per-activity globals, so _sql1 and _rtp exist and the view
        // wrappers are fresh before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignreturnadditem) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or start another, so currency is rechecked before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignreturnadditem) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and any
        // failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created on first use; onCreateOptionsMenu reads these items when it builds the
	 * menu.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps this off the compile-time ActionBar API, and failures are
            // printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation and the item list is skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no registered items the method returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown on the action bar, through reflection and
                    // only from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so that eventName_click matches the
			// lowercase sub names the runtime looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The id is compared with a fixed framework menu id; on a match activity_actionbarhomeclick is
    // raised and the selection is consumed, otherwise default handling runs.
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
    // The hook result is ignored and true is always returned, so the menu is always allowed to
    // show.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    // Only the hook runs here; no event sub is raised on start or stop.
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name from onCreateOptionsMenu and raises eventName_click with the
	 * item title as sender; the click is always reported as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; httpjob.initialize receives it as the module the job belongs to.
     */
    public static Class<?> getObject() {
		return memconsignreturnadditem.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The hook is consulted first; when it returns true nothing else sees the key.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With an activity_keypress sub, Back on API 18 and later is consumed at once and
			// handled on a later handler pass; other keys are handled now and fall through to
			// default handling when the sub returns false.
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
	 * Carries the key code for a posted run; runDirectly also serves synchronous calls from
	 * onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false on Back finishes the screen; false on
			// other keys returns false so default handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
			}
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same order as onKeyDown: hook first, then activity_keyup if it exists, where a null or
		// true result consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so a later getIntent sees it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the screen pauses before its first layout pass, and another
        // instance may already be current; in both cases there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is reported from isFinishing, which is true when the screen is closing rather
        // than being covered.
        if (!dontPause)
		    BA.LogInfo("** Activity (memconsignreturnadditem) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (memconsignreturnadditem) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the screen is marked paused and mostCurrent cleared, so static
        // subs stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference means a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
         // mostCurrent is restored here because onPause cleared it.
         mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, only if the instance it was made for is
     * still current; the weak reference keeps a queued message from holding a finished screen in
     * memory.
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
            BA.LogInfo("** Activity (memconsignreturnadditem) Resume **");
            // Currency is checked again after the pause flag is cleared and before the event is
            // raised.
            if (mostCurrent != activity.get())
                return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's view wrappers and
	 * reset its state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per requested permission with its name and a granted
     * flag; a grant result of 0 is PackageManager.PERMISSION_GRANTED. Both arrays are read with
     * the same index, so they must be the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the package's main class by name at runtime and calls its initializeProcessGlobals;
     * any lookup or call failure is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals; used only to get the app's default external folder.
 */
public static RuntimePermissions _rtp = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * One connection per process: _process_globals creates it and _activity_create opens it only if
 * not yet open, so later instances reuse the open database.
 */
public static SQL _sql1 = null;
public cuckoo.doctress.commonclass _commoncls = null;
/**
 * Scratch SQL text for the save sub, reused for every row written.
 */
public static String _str = "";
/**
 * Newline-separated summary of ticked rows, rebuilt by _txtqty_textchanged; the save sub refuses
 * to start while it is blank and shows it on the confirmation page.
 */
public static String _additemlist = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboprodtype = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboprodcat = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboreturntype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtstkcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotqty = null;
/**
 * Search results; each row is a panel loaded from ly_MemConsignReturn_AddItemDetail, and row code
 * finds its views by child index.
 */
public cuckoo.doctress.customlistview _clvadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveadditem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
/**
 * These row fields point at the views of the most recently loaded row, because every LoadLayout of
 * the row layout rebinds them; _createlistitem fills the new row through them right after loading.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_type = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsp_stkcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsp_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturntype = null;
/**
 * Confirmation dialog used by the save sub; its content is loaded after dialog_ready rather than
 * before showing.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodtype_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprodcat_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotqty_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsummary_cp = null;
/**
 * Reused for each row's lookup in the save sub and closed after each row.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svshare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr = null;
/**
 * References to other modules of the app; this screen reads only _starter._urilink, the prefix for
 * every server URL here.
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
 * Loads the screen, opens the key-value store and the database, fills the return-type spinner and
 * starts the product list load; it returns before the server answers, since _getproducttype
 * suspends at its first WaitFor.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dbfolder = "";
mostCurrent._activity.LoadLayout("ly_MemConsignReturn_AddItem",mostCurrent.activityBA);
_dbfolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dbfolder,"datastore");
// The bundled database is copied out of the assets only when no copy exists, so saved rows survive
// later launches.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbfolder,"doctressdb.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"doctressdb.db",_dbfolder,"doctressdb.db");};
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The last argument false means the file is not created if missing; the copy above is what makes
// it exist.
_sql1.Initialize(_dbfolder,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);};
// A blank first entry selected by default forces a real choice, which the save sub checks; the
// labels must stay identical to the strings the save sub compares against.
mostCurrent._cboreturntype.Add("");
mostCurrent._cboreturntype.Add("[RET-USED] Return - Filter/Part Used");
mostCurrent._cboreturntype.Add("[RET-ACT] Return - Filter/Part Active");
mostCurrent._cboreturntype.Add("[LOST-USED] Lost - Filter/Part Used");
mostCurrent._cboreturntype.Add("[LOST-ACT] Lost - Filter/Part Active");
mostCurrent._cboreturntype.setSelectedIndex((int) (0));
_getproducttype();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen without writing anything.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs the save sub at once up to its first Msgbox, dialog wait or sleep; later steps continue
 * when those events arrive.
 */
public static void  _btnsaveadditem_click() throws Exception{
ResumableSub_btnSaveAddItem_Click rsub = new ResumableSub_btnSaveAddItem_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the save flow: state names the case to run next, a WaitFor or Sleep records
 * the resume case and returns, and resume is called again with the event values in result. Locals
 * live in fields so they survive those suspensions.
 */
public static class ResumableSub_btnSaveAddItem_Click extends BA.ResumableSub {
public ResumableSub_btnSaveAddItem_Click(cuckoo.doctress.memconsignreturnadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignreturnadditem parent;
String _returnid = "";
String _returntype = "";
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _res = 0;
int _kk = 0;
int _z = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblqty1 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
anywheresoftware.b4a.objects.LabelWrapper _scode = null;
anywheresoftware.b4a.objects.LabelWrapper _sname = null;
anywheresoftware.b4a.objects.LabelWrapper _stype = null;
anywheresoftware.b4a.objects.LabelWrapper _scat = null;
/**
 * Bounds of the row loop, kept in fields because the loop is spread over states 24, 45 and 46.
 */
int step49;
int limit49;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch to loop again; a plain return
    // either suspends or, after a message box, ends this run for good.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A blank return type ends the run with a message; nothing is written.
if ((mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Return Type is blank. "),BA.ObjectToCharSequence("Return Type"),mostCurrent.activityBA);
return;

case 4:
this.state = 7;
// Blank means no ticked row with a quantity was counted, which happens only through quantity text
// changes.
if (_additemlist.trim().equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("*  Please key in minimum quantity 1 per request."),BA.ObjectToCharSequence("Required Field Validation"),mostCurrent.activityBA);
return;

case 7:
this.state = 8;
_returnid = "";
_returntype = "";
if (true) break;

case 8:
// The full spinner text picks the return id and short code: RET-USED gives 280, RET-ACT 281,
// LOST-USED 283 and LOST-ACT 282. If a label in _activity_create changes without this list, both
// stay blank.
this.state = 17;
if ((mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())).equals("[RET-USED] Return - Filter/Part Used")) { 
this.state = 10;
}else if ((mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())).equals("[RET-ACT] Return - Filter/Part Active")) { 
this.state = 12;
}else if ((mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())).equals("[LOST-USED] Lost - Filter/Part Used")) { 
this.state = 14;
}else if ((mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())).equals("[LOST-ACT] Lost - Filter/Part Active")) { 
this.state = 16;
}if (true) break;

case 10:
this.state = 17;
_returnid = "280";
_returntype = "[RET-USED]";
if (true) break;

case 12:
this.state = 17;
_returnid = "281";
_returntype = "[RET-ACT]";
if (true) break;

case 14:
this.state = 17;
_returnid = "283";
_returntype = "[LOST-USED]";
if (true) break;

case 16:
this.state = 17;
_returnid = "282";
_returntype = "[LOST-ACT]";
if (true) break;

case 17:
this.state = 18;
// ShowAsync returns a sender object; the two WaitFor calls on it deliver first the dialog's
// content panel and then the button the user pressed. The dialog is sized to 100% of the screen
// width and 88% of its height.
_sf = mostCurrent._confirmdialog.ShowAsync("Add Filters/Parts Confirmation","Yes","No","",mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 42;
return;
case 42:
this.state = 18;
// result[0] is the dialog's content panel; the scroll view is cleared, its inner panel set to 1500
// dip and filled with the confirmation layout before the summary labels are set.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("lyConfirmPage_ScrollShare",mostCurrent.activityBA);
mostCurrent._commoncls._clearallscrollview(mostCurrent._svshare);
mostCurrent._svshare.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svshare.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1500)));
mostCurrent._svshare.getPanel().LoadLayout("ly_MemConsignRequest_AddItem_ConfirmPage",mostCurrent.activityBA);
mostCurrent._lblprodtype_cp.setText(BA.ObjectToCharSequence(mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex())));
mostCurrent._lblprodcat_cp.setText(BA.ObjectToCharSequence(mostCurrent._cboprodcat.GetItem(mostCurrent._cboprodcat.getSelectedIndex())));
mostCurrent._lbltotqty_cp.setText(BA.ObjectToCharSequence(mostCurrent._lbltotqty.getText()));
mostCurrent._lblsummary_cp.setText(BA.ObjectToCharSequence(_additemlist));
mostCurrent._lblreturntype.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblreturntype.setText(BA.ObjectToCharSequence(mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 43;
return;
case 43:
this.state = 18;
// The pressed button arrives as a DialogResponse value; anything but POSITIVE logs and ends
// without writing.
_res = (Integer) result[0];
if (true) break;

case 18:
this.state = 23;
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("763307828","no",0);
return;

case 23:
this.state = 24;
// The progress dialog is shown and the sub sleeps one second, giving the main thread a chance to
// draw it before the row loop runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 44;
return;
case 44:
this.state = 24;
// Item number for new rows only, counted from 1 in each save; e.g. three ticked rows where the
// second already exists produce inserts numbered 1 and 2.
_kk = (int) (0);
if (true) break;

case 24:
this.state = 41;
step49 = 1;
// limit is size minus one, so an empty list gives -1, the loop body never runs and the sub goes
// straight to finishing.
limit49 = (int) (mostCurrent._clvadd._getsize()-1);
_z = (int) (0) ;
this.state = 45;
if (true) break;

case 45:
this.state = 41;
// The step is always 1 here, so this reduces to z <= limit.
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 26;
if (true) break;

case 46:
this.state = 45;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 26:
this.state = 27;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Child indexes inside a row panel: 4 quantity, 5 checkbox, 6 name, 7 stock code, 8 type, 9
// category. They follow the child order of ly_MemConsignReturn_AddItemDetail, which
// _chksp_checkedchange and _txtqty_textchanged also depend on.
_pnl = mostCurrent._clvadd._getpanel(_z);
_lblqty1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_icheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_icheck = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (5)).getObject()));
_scode = new anywheresoftware.b4a.objects.LabelWrapper();
_scode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_sname = new anywheresoftware.b4a.objects.LabelWrapper();
_sname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (6)).getObject()));
_stype = new anywheresoftware.b4a.objects.LabelWrapper();
_stype = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (8)).getObject()));
_scat = new anywheresoftware.b4a.objects.LabelWrapper();
_scat = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (9)).getObject()));
if (true) break;

case 27:
this.state = 40;
// Unticked rows, and ticked rows with a blank quantity, are skipped.
if (_icheck.getChecked()) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 39;
if (_lblqty1.getText().trim().equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
// A match on type, category, stock code and return id means this item is already listed under this
// return, so its quantity is increased instead of adding a second row.
this.state = 33;
// values are bound as parameters instead of being pasted into the SQL text
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM MemConsignmentReturnD WHERE ProdType=? And ProdCat=? And StkCode=? And ReturnID=?",new String[]{_stype.getText(),_scat.getText(),_scode.getText(),_returnid}));
if (true) break;

case 33:
this.state = 38;
if (mostCurrent._cursor1.getRowCount()>0) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
mostCurrent._cursor1.setPosition((int) (0));
// The row's quantity is added to the stored one; e.g. stored 2 plus a row showing 1 gives 3.
// SQLite turns the bound numeric text into a number for the addition.
_str = "UPDATE MemConsignmentReturnD SET StkQty=StkQty+? ";
_str = _str+" WHERE ProdType=? And ProdCat=? And StkCode=?";
_str = _str+" And  ReturnID=? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_lblqty1.getText(),_stype.getText(),_scat.getText(),_scode.getText(),_returnid}));
anywheresoftware.b4a.keywords.Common.LogImpl("763307874",_str,0);
if (true) break;

case 37:
this.state = 38;
_kk = (int) (_kk+1);
// MemberCode is the login id from the key-value store; StkName has single quotes replaced with
// backquotes, and ReturnTypeDesc keeps the full spinner text beside the short ReturnType code.
_str = "INSERT INTO MemConsignmentReturnD (MemberCode, ItemNo, ProdType, ProdCat, StkCode, StkName, StkQty, ReturnID, ReturnType, ReturnTypeDesc)VALUES(?,?,?,?,?,?,?,?,?,?)";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._kvs._getsimple("CurrUserLoginID"),_kk,_stype.getText(),_scat.getText(),_scode.getText(),_sname.getText().replace("'","`"),_lblqty1.getText(),_returnid,_returntype,mostCurrent._cboreturntype.GetItem(mostCurrent._cboreturntype.getSelectedIndex())}));
anywheresoftware.b4a.keywords.Common.LogImpl("763307891",_str,0);
if (true) break;

case 38:
this.state = 39;
// The cursor is closed on both the update and insert paths before the next row.
mostCurrent._cursor1.Close();
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 46;
if (true) break;

// After the last row the progress dialog is hidden and the screen closes.
case 41:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.Finish();
if (true) break;

            }
        }
    }
}
/**
 * Runs the search sub at once up to its first message, sleep or HTTP wait.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same state machine form as the save sub: fetch a token, then query stock codes and fill the
 * result list.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.memconsignreturnadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignreturnadditem parent;
String _access_token = "";
anywheresoftware.b4a.objects.collections.Map _root = null;
int _index1 = 0;
String _type1 = "";
int _branchid = 0;
int _zz = 0;
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _stkcode = "";
String _stkname = "";
String _prodtype = "";
String _category = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
httpjob _jobadditem = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
int groupLen59;
int index59;
BA.IterableList group59;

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
// A blank product type ends the search with a message before any network call.
if ((mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex())).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Product Type is blank."),BA.ObjectToCharSequence("Product Type"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
// commoncls is initialized on every search before the connection check.
mostCurrent._commoncls._initialize(processBA);
if (true) break;

case 5:
this.state = 8;
// Without a connection the user is told and the search ends without any request.
if (mostCurrent._commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 33;
return;
case 33:
this.state = 9;
_access_token = "";
_jobloginjson = new httpjob();
// Posts a password-grant form to the authorize endpoint; on success the token is stored under
// CurrUserTokenAccess, where the stock-code request below and a later _getproducttype read it.
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignreturnadditem.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 34;
return;
case 34:
this.state = 9;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 9:
this.state = 14;
// A failed login hides the progress dialog, shows a message, releases the job and ends the search.
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;

case 14:
this.state = 15;
// The login job is released once its token has been read.
_jobloginjson._release();
_index1 = (int) (0);
// Position of the first hyphen in the selected type; for an item such as "FLT - Filter" it is 4,
// and substring(0, 3) keeps "FLT", dropping the space before the hyphen.
_index1 = mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).indexOf("-");
anywheresoftware.b4a.keywords.Common.LogImpl("763242287","index1:"+BA.NumberToString(_index1),0);
_type1 = "";
// items without " - " (the offline fallback list) are used whole
_type1 = (_index1 > 0) ? mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).substring((int) (0),(int) (_index1-1)) : mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex());
anywheresoftware.b4a.keywords.Common.LogImpl("763242291","type1:"+_type1,0);
// Old results are cleared and the save button hidden until a successful answer has been listed.
mostCurrent._clvadd._clear();
mostCurrent._btnsaveadditem.setVisible(anywheresoftware.b4a.keywords.Common.False);
_branchid = 0;
// The stored branch id is parsed as a double (0 while Today's Jobs has not stored one). It is
// only logged.
_branchid = (int)(Double.parseDouble(("0"+mostCurrent._kvs._getsimple("CurrUserBranchID"))));
anywheresoftware.b4a.keywords.Common.LogImpl("763242297","branch id "+BA.NumberToString(_branchid),0);
_zz = (int) (0);
_jobadditem = new httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignreturnadditem.getObject());
// GetStockCode gets the type code, the trimmed category and the stock code text as typed, which
// may be blank; the request sends the stored token as a Bearer header and waits at most 60
// seconds.
_jobadditem._download2(mostCurrent._starter._urilink+"api/Doctor/GetStockCode",new String[]{"ProdType",(_index1 > 0) ? mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).trim().substring((int) (0),(int) (_index1-1)) : mostCurrent._cboprodtype.GetItem(mostCurrent._cboprodtype.getSelectedIndex()).trim(),"Category",mostCurrent._cboprodcat.GetItem(mostCurrent._cboprodcat.getSelectedIndex()).trim(),"StkCode",mostCurrent._txtstkcode.getText()});
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 35;
return;
case 35:
this.state = 15;
_jobadditem = (httpjob) result[0];
if (true) break;

case 15:
this.state = 32;
// A failed request skips straight to releasing the job and hiding progress, with no message.
if (_jobadditem._success) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("763242307",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// The answer is a JSON object whose result is "1" with a resultset list of maps, or "0" with a
// message in data; any other result value changes nothing.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 18:
this.state = 31;
if (_result.trim().equals("1")) { 
this.state = 20;
}else if (_result.trim().equals("0")) { 
this.state = 30;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 28;
// Without a resultset list no rows are added and the save button stays hidden.
if (_resultset.IsInitialized()) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 27;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group59 = _resultset;
index59 = 0;
groupLen59 = group59.getSize();
this.state = 36;
if (true) break;

case 36:
this.state = 27;
if (index59 < groupLen59) {
this.state = 26;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group59.Get(index59)));
}if (true) break;

case 37:
this.state = 36;
index59++;
if (true) break;

case 26:
this.state = 37;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_prodtype = BA.ObjectToString(_colresultset.Get((Object)("ProdType")));
_category = BA.ObjectToString(_colresultset.Get((Object)("Category")));
// Rows are numbered from 1; the number is shown in the row and also stored as the list item's
// value.
_zz = (int) (_zz+1);
// Each row is as wide as the list view and 83 dip tall.
mostCurrent._clvadd._add(_createlistitem(_zz,_prodtype,_category,_stkcode,_stkname,mostCurrent._clvadd._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (83))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (83)),_zz);
if (true) break;

case 27:
this.state = 28;
// The save button appears once a resultset has been processed, even if it held no rows.
mostCurrent._btnsaveadditem.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
this.state = 31;
if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// With result "0" the server's message is shown as is.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Stock Request"),mostCurrent.activityBA);
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = -1;
// Every path that reaches the end releases the job and hides the progress dialog.
_jobadditem._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Every row checkbox raises this sub, so Sender is used to find the row index; its quantity view
 * is set to 1 when ticked and 0 when not. The total and summary are rebuilt only by
 * _txtqty_textchanged.
 */
public static String  _chksp_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty3 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
int _idx = 0;
_idx = mostCurrent._clvadd._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvadd._getpanel(_idx);
_lblqty3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty3 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_icheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_icheck = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (5)).getObject()));
if (_icheck.getChecked()) { 
_lblqty3.setText(BA.ObjectToCharSequence("1"));
 }else {
_lblqty3.setText(BA.ObjectToCharSequence("0"));
 };
return "";
}
/**
 * Builds one result row: the panel is added to the activity at w by h so its layout loads at a
 * real size, then removed so the caller can put it into the list. LoadLayout rebinds the row label
 * fields to this panel's views, so the setText calls below fill only the new row.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(int _cnt,String _prodtype,String _category,String _scode,String _sname,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_w,_h);
_pnl.LoadLayout("ly_MemConsignReturn_AddItemDetail",mostCurrent.activityBA);
_pnl.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
// The visible name reads "code, name", while the hidden stock code and name labels keep the two
// parts apart for later reading.
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_scode+", "+_sname));
mostCurrent._lblsp_name.setText(BA.ObjectToCharSequence(_sname));
mostCurrent._lblsp_stkcode.setText(BA.ObjectToCharSequence(_scode));
mostCurrent._lbl_type.setText(BA.ObjectToCharSequence(_prodtype));
mostCurrent._lbl_cat.setText(BA.ObjectToCharSequence(_category));
return _pnl;
}
/**
 * Left empty; the save sub receives the panel through its WaitFor on this event instead.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
}
public static void  _dialog_result(int _res) throws Exception{
}
/**
 * Starts the spinner load, which runs until its first HTTP wait and then returns to
 * _activity_create.
 */
public static void  _getproducttype() throws Exception{
ResumableSub_GetProductType rsub = new ResumableSub_GetProductType(null);
rsub.resume(processBA, null);
}
/**
 * Fetches product types and then categories, one after the other, reusing one job field; each step
 * falls back to a fixed list when the request fails or the server answers "0".
 */
public static class ResumableSub_GetProductType extends BA.ResumableSub {
public ResumableSub_GetProductType(cuckoo.doctress.memconsignreturnadditem parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignreturnadditem parent;
httpjob _jobadditem = null;
JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _prodtype = "";
String _typename = "";
String _category = "";
String _catdesc = "";
BA.IterableList group19;
int index19;
int groupLen19;
BA.IterableList group58;
int index58;
int groupLen58;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog shown here is hidden only after both requests are done.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_jobadditem = new httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignreturnadditem.getObject());
_jobadditem._download2(mostCurrent._starter._urilink+"api/Doctor/GetProdType",new String[]{"ProdType","aa"});
// Uses whatever token is already stored; a search on this screen refreshes it.
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 41;
return;
case 41:
this.state = 1;
_jobadditem = (httpjob) result[0];
if (true) break;

case 1:
this.state = 20;
// A failed request takes the fallback list; a successful one with result "0" does too, and any
// other result value leaves the spinner empty.
if (_jobadditem._success) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("763045643",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 4:
this.state = 17;
if (_result.trim().equals("1")) { 
this.state = 6;
}else if (_result.trim().equals("0")) { 
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
if (_resultset.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// A blank first entry, then items written as "code - name", the form the search sub splits on the
// first hyphen.
mostCurrent._cboprodtype.Add("");
if (true) break;

case 10:
this.state = 13;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group19 = _resultset;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 42;
if (true) break;

case 42:
this.state = 13;
if (index19 < groupLen19) {
this.state = 12;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group19.Get(index19)));
}if (true) break;

case 43:
this.state = 42;
index19++;
if (true) break;

case 12:
this.state = 43;
_prodtype = BA.ObjectToString(_colresultset.Get((Object)("ProdType")));
_typename = BA.ObjectToString(_colresultset.Get((Object)("TypeName")));
mostCurrent._cboprodtype.Add(_prodtype+" - "+_typename);
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
mostCurrent._cboprodtype.setSelectedIndex((int) (0));
if (true) break;

case 16:
this.state = 17;
mostCurrent._cboprodtype.Add("");
mostCurrent._cboprodtype.Add("FLT");
mostCurrent._cboprodtype.Add("IPT");
mostCurrent._cboprodtype.Add("PRT");
mostCurrent._cboprodtype.setSelectedIndex((int) (0));
if (true) break;

case 17:
this.state = 20;
if (true) break;

case 19:
this.state = 20;
mostCurrent._cboprodtype.Add("");
mostCurrent._cboprodtype.Add("FLT");
mostCurrent._cboprodtype.Add("IPT");
mostCurrent._cboprodtype.Add("PRT");
mostCurrent._cboprodtype.setSelectedIndex((int) (0));
if (true) break;

case 20:
this.state = 21;
// The first job is released before the same field takes the category job.
_jobadditem._release();
_jobadditem = new httpjob();
_jobadditem._initialize(processBA,"JobAddItem",memconsignreturnadditem.getObject());
_jobadditem._download2(mostCurrent._starter._urilink+"api/Doctor/GetProdCat",new String[]{"ProdCat","aa"});
_jobadditem._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobadditem._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobadditem);
this.state = 44;
return;
case 44:
this.state = 21;
_jobadditem = (httpjob) result[0];
if (true) break;

case 21:
this.state = 40;
// Same three outcomes as the type step; category items hold only the Category code.
if (_jobadditem._success) { 
this.state = 23;
}else {
this.state = 39;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("763045684",_jobadditem._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobadditem._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 24:
this.state = 37;
if (_result.trim().equals("1")) { 
this.state = 26;
}else if (_result.trim().equals("0")) { 
this.state = 36;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 34;
if (_resultset.IsInitialized()) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
mostCurrent._cboprodcat.Add("");
if (true) break;

case 30:
this.state = 33;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group58 = _resultset;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 45;
if (true) break;

case 45:
this.state = 33;
if (index58 < groupLen58) {
this.state = 32;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group58.Get(index58)));
}if (true) break;

case 46:
this.state = 45;
index58++;
if (true) break;

case 32:
this.state = 46;
_category = BA.ObjectToString(_colresultset.Get((Object)("Category")));
_catdesc = BA.ObjectToString(_colresultset.Get((Object)("CatDesc ")));
mostCurrent._cboprodcat.Add(_category);
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
mostCurrent._cboprodcat.setSelectedIndex((int) (0));
if (true) break;

case 36:
this.state = 37;
mostCurrent._cboprodcat.Add("");
mostCurrent._cboprodcat.Add("AP");
mostCurrent._cboprodcat.Add("KC");
mostCurrent._cboprodcat.Add("RC");
mostCurrent._cboprodcat.Add("WP");
mostCurrent._cboprodcat.Add("PE");
mostCurrent._cboprodcat.setSelectedIndex((int) (0));
if (true) break;

case 37:
this.state = 40;
if (true) break;

case 39:
this.state = 40;
mostCurrent._cboprodcat.Add("");
mostCurrent._cboprodcat.Add("AP");
mostCurrent._cboprodcat.Add("KC");
mostCurrent._cboprodcat.Add("RC");
mostCurrent._cboprodcat.Add("WP");
mostCurrent._cboprodcat.Add("PE");
mostCurrent._cboprodcat.setSelectedIndex((int) (0));
if (true) break;

case 40:
this.state = -1;
// Reached on every path, so the last job is always released and the progress dialog hidden.
_jobadditem._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Creates fresh view wrappers and helpers for the new instance and clears _str and _additemlist;
 * afterFirstLayout calls it before _activity_create, whose layouts bind the real views into these
 * wrappers by name.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
_str = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cboprodtype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cboprodcat = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cboreturntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtstkcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltotqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvadd = new cuckoo.doctress.customlistview();
mostCurrent._btnsaveadditem = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chksp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_type = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_cat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsp_stkcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsp_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreturntype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._confirmdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_additemlist = "";
mostCurrent._lblprodtype_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprodcat_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotqty_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsummary_cp = new anywheresoftware.b4a.objects.LabelWrapper();
_str = "";
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblr = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Left empty; HTTP results reach the resumable subs through WaitFor on jobdone.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the permission helper and an unopened SQL object once per process; _activity_create
 * opens the database.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Rebuilds the total and summary from scratch on every quantity change by walking every row. Only
 * ticked rows with non-blank quantity count; e.g. ticked quantities 1 and 2 give a total of 3.00
 * and a summary of two numbered lines "code - name x qty". A quantity that is not a number makes
 * Double.parseDouble throw.
 */
public static String  _txtqty_textchanged(String _old,String _new) throws Exception{
int _zz = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqty2 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsp_stkcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsp_name = null;
int _kk = 0;
_additemlist = "";
// The total restarts at zero, formatted with exactly two decimals and no grouping.
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
{
final int step16 = 1;
final int limit16 = (int) (mostCurrent._clvadd._getsize()-1);
_zz = (int) (0) ;
for (;_zz <= limit16 ;_zz = _zz + step16 ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvadd._getpanel(_zz);
_lblqty2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqty2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_chksp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chksp = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (5)).getObject()));
_lblsp_stkcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsp_stkcode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_lblsp_name = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsp_name = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (6)).getObject()));
if (_chksp.getChecked() && _lblqty2.getText().trim().equals("") == false) { 
// Both numbers are rounded to two decimals before adding; the sum is written as a plain double and
// reformatted on the next line, e.g. 1.0 plus 2.0 shows as 3.00.
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotqty.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_lblqty2.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))));
mostCurrent._lbltotqty.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotqty.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Summary numbering counts only rows that were counted, so line numbers stay consecutive when
// unticked rows sit between them.
_kk = (int) (_kk+1);
if (_additemlist.equals("")) { 
_additemlist = BA.NumberToString(_kk)+") "+_lblsp_stkcode.getText()+" - "+_lblsp_name.getText()+" x "+_lblqty2.getText();
 }else {
_additemlist = _additemlist+"\n"+BA.NumberToString(_kk)+") "+_lblsp_stkcode.getText()+" - "+_lblsp_name.getText()+" x "+_lblqty2.getText();
 };
 };
 }
};
return "";
}
}
