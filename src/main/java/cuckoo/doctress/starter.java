/*
 * Android service that starts the app's B4A runtime and holds state shared by the whole process.
 * onCreate builds the shared processBA only once per process: it runs
 * main.initializeProcessGlobals, loads the table of event subs and then raises service_create.
 * _service_create starts the HTTP helper, initializes the file provider and opens the Login
 * activity. Start requests go from onStartCommand to handleStart and service_start, either at once
 * or queued until layouts are ready, and a companion receiver can start the service from a
 * broadcast. The static fields hold process-wide objects such as the key-value stores, GPS,
 * runtime permissions, a server socket and two backend base addresses.
 */
package cuckoo.doctress;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * Turns a broadcast into a start of this service and hands the received intent on as an extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// The extra is only added when there is a received intent to carry.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Points at the most recently created instance; _starthttputils2service reads the HTTP
     * helper's temp-folder field through it.
     */
    static starter mostCurrent;
	/**
	 * One BA for the whole process. It is created only while still null, so a recreated service
	 * reuses the existing runtime and its globals.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cuckoo.doctress", "cuckoo.doctress.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main.initializeProcessGlobals by reflection through the package name. Any
                // failure is rethrown as a RuntimeException, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            // Builds processBA.htSubs, the name-to-method table that handleStart searches for
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made for every instance, even when processBA is reused, and
        // processBA.service is pointed at the newest instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create below, after the runtime has been marked as not paused.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When the start helper reports false from runWaitForLayouts, the service logs that and
        // stops itself straight after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
	    // The legacy start callback goes through onStartCommand with zero flags and start id.
	    onStartCommand(intent, 0, 0);
    }
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper cannot run the start now, the work is queued instead. The queued
        // runnable raises service_create again before handleStart, so the create sub always runs
        // before the start sub, and then removes itself from the wait list.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// NOT_STICKY: if the process is killed, Android does not recreate the service until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(final android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Raises service_taskremoved, whose handler below does nothing.
        processBA.raiseEvent(null, "service_taskremoved");
            
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Does nothing if no service_start sub is registered. A sub with parameters receives the
    	// intent wrapped by the start helper; the one-parameter _service_start below takes that
    	// first branch.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }

	/**
	 * The service does not support binding, so it returns no binder.
	 */
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }


/**
 * Created in _process_globals; nothing in this file opens it.
 */
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
public static String _currentwifiip = "";
public static String _currentmobileip = "";
public static cuckoo.doctress.fileprovider _provider = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static cuckoo.doctress.keyvaluestore _kvs2 = null;
public b4a.example.dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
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
public static String _urilink = "";
public static String _urilinkdotnetcore = "";
public static cuckoo.doctress.keyvaluestore _kvs = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Starts false in _process_globals; the shown code does not change it.
 */
public static boolean _gpsstarted = false;
/**
 * Creates or resets every process-wide object and value. Running it again replaces the existing
 * stores, GPS and socket wrappers with new ones.
 */
public static String  _process_globals() throws Exception{
_kvs2 = new cuckoo.doctress.keyvaluestore();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_gpsstarted = false;
_kvs = new cuckoo.doctress.keyvaluestore();
// Base addresses for the two backend APIs; other modules build request paths from them.
_urilink = "https://api.vendor.example/";
_urilinkdotnetcore = "https://servicesapi.vendor.example/";
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_currentwifiip = "";
_currentmobileip = "";
_provider = new cuckoo.doctress.fileprovider();
return "";
}
/**
 * Order matters: the HTTP helper and the file provider are set up before the Login activity opens
 * and starts using them.
 */
public static String  _service_create() throws Exception{
_starthttputils2service();
_provider._initialize(processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Login");
return "";
}
public static String  _starthttputils2service() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.keywords.Common.LogImpl("7720897","StartHttpUtils2Service:",0);
// the http service has not been started yet
if ((mostCurrent._httputils2service._tempfolder /*String*/ ).equals("")) { 
// Creates the helper class by reflection from the package name and calls its onReceive with a null
// context and intent. This runs that handler directly in-process instead of through a real
// broadcast.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeNewInstance(anywheresoftware.b4a.keywords.B4AApplication.getPackageName()+".httputils2service",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.RunMethod("onReceive",new Object[]{anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
/**
 * Returning True passes every uncaught error on to the runtime's default handling without extra
 * processing.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Receives the wrapped start intent from handleStart but does nothing with it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
