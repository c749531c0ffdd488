/*
 * Shows one onboarding instruction page at a time in the controller_onboarding layout and forwards
 * taps on the next button to its presenter. The presenter picks the page and passes an
 * OnboardingPage to renderPage, which copies every field of that page onto the bound views; the
 * controller keeps no page state of its own. The view fields are filled by the constructor of
 * OnboardingInstructionsController_ViewBinding and set back to null by its unbind.
 */
package com.zalvelin.android.onboarding.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.onboarding.instructions.pages.OnboardingPage;

public class OnboardingInstructionsController extends BaseController<OnboardingInstructionsPresenter> {

    @BindView(R.id.onBoardingInstructionsImg1)
    ImageView onBoardingInstructionsImg1;
    @BindView(R.id.onBoardingInstructionsImg2)
    ImageView onBoardingInstructionsImg2;
    @BindView(R.id.onboardingDarkGradient)
    View onboardingDarkGradient;
    @BindView(R.id.onBoardingInstructionsImg3)
    ImageView onBoardingInstructionsImg3;
    @BindView(R.id.onboardingTitleTxt)
    TextView onboardingTitleTxt;
    @BindView(R.id.onboardingDescriptionTxt)
    TextView onboardingDescriptionTxt;
    @BindView(R.id.onboardingNextBtn)
    Button onboardingNextBtn;
    @BindView(R.id.onboardingDot1)
    View onboardingDot1;
    @BindView(R.id.onboardingDot2)
    View onboardingDot2;
    @BindView(R.id.onboardingDot3)
    View onboardingDot3;

    public OnboardingInstructionsController() {
        super(R.layout.controller_onboarding);
    }

    /**
     * Reached through the debouncing click listener that the view binding puts on the next button;
     * the presenter alone decides whether to advance or finish.
     */
    @OnClick(R.id.onboardingNextBtn)
    public void onViewClicked() {
        getPresenter().onNextClicked();
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their layout space and the other
     * views do not shift between pages. The dot alphas mark the current page; for example, page
     * two gives 0.5, 1 and 0.5.
     */
    public void renderPage(OnboardingPage page) {
        onBoardingInstructionsImg1.setVisibility(page.getImg1Visible() ? View.VISIBLE : View.INVISIBLE);
        onBoardingInstructionsImg2.setVisibility(page.getImg2Visible() ? View.VISIBLE : View.INVISIBLE);
        onBoardingInstructionsImg3.setVisibility(page.getImg3Visible() ? View.VISIBLE : View.INVISIBLE);
        onboardingDarkGradient.setVisibility(page.getGradientVisible() ? View.VISIBLE : View.INVISIBLE);

        onboardingTitleTxt.setText(page.getTitle());
        onboardingDescriptionTxt.setText(page.getDescription());
        onboardingNextBtn.setText(page.getNextText());

        onboardingDot1.setAlpha(page.getDot1Alpha());
        onboardingDot2.setAlpha(page.getDot2Alpha());
        onboardingDot3.setAlpha(page.getDot3Alpha());
    }
}
