// Stand-in for PRDownloader (not served here): a small downloader that really fetches the URL
// into dirPath/fileName on a background thread and reports to its listeners on the main looper.
package com.downloader;

/** Why a download failed: the server answered with an error code, or the connection or file write failed. */
public class Error {
    /**
     * Unlike the library's Error, this stub has no getters for these fields.
     */
    private final boolean serverError;
    private final int responseCode;
    private final String message;

    public Error(boolean serverError, int responseCode, String message) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.message = message;
    }
}
