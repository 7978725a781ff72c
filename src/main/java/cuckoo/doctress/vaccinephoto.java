/*
 * Lets the user attach a photo to the current document, either taken with the camera or picked
 * from the device, and record it as a new row of the Photo_2 table in a local SQLite database.
 * Activity create loads the layout, opens the key-value store and the database, reads the document
 * number from the "SalesNo" key and asks for camera permission. The choose button opens a content
 * chooser whose answer arrives in _cc_result, while the photo button runs _takepicture, which
 * starts the camera through _startactivityforresult and gets its answer in _ion_event. Both paths
 * scale the image to 1280x720 under a name built from document number, date and time, insert the
 * row and finish the activity. Static fields such as _docno, _ii, _tempimagefile and _imagefolder
 * carry state from the button handlers to these later callbacks, and the rest of the class
 * forwards Android lifecycle callbacks into the BA event system.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.devil.app.ResizePicture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity bridging Android callbacks to the BA event subs below; the static handlers reach the
 * live screen only through mostCurrent, so they assume an instance is current when they run.
 */
public class vaccinephoto extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; null while no
	 * instance is in the foreground.
	 */
	public static vaccinephoto mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width; onCreate resets it so each
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event is raised in this process; it is passed to that
	 * event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Created in afterFirstLayout, so it stays null between onCreate and the first layout pass;
	 * onResume relies on that null to skip the resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are constants; onCreate reads them to decide whether to hide the title bar and
	 * whether to go full screen.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the process
     * not marked as paused.
     */
    public static boolean dontPause;
    /**
     * Shared by every instance in the process; built on the first onCreate and reused afterwards.
     */
    public static BA processBA;
    BALayout layout;
    /**
     * Cached result of looking up the activity_keypress sub; null means the lookup has not been
     * done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
     public Common __c = null;
public static ResizePicture _pic = null;
public static Object _ion = null;
/**
 * Temporary file name of the form docno_ii.jpg, set before each capture or copy and deleted once
 * the resized copy exists.
 */
public static String _tempimagefile = "";
/**
 * Folder under the starter's safe external directory where temporary and resized images are
 * written and where the camera output URI points.
 */
public static String _imagefolder = "";
/**
 * Static, so it keeps the last bitmap assigned in this process across instances of the screen.
 */
public static CanvasWrapper.BitmapWrapper _lastpicture = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Initialized in activity create with the event prefix "cc", which routes the chooser's answer to
 * _cc_result.
 */
public static Phone.ContentChooser _cc = null;
/**
 * Holds the INSERT statement text built by both result handlers and logged after execution.
 */
public static String _str = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakephoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchoose = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Created in _globals for each instance and initialized in activity create on the "datastore" file
 * of the safe external directory.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
/**
 * Static, so the database connection opened by one instance is reused by the next; activity create
 * opens it only when it is not yet open.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Document number taken from the "SalesNo" key with backticks removed; it keys every Photo_2 query
 * and insert here.
 */
public static String _docno = "";
/**
 * Item number of the photo being added: the highest ItemNo stored for _docno plus one, recomputed
 * before each capture or copy.
 */
public static int _ii = 0;
/**
 * Reassigned from a fresh query each time the next item number is computed and closed right after
 * reading it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorphoto = null;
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
public cuckoo.doctress.vieworder _vieworder = null;
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;

/**
 * Runs the main module's process-global setup by reflection; any failure, such as a missing
 * method, is rethrown unchecked and aborts activity creation.
 */
public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

/**
 * Resumable form of activity create: each case is one step, state -1 ends it, and a Wait For makes
 * resume return early and later be called again with the event's arguments.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * _activity_create passes null for parent; resume never reads parent and works only through static
 * fields and mostCurrent.
 */
public ResumableSub_Activity_Create(cuckoo.doctress.vaccinephoto parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.vaccinephoto parent;
boolean _firsttime;
/**
 * Locals live as fields so their values survive the return from resume while the permission answer
 * is awaited.
 */
String _dir = "";
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop keeps dispatching on state; each "if (true) break" only leaves the switch so the
    // next state runs on the following pass.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The layout is loaded first so the view fields, such as ImageView1 used later by _ion_event, are
// bound before any handler can run.
mostCurrent._activity.LoadLayout("lyFloatPaymentPhoto",mostCurrent.activityBA);
 //BA.debugLine="Dim dir As String = rp.GetSafeDirDefaultExternal";
_dir = _rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
 if (true) break;

case 1:
this.state = 4;
// On first use the bundled database is copied from assets; an existing file is left in place, so
// rows stored earlier survive.
if (File.Exists(_dir,"doctressdb.db")==mostCurrent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="File.Copy(File.DirAssets, \"doctressdb.db\", dir,";
File.Copy(File.getDirAssets(),"doctressdb.db",_dir,"doctressdb.db");
 if (true) break;

case 4:
this.state = 7;
 //BA.debugLine="If sql1.IsInitialized = False Then sql1.Initializ";
if (_sql1.IsInitialized()==mostCurrent.__c.False) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// The last argument asks not to create a missing file; the copy step above has already made sure
// the file exists.
_sql1.Initialize(_dir,"doctressdb.db",mostCurrent.__c.False);
 if (true) break;

case 7:
this.state = 8;
 //BA.debugLine="cc.Initialize(\"cc\")";
_cc.Initialize("cc");
 //BA.debugLine="imagefolder = starter.rp.GetSafeDirDefaultExternal";
_imagefolder = mostCurrent._starter._rp.GetSafeDirDefaultExternal("shared");
 //BA.debugLine="Log(\"shared: \" & imagefolder)";
mostCurrent.__c.LogImpl("7122093580","shared: "+_imagefolder,0);
 //BA.debugLine="docno = kvs.GetSimple(\"SalesNo\").Replace(\"`\",\"\")";
mostCurrent._docno = mostCurrent._kvs._getsimple("SalesNo").replace("`","");
 //BA.debugLine="ii = 0";
_ii = (int) (0);
 //BA.debugLine="rp.CheckAndRequest(processBA, rp.PERMISSION_CAME";
_rp.CheckAndRequest(processBA,_rp.PERMISSION_CAMERA);
 //BA.debugLine="Wait For Activity_PermissionResult (Permission As";
mostCurrent.__c.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 8;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

// Neither branch changes the screen: a grant does nothing further and a denial is only logged.
case 8:
this.state = 13;
 //BA.debugLine="If Result = True Then";
if (_result==mostCurrent.__c.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
 //BA.debugLine="Log(\"NO Permission\")";
mostCurrent.__c.LogImpl("7122093589","NO Permission",0);
 if (true) break;

// State -1 makes the next pass of the loop return and ends the sub.
case 13:
this.state = -1;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}

/**
 * Raised by afterFirstLayout as activity_create; it runs the resumable sub synchronously up to the
 * permission wait and returns there.
 */
public static void _activity_create(final boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="End Sub";
return "";
}

/**
 * When no Wait For is pending, a permission answer lands in this sub and has no effect.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
 //BA.debugLine="Sub Activity_PermissionResult (Permission As Stri";
 //BA.debugLine="End Sub";
}

public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="End Sub";
return "";
}

/**
 * Finishing without inserting anything leaves the database unchanged.
 */
public static String  _btnback_click() throws Exception{
 //BA.debugLine="Sub btnback_Click";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Limits the chooser to image MIME types; a selection or a cancellation is reported to _cc_result.
 */
public static String  _btnchoose_click() throws Exception{
 //BA.debugLine="Sub btnChoose_Click";
 //BA.debugLine="cc.Show(\"image/*\", \"Choose image\")";
_cc.Show(processBA,"image/*","Choose image");
 //BA.debugLine="End Sub";
return "";
}

public static String  _btntakephoto_click() throws Exception{
 //BA.debugLine="Sub btnTakePhoto_Click";
 //BA.debugLine="TakePicture";
_takepicture();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Handles the chooser's answer: a cancelled choice returns at once, otherwise the next item number
 * is computed, the picked file is copied into imagefolder, scaled into a dated file, recorded in
 * Photo_2 and the screen is closed.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
String _timestr = "";
String _datestr = "";
anywheresoftware.b4a.objects.collections.List _params = null;
 //BA.debugLine="Sub cc_Result (Success As Boolean, Dir As String,";
 //BA.debugLine="If Success = False Then";
if (_success==mostCurrent.__c.False) { 
 //BA.debugLine="Log(\"RETURN FALSE\")";
mostCurrent.__c.LogImpl("7122486790","RETURN FALSE",0);
 //BA.debugLine="Return";
if (true) return "";
 };
// Rows are sorted by ItemNo descending so row 0 holds the highest one; with no rows ii keeps its
// current value, which activity create sets to 0.
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_sql1.ExecQuery2("SELECT ItemNo FROM Photo_2 WHERE DocNo = ? Order BY ItemNo Desc ",new String[]{_docno}));
 //BA.debugLine="If cursorphoto.RowCount > 0 Then";
if (mostCurrent._cursorphoto.getRowCount()>0) { 
 //BA.debugLine="cursorphoto.Position = 0";
mostCurrent._cursorphoto.setPosition((int) (0));
 //BA.debugLine="ii = cursorphoto.GetString(\"ItemNo\")";
_ii = (int) (Double.parseDouble(mostCurrent._cursorphoto.GetString("ItemNo")));
 //BA.debugLine="Log(\"FloatPyPhotoCnt: \" & ii)";
mostCurrent.__c.LogImpl("7122486797","FloatPyPhotoCnt: "+BA.NumberToString(_ii),0);
 };
// The cursor is closed before the file work so it is not held open while copying and resizing.
mostCurrent._cursorphoto.Close();
 //BA.debugLine="ii = ii + 1";
_ii = (int) (_ii+1);
 //BA.debugLine="tempimagefile = docno &\"_\" & ii & \".jpg\"";
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
 //BA.debugLine="Log(\"Success = \" & Success & \", Dir = \" & Dir & \",";
mostCurrent.__c.LogImpl("7122486802","Success = "+BA.ObjectToString(_success)+", Dir = "+_dir+", FileName = "+_filename,0);
 //BA.debugLine="Log(\"realPath = \" & GetPathFromContentResult(File";
try {
mostCurrent.__c.LogImpl("7122486804","realPath = "+_getpathfromcontentresult(_filename),0);
} catch (Exception e) {
processBA.setLastException(e);
}
 //BA.debugLine="File.Copy (Dir, FileName, imagefolder, tempimagef";
File.Copy(_dir,_filename,_imagefolder,_tempimagefile);
 //BA.debugLine="DateTime.TimeFormat = \"HHmmss\"";
DateTime.setTimeFormat("HHmmss");
 //BA.debugLine="Dim timestr As String = DateTime.Time(DateTime.No";
_timestr = DateTime.Time(DateTime.getNow());
 //BA.debugLine="Log(\"Time:\" & timestr)";
mostCurrent.__c.LogImpl("7122486816","Time:"+_timestr,0);
 //BA.debugLine="DateTime.DateFormat = \"yyyyMMdd\"";
DateTime.setDateFormat("yyyyMMdd");
 //BA.debugLine="Dim datestr As String = DateTime.Date(DateTime.No";
_datestr = DateTime.Date(DateTime.getNow());
 //BA.debugLine="Log(\"Date:\" & datestr)";
mostCurrent.__c.LogImpl("7122486821","Date:"+_datestr,0);
 //BA.debugLine="pic.resize(imagefolder,tempimagefile,1280,720,ima";
_pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_datestr+_timestr,"jpeg","yes");
 //BA.debugLine="If File.Exists(imagefolder, tempimagefile) Then F";
if (File.Exists(_imagefolder,_tempimagefile)) { 
File.Delete(_imagefolder,_tempimagefile);};
 //BA.debugLine="str = \"INSERT INTO Photo_2(DocNo, ItemNo, ImagePa";
_str = "INSERT INTO Photo_2(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign )VALUES(";
_str = _str+"? ";
 //BA.debugLine="str = str & \",\" & ii & \" \"";
_str = _str+","+BA.NumberToString(_ii)+" ";
_str = _str+",? ";
_str = _str+",? ";
 //BA.debugLine="str = str & \",'0' \"";
_str = _str+",'0' ";
_str = _str+",? ";
 //BA.debugLine="str = str & \",'N' \"";
_str = _str+",'N' ";
 //BA.debugLine="str = str & \")\"";
_str = _str+")";
// text values are bound as parameters of the statement
_params = new anywheresoftware.b4a.objects.collections.List();
_params.Initialize();
// The four values are added in the order of the four placeholders; reordering them would store
// values in the wrong columns.
_params.Add((Object)(_docno));
_params.Add((Object)(_imagefolder));
_params.Add((Object)(_docno+"_"+_datestr+_timestr+".jpeg"));
// SalesNo is read again from the store, so it matches docno unless the stored value changed since
// activity create.
_params.Add((Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
_sql1.ExecNonQuery2(_str,_params);
 //BA.debugLine="Log(str)";
mostCurrent.__c.LogImpl("7122486843",_str,0);
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Builds a content URI for a file through androidx FileProvider with authority package name +
 * ".provider"; getUriForFile throws unless a provider with that authority is declared and its
 * paths cover the folder.
 */
public static Object  _createfileprovideruri(String _filedir,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _jf = null;
 //BA.debugLine="Private Sub CreateFileProviderUri (FileDir As Stri";
 //BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="Dim ctxt As JavaObject";
_ctxt = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="ctxt.InitializeContext";
_ctxt.InitializeContext(processBA);
 //BA.debugLine="jo.InitializeStatic(\"androidx.core.content.FilePr";
_jo.InitializeStatic("androidx.core.content.FileProvider");
 //BA.debugLine="Dim jf As JavaObject";
_jf = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="jf.InitializeNewInstance(\"java.io.File\", Array(Fi";
_jf.InitializeNewInstance("java.io.File",new Object[]{(Object)(_filedir),(Object)(_filename)});
 //BA.debugLine="Return jo.RunMethod(\"getUriForFile\", Array(ctxt.O";
if (true) return _jo.RunMethod("getUriForFile",new Object[]{(Object)(_ctxt.getObject()),(Object)(B4AApplication.getPackageName()+".provider"),(Object)(_jf.getObject())});
 //BA.debugLine="End Sub";
return null;
}

/**
 * Reads the static processBA field of this class by reflection: getObject returns the class, its
 * text form is "class cuckoo.doctress.vaccinephoto", and dropping the first 6 characters leaves
 * the class name.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLine="Sub GetBA As Object";
 //BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
// strips the leading "class " from the class description
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
 //BA.debugLine="Return jo.GetField(\"processBA\")";
if (true) return _jo.GetField("processBA");
 //BA.debugLine="End Sub";
return null;
}

/**
 * Asks android.os.Environment for a public folder by type name, such as "DCIM" from _ion_event; an
 * existing folder comes back as its path text, otherwise a modal message is shown and "" is
 * returned.
 */
public static String  _getexternalstoragepublicdirectory(String _folderdir) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _path = null;
 //BA.debugLine="Private Sub GetExternalStoragePublicDirectory (fol";
 //BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="jo.InitializeStatic(\"android.os.Environment\")";
_jo.InitializeStatic("android.os.Environment");
 //BA.debugLine="Dim path As Object = jo.RunMethod(\"getExternalStor";
_path = _jo.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_folderdir)});
 //BA.debugLine="If path <> Null And File.Exists(path,\"\") Then";
if (_path!= null && File.Exists(BA.ObjectToString(_path),"")) { 
 //BA.debugLine="Log(\"path:\" & path)";
mostCurrent.__c.LogImpl("7122945545","path:"+BA.ObjectToString(_path),0);
 //BA.debugLine="Return path";
if (true) return BA.ObjectToString(_path);
 }else {
 //BA.debugLine="Log(\"No such folder.\")";
mostCurrent.__c.LogImpl("7122945541","No such folder.",0);
 //BA.debugLine="Msgbox(\"No such Folder\",\"Folder\")";
mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("No such Folder"),BA.ObjectToCharSequence("Folder"),mostCurrent.activityBA);
 //BA.debugLine="Return \"\"";
if (true) return "";
 };
 //BA.debugLine="End Sub";
return "";
}

/**
 * Turns a chooser result into a file path for logging: text starting with "/" is returned
 * unchanged, while a content URI is queried for its "_data" column.
 */
public static String  _getpathfromcontentresult(String _uri) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
ContentResolverWrapper.UriWrapper _u = null;
String[] _cols = null;
String _id = "";
ContentResolverWrapper _cr = null;
String _realpath = "";
 //BA.debugLine="Sub GetPathFromContentResult(uri As String) As Str";
 //BA.debugLine="If uri.StartsWith(\"/\") Then Return uri";
if (_uri.startsWith("/")) { 
if (true) return _uri;};
 //BA.debugLine="Dim c As Cursor, u As Uri";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_u = new ContentResolverWrapper.UriWrapper();
 //BA.debugLine="Dim cols(1) As String = Array As String(\"_data\")";
_cols = new String[]{"_data"};
 //BA.debugLine="Dim cr As ContentResolver";
_cr = new ContentResolverWrapper();
 //BA.debugLine="cr.Initialize(\"\")";
_cr.Initialize("");
 //BA.debugLine="If uri.StartsWith(\"content://com.android.provider";
if (_uri.startsWith("content://com.android.providers.media.documents")) { 
 //BA.debugLine="Dim id As String = uri.SubString(uri.IndexOf(\"%3A";
_id = _uri.substring((int) (_uri.indexOf("%3A")+3));
 //BA.debugLine="u.Parse(\"content://media/external/images/media\")";
_u.Parse("content://media/external/images/media");
 //BA.debugLine="c = cr.Query(u, cols, \"_id = ?\", Array As String";
_c = _cr.Query(_u,_cols,"_id = ?",new String[]{_id},"");
 }else {
 //BA.debugLine="u.Parse(uri)";
_u.Parse(_uri);
 //BA.debugLine="c = cr.Query(u, cols, \"\", Null, \"\")";
_c = _cr.Query(_u,_cols,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
 //BA.debugLine="c.Position = 0";
try {
// An empty cursor or a missing column throws here; finally still closes the cursor and the
// exception reaches the caller, which catches it.
_c.setPosition((int) (0));
 //BA.debugLine="Dim realpath As String = c.GetString(\"_data\")";
_realpath = _c.GetString("_data");
} finally {
 //BA.debugLine="c.Close";
_c.Close();
}
 //BA.debugLine="Return realpath";
if (true) return _realpath;
 //BA.debugLine="End Sub";
return "";
}

/**
 * Runs for each new instance through the "globals" event, before activity_create; it recreates the
 * view wrappers and the key-value store and resets docno, ii and str.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Private btnback As ImageView";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Private btnTakePhoto As Button";
mostCurrent._btntakephoto = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private btnChoose As Button";
mostCurrent._btnchoose = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private ImageView1 As ImageView";
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Private kvs As keyvaluestore";
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
 //BA.debugLine="Dim str As String = \"\"";
_str = "";
_docno = "";
_ii = 0;
 //BA.debugLine="Dim cursorphoto As Cursor";
mostCurrent._cursorphoto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Callback of the listener made in _startactivityforresult: Args(0) is the result code and Args(1)
 * the returned Intent; every code path ends by finishing the screen.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _data = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _timestr = "";
String _datestr = "";
anywheresoftware.b4a.objects.collections.List _params = null;
 //BA.debugLine="Sub Ion_Event (MethodName As String, Args() As Obj";
 //BA.debugLine="If Args(0) = -1 Then 'RESULT_OK";
if ((_args[(int) (0)]).equals((Object)(-1))) { 
 //BA.debugLine="Try";
try { //BA.debugLine="Dim data As Intent = Args(1)";
_data = new anywheresoftware.b4a.objects.IntentWrapper();
_data.setObject((android.content.Intent)(_args[(int) (1)]));
 //BA.debugLine="If File.Exists (imagefolder, tempimagefile) Then";
if (File.Exists(_imagefolder,_tempimagefile)) { 
 //BA.debugLine="lastPicture = LoadBitmapSample(imagefolder, temp";
_lastpicture = mostCurrent.__c.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
 //BA.debugLine="ImageView1.SetBitmap(lastPicture)";
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
 //BA.debugLine="Try";
try { //BA.debugLine="Dim Out As OutputStream = File.OpenOutput(GetEx";
// A failure to save the gallery copy only shows a toast and logs; processing continues, so the
// database row is still written.
_out = File.OpenOutput(_getexternalstoragepublicdirectory("DCIM")+"/Camera",_tempimagefile,mostCurrent.__c.False);
 //BA.debugLine="lastPicture.WriteToStream(Out, 100, \"JPEG\")";
_lastpicture.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
 //BA.debugLine="Out.Close";
_out.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e); //BA.debugLine="ToastMessageShow(\"Internal storage is not avail";
mostCurrent.__c.ToastMessageShow(BA.ObjectToCharSequence("Internal storage is not available."),mostCurrent.__c.True);
 //BA.debugLine="Log(LastException)";
mostCurrent.__c.LogImpl("7122814480",BA.ObjectToString(mostCurrent.__c.LastException(mostCurrent.activityBA)),0);
 };
 //BA.debugLine="DateTime.TimeFormat = \"HHmmss\"";
DateTime.setTimeFormat("HHmmss");
 //BA.debugLine="Dim timestr As String = DateTime.Time(DateTime.N";
_timestr = DateTime.Time(DateTime.getNow());
 //BA.debugLine="Log(\"Time:\" & timestr)";
mostCurrent.__c.LogImpl("7122814487","Time:"+_timestr,0);
 //BA.debugLine="DateTime.DateFormat = \"yyyyMMdd\"";
DateTime.setDateFormat("yyyyMMdd");
 //BA.debugLine="Dim datestr As String = DateTime.Date(DateTime.N";
_datestr = DateTime.Date(DateTime.getNow());
 //BA.debugLine="Log(\"Date:\" & datestr)";
mostCurrent.__c.LogImpl("7122814492","Date:"+_datestr,0);
 //BA.debugLine="pic.resize(imagefolder,tempimagefile,1280,720,i";
_pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_datestr+_timestr,"jpeg","yes");
 //BA.debugLine="If File.Exists(imagefolder, tempimagefile) Then";
if (File.Exists(_imagefolder,_tempimagefile)) { 
File.Delete(_imagefolder,_tempimagefile);};
 //BA.debugLine="str = \"INSERT INTO Photo_2(DocNo, ItemNo, Image";
_str = "INSERT INTO Photo_2(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign )VALUES(";
_str = _str+"? ";
 //BA.debugLine="str = str & \",\" & ii & \" \"";
_str = _str+","+BA.NumberToString(_ii)+" ";
_str = _str+",? ";
_str = _str+",? ";
 //BA.debugLine="str = str & \",'0' \"";
_str = _str+",'0' ";
_str = _str+",? ";
 //BA.debugLine="str = str & \",'N' \"";
_str = _str+",'N' ";
 //BA.debugLine="str = str & \")\"";
_str = _str+")";
// text values are bound as parameters of the statement
_params = new anywheresoftware.b4a.objects.collections.List();
_params.Initialize();
_params.Add((Object)(_docno));
_params.Add((Object)(_imagefolder));
_params.Add((Object)(_docno+"_"+_datestr+_timestr+".jpeg"));
_params.Add((Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
// Only the branch where the full image exists writes a row; the thumbnail branch below writes
// none.
_sql1.ExecNonQuery2(_str,_params);
 //BA.debugLine="Log(str)";
mostCurrent.__c.LogImpl("7122814510",_str,0);
 }
else 
 //BA.debugLine="If data.HasExtra(\"data\") Then";
if (_data.HasExtra("data")) { 
 //BA.debugLine="Dim jo As JavaObject = data";
_jo = new anywheresoftware.b4j.object.JavaObject();
// Reading the extras through the Java object lets the raw Bitmap under key "data" be wrapped.
_jo.setObject(_data.getObject());
// the camera app returned only a thumbnail in the "data" extra
_lastpicture = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) _jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")}));
 };
 } 
       catch (Exception e) {
			// Any exception in the result handling is logged and swallowed, so control still
			// reaches the bitmap check and Finish.
			processBA.setLastException(e); //BA.debugLine="Log(LastException)";
mostCurrent.__c.LogImpl("7122814517",BA.ObjectToString(mostCurrent.__c.LastException(mostCurrent.activityBA)),0);
 };
 };
 //BA.debugLine="If lastPicture.IsInitialized Then";
if (_lastpicture.IsInitialized()) { 
 //BA.debugLine="ImageView1.SetBitmap(lastPicture)";
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
 };
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="Return Null";
if (true) return anywheresoftware.b4a.keywords.Common.Null;
 //BA.debugLine="End Sub";
return null;
}

/**
 * Creates the static helpers shared by all instances; as statics they outlive any one instance of
 * the activity.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Private pic As ResizePicture";
_pic = new com.devil.app.ResizePicture();
 //BA.debugLine="Private ion As Object";
_ion = new Object();
 //BA.debugLine="Public tempimagefile As String = \"\"";
_tempimagefile = "";
 //BA.debugLine="Public imagefolder As String = \"\"";
_imagefolder = "";
 //BA.debugLine="Public lastPicture As Bitmap";
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Dim rp As RuntimePermissions";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
 //BA.debugLine="Dim cc As ContentChooser";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
 //BA.debugLine="Dim sql1 As SQL";
_sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Launches an Intent through processBA found by reflection, with a dynamic listener whose calls
 * raise the "ion" event, so the answer reaches _ion_event; onActivityResult below hands every
 * result to processBA.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLine="Sub StartActivityForResult (Intent As Intent)";
 //BA.debugLine="Dim jo As JavaObject = GetBA";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_getba());
 //BA.debugLine="ion = jo.CreateEvent(\"anywheresoftware.b4a.IOnActi";
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
 //BA.debugLine="jo.RunMethod(\"startActivityForResult\", Array(ion,";
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion),(Object)(_intent.getObject())});
 //BA.debugLine="End Sub";
return "";
}

/**
 * Prepares one camera capture: computes the next item number, names the temporary file, clears any
 * stale copy and starts the camera with an output URI for that file.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _output = null;
ContentResolverWrapper.UriWrapper _u = null;
 //BA.debugLine="Sub TakePicture";
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_sql1.ExecQuery2("SELECT ItemNo FROM Photo_2 WHERE DocNo = ? Order BY ItemNo Desc",new String[]{_docno}));
 //BA.debugLine="If cursorphoto.RowCount > 0 Then";
if (mostCurrent._cursorphoto.getRowCount()>0) { 
 //BA.debugLine="cursorphoto.Position = 0";
mostCurrent._cursorphoto.setPosition((int) (0));
 //BA.debugLine="ii = cursorphoto.GetString(\"ItemNo\")";
_ii = (int) (Double.parseDouble(mostCurrent._cursorphoto.GetString("ItemNo")));
 //BA.debugLine="Log(\"FloatPyPhotoCnt: \" & ii)";
mostCurrent.__c.LogImpl("7122617874","FloatPyPhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
 //BA.debugLine="ii = ii + 1";
_ii = (int) (_ii+1);
 //BA.debugLine="tempimagefile = docno &\"_\" & ii & \".jpg\"";
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
 //BA.debugLine="Log(\"TakePicture: \" & tempimagefile)";
mostCurrent.__c.LogImpl("7122617879","TakePicture: "+_tempimagefile,0);
 //BA.debugLine="Dim i As Intent";
_i = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLine="i.Initialize(\"android.media.action.IMAGE_CAPTURE\"";
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
 //BA.debugLine="File.Delete(imagefolder, tempimagefile)";
File.Delete(_imagefolder,_tempimagefile);
 //BA.debugLine="Dim output As Object";
_output = new Object();
 //BA.debugLine="If Phone.SdkVersion < 24 Then";
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<24) { 
// older versions accept a plain file uri
_u = new ContentResolverWrapper.UriWrapper();
_u.Parse("file://"+File.Combine(_imagefolder,_tempimagefile));
_output = _u.getObject();
 }else {
 //BA.debugLine="output = CreateFileProviderUri(imagefolder, temp";
_output = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
 //BA.debugLine="i.PutExtra(\"output\", output)";
_i.PutExtra("output",_output);
 //BA.debugLine="Try";
try { //BA.debugLine="StartActivityForResult(i)";
// The "output" extra asks the camera to write the full image to that URI; if no app can handle the
// capture, the exception is caught, a toast is shown and no row is written.
_startactivityforresult(_i);
 } 
       catch (Exception e) {
			processBA.setLastException(e); //BA.debugLine="ToastMessageShow(\"Camera is not available.\", Tr";
mostCurrent.__c.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),mostCurrent.__c.True);
 //BA.debugLine="Log(LastException)";
mostCurrent.__c.LogImpl("7122617897",BA.ObjectToString(mostCurrent.__c.LastException(mostCurrent.activityBA)),0);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Makes this instance current, builds processBA on the first creation in the process, finishes any
 * leftover paused instance, installs an empty BALayout and then waits for the first layout pass
 * before any BA event is raised.
 */
@Override
public void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is null only for the first creation in the process; event subs are looked up
		// by reflection and the screen density is recorded once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.vaccinephoto");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A leftover instance that was paused without finishing is finished, unless it is this
			// same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vaccinephoto).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout finishes create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before content is set, which is why this comes before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // fullScreen is a false constant, so this branch is never taken in this class.
        if (fullScreen && (Build.VERSION.SDK_INT >= 16 ))
        	this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the reference to the old activity BA until afterFirstLayout creates a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is started only when StarterHelper.startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, pins its layout params to the
	 * measured size and then runs afterFirstLayout once; it stops early if that already happened
	 * or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: globals must run before activity_create because create initializes the
	 * key-value store that _globals creates, and resume is raised only after create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have taken over during the layout wait; the stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.vaccinephoto");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.vaccinephoto", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (vaccinephoto) Create " + (isFirst ? "(first time)" : "") + " **");
        // This runs _activity_create up to its permission wait and returns here.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Create may have switched to another instance, so the check is repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vaccinephoto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so menu items added during create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no options menu is shown.
		if (menuItems == null)
			return false;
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
			// Event names are lower-cased with BA.cul; a click raises the name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button goes to activity_actionbarhomeclick; any other item gets the default
        // handling.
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
       // The focus event is raised only when a matching sub exists.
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
     * Used by _getba to find this class name.
     */
    public static Class<?> getObject() {
		return vaccinephoto.class;
	}
    /**
     * A hook gets the key first; otherwise, when activity_keypress exists, Back on SDK 18 and
     * later is posted for later handling and consumed at once, while other keys are handled
     * immediately.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer from activity_keypress consumes the key; false on Back finishes
		 * the activity; false on any other key passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
		    return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as key down: hook first, then activity_keyup when it exists, where null or
		// true consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
   		// Storing the new intent makes later getIntent calls return it.
   		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored before create has finished or for a stale instance; otherwise raises activity_pause
     * with isFinishing as UserClosed and, unless dontPause is set, clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed so it does not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (vaccinephoto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (vaccinephoto) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference keeps a destroyed instance from being finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resumed instance becomes current even before its create has finished.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the main handler, only if the remembered instance is still
     * the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            vaccinephoto mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (vaccinephoto) Resume **");
            // The check is repeated after marking the process unpaused, in case another instance
            // took over meanwhile.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
     protected void onActivityResult(int requestCode, int resultCode,
         android.content.Intent data) {
         // processBA holds the listener registered by _startactivityforresult, so camera results
         // reach _ion_event from here.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
     private static void initializeGlobals() {
		 // Raises "globals", which runs _globals for this instance.
		 processBA.raiseEvent2(null, true, "globals", false, null);
	}
     /**
      * Raises one activity_permissionresult event per permission with its name and a granted flag;
      * before SDK 23 a raw value of 0 counts as granted, and these events resume the Wait For in
      * activity create.
      */
     public void onRequestPermissionsResult(int requestCode,
    	        String permissions[], int[] grantResults) {
    	        for (int i = 0;i < permissions.length;i++) {
                    Object[] o;
                    if (android.os.Build.VERSION.SDK_INT >= 23)
    		            o = new Object[] {permissions[i], (Object)(grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)};
                    else
                        o = new Object[] {permissions[i], (Object)(grantResults[i] == 0)};
    		            
    		        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    	                
    	        }
    	    }
}
