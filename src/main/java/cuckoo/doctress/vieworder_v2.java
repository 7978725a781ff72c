/*
 * Shows one service order's details in two tabs, product info and address/contact info, read from
 * local SQLite tables, and moves the user on to a result screen. The Android lifecycle methods
 * build the runtime's process and activity contexts and wait for the first layout pass. They then
 * raise globals, activity_create and activity_resume, which load the layouts, read the order keys
 * from the key-value store and fill the labels. The Next button runs a resumable sub that looks up
 * the order's QR code, may refresh the StockOnHand table from a web API, and opens either the QR
 * scanner or NCSResultOnline. Static fields such as _docno, _sql1, _cursorinfo and _access_token
 * are shared by every sub, so the order of the create steps matters.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive any one instance, because Android can destroy and recreate this activity
 * while the process and its open database stay alive.
 */
public class vieworder_v2 extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The static subs reach every view through it, so it is null
	 * between a pause and the next resume.
	 */
	public static vieworder_v2 mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero width. Each onCreate resets it, so a queued
	 * poll that runs after creation has finished returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. afterFirstLayout passes it as
	 * FirstTime and clears it right after raising the event.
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
     * Holds an instance that paused without finishing. The next onCreate finishes it, so only one
     * copy of this screen stays alive. The reference is weak so the old activity can still be
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists. It stays null until the first key press, so the sub
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Caches whether activity_keyup exists, and works the same way as the field above.
     */
    private Boolean onKeyUpSubExist = null;
	

	/**
	 * The http jobs in this file pass this class as their target, so job results come back to subs
	 * here.
	 */
	public static Class<?> getObject() {
		return vieworder_v2.class;
	}
    /**
     * On the first create in the process this builds the shared process context, loads its sub
     * table and sets the device scale. A later create instead finishes a leftover previous
     * instance. Real setup is deferred to afterFirstLayout, which runs once the root layout has a
     * size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.vieworder_v2");
			processBA.loadHtSubs(this.getClass());
	        // Density is the display's scale factor, for example 2.0 on a 320 dpi screen, and it
	        // is used to turn dip values in layouts into pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips the case where the stored reference is this very instance.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vieworder_v2).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, or Android throws. Because
		// includeTitle is false, the title bar is always removed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Drops the link to any earlier activity context until afterFirstLayout stores the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when the starter helper's call returns true.
        // The helper is also given wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
	 * measured size and continues creation. It stops quietly if creation already finished or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so the poll posts
			// itself again and returns.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and raises globals, activity_create and activity_resume, in that
	 * order. It runs only for the current instance, because an older instance may still have a
	 * WaitForLayout queued.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.vieworder_v2");
        
        // Stored weakly so the shared process context does not keep this activity alive after it
        // is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before the layouts of this instance are loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events go out first and the activity wrapper is rebuilt
        // for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.vieworder_v2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then per-activity globals. This way _sql1 and _rtp exist and
        // the view wrappers are new before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (vieworder_v2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance is no longer in front
		// and the resume steps are skipped.
		if (this != mostCurrent)
			return;
        // Marks the activity running before activity_resume is raised, so events raised from the
        // resume handler are delivered.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vieworder_v2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu, so items added during activity_create appear.
        // The method is looked up by reflection, and a lookup failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection errors are printed and ignored.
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
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        // 1 is the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item marked
				        // addToBar sits in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, so an item named Save raises
			// save_click.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id comes from the home button enabled in onCreateOptionsMenu. Any other item falls
    // through to Android's default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus event is raised only when a handler exists, and it passes the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name. A click raises name_click with the item title as sender
	 * and always consumes the click.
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
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true swallows the key before any handler lookup.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is consumed at once. HandleKeyDelayed then raises
			// activity_keypress on a later message and decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
			}
			else {
                // Other keys run the handler now. A true or missing result consumes the key, while
                // false falls through to Android's default.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                if (hk.runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result, meaning the handler returned nothing, counts as consumed, the same as
			// true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            else
                return super.onKeyUp(keyCode, event);
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return the newest intent rather than the one that first started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
     }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran, so a screen that was
        // never created gets no pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open modal message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (vieworder_v2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (vieworder_v2) Pause event (activity is not paused). **");
        // UserClosed is the finishing flag: true for Finish or back, and false when another screen
        // simply covers this one.
        if (vieworder_v2.mostCurrent != null)
            processBA.raiseEvent2(vieworder_v2.mostCurrent._activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent. While paused, static
        // subs that touch views must not run.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept only when it is not finishing, so a later onCreate can finish this
        // leftover copy.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is no leftover instance left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before the post so that ResumeMessage can check this instance is still current when
        // it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later main-thread message, and only if the activity it was built
     * for is still mostCurrent. A pause in between turns it into a no-op.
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
            BA.LogInfo("** Activity (vieworder_v2) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Hands the result to the runtime, which routes it to the waiting caller. The hook gets
		// only the two codes, not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which gives this instance new view wrappers and resets the order
	 * keys.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
				// Each permission raises its own activity_permissionresult event carrying the name
				// and whether it was granted. A result of 0 is PackageManager.PERMISSION_GRANTED,
				// so results 0 and -1 for two permissions give true and then false.
				for (int i = 0;i < permissions.length;i++) {
					Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
					processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
				}
			}
    /**
     * Raises activity_keypress either at once through runDirectly or from the handler queue
     * through run. A false result for the back key finishes the activity, while a false result for
     * other keys leaves the key unconsumed.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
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

/**
 * Calls initializeProcessGlobals of the main module by reflection. Any failure, such as a missing
 * class, becomes a RuntimeException that stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
public Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Static and shared by both token subs: the validate sub clears it on failure and the login sub
 * fills it.
 */
public static String _access_token = "";
public static String _upload_data = "";
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbill_email = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbill_o = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbilladdr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbillcntperson = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbillhome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbillmob1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblecontactname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblecontactno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblerelation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinst_email = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinst_home = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinst_mob1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinst_mob2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinst_o = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinstaddr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinstcntperson = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinstno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproduct = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproductcategory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinststage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinstarea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldoctorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldoctorname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstepname = null;
/**
 * Order keys read from the key-value store in activity_create. Every query in this file filters by
 * them.
 */
public static String _docno = "";
public static String _salesno = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlics = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicsname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicscontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicsremark = null;
/**
 * Service type read at create. It chooses the ICS panel in _get_contactinfo and the target screen
 * in _btnskipqrcode_click.
 */
public static String _doctype = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnskipqrcode = null;
/**
 * Filled by _loadalertmessage from TaskList and used to build its reminder text.
 */
public static int _balancencsp1 = 0;
public static String _expireddate1 = "";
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
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
/**
 * Process-wide objects: _sql1 is opened once and reused by every instance, and _cursorinfo is
 * shared by _get_contactinfo and _loadalertmessage.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorinfo = null;
/**
 * Empty: resuming this screen does no extra work after activity_create.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Empty. Http job results reach the resumable subs through their Wait For on jobdone.
 */
public static void  _jobdone(cuckoo.doctress.httpjob _j) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Builds the two-tab screen, opens storage and fills the labels. It must run after globals,
 * because it uses the new view wrappers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tabcaptionlabels = null;
String _path = "";
// Loading lyView_v2 binds the named views, including _tabstrip1 and _scrollview1, which are used
// below.
mostCurrent._activity.LoadLayout("lyView_v2",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("lyView_InsInfo",BA.ObjectToCharSequence("Product Info"));
mostCurrent._tabstrip1.LoadLayout("lyView_Scroll",BA.ObjectToCharSequence("Address/Contact Info"));
mostCurrent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.getPanel().LoadLayout("lyView_ContactInfo",mostCurrent.activityBA);
// The scroll panel height is fixed at 710 dip (670 plus 40) and converted to pixels for this
// screen.
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (670+40)));
_tabcaptionlabels = new anywheresoftware.b4a.objects.LabelWrapper();
// each tab caption takes half of the screen width
{
final anywheresoftware.b4a.BA.IterableList group5 = _getalltablabels(mostCurrent._tabstrip1);
final int groupLen5 = group5.getSize();
for (int index5 = 0;index5 < groupLen5 ;index5++){
_tabcaptionlabels.setObject((android.widget.TextView)(group5.Get(index5)));
_tabcaptionlabels.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 }
};
// App-specific folder from the runtime permissions helper. Both the key-value store and the
// database file live there.
_path = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_path,"datastore");
// _sql1 is static, so only the first create in the process opens doctressdb.db and later creates
// reuse the open handle.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(_path,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
_docno = mostCurrent._kvs._getsimple("DocNo");
// Backticks are stripped, so a stored value of `A100` becomes A100 before it is used in the
// SalesInfo query.
_salesno = mostCurrent._kvs._getsimple("SalesNo").replace("`","");
// Shown at once, so the document number is visible even when no SalesInfo row matches.
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_docno));
_doctype = mostCurrent._kvs._getsimple("DocServType");
// _salesno, _docno and _doctype must already be set, because the contact query and the ICS panel
// depend on them.
_get_contactinfo();
_loadalertmessage();
return "";
}
/**
 * Returns the TextViews that are direct children of the tab strip's tabsContainer, reached by
 * reflection on fields of the TabStripViewPager. If those fields are absent, the reflection call
 * throws.
 */
public static List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _ts) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pc = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _xv = null;
anywheresoftware.b4a.objects.collections.List _res = null;
int _i = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, (Object)(_ts));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// the tab captions live in the private tabsContainer of the inner tab strip
_r.Target = (Object)(_jo.GetField("tabStrip"));
_pc = new anywheresoftware.b4a.objects.PanelWrapper();
_pc = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pc, (android.view.ViewGroup)(_r.GetField("tabsContainer")));
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
{
final int step11 = 1;
// With no children the limit is -1, the loop body never runs and the list comes back empty.
final int limit11 = (int) (_pc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_xv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pc.Get(_i)));
// Children that are not text views are skipped, so only the captions are returned.
if (_xv.getObjectOrNull() instanceof android.widget.TextView) { 
_res.Add(_xv.getObject());
 };
 }
};
return _res;
}
/**
 * Closes this screen with no other action, which raises activity_pause with UserClosed true.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

/**
 * Starts the resumable sub. It runs synchronously until its first Wait For and continues when the
 * http job completes.
 */
public static void  _btnnextview_click() throws Exception{
ResumableSub_btnNextview_Click rsub = new ResumableSub_btnNextview_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: state picks the next block, each break loops back to the switch, and a return
 * at a Wait For leaves the object waiting for resume with result[0]. catchState names the block to
 * jump to when an exception occurs, and 0 means rethrow.
 */
public static class ResumableSub_btnNextview_Click extends BA.ResumableSub {
public ResumableSub_btnNextview_Click(cuckoo.doctress.vieworder_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.vieworder_v2 parent;
String _salesno_2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _qrcode1 = "";
String _lastdwdate = "";
String _today_date2 = "";
long _todaydate = 0L;
cuckoo.doctress.httpjob _jobspncs = null;
String _str = "";
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _membercode = "";
String _stkcode = "";
String _todaydate1 = "";
String _qtyonhand = "";
String _isstockcheck = "";
anywheresoftware.b4a.objects.collections.List _insertargs = null;
BA.IterableList group54;
int groupLen54;
int index54;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_salesno_2 = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qrcode1 = "";
// Only the first TaskList row for the order is read. _qrcode1 stays empty when no row matches.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT  QRCodeNo, SalesNo  FROM TaskList WHERE docno=?", new String[]{String.valueOf(vieworder_v2._docno)}));
if (true) break;

case 1:
state = 8;
if (_cursor1.getRowCount()>0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_cursor1.setPosition((int) (0));
if (true) break;

case 4:
state = 7;
if (_cursor1.GetString("QRCodeNo")!= null) { 
state = 6;
}if (true) break;

case 6:
state = 7;
_qrcode1 = _cursor1.GetString("QRCodeNo");
 if (true) break;

case 7:
state = 8;
 if (true) break;

case 8:
state = 11;
_cursor1.Close();
// An empty code means no TaskList row, a null QRCodeNo or only whitespace. In each case the user
// is sent to the scanner, and this sub ends without opening NCSResultOnline.
if (_qrcode1.trim().equals("")) { 
state = 10;
}if (true) break;

case 10:
state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("7124190736","NDS scan function here",0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QRCodeReader"));
mostCurrent._activity.Finish();
return;

case 11:
// Every step from here through state 40 runs under catch state 42. A failed query, download or
// parse shows a toast and then goes on to state 43. A stock refresh failure therefore never stops
// the move to NCSResultOnline.
state = 43;
this.catchState = 42;
this.state = 13;
if (true) break;

case 13:
state = 14;
this.catchState = 42;
if (true) break;

case 14:
state = 40;
// The stock refresh applies only to CCS orders. The check uses the value in the store now, not the
// _doctype read at create.
if ((mostCurrent._kvs._getsimple("DocServType")).equals("CCS")) { 
state = 16;
}if (true) break;

case 16:
state = 17;
if (true) break;

case 17:
state = 39;
// Offline, the refresh is skipped and the flow goes straight on to NCSResultOnline.
if (vieworder_v2._checkconnection()==anywheresoftware.b4a.keywords.Common.True) { 
state = 19;
}if (true) break;

case 19:
state = 20;
_lastdwdate = "";
_today_date2 = "";
_todaydate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Sets the shared DateTime date format, which later DateTime.Date calls in the process also use.
// Today becomes a two-digit day, two-digit month and four-digit year separated by slashes.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_today_date2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_todaydate);
_lastdwdate = "";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT DwDate FROM TodayDate"));
if (true) break;

case 20:
state = 23;
if (_cursor1.getRowCount()>0) { 
state = 22;
}if (true) break;

case 22:
state = 23;
_cursor1.setPosition((int) (0));
_lastdwdate = _cursor1.GetString("DwDate");
 if (true) break;

case 23:
state = 38;
_cursor1.Close();
// The download runs when the stored DwDate differs from today's text. This includes an empty
// TodayDate table, because an empty string never equals a formatted date.
if ((_lastdwdate).equals(_today_date2) == false) { 
state = 25;
}if (true) break;

case 25:
state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("7124190763","Today_Date22: "+_today_date2,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7124190764","lastdwdate22:"+_lastdwdate,0);
_jobspncs = new cuckoo.doctress.httpjob();
_str = "";
_jobspncs._initialize(processBA,"JobSPNCS",vieworder_v2.getObject());
// The member code sent is the logged-in user's ID, and the request carries the stored bearer
// token.
_jobspncs._download2(mostCurrent._starter._urilink+"api/Doctor/GetQtyByLocationByStkCode",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID")});
_jobspncs._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// Waits up to 60000 ms, which is one minute, before the job fails.
_jobspncs._getrequest().setTimeout((int) (60000));
// Leaves resume here. The job's completion calls resume with the finished job in result[0] at
// state 44.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobspncs));
this.state = 44;
return;
case 44:
this.state = 26;
_jobspncs = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 26:
this.state = 37;
// On a failed request the StockOnHand table is left as it was, and only the job is released.
if (_jobspncs._success) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("7124190775","GetStockOpen:"+_jobspncs._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobspncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// A missing resultset key gives an uninitialized list, which skips both the delete and the
// inserts. A value that is not a list throws and goes to catch state 42.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 29:
this.state = 36;
if (_resultset.IsInitialized()) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_str = "Delete from StockOnHand ";
// Every row is deleted before the new ones go in, so after a full run the table holds exactly the
// downloaded rows. If an insert throws midway, the rows inserted so far remain.
_sql1.ExecNonQuery(_str);
anywheresoftware.b4a.keywords.Common.LogImpl("7124190785","Delete Stock On Hand:"+_str,0);
if (true) break;

case 32:
this.state = 35;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
this.group54 = _resultset;
this.index54 = 0;
this.groupLen54 = group54.getSize();
this.state = 45;
if (true) break;

case 34:
this.state = 46;
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Location")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_todaydate1 = BA.ObjectToString(_colresultset.Get((Object)("TodayDate")));
_qtyonhand = BA.ObjectToString(_colresultset.Get((Object)("QtyOnHand")));
_isstockcheck = BA.ObjectToString(_colresultset.Get((Object)("IsStockCheck")));
// QtyUsed is always written as 0. The five placeholders take the values added below, in this
// order: openDate, MemberCode, QtyOnHand, StockCode and IsStockCheck.
_str = "INSERT INTO StockOnHand (openDate, MemberCode, QtyOnHand, StockCode, QtyUsed, IsStockCheck)VALUES(";
_str = _str+"?";
_str = _str+",?";
_str = _str+",?";
_str = _str+",?";
_str = _str+",0 ";
_str = _str+",?";
_str = _str+")";
_insertargs = new anywheresoftware.b4a.objects.collections.List();
_insertargs.Initialize();
_insertargs.Add((Object)(_todaydate1));
_insertargs.Add((Object)(_membercode));
_insertargs.Add((Object)(_qtyonhand));
_insertargs.Add((Object)(_stkcode));
_insertargs.Add((Object)(_isstockcheck));
_sql1.ExecNonQuery2(_str, _insertargs);
anywheresoftware.b4a.keywords.Common.LogImpl("7124190804","INSERT Stock On Hand:"+_str,0);
 if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 38;
// Reached after both a successful and a failed request, so the job is always released once it has
// returned.
_jobspncs._release();
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
// catchState is reset before the toast, so an exception thrown by the toast itself leaves resume
// instead of looping back here.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

// This is reached only when a QR code was found, whether or not the stock refresh ran or failed.
// It stores the trimmed code for the next screen, opens NCSResultOnline and closes this screen.
case 43:
this.state = -1;
this.catchState = 0;
// The trimmed code is what NCSResultOnline reads from the store, so surrounding spaces from the
// database never reach it.
vieworder_v2.mostCurrent._kvs._putsimple("QRcode",_qrcode1.trim());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSResultOnline"));
mostCurrent._activity.Finish();
 if (true) break;

// Loop head for the resultset. index54 walks from 0 to size-1, each row goes to state 34 for the
// insert and state 46 then increments the index.
case 45:
this.state = 35;
if (index54 < groupLen54) {
this.state = 34;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group54.Get(index54)));}
if (true) break;

case 46:
this.state = 45;
this.index54++;
 if (true) break;
}
}
       catch (Exception e) {
// With no catch block active the exception leaves resume. Otherwise control jumps to the catch
// block and the runtime records the exception.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e); }
}
}
}

/**
 * Runs once per process through initializeProcessGlobals, creating the shared permission helper,
 * database object and cursor wrapper.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursorinfo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Runs for each activity creation, giving each instance new view wrappers and resetting the order
 * keys and reminder values.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_access_token = "";
_upload_data = "";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._lblbill_email = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbill_o = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbilladdr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillcntperson = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillhome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillmob1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblecontactname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblecontactno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblerelation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_email = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_home = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_mob1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_mob2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_o = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstaddr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstcntperson = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnsno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblinstno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproduct = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproductcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinststage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstarea = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldoctorcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldoctorname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstepname = new anywheresoftware.b4a.objects.LabelWrapper();
_docno = "";
_salesno = "";
mostCurrent._pnlics = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblreqname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqcontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblicsname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblicscontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblicsremark = new anywheresoftware.b4a.objects.LabelWrapper();
_doctype = "";
mostCurrent._btnnextview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnskipqrcode = new anywheresoftware.b4a.objects.ButtonWrapper();
_balancencsp1 = 0;
_expireddate1 = "";
return "";
}
/**
 * Routes by the _doctype captured at create: PR, CCS and ICS each have their own result screen,
 * and any other value, including an empty one, opens InstallationResult. The screen then finishes
 * in every case.
 */
public static String  _btnskipqrcode_click() throws Exception{
if ((_doctype).equals("PR")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ProductReturnResult"));
 }else if((_doctype).equals("CCS")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSResultOnline"));
 }else if((_doctype).equals("ICS")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ICSResult"));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("InstallationResult"));
 };
mostCurrent._activity.Finish();
return "";
}

/**
 * Returns the sub wrapped, so a caller can Wait For its complete event and receive the boolean
 * result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Completes with true only when a stored token exists and the server answers with the body text
 * true, in any letter case. Every other outcome clears _access_token and completes with false: an
 * empty stored token skips the request, and a failed request, any other body or an exception all
 * count as failures.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.vieworder_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.vieworder_v2 parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
state = 1;
_authoriseduser = false;
if (true) break;

case 1:
state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
state = 4;
this.catchState = 21;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
state = 19;
// An empty stored token jumps straight to state 19, so no request is sent and the result stays
// false.
if (_access_token.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
state = 6;
}if (true) break;

case 6:
state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",vieworder_v2.getObject());
_httpjobcls._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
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
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// A valid token is written back unchanged, so the store and _access_token agree.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// Reached after both the success and the failure branches, so the job is released once it has
// returned.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Wakes the caller's Wait For complete with the boolean as result[0].
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
}
}
       catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e); }
}
}
}

public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Reuses the stored token when it still validates. Otherwise it posts the app credentials to
 * authenticate and stores the returned access_token. It completes with true for a reused or new
 * token, and with false when the request fails or anything throws.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.vieworder_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.vieworder_v2 parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
state = 1;
_authoriseduser = false;
if (true) break;

case 1:
state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
state = 4;
this.catchState = 17;
_access_token = "";
// Waits on the validate sub, whose boolean arrives as result[0] at state 19.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("DoctorApp"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",vieworder_v2.getObject());
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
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
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The token in the access_token field is saved, so later requests and the next validation read it
// from the store.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// The validated token is reloaded from the store into the shared field for the caller.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The job is still null when the exception came before it was created, for example during
// validation, hence the check.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
}
}
       catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e); }
}
}
}

/**
 * Returns true when mobile data reports CONNECTED or when the wifi_on setting is 1. Otherwise it
 * returns false, including for the DISCONNECTED and SUSPENDED data states. For example, data
 * DISCONNECTED with wifi_on set to 1 gives true.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if ((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((_p.GetDataState()).equals("SUSPENDED")) { 
 };
 };
return false;
}
/**
 * Empty. The resumable subs receive the result through their Wait For on complete.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Fills both tabs from the first SalesInfo row that matches both _salesno and _docno. With no
 * match it returns before the progress dialog and leaves the labels as loaded. For ICS orders it
 * also shows pnlics and fills that panel from SalesInfo and the TaskList remark.
 */
public static String  _get_contactinfo() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _no = null;
_cursorinfo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM SalesInfo WHERE SalesNo =? And DocNo=? ", new String[]{String.valueOf(_salesno), String.valueOf(_docno)}));
if (_cursorinfo.getRowCount()==0) { 
_cursorinfo.Close();
if (true) return "";};
// The dialog cannot be cancelled by the user and is hidden at the end of this sub.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Contact Info..."),anywheresoftware.b4a.keywords.Common.False);
_cursorinfo.setPosition((int) (0));
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("DocNo")));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SalesNo")));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("CustName")));
mostCurrent._lblic.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("CustNRIC")));
// The billing address is built in three passes, each part separated by a space: MailAdd1 to
// MailAdd3, then area and postcode, then state and country.
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailAdd1")+" "+_cursorinfo.GetString("MailAdd2")+" "+_cursorinfo.GetString("MailAdd3")));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_cursorinfo.GetString("MailArea")+" "+_cursorinfo.GetString("MailPostcode")));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_cursorinfo.GetString("MailState")+" "+_cursorinfo.GetString("MailCountry")));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailCntName")));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelMob")));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelHse")));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelOff")));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailEmail")));
// The install address takes InstAdd1 and InstAdd2 with a trailing space, and adds InstAdd3 only
// when that column is not null.
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("InstAdd1")+" "+_cursorinfo.GetString("InstAdd2")+" "));
if (_cursorinfo.GetString("InstAdd3")!= null) { 
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+_cursorinfo.GetString("InstAdd3")));
 };
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_cursorinfo.GetString("InstArea")+" "+_cursorinfo.GetString("InstPostcode")));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_cursorinfo.GetString("InstState")+" "+_cursorinfo.GetString("InstCountry")));
mostCurrent._lblinstcntperson.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvCntName")));
mostCurrent._lblinst_mob1.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvCntTelMob")));
mostCurrent._lblinst_mob2.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvCntTelMob2")));
mostCurrent._lblinst_home.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvCntTelHse")));
mostCurrent._lblinst_o.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvCntTelOff")));
mostCurrent._lblinst_email.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SrvEmail")));
mostCurrent._lblecontactname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("ECntName")));
mostCurrent._lblecontactno.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("ECntNo")));
mostCurrent._lblerelation.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("ECntRelation")));
mostCurrent._lblinstno2.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("DocNo")));
mostCurrent._lblsalesno2.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SalesNo")));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("CustName")));
mostCurrent._lblproductcategory.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("StkCat")));
mostCurrent._lblproduct.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("StkCode")+" "+_cursorinfo.GetString("StkName")));
mostCurrent._lblinststage.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("InstState")));
mostCurrent._lblinstarea.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("InstArea")));
// The doctor code and name come from the logged-in user in the store, not from the SalesInfo row.
mostCurrent._lbldoctorcode.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserLoginID")));
mostCurrent._lbldoctorname.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("AppType")));
mostCurrent._lblsalesdate.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SalesDate")));
mostCurrent._lblstepname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("StepName")));
if ((_doctype).equals("ICS")) { 
mostCurrent._pnlics.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The ICS panel is placed at the top of lblstepname, so it sits over that part of the form.
mostCurrent._pnlics.setTop(mostCurrent._lblstepname.getTop());
// Each ICS field is set only when its column is not null, so otherwise the label keeps its layout
// text.
if (_cursorinfo.GetString("reqname")!= null) { 
mostCurrent._lblreqname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("reqname")));
 };
if (_cursorinfo.GetString("reqcon")!= null) { 
mostCurrent._lblreqcontact.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("reqcon")));
 };
if (_cursorinfo.GetString("icsreqname")!= null) { 
mostCurrent._lblicsname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("icsreqname")));
 };
if (_cursorinfo.GetString("icsreqcon")!= null) { 
mostCurrent._lblicscontact.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("icsreqcon")));
 };
_no = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The remark comes from the first TaskList row for the order, not from SalesInfo.
_no = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT Remark FROM TaskList WHERE DocNo =? ", new String[]{String.valueOf(_docno)}));
if (_no.getRowCount()>0) { 
_no.setPosition((int) (0));
if (_no.GetString("Remark")!= null) { 
mostCurrent._lblicsremark.setText(BA.ObjectToCharSequence(_no.GetString("Remark")));
 };
 };
_no.Close();
 };
_cursorinfo.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Checks connectivity and login, then posts the sales number to NCSChangeSchedule and shows any
 * warranty message from the response in a Reminder box.
 */
public static void  _loadncsmsgcontent() throws Exception{
ResumableSub_loadNCSMsgContent rsub = new ResumableSub_loadNCSMsgContent(null);
rsub.resume(processBA, null);
}
/**
 * This state machine has no catch states, so any exception, such as an unparsable response, leaves
 * resume and propagates.
 */
public static class ResumableSub_loadNCSMsgContent extends BA.ResumableSub {
public ResumableSub_loadNCSMsgContent(cuckoo.doctress.vieworder_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.vieworder_v2 parent;
cuckoo.doctress.commonclass _commoncls = null;
boolean _result2 = false;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _viewresultsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
int _ncsbalc = 0;
String _warrantyenddate = "";
String _warrantymessage = "";
BA.IterableList group40;
int groupLen40;
int index40;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
if (true) break;

case 1:
state = 4;
// Offline, it ends at once with no dialog and no message.
if (!_commoncls._checkconnection()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
return;

case 4:
state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("7124452880","param: A",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi_2()));
this.state = 24;
return;
case 24:
this.state = 5;
_result2 = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// A failed login hides the dialog, shows the connection-failed box and ends without a request.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7124452886","param: C",0);
_msgpopout_connectionfail();
return;

case 8:
this.state = 9;
_m = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_m.Initialize();
_m.Put((Object)("SalesNo"),(Object)(mostCurrent._lblsalesno2.getText()));
_jsongenerator.Initialize(_m);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("7124452905","param: "+_jsonstring,0);
_viewresultsearch = new cuckoo.doctress.httpjob();
_viewresultsearch._initialize(processBA,"ViewResultSearch",vieworder_v2.getObject());
// The sales number comes from the lblsalesno2 text set by _get_contactinfo and is sent in the
// query string. The token is the WebAPI2 one that the login step just checked or stored.
_viewresultsearch._poststring(mostCurrent._starter._urilinkdotnetcore+"api/service/NCSChangeSchedule?SalesNo="+mostCurrent._lblsalesno2.getText(),"");
_viewresultsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_viewresultsearch._getrequest().SetContentType("application/json");
_viewresultsearch._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_viewresultsearch));
this.state = 25;
return;
case 25:
this.state = 9;
_viewresultsearch = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 9:
this.state = 23;
if (_viewresultsearch._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7124452926","Result:"+_viewresultsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_viewresultsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 12:
this.state = 22;
// Rows are read only when the result field, trimmed, is exactly 1.
if (_result.trim().equals("1")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 18;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
this.group40 = _resultset;
this.index40 = 0;
this.groupLen40 = group40.getSize();
this.state = 26;
if (true) break;

case 17:
this.state = 27;
// Each row overwrites these values, so only the last row's message is checked after the loop. For
// example, two rows with messages A and B show only B.
_ncsbalc = (int)(BA.ObjectToNumber(_colresultset.Get((Object)("ncSbalc"))));
_warrantyenddate = BA.ObjectToString(_colresultset.Get((Object)("warrantyEndDate")));
_warrantymessage = BA.ObjectToString(_colresultset.Get((Object)("warrantyMessage")));
 if (true) break;

case 18:
this.state = 21;
// A blank or whitespace-only message shows nothing, and so does an empty resultset, since the
// message then stays empty.
if (!_warrantymessage.trim().equals("")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._xui.MsgboxAsync(processBA,BA.ObjectToCharSequence(_warrantymessage),BA.ObjectToCharSequence("Reminder"));
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = -1;
// Reached on every path after the request returns, so the dialog is hidden and the job released
// even when the request failed or the result was not 1.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_viewresultsearch._release();
 if (true) break;

case 26:
this.state = 18;
if (index40 < groupLen40) {
this.state = 17;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group40.Get(index40)));}
if (true) break;

case 27:
this.state = 26;
this.index40++;
 if (true) break;
}
}
}
}

/**
 * A modal message box, shown when the API login fails.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Shows a reminder when the order's TaskList BalanceNCSP is 3 or less. No row or a null balance
 * shows nothing, and a balance that is not a number throws out of this sub.
 */
public static String  _loadalertmessage() throws Exception{
String _msg = "";
// This reuses the shared _cursorinfo, replacing the contact cursor that _get_contactinfo closed.
_cursorinfo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT BalanceNCSP, ExpiredDate FROM TaskList WHERE DocNo=?  ", new String[]{String.valueOf(_docno)}));
anywheresoftware.b4a.keywords.Common.LogImpl("7124649478","B",0);
if (_cursorinfo.getRowCount()==0) { 
_cursorinfo.Close();
if (true) return "";
 };
_cursorinfo.setPosition((int) (0));
if (_cursorinfo.GetString("BalanceNCSP")==null) { 
_cursorinfo.Close();
if (true) return "";
 };
// BalanceNCSP is parsed as a double and truncated, so "2.9" becomes 2.
_balancencsp1 = (int) (Double.parseDouble(_cursorinfo.GetString("BalanceNCSP")));
_expireddate1 = _cursorinfo.GetString("ExpiredDate");
_cursorinfo.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("7124649483","balanceNCSP1:"+BA.NumberToString(_balancencsp1),0);
// remind only when three or fewer NCS visits are left
if (_balancencsp1>3) { 
if (true) return "";
 };
// With expiry text X and balance 2, the message reads Expired Date, a tab, ": X", a newline,
// Balance NCSP, a tab, ": 2 Times NCS", then three newlines, which make two blank lines, before
// the remark.
_msg = "Expired Date"+"\t  : "+_expireddate1+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Balance NCSP"+"\t: "+BA.NumberToString(_balancencsp1)+" Times NCS"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Remark : Please follow up with customer for the NCSP sign up.";
// The async box does not block, so activity_create returns while the reminder is still showing.
mostCurrent._xui.MsgboxAsync(processBA,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Reminder"));
return "";
}
}
