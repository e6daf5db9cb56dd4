// Stand-in for the download helper's DownloadListener: the course of one download.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    /** progress: percent of the file received, 0 to 100. */
    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable ex);
}
