// Stand-in for the MESShareLibrary library for B4A, written for this project: only what it calls.
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class MESShareLibrary {
	/** Starts a chooser to send the file at the uri with the given mime type. */
	public void sharebinary(BA ba, String uri, String mimeType, String title, String notUsed1, String notUsed2) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		ba.context.startActivity(Intent.createChooser(send, title));
	}
}
