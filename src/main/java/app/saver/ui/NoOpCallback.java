package app.saver.ui;

/**
 * A do-nothing implementation of c.f.e_2.
 */
public final class NoOpCallback implements c.f.e_2 {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public void a() { }
}
