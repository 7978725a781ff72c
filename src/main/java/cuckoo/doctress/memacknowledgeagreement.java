/*
 * Shows an agreement document as PDF pages, lets the user step through them, records a drawn
 * signature and posts it with location and network data to a server. onCreate builds the
 * process-wide BA once and polls until the layout has a size. afterFirstLayout then runs the
 * globals and raises activity_create, which loads the layout and starts _get_download_file to
 * fetch or unpack the document. Downloads finish in _jobdone, which writes the file to _dir and
 * renders page one. The static event subs reach views through mostCurrent and share the static
 * fields _dir, _docno, _docfilename and _pdf, so they work only after activity_create has filled
 * them.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items and route lifecycle events here.
 * Nearly all state that event code needs is static, so the static subs below always work on the
 * live instance through mostCurrent rather than through this.
 */
public class memacknowledgeagreement extends  Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * event sub dereferences it, so they must only run while an instance is current.
	 */
	public static memacknowledgeagreement mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a measured layout; it keeps
	 * afterFirstLayout from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed as FirstTime and then
	 * cleared, so later instances get False.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by every later
	 * instance; the static subs raise events, sleep and wait for jobs through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout builds it; onResume relies on that null to tell a first
	 * create, which gets its resume from afterFirstLayout, from a later return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate with an
     * existing processBA finishes it so only one instance remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Lazily filled on the first key press so the subExists lookup for activity_keypress runs once
     * per instance instead of on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         // Assigned before anything else so WaitForLayout and the hooks below see this instance as
         // current.
         mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the event-sub table;
		// the density becomes the dip scale, so a density of 2.0 makes one dip two pixels.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memacknowledgeagreement");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memacknowledgeagreement).");
				p.finish();
			}
		}
        // processBA stays marked paused until afterFirstLayout or a ResumeMessage clears it, so
        // the activity is not treated as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the link to any earlier instance's activity BA until afterFirstLayout installs the
        // one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout poll runs afterFirstLayout again for this new instance even if a
		// previous one had set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted only when StarterHelper returns true; the same Runnable
        // is also handed to it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width. For example, a first
	 * run that finds width 0 posts again; once measured, it pins the layout params to the measured
	 * width and height and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after a pause, which stops the polling for an activity that went
			// away before being laid out.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the params at the measured pixel size keeps later layout loads from
			// resizing the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence in a fixed order: activity BA, view id reset, activity wrapper,
	 * process globals, per-activity globals, activity_create, then resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, in which case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memacknowledgeagreement");
        
        // Stored as a weak reference so the process-level object does not keep this activity
        // reachable after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for the layout loaded in activity_create start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets an extra SHELL event on the first create and a CREATE
        // event carrying the objects it needs, then the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memacknowledgeagreement", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then _globals, must run before activity_create, because
        // _activity_create dereferences wrappers such as _image, _kvs and _sd that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memacknowledgeagreement) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished the activity or let another instance take over, so the
		// resume event is skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memacknowledgeagreement) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt with any items
        // added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	/**
	 * The list is created on the first item; onCreateOptionsMenu later turns every entry into a
	 * real menu item.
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
        // The action-bar home button is enabled by reflection, and only when an
        // activity_actionbarhomeclick sub exists; errors are printed and the menu is still built.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu and the items list is ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no items added, false is returned so no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go to the action bar when it has space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so an item with event name Save raises
			// save_click when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item falls through to the platform.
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
    // The hook gets the menu to adjust, and true is returned whatever it does so the menu stays
    // displayable.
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
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, carrying the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Turns a menu tap into a <eventname>_click event, with the item title passed as the sender.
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
     * Used as the target class when initializing httpjob objects, so their completion events are
     * raised on this activity.
     */
    public static Class<?> getObject() {
		return memacknowledgeagreement.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
        // Hooks get the key first; when one returns true the event is consumed without reaching
        // the activity sub.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the Back key is consumed at once and the sub runs later from the
			// handler; other keys run the sub synchronously and reach super only when it returns
			// false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Runs the activity_keypress sub either later from the handler queue or directly from
	 * onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false with Back finishes the activity. Here
			// _activity_keypress returns true for Back, so Back never closes this screen, while
			// any other key returns false and reaches super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern as onKeyDown for activity_keyup, with the sub check cached once, but with
        // no special Back handling and no delay.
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
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means the first layout never completed, so there is nothing to pause.
        if (_activity == null)
            return;
		// An instance that is no longer current has already been replaced and raises no pause
		// event.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause so they do not outlive the pause.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memacknowledgeagreement) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memacknowledgeagreement) Pause event (activity is not paused). **");
        // UserClosed is taken from isFinishing, so it is true only when the activity is going
        // away.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but not finishing instance is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the ResumeMessage is posted because that message compares
        // against it when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays activity_resume until after onResume has returned to the platform.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers a deferred activity_resume only if the same instance is still current. For example,
     * if A resumes and posts this, but B becomes current before it runs, the message for A does
     * nothing.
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
            BA.LogInfo("** Activity (memacknowledgeagreement) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // processBA handles the result first; the hook then receives only the request and result
        // codes, not the returned Intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, dispatched by name to _globals below, which rebuilds every
	 * per-activity wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant code of 0 is PackageManager.PERMISSION_GRANTED; one activity_permissionresult
        // event is raised per permission, so two permissions in one request produce two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection; any
     * failure is rethrown as a RuntimeException, which stops afterFirstLayout.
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
 * Folder holding the signature image and downloaded documents, set in _activity_create from the
 * app's safe external directory.
 */
public static String _dir = "";
/**
 * Key-value store opened in _activity_create; it supplies the login id, user name, titles, file
 * names, GMS flag and the access token shared with the request code.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsign = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
/**
 * Signature state shared with the signaturecapture module; _activity_create and _btnclear_click
 * bind it to _canvas1 and _pnlsign.
 */
public cuckoo.doctress.signaturecapture._signaturedata _sd = null;
public com.devil.app.ResizePicture _pic = null;
public simplysoftware.base64image.base64image _base64con = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnopenpdf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprev = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpages = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
/**
 * Both bitmaps load empty.jpg from the assets, so the image view shows a blank picture until a PDF
 * page is rendered.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _empty = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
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
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
/**
 * Filled from the same safe directory as _dir, so file-provider URIs built from it point at the
 * files written to _dir.
 */
public static String _imagefolder = "";
/**
 * Signature image file name, built in _activity_create from the login id.
 */
public static String _docno = "";
public static String _mailadd1 = "";
public static String _mailadd2 = "";
public static String _mailadd3 = "";
public static String _mailpostcode = "";
public static String _mailarea = "";
public static String _mailstate = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
public static String _tempimagefile = "";
/**
 * Document name read from the store; it is looked up in the assets first, and btndownload copies
 * it from _dir.
 */
public static String _docfilename = "";
public static String _title = "";
public static String _title2 = "";
/**
 * Download address read from MemoPath; used by _get_download_file when the document is not in the
 * assets.
 */
public static String _memopath = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbterm = null;
/**
 * Static PDF renderer shared by all instances; page buttons call it, so it must already be
 * initialized on a document when they are pressed.
 */
public static de.torviro.PDFRendererwrapper _pdf = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to the app's other modules; code here uses _starter for server base addresses and IP
 * values and _signaturecapture for drawing, clearing and saving the signature.
 */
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
 * Loads the layout, fills labels from the store, binds the signature panel and then starts loading
 * the document; every view field must already exist, which _globals ensures.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyMemberAgreement",mostCurrent.activityBA);
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._empty.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap((android.graphics.Bitmap)(mostCurrent._empty.getObject()));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.jpg");
mostCurrent._image.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
// Until a document is loaded the page label reads 1 and its tag is 1; loading a document resets
// the tag to zero.
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(1));
_dir = _rtp.GetSafeDirDefaultExternal("shared");
String _memofolder = "";
// The store file named datastore lives in the root of the safe directory, while documents and
// signatures go to its shared subfolder.
_memofolder = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_memofolder,"datastore");
_imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
// For a login id AB12 the signature file becomes Sign_AB12.jpg in _dir.
_docno = "Sign_"+mostCurrent._kvs._getsimple("CurrUserLoginID")+".jpg";
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
// date shown as dd/MM/yyyy
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()))));
_title = mostCurrent._kvs._getsimple("MemoTitle");
_title2 = mostCurrent._kvs._getsimple("MemoTitle2");
_memopath = mostCurrent._kvs._getsimple("MemoPath");
_docfilename = mostCurrent._kvs._getsimple("DocFileName");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbterm.setText(BA.ObjectToCharSequence(_title2));
// NRIC, address and the two extra labels are blanked; btnSign later sends the NRIC label text, so
// it posts an empty NRIC.
mostCurrent._lblnric.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(""));
mostCurrent._label4.setText(BA.ObjectToCharSequence(""));
mostCurrent._label9.setText(BA.ObjectToCharSequence(""));
// Same canvas, colour and 5 dip width as _btnclear_click uses; changing one without the other
// makes a cleared pad draw differently.
mostCurrent._canvas1.Initialize((android.view.ViewGroup)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Only when the store says GMS is available and the check fails is a toast shown; the screen still
// continues.
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please install Google Play Services."),anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Starts the document load, which runs until its first wait and then returns here.
_get_download_file();
return "";
}
/**
 * Back is always consumed, so HandleKeyDelayed never finishes the activity on Back; other keys
 * return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Acts only for the fine-location permission while GMS is flagged available; the map's location
 * dot and button follow the grant result.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes") && _permission.equals("android.permission.ACCESS_FINE_LOCATION")) { 
mostCurrent._gmap.setMyLocationEnabled(_result);
mostCurrent._gmap.GetUiSettings().setMyLocationButtonEnabled(_result);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Hides the signing controls again; _btnnextsign_click shows the same four views.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._btnsign.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The module clears the drawing first; then the canvas and signature data are rebuilt with the
 * settings used at create.
 */
public static String  _btnclear_click() throws Exception{
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
mostCurrent._canvas1.Initialize((android.view.ViewGroup)(mostCurrent._pnlsign.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._pnlsign;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}
/**
 * Starts the resumable download sub, which runs synchronously up to its first Sleep.
 */
public static void  _btndownload_click() throws Exception{
ResumableSub_btndownload_Click rsub = new ResumableSub_btndownload_Click(null);
rsub.resume(processBA, null);
}
/**
 * Copies the document from _dir to the public Download folder and opens it in a viewer, with a
 * catch state that hides the dialog on any error.
 */
public static class ResumableSub_btndownload_Click extends BA.ResumableSub {
public ResumableSub_btndownload_Click(cuckoo.doctress.memacknowledgeagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memacknowledgeagreement parent;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop keeps the state machine running after a caught exception has redirected it to
    // the catch state.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// The progress dialog is shown before the 1000 ms sleep, and every path hides it again.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Downloading..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
// The sub returns after registering the 1000 ms sleep; the next resume continues at state 11.
this.state = 11;
return;
case 11:
this.state = 1;
if (true) break;

case 1:
// errors from here on are handled in state 9
this.state = 10;
// From here any exception jumps to state 9 instead of leaving the sub.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
this.state = 7;
// When the document is not in _dir, state 7 only hides the dialog and nothing is copied.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_docfilename)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The destination folder comes from _getexternalstoragepublicdirectory, which shows a message and
// returns an empty string when the folder is missing.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_docfilename,_getexternalstoragepublicdirectory("Download"),_docfilename);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 12;
return;
case 12:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Done downloaded."),anywheresoftware.b4a.keywords.Common.True);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The URI points at _imagefolder, the same directory as _dir, so the viewer opens the copy in _dir
// rather than the one in Download.
_in.Initialize(_in.ACTION_VIEW,BA.ObjectToString(_createfileprovideruri(_imagefolder,_docfilename)));
// grant read permission on the content URI
_in.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 if (true) break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

// Reached only through the catch below: hides the dialog, shows a toast and logs the exception
// stored by setLastException.
case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to open pdf."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("752953108",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
 if (true) break;
                }
            }
        } catch (Exception e) {
            // A catch state of 0 means no handler is active, so the exception leaves the sub;
            // otherwise execution resumes at the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Advances one page while the zero-based index is below the last index, rendering the new page and
 * updating both labels.
 */
public static String  _btnnext_click() throws Exception{
int _page = 0;
int _npage = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("751970049","Active Page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._lblpage.getTag())),0);
// lblPage.Tag holds the zero-based page index, lblPages.Tag the last index
_page = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
_npage = (int)(BA.ObjectToNumber(mostCurrent._lblpages.getTag()));
anywheresoftware.b4a.keywords.Common.LogImpl("751970052","Active Page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page))+" of "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_npage)),0);
// With 3 pages the tags run 0 to 2; from tag 0 the page becomes 1, the label reads 2 and the
// caption reads 2 of 3, while at tag 2 nothing changes.
if (_page<_npage) { 
_page = (int) (_page+1);
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_page+1));
mostCurrent._lblpage.setTag((Object)(_page));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay(_page)));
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
 * Starts the resumable download of the login-based PDF, which runs until its first wait.
 */
public static void  _btnopenpdf_click() throws Exception{
ResumableSub_btnOpenPDF_Click rsub = new ResumableSub_btnOpenPDF_Click(null);
rsub.resume(processBA, null);
}
/**
 * Checks the connection, fetches an access token, then starts a DownloadFile job for a PDF named
 * after the login id.
 */
public static class ResumableSub_btnOpenPDF_Click extends BA.ResumableSub {
public ResumableSub_btnOpenPDF_Click(cuckoo.doctress.memacknowledgeagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memacknowledgeagreement parent;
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
if (true) break;

case 1:
this.state = 4;
// Without data or Wi-Fi a message is shown and the sub ends.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Check In failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
// A 50 ms sleep lets the UI update before the token request starts.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 19;
return;
case 19:
this.state = 5;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memacknowledgeagreement.getObject());
// A form-encoded password grant with a 60 s timeout; WaitFor suspends the sub until jobdone fires
// for this job.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 5;
// The finished job arrives as the first element of result.
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The token is stored under CurrUserTokenAccess, where later requests read it for their
// Authorization header.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

// On failure the job is released here and the sub returns, so the release in state 10 runs only
// after success.
case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("751839007","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
_jobloginjson._release();
_furl = "";
_filepathfull = "";
_fname = "";
// The file name is the login id with .pdf appended, e.g. AB12.pdf.
_furl = mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf";
anywheresoftware.b4a.keywords.Common.LogImpl("751839018","fName:"+_fname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("751839019","furl:"+_furl,0);
anywheresoftware.b4a.keywords.Common.LogImpl("751839020","FilePathFull:"+_filepathfull,0);
if (true) break;

case 11:
this.state = 14;
if ((_furl).equals("") == false) { 
this.state = 13;
;}if (true) break;

case 13:
this.state = 14;
// The name is appended to a fixed base address.
_furl = "https://files.example/web/TempFolder/Agreement/"+_furl;
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("751839027","link:"+_furl,0);
if (true) break;

case 15:
this.state = 18;
if ((_furl.trim()).equals("") == false) { 
this.state = 17;
;}if (true) break;

case 17:
this.state = 18;
// The job is tagged with its URL and not awaited; _jobdone uses the tag to pick the file name it
// writes in _dir.
_j = new cuckoo.doctress.httpjob();
_j._initialize(processBA,"DownloadFile",memacknowledgeagreement.getObject());
_j._tag = (Object)(_furl);
_j._download(_furl);
 if (true) break;

case 18:
this.state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Steps back one page while the zero-based index is at least 1; from index 1 it renders index 0
 * and the label reads 1.
 */
public static String  _btnprev_click() throws Exception{
int _page = 0;
_page = (int)(BA.ObjectToNumber(mostCurrent._lblpage.getTag()));
if (_page>=1) { 
_page = (int) (_page-1);
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(_page+1));
mostCurrent._lblpage.setTag((Object)(_page));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay(_page)));
 };
return "";
}
/**
 * Starts the resumable signing sub, which runs until its first dialog, sleep or wait.
 */
public static void  _btnsign_click() throws Exception{
ResumableSub_btnSign_Click rsub = new ResumableSub_btnSign_Click(null);
rsub.resume(processBA, null);
}
/**
 * Requires the agreement box and a confirmation, saves the signature image, fetches a token,
 * gathers location and IP, and posts the signed agreement as JSON.
 */
public static class ResumableSub_btnSign_Click extends BA.ResumableSub {
public ResumableSub_btnSign_Click(cuckoo.doctress.memacknowledgeagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memacknowledgeagreement parent;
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
if (true) break;

case 1:
this.state = 4;
// With the box unchecked a message shows _title2 prefixed with * under the _title caption, and the
// sub ends.
if (mostCurrent._chkagreement.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* "+_title2),BA.ObjectToCharSequence(_title),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 9;
int _r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to confirm agreement?"),BA.ObjectToCharSequence("Sign Agreement"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// switchObjectToInt returns 0 when the answer matches POSITIVE and -1 otherwise, so Yes continues
// through state 6 and any other answer returns at state 8.
if (BA.switchObjectToInt(_r,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) != 0) { 
this.state = 8;
}else {
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
if (true) return ;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Save Data, Please wait..."),anywheresoftware.b4a.keywords.Common.False);
// The signature is written to _dir under _docno before any network call, so state 38 finds it for
// base64 encoding.
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_dir,_docno);
if (true) break;

case 10:
this.state = 13;
// Without a connection the dialog is hidden and a message ends the sub; the saved image stays in
// _dir.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 13:
this.state = 14;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memacknowledgeagreement.getObject());
// Same password grant as the other subs; its token replaces CurrUserTokenAccess.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 76;
return;
case 76:
this.state = 14;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 14:
this.state = 19;
if (_jobloginjson._success) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("752428846","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 19:
this.state = 20;
_jobloginjson._release();
// After a 1 s pause the map camera is moved to the current location and latitude and longitude
// default to 0.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 77;
return;
case 77:
this.state = 20;
_findgps();
_ip = "";
_lat = "0";
_lng = "0";
if (true) break;

case 20:
this.state = 27;
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
// Coordinates are taken only when the map has a location fix; otherwise both stay 0.
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_lat = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude());
_lng = BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude());
 if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 28;
// Fresh Wi-Fi and mobile addresses are read into the starter module before one is chosen.
mostCurrent._starter._currentwifiip = mostCurrent._starter._server.GetMyWifiIP();
mostCurrent._starter._currentmobileip = mostCurrent._starter._server.GetMyIP();
_ip = "0";
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 28:
this.state = 37;
// Wi-Fi switched on wins; otherwise a connected mobile data link supplies the mobile address;
// otherwise the IP stays 0.
if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 37;
_ip = mostCurrent._starter._currentwifiip;
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
if ((_p.GetDataState()).equals("CONNECTED")) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_ip = mostCurrent._starter._currentmobileip;
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 38;
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",memacknowledgeagreement.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The member code is trimmed and uppercased, e.g. ab12 becomes AB12.
_m.Put((Object)("ActionMemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID").trim().toUpperCase()));
_m.Put((Object)("AgmName"),(Object)(_title));
_m.Put((Object)("AppType"),(Object)("NDS"));
_m.Put((Object)("UID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("IPAddress"),(Object)(_ip));
_m.Put((Object)("Latitude"),(Object)(_lat));
_m.Put((Object)("Longitude"),(Object)(_lng));
_m.Put((Object)("SignName"),(Object)(mostCurrent._lblname.getText()));
_m.Put((Object)("SignNRIC"),(Object)(mostCurrent._lblnric.getText()));
_picfilename = "";
if (true) break;

case 38:
this.state = 43;
// The signature image is sent as base64 with its file name; if the file is missing both fields are
// empty strings.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_docno)) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
_b64str = mostCurrent._base64con._encodefromimage(_dir,_docno);
_picfilename = _docno;
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DocPic"),(Object)(_b64str));
 if (true) break;

case 42:
this.state = 43;
_m.Put((Object)("DocPicFileName"),(Object)(""));
_m.Put((Object)("DocPic"),(Object)(""));
 if (true) break;

case 43:
this.state = 44;
_data = "";
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_m);
anywheresoftware.b4a.keywords.Common.LogImpl("752428908",_generator.ToString(),0);
_json._poststring(mostCurrent._starter._urilink+"api/NDNDS/PostMemberAgreement",_generator.ToString());
// The bearer token is the one just stored by the password grant.
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 78;
return;
case 78:
this.state = 44;
_json = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 44:
this.state = 51;
// A failed post skips parsing, so _data keeps the empty string set in state 43.
if (_json._success) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.LogImpl("752428915",_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
anywheresoftware.b4a.keywords.Common.LogImpl("752428922","data:"+_data.trim(),0);
if (true) break;

case 47:
this.state = 50;
// A result of 1 deletes the local signature image; any other result leaves it in _dir.
if ((_result.trim()).equals("1")) { 
this.state = 49;
;}if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_docno);
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

// Releases the job, hides the dialog, shows the server's data text as an acknowledgement (empty
// after a failed post), finishes the activity and returns.
case 51:
this.state = 52;
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("CR Acknowledgement"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return ;
 if (true) break;

case 52:
this.state = 55;
// A MemberStatusID of 6 shows a waiting-for-approval message and finishes the activity.
if ((mostCurrent._kvs._getsimple("MemberStatusID")).equals("6")) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Your agreement has been signed and waiting your manager approval."),BA.ObjectToCharSequence("CR Agreement"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return ;
 if (true) break;

case 55:
this.state = 56;
// A second token is fetched from the _urilinkdotnetcore base with a JSON body of app name and key;
// it overwrites CurrUserTokenAccess.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait, ..."),anywheresoftware.b4a.keywords.Common.False);
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJob",memacknowledgeagreement.getObject());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("<API_APP_NAME>"));
_m2.Put((Object)("apikey"),(Object)("<API_KEY>"));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m2);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memacknowledgeagreement.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsongenerator.ToString());
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 79;
return;
case 79:
this.state = 56;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 56:
this.state = 61;
if (_jobloginjson._success) { 
this.state = 58;
}else {
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("752428983","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 61:
this.state = 62;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 80;
return;
case 80:
this.state = 62;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The same map is reinitialized to hold only MemberCode for the self-declaration check.
_m2.Initialize();
_m2.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_jsongenerator.Initialize(_m2);
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.False;
_jobdeclare = new cuckoo.doctress.httpjob();
_jobdeclare._initialize(processBA,"JobDeclare",memacknowledgeagreement.getObject());
_jobdeclare._poststring(mostCurrent._starter._urilinkdotnetcore+"api/memberSelfDeclarationStock/checkMemberSelfDeclare_Complete/",_jsongenerator.ToString());
_jobdeclare._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobdeclare._getrequest().SetContentType("application/json");
_jobdeclare._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobdeclare));
this.state = 81;
return;
case 81:
this.state = 62;
_jobdeclare = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 62:
this.state = 69;
// A failed check leaves _isneedselfdeclare False, so state 70 goes straight to finishing.
if (_jobdeclare._success) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
anywheresoftware.b4a.keywords.Common.LogImpl("752429004",_jobdeclare._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobdeclare._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
 if (true) break;

case 65:
this.state = 68;
if ((_result.trim()).equals("1")) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_isneedselfdeclare = anywheresoftware.b4a.keywords.Common.True;
_resultsetdotnetcore = new anywheresoftware.b4a.objects.collections.Map();
// The nested resultset object is wrapped as a Map to read the declaration date and type name.
_resultsetdotnetcore = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset")))));
_declaredate = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareDate")));
_declaretypeid = BA.ObjectToString(_resultsetdotnetcore.Get((Object)("declareTypeName")));
 if (true) break;

case 68:
this.state = 69;
 if (true) break;

case 69:
this.state = 70;
_jobdeclare._release();
 if (true) break;

case 70:
this.state = 75;
if (_isneedselfdeclare) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
// Only the first ten characters of the date are stored; a shorter string throws
// StringIndexOutOfBoundsException.
mostCurrent._kvs._putsimple("DeclareDate",_declaredate.substring((int) (0),(int) (10)));
mostCurrent._kvs._putsimple("DeclareTypeID",_declaretypeid);
// The SelfDeclareStock activity is started by name before this one finishes in state 75.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SelfDeclareStock"));
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = -1;
mostCurrent._activity.Finish();
if (true) return ;
 if (true) break;
            }
        }
    }
}
/**
 * Mobile data CONNECTED returns true first; failing that, Wi-Fi switched on returns true; every
 * other case returns false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.GetDataState().equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if ((_p.GetDataState()).equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
return false;
}
/**
 * Builds a content URI for folder/filename through androidx FileProvider, so another app can read
 * the file.
 */
public static Object  _createfileprovideruri(String _folder,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fp = null;
anywheresoftware.b4j.object.JavaObject _cont = null;
anywheresoftware.b4j.object.JavaObject _file = null;
Object _res = null;
_fp = new anywheresoftware.b4j.object.JavaObject();
_cont = new anywheresoftware.b4j.object.JavaObject();
_cont.InitializeContext(processBA);
_fp.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_folder),(Object)(_filename)});
// The authority is the package name plus .provider, which must match the authority declared for
// the FileProvider.
_res = _fp.RunMethod("getUriForFile",new Object[]{_cont.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file.getObject()});
return _res;
}
/**
 * When GMS is flagged available and the map has a fix, animates the camera to it at zoom 18 and
 * logs the coordinates; otherwise does nothing.
 */
public static String  _findgps() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cmp = null;
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
if (mostCurrent._gmap.getMyLocation().IsInitialized()) { 
_cmp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cmp.Initialize(mostCurrent._gmap.getMyLocation().getLatitude(),mostCurrent._gmap.getMyLocation().getLongitude(),(float) (18));
mostCurrent._gmap.AnimateCamera(_cmp.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("752822022",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("752822023",BA.NumberToString(mostCurrent._gmap.getMyLocation().getLongitude()),0);
 };
 };
return "";
}
/**
 * Starts the resumable document load, which runs until its first wait.
 */
public static void  _get_download_file() throws Exception{
ResumableSub_get_download_file rsub = new ResumableSub_get_download_file(null);
rsub.resume(processBA, null);
}
/**
 * Fetches a token, then shows the document from the assets if bundled, else downloads it from
 * MemoPath; with an empty path it finishes the activity.
 */
public static class ResumableSub_get_download_file extends BA.ResumableSub {
public ResumableSub_get_download_file(cuckoo.doctress.memacknowledgeagreement parent) {
this.parent = parent;
}
cuckoo.doctress.memacknowledgeagreement parent;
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
if (true) break;

case 1:
this.state = 4;
// Without a connection a message is shown and the sub ends, leaving the blank image in place.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Unable to process. Please check the internet connection."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_access_token = "";
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memacknowledgeagreement.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 25;
return;
case 25:
this.state = 5;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_jobloginjson._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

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
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("752232213","TodayError!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 26;
return;
case 26:
this.state = 11;
// This dialog is hidden in state 17, in state 23, or by _jobdone once the download is handled.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 11:
// a document bundled in the assets is shown directly, otherwise it is downloaded
this.state = 18;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_docfilename)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("752232222","test",0);
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 17;
// The asset is copied to _dir only when no copy exists there, so an existing file in _dir is kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_docfilename)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_docfilename,_dir,_docfilename);
 if (true) break;

case 17:
this.state = 18;
// The renderer opens the copy in _dir with no event name.
_pdf.Initialize(processBA,"",_dir,_docfilename);
// Page count is shown as text and its last zero-based index stored as the tag; for 4 pages the
// caption reads 1 of 4 and the tags are 0 and 3.
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()));
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("752232233","record: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay((int) (0))));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The bundled document is shown, so the sub ends without downloading.
if (true) return ;
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("752232240","Ack Return.................",0);
_furl = "";
_filepathfull = "";
_fname = "";
_furl = mostCurrent._kvs._getsimple("CurrUserLoginID")+".pdf";
// The download address becomes the stored MemoPath, replacing the login-based name set just
// before.
_furl = _memopath;
anywheresoftware.b4a.keywords.Common.LogImpl("752232254","furl MemoPath:"+_furl,0);
anywheresoftware.b4a.keywords.Common.LogImpl("752232258",_furl,0);
if (true) break;

case 19:
this.state = 24;
// An empty path hides the dialog and finishes the activity.
if ((_furl.trim()).equals("") == false) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_j = new cuckoo.doctress.httpjob();
_j._initialize(processBA,"DownloadFile",memacknowledgeagreement.getObject());
_j._tag = (Object)(_furl);
_j._download(_furl);
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.Finish();
 if (true) break;

case 24:
this.state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Asks android.os.Environment for the public folder of the given type and returns its path only
 * when it exists; otherwise it shows a message and returns an empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _directory) throws Exception{
anywheresoftware.b4j.object.JavaObject _ev = null;
Object _folder = null;
_ev = new anywheresoftware.b4j.object.JavaObject();
_ev.InitializeStatic("android.os.Environment");
_folder = _ev.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_directory)});
if (_folder!= null) { 
// Exists with an empty file name checks the folder itself.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_folder),"")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("753018633","path:"+BA.ObjectToString(_folder),0);
if (true) return BA.ObjectToString(_folder);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("753018629","No such folder.",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
return "";
}
/**
 * Returns the text after the last slash, so a/b/c.pdf gives c.pdf; with no slash lastIndexOf gives
 * -1 and the whole string is returned.
 */
public static String  _getfilename(String _link) throws Exception{
if (true) return _link.substring((int) (_link.lastIndexOf("/")+1));
return "";
}
/**
 * Runs through initializeGlobals before activity_create, giving each new instance fresh wrappers
 * and clearing the per-activity strings.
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
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnnextsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsign = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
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
_docfilename = "";
_title = "";
_title2 = "";
_memopath = "";
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbterm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Receives job completions not taken by a WaitFor; here these are the DownloadFile jobs started by
 * _get_download_file and btnOpenPDF.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Writes a downloaded body into _dir, opens it in the PDF viewer, and finishes the activity on
 * failure or a missing file.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(cuckoo.doctress.memacknowledgeagreement parent,cuckoo.doctress.httpjob _job) {
this.parent = parent;
this._job = _job;
}
cuckoo.doctress.memacknowledgeagreement parent;
cuckoo.doctress.httpjob _job;
String _res = "";
String _m = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;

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
this.state = 16;
// A failed job goes to state 15, which hides the dialog and finishes the activity.
if (_job._success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_res = "";
_res = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("752101124","JobName: "+_job._jobname,0);
if (true) break;

case 4:
this.state = 13;
// Only DownloadFile jobs are written out; other successful jobs skip to the release in state 16.
if (_job._jobname.equals("DownloadFile")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_m = BA.ObjectToString(_job._tag);
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("752101128","DownloadReadyAck: "+BA.ObjectToString(_job._tag),0);
// The output file is opened without append, so an earlier file of the same name is overwritten;
// the body is copied only after the 3 s sleep.
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_getfilename(_m),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (3000));
this.state = 17;
return;
case 17:
this.state = 7;
// The job's input stream is copied into the file and the stream closed before the second 3 s
// sleep.
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getinputstream().getObject(),_outstream.getObject());
_outstream.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("752101134",_getfilename(_m)+" is written to "+_dir,0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (3000));
this.state = 18;
return;
case 18:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("752101139","DownloadReadyAck: "+_docfilename,0);
if (true) break;

case 7:
this.state = 12;
// The viewer opens the file just written, named after the last path segment of the URL; if it is
// missing the activity finishes.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_getfilename(_m))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
mostCurrent._image.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pdf.Initialize(processBA,"",_dir,_getfilename(_m));
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(_pdf.getPageCount()));
// Page labels are set as in the asset path: text shows the count, the tag stores the last
// zero-based index.
mostCurrent._lblpages.setTag((Object)(_pdf.getPageCount()-1));
mostCurrent._lblpage.setText(BA.ObjectToCharSequence(1));
mostCurrent._lblpage.setTag((Object)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("752101147","JobDone record: "+BA.NumberToString(_pdf.getPageCount()),0);
mostCurrent._image.setBitmap((android.graphics.Bitmap)(_pdf.renderPageforDisplay((int) (0))));
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._lblpage.getText()+" of "+mostCurrent._lblpages.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.Finish();
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (true) break;

// Any failed job hides the dialog and closes the screen.
case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.Finish();
 if (true) break;

case 16:
this.state = -1;
// Every path ends in state 16, so each job handled here is released exactly once.
_job._release();
 if (true) break;
            }
        }
    }
}
/**
 * Takes the map from the fragment and requests fine location when GMS is flagged available; the
 * answer comes back through onRequestPermissionsResult to _activity_permissionresult.
 */
public static String  _mapfragment1_ready() throws Exception{
if (mostCurrent._kvs._getsimple("IsGMSAvailable").equalsIgnoreCase("yes")) { 
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
_rtp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
 };
return "";
}
/**
 * Forwards each touch to the signaturecapture module; float coordinates are truncated, so 12.8
 * becomes 12.
 */
public static String  _pnlsign_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
return "";
}
/**
 * Creates the shared PDF renderer and permission helper once per process; being static, they
 * survive across instances.
 */
public static String  _process_globals() throws Exception{
_pdf = new de.torviro.PDFRendererwrapper();
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_imagefolder = "";
_tempimagefile = "";
return "";
}
}
