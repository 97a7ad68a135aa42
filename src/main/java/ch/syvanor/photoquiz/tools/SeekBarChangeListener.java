/*
 * Adapts the SeekBar listener to SeekBarChangeHandler, forwarding only progress changes and
 * ignoring the start and end of touch tracking.
 */
package ch.syvanor.photoquiz.tools;

import android.widget.SeekBar;

/**
 * Customized listener for the SeekBar.
 * */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private SeekBarChangeHandler handler = null;

    /**
     * C'tor
     * @param handler The handler.
     * @see SeekBarChangeHandler
     * */
    public SeekBarChangeListener(SeekBarChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic progress changes alike, since fromUser is not
        // checked; the constructor's handler must not be null.
        handler.progressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
