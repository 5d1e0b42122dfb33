/*
 * Blocks whichever thread runs it until the login activity's isRunning flag turns false, checking
 * every four seconds. An interrupt is only printed, and the wait goes on.
 */
package app.listeners;

import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

public final class LoginWaitRunnable implements Runnable {
    public final Saver_LoginActivity activity;

    public LoginWaitRunnable(Saver_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (activity.isRunning) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
