// Stand-in for the BASIC-for-Android runtime library: the HTTP service module of httpjob. It sends
// the jobs through the HTTP client and keeps each response body in a file of the temp folder,
// named after the job's task id.
package cuckoo.doctress;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httputils2service extends android.content.BroadcastReceiver {
    public static BA processBA;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    /** Starts the module in-process (context and intent may be null). */
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        if (processBA == null) {
            android.content.Context c = context != null ? context.getApplicationContext() : BA.applicationContext;
            processBA = new BA(c, null, null, "cuckoo.doctress", "cuckoo.doctress.httputils2service");
            processBA.loadHtSubs(this.getClass());
        }
        try {
            _receiver_receive(true, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static OkHttpClientWrapper _hc = null;
public static java.util.HashMap<Integer, httpjob> _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new java.util.HashMap<>();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _receiver_receive(boolean _firsttime,Object _startingintent) throws Exception{
if (_tempfolder.equals("")) {
if (_hc == null) _process_globals();
_tempfolder = File.getDirInternalCache();
new java.io.File(_tempfolder).mkdirs();
_hc.Initialize("hc");
}
return "";
}
/** Starts the module when it is not running yet (a job sent before the starter service ran). */
public static void  ensureStarted() {
if (processBA == null || _tempfolder.equals("")) new httputils2service().onReceive(null, null);
}
public static String  _submitjob(httpjob _job) throws Exception{
ensureStarted();
_taskcounter = _taskcounter + 1;
_taskidtojob.put(_taskcounter, _job);
_job._taskid = _taskcounter;
_hc.Execute(processBA, _job._getrequest(), _taskcounter);
return "";
}
/** The file that keeps the response body of that task. */
static java.io.File  bodyFile(int _taskid) {
return new java.io.File(_tempfolder, String.valueOf(_taskid));
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
java.nio.file.Files.write(bodyFile(_taskid).toPath(), _response.GetBytes());
_completejob(_taskid, true, "");
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
_completejob(_taskid, false, _reason);
return "";
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob _job = _taskidtojob.remove(_taskid);
if (_job == null) return "";
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete();
return "";
}
}
