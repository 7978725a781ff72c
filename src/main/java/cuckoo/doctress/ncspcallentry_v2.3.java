package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ncspcallentry_v2 extends Activity implements B4AActivity{
	public static ncspcallentry_v2 mostCurrent;
	public static BA processBA;
	BA activityBA;
/**
 * Fills the reason spinner with a fixed default list, then replaces it with the server's list only
 * when the request succeeds and returns a "resultset" list; otherwise the defaults stay.
 */
public static class ResumableSub_GetReason extends BA.ResumableSub {
public ResumableSub_GetReason(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
httpjob _jobreasonmaster = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _reasonid = "";
String _reasongrpid = "";
String _reasoncode = "";
String _reasondesc = "";
BA.IterableList resultGroup;
int resultIndex;
int resultCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
// default reasons shown until the server list arrives
mostCurrent._cboireason.Add("");
mostCurrent._cboireason.Add("363-Leave Message Call Back");
mostCurrent._cboireason.Add("364-Ringing No Reply");
mostCurrent._cboireason.Add("365-Refuse to Pay");
mostCurrent._cboireason.Add("366-No In Service");
mostCurrent._cboireason.Add("367-No Such Person");
mostCurrent._cboireason.Add("368-Not Interest");
mostCurrent._cboireason.Add("369-Change to New Product");
mostCurrent._cboireason.Add("370-Change to Other Brand");
mostCurrent._cboireason.Add("371-Preparing Payment");
mostCurrent._cboireason.Add("372-Refuse to Pay");
mostCurrent._cboireason.Add("373-NCSP Converted");
mostCurrent._cboireason.setSelectedIndex((int) (0));
// Waits 3000 ms with the non-cancelable dialog showing before the request is sent.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (3000));
this.state = 13;
return;
case 13:
this.state = 1;
_jobreasonmaster = new httpjob();
_jobreasonmaster._initialize(processBA,"JobReasonMasterINS",ncspcallentry_v2.getObject());
_jobreasonmaster._download2(starter._urilink+"api/NDNDS/NDNDSReasonMaster",new String[]{"ReasonGrpID",BA.NumberToString(43)});
_jobreasonmaster._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// 1*60*1000 gives a 60000 ms (one minute) timeout.
_jobreasonmaster._getrequest().setTimeout((int) (1*60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobreasonmaster);
this.state = 14;
return;
case 14:
this.state = 1;
// After WaitFor resumes, result[0] holds the completed job.
_jobreasonmaster = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
if (_jobreasonmaster._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("787162906","Reason:"+_jobreasonmaster._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobreasonmaster._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
if (true) break;

case 4:
this.state = 11;
// Only an initialized list replaces the defaults, so a missing "resultset" leaves the default
// entries in place.
if (_resultset.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._cboireason.Clear();
// The leading blank entry keeps index 0 as the no-selection choice, which matches the defaults.
mostCurrent._cboireason.Add("");
if (true) break;

case 7:
// iterate over the reasons returned by the server
this.state = 10;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
resultGroup = _resultset;
resultIndex = 0;
resultCount = resultGroup.getSize();
this.state = 15;
if (true) break;

case 15:
this.state = 10;
// An empty resultset leaves only the blank entry.
if (resultIndex < resultCount) {
this.state = 9;
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(resultGroup.Get(resultIndex)));
}
if (true) break;

case 16:
this.state = 15;
resultIndex++;
if (true) break;

case 9:
this.state = 16;
_reasonid = BA.ObjectToString(_colresultset.Get((Object)("ReasonID")));
_reasongrpid = BA.ObjectToString(_colresultset.Get((Object)("ReasonGrpID")));
_reasoncode = BA.ObjectToString(_colresultset.Get((Object)("ReasonCode")));
_reasondesc = BA.ObjectToString(_colresultset.Get((Object)("ReasonDesc")));
// Server entries take the form "id - desc", with apostrophes in the description replaced by
// backticks.
mostCurrent._cboireason.Add(_reasonid+" - "+_reasondesc.replace("'","`"));
 if (true) break;

case 10:
this.state = 11;
mostCurrent._cboireason.setSelectedIndex((int) (0));
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
// State 12 is reached on both success and failure, so the job is always released and the dialog
// always hidden.
_jobreasonmaster._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Returns true only when the server confirms the stored token; every failure path returns false.
 */
public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
boolean _authoriseduser = false;
httpjob _httpjobcls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		try {
		while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
				this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
//try
this.state = 22;
// Any exception in states 3 to 18 lands in case 21, which clears the token and reports the user as
// not authorised.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
if (true) break;

case 4:
this.state = 19;
// An empty stored token skips the network call, so the sub returns false without contacting the
// server.
if (anywheresoftware.b4a.keywords.Common.Not(_access_token.equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
// ask the server whether the stored token is still valid
this.state = 7;
_httpjobcls = new httpjob();
_httpjobcls._initialize(processBA,"httpJob",ncspcallentry_v2.getObject());
_httpjobcls._poststring(starter._urilinkdotnetcore+"UsersAPI/checkAccessToken","");
_httpjobcls._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_httpjobcls._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpjobcls);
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
// Only a body equal to "true", ignoring case, counts as valid; any other body, including an empty
// one, clears the token.
if (_httpjobcls._getstring().toLowerCase().equals("true")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 14:
this.state = 15;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = 19;
// This is reached only after a job was created, because an empty token branches straight to state
// 19.
_httpjobcls._release();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
//catch
this.state = 22;
this.catchState = 0;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

case 23 + 1:
default:
if (true) break;

			}
		}
		} 
       catch (Exception e) {
			// A catchState of 0 means no try block is active, so the exception propagates;
			// otherwise control jumps to the catch state and the exception is recorded.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			processBA.setLastException(e);
		}
	}
	}
}
/**
 * Returns true when the stored token is valid or a new one was obtained; on failure the shared
 * token is cleared.
 */
public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
public ResumableSub_Check1stLayerLogin_WAPI_2(cuckoo.doctress.ncspcallentry_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.ncspcallentry_v2 parent;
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
		while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
				this.state = 1;
_authoriseduser = false;
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
// first check whether the stored token is still accepted
this.state = 4;
this.catchState = 17;
_access_token = "";
// The result of validating the stored token decides whether a new token must be requested.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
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
// request a new token from the authentication endpoint
this.state = 7;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_jsonstring = "";
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jobloginjson = new httpjob();
_m2.Initialize();
_m2.Put((Object)("apiappname"),(Object)("YOUR_API_APP_NAME"));
_m2.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_jsongenerator.Initialize(_m2);
_jsonstring = _jsongenerator.ToString();
_jobloginjson._initialize(processBA,"JobLoginJson",ncspcallentry_v2.getObject());
_jobloginjson._poststring(starter._urilinkdotnetcore+"UsersAPI/authenticate/",_jsonstring);
_jobloginjson._getrequest().SetContentType("application/json");
_jobloginjson._getrequest().setTimeout((int) (1*60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobloginjson);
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
anywheresoftware.b4a.keywords.Common.LogImpl("787293977","JobLoginJson: success",0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get((Object)("access_token")));
// Storing under the key that the validation sub reads lets the next call skip authentication while
// the token is still accepted.
mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2",_access_token);
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 15;
_jobloginjson._release();
 if (true) break;

case 14:
this.state = 15;
// The token was just confirmed valid, so it is reloaded from the store instead of requesting a new
// one.
_access_token = mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
_authoriseduser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
//catch
this.state = 18;
this.catchState = 0;
_access_token = "";
_authoriseduser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _authoriseduser);
return;

default:
if (true) break;

			}
		}
		} 
       catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			processBA.setLastException(e);
		}
	}
	}
}
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboireason = null;
/**
 * This is static, so the token is shared by all instances and updated by both login subs.
 */
public static String _access_token = "";
public cuckoo.doctress.starter _starter = null;
}
