// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

/** A view animation; when its duration has passed it raises <eventName>_animationend. */
public class AnimationWrapper {
	private Animation animation;
	private BA ba;
	private String eventName;

	public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
	}

	public void InitializeScale(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
		init(ba, eventName, new ScaleAnimation(fromX, toX, fromY, toY));
	}

	private void init(BA ba, String eventName, Animation animation) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_animationend";
		this.animation = animation;
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	public void Start(View view) {
		view.startAnimation(animation);
		final BA b = ba;
		final String event = eventName;
		// The end event is raised by a timer of the animation's duration, not by the animation's
		// own end callback as in B4A.
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				b.raiseEvent(this, event);
			}
		}, animation.getDuration());
	}
}
