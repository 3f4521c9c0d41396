package app.home.listeners;

/** Dialog click listener that does nothing. */
public class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * The click has no effect beyond the dialog's own handling.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // No-op.
    }
}
