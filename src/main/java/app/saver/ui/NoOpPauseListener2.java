package app.saver.ui;

/**
 * Download pause callback that does nothing.
 */
public final class NoOpPauseListener2 implements c.f.c_2 {

    public static final NoOpPauseListener2 INSTANCE = new NoOpPauseListener2();

    @Override
    public final void onPause() {
    }
}
