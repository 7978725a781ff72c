// Example program "main" (package cuckoo.doctress.examples) of the libraries bundled with the app that no screen of the app calls: NotificationBadge, PhotoPager, xnGrid, CRGeoRot, CRGeoRot2 and CRGoogVR, each called as the app's modules call a library; it logs what each one did.
package cuckoo.doctress.examples;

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
 * Runs a B4A activity whose lifecycle callbacks raise named events into the static underscore subs
 * at the end of the class. Those subs drive six library objects and log what they report. onCreate
 * builds the process-wide processBA once, WaitForLayout polls until the root layout has a width,
 * and afterFirstLayout creates activityBA, runs the globals and raises activity_create then
 * activity_resume. Static state such as mostCurrent, processBA, isFirst and previousOne is shared
 * by all instances, and the static subs reach the current instance's fields only through
 * mostCurrent. _globals must run before _activity_create, which initializes the objects _globals
 * creates.
 */
public class main extends Activity implements B4AActivity{

	/**
	 * The instance in front: set by onCreate and onResume, and cleared by onPause unless dontPause
	 * is set. Every static sub below reads its fields through it, so those subs dereference null
	 * if they run while no instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Static, so shared by all instances: onCreate resets it to false, and WaitForLayout sets it
	 * once the layout has a width, so creation runs at most once per posted wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument and then clears it, so a recreated activity gets false.
	 */
	static boolean isFirst = true;
    /**
     * Guards _process_globals so it runs once per process; initializeProcessGlobals sets it before
     * making the call.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept for later instances, so hooks, sub
	 * lookups and events outlive a single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this activity and its layout; it stays null until
	 * afterFirstLayout, which is how onResume tells that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem; while it is null, onCreateOptionsMenu returns false and no menu is
     * shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Lazy caches of subExists: null until the first key event, then fixed for this instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Each of these six fields stays null until _globals assigns a new object, which happens on every
 * creation before _activity_create initializes it.
 */
public de.torviro.NotificationBadgeWrapper _badge = null;
public it.giuseppe.salvi.library.vp.core.PhotoPagerMain _pager = null;
public it.norvatro.xnObjects.xnGrid _grid = null;
public lorberen.com.crgeorot.CRGeoRot _geo = null;
public lorberen.com.crgeorot2.CRGeoRot2 _geo2 = null;
public lorberen.com.crgvr.CRGoogVR _vr = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// Only the first instance in the process builds processBA, loads this class's subs into it
		// and sets the layout scale from the display density, e.g. 2.0 on a 320 dpi screen.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress.examples", "cuckoo.doctress.examples.main");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// A later instance finishes the one that onPause left behind, unless it is this same
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout or ResumeMessage unpauses them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so this call must stay ahead of
        // the layout.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The shared process context points to no activity until afterFirstLayout stores a weak
        // reference to the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so the WaitForLayout run below does not return at once because an earlier instance
        // set the flag.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; the first poll is posted 5 ms later only when
        // startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the root layout every 5 ms on the UI handler until its width is nonzero, then runs
	 * afterFirstLayout once. It stops without acting if creation already ran or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size, e.g. 1080 by 1920, into the layout params so the
			// root keeps that fixed size for views added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and raises the creation events in a fixed order: shell events
	 * when in shell mode, process globals, globals, activity_create, then activity_resume and a
	 * menu refresh.
	 */
	private void afterFirstLayout() {
        // A newer instance took over while the layout was awaited, so this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cuckoo.doctress.examples", "cuckoo.doctress.examples.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared ViewWrapper.lastId counter to 0 before any view of this activity is
        // created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation; CREATE then hands over this
        // activity's contexts, and the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.examples.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals creates the fresh library objects that
        // activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so any later instance reports FirstTime false.
		isFirst = false;
		// If activity_create let another instance become current, resume is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the menu is invalidated through reflection so that items added
        // during activity_create reach onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items are only collected here; they become real menu entries the next time
	 * onCreateOptionsMenu runs.
	 */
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
            // A hook returning true takes over the menu, and the collected items are not added.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection only for
				        // items flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so an item whose event name is "Save"
            // raises "save_click" with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home button becomes an event; every other id goes to the default handling.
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
    // Returns true whatever the hook does, so the menu stays visible.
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
       // Raised only when the sub exists; main defines no activity_windowfocuschanged, so focus
       // changes raise nothing here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item, holding that item's lowercased event name.
	 */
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
		return main.class;
	}
    /**
     * Returns true when the key is consumed, first by a hook and then by an activity_keypress sub
     * if one exists. On API 18 and above, Back is consumed at once and handled later on the UI
     * handler, where a false answer finishes the activity. main defines no activity_keypress, so
     * here keys fall through to the default handling.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * Runs activity_keypress for one key code: a null or true result consumes the key, a false
	 * result for Back finishes the activity and consumes it, and any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook, or an activity_keyup sub returning null or true, consumes the key; otherwise the
        // default handling runs. main defines no activity_keyup sub.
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
		// Stores the new intent so that later getIntent calls return it instead of the intent that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // The pause came before afterFirstLayout ran; no context exists yet, so no event is
        // raised.
        if (_activity == null)
            return;
		// A replaced instance that pauses late must not clear the newer mostCurrent.
		if (this != mostCurrent) return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // On a normal pause, events stop and mostCurrent becomes null until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Set only when the activity is not finishing, so the next onCreate can finish this
        // instance; a user close leaves previousOne unchanged.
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
            // Raises one event per permission, with a grant flag that is true when the result is
            // 0, PackageManager.PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the UI handler, only for the activity it was posted for and
     * only if that activity is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA gets the full result first; the hook then sees only the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which reassigns the library fields.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}
    public static void initializeProcessGlobals() {
             // The flag is set before the call, so _process_globals is attempted once per process
             // even if it throws; the exception is rethrown wrapped in RuntimeException.
             if (main.processGlobalsRun == false) {
			    main.processGlobalsRun = true;
				try {
		        main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Raised on each creation after _globals. It builds the badge, pager and grid views, fills them
 * and logs their state, then starts _geo, _geo2 and _vr, whose later callbacks reach the event
 * subs below. Each object gets an event prefix ("badge", "pager", "grid", "geo", "geo2", "vr")
 * that matches the names of those subs, such as _geo_bearing for "geo".
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
it.norvatro.xnObjects.xnGridCol _col = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._badge.Initialize(mostCurrent.activityBA,"badge");
// Places the badge at 10,10 dip, 40 by 40 dip; DipToCurrent scales by density, so 40 dip is 80 px
// at density 2.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._badge.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// _logbadge runs after each change (setNumber(7), show("128"), clear) to record the text and
// visibility that follow it, while a maximum text length of 2 is set.
mostCurrent._badge.setMaxTextLength((int) (2));
mostCurrent._badge.setNumber((int) (7));
_logbadge();
mostCurrent._badge.show("128");
_logbadge();
mostCurrent._badge.clear();
_logbadge();
mostCurrent._pager.Initialize(mostCurrent.activityBA,"pager",anywheresoftware.b4a.keywords.Common.True);
// The pager spans the full width (PerXToCurrent 100), starts 60 dip down and is 200 dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pager.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// The first page is a panel holding one label of 200 by 40 dip.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Page added with AddView"));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._pager.AddView((android.view.View)(_pnl.getObject()));
// The second page is an empty panel, added before LoadLayout2 is called.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._pager.AddView((android.view.View)(_pnl.getObject()));
mostCurrent._pager.LoadLayout2((int) (0),"ly_SalesKeyIn");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap comes from the asset form.png through the pager's LoadBitmap and is wrapped so its
// width and height can be logged.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._pager.LoadBitmap(mostCurrent._pager.getFile().getFromAssets(),"form.png")));
// Page index 2 is the third page, counted from 0, as the log text says.
mostCurrent._pager.SetPageBackgroundImage((int) (2),(android.graphics.Bitmap)(_bmp.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("1131100","pager: "+BA.NumberToString(mostCurrent._pager.getLength())+" pages; page 3 shows form.png, "+BA.NumberToString(_bmp.getWidth())+"x"+BA.NumberToString(_bmp.getHeight()),0);
mostCurrent._pager.GoToPage((int) (2),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("1131104","pager: current page "+BA.NumberToString(mostCurrent._pager.getCurrentItem()),0);
mostCurrent._grid.Initialize(mostCurrent.activityBA,"grid");
// The grid starts at 270 dip, 10 dip below the pager's bottom edge (60 + 200 = 260).
mostCurrent._activity.AddView((android.view.View)(mostCurrent._grid.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (270)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// There are two columns: field "code", 80 dip wide with caption Code, and field "name", 150 dip
// wide with caption Part. The same field strings are the keys of the map and JSON rows below.
_col = new it.norvatro.xnObjects.xnGridCol();
_col.setField("code");
_col.setCaption("Code");
_col.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._grid.AppendCol(_col);
_col = new it.norvatro.xnObjects.xnGridCol();
_col.setField("name");
_col.setCaption("Part");
_col.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
mostCurrent._grid.AppendCol(_col);
// Rows are added three ways: an array in column order, a map keyed by field, then a JSON array of
// two objects. GridCreate runs only after all of them.
mostCurrent._grid.AppendRow(new String[]{"A1","Filter"});
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("code"),(Object)("B2"));
_m.Put((Object)("name"),(Object)("Pump"));
mostCurrent._grid.MapAppendRow(_m);
mostCurrent._grid.JsonAppend("[{\"code\":\"C3\",\"name\":\"Tank\"},{\"code\":\"D4\",\"name\":\"Valve\"}]");
mostCurrent._grid.GridCreate();
// Reads back row index 2, columns 0 and 1, which the log text labels row 3.
anywheresoftware.b4a.keywords.Common.LogImpl("1131127","grid: "+BA.NumberToString(mostCurrent._grid.getRowCount())+" rows, "+BA.NumberToString(mostCurrent._grid.getColCount())+" columns; row 3: "+mostCurrent._grid.GetValue((int) (2),(int) (0))+" "+mostCurrent._grid.GetValue((int) (2),(int) (1)),0);
// SetInitialLLocation is called before Initialize on both _geo and _geo2, with the same two
// values.
mostCurrent._geo.SetInitialLLocation(48.8566,2.3522);
mostCurrent._geo.Initialize(mostCurrent.activityBA,"geo");
mostCurrent._geo2.SetInitialLLocation(48.8566,2.3522);
mostCurrent._geo2.Initialize(mostCurrent.activityBA,"geo2");
mostCurrent._vr.Initialize(mostCurrent.activityBA,"vr");
// StartVR follows Initialize at once; results arrive later through the _vr_ event subs.
mostCurrent._vr.StartVR();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Destroy runs only when the user closed the activity; a pause that does not finish it leaves both
// objects alone.
if (_userclosed) { 
mostCurrent._geo.Destroy();
mostCurrent._geo2.Destroy();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _geo_bearing(double _bearing) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1327681","geo: bearing "+anywheresoftware.b4a.keywords.Common.NumberFormat(_bearing,(int) (1),(int) (1)),0);
return "";
}
public static String  _geo2_bearing(double _bearing) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1393217","geo2: bearing "+anywheresoftware.b4a.keywords.Common.NumberFormat(_bearing,(int) (1),(int) (1)),0);
return "";
}
public static String  _globals() throws Exception{
// Every creation replaces all six objects; the earlier ones are no longer referenced from these
// fields.
mostCurrent._badge = new de.torviro.NotificationBadgeWrapper();
mostCurrent._pager = new it.giuseppe.salvi.library.vp.core.PhotoPagerMain();
mostCurrent._grid = new it.norvatro.xnObjects.xnGrid();
mostCurrent._geo = new lorberen.com.crgeorot.CRGeoRot();
mostCurrent._geo2 = new lorberen.com.crgeorot2.CRGeoRot2();
mostCurrent._vr = new lorberen.com.crgvr.CRGoogVR();
return "";
}
public static String  _grid_select() throws Exception{
// Reads the selected row and column and the value at that cell; e.g. row 1, column 0 logs the code
// of the second row.
anywheresoftware.b4a.keywords.Common.LogImpl("1458753","grid: select row "+BA.NumberToString(mostCurrent._grid.getRowSelected())+", column "+BA.NumberToString(mostCurrent._grid.getColSelected())+": "+mostCurrent._grid.GetValue(mostCurrent._grid.getRowSelected(),mostCurrent._grid.getColSelected()),0);
return "";
}
public static String  _logbadge() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The badge's view is cast to TextView and wrapped as a label only to read its text, so that view
// must be a TextView.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._badge.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("1524289","badge: text \""+_lbl.getText()+"\", visible "+BA.ObjectToString(mostCurrent._badge.getVisible()),0);
return "";
}
public static String  _pager_pageselected(int _position) throws Exception{
// Logs the position that the pager passes with its pageselected event.
anywheresoftware.b4a.keywords.Common.LogImpl("1589825","pager: pageselected "+BA.NumberToString(_position),0);
return "";
}
public static String  _process_globals() throws Exception{
// No process globals are declared, so initializeProcessGlobals runs an empty sub.
return "";
}
public static String  _vr_endspeech(boolean _ended) throws Exception{
// The boolean arguments of endspeech and micready are not logged.
anywheresoftware.b4a.keywords.Common.LogImpl("1655361","vr: endspeech",0);
return "";
}
public static String  _vr_finalresult(String _text) throws Exception{
// Final and partial results log the text as received.
anywheresoftware.b4a.keywords.Common.LogImpl("1720897","vr: finalresult "+_text,0);
return "";
}
public static String  _vr_micready(boolean _ready) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1786433","vr: micready",0);
return "";
}
public static String  _vr_partialresult(String _text) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1851969","vr: partialresult "+_text,0);
return "";
}
}
