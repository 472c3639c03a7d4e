/*
 * Drives the content page from main's launch and checks its title, text and picture, paging
 * between sibling pages, adding a favourite, sharing, the slide menu and the back key. openPage is
 * the shared route from main to menu2 to content, and FavorTest and SettingsTest reuse it. At each
 * step a list row is tapped by its exact text, and Screens.next starts whatever activity the
 * previous screen started. Every test begins with Screens.launch, which resets each screen's
 * first-run flag before main starts.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	static final String STORIES = "\u062f\u0627\u0633\u062a\u0627\u0646 \u0647\u0627";
	static final String RABBIT = "\u062f\u0627\u0633\u062a\u0627\u0646 \u062e\u0631\u06af\u0648\u0634";
	static final String TURTLE = "\u062f\u0627\u0633\u062a\u0627\u0646 \u0644\u0627\u06a9 \u067e\u0634\u062a";
	static final String SPARROW = "\u062f\u0627\u0633\u062a\u0627\u0646 \u06af\u0646\u062c\u0634\u06a9";

	/** main -> menu2 -> the named page. */
	static content openPage(String menu2Name) throws Exception {
		main m = Screens.launch();
		Screens.tap(m._listview1, STORIES);
		menu2 list = (menu2) Screens.next(m);
		Screens.tap(list._listview1, menu2Name);
		return (content) Screens.next(list);
	}

	@Test
	public void aPageShowsItsTitleTextsAndPicture() throws Exception {
		content c = openPage(RABBIT);
		assertEquals(RABBIT, c._label1.getText());
		// texts collects every visible non-empty text inside the scroll view, and this page must
		// show exactly two.
		java.util.List<String> shown = StartTest.texts(c._scvtext.getObject(), new ArrayList<String>());
		assertEquals(2, shown.size());
		assertTrue(shown.get(0).startsWith("\u062e\u0631\u06af\u0648\u0634 \u06a9\u0648\u0686\u0648\u0644\u0648"));
		// Child 1 of the scroll panel is taken to be the picture. The cast fails if the layout
		// puts any other view there.
		ImageView picture = (ImageView) c._scvtext.getPanel().getObject().getChildAt(1);
		assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
	}

	@Test
	public void aMenu1EntryWithoutMenu2RowsOpensItsPage() throws Exception {
		main m = Screens.launch();
		Screens.tap(m._listview1, "\u0634\u0639\u0631\u0647\u0627");
		content c = (content) Screens.next(m);
		// _bac_target is 1 when the page opens straight from a main row. FavorTest expects 3 for a
		// menu3 favourite.
		assertEquals(1, content._bac_target);
		assertEquals("\u0634\u0639\u0631\u0647\u0627", c._label1.getText());
		Screens.click(c._btn_menu1);
		Screens.click(c._btn_r1);
		assertEquals("\u0644\u0627\u0644\u0627\u06cc\u06cc", c._label1.getText());
	}

	@Test
	public void pagingStopsAtTheEndsOfTheParent() throws Exception {
		content c = openPage(RABBIT);
		Screens.click(c._btn_menu1);
		Screens.click(c._btn_r1);
		assertEquals(TURTLE, c._label1.getText());
		// From TURTLE, pressing r2 and then r1 lands on SPARROW, which the test treats as the
		// right end. Pressing l2 and then l1 must stop on RABBIT at the left end.
		Screens.click(c._btn_r2);
		Screens.click(c._btn_r1);
		assertEquals(SPARROW, c._label1.getText());
		Screens.click(c._btn_l2);
		Screens.click(c._btn_l1);
		assertEquals(RABBIT, c._label1.getText());
	}

	@Test
	public void aSecondFavouriteAddIsRefused() throws Exception {
		content c = openPage(RABBIT);
		// The first click adds RABBIT to Favor and the second must be refused, so the row count
		// stays at 1 and a toast appears.
		Screens.click(c._button2);
		Screens.click(c._button2);
		// ExecQuerySingleResult2 returns the count as a string, so it is compared with "1" rather
		// than 1.
		assertEquals("1", main._sql.ExecQuerySingleResult2("select count(*) from Favor where N_Menu=?", new String[]{RABBIT}));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\u0642\u0628\u0644\u0627"));
	}

	@Test
	public void shareSendsThePageText() throws Exception {
		content c = openPage(RABBIT);
		Screens.click(c._button3);
		// The share button starts a chooser, and its EXTRA_INTENT holds the real send intent. That
		// intent's text must equal _txt_global_all.
		Intent chooser = shadowOf(c).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(content._txt_global_all, send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(content._txt_global_all.contains("\u0647\u0648\u06cc\u062c"));
	}

	@Test
	public void theMenuButtonsSearchRowOpensSearchAndBackBringsThePageBack() throws Exception {
		content c = openPage(RABBIT);
		Screens.click(c._btnshow);
		assertTrue(c._slidemenu._isvisible());
		// Child 1 of the slide menu panel is the search row. Tapping it finishes content and
		// starts search.
		c._slidemenu._pnl.getObject().getChildAt(1).performClick();
		Screens.idle();
		search s = (search) Screens.next(c);
		assertTrue(c.isFinishing());
		// Back from search must start content again, showing the same page.
		Screens.key(s, KeyEvent.KEYCODE_BACK);
		assertEquals(RABBIT, ((content) Screens.next(s))._label1.getText());
	}

	@Test
	public void backFromAMenu3PageReachesMenu3AndMenuKeyTogglesTheSlideMenu() throws Exception {
		main m = Screens.launch();
		Screens.tap(m._listview1, STORIES);
		menu2 list2 = (menu2) Screens.next(m);
		// TURTLE has menu3 rows, so tapping it opens menu3 instead of content.
		Screens.tap(list2._listview1, TURTLE);
		menu3 list3 = (menu3) Screens.next(list2);
		Screens.tap(list3._listview1, "\u0644\u0627\u06a9 \u067e\u0634\u062a \u0628\u062e\u0634 \u062f\u0648\u0645");
		content c = (content) Screens.next(list3);
		// The first MENU press shows the slide menu and the second hides it. BACK then starts
		// menu3 and finishes content.
		Screens.key(c, KeyEvent.KEYCODE_MENU);
		assertTrue(c._slidemenu._isvisible());
		Screens.key(c, KeyEvent.KEYCODE_MENU);
		assertFalse(c._slidemenu._isvisible());
		Screens.key(c, KeyEvent.KEYCODE_BACK);
		Activity back = Screens.next(c);
		assertTrue(back instanceof menu3);
		assertTrue(c.isFinishing());
	}
}
