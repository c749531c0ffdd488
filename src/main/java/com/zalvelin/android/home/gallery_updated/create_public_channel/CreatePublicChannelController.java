/*
 * Screen where the user types a username for a public channel and confirms it with the Next
 * button. Typing passes through an input filter that drops insertions holding disallowed
 * characters, and text changes are exposed as a stream for the presenter. The presenter calls back
 * into showUsernameStatus, setNextEnabled, setSubtitle and dismiss to drive the UI. The Next click
 * is forwarded to the presenter's saveChannel.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel;

import android.graphics.PorterDuff;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalvelin.android.R;
import com.zalvelin.android.home.BaseHomePresenter;

import io.reactivex.Observable;

public class CreatePublicChannelController extends BaseHomePresenter<CreatePublicChannelPresenter> {


    @BindView(R.id.usernameEditText)
    TextInputEditText usernameText;

    @BindView(R.id.nextFab)
    Button nextButton;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.usernameBackground)
    View usernameBackground;

    @BindView(R.id.usernameStatusImage)
    ImageView usernameStatusImage;

    @BindView(R.id.usernameInfoText)
    TextView usernameInfoText;

    @BindView(R.id.usernameHintText)
    TextView usernameHintText;

    /**
     * UNKNOWN hides the status icon and info text; the other two show them in the matching colour.
     */
    enum UsernameStatus { UNKNOWN, AVAILABLE, UNAVAILABLE }


    /**
     * Hands the layout resource to the base class, which inflates it; view fields are filled by
     * the generated binding.
     */
    public CreatePublicChannelController() {
        super(R.layout.controller_create_public_channel);
    }


    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Installing this filter replaces any filters already on the field, since setFilters sets
        // the whole array.
        InputFilter usernameFilter = (source, start, end, dest, dstart, dend) -> filterUsername(source, start, end, dest, dstart, dend);
        usernameText.setFilters(new InputFilter[] { usernameFilter });
    }


    // Rejects the whole input if it holds anything but latin letters, digits, '_' or '-'
    private CharSequence filterUsername(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range start..end is checked; text already in dest is not. Returning ""
        // replaces the whole insertion with nothing, and returning null keeps it as typed.
        // Example: pasting "ab c" hits the space and inserts none of it, while "ab_c" is accepted.
        for (int i = start; i < end; ++i) {
            char c = source.charAt(i);

            // Character.isDigit accepts any Unicode decimal digit, not just 0-9, while letters go
            // through the ASCII-only check below.
            if (!isUsernameLetter(c) && !Character.isDigit(c) &&
                c != '_' && c != '-')
            {
                return "";
            }
        }
        return null;
    }


    private boolean isUsernameLetter(char c) {
        // ASCII range test only, so accented letters such as 'é' are rejected.
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }


    /**
     * The annotation has no id; the generated binding attaches this handler to the nextFab view.
     */
    @OnClick
    public void onNextButtonClick() {
        getPresenter().saveChannel();
    }


    /**
     * Each branch sets colours and drawables for that state; visibility is settled after the
     * switch for all three.
     */
    public void showUsernameStatus(UsernameStatus status) {
        switch (status) {
            case UNKNOWN:
                // UNKNOWN leaves the previous icon and info text in place and only hides them, so
                // switching back to a known state must set them again, as the other branches do.
                usernameBackground.setBackgroundResource(R.drawable.bg_username_edittext_gray);
                usernameHintText.setTextColor(ContextCompat.getColor(getActivity(), R.color.gallery_arrow_tint));
                break;
            case AVAILABLE:
                int tealish = ContextCompat.getColor(getActivity(), R.color.tealish);
                usernameStatusImage.setImageResource(R.drawable.ic_check_circle_black_24dp);
                usernameStatusImage.setColorFilter(tealish, PorterDuff.Mode.SRC_IN);
                usernameBackground.setBackgroundResource(R.drawable.bg_username_edittext_tealish);
                usernameHintText.setTextColor(tealish);
                usernameInfoText.setTextColor(tealish);
                usernameInfoText.setText(R.string.username_is_available);
                break;
            case UNAVAILABLE:
                int vyngPink = ContextCompat.getColor(getActivity(), R.color.vyng_pink);
                usernameStatusImage.setImageResource(R.drawable.ic_error_black_24dp);
                usernameStatusImage.setColorFilter(vyngPink, PorterDuff.Mode.SRC_IN);
                usernameBackground.setBackgroundResource(R.drawable.bg_username_edittext_pink);
                usernameHintText.setTextColor(vyngPink);
                usernameInfoText.setTextColor(vyngPink);
                usernameInfoText.setText(R.string.username_is_not_available);
                break;
        }
        // Runs after the switch so the icon and info text show only for AVAILABLE or UNAVAILABLE.
        usernameStatusImage.setVisibility(status.equals(UsernameStatus.UNKNOWN) ? View.GONE : View.VISIBLE);
        usernameInfoText.setVisibility(status.equals(UsernameStatus.UNKNOWN) ? View.GONE : View.VISIBLE);
    }


    public void setNextEnabled(boolean enabled) {
        // Background and clickable flag change together so the button's look matches whether taps
        // reach onNextButtonClick.
        if (enabled) {
            nextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_oval_pink_clickable));
            nextButton.setClickable(true);
        } else {
            nextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_oval_disabled_grey));
            nextButton.setClickable(false);
        }
    }


    public void setSubtitle(String name) {
        subtitle.setText(name);
    }


    /**
     * RxBinding's textChangeEvents emits the current text on subscription and then each change;
     * every event is mapped to a plain String.
     */
    public Observable<String> usernameChanges() {
        return RxTextView.textChangeEvents(usernameText)
            .map(CreatePublicChannelController::textOf);
    }

    private static String textOf(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) throws Exception {
        // A null text becomes "", so subscribers never receive null.
        return (event.text() != null) ? event.text().toString() : "";
    }

    public void dismiss() {
        // Removes this controller from the router's back stack, which closes the screen.
        getRouter().popController(this);
    }
}
