/*
 * Pulls remote settings from Firebase Realtime Database and acts on them. The constructor listens
 * on the "videoSplitterAppInfo" node, takes a versionCode child and treats any other child as a
 * status value, then checkUpdate compares that version with the installed one and may show a
 * non-cancelable update dialog. The static fetchAdKeys listens on "admobAdKeys", lays non-empty
 * remote values over the four stored ad unit IDs and writes them back to the "AdKeysPrefs"
 * preferences, which the four getters read with string resources as fallbacks.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class AdKeyManager {

    /**
     * Used for package info, the dialog and starting activities; the Cancel button casts it to
     * Activity, so required-update handling needs an Activity here.
     */
    public Context context;

    public AdKeyManager(Context context) {
        this.context = context;
        // addValueEventListener fires once with the current data and again on every later change
        // to the node, so the check and dialog can run more than once.
        FirebaseDatabase.getInstance().getReference("videoSplitterAppInfo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Both start at "0" so the parseInt calls below still succeed when a child is
                // absent or has no value.
                String versionCode = "0";
                String statusCode = "0";
                for (NamedNode messageSnapshot : dataSnapshot.children) {
                    // Build the child reference of this entry to read its key
                    Query reference = dataSnapshot.query;
                    String childName = messageSnapshot.name.key;
                    if (childName == null) {
                        throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
                    }
                    if (reference.path.isEmpty()) {
                        Validation.validateRootPathString(childName);
                    } else {
                        Validation.validatePathString(childName);
                    }
                    Path childPath = reference.path.child(new Path(childName));
                    DatabaseReference childReference = new DatabaseReference(reference.database, childPath);
                    // A child with no value converts to null, which becomes "0".
                    String code = CustomClassMapper.convertToCustomClass(IndexedNode.from(messageSnapshot.node).node.getValue(), String.class);
                    if (code == null) {
                        code = "0";
                    }
                    String key = childReference.getKey();
                    // Only a child named exactly "versionCode" sets the version; every other child
                    // overwrites statusCode, so with several the last one iterated wins.
                    if (key != null && key.equals("versionCode")) {
                        versionCode = code;
                    } else {
                        statusCode = code;
                    }
                }


                Log.d("AdKeyManager", "Value is: " + versionCode + " : " + statusCode);
                // trim drops surrounding spaces, so " 12 " parses as 12; text that is not an
                // integer throws NumberFormatException out of this callback before checkUpdate
                // runs.
                checkUpdate(Integer.parseInt(versionCode.trim()), Integer.parseInt(statusCode.trim()));

            }


            // A cancelled or denied read is only logged, so no update check happens.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("AdKeyManager", "Failed to read value.", error.toException());
            }
        });
    }

    public static void fetchAdKeys(Context context) {

        // Also a persistent listener: each change to "admobAdKeys" rewrites all four stored keys.
        FirebaseDatabase.getInstance().getReference("admobAdKeys").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Starting from the stored values means a key that is missing, null or empty
                // remotely keeps its current value. Example: if only bannerKey is "X" remotely,
                // banner becomes "X" and the other three are written back unchanged.
                String bannerKey = getBannerKey(context);
                String interstitialKey = getInterstitialKey(context);
                String nativeKey = getNativeKey(context);
                String appOpenKey = getAppOpenKey(context);
                for (NamedNode messageSnapshot : dataSnapshot.children) {
                    // Build the child reference of this entry to read its key
                    Query reference = dataSnapshot.query;
                    String childName = messageSnapshot.name.key;
                    if (childName == null) {
                        throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
                    }
                    if (reference.path.isEmpty()) {
                        Validation.validateRootPathString(childName);
                    } else {
                        Validation.validatePathString(childName);
                    }
                    Path childPath = reference.path.child(new Path(childName));
                    DatabaseReference childReference = new DatabaseReference(reference.database, childPath);
                    String code = CustomClassMapper.convertToCustomClass(IndexedNode.from(messageSnapshot.node).node.getValue(), String.class);
                    if (code == null) {
                        continue;
                    }
                    String key = childReference.getKey();
                    // Names other than the four known keys are ignored, as are empty strings.
                    if (key != null && !code.isEmpty() && key.equals("bannerKey")) {
                        bannerKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("interstitialKey")) {
                        interstitialKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("nativeKey")) {
                        nativeKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("appOpenKey")) {
                        appOpenKey = code;
                    }

                }

                Log.d("AdKeyManager", "Value is: " + bannerKey + " : " + interstitialKey + " : " + nativeKey + " : " + appOpenKey);
                // Each line applies one key through its own editor; apply updates the in-memory
                // preferences at once and writes to disk in the background, so the getters see new
                // values right away.
                context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE).edit().putString("BANNERKEY", bannerKey).apply();
                context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE).edit().putString("INTERSTITIALKEY", interstitialKey).apply();
                context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE).edit().putString("NATIVEKEY", nativeKey).apply();
                context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE).edit().putString("APPOPENKEY", appOpenKey).apply();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("AdKeyManager", "Failed to read value.", error.toException());
            }
        });
    }

    public static String getBannerKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE);
        // Until fetchAdKeys has stored BANNERKEY, the admob_banner_id resource is returned; the
        // other getters follow the same pattern.
        return settings.getString("BANNERKEY", context.getString(R.string.admob_banner_id));
    }

    public static String getInterstitialKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE);
        return settings.getString("INTERSTITIALKEY", context.getString(R.string.admob_interstitial_id));
    }

    public static String getNativeKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE);
        return settings.getString("NATIVEKEY", context.getString(R.string.native_advanced_ad_keys));
    }
    public static String getAppOpenKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", Context.MODE_PRIVATE);
        return settings.getString("APPOPENKEY", context.getString(R.string.app_open_ad_keys));
    }

    /**
     * Example: remote 12 with installed versionCode 10 shows the dialog; remote 10 or the default
     * 0 shows nothing.
     */
    private void checkUpdate(int versionInfo, final int statusInfo) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (versionInfo > versionCode) {
                showUpdateDialog(statusInfo, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package lookup fails, the trace is printed and no dialog is shown.
            e.printStackTrace();
        }
    }

    public final void showUpdateDialog(int statusInfo, final String appId) {
        final boolean isOutdated;
        String message;
        boolean isUnWantedUpdate = false;

        // statusInfo 1 marks a required update whose Cancel closes the activity; any other value,
        // including the default 0, gives an optional update that Cancel just dismisses.
        if (statusInfo == 1) {
            message = "Outdated version please update to latest version!...";
            isOutdated = true;
        } else {
            message = "New Update is available!";
            isOutdated = false;
        }

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (isUnWantedUpdate) {
                            openPlayStoreApp(appId);
                        } else {
                            openPlayStoreApp(context.getPackageName());
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Finishing the activity on Cancel is what makes a required update block
                        // further use.
                        if (isUnWantedUpdate || isOutdated) {
                            ((Activity) context).finish();
                        }
                        break;
                }
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // mCancelable false stops back presses and outside touches from closing the dialog, so one
        // of the two buttons must be pressed.
        AlertController.AlertParams params = builder.P;
        params.mCancelable = false;
        params.mTitle = "Update";
        params.mMessage = message;
        params.mPositiveButtonText = "Update";
        params.mPositiveButtonListener = dialogClickListener;
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = dialogClickListener;
        builder.create().show();
    }

    private void openPlayStoreApp(String appId) {
        // ACTION_VIEW on this https store URL lets the system pick an app that can show the
        // listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        context.startActivity(intent);
    }
}
