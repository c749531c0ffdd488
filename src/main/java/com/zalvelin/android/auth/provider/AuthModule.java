/*
 * Builds the auth objects with plain constructors. AuthModel comes from storage and phone
 * formatting, AuthSessionStore from an AuthModel plus analytics, and UsernameRepository from
 * storage, API client, highlighter and a session store. The factory classes in this package call
 * these package-private methods, so one object reaches the next only through the providers they
 * are given.
 */
package com.zalvelin.android.auth.provider;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.TextHighlighter;

public class AuthModule {

    AuthModel provideAuthModel(LocalStorage preferences,
                               PhoneNumberFormatter helper) {
        return new AuthModel(preferences, helper );
    }

    AuthSessionStore providePresenter(AuthModel model,
                                      AnalyticsHub dependency) {
        return new AuthSessionStore(model, dependency);
    }

    UsernameRepository provideInteractor(LocalStorage preferences,
                                   ApiClient serverInterface,
                                   TextHighlighter helper,
                                   AuthSessionStore presenter) {
        // The presenter argument becomes the repository's AuthSessionStore, so a session store has
        // to exist before a repository can be built.
        return new UsernameRepository(preferences, serverInterface, helper, presenter);
    }

}
