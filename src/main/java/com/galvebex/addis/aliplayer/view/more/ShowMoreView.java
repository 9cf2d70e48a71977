/*
 * Builds the more-options panel from view_show_more, inserts a SpeedView built from the same
 * values, and sets the brightness and volume seek bars to their starting progress. Each setter
 * wires one control to a caller-supplied listener, and a later call replaces the earlier one. Both
 * seek bars go through handOn, which turns SeekBar's three callbacks into the OnSeekChangeListener
 * form. The starting progress is set before any listener exists, so listeners never hear it.
 */
package com.galvebex.addis.aliplayer.view.more;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.galvebex.addis.aliplayer.R;

public class ShowMoreView extends LinearLayout {
    private final SpeedView speedView;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_show_more, this);
        speedView = new SpeedView(context, moreValue);
        // Index 1 puts the speed row after the layout's first child. The inflated layout must
        // therefore add at least one child first, or addView throws IndexOutOfBoundsException.
        addView(speedView, 1);
        ((SeekBar) findViewById(R.id.seek_light)).setProgress(moreValue.getScreenBrightness());
        ((SeekBar) findViewById(R.id.seek_voice)).setProgress(moreValue.getVolume());
    }

    /**
     * The lambda captures the listener, so a null listener makes each click throw rather than
     * failing here.
     */
    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener listener) {
        findViewById(R.id.tv_download).setOnClickListener(v -> listener.onDownloadClick());
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        findViewById(R.id.tv_screen_cast).setOnClickListener(v -> listener.onScreenCastClick());
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        findViewById(R.id.tv_barrage).setOnClickListener(v -> listener.onBarrageClick());
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        speedView.setOnSpeedCheckedChangedListener(listener);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        handOn(R.id.seek_light, listener);
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        handOn(R.id.seek_voice, listener);
    }

    /**
     * Replaces any earlier SeekBar listener on that bar. fromUser is passed through so callers can
     * tell a drag apart from progress set in code.
     */
    private void handOn(int seekBarId, final OnSeekChangeListener listener) {
        ((SeekBar) findViewById(seekBarId)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStop(seekBar);
            }
        });
    }

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    /**
     * Declares no methods of its own; it lets callers name the speed listener type through
     * ShowMoreView.
     */
    public interface OnSpeedCheckedChangedListener extends SpeedView.OnSpeedCheckedChangedListener {
    }

    public interface OnSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    /**
     * The two empty subtypes stop the brightness and volume setters from taking each other's
     * listener type, though both receive the same three calls.
     */
    public interface OnLightSeekChangeListener extends OnSeekChangeListener {
    }

    public interface OnVoiceSeekChangeListener extends OnSeekChangeListener {
    }
}
