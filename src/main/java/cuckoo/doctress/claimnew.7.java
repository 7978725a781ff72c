package cuckoo.doctress;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class claimnew extends Activity implements B4AActivity{
	public static claimnew mostCurrent;
	public static BA processBA;
	BA activityBA;

public static String _pagename = "";
public static String _access_token = "";
public starter _starter = null;
public keyvaluestore _kvs = null;

    // Checks the stored Web API 2 access token against the server; returns True when it is still valid.
    public static class ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 extends BA.ResumableSub {
		public ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(cuckoo.doctress.claimnew parent) {
		    this.parent = parent;

		}
		cuckoo.doctress.claimnew parent;
		boolean _authoriseduser = false;
		cuckoo.doctress.httpjob _httpjobcls = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;
                case 0: {
                    state = 1;
                    Common.LogImpl("719791873", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - Begin", 0);
                    _authoriseduser = false;
                    break;
                }
                case 1:
                    // The state is overwritten at once; while catchState is 21, any exception from
                    // case 3 onward resumes in case 21, which clears the token and returns False.
                    state = 22;
                    catchState = 21;
                    state = 3;
                    break;
                case 3: {
                    state = 4;
                    catchState = 21;
                    claimnew._access_token = claimnew.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
                    // The token itself is not written to the log.
                    Common.LogImpl("719791877", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - access_token: "
                            + (claimnew._access_token == null || claimnew._access_token.equals("") ? "" : "***"), 0);
                    break;
                }
                case 4:
                    state = 19;
                    // An empty stored token skips the request entirely, so the sub returns False
                    // without contacting the server.
                    if (Common.Not(claimnew._access_token.equals(""))) {
                        state = 6;
                    }
                    break;
                case 6: {
                    state = 7;
                    _httpjobcls = new cuckoo.doctress.httpjob();
                    _httpjobcls._initialize(claimnew.processBA, "httpJob", claimnew.getObject());
                    _httpjobcls._poststring(starter._urilinkdotnetcore + "UsersAPI/checkAccessToken", "");
                    OkHttpClientWrapper.OkHttpRequest request = _httpjobcls._getrequest();
                    request.SetHeader("Authorization", "Bearer " + claimnew._access_token);
                    _httpjobcls._getrequest().SetContentType("application/json");
                    // Suspends until the job raises "jobdone"; execution resumes in case 23, which
                    // stores the finished job and continues at case 7.
                    Common.WaitFor("jobdone", claimnew.processBA, this, _httpjobcls);
                    state = 23;
                    return;
                }
                case 7:
                    state = 18;
                    if (_httpjobcls._success) {
                        state = 9;
                    } else {
                        state = 17;
                    }
                    break;
                case 9: {
                    state = 10;
                    Common.LogImpl("719791887", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - httpJobCls.GetString:  "
                            + _httpjobcls._getstring(), 0);
                    break;
                }
                case 10:
                    state = 15;
                    // Only a response body equal to "true" in any letter case counts as valid; any
                    // other body clears the token and returns False.
                    if (_httpjobcls._getstring().toLowerCase().equals("true")) {
                        state = 12;
                    } else {
                        state = 14;
                    }
                    break;
                case 12:
                    state = 15;
                    // Writes the checked token back under the same key it was read from.
                    claimnew.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2", claimnew._access_token);
                    _authoriseduser = true;
                    break;
                case 14:
                    state = 15;
                    claimnew._access_token = "";
                    _authoriseduser = false;
                    break;
                case 15:
                    state = 18;
                    break;
                case 17:
                    state = 18;
                    claimnew._access_token = "";
                    _authoriseduser = false;
                    break;
                case 18:
                    state = 19;
                    // Runs after both the success and failure branches, but not when an exception
                    // diverts to case 21.
                    _httpjobcls._release();
                    break;
                case 19:
                    state = 22;
                    break;
                case 21: {
                    state = 22;
                    // Resetting to 0 means an exception inside the error handler or the final case
                    // is rethrown instead of looping back here.
                    catchState = 0;
                    Common.LogImpl("719791905", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + " : Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - ErrorMsg : "
                            + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                    claimnew._access_token = "";
                    _authoriseduser = false;
                    break;
                }
                case 22: {
                    state = -1;
                    catchState = 0;
                    Common.LogImpl("719791909", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2  - End", 0);
                    // Returns False unless the server confirmed the token in case 12.
                    Common.ReturnFromResumableSub(this, _authoriseduser);
                    return;
                }
                case 23:
                    state = 7;
                    _httpjobcls = (cuckoo.doctress.httpjob) result[0];
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception leaves the sub.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            // Stored so case 21 can read it through LastException when writing its log line.
            claimnew.processBA.setLastException(e);
        }
    }
}}
}
