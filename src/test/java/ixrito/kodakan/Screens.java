package ixrito.kodakan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Test helper: runs activities as the app starts them, and taps as a user does. */
class Screens {
	static void idle() {
		// Runs posted work and animations for 500 ms; anything longer will not have finished when
		// the test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Starts main in a new process: every module starts afresh and the database is copied anew. */
	static main launch() throws Exception {
		// Resetting isFirst makes each activity act as if the process were new; every activity
		// class must be listed.
		for (Class<?> c : new Class<?>[]{main.class, menu2.class, menu3.class, content.class, list_gallery.class, search.class, favor.class, set_font.class, info.class, reference.class, other.class})
			c.getDeclaredField("isFirst").setBoolean(null, true);
		java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
		// The field is private, so it needs setAccessible.
		run.setAccessible(true);
		run.setBoolean(null, false);
		return start(main.class);
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	/** Starts the activity that the given one started last. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// Consumes the started intent; if nothing was started this throws, and the intent's extras
		// reach the new activity.
		Intent i = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	static void tap(ListViewWrapper list, String text) {
		ListView v = list.getObject();
		// Taps every row equal to the text; with no match nothing is tapped and nothing fails.
		for (int i = 0; i < v.getCount(); i++) {
			if (v.getItemAtPosition(i).equals(text))
				v.performItemClick(null, i, i);
		}
		idle();
	}

	static void click(ViewWrapper<?> view) {
		view.getObject().performClick();
		idle();
	}

	/** Posts a press of the button of the dialog that the next action opens. */
	static void answer(final int which) {
		// Must be called before the action that opens the dialog: the runnable runs during the
		// next idle, after the dialog shows.
		new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
			}
		});
	}

	static void key(Activity a, int keyCode) {
		// Calls onKeyDown directly, with no dispatch and no key-up event.
		a.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle();
	}
}
