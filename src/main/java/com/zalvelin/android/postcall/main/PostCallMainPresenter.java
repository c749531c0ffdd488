/*
 * Drives the main post-call screen. attach fills the view from the call info and duration set
 * beforehand, logs that the screen was shown, and calls the trending-media hook. Click handlers
 * act through the navigator, contact store, preferences or CallTimer, then publish a PostCallEvent
 * on the events subject for outside subscribers. The options menu is chosen and labelled here, and
 * its item clicks come back to onMenuItemSelected. getVariant and loadTrendingMedia are
 * overridable; here they give DEFAULT and do nothing.
 */
package com.zalvelin.android.postcall.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.postcall.PostCallVariant;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.TextHighlighter;

import java.util.concurrent.TimeUnit;

/**
 * Main post-call presenter. setCallInfo must be called before attach or any click, because most
 * paths dereference callInfo without a check.
 */
public class PostCallMainPresenter extends BasePresenter<PostCallMainController> implements PostCallScreen {

    // dependencies
    protected AnalyticsHub analytics;
    private ContactManager contacts;
    private CallTimer helper;
    private AppPreferencesModel preferences;
    private TextHighlighter resources;
    private ActivityNavigator router;

    /**
     * Completed in destroy; anything emitted after that is dropped and subscribers receive the
     * completion.
     */
    private io.reactivex.subjects.Subject<PostCallEvent> events = io.reactivex.subjects.PublishSubject.create();

    // data
    private PhoneCall callInfo;
    /**
     * Call length in seconds, since updateDuration converts it with TimeUnit.SECONDS.
     */
    private long callDuration;

    public PostCallMainPresenter(PostCallMainController view,
                                 AnalyticsHub analytics,
                                 ContactManager contacts,
                                 CallTimer helper,
                                 AppPreferencesModel preferences,
                                 TextHighlighter resources,
                                 ActivityNavigator router) {
        super(view);
        this.analytics = analytics;
        this.contacts = contacts;
        this.helper = helper;
        this.preferences = preferences;
        this.resources = resources;
        this.router = router;
    }

    @Override
    public void attach() {
        super.attach();
        updateCallerName();
        updateDuration();
        updateCustomizeVisibility(getContact());
        trackShown();
        loadTrendingMedia();
    }

    @Override
    protected void destroy() {
        super.destroy();
        events.onComplete();
    }

    public void onCallClicked() {
        router.callNumber(callInfo.getNumber());
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.CALL_CLICKED));
    }

    public void onMessageClicked() {
        String number = callInfo.getNumber();
        router.sendSms(number, null);
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.MESSAGE_CLICKED));
    }

    public void onPositiveFeedback() {
        // The feedback event carries action=positive.
        Bundle bundle = new Bundle();
        bundle.putString("action", "positive");

        analytics.logEvent("post_call_feedback", bundle);
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.POSITIVE_CLICKED));
    }

    public void onNegativeFeedback() {
        // Negative feedback is only published; unlike positive feedback, it logs no analytics
        // event.
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.NEGATIVE_CLICKED));
    }

    public void onCustomizeClicked() {
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.CUSTOMIZE_FOR_CONTACT_CLICKED));
    }

    public void onMenuClicked() {
        // A null name hides the per-contact "don't ask again" item in the menu.
        String name = getFirstName();
        // The no-source menu is chosen when there is no call info, no current media, or an empty
        // source URL; otherwise the full menu is shown.
        if (callInfo == null || callInfo.getCurrentMedia() == null || TextUtils.isEmpty(callInfo.getCurrentMedia().getSourceUrl())) {
            getView().showOptionsMenu(R.menu.post_call_screen_menu_no_source, name);
        } else {
            getView().showOptionsMenu(R.menu.post_call_screen_menu, name);
        }
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.MENU_CLICKED));
    }

    public void onCallerNameClicked() {
        // With no contact nothing opens, but CONTACT_CLICKED is still published.
        openContactDetails(getContact());
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.CONTACT_CLICKED));
    }

    public void onTrendingClicked() {
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.TRENDING_BUTTON_CLICKED));
    }

    private void openContactDetails(Contact contact) {
        if (contact == null) {
            return;
        }
        getView().openContact(contact.getLookupKey());
    }

    public boolean onMenuItemSelected(MenuItem item) {
        // result starts true, so hide and the two don't-ask items, which cannot fail here, never
        // show the error toast.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.flag:
                result = helper.flagAsInappropriate(callInfo.getCurrentMedia());
                if (result) {
                    getView().setPrimaryColor(R.string.video_flag_done);
                }
                break;

            case R.id.link:
                result = helper.copySourceUrl(callInfo.getCurrentMedia());
                if (result) {
                    getView().setPrimaryColor(R.string.video_url_copied);
                }
                break;

            case R.id.hide:
                events.onNext(new PostCallEvent(PostCallEvent.Type.CLOSE));
                break;

            case R.id.copyright:
                result = helper.reportCopyright(callInfo.getCurrentMedia());
                if (result) {
                    getView().setPrimaryColor(R.string.video_dmca_copied);
                }
                break;

            case R.id.dontAskContact: {
                Contact contact = getContact();
                // Without a contact, this item does nothing and shows no error.
                if (contact != null) {
                    contact.setShowPostCallWidget(false);
                    contacts.saveContact(contact);
                    analytics.logEvent("post_call_widget_disabled_for_contact");
                }
                break;
            }
            case R.id.dontAskEver: {
                // Turns the widget off for all calls through preferences, unlike dontAskContact,
                // which flags and saves only this one contact.
                preferences.setShouldShowPostCallWidget(false);
                analytics.logEvent("post_call_widget_disabled");
                break;
            }
        }

        if (!result) {
            getView().setSecondaryColor(R.string.error_try_again);
        }
        // Always returns true, marking the click as consumed whether or not the action succeeded.
        return true;
    }

    public void onPlayClicked() {
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.PLAY_CLICKED));
    }

    public io.reactivex.subjects.Subject<PostCallEvent> getEvents() {
        return events;
    }

    public void setCallInfo(PhoneCall callInfo) {
        this.callInfo = callInfo;
    }

    public void setCallDuration(long callDuration) {
        // Read only by updateDuration during attach, so it must be set before attach to take
        // effect.
        this.callDuration = callDuration;
    }

    private void updateCallerName() {
        Contact contact = getContact();
        // An unknown caller shows the raw number, and a contact without a display name falls back
        // to its formatted phone.
        String name = (contact == null) ? callInfo.getNumber() :
                (!TextUtils.isEmpty(contact.getDisplayName())) ? contact.getDisplayName() :
                        contact.getFormattedPhone();

        getView().setCallerName(name);
    }

    private void updateDuration() {
        // For example, 125 seconds gives sec 5 and mins 2, so the minute and second templates are
        // joined with a space inside call_ended. 45 seconds gives mins 0 and only the second
        // template. Zero or negative goes to call_declined.
        if (callDuration > 0) {
            long sec = callDuration % 60;
            String secTemplate = resources.getFormattedString(R.string.sec_template, sec);
            long mins = TimeUnit.SECONDS.toMinutes(callDuration);
            if (mins > 0) {
                String minTemplate = resources.getFormattedString(R.string.min_template, mins);
                secTemplate = minTemplate + " " + secTemplate;
            }
            String callEnded = resources.getFormattedString(R.string.call_ended, secTemplate);
            getView().hideCallDuration(callEnded);
        } else {
            String callDeclined = resources.getFormattedString(R.string.call_declined);
            getView().hideCallDuration(callDeclined);
        }
    }

    /**
     * Takes the display name up to its first space, so "First Last" gives "First". A name without
     * spaces is returned whole. No contact, or an empty display name, gives null.
     */
    private String getFirstName() {
        Contact contact = getContact();
        String name = (contact == null) ? null :
                !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : null;

        if (name == null) {
            return null;
        }
        int index = name.indexOf(' ');
        if (index != -1) {
            name = name.substring(0, index);
        }
        return name;
    }

    private void updateCustomizeVisibility(Contact contact) {
        getView().setCustomizeRingtoneVisible(contact != null);
    }

    private Contact getContact() {
        // Dereferences callInfo, so every path through here needs setCallInfo to have run.
        return callInfo.getContact();
    }

    /**
     * Overridable; trackShown logs the returned value.
     */
    protected PostCallVariant getVariant() {
        return PostCallVariant.DEFAULT;
    }

    /**
     * Variants that show trending media load it here; the default screen shows none.
     */
    public void loadTrendingMedia() {
    }

    private void trackShown() {
        Bundle params = new Bundle();
        // The variant's toString becomes the test_variant parameter of post_call_shown.
        params.putString("test_variant", getVariant().toString());
        analytics.logEvent("post_call_shown", params);
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }

    @Override
    public void onVideoFinished() {
    }
}
