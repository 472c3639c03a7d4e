/*
 * Android activity, run by the B4A runtime, that lets the user pick a display font, text size and
 * text colour, preview them, and save them to the Font_Select table. After saving, it returns to
 * the screen named in main._form_open. Lifecycle callbacks create one process-wide BA, wait for
 * the first layout pass, then raise script events (activity_create, activity_resume,
 * activity_pause, key presses). processBA routes those events to the static _-prefixed handlers
 * below. The handlers share state through the static mostCurrent instance and main's static fields
 * (_sql, _select_font, _select_size, _color_r/g/b, _text_size). A choice lives only in main until
 * _button3_click writes it to the database and recomputes the text sizes.
 */
package ixrito.kodakan;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance counts as current at a time; the static fields below track it for the static
 * handlers.
 */
public class set_font extends Activity implements B4AActivity{
	/**
	 * Instance that is currently resumed: set in onCreate and onResume, nulled in onPause. Every
	 * static handler reads it, so handlers assume a live activity.
	 */
	public static set_font mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width for the current instance; reset in each
	 * onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event in this process; onCreate uses it to choose
	 * between creating processBA and finishing an older instance.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher created on the first onCreate and reused by later instances;
	 * it raises events by lower-case sub name.
	 */
	public static BA processBA;
    BA activityBA;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance that was paused without finishing; a later onCreate finishes it so only one copy
     * stays. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
 /**
  * Entries collected by addMenuItem; null until the first one, and while null onCreateOptionsMenu
  * shows no menu.
  */
 private ArrayList<B4AMenuItem> menuItems;
 public void addMenuItem(B4AMenuItem item) {
	 if (menuItems == null)
		 menuItems = new ArrayList<B4AMenuItem>();
	 menuItems.add(item);
 }
 /**
  * Routes a click on an options-menu item to the sub named eventName_click, passing the item title
  * as the sender.
  */
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	 private final String eventName;
	 public B4AMenuItemsClickListener(String eventName) {
		 this.eventName = eventName;
	 }
	 public boolean onMenuItemClick(android.view.MenuItem item) {
		 processBA.raiseEvent(item.getTitle(), eventName + "_click");
		 return true;
	 }
 }
    /**
     * Passed to _slidemenu._initialize in _activity_create.
     */
    public static Class<?> getObject() {
		return set_font.class;
	}
    /**
     * Cached results of processBA.subExists; null means not yet checked, so each lookup runs once
     * per instance.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeyDownSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownSubExist == null)
            onKeyDownSubExist = processBA.subExists("activity_keypress");
        if (onKeyDownSubExist) {
            // From API 18 on, a back press is posted to the handler and consumed at once, so the
            // script's activity_keypress runs after onKeyDown has returned.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
 android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the event synchronously; a false result lets the key go on to the
                // default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
           }
        }
		return super.onKeyDown(keyCode, event);			
	}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
    	public boolean runDirectly(int keyCode) {
            // A null or True result counts as handled; a False result for back finishes the
            // activity, matching the system's back behaviour.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
    		
    	}
    	
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or True result consumes the key release; False passes it to the system.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);			
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
	}
    @Override 

	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) { 
          processBA.onActivityResult(requestCode, resultCode, data);
	 }

	@Override
	 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA and loads its sub table; later
        // instances reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixrito.kodakan", "ixrito.kodakan.set_font");
			processBA.loadHtSubs(this.getClass());
			// Density feeds BALayout's dip scaling for every layout loaded later.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (set_font).");
				p.finish();
			}
		}
		// Must come before setContentView, because Android rejects window features once content is
		// set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Clears the old activity BA reference until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The layout size is unknown until Android measures the view, so creation continues in
		// WaitForLayout.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once. Stops if the instance was paused meanwhile
	 * (mostCurrent null).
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
	private void afterFirstLayout() {
        // An instance replaced before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixrito.kodakan", "ixrito.kodakan.set_font");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering before the script loads layouts.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell (debug) mode: announces the process and this activity, then rebinds
        // _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ixrito.kodakan.set_font", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, so activity_create sees both initialised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (set_font) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance was paused or replaced during activity_create (onPause nulls
		// mostCurrent), the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (set_font) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection so menu items added during activity_create
        // appear; failures are only logged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	/**
	 * Invokes initializeProcessGlobals on the package's main class by reflection; any failure
	 * becomes an unchecked exception that stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false here means no options menu is shown.
		if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar go to the action bar when there is room; this is set
                    // by reflection and only from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Event names are lower-cased with BA.cul because subs are looked up in lower case.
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

@Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity is paused before the first layout pass, so no pause
        // event is raised then.
        if (_activity == null)
			return;
		// Closes any open message box so it does not outlive the activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (set_font) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the script whether the user closed the activity (true) or it only went
        // to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static handlers see no current activity until onResume.
        mostCurrent = null;

        // Only an instance that may come back is remembered; onCreate finishes it if a newer
        // instance appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting makes activity_resume run after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume later, and only if the captured instance is still mostCurrent; a
     * pause in between drops it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (set_font) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

/**
 * Script-side wrapper of this activity; null until afterFirstLayout.
 */
ActivityWrapper _activity;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These views and helpers are created by _globals and bound to the layout's views by LoadLayout in
 * _activity_create.
 */
public InputDialog.ColorPickerDialog colorPicker = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _setfont = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _setsize = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncolor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public ixrito.kodakan.slidemenu _slidemenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshow = null;
public ixrito.kodakan.main _main = null;
public ixrito.kodakan.content _content = null;
public ixrito.kodakan.list_gallery _list_gallery = null;
public ixrito.kodakan.dbutils _dbutils = null;
public ixrito.kodakan.favor _favor = null;
public ixrito.kodakan.info _info = null;
public ixrito.kodakan.menu2 _menu2 = null;
public ixrito.kodakan.menu3 _menu3 = null;
public ixrito.kodakan.search _search = null;
public ixrito.kodakan.reference _reference = null;
public ixrito.kodakan.other _other = null;
public ixrito.kodakan.slidingpanels _slidingpanels = null;
public ixrito.kodakan.ax_neveshte _ax_neveshte = null;
public ixrito.kodakan.page_dialog _page_dialog = null;
public ixrito.kodakan.sayer _sayer = null;

/**
 * Fills the spinners, restores the stored choice from main, shows a preview and builds the slide
 * menu.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _k = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _clrs = null;
mostCurrent._activity.LoadLayout("Set_Font",mostCurrent.activityBA);
{
// Sizes 12 to 28 inclusive (17 entries) are stored as strings, so later lookups use
// NumberToString.
final int limit = 28;
_i = 12 ;
for (;_i <= limit ;_i++) {
mostCurrent._setsize.Add(BA.NumberToString(_i));
 }
};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Adds one entry per Fonts row in query order; with an empty table the limit is -1 and the spinner
// stays empty.
_cur.setObject(main._sql.ExecQuery("SELECT Font_Show FROM Fonts "));
{
final int limit = _cur.getRowCount()-1;
_k = 0 ;
for (;_k <= limit ;_k++) {
_cur.setPosition(_k);
mostCurrent._setfont.Add(_cur.GetString("Font_Show"));
 }
};
_cur.Close();
// Selection is by displayed text, so main._select_font must hold a Font_Show value.
mostCurrent._setfont.setSelectedIndex(mostCurrent._setfont.IndexOf(main._select_font));
// Example: a saved size of 20 becomes "20", which is position 8 in the 12..28 list.
mostCurrent._setsize.setSelectedIndex(mostCurrent._setsize.IndexOf(BA.NumberToString(main._select_size)));
// solid background in the saved text colour
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_clrs = new int[]{mostCurrent.__c.Colors.RGB(main._color_r,main._color_g,main._color_b),mostCurrent.__c.Colors.RGB(main._color_r,main._color_g,main._color_b)};
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
mostCurrent._panel2.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// Spinner colours are fixed; only panel2 shows the chosen colour.
mostCurrent._setfont.setDropdownTextColor(mostCurrent.__c.Colors.White);
mostCurrent._setsize.setDropdownTextColor(mostCurrent.__c.Colors.White);
mostCurrent._setfont.setColor(mostCurrent.__c.Colors.LightGray);
mostCurrent._setsize.setColor(mostCurrent.__c.Colors.LightGray);
// label4 previews main's current typeface and computed text size, not the raw spinner size.
mostCurrent._label4.setTypeface((android.graphics.Typeface)(main._select_f.getObject()));
mostCurrent._label4.setTextSize((float) (main._text_size));
// Hooks the slide menu to this activity's "SlideMenu" events. The keys given to _addmenuitem below are
// what _slidemenu_click receives.
mostCurrent._slidemenu._initialize(mostCurrent.activityBA,mostCurrent._activity,set_font.getObject(),"SlideMenu",mostCurrent.__c.DipToCurrent(30),mostCurrent.__c.DipToCurrent(120));
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"setting_bar.png"),1);
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"search_bar.png"),2);
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"bookmark_bar.png"),3);
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"info_bar.png"),4);
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"source_bar.png"),5);
mostCurrent._slidemenu._addmenuitem("",mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"exit_bar.png"),7);
return "";
}
/**
 * Back first closes an open slide menu; only a back press with the menu closed leaves through
 * _button5_click. Menu hides or toggles the slide menu. Returning True consumes the key; False
 * hands other keys back to HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==mostCurrent.__c.KeyCodes.KEYCODE_BACK && mostCurrent._slidemenu._isvisible()) { 
mostCurrent._slidemenu._hide();
 }else 
{ if (_keycode==mostCurrent.__c.KeyCodes.KEYCODE_MENU) { 
if (mostCurrent._slidemenu._isvisible()) { 
mostCurrent._slidemenu._hide();
 }else {
mostCurrent._slidemenu._toggle();
 };
 }else 
{ if (_keycode==mostCurrent.__c.KeyCodes.KEYCODE_BACK) { 
_button5_click();
 }else {
return mostCurrent.__c.False;
 }}
}
return mostCurrent.__c.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The colour dialog is modal: its response is read as soon as Show returns.
 */
public static String  _btncolor_click() throws Exception{
int[] _argb = null;
mostCurrent.colorPicker.Show("\u0644\u0637\u0641\u0627 \u0631\u0646\u06af \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f","\u0627\u0646\u062a\u062e\u0627\u0628","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"text_font.png").getObject());
// Any response but cancel applies the colour to the panel and to main's r, g, b. Alpha (index 0)
// is dropped, and nothing reaches the database here.
if (mostCurrent.colorPicker.getResponse()!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
mostCurrent._panel2.setColor(mostCurrent.colorPicker.getRGB());
_argb = _splitcolor(mostCurrent.colorPicker.getRGB());
main._color_r = _argb[1];
main._color_g = _argb[2];
main._color_b = _argb[3];
 };
return "";
}
public static String  _btnshow_click() throws Exception{
mostCurrent._slidemenu._toggle();
return "";
}
/**
 * Resets only the preview and main's fields; the defaults are stored only if _button3_click runs
 * afterwards.
 */
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _clrs = null;
// restore the default font, size and colour
mostCurrent._setfont.setSelectedIndex(mostCurrent._setfont.IndexOf("Zar"));
mostCurrent._setsize.setSelectedIndex(mostCurrent._setsize.IndexOf(BA.NumberToString(20)));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_clrs = new int[]{mostCurrent.__c.Colors.RGB(0,0,0),mostCurrent.__c.Colors.RGB(0,0,0)};
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
mostCurrent._panel2.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
main._color_r = 0;
main._color_g = 0;
main._color_b = 0;
main._select_font = mostCurrent._setfont.getSelectedItem();
// Spinner items are strings such as "20"; parsing as a double and casting gives 20.
main._select_size = (int) (Double.parseDouble(mostCurrent._setsize.getSelectedItem()));
return "";
}
/**
 * Saves the choice, reads it back, loads the typeface, recomputes the text sizes and returns to
 * main._form_open.
 */
public static String  _button3_click() throws Exception{
float _small_screen_penalty = 0f;
float _density_factor = 0f;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _k = 0;
String _fn = "";
main._select_font = mostCurrent._setfont.getSelectedItem();
main._select_size = (int) (Double.parseDouble(mostCurrent._setsize.getSelectedItem()));
// The update has no WHERE clause, so every row of Font_Select gets the same values.
main._sql.ExecNonQuery2("update Font_Select set N_Font=? ,Size_Font=? ,Color_R=?,Color_G=?,Color_B=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main._select_font),(Object)(main._select_size),(Object)(main._color_r),(Object)(main._color_g),(Object)(main._color_b)}));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If there are several rows, the last one read wins; if there are none, main keeps the values just
// set.
_cur.setObject(main._sql.ExecQuery("SELECT * FROM Font_Select "));
{
final int limit = _cur.getRowCount()-1;
_k = 0 ;
for (;_k <= limit ;_k++) {
_cur.setPosition(_k);
main._select_font = _cur.GetString("N_Font");
main._select_size = _cur.GetInt("Size_Font");
main._color_r = _cur.GetInt("Color_R");
main._color_g = _cur.GetInt("Color_G");
main._color_b = _cur.GetInt("Color_B");
 }
};
_cur.Close();
_fn = "";
// Maps the displayed font name to its asset file name; _fn stays empty if no Fonts row matches.
_cur.setObject(main._sql.ExecQuery2("SELECT Font_En FROM Fonts where Font_Show=? ",new String[]{main._select_font}));
{
final int limit = _cur.getRowCount()-1;
_k = 0 ;
for (;_k <= limit ;_k++) {
_cur.setPosition(_k);
_fn = _cur.GetString("Font_En");
 }
};
_cur.Close();
// SANS_SERIF is a built-in typeface, not an asset file.
if ((main._select_font).equals("SANS_SERIF")) { 
main._select_f.setObject(main._select_f.SANS_SERIF);
 }else {
main._select_f.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_fn));
 };
// size factor by screen density
if (anywheresoftware.b4a.keywords.Common.Density>=2) { 
_density_factor = (float) (0.5);
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Density==1.5) { 
_density_factor = (float) (0.75);
 }else {
_density_factor = 1;
 }};
// smaller than a 320x480 dip screen
_small_screen_penalty = 0;
// Compares the activity's width plus height in pixels with 320 + 480 dip converted to pixels; only
// a smaller sum adds the 0.25 penalty.
if (anywheresoftware.b4a.keywords.Common.DipToCurrent(480)+anywheresoftware.b4a.keywords.Common.DipToCurrent(320)>anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_small_screen_penalty = (float) (0.25);
 };
// text_size = ((W+H) / (dip 320 + dip 480) - 1 + factor - penalty) * size * 1.4. Example at
// density 2 with a 720x1280 px activity and size 20: 2000/1600 - 1 = 0.25, plus 0.5 gives 0.75,
// times 20 times 1.4 gives 21.
main._text_size = (int) ((((double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA))/(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent(320)+anywheresoftware.b4a.keywords.Common.DipToCurrent(480))-1)+(_density_factor-_small_screen_penalty))*main._select_size*1.4);
// Same formula with 1.7: the example gives 25.5, which the int cast cuts to 25.
main._text_size_large = (int) ((((double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA))/(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent(320)+anywheresoftware.b4a.keywords.Common.DipToCurrent(480))-1)+(_density_factor-_small_screen_penalty))*main._select_size*1.7);
// Small results are scaled up: 5 or less is multiplied by 4 and 6 to 10 by 3, so 4 becomes 16 and
// 8 becomes 24. Larger values stay as they are.
if (main._text_size<=5) { 
main._text_size = (int) (main._text_size*4);
 }else 
{ if (main._text_size<=10) { 
main._text_size = (int) (main._text_size*3);
 }}
;
if (main._text_size_large<=5) { 
main._text_size_large = (int) (main._text_size_large*4);
 }else 
{ if (main._text_size_large<=10) { 
main._text_size_large = (int) (main._text_size_large*3);
 }}
;
// Opens the screen whose name main._form_open holds, then closes this one.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,main._form_open);
mostCurrent._activity.Finish();
return "";
}
/**
 * Behaves exactly like _button5_click.
 */
public static String  _button4_click() throws Exception{
_button5_click();
return "";
}
/**
 * Leaves the screen, but first asks whether to save when main's current choice differs from the
 * stored row.
 */
public static String  _button5_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _k = 0;
boolean _unchanged = true;
// compare the current choice with the stored settings
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql.ExecQuery("SELECT * FROM Font_Select "));
{
final int limit = _cur.getRowCount()-1;
_k = 0 ;
for (;_k <= limit ;_k++) {
_cur.setPosition(_k);
// A row that differs in font, size or any colour channel marks a change; with no rows the choice
// counts as unchanged. Only values already in main are compared, and spinner picks reach main only
// through _button2_click or _button3_click.
if (!((main._select_font).equals(_cur.GetString("N_Font")) && main._select_size==_cur.GetInt("Size_Font") && main._color_r==_cur.GetInt("Color_R") && main._color_g==_cur.GetInt("Color_G") && main._color_b==_cur.GetInt("Color_B"))) { 
_unchanged = false;
 };
 }
};
_cur.Close();
if (!_unchanged) { 
// Modal yes/no box. Only the positive answer saves through _button3_click, which itself also
// starts main._form_open and finishes.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("\u0622\u06cc\u0627 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u06af\u0631\u062f\u062f","","\u0628\u0644\u0647","","\u062e\u06cc\u0631",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_button3_click();
 };
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,main._form_open);
mostCurrent._activity.Finish();
return "";
}
public static int[]  _splitcolor(int _color) throws Exception{
int[] _bArray = null;
int _MaskA = 0;
int _MaskR = 0;
int _MaskG = 0;
int _MaskB = 0;
// returns {alpha, red, green, blue}
_bArray = new int[4];
_MaskA = 0xff000000;
_MaskR = 0x00ff0000;
_MaskG = 0x0000ff00;
_MaskB = 0x000000ff;
// Example: 0xFF336699 gives {255, 51, 102, 153}. The unsigned shift keeps the alpha byte positive
// for opaque colours.
_bArray[0] = Bit.UnsignedShiftRight(Bit.And(_color,_MaskA),24);
_bArray[1] = Bit.UnsignedShiftRight(Bit.And(_color,_MaskR),16);
_bArray[2] = Bit.UnsignedShiftRight(Bit.And(_color,_MaskG),8);
_bArray[3] = Bit.And(_color,_MaskB);
return _bArray;
}
/**
 * Creates fresh wrappers for each new instance before activity_create runs; LoadLayout then binds
 * them to the layout's views.
 */
public static String  _globals() throws Exception{
mostCurrent.colorPicker = new InputDialog.ColorPickerDialog();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._setfont = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._setsize = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncolor = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._slidemenu = new ixrito.kodakan.slidemenu();
mostCurrent._btnshow = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _label4_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * switchObjectToInt gives the position of _key among 2, 4, 3, 5, 6, 7, so key 2 is case 0 and key
 * 7 is case 5. A key not listed, such as 1, matches no case and nothing happens.
 */
public static String  _slidemenu_click(Object _key) throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
switch (BA.switchObjectToInt(_key,2,4,3,5,6,7)) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Search"));
// Stores this activity's name in main._form_open before finishing.
main._form_open = "set_font";
mostCurrent._activity.Finish();
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Info"));
main._form_open = "set_font";
mostCurrent._activity.Finish();
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("favor"));
main._form_open = "set_font";
mostCurrent._activity.Finish();
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("reference"));
main._form_open = "set_font";
mostCurrent._activity.Finish();
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("other"));
main._form_open = "set_font";
mostCurrent._activity.Finish();
 break; }
case 5: {
// ask for a store rating before leaving
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("\u0646\u0638\u0631 \u0645\u06cc\u062f\u06cc \u061f\u061f\u061f","","\u0628\u0644\u0647","","\u062e\u06cc\u0631",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_EDIT,"bazaar://details?id=ixrito.kodakan");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0639\u062f\u0627 \u0646\u0638\u0631 \u0628\u062f\u0647....",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 };
// This case returns the string form of True; every other path returns the empty string.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }
}
;
return "";
}
}
