package com.galvebex.addis.aliplayer.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The dialog that holds a SpeedView.
 */
public class AlivcShowSpeedDialog extends Dialog {
    public AlivcShowSpeedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
