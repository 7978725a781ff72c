/*
 * Runs a QR-code attendance scanner screen: on creation it requests camera permission, loads the
 * "scan2" layout, opens the key-value store and local database, reads the document and login
 * values, and starts the camera scanner. Each scanned code of at least 14 characters goes to
 * `_loadapi`. `_loadapi` first obtains a valid second-API bearer token through
 * `_check1stlayerlogin_wapi_2`, then posts the code with the login ID and shows the server's
 * verdict. The resumable-sub classes are state machines: `WaitFor` or `Sleep` parks them and
 * returns, and the matching event later calls `resume` again with `result`. Almost all of them
 * ignore `parent` and share state through the statics `mostCurrent`, `processBA` and
 * `_access_token`.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class scanattendance extends Activity implements B4AActivity{
	/**
	 * Points to the live instance; it is set in `onCreate` and `onResume`, and cleared in
	 * `onPause` unless `dontPause` is set. Static subs reach views and the store through it, so
	 * they must not run while it is null.
	 */
	public static scanattendance mostCurrent;
	/**
	 * Kept by `onPause` when the activity is not finishing, so that the next `onCreate` in the
	 * same process can finish that older instance.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Becomes true once `WaitForLayout` has seen a measured layout; it stops further polling and
	 * is reset in each `onCreate`.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first `activity_create` has been raised, and that value is passed as the
	 * FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first `onCreate` and reused afterwards; every
	 * event raise and `WaitFor` in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in `afterFirstLayout`; it stays null until the first layout pass
     * is done, which `onResume` uses to tell creation apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * When true, `onPause` still raises `activity_pause` but leaves the activity marked as running
     * and keeps `mostCurrent`.
     */
    public static boolean dontPause;
    public Common __c = null;
    /**
     * Created in `_process_globals`, and used in `Activity_Create` for the camera request and for
     * the storage directory.
     */
    public static RuntimePermissions _rp = null;
/**
 * Raised through `HandleKeyDelayed.runDirectly`: a true result makes `onKeyDown` consume the key,
 * and a false result for back lets `runDirectly` finish the activity.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
// The back key is consumed so the scanner cannot be left with it
return _keycode==Common.KeyCodes.KEYCODE_BACK;
}
/**
 * Left empty: the permission result is received by the `WaitFor` in
 * `ResumableSub_Activity_Create`, fed by `onRequestPermissionsResult`.
 */
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Closes the scanner without recording anything; the back key is consumed elsewhere, so this
 * button is the way out.
 */
public static String _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Restarts the camera scanner asynchronously; the caller returns as soon as the sub first parks on
 * `Sleep`.
 */
public static void  _btnreset_click() throws Exception{
ResumableSub_btnReset_Click rsub = new ResumableSub_btnReset_Click(null);
rsub.resume(processBA, null);
}
/**
 * Stops the scan, makes the reader visible, yields 10 ms, then starts scanning again. State 0 runs
 * before the sleep, state 2 runs after it, and state 1 leads to the end.
 */
public static class ResumableSub_btnReset_Click extends BA.ResumableSub {
public ResumableSub_btnReset_Click(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
mostCurrent._qrcrv.stopScan();
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.True);
// `Sleep` registers this sub to be resumed after 10 ms; setting state 2 before returning makes the
// next `resume` continue at `startScan`.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 2;
return;
case 2:
this.state = 1;
mostCurrent._qrcrv.startScan();
 if (true) break;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Bypasses scanning: stores an empty QR code, then opens a result screen chosen by `_doctype` and
 * closes this one. For example, "CCS" opens NCSResultOnline, while any value other than PR, CCS or
 * ICS (including "") opens InstallationResult.
 */
public static String  _btnskipscan_click() throws Exception{
// Writes an empty value under QRcode before the next screen starts, so that screen reads an empty
// code rather than one left from an earlier scan.
mostCurrent._kvs._putsimple("QRcode","");
if ((_doctype).equals("PR")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(BA.ObjectToString("ProductReturnResult")));
 }else if((_doctype).equals("CCS")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(BA.ObjectToString("NCSResultOnline")));
 }else if((_doctype).equals("ICS")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(BA.ObjectToString("ICSResult")));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(BA.ObjectToString("InstallationResult")));
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the token check for the first API and hands back a wrapper that callers can `WaitFor`
 * with "complete". The Boolean result arrives through `ReturnFromResumableSub`.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the stored first-API token against the server. The result is true only when the request
 * succeeds and the body, lower-cased, is exactly "true". For example, an empty stored token goes
 * from state 4 to 19 to 22 and returns false without any request.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;
/**
 * The value returned in state 22; it starts false and only state 12 sets it true.
 */
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
// `catchState` 21 routes any exception thrown from state 3 onward to the handler in state 21,
// which clears the token and returns false.
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Loads the token into the shared static so that the branch below and the bearer header use the
// same value.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
 if (true) break;

case 4:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",scanattendance.getObject());
// Posts an empty body; the server judges only the bearer header added next.
_httpjobcls._poststring(mostCurrent._starter._urilink+"api/UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
// Parks until the job's jobdone event; state 23 then takes the finished job from `result[0]`.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
// Compares the body after lower-casing, so a body of "True" or "TRUE" also counts as valid.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Writes the accepted token back under the same key it was read from.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
// Clearing the shared token on rejection leaves callers an empty string rather than a token the
// server refused.
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// Reached from both the success and failure paths, so each job created in state 6 is released
// once.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the same token check against the second API and returns a wrapper that can be awaited
 * with "complete".
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Mirrors the first-API check, but reads and stores the token under CurrUserTokenAccess_WebAPI2
 * and calls the second API base URL. The true and false rules are the same: success and a body of
 * "true" in any case.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Uses the second-API key, so the two token checks keep separate stored tokens.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
 if (true) break;

case 4:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",scanattendance.getObject());
// Unlike the first-API check, the path here has no "api/" prefix after the base URL.
_httpjobcls._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_httpjobcls));
this.state = 23;
return;
case 23:
this.state = 7;
_httpjobcls = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_httpjobcls._success) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Re-stores the token under the second-API key; `_loadapi` later reads this key for its bearer
// header.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 15;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Entry point for the first-API login; callers `WaitFor` its "complete" event to get the Boolean
 * outcome.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI rsub = new ResumableSub_Check1stLayerLogin_WAPI(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Gets a usable first-API token: it keeps the stored one if the server still accepts it, and
 * otherwise logs in again. It returns true when a token was either confirmed or newly obtained. A
 * failed login, or any exception after state 3, returns false with `_access_token` empty.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// Clears the shared token before validating, since the validation sub reloads it and clears it
// again on rejection.
mostCurrent._access_token = "";
// Reuse the stored token if the server still accepts it
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi()));
this.state = 19;
return;
case 19:
this.state = 4;
// The validation sub returns its outcome as a Boolean, which is unboxed here from the completion
// result.
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_jobloginjson = new httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",scanattendance.getObject());
// Sends the username, password and grant type as a form-style string in the body.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
_jobloginjson._getrequest().SetContentType("application/json");
// The timeout value is in milliseconds, so a login gets 60000 ms, one minute.
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// Takes the access_token field of the response object as the new token; if the field is absent,
// `ObjectToString` decides what string is stored.
mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Validation succeeded, so the token it wrote back is reloaded from the store.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The null check covers exceptions thrown before state 6 created the job, for example during
// validation.
if (_jobloginjson != null) _jobloginjson._release();
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Entry point for the second-API login that `_loadapi` awaits before saving attendance.
 */
public static Common.ResumableSubWrapper  _check1stlayerlogin_wapi_2() throws Exception{
ResumableSub_Check1stLayerLogin_WAPI_2 rsub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Gets a usable second-API token: it reuses the stored token if the server confirms it, and
 * otherwise authenticates with an app-name and key JSON body. The outcome is true, or false with
 * `_access_token` cleared; the token is stored under CurrUserTokenAccess_WebAPI2.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;
boolean _authoriseduser = false;
boolean _authorisedapiuser = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
httpjob _jobloginjson = null;
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
mostCurrent._access_token = "";
// Reuse the stored token if the server still accepts it
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_validatecurrentaccesstoken_wapi_2()));
this.state = 19;
return;
case 19:
this.state = 4;
_authorisedapiuser = (Boolean) result[0];
if (true) break;

case 4:
this.state = 15;
if (_authorisedapiuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
// Builds the authentication body as a two-field JSON object, apiappname and apikey, serialised by
// the generator.
_m2.Put((Object)("apiappname"),(Object)("YOUR_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",scanattendance.getObject());
// Unlike the first-API login, this request sends real JSON, matching the content type set below.
_jobloginjson._poststring(mostCurrent._starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
this.state = 20;
return;
case 20:
this.state = 7;
_jobloginjson = (httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobloginjson._success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
// Reads the token from the access_token field of the JSON reply, the same field name the first-API
// login uses.
mostCurrent._access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",mostCurrent._access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// Reloads the confirmed token because the validation step had left it in the shared static only
// through the store.
mostCurrent._access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
if (_jobloginjson != null) _jobloginjson._release();
mostCurrent._access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_authoriseduser);
return;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;

            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Resets every per-activity variable. It is raised as the "globals" event from `initializeGlobals`
 * on each first layout, before `activity_create`. Because `_access_token` is static, a new
 * instance also clears the token the previous one left.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._btnskipscan = new anywheresoftware.b4a.objects.ButtonWrapper();
_access_token = "";
mostCurrent._docno = "";
mostCurrent._salesno = "";
mostCurrent._doctype = "";
mostCurrent._qrcrv = new qrcodereaderviewwrapper.qrCodeReaderViewWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sactivityid = "";
mostCurrent._sactivityname = "";
mostCurrent._sremark = "";
mostCurrent._screateid = "";
mostCurrent._ccreatedate = "";
mostCurrent._cmembercode = "";
mostCurrent._loginid = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Sends one scanned code to the attendance service. The caller returns at the first `WaitFor`, so
 * the scan handler goes on to stop the scanner while the request is pending.
 */
public static void  _loadapi(String _retval) throws Exception{
ResumableSub_loadApi rsub = new ResumableSub_loadApi(null,_retval);
rsub.resume(processBA, null);
}
/**
 * Flow: it ensures a second-API token (state 0 to 1), aborts with the connection popup if that
 * fails (state 3), and posts the attendance (state 4). It then reads the reply (states 7 and 8),
 * shows "Present" or "Error" (states 10 and 12), and always hides the progress dialog and releases
 * the job in state 14.
 */
public static class ResumableSub_loadApi extends BA.ResumableSub {
public ResumableSub_loadApi(scanattendance parent,String _retval) {
this.parent = parent;
this._retval = _retval;
}
scanattendance parent;
String _retval;
boolean _result2 = false;
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_check1stlayerlogin_wapi_2()));
this.state = 15;
return;
case 15:
this.state = 1;
_result2 = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// A false login outcome goes to state 3. Success skips straight to state 4 because state 1 already
// set the next state to 4.
if (_result2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msgpopout_connectionfail();
// Returning without a new `WaitFor` ends this sub for good, so no attendance request is sent.
return;

case 4:
this.state = 5;
_json = new httpjob();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Membercode is the login ID read from the store in `Activity_Create`, and StoreValue is the raw
// scanned text as passed in.
_m.Put((Object)("Membercode"),(Object)(mostCurrent._loginid));
_m.Put((Object)("StoreValue"),(Object)(_retval));
anywheresoftware.b4a.keywords.Common.LogImpl("7103940121","1",0);
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
// Every backslash is stripped from the generated JSON, including any escape sequences the
// generator wrote inside values.
_jsonstring = _jsongenerator.ToString().replace("\\","");
anywheresoftware.b4a.keywords.Common.LogImpl("7103940128",_jsonstring,0);
_json = new httpjob();
_json._initialize(processBA,"SaveAttendance",scanattendance.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("7103940132","1 = "+_retval,0);
_json._poststring(mostCurrent._starter._urilinkdotnetcore+"api/intranet/DoSaveAttendance",_jsonstring);
// The bearer token is read from the store rather than from `_access_token`; the login step just
// before has written the confirmed token under this key.
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 16;
return;
case 16:
this.state = 5;
_json = (httpjob) result[0];
if (true) break;

case 5:
this.state = 14;
// A failed request skips the result messages and shows the connection-failure popup instead.
if (_json._success) { 
this.state = 7;
}else {
_msgpopout_connectionfail();
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("7103940143",_json._getstring(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7103940145","2 = "+_retval,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The reply is expected to be a JSON object with result, data and resultset fields; only result
// and data are used below.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
if (true) break;

case 8:
this.state = 13;
// Only a result of exactly "1", after trimming, counts as success. Any other value, such as "0" or
// an empty string, shows data under the "Error" title.
if ((_result.trim()).equals("1")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("7103940155","3 = "+_retval,0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Present"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Runs on both the success and failure paths, so the job is released once the reply, or its
// absence, has been handled.
_json._release();
 if (true) break;

            }
        }
    }
}
/**
 * Shows the failure message as a non-blocking dialog; it is used both when login fails and when
 * the attendance post fails.
 */
public static String  _msgpopout_connectionfail() throws Exception{
mostCurrent._xui.MsgboxAsync(processBA, BA.ObjectToCharSequence("Connection failed, please check your internet connection or wifi."), BA.ObjectToCharSequence("Fail"));
return "";
}
/**
 * Runs once per process through the main module's `initializeProcessGlobals`. It only creates the
 * SQL, permission and cursor objects; the database is opened later, in `Activity_Create`.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Handles a decoded QR text. Blank text or text shorter than 14 characters after trimming shows "*
 * Invalid Code" and stops the scanner. For example, "  ABC  " trims to length 3 and is rejected,
 * while a 20-character code is logged and sent untrimmed to `_loadapi`.
 */
public static String  _qrcrv_result_found(String _text) throws Exception{
if ((_text.trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Invalid Code"),BA.ObjectToCharSequence("QR Code"),mostCurrent.activityBA);
mostCurrent._qrcrv.stopScan();
if (true) return "";
 }else if(_text.trim().length()<14) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Invalid Code"),BA.ObjectToCharSequence("QR Code"),mostCurrent.activityBA);
mostCurrent._qrcrv.stopScan();
if (true) return "";
 }else if(_text.trim().substring((int) (0),(int) (14))!= null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7103874579","QRSCAN1= "+_text,0);
// `_loadapi` returns at its first wait, so the scanner is stopped straight away while the upload
// continues in the background.
_loadapi(_text);
mostCurrent._qrcrv.stopScan();
 }else {
mostCurrent._qrcrv.stopScan();
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Shows the reader and starts the camera scan after a short yield; it is called at the end of
 * `Activity_Create`.
 */
public static void  _startscan() throws Exception{
ResumableSub_startScan rsub = new ResumableSub_startScan(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_startScan extends BA.ResumableSub {
public ResumableSub_startScan(scanattendance parent) {
this.parent = parent;
}
scanattendance parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Yields 5 ms after making the reader visible, so that `startScan` runs in a later message rather
// than in the same pass.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (5));
this.state = 2;
return;
case 2:
this.state = 1;
mostCurrent._qrcrv.startScan();
 if (true) break;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Creation entry point, raised by `afterFirstLayout`; it runs asynchronously because it waits for
 * the camera permission result.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Waits for the camera permission answer, then loads the layout, store and database whatever the
 * answer was; a denial is only logged. It then reads the document and login values from the store
 * and starts scanning.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(scanattendance parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
scanattendance parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
String _dir = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
// Resumed by the event raised in `onRequestPermissionsResult`; `result[0]` is the permission name
// and `result[1]` is whether it was granted.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("7103481349","NO Permission",0);
 if (true) break;

case 6:
this.state = 7;
mostCurrent._activity.LoadLayout("scan2",mostCurrent.activityBA);
// The store file and the database are both kept in this directory, so both depend on the same
// permission-free external path.
_dir = _rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
if (true) break;

case 7:
this.state = 10;
// The database is static and opened once per process; later instances find it initialised and skip
// opening it.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Opened with create-if-necessary set to false, so the database file must already be present in
// that directory.
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 10:
this.state = -1;
mostCurrent._docno = mostCurrent._kvs._getsimple("DocNo");
// Backtick characters are stripped from the stored sales number; for example, "`S123`" becomes
// "S123".
mostCurrent._salesno = mostCurrent._kvs._getsimple("SalesNo").replace("`","");
mostCurrent._doctype = mostCurrent._kvs._getsimple("DocServType");
mostCurrent._loginid = mostCurrent._kvs._getsimple("CurrUserLoginID");
anywheresoftware.b4a.keywords.Common.LogImpl("7103481365","Loginnnn! : "+mostCurrent._loginid,0);
_startscan();
if (true) break;

            }
        }
    }
}
/**
 * Empty handler; pause bookkeeping happens in `onPause`.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Empty body; "complete" results are taken by the `WaitFor` calls in the resumable subs.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Empty body; finished HTTP jobs are taken by the `WaitFor` calls that name "jobdone".
 */
public static void  _jobdone(httpjob _job) throws Exception{
}

/**
 * Delegates through reflection to the main module's `initializeProcessGlobals`, found by the
 * package name plus ".main". Any failure is rethrown as a `RuntimeException`.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
   
}
    /**
     * Turns the platform's permission callback into one `activity_permissionresult` event per
     * requested permission, carrying the name and whether it was granted, for the `WaitFor` in
     * `Activity_Create`.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                o = new Object[] {permissions[i], true};
            } else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	
    /**
     * Sets up the activity and defers the script's create event until the first layout pass. The
     * process context is built only once; later instances instead finish any earlier instance that
     * paused without finishing.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.scanattendance");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scanattendance).");
				p.finish();
			}
		}
        // Marked paused until `afterFirstLayout` clears it, so events are not treated as delivered
        // to a running activity during setup.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// `requestFeature` must come before `setContentView` below, because window features cannot
		// be changed once content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when `startFromActivity` returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs `afterFirstLayout` once, provided an instance is still
	 * current.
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
	 * Builds the instance context and wrapper, initialises the process and per-activity globals,
	 * and raises `activity_create`. If the instance is still current after that, it raises
	 * `activity_resume`.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.scanattendance");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view-id counter so that views loaded into this new instance are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.scanattendance", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (scanattendance) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// `activity_create` can lead to a pause or a new instance; in that case this instance must
		// not mark itself resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scanattendance) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // `invalidateOptionsMenu` is called through reflection and only on API level 11 or higher,
        // so the menu is rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items, usually during create, for `onCreateOptionsMenu` to add to the platform
	 * menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an `activity_actionbarhomeclick` sub exists, and
	 * lets hooks take over the menu. Otherwise each collected item is added with its icon and
	 * action-bar flag, and a click listener that raises the lower-cased event name plus "_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passes 1 to `setShowAsAction` through reflection for items flagged
				        // `addToBar`, and only on API level 11 or higher.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home item raises `activity_actionbarhomeclick`; other items fall through to the
    // platform, since collected items use their own click listeners.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the event name of one menu item and raises its click event, with the item title as
	 * the sender.
	 */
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
     * Returned as the event target class when HTTP jobs are initialised, so their events are
     * routed to this activity's subs.
     */
    public static Class<?> getObject() {
		return scanattendance.class;
	}
    /**
     * Caches whether an `activity_keypress` sub exists, so the lookup runs only on the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Routes key presses to `activity_keypress`. On API level 18 or higher the back key is posted
	 * and reported as handled at once; any other key is handled directly and passed to the
	 * platform when the script does not consume it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
	/**
	 * Raises `activity_keypress` for a key code. A null or true result means consumed. A false
	 * result for back finishes the activity, and for any other key it returns false to the
	 * platform.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Passes key releases to `activity_keyup` when that sub exists, treating a null or true result
     * as consumed.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Stores the new intent so that later `getIntent` calls see it, then runs the onnewintent
	 * hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignores pauses before the first layout (no wrapper yet) or of an instance that is no longer
     * current. Otherwise it dismisses open message boxes, raises `activity_pause` with whether the
     * activity is finishing, and normally clears `mostCurrent`.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (scanattendance) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scanattendance) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a new `onCreate` can
        // finish it later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again; the resume event is posted only once `activityBA` exists,
     * because before the first layout `afterFirstLayout` raises it itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume event that fires only if the instance it was created for is still current when
     * it runs; it rechecks after logging, in case that changed.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			scanattendance mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scanattendance) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards activity results to the runtime, then to hooks with the request and result codes
	 * only.
	 */
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, `_globals`, which resets the per-activity variables.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public B4XViewWrapper.XUI _xui = null;
/**
 * Key-value store opened in `Activity_Create`. It holds the tokens under CurrUserTokenAccess and
 * CurrUserTokenAccess_WebAPI2, plus DocNo, SalesNo, DocServType, CurrUserLoginID and QRcode.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnskipscan = null;
/**
 * Process-wide database handle, opened once in `Activity_Create` and kept across instances.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
/**
 * Camera QR reader from the layout; its result event calls `_qrcrv_result_found`, and the start
 * and reset subs drive it.
 */
public qrcodereaderviewwrapper.qrCodeReaderViewWrapper _qrcrv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public dateutils _dateutils = null;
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
 * Shared bearer token used by all four login subs; each clears it on failure and leaves it set to
 * the confirmed or newly obtained token on success.
 */
public static String _access_token = "";
public static String _docno = "";
public static String _salesno = "";
/**
 * Chooses the result screen in `_btnskipscan_click`; it is read from DocServType in the store.
 */
public static String _doctype = "";
public static String _sactivityid = "";
public static String _sactivityname = "";
public static String _sremark = "";
public static String _screateid = "";
public static String _ccreatedate = "";
public static String _cmembercode = "";
/**
 * Read from CurrUserLoginID and sent as the Membercode field of each attendance post.
 */
public static String _loginid = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
}
