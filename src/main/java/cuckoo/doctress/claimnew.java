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

/**
 * Activity for entering a new claim; handlers are static and reach the views through mostCurrent,
 * the instance currently shown.
 */
public class claimnew extends Activity implements B4AActivity{
    public static commonclass _commoncls;
    public static commoninput _commoninputcls;
    public static String _imagefolder = "";
    public static String _pagename = "";
    public static RuntimePermissions _rtp;
    public static SQL _sql1;
	public static claimnew mostCurrent;
	public static BA processBA;
    ActivityWrapper _activity;
	BA activityBA;
    public keyvaluestore _kvs = null;
    public IME _ime = null;
    public EditTextWrapper _txtstayday = null;
    public ButtonWrapper _btnstayfrom = null;
    public EditTextWrapper _txtstayto = null;
    public ButtonWrapper _btnupload = null;
    public customlistview _clvphoto = null;

    // Process globals are initialized through the main module, looked up by name.
    public static void initializeProcessGlobals() {
        try {
            // Any failure is rethrown unchecked, so startup stops instead of running with process
            // globals unset.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        try {
            // The layout must load before any view field below is used. The store is then set up
            // before the reset and the table before any query; an exception skips every later
            // step.
            mostCurrent._activity.LoadLayout("ly_member_claim_claimNew", mostCurrent.activityBA);
            Common.LogImpl("719529731", DateTime.Time(DateTime.getNow()) + "_" + _pagename + ": Page Start", 0);
            String defaultDir = _rtp.GetSafeDirDefaultExternal("");
            _imagefolder = _rtp.GetSafeDirDefaultExternal("shared");
            Common.LogImpl("719529734", "shared: " + _imagefolder, 0);
            mostCurrent._kvs._initialize(processBA, defaultDir, "datastore");
            _createdb2_memberclaimservice();
            mostCurrent._ime.Initialize("IME");
            _commoninputcls._initialize(processBA);
            _resetthispagekeyvaluestore();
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
            // The list is cleared even when no photo is stored, so a removed photo does not stay
            // on screen.
            if (mostCurrent._clvphoto.IsInitialized()) {
                mostCurrent._clvphoto._clear();
            }
            if (mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath") != null
                    && !mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath").equals("")) {
                String imgPath = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ImgPath");
                // The image folder is replaced by the stored path, and the second image slot of a
                // list item loads from this folder.
                _imagefolder = imgPath;
                String itemId = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_ItemID");
                String fileName = mostCurrent._kvs._getsimple("ClaimAttachmentPhoto_FName");
                int width = mostCurrent._clvphoto._asview().getWidth();
                // The item height is 220 dip scaled to the screen density.
                int height = Common.DipToCurrent(220);
                // Index 1 is odd, so only the first image slot of the item is filled and the
                // second-slot values stay empty.
                mostCurrent._clvphoto._add(_createlistitemphoto(1, imgPath, itemId, fileName, "", "", "", width, height), height, itemId);
                // Upload stays hidden while a photo is shown; the delete handler makes it visible
                // again.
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

    public static String _btnaddservicesresultrecord_click() throws Exception {
        try {
            // Index 0 counts as no result type selected.
            if (mostCurrent._cboresulttype.getSelectedIndex() == 0
                    || mostCurrent._txtservicenumber.getText().trim().equals("")) {
                Common.Msgbox(BA.ObjectToCharSequence("Please Select a Result Type and key in Service Number."),
                        BA.ObjectToCharSequence("Invalid Data"), mostCurrent.activityBA);
                return "";
            }
            SpinnerWrapper resultType = mostCurrent._cboresulttype;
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

    public static String _btnattachment_click() throws Exception {
        // The photo type is written to the store before the next page starts, so it is there when
        // that page opens.
        mostCurrent._kvs._putsimple("PhotoTypeID", "CLAIMNEW");
        Common.StartActivity(processBA, "ClaimAttachmentPhoto");
        return "";
    }

    public static String _btnback_click() throws Exception {
        try {
            // The page's stored values and the temporary image are cleared before closing, so the
            // next visit starts empty.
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

    public static String _btndelete_click() throws Exception {
        try {
            int answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),
                    BA.ObjectToCharSequence("Remove Image"), "Yes", "", "No", (Bitmap) Common.Null,
                    mostCurrent.activityBA);
            // Any answer but Yes, including dismissing the dialog, keeps the image.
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

    public static String _btndelete_memberclaimservice_click() throws Exception {
        try {
            // The clicked button's tag holds the service number.
            String selectedServiceNo = BA.ObjectToString(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                    (Button) Common.Sender(mostCurrent.activityBA))).getTag());
            int answer = Common.Msgbox2(BA.ObjectToCharSequence("Confirm to delete this record?"),
                    BA.ObjectToCharSequence("Confirm Delete"), "Yes", "", "No", (Bitmap) Common.Null,
                    mostCurrent.activityBA);
            // The record is deleted only when Yes is chosen.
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

    public static String _btnhistory_click() throws Exception {
        try {
            // This page is closed before the next one starts, so Back does not return here.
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

    public static String _btninvoicedate_click() throws Exception {
        try {
            mostCurrent._btninvoicedate.setText(BA.ObjectToCharSequence(_dateinput()));
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("721364740",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " -(btnInvoiceDate_Click)LastException: "
                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static void _btnservicesresulttype_click() throws Exception {
        // The resumable sub runs until its first wait and the rest continues later, so this click
        // handler returns at once.
        new ResumableSub_btnServicesResultType_Click(null).resume(processBA, null);
    }

    // Picks the stay start date and derives the end date from the number of days.
    public static String _btnstayfrom_click() throws Exception {
        try {
            mostCurrent._btnstayfrom.setText(BA.ObjectToCharSequence(_dateinput()));
            Common.LogImpl("721495811",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - btnStayFrom.Text : "
                    + mostCurrent._btnstayfrom.getText(), 0);
            Common.LogImpl("721495812",
                    DateTime.Time(DateTime.getNow()) + "_" + _pagename + " - txtStayDay.Text : "
                    + mostCurrent._txtstayday.getText(), 0);
            if (!mostCurrent._txtstayday.getText().equals("")
                    && !mostCurrent._btnstayfrom.getText().equals("")) {
                // The day count is parsed as a double and cut to an int, so "2.7" adds 2 days;
                // non-numeric text throws, is logged, and leaves the end date unchanged.
                mostCurrent._txtstayto.setText(BA.ObjectToCharSequence(_commoncls._adddaysfordate(mostCurrent._btnstayfrom.getText(),
                        (int) Double.parseDouble(mostCurrent._txtstayday.getText()), 0, 0)));
            } else {
                // Either field being empty clears the end date, so it never shows a value from
                // earlier input.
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

    public static void _btnsubmit_click() throws Exception {
        // The click handler returns as soon as the resumable sub reaches its first wait.
        new ResumableSub_btnSubmit_Click(null).resume(processBA, null);
    }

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

    public static void _cboclaimtype_itemclick(int position, Object value) throws Exception {
        // Position and value go into the resumable sub, which keeps them across its waits.
        new ResumableSub_cboClaimType_ItemClick(null, position, value).resume(processBA, null);
    }

    public static String _cbomileageclaimtype_itemclick(int position, Object value) throws Exception {
        try {
            // The match is a case-sensitive substring of the item text.
            if (BA.ObjectToString(value).contains("Service")) {
                mostCurrent._btnservicesresulttype.setVisible(true);
                _selectdata2sqllitedb_memberclaimservice("");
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

    public static Common.ResumableSubWrapper _check1stlayerlogin_validatecurrentaccesstoken_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2 resumableSub = new ResumableSub_Check1stLayerLogin_ValidateCurrentAccessToken_WAPI_2(null);
        // The sub is started before the wrapper is returned, so callers can wait for its
        // completion.
        resumableSub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
    }

    public static Common.ResumableSubWrapper _check1stlayerlogin_wapi_2() throws Exception {
        ResumableSub_Check1stLayerLogin_WAPI_2 resumableSub = new ResumableSub_Check1stLayerLogin_WAPI_2(null);
        resumableSub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
    }

    // Calculates the mileage claim amount; distance up to the minimum limit is not paid.
    public static String _checkamountclaim_mileage() throws Exception {
        try {
            // The amount is cleared first, so a rejected distance or any parse failure on the
            // hidden fields leaves it empty.
            mostCurrent._txtamount.setText(BA.ObjectToCharSequence(""));
            if (!mostCurrent._txtmileagekm.getText().trim().equals("")) {
                double mileageKm = Double.parseDouble(mostCurrent._txtmileagekm.getText());
                // The limit applies only when it is set and above zero; otherwise the whole
                // distance is paid, for example 25 km at 0.6 per km gives 15.00.
                if (!mostCurrent._hidden_mileageminlimit.getText().equals("")
                        && Double.parseDouble(mostCurrent._hidden_mileageminlimit.getText()) > 0.0) {
                    // Distance up to the minimum limit is not paid; with a limit of 10 and 25 km
                    // entered, 15 km are chargeable, and at 0.6 per km the amount is 9.00.
                    double chargeableKm = mileageKm - Double.parseDouble(mostCurrent._hidden_mileageminlimit.getText());
                    // At least 1 chargeable km is needed, so 10.5 km against a limit of 10 gives
                    // 0.5 and only shows the restriction message, leaving the amount empty.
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
            // The database must be opened before the table check.
            _sql_initialize();
            // count(name) comes back as text, so it is compared against "0" as a string.
            if (_sql1.ExecQuerySingleResult("SELECT count(name) FROM sqlite_master WHERE type='table' AND name ='MemberClaimService'")
                    .equals(BA.NumberToString(0))) {
                // SQLite reads the bracketed names and the types such as varchar(15) only for type
                // affinity; the lengths are not enforced and every column may be null.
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
            panel.Initialize(mostCurrent.activityBA, "");
            // The panel is added to the activity at the final size before loading the layout, so
            // the layout's views are sized against it, then removed again because the list adds it
            // under its own parent.
            mostCurrent._activity.AddView(panel.getObject(), 0, 0, width, height);
            panel.LoadLayout("lyInstallationPhoto3Detail", mostCurrent.activityBA);
            panel.RemoveView();
            // After LoadLayout these activity fields point at the views of the layout just loaded
            // into this panel, so each call fills its own item.
            ImageViewWrapper imagePhoto = mostCurrent._imagephoto;
            // The bitmap is sampled down to the view size rather than decoded at full resolution.
            imagePhoto.setBitmap(Common.LoadBitmapSample(imgPath, fileName, imagePhoto.getWidth(), mostCurrent._imagephoto.getHeight())
                    .getObject());
            mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(fileName));
            // The delete button carries the file name as its tag.
            mostCurrent._btndelete.setTag(fileName);
            mostCurrent._lblpath.setText(BA.ObjectToCharSequence(imgPath));
            Common.LogImpl("720381711", "Tag:" + itemId, 0);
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
        // The panel is returned even after a failure, possibly only partly filled.
        return panel;
    }
}
