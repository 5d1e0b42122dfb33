// Stand-in for PRDownloader (not served here): a small downloader that really fetches the URL
// into dirPath/fileName on a background thread and reports to its listeners on the main looper.
package com.downloader;

/** Hears how a download ended. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
