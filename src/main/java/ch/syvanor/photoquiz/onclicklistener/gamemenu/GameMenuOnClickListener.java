/*
 * Handles the game-menu buttons: starting a points or rounds game and opening the points or rounds
 * leaderboard. Each accepted tap fades out the menu fragment, using a handler for the target
 * screen and the matching game mode. Either start button requires picture package 1 to be
 * downloaded; without it, a download dialog opens instead and the listener is enabled again.
 */
package ch.syvanor.photoquiz.onclicklistener.gamemenu;

import android.view.View;

import ch.syvanor.photoquiz.FadeInFadeOutCallback;
import ch.syvanor.photoquiz.FadeInFadeOutHelper;
import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;

public class GameMenuOnClickListener implements View.OnClickListener {

    private MainActivity activity;
    /**
     * True after construction; apart from the two dialog branches in onClick, nothing here sets it
     * back to true.
     */
    private boolean enabled = true;

    public GameMenuOnClickListener(MainActivity activity) {
        this.activity = activity;
        enabled = true;
    }

    @Override
    public void onClick(View v) {

        if (!enabled) {
            return;
        }

        // Disabled on the first accepted click so that repeated taps cannot start a second
        // transition. A start that shows the download dialog instead enables it again, since no
        // transition follows; a click on any other view id also disables it.
        disableListener();


        if (v.getId() == R.id.gmMenuFragStartSinglePlayerPoints) {
            // Both start buttons check the same package-1 flag, so rounds mode has the same
            // requirement as points mode.
            if (PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1()) {
                FadeInFadeOutHelper.fadeOutFragment(activity, new FadeInFadeOutCallback.GameFragHandlerImpl(activity), R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_POINTS);
            } else {
                new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.START_GAME_WITHOUT_PIC_PACK).showDialog(activity, BildpackageDownloadDialog.BildPackage.PACKAGE1);
                enabled = true;
            }
        } else if (v.getId() == R.id.gmMenuFragStartSinglePlayerRounds) {
            if (PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1()) {
                FadeInFadeOutHelper.fadeOutFragment(activity, new FadeInFadeOutCallback.GameFragHandlerImpl(activity), R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_ROUNDS);
            } else {
                new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.START_GAME_WITHOUT_PIC_PACK).showDialog(activity, BildpackageDownloadDialog.BildPackage.PACKAGE1);
                enabled = true;
            }
        } else if (v.getId() == R.id.gmMenuFragLeaderboardPoints) {
            // Leaderboards need no picture package and open directly with the requested mode.
            FadeInFadeOutHelper.fadeOutFragment(activity, new FadeInFadeOutCallback.HighscoreFragHandlerImpl(activity), R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_POINTS);
        } else if (v.getId() == R.id.gmMenuFragLeaderboardRounds) {
            FadeInFadeOutHelper.fadeOutFragment(activity, new FadeInFadeOutCallback.HighscoreFragHandlerImpl(activity), R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_ROUNDS);
        }
    }

    /**
     * Because no public method enables the listener again, a caller that disables it leaves this
     * instance ignoring clicks until a new one is created.
     */
    public void disableListener() {
        this.enabled = false;
    }
}
