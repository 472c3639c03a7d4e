// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

/** A vertical scroll view holding one panel, made when first asked for with the view's size. */
public class ScrollViewWrapper extends ViewWrapper<FrameLayout> {
	public PanelWrapper getPanel() {
		FrameLayout sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(getWidth(), getHeight()));
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) sv.getChildAt(0));
		return p;
	}

	public void setScrollPosition(int position) {
		if (getObject() instanceof ScrollView)
			getObject().scrollTo(0, position);
		else
			getObject().scrollTo(position, 0);
	}
}
