package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class ncspcallentry_v2 extends Activity implements B4AActivity{
	public static ncspcallentry_v2 mostCurrent;
	BA activityBA;
    public static BA processBA;
    public static String _access_token = "";
    public  keyvaluestore _kvs;
    public  EditTextWrapper _txtsalesno;
    public  LabelWrapper _lblstk;
    public  SpinnerWrapper _cbomember;
    public  LabelWrapper _lblpkgexp;
    public  LabelWrapper _lblservicedate;
    public  LabelWrapper _lblpkgprice;
    public  LabelWrapper _lblpkgprice2;
    public  LabelWrapper _lblpkggstamt;
    public  LabelWrapper _lblsubtotalamt;
    public  LabelWrapper _lblsubyear;
    public  LabelWrapper _lblpkgtotal;
    public  LabelWrapper _lblsubtotfiltercharge;
    public  LabelWrapper _lblfilterdiscamt;
    public  LabelWrapper _lblfiltergstamt;
    public  LabelWrapper _lblfiltertotal;
    public  LabelWrapper _lbltotalamt;
    public  LabelWrapper _lblsalesno;
    public  LabelWrapper _lblapptype;
    public  LabelWrapper _lblstatus;
    public  LabelWrapper _lblstkcat;
    public  LabelWrapper _lblic;
    public  LabelWrapper _lblname;
    public  LabelWrapper _lblbilladdr;
    public  LabelWrapper _lblbillcntperson;
    public  LabelWrapper _lblbillmob1;
    public  LabelWrapper _lblbillhome;
    public  LabelWrapper _lblbill_o;
    public  LabelWrapper _lblbill_email;
    public  LabelWrapper _lblinstaddr;
    public  LabelWrapper _lblinstcntperson;
    public  LabelWrapper _lblinst_mob1;
    public  LabelWrapper _lblinst_home;
    public  LabelWrapper _lblinst_o;
    public  LabelWrapper _lblinst_email;
    public  customlistview _clvfilter;
    public  PanelWrapper _panel2;
    public  LabelWrapper _lblsdate;
    public  LabelWrapper _lbledate;
    public  LabelWrapper _lblapp;
    public  LabelWrapper _lblccode;
    public  LabelWrapper _lblccodename;
    public  LabelWrapper _lblvaliddate;
    public  EditTextWrapper _txtemail;
    public  LabelWrapper _lbldisc;
    public static int _curryear;
    public static int _currmonth;
    public static String _totalamtncsfees = "";
    public static String _orderdate = "";
    public static String _enddate = "";
    public static long _ltempend;
    public static long _ltemporder;
    public static int _dispcent;
    public static double _disc;
    public  LabelWrapper _lblpkgmthlyrental;
    public  CompoundButtonWrapper.RadioButtonWrapper _rboutrightplan;
    public  CompoundButtonWrapper.RadioButtonWrapper _rbrentalplan;
    public static String _iswarrantyexpired = "";
    public  LabelWrapper _lblyrncsfees;
    public  LabelWrapper _lbl_osdesc;
    public  LabelWrapper _lbl_osamt;
    public  LabelWrapper _lblapptype2;
    public  LabelWrapper _lblcontactmth;
    public  LabelWrapper _lbldeductcontactmth;
    public  LabelWrapper _lblhiddenadvinvtotal;
    public  LabelWrapper _lblhiddendiffmonth;
    public  PanelWrapper _pnlrb;
    public  LabelWrapper _lbl_osamt_2;
    public  customlistview _clvcontact;
    public starter _starter;
public static class ResumableSub_SearchSalesInfo extends BA.ResumableSub {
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

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
ncspcallentry_v2._curryear = DateTime.GetYear(DateTime.getNow());
ncspcallentry_v2._currmonth = DateTime.GetMonth(DateTime.getNow());
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),Common.False);
ncspcallentry_v2._access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspcallentry_v2.getObject());
_jobloginjson._poststring(starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().setTimeout((int) (60000));
Common.WaitFor("jobdone", processBA, this, ((Object)(_jobloginjson)));
this.state = 222;
return;

case 222:
this.state = 1;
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
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
ncspcallentry_v2._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int)(BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",ncspcallentry_v2._access_token);
break;

case 5:
this.state = 6;
Common.ProgressDialogHide();
Common.LogImpl("785983261","Error!",0);
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;

case 6:
this.state = 7;
_jobloginjson._release();
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 223;
return;

case 223:
this.state = 7;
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
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset")))));
break;

case 10:
this.state = 21;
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
group58 = _resultset;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 225;
break;

case 225:
this.state = 19;
if (index58 < groupLen58) {
this.state = 18;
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
_opendate = "04-01-2020";
_ltempend_2 = (long) (0);
ncspcallentry_v2._orderdate = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"-"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
ncspcallentry_v2._enddate = mostCurrent._kvs._getsimple("promoEndDate");
DateTime.setDateFormat("dd-MM-yyyy");
_ltempend_2 = DateTime.DateParse(_opendate);
ncspcallentry_v2._ltempend = DateTime.DateParse(ncspcallentry_v2._enddate);
ncspcallentry_v2._ltemporder = DateTime.DateParse(ncspcallentry_v2._orderdate);
Common.LogImpl("785983334","end Date:"+(DateTime.Date(ncspcallentry_v2._ltempend)),0);
Common.LogImpl("785983335","order Date:"+(DateTime.Date(ncspcallentry_v2._ltemporder)),0);
break;

case 23:
this.state = 32;
if (ncspcallentry_v2._ltemporder<=ncspcallentry_v2._ltempend) { 
this.state = 25;
}else {
this.state = 31;
}
break;

case 25:
this.state = 26;
ncspcallentry_v2._dispcent = (int) (Double.parseDouble(mostCurrent._kvs._getsimple("prodiscpcent")));
ncspcallentry_v2._disc = (double)(Double.parseDouble(mostCurrent._kvs._getsimple("discRate")));
break;

case 26:
this.state = 29;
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
mostCurrent._lbldisc.setText(BA.ObjectToCharSequence("Discount ("+BA.NumberToString(ncspcallentry_v2._dispcent)+"%)"));
break;

case 33:
this.state = 36;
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
_nowdatefirst = "01/"+Common.NumberFormat(ncspcallentry_v2._currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(ncspcallentry_v2._curryear);
Common.LogImpl("785983376",_nowdatefirst,0);
_nowdatefirst_2 = 0L;
DateTime.setDateFormat("dd/MM/yyyy");
_nowdatefirst_2 = DateTime.DateParse(_nowdatefirst);
_ddate = "";
_jobncspkg = new httpjob();
_jobncspkg._initialize(processBA,"JobNCSPkg",ncspcallentry_v2.getObject());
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
if ((_hiddenadvinvtotal).equals("null")) { 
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
mostCurrent._lbl_osdesc.setVisible(Common.True);
mostCurrent._lbl_osamt.setVisible(Common.True);
Common.LogImpl("785983458","CCSEndDate: "+_ncsenddate,0);
Common.LogImpl("785983459","CcsFees: "+_ncsfees,0);
ncspcallentry_v2._totalamtncsfees = _ncsfees;
mostCurrent._lblccode.setText(BA.ObjectToCharSequence(_stkcode));
mostCurrent._lblccodename.setText(BA.ObjectToCharSequence(_stkname));
_ddate = _installdate.substring((int) (8),(int) (10))+"/"+_installdate.substring((int) (5),(int) (7))+"/"+_installdate.substring((int) (0),(int) (4));
_ddate = _ncsenddate.substring((int) (8),(int) (10))+"/"+_ncsenddate.substring((int) (5),(int) (7))+"/"+_ncsenddate.substring((int) (0),(int) (4));
mostCurrent._lblpkgexp.setText(BA.ObjectToCharSequence(_ddate));
mostCurrent._lbl_osamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ledgeramount),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbl_osamt_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ledgeramount),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblyrncsfees.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgmthlyrental.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsrentalfees),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgprice.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgprice2.setText(BA.ObjectToCharSequence("RM "+Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),Common.False)+" / year"));
_ncspsstamt = 0.0;
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence(0));
// 8% tax on the yearly fee
_ncspsstamt = (double)(Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_ncsfees)*0.08),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ncspsstamt,(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblsubtotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(_ncsfees)+_ncspsstamt),(int) (0),(int) (2),(int) (2),Common.False)));
_nextstart = "";
_nextstart2 = (long) (0);
_nextstart2 = DateTime.DateParse(_ddate);
// Service starts on the first day of the month after the package end date
_nextstart2 = DateTime.Add(_nextstart2,(int) (0),(int) (1),(int) (0));
_nextstart = "01/"+Common.NumberFormat(DateTime.GetMonth(_nextstart2),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_nextstart2));
_nextstart2 = DateTime.DateParse(_nextstart);
break;

case 70:
this.state = 73;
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
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+DateTime.Date(_nextstart2)+" until "));
mostCurrent._lblsdate.setText(BA.ObjectToCharSequence(DateTime.Date(_nextstart2)));
_edate = (long) (0);
_edate = DateTime.Add(_nextstart2,(int) (1),(int) (0),(int) (0));
_lastdayofmonth = "";
_lastdayofmonth = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_edate)));
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+DateTime.Date(_nextstart2)+" until "+_lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_edate))));
mostCurrent._lbledate.setText(BA.ObjectToCharSequence(_lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_edate))));
break;

case 74:
this.state = 75;
break;

case 75:
this.state = 78;
if ((_result).equals("0")) { 
this.state = 77;
}
break;

case 77:
this.state = 78;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("* Sales not found"),BA.ObjectToCharSequence("Sales Not Found"),mostCurrent.activityBA);
return;

case 78:
this.state = 79;
break;

case 79:
this.state = 80;
_jobncspkg._release();
mostCurrent._clvcontact._clear();
_zz = (int) (0);
_jobsalesinfo = new httpjob();
_jobsalesinfo._initialize(processBA,"JobSalesInfo",ncspcallentry_v2.getObject());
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
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(_mailadd1+" "+_mailadd2+" "+_mailadd3));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailarea+" "+_mailpostcode));
mostCurrent._lblbilladdr.setText(BA.ObjectToCharSequence(mostCurrent._lblbilladdr.getText()+" "+_mailstate+" "+_mailcountry));
mostCurrent._lblbillcntperson.setText(BA.ObjectToCharSequence(_mailcntname));
mostCurrent._lblbillmob1.setText(BA.ObjectToCharSequence(_mailtelmob));
mostCurrent._lblbillhome.setText(BA.ObjectToCharSequence(_mailtelhse));
mostCurrent._lblbill_o.setText(BA.ObjectToCharSequence(_mailteloff));
mostCurrent._lblbill_email.setText(BA.ObjectToCharSequence(_mailemail));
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
if (!_mailtelmob.trim().equals("")) {
this.state = 116;
}
break;

case 116:
this.state = 117;
_zz++;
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
mostCurrent._cbomember.Clear();
_rankcode = "";
_jobmember = new httpjob();
_jobmember._initialize(processBA,"JobMember",ncspcallentry_v2.getObject());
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
this.catchState = 220;
this.state = 164;
break;

case 164:
this.state = 165;
this.catchState = 220;
_dppurchasemonth = "";
_dppurchasemonth_2 = 0L;
_currentdate = DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
_dppurchasemonth_2 = _currentdate;
_lastdayofmonth = "";
_dppurchasemonth_3 = "";
_lastdayofmonth = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_dppurchasemonth_2)));
_dppurchasemonth_3 = _lastdayofmonth+"/"+Common.NumberFormat(DateTime.GetMonth(_dppurchasemonth_2),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_dppurchasemonth_2));
_dppurchasemonth_2 = DateTime.DateParse(_dppurchasemonth_3);
Common.LogImpl("785983762","Purchase Month:"+(_dppurchasemonth_3),0);
mostCurrent._lblvaliddate.setText(BA.ObjectToCharSequence(_dppurchasemonth_3));
_currentdate2 = "";
_currentdate2 = "01"+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0)).replace(",","")+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
_dppurchasemonth_2 = DateTime.DateParse(_currentdate2);
Common.LogImpl("785983770","3a dpPurchaseMonth_2 :"+(DateTime.Date(_dppurchasemonth_2)),0);
_lastdayofmonth_ = "";
_lastdateofmonth_ = "";
_colldate = "";
_coolingoffdate = (long) (0);
ncspcallentry_v2._iswarrantyexpired = "0";
break;

case 165:
this.state = 172;
if ((mostCurrent._lblpkgexp.getText().trim()).equals("") == false) { 
this.state = 167;
}
break;

case 167:
this.state = 168;
// Cooling-off ends on the last day of the fourth month after the package end date
_coolingoffdate = DateTime.DateParse(mostCurrent._lblpkgexp.getText().trim());
_coolingoffdate = DateTime.Add(_coolingoffdate,(int) (0),(int) (4),(int) (0));
_lastdayofmonth_ = BA.NumberToString(ncspcallentry_v2._getlastdayofmonth(DateTime.Date(_coolingoffdate)));
Common.LogImpl("785983787","last Day of month:"+_lastdayofmonth_,0);
_lastdateofmonth_ = _lastdayofmonth_+"/"+Common.NumberFormat(DateTime.GetMonth(_coolingoffdate),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(_coolingoffdate));
_coolingoffdate = DateTime.DateParse(_lastdateofmonth_);
break;

case 168:
this.state = 171;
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
_actualsalesprice = BA.ObjectToString(_colresultset.Get((Object)("SalesPrice")));
break;

case 182:
this.state = 191;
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
_iii = (int) (_iii+1);
_nextdt = _nextchgdate.substring((int) (8),(int) (10))+"/"+_nextchgdate.substring((int) (5),(int) (7))+"/"+_nextchgdate.substring((int) (0),(int) (4));
_lastdt = _lastchgdate.substring((int) (8),(int) (10))+"/"+_lastchgdate.substring((int) (5),(int) (7))+"/"+_lastchgdate.substring((int) (0),(int) (4));
_nextchgdt = _new_nextchangedate.substring((int) (8),(int) (10))+"/"+_new_nextchangedate.substring((int) (5),(int) (7))+"/"+_new_nextchangedate.substring((int) (0),(int) (4));
_schchgdate = _new_schchangedate.substring((int) (8),(int) (10))+"/"+_new_schchangedate.substring((int) (5),(int) (7))+"/"+_new_schchangedate.substring((int) (0),(int) (4));
_new_nextdt2 = 0L;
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
if (_new_nextchangedate2>_new_schchangedate2) { 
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
_itemexclgstdiscount = (double)(Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_salesprice)*ncspcallentry_v2._disc),(int) (0),(int) (2),(int) (2),Common.False)));
_filterdiscountamt = (double)(Double.parseDouble(Common.NumberFormat2(_filterdiscountamt,(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(_itemexclgstdiscount,(int) (0),(int) (2),(int) (2),Common.False)));
Common.LogImpl("785983906","FilterDiscountAmt:"+BA.NumberToString(_filterdiscountamt),0);
mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2((Double.parseDouble(_salesprice)*(1.00 - 0.00)),(int) (0),(int) (2),(int) (2),Common.False)))));
mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
Common.LogImpl("785983911","FilterCharge(100%):"+mostCurrent._lblsubtotfiltercharge.getText(),0);
mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_salesprice)*ncspcallentry_v2._disc,(int) (0),(int) (2),(int) (2),Common.False)))));
mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._clvfilter._add(ncspcallentry_v2._createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"Y",mostCurrent._clvfilter._asview().getWidth(),Common.DipToCurrent((int) (105))),Common.DipToCurrent((int) (105)),_iii);
// Highlight the discounted item
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._clvfilter._getpanel((int) (_iii-1));
_pnl.setColor(Colors.RGB((int) (255),(int) (192),(int) (203)));
break;

case 205:
this.state = 206;
Common.LogImpl("785983928","222222222222222222",0);
mostCurrent._clvfilter._add(ncspcallentry_v2._createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"N",mostCurrent._clvfilter._asview().getWidth(),Common.DipToCurrent((int) (108))),Common.DipToCurrent((int) (108)),_iii);
break;

case 206:
this.state = 209;
break;

case 208:
this.state = 209;
Common.LogImpl("785983932","333333333333333333333333333333",0);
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
mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Double.valueOf((Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),Common.False))+Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbl_osamt.getText()),(int) (0),(int) (2),(int) (2),Common.False))))));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotalamt.getText()),(int) (0),(int) (2),(int) (2),Common.False)));
Common.ProgressDialogHide();
break;

case 220:
this.state = 221;
this.catchState = 0;
Common.ProgressDialogHide();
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
