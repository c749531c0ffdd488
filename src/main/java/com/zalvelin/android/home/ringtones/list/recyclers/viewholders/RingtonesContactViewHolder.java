/*
 * Binds a contact item into a row that shows a profile picture, a name and a number, plus either a
 * set-ringtone button or an icon that reflects the contact's channel. When a search query is set,
 * matches in the name and number are highlighted. setItem must run first: it stores the item
 * through the superclass and captures the context that loadProfilePicture and loadEditContactIcon
 * pass to Glide, and both helpers read the contact back through getItem(). Taps on five views and
 * on the call button become RingtoneEvent types pushed into the superclass subject.
 * completeSubject also releases the held Disposable.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.android.util2.ChannelIcons;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class RingtonesContactViewHolder extends RingtonesViewHolder {
    @BindView(R.id.profilePicture)
    ImageView profilePicture;
    @BindView(R.id.contactName)
    TextView contactName;
    @BindView(R.id.contactNumber)
    TextView contactNumber;
    @BindView(R.id.setRingtone)
    AppCompatButton setRingtoneButton;
    @BindView(R.id.editContactIcon)
    ImageView editContactIcon;

    /**
     * setItem disposes this when it is still live but keeps the reference; completeSubject
     * disposes it and clears it to null.
     */
    private Disposable disposable;
    /**
     * Taken from profilePicture on each valid bind and null before the first one; both image
     * helpers hand it to Glide.
     */
    private Context context;
    private UiUtils drawableProvider;
    private TextHighlighter textHighlighter;
    private String searchQuery;


    @Override
    public void setItem(RingtonesItem item) {
        // The item is stored before it is validated, so a rejected item still becomes the holder's
        // current item.
        super.setItem(item);

        Contact contact = item.getContact();
        // A wrong type or a missing contact logs and returns, so the views keep whatever the
        // previous bind left in them.
        if ((item.getType() != RingtonesItem.ItemType.CONTACT) || (contact == null)) {
            Timber.e("ContactViewHolder::bind: Wrong data item!");
            return;
        }

        // This must be set before loadProfilePicture and loadEditContactIcon run, because both
        // read it for their Glide calls.
        context = profilePicture.getContext();

        loadProfilePicture();

        // There are three states. A channel with at least one media shows the channel icon in
        // place of the button. A channel whose media list is null or empty shows a grey clock
        // icon. No channel shows the set-ringtone button. INVISIBLE keeps the hidden view's space
        // in the layout.
        if ((contact.getChannel() != null)
                && (contact.getChannel().getMediaList() != null)
                && (contact.getChannel().getMediaList().size() > 0)) {

            setRingtoneButton.setVisibility(View.INVISIBLE);
            editContactIcon.setVisibility(View.VISIBLE);
            // This is reached only with a non-empty media list, and the newest-media fallback in
            // loadEditContactIcon relies on that.
            loadEditContactIcon();
        } else if (contact.getChannel() != null &&
                (contact.getChannel().getMediaList() == null || contact.getChannel().getMediaList().size() == 0)) {
            setRingtoneButton.setVisibility(View.INVISIBLE);
            editContactIcon.setVisibility(View.VISIBLE);
            editContactIcon.setImageDrawable(drawableProvider
                    .getTintedDrawable(R.color.warm_grey,
                            R.drawable.ic_access_time_black_24dp));
        } else {
            setRingtoneButton.setVisibility(View.VISIBLE);
            editContactIcon.setVisibility(View.INVISIBLE);
        }


        String name = contact.getDisplayName();
        String phoneNumber = contact.getFormattedPhone();
        // A null or empty query shows plain text; otherwise both name and number are highlighted
        // against the query in the accent color.
        if (!TextUtils.isEmpty(searchQuery)) {
            contactName.setText(textHighlighter.highlightText(name, searchQuery, R.color.colorAccent));
            contactNumber.setText(textHighlighter.highlightText(phoneNumber, searchQuery, R.color.colorAccent));
        } else {
            contactName.setText(name);
            contactNumber.setText(phoneNumber);
        }

        // The held subscription is disposed on every valid bind, so a recycled row does not keep
        // the previous row's one running.
        if ((disposable != null) && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Picks the icon in priority order: the channel's icon URL loaded by Glide, then a bundled
     * ChannelIcons resource when its id is positive, then the first small thumbnail of the
     * channel's newest media, then a grey no-thumbnail drawable.
     */
    private void loadEditContactIcon() {
        Contact contact = getItem().getContact();

        int channelIconResId = ChannelIcons.getChannelIconResId(contact.getChannel());
        if (!TextUtils.isEmpty(contact.getChannel().getIconUrl())) {
            GlideManagers.glideWith(context)
                    .load(contact.getChannel().getIconUrl())
                    .placeholder(drawableProvider
                            .getTintedDrawable(R.color.warm_grey,
                                    R.drawable.ic_hourglass_empty_black_24dp))
                    .fitCenter()
                    .into(editContactIcon);

        } else if (channelIconResId > 0) {
            editContactIcon.setImageDrawable(ContextCompat.getDrawable(context, channelIconResId));
        } else {
            // The channel URL is empty on this path, so icon starts empty and the newest media's
            // thumbnail becomes the source.
            String icon = contact.getChannel().getIconUrl();

            // pick the most recent media
            Media validMedia = null;
            for (Media media : contact.getChannel().getMediaList()) {
                // Strict less-than keeps the earlier entry on ties; for example, timestamps 5, 9,
                // 9 select the first 9.
                if ((validMedia == null) || (validMedia.getTimestamp() < media.getTimestamp())) {
                    validMedia = media;
                }
            }

            if (TextUtils.isEmpty(icon) && (validMedia != null)) {
                Thumbnail thumbnail = validMedia.getThumbnails();
                List<String> thumbnails = (thumbnail != null) ? thumbnail.getSmall() : null;
                // A null Thumbnail, a null small list or an empty small list all leave icon empty,
                // which leads to the no-thumbnail drawable.
                if ((thumbnails != null) && (thumbnails.size() > 0)) {
                    icon = thumbnails.get(0);
                }
            }

            if (TextUtils.isEmpty(icon)) {
                editContactIcon.setImageDrawable(drawableProvider
                        .getTintedDrawable(R.color.warm_grey,
                                R.drawable.ic_nothumbnail_black_24dp));
                Timber.e("Broken thumbnail: %s", icon);
            } else {
                GlideManagers.glideWith(context)
                        .load(icon)
                        .placeholder(drawableProvider
                                .getTintedDrawable(R.color.warm_grey,
                                        R.drawable.ic_hourglass_empty_black_24dp))
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                        .into(editContactIcon);
            }
        }
    }

    /**
     * A null or empty photo URI shows the white default account drawable. Otherwise Glide loads
     * the URI center-cropped, then circle-cropped. An exception thrown while the load starts is
     * logged at info level and leaves the image unchanged.
     */
    private void loadProfilePicture() {
        Contact contact = getItem().getContact();

        if (TextUtils.isEmpty(contact.getPhotoUri())) {
            profilePicture.setImageDrawable(drawableProvider.getTintedDrawable(R.color.white, R.drawable.ic_account_circle_white_24dp));
        } else {
            try {
                GlideManagers.glideWith(context)
                        .load(contact.getPhotoUri())
                        .centerCrop()
                        .circleCrop()
                        .into(profilePicture);
            } catch (Exception e) {
                Timber.i(e);
            }
        }
    }

    @Override
    public void completeSubject() {
        super.completeSubject();
        // The superclass cleanup runs first. Clearing the reference afterwards makes a repeated
        // call skip the dispose.
        if ((disposable != null) && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @OnClick({
            R.id.setRingtone,
            R.id.profilePicture,
            R.id.contactName,
            R.id.contactNumber,
            R.id.editContactIcon
    })
    void onViewClicked(View view) {
        // All five bound ids emit the same CONTACT_CLICKED event; any other id emits nothing.
        switch (view.getId()) {
            case R.id.setRingtone:
            case R.id.profilePicture:
            case R.id.contactName:
            case R.id.contactNumber:
            case R.id.editContactIcon:
                getSubject().onNext(RingtoneEvent.EventType.CONTACT_CLICKED);
                break;
        }
    }

    /**
     * The call button has no field in this class and only sends CALL_CLICKED.
     */
    @OnClick(R.id.callFriend)
    void onCallFriendClicked() {
        getSubject().onNext(RingtoneEvent.EventType.CALL_CLICKED);
    }

    /**
     * Takes a row that is already inflated instead of inflating one. drawableProvider is stored
     * before binding, and binding needs the layout to contain every bound id.
     */
    protected RingtonesContactViewHolder(UiUtils drawableProvider, View itemView) {
        super(itemView);
        this.drawableProvider = drawableProvider;
        ButterKnife.bind(this, itemView);
    }
}
