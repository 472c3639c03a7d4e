/*
 * Checks the favourites screen for a content page, a menu3 page and a gallery. Each favourite is
 * added through its own screen with button2, then favor is started directly with Screens.start.
 * Opening a favourite must reach the right level, and back must return to favor.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavorTest {
	@Test
	public void aFavouritePageIsListedAndOpensWithBackToTheList() throws Exception {
		content page = ContentTest.openPage(ContentTest.RABBIT);
		Screens.click(page._button2);
		favor f = Screens.start(favor.class);
		// The list must hold exactly the one favourite just added.
		assertEquals(Arrays.asList(ContentTest.RABBIT), StartTest.texts(f._listview1.getObject(), new java.util.ArrayList<String>()));
		Screens.tap(f._listview1, ContentTest.RABBIT);
		content c = (content) Screens.next(f);
		assertEquals(ContentTest.RABBIT, c._label1.getText());
		// _bac_t is 5 when content is opened from favor, and back then starts favor again.
		assertEquals(5, content._bac_t);
		Screens.key(c, KeyEvent.KEYCODE_BACK);
		assertTrue(Screens.next(c) instanceof favor);
	}

	@Test
	public void aMenu3FavouriteOpensAtItsLevel() throws Exception {
		// PART2 is reached through search and favourited from its content page.
		search s = SearchTest.find(SearchTest.PART2);
		Screens.tap(s._listview1, SearchTest.PART2);
		Screens.click(((content) Screens.next(s))._button2);
		favor f = Screens.start(favor.class);
		Screens.tap(f._listview1, SearchTest.PART2);
		content c = (content) Screens.next(f);
		assertEquals(3, content._bac_target);
		assertEquals(SearchTest.PART2, c._label1.getText());
	}

	@Test
	public void aFavouriteGalleryOpensTheGallery() throws Exception {
		list_gallery g = GalleryTest.openGallery();
		Screens.click(g._button2);
		favor f = Screens.start(favor.class);
		Screens.tap(f._listview1, GalleryTest.GALLERY);
		list_gallery opened = (list_gallery) Screens.next(f);
		// The gallery's three pictures give three sliding panels, the same count GalleryTest
		// checks.
		assertEquals(3, opened._slidingdata.Panels.length);
		Screens.key(opened, KeyEvent.KEYCODE_BACK);
		assertTrue(Screens.next(opened) instanceof favor);
	}
}
