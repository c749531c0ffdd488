/*
 * Steps through the onboarding pages and reports when the user has gone past the last one. Each
 * tap on next arrives through onNextClicked, which either renders the following page built by
 * OnboardingPageFactory or emits true on the subject returned by observeInstructionsViewed.
 */
package com.zalvelin.android.onboarding.instructions;

import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.onboarding.instructions.pages.OnboardingPageFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class OnboardingInstructionsPresenter extends BasePresenter<OnboardingInstructionsController> {

    private Subject<Boolean> finishedSubject = PublishSubject.create();

    /**
     * One-based page number, matching the numbers that OnboardingPageFactory.createPage switches
     * on.
     */
    private int currentPage = 1;
    private OnboardingPageFactory pageFactory;

    public OnboardingInstructionsPresenter(OnboardingInstructionsController controller, OnboardingPageFactory pageFactory) {
        super(controller);
        this.pageFactory = pageFactory;
    }

    @Override
    protected void attach() {
        super.attach();
    }

    private void showPage(int page) {
        OnboardingInstructionsController controller = getView();
        controller.renderPage(pageFactory.createPage(page));
    }

    /**
     * A PublishSubject does not replay, so a subscriber added after the true was emitted never
     * sees it.
     */
    public Observable<Boolean> observeInstructionsViewed() {
        return finishedSubject;
    }

    public void onNextClicked() {
        // Three pages in total; past the last one the onboarding is finished
        if (currentPage < 3) {
            // The pre-increment advances before rendering; from page 1 this renders page 2.
            showPage(++currentPage);
        } else {
            finishedSubject.onNext(true);
        }
    }
}
