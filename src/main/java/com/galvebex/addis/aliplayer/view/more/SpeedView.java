package com.galvebex.addis.aliplayer.view.more;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.galvebex.addis.aliplayer.R;

/**
 * The four speed radio buttons, checked from the speed it is given.
 */
public class SpeedView extends FrameLayout {
    /** The radio button of each SpeedValue, in declaration order. */
    private static final int[] SPEED_IDS = {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice};
    private final RadioGroup speedGroup;

    public SpeedView(Context context, AliyunShowSpeedValue speedValue) {
        super(context);
        inflate(context, R.layout.view_speed, this);
        speedGroup = findViewById(R.id.speed_group);
        for (SpeedValue value : SpeedValue.values()) {
            if (value.getValue() == speedValue.getSpeed()) {
                speedGroup.check(SPEED_IDS[value.ordinal()]);
            }
        }
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        speedGroup.setOnCheckedChangeListener(listener::onSpeedChanged);
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }
}
