/*
 * A horizontal radio row of speed buttons inflated from view_speed. The constructor checks the
 * button that matches the given speed by pairing each SpeedValue's ordinal with an index into
 * SPEED_IDS.
 */
package com.galvebex.addis.aliplayer.view.more;

import android.content.Context;
import android.widget.RadioGroup;

import com.galvebex.addis.aliplayer.R;

public class SpeedView extends RadioGroup {
    /**
     * Must follow SpeedValue's declaration order. For example, OneHalf has ordinal 2, so a speed
     * of 1.5f checks rb_speed_onehalf.
     */
    private static final int[] SPEED_IDS = {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice};

    public SpeedView(Context context, AliyunShowSpeedValue speedValue) {
        super(context);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_speed, this);
        for (SpeedValue value : SpeedValue.values()) {
            // Compares floats exactly, so a speed outside the four values, such as 0.75f, leaves
            // every button unchecked.
            if (value.getValue() == speedValue.getSpeed()) {
                check(SPEED_IDS[value.ordinal()]);
            }
        }
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        // Passes on the checked view id unchanged; turning it back into a speed is left to the
        // listener.
        setOnCheckedChangeListener(listener::onSpeedChanged);
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }
}
