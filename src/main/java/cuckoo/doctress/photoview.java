/*
 * Wraps a PhotoView widget, created by class name through JavaObject, so the program can show a
 * zoomable and rotatable bitmap. _initialize must run first: innerInitialize links the class to
 * its BA and runs class_globals, which gives _jopv an empty JavaObject, and then _initialize
 * replaces _jopv with a new PhotoView built on the activity's context. Every other method forwards
 * one call to that PhotoView by method name. Getters convert the returned object to a float or a
 * boolean. Calls made before _initialize act on the empty JavaObject instead of a view.
 */
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class photoview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance. The first instance to initialize fills it, and later
     * instances pass it straight to their BA without scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA setup runs only while this.ba is null, so a repeated call keeps the existing BA. The
     * globals step after that block runs on every call and resets _context and _jopv.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cuckoo.doctress.photoview");
            if (htSubs == null) {
                // The class is scanned by reflection only when no table exists yet. Storing the
                // result in the static field lets later instances skip the scan.
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise raised as an event
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", cuckoo.doctress.photoview.class).invoke(this, new Object[] {null});
        }
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the Android context read from the activity in _initialize. Before that it is only the
 * plain Object set by _class_globals.
 */
public Object _context = null;
/**
 * The PhotoView that every getter and setter calls into. It stays an empty JavaObject until
 * _initialize creates the view.
 */
public anywheresoftware.b4j.object.JavaObject _jopv = null;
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
 * Exposes the PhotoView as an ordinary view wrapper so the caller can add it to a layout, since
 * _initialize never attaches it to a parent. It only yields a usable view after _initialize has
 * replaced _jopv.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
 return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_jopv.getObject()));
}
/**
 * Passing Null as the argument array selects the no-argument canZoom. The returned object is then
 * converted with ObjectToBoolean.
 */
public boolean  _canzoom() throws Exception{
 return BA.ObjectToBoolean(_jopv.RunMethod("canZoom",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Sets the field defaults. _initialize overwrites both right afterwards, so these values only
 * matter if a method runs before _initialize finishes.
 */
public String  _class_globals() throws Exception{
_context = new Object();
_jopv = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * This is the pattern shared by all four scale readers. Each calls the named no-argument method,
 * converts the result with ObjectToNumber, which yields a double, and narrows it to float.
 */
public float  _getmaximumscale() throws Exception{
 return (float)(BA.ObjectToNumber(_jopv.RunMethod("getMaximumScale",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
public float  _getmediumscale() throws Exception{
 return (float)(BA.ObjectToNumber(_jopv.RunMethod("getMediumScale",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
public float  _getminimumscale() throws Exception{
 return (float)(BA.ObjectToNumber(_jopv.RunMethod("getMinimumScale",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
public float  _getscale() throws Exception{
 return (float)(BA.ObjectToNumber(_jopv.RunMethod("getScale",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
/**
 * Takes the activity only to get a context for the view's constructor. The activity itself is not
 * modified and the view is not added to it here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _joa = new anywheresoftware.b4j.object.JavaObject();
// Wrap the activity to reach its context and create the PhotoView with it
_joa = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _activity.getObject());
// getContext runs on the activity object just wrapped, and its result is kept in _context for the
// constructor call below.
_context = _joa.RunMethod("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_joa.InitializeContext(ba);
// The context goes in as the single constructor argument. The new instance replaces the empty
// JavaObject from _class_globals, and every later call targets it.
_jopv = _joa.InitializeNewInstance("uk.co.senab.photoview.PhotoView",new Object[]{_context});
return "";
}
public String  _setbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// The raw Android Bitmap inside the wrapper is passed, not the wrapper itself, because
// setImageBitmap takes a Bitmap.
_jopv.RunMethod("setImageBitmap",new Object[]{_bmp.getObject()});
return "";
}
public String  _setmaximumscale(float _scale) throws Exception{
// Each scale setter forwards its float unchanged. The Object cast boxes it so it fits the argument
// array that RunMethod sends by reflection.
_jopv.RunMethod("setMaximumScale",new Object[]{(Object)(_scale)});
return "";
}
public String  _setmediumscale(float _scale) throws Exception{
_jopv.RunMethod("setMediumScale",new Object[]{(Object)(_scale)});
return "";
}
public String  _setminimumscale(float _scale) throws Exception{
_jopv.RunMethod("setMinimumScale",new Object[]{(Object)(_scale)});
return "";
}
public String  _setrotationby(float _delta) throws Exception{
// Forwards the angle unchanged. setRotationBy changes the current rotation by this amount, whereas
// setRotationTo below sets an absolute angle even though its parameter is also named _delta.
_jopv.RunMethod("setRotationBy",new Object[]{(Object)(_delta)});
return "";
}
public String  _setrotationto(float _delta) throws Exception{
_jopv.RunMethod("setRotationTo",new Object[]{(Object)(_delta)});
return "";
}
public String  _setscale(float _scale,boolean _animate) throws Exception{
// Both values go into one array in parameter order, scale first and animate second. This lets
// reflection match the two-argument setScale.
_jopv.RunMethod("setScale",new Object[]{(Object)(_scale),(Object)(_animate)});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender before returning so that code reading the current sender still sees it. The
// method then reports every sub name as not found, so no sub of this class is ever run through
// this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
