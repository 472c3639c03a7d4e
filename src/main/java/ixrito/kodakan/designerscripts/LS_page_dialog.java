/*
 * Scales every view in the layout at a rate of 0.3, then stretches scv_dialog to fill the full
 * width and height given.
 */
package ixrito.kodakan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_page_dialog{

public static  void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// This comes after scaling so these exact bounds replace the scaled ones; if the map has no
// "scv_dialog" key, get returns null and this line throws.
views.get("scv_dialog").vw.setLeft(0);
views.get("scv_dialog").vw.setWidth(width);
views.get("scv_dialog").vw.setTop(0);
views.get("scv_dialog").vw.setHeight(height);

}
}
