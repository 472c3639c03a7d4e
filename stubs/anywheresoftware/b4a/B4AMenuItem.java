// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options-menu item an activity adds; the activities read these fields. */
public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
