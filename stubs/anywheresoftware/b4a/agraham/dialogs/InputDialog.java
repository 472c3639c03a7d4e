// Stand-in for agraham's Dialogs library for B4A, written for this project: only what it calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
	/** A modal colour picker: a row of swatches, the chosen one marked; Show returns the button pressed. */
	public static class ColorPickerDialog {
		/**
		 * Only these seven colours can be chosen here, unlike the library's dialog, which picks
		 * any colour.
		 */
		private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.RED, Color.rgb(0, 128, 0), Color.BLUE, Color.rgb(128, 0, 128), Color.rgb(160, 82, 45)};
		private int rgb = Color.BLACK;
		private int response;

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final LinearLayout row = new LinearLayout(ba.context);
			for (final int color : COLORS) {
				View swatch = new View(ba.context);
				swatch.setBackgroundColor(color);
				swatch.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						rgb = color;
						for (int i = 0; i < row.getChildCount(); i++)
							row.getChildAt(i).setAlpha(row.getChildAt(i) == v ? 1f : 0.4f);
					}
				});
				row.addView(swatch, new LinearLayout.LayoutParams(Common.DipToCurrent(36), Common.DipToCurrent(36)));
			}
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(row);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			response = Msgbox.showModal(b, positive, cancel, negative);
			return response;
		}

		public int getResponse() {
			return response;
		}

		public int getRGB() {
			return rgb;
		}
	}
}
