// Stand-in for the BASIC-for-Android runtime library: the file provider class module. Initializing it
// creates the folder for files shared with other apps (the "shared" folder of the app's external
// folder; below Android 7 the external root is used instead).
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

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
if (anywheresoftware.b4a.phone.Phone.getSdkVersion() >= 24) {
new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("shared");
} else {
anywheresoftware.b4a.objects.streams.File.getDirRootExternal();
}
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
