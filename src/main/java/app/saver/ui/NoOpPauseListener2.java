package app.saver.ui;

/**
 * Download pause callback that does nothing.
 */
public final class NoOpPauseListener2 implements com.downloader.OnPauseListener {

    public static final NoOpPauseListener2 INSTANCE = new NoOpPauseListener2();

    @Override
    public final void onPause() {
    }
}
