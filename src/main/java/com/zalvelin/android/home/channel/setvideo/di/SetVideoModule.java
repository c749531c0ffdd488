/*
 * Builds the parts of the set-video screen: the view, both adapters, the contact search repository
 * and the presenter that ties them together. Every method constructs a fresh object with new.
 * Whether requests share an instance is therefore decided by whoever calls these methods, such as
 * the factory classes that wrap them.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.channel.setvideo.SetVideoController;
import com.zalvelin.android.home.channel.setvideo.SetVideoPresenter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;
import com.zalvelin.android.home.channel.setvideo.contacts.ContactSearchRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.UiUtils;

import io.objectbox.BoxStore;

public class SetVideoModule {

    /**
     * The presenter's constructor registers it with the given view, so the view passed here
     * becomes bound to this presenter.
     */
    SetVideoContract.SetVideoPresenter providePresenter(
            SetVideoContract.SetVideoView view,
            SetVideoCursorAdapter contactsAdapter,
            SetVideoAdapter sectionAdapter,
            UiUtils stringProvider,
            ContactSearchRepository contactsRepository,
            FabNavigator fabController,
            SchedulerProvider schedulerProvider) {

        return new SetVideoPresenter(view, contactsAdapter, sectionAdapter, stringProvider, contactsRepository, fabController, schedulerProvider);
    }

    SetVideoContract.SetVideoView provideView() {
        return new SetVideoController();
    }


    SetVideoCursorAdapter provideContactsAdapter() {
        return new SetVideoCursorAdapter();
    }

    SetVideoAdapter provideSectionAdapter() {
        return new SetVideoAdapter();
    }


    /**
     * The repository also receives the SchedulerProvider, yet the presenter still applies its own
     * subscribeOn and observeOn to the streams it reads.
     */
    ContactSearchRepository provideContactsRepository(BoxStore boxStore,
                                                      ContactManager contactsCursor,
                                                      SchedulerProvider schedulerProvider) {
        return new ContactSearchRepository(boxStore, contactsCursor, schedulerProvider);
    }
}
