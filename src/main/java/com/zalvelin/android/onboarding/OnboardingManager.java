/*
 * Drives the onboarding screens and reports progress as string events on one publish stream.
 * setView starts a contact check off the main thread: a positive result emits the has-contacts
 * event, and a negative one shows the friends-check screen, whose answer emits one of two events.
 * attach shows the instructions screen until a stored flag says they were seen, and otherwise
 * emits the instructions-viewed event. Viewing the instructions sets the flag, while a negative
 * friends check clears it, so the instructions show again on the next attach. Subscribe to
 * getEvents before calling setView or attach, because events are not replayed.
 */
package com.zalvelin.android.onboarding;

import com.zalvelin.android.base.navigation.ScreenNavigator;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.onboarding.instructions.OnboardingInstructionsPresenter;
import com.zalvelin.android.onboarding.shared.FriendsCheckPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.storage.LocalStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import javax.inject.Provider;
import timber.log.Timber;

public class OnboardingManager {

    private ContactSyncManager contactsRepository;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tracks only the current instructions subscription so that a repeat showing can drop the old
     * one; the same subscription is also held in disposables.
     */
    private Disposable instructionsSubscription;

    private ScreenNavigator view;

    private Provider<OnboardingInstructionsPresenter> instructionsProvider;
    private Provider<FriendsCheckPresenter> sharedProvider;
    private Subject<String> eventSubject = PublishSubject.create();
    private LocalStorage preferences;

    private SchedulerProvider schedulers;

    public OnboardingManager(SchedulerProvider schedulers, Provider<FriendsCheckPresenter> sharedProvider, ContactSyncManager contactsRepository, LocalStorage preferences, Provider<OnboardingInstructionsPresenter> instructionsProvider) {
        this.schedulers = schedulers;
        this.sharedProvider = sharedProvider;

        this.contactsRepository = contactsRepository;

        this.preferences = preferences;
        this.instructionsProvider = instructionsProvider;
    }

    public void setView(ScreenNavigator view) {
        this.view = view;
        checkContacts();
    }

    private void showOnboardingInstructions() {
        // Disposing a previous listener keeps at most one instructions presenter reporting back.
        if (instructionsSubscription != null && !instructionsSubscription.isDisposed()) {
            instructionsSubscription.dispose();
        }

        OnboardingInstructionsPresenter instructions = instructionsProvider.get();

        disposables.add(instructionsSubscription = instructions.observeInstructionsViewed().subscribe(this::onInstructionsShown, OnboardingManager::logInstructionsError));
        view.show(instructions.getView());
    }

    private void onInstructionsShown(Boolean shown) throws Exception {
        // Disposing here makes only the first emission count, and any value, true or false, marks
        // the instructions as viewed.
        instructionsSubscription.dispose();
        instructionsSubscription = null;

        preferences.putBoolean("storage_onboarding", "are_instructions_shown", true);
        eventSubject.onNext("EVENT_ONBOARDING_INSTRUCTIONS_ARE_VIEWED");
    }

    private static void logInstructionsError(Throwable error) throws Exception {
        Timber.d(error, "OnboardingManager::showOnboardingInstructions: ");
    }

    private void checkContacts() {
        disposables.add(
                contactsRepository.hasVyngContacts()
                        .subscribeOn(schedulers.getNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onContactsChecked, OnboardingManager::logContactsError)
        );
    }


    private void onContactsChecked(Boolean result) throws Exception {
        if (result) {
            eventSubject.onNext("EVENT_HAS_VYNG_CONTACTS");

            contactsRepository.onVyngContactsFound();

        } else {
            showCheckFriendsScreen();
        }
    }

    /**
     * On failure nothing is emitted and no screen is shown; the error is only logged at debug
     * level.
     */
    private static void logContactsError(Throwable error) throws Exception {
        Timber.d(error, "OnboardingManager::doCheckAsync: ");
    }

    private void showCheckFriendsScreen() {
        // The provider is asked for a presenter on each showing, and the resulting subscription
        // stays in disposables until dispose.
        FriendsCheckPresenter shared = sharedProvider.get();

        disposables.add(shared.observeFriendsCheck().subscribe(this::onFriendsChecked, OnboardingManager::logFriendsError));
        view.show(shared.getView());
    }

    private void onFriendsChecked(Boolean result) throws Exception {
        if (!result) {
            preferences.putBoolean("storage_onboarding", "are_instructions_shown", false);
            eventSubject.onNext("EVENT_DOES_NOT_HAVE_VYNG_CONTACTS");
        } else {
            eventSubject.onNext("EVENT_HAS_VYNG_CONTACTS");
        }
    }

    private static void logFriendsError(Throwable error) throws Exception {
        Timber.d(error, "OnboardingManager::showCheckFriendsScreen: ");
    }


    public void dispose() {
        // After this the field is null, so the manager can't be reused: setView or showing any
        // screen would then reach the null field.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    public Observable<String> getEvents() {
        return eventSubject;
    }

    public void attach(ScreenNavigator view) {
        this.view = view;

        // A missing flag reads as false, so a first-time user sees the instructions.
        if (!preferences.getBooleanOrDefault("storage_onboarding", "are_instructions_shown", false)) {
            showOnboardingInstructions();
        } else {
            eventSubject.onNext("EVENT_ONBOARDING_INSTRUCTIONS_ARE_VIEWED");
        }
    }
}
