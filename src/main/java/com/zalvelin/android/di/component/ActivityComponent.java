/*
 * Lists the injection entry points at activity level: one void method per target type, covering
 * the main activity, a FAB scroll behaviour, screen controllers, two contact view holders and a
 * presenter. It also has buildSearchComponent for a nested search component. An ActivityComponent
 * comes from AppComponent.buildActivityComponent, which takes the activity, FAB, search and
 * bottom-nav modules.
 */
package com.zalvelin.android.di.component;

import com.zalvelin.android.MainActivity;
import com.zalvelin.android.fab.ScrollFabBehaviour;
import com.zalvelin.android.home.channel.comments.CommentsScreenController;
import com.zalvelin.android.home.channel.details.ChannelDetailsController;
import com.zalvelin.android.home.channel.listupdated.ChannelListController;
import com.zalvelin.android.home.channel.setvideo.SetVideoController;
import com.zalvelin.android.home.channel.setvideo.adapter.MyRingtoneSetVideoContactViewHolder;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoContactViewHolder;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendController;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsController;
import com.zalvelin.android.home.ringtones.list.RingtonesController;
import com.zalvelin.android.home.search.SearchTagsController;
import com.zalvelin.android.home.search.di.SearchComponent;
import com.zalvelin.android.intro.IntroController;
import com.zalvelin.android.permissions.PermissionsController;
import com.zalvelin.android.permissions.PermissionsDialerController;

public interface ActivityComponent {

    void injectMainActivity(MainActivity target);
    /**
     * ScrollFabBehaviour is listed here and not in AppComponent, so it can be injected only once
     * an ActivityComponent has been built.
     */
    void injectScrollFabBehaviour(ScrollFabBehaviour target);

    void injectCommentsScreenController(CommentsScreenController target);

    void injectChannelDetailsController(ChannelDetailsController target);

    void injectChannelListController(ChannelListController target);

    void injectSetVideoController(SetVideoController target);

    /**
     * The method name is shorter than the target type, which is
     * MyRingtoneSetVideoContactViewHolder; callers must pass that type.
     */
    void injectMyRingtoneSetVideoViewHolder(MyRingtoneSetVideoContactViewHolder target);

    void injectSetVideoContactViewHolder(SetVideoContactViewHolder target);

    void injectAddTagsController(AddTagsController target);

    void injectAskFriendController(AskFriendController target);

    /**
     * The target type is AskFriendPresenterImpl, whatever the method name says.
     */
    void injectAskFriendFragment(AskFriendPresenterImpl target);

    void injectRingtoneDetailsController(RingtoneDetailsController target);

    void injectRingtonesController(RingtonesController target);

    void injectSearchTagsController(SearchTagsController target);

    void injectIntroController(IntroController target);

    void injectPermissionsController(PermissionsController target);

    void injectPermissionsDialerController(PermissionsDialerController target);

    /**
     * Takes no arguments, unlike the builder methods on AppComponent, each of which receives at
     * least one module.
     */
    SearchComponent buildSearchComponent();
}
