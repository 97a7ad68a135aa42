package ch.syvanor.photoquiz.tools;

import android.view.animation.Animation;

/**
 * Animation listener with empty methods, so that a subclass overrides only what it needs.
 * */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
