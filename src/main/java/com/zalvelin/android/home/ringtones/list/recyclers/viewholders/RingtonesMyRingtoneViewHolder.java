/*
 * Shows the user's own ringtone tile, which also carries a toolbar with search and settings. The
 * image and title come from the item, and the settings icon gets a badge when the router reports
 * that an update is required. Taps on the tile, the search background and the settings button
 * become MY_RINGTONE_CLICKED, SEARCH_ALL_CLICKED and SETTINGS_CLICKED on the superclass subject.
 * The constructor does the one-time setup, and setItem refreshes the content on each bind.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.core.util.UiUtils;

import timber.log.Timber;

public class RingtonesMyRingtoneViewHolder extends RingtonesViewHolder {
    @BindView(R.id.imageMyRingtone)
    ImageView imageMyRingtone;
    @BindView(R.id.myRingtoneTxt)
    TextView myRingtoneTxt;
    @BindView(R.id.myRingtoneTitleTxt)
    TextView myRingtoneTitleTxt;
    @BindView(R.id.toolbarIcon)
    ImageView toolbarIcon;
    @BindView(R.id.toolbarSearchIcon)
    ImageView toolbarSearchIcon;
    @BindView(R.id.toolbarSettingsButton)
    ImageButton toolbarSettingsButton;
    @BindView(R.id.toolbarSearchHint)
    TextView toolbarSearchHint;


    private UiUtils drawableProvider;
    private Context context;
    /**
     * Queried on every bind, so the badge follows the router's current state.
     */
    private AppRouter ringtoneSettings;

    public RingtonesMyRingtoneViewHolder(UiUtils drawableProvider,
                                         ViewGroup parent,
                                         AppRouter settings) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtones_my_ringtone, parent, false));
        this.drawableProvider = drawableProvider;
        this.context = parent.getContext();
        ringtoneSettings = settings;
        ButterKnife.bind(this, itemView);

        // With clicks turned off, these texts do not consume taps meant for the clickable tile
        // around them.
        myRingtoneTitleTxt.setClickable(false);
        myRingtoneTxt.setClickable(false);
        toolbarSearchHint.setText(R.string.search_for_a_contact);
    }

    @Override
    public void setItem(RingtonesItem item) {
        super.setItem(item);

        // A wrong item type logs and returns, but only after the item has been stored.
        if (item.getType() != RingtonesItem.ItemType.MY_RINGTONE_TILE) {
            Timber.e("RingtonesMyRingtoneViewHolder::bind: wrong item type!");
            return;
        }

        // When an update is required, a badged drawable is built from the settings icon. Otherwise
        // the plain icon is set again, because a recycled row may still show a badge from an
        // earlier bind.
        if (ringtoneSettings.isUpdateRequired()) {
            // settings icon with a badge
            toolbarSettingsButton.setImageDrawable(new com.lorririx.drawablebadge.DrawableBadge.Builder(itemView.getContext())
                    .a(R.drawable.ic_settings_white_24dp)
                    .c(R.color.badgeColor)
                    .f(R.dimen.badgeSize)
                    .a(com.lorririx.drawablebadge.BadgePosition.TOP_RIGHT)
                    .b(R.color.white)
                    .a(false)
                    .a()
                    .a(1));
        } else {
            toolbarSettingsButton.setImageResource(R.drawable.ic_settings_white_24dp);
        }

        // The item's subtitle is the image source; a failed load shows the empty-tile drawable.
        GlideManagers
                .glideWith(context)
                .load(item.getSubtitle())
                .errorRes(R.drawable.myvideos_empty_tile)
                .centerCrop()
                .into(imageMyRingtone);

        // The key is formatted into the edit_postfix string and the result is parsed as HTML, so
        // markup in either one renders as styling.
        myRingtoneTitleTxt.setText(Html.fromHtml(context.getString(R.string.edit_postfix, item.getKey())));
    }

    @OnClick(R.id.rootView)
    public void onViewClicked() {
        getSubject().onNext(RingtoneEvent.EventType.MY_RINGTONE_CLICKED);
    }

    @OnClick(R.id.toolbarSearchBg)
    public void onSearchClicked() {
        getSubject().onNext(RingtoneEvent.EventType.SEARCH_ALL_CLICKED);
    }

    @OnClick(R.id.toolbarSettingsButton)
    public void onSettingsClicked() {
        getSubject().onNext(RingtoneEvent.EventType.SETTINGS_CLICKED);
    }

}
