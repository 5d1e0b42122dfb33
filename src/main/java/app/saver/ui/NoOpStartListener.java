/*
 * A shared, stateless start-or-resume listener for download requests that ignores the event.
 */
package app.saver.ui;

public final class NoOpStartListener implements com.downloader.OnStartOrResumeListener {
    public static final NoOpStartListener INSTANCE = new NoOpStartListener();

    @Override
    public final void onStartOrResume() {
    }
}
