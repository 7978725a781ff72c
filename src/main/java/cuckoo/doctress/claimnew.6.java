package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class claimnew extends Activity implements B4AActivity{
	/**
	 * The claim-limit lookup writes its views through this instance rather than through its parent
	 * field.
	 */
	public static claimnew mostCurrent;
	public static BA processBA;
	BA activityBA;

/**
 * Sent as the Bearer token on the claim-limit request.
 */
public static String _access_token = "";
public keyvaluestore _kvs = null;
/**
 * Prefixes each log line written by the claim-limit lookup.
 */
public static String _pagename = "";
/**
 * Shows the day maximum only when it is positive; otherwise it is set to empty text.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblalertmaxspendamount = null;
/**
 * This and the other hidden labels receive the limits as text from the claim-limit response;
 * amounts pass through _returnstringnumber2decimal first.
 */
public anywheresoftware.b4a.objects.LabelWrapper _hidden_daylimitamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_daymaxlimitamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_mileageamtperkm = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_mileageminlimit = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_totallimitamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_rank = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_subrank = null;
public anywheresoftware.b4a.objects.LabelWrapper _hidden_membertypeid = null;
public static commonclass _commoncls = null;
public cuckoo.doctress.starter _starter = null;

    // Loads the claim limits of the current member for the selected claim type
    // and shows them in the page's labels. Runs as a resumable state machine.
    public static class ResumableSub_GetMaxClaimLimit extends BA.ResumableSub {
        boolean _result2 = false;
        Map _m2 = null;
        JSONParser.JSONGenerator _jsongenerator2 = null;
        String _jsonstring2 = "";
        httpjob _jobsearchncs = null;
        JSONParser _parser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        Map _resultset = null;
        double _mileageminlimit = 0.0;
        double _daymaxlimitamount = 0.0;
        double _mileageamtperkm = 0.0;
        int _membertypeid = 0;
        String _memberrank = "";
        String _membersubrank = "";
        double _totallimitamount = 0.0;
        claimnew parent;
        String _selectedtypeid;

        /**
         * selectedTypeId is sent unchanged as ClaimTypeID in the request body.
         */
        public ResumableSub_GetMaxClaimLimit(claimnew parent, String selectedTypeId) {
            this.parent = parent;
            _selectedtypeid = selectedTypeId;
        }

        /**
         * Completes with null when the connection or login check fails, with false when the
         * request fails or an exception is caught, and with true otherwise, including when the
         * response has no resultset.
         */
        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.ProgressDialogShow2(claimnew.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Loading ..."), false);
                                continue;
                            case 1:
                                state = 32;
                                // From here every exception routes to case 31, which logs it,
                                // shows the connection popup and completes with false.
                                catchState = 31;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 31;
                                // Initialized on every call, before the connection check below
                                // uses it.
                                claimnew._commoncls._initialize(claimnew.processBA);
                                Common.LogImpl("720250631",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": CheckConnection (110) - Begin", 0);
                                continue;
                            case 4:
                                state = 7;
                                if (!claimnew._commoncls._checkconnection()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                claimnew._msgpopout_connectionfail();
                                Common.ProgressDialogHide();
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 7:
                                state = 8;
                                Common.LogImpl("720250637",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": CheckConnection (115)- End", 0);
                                Common.LogImpl("720250642",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": Check1stLayerLogin_WAPI_2 - Begin", 0);
                                Common.WaitFor("complete", claimnew.processBA, this,
                                        claimnew._check1stlayerlogin_wapi_2());
                                // Set before returning so the next resume, carrying the login
                                // check result in args[0], lands in case 33.
                                state = 33;
                                return;
                            case 8:
                                state = 11;
                                if (!_result2) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                claimnew._msgpopout_connectionfail();
                                Common.ProgressDialogHide();
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 11: {
                                state = 12;
                                Common.LogImpl("720250649",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": Check1stLayerLogin_WAPI_2 - End", 0);
                                Common.LogImpl("720250654",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": GetMaxClaimLimit - Begin", 0);
                                _m2 = new Map();
                                _m2.Initialize();
                                // The member is identified by the login ID held in the key-value
                                // store, not by a value passed in.
                                _m2.Put("MemberCode", claimnew.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                                _m2.Put("ClaimTypeID", _selectedtypeid);
                                _jsongenerator2 = new JSONParser.JSONGenerator();
                                _jsongenerator2.Initialize(_m2);
                                _jsonstring2 = "";
                                // _selectedtypeid is a String, so ClaimTypeID is sent as a JSON
                                // string, for example "3" rather than 3.
                                _jsonstring2 = _jsongenerator2.ToString();
                                _jobsearchncs = new httpjob();
                                _jobsearchncs._initialize(claimnew.processBA, "GetMaxClaimLimitJob",
                                        claimnew.getObject());
                                _jobsearchncs._poststring(starter._urilinkdotnetcore
                                        + "api/memberClaim/GetMemberClaimLimitation", _jsonstring2);
                                // Headers go onto the request that _poststring built and are set
                                // before the sub yields at the WaitFor below.
                                OkHttpClientWrapper.OkHttpRequest request = _jobsearchncs._getrequest();
                                request.SetHeader("Authorization", "Bearer " + claimnew._access_token);
                                _jobsearchncs._getrequest().SetContentType("application/json");
                                Common.WaitFor("jobdone", claimnew.processBA, this, _jobsearchncs);
                                // The next resume carries the finished job in args[0] and lands in
                                // case 34.
                                state = 34;
                                return;
                            }
                            case 12:
                                state = 29;
                                // A failed job goes to case 28, which shows the connection popup
                                // and completes with false.
                                if (_jobsearchncs._success) {
                                    state = 14;
                                    continue;
                                }
                                state = 28;
                                continue;
                            case 14:
                                state = 15;
                                Common.LogImpl("720250673",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + " - JsonReturnString: " + _jobsearchncs._getstring(), 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_jobsearchncs._getstring());
                                _root = _parser.NextObject();
                                _result = BA.ObjectToString(_root.Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                // A missing or null "resultset" leaves this Map uninitialized,
                                // which case 15 checks; a value that is not a JSON object fails
                                // the cast and goes to case 31.
                                _resultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _root.Get("resultset"));
                                Common.LogImpl("720250680", "claim H", 0);
                                continue;
                            case 15:
                                state = 26;
                                if (_resultset.IsInitialized()) {
                                    state = 17;
                                    continue;
                                }
                                state = 25;
                                continue;
                            case 17:
                                state = 18;
                                _mileageminlimit = BA.ObjectToNumber(_resultset.Get("mileageMinLimit"));
                                _daymaxlimitamount = BA.ObjectToNumber(_resultset.Get("dayMaxLimitAmount"));
                                _mileageamtperkm = BA.ObjectToNumber(_resultset.Get("mileageAmtPerKM"));
                                // Truncated to int, so 2.0 becomes 2 and 2.7 would also become 2.
                                _membertypeid = (int) BA.ObjectToNumber(_resultset.Get("memberTypeID"));
                                _memberrank = BA.ObjectToString(_resultset.Get("memberRank"));
                                _membersubrank = BA.ObjectToString(_resultset.Get("memberSubRank"));
                                _totallimitamount = BA.ObjectToNumber(_resultset.Get("totalLimitAmount"));
                                Common.LogImpl("720250696", "claim G", 0);
                                continue;
                            case 18:
                                state = 23;
                                // Only a positive day maximum shows the alert; zero or a negative
                                // value clears any text left from an earlier claim type.
                                if (_daymaxlimitamount > 0.0) {
                                    state = 20;
                                    continue;
                                }
                                state = 22;
                                continue;
                            case 20:
                                state = 23;
                                // Views are reached through mostCurrent, so the labels written
                                // belong to the activity current at resume time, not necessarily
                                // to parent.
                                claimnew.mostCurrent._lblalertmaxspendamount.setText(BA.ObjectToCharSequence("(Max Claim Amount RM "
                                        + claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_daymaxlimitamount))
                                        + ")"));
                                continue;
                            case 22:
                                state = 23;
                                claimnew.mostCurrent._lblalertmaxspendamount.setText(BA.ObjectToCharSequence(""));
                                continue;
                            // Reached only with a resultset; the hidden labels are written even
                            // when the day maximum is zero, while rank, sub rank and member type
                            // go in unformatted.
                            case 23:
                                state = 26;
                                claimnew.mostCurrent._hidden_daylimitamt.setText(BA.ObjectToCharSequence(claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_daymaxlimitamount))));
                                claimnew.mostCurrent._hidden_daymaxlimitamt.setText(BA.ObjectToCharSequence(claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_daymaxlimitamount))));
                                claimnew.mostCurrent._hidden_totallimitamt.setText(BA.ObjectToCharSequence(claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_totallimitamount))));
                                claimnew.mostCurrent._hidden_mileageamtperkm.setText(BA.ObjectToCharSequence(claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_mileageamtperkm))));
                                claimnew.mostCurrent._hidden_mileageminlimit.setText(BA.ObjectToCharSequence(claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_mileageminlimit))));
                                claimnew.mostCurrent._hidden_rank.setText(BA.ObjectToCharSequence(_memberrank));
                                claimnew.mostCurrent._hidden_subrank.setText(BA.ObjectToCharSequence(_membersubrank));
                                claimnew.mostCurrent._hidden_membertypeid.setText(BA.ObjectToCharSequence(Integer.valueOf(_membertypeid)));
                                Common.LogImpl("720250711", "claim F", 0);
                                continue;
                            // A response without a resultset is not treated as an error: the
                            // labels keep their previous text and the sub still completes with
                            // true.
                            case 25:
                                state = 26;
                                Common.LogImpl("720250714", "claim E", 0);
                                continue;
                            case 26:
                                state = 29;
                                continue;
                            case 28:
                                state = 29;
                                Common.LogImpl("720250717",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": not data retieved", 0);
                                claimnew._msgpopout_connectionfail();
                                Common.ProgressDialogHide();
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 29:
                                state = 32;
                                // Releases the job before completing with true.
                                _jobsearchncs._release();
                                Common.LogImpl("720250722",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": GetMaxClaimLimit - End", 0);
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 31:
                                state = 32;
                                // Cleared first so an exception inside this handler propagates
                                // instead of re-entering case 31 again.
                                catchState = 0;
                                Common.LogImpl("720250727",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- Try Catch Error: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)),
                                        0);
                                claimnew._msgpopout_connectionfail();
                                Common.ProgressDialogHide();
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 32:
                                state = -1;
                                catchState = 0;
                                Common.ProgressDialogHide();
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 33:
                                // result of Check1stLayerLogin_WAPI_2
                                state = 8;
                                // Unboxed directly; a null result would throw here and go to case
                                // 31.
                                _result2 = (Boolean) args[0];
                                continue;
                            case 34:
                                // finished http job
                                state = 12;
                                _jobsearchncs = (httpjob) args[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown while catchState is 0, as in case 0 before the handler is
                    // armed, reach the caller; otherwise the loop re-enters the switch at the
                    // handler state and records the exception for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    claimnew.processBA.setLastException(e);
                }
            }
        }
    }
}
