/*
 * Debug drawer row with tools around the default dialer and the app's data. On API 23 and above it
 * shows the current default dialer package and offers a chooser listing the packages that answer
 * ACTION_DIAL. Choosing one sends the system change-default-dialer request through the navigator
 * and refreshes the label when a result comes back. The other buttons send an issue report, clear
 * the app's user data, and share a value read from FirebaseInstanceId as plain text.
 */
package com.zalvelin.android.ui.debug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvelin.android.R;
import com.zalvelin.core.util.ActivityNavigator;

import io.palaima.debugdrawer.base.DebugModuleAdapter;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialerAction extends DebugModuleAdapter {
    /**
     * Used for the chooser dialog and for looking up the telecom service.
     */
    private final Activity activity;
    private TextView dialerNameView;
    /**
     * Starts the dialer-change request and the issue report, and supplies the activity used by
     * clear data.
     */
    private final ActivityNavigator telecomGateway;

    public DialerAction(Activity activity, ActivityNavigator gateway) {
        this.activity = activity;
        this.telecomGateway = gateway;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.row_logger, parent, false);
        dialerNameView = view.findViewById(R.id.dd_text_ice);
        // The default-dialer APIs used here exist from API 23, so on older versions the label and
        // its button are hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            dialerNameView.setText("Ice: " + currentDefaultDialer());
            view.findViewById(R.id.dd_button_incall).setOnClickListener(this::onChooseDialerClick);
        } else {
            dialerNameView.setVisibility(View.GONE);
            view.findViewById(R.id.dd_button_incall).setVisibility(View.GONE);
        }
        view.findViewById(R.id.dd_button_send_log).setOnClickListener(this::onSendLogClick);
        view.findViewById(R.id.dd_button_clear).setOnClickListener(this::onClearDataClick);
        // The row view, not the clicked button, is passed on as the source of the Context for
        // starting the share activity.
        view.findViewById(R.id.dd_button_copy_firebase_id).setOnClickListener(view1 -> onCopyFirebaseIdClick(view, view1));
        return view;
    }

    private void onChooseDialerClick(View v) {
        showDialerChooser();
    }

    private void onSendLogClick(View v) {
        telecomGateway.sendIssueReport();
    }

    private void onClearDataClick(View v) {
        // The activity comes from the navigator, not the field. clearApplicationUserData removes
        // this app's own data.
        ActivityManager am = (ActivityManager) telecomGateway.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.clearApplicationUserData();
        }
    }

    private static void onCopyFirebaseIdClick(View v, View v1) {
        String firebaseToken = FirebaseInstanceId.getInstance().d();
        // ACTION_SEND with type text/plain lets the user pick any app that accepts text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, firebaseToken);
        sendIntent.setType("text/plain");
        v.getContext().startActivity(sendIntent);
    }

    private void showDialerChooser() {
        // The dialog items are the raw package names, in the order queryIntentActivities returned
        // them.
        List<String> dialerNames = queryDialerPackages(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Choose your dialer name")
                .setItems(dialerNames.toArray(new String[dialerNames.size()]),
                        (d, i) -> onDialerItemSelected(dialerNames, d, i))
                .show();
    }

    private void onDialerItemSelected(List<String> dialerNames, DialogInterface d, int i) {
        // i is a position in the array built from the same list, so it maps straight back to a
        // package name.
        changeDefaultDialer(dialerNames.get(i));
    }

    @SuppressLint("CheckResult")
    private void changeDefaultDialer(String packageName) {
        final Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
        // Checks that some activity can handle the request before starting it.
        if (telecomGateway.canResolveIntent(intent)) {
            // The subscription is not kept. On any result the label is read again from the system,
            // whatever the user chose.
            telecomGateway.startForResult(intent).subscribe(this::updateDialerName, Timber::w);
        } else {
            Timber.w("No Intent available to handle action");
        }
    }

    private void updateDialerName(ActivityNavigator.ActivityResult activityResult) throws Exception {
        dialerNameView.setText(currentDefaultDialer());
    }

    /**
     * Adds one package name per ResolveInfo for a bare ACTION_DIAL intent, so a package with
     * several matching activities appears more than once. An empty query gives an empty list.
     */
    public List<String> queryDialerPackages(Context context) {
        List<String> packageNames = new ArrayList<>();

        Intent mainIntent = new Intent();
        mainIntent.setAction(Intent.ACTION_DIAL);

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : resInfos) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            packageNames.add(packageName);
        }
        return packageNames;
    }

    private String currentDefaultDialer() {
        // requireNonNull throws if there is no telecom service. A null package name becomes an
        // empty string, so the label never shows null.
        String currentDefault = Objects.requireNonNull(((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)))
                .getDefaultDialerPackage();
        return currentDefault == null ? "" : currentDefault;
    }
}
