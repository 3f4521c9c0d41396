/*
 * Deletes a list of files off the UI thread behind a modal progress dialog. onPreExecute shows the
 * dialog; doInBackground deletes each file and asks the media scanner to rescan its path,
 * publishing a running count that onProgressUpdate turns into a percentage; onPostExecute
 * dismisses the dialog and calls the callback with true and a fixed message.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

public final class FileDeleteTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Set from files.size() in the constructor; it bounds the loop and is the divisor of the
     * percentage.
     */
    public final int total;
    public ProgressDialog progressDialog;
    public final ArrayList files;
    public final Context context;
    public final ResultCallback callback;

    public @Override
    void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Deleting..");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user cannot dismiss the dialog; only onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public @Override
    Void doInBackground(Void[] voids) {
        int i;
        for (i = 0; i < total; i++) {
            File file = (File) files.get(i);
            // Null entries are skipped but still counted toward the published progress.
            if (file != null) {
                file.delete();
                // The scan listener ignores its result, so no step waits on the scan.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new NoOpScanListener());
            }

            // Publishes the number of files processed, so the first update is 1 and the last the
            // total.
            this.publishProgress(new Integer[]{i + 1});
        }

        return null;
    }

    public @Override
    void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        this.callback.onResult(true, "Files Deleted Successfully!");
    }

    public @Override
    void onProgressUpdate(Integer[] progress) {
        super.onProgressUpdate(progress);
        // Doubles avoid integer division, which would give 0 for every count below the total.
        double done = progress[0];
        double size = this.total;
        // Example: after the 4th of 10 files the message reads "Deleted 4/10" and the bar shows
        // 40. With no files, no update is ever published.
        int percentage = (int) Math.round(done / size * 100.0);
        String message = this.prefix + progress[0] + "/" + this.total;
        progressDialog.setMessage(message);
        // The bar starts indeterminate and becomes a 0 to 100 bar on the first update.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(percentage);
    }

    public FileDeleteTask(ArrayList files, Context context, ResultCallback callback) {
        super();
        this.files = files;
        this.context = context;
        this.callback = callback;
        this.prefix = "Deleted ";
        this.total = files.size();
    }

    public String prefix;
}
