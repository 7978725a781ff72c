/*
 * Captures a freehand signature on a panel and saves it as a PNG image. A _signaturedata record
 * holds the canvas that draws on the panel, the panel itself, and the stroke colour and width.
 * Each touch event goes through _panel_touch: a down action stores the starting point in the
 * static _px/_py, and every later action draws a segment from that point to the new one, repaints
 * the panel and moves the point forward. _clear paints the canvas white and _save writes the
 * canvas bitmap to a file. Because _px/_py are static, strokes on two signature panels touched in
 * turn would be joined into one line.
 */
package cuckoo.doctress;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class signaturecapture {
private static signaturecapture mostCurrent = new signaturecapture();
/**
 * A code module has no object form, so this always throws a RuntimeException.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

	/**
	 * Per-signature state that the caller passes to every method in this module; the caller must
	 * attach Canvas to Panel before anything is drawn.
	 */
	public static class _signaturedata{
public boolean IsInitialized;
public CanvasWrapper Canvas;
public PanelWrapper Panel;
public int SignatureColor;
public int SignatureWidth;
/**
 * Only creates new, unattached wrappers and zeroes colour and width, so the caller must set
 * SignatureColor and SignatureWidth afterwards.
 */
public void Initialize() {
this.IsInitialized = true;
Canvas = new CanvasWrapper();
Panel = new PanelWrapper();
// A colour of 0 is fully transparent on Android, so strokes stay invisible until a real colour is
// set.
SignatureColor = 0;
// On Android a stroke width of 0 draws a one-pixel hairline.
SignatureWidth = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

// last touch position, used as the start point of the next line segment
public static int _px = 0;
/**
 * Being static, the last touch point is shared by every _signaturedata record, and
 * _process_globals resets it.
 */
public static int _py = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Fills the whole bitmap white, which erases every stroke, then invalidates the panel so the erase
 * shows on screen. _px/_py are left as they are; the next stroke starts with a down action that
 * overwrites them.
 */
public static String  _clear(anywheresoftware.b4a.BA _ba,cuckoo.doctress.signaturecapture._signaturedata _sd) throws Exception{
_sd.Canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sd.Panel.Invalidate();
return "";
}
/**
 * Action 0 is the down event and only moves the anchor point. Any other action, whether move or
 * up, draws a segment. For example, down at (10,20) stores the point, a move to (15,22) draws
 * (10,20)-(15,22), and a move to (18,30) then draws (15,22)-(18,30).
 */
public static String  _panel_touch(anywheresoftware.b4a.BA _ba,cuckoo.doctress.signaturecapture._signaturedata _sd,int _x,int _y,int _action) throws Exception{
if (_action==0) { // down event
_px = _x;
_py = _y;
 }else {
// Draws with the record's own colour and width, converted to float for the canvas call.
_sd.Canvas.DrawLine((float) (_px),(float) (_py),(float) (_x),(float) (_y),_sd.SignatureColor,(float) (_sd.SignatureWidth));
// redraw the signature panel
_sd.Panel.Invalidate();
// Moving the anchor to the current point chains the segments into one continuous line; without it
// every segment would fan out from the down point.
_px = _x;
_py = _y;
 };
return "";
}
/**
 * Runs at process start and puts the anchor back at the origin.
 */
public static String  _process_globals() throws Exception{
_px = 0;
_py = 0;
return "";
}
/**
 * Writes the canvas bitmap, at the size it was created with, to _dir/_filename. Any I/O error
 * propagates to the caller.
 */
public static String  _save(anywheresoftware.b4a.BA _ba,cuckoo.doctress.signaturecapture._signaturedata _sd,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an existing file with the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
// PNG is lossless, so Android ignores the quality value of 100 here.
_sd.Canvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
return "";
}
}
