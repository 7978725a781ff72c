/*
 * Provides a document search screen. The user picks a document type and a status, and can enter a
 * document number, a sales number and a service date range. A search first posts a password grant
 * to get an access token, then sends a GET request with the criteria as query parameters and fills
 * a custom list view with one row per result. Tapping a row stores that row's keys in a key-value
 * store and opens a three-option dialog that can start another activity. The lifecycle code
 * creates the process BA once, waits until the root layout has a nonzero width, and then raises
 * globals, activity_create and activity_resume in that order. The static event subs reach every
 * view through mostCurrent, and they share the status code in _docstatus and the values in the
 * key-value store.
 */
package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;

public class viewresult extends Activity implements B4AActivity{
	/**
	 * The instance in front of the user. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static event sub reads its views through it, so those subs
	 * need it to be non-null.
	 */
	public static viewresult mostCurrent;
	/**
	 * onCreate sets this to false and WaitForLayout sets it to true, so afterFirstLayout runs at
	 * most once for each creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * onPause stores a weak reference here when the activity pauses without finishing. A later
     * onCreate finishes that instance if it is still alive and is not the new one, and onDestroy
     * clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * The process-wide BA, created by the first onCreate in the process and reused afterwards. All
     * lifecycle and UI events are raised through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * addMenuItem creates this list on its first call. While it is null, onCreateOptionsMenu
     * returns false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public cuckoo.doctress.keyvaluestore _kvs = null;
	public static RuntimePermissions _rtp = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _cbostatus = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _cbodoctype = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txtdocno = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldoctype = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
	public cuckoo.doctress.customlistview _clv = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldocno = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcode = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_doc = null;
	/**
	 * The status code "1" to "4" derived from the status spinner by the search and the detail
	 * handlers. _createlistitem reads it to label each row, so the label shows the last chosen
	 * filter, not the row's own status.
	 */
	public static String _docstatus = "";
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
	public cuckoo.doctress.customlistview _clvdialog = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnsdate = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnedate = null;
	public anywheresoftware.b4a.objects.LabelWrapper _label18 = null;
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
	public cuckoo.doctress.viewresultins _viewresultins = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
public void onCreate(android.os.Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //This code will be executed in every activity creation. 
        mostCurrent = this;
        // The first creation in the process builds processBA, loads its subs from this class and
        // sets the device scale. Any later creation instead finishes the earlier live instance, so
        // only one stays open.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.viewresult");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (viewresult).");
                p.finish();
            }
        }
        // Keeps the activity marked as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		
        // Clears the shared activity BA reference until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout poller is posted here only when startFromActivity returns true.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout reports a nonzero width. It then fixes the
	 * layout parameters to the measured size and calls afterFirstLayout exactly once.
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
			// Pins the layout to its measured pixel size, so layouts loaded later are sized
			// against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs in a fixed order: build activityBA and the activity wrapper, create the process
	 * globals, then run globals, which creates the wrapper fields, before activity_create.
	 * activity_create calls LoadLayout, which needs those fields to exist, so this order must
	 * stay.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.viewresult");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views of this activity are numbered from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.viewresult", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (viewresult) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (viewresult) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and later, so menu items added
        // during activity_create appear. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the collected items are not
        // added.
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
				        // Passes 1 to setShowAsAction, which places the item on the action bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventName>_click" with the name in lowercase. For example,
			// eventName "mnuHelp" raises mnuhelp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
	@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here. Collected items are handled by their own click
        // listeners.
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
       // Focus changes are forwarded only when an activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its event name and raises the event with the item title as sender. It
	 * always reports the click as consumed.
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
		return viewresult.class;
	}
	/**
	 * Caches whether the key subs exist. Each is looked up once, on the first key event, and kept
	 * for the life of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later, Back is posted to the handler and reported as consumed straight
		// away. Other keys are handled inline and fall through to the default only when the
		// handler returns false.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity. A false result for any other key returns false. For example, a
		 * Back press whose sub returns false closes this screen.
		 */
		public boolean runDirectly(int keyCode) {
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key. Only false passes it to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing when creation has not reached afterFirstLayout yet (_activity is still
        // null) or when another instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (viewresult) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (viewresult) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is still alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance, so a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first creation the resume event comes from afterFirstLayout. Later resumes are posted
        // so they run after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the activity that posted it. It drops the resume if mostCurrent
     * was cleared, or another instance became current, before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			viewresult current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (viewresult) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
			
		}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Passes the result to processBA first, then runs the hook with only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which rebuilds the view wrappers and resets _docstatus for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. The granted flag is grantResults[i]
        // == 0, which is PERMISSION_GRANTED. For example, two permissions with one denied give one
        // true event and one false event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the app's main class by reflection. Any failure is
     * rethrown unchecked, which stops creation.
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
 * Loads the screen layout and opens the "datastore" key-value file in the app's external folder.
 * It fills the status spinner with Active first and the document type spinner with CCS first, and
 * selects index 0 in both.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyViewResult",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,_rtp.GetSafeDirDefaultExternal(""),"datastore");
mostCurrent._cbostatus.Add("Active");
mostCurrent._cbostatus.Add("Completed (COM)");
mostCurrent._cbostatus.Add("Cancelled (CAN)");
mostCurrent._cbostatus.Add("Failed");
mostCurrent._cbostatus.setSelectedIndex((int) (0));
mostCurrent._cbodoctype.Add("CCS");
mostCurrent._cbodoctype.Add("INS");
mostCurrent._cbodoctype.Add("ICS");
mostCurrent._cbodoctype.Add("PR");
mostCurrent._cbodoctype.setSelectedIndex((int) (0));
// start date defaults to the first day of the current month, end date to today
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(1,(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()))));
// NumberFormat(x, 2, 0) pads to two digits and replace strips any grouping comma, so day 5 of
// month 3 becomes "05/03/" followed by the four-digit year. The search slices these dd/MM/yyyy
// texts at fixed positions, so the format must stay.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Closes this screen. onPause then reports UserClosed as true.
mostCurrent._activity.Finish();
return "";
}

/**
 * Starts the detail state machine and runs it until its first wait. The remaining steps resume
 * when dialog_ready and clvdialog_itemclick fire.
 */
public static void  _btndetail_click() throws Exception{
ResumableSub_btndetail_Click rsub = new ResumableSub_btndetail_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state and breaks back into the loop. Where it waits, it
 * sets the state to resume at and returns, and the raised event calls resume again with the event
 * arguments in result.
 */
public static class ResumableSub_btndetail_Click extends BA.ResumableSub {
public ResumableSub_btndetail_Click(cuckoo.doctress.viewresult parent) {
this.parent = parent;
}
cuckoo.doctress.viewresult parent;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldocno1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsalesno1 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Finds the tapped row from the sender view. The sender must therefore be a view inside one of the
// clv rows.
_index = mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clv._getpanel(_index);
_lbldocno1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Children 10 and 9 of the row panel are read as the document number and sales number labels.
// These indexes depend on the view order in lyViewResultDetail.
_lbldocno1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (10)).getObject()));
_lblsalesno1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsalesno1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (9)).getObject()));
// Stores the row's sales number, with a leading backtick, under SalesNo for the screens opened
// later.
mostCurrent._kvs._putsimple("SalesNo","`"+_lblsalesno1.getText());
anywheresoftware.b4a.keywords.Common.LogImpl("7125370374","docno:"+_lbldocno1.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7125370375","SalesNo:"+_lblsalesno1.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7125370376",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),0);
if (true) break;

case 1:
// Maps the status text to a code: Completed (COM) gives "2", Cancelled (CAN) gives "3", Failed
// gives "4", and anything else, including Active, gives "1". The search uses the same mapping.
this.state = 10;
if ((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Completed (COM)")) { 
this.state = 3;
}else if((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Cancelled (CAN)")) { 
this.state = 5;
}else if((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Failed")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 10;
_docstatus = BA.NumberToString(2);
 if (true) break;

case 5:
this.state = 10;
_docstatus = BA.NumberToString(3);
 if (true) break;

case 7:
this.state = 10;
_docstatus = BA.NumberToString(4);
 if (true) break;

case 9:
this.state = 10;
_docstatus = BA.NumberToString(1);
 if (true) break;

case 10:
// Stores the row's document number under a key chosen by the document type: PR uses PRNO, INS uses
// InstallNO, ICS uses ICSNO and CCS uses NCSNO. Any other text stores nothing.
this.state = 19;
if ((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("PR")) { 
this.state = 12;
}else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("INS")) { 
this.state = 14;
}else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("ICS")) { 
this.state = 16;
}else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("CCS")) { 
this.state = 18;
}if (true) break;

case 12:
this.state = 19;
mostCurrent._kvs._putsimple("PRNO",_lbldocno1.getText());
 if (true) break;

case 14:
this.state = 19;
mostCurrent._kvs._putsimple("InstallNO",_lbldocno1.getText());
 if (true) break;

case 16:
this.state = 19;
mostCurrent._kvs._putsimple("ICSNO",_lbldocno1.getText());
 if (true) break;

case 18:
this.state = 19;
mostCurrent._kvs._putsimple("NCSNO",_lbldocno1.getText());
 if (true) break;

case 19:
this.state = 20;
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
// Shows the option dialog without waiting, sized to the full screen width and 40 percent of the
// height. dialog_ready then delivers the dialog's panel in result[0].
_cd.ShowAsync("Choose Option","","","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"form.png").getObject(),anywheresoftware.b4a.keywords.Common.False);
_cd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, (Object)(null));
this.state = 26;
return;

case 26:
this.state = 20;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
// Loading lyDialogShared into the dialog panel provides the clvdialog list that receives the three
// options. The values 1, 2 and 5 are not used for branching.
_dialogpanel.LoadLayout("lyDialogShared",mostCurrent.activityBA);
mostCurrent._clvdialog._addtextitem("     View Result",(int) (1));
mostCurrent._clvdialog._addtextitem("     Upload Image",(int) (2));
mostCurrent._clvdialog._addtextitem("     Cancel",(int) (5));
anywheresoftware.b4a.keywords.Common.WaitFor("clvdialog_itemclick", processBA, this, (Object)(null));
this.state = 27;
return;

case 27:
this.state = 20;
// _index is reused here and now holds the dialog position: 0 is View Result, 1 is Upload Image and
// 2 is Cancel. Cancel matches neither branch and goes straight to closing.
_index = (Integer) result[0];
_value = result[1];
 if (true) break;

case 20:
this.state = 25;
if (_index==0) { 
this.state = 22;
}else if(_index==1) { 
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
// View Result stores DocType, DocNo and the status code, then starts ViewResultINS whatever the
// document type is.
anywheresoftware.b4a.keywords.Common.LogImpl("7125370411","DocType"+mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),0);
mostCurrent._kvs._putsimple("DocType",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()));
mostCurrent._kvs._putsimple("DocNo",_lbldocno1.getText());
mostCurrent._kvs._putsimple("DocStatus",_docstatus);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ViewResultINS"));
 if (true) break;

case 24:
this.state = 25;
// Upload Image stores the document type as ServiceType, then starts InstallationPhoto.
mostCurrent._kvs._putsimple("ServiceType",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("InstallationPhoto"));
 if (true) break;

case 25:
// Every option ends here, so the dialog is closed with a positive response whatever the user
// chose.
this.state = -1;
_cd.CloseDialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE);
if (true) break;
}
}
}
}
/**
 * Has no body. The item click values are read by the waiting detail state machine at state 27.
 */
public static void  _clvdialog_itemclick(int _index,Object _value) throws Exception{
}
/**
 * Has no body. The dialog panel is taken by the waiting detail state machine at state 26.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
public static String  _btnedate_click() throws Exception{
// Replaces the end date text with the chosen date, or keeps it when the dialog is cancelled.
mostCurrent._btnedate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnedate.getText())));
return "";
}

/**
 * Starts the search state machine. It runs until its first wait, and later steps resume when the
 * HTTP jobs finish or the sleep ends.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Checks the criteria, checks the connection, gets a token, waits 1000 ms, sends the search and
 * then fills clv. Each failed check shows a message and returns early.
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(cuckoo.doctress.viewresult parent) {
this.parent = parent;
}
cuckoo.doctress.viewresult parent;
String _sdate = "";
String _edate = "";
String _access_token = "";
anywheresoftware.b4a.objects.collections.Map _root = null;
httpjob _jobloginjson = null;
String _token_type = "";
int _expires_in = 0;
int _zz = 0;
httpjob _jobsearch = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _newdocno = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
String _docno = "";
String _salesno = "";
String _stockcode = "";
String _custname = "";
String _actiondate = "";
String _statusid = "";
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
anywheresoftware.b4a.BA.IterableList group31;
int index31;
int groupLen31;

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
// A blank document type shows a message and ends the search.
if ((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Document Type is blank. "),BA.ObjectToCharSequence("Document Type"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 7;
// The search needs at least one criterion. It stops only when the document number, sales number
// and both date texts are all empty.
if ((mostCurrent._txtdocno.getText().trim()).equals("") && (mostCurrent._txtsalesno.getText()).equals("") && (mostCurrent._btnsdate.getText().trim()).equals("") && (mostCurrent._btnedate.getText().trim()).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Searching criteria is blank. "),BA.ObjectToCharSequence("View Result"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 7:
this.state = 14;
// The month rule applies only when both dates are set. With only one date the search goes on.
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false && (mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// both dates are dd/MM/yyyy, so characters 3..5 hold the month
if ((mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))).equals(mostCurrent._btnedate.getText().substring((int) (3),(int) (5))) == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Service date from and date to must be same month."),BA.ObjectToCharSequence("Service Month"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
// Stops before any network call when _checkconnection reports no data and Wi-Fi is off.
if (_checkconnection() == false) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 17:
this.state = 26;
// Sets the same status codes as the detail handler, here as literal strings.
if ((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Completed (COM)")) { 
this.state = 19;
}else if((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Cancelled (CAN)")) { 
this.state = 21;
}else if((mostCurrent._cbostatus.GetItem(mostCurrent._cbostatus.getSelectedIndex())).equals("Failed")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 19:
this.state = 26;
_docstatus = "2";
 if (true) break;

case 21:
this.state = 26;
_docstatus = "3";
 if (true) break;

case 23:
this.state = 26;
_docstatus = "4";
 if (true) break;

case 25:
this.state = 26;
_docstatus = "1";
 if (true) break;

case 26:
this.state = 27;
// The dates start empty, so a blank date button sends an empty SrvDateFr or SrvDateTo.
_sdate = "";
_edate = "";
if (true) break;

case 27:
this.state = 30;
if ((mostCurrent._btnsdate.getText().trim()).equals("") == false) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// dd/MM/yyyy -> yyyy-MM-dd
_sdate = mostCurrent._btnsdate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnsdate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnsdate.getText().substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("7125173793","sdate:"+_sdate,0);
 if (true) break;

case 30:
this.state = 33;
if ((mostCurrent._btnedate.getText().trim()).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
// Rearranges dd/MM/yyyy into yyyy-MM-dd by fixed offsets. For example, 09/04/YYYY becomes
// YYYY-04-09. A text shorter than 10 characters would make substring throw.
_edate = mostCurrent._btnedate.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._btnedate.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._btnedate.getText().substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("7125173797","edate:"+_edate,0);
 if (true) break;

case 33:
this.state = 34;
// The progress dialog cannot be cancelled. It is hidden on login failure and at state 53, which
// covers both search outcomes.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",viewresult.getObject());
// Posts a form-encoded password grant to the authorize path under starter._urilink. WaitFor passes
// this job as the sender, so only its own jobdone resumes the machine, at state 54.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 54;
return;
case 54:
this.state = 34;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 34:
this.state = 39;
if (_jobloginjson._success) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Parses the login reply. The access_token goes into the store as CurrUserTokenAccess, which the
// search reads back for its Bearer header.
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 38:
// On login failure it hides the progress dialog, releases the job, shows a connection message and
// ends without searching.
this.state = 39;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("7125173822","Error!",0);
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 39:
this.state = 40;
_jobloginjson._release();
// Waits 1000 ms before the search and resumes at state 55.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 55;
return;
case 55:
this.state = 40;
// Clears the list and resets the row counter, so each search replaces the earlier results.
mostCurrent._clv._clear();
_zz = (int) (0);
_jobsearch = new httpjob();
_jobsearch._initialize(processBA,"JobSearch",viewresult.getObject());
// Sends a GET with the logged-in user id as MemberCode, plus the document type, the trimmed sales
// and document numbers, the status code and the two dates, which may be empty.
_jobsearch._download2(starter._urilink+"api/Doctor/ViewResult",new String[]{"MemberCode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"DocType",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),"SalesNo",mostCurrent._txtsalesno.getText().trim(),"DocNo",mostCurrent._txtdocno.getText().trim(),"DocStatus",_docstatus,"SrvDateFr",_sdate,"SrvDateTo",_edate});
// Adds the stored token as a Bearer authorization header on the request before it runs.
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
this.state = 56;
return;
case 56:
this.state = 40;
_jobsearch = (httpjob) result[0];
if (true) break;

case 40:
this.state = 53;
// A failed search shows no message. It goes straight to state 53, which releases the job and hides
// the progress dialog.
if (_jobsearch._success) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
// Expects a JSON object with result, data and a resultset list of objects. A missing resultset
// leaves the list wrapper holding null.
anywheresoftware.b4a.keywords.Common.LogImpl("7125173838",_jobsearch._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 43:
this.state = 52;
// A result of "1" lists the rows. Any other result shows the data text as a message, and clv stays
// empty.
if ((_result.trim()).equals("1")) { 
this.state = 45;
}else {
this.state = 51;
}if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 49;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group31 = _resultset;
index31 = 0;
groupLen31 = group31.getSize();
// The for-each loop runs over states 57, 48 and 58: 57 tests the index and loads the next map, 48
// builds its row, and 58 advances the index.
this.state = 57;
if (true) break;

case 57:
this.state = 49;
if (index31 < groupLen31) {
this.state = 48;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group31.Get(index31))));}
if (true) break;

case 58:
this.state = 57;
index31++;
if (true) break;

case 48:
this.state = 58;
_newdocno = BA.ObjectToString(_colresultset.Get((Object)("NewDocNo")));
_docno = BA.ObjectToString(_colresultset.Get((Object)("DocNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stockcode = BA.ObjectToString(_colresultset.Get((Object)("StockCode")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_actiondate = BA.ObjectToString(_colresultset.Get((Object)("ActionDate")));
_statusid = BA.ObjectToString(_colresultset.Get((Object)("StatusID")));
_zz = (int) (_zz+1);
anywheresoftware.b4a.keywords.Common.LogImpl("7125173863","NewDocNo:"+_newdocno,0);
// Adds each row 160 dip high, as wide as clv, with the ordinal _zz as its value. For example, the
// third map is shown with count "3" and value 3.
mostCurrent._clv._add(_createlistitem(BA.NumberToString(_zz),_newdocno,_docno,_salesno,_stockcode,_custname,_actiondate,_statusid,mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),_zz);
 if (true) break;

case 49:
this.state = 52;
if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("View Result"),mostCurrent.activityBA);
 if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = -1;
// Every path that got a search reply ends here, releasing the job and hiding the progress dialog.
_jobsearch._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;
}
}
}
}
public static String  _btnsdate_click() throws Exception{
mostCurrent._btnsdate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnsdate.getText())));
return "";
}
/**
 * Changes the captions to match the document type. An empty type only resets the number caption,
 * and CCS falls to the final branch, giving NS No. and Service Date.
 */
public static String  _cbodoctype_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7125042691",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),0);
if ((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("")) { 
mostCurrent._lbldoctype.setText(BA.ObjectToCharSequence("Doc No"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("INS")) { 
mostCurrent._lbldoctype.setText(BA.ObjectToCharSequence("Install No"));
mostCurrent._label18.setText(BA.ObjectToCharSequence("Install Date"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("ICS")) { 
mostCurrent._lbldoctype.setText(BA.ObjectToCharSequence("IS No."));
mostCurrent._label18.setText(BA.ObjectToCharSequence("Service Date"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("PR")) { 
mostCurrent._lbldoctype.setText(BA.ObjectToCharSequence("Return No"));
mostCurrent._label18.setText(BA.ObjectToCharSequence("Dismantle Date"));
 }else {
mostCurrent._lbldoctype.setText(BA.ObjectToCharSequence("NS No."));
mostCurrent._label18.setText(BA.ObjectToCharSequence("Service Date"));
 };
return "";
}
/**
 * Returns true when the mobile data state is CONNECTED or the wifi_on setting is "1", and false in
 * every other case, including DISCONNECTED and SUSPENDED.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if ((anywheresoftware.b4a.phone.Phone.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((anywheresoftware.b4a.phone.Phone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((anywheresoftware.b4a.phone.Phone.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((anywheresoftware.b4a.phone.Phone.GetDataState()).equals("SUSPENDED")) { 
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Builds one result row. The panel is added to the activity at w by h so that LoadLayout sizes its
 * views, and then removed so that clv can add it. Each LoadLayout rebinds the shared label fields
 * to the new row, so the texts set below reach only that row.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _cnt,String _docno1,String _docno2,String _salesno,String _code,String _custname,String _date,String _statusid,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_w,_h);
_p.LoadLayout("lyViewResultDetail",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lbldocno.setText(BA.ObjectToCharSequence(_docno2));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
// Swaps dashes for slashes in the date, so a-b-c is shown as a/b/c.
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_date.replace("-","/")));
mostCurrent._lblcode.setText(BA.ObjectToCharSequence(_code));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
anywheresoftware.b4a.keywords.Common.LogImpl("7125304851",mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex()),0);
if ((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("")) { 
mostCurrent._lbl_doc.setText(BA.ObjectToCharSequence("Doc No"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("INS")) { 
mostCurrent._lbl_doc.setText(BA.ObjectToCharSequence("Install No"));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence("Install Date"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("ICS")) { 
mostCurrent._lbl_doc.setText(BA.ObjectToCharSequence("IS No."));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence("Service Date"));
 }else if((mostCurrent._cbodoctype.GetItem(mostCurrent._cbodoctype.getSelectedIndex())).equals("PR")) { 
mostCurrent._lbl_doc.setText(BA.ObjectToCharSequence("Return No"));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence("Dismantle Date"));
 }else {
mostCurrent._lbl_doc.setText(BA.ObjectToCharSequence("NS No."));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence("Service Date"));
 };
// The status caption comes from _docstatus, the searched filter. For example, a search for Failed
// labels every row FAILED.
if ((_docstatus).equals(BA.NumberToString(2))) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("COMPLETED"));
 }else if((_docstatus).equals(BA.NumberToString(4))) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("FAILED"));
 }else if((_docstatus).equals(BA.NumberToString(3))) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("CANCELLED"));
 }else {
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("ACTIVE"));
 };
// Colours the row light green (221, 255, 153) when the row's own StatusID is "2". Other rows keep
// the panel's default colour.
if ((_statusid).equals(BA.NumberToString(2))) { 
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (255),(int) (153)));
 };
if (true) return _p;
return null;
}
/**
 * Shows a modal date dialog that starts at today rather than at _current. Ok returns the chosen
 * date as dd/MM/yyyy, for example day 7 of month 11 gives "07/11/" and the year.
 */
public static String  _dateinput(String _current) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
_dd.setYear(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
// Any button other than Ok returns _current, so the field keeps its text.
if (_dd.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) != anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
return _current;
}
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_dd.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dd.getMonth(),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(_dd.getYear());
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation through initializeGlobals, giving fresh wrappers that the next LoadLayout
// binds to the new views.
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._cbostatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbodoctype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtdocno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbldoctype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv = new cuckoo.doctress.customlistview();
mostCurrent._lbldocno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_doc = new anywheresoftware.b4a.objects.LabelWrapper();
// Resets the status code, so rows built before any search or row tap are labelled ACTIVE.
_docstatus = "";
mostCurrent._lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvdialog = new cuckoo.doctress.customlistview();
mostCurrent._btnsdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label18 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the runtime permissions helper used by activity_create to find the external folder for
// the store.
_rtp = new RuntimePermissions();
return "";
}
/**
 * Has no body. Both HTTP jobs are taken by the WaitFor calls in the search state machine.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
