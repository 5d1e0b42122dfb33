package app.listeners;

import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

/**
 * Background loop that posts a CookieLogRunnable to the UI thread each second until isRunning is
 * false.
 */
public final class LoginStatusPoller implements Runnable {
    public final Saver_LoginActivity activity;

    @Override
    public final void run() {
        while (this.activity.isRunning) {
            this.activity.runOnUiThread(new CookieLogRunnable(this.activity));

            try {
                // An interrupt is only logged; the loop continues while running stays true.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public LoginStatusPoller(Saver_LoginActivity activity) {
        this.activity = activity;
    }

}
