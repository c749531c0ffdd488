/*
 * Shows the friends-check screen with an invite button and a second button, and can switch it to a
 * syncing state with a spinning icon. Button taps go to FriendsCheckPresenter, which calls
 * showSyncing when it attaches. The spinner's subscription is kept in syncSubscription and also
 * registered through addDisposable, so starting the spinner again disposes the earlier
 * subscription.
 */
package com.zalvelin.android.onboarding.shared;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;

import oxim.digital.rx2anim.RxValueAnimator;

public class FriendsCheckController extends BaseController<FriendsCheckPresenter> {

    @BindView(R.id.checkFriendsTitle)
    TextView checkFriendsTitle;
    @BindView(R.id.checkFriendsDescription)
    TextView checkFriendsDescription;
    @BindView(R.id.inviteFriendButton)
    Button inviteFriendButton;
    @BindView(R.id.howVyngWorksButton)
    Button howVyngWorksButton;
    @BindView(R.id.syncFriendsIcon)
    ImageView syncFriendsIcon;
    @BindView(R.id.checkFriendsSyncTxt)
    TextView checkFriendsSyncTxt;
    @BindView(R.id.checkFriendsBackground)
    ImageView checkFriendsBackground;

    private io.reactivex.disposables.Disposable syncSubscription;

    public FriendsCheckController() {
        super(R.layout.controller_check_friend);
    }

    /**
     * Both buttons share one listener, so the view id picks the action and any other id does
     * nothing. The second button cancels the check through the presenter instead of showing
     * anything itself.
     */
    @OnClick({R.id.inviteFriendButton, R.id.howVyngWorksButton})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.inviteFriendButton:
                getPresenter().shareInvite();
                break;
            case R.id.howVyngWorksButton:
                getPresenter().onCancel();
                break;
        }
    }

    /**
     * Hides the title, description, background and both buttons with INVISIBLE, so the layout
     * keeps their space while only the spinning icon and the sync text show.
     */
    public void showSyncing() {
        startSpinner();
        syncFriendsIcon.setVisibility(View.VISIBLE);
        checkFriendsSyncTxt.setVisibility(View.VISIBLE);

        inviteFriendButton.setVisibility(View.INVISIBLE);
        howVyngWorksButton.setVisibility(View.INVISIBLE);
        checkFriendsTitle.setVisibility(View.INVISIBLE);
        checkFriendsDescription.setVisibility(View.INVISIBLE);
        checkFriendsBackground.setVisibility(View.INVISIBLE);
    }

    private void startSpinner() {
        // Disposing the earlier subscription first means repeated showSyncing calls never leave an
        // old subscription running next to the new one.
        if (syncSubscription != null) {
            syncSubscription.dispose();
        }
        // Going from the icon's current rotation to 360 degrees less makes one full
        // counterclockwise turn every 2500 ms with no jump at the start. With infinite repeats and
        // a linear interpolator, the icon turns at a steady 0.144 degrees per ms.
        ValueAnimator spinner = ValueAnimator.ofFloat(syncFriendsIcon.getRotation(), syncFriendsIcon.getRotation() - 360).setDuration(2500);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        addDisposable(syncSubscription = RxValueAnimator.a(spinner, valueAnimator -> onSpinnerFrame(valueAnimator))
                .subscribe());
    }

    /**
     * Copies the animator's current float value, in degrees, onto the icon's rotation.
     */
    private void onSpinnerFrame(ValueAnimator valueAnimator) throws Exception {
        syncFriendsIcon.setRotation((float) valueAnimator.getAnimatedValue());
    }
}
