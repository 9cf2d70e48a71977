// Stand-in for the OkGo HTTP library's file download callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public abstract class FileCallback {
    private final File destFile;

    /**
     * Unlike OkGo, a null directory or name gets no default here.
     */
    public FileCallback(String destFileDir, String destFileName) {
        destFile = new File(destFileDir, destFileName);
    }

    public File getDestFile() {
        return destFile;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }
}
