/*
 * Scales all views in the layout at rate 0.3 and does no other positioning.
 */
package ixrito.kodakan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_l4{

public static  void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	// The rate must be set before scaleAll runs, since scaleAll uses it.
	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
