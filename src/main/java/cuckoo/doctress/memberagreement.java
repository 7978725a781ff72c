/*
 * Runs a screen where a member reads an agreement PDF and signs it on a touch panel, inside an
 * Android activity that passes lifecycle, key, menu and permission callbacks to a BA event
 * runtime. onCreate waits for the first layout pass. afterFirstLayout then builds the per-activity
 * BA, runs _globals and raises activity_create, whose handler fills labels from the key-value
 * store and starts _get_download_file. Download jobs end in _jobdone, which writes the PDF under
 * _dir and renders pages that the prev/next buttons step through using the page labels' tags.
 * _btnsign_click is a resumable chain that saves the signature image, authenticates, posts the
 * agreement with location and IP, then opens another screen. Static state such as processBA,
 * mostCurrent, _dir, _docno and _pdf is shared by every instance, and the static handlers reach
 * instance fields through mostCurrent.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class memberagreement extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. onCreate and onResume set it and onPause clears it
	 * unless dontPause is set. Every static handler below dereferences it, so they run only while
	 * a created, resumed instance exists.
	 */
	public static memberagreement mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run afterFirstLayout for the current creation. onCreate
	 * resets it to false so that a recreated activity waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised in this process. It is passed as the
	 * firsttime argument and shown in the log. Because it is static, a recreated activity in the
	 * same process sees false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused after that. loadHtSubs registers
	 * this class's event subs, which later subExists and raiseEvent lookups depend on.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the menu is built. While it stays null, onCreateOptionsMenu
     * returns false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so only one stays alive, and the weak reference lets a destroyed one be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rtp;
    public static String _imagefolder = "";
    public static String _tempimagefile = "";
    public static String _dir = "";
    public static String _docno = "";
    /**
     * The mail address parts are read from the key-value store in _activity_create, joined with
     * spaces into the address label, and reset to empty by _globals.
     */
    public static String _mailadd1 = "";
    public static String _mailadd2 = "";
    public static String _mailadd3 = "";
    public static String _mailpostcode = "";
    public static String _mailarea = "";
    public static String _mailstate = "";
    /**
     * One renderer shared by the process and created in _process_globals. _jobdone opens a
     * downloaded file with it, and the page buttons render from it afterwards.
     */
    public static de.torviro.PDFRendererwrapper _pdf = null;

public memberagreement() {
}
 /**
  * Cached result of subExists("activity_keypress"). Null means the lookup has not happened yet, so
  * the lookup runs on the first key press only and not on every one.
  */
 private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// processBA is null only on the first creation in the process; later creations reuse it and
	// instead finish a leftover paused instance, unless that instance is this one.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memberagreement");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (memberagreement).");
			p.finish();
		}
    }
    // Marked paused until afterFirstLayout or ResumeMessage calls setActivityPaused(false), after
    // the layout exists.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// Android requires requestFeature to be called before setContentView, so this must stay ahead
	// of the setContentView call below.
	if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    // Clears the shared activity BA reference so nothing reaches the previous activity's BA until
    // afterFirstLayout publishes the new one.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true; on
        // false, this method schedules nothing itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
/**
 * Polls every 5 ms until the root layout has a non-zero width. For example, if the first measure
 * pass ends after about 20 ms, it runs about five times and then calls afterFirstLayout once. The
 * static afterFirstLayout flag stops any further queued runs.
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
		// Copies the measured size into the layout params so later layout loads work against a
		// fixed size rather than wrap or match rules.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Finishes creation once the size is known: builds the activity BA, initializes globals, and
 * raises the create and resume events in that order.
 */
private void afterFirstLayout() {
    // A poll can fire after a newer instance took over mostCurrent; this stale instance then does
    // nothing.
    if (this != mostCurrent)
	return;
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memberagreement");
    
	// Published as a weak reference so process-level code can reach this activity's BA without
	// keeping the activity alive.
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter so id numbering restarts for the views of this instance.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, extra SHELL and CREATE events are raised and the activity wrapper is
    // reinitialized for the shell before any user events run.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memberagreement", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // The order matters: process globals first, then _globals, which creates the view wrappers,
    // then activity_create, which loads the layout into those wrappers. Raising create first would
    // leave the wrappers null.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (memberagreement) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Re-checked because the create handler runs user code, during which another instance may have
	// become mostCurrent; resume is then skipped for this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (memberagreement) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection on API 11 and later so the menu is rebuilt
    // with any items added during create; a failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
/**
 * Called while the layout loads; the items are turned into real menu entries later in
 * onCreateOptionsMenu.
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
        // The action bar home button is enabled only when an activity_actionbarhomeclick sub
        // exists. Reflection failures are printed, and menu building continues.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over the menu, and the default items below are not added.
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
			        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go to the
			        // action bar when there is space.
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The event name is lowercased with BA.cul so that the raised name plus "_click" matches
		// the lowercase sub names.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to the activity_actionbarhomeclick event and consumed; other items
    // fall through to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu stays shown whatever the hook did.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises eventName_click with the item's title as the sender and always reports the click as
 * handled.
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
    public static Class<?> getObject() {
		return memberagreement.class;
	}
    /**
     * Runs activity_keypress, either posted for the back key or inline for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
    	public boolean runDirectly(int keyCode) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// A null or true result consumes the key. Here _activity_keypress returns true only
    		// for the back key, so back is consumed without finishing, and other keys return false
    		// and reach the platform.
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is posted to the handler and reported as handled at once.
			// Whether the activity closes then depends on runDirectly, not on the default back
			// behaviour.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Keys other than back are run inline, so their result decides whether
				// super.onKeyDown sees them.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup as for key presses. A null or true from activity_keyup consumes the
		// key; false passes it on.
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
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a half-created instance raises no
        // pause event. A stale instance that is no longer mostCurrent is skipped too.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none stays tied to a paused
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (memberagreement) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    
        }
        else {
            BA.LogInfo("** Activity (memberagreement) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // The runtime is marked paused and mostCurrent cleared only on a real pause. With
        // dontPause set, the static handlers keep working on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference on any instance's destroy, even when it points at a different
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than run inline, so the resume event fires after onResume returns.
        	// ResumeMessage checks again that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the resuming instance. It drops the resume if another instance
     * became current or this one was paused before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            memberagreement current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memberagreement) Resume **");
		    // Checked a second time after logging, just before the event is raised.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The result, data intent included, goes to processBA, while the hook receives only the
        // two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event with no arguments, which reaches _globals and creates this
		// instance's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission. The granted flag is
    // grantResults[i] == 0, which is PERMISSION_GRANTED. The loop assumes both arrays have the
    // same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

public static void initializeProcessGlobals() {
    try {
        // Loads the class named <package>.main by reflection and calls its static
        // initializeProcessGlobals. Any failure is rethrown as a RuntimeException, which aborts
        // afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsign = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
/**
 * Holds the canvas, panel, colour and stroke width that the signaturecapture helpers draw with. It
 * is set up in _activity_create and again in _btnclear_click.
 */
public signaturecapture._signaturedata _sd = null;
public com.devil.app.ResizePicture _pic = null;
public simplysoftware.base64image.base64image _base64con = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnopenpdf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprev = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpages = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _empty = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextsign = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsign = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnric = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkagreement = null;
/**
 * Starts as an empty wrapper from _globals and is replaced by the real map in _mapfragment1_ready;
 * location reads before that see no location.
 */
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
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
 * Loads the layout, fills the member details from the key-value store, prepares the signature
 * panel, and starts the asynchronous PDF download last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyMemberAgreement",mostCurrent.activityBA);
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both bitmaps load the same asset, and the image view stays hidden until _jobdone renders a page.
mostCurrent._empty.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap((android.graphics.Bitmap)(mostCurrent._empty.getObject()));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
// Page label and tag both start at 1 here; _jobdone sets the tag to 0 when a file opens.
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(1));
// The "shared" folder under the app's external directory holds both downloaded PDFs and the saved
// signature image.
_dir = _rtp.GetSafeDirDefaultExternal("shared");
// The store must be initialized here before the getsimple calls below; it lives in a "datastore"
// file at the root of the app's external directory.
mostCurrent._kvs._initialize(processBA,_rtp.GetSafeDirDefaultExternal(""),"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// Signature file name per member; for example, login ID M123 gives Sign_M123.jpg in _dir.
_docno = "Sign_"+mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg";
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
// date shown as dd/MM/yyyy
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
mostCurrent._lblnric.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserNRIC")));
_mailadd1 = mostCurrent._kvs._getsimple("MailAdd1");
_mailadd2 = mostCurrent._kvs._getsimple("MailAdd2");
_mailadd3 = mostCurrent._kvs._getsimple("MailAdd3");
_mailpostcode = mostCurrent._kvs._getsimple("MailPostcode");
_mailarea = mostCurrent._kvs._getsimple("MailArea");
_mailstate = mostCurrent._kvs._getsimple("MailState");
// Parts are joined with single spaces, so an empty part leaves a double space. For example, Add1
// "A", Add2 "" and Add3 "B" give "A  B ...".
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(_mailadd1+" "+_mailadd2+" "+_mailadd3+" "+_mailpostcode+" "+_mailarea+" "+_mailstate));
// Binds the drawing canvas to pnlsign and hands it to the signature data; _btnclear_click repeats
// these same steps, so the two must stay alike.
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
// Converts 5 dip to pixels; on a density-2 screen the stroke is 10 px wide.
mostCurrent._sd.SignatureWidth = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Without Play Services, the user only gets a toast. The map and location code below still runs,
// so any coordinates sent stay at "0".
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please install Google Play Services."),anywheresoftware.b4a.keywords.Common.True);
 };
// Started last so that the labels and key-value store are ready. It returns at its first wait, and
// creation completes before the download ends.
_get_download_file();
return "";
}
/**
 * True only for the back key, which tells the key handlers to consume back without finishing.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the fine-location result is used: it turns the map's my-location layer and button on or
// off. _gmap comes from _mapfragment1_ready, which asked for this permission.
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION")) { 
mostCurrent._gmap.setMyLocationEnabled(_result);
mostCurrent._gmap.GetUiSettings().setMyLocationButtonEnabled(_result);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Hides the signing controls that _btnnextsign_click shows, returning to the reading view.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._btnsign.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Clears the drawn signature, then rebuilds the canvas and signature data exactly as
 * _activity_create does, so the next stroke starts on a fresh state.
 */
public static String  _btnclear_click() throws Exception{
cuckoo.doctress.signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return "";
}
/**
 * Starts the resumable sub with a null parent. It runs up to its first Sleep and returns, and the
 * runtime resumes it later.
 */
public static void  _btndownload_click() throws Exception{
ResumableSub_btndownload_Click rsub = new ResumableSub_btndownload_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btndownload_Click extends BA.ResumableSub {
public ResumableSub_btndownload_Click(cuckoo.doctress.memberagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memberagreement parent;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each call runs the state switch in a loop until a case returns. Sleep and WaitFor store the
    // continuation state before returning, and state -1 means done.
    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Shows a non-cancellable dialog, then sleeps 1000 ms. It resumes at state 7 and enters the
// guarded block.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Downloading..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 7;
return;
case 7:
this.state = 1;
break;
// catchState 5 means an exception thrown while opening the viewer jumps to case 5 rather than
// leaving the sub.
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(Intent.ACTION_VIEW,"https://docs.example/ForAppView/NDS_AGREEMENT_20240118.pdf");
// Grants the handling app read access to the URI it is given and opens the agreement in an
// external viewer via ACTION_VIEW.
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
break;
// Failure path: hides the dialog, shows a toast, and logs the exception that the catch stored.
case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to open pdf."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("754525973",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;
// Normal end of the guarded block; clearing catchState lets any later exception propagate.
case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
            // With no catch target, the exception propagates. Otherwise control jumps to
            // catchState, and the exception is recorded so LastException can report it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Moves to the next page. The current index comes from lblpage's tag and the last index from
 * lblpages' tag.
 */
public static String  _btnnext_click() throws Exception{
int _p = 0;
int _c = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("753542913","Active Page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._lblpage.getTag()),0);
_p = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
_c = (int)(BA.ObjectToNumber(mostCurrent._lblpages.getTag()));
anywheresoftware.b4a.keywords.Common.LogImpl("753542916","Active Page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_p)+" of "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_c),0);
// For example, with 5 pages the last index is 4. From index 2 it goes to 3, lblpage shows 4,
// label14 reads "4 of 5", and page 3 is rendered. At index 4 nothing changes.
if (_p<_c) { 
_p = (int) (_p+1);
// the tag holds the zero-based page index, the label shows it one-based
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_p+1));
mostCurrent._lblpage.setTag((Object)(_p));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap(_pdf.renderPageforDisplay(_p));
 };
return "";
}
public static String  _btnnextsign_click() throws Exception{
mostCurrent._btnsign.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the resumable open-PDF sub, which authenticates and then downloads the member's own
 * agreement file.
 */
public static void  _btnopenpdf_click() throws Exception{
ResumableSub_btnOpenPDF_Click rsub = new ResumableSub_btnOpenPDF_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnOpenPDF_Click extends BA.ResumableSub {
public ResumableSub_btnOpenPDF_Click(cuckoo.doctress.memberagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memberagreement parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _furl = "";
String _filepathfull = "";
String _fname = "";
cuckoo.doctress.httpjob _j = null;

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
// Without a data or Wi-Fi connection, a message box is shown and the sub ends before any request.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Check In failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 4:
this.state = 5;
// A 50 ms sleep yields to the UI thread before the login request starts.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 19;
return;
case 19:
this.state = 5;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.memberagreement.getObject());
// Posts a form login with a 60 s timeout. WaitFor resumes at state 20 with the finished job in
// result[0].
_jobloginjson._poststring(cuckoo.doctress.starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;
case 5:
this.state = 10;
// On success the access token is parsed out and stored so later requests can send it as a bearer
// token. On failure the job is released, a message is shown and the sub ends.
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}
break;
case 7:
this.state = 10;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;
case 9:
this.state = 10;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("753411874","TodayError!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 10:
this.state = 11;
_jobloginjson._release();
_furl = "";
_filepathfull = "";
_fname = "";
// Builds the file name from the login ID, for example M123 gives M123.pdf.
_furl = mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf";
anywheresoftware.b4a.keywords.Common.LogImpl("753411885","fName:"+_fname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("753411886","furl:"+_furl,0);
anywheresoftware.b4a.keywords.Common.LogImpl("753411887","FilePathFull:"+_filepathfull,0);
break;
case 11:
this.state = 14;
// The name is turned into a full URL under the agreement folder only when it is not empty.
if (_furl.equals("") == false) { 
this.state = 13;
}
break;
case 13:
this.state = 14;
_furl = "https://portal.example/WebApp3/TempFolder/Agreement/"+_furl;
break;
case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("753411893",_furl,0);
break;
case 15:
this.state = 18;
if (_furl.trim().equals("") == false) { 
this.state = 17;
}
break;
case 17:
this.state = 18;
// No WaitFor is set for this job, so its completion is handled by _jobdone, which matches the name
// DownloadFile. The tag carries the URL, from which the local file name is taken.
_j = new cuckoo.doctress.httpjob();
_j._initialize(processBA,"DownloadFile",cuckoo.doctress.memberagreement.getObject());
_j._tag = (Object)(_furl);
_j._download(_furl);
break;
case 18:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Moves back one page when the index is at least 1. For example, index 1 becomes 0, the label
 * shows 1, and page 0 is rendered; at index 0 nothing changes.
 */
public static String  _btnprev_click() throws Exception{
int _p = 0;
_p = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
if (_p>=1) { 
_p = (int) (_p-1);
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_p+1));
mostCurrent._lblpage.setTag((Object)(_p));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap(_pdf.renderPageforDisplay(_p));
 };
return "";
}
/**
 * Starts the signing chain. Each check that fails shows a message and ends the sub with nothing
 * sent.
 */
public static void  _btnsign_click() throws Exception{
ResumableSub_btnSign_Click rsub = new ResumableSub_btnSign_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnSign_Click extends BA.ResumableSub {
public ResumableSub_btnSign_Click(cuckoo.doctress.memberagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memberagreement parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _lat = "";
String _lng = "";
String _ip = "";
anywheresoftware.b4a.phone.Phone _p = null;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _picfilename = "";
String _b64str = "";
String _data = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
String _result = "";
String _resultset = "";
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
boolean _isneedselfdeclare = false;
cuckoo.doctress.httpjob _jobdeclare = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _resultsetdotnetcore = null;
String _declaredate = "";
String _declaretypeid = "";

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
// Signing requires the agreement checkbox to be ticked and the NRIC label to be non-blank; either
// failure ends the sub with a message.
if (mostCurrent._chkagreement.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Please tick to confirm you have read and understand the agreement."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
return;
case 4:
this.state = 7;
if (mostCurrent._lblnric.getText().trim().equals("")) { 
this.state = 6;
}
break;
case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* IC is blank."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
return;
case 7:
this.state = 12;
// switchObjectToInt maps a POSITIVE response to 0, which continues. Any other response goes to
// state 11 and returns without saving.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to confirm agreement?"),BA.ObjectToCharSequence("Sign Agreement"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 9;
break;
}
default: {
this.state = 11;
break;
}
}
break;
case 9:
this.state = 12;
break;
case 11:
this.state = 12;
return;
case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Save Data, Please wait..."),anywheresoftware.b4a.keywords.Common.False);
// The signature image is saved to _dir/_docno before any network call so that the upload step can
// find and encode it.
cuckoo.doctress.signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_dir,_docno);
break;
case 13:
this.state = 16;
// The connection is checked after saving; on failure the saved file remains for a later attempt.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}
break;
case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 16:
this.state = 17;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.memberagreement.getObject());
_jobloginjson._poststring(cuckoo.doctress.starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
// Same form login as the open-PDF sub. It resumes at state 75, stores the token on success, and on
// failure releases the job and ends.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 75;
return;
case 75:
this.state = 17;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;
case 17:
this.state = 22;
if (_jobloginjson._success) { 
this.state = 19;
}else {
this.state = 21;
}
break;
case 19:
this.state = 22;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;
case 21:
this.state = 22;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("754001710","TodayError!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 22:
this.state = 23;
_jobloginjson._release();
// After a 30 ms sleep, the map camera is moved to the known location, and the defaults are set:
// latitude and longitude "0", IP empty.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (30));
this.state = 76;
return;
case 76:
this.state = 23;
_findgps();
_ip = "";
_lat = "0";
_lng = "0";
break;
case 23:
this.state = 26;
// Real coordinates replace the "0" defaults only when the map already has a location fix.
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
this.state = 25;
}
break;
case 25:
this.state = 26;
_lat = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude());
_lng = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude());
break;
case 26:
this.state = 27;
// Refreshes both stored addresses from the starter's server object before one is chosen.
cuckoo.doctress.starter._currentwifiip = cuckoo.doctress.starter._server.GetMyWifiIP();
cuckoo.doctress.starter._currentmobileip = cuckoo.doctress.starter._server.GetMyIP();
_ip = "0";
_p = new anywheresoftware.b4a.phone.Phone();
break;
case 27:
this.state = 36;
// With Wi-Fi enabled, the Wi-Fi address is used. Otherwise the mobile address is used if mobile
// data is CONNECTED; failing both, the IP stays "0".
if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 29;
}else {
this.state = 31;
}
break;
case 29:
this.state = 36;
_ip = cuckoo.doctress.starter._currentwifiip;
break;
case 31:
this.state = 32;
break;
case 32:
this.state = 35;
if ((_p.GetDataState()).equals("CONNECTED")) { 
this.state = 34;
}
break;
case 34:
this.state = 35;
_ip = cuckoo.doctress.starter._currentmobileip;
break;
case 35:
this.state = 36;
break;
case 36:
this.state = 37;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",cuckoo.doctress.memberagreement.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The upload payload holds the member code, agreement name, app type, UID, IP, coordinates and the
// signer's name and NRIC as shown on screen.
_m.Put((Object)("ActionMemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("AgmName"),(Object)("NDS Agreement"));
_m.Put((Object)("AppType"),(Object)("NDS"));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("IPAddress"),(Object)(_ip));
_m.Put((Object)("Latitude"),(Object)(_lat));
_m.Put((Object)("Longitude"),(Object)(_lng));
_m.Put((Object)("SignName"),(Object)(mostCurrent._lblname.getText()));
_m.Put((Object)("SignNRIC"),(Object)(mostCurrent._lblnric.getText()));
_picfilename = "";
break;
case 37:
this.state = 42;
// If the signature file exists it is sent as Base64 with its name; otherwise both fields are sent
// as empty strings.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_docno)) { 
this.state = 39;
}else {
this.state = 41;
}
break;
case 39:
this.state = 42;
_b64str = mostCurrent._base64con._encodefromimage(_dir,_docno);
_picfilename = _docno;
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DocPic"),(Object)(_b64str));
break;
case 41:
this.state = 42;
_m.Put((Object)("DocPicFileName"),(Object)(""));
_m.Put((Object)("DocPic"),(Object)(""));
break;
case 42:
this.state = 43;
_data = "";
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_m);
anywheresoftware.b4a.keywords.Common.LogImpl("754001772",_generator.ToString(),0);
// Posts the JSON with the bearer token stored at state 19, then resumes at state 77 with the
// finished job.
_json._poststring(cuckoo.doctress.starter._urilink+"api/NDNDS/PostMemberAgreement",_generator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 77;
return;
case 77:
this.state = 43;
_json = (cuckoo.doctress.httpjob) result[0];
break;
case 43:
this.state = 50;
// When the post fails, parsing is skipped and _data stays as the empty string set at state 42, so
// the message box below is empty.
if (_json._success) { 
this.state = 45;
}
break;
case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("754001780",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
anywheresoftware.b4a.keywords.Common.LogImpl("754001787","data:"+_data.trim(),0);
break;
case 46:
this.state = 49;
// A result of "1" deletes the local signature file; any other result keeps it on disk.
if (_result.trim().equals("1")) { 
this.state = 48;
}
break;
case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_docno);
break;
case 49:
this.state = 50;
break;
case 50:
this.state = 51;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
break;
case 51:
this.state = 54;
// Members with status "6" see a waiting-for-approval message and the screen closes without the
// self-declaration check.
if (mostCurrent._kvs._getsimple("MemberStatusID").equals("6")) { 
this.state = 53;
}
break;
case 53:
this.state = 54;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Your agreement has been signed and waiting your manager approval."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return;
case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait, ..."),anywheresoftware.b4a.keywords.Common.False);
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",cuckoo.doctress.memberagreement.getObject());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// A second login against the other API base, using a JSON body. On success its token overwrites
// CurrUserTokenAccess for the request that follows.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m2);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.memberagreement.getObject());
_jobloginjson._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsongenerator.ToString());
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 78;
return;
case 78:
this.state = 55;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;
case 55:
this.state = 60;
if (_jobloginjson._success) { 
this.state = 57;
}else {
this.state = 59;
}
break;
case 57:
this.state = 60;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;
case 59:
this.state = 60;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("754001846","TodayError!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 60:
this.state = 61;
_jobloginjson._release();
// Sleeps 1000 ms, then clears and reuses the same map and generator to ask whether this member
// still has to complete a self-declaration.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 79;
return;
case 79:
this.state = 61;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_m2.Initialize();
_m2.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_jsongenerator.Initialize(_m2);
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.False;
_jobdeclare = new cuckoo.doctress.httpjob();
_jobdeclare._initialize(processBA,"JobDeclare",cuckoo.doctress.memberagreement.getObject());
_jobdeclare._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/checkMemberSelfDeclare_Complete/",_jsongenerator.ToString());
_jobdeclare._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobdeclare._getrequest().SetContentType("application/json");
_jobdeclare._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobdeclare));
this.state = 80;
return;
case 80:
this.state = 61;
_jobdeclare = (cuckoo.doctress.httpjob) result[0];
break;
case 61:
this.state = 68;
// If this request fails, _isneedselfdeclare stays false and the user is sent to TodayJobs.
if (_jobdeclare._success) { 
this.state = 63;
}
break;
case 63:
this.state = 64;
anywheresoftware.b4a.keywords.Common.LogImpl("754001867",_jobdeclare._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobdeclare._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
break;
case 64:
this.state = 67;
if (_result.trim().equals("1")) { 
this.state = 66;
}
break;
case 66:
this.state = 67;
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.True;
_resultsetdotnetcore = new anywheresoftware.b4a.objects.collections.Map();
// The nested resultset object is wrapped as a Map so that the declare date and type name can be
// read from it.
_resultsetdotnetcore = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset")))));
_declaredate = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareDate")));
_declaretypeid = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareTypeName")));
break;
case 67:
this.state = 68;
break;
case 68:
this.state = 69;
_jobdeclare._release();
break;
case 69:
this.state = 74;
if (_isneedselfdeclare) { 
this.state = 71;
}else {
this.state = 73;
}
break;
case 71:
this.state = 74;
// Keeps the first 10 characters of the declare date; for example, a 19-character timestamp keeps
// its date part. A value shorter than 10 characters throws StringIndexOutOfBoundsException, which
// this sub does not catch.
mostCurrent._kvs._putsimple("DeclareDate",_declaredate.substring((int) (0),(int) (10)));
mostCurrent._kvs._putsimple("DeclareTypeID",_declaretypeid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SelfDeclareStock"));
break;
case 73:
this.state = 74;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TodayJobs"));
break;
case 74:
this.state = -1;
// Both branches end here and close this screen after starting the next one.
mostCurrent._activity.Finish();
break;
            }
        }
    }
}
/**
 * Returns true when mobile data is CONNECTED or the Wi-Fi setting is "1". Every other case,
 * including DISCONNECTED and SUSPENDED, returns false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((_p.GetDataState()).equals("SUSPENDED")) { 
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Builds a content URI for dir/filename through androidx FileProvider. The authority is the
 * package name plus ".provider", which must match a provider declared by the app.
 */
public static Object  _createfileprovideruri(String _dir,String _filename) throws Exception{
JavaObject _fileprovider = null;
JavaObject _context = null;
JavaObject _file = null;
_fileprovider = new JavaObject();
_context = new JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_filename)});
return _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(B4AApplication.getPackageName()+".provider"),_file.getObject()});
}
/**
 * If the map has a location fix, it animates the camera there at zoom 18 and logs the coordinates;
 * otherwise it does nothing.
 */
public static String  _findgps() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(mostCurrent._gmap.getMyLocation().getLatitude(),mostCurrent._gmap.getMyLocation().getLongitude(),(float) (18));
mostCurrent._gmap.AnimateCamera((com.google.android.gms.maps.model.CameraPosition)(_cp.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("754394885",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("754394886",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude()),0);
 };
return "";
}
/**
 * Started from _activity_create. It logs in, then downloads the agreement PDF whose result
 * _jobdone displays.
 */
public static void  _get_download_file() throws Exception{
ResumableSub_get_download_file rsub = new ResumableSub_get_download_file(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_get_download_file extends BA.ResumableSub {
public ResumableSub_get_download_file(cuckoo.doctress.memberagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memberagreement parent;
String _access_token = "";
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _furl = "";
String _filepathfull = "";
String _fname = "";
cuckoo.doctress.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Same loop as the other subs, but the block from state 11 on has catchState 25, so an
    // exception there shows a "Try again." toast rather than propagating.
    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;
case 1:
this.state = 4;
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
// With no connection, a message is shown and nothing is downloaded; the image stays hidden.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 4:
this.state = 5;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",cuckoo.doctress.memberagreement.getObject());
_jobloginjson._poststring(cuckoo.doctress.starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 27;
return;
case 27:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
break;
case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}
break;
case 7:
this.state = 10;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
break;
case 9:
this.state = 10;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("753805077","TodayError!",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
case 10:
this.state = 11;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 28;
return;
case 28:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("753805106","Return.................",0);
_furl = "";
_filepathfull = "";
_fname = "";
// The login-ID file name is set first and then replaced at state 16 by the fixed agreement URL
// whenever it is not empty.
_furl = mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf";
break;
case 11:
this.state = 26;
this.catchState = 25;
this.state = 13;
break;
case 13:
this.state = 14;
this.catchState = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("753805113","fName:"+_fname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("753805114","furl:"+_furl,0);
anywheresoftware.b4a.keywords.Common.LogImpl("753805115","FilePathFull:"+_filepathfull,0);
break;
case 14:
this.state = 17;
if (_furl.equals("") == false) { 
this.state = 16;
}
break;
case 16:
this.state = 17;
// _jobdone later saves the download under the last path segment of this URL.
_furl = "https://docs.example/ForAppView/NDS_AGREEMENT_20240118.pdf";
break;
case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("753805123",_furl,0);
break;
case 18:
this.state = 23;
if (_furl.trim().equals("") == false) { 
this.state = 20;
}else {
this.state = 22;
}
break;
case 20:
this.state = 23;
// As in the open-PDF sub, completion goes to _jobdone, which matches the name DownloadFile; the
// tag keeps the URL.
_j = new cuckoo.doctress.httpjob();
_j._initialize(processBA,"DownloadFile",cuckoo.doctress.memberagreement.getObject());
_j._tag = (Object)(_furl);
_j._download(_furl);
break;
case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TodayJobs"));
mostCurrent._activity.Finish();
break;
case 23:
this.state = 26;
break;
// An exception inside the guarded block ends in a toast, with any dialog shown at state 28 left as
// it was.
case 25:
this.state = 26;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Try again."),anywheresoftware.b4a.keywords.Common.True);
break;
case 26:
this.state = -1;
this.catchState = 0;
break;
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
 * Calls Environment.getExternalStoragePublicDirectory for the given type. File.Exists with an
 * empty name checks the directory itself, and its path is returned; otherwise it logs, shows a
 * message and returns "".
 */
public static String  _getexternalstoragepublicdirectory(String _type) throws Exception{
JavaObject _environment = null;
Object _directory = null;
_environment = new JavaObject();
_environment.InitializeStatic("android.os.Environment");
_directory = _environment.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_type)});
if (_directory != null && anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_directory),"")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("754591497","path:"+BA.ObjectToString(_directory),0);
return BA.ObjectToString(_directory);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("754591493","No such folder.",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
return "";
}
/**
 * Returns the text after the last slash; for example "a/b/c.pdf" gives "c.pdf". With no slash,
 * lastIndexOf gives -1 and the whole string is returned.
 */
public static String  _getfilename(String _path) throws Exception{
int _lastslashpos = 0;
_lastslashpos = _path.lastIndexOf("/");
if (true) return _path.substring((int) (_lastslashpos+1));
return "";
}
/**
 * Raised by initializeGlobals before activity_create. It creates fresh wrappers on the current
 * instance and resets the static path, document and address fields.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_dir = "";
mostCurrent._pnlsign = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new cuckoo.doctress.signaturecapture._signaturedata();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._pic = new com.devil.app.ResizePicture();
mostCurrent._base64con = new simplysoftware.base64image.base64image();
mostCurrent._btnopenpdf = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprev = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpages = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._image = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._empty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabstrip1 = new TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnnextsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Reset here and rebuilt from the login ID in _activity_create.
_docno = "";
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnric = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkagreement = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._gps1 = new anywheresoftware.b4a.gps.GPS();
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
_mailadd1 = "";
_mailadd2 = "";
_mailadd3 = "";
_mailpostcode = "";
_mailarea = "";
_mailstate = "";
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndownload = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Handles completed jobs that have no WaitFor. A successful DownloadFile job is written to disk
 * and opened in the renderer; a failed job sends the user to TodayJobs and closes this screen.
 */
public static String  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
String _furl = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
try {
if (_job._success) { 
_job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("753673989","JobName: "+_job._jobname,0);
if ((_job._jobname).equals("DownloadFile")) { 
_furl = BA.ObjectToString(_job._tag);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("753673993","DownloadReady: "+BA.ObjectToString(_job._tag),0);
// Passing False as the append flag overwrites any earlier copy with the same name in _dir.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_getfilename(_furl),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
// The stream is closed before the file is opened by the renderer, so the renderer reads a complete
// file.
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("753673997",_getfilename(_furl)+" is written to "+_dir,0);
// The file just written is opened for display, else the member's own copy. If neither exists, the
// user is sent to TodayJobs.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_getfilename(_furl))) { 
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pdf.Initialize(processBA,"",_dir,_getfilename(_furl));
// The page count is shown as text, and the last index is kept in the tag. For example, 5 pages
// give text "5" and tag 4; the current page shows "1" with tag 0, and label14 reads "1 of 5".
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()));
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("753674009","JobDone record 1: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap(_pdf.renderPageforDisplay((int) (0)));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else 
{ if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf")) { 
// Same display steps as above, but applied to the member's own PDF named after the login ID.
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pdf.Initialize(processBA,"",_dir,mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf");
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()));
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("753674021","JobDone record2: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap(_pdf.renderPageforDisplay((int) (0)));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TodayJobs"));
mostCurrent._activity.Finish();
 }};
 };
 }else {
// A failed job hides the dialog, opens TodayJobs and closes this screen.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TodayJobs"));
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e) {
			// Any exception while writing or rendering is recorded and answered with a "Try
			// again." toast. The job is still released below.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Try again."),anywheresoftware.b4a.keywords.Common.True);
 };
// Releasing happens on every path, success, failure or exception.
_job._release();
return "";
}
/**
 * Stores the ready map, then asks for fine location; the answer arrives in
 * _activity_permissionresult.
 */
public static String  _mapfragment1_ready() throws Exception{
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
_rtp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
return "";
}
/**
 * Forwards each touch on the signature panel to signaturecapture, with the coordinates truncated
 * to whole pixels.
 */
public static String  _pnlsign_touch(int _action,float _x,float _y) throws Exception{
cuckoo.doctress.signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
return "";
}
/**
 * Creates the process-wide PDF renderer and permission helper that every instance shares, and
 * clears the two static image paths.
 */
public static String  _process_globals() throws Exception{
_pdf = new de.torviro.PDFRendererwrapper();
_rtp = new RuntimePermissions();
_imagefolder = "";
_tempimagefile = "";
return "";
}
}
