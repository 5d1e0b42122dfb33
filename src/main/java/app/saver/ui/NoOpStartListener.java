package app.saver.ui;

/**
 * Download start callback that does nothing.
 */
public final class NoOpStartListener implements c.f.e_2 {
    public static final NoOpStartListener INSTANCE = new NoOpStartListener();

    @Override
    public final void a() {
    }
}
