/*
 * A shared download pause listener that ignores pause events.
 */
package app.saver.ui;

public final class NoOpPauseListener implements com.downloader.OnPauseListener {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
