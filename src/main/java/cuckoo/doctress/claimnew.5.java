package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class claimnew extends Activity implements B4AActivity{
	public static String _access_token = "";
	public static commonclass _commoncls;
	public static String _pagename = "";
	public static claimnew mostCurrent;
	public static BA processBA;
	BA activityBA;
	public keyvaluestore _kvs = null;
	public starter _starter = null;

   /**
    * Resumable form of returList_ServiceResult. It posts the member code with the service type and
    * number, then either shows a server alert, shows the returned data, or stores and lists the
    * result set.
    */
   public static class ResumableSub_returList_ServiceResult extends BA.ResumableSub {
		public ResumableSub_returList_ServiceResult(cuckoo.doctress.claimnew parent,String _servicetypecode,String _servicecode) {
			this.parent = parent;
			this._getservicetypecode = _servicetypecode;
			this._getservicecode = _servicecode;
		}
		cuckoo.doctress.claimnew parent;
		String _getservicetypecode;
		String _getservicecode;
		boolean _result2 = false;
		anywheresoftware.b4a.objects.collections.Map _m2 = null;
		anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator2 = null;
		String _jsonstring2 = "";
		cuckoo.doctress.httpjob _jobsearchncs = null;
		anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
		anywheresoftware.b4a.objects.collections.Map _root = null;
		String _result = "";
		String _data = "";
		anywheresoftware.b4a.objects.collections.Map _resultset = null;
		String _erroralertmsg = "";
		String _erroralerttitle = "";

		// State machine: each Wait For suspends here and resumes at the state that follows it.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
          try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The dialog cannot be cancelled by the user. Every exit path must hide it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 1:
this.state = 32;
// Any exception raised from state 3 through state 29 lands in state 31. Both paths then end in
// state 32, which hides the progress dialog.
this.catchState = 31;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 31;
_commoncls._initialize(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("720578311",DateTime.Time(DateTime.getNow())+"_"+_pagename+": CheckConnection (110) - Begin",0);
 if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_commoncls._checkconnection())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// This return bypasses state 32, so the progress dialog is hidden here directly.
if (true) return ;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("720578317",DateTime.Time(DateTime.getNow())+"_"+_pagename+": CheckConnection (115)- End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("720578322",DateTime.Time(DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - Begin",0);
// The sub suspends until the "complete" event fires and then resumes at state 33, where result[0]
// holds the Boolean login outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 33;
return;
case 33:
this.state = 8;
_result2 = (Boolean) result[0];
 if (true) break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_result2)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Same early exit as the connection check: the dialog is hidden before returning.
if (true) return ;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("720578329",DateTime.Time(DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("720578334",DateTime.Time(DateTime.getNow())+"_"+_pagename+": returList_ServiceResult - Begin",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// The member code comes from the login ID kept in the key-value store.
_m2.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m2.Put((Object)("ServiceType"),(Object)(_getservicetypecode));
_m2.Put((Object)("ServiceNo"),(Object)(_getservicecode));
_jsongenerator2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator2.Initialize(_m2);
_jsonstring2 = "";
_jsonstring2 = _jsongenerator2.ToString();
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimnew.getObject());
_jobsearchncs._poststring((mostCurrent._starter._urilinkdotnetcore)+"api/memberClaim/GetMileageClaimServiceResult",_jsonstring2);
// The header and content type are set on the request after PostString and before the sub waits.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
// The sub resumes at state 34 once this job raises jobdone, and result[0] is the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 34;
return;
case 34:
this.state = 12;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 12:
this.state = 29;
if (_jobsearchncs._success) { 
this.state = 14;
}else {
this.state = 28;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("720578354",DateTime.Time(DateTime.getNow())+"_"+_pagename+" - JsonReturnString: "+BA.ObjectToString(_jobsearchncs._getstring()),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = (anywheresoftware.b4a.objects.collections.Map)(_parser.NextObject());
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.Map();
// If the response has no "resultset" key, the wrapper stays uninitialized. State 15 then shows the
// "data" text instead.
_resultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset"))));
if (true) break;

case 15:
this.state = 26;
if (_resultset.IsInitialized()) { 
this.state = 17;
}else {
this.state = 25;
}if (true) break;

case 17:
this.state = 18;
_erroralertmsg = BA.ObjectToString(_resultset.Get((Object)("errorAlertMsg")));
_erroralerttitle = BA.ObjectToString(_resultset.Get((Object)("errorAlertTitle")));
if (true) break;

case 18:
this.state = 23;
// BA.ObjectToString turns a missing key into the text "null", so both "" and "null" count as no
// error message.
if (_erroralertmsg.equals("") == false && _erroralertmsg.equals("null") == false && _erroralertmsg!= null) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_erroralertmsg),BA.ObjectToCharSequence(_erroralerttitle),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
_insertdata2sqllitedb_memberclaimservice(_resultset);
_displaydata2listview_memberclaimservice();
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
 if (true) break;

case 26:
this.state = 29;
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("720578376",DateTime.Time(DateTime.getNow())+"_"+_pagename+": not data retieved",0);
_msgpopout_connectionfail();
 if (true) break;

case 29:
this.state = 32;
// Reached from both the success and the failure branch, so the job is released once either way.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("720578380",DateTime.Time(DateTime.getNow())+"_"+_pagename+": returList_ServiceResult - End",0);
 if (true) break;

case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("720578384",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
 if (true) break;

case 32:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;
}
          }
          catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // execution jumps to the handler state and the exception is stored so LastException
            // can read it there.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
          }
}
}
}
}
