/*
 * Static helpers for the app's screens: share and email intents, device, network and battery
 * checks, font and theme styling, store links and a log export flow. The styling helpers all end
 * in the asset-font setters, and most of them use setNotoSansFont. The shared static prefs drives
 * the call icons and the theme here, and ShareFileTask also reads it. The export runs in a set
 * order: exportWithProgress locks the orientation and shows a blocking dialog. It then starts
 * ShareFileTask on a new thread through BackgroundRunner, and that task returns to the UI thread
 * through ShareEmailTask or a dismiss-only runnable.
 */
package com.IxneNix.JitCallRecorder.Common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ScreenType;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.ColorIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicense;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AppUtils {

    /**
     * Receives the failures that isWifiConnected and isDeviceCharging catch, so those methods can
     * return false instead of throwing.
     */
    public static LogWrapper log = new LogWrapper(AppUtils.class, LogArea.UnSet);

    /**
     * Package-visible so ShareFileTask can fall back to the stored recording folder; the icon and
     * theme helpers read their choices from it on every call.
     */
    static AppSettings prefs = new AppSettings();
    private static Random random = new Random();

    /**
     * Returns an ACTION_SEND text intent pinned to the first handler whose lower-cased package or
     * activity name contains similar, or null when no handler exists or none matches. Only the
     * names are lower-cased, so similar must already be lower case to match. Subject and text are
     * set only on a match.
     */
    private static Intent createShareIntent(Context context, String similar, String title, String text) {
        Intent shareIntent;
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        shareIntent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        System.out.println("ResolveInfo: " + activityList);

        boolean found = false;
        if (!activityList.isEmpty()) {
            for (ResolveInfo app : activityList) {
                String name = app.activityInfo.name.toLowerCase();
                String packageName = app.activityInfo.packageName.toLowerCase();
                // Example: the hint "mail" matches package "com.example.mail" through the package
                // name, or an activity class name that contains "mail".
                if ((packageName.contains(similar) || (name.contains(similar)))) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.setPackage(app.activityInfo.packageName);
                    found = true;
                    break;
                }
            }

            if (!found) {
                return null;
            }
            return shareIntent;
        }
        return null;
    }

    public static boolean isSamsung() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    /**
     * Mirror of getCallIcon: with the reverse-arrows preference on, this returns the incoming icon
     * and getCallIcon returns the outgoing one.
     */
    public static int getSwappedCallIcon() {
        int icon = prefs.isReverseCallDirectionArrows() ?
                DrawableIds.ic_incoming : DrawableIds.ic_outgoing;
        return icon;
    }

    public static int getCallIcon() {
        int icon = prefs.isReverseCallDirectionArrows() ?
                DrawableIds.ic_outgoing : DrawableIds.ic_incoming;
        return icon;
    }

    /**
     * Resolves through the application context, so callers need no activity.
     */
    public static String getAppString(int id) {
        return BaseApplication.getContext().getString(id);
    }

    /**
     * Tries each package hint in turn and keeps only the intents that found a handler. The first
     * one becomes the chooser's main target and the rest are added as extra entries. The formatted
     * line is sent as the body text with an empty subject.
     */
    public static void shareSocially(Context context) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        String text = BaseApplication.getInstance().getStoreKey();
        // Example: a subject string "Try it" and store key "k1" give "Try it\nk1".
        String title = String.format("%s\n%s", context.getString(AppStringIds.action_share_subject), text);

        final Intent twitterIntent = createShareIntent(context, "twitter", "", title);
        if (twitterIntent != null) {
            targetedShareIntents.add(twitterIntent);
        }

        String facebookPackageHint = "facebook.katana";
        final Intent facebookIntent = createShareIntent(context, facebookPackageHint, "", title);
        if (facebookIntent != null) {
            targetedShareIntents.add(facebookIntent);
        }

        String messengerPackageHint = "facebook.orca";
        final Intent messengerIntent = createShareIntent(context, messengerPackageHint, "", title);
        if (messengerIntent != null) {
            targetedShareIntents.add(messengerIntent);
        }

        String whatsappPackageHint = "com.whatsapp";
        final Intent whatsappIntent = createShareIntent(context, whatsappPackageHint, "", title);
        if (whatsappIntent != null) {
            targetedShareIntents.add(whatsappIntent);
        }

        String googlePlusPackageHint = "plus";
        final Intent googlePlusIntent = createShareIntent(context, googlePlusPackageHint, "", title);
        if (googlePlusIntent != null) {
            targetedShareIntents.add(googlePlusIntent);
        }

        // If no hint matched, the chooser offers every app that shares text.
        Intent first = targetedShareIntents.isEmpty() ? new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title) : targetedShareIntents.remove(0);
        Intent chooserIntent = Intent.createChooser(first, context.getString(AppStringIds.action_social_share));
        // Holds the targets left after the first was removed, which is an empty array when at most
        // one hint matched.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        context.startActivity(chooserIntent);
    }

    public static boolean isLimitedDevice() {
        // True when the settings report SU or the device is not one of the two LGE Nexus models;
        // only those two models without SU give false.
        return new AppSettings().hasSU() || isNotLgeOrNexus();
    }

    /**
     * Any failure, including a null manager or network info, is caught and logged, so the result
     * falls back to false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean connected = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connected = info.isConnected();
        } catch (Throwable e) {
            log.errorWithTrace("isConnectedToWifi() - Failed to query WIFI info", e);
        }

        return connected;
    }

    public static boolean isOnWifi() {
        return isWifiConnected(BaseApplication.getContext());
    }

    /**
     * The message/rfc822 type limits the chooser to mail handlers. When none exists, a long toast
     * at the bottom is shown instead, styled only if the platform still gives it a view.
     */
    public static void sendFeedbackEmail(final Activity activity) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s %s",
                BaseApplication.getAppTitle(),
                activity.getString(AppStringIds.feedback_subject)));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity,
                    AppStringIds.missing_email_clients,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);

            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null) {
                // Full-width, translucent background with 18 sp text, unlike the centred 16 sp
                // toast of showStyledToast.
                int toastBackgroundColor = activity.getResources().getColor(ColorIds.transparent_40p_color);
                toastLayout.setBackgroundColor(toastBackgroundColor);
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTextSize(18);
                toastTV.setTextColor(activity.getResources().getColor(ColorIds.toast_text_color));
                setNotoSansFont(activity, toastTV);
            }
            toast.show();
        }
    }

    /**
     * Uses the same flow as sendFeedbackEmail, but the subject names the device. Example:
     * manufacturer "lge" and model "nexus 5" give "LGE NEXUS 5 Support request".
     */
    public static void sendSupportEmail(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        String msg = String.format("%s %s Support request",
                Build.MANUFACTURER.toUpperCase(),
                Build.MODEL.toUpperCase());
        intent.putExtra(Intent.EXTRA_SUBJECT, msg);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity,
                    AppStringIds.missing_email_clients,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);

            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null) {
                int toastBackgroundColor = activity.getResources().getColor(ColorIds.transparent_40p_color);
                toastLayout.setBackgroundColor(toastBackgroundColor);
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTextSize(18);
                toastTV.setTextColor(activity.getResources().getColor(ColorIds.toast_text_color));
                setNotoSansFont(activity, toastTV);
            }
            toast.show();
        }
    }

    /**
     * The null check repeats what TextUtils.isEmpty already does; a whitespace-only string such as
     * "  " still counts as non-empty.
     */
    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null ||
                TextUtils.isEmpty(str);
    }

    /**
     * defVal is returned only when getApplicationInfo gives null; otherwise the package manager's
     * label is used.
     */
    public static String getAppName(Context context, String defVal) {
        String name = defVal;

        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            name = (String) context.getPackageManager().getApplicationLabel(info);
        }

        return name;
    }

    /**
     * Walks the whole subtree depth-first and sets each parent before its children, so every
     * descendant ends up with the same state.
     */
    public static void setEnabledRecursive(final View v, final boolean enabled) {
        v.setEnabled(enabled);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);

                setEnabledRecursive(child, enabled);
            }
        }
    }

    /**
     * Every URI goes in one EXTRA_STREAM list under a single MIME type, so mixed file kinds need a
     * broad type.
     */
    public static void shareMultipleFiles(Context ctx, ArrayList<Uri> uris, String mimeType, String attachemntTitle) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.setType(mimeType);
        ctx.startActivity(Intent.createChooser(intent, attachemntTitle));
    }

    /**
     * Styles the default toast layout (a LinearLayout with the TextView at index 0) when the
     * platform still gives the toast a view; text toasts of newer targets have none.
     */
    public static void showStyledToast(Context ctx, String msg) {

        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        if (toastLayout != null) {
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTextSize(16);
        toastTV.setTextColor(ctx.getResources().getColor(ColorIds.toast_text_color));
        setNotoSansFont(ctx, toastTV);
        }
        toast.show();
    }

    /**
     * Buttons extend TextView and so get the font too. Recursion stops at any TextView and
     * descends only into ViewGroups, and a null view is skipped.
     */
    public static void applyFontRecursive(final Context context, final View v) {
        if (null == v) return;

        if (v instanceof TextView) {
            TextView vt = (TextView) v;
            setNotoSansFont(context, vt);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);

                applyFontRecursive(context, child);
            }
        }
    }

    public static boolean isLgeNexus4() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("LGE") &&
                android.os.Build.MODEL.equalsIgnoreCase("Nexus 4");
    }

    /**
     * False when the license manager holds no entry under that feature name, otherwise whatever
     * the entry reports.
     */
    public static boolean hasFullCallRecording() {
        AppLicense license = AppLicenseManager.getInstance().getLicense("Full Call Recording");
        return (null != license) ? license.isAvailable() : false;
    }

    /**
     * True for every device except the LGE Nexus 4 and Nexus 5, matched case-insensitively on
     * manufacturer and model.
     */
    private static boolean isNotLgeOrNexus() {
        return !isLgeNexus4() && !isLgeNexus5();
    }

    public static boolean isNotesApp() {
        boolean isNotes = BaseApplication.getAppState() == ScreenType.Notes;
        return isNotes;
    }

    public static boolean isFullVersion() {
        return BaseApplication.getInstance().isFullVersion();
    }

    /**
     * Picks the notes or app theme resource from the stored theme colour. Activity.setTheme has to
     * run before the activity inflates its views.
     */
    public static void applyTheme(Activity activity) {
        int theme = (isNotesApp()) ?
                prefs.getAppThemeColor().getNotesThemeRes() : prefs.getAppThemeColor().getAppThemeRes();
        activity.setTheme(theme);
    }

    /**
     * Each font setter loads its typeface from assets/fonts on every call and skips a null view,
     * so lookups that find no view are harmless.
     */
    public static void setRobotoMediumFont(Context context, TextView view) {
        if (view != null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            view.setTypeface(font);
        }
    }

    public static void setRobotoRegularFont(Context context, TextView view) {
        if (view != null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            view.setTypeface(font);
        }
    }

    public static void setNotoSansFont(Context context, TextView view) {
        if (view != null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSans-Regular.ttf");
            view.setTypeface(font);
        }
    }

    public static void setNotoSansBoldFont(Context context, TextView view) {
        if (view != null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSans-Bold.ttf");
            view.setTypeface(font);
        }
    }

    public static void setComicSansFont(Context context, TextView view) {
        if (view != null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comic-sans-ms-1361534617.ttf");
            view.setTypeface(font);
        }
    }

    public static boolean isLgeNexus5() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("LGE") &&
                android.os.Build.MODEL.equalsIgnoreCase("Nexus 5");
    }

    /**
     * Needs an activity with a platform action bar; the font span covers the whole string.
     */
    public static void setActionBarTitle(Activity activity, String value) {
        SpannableString s = new SpannableString(value);
        s.setSpan(new CustomFontSpan(activity,
                        "NotoSans-Regular.ttf"),
                0,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.getActionBar().setTitle(s);
    }

    public static void setActionBarSubtitle(Activity activity, String value) {
        SpannableString s = new SpannableString(value);
        s.setSpan(new CustomFontSpan(activity,
                        "NotoSans-Regular.ttf"),
                0,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.getActionBar().setSubtitle(s);
    }

    /**
     * Looks up the platform's internal title id by name. When it is absent the id is 0,
     * findViewById yields null and setNotoSansFont skips it.
     */
    public static void applyTitleFont(Activity activity) {
        final int topBarId = activity.getResources()
                .getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) activity.findViewById(topBarId);
        setNotoSansFont(activity, title);
    }

    /**
     * uri holds a package name and is compared case-insensitively against every installed
     * application.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equalsIgnoreCase(uri)) {
                app_installed = true;
                return app_installed;
            }
        }
        return app_installed;
    }

    /**
     * getPackageInfo throws when the store app's package is absent, which switches from the
     * app-scheme link to the web page. NEW_TASK lets a non-activity context start it.
     */
    public static void openStorePage(Context context) {
        String storeUrl;
        String storeAppId = BaseApplication.getInstance().getStoreAppId();

        // if there's the Google Play app installed
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            storeUrl = "market://details?id=" + storeAppId;
        } catch (Exception e) {
            // otherwise open Play with the browser
            storeUrl = "https://play.google.com/store/apps/details?id=" + storeAppId;
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(storeIntent);
    }

    /**
     * Same store-or-web choice as openStorePage, but keyed by this app's package name rather than
     * the configured store app id.
     */
    public static void rateApp(Context context) {
        String urlForStore;
        String packgeName = BaseApplication.getInstance().getPackageName();

        // if there's the Google Play app installed
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            urlForStore = "market://details?id=" + packgeName;
        } catch (Exception e) {
            // otherwise open Play with the browser
            urlForStore = "https://play.google.com/store/apps/details?id=" + packgeName;
        }
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlForStore));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(rateIntent);
    }

    public static boolean isDeviceCharging(Context context) {
        boolean isCharging = false;
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // With a null receiver nothing is registered and the sticky battery intent is returned
            // directly.
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean statusCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

            // Charging means status CHARGING or plugged into USB or AC; a missing extra reads as
            // -1 and matches none, and a wireless plug counts only through the status.
            isCharging = (statusCharging || usbCharge || acCharge);
        } catch (Throwable e) {
            log.errorWithTrace("isCharging() - Failed to query charging info", e);
        }
        return isCharging;
    }

    public static boolean isCharging() {
        return isDeviceCharging(BaseApplication.getContext());
    }

    public static void doNothing(Activity activity) {
    }

    /**
     * Fixed 20 sp title size.
     */
    public static void applyDialogFont(Context context, AlertDialog d) {
        applyDialogFontSize(context, d, 20);
    }

    /**
     * Looks each view up on the dialog and skips any that is missing. Only the title gets the
     * size, and any exception is printed and swallowed.
     */
    public static void applyDialogFontSize(Context context, AlertDialog d, int size) {
        try {
            TextView message =
                    (TextView) d.findViewById(android.R.id.message);
            if (message != null) {
                setNotoSansFont(context, message);
            }

            // Resolved by name because the title id is internal; 0 means this platform has none.
            int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
            if (titleId != 0) {
                TextView title = (TextView) d.findViewById(titleId);
                if (title != null) {
                    title.setTextSize(size);

                    setNotoSansFont(context, title);
                }
            }

            Button btn1 = (Button) d.findViewById(android.R.id.button1);
            Button btn2 = (Button) d.findViewById(android.R.id.button2);
            Button btn3 = (Button) d.findViewById(android.R.id.button3);
            if (btn1 != null) {
                setNotoSansFont(context, btn1);
            }

            if (btn2 != null) {
                setNotoSansFont(context, btn2);
            }

            if (btn3 != null) {
                setNotoSansFont(context, btn3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFile(Context ctx, Uri fileUri, String mimeType, String attachemntTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        ctx.startActivity(Intent.createChooser(intent, attachemntTitle));
    }

    /**
     * Case-insensitive position of term in text, compared character by character against text
     * itself, so the index fits text even where lower-casing would change its length. Returns -1
     * when term is null or empty or is not found; a null text throws. Example: "Anna Smith" with
     * "smi" gives 5.
     */
    public static int indexOfIgnoreCase(String text, String term) {
        if (TextUtils.isEmpty(term))
            return -1;
        // Stops once fewer than term.length() characters remain, so a term longer than text never
        // enters the loop and -1 is returned.
        for (int i = 0; i + term.length() <= text.length(); i++)
            if (text.regionMatches(true, i, term, 0, term.length()))
                return i;
        return -1;
    }

    /**
     * Pins the activity to its current orientation, so a rotation can't recreate it under a running
     * task. Any value other than landscape maps to portrait.
     */
    public static void lockCurrentOrientation(Activity activity) {
        activity.setRequestedOrientation(
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Read before locking, because lockCurrentOrientation changes the requested orientation.
     */
    public static void exportWithProgress(Activity activity) {
        boolean isAutoRotateOn = isAutoRotateOn(activity);

        lockCurrentOrientation(activity);

        final String text = activity.getString(AppStringIds.please_wait);
        SpannableString s = new SpannableString(text);
        s.setSpan(new CustomFontSpan(activity, "NotoSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ProgressDialog pleaseWaitDialog = new ProgressDialog(activity);
        // Not cancelable, so only the later tasks can dismiss it, and both the success and the
        // failure paths do.
        pleaseWaitDialog.setCancelable(false);
        pleaseWaitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pleaseWaitDialog.setMessage(s);
        pleaseWaitDialog.show();

        // The auto-rotate flag travels as lockOrientation. ShareEmailTask sets sensor orientation
        // only when it was on, and the failure path sets unspecified only then, so otherwise the
        // lock stays.
        final ShareFileTask sendEmailHeavyJob = new ShareFileTask(activity, isAutoRotateOn, pleaseWaitDialog);
        Handler handler = new Handler();
        // After 500 ms on this thread's looper, BackgroundRunner starts a new thread for the
        // export. new Handler() therefore needs a thread with a Looper, such as the UI thread.
        handler.postDelayed(new BackgroundRunner(sendEmailHeavyJob), 500);
    }

    /**
     * A missing setting counts as on. Any stored value other than 1 gives false.
     */
    public static boolean isAutoRotateOn(Context context) {
        boolean isAutoRotate = true;
        int isAutoRotateOn = 1;
        try {
            isAutoRotateOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            isAutoRotateOn = 1;
            e.printStackTrace();
        }

        isAutoRotate = (isAutoRotateOn == 1);
        return isAutoRotate;
    }

    /**
     * Returns "" for null. Otherwise it gives the message, then one CRLF-separated line per stack
     * frame, then each cause in turn under an inner-exception header; a chain of two gives two
     * such blocks.
     */
    public static String getExceptionDetails(Throwable throwable) {
        String details = "";
        if (throwable == null) {
            return details;
        }

        details = "Exception message: " + throwable.getMessage();
        details += "\r\n\r\n Stack trace:";
        for (int i = 0; i < throwable.getStackTrace().length; i++) {
            details += "\r\n" + throwable.getStackTrace()[i].toString();
        }

        Throwable innerThrowable = throwable.getCause();
        if (innerThrowable != null) {
            details += "\r\n\r\nInner exception:\r\n";
            details += getExceptionDetails(innerThrowable);
        }

        return details;
    }

    /**
     * delim is a regular expression, since String.split is used. Trailing empty strings are
     * dropped and whitespace-only input gives an empty list. Example: "a,b,,c,," with "," gives
     * [a, b, "", c].
     */
    public static ArrayList splitToList(String input, String delim) {
        ArrayList list;
        if (TextUtils.isEmpty(input.trim())) {
            list = new ArrayList();
        } else {
            String[] strArray = input.split(delim);
            list = new ArrayList();

            for (int index = 0; index < strArray.length; ++index) {
                list.add(strArray[index]);
            }
        }

        return list;
    }

    /**
     * "com.x.Outer$Inner" gives "Outer$Inner"; with no dot, lastIndexOf is -1 and the whole string
     * comes back.
     */
    public static String getSimpleClassName(String fqn) {
        return fqn.substring(fqn.lastIndexOf(".") + 1, fqn.length());
    }
}
