/*
 * Shows the detail of one member claim, fetched from a web API and laid out on a scrolling panel.
 * Activity creation loads the layouts, puts the claim number from a key-value store into a label
 * and calls `_loadlist`. `_loadlist` starts a chain of resumable subs: a connection check, then
 * token validation or a fresh login, then the claim master request. That request in turn starts
 * the attachment list request. Every request after login takes the claim number from the label and
 * the bearer token from the shared `_access_token`. A second list, the serviced results, is loaded
 * only when the user opens the service result dialog.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Bridges Android lifecycle callbacks to named events raised through `processBA`, such as
 * activity_create, activity_resume, activity_pause and the key and menu events. The static subs
 * further down handle those events and reach this instance's views through `mostCurrent`.
 */
public class claimviewdetail extends Activity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume`, and cleared in `onPause` unless `dontPause` is set. Every
	 * static sub reads views and `activityBA` through it, so a sub that runs while it is null
	 * fails on the first view access.
	 */
	public static claimviewdetail mostCurrent;
	/**
	 * False from `onCreate` until `WaitForLayout` sees a measured layout. It stops that poller
	 * from running `afterFirstLayout` twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first instance
	 * created in the process, because `afterFirstLayout` clears it after raising the event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One per process, built by the first `onCreate` and reused by later instances. All events,
	 * hooks and resumable subs in this class run through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next `onCreate` finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, `onPause` still raises activity_pause but keeps `mostCurrent` and does not mark
     * the process paused.
     */
    public static boolean dontPause;
        /**
         * Cached result of `subExists("activity_keypress")`, looked up once on the first key
         * press. `onKeyUpSubExist` does the same for activity_keyup.
         */
        private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Bearer token sent by the claim, attachment and service requests. The login subs fill it from the
 * store or from the authenticate reply, and set it to "" on any failure. `_globals` resets it on
 * each new activity instance.
 */
public static String _access_token = "";
public static commonclass _commoncls = null;
public static commoninput _commoninputcls = null;
/**
 * Set in `_globals` from this class's string form. It is only used as a prefix in log lines.
 */
public static String _pagename = "";
public static RuntimePermissions _rtp = null;
/**
 * Created in `_process_globals` but opened only by `_sql_initialize`.
 */
public static SQL _sql1 = null;
public Common __c = null;
/**
 * Key-value store shared with other screens. It is created empty in `_globals` and initialized in
 * `_activity_create` and `_sql_initialize` on the "datastore" file in the external safe directory.
 */
public keyvaluestore _kvs = null;
public IME _ime = null;
/**
 * Full-screen custom dialog that hosts the service result list opened by `btnServicesResultType`.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrequestdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimamout = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstepname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinvoicedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinvoiceno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstayfrom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstayto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmileagekm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmileageclaimtype = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnattachment = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmileageserviceresultlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnaccommodation = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmileage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnbody = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnservicesresulttype = null;
/**
 * Attachment rows list. The row views `_btndownload`, `_lblattachmentname` and `_btmremove` are
 * the fields rebound each time a row layout is loaded.
 */
public customlistview _clvattachment = null;
/**
 * These labels and `_btndelete_memberclaimservice` belong to the service list row layout. They
 * point at the most recently loaded row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblrowno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblserviceno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblservicetype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresultno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatuscode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpostcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblarea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinststate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete_memberclaimservice = null;
/**
 * List inside the service result popup. It exists only after the popup layout has been loaded onto
 * the dialog panel.
 */
public customlistview _lv_popoutserviceresult = null;
/**
 * Rebound to each new attachment row's button as rows are built. The click handler therefore reads
 * the clicked button from `Sender`, not from this field.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmremove = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblattachmentname = null;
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
 * Raises the "globals" event, which runs `_globals`. It has to come after `mostCurrent` points at
 * this instance, because `_globals` writes its fresh wrappers into `mostCurrent`.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])(null));
}

/**
 * Forwards runtime permission answers to activity_permissionresult, one event per requested
 * permission, with the permission name and whether it was granted. For example, a request for two
 * permissions where only the first was allowed raises two events: (first, true) and (second,
 * false).
 */
@Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            // Raised through the cross-thread path, so the event is queued and not run inside this
            // callback.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);	
        }
			
	}

/**
 * Creation is split in two. This method sets up the process objects and an empty `BALayout`, and
 * the actual activity_create waits until that layout has a measured size (see `WaitForLayout`).
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     mostCurrent = this;
    // The first creation in the process builds `processBA`. `loadHtSubs` indexes this class's
    // methods so that events raised by name find the matching static sub. The display density is
    // stored for dip-to-pixel scaling.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.claimviewdetail");
		
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (claimviewdetail).");
			p.finish();
		}
    }
    // The process counts as paused until `afterFirstLayout` has raised activity_create and cleared
    // the flag.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // `includeTitle` is constant false, so the title bar is always removed. `requestFeature` must
    // run before `setContentView` below, or Android rejects it.
    if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
   
        // The shared activity context is cleared until `afterFirstLayout` builds the new one, so
        // nothing uses the previous instance's context in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poller is started 5 ms later. Otherwise
        // it is left to run `wl`.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured size and runs `afterFirstLayout` exactly once. It stops early when
	 * `afterFirstLayout` has already run or the activity has paused and `mostCurrent` is null.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so percent-based and
			// size-dependent layout code would see zero sizes.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create and resume events in order. It builds `activityBA`, sets up process and
	 * activity globals, raises activity_create, then marks the process active and raises
	 * activity_resume. It is skipped for an instance that has been replaced by a newer one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.claimviewdetail");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from 0 again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.claimviewdetail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Reflectively calls `main.initializeProcessGlobals`. Any failure there is rethrown
        // unchecked and stops this creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (claimviewdetail) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs `_activity_create` synchronously. Its resumable subs return at their first wait, so
        // this call returns before any network reply arrives.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this instance or let another replace it. In that case resume
		// is not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimviewdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // `invalidateOptionsMenu` is called by reflection because the method exists only from API
        // 11. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added by the layout or code. `onCreateOptionsMenu` turns them into real
	 * menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook can take over menu creation entirely. Otherwise each collected item becomes a menu
	 * entry with its title, optional icon and a click listener. Returning false when no items were
	 * collected shows no menu.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when a sub is there to receive its click.
            // The calls go through reflection so older platforms that lack `ActionBar` only print
            // the error.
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
                    // Show-as-action value 1 is Android's "show if room" flag. It is applied only
                    // to items marked for the bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			// The event name is lowercased with the framework culture so it matches the stored sub
			// names. For example, an item named "mnuHelp" raises "mnuhelp_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button id is turned into the activity_actionbarhomeclick event and consumed. Every
    // other item goes to the default handling.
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
/**
 * Raises the focus event only if a sub for it exists, passing the new focus state.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises `eventName + "_click"` on the UI thread with the item title as sender, and always reports
 * the click as handled.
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
 * A hook can consume the key first. When activity_keypress exists, the Back key on API 18 and
 * above is handed to a posted runnable and consumed at once. Other keys run the sub directly and
 * fall through to the default handling only when the sub returns false for a key other than Back.
 */
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    // The lookup runs once per instance and the result is cached in the field.
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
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
/**
 * Same pattern as `onKeyDown` for key release, without the Back special case.
 */
@Override
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		// A null result, meaning the sub returned nothing, counts as handled, just like true.
		if (res == null || res == true)
            return true;
	}
    return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Replacing the stored intent makes later `getIntent` calls see the newest launch request.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 /**
  * Raises activity_pause with whether the activity is finishing. Only the current, fully created
  * instance does this. Unless `dontPause` is set, it also marks the process paused and drops
  * `mostCurrent`.
  */
 @Override 
 public void onPause() {
    super.onPause();
    // A pause before `afterFirstLayout` ran has no activity wrapper and raises nothing.
    if (_activity == null)
        return;
    if (this != mostCurrent)
		return;
	// Open message boxes are dismissed so they do not outlive the activity window.
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (claimviewdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (claimviewdetail) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // Clearing `mostCurrent` is what makes posted resume messages and the layout poller for this
    // instance do nothing later.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }
    // An instance that is not finishing is remembered so the next `onCreate` can finish it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
 public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
/**
 * On the first creation `activityBA` is still null, and `afterFirstLayout` raises the resume event
 * itself. Later resumes post a `resumeMessage` so the event runs after the callback returns.
 */
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will skip on first activity creation
        resumeMessage rm = new resumeMessage(mostCurrent);
		BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
 /**
  * Results of activities started through `processBA` are handed back to it so the waiting code
  * gets the reply.
  */
 @Override

protected void onActivityResult(int requestCode, int resultCode,
      android.content.Intent data) {
      processBA.onActivityResult(requestCode, resultCode, data);
      processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
      
 }

/**
 * Holds the instance weakly so a queued message does not keep a destroyed activity alive.
 */
private static class resumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public resumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
        // Nothing happens if the instance was paused or replaced between posting and running.
        if (mostCurrent == null || mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimviewdetail) Resume **");
		
        if (mostCurrent != null)
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
/**
 * Runs activity_keypress for a key, either posted (Back) or directly. `kc` carries the key code
 * into the posted run.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result means handled, as in `onKeyUp`. When the sub returns false for Back,
			// the activity is finished here because the key event was already consumed.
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


/**
 * Looks up the main module by package name at runtime. Any reflection failure, or an exception
 * thrown inside, becomes an unchecked `RuntimeException`.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    
}
/**
 * Used as the event target for HTTP jobs and as the source of `_pagename`.
 */
public static Class<?> getObject() {
		return claimviewdetail.class;
	}
	 /**
	  * Pause and resume need no work on this screen. The subs return "" so the raised events have
	  * a handler.
	  */
	 public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Only creates the objects. The SQL handle stays closed until `_sql_initialize`, and the two
 * helper classes are initialized later by the code that uses them.
 */
public static String _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_commoncls = new cuckoo.doctress.commonclass();
_commoninputcls = new cuckoo.doctress.commoninput();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Runs for every new activity instance. It creates fresh, uninitialized view wrappers that the
 * layout loads bind to real views, and it clears the token so each instance obtains its own.
 */
public static String _globals() throws Exception{
_pagename = BA.ObjectToString(getObject());
mostCurrent._kvs = new keyvaluestore();
// With the token emptied here, the first request is always preceded by the validate-or-login
// chain.
_access_token = "";
mostCurrent._ime = new IME();
mostCurrent._confirmdialog = new InputDialog.CustomLayoutDialog();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._btnback = new ImageViewWrapper();
mostCurrent._lblclaimno = new LabelWrapper();
mostCurrent._lblrequestdate = new LabelWrapper();
mostCurrent._lblclaimamout = new LabelWrapper();
mostCurrent._lblclaimtype = new LabelWrapper();
mostCurrent._lblstatus = new LabelWrapper();
mostCurrent._lblstepname = new LabelWrapper();
mostCurrent._lblinvoicedate = new LabelWrapper();
mostCurrent._lblinvoiceno = new LabelWrapper();
mostCurrent._lblclaimtitle = new LabelWrapper();
mostCurrent._lbldescription = new LabelWrapper();
mostCurrent._lblstayfrom = new LabelWrapper();
mostCurrent._lblstayto = new LabelWrapper();
mostCurrent._lblmileagekm = new LabelWrapper();
mostCurrent._lblmileageclaimtype = new LabelWrapper();
mostCurrent._pnattachment = new PanelWrapper();
mostCurrent._pnmileageserviceresultlist = new PanelWrapper();
mostCurrent._pnaccommodation = new PanelWrapper();
mostCurrent._pnmileage = new PanelWrapper();
mostCurrent._pnbody = new PanelWrapper();
mostCurrent._btnservicesresulttype = new ButtonWrapper();
mostCurrent._clvattachment = new customlistview();
mostCurrent._lblrowno = new LabelWrapper();
mostCurrent._lblserviceno = new LabelWrapper();
mostCurrent._lblservicetype = new LabelWrapper();
mostCurrent._lblresultno = new LabelWrapper();
mostCurrent._lblsalesno = new LabelWrapper();
mostCurrent._lblstatuscode = new LabelWrapper();
mostCurrent._lblpostcode = new LabelWrapper();
mostCurrent._lblarea = new LabelWrapper();
mostCurrent._lblinststate = new LabelWrapper();
mostCurrent._btndelete_memberclaimservice = new ButtonWrapper();
mostCurrent._lv_popoutserviceresult = new customlistview();
mostCurrent._btndownload = new ButtonWrapper();
mostCurrent._btmremove = new ButtonWrapper();
mostCurrent._lblattachmentname = new LabelWrapper();
return "";
}
/**
 * Order matters. The main layout must load before the scroll view is used, the store must be
 * initialized before the claim number is read, and the inner layout must load before its label is
 * written. Any exception is logged and shown as the generic error popup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try { mostCurrent._activity.LoadLayout("ly_member_claim_claimViewHistory_Detail",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("724182789",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Page Start",0);
// Opens the "datastore" store in the external safe directory, where the list screen is expected to
// have saved the selected claim number.
mostCurrent._kvs._initialize(processBA,_rtp.GetSafeDirDefaultExternal(""),"datastore");
mostCurrent._ime.Initialize("IME");
_commoninputcls._initialize(processBA);
// Clears the scroll view before loading the inner layout so a repeated create does not stack a
// second copy of the views.
_commoncls._clearallscrollview(mostCurrent._scrollview1);
mostCurrent._scrollview1.getPanel().LoadLayout("ly_member_claim_claimViewHistory_Detail_Result",mostCurrent.activityBA);
// If the key is absent, the label gets whatever the store returns for a missing key, and that
// value is then sent as the claim number.
mostCurrent._lblclaimno.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("claimView_HistoryList_Selected_claimNo")));
_loadlist();
 } 
       catch (Exception e66) {
			processBA.setLastException(e66);
anywheresoftware.b4a.keywords.Common.LogImpl("724182801",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 };
return "";
}
/**
 * Closes the screen. A failure is only logged, with no popup.
 */
public static String  _btnback_click() throws Exception{
try { mostCurrent._activity.Finish();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("725231364",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" -(btnBack_Click)LastException: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens the clicked attachment in the default browser. Because `Sender` is the actual button
 * pressed, each row opens its own tag even though `_btndownload` now points at the last row built.
 */
public static String  _btndownload_click() throws Exception{
// The download button's tag holds the attachment URL
ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
String _url = BA.ObjectToString(_btn.getTag());
// The URL comes only from the tag set while building the rows. An empty or malformed tag is still
// handed to the browser intent.
Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_url));
return "";
}
/**
 * Shows a date picker without a calendar, preset to today. It returns the chosen date as
 * day/month/year with two-digit day and month, or "" when the user cancels or an error occurs.
 */
public static String  _dateinput() throws Exception{
String _selecteddate = "";
try {
InputDialog.DateDialog _datedialog = new InputDialog.DateDialog();
// Day, month and year are each taken from a separate `getNow` call.
_datedialog.ShowCalendar = false;
_datedialog.setYear(Common.DateTime.GetYear(Common.DateTime.getNow()));
_datedialog.setMonth(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_datedialog.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
// The call blocks until the user answers. Only the positive button produces a date.
int _ret = _datedialog.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(Bitmap) Common.Null);
if (_ret == DialogResponse.POSITIVE) {
// dd/MM/yyyy
_selecteddate = Common.NumberFormat(_datedialog.getDayOfMonth(),2,0).replace(",","")+"/"+Common.NumberFormat(_datedialog.getMonth(),2,0).replace(",","")+"/"+BA.NumberToString(_datedialog.getYear());
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("724510481",Common.DateTime.Time(Common.DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
 };
// Example: day 7 and month 11 give "07/11/" followed by the four-digit year. The comma replace
// removes any grouping separator `NumberFormat` might add.
return _selecteddate;
}
public static String  _loadlist() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
try {
// This starts the connection and token check and returns at its first WaitFor.
// _getmemberclaimminfo is called from that check only after authorisation succeeds.
_checkconnection_apiauthorise();
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("724969222",Common.DateTime.Time(Common.DateTime.getNow())+"_"+_pagename+" -(loadList)LastException: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 };
// The key is dropped once the label holds the claim number, which _getmemberclaimminfo reads
// later. Reopening this screen without a freshly stored key leaves
// the label empty.
mostCurrent._kvs._remove("claimView_HistoryList_Selected_claimNo");
// This line runs as soon as the authorisation chain first suspends. The chain's failure branches
// call `ProgressDialogHide` again themselves.
Common.ProgressDialogHide();
return "";
}
/**
 * Prepares the local database. It initializes the store, copies the bundled database file out of
 * assets only when no copy exists yet, and opens it only if it is not already open. Failures show
 * the connection popup.
 */
public static String  _sql_initialize() throws Exception{
try {
String _dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// Copy the bundled database out of the assets on first use
if (!File.Exists(_dir,"doctressdb.db")) {
File.Copy(File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
}
// The guard lets this be called repeatedly without reopening the same file.
if (!_sql1.IsInitialized()) {
_sql1.Initialize(_dir,"doctressdb.db",false);
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("724838155",Common.DateTime.Time(Common.DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
 };
return "";
}
/**
 * Starts the login sub and runs it until its first wait. The returned wrapper lets the caller wait
 * for its "complete" event, which carries the boolean result.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for one login attempt. Each `return` after `WaitFor` suspends it, and the matching
 * event re-enters `resume` at the saved state. It ends by returning whether a usable token is now
 * in `_access_token`.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
/**
 * Result delivered to the caller. It is only true when a valid stored token was reused or the
 * authenticate call succeeded.
 */
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _params = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        // States 1 and 3 open the try block, with catchState 17 as its handler. States 19 and 20
        // are resume points after the two waits, and state 18 is the single exit.
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 17;
_access_token = "";
// Validation runs first. Only an invalid or missing stored token leads to a new authenticate call.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
//C
this.state = 4;
// The validate sub's boolean arrives as the first element of the event result.
_authorisedapiuser = (Boolean) result[0];
;
if (true) break;

case 4:
//if
this.state = 15;
// False takes the authenticate path (state 6). True reuses the stored token (state 14).
if (!_authorisedapiuser) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("724379398",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = False",0);
_params = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new cuckoo.doctress.httpjob();
_params.Initialize();
// The body is a JSON object with the two keys apiappname and apikey, posted to
// UsersAPI/authenticate/ on the base address held by the starter module.
_params.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_params);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("724379410",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring prepared",0);
_jobloginjson._initialize(processBA,"JobLoginJson",claimviewdetail.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
// The request may take up to 60000 ms, that is 60 seconds, before the job reports failure.
_jobloginjson._getrequest().setTimeout((int) (60000));
// Suspends until the job raises jobdone. The finished job returns in `result[0]` and replaces the
// local reference.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
//C
this.state = 7;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 7:
//if
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("724379419","Check1stLayerLogin_WAPI_2 - authenticate response received",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
// The reply is expected to be a JSON object. Any parse failure jumps to the catch state and the
// user counts as not authorised.
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
// The new token is saved under the same key the validate sub reads, so later screens and calls can
// reuse it.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
 if (true) break;

case 11:
//C
this.state = 12;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 12:
//C
this.state = 15;
// Reached from both the success and failure branches, so the job is released once either way.
_jobloginjson._release();
 if (true) break;

case 14:
//C
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("724379436",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - JSONstring : authorisedAPIUser = True",0);
// Reuses the token the validate sub just confirmed and saved.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = true;
 if (true) break;

case 15:
//C
this.state = 18;
;
 if (true) break;

// Catch handler. It releases the job if one was created, logs the exception and reports not
// authorised with an empty token.
case 17:
//C
this.state = 18;
this.catchState = 0;
if (_jobloginjson != null) _jobloginjson._release();
anywheresoftware.b4a.keywords.Common.LogImpl("724379441",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" : Check1stLayerLogin_WAPI_2 - ErrorMsg : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
//C
this.state = -1;
this.catchState = 0;
;
if (true) {
// Hands `_authoriseduser` to the waiting caller as its "complete" result.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);return;};
if (true) break;

            }
}
catch (Exception e) {
// With catchState 0 the error happened outside the try block and propagates. Otherwise the machine
// jumps to the catch state and records the exception so `LastException` can report it.
if (catchState == 0)
    throw e;
state = catchState;
processBA.setLastException(e);
}
        }
    }
}
/**
 * Starts token validation and returns a wrapper the login sub waits on for its "complete" event.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the stored token against the server. The result is true only when the server answers with
 * the text "true", in any letter case. On every other path it sets the shared `_access_token` to
 * "" and returns false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
boolean _authoriseduser = false;
cuckoo.doctress.httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("724444929",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - Begin",0);
// Starts as not authorised, so skipping the request because no token is stored yields false.
_authoriseduser = false;
if (true) break;

case 1:
//try
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 21;
// Overwrites the shared `_access_token` with the stored value before checking it.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
anywheresoftware.b4a.keywords.Common.LogImpl("724444933",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - access_token present: "+(_access_token != null && _access_token.length() > 0),0);
if (true) break;

case 4:
//if
this.state = 19;
// With an empty stored token, the request and the release are both skipped and the flow goes
// straight to state 19.
if ((_access_token).equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_httpjobcls = new cuckoo.doctress.httpjob();
_httpjobcls._initialize(processBA,"httpJob",claimviewdetail.getObject());
// Posts an empty body to UsersAPI/checkAccessToken. The token under test travels only in the
// Authorization header below.
_httpjobcls._poststring(starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
//C
this.state = 7;
_httpjobcls = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 7:
//if
this.state = 18;
// A failed job, such as a network error or a non-success status, lands in state 17 and clears the
// token.
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
//C
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("724444943",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - httpJobCls.GetString:  "+_httpjobcls._getstring(),0);
if (true) break;

case 10:
//if
this.state = 15;
// The body is lowercased but not trimmed. "True" and "TRUE" pass, while "true" followed by a
// newline or inside quotes does not.
if ((_httpjobcls._getstring().toLowerCase()).equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
//C
this.state = 15;
// Writes the confirmed token back to the store under the same key.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = true;
 if (true) break;

case 14:
//C
this.state = 15;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 15:
//C
this.state = 18;
;
 if (true) break;

case 17:
//C
this.state = 18;
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 18:
//C
this.state = 19;
// Runs only on the path where a request was made, after either outcome.
_httpjobcls._release();
 if (true) break;

case 19:
//C
this.state = 22;
;
 if (true) break;

case 21:
//C
this.state = 22;
this.catchState = 0;
// Exceptions inside the try block end here. The token is cleared and false is returned.
anywheresoftware.b4a.keywords.Common.LogImpl("724444961",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" : Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - ErrorMsg : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_access_token = "";
_authoriseduser = false;
 if (true) break;

case 22:
//C
this.state = -1;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.LogImpl("724444965",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2  - End",0);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);return;};
if (true) break;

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
 * Entry point used by `_loadlist`. No wrapper is returned, so callers cannot wait for it; they
 * regain control at its first wait.
 */
public static void  _checkconnection_apiauthorise() throws Exception{
ResumableSub_CheckConnection_ApiAuthorise rsub = new ResumableSub_CheckConnection_ApiAuthorise(null);
rsub.resume(processBA, null);
}
/**
 * Runs the checks in order: network available, then authorised. It loads the claim detail only
 * when both pass. On either failure it shows the connection popup, hides the progress dialog and
 * stops.
 */
public static class ResumableSub_CheckConnection_ApiAuthorise extends BA.ResumableSub {
public ResumableSub_CheckConnection_ApiAuthorise(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
/**
 * Login result received from the "complete" event.
 */
boolean _result2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
;
if (true) break;

case 1:
//try
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 13;
// The helper is initialized again here, because this sub can run before or without
// `_activity_create`'s own setup of it.
_commoncls._initialize(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("724903685",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": CheckConnection (110) - Begin",0);
if (true) break;

case 4:
//if
this.state = 7;
// The network check is synchronous. A false result stops the chain before any request is sent.
if (!_commoncls._checkconnection()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Leaves `resume` at once. The state is not set to -1, but nothing resumes this sub again.
if (true) return ;
 if (true) break;

case 7:
//C
this.state = 8;
;
anywheresoftware.b4a.keywords.Common.LogImpl("724903691",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": CheckConnection (115)- End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("724903696",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - Begin",0);
// Suspends until the login sub finishes. `_loadlist` continues from here and removes the stored
// claim number key while this waits.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 15;
return;
case 15:
//C
this.state = 8;
_result2 = (Boolean) result[0];
;
if (true) break;

case 8:
//if
this.state = 11;
// A failed login is reported as a connection failure and the progress dialog is closed.
if (!_result2) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;
 if (true) break;

case 11:
//C
this.state = 14;
;
anywheresoftware.b4a.keywords.Common.LogImpl("724903703",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - End",0);
// Started without waiting. This sub ends as soon as the detail sub reaches its own first wait.
_getmemberclaimminfo();
 if (true) break;

case 13:
//C
this.state = 14;
this.catchState = 0;
// Exceptions inside the chain show the generic error popup, but the progress dialog is not hidden
// here.
anywheresoftware.b4a.keywords.Common.LogImpl("724903707",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 if (true) break;

case 14:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
 * Fetches the claim master record and fills the labels. It shows or hides the accommodation and
 * mileage panels, positions the attachment panel below them and then starts the attachment
 * request.
 */
public static void  _getmemberclaimminfo() throws Exception{
ResumableSub_GetMemberClaimMInfo rsub = new ResumableSub_GetMemberClaimMInfo(null);
rsub.resume(processBA, null);
}
/**
 * Result branches: a failed job shows the connection popup. A missing resultset shows the server's
 * data text. A result of "0" shows Record Not Found. Anything else fills the screen.
 */
public static class ResumableSub_GetMemberClaimMInfo extends BA.ResumableSub {
public ResumableSub_GetMemberClaimMInfo(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
String _claimno = "";
int _topafterpngeneral = 0;
int _topafter2ndpn = 0;
int _topafter3rdpn = 0;
anywheresoftware.b4a.objects.collections.Map _params = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.Map _resultset = null;
boolean _showaccommodation = false;
boolean _showmileage = false;
boolean _showclaimmileageservicelist = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// This runs after authorisation, once _loadlist has removed the stored key. The claim number is
// still read from the label, since the label keeps its text.
_claimno = mostCurrent._lblclaimno.getText();
// Vertical positions for the stacked panels, converted from dip to pixels. On a density of 2.0,
// for example, 300, 410 and 495 dip become 600, 820 and 990 px.
_topafterpngeneral = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
_topafter2ndpn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (410));
_topafter3rdpn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (495));
if (true) break;

case 1:
//try
this.state = 38;
this.catchState = 37;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("725034761",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimMInfo - Begin",0);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// Request body is a JSON object with a single ClaimNo field taken from the label text.
_params.Put((Object)("ClaimNo"),(Object)(_claimno));
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_params);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("725034771","JSONstring:"+_jsonstring,0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimviewdetail.getObject());
// Posted with the bearer token obtained by the login chain. If the token is empty the header is
// just "Bearer ".
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetMemberClaimMInfo",_jsonstring);
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 39;
return;
case 39:
//C
this.state = 4;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 35;
// The job's success flag covers transport and HTTP status. Any application-level error comes back
// in the JSON result field.
if (_jobsearchncs._success) { 
this.state = 6;
}else {
this.state = 34;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("725034780",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The JSON root is expected to carry result, data and resultset. Here resultset is a single
// object; the list subs expect an array.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.Map();
// When resultset is missing or null, the wrapper stays uninitialized and the next step takes the
// message branch.
_resultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset"))));
if (true) break;

case 7:
//if
this.state = 32;
if (_resultset.IsInitialized()) { 
this.state = 9;
}else {
this.state = 31;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 29;
// Any result text other than "0" counts as a found record, including an empty or absent value.
if (!(_result).equals("0")) { 
this.state = 12;
}else {
this.state = 28;
}if (true) break;

case 12:
//C
this.state = 13;
// Both flags come from the server. The panels' visibility is set from them directly before any
// repositioning.
_showaccommodation = BA.ObjectToBoolean(_resultset.Get((Object)("showAccommodation")));
_showmileage = BA.ObjectToBoolean(_resultset.Get((Object)("showMileage")));
mostCurrent._lblclaimno.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("claimNo"))));
mostCurrent._lblrequestdate.setText(BA.ObjectToCharSequence(_commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_resultset.Get((Object)("requestDate"))))));
mostCurrent._lblclaimamout.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.ObjectToString(_resultset.Get((Object)("claimAmount"))))));
mostCurrent._lblclaimtype.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("claimType"))));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("statusCode"))));
mostCurrent._lblstepname.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("stepName"))));
mostCurrent._lblinvoicedate.setText(BA.ObjectToCharSequence(_commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_resultset.Get((Object)("referenceDate"))))));
mostCurrent._lblinvoiceno.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("referenceNo"))));
mostCurrent._lblclaimtitle.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("claimTitle"))));
mostCurrent._lbldescription.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("claimDescription"))));
mostCurrent._pnaccommodation.setVisible(_showaccommodation);
mostCurrent._pnmileage.setVisible(_showmileage);
if (true) break;

case 13:
//if
this.state = 26;
// Accommodation takes priority. With accommodation, the accommodation panel goes to 300 dip and
// attachments to 410. With mileage only, the mileage panel goes to 300 and attachments to 495 when
// the service list is shown, otherwise 410. With neither, attachments go to 300. When both flags
// are true, the mileage panel stays visible but keeps its design position.
if (_showaccommodation) { 
this.state = 15;
}else {
if (_showmileage) { 
this.state = 17;
}else {
this.state = 25;
}}
if (true) break;

case 15:
//C
this.state = 26;
mostCurrent._pnaccommodation.setTop(_topafterpngeneral);
mostCurrent._lblstayfrom.setText(BA.ObjectToCharSequence(_commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_resultset.Get((Object)("stayFrom"))))));
mostCurrent._lblstayto.setText(BA.ObjectToCharSequence(_commoncls._convertyyyymmdd2ddmmyyyy(BA.ObjectToString(_resultset.Get((Object)("stayTo"))))));
mostCurrent._pnattachment.setTop(_topafter2ndpn);
 if (true) break;

case 17:
//C
this.state = 18;
mostCurrent._pnmileage.setTop(_topafterpngeneral);
// Read only on the mileage path. It controls both the service list panel and where the attachments
// start.
_showclaimmileageservicelist = BA.ObjectToBoolean(_resultset.Get((Object)("showClaimMileageServiceList")));
mostCurrent._lblmileagekm.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("mileage"))));
mostCurrent._lblmileageclaimtype.setText(BA.ObjectToCharSequence(_resultset.Get((Object)("mileageClaimTypeName"))));
mostCurrent._pnmileageserviceresultlist.setVisible(_showclaimmileageservicelist);
if (true) break;

case 18:
//if
this.state = 23;
if (_showclaimmileageservicelist) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
mostCurrent._pnattachment.setTop(_topafter3rdpn);
 if (true) break;

case 22:
//C
this.state = 23;
mostCurrent._pnattachment.setTop(_topafter2ndpn);
 if (true) break;

case 23:
//C
this.state = 26;
;
 if (true) break;

case 25:
//C
this.state = 26;
mostCurrent._pnattachment.setTop(_topafterpngeneral);
 if (true) break;

case 26:
//C
this.state = 29;
;
// The attachment request is started without waiting for it. It reads the claim number from the
// label, which was just refreshed from the server's claimNo.
_getattachements(mostCurrent._lblclaimno.getText());
// The scroll content ends 50 dip below the attachment panel. For example, a top of 410 dip and a
// height of 200 dip give 660 dip, in pixels at the current density.
mostCurrent._scrollview1.getPanel().setHeight((int) (mostCurrent._pnattachment.getTop()+mostCurrent._pnattachment.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 if (true) break;

case 28:
//C
this.state = 29;
// Reached when result is "0". No attachment request is made in this case.
_msgpopout_recordnotfound();
 if (true) break;

case 29:
//C
this.state = 32;
;
 if (true) break;

case 31:
//C
this.state = 32;
// Modal box showing the server's data text when no resultset object came back.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
 if (true) break;

case 32:
//C
this.state = 35;
;
 if (true) break;

case 34:
//C
this.state = 35;
// A failed request is logged as "no data" and reported to the user as a connection failure.
anywheresoftware.b4a.keywords.Common.LogImpl("725034874",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": not data retieved",0);
_msgpopout_connectionfail();
 if (true) break;

case 35:
//C
this.state = 38;
;
// Reached after every non-exception branch, so the job is released exactly once. The catch state
// releases it separately.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("725034878",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimMInfo - End",0);
 if (true) break;

case 37:
//C
this.state = 38;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725034881",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+"- GetMemberClaimMInfo-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// The job may not exist yet if the exception happened before it was created, hence the null check.
if (_jobsearchncs != null) _jobsearchncs._release();
_msgpopout_errormsg();
 if (true) break;

case 38:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
 * Starts the attachment list request for the screen. It returns at its first wait, and the rows
 * are added when the reply arrives.
 */
public static void  _getattachements(String _claimno) throws Exception{
ResumableSub_GetAttachements rsub = new ResumableSub_GetAttachements(null,_claimno);
rsub.resume(processBA, null);
}
/**
 * Builds one row per attachment in `_clvattachment`, each with a download button whose tag is the
 * file's full URL. It shows the server's data text when resultset is missing, and ends without any
 * message when result is "0".
 */
public static class ResumableSub_GetAttachements extends BA.ResumableSub {
public ResumableSub_GetAttachements(cuckoo.doctress.claimviewdetail parent,String _claimno) {
this.parent = parent;
this._claimno = _claimno;
}
cuckoo.doctress.claimviewdetail parent;
String _claimno;
anywheresoftware.b4a.objects.collections.Map _params = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
int _i = 0;
int _width = 0;
int _height = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _panellist = null;
String _attachpath = "";
String _filename = "";
/**
 * Loop state for iterating the resultset array: the list, the current index and the length
 * captured before the loop starts.
 */
anywheresoftware.b4a.BA.IterableList group13;
int index13;
int groupLen13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The label text replaces the argument passed in, so the claim number sent is whatever the label
// shows at this moment.
_claimno = mostCurrent._lblclaimno.getText();
if (true) break;

case 1:
//try
this.state = 29;
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("725165829",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimAttachmentList - Begin",0);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// Same single-field JSON body as the master request.
_params.Put((Object)("ClaimNo"),(Object)(_claimno));
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_params);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("725165839","JSONstring:"+_jsonstring,0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimviewdetail.getObject());
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetMemberClaimAttachmentList",_jsonstring);
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 30;
return;
case 30:
//C
this.state = 4;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 26;
if (_jobsearchncs._success) { 
this.state = 6;
}else {
this.state = 25;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("725165848",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// Here resultset is expected to be a JSON array. Each entry is read as a map with attachPath and
// filename.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 7:
//if
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 9;
}else {
this.state = 22;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 20;
// A result of "0" skips the rows and any message. The list keeps whatever rows it already had.
if (!(_result).equals("0")) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
// Widens the service result panel to the full screen width, so 100%x is 1080 px on a 1080 px wide
// screen.
mostCurrent._pnmileageserviceresultlist.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_i = (int) (1);
// Each row is 85% of the screen wide and 105 dip tall. The height is also passed to the list when
// the row is added.
_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA);
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105));
if (true) break;

case 13:
//if
this.state = 16;
// Existing rows are removed so a second run does not append duplicates. The check skips clearing
// when the layout did not set up the list.
if (mostCurrent._clvattachment.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
mostCurrent._clvattachment._clear();
 if (true) break;

// The loop runs through states 31 (test), 21 (body) and 32 (increment). With three entries the
// body runs for indexes 0, 1 and 2, and index 3 exits to state 19. An empty array adds no rows.
case 16:
//for
this.state = 19;
_item = new anywheresoftware.b4a.objects.collections.Map();
group13 = _resultset;
index13 = 0;
groupLen13 = group13.getSize();
this.state = 31;
if (true) break;

case 21:
//C
this.state = 32;
// Each array element is wrapped as a map. A non-object element fails the conversion and jumps to
// the catch state.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group13.Get(index13)));
_panellist = new anywheresoftware.b4a.objects.PanelWrapper();
_panellist.Initialize(mostCurrent.activityBA,"");
// Added to the activity only so the layout can be loaded at the right size
mostCurrent._activity.AddView((android.view.View)(_panellist.getObject()),(int) (0),(int) (0),_width,_height);
// Loading the row layout rebinds `_btndownload`, `_lblattachmentname` and `_btmremove` to this
// row's new views, so the setters that follow affect only this row.
_panellist.LoadLayout("ly_common_attachments",mostCurrent.activityBA);
_panellist.RemoveView();
// The server's relative attachPath is appended to a fixed base address. A missing attachPath is
// still converted to text and appended.
_attachpath = "https://admin.example/"+BA.ObjectToString(_item.Get((Object)("attachPath")));
_filename = BA.ObjectToString(_item.Get((Object)("filename")));
// Every "my//" in the URL becomes "my/". For example, a path ending in "my//file.pdf" becomes
// "my/file.pdf". The click handler later opens this tag.
mostCurrent._btndownload.setTag((Object)(_attachpath.replace("my//","my/")));
mostCurrent._lblattachmentname.setText(BA.ObjectToCharSequence(_filename));
anywheresoftware.b4a.keywords.Common.LogImpl("725165891","btnDownload.Tag: "+BA.ObjectToString(mostCurrent._btndownload.getTag()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("725165892","lblAttachmentName.Text: "+mostCurrent._lblattachmentname.getText(),0);
// The remove button belongs to the shared row layout and is hidden because this screen only views
// attachments.
mostCurrent._btmremove.setVisible(false);
// The row's value is its 1-based position, since `_i` starts at 1 and is incremented after each
// add.
mostCurrent._clvattachment._add(_panellist,_height,(Object)(_i));
_i = (int) (_i+1);
 if (true) break;

case 19:
//C
this.state = 20;
;
 if (true) break;

case 20:
//C
this.state = 23;
;
 if (true) break;

case 22:
//C
this.state = 23;
// Shown when resultset is not an array or is missing, with the server's data text as the message.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
 if (true) break;

case 23:
//C
this.state = 26;
;
 if (true) break;

case 25:
//C
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("725165903",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": not data retieved",0);
_msgpopout_connectionfail();
 if (true) break;

case 26:
//C
this.state = 29;
;
// Released on the success and failure paths. The catch state shows the error popup without
// releasing.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("725165907",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimAttachmentList - End",0);
 if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725165910",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+"- GetMemberClaimAttachmentList-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 if (true) break;

case 29:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

// Loop test. `index13` is compared with the length captured when the loop started.
case 31:
//for
this.state = 19;
if (index13 < groupLen13) {
this.state = 21;
}
if (true) break;

case 32:
//C
this.state = 31;
index13++;
if (true) break;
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
 * Fetches the services linked to the claim and fills the popup list. It is called only after the
 * popup layout has been loaded onto the dialog panel.
 */
public static void  _getmemberclaimservice() throws Exception{
ResumableSub_GetMemberClaimService rsub = new ResumableSub_GetMemberClaimService(null);
rsub.resume(processBA, null);
}
/**
 * Same request and loop structure as the attachment sub, but it posts to GetMemberClaimService and
 * fills `_lv_popoutserviceresult`. Each row is a 205 by 205 dip panel of labels.
 */
public static class ResumableSub_GetMemberClaimService extends BA.ResumableSub {
public ResumableSub_GetMemberClaimService(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
String _claimno = "";
anywheresoftware.b4a.objects.collections.Map _params = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
cuckoo.doctress.httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
int _i = 0;
int _width = 0;
int _height = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _panellist = null;
anywheresoftware.b4a.BA.IterableList group14;
int index14;
int groupLen14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Uses the claim number currently shown in the label.
_claimno = mostCurrent._lblclaimno.getText();
if (true) break;

case 1:
//try
this.state = 29;
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("725100293",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimService - Begin",0);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("ClaimNo"),(Object)(_claimno));
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_params);
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("725100303","JSONstring:"+_jsonstring,0);
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimviewdetail.getObject());
_jobsearchncs._poststring(starter._urilinkdotnetcore+"api/memberClaim/GetMemberClaimService",_jsonstring);
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 30;
return;
case 30:
//C
this.state = 4;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 26;
if (_jobsearchncs._success) { 
this.state = 6;
}else {
this.state = 25;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("725100312",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" - JsonReturnString: "+_jobsearchncs._getstring(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 7:
//if
this.state = 23;
if (_resultset.IsInitialized()) { 
this.state = 9;
}else {
this.state = 22;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 20;
if (!(_result).equals("0")) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
// Also widens the service result panel to full screen width, the same way the attachment sub does.
mostCurrent._pnmileageserviceresultlist.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_i = (int) (1);
// Rows are square, 205 dip on each side. For example, at density 1.5 that is about 307 px.
_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205));
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205));
if (true) break;

case 13:
//if
this.state = 16;
// The popup list exists only once its layout has loaded. If it is not initialized, clearing is
// skipped and `_add` below would run on an uninitialized list.
if (mostCurrent._lv_popoutserviceresult.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
mostCurrent._lv_popoutserviceresult._clear();
 if (true) break;

case 16:
//for
this.state = 19;
_item = new anywheresoftware.b4a.objects.collections.Map();
group14 = _resultset;
index14 = 0;
groupLen14 = group14.getSize();
this.state = 31;
if (true) break;

case 21:
//C
this.state = 32;
// Each element must be a JSON object with the service fields read below.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group14.Get(index14)));
_panellist = new anywheresoftware.b4a.objects.PanelWrapper();
_panellist.Initialize(mostCurrent.activityBA,"");
// Added to the activity only so the layout can be loaded at the right size
mostCurrent._activity.AddView((android.view.View)(_panellist.getObject()),(int) (0),(int) (0),_width,_height);
_panellist.LoadLayout("ly_member_claim_claimNew_MemberClaimServiceList",mostCurrent.activityBA);
// After this load the row label fields and the delete button point at this row's views.
_panellist.RemoveView();
// Shows the 1-based row number, for example 1, 2 and 3 for a three-element array.
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_i));
mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(_item.Get((Object)("serviceNo"))));
mostCurrent._lblservicetype.setText(BA.ObjectToCharSequence(_item.Get((Object)("serviceType"))));
mostCurrent._lblresultno.setText(BA.ObjectToCharSequence(_item.Get((Object)("resultNo"))));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_item.Get((Object)("salesNo"))));
mostCurrent._lblstatuscode.setText(BA.ObjectToCharSequence(_item.Get((Object)("statusCode"))));
mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(_item.Get((Object)("instPostcode"))));
mostCurrent._lblarea.setText(BA.ObjectToCharSequence(_item.Get((Object)("instArea"))));
mostCurrent._lblinststate.setText(BA.ObjectToCharSequence(_item.Get((Object)("instState"))));
// The delete button belongs to the shared row layout and is hidden because this view is read-only.
mostCurrent._btndelete_memberclaimservice.setVisible(false);
// Added with the same 205 dip height used to size the panel.
mostCurrent._lv_popoutserviceresult._add(_panellist,_height,(Object)(_i));
_i = (int) (_i+1);
 if (true) break;

case 19:
//C
this.state = 20;
;
 if (true) break;

case 20:
//C
this.state = 23;
;
 if (true) break;

case 22:
//C
this.state = 23;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
 if (true) break;

case 23:
//C
this.state = 26;
;
 if (true) break;

case 25:
//C
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("725100361",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": not data retieved",0);
_msgpopout_connectionfail();
 if (true) break;

case 26:
//C
this.state = 29;
;
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("725100365",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+": GetMemberClaimService - End",0);
 if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725100368",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+"- GetMemberClaimService-Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_errormsg();
 if (true) break;

case 29:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

case 31:
//for
this.state = 19;
// Loop test for the service rows, run through states 31, 21 and 32 as in the attachment loop.
if (index14 < groupLen14) {
this.state = 21;
}
if (true) break;

case 32:
//C
this.state = 31;
index14++;
if (true) break;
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
 * Modal message used for network failures, failed logins and failed requests.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Modal message used when an exception reaches a catch block.
 */
public static String  _msgpopout_errormsg() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ooops, that is something we miss out. Please feel free to contact us and mention the error nicely."),BA.ObjectToCharSequence("Have a nice day."),mostCurrent.activityBA);
return "";
}
/**
 * Builds the text from the field name. For example, "Amount" shows "Please fill in : Amount.".
 */
public static String  _msgpopout_missrequiredfield(String _fieldname) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill in : "+_fieldname+"."),BA.ObjectToCharSequence("Fill in the blank."),mostCurrent.activityBA);
return "";
}
/**
 * Shown when the claim detail request returns result "0".
 */
public static String  _msgpopout_recordnotfound() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Record Not Found."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return "";
}
/**
 * Opens the full-screen service result dialog, loads its layout once the dialog panel is ready,
 * then starts the service list request.
 */
public static void  _btnservicesresulttype_click() throws Exception{
ResumableSub_btnServicesResultType_Click rsub = new ResumableSub_btnServicesResultType_Click(null);
rsub.resume(processBA, null);
}
/**
 * Waits only for the dialog to be ready, not for the user to close it. The user's answer is never
 * read.
 */
public static class ResumableSub_btnServicesResultType_Click extends BA.ResumableSub {
public ResumableSub_btnServicesResultType_Click(cuckoo.doctress.claimviewdetail parent) {
this.parent = parent;
}
cuckoo.doctress.claimviewdetail parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
// Only the positive button "Noted" has a label; the cancel and negative buttons get empty text.
// The dialog shows the "form.png" asset as its icon, and the final True argument is passed to
// `ShowAsync` with it.
_sf = mostCurrent._confirmdialog.ShowAsync("Filled Services Result Type","Noted","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// Sizes the dialog to 100% of the screen width and height.
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Suspends until the dialog raises dialog_ready, which delivers the panel to load the content
// into.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 7;
return;
case 7:
//C
this.state = 6;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
// Loading the popup layout creates `_lv_popoutserviceresult`, which the service sub then clears
// and fills.
_pnl.LoadLayout("ly_member_claim_claimnView_detail_popoutserviceresult",mostCurrent.activityBA);
// Started without waiting. The rows appear when its reply arrives.
_getmemberclaimservice();
if (true) break;

// Errors here are only logged. No popup is shown.
case 5:
//C
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725296905",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_pagename+" -(btnServicesResultType_Click)LastException: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 6:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
 * These three subs have empty bodies and carry the same names as the events the resumable subs
 * wait on: complete, dialog_ready and jobdone.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _base1) throws Exception{
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
}
