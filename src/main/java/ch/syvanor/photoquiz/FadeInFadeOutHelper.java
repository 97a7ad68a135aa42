package ch.syvanor.photoquiz;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ch.syvanor.photoquiz.FadeInFadeOutCallback.FadeInFadeOutHandler;
import ch.syvanor.photoquiz.tools.SimpleAnimationListener;

/**
 * This class provides static helper methods to work with the "fade" animation.
 */
public class FadeInFadeOutHelper {
	/**
	 * Animation listener that lets the handler show the next fragment after the animation has finished.
	 */
	private static class MyAnimationListener extends SimpleAnimationListener {
		private FadeInFadeOutHandler handler = null;
		private Object[] params = null;
		
		/**
		 * A call with no extra values gives an empty array. That is fine for handlers that never
		 * read params.
		 */
		private MyAnimationListener(FadeInFadeOutHandler handler, Object... params) {
			this.handler = handler;
			this.params = params;
		}
		
		/**
		 * Showing the next fragment only here means the swap waits until the fade-out has
		 * finished.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			handler.showFragment(params);
		}
		
	}
	
	public static void fadeOutFragment(MainActivity mainActivity, FadeInFadeOutHandler handler, int containerId, Object... params) {
		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.abc_fade_out);
		fadeOutAnimation.setAnimationListener(new MyAnimationListener(handler, params));
		
		// containerId must name a view in the activity's current layout. Otherwise findViewById
		// returns null and this line throws.
		mainActivity.findViewById(containerId).startAnimation(fadeOutAnimation);
	}
	
}
