/*
 * Shows the single My Ringtone row in the set-video list and reports a tap on its set button. bind
 * shows the set button unless the media already sits in the My Ringtone channel while that channel
 * is the active one. It then fills the subtitle from the active channel's title. A tap hides the
 * button, shows the edit icon and emits a SET_MY_RINGTONE event with no contact on
 * selectionSubject, which SetVideoAdapter forwards into its own subject.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.util.UiUtils;

import java.util.List;

import javax.inject.Inject;

public class MyRingtoneSetVideoContactViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.profilePicture)
    ImageView profilePicture;
    @BindView(R.id.contactName)
    TextView contactName;
    @BindView(R.id.contactNumber)
    TextView contactNumber;
    @BindView(R.id.setContact)
    Button setCustomButton;
    @BindView(R.id.addFriend)
    Button addFriendButton;
    @Inject
    Context context;
    @Inject
    UiUtils resourceProvider;
    @Inject
    ChannelDataRepository channelRepository;
    @BindView(R.id.editContactIcon)
    ImageView editContactIcon;
    /**
     * Hot stream of tap events for this row; a PublishSubject delivers only to subscribers present
     * when it emits and replays nothing.
     */
    private io.reactivex.subjects.PublishSubject<SetVideoEvent> selectionSubject = io.reactivex.subjects.PublishSubject.create();

    public MyRingtoneSetVideoContactViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setvideo_contact, parent, false));
        // Injection happens in the constructor, so bind can use channelRepository and
        // resourceProvider from the very first bind.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectMyRingtoneSetVideoViewHolder(this);
        ButterKnife.bind(this, itemView);
    }

    public io.reactivex.subjects.PublishSubject<SetVideoEvent> getSelectionSubject() {
        return selectionSubject;
    }

    @OnClick(R.id.setContact)
    void onSetContactClicked() {
        showCustomButton(false);
        selectionSubject.onNext(new SetVideoEvent(SetVideoEvent.SetVideoAction.SET_MY_RINGTONE, null));
    }

    /**
     * True only when the My Ringtone channel is the active channel and its media list contains
     * media, compared by equals; a null list gives false.
     */
    private boolean isInMyRingtoneChannel(Media media) {
        if (channelRepository.isCurrentActiveChannel(channelRepository.getMyRingtoneChannel())) {
            List<Media> list = channelRepository.getMyRingtoneChannel().getMediaList();
            return list != null && list.contains(media);
        }
        return false;
    }

    private void showCustomButton(boolean show) {
        if (show) {
            setCustomButton.setVisibility(View.VISIBLE);
            editContactIcon.setVisibility(View.INVISIBLE);
        } else {
            setCustomButton.setVisibility(View.INVISIBLE);
            editContactIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Button state and texts are rewritten on every bind, because a recycled row may still show
     * the state of its last use.
     */
    void bind(Media media) {
        if (isInMyRingtoneChannel(media)) {
            showCustomButton(false);
        } else {
            showCustomButton(true);
        }
        // Example: an active channel titled Morning gives the subtitle Morning; no active channel,
        // or a null or empty title, leaves None.
        String name ="None";
        Channel channel = channelRepository.getCurrentActiveChannel();
           if (null!=channel && channel.getTitle()!=null && !channel.getTitle().isEmpty()){
                name=channel.getTitle();
            }
        contactNumber.setText(name);
        contactName.setText(resourceProvider.getString(R.string.my_ringtone));
    }

    /**
     * Has no work to do here, but SetVideoAdapter.onViewRecycled calls it for every My Ringtone
     * row.
     */
    void recycle() {
    }
}
