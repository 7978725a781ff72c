package cuckoo.doctress;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class ncspcallentry_v2 extends Activity implements B4AActivity{
	public static String _access_token = "";
	public static ncspcallentry_v2 mostCurrent;
	public static BA processBA;
	BA activityBA;
	public keyvaluestore _kvs = null;
	public TabStripViewPager _tabstrip1 = null;
	public EditTextWrapper _txtsalesno = null;
	public EditTextWrapper _txticontactname = null;
	public EditTextWrapper _txticontactno = null;
	public ButtonWrapper _btnirecalldate = null;
	public SpinnerWrapper _cboireason = null;
	public EditTextWrapper _txtiremark = null;
	public SpinnerWrapper _cboicontactno = null;
	public InputDialog.CustomLayoutDialog _confirmdialog = null;
	public commonclass _commoncls = null;
	public ScrollViewWrapper _svshare = null;
	public EditTextWrapper _txticontactnamecp = null;
	public SpinnerWrapper _cboicontactnocp = null;
	public EditTextWrapper _txticontactnocp = null;
	public ButtonWrapper _btnirecalldatecp = null;
	public SpinnerWrapper _cboireasoncp = null;
	public EditTextWrapper _txtiremarkcp = null;
	public starter _starter = null;

	/**
	 * Validates the call entry, asks for confirmation and posts the call log to the web API.
	 */
	public static class ResumableSub_btnSaveResult_Click extends BA.ResumableSub {
		/**
		 * Handle from ShowAsync. It is waited on twice, first for "dialog_ready" and then for
		 * "dialog_result".
		 */
		Object _sf = null;
		PanelWrapper _pnl = null;
		int _res = 0;
		boolean _result2 = false;
		String _recalldate = "";
		httpjob _json = null;
		Map _m = null;
		String _data = "";
		JSONParser.JSONGenerator _jsongenerator = null;
		String _jsonstring = "";
		JSONParser _jndparser = null;
		Map _root = null;
		String _result = "";
		ncspcallentry_v2 parent;

		public ResumableSub_btnSaveResult_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			// This is a resumable state machine. Each WaitFor stores the state to resume at (46,
			// 47, 48 or 49) and returns, and the next call to resume reads the event's value from
			// os[0].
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
								// From here on, any exception jumps to case 44, which shows the
								// failure message instead of crashing.
								state = 45;
								catchState = 44;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 44;
								continue;
							case 4:
								state = 7;
								if (ncspcallentry_v2.mostCurrent._txticontactname.getText().trim().equals("")) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.Msgbox(BA.ObjectToCharSequence("* Please key in contact name."),
										BA.ObjectToCharSequence("Contact Name"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 7:
								state = 12;
								if (ncspcallentry_v2.mostCurrent._txticontactno.getText().trim().equals("")) {
									state = 9;
									continue;
								}
								// This runs only after the empty check above returns, so the
								// trimmed text has at least one character.
								if (ncspcallentry_v2.mostCurrent._txticontactno.getText().trim().substring(0, 1)
										.equals("0")) {
									state = 11;
								}
								continue;
							case 9:
								state = 12;
								Common.Msgbox(BA.ObjectToCharSequence("* Please key in contact number."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 11:
								state = 12;
								Common.Msgbox(BA.ObjectToCharSequence("* Phone number cannot start with 0."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 12:
								state = 15;
								// An empty spinner item counts as no reason chosen. The reset
								// after saving selects index 0.
								if (ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex())
										.equals("")) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.Msgbox(BA.ObjectToCharSequence("* Please select the reason."),
										BA.ObjectToCharSequence("Contact Number"),
										ncspcallentry_v2.mostCurrent.activityBA);
								ncspcallentry_v2.mostCurrent._tabstrip1.ScrollTo(2, true);
								return;
							case 15:
								{
									state = 16;
									InputDialog.CustomLayoutDialog dialog = ncspcallentry_v2.mostCurrent._confirmdialog;
									BA activityBA = ncspcallentry_v2.mostCurrent.activityBA;
									_sf = dialog.ShowAsync("Save Call Log Confirmation", "Yes", "No", "", activityBA,
											Common.LoadBitmap(File.getDirAssets(), "form.png").getObject(), true);
									ncspcallentry_v2.mostCurrent._confirmdialog.SetSize(Common.PerXToCurrent(100.0F,
											ncspcallentry_v2.mostCurrent.activityBA),
											Common.PerYToCurrent(88.0F, ncspcallentry_v2.mostCurrent.activityBA));
									// Case 46 fills the dialog panel once it is ready, then waits
									// for the button pressed.
									Common.WaitFor("dialog_ready", ncspcallentry_v2.processBA, this, _sf);
									state = 46;
									return;
								}
							case 16:
								state = 21;
								// -1 is the positive ("Yes") dialog response
								if (_res == -1) {
									state = 18;
									continue;
								}
								state = 20;
								continue;
							case 18:
								state = 21;
								continue;
							case 20:
								state = 21;
								// Answering "No" ends the sub before any progress dialog is shown,
								// so nothing needs hiding here.
								Common.LogImpl("787097385", "no", 0);
								return;
							case 21:
								state = 24;
								// The connection is checked before the progress dialog appears, so
								// this failure path has no dialog to hide.
								if (!ncspcallentry_v2._checkconnection()) {
									state = 23;
								}
								continue;
							case 23:
								{
									state = 24;
									ncspcallentry_v2._msgpopout_connectionfail();
									return;
								}
							case 24:
								state = 25;
								Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
										BA.ObjectToCharSequence("Please wait ..."), false);
								// Case 48 receives a Boolean. False hides the progress dialog and
								// reports a connection failure.
								Common.WaitFor("complete", ncspcallentry_v2.processBA, this,
										ncspcallentry_v2._check1stlayerlogin_wapi_2());
								state = 48;
								return;
							case 25:
								state = 28;
								if (!_result2) {
									state = 27;
								}
								continue;
							case 27:
								{
									state = 28;
									Common.ProgressDialogHide();
									ncspcallentry_v2._msgpopout_connectionfail();
									return;
								}
							case 28:
								{
									state = 29;
									// The button text must be at least 10 characters in dd/MM/yyyy
									// form. Characters 6–9 give the year, 3–4 the month and 0–1
									// the day. Shorter text throws and lands in case 44.
									_recalldate = "";
									// dd/MM/yyyy on the button becomes yyyy-MM-dd
									_recalldate = ncspcallentry_v2.mostCurrent._btnirecalldate.getText()
											.substring(6, 10) + "-"
											+ ncspcallentry_v2.mostCurrent._btnirecalldate.getText().substring(3, 5)
											+ "-"
											+ ncspcallentry_v2.mostCurrent._btnirecalldate.getText().substring(0, 2);
									(_json = new httpjob())
											._initialize(ncspcallentry_v2.processBA, "MyJobUpdateCallLog",
											ncspcallentry_v2.getObject());
									(_m = new Map()).Initialize();
									// Target year and month come from the device clock at save
									// time, not from the recall date.
									_m.Put("TargetYear", DateTime.GetYear(DateTime.getNow()));
									_m.Put("TargetMonth", DateTime.GetMonth(DateTime.getNow()));
									_m.Put("SalesNo", ncspcallentry_v2.mostCurrent._txtsalesno.getText().trim());
									_m.Put("ItemNo", "0");
									_m.Put("IsLatest", true);
									// ReasonID is the first three characters of the selected item.
									// An item shorter than three characters throws and goes to
									// case 44.
									_m.Put("ReasonID",
											ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex())
											.substring(0, 3));
									continue;
								}
							case 29:
								state = 34;
								// A blank remark falls back to the confirmation page copy. Both
								// paths replace ' with a backtick.
								if (!ncspcallentry_v2.mostCurrent._txtiremark.getText().trim().equals("")) {
									state = 31;
									continue;
								}
								state = 33;
								continue;
							case 31:
								{
									state = 34;
									_m.Put("Remark",
											ncspcallentry_v2.mostCurrent._txtiremark.getText().replace("'", "`"));
									continue;
								}
							case 33:
								{
									state = 34;
									_m.Put("Remark",
											ncspcallentry_v2.mostCurrent._txtiremarkcp.getText().replace("'", "`"));
									continue;
								}
							case 34:
								{
									state = 35;
									// CallDate and RecallDate both carry the recall date.
									_m.Put("CallDate", _recalldate);
									_m.Put("RecallDate", _recalldate);
									_m.Put("CreatorID", ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUID"));
									// The number is the first three characters of the selected
									// prefix item followed by the typed number. A leading 0 on the
									// typed number was rejected above.
									_m.Put("ContactNo",
											ncspcallentry_v2.mostCurrent._cboicontactno.GetItem(ncspcallentry_v2.mostCurrent._cboicontactno.getSelectedIndex())
											.substring(0, 3)
											+ ncspcallentry_v2.mostCurrent._txticontactno.getText().trim());
									_m.Put("ContactName",
											ncspcallentry_v2.mostCurrent._txticontactname.getText().replace("'", "`"));
									Common.LogImpl("787097437", "TESTING::::::::::::::::::::::::::::::::::::::::::::::",
											0);
									_data = "";
									(_jsongenerator = new JSONParser.JSONGenerator()).Initialize(_m);
									_jsonstring = "";
									_jsonstring = _jsongenerator.ToString();
									Common.LogImpl("787097443", "TESTING:" + _jsonstring, 0);
									_json._poststring(starter._urilinkdotnetcore
											+ "api/Service/DoSaveNCSPCallLog_NDS", _jsongenerator.ToString());
									OkHttpClientWrapper.OkHttpRequest request = _json._getrequest();
									// Headers are set on the request created by _poststring, so
									// they must follow that call and precede the wait.
									request.SetHeader("Authorization", "Bearer " + ncspcallentry_v2._access_token);
									_json._getrequest().SetContentType("application/json");
									// 60000 ms is a 60-second timeout.
									_json._getrequest().setTimeout(60000);
									Common.WaitFor("jobdone", ncspcallentry_v2.processBA, this, _json);
									state = 49;
									return;
								}
							case 35:
								state = 42;
								// On failure the reply is not parsed, and _data stays "", so the
								// message box shows empty text.
								if (_json._success) {
									state = 37;
								}
								continue;
							case 37:
								state = 38;
								Common.LogImpl("787097451", _json._getstring(), 0);
								(_jndparser = new JSONParser()).Initialize(_json._getstring());
								_root = new Map();
								// The reply must be a JSON object. Its "data" is shown whether or
								// not "result" equals "1".
								_result = BA.ObjectToString((_root = _jndparser.NextObject()).Get("result"));
								_data = BA.ObjectToString(_root.Get("data"));
								continue;
							case 38:
								state = 41;
								if (_result.trim().equals("1")) {
									state = 40;
								}
								continue;
							case 40:
								state = 41;
								continue;
							case 41:
								state = 42;
								continue;
							case 42:
								{
									state = 45;
									// Both success and failure reach this point, so the job is
									// always released and the progress dialog hidden here.
									_json._release();
									Common.ProgressDialogHide();
									Common.Msgbox(BA.ObjectToCharSequence(_data.trim()),
											BA.ObjectToCharSequence("Call Log Add"),
											ncspcallentry_v2.mostCurrent.activityBA);
									ncspcallentry_v2.mostCurrent._txticontactname.setText(BA.ObjectToCharSequence(""));
									ncspcallentry_v2.mostCurrent._txticontactno.setText(BA.ObjectToCharSequence(""));
									// The recall date is kept for the next entry, while the other
									// inputs are cleared.
									ncspcallentry_v2.mostCurrent._btnirecalldate.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._btnirecalldate.getText()));
									ncspcallentry_v2.mostCurrent._txtiremark.setText(BA.ObjectToCharSequence(""));
									ncspcallentry_v2.mostCurrent._cboireason.setSelectedIndex(0);
									continue;
								}
							case 44:
								state = 45;
								catchState = 0;
								Common.ProgressDialogHide();
								// catchState was cleared above, so an exception raised here
								// propagates.
								Common.Msgbox(BA.ObjectToCharSequence("Failed to save call log. please check the data input."),
										BA.ObjectToCharSequence("Failed"), ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 45:
								state = -1;
								catchState = 0;
								continue;
							case 46:
								{
									state = 16;
									// fill the confirmation page with a copy of the entered values
									(_pnl = (PanelWrapper) os[0])
											.LoadLayout("lyConfirmPage_ScrollShare",
											ncspcallentry_v2.mostCurrent.activityBA);
									ncspcallentry_v2.mostCurrent._commoncls._clearallscrollview(ncspcallentry_v2.mostCurrent._svshare);
									ncspcallentry_v2.mostCurrent._svshare.FullScroll(true);
									ncspcallentry_v2.mostCurrent._svshare.getPanel()
											.setHeight(Common.DipToCurrent(1500));
									ncspcallentry_v2.mostCurrent._svshare.getPanel()
											.LoadLayout("lyConfirmPage_InputCall",
											ncspcallentry_v2.mostCurrent.activityBA);
									ncspcallentry_v2.mostCurrent._txticontactnamecp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txticontactname.getText()));
									// Each confirmation spinner receives only the item currently
									// selected on the entry page.
									ncspcallentry_v2.mostCurrent._cboicontactnocp.Add(ncspcallentry_v2.mostCurrent._cboicontactno.GetItem(ncspcallentry_v2.mostCurrent._cboicontactno.getSelectedIndex()));
									ncspcallentry_v2.mostCurrent._txticontactnocp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txticontactno.getText()));
									ncspcallentry_v2.mostCurrent._btnirecalldatecp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._btnirecalldate.getText()));
									ncspcallentry_v2.mostCurrent._cboireasoncp.Add(ncspcallentry_v2.mostCurrent._cboireason.GetItem(ncspcallentry_v2.mostCurrent._cboireason.getSelectedIndex()));
									ncspcallentry_v2.mostCurrent._txtiremarkcp.setText(BA.ObjectToCharSequence(ncspcallentry_v2.mostCurrent._txtiremark.getText()));
									Common.WaitFor("dialog_result", ncspcallentry_v2.processBA, this, _sf);
									state = 47;
									return;
								}
							case 47:
								state = 16;
								_res = (Integer) os[0];
								continue;
							case 48:
								state = 25;
								_result2 = (Boolean) os[0];
								continue;
							case 49:
								state = 35;
								_json = (httpjob) os[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no handler is active. Otherwise the exception is recorded
					// and the state jumps to the handler.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ncspcallentry_v2.processBA.setLastException(e);
				}
			}
		}
	}
}
