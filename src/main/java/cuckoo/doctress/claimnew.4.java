package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

import simplysoftware.base64image.base64image;

public class claimnew extends Activity implements B4AActivity {
    public static commonclass _commoncls;
    public static String _imagefolder = "";
    public static String _pagename = "";
    public static SQL _sql1;
    public static claimnew mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public keyvaluestore _kvs = null;
    public List _claimtypelist = null;
    public List _claimtypemileagelist = null;
    public base64image _base64con = null;
    public SpinnerWrapper _cboclaimtype = null;
    public PanelWrapper _pncommon = null;
    public PanelWrapper _pnaccomodation = null;
    public PanelWrapper _pnmileage = null;
    public EditTextWrapper _txtclaimtitle = null;
    public EditTextWrapper _txtamount = null;
    public EditTextWrapper _txtinvoiceno = null;
    public ButtonWrapper _btninvoicedate = null;
    public ButtonWrapper _btnstayfrom = null;
    public EditTextWrapper _txtstayto = null;
    public EditTextWrapper _txtmileagekm = null;
    public SpinnerWrapper _cbomileageclaimtype = null;
    public EditTextWrapper _txtdescription = null;
    public LabelWrapper _hidden_rank = null;
    public LabelWrapper _hidden_subrank = null;
    public LabelWrapper _lblserviceno = null;
    public SpinnerWrapper _cboclaimreason = null;
    public starter _starter = null;

    /**
     * Collects the claim form, its service records and photo attachments, and posts them
     * as JSON to the web API. Runs as a resumable state machine (Wait For points at 103 and 112).
     */
    public static class ResumableSub_SubmitData extends BA.ResumableSub {
        /**
         * Loop state lives in fields rather than locals because resume returns at each Wait For
         * and is called again later, so locals would be lost.
         */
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
        /**
         * Stays 0 unless service rows are read in case 44. Case 58 sends the service list only
         * when this is above zero.
         */
        int _numberservicesresultrecord = 0;
        Map _memberclaimm = null;
        String _selectedclaimtype = "";
        /**
         * Stays 0 when no claim type item contains the selected text.
         */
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

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // After a caught exception, the outer loop re-enters the switch at the state taken
            // from catchState.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                Common.ProgressDialogShow2(claimnew.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Loading ..."), false);
                                continue;
                            case 1:
                                state = 102;
                                // From here on, any exception jumps to state 101, which logs it,
                                // shows the connection popup and ends at 102.
                                catchState = 101;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 101;
                                // Initialized on every submit, before its connection check is
                                // used.
                                claimnew._commoncls._initialize(claimnew.processBA);
                                Common.LogImpl("720971527",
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
                                // The dialog is hidden here because this return bypasses state
                                // 102, which normally hides it.
                                Common.ProgressDialogHide();
                                return;
                            case 7:
                                state = 8;
                                Common.LogImpl("720971533",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": CheckConnection (115)- End", 0);
                                Common.LogImpl("720971538",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": Check1stLayerLogin_WAPI_2 - Begin", 0);
                                // Suspends until the login check raises complete. Resume then
                                // enters at 103, which stores its Boolean in _result2 and moves on
                                // to 8.
                                Common.WaitFor("complete", claimnew.processBA, this,
                                        claimnew._check1stlayerlogin_wapi_2());
                                state = 103;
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
                                // As in case 6, this return bypasses the hide in state 102.
                                Common.ProgressDialogHide();
                                return;
                            case 11:
                                state = 12;
                                Common.LogImpl("720971545",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": Check1stLayerLogin_WAPI_2 - End", 0);
                                Common.LogImpl("720971550",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": SubmitData - Begin", 0);
                                // This sets the process-wide DateTime format, so it stays in force
                                // after this sub ends.
                                DateTime.setDateFormat("dd/mm/yyyy");
                                _numberservicesresultrecord = 0;
                                (_memberclaimm = new Map()).Initialize();
                                _memberclaimm.Put("CreatorID", claimnew.mostCurrent._kvs._getsimple("CurrUID"));
                                _memberclaimm.Put("MemberCode",
                                        claimnew.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                                // The selected text is matched by substring against each claim
                                // type item in the 104/105 loop.
                                _selectedclaimtype = claimnew.mostCurrent._cboclaimtype.GetItem(claimnew.mostCurrent._cboclaimtype.getSelectedIndex());
                                _claimtypeid = 0;
                                continue;
                            case 12:
                                state = 19;
                                // Loop over the claim type list: 104 tests the index, 14 to 18 are
                                // the body and 105 advances. An empty list goes straight to 19
                                // with id 0.
                                group28 = claimnew.mostCurrent._claimtypelist;
                                index28 = 0;
                                groupLen28 = group28.getSize();
                                state = 104;
                                continue;
                            case 14:
                                state = 15;
                                continue;
                            case 15:
                                state = 18;
                                // The loop never stops early, so if several items contain the
                                // selected text, the last one in list order wins.
                                if (_claimtypeitem.contains(_selectedclaimtype)) {
                                    state = 17;
                                }
                                continue;
                            case 17:
                                // Items have the form "<id>_<name>"; the id is the first part
                                state = 18;
                                Arrays.fill(_selectedclaimtypeidarray = new String[0], "");
                                _selectedclaimtypeidarray = Regex.Split("_", _claimtypeitem);
                                (_claimtypelist_inner = new List())
                                        .Initialize2(Common.ArrayToList(_selectedclaimtypeidarray));
                                // For example, "12_Meal" splits into "12" and "Meal", giving id
                                // 12. A first part that is not a number throws and lands in state
                                // 101.
                                _claimtypeid = (int) BA.ObjectToNumber(_claimtypelist_inner.Get(0));
                                continue;
                            case 18:
                                state = 105;
                                continue;
                            case 19:
                                state = 28;
                                // Each visible panel adds its own fields. Fields of hidden panels
                                // are left out of the JSON entirely.
                                if (claimnew.mostCurrent._pncommon.getVisible()) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                // ClaimTypeID is sent only when the common panel is visible.
                                _memberclaimm.Put("ClaimTypeID", _claimtypeid);
                                continue;
                            case 22:
                                {
                                    // These claim types take their title from the reason spinner
                                    state = 27;
                                    int i = _claimtypeid;
                                    if (i != 598 && i != 599 && i != 602 && i != 605) {
                                        state = 26;
                                        continue;
                                    }
                                    state = 24;
                                    continue;
                                }
                            case 24:
                                state = 27;
                                _memberclaimm.Put("ClaimTitle",
                                        claimnew.mostCurrent._cboclaimreason.GetItem(claimnew.mostCurrent._cboclaimreason.getSelectedIndex()));
                                continue;
                            case 26:
                                state = 27;
                                _memberclaimm.Put("ClaimTitle", claimnew.mostCurrent._txtclaimtitle.getText());
                                continue;
                            case 27:
                                state = 28;
                                _memberclaimm.Put("ClaimAmount", claimnew.mostCurrent._txtamount.getText());
                                _memberclaimm.Put("ClaimDescription",
                                        claimnew.mostCurrent._txtdescription.getText());
                                // The time part is fixed at midnight. The date part is the invoice
                                // button's text passed through the common class converter.
                                _memberclaimm.Put("ReferenceDate",
                                        claimnew._commoncls._convertddmmyyyy2yyyymmdd(claimnew.mostCurrent._btninvoicedate.getText())
                                        + " 00:00:00");
                                _memberclaimm.Put("ReferenceNo", claimnew.mostCurrent._txtinvoiceno.getText());
                                _memberclaimm.Put("Rank", claimnew.mostCurrent._hidden_rank.getText());
                                _memberclaimm.Put("SubRank", claimnew.mostCurrent._hidden_subrank.getText());
                                continue;
                            case 28:
                                state = 31;
                                if (claimnew.mostCurrent._pnaccomodation.getVisible()) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 31;
                                // Same conversion as ReferenceDate, applied to both ends of the
                                // stay.
                                _memberclaimm.Put("StayFrom",
                                        claimnew._commoncls._convertddmmyyyy2yyyymmdd(claimnew.mostCurrent._btnstayfrom.getText())
                                        + " 00:00:00");
                                _memberclaimm.Put("StayTo",
                                        claimnew._commoncls._convertddmmyyyy2yyyymmdd(claimnew.mostCurrent._txtstayto.getText())
                                        + " 00:00:00");
                                continue;
                            case 31:
                                state = 54;
                                if (claimnew.mostCurrent._pnmileage.getVisible()) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                // Same substring lookup as for the claim type, over the mileage
                                // list. The id stays 0 when nothing matches, and the last match
                                // wins.
                                _selectedmileageclaimtype = claimnew.mostCurrent._cbomileageclaimtype.GetItem(claimnew.mostCurrent._cbomileageclaimtype.getSelectedIndex());
                                _claimtypemileageid = 0;
                                continue;
                            case 34:
                                state = 41;
                                group58 = claimnew.mostCurrent._claimtypemileagelist;
                                index58 = 0;
                                groupLen58 = group58.getSize();
                                state = 106;
                                continue;
                            case 36:
                                state = 37;
                                continue;
                            case 37:
                                state = 40;
                                if (_claimtypemileage.contains(_selectedmileageclaimtype)) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                state = 40;
                                // Reuses the claim type split array. Only the first part is read
                                // here.
                                Arrays.fill(_selectedclaimtypeidarray = new String[0], "");
                                _selectedclaimtypeidarray = Regex.Split("_", _claimtypemileage);
                                (_claimtypemileagelist_inner = new List())
                                        .Initialize2(Common.ArrayToList(_selectedclaimtypeidarray));
                                _claimtypemileageid = (int) BA.ObjectToNumber(_claimtypemileagelist_inner.Get(0));
                                continue;
                            case 40:
                                state = 107;
                                continue;
                            case 41:
                                state = 42;
                                _memberclaimm.Put("Mileage", claimnew.mostCurrent._txtmileagekm.getText());
                                // Can be 0 when no mileage item matched the selection.
                                _memberclaimm.Put("MileageClaimTypeID", _claimtypemileageid);
                                continue;
                            case 42:
                                state = 53;
                                // Service records are attached only when the selected mileage
                                // type's text contains "Service". The match is case-sensitive.
                                if (claimnew.mostCurrent._cbomileageclaimtype.getSelectedItem().contains("Service")) {
                                    state = 44;
                                }
                                continue;
                            case 44:
                                state = 45;
                                _cursor1 = new SQL.CursorWrapper();
                                // The row count is kept so that case 58 can decide whether to send
                                // the service list.
                                _numberservicesresultrecord = (_cursor1 = claimnew._selectdata2sqllitedb_memberclaimservice(""))
                                        .getRowCount();
                                continue;
                            case 45:
                                state = 52;
                                if (_cursor1.getRowCount() > 0) {
                                    state = 47;
                                }
                                continue;
                            case 47:
                                state = 48;
                                (_memberclaimservicelist = new List()).Initialize();
                                continue;
                            case 48:
                                state = 51;
                                this.step75 = 1;
                                // Runs _i from 0 to the row count minus 1 inclusive. 108 tests and
                                // 109 adds the step of 1, so the negative-step branch is never
                                // taken.
                                limit75 = _cursor1.getRowCount() - 1;
                                _i = 0;
                                state = 108;
                                continue;
                            case 50:
                                state = 109;
                                _cursor1.setPosition(_i);
                                // The label is updated per row, so it ends up showing the last
                                // row's ServiceNo.
                                claimnew.mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceNo")));
                                // Every column is read with GetString, so all values go into the
                                // JSON as text.
                                _memberclaimservicelist.Add(Common.createMap(new Object[]{"CreatorID",
                                        claimnew.mostCurrent._kvs._getsimple("CurrUID"), "ServiceType",
                                        _cursor1.GetString("ServiceType"), "ServiceNo", _cursor1.GetString("ServiceNo"),
                                        "ResultNo", _cursor1.GetString("ResultNo"), "SalesNo",
                                        _cursor1.GetString("SalesNo"), "ServiceDate", _cursor1.GetString("ServiceDate"),
                                        "StatusCode", _cursor1.GetString("StatusCode"), "InstPostcode",
                                        _cursor1.GetString("InstPostcode"), "InstArea", _cursor1.GetString("InstArea"),
                                        "InstState", _cursor1.GetString("InstState")}).getObject());
                                continue;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                state = 53;
                                continue;
                            case 53:
                                state = 54;
                                continue;
                            case 54:
                                state = 55;
                                (_memberclaimattachmentlist = new List()).Initialize();
                                _imagepath = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath");
                                Common.LogImpl("720971636", "imageFolder:" + claimnew._imagefolder, 0);
                                _fname = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_FName");
                                _fextension = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_Extension");
                                (_memberclaimviewmodel = new Map()).Initialize();
                                continue;
                            case 55:
                                state = 62;
                                // Without a stored CurrUID, the view model gets neither
                                // MemberClaimM nor the service list. Only the attachment list is
                                // sent.
                                if (!claimnew.mostCurrent._kvs._getsimple("CurrUID").equals("")) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 58;
                                _memberclaimviewmodel.Put("MemberClaimM", _memberclaimm.getObject());
                                continue;
                            case 58:
                                state = 61;
                                if (_numberservicesresultrecord > 0) {
                                    state = 60;
                                }
                                continue;
                            case 60:
                                state = 61;
                                _memberclaimviewmodel.Put("MemberClaimServiceList",
                                        _memberclaimservicelist.getObject());
                                continue;
                            case 61:
                                state = 62;
                                continue;
                            case 62:
                                state = 63;
                                _cursorphoto = new SQL.CursorWrapper();
                                (_imgl = new List()).Initialize();
                                // Selects photos whose DocNo equals the login id, in ItemNo order.
                                // distinct drops rows that repeat all four selected columns.
                                _cursorphoto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        claimnew._sql1.ExecQuery2("SELECT distinct ImageFileName, TypeID, Sign, SalesNo FROM Photo WHERE DocNo = ? Order by ItemNo",
                                        new String[]{claimnew.mostCurrent._kvs._getsimple("CurrUserLoginID")}));
                                continue;
                            case 63:
                                state = 74;
                                if (_cursorphoto.getRowCount() > 0) {
                                    state = 65;
                                }
                                continue;
                            case 65:
                                state = 66;
                                continue;
                            case 66:
                                state = 73;
                                // Same counted loop as for the service rows: _q runs from 0 to the
                                // row count minus 1, is tested at 110 and advanced at 111.
                                this.step102 = 1;
                                limit102 = _cursorphoto.getRowCount() - 1;
                                _q = 0;
                                state = 110;
                                continue;
                            case 68:
                                state = 69;
                                _cursorphoto.setPosition(_q);
                                continue;
                            case 69:
                                state = 72;
                                // A photo whose file is missing from the image folder is skipped
                                // without any message.
                                if (File.Exists(claimnew._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                                    state = 71;
                                }
                                continue;
                            case 71:
                                state = 72;
                                _b64str = claimnew.mostCurrent._base64con._encodefromimage(claimnew._imagefolder,
                                        _cursorphoto.GetString("ImageFileName"));
                                // Numbering follows the cursor position, not the attachment count.
                                // With rows 0, 1 and 2 and row 1's file missing, the entries get 1
                                // and 3.
                                _memberclaimattachmentlist.Add(Common.createMap(new Object[]{"CreatorID",
                                        claimnew.mostCurrent._kvs._getsimple("CurrUID"), "Filename", _q + 1,
                                        "Extension", _q + 1, "DocPic", _b64str}).getObject());
                                continue;
                            case 72:
                                state = 111;
                                continue;
                            case 73:
                                state = 74;
                                continue;
                            case 74:
                                state = 75;
                                // The attachment list is always sent, even when it is empty.
                                _memberclaimviewmodel.Put("MemberClaimAttachmentList",
                                        _memberclaimattachmentlist.getObject());
                                (_jsongenerator = new JSONParser.JSONGenerator()).Initialize(_memberclaimviewmodel);
                                _jsonstring = "";
                                _jsonstring = _jsongenerator.ToString();
                                // The logged string is the full request body, including the Base64
                                // photos.
                                Common.LogImpl("720971687", "SaveMemberClaimRecord - JSONstring: " + _jsonstring, 0);
                                (_json = new httpjob())
                                        ._initialize(claimnew.processBA, "SaveMemberClaimRecord",
                                        claimnew.getObject());
                                // The body is produced by a second ToString call rather than by
                                // reusing _jsonstring.
                                _json._poststring(starter._urilinkdotnetcore
                                        + "api/memberClaim/SaveMemberClaimRecord", _jsongenerator.ToString());
                                _json._getrequest()
                                        .SetHeader("Authorization",
                                        "Bearer "
                                        + claimnew.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
                                _json._getrequest().SetContentType("application/json");
                                // 60000 ms gives a 60 second request timeout.
                                _json._getrequest().setTimeout(60000);
                                // Suspends until the job raises jobdone. Resume enters at 112,
                                // which stores the finished job back in _json and moves on to 75.
                                Common.WaitFor("jobdone", claimnew.processBA, this, _json);
                                state = 112;
                                return;
                            case 75:
                                state = 99;
                                // A failed job shows no message. The flow goes straight to 99,
                                // which resets and reopens the page.
                                if (_json._success) {
                                    state = 77;
                                }
                                continue;
                            case 77:
                                state = 78;
                                Common.LogImpl("720971698", _json._getstring(), 0);
                                (_jndparser = new JSONParser()).Initialize(_json._getstring());
                                _root = new Map();
                                // The response must be a JSON object. result and data are read as
                                // text, so a missing key yields "null".
                                _result = BA.ObjectToString((_root = _jndparser.NextObject()).Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                _resultset = new Map();
                                // When resultset is absent, the wrapper holds null, and 488 sends
                                // the flow to the reset at 99 with no message.
                                _resultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _root.Get("resultset"));
                                continue;
                            case 78:
                                state = 98;
                                if (_resultset.IsInitialized()) {
                                    state = 80;
                                }
                                continue;
                            case 80:
                                state = 81;
                                continue;
                            case 81:
                                // "1" = saved, "8" = rejected with a message in data, anything else = failure
                                state = 94;
                                if (_result.trim().equals("1")) {
                                    state = 83;
                                    continue;
                                }
                                if (_result.trim().equals("8")) {
                                    state = 91;
                                    continue;
                                }
                                state = 93;
                                continue;
                            case 83:
                                state = 84;
                                _erroralerttitle = BA.ObjectToString(_resultset.Get("errorAlertTitle"));
                                _erroralertmsg = BA.ObjectToString(_resultset.Get("errorAlertMsg"));
                                continue;
                            case 84:
                                state = 89;
                                // A missing key comes back as the text "null", so both empty and
                                // "null" mean there is no alert to show.
                                if (!_erroralerttitle.equals("") && !_erroralerttitle.equals("null")) {
                                    state = 86;
                                    continue;
                                }
                                state = 88;
                                continue;
                            case 86:
                                state = 89;
                                Common.Msgbox(BA.ObjectToCharSequence(_erroralertmsg),
                                        BA.ObjectToCharSequence(_erroralerttitle), claimnew.mostCurrent.activityBA);
                                // This return skips the reset and restart in state 99, so the
                                // filled form stays on screen.
                                return;
                            case 88:
                                state = 89;
                                Common.Msgbox(BA.ObjectToCharSequence("Your claim has been saved succesfully."),
                                        BA.ObjectToCharSequence("Success to Save"), claimnew.mostCurrent.activityBA);
                                continue;
                            case 89:
                                state = 94;
                                continue;
                            case 91:
                                state = 94;
                                // The amount field is enabled again, and the return below skips
                                // the reset at 99, so the rest of the form stays as filled.
                                claimnew.mostCurrent._txtamount.setEnabled(true);
                                Common.Msgbox(BA.ObjectToCharSequence(_data), BA.ObjectToCharSequence("Fail to Save"),
                                        claimnew.mostCurrent.activityBA);
                                return;
                            case 93:
                                state = 94;
                                Common.Msgbox(BA.ObjectToCharSequence("Your claim has not been saved, please try again later. "
                                        + _data), BA.ObjectToCharSequence("Fail to Save"),
                                        claimnew.mostCurrent.activityBA);
                                // Returns without reaching 99, so the form stays as filled for
                                // another attempt.
                                return;
                            case 94:
                                state = 97;
                                if (!_erroralerttitle.equals("") && !_erroralerttitle.equals("null")) {
                                    state = 96;
                                }
                                continue;
                            case 96:
                                state = 97;
                                Common.Msgbox(BA.ObjectToCharSequence(_erroralertmsg),
                                        BA.ObjectToCharSequence(_erroralerttitle), claimnew.mostCurrent.activityBA);
                                return;
                            case 97:
                                state = 98;
                                continue;
                            case 98:
                                state = 99;
                                continue;
                            case 99:
                                state = 102;
                                Common.LogImpl("720971737",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename + ": SubmitData - End", 0);
                                // Reached after a plain success, a failed job or a response
                                // without resultset. It clears this page's stored values and temp
                                // image, then replaces the activity with a fresh ClaimNew.
                                claimnew._resetthispagekeyvaluestore();
                                claimnew._deletetempimage();
                                claimnew.mostCurrent._activity.Finish();
                                Common.StartActivity(claimnew.processBA, "ClaimNew");
                                continue;
                            case 101:
                                state = 102;
                                // Handler for exceptions raised in states 3 to 99. catchState is
                                // cleared first so that an exception raised here propagates
                                // instead of looping back.
                                catchState = 0;
                                Common.LogImpl("720971749",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename + "- Try Catch Error: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)),
                                        0);
                                claimnew._msgpopout_connectionfail();
                                continue;
                            case 102:
                                state = -1;
                                // With catchState cleared, any later exception is rethrown by the
                                // catch block below.
                                catchState = 0;
                                Common.ProgressDialogHide();
                                continue;
                            case 103:
                                state = 8;
                                _result2 = (Boolean) os[0];
                                continue;
                            case 104:
                                state = 19;
                                if (index28 < groupLen28) {
                                    state = 14;
                                    _claimtypeitem = BA.ObjectToString(group28.Get(index28));
                                }
                                continue;
                            case 105:
                                state = 104;
                                index28++;
                                continue;
                            case 106:
                                state = 41;
                                if (index58 < groupLen58) {
                                    state = 36;
                                    _claimtypemileage = BA.ObjectToString(group58.Get(index58));
                                }
                                continue;
                            case 107:
                                state = 106;
                                index58++;
                                continue;
                            case 108:
                                state = 51;
                                if (this.step75 > 0 && _i <= limit75 || this.step75 < 0 && _i >= limit75) {
                                    state = 50;
                                }
                                continue;
                            case 109:
                                state = 108;
                                _i = _i + 0 + this.step75;
                                continue;
                            case 110:
                                state = 73;
                                if (this.step102 > 0 && _q <= limit102 || this.step102 < 0 && _q >= limit102) {
                                    state = 68;
                                }
                                continue;
                            case 111:
                                state = 110;
                                _q = _q + 0 + this.step102;
                                continue;
                            case 112:
                                state = 75;
                                _json = (httpjob) os[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no handler set, the exception propagates to the caller of resume.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    // Stored so that Common.LastException in state 101 can log it.
                    claimnew.processBA.setLastException(e);
                }
            }
        }
    }
}
