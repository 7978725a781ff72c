/*
 * Lets a user look up a sale by its sales number, then shows the customer, product and package
 * dates and prices a service-package renewal plus any filter changes due. onCreate installs a root
 * BALayout, and WaitForLayout polls until that layout is measured. afterFirstLayout then builds
 * the activity BA, runs the globals subs and raises activity_create and activity_resume, which
 * reach the lower-case underscore subs below through processBA. Working state lives in static
 * fields and in label text, which later steps parse back as numbers and dates, so labels must keep
 * parseable text. _btnadd_click runs a resumable state machine that waits for two HTTP jobs in
 * turn, and the spinner handlers rerun _calculatepackagepayment.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One screen of the app. Static handlers reach this instance's views through mostCurrent, so only
 * one live instance is meant to own the screen at a time.
 */
public class ncs_simulator extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Static subs
	 * dereference it, so events that arrive while it is null would fail.
	 */
	public static ncs_simulator mostCurrent;
	/**
	 * Reset to false on each onCreate and set by WaitForLayout once the root layout has a size, so
	 * afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process and kept across later activity instances,
	 * so loaded subs and process state survive recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA created in afterFirstLayout; it stays null before that, which is how
	 * onResume tells that the first layout has not finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing, so a later onCreate can finish it
     * instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process as paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    public static SQL _sql1;
    public static RuntimePermissions _rtp;
    /**
     * Month number from 1 to 12, as DateTime.GetMonth returns it; the month spinner index is this
     * value minus 1.
     */
    public static int _currmth;
    public static int _curryear;
    /**
     * Years bought, from 1 to 10: _cboyear_itemclick sets position plus 1, and
     * _calculatepackagepayment multiplies the package price by it.
     */
    public static int _subscriptionyear;
    public static int _subscriptionmth;
    /**
     * Holds "1" when the package counts as expired and "0" otherwise. It is empty only between
     * _globals and _activity_create.
     */
    public static String _iswarrantyexpired = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // On the first creation in the process the shared BA is built and the subs are loaded by
        // name. On later creations an older paused instance, if any, is finished instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.ncs_simulator");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ncs_simulator).");
                previous.finish();
            }
        }
        // Keeps events treated as paused until afterFirstLayout has built the views and clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts window features before content is set, so this call has to stay
        // ahead of setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared link to an older instance's activity BA; afterFirstLayout sets the link
        // to this instance's BA once it exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here, 5 ms later, only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Posted on BA.handler and reposted every 5 ms. It stops early if the layout was already
     * handled or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // keep polling until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the root layout's params to the measured size so later layout loading works
            // against fixed dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one was still polling; only the
        // current instance goes on.
        if (this != mostCurrent)
            return;
        // This BA ties the current Activity and its root layout to the shared process BA. Views
        // and message boxes are created against it.
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.ncs_simulator");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events are raised and the activity wrapper is set up
        // again for that runtime before the normal flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.ncs_simulator", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then this screen's _globals, which creates the wrappers
        // that _activity_create fills. Reversed, _activity_create would hit null fields such as
        // _kvs.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ncs_simulator) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed before it is cleared, so only the first creation in the process sees
        // firsttime as true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may leave this screen, for example by finishing it, so the check runs
        // again before the resume event.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncs_simulator) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 on, so it is called by reflection. A
        // failure is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection. Any
            // failure is rethrown unchecked, which aborts screen creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Raised as "globals" from afterFirstLayout each time an instance is created. It makes fresh,
 * empty wrappers that the layouts loaded in _activity_create fill, and resets the current month
 * and the expiry flag.
 */
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_currmth = 0;
_curryear = 0;
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._cboyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbopmth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbopyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._clvfilter = new cuckoo.doctress.customlistview();
mostCurrent._txtinsno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproduct = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinsdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgexp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblservicedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkggstamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubtotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpkgtotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsubtotfiltercharge = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfilterdiscamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltergstamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfiltertotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalamt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastchangef = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnextchangef = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblperiod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcntf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkisfilter = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_iswarrantyexpired = "";
return "";
}
/**
 * Builds the screen: main layout, key-value store, two tab pages with half-width titles, then the
 * three spinners with their defaults.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _path = "";
LabelWrapper _lbllabel = null;
List _lstlabels = null;
TextView _tmplabel = null;
// The main layout has to provide the spinners, labels, buttons and tab strip named by the fields,
// because the code below uses them straight away.
mostCurrent._activity.LoadLayout("lySimulator",mostCurrent.activityBA);
// Opens the key-value store in the app's default external directory; _kvs later provides the
// bearer token read under "CurrUserTokenAccess".
_path = _rtp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_path,"datastore");
mostCurrent._tabstrip1.LoadLayout("lySimulatorCalc",BA.ObjectToCharSequence("Package Calculation"));
mostCurrent._tabstrip1.LoadLayout("lySimulatorFilter",BA.ObjectToCharSequence("Filter Used"));
_lbllabel = new anywheresoftware.b4a.objects.LabelWrapper();
// The tab title views are found through _getalltablabels, because the tab strip wrapper gives no
// direct access to them.
_lstlabels = _getalltablabels(mostCurrent._tabstrip1);
// each tab title takes half of the screen width
{
final anywheresoftware.b4a.BA.IterableList group7 = _lstlabels;
final int groupLen7 = group7.getSize();
int index7 = 0;
for (; index7 < groupLen7;index7++){
_tmplabel = (android.widget.TextView)(group7.Get(index7));
_lbllabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tmplabel));
_lbllabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 }
};
// Item i stands for i plus 1 years, which _cboyear_itemclick relies on when it sets
// _subscriptionyear.
mostCurrent._cboyear.Add("1 Year");
mostCurrent._cboyear.Add("2 Years");
mostCurrent._cboyear.Add("3 Years");
mostCurrent._cboyear.Add("4 Years");
mostCurrent._cboyear.Add("5 Years");
mostCurrent._cboyear.Add("6 Years");
mostCurrent._cboyear.Add("7 Years");
mostCurrent._cboyear.Add("8 Years");
mostCurrent._cboyear.Add("9 Years");
mostCurrent._cboyear.Add("10 Years");
mostCurrent._cboyear.setSelectedIndex((int) (0));
// Month items in calendar order, so spinner index plus 1 is the month number.
mostCurrent._cbopmth.Add("Jan");
mostCurrent._cbopmth.Add("Feb");
mostCurrent._cbopmth.Add("Mar");
mostCurrent._cbopmth.Add("Apr");
mostCurrent._cbopmth.Add("May");
mostCurrent._cbopmth.Add("Jun");
mostCurrent._cbopmth.Add("Jul");
mostCurrent._cbopmth.Add("Aug");
mostCurrent._cbopmth.Add("Sep");
mostCurrent._cbopmth.Add("Oct");
mostCurrent._cbopmth.Add("Nov");
mostCurrent._cbopmth.Add("Dec");
// For example, in March GetMonth gives 3, the spinner selects index 2 and the label shows "3";
// later date strings are built from that label.
_currmth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._cbopmth.setSelectedIndex((int) (_currmth-1));
mostCurrent._lblmth.setText(BA.ObjectToCharSequence(_currmth));
_subscriptionmth = _currmth;
_subscriptionyear = (int) (1);
// Six year items, from the current year up to five years ahead; index 0 is always the current
// year.
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+1));
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+2));
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+3));
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+4));
mostCurrent._cbopyear.Add(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+5));
mostCurrent._cbopyear.setSelectedIndex((int) (0));
// Sets the expiry flag to "0" until a lookup evaluates it.
_iswarrantyexpired = "0";
return "";
}
/**
 * Starts the lookup. The null parent is harmless: every parent member used below is static, so
 * Java resolves it without dereferencing the reference.
 */
public static void  _btnadd_click() throws Exception{
ResumableSub_btnAdd_click rsub = new ResumableSub_btnAdd_click(null);
rsub.resume(processBA, null);
}
// State machine for btnAdd_Click; states 62 and 65 resume after the two HTTP jobs finish.
public static class ResumableSub_btnAdd_click extends BA.ResumableSub {
/**
 * Fields keep the sub's locals alive across the two awaits, because resume returns to its caller
 * while each HTTP job runs.
 */
public ResumableSub_btnAdd_click(cuckoo.doctress.ncs_simulator parent) {
this.parent = parent;
}
cuckoo.doctress.ncs_simulator parent;
String _nowdatefirst = "";
long _nowdatefirst_2 = 0L;
String _ddate = "";
httpjob _jobncspkg = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserjs = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
String _salesno = "";
String _stkcategory = "";
String _stkcode = "";
String _stkname = "";
String _installdate = "";
String _custname = "";
String _custic = "";
String _ncsenddate = "";
String _ncsfees = "";
String _nextstart = "";
long _nextstart2 = 0L;
long _edate = 0L;
String _lastdayofmonth = "";
String _dppurchasemonth = "";
long _dppurchasemonth_2 = 0L;
String _dppurchasemonth_3 = "";
long _coolingoffdate = 0L;
int _iii = 0;
String _nextdt = "";
String _lastdt = "";
String _nextchgdt = "";
String _schchgdate = "";
httpjob _jobncspkgfc = null;
String _cp = "";
String _nextchgdate = "";
String _lastchgdate = "";
String _salesprice = "";
String _schchangedate = "";
String _new_schchangedate = "";
String _new_nextchangedate = "";
long _new_schchangedate2 = 0L;
long _new_nextchangedate2 = 0L;
double _itemexclgstamount = 0;
double _itemexclgstdiscount = 0;
double _itemgstamount = 0;
double _dividegstrate = 0;
double _filtersubtotal = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// A blank or whitespace-only sales number shows a prompt and ends the sub.
if (parent.mostCurrent._txtinsno.getText().trim().equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please key in the Sales No."),BA.ObjectToCharSequence("Sales Number"),parent.mostCurrent.activityBA);
return;

case 4:
this.state = 7;
// When _checkconnection reports no connection, a message is shown and no request is sent.
if (_checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connect Fail, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),parent.mostCurrent.activityBA);
return;

case 7:
this.state = 8;
// Resets the form before each lookup. Later steps parse these labels as numbers and add to the
// filter labels, so they must start from "0.00"; otherwise totals from an earlier lookup would
// carry over.
parent._currmth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent.mostCurrent._cbopmth.setSelectedIndex((int) (parent._currmth-1));
parent.mostCurrent._lblmth.setText(BA.ObjectToCharSequence(parent._currmth));
parent.mostCurrent._cbopyear.setSelectedIndex((int) (0));
parent.mostCurrent._lblpkgprice.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblsubtotalamt.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblsubyear.setText(BA.ObjectToCharSequence(1));
parent.mostCurrent._cboyear.setSelectedIndex((int) (0));
parent._subscriptionyear = (int) (1);
parent.mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblfiltergstamt.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence("0.00"));
parent.mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence("0.00"));
_nowdatefirst = "";
// Builds the first day of the chosen month. NumberFormat pads the month to two digits, so month 3
// with year Y gives "01/03/Y".
_nowdatefirst = "01/"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(parent.mostCurrent._lblmth.getText()),(int) (2),(int) (0))+"/"+BA.ObjectToString(parent.mostCurrent._cbopyear.GetItem(parent.mostCurrent._cbopyear.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.LogImpl("784344863",_nowdatefirst,0);
_nowdatefirst_2 = 0L;
// The DateTime format is global; both DateParse and DateTime.Date use it, so every date string in
// this screen is day first.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_nowdatefirst_2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_nowdatefirst);
anywheresoftware.b4a.keywords.Common.LogImpl("784344868","LONG:"+BA.NumberToString(_nowdatefirst_2),0);
// The dialog cannot be cancelled. It is hidden only in state 24 or state 61.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_ddate = "";
_jobncspkg = new httpjob();
_jobncspkg._initialize(processBA,"JobNCSPkg",cuckoo.doctress.ncs_simulator.getObject());
// GET request on the service's NCSsimulator path, with the trimmed sales number as the salesno
// parameter.
_jobncspkg._download2(starter._urilink+"api/Customer/NCSsimulator",new String[]{"salesno",parent.mostCurrent._txtinsno.getText().trim()});
// The bearer token comes from the key-value store. With no stored token the header still goes out,
// without a usable value.
_jobncspkg._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
// Suspends until this job's jobdone event arrives; state 62 then takes the job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobncspkg);
this.state = 62;
return;

case 62:
this.state = 8;
_jobncspkg = (httpjob) result[0];
break;

case 8:
this.state = 26;
// A failed job skips parsing and goes straight to state 26, so _result keeps its empty value and
// the not-found message is not shown.
if (_jobncspkg._success) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("784344879","ncs_simulator:"+_jobncspkg._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
// The reply must be a JSON object; its "result", "data" and "resultset" entries are read.
_parserjs.Initialize(_jobncspkg._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
// With no "resultset" entry the list wraps null and stays uninitialized, so state 11 skips the row
// loop.
_resultset.setObject((java.util.List)(_root.Get((Object)("resultset"))));
break;

case 11:
this.state = 22;
if (_resultset.IsInitialized()) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 21;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
// The row loop is split into states: 63 tests the index, 16 to 20 form the body, and 64 advances
// the index. With several rows, each one overwrites the labels and the last row shown wins.
group46 = _resultset;
index46 = 0;
groupLen46 = group46.getSize();
this.state = 63;
break;

case 63:
this.state = 21;
if (index46 < groupLen46) {
this.state = 16;
_colresultset.setObject((java.util.Map)(group46.Get(index46)));}
break;

case 64:
this.state = 63;
index46++;
break;

case 16:
this.state = 17;
_salesno = BA.ObjectToString(_colresultset.Get((Object)("SalesNo")));
_stkcategory = BA.ObjectToString(_colresultset.Get((Object)("ProductCategory")));
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("ProductCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("ProductName")));
_installdate = BA.ObjectToString(_colresultset.Get((Object)("InstallDate")));
_custname = BA.ObjectToString(_colresultset.Get((Object)("CustName")));
_custic = BA.ObjectToString(_colresultset.Get((Object)("CustIC")));
_ncsenddate = BA.ObjectToString(_colresultset.Get((Object)("NCSEndDate")));
_ncsfees = BA.ObjectToString(_colresultset.Get((Object)("ncsFees")));
parent.mostCurrent._lblname.setText(BA.ObjectToCharSequence(_custname));
parent.mostCurrent._lblic.setText(BA.ObjectToCharSequence(_custic));
parent.mostCurrent._lblproduct.setText(BA.ObjectToCharSequence("("+_stkcategory+") "+_stkcode+" - "+_stkname));
// yyyy-MM-dd... to dd/MM/yyyy
_ddate = _installdate.substring((int) (8),(int) (10))+"/"+_installdate.substring((int) (5),(int) (7))+"/"+_installdate.substring((int) (0),(int) (4));
parent.mostCurrent._lblinsdate.setText(BA.ObjectToCharSequence(_ddate));
_ddate = _ncsenddate.substring((int) (8),(int) (10))+"/"+_ncsenddate.substring((int) (5),(int) (7))+"/"+_ncsenddate.substring((int) (0),(int) (4));
parent.mostCurrent._lblpkgexp.setText(BA.ObjectToCharSequence(_ddate));
// Fees are formatted with two decimals and no grouping; a grouping comma would make the later
// Double.parseDouble calls on these labels fail.
parent.mostCurrent._lblpkgprice.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lblsubtotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ncsfees),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_nextstart = "";
_nextstart2 = (long) (0);
// _ddate now holds the package end date. Adding one month and moving to day 1 gives the first day
// of the month after expiry; an end on 15/06 gives 01/07.
_nextstart2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_ddate);
_nextstart2 = anywheresoftware.b4a.keywords.Common.DateTime.Add(_nextstart2,(int) (0),(int) (1),(int) (0));
_nextstart = "01/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nextstart2),(int) (2),(int) (0))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nextstart2));
_nextstart2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_nextstart);
break;

case 17:
this.state = 20;
// Service starts at the later of that date and the chosen month's first day.
if (_nowdatefirst_2>_nextstart2) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_nextstart2 = _nowdatefirst_2;
break;

case 20:
this.state = 64;
parent.mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_nextstart2)+" until "));
_edate = (long) (0);
// The end is one year after the start, moved to the last day of its month; a 01/07 start reads
// "until 31/07" of the following year.
_edate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_nextstart2,(int) (1),(int) (0),(int) (0));
_lastdayofmonth = "";
_lastdayofmonth = BA.NumberToString(_getlastdayofmonth(anywheresoftware.b4a.keywords.Common.DateTime.Date(_edate)));
parent.mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_nextstart2)+" until "+_lastdayofmonth+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate))));
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 25;
// Result "0" means the sale was not found: the job is released, the dialog closed and the sub ends
// without showing the result panel.
if (_result.equals("0")) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
_jobncspkg._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("* Sales not found"),BA.ObjectToCharSequence("Sales Not Found"),parent.mostCurrent.activityBA);
return;

case 25:
this.state = 26;
break;

case 26:
this.state = 27;
// Releases the first job before the second request. _btncancel_click hides the panel again and
// brings back the lookup button.
_jobncspkg._release();
parent.mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btncancel.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.False);
_dppurchasemonth = "";
_dppurchasemonth_2 = (long) (0);
// The month label and year spinner were reset in state 7, so this is the current month, taken to
// its last day below.
_dppurchasemonth = "01/"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(parent.mostCurrent._lblmth.getText()),(int) (2),(int) (0))+"/"+BA.ObjectToString(parent.mostCurrent._cbopyear.GetItem(parent.mostCurrent._cbopyear.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dppurchasemonth_2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dppurchasemonth);
_lastdayofmonth = "";
_dppurchasemonth_3 = "";
// For example, February in a leap year gives 29 and the purchase date "29/02/Y";
// _getlastdayofmonth changes the global date format back to dd/MM/yyyy.
_lastdayofmonth = BA.NumberToString(_getlastdayofmonth(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dppurchasemonth_2)));
_dppurchasemonth_3 = _lastdayofmonth+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dppurchasemonth_2),(int) (2),(int) (0))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dppurchasemonth_2));
_dppurchasemonth_2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dppurchasemonth_3);
anywheresoftware.b4a.keywords.Common.LogImpl("784344972","Purchase Month:"+_dppurchasemonth_3,0);
_coolingoffdate = (long) (0);
break;

case 27:
this.state = 34;
// The expiry test runs only when the expiry label has text, which it gets in state 16 as
// dd/MM/yyyy. Each lookup starts as not expired; without an expiry _coolingoffdate stays 0.
parent._iswarrantyexpired = "0";
if (parent.mostCurrent._lblpkgexp.getText().trim().equals("") == false) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
// the package counts as expired when the purchase month is more than 4 months past its end
_coolingoffdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.mostCurrent._lblpkgexp.getText().trim());
// Worked case: an expiry of 30/06 moves to 30/10. A purchase month ending 31/10 is later, so the
// flag becomes "1", while one ending 30/09 is not.
_coolingoffdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_coolingoffdate,(int) (0),(int) (4),(int) (0));
break;

case 30:
this.state = 33;
if (_dppurchasemonth_2>_coolingoffdate) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
parent._iswarrantyexpired = "1";
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 35;
// Clears the list so _iii, counted from 1, matches each row's position plus 1, which state 54 uses
// to find the row's panel.
parent.mostCurrent._clvfilter._clear();
_nextdt = "";
_lastdt = "";
_nextchgdt = "";
_schchgdate = "";
_iii = (int) (0);
_jobncspkgfc = new httpjob();
_jobncspkgfc._initialize(processBA,"JobNCSPkgFC",cuckoo.doctress.ncs_simulator.getObject());
// Second request on the NCSsimulatorFilter path with the same sales number and token. It returns
// the filter rows for the list.
_jobncspkgfc._download2(starter._urilink+"api/Customer/NCSsimulatorFilter",new String[]{"salesno",parent.mostCurrent._txtinsno.getText().trim()});
_jobncspkgfc._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobncspkgfc);
this.state = 65;
return;

case 65:
this.state = 35;
_jobncspkgfc = (httpjob) result[0];
break;

case 35:
this.state = 61;
// On failure, state 61 still adds the totals, releases the job and hides the dialog.
if (_jobncspkgfc._success) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("784345002","simulator pkgfc:"+_jobncspkgfc._getstring(),0);
_parserjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserjs.Initialize(_jobncspkgfc._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parserjs.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset.setObject((java.util.List)(_root.Get((Object)("resultset"))));
break;

case 38:
this.state = 60;
if (_resultset.IsInitialized()) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 59;
_colresultset = new anywheresoftware.b4a.objects.collections.Map();
group134 = _resultset;
index134 = 0;
groupLen134 = group134.getSize();
this.state = 66;
break;

case 66:
this.state = 59;
if (index134 < groupLen134) {
this.state = 43;
_colresultset.setObject((java.util.Map)(group134.Get(index134)));}
break;

case 67:
this.state = 66;
index134++;
break;

case 43:
this.state = 44;
// Keys of one filter row. All four date fields must be year-month-day strings of at least 10
// characters for the conversions below.
_stkcode = BA.ObjectToString(_colresultset.Get((Object)("StkCode")));
_stkname = BA.ObjectToString(_colresultset.Get((Object)("StkName")));
_cp = BA.ObjectToString(_colresultset.Get((Object)("ChangePeriod")));
_nextchgdate = BA.ObjectToString(_colresultset.Get((Object)("NextChangeDate")));
_lastchgdate = BA.ObjectToString(_colresultset.Get((Object)("LastChangeDate")));
_salesprice = BA.ObjectToString(_colresultset.Get((Object)("SalesPrice")));
_schchangedate = BA.ObjectToString(_colresultset.Get((Object)("SchChangeDate")));
_new_schchangedate = BA.ObjectToString(_colresultset.Get((Object)("new_SchChangeDate")));
_new_nextchangedate = BA.ObjectToString(_colresultset.Get((Object)("new_NextChangeDate")));
anywheresoftware.b4a.keywords.Common.LogImpl("784345020","SalesPrice: "+_salesprice,0);
_iii = (int) (_iii+1);
_nextdt = _nextchgdate.substring((int) (8),(int) (10))+"/"+_nextchgdate.substring((int) (5),(int) (7))+"/"+_nextchgdate.substring((int) (0),(int) (4));
_lastdt = _lastchgdate.substring((int) (8),(int) (10))+"/"+_lastchgdate.substring((int) (5),(int) (7))+"/"+_lastchgdate.substring((int) (0),(int) (4));
_nextchgdt = _new_nextchangedate.substring((int) (8),(int) (10))+"/"+_new_nextchangedate.substring((int) (5),(int) (7))+"/"+_new_nextchangedate.substring((int) (0),(int) (4));
_schchgdate = _new_schchangedate.substring((int) (8),(int) (10))+"/"+_new_schchangedate.substring((int) (5),(int) (7))+"/"+_new_schchangedate.substring((int) (0),(int) (4));
_new_schchangedate2 = (long) (0);
_new_schchangedate2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_schchgdate);
anywheresoftware.b4a.keywords.Common.LogImpl("784345030","new_SchChangeDate2_long: "+_schchgdate,0);
_new_nextchangedate2 = (long) (0);
_new_nextchangedate2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_nextchgdt);
anywheresoftware.b4a.keywords.Common.LogImpl("784345034","new_NextChangeDate2_long: "+_nextchgdt,0);
break;

case 44:
this.state = 49;
// Keeps the earlier of the two dates. When next change is not before the scheduled change, the
// scheduled one replaces it; a next change of 01/05 with a scheduled one of 01/08 keeps 01/05.
if (_new_nextchangedate2<_new_schchangedate2) { 
this.state = 46;
}else {
this.state = 48;
}
break;

case 46:
this.state = 49;
break;

case 48:
this.state = 49;
_new_nextchangedate2 = _new_schchangedate2;
break;

case 49:
this.state = 58;
// A filter whose change date falls before the purchase month's end is due; it is listed with "Y"
// (checkbox ticked), otherwise with "N".
if (_dppurchasemonth_2>_new_nextchangedate2) { 
this.state = 51;
}else {
this.state = 57;
}
break;

case 51:
this.state = 52;
// Each row is 88 dip high and as wide as the list. ChangePeriod is parsed as a double and cut to
// int, so "6" gives 6.
parent.mostCurrent._clvfilter._add(_createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"Y",parent.mostCurrent._clvfilter._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),(Object)(_iii));
break;

case 52:
this.state = 55;
// Filter charges are added only when the package counts as expired; otherwise the filter amounts
// stay "0.00".
if (parent._iswarrantyexpired.equals("1")) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
_itemexclgstamount = 0;
_itemexclgstdiscount = 0;
_itemgstamount = 0;
_dividegstrate = 0;
_filtersubtotal = 0;
// Both sides are rounded to two decimals before adding, and the next line formats again, because a
// double sum such as 0.1 plus 0.2 prints with extra digits.
parent.mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_salesprice),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
parent.mostCurrent._lblsubtotfiltercharge.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblsubtotfiltercharge.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// expired packages pay half the filter price
parent.mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_salesprice)/2.0,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
parent.mostCurrent._lblfilterdiscamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The filter total takes the running half-price amount, and the next line formats that label's own
// text again.
parent.mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblfilterdiscamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lblfiltertotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The row just added is last in the list, at index _iii minus 1; it is tinted pink, RGB 255, 192,
// 203.
_pnl = parent.mostCurrent._clvfilter._getpanel((int) (_iii-1));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (192),(int) (203)));
break;

case 55:
this.state = 58;
break;

case 57:
this.state = 58;
parent.mostCurrent._clvfilter._add(_createlistitemfc(BA.NumberToString(_iii),_stkcode,_stkname,_lastdt,_nextdt,(int) (Double.parseDouble(_cp)),_salesprice,"N",parent.mostCurrent._clvfilter._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),(Object)(_iii));
break;

case 58:
this.state = 67;
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 61;
break;

case 61:
this.state = -1;
// Grand total is package total plus filter total, each rounded to two decimals; the next line
// formats the sum so it parses cleanly next time.
parent.mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
parent.mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent.mostCurrent._lbltotalamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_jobncspkgfc._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
/**
 * Loop counters and lists kept as fields so a loop survives the switch between states; 46 is for
 * package rows, 134 for filter rows.
 */
int groupLen134,index134;
anywheresoftware.b4a.objects.collections.List group134;
int groupLen46,index46;
anywheresoftware.b4a.objects.collections.List group46;
}
/**
 * Closes this screen.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Returns the screen to lookup mode. Amount labels keep their values until the next lookup resets
 * them in state 7.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtinsno.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Reprices from label text after a spinner change. It needs a previous lookup to have filled the
 * price and expiry labels, because an unparsable label throws.
 */
public static String  _calculatepackagepayment() throws Exception{
String _mths = "";
String _smthstart = "";
long _smthstartln = 0L;
long _lblpkgexpln = 0L;
String _smthstartexp = "";
long _smthstartlnexp = 0L;
long _svcprd = 0L;
long _edate = 0L;
String _lastdayofmonth = "";
mostCurrent._lblpkggstamt.setText(BA.ObjectToCharSequence("0.00"));
mostCurrent._lblsubyear.setText(BA.ObjectToCharSequence(_subscriptionyear));
// Package total is price times years: 250.00 over 3 years gives 750.00.
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgprice.getText())*(double)_subscriptionyear,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblpkgtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblpkgtotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lblfiltertotal.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._lbltotalamt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._lbltotalamt.getText()),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_mths = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._lblmth.getText()),(int) (2),(int) (0));
_smthstart = "01/"+_mths+"/"+BA.ObjectToString(mostCurrent._cbopyear.GetItem(mostCurrent._cbopyear.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.LogImpl("784803599",_smthstart,0);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_smthstartln = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_smthstart);
anywheresoftware.b4a.keywords.Common.LogImpl("784803604","LONG:"+BA.NumberToString(_smthstartln),0);
// The expiry label must hold a dd/MM/yyyy date. As in the lookup, the next month's first day is
// the earliest possible start.
_lblpkgexpln = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblpkgexp.getText());
_lblpkgexpln = anywheresoftware.b4a.keywords.Common.DateTime.Add(_lblpkgexpln,(int) (0),(int) (1),(int) (0));
_mths = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_lblpkgexpln),(int) (2),(int) (0));
_smthstartexp = "01/"+_mths+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_lblpkgexpln));
_smthstartlnexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_smthstartexp);
// service starts at the later of the chosen month and the month after the package expiry
_svcprd = (long) (0);
if (_smthstartln<_smthstartlnexp) { 
_svcprd = _smthstartlnexp;
 }else {
_svcprd = _smthstartln;
 };
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_svcprd)+" until "));
// End is start plus the chosen years, shown at the last day of its month; a 01/07 start over 3
// years ends 31/07 three years on.
_edate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_svcprd,_subscriptionyear,(int) (0),(int) (0));
_lastdayofmonth = BA.NumberToString(_getlastdayofmonth(anywheresoftware.b4a.keywords.Common.DateTime.Date(_edate)));
mostCurrent._lblservicedate.setText(BA.ObjectToCharSequence("From "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_svcprd)+" until "+_lastdayofmonth+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_edate),(int) (2),(int) (0))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate))));
return "";
}
/**
 * Position 0 to 11 becomes month 1 to 12. The month label is what _calculatepackagepayment reads
 * to build its date.
 */
public static String  _cbopmth_itemclick(int _position,Object _value) throws Exception{
int _ncsmnth = 0;
_ncsmnth = (int) (_position+1);
mostCurrent._lblmth.setText(BA.ObjectToCharSequence(_ncsmnth));
_subscriptionmth = _ncsmnth;
_calculatepackagepayment();
return "";
}
/**
 * Position 0 to 9 becomes 1 to 10 years, matching the item texts added in _activity_create.
 */
public static String  _cboyear_itemclick(int _position,Object _item) throws Exception{
_subscriptionyear = (int) (_position+1);
_calculatepackagepayment();
return "";
}
/**
 * Counts mobile data in state CONNECTED, or Wi-Fi switched on in the settings, as a connection.
 * Every other case returns false, including DISCONNECTED, SUSPENDED and unknown states.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if ((_ph.GetDataState()).equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if ((_ph.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if ((_ph.GetDataState()).equals("DISCONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if ((_ph.GetDataState()).equals("SUSPENDED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Builds one filter row panel. Loading the detail layout rebinds the activity's shared row label
 * fields to the new panel's views, so they are set right after the load, before the next row is
 * built.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemfc(String _cnt,String _stkcode,String _stkname,String _lastchange,String _nextchange,int _period,String _price,String _freefilter,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// the layout needs a parent to be loaded with the right size
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("lySimulatorFilterDetail",mostCurrent.activityBA);
// Detached again so the list view can add the panel as its own child.
_pnl.RemoveView();
mostCurrent._lblcntf.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblstk.setText(BA.ObjectToCharSequence(_stkcode+" "+_stkname));
mostCurrent._lbllastchangef.setText(BA.ObjectToCharSequence(_lastchange));
mostCurrent._lblnextchangef.setText(BA.ObjectToCharSequence(_nextchange));
mostCurrent._lblperiod.setText(BA.ObjectToCharSequence(_period));
// Shows at least one integer digit and at most two decimals: 45.5 shows "RM 45.5".
mostCurrent._lblprice.setText(BA.ObjectToCharSequence("RM "+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_price),(int) (1),(int) (2))));
if ((_freefilter).equals("Y")) { 
mostCurrent._chkisfilter.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkisfilter.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The checkbox only displays whether the filter is due; disabling it stops the user from changing
// it.
mostCurrent._chkisfilter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return _pnl;
}
/**
 * Reads the tab strip's private fields by name, so it throws if those internal fields are missing.
 * Only TextView children are returned; other children are skipped.
 */
public static List  _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
JavaObject _jo = null;
Reflection _ref = null;
PanelWrapper _pnl = null;
List _lst = null;
ConcreteViewWrapper _view = null;
int _i = 0;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_jo, (Object)(_tabstrip));
// the tab titles live in the private tabsContainer of the internal tab strip
_ref = new Reflection();
_ref.Target = (Object)(_jo.GetField("tabStrip"));
_pnl = new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_ref.GetField("tabsContainer")));
_lst = new List();
_lst.Initialize();
_view = new ConcreteViewWrapper();
final int viewCount = _pnl.getSize();
for (_i = 0; _i < viewCount; _i++) {
_view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pnl.Get(_i)));
if (_view.getObjectOrNull() instanceof TextView) { 
_lst.Add(_view.getObject());};
 }
return _lst;
}
/**
 * Takes a dd/MM/yyyy string and sets the global date format as a side effect. switchObjectToInt
 * returns the index of the matching month: 31-day months are indexes 0 to 6, February is 11, and
 * 30-day months fall to default.
 */
public static int  _getlastdayofmonth(String _ddate) throws Exception{
String _sdate = "";
long _edate = 0L;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_sdate = _ddate;
_edate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_sdate);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_edate),(int) (1),(int) (3),(int) (5),(int) (7),(int) (8),(int) (10),(int) (12),(int) (4),(int) (6),(int) (9),(int) (11),(int) (2))) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: 
return (int) (31);
 case 11: 
// February: leap years are divisible by 4, except centuries not divisible by 400
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate)%4==0) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate)%100==0) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_edate)%400==0) { 
// Year 2000 passes all three tests and gets 29; year 1900 is divisible by 100 but not 400 and gets
// 28.
return (int) (29);
 }
return (int) (28);
 }
return (int) (29);
 }
return (int) (28);
 default: 
return (int) (30);
}
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs once per process. _rtp supplies the external directory that _activity_create opens.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_subscriptionyear = 0;
_subscriptionmth = 0;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Event target handed to each httpjob so its jobdone events reach this module.
 */
public static Class<?> getObject() {
    return ncs_simulator.class;
}
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // On API 18 and up, Back is handled in a later message and always consumed here; other
        // keys are handled at once.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
			if (new HandleKeyDelayed().runDirectly(keyCode))
		    		return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * A keypress sub returning null or true consumes the key. When it returns false, Back finishes
	 * the screen and other keys go to the default handling.
	 */
	public boolean runDirectly(int keyCode) {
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
        // Same rule as keypress: null or true consumes the key.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so later getIntent calls see it rather than the launching one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
 public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Only the current instance raises the pause event; an older instance pausing late does
		// nothing here.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ncs_simulator) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ncs_simulator) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        // On the first resume activityBA is still null, so afterFirstLayout raises the resume
        // event; later resumes post it.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still current
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ncs_simulator current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncs_simulator) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
        // The home button is enabled by reflection only when an action bar home sub exists; errors
        // are printed and ignored.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without items added through addMenuItem, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					// Value 1 is the show-if-room action mode, applied only to items flagged for
					// the bar.
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name with "_click" appended, passing the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is the action bar home button, matching the event raised below.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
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
    /**
     * Items are queued and turned into menu entries only when onCreateOptionsMenu runs.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// One event per permission; a grant result of 0 means granted, so the boolean passed is
		// true only then.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Opened in _activity_create and read for the bearer token before each request.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cboyear = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbopmth = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbopyear = null;
public cuckoo.doctress.customlistview _clvfilter = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinsno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproduct = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinsdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgexp = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblservicedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkggstamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubtotalamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpkgtotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubtotfiltercharge = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilterdiscamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltergstamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltertotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalamt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllastchangef = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnextchangef = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblperiod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcntf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmth = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkisfilter = null;
public dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.ticketlist _ticketlist = null;
public cuckoo.doctress.ticketinfo _ticketinfo = null;
public cuckoo.doctress.ncsresult _ncsresult = null;
public cuckoo.doctress.ncs_group _ncs_group = null;
public cuckoo.doctress.ncs _ncs = null;
public cuckoo.doctress.apkupdate _apkupdate = null;
public cuckoo.doctress.appointmentcalendar _appointmentcalendar = null;
public cuckoo.doctress.appointmentcancel _appointmentcancel = null;
public cuckoo.doctress.changepassword _changepassword = null;
public cuckoo.doctress.claimattachmentphoto _claimattachmentphoto = null;
public cuckoo.doctress.claimlist _claimlist = null;
public cuckoo.doctress.claimnew _claimnew = null;
public cuckoo.doctress.claimview _claimview = null;
public cuckoo.doctress.claimviewdetail _claimviewdetail = null;
public cuckoo.doctress.collectgps_v2 _collectgps_v2 = null;
public cuckoo.doctress.commission _commission = null;
public cuckoo.doctress.contactinfo _contactinfo = null;
public cuckoo.doctress.dbutils _dbutils = null;
public cuckoo.doctress.filterconsignmentreceive _filterconsignmentreceive = null;
public cuckoo.doctress.firebasemessaging _firebasemessaging = null;
public cuckoo.doctress.floatpayment _floatpayment = null;
public cuckoo.doctress.floatpaymentphoto _floatpaymentphoto = null;
public cuckoo.doctress.gpslocation _gpslocation = null;
public cuckoo.doctress.huaweimapcheckin _huaweimapcheckin = null;
public cuckoo.doctress.imagedownloader _imagedownloader = null;
public cuckoo.doctress.installationphoto _installationphoto = null;
public cuckoo.doctress.installationphoto_v2 _installationphoto_v2 = null;
public cuckoo.doctress.login _login = null;
public cuckoo.doctress.makeappointment _makeappointment = null;
public cuckoo.doctress.memacknowledgeagreement _memacknowledgeagreement = null;
public cuckoo.doctress.memberagreement _memberagreement = null;
public cuckoo.doctress.memberbilling _memberbilling = null;
public cuckoo.doctress.memberledger _memberledger = null;
public cuckoo.doctress.memconsignlist _memconsignlist = null;
public cuckoo.doctress.memconsignliststock _memconsignliststock = null;
public cuckoo.doctress.memconsignpackage _memconsignpackage = null;
public cuckoo.doctress.memconsignpackagedetail _memconsignpackagedetail = null;
public cuckoo.doctress.memconsignrequest _memconsignrequest = null;
public cuckoo.doctress.memconsignrequestadditem _memconsignrequestadditem = null;
public cuckoo.doctress.memconsignreturn _memconsignreturn = null;
public cuckoo.doctress.memconsignreturnadditem _memconsignreturnadditem = null;
public cuckoo.doctress.memo _memo = null;
public cuckoo.doctress.memoletter _memoletter = null;
public cuckoo.doctress.memovideo _memovideo = null;
public cuckoo.doctress.myinbox _myinbox = null;
public cuckoo.doctress.myinbox_msg _myinbox_msg = null;
public cuckoo.doctress.myquotation _myquotation = null;
public cuckoo.doctress.naturalcareservicelist _naturalcareservicelist = null;
public cuckoo.doctress.naturalcareservicepackage_quotation _naturalcareservicepackage_quotation = null;
public cuckoo.doctress.ncspcallentry _ncspcallentry = null;
public cuckoo.doctress.ncspcallentry_v2 _ncspcallentry_v2 = null;
public cuckoo.doctress.ncspcalllist _ncspcalllist = null;
public cuckoo.doctress.ncspexpiry _ncspexpiry = null;
public cuckoo.doctress.ncspexpirycustinfo _ncspexpirycustinfo = null;
public cuckoo.doctress.ncsprankinglist _ncsprankinglist = null;
public cuckoo.doctress.ncsresultonline _ncsresultonline = null;
public cuckoo.doctress.openpdf _openpdf = null;
public cuckoo.doctress.qrcode _qrcode = null;
public cuckoo.doctress.qrcodereader _qrcodereader = null;
public cuckoo.doctress.quotationdownload _quotationdownload = null;
public cuckoo.doctress.quotationkeyin _quotationkeyin = null;
public cuckoo.doctress.quotationlist _quotationlist = null;
public cuckoo.doctress.quotationlisthc _quotationlisthc = null;
public cuckoo.doctress.saleskeyin _saleskeyin = null;
public cuckoo.doctress.scanattendance _scanattendance = null;
public cuckoo.doctress.selfdeclarestock _selfdeclarestock = null;
public cuckoo.doctress.showimage _showimage = null;
public cuckoo.doctress.signature _signature = null;
public cuckoo.doctress.signature_group _signature_group = null;
public cuckoo.doctress.signature_ncs _signature_ncs = null;
public cuckoo.doctress.signaturecapture _signaturecapture = null;
public cuckoo.doctress.submenu74 _submenu74 = null;
public cuckoo.doctress.submenumore _submenumore = null;
public cuckoo.doctress.ticketnew _ticketnew = null;
public cuckoo.doctress.todayjobs _todayjobs = null;
public cuckoo.doctress.updatesalesorderinfo _updatesalesorderinfo = null;
public cuckoo.doctress.uploadlog _uploadlog = null;
public cuckoo.doctress.uploadtoserver _uploadtoserver = null;
public cuckoo.doctress.userprofile _userprofile = null;
public cuckoo.doctress.userprofileedit _userprofileedit = null;
public cuckoo.doctress.userprofilephoto _userprofilephoto = null;
public cuckoo.doctress.userprofilephotov2 _userprofilephotov2 = null;
public cuckoo.doctress.utilsummary _utilsummary = null;
public cuckoo.doctress.vaccine _vaccine = null;
public cuckoo.doctress.vaccinephoto _vaccinephoto = null;
public cuckoo.doctress.vieworder _vieworder = null;
public cuckoo.doctress.vieworder_v2 _vieworder_v2 = null;
public cuckoo.doctress.viewresult _viewresult = null;
public cuckoo.doctress.viewresultins _viewresultins = null;
public cuckoo.doctress.b4xcollections _b4xcollections = null;
public cuckoo.doctress.httputils2service _httputils2service = null;
}
