/*
 * Shows one page of content from a SQLite database as a vertical stack of images and right-aligned
 * text, and lets the user step to neighbouring pages, add the page to the Favor table, share its
 * text or open other screens. The Android lifecycle methods create one process-wide BA, wait for
 * the first layout, then raise the script events globals, activity_create and activity_resume,
 * which the static underscore methods handle. Which page is shown comes from statics: _bac_target
 * selects whether the page name is read from main, menu2, menu3 or search. _create_text turns that
 * name or serial into a cursor over the content table. The arrow buttons change that shared name
 * or serial and call _create_text again, and back leaves through the screen chosen by _bac_target
 * or _bac_t.
 */
package ixrito.kodakan;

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
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that hosts the script events; the Java overrides below only forward lifecycle,
 * menu and key calls to processBA, and the static underscore methods hold the screen's behaviour.
 */
public class content extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. onCreate and onResume set it and onPause
	 * clears it, so handlers and delayed runnables check it before touching views.
	 */
	public static content mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so later posted runs of that runnable
	 * return at once and afterFirstLayout is not repeated.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process. It decides
	 * whether processBA is built and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built on the first onCreate only and reused by every later
	 * instance, so the static fields below outlive a single activity instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not looked up yet, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same three-state cache as above, for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return content.class;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The first creation in the process builds processBA, loads its event subs from this class
		// and records the display density used for dip conversions.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixrito.kodakan", "ixrito.kodakan.content");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (content).");
				p.finish();
			}
		}
        // no title bar
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Clears the activity BA reference until afterFirstLayout has built a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout size is not known yet in onCreate, so creation of the script side waits in
        // WaitForLayout, which polls every 5 ms on the main handler.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet; the runnable posts itself
			// again 5 ms later and keeps doing so until a width appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root keeps that fixed size;
			// views placed later use activity width and height as their frame.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // The posted check can run after a newer instance has taken over; only the current one
        // goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixrito.kodakan", "ixrito.kodakan.content");
        
        // Publishes the new activity BA weakly to the shared process BA, so it is not kept alive
        // after this instance is gone.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixrito.kodakan.content", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set before the instance globals and both before activity_create,
        // because _activity_create uses view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (content) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has been raised, so that event still sees true on the
		// first run.
		isFirst = false;
		// activity_create can start another activity; if that pause already cleared mostCurrent,
		// the resume event is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (content) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later, so the menu is
        // rebuilt from menuItems added during activity_create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem despriptor) {
		// The list is created lazily on the first added item; with no items onCreateOptionsMenu
		// returns false and no options menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(despriptor);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Raises eventName_click with the item title as sender and always reports the click as
			// handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // No items were added, so returning false keeps the options menu from showing.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction is called through reflection so it only runs where the
				        // API exists; an item asks for the action bar only when addToBar is set.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, matching the lower-case sub names such as
			// activity_keypress used elsewhere here.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Runs the activity_keypress event either at once or later from the handler, holding the key
	 * code in kc for the delayed case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            // A null result is treated like true, so the key counts as handled unless the sub
            // returns false.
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
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later back is always consumed here and the event runs later from the
            // handler; if the sub then returns false, runDirectly finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older versions, run the event at once; a false result
				// falls through to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
        }
		return super.onKeyDown(keyCode, event); 
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
         // Same cached lookup as onKeyDown; keyup is consumed unless the sub returns false.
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
		// Stores the new intent so that later getIntent calls return it and not the one that
		// started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if pausing before the first layout finished; then no pause event
        // is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        // isFinishing tells the pause event whether the user closed the screen, as opposed to it
        // being covered by another.
        BA.LogInfo("** Activity (content) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clears the live instance so delayed runnables and handlers stop using this one's views.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	@Override 
	public void onResume() {
        super.onResume();
        // Resume is raised through a posted message, and only when activityBA already exists; on
        // first creation afterFirstLayout raises resume itself.
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume if another instance became current or the activity was paused
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false); 
            BA.LogInfo("** Activity (content) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
						
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results of activities started for a result go to processBA, which routes them to the
		// waiting caller.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	

    private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by creating this instance's view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}

public static void initializeProcessGlobals() {
		
    try {
                    // Process globals are reached through the main class, found by package name
                    // and reflection; any failure stops creation with a RuntimeException.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
            throw new RuntimeException(e);
        }

}
public Common __c = null;
public ButtonWrapper _button2 = null;
public LabelWrapper _label1 = null;
/**
 * Which source supplies the page: 1 uses main and table menu1, 2 uses menu2, 3 uses menu3, 4 uses
 * search with one of the _srl_me fields. Other values load no page and back starts no screen.
 */
public static int _bac_target = 0;
/**
 * When 5, back returns to the favor screen whatever _bac_target is.
 */
public static int _bac_t = 0;
/**
 * Text of the current row plus a newline while _create_text builds the page.
 */
public static String _itemtext = "";
public ButtonWrapper _button1 = null;
public LabelWrapper _label2 = null;
public ScrollViewWrapper _scvtext = null;
public StringUtils _stringutils = null;
/**
 * All row texts of the page joined together; button3 shares this text.
 */
public static String _txt_global_all = "";
/**
 * Running top offset in pixels where _create_text places the next view; after the loop it is the
 * full height of the scroll panel.
 */
public static int _top_i = 0;
/**
 * Image bytes of the current row; null when the row has no picture.
 */
public static byte[] _picbytes = null;
/**
 * One stream and bitmap wrapper are reused for every row's picture.
 */
public File.InputStreamWrapper _imagestream = null;
public CanvasWrapper.BitmapWrapper _bitmap = null;
public LabelWrapper _lbl_test = null;
public ButtonWrapper _btnshow = null;
public ixrito.kodakan.slidemenu _slidemenu = null;
public ButtonWrapper _button3 = null;
public static int _srl_mmm = 0;
/**
 * Serials from search for menu1, menu2 or menu3 pages; a nonzero one selects that table in
 * _create_text and in the arrow handlers.
 */
public static int _srl_me1 = 0;
public static int _srl_me2 = 0;
public static int _srl_me3 = 0;
public PanelWrapper _pnl_menu = null;
public ButtonWrapper _btn_menu2 = null;
/**
 * Parent serials saved by _create_text, used by the arrow handlers to limit min and max to pages
 * under the same parent.
 */
public static int _srl_menu1_tmp = 0;
public static int _srl_menu2_tmp = 0;
public ButtonWrapper _btn_menu1 = null;
public AnimationWrapper _menuanimation = null;
public ButtonWrapper _btn_r1 = null;
public ButtonWrapper _btn_l1 = null;
public ButtonWrapper _btn_r2 = null;
public ButtonWrapper _btn_l2 = null;
public ixrito.kodakan.main _main = null;
public ixrito.kodakan.list_gallery _list_gallery = null;
public ixrito.kodakan.dbutils _dbutils = null;
public ixrito.kodakan.favor _favor = null;
public ixrito.kodakan.info _info = null;
public ixrito.kodakan.menu2 _menu2 = null;
public ixrito.kodakan.menu3 _menu3 = null;
public ixrito.kodakan.search _search = null;
public ixrito.kodakan.set_font _set_font = null;
public ixrito.kodakan.reference _reference = null;
public ixrito.kodakan.other _other = null;
public ixrito.kodakan.slidingpanels _slidingpanels = null;
public ixrito.kodakan.ax_neveshte _ax_neveshte = null;
public ixrito.kodakan.page_dialog _page_dialog = null;
public ixrito.kodakan.sayer _sayer = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
Reflection _t1 = null;
CanvasWrapper.BitmapWrapper _bmp = null;
// The layout is loaded first so that _create_text below can draw into _scvtext and _label1.
mostCurrent._activity.LoadLayout("content",mostCurrent.activityBA);
_create_text();
_t1 = new Reflection();
_t1.Target = (Object)(mostCurrent._scvtext.getObject());
// Hides the vertical scroll bar through reflection, passing false as a boolean argument.
_t1.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(Common.False),"java.lang.boolean");
mostCurrent._slidemenu._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"SlideMenu",Common.DipToCurrent(30),Common.DipToCurrent(120));
// Six items are added with return values 1 to 5 and 7; _slidemenu_click maps these same values to
// screens.
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"setting_bar.png"),1);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"search_bar.png"),2);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"bookmark_bar.png"),3);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"info_bar.png"),4);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"source_bar.png"),5);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"exit_bar.png"),7);
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(File.getDirAssets(),"menu1.png");
mostCurrent._btn_menu1.Initialize(mostCurrent.activityBA,"Btn_menu1");
mostCurrent._btn_menu1.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
// The menu button sits in the bottom-right corner at 90 percent of width and height, sized 10 by 8
// percent. On a 1080 by 1920 screen it is placed at 972, 1728 with size 108 by 153.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_menu1.getObject()),(int) (0.9*mostCurrent._activity.getWidth()),(int) (0.9*mostCurrent._activity.getHeight()),(int) (0.1*mostCurrent._activity.getWidth()),(int) (0.08*mostCurrent._activity.getHeight()));
mostCurrent._btn_menu1.BringToFront();
mostCurrent._pnl_menu.Initialize(mostCurrent.activityBA,"pnl_menu");
mostCurrent._pnl_menu.setColor(Colors.White);
// The arrow panel spans from 30 percent of the width to the right edge at the same height as the
// button; on a 1080-wide screen it starts at 324 and is 756 wide. It stays hidden until the menu
// button is clicked.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_menu.getObject()),(int) (0.3*mostCurrent._activity.getWidth()),(int) (0.9*mostCurrent._activity.getHeight()),(int) (0.7*mostCurrent._activity.getWidth()),(int) (0.08*mostCurrent._activity.getHeight()));
mostCurrent._pnl_menu.setVisible(Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back with the slide menu open only closes the menu; this check comes before the plain back case
// so the page is not left.
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._slidemenu._isvisible()==Common.True) { 
mostCurrent._slidemenu._hide();
 }else if(_keycode==KeyCodes.KEYCODE_MENU){ 
if (mostCurrent._slidemenu._isvisible()) { 
mostCurrent._slidemenu._hide();
 }else {
mostCurrent._slidemenu._show();
 };
 }else if(_keycode==KeyCodes.KEYCODE_BACK){ 
// Back starts the screen the page came from, chosen by _bac_target, or the favor screen when
// _bac_t is 5, and then finishes this one.
if (_bac_t!=5) { 
if (_bac_target==1) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
 };
if (_bac_target==2) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(menu2.getObject()));
 };
if (_bac_target==3) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(menu3.getObject()));
 };
if (_bac_target==4) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(search.getObject()));
 };
 }else {
Common.StartActivity(mostCurrent.activityBA,(Object)(favor.getObject()));
 };
mostCurrent._activity.Finish();
 }else {
// Any other key returns false, so it goes to the default handling.
return Common.False;
 };
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_l1_click() throws Exception{
if (_bac_target==1) { 
// Previous page: the serial of the current name minus one. The value is parsed through double, so
// a stored 7 or 7.0 both give 6.
int _srl_menu1 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu1 from menu1 where n_menu1=? ",new String[]{main._select_str}))-1;
// The page changes only if the new serial is not below the smallest one; with serials 5 to 9, from
// 7 it shows 6, and from 5 it stays on 5.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select min(srl_menu1) from menu1 ")))<=_srl_menu1) { 
main._select_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_menu1)});
_create_text();
 };
 };
if (_bac_target==2) { 
int _srl_menu2 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu2 where n_menu2=? ",new String[]{menu2._select_str2}))-1;
// For menu2 the lowest serial is taken among rows with the same srl_menu1, saved in _srl_menu1_tmp
// by the last _create_text, so stepping stays under one parent.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})))<=_srl_menu2) { 
menu2._select_str2 = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_menu2)});
_create_text();
 };
 };
if (_bac_target==3) { 
int _srl_menu3 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu3 from menu3 where n_menu3=? ",new String[]{menu3._select_str3}))-1;
// Same as above for menu3, limited by _srl_menu2_tmp.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})))<=_srl_menu3) { 
menu3._select_str3 = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_menu3)});
_create_text();
 };
 };
if (_bac_target==4) { 
// For search pages only a serial above 1 is lowered. The field is lowered before the min check, so
// it keeps the lowered value even when the check fails and the page is not rebuilt.
if (_srl_me1>1) { 
_srl_me1 = (int) (_srl_me1-1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select min(srl_menu1) from menu1 ")))<=_srl_me1) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_me1)});
_create_text();
 };
 };
if (_srl_me2>1) { 
_srl_me2 = (int) (_srl_me2-1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})))<=_srl_me2) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_me2)});
_create_text();
 };
 };
if (_srl_me3>1) { 
_srl_me3 = (int) (_srl_me3-1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})))<=_srl_me3) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_me3)});
_create_text();
 };
 };
 };
return "";
}
public static String  _btn_l2_click() throws Exception{
if (_bac_target==1) { 
// First page: the lowest menu1 serial and its name become the current page.
int _srl_menu1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select min(srl_menu1) from menu1 ")));
main._select_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_menu1)});
_create_text();
 };
if (_bac_target==2) { 
// The lowest serial is taken only among menu2 rows under the saved parent _srl_menu1_tmp.
int _srl_menu2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})));
menu2._select_str2 = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_menu2)});
_create_text();
 };
if (_bac_target==3) { 
int _srl_menu3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})));
menu3._select_str3 = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_menu3)});
_create_text();
 };
if (_bac_target==4) { 
// For search pages each nonzero serial field jumps to its table's lowest serial; the lowest for
// menu2 and menu3 is limited by the saved parent serial.
if (_srl_me1!=0) { 
_srl_me1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select min(srl_menu1) from menu1 ")));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_me1)});
_create_text();
 };
if (_srl_me2!=0) { 
_srl_me2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_me2)});
_create_text();
 };
if (_srl_me3!=0) { 
_srl_me3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select min(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_me3)});
_create_text();
 };
 };
return "";
}
public static String  _btn_menu1_click() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(File.getDirAssets(),"menu2.png");
// Shows the arrow panel and fills it: a close button on the left 15 percent and four square arrow
// buttons sized 18 percent of the panel width.
mostCurrent._pnl_menu.setVisible(Common.True);
mostCurrent._btn_menu2.Initialize(mostCurrent.activityBA,"btn_menu2");
mostCurrent._btn_menu2.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btn_menu1.setVisible(Common.True);
mostCurrent._pnl_menu.AddView((android.view.View)(mostCurrent._btn_menu2.getObject()),0,0,(int) (0.15*mostCurrent._pnl_menu.getWidth()),(int) (mostCurrent._pnl_menu.getHeight()));
mostCurrent._btn_l2.Initialize(mostCurrent.activityBA,"btn_l2");
// The arrows start at 17, 38, 60 and 81 percent of the panel width, and their height also uses the
// width, so they stay square; with a 756-wide panel each is 136 by 136.
mostCurrent._pnl_menu.AddView((android.view.View)(mostCurrent._btn_l2.getObject()),(int) (0.17*mostCurrent._pnl_menu.getWidth()),(int) (0.01*mostCurrent._pnl_menu.getHeight()),(int) (0.18*mostCurrent._pnl_menu.getWidth()),(int) (0.18*mostCurrent._pnl_menu.getWidth()));
_bmp.Initialize(File.getDirAssets(),"arrow_left2.png");
mostCurrent._btn_l2.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btn_l1.Initialize(mostCurrent.activityBA,"btn_l1");
mostCurrent._pnl_menu.AddView((android.view.View)(mostCurrent._btn_l1.getObject()),(int) (0.38*mostCurrent._pnl_menu.getWidth()),(int) (0.01*mostCurrent._pnl_menu.getHeight()),(int) (0.18*mostCurrent._pnl_menu.getWidth()),(int) (0.18*mostCurrent._pnl_menu.getWidth()));
_bmp.Initialize(File.getDirAssets(),"arrow_left1.png");
mostCurrent._btn_l1.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btn_r1.Initialize(mostCurrent.activityBA,"btn_r1");
mostCurrent._pnl_menu.AddView((android.view.View)(mostCurrent._btn_r1.getObject()),(int) (0.6*mostCurrent._pnl_menu.getWidth()),(int) (0.01*mostCurrent._pnl_menu.getHeight()),(int) (0.18*mostCurrent._pnl_menu.getWidth()),(int) (0.18*mostCurrent._pnl_menu.getWidth()));
_bmp.Initialize(File.getDirAssets(),"arrow_right1.png");
mostCurrent._btn_r1.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btn_r2.Initialize(mostCurrent.activityBA,"btn_r2");
mostCurrent._pnl_menu.AddView((android.view.View)(mostCurrent._btn_r2.getObject()),(int) (0.81*mostCurrent._pnl_menu.getWidth()),(int) (0.01*mostCurrent._pnl_menu.getHeight()),(int) (0.18*mostCurrent._pnl_menu.getWidth()),(int) (0.18*mostCurrent._pnl_menu.getWidth()));
_bmp.Initialize(File.getDirAssets(),"arrow_right2.png");
mostCurrent._btn_r2.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
// Slides the panel in from the right edge, from an x offset of the activity width to 0, over 500
// ms.
mostCurrent._menuanimation.InitializeTranslate(mostCurrent.activityBA,"",(float) (mostCurrent._activity.getWidth()),0,0,0);
mostCurrent._menuanimation.setDuration(500);
mostCurrent._menuanimation.Start((android.view.View)(mostCurrent._pnl_menu.getObject()));
return "";
}
public static String  _btn_menu2_click() throws Exception{
// Hides the arrow panel, runs a 500 ms scale animation on it and leaves the menu button visible.
mostCurrent._pnl_menu.setVisible(Common.False);
mostCurrent._menuanimation.InitializeScale(mostCurrent.activityBA,"",0,0,mostCurrent._activity.getWidth(),0);
mostCurrent._menuanimation.setDuration(500);
mostCurrent._menuanimation.Start((android.view.View)(mostCurrent._pnl_menu.getObject()));
mostCurrent._btn_menu1.setVisible(Common.True);
return "";
}
public static String  _btn_r1_click() throws Exception{
if (_bac_target==1) { 
// Next page: the current serial plus one, shown only while it does not pass the highest menu1
// serial; with serials 5 to 9, from 9 nothing changes.
int _srl_menu1 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu1 from menu1 where n_menu1=? ",new String[]{main._select_str}))+1;
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select max(srl_menu1) from menu1 ")))>=_srl_menu1) { 
main._select_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_menu1)});
_create_text();
 };
 };
if (_bac_target==2) { 
int _srl_menu2 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu2 where n_menu2=? ",new String[]{menu2._select_str2}))+1;
// The highest serial is taken among menu2 rows under the saved parent _srl_menu1_tmp, as in the
// previous-page handler.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})))>=_srl_menu2) { 
menu2._select_str2 = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_menu2)});
_create_text();
 };
 };
if (_bac_target==3) { 
int _srl_menu3 = (int) Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu3 from menu3 where n_menu3=? ",new String[]{menu3._select_str3}))+1;
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})))>=_srl_menu3) { 
menu3._select_str3 = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_menu3)});
_create_text();
 };
 };
if (_bac_target==4) { 
// For search pages each nonzero serial field is raised by one and the page is rebuilt if it stays
// within the table's max.
if (_srl_me1!=0) { 
_srl_me1 = (int) (_srl_me1+1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select max(srl_menu1) from menu1 ")))>=_srl_me1) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_me1)});
_create_text();
 };
 };
if (_srl_me2!=0) { 
_srl_me2 = (int) (_srl_me2+1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})))>=_srl_me2) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_me2)});
_create_text();
 }else {
// For menu2, a serial raised past the max is set back, so the field keeps pointing at the shown
// page.
_srl_me2 = (int) (_srl_me2-1);
 };
 };
if (_srl_me3!=0) { 
_srl_me3 = (int) (_srl_me3+1);
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})))>=_srl_me3) { 
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_me3)});
_create_text();
 };
 };
 };
return "";
}
public static String  _btn_r2_click() throws Exception{
if (_bac_target==1) { 
// Last page: the highest menu1 serial and its name become the current page.
int _srl_menu1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select max(srl_menu1) from menu1 ")));
main._select_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_menu1)});
_create_text();
 };
if (_bac_target==2) { 
// The highest serial is taken only among menu2 rows under the saved parent _srl_menu1_tmp.
int _srl_menu2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})));
menu2._select_str2 = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_menu2)});
_create_text();
 };
if (_bac_target==3) { 
int _srl_menu3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})));
menu3._select_str3 = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_menu3)});
_create_text();
 };
if (_bac_target==4) { 
// For search pages each nonzero serial field jumps to its table's highest serial, limited by the
// saved parent serial for menu2 and menu3.
if (_srl_me1!=0) { 
_srl_me1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("select max(srl_menu1) from menu1 ")));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu1 from menu1 where srl_menu1=? ",new String[]{BA.NumberToString(_srl_me1)});
_create_text();
 };
if (_srl_me2!=0) { 
_srl_me2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu2) from menu2 where srl_menu1=?",new String[]{BA.NumberToString(_srl_menu1_tmp)})));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu2 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_me2)});
_create_text();
 };
if (_srl_me3!=0) { 
_srl_me3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select max(srl_menu3) from menu3 where srl_menu2=?",new String[]{BA.NumberToString(_srl_menu2_tmp)})));
search._sel_str = main._sql.ExecQuerySingleResult2("select n_menu3 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_me3)});
_create_text();
 };
 };
return "";
}
public static String  _btnshow_click() throws Exception{
// Opens or closes the slide menu, whichever it is not now.
mostCurrent._slidemenu._toggle();
return "";
}
public static String  _button1_click() throws Exception{
// Returns to the main screen and closes this one.
Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button2_click() throws Exception{
int _srl_m1_tmp = 0;
int _srl_m2_tmp = 0;
int _srl_m3_tmp = 0;
// The page title in _label1 is looked up in each of the three menu tables; a table without that
// name gives serial 0.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu1 where n_menu1=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_m1_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu1 FROM menu1 where n_menu1=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_m1_tmp = 0;
 };
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu2 where n_menu2=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_m2_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu2 FROM menu2 where n_menu2=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_m2_tmp = 0;
 };
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu3 where n_menu3=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_m3_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu3 FROM menu3 where n_menu3=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_m3_tmp = 0;
 };
// A Favor row is inserted only when no row has that title yet, with the three serials and the
// title; a repeat click shows a different toast and inserts nothing.
if ((int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM Favor where N_Menu=?",new String[]{mostCurrent._label1.getText()})))==0) { 
main._sql.ExecNonQuery2("insert into Favor(Srl_Menu1,Srl_Menu2,Srl_Menu3,N_Menu) values(?,?,?,?) ",Common.ArrayToList(new Object[]{(Object)(_srl_m1_tmp),(Object)(_srl_m2_tmp),(Object)(_srl_m3_tmp),mostCurrent._label1.getText()}));
Common.ToastMessageShow("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u062f\u0631 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a",Common.False);
 }else {
Common.ToastMessageShow("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0642\u0628\u0644\u0627 \u062f\u0631 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a\u0647 \u0627\u0633\u062a",Common.False);
 };
return "";
}
public static String  _button3_click() throws Exception{
IntentWrapper _sendintent = null;
_sendintent = new IntentWrapper();
// Builds a plain-text send intent with the whole page text as extra text.
_sendintent.Initialize("android.intent.action.SEND","");
_sendintent.SetType("text/plain");
_sendintent.PutExtra("android.intent.extra.TEXT",(Object)(_txt_global_all));
// Wraps the intent in a chooser with its title, so the user picks the app that receives the text.
_sendintent.WrapAsIntentChooser("\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642 :");
Common.StartActivity(mostCurrent.activityBA,(Object)(_sendintent.getObject()));
return "";
}
// Fills the scroll view with the images and texts of the selected page.
public static String  _create_text() throws Exception{
SQL.CursorWrapper _nc = null;
int _counti = 0;
ImageViewWrapper _img = null;
LabelWrapper _txt = null;
float _factor = 0f;
int _desired_height = 0;
Reflection _t1 = null;
int _text_height = 0;
int _line_height = 0;
float _spacing_factor = 0f;
_nc = new SQL.CursorWrapper();
_itemtext = "";
// Resets the running offset and empties the scroll panel, then loads content_text into it, so a
// rebuild never stacks onto the old page.
_top_i = Common.DipToCurrent(0);
mostCurrent._scvtext.getPanel().RemoveAllViews();
mostCurrent._scvtext.getPanel().LoadLayout("content_text",mostCurrent.activityBA);
// For menu1 pages the name from main becomes the title; its serial selects content rows in
// priority order.
if (_bac_target==1) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(main._select_str));
int _srl_menu1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu1 from menu1 where n_menu1=? ",new String[]{main._select_str})));
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu1=? order by priority",new String[]{BA.NumberToString(_srl_menu1)})));
 };
if (_bac_target==2) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(menu2._select_str2));
int _srl_menu2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu2 where n_menu2=? ",new String[]{menu2._select_str2})));
// The parent serial of this menu2 page is saved for the arrow handlers' min and max queries.
_srl_menu1_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu1 from menu2 where n_menu2=? ",new String[]{menu2._select_str2})));
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu2=? order by priority",new String[]{BA.NumberToString(_srl_menu2)})));
 };
if (_bac_target==3) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(menu3._select_str3));
int _srl_menu3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu3 from menu3 where n_menu3=? ",new String[]{menu3._select_str3})));
// The parent serial of this menu3 page is saved the same way, for menu3 stepping.
_srl_menu2_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu3 where n_menu3=? ",new String[]{menu3._select_str3})));
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu3=? order by priority",new String[]{BA.NumberToString(_srl_menu3)})));
 };
// Search pages use the title from search and a content query per nonzero serial field; if more
// than one is nonzero, the later query replaces the cursor.
if (_bac_target==4) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(search._sel_str));
if (_srl_me1!=0) { 
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu1=? order by priority",new String[]{BA.NumberToString(_srl_me1)})));
 };
if (_srl_me2!=0) { 
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu2=? order by priority",new String[]{BA.NumberToString(_srl_me2)})));
// Recovers the parent serial from the page's own serial, so a page without content rows works too.
_srl_menu1_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu1 from menu2 where srl_menu2=? ",new String[]{BA.NumberToString(_srl_me2)})));
 };
if (_srl_me3!=0) { 
_nc.setObject((android.database.Cursor)(main._sql.ExecQuery2("select * from content where srl_menu3=? order by priority",new String[]{BA.NumberToString(_srl_me3)})));
_srl_menu2_tmp = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu3 where srl_menu3=? ",new String[]{BA.NumberToString(_srl_me3)})));
 };
 };
// The shared text is emptied before the loop adds each row's text to it.
_txt_global_all = "";
{
final int limit = _nc.getRowCount()-1;
// Counts up from 0 to getRowCount()-1 inclusive, so one row of content gives one pass and an empty
// result gives none.
for (_counti = 0 ; _counti <= limit; _counti++) {
_itemtext = "";
_nc.setPosition(_counti);
_img = new ImageViewWrapper();
_txt = new LabelWrapper();
_txt.Initialize(mostCurrent.activityBA,"");
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
_img.setTag((Object)(_counti));
// A row with a picture gets an image view scaled to the scroll view's width; a row without one
// adds no image and no offset.
_picbytes = _nc.GetBlob("pic");
if (_picbytes!= null) { 
mostCurrent._imagestream.InitializeFromBytesArray(_picbytes,0,_picbytes.length);
mostCurrent._bitmap.Initialize2((java.io.InputStream)(mostCurrent._imagestream.getObject()));
mostCurrent._imagestream.Close();
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._bitmap.getObject()));
// factor is bitmap width over view width, and height is divided by it to keep the aspect ratio. A
// 1000 by 500 bitmap in a 500-wide view gives factor 2 and height 250; a 200 by 100 bitmap in a
// 400-wide view gives 0.5 and 200.
_factor = (float) (mostCurrent._bitmap.getWidth()/(double)mostCurrent._scvtext.getWidth());
if (mostCurrent._bitmap.getWidth()>mostCurrent._scvtext.getWidth()) { 
_desired_height = (int) (mostCurrent._bitmap.getHeight()/(double)_factor);
 }else {
_desired_height = (int) (mostCurrent._bitmap.getHeight()/(double)_factor);
 };
// Each image sits 10 dip below the previous view, and the offset then moves past it; at density 1
// the first image of height 250 starts at 10 and leaves the offset at 260.
mostCurrent._scvtext.getPanel().AddView((android.view.View)(_img.getObject()),0,(int) (_top_i+Common.DipToCurrent(10)),mostCurrent._scvtext.getWidth(),(int) (_desired_height));
_top_i = (int) (_top_i+Common.DipToCurrent(10)+_desired_height);
 };
_txt.setGravity(Gravity.RIGHT);
mostCurrent._lbl_test.setGravity(Gravity.RIGHT);
// Rows with text get a label styled from main's colour, size and font; a null n_content leaves the
// label empty.
if (_nc.GetString("n_content")!= null) { 
_itemtext = _nc.GetString("n_content")+"\n";
_txt.setText(BA.ObjectToCharSequence(_itemtext));
_txt_global_all = _txt_global_all+_itemtext;
_txt.setTextColor(Colors.RGB(main._color_r,main._color_g,main._color_b));
_txt.setTextSize((float) (main._text_size));
_txt.setTypeface((android.graphics.Typeface)(main._select_f.getObject()));
// The label is added with a placeholder height of 10 dip and resized below once its text has been
// measured.
mostCurrent._scvtext.getPanel().AddView((android.view.View)(_txt.getObject()),0,(int) (_top_i+Common.DipToCurrent(10)),mostCurrent._scvtext.getWidth(),Common.DipToCurrent(10));
// the measured text height in pixels, taken before the line spacing is changed
_text_height = (int) (mostCurrent._stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_txt.getObject()),_itemtext));
_t1 = new Reflection();
_t1.Target = (Object)(_txt.getObject());
_line_height = (int) (BA.ObjectToNumber(_t1.RunMethod("getLineHeight")));
// Line spacing is set to extra 1, multiplier 1.4.
_t1.RunMethod3("setLineSpacing",BA.NumberToString(1),"java.lang.float",BA.NumberToString(1.4),"java.lang.float");
// ratio of the line height with the new spacing to the original line height
_spacing_factor = (float) (BA.ObjectToNumber(_t1.RunMethod("getLineHeight"))/(double)_line_height);
// The measured height is scaled by the spacing ratio; if getLineHeight goes from 40 to 57, the
// factor is 1.425 and a 400-pixel measure becomes 570.
_txt.setHeight((int) (_text_height*_spacing_factor));
 };
// The offset moves past the label plus a 10 dip gap, and the panel height follows it each pass so
// the scroll view can reach the last view.
_top_i = (int) (_top_i+Common.DipToCurrent(10)+_txt.getHeight());
mostCurrent._scvtext.getPanel().setHeight(_top_i);
 }
};
// The cursor is closed after the loop, once every row has been read.
_nc.Close();
// A new page always opens scrolled to the top.
mostCurrent._scvtext.setScrollPosition(0);
// Lets pending UI messages run so the new views are laid out before the title is styled.
Common.DoEvents();
// The title uses the chosen font at main's large text size.
mostCurrent._label1.setTypeface((android.graphics.Typeface)(main._select_f.getObject()));
mostCurrent._label1.setTextSize((float) (main._text_size_large));
return "";
}
/**
 * Creates fresh wrappers for this instance's views and helpers; afterFirstLayout runs this before
 * activity_create, which relies on them.
 */
public static String  _globals() throws Exception{
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._scvtext = new ScrollViewWrapper();
mostCurrent._stringutils = new StringUtils();
_picbytes = new byte[0];
mostCurrent._imagestream = new File.InputStreamWrapper();
mostCurrent._bitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._lbl_test = new LabelWrapper();
mostCurrent._btnshow = new ButtonWrapper();
mostCurrent._slidemenu = new ixrito.kodakan.slidemenu();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._pnl_menu = new PanelWrapper();
mostCurrent._btn_menu2 = new ButtonWrapper();
mostCurrent._btn_menu1 = new ButtonWrapper();
mostCurrent._menuanimation = new AnimationWrapper();
mostCurrent._btn_r1 = new ButtonWrapper();
mostCurrent._btn_l1 = new ButtonWrapper();
mostCurrent._btn_r2 = new ButtonWrapper();
mostCurrent._btn_l2 = new ButtonWrapper();
return "";
}
/**
 * Puts all shared statics back to zero or empty text, with the offset at 0 dip.
 */
public static String  _process_globals() throws Exception{
_bac_target = 0;
_bac_t = 0;
_itemtext = "";
_txt_global_all = "";
_top_i = Common.DipToCurrent(0);
_srl_mmm = 0;
_srl_me1 = 0;
_srl_me2 = 0;
_srl_me3 = 0;
_srl_menu1_tmp = 0;
_srl_menu2_tmp = 0;
return "";
}
public static String  _slidemenu_click(Object _item) throws Exception{
// Maps the item value to an index among 1, 2, 3, 4, 5 and 7, the same values given to the six menu
// items in _activity_create.
switch (BA.switchObjectToInt(_item,1,2,3,4,5,7)) {
case 0: {
Common.StartActivity(mostCurrent.activityBA,(Object)(set_font.getObject()));
 break; }
case 1: {
Common.StartActivity(mostCurrent.activityBA,(Object)(search.getObject()));
 break; }
case 2: {
Common.StartActivity(mostCurrent.activityBA,(Object)(favor.getObject()));
 break; }
case 3: {
Common.StartActivity(mostCurrent.activityBA,(Object)(info.getObject()));
 break; }
case 4: {
Common.StartActivity(mostCurrent.activityBA,(Object)(reference.getObject()));
 break; }
case 5: {
// Item 7 shows main's rate prompt and returns here, so this screen stays open.
main._rate_prompt(mostCurrent.activityBA,mostCurrent._activity);
return "";
 }
}
;
// Back on the opened screen, or leaving set_font, starts content again, which rebuilds the page.
main._form_open = "content";
// Closes this screen after any other item has started its screen.
mostCurrent._activity.Finish();
return "";
}
}
