// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

/** Loads a layout file into a parent and runs its designer script, which scales the views. */
public class LayoutBuilder {
	private static double scaleRate;
	private static int layoutWidth, layoutHeight;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/**
	 * Inflates res/layout/<name in lower case>.xml (views at absolute dip positions) into the parent;
	 * each view with an id is set into the module's field _<id> and raises its events under the id;
	 * then designerscripts.LS_<name>.LS_general runs with the views keyed by lower-case id.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		String file = name.toLowerCase(BA.cul);
		String pkg = ba.context.getPackageName();
		// Reads an Android XML layout here, unlike B4A, which loads the designer's .bal file from
		// the assets.
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(file, "layout", pkg), null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			root.removeViewAt(0);
			parent.addView(v, new BALayout.LayoutParams(lp.x, lp.y, lp.width, lp.height));
			if (v.getId() == View.NO_ID)
				continue;
			String id = ba.context.getResources().getResourceEntryName(v.getId());
			Object field = null;
			try {
				field = ba.activity.getClass().getField("_" + id).get(ba.activity);
			} catch (NoSuchFieldException e) {
			}
			ViewWrapper w = field instanceof ViewWrapper ? (ViewWrapper) field : new ViewWrapper();
			w.setObject(v);
			w.innerInitialize(ba, id.toLowerCase(BA.cul));
			views.put(id.toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
		}
		layoutWidth = width;
		layoutHeight = height;
		Class.forName(pkg + ".designerscripts.LS_" + file).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales positions, sizes and text from the 320x480 dip screen the layouts are drawn for to this one, by the rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + scaleRate * ((layoutWidth + layoutHeight) / Common.Density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> w = a.vw;
			w.setLeft((int) (w.getLeft() * s));
			w.setTop((int) (w.getTop() * s));
			w.setWidth((int) (w.getWidth() * s));
			w.setHeight((int) (w.getHeight() * s));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(0, (float) (t.getTextSize() * s));
			}
		}
	}
}
