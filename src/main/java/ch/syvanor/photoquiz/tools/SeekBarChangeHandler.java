package ch.syvanor.photoquiz.tools;

/**
 * Handler to handle change event of the SeekBar.
 * */
public interface SeekBarChangeHandler {
    /**
     * This method is used, if the seek bar has progressd.
     * */
    void progressChanged();
}
