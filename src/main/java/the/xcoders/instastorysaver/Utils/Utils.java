package the.xcoders.instastorysaver.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

// The app's own helpers: stored strings, toasts, network check, dialogs, small conversions and a jsoup
// connection.
public class Utils {

    // One preferences file, named after the package, holds every key the app stores here.
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String value, String key) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // A BitmapDrawable gives its own bitmap; any other drawable is drawn onto a new one.
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // The text sent with a shared file: the app's name and its store link.
    public static String getShareText(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager())
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    // Both buttons call the listener (BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2).
    public static void showDialog(Context context, String title, String message, String positive, String negative,
                         boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, listener).setNegativeButton(negative, listener)
                .setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    // A jsoup connection to the URL; the caller sets its timeout and executes it.
    public static f.b.e.b_2 connect(String url) {
        return new f.b.e.b_2(url);
    }
}
