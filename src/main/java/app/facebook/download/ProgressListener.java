package app.facebook.download;

import java.util.Objects;

/**
 * Maps download progress onto the fragment's progress bar and percentage label.
 */
public final class ProgressListener implements c.f.d_2 {
    public final FbVideoFragment screen;

    @Override
    public final void a(c.f.g_2 g) {
        FbVideoFragment screen = this.screen;
        Objects.requireNonNull(screen);
        // Percent done, e.g. 250 of 1000 gives 25; zero l would throw ArithmeticException.
        long prog = g.k * 100L / g.l;
        screen.downloadProgress.setProgress((int) prog);
        screen.statusText.setText(prog + "%");
    }

    public ProgressListener(FbVideoFragment screen) {
        this.screen = screen;
    }
}
