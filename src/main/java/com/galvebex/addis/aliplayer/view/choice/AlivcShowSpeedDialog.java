/*
 * Plain Dialog with its title bar removed; requestWindowFeature must run before any
 * setContentView.
 */
package com.galvebex.addis.aliplayer.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AlivcShowSpeedDialog extends Dialog {
    public AlivcShowSpeedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
