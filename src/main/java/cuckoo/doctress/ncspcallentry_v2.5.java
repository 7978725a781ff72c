package cuckoo.doctress;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Activity; mostCurrent is read by the resumable subs to reach the views and helpers of the
 * current instance.
 */
public class ncspcallentry_v2 extends Activity implements B4AActivity {
	public static ncspcallentry_v2 mostCurrent;
	public static BA processBA;
	BA activityBA;
	public keyvaluestore _kvs = null;
	public EditTextWrapper _txtsalesno = null;
	public commonclass _commoncls = null;
	public SpinnerWrapper _cbohisyear = null;
	public SpinnerWrapper _cbohismonth = null;
	public customlistview _clvhistory = null;
	public starter _starter = null;

	// Loads the call history for the selected year and month and fills the history list.
	public static class ResumableSub_btnHisSearch_Click extends BA.ResumableSub {
		BA.IterableList group31;
		int groupLen31;
		int index31;
		boolean _result2 = false;
		int _zz = 0;
		httpjob _jobsearch = null;
		JSONParser _parserjs = null;
		Map _root = null;
		String _result = "";
		String _data = "";
		List _resultset = null;
		Map _colresultset = null;
		String _remark = "";
		String _reasondesc = "";
		String _calldate = "";
		String _recalldate = "";
		String _contactno = "";
		String _contactname = "";
		String _username = "";
		ncspcallentry_v2 parent;

		public ResumableSub_btnHisSearch_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			// Each resume call runs states until one returns; a thrown exception lands in the
			// catch below and the loop restarts at catchState.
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
								// try block; errors go to state 27
								state = 28;
								catchState = 27;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 27;
								Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
										BA.ObjectToCharSequence("Please wait ..."), false);
								ncspcallentry_v2.mostCurrent._commoncls._initialize(ncspcallentry_v2.processBA);
								continue;
							case 4:
								state = 7;
								if (!ncspcallentry_v2.mostCurrent._commoncls._checkconnection()) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								ncspcallentry_v2._msgpopout_connectionfail();
								return;
							case 7:
								state = 8;
								Common.WaitFor("complete", ncspcallentry_v2.processBA, this,
										ncspcallentry_v2._check1stlayerlogin_wapi_2());
								// The resume after "complete" enters state 29, which stores the
								// login-check result from os[0] before moving on to state 8.
								state = 29;
								return;
							case 8:
								state = 11;
								if (!_result2) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								ncspcallentry_v2._msgpopout_connectionfail();
								return;
							case 11:
								state = 12;
								ncspcallentry_v2.mostCurrent._clvhistory._clear();
								// Row counter restarts with each search, so the first row added is
								// numbered 1 and also uses 1 as its list value.
								_zz = 0;
								(_jobsearch = new httpjob())._initialize(ncspcallentry_v2.processBA, "JobSearch",
										ncspcallentry_v2.getObject());
								_jobsearch._download2(starter._urilink + "api/NDNDS/GetNCSPCallHistory",
										new String[]{"MemberCode",
										ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUserLoginID"),
										"TargetYear",
										ncspcallentry_v2.mostCurrent._cbohisyear.GetItem(ncspcallentry_v2.mostCurrent._cbohisyear.getSelectedIndex()),
										"TargetMonth",
										ncspcallentry_v2.mostCurrent._cbohismonth.GetItem(ncspcallentry_v2.mostCurrent._cbohismonth.getSelectedIndex()),
										"salesno", ncspcallentry_v2.mostCurrent._txtsalesno.getText().trim()});
								_jobsearch._getrequest().SetHeader("Authorization",
										"Bearer " + ncspcallentry_v2.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
								// Timeout is in milliseconds: 60000 gives 60 seconds.
								_jobsearch._getrequest().setTimeout(60000);
								Common.WaitFor("jobdone", ncspcallentry_v2.processBA, this, _jobsearch);
								// The resume after "jobdone" enters state 30, which takes the
								// finished job from os[0] before checking its success.
								state = 30;
								return;
							case 12:
								state = 25;
								if (_jobsearch._success) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.LogImpl("787425062", _jobsearch._getstring(), 0);
								(_parserjs = new JSONParser()).Initialize(_jobsearch._getstring());
								_root = new Map();
								_result = BA.ObjectToString((_root = _parserjs.NextObject()).Get("result"));
								_data = BA.ObjectToString(_root.Get("data"));
								_resultset = new List();
								_resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
										(java.util.List) _root.Get("resultset"));
								continue;
							case 15:
								state = 24;
								// Only a result of "1", after trimming, fills the list; any other
								// value shows the server's data text as a message.
								if (_result.trim().equals("1")) {
									state = 17;
									continue;
								}
								state = 23;
								continue;
							case 17:
								state = 18;
								continue;
							case 18:
								state = 21;
								_colresultset = new Map();
								group31 = _resultset;
								index31 = 0;
								// The size is read once, so the loop runs over the row count at
								// this point; an empty result set skips straight to state 21 and
								// leaves the list cleared.
								groupLen31 = group31.getSize();
								state = 31;
								continue;
							case 20:
								state = 32;
								_remark = BA.ObjectToString(_colresultset.Get("Remark"));
								_reasondesc = BA.ObjectToString(_colresultset.Get("ReasonDesc"));
								_calldate = BA.ObjectToString(_colresultset.Get("CallDate"));
								_recalldate = BA.ObjectToString(_colresultset.Get("RecallDate"));
								_contactno = BA.ObjectToString(_colresultset.Get("ContactNo"));
								_contactname = BA.ObjectToString(_colresultset.Get("ContactName"));
								_username = BA.ObjectToString(_colresultset.Get("UserName"));
								// Contact number and name are shown on two lines in one field.
								_contactno = _contactno + "\n" + _contactname;
								// Each hyphen in the call and recall dates becomes a slash.
								_calldate = _calldate.replace("-", "/");
								_recalldate = _recalldate.replace("-", "/");
								_zz++;
								// The same 228 dip value sets both the height of the item layout
								// and the row height in the list.
								ncspcallentry_v2.mostCurrent._clvhistory._add(ncspcallentry_v2._createlistitemhist(BA.NumberToString(_zz),
										_calldate, _recalldate, _contactno, _reasondesc, _remark, _username,
										ncspcallentry_v2.mostCurrent._clvhistory._asview().getWidth(),
										Common.DipToCurrent(228)), Common.DipToCurrent(228), _zz);
								continue;
							case 21:
								state = 24;
								continue;
							case 23:
								state = 24;
								Common.ProgressDialogHide();
								Common.Msgbox(BA.ObjectToCharSequence(_data),
										BA.ObjectToCharSequence("CCSP Call Listing"),
										ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 24:
								state = 25;
								continue;
							case 25:
								state = 28;
								// Runs after both the success and the non-success branch, so the
								// job is released and the dialog hidden on either path.
								_jobsearch._release();
								Common.ProgressDialogHide();
								continue;
							case 27:
								// catch block
								state = 28;
								// Clearing catchState first means an exception raised while
								// showing the failure message is rethrown rather than looping back
								// here.
								catchState = 0;
								Common.ProgressDialogHide();
								Common.Msgbox(BA.ObjectToCharSequence("Failed to save call log. please check the data input."),
										BA.ObjectToCharSequence("Failed"), ncspcallentry_v2.mostCurrent.activityBA);
								continue;
							case 28:
								state = -1;
								catchState = 0;
								continue;
							case 29:
								// resumed after the login check
								state = 8;
								_result2 = (Boolean) os[0];
								continue;
							case 30:
								// resumed after the http job finished
								state = 12;
								_jobsearch = (httpjob) os[0];
								continue;
							case 31:
								// loop over the result set rows
								state = 21;
								if (index31 < groupLen31) {
									state = 20;
									_colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
											(java.util.Map) group31.Get(index31));
								}
								continue;
							case 32:
								state = 31;
								index31++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// With no enclosing try block (catchState 0), the exception propagates to the
					// caller instead of being routed to a state.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ncspcallentry_v2.processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Each field keeps one local value of the finish handler alive between calls to resume.
	 */
	public static class ResumableSub_btnFinish_Click extends BA.ResumableSub {
		int limit118;
		int step118;
		double _ncsfeesrental = 0.0;
		httpjob _jobsalesinfo = null;
		JSONParser _parserjs = null;
		Map _root = null;
		String _result = "";
		String _data = "";
		List _resultset1 = null;
		String _itemdesc2 = "";
		String _confirmmsg = "";
		String _ncspapptype = "";
		String _apptypedesc = "";
		String _strmem = "";
		String[] _str1 = null;
		long _validdt = 0L;
		long _sdt = 0L;
		long _edt = 0L;
		double _formattedamount = 0.0;
		double _totalitemamt = 0.0;
		httpjob _json = null;
		Map _m = null;
		String _itemdesc = "";
		int _itemno = 0;
		List _sp = null;
		int _z = 0;
		PanelWrapper _pnl = null;
		CompoundButtonWrapper.CheckBoxWrapper _icheck = null;
		LabelWrapper _lblstkcode1 = null;
		LabelWrapper _lblstkname1 = null;
		LabelWrapper _lblprice1 = null;
		JSONParser.JSONGenerator _jsongenerator = null;
		String _jsonstring = "";
		boolean _result2 = false;
		JSONParser _jndparser = null;
		String _resultset = "";
		ncspcallentry_v2 parent;

		public ResumableSub_btnFinish_Click(ncspcallentry_v2 parent) {
			this.parent = parent;
		}
	}
}
