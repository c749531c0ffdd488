/*
 * Starts other activities for a host Activity and turns their results into RxJava Singles.
 * startForResult picks an unused random request code, parks the Single's emitter in pendingResults
 * and launches the intent. The host must forward its onActivityResult calls here, where the
 * emitter for that code is removed and completed with an ActivityResult. The other helpers build
 * intents to restart the app, call, text, or email a report with the latest log file attached.
 * Each of them adds FLAG_ACTIVITY_NEW_TASK before launching through the Context.
 */
package com.zalvelin.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;
import android.util.SparseArray;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class ActivityNavigator {

    private final Activity activity;
    private final Context context;

    private final LogFileHelper logFileSource;
    private final ToastUtils messenger;
    private final RxPermissions permissions;
    /**
     * Emitters waiting for a result, keyed by request code. An entry is removed when its result
     * arrives.
     */
    private SparseArray<SingleEmitter<ActivityResult>> pendingResults = new SparseArray<>();
    /**
     * Request codes that launchForResult never hands out.
     */
    private static final List<Integer> reservedRequestCodes = new ArrayList<Integer>() {
        {
            add(100);
        }
    };

    public ActivityNavigator(Context context, Activity activity, LogFileHelper logFileSource, RxPermissions permissions, ToastUtils messenger) {
        this.context = context;
        this.activity = activity;
        this.logFileSource = logFileSource;
        this.permissions = permissions;
        this.messenger = messenger;
    }

    /**
     * Relaunches the app's own launcher intent with the SINGLE_TOP and NEW_TASK flags.
     */
    public void restartApp() {
        final Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity Context, which
     * launch may be holding.
     */
    public void startInNewTask(final Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(intent);
    }

    public void startActivity(final Class<? extends Activity> class_) {
        startInNewTask(new Intent(context, class_));
    }

    public void launch(final Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Must be called from the host's onActivityResult. The emitter is removed before completion,
     * so each request code yields at most one result. A disposed Single receives nothing, and
     * codes nobody registered are only logged.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Timber.d("resultCode: " + resultCode);

        final SingleEmitter<ActivityResult> emitter = pendingResults.get(requestCode);
        if (emitter != null) {
            pendingResults.remove(requestCode);
            if (!emitter.isDisposed()) {
                emitter.onSuccess(new ActivityResult(resultCode, data));
            }
        } else {
            Timber.d("Activity result with no listeners!");
        }
    }

    public Single<ActivityResult> startForResult(final Intent intent) {
        return Single.create(emitter -> launchForResult(intent, emitter));
    }

    private void launchForResult(Intent intent, SingleEmitter e) throws Exception {

        // nextInt(65535) yields 0 to 65534. Drawing repeats until the code is neither pending nor
        // in reservedRequestCodes, so 100 is never used.
        int requestCode = new Random().nextInt(65535);

        while(pendingResults.get(requestCode) != null || reservedRequestCodes.contains(requestCode)){
            requestCode = new Random().nextInt(65535);
        }

        // The emitter is stored before startActivityForResult runs.
        pendingResults.put(requestCode, e);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The duplicate check runs when this method is called, but the emitter is stored only when the
     * returned Single is subscribed. A later put for the same code replaces the earlier emitter.
     */
    @Deprecated
    public Single<ActivityResult> resultForRequestCode(int requestCode) {
        if (pendingResults.get(requestCode) != null) {
            return Single.error(new IllegalStateException("a same request code is already registered!"));
        } else {
            return Single.create(emitter -> registerRequest(requestCode, emitter));
        }
    }

    private void registerRequest(int requestCode, SingleEmitter emitter) throws Exception {
        pendingResults.put(requestCode, emitter);
    }

    /**
     * Call number will start new activity so this method provides a simple shortcut for it.
     *
     * @param number phone number
     */
    @SuppressLint("CheckResult")
    public void callNumber(final String number) {
        permissions.request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(granted -> dialNumber(number, granted));
    }

    /**
     * When permission is granted, starts ACTION_CALL for tel:number in a new task. When denied,
     * shows an error toast instead of dialing.
     */
    private void dialNumber(String number, Boolean granted) throws Exception {
        if (granted) {
            startInNewTask(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        } else {
            messenger.showErrorToast(R.string.error_call_permission);
        }
    }

    /**
     * Opens an SMS composer addressed through an smsto URI. A null body is sent as an empty
     * sms_body extra.
     */
    public void sendSms(final String number, final String body) {
        final Uri smsuri = Uri.fromParts("smsto", number, null);
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsuri);
        sendIntent.putExtra("sms_body", body == null ? "" : body);
        startInNewTask(sendIntent);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Asks the Activity's package manager whether any activity would handle the intent.
     */
    public boolean canResolveIntent(final Intent intent) {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public void sendIssueReport() throws ActivityNotFoundException {
        sendEmail(null, null);
    }

    /**
     * A null subject becomes the issue_logs string followed by today's date in numeric form, and a
     * null body becomes send_log_body. The recipient is always the support_email resource.
     * startActivity can throw ActivityNotFoundException when nothing handles message/rfc822.
     */
    public void sendEmail(final String body, final String subject) throws ActivityNotFoundException {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);

        final String issueSubject = subject == null ? context.getString(R.string.issue_logs) +
                DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_NUMERIC_DATE) : subject;
        final String issueBody = body == null ? context.getString(R.string.send_log_body) : body;

        emailIntent.setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.support_email)})
                .putExtra(Intent.EXTRA_SUBJECT, issueSubject)
                .putExtra(Intent.EXTRA_TEXT, issueBody)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The latest log file is shared through the FileProvider whose authority is the package
        // name plus ".provider". FileProvider throws IllegalArgumentException for a file outside
        // its configured paths, and in that case the email goes out without an attachment.
        try {
            final Uri file = FileProvider.getUriForFile(context, context.getPackageName() +
                    ".provider", logFileSource.getLatestLogFile());
            emailIntent.putExtra(Intent.EXTRA_STREAM, file);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Attempted to send logs with the path %s",
                    logFileSource.getLatestLogFile());
        }

        startInNewTask(emailIntent);
    }

    public boolean hasMatchingActivities(final Intent intent) {
        // Queries with no flags; a null list and an empty list both mean no match.
        final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list != null && !list.isEmpty();
    }

    /**
     * Pairs the result code and data Intent delivered to onActivityResult, which builds one per
     * completed request.
     */
    public class ActivityResult {
        private int resultCode;

        public Intent getData() {
            return data;
        }

        private Intent data;

        ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getResultCode() {
            return resultCode;
        }
    }
}
