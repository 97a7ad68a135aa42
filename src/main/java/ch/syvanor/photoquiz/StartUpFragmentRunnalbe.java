package ch.syvanor.photoquiz;

/**
 * Ends the start screen: MainActivity schedules it once the start screen shows. It stops that
 * scheduler and fades the start screen out into the game menu.
 */
public class StartUpFragmentRunnalbe implements Runnable {
	private MainActivity mainActivity = null;

	public StartUpFragmentRunnalbe(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		mainActivity.shutDownStartUpService();
		// The scheduler's thread may not touch views, so the fade runs on the UI thread.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FadeInFadeOutHelper.fadeOutFragment(mainActivity, new FadeInFadeOutCallback.GameMenuFragHandlerImpl(mainActivity, false), R.id.startFragContainer);
			}
		});
	}
}
