/*
 * Drives one Android screen for a single sales number: it loads the care-service package,
 * promotion rate, filter charges and contact numbers from web services, records call results,
 * lists call history and posts quotations. Android lifecycle callbacks create a BA runtime
 * context, wait for the first layout and raise named events such as globals and activity_create,
 * which the static underscore subs handle. Every long task is a ResumableSub whose resume method
 * is a state machine: it returns at each WaitFor or Sleep, and the runtime calls it again with the
 * result. Activity_Create loads the layouts, pauses three seconds, then starts SearchSalesInfo and
 * GetReason. The button subs reuse what these leave in the labels, the static fields and the
 * key-value store, and they reach views only through mostCurrent.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example.dateutils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The Android Activity for this screen. It implements B4AActivity so the runtime can add menu
 * items and raise its events. mostCurrent points at the live instance, and onCreate finishes an
 * older instance kept in previousOne.
 */
public class ncspcallentry_v2 extends Activity implements B4AActivity{
	/**
	 * Bearer token for the second web API. The two login checks set it, and the call-log and
	 * quotation posts send it. SearchSalesInfo also writes the first login's token here; a later
	 * login check replaces it before any post.
	 */
	public static String _access_token = "";
	/**
	 * Month (1-12) and year of the lookup. They are read from the clock when SearchSalesInfo
	 * starts and sent as ttmth and ttyr to the sales-info services, including the one btnFinish
	 * calls.
	 */
	public static int _currmonth;
	public static int _curryear;
	/**
	 * Fraction of a due filter's price that is added to the filter amount. It is 0.5 at the
	 * standard rate, the server's discRate during the promotion, and 1.0 when the percentage is
	 * 100. A price of 120.00 at 0.5 adds 60.00.
	 */
	public static double _disc;
	/**
	 * Discount percentage shown in lbldisc. The value 100 is special: the filter total becomes
	 * 0.00 and btnFinish sends zero amounts for filter items.
	 */
	public static int _dispcent;
	/**
	 * Promotion end date as dd-MM-yyyy. SearchSalesInfo takes it from the key-value store, which
	 * holds either the server value or the built-in default.
	 */
	public static String _enddate = "";
	/**
	 * "1" when the first day of the current month falls after the cooling-off date, otherwise "0".
	 * Due filters are charged only when it is "1".
	 */
	public static String _iswarrantyexpired = "";
	/**
	 * Parsed ticks of _enddate and _orderdate. Comparing the two picks the promotion rate or the
	 * standard rate.
	 */
	public static long _ltempend;
	public static long _ltemporder;
	public static String _orderdate = "";
	/**
	 * Raw ncsFees text from the simulator. btnFinish parses it to derive the tax figures, so it
	 * must hold a number by then.
	 */
	public static String _totalamtncsfees = "";
	/**
	 * Tax per year multiplied by the number of years; sent as TotalTax.
	 */
	public static String _totalfees = "";
	/**
	 * Tax on one year's fee: 8% of ncsFees, rounded to at most two decimals.
	 */
	public static String _totalincsst = "";
	/**
	 * Text of lblsubyear, the number of years chosen.
	 */
	public static String _totalyear = "";
	/**
	 * Counter of the month loop in Activity_Create. After the loop it stays at 13.
	 */
	public static int _zzz;
	/**
	 * The instance that is on screen. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Static subs reach every view through it, so they must run only while it is
	 * set.
	 */
	public static ncspcallentry_v2 mostCurrent;
	/**
	 * Process-wide runtime context, created by the first onCreate. Events, hooks and WaitFor
	 * resumptions all go through it.
	 */
	public static BA processBA;
	/**
	 * Key-value store shared with other screens. Keys read here include CurrUserTokenAccess,
	 * CurrUserTokenAccess_WebAPI2, CurrUserLoginID, CurrUserTypeID, CurrUID and CallEntrySalesNo;
	 * SearchSalesInfo writes the promotion keys. Activity_Create initialises it, so nothing may
	 * read it before that.
	 */
	public keyvaluestore _kvs = null;
	/**
	 * Tab strip with four pages loaded in Activity_Create: CCSP Info, Sales Info, Call Log and
	 * Call Log History. Validation errors in btnSaveResult scroll to page index 2, the Call Log
	 * page.
	 */
	public TabStripViewPager _tabstrip1 = null;
	public ButtonWrapper _btncancel = null;
	public ButtonWrapper _btnadd = null;
	/**
	 * Sales number being worked on. Activity_Create fills it from CallEntrySalesNo, and the
	 * call-log and history requests send its trimmed text.
	 */
	public EditTextWrapper _txtsalesno = null;
	public ScrollViewWrapper _scrollview1 = null;
	public TabStripViewPager _tabstripproduct = null;
	/**
	 * Labels of one filter row. Each LoadLayout of lySimulatorFilterDetail rebinds them to the
	 * newest row, so they are written only right after that load.
	 */
	public LabelWrapper _lblcntf = null;
	public LabelWrapper _lblstk = null;
	public LabelWrapper _lblprice = null;
	public LabelWrapper _lbllastchangef = null;
	public LabelWrapper _lblnextchangef = null;
	public LabelWrapper _lblperiod = null;
	/**
	 * Check box of the newest filter row. Checked means the filter is charged; btnFinish reads the
	 * box back from each row's panel by child position.
	 */
	public CompoundButtonWrapper.CheckBoxWrapper _chkisfilter = null;
	/**
	 * Members listed as "code - name". btnFinish sends the part before " - " as MemberCode.
	 */
	public SpinnerWrapper _cbomember = null;
	/**
	 * Holds 1 to 10 years. Position p means p+1 years, and the item text also becomes the suffix
	 * of the quotation item description.
	 */
	public SpinnerWrapper _cboyear = null;
	/**
	 * Package end date as dd/MM/yyyy, or empty when the simulator returned nothing. The
	 * cooling-off check runs only when it is set.
	 */
	public LabelWrapper _lblpkgexp = null;
	public LabelWrapper _lblservicedate = null;
	/**
	 * The package amount labels hold plain numbers with two decimals and no grouping, because
	 * other code parses their text with Double.parseDouble.
	 */
	public LabelWrapper _lblpkgprice = null;
	public LabelWrapper _lblpkgprice2 = null;
	public LabelWrapper _lblpkggstamt = null;
	public LabelWrapper _lblsubtotalamt = null;
	public LabelWrapper _lblsubyear = null;
	public LabelWrapper _lblpkgtotal = null;
	/**
	 * Running sum of the full prices of charged filters; each charged row rewrites it.
	 */
	public LabelWrapper _lblsubtotfiltercharge = null;
	public LabelWrapper _lblfilterdiscamt = null;
	public LabelWrapper _lblfiltergstamt = null;
	public LabelWrapper _lblfiltertotal = null;
	/**
	 * Grand total: package total plus filter total plus outstanding amount.
	 */
	public LabelWrapper _lbltotalamt = null;
	public LabelWrapper _lblsalesno = null;
	public LabelWrapper _lblapptype = null;
	public LabelWrapper _lblstatus = null;
	public LabelWrapper _lblstkcat = null;
	public LabelWrapper _lblic = null;
	public LabelWrapper _lblname = null;
	public LabelWrapper _lblbilladdr = null;
	public LabelWrapper _lblbillcntperson = null;
	public LabelWrapper _lblbillmob1 = null;
	public LabelWrapper _lblbillhome = null;
	public LabelWrapper _lblbill_o = null;
	public LabelWrapper _lblbill_email = null;
	public LabelWrapper _lblinstaddr = null;
	public LabelWrapper _lblinstcntperson = null;
	public LabelWrapper _lblinst_mob1 = null;
	public LabelWrapper _lblinst_home = null;
	public LabelWrapper _lblinst_o = null;
	public LabelWrapper _lblinst_email = null;
	public customlistview _clvp2 = null;
	/**
	 * Filter rows, added in the order of the server list. Row index i holds item number i+1, which
	 * the highlight step in SearchSalesInfo relies on.
	 */
	public customlistview _clvfilter = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _panel3 = null;
	public PanelWrapper _pnltabstripproduct = null;
	public ImageViewWrapper _btnback = null;
	public LabelWrapper _lbltitle = null;
	public LabelWrapper _lblstkname = null;
	public LabelWrapper _lblsdate = null;
	public LabelWrapper _lbledate = null;
	public ButtonWrapper _btnnext = null;
	public ButtonWrapper _btnfinish = null;
	public LabelWrapper _lblapp = null;
	public LabelWrapper _lblccode = null;
	public LabelWrapper _lblccodename = null;
	public LabelWrapper _lblvaliddate = null;
	public LabelWrapper _lblfiltercode = null;
	public LabelWrapper _lblfiltername = null;
	public LabelWrapper _lblfilterprice = null;
	/**
	 * When checked, the quotation is e-mailed: btnFinish requires txtemail and sends IsSentEmail
	 * "1".
	 */
	public CompoundButtonWrapper.CheckBoxWrapper _chkequo = null;
	public ScrollViewWrapper _scrollview2 = null;
	public EditTextWrapper _txtemail = null;
	public LabelWrapper _lbldisc = null;
	public LabelWrapper _lblpkgmthlyrental = null;
	/**
	 * Plan radio buttons. Outright zeroes the price of PE-category filters; rental needs a
	 * non-zero monthly fee in btnFinish.
	 */
	public CompoundButtonWrapper.RadioButtonWrapper _rboutrightplan = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rbrentalplan = null;
	public LabelWrapper _lblplandesc = null;
	public LabelWrapper _lblyrncsfees = null;
	public LabelWrapper _lbl_osdesc = null;
	/**
	 * Outstanding ledger amount. It is included in lbltotalamt and subtracted again for TotalAmt.
	 */
	public LabelWrapper _lbl_osamt = null;
	public LabelWrapper _lblapptype2 = null;
	public LabelWrapper _lblcontactmth = null;
	public LabelWrapper _lbldeductcontactmth = null;
	/**
	 * Server figures kept in hidden labels. A value read as the text "null" is shown as 0.
	 */
	public LabelWrapper _lblhiddenadvinvtotal = null;
	public LabelWrapper _lblhiddendiffmonth = null;
	public LabelWrapper _lblpplandesc = null;
	/**
	 * Caps input length: 300 characters for the remark and 15 for the contact number.
	 */
	public IME _ime = null;
	/**
	 * True once WaitForLayout has run afterFirstLayout for the current creation; each onCreate
	 * resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies do not stack.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause but leaves the activity marked running and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; each is
     * looked up on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Panel that is shown and brought to the front only when the order date is before the fixed
     * opening date.
     */
    public  PanelWrapper _pnlrb;
    public  LabelWrapper _lbl_osamt_2;
    /**
     * Contact numbers of the sale, one 50dip row each.
     */
    public  customlistview _clvcontact;
    public starter _starter;
/**
 * Call result reasons. Item 0 is blank so the save check can reject an unchosen reason. Each other
 * item starts with a three-character ID that btnSaveResult cuts off as ReasonID.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _cboireason = null;
	public EditTextWrapper _txticontactname = null;
	public EditTextWrapper _txticontactno = null;
	public ButtonWrapper _btnirecalldate = null;
	public EditTextWrapper _txtiremark = null;
	/**
	 * Country prefix spinner with the single item "+60-". Its first three characters are put in
	 * front of the typed number.
	 */
	public SpinnerWrapper _cboicontactno = null;
	/**
	 * Confirmation dialog shown before a call log is saved; its panel receives the lyConfirmPage
	 * layouts.
	 */
	public InputDialog.CustomLayoutDialog _confirmdialog = null;
	public commonclass _commoncls = null;
	/**
	 * Scroll view on the confirmation page. It and the cp fields below are bound when
	 * btnSaveResult loads lyConfirmPage_InputCall.
	 */
	public ScrollViewWrapper _svshare = null;
	public EditTextWrapper _txticontactnamecp = null;
	public SpinnerWrapper _cboicontactnocp = null;
	public EditTextWrapper _txticontactnocp = null;
	public ButtonWrapper _btnirecalldatecp = null;
	public SpinnerWrapper _cboireasoncp = null;
	public EditTextWrapper _txtiremarkcp = null;
	/**
	 * History filters: the current and the previous year, and months 1 to 12 with the current
	 * month selected.
	 */
	public SpinnerWrapper _cbohisyear = null;
	public SpinnerWrapper _cbohismonth = null;
	public customlistview _clvhistory = null;
    /**
     * Supplies the app's external directory, where the key-value store file is kept.
     */
    public static RuntimePermissions _rtp;
    /**
     * Number of years chosen in cboyear; starts at 1.
     */
    public static int _subscriptionyear;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public ButtonWrapper _btnsaveresult = null;
public ButtonWrapper _btnhissearch = null;
public LabelWrapper _lblhiddenadvinvtotal_desc = null;
public LabelWrapper _lbl_contact_name = null;
public LabelWrapper _lblcontact_number = null;
public LabelWrapper _lblcontact_number2 = null;
public LabelWrapper _lblcalldatehist = null;
public LabelWrapper _lblrecalldatehist = null;
public LabelWrapper _lblcontactnohist = null;
public LabelWrapper _lblreasonhist = null;
public LabelWrapper _lblremarkhist = null;
public LabelWrapper _lblcreatorhist = null;
public LabelWrapper _lblcnthist = null;


/**
 * Asks the user for a date and returns it as dd/MM/yyyy, or _current when the dialog is cancelled. The
 * dialog opens on today's day, month and year, with the calendar view turned off.
 */
public static String _dateinput(String _current) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
InputDialog.DateDialog idatetext = new InputDialog.DateDialog();
idatetext.ShowCalendar = false;
idatetext.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
idatetext.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
idatetext.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The date is built from the dialog's fields only when Ok closes it; otherwise _current is returned.
if (idatetext.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) != anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
return _current;
}
// Build the selected date as dd/MM/yyyy
sb.Initialize();
// NumberFormat with two minimum integer digits pads single digits, so day 5 becomes "05". Removing
// commas drops any grouping separator.
sb.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(idatetext.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")).Append("/");
sb.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(idatetext.getMonth(),(int) (2),(int) (0)).replace(",","")).Append("/");
// The year goes through NumberToString, which writes an integer without grouping.
sb.Append(BA.NumberToString(idatetext.getYear()));
return sb.ToString();
}
/**
 * Returns the text-view tabs of a TabStripViewPager by reflection: first the wrapper's private
 * tabStrip field, then that object's tabsContainer view group. It depends on those internal field
 * names; if they differ, GetField throws.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager t) throws Exception{
anywheresoftware.b4a.objects.collections.List ll = new anywheresoftware.b4a.objects.collections.List();
JavaObject jo = new JavaObject();
// Wrapping t as a JavaObject exposes GetField on the underlying view pager.
jo = (JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), t));
Reflection ref = new Reflection();
ref.Target = jo.GetField("tabStrip");
PanelWrapper p = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(ref.GetField("tabsContainer"))));
ll.Initialize();
// Collect the tab views of the strip that are labels
final int limit = p.getSize() - 1;
for (int i = 0; i <= limit; i++) {
ConcreteViewWrapper cv = (ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(p.Get(i))));
// Children that are not TextViews, such as icons, are skipped.
if (cv.getObjectOrNull() instanceof TextView) {
ll.Add(cv.getObject());
}
}
return ll;
}
/**
 * Returns the last day of seldate's month. It sets the global DateTime.DateFormat to dd/MM/yyyy
 * and leaves it that way, and later parses in the callers depend on this. seldate must use that
 * pattern, or DateParse throws.
 */
public static int  _getlastdayofmonth(String seldate) throws Exception{
long lngstartdate = 0L;
int intlastday = 0;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
lngstartdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(seldate);
// Cases 0-6 are the 31-day months, 7-10 the 30-day months, 11 is February
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(lngstartdate),(int) (1),(int) (3),(int) (5),(int) (7),(int) (8),(int) (10),(int) (12),(int) (4),(int) (6),(int) (9),(int) (11),(int) (2))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: {
intlastday = (int) (31);
 break; }
case 7: 
case 8: 
case 9: 
case 10: {
intlastday = (int) (30);
 break; }
case 11: {
// Gregorian leap years are divisible by 4, except century years not divisible by 400. A year
// divisible by 100 but not by 400 gives 28; a year divisible by 400 gives 29.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(lngstartdate)%4==0) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(lngstartdate)%100==0) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(lngstartdate)%400==0) { 
intlastday = (int) (29);
 }else {
intlastday = (int) (28);
 };
 }else {
intlastday = (int) (29);
 };
 }else {
intlastday = (int) (28);
 };
 break; }
// Reached only for a month outside 1-12, which GetMonth does not return.
default: {
intlastday = (int) (30);
 break; }
}
;
return intlastday;
}
/**
 * Starts GetReason, which returns at its first Sleep and fills cboireason later.
 */
public static void  _getreason() throws Exception{
ResumableSub_GetReason rsub = new ResumableSub_GetReason(null);
rsub.resume(processBA, null);
}
/**
 * Handler of the "globals" event, raised in afterFirstLayout for each new instance. It replaces
 * every view wrapper with a fresh, unbound one, which the layouts loaded in Activity_Create then
 * bind. It also resets several shared statics.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtsalesno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._tabstripproduct = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._lblcntf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastchangef = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnextchangef = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblperiod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkisfilter = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbomember = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cboyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblpkgexp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblservicedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgprice2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkggstamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubtotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgtotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubtotfiltercharge = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfilterdiscamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltergstamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltertotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsalesno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkcat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbilladdr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillcntperson = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillmob1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbillhome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbill_o = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbill_email = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstaddr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinstcntperson = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_mob1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_home = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_o = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinst_email = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvp2 = new cuckoo.doctress.customlistview();
mostCurrent._clvfilter = new cuckoo.doctress.customlistview();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
// These statics outlive the instance; resetting them keeps a previous lookup's values out of a new
// one.
_iswarrantyexpired = "";
mostCurrent._pnltabstripproduct = new anywheresoftware.b4a.objects.PanelWrapper();
_currmonth = 0;
_curryear = 0;
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbledate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfinish = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblapp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblccode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblccodename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvaliddate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltercode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfilterprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkequo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._scrollview2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbldisc = new anywheresoftware.b4a.objects.LabelWrapper();
_disc = 0;
_dispcent = 0;
// These static strings are reached through the instance reference but are shared by all instances.
mostCurrent._orderdate = "";
mostCurrent._enddate = "";
_ltempend = 0L;
_ltemporder = 0L;
mostCurrent._lblpkgmthlyrental = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rboutrightplan = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbrentalplan = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lblplandesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblyrncsfees = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_osdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_osamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapptype2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontactmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldeductcontactmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhiddenadvinvtotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhiddendiffmonth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpplandesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlrb = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ime = new IME();
mostCurrent._access_token = "";
mostCurrent._lblhiddenadvinvtotal_desc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_osamt_2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_contact_name = new LabelWrapper();
mostCurrent._lblcontact_number = new LabelWrapper();
mostCurrent._clvcontact = new customlistview();
mostCurrent._txticontactname = new EditTextWrapper();
mostCurrent._txticontactno = new EditTextWrapper();
mostCurrent._btnirecalldate = new ButtonWrapper();
mostCurrent._cboireason = new SpinnerWrapper();
mostCurrent._txtiremark = new EditTextWrapper();
mostCurrent._cboicontactno = new SpinnerWrapper();
mostCurrent._lblcontact_number2 = new LabelWrapper();
mostCurrent._btnsaveresult = new ButtonWrapper();
mostCurrent._confirmdialog = new InputDialog.CustomLayoutDialog();
mostCurrent._commoncls = new cuckoo.doctress.commonclass();
mostCurrent._svshare = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txticontactnamecp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cboicontactnocp = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txticontactnocp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnirecalldatecp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cboireasoncp = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtiremarkcp = new anywheresoftware.b4a.objects.EditTextWrapper();
_zzz = 0;
mostCurrent._btnhissearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbohisyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbohismonth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._clvhistory = new cuckoo.doctress.customlistview();
mostCurrent._lblcalldatehist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrecalldatehist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontactnohist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreasonhist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblremarkhist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreatorhist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcnthist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalamtncsfees = "";
mostCurrent._totalincsst = "";
mostCurrent._totalfees = "";
mostCurrent._totalyear = "";
return "";
}
/**
 * Modal message used whenever the connection check or login check fails.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"),mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-level objects: the permissions helper, the subscription-year counter and the
 * SQL wrapper.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_subscriptionyear = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}

/**
 * Creates the runtime context on first use, replaces an older instance, installs an empty BALayout
 * as content, and waits for it to be laid out before any sub runs.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA outlives instances, so only the first creation in the process builds it and loads
    // the sub table.
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncspcallentry_v2");
        processBA.loadHtSubs(getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else {
        // A later creation finishes the instance recorded by onPause, unless that instance is this
        // one.
        WeakReference<Activity> previous = previousOne;
        if (previous != null) {
            Activity previousActivity = previous.get();
            if (previousActivity != null && previousActivity != this) {
                BA.LogInfo("Killing previous instance (ncspcallentry_v2).");
                previousActivity.finish();
            }
        }
    }
    // Marked paused until afterFirstLayout raises the resume event.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // 1 = Window.FEATURE_NO_TITLE
    getWindow().requestFeature(1);
    // No activity context exists until the layout is measured; afterFirstLayout creates a new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Reset so that WaitForLayout runs afterFirstLayout for this instance.
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // When the starter helper returns true, the layout poll is posted here; the runnable is also
    // handed to the helper.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
        BA.handler.postDelayed(waitForLayout, 5L);
    }
}

/**
 * Builds the activity context, runs the process globals and the instance globals, then raises
 * activity_create and activity_resume in that order.
 */
private void afterFirstLayout() {
    // Another instance may have become current while this one waited for the layout; in that case
    // this one does nothing.
    if (this != mostCurrent)
        return;
    // The activity context ties the runtime to this instance and its layout. The shared process
    // context keeps only a weak reference to it.
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncspcallentry_v2");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode the events are raised through the shell first, and the activity wrapper is
    // then reinitialised for it.
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncspcallentry_v2", processBA, activityBA,
                _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come first because the instance globals and activity_create use them.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (ncspcallentry_v2) Create " + (isFirst ? "(first time)" : "") + " **");
    // activity_create starts ResumableSub_Activity_Create with isFirst as FirstTime.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create can replace the current instance; resume is then skipped.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (ncspcallentry_v2) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later, reflection calls invalidateOptionsMenu so the menu is rebuilt after
    // create.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The home button is enabled only when an activity_actionbarhomeclick handler exists.
        // Reflection keeps the call away from older APIs.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over the menu.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items flagged addToBar.
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each item raises <eventname>_click, with the event name in lower case.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Home taps become activity_actionbarhomeclick and are consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    return super.onOptionsItemSelected(item);
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
    // Forwarded only when a handler exists.
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

/**
 * Class handed to each httpjob as its event target.
 */
public static Class<?> getObject() {
    return ncspcallentry_v2.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook may consume the key before the activity_keypress handler is consulted.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    // The lookup runs once per instance and is then cached.
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // back key is handled asynchronously on newer devices
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            // Posting lets the handler run after this call returns. Returning true keeps the
            // system from closing the activity in the meantime.
            BA.handler.post(hk);
            return true;
        } else {
            // Other keys are handled synchronously and passed on to the system when not handled.
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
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
        // A null or true result consumes the key; only an explicit false falls through.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so that getIntent returns it.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    // A pause before afterFirstLayout, or of an instance that has been replaced, has nothing to
    // report.
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    // Open message boxes are dismissed before pausing.
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (ncspcallentry_v2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (ncspcallentry_v2) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    // A real pause clears mostCurrent, so static subs must not touch views until onResume sets it
    // again.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // An instance that is not finishing is remembered so a later onCreate can finish it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Clearing the reference lets the destroyed instance be collected.
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    // Becomes current again before the deferred resume runs.
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // Before the first layout there is no activity context; afterFirstLayout then raises the first
    // resume itself.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    processBA.onActivityResult(requestCode, resultCode, data);
    // The hook receives the request and result codes but not the intent.
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}

private static void initializeGlobals() {
    // Raises the "globals" event, which runs _globals.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised per
        // permission.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

public static void initializeProcessGlobals() {
    try {
        // Process globals live in the package's main class and are called by reflection. Any
        // failure aborts with a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                .invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Loads everything for one sales number in steps: a first-layer login, the promotion rates, the
 * package simulator, the sale and its contacts, the member list, and the filter list with its
 * charges. At each HTTP wait, resume returns; the job's jobdone event calls resume again with the
 * job in result[0]. Most failed requests skip their block and continue. A failed login, an unknown
 * sale or a missing sale record ends the lookup.
 */
public static class ResumableSub_SearchSalesInfo extends BA.ResumableSub {
/**
 * Cursor fields of the five for-each loops. They are fields because the loop test, the body and
 * the increment are separate states.
 */
BA.IterableList group58;
int index58;
int groupLen58;
BA.IterableList group118;
int index118;
int groupLen118;
BA.IterableList group237;
int index237;
int groupLen237;
BA.IterableList group387;
int index387;
int groupLen387;
BA.IterableList group470;
int index470;
int groupLen470;
/**
 * The sub's local values are fields so that they survive between resume calls.
 */
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _jobquo = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _promoenddate = "";
String _prodiscpcent = "";
String _discrate = "";
String _opendate = "";
long _ltempend_2 = 0L;
String _nowdatefirst = "";
long _nowdatefirst_2 = 0L;
String _ddate = "";
httpjob _jobncspkg = null;
String _salesno = "";
String _stkcategory = "";
String _stkcode = "";
String _stkname = "";
String _installdate = "";
String _custname = "";
String _custic = "";
String _ncsenddate = "";
String _ncsfees = "";
String _ncsrentalfees = "";
String _ledgeramount = "";
String _isncspblacklist = "";
String _apptype = "";
String _contractmth = "";
int _zz = 0;
cuckoo.doctress.ncspcallentry_v2 parent;
/**
 * Sales number passed to _searchsalesinfo; it is sent to the simulator, sales-info and filter
 * services.
 */
String _salesno2;
String _deductcontractmth = "";
String _hiddenadvinvtotal = "";
String _hiddendiffmonth = "";
String _isdisablemthlyrental = "";
double _ncspsstamt = 0;
String _nextstart = "";
long _nextstart2 = 0L;
long _edate = 0L;
String _lastdayofmonth = "";
httpjob _jobsalesinfo = null;
String _docstatus = "";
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
String _custnric = "";
String _rankcode = "";
httpjob _jobmember = null;
String _membercode = "";
String _name = "";
String _rank = "";
String _seqno = "";
String _dppurchasemonth = "";
long _dppurchasemonth_2 = 0L;
long _currentdate = 0L;
String _dppurchasemonth_3 = "";
String _currentdate2 = "";
String _lastdayofmonth_ = "";
String _lastdateofmonth_ = "";
String _colldate = "";
long _coolingoffdate = 0L;
String _nextdt = "";
String _lastdt = "";
String _nextchgdt = "";
String _schchgdate = "";
double _itemexclgstdiscount = 0;
double _filterdiscountamt = 0;
double _filtersubtotal = 0;
int _iii = 0;
httpjob _jobncspkgfc = null;
String _cp = "";
String _nextchgdate = "";
String _lastchgdate = "";
String _salesprice = "";
String _schchangedate = "";
String _new_schchangedate = "";
String _new_nextchangedate = "";
String _actualsalesprice = "";
long _new_nextdt2 = 0L;
long _new_schchangedate2 = 0L;
long _new_nextchangedate2 = 0L;
double _itemexclgstamount = 0;
double _itemgstamount = 0;
double _dividegstrate = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;

/**
 * _searchsalesinfo passes null as parent; the states use the statics and mostCurrent instead.
 */
public ResumableSub_SearchSalesInfo(cuckoo.doctress.ncspcallentry_v2 parent,String _salesno2) {
this.parent = parent;
this._salesno2 = _salesno2;
}

/**
 * Runs states until one waits or the sub ends. Each case sets the next state before it acts, so a
 * wait resumes at the state chosen before its return. An exception with a nonzero catchState jumps
 * to that state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
// -1 is the finished state; a late resume does nothing.
return;

case 0:
this.state = 1;
// Month and year are fixed here for the whole lookup, including the promotion window and the
// sales-info query.
ncspcallentry_v2._curryear = DateTime.GetYear(DateTime.getNow());
ncspcallentry_v2._currmonth = DateTime.GetMonth(DateTime.getNow());
// The progress dialog cannot be cancelled by the user.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),Common.False);
// The token is cleared before the login; on success it holds the new one.
ncspcallentry_v2._access_token = "";
_jobloginjson = new httpjob();
// The event name JobLoginJson, with this class as target, lets the job's completion reach this
// sub.
_jobloginjson._initialize(processBA,"JobLoginJson",ncspcallentry_v2.getObject());
// Form-encoded password-grant request to the authorize endpoint.
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
// 60000 ms is a one-minute timeout.
_jobloginjson._getrequest().setTimeout((int) (60000));
// Returns now. When the job's jobdone event fires, resume continues at state 222 with the job in
// result[0].
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobloginjson)));
this.state = 222;
return;

case 222:
this.state = 1;
// Takes the finished job handed back by the wait.
_jobloginjson = (httpjob) result[0];
break;

case 1:
this.state = 6;
if (_jobloginjson._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The access_token in the JSON body becomes the bearer token for every later request in this sub.
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
ncspcallentry_v2._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
// Later requests read the token back from the store, which is why it is stored under
// CurrUserTokenAccess.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",ncspcallentry_v2._access_token);
break;

case 5:
this.state = 6;
// On a failed login the dialog is hidden and the sub returns without a new wait, so nothing
// resumes it and the lookup ends.
Common.ProgressDialogHide();
Common.LogImpl("785983261","Error!",0);
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 6:
this.state = 7;
_jobloginjson._release();
// One-second pause before the next request; resume continues at state 223.
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 223;
return;

case 223:
this.state = 7;
// Every amount label starts at a parseable zero. Later states add to the label text with
// Double.parseDouble, and cboyear_itemclick parses these labels too.
mostCurrent._lblpkgprice.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblpkgprice2.setText(BA.ObjectToCharSequence("RM 0.00 / year"));
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblsubtotalamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblsubyear.setText(BA.ObjectToCharSequence("1"));
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblfiltergstamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lbl_osamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lbl_osamt_2.setText(BA.ObjectToCharSequence("0.00"));
// Default promotion values, replaced by the server's values when available
mostCurrent._kvs._putsimple("promoEndDate","31-12-2099");
mostCurrent._kvs._putsimple("prodiscpcent","50");
mostCurrent._kvs._putsimple("discRate","0.5");
// Asks for the current promotion; the query parameter promo=a is fixed.
_jobquo = new httpjob();
_jobquo._initialize(processBA,"JobQuo",ncspcallentry_v2.getObject());
_jobquo._download2(starter._urilink+"api/Doctress/APPPromoQuotation",new String[]{"promo","a"});
_jobquo._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobquo._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobquo)));
this.state = 224;
return;

case 224:
this.state = 7;
_jobquo = (httpjob) result[0];
break;

case 7:
this.state = 22;
// A failed request keeps the default promotion values and goes straight to state 22.
if (_jobquo._success) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.LogImpl("785983296",_jobquo._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobquo._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
// result is the status text; "1" means rows follow in resultset.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// resultset is wrapped as a List. If the key is missing, the wrapper is uninitialised, and the
// check in state 13 catches that.
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 10:
this.state = 21;
// Rows are read only for result "1"; any other value keeps the defaults.
if ((_result.trim()).equals("1")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 20;
if (_resultset.IsInitialized()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// For-each over resultset: state 225 tests the index, state 18 reads a row, state 226 advances.
group58 = _resultset;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 225;
break;

case 225:
this.state = 19;
if (index58 < groupLen58) {
this.state = 18;
// Each row is a JSON object wrapped as a Map.
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group58.Get(index58))));
}
break;

case 226:
this.state = 225;
index58++;
break;

case 18:
this.state = 226;
_promoenddate = BA.ObjectToString(_colresultset.Get((Object)("promoEndDate")));
_prodiscpcent = BA.ObjectToString(_colresultset.Get((Object)("prodiscpcent")));
_discrate = BA.ObjectToString(_colresultset.Get((Object)("discRate")));
// Every row overwrites the three keys, so with several rows the last one wins.
mostCurrent._kvs._putsimple("promoEndDate",_promoenddate);
mostCurrent._kvs._putsimple("prodiscpcent",_prodiscpcent);
mostCurrent._kvs._putsimple("discRate",_discrate);
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 23;
_jobquo._release();
// Fixed opening date; orders before it show pnlrb.
_opendate = "04-01-2020";
_ltempend_2 = (long) (0);
// Today as dd-MM-yyyy, with day and month padded to two digits.
ncspcallentry_v2._orderdate = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
ncspcallentry_v2._enddate = mostCurrent._kvs._getsimple("promoEndDate");
// The format must be switched here because promoEndDate must be dd-MM-yyyy. An unparseable value
// throws out of resume, since no catch state is set yet.
DateTime.setDateFormat("dd-MM-yyyy");
_ltempend_2 = DateTime.DateParse(_opendate);
ncspcallentry_v2._ltempend = DateTime.DateParse(ncspcallentry_v2._enddate);
ncspcallentry_v2._ltemporder = DateTime.DateParse(ncspcallentry_v2._orderdate);
Common.LogImpl("785983334","end Date:"+(DateTime.Date(ncspcallentry_v2._ltempend)),0);
Common.LogImpl("785983335","order Date:"+(DateTime.Date(ncspcallentry_v2._ltemporder)),0);
break;

case 23:
this.state = 32;
// Orders on or before the promotion end get the stored rates; later orders fall back to 50% and
// 0.5.
if (ncspcallentry_v2._ltemporder<=ncspcallentry_v2._ltempend) { 
this.state = 25;
}else {
this.state = 31;
}
break;

case 25:
this.state = 26;
// The percentage text is parsed as a double and then truncated, so "12.5" gives 12.
ncspcallentry_v2._dispcent = (int) (Double.parseDouble(mostCurrent._kvs._getsimple("prodiscpcent")));
ncspcallentry_v2._disc = (double)(Double.parseDouble(mostCurrent._kvs._getsimple("discRate")));
break;

case 26:
this.state = 29;
// At 100% the factor is forced to 1.0, whatever discRate says.
if (ncspcallentry_v2._dispcent==100) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
ncspcallentry_v2._disc = (double) (1.0);
break;

case 29:
this.state = 32;
Common.LogImpl("785983354","promo rate",0);
break;

case 31:
this.state = 32;
Common.LogImpl("785983356","standard rate",0);
ncspcallentry_v2._dispcent = (int) (50);
ncspcallentry_v2._disc = (double) (0.5);
break;

case 32:
this.state = 33;
// For example, "Discount (50%)".
mostCurrent._lbldisc.setText(BA.ObjectToCharSequence("Discount ("+BA.NumberToString(ncspcallentry_v2._dispcent)+"%)"));
break;

case 33:
this.state = 36;
// Compares the order date with the fixed opening date parsed above.
if (ncspcallentry_v2._ltemporder<_ltempend_2) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
mostCurrent._pnlrb.setVisible(Common.True);
mostCurrent._pnlrb.BringToFront();
break;

case 36:
this.state = 37;
_nowdatefirst = "";
// First day of the current month as dd/MM/yyyy; for example, month 3 gives "01/03/" followed by
// the year.
_nowdatefirst = "01/"+Common.NumberFormat(ncspcallentry_v2._currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(ncspcallentry_v2._curryear);
Common.LogImpl("785983376",_nowdatefirst,0);
_nowdatefirst_2 = 0L;
// The rest of the sub parses dd/MM/yyyy, so the format is set before this parse.
DateTime.setDateFormat("dd/MM/yyyy");
_nowdatefirst_2 = DateTime.DateParse(_nowdatefirst);
_ddate = "";
_jobncspkg = new httpjob();
_jobncspkg._initialize(processBA,"JobNCSPkg",ncspcallentry_v2.getObject());
// Package simulator lookup for the requested sales number.
_jobncspkg._download2(starter._urilink+"api/NDNDS/NCSsimulator",new String[]{"salesno",_salesno2});
_jobncspkg._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobncspkg)));
this.state = 227;
return;

case 227:
this.state = 37;
_jobncspkg = (httpjob) result[0];
break;

case 37:
this.state = 79;
// On failure the package labels keep their zeros, and the flow moves on to the sales info at state
// 79.
if (_jobncspkg._success) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
Common.LogImpl("785983391","ncs_simulator:"+_jobncspkg._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobncspkg._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 40:
this.state = 75;
// A missing resultset skips the rows, but state 75 still checks result for "0".
if (_resultset.IsInitialized()) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 74;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group118 = _resultset;
index118 = 0;
// For-each over simulator rows: state 228 tests, states 45 onwards handle a row, state 229
// advances.
groupLen118 = group118.getSize();
this.state = 228;
break;

case 228:
this.state = 74;
if (index118 < groupLen118) {
this.state = 45;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group118.Get(index118))));
}
break;

case 229:
this.state = 228;
index118++;
break;

case 45:
this.state = 46;
// Each row overwrites these fields and the labels, so with several rows the last one is shown.
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("ProductCategory")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("ProductCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("ProductName")));
_installdate = BA.ObjectToString(_colresultset.Get((Object)("InstallDate")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_custic = BA.ObjectToString(_colresultset.Get((Object)("CustIC")));
_ncsenddate = BA.ObjectToString(_colresultset.Get((Object)("NCSEndDate")));
_ncsfees = BA.ObjectToString(_colresultset.Get((Object)("ncsFees")));
_ncsrentalfees = BA.ObjectToString(_colresultset.Get((Object)("NCSRentalFees")));
_ledgeramount = BA.ObjectToString(_colresultset.Get((Object)("LedgerAmount")));
_isncspblacklist = BA.ObjectToString(_colresultset.Get((Object)("IsNCSPBlacklist")));
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_contractmth = BA.ObjectToString(_colresultset.Get((Object)("ContractMth")));
_deductcontractmth = BA.ObjectToString(_colresultset.Get((Object)("deductContractMth")));
_hiddenadvinvtotal = BA.ObjectToString(_colresultset.Get((Object)("hiddenAdvInvTotal")));
_hiddendiffmonth = BA.ObjectToString(_colresultset.Get((Object)("hiddenDiffMonth")));
_isdisablemthlyrental = BA.ObjectToString(_colresultset.Get((Object)("IsDisableMthlyRental")));
break;

case 46:
this.state = 51;
// A value read as the text "null" is shown as 0 instead.
if ((_hiddenadvinvtotal).equals("null")) { 
this.state = 48;
}else {
this.state = 50;
}
break;

case 48:
this.state = 51;
mostCurrent._lblhiddenadvinvtotal.setText(BA.ObjectToCharSequence("0"));
break;

case 50:
this.state = 51;
mostCurrent._lblhiddenadvinvtotal.setText(BA.ObjectToCharSequence(_hiddenadvinvtotal));
break;

case 51:
this.state = 56;
if ((_hiddendiffmonth).equals("null")) { 
this.state = 53;
}else {
this.state = 55;
}
break;

case 53:
this.state = 56;
mostCurrent._lblhiddendiffmonth.setText(BA.ObjectToCharSequence("0"));
break;

case 55:
this.state = 56;
mostCurrent._lblhiddendiffmonth.setText(BA.ObjectToCharSequence(_hiddendiffmonth));
break;

case 56:
this.state = 57;
mostCurrent._lblcontactmth.setText(BA.ObjectToCharSequence(_contractmth));
mostCurrent._lbldeductcontactmth.setText(BA.ObjectToCharSequence(_deductcontractmth));
mostCurrent._lblapptype2.setText(BA.ObjectToCharSequence(_apptype));
Common.LogImpl("785983433","lblAppType2:"+mostCurrent._lblapptype2.getText(),0);
Common.LogImpl("785983434","IsNCSPBlacklist:"+_isncspblacklist,0);
Common.LogImpl("785983435","lblhiddenAdvInvTotal:"+mostCurrent._lblhiddenadvinvtotal.getText(),0);
Common.LogImpl("785983436","lblhiddenDiffMonth:"+mostCurrent._lblhiddendiffmonth.getText(),0);
// Rental is shown first. It is then hidden when the sale is blacklisted, or when a REN sale
// disables monthly rental.
mostCurrent._rbrentalplan.setVisible(Common.True);
break;

case 57:
this.state = 62;
if ((_isncspblacklist).equals("1")) { 
this.state = 59;
}else {
this.state = 61;
}
break;

case 59:
this.state = 62;
mostCurrent._rbrentalplan.setVisible(Common.False);
break;

case 61:
this.state = 62;
mostCurrent._rbrentalplan.setVisible(Common.True);
break;

case 62:
this.state = 69;
if ((_apptype).equals("REN")) { 
this.state = 64;
}
break;

case 64:
this.state = 65;
break;

case 65:
this.state = 68;
// Only "Y" hides it. This check comes after the blacklist check, so either condition hides rental.
if ((_isdisablemthlyrental).equals("Y")) { 
this.state = 67;
}
break;

case 67:
this.state = 68;
mostCurrent._rbrentalplan.setVisible(Common.False);
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 70;
// The outstanding labels become visible once a package row exists.
mostCurrent._lbl_osdesc.setVisible(Common.True);
mostCurrent._lbl_osamt.setVisible(Common.True);
Common.LogImpl("785983458","CCSEndDate: "+_ncsenddate,0);
Common.LogImpl("785983459","CcsFees: "+_ncsfees,0);
// Kept as text for btnFinish's tax figures.
ncspcallentry_v2._totalamtncsfees = _ncsfees;
mostCurrent._lblccode.setText(BA.ObjectToCharSequence(_stkcode));
mostCurrent._lblccodename.setText(BA.ObjectToCharSequence(_stkname));
// Server dates start with yyyy-MM-dd: characters 0-3 are the year, 5-6 the month and 8-9 the day,
// rebuilt here as dd/MM/yyyy. A value shorter than ten characters throws here, outside any catch.
_ddate = _installdate.substring((int) (8),(int) (10))+"/"+_installdate.substring((int) (5),(int) (7))+"/"+_installdate.substring((int) (0),(int) (4));
// _ddate ends as the package end date in dd/MM/yyyy and is shown in lblpkgexp.
_ddate = _ncsenddate.substring((int) (8),(int) (10))+"/"+_ncsenddate.substring((int) (5),(int) (7))+"/"+_ncsenddate.substring((int) (0),(int) (4));
mostCurrent._lblpkgexp.setText(BA.ObjectToCharSequence(_ddate));
mostCurrent._lbl_osamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ledgeramount),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbl_osamt_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ledgeramount),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblyrncsfees.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgmthlyrental.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsrentalfees),(int) (0),(int) (2),(int) (2),Common.False)));
// lblpkgprice holds the yearly fee; lblpkgprice2 shows the same fee with currency and period.
mostCurrent._lblpkgprice.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgprice2.setText(BA.ObjectToCharSequence("RM "+Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)+" / year"));
_ncspsstamt = 0.0;
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence(0));
// 8% tax on the yearly fee
_ncspsstamt = (double)(Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_ncsfees)*0.08),(int) (0),(int) (2),(int) (2),Common.False)));
// Tax is rounded to cents and parsed back. For example, fees of 99.99 give 7.9992, shown as 8.00.
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ncspsstamt,(int) (0),(int) (2),(int) (2),Common.False)));
// Subtotal, package total and grand total start equal to fees plus tax: 107.99 in the example.
mostCurrent._lblsubtotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
_nextstart = "";
_nextstart2 = (long) (0);
// The end date is parsed with the dd/MM/yyyy format set in state 36.
_nextstart2 = DateTime.DateParse(_ddate);
// Service starts on the first day of the month after the package end date
_nextstart2 = DateTime.Add(_nextstart2,(int) (0),(int) (1),(int) (0));
// Rebuilt as the first day of the month after the end date: an end in March gives 01/04 of the
// same year, and an end in December gives 01/01 of the next year.
_nextstart = "01/"+Common.NumberFormat(DateTime.GetMonth(_nextstart2),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_nextstart2));
_nextstart2 = DateTime.DateParse(_nextstart);
break;

case 70:
this.state = 73;
// If that month has already passed, the service starts on the first day of the current month
// instead.
if (_nowdatefirst_2>_nextstart2) { 
this.state = 72;
}
break;

case 72:
this.state = 73;
_nextstart2 = _nowdatefirst_2;
break;

case 73:
this.state = 229;
// This first text has no end date; it is replaced a few lines down.
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+DateTime.Date(_nextstart2)+" until "));
mostCurrent._lblsdate.setText(BA.ObjectToCharSequence(DateTime.Date(_nextstart2)));
_edate = (long) (0);
// One year after the start; the day is then replaced by the last day of that month.
_edate = DateTime.Add(_nextstart2,(int) (1),(int) (0),(int) (0));
_lastdayofmonth = "";
// _getlastdayofmonth also resets the date format to dd/MM/yyyy.
_lastdayofmonth = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_edate)));
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+DateTime.Date(_nextstart2)+" until "+_lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_edate))));
// Example: a start of 01/04 gives an end of 30/04 in the following year.
mostCurrent._lbledate.setText(BA.ObjectToCharSequence(_lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_edate))));
break;

case 74:
this.state = 75;
break;

case 75:
this.state = 78;
// Result "0" from the simulator means the sale is unknown; the sub ends here after hiding the
// dialog.
if ((_result).equals("0")) { 
this.state = 77;
}
break;

case 77:
this.state = 78;
_jobncspkg._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("* Sales not found"),BA.ObjectToCharSequence("Sales Not Found"),mostCurrent.activityBA);
return;

case 78:
this.state = 79;
break;

case 79:
this.state = 80;
_jobncspkg._release();
// The contacts are rebuilt for this sale; _zz numbers the rows from 1.
mostCurrent._clvcontact._clear();
_zz = (int) (0);
_jobsalesinfo = new httpjob();
_jobsalesinfo._initialize(processBA,"JobSalesInfo",ncspcallentry_v2.getObject());
// Sale details for the logged-in user, the sales number, and the current month and year.
_jobsalesinfo._download2(starter._urilink+"api/NDNDS/ActiveQuotationBySalesNo_v2",new String[]{"username",mostCurrent._kvs._getsimple("CurrUserLoginID"),"salesno",_salesno2,"ttmth",BA.NumberToString(ncspcallentry_v2._currmonth),"ttyr",BA.NumberToString(ncspcallentry_v2._curryear)});
_jobsalesinfo._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobsalesinfo)));
this.state = 230;
return;

case 230:
this.state = 80;
_jobsalesinfo = (httpjob) result[0];
break;

case 80:
this.state = 140;
// On failure the sale labels keep their values, and the member list is still loaded.
if (_jobsalesinfo._success) { 
this.state = 82;
}
break;

case 82:
this.state = 83;
Common.LogImpl("785983540","ActiveQuotationBySalesNo:"+_jobsalesinfo._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsalesinfo._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 83:
this.state = 86;
// A missing resultset shows the server's data text and ends the lookup.
if (_resultset.IsInitialized()==Common.False) { 
this.state = 85;
}
break;

case 85:
this.state = 86;
_jobsalesinfo._release();
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Sales Number"),mostCurrent.activityBA);
return;

case 86:
this.state = 139;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group237 = _resultset;
index237 = 0;
groupLen237 = group237.getSize();
this.state = 231;
break;

case 231:
this.state = 139;
// For-each over sale rows: state 231 tests, states 88 to 138 handle a row, state 232 advances.
if (index237 < groupLen237) {
this.state = 88;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group237.Get(index237))));
}
break;

case 232:
this.state = 231;
index237++;
break;

case 88:
this.state = 89;
_apptype = BA.ObjectToString(_colresultset.Get((Object)("AppType")));
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_docstatus = BA.ObjectToString(_colresultset.Get((Object)("DocStatus")));
// This category overwrites the simulator's value. State 182 compares it with "PE" when pricing
// filters.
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
mostCurrent._lblapp.setText(BA.ObjectToCharSequence(_apptype));
break;

case 89:
this.state = 110;
// Codes map to display names; an unlisted code leaves the previous text in lblapptype.
if (_apptype.equals("OUT")) {
this.state = 91;
} else if (_apptype.equals("REN")) {
this.state = 93;
} else if (_apptype.equals("GIF")) {
this.state = 95;
} else if (_apptype.equals("STF")) {
this.state = 97;
} else if (_apptype.equals("SPN")) {
this.state = 99;
} else if (_apptype.equals("DMO")) {
this.state = 101;
} else if (_apptype.equals("LOA")) {
this.state = 103;
} else if (_apptype.equals("EXT")) {
this.state = 105;
} else if (_apptype.equals("TRL")) {
this.state = 107;
} else if (_apptype.equals("SRV")) {
this.state = 109;
}
break;

case 91:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Outright"));
break;

case 93:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Rental"));
break;

case 95:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Gift"));
break;

case 97:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Staff Purchase"));
break;

case 99:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Sponsor"));
break;

case 101:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Demo"));
break;

case 103:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Loan Unit"));
break;

case 105:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("External"));
break;

case 107:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Trial"));
break;

case 109:
this.state = 110;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence("Service"));
break;

case 110:
this.state = 113;
// A non-blank name is upper-cased, so "Rental" shows as "RENTAL".
if (!mostCurrent._lblapptype.getText().trim().equals("")) {
this.state = 112;
}
break;

case 112:
this.state = 113;
mostCurrent._lblapptype.setText(BA.ObjectToCharSequence(mostCurrent._lblapptype.getText().toUpperCase()));
break;

case 113:
this.state = 114;
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_salesno));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(_docstatus));
mostCurrent._lblstkcat.setText(BA.ObjectToCharSequence(_stkcategory));
mostCurrent._lblstk.setText(BA.ObjectToCharSequence(_stkcode+" - "+_stkname));
mostCurrent._lblic.setText(BA.ObjectToCharSequence(_custnric));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_custname));
// The contact labels are blanked first so that missing fields do not keep old text.
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinstcntperson.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinst_mob1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinst_home.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinst_o.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblinst_email.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(""));
// Address parts are joined with single spaces; empty parts leave extra spaces.
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_mailadd1+" "+_mailadd2+" "+_mailadd3));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailarea+" "+_mailpostcode));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailstate+" "+_mailcountry));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(_mailcntname));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(_mailtelmob));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(_mailtelhse));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(_mailteloff));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(_mailemail));
// The billing e-mail also fills txtemail, the default address for e-mailed quotations.
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(_mailemail));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(_instadd1+" "+_instadd2+" "+_instadd3));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_instarea+" "+_instpostcode));
mostCurrent._lblinstaddr.setText(BA.ObjectToCharSequence(mostCurrent._lblinstaddr.getText()+" "+_inststate+" "+_instcountry));
mostCurrent._lblinstcntperson.setText(BA.ObjectToCharSequence(_srvcntname));
mostCurrent._lblinst_mob1.setText(BA.ObjectToCharSequence(_srvcnttelmob));
mostCurrent._lblinst_home.setText(BA.ObjectToCharSequence(_srvcnttelhse));
mostCurrent._lblinst_o.setText(BA.ObjectToCharSequence(_srvcntteloff));
mostCurrent._lblinst_email.setText(BA.ObjectToCharSequence(_srvemail));
break;

case 114:
this.state = 117;
// Each non-blank value adds one row, in this fixed order: billing mobile, home and office; service
// mobile, home and office; emergency number; billing e-mail.
if (!_mailtelmob.trim().equals("")) {
this.state = 116;
}
break;

case 116:
this.state = 117;
_zz++;
// Passes the row number, name, kind and number. The width follows the list, each row is 50dip
// tall, and _zz is also the row's value.
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_mailcntname,"Bill - Tel (M)",_mailtelmob,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 117:
this.state = 120;
if (!_mailtelhse.trim().equals("")) {
this.state = 119;
}
break;

case 119:
this.state = 120;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_mailcntname,"Bill - Tel (H)",_mailtelhse,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 120:
this.state = 123;
if (!_mailteloff.trim().equals("")) {
this.state = 122;
}
break;

case 122:
this.state = 123;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_mailcntname,"Bill - Tel (O)",_mailteloff,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 123:
this.state = 126;
if (!_srvcnttelmob.trim().equals("")) {
this.state = 125;
}
break;

case 125:
this.state = 126;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_srvcntname,"Service - Tel (M)",_srvcnttelmob,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 126:
this.state = 129;
if (!_srvcnttelhse.trim().equals("")) {
this.state = 128;
}
break;

case 128:
this.state = 129;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_srvcntname,"Service - Tel (H)",_srvcnttelhse,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 129:
this.state = 132;
if (!_srvcntteloff.trim().equals("")) {
this.state = 131;
}
break;

case 131:
this.state = 132;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_srvcntname,"Service - Tel (O)",_srvcntteloff,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 132:
this.state = 135;
if (!_ecntno.trim().equals("")) {
this.state = 134;
}
break;

case 134:
this.state = 135;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_ecntname,"Emg No",_ecntno,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 135:
this.state = 138;
if (!_mailemail.trim().equals("")) {
this.state = 137;
}
break;

case 137:
this.state = 138;
_zz++;
mostCurrent._clvcontact._add(ncspcallentry_v2._createlistitemcontact(BA.NumberToString(_zz),_mailcntname,"Bill Email",_mailemail,mostCurrent._clvcontact._asview().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_zz);
break;

case 138:
this.state = 232;
break;

case 139:
this.state = 140;
break;

case 140:
this.state = 141;
_jobsalesinfo._release();
mostCurrent._panel2.setVisible(Common.True);
// The spinner is emptied so that repeated lookups do not stack members.
mostCurrent._cbomember.Clear();
// Stays empty unless the member list contains the logged-in user.
_rankcode = "";
_jobmember = new httpjob();
_jobmember._initialize(processBA,"JobMember",ncspcallentry_v2.getObject());
// Members visible to the logged-in user and user type.
_jobmember._download2(starter._urilink+"api/NDNDS/NDNDSMember",new String[]{"Membercode",mostCurrent._kvs._getsimple("CurrUserLoginID"),"MemberTypeID",mostCurrent._kvs._getsimple("CurrUserTypeID")});
_jobmember._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobmember)));
this.state = 233;
return;

case 233:
this.state = 141;
_jobmember = (httpjob) result[0];
break;

case 141:
this.state = 156;
// On failure the spinner stays empty, and state 157 then treats the rank as neither CSS nor CTS.
if (_jobmember._success) { 
this.state = 143;
}
break;

case 143:
this.state = 144;
Common.LogImpl("785983710","memberlist: "+_jobmember._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobmember._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 144:
this.state = 155;
if (_resultset.IsInitialized()) { 
this.state = 146;
}
break;

case 146:
this.state = 147;
break;

case 147:
this.state = 154;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group387 = _resultset;
index387 = 0;
groupLen387 = group387.getSize();
this.state = 234;
break;

case 234:
this.state = 154;
// For-each over members: state 234 tests, states 149 to 153 handle one member, state 235 advances.
if (index387 < groupLen387) {
this.state = 149;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group387.Get(index387))));
}
break;

case 235:
this.state = 234;
index387++;
break;

case 149:
this.state = 150;
_membercode = BA.ObjectToString(_colresultset.Get((Object)("Membercode")));
_name = BA.ObjectToString(_colresultset.Get((Object)("Name")));
_rank = BA.ObjectToString(_colresultset.Get((Object)("Rank")));
_seqno = BA.ObjectToString(_colresultset.Get((Object)("Seqno")));
break;

case 150:
this.state = 153;
// The logged-in user's own row supplies the rank.
if ((_membercode).equals(mostCurrent._kvs._getsimple("CurrUserLoginID"))) { 
this.state = 152;
}
break;

case 152:
this.state = 153;
_rankcode = _rank;
break;

case 153:
this.state = 235;
// Every member is listed as "code - name".
mostCurrent._cbomember.Add(_membercode+" - "+_name);
break;

case 154:
this.state = 155;
break;

case 155:
this.state = 156;
break;

case 156:
this.state = 157;
_jobmember._release();
break;

case 157:
this.state = 162;
// Ranks other than CSS and CTS can choose any member; CSS and CTS are locked to the first entry.
if (!(_rankcode).equals("CSS") && !(_rankcode).equals("CTS")) { 
this.state = 161;
}else {
this.state = 159;
}
break;

case 159:
this.state = 162;
mostCurrent._cbomember.setSelectedIndex((int) (0));
mostCurrent._cbomember.setEnabled(Common.False);
break;

case 161:
this.state = 162;
mostCurrent._cbomember.setEnabled(Common.True);
mostCurrent._cbomember.setSelectedIndex((int) (0));
break;

case 162:
// Errors from here on are reported as a failed quotation calculation
this.state = 221;
// From here on, an exception jumps to state 220, which reports a failed calculation.
this.catchState = 220;
this.state = 164;
break;

case 164:
this.state = 165;
this.catchState = 220;
_dppurchasemonth = "";
_dppurchasemonth_2 = 0L;
// Today is used to find the last day of the current month.
_currentdate = DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
_dppurchasemonth_2 = _currentdate;
_lastdayofmonth = "";
_dppurchasemonth_3 = "";
_lastdayofmonth = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_dppurchasemonth_2)));
// For example, in a 30-day month this gives "30/" followed by the padded month and the year.
_dppurchasemonth_3 = _lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_dppurchasemonth_2),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_dppurchasemonth_2));
_dppurchasemonth_2 = DateTime.DateParse(_dppurchasemonth_3);
Common.LogImpl("785983762","Purchase Month:"+(_dppurchasemonth_3),0);
// Shown as the quotation's valid date; btnFinish parses it back.
mostCurrent._lblvaliddate.setText(BA.ObjectToCharSequence(_dppurchasemonth_3));
_currentdate2 = "";
// Then reset to the first day of the current month for the cooling-off and due-date comparisons.
_currentdate2 = "01"+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_dppurchasemonth_2 = DateTime.DateParse(_currentdate2);
Common.LogImpl("785983770","3a dpPurchaseMonth_2 :"+(DateTime.Date(_dppurchasemonth_2)),0);
_lastdayofmonth_ = "";
_lastdateofmonth_ = "";
_colldate = "";
_coolingoffdate = (long) (0);
// Treated as not expired until the check below shows otherwise.
ncspcallentry_v2._iswarrantyexpired = "0";
break;

case 165:
this.state = 172;
// Skipped when there is no package end date; the cooling-off date then stays 0 and nothing is
// marked expired.
if ((mostCurrent._lblpkgexp.getText().trim()).equals("") == false) { 
this.state = 167;
}
break;

case 167:
this.state = 168;
// Cooling-off ends on the last day of the fourth month after the package end date
_coolingoffdate = DateTime.DateParse(mostCurrent._lblpkgexp.getText().trim());
_coolingoffdate = DateTime.Add(_coolingoffdate,(int) (0),(int) (4),(int) (0));
// Example: an end of 15/03 plus four months is 15/07, and the last day of July makes it 31/07.
_lastdayofmonth_ = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_coolingoffdate)));
Common.LogImpl("785983787","last Day of month:"+_lastdayofmonth_,0);
_lastdateofmonth_ = _lastdayofmonth_+"/"+Common.NumberFormat(DateTime.GetMonth(_coolingoffdate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_coolingoffdate));
// Parsed back so the comparison uses the month's last day at midnight.
_coolingoffdate = DateTime.DateParse(_lastdateofmonth_);
break;

case 168:
this.state = 171;
// Expired only when the first day of the current month is after the cooling-off date.
if (_dppurchasemonth_2>_coolingoffdate) { 
this.state = 170;
}
break;

case 170:
this.state = 171;
ncspcallentry_v2._iswarrantyexpired = "1";
Common.LogImpl("785983796","IsWarrantyExpired:"+ncspcallentry_v2._iswarrantyexpired,0);
break;

case 171:
this.state = 172;
break;

case 172:
this.state = 173;
Common.LogImpl("785983799","1 lblPkgExp.Text.Trim: "+mostCurrent._lblpkgexp.getText().trim(),0);
Common.LogImpl("785983800","2 CoolingOffDate :"+(DateTime.Date(_coolingoffdate)),0);
Common.LogImpl("785983801","3 dpPurchaseMonth_2 :"+(DateTime.Date(_dppurchasemonth_2)),0);
// Filter rows and their running totals start over for this lookup.
mostCurrent._clvfilter._clear();
_nextdt = "";
_lastdt = "";
_nextchgdt = "";
_schchgdate = "";
_itemexclgstdiscount = 0.0;
_filterdiscountamt = 0.0;
_filtersubtotal = 0.0;
_iii = (int) (0);
_jobncspkgfc = new httpjob();
_jobncspkgfc._initialize(processBA,"JobNCSPkgFC",ncspcallentry_v2.getObject());
// Filter list of the sale, with change dates and prices.
_jobncspkgfc._download2(starter._urilink+"api/NDNDS/NCSsimulatorFilter",new String[]{"salesno",_salesno2});
_jobncspkgfc._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobncspkgfc)));
this.state = 236;
return;

case 236:
this.state = 173;
_jobncspkgfc = (httpjob) result[0];
break;

case 173:
this.state = 212;
// On failure no filters are listed and the filter total keeps 0.00.
if (_jobncspkgfc._success) { 
this.state = 175;
}
break;

case 175:
this.state = 176;
Common.LogImpl("785983826","simulator pkgfc:"+_jobncspkgfc._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobncspkgfc._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 176:
this.state = 211;
// For-each over filters: state 237 tests, states 181 to 209 handle one filter, state 238 advances.
if (_resultset.IsInitialized()) { 
this.state = 178;
}
break;

case 178:
this.state = 179;
break;

case 179:
this.state = 210;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group470 = _resultset;
index470 = 0;
groupLen470 = group470.getSize();
this.state = 237;
break;

case 237:
this.state = 210;
if (index470 < groupLen470) {
this.state = 181;
_colresultset = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group470.Get(index470))));
}
break;

case 238:
this.state = 237;
index470++;
break;

case 181:
this.state = 182;
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_cp = BA.ObjectToString(_colresultset.Get((Object)("ChangePeriod")));
_nextchgdate = BA.ObjectToString(_colresultset.Get((Object)("NextChangeDate")));
_lastchgdate = BA.ObjectToString(_colresultset.Get((Object)("LastChangeDate")));
_salesprice = BA.ObjectToString(_colresultset.Get((Object)("SalesPrice")));
_schchangedate = BA.ObjectToString(_colresultset.Get((Object)("SchChangeDate")));
_new_schchangedate = BA.ObjectToString(_colresultset.Get((Object)("new_SchChangeDate")));
_new_nextchangedate = BA.ObjectToString(_colresultset.Get((Object)("new_NextChangeDate")));
// The server price is kept twice so the outright override below can be applied per row without
// losing the actual price.
_actualsalesprice = BA.ObjectToString(_colresultset.Get((Object)("SalesPrice")));
break;

case 182:
this.state = 191;
// Only PE-category sales are repriced: the outright plan makes the filter free, and otherwise the
// actual price stands.
if ((_stkcategory).equals("PE")) { 
this.state = 184;
}
break;

case 184:
this.state = 185;
break;

case 185:
this.state = 190;
if (mostCurrent._rboutrightplan.getChecked()) { 
this.state = 187;
}else {
this.state = 189;
}
break;

case 187:
this.state = 190;
_salesprice = BA.NumberToString(0);
break;

case 189:
this.state = 190;
_salesprice = _actualsalesprice;
break;

case 190:
this.state = 191;
break;

case 191:
this.state = 192;
Common.LogImpl("785983855","SalesPrice: "+_salesprice,0);
Common.LogImpl("785983856","ActualSalesPrice: "+_actualsalesprice,0);
Common.LogImpl("785983857","SalesPrice: "+_salesprice,0);
// _iii counts rows from 1. Each row path below adds exactly one row, so row _iii sits at list
// index _iii-1.
_iii = (int) (_iii+1);
// yyyy-MM-dd text becomes dd/MM/yyyy, as in state 69.
_nextdt = _nextchgdate.substring((int) (8),(int) (10))+"/"+_nextchgdate.substring((int) (5),(int) (7))+"/"+_nextchgdate.substring((int) (0),(int) (4));
_lastdt = _lastchgdate.substring((int) (8),(int) (10))+"/"+_lastchgdate.substring((int) (5),(int) (7))+"/"+_lastchgdate.substring((int) (0),(int) (4));
_nextchgdt = _new_nextchangedate.substring((int) (8),(int) (10))+"/"+_new_nextchangedate.substring((int) (5),(int) (7))+"/"+_new_nextchangedate.substring((int) (0),(int) (4));
_schchgdate = _new_schchangedate.substring((int) (8),(int) (10))+"/"+_new_schchangedate.substring((int) (5),(int) (7))+"/"+_new_schchangedate.substring((int) (0),(int) (4));
_new_nextdt2 = 0L;
// Parsed with the dd/MM/yyyy format left by the earlier date helpers.
_new_nextdt2 = DateTime.DateParse(_nextdt);
_new_schchangedate2 = 0L;
_new_schchangedate2 = DateTime.DateParse(_schchgdate);
Common.LogImpl("785983873","new_SchChangeDate2_long: "+_schchgdate,0);
_new_nextchangedate2 = 0L;
_new_nextchangedate2 = DateTime.DateParse(_nextchgdt);
Common.LogImpl("785983877","new_NextChangeDate2_long: "+_nextchgdt,0);
break;

case 192:
this.state = 197;
// The effective change date is the earlier of new_NextChangeDate and new_SchChangeDate; when they
// are equal, either gives the same day.
if (_new_nextchangedate2<_new_schchangedate2) { 
this.state = 194;
}else {
this.state = 196;
}
break;

case 194:
this.state = 197;
break;

case 196:
this.state = 197;
_new_nextchangedate2 = _new_schchangedate2;
break;

case 197:
this.state = 198;
Common.LogImpl("785983884","Item:"+BA.NumberToString(_iii)+" "+_stkcode+"  "+_nextchgdt,0);
break;

case 198:
this.state = 209;
// A filter is due when its effective change date is on or before the first day of the current
// month; otherwise it gets an uncharged 108dip row.
if (_dppurchasemonth_2>=_new_nextchangedate2) { 
this.state = 200;
}else {
this.state = 208;
}
break;

case 200:
this.state = 201;
Common.LogImpl("785983892","IsWarrantyExpired::::::::::::::::::::"+ncspcallentry_v2._iswarrantyexpired,0);
break;

case 201:
this.state = 206;
// A due filter is charged only after the cooling-off date has passed; otherwise it also gets an
// uncharged row.
if ((ncspcallentry_v2._iswarrantyexpired).equals("1")) { 
this.state = 203;
}else {
this.state = 205;
}
break;

case 203:
this.state = 206;
Common.LogImpl("785983895","11111111111111111111111111111111111111111111111",0);
_itemexclgstamount = 0.0;
_itemexclgstdiscount = 0.0;
_itemgstamount = 0.0;
_dividegstrate = 0.0;
_filtersubtotal = 0.0;
// Charged amount for this filter, rounded to cents: a price of 120.00 at 0.5 gives 60.00.
_itemexclgstdiscount = (double)(Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_salesprice)*ncspcallentry_v2._disc),(int) (0),(int) (2),(int) (2),Common.False)));
// Running sum of those amounts, each one rounded before it is added.
_filterdiscountamt = (double)(Double.parseDouble(Common.NumberFormat2(_filterdiscountamt,(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(_itemexclgstdiscount,(int) (0),(int) (2),(int) (2),Common.False)));
Common.LogImpl("785983906","FilterDiscountAmt:"+BA.NumberToString(_filterdiscountamt),0);
// Adds the full price to the label's running value. The sum goes through Double.valueOf, which can
// give text such as "180.0", so the next line rewrites it with two decimals.
mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_salesprice)*(1.00 - 0.00)),(int) (0),(int) (2),(int) (2),Common.False)))));
mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
Common.LogImpl("785983911","FilterCharge(100%):"+mostCurrent._lblsubtotfiltercharge.getText(),0);
// The same running sum of price times factor, kept in lblfilterdiscamt and then reformatted.
mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_salesprice)*ncspcallentry_v2._disc,(int) (0),(int) (2),(int) (2),Common.False)))));
mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
// Charged row: flag "Y" checks its box, and the row is 105dip tall. The change period is parsed as
// a number and truncated.
mostCurrent._clvfilter._add(ncspcallentry_v2._createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"Y",mostCurrent._clvfilter._asview().getWidth(),Common.DipToCurrent((int) (105))),Common.DipToCurrent((int) (105)),_iii);
// Highlight the discounted item
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Index _iii-1 is the row just added.
_pnl = mostCurrent._clvfilter._getpanel((int) (_iii-1));
_pnl.setColor(Colors.RGB((int) (255),(int) (192),(int) (203)));
break;

case 205:
this.state = 206;
Common.LogImpl("785983928","222222222222222222",0);
// Due but within cooling-off: listed with flag "N" at 108dip and not added to any total.
mostCurrent._clvfilter._add(ncspcallentry_v2._createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"N",mostCurrent._clvfilter._asview().getWidth(),Common.DipToCurrent((int) (108))),Common.DipToCurrent((int) (108)),_iii);
break;

case 206:
this.state = 209;
break;

case 208:
this.state = 209;
Common.LogImpl("785983932","333333333333333333333333333333",0);
// Not yet due: listed the same way and not charged.
mostCurrent._clvfilter._add(ncspcallentry_v2._createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"N",mostCurrent._clvfilter._asview().getWidth(),Common.DipToCurrent((int) (108))),Common.DipToCurrent((int) (108)),_iii);
break;

case 209:
this.state = 238;
break;

case 210:
this.state = 211;
break;

case 211:
this.state = 212;
break;

case 212:
this.state = 213;
_jobncspkgfc._release();
Common.LogImpl("785983940","filter::::::::"+mostCurrent._lblsubtotfiltercharge.getText(),0);
Common.LogImpl("785983941","FilterDiscAmt::::::::"+mostCurrent._lblfilterdiscamt.getText(),0);
break;

case 213:
this.state = 218;
// At 100% the filter total is 0.00; otherwise it is the sum of the charged amounts.
if (ncspcallentry_v2._dispcent==100) { 
this.state = 215;
}else {
this.state = 217;
}
break;

case 215:
this.state = 218;
mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((_filterdiscountamt-_filterdiscountamt),(int) (0),(int) (2),(int) (2),Common.False)));
break;

case 217:
this.state = 218;
mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_filterdiscountamt,(int) (0),(int) (2),(int) (2),Common.False)));
break;

case 218:
this.state = 221;
// Rewritten with two decimals so it parses cleanly afterwards.
mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
// Grand total = package total + filter total + outstanding, each rounded first; e.g. 107.99 +
// 60.00 + 25.50 = 193.49.
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Double.valueOf((Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbl_osamt.getText()),(int) (0),(int) (2),(int) (2),Common.False))))));
// The Double.valueOf text is reformatted with two decimals.
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotalamt.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
// Normal end of the lookup.
Common.ProgressDialogHide();
break;

case 220:
// catchState is cleared so that an error while reporting is rethrown.
this.state = 221;
this.catchState = 0;
Common.ProgressDialogHide();
// The message names the sales number from txtsalesno, not the parameter passed in.
Common.Msgbox(BA.ObjectToCharSequence("Failed to calculate quotation "+mostCurrent._txtsalesno.getText()+", please Try again later."),BA.ObjectToCharSequence("Error Fail"),mostCurrent.activityBA);
break;

case 221:
this.state = -1;
this.catchState = 0;
break;

default:
break;
        }
        } catch (Exception e) {
            // Without a catch state the exception leaves resume. Otherwise the sub continues in
            // the catch state with the exception recorded.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Fills cboireason: first with a built-in list, then, after three seconds, with the reasons from
 * the server. There is no catch state, so an exception while parsing leaves resume.
 */
public static class ResumableSub_GetReason extends BA.ResumableSub {
public ResumableSub_GetReason(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
/**
 * Cursor fields of the loop over the server rows.
 */
BA.IterableList resultGroup;
int resultIndex;
int resultCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
// default reasons shown until the server list arrives
mostCurrent._cboireason.Add("");
mostCurrent._cboireason.Add("363-Leave Message Call Back");
mostCurrent._cboireason.Add("364-Ringing No Reply");
mostCurrent._cboireason.Add("365-Refuse to Pay");
mostCurrent._cboireason.Add("366-No In Service");
mostCurrent._cboireason.Add("367-No Such Person");
mostCurrent._cboireason.Add("368-Not Interest");
mostCurrent._cboireason.Add("369-Change to New Product");
mostCurrent._cboireason.Add("370-Change to Other Brand");
mostCurrent._cboireason.Add("371-Preparing Payment");
mostCurrent._cboireason.Add("372-Refuse to Pay");
mostCurrent._cboireason.Add("373-NCSP Converted");
// Item 0 is blank, so nothing is preselected.
mostCurrent._cboireason.setSelectedIndex((int) (0));
// Waits three seconds before the request; resume continues at state 13.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (3000));
this.state = 13;
return;
case 13:
this.state = 1;
_jobreasonmaster = new httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",ncspcallentry_v2.getObject());
_jobreasonmaster._download2(starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID",BA.NumberToString(43)});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// 1*60*1000 ms is a one-minute timeout.
_jobreasonmaster._getrequest().setTimeout((int) (1*60*1000));
// Resumes at state 14 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobreasonmaster);
this.state = 14;
return;
case 14:
this.state = 1;
_jobreasonmaster = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
// On failure the built-in list stays, and the sub goes to state 12.
if (_jobreasonmaster._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("787162906","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 4:
this.state = 11;
// The built-in list is replaced only when resultset is present.
if (_resultset.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Cleared and given a blank first item, so index 0 keeps meaning no choice.
mostCurrent._cboireason.Clear();
mostCurrent._cboireason.Add("");
if (true) break;

case 7:
// iterate over the reasons returned by the server
this.state = 10;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
resultGroup = _resultset;
resultIndex = 0;
resultCount = resultGroup.getSize();
this.state = 15;
if (true) break;

case 15:
this.state = 10;
if (resultIndex < resultCount) {
this.state = 9;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(resultGroup.Get(resultIndex)));
}
if (true) break;

case 16:
this.state = 15;
resultIndex++;
if (true) break;

case 9:
this.state = 16;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
// Shown as "id - description", with apostrophes turned into backticks. btnSaveResult sends the
// first three characters as ReasonID; for example, "371-Preparing Payment" gives "371".
mostCurrent._cboireason.Add(_reasonid+" - "+_reasondesc.replace("'","`"));
 if (true) break;

case 10:
this.state = 11;
mostCurrent._cboireason.setSelectedIndex((int) (0));
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
// Both the success path and the failure path end here: the job is released and the dialog hidden.
_jobreasonmaster._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Checks the stored web API 2 token with the server. It completes with true only when a non-empty
 * stored token gets the body "true" back. Every other outcome, including an exception, completes
 * with false and leaves _access_token empty.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		try {
		while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
				this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
//try
this.state = 22;
// From here on, an exception goes to state 21, the catch block.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Reads the stored token into the shared _access_token.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty token skips the request and completes with false.
if (anywheresoftware.b4a.keywords.Common.Not(_access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
// ask the server whether the stored token is still valid
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",ncspcallentry_v2.getObject());
// POST with an empty body to checkAccessToken, sending the token as the bearer.
_httpjobcls._poststring(starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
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
// The body is compared case-insensitively, so "True" also passes.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// The token is written back unchanged.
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
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
//catch
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
// Completes the caller's WaitFor("complete") with the result.
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 23 + 1:
default:
if (true) break;

			}
		}
		} 
       catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			processBA.setLastException(e);
		}
	}
	}
}
/**
 * Makes sure _access_token holds an accepted web API 2 token. It reuses the stored token when the
 * server accepts it; otherwise it requests a new one and stores it. It completes with true on
 * success and false on a failed request or any exception.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		try {
		while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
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
// first check whether the stored token is still accepted
this.state = 4;
this.catchState = 17;
// Cleared before validation, which sets it again.
_access_token = "";
// The validation sub runs to its first wait and returns a wrapper. Its completion resumes this sub
// at state 19 with the Boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
// A rejected or missing token leads to a fresh authentication; an accepted token is reused in
// state 14.
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
// request a new token from the authentication endpoint
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
// The request body is a JSON object with the app name and key.
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspcallentry_v2.getObject());
// Posted as JSON with a one-minute timeout.
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (1*60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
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
anywheresoftware.b4a.keywords.Common.LogImpl("787293977","JobLoginJson: success",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// The new token goes into the shared field and the store, so the next validation can reuse it.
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
// The accepted token is read back from the store; validation left the same value in _access_token.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
//catch
this.state = 18;
this.catchState = 0;
// The job may not exist if the exception came before it was created.
if (_jobloginjson != null) _jobloginjson._release();
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
if (true) break;

			}
		}
		} 
       catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			processBA.setLastException(e);
		}
	}
	}
}

	/**
	 * Validates the call entry, asks for confirmation and posts the call log to the web API.
	 */
	public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
		/**
		 * Handle of the async dialog; its dialog_ready and dialog_result events resume the sub.
		 */
		Object _sf = null;
		PanelWrapper _pnl = null;
		/**
		 * Button code delivered by dialog_result.
		 */
		int _res = 0;
		/**
		 * Result of the web API 2 login check.
		 */
		boolean _result2 = false;
		String _recalldate = "";
		httpjob _json = null;
		Map _m = null;
		String _data = "";
		JSONParser.JSONGenerator _jsongenerator = null;
		String _jsonstring = "";
		JSONParser _jndparser = null;
		Map _root = null;
		String _result = "";
		ncspcallentry_v2 parent;

		public ResumableSub_btnSaveResult_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 45;
								// Errors from here on go to state 44, which releases the job and
								// reports failure.
								catchState = 44;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 44;
								continue;
							case 4:
								state = 7;
								// Each failed check shows a message, scrolls to the Call Log tab
								// (index 2) and ends the sub.
								if (ncspcallentry_v2.mostCurrent._txticontactname.getText().trim().equals("")) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.Msgbox(BA.ObjectToCharSequence("* Please key in contact name."),
										BA.ObjectToCharSequence("Contact Name"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 7:
								state = 12;
								if (ncspcallentry_v2.mostCurrent._txticontactno.getText().trim().equals("")) {
									state = 9;
									continue;
								}
								// A leading 0 is rejected; when saving, the spinner's prefix is
								// put in front of the digits.
								if (ncspcallentry_v2.mostCurrent._txticontactno.getText().trim().substring(0, 1)
										.equals("0")) {
									state = 11;
								}
								continue;
							case 9:
								state = 12;
								Common.Msgbox(BA.ObjectToCharSequence("* Please key in contact number."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 11:
								state = 12;
								Common.Msgbox(BA.ObjectToCharSequence("* Phone number cannot start with 0."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 12:
								state = 15;
								// Item 0 of the reason list is blank, so this rejects an unchosen
								// reason.
								if (ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex())
										.equals("")) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.Msgbox(BA.ObjectToCharSequence("* Please select the reason."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 15:
								{
									state = 16;
									InputDialog.CustomLayoutDialog dialog = ncspcallentry_v2.mostCurrent._confirmdialog;
									BA activityBA = ncspcallentry_v2.mostCurrent.activityBA;
									// The dialog is shown asynchronously with the form.png asset
									// as its icon; _sf identifies it for the waits.
									_sf = dialog.ShowAsync("Save Call Log Confirmation", "Yes", "No", "", activityBA,
											Common.LoadBitmap(File.getDirAssets(), "form.png").getObject(), true);
									// Full width and 88% of the screen height.
									ncspcallentry_v2.mostCurrent._confirmdialog.SetSize(Common.PerXToCurrent(100.0F,
											ncspcallentry_v2.mostCurrent.activityBA),
											Common.PerYToCurrent(88.0F, ncspcallentry_v2.mostCurrent.activityBA));
									// Resumes at state 46 with the dialog's panel once it is
									// ready.
									Common.WaitFor("dialog_ready", ncspcallentry_v2.processBA, this, _sf);
									state = 46;
									return;
								}
							case 16:
								state = 21;
								// DialogResponse.POSITIVE is the "Yes" dialog response
								if (_res == Common.DialogResponse.POSITIVE) {
									state = 18;
									continue;
								}
								// Any answer other than Yes logs "no" and ends the sub.
								state = 20;
								continue;
							case 18:
								state = 21;
								continue;
							case 20:
								state = 21;
								Common.LogImpl("787097385", "no", 0);
								return;
							case 21:
								state = 24;
								// _checkconnection reports true on connected mobile data or when
								// Wi-Fi is switched on.
								if (!ncspcallentry_v2._checkconnection()) {
									state = 23;
								}
								continue;
							case 23:
								{
									state = 24;
									ncspcallentry_v2._msgpopout_connectionfail();
									return;
								}
							case 24:
								state = 25;
								Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
										BA.ObjectToCharSequence("Please wait ..."), false);
								// Ensures a web API 2 token; resumes at state 48 with the result.
								Common.WaitFor("complete", ncspcallentry_v2.processBA, this,
										ncspcallentry_v2._check1stlayerlogin_wapi_2());
								state = 48;
								return;
							case 25:
								state = 28;
								// Without a token the dialog is hidden and the connection message
								// shown.
								if (!_result2) {
									state = 27;
								}
								continue;
							case 27:
								{
									state = 28;
									Common.ProgressDialogHide();
									ncspcallentry_v2._msgpopout_connectionfail();
									return;
								}
							case 28:
								{
									state = 29;
									_recalldate = "";
									// dd/MM/yyyy on the button becomes yyyy-MM-dd
									_recalldate = ncspcallentry_v2.mostCurrent._btnirecalldate.getText()
											.substring(6, 10) + "-"
											+ ncspcallentry_v2.mostCurrent._btnirecalldate.getText().substring(3, 5)
											+ "-"
											+ ncspcallentry_v2.mostCurrent._btnirecalldate.getText().substring(0, 2);
									(_json = new httpjob())
											._initialize(ncspcallentry_v2.processBA, "MyJobUpdateCallLog",
											ncspcallentry_v2.getObject());
									(_m = new Map()).Initialize();
									// Targets the current year and month from the clock.
									_m.Put("TargetYear", DateTime.GetYear(DateTime.getNow()));
									_m.Put("TargetMonth", DateTime.GetMonth(DateTime.getNow()));
									_m.Put("SalesNo", ncspcallentry_v2.mostCurrent._txtsalesno.getText().trim());
									// ItemNo is fixed at "0" and IsLatest at true for every call
									// log.
									_m.Put("ItemNo", "0");
									_m.Put("IsLatest", true);
									// First three characters of the chosen reason; for example,
									// "371-Preparing Payment" gives "371".
									_m.Put("ReasonID",
											ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex())
											.substring(0, 3));
									continue;
								}
							case 29:
								state = 34;
								// A blank remark falls back to the copy on the confirmation page.
								// Apostrophes become backticks.
								if (!ncspcallentry_v2.mostCurrent._txtiremark.getText().trim().equals("")) {
									state = 31;
									continue;
								}
								state = 33;
								continue;
							case 31:
								{
									state = 34;
									_m.Put("Remark",
											ncspcallentry_v2.mostCurrent._txtiremark.getText().replace("'", "`"));
									continue;
								}
							case 33:
								{
									state = 34;
									_m.Put("Remark",
											ncspcallentry_v2.mostCurrent._txtiremarkcp.getText().replace("'", "`"));
									continue;
								}
							case 34:
								{
									state = 35;
									// Both dates come from the recall date button.
									_m.Put("CallDate", _recalldate);
									_m.Put("RecallDate", _recalldate);
									// CurrUID from the store identifies the creator.
									_m.Put("CreatorID", ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUID"));
									// Prefix plus number: "+60-" contributes "+60", so a typed
									// "123" becomes "+60123".
									_m.Put("ContactNo",
											ncspcallentry_v2.mostCurrent._cboicontactno.GetItem(ncspcallentry_v2.mostCurrent._cboicontactno.getSelectedIndex())
											.substring(0, 3)
											+ ncspcallentry_v2.mostCurrent._txticontactno.getText().trim());
									_m.Put("ContactName",
											ncspcallentry_v2.mostCurrent._txticontactname.getText().replace("'", "`"));
									Common.LogImpl("787097437", "TESTING::::::::::::::::::::::::::::::::::::::::::::::",
											0);
									_data = "";
									(_jsongenerator = new JSONParser.JSONGenerator()).Initialize(_m);
									_jsonstring = "";
									_jsonstring = _jsongenerator.ToString();
									Common.LogImpl("787097443", "TESTING:" + _jsonstring, 0);
									// Posted as JSON to the web API 2 service, with the token from
									// the login check.
									_json._poststring(starter._urilinkdotnetcore
											+ "api/Service/DoSaveNCSPCallLog_NDS", _jsongenerator.ToString());
									OkHttpClientWrapper.OkHttpRequest request = _json._getrequest();
									request.SetHeader("Authorization", "Bearer " + ncspcallentry_v2._access_token);
									_json._getrequest().SetContentType("application/json");
									_json._getrequest().setTimeout(60000);
									Common.WaitFor("jobdone", ncspcallentry_v2.processBA, this, _json);
									state = 49;
									return;
								}
							case 35:
								state = 42;
								// When the request fails, parsing is skipped and state 42 runs
								// with _data as it was set before the post.
								if (_json._success) {
									state = 37;
								}
								continue;
							case 37:
								state = 38;
								Common.LogImpl("787097451", _json._getstring(), 0);
								(_jndparser = new JSONParser()).Initialize(_json._getstring());
								_root = new Map();
								_result = BA.ObjectToString((_root = _jndparser.NextObject()).Get("result"));
								_data = BA.ObjectToString(_root.Get("data"));
								continue;
							case 38:
								state = 41;
								// Both result values reach state 42; only the server's data text
								// tells the user the outcome.
								if (_result.trim().equals("1")) {
									state = 40;
								}
								continue;
							case 40:
								state = 41;
								continue;
							case 41:
								state = 42;
								continue;
							case 42:
								{
									state = 45;
									// Every completed post ends here: the job is released, the
									// dialog hidden, the server's message shown and the inputs
									// cleared for the next call.
									_json._release();
									Common.ProgressDialogHide();
									Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),
											BA.ObjectToCharSequence("Call Log Add"),
											ncspcallentry_v2.mostCurrent.activityBA);
									ncspcallentry_v2.mostCurrent._txticontactname.setText(BA.ObjectToCharSequence(""));
									ncspcallentry_v2.mostCurrent._txticontactno.setText(BA.ObjectToCharSequence(""));
									ncspcallentry_v2.mostCurrent._btnirecalldate.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._btnirecalldate.getText()));
									ncspcallentry_v2.mostCurrent._txtiremark.setText(BA.ObjectToCharSequence(""));
									// The reason resets to the blank item; the recall date keeps
									// its value.
									ncspcallentry_v2.mostCurrent._cboireason.setSelectedIndex(0);
									continue;
								}
							case 44:
								state = 45;
								catchState = 0;
								// The job exists only if the exception came after it was created.
								if (_json != null) _json._release();
								Common.ProgressDialogHide();
								Common.Msgbox(BA.ObjectToCharSequence("Failed to save call log. please check the data input."),
										BA.ObjectToCharSequence("Failed"), ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 45:
								state = -1;
								catchState = 0;
								continue;
							case 46:
								{
									state = 16;
									// fill the confirmation page with a copy of the entered values
									(_pnl = (PanelWrapper) os[0])
											.LoadLayout("lyConfirmPage_ScrollShare",
											ncspcallentry_v2.mostCurrent.activityBA);
									// The shared scroll view is cleared, sized to 1500dip and
									// loaded with a copy of the input form.
									ncspcallentry_v2.mostCurrent._commoncls._clearallscrollview(ncspcallentry_v2.mostCurrent._svshare);
									ncspcallentry_v2.mostCurrent._svshare.FullScroll(true);
									ncspcallentry_v2.mostCurrent._svshare.getPanel()
											.setHeight(Common.DipToCurrent(1500));
									ncspcallentry_v2.mostCurrent._svshare.getPanel()
											.LoadLayout("lyConfirmPage_InputCall",
											ncspcallentry_v2.mostCurrent.activityBA);
									ncspcallentry_v2.mostCurrent._txticontactnamecp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txticontactname.getText()));
									// The cp spinners receive the chosen items and the other cp
									// fields copies of the entered text, so the user confirms what
									// will be sent.
									ncspcallentry_v2.mostCurrent._cboicontactnocp.Add(ncspcallentry_v2.mostCurrent._cboicontactno.GetItem(ncspcallentry_v2.mostCurrent._cboicontactno.getSelectedIndex()));
									ncspcallentry_v2.mostCurrent._txticontactnocp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txticontactno.getText()));
									ncspcallentry_v2.mostCurrent._btnirecalldatecp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._btnirecalldate.getText()));
									ncspcallentry_v2.mostCurrent._cboireasoncp.Add(ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex()));
									ncspcallentry_v2.mostCurrent._txtiremarkcp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txtiremark.getText()));
									// Resumes at state 47 with the button the user pressed.
									Common.WaitFor("dialog_result", ncspcallentry_v2.processBA, this, _sf);
									state = 47;
									return;
								}
							case 47:
								state = 16;
								// State 16 then compares it with POSITIVE.
								_res = (Integer) os[0];
								continue;
							case 48:
								state = 25;
								_result2 = (Boolean) os[0];
								continue;
							case 49:
								state = 35;
								_json = (httpjob) os[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ncspcallentry_v2.processBA.setLastException(e);
				}
			}
		}
	}

	// Loads the call history for the selected year and month and fills the history list.
	public static class ResumableSub_btnHisSearch_Click extends BA.ResumableSub {
		/**
		 * Cursor fields of the loop over history rows.
		 */
		BA.IterableList group31;
		int groupLen31;
		int index31;
		boolean _result2 = false;
		int _zz = 0;
		httpjob _jobsearch = null;
		JSONParser _parserjs = null;
		Map _root = null;
		String _result = "";
		String _data = "";
		List _resultset = null;
		Map _colresultset = null;
		String _remark = "";
		String _reasondesc = "";
		String _calldate = "";
		String _recalldate = "";
		String _contactno = "";
		String _contactname = "";
		String _username = "";
		ncspcallentry_v2 parent;

		public ResumableSub_btnHisSearch_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								// try block; errors go to state 27
								state = 28;
								catchState = 27;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 27;
								Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
										BA.ObjectToCharSequence("Please wait ..."), false);
								// Initialises the shared helper before using its connection check.
								ncspcallentry_v2.mostCurrent._commoncls._initialize(ncspcallentry_v2.processBA);
								continue;
							case 4:
								state = 7;
								if (!ncspcallentry_v2.mostCurrent._commoncls._checkconnection()) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ProgressDialogHide();
								ncspcallentry_v2._msgpopout_connectionfail();
								return;
							case 7:
								state = 8;
								// Runs the web API 2 login check. The history request itself sends
								// the CurrUserTokenAccess token.
								Common.WaitFor("complete", ncspcallentry_v2.processBA, this,
										ncspcallentry_v2._check1stlayerlogin_wapi_2());
								state = 29;
								return;
							case 8:
								state = 11;
								if (!_result2) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ProgressDialogHide();
								ncspcallentry_v2._msgpopout_connectionfail();
								return;
							case 11:
								state = 12;
								// The list is cleared, and rows are numbered from 1.
								ncspcallentry_v2.mostCurrent._clvhistory._clear();
								_zz = 0;
								(_jobsearch = new httpjob())._initialize(ncspcallentry_v2.processBA, "JobSearch",
										ncspcallentry_v2.getObject());
								// History for the logged-in user, the chosen year and month, and
								// the sales number.
								_jobsearch._download2(starter._urilink + "api/NDNDS/GetNCSPCallHistory",
										new String[]{"MemberCode",
										ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUserLoginID"),
										"TargetYear",
										ncspcallentry_v2.mostCurrent._cbohisyear.GetItem(ncspcallentry_v2.mostCurrent._cbohisyear.getSelectedIndex()),
										"TargetMonth",
										ncspcallentry_v2.mostCurrent._cbohismonth.GetItem(ncspcallentry_v2.mostCurrent._cbohismonth.getSelectedIndex()),
										"salesno", ncspcallentry_v2.mostCurrent._txtsalesno.getText().trim()});
								_jobsearch._getrequest().SetHeader("Authorization",
										"Bearer " + ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
								_jobsearch._getrequest().setTimeout(60000);
								Common.WaitFor("jobdone", ncspcallentry_v2.processBA, this, _jobsearch);
								state = 30;
								return;
							case 12:
								state = 25;
								if (_jobsearch._success) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.LogImpl("787425062", _jobsearch._getstring(), 0);
								(_parserjs = new JSONParser()).Initialize(_jobsearch._getstring());
								_root = new Map();
								_result = BA.ObjectToString((_root = _parserjs.NextObject()).Get("result"));
								_data = BA.ObjectToString(_root.Get("data"));
								_resultset = new List();
								_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
										(java.util.List) _root.Get("resultset"));
								continue;
							case 15:
								state = 24;
								// Result "1" lists the rows; any other value shows the server's
								// data text.
								if (_result.trim().equals("1")) {
									state = 17;
									continue;
								}
								state = 23;
								continue;
							case 17:
								state = 18;
								continue;
							case 18:
								state = 21;
								_colresultset = new Map();
								group31 = _resultset;
								index31 = 0;
								groupLen31 = group31.getSize();
								state = 31;
								continue;
							case 20:
								state = 32;
								_remark = BA.ObjectToString(_colresultset.Get("Remark"));
								_reasondesc = BA.ObjectToString(_colresultset.Get("ReasonDesc"));
								_calldate = BA.ObjectToString(_colresultset.Get("CallDate"));
								_recalldate = BA.ObjectToString(_colresultset.Get("RecallDate"));
								_contactno = BA.ObjectToString(_colresultset.Get("ContactNo"));
								_contactname = BA.ObjectToString(_colresultset.Get("ContactName"));
								_username = BA.ObjectToString(_colresultset.Get("UserName"));
								// Number and name share one label, on two lines.
								_contactno = _contactno + "\n" + _contactname;
								// Dashes in dates become slashes, so yyyy-MM-dd becomes
								// yyyy/MM/dd.
								_calldate = _calldate.replace("-", "/");
								_recalldate = _recalldate.replace("-", "/");
								_zz++;
								// Each history row is 228dip tall; _zz numbers it.
								ncspcallentry_v2.mostCurrent._clvhistory._add(ncspcallentry_v2._createlistitemhist(BA.NumberToString(_zz),
										_calldate, _recalldate, _contactno, _reasondesc, _remark, _username,
										ncspcallentry_v2.mostCurrent._clvhistory._asview().getWidth(),
										Common.DipToCurrent(228)), Common.DipToCurrent(228), _zz);
								continue;
							case 21:
								state = 24;
								continue;
							case 23:
								state = 24;
								Common.ProgressDialogHide();
								Common.Msgbox(BA.ObjectToCharSequence(_data),
										BA.ObjectToCharSequence("CCSP Call Listing"),
										ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 24:
								state = 25;
								continue;
							case 25:
								state = 28;
								// The job is released and the dialog hidden after every completed
								// request.
								_jobsearch._release();
								Common.ProgressDialogHide();
								continue;
							case 27:
								// catch block
								state = 28;
								catchState = 0;
								if (_jobsearch != null) _jobsearch._release();
								Common.ProgressDialogHide();
								Common.Msgbox(BA.ObjectToCharSequence("Failed to save call log. please check the data input."),
										BA.ObjectToCharSequence("Failed"), ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 28:
								state = -1;
								catchState = 0;
								continue;
							case 29:
								// resumed after the login check
								state = 8;
								_result2 = (Boolean) os[0];
								continue;
							case 30:
								// resumed after the http job finished
								state = 12;
								_jobsearch = (httpjob) os[0];
								continue;
							case 31:
								// loop over the result set rows
								state = 21;
								if (index31 < groupLen31) {
									state = 20;
									_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
											(java.util.Map) group31.Get(index31));
								}
								continue;
							case 32:
								state = 31;
								index31++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ncspcallentry_v2.processBA.setLastException(e);
				}
			}
		}
	}

/**
 * Builds and posts a quotation. It checks the inputs, confirms the sale still exists, asks for
 * confirmation, then sends the package line and every charged filter as JSON to PostQuotation.
 * Amounts are read back from labels that SearchSalesInfo and cboyear_itemclick filled, so those
 * labels must hold plain two-decimal numbers.
 */
public static class ResumableSub_btnFinish_Click extends BA.ResumableSub {
/**
 * Bounds and step of the loop over filter rows.
 */
int limit118;
int step118;
double _ncsfeesrental = 0;
cuckoo.doctress.httpjob _jobsalesinfo = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset1 = null;
String _itemdesc2 = "";
String _confirmmsg = "";
String _ncspapptype = "";
String _apptypedesc = "";
String _strmem = "";
String[] _str1 = null;
long _validdt = 0L;
long _sdt = 0L;
long _edt = 0L;
double _formattedamount = 0;
double _totalitemamt = 0;
cuckoo.doctress.httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _itemdesc = "";
int _itemno = 0;
anywheresoftware.b4a.objects.collections.List _sp = null;
int _z = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstkcode1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstkname1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
boolean _result2 = false;
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
String _resultset = "";
		ncspcallentry_v2 parent;


		public ResumableSub_btnFinish_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
// An e-mailed quotation needs an address.
if (mostCurrent._chkequo.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if ((mostCurrent._txtemail.getText().trim()).equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email address is blank."),BA.ObjectToCharSequence("Email"),mostCurrent.activityBA);
return;

case 7:
this.state = 8;
break;

case 8:
this.state = 9;
_ncsfeesrental = (double) (0.0);
break;

case 9:
this.state = 16;
// The rental plan needs a monthly fee above zero; a fee of 0.00 stops here.
if (mostCurrent._rbrentalplan.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_ncsfeesrental = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgmthlyrental.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
break;

case 12:
this.state = 15;
if (_ncsfeesrental==0) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Rental CCS Loyalty Program is not available for this order product."),BA.ObjectToCharSequence("Rental"),mostCurrent.activityBA);
return;

case 15:
this.state = 16;
break;

case 16:
this.state = 92;
// From here on, errors go to state 91.
this.catchState = 91;
this.state = 18;
break;

case 18:
this.state = 19;
this.catchState = 91;
_jobsalesinfo = new cuckoo.doctress.httpjob();
_jobsalesinfo._initialize(processBA,"JobSalesInfo",cuckoo.doctress.ncspcallentry_v2.getObject());
// Re-checks the sale. A missing resultset stops with the server's text; a failed request lets the
// quotation continue.
_jobsalesinfo._download2(cuckoo.doctress.starter._urilink+"api/NDNDS/ActiveQuotationBySalesNo",new String[]{"username",mostCurrent._kvs._getsimple("CurrUserLoginID"),"salesno",mostCurrent._txtsalesno.getText().trim(),"ttmth",BA.NumberToString(_currmonth),"ttyr",BA.NumberToString(_curryear)});
_jobsalesinfo._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsalesinfo));
this.state = 93;
return;
case 93:
this.state = 19;
_jobsalesinfo = (cuckoo.doctress.httpjob) result[0];
break;

case 19:
this.state = 26;
if (_jobsalesinfo._success) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("786638617","ActiveQuotationBySalesNo:"+_jobsalesinfo._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobsalesinfo._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset1 = new anywheresoftware.b4a.objects.collections.List();
_resultset1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
break;

case 22:
this.state = 25;
if (_resultset1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
_jobsalesinfo._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Sales Number"),mostCurrent.activityBA);
return;

case 25:
this.state = 26;
_jobsalesinfo._release();
break;

case 26:
this.state = 27;
_confirmmsg = "";
_ncspapptype = "";
_apptypedesc = "";
_itemdesc2 = "";
break;

case 27:
this.state = 44;
// The plan picks the app type code, the description and the confirmation text.
if (mostCurrent._rboutrightplan.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}else {
this.state = 37;
}
break;

case 29:
this.state = 30;
_apptypedesc = "OutRight";
_ncspapptype = "OUT";
_confirmmsg = "Are you sure want to create quotation for CCS Package in "+mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex())+"?";
break;

case 30:
this.state = 35;
// "1 Year" has its own text. Other items replace "s" with "(s)", so "3 Years" gives "3 Year(s)".
if ((mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex())).equals("1 Year")) { 
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
_itemdesc2 = " ACME+ Care Service Package Program 1 Year(s)";
break;

case 34:
this.state = 35;
_itemdesc2 = " ACME+ Care Service Package Program "+mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex()).replace("s","(s)");
break;

case 35:
this.state = 44;
break;

case 37:
this.state = 38;
_apptypedesc = "Rental";
_ncspapptype = "REN";
_confirmmsg = "Are you sure want to create quotation for RENTAL CCS Loyalty Program?";
break;

case 38:
this.state = 43;
if ((mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex())).equals("1 Year")) { 
this.state = 40;
}else {
this.state = 42;
}
break;

case 40:
this.state = 43;
_itemdesc2 = " ACME+  Care Service Loyalty Program 1 Year(s)";
break;

case 42:
this.state = 43;
_itemdesc2 = " ACME+ Care Service Loyalty Program "+mostCurrent._cboyear.GetItem(mostCurrent._cboyear.getSelectedIndex()).replace("s","(s)");
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 49;
// DialogResponse.POSITIVE is the "Yes" button; any other answer cancels
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_confirmmsg),BA.ObjectToCharSequence("Quotation"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 48;
}else {
this.state = 46;
}
break;

case 46:
this.state = 49;
break;

case 48:
this.state = 49;
// Any answer other than Yes ends the sub.
return;

case 49:
this.state = 50;
_strmem = "";
_strmem = mostCurrent._cbomember.GetItem(mostCurrent._cbomember.getSelectedIndex());
_str1 = new String[(int) (0)];
java.util.Arrays.fill(_str1,"");
// "code - name" is split and the code kept, with any colon replaced by a space.
_str1 = anywheresoftware.b4a.keywords.Common.Regex.Split(" - ",_strmem);
_str1[(int) (0)] = _str1[(int) (0)].replace(":"," ");
_strmem = _str1[(int) (0)];
// The labels hold dd/MM/yyyy text, so they are parsed with that format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_validdt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblvaliddate.getText());
_sdt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblsdate.getText());
_edt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lbledate.getText());
// Switching to yyyy-MM-dd makes SmartStringFormatter("date", …) below write dates in that form.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_totalyear = mostCurrent._lblsubyear.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("786638688","TotalYear = "+_totalyear,0);
anywheresoftware.b4a.keywords.Common.LogImpl("786638691","TotalAmtncsFees = "+_totalamtncsfees,0);
_formattedamount = (double) (0.0);
// Rounds the fee to at most two decimals, then takes 8% (0.8 / 10 = 0.08). Fees of 100 give 8.
_formattedamount = (double)((Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_totalamtncsfees),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False))*0.8)/(double)10);
anywheresoftware.b4a.keywords.Common.LogImpl("786638699","formattedAmount = "+BA.NumberToString(_formattedamount),0);
_totalincsst = "";
// Same format as above: at least one integer digit, up to two decimals, no grouping.
_totalincsst = anywheresoftware.b4a.keywords.Common.NumberFormat2(_formattedamount,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("786638704","TotalIncSST = "+_totalincsst,0);
// Tax per year times years; e.g. 8 × 3 = 24.
_totalfees = BA.NumberToString(((Double.parseDouble(_totalincsst)*Double.parseDouble(_totalyear))));
anywheresoftware.b4a.keywords.Common.LogImpl("786638709","TotalFees = "+_totalfees,0);
_totalitemamt = (double) (0.0);
// Package price times years, plus the filter total, each rounded: 99.99 × 3 = 299.97, plus 60.00,
// gives 359.97.
_totalitemamt = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgprice.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblfiltertotal.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobQuotation",cuckoo.doctress.ncspcallentry_v2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("UserID"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("MemberCode"),(Object)(_strmem));
_m.Put((Object)("TotalTax"),(Object)(_totalfees));
_m.Put((Object)("TotalItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalitemamt,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Grand total without the outstanding amount.
_m.Put((Object)("TotalAmt"),(Object)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lbltotalamt.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lbl_osamt.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
_m.Put((Object)("SalesNo"),(Object)(mostCurrent._lblsalesno.getText()));
_m.Put((Object)("StkCode"),(Object)(mostCurrent._lblccode.getText()));
_m.Put((Object)("StkName"),(Object)(mostCurrent._lblccodename.getText()));
_m.Put((Object)("ValidDate"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_validdt))));
break;

case 50:
this.state = 55;
if (mostCurrent._chkequo.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 52;
}else {
this.state = 54;
}
break;

case 52:
this.state = 55;
_m.Put((Object)("IsSentEmail"),(Object)("1"));
break;

case 54:
this.state = 55;
_m.Put((Object)("IsSentEmail"),(Object)("0"));
break;

case 55:
this.state = 56;
_m.Put((Object)("EmailAddress"),(Object)(mostCurrent._txtemail.getText().trim()));
_m.Put((Object)("NCSPAppType"),(Object)(_ncspapptype));
_itemdesc = "";
_itemno = (int) (1);
_itemdesc = _apptypedesc+_itemdesc2;
_sp = new anywheresoftware.b4a.objects.collections.List();
_sp.Initialize();
// Item 1 is the package: unit price, price × years, tax × years, the 8% rate, the label total, the
// service start and end as yyyy-MM-dd, and AdvMonth = years × 12.
_sp.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ItemNo"),(Object)(_itemno),(Object)("ItemDesc"),(Object)(_itemdesc),(Object)("ItemUnitAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgprice.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgprice.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkggstamt.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxRate"),(Object)("8"),(Object)("ItemTotalAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("FilterCode"),(Object)(""),(Object)("ServiceStartDate"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_sdt))),(Object)("ServiceExpiryDate"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_edt))),(Object)("AdvMonth"),(Object)((Double.parseDouble(mostCurrent._lblsubyear.getText())*12))}).getObject()));
break;

case 56:
this.state = 69;
this.step118 = 1;
// Loops over all filter rows; an empty list gives a limit of -1 and no iterations.
this.limit118 = mostCurrent._clvfilter._getsize()-1;
_z = (int) (0) ;
this.state = 94;
break;

case 58:
this.state = 59;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvfilter._getpanel(_z);
_icheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Child views are taken by position: 11 is the check box, 13 the code, 14 the name and 15 the
// price label of lySimulatorFilterDetail. Reordering that layout changes what is read.
_icheck = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(),(android.widget.CheckBox)(_pnl.GetView((int) (11)).getObject()));
_lblstkcode1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstkname1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstkcode1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_pnl.GetView((int) (13)).getObject()));
_lblstkname1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_pnl.GetView((int) (14)).getObject()));
_lblprice1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_pnl.GetView((int) (15)).getObject()));
break;

case 59:
this.state = 68;
// Only checked (charged) rows become items, numbered from 2.
if (_icheck.getChecked()) { 
this.state = 61;
}
break;

case 61:
this.state = 62;
_itemno = (int) (_itemno+1);
break;

case 62:
this.state = 67;
// Below 100% the amount is price × factor; at 100% it is zero. Tax is 0, and fixed dates with
// AdvMonth 0 mark filter items.
if (_dispcent!=100) { 
this.state = 64;
}else {
this.state = 66;
}
break;

case 64:
this.state = 67;
_sp.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ItemNo"),(Object)(_itemno),(Object)("ItemDesc"),(Object)(_lblstkname1.getText()),(Object)("ItemUnitAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_lblprice1.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblprice1.getText())*_disc),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxAmt"),(Object)("0"),(Object)("ItemTaxRate"),(Object)("0"),(Object)("ItemTotalAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblprice1.getText())*_disc),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("FilterCode"),(Object)(_lblstkcode1.getText()),(Object)("ServiceStartDate"),(Object)("1900-01-01"),(Object)("ServiceExpiryDate"),(Object)("1900-01-01"),(Object)("AdvMonth"),(Object)("0")}).getObject()));
break;

case 66:
this.state = 67;
_sp.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ItemNo"),(Object)(_itemno),(Object)("ItemDesc"),(Object)(_lblstkname1.getText()),(Object)("ItemUnitAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_lblprice1.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblprice1.getText())*0),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxAmt"),(Object)("0"),(Object)("ItemTaxRate"),(Object)("0"),(Object)("ItemTotalAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lblprice1.getText())*0),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("FilterCode"),(Object)(_lblstkcode1.getText()),(Object)("ServiceStartDate"),(Object)("1900-01-01"),(Object)("ServiceExpiryDate"),(Object)("1900-01-01"),(Object)("AdvMonth"),(Object)("0")}).getObject()));
break;

case 67:
this.state = 68;
break;

case 68:
this.state = 95;
break;

case 94:
// loop condition over the filter rows
this.state = 69;
if ((this.step118 > 0 && _z <= this.limit118) || (this.step118 < 0 && _z >= this.limit118)) { 
this.state = 58;
}
break;

case 95:
this.state = 94;
// Adds the step, 1, to the row index.
_z = ((int)(0 + _z + this.step118)) ;
break;

case 69:
this.state = 70;
// The item list is attached, and the whole map is rendered as JSON.
_m.Put((Object)("QuotationItem"),(Object)(_sp.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("786638812","testtttttt = "+_jsonstring,0);
break;

case 70:
this.state = 73;
// Posting needs a connection; without one the sub ends.
if (cuckoo.doctress.ncspcallentry_v2._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 72;
}
break;

case 72:
this.state = 73;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 73:
this.state = 74;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait ..."),anywheresoftware.b4a.keywords.Common.False);
// Ensures a web API 2 token; resumes at state 96 with the result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(cuckoo.doctress.ncspcallentry_v2._check1stlayerlogin_wapi_2()));
this.state = 96;
return;
case 96:
this.state = 74;
_result2 = (Boolean) result[0];
break;

case 74:
this.state = 77;
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
cuckoo.doctress.ncspcallentry_v2._msgpopout_connectionfail();
return;

case 77:
this.state = 78;
// The JSON is rendered again from the same map and posted with the web API 2 token.
_json._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"api/Service/PostQuotation",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 97;
return;
case 97:
this.state = 78;
_json = (cuckoo.doctress.httpjob) result[0];
break;

case 78:
this.state = 89;
if (_json._success) { 
this.state = 80;
}else 
{ 
this.state = 88;
}
break;

case 80:
this.state = 81;
anywheresoftware.b4a.keywords.Common.LogImpl("786638874","PostQuotation: "+_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
// resultset is read as text here.
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
break;

case 81:
this.state = 86;
// Result "1" shows the server text under the title Quotation Generated; any other value shows it
// as a failure.
if ((_result.trim()).equals("1")) { 
this.state = 83;
}else {
this.state = 85;
}
break;

case 83:
this.state = 86;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Quotation Generated"),mostCurrent.activityBA);
break;

case 85:
this.state = 86;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
break;

case 86:
this.state = 89;
break;

case 88:
this.state = 89;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to generate quotation, please try again later."),BA.ObjectToCharSequence("Quotation Generated"),mostCurrent.activityBA);
break;

case 89:
this.state = 92;
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

// Reached by any exception raised after state 16.
case 91:
this.state = 92;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to generate quotation, please try again later."),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
break;

case 92:
this.state = -1;
this.catchState = 0;
break;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}

    /**
     * Sets up the screen. It loads the main layout and four tab pages, sizes the tab labels, loads
     * the scroll contents and fills the spinners and defaults. After a three-second pause it
     * starts the lookup and the reason list.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        /**
         * Cursor fields for the tab-label loop and the month loop.
         */
        BA.IterableList tabLabels;
        int tabLabelCount;
        int tabLabelIndex;
        int monthLimit;
        int monthStep;
        LabelWrapper _lbl = null;
        String _dir = "";
        ncspcallentry_v2 parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(ncspcallentry_v2 parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Loading binds the view fields created in _globals; the tab pages are
                        // loaded in display order.
                        ncspcallentry_v2.mostCurrent._activity.LoadLayout("ly_NCSPCallEntry_v2",
                                ncspcallentry_v2.mostCurrent.activityBA);
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_Scroll1",
                                BA.ObjectToCharSequence("CCSP Info"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_SalesInfo_v2",
                                BA.ObjectToCharSequence("Sales Info"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_Scroll2",
                                BA.ObjectToCharSequence("Call Log"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_CallHistory",
                                BA.ObjectToCharSequence("Call Log History"));
                        continue;
                    case 1:
                        // for each tab label
                        state = 4;
                        _lbl = new LabelWrapper();
                        // Each tab label is widened to 35% of the screen width.
                        tabLabels = ncspcallentry_v2._getalltablabels(ncspcallentry_v2.mostCurrent._tabstrip1);
                        tabLabelIndex = 0;
                        tabLabelCount = tabLabels.getSize();
                        state = 15;
                        continue;
                    case 3:
                        state = 16;
                        _lbl.setWidth(Common.PerXToCurrent(35.0F, ncspcallentry_v2.mostCurrent.activityBA));
                        continue;
                    case 4:
                        state = 5;
                        // The package contents go into a 1500dip scroll panel and the call form
                        // into a 1000dip one.
                        ncspcallentry_v2.mostCurrent._scrollview1.FullScroll(true);
                        ncspcallentry_v2.mostCurrent._scrollview1.getPanel()
                                .LoadLayout("ly_NCSPCallEntry_NCSPkg", ncspcallentry_v2.mostCurrent.activityBA);
                        ncspcallentry_v2.mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(1500));
                        ncspcallentry_v2.mostCurrent._scrollview2.FullScroll(true);
                        ncspcallentry_v2.mostCurrent._scrollview2.getPanel()
                                .LoadLayout("ly_NCSPCallEntry_InputCall", ncspcallentry_v2.mostCurrent.activityBA);
                        ncspcallentry_v2.mostCurrent._scrollview2.getPanel().setHeight(Common.DipToCurrent(1000));
                        // The store lives in the app's external directory, in the file datastore.
                        // It must be initialised before the lookup reads it.
                        _dir = ncspcallentry_v2._rtp.GetSafeDirDefaultExternal("");
                        ncspcallentry_v2.mostCurrent._kvs._initialize(ncspcallentry_v2.processBA, _dir, "datastore");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("1 Year");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("2 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("3 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("4 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("5 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("6 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("7 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("8 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("9 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("10 Years");
                        // One year is the default, matching _subscriptionyear.
                        ncspcallentry_v2.mostCurrent._cboyear.setSelectedIndex(0);
                        ncspcallentry_v2._subscriptionyear = 1;
                        ncspcallentry_v2._iswarrantyexpired = "0";
                        // Outright is the default plan; the outstanding labels stay hidden until a
                        // package is found.
                        ncspcallentry_v2.mostCurrent._rboutrightplan.setChecked(true);
                        ncspcallentry_v2.mostCurrent._lbl_osdesc.setVisible(false);
                        ncspcallentry_v2.mostCurrent._lbl_osamt.setVisible(false);
                        ncspcallentry_v2.mostCurrent._cboicontactno.Add("+60-");
                        ncspcallentry_v2.mostCurrent._cboicontactno.setSelectedIndex(0);
                        // call history covers the current and the previous year
                        ncspcallentry_v2.mostCurrent._cbohisyear.Add(
                                BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
                        ncspcallentry_v2.mostCurrent._cbohisyear.Add(
                                BA.NumberToString(DateTime.GetYear(DateTime.getNow()) - 1));
                        ncspcallentry_v2.mostCurrent._cbohisyear.setSelectedIndex(0);
                        continue;
                    case 5:
                        // for month = 1 to 12
                        state = 8;
                        monthStep = 1;
                        monthLimit = 12;
                        ncspcallentry_v2._zzz = 1;
                        state = 17;
                        continue;
                    case 7:
                        state = 18;
                        // Adds the items "1" to "12".
                        ncspcallentry_v2.mostCurrent._cbohismonth.Add(BA.NumberToString(ncspcallentry_v2._zzz));
                        continue;
                    case 8:
                        {
                            state = 9;
                            // The index is month - 1, so March selects "3".
                            ncspcallentry_v2.mostCurrent._cbohismonth
                                    .setSelectedIndex(DateTime.GetMonth(DateTime.getNow()) - 1);
                            String day = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            String month = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            // The recall date starts as today in dd/MM/yyyy.
                            ncspcallentry_v2.mostCurrent._btnirecalldate.setText(BA.ObjectToCharSequence(day + "/"
                                    + month + "/" + BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
                            ncspcallentry_v2.mostCurrent._ime.Initialize("IME");
                            ncspcallentry_v2.mostCurrent._ime.SetLengthFilter(
                                    ncspcallentry_v2.mostCurrent._txtiremark.getObject(), 300);
                            ncspcallentry_v2.mostCurrent._ime.SetLengthFilter(
                                    ncspcallentry_v2.mostCurrent._txticontactno.getObject(), 15);
                            String orderDay = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            String orderMonth = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            ncspcallentry_v2._orderdate = orderDay + "-" + orderMonth + "-"
                                    + BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
                            // An initial rate is picked from fixed dates; SearchSalesInfo
                            // recomputes it from the promotion service.
                            ncspcallentry_v2._enddate = "31-12-2019";
                            DateTime.setDateFormat("dd-MM-yyyy");
                            ncspcallentry_v2._ltempend = DateTime.DateParse(ncspcallentry_v2._enddate);
                            ncspcallentry_v2._ltemporder = DateTime.DateParse(ncspcallentry_v2._orderdate);
                            Common.LogImpl("785655631", "EndDate:" + DateTime.Date(ncspcallentry_v2._ltempend), 0);
                            Common.LogImpl("785655632", "OrderDate:" + DateTime.Date(ncspcallentry_v2._ltemporder), 0);
                            continue;
                        }
                    case 9:
                        // orders up to the end date get the full discount, later ones half
                        state = 14;
                        if (ncspcallentry_v2._ltemporder <= ncspcallentry_v2._ltempend) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        state = 14;
                        ncspcallentry_v2._dispcent = 100;
                        ncspcallentry_v2._disc = 1.0;
                        continue;
                    case 13:
                        state = 14;
                        ncspcallentry_v2._dispcent = 50;
                        ncspcallentry_v2._disc = 0.5;
                        continue;
                    case 14:
                        state = -1;
                        Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Loading ..."), false);
                        // Waits three seconds with the dialog showing; resumes at state 19.
                        Common.Sleep(ncspcallentry_v2.mostCurrent.activityBA, this, 3000);
                        state = 19;
                        return;
                    case 15:
                        state = 4;
                        if (tabLabelIndex < tabLabelCount) {
                            state = 3;
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) tabLabels.Get(tabLabelIndex));
                        }
                        continue;
                    case 16:
                        state = 15;
                        tabLabelIndex++;
                        continue;
                    case 17:
                        state = 8;
                        if (monthStep > 0 && ncspcallentry_v2._zzz <= monthLimit
                                || monthStep < 0 && ncspcallentry_v2._zzz >= monthLimit) {
                            state = 7;
                        }
                        continue;
                    case 18:
                        state = 17;
                        ncspcallentry_v2._zzz = ncspcallentry_v2._zzz + 0 + monthStep;
                        continue;
                    case 19:
                        state = -1;
                        // Backticks are stripped from the stored sales number before it is shown
                        // and searched.
                        ncspcallentry_v2.mostCurrent._txtsalesno.setText(BA.ObjectToCharSequence(
                                ncspcallentry_v2.mostCurrent._kvs._getsimple("CallEntrySalesNo").replace("`", "")));
                        // Both subs return at their first wait, so the lookup and the reason load
                        // run interleaved.
                        ncspcallentry_v2._searchsalesinfo(ncspcallentry_v2.mostCurrent._txtsalesno.getText());
                        ncspcallentry_v2._getreason();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Raises activity_resume after onResume, but only if the instance it was made for is still
     * current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ncspcallentry_v2 mostCurrent = ncspcallentry_v2.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                ncspcallentry_v2.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ncspcallentry_v2) Resume **");
                if (mostCurrent != ncspcallentry_v2.mostCurrent) {
                    return;
                }
                ncspcallentry_v2.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    /**
     * Passes a key to activity_keypress and reports whether it was handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) ncspcallentry_v2.processBA.raiseEvent2(ncspcallentry_v2.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false leaves the key unhandled; Back (keycode 4) then finishes the
            // activity, and other keys go to the system. null or true counts as handled.
            if (handled != null && !handled) {
                // unhandled back key closes the activity
                if (keyCode == 4) {
                    ncspcallentry_v2.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raised from the UI with the item's title as the sender.
            ncspcallentry_v2.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width. It then fixes the layout's size to the
     * measured one and runs afterFirstLayout once per creation.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (ncspcallentry_v2.afterFirstLayout) {
                return;
            }
            if (ncspcallentry_v2.mostCurrent == null) {
                return;
            }
            // poll until the layout has been measured
            if (ncspcallentry_v2.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            ncspcallentry_v2.mostCurrent.layout.getLayoutParams().height = ncspcallentry_v2.mostCurrent.layout.getHeight();
            ncspcallentry_v2.mostCurrent.layout.getLayoutParams().width = ncspcallentry_v2.mostCurrent.layout.getWidth();
            // Set before the call so that a second queued poll returns at once.
            ncspcallentry_v2.afterFirstLayout = true;
            ncspcallentry_v2.mostCurrent.afterFirstLayout();
        }
    }

/**
 * Handler of activity_create; it starts the resumable sub, which returns at its first wait.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Empty handler; the runtime still raises this event on each pause.
 */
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
 * Opens the date dialog; cancelling keeps the button's text.
 */
public static String  _btnirecalldate_click() throws Exception{
mostCurrent._btnirecalldate.setText(BA.ObjectToCharSequence(_dateinput(mostCurrent._btnirecalldate.getText())));
return "";
}
/**
 * Each click handler starts its resumable sub, which returns at its first wait.
 */
public static void  _btnsaveresult_click() throws Exception{
ResumableSub_btnSaveResult_Click rsub = new ResumableSub_btnSaveResult_Click(null);
rsub.resume(processBA, null);
}
public static void  _btnhissearch_click() throws Exception{
ResumableSub_btnHisSearch_Click rsub = new ResumableSub_btnHisSearch_Click(null);
rsub.resume(processBA, null);
}
public static void  _btnfinish_click() throws Exception{
ResumableSub_btnFinish_Click rsub = new ResumableSub_btnFinish_Click(null);
rsub.resume(processBA, null);
}
/**
 * Position 0 ("1 Year") is 1 year. The package total is the yearly fee with tax times the years,
 * and the service ends on the last day of the month that many years after the start.
 */
public static String  _cboyear_itemclick(int _position,Object _value) throws Exception{
long _sdate = 0L;
long _edate = 0L;
String _lastdayofmonth = "";
// Position 2 means 3 years.
_subscriptionyear = (int) (_position+1);
mostCurrent._lblsubyear.setText(BA.ObjectToCharSequence(_subscriptionyear));
// Before a package is loaded these labels are empty and parsing would fail, so only the year count
// changes.
if ((mostCurrent._lblsubtotalamt.getText()).equals("") || (mostCurrent._lblsdate.getText()).equals("")) { 
return "";
 };
// Package total = subtotal (fee plus tax) × years; e.g. 107.99 × 3 = 323.97.
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblsubtotalamt.getText())*(double)_subscriptionyear,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The grand total is recomputed from the new package total, the filter total and the outstanding
// amount.
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText())+Double.parseDouble(mostCurrent._lblfiltertotal.getText())+Double.parseDouble(mostCurrent._lbl_osamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_sdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblsdate.getText());
// End date = start plus the years, then moved to that month's last day: a start of 01/04 with 3
// years ends on 30/04 three years later.
_edate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_sdate,_subscriptionyear,(int) (0),(int) (0));
_lastdayofmonth = BA.NumberToString(_getlastdayofmonth(anywheresoftware.b4a.keywords.Common.DateTime.Date(_edate)));
mostCurrent._lbledate.setText(BA.ObjectToCharSequence(_lastdayofmonth+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate))));
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+mostCurrent._lblsdate.getText()+" until "+mostCurrent._lbledate.getText()));
return "";
}
/**
 * Starts the login check and returns its wrapper at the first wait; callers WaitFor "complete" on
 * it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true when the mobile data state is "CONNECTED" or when the wifi_on setting is "1".
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// Mobile data is checked first, then the wifi_on system setting.
if ((_ph.GetDataState()).equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if ((_ph.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Builds one contact row: the contact name, the kind of number and the number itself.
 */
public static PanelWrapper  _createlistitemcontact(String _cnt,String _name,String _type,String _number,int _width,int _height) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
// The panel is briefly added to the activity at full size so LoadLayout can size its views, then
// removed so the caller can add it to a list.
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("ly_NCSPCallEntry_ContactList",mostCurrent.activityBA);
_pnl.RemoveView();
// LoadLayout rebinds the shared label fields to this panel's views, so they are set right away.
mostCurrent._lbl_contact_name.setText(BA.ObjectToCharSequence(_name));
mostCurrent._lblcontact_number.setText(BA.ObjectToCharSequence(_type));
mostCurrent._lblcontact_number2.setText(BA.ObjectToCharSequence(_number));
return _pnl;
}
/**
 * Builds one filter row; the check box shows whether the filter is charged ("Y") and cannot be
 * changed.
 */
public static PanelWrapper  _createlistitemfc(String _cnt,String _stkcode,String _stkname,String _lastchange,String _nextchange,int _period,String _price,String _freefilter,int _width,int _height) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("lySimulatorFilterDetail",mostCurrent.activityBA);
_pnl.RemoveView();
mostCurrent._lblcntf.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblstk.setText(BA.ObjectToCharSequence(_stkcode+" "+_stkname));
mostCurrent._lblfiltercode.setText(BA.ObjectToCharSequence(_stkcode));
mostCurrent._lblfiltername.setText(BA.ObjectToCharSequence(_stkname));
mostCurrent._lblfilterprice.setText(BA.ObjectToCharSequence(_price));
mostCurrent._lbllastchangef.setText(BA.ObjectToCharSequence(_lastchange));
mostCurrent._lblnextchangef.setText(BA.ObjectToCharSequence(_nextchange));
mostCurrent._lblperiod.setText(BA.ObjectToCharSequence(_period));
// lblprice shows the price with one to two decimals, preceded by "RM"; lblfilterprice keeps the
// raw text.
mostCurrent._lblprice.setText(BA.ObjectToCharSequence("RM "+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_price),(int) (1),(int) (2))));
// Checked for "Y", and disabled so the user cannot change what is charged.
mostCurrent._chkisfilter.setChecked((_freefilter).equals("Y"));
mostCurrent._chkisfilter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return _pnl;
}
/**
 * Builds one call history row.
 */
public static PanelWrapper  _createlistitemhist(String _cnt,String _calldate,String _recalldate,String _contactno,String _reason,String _remark,String _creator,int _width,int _height) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("ly_NCSPCallEntry_CallHistoryList",mostCurrent.activityBA);
_pnl.RemoveView();
mostCurrent._lblcnthist.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblcalldatehist.setText(BA.ObjectToCharSequence(_calldate));
mostCurrent._lblrecalldatehist.setText(BA.ObjectToCharSequence(_recalldate));
mostCurrent._lblcontactnohist.setText(BA.ObjectToCharSequence(_contactno));
mostCurrent._lblreasonhist.setText(BA.ObjectToCharSequence(_reason));
mostCurrent._lblremarkhist.setText(BA.ObjectToCharSequence(_remark));
mostCurrent._lblcreatorhist.setText(BA.ObjectToCharSequence(_creator));
return _pnl;
}
/**
 * Starts the lookup and returns at its first wait; the labels are filled when the requests
 * complete.
 */
public static void  _searchsalesinfo(String _salesno) throws Exception{
ResumableSub_SearchSalesInfo rsub = new ResumableSub_SearchSalesInfo(null,_salesno);
rsub.resume(processBA, null);
}
/**
 * Left empty; the resumable subs that wait on these event names receive the values.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _complete(boolean _result) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _pnl) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}

}
