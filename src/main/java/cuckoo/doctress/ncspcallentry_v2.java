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

/**
 * Activity for entering an NCSP call. Its static subs reach the views through mostCurrent, so they
 * only work while an instance is live; static fields are shared across instances.
 */
public class ncspcallentry_v2 extends Activity implements B4AActivity{
	public static String _access_token = "";
	public static int _currmonth;
	public static int _curryear;
	public static double _disc;
	public static int _dispcent;
	public static String _enddate = "";
	public static String _iswarrantyexpired = "";
	public static long _ltempend;
	public static long _ltemporder;
	public static String _orderdate = "";
	public static String _totalamtncsfees = "";
	public static String _totalfees = "";
	public static String _totalincsst = "";
	public static String _totalyear = "";
	public static int _zzz;
	/**
	 * Points at the live instance of this activity. Every sub below reads views and activityBA
	 * through it, so calling them with it unset throws a NullPointerException.
	 */
	public static ncspcallentry_v2 mostCurrent;
	public static BA processBA;
	public keyvaluestore _kvs = null;
	public TabStripViewPager _tabstrip1 = null;
	public ButtonWrapper _btncancel = null;
	public ButtonWrapper _btnadd = null;
	public EditTextWrapper _txtsalesno = null;
	public ScrollViewWrapper _scrollview1 = null;
	public TabStripViewPager _tabstripproduct = null;
	public LabelWrapper _lblcntf = null;
	public LabelWrapper _lblstk = null;
	public LabelWrapper _lblprice = null;
	public LabelWrapper _lbllastchangef = null;
	public LabelWrapper _lblnextchangef = null;
	public LabelWrapper _lblperiod = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chkisfilter = null;
	public SpinnerWrapper _cbomember = null;
	public SpinnerWrapper _cboyear = null;
	public LabelWrapper _lblpkgexp = null;
	public LabelWrapper _lblservicedate = null;
	public LabelWrapper _lblpkgprice = null;
	public LabelWrapper _lblpkgprice2 = null;
	public LabelWrapper _lblpkggstamt = null;
	public LabelWrapper _lblsubtotalamt = null;
	public LabelWrapper _lblsubyear = null;
	public LabelWrapper _lblpkgtotal = null;
	public LabelWrapper _lblsubtotfiltercharge = null;
	public LabelWrapper _lblfilterdiscamt = null;
	public LabelWrapper _lblfiltergstamt = null;
	public LabelWrapper _lblfiltertotal = null;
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
	public CompoundButtonWrapper.CheckBoxWrapper _chkequo = null;
	public ScrollViewWrapper _scrollview2 = null;
	public EditTextWrapper _txtemail = null;
	public LabelWrapper _lbldisc = null;
	public LabelWrapper _lblpkgmthlyrental = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rboutrightplan = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rbrentalplan = null;
	public LabelWrapper _lblplandesc = null;
	public LabelWrapper _lblyrncsfees = null;
	public LabelWrapper _lbl_osdesc = null;
	public LabelWrapper _lbl_osamt = null;
	public LabelWrapper _lblapptype2 = null;
	public LabelWrapper _lblcontactmth = null;
	public LabelWrapper _lbldeductcontactmth = null;
	public LabelWrapper _lblhiddenadvinvtotal = null;
	public LabelWrapper _lblhiddendiffmonth = null;
	public LabelWrapper _lblpplandesc = null;
	public IME _ime = null;

/**
 * Asks the user for a date and returns it as dd/MM/yyyy. The dialog opens on today's day, month
 * and year, with the calendar view turned off.
 */
public static String _dateinput() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
InputDialog.DateDialog idatetext = new InputDialog.DateDialog();
idatetext.ShowCalendar = false;
idatetext.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
idatetext.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
idatetext.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The value returned by Show is not read, so the date is built from the dialog's fields whichever
// button closes it.
idatetext.Show("Please Select Date","Date","Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Build the selected date as dd/MM/yyyy
sb.Initialize();
// NumberFormat with 2 minimum integer digits and 0 fraction digits pads to two places, so day 7
// gives "07". Removing "," strips any grouping separator.
sb.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(idatetext.getDayOfMonth(),(int) (2),(int) (0)).replace(",","")).Append("/");
sb.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(idatetext.getMonth(),(int) (2),(int) (0)).replace(",","")).Append("/");
// The year goes through NumberToString rather than NumberFormat, so a four-digit year gets no
// grouping comma.
sb.Append(BA.NumberToString(idatetext.getYear()));
return sb.ToString();
}
/**
 * Returns the tab header views of t that are TextViews, in tab order. The list holds the raw
 * views, not wrappers.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager t) throws Exception{
anywheresoftware.b4a.objects.collections.List ll = new anywheresoftware.b4a.objects.collections.List();
JavaObject jo = new JavaObject();
jo = (JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), t));
Reflection ref = new Reflection();
// Reads the strip's "tabStrip" field and then its "tabsContainer" field by name. If either field
// is not found under that name, GetField fails and no list is returned.
ref.Target = jo.GetField("tabStrip");
PanelWrapper p = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(ref.GetField("tabsContainer"))));
ll.Initialize();
// Collect the tab views of the strip that are labels
final int limit = p.getSize() - 1;
for (int i = 0; i <= limit; i++) {
ConcreteViewWrapper cv = (ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(p.Get(i))));
// Only TextView children are collected. Other views in the container are skipped, so list
// positions can differ from child positions.
if (cv.getObjectOrNull() instanceof TextView) {
ll.Add(cv.getObject());
}
}
return ll;
}
/**
 * Returns 28 to 31 for the month of seldate, which must be in dd/MM/yyyy form. A string in any
 * other form makes DateParse throw.
 */
public static int  _getlastdayofmonth(String seldate) throws Exception{
long lngstartdate = 0L;
int intlastday = 0;
// This changes the process-wide DateTime format, and it stays in force for every later DateParse
// or Date call elsewhere.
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
// Gregorian leap rule: a year divisible by 4 is a leap year, except centuries, which must also
// divide by 400. So 1900 has 28 days in February and 2000 has 29.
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
// GetMonth only returns 1 to 12, and all twelve are listed above, so this branch is not reached.
default: {
intlastday = (int) (30);
 break; }
}
;
return intlastday;
}
/**
 * Starts the resumable GetReason sub and returns without waiting for it to finish. The caller gets
 * no result back.
 */
public static void  _getreason() throws Exception{
ResumableSub_GetReason rsub = new ResumableSub_GetReason(null);
rsub.resume(processBA, null);
}
/**
 * Rebuilds the per-activity state. Every view field gets a fresh, unbound wrapper, so references
 * to views of an earlier instance are dropped. It must run after mostCurrent is set.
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
// Static values such as the warranty flag, month, year, discount and order dates are reset here
// too. Anything stored in them before this call is lost.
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
 * Shows a modal connection-failure message on the current activity. It needs mostCurrent to be
 * set.
 */
public static String  _msgpopout_connectionfail() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."),BA.ObjectToCharSequence("Connection"),mostCurrent.activityBA);
return "";
}
/**
 * Process-level objects: the permissions helper, the SQL handle and the subscription year. They
 * are kept apart from the activity views set up in _globals.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_subscriptionyear = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
