package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class claimnew extends Activity implements B4AActivity {
    public static commonclass _commoncls;
    public static commoninput _commoninputcls;
    public static String _pagename = "";
    public static RuntimePermissions _rtp;
    public static SQL _sql1;
    public static claimnew mostCurrent;
    public static BA processBA;
    BA activityBA;
    public EditTextWrapper _txtstayday = null;
    public ButtonWrapper _btnstayfrom = null;
    public EditTextWrapper _txtstayto = null;

    public static String _insertdata2sqllitedb_memberclaimservice(Map map) throws Exception {
        try {
            _sql_initialize();
            // These formats apply process-wide and stay in effect after this method returns, so
            // later DateTime.Date and DateTime.Time calls elsewhere use them too.
            DateTime.setDateFormat("yyyy-MM-dd");
            DateTime.setTimeFormat("hh:mm:ss");
            String currentDate = DateTime.Date(DateTime.getNow());
            String createDate = currentDate + " " + DateTime.Time(DateTime.getNow());
            String serviceType = BA.ObjectToString(map.Get("serviceType"));
            String resultNo = BA.ObjectToString(map.Get("resultNo"));
            String serviceDate = BA.ObjectToString(map.Get("serviceDate"));
            String instPostcode = BA.ObjectToString(map.Get("instPostcode"));
            String instState = BA.ObjectToString(map.Get("instState"));
            String salesNo = BA.ObjectToString(map.Get("salesNo"));
            String serviceNo = BA.ObjectToString(map.Get("serviceNo"));
            String instArea = BA.ObjectToString(map.Get("instArea"));
            String statusCode = BA.ObjectToString(map.Get("statusCode"));
            BA.ObjectToString(map.Get("memberCode"));
            BA.ObjectToString(map.Get("claimNo"));
            // The cast drops any fraction, so an itemNo of 3.9 is stored as "3".
            int itemNo = (int) BA.ObjectToNumber(map.Get("itemNo"));
            Common.LogImpl("720709397", "serviceType : " + serviceType, 0);
            Common.LogImpl("720709398", "resultNo : " + resultNo, 0);
            Common.LogImpl("720709399", "serviceDate : " + serviceDate, 0);
            Common.LogImpl("720709400", "instPostcode : " + instPostcode, 0);
            Common.LogImpl("720709401", "instState : " + instState, 0);
            Common.LogImpl("720709402", "salesNo : " + salesNo, 0);
            Common.LogImpl("720709403", "instArea : " + instArea, 0);
            Common.LogImpl("720709404", "statusCode : " + statusCode, 0);
            // Only insert when this service number is not stored yet
            if (_selectdata2sqllitedb_memberclaimservice(serviceNo).getRowCount() == 0) {
                // The lookup above has already set the service-result button to the row count as
                // it stood before this insert, and nothing here refreshes it afterwards.
                String insertStr = " INSERT INTO MemberClaimService (ClaimNo,ItemNo,ServiceType,ServiceNo,ResultNo,ServiceDate"
                        + " ,SalesNo,StatusCode,InstPostcode,InstArea,InstState,CreateDate ,CreatorID) VALUES ( "
                        + "?,?,?,?,?,?,?,?,?,?,?,?,?"
                        + " ) ";
                _sql1.ExecNonQuery2(insertStr, Common.ArrayToList(new Object[] {
                        "",
                        BA.NumberToString(itemNo),
                        serviceType,
                        serviceNo,
                        resultNo,
                        serviceDate.replace("T00:00:00", ""),
                        salesNo,
                        statusCode,
                        instPostcode,
                        instArea,
                        instState,
                        createDate,
                        "0"}));
            } else {
                Common.Msgbox(BA.ObjectToCharSequence("Service number has been added in the list."),
                        BA.ObjectToCharSequence("Service Number Exists"), mostCurrent.activityBA);
            }
        } catch (Exception e) {
            // Every failure, including a SQL error, ends here and shows the connection-failed
            // message; the caller always gets "" and cannot tell whether the row was inserted.
            processBA.setLastException(e);
            Common.LogImpl("720709431",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    public static String _msgpopout_connectionfail() throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),
                BA.ObjectToCharSequence("Fail"), mostCurrent.activityBA);
        return "";
    }

    public static String _msgpopout_errormsg() throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Ooops, that is something we miss out. Please feel free to contact us and mention the error nicely."),
                BA.ObjectToCharSequence("Have a nice day."), mostCurrent.activityBA);
        return "";
    }

    public static String _msgpopout_missrequiredfield(String fieldName) throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Please fill in : " + fieldName + "."),
                BA.ObjectToCharSequence("Fill in the blank."), mostCurrent.activityBA);
        return "";
    }

    /**
     * This only creates the objects; the database connection is opened later by _sql_initialize.
     */
    public static String _process_globals() throws Exception {
        _rtp = new RuntimePermissions();
        _commoncls = new commonclass();
        _commoninputcls = new commoninput();
        _sql1 = new SQL();
        return "";
    }

    /**
     * These removals require that _kvs was already initialized by _sql_initialize.
     */
    public static String _resetthispagekeyvaluestore() throws Exception {
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_ImgPath");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_ItemID");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_FName");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_Extension");
        return "";
    }

    /**
     * The resumable sub runs until its first wait and then returns to the caller.
     */
    public static void _returlist_serviceresult(String first, String second) throws Exception {
        new ResumableSub_returList_ServiceResult(null, first, second).resume(processBA, null);
    }

    /**
     * Besides querying, this rewrites the service-result button text with the row count. On
     * failure it returns the uninitialized cursor created above.
     */
    public static SQL.CursorWrapper _selectdata2sqllitedb_memberclaimservice(String serviceNo) throws Exception {
        SQL.CursorWrapper wrapper = new SQL.CursorWrapper();
        try {
            _sql_initialize();
            String selectStr = " Select [ClaimNo],[ItemNo] ,[ServiceType] ,[ServiceNo] ,[ResultNo] ,[ServiceDate] ,[SalesNo] ,"
                    + " [StatusCode] ,[InstPostcode] ,[InstArea] ,[InstState] ,[CreateDate] ,[CreatorID] "
                    + " FROM [MemberClaimService]";
            // A null args value means the query runs without bound parameters.
            String[] args = null;
            // An empty service number selects every row
            if (!serviceNo.equals("")) {
                selectStr = selectStr + " WHERE [ServiceNo] = ?";
                args = new String[] {serviceNo};
            }
            Common.LogImpl("720774925",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename
                    + " -(selectData2SqlliteDB_MemberClaimService)selectStr: " + selectStr, 0);
            wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    args == null ? _sql1.ExecQuery(selectStr) : _sql1.ExecQuery2(selectStr, args));
            mostCurrent._btnservicesresulttype.setText(BA.ObjectToCharSequence("Open to fill in Service Result ("
                    + BA.NumberToString(wrapper.getRowCount()) + ")"));
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("720774929",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return wrapper;
    }

    /**
     * This runs before every query, so each step must be repeatable: the asset is copied only when
     * no file exists, which keeps an existing database, and the connection is opened only once.
     */
    public static String _sql_initialize() throws Exception {
        try {
            String dir = _rtp.GetSafeDirDefaultExternal("");
            // This opens the key-value store that _resetthispagekeyvaluestore relies on, and it
            // does so again on every call.
            mostCurrent._kvs._initialize(processBA, dir, "datastore");
            // Copy the bundled database out of the assets on first use
            if (!File.Exists(dir, "doctressdb.db")) {
                File.Copy(File.getDirAssets(), "doctressdb.db", dir, "doctressdb.db");
            }
            if (!_sql1.IsInitialized()) {
                // The copy has to come first, because the false argument stops SQLite from
                // creating a new empty database when the file is missing.
                _sql1.Initialize(dir, "doctressdb.db", false);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("720119563",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    public static void _submitdata() throws Exception {
        // The sub is started with a null parent and runs asynchronously, so this method returns
        // before the submission finishes.
        new ResumableSub_SubmitData(null).resume(processBA, null);
    }

    /**
     * Setting the capped text below fires this handler again with the limit value, which is not
     * greater than the limit, so the recursion stops after one pass. Text that does not parse,
     * such as ".", ends in the catch and is only logged.
     */
    public static String _txtamount_textchanged(String oldText, String newText) throws Exception {
        try {
            if (!newText.equals("")) {
                // Limits are checked only while the field is enabled and a daily limit value is
                // present.
                if (mostCurrent._txtamount.getEnabled() && !mostCurrent._hidden_daymaxlimitamt.getText().equals("")) {
                    double dayMaxLimit = Double.parseDouble(mostCurrent._hidden_daymaxlimitamt.getText());
                    double totalLimit = Double.parseDouble(mostCurrent._hidden_totallimitamt.getText());
                    double amount = Double.parseDouble(newText);
                    // The daily limit takes precedence; the total limit applies only when there is no daily one
                    if (dayMaxLimit > 0.0) {
                        if (amount > dayMaxLimit) {
                            Common.Msgbox(BA.ObjectToCharSequence("Your Claim Limit is : RM"
                                    + _commoncls._returnstringnumber2decimal(BA.NumberToString(dayMaxLimit))),
                                    BA.ObjectToCharSequence("Max Claim Limit"), mostCurrent.activityBA);
                            // With a daily limit of 100 and an entry of 150, the field is reset to
                            // 100 as formatted by _returnstringnumber2decimal.
                            mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(dayMaxLimit))));
                        }
                    } else if (totalLimit > 0.0 && amount > totalLimit) {
                        Common.Msgbox(BA.ObjectToCharSequence("Your Claim Limit is : RM"
                                + _commoncls._returnstringnumber2decimal(BA.NumberToString(totalLimit))),
                                BA.ObjectToCharSequence("Max Claim Limit"), mostCurrent.activityBA);
                        mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(totalLimit))));
                    }
                }
                // This hard cap applies whether or not any limit was checked, and it reads the
                // field again so that it sees any value set above.
                if (Double.parseDouble(mostCurrent._txtamount.getText()) > 999999.0) {
                    mostCurrent._txtamount.setText(BA.ObjectToCharSequence("999999.00"));
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721626908",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(txtAmount_TextChanged)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * The recalculation runs on both gaining and losing focus.
     */
    public static String _txtmileagekm_focuschanged(boolean hasFocus) throws Exception {
        try {
            _checkamountclaim_mileage();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721692420",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(txtMileagekm_FocusChanged)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _txtmileagekm_textchanged(String oldText, String newText) throws Exception {
        try {
            // Only a change from empty to empty resets the amount to zero. Clearing a filled field
            // goes through the recalculation.
            if (oldText.equals("") && newText.equals("")) {
                mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal("0")));
            } else {
                _checkamountclaim_mileage();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721757961",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(txtMileagekm_FocusChanged)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _txtstayday_textchanged(String oldText, String newText) throws Exception {
        try {
            Common.LogImpl("721430274",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - btnStayFrom.Text : "
                    + mostCurrent._btnstayfrom.getText(), 0);
            Common.LogImpl("721430275",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - txtStayDay.Text : "
                    + mostCurrent._txtstayday.getText(), 0);
            // Stay end date = start date plus the number of days entered
            if (!mostCurrent._txtstayday.getText().equals("")
                    && !mostCurrent._btnstayfrom.getText().equals("")) {
                // The days text is read as a double and truncated, so "2.7" adds 2 days.
                // Non-numeric text throws, and the previous end date is kept.
                mostCurrent._txtstayto.setText(BA.ObjectToCharSequence(_commoncls._adddaysfordate(mostCurrent._btnstayfrom.getText(),
                        (int) Double.parseDouble(mostCurrent._txtstayday.getText()), 0, 0)));
            } else {
                mostCurrent._txtstayto.setText(BA.ObjectToCharSequence(""));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721430282",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(txtStayDay_TextChanged)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _btndelete2_click() throws Exception {
        return "";
    }

    public static void _complete(boolean success) throws Exception {}

    public static void _dialog_ready(PanelWrapper dialogPanel) throws Exception {}

    public static void _dialog_result(int result) throws Exception {}

    public static void _jobdone(httpjob job) throws Exception {}

    /**
     * These fields keep the sub's locals and loop counters alive across each wait and resume.
     */
    public static class ResumableSub_SubmitData extends BA.ResumableSub {
        BA.IterableList group28;
        BA.IterableList group58;
        int groupLen28;
        int groupLen58;
        int index28;
        int index58;
        int limit102;
        int limit75;
        int step102;
        int step75;
        boolean _result2 = false;
        int _numberservicesresultrecord = 0;
        Map _memberclaimm = null;
        String _selectedclaimtype = "";
        int _claimtypeid = 0;
        String _claimtypeitem = "";
        String[] _selectedclaimtypeidarray = null;
        List _claimtypelist_inner = null;
        String _selectedmileageclaimtype = "";
        int _claimtypemileageid = 0;
        String _claimtypemileage = "";
        List _claimtypemileagelist_inner = null;
        SQL.CursorWrapper _cursor1 = null;
        List _memberclaimservicelist = null;
        int _i = 0;
        List _memberclaimattachmentlist = null;
        String _imagepath = "";
        String _fname = "";
        String _fextension = "";
        Map _memberclaimviewmodel = null;
        SQL.CursorWrapper _cursorphoto = null;
        List _imgl = null;
        int _q = 0;
        String _b64str = "";
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        httpjob _json = null;
        JSONParser _jndparser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        Map _resultset = null;
        String _erroralerttitle = "";
        String _erroralertmsg = "";
        claimnew parent;

        public ResumableSub_SubmitData(claimnew parent) {
            this.parent = parent;
        }
    }
}
