// Stand-in for PRDownloader (not served here): a small downloader that really fetches the URL
// into dirPath/fileName on a background thread and reports to its listeners on the main looper.
package com.downloader;

/** Bytes written so far and the total size of the download. */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
