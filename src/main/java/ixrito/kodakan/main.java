/*
 * On the first create of the process, the launcher copies the database out of the assets if
 * needed, opens it into the shared _sql and computes the reading settings. It then lists the menu1
 * names and builds a slide menu with six entries. Its static fields (_sql, _select_str, the font,
 * colour and text-size fields, and _form_open) are shared state that other activities read and
 * write. A list tap stores the name and opens menu2 or content. A slide-menu tap opens another
 * activity and finishes this one, after setting _form_open so Back there returns here.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The launcher: opens the database, reads the reading settings and lists the menu1 names. */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until this activity's first activity_create in the process; it is passed on as
	 * _firsttime, which gates opening the database and loading the settings.
	 */
	static boolean isFirst = true;
	/**
	 * Guard for initializeProcessGlobals: it flips to true on the first call, so each module's
	 * process globals are set only once.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	public static WeakReference<Activity> previousOne;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first create builds processBA; later ones reuse it and finish a paused instance
		// still tracked in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixrito.kodakan", "ixrito.kodakan.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * First runs 5 ms after onCreate and reposts every 5 ms until the layout width is nonzero.
	 * Then it fixes the layout params to the measured size and calls afterFirstLayout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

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
	/**
	 * Globals run before activity_create because _activity_create uses _listview1 and _slidemenu,
	 * which _globals assigns. isFirst is cleared only afterwards, so _activity_create sees true
	 * only on the process's first create.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixrito.kodakan", "ixrito.kodakan.main");

		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixrito.kodakan.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left this instance non-current, the initial resume is skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Uses reflection because invalidateOptionsMenu exists only from Honeycomb on.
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
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// If no items were added, no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
	public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	if (processBA.subExists("activity_windowfocuschanged"))
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key, and a false result for Back finishes main. With
		 * _activity_keypress below, Back while the slide menu is hidden returns False, so main
		 * closes here.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From Jelly Bean MR2 on, Back is queued on the handler and reported as consumed right
			// away.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	}
	@Override
	public void onPause() {
		super.onPause();
		// Skips pause handling if the first layout never completed.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Clearing mostCurrent stops queued WaitForLayout and ResumeMessage runs from acting.
		mostCurrent = null;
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
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// The first resume comes from afterFirstLayout; later ones are posted as ResumeMessage.
		if (activityBA != null) {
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
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);

		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
	}

/**
 * Every activity reaches this through reflection before raising its own globals. The flag is set
 * before the calls, so later calls return at once. main's own _process_globals runs first, which
 * creates _sql and the shared fields; any exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            main._process_globals();
            menu2._process_globals();
            menu3._process_globals();
            content._process_globals();
            list_gallery._process_globals();
            search._process_globals();
            favor._process_globals();
            set_font._process_globals();
            info._process_globals();
            reference._process_globals();
            other._process_globals();
            slidingpanels._process_globals();
            dbutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public Common __c = null;
/**
 * Shared database handle: _process_globals creates it, and _activity_create opens it on the first
 * create. favor and the list clicks query it.
 */
public static SQL _sql = null;
/**
 * Name of the tapped menu1 entry; favor also writes it for level-1 pages.
 */
public static String _select_str = "";
public static String _select_font = "";
public static int _select_size = 0;
/**
 * Typeface chosen by _load_settings; _process_globals creates the wrapper so setObject has one to
 * fill.
 */
public static TypefaceWrapper _select_f = null;
public static int _color_r = 0;
public static int _color_g = 0;
public static int _color_b = 0;
/**
 * Body text size that _load_settings derives from the stored size and the screen; _text_size_large
 * uses a larger factor.
 */
public static int _text_size = 0;
public static int _text_size_large = 0;
/**
 * Name of the activity that Back in favor and info starts; it is set to main at startup and again
 * before main finishes from the slide menu.
 */
public static String _form_open = "";
public ListViewWrapper _listview1 = null;
public ButtonWrapper _btnshow = null;
public ixrito.kodakan.slidemenu _slidemenu = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cur = null;
int _k = 0;
// Only the first create copies the database into the internal folder (when it is not there yet),
// opens it without creating a new file, and reads the settings; later creates reuse the open _sql.
if (_firsttime) { 
_sql.Initialize(dbutils._copydbfromassets(mostCurrent.activityBA,"kodakan.db"),"kodakan.db",Common.False);
// _load_settings needs the open database and this activity's BA for the screen size, so it must
// follow Initialize.
_load_settings();
 };
mostCurrent._activity.LoadLayout("firstpage",mostCurrent.activityBA);
_cur = new SQL.CursorWrapper();
// Names are listed in srl_menu1 order, one line per row; an empty menu1 table leaves the list
// empty.
_cur.setObject(_sql.ExecQuery("select n_menu1 from menu1 order by srl_menu1"));
for (_k = 0; _k <= _cur.getRowCount()-1; _k++) {
_cur.setPosition(_k);
mostCurrent._listview1.AddSingleLine(_cur.GetString("n_menu1"));
 }
_cur.Close();
mostCurrent._slidemenu._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"SlideMenu",Common.DipToCurrent(30),Common.DipToCurrent(120));
// The values 1, 2, 3, 4, 5 and 7 passed here are the same values _slidemenu_click switches on.
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"setting_bar.png"),1);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"search_bar.png"),2);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"bookmark_bar.png"),3);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"info_bar.png"),4);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"source_bar.png"),5);
mostCurrent._slidemenu._addmenuitem("",Common.LoadBitmap(File.getDirAssets(),"exit_bar.png"),7);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back hides an open slide menu and Menu toggles it, and both are consumed. Anything else returns
// False, which for Back makes HandleKeyDelayed finish main.
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._slidemenu._isvisible()) { 
mostCurrent._slidemenu._hide();
 }else if(_keycode==KeyCodes.KEYCODE_MENU){ 
mostCurrent._slidemenu._toggle();
 }else {
return Common.False;
 };
return Common.True;
}
public static String  _btnshow_click() throws Exception{
// The on-screen button toggles the slide menu the same way the Menu key does.
mostCurrent._slidemenu._toggle();
return "";
}
// Reads the saved reading settings and works out the typeface and the two text sizes as
// set_font's save does.
public static String  _load_settings() throws Exception{
SQL.CursorWrapper _cur = null;
float _small_screen_penalty = 0f;
float _density_factor = 0f;
double _ratio = 0;
_cur = new SQL.CursorWrapper();
// Only the first Font_Select row is read.
_cur.setObject(_sql.ExecQuery("SELECT * FROM Font_Select "));
_cur.setPosition(0);
_select_font = _cur.GetString("N_Font");
_select_size = _cur.GetInt("Size_Font");
_color_r = _cur.GetInt("Color_R");
_color_g = _cur.GetInt("Color_G");
_color_b = _cur.GetInt("Color_B");
_cur.Close();
// SANS_SERIF selects the built-in typeface. Any other name is looked up in Fonts by Font_Show, and
// the matching Font_En value is loaded as an asset font file.
if ((_select_font).equals("SANS_SERIF")) { 
_select_f.setObject(_select_f.SANS_SERIF);
 }else {
_select_f.setObject(Common.Typeface.LoadFromAssets(_sql.ExecQuerySingleResult2("SELECT Font_En FROM Fonts where Font_Show=? ",new String[]{_select_font})));
 };
// A density of 2 or more gives 0.5, exactly 1.5 gives 0.75, and anything else gives 1.
if (Common.Density>=2) { 
_density_factor = (float) (0.5);
 }else if (Common.Density==1.5) { 
_density_factor = (float) (0.75);
 }else {
_density_factor = 1;
 };
_small_screen_penalty = 0;
// A screen whose width plus height in pixels is smaller than 800 dip converted to pixels takes a
// 0.25 penalty.
if (Common.DipToCurrent(480)+Common.DipToCurrent(320)>Common.PerXToCurrent(100,mostCurrent.activityBA)+Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_small_screen_penalty = (float) (0.25);
 };
// Example: a 720 x 1280 px screen at density 2 gives 2000 / 1600 - 1 + 0.5 = 0.75, so a stored
// size of 14 yields (int)14.7 = 14 and (int)17.85 = 17. A 320 x 480 px screen at density 1 gives
// 800 / 800 - 1 + 1 = 1, which yields 19 and 23.
_ratio = (double)(Common.PerXToCurrent(100,mostCurrent.activityBA)+Common.PerYToCurrent(100,mostCurrent.activityBA))/(double)(Common.DipToCurrent(320)+Common.DipToCurrent(480))-1+(_density_factor-_small_screen_penalty);
_text_size = (int) (_ratio*_select_size*1.4);
_text_size_large = (int) (_ratio*_select_size*1.7);
// Small results are scaled up: 5 or less is multiplied by 4, and 6 to 10 by 3. Example: a stored
// size of 4 at ratio 0.75 gives 4 and 5, which become 16 and 20; 11 and above stay as they are.
if (_text_size<=5) { 
_text_size = (int) (_text_size*4);
 }else if (_text_size<=10) { 
_text_size = (int) (_text_size*3);
 };
if (_text_size_large<=5) { 
_text_size_large = (int) (_text_size_large*4);
 }else if (_text_size_large<=10) { 
_text_size_large = (int) (_text_size_large*3);
 };
return "";
}
// A menu1 entry opens its menu2 list, or its page when it has no menu2 rows.
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// The count comes back as text and is parsed through double. A nonzero count opens menu2 with
// _select_str set; zero opens content directly with _bac_target 1 and _bac_t 0.
_select_str = BA.ObjectToString(_value);
if ((int) (Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from menu2 where srl_menu1=(select srl_menu1 from menu1 where n_menu1=?)",new String[]{_select_str})))!=0) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(menu2.getObject()));
 }else {
content._bac_target = 1;
content._bac_t = 0;
Common.StartActivity(mostCurrent.activityBA,(Object)(content.getObject()));
 };
return "";
}
public static String  _globals() throws Exception{
// Runs on every create, so each new instance gets fresh wrappers and a new slidemenu before the
// layout loads.
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._btnshow = new ButtonWrapper();
mostCurrent._slidemenu = new ixrito.kodakan.slidemenu();
return "";
}
public static String  _process_globals() throws Exception{
// A new SQL object is created here, but it is opened only in _activity_create.
_sql = new SQL();
_select_str = "";
_select_font = "";
_select_size = 0;
_select_f = new TypefaceWrapper();
_color_r = 0;
_color_g = 0;
_color_b = 0;
_text_size = 0;
_text_size_large = 0;
// _form_open starts as main, so Back from favor or info returns to the launcher.
_form_open = "main";
return "";
}
// The slide menus' rating prompt: yes finishes the activity and opens the store, no shows a toast
// and finishes.
public static String  _rate_prompt(BA _ba,ActivityWrapper _activity) throws Exception{
int _result = 0;
IntentWrapper _i = null;
// Msgbox2 blocks until the dialog closes; only the positive and negative results act, and any
// other result leaves the activity open.
_result = Common.Msgbox2("\u0646\u0638\u0631 \u0645\u06cc\u062f\u06cc \u061f\u061f\u061f","","\u0628\u0644\u0647","","\u062e\u06cc\u0631",(Bitmap)(Common.Null),_ba);
if (_result==Common.DialogResponse.POSITIVE) { 
_activity.Finish();
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_EDIT,"bazaar://details?id=ixrito.kodakan");
Common.StartActivity(_ba,(Object)(_i.getObject()));
 };
if (_result==Common.DialogResponse.NEGATIVE) { 
Common.ToastMessageShow("\u0628\u0639\u062f\u0627 \u0646\u0638\u0631 \u0628\u062f\u0647....",Common.True);
_activity.Finish();
 };
return "";
}
public static String  _slidemenu_click(Object _item) throws Exception{
// switchObjectToInt gives the item's position among 1, 2, 3, 4, 5 and 7, so item 7 lands on case
// 5. Items 1 to 5 open an activity by module name and then reach the finish below; a value not in
// the list matches no case and only finishes main.
switch (BA.switchObjectToInt(_item,1,2,3,4,5,7)) {
case 0: {
Common.StartActivity(mostCurrent.activityBA,(Object)("set_font"));
 break; }
case 1: {
Common.StartActivity(mostCurrent.activityBA,(Object)("Search"));
 break; }
case 2: {
Common.StartActivity(mostCurrent.activityBA,(Object)("favor"));
 break; }
case 3: {
Common.StartActivity(mostCurrent.activityBA,(Object)("Info"));
 break; }
case 4: {
Common.StartActivity(mostCurrent.activityBA,(Object)("reference"));
 break; }
case 5: {
// The rating prompt decides by itself whether main finishes, so this case returns before the
// shared finish.
_rate_prompt(mostCurrent.activityBA,mostCurrent._activity);
return "";
 }
}
;
// Set before finishing, so Back in the opened activity starts main again.
_form_open = "main";
mostCurrent._activity.Finish();
return "";
}
}
