/*
 * Wraps Android's runtime permission checks and requests for a B4A class instance. _initialize
 * must run before any other call. It builds the BA through innerInitialize, runs class_globals to
 * create the JavaObject and Phone, and then binds the JavaObject to the BA's context. Every check
 * and request afterwards is a reflective call on that context, either checkSelfPermission or
 * requestPermissions. The request methods only start the request and return at once, without
 * reading the user's answer, and the rationale variants show a message box first.
 */
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mpermission extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance of this class. The first instance passes it to BA
     * while it is still null, loads the sub table for the class, and stores that table here so
     * that later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guards against building a second BA when _initialize is called again. Everything after
        // this block still runs on each call, so a repeat call recreates _jo and _p.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.mpermission");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is looked up and invoked reflectively with a single null
        // argument. Otherwise it is raised by name through the BA's event dispatch.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", cuckoo.doctress.mpermission.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Stays null until class_globals runs and has no context until _initialize binds one. Calling any
 * check or request method before _initialize therefore fails on a null reference.
 */
public anywheresoftware.b4j.object.JavaObject _jo = null;
public anywheresoftware.b4a.phone.Phone _p = null;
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
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
/**
 * Decides by API level. For example, on SDK 30 a checkSelfPermission result of -1 gives -1==0, so
 * false. On SDK 22 the first branch is skipped.
 */
public boolean  _checkpermission(String _permission) throws Exception{
if (Phone.getSdkVersion()>=23) { 
// checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held
return (int) BA.ObjectToNumber(_jo.RunMethod("checkSelfPermission",(Object[]) new String[]{_permission}))==0;}
;
// Reached only when the SDK is below 23, so this expression is always true there, and every
// permission reports as granted.
return Phone.getSdkVersion()<23;
}
/**
 * Creates fresh helper objects each time it runs, which replaces any context binding made earlier.
 * That is why _initialize binds the context after this has run.
 */
public String  _class_globals() throws Exception{
_jo = new anywheresoftware.b4j.object.JavaObject();
_p = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * The order matters: innerInitialize must create _jo before InitializeContext can bind it to
 * this.ba's context.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_jo.InitializeContext(this.ba);
return "";
}
/**
 * _permission is passed through unchanged as the array argument of requestPermissions, so the
 * caller must supply a String array. A wrong type fails only when the reflective call resolves its
 * arguments.
 */
public String  _requestmultiplepermissions(Object _permission) throws Exception{
// request code 1 is used for multiple permissions
_jo.RunMethod("requestPermissions",new Object[]{_permission,1});
return "";
}
public String  _requestmultiplepermissionswithrationale(Object _permission,String _rationale) throws Exception{
// Shows the rationale as the message with an empty title on the activity's BA, and only then
// issues the same request as _requestmultiplepermissions.
Common.Msgbox(BA.ObjectToCharSequence(_rationale),BA.ObjectToCharSequence(""),getActivityBA());
_jo.RunMethod("requestPermissions",new Object[]{_permission,1});
return "";
}
public String  _requestpermission(String _permission) throws Exception{
// request code 2 is used for a single permission
_jo.RunMethod("requestPermissions",new Object[]{new String[]{_permission},2});
return "";
}
public String  _requestpermissionwithrationale(String _permission,String _rationale) throws Exception{
// Same order as the multiple-permission variant: the message box first, then the single-permission
// request with code 2.
Common.Msgbox(BA.ObjectToCharSequence(_rationale),BA.ObjectToCharSequence(""),getActivityBA());
_jo.RunMethod("requestPermissions",new Object[]{new String[]{_permission},2});
return "";
}
/**
 * Never resolves a sub by name. It stores the sender in BA.senderHolder and always returns
 * SubNotFound, whatever the sub name or arguments.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
