package com.galvebex.addis.aliplayer.view.more;

/**
 * The speed the speed dialog opens with.
 */
public class AliyunShowSpeedValue {
    private float speed;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
