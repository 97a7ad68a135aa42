/*
 * Groups small click listeners that each keep a MainActivity reference and forward the click to
 * it: showing achievements, opening a context menu on a plain tap, and closing the language
 * selection before connecting.
 */
package ch.syvanor.photoquiz.onclicklistener.activity;

import android.view.View;

import ch.syvanor.photoquiz.FadeInFadeOutCallback;
import ch.syvanor.photoquiz.FadeInFadeOutHelper;
import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;

public class OnClickListenerContainer {
    public static class AchievementListener implements View.OnClickListener {
        private MainActivity mainActivity = null;

        public AchievementListener(MainActivity activity) {
            mainActivity = activity;
        }

        @Override
        public void onClick(View v) {
            mainActivity.showAchievements();
        }
    }

    public static class MenuListener implements View.OnClickListener {
        private MainActivity mainActivity = null;

        public MenuListener(MainActivity activity) {
            mainActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Registering only for this call, opening the menu and then unregistering shows the
            // view's context menu on a normal tap, without leaving a long-press menu attached to
            // the view afterwards.
            mainActivity.registerForContextMenu(v);
            mainActivity.openContextMenu(v);
            mainActivity.unregisterForContextMenu(v);
        }
    }

    public static class LangagueSelectionListener implements View.OnClickListener {

        private MainActivity activity;

        public LangagueSelectionListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The language fragment's container is faded out with a game-menu handler, and the
            // activity's connect is started right after the fade begins.
            FadeInFadeOutHelper.fadeOutFragment(activity, new FadeInFadeOutCallback.GameMenuFragHandlerImpl(activity, false), R.id.langFragContainer);
            activity.connect();
        }
    }
}
