// Stand-in for PRDownloader (not served here): a small downloader that really fetches the URL
// into dirPath/fileName on a background thread and reports to its listeners on the main looper.
package com.downloader;

/** Hears the bytes written so far. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
