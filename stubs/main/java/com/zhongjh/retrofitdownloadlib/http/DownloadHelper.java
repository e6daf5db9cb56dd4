// Stand-in for the download helper's DownloadHelper: downloads a URL with OkHttp into dir/name,
// reporting start, progress in percent, the finished file or the failure to its DownloadListener
// on the main thread. dispose() cancels a running download without reporting it.
package com.zhongjh.retrofitdownloadlib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {
    private final DownloadListener listener;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Call call;

    public DownloadHelper(DownloadListener listener) {
        this.listener = listener;
    }

    public void downloadFile(String url, String dir, String name) {
        dispose();
        final Call current;
        try {
            current = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onFail(e));
            return;
        }
        call = current;
        main.post(() -> {
            if (!current.isCanceled()) {
                listener.onStartDownload();
            }
        });
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                report(current, () -> listener.onFail(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    File folder = new File(dir);
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    File file = new File(folder, name);
                    long total = body.contentLength();
                    long received = 0;
                    int reported = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            received += read;
                            int percent = total > 0 ? (int) (received * 100 / total) : 0;
                            if (percent != reported) {
                                reported = percent;
                                report(current, () -> listener.onProgress(percent));
                            }
                        }
                    }
                    if (reported != 100) {
                        report(current, () -> listener.onProgress(100));
                    }
                    report(current, () -> listener.onFinishDownload(file));
                } catch (IOException | RuntimeException e) {
                    report(current, () -> listener.onFail(e));
                }
            }
        });
    }

    private void report(Call current, Runnable event) {
        main.post(() -> {
            if (!current.isCanceled()) {
                event.run();
            }
        });
    }

    /** Cancels the running download, if any; nothing more is reported for it. */
    public void dispose() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
