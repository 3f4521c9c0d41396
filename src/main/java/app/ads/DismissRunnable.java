package app.ads;

/**
 * Posted with a delay so the dialog is dismissed after the click returns.
 */
public class DismissRunnable implements Runnable {

    public final ExitDialog dialog;

    public DismissRunnable(ExitDialog exit_dialog) {
        this.dialog = exit_dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
