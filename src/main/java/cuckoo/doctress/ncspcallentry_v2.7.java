package cuckoo.doctress;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;

import java.lang.ref.WeakReference;

// The activity's startup sequence: loading the tab layouts, filling the year and month
// selectors, setting default dates and discount values, and the resume, key, menu and
// layout-wait helpers.
public class ncspcallentry_v2 extends Activity implements B4AActivity {
    public static double _disc;
    public static int _dispcent;
    public static String _enddate = "";
    public static String _iswarrantyexpired = "";
    public static long _ltempend;
    public static long _ltemporder;
    public static String _orderdate = "";
    public static RuntimePermissions _rtp;
    public static int _subscriptionyear;
    public static int _zzz;
    static boolean afterFirstLayout;
    public static ncspcallentry_v2 mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public keyvaluestore _kvs = null;
    public TabStripViewPager _tabstrip1 = null;
    public EditTextWrapper _txtsalesno = null;
    public ScrollViewWrapper _scrollview1 = null;
    public SpinnerWrapper _cboyear = null;
    public ScrollViewWrapper _scrollview2 = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rboutrightplan = null;
    public LabelWrapper _lbl_osdesc = null;
    public LabelWrapper _lbl_osamt = null;
    public EditTextWrapper _txticontactno = null;
    public ButtonWrapper _btnirecalldate = null;
    public EditTextWrapper _txtiremark = null;
    public SpinnerWrapper _cboicontactno = null;
    public IME _ime = null;
    public SpinnerWrapper _cbohisyear = null;
    public SpinnerWrapper _cbohismonth = null;

    /**
     * A state machine for Activity_Create. Each case sets the next state and continues the loop,
     * -1 ends it, and case 14 returns to pause on Sleep.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        BA.IterableList tabLabels;
        int tabLabelCount;
        int tabLabelIndex;
        int monthLimit;
        int monthStep;
        LabelWrapper _lbl = null;
        String _dir = "";
        ncspcallentry_v2 parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(ncspcallentry_v2 parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The main layout must load first, because _tabstrip1 only exists after
                        // it. The tab pages are then added in display order.
                        ncspcallentry_v2.mostCurrent._activity.LoadLayout("ly_NCSPCallEntry_v2",
                                ncspcallentry_v2.mostCurrent.activityBA);
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_Scroll1",
                                BA.ObjectToCharSequence("CCSP Info"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_SalesInfo_v2",
                                BA.ObjectToCharSequence("Sales Info"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_Scroll2",
                                BA.ObjectToCharSequence("Call Log"));
                        ncspcallentry_v2.mostCurrent._tabstrip1.LoadLayout("ly_NCSPCallEntry_CallHistory",
                                BA.ObjectToCharSequence("Call Log History"));
                        continue;
                    case 1:
                        // for each tab label
                        state = 4;
                        _lbl = new LabelWrapper();
                        tabLabels = ncspcallentry_v2._getalltablabels(ncspcallentry_v2.mostCurrent._tabstrip1);
                        tabLabelIndex = 0;
                        tabLabelCount = tabLabels.getSize();
                        state = 15;
                        continue;
                    case 3:
                        state = 16;
                        // Each tab label is widened to 35% of the activity width.
                        _lbl.setWidth(Common.PerXToCurrent(35.0F, ncspcallentry_v2.mostCurrent.activityBA));
                        continue;
                    case 4:
                        state = 5;
                        ncspcallentry_v2.mostCurrent._scrollview1.FullScroll(true);
                        ncspcallentry_v2.mostCurrent._scrollview1.getPanel()
                                .LoadLayout("ly_NCSPCallEntry_NCSPkg", ncspcallentry_v2.mostCurrent.activityBA);
                        // The panel is made taller than the screen so the loaded layout can
                        // scroll: 1500 dip here, 1000 dip for the call log.
                        ncspcallentry_v2.mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(1500));
                        ncspcallentry_v2.mostCurrent._scrollview2.FullScroll(true);
                        ncspcallentry_v2.mostCurrent._scrollview2.getPanel()
                                .LoadLayout("ly_NCSPCallEntry_InputCall", ncspcallentry_v2.mostCurrent.activityBA);
                        ncspcallentry_v2.mostCurrent._scrollview2.getPanel().setHeight(Common.DipToCurrent(1000));
                        _dir = ncspcallentry_v2._rtp.GetSafeDirDefaultExternal("");
                        // The store must be initialized here, because case 19 reads
                        // CallEntrySalesNo from it.
                        ncspcallentry_v2.mostCurrent._kvs._initialize(ncspcallentry_v2.processBA, _dir, "datastore");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("1 Year");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("2 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("3 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("4 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("5 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("6 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("7 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("8 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("9 Years");
                        ncspcallentry_v2.mostCurrent._cboyear.Add("10 Years");
                        // Index 0 is "1 Year", which matches _subscriptionyear = 1 below.
                        ncspcallentry_v2.mostCurrent._cboyear.setSelectedIndex(0);
                        ncspcallentry_v2._subscriptionyear = 1;
                        ncspcallentry_v2._iswarrantyexpired = "0";
                        ncspcallentry_v2.mostCurrent._rboutrightplan.setChecked(true);
                        ncspcallentry_v2.mostCurrent._lbl_osdesc.setVisible(false);
                        ncspcallentry_v2.mostCurrent._lbl_osamt.setVisible(false);
                        ncspcallentry_v2.mostCurrent._cboicontactno.Add("+60-");
                        ncspcallentry_v2.mostCurrent._cboicontactno.setSelectedIndex(0);
                        // call history covers the current and the previous year
                        ncspcallentry_v2.mostCurrent._cbohisyear.Add(
                                BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
                        ncspcallentry_v2.mostCurrent._cbohisyear.Add(
                                BA.NumberToString(DateTime.GetYear(DateTime.getNow()) - 1));
                        ncspcallentry_v2.mostCurrent._cbohisyear.setSelectedIndex(0);
                        continue;
                    case 5:
                        // for month = 1 to 12
                        state = 8;
                        monthStep = 1;
                        monthLimit = 12;
                        // A static field is the loop counter, so it keeps the value 13 after the
                        // loop ends.
                        ncspcallentry_v2._zzz = 1;
                        state = 17;
                        continue;
                    case 7:
                        state = 18;
                        ncspcallentry_v2.mostCurrent._cbohismonth.Add(BA.NumberToString(ncspcallentry_v2._zzz));
                        continue;
                    case 8:
                        {
                            state = 9;
                            // Months were added as "1" to "12" in order, so index is month minus
                            // one. For example, March selects index 2.
                            ncspcallentry_v2.mostCurrent._cbohismonth
                                    .setSelectedIndex(DateTime.GetMonth(DateTime.getNow()) - 1);
                            // A minimum of two integer digits pads single digits, so 5 becomes
                            // "05". The replace drops any grouping separator.
                            String day = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            String month = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            ncspcallentry_v2.mostCurrent._btnirecalldate.setText(BA.ObjectToCharSequence(day + "/"
                                    + month + "/" + BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
                            ncspcallentry_v2.mostCurrent._ime.Initialize("IME");
                            // Remarks are capped at 300 characters and contact numbers at 15.
                            ncspcallentry_v2.mostCurrent._ime.SetLengthFilter(
                                    ncspcallentry_v2.mostCurrent._txtiremark.getObject(), 300);
                            ncspcallentry_v2.mostCurrent._ime.SetLengthFilter(
                                    ncspcallentry_v2.mostCurrent._txticontactno.getObject(), 15);
                            String orderDay = Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            String orderMonth = Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()), 2, 0)
                                    .replace(",", "");
                            // Dashes are used here, unlike the recall date, so the string matches
                            // the dd-MM-yyyy pattern that DateParse reads at 186.
                            ncspcallentry_v2._orderdate = orderDay + "-" + orderMonth + "-"
                                    + BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
                            ncspcallentry_v2._enddate = "31-12-2019";
                            // This must come before both DateParse calls, which read this pattern.
                            // DateTime's format is process-wide, so later Date and DateParse calls
                            // elsewhere also use dd-MM-yyyy.
                            DateTime.setDateFormat("dd-MM-yyyy");
                            ncspcallentry_v2._ltempend = DateTime.DateParse(ncspcallentry_v2._enddate);
                            ncspcallentry_v2._ltemporder = DateTime.DateParse(ncspcallentry_v2._orderdate);
                            Common.LogImpl("785655631", "EndDate:" + DateTime.Date(ncspcallentry_v2._ltempend), 0);
                            Common.LogImpl("785655632", "OrderDate:" + DateTime.Date(ncspcallentry_v2._ltemporder), 0);
                            continue;
                        }
                    case 9:
                        // orders up to the end date get the full discount, later ones half
                        state = 14;
                        // Both values are tick counts at the start of their day, so an order on
                        // the end date itself still gets the full discount.
                        if (ncspcallentry_v2._ltemporder <= ncspcallentry_v2._ltempend) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        state = 14;
                        // _disc always equals _dispcent / 100 in both branches; keep the pair
                        // consistent.
                        ncspcallentry_v2._dispcent = 100;
                        ncspcallentry_v2._disc = 1.0;
                        continue;
                    case 13:
                        state = 14;
                        ncspcallentry_v2._dispcent = 50;
                        ncspcallentry_v2._disc = 0.5;
                        continue;
                    case 14:
                        state = -1;
                        // The dialog is not cancelable and stays up through the sleep; nothing
                        // here dismisses it.
                        Common.ProgressDialogShow2(ncspcallentry_v2.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Loading ..."), false);
                        // Sleep schedules a later call to resume, so state must already be 19 when
                        // control returns; the earlier -1 is overwritten. Resumption runs case 19
                        // after roughly 3000 ms.
                        Common.Sleep(ncspcallentry_v2.mostCurrent.activityBA, this, 3000);
                        state = 19;
                        return;
                    case 15:
                        state = 4;
                        if (tabLabelIndex < tabLabelCount) {
                            state = 3;
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) tabLabels.Get(tabLabelIndex));
                        }
                        continue;
                    case 16:
                        state = 15;
                        tabLabelIndex++;
                        continue;
                    case 17:
                        state = 8;
                        // The test covers both step directions, but the step is always 1 here.
                        if (monthStep > 0 && ncspcallentry_v2._zzz <= monthLimit
                                || monthStep < 0 && ncspcallentry_v2._zzz >= monthLimit) {
                            state = 7;
                        }
                        continue;
                    case 18:
                        state = 17;
                        ncspcallentry_v2._zzz = ncspcallentry_v2._zzz + 0 + monthStep;
                        continue;
                    case 19:
                        state = -1;
                        ncspcallentry_v2.mostCurrent._txtsalesno.setText(BA.ObjectToCharSequence(
                                ncspcallentry_v2.mostCurrent._kvs._getsimple("CallEntrySalesNo").replace("`", "")));
                        ncspcallentry_v2._searchsalesinfo(ncspcallentry_v2.mostCurrent._txtsalesno.getText());
                        ncspcallentry_v2._getreason();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * A weak reference keeps a pending resume message from holding a destroyed activity. Resume is
     * raised only if this instance is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ncspcallentry_v2 mostCurrent = ncspcallentry_v2.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                ncspcallentry_v2.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ncspcallentry_v2) Resume **");
                if (mostCurrent != ncspcallentry_v2.mostCurrent) {
                    return;
                }
                ncspcallentry_v2.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Returns true when the event was handled, or when the back key finished the activity. A
         * null result counts as handled. False lets the system process the key.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) ncspcallentry_v2.processBA.raiseEvent2(ncspcallentry_v2.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                // unhandled back key closes the activity
                if (keyCode == 4) {
                    ncspcallentry_v2.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the sender, and returning true consumes the click.
            ncspcallentry_v2.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Reposts itself every 5 ms until the layout has a width. It then fixes the layout params to
     * the measured size and calls afterFirstLayout once. It stops without acting if the flag is
     * already set or there is no current activity.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (ncspcallentry_v2.afterFirstLayout) {
                return;
            }
            if (ncspcallentry_v2.mostCurrent == null) {
                return;
            }
            // poll until the layout has been measured
            if (ncspcallentry_v2.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            ncspcallentry_v2.mostCurrent.layout.getLayoutParams().height = ncspcallentry_v2.mostCurrent.layout.getHeight();
            ncspcallentry_v2.mostCurrent.layout.getLayoutParams().width = ncspcallentry_v2.mostCurrent.layout.getWidth();
            ncspcallentry_v2.afterFirstLayout = true;
            ncspcallentry_v2.mostCurrent.afterFirstLayout();
        }
    }
}
