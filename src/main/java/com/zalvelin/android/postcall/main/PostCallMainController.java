/*
 * Implements the main post-call widget view. Clicks on bound views are forwarded to
 * PostCallMainPresenter. The presenter calls back the public setters to fill in the caller name,
 * toggle buttons, show toasts, open the contact card and pop up the options menu. Service fields
 * are filled by injection in onAttach, so they stay null until the first attach. The popup menu is
 * the only state this class owns, and every path keeps optionsMenu either pointing at the shown
 * menu or null.
 */
package com.zalvelin.android.postcall.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public class PostCallMainController extends BaseController<PostCallMainPresenter> {

    AnalyticsHub analytics;
    ToastUtils settings;
    UiUtils themes;
    ActivityNavigator router;
    protected CallTimer helper;

    @BindView(R.id.optionsPost)
    ImageView optionsPost;
    @BindView(R.id.callerName)
    TextView callerName;
    @BindView(R.id.callDuration)
    TextView callDuration;
    @BindView(R.id.customizeRingtoneButton)
    ImageButton customizeRingtoneButton;
    @BindView(R.id.playButton)
    ImageView playButton;

    private PopupMenu optionsMenu;

    public PostCallMainController() {
        super(R.layout.controller_post_call_main);
    }

    /**
     * Lets subclasses reuse these bindings and handlers with a different layout.
     */
    protected PostCallMainController(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        // Injection must come first, because the analytics calls just below use the injected
        // field.
        VyngApplication.getInstance().getAppComponent().getPostCallComponent().inject(this);
        analytics.setCurrentScreen(getActivity(), "Post Call Widget", "PostCallView");

        analytics.logEvent("post_call_widget_shown");
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Listeners are cleared before dismiss, so the dismiss callback does not fire and no item
        // click reaches the presenter after detach.
        if (optionsMenu != null) {
            optionsMenu.setOnMenuItemClickListener(null);
            optionsMenu.setOnDismissListener(null);
            optionsMenu.dismiss();
            optionsMenu = null;
        }
    }

    @OnClick(R.id.callerName)
    public void callerNameClicked() {
        getPresenter().onCallerNameClicked();
    }

    @OnClick(R.id.optionsPost)
    public void onMenuIconClicked() {
        getPresenter().onMenuClicked();
    }

    @OnClick(R.id.root)
    protected void blackOverlayClicked() {
        getPresenter().onPlayClicked();
    }

    @Optional
    @OnClick({R.id.likeButton})
    void onLikeButtonClick() {
        getPresenter().onPositiveFeedback();
    }

    @Optional
    @OnClick({R.id.dislikeButton})
    void onDislikeButtonClick() {
        getPresenter().onNegativeFeedback();
    }

    @OnClick(R.id.callButton)
    void onCallButtonClick() {
        getPresenter().onCallClicked();
    }

    @OnClick(R.id.messageButton)
    void onMessageButtonClick() {
        getPresenter().onMessageClicked();
    }

    @OnClick(R.id.customizeRingtoneButton)
    void onCustomizeRingtoneClick() {
        getPresenter().onCustomizeClicked();
    }

    /**
     * Shows options menu attached to top right corner button
     * {@link R.id#optionsPost}
     * or does nothing if menuRes == 0
     * @param menuRes menu to show or 0
     * @param contactName name for the "don't ask again for this contact" item, or null to hide that item
     */
    public void showOptionsMenu(int menuRes, String contactName) {
        // Any open menu is closed first, so at most one menu exists, and a zero menuRes still
        // closes an open one.
        dismissMenu();
        if (menuRes == 0) {
            return;
        }
        optionsMenu = new PopupMenu(getActivity(), optionsPost);
        optionsMenu.getMenuInflater().inflate(menuRes, optionsMenu.getMenu());
        // Every menu passed here must contain dontAskContact, since the looked-up item is used
        // without a null check.
        MenuItem dontAsk = optionsMenu.getMenu().findItem(R.id.dontAskContact);
        if (contactName == null) {
            dontAsk.setVisible(false);
        } else {
            dontAsk.setTitle(themes.getString(R.string.post_call_menu_do_not_ask_again, new Object[]{contactName}));
        }
        // The presenter's handler always returns true, so every item click is treated as consumed.
        optionsMenu.setOnMenuItemClickListener(getPresenter()::onMenuItemSelected);
        // When the menu closes on its own, the field is cleared, so a later dismissMenu or
        // onDetach does not touch a menu that is already gone.
        optionsMenu.setOnDismissListener(menu -> {
            optionsMenu.setOnMenuItemClickListener(null);
            optionsMenu.setOnDismissListener(null);
            optionsMenu = null;
        });

        optionsMenu.show();
    }

    public void setCallerName(String callerName) {
        // The bound view fields are null before binding and after unbind, so calls arriving then
        // are ignored.
        if (this.callerName != null) {
            this.callerName.setText(callerName);
        }
    }

    public void hideCallDuration(String durationString) {
        if (callDuration != null) {
            // the duration text is not displayed
            callDuration.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the given string resource as an info toast, and setSecondaryColor below shows one as
     * an error toast. The presenter uses these for menu results.
     */
    public void setPrimaryColor(int text) {
        settings.showInfoToast(text);
    }

    public void setSecondaryColor(int text) {
        settings.showErrorToast(text);
    }

    public void setCustomizeRingtoneVisible(boolean visible) {
        customizeRingtoneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void openContact(String lookupKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The lookup key is appended to the contacts lookup URI, and the resulting ACTION_VIEW
        // intent is started through the navigator in a new task.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
        intent.setData(uri);
        router.startInNewTask(intent);
    }

    private void dismissMenu() {
        if (optionsMenu != null) {
            optionsMenu.setOnMenuItemClickListener(null);
            optionsMenu.setOnDismissListener(null);
            optionsMenu.dismiss();
            optionsMenu = null;
        }
    }

    public void setPlayButtonVisible(boolean visible) {
        // The play button is bound as optional, so layouts without it make this call a no-op.
        if (playButton == null) {
            return;
        }
        if (visible) {
            // A running exit animation has its listener detached before it is cleared; otherwise
            // its end callback would hide the button that was just made visible.
            Animation running = playButton.getAnimation();
            if (running != null) {
                running.setAnimationListener(null);
                playButton.clearAnimation();
            }
            playButton.setVisibility(View.VISIBLE);
        } else {
            if (playButton.getVisibility() == View.VISIBLE) {
                Animation exitAnimation = createPlayExitAnimation();
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playButton.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                playButton.startAnimation(exitAnimation);
            }
        }
    }

    private Animation createPlayExitAnimation() {
        // Scales from 1x to 2x about the view's center over 300 ms. Because fillAfter is false,
        // the view returns to normal size when the animation ends, and the end listener then hides
        // it.
        ScaleAnimation animation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        return animation;
    }
}
