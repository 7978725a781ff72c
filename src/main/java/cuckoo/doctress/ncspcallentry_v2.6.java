package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

public class ncspcallentry_v2 extends Activity implements B4AActivity{
	/**
	 * Static handle to the live activity instance. The resumable sub reaches every view through
	 * it.
	 */
	public static ncspcallentry_v2 mostCurrent;
	BA activityBA;
    public static BA processBA;

public static int _dispcent = 0;
public static String _totalamtncsfees = "";
public static String _totalfees = "";
public static String _totalincsst = "";
public static String _totalyear = "";
public static String _access_token = "";
public static int _currmonth = 0;
public static int _curryear = 0;
public static double _disc = 0;
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsalesno = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbomember = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkggstamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgtotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltertotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public cuckoo.doctress.customlistview _clvfilter = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbledate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblccode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblccodename = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvaliddate = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkequo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgmthlyrental = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rboutrightplan = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbrentalplan = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_osamt = null;
public cuckoo.doctress.starter _starter = null;

/**
 * Every local lives in a field so its value survives the suspensions at each WaitFor. resume() is
 * re-entered with the awaited event's arguments in result.
 */
public static class ResumableSub_btnFinish_Click extends BA.ResumableSub {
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

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop re-enters the switch after an exception has redirected state to catchState.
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
// An email address is required only when the e-quotation box is checked.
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
// Reset on every click, so the outright plan always keeps 0.
_ncsfeesrental = (double) (0.0);
break;

case 9:
this.state = 16;
if (mostCurrent._rbrentalplan.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
// NumberFormat2 without grouping rounds to two decimals in a form Double.parseDouble can read
// back. For example, 45.678 becomes 45.68.
_ncsfeesrental = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgmthlyrental.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
break;

case 12:
this.state = 15;
// A rental plan with a zero monthly rental cannot be quoted, so the click stops here.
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
// From here until state 92, any exception jumps to state 91, which hides the progress dialog and
// shows a generic error.
this.catchState = 91;
this.state = 18;
break;

case 18:
this.state = 19;
this.catchState = 91;
_jobsalesinfo = new cuckoo.doctress.httpjob();
_jobsalesinfo._initialize(processBA,"JobSalesInfo",cuckoo.doctress.ncspcallentry_v2.getObject());
_jobsalesinfo._download2(cuckoo.doctress.starter._urilink+"api/NDNDS/ActiveQuotationBySalesNo",new String[]{"username",mostCurrent._kvs._getsimple("CurrUserLoginID"),"salesno",mostCurrent._txtsalesno.getText().trim(),"ttmth",BA.NumberToString(_currmonth),"ttyr",BA.NumberToString(_curryear)});
_jobsalesinfo._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// Suspends until "jobdone" fires for this job. Execution then resumes at state 93 with the
// finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsalesinfo));
this.state = 93;
return;
case 93:
this.state = 19;
_jobsalesinfo = (cuckoo.doctress.httpjob) result[0];
break;

case 19:
this.state = 26;
// A failed lookup request is not reported. The flow goes straight on to building the quotation.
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
// A response without a resultset list means the sales number was not accepted. The server's data
// text is shown and the click ends here.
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
// "1 Year" contains no "s", so the replace below would leave it without "(s)". That is why it is
// spelled out here. "2 Years" becomes "2 Year(s)".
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
// replace swaps every lowercase "s" in the item, not just the plural one.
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
// -1 is the positive ("Yes") button; any other answer cancels
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_confirmmsg),BA.ObjectToCharSequence("Quotation"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=-1) { 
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
return;

case 49:
this.state = 50;
_strmem = "";
_strmem = mostCurrent._cbomember.GetItem(mostCurrent._cbomember.getSelectedIndex());
_str1 = new String[(int) (0)];
java.util.Arrays.fill(_str1,"");
// Keeps the text before the first " - " and turns colons into spaces. For example, "AB:12 - Name"
// becomes "AB 12". An item with no " - " is kept whole.
_str1 = anywheresoftware.b4a.keywords.Common.Regex.Split(" - ",_strmem);
_str1[(int) (0)] = _str1[(int) (0)].replace(":"," ");
_strmem = _str1[(int) (0)];
// DateTime.DateFormat is global, so all three labels must be parsed as dd/MM/yyyy before it is
// switched. The switch to yyyy-MM-dd must come before the $date$ formatting below, which then
// writes ISO dates into the JSON. The format is left at yyyy-MM-dd when this method ends.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_validdt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblvaliddate.getText());
_sdt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblsdate.getText());
_edt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lbledate.getText());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_totalyear = mostCurrent._lblsubyear.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("786638688","TotalYear = "+_totalyear,0);
anywheresoftware.b4a.keywords.Common.LogImpl("786638691","TotalAmtncsFees = "+_totalamtncsfees,0);
_formattedamount = (double) (0.0);
// Rounds the stored fee to two decimals, takes 80 percent and divides by 10. For example, "125"
// gives 125.00 × 0.8 / 10 = 10.0. An empty or non-numeric _totalamtncsfees throws here, and the
// handler in state 91 takes over.
_formattedamount = (double)((Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_totalamtncsfees),(int) (1),(int) (2)))*0.8)/(double)10);
anywheresoftware.b4a.keywords.Common.LogImpl("786638699","formattedAmount = "+BA.NumberToString(_formattedamount),0);
_totalincsst = "";
_totalincsst = anywheresoftware.b4a.keywords.Common.NumberFormat(_formattedamount,(int) (1),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("786638704","TotalIncSST = "+_totalincsst,0);
// Per-year amount times the number of years. For example, "10.00" × "2" gives 20.0. NumberToString
// drops the trailing zeros.
_totalfees = BA.NumberToString(((Double.parseDouble(_totalincsst)*Double.parseDouble(_totalyear))));
anywheresoftware.b4a.keywords.Common.LogImpl("786638709","TotalFees = "+_totalfees,0);
_totalitemamt = (double) (0.0);
// Each part is rounded to two decimals before the sum, and the sum is rounded again. For example,
// price 100 × 2 years = 200.00, plus filter total 15.5 = 215.50.
_totalitemamt = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgprice.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblfiltertotal.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_json = new cuckoo.doctress.httpjob();
_json._initialize(processBA,"MyJobQuotation",cuckoo.doctress.ncspcallentry_v2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("UserID"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("MemberCode"),(Object)(_strmem));
_m.Put((Object)("TotalTax"),(Object)(_totalfees));
_m.Put((Object)("TotalItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalitemamt,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Unlike TotalItemAmt, TotalAmt goes into the map as a number, not a formatted string. It is the
// rounded total minus the rounded outstanding amount.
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
// Sent as the strings "1" or "0", not as a boolean.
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
// The package line is always item 1. It carries a fixed tax rate of "8". AdvMonth is years × 12 as
// a double, so 2 years gives 24.0.
_sp.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ItemNo"),(Object)(_itemno),(Object)("ItemDesc"),(Object)(_itemdesc),(Object)("ItemUnitAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgprice.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkgprice.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._lblpkggstamt.getText())*Double.parseDouble(mostCurrent._lblsubyear.getText())),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("ItemTaxRate"),(Object)("8"),(Object)("ItemTotalAmt"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("FilterCode"),(Object)(""),(Object)("ServiceStartDate"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_sdt))),(Object)("ServiceExpiryDate"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_edt))),(Object)("AdvMonth"),(Object)((Double.parseDouble(mostCurrent._lblsubyear.getText())*12))}).getObject()));
break;

case 56:
this.state = 69;
this.step118 = 1;
// Covers rows 0 through size − 1. An empty list gives a limit of −1, so no filter lines are added.
this.limit118 = mostCurrent._clvfilter._getsize()-1;
_z = (int) (0) ;
this.state = 94;
break;

case 58:
this.state = 59;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvfilter._getpanel(_z);
_icheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Row views are found by fixed child index: 11 checkbox, 13 stock code, 14 name, 15 price. If the
// row layout changes, these casts throw and state 91 reports a generic failure.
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
if (_icheck.getChecked()) { 
this.state = 61;
}
break;

case 61:
this.state = 62;
// ItemNo only advances for checked rows, so numbering stays consecutive after the package line,
// which is item 1.
_itemno = (int) (_itemno+1);
break;

case 62:
this.state = 67;
// When _dispcent is 100, a filter line is sent with zero amounts. Otherwise its amount is price ×
// _disc. For example, price 50 with _disc 0.5 gives 25.00.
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
// step118 is always 1 here, so only the first clause can hold.
if ((this.step118 > 0 && _z <= this.limit118) || (this.step118 < 0 && _z >= this.limit118)) { 
this.state = 58;
}
break;

case 95:
this.state = 94;
_z = ((int)(0 + _z + this.step118)) ;
break;

case 69:
this.state = 70;
_m.Put((Object)("QuotationItem"),(Object)(_sp.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("786638812","testtttttt = "+_jsonstring,0);
break;

case 70:
this.state = 73;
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
// Suspends until the "complete" event. Execution resumes at state 96, and a false result ends the
// click with the connection-failure popup.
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
// The lookup above used the stored CurrUserTokenAccess, but this post uses _access_token. The body
// is the same map, serialized again.
_json._poststring(cuckoo.doctress.starter._urilinkdotnetcore+"api/Service/PostQuotation",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_json._getrequest().SetContentType("application/json");
// The timeout is 60000 ms, which is 60 seconds.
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
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
break;

case 81:
this.state = 86;
// Only a trimmed result of "1" counts as success. Any other value shows the server's data text as
// a failure.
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
// Both the success and failure branches of the post reach here, so the job is released and the
// dialog hidden on both.
_json._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 91:
this.state = 92;
// The handler clears catchState so that an exception raised inside it propagates instead of
// looping back here.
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
            // catchState 0 means no handler is active, so the exception propagates. Otherwise
            // execution continues at the handler state with the exception recorded.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
