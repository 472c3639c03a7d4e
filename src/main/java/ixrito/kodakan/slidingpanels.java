package ixrito.kodakan;

import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Full-width panels of which one is shown; a change slides the current one out and the target in.
 * The target's animation raises animation1_animationend in the activity, which calls _animationend.
 */
public class slidingpanels {
public Common __c = null;
public static int _duration = 0;
// The panels that a swipe to the left and a swipe to the right bring.
public static int _panel_left = 0;
public static int _panel_right = 0;
public static class _slidingdata{
public boolean IsInitialized;
public PanelWrapper[] Panels;
public int currentPanel;
public int targetPanel;
public boolean rotate;
public void Initialize() {
IsInitialized = true;
Panels = new PanelWrapper[0];
currentPanel = 0;
targetPanel = 0;
rotate = false;
}
}
public static String  _initialize(BA _ba,_slidingdata _sd,PanelWrapper[] _panels,boolean _rotate,int _duration) throws Exception{
_sd.Panels = _panels;
_sd.rotate = _rotate;
// The duration is static and shared by every slidingdata.
slidingpanels._duration = _duration;
return "";
}
// Slides from currentPanel to targetPanel, which becomes the current panel as the change starts. An
// out-of-range current (before the first change) or the same panel only slides the target to its place.
public static String  _changepanel(BA _ba,_slidingdata _sd) throws Exception{
int _n = _sd.Panels.length;
if (_n==0) { 
return "";
 };
int _w = Common.PerXToCurrent(100,_ba);
int _c = _sd.currentPanel;
// The target counts as current as soon as the change starts.
_sd.currentPanel = _sd.targetPanel;
PanelWrapper _target = _sd.Panels[_sd.targetPanel];
if (_c<0 || _c>=_n || _c==_sd.targetPanel) { 
_slide(_ba,_target,0,"Animation1");
return "";
 };
boolean _forward = _sd.targetPanel>_c;
// With rotate, the step from the last panel to the first goes forward, and back the other way.
if (_sd.rotate && _n>2 && (_c==_n-1 && _sd.targetPanel==0 || _c==0 && _sd.targetPanel==_n-1)) { 
_forward = !_forward;
 };
// The target is moved to the entry side only when it lies on the wrong side or at 0. Going
// forward, a target at 0 is set to one screen width first.
if (_forward ? _target.getLeft()<=0 : _target.getLeft()>=0) { 
_target.setLeft(_forward ? _w : -_w);
 };
_slide(_ba,_sd.Panels[_c],_forward ? -_w : _w,"");
_slide(_ba,_target,0,"Animation1");
return "";
}
// Moves the panel to its new left and animates it there from where it was.
public static String  _slide(BA _ba,PanelWrapper _p,int _left,String _eventname) throws Exception{
AnimationWrapper _a = new AnimationWrapper();
// The view is moved first and the translation starts at the old-minus-new offset, so it is drawn
// from its old place. Moving from w to 0 starts at +w.
_a.InitializeTranslate(_ba,_eventname,(float) (_p.getLeft()-_left),0,0,0);
_a.setDuration((long) (_duration));
_p.setLeft(_left);
_a.Start((View)(_p.getObject()));
return "";
}
// Fixes the target as the current panel, works out its neighbours and places them beside it.
public static String  _animationend(BA _ba,_slidingdata _sd) throws Exception{
int _n = _sd.Panels.length;
if (_n==0) { 
return "";
 };
int _w = Common.PerXToCurrent(100,_ba);
int _c = _sd.targetPanel;
_sd.currentPanel = _c;
if (_sd.rotate) { 
// With rotate and 3 panels, current 2 gives left 0 and right 1.
_panel_left = (int) ((_c+1)%_n);
_panel_right = (int) ((_c+_n-1)%_n);
 }else {
// Without rotate, current 0 gives left 1 and right 0. Right then equals the current panel, so no
// panel is placed at -w.
_panel_left = Math.min(_c+1,_n-1);
_panel_right = Math.max(_c-1,0);
 };
for (int _i = 0; _i < _n; _i++) {
if (_i!=_c) { 
// Every other panel except the right-swipe one waits one screen width to the right.
_sd.Panels[_i].setLeft(_i==_panel_right ? -_w : _w);
 };
 }
return "";
}
// A row of count inactive dots in a panel of the given size.
public static PanelWrapper  _createpageindicator(BA _ba,int _count,CanvasWrapper.BitmapWrapper _inactive,int _width,int _height) throws Exception{
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(_ba,"");
// A count of 0 returns an empty panel and avoids dividing by zero.
if (_count==0) { 
return _pnl;
 };
// Dots are square and centred. With width 300, height 40 and 5 dots the size is 40, and the first
// dot is at 50.
int _size = Math.min(_width/_count,_height);
for (int _i = 0; _i < _count; _i++) {
ImageViewWrapper _iv = new ImageViewWrapper();
_iv.Initialize(_ba,"");
_iv.setGravity(Common.Gravity.FILL);
_iv.setBitmap(_inactive.getObject());
_pnl.AddView((View)(_iv.getObject()),(int) ((_width-_count*_size)/2+_i*_size),(int) ((_height-_size)/2),_size,_size);
 }
return _pnl;
}
// Marks the current panel's dot active and the others inactive.
public static String  _updatepageindicator(BA _ba,PanelWrapper _pnl,int _current,CanvasWrapper.BitmapWrapper _active,CanvasWrapper.BitmapWrapper _inactive) throws Exception{
// Every child must be an ImageView, and a current index outside the dots leaves them all inactive.
for (int _i = 0; _i < _pnl.getObject().getChildCount(); _i++) {
ImageViewWrapper _iv = new ImageViewWrapper();
_iv.setObject((ImageView)(_pnl.getObject().getChildAt(_i)));
_iv.setBitmap((_i==_current ? _active : _inactive).getObject());
 }
return "";
}
public static String  _process_globals() throws Exception{
_duration = 0;
_panel_left = 0;
_panel_right = 0;
return "";
}
}
