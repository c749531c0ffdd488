/*
 * Shows a contact as a colored circle holding either a photo or the contact's initials. The photo
 * is loaded through GlideManagers with center and circle cropping. bindContact fills the views,
 * then sets the circle color, which of photo or letter is visible, and the text size.
 * showDefaultAvatar sets a sticky flag that forces a black circle now and on later binds.
 */
package com.zalvelin.android.ui.shared;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Contact;

public class ContactAvatarView extends FrameLayout {

    @BindView(R.id.contactAvatarCircle) ImageView circle;
    @BindView(R.id.contactAvatarImage) ImageView image;
    @BindView(R.id.contactAvatarLetter) TextView letter;

    /**
     * Nothing in this class resets it to false, so once set the black color persists across every
     * later bindContact.
     */
    private boolean defaultAvatar = false;

    public ContactAvatarView(Context context) {
        super(context);
        initViews();
    }

    public ContactAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ContactAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_contact_avatar, this, true);

        // In the layout editor the views are inflated for preview but not bound, so circle, image
        // and letter stay null and bindContact must not be called there.
        if (isInEditMode()) return;

        ButterKnife.bind(this);
    }

    public void bindContact(Contact contact, boolean isSelected, float textSize) {
        circle.setImageResource(R.drawable.bg_circle_solid);
        letter.setText(contact.getInitials());

        // A null or empty photo URI counts as no photo: no image load starts and the initials
        // letter is shown instead.
        boolean hasPhoto = !TextUtils.isEmpty(contact.getPhotoUri());

        if (hasPhoto) {
            GlideManagers.glideWith(getContext())
                    .load(contact.getPhotoUri())
                    .placeholderRes(R.drawable.ic_access_time_black_24dp)
                    .centerCrop()
                    .circleCrop()
                    .into(image);
        }

        updateCircleColor(isSelected, defaultAvatar);
        setImageVisibility(hasPhoto);
        setTextSize(textSize);
    }

    private void updateCircleColor(boolean isSelected, boolean defaultAvatar) {
        // Black wins over selection, so defaultAvatar true gives black even when isSelected is
        // true; otherwise selected gives tealish and unselected gives gray_inactive.
        int color = defaultAvatar ? ContextCompat.getColor(getContext(), R.color.black) : isSelected ? ContextCompat.getColor(getContext(), R.color.tealish) : ContextCompat.getColor(getContext(), R.color.gray_inactive);
        circle.setColorFilter(color);
    }

    private void setTextSize(float textSize) {
        // textSize is taken in raw pixels, not sp, so callers must pass an already scaled value.
        letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setImageVisibility(boolean hasPhoto) {
        if (hasPhoto) {
            image.setVisibility(VISIBLE);
            letter.setVisibility(GONE);
        } else {
            image.setVisibility(GONE);
            letter.setVisibility(VISIBLE);
        }
    }

    public void showDefaultAvatar() {
        defaultAvatar = true;

        updateCircleColor(false, true);
    }
}
