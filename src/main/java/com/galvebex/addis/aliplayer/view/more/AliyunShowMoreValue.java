/*
 * Adds volume and screen brightness ints to the speed value; ShowMoreView copies these into its
 * two seek bars as their starting progress.
 */
package com.galvebex.addis.aliplayer.view.more;

public class AliyunShowMoreValue extends AliyunShowSpeedValue {
    private int volume;
    private int screenBrightness;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
