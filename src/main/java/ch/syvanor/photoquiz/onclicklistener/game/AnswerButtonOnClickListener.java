/*
 * Forwards taps on answer buttons to the game view, but only while enabled. It starts disabled, so
 * enableListener must be called before any answer counts.
 */
package ch.syvanor.photoquiz.onclicklistener.game;

import android.view.View;

import ch.syvanor.photoquiz.ui.game.AnswerButton;
import ch.syvanor.photoquiz.ui.game.GameView;

public class AnswerButtonOnClickListener implements View.OnClickListener {

    private GameView gameView = null;
    private boolean isListenerEnabled = false;

    public AnswerButtonOnClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onClick(View v) {
        if (isListenerEnabled) {
            // The cast requires that this listener is attached only to AnswerButton views; any
            // other view would throw ClassCastException here.
            AnswerButton button = (AnswerButton) v;
            gameView.answerButtenClicked(button);
        }
    }

    public void enableListener() {
        isListenerEnabled = true;
    }

    public void disableListener() {
        isListenerEnabled = false;
    }

}
