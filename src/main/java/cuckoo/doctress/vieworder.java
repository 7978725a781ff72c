/*
 * Shows one order's contact details and sales details on a two-tab screen. Data comes from a web
 * service when the device looks connected, and from a local SQLite table otherwise. The Android
 * lifecycle callbacks build a process-wide BA context and poll until the root layout has a nonzero
 * width. They then raise globals and activity_create, which load the layouts, read DocNo and
 * SalesNo from the key-value store and pick the data source. The online path is a resumable state
 * machine: it waits for an HTTP job, parses the JSON resultset into the labels, and falls back to
 * the local query when the job fails or no resultset arrives. Most state is static, so the code
 * assumes one current instance at a time.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class vieworder extends Activity implements B4AActivity{
	/**
	 * The instance that all static subs write to. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. WaitForLayout and ResumeMessage do nothing when it is null or
	 * points at another instance.
	 */
	public static vieworder mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true once WaitForLayout sees a measured layout,
	 * so a pending poll for an earlier layout stops instead of running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after, so it is true only
	 * for the first create within this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate, when it is still null. Later instances reuse it, so
	 * event handler lookups and the paused flag outlive any single activity object.
	 */
	public static BA processBA;
	/**
	 * Stays null from onCreate until afterFirstLayout creates it. onResume uses that null to tell
	 * that creation is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate in the same
     * process finishes it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
	/**
	 * Cached answer to whether activity_keypress exists. Null means it has not been looked up yet,
	 * which avoids a lookup on every key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

public anywheresoftware.b4a.keywords.Common __c = null;
public static RuntimePermissions _rtp = null;
/**
 * Filled from the key-value store key DocNo in activity_create. It is the DocNo parameter of the
 * local query and the NsNo parameter of the web request.
 */
public static String _docno = "";
/**
 * Filled from the store key SalesNo with every backtick removed. It is sent as the SalesNo
 * parameter in both the local query and the web request.
 */
public static String _salesno = "";
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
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
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
/**
 * Static, so it stays open across activity re-creates. activity_create opens it only while it is
 * not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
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
/**
 * Reassigned by every _get_contactinfo call and closed on both of that method's exit paths.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_docno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_salesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrentstage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproduct = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloutrightprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrentalfees = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpfees = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrentalscheme = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpono = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvirtualacc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpromocode = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    // mostCurrent must point at this instance before anything else runs, because the static subs
    // and WaitForLayout reach the views through it.
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first create in the process builds processBA, from the application context. It
    // loads this class's handler subs and sets the device scale once.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.vieworder");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (vieworder).");
            previous.finish();
        }
    }
    // The process counts as paused until afterFirstLayout has raised create and resume for the new
    // instance.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    //1 = Window.FEATURE_NO_TITLE
    getWindow().requestFeature(1);
    // Clears the shared activity context so nothing uses the old instance's BA before
    // afterFirstLayout publishes the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Must be reset before the poll is posted, or WaitForLayout would return at once and
    // activity_create would never run.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The poll object is passed to the starter helper. When the helper returns true, the first
    // poll is posted here with a 5 ms delay.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}

public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _alllabl = null;
LabelWrapper _keys = null;
String _dir = "";
// The root layout has to load first, because it binds _tabstrip1 and _btnback. The tab and panel
// calls below would otherwise act on uninitialized wrappers.
mostCurrent._activity.LoadLayout("lyView",mostCurrent.activityBA);
// Tab pages are added in order, so the contact page is tab 0 and the sales page is tab 1. The
// sales layout binds the sales labels filled by the online path.
mostCurrent._tabstrip1.LoadLayout("lyView_Scroll",BA.ObjectToCharSequence("Address/Contact Info"));
mostCurrent._tabstrip1.LoadLayout("lyView_SalesInfo",BA.ObjectToCharSequence("Sales Info"));
mostCurrent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.getPanel().LoadLayout("lyView_ContactInfo",mostCurrent.activityBA);
// Gives the inner panel a fixed height of 700 dip. That height sets how far the contact layout can
// scroll.
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700)));
_keys = new LabelWrapper();
_alllabl = _getalltablabels(mostCurrent._tabstrip1);
//each tab title label gets half of the screen width
{
final anywheresoftware.b4a.BA.IterableList group7 = _alllabl;
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
// One wrapper per tab title TextView. With a 1080-pixel-wide screen, each title gets a width of
// 540 pixels.
_keys = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(group7.Get(index7)));
_keys.setWidth(Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 }
};
// The key-value store and the database file both live in this app-specific external folder, so
// they stay private to the app without a storage permission.
_dir = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
// The third argument, False, means the database is not created when missing, so doctressdb.db must
// already exist in that folder.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
// The store is initialized just above, so both reads succeed. Their values feed the local query
// and the web request.
_docno = mostCurrent._kvs._getsimple("DocNo");
_salesno = mostCurrent._kvs._getsimple("SalesNo").replace("`","");
// Shows the document number at once, before either data source has answered.
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_docno));
// False takes the synchronous local query. True starts the web request, which finishes later on
// the main thread.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
_get_contactinfo();
 }else {
_getonlinencsdata();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The checks run in order. Mobile data in state CONNECTED returns true; otherwise a wifi_on
 * setting equal to "1" returns true. Every other case, including DISCONNECTED and SUSPENDED,
 * returns false.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _myphone = null;
_myphone = new anywheresoftware.b4a.phone.Phone();
if ((_myphone.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if ((_myphone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if ((_myphone.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if ((_myphone.GetDataState()).equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _get_contactinfo() throws Exception{
// Both keys must match the same row. The two values are bound as parameters, so their text is
// never spliced into the SQL.
_cursorinfo = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM SalesInfo WHERE SalesNo = ? And DocNo = ? ", new String[]{_salesno, _docno}))));
// With no matching row, a message box is shown and the method returns before the progress dialog
// opens, and the labels keep their earlier text.
if (_cursorinfo.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_cursorinfo.Close();
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Contact Info..."),anywheresoftware.b4a.keywords.Common.False);
// Only the first matching row is displayed, even when several rows share the same SalesNo and
// DocNo.
_cursorinfo.setPosition((int) (0));
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("DocNo")));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("SalesNo")));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("CustName")));
mostCurrent._lblic.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("CustNRIC")));
// The billing address is built in three steps. Each step appends to the label's current text, for
// example "A1 A2 A3", then "A1 A2 A3 Area Postcode", then "A1 A2 A3 Area Postcode State Country".
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailAdd1")+" "+_cursorinfo.GetString("MailAdd2")+" "+_cursorinfo.GetString("MailAdd3")));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_cursorinfo.GetString("MailArea")+" "+_cursorinfo.GetString("MailPostcode")));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_cursorinfo.GetString("MailState")+" "+_cursorinfo.GetString("MailCountry")));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailCntName")));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelMob")));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelHse")));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailTelOff")));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("MailEmail")));
// Same three-step build as the billing address, using the installation columns.
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(_cursorinfo.GetString("InstAdd1")+" "+_cursorinfo.GetString("InstAdd2")+" "+_cursorinfo.GetString("InstAdd3")));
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
// The cursor is closed before the dialog is hidden, and closing releases it before a later call
// replaces _cursorinfo.
_cursorinfo.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Returns the TextViews that hold the tab titles, in display order. It reaches them by reading the
 * private field tabStrip of the pager, then that object's private field tabsContainer. If the
 * library renames either field, the reflective read fails and activity_create throws.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _ts) throws Exception{
JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
//the tab titles live in the private tabsContainer of the internal tabStrip
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ts);
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _jo.GetField("tabStrip");
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_ref.GetField("tabsContainer")));
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// One wrapper is reused for every child. Only the underlying view objects are added to the list,
// so the reuse does not alias entries.
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group3 = _pnl;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_v.setObject((android.view.View)(group3.Get(index3)));
// Children that are not TextViews are skipped, so the list holds only title labels.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_l.Add((Object)(_v.getObject()));
 };
 }
};
if (true) return _l;
return null;
}
public static void  _getonlinencsdata() throws Exception{
// Runs synchronously up to the first WaitFor, then returns. The rest of the method continues
// later, when the HTTP job completes.
new ResumableSub_GetOnlineNCSData(null).resume(processBA, null);
}
/**
 * Keeps every local of the online loader in fields, so the values survive while the method is
 * suspended. The inherited state field starts at 0, and resume jumps between numbered blocks until
 * the state becomes -1.
 */
public static class ResumableSub_GetOnlineNCSData extends BA.ResumableSub {
public ResumableSub_GetOnlineNCSData(cuckoo.doctress.vieworder parent) {
this.parent = parent;
}
cuckoo.doctress.vieworder parent;
long _todaydate = 0L;
String _today_date = "";
httpjob _jobncs = null;
JSONParser _parserjs = null;
Map _root = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _nsno = "";
String _salesno = "";
String _nsdate = "";
String _docstatus = "";
String _stkcategory = "";
String _stkcode = "";
String _stkname = "";
String _mailtelhse = "";
String _mailtelmob = "";
String _mailteloff = "";
String _mailcntname = "";
String _mailadd1 = "";
String _mailadd2 = "";
String _mailadd3 = "";
String _mailarea = "";
String _mailpostcode = "";
String _mailstate = "";
String _mailcountry = "";
String _mailemail = "";
String _srvemail = "";
String _srvcntname = "";
String _srvcnttelhse = "";
String _srvcnttelmob = "";
String _srvcnttelmob2 = "";
String _srvcntteloff = "";
String _instadd1 = "";
String _instadd2 = "";
String _instadd3 = "";
String _instarea = "";
String _instpostcode = "";
String _inststate = "";
String _instcountry = "";
String _ecntname = "";
String _ecntno = "";
String _ecntrelation = "";
String _custname = "";
String _custnric = "";
String _stepname = "";
String _apptype = "";
String _salesdate = "";
String _promocode = "";
String _mthrentamt = "";
String _outrightamt = "";
String _statusid = "";
String _pono = "";
String _rentalscheme = "";
String _rpfamt = "";
String _contractmonth = "";
int _advmonth = 0;
anywheresoftware.b4a.BA.IterableList group39;
int index39;
int groupLen39;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Sets the date format for the whole process, not only for this method. The date built next is
// year-month-day joined by dashes and is only written to the log.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_todaydate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_today_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_todaydate);
anywheresoftware.b4a.keywords.Common.LogImpl("7123469828","GetOnlineNCSData NCS date: "+_today_date,0);
// The dialog stays up until state 59. The fallback paths call _get_contactinfo, which shows and
// hides its own dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Contact Info..."),anywheresoftware.b4a.keywords.Common.False);
_jobncs = new httpjob();
_jobncs._initialize(processBA,"JobNCS",vieworder.getObject());
// Builds a GET request to the starter's base URI plus the service path, with NsNo set to the
// stored DocNo and SalesNo set to the stored SalesNo.
_jobncs._download2(mostCurrent._starter._urilink+"api/Doctor/ActiveNCSByMemberCode_v2",new String[]{"NsNo",vieworder._docno,"SalesNo",vieworder._salesno});
// Adds a bearer token read from the store key CurrUserTokenAccess; the header is set before the
// suspension below, while the request is still pending.
_jobncs._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
//resumes in state 60 once JobDone is raised for this job
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobncs));
// The next resume call enters at state 60 and receives the finished job.
this.state = 60;
return;

case 60:
//C
this.state = 1;
// The completed job arrives as the first element of the result array.
_jobncs = (httpjob) result[0];
continue;

case 1:
//if
this.state = 59;
// A failed job goes to state 58, which loads the local row instead. Both branches meet at state 59
// for cleanup.
if (_jobncs._success) { 
this.state = 3;
}else {
this.state = 58;
}continue;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("7123469838",_jobncs._getstring(),0);
_parserjs = new JSONParser();
// The body must be one JSON object. Only its resultset array decides what is displayed.
_parserjs.Initialize(_jobncs._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new List();
// A missing resultset key yields an uninitialized wrapper. State 4 sends that case to the local
// fallback in state 55.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
continue;

case 4:
//if
this.state = 56;
if (_resultset.IsInitialized()) { 
this.state = 6;
}else {
this.state = 55;
}continue;

case 6:
//C
this.state = 7;
continue;

case 7:
//for
this.state = 53;
// Sets up the loop over resultset. State 61 tests the index and state 62 increments it. Each row
// runs through states 9 to 52 and then returns to 62.
_colresultset = new Map();
group39 = _resultset;
index39 = 0;
groupLen39 = group39.getSize();
this.state = 61;
continue;

case 61:
//C
this.state = 53;
if (index39 < groupLen39) {
this.state = 9;
// When the index reaches the end, the state stays at 53 and the loop exits toward cleanup. An
// empty resultset skips straight there.
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group39.Get(index39)));
}continue;

case 62:
//C
this.state = 61;
index39++;
continue;

case 9:
//C
this.state = 10;
// Every row overwrites the same labels, so when several rows arrive, the last row's values are
// what remain on screen.
_nsno = BA.ObjectToString(_colresultset.Get((Object)("NSNo")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_nsdate = BA.ObjectToString(_colresultset.Get((Object)("NSDate")));
_docstatus = BA.ObjectToString(_colresultset.Get((Object)("DocStatus")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("StkCategory")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_mailtelhse = BA.ObjectToString(_colresultset.Get((Object)("MailTelHse")));
_mailtelmob = BA.ObjectToString(_colresultset.Get((Object)("MailTelMob")));
_mailteloff = BA.ObjectToString(_colresultset.Get((Object)("MailTelOff")));
_mailcntname = BA.ObjectToString(_colresultset.Get((Object)("MailCntName")));
_mailadd1 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd1")));
_mailadd2 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd2")));
_mailadd3 = BA.ObjectToString(_colresultset.Get((Object)("MailAdd3")));
_mailarea = BA.ObjectToString(_colresultset.Get((Object)("MailArea")));
_mailpostcode = BA.ObjectToString(_colresultset.Get((Object)("MailPostcode")));
_mailstate = BA.ObjectToString(_colresultset.Get((Object)("MailState")));
_mailcountry = BA.ObjectToString(_colresultset.Get((Object)("MailCountry")));
_mailemail = BA.ObjectToString(_colresultset.Get((Object)("MailEmail")));
_srvemail = BA.ObjectToString(_colresultset.Get((Object)("SrvEmail")));
_srvcntname = BA.ObjectToString(_colresultset.Get((Object)("SrvCntName")));
_srvcnttelhse = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelHse")));
_srvcnttelmob = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelMob")));
_srvcnttelmob2 = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelMob2")));
_srvcntteloff = BA.ObjectToString(_colresultset.Get((Object)("SrvCntTelOff")));
_instadd1 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd1")));
_instadd2 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd2")));
_instadd3 = BA.ObjectToString(_colresultset.Get((Object)("InstAdd3")));
_instarea = BA.ObjectToString(_colresultset.Get((Object)("InstArea")));
_instpostcode = BA.ObjectToString(_colresultset.Get((Object)("InstPostcode")));
_inststate = BA.ObjectToString(_colresultset.Get((Object)("InstState")));
_instcountry = BA.ObjectToString(_colresultset.Get((Object)("InstCountry")));
_ecntname = BA.ObjectToString(_colresultset.Get((Object)("ECntName")));
_ecntno = BA.ObjectToString(_colresultset.Get((Object)("ECntNo")));
_ecntrelation = BA.ObjectToString(_colresultset.Get((Object)("ECntRelation")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_custnric = BA.ObjectToString(_colresultset.Get((Object)("CustNRIC")));
_stepname = BA.ObjectToString(_colresultset.Get((Object)("StepName")));
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_salesdate = BA.ObjectToString(_colresultset.Get((Object)("SalesDate")));
_promocode = BA.ObjectToString(_colresultset.Get((Object)("PromoCode")));
_mthrentamt = BA.ObjectToString(_colresultset.Get((Object)("MthRentAmt")));
_outrightamt = BA.ObjectToString(_colresultset.Get((Object)("OutRightAmt")));
_statusid = BA.ObjectToString(_colresultset.Get((Object)("StatusID")));
_pono = BA.ObjectToString(_colresultset.Get((Object)("PONo")));
_rentalscheme = BA.ObjectToString(_colresultset.Get((Object)("RentalScheme")));
_rpfamt = BA.ObjectToString(_colresultset.Get((Object)("RPFAmt")));
_contractmonth = BA.ObjectToString(_colresultset.Get((Object)("ContractMonth")));
// AdvMonth is read as a number and truncated to an int, because it is compared with zero and
// printed in the rental scheme text.
_advmonth = (int)(BA.ObjectToNumber(_colresultset.Get((Object)("AdvMonth"))));
// Dashes become slashes, so "a-b-c" is shown as "a/b/c". Other date formats pass through
// unchanged.
mostCurrent._lblsalesdate.setText(BA.ObjectToCharSequence(_salesdate.replace("-","/")));
mostCurrent._lblpono.setText(BA.ObjectToCharSequence(_pono));
mostCurrent._lblproduct.setText(BA.ObjectToCharSequence(_stkname));
// Each amount string must parse as a double. NumberFormat2 is called with 0 minimum integers,
// exactly 2 decimals and no grouping, so "1234.5" is shown as "RM 1234.50".
mostCurrent._lbloutrightprice.setText(BA.ObjectToCharSequence("RM "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_outrightamt),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblrentalfees.setText(BA.ObjectToCharSequence("RM "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mthrentamt),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblpfees.setText(BA.ObjectToCharSequence("RM "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_rpfamt),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblpromocode.setText(BA.ObjectToCharSequence(_promocode));
continue;

case 10:
//if
this.state = 17;
// Status "1", "2" and "3" map to Active, Completed and Cancelled. Any other value goes straight to
// state 17 and leaves the status label as it was.
if ((_statusid).equals("1")) { 
this.state = 12;
}else if((_statusid).equals("2")) { 
this.state = 14;
}else if((_statusid).equals("3")) { 
this.state = 16;
}continue;

case 12:
//C
this.state = 17;
mostCurrent._lblsalesstatus.setText(BA.ObjectToCharSequence("Active"));
continue;

case 14:
//C
this.state = 17;
mostCurrent._lblsalesstatus.setText(BA.ObjectToCharSequence("Completed"));
continue;

case 16:
//C
this.state = 17;
mostCurrent._lblsalesstatus.setText(BA.ObjectToCharSequence("Cancelled"));
continue;

case 17:
//C
this.state = 18;
mostCurrent._lblcurrentstage.setText(BA.ObjectToCharSequence(_stepname));
continue;

case 18:
//select
this.state = 49;
// switchObjectToInt returns the index of the matching code, or -1 when none matches. With -1 the
// state stays 49, so the app-type label keeps its earlier text.
switch (BA.switchObjectToInt(_apptype,"OUT","REN","GIF","STF","SPN","DMO","LOA","EXT","TRL","SRV")) {
case 0: {
this.state = 20;
break;
}
case 1: {
this.state = 22;
break;
}
case 2: {
this.state = 34;
break;
}
case 3: {
this.state = 36;
break;
}
case 4: {
this.state = 38;
break;
}
case 5: {
this.state = 40;
break;
}
case 6: {
this.state = 42;
break;
}
case 7: {
this.state = 44;
break;
}
case 8: {
this.state = 46;
break;
}
case 9: {
this.state = 48;
break;
}
}
continue;

case 20:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Outright"));
continue;

case 22:
//C
this.state = 23;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Rental"));
continue;

case 23:
//select
this.state = 32;
// Only REN rows reach this point, so the rental scheme label is set only for rentals. GDP shows a
// plan with ContractMonth appended; every other scheme shows the normal plan.
switch (BA.switchObjectToInt(_rentalscheme,"GDP")) {
case 0: {
this.state = 25;
break;
}
default: {
this.state = 27;
break;
}
}
continue;

case 25:
//C
this.state = 32;
mostCurrent._lblrentalscheme.setText(BA.ObjectToCharSequence("Goood Plan "+_contractmonth+" months"));
continue;

case 27:
//C
this.state = 28;
mostCurrent._lblrentalscheme.setText(BA.ObjectToCharSequence("Normal Plan "));
continue;

case 28:
//if
this.state = 31;
// Appends the advance period only when AdvMonth is positive. For AdvMonth 2 the label reads
// "Normal Plan  (Advanced 2 months)", with two spaces because both parts contribute one.
if (_advmonth>0) { 
this.state = 30;
}continue;

case 30:
//C
this.state = 31;
mostCurrent._lblrentalscheme.setText(BA.ObjectToCharSequence(mostCurrent._lblrentalscheme.getText()+" (Advanced "+BA.NumberToString(_advmonth)+" months)"));
continue;

case 31:
//C
this.state = 32;
continue;

case 32:
//C
this.state = 49;
continue;

case 34:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Gift"));
continue;

case 36:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Staff Purchase"));
continue;

case 38:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Sponsor"));
continue;

case 40:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Demo"));
continue;

case 42:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Loan Unit"));
continue;

case 44:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("External"));
continue;

case 46:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Trial"));
continue;

case 48:
//C
this.state = 49;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Service"));
continue;

case 49:
//if
this.state = 52;
// Non-blank text is uppercased, so "Staff Purchase" is shown as "STAFF PURCHASE". A blank label is
// left unchanged.
if ((mostCurrent._lblapptype.getText().trim()).equals("") == false) { 
this.state = 51;
}continue;

case 51:
//C
this.state = 52;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(mostCurrent._lblapptype.getText().toUpperCase()));
continue;

case 52:
//C
this.state = 62;
// Fills the contact tab from the same fields the local path reads from SalesInfo, including the
// three-step address build. The local path fills these labels the same way.
mostCurrent._lblnsno.setText(BA.ObjectToCharSequence(_nsno));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblic.setText(BA.ObjectToCharSequence(_custnric));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_mailadd1+" "+_mailadd2+" "+_mailadd3));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailarea+" "+_mailpostcode));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailstate+" "+_mailcountry));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(_mailcntname));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(_mailtelmob));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(_mailtelhse));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(_mailteloff));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(_mailemail));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(_instadd1+" "+_instadd2+" "+_instadd3));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_instarea+" "+_instpostcode));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_inststate+" "+_instcountry));
mostCurrent._lblinstcntperson.setText(BA.ObjectToCharSequence(_srvcntname));
mostCurrent._lblinst_mob1.setText(BA.ObjectToCharSequence(_srvcnttelmob));
mostCurrent._lblinst_mob2.setText(BA.ObjectToCharSequence(_srvcnttelmob2));
mostCurrent._lblinst_home.setText(BA.ObjectToCharSequence(_srvcnttelhse));
mostCurrent._lblinst_o.setText(BA.ObjectToCharSequence(_srvcntteloff));
mostCurrent._lblinst_email.setText(BA.ObjectToCharSequence(_srvemail));
mostCurrent._lblecontactname.setText(BA.ObjectToCharSequence(_ecntname));
mostCurrent._lblecontactno.setText(BA.ObjectToCharSequence(_ecntno));
mostCurrent._lblerelation.setText(BA.ObjectToCharSequence(_ecntrelation));
// These two header labels are set only on the online path; _get_contactinfo leaves them untouched.
mostCurrent._lbl_docno.setText(BA.ObjectToCharSequence(_nsno));
mostCurrent._lbl_salesno.setText(BA.ObjectToCharSequence(_salesno));
continue;

case 53:
//C
this.state = 56;
continue;

case 55:
//C
this.state = 56;
// A response without resultset falls back to the local table.
_get_contactinfo();
continue;

case 56:
//C
this.state = 59;
continue;

case 58:
//C
this.state = 59;
// A failed HTTP job also falls back to the local table.
_get_contactinfo();
continue;

case 59:
//C
this.state = -1;
// Every path after the request reaches this block: success, missing resultset and failure. The job
// is released and the dialog hidden exactly once before the state becomes -1.
_jobncs._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

default:
continue;
            }
        }
    }
}
/**
 * Raised through initializeGlobals before each activity_create. It gives the new instance fresh
 * view wrappers, which LoadLayout then binds, and resets both keys to empty.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
_docno = "";
_salesno = "";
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
mostCurrent._lbl_docno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_salesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcurrentstage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproduct = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbloutrightprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrentalfees = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpfees = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrentalscheme = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpono = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvirtualacc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpromocode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Creates the process-wide wrappers unopened. activity_create opens the database on first use.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursorinfo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}

@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // A hook that returns true consumes the key before any event handler sees it.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
        // On API 18 and newer, Back is posted to the handler and reported as handled at once.
        // HandleKeyDelayed later raises activity_keypress and finishes the activity only if the
        // handler returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            anywheresoftware.b4a.BA.handler.post(hk);
            return true;
        }
		else {
			// A null or true result consumes the key. False lets Back finish the activity and
			// passes any other key to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		
	}
	return super.onKeyDown(keyCode, event);
}
@Override
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	// Looked up once and cached, like the keypress check.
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
	// Replaces the stored intent so that later getIntent calls see the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
 public void onPause() {
	super.onPause();
    // Pauses that come before afterFirstLayout, or from an instance that is no longer current, are
    // ignored.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
    // Dismisses any open message box before the pause event is raised.
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (vieworder) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (vieworder) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }
    // A paused instance that is not finishing is remembered, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
	// Once destroyed, this instance is no longer a candidate for onCreate to finish.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // During creation, the first resume event is raised by afterFirstLayout instead of by this
    // message.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        anywheresoftware.b4a.BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
 private static class ResumeMessage implements Runnable {
    /**
     * Weak, so a queued message does not keep a destroyed activity alive.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        vieworder current = mostCurrent;
        // Does nothing if another instance became current, or mostCurrent was cleared, before the
        // message ran.
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vieworder) Resume **");
		if (current != mostCurrent)
            return;
        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    }
}
@Override
 protected void onActivityResult(int requestCode, int resultCode,
     android.content.Intent data) {
     // The result is passed to processBA first, so pending waits see the data before the hook
     // runs.
     processBA.onActivityResult(requestCode, resultCode, data);
     processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
 }
private static void initializeGlobals() {
 // Raises the globals sub, which resets this instance's view wrappers.
 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// One event per permission, sent in request order. A grant code of 0, PERMISSION_GRANTED,
		// is passed as true.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
	}
}

public static void initializeProcessGlobals() {
             try {
                // Calls the process-globals initializer of the app's main class by reflection. Any
                // failure, including a missing class or method, is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
public static Class<?> getObject() {
	// Used as the event target class when the HTTP job is created.
	return vieworder.class;
}

static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
        if (mostCurrent == null)
            return;
		// Polls every 5 ms until the root layout reports a nonzero width.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Freezes the layout parameters at the measured size before the layouts are loaded.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    // The per-instance context ties events to this layout and shares processBA.
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.vieworder");
    
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view ID numbering for the layouts this instance loads.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // This branch runs only in shell mode: it raises the SHELL event on the first create and hands
    // this instance to the CREATE event.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.vieworder", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals, then globals, then activity_create. activity_create needs the wrappers that
    // globals creates.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (vieworder) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // If another instance took over while activity_create was running, this one skips its resume.
    if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (vieworder) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			// Called by reflection so the menu is rebuilt after create.
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	// The event is raised only when the handler sub exists.
	if (processBA.subExists("activity_windowfocuschanged"))
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
        // Same decision as the synchronous branch in onKeyDown: null or true consumes the key, and
        // false with Back finishes.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
            return true;
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
	}
	
}
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The event name is the lowercased menu event name plus "_click", and the item title is
        // passed as the sender.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
@Override
public void addMenuItem(B4AMenuItem item) {
	// Items accumulate until onCreateOptionsMenu builds the menu from them.
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists.
            // Failures in this reflective call are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            } catch (Exception e) {
            e.printStackTrace();
        }
    // A hook that returns true takes over menu creation completely.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item shows in the
				        // bar when space allows.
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
    // The home button raises activity_actionbarhomeclick. Every other item goes to the default
    // handling, and its own listener raises the click event.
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
    // Always returns true so the menu stays visible after the hook runs.
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    // Forwards the start to any registered hook.
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    // Forwards the stop to any registered hook.
    processBA.runHook("onstop", this, null);
}
}
