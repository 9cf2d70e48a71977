/*
 * Reuses one process-wide Toast, swapping only its text, so repeated calls do not create a new
 * toast each time.
 */
package com.galvebex.addis.aliplayer.utils;

import android.content.Context;
import android.widget.Toast;

public class FixedToastUtils {
    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast == null) {
            // Uses the application context, so the static field never holds an activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
