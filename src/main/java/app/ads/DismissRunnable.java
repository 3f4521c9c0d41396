/*
 * Runnable that dismisses its ExitDialog when run, used for delayed dismissal.
 */
package app.ads;

public class DismissRunnable implements Runnable {

    public final ExitDialog dialog;

    public DismissRunnable(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
