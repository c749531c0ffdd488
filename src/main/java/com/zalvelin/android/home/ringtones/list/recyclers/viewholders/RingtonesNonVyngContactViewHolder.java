/*
 * Binds a contact item into a row with the contact's avatar and plain name and number text, with
 * no search highlighting. The constructor inflates the row, installs the long-press handler and
 * shows the default avatar; setItem then binds the contact to the avatar view when the item is
 * valid. Events leave through the superclass subject.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.ui.shared.ContactAvatarView;

import timber.log.Timber;

/**
 * Row for a contact item drawn with ContactAvatarView. A tap on the row or its set-ringtone button
 * emits CONTACT_CLICKED; a long press on the row emits CALL_CLICKED.
 */
public class RingtonesNonVyngContactViewHolder extends RingtonesViewHolder {
    @BindView(R.id.profilePicture)
    ContactAvatarView profilePicture;
    @BindView(R.id.contactName)
    TextView contactName;
    @BindView(R.id.contactNumber)
    TextView contactNumber;

    /**
     * Used only to look up the avatar text size that is passed to the avatar view.
     */
    private Context context;

    public RingtonesNonVyngContactViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtones_non_vyng_contact, parent, false));
        this.context = parent.getContext();
        ButterKnife.bind(this, itemView);

        itemView.setLongClickable(true);
        // Returning true reports the long press as consumed, so no click on itemView follows on
        // release.
        itemView.setOnLongClickListener(view -> {
            getSubject().onNext(RingtoneEvent.EventType.CALL_CLICKED);
            return true;
        });

        // The default avatar stays until a valid contact is bound.
        profilePicture.showDefaultAvatar();
    }

    @Override
    public void setItem(RingtonesItem item) {
        super.setItem(item);
        Contact contact = item.getContact();

        // A wrong type or a missing contact logs and returns, leaving the previous avatar and text
        // in place.
        if ((item.getType() != RingtonesItem.ItemType.CONTACT) || (contact == null)) {
            Timber.e("ContactViewHolder::bind: Wrong data item!");
            return;
        }

        // An avatar failure is logged at debug level and does not stop the name and number from
        // being set below.
        try {
            profilePicture.bindContact(
                    contact,
                    false,
                    context.getResources().getDimensionPixelSize(R.dimen.avatar_small_text_size)
            );
        } catch (Exception e) {
            Timber.d(e, "RingtonesNonVyngContactViewHolder:: probably Glide error, see throwable.");
        }

        String name = contact.getDisplayName();
        String phoneNumber = contact.getFormattedPhone();
        contactName.setText(name);
        contactNumber.setText(phoneNumber);
    }

    /**
     * The handler ignores which of the two views was tapped.
     */
    @OnClick({R.id.nonVyngContactRootView, R.id.setRingtone})
    public void onViewClicked() {
        getSubject().onNext(RingtoneEvent.EventType.CONTACT_CLICKED);
    }
}
