/*
 * Runs the page where a member files a new claim. On creation it loads the claim types from the
 * web API into a spinner. Choosing a type rebuilds the form, shows the panels that type needs and
 * fetches the member's claim limits into hidden labels. Mileage service results are kept in a
 * local SQLite table (MemberClaimService), and the attachment photo comes from the key value store
 * and the Photo table that the ClaimAttachmentPhoto activity fills. Submitting validates the
 * visible panels, shows a confirmation dialog and posts everything as JSON. Static subs reach the
 * live views through mostCurrent. Every network step first awaits Check1stLayerLogin_WAPI_2, which
 * in turn awaits the stored-token check.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.sql.SQL;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example.dateutils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import simplysoftware.base64image.base64image;
import java.util.Arrays;

/**
 * Android activity that hosts the page. Static fields hold state that lasts for the whole process
 * and is shared between instances. Instance fields are view wrappers that _globals recreates each
 * time an instance is created, and that LoadLayout later binds to real views by name.
 */
public class claimnew extends Activity implements B4AActivity{
    /**
     * Helper object created in _process_globals. The page calls it for date arithmetic,
     * two-decimal number text, converting dates between formats, connectivity checks and clearing
     * scroll views.
     */
    public static commonclass _commoncls;
    public static commoninput _commoninputcls;
    /**
     * Set in _activity_create to the "shared" folder under the app's default external directory,
     * and replaced by the stored photo path in _assignpicturepath_fromsession. _deletetempimage,
     * _createlistitemphoto and SubmitData look for image files in whichever folder was set last.
     */
    public static String _imagefolder = "";
    /**
     * Filled by _globals with the class's string form, for example "class
     * cuckoo.doctress.claimnew". It starts every log line this page writes.
     */
    public static String _pagename = "";
    public static RuntimePermissions _rtp;
    /**
     * Opened lazily by _sql_initialize on the bundled database file. It holds both the
     * MemberClaimService and Photo tables that the page reads and writes.
     */
    public static SQL _sql1;
	/**
	 * The instance whose views the static subs touch. It is set in onCreate and onResume, and
	 * cleared in onPause unless dontPause is set, so code running while the page is paused sees
	 * null.
	 */
	public static claimnew mostCurrent;
	/**
	 * Created once per process on the first onCreate and reused afterwards. It raises the page's
	 * event subs, drives every resumable sub and records the last exception.
	 */
	public static BA processBA;
    ActivityWrapper _activity;
	BA activityBA;
    /**
     * Key value store opened on the "datastore" file. It carries the login id, user id, user type,
     * join date and API token written elsewhere, plus the ClaimAttachmentPhoto_* keys and
     * PhotoTypeID that link this page with the attachment page.
     */
    public keyvaluestore _kvs = null;
    public IME _ime = null;
    public EditTextWrapper _txtstayday = null;
    public ButtonWrapper _btnstayfrom = null;
    public EditTextWrapper _txtstayto = null;
    public ButtonWrapper _btnupload = null;
    public customlistview _clvphoto = null;
	/**
	 * False until WaitForLayout sees a measured layout for the current instance; onCreate resets
	 * it so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firstTime, then set to false once the first creation in this
	 * process has run.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Points to an instance that paused without finishing, so that onCreate of a newer instance
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cache for whether the activity_keypress and activity_keyup subs exist; null until the first
     * key event triggers the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Bearer token for the web API. Check1stLayerLogin_WAPI_2 sets it and clears it on any
	 * failure, and the request-building subs read it right after awaiting that check.
	 */
	public static String _access_token = "";
	/**
	 * Maximum amount checked by btnSubmit for claim type 1065; cboClaimType_ItemClick sets it from
	 * the member's rank and months since joining, and _globals resets it to 0.
	 */
	public static double _hiddendaylimitamt;
	/**
	 * Entries of the form "id_desc|" in the same order as the items of _cboclaimtype. Entry 0 is
	 * the please-select entry with id 0, so the matching loops compare the text after the first
	 * "_" with the spinner text plus "|".
	 */
	public List _claimtypelist = null;
	/**
	 * Entries of the form "id_desc" for the mileage spinner. SubmitData finds the id by substring
	 * match against the chosen spinner text.
	 */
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
	public EditTextWrapper _txtmileagekm = null;
	public SpinnerWrapper _cbomileageclaimtype = null;
	public EditTextWrapper _txtdescription = null;
	public LabelWrapper _lblalertmaxspendamount = null;
	public ButtonWrapper _btnsummary = null;
	/**
	 * The hidden labels below hold the limits, rank and member type returned by GetMaxClaimLimit,
	 * or set for type 1065, as text. _checkamountclaim_mileage and _txtamount_textchanged parse
	 * them, so blank or non-numeric text there ends in the catch blocks.
	 */
	public LabelWrapper _hidden_daylimitamt = null;
	public LabelWrapper _hidden_daymaxlimitamt = null;
	public LabelWrapper _hidden_mileageamtperkm = null;
	public LabelWrapper _hidden_mileageminlimit = null;
	/**
	 * One dialog object that both the service result popup and the save confirmation use; each
	 * show loads a different layout into the panel delivered by dialog_ready.
	 */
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
	/**
	 * List view inside the service result popup. It exists only after the popup layout is loaded,
	 * which is why _displaydata2listview_memberclaimservice checks IsInitialized before clearing
	 * it.
	 */
	public customlistview _lv_popoutserviceresult = null;
	/**
	 * These row labels and the delete button are rebound by every LoadLayout of the service row
	 * layout, so after a list is built they refer to the views of the last row created.
	 */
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
    public starter _starter = null;
    public dateutils _dateutils = null;


    // Process globals are initialized through the main module, looked up by name.
    public static void initializeProcessGlobals() {
        try {
            // The main class name is built from the package name at runtime and its
            // initializeProcessGlobals is invoked by reflection. Any failure, such as a missing
            // class or method, is rethrown unchecked and stops the activity's creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs once per creation, after _globals. It loads the layout, opens the store, makes sure the
     * service table exists, clears stale photo keys and starts the claim type download. Any
     * exception shows the generic error box and still returns "".
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        try {
            mostCurrent._activity.LoadLayout("ly_member_claim_claimNew", mostCurrent.activityBA);
            Common.LogImpl("719529731", DateTime.Time(DateTime.getNow()) + "_" + _pagename + ": Page Start", 0);
            // The root of the app's default external directory; _sql_initialize opens the same
            // store and database there again on every call.
            String defaultDir = _rtp.GetSafeDirDefaultExternal("");
            _imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
            Common.LogImpl("719529734", "shared: " + _imagefolder, 0);
            // The store must be open before _resetthispagekeyvaluestore and the later subs read or
            // remove keys, so this comes before them.
            mostCurrent._kvs._initialize(processBA, defaultDir, "datastore");
            _createdb2_memberclaimservice();
            mostCurrent._ime.Initialize("IME");
            _commoninputcls._initialize(processBA);
            // Clearing the photo keys here means activity_resume, which follows creation, starts
            // with no photo shown even if an earlier session left one stored.
            _resetthispagekeyvaluestore();
            // Starts a resumable sub that returns at its first Wait For, so creation finishes and
            // the spinner fills only when the server answers.
            _getclaimtypelist();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("719529742",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_errormsg();
        }
        return "";
    }

    // Shows the attachment photo stored in the key value store, if any.
    public static String _assignpicturepath_fromsession() throws Exception {
        try {
            // The list is cleared and the upload button shown on every call; without this, each
            // resume would stack another copy of the photo item.
            if (mostCurrent._clvphoto.IsInitialized()) {
                mostCurrent._clvphoto._clear();
                mostCurrent._btnupload.setVisible(true);
            }
            // A missing key and an empty stored path both count as no photo. In that case the list
            // stays empty and upload stays visible.
            if (mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath") != null
                    && !mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath").equals("")) {
                String imgPath = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath");
                // The stored path replaces the shared folder, so later file checks and base64
                // encoding in SubmitData and _deletetempimage look in this folder.
                _imagefolder = imgPath;
                String itemId = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ItemID");
                String fileName = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_FName");
                // The item takes the list view's current width and a fixed height of 220 dip, and
                // the same height is passed to _add so the row fits the item.
                int width = mostCurrent._clvphoto._asview().getWidth();
                int height = Common.DipToCurrent(220);
                // Index 1 is odd, so _createlistitemphoto fills only the first image slot, and the
                // empty second-slot arguments are never read. The item's value is the stored item
                // id.
                mostCurrent._clvphoto._add(_createlistitemphoto(1, imgPath, itemId, fileName, "", "", "", width, height), height, itemId);
                // Upload stays hidden while a photo is shown; with none stored it shows again.
                mostCurrent._btnupload.setVisible(false);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("720316184",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    /**
     * Looks up one service result on the server and, through _returlist_serviceresult, adds it to
     * the local table and the popup list. Index 0 of the result type spinner is the please-select
     * entry added when the popup opens, so it counts as no selection.
     */
    public static String _btnaddservicesresultrecord_click() throws Exception {
        try {
            if (mostCurrent._cboresulttype.getSelectedIndex() == 0
                    || mostCurrent._txtservicenumber.getText().trim().equals("")) {
                Common.Msgbox(BA.ObjectToCharSequence("Please Select a Result Type and key in Service Number."),
                        BA.ObjectToCharSequence("Invalid Data"), mostCurrent.activityBA);
                return "";
            }
            SpinnerWrapper resultType = mostCurrent._cboresulttype;
            // For the item "INS - Installation Result", splitting on "-" gives "INS " first, and
            // trimming passes on "INS" together with the trimmed service number.
            String selectedItem = resultType.GetItem(resultType.getSelectedIndex()).trim();
            // The result type code is the part before the first "-".
            _returlist_serviceresult(Regex.Split("-", selectedItem)[0].trim(), mostCurrent._txtservicenumber.getText().trim());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("722151182",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename
                    + " -(btnAddServicesResultRecord_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Marks the caller as CLAIMNEW in the store before opening the attachment page. When that page
     * returns, activity_resume shows whatever photo it stored. Unlike _btnupload_click there is no
     * catch here, so an error propagates to the caller.
     */
    public static String _btnattachment_click() throws Exception {
        mostCurrent._kvs._putsimple("PhotoTypeID", "CLAIMNEW");
        Common.StartActivity(processBA, "ClaimAttachmentPhoto");
        return "";
    }

    /**
     * Clears the photo keys, removes the user's temporary photo files and Photo rows, then closes
     * the page. _deletetempimage resets the keys again on its own, so the result is the same if it
     * fails midway.
     */
    public static String _btnback_click() throws Exception {
        try {
            _resetthispagekeyvaluestore();
            _deletetempimage();
            mostCurrent._activity.Finish();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721037062",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnBack_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Only a Yes answer removes anything. It deletes every temporary photo of the current user,
     * not just the one shown, and then makes upload visible again.
     */
    public static String _btndelete_click() throws Exception {
        try {
            int answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),
                    BA.ObjectToCharSequence("Remove Image"), "Yes", "", "No", (Bitmap) Common.Null,
                    mostCurrent.activityBA);
            if (answer != DialogResponse.POSITIVE) {
                return "";
            }
            _deletetempimage();
            mostCurrent._btnupload.setVisible(true);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("722020119",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnDelete_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Removes one stored service result after confirmation. The sender button's tag was set to the
     * row's ServiceNo when the row was built, so the delete targets that number and the list is
     * rebuilt afterwards.
     */
    public static String _btndelete_memberclaimservice_click() throws Exception {
        try {
            // The clicked button's tag holds the service number.
            String selectedServiceNo = BA.ObjectToString(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                    (Button) Common.Sender(mostCurrent.activityBA))).getTag());
            int answer = Common.Msgbox2(BA.ObjectToCharSequence("Confirm to delete this record?"),
                    BA.ObjectToCharSequence("Confirm Delete"), "Yes", "", "No", (Bitmap) Common.Null,
                    mostCurrent.activityBA);
            if (answer == DialogResponse.POSITIVE) {
                Common.LogImpl("722216711",
                        DateTime.Time(DateTime.getNow()) + "_" + _pagename + ": selectedServiceNo - " + selectedServiceNo, 0);
                _deletedata2sqllitedb_memberclaimservice(selectedServiceNo);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("722216715",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename
                    + " -(btnDelete_MemberClaimService_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Closes this page and opens ClaimView. The new activity starts after this event returns, so
     * the order of the two calls does not change what the user sees.
     */
    public static String _btnhistory_click() throws Exception {
        try {
            mostCurrent._activity.Finish();
            Common.StartActivity(processBA, "ClaimView");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721299205",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnHistory_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * An empty string from _dateinput means the dialog was cancelled or failed, and the button
     * keeps its previous text.
     */
    public static String _btninvoicedate_click() throws Exception {
        try {
            String date = _dateinput();
            if (!date.equals("")) {
                mostCurrent._btninvoicedate.setText(BA.ObjectToCharSequence(date));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721364740",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnInvoiceDate_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Starts the resumable sub, which returns at its first Wait For. The popup then lives on
     * through dialog events.
     */
    public static void _btnservicesresulttype_click() throws Exception {
        new ResumableSub_btnServicesResultType_Click(null).resume(processBA, null);
    }

    // Picks the stay start date and derives the end date from the number of days.
    public static String _btnstayfrom_click() throws Exception {
        try {
            // The end date is recomputed even when the dialog was cancelled, using whatever start
            // date the button already shows.
            String date = _dateinput();
            if (!date.equals("")) {
                mostCurrent._btnstayfrom.setText(BA.ObjectToCharSequence(date));
            }
            Common.LogImpl("721495811",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - btnStayFrom.Text : "
                    + mostCurrent._btnstayfrom.getText(), 0);
            Common.LogImpl("721495812",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - txtStayDay.Text : "
                    + mostCurrent._txtstayday.getText(), 0);
            // The day count is parsed as a double and then truncated, so "2.5" adds 2 days. Text
            // that does not parse goes to the catch, which only logs, and leaves the end date
            // unchanged.
            if (!mostCurrent._txtstayday.getText().equals("")
                    && !mostCurrent._btnstayfrom.getText().equals("")) {
                mostCurrent._txtstayto.setText(BA.ObjectToCharSequence(_commoncls._adddaysfordate(mostCurrent._btnstayfrom.getText(),
                        (int) Double.parseDouble(mostCurrent._txtstayday.getText()), 0, 0)));
            } else {
                // If either the start date or the day count is blank, the end date is cleared, so
                // a stale value is never sent with accommodation data.
                mostCurrent._txtstayto.setText(BA.ObjectToCharSequence(""));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721495819",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnStayFrom_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Starts validation and confirmation as a resumable sub; the click returns as soon as the sub
     * first waits or ends.
     */
    public static void _btnsubmit_click() throws Exception {
        new ResumableSub_btnSubmit_Click(null).resume(processBA, null);
    }

    /**
     * Closes this page and opens ClaimList.
     */
    public static String _btnsummary_click() throws Exception {
        try {
            mostCurrent._activity.Finish();
            Common.StartActivity(processBA, "ClaimList");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721233669",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnSummary_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Same hand-off as _btnattachment_click, but errors are caught and only logged.
     */
    public static String _btnupload_click() throws Exception {
        try {
            mostCurrent._kvs._putsimple("PhotoTypeID", "CLAIMNEW");
            Common.StartActivity(processBA, "ClaimAttachmentPhoto");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721561349",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnUpload_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Starts the resumable sub that rebuilds the form for the chosen claim type; position and
     * value are stored but not used by it.
     */
    public static void _cboclaimtype_itemclick(int position, Object value) throws Exception {
        new ResumableSub_cboClaimType_ItemClick(null, position, value).resume(processBA, null);
    }

    /**
     * Any mileage type whose text contains "Service" shows the service result button. The query
     * runs only to refresh the record count on that button, so the cursor is closed straight away.
     */
    public static String _cbomileageclaimtype_itemclick(int position, Object value) throws Exception {
        try {
            if (BA.ObjectToString(value).contains("Service")) {
                mostCurrent._btnservicesresulttype.setVisible(true);
                SQL.CursorWrapper cursor = _selectdata2sqllitedb_memberclaimservice("");
                if (cursor.IsInitialized()) {
                    cursor.Close();
                }
            } else {
                mostCurrent._btnservicesresulttype.setVisible(false);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721889034",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    /**
     * Wraps the token check so callers can Wait For its "complete" event. The sub has already run
     * up to its first Wait For when the wrapper is returned.
     */
    public static Common.ResumableSubWrapper _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 resumableSub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
        resumableSub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
    }

    /**
     * Wraps the login check the same way. Its "complete" result is the Boolean returned by
     * ResumableSub_Check1stLayerLogin_WAPI_2.
     */
    public static Common.ResumableSubWrapper _check1stlayerlogin_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_WAPI_2 resumableSub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
        resumableSub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
    }

    // Calculates the mileage claim amount; distance up to the minimum limit is not paid.
    public static String _checkamountclaim_mileage() throws Exception {
        try {
            // The amount is blanked first, so any path that computes nothing leaves it empty,
            // including the below-minimum message and a parse failure caught below.
            mostCurrent._txtamount.setText(BA.ObjectToCharSequence(""));
            if (!mostCurrent._txtmileagekm.getText().trim().equals("")) {
                double mileageKm = Double.parseDouble(mostCurrent._txtmileagekm.getText());
                // The minimum distance applies only when its label is non-empty and above zero.
                // Example: 50 km with a minimum of 20 and a rate of 0.5 gives 30 chargeable km and
                // an amount of 15, formatted by _returnstringnumber2decimal.
                if (!mostCurrent._hidden_mileageminlimit.getText().equals("")
                        && Double.parseDouble(mostCurrent._hidden_mileageminlimit.getText()) > 0.0) {
                    double chargeableKm = mileageKm - Double.parseDouble(mostCurrent._hidden_mileageminlimit.getText());
                    // Less than one chargeable km counts as not qualifying. With a minimum of 20,
                    // both 20 km and 20.5 km give under 1 and show the message, so the amount
                    // stays blank.
                    if (chargeableKm < 1.0) {
                        Common.Msgbox(BA.ObjectToCharSequence("Qualification of Mileage Claim : > "
                                + mostCurrent._hidden_mileageminlimit.getText() + " KM"),
                                BA.ObjectToCharSequence(_commoninputcls._alerttitle_actionrestriction),
                                mostCurrent.activityBA);
                    } else {
                        double amount = chargeableKm * Double.parseDouble(mostCurrent._hidden_mileageamtperkm.getText());
                        mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(amount))));
                    }
                } else {
                    // Without a positive minimum, the whole distance is paid: 30 km at a rate of
                    // 0.5 gives 15.
                    double amount = mileageKm * Double.parseDouble(mostCurrent._hidden_mileageamtperkm.getText());
                    mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(amount))));
                }
            } else {
                mostCurrent._txtamount.setText(BA.ObjectToCharSequence(""));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721823514",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(checkAmountClaim_Mileage)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    // Creates the local MemberClaimService table if it does not exist yet.
    public static String _createdb2_memberclaimservice() throws Exception {
        try {
            _sql_initialize();
            // Counts the sqlite_master rows for a table of that name. The text result is compared
            // with "0", so the CREATE runs only when the table is absent and an existing table
            // keeps its rows.
            if (_sql1.ExecQuerySingleResult("SELECT count(name) FROM sqlite_master WHERE type='table' AND name ='MemberClaimService'")
                    .equals(BA.NumberToString(0))) {
                // SQLite accepts these bracketed type names through type affinity. Every column is
                // nullable and there is no key, so uniqueness of ServiceNo is enforced only by the
                // check in the insert sub.
                String createSql = " CREATE TABLE [MemberClaimService](";
                createSql = createSql + " [ClaimNo] [varchar](15) Null,";
                createSql = createSql + " [ItemNo] [smallint] Null,";
                createSql = createSql + " [ServiceType] [varchar](10) Null,";
                createSql = createSql + " [ServiceNo] [varchar](15) Null,";
                createSql = createSql + " [ResultNo] [varchar](15) Null,";
                createSql = createSql + " [ServiceDate] [date] Null,";
                createSql = createSql + " [SalesNo] [varchar](15) Null,";
                createSql = createSql + " [StatusCode] [varchar](10) Null,";
                createSql = createSql + " [InstPostcode] [varchar](6) Null, ";
                createSql = createSql + " [InstArea] [varchar](50) Null, ";
                createSql = createSql + " [InstState] [varchar](50) Null, ";
                createSql = createSql + " [CreateDate] [datetime] Null, ";
                createSql = createSql + " [CreatorID] [int] Null) ";
                _sql1.ExecNonQuery(createSql);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("720643864",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    // Builds one photo list item; every even index also fills the second image slot.
    public static PanelWrapper _createlistitemphoto(int index, String imgPath, String itemId, String fileName, String imgPath2,
            String itemId2, String fileName2, int width, int height) throws Exception {
        PanelWrapper panel = new PanelWrapper();
        try {
            // The panel gets no event name; it is attached to the activity only so that LoadLayout
            // can size its views to the given width and height.
            panel.Initialize(mostCurrent.activityBA, "");
            mostCurrent._activity.AddView(panel.getObject(), 0, 0, width, height);
            panel.LoadLayout("lyInstallationPhoto3Detail", mostCurrent.activityBA);
            // The panel is detached again so the caller can add it to a list view; a view can have
            // only one parent.
            panel.RemoveView();
            // After LoadLayout, _imagephoto and the related fields refer to the views inside this
            // panel, so the assignments below fill this item only.
            ImageViewWrapper imagePhoto = mostCurrent._imagephoto;
            // The bitmap is decoded at about the image view's size rather than at full resolution,
            // which keeps memory use low for camera photos.
            imagePhoto.setBitmap(Common.LoadBitmapSample(imgPath, fileName, imagePhoto.getWidth(), mostCurrent._imagephoto.getHeight())
                    .getObject());
            mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(fileName));
            mostCurrent._btndelete.setTag(fileName);
            mostCurrent._lblpath.setText(BA.ObjectToCharSequence(imgPath));
            Common.LogImpl("720381711", "Tag:" + itemId, 0);
            // Only even indexes fill the second slot. Index 1 leaves it as the layout loaded it,
            // while index 2 loads fileName2 from _imagefolder and shows imgPath2 in the second
            // path label.
            if (index % 2 == 0) {
                ImageViewWrapper imagePhoto2 = mostCurrent._imagephoto2;
                imagePhoto2.setBitmap(Common.LoadBitmapSample(_imagefolder, fileName2, imagePhoto2.getWidth(),
                        mostCurrent._imagephoto2.getHeight()).getObject());
                mostCurrent._lblfilename2.setText(BA.ObjectToCharSequence(fileName2));
                mostCurrent._btndelete2.setTag(fileName2);
                mostCurrent._lblpath2.setText(BA.ObjectToCharSequence(imgPath2));
                mostCurrent._pnlimg2.setVisible(true);
                Common.LogImpl("720381719", "Tag2:" + itemId2, 0);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("720381722",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        // The panel is returned even after an error, possibly only partly filled, so the caller
        // always gets an object to add.
        return panel;
    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.claimnew");
        processBA.loadHtSubs(getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else {
        WeakReference<Activity> previous = previousOne;
        if (previous != null) {
            Activity previousActivity = previous.get();
            if (previousActivity != null && previousActivity != this) {
                BA.LogInfo("Killing previous instance (claimnew).");
                previousActivity.finish();
            }
        }
    }
    // The process stays marked as paused until afterFirstLayout has raised activity_create and
    // switches it off.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // 1 = Window.FEATURE_NO_TITLE
    getWindow().requestFeature(1);
    // Drops the reference to any earlier activity BA, so nothing uses stale views before
    // afterFirstLayout installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // The starter helper is handed the layout check. When it returns true, the check is also
    // posted to run after 5 ms.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
        BA.handler.postDelayed(waitForLayout, 5L);
    }
}

/**
 * Finishes startup once the layout has a size. It builds activityBA and runs process globals, then
 * _globals, then activity_create, then activity_resume, so page variables exist before create
 * touches them. It stops early if a newer instance has become current.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.claimnew");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // Restarts view id numbering for the views this instance will create.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // Only when the runtime reports shell mode: raises the shell events and reinitializes the
    // activity wrapper for that mode.
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.claimnew", processBA, activityBA,
                _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (claimnew) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create may have finished or replaced this instance; in that case no resume is
    // raised for it.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (claimnew) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later, the options menu is invalidated by reflection so that menu items added
    // during create appear.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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

/**
 * The home button is enabled only if an action bar home click sub exists. A hook that handles the
 * menu wins. Otherwise each collected item gets its title, its icon if any, the always-in-bar flag
 * value 1 when addToBar is set, and a listener that raises its lower-cased event name.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home item raises activity_actionbarhomeclick; every other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    return super.onOptionsItemSelected(item);
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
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

/**
 * Raises "<eventName>_click" with the menu item's title as the sender and always reports the click
 * as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;

    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

/**
 * Returns the class that _globals turns into _pagename and that every httpjob gets as its event
 * target.
 */
public static Class<?> getObject() {
    return claimnew.class;
}

/**
 * A hook that handles the key wins. When a keypress sub exists, Back on API 18 and later is posted
 * to the handler and reported as handled at once, so the sub runs after this callback; other keys
 * run the sub directly.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // back key is handled asynchronously on newer devices
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        } else {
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

    /**
     * A null or true result from the sub means the key was consumed. A false result for Back
     * closes the activity, and for other keys falls through to the default handling.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (claimnew) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (claimnew) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

/**
 * Holds the activity weakly. When run, it does nothing if another instance has become current or
 * this one is gone; otherwise it clears the paused flag and raises activity_resume.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public void run() {
        claimnew mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;

        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (claimnew) Resume **");
        if (mc != mostCurrent)
            return;

        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}

/**
 * Raises the "globals" event, which reaches _globals and creates fresh variables for the page.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

/**
 * Polls every 5 ms until the current layout has a non-zero width. It then fixes the layout params
 * to the measured size and calls afterFirstLayout exactly once. It stops silently if there is no
 * current instance or startup already ran.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;

        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5L);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}

	// Shows a date picker preset to today and returns the chosen date as dd/MM/yyyy.
	public static String _dateinput() throws Exception {
		String result = "";
		try {
			InputDialog.DateDialog dialog = new InputDialog.DateDialog();
			// A spinner-style picker without the calendar view, preset to today's year, month and
			// day.
			dialog.ShowCalendar = false;
			dialog.setYear(DateTime.GetYear(DateTime.getNow()));
			dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
			dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
			// Any button other than Ok returns the empty result, which callers read as no change.
			if (dialog.Show("Please Select Date", "Date", "Ok", "Cancel", "", mostCurrent.activityBA, (Bitmap) Common.Null) != DialogResponse.POSITIVE) {
				return result;
			}
			// NumberFormat with at least two integer digits pads single digits, and removing
			// commas strips grouping. Day 5 and month 3 give "05/03/" followed by the year digits.
			result = Common.NumberFormat(dialog.getDayOfMonth(), 2, 0).replace(",", "") + "/"
					+ Common.NumberFormat(dialog.getMonth(), 2, 0).replace(",", "") + "/"
					+ BA.NumberToString(dialog.getYear());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("719857420",
					DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
					+ BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
			// A failure here shows the connection message and returns "".
			_msgpopout_connectionfail();
		}
		return result;
	}

	// Deletes the matching service rows (all rows when serviceNo is empty) and refreshes the list.
	public static String _deletedata2sqllitedb_memberclaimservice(String serviceNo) throws Exception {
		try {
			_sql_initialize();
			// The cursor is used only for its row count. One DELETE with the same filter runs per
			// matching row, and when no row matches, no DELETE runs at all.
			SQL.CursorWrapper cursor = _selectdata2sqllitedb_memberclaimservice(serviceNo);
			int lastIndex = cursor.getRowCount() - 1;
			for (int row = 0; row <= lastIndex; row++) {
				cursor.setPosition(row);
				String deleteStr = "DELETE FROM [MemberClaimService]";
				List args = new List();
				args.Initialize();
				// The WHERE clause and its argument are added only for a non-empty number, so an
				// empty serviceNo removes every row.
				if (!serviceNo.equals("")) {
					deleteStr = deleteStr + " WHERE [ServiceNo] = ?";
					args.Add(serviceNo);
				}
				Common.LogImpl("720840462",
						DateTime.Time(DateTime.getNow()) + "_" + _pagename
						+ " -(deleteData2SqlliteDB_MemberClaimService)deleteStr: " + deleteStr, 0);
				_sql1.ExecNonQuery2(deleteStr, args);
			}
			// The cursor is closed before the list is rebuilt. That rebuild selects again, which
			// also updates the record count on the services button.
			cursor.Close();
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
			// Photo rows belong to the user through DocNo, which holds the current login id.
			String loginId = BA.ObjectToString(mostCurrent._kvs._getsimple("CurrUserLoginID"));
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",
					new String[]{loginId}));
			if (cursor.getRowCount() > 0) {
				Common.LogImpl("720512800", "photo2: " + BA.NumberToString(cursor.getRowCount()), 0);
				int lastIndex = cursor.getRowCount() - 1;
				for (int row = 0; row <= lastIndex; row++) {
					cursor.setPosition(row);
					// Files are looked up in _imagefolder, which may already hold a stored photo
					// path instead of the shared folder.
					if (File.Exists(_imagefolder, cursor.GetString("ImageFileName"))) {
						File.Delete(_imagefolder, cursor.GetString("ImageFileName"));
					}
				}
			}
			cursor.Close();
			String deleteStr = "DELETE FROM Photo   WHERE Docno= ?";
			List args = new List();
			args.Initialize();
			args.Add(loginId);
			_sql1.ExecNonQuery2(deleteStr, args);
			// The photo keys are cleared last, so the next resume shows no photo and the upload
			// button comes back.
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
			// The popup list exists only after the popup layout has been loaded, so clearing is
			// skipped before that.
			if (mostCurrent._lv_popoutserviceresult.IsInitialized()) {
				mostCurrent._lv_popoutserviceresult._clear();
			}
			SQL.CursorWrapper cursor = _selectdata2sqllitedb_memberclaimservice("");
			int lastIndex = cursor.getRowCount() - 1;
			for (int row = 0; row <= lastIndex; row++) {
				cursor.setPosition(row);
				PanelWrapper itemPanel = new PanelWrapper();
				// Each row takes the list's current width and a fixed 205 dip height, the same
				// height later used for _add.
				int width = mostCurrent._lv_popoutserviceresult._asview().getWidth();
				int height = Common.DipToCurrent(205);
				itemPanel.Initialize(mostCurrent.activityBA, "");
				// The panel is attached temporarily so the layout can be loaded at the right size.
				mostCurrent._activity.AddView(itemPanel.getObject(), 0, 0, width, height);
				itemPanel.LoadLayout("ly_member_claim_claimNew_MemberClaimServiceList", mostCurrent.activityBA);
				itemPanel.RemoveView();
				// After LoadLayout these labels belong to this row's views. Row numbers start at
				// 1, so the first table row shows "1".
				mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(Integer.valueOf(row + 1)));
				mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(cursor.GetString("ServiceNo")));
				mostCurrent._lblservicetype.setText(BA.ObjectToCharSequence(cursor.GetString("ServiceType")));
				mostCurrent._lblresultno.setText(BA.ObjectToCharSequence(cursor.GetString("ResultNo")));
				mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(cursor.GetString("SalesNo")));
				mostCurrent._lblstatuscode.setText(BA.ObjectToCharSequence(cursor.GetString("StatusCode")));
				mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(cursor.GetString("InstPostcode")));
				mostCurrent._lblarea.setText(BA.ObjectToCharSequence(cursor.GetString("InstArea")));
				mostCurrent._lblinststate.setText(BA.ObjectToCharSequence(cursor.GetString("InstState")));
				// The delete button's tag carries the ServiceNo that
				// _btndelete_memberclaimservice_click reads back from the sender.
				mostCurrent._btndelete_memberclaimservice.setTag(cursor.GetString("ServiceNo"));
				// The item's value is the 0-based row index.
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
	 * Starts the claim type download; the call returns at the sub's first Wait For.
	 */
	public static void _getclaimtypelist() throws Exception {
		new ResumableSub_GetClaimTypeList(null).resume(processBA, null);
	}

	/**
	 * Returns a wrapper for cboClaimType_ItemClick to await. Its "complete" value is True on
	 * success or when no resultset came back, and False when the job failed or an exception
	 * occurred.
	 */
	public static Common.ResumableSubWrapper _getmaxclaimlimit(String claimType) throws Exception {
		ResumableSub_GetMaxClaimLimit limit = new ResumableSub_GetMaxClaimLimit(null, claimType);
		limit.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), limit);
	}

	/**
	 * Raised through initializeGlobals before activity_create. It gives each page variable a
	 * fresh, unbound wrapper, which LoadLayout later binds to the matching views by name. It also
	 * resets _imagefolder, _access_token and the day limit.
	 */
	public static String _globals() throws Exception {
		_pagename = BA.ObjectToString(getObject());
		// The new store is unopened until _activity_create or _sql_initialize initializes it, so
		// no key may be read before that.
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
		_hiddendaylimitamt = 0.0;
		return "";
	}

    /**
     * Stores one service result returned by the server, unless its service number is already in
     * the table. The map is the resultset object of the lookup response, so its keys are the
     * server's camel-case field names.
     */
    public static String _insertdata2sqllitedb_memberclaimservice(Map map) throws Exception {
        try {
            _sql_initialize();
            // These formats are process-wide, so Date and Time calls after this, here and
            // elsewhere, use "yyyy-MM-dd" and the 12-hour "hh:mm:ss".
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
            // The memberCode and claimNo values are read and discarded; the row always gets an
            // empty ClaimNo.
            BA.ObjectToString(map.Get("memberCode"));
            BA.ObjectToString(map.Get("claimNo"));
            // The item number is converted to a number and then truncated; a missing key fails the
            // conversion and ends in the catch.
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
            SQL.CursorWrapper existing = _selectdata2sqllitedb_memberclaimservice(serviceNo);
            int existingCount = existing.getRowCount();
            existing.Close();
            // A duplicate service number is reported instead of being inserted again, so each
            // ServiceNo appears at most once through this path.
            if (existingCount == 0) {
                String insertStr = " INSERT INTO MemberClaimService (ClaimNo,ItemNo,ServiceType,ServiceNo,ResultNo,ServiceDate"
                        + " ,SalesNo,StatusCode,InstPostcode,InstArea,InstState,CreateDate ,CreatorID) VALUES ( "
                        + "?,?,?,?,?,?,?,?,?,?,?,?,?"
                        + " ) ";
                // Values bind in column order. The service date has its "T00:00:00" suffix
                // removed, so a midnight timestamp is stored as the date part only, and CreatorID
                // is always "0".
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
            processBA.setLastException(e);
            Common.LogImpl("720709431",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + "- Try Catch Error: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _msgpopout_connectionfail();
        }
        return "";
    }

    /**
     * Shown by most catch blocks on this page, so it also appears for local errors such as
     * database or layout failures.
     */
    public static String _msgpopout_connectionfail() throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),
                BA.ObjectToCharSequence("Fail"), mostCurrent.activityBA);
        return "";
    }

    /**
     * Used only when _activity_create fails.
     */
    public static String _msgpopout_errormsg() throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Ooops, that is something we miss out. Please feel free to contact us and mention the error nicely."),
                BA.ObjectToCharSequence("Have a nice day."), mostCurrent.activityBA);
        return "";
    }

    /**
     * Shows "Please fill in : <field>." for the first blank field that btnSubmit finds.
     */
    public static String _msgpopout_missrequiredfield(String fieldName) throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence("Please fill in : " + fieldName + "."),
                BA.ObjectToCharSequence("Fill in the blank."), mostCurrent.activityBA);
        return "";
    }

    /**
     * Runs once per process. The SQL object stays unopened until _sql_initialize.
     */
    public static String _process_globals() throws Exception {
        _rtp = new RuntimePermissions();
        _commoncls = new commonclass();
        _commoninputcls = new commoninput();
        _sql1 = new SQL();
        return "";
    }

    /**
     * Removes the four keys the attachment page writes for this page; after this,
     * _assignpicturepath_fromsession finds no photo.
     */
    public static String _resetthispagekeyvaluestore() throws Exception {
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_ImgPath");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_ItemID");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_FName");
        mostCurrent._kvs._remove("ClaimAttachmentPhoto_Extension");
        return "";
    }

    /**
     * Starts the server lookup for one service result; the call returns at the sub's first Wait
     * For.
     */
    public static void _returlist_serviceresult(String serviceTypeCode, String serviceCode) throws Exception {
        new ResumableSub_returList_ServiceResult(null, serviceTypeCode, serviceCode).resume(processBA, null);
    }

    /**
     * Returns a cursor on all rows, or on the rows for one service number, and the caller must
     * close it. Every call also writes the total into the services button, for example "Open to
     * fill in Service Result (2)" for two rows. On error, an unopened cursor is returned.
     */
    public static SQL.CursorWrapper _selectdata2sqllitedb_memberclaimservice(String serviceNo) throws Exception {
        SQL.CursorWrapper wrapper = new SQL.CursorWrapper();
        try {
            _sql_initialize();
            String selectStr = " Select [ClaimNo],[ItemNo] ,[ServiceType] ,[ServiceNo] ,[ResultNo] ,[ServiceDate] ,[SalesNo] ,"
                    + " [StatusCode] ,[InstPostcode] ,[InstArea] ,[InstState] ,[CreateDate] ,[CreatorID] "
                    + " FROM [MemberClaimService]";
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
     * Called before each database access. It reopens the store, copies the bundled database out of
     * the assets if the file is missing, and opens the connection only once per process.
     */
    public static String _sql_initialize() throws Exception {
        try {
            String dir = _rtp.GetSafeDirDefaultExternal("");
            mostCurrent._kvs._initialize(processBA, dir, "datastore");
            // Copy the bundled database out of the assets on first use
            if (!File.Exists(dir, "doctressdb.db")) {
                File.Copy(File.getDirAssets(), "doctressdb.db", dir, "doctressdb.db");
            }
            if (!_sql1.IsInitialized()) {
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

    /**
     * Starts the upload sub; it is reached only from a positive answer in the btnSubmit
     * confirmation.
     */
    public static void _submitdata() throws Exception {
        new ResumableSub_SubmitData(null).resume(processBA, null);
    }

    /**
     * Clamps a typed amount to the member's limits only while the field is enabled and a day limit
     * is known; the mileage form disables the field, so computed amounts are not clamped. Example:
     * day limit 200 and typed 250 shows the message and sets the field to the formatted 200.
     * Setting the text raises this event again, and that time the amount is within the limit.
     */
    public static String _txtamount_textchanged(String oldText, String newText) throws Exception {
        try {
            if (!newText.equals("")) {
                if (mostCurrent._txtamount.getEnabled() && !mostCurrent._hidden_daymaxlimitamt.getText().equals("")) {
                    double dayMaxLimit = Double.parseDouble(mostCurrent._hidden_daymaxlimitamt.getText());
                    // The total limit label is parsed even when only the day limit is used, so a
                    // blank total limit ends in the catch before any check runs.
                    double totalLimit = Double.parseDouble(mostCurrent._hidden_totallimitamt.getText());
                    double amount = Double.parseDouble(newText);
                    // The daily limit takes precedence; the total limit applies only when there is no daily one
                    if (dayMaxLimit > 0.0) {
                        if (amount > dayMaxLimit) {
                            Common.Msgbox(BA.ObjectToCharSequence("Your Claim Limit is : RM"
                                    + _commoncls._returnstringnumber2decimal(BA.NumberToString(dayMaxLimit))),
                                    BA.ObjectToCharSequence("Max Claim Limit"), mostCurrent.activityBA);
                            mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(dayMaxLimit))));
                        }
                    } else if (totalLimit > 0.0 && amount > totalLimit) {
                        Common.Msgbox(BA.ObjectToCharSequence("Your Claim Limit is : RM"
                                + _commoncls._returnstringnumber2decimal(BA.NumberToString(totalLimit))),
                                BA.ObjectToCharSequence("Max Claim Limit"), mostCurrent.activityBA);
                        mostCurrent._txtamount.setText(BA.ObjectToCharSequence(_commoncls._returnstringnumber2decimal(BA.NumberToString(totalLimit))));
                    }
                }
                // The cap applies whether or not the limits were checked: "1234567" becomes
                // "999999.00". Text that is not a number ends in the catch, which only logs.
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
     * Both gaining and losing focus recompute the amount from the km field.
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
            // Only when both the old and new text are empty is the amount set to zero through the
            // two-decimal helper; every other edit recomputes it.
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

    /**
     * Keeps the stay end date in step with the day count, by the same rule as _btnstayfrom_click.
     * Blank text in either field clears the end date.
     */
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

    /**
     * Nothing is saved on pause; form contents survive only as long as the views do.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Shows the photo that ClaimAttachmentPhoto stored, on return from it.
        _assignpicturepath_fromsession();
        return "";
    }

    /**
     * Does nothing; the second photo slot's delete button has no effect.
     */
    public static String _btndelete2_click() throws Exception {
        return "";
    }

    /**
     * Empty handlers for the event names that the resumable subs wait on. The awaited values reach
     * those subs through Wait For, not through these bodies.
     */
    public static void _complete(boolean success) throws Exception {}

    public static void _dialog_ready(PanelWrapper dialogPanel) throws Exception {}

    public static void _dialog_result(int result) throws Exception {}

    public static void _jobdone(httpjob job) throws Exception {}

    /**
     * Collects the claim form, its service records and photo attachments, and posts them
     * as JSON to the web API. Runs as a resumable state machine (Wait For points at 103 and 112).
     */
    public static class ResumableSub_SubmitData extends BA.ResumableSub {
        /**
         * Loop state for the For Each over the claim type list (group28) and over the mileage type
         * list (group58); index and length survive each resume.
         */
        BA.IterableList group28;
        BA.IterableList group58;
        int groupLen28;
        int groupLen58;
        int index28;
        int index58;
        /**
         * Bounds and steps of the two numeric loops, one over the service rows (limit75) and one
         * over the photo rows (limit102); each step is fixed at 1.
         */
        int limit102;
        int limit75;
        int step102;
        int step75;
        boolean _result2 = false;
        /**
         * Stays 0 unless the mileage service path counted rows. It decides whether the service
         * list is added to the request.
         */
        int _numberservicesresultrecord = 0;
        /**
         * Holds the claim header fields; it is sent as MemberClaimM, and only when CurrUID is
         * known.
         */
        Map _memberclaimm = null;
        String _selectedclaimtype = "";
        /**
         * Stays 0 when no claim type item matches the selected text.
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
        claimnew parent;


        public ResumableSub_SubmitData(claimnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Any exception jumps to the current catchState and the loop continues from there.
            // With catchState 0 the exception propagates to whoever resumed the sub.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            // The progress box cannot be cancelled by the user. Every exit path
                            // hides it, either directly or through state 102.
                            case 0:
                                state = 1;
                                Common.ProgressDialogShow2(claimnew.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Loading ..."), false);
                                continue;
                            case 1:
                                // From here on, exceptions go to state 101, which logs them and
                                // shows the connection message before state 102 hides the progress
                                // box.
                                state = 102;
                                catchState = 101;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 101;
                                claimnew._commoncls._initialize(claimnew.processBA);
                                Common.LogImpl("720971527",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": CheckConnection (110) - Begin", 0);
                                continue;
                            case 4:
                                state = 7;
                                // Without a connection, state 6 shows the message and ends the sub
                                // before any login call.
                                if (!claimnew._commoncls._checkconnection()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                claimnew._msgpopout_connectionfail();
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
                                // The sub suspends here. When the login check raises "complete",
                                // the sub resumes at state 103 with its Boolean and then continues
                                // to state 8.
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
                                DateTime.setDateFormat("dd/mm/yyyy");
                                _numberservicesresultrecord = 0;
                                (_memberclaimm = new Map()).Initialize();
                                // The creator and the member come from the store's user id and
                                // login id, written at sign-in.
                                _memberclaimm.Put("CreatorID", claimnew.mostCurrent._kvs._getsimple("CurrUID"));
                                _memberclaimm.Put("MemberCode",
                                        claimnew.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                                // The selected text is matched against the name part of each
                                // claim type item in the 104/105 loop.
                                _selectedclaimtype = claimnew.mostCurrent._cboclaimtype.GetItem(claimnew.mostCurrent._cboclaimtype.getSelectedIndex());
                                _claimtypeid = 0;
                                continue;
                            case 12:
                                state = 19;
                                // Walks the claim type list through states 104 and 105. Each entry
                                // is tested in state 15; the id of the last matching entry is
                                // kept, and stays 0 if none matches.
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
                                // Only the item whose name after the id equals the selected text
                                // matches.
                                if (_claimtypeitem.substring(_claimtypeitem.indexOf("_") + 1).equals(_selectedclaimtype + "|")) {
                                    state = 17;
                                }
                                continue;
                            case 17:
                                // Items have the form "<id>_<name>"; the id is the first part
                                state = 18;
                                Arrays.fill(_selectedclaimtypeidarray = new String[0], "");
                                // Splitting "12_Parking|" on "_" gives "12" and "Parking|", and
                                // the first part becomes the numeric id 12. The empty-array fill
                                // before it has no effect.
                                _selectedclaimtypeidarray = Regex.Split("_", _claimtypeitem);
                                (_claimtypelist_inner = new List())
                                        .Initialize2(Common.ArrayToList(_selectedclaimtypeidarray));
                                _claimtypeid = (int) BA.ObjectToNumber(_claimtypelist_inner.Get(0));
                                continue;
                            case 18:
                                state = 105;
                                continue;
                            case 19:
                                state = 28;
                                // Each form section is added only when its panel is visible, so
                                // fields of hidden sections are never sent.
                                if (claimnew.mostCurrent._pncommon.getVisible()) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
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
                                // The amount is sent as the text typed or computed, not as a
                                // number.
                                _memberclaimm.Put("ClaimAmount", claimnew.mostCurrent._txtamount.getText());
                                _memberclaimm.Put("ClaimDescription",
                                        claimnew.mostCurrent._txtdescription.getText());
                                // The invoice date button text, in day/month/year order, is
                                // converted by the helper and given a midnight time.
                                _memberclaimm.Put("ReferenceDate",
                                        claimnew._commoncls._convertddmmyyyy2yyyymmdd(claimnew.mostCurrent._btninvoicedate.getText())
                                        + " 00:00:00");
                                _memberclaimm.Put("ReferenceNo", claimnew.mostCurrent._txtinvoiceno.getText());
                                // Rank and sub-rank are the values GetMaxClaimLimit placed in the
                                // hidden labels when the claim type was chosen.
                                _memberclaimm.Put("Rank", claimnew.mostCurrent._hidden_rank.getText());
                                _memberclaimm.Put("SubRank", claimnew.mostCurrent._hidden_subrank.getText());
                                continue;
                            case 28:
                                state = 31;
                                // Stay dates are converted the same way as the invoice date.
                                if (claimnew.mostCurrent._pnaccomodation.getVisible()) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 31;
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
                                // A substring lookup over the mileage list. The id stays 0 when
                                // nothing matches, and the last match wins.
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
                                // Example: the selected "Mileage - Service" is contained in
                                // "628_Mileage - Service", so splitting that entry gives the id
                                // 628.
                                if (_claimtypemileage.contains(_selectedmileageclaimtype)) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                state = 40;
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
                                // Mileage is sent as the km field text, with the id found above or
                                // 0.
                                _memberclaimm.Put("Mileage", claimnew.mostCurrent._txtmileagekm.getText());
                                _memberclaimm.Put("MileageClaimTypeID", _claimtypemileageid);
                                continue;
                            case 42:
                                state = 53;
                                // Service results are collected only when the chosen mileage type
                                // contains "Service".
                                if (claimnew.mostCurrent._cbomileageclaimtype.getSelectedItem().contains("Service")) {
                                    state = 44;
                                }
                                continue;
                            case 44:
                                state = 45;
                                _cursor1 = new SQL.CursorWrapper();
                                // The select also rewrites the count on the services button; the
                                // row count decides below whether a service list is built.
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
                                // Example: three rows give a limit of 2, so the loop in states 108
                                // and 109 visits rows 0, 1 and 2.
                                limit75 = _cursor1.getRowCount() - 1;
                                _i = 0;
                                state = 108;
                                continue;
                            case 50:
                                state = 109;
                                _cursor1.setPosition(_i);
                                claimnew.mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceNo")));
                                // One map per stored row, with the current user id as creator and
                                // the columns copied as text under the server's field names.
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
                                _cursor1.Close();
                                continue;
                            case 53:
                                state = 54;
                                continue;
                            case 54:
                                state = 55;
                                (_memberclaimattachmentlist = new List()).Initialize();
                                // The attachment keys come from the attachment page; only the
                                // extension is used below, and it is the same for every
                                // attachment.
                                _imagepath = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath");
                                Common.LogImpl("720971636", "imageFolder:" + claimnew._imagefolder, 0);
                                _fname = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_FName");
                                _fextension = claimnew.mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_Extension");
                                (_memberclaimviewmodel = new Map()).Initialize();
                                continue;
                            case 55:
                                state = 62;
                                // The header goes into the request only when a user id is stored;
                                // otherwise the JSON lacks MemberClaimM.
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
                                // The service list is added only when the mileage service path
                                // found rows.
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
                                // Distinct photo rows of the current user, ordered by ItemNo; the
                                // column list does not include ItemNo or ImagePath.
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
                                // Rows whose file is missing in _imagefolder are skipped, but
                                // Filename is the row position plus 1. With three rows and the
                                // second file missing, the attachments are named 1 and 3.
                                if (File.Exists(claimnew._imagefolder, _cursorphoto.GetString("ImageFileName"))) {
                                    state = 71;
                                }
                                continue;
                            case 71:
                                state = 72;
                                _b64str = claimnew.mostCurrent._base64con._encodefromimage(claimnew._imagefolder,
                                        _cursorphoto.GetString("ImageFileName"));
                                _memberclaimattachmentlist.Add(Common.createMap(new Object[]{"CreatorID",
                                        claimnew.mostCurrent._kvs._getsimple("CurrUID"), "Filename", _q + 1,
                                        "Extension", _fextension, "DocPic", _b64str}).getObject());
                                continue;
                            case 72:
                                state = 111;
                                continue;
                            case 73:
                                state = 74;
                                continue;
                            case 74:
                                state = 75;
                                _cursorphoto.Close();
                                // The attachment list is always sent, possibly empty. The whole
                                // view model is serialized once for the log and again for the
                                // request body.
                                _memberclaimviewmodel.Put("MemberClaimAttachmentList",
                                        _memberclaimattachmentlist.getObject());
                                (_jsongenerator = new JSONParser.JSONGenerator()).Initialize(_memberclaimviewmodel);
                                _jsonstring = "";
                                _jsonstring = _jsongenerator.ToString();
                                Common.LogImpl("720971687", "SaveMemberClaimRecord - JSONstring: " + _jsonstring, 0);
                                (_json = new httpjob())
                                        ._initialize(claimnew.processBA, "SaveMemberClaimRecord",
                                        claimnew.getObject());
                                // The bearer token is read from the store key that the login check
                                // just refreshed. The request times out after 60000 ms, and the
                                // sub resumes at state 112 with the finished job.
                                _json._poststring(starter._urilinkdotnetcore
                                        + "api/memberClaim/SaveMemberClaimRecord", _jsongenerator.ToString());
                                _json._getrequest()
                                        .SetHeader("Authorization",
                                        "Bearer "
                                        + claimnew.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2"));
                                _json._getrequest().SetContentType("application/json");
                                _json._getrequest().setTimeout(60000);
                                Common.WaitFor("jobdone", claimnew.processBA, this, _json);
                                state = 112;
                                return;
                            case 75:
                                state = 93;
                                // A failed job goes to 93, which shows the failure message and
                                // keeps the form; the job is released here in that case.
                                if (_json._success) {
                                    state = 77;
                                } else {
                                    _json._release();
                                }
                                continue;
                            case 77:
                                state = 78;
                                Common.LogImpl("720971698", _json._getstring(), 0);
                                (_jndparser = new JSONParser()).Initialize(_json._getstring());
                                _json._release();
                                _root = new Map();
                                // The response object carries "result", "data" and an optional
                                // "resultset" map. When the resultset is absent, the flow goes
                                // straight to state 98, which resets the page and opens it again.
                                _result = BA.ObjectToString((_root = _jndparser.NextObject()).Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                _resultset = new Map();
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
                                // An alert title that is neither empty nor the text "null" is
                                // shown with its message, and the sub ends with the form kept.
                                // Otherwise the success box is shown and the flow continues to
                                // reset the page.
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
                                Common.ProgressDialogHide();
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
                                // Result "8" re-enables the amount field, which the mileage form
                                // disables, so the user can correct the amount; the server's data
                                // text is the message.
                                claimnew.mostCurrent._txtamount.setEnabled(true);
                                Common.Msgbox(BA.ObjectToCharSequence(_data), BA.ObjectToCharSequence("Fail to Save"),
                                        claimnew.mostCurrent.activityBA);
                                Common.ProgressDialogHide();
                                return;
                            case 93:
                                state = 94;
                                // After a failed job, _data is still empty, so only the fixed text
                                // is shown.
                                Common.Msgbox(BA.ObjectToCharSequence("Your claim has not been saved, please try again later. "
                                        + _data), BA.ObjectToCharSequence("Fail to Save"),
                                        claimnew.mostCurrent.activityBA);
                                Common.ProgressDialogHide();
                                return;
                            case 94:
                                state = 97;
                                // On the success path this repeats the earlier title check; a
                                // title that passed would already have ended the sub, so the flow
                                // moves on to the reset.
                                if (!_erroralerttitle.equals("") && !_erroralerttitle.equals("null")) {
                                    state = 96;
                                }
                                continue;
                            case 96:
                                state = 97;
                                Common.Msgbox(BA.ObjectToCharSequence(_erroralertmsg),
                                        BA.ObjectToCharSequence(_erroralerttitle), claimnew.mostCurrent.activityBA);
                                Common.ProgressDialogHide();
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
                                // Reached after a plain success or a response without
                                // resultset. It clears this page's stored values and temp
                                // image, then replaces the activity with a fresh ClaimNew.
                                claimnew._resetthispagekeyvaluestore();
                                claimnew._deletetempimage();
                                claimnew.mostCurrent._activity.Finish();
                                // The finish and the new start together replace the page with a
                                // clean ClaimNew form.
                                Common.StartActivity(claimnew.processBA, "ClaimNew");
                                continue;
                            // Logs the exception and shows the connection message; the next state
                            // then hides the progress box and ends the sub.
                            case 101:
                                state = 102;
                                catchState = 0;
                                Common.LogImpl("720971749",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename + "- Try Catch Error: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)),
                                        0);
                                claimnew._msgpopout_connectionfail();
                                continue;
                            case 102:
                                state = -1;
                                catchState = 0;
                                Common.ProgressDialogHide();
                                continue;
                            case 103:
                                state = 8;
                                // The login check's Boolean result, tested in state 8.
                                _result2 = (Boolean) result[0];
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
                                // Counting loop with a step of 1; it stops once _i passes the
                                // limit, so an empty cursor runs no rows.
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
                                // The finished job replaces the one that was sent; state 75 tests
                                // its success flag.
                                _json = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
    * Asks the server for one service result by type and number. A resultset without an error
    * message is inserted into the local table and the popup list is rebuilt; an error message is
    * shown instead; a response without a resultset shows its data text.
    */
   public static class ResumableSub_returList_ServiceResult extends BA.ResumableSub {
		public ResumableSub_returList_ServiceResult(cuckoo.doctress.claimnew parent,String _servicetypecode,String _servicecode) {
			this.parent = parent;
			this._getservicetypecode = _servicetypecode;
			this._getservicecode = _servicecode;
		}
		cuckoo.doctress.claimnew parent;
		String _getservicetypecode;
		String _getservicecode;
		boolean _result2 = false;
		anywheresoftware.b4a.objects.collections.Map _m2 = null;
		anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator2 = null;
		String _jsonstring2 = "";
		cuckoo.doctress.httpjob _jobsearchncs = null;
		anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
		anywheresoftware.b4a.objects.collections.Map _root = null;
		String _result = "";
		String _data = "";
		anywheresoftware.b4a.objects.collections.Map _resultset = null;
		String _erroralertmsg = "";
		String _erroralerttitle = "";

		// State machine: each Wait For suspends here and resumes at the state that follows it.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
          try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The progress box cannot be cancelled; state 32 hides it on the normal and error paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 1:
this.state = 32;
// Exceptions from here on go to state 31, which logs them and shows the connection message.
this.catchState = 31;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 31;
_commoncls._initialize(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("720578311",DateTime.Time(DateTime.getNow())+"_"+_pagename+": CheckConnection (110) - Begin",0);
 if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_commoncls._checkconnection())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("720578317",DateTime.Time(DateTime.getNow())+"_"+_pagename+": CheckConnection (115)- End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("720578322",DateTime.Time(DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - Begin",0);
// The login check runs first; the sub resumes at state 33 with its Boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _check1stlayerlogin_wapi_2());
this.state = 33;
return;
case 33:
this.state = 8;
_result2 = (Boolean) result[0];
 if (true) break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_result2)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_msgpopout_connectionfail();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("720578329",DateTime.Time(DateTime.getNow())+"_"+_pagename+": Check1stLayerLogin_WAPI_2 - End",0);
anywheresoftware.b4a.keywords.Common.LogImpl("720578334",DateTime.Time(DateTime.getNow())+"_"+_pagename+": returList_ServiceResult - Begin",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// The request names the member, the result type code and the service number entered in the popup.
_m2.Put((Object)("MemberCode"),(Object)(mostCurrent._kvs._getsimple("CurrUserLoginID")));
_m2.Put((Object)("ServiceType"),(Object)(_getservicetypecode));
_m2.Put((Object)("ServiceNo"),(Object)(_getservicecode));
_jsongenerator2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator2.Initialize(_m2);
_jsonstring2 = "";
_jsonstring2 = _jsongenerator2.ToString();
_jobsearchncs = new cuckoo.doctress.httpjob();
_jobsearchncs._initialize(processBA,"JobSearchNCS",claimnew.getObject());
_jobsearchncs._poststring((mostCurrent._starter._urilinkdotnetcore)+"api/memberClaim/GetMileageClaimServiceResult",_jsonstring2);
// Uses the token the login check just set. No timeout is set here, unlike the submit request.
_jobsearchncs._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_jobsearchncs._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobsearchncs);
this.state = 34;
return;
case 34:
this.state = 12;
_jobsearchncs = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 12:
this.state = 29;
// A failed job goes to state 28, which logs and shows the connection message; both outcomes end in
// state 29, which releases the job.
if (_jobsearchncs._success) { 
this.state = 14;
}else {
this.state = 28;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("720578354",DateTime.Time(DateTime.getNow())+"_"+_pagename+" - JsonReturnString: "+BA.ObjectToString(_jobsearchncs._getstring()),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearchncs._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = (anywheresoftware.b4a.objects.collections.Map)(_parser.NextObject());
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.Map();
_resultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("resultset"))));
if (true) break;

case 15:
this.state = 26;
if (_resultset.IsInitialized()) { 
this.state = 17;
}else {
this.state = 25;
}if (true) break;

case 17:
this.state = 18;
_erroralertmsg = BA.ObjectToString(_resultset.Get((Object)("errorAlertMsg")));
_erroralerttitle = BA.ObjectToString(_resultset.Get((Object)("errorAlertTitle")));
if (true) break;

case 18:
this.state = 23;
// A message that is non-empty and not the text "null" is shown with its title, and nothing is
// stored. An empty message leads to the insert.
if (_erroralertmsg.equals("") == false && _erroralertmsg.equals("null") == false && _erroralertmsg!= null) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_erroralertmsg),BA.ObjectToCharSequence(_erroralerttitle),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
// The resultset map is passed as the row source; the insert sub rejects a service number already
// in the table.
_insertdata2sqllitedb_memberclaimservice(_resultset);
_displaydata2listview_memberclaimservice();
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
// Without a resultset, the server's data text is shown in a box.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Message Return"),mostCurrent.activityBA);
 if (true) break;

case 26:
this.state = 29;
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("720578376",DateTime.Time(DateTime.getNow())+"_"+_pagename+": not data retieved",0);
_msgpopout_connectionfail();
 if (true) break;

case 29:
this.state = 32;
// Every path that created the job reaches this state, so the job is released once; the early exits
// at states 6 and 10 happen before any job exists.
_jobsearchncs._release();
anywheresoftware.b4a.keywords.Common.LogImpl("720578380",DateTime.Time(DateTime.getNow())+"_"+_pagename+": returList_ServiceResult - End",0);
 if (true) break;

case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("720578384",DateTime.Time(DateTime.getNow())+"_"+_pagename+"- Try Catch Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_msgpopout_connectionfail();
 if (true) break;

case 32:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;
}
          }
          catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
          }
}
}
}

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
        /**
         * The claim type id as text, taken from the matched list entry and sent as ClaimTypeID.
         */
        String _selectedtypeid;

        public ResumableSub_GetMaxClaimLimit(claimnew parent, String selectedTypeId) {
            this.parent = parent;
            _selectedtypeid = selectedTypeId;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                // A finished sub reports null to anything still waiting on it.
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.ProgressDialogShow2(claimnew.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Loading ..."), false);
                                continue;
                            case 1:
                                state = 32;
                                catchState = 31;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 31;
                                claimnew._commoncls._initialize(claimnew.processBA);
                                Common.LogImpl("720250631",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": CheckConnection (110) - Begin", 0);
                                continue;
                            case 4:
                                state = 7;
                                // Without a connection, state 6 shows the message, hides progress
                                // and reports null to the waiter.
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
                                // The request asks for the limits of the logged-in member for the
                                // chosen claim type.
                                _m2.Put("MemberCode", claimnew.mostCurrent._kvs._getsimple("CurrUserLoginID"));
                                _m2.Put("ClaimTypeID", _selectedtypeid);
                                _jsongenerator2 = new JSONParser.JSONGenerator();
                                _jsongenerator2.Initialize(_m2);
                                _jsonstring2 = "";
                                _jsonstring2 = _jsongenerator2.ToString();
                                _jobsearchncs = new httpjob();
                                _jobsearchncs._initialize(claimnew.processBA, "GetMaxClaimLimitJob",
                                        claimnew.getObject());
                                _jobsearchncs._poststring(starter._urilinkdotnetcore
                                        + "api/memberClaim/GetMemberClaimLimitation", _jsonstring2);
                                OkHttpClientWrapper.OkHttpRequest request = _jobsearchncs._getrequest();
                                request.SetHeader("Authorization", "Bearer " + claimnew._access_token);
                                _jobsearchncs._getrequest().SetContentType("application/json");
                                Common.WaitFor("jobdone", claimnew.processBA, this, _jobsearchncs);
                                state = 34;
                                return;
                            }
                            case 12:
                                state = 29;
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
                                // The resultset is a map; when it is missing, state 25 only logs,
                                // and the hidden labels keep their earlier values.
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
                                // Missing numeric keys make the conversion throw, which sends the
                                // flow to the catch state and makes the sub report False.
                                _mileageminlimit = BA.ObjectToNumber(_resultset.Get("mileageMinLimit"));
                                _daymaxlimitamount = BA.ObjectToNumber(_resultset.Get("dayMaxLimitAmount"));
                                _mileageamtperkm = BA.ObjectToNumber(_resultset.Get("mileageAmtPerKM"));
                                _membertypeid = (int) BA.ObjectToNumber(_resultset.Get("memberTypeID"));
                                _memberrank = BA.ObjectToString(_resultset.Get("memberRank"));
                                _membersubrank = BA.ObjectToString(_resultset.Get("memberSubRank"));
                                _totallimitamount = BA.ObjectToNumber(_resultset.Get("totalLimitAmount"));
                                Common.LogImpl("720250696", "claim G", 0);
                                continue;
                            case 18:
                                state = 23;
                                // The visible alert shows the day limit only when it is above
                                // zero, for example "(Max Claim Amount RM " followed by the
                                // helper's text for 150 and ")"; otherwise the alert is blanked.
                                if (_daymaxlimitamount > 0.0) {
                                    state = 20;
                                    continue;
                                }
                                state = 22;
                                continue;
                            case 20:
                                state = 23;
                                claimnew.mostCurrent._lblalertmaxspendamount.setText(BA.ObjectToCharSequence("(Max Claim Amount RM "
                                        + claimnew._commoncls._returnstringnumber2decimal(BA.NumberToString(_daymaxlimitamount))
                                        + ")"));
                                continue;
                            case 22:
                                state = 23;
                                claimnew.mostCurrent._lblalertmaxspendamount.setText(BA.ObjectToCharSequence(""));
                                continue;
                            case 23:
                                state = 26;
                                // Both day limit labels get the same value, and
                                // _txtamount_textchanged and cboClaimType_ItemClick read them
                                // later as text.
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
                                // A failed job reports False, and the waiting item click shows its
                                // own message.
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 29:
                                state = 32;
                                _jobsearchncs._release();
                                Common.LogImpl("720250722",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": GetMaxClaimLimit - End", 0);
                                // Success reports True without hiding the progress box; the
                                // waiting item click hides it after the wait.
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 31:
                                state = 32;
                                catchState = 0;
                                Common.LogImpl("720250727",
                                        DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- Try Catch Error: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)),
                                        0);
                                claimnew._msgpopout_connectionfail();
                                Common.ProgressDialogHide();
                                // An exception reports False after hiding progress, so the item
                                // click stops early.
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
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    claimnew.processBA.setLastException(e);
                }
            }
        }
    }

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
                    // Stays false unless the server confirms the token.
                    _authoriseduser = false;
                    break;
                }
                case 1:
                    state = 22;
                    catchState = 21;
                    state = 3;
                    break;
                case 3: {
                    state = 4;
                    catchState = 21;
                    // The token is read from the store; an empty value skips the request and the
                    // sub returns False.
                    claimnew._access_token = claimnew.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
                    // The token itself is not written to the log.
                    Common.LogImpl("719791877", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - access_token: "
                            + (claimnew._access_token == null || claimnew._access_token.equals("") ? "" : "***"), 0);
                    break;
                }
                case 4:
                    state = 19;
                    if (Common.Not(claimnew._access_token.equals(""))) {
                        state = 6;
                    }
                    break;
                case 6: {
                    state = 7;
                    _httpjobcls = new cuckoo.doctress.httpjob();
                    _httpjobcls._initialize(claimnew.processBA, "httpJob", claimnew.getObject());
                    // Posts an empty body with the token as bearer; the answer is plain text.
                    _httpjobcls._poststring(starter._urilinkdotnetcore + "UsersAPI/checkAccessToken", "");
                    OkHttpClientWrapper.OkHttpRequest request = _httpjobcls._getrequest();
                    request.SetHeader("Authorization", "Bearer " + claimnew._access_token);
                    _httpjobcls._getrequest().SetContentType("application/json");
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
                    // Only the text "true", in any letter case, confirms the token, which is then
                    // written back to the store. Any other body clears it.
                    if (_httpjobcls._getstring().toLowerCase().equals("true")) {
                        state = 12;
                    } else {
                        state = 14;
                    }
                    break;
                case 12:
                    state = 15;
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
                    // The job is released on both the success and the failure branch.
                    _httpjobcls._release();
                    break;
                case 19:
                    state = 22;
                    break;
                case 21: {
                    state = 22;
                    catchState = 0;
                    Common.LogImpl("719791905", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + " : Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 - ErrorMsg : "
                            + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                    // An exception clears the token and makes the result False.
                    claimnew._access_token = "";
                    _authoriseduser = false;
                    break;
                }
                case 22: {
                    state = -1;
                    catchState = 0;
                    Common.LogImpl("719791909", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                            + ": Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2  - End", 0);
                    // Reports whether the stored token is valid to the waiting login check.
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
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            claimnew.processBA.setLastException(e);
        }
    }
}}

    /**
     * Rebuilds the form for the chosen claim type. It clears the photo and the scroll view, shows
     * the panels and reason inputs that the type's id selects, and awaits the member's limits from
     * the server. After the loop over all entries, every stored service result is deleted, so
     * changing the type always starts with an empty service list.
     */
    public static class ResumableSub_cboClaimType_ItemClick extends BA.ResumableSub {
        BA.IterableList group12;
        int groupLen12;
        int index12;
        String _selecteditem = "";
        String _claimtypeitem = "";
        String[] _selectedclaimtypeidarray = null;
        List _claimtypelist_inner = null;
        /**
         * The id is kept as text, so "0" and the fixed ids are compared as strings.
         */
        String _claimtypeid = "";
        String _claimtypedesc = "";
        boolean _result2 = false;
        double _claimamount = 0.0;
        String _joindate = "";
        /**
         * The time between the join date and now; only its years and months are used.
         */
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
                                catchState = 62;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 62;
                                // Any change of claim type clears the stored photo and deletes the
                                // user's temporary images.
                                claimnew._resetthispagekeyvaluestore();
                                claimnew._deletetempimage();
                                _selecteditem = claimnew.mostCurrent._cboclaimtype.GetItem(claimnew.mostCurrent._cboclaimtype.getSelectedIndex());
                                claimnew._commoncls._clearallscrollview(claimnew.mostCurrent._scrollview1);
                                // The panels get fresh wrappers with event names and are hidden.
                                // The detail layout loaded later binds the variables to its views.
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
                                groupLen12 = group12.getSize();
                                state = 64;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 59;
                                // Only the entry whose name after the id equals the selected text
                                // runs the body.
                                if (_claimtypeitem.substring(_claimtypeitem.indexOf("_") + 1).equals(_selecteditem + "|")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _selectedclaimtypeidarray = new String[0];
                                Arrays.fill(_selectedclaimtypeidarray, "");
                                _selectedclaimtypeidarray = Regex.Split("_", _claimtypeitem);
                                _claimtypelist_inner = new List();
                                _claimtypelist_inner.Initialize2(Common.ArrayToList(_selectedclaimtypeidarray));
                                // Example: the entry "12_Parking|" gives the id "12" and the
                                // description "Parking|"; the log strips the "|".
                                _claimtypeid = BA.ObjectToString(_claimtypelist_inner.Get(0));
                                _claimtypedesc = BA.ObjectToString(_claimtypelist_inner.Get(1));
                                Common.LogImpl("721168152", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- selected claimTypeID : " + _claimtypeid, 0);
                                Common.LogImpl("721168153", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- selected claimTypeDesc : " + _claimtypedesc.replace("|", ""), 0);
                                continue;
                            case 10:
                                state = 58;
                                // The please-select entry has the id "0" and goes to state 57,
                                // which hides the submit and attachment buttons.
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
                                // The scroll panel is made 120% of the screen height before the
                                // detail layout is loaded into it.
                                claimnew.mostCurrent._scrollview1.getPanel().setHeight(Common.PerYToCurrent(120.0F, claimnew.mostCurrent.activityBA));
                                claimnew.mostCurrent._pncommon.setVisible(true);
                                claimnew.mostCurrent._scrollview1.getPanel().LoadLayout("ly_member_claim_claimNew_Detail1", claimnew.mostCurrent.activityBA);
                                claimnew.mostCurrent._pnattachment.setLeft(Common.PerXToCurrent(0.0F, claimnew.mostCurrent.activityBA));
                                // The sub waits for the limits. State 66 reads the Boolean, and
                                // False shows the connection message and ends the sub.
                                Common.WaitFor("complete", claimnew.processBA, this, claimnew._getmaxclaimlimit(_claimtypeid));
                                state = 66;
                                return;
                            case 13:
                                state = 16;
                                // The early end also skips the service row cleanup that normally
                                // follows the loop.
                                if (!_result2) {
                                    state = 15;
                                }
                                continue;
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
                                // Ids 598, 605 and 640 show the accommodation panel. Ids 599 and
                                // 657 show the mileage panel with its two fixed types. Any other
                                // id moves the attachment panel to 40% of the screen height and
                                // clears the amount.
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
                                // The mileage id list is reset and filled in the same order as the
                                // spinner items, and SubmitData finds 627 or 628 by substring
                                // match.
                                claimnew.mostCurrent._claimtypemileagelist.Initialize();
                                claimnew.mostCurrent._cbomileageclaimtype.Add("Mileage - Workshop/Training/Meeting");
                                claimnew.mostCurrent._cbomileageclaimtype.Add("Mileage - Service");
                                claimnew.mostCurrent._claimtypemileagelist.Add("627_Mileage - Workshop/Training/Meeting");
                                claimnew.mostCurrent._claimtypemileagelist.Add("628_Mileage - Service");
                                // A disabled amount field takes its value from the km calculation,
                                // and _txtamount_textchanged skips the limit check while it is
                                // disabled.
                                claimnew.mostCurrent._txtamount.setEnabled(false);
                                continue;
                            case 23:
                                state = 24;
                                claimnew.mostCurrent._pnattachment.setTop(Common.PerYToCurrent(40.0F, claimnew.mostCurrent.activityBA));
                                claimnew.mostCurrent._txtamount.setText(BA.ObjectToCharSequence(""));
                                continue;
                            case 24:
                                state = 55;
                                // Ids 598, 599 and 605 get one reason list and 602 another, both
                                // replacing the title box. Id 1065 gets a computed amount, and
                                // every other id uses the free text title.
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
                                // For these ids, SubmitData sends the chosen reason as ClaimTitle
                                // instead of the title box text.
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
                                // Type 1065 starts from the day limit label that GetMaxClaimLimit
                                // filled just before, or 0 when it is blank, and is then adjusted
                                // by rank and months since joining.
                                _claimamount = 0.0;
                                continue;
                            case 31:
                                state = 36;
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
                                _claimamount = Double.parseDouble(claimnew.mostCurrent._hidden_daymaxlimitamt.getText());
                                continue;
                            case 36:
                                state = 37;
                                _joindate = claimnew.mostCurrent._kvs._getsimple("JoinDate");
                                _joindate = _joindate.replace("T", " ");
                                Common.LogImpl("721168239", "joindate: " + _joindate, 0);
                                // The process-wide date format is changed so the join date parses;
                                // it stays in effect for later DateTime calls.
                                DateTime.setDateFormat("yy-MM-dd HH:mm:ss");
                                _timediff = new dateutils._period();
                                _timediff = dateutils._periodbetween(claimnew.mostCurrent.activityBA, DateTime.DateParse(_joindate), DateTime.getNow());
                                // months since joining
                                _diffmonth = _timediff.Years * 12 + _timediff.Months;
                                Common.LogImpl("721168249", "hddn_rank:" + claimnew.mostCurrent._hidden_rank.getText(), 0);
                                continue;
                            case 37:
                                state = 52;
                                // For rank "CSS": 12 to 35 months gives 500, under 12 gives 0 with
                                // a message, and 36 or more keeps the server limit. For other
                                // ranks, over 12 months gives 0, and 12 or fewer keeps the server
                                // limit. So at 17 months a CSS member gets 500 and anyone else 0.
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
                                // The result becomes the submit-time maximum, the prefilled amount
                                // and both hidden day limits. For 500, the field and the alert
                                // show "500.00".
                                claimnew._hiddendaylimitamt = _claimamount;
                                claimnew.mostCurrent._txtamount.setEnabled(true);
                                claimnew.mostCurrent._txtamount.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_claimamount, 0, 2, 2, false)));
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
                                // Caps the title at 50 characters, the invoice number at 30 and
                                // the description at 150 while typing.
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
                                // Reached after the loop has checked every entry; it empties the
                                // service table and rebuilds the popup list.
                                claimnew._deletedata2sqllitedb_memberclaimservice("");
                                continue;
                            case 62:
                                state = 63;
                                catchState = 0;
                                // Errors here are only logged; no message is shown to the user.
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
                                _result2 = (Boolean) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
 * Validates the visible sections in order: common fields, then accommodation, then mileage and its
 * service results, then the photo. The first problem shows a message and ends the sub. Next it
 * fills and shows the confirmation dialog, and a Yes answer starts SubmitData.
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
        claimnew parent;


        public ResumableSub_btnSubmit_Click(claimnew parent) {
            this.parent = parent;
        }

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
this.catchState = 123;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 123;
// The id is found again from the spinner text, the same way as in the item click.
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
// Only the item whose name after the id equals the selected text matches. If nothing matches,
// _claimtypeid keeps its previous value, which starts as "".
if (_claimtypeitem.substring(_claimtypeitem.indexOf("_")+1).equals(_selecteditem+"|")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_selectedclaimtypeidarray = new String[(int) (0)];
Arrays.fill(_selectedclaimtypeidarray,"");
_selectedclaimtypeidarray = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_claimtypeitem);
_claimtypelist_inner = new anywheresoftware.b4a.objects.collections.List();
_claimtypelist_inner.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(_selectedclaimtypeidarray));
// Example: the entry "12_Parking|" gives the id "12".
_claimtypeid = BA.ObjectToString(_claimtypelist_inner.Get((int) (0)));
break;

case 10:
this.state = 126;
break;

case 11:
this.state = 12;
_missingfieldname = "";
break;

case 12:
// validate the common fields
this.state = 42;
// The common fields are checked in this order, and only the first blank one is reported: invoice
// date, invoice number, description, amount.
if (mostCurrent._pncommon.getVisible()) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 24;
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
// These ids take their title from the reason spinner, so no title text is required; only 1065 also
// gets the maximum amount check.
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
// The amount is rounded to two decimals before it is compared, so "123.456" becomes 123.46. Text
// that is not a number ends in the catch, which only logs.
_amt_claim = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._txtamount.getText()),(int) (0),(int) (2),(int) (2),false));
break;

case 30:
// this claim type is limited to a maximum amount
this.state = 33;
// The limit is 0 when the member is not entitled, so any positive amount is rejected. With a limit
// of 100, an amount of 123.46 shows the maximum and ends the sub.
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
// Every other claim type needs the free text title; the message calls it "Reason".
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
// The stay fields are checked in this order: start date, days, end date.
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
// The km value is required. When a service mileage type is chosen, at least one stored service
// result is also required.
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
_cursor1.Close();
_missingfieldname = "Service Result";
_msgpopout_missrequiredfield("Service Result");
return;

case 64:
this.state = 65;
_cursor1.Close();
break;

case 65:
this.state = 66;
break;

case 66:
// a photo attachment is required
this.state = 67;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// At least one Photo row of the current user is required, whatever its ItemNo.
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
_cursor2.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Photo Attachment is blank."),BA.ObjectToCharSequence("Photo Attachment"),mostCurrent.activityBA);
return;

case 70:
// show the confirmation dialog and wait until its layout is ready
this.state = 71;
_cursor2.Close();
// ShowAsync returns the sender used by Wait For. The dialog is sized to the full screen, and the
// sub resumes at state 127 with the dialog's panel.
_sf = mostCurrent._confirmdialog.ShowAsync("Save Result Confirmation","Yes","No","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"form.png").getObject()),true);
mostCurrent._confirmdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 127;
return;

case 127:
this.state = 71;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
// The scroll area is 80% of the screen height plus 205 dip per stored service row; two rows add
// 410 dip.
_pnl.LoadLayout("ly_member_claim_claimnew_detail1_popoutConfirmation",mostCurrent.activityBA);
_commoncls._clearallscrollview(mostCurrent._scrollview2);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = _selectdata2sqllitedb_memberclaimservice("");
_extendheight = (int) (_cursor1.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205)));
_cursor1.Close();
mostCurrent._scrollview2.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA)+_extendheight);
mostCurrent._scrollview2.getPanel().LoadLayout("ly_member_claim_claimnew_detail1_popoutConfirmation_Detail",mostCurrent.activityBA);
// Only the common panel starts visible; the matching loop below reveals the accommodation or
// mileage panel.
mostCurrent._pncommon_confirm.setVisible(true);
mostCurrent._pnaccomodation_confirm.setVisible(false);
mostCurrent._pnmileage_confirm.setVisible(false);
mostCurrent._pnmileageserviceresultlist_confirm.setVisible(false);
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
if (_claimtypeitem.substring(_claimtypeitem.indexOf("_")+1).equals(_selecteditem+"|")) { 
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
if (_claimtypeid.equals("0") == false) { 
this.state = 79;
}
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
// Uses the same id groups as the item click, so the confirmation shows the same sections as the
// form.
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
// For 598, 599, 602 and 605 the reason shown is the spinner choice; for other ids it is the title
// text.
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
// The service list in the confirmation appears only when the mileage type text contains "Service".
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
limit139 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 130;
break;

case 130:
this.state = 113;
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
_width = mostCurrent._clvservicesresulttype_confirmn._asview().getWidth();
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (205));
_panellist.Initialize(mostCurrent.activityBA,"");
// the layout is loaded while the panel is attached, then the panel is detached again
mostCurrent._activity.AddView((android.view.View)(_panellist.getObject()),(int) (0),(int) (0),_width,_height);
_panellist.LoadLayout("ly_member_claim_claimNew_MemberClaimServiceList",mostCurrent.activityBA);
_panellist.RemoveView();
mostCurrent._lblrowno.setText(BA.ObjectToCharSequence(_i+1));
mostCurrent._lblserviceno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceNo")));
mostCurrent._lblservicetype.setText(BA.ObjectToCharSequence(_cursor1.GetString("ServiceType")));
mostCurrent._lblresultno.setText(BA.ObjectToCharSequence(_cursor1.GetString("ResultNo")));
mostCurrent._lblsalesno.setText(BA.ObjectToCharSequence(_cursor1.GetString("SalesNo")));
mostCurrent._lblstatuscode.setText(BA.ObjectToCharSequence(_cursor1.GetString("StatusCode")));
mostCurrent._lblpostcode.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstPostcode")));
mostCurrent._lblarea.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstArea")));
mostCurrent._lblinststate.setText(BA.ObjectToCharSequence(_cursor1.GetString("InstState")));
mostCurrent._btndelete_memberclaimservice.setTag(_cursor1.GetString("ServiceNo"));
// The delete button is hidden in confirmation rows, so records cannot be removed from the summary.
mostCurrent._btndelete_memberclaimservice.setVisible(false);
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
// Waits for the button the user presses; state 132 receives it as an Integer.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 132;
return;

case 132:
this.state = 116;
_res = (Integer) result[0];
break;

case 116:
this.state = 121;
// Yes starts SubmitData, which runs on its own after this sub ends; any other answer ends the sub
// without saving.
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
// Errors are only logged; no message is shown to the user.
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
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        processBA.setLastException(e);
    }
    }
}
}

    // Loads the claim types into the claim type spinner and its id list (entries "id_desc|").
    public static class ResumableSub_GetClaimTypeList extends BA.ResumableSub {
        BA.IterableList group34;
        int groupLen34;
        int index34;
        boolean _result2 = false;
        String _claimtypeliststring = "";
        int _codeid = 0;
        String _codedesc = "";
        Map _m2 = null;
        JSONParser.JSONGenerator _jsongenerator2 = null;
        String _jsonstring2 = "";
        httpjob _jobsearchncs = null;
        JSONParser _parser = null;
        Map _root = null;
        String _result = "";
        String _data = "";
        List _resultset = null;
        Map _colresultset = null;
        claimnew parent;

        public ResumableSub_GetClaimTypeList(claimnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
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
                                state = 29;
                                catchState = 28;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 28;
                                claimnew._commoncls._initialize(claimnew.processBA);
                                // Without a connection, state 27 shows the message and the sub
                                // ends without contacting the server.
                                if (!claimnew._commoncls._checkconnection()) {
                                    state = 27;
                                    continue;
                                }
                                Common.WaitFor("complete", claimnew.processBA, this,
                                        claimnew._check1stlayerlogin_wapi_2());
                                // Resumes at state 30 with the login check's Boolean; False also
                                // goes to state 27.
                                state = 30;
                                return;
                            case 30:
                                state = 4;
                                _result2 = (Boolean) args[0];
                                continue;
                            case 4:
                                if (!_result2) {
                                    state = 27;
                                    continue;
                                }
                                state = 5;
                                Common.LogImpl("719595013", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": GetClaimTypeList - Begin", 0);
                                // Entry 0 with id 0 is the please-select entry; choosing it
                                // hides the detail form.
                                _codeid = 0;
                                _codedesc = claimnew._commoninputcls._common_please_select;
                                // The please-select entry becomes "0_" plus its text plus "|", so
                                // selecting it gives the id "0".
                                _claimtypeliststring = BA.NumberToString(_codeid) + "_" + _codedesc + "|";
                                claimnew.mostCurrent._claimtypelist.Initialize();
                                claimnew.mostCurrent._claimtypelist.Add(_claimtypeliststring);
                                // The spinner item is added before the request is sent, so the
                                // spinner shows at least the please-select entry even if the
                                // request fails.
                                claimnew.mostCurrent._cboclaimtype.Add(_codedesc);
                                _m2 = new Map();
                                _m2.Initialize();
                                // The request carries fixed GrpID and AppType values.
                                _m2.Put("GrpID", "64");
                                _m2.Put("AppType", "NDS");
                                _jsongenerator2 = new JSONParser.JSONGenerator();
                                _jsongenerator2.Initialize(_m2);
                                _jsonstring2 = _jsongenerator2.ToString();
                                _jobsearchncs = new httpjob();
                                _jobsearchncs._initialize(claimnew.processBA, "JobSearchNCS", claimnew.getObject());
                                _jobsearchncs._poststring(starter._urilinkdotnetcore
                                        + "api/memberClaim/GetClaimTypeListForApp", _jsonstring2);
                                _jobsearchncs._getrequest().SetHeader("Authorization", "Bearer " + claimnew._access_token);
                                _jobsearchncs._getrequest().SetContentType("application/json");
                                Common.WaitFor("jobdone", claimnew.processBA, this, _jobsearchncs);
                                state = 31;
                                return;
                            case 31:
                                state = 6;
                                _jobsearchncs = (httpjob) args[0];
                                continue;
                            case 6:
                                state = 26;
                                if (!_jobsearchncs._success) {
                                    state = 25;
                                    continue;
                                }
                                _parser = new JSONParser();
                                _parser.Initialize(_jobsearchncs._getstring());
                                _root = _parser.NextObject();
                                _result = BA.ObjectToString(_root.Get("result"));
                                _data = BA.ObjectToString(_root.Get("data"));
                                _resultset = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _root.Get("resultset"));
                                // Without a resultset list, the server's data text is shown and
                                // the flow moves to state 26, which releases the job.
                                if (!_resultset.IsInitialized()) {
                                    Common.Msgbox(BA.ObjectToCharSequence(_data), BA.ObjectToCharSequence("Message Return"),
                                            claimnew.mostCurrent.activityBA);
                                    continue;
                                }
                                group34 = _resultset;
                                index34 = 0;
                                groupLen34 = group34.getSize();
                                state = 32;
                                continue;
                            case 32:
                                state = 26;
                                // Each pass reads one entry and advances the index, staying in
                                // state 32 until the list is exhausted.
                                if (index34 < groupLen34) {
                                    state = 32;
                                    _colresultset = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (java.util.Map) group34.Get(index34));
                                    index34++;
                                    _codeid = (int) BA.ObjectToNumber(_colresultset.Get("codeID"));
                                    _codedesc = BA.ObjectToString(_colresultset.Get("codeDesc"));
                                    // Claim types 657 and 658 are hidden for user type 186.
                                    if (_codeid != 657 && _codeid != 658
                                            || !claimnew.mostCurrent._kvs._getsimple("CurrUserTypeID").equals("186")) {
                                        // Example: codeID 12 with codeDesc "Parking" gives the
                                        // entry "12_Parking|".
                                        _claimtypeliststring = BA.NumberToString(_codeid) + "_" + _codedesc + "|";
                                        claimnew.mostCurrent._claimtypelist.Add(_claimtypeliststring);
                                        claimnew.mostCurrent._cboclaimtype.Add(_codedesc);
                                    }
                                    continue;
                                }
                                // Selects the please-select entry once all entries are added.
                                claimnew.mostCurrent._cboclaimtype.setSelectedIndex(0);
                                continue;
                            case 25:
                                state = 26;
                                Common.LogImpl("719595042", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + ": not data retieved", 0);
                                claimnew._msgpopout_connectionfail();
                                continue;
                            case 26:
                                state = 29;
                                _jobsearchncs._release();
                                continue;
                            case 27:
                                state = 29;
                                // Reached when there is no connection or the login check failed.
                                // No job exists on this path, so nothing is released.
                                claimnew._msgpopout_connectionfail();
                                continue;
                            case 28:
                                state = 29;
                                catchState = 0;
                                Common.LogImpl("719595050", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                        + "- GetClaimTypeList-Error: "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                                claimnew._msgpopout_connectionfail();
                                continue;
                            case 29:
                                state = -1;
                                catchState = 0;
                                // Every path ends here, so the progress box is always hidden.
                                Common.ProgressDialogHide();
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    claimnew.processBA.setLastException(e);
                }
            }
        }
    }

    // Opens the service result popup: result type, service number, and the list of added records.
    public static class ResumableSub_btnServicesResultType_Click extends BA.ResumableSub {
        Object _sf = null;
        PanelWrapper _pnl = null;
        claimnew parent;

        public ResumableSub_btnServicesResultType_Click(claimnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 6;
                            catchState = 5;
                            // The dialog panel only exists after "dialog_ready".
                            _sf = claimnew.mostCurrent._confirmdialog.ShowAsync("Filled Services Result Type", "Noted", "", "",
                                    claimnew.mostCurrent.activityBA,
                                    (Bitmap) Common.LoadBitmap(File.getDirAssets(), "form.png").getObject(), true);
                            // The popup is sized to the full screen before its panel is ready.
                            claimnew.mostCurrent._confirmdialog.SetSize(Common.PerXToCurrent(100.0F, claimnew.mostCurrent.activityBA),
                                    Common.PerYToCurrent(100.0F, claimnew.mostCurrent.activityBA));
                            Common.WaitFor("dialog_ready", claimnew.processBA, this, _sf);
                            state = 7;
                            return;
                        case 7:
                            state = 8;
                            _pnl = (PanelWrapper) args[0];
                            _pnl.LoadLayout("ly_member_claim_claimNew_Detail1_popoutServiceResult", claimnew.mostCurrent.activityBA);
                            // Index 0 means no result type; the code is the text before " - ".
                            claimnew.mostCurrent._cboresulttype.Add(claimnew._commoninputcls._common_please_select);
                            // These items are added each time the popup opens, to the spinner just
                            // loaded from the layout.
                            claimnew.mostCurrent._cboresulttype.Add("CCS - CCS Result");
                            claimnew.mostCurrent._cboresulttype.Add("ICS - ICS Result");
                            claimnew.mostCurrent._cboresulttype.Add("INS - Installation Result");
                            // Fills the popup list from the table, so records added earlier appear
                            // at once.
                            claimnew._displaydata2listview_memberclaimservice();
                            // The state was already set to 8, so closing the popup resumes there
                            // and refreshes the button count.
                            Common.WaitFor("dialog_result", claimnew.processBA, this, _sf);
                            return;
                        case 8:
                            state = 6;
                            // Refreshes the record count on the button once the popup closes.
                            claimnew._selectdata2sqllitedb_memberclaimservice("");
                            continue;
                        // Errors are logged, and the sub ends without a message.
                        case 5:
                            state = 6;
                            catchState = 0;
                            Common.LogImpl("722347785", DateTime.Time(DateTime.getNow()) + "_" + claimnew._pagename
                                    + " -(btnServicesResultType_Click)LastException: "
                                    + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                            continue;
                        case 6:
                            state = -1;
                            catchState = 0;
                            continue;
                    }
                } catch (Exception e) {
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
     * Returns true with _access_token set when the stored token is still valid or a new one was
     * obtained from the authenticate endpoint, otherwise false with the token cleared.
     */
    public static class ResumableSub_Check1stLayerLogin_WAPI_2 extends BA.ResumableSub {
        boolean _authoriseduser = false;
        boolean _authorisedapiuser = false;
        Map _m2 = null;
        String _jsonstring = "";
        JSONParser.JSONGenerator _jsongenerator = null;
        httpjob _jobloginjson = null;
        JSONParser _jparser = null;
        Map _root = null;
        claimnew parent;

        public ResumableSub_Check1stLayerLogin_WAPI_2(claimnew parent) {
            this.parent = parent;
        }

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
                                state = 18;
                                catchState = 17;
                                _authoriseduser = false;
                                // The token is cleared before validation, which reads the stored
                                // value from the store rather than this field.
                                claimnew._access_token = "";
                                Common.WaitFor("complete", claimnew.processBA, this,
                                        claimnew._check1stlayerlogin_validatecurrentaccesstoken_wapi_2());
                                state = 19;
                                return;
                            case 19:
                                state = 4;
                                _authorisedapiuser = (Boolean) args[0];
                                continue;
                            case 4:
                                state = 18;
                                if (_authorisedapiuser) {
                                    // A valid stored token is reused without calling the
                                    // authenticate endpoint.
                                    claimnew._access_token = claimnew.mostCurrent._kvs._getsimple("CurrUserTokenAccess_WebAPI2");
                                    _authoriseduser = true;
                                    continue;
                                }
                                // stored token is not valid: authenticate again
                                _m2 = new Map();
                                _m2.Initialize();
                                // The login body carries the fixed app name and key fields; the
                                // request has no bearer header and a 60000 ms timeout.
                                _m2.Put("apiappname", "YOUR_API_APP_NAME");
                                _m2.Put("apikey", "YOUR_API_KEY");
                                _jsongenerator = new JSONParser.JSONGenerator();
                                _jsongenerator.Initialize(_m2);
                                _jsonstring = _jsongenerator.ToString();
                                _jobloginjson = new httpjob();
                                _jobloginjson._initialize(claimnew.processBA, "JobLoginJson", claimnew.getObject());
                                _jobloginjson._poststring(starter._urilinkdotnetcore + "UsersAPI/authenticate/", _jsonstring);
                                _jobloginjson._getrequest().SetContentType("application/json");
                                _jobloginjson._getrequest().setTimeout(60000);
                                Common.WaitFor("jobdone", claimnew.processBA, this, _jobloginjson);
                                state = 20;
                                return;
                            case 20:
                                state = 18;
                                _jobloginjson = (httpjob) args[0];
                                if (_jobloginjson._success) {
                                    _jparser = new JSONParser();
                                    _jparser.Initialize(_jobloginjson._getstring());
                                    _root = _jparser.NextObject();
                                    // The new token from the "access_token" field is kept in
                                    // memory and in the store, where SubmitData and later checks
                                    // read it.
                                    claimnew._access_token = BA.ObjectToString(_root.Get("access_token"));
                                    claimnew.mostCurrent._kvs._putsimple("CurrUserTokenAccess_WebAPI2", claimnew._access_token);
                                    _authoriseduser = true;
                                } else {
                                    claimnew._access_token = "";
                                    _authoriseduser = false;
                                }
                                // The job is released whether or not the request succeeded.
                                _jobloginjson._release();
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                // An exception clears the token, and the sub reports False.
                                Common.LogImpl("722413073", claimnew._pagename + " : Check1stLayerLogin_WAPI_2 - ErrorMsg : "
                                        + BA.ObjectToString(Common.LastException(claimnew.mostCurrent.activityBA)), 0);
                                claimnew._access_token = "";
                                _authoriseduser = false;
                                continue;
                            case 18:
                                state = -1;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, _authoriseduser);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
