/*
 * Tests the picture gallery and its slidingpanels module. It covers panel, thumbnail and dot
 * counts, aspect-ratio sizing, thumbnail taps, swipes and their snap-back, neighbour indexes at
 * the ends, and sharing the shown picture. openGallery reaches the gallery through main and menu2.
 * touch feeds raw MotionEvents to a panel, and active reports whether a page-indicator dot shows
 * the active bitmap.
 */
package ixrito.kodakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	static final String PICTURES = "\u062a\u0635\u0648\u06cc\u0631\u0647\u0627";
	static final String GALLERY = "\u06af\u0627\u0644\u0631\u06cc \u062d\u06cc\u0648\u0627\u0646\u0627\u062a";

	static list_gallery openGallery() throws Exception {
		return openGallery(Screens.launch());
	}

	/**
	 * Taking main as a parameter lets a test change the database after launch and before the
	 * gallery reads it.
	 */
	static list_gallery openGallery(main m) throws Exception {
		Screens.tap(m._listview1, PICTURES);
		menu2 list = (menu2) Screens.next(m);
		Screens.tap(list._listview1, GALLERY);
		return (list_gallery) Screens.next(list);
	}

	static boolean active(list_gallery g, int dot) {
		ImageView v = (ImageView) g._indicatorpanel.getObject().getChildAt(dot);
		// This compares bitmap identity, not pixels: a dot counts as active only if its drawable
		// wraps the very bitmap held by _activeindicator.
		return ((BitmapDrawable) v.getDrawable()).getBitmap() == g._activeindicator.getObject();
	}

	static void touch(View v, int action, float x) throws InterruptedException {
		// The 25 ms sleep makes uptimeMillis advance between events. Only x varies, and y stays at
		// 100.
		Thread.sleep(25);
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100, 0));
	}

	@Test
	public void theGalleryHasAPanelAndAThumbnailPerPicture() throws Exception {
		list_gallery g = openGallery();
		assertEquals(GALLERY, g._label1.getText());
		assertEquals(3, g._slidingdata.Panels.length);
		assertEquals(3, g._scvh.getPanel().getObject().getChildCount());
		assertEquals(3, g._indicatorpanel.getObject().getChildCount());
		assertEquals(0, g._slidingdata.currentPanel);
		assertTrue(active(g, 0));
	}

	@Test
	public void aPictureWiderThanThePanelKeepsItsShape() throws Exception {
		main m = Screens.launch();
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		// A 640 by 100 PNG is written into every content row that has a picture, so every gallery
		// panel gets this shape.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		main._sql.ExecNonQuery2("update content set pic=? where pic is not null", java.util.Arrays.asList((Object) png.toByteArray()));
		list_gallery g = openGallery(m);
		// Panel height follows the picture's ratio with integer division. For example, a panel 320
		// wide must be 320 * 100 / 640 = 50 high.
		assertEquals(g._panel2.getWidth() * 100 / 640, g._slidingdata.Panels[0].getHeight());
	}

	@Test
	public void aThumbnailTapShowsItsPanel() throws Exception {
		list_gallery g = openGallery();
		// Thumbnail 2 is wrapped in a ViewWrapper so that Screens.click can press it.
		Screens.click(new anywheresoftware.b4a.objects.ViewWrapper<View>() {{
			setObject(g._scvh.getPanel().getObject().getChildAt(2));
		}});
		assertEquals(2, g._slidingdata.currentPanel);
		// The chosen panel must sit at left 0, with dot 2 active and dot 0 inactive.
		assertEquals(0, g._slidingdata.Panels[2].getLeft());
		assertTrue(active(g, 2));
		assertFalse(active(g, 0));
	}

	@Test
	public void aSwipeMovesToTheNextPanelAndAShortDragSnapsBack() throws Exception {
		list_gallery g = openGallery();
		View panel = g._slidingdata.Panels[0].getObject();
		touch(panel, MotionEvent.ACTION_DOWN, 250);
		// Four moves of 10 pixels from x 250 drag panel 0 to left -40, following the finger.
		touch(panel, MotionEvent.ACTION_MOVE, 240);
		touch(panel, MotionEvent.ACTION_MOVE, 230);
		touch(panel, MotionEvent.ACTION_MOVE, 220);
		touch(panel, MotionEvent.ACTION_MOVE, 210);
		assertEquals(-40, g._slidingdata.Panels[0].getLeft());
		// Lifting after a 40 pixel drag must snap back to panel 0 at left 0.
		touch(panel, MotionEvent.ACTION_UP, 210);
		Screens.idle();
		assertEquals(0, g._slidingdata.currentPanel);
		assertEquals(0, g._slidingdata.Panels[0].getLeft());
		touch(panel, MotionEvent.ACTION_DOWN, 250);
		// A 100 pixel move followed by a lift must advance to panel 1 and make dot 1 active.
		touch(panel, MotionEvent.ACTION_MOVE, 150);
		touch(panel, MotionEvent.ACTION_UP, 150);
		Screens.idle();
		assertEquals(1, g._slidingdata.currentPanel);
		assertEquals(0, g._slidingdata.Panels[1].getLeft());
		assertTrue(active(g, 1));
		panel = g._slidingdata.Panels[1].getObject();
		touch(panel, MotionEvent.ACTION_DOWN, 250);
		touch(panel, MotionEvent.ACTION_MOVE, 240);
		// Here the finger moves only from 250 to 240 but lifts at 200, and the test expects panel
		// 2. The lift's x therefore counts toward the swipe.
		touch(panel, MotionEvent.ACTION_UP, 200);
		Screens.idle();
		assertEquals(2, g._slidingdata.currentPanel);
	}

	@Test
	public void slidingPanelsBoundTheirNeighboursAndBearNoPanels() throws Exception {
		list_gallery g = openGallery();
		slidingpanels._slidingdata sd = new slidingpanels._slidingdata();
		sd.Initialize();
		// Initializing, changing panel and ending the animation on an empty panel array must not
		// throw. An indicator built for zero pages has no dots.
		slidingpanels._initialize(g.activityBA, sd, new anywheresoftware.b4a.objects.PanelWrapper[0], true, 150);
		slidingpanels._changepanel(g.activityBA, sd);
		slidingpanels._animationend(g.activityBA, sd);
		assertEquals(0, slidingpanels._createpageindicator(g.activityBA, 0, g._inactiveindicator, 100, 16).getObject().getChildCount());
		// The static neighbour indexes are read here, with the three-panel gallery open on panel
		// 0.
		assertEquals(1, slidingpanels._panel_left);
		assertEquals(2, slidingpanels._panel_right);
		// With rotate off, going to panel 2 gives left 2 and right 1, and going to panel 0 gives
		// right 0.
		g._slidingdata.rotate = false;
		list_gallery._gotopanel(2);
		Screens.idle();
		assertEquals(2, slidingpanels._panel_left);
		assertEquals(1, slidingpanels._panel_right);
		list_gallery._gotopanel(0);
		Screens.idle();
		assertEquals(0, slidingpanels._panel_right);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareAfterASwipeWritesTheShownPictureAndBackDeletesIt() throws Exception {
		list_gallery g = openGallery();
		View panel = g._slidingdata.Panels[0].getObject();
		touch(panel, MotionEvent.ACTION_DOWN, 250);
		touch(panel, MotionEvent.ACTION_MOVE, 150);
		touch(panel, MotionEvent.ACTION_UP, 150);
		Screens.idle();
		Screens.click(g._button3);
		// Sharing writes photo.jpg to the default external directory.
		File photo = new File(Common.File.getDirDefaultExternal(), "photo.jpg");
		byte[] jpeg = java.nio.file.Files.readAllBytes(photo.toPath());
		Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		Bitmap shown = ((BitmapDrawable) g._slidingdata.Panels[1].getObject().getBackground()).getBitmap();
		int a = shared.getPixel(80, 50), b = shown.getPixel(80, 50);
		// JPEG is lossy, so the summed RGB difference at one pixel only has to stay under 12.
		assertTrue(Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 12);
		Intent send = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file://" + photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Back must delete the photo and start menu2.
		Screens.key(g, KeyEvent.KEYCODE_BACK);
		assertFalse(photo.exists());
		assertSame(menu2.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}
}
