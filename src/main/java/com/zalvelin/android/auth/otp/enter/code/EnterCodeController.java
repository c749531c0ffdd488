/*
 * Screen for entering the code sent to a phone number. On each attach it has its presenter and
 * helpers injected, then feeds debounced code edits and button taps to the presenter. It carries
 * out the presenter's requests: messages, loading and success views, closing itself, or finishing
 * the activity with the result. The phone travels in the argument Bundle.
 */
package com.zalvelin.android.auth.otp.enter.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.base.BaseController2;
import com.zalvelin.android.util.BundleBuilder;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class EnterCodeController extends BaseController2 implements EnterCodeView {

    /**
     * Set by injection in onAttach, so it is null before the first attach.
     */
    EnterCodePresenter presenter;
    @BindView(R.id.enterCodeField)
    EditText codeField;
    @BindView(R.id.enterCodeLabel)
    TextView enterCodeLabel;
    @BindView(R.id.enterCodeVerify)
    Button nextButton;
    ToastUtils messenger;
    @BindView(R.id.enterNumberLoading)
    View loadingView;
    UiUtils flowController;
    @BindView(R.id.enterCodeRoot)
    ViewGroup rootViewGroup;
    private String phone;
    /**
     * Recreated on every attach and disposed on detach, because a disposed CompositeDisposable
     * disposes anything added to it later.
     */
    private CompositeDisposable subscriptions;

    public EnterCodeController(String phone) {
        this(new BundleBuilder(new Bundle())
                .put("EXTRA_PHONE", phone).build());
    }

    /**
     * Rebuilds the controller from its arguments; the String constructor stores the phone under
     * the same key read here.
     */
    public EnterCodeController(Bundle args) {
        super(args);
        if (args.containsKey("EXTRA_PHONE")) {
            this.phone = args.getString("EXTRA_PHONE");
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_enter_code, container, false);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        subscriptions = new CompositeDisposable();
        // Must run before any use of presenter, flowController or messenger, which stay null until
        // injected.
        injectDependencies(view);
        codeField.requestFocus();
        // The view is attached before startListening, since startListening shows the phone label
        // through it.
        presenter.attachView(this);
        presenter.setPhone(phone);

        // skipInitialValue ignores text already in the field. debounce waits for 100 ms without
        // typing, so typing 1234 quickly yields one check of "1234". observeOn returns the value
        // to the main thread because debounce emits on another scheduler.
        subscriptions.add(RxTextView.textChanges(codeField).skipInitialValue()
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCodeChanged));
        presenter.startListening();
    }

    private void onCodeChanged(CharSequence charSequence) throws Exception {
        presenter.validateCode(charSequence.toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_PHONE", phone);
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Stops text checks before the presenter drops its view reference in stopListening.
        subscriptions.dispose();
        presenter.stopListening();
    }

    @OnClick(R.id.enterCodeVerify)
    void onNextButton(View button) {
        presenter.verifyCode(codeField.getText().toString());
    }

    @OnClick(R.id.enterCodeRetry)
    void onRetryButton(View button) {
        presenter.goBack();
    }

    @OnClick(R.id.enterCodeSupport)
    void onSupportButton(View button) {
        presenter.openSupport();
    }

    @Override
    public void showVerified(PhoneVerifyDto resultDto) {
        Intent data = new Intent();
        data.putExtra("AuthResult", resultDto);
        data.putExtra("PHONE_NUMBER", phone);
        // The activity's caller gets both extras with RESULT_OK, and finishing ends the whole
        // flow, not just this screen.
        getRouter().getActivity().setResult(Activity.RESULT_OK, data);
        getRouter().getActivity().finish();
    }

    @Override
    public void close() {
        getRouter().popCurrentController();
    }

    @Override
    public void showMessage(int messageId) {
        messenger.showErrorToast(messageId);
    }

    @Override
    public void showPhoneLabel(String phone) {
        enterCodeLabel.setText(getActivity().getString(R.string.enter_your_code_with_number, phone));
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccess() {
        // Hides the keyboard before the layout is replaced by the success view.
        resetFlow();
        showSuccessView();
    }

    private void injectDependencies(View view) {
        VyngApplication.getInstance().getAppComponent()
                .createOtpComponent(getActivity()).showEnterCode(this);
    }

    private void showSuccessView() {
        // Replaces the whole screen content with the success layout.
        rootViewGroup.removeAllViews();
        View.inflate(getActivity(), R.layout.view_success, rootViewGroup);
    }

    private void resetFlow() {
        flowController.hideKeyboard();
    }
}
