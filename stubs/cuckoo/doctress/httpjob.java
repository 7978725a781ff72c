// Stand-in for the BASIC-for-Android runtime library: the HTTP job class module. A job is sent by
// the httputils2service module on the next turn of the main thread (so the caller can still set
// headers on _getrequest), and ends by raising JobDone(job) on its target module.
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public Object _tag = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_taskid = 0;
_req = new OkHttpClientWrapper.OkHttpRequest();
_tag = null;
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_postbytes(_link,_text.getBytes("UTF-8"));
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost2(_link,_data);
_submitjob();
return "";
}
public String  _download(String _link) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
_submitjob();
return "";
}
/** _parameters holds name, value, name, value...; each is URL-encoded into the query. */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
// When the link already holds a "?", the pairs are joined to it with "&", while the library's
// Download2 always appends "?". For example, "a?x=1" with {"q","b c"} gives "a?x=1&q=b+c".
if (_parameters.length > 0) _sb.append(_link.contains("?") ? "&" : "?");
for (int _i = 0; _i + 1 < _parameters.length; _i += 2) {
if (_i > 0) _sb.append("&");
_sb.append(java.net.URLEncoder.encode(_parameters[_i], "UTF-8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i + 1], "UTF-8"));
}
_download(_sb.toString());
return "";
}
private void  _submitjob() throws Exception{
httputils2service.ensureStarted();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
private java.io.File  _bodyfile() {
return httputils2service.bodyFile(_taskid);
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
public String  _getstring2(String _encoding) throws Exception{
String _cs = _encoding.equalsIgnoreCase("UTF8") ? "UTF-8" : _encoding;
return new String(java.nio.file.Files.readAllBytes(_bodyfile().toPath()), _cs);
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_in.setObject(new java.io.FileInputStream(_bodyfile()));
return _in;
}
/** The answer as a picture. */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(_bodyfile().getParent(),_bodyfile().getName());
return _b;
}
public String  _complete() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, _target, "JobDone", this);
return "";
}
public String  _release() throws Exception{
_bodyfile().delete();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
