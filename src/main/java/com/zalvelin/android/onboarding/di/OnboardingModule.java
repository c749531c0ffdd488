/*
 * Builds the onboarding objects: the friends-check presenter, the instructions presenter and the
 * manager that coordinates them. Each presenter gets a new controller on every call, and the
 * instructions presenter also gets a new page factory wrapping the text highlighter.
 */
package com.zalvelin.android.onboarding.di;

import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.onboarding.OnboardingManager;
import com.zalvelin.android.onboarding.instructions.OnboardingInstructionsController;
import com.zalvelin.android.onboarding.instructions.OnboardingInstructionsPresenter;
import com.zalvelin.android.onboarding.instructions.pages.OnboardingPageFactory;
import com.zalvelin.android.onboarding.shared.FriendsCheckController;
import com.zalvelin.android.onboarding.shared.FriendsCheckPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

public class OnboardingModule {

    FriendsCheckPresenter provideFriendsCheck(ContactSyncManager contactSyncManager,
                                              ContactManager contactsManager,
                                              AppConfig config,
                                              ShareManager shareManager, ToastUtils toastUtils, UiUtils uiUtils) {
        // FriendsCheckController is created here rather than injected, so every presenter has its
        // own controller; the other six arguments pass through in order.
        return new FriendsCheckPresenter(new FriendsCheckController(), contactSyncManager, contactsManager, config, shareManager, toastUtils, uiUtils);
    }

    OnboardingManager provideOnboardingManager(SchedulerProvider schedulers, Provider<FriendsCheckPresenter> sharedProvider,
                                               ContactSyncManager contactSyncManager,
                                               LocalStorage preferences,
                                               Provider<OnboardingInstructionsPresenter> instructions) {
        // The presenters arrive as Providers rather than instances, so the manager asks for one
        // only when it shows the matching screen, possibly more than once.
        return new OnboardingManager(schedulers, sharedProvider, contactSyncManager, preferences, instructions);
    }

    OnboardingInstructionsPresenter provideInstructions(TextHighlighter textHighlighter) {
        // The highlighter is used only to build the page factory, not handed to the presenter
        // directly.
        return new OnboardingInstructionsPresenter(new OnboardingInstructionsController(), new OnboardingPageFactory(textHighlighter));
    }

}
