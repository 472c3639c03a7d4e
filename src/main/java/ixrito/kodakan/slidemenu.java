/*
 * Builds a panel at x 0 and the given top, _width wide and 0 high, hidden until shown; _initialize
 * must run first. Each _addmenuitem stacks a 40 dip row and grows the panel by the same height.
 * The rows' item events come back to _item_click through this object's own BA. Show makes the
 * panel visible and slides it in from the left, and hide only makes it invisible.
 */
package ixrito.kodakan;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * A menu of item rows that slides in over the activity. A tap on an item hides the menu and raises
 * <eventName>_click(value) in the module that made it.
 */
public class slidemenu {
public BA ba;
public Common __c = null;
public BA _moduleba = null;
public Object _module = null;
public String _eventname = "";
public PanelWrapper _pnl = null;
public int _width = 0;
public AnimationWrapper _anim = null;
public String  _initialize(BA _ba,ActivityWrapper _activity,Object _module,String _eventname,int _top,int _width) throws Exception{
ba = new BA(_ba, this);
this._moduleba = _ba;
this._module = _module;
// Lower-cased once, so for example "Menu" raises menu_click.
this._eventname = _eventname.toLowerCase(BA.cul);
this._width = _width;
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(Common.Colors.ARGB(230,40,40,40));
_activity.AddView((View)(_pnl.getObject()),0,_top,_width,0);
_pnl.setVisible(Common.False);
_anim = new AnimationWrapper();
return "";
}
// Adds a row at the bottom of the menu: the text over the bitmap, with the value as its tag.
public String  _addmenuitem(String _text,CanvasWrapper.BitmapWrapper _bitmap,Object _value) throws Exception{
LabelWrapper _item = new LabelWrapper();
_item.Initialize(ba,"item");
_item.setText(BA.ObjectToCharSequence(_text));
_item.setTextColor(Common.Colors.White);
_item.setTag(_value);
_item.SetBackgroundImage(_bitmap.getObject());
// Rows stack downward: with two rows of 40 dip, the third goes at y 80 and the panel grows to 120.
_pnl.AddView((View)(_item.getObject()),0,_pnl.getHeight(),_width,Common.DipToCurrent(40));
_pnl.setHeight((int) (_pnl.getHeight()+Common.DipToCurrent(40)));
return "";
}
public String  _item_click() throws Exception{
LabelWrapper _item = new LabelWrapper();
// Sender is the tapped label, whose tag carries the value passed to the caller's event.
_item.setObject((TextView)(Common.Sender(ba)));
_hide();
_moduleba.raiseEvent(null,_eventname+"_click",_item.getTag());
return "";
}
public String  _show() throws Exception{
_pnl.setVisible(Common.True);
_pnl.BringToFront();
// Starts at minus _width on x, so the panel slides in from beyond its left edge to its place over
// 300 ms.
_anim.InitializeTranslate(ba,"",(float) (-_width),0,0,0);
_anim.setDuration(300);
_anim.Start((View)(_pnl.getObject()));
return "";
}
public String  _hide() throws Exception{
_pnl.setVisible(Common.False);
return "";
}
public boolean  _isvisible() throws Exception{
return _pnl.getVisible();
}
public String  _toggle() throws Exception{
if (_isvisible()) { 
_hide();
 }else {
_show();
 };
return "";
}
}
