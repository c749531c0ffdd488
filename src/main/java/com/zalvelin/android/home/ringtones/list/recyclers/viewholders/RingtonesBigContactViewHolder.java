/*
 * Draws one large contact tile: a rounded background from the contact's newest channel media, an
 * avatar or a spinning sync icon, and the name. Taps on any of its views emit CONTACT_CLICKED, and
 * a long press on the background emits CALL_CLICKED. setItem chooses the sync or avatar state,
 * then uses the AppConfig check on the contact's app version code to choose between the loaded
 * background with avatar and a gradient fallback with the waiting icon. The rotation is a
 * ValueAnimator whose subscription lives in animationDisposable; setItem and onUnbind start it,
 * and onBind, showAvatar and completeSubject stop it.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import timber.log.Timber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvelin.android.R;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.android.ui.shared.ContactAvatarView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import oxim.digital.rx2anim.RxValueAnimator;

public class RingtonesBigContactViewHolder extends RingtonesViewHolder {
    @BindView(R.id.backgroundPicture)
    ImageView backgroundPicture;
    @BindView(R.id.contactAvatar)
    ContactAvatarView contactAvatar;
    @BindView(R.id.contactName)
    TextView contactName;
    @BindView(R.id.syncIcon)
    ImageView syncIcon;
    @BindView(R.id.waitVyngInstallIcon)
    ImageView waitVyngInstallIcon;

    /**
     * Set only by the two-argument constructor, which the adapter uses; setItem reads it.
     */
    private AppConfig versionChecker;

    /**
     * Also set only by the two-argument constructor; Glide loads and dimension lookups need it.
     */
    private Context context;
    /**
     * Subscription for the running rotation, or null once stopSyncAnimation has run.
     */
    private Disposable animationDisposable;

    /**
     * Runs the one-argument constructor first, so the views are bound before these fields are set.
     */
    public RingtonesBigContactViewHolder(ViewGroup parent, AppConfig versionChecker) {
        this(parent);
        this.versionChecker = versionChecker;
        context = parent.getContext();
    }

    public RingtonesBigContactViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ringtones_big_contact,
                        parent, false)
        );
        // Must come before the listener below, because backgroundPicture stays null until binding.
        ButterKnife.bind(this, itemView);
        backgroundPicture.setLongClickable(true);
        backgroundPicture.setOnLongClickListener(view ->
                this.onBackgroundLongClick(view));
    }

    /**
     * Returning true consumes the long click, so the click handler on the view does not also
     * fire.
     */
    private boolean onBackgroundLongClick(View view) {
        getSubject().onNext(RingtoneEvent.EventType.CALL_CLICKED);
        return true;
    }

    @Override
    public void setItem(RingtonesItem item) {
        super.setItem(item);

        Contact contact = item.getContact();
        // For any other row, only an error is logged and the views keep whatever the holder last
        // showed.
        if (item.getType() == RingtonesItem.ItemType.CONTACT_BIG_TILE && contact != null) {

            // Starts or stops the rotation to match this contact's flag, because a recycled holder
            // may still be spinning for its previous row.
            if (contact.getSharedRingtoneSyncStarted()) {
                showSyncing();
            } else {
                showAvatar();
            }

            // Catches exceptions from the version check, the Glide calls and avatar binding and
            // only logs them; the name below is set either way.
            try {
                if (versionChecker.isSupportedVersion(item.getContact().getAppVersionCode())) {
                    waitVyngInstallIcon.setVisibility(View.INVISIBLE);
                    contactAvatar.setVisibility(View.VISIBLE);

                    loadBackground(contact);
                    contactAvatar.bindContact(
                            contact,
                            item.isHighlighted(),
                            context.getResources().getDimensionPixelSize(R.dimen.avatar_medium_text_size)
                    );
                } else {
                    contactAvatar.setVisibility(View.INVISIBLE);
                    waitVyngInstallIcon.setVisibility(View.VISIBLE);
                    showFallbackBackground();
                }
            } catch (Exception e) {
                Timber.d(e, "RingtonesBigContactViewHolder:: probably Glide error, see throwable.");
            }

            contactName.setText(contact.getDisplayNameOrPhone());

        } else {
            Timber.e("RingtonesBigContactViewHolder::bind: Wrong data item!");
        }
    }

    /**
     * Finds the media with the largest timestamp. The comparison is strict, so on a tie the
     * earlier entry wins; for example, timestamps 10, 30, 30 select the second.
     */
    private void loadBackground(Contact contact) {
        String backgroundUrl = "";
        if (contact.getChannel() != null) {
            List<Media> mediaList = contact.getChannel().getMediaList();
            Media latestMedia = null;
            // The list is iterated directly, so the channel must supply a non-null media list.
            for (Media media : mediaList) {
                if (latestMedia == null
                        || latestMedia.getTimestamp() < media.getTimestamp()) {
                    latestMedia = media;
                }
            }
            if (TextUtils.isEmpty(backgroundUrl) && latestMedia != null) {
                Thumbnail thumbnail = latestMedia.getThumbnails();

                // Tries the first large thumbnail, then the media's own URL; an empty value at
                // either step falls through to the next.
                List<String> largeThumbnailsUrl = thumbnail != null ?
                        thumbnail.getLarge() : null;

                if (largeThumbnailsUrl != null && largeThumbnailsUrl.size() > 0) {
                    backgroundUrl = largeThumbnailsUrl.get(0);
                }

                if (TextUtils.isEmpty(backgroundUrl)) {
                    backgroundUrl = latestMedia.getMedialUrl();
                }
            }
        }
        // No channel, no media or no usable URL all end in the gradient fallback.
        if (TextUtils.isEmpty(backgroundUrl)) {
            showFallbackBackground();
        } else {
            // Shows the gradient while loading and on error, then center-crops and rounds the
            // corners. Both listener callbacks return false, so Glide still updates the target
            // itself.
            GlideManagers.glideWith(context)
                    .load(backgroundUrl)
                    .placeholderRes(R.drawable.gradient_dark_tealish_to_dark_bluish)
                    .transform(new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(context.getResources()
                                    .getDimensionPixelSize(R.dimen.background_corners))
                    ))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Timber.w("contact's background loading failed");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                         Object model,
                                         Target<Drawable> target,
                                         DataSource dataSource,
                                         boolean isFirstResource) {
                            return false;
                        }
                    })
                    .errorRes(R.drawable.gradient_dark_tealish_to_dark_bluish)
                    .into(backgroundPicture);
        }
    }

    /**
     * Makes the background visible and loads the gradient drawable through Glide, rounded with the
     * same corner size as loaded images.
     */
    private void showFallbackBackground() {
        backgroundPicture.setVisibility(View.VISIBLE);
        GlideManagers.glideWith(context)
                .load(Integer.valueOf(R.drawable.gradient_dark_tealish_to_dark_bluish))
                .placeholderRes(R.drawable.gradient_dark_tealish_to_dark_bluish)
                .transform(new MultiTransformation<>(
                        new RoundedCorners(context.getResources()
                                .getDimensionPixelSize(R.dimen.background_corners))
                ))
                .into(backgroundPicture);
    }

    private void showSyncing() {
        syncIcon.setVisibility(View.VISIBLE);
        contactAvatar.setVisibility(View.INVISIBLE);
        startSyncAnimation();
    }

    /**
     * Disposes any running rotation first, so repeated calls never stack two animators on the
     * icon.
     */
    private void startSyncAnimation() {
        if (animationDisposable != null) {
            animationDisposable.dispose();
        }

        // Turns one full counterclockwise circle every 2500 ms at constant speed and repeats
        // forever. Starting from the current angle avoids a jump on restart; for example, from 90
        // degrees it animates from 90 to -270.
        ValueAnimator animator = ValueAnimator.ofFloat(
                syncIcon.getRotation(),
                syncIcon.getRotation() - 360f
        ).setDuration(2500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animationDisposable = RxValueAnimator.a(animator, this::updateRotation).subscribe();
    }

    /**
     * The cast holds because the animator was built with ofFloat.
     */
    private void updateRotation(ValueAnimator animator) throws Exception {
        syncIcon.setRotation((float) animator.getAnimatedValue());
    }

    /**
     * The adapter calls this when the view leaves the window, so an off-screen tile stops
     * spinning.
     */
    @Override
    public void onBind() {
        stopSyncAnimation();
    }

    /**
     * The adapter calls this when the view returns to the window; onBind stopped the spin on
     * detach, so it resumes only if the bound contact's sync has started.
     */
    @Override
    public void onUnbind() {
        if (getItem() != null && getItem().getContact() != null
                && getItem().getContact().getSharedRingtoneSyncStarted()) {

            showSyncing();
        }
    }

    /**
     * Stops the rotation along with the subject when the adapter disposes.
     */
    @Override
    public void completeSubject() {
        super.completeSubject();
        stopSyncAnimation();
    }

    /**
     * Nulling the field marks that no rotation is running.
     */
    private void stopSyncAnimation() {
        if (animationDisposable != null) {
            animationDisposable.dispose();
            animationDisposable = null;
        }
    }

    private void showAvatar() {
        syncIcon.setVisibility(View.INVISIBLE);
        contactAvatar.setVisibility(View.VISIBLE);

        stopSyncAnimation();
    }

    /**
     * Every bound view sends the same CONTACT_CLICKED event, so the switch only filters ids.
     */
    @OnClick({
            R.id.backgroundPicture,
            R.id.contactAvatar,
            R.id.contactName,
            R.id.syncIcon,
            R.id.waitVyngInstallIcon
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backgroundPicture:
            case R.id.contactAvatar:
            case R.id.contactName:
            case R.id.syncIcon:
            case R.id.waitVyngInstallIcon:
                getSubject().onNext(
                        RingtoneEvent.EventType.CONTACT_CLICKED);
                break;
        }
    }
}
