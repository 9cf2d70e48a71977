// Stand-in for the OkGo HTTP library's request: a GET on a background thread through
// HttpURLConnection, saved by a FileCallback, with its callbacks on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class Request<T, R extends Request> {
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * The tag is ignored here, so OkGo's cancel-by-tag has nothing to match.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart((Request<File, ? extends Request>) this));
        // Unlike OkGo's callbacks, no downloadProgress or onFinish call is ever made here.
        new Thread(() -> {
            try {
                File file = download(callback.getDestFile());
                main.post(() -> callback.onSuccess(new Response<>(file)));
            } catch (IOException e) {
                Log.e("OkGo", "GET " + url + " failed", e);
                main.post(() -> callback.onError(new Response<File>(null)));
            }
        }).start();
    }

    private File download(File dest) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            dest.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return dest;
        } finally {
            connection.disconnect();
        }
    }
}
