/*
 * Shows the signed-in user's commission rows for a chosen year and hands report requests to the
 * OpenPDF activity, on top of the standard B4A activity lifecycle. A search, started from the
 * button or the year spinner, first posts to the authorize endpoint and stores the returned access
 * token in the key-value store. After a one-second pause it requests ViewComm with that token as a
 * Bearer header and fills the custom list view with one panel per returned row. The row view
 * button and the two download buttons write the same five Entry* keys into that store and then
 * start OpenPDF. Every event sub reaches its views through mostCurrent, which onCreate, onResume
 * and onPause set and clear, and the views exist only after onCreate, WaitForLayout,
 * afterFirstLayout, globals and activity_create have run in that order.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can register menu items; static fields are shared by
 * every instance, while the view fields belong to one instance and are reached through
 * mostCurrent.
 */
public class commission extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true; the click
	 * subs and both resumable subs read views through it, so they throw a NullPointerException if
	 * they run while it is null.
	 */
	public static commission mostCurrent;
	/**
	 * Reset to false in each onCreate; WaitForLayout does nothing once it is true, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances; it raises
	 * events, runs hooks and holds the paused flag.
	 */
	public static BA processBA;
    /**
     * Built only in afterFirstLayout, so it is null during the layout wait; onResume tests it to
     * tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress, looked up on the first key press; null
     * means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as onKeySubExist, for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
	public static SQL _sql1;

/**
 * Each click starts a fresh resumable sub; resume runs synchronously up to the first wait and
 * returns, so the click handler does not block while the HTTP jobs run.
 */
public static void _btnsearch_click() throws Exception{
new ResumableSub_btnSearch_Click(null).resume(processBA, null);
}
/**
 * Each case number is a state; resume loops until a case returns, either to wait through WaitFor
 * or Sleep or to finish at -1. Locals are fields so they survive between resumes, and after
 * WaitFor the runtime calls resume again with the finished job in result[0].
 */
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(commission parent) {
this.parent = parent;
}
commission parent;
BA.IterableList rows;
int rowCount;
int rowIndex;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
int _zz = 0;
httpjob _jobsearch = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _membercode = "";
String _commmonth = "";
String _commyear = "";
String _commamount = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// If the check fails, state 3 shows the failure message and returns without registering any wait,
// so the sub ends there before any progress dialog is shown.
if (!_checkconnection()) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),commission.mostCurrent.activityBA);
return;

case 4:
this.state = 5;
// The progress dialog is not cancelable and stays up until state 9 or state 24 hides it.
Common.ProgressDialogShow2(commission.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(commission.processBA,"JobLoginJson",commission.getObject());
// Posts a form-encoded password grant; the response is read after the wait below.
_jobloginjson._poststring(starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
// Registers this sub for the jobdone event of this particular job and returns; execution picks up
// in state 25 with the finished job.
Common.WaitFor("jobdone", commission.processBA, this, _jobloginjson);
this.state = 25;
return;

case 25:
this.state = 5;
_jobloginjson = (httpjob) result[0];
continue;

case 5:
this.state = 10;
// A failed login goes to state 9, which hides the dialog, releases the job and ends the sub with a
// message; a successful one parses the token in state 7.
if (_jobloginjson._success) {
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
// The token is saved under CurrUserTokenAccess because the search request in state 26 reads it
// back from the store rather than from this field.
_access_token = BA.ObjectToString(_root.Get("access_token"));
_token_type = BA.ObjectToString(_root.Get("token_type"));
_expires_in = (int)(BA.ObjectToNumber(_root.Get("expires_in")));
commission.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
continue;

case 9:
this.state = 10;
Common.LogImpl("726542101","Error!",0);
Common.ProgressDialogHide();
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),commission.mostCurrent.activityBA);
return;

case 10:
this.state = 11;
// On success the login job is released here; on failure state 9 releases it instead, so each path
// releases it once.
_jobloginjson._release();
// Waits 1000 ms before searching; execution continues in state 26 after the delay.
Common.Sleep(commission.mostCurrent.activityBA,this,1000);
this.state = 26;
return;

case 26:
this.state = 11;
// Clearing the list and resetting _zz before each search restarts the numbering at 1, so a
// repeated search does not append to the old rows.
commission.mostCurrent._clv._clear();
_zz = 0;
_jobsearch = new httpjob();
_jobsearch._initialize(commission.processBA,"JobSearch",commission.getObject());
// Download2 sends a GET with query parameters given as name, value pairs; SelectedYear is the text
// of the chosen _cboyear item, so selecting index 1 sends the previous year.
_jobsearch._download2(starter._urilink+"api/Doctor/ViewComm",new String[]{"MemberCode",commission.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedYear",commission.mostCurrent._cboyear.GetItem(commission.mostCurrent._cboyear.getSelectedIndex())});
// The header is set after Download2 because _getrequest returns the request that Download2 has
// just built.
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+commission.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// 60000 ms gives a slow server up to a minute before the job completes as failed.
_jobsearch._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", commission.processBA, this, _jobsearch);
this.state = 27;
return;

case 27:
this.state = 11;
_jobsearch = (httpjob) result[0];
continue;

case 11:
this.state = 24;
// A failed search skips straight to state 24, which releases the job and hides the dialog without
// showing any message.
if (_jobsearch._success) {
this.state = 13;
}
continue;

case 13:
this.state = 14;
Common.LogImpl("726542119",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
// resultset is taken as a JSON array, and each of its elements becomes one row map in the loop
// below.
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
continue;

case 14:
this.state = 23;
// Success is result equal to "1" after trimming; any other value shows the data text in a message
// instead of filling the list.
if (_result.trim().equals("1")) {
this.state = 16;
}else {
this.state = 22;
}
continue;

case 16:
this.state = 17;
continue;

case 17:
this.state = 20;
_colresultset = new Map();
rows = _resultset;
rowIndex = 0;
rowCount = rows.getSize();
this.state = 28;
continue;

case 28:
// loop over the result rows
this.state = 20;
// rowCount is read once before the loop; an empty resultset goes straight to state 20, which still
// reveals the subheader and the list.
if (rowIndex < rowCount) {
this.state = 19;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(rows.Get(rowIndex)));
}
continue;

case 19:
this.state = 29;
_membercode = BA.ObjectToString(_colresultset.Get("MemberCode"));
_commmonth = BA.ObjectToString(_colresultset.Get("CommMonth"));
_commyear = BA.ObjectToString(_colresultset.Get("CommYear"));
_commamount = BA.ObjectToString(_colresultset.Get("CommAmount"));
// The header labels are set again on every row with the same text; with zero rows they keep the
// text the layout gave them.
commission.mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence("No."));
commission.mostCurrent._lbl_name.setText(BA.ObjectToCharSequence("Commission Month"));
_zz++;
// Each item is 70 dip high and as wide as the list; _zz is both the shown row number and the item
// value, so the third row shows 3 and carries 3.
commission.mostCurrent._clv._add(commission._createlistitem(BA.NumberToString(_zz),_commmonth,_commyear,_commamount,commission.mostCurrent._clv._asview().getWidth(),Common.DipToCurrent(70)),Common.DipToCurrent(70),_zz);
continue;

case 29:
this.state = 28;
rowIndex++;
continue;

case 20:
this.state = 23;
// Reached only after the loop ends: the cover panel is hidden and the subheader and list are
// shown.
commission.mostCurrent._pnlhide.setVisible(false);
commission.mostCurrent._pnlsubheader.setVisible(true);
commission.mostCurrent._clv._asview().setVisible(true);
continue;

case 22:
this.state = 23;
// On a non-"1" result the server's data text is shown as the message.
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("View Result"),commission.mostCurrent.activityBA);
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = -1;
// Both a successful and a failed search reach this state, so the search job is released and the
// dialog hidden on either path.
_jobsearch._release();
Common.ProgressDialogHide();
continue;

default:
continue;
}
}
}
}
/**
 * LoadLayout binds the view fields to real views, so it has to run before any of them is used; the
 * year spinners and the CP58 spinner are then filled from the current date.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyCommission",mostCurrent.activityBA);
// The key-value store is kept in the app's external safe folder under the name datastore; it holds
// CurrUserLoginID, the token and the Entry* report keys.
String _fs = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_fs,"datastore");
// _zzz is static and outlives the activity, so it must be zeroed before counting CP58 years, or a
// second create would select the wrong index.
_zzz = 0;
// Index 0 is the current year and index 3 is three years back; the second spinner gets the same
// four entries.
mostCurrent._cboyear.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
mostCurrent._cboyear.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-1));
mostCurrent._cboyear.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-2));
mostCurrent._cboyear.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-3));
mostCurrent._cboyear.setSelectedIndex(0);
mostCurrent._cboyear2.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
mostCurrent._cboyear2.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-1));
mostCurrent._cboyear2.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-2));
mostCurrent._cboyear2.Add(BA.NumberToString(DateTime.GetYear(DateTime.getNow())-3));
mostCurrent._cboyear2.setSelectedIndex(0);
Common.LogImpl("726345492","Month: "+BA.NumberToString(DateTime.GetMonth(DateTime.getNow())),0);
// In January and February the previous year is selected by default
if (DateTime.GetMonth(DateTime.getNow())<=2) {
// For example, GetMonth returning 2 selects index 1, the previous year, in both spinners; from
// month 3 on, index 0 stays selected.
mostCurrent._cboyear.setSelectedIndex(1);
mostCurrent._cboyear2.setSelectedIndex(1);
Common.LogImpl("726345496","1",0);
}
// CP58 years: every year from 2016 up to, but not including, the current one
final int _currentyear = DateTime.GetYear(DateTime.getNow());
// The loop runs up to the current year but the test below skips it, so only earlier years are
// added, in ascending order.
for (int _i = 2016; _i <= _currentyear; _i++) {
if (_i!=DateTime.GetYear(DateTime.getNow())) {
_zzz++;
mostCurrent._cbocp58.Add(BA.NumberToString(_i));
}
}
// Selects the last item, the year just before the current one; five years added gives index 4.
// With exactly one item, _zzz is 1 and the default index 0 already points at it.
if (_zzz>1) {
mostCurrent._cbocp58.setSelectedIndex(_zzz-1);
}
mostCurrent._pnlsubheader.setColor(-2500642);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Finishing makes onPause see isFinishing as true, so previousOne is not set for this instance.
mostCurrent._activity.Finish();
return "";
}
public static String  _btndownloadcp58_click() throws Exception{
// Msgbox2 waits for a button press; the empty middle text means only Yes and No are offered.
int _response = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to download CP 58 Report?"),BA.ObjectToCharSequence("CP58 Report"),"Yes","","No",(Bitmap)(Common.Null),commission.mostCurrent.activityBA);
// switchObjectToInt returns 0 only when the response equals POSITIVE, so No or a dismissed dialog
// returns here without starting anything.
if (BA.switchObjectToInt(_response,DialogResponse.POSITIVE) != 0) {
return "";
}
Common.LogImpl("727000839","cboYear2.SelectedIndex:"+BA.NumberToString(mostCurrent._cboyear2.getSelectedIndex()),0);
mostCurrent._kvs._putsimple("EntryType","CP58");
// The report year comes from the CP58 spinner; the month and document number are stored empty for
// this report type.
mostCurrent._kvs._putsimple("EntryDocYr",mostCurrent._cbocp58.GetItem(mostCurrent._cbocp58.getSelectedIndex()));
mostCurrent._kvs._putsimple("EntryDocMth","");
mostCurrent._kvs._putsimple("EntryDocMemCode",mostCurrent._kvs._getsimple("CurrUserLoginID"));
mostCurrent._kvs._putsimple("EntryDocNo","");
// OpenPDF is started only after all five Entry* keys are written; these keys are the only
// parameters set before it starts, and no intent extras are passed.
Common.StartActivity(processBA,"OpenPDF");
return "";
}
public static String  _btndownloadyearly_click() throws Exception{
int _response = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to download Yearly Commission Report?"),BA.ObjectToCharSequence("Commission"),"Yes","","No",(Bitmap)(Common.Null),commission.mostCurrent.activityBA);
if (BA.switchObjectToInt(_response,DialogResponse.POSITIVE) != 0) {
return "";
}
Common.LogImpl("726935304","cboYear2.SelectedIndex:"+BA.NumberToString(mostCurrent._cboyear2.getSelectedIndex()),0);
mostCurrent._kvs._putsimple("EntryType","YearlyComm");
// The year comes from the second year spinner, which is independent of the search spinner
// _cboyear.
mostCurrent._kvs._putsimple("EntryDocYr",mostCurrent._cboyear2.GetItem(mostCurrent._cboyear2.getSelectedIndex()));
mostCurrent._kvs._putsimple("EntryDocMth","");
mostCurrent._kvs._putsimple("EntryDocMemCode",mostCurrent._kvs._getsimple("CurrUserLoginID"));
mostCurrent._kvs._putsimple("EntryDocNo","");
Common.StartActivity(processBA,"OpenPDF");
return "";
}
public static String  _btnview_click() throws Exception{
int _selected = 0;
PanelWrapper _p = null;
LabelWrapper _lblmth = null;
LabelWrapper _lblyear = null;
// Sender is the clicked button inside a list item; getitemfromview maps it back to that item's
// index, and getpanel returns the item's panel.
_selected = mostCurrent._clv._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA))));
_p = new PanelWrapper();
_p = mostCurrent._clv._getpanel(_selected);
// views 4 and 5 of the list item hold the month and the year
_lblmth = new LabelWrapper();
// The indexes follow the view order of the lyCommissionDetail layout, so they and the TextView
// casts depend on that layout staying the same.
_lblmth = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(4).getObject()));
_lblyear = new LabelWrapper();
_lblyear = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(5).getObject()));
mostCurrent._kvs._putsimple("EntryType","MonthlyComm");
// The trimmed label texts are the year and month that _createlistitem wrote for this row, and they
// become the report year and month.
mostCurrent._kvs._putsimple("EntryDocYr",_lblyear.getText().trim());
mostCurrent._kvs._putsimple("EntryDocMth",_lblmth.getText().trim());
mostCurrent._kvs._putsimple("EntryDocMemCode",mostCurrent._kvs._getsimple("CurrUserLoginID"));
mostCurrent._kvs._putsimple("EntryDocNo","");
Common.StartActivity(processBA,"OpenPDF");
return "";
}
public static void  _cboyear_itemclick(int _position,Object _value) throws Exception{
// The position and value are stored in the sub, but the search still reads its year from
// _cboyear's current selection.
new ResumableSub_cboYear_ItemClick(null,_position,_value).resume(processBA, null);
}
/**
 * Uses the same states and requests as ResumableSub_btnSearch_Click; the only difference is that
 * state 3 shows no message.
 */
public static class ResumableSub_cboYear_ItemClick extends BA.ResumableSub {
public ResumableSub_cboYear_ItemClick(commission parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
commission parent;
int _position;
Object _value;
BA.IterableList rows;
int rowCount;
int rowIndex;
String _access_token = "";
httpjob _jobloginjson = null;
JSONParser _jparser = null;
Map _root = null;
String _token_type = "";
int _expires_in = 0;
int _zz = 0;
httpjob _jobsearch = null;
JSONParser _parserjs = null;
String _result = "";
String _data = "";
List _resultset = null;
Map _colresultset = null;
String _membercode = "";
String _commmonth = "";
String _commyear = "";
String _commamount = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// Unlike the button path, a failed connection check here returns silently, with no message and no
// progress dialog.
if (!_checkconnection()) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(commission.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),false);
_access_token = "";
_jobloginjson = new httpjob();
_jobloginjson._initialize(commission.processBA,"JobLoginJson",commission.getObject());
_jobloginjson._poststring(starter._urilink+"authorize","username=<USERNAME>&password=<PASSWORD>&grant_type=password");
// Resumes in state 25 with the finished login job, as in the button search.
Common.WaitFor("jobdone", commission.processBA, this, _jobloginjson);
this.state = 25;
return;

case 25:
this.state = 5;
_jobloginjson = (httpjob) result[0];
continue;

case 5:
this.state = 10;
if (_jobloginjson._success) {
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
_jparser = new JSONParser();
_jparser.Initialize(_jobloginjson._getstring());
_root = new Map();
_root = _jparser.NextObject();
_access_token = BA.ObjectToString(_root.Get("access_token"));
_token_type = BA.ObjectToString(_root.Get("token_type"));
_expires_in = (int)(BA.ObjectToNumber(_root.Get("expires_in")));
commission.mostCurrent._kvs._putsimple("CurrUserTokenAccess",_access_token);
continue;

case 9:
this.state = 10;
Common.LogImpl("726869781","Error!",0);
Common.ProgressDialogHide();
_jobloginjson._release();
Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),commission.mostCurrent.activityBA);
return;

case 10:
this.state = 11;
_jobloginjson._release();
// The same one-second pause as the button search, before the list is cleared and the search is
// sent.
Common.Sleep(commission.mostCurrent.activityBA,this,1000);
this.state = 26;
return;

case 26:
this.state = 11;
commission.mostCurrent._clv._clear();
_zz = 0;
_jobsearch = new httpjob();
_jobsearch._initialize(commission.processBA,"JobSearch",commission.getObject());
_jobsearch._download2(starter._urilink+"api/Doctor/ViewComm",new String[]{"MemberCode",commission.mostCurrent._kvs._getsimple("CurrUserLoginID"),"SelectedYear",commission.mostCurrent._cboyear.GetItem(commission.mostCurrent._cboyear.getSelectedIndex())});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+commission.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobsearch._getrequest().setTimeout(60000);
Common.WaitFor("jobdone", commission.processBA, this, _jobsearch);
this.state = 27;
return;

case 27:
this.state = 11;
_jobsearch = (httpjob) result[0];
continue;

case 11:
this.state = 24;
// A failed search goes to state 24 without a message; only the dialog is hidden and the job
// released.
if (_jobsearch._success) {
this.state = 13;
}
continue;

case 13:
this.state = 14;
Common.LogImpl("726869799",_jobsearch._getstring(),0);
_parserjs = new JSONParser();
_parserjs.Initialize(_jobsearch._getstring());
_root = new Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get("result"));
_data = BA.ObjectToString(_root.Get("data"));
_resultset = new List();
_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get("resultset")));
continue;

case 14:
this.state = 23;
// As in the button search, only a trimmed result of "1" fills the list; other values show the data
// text.
if (_result.trim().equals("1")) {
this.state = 16;
}else {
this.state = 22;
}
continue;

case 16:
this.state = 17;
continue;

case 17:
this.state = 20;
_colresultset = new Map();
rows = _resultset;
rowIndex = 0;
rowCount = rows.getSize();
this.state = 28;
continue;

case 28:
// loop over the result rows
this.state = 20;
if (rowIndex < rowCount) {
this.state = 19;
_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(rows.Get(rowIndex)));
}
continue;

case 19:
this.state = 29;
_membercode = BA.ObjectToString(_colresultset.Get("MemberCode"));
_commmonth = BA.ObjectToString(_colresultset.Get("CommMonth"));
_commyear = BA.ObjectToString(_colresultset.Get("CommYear"));
_commamount = BA.ObjectToString(_colresultset.Get("CommAmount"));
commission.mostCurrent._lbl_cnt.setText(BA.ObjectToCharSequence("No."));
commission.mostCurrent._lbl_name.setText(BA.ObjectToCharSequence("Commission Month"));
_zz++;
commission.mostCurrent._clv._add(commission._createlistitem(BA.NumberToString(_zz),_commmonth,_commyear,_commamount,commission.mostCurrent._clv._asview().getWidth(),Common.DipToCurrent(70)),Common.DipToCurrent(70),_zz);
continue;

case 29:
this.state = 28;
rowIndex++;
continue;

case 20:
this.state = 23;
commission.mostCurrent._pnlhide.setVisible(false);
commission.mostCurrent._pnlsubheader.setVisible(true);
commission.mostCurrent._clv._asview().setVisible(true);
continue;

case 22:
this.state = 23;
Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("View Result"),commission.mostCurrent.activityBA);
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = -1;
// Reached on every path after the login succeeds, so the search job is always released and the
// dialog hidden here.
_jobsearch._release();
Common.ProgressDialogHide();
continue;

default:
continue;
}
}
}
}
/**
 * Returns true when mobile data reports CONNECTED or the wifi_on system setting reads "1"; every
 * other case, including DISCONNECTED and SUSPENDED, returns false.
 */
public static boolean  _checkconnection() throws Exception{
Phone _p = new Phone();
if (_p.GetDataState().equals("CONNECTED")) {
return true;
}else if (_p.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
return true;
}else if (_p.GetDataState().equals("DISCONNECTED")) {
return false;
}else if (_p.GetDataState().equals("SUSPENDED")) {
}
return false;
}
/**
 * Builds one list item: a new panel loaded with lyCommissionDetail and filled with the row number,
 * month, year and a "month - year" description, so month "4" with year text Y shows "4 - Y".
 */
public static PanelWrapper  _createlistitem(String _cnt,String _mth,String _yr,String _amt,int _width,int _height) throws Exception{
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// the panel has to be attached to load the layout, then it is detached again for the list
mostCurrent._activity.AddView((View)(_p.getObject()),0,0,_width,_height);
_p.LoadLayout("lyCommissionDetail",mostCurrent.activityBA);
_p.RemoveView();
// Loading the layout points _lblcnt, _lblmth, _lbldesc and _lblyear at this item's new views, so
// these calls fill this item; the fields are left pointing at the most recently built item.
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblmth.setText(BA.ObjectToCharSequence(_mth));
mostCurrent._lbldesc.setText(BA.ObjectToCharSequence(_mth+" - "+_yr));
mostCurrent._lblyear.setText(BA.ObjectToCharSequence(_yr));
return _p;
}
/**
 * Raised through initializeGlobals before activity_create; it creates empty wrappers that
 * LoadLayout later binds to real views, and it zeroes _zzz.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._lblcnt = new LabelWrapper();
mostCurrent._lblmth = new LabelWrapper();
mostCurrent._lbldesc = new LabelWrapper();
mostCurrent._lblyear = new LabelWrapper();
mostCurrent._btndetail = new ButtonWrapper();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btnsearch = new ButtonWrapper();
mostCurrent._cboyear = new SpinnerWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._pnlsubheader = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._lbl_cnt = new LabelWrapper();
mostCurrent._lbl_name = new LabelWrapper();
mostCurrent._btnview = new ButtonWrapper();
mostCurrent._btndownloadyearly = new ButtonWrapper();
mostCurrent._cbocp58 = new SpinnerWrapper();
mostCurrent._btndownloadcp58 = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
_zzz = 0;
mostCurrent._cboyear2 = new SpinnerWrapper();
mostCurrent._pnlhide = new PanelWrapper();
return "";
}
/**
 * Left empty: job completion reaches the waiting resumable subs through WaitFor, not through this
 * sub.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _process_globals() throws Exception{
// _rtp must exist before activity_create, which uses it to find the datastore folder.
_rtp = new RuntimePermissions();
_sql1 = new SQL();
return "";
}
/**
 * Polls every 5 ms until the root layout has a non-zero width, then copies the measured size into
 * its layout params and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
@Override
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
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// The process-wide BA is built only on the first onCreate; later instances reuse it and finish a
// previous instance that is still alive.
if (processBA == null) {
processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.commission");
processBA.loadHtSubs(this.getClass());
BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
}
else if (previousOne != null) {
Activity p = previousOne.get();
if (p != null && p != this) {
BA.LogInfo("Killing previous instance (commission).");
p.finish();
}
}
// The process stays marked paused until afterFirstLayout unpauses it after activity_create.
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
// The title feature is removed before setContentView, because Android accepts requestFeature only
// before content is set.
getWindow().requestFeature(Window.FEATURE_NO_TITLE);
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
// When startFromActivity returns true the layout wait is posted here; otherwise wl is handed to
// the starter helper.
if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
BA.handler.postDelayed(wl, 5);
}
private void afterFirstLayout() {
// A newer instance may have become current during the layout wait, and in that case this one stops
// here.
if (this != mostCurrent)
return;
// The activity-level BA is created only now, so activityBA is null during the wait, which onResume
// relies on.
activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.commission");
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
Msgbox.isDismissing = false;
if (BA.isShellModeRuntimeCheck(processBA)) {
if (isFirst)
processBA.raiseEvent2(null, true, "SHELL", false);
processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.commission", processBA, activityBA, _activity, Common.Density, mostCurrent);
_activity.reinitializeForShell(activityBA, "activity");
}
// Process globals come from the main module by reflection, then this activity's globals, then
// activity_create, which uses objects made by both steps.
initializeProcessGlobals();		
initializeGlobals();		
BA.LogInfo("** Activity (commission) Create " + (isFirst ? "(first time)" : "") + " **");
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another instance or replaced this one, so resume is
		// raised only if this is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (commission) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps the call usable where invalidateOptionsMenu is absent; it rebuilds the
        // menu so items added during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
} catch (Exception e) {
e.printStackTrace();
}
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if activity_actionbarhomeclick exists, and
            // onOptionsItemSelected raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely, and the items in menuItems are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are shown on the action bar through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so they match the sub names raised as
			// name_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	} else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised through the UI path with the item title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// Passed to httpjob._initialize as the module that owns the login and search jobs.
		return commission.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the first chance at the key; after that, the presence of activity_keypress
        // decides whether the sub sees keys at all.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is consumed at once and handled by a posted
			// HandleKeyDelayed; other keys are handled immediately and reach the system only if
			// the sub lets them through.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false on back finishes the activity here,
			// and false on any other key leaves it to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if creation never finished or another instance is current, so only the
        // live instance raises activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (commission) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (commission) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static subs lose their views until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish an already destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised from a posted message after onResume returns, not inline.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            commission current = mostCurrent;
			// Skips the event if another instance has taken over or this one was paused again
			// before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (commission) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the BA first so that waiting subs receive them, then to the hooks with
		// only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A value of 0 is PackageManager.PERMISSION_GRANTED; each permission raises its own
            // activity_permissionresult event with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Looks up main.initializeProcessGlobals from the package name; any failure is
                // rethrown unchecked and stops afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Used in activity_create to find the external folder for the key-value store.
 */
public static RuntimePermissions _rtp;
/**
 * Count of years added to the CP58 spinner; it is static, so both activity_create and globals
 * reset it.
 */
public static int _zzz;
/**
 * Store for CurrUserLoginID, CurrUserTokenAccess and the Entry* report keys.
 */
public keyvaluestore _kvs = null;
public LabelWrapper _lblcnt = null;
public LabelWrapper _lblmth = null;
public LabelWrapper _lbldesc = null;
public LabelWrapper _lblyear = null;
public ButtonWrapper _btndetail = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btnsearch = null;
/**
 * Its selected text is the SelectedYear parameter of every search.
 */
public SpinnerWrapper _cboyear = null;
/**
 * Rows are added by both resumable subs and read back by _btnview_click through getpanel.
 */
public customlistview _clv = null;
public PanelWrapper _pnlsubheader = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _lbl_cnt = null;
public LabelWrapper _lbl_name = null;
public ButtonWrapper _btnview = null;
public ButtonWrapper _btndownloadyearly = null;
/**
 * Holds every year from the loop start up to the year before the current one; its selection is the
 * CP58 report year.
 */
public SpinnerWrapper _cbocp58 = null;
public ButtonWrapper _btndownloadcp58 = null;
public LabelWrapper _label1 = null;
/**
 * Filled the same way as _cboyear; its selection is the yearly report year.
 */
public SpinnerWrapper _cboyear2 = null;
/**
 * Hidden only after a search returns result "1".
 */
public PanelWrapper _pnlhide = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public ticketlist _ticketlist = null;
public ticketinfo _ticketinfo = null;
public ncsresult _ncsresult = null;
public ncs_group _ncs_group = null;
public ncs _ncs = null;
public apkupdate _apkupdate = null;
public appointmentcalendar _appointmentcalendar = null;
public appointmentcancel _appointmentcancel = null;
public changepassword _changepassword = null;
public claimattachmentphoto _claimattachmentphoto = null;
public claimlist _claimlist = null;
public claimnew _claimnew = null;
public claimview _claimview = null;
public claimviewdetail _claimviewdetail = null;
public collectgps_v2 _collectgps_v2 = null;
public contactinfo _contactinfo = null;
public dbutils _dbutils = null;
public filterconsignmentreceive _filterconsignmentreceive = null;
public firebasemessaging _firebasemessaging = null;
public floatpayment _floatpayment = null;
public floatpaymentphoto _floatpaymentphoto = null;
public gpslocation _gpslocation = null;
public huaweimapcheckin _huaweimapcheckin = null;
public imagedownloader _imagedownloader = null;
public installationphoto _installationphoto = null;
public installationphoto_v2 _installationphoto_v2 = null;
public login _login = null;
public makeappointment _makeappointment = null;
public memacknowledgeagreement _memacknowledgeagreement = null;
public memberagreement _memberagreement = null;
public memberbilling _memberbilling = null;
public memberledger _memberledger = null;
public memconsignlist _memconsignlist = null;
public memconsignliststock _memconsignliststock = null;
public memconsignpackage _memconsignpackage = null;
public memconsignpackagedetail _memconsignpackagedetail = null;
public memconsignrequest _memconsignrequest = null;
public memconsignrequestadditem _memconsignrequestadditem = null;
public memconsignreturn _memconsignreturn = null;
public memconsignreturnadditem _memconsignreturnadditem = null;
public memo _memo = null;
public memoletter _memoletter = null;
public memovideo _memovideo = null;
public myinbox _myinbox = null;
public myinbox_msg _myinbox_msg = null;
public myquotation _myquotation = null;
public naturalcareservicelist _naturalcareservicelist = null;
public naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public ncs_simulator _ncs_simulator = null;
public ncspcallentry _ncspcallentry = null;
public ncspcallentry_v2 _ncspcallentry_v2 = null;
public ncspcalllist _ncspcalllist = null;
public ncspexpiry _ncspexpiry = null;
public ncspexpirycustinfo _ncspexpirycustinfo = null;
public ncsprankinglist _ncsprankinglist = null;
public ncsresultonline _ncsresultonline = null;
public openpdf _openpdf = null;
public qrcode _qrcode = null;
public qrcodereader _qrcodereader = null;
public quotationdownload _quotationdownload = null;
public quotationkeyin _quotationkeyin = null;
public quotationlist _quotationlist = null;
public quotationlisthc _quotationlisthc = null;
public saleskeyin _saleskeyin = null;
public scanattendance _scanattendance = null;
public selfdeclarestock _selfdeclarestock = null;
public showimage _showimage = null;
public signature _signature = null;
public signature_group _signature_group = null;
public signature_ncs _signature_ncs = null;
public signaturecapture _signaturecapture = null;
public submenu74 _submenu74 = null;
public submenumore _submenumore = null;
public ticketnew _ticketnew = null;
public todayjobs _todayjobs = null;
public updatesalesorderinfo _updatesalesorderinfo = null;
public uploadlog _uploadlog = null;
public uploadtoserver _uploadtoserver = null;
public userprofile _userprofile = null;
public userprofileedit _userprofileedit = null;
public userprofilephoto _userprofilephoto = null;
public userprofilephotov2 _userprofilephotov2 = null;
public utilsummary _utilsummary = null;
public vaccine _vaccine = null;
public vaccinephoto _vaccinephoto = null;
public vieworder _vieworder = null;
public vieworder_v2 _vieworder_v2 = null;
public viewresult _viewresult = null;
public viewresultins _viewresultins = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
}
