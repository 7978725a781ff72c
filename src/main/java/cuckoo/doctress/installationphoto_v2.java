/*
 * Runs a photo screen for one service document: it captures or picks images, stores a resized copy
 * in a local folder, records each in a Photo table and shows them two per row in a list. The
 * Android lifecycle callbacks forward into named events through the shared processBA. onCreate
 * waits for the first layout, and afterFirstLayout then raises globals, activity_create and
 * activity_resume in that order. Activity_create reads the document number and type from the
 * key-value store, opens the database and fills the list. New photos arrive through the camera
 * intent (btnPhoto, _takepicture, ion_event) or the content chooser (btnSnapshot, _cc_result), and
 * both paths then rebuild the list from the table. The static fields _docno, _imagefolder, _ii,
 * _tempimagefile, _itemcount and the _dt pair fields are shared by all these handlers.
 */
package cuckoo.doctress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Android may create several instances over time, but mostCurrent marks the single live one. The
 * static fields hold process-wide state that outlives each instance.
 */
public class installationphoto_v2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * event handlers reach views only through this field, so they need a live instance.
	 */
	public static installationphoto_v2 mostCurrent;
	/**
	 * WaitForLayout sets this once the layout has a non-zero width. Each onCreate resets it so the
	 * wait runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout completes. It is passed to activity_create as
	 * the first-time flag and then cleared for all later instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances. Events are
	 * raised by name through it, and handler existence is checked against it.
	 */
	public static BA processBA;
	/**
	 * Each instance has its own activityBA, which stays null until afterFirstLayout. onResume uses
	 * that null to tell that creation has not finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a weak reference to an instance that paused without finishing. The next onCreate
     * finishes that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return installationphoto_v2.class;
	}
/**
 * The list is created on first use. onCreateOptionsMenu reads it to build the menu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // ActionBar and its methods are looked up by reflection at run time. Any failure
                // is printed and ignored, so the menu still builds.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

			// A hook that returns true replaces the default menu building below.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Items flagged addToBar are shown in the action bar, but only from SDK 11 on and only
			// through reflection. A failure there leaves the item in the overflow menu.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so that it matches the lowercase handler
			// names that raiseEventFromUI looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This one item id raises activity_actionbarhomeclick and consumes the selection. Every other
    // item goes to the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Focus changes are forwarded only when a handler exists, which avoids raising an event nobody
     * handles.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name for one menu item. A click raises <name>_click with the
	 * item title as sender and always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and up, Back is handled later through a posted Runnable and reported as
			// consumed at once. Because of this, the handler's answer cannot change what this
			// method returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler at once, so its result decides whether the key is
				// consumed.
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
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity. A false result on any other key returns false so the system
		 * handles it.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the intent makes getIntent return the newest one rather than the intent that
		// first started the activity.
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
		// Any open message box is dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (installationphoto_v2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (installationphoto_v2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs, it does nothing if mostCurrent is null or has
     * changed to another instance since the post, so a resume meant for a replaced instance is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            installationphoto_v2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (installationphoto_v2) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results of startActivityForResult calls made through processBA, such as the one in
		// _startactivityforresult, are handed on from here to their listeners. ion_event receives
		// them this way.
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the returned intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives this instance fresh view and
		// helper wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with granted set when the
        // result code is 0. The WaitFor in the create routine resumes on this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection. Any
            // failure is rethrown as a RuntimeException, which stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The first instance in a process creates processBA and sets the device scale; later instances
 * finish the instance left in previousOne. The process is marked paused until create finishes. A
 * BALayout becomes the content view, and WaitForLayout is scheduled to finish creation once the
 * layout has a size.
 */
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
		mostCurrent = this;
        		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cuckoo.doctress", "cuckoo.doctress.installationphoto_v2");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (installationphoto_v2).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Clears the shared weak activityBA so nothing reaches the previous instance's BA while
        // this one waits for its layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to the starter helper. It is posted here after 5 ms only when
        // startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then calls afterFirstLayout once. It
	 * stops when creation is already done or when no instance is current.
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
			// The measured size is written into the layout params, so the root layout keeps these
			// dimensions once views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds activityBA and the activity wrapper, raises
	 * the shell events in shell mode, initializes process and then activity globals, and raises
	 * activity_create followed by activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "cuckoo.doctress", "cuckoo.doctress.installationphoto_v2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this instance's layouts are
        // numbered from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cuckoo.doctress.installationphoto_v2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before activity globals, and both before activity_create,
        // because the create routine uses objects from each, such as _rp and _kvs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (installationphoto_v2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips its resume
		// steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (installationphoto_v2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection, so menu items added during create appear.
        // This happens only on SDK 11 and up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);				
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
    /**
     * Cached results of subExists for the key handlers. Null means the check has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * The content chooser is initialized with the event prefix cc, so its result arrives in
 * _cc_result.
 */
public static Phone.ContentChooser _cc;
/**
 * Counts the shots delivered by the camera view. The first three are also shown in _imageview1 to
 * _imageview3.
 */
public static int _cnt;
public static String _destimagefolder = "";
/**
 * The document number that every Photo and TaskList query and insert filters on. The create
 * routine copies it from the value chosen by ServiceType.
 */
public static String _docno = "";
/**
 * Together with _dtfname and _dtitem, this holds the first photo of a pending list row while the
 * rebuild loop looks for its partner.
 */
public static String _dtfname = "";
/**
 * Together with _dtpath2 and _dtitem2, this holds the second photo of the row being added to the
 * list.
 */
public static String _dtfname2 = "";
public static int _dtitem;
public static int _dtitem2;
public static String _dtpath = "";
public static String _dtpath2 = "";
/**
 * A one-shot timer started when a touch on the page scroller is released. Its tick snaps the
 * scroll to the nearest page.
 */
public static Timer _hsvtimer;
/**
 * The running photo number for the document. It is loaded from TaskList.PhotoTakenCnt, incremented
 * before each new file is named, and used as the ItemNo of the inserted Photo row.
 */
public static int _ii;
/**
 * The file that PostString_Photo encodes, uploads, marks as synced and then deletes.
 */
public static String _imagefile = "";
/**
 * The "shared" external folder. All photo files are written, listed and deleted here.
 */
public static String _imagefolder = "";
/**
 * The listener object passed to startActivityForResult. Its callbacks arrive in ion_event under
 * the prefix ion.
 */
public static Object _ion;
/**
 * Counts the photos whose file exists during a list rebuild. Its parity decides whether a photo
 * starts a row or completes one.
 */
public static int _itemcount;
public static CanvasWrapper.BitmapWrapper _lastpicture;
public static RuntimePermissions _rp;
/**
 * Set in create from ServiceType. It is stored as TypeID in Photo and sent as DocTypeID on upload.
 */
public static String _servicetypeid = "";
/**
 * _speed, _t1 and _x0 track the last horizontal move on the page scroller so the snap timer
 * interval can be worked out on release.
 */
public static double _speed;
/**
 * The local database. Because it is static, it is opened only once per process, by the first
 * create that finds it uninitialized.
 */
public static SQL _sql1;
public static String _str = "";
public static long _t1;
/**
 * Holds the document number during create. After that it holds the name of the file currently
 * being captured or copied, in the form docno_n.jpg.
 */
public static String _tempimagefile = "";
public static float _x0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Resizes captured images. The output name it is given, plus ".jpeg", is the file name recorded in
 * the Photo table.
 */
public com.devil.app.ResizePicture _pic = null;
public simplysoftware.base64image.base64image _base64con = null;
public HorizontalScrollViewWrapper _hsvpages = null;
public Reflection _objpages = null;
/**
 * Ten panel wrappers that _globals creates for each activity instance.
 */
public PanelWrapper[] _pnlpages = null;
/**
 * Reused for the PhotoTakenCnt lookup in btnPhoto_Click and _cc_result and closed after each use.
 */
public SQL.CursorWrapper _cursorphoto = null;
/**
 * The camera view whose events arrive in the _cam_ handlers.
 */
public de.torviro.CameraViewwrapper _cam = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsnapshot = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public keyvaluestore _kvs = null;
public ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnphoto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgphoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename = null;
public ImageViewWrapper _btninfo = null;
public ImageViewWrapper _imagephoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpath = null;
public ButtonWrapper _btndelete = null;
public ImageViewWrapper _imagephoto2 = null;
public ImageViewWrapper _btninfo2 = null;
public LabelWrapper _lblpath2 = null;
public ButtonWrapper _btndelete2 = null;
/**
 * The photo list. It is cleared and refilled from the Photo table after every insert or delete.
 */
public customlistview _clvphoto = null;
public LabelWrapper _lblfilename2 = null;
public PanelWrapper _pnlimg = null;
public PanelWrapper _pnlimg2 = null;
public dateutils _dateutils = null;
public cuckoo.doctress.main _main = null;
public cuckoo.doctress.starter _starter = null;
public cuckoo.doctress.ticketlist _ticketlist = null;
public cuckoo.doctress.ticketinfo _ticketinfo = null;
public cuckoo.doctress.ncsresult _ncsresult = null;
public cuckoo.doctress.ncs_simulator _ncs_simulator = null;
public cuckoo.doctress.ncspexpiry _ncspexpiry = null;
public cuckoo.doctress.todayjobs _todayjobs = null;
public cuckoo.doctress.showimage _showimage = null;
public cuckoo.doctress.signature _signature = null;
public cuckoo.doctress.signature_group _signature_group = null;
public cuckoo.doctress.signature_ncs _signature_ncs = null;
public cuckoo.doctress.signaturecapture _signaturecapture = null;
public cuckoo.doctress.selfdeclarestock _selfdeclarestock = null;
public cuckoo.doctress.saleskeyin _saleskeyin = null;
public cuckoo.doctress.scanattendance _scanattendance = null;
public cuckoo.doctress.quotationkeyin _quotationkeyin = null;
public cuckoo.doctress.ncspcalllist _ncspcalllist = null;
public cuckoo.doctress.memconsignliststock _memconsignliststock = null;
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
public cuckoo.doctress.login _login = null;
public cuckoo.doctress.makeappointment _makeappointment = null;
public cuckoo.doctress.memacknowledgeagreement _memacknowledgeagreement = null;
public cuckoo.doctress.memberagreement _memberagreement = null;
public cuckoo.doctress.memberbilling _memberbilling = null;
public cuckoo.doctress.memberledger _memberledger = null;
public cuckoo.doctress.memconsignlist _memconsignlist = null;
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
public cuckoo.doctress.ncspexpirycustinfo _ncspexpirycustinfo = null;
public cuckoo.doctress.ncsprankinglist _ncsprankinglist = null;
public cuckoo.doctress.ncsresultonline _ncsresultonline = null;
public cuckoo.doctress.openpdf _openpdf = null;
public cuckoo.doctress.qrcode _qrcode = null;
public cuckoo.doctress.qrcodereader _qrcodereader = null;
public cuckoo.doctress.quotationdownload _quotationdownload = null;
public cuckoo.doctress.quotationlist _quotationlist = null;
public cuckoo.doctress.quotationlisthc _quotationlisthc = null;
public cuckoo.doctress.submenu74 _submenu74 = null;
public cuckoo.doctress.submenumore _submenumore = null;
public cuckoo.doctress.ticketnew _ticketnew = null;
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
/**
 * Starts the resumable create routine. Its parent is null, so the routine works only on its own
 * fields and on static members.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * A state machine. Each case sets the next state and breaks to continue. A return from inside a
 * case suspends the routine on a WaitFor, and a later resume call re-enters it with the awaited
 * event's arguments in result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(cuckoo.doctress.installationphoto_v2 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
cuckoo.doctress.installationphoto_v2 parent;
boolean _firsttime;
String _dir = "";
String _permission = "";
boolean _result = false;
int _jjj = 0;
int _iii = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The RuntimePermissions object from starter supplies the app's default external folder. The
// key-value store "datastore" and the database both live there.
_dir = starter._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_dir,"datastore");
_imagefolder = starter._rp.GetSafeDirDefaultExternal("shared");
_destimagefolder = starter._rp.GetSafeDirDefaultExternal("Image");
// Asks for the camera permission and suspends until activity_permissionresult arrives. The routine
// resumes at state 45 with result holding the permission name and the granted flag.
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 45;
return;

case 45:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
// A denied permission only writes a log entry. The layout still loads and the list is still
// filled.
if (!_result) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("743188238","NO Permission",0);
break;

case 4:
this.state = 5;
mostCurrent._activity.LoadLayout("lyInstallationPhoto3",mostCurrent.activityBA);
// The scroller's inner panel is made four scroller-widths wide, giving _scrollfinish four
// horizontal pages to snap between.
mostCurrent._hsvpages.getPanel().setWidth((int) (mostCurrent._hsvpages.getWidth()*4));
// The 200 ms interval is only a start value, since every touch release sets a new interval before
// the timer is enabled.
_hsvtimer.Initialize(processBA,"hsvTimer",(long) (200));
mostCurrent._objpages.Target = (Object)(mostCurrent._hsvpages.getObject());
// Attaches _hsvpages_touch to the scroller through reflection. Because that handler returns false,
// the scroller still scrolls on its own.
mostCurrent._objpages.SetOnTouchListener(processBA,"hsvPages_Touch");
anywheresoftware.b4a.keywords.Common.LogImpl("743188260","Service Type: "+mostCurrent._kvs._getsimple("ServiceType"),0);
break;

case 5:
// ServiceType chooses the key that supplies the document number, the title and the type id. An
// unmatched type leaves the title as loaded, _servicetypeid empty and _tempimagefile at its
// previous value.
this.state = 18;
if (mostCurrent._kvs._getsimple("ServiceType").equals("PR")) { 
this.state = 7;
}else if(mostCurrent._kvs._getsimple("ServiceType").equals("INS")) { 
this.state = 9;
}else if(mostCurrent._kvs._getsimple("ServiceType").equals("ICS")) { 
this.state = 11;
}else if(mostCurrent._kvs._getsimple("ServiceType").equals("CCS")) { 
this.state = 13;
}else if(mostCurrent._kvs._getsimple("ServiceType").equals("TICKET")) { 
this.state = 15;
}else if(mostCurrent._kvs._getsimple("ServiceType").equals("HC")) { 
this.state = 17;
}
break;

case 7:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("PRNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (Product Return)"));
_servicetypeid = "270";
break;

case 9:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("InstallNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (INS)"));
_servicetypeid = "341";
break;

case 11:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("ICSNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (ICS)"));
_servicetypeid = "343";
break;

case 13:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("NCSNO");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (CCS)"));
_servicetypeid = "342";
break;

case 15:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("DocNo");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Ticket"));
_servicetypeid = "999";
break;

case 17:
this.state = 18;
_tempimagefile = mostCurrent._kvs._getsimple("DocNo");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Take Photo (HC)"));
_servicetypeid = "841";
break;

case 18:
this.state = 21;
// Opens doctressdb.db in _dir without creating it, and only when no earlier create has opened it.
if (!_sql1.IsInitialized()) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_sql1.Initialize(_dir,"doctressdb.db",anywheresoftware.b4a.keywords.Common.False);
break;

case 21:
this.state = 22;
// The document number chosen above becomes _docno, and the counters start from zero for this
// screen.
_docno = _tempimagefile;
_cc.Initialize("cc");
_cnt = (int) (0);
_ii = (int) (0);
_itemcount = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("743188298","photo2: "+_docno,0);
_jjj = 0;
_iii = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only rows with ItemNo above zero are listed, newest item number first.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{_docno})));
break;

case 22:
this.state = 44;
// With no rows the routine goes straight to state 44, which closes the cursor and ends.
if (_cursor.getRowCount()>0) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("743188305","photo2: "+BA.NumberToString(_cursor.getRowCount()),0);
break;

case 25:
this.state = 38;
// States 46, 47 and 27 form a loop over the rows from 0 to rowCount - 1 in steps of 1. State 47
// advances the index and state 46 tests the bound.
step8 = 1;
limit8 = (int) (_cursor.getRowCount()-1);
_iii = (int) (0) ;
this.state = 46;
break;

case 46:
this.state = 38;
if ((step8 > 0 && _iii <= limit8) || (step8 < 0 && _iii >= limit8)) this.state = 27;
break;

case 47:
this.state = 46;
_iii = ((int)(0 + _iii + step8)) ;
break;

case 27:
this.state = 28;
_cursor.setPosition(_iii);
break;

case 28:
this.state = 37;
// Rows whose file is no longer in _imagefolder are skipped and not counted, so they take no slot
// in the list.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursor.GetString("ImageFileName"))) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_itemcount = (int) (_itemcount+1);
break;

case 31:
this.state = 36;
// An odd count stores the photo as a row's first slot. An even count adds a row holding the stored
// photo and this one. For existing files with ItemNo 5, 4 and 3: 5 is stored, the row (5,4) is
// added, and 3 is stored. The row for 3 is added after the loop.
if (_itemcount%2==0) { 
this.state = 33;
}else {
this.state = 35;
}
break;

case 33:
this.state = 36;
_dtitem2 = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname2 = _cursor.GetString("ImageFileName");
_dtpath2 = _cursor.GetString("ImagePath");
// Rows are 220 dip high and as wide as the list. The row's value is the first slot's ItemNo.
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
break;

case 35:
this.state = 36;
_dtitem = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname = _cursor.GetString("ImageFileName");
_dtpath = _cursor.GetString("ImagePath");
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 47;
break;

case 38:
this.state = 43;
// An odd total means one photo is still stored without a partner, so state 42 adds it as a row
// with only its first slot filled.
if (_itemcount%2==0) { 
this.state = 40;
}else {
this.state = 42;
}
break;

case 40:
this.state = 43;
break;

case 42:
this.state = 43;
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
break;

case 43:
this.state = 44;
break;

case 44:
this.state = -1;
// The cursor is closed in the final state, whether or not any rows were found.
_cursor.Close();
break;
            }
        }
    }
}
/**
 * Closing the screen only finishes the activity. Photos and table rows stay as they are.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The create routine waits on this same event name through WaitFor, which is how the permission
 * result reaches it.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The sender's tag holds the file name that _createlistitemphoto set on the first-slot delete
 * button. After a Yes, the file and its Photo row for _docno are removed, and the list is rebuilt
 * with the same pairing as in create.
 */
public static String  _btndelete_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _x = null;
String _imagefile = "";
int _nnn = 0;
SQL.CursorWrapper _cursor = null;
int _j = 0;
_x = new anywheresoftware.b4a.objects.ButtonWrapper();
_x = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_x, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_imagefile = BA.ObjectToString(_x.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("744892165","Index:"+_imagefile,0);
_nnn = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// switchObjectToInt returns 0 only when the dialog answer equals POSITIVE. Any other answer,
// including No, leaves everything unchanged.
switch (BA.switchObjectToInt(_nnn,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imagefile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_imagefile);};
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
// The row is matched by document number and file name, so a name that is not in the table deletes
// nothing, but the list is still rebuilt.
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno),(Object)(_imagefile)}));
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{_docno})));
if (_cursor.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("744892185","photo2: "+BA.NumberToString(_cursor.getRowCount()),0);
{
final int step20 = 1;
final int limit20 = (int) (_cursor.getRowCount()-1);
for (_j = (int) (0) ; (step20 > 0 && _j <= limit20) || (step20 < 0 && _j >= limit20); _j = ((int)(0 + _j + step20)) ) {
_cursor.setPosition(_j);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursor.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname2 = _cursor.GetString("ImageFileName");
_dtpath2 = _cursor.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname = _cursor.GetString("ImageFileName");
_dtpath = _cursor.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor.Close();
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * The same as _btndelete_click, but for the delete button in a row's second slot, whose tag holds
 * _filename2.
 */
public static String  _btndelete2_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _x2 = null;
String _imagefile2 = "";
int _nnn2 = 0;
SQL.CursorWrapper _cursor = null;
int _j2 = 0;
_x2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_x2 = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_x2, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_imagefile2 = BA.ObjectToString(_x2.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("744957701","Index2:"+_imagefile2,0);
_nnn2 = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure want to remove image?"),BA.ObjectToCharSequence("Remove Image"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_nnn2,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imagefile2)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_imagefile2);};
_str = "DELETE FROM Photo  ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno),(Object)(_imagefile2)}));
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName, ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{_docno})));
if (_cursor.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("744957721","photo2: "+BA.NumberToString(_cursor.getRowCount()),0);
{
final int step20 = 1;
final int limit20 = (int) (_cursor.getRowCount()-1);
for (_j2 = (int) (0) ; (step20 > 0 && _j2 <= limit20) || (step20 < 0 && _j2 >= limit20); _j2 = ((int)(0 + _j2 + step20)) ) {
_cursor.setPosition(_j2);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursor.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname2 = _cursor.GetString("ImageFileName");
_dtpath2 = _cursor.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname = _cursor.GetString("ImageFileName");
_dtpath = _cursor.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor.Close();
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _btnphoto_click() throws Exception{
// Sets _ii to the stored PhotoTakenCnt, or to 0 when that column is null, before capturing. If
// there is no TaskList row for _docno, _ii keeps its earlier value.
anywheresoftware.b4a.keywords.Common.LogImpl("744105729","btnPhoto_Click: "+_docno,0);
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo = ?",new String[]{_docno})));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("PhotoTakenCnt")));
anywheresoftware.b4a.keywords.Common.LogImpl("744105734","PhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
// _takepicture increments _ii again to name the new file, so the file number is one more than the
// stored count.
_takepicture();
return "";
}
public static String  _btnsnapshot_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743843588","choose from library: "+_docno,0);
// Opens the system chooser for any image type. The choice, or a cancel, arrives in _cc_result.
_cc.Show(processBA,"image/*","Choose image");
return "";
}
public static String  _cam_oncameraclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743450369","Cam_onCameraClosed()",0);
return "";
}
public static String  _cam_oncameraopened(Object _camera) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743515905","Cam_onCameraOpened()",0);
return "";
}
public static String  _cam_onexposurecorrectionchanged(float _currentexposurecorrection,float[] _exposurecorrectionrange,Object[] _exposurecorrectionstep) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743581441","Cam_onExposureCorrectionChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_currentexposurecorrection))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exposurecorrectionrange))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exposurecorrectionstep))+")",0);
return "";
}
public static String  _cam_onfocusend(boolean _success,int _x,int _y) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743646977","Cam_onFocusEnd("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_success))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_x))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_y))+")",0);
return "";
}
public static String  _cam_onorientationchanged(int _orientation) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("743712513","Cam_onOrientationChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_orientation))+")",0);
return "";
}
/**
 * Runs for each shot from the camera view. It counts the shot, restarts the preview, and writes
 * the bytes to _imagefolder as <_tempimagefile>_<count>.jpg. The first three shots are also shown.
 * For example, the third shot with _tempimagefile "X" is saved as X_3.jpg and shown in
 * _imageview3.
 */
public static String  _cam_onpicturetaken(byte[] _data) throws Exception{
File.OutputStreamWrapper _out = null;
_cnt = (int) (_cnt+1);
// The file deleted here is named exactly _tempimagefile, with no count suffix or extension, so it
// is not any of the numbered files written below.
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
mostCurrent._cam.start();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
if (_cnt==1) { 
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject()));
 }else if(_cnt==2) { 
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject()));
 }else if(_cnt==3) { 
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile+"_"+BA.NumberToString(_cnt)+".jpg",mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight()).getObject()));
 };
return "";
}
/**
 * Returns at once when nothing was chosen. Otherwise it copies the chosen image as docno_n.jpg
 * with n one past the stored count, increments PhotoTakenCnt, saves a resized time-stamped copy,
 * records it in Photo with ItemNo n, and rebuilds the list.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _i = null;
CanvasWrapper.BitmapWrapper _bmp = null;
String _tim = "";
String _date = "";
SQL.CursorWrapper _cursor = null;
int _kkk = 0;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("743909122","RETURN FALSE",0);
return "";
 };
// ifnull turns a null count into 0. If there is no TaskList row, _ii keeps its earlier value
// before the increment below.
mostCurrent._cursorphoto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ifnull(PhotoTakenCnt,0)PhotoTakenCnt FROM TaskList WHERE DocNo = ?",new String[]{_docno})));
if (mostCurrent._cursorphoto.getRowCount()>0) { 
mostCurrent._cursorphoto.setPosition((int) (0));
_ii = (int)(Double.parseDouble(mostCurrent._cursorphoto.GetString("PhotoTakenCnt")));
anywheresoftware.b4a.keywords.Common.LogImpl("743909129","PhotoCnt: "+BA.NumberToString(_ii),0);
 };
mostCurrent._cursorphoto.Close();
_ii = (int) (_ii+1);
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
anywheresoftware.b4a.keywords.Common.LogImpl("743909134","Success = "+BA.ObjectToString(_success)+", Dir = "+_dir+", FileName = "+_filename,0);
try {
// The real path is only logged. A failure to resolve it is logged too and does not stop the copy.
anywheresoftware.b4a.keywords.Common.LogImpl("743909136","realPath = "+_getpathfromcontentresult(_filename),0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("743909136",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The chosen file is read through the directory and name the chooser returned and copied under the
// new numbered name.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,_imagefolder,_tempimagefile);
_str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
_str = _str+" WHERE DocNo = ? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno)}));
anywheresoftware.b4a.keywords.Common.LogImpl("743909148",_str,0);
_i = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(_imagefolder,_tempimagefile);
_i.Initialize(mostCurrent.activityBA,"UserGuideImage");
_i.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_i.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_i.setTag((Object)(_ii));
// The time and date formats set here are global to DateTime, so any later formatting elsewhere in
// the process also uses HHmmss and yyyyMMdd.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_tim = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("743909162","Time:"+_tim,0);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("743909167","Date:"+_date,0);
// The resized copy is limited to 1280 by 720 and is named from the document number followed by the
// date and the time. The Photo row below records that name with ".jpeg" added.
mostCurrent._pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_date+_tim,"jpeg","yes");
// The numbered copy is removed once the resized file exists, so only the time-stamped file stays
// in the folder. The list rebuild then shows the row because that file exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);};
// ItemNo is joined into the SQL text as a number. The other values are bound, with backticks
// removed from SalesNo, and Sign is fixed to 'N'.
_str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign )VALUES(";
_str = _str+"? ";
_str = _str+","+BA.NumberToString(_ii)+" ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",'N' ";
_str = _str+")";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno),(Object)(_imagefolder),(Object)(_docno+"_"+_date+_tim+".jpeg"),(Object)(_servicetypeid),(Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`",""))}));
anywheresoftware.b4a.keywords.Common.LogImpl("743909187",_str,0);
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC ",new String[]{_docno})));
if (_cursor.getRowCount()>0) { 
{
final int step44 = 1;
final int limit44 = (int) (_cursor.getRowCount()-1);
for (_kkk = (int) (0) ; (step44 > 0 && _kkk <= limit44) || (step44 < 0 && _kkk >= limit44); _kkk = ((int)(0 + _kkk + step44)) ) {
_cursor.setPosition(_kkk);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursor.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname2 = _cursor.GetString("ImageFileName");
_dtpath2 = _cursor.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname = _cursor.GetString("ImageFileName");
_dtpath = _cursor.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor.Close();
return "";
}
/**
 * Returns true when mobile data reports CONNECTED or when the wifi_on setting reads "1". Every
 * other state returns false.
 */
public static boolean  _checkconnection() throws Exception{
if (Phone.GetDataState().equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(Phone.GetDataState().equals("DISCONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if(Phone.GetDataState().equals("SUSPENDED")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
}
/**
 * Builds a content Uri for the file through FileProvider, using the authority
 * "<package>.provider". _takepicture uses it on SDK 24 and up.
 */
public static Object  _createfileprovideruri(String _dirname,String _filename) throws Exception{
JavaObject _fileprovider = null;
JavaObject _context = null;
JavaObject _file = null;
_fileprovider = new JavaObject();
_context = new JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dirname),(Object)(_filename)});
return _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(B4AApplication.getPackageName()+".provider"),_file.getObject()});
}
/**
 * Builds one row of the photo list. Slot one is always filled; slot two is filled only when _index
 * is even. The panel is briefly added to the activity at _width x _height so LoadLayout can size
 * its views, then detached so the caller can hand it to _clvphoto.
 */
public static PanelWrapper  _createlistitemphoto(int _index,String _filepath,String _item,String _filename,String _filepath2,String _item2,String _filename2,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("lyInstallationPhoto3Detail",mostCurrent.activityBA);
_p.RemoveView();
// LoadLayout above rebinds _imagephoto, _lblfilename, _btndelete and the other detail fields to
// the new panel's views, so these lines fill the row that is being built. The bitmap is sampled
// down to the image view's size.
mostCurrent._imagephoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_filename,mostCurrent._imagephoto.getWidth(),mostCurrent._imagephoto.getHeight()).getObject()));
mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_filename));
// The delete handler reads the file name from this tag.
mostCurrent._btndelete.setTag((Object)(_filename));
mostCurrent._lblpath.setText(BA.ObjectToCharSequence(_filepath));
anywheresoftware.b4a.keywords.Common.LogImpl("743253774","Tag:"+_item,0);
// Callers pass the running item count as _index, so an even count means a full pair. For an odd
// count the second-slot arguments hold values left from an earlier row and are not shown.
if (_index%2==0) { 
mostCurrent._imagephoto2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_filename2,mostCurrent._imagephoto2.getWidth(),mostCurrent._imagephoto2.getHeight()).getObject()));
mostCurrent._lblfilename2.setText(BA.ObjectToCharSequence(_filename2));
mostCurrent._btndelete2.setTag((Object)(_filename2));
mostCurrent._lblpath2.setText(BA.ObjectToCharSequence(_filepath2));
// The second panel is made visible only for a full pair. For a single photo it keeps whatever
// visibility the detail layout gives it.
mostCurrent._pnlimg2.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("743253783","Tag2:"+_item2,0);
 };
return _p;
}
public static Object  _getba() throws Exception{
JavaObject _bae = null;
_bae = new JavaObject();
// getObject() prints as "class cuckoo.doctress.installationphoto_v2". substring(6) drops "class "
// to leave the class name, and the static processBA field is then read by reflection.
_bae.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
return _bae.GetField("processBA");
}
/**
 * Returns the public folder of the given type when it exists. Otherwise it logs and returns an
 * empty string, and callers then build paths such as "/Camera" from that empty string.
 */
public static String  _getexternalstoragepublicdirectory(String _type) throws Exception{
JavaObject _env = null;
Object _folder = null;
_env = new JavaObject();
_env.InitializeStatic("android.os.Environment");
_folder = _env.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_type)});
if (_folder!= null && anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_folder),"")) { 
return BA.ObjectToString(_folder);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("744236805","No such folder.",0);
return "";
 }
}
/**
 * A value starting with "/" is already a path and is returned as it is. Media document URIs are
 * resolved by taking the text after the first "%3A" as an id and querying the _data column of
 * external images for that id; for "...image%3A42" the id is "42". Any other URI is queried
 * directly.
 */
public static String  _getpathfromcontentresult(String _contenturi) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
String _docid = "";
ContentResolverWrapper.UriWrapper _uri = null;
String[] _cols = null;
ContentResolverWrapper _cr1 = null;
String _result = "";
if (_contenturi.startsWith("/")) { 
return _contenturi;};
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new ContentResolverWrapper.UriWrapper();
_docid = "";
_cols = new String[]{"_data"};
_cr1 = new ContentResolverWrapper();
_cr1.Initialize("");
if (_contenturi.startsWith("content://com.android.providers.media.documents")) { 
_docid = _contenturi.substring((int) (_contenturi.indexOf("%3A")+(3)));
_uri.Parse("content://media/external/images/media");
_cr = _cr1.Query(_uri,_cols,"_id = ?",new String[]{_docid},"");
 }else {
_uri.Parse(_contenturi);
_cr = _cr1.Query(_uri,_cols,"", (String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
try {
// Reads the first row's _data. If there is no row, setPosition or GetString throws and the
// exception reaches the caller, but the finally block still closes the cursor.
_cr.setPosition((int) (0));
_result = _cr.GetString("_data");
} finally {
_cr.Close();
}
return _result;
}
/**
 * Runs once for each new activity instance through the globals event. It replaces every view
 * wrapper and helper with a fresh object, so nothing from an earlier instance stays attached.
 */
public static String  _globals() throws Exception{
mostCurrent._base64con = new simplysoftware.base64image.base64image();
mostCurrent._hsvpages = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._objpages = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._pnlpages = new anywheresoftware.b4a.objects.PanelWrapper[(int) (10)];
{
int d0 = mostCurrent._pnlpages.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlpages[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_x0 = 0f;
_t1 = 0L;
_speed = 0;
_imagefile = "";
_str = "";
mostCurrent._cursorphoto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cam = new de.torviro.CameraViewwrapper();
mostCurrent._btnsnapshot = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._kvs = new cuckoo.doctress.keyvaluestore();
_cnt = (int) (0);
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnphoto = new anywheresoftware.b4a.objects.ButtonWrapper();
_ii = (int) (0);
mostCurrent._imgphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_servicetypeid = "";
_itemcount = (int) (0);
_dtitem = (int) (0);
_dtfname = "";
_dtpath = "";
_dtitem2 = (int) (0);
_dtfname2 = "";
_dtpath2 = "";
mostCurrent._lblfilename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btninfo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagephoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpath = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imagephoto2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btninfo2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpath2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndelete2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pic = new com.devil.app.ResizePicture();
mostCurrent._clvphoto = new cuckoo.doctress.customlistview();
mostCurrent._lblfilename2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlimg2 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Action 0 (down) records the start time and x position. Action 2 (move) updates the speed. Action
 * 1 (up) starts the snap timer with an interval worked out from the last speed. Returning false
 * lets the scroller handle the touch too.
 */
public static boolean  _hsvpages_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
long _elapsed = 0L;
int _interval = 0;
switch (_action) {
case 0: {
_t1 = DateTime.getNow();
_x0 = _x;
 break; }
case 1: {
// the slower the swipe, the longer the timer waits before snapping to a page
_interval = (int) (Common.Max(10.0,-Common.Logarithm(1.0/_speed,2.718281828459045)*110.0));
_hsvtimer.setInterval(_interval);
_hsvtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_elapsed = DateTime.getNow()-_t1;
// Speed is the horizontal movement per millisecond, scaled by 250. Example: 40 px over 20 ms gives
// 500.
_speed = Common.Abs((double)(_x-_x0)/(double)_elapsed*250.0);
_x0 = _x;
_t1 = DateTime.getNow();
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _hsvtimer_tick() throws Exception{
// The timer is turned off first, so each release leads to only one snap.
_hsvtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_scrollfinish(mostCurrent._hsvpages.getScrollPosition());
return "";
}
/**
 * Only a result code of -1 is handled; any other code returns Null without doing anything. If the
 * capture file exists, it is shown, copied to DCIM/Camera, resized, recorded and listed. Otherwise
 * a "data" extra, when present, is only kept in _lastpicture.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
File.OutputStreamWrapper _out = null;
SQL.CursorWrapper _cursor = null;
int _iii = 0;
IntentWrapper _intent = null;
JavaObject _jo = null;
String _tim = "";
String _date = "";
if (_args[(int) (0)].equals(-1)) { 
try {
_intent = new IntentWrapper();
_intent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[(int) (1)]));
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)) { 
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imagefolder,_tempimagefile,mostCurrent._imgphoto.getWidth(),mostCurrent._imgphoto.getHeight());
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The public copy has its own try block. If it fails, a toast is shown but the photo is still
// counted, resized and recorded.
try {
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getexternalstoragepublicdirectory("DCIM")+"/Camera",_tempimagefile,anywheresoftware.b4a.keywords.Common.False);
_lastpicture.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Internal storage is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("744302353",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_str = "UPDATE TaskList SET PhotoTakenCnt=PhotoTakenCnt+1 ";
_str = _str+" WHERE DocNo = ? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno)}));
anywheresoftware.b4a.keywords.Common.LogImpl("744302370",_str,0);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_tim = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("744302375","Time:"+_tim,0);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("744302380","Date:"+_date,0);
mostCurrent._pic.resize(_imagefolder,_tempimagefile,(int) (1280),(int) (720),_imagefolder,_docno+"_"+_date+_tim,"jpeg","yes");
// The name is rebuilt from _docno and _ii. It matches _tempimagefile from _takepicture as long as
// neither value has changed since the capture started.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_docno+"_"+BA.NumberToString(_ii)+".jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_docno+"_"+BA.NumberToString(_ii)+".jpg");};
_str = "INSERT INTO Photo(DocNo, ItemNo, ImagePath, ImageFileName, TypeID, SalesNo, Sign)VALUES(";
_str = _str+"? ";
_str = _str+","+BA.NumberToString(_ii)+" ";
_str = _str+",? ";
_str = _str+",?";
_str = _str+",? ";
_str = _str+",? ";
_str = _str+",'N' ";
_str = _str+")";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno),(Object)(_imagefolder),(Object)(_docno+"_"+_date+_tim+".jpeg"),(Object)(_servicetypeid),(Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`",""))}));
anywheresoftware.b4a.keywords.Common.LogImpl("744302398",_str,0);
mostCurrent._clvphoto._clear();
_itemcount = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT ImageFileName , ItemNo , ImagePath FROM Photo WHERE DocNo = ? And ItemNo > 0 ORDER By ItemNo DESC",new String[]{_docno})));
if (_cursor.getRowCount()>0) { 
{
final int step41 = 1;
final int limit41 = (int) (_cursor.getRowCount()-1);
for (_iii = (int) (0) ; (step41 > 0 && _iii <= limit41) || (step41 < 0 && _iii >= limit41); _iii = ((int)(0 + _iii + step41)) ) {
_cursor.setPosition(_iii);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_cursor.GetString("ImageFileName"))) { 
_itemcount = (int) (_itemcount+1);
if (_itemcount%2==0) { 
_dtitem2 = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname2 = _cursor.GetString("ImageFileName");
_dtpath2 = _cursor.GetString("ImagePath");
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 }else {
_dtitem = (int)(Double.parseDouble(_cursor.GetString("ItemNo")));
_dtfname = _cursor.GetString("ImageFileName");
_dtpath = _cursor.GetString("ImagePath");
 };
 };
 }
};
if (_itemcount%2!=0) { 
mostCurrent._clvphoto._add(_createlistitemphoto(_itemcount,_dtpath,BA.NumberToString(_dtitem),_dtfname,_dtpath2,BA.NumberToString(_dtitem2),_dtfname2,mostCurrent._clvphoto._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),(Object)(_dtitem));
 };
 };
_cursor.Close();
 }else if (_intent.HasExtra("data")) { 
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _intent.getObject());
_lastpicture = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("744302461",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Starts the upload routine. Its parent is null, so all data comes from static fields such as
 * _imagefile and _docno.
 */
public static void  _poststring_photo() throws Exception{
ResumableSub_PostString_Photo rsub = new ResumableSub_PostString_Photo(null);
rsub.resume(processBA, null);
}
/**
 * Returns at once without a connection. If _imagefile exists, it sends the image as base64 JSON
 * with the document fields and waits for jobdone. A reply whose result is "1" marks the row
 * synced, shows the reply data and deletes the local file.
 */
public static class ResumableSub_PostString_Photo extends BA.ResumableSub {
public ResumableSub_PostString_Photo(cuckoo.doctress.installationphoto_v2 parent) {
this.parent = parent;
}
cuckoo.doctress.installationphoto_v2 parent;
String _picfilename = "";
String _b64str = "";
httpjob _json = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.JSONParser _jndparser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _data = "";
String _resultset = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_checkconnection())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_picfilename = "";
anywheresoftware.b4a.keywords.Common.LogImpl("744826641","Poststring:"+_imagefile,0);
break;

case 5:
this.state = 24;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imagefile)) { 
this.state = 7;
}else {
this.state = 23;
}
break;

case 7:
this.state = 8;
_b64str = mostCurrent._base64con._encodefromimage(_imagefolder,_imagefile);
_picfilename = _imagefile;
_json = new httpjob();
// This class is given as the job's target, so the job's completion reaches this module, where the
// WaitFor below picks it up.
_json._initialize(processBA,"MyJobPostPhoto",installationphoto_v2.getObject());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("DocNo"),(Object)(_docno));
_m.Put((Object)("DocPicFileName"),(Object)(_picfilename));
_m.Put((Object)("DocTypeID"),(Object)(_servicetypeid));
_m.Put((Object)("DUID"),(Object)(mostCurrent._kvs._getsimple("CurrUID")));
_m.Put((Object)("DSalesNo"),(Object)(mostCurrent._kvs._getsimple("SalesNo").replace("`","")));
_m.Put((Object)("Sign"),(Object)("N"));
_m.Put((Object)("DocPic"),(Object)(_b64str));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
_jsonstring = "";
_jsonstring = _jsongenerator.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("744826666","image: "+_jsonstring,0);
// Posts to the starter module's base URL plus /api/Doctor/PostImage. The bearer token comes from
// CurrUserTokenAccess in the key-value store, and the timeout is 60 seconds.
_json._poststring(starter._urilink+"/api/Doctor/PostImage",_jsongenerator.ToString());
_json._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._kvs._getsimple("CurrUserTokenAccess"));
_json._getrequest().SetContentType("application/json");
_json._getrequest().setTimeout((int) (60000));
// Suspends until jobdone is raised for this job. The routine resumes at state 25 with the finished
// job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_json));
this.state = 25;
return;
case 25:
this.state = 8;
_json = (httpjob) result[0];
;
break;

case 8:
this.state = 21;
if (_json._success) { 
this.state = 10;
}else {
this.state = 20;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("744826673","dd:"+_json._getstring(),0);
_jndparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jndparser.Initialize(_json._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _jndparser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_data = BA.ObjectToString(_root.Get((Object)("data")));
_resultset = BA.ObjectToString(_root.Get((Object)("resultset")));
anywheresoftware.b4a.keywords.Common.LogImpl("744826680","data:"+_data.trim(),0);
break;

case 11:
this.state = 18;
// Only a trimmed result of "1" counts as accepted. Any other value leaves the row unsynced and
// keeps the file.
if ((_result.trim()).equals(BA.NumberToString(1))) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_str = "UPDATE Photo SET ImageSync='Y' ";
_str = _str+" WHERE Docno=? And ImageFileName=? ";
_sql1.ExecNonQuery2(_str,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_docno),(Object)(_imagefile)}));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("Upload Photo"),mostCurrent.activityBA);
break;

case 14:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_imagefile)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_imagefile);
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("744826694","CC",0);
break;

case 21:
this.state = 24;
// The job is released on both the success path and the failure path. When the file is missing, no
// job is created and state 23 only logs.
_json._release();
break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("744826698","DD",0);
break;

case 24:
this.state = -1;
break;
}
}
}
}
/**
 * Creates the process-level objects: folders, permissions, database, timer, chooser and the last
 * bitmap. Because these are static, they keep their values across activity instances.
 */
public static String  _process_globals() throws Exception{
_destimagefolder = "";
_imagefolder = "";
_tempimagefile = "";
_ion = new Object();
_lastpicture = new CanvasWrapper.BitmapWrapper();
_rp = new RuntimePermissions();
_docno = "";
_sql1 = new SQL();
_hsvtimer = new Timer();
_cc = new Phone.ContentChooser();
return "";
}
public static String  _scrollfinish(int _scrollposition) throws Exception{
double _position = _scrollposition;
int _page = 0;
// With a page width of 1000, a position of 1600 gives page 1 with 0.6 left over, which snaps to
// 2000. A position of 1400 leaves 0.4 and snaps back to 1000.
_page = (int) (Common.Floor(_position/(double)mostCurrent._hsvpages.getWidth()));
// snap to the next page once more than half of it is showing
if (_position/(double)mostCurrent._hsvpages.getWidth()-_page>0.5) { 
_page = _page+1;
 };
mostCurrent._hsvpages.setScrollPosition(_page*mostCurrent._hsvpages.getWidth());
return "";
}
/**
 * Gets processBA through _getba and creates a proxy for IOnActivityResult with the event prefix
 * "ion". It then starts the intent through processBA, so the result comes back in ion_event.
 */
public static String  _startactivityforresult(IntentWrapper _i) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_i.getObject()});
return "";
}
/**
 * Increments _ii and names the capture file docno_n.jpg; for example, _docno "X" with _ii 4 gives
 * "X_5.jpg". It deletes any old file of that name and passes the camera an output location. A
 * failure to start the camera shows a toast.
 */
public static String  _takepicture() throws Exception{
IntentWrapper _i = null;
Object _outputuri = null;
ContentResolverWrapper.UriWrapper _fileuri = null;
_ii = (int) (_ii+1);
_tempimagefile = _docno+"_"+BA.NumberToString(_ii)+".jpg";
_i = new IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
if (Phone.getSdkVersion()<24) { 
_fileuri = new ContentResolverWrapper.UriWrapper();
_fileuri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_imagefolder,_tempimagefile));
_outputuri = _fileuri.getObject();
 }else {
_outputuri = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
_i.PutExtra("output",_outputuri);
try {
_startactivityforresult(_i);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("744171286",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}
