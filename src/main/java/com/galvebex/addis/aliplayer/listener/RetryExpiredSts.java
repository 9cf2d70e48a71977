/*
 * Receives the outcome of VidStsUtil's background STS request, posted on the main looper. On
 * success it hands the four new credential values to MoreListener.onStsRetrySuccess; a failure is
 * only logged, so the MoreListener hears nothing.
 */
package com.galvebex.addis.aliplayer.listener;

import android.util.Log;

import com.galvebex.addis.aliplayer.utils.VidStsUtil;

public class RetryExpiredSts implements VidStsUtil.OnStsResultListener {
    private final MoreListener listener;

    public RetryExpiredSts(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String vid, String akid, String akSecret, String token) {
        listener.onStsRetrySuccess(vid, akid, akSecret, token);
    }

    @Override
    public void onFail() {
        Log.e("RetryExpiredSts", "no new STS credentials");
    }
}
