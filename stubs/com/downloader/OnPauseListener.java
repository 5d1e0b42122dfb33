// Stand-in for PRDownloader (not served here): a small downloader that really fetches the URL
// into dirPath/fileName on a background thread and reports to its listeners on the main looper.
package com.downloader;

/** Hears that a download was paused. */
public interface OnPauseListener {
    void onPause();
}
