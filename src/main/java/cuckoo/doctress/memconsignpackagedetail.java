// Module "memconsignpackagedetail": started by memconsignpackage; its code is absent from the first commit. It shows the lines of the consignment its caller hands it through the store (ConsignNo, ReqDate, ConStatus), read from the server like the consignment stock lines; Back closes it.
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Fills a header from values another screen left in the key-value store, then fetches the
 * consignment's stock lines from the server and adds one row per line to the custom list view.
 * Android lifecycle callbacks pass into the B4A runtime through processBA, which calls the
 * underscore-named static subs by event name. Static mostCurrent is the live instance those subs
 * work on, so they only work between afterFirstLayout and the next real pause. Loading goes
 * through a resumable sub that waits on two HTTP jobs in turn: a token request, then the detail
 * request.
 */
public class memconsignpackagedetail extends Activity implements B4AActivity{

	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * event subs and the delayed runnables read it, and they stop when it is null or has become
	 * another instance.
	 */
	public static memconsignpackagedetail mostCurrent;
	/**
	 * Static so that a WaitForLayout poll still queued after the layout has been handled returns
	 * without running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after that call, so it is true
	 * only for the first creation in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it and leave
     * only one instance alive; the weak reference does not keep a destroyed activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Must be initialized in activity_create before any get or put, because the load sub reads
 * ConsignNo and writes the access token through it.
 */
public cuckoo.doctress.keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsignno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatusdesc = null;
/**
 * Both the header labels and the row labels are rebound by LoadLayout to the views whose names
 * match, so these fields always point at the views of the layout that was loaded last.
 */
public cuckoo.doctress.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstkname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreqqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsignqty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrecvqty = null;
public cuckoo.doctress.starter _starter = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// The process-wide BA is built only once; later creations reuse it and instead finish any
		// earlier instance that is still alive.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.memconsignpackagedetail");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memconsignpackagedetail).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised create and resume, so events do not
        // reach this screen before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here only when startFromActivity returns true; it is
        // handed wl in both cases.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the first layout pass has not run yet, so the poll tries again
			// 5 ms later until a size is known.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before the B4A layout is loaded, so
			// views are placed against real pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting, and then this one
        // must not build its runtime state.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.memconsignpackagedetail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.memconsignpackagedetail", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the label, list and
        // store wrappers that create then uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memconsignpackagedetail) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or start another one, so the resume event is
		// raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memconsignpackagedetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection, so that menus added during create are rebuilt on API 11
				// and later.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // A hook that returns true takes over menu building, and the menu items registered
            // through addMenuItem are then not added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it applies only to items
				        // marked addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the runtime's culture, so the click raises, for
            // example, "save_click" for an item whose event name is Save.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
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
    public static Class<?> getObject() {
		return memconsignpackagedetail.class;
	}
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The lookup is cached on first use, because whether the sub exists does not change while
		// the activity lives.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress sub runs from a
			// posted message instead of inside onKeyDown.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no answer from the sub) or true counts as handled; only false lets
			// Back finish the screen or lets other keys reach the platform.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
		// Only the current, fully created instance raises activity_pause; an older instance
		// pausing after a newer one was created does nothing.
		if (this != mostCurrent) return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memconsignpackagedetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memconsignpackagedetail) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised but the screen stays current and is
        // not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that is not finishing is remembered so that a re-creation can finish it.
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
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission raises
            // its own event with a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises the resume
        // event itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
		public void run() {
			memconsignpackagedetail mc = mostCurrent;
			// Drops the message if another instance became current, or this one paused, between
			// posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memconsignpackagedetail) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Process globals are started through the package's main class by reflection, and any
            // failure there stops creation with a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_MemConsignPackageDetail",mostCurrent.activityBA);
// The store lives in the file "datastore" under the external safe folder, shared with the screens
// that put ConsignNo, ReqDate and ConStatus.
mostCurrent._kvs._initialize(processBA,mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"datastore");
mostCurrent._lblconsignno.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("ConsignNo")));
mostCurrent._lblreqdate.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("ReqDate")));
mostCurrent._lblstatusdesc.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("ConStatus")));
// Returns once the first HTTP job is queued; rows arrive later, when the resumable sub resumes.
_loaddetail();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// Returning true makes HandleKeyDelayed treat Back as handled, because this sub has already
// finished the screen.
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(int _cnt,String _scode,String _sname,String _reqqty,String _consignqty,String _recvqty,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is first added to the activity at full row size so the item layout loads against width
// w and height h, then removed so the list view can take it as a child.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_w,_h);
_p.LoadLayout("ly_MemConsignPackageDetail_Item",mostCurrent.activityBA);
_p.RemoveView();
// Fills the labels just rebound by the item layout; for count 3, code "A1" and name "Gauze" the
// row reads 3, "A1 Gauze", "Req: 5" and so on.
mostCurrent._lblcnt.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._lblstkname.setText(BA.ObjectToCharSequence(_scode+" "+_sname));
mostCurrent._lblreqqty.setText(BA.ObjectToCharSequence("Req: "+_reqqty));
mostCurrent._lblconsignqty.setText(BA.ObjectToCharSequence("Consign: "+_consignqty));
mostCurrent._lblrecvqty.setText(BA.ObjectToCharSequence("Recv: "+_recvqty));
return _p;
}
public static String  _globals() throws Exception{
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
mostCurrent._lblconsignno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatusdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv1 = new cuckoo.doctress.customlistview();
mostCurrent._lblcnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstkname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreqqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconsignqty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrecvqty = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static void  _loaddetail() throws Exception{
// The parent is null because every step goes through the static mostCurrent instead of an
// instance.
ResumableSub_LoadDetail rsub = new ResumableSub_LoadDetail(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadDetail extends BA.ResumableSub {
public ResumableSub_LoadDetail(cuckoo.doctress.memconsignpackagedetail parent) {
this.parent = parent;
}
cuckoo.doctress.memconsignpackagedetail parent;
cuckoo.doctress.commonclass _commoncls = null;
cuckoo.doctress.httpjob _jobloginjson = null;
cuckoo.doctress.httpjob _jobsearch = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _zz = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case stores the next state before it waits, so the jobdone result passed to the
        // next resume lands in the following case, and -1 ends the sub.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_commoncls = new cuckoo.doctress.commonclass();
_commoncls._initialize(processBA);
// Without a connection the sub returns while no dialog is open and no job exists, so nothing has
// to be cleaned up.
if (_commoncls._checkconnection()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
return;
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_jobloginjson = new cuckoo.doctress.httpjob();
_jobloginjson._initialize(processBA,"JobLoginJson",memconsignpackagedetail.getObject());
// Requests an access token with a password-grant form body; the reply's access_token is read in
// the next step.
_jobloginjson._poststring(mostCurrent._starter._urilink+"authorize","username=YOUR_USERNAME&password=YOUR_PASSWORD&grant_type=password");
// The timeout is in milliseconds: 60 * 1000 gives 60 seconds.
_jobloginjson._getrequest().setTimeout((int) (60*1000));
// WaitFor registers this sub for the jobdone event of this job; the job comes back as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobloginjson));
return;

case 1:
this.state = 2;
_jobloginjson = (cuckoo.doctress.httpjob) result[0];
if (_jobloginjson._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
_jobloginjson._release();
return;
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobloginjson._getstring());
_root = _parser.NextObject();
// The token is written to the store first and read back for the bearer header below, so later
// screens can reuse it as well.
mostCurrent._kvs._putsimple("CurrUserTokenAccess",BA.ObjectToString(_root.Get((Object)("access_token"))));
_jobloginjson._release();
// Clears the list before the detail request, so a failed request leaves it empty instead of
// showing stale rows.
mostCurrent._clv1._clear();
_jobsearch = new cuckoo.doctress.httpjob();
_jobsearch._initialize(processBA,"JobSearch",memconsignpackagedetail.getObject());
// Sends ConsignNo as a query parameter of a GET request, taken from the same store key as the
// header label.
_jobsearch._download2(mostCurrent._starter._urilink+"api/Doctor/GetMemConsignmentDetail",new String[]{"ConsignNo",mostCurrent._kvs._getsimple("ConsignNo")});
_jobsearch._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_jobsearch._getrequest().setTimeout((int) (60*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobsearch));
return;

case 2:
// Set to -1 first, so a stray later resume ends without acting.
this.state = -1;
_jobsearch = (cuckoo.doctress.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A failed request shows a connection message; a result other than "1" shows the data text.
if (_jobsearch._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobsearch._getstring());
_root = _parser.NextObject();
if (BA.ObjectToString(_root.Get((Object)("result"))).trim().equals("1")) { 
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
// Each row gets its 1-based position as both its shown count and its list value, so a result set
// of two rows gives entries numbered 1 and 2.
for (_zz = 0; _zz < _resultset.getSize(); _zz++) {
_row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_resultset.Get(_zz)));
// Rows are 80 dip high both as panels and as list entries, and take the list view's current width;
// the received quantity is read from the key "RevQty".
mostCurrent._clv1._add(_createlistitem((int) (_zz+1),BA.ObjectToString(_row.Get((Object)("StkCode"))),BA.ObjectToString(_row.Get((Object)("StkName"))),BA.ObjectToString(_row.Get((Object)("ReqQty"))),BA.ObjectToString(_row.Get((Object)("ConsignQty"))),BA.ObjectToString(_row.Get((Object)("RevQty"))),mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(_zz+1));
}
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(BA.ObjectToString(_root.Get((Object)("data")))),BA.ObjectToCharSequence("Consignment Stock Listing"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
 };
// Released on every path that reaches this step, whether the request failed, the result was not
// "1" or rows were added.
_jobsearch._release();
return;
            }
        }
    }
}
public static String  _process_globals() throws Exception{
return "";
}
}
