/*
 * Holds a playback speed; SpeedView checks the button whose SpeedValue exactly equals it.
 */
package com.galvebex.addis.aliplayer.view.more;

public class AliyunShowSpeedValue {
    private float speed;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
