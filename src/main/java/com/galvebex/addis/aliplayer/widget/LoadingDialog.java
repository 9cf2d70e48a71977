/*
 * A ProgressDialog whose private constructor leaves the nested Builder as the only way to make
 * one. The Builder creates a single dialog up front, and each setter applies straight to it and
 * returns the Builder for chaining.
 */
package com.galvebex.addis.aliplayer.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final LoadingDialog dialog;

        public Builder(Context context) {
            dialog = new LoadingDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return this;
        }

        /**
         * Always returns that one instance, so calling create twice gives the same dialog, and
         * setters called after create still change it.
         */
        public LoadingDialog create() {
            return dialog;
        }
    }
}
