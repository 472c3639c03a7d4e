/*
 * Launches main, prints every visible text on its window and saves a screenshot to
 * target/main.png. It then checks the menu1 names and the settings main reads at start. texts is
 * shared with the other tests.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android does: prints main's screen and writes target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/**
	 * Walks the view tree depth first, collecting visible non-empty TextView texts. An AdapterView
	 * gives its adapter items instead of its children, so rows not yet laid out still count. An
	 * invisible view hides its whole subtree.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof AdapterView) {
			Adapter a = ((AdapterView<?>) v).getAdapter();
			// A null adapter adds nothing.
			for (int i = 0; a != null && i < a.getCount(); i++)
				out.add(String.valueOf(a.getItem(i)));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	@Test
	public void startListsTheMenu1NamesAndReadsTheSettings() throws Exception {
		main a = Screens.launch();
		View root = a.getWindow().getDecorView();
		List<String> shown = texts(root, new ArrayList<String>());
		System.out.println("main shows: " + shown);
		// The root view must already have a non-zero size for createBitmap to work.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main.png");
		assertTrue(shown.containsAll(Arrays.asList("\u062f\u0627\u0633\u062a\u0627\u0646 \u0647\u0627", "\u062a\u0635\u0648\u06cc\u0631\u0647\u0627", "\u0634\u0639\u0631\u0647\u0627", "\u0644\u0627\u0644\u0627\u06cc\u06cc")));
		// The start-up defaults are checked: font Zar, size 20, a loaded typeface, and a positive
		// text size with the large size above it.
		assertEquals("Zar", main._select_font);
		assertEquals(20, main._select_size);
		assertNotNull(main._select_f.getObject());
		assertTrue(main._text_size_large > main._text_size && main._text_size > 0);
	}
}
