// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Modal dialogs: the caller waits, while the main looper's messages keep running, until a button closes it. */
public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static int result;

	/**
	 * Shows the dialog with the buttons whose texts are not empty and returns the one pressed
	 * (DialogInterface.BUTTON_POSITIVE, _NEUTRAL as cancel, or _NEGATIVE); a dismissal answers cancel.
	 */
	public static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, close);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, close);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, close);
		final AlertDialog dialog = builder.setCancelable(false).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				current = null;
			}
		});
		result = DialogInterface.BUTTON_NEUTRAL;
		current = dialog;
		dialog.show();
		while (current == dialog)
			runNext(true);
		return result;
	}

	/** Closes the modal dialog that is showing, if any. */
	public static void dismiss(boolean closing) {
		if (current != null)
			current.dismiss();
	}

	/** Runs the next message of the main looper: waits for one when asked, else only one that is due now. */
	public static boolean runNext(boolean wait) {
		try {
			MessageQueue queue = Looper.myQueue();
			if (!wait) {
				Field f = MessageQueue.class.getDeclaredField("mMessages");
				f.setAccessible(true);
				Message head = (Message) f.get(queue);
				if (head == null || head.getTarget() == null || head.getWhen() > SystemClock.uptimeMillis())
					return false;
			}
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message m = (Message) next.invoke(queue);
			if (m == null)
				return false;
			m.getTarget().dispatchMessage(m);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
