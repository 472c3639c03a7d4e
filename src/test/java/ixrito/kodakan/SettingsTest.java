/*
 * Tests the settings screen and the slide menu. It checks that main's menu rows open their
 * screens, that saving a font and size updates the database and later pages, and that leaving
 * after Default asks to save. It also covers back with the menu open, the colour picker and back
 * from info. Dialog answers are posted to the main looper before the click that opens the dialog,
 * so they run once that click's idle lets the dialog appear.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** Taps the slide menu's row at the index. */
	static void item(slidemenu menu, int index) {
		// The row is wrapped so Screens.click can press it. index counts the children of the menu
		// panel.
		Screens.click(new ViewWrapper<android.view.View>() {{
			setObject(menu._pnl.getObject().getChildAt(index));
		}});
	}

	static String saved(String column) {
		// The column name is joined into the query, and Font_Select is read as a single value.
		return main._sql.ExecQuerySingleResult("select " + column + " from Font_Select");
	}

	@Test
	public void eachSlideMenuItemOfMainOpensItsScreen() throws Exception {
		main m = Screens.launch();
		Screens.key(m, KeyEvent.KEYCODE_MENU);
		assertTrue(m._slidemenu._isvisible());
		// Rows 0 to 4 of main's slide menu must start these five screens in order. Each check
		// consumes that started intent.
		Class<?>[] screens = {set_font.class, search.class, favor.class, info.class, reference.class};
		for (int i = 0; i < screens.length; i++) {
			item(m._slidemenu, i);
			assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
		// The posted negative answer handles row 5's dialog, which must end in a toast and main
		// finishing.
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		item(m._slidemenu, 5);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0628\u0639\u062f\u0627"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void saveChangesTheSettingsAndTheText() throws Exception {
		Screens.launch();
		set_font s = Screens.start(set_font.class);
		// The spinner selections are set directly, and button3 then saves them.
		s._setfont.getObject().setSelection(s._setfont.IndexOf("SANS_SERIF"));
		s._setsize.getObject().setSelection(s._setsize.IndexOf("24"));
		Screens.click(s._button3);
		assertEquals("SANS_SERIF", saved("N_Font"));
		assertEquals("24", saved("Size_Font"));
		// Saving must also update main's typeface and return to main.
		assertSame(Typeface.SANS_SERIF, main._select_f.getObject());
		assertTrue(Screens.next(s) instanceof main);
		content c = ContentTest.openPage(ContentTest.SPARROW);
		// Child 1 of the sparrow page's scroll panel must be a TextView using the saved typeface
		// and main._text_size, within half a pixel.
		TextView text = (TextView) c._scvtext.getPanel().getObject().getChildAt(1);
		assertSame(Typeface.SANS_SERIF, text.getTypeface());
		assertEquals(main._text_size, text.getTextSize(), 0.5);
	}

	@Test
	public void defaultThenLeaveAsksToSave() throws Exception {
		Screens.launch();
		// A size of 26 is stored first, so button2's default of 20 differs from it.
		main._sql.ExecNonQuery2("update Font_Select set Size_Font=?", java.util.Arrays.asList((Object) 26));
		set_font s = Screens.start(set_font.class);
		Screens.click(s._button2);
		assertEquals("20", s._setsize.getSelectedItem());
		// The positive answer to the dialog that button4 opens must save before leaving, so the
		// stored size becomes 20.
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Screens.click(s._button4);
		assertEquals("20", saved("Size_Font"));
		assertTrue(s.isFinishing());
	}

	@Test
	public void backWithTheSlideMenuOpenOnlyHidesIt() throws Exception {
		Screens.launch();
		set_font s = Screens.start(set_font.class);
		s._setsize.getObject().setSelection(s._setsize.IndexOf("24"));
		Screens.click(s._btnshow);
		// With the slide menu shown, back only hides it. The screen stays open, and the unsaved 24
		// is not written, leaving 20.
		Screens.key(s, KeyEvent.KEYCODE_BACK);
		assertFalse(s._slidemenu._isvisible());
		assertFalse(s.isFinishing());
		assertEquals("20", saved("Size_Font"));
	}

	@Test
	public void theColourPickerSetsTheTextColour() throws Exception {
		Screens.launch();
		set_font s = Screens.start(set_font.class);
		// The two posts run in order once the btncolor click opens the dialog: first child 2 of
		// the dialog's view is clicked, then the positive button. The result is red, with r 255
		// and g 0.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
				((ViewGroup) dialog.getView()).getChildAt(2).performClick();
			}
		});
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Screens.click(s._btncolor);
		assertEquals(Color.RED, ((ColorDrawable) s._panel2.getObject().getBackground()).getColor());
		assertEquals(255, main._color_r);
		assertEquals(0, main._color_g);
	}

	@Test
	public void backFromInfoReturnsToTheScreenThatOpenedIt() throws Exception {
		Screens.launch();
		set_font s = Screens.start(set_font.class);
		Screens.click(s._btnshow);
		// Row 3 of set_font's slide menu opens info, and back from info must start set_font again.
		item(s._slidemenu, 3);
		Activity info = Screens.next(s);
		assertTrue(info instanceof info);
		Screens.key(info, KeyEvent.KEYCODE_BACK);
		assertTrue(Screens.next(info) instanceof set_font);
	}
}
