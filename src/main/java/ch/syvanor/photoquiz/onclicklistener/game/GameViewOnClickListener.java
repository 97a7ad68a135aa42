/*
 * Advances the game view to the next round on a tap, but only while enabled. It starts disabled,
 * so taps are ignored until enableListener is called.
 */
package ch.syvanor.photoquiz.onclicklistener.game;

import android.view.View;

import ch.syvanor.photoquiz.ui.game.GameView;

public class GameViewOnClickListener implements View.OnClickListener {

    private GameView gameView = null;
    private boolean isListenerEnabled = false;

    public GameViewOnClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onClick(View view) {
        if (isListenerEnabled) {
            gameView.nextRound();
        }
    }

    public void enableListener() {
        this.isListenerEnabled = true;
    }

    public void disableListener() {
        this.isListenerEnabled = false;
    }
}
