// Stand-in for the BASIC-for-Android runtime library: the file provider class module. Files to share
// with other apps go in _sharedfolder; _getfileuri gives the uri that other apps may open
// (content://<package>.provider/... through androidx.core.content.FileProvider, declared in the manifest).
package cuckoo.doctress;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cuckoo.doctress.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

public String _sharedfolder = "";
public boolean _userfileprovider = false;
public String  _class_globals() throws Exception{
_sharedfolder = "";
_userfileprovider = false;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
if (anywheresoftware.b4a.phone.Phone.getSdkVersion() >= 24) {
_userfileprovider = true;
_sharedfolder = new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("shared");
} else {
_userfileprovider = false;
_sharedfolder = anywheresoftware.b4a.objects.streams.File.getDirRootExternal();
}
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
java.io.File _f = new java.io.File(_sharedfolder, _filename);
if (!_userfileprovider) return android.net.Uri.fromFile(_f);
return androidx.core.content.FileProvider.getUriForFile(BA.applicationContext, BA.applicationContext.getPackageName() + ".provider", _f);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
