// Module "myinbox": the inbox, opened from the home screen; its code is absent from the first commit. It lists the member's messages from the server, keeps them in the local JobEmail table and opens myinbox_msg for the picked one.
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
 * Shows the member's inbox: each time the screen resumes, a resumable sub downloads the member's
 * messages with a bearer token and replaces all rows of the local JobEmail table with them. Then
 * the rows are redrawn from that table into the custom list view, leaving out status 4, and a
 * picked row's subject, text and date are put in the key-value store before MyInbox_Msg is
 * started. Lifecycle callbacks go into the B4A runtime through processBA, and static mostCurrent
 * is the live instance that the static subs act on. The SQL connection is a process global that is
 * opened once and kept across screens.
 */
public class myinbox extends Activity implements B4AActivity{

	/**
	 * Set in onCreate and onResume and cleared on a real pause, so posted runnables and static
	 * subs find out whether this instance is still in front.
	 */
	public static myinbox mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * A process global: created in _process_globals and opened in activity_create only while it is not
 * yet initialized, so re-creating the screen reuses the open database.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public cuckoo.doctress.customlistview _clvinbox = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubject = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public cuckoo.doctress.keyvaluestore _kvs = null;
public cuckoo.doctress.starter _starter = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// The process BA is built only for the first instance; a later one finishes any earlier
		// instance still kept in previousOne.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.myinbox");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myinbox).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises create and resume, so no event reaches this
        // screen before its layout is loaded.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll posted from here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Polls every 5 ms until the first layout pass gives a nonzero width.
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
	private void afterFirstLayout() {
        // Skips setup if another instance became current while the poll was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.myinbox");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.myinbox", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must come first, because they create the list and store wrappers that
        // activity_create loads into.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myinbox) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Create can leave this screen, so resume is raised only while this instance is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myinbox) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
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
            // A hook returning true replaces the menu built from addMenuItem.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, for items marked addToBar.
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
		return myinbox.class;
	}
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is answered as handled at once and the keypress sub runs
			// from a posted message.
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
			// A null or true answer means handled; only a false answer on Back finishes the screen
			// here.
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
		// Older instances that pause after a newer one took over raise no pause event.
		if (this != mostCurrent) return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (myinbox) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (myinbox) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // dontPause keeps the screen current and unpaused while the pause event is still
        // delivered.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered while not finishing, so a new instance can finish this one in onCreate.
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
            // 0 is PERMISSION_GRANTED, so one event per permission carries a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Posting the resume means activity_resume, and with it the inbox reload, runs after
        // onResume returns.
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
			myinbox mc = mostCurrent;
			// Drops the resume if a different instance is current or this one paused again.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (myinbox) Resume **");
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
            // Any failure in the main class's process globals aborts creation with a
            // RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ly_inbox",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,cuckoo.doctress.starter._rp.GetSafeDirDefaultExternal(""),"datastore");
// The third argument of Initialize is false, so the database file doctressdb.db must already exist
// with a JobEmail table.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(cuckoo.doctress.starter._rp.GetSafeDirDefaultExternal(""),"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Finishes here and returns true, so HandleKeyDelayed does not finish the screen a second time.
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Each time the screen shows (also back from a message), the list is fetched again.
 */
public static String  _activity_resume() throws Exception{
_loadinbox();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _loadinbox() throws Exception{
// Runs up to the first WaitFor and returns; the list is filled when jobdone resumes the sub.
ResumableSub_LoadInbox rsub = new ResumableSub_LoadInbox(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadInbox extends BA.ResumableSub {
public ResumableSub_LoadInbox(cuckoo.doctress.myinbox parent) {
this.parent = parent;
}
cuckoo.doctress.myinbox parent;
cuckoo.doctress.httpjob _jobinbox = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _resultset = null;
anywheresoftware.b4a.objects.collections.Map _colresultset = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // States run in the order 0, 5, 1, then 2 or 3, then 4; a break goes round the loop into
        // the state just set, and -1 ends the sub.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ..."),anywheresoftware.b4a.keywords.Common.False);
_jobinbox = new cuckoo.doctress.httpjob();
_jobinbox._initialize(processBA,"JobInbox",myinbox.getObject());
// MemberCode is the stored CurrUserLoginID, and the bearer header uses CurrUserTokenAccess; both
// must already be in the store.
_jobinbox._download2(mostCurrent._starter._urilink+"api/NDNDS/NDNDSInbox",new String[]{"MemberCode",BA.ObjectToString(mostCurrent._kvs._getsimple("CurrUserLoginID"))});
_jobinbox._getrequest().SetHeader("Authorization","Bearer "+BA.ObjectToString(mostCurrent._kvs._getsimple("CurrUserTokenAccess")));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobinbox));
// Set after WaitFor and before returning, so the jobdone result that comes back in result[0]
// reaches state 5.
this.state = 5;
return;

case 5:
//C
this.state = 1;
_jobinbox = (cuckoo.doctress.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Success leads to state 2, which rewrites the table; failure leads to state 3, which only shows a
// message; both end in state 4.
if (_jobinbox._success) { 
this.state = 2;
}else {
this.state = 3;
}if (true) break;

case 2:
//C
this.state = 4;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobinbox._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_resultset = new anywheresoftware.b4a.objects.collections.List();
_resultset = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("resultset"))));
// The table is emptied before the resultset is checked, so a reply without a resultset leaves no
// stored messages.
_sql1.ExecNonQuery("DELETE FROM JobEmail");
if (_resultset.IsInitialized()) { 
for (_i = 0; _i < _resultset.getSize(); _i++) {
_colresultset = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_resultset.Get(_i)));
// ItemNo stores the 1-based server position, so a reply of three messages gives ItemNo 1, 2 and 3,
// and the list keeps the server's order.
_sql1.ExecNonQuery2("INSERT INTO JobEmail (ItemNo, StatusID, ID, Subject, Msg, CDate) VALUES (?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_i+1),_colresultset.Get((Object)("StatusID")),_colresultset.Get((Object)("ID")),_colresultset.Get((Object)("Subject")),_colresultset.Get((Object)("Msg")),_colresultset.Get((Object)("CDate"))}));
}
 };
if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Failed, Please Check Your Internet Connection or Wifi."),BA.ObjectToCharSequence("Fail"),mostCurrent.activityBA);
if (true) break;

// Runs after both success and failure, so after a failed fetch the list still shows the rows kept
// from the last good one.
case 4:
//C
this.state = -1;
_jobinbox._release();
_showinbox();
if (true) break;
}
}
}
}
/**
 * Lists the kept messages (deleted ones, StatusID 4, left out); the row's value is the message ID.
 */
public static String  _showinbox() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Cleared first, because every resume redraws the whole list.
mostCurrent._clvinbox._clear();
// IFNULL keeps rows with no StatusID, which compare as '' and so are not left out.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT ID, Subject, CDate, StatusID FROM JobEmail WHERE IFNULL(StatusID,'')<>'4' ORDER BY ItemNo"));
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Each panel is briefly added to the activity at the list's width and 60 dip so the row layout
// loads at that size, then removed so the list can hold it.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),mostCurrent._clvinbox._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_p.LoadLayout("ly_Inbox_List",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lblsubject.setText(BA.ObjectToCharSequence(_cur.GetString("Subject")));
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_cur.GetString("CDate")));
// Only StatusID "1" shows no mark; any other value, or a null one (GetString gives null), shows
// "NEW".
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(("1".equals(_cur.GetString("StatusID")) ? "" : "NEW")));
mostCurrent._clvinbox._add(_p,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)(_cur.GetString("ID")));
}
// Closing the cursor frees it.
_cur.Close();
return "";
}
/**
 * Raised by the clvinbox list with the row's index and its value, which is the message ID put in
 * by _showinbox.
 */
public static String  _clvinbox_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT Subject, Msg, CDate FROM JobEmail WHERE ID=?",new String[]{BA.ObjectToString(_value)}));
// A row that is no longer in the table, for example after a newer fetch, opens nothing.
if (_cur.getRowCount()==0) { 
_cur.Close();
return "";
 };
_cur.setPosition((int) (0));
// The four values are in the store before MyInbox_Msg starts, so that screen can read them.
mostCurrent._kvs._putsimple("Inbox_id",_value);
mostCurrent._kvs._putsimple("Inbox_Subject",(Object)(_cur.GetString("Subject")));
mostCurrent._kvs._putsimple("Inbox_Msg",(Object)(_cur.GetString("Msg")));
mostCurrent._kvs._putsimple("Inbox_cdate",(Object)(_cur.GetString("CDate")));
_cur.Close();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MyInbox_Msg"));
return "";
}
public static void  _jobdone(cuckoo.doctress.httpjob _job) throws Exception{
}
public static String  _globals() throws Exception{
mostCurrent._clvinbox = new cuckoo.doctress.customlistview();
mostCurrent._lblsubject = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
return "";
}
/**
 * Runs once per process and creates the SQL wrapper that activity_create then opens.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
