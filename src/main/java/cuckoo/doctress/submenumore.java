/*
 * Builds and runs a screen that shows a scrolling list of sixteen menu entries and, when one is
 * tapped, starts the activity that matches it. Android lifecycle callbacks are bridged into the
 * event subs below through a per-process BA object (processBA) and a per-instance BA (activityBA)
 * that exists only after the first layout pass. onCreate installs the root layout and polls
 * through WaitForLayout until it has a size; afterFirstLayout then raises globals, activity_create
 * and activity_resume in that order. The static mostCurrent field records the live instance, and
 * most callbacks do nothing when invoked on any other instance.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class submenumore extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set; static subs reach
	 * views and activityBA only through it, so they must run while an instance is current.
	 */
	public static submenumore mostCurrent;
	/**
	 * True once WaitForLayout has measured the root layout for the instance being created; reset
	 * to false in every onCreate so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firstTime argument to activity_create and cleared right after, so only the
	 * first creation in this process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and reused by later instances; it carries event
	 * dispatch, hooks and the paused flag.
	 */
	public static BA processBA;
	/**
	 * Bound to the current instance and its layout; stays null until afterFirstLayout runs, which
	 * onResume uses to tell the first resume from later ones.
	 */
	BA activityBA;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it instead of leaving two copies alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    ActivityWrapper _activity;
    /**
     * Menu entries queued by addMenuItem before the options menu exists; onCreateOptionsMenu turns
     * them into real menu items.
     */
    ArrayList<B4AMenuItem> menuItems;

public Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public cuckoo.doctress.customlistview _clvmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsetting = null;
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
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in a process builds processBA and records the display density; any
        // later instance reuses it and finishes a previous instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.submenumore");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // The p != this test keeps a recreated instance from finishing itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (submenumore).");
                p.finish();
            }
        }
        // Event subs see the activity as paused until afterFirstLayout switches the flag off.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this has to
        // stay ahead of the layout being set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA so nothing dispatches to it while this one is
        // still waiting for its layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and it is posted here only when that call returns
        // true, so the first layout poll starts after a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Re-posts itself every 5 ms until the root layout reports a non-zero width, then completes
     * creation exactly once per instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Returns at once if an earlier run already finished, or if the instance paused and
            // cleared mostCurrent while waiting.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // keep polling until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the first measured size so views loaded by activity_create
            // are laid out against fixed dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one was polling; in that case only
        // the newer one continues.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.submenumore");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so views created for this instance get fresh ids.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode raises its own SHELL and CREATE events so the runtime attached to processBA
        // can take over, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.submenumore", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both come before activity_create,
        // which reads the view fields set up by the globals sub.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (submenumore) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create runs user code that may replace or clear
        // mostCurrent; if so, the resume steps are skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (submenumore) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt, so items added during activity_create
        // appear; the method is called by reflection and any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Delegates through reflection to the main class of the application package; any failure, such as
 * a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
    
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Loads the screen layout and appends sixteen rows to _clvmenu in a fixed order, each 58 dip tall
 * and as wide as the list, with the row's number as its stored value; for example at a density of
 * 2 each row is 116 pixels high. Row order matters: _clvmenu_itemclick maps zero-based positions,
 * so row n sits at index n minus 1.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel1 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel2 = null;
String _day = "";
String _month = "";
String _date = "";
anywheresoftware.b4a.objects.PanelWrapper _itempanel3 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel4 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel5 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel6 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel7 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel8 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel9 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel10 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel11 = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel12 = null;
// The layout has to be loaded first, because it binds _clvmenu, whose width every row below is
// sized from.
mostCurrent._activity.LoadLayout("ly_SubMenu_More",mostCurrent.activityBA);
_itempanel = _createlistitem("1","Commission",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(1));
_itempanel1 = _createlistitem("2","My Claim",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(2));
_itempanel2 = _createlistitem("3","Claim History",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(3));
_itempanel3 = _createlistitem("4","Quotation List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel3,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(4));
// today's date as dd-MM-yyyy; the parsed values are not used, but the date format is set globally
_day = anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
_month = anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","");
_date = _day+"-"+_month+"-"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
DateTime.setDateFormat("dd-MM-yyyy");
DateTime.DateParse("01-08-2020");
DateTime.DateParse(_date);
_itempanel4 = _createlistitem("5","CSS Consignment List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel4,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(5));
_itempanel5 = _createlistitem("6","CSS Consignment Request",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel5,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(6));
_itempanel6 = _createlistitem("7","CSS Billing List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel6,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(7));
_itempanel7 = _createlistitem("8","CSS Ledger",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel7,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(8));
_itempanel8 = _createlistitem("9","CCS Package Calling List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel8,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(9));
_itempanel9 = _createlistitem("10","My Ticket",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel9,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(10));
_itempanel10 = _createlistitem("11","Ticket List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(11));
_itempanel11 = _createlistitem("12","HC - Sales Key In",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel11,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(12));
_itempanel12 = _createlistitem("13","HC - Quotation Key In",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel12,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(13));
_itempanel1 = _createlistitem("14","HC - My Quotation List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(14));
_itempanel1 = _createlistitem("15","CCS Packing Ranking List",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(15));
_itempanel2 = _createlistitem("16","CCSP Expiry",mostCurrent._clvmenu._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._clvmenu._add(_itempanel2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(Object)(16));
// Always returns an empty string; the return value carries no meaning for the event caller.
return "";
}
/**
 * Has no pause handling; onPause still raises this event with whether the activity is finishing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishing the activity returns to whichever screen started it.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles the detail button inside a row: it finds which row holds the pressed button, reads that
 * row's number label and starts the matching activity. The number is compared as text, so a label
 * whose text matches none of the sixteen cases starts nothing.
 */
public static String  _btndetail_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _insidepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// The sender is the button view itself, so the row index is found from the view rather than from
// the click event.
_i = mostCurrent._clvmenu._getitemfromview(_sender);
_insidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_insidepanel = mostCurrent._clvmenu._getpanel(_i);
// the third child view of the item panel holds the item number
_lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcnt = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_insidepanel.GetView((int) (2)).getObject()));
// The branches are not in numeric order, but each number from 1 to 16 maps to the same activity as
// index number minus 1 in _clvmenu_itemclick.
if ((_lblcnt.getText()).equals("1")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Commission"));
 }else if((_lblcnt.getText()).equals("2")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ClaimNew"));
 }else if((_lblcnt.getText()).equals("3")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ClaimView"));
 }else if((_lblcnt.getText()).equals("6")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignRequest"));
 }else if((_lblcnt.getText()).equals("5")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignList"));
 }else if((_lblcnt.getText()).equals("4")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationList"));
 }else if((_lblcnt.getText()).equals("9")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPCallList"));
 }else if((_lblcnt.getText()).equals("7")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemberBilling"));
 }else if((_lblcnt.getText()).equals("8")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemberLedger"));
 }else if((_lblcnt.getText()).equals("10")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TicketNew"));
 }else if((_lblcnt.getText()).equals("11")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TicketList"));
 }else if((_lblcnt.getText()).equals("12")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SalesKeyIn"));
 }else if((_lblcnt.getText()).equals("13")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationKeyIn"));
 }else if((_lblcnt.getText()).equals("14")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationListHC"));
 }else if((_lblcnt.getText()).equals("15")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPRankingList"));
 }else if((_lblcnt.getText()).equals("16")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPExpiry"));
 };
return "";
}
/**
 * Handles a tap on a whole row by its zero-based position, logs the index and value, and starts
 * the same activity as the detail button for that row; for example index 8 is the row numbered 9
 * and starts NCSPCallList. Indexes outside 0 to 15 only produce the log line.
 */
public static String  _clvmenu_itemclick(int _index,Object _value) throws Exception{
// The value logged is the row number stored when the row was added, so it is always the index plus
// one here.
anywheresoftware.b4a.keywords.Common.LogImpl("7109314049","Sub memnu Index Item Click: "+BA.NumberToString(_index)+" "+BA.ObjectToString(_value),0);
if (_index==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Commission"));
 }else if(_index==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ClaimNew"));
 }else if(_index==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ClaimView"));
 }else if(_index==5) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignRequest"));
 }else if(_index==4) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemConsignList"));
 }else if(_index==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationList"));
 }else if(_index==8) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPCallList"));
 }else if(_index==6) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemberBilling"));
 }else if(_index==7) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MemberLedger"));
 }else if(_index==9) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TicketNew"));
 }else if(_index==10) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("TicketList"));
 }else if(_index==11) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SalesKeyIn"));
 }else if(_index==12) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationKeyIn"));
 }else if(_index==13) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("QuotationListHC"));
 }else if(_index==14) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPRankingList"));
 }else if(_index==15) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPExpiry"));
 };
return "";
}
/**
 * Builds one row panel of the given size from the row layout and fills its number and description
 * labels. The caller adds the returned panel to the list; the panel is detached again before
 * returning so it has no parent.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _text,String _desc,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// An empty event name means no events are raised for the panel itself; the buttons inside it still
// raise their own click events.
_p.Initialize(mostCurrent.activityBA,"");
// the panel has to be attached to load the layout at the right size
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
// Loading the layout binds the named view fields, including _lbl_cnt and _lbldescription, to the
// views just created inside this panel, so the setText calls below write into this row and not
// into a previous one.
_p.LoadLayout("ly_SubMenu_MoreList",mostCurrent.activityBA);
_p.RemoveView();
// _text becomes the row number that _btndetail_click later reads back from the panel's third
// child.
mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence(_text));
mostCurrent._lbldescription.setText(BA.ObjectToCharSequence(_desc));
anywheresoftware.b4a.keywords.Common.LogImpl("7109182984",_desc,0);
if (true) return _p;
return null;
}
/**
 * Runs through the globals event before activity_create and gives each view field an empty
 * wrapper; loading a layout later replaces these with wrappers bound to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvmenu = new cuckoo.doctress.customlistview();
mostCurrent._lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsetting = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Raised synchronously so the view fields exist before activity_create runs.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])(null));
}

/**
 * Raises one activity_permissionresult event per permission, pairing each name with whether it was
 * granted; a result of 0 is PackageManager.PERMISSION_GRANTED. An empty permissions array raises
 * nothing.
 */
@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
		    // This activity defines no activity_permissionresult sub in the shown code, so the
		    // event reaches only whatever else is registered for it.
		    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	
	}


/**
 * Sends a key code to the activity_keypress sub either right away or later through the main
 * handler.
 */
private class HandleKeyDelayed implements Runnable {
	int keyCode;
	public void run() {
		runDirectly(keyCode);
	}
	/**
	 * A null or true result means the sub consumed the key; a false result for the back key
	 * finishes the activity itself, and any other unconsumed key returns false so the system
	 * handles it.
	 */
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
     * A hook that returns true takes the key before anything else runs.
     */
    @Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        // Whether activity_keypress exists is looked up once and cached in onKeySubExist for the
        // life of the instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled on a later loop turn and reported as
			// consumed at once; any finishing then happens from HandleKeyDelayed.run.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override 
	public boolean onKeyUp(final int keyCode, final KeyEvent event)  {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Same caching as onKeyDown, but for activity_keyup; a null or true result from that sub
        // consumes the key.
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
        // Replaces the stored intent so later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity raises no event, and neither does a
        // pause of an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (submenumore) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (submenumore) Pause event (activity is not paused). **");
        // isFinishing tells the pause sub whether the user closed the activity, as opposed to the
        // system moving it to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // if a new copy is created.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference even if it pointed at a different instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again, undoing the null set by onPause.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout; later resumes are posted so they run
        // after the current callback returns.
        if (activityBA != null) { //will be null during activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume for one specific instance, skipping the event if another instance is
     * current by the time the message runs or if the instance was collected.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            submenumore mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (submenumore) Resume **");
            // The check is repeated because the paused flag and logging in between run against
            // shared static state.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first so any pending result callbacks receive them, then to
		// hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * The list is created lazily, so an activity that adds no items leaves menuItems null and
     * shows no options menu.
     */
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps this working on API levels without ActionBar, where the
            // error is just printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added tells Android not to show a menu at all.
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
            	try {
                    if (bmi.addToBar) {
				        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for
				        // the bar show there only if space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
            // Lower-casing with BA.cul matches the lower-case names used for event subs; the
            // listener appends _click when it fires.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }  
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; every other item falls through to the
    // default handling, since menu item clicks go through B4AMenuItemsClickListener.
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
    // Always returns true so the menu is shown, whatever the hooks did.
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
       // The event is raised only when a matching sub exists, and it is looked up on every focus
       // change rather than cached.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and the event name is the lower-case
			// item event name plus _click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object so code holding only a class reference can name this activity, for
     * example when starting it.
     */
    public static Class<?> getObject() {
		return submenumore.class;
	}
    /**
     * Tri-state cache: null until the first key event, then true or false for whether the sub
     * exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
}
