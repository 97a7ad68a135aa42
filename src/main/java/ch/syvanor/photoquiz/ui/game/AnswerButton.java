package ch.syvanor.photoquiz.ui.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Answer button of the game fragment, which knows whether it holds the right answer.
 */
public class AnswerButton extends Button {
    private boolean isTrue = false;

    public AnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean getIsTrue() {
        return isTrue;
    }
}
