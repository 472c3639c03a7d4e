/*
 * Tests the search screen. find launches main, starts search directly, types the text and presses
 * button1. Results list names from two menu levels, and a found page opens in content and pages
 * among its siblings. Back from that page returns to search, and a blank query only shows a toast.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	static final String PART1 = "\u0644\u0627\u06a9 \u067e\u0634\u062a \u0628\u062e\u0634 \u0627\u0648\u0644";
	static final String PART2 = "\u0644\u0627\u06a9 \u067e\u0634\u062a \u0628\u062e\u0634 \u062f\u0648\u0645";

	static search find(String text) throws Exception {
		Screens.launch();
		search s = Screens.start(search.class);
		s._edittext1.setText(text);
		Screens.click(s._button1);
		return s;
	}

	@Test
	public void aSearchFindsNamesAtTwoLevelsAndOpensOne() throws Exception {
		search s = find("\u0644\u0627\u06a9 \u067e\u0634\u062a");
		// The turtle story and both of its menu3 parts match, in this order.
		assertEquals(Arrays.asList(ContentTest.TURTLE, PART1, PART2), StartTest.texts(s._listview1.getObject(), new java.util.ArrayList<String>()));
		Screens.tap(s._listview1, PART1);
		content c = (content) Screens.next(s);
		assertEquals(PART1, c._label1.getText());
		// Opening PART1 must set _srl_me1, _srl_me2 and _srl_me3 to 0, 0 and 1.
		assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(content._srl_me1, content._srl_me2, content._srl_me3));
		assertTrue(content._txt_global_all.startsWith("\u0644\u0627\u06a9 \u067e\u0634\u062a \u0622\u0631\u0627\u0645"));
	}

	@Test
	public void aSearchResultPagesAtItsLevelAndBackReturnsToSearch() throws Exception {
		search s = find(PART1);
		Screens.tap(s._listview1, PART1);
		content c = (content) Screens.next(s);
		Screens.click(c._btn_menu1);
		// From PART1, r1 reaches PART2. A second r1 stays on PART2, the last part.
		Screens.click(c._btn_r1);
		assertEquals(PART2, c._label1.getText());
		Screens.click(c._btn_r1);
		assertEquals(PART2, c._label1.getText());
		Screens.key(c, KeyEvent.KEYCODE_BACK);
		assertTrue(Screens.next(c) instanceof search);
	}

	@Test
	public void aFoundPagePagesOnToASiblingWithoutPageRows() throws Exception {
		// RABBIT has no menu3 rows, yet paging from its page must still reach TURTLE.
		search s = find("\u062e\u0631\u06af\u0648\u0634");
		Screens.tap(s._listview1, ContentTest.RABBIT);
		content c = (content) Screens.next(s);
		Screens.click(c._btn_menu1);
		Screens.click(c._btn_r1);
		assertEquals(ContentTest.TURTLE, c._label1.getText());
	}

	@Test
	public void anEmptySearchOnlyShowsAToast() throws Exception {
		// A single space counts as an empty query: no rows appear, only the toast.
		search s = find(" ");
		assertEquals(0, s._listview1.getObject().getCount());
		assertTrue(ShadowToast.showedToast("\u0644\u0637\u0641\u0627 \u0645\u062a\u0646 \u062c\u0633\u062a\u062c\u0648 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"));
	}
}
