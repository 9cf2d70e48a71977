package com.galvebex.addis.aliplayer.view.more;

/**
 * What the more dialog opens with: speed factor, volume and screen brightness (0-100).
 */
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
