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

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/**
 * Reads remote update info and ad unit keys. Keys are kept in the "AdKeysPrefs" preferences, so
 * later reads fall back to the last fetched values.
 */
public class AdKeyManager {

    public Context context;

    public AdKeyManager(Context context) {
        this.context = context;
        // Registers a listener on "videoSplitterAppInfo" when constructed. The cancel button casts
        // context to Activity, so pass an Activity here.
        c.f.d.m.g_2.b().a("videoSplitterAppInfo").a(new c.f.d.m.r() {
            @Override
            public void a(c.f.d.m.a_2 dataSnapshot) {
                // Both default to "0", so a missing versionCode entry compares as version 0.
                String versionCode = "0";
                String statusCode = "0";
                for (c.f.d.m.x.m messageSnapshot : dataSnapshot.a) {
                    // Build the child reference of this entry to read its key
                    c.f.d.m.m reference = dataSnapshot.b;
                    String childName = messageSnapshot.a.c_4;
                    // A null child name throws here with the same message child() would give.
                    if (childName == null) {
                        throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
                    }
                    if (reference.b.isEmpty()) {
                        c.f.d.m.v.z0.l.b(childName);
                    } else {
                        c.f.d.m.v.z0.l.a(childName);
                    }
                    c.f.d.m.v.l childPath = reference.b.b(new c.f.d.m.v.l(childName));
                    c.f.d.m.d_2 childReference = new c.f.d.m.d_2(reference.a, childPath);
                    String code = c.f.d.m.v.z0.m.a_2.a(c.f.d.m.x.i.b(messageSnapshot.b).c_4.getValue(), String.class);
                    // A null value counts as "0".
                    if (code == null) {
                        code = "0";
                    }
                    String key = childReference.a();
                    // Any key other than "versionCode" is taken as the status. With several such
                    // children, the last one read wins.
                    if (key != null && key.equals("versionCode")) {
                        versionCode = code;
                    } else {
                        statusCode = code;
                    }
                }


                Log.d("g", "Value is: " + versionCode + " : " + statusCode);
                // Both values must parse as integers after trimming, for example " 12 " gives 12.
                checkUpdate(Integer.parseInt(versionCode.trim()), Integer.parseInt(statusCode.trim()));

            }


            @Override
            public void a(c.f.d.m.b_2 error) {
                // Failed to read value
                Log.w("g", "Failed to read value.", error.a());
            }
        });
    }

    /**
     * Fetches "admobAdKeys" and merges them into the stored keys. Keys absent remotely keep their
     * stored value or the resource default.
     */
    public static void fetchAdKeys(Context context) {

        c.f.d.m.g_2.b().a("admobAdKeys").a(new c.f.d.m.r() {
            @Override
            public void a(c.f.d.m.a_2 dataSnapshot) {
                // Start from the current keys so entries that are not updated are written back
                // unchanged.
                String bannerKey = getBannerKey(context);
                String intertestitialKey = getInterstitialKey(context);
                String nativeKey = getNativeKey(context);
                String appOpenKey = getAppOpenKey(context);
                for (c.f.d.m.x.m messageSnapshot : dataSnapshot.a) {
                    // Build the child reference of this entry to read its key
                    c.f.d.m.m reference = dataSnapshot.b;
                    String childName = messageSnapshot.a.c_4;
                    if (childName == null) {
                        throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
                    }
                    if (reference.b.isEmpty()) {
                        c.f.d.m.v.z0.l.b(childName);
                    } else {
                        c.f.d.m.v.z0.l.a(childName);
                    }
                    c.f.d.m.v.l childPath = reference.b.b(new c.f.d.m.v.l(childName));
                    c.f.d.m.d_2 childReference = new c.f.d.m.d_2(reference.a, childPath);
                    String code = c.f.d.m.v.z0.m.a_2.a(c.f.d.m.x.i.b(messageSnapshot.b).c_4.getValue(), String.class);
                    if (code == null) {
                        // An entry with a null value is skipped and leaves the current key in
                        // place.
                        continue;
                    }
                    String key = childReference.a();
                    // Empty strings and unknown keys are ignored, so a blank remote value never
                    // erases a stored key.
                    if (key != null && !code.isEmpty() && key.equals("bannerKey")) {
                        bannerKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("interstitialKey")) {
                        intertestitialKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("nativeKey")) {
                        nativeKey = code;
                    } else if (key != null && !code.isEmpty() && key.equals("appOpenKey")) {
                        appOpenKey = code;
                    }

                }

                Log.d("g", "Value is: " + bannerKey + " : " + intertestitialKey + " : " + nativeKey + " : " + appOpenKey);
                // Each key is written by its own apply(), so the four writes are separate edits.
                context.getSharedPreferences("AdKeysPrefs", 0).edit().putString("BANNERKEY", bannerKey).apply();
                context.getSharedPreferences("AdKeysPrefs", 0).edit().putString("INTERSTITIALKEY", intertestitialKey).apply();
                context.getSharedPreferences("AdKeysPrefs", 0).edit().putString("NATIVEKEY", nativeKey).apply();
                context.getSharedPreferences("AdKeysPrefs", 0).edit().putString("APPOPENKEY", appOpenKey).apply();

            }

            @Override
            public void a(c.f.d.m.b_2 error) {
                // Failed to read value
                Log.w("g", "Failed to read value.", error.a());
            }
        });
    }

    /**
     * Returns the stored key, or the bundled resource ID if nothing has been stored yet.
     */
    public static String getBannerKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", 0);
        return settings.getString("BANNERKEY", context.getString(R.string.admob_banner_id));
    }

    public static String getInterstitialKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", 0);
        return settings.getString("INTERSTITIALKEY", context.getString(R.string.admob_interstitial_id));
    }

    public static String getNativeKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", 0);
        return settings.getString("NATIVEKEY", context.getString(R.string.native_advanced_ad_keys));
    }
    public static String getAppOpenKey(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AdKeysPrefs", 0);
        return settings.getString("APPOPENKEY", context.getString(R.string.app_open_ad_keys));
    }

    /**
     * Shows the dialog only when the remote version is strictly newer. Remote 12 against installed
     * 10 shows it; 10 against 10 does not.
     */
    private void checkUpdate(int versionInfo, final int statusInfo) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (versionInfo > versionCode) {
                showUpdateDialog(statusInfo, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * statusInfo 1 marks the installed version as outdated. Any other value offers an optional
     * update.
     */
    public final void showUpdateDialog(int statusInfo, final String appId) {
        final boolean isOutdated;
        String message;
        boolean isUnWantedUpdate = false;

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
                        // Cancel finishes the activity only for an outdated version, so an
                        // optional update can be dismissed and the app keeps running.
                        if (isUnWantedUpdate || isOutdated) {
                            ((Activity) context).finish();
                        }
                        break;
                }
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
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
        // Opens the store page through ACTION_VIEW, with the given package as the id parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        context.startActivity(intent);
    }
}
