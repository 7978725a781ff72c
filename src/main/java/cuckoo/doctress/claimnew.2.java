package cuckoo.doctress;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import simplysoftware.base64image.base64image;

public class claimnew extends Activity implements B4AActivity {
	public static String _access_token = "";
	public static double _hiddendaylimitamt;
	public static String _imagefolder = "";
	public static String _pagename = "";
	public static SQL _sql1;
	public static claimnew mostCurrent;
	public static BA processBA;
	public keyvaluestore _kvs = null;
	public IME _ime = null;
	public List _claimtypelist = null;
	public List _claimtypemileagelist = null;
	public base64image _base64con = null;
	public ImageViewWrapper _btnback = null;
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
	public ButtonWrapper _btninvoicedate = null;
	public EditTextWrapper _txtstayday = null;
	public ButtonWrapper _btnstayfrom = null;
	public EditTextWrapper _txtstayto = null;
	public EditTextWrapper _txtmileagekm = null;
	public SpinnerWrapper _cbomileageclaimtype = null;
	public EditTextWrapper _txtdescription = null;
	public ButtonWrapper _btnupload = null;
	public LabelWrapper _lblalertmaxspendamount = null;
	public ButtonWrapper _btnsummary = null;
	public customlistview _clvphoto = null;
	public LabelWrapper _hidden_daylimitamt = null;
	public LabelWrapper _hidden_daymaxlimitamt = null;
	public LabelWrapper _hidden_mileageamtperkm = null;
	public LabelWrapper _hidden_mileageminlimit = null;
	public InputDialog.CustomLayoutDialog _confirmdialog = null;
	public ButtonWrapper _btnservicesresulttype = null;
	public LabelWrapper _hidden_totallimitamt = null;
	public LabelWrapper _hidden_rank = null;
	public LabelWrapper _hidden_subrank = null;
	public LabelWrapper _hidden_membertypeid = null;
	public ButtonWrapper _btnhistory = null;
	public LabelWrapper _lblfilename = null;
	public ImageViewWrapper _btninfo = null;
	public ImageViewWrapper _imagephoto = null;
	public LabelWrapper _lblpath = null;
	public ButtonWrapper _btndelete = null;
	public ButtonWrapper _btndelete2 = null;
	public LabelWrapper _lblpath2 = null;
	public ImageViewWrapper _imagephoto2 = null;
	public ImageViewWrapper _btninfo2 = null;
	public LabelWrapper _lblfilename2 = null;
	public PanelWrapper _pnlimg2 = null;
	public PanelWrapper _pnlimg = null;
	public SpinnerWrapper _cboresulttype = null;
	public EditTextWrapper _txtservicenumber = null;
	public ButtonWrapper _btnaddservicesresultrecord = null;
	public customlistview _lv_popoutserviceresult = null;
	public LabelWrapper _lblrowno = null;
	public LabelWrapper _lblserviceno = null;
	public LabelWrapper _lblservicetype = null;
	public LabelWrapper _lblresultno = null;
	public LabelWrapper _lblsalesno = null;
	public LabelWrapper _lblstatuscode = null;
	public LabelWrapper _lblpostcode = null;
	public LabelWrapper _lblarea = null;
	public LabelWrapper _lblinststate = null;
	public ButtonWrapper _btndelete_memberclaimservice = null;
	public ScrollViewWrapper _scrollview2 = null;
	public customlistview _clvservicesresulttype_confirmn = null;
	public LabelWrapper _lblmileagekm_confirm = null;
	public LabelWrapper _lblmileageclaimtype_confirm = null;
	public LabelWrapper _lblstayto_confirm = null;
	public LabelWrapper _lblstayday_confirm = null;
	public LabelWrapper _lblstayfrom_confirm = null;
	public PanelWrapper _pnmileage_confirm = null;
	public PanelWrapper _pnaccomodation_confirm = null;
	public LabelWrapper _lblamountclaim_confirm = null;
	public LabelWrapper _lbldescription_confirm = null;
	public LabelWrapper _lblreason_confirm = null;
	public LabelWrapper _lblinvoiceno_confirm = null;
	public LabelWrapper _lblinvoicedate_confirm = null;
	public LabelWrapper _lblclaimtype_confirm = null;
	public PanelWrapper _pncommon_confirm = null;
	public PanelWrapper _pnmileageserviceresultlist_confirm = null;
	public SpinnerWrapper _cboclaimreason = null;
	public ButtonWrapper _btnattachment = null;

	// Shows a date picker preset to today and returns the chosen date as dd/MM/yyyy.
	public static String _dateinput() throws Exception {
		String result = "";
		try {
			InputDialog.DateDialog dialog = new InputDialog.DateDialog();
			dialog.ShowCalendar = false;
			dialog.setYear(DateTime.GetYear(DateTime.getNow()));
			dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
			dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
			dialog.Show("Please Select Date", "Date", "Ok", "Cancel", "", mostCurrent.activityBA, (Bitmap) Common.Null);
			// NumberFormat pads to at least two digits, so day 5 and month 3 give "05/03/"
			// followed by the year, and the comma strip removes any grouping separator.
			result = Common.NumberFormat(dialog.getDayOfMonth(), 2, 0).replace(",", "") + "/"
					+ Common.NumberFormat(dialog.getMonth(), 2, 0).replace(",", "") + "/"
					+ BA.NumberToString(dialog.getYear());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("719857420",
					DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
					+ BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
			// On failure the method still returns an empty string, so callers must treat "" as no
			// date.
			_msgpopout_connectionfail();
		}
		return result;
	}

	// Deletes the matching service rows (all rows when serviceNo is empty) and refreshes the list.
	public static String _deletedata2sqllitedb_memberclaimservice(String serviceNo) throws Exception {
		try {
			_sql_initialize();
			SQL.CursorWrapper cursor = _selectdata2sqllitedb_memberclaimservice(serviceNo);
			// With an empty cursor lastIndex is -1 and the loop body never runs, so no DELETE is
			// issued when nothing matches.
			int lastIndex = cursor.getRowCount() - 1;
			for (int row = 0; row <= lastIndex; row++) {
				cursor.setPosition(row);
				String deleteStr = "DELETE FROM [MemberClaimService]";
				List args = new List();
				args.Initialize();
				// An empty serviceNo leaves the statement without a WHERE clause, so the whole
				// MemberClaimService table is cleared.
				if (!serviceNo.equals("")) {
					deleteStr = deleteStr + " WHERE [ServiceNo] = ?";
					args.Add(serviceNo);
				}
				Common.LogImpl("720840462",
						DateTime.Time(DateTime.getNow()) + "_" + _pagename
						+ " -(deleteData2SqlliteDB_MemberClaimService)deleteStr: " + deleteStr, 0);
				// The same statement runs once per matching row; after the first pass the later
				// runs find nothing left to delete.
				_sql1.ExecNonQuery2(deleteStr, args);
			}
			cursor.Close();
			// The list is rebuilt only after a successful delete; on an exception it keeps showing
			// the old rows.
			_displaydata2listview_memberclaimservice();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("720840469",
					DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
					+ BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
			_msgpopout_connectionfail();
		}
		return "";
	}

	// Removes the current user's temporary photo files and their Photo rows.
	public static String _deletetempimage() throws Exception {
		try {
			String loginId = BA.ObjectToString(mostCurrent._kvs._getsimple("CurrUserLoginID"));
			// DocNo holds the current login id here, and files are removed highest ItemNo first.
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",
					new String[]{loginId}));
			if (cursor.getRowCount() > 0) {
				Common.LogImpl("720512800", "photo2: " + BA.NumberToString(cursor.getRowCount()), 0);
				int lastIndex = cursor.getRowCount() - 1;
				for (int row = 0; row <= lastIndex; row++) {
					cursor.setPosition(row);
					// Files that no longer exist in the image folder are skipped rather than
					// raising an error.
					if (File.Exists(_imagefolder, cursor.GetString("ImageFileName"))) {
						File.Delete(_imagefolder, cursor.GetString("ImageFileName"));
					}
				}
			}
			// Unlike the file loop, this removes every Photo row for the login id, including rows
			// with ItemNo of 0 or less.
			String deleteStr = "DELETE FROM Photo   WHERE Docno= ?";
			List args = new List();
			args.Initialize();
			args.Add(loginId);
			_sql1.ExecNonQuery2(deleteStr, args);
			// The page's key-value entries are reset only after the files and rows are gone; an
			// exception earlier skips the reset.
			_resetthispagekeyvaluestore();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("720512833",
					DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
					+ BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
			_msgpopout_connectionfail();
		}
		return "";
	}

	// Rebuilds the service result list from the MemberClaimService table.
	public static String _displaydata2listview_memberclaimservice() throws Exception {
		try {
			// Clearing is skipped while the list view is not yet initialized, for example before
			// its layout has been loaded.
			if (mostCurrent._lv_popoutserviceresult.IsInitialized()) {
				mostCurrent._lv_popoutserviceresult._clear();
			}
			SQL.CursorWrapper cursor = _selectdata2sqllitedb_memberclaimservice("");
			int lastIndex = cursor.getRowCount() - 1;
			for (int row = 0; row <= lastIndex; row++) {
				cursor.setPosition(row);
				PanelWrapper itemPanel = new PanelWrapper();
				// Row width follows the list view's current width, so a zero width before layout
				// gives zero-width rows.
				int width = mostCurrent._lv_popoutserviceresult._asview().getWidth();
				// This height must match the height passed to _add below, or the loaded layout and
				// the list slot will differ in size.
				int height = Common.DipToCurrent(205);
				itemPanel.Initialize(mostCurrent.activityBA, "");
				// The panel is attached temporarily so the layout can be loaded at the right size.
				mostCurrent._activity.AddView(itemPanel.getObject(), 0, 0, width, height);
				// LoadLayout points the row label and delete-button fields at the views of the
				// layout just loaded, so they must be filled before the next iteration loads
				// another copy and repoints them.
				itemPanel.LoadLayout("ly_member_claim_claimNew_MemberClaimServiceList", mostCurrent.activityBA);
				// The panel is detached before _add because an Android view can only have one
				// parent at a time.
				itemPanel.RemoveView();
				// Row numbers shown to the user are 1-based, while the index passed to _add stays
				// 0-based.
				mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(Integer.valueOf(row + 1)));
				mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(cursor.GetString("ServiceNo")));
				mostCurrent._lblservicetype.setText(BA.ObjectToCharSequence(cursor.GetString("ServiceType")));
				mostCurrent._lblresultno.setText(BA.ObjectToCharSequence(cursor.GetString("ResultNo")));
				mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(cursor.GetString("SalesNo")));
				mostCurrent._lblstatuscode.setText(BA.ObjectToCharSequence(cursor.GetString("StatusCode")));
				mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(cursor.GetString("InstPostcode")));
				mostCurrent._lblarea.setText(BA.ObjectToCharSequence(cursor.GetString("InstArea")));
				mostCurrent._lblinststate.setText(BA.ObjectToCharSequence(cursor.GetString("InstState")));
				// The tag carries this row's ServiceNo, so each row's delete button is bound to
				// its own record.
				mostCurrent._btndelete_memberclaimservice.setTag(cursor.GetString("ServiceNo"));
				mostCurrent._lv_popoutserviceresult._add(itemPanel, Common.DipToCurrent(205), row);
			}
			cursor.Close();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("720906019",
					DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
					+ BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
			_msgpopout_connectionfail();
		}
		return "";
	}

	/**
	 * The resumable sub runs until its first pause and returns nothing, so callers cannot wait for
	 * the claim type list to be loaded.
	 */
	public static void _getclaimtypelist() throws Exception {
		new ResumableSub_GetClaimTypeList(null).resume(processBA, null);
	}

	/**
	 * The returned wrapper lets callers Wait For the limit lookup; the sub has already run up to
	 * its first pause before this returns.
	 */
	public static Common.ResumableSubWrapper _getmaxclaimlimit(String claimType) throws Exception {
		ResumableSub_GetMaxClaimLimit limit = new ResumableSub_GetMaxClaimLimit(null, claimType);
		limit.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), limit);
	}

	/**
	 * Replaces every view field with a fresh, unbound wrapper, so mostCurrent must already point
	 * at this activity and any layout must be loaded after this runs.
	 */
	public static String _globals() throws Exception {
		_pagename = BA.ObjectToString(getObject());
		mostCurrent._kvs = new keyvaluestore();
		_access_token = "";
		mostCurrent._ime = new IME();
		mostCurrent._claimtypelist = new List();
		mostCurrent._claimtypemileagelist = new List();
		mostCurrent._base64con = new base64image();
		mostCurrent._btnback = new ImageViewWrapper();
		mostCurrent._cboclaimtype = new SpinnerWrapper();
		mostCurrent._scrollview1 = new ScrollViewWrapper();
		mostCurrent._btnsubmit = new ButtonWrapper();
		mostCurrent._pnbutton = new PanelWrapper();
		mostCurrent._pncommon = new PanelWrapper();
		mostCurrent._pnaccomodation = new PanelWrapper();
		mostCurrent._pnmileage = new PanelWrapper();
		mostCurrent._pnattachment = new PanelWrapper();
		mostCurrent._txtclaimtitle = new EditTextWrapper();
		mostCurrent._txtamount = new EditTextWrapper();
		mostCurrent._txtinvoiceno = new EditTextWrapper();
		mostCurrent._btninvoicedate = new ButtonWrapper();
		mostCurrent._txtstayday = new EditTextWrapper();
		mostCurrent._btnstayfrom = new ButtonWrapper();
		mostCurrent._txtstayto = new EditTextWrapper();
		mostCurrent._txtmileagekm = new EditTextWrapper();
		mostCurrent._cbomileageclaimtype = new SpinnerWrapper();
		mostCurrent._txtdescription = new EditTextWrapper();
		mostCurrent._btnupload = new ButtonWrapper();
		mostCurrent._lblalertmaxspendamount = new LabelWrapper();
		mostCurrent._btnsummary = new ButtonWrapper();
		mostCurrent._clvphoto = new customlistview();
		mostCurrent._hidden_daylimitamt = new LabelWrapper();
		mostCurrent._hidden_daymaxlimitamt = new LabelWrapper();
		mostCurrent._hidden_mileageamtperkm = new LabelWrapper();
		mostCurrent._hidden_mileageminlimit = new LabelWrapper();
		mostCurrent._confirmdialog = new InputDialog.CustomLayoutDialog();
		mostCurrent._btnservicesresulttype = new ButtonWrapper();
		mostCurrent._hidden_totallimitamt = new LabelWrapper();
		mostCurrent._hidden_rank = new LabelWrapper();
		mostCurrent._hidden_subrank = new LabelWrapper();
		mostCurrent._hidden_membertypeid = new LabelWrapper();
		mostCurrent._btnhistory = new ButtonWrapper();
		// The image folder is cleared here and must be set again before the photo routines use it.
		_imagefolder = "";
		mostCurrent._lblfilename = new LabelWrapper();
		mostCurrent._btninfo = new ImageViewWrapper();
		mostCurrent._imagephoto = new ImageViewWrapper();
		mostCurrent._lblpath = new LabelWrapper();
		mostCurrent._btndelete = new ButtonWrapper();
		mostCurrent._btndelete2 = new ButtonWrapper();
		mostCurrent._lblpath2 = new LabelWrapper();
		mostCurrent._imagephoto2 = new ImageViewWrapper();
		mostCurrent._btninfo2 = new ImageViewWrapper();
		mostCurrent._lblfilename2 = new LabelWrapper();
		mostCurrent._pnlimg2 = new PanelWrapper();
		mostCurrent._pnlimg = new PanelWrapper();
		mostCurrent._cboresulttype = new SpinnerWrapper();
		mostCurrent._txtservicenumber = new EditTextWrapper();
		mostCurrent._btnaddservicesresultrecord = new ButtonWrapper();
		mostCurrent._lv_popoutserviceresult = new customlistview();
		mostCurrent._lblrowno = new LabelWrapper();
		mostCurrent._lblserviceno = new LabelWrapper();
		mostCurrent._lblservicetype = new LabelWrapper();
		mostCurrent._lblresultno = new LabelWrapper();
		mostCurrent._lblsalesno = new LabelWrapper();
		mostCurrent._lblstatuscode = new LabelWrapper();
		mostCurrent._lblpostcode = new LabelWrapper();
		mostCurrent._lblarea = new LabelWrapper();
		mostCurrent._lblinststate = new LabelWrapper();
		mostCurrent._btndelete_memberclaimservice = new ButtonWrapper();
		mostCurrent._scrollview2 = new ScrollViewWrapper();
		mostCurrent._clvservicesresulttype_confirmn = new customlistview();
		mostCurrent._lblmileagekm_confirm = new LabelWrapper();
		mostCurrent._lblmileageclaimtype_confirm = new LabelWrapper();
		mostCurrent._lblstayto_confirm = new LabelWrapper();
		mostCurrent._lblstayday_confirm = new LabelWrapper();
		mostCurrent._lblstayfrom_confirm = new LabelWrapper();
		mostCurrent._pnmileage_confirm = new PanelWrapper();
		mostCurrent._pnaccomodation_confirm = new PanelWrapper();
		mostCurrent._lblamountclaim_confirm = new LabelWrapper();
		mostCurrent._lbldescription_confirm = new LabelWrapper();
		mostCurrent._lblreason_confirm = new LabelWrapper();
		mostCurrent._lblinvoiceno_confirm = new LabelWrapper();
		mostCurrent._lblinvoicedate_confirm = new LabelWrapper();
		mostCurrent._lblclaimtype_confirm = new LabelWrapper();
		mostCurrent._pncommon_confirm = new PanelWrapper();
		mostCurrent._pnmileageserviceresultlist_confirm = new PanelWrapper();
		mostCurrent._cboclaimreason = new SpinnerWrapper();
		mostCurrent._btnattachment = new ButtonWrapper();
		// Resets the cached day limit to zero along with the other page state.
		_hiddendaylimitamt = 0.0;
		return "";
	}
}
