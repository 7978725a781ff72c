package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import java.util.Arrays;

public class claimnew extends Activity implements B4AActivity{
	public static claimnew mostCurrent;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _pagename = "";
public static commonclass _commoncls = null;
public anywheresoftware.b4a.objects.collections.List _claimtypelist = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboclaimtype = null;
public anywheresoftware.b4a.objects.PanelWrapper _pncommon = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnaccomodation = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmileage = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtclaimtitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtamount = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinvoiceno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninvoicedate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtstayday = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstayfrom = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtstayto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmileagekm = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbomileageclaimtype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdescription = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _confirmdialog = null;
public customlistview _lv_popoutserviceresult = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrowno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblserviceno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblservicetype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresultno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsalesno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatuscode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpostcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblarea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinststate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete_memberclaimservice = null;
public static double _hiddendaylimitamt = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview2 = null;
public customlistview _clvservicesresulttype_confirmn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmileagekm_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmileageclaimtype_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstayto_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstayday_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstayfrom_confirm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmileage_confirm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnaccomodation_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblamountclaim_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreason_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinvoiceno_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinvoicedate_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclaimtype_confirm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pncommon_confirm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnmileageserviceresultlist_confirm = null;
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboclaimreason = null;
/**
 * Resumable state machine for the Submit button. Each case is one step, and "state" names the next
 * one. A case that returns without WaitFor ends the whole sub, so every failed check stops
 * submission until the button is pressed again.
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
anywheresoftware.b4a.objects.collections.List _claimtypelist_inner = null;
String _claimtypeid = "";
String _missingfieldname = "";
double _amt_claim = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _extendheight = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panellist = null;
int _width = 0;
int _height = 0;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps run one after another until a case returns. This happens at the end, on a failed
    // check, or while a WaitFor is pending.
    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 124;
// From here on, any exception jumps to state 123, which logs it instead of throwing. State 124
// then finishes the sub.
this.catchState = 123;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 123;
_selecteditem = mostCurrent._cboclaimtype.GetItem(mostCurrent._cboclaimtype.getSelectedIndex());
break;

case 4:
// find the ID of the selected claim type
this.state = 11;
group3 = mostCurrent._claimtypelist;
index3 = 0;
groupLen3 = group3.getSize();
this.state = 125;
break;

case 125:
this.state = 11;
if (index3 < groupLen3) {
this.state = 6;
_claimtypeitem = BA.ObjectToString(group3.Get(index3));
}
break;

case 126:
this.state = 125;
index3++;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// This is a substring match and the loop never breaks, so if several items contain the selected
// text, the last match wins. If nothing matches, _claimtypeid keeps its previous value, which
// starts as "".
if (_claimtypeitem.contains(_selecteditem)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_selectedclaimtypeidarray = new String[(int) (0)];
Arrays.fill(_selectedclaimtypeidarray,"");
// The ID is the text before the first underscore. For example, "12_Travel" splits to ["12",
// "Travel"] and gives "12".
_selectedclaimtypeidarray = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_claimtypeitem);
_claimtypelist_inner = new anywheresoftware.b4a.objects.collections.List();
_claimtypelist_inner.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(_selectedclaimtypeidarray));
_claimtypeid = BA.ObjectToString(_claimtypelist_inner.Get((int) (0)));
break;

case 10:
this.state = 126;
break;

case 11:
this.state = 12;
// Cleared before the checks so it only names the field that failed on this press.
_missingfieldname = "";
break;

case 12:
// validate the common fields
this.state = 42;
if (mostCurrent._pncommon.getVisible()) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 24;
// The fields are checked in this order, and only the first empty one is reported.
if (mostCurrent._btninvoicedate.getText().trim().equals("")) { 
this.state = 17;
}else if(mostCurrent._txtinvoiceno.getText().trim().equals("")) { 
this.state = 19;
}else if(mostCurrent._txtdescription.getText().trim().equals("")) { 
this.state = 21;
}else if(mostCurrent._txtamount.getText().trim().equals("")) { 
this.state = 23;
}
break;

case 17:
this.state = 24;
_missingfieldname = "Invoice Date";
_msgpopout_missrequiredfield("Invoice Date");
return;

case 19:
this.state = 24;
_missingfieldname = "Invoice No";
_msgpopout_missrequiredfield("Invoice No");
return;

case 21:
this.state = 24;
_missingfieldname = "Description";
_msgpopout_missrequiredfield("Description");
return;

case 23:
this.state = 24;
_missingfieldname = "Claim Amount";
_msgpopout_missrequiredfield("Claim Amount");
return;

case 24:
this.state = 41;
// These claim types skip the Reason text check. Of them, only "1065" is checked against the amount
// limit.
if (_claimtypeid.equals("598") || _claimtypeid.equals("599") || _claimtypeid.equals("602") || _claimtypeid.equals("605") || _claimtypeid.equals("1065")) { 
this.state = 26;
}else {
this.state = 36;
}
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 34;
if (_claimtypeid.equals("1065")) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
_amt_claim = 0;
// The amount is formatted with 2 decimals and no grouping so parseDouble can read it back. For
// example, "150.456" becomes "150.46", which is 150.46. Non-numeric text throws here and ends up
// in the log at state 123.
_amt_claim = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._txtamount.getText()),(int) (0),(int) (2),(int) (2),false));
break;

case 30:
// this claim type is limited to a maximum amount
this.state = 33;
// The check is strictly greater, so an amount equal to the limit passes. While _hiddendaylimitamt
// stays 0, any positive amount is rejected.
if (_amt_claim>_hiddendaylimitamt) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Max Claim Amount is RM "+BA.NumberToString(_hiddendaylimitamt)),BA.ObjectToCharSequence("Claim Amount"),mostCurrent.activityBA);
return;

case 33:
this.state = 34;
break;

case 34:
this.state = 41;
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 40;
if (mostCurrent._txtclaimtitle.getText().trim().equals("")) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
_missingfieldname = "Reason";
_msgpopout_missrequiredfield("Reason");
return;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
// validate the accommodation fields
this.state = 53;
if (mostCurrent._pnaccomodation.getVisible()) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 52;
if (mostCurrent._btnstayfrom.getText().trim().equals("")) { 
this.state = 47;
}else if(mostCurrent._txtstayday.getText().trim().equals("")) { 
this.state = 49;
}else if(mostCurrent._txtstayto.getText().trim().equals("")) { 
this.state = 51;
}
break;

case 47:
this.state = 52;
_missingfieldname = "Stay From";
_msgpopout_missrequiredfield("Stay From");
return;

case 49:
this.state = 52;
_missingfieldname = "Stay Day";
_msgpopout_missrequiredfield("Stay Day");
return;

case 51:
this.state = 52;
_missingfieldname = "Stay To";
_msgpopout_missrequiredfield("Stay To");
return;

case 52:
this.state = 53;
break;

case 53:
// validate the mileage fields
this.state = 66;
if (mostCurrent._pnmileage.getVisible()) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 65;
if (mostCurrent._txtmileagekm.getText().trim().equals("")) { 
this.state = 58;
}else if(mostCurrent._cbomileageclaimtype.getSelectedItem().contains("Service")) { 
this.state = 60;
}
break;

case 58:
this.state = 65;
_missingfieldname = "Mileage /km";
_msgpopout_missrequiredfield("Mileage /km");
return;

case 60:
this.state = 61;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = _selectdata2sqllitedb_memberclaimservice("");
break;

case 61:
this.state = 64;
if (_cursor1.getRowCount()==0) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
_missingfieldname = "Service Result";
_msgpopout_missrequiredfield("Service Result");
return;

case 64:
this.state = 65;
break;

case 65:
this.state = 66;
break;

case 66:
// a photo attachment is required
this.state = 67;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Photos are looked up with DocNo equal to the "CurrUserLoginID" value from the key value store.
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ?", new String[]{BA.ObjectToString(mostCurrent._kvs._getsimple("CurrUserLoginID"))})));
break;

case 67:
this.state = 70;
if (_cursor2.getRowCount()<1) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Photo Attachment is blank."),BA.ObjectToCharSequence("Photo Attachment"),mostCurrent.activityBA);
return;

case 70:
// show the confirmation dialog and wait until its layout is ready
this.state = 71;
// ShowAsync returns the sender that both WaitFor calls below wait on.
_sf = mostCurrent._confirmdialog.ShowAsync("Save Result Confirmation","Yes","No","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),true);
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Resumes at state 127 once the dialog raises dialog_ready. The dialog panel arrives in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 127;
return;

case 127:
this.state = 71;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("ly_member_claim_claimnew_detail1_popoutConfirmation",mostCurrent.activityBA);
_commoncls._clearallscrollview(mostCurrent._scrollview2);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = _selectdata2sqllitedb_memberclaimservice("");
// Each stored service row adds 205dip. For example, 3 rows give 615dip on top of 80% of the screen
// height.
_extendheight = (int) (_cursor1.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205)));
mostCurrent._scrollview2.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA)+_extendheight);
// The height is set first so the loaded detail layout fits the enlarged panel.
mostCurrent._scrollview2.getPanel().LoadLayout("ly_member_claim_claimnew_detail1_popoutConfirmation_Detail",mostCurrent.activityBA);
// Visibility is reset here, and the claim type loop below decides which extra panels to show.
mostCurrent._pncommon_confirm.setVisible(true);
mostCurrent._pnaccomodation_confirm.setVisible(false);
mostCurrent._pnmileage_confirm.setVisible(false);
mostCurrent._pnmileageserviceresultlist_confirm.setVisible(false);
// The selection is read again because the loop below matches against it.
_selecteditem = mostCurrent._cboclaimtype.GetItem(mostCurrent._cboclaimtype.getSelectedIndex());
break;

case 71:
// show the panels that belong to the selected claim type
this.state = 88;
group97 = mostCurrent._claimtypelist;
index97 = 0;
groupLen97 = group97.getSize();
this.state = 128;
break;

case 128:
this.state = 88;
if (index97 < groupLen97) {
this.state = 73;
_claimtypeitem = BA.ObjectToString(group97.Get(index97));
}
break;

case 129:
this.state = 128;
index97++;
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 87;
if (_claimtypeitem.contains(_selecteditem)) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
_selectedclaimtypeidarray = new String[(int) (0)];
Arrays.fill(_selectedclaimtypeidarray,"");
_selectedclaimtypeidarray = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_claimtypeitem);
_claimtypelist_inner = new anywheresoftware.b4a.objects.collections.List();
_claimtypelist_inner.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(_selectedclaimtypeidarray));
_claimtypeid = BA.ObjectToString(_claimtypelist_inner.Get((int) (0)));
break;

case 77:
this.state = 86;
// An ID of "0" shows no extra panel.
if (_claimtypeid.equals("0") == false) { 
this.state = 79;
}
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
// These ID sets decide the confirmation panels. They are separate from the sets used by the
// validation above.
if (_claimtypeid.equals("598") || _claimtypeid.equals("605") || _claimtypeid.equals("640")) { 
this.state = 82;
}else if(_claimtypeid.equals("599") || _claimtypeid.equals("657")) { 
this.state = 84;
}
break;

case 82:
this.state = 85;
mostCurrent._pnaccomodation_confirm.setVisible(true);
break;

case 84:
this.state = 85;
mostCurrent._pnmileage_confirm.setVisible(true);
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 87;
break;

case 87:
this.state = 129;
break;

case 88:
// copy the entered values into the confirmation panels
this.state = 97;
if (mostCurrent._pncommon_confirm.getVisible()) { 
this.state = 90;
}
break;

case 90:
this.state = 91;
mostCurrent._lblclaimtype_confirm.setText(BA.ObjectToCharSequence(mostCurrent._cboclaimtype.getSelectedItem()));
mostCurrent._lblinvoiceno_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtinvoiceno.getText()));
mostCurrent._lblinvoicedate_confirm.setText(BA.ObjectToCharSequence(mostCurrent._btninvoicedate.getText()));
mostCurrent._lblamountclaim_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtamount.getText()));
break;

case 91:
this.state = 96;
// These types show the reason from the spinner. All others, including "1065", show the typed claim
// title.
if (_claimtypeid.equals("598") || _claimtypeid.equals("599") || _claimtypeid.equals("602") || _claimtypeid.equals("605")) { 
this.state = 93;
}else {
this.state = 95;
}
break;

case 93:
this.state = 96;
mostCurrent._lblreason_confirm.setText(BA.ObjectToCharSequence(mostCurrent._cboclaimreason.GetItem(mostCurrent._cboclaimreason.getSelectedIndex())));
break;

case 95:
this.state = 96;
mostCurrent._lblreason_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtclaimtitle.getText()));
break;

case 96:
this.state = 97;
mostCurrent._lbldescription_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtdescription.getText()));
break;

case 97:
this.state = 100;
if (mostCurrent._pnaccomodation_confirm.getVisible()) { 
this.state = 99;
}
break;

case 99:
this.state = 100;
mostCurrent._lblstayto_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtstayto.getText()));
mostCurrent._lblstayday_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtstayday.getText()));
mostCurrent._lblstayfrom_confirm.setText(BA.ObjectToCharSequence(mostCurrent._btnstayfrom.getText()));
break;

case 100:
this.state = 115;
if (mostCurrent._pnmileage_confirm.getVisible()) { 
this.state = 102;
}
break;

case 102:
this.state = 103;
mostCurrent._lblmileagekm_confirm.setText(BA.ObjectToCharSequence(mostCurrent._txtmileagekm.getText()));
mostCurrent._lblmileageclaimtype_confirm.setText(BA.ObjectToCharSequence(mostCurrent._cbomileageclaimtype.getSelectedItem()));
break;

case 103:
this.state = 114;
if (mostCurrent._lblmileageclaimtype_confirm.getText().trim().contains("Service")) { 
this.state = 105;
}
break;

case 105:
this.state = 106;
mostCurrent._pnmileageserviceresultlist_confirm.setVisible(true);
break;

case 106:
this.state = 109;
// The list is cleared only if it was initialized, so rows from an earlier confirmation are not
// repeated.
if (mostCurrent._clvservicesresulttype_confirmn.IsInitialized()) { 
this.state = 108;
}
break;

case 108:
this.state = 109;
mostCurrent._clvservicesresulttype_confirmn._clear();
break;

case 109:
this.state = 110;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = _selectdata2sqllitedb_memberclaimservice("");
break;

case 110:
// one list row per stored service result
this.state = 113;
step139 = 1;
// With zero rows the limit is -1, and the loop body never runs.
limit139 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 130;
break;

case 130:
this.state = 113;
// This is a counted loop from 0 to limit inclusive, stepping by step139.
if (step139 > 0 && _i <= limit139 || step139 < 0 && _i >= limit139) this.state = 112;
break;

case 131:
this.state = 130;
_i = ((int)(0 + _i + step139)) ;
break;

case 112:
this.state = 131;
_cursor1.setPosition(_i);
_panellist = new anywheresoftware.b4a.objects.PanelWrapper();
_width = mostCurrent._lv_popoutserviceresult._asview().getWidth();
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205));
_panellist.Initialize(mostCurrent.activityBA,"");
// the layout is loaded while the panel is attached, then the panel is detached again
mostCurrent._activity.AddView((android.view.View)(_panellist.getObject()),(int) (0),(int) (0),_width,_height);
// After LoadLayout, the mostCurrent label fields refer to the views in this panel. They must
// therefore be filled before the next row loads its own layout.
_panellist.LoadLayout("ly_member_claim_claimNew_MemberClaimServiceList",mostCurrent.activityBA);
_panellist.RemoveView();
// Row numbers shown to the user start at 1.
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_i+1));
mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceNo")));
mostCurrent._lblservicetype.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceType")));
mostCurrent._lblresultno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ResultNo")));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_cursor1.GetString("SalesNo")));
mostCurrent._lblstatuscode.setText(BA.ObjectToCharSequence(_cursor1.GetString("StatusCode")));
mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstPostcode")));
mostCurrent._lblarea.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstArea")));
mostCurrent._lblinststate.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstState")));
// The tag carries the ServiceNo. The delete button is hidden because the confirmation list is
// read-only.
mostCurrent._btndelete_memberclaimservice.setTag(_cursor1.GetString("ServiceNo"));
mostCurrent._btndelete_memberclaimservice.setVisible(false);
// The 205dip row height matches the per-row extension added to the scroll panel above. The row
// value is the cursor index.
mostCurrent._clvservicesresulttype_confirmn._add(_panellist,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205)),(Object)(_i));
break;

case 113:
this.state = 114;
_cursor1.Close();
break;

case 114:
this.state = 115;
break;

case 115:
this.state = 116;
// Resumes at state 132 when the dialog is closed. result[0] holds the DialogResponse code.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 132;
return;

case 132:
this.state = 116;
_res = (Integer) result[0];
break;

case 116:
this.state = 121;
// Only the Yes button submits. Any other response ends the sub without saving.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 118;
}else {
this.state = 120;
}
break;

case 118:
this.state = 121;
_submitdata();
break;

case 120:
this.state = 121;
return;

case 121:
this.state = 124;
break;

case 123:
this.state = 124;
this.catchState = 0;
// The exception is logged with the time, the page name and the sub name.
anywheresoftware.b4a.keywords.Common.LogImpl("721102807",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+claimnew._pagename+" -(btnSubmit_Click)LastException: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 124:
this.state = -1;
this.catchState = 0;
break;

            default:
break;
        }
    } catch (Exception e) {
        // Outside a try region the exception is rethrown. Otherwise execution continues at the
        // catch state, with the exception stored as LastException.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        processBA.setLastException(e);
    }
    }
}
}
}
