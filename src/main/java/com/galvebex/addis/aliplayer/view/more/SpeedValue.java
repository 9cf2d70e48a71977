/*
 * Four playback speeds, ordered to match SpeedView's button ids, because SpeedView looks them up
 * by ordinal.
 */
package com.galvebex.addis.aliplayer.view.more;

public enum SpeedValue {
    One(1f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2f);

    private final float value;

    SpeedValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
