/*
 * Shows a gallery of pictures stored as blobs in main's SQLite database, for the menu2 item whose
 * name is in menu2._select_str2. Each picture appears twice: as a square thumbnail in a horizontal
 * strip, and as a full-size panel that slides under finger drags, with a page indicator above.
 * onCreate sets up the process context, WaitForLayout waits until the layout has a width, and
 * afterFirstLayout then raises globals, activity_create and activity_resume in that order.
 * Thumbnail taps and drags all funnel into _gotopanel, which keeps _cur_pic in step with the
 * sliding target. _button3_click re-runs the same query and uses _cur_pic to pick the picture it
 * shares.
 */
package ixrito.kodakan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * mostCurrent points to the instance in front: onCreate and onResume set it and onPause clears it.
 * The static subs reach views only through mostCurrent, so they must run while an instance is
 * current.
 */
public class list_gallery extends Activity implements B4AActivity{
	public static list_gallery mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has measured, so creation continues only once. onCreate
	 * clears it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process's first activity_create has been raised. It chooses between building
	 * processBA and finishing an earlier instance in onCreate, and it is passed to activity_create
	 * as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context that outlives activity instances; every event in this class is raised
	 * through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until first used, then caches whether the handler sub exists, so each lookup runs once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public slidingpanels _slidingpanels = null;
public main _main = null;
public content _content = null;
public dbutils _dbutils = null;
public favor _favor = null;
public info _info = null;
public menu2 _menu2 = null;
public menu3 _menu3 = null;
public search _search = null;
public set_font _set_font = null;
public reference _reference = null;
public other _other = null;
public ax_neveshte _ax_neveshte = null;
public page_dialog _page_dialog = null;
public sayer _sayer = null;
public static Timer _timer = null;
/**
 * Panel index kept across a pause when the user did not close the activity, and 0 otherwise.
 */
public static int _savedpanel = 0;
/**
 * Chooses where Back goes: 1 opens main, 2 menu2, 3 menu3 and 5 favor. Any other value opens
 * nothing and only finishes.
 */
public static int _bac_target = 0;
/**
 * When this is 5, Back opens favor whatever _bac_target holds.
 */
public static int _bac_t = 0;
/**
 * Index of the picture shown. It matches a row position in the content query ordered by priority,
 * and _button3_click uses it to pick the row to share.
 */
public static int _cur_pic = 0;
public slidingpanels._slidingdata _slidingdata = null;
public anywheresoftware.b4a.objects.PanelWrapper _indicatorpanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _activeindicator = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _inactiveindicator = null;
/**
 * Drag state: the start point of the current touch, the last rounded X applied, and the time of
 * the last accepted move in milliseconds.
 */
public static float _touchstartx = 0f;
public static float _touchstarty = 0f;
public static float _lasttouchx = 0f;
public static long _lasttouchtime = 0L;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
/**
 * Scratch objects reused for every decode: the blob bytes, a stream over them, and the bitmap
 * decoded from it. Each decode reinitializes _imagebitmap, so a caller must use the bitmap before
 * decoding again.
 */
public static byte[] _imagebytes = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _imageinputstream = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagebitmap = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scvh = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		
        // Only the first instance in the process builds processBA and loads its sub table; later
        // instances reuse both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixrito.kodakan", "ixrito.kodakan.list_gallery");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (list_gallery).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, or Android rejects them.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // The old activity context stays unlinked until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout sizes stay zero until Android measures the view, so creation continues from
        // WaitForLayout, which polls every 5 ms on the main handler.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; this one then
        // stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixrito.kodakan", "ixrito.kodakan.list_gallery");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixrito.kodakan.list_gallery", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // main's process globals run first, then this activity's globals, so the wrapper fields
        // exist before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (list_gallery) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that sub sees true on the first creation.
		isFirst = false;
		// activity_create may have started another activity and left this one no longer current;
		// resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (list_gallery) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The call goes through reflection so the class still loads on API levels before 11, where
        // the method is absent. It rebuilds the menu from any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items collected here become Android menu items in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // used only for items flagged addToBar
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventname>_click, with the event name lower-cased through BA.cul
			// and the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

@Override
public void onWindowFocusChanged(final boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	public static Class<?> getObject() {
		return list_gallery.class;
	}
	 @Override
	  public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	// the back key is handled after the current event has finished
    	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    		HandleKeyDelayed hk = new HandleKeyDelayed();
    		hk.kc = keyCode;
    		// Returning true consumes the key now, and the handler runs from the next message.
    		BA.handler.post(hk);
    		return true;
    	}
        // Other keys are handled at once; a key the handler doesn't consume falls through to
        // Android's default.
        boolean res = new HandleKeyDelayed().runDirectly(keyCode);
        if (res)
        	return true;
    }
	return super.onKeyDown(keyCode, event);
}
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		 if (onKeyUpSubExist == null)
			 onKeyUpSubExist = processBA.subExists("activity_keyup");
		 if (onKeyUpSubExist) {
			 Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			 // A null result counts as consumed, the same as true.
			 if (res == null || res == true)
				 return true;
			 
		 }
		 return super.onKeyUp(keyCode, event);
	 }
  @Override
	 public void onNewIntent(Intent intent) {
		 super.onNewIntent(intent);
		 // Keeps the new intent so later getIntent calls see it.
		 this.setIntent(intent);
	 }
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before the first layout finished. No events have
        // been raised yet, so there is nothing to pause.
        if (_activity == null)
        	return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (list_gallery) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells _activity_pause whether the user closed the activity, and so whether
        // to keep _savedpanel.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that pauses without finishing is remembered, so the next onCreate can
        // finish it.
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
        	// Resume is raised from a posted message. The message drops itself if another instance
        	// became current or this one paused meanwhile.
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
            BA.LogInfo("** Activity (list_gallery) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
     /**
      * Raises the globals sub, which builds fresh wrapper objects on mostCurrent.
      */
     private static void initializeGlobals() {
         				processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		}

/**
 * Calls main.initializeProcessGlobals by reflection, using the package name. Any failure,
 * including a missing class, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Loads the layout, then turns each content row of the selected menu2 item into a thumbnail and a
 * full-size panel. It hands the panels to slidingpanels, adds the page indicator and shows the
 * first picture. The layout must define label1, scvh and panel2 before any of their sizes are
 * read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _srl_menu2 = 0;
anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
int _locx = 0;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
float _sidewh = 0f;
float _wratio = 0f;
float _panel_height = 0f;
float _panel_top = 0f;
mostCurrent._activity.LoadLayout("list_gallery",mostCurrent.activityBA);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_locx = 0;
// The label shows the name used to find the rows; _button2_click later uses this text as the
// favourite's name.
mostCurrent._label1.setText(mostCurrent._menu2._select_str2);
// The single result comes back as a string, hence the parse through double before the int cast.
_srl_menu2 = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu2 where n_menu2=? ",new String[]{mostCurrent._menu2._select_str2})));
// The row position becomes the panel index, the thumbnail tag and the _cur_pic value, so
// _button3_click must use the same query and order.
_cur.setObject(main._sql.ExecQuery2("select * from content where srl_menu2=? order by priority",new String[]{BA.NumberToString(_srl_menu2)}));
// One panel per row; zero rows give an empty array and an empty strip.
_panels = new anywheresoftware.b4a.objects.PanelWrapper[_cur.getRowCount()];
{
int d0 = _panels.length;
// The wrappers are created up front, and each is initialized inside the row loop.
for (int i0 = 0;i0 < d0;i0++) {
_panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
{
final int limit = _cur.getRowCount()-1;
_i = 0 ;
for (;_i <= limit ;_i++) {
_cur.setPosition(_i);
// thumbnail in the horizontal strip
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview.Initialize(mostCurrent.activityBA,"ImageViewEvent");
_imageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The tag holds the row index, so _imageviewevent_click knows which panel to show.
_imageview.setTag(_i);
// Decodes the row's blob through the shared stream and bitmap wrappers, closing the stream right
// after.
_imagebytes = _cur.GetBlob("pic");
mostCurrent._imageinputstream.InitializeFromBytesArray(_imagebytes,0,_imagebytes.length);
mostCurrent._imagebitmap.Initialize2((java.io.InputStream)(mostCurrent._imageinputstream.getObject()));
mostCurrent._imageinputstream.Close();
_imageview.setBitmap((android.graphics.Bitmap)(mostCurrent._imagebitmap.getObject()));
// Thumbnails are squares whose side is the strip's height, laid left to right. With a height of
// 80, row 0 sits at 0, row 1 at 80 and row 2 at 160, and _locx ends as the total width.
_sidewh = (float) (mostCurrent._scvh.getHeight());
mostCurrent._scvh.getPanel().AddView((android.view.View)(_imageview.getObject()),_locx,0,(int) (_sidewh),(int) (_sidewh));
_locx = (int) (_locx+_sidewh);
// full-size sliding panel
_panels[_i].Initialize(mostCurrent.activityBA,"panels");
// The same blob is decoded again for the full-size panel.
_imagebytes = _cur.GetBlob("pic");
mostCurrent._imageinputstream.InitializeFromBytesArray(_imagebytes,0,_imagebytes.length);
mostCurrent._imagebitmap.Initialize2((java.io.InputStream)(mostCurrent._imageinputstream.getObject()));
mostCurrent._imageinputstream.Close();
// Ratio of bitmap width to panel2 width; dividing the height by it keeps the aspect ratio at
// panel2's width.
_wratio = (float) (mostCurrent._imagebitmap.getWidth()/(double)mostCurrent._panel2.getWidth());
// Example for the first branch: a 400x300 bitmap on a 200-wide panel gives 300/2=150. For the
// second branch: a 100x50 bitmap on a 200-wide panel gives wratio 0.5, and 50/0.5=100.
if (mostCurrent._imagebitmap.getWidth()>mostCurrent._panel2.getWidth()) { 
_panel_height = (float) ((mostCurrent._imagebitmap.getHeight()/(double)_wratio));
 }else {
_panel_height = (float) ((mostCurrent._imagebitmap.getHeight()/(double)_wratio));
 };
// The height is capped at panel2's height. A 200x1000 bitmap on a 200x500 panel2 gets ratio 1,
// height 1000, and then 500.
if (mostCurrent._panel2.getHeight()<_panel_height) { 
_panel_height = (float) (mostCurrent._panel2.getHeight());
 };
_panel_top = 0f;
// center the panel vertically
if (mostCurrent._panel2.getHeight()>_panel_height) { 
// Example: panel2 height 500 and panel height 300 give a top of 100.
_panel_top = (float) ((mostCurrent._panel2.getHeight()-_panel_height)/(double)2);
 };
_panels[_i].SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._imagebitmap.getObject()));
// Every panel is added at left 100%x and at panel2's full width.
mostCurrent._panel2.AddView((android.view.View)(_panels[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),(int) (_panel_top),mostCurrent._panel2.getWidth(),(int) (_panel_height));
 }
};
// The cursor is closed only after every row is read.
_cur.Close();
mostCurrent._activeindicator.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"indicator_active.png");
mostCurrent._inactiveindicator.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"indicator_inactive.png");
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_panels,anywheresoftware.b4a.keywords.Common.True,150);
mostCurrent._slidingdata.currentPanel = (int) (_savedpanel-1);
// The indicator is 120 by 16 dip, with one mark per panel, centred across the top. On a 360 dip
// wide screen its left is (360-120)/2 = 120 dip.
mostCurrent._indicatorpanel = mostCurrent._slidingpanels._createpageindicator(mostCurrent.activityBA,_panels.length,mostCurrent._inactiveindicator,anywheresoftware.b4a.keywords.Common.DipToCurrent(120),anywheresoftware.b4a.keywords.Common.DipToCurrent(16));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._indicatorpanel.getObject()),(int)((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(120))/(double)2),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(120),anywheresoftware.b4a.keywords.Common.DipToCurrent(16));
// Keeps the indicator above the views loaded from the layout.
mostCurrent._indicatorpanel.BringToFront();
// Shows the first picture, and _cur_pic is reset so sharing starts from row 0.
_gotopanel(0);
_cur_pic = 0;
// The strip's inner panel gets the summed thumbnail width, so scrolling reaches every thumbnail.
mostCurrent._scvh.getPanel().setWidth(_locx);
mostCurrent._scvh.setScrollPosition(0);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Font and size come from main's process globals.
mostCurrent._label1.setTypeface((android.graphics.Typeface)(main._select_f.getObject()));
mostCurrent._label1.setTextSize(main._text_size_large);
return "";
}
/**
 * Handles only Back. It deletes the shared photo, opens the activity that _bac_t and _bac_target
 * choose, finishes this one and returns True, so the key is consumed. Other keys return False and
 * get Android's default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// photo.jpg is the file _button3_click writes for sharing; leaving by Back removes it.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"photo.jpg");
// Example: _bac_t 5 opens favor whatever the target is; _bac_t 0 with target 3 opens menu3; target
// 4 only finishes.
if (_bac_t!=5) { 
if (_bac_target==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 };
if (_bac_target==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._menu2.getObject()));
 };
if (_bac_target==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._menu3.getObject()));
 };
if (_bac_target==5) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._favor.getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._favor.getObject()));
 };
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Keeps the current panel index when the system pauses the activity, and resets it to 0 when the
 * user closed it.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.False) { 
_savedpanel = mostCurrent._slidingdata.currentPanel;
 }else {
_savedpanel = 0;
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs when the slide animation ends. It passes the end to slidingpanels, then redraws the
 * indicator for the current panel.
 */
public static String  _animation1_animationend() throws Exception{
mostCurrent._slidingpanels._animationend(mostCurrent.activityBA,mostCurrent._slidingdata);
mostCurrent._slidingpanels._updatepageindicator(mostCurrent.activityBA,mostCurrent._indicatorpanel,mostCurrent._slidingdata.currentPanel,mostCurrent._activeindicator,mostCurrent._inactiveindicator);
return "";
}
/**
 * Deletes the shared photo, opens main and finishes, the same as Back with target 1.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"photo.jpg");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Adds the name shown in label1 to Favor, with the srl of the matching menu1, menu2 and menu3
 * rows, or 0 where no row matches. A toast reports whether the row was added or was already there.
 */
public static String  _button2_click() throws Exception{
int _srl_menu1 = 0;
int _srl_menu2 = 0;
int _srl_menu3 = 0;
// Counting first means the srl query runs only when a matching row exists.
if ((int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu1 where n_menu1=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_menu1 = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu1 FROM menu1 where n_menu1=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_menu1 = 0;
 };
if ((int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu2 where n_menu2=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_menu2 = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu2 FROM menu2 where n_menu2=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_menu2 = 0;
 };
if ((int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM menu3 where n_menu3=?",new String[]{mostCurrent._label1.getText()})))!=0) { 
_srl_menu3 = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT srl_menu3 FROM menu3 where n_menu3=?",new String[]{mostCurrent._label1.getText()})));
 }else {
_srl_menu3 = 0;
 };
// N_Menu is the duplicate check: if a row with this name exists, nothing is inserted.
if ((int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("SELECT count(*) FROM Favor where N_Menu=?",new String[]{mostCurrent._label1.getText()})))==0) { 
main._sql.ExecNonQuery2("insert into Favor(Srl_Menu1,Srl_Menu2,Srl_Menu3,N_Menu) values(?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_srl_menu1),(Object)(_srl_menu2),(Object)(_srl_menu3),mostCurrent._label1.getText()}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u062f\u0631 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0642\u0628\u0644\u0627 \u062f\u0631 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a\u0647 \u0627\u0633\u062a",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _srl_menu2 = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
MESShareLibrary _sh = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_srl_menu2 = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult2("select srl_menu2 from menu2 where n_menu2=? ",new String[]{mostCurrent._menu2._select_str2})));
_cur.setObject(main._sql.ExecQuery2("select * from content where srl_menu2=? order by priority",new String[]{BA.NumberToString(_srl_menu2)}));
// _cur_pic is a row position in the priority order, and matches a panel only while the rows are
// the ones used to build the panels.
_cur.setPosition(_cur_pic);
_imagebytes = _cur.GetBlob("pic");
mostCurrent._imageinputstream.InitializeFromBytesArray(_imagebytes,0,_imagebytes.length);
mostCurrent._imagebitmap.Initialize2((java.io.InputStream)(mostCurrent._imageinputstream.getObject()));
mostCurrent._imageinputstream.Close();
// save the current picture so it can be shared
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"photo.jpg",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagebitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_sh = new MESShareLibrary();
// The path must match the file just written; Back and button1 delete that file.
_sh.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/photo.jpg","image/jpg","Share To :?","22222","33333");
_cur.Close();
return "";
}
/**
 * Sets _cur_pic and the target panel together, then asks slidingpanels to change panel. Every
 * panel switch in this class goes through here.
 */
public static String  _gotopanel(int _p) throws Exception{
_cur_pic = _p;
mostCurrent._slidingdata.targetPanel = _p;
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._slidingdata);
return "";
}
/**
 * Runs for each activity instance before activity_create and replaces every view and bitmap
 * wrapper, so nothing is carried over from an earlier instance. It also resets the static touch
 * state.
 */
public static String  _globals() throws Exception{
mostCurrent._slidingdata = new ixrito.kodakan.slidingpanels._slidingdata();
mostCurrent._indicatorpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._activeindicator = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._inactiveindicator = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_touchstartx = 0;
_touchstarty = 0f;
_lasttouchx = 0f;
_lasttouchtime = 0L;
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_imagebytes = new byte[0];
mostCurrent._imageinputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
mostCurrent._imagebitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scvh = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Reads the row index from the tapped thumbnail's tag and moves to that panel. Tapping the third
 * thumbnail, tag 2, shows panel 2.
 */
public static String  _imageviewevent_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.ImageViewWrapper();
_v.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_cur_pic = (int) (BA.ObjectToNumber(_v.getTag()));
_gotopanel((int) (BA.ObjectToNumber(_v.getTag())));
return "";
}
/**
 * Drives dragging by hand. DOWN records the start point. MOVE shifts the current panel and its
 * neighbours with the finger. UP decides from the distance or the last step whether to move to
 * _panel_right, to _panel_left, or back to the current panel.
 */
public static String  _panels_touch(int _action,float _x,float _y) throws Exception{
// ignore move events that come too quickly or barely move
if (_action==mostCurrent._activity.ACTION_MOVE && (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lasttouchtime<20 || anywheresoftware.b4a.keywords.Common.Abs(anywheresoftware.b4a.keywords.Common.Round(_x)-_lasttouchx)<anywheresoftware.b4a.keywords.Common.DipToCurrent(1))) { 
return "";
 };
// switchObjectToInt returns the position of the matching action in its list: 0 for down, 1 for up,
// 2 for move.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
_touchstartx = _x;
_lasttouchx = anywheresoftware.b4a.keywords.Common.Round(_x);
_touchstarty = _y;
 break; }
case 1: {
// A release more than 20%y away vertically first returns to the current panel. The checks below
// still run and may choose another target.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_touchstarty)>anywheresoftware.b4a.keywords.Common.PerYToCurrent(20,mostCurrent.activityBA)) { 
_gotopanel(mostCurrent._slidingdata.currentPanel);
 };
// The drag distance is measured from the panel's current left. A drag beyond 30%x counts as a page
// turn, and so does a flick where the last move step was more than 20 px the same way.
if (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.Round(_x)-_touchstartx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,mostCurrent.activityBA) || anywheresoftware.b4a.keywords.Common.Round(_x) - _lasttouchx>20) { 
_gotopanel(mostCurrent._slidingpanels._panel_right);
 }else if(_touchstartx - (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.Round(_x))>anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,mostCurrent.activityBA) || _lasttouchx - anywheresoftware.b4a.keywords.Common.Round(_x)>20) { 
_gotopanel(mostCurrent._slidingpanels._panel_left);
 }else {
_gotopanel(mostCurrent._slidingdata.currentPanel);
 };
 break; }
case 2: {
// Only accepted moves update the time, so the 20 ms filter counts from the last move that was
// applied.
_lasttouchtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_lasttouchx!=anywheresoftware.b4a.keywords.Common.Round(_x)) { 
_lasttouchx = anywheresoftware.b4a.keywords.Common.Round(_x);
// The current panel's left follows the finger's offset from the touch start.
mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].setLeft((int) (anywheresoftware.b4a.keywords.Common.Round(_x)-anywheresoftware.b4a.keywords.Common.Round(_touchstartx)));
// With rotation the neighbours wrap around. For 5 panels with current 0, the left neighbour is
// (0+5-1)%5 = 4 and the right one is 1, each placed one screen width away.
if (mostCurrent._slidingdata.rotate) { 
mostCurrent._slidingdata.Panels[(int) ((mostCurrent._slidingdata.currentPanel+mostCurrent._slidingdata.Panels.length-1)%mostCurrent._slidingdata.Panels.length)].setLeft((int) (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)));
mostCurrent._slidingdata.Panels[(int) ((mostCurrent._slidingdata.currentPanel+1)%mostCurrent._slidingdata.Panels.length)].setLeft((int) (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)));
 }else {
// Without rotation only neighbours that exist are moved, so the first and last panels have nothing
// on one side.
if (mostCurrent._slidingdata.currentPanel>0) { 
mostCurrent._slidingdata.Panels[(int) ((mostCurrent._slidingdata.currentPanel-1))].setLeft((int) (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)));
 };
if (mostCurrent._slidingdata.currentPanel<mostCurrent._slidingdata.Panels.length-1) { 
mostCurrent._slidingdata.Panels[(int) ((mostCurrent._slidingdata.currentPanel+1))].setLeft((int) (mostCurrent._slidingdata.Panels[mostCurrent._slidingdata.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)));
 };
 };
 };
 break; }
}
;
_cur_pic = mostCurrent._slidingdata.currentPanel;
return "";
}
/**
 * Sets the static state once per process; these values outlive activity instances, unlike those
 * set in _globals.
 */
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
_savedpanel = 0;
_bac_target = 0;
_bac_t = 0;
_cur_pic = 0;
return "";
}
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
      * Raises activity_keypress either at once or from a posted message. A null or true result
      * consumes the key, and a Back that isn't consumed finishes the activity.
      */
     private class HandleKeyDelayed implements Runnable {
    	 int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress",false, keyCode);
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
    /**
     * Polls every 5 ms until the layout has a non-zero width, then writes the measured size into
     * the layout params and continues creation. It stops if no instance is current or the layout
     * step already ran.
     */
    private static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
            }
		}
	}
}
