/*
 * Switches MainActivity to another screen once a fade-out animation has finished:
 * FadeInFadeOutHelper keeps a handler and its arguments and calls showFragment from the
 * animation's end callback. Every handler reaches the activity through the shared base class and
 * reads any arguments it needs by position from the params array. Most handlers hide the ad panel
 * after showing their screen. The game menu handler may instead show an interstitial ad, which is
 * decided when it is constructed.
 */
package ch.syvanor.photoquiz;

import android.view.View;

/**
 * This class contains the callback methods for the fadeIn/fadeOut animation.
 */
public class FadeInFadeOutCallback {
	/**
	 * Abstract implementation of a handler for the fadeIn/fadeOut animation.
	 */
	public static abstract class AbstractFadeInFadeOutHandlerImpl implements FadeInFadeOutHandler {
		/**
		 * Set once by the constructor and used by every subclass to switch screens; nothing here
		 * replaces it.
		 */
		protected MainActivity mainActivity = null;
		
		public AbstractFadeInFadeOutHandlerImpl(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}
	}
	
	/**
	 * Receives unchanged the varargs given to FadeInFadeOutHelper.fadeOutFragment, so the caller
	 * must pass the arguments in the position and type that the chosen handler casts them to.
	 */
	public static interface FadeInFadeOutHandler {
		void showFragment(final Object[] params);
	}
	
	public static class StatisticFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public StatisticFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			mainActivity.showStatistics();
			mainActivity.setAdPanelVisibility(View.GONE);
		}
		
	}
	
	public static class HighscoreFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public HighscoreFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			// params[0] must be an Integer because the cast unboxes it. An empty array throws
			// ArrayIndexOutOfBoundsException, null throws NullPointerException and another type
			// throws ClassCastException. For example, fadeOutFragment(activity, handler, id, 2)
			// shows highscore type 2.
			final int highscoreType = (int) params[0];
			mainActivity.showHighscoreFragment(highscoreType);
			mainActivity.setAdPanelVisibility(View.GONE);
		}
		
	}
	
	public static class AboutFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public AboutFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			mainActivity.showAboutFragment();
			mainActivity.setAdPanelVisibility(View.GONE);
		}
		
	}
	
	public static class CoverColorFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public CoverColorFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			mainActivity.showCoverColorFragment();
			mainActivity.setAdPanelVisibility(View.GONE);
		}
		
	}
	
	public static class LanguageFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public LanguageFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			// params[0] must be a Boolean and is passed on as the initial flag.
			final boolean initial = (Boolean) params[0];
			mainActivity.showLanguageFragment(initial);
			mainActivity.setAdPanelVisibility(View.GONE);
		}
		
	}
	
	public static class GameFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {

		public GameFragHandlerImpl(MainActivity mainActivity) {
			super(mainActivity);
		}

		@Override
		public void showFragment(final Object[] params) {
			// params[0] is the game mode as an Integer. Unlike the other handlers, this one
			// leaves the ad panel's visibility unchanged.
			final int gameMode = (int) params[0];
			mainActivity.showGameFragment(gameMode);
		}
		
	}
	
	public static class GameMenuFragHandlerImpl extends AbstractFadeInFadeOutHandlerImpl {
		
		/**
		 * Chosen per instance, so one handler class can return to the menu either with or without
		 * the interstitial ad.
		 */
		private boolean handleAd = false;
		
		public GameMenuFragHandlerImpl(MainActivity mainActivity, boolean handleAd) {
			super(mainActivity);
			this.handleAd = handleAd;
		}

		@Override
		public void showFragment(final Object[] params) {
			mainActivity.showGameMenuFragment();

			// The ad is requested only after the menu fragment has been asked for, and the ad
			// panel's visibility is left as it was.
			if (handleAd) {
				mainActivity.handleInterstitialAd();
			}
		}
		
	}
	
}
