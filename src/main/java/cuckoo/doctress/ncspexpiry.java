/*
 * Shows a searchable list of expiring packages for the logged-in member, with rows that expand and
 * collapse. activity_create fills a five-entry month-range spinner and opens a key-value store.
 * btnSearch checks connectivity, posts a login for a bearer token, then sends a search request
 * carrying the member code, a two-character month count cut from the spinner text and the trimmed
 * sales number. Each returned row becomes a panel in the custom list. Tapping a row toggles its
 * height and swaps two buttons, and either detail button saves the chosen month and row sales
 * number to the store before starting NCSPExpiryCustInfo. The static subs reach views through
 * mostCurrent, and the lifecycle methods wait for the first layout before they raise globals,
 * activity_create and activity_resume, in that order.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One activity instance is shown at a time. The static event subs below act on whichever instance
 * mostCurrent points to, so a view field read while mostCurrent is null would fail.
 */
public class ncspexpiry extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. ResumeMessage
	 * and afterFirstLayout compare against it so that work meant for a replaced instance is
	 * dropped.
	 */
	public static ncspexpiry mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised, and that value is passed to
	 * activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists, so the lookup runs on the first key press
     * only. null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Kept by onPause when the activity is not finishing and cleared in onDestroy. The next
     * onCreate finishes that older instance if it is still alive and is not this one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked as active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rtp;
    /**
     * Per-row value stored with each list item. The row toggle reads its two heights back, so both
     * heights must be set before the item is added.
     */
    public static class _itemdata1 {
public boolean IsInitialized;
public int CollapsedHeight;
public int ExpandedHeight;
/**
 * Marks the record as initialized and zeroes both heights. The search sets real heights right
 * after this call.
 */
public void Initialize() {
IsInitialized = true;
CollapsedHeight = 0;
ExpandedHeight = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
/**
 * Persistent key-value store, opened in activity_create. Search and the detail buttons use it to
 * pass the token, the login id, the month and the sales number between screens.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbooption = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
/**
 * The expandable list: each item is a panel paired with its _itemdata1 value. Item indexes come
 * from _getitemfromview and are passed to _getpanel, _getvalue and _resizeitem.
 */
public customlistviewxui _clvxui = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldiffexpmth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexpyr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontacttelmob = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstockname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblncsprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexpmth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public ticketlist _ticketlist = null;
public ticketinfo _ticketinfo = null;
public ncsresult _ncsresult = null;
public ncs_group _ncs_group = null;
public ncs _ncs = null;
public apkupdate _apkupdate = null;
public appointmentcalendar _appointmentcalendar = null;
public appointmentcancel _appointmentcancel = null;
public changepassword _changepassword = null;
public claimattachmentphoto _claimattachmentphoto = null;
public claimlist _claimlist = null;
public claimnew _claimnew = null;
public claimview _claimview = null;
public claimviewdetail _claimviewdetail = null;
public collectgps_v2 _collectgps_v2 = null;
public commission _commission = null;
public contactinfo _contactinfo = null;
public dbutils _dbutils = null;
public filterconsignmentreceive _filterconsignmentreceive = null;
public firebasemessaging _firebasemessaging = null;
public floatpayment _floatpayment = null;
public floatpaymentphoto _floatpaymentphoto = null;
public gpslocation _gpslocation = null;
public huaweimapcheckin _huaweimapcheckin = null;
public imagedownloader _imagedownloader = null;
public installationphoto _installationphoto = null;
public installationphoto_v2 _installationphoto_v2 = null;
public login _login = null;
public makeappointment _makeappointment = null;
public memacknowledgeagreement _memacknowledgeagreement = null;
public memberagreement _memberagreement = null;
public memberbilling _memberbilling = null;
public memberledger _memberledger = null;
public memconsignlist _memconsignlist = null;
public memconsignliststock _memconsignliststock = null;
public memconsignpackage _memconsignpackage = null;
public memconsignpackagedetail _memconsignpackagedetail = null;
public memconsignrequest _memconsignrequest = null;
public memconsignrequestadditem _memconsignrequestadditem = null;
public memconsignreturn _memconsignreturn = null;
public memconsignreturnadditem _memconsignreturnadditem = null;
public memo _memo = null;
public memoletter _memoletter = null;
public memovideo _memovideo = null;
public myinbox _myinbox = null;
public myinbox_msg _myinbox_msg = null;
public myquotation _myquotation = null;
public naturalcareservicelist _naturalcareservicelist = null;
public naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public ncs_simulator _ncs_simulator = null;
public ncspcallentry _ncspcallentry = null;
public ncspcallentry_v2 _ncspcallentry_v2 = null;
public ncspcalllist _ncspcalllist = null;
public ncspexpirycustinfo _ncspexpirycustinfo = null;
public ncsprankinglist _ncsprankinglist = null;
public ncsresultonline _ncsresultonline = null;
public openpdf _openpdf = null;
public qrcode _qrcode = null;
public qrcodereader _qrcodereader = null;
public quotationdownload _quotationdownload = null;
public quotationkeyin _quotationkeyin = null;
public quotationlist _quotationlist = null;
public quotationlisthc _quotationlisthc = null;
public saleskeyin _saleskeyin = null;
public scanattendance _scanattendance = null;
public selfdeclarestock _selfdeclarestock = null;
public showimage _showimage = null;
public signature _signature = null;
public signature_group _signature_group = null;
public signature_ncs _signature_ncs = null;
public signaturecapture _signaturecapture = null;
public submenu74 _submenu74 = null;
public submenumore _submenumore = null;
public ticketnew _ticketnew = null;
public todayjobs _todayjobs = null;
public updatesalesorderinfo _updatesalesorderinfo = null;
public uploadlog _uploadlog = null;
public uploadtoserver _uploadtoserver = null;
public userprofile _userprofile = null;
public userprofileedit _userprofileedit = null;
public userprofilephoto _userprofilephoto = null;
public userprofilephotov2 _userprofilephotov2 = null;
public utilsummary _utilsummary = null;
public vaccine _vaccine = null;
public vaccinephoto _vaccinephoto = null;
public vieworder _vieworder = null;
public vieworder_v2 _vieworder_v2 = null;
public viewresult _viewresult = null;
public viewresultins _viewresultins = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
/**
 * Runs on every creation, not just the first. Because each run starts after _globals has rebuilt
 * the wrappers, the spinner gets its five entries again rather than doubling them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyNCSPExpiry",mostCurrent.activityBA);
// The store lives in the app's external directory obtained through the process-global permissions
// object, so _process_globals must have run before this line.
mostCurrent._kvs._initialize(processBA,ncspexpiry._rtp.GetSafeDirDefaultExternal(""),"datastore");
// Each entry keeps its month digits at character positions 2 and 3, which the detail buttons and
// the search cut out. The two spaces after the single digits keep that width, so "<=1  Months"
// yields "1 " with a trailing space.
mostCurrent._cbooption.Add("<=1  Months");
mostCurrent._cbooption.Add("<=3  Months");
mostCurrent._cbooption.Add("<=6  Months");
mostCurrent._cbooption.Add("<=9  Months");
mostCurrent._cbooption.Add("<=12 Months");
// Preselects the one-month range, so a search without any spinner change asks for "1 ".
mostCurrent._cbooption.setSelectedIndex((int) (0));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishing the activity returns to whatever screen started it, with no state saved here.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts from the Sender view, finds which list item holds that button, reads that item's
 * sales-number label, and hands it to the next screen through the store.
 */
public static String  _btndetail_click() throws Exception{
B4XViewWrapper _btn = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _mth = "";
_btn = new B4XViewWrapper();
_btn = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// Maps the tapped button back to its list index. This works because the button sits inside a panel
// that was added to the list.
_index = mostCurrent._clvxui._getitemfromview(_btn);
_clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_clvpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_clvpnl, (android.view.ViewGroup)(mostCurrent._clvxui._getpanel(_index).getObject()));
// the ninth view of the item panel holds the sales number
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl, (android.widget.TextView)(_clvpnl.GetView((int) (8)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("789653252","sales:"+_lbl.getText(),0);
// month count is cut out of the spinner text, e.g. "<=12 Months" -> "12"
_mth = mostCurrent._cbooption.GetItem(mostCurrent._cbooption.getSelectedIndex()).substring((int) (2),(int) (4));
anywheresoftware.b4a.keywords.Common.LogImpl("789653255","mth:"+_mth,0);
// The month comes from the spinner's current choice at click time, not the choice used for the
// last search. Changing the spinner without searching again sends a month that does not match the
// listed rows.
mostCurrent._kvs._putsimple("ExpMth",_mth);
// The sales number is stored with a backtick prepended to the label text.
mostCurrent._kvs._putsimple("ExpSalesNo","`"+_lbl.getText());
// Both keys are written before the activity starts, so they are already in the store when
// NCSPExpiryCustInfo opens.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPExpiryCustInfo"));
return "";
}
/**
 * Same steps as _btndetail_click. It is bound to the second detail button, which the row toggle
 * shows only while the item is expanded.
 */
public static String  _btndetail2_click() throws Exception{
B4XViewWrapper _btn = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _mth = "";
_btn = new B4XViewWrapper();
_btn = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_index = mostCurrent._clvxui._getitemfromview(_btn);
_clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_clvpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_clvpnl, (android.view.ViewGroup)(mostCurrent._clvxui._getpanel(_index).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl, (android.widget.TextView)(_clvpnl.GetView((int) (8)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("789587716","sales:"+_lbl.getText(),0);
_mth = mostCurrent._cbooption.GetItem(mostCurrent._cbooption.getSelectedIndex()).substring((int) (2),(int) (4));
anywheresoftware.b4a.keywords.Common.LogImpl("789587719","mth:"+_mth,0);
mostCurrent._kvs._putsimple("ExpMth",_mth);
mostCurrent._kvs._putsimple("ExpSalesNo","`"+_lbl.getText());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("NCSPExpiryCustInfo"));
return "";
}
/**
 * Builds the resumable sub and runs it at once. It keeps running until its first wait, then
 * returns, and later continues from the HTTP and sleep events.
 */
public static void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(null);
rsub.resume(processBA, null);
}
// Logs in for a bearer token, then loads the expiring NCS packages into the list.
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(ncspexpiry parent) {
this.parent = parent;
}
ncspexpiry parent;
/**
 * Row counter, reset to 0 before the result loop and raised by one per row, so the first row shows
 * "1".
 */
int _zz = 0;
String _access_token = "";
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
String _mth = "";
httpjob _jobsearchncs = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
_itemdata1 _itemdata = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _apptype = "";
String _contacttelmob = "";
String _customername = "";
String _diffexpiredmonth = "";
String _expiredmonth = "";
String _expiredyear = "";
String _nscpprice = "";
String _salesno = "";
String _stockcode = "";
String _stockdesc = "";
/**
 * Loop state kept in fields so iteration can carry on across resume calls: the list, the current
 * index and the length captured when the loop starts.
 */
anywheresoftware.b4a.BA.IterableList resultsetGroup;
int resultsetIndex;
int resultsetLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_zz = (int) (0);
if (true) break;

case 1:
this.state = 4;
// With no connection, state 3 shows the message and returns before any progress dialog or request
// is made.
if (ncspexpiry._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 4:
this.state = 5;
// The progress dialog cannot be cancelled by the user. Every exit after this point hides it: the
// login failure path, and the final state 26.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspexpiry.getObject());
// The login goes to starter._urilink plus "authorize" as a form-encoded password grant. Its result
// arrives later through the jobdone wait.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
// Each request may take up to 60000 ms, which is 60 seconds, before it fails.
_jobloginjson._getrequest().setTimeout((int) (60000));
// The sub pauses here. When this job's jobdone event fires, resume is called with the finished job
// in result[0], and state 27 picks it up.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 27;
return;
case 27:
this.state = 5;
_jobloginjson = (httpjob) result[0];
;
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
// Only access_token is kept for later use. token_type and expires_in are read into fields, but
// nothing after this uses them.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
// The search header reads the token back from the store under this key, not from the local field,
// so this write must happen before the search request.
ncspexpiry.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 9:
this.state = 10;
// On a failed login the job is released, the dialog is hidden and the sub returns, so no search
// request is sent.
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return ;

case 10:
this.state = 11;
;
_jobloginjson._release();
// Waits 1000 ms, which is one second, after the login completes, then continues at state 28.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 28;
return;
case 28:
this.state = 11;
;
_mth = "";
// The month parameter is read at this point, after the login and the pause, so it uses whatever
// spinner entry is selected by then.
_mth = mostCurrent._cbooption.GetItem(mostCurrent._cbooption.getSelectedIndex()).substring((int) (2),(int) (4));
anywheresoftware.b4a.keywords.Common.LogImpl("789522208","mth:"+_mth,0);
// Rows from an earlier search are removed before the new request is sent, so the list stays empty
// if the request fails.
mostCurrent._clvxui._clear();
_zz = (int) (0);
_jobsearchncs = new httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",ncspexpiry.getObject());
// The array alternates parameter names and values: MemberCode is the stored login id,
// DiffExpiredMonth the two characters cut from the spinner, and SalesNo the trimmed text box
// content.
_jobsearchncs._download2(starter._urilink+"api/Doctress/GetNCSPExpiry",new String[]{"MemberCode",ncspexpiry.mostCurrent._kvs._getsimple("CurrUserLoginID"),"DiffExpiredMonth",_mth,"SalesNo",ncspexpiry.mostCurrent._txtsalesno.getText().trim()});
// Sends the stored token as a bearer Authorization header on the search request.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+ncspexpiry.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearchncs));
this.state = 29;
return;
case 29:
this.state = 11;
_jobsearchncs = (httpjob) result[0];
;
if (true) break;

case 11:
this.state = 26;
// A failed search goes to state 25, which shows the connection message. Both branches then meet in
// state 26, which releases the job and hides the dialog.
if (_jobsearchncs._success) { 
this.state = 13;
}else {
this.state = 25;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("789522218",_jobsearchncs._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// result is read but not examined, while data is shown as the message text when there is no result
// set.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// If the reply has no resultset key, Get returns null, the wrapper stays uninitialized, and the
// next check sends control to the message in state 22.
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 14:
this.state = 23;
// An empty but present list still counts as initialized: the loop runs zero times and no message
// appears.
if (_resultset.IsInitialized()) { 
this.state = 16;
}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
resultsetGroup = _resultset;
resultsetIndex = 0;
// The length is captured once. Cases 30, 19 and 31 form the loop: test the index, handle one row,
// advance the index.
resultsetLen = resultsetGroup.getSize();
this.state = 30;
if (true) break;

case 19:
this.state = 31;
// Every listed field is read as a string. A key that is missing in a row gives the string form of
// null, and that text is what the label shows.
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(resultsetGroup.Get(resultsetIndex)));
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_contacttelmob = BA.ObjectToString(_colresultset.Get((Object)("ContactTelMob")));
_customername = BA.ObjectToString(_colresultset.Get((Object)("CustomerName")));
_diffexpiredmonth = BA.ObjectToString(_colresultset.Get((Object)("DiffExpiredMonth")));
_expiredmonth = BA.ObjectToString(_colresultset.Get((Object)("ExpiredMonth")));
_expiredyear = BA.ObjectToString(_colresultset.Get((Object)("ExpiredYear")));
_nscpprice = BA.ObjectToString(_colresultset.Get((Object)("NSCPPrice")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stockcode = BA.ObjectToString(_colresultset.Get((Object)("StockCode")));
_stockdesc = BA.ObjectToString(_colresultset.Get((Object)("StockDesc")));
// _zz becomes the row number shown in the item's count label.
_zz = (int) (_zz+1);
_itemdata = new _itemdata1();
_itemdata.Initialize();
_itemdata.CollapsedHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// Both the collapsed height and the added 580 are scaled by DipToCurrent. At density 2 this gives
// collapsed 120 and expanded 1280.
_itemdata.ExpandedHeight = (int) (_itemdata.CollapsedHeight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (580)));
anywheresoftware.b4a.keywords.Common.LogImpl("789522244",BA.NumberToString(_zz),0);
// The panel built by _createitemxui is added with its _itemdata1 value, which _expanditem and
// _collapseitem later fetch back by index.
mostCurrent._clvxui._add(_createitemxui(BA.NumberToString(_zz),_apptype,_customername,_salesno,_diffexpiredmonth,_expiredyear,_expiredmonth,_contacttelmob,_stockcode,_stockdesc,_nscpprice,_itemdata),(Object)(_itemdata));
if (true) break;

case 20:
this.state = 23;
if (true) break;

case 30:
this.state = 20;
if (resultsetIndex < resultsetLen) {
this.state = 19;
}
 if (true) break;

case 31:
this.state = 30;
resultsetIndex++;
 if (true) break;

// Reached when the reply had no result set, and shows the server's data text in a dialog titled
// "NCS Search".
case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("NCS Search"),mostCurrent.activityBA);
 if (true) break;

case 23:
this.state = 26;
;
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
 if (true) break;

// All branches after the search meet here. The job is released and the dialog hidden once, then
// the sub ends.
case 26:
this.state = -1;
;
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;
            }
        }
    }
}
// Online when mobile data is connected or Wi-Fi is switched on.
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Data state "CONNECTED" is enough on its own. Otherwise the Wi-Fi setting equal to "1" returns
// true, and every other case falls through to false.
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if ((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if ((_p.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else 
{ if ((_p.GetDataState()).equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }}}}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Toggles the tapped row. The panel tag (True means expanded) selects the branch, and views 3 and
 * 22 of the panel are the two detail buttons swapped between states.
 */
public static String  _clvxui_itemclick(int _index,Object _value) throws Exception{
B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn2 = null;
_panel = new B4XViewWrapper();
_panel = mostCurrent._clvxui._getpanel(_index);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The button at child index 3 shows while the item is collapsed. The one at index 22 shows while
// it is expanded.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, (android.widget.Button)(_panel.GetView((int) (3)).getObject()));
_btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn2 = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn2, (android.widget.Button)(_panel.GetView((int) (22)).getObject()));
// the panel tag tells whether the item is currently expanded
if ((_panel.getTag()).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_collapseitem(_index);
_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_expanditem(_index);
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shrinks the item to the collapsed height saved at creation and marks its panel tag False, so the
 * next tap expands it.
 */
public static String  _collapseitem(int _index) throws Exception{
_itemdata1 _itemdata = null;
_itemdata = new _itemdata1();
_itemdata = (_itemdata1)(mostCurrent._clvxui._getvalue(_index));
mostCurrent._clvxui._resizeitem(_index,_itemdata.CollapsedHeight);
mostCurrent._clvxui._getpanel(_index).setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * Builds one row panel. The layout load makes the activity's label fields refer to this panel's
 * labels, so every setText below writes into the new row, not an earlier one.
 */
public static B4XViewWrapper  _createitemxui(String _cnt,String _apptype,String _custname,String _salesno,String _diffexpmth,String _expyr,String _expmth,String _contacttelmob,String _stockcode,String _stockname,String _ncsprice,_itemdata1 _newitem) throws Exception{
B4XViewWrapper _p = null;
double _priceamt = 0;
_p = new B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
// load the layout at full height, then shrink the item to its collapsed height
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvxui._asview().getWidth(),_newitem.ExpandedHeight);
// The panel is already sized to the full width and expanded height, so the layout's views are
// placed against the expanded size before the shrink on the next line.
_p.LoadLayout("lyNCSPExpirydetails",mostCurrent.activityBA);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_newitem.CollapsedHeight);
// These label fields point at the newest panel only after LoadLayout. Calling setText before the
// load would write into the previous row.
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(_apptype));
mostCurrent._lblcustname.setText(BA.ObjectToCharSequence(_custname));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lbldiffexpmth.setText(BA.ObjectToCharSequence(_diffexpmth));
mostCurrent._lblexpyr.setText(BA.ObjectToCharSequence(_expyr));
mostCurrent._lblcontacttelmob.setText(BA.ObjectToCharSequence(_contacttelmob));
mostCurrent._lblstockcode.setText(BA.ObjectToCharSequence(_stockcode));
mostCurrent._lblstockname.setText(BA.ObjectToCharSequence(_stockname));
// parseDouble throws NumberFormatException on an empty or non-numeric NSCPPrice, and that
// exception ends the search sub before the item is added.
_priceamt = Double.parseDouble(_ncsprice);
// Always two decimals and no thousands grouping. For example "1500" becomes "1500.00" and "12.5"
// becomes "12.50".
mostCurrent._lblncsprice.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_priceamt,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblexpmth.setText(BA.ObjectToCharSequence(_expmth));
// A new row starts collapsed, matching the height set above, so the first tap expands it.
_p.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return _p;
return null;
}
/**
 * Grows the item to ExpandedHeight and tags the panel True. _clvxui_itemclick relies on that tag
 * to choose collapse on the next tap.
 */
public static String  _expanditem(int _index) throws Exception{
_itemdata1 _itemdata = null;
_itemdata = new _itemdata1();
_itemdata = (_itemdata1)(mostCurrent._clvxui._getvalue(_index));
mostCurrent._clvxui._resizeitem(_index,_itemdata.ExpandedHeight);
mostCurrent._clvxui._getpanel(_index).setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Raised through initializeGlobals before activity_create on every creation. It replaces every
 * view wrapper and the store object, so nothing held in them survives a re-creation.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbooption = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._clvxui = new customlistviewxui();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldiffexpmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblexpyr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontacttelmob = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstockname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblncsprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblexpmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndetail2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Job results reach the search through its WaitFor on jobdone, and this body does nothing.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Runs once per process through initializeProcessGlobals. It creates the permissions object that
 * activity_create uses to find the store directory.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}

/**
 * Posted from onResume so that activity_resume is raised after the platform call returns, and only
 * if this instance is still current.
 */
private static class ResumeMessage implements Runnable  {
 private final WeakReference<Activity> activity;
 public ResumeMessage(Activity activity) {
   this.activity = new WeakReference<Activity>(activity);
 }
 public void run() {
   ncspexpiry mostCurrent = ncspexpiry.mostCurrent;
   // The weak reference is checked against mostCurrent, so a resume queued for an instance that
   // has since been replaced or paused does nothing.
   if (mostCurrent != null && mostCurrent == activity.get()) {
     processBA.setActivityPaused(false);
     BA.LogInfo("** Activity (ncspexpiry) Resume **");
     // Checked again after the log call, in case the current instance changed in between.
     if (mostCurrent != ncspexpiry.mostCurrent)
         return;
     processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
   }
 }
}
	
	/**
	 * Returned as the event target class when the HTTP jobs are created.
	 */
	public static Class<?> getObject() {
		return ncspexpiry.class;
	}
	
    /**
     * processBA is built once per process. A later creation instead finishes any older live
     * instance kept in previousOne. The view tree is a bare BALayout, and the real setup waits in
     * WaitForLayout until that layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncspexpiry");	
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        
        }
        else {
            WeakReference<Activity> p = previousOne;
            if (p != null) {
			    Activity parent = p.get();
			    if (parent != null && parent != this) {
			        BA.LogInfo("Killing previous instance (ncspexpiry).");
			        parent.finish();
			    }
		    }
        }
		// The process is marked paused until afterFirstLayout raises activity_create and
		// activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the shared activity reference until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is scheduled after 5 ms only when the starter helper returns true.
        // Otherwise the helper is given wl and is left to run it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, fixes its size into the layout
	 * params, and then runs afterFirstLayout once.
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
			// Freezes the measured size, so later layout loads see fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA and wrapper, then in order runs process globals, _globals and
	 * activity_create, and finally resumes. The early return stops work for an instance that is no
	 * longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncspexpiry");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncspexpiry", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Must run before activity_create, because activity_create uses _rtp and the wrappers
        // these steps create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ncspexpiry) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed to activity_create and set false afterwards, so only the first
        // creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity that replaced this one, in which case
		// no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncspexpiry) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the platform, by reflection, to rebuild the options menu on SDK 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Menu items collect here, and onCreateOptionsMenu turns them into platform items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over the whole menu. Without added items the method returns
	 * false, and otherwise each item raises its lower-cased event name plus "_click".
	 */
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
		// Items whose addToBar flag is set are shown in the action bar on SDK 11 and above.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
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
	/**
	 * Only the id compared here is routed to the activity_actionbarhomeclick event. Every other
	 * item goes to the default handling.
	 */
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Key presses go first to hooks, then to activity_keypress if that sub exists. The back key on
     * SDK 18 and above is posted to the handler instead of handled inline, and the press is
     * reported as consumed.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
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
				// The result from the sub decides the outcome: consumed keys return true here, and
				// the rest go to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true reply consumes the key. A false reply to the back
	 * key finishes the activity, and any other false reply leaves the key unhandled.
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
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, but there is no back-key special case and no
     * deferral.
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing. Unless dontPause is set, it
     * then marks the process paused and clears mostCurrent so the static subs stop targeting this
     * instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncspexpiry) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncspexpiry) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that a later onCreate can finish it.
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
     * mostCurrent is restored at once. The resume event itself is posted through ResumeMessage,
     * and only once afterFirstLayout has created activityBA.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which is _globals, to rebuild the view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission raises activity_permissionresult with its name and whether it was granted,
     * where a grant result of 0 means granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
 * Runs main's process-globals initializer through reflection. Any failure is rethrown unchecked
 * and ends the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
}
