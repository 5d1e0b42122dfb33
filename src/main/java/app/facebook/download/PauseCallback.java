/*
 * Pause listener for the download library that does nothing; it has no state, so one shared
 * instance is enough.
 */
package app.facebook.download;

public final class PauseCallback implements com.downloader.OnPauseListener {
    public static final PauseCallback instance = new PauseCallback();

    @Override
    public final void onPause() {
    }
}
