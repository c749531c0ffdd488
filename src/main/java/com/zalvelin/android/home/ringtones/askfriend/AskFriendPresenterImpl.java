/*
 * Drives the ask-a-friend view. The constructor injects its collaborators, stores the view, and
 * hands itself to the view through setPresenter, so the view must exist first. updateView fills
 * the header and message preview, and falls back to SMS only when the messaging app's package is
 * not installed. sendViaSms opens an SMS to the contact, copies the message, and dismisses the
 * view. sendViaWhatsapp works over two taps: the first copies the message and animates the view,
 * and the second, once the view reports the SMS button hidden, opens a chooser for the app.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AskFriendPresenterImpl implements AskFriendContract.AskFriendPresenter {

    private io.reactivex.subjects.BehaviorSubject<Object> lifecycleSubject;
    private AskFriendContract.AskFriendView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject UiUtils stringProvider;
    @Inject ActivityNavigator router;
    @Inject AnalyticsHub analytics;
    @Inject AndroidHelper clipboard;
    @Inject AuthSessionStore authManager;
    @Inject PermissionsHelper settings;
    @Inject PhoneNumberFormatter phoneFormatter;
    private Contact contact;
    private String message;

    /**
     * Injection runs before the view is stored and linked, so the view's later call to updateView
     * finds every injected field set.
     */
    public AskFriendPresenterImpl(AskFriendContract.AskFriendView view) {
        this.lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectAskFriendFragment(this);
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * The header string is formatted with the contact's first name part or phone. If the package
     * is installed, both buttons stay as laid out.
     */
    @Override public void updateView() {
        view.setHeaderText(stringProvider.getString(R.string.ask_a_friend_header,
                contact.getFirstPartOfNameOrPhone()));
        view.setMessagePreview(message);
        if (!clipboard.isPackageInstalled("com.whatsapp")) {
            view.hideWhatsappButton();
            view.showAskViaSmsLabel();
        }
    }

    @Override public void sendViaSms() {
        analytics.logEvent("ask_friend_send_via_sms_clicked");

        Uri smsUri = Uri.fromParts("smsto", contact.getFormattedPhone(), null);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        smsIntent.putExtra("sms_body", message);
        router.startInNewTask(smsIntent);

        // Copying happens after the SMS activity is started, with an empty clip label; the toast
        // confirms the copy.
        clipboard.copyToClipboard("", message);
        stringProvider.showSuccessToast(R.string.message_was_copied);
        view.dismissView();
    }

    @Override public void sendViaWhatsapp(boolean smsHidden) {
        Bundle bundle = new Bundle();
        // Both numbers go through maskNumber before they are put into the analytics bundle.
        bundle.putString("sender_phone", phoneFormatter.maskNumber(authManager.getPhoneNumber()));
        bundle.putString("recipient_phone", phoneFormatter.maskNumber(contact.getFormattedPhone()));

        // smsHidden comes from the view and is true only after animateWhatsappButton has run, so
        // the first tap animates and the following taps open the app.
        if (!smsHidden) {
            clipboard.copyToClipboard("", message);
            view.animateWhatsappButton();
            analytics.logEvent("ask_friend_send_via_whatsapp_clicked", bundle);
        } else {
            // Every non-digit is removed first, so for example "+1 (555) 010-0000" becomes
            // "15550100000" and the leading plus is dropped as well.
            String uri = "smsto:" + PhoneNumberUtils.stripSeparators(contact.getFormattedPhone().replaceAll("[^0-9]", ""));
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
            // setPackage limits resolution to that one package, and the message goes in EXTRA_TEXT
            // rather than sms_body.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            router.startInNewTask(Intent.createChooser(intent, ""));

            analytics.logEvent("ask_friend_open_whatsapp_clicked", bundle);
            view.dismissView();
        }
    }

    /**
     * The view is cast to a Conductor Controller, so only controller-based views can be started.
     * Passing false on push keeps the views underneath attached, so the dialog fades in over them.
     */
    @Override public void start() {
        stringProvider.showOverlay(RouterTransaction.with((com.bluelinelabs.conductor.Controller) view)
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
        );
    }

    /**
     * After onComplete the subject emits nothing more, so each presenter's lifecycle can end only
     * once.
     */
    @Override public void stop() {
        disposables.clear();
        lifecycleSubject.onComplete();
    }

    @Override public AskFriendContract.AskFriendView getView() {
        return view;
    }
}
