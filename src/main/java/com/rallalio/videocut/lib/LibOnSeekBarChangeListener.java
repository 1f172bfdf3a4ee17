/*
 * Implements the seek bar listener with empty touch-start and touch-stop callbacks, so subclasses
 * need only supply onProgressChanged.
 */
package com.rallalio.videocut.lib;

import android.widget.SeekBar;

public abstract class LibOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }
}
