/*
 * Shows the ask-a-friend dialog and forwards its button taps to the presenter, which calls back
 * into this view to set texts and change the buttons. When the view is bound, the controller is
 * injected and the presenter is asked to fill the header and preview, so the presenter must
 * already have been handed in through setPresenter. The first tap on the second button hides the
 * SMS button and runs an animation that moves and widens the tapped button over the preview text.
 * From then on, the smsHidden flag tells the presenter that the next tap should open the app. All
 * animation subscriptions share one disposable set, which is cleared when the view is destroyed.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import android.animation.ValueAnimator;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import oxim.digital.rx2anim.RxAnimations;
import oxim.digital.rx2anim.RxValueAnimator;

public class AskFriendController extends BaseController implements AskFriendContract.AskFriendView {

    @Inject UiUtils stringProvider;
    @BindView(R.id.askFriendHeaderTxt) TextView askFriendHeaderTxt;
    @BindView(R.id.askFriendMessagePreviewTxt) TextView askFriendMessagePreviewTxt;
    @BindView(R.id.askViaSmsBtn) AppCompatButton askViaSmsBtn;
    @BindView(R.id.askViaWhatsappBtn) AppCompatButton askViaWhatsappBtn;
    @BindView(R.id.whatsappSuccessTxt) TextView whatsappSuccessTxt;
    private AskFriendContract.AskFriendPresenter presenter;
    /**
     * Holds every animation subscription started here, so that onDestroyView can stop all of them
     * in one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts false and becomes true in animateWhatsappButton; it is not reset anywhere in this
     * class.
     */
    private boolean smsHidden = false;

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_ask_a_friend, container, false);
    }

    @Override protected void onViewBound(View view) {
        super.onViewBound(view);
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectAskFriendController(this);
        // The presenter field is set by the presenter's constructor through setPresenter, so that
        // constructor has to run before the view is bound.
        presenter.updateView();
    }

    @OnClick(R.id.askViaSmsBtn) void onAskViaSmsClicked() {
        presenter.sendViaSms();
    }

    @OnClick(R.id.askViaWhatsappBtn) void onAskViaWhatsappClicked() {
        presenter.sendViaWhatsapp(smsHidden);
    }

    /**
     * Also bound to the dimmed background, so a tap outside the dialog pops this controller from
     * its router.
     */
    @Override @OnClick(R.id.dialogBackground) public void dismissView() {
        getRouter().popController(AskFriendController.this);
    }

    @Override public void showAskViaSmsLabel() {
        askViaSmsBtn.setText("ASK VIA SMS");
    }

    @Override public void setHeaderText(String text) {
        askFriendHeaderTxt.setText(text);
    }

    @Override public void setMessagePreview(String text) {
        askFriendMessagePreviewTxt.setText(text);
    }

    @Override public void hideWhatsappButton() {
        askViaWhatsappBtn.setVisibility(View.GONE);
    }

    @Override public void animateWhatsappButton() {
        // INVISIBLE rather than GONE keeps the SMS button's space in the layout, so the
        // surrounding views hold their positions while the other button animates.
        askViaSmsBtn.setVisibility(View.INVISIBLE);
        smsHidden = true;
        // The label stays empty while the button resizes and is replaced once the width animation
        // completes.
        askViaWhatsappBtn.setText("");

        // Posted so the views' positions and measured widths are available
        askViaWhatsappBtn.post(this::startButtonAnimation);
    }

    /**
     * Both animators run for 300 ms from the button's current x and width to those of the preview
     * text. For example, a button at x=400 and 200 px wide over a preview at x=40 and 600 px wide
     * moves left 360 px while growing by 400 px, ending aligned with the preview.
     */
    private void startButtonAnimation() {
        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(askViaWhatsappBtn.getX(),
                askFriendMessagePreviewTxt.getX()).setDuration(300);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(askViaWhatsappBtn.getMeasuredWidth(),
                askFriendMessagePreviewTxt.getMeasuredWidth()).setDuration(300);

        disposables.add(RxValueAnimator.a(offsetAnimator, this::updateButtonX).subscribe());
        // Only the width animation's completion starts the follow-up chain; both animators share
        // one duration, so they end together.
        disposables.add(RxValueAnimator.a(widthAnimator, this::updateButtonWidth)
                .doOnComplete(this::showGoToWhatsappLabel)
                .subscribe());
    }

    private void updateButtonX(ValueAnimator animation) throws Exception {
        askViaWhatsappBtn.setX((float) animation.getAnimatedValue());
    }

    /**
     * Width goes through the layout params and a new layout pass, whereas setX only changes the
     * translation and needs no relayout.
     */
    private void updateButtonWidth(ValueAnimator animation) throws Exception {
        ViewGroup.LayoutParams params = askViaWhatsappBtn.getLayoutParams();
        params.width = (int) animation.getAnimatedValue();
        askViaWhatsappBtn.setLayoutParams(params);
        askViaWhatsappBtn.requestLayout();
    }

    /**
     * Chain after the resize: set the label, show and animate the success text, then run a second
     * animation on it, then hide it again.
     */
    private void showGoToWhatsappLabel() throws Exception {
        askViaWhatsappBtn.setText(R.string.go_to_whatsapp);
        showWhatsappSuccess();
    }

    @Override protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Clearing stops any running animations so their callbacks do not touch views after the
        // view is destroyed, while keeping the set usable for a recreated view.
        disposables.clear();
    }

    /**
     * The text is made visible before its first animation so that the animation acts on a shown
     * view. Completion is observed on the main thread because the next step touches views.
     */
    private void showWhatsappSuccess() {
        whatsappSuccessTxt.setVisibility(View.VISIBLE);
        disposables.add(RxAnimations.a(whatsappSuccessTxt)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::pulseSuccessText)
                .subscribe());
    }

    private void pulseSuccessText() throws Exception {
        // Guards against the pulse starting after the set has been disposed or the
        // bindings have been cleared.
        if (!disposables.isDisposed() && whatsappSuccessTxt != null) {
            disposables.add(RxAnimations.c(whatsappSuccessTxt, 300, 3000)
                    .doOnComplete(this::hideSuccessText)
                    .subscribe());
        }
    }

    private void hideSuccessText() throws Exception {
        whatsappSuccessTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * Bridges the untyped BasePresenter to the typed field; passing a presenter that is not an
     * AskFriendPresenter throws ClassCastException in the cast.
     */
    @Override
    public BasePresenter getPresenter() {
        return getPresenterInstance();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        setPresenterField((AskFriendContract.AskFriendPresenter) presenter);
    }

    public void setPresenterField(AskFriendContract.AskFriendPresenter presenter) {
        this.presenter = presenter;
    }

    public AskFriendContract.AskFriendPresenter getPresenterInstance() {
        return presenter;
    }
}
