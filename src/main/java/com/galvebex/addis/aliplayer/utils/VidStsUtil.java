package com.galvebex.addis.aliplayer.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.vodplayer.media.AliyunVidSts;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class VidStsUtil {
    /** The STS server's address; the vid is sent as its query parameter vid. */
    public static String STS_SERVER = "http://127.0.0.1:8450/sts";

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }

    /** Blocks until the server answers; null when it cannot be asked or answers with an error. */
    public static AliyunVidSts getVidSts(String vid) {
        try {
            try (Scanner in = new Scanner(new URL(STS_SERVER + "?vid=" + URLEncoder.encode(vid, "UTF-8")).openStream(), "UTF-8")) {
                JSONObject json = new JSONObject(in.useDelimiter("\\A").next());
                AliyunVidSts vidSts = new AliyunVidSts();
                vidSts.setVid(json.getString("vid"));
                vidSts.setAcId(json.getString("akId"));
                vidSts.setAkSceret(json.getString("akSecret"));
                vidSts.setSecurityToken(json.getString("securityToken"));
                return vidSts;
            }
        } catch (Exception e) {
            Log.e("VidStsUtil", "STS request for " + vid + " failed", e);
            return null;
        }
    }

    /** Asks on a background thread and reports on the main looper. */
    public static void getVidSts(final String vid, final OnStsResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final AliyunVidSts vidSts = getVidSts(vid);
            main.post(() -> {
                if (vidSts == null) {
                    listener.onFail();
                } else {
                    listener.onSuccess(vidSts.getVid(), vidSts.getAcId(), vidSts.getAkSceret(), vidSts.getSecurityToken());
                }
            });
        }).start();
    }
}
