/*
 * Start-or-resume listener for the downloader library that ignores the event, shared as one static
 * instance.
 */
package app.saver.ui;

/**
 * A do-nothing OnStartOrResumeListener.
 */
public final class NoOpCallback implements com.downloader.OnStartOrResumeListener {

    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public void onStartOrResume() { }
}
