/*
 * Provides shared helpers: converting date text between dd/MM/yyyy and yyyy-MM-dd, shifting a date
 * by years, months and days, Base64-encoding text, checking connectivity, emptying a scroll view,
 * finding an id in a list of id_value| entries, formatting a number to two decimals and trimming a
 * text box to a length. An instance must first go through _initialize, which builds its BA context
 * once and runs _class_globals. The helpers keep no instance state between calls, but
 * _adddaysfordate changes the global DateTime formats as a side effect.
 */
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Implements SubDelegator so the B4A runtime can ask this object to run a sub by name; see callSub
 * for what it answers.
 */
public class commonclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-Method table is shared by every instance and filled by whichever
     * instance initializes first.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on the first call; a repeated _initialize keeps it but
        // still reruns the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.commonclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals so the instance's globals are set: through reflection in shell mode,
        // through the runtime's event dispatch otherwise.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cuckoo.doctress.commonclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Nothing in this class assigns or reads this field or the module references that follow, so each
  * stays null here.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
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
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
public String  _adddaysfordate(String _currentdate,int _additonaldays,int _additonalmonths,int _additonalyears) throws Exception{
// These setters change the app-wide DateTime formats, so every later DateTime.Date or DateParse
// anywhere uses dd/MM/yyyy. The input date must already be in dd/MM/yyyy, or DateParse throws.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
// DateTime.Add takes years, months, days in that order
return anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.Add(anywheresoftware.b4a.keywords.DateTime.DateParse(_currentdate),_additonalyears,_additonalmonths,_additonaldays));
}
public String  _class_globals() throws Exception{
return "";
}
public String  _base64(String _str) throws Exception{
// Writes the raw input to the log before encoding it.
anywheresoftware.b4a.keywords.Common.LogImpl("727721729","Value Code: "+_str,0);
anywheresoftware.b4a.objects.StringUtils _strings = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _buffer = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Encodes the UTF-8 bytes of the text, so "ab" (bytes 0x61 0x62) becomes "YWI=".
return _strings.EncodeBase64(_buffer.StringToBytes(_str,"UTF8"));
}
public boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("727197441","commonClass: checkConnection",0);
anywheresoftware.b4a.phone.Phone _phone = new anywheresoftware.b4a.phone.Phone();
// GetDataState reports the mobile data connection; CONNECTED is enough on its own, and Wi-Fi is
// not checked.
if ((_phone.GetDataState()).equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
// mobile data is not connected, so Wi-Fi being switched on counts as online
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
if ((_phone.GetDataState()).equals("DISCONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }
// a suspended data state is treated as offline as well
if ((_phone.GetDataState()).equals("SUSPENDED")) { 
 };
// Every path that is neither CONNECTED nor Wi-Fi on ends here or at the DISCONNECTED check, so the
// result is False.
return anywheresoftware.b4a.keywords.Common.False;
}
public String  _clearallscrollview(anywheresoftware.b4a.objects.ScrollViewWrapper _myscroll) throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
// Walks from the last child down to index 0, so each removal never shifts a view the loop still
// has to visit. With no children the start index is -1 and the loop does not run.
_i = (int) (_myscroll.getPanel().getNumberOfViews()-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
_myscroll.getPanel().RemoveViewAt(_i);
 }
};
return "";
}
public String  _convertddmmyyyy2yyyymmdd(String _date) throws Exception{
// Requires at least 10 characters in dd/MM/yyyy layout; the separators are not checked and
// anything past character 10 is dropped. "dd/MM/yyyy" is rearranged to "yyyy-MM-dd", and empty or
// shorter text gives "". A null argument throws at the equalsIgnoreCase call.
if (_date.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False && _date.length()>=10) { 
return _date.substring((int) (6),(int) (10))+"-"+_date.substring((int) (3),(int) (5))+"-"+_date.substring((int) (0),(int) (2));
 }else {
return "";
 }
}
public String  _convertyyyymmdd2ddmmyyyy(String _date) throws Exception{
// Reverses the conversion above by taking characters 8-9, 5-6 and 0-3, so a value such as
// "yyyy-MM-dd HH:mm" keeps only its date part. Empty or shorter text gives "".
if (_date.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False && _date.length()>=10) { 
return _date.substring((int) (8),(int) (10))+"/"+_date.substring((int) (5),(int) (7))+"/"+_date.substring((int) (0),(int) (4));
 }else {
return "";
 }
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// Returns the text before the first "_" of the last list entry of the form id_value|.
public String  _returnidfromlist(String _value,anywheresoftware.b4a.objects.collections.List _theinputlist) throws Exception{
int _lengthofthelist = 0;
int _index = 0;
String[] _strarray = null;
String _listcontent = "";
anywheresoftware.b4a.objects.collections.List _parts = null;
String _result = "";
// The size is read once, so the list must not change while the loop runs.
_lengthofthelist = _theinputlist.getSize();
{
final int step3 = 1;
final int limit3 = (int) (_lengthofthelist-1);
_index = (int) (0) ;
for (;_index <= limit3 ;_index = _index + step3 ) {
// An entry with no "_" gives indexOf -1, so the whole entry is compared with value plus "|".
_listcontent = BA.ObjectToString(_theinputlist.Get(_index));
// Only an entry whose text after the first "_" equals value followed by "|" matches, so "Medical"
// matches "12_Medical|" but not "13_Medical Other|". The loop never stops early, so a later match
// overwrites an earlier one. No match at all leaves "".
if (_listcontent.substring(_listcontent.indexOf("_")+1).equals(_value+"|")) { 
_strarray = new String[(int) (0)];
java.util.Arrays.fill(_strarray,"");
// Splits on every "_" and keeps the first piece, so the entry "7_a_b|" matches the value "a_b" and
// yields "7".
_strarray = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_listcontent);
_parts = new anywheresoftware.b4a.objects.collections.List();
_parts.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(_strarray));
_result = BA.ObjectToString(_parts.Get((int) (0)));
 }
 }
};
return _result;
}
public String  _returnstringnumber2decimal(String _value) throws Exception{
if (_value.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
// Formats with at least one integer digit, exactly two decimals and no grouping, so "3.5" gives
// "3.50" and ".5" gives "0.50". Text that Double.parseDouble cannot read throws a
// NumberFormatException.
return anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_value)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Empty text is reported as zero instead of being parsed.
return "0.00";
 }
}
public String  _txtbox_setmaxlenght(anywheresoftware.b4a.objects.EditTextWrapper _mytxt,String _inputstring,int _maxlen) throws Exception{
// Text of exactly maxlen characters is also rewritten; the content stays the same but the cursor
// moves to the end. With maxlen 0 the box is always cleared. Shorter text leaves the box
// untouched.
if (_inputstring.length()>=_maxlen) { 
_mytxt.setText(BA.ObjectToCharSequence(_inputstring.substring((int) (0),_maxlen)));
// Puts the cursor after the kept characters, so further typing continues at the end.
_mytxt.setSelectionStart(_maxlen);
 }
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the runtime and reports SubNotFound for any name; this class handles no
// subs by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
