/*
 * Takes text from a field, runs it as a substring query over three tables, and opens the content
 * activity at the tapped result. _globals makes empty wrappers for the field, button and list
 * before activity_create loads the "search" layout. _button1_click fills the list through one
 * query on main._sql. _listview1_itemclick turns the chosen name back into a serial at its level,
 * stores it in content's static fields and starts content. The lifecycle runs as in reference: the
 * process BA is made once, setup waits for the first measured layout, and mostCurrent marks the
 * live instance.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Finds the menu1, menu2 and menu3 names that contain the typed text. */
public class search extends Activity implements B4AActivity{
	/**
	 * Static event methods read the text field and the list through this field, so they act on
	 * whichever instance is live.
	 */
	public static search mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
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
		return search.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process BA and device scale are set once per process; later creates only finish a
		// stale paused copy.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixrito.kodakan", "ixrito.kodakan.search");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (search).");
				p.finish();
			}
		}
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Setup continues in WaitForLayout once the layout has been measured, which is polled
		// every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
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
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixrito.kodakan", "ixrito.kodakan.search");

		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixrito.kodakan.search", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		initializeProcessGlobals();
		// Globals run before activity_create, so _globals has made new view wrappers by the time
		// the layout is loaded.
		initializeGlobals();

		BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler led to a pause, mostCurrent no longer points here and resume is
		// not raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (search) Resume **");
		processBA.raiseEvent(null, "activity_resume");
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or true means handled; _activity_keypress returns true for Back, so the finish
			// below runs only when it returns false.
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
			// Back on API 18 and up is posted to the handler and reported handled at once.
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
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Kept only when the activity is not finishing, so that the next onCreate can finish it.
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
		// activityBA is null on the resume right after onCreate, and afterFirstLayout raises that
		// resume event itself.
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
			BA.LogInfo("** Activity (search) Resume **");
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

public static void initializeProcessGlobals() {

	try {
					// Runs main's process globals through reflection, and failures are rethrown
					// unchecked.
					Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
			throw new RuntimeException(e);
		}

}
public Common __c = null;
/**
 * The name last tapped in the list; reset to empty in _process_globals.
 */
public static String _sel_str = "";
public EditTextWrapper _edittext1 = null;
public ButtonWrapper _button1 = null;
public ListViewWrapper _listview1 = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("search",mostCurrent.activityBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// Back returns to main's form_open and closes search; other keys get false and fall through to the
// default handling.
Common.StartActivity(mostCurrent.activityBA,(Object)(main._form_open));
mostCurrent._activity.Finish();
return Common.True;
 };
return Common.False;
}
public static String  _button1_click() throws Exception{
SQL.CursorWrapper _cur = null;
int _k = 0;
String _like = "";
// Blank or whitespace-only text shows a toast and runs no query, leaving the previous results in
// the list.
if ((mostCurrent._edittext1.getText().trim()).equals("")) { 
Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0645\u062a\u0646 \u062c\u0633\u062a\u062c\u0648 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",Common.False);
return "";
 };
// Wraps the trimmed text in % so it matches anywhere in a name: " rose " becomes "%rose%", which
// matches "wild rose" and "rosebud".
_like = "%"+mostCurrent._edittext1.getText().trim()+"%";
// Cleared before filling, so each search replaces the last results rather than adding to them.
mostCurrent._listview1.Clear();
_cur = new SQL.CursorWrapper();
// The same pattern binds all three placeholders; union all keeps duplicates, so a name found in
// two tables is listed twice, and every row comes out in the column name.
_cur.setObject(main._sql.ExecQuery2("select n_menu1 as name from menu1 where n_menu1 like ? union all select n_menu2 from menu2 where n_menu2 like ? union all select n_menu3 from menu3 where n_menu3 like ?",new String[]{_like,_like,_like}));
// Walks rows 0 to count-1; with no matches the loop does not run and the list stays empty.
for (_k = 0; _k <= _cur.getRowCount()-1; _k++) {
_cur.setPosition(_k);
mostCurrent._listview1.AddSingleLine(_cur.GetString("name"));
 }
// The cursor is closed once all names have been copied into the list.
_cur.Close();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made on each create, before activity_create runs.
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._listview1 = new ListViewWrapper();
return "";
}
// Opens the page of the found name: the serial at its level, 0 at the others.
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// The list shows names only, so the tapped value is the name text itself.
_sel_str = BA.ObjectToString(_value);
// max picks the highest serial when a name repeats, and ifnull gives 0 when no row matches; the
// single result comes back as text, so it is parsed as a double and cast, e.g. "12" becomes 12.
content._srl_me1 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select ifnull(max(srl_menu1),0) from menu1 where n_menu1=?",new String[]{_sel_str})));
content._srl_me2 = 0;
content._srl_me3 = 0;
// menu2 is looked up only when the name is not a menu1 name, and menu3 only when neither matched;
// a name found only in menu2 with serial 7 gives 0, 7, 0.
if (content._srl_me1==0) { 
content._srl_me2 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select ifnull(max(srl_menu2),0) from menu2 where n_menu2=?",new String[]{_sel_str})));
 };
if (content._srl_me1==0 && content._srl_me2==0) { 
content._srl_me3 = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult2("select ifnull(max(srl_menu3),0) from menu3 where n_menu3=?",new String[]{_sel_str})));
 };
// Both values are set in content before it starts, in the same way as the serials above.
content._bac_target = 4;
content._bac_t = 0;
Common.StartActivity(mostCurrent.activityBA,(Object)(content.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_sel_str = "";
return "";
}
}
