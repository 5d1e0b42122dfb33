package app.saver.ui;

/**
 * Shows download progress as a whole percent in the adapter's dialog.
 */
public final class ProgressListener implements c.f.d_2 {
    public final FacebookSaverAdapter adapter;

    public ProgressListener(FacebookSaverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(c.f.g_2 progress) {
        // Whole-percent value, for example 512 of 2048 bytes gives 25. A total of zero throws
        // ArithmeticException.
        long progressPercent = (progress.k * 100L) / progress.l;
        adapter.progressDialog.setMessage("Downloading..." + progressPercent + "%");
    }
}
