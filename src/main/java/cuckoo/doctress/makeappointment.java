/*
 * Runs an Android screen for booking an appointment: it shows the current month as a grid of day
 * panels, lists half-hour time slots for a tapped day, and posts the chosen slot to a web API. The
 * B4A runtime drives it through BA objects. onCreate waits for the first layout pass, then
 * _globals builds the view wrappers and activity_create loads the layouts and calls _refreshgrid.
 * A day tap goes through _getappointmentdoc, which recolours the grid and fills _clvdetail with
 * rows from _createlistitem_. A slot tap asks for confirmation and starts
 * ResumableSub_SaveAppointment. These steps share state through mostCurrent's view wrappers,
 * chiefly _lbldateselected and _lbldate1, and through the static _currmonth, _curryear, _nsno and
 * _nssalesno.
 */
package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class makeappointment extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set. Every static sub that reads mostCurrent.x
	 * therefore assumes a live, current activity and would dereference null between a pause and
	 * the next resume.
	 */
	public static makeappointment mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width. It stops further polling and makes a second
	 * poller return at once; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed to
	 * activity_create as its first-time argument and also gates the one-off SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance. All
	 * raiseEvent calls for this class's subs go through it, so it has to exist before any
	 * lifecycle callback runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the root layout. It stays null until afterFirstLayout, and onResume
	 * uses that null to tell a resume during creation from a real one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A paused but unfinished earlier instance. The next onCreate finishes it so only one instance
     * stays alive; the weak reference does not keep that instance in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
      /**
       * Cached subExists result; null means not looked up yet, so the lookup happens on the first
       * key event only.
       */
      private Boolean onKeySubExist = null;
      private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public cuckoo.doctress.customlistview _clvdialog = null;
/**
 * Scratch canvas over a 50 dip bitmap made in activity_create. _getviewscolor redraws into it on
 * every day tap, so its contents never carry over from one tap to the next.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
/**
 * Key-value store opened in activity_create. It supplies NCSNO, NCSsalesno, CurrUID and
 * CurrUserLoginID, and carries the access token from the login request to the appointment request.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
/**
 * Day cells of the month grid. They are rebound each time a refresh sub reloads the calendar
 * layout into _panel2, and handler _btndayN_click pairs cell N with label _lbldaynoN.
 */
public anywheresoftware.b4a.objects.PanelWrapper _btnday1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday11 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday12 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday13 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday14 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday15 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday16 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday17 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday18 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday19 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday20 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday21 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday22 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday23 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday24 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday25 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday26 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday27 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday28 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday29 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday30 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday31 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday32 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday33 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday34 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday35 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday36 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday37 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday38 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday39 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday40 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday41 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnday42 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno16 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno17 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno18 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno19 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno20 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno21 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno22 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno23 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno24 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno25 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno26 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno27 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno28 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno29 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno30 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno31 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno32 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno33 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno34 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno35 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno36 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno37 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno38 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno39 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno40 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno41 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldayno42 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * One flag string per day of the shown month, in day order: "1" for a past day, "2" for the
 * selected day, "0" otherwise. The refresh subs build it, and _initialize_visible reads it by
 * position.
 */
public anywheresoftware.b4a.objects.collections.List _vlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnextmonth = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * Year and month of the grid. Both refresh subs set them from the clock, and the day handlers use
 * them to build the dd/MM/yyyy date they pass on.
 */
public static int _curryear = 0;
public static int _currmonth = 0;
public static String _dtroutine = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail = null;
/**
 * List of time-slot rows for the tapped day. Each row panel comes from _createlistitem_ and is
 * read back by child position in the _btntime handlers.
 */
public cuckoo.doctress.customlistview _clvdetail = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblline5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
/**
 * After each _createlistitem_ call these point at the newest row's buttons. The click handlers
 * locate their own row through Sender, not through these fields.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btntime1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntime2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntime3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntime4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_h1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_h2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_h3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_h4 = null;
/**
 * Holds the selection in two formats. After a day tap it is dd/MM/yyyy; after a time tap it is
 * yyyy-MM-dd followed by the button caption. The second form is what SaveAppointment sends as
 * ApptDate.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldateselected = null;
/**
 * Keeps the tapped day as dd/MM/yyyy. The time handlers slice it at fixed character positions, so
 * day and month must stay two digits and the year four.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldate1 = null;
/**
 * Both are loaded from the key-value store in activity_create and sent as NSNo and SalesNo.
 * _globals resets them, so activity_create must reload them on every creation.
 */
public static String _nsno = "";
public static String _nssalesno = "";
/**
 * Remark typed by the user; it is sent upper-cased, with apostrophes replaced by backticks.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtrmk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle_2 = null;
/**
 * Month names indexed by month number 1 to 12. Slot 0 stays blank so a DateTime.GetMonth result
 * indexes it directly. The array is allocated in _globals and filled in activity_create.
 */
public static String[] _caldesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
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
 * Created in _process_globals; activity_create asks it for the app's default external directory to
 * hold the key-value store.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
 
    @Override
	 public void onCreate(android.os.Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
            mostCurrent = this;
			// The first creation in the process builds the process BA and loads the sub lookup
			// table. Later creations reuse both and instead finish a leftover previous instance
			// that is not this one.
			if (processBA == null) {
				processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.makeappointment");
                processBA.loadHtSubs(this.getClass());
                float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
                // Device density is stored so layout sizes given in dip scale correctly.
                BALayout.setDeviceScale(deviceScale);
            } else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (makeappointment).");
					p.finish();
				}
			}
            // Marked paused until afterFirstLayout has raised activity_create and activity_resume,
            // so anything that runs during the layout wait sees a paused activity.
            processBA.setActivityPaused(true);
            processBA.runHook("oncreate", this, null);
            // requestFeature has to run before setContentView adds content, which is why the title
            // bar is removed at this point.
            if (!includeTitle) {
                this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
            }
		
        // Cleared so code that looks up the activity BA during the layout wait finds none, rather
        // than one belonging to an earlier instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true. The 5 ms delay
        // lets the first layout pass run before the first width check.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width. It then copies the measured
	 * height and width into the layout params and runs afterFirstLayout exactly once for the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against a second poller, or one left behind by a replaced instance, running
			// the create sequence again.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            // A width of 0 means layout has not happened yet, so the poller reposts itself and
            // tries again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured size stops the root layout from wrapping to its
			// content after the views are loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence once the root has a size: it builds the activity BA and wrapper,
	 * initialises the globals, raises activity_create, then raises activity_resume.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout, and only the
        // current one may run the create sequence.
        if (this != mostCurrent)
			return;
		// Bound to the now-sized layout, so layouts loaded by activity_create get real dimensions.
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.makeappointment");
        
        // Published weakly so process-level code can reach this activity's BA without keeping the
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each activity's newly loaded views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation and a CREATE event carrying the BA
        // objects, then reinitialises the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.makeappointment", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the globals event runs _globals to create this
        // instance's wrappers. activity_create uses _kvs, _panel2 and _caldesc from _globals, so
        // this order must hold.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (makeappointment) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is read here before being cleared, so only the first creation in the process
        // passes true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the activity_create handler ran in between and mostCurrent may
		// have changed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (makeappointment) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and called only from API 11, so menu
        // items queued during activity_create are built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps this off older APIs, where the call simply fails
            // and is logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no queued items, false tells Android there is no menu to show.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					    // setShowAsAction exists only from API 11, so it is reached by reflection
					    // and used only for items flagged addToBar.
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with the BA culture to match the lower-case sub names; a
			// tap raises the item's name with "_click" appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item id checked here is sent to activity_actionbarhomeclick and reported as handled;
    // every other id goes to the default handling.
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
 /**
  * Start and stop are passed only to registered hooks; no activity event is raised for them.
  */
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
       // The focus event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, so a handler shared by several items
			// can tell them apart.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class as an event target; SaveAppointment passes it when initialising its
     * httpjob objects.
     */
    public static Class<?> getObject() {
		return makeappointment.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The keypress lookup runs once per instance and is then reused from the cache.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later, Back is consumed now and handled on the next message-loop pass, so
		// the keypress handler runs outside the key callback. Other keys are handled immediately,
		// and default handling applies when the handler declines.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// Only the key code is kept; the KeyEvent is not needed by the delayed handler.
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
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * makes this class finish the activity and report the key as handled. A false result on
		 * any other key returns false so Android handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key, and false falls
			// through to the default onKeyUp.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that created the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// An open message box is dismissed so it does not outlive the paused activity's window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (makeappointment) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (makeappointment) Pause event (activity is not paused). **");
        // The pause event gets isFinishing as its user-closed flag, which is true when the
        // activity is being finished rather than just hidden.
        if (makeappointment.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked active and current even though Android
        // paused it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // The flag is reset after the dismiss above, so message boxes shown later are not treated
        // as dismissing.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before anything else, because the static subs read views through
        // it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised inline, so it runs after Android finishes
        	// onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Raises activity_resume one message-loop pass after onResume, and only while the same
     * instance is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            makeappointment mc = mostCurrent;
			// Skips the event if onPause cleared mostCurrent, or another instance took over, after
			// this message was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (makeappointment) Resume **");
		    if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the process BA, which routes them to the caller that started the activity
		// for a result.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission becomes its own activity_permissionresult event with the permission name
        // and a granted flag. The flag is true when the result is 0, Android's PERMISSION_GRANTED
        // value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls the package's main class initialiser by reflection. Any failure, including a missing class
 * or method, is rethrown unchecked and stops the create sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// The base layout must load first so _panel2 is bound to a real view before a layout is loaded
// into it.
mostCurrent._activity.LoadLayout("lyMCalendar",mostCurrent.activityBA);
mostCurrent._panel2.LoadLayout("lyJCalendarMonth_v2",mostCurrent.activityBA);
// The title shows year and month joined by a dot with no padding, for example the year followed by
// ".3" in March; _refreshgrid sets it the same way again.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+"."+BA.NumberToString(DateTime.GetMonth(DateTime.getNow()))));
// The store lives in the app's default external directory under the name "datastore", and must be
// opened before the reads below.
mostCurrent._kvs._initialize(processBA,_rtp.GetSafeDirDefaultExternal(""),"datastore");
_nsno = mostCurrent._kvs._getsimple("NCSNO");
// Backticks are stripped from the stored sales number before it is sent.
_nssalesno = mostCurrent._kvs._getsimple("NCSsalesno").replace("`","");
_caldesc[(int) (0)] = "";
_caldesc[(int) (1)] = "January";
_caldesc[(int) (2)] = "February";
_caldesc[(int) (3)] = "March";
_caldesc[(int) (4)] = "April";
_caldesc[(int) (5)] = "May";
_caldesc[(int) (6)] = "June";
_caldesc[(int) (7)] = "July";
_caldesc[(int) (8)] = "August";
_caldesc[(int) (9)] = "September";
_caldesc[(int) (10)] = "October";
_caldesc[(int) (11)] = "November";
_caldesc[(int) (12)] = "December";
// _refreshgrid opens a progress dialog. If it or the bitmap setup throws, the catch hides that
// dialog and shows a retry message, and _cvs may be left uninitialised for _getviewscolor.
try {
_refreshgrid();
// This empties the list _refreshgrid just filled; _initialize_visible has already consumed it.
mostCurrent._vlist.Initialize();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A 50 by 50 dip mutable bitmap backs _cvs, the scratch canvas _getviewscolor draws onto. Every
// day tap samples it, so it has to exist before the first tap.
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please try again later."),BA.ObjectToCharSequence("Failed"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Finishing returns to the previous screen without saving anything.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The colour test samples the panel's drawn background through _getviewscolor instead of reading
 * _vlist, so it reflects whatever colour _initialize_visible last set on this panel.
 */
public static String  _btnday1_click() throws Exception{
// a grey (past) day only clears the time slot list
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday1.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
// Builds dd/MM/yyyy from the cell label's text, not from the cell index: label "7" with _currmonth
// 3 gives "07/03/" followed by the four-digit year. An empty or non-numeric label makes
// Double.parseDouble throw.
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno1.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday10_click() throws Exception{
// Same flow as _btnday1_click, using the tenth panel and label. All 42 handlers differ only in
// which panel and label pair they read.
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday10.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno10.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday11_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday11.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno11.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday12_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday12.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno12.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday13_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday13.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno13.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday14_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday14.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno14.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday15_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday15.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno15.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday16_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday16.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno16.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday17_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday17.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno17.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday18_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday18.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno18.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday19_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday19.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno19.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday2_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday2.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno2.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday20_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday20.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno20.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday21_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday21.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno21.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday22_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday22.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno22.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday23_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday23.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno23.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday24_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday24.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno24.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday25_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday25.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno25.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday26_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday26.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno26.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday27_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday27.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno27.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday28_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday28.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno28.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday29_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday29.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno29.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday3_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday3.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno3.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday30_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday30.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno30.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday31_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday31.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno31.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday32_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday32.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno32.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday33_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday33.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno33.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday34_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday34.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno34.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday35_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday35.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno35.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday36_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday36.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno36.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday37_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday37.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno37.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday38_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday38.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno38.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday39_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday39.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno39.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday4_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday4.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno4.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday40_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday40.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno40.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday41_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday41.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno41.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday42_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday42.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno42.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday5_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday5.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno5.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday6_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday6.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno6.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday7_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday7.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno7.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday8_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday8.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno8.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btnday9_click() throws Exception{
if (_getviewscolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnday9.getObject())))==-5658199) { 
mostCurrent._clvdetail._clear();
if (true) return "";
 };
_getappointmentdoc(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lbldayno9.getText()),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currmonth,(int) (2),(int) (0))+"/"+BA.NumberToString(_curryear));
return "";
}
public static String  _btntime1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_1v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_h1v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
String _timetext = "";
int _index = 0;
_index = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_1v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_h1v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the tapped button. Its list index leads to the row panel, whose child views are then
// read by position.
_index = mostCurrent._clvdetail._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_p = mostCurrent._clvdetail._getpanel(_index);
// views 4..7 hold the availability flags, 8..11 the 12-hour labels, 0..3 the buttons
_lbl_1v.setObject((android.widget.TextView)(_p.GetView((int) (4)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751183620",_lbl_1v.getText(),0);
_lbl_h1v.setObject((android.widget.TextView)(_p.GetView((int) (8)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751183622",_lbl_h1v.getText(),0);
_lbl_cap.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751183624","Botton:"+_lbl_cap.getText(),0);
// A slot flagged "N" (a time already past on today's date) ignores the tap with no message.
if ((_lbl_1v.getText()).equals("N")) { 
if (true) return "";};
// A label reading exactly "0:00 PM" appears in the prompt as "12:00 PM"; any other label appears
// unchanged. Only the first column does this.
if ((_lbl_h1v.getText()).equals("0:00 PM")) { 
_timetext = "12:00 PM";}
else {
_timetext = _lbl_h1v.getText();};
// Connectivity is checked before the selection is rewritten, so a failed check leaves
// _lbldateselected in its dd/MM/yyyy form.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return "";
 };
// Reorders _lbldate1 from dd/MM/yyyy to yyyy-MM-dd and appends the 24-hour button caption.
// Characters 6 to 10 are the year, 3 to 5 the month and 0 to 2 the day, so day 07, month 03 and
// caption 14:30 give the year followed by "-03-07 14:30".
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence(mostCurrent._lbldate1.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._lbldate1.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._lbldate1.getText().substring((int) (0),(int) (2))+" "+_lbl_cap.getText()));
_index = 0;
// Msgbox2 blocks until the user answers, and only the positive button reaches case 0.
_index = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Appointment make on "+mostCurrent._lbldate1.getText()+" "+_timetext+"?"),BA.ObjectToCharSequence("Appointment"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_index,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
// _saveappointment returns when the sub reaches its first Sleep, so the toast appears as soon as
// the request sequence starts, before the server replies.
_saveappointment();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Save done."),anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
public static String  _btntime2_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_2v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_h2v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
int _index = 0;
_index = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_2v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_h2v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_index = mostCurrent._clvdetail._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_p = mostCurrent._clvdetail._getpanel(_index);
// Second column: flag at child 5, 12-hour label at child 9, button at child 1. Its prompt shows
// the 12-hour label as it is.
_lbl_2v.setObject((android.widget.TextView)(_p.GetView((int) (5)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751249156",_lbl_2v.getText(),0);
_lbl_h2v.setObject((android.widget.TextView)(_p.GetView((int) (9)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751249158",_lbl_h2v.getText(),0);
_lbl_cap.setObject((android.widget.TextView)(_p.GetView((int) (1)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751249160","Botton:"+_lbl_cap.getText(),0);
if ((_lbl_2v.getText()).equals("N")) { 
if (true) return "";};
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence(mostCurrent._lbldate1.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._lbldate1.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._lbldate1.getText().substring((int) (0),(int) (2))+" "+_lbl_cap.getText()));
_index = 0;
_index = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Appointment make on "+mostCurrent._lbldate1.getText()+" "+_lbl_h2v.getText()+"?"),BA.ObjectToCharSequence("Appointment"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_index,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
_saveappointment();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Save done."),anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
public static String  _btntime3_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_3v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_h3v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
int _index = 0;
_index = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_3v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_h3v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_index = mostCurrent._clvdetail._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_p = mostCurrent._clvdetail._getpanel(_index);
// Third column: flag at child 6, 12-hour label at child 10, button at child 2.
_lbl_3v.setObject((android.widget.TextView)(_p.GetView((int) (6)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751314692",_lbl_3v.getText(),0);
_lbl_h3v.setObject((android.widget.TextView)(_p.GetView((int) (10)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751314694",_lbl_h3v.getText(),0);
_lbl_cap.setObject((android.widget.TextView)(_p.GetView((int) (2)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751314696","Botton:"+_lbl_cap.getText(),0);
if ((_lbl_3v.getText()).equals("N")) { 
if (true) return "";};
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence(mostCurrent._lbldate1.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._lbldate1.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._lbldate1.getText().substring((int) (0),(int) (2))+" "+_lbl_cap.getText()));
_index = 0;
_index = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Appointment make on "+mostCurrent._lbldate1.getText()+" "+_lbl_h3v.getText()+"?"),BA.ObjectToCharSequence("Appointment"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_index,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
_saveappointment();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Save done."),anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
public static String  _btntime4_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_4v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_h4v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
int _index = 0;
_index = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_4v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_h4v = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_index = mostCurrent._clvdetail._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_p = mostCurrent._clvdetail._getpanel(_index);
// Fourth column: flag at child 7, 12-hour label at child 11, button at child 3. Its toast reads
// "done." where the other three read "Save done.".
_lbl_4v.setObject((android.widget.TextView)(_p.GetView((int) (7)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751380228",_lbl_4v.getText(),0);
_lbl_h4v.setObject((android.widget.TextView)(_p.GetView((int) (11)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751380230",_lbl_h4v.getText(),0);
_lbl_cap.setObject((android.widget.TextView)(_p.GetView((int) (3)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("751380232","Botton:"+_lbl_cap.getText(),0);
if ((_lbl_4v.getText()).equals("N")) { 
if (true) return "";};
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence(mostCurrent._lbldate1.getText().substring((int) (6),(int) (10))+"-"+mostCurrent._lbldate1.getText().substring((int) (3),(int) (5))+"-"+mostCurrent._lbldate1.getText().substring((int) (0),(int) (2))+" "+_lbl_cap.getText()));
_index = 0;
_index = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Appointment make on "+mostCurrent._lbldate1.getText()+" "+_lbl_h4v.getText()+"?"),BA.ObjectToCharSequence("Appointment"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_index,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
_saveappointment();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("done."),anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on system setting reads "1". Every
 * other state returns false, so the DISCONNECTED and SUSPENDED branches give the same answer as
 * the final else.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_p.GetDataState().equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if(_p.GetDataState().equals("SUSPENDED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Builds one row of four time slots. It takes four 24-hour captions t1 to t4 and four "Y"/"N"
 * flags s1 to s4, loads the row layout, fills the labels and greys unavailable buttons. The
 * returned panel has no parent and is ready for _clvdetail to add.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_(String _seq,String _t1,String _t2,String _t3,String _t4,String _s1,String _s2,String _s3,String _s4,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is attached to the activity at the requested size only while its layout loads, so the
// layout gets real dimensions. It is then removed, because a view that already has a parent cannot
// be added to the list.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_w,_h);
// LoadLayout rebinds _btntime1 to 4, _lbl_1 to 4 and _lbl_h1 to 4 to this row's new views, so the
// setText calls below touch this row only. The layout's child order fixes the indexes the time
// handlers read.
_p.LoadLayout("lyMCalendarMonth_Time",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._btntime1.setText(BA.ObjectToCharSequence(_t1));
mostCurrent._btntime2.setText(BA.ObjectToCharSequence(_t2));
mostCurrent._btntime3.setText(BA.ObjectToCharSequence(_t3));
mostCurrent._btntime4.setText(BA.ObjectToCharSequence(_t4));
// The flag labels carry each column's "Y" or "N" for the tap handlers to check.
mostCurrent._lbl_1.setText(BA.ObjectToCharSequence(_s1));
mostCurrent._lbl_2.setText(BA.ObjectToCharSequence(_s2));
mostCurrent._lbl_3.setText(BA.ObjectToCharSequence(_s3));
mostCurrent._lbl_4.setText(BA.ObjectToCharSequence(_s4));
// 24-hour "HH:mm" button captions are shown as 12-hour labels
String[] _tt1 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t1);
// Each caption must be "H:mm" or "HH:mm"; a caption with no colon makes the index 1 lookup throw.
int _hh1 = (int)(Double.parseDouble(_tt1[(int) (0)]));
int _mm1 = (int)(Double.parseDouble(_tt1[(int) (1)]));
mostCurrent._lbl_h1.setText(BA.ObjectToCharSequence(_t1+" AM"));
// Hours of 12 and above become PM, with 12 kept as 12: "13:30" gives "1:30 PM" and "12:00" gives
// "12:00 PM". Earlier hours keep their caption with its leading zero, so "08:00" becomes "08:00
// AM".
if (_hh1>=12) { 
mostCurrent._lbl_h1.setText(BA.ObjectToCharSequence(BA.NumberToString((_hh1>12 ? _hh1-12 : _hh1))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_mm1,(int) (2),(int) (0))+" PM"));
 };
String[] _tt2 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t2);
int _hh2 = (int)(Double.parseDouble(_tt2[(int) (0)]));
int _mm2 = (int)(Double.parseDouble(_tt2[(int) (1)]));
mostCurrent._lbl_h2.setText(BA.ObjectToCharSequence(_t2+" AM"));
if (_hh2>=12) { 
mostCurrent._lbl_h2.setText(BA.ObjectToCharSequence(BA.NumberToString((_hh2>12 ? _hh2-12 : _hh2))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_mm2,(int) (2),(int) (0))+" PM"));
 };
String[] _tt3 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t3);
int _hh3 = (int)(Double.parseDouble(_tt3[(int) (0)]));
int _mm3 = (int)(Double.parseDouble(_tt3[(int) (1)]));
mostCurrent._lbl_h3.setText(BA.ObjectToCharSequence(_t3+" AM"));
if (_hh3>=12) { 
mostCurrent._lbl_h3.setText(BA.ObjectToCharSequence(BA.NumberToString((_hh3>12 ? _hh3-12 : _hh3))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_mm3,(int) (2),(int) (0))+" PM"));
 };
String[] _tt4 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t4);
int _hh4 = (int)(Double.parseDouble(_tt4[(int) (0)]));
int _mm4 = (int)(Double.parseDouble(_tt4[(int) (1)]));
mostCurrent._lbl_h4.setText(BA.ObjectToCharSequence(_t4+" AM"));
if (_hh4>=12) { 
mostCurrent._lbl_h4.setText(BA.ObjectToCharSequence(BA.NumberToString((_hh4>12 ? _hh4-12 : _hh4))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_mm4,(int) (2),(int) (0))+" PM"));
 };
// Unavailable slots get the same 169,169,169 colour that _initialize_visible gives past days.
if ((_s1).equals("N")) { 
mostCurrent._btntime1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (169),(int) (169),(int) (169)));};
if ((_s2).equals("N")) { 
mostCurrent._btntime2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (169),(int) (169),(int) (169)));};
if ((_s3).equals("N")) { 
mostCurrent._btntime3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (169),(int) (169),(int) (169)));};
if ((_s4).equals("N")) { 
mostCurrent._btntime4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (169),(int) (169),(int) (169)));};
if (true) return _p;
return null;
}
/**
 * _setdate builds midnight of day 1 of the given month, and GetDayOfWeek turns it into 1 for
 * Sunday through 7 for Saturday. That number is also the first grid tag the month occupies.
 */
public static int  _firstdayofmonth(int _day,int _mth,int _yr) throws Exception{
long _dt = 0L;
_dt = 0L;
_dt = mostCurrent._dateutils._setdate(mostCurrent.activityBA,_yr,_mth,(int) (1));
if (true) return DateTime.GetDayOfWeek(_dt);
return 0;
}
/**
 * Selects a day given as dd/MM/yyyy. It stores the day in the selection labels, regrids so the day
 * is highlighted, then fills _clvdetail with 8 rows of four half-hour slots from 08:00 to 23:30,
 * with availability flags worked out against the current time.
 */
public static String  _getappointmentdoc(String _date) throws Exception{
String _dated = "";
long _td = 0L;
dateutils._period _p = null;
long _tdt = 0L;
long _tdt0 = 0L;
long _dt = 0L;
long _dtlog = 0L;
String _time1 = "";
String _time2 = "";
String _time3 = "";
String _time4 = "";
int _xx = 0;
String _flag1 = "";
String _flag2 = "";
String _flag3 = "";
String _flag4 = "";
// Setting the selection before the refresh is what makes _refreshgrid_dateselected mark this day
// with "2".
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence(_date));
_refreshgrid_dateselected();
mostCurrent._lbldate1.setText(BA.ObjectToCharSequence(_date));
_dated = "";
_td = 0L;
// This changes the process-wide date format; the dd/MM/yyyy string it yields is compared with
// _date to detect today.
DateTime.setDateFormat("dd/MM/yyyy");
// _dated becomes today in dd/MM/yyyy. The day handlers pad day and month to two digits so the two
// strings can match exactly.
_td = DateTime.getNow();
_dated = DateTime.Date(_td);
mostCurrent._clvdetail._clear();
_tdt = 0L;
_tdt0 = 0L;
// HH:mm makes DateTime.Time return the 24-hour captions that _createlistitem_ later splits on the
// colon.
DateTime.setTimeFormat("HH:mm");
_dt = 0L;
_dt = DateTime.getNow();
_p = new dateutils._period();
// This 3:34:12 offset only feeds the log line below and plays no part in the slots.
_p.Hours = (int) (3);
_p.Minutes = (int) (34);
_p.Seconds = (int) (12);
_dtlog = mostCurrent._dateutils._addperiod(mostCurrent.activityBA,_dt,_p);
anywheresoftware.b4a.keywords.Common.LogImpl("748168978",mostCurrent._dateutils._tickstostring(mostCurrent.activityBA,_dtlog),0);
// TimeParse gives 7:30 on today's date, the base every slot is offset from, so slot times compare
// directly with the current instant in _dt.
_tdt0 = DateTime.TimeParse("7:30");
// This first half-hour step is only logged; the loop recomputes _tdt for every slot.
_p.Hours = (int) (0);
_p.Minutes = (int) (30);
_p.Seconds = (int) (00);
_tdt = mostCurrent._dateutils._addperiod(mostCurrent.activityBA,_tdt0,_p);
anywheresoftware.b4a.keywords.Common.LogImpl("748168998",mostCurrent._dateutils._tickstostring(mostCurrent.activityBA,_tdt),0);
_time1 = "";
_time2 = "";
_time3 = "";
_time4 = "";
_xx = 0;
_flag1 = "";
_flag2 = "";
_flag3 = "";
_flag4 = "";
// 32 half-hour slots from 8:00, four per row; on today's date past slots are flagged "N"
{
final int step33 = 1;
final int limit33 = (int) (32);
// Slot xx is the base plus 30 times xx minutes: xx 1 is 08:00, xx 4 is 09:30 and xx 32 is 23:30,
// which gives 8 full rows.
for (_xx = (int) (1); (step33 > 0 && _xx <= limit33) || (step33 < 0 && _xx >= limit33); _xx = ((int)(0 + _xx + step33))) {
_p.Hours = (int) (0);
_p.Minutes = (int) (30*_xx);
_p.Seconds = (int) (00);
// Every offset starts from the 7:30 base, not from the previous slot, so the times cannot drift.
_tdt = mostCurrent._dateutils._addperiod(mostCurrent.activityBA,_tdt0,_p);
anywheresoftware.b4a.keywords.Common.LogImpl("748169005",mostCurrent._dateutils._tickstostring(mostCurrent.activityBA,_tdt),0);
// xx mod 4 picks the column: 1, 2 and 3 for the first three and 0 for the fourth. Every column
// uses the same rule: "N" only when the date is today and the slot time is earlier than now,
// otherwise "Y".
if ((_xx%4)==1) { 
// With the HH:mm format set above, captions come out as "08:00" or "13:30".
_time1 = DateTime.Time(_tdt);
if ((_date).equals(_dated) && _tdt<_dt) { 
_flag1 = "N";}
else {
_flag1 = "Y";};
 }else if((_xx%4)==2) { 
_time2 = DateTime.Time(_tdt);
if ((_date).equals(_dated)) { 
if (_tdt<_dt) { 
_flag2 = "N";}
else {
_flag2 = "Y";};
 }else {
_flag2 = "Y";};
 }else if((_xx%4)==3) { 
_time3 = DateTime.Time(_tdt);
if ((_date).equals(_dated)) { 
if (_tdt<_dt) { 
_flag3 = "N";}
else {
_flag3 = "Y";};
 }else {
_flag3 = "Y";};
 }else {
_time4 = DateTime.Time(_tdt);
if ((_date).equals(_dated) && _tdt<_dt) { 
_flag4 = "N";}
else {
_flag4 = "Y";};
 };
// A row is added after every fourth slot, once all four times and flags are set. Its width follows
// the list view and its height is 32 dip.
if ((_xx%4)==0) { 
mostCurrent._clvdetail._add(_createlistitem_(BA.NumberToString(1),_time1,_time2,_time3,_time4,_flag1,_flag2,_flag3,_flag4,mostCurrent._clvdetail._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (1));
 };
 }
};
return "";
}
/**
 * Returns the length of the month in a dd/MM/yyyy date. The caller passes an unpadded month such
 * as "01/3/" plus the year, which the parser still accepts as month 3.
 */
public static int  _getlastdayofmonth(String _date) throws Exception{
long _dt = 0L;
DateTime.setDateFormat("dd/MM/yyyy");
_dt = DateTime.DateParse(_date);
// switchObjectToInt returns the month's position in the list that follows. Positions 0 to 6 are
// the 31-day months, 7 to 10 the 30-day months, and 11 is February.
switch (BA.switchObjectToInt(DateTime.GetMonth(_dt),(int) (1),(int) (3),(int) (5),(int) (7),(int) (8),(int) (10),(int) (12),(int) (4),(int) (6),(int) (9),(int) (11),(int) (2))) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: 
if (true) return (int) (31);
break;
case 7: case 8: case 9: case 10: 
if (true) return (int) (30);
break;
case 11: 
// Leap years follow the Gregorian rule: divisible by 4 but not by 100, or divisible by 400. A year
// divisible by 100 but not by 400 gets 28.
if (DateTime.GetYear(_dt)%4==0) { 
if (DateTime.GetYear(_dt)%100==0) { 
if (DateTime.GetYear(_dt)%400==0) { 
if (true) return (int) (29);}
else {
if (true) return (int) (28);};
 }else {
if (true) return (int) (29);
 };
 }else {
if (true) return (int) (28);
 };
 }
;
// Reached only by a month number outside 1 to 12.
if (true) return (int) (30);
return 0;
}
/**
 * Returns the colour of a view's background as an ARGB int. The background drawable is painted
 * onto the shared scratch canvas and one pixel is read back. The canvas must already be
 * initialised by activity_create.
 */
public static int  _getviewscolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _vvv) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rct = null;
// draws the view background onto the work canvas and samples a pixel
_rct = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The rectangle spans the whole 50 dip scratch bitmap, so any background is stretched to that
// square before sampling.
_rct.Initialize((int) (0),(int) (0),mostCurrent._cvs.getBitmap().getWidth(),mostCurrent._cvs.getBitmap().getHeight());
mostCurrent._cvs.DrawDrawable((android.graphics.drawable.Drawable)(_vvv.getBackground()),(android.graphics.Rect)(_rct.getObject()));
// The pixel 5 dip in from the top-left corner is the one returned. A background whose colour
// differs at that point, such as one with a border, yields that other colour.
if (true) return mostCurrent._cvs.getBitmap().GetPixel(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return 0;
}
public static String  _globals() throws Exception{
// Runs on every creation through the globals event and replaces every view wrapper with a fresh
// one for LoadLayout to bind. It also resets the static _curryear, _currmonth, _nsno and
// _nssalesno.
mostCurrent._clvdialog = new cuckoo.doctress.customlistview();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._btnday1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday11 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday12 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday13 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday14 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday15 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday16 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday17 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday18 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday19 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday20 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday21 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday22 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday23 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday24 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday25 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday26 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday27 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday28 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday29 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday30 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday31 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday32 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday33 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday34 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday35 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday36 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday37 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday38 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday39 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday40 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday41 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnday42 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldayno1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno16 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno17 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno18 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno19 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno20 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno21 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno22 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno23 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno24 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno25 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno26 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno27 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno28 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno29 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno30 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno31 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno32 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno33 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno34 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno35 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno36 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno37 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno38 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno39 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno40 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno41 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldayno42 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lblnextmonth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_curryear = 0;
_currmonth = 0;
_dtroutine = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbldetail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvdetail = new cuckoo.doctress.customlistview();
mostCurrent._btnp = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblline1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblline5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblheader5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btntime1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntime2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntime3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntime4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_h1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_h2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_h3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_h4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldateselected = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate1 = new anywheresoftware.b4a.objects.LabelWrapper();
_nsno = "";
_nssalesno = "";
mostCurrent._txtrmk = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltitle_2 = new anywheresoftware.b4a.objects.LabelWrapper();
// Thirteen slots let indexes 1 to 12 match month numbers; every slot holds "" until
// activity_create fills it.
_caldesc = new String[(int) (13)];
java.util.Arrays.fill(_caldesc,"");
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Colours and numbers the grid for the month containing gd, using the day flags in vwdate. Day
 * panels and day labels are found by walking every view and reading their numeric tags as grid
 * positions.
 */
public static String  _initialize_visible(anywheresoftware.b4a.objects.collections.List _vwdate,long _gd) throws Exception{
int _fdomth = 0;
int _ldomth = 0;
ConcreteViewWrapper _vx = null;
int _ix = 0;
anywheresoftware.b4a.objects.LabelWrapper _th = null;
_fdomth = 0;
_ldomth = 0;
_ix = 0;
// The first grid tag is the weekday of the 1st, for example 4 when the month starts on a
// Wednesday.
_fdomth = _firstdayofmonth((int) (7),DateTime.GetMonth(_gd),DateTime.GetYear(_gd));
// The last grid tag used is this length plus the first tag minus 1, so a 30-day month starting on
// weekday 4 ends at tag 33.
_ldomth = _getlastdayofmonth("01/"+BA.NumberToString(DateTime.GetMonth(_gd))+"/"+BA.NumberToString(DateTime.GetYear(_gd)));
// day panels are tagged with their grid position; colour them from the vwdate flags
{
final anywheresoftware.b4a.BA.IterableList group13 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen13 = group13.getSize()
;int index13 = 0;
;
for (; index13 < groupLen13;index13++){
_vx = (ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(group13.Get(index13)));
// Only panels whose tag lies in the month's range, 4 to 33 in that example, are shown and
// coloured. Missing or empty tags are rejected before ObjectToNumber could fail on them.
if (_vx.getObjectOrNull() instanceof android.view.ViewGroup && _vx.getTag()!= null && (_vx.getTag()).equals("") == false && BA.ObjectToNumber(_vx.getTag())>=_fdomth && BA.ObjectToNumber(_vx.getTag())<=_ldomth+_fdomth-1) { 
_vx.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("747906831","Panel Tag:"+BA.ObjectToString(_vx.getTag()),0);
// _ix counts matching panels, not tags, so the nth matching panel takes the nth flag.
// GetAllViewsRecursive must return the day panels in tag order for the colours to land on the
// right days.
if ((_vwdate.Get(_ix)).equals("1")) { 
_vx.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (169),(int) (169),(int) (169)));
 }else if((_vwdate.Get(_ix)).equals("2")) { 
_vx.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (165),(int) (0)));
 }else {
_vx.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_ix = (int) (_ix+1);
 };
 }
};
// day number labels get the day of the month
{
final anywheresoftware.b4a.BA.IterableList group24 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen24 = group24.getSize()
;int index24 = 0;
;
for (; index24 < groupLen24;index24++){
_vx = (ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(group24.Get(index24)));
// Labels with an in-range tag show the tag minus the first tag plus 1: with first tag 4, tag 4
// shows 1 and tag 33 shows 30. Views outside the range keep whatever the layout gave them.
if (_vx.getObjectOrNull() instanceof android.widget.TextView && _vx.getTag()!= null && (_vx.getTag()).equals("") == false && BA.ObjectToNumber(_vx.getTag())>=_fdomth && BA.ObjectToNumber(_vx.getTag())<=_ldomth+_fdomth-1) { 
_th = new anywheresoftware.b4a.objects.LabelWrapper();
_th.setObject((android.widget.TextView)(_vx.getObject()));
_th.setText(BA.ObjectToCharSequence((int) (BA.ObjectToNumber(_vx.getTag())-_fdomth+1)));
 };
 }
};
return "";
}
/**
 * Creates the permission helper and the SQL wrapper as statics, so they outlive any single
 * activity instance.
 */
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Rebuilds the grid for the month containing now, with past days flagged "1" and all others "0".
 * It sets the titles, shows a blocking progress dialog while the flags are built, and hides it
 * once _initialize_visible has applied them.
 */
public static String  _refreshgrid() throws Exception{
String _dated = "";
int _i = 0;
int _totalday = 0;
long _today = 0L;
String _curdate = "";
double _h = 0;
double _m = 0;
String _td = "";
String[] _tt = null;
mostCurrent._vlist.Initialize();
// Old day views are removed and the layout is loaded again, which rebinds every _btndayN and
// _lbldaynoN to the new views.
mostCurrent._panel2.RemoveAllViews();
mostCurrent._panel2.LoadLayout("lyMCalendarMonth",mostCurrent.activityBA);
_dated = "";
// The month always comes from the clock, so this sub always shows the month containing now.
_curryear = DateTime.GetYear(DateTime.getNow());
_currmonth = DateTime.GetMonth(DateTime.getNow());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(_curryear)+"."+BA.NumberToString(_currmonth)));
anywheresoftware.b4a.keywords.Common.LogImpl("747841288","current mth: "+BA.NumberToString(_currmonth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("747841289","current yr: "+BA.NumberToString(_curryear),0);
mostCurrent._lbltitle_2.setText(BA.ObjectToCharSequence(_caldesc[_currmonth]+" "+BA.NumberToString(_curryear)));
_totalday = 0;
_totalday = _getlastdayofmonth("01/"+BA.NumberToString(DateTime.GetMonth(DateTime.getNow()))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
// The progress dialog cannot be cancelled by the user and is hidden at the end of this sub.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
_i = 0;
_today = 0L;
_curdate = "";
_h = 0;
_m = 0;
_td = "";
DateTime.setTimeFormat("HH:mm");
_td = DateTime.Time(DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("747841299","Time"+DateTime.Time(DateTime.getNow()),0);
_tt = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_td);
_h = (double)(Double.parseDouble(_tt[(int) (0)]));
_m = (double)(Double.parseDouble(_tt[(int) (1)]));
DateTime.setDateFormat("dd/MM/yyyy");
_today = DateTime.getNow();
_curdate = DateTime.Date(_today);
// Adding zero leaves _today at the current instant, time of day included, which the comparison
// below relies on.
_today = DateTime.Add(_today,(int) (0),(int) (0),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("747841308","today date:"+DateTime.Date(_today),0);
// A non-empty selection is echoed in a "DONE" message box before the grid is rebuilt.
if ((mostCurrent._lbldateselected.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lbldateselected.getText()),BA.ObjectToCharSequence("DONE"),mostCurrent.activityBA);};
// "1" marks past days, "0" today and later days
{
final int step100 = 1;
final int limit100 = _totalday;
for (_i = (int) (1) ; (step100 > 0 && _i <= limit100) || (step100 < 0 && _i >= limit100); _i = ((int)(0 + _i + step100)) ) {
_dated = anywheresoftware.b4a.keywords.Common.NumberFormat(_i,(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
// DateParse gives midnight of each day. Today's midnight is not after now and equals _curdate, so
// today gets "0"; earlier days get "1" and later days "0".
if (DateTime.DateParse(_dated)<=_today) { 
if ((_dated).equals(_curdate)) { 
mostCurrent._vlist.Add((Object)("0"));
 }else {
DateTime.DateParse(_dated);
anywheresoftware.b4a.keywords.Common.LogImpl("747841336","cal:"+_dated,0);
mostCurrent._vlist.Add((Object)("1"));
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("747841340","cal:"+BA.NumberToString(0),0);
mostCurrent._vlist.Add((Object)("0"));
 };
 }
};
// The flags are applied against now, the same month the loop just walked.
_initialize_visible(mostCurrent._vlist,DateTime.getNow());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Same regrid as _refreshgrid, but the day matching _lbldateselected gets "2" when it is today or
 * later. Both time lists are cleared around the regrid.
 */
public static String  _refreshgrid_dateselected() throws Exception{
String _dated = "";
int _i = 0;
int _totalday = 0;
long _today = 0L;
String _curdate = "";
double _h = 0;
double _m = 0;
String _td = "";
String[] _tt = null;
mostCurrent._vlist.Initialize();
mostCurrent._panel2.RemoveAllViews();
mostCurrent._panel2.LoadLayout("lyMCalendarMonth",mostCurrent.activityBA);
_dated = "";
_curryear = DateTime.GetYear(DateTime.getNow());
_currmonth = DateTime.GetMonth(DateTime.getNow());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(_curryear)+"."+BA.NumberToString(_currmonth)));
anywheresoftware.b4a.keywords.Common.LogImpl("751118088","current mth: "+BA.NumberToString(_currmonth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("751118089","current yr: "+BA.NumberToString(_curryear),0);
mostCurrent._lbltitle_2.setText(BA.ObjectToCharSequence(_caldesc[_currmonth]+" "+BA.NumberToString(_curryear)));
_totalday = 0;
_totalday = _getlastdayofmonth("01/"+BA.NumberToString(DateTime.GetMonth(DateTime.getNow()))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, Please Wait..."),anywheresoftware.b4a.keywords.Common.False);
_i = 0;
_today = 0L;
_curdate = "";
_h = 0;
_m = 0;
_td = "";
DateTime.setTimeFormat("HH:mm");
_td = DateTime.Time(DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("751118099","RefreshGrid_dateselected Time"+DateTime.Time(DateTime.getNow()),0);
_tt = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_td);
_h = (double)(Double.parseDouble(_tt[(int) (0)]));
_m = (double)(Double.parseDouble(_tt[(int) (1)]));
DateTime.setDateFormat("dd/MM/yyyy");
_today = DateTime.getNow();
_curdate = DateTime.Date(_today);
_today = DateTime.Add(_today,(int) (0),(int) (0),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("751118108","today date:"+DateTime.Date(_today),0);
// An empty selection is replaced by a fixed date string that matches no day of the current month,
// so no day gets "2".
if ((mostCurrent._lbldateselected.getText()).equals("")) { 
mostCurrent._lbldateselected.setText(BA.ObjectToCharSequence("01/01/1900"));
 };
// as RefreshGrid, with "2" marking the selected day
{
final int step141 = 1;
final int limit141 = _totalday;
for (_i = (int) (1) ; (step141 > 0 && _i <= limit141) || (step141 < 0 && _i >= limit141); _i = ((int)(0 + _i + step141)) ) {
_dated = anywheresoftware.b4a.keywords.Common.NumberFormat(_i,(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
if (DateTime.DateParse(_dated)<=_today) { 
if ((_dated).equals(_curdate)) { 
// Today becomes "2" when it is the selection and "0" otherwise. A selected day in the past stays
// "1".
if ((mostCurrent._lbldateselected.getText()).equals(_dated)) { 
mostCurrent._vlist.Add((Object)("2"));
 }else {
mostCurrent._vlist.Add((Object)("0"));
 };
 }else {
DateTime.DateParse(_dated);
mostCurrent._vlist.Add((Object)("1"));
 };
 }else {
if ((mostCurrent._lbldateselected.getText()).equals(_dated)) { 
mostCurrent._vlist.Add((Object)("2"));
anywheresoftware.b4a.keywords.Common.LogImpl("751118148",":"+mostCurrent._lbldateselected.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("751118149",":::"+_dated,0);
 }else {
mostCurrent._vlist.Add((Object)("0"));
 };
 }
 }
};
// The time list is cleared before and after regridding, and _getappointmentdoc clears it once more
// before adding rows.
mostCurrent._clvdetail._clear();
_initialize_visible(mostCurrent._vlist,DateTime.getNow());
mostCurrent._clvdetail._clear();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Starts the save sequence with no parent. It runs synchronously up to its first Sleep or WaitFor
 * and then returns control to the caller.
 */
public static void  _saveappointment() throws Exception{
ResumableSub_SaveAppointment rsub = new ResumableSub_SaveAppointment(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. Each case number is one step, state names the next step and catchState names
 * the step an exception jumps to. The sub returns at Sleep and WaitFor and is resumed later with
 * the awaited result in result[0].
 */
public static class ResumableSub_SaveAppointment extends BA.ResumableSub {
public ResumableSub_SaveAppointment(cuckoo.doctress.makeappointment parent) {
this.parent = parent;
}
/**
 * Null as constructed by _saveappointment. Each parent.x read in resume is a static member, which
 * Java resolves from the declared type without dereferencing parent.
 */
cuckoo.doctress.makeappointment parent;
String _apptdate = "";
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
httpjob _json = null;
Map _m = null;
JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
JSONParser _jndparser = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// From here until case 25, any exception jumps to case 25; case 26 is where the sub ends.
this.state = 26;
this.catchState = 25;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 25;
_apptdate = "";
// Reads the selection string the time handler has just rewritten to yyyy-MM-dd plus time.
_apptdate = parent.mostCurrent._lbldateselected.getText();
if (true) break;

case 4:
this.state = 7;
if (parent._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
// Returning without a pending wait ends the sub for good, so nothing is posted.
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
// Yields for 100 ms; the sub comes back at case 27.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 27;
return;
case 27:
this.state = 8;
;
// request an access token before posting the appointment
_access_token = "";
// A password-grant form post to the "authorize" path on the base URL held in starter; its JSON
// reply carries the access token.
_jobloginjson = new httpjob();
_jobloginjson._initialize(parent.processBA,"JobLoginJson",makeappointment.getObject());
_jobloginjson._poststring(parent.mostCurrent._starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
// Yields until the jobdone event for this job, then resumes at case 28 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 28;
return;
case 28:
this.state = 8;
_jobloginjson = (httpjob) result[0];
;
if (true) break;

case 8:
this.state = 13;
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// Only the access token is kept, under CurrUserTokenAccess in the key-value store, where the
// appointment request reads it back. token_type and expires_in are parsed but not stored.
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
_token_type = BA.ObjectToString(_root.Get((Object)("token_type")));
_expires_in = (int) (BA.ObjectToNumber(_root.Get((Object)("expires_in"))));
parent.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("751445784","Error!",0);
// On a failed login the job is released here, because the return below skips the release in case
// 13.
_jobloginjson._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 13:
this.state = 14;
_jobloginjson._release();
_json = new httpjob();
_json._initialize(parent.processBA,"MyJob",makeappointment.getObject());
_m = new Map();
_m.Initialize();
// The request body holds the two static numbers loaded in activity_create, the rewritten selection
// as ApptDate, two user ids from the key-value store, and the upper-cased remark with apostrophes
// turned into backticks.
_m.Put((Object)("NSNo"),(Object)(parent.mostCurrent._nsno));
_m.Put((Object)("SalesNo"),(Object)(parent.mostCurrent._nssalesno));
_m.Put((Object)("ApptDate"),(Object)(parent.mostCurrent._lbldateselected.getText()));
_m.Put((Object)("UID"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("AssignMember"),(Object)(parent.mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m.Put((Object)("Remark"),(Object)(parent.mostCurrent._txtrmk.getText().toUpperCase().replace("'","`")));
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("751445805",_jsonstring,0);
_json._poststring(parent.mostCurrent._starter._urilink+"api/Doctor/PostAppointment",_jsongenerator.ToString());
// The bearer token read back from the store and the JSON content type are set on the request that
// _poststring prepared, before the sub yields.
_json._getrequest().SetHeader("Authorization",("Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess")));
_json._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 29;
return;
case 29:
this.state = 14;
_json = (httpjob) result[0];
;
if (true) break;

case 14:
this.state = 23;
// A failed HTTP job goes straight to case 23, which shows no message but still releases the job
// and finishes the activity.
if (_json._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("751445811",_json._getstring(),0);
_jndparser = new JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 17:
this.state = 22;
// A result field of "1" means the appointment was saved, and any other value means it failed. Both
// message boxes show the server's data field as their text.
if ((_result).equals("1")) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Appointment Saved"),parent.mostCurrent.activityBA);
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Appointment Failed"),parent.mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 26;
_json._release();
// Finishing returns to the previous screen once any reply from the appointment request has been
// handled.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
// Any exception in the body ends up here, and a toast with an empty message is all that is shown.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0 the exception propagates. Otherwise the loop continues at the
            // catch step, and the exception is recorded as the process's last exception.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                makeappointment.processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Empty handlers; the lifecycle code raises these events on every pause and resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Empty; the finished jobs reach ResumableSub_SaveAppointment through its WaitFor calls instead.
 */
public static void  _jobdone(httpjob _job1) throws Exception{
}
}
