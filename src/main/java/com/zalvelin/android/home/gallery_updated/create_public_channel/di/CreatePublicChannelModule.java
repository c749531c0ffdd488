/*
 * Builds the objects for the create-public-channel screen: a new controller on each call, and a
 * presenter wired from a controller, a username repository, a channel repository and a scheduler
 * provider supplied by the caller.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel.di;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelController;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter;
import com.zalvelin.android.util.SchedulerProvider;

public class CreatePublicChannelModule {

    CreatePublicChannelController provideController() {
        return new CreatePublicChannelController();
    }

    /**
     * Arguments go to the presenter constructor in the same order, and none of them is
     * null-checked here.
     */
    CreatePublicChannelPresenter providePresenter(CreatePublicChannelController controller, UsernameRepository authRepository,
                                                  ChannelDataRepository repository, SchedulerProvider schedulerProvider){
        return new CreatePublicChannelPresenter(controller, authRepository, repository, schedulerProvider);
    }
}
