package cuckoo.doctress;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import java.util.Arrays;

/**
 * Activity for entering a new claim. Static fields are shared by the whole process and survive
 * activity recreation.
 */
public class claimnew extends Activity implements B4AActivity {
    public static commonclass _commoncls;
    public static double _hiddendaylimitamt;
    public static String _pagename = "";
    public static claimnew mostCurrent;
    public static BA processBA;
    BA activityBA;
    public keyvaluestore _kvs = null;
    public IME _ime = null;
    public List _claimtypelist = null;
    public List _claimtypemileagelist = null;
    public SpinnerWrapper _cboclaimtype = null;
    public ScrollViewWrapper _scrollview1 = null;
    public ButtonWrapper _btnsubmit = null;
    public PanelWrapper _pnbutton = null;
    public PanelWrapper _pncommon = null;
    public PanelWrapper _pnaccomodation = null;
    public PanelWrapper _pnmileage = null;
    public PanelWrapper _pnattachment = null;
    public EditTextWrapper _txtclaimtitle = null;
    public EditTextWrapper _txtamount = null;
    public EditTextWrapper _txtinvoiceno = null;
    public SpinnerWrapper _cbomileageclaimtype = null;
    public EditTextWrapper _txtdescription = null;
    public LabelWrapper _lblalertmaxspendamount = null;
    public LabelWrapper _hidden_daylimitamt = null;
    public LabelWrapper _hidden_daymaxlimitamt = null;
    public LabelWrapper _hidden_rank = null;
    public SpinnerWrapper _cboclaimreason = null;
    public ButtonWrapper _btnattachment = null;
    public dateutils _dateutils = null;

    /**
     * Resumable handler for a claim type selection. It rebuilds the detail layout, then waits for
     * the maximum claim limit before setting the amount fields.
     */
    public static class ResumableSub_cboClaimType_ItemClick extends BA.ResumableSub {
        BA.IterableList group12;
        int groupLen12;
        int index12;
        String _selecteditem = "";
        String _claimtypeitem = "";
        String[] _selectedclaimtypeidarray = null;
        List _claimtypelist_inner = null;
        String _claimtypeid = "";
        String _claimtypedesc = "";
        boolean _result2 = false;
        double _claimamount = 0.0;
        String _joindate = "";
        dateutils._period _timediff = null;
        int _diffmonth = 0;
        claimnew parent;
        int _position;
        Object _value;

        public ResumableSub_cboClaimType_ItemClick(claimnew parent, int position, Object value) {
            this.parent = parent;
            _position = position;
            _value = value;
        }

        // State machine: each case is one step of the event handler; state 66 resumes after the wait.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 63;
                                // Any exception from here on is routed to the logging state 62
                                // instead of propagating.
                                catchState = 62;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 62;
                                // Clears state left by the previous selection before the loop:
                                // stored page values, the temp image, scroll view contents and
                                // panel visibility.
                                claimnew._resetthispagekeyvaluestore();
                                claimnew._deletetempimage();
                                _selecteditem = claimnew.mostCurrent._cboclaimtype.GetItem(claimnew.mostCurrent._cboclaimtype.getSelectedIndex());
                                claimnew._commoncls._clearallscrollview(claimnew.mostCurrent._scrollview1);
                                claimnew.mostCurrent._pnaccomodation.Initialize(claimnew.mostCurrent.activityBA, "pnAccomodation");
                                claimnew.mostCurrent._pncommon.Initialize(claimnew.mostCurrent.activityBA, "pnCommon");
                                claimnew.mostCurrent._pnmileage.Initialize(claimnew.mostCurrent.activityBA, "pnMileage");
                                claimnew.mostCurrent._pncommon.setVisible(false);
                                claimnew.mostCurrent._pnaccomodation.setVisible(false);
                                claimnew.mostCurrent._pnmileage.setVisible(false);
                                continue;
                            case 4:
                                // For Each claimTypeItem In ClaimTypeList
                                state = 60;
                                group12 = claimnew.mostCurrent._claimtypelist;
                                index12 = 0;
                                // The size is read once, so entries added to the list during the
                                // loop are not visited.
                                groupLen12 = group12.getSize();
                                state = 64;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 59;
                                // This is a substring test, not equality. Every list entry whose
                                // text contains the selected text runs the body, and the loop
                                // never breaks early. Later matches can therefore redo the layout
                                // and limits.
                                if (_claimtypeitem.contains(_selecteditem)) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _selectedclaimtypeidarray = new String[0];
                                Arrays.fill(_selectedclaimtypeidarray, "");
                                // Entries have the form "id_description"; for example,
                                // "627_Mileage - Service" gives id "627". An entry with no
                                // underscore has no index 1, so Get(1) throws and control goes to
                                // case 62.
                                _selectedclaimtypeidarray = Regex.Split("_", _claimtypeitem);
                                _claimtypelist_inner = new List();
                                _claimtypelist_inner.Initialize2(Common.ArrayToList(_selectedclaimtypeidarray));
                                _claimtypeid = BA.ObjectToString(_claimtypelist_inner.Get(0));
                                _claimtypedesc = BA.ObjectToString(_claimtypelist_inner.Get(1));
                                Common.LogImpl("721168152", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- selected claimTypeID : " + _claimtypeid, 0);
                                Common.LogImpl("721168153", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- selected claimTypeDesc : " + _claimtypedesc.replace("|", ""), 0);
                                continue;
                            case 10:
                                state = 58;
                                // An id of "0" hides and disables the submit and attachment
                                // buttons instead of building the detail layout.
                                if (!_claimtypeid.equals("0")) {
                                    state = 12;
                                    continue;
                                }
                                state = 57;
                                continue;
                            case 12:
                                state = 13;
                                claimnew.mostCurrent._pnbutton.setVisible(true);
                                claimnew.mostCurrent._btnsubmit.setEnabled(true);
                                claimnew.mostCurrent._btnsubmit.setVisible(true);
                                claimnew.mostCurrent._btnattachment.setEnabled(true);
                                claimnew.mostCurrent._btnattachment.setVisible(true);
                                // The height is set before LoadLayout so the scroll panel is 120%
                                // of the screen height for the detail views.
                                claimnew.mostCurrent._scrollview1.getPanel().setHeight(Common.PerYToCurrent(120.0F, claimnew.mostCurrent.activityBA));
                                claimnew.mostCurrent._pncommon.setVisible(true);
                                claimnew.mostCurrent._scrollview1.getPanel().LoadLayout("ly_member_claim_claimNew_Detail1", claimnew.mostCurrent.activityBA);
                                claimnew.mostCurrent._pnattachment.setLeft(Common.PerXToCurrent(0.0F, claimnew.mostCurrent.activityBA));
                                // The sub pauses here and returns. The loop position and current
                                // item live in fields, so the For Each carries on from the same
                                // entry after the wait. This is also why the loop is unrolled into
                                // states.
                                Common.WaitFor("complete", claimnew.processBA, this, claimnew._getmaxclaimlimit(_claimtypeid));
                                state = 66;
                                return;
                            case 13:
                                state = 16;
                                if (!_result2) {
                                    state = 15;
                                }
                                continue;
                            // The connection failed, so the handler ends here. The length filters
                            // in case 55 and the cleanup in case 60 are skipped.
                            case 15:
                                state = 16;
                                Common.ProgressDialogHide();
                                claimnew._msgpopout_connectionfail();
                                return;
                            case 16:
                                state = 17;
                                Common.ProgressDialogHide();
                                continue;
                            case 17:
                                state = 24;
                                // 598, 605 and 640 show the accommodation panel. 599 and 657 show
                                // the mileage panel and push the attachment panel to 60% of the
                                // height. Every other id puts it at 40% and clears the amount.
                                if (!_claimtypeid.equals("598") && !_claimtypeid.equals("605") && !_claimtypeid.equals("640")) {
                                    if (!_claimtypeid.equals("599") && !_claimtypeid.equals("657")) {
                                        state = 23;
                                        continue;
                                    }
                                    state = 21;
                                    continue;
                                }
                                state = 19;
                                continue;
                            case 19:
                                state = 24;
                                claimnew.mostCurrent._pnaccomodation.setVisible(true);
                                continue;
                            case 21:
                                state = 24;
                                claimnew.mostCurrent._pnattachment.setTop(Common.PerYToCurrent(60.0F, claimnew.mostCurrent.activityBA));
                                claimnew.mostCurrent._pnmileage.setVisible(true);
                                claimnew.mostCurrent._claimtypemileagelist.Initialize();
                                claimnew.mostCurrent._cbomileageclaimtype.Add("Mileage - Workshop/Training/Meeting");
                                claimnew.mostCurrent._cbomileageclaimtype.Add("Mileage - Service");
                                // These ids line up by position with the two spinner entries added
                                // above, so spinner index i maps to list entry i.
                                claimnew.mostCurrent._claimtypemileagelist.Add("627_Mileage - Workshop/Training/Meeting");
                                claimnew.mostCurrent._claimtypemileagelist.Add("628_Mileage - Service");
                                // For mileage the amount cannot be typed in.
                                claimnew.mostCurrent._txtamount.setEnabled(false);
                                continue;
                            case 23:
                                state = 24;
                                claimnew.mostCurrent._pnattachment.setTop(Common.PerYToCurrent(40.0F, claimnew.mostCurrent.activityBA));
                                claimnew.mostCurrent._txtamount.setText(BA.ObjectToCharSequence(""));
                                continue;
                            case 24:
                                state = 55;
                                // 598, 599 and 605 use the activity reason list, and 602 uses the
                                // transport list. For 1065 the limit is computed from rank and
                                // length of service. Any other id shows the free-text title
                                // instead of a reason spinner.
                                if (!_claimtypeid.equals("598") && !_claimtypeid.equals("599") && !_claimtypeid.equals("605")) {
                                    if (_claimtypeid.equals("602")) {
                                        state = 28;
                                        continue;
                                    }
                                    if (_claimtypeid.equals("1065")) {
                                        state = 30;
                                        continue;
                                    }
                                    state = 54;
                                    continue;
                                }
                                state = 26;
                                continue;
                            case 26:
                                state = 55;
                                claimnew.mostCurrent._cboclaimreason.Clear();
                                claimnew.mostCurrent._cboclaimreason.Add("Meeting");
                                claimnew.mostCurrent._cboclaimreason.Add("Workshop");
                                claimnew.mostCurrent._cboclaimreason.Add("Training");
                                claimnew.mostCurrent._cboclaimreason.Add("CCS");
                                claimnew.mostCurrent._cboclaimreason.Add("ICS");
                                claimnew.mostCurrent._cboclaimreason.Add("Installation");
                                claimnew.mostCurrent._cboclaimreason.Add("Site Visit");
                                claimnew.mostCurrent._cboclaimreason.Add("Event");
                                claimnew.mostCurrent._txtclaimtitle.setVisible(false);
                                claimnew.mostCurrent._cboclaimreason.setVisible(true);
                                continue;
                            case 28:
                                state = 55;
                                claimnew.mostCurrent._cboclaimreason.Clear();
                                claimnew.mostCurrent._cboclaimreason.Add("Taxi");
                                claimnew.mostCurrent._cboclaimreason.Add("Grab");
                                claimnew.mostCurrent._cboclaimreason.Add("KLIA Express");
                                claimnew.mostCurrent._cboclaimreason.Add("Bus");
                                claimnew.mostCurrent._cboclaimreason.Add("Train");
                                claimnew.mostCurrent._cboclaimreason.Add("Ferry");
                                claimnew.mostCurrent._cboclaimreason.Add("Courier");
                                claimnew.mostCurrent._txtclaimtitle.setVisible(false);
                                claimnew.mostCurrent._cboclaimreason.setVisible(true);
                                continue;
                            case 30:
                                state = 31;
                                claimnew.mostCurrent._cboclaimreason.setVisible(false);
                                _claimamount = 0.0;
                                continue;
                            case 31:
                                state = 36;
                                // An empty label means no limit was supplied, so the starting
                                // amount is 0.
                                if (claimnew.mostCurrent._hidden_daymaxlimitamt.getText().equals("")) {
                                    state = 33;
                                    continue;
                                }
                                state = 35;
                                continue;
                            case 33:
                                state = 36;
                                _claimamount = 0.0;
                                continue;
                            case 35:
                                state = 36;
                                // Any non-numeric text in the label makes parseDouble throw, and
                                // control goes to case 62.
                                _claimamount = Double.parseDouble(claimnew.mostCurrent._hidden_daymaxlimitamt.getText());
                                continue;
                            case 36:
                                state = 37;
                                _joindate = claimnew.mostCurrent._kvs._getsimple("JoinDate");
                                // The stored value separates date and time with "T". The format
                                // set below expects a space.
                                _joindate = _joindate.replace("T", " ");
                                Common.LogImpl("721168239", "joindate: " + _joindate, 0);
                                // This changes the app-wide DateTime format, so it also affects
                                // any later DateParse or Date call. DateParse throws if the
                                // JoinDate text does not match, and control goes to case 62.
                                DateTime.setDateFormat("yy-MM-dd HH:mm:ss");
                                _timediff = new dateutils._period();
                                _timediff = dateutils._periodbetween(claimnew.mostCurrent.activityBA, DateTime.DateParse(_joindate), DateTime.getNow());
                                // months since joining
                                _diffmonth = _timediff.Years * 12 + _timediff.Months;
                                Common.LogImpl("721168249", "hddn_rank:" + claimnew.mostCurrent._hidden_rank.getText(), 0);
                                continue;
                            case 37:
                                state = 52;
                                if (claimnew.mostCurrent._hidden_rank.getText().equals("CSS")) {
                                    state = 39;
                                    continue;
                                }
                                state = 47;
                                continue;
                            case 39:
                                state = 40;
                                Common.LogImpl("721168254", "NDS: ", 0);
                                continue;
                            case 40:
                                state = 45;
                                // CSS rank: 12 to 35 months sets the limit to 500; fewer than 12
                                // sets 0 and shows a message. At 36 months or more, the amount
                                // read from _hidden_daymaxlimitamt stays as it is.
                                if (_diffmonth >= 12 && _diffmonth < 36) {
                                    state = 42;
                                    continue;
                                }
                                if (_diffmonth < 12) {
                                    state = 44;
                                }
                                continue;
                            case 42:
                                state = 45;
                                _claimamount = 500.0;
                                continue;
                            case 44:
                                state = 45;
                                _claimamount = 0.0;
                                Common.Msgbox(BA.ObjectToCharSequence("Join more than 1 year only entitled."),
                                        BA.ObjectToCharSequence("Required Field Validation"), claimnew.mostCurrent.activityBA);
                                continue;
                            case 45:
                                state = 52;
                                continue;
                            case 47:
                                state = 48;
                                continue;
                            case 48:
                                state = 51;
                                // Other ranks: more than 12 months gives 0. At exactly 12 months
                                // or fewer, the amount read from _hidden_daymaxlimitamt is kept.
                                if (_diffmonth > 12) {
                                    state = 50;
                                }
                                continue;
                            case 50:
                                state = 51;
                                _claimamount = 0.0;
                                continue;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                state = 55;
                                Common.LogImpl("721168271", "Claim Amount: " + BA.NumberToString(_claimamount), 0);
                                // The static copy keeps the computed limit for code that reads
                                // _hiddendaylimitamt rather than the labels.
                                claimnew._hiddendaylimitamt = _claimamount;
                                claimnew.mostCurrent._txtamount.setEnabled(true);
                                // Always exactly two decimals with no grouping, for example 500
                                // becomes "500.00".
                                claimnew.mostCurrent._txtamount.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_claimamount, 0, 2, 2, false)));
                                // _hidden_daymaxlimitamt is overwritten with the computed amount.
                                // A later pass through case 31 starts from this value unless
                                // something sets the label again.
                                claimnew.mostCurrent._hidden_daylimitamt.setText(BA.ObjectToCharSequence(Double.valueOf(_claimamount)));
                                claimnew.mostCurrent._hidden_daymaxlimitamt.setText(BA.ObjectToCharSequence(Double.valueOf(_claimamount)));
                                claimnew.mostCurrent._lblalertmaxspendamount.setText(BA.ObjectToCharSequence("(Max Claim Amount RM "
                                        + Common.NumberFormat2(_claimamount, 0, 2, 2, false) + ")"));
                                continue;
                            case 54:
                                state = 55;
                                claimnew.mostCurrent._txtclaimtitle.setVisible(true);
                                claimnew.mostCurrent._cboclaimreason.setVisible(false);
                                continue;
                            case 55:
                                state = 58;
                                // Caps on input length, in characters, applied on every non-zero
                                // id path after the panels are set up.
                                claimnew.mostCurrent._ime.SetLengthFilter(claimnew.mostCurrent._txtclaimtitle.getObject(), 50);
                                claimnew.mostCurrent._ime.SetLengthFilter(claimnew.mostCurrent._txtinvoiceno.getObject(), 30);
                                claimnew.mostCurrent._ime.SetLengthFilter(claimnew.mostCurrent._txtdescription.getObject(), 150);
                                continue;
                            case 57:
                                state = 58;
                                claimnew.mostCurrent._pnbutton.setVisible(false);
                                claimnew.mostCurrent._btnsubmit.setEnabled(false);
                                claimnew.mostCurrent._btnsubmit.setVisible(false);
                                claimnew.mostCurrent._btnattachment.setEnabled(false);
                                claimnew.mostCurrent._btnattachment.setVisible(false);
                                continue;
                            case 58:
                                state = 59;
                                continue;
                            case 59:
                                state = 65;
                                continue;
                            case 60:
                                state = 63;
                                // Runs once the loop has gone through every entry, including when
                                // the list is empty or nothing matched. It is not reached after an
                                // exception or a connection failure.
                                claimnew._deletedata2sqllitedb_memberclaimservice("");
                                continue;
                            case 62:
                                state = 63;
                                // The handler clears catchState first, so an exception thrown
                                // while logging propagates instead of looping back here.
                                catchState = 0;
                                Common.LogImpl("721168299", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + " -(cboClaimType_ItemClick)LastException: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                                continue;
                            case 63:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 64:
                                state = 60;
                                if (index12 < groupLen12) {
                                    state = 6;
                                    _claimtypeitem = BA.ObjectToString(group12.Get(index12));
                                }
                                continue;
                            case 65:
                                state = 64;
                                index12++;
                                continue;
                            case 66:
                                state = 13;
                                // Resumes here when the "complete" event from _getmaxclaimlimit
                                // fires; result[0] must be a Boolean, and any other value makes
                                // the cast throw, which lands in case 62.
                                _result2 = (Boolean) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception propagates.
                    // Otherwise the next pass of the outer loop jumps to the handler state with
                    // the exception recorded.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    claimnew.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * State for the resumable submit handler. Fields hold locals and loop positions so they
     * survive across waits.
     */
    public static class ResumableSub_btnSubmit_Click extends BA.ResumableSub {
        BA.IterableList group3;
        BA.IterableList group97;
        int groupLen3;
        int groupLen97;
        int index3;
        int index97;
        int limit139;
        int step139;
        String _selecteditem = "";
        String _claimtypeitem = "";
        String[] _selectedclaimtypeidarray = null;
        List _claimtypelist_inner = null;
        String _claimtypeid = "";
        String _missingfieldname = "";
        double _amt_claim = 0.0;
        SQL.CursorWrapper _cursor1 = null;
        SQL.CursorWrapper _cursor2 = null;
        Object _sf = null;
        PanelWrapper _pnl = null;
        int _extendheight = 0;
        int _i = 0;
        PanelWrapper _panellist = null;
        int _width = 0;
        int _height = 0;
        int _res = 0;
        claimnew parent;

        public ResumableSub_btnSubmit_Click(claimnew parent) {
            this.parent = parent;
        }
    }
}
