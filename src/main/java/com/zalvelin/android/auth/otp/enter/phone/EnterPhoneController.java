/*
 * Shows the phone-entry screen of the OTP sign-in flow and forwards user input to
 * EnterPhonePresenter, which calls back through the EnterPhoneView methods implemented here. The
 * auth type travels in the argument Bundle and is written again into the saved instance state. On
 * each attach the controller injects its dependencies, attaches the presenter, hands it the auth
 * type and starts a debounced watch on the number field. On detach it disposes that watch and
 * detaches the presenter. When the presenter accepts a number submitted with Next, it asks for the
 * code screen, which is pushed onto this controller's router.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.RouterTransaction;
import com.facebook.accountkit.ui.PhoneNumberTextWatcher;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthFlowController.AuthProvider;
import com.zalvelin.android.auth.otp.enter.code.EnterCodeController;
import com.zalvelin.android.base.BaseController2;
import com.zalvelin.android.util.BundleBuilder;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EnterPhoneController extends BaseController2 implements EnterPhoneView {

    /**
     * Key for the auth type, both in the argument Bundle and in the saved instance state.
     */
    private static final String EXTRA_AUTH_TYPE = "EXTRA_AUTH_TYPE";
    /**
     * Quiet period in milliseconds: keystrokes closer together than this collapse into one check
     * on the last text. For example, typing "1", "2" and "3" within 80 ms gives a single
     * onNumberChanged call with the full text, 100 ms after the last key.
     */
    private static final long DEBOUNCE_TIMEOUT = 100L;

    @BindView(R.id.enterNumberField)
    EditText numberField;
    @BindView(R.id.enterNumberNext)
    Button nextButton;
    @BindView(R.id.enterNumberLoading)
    View loadingView;

    @Inject
    EnterPhonePresenter presenter;
    @Inject
    ToastUtils router;

    private CompositeDisposable disposables;
    private AuthProvider authType;

    /**
     * Packs the auth type into a fresh argument Bundle and delegates to the Bundle constructor, so
     * the value is read back in one place only.
     */
    public EnterPhoneController(AuthProvider authType) {
        this(new BundleBuilder(new Bundle())
                .putSerializable(EXTRA_AUTH_TYPE, authType)
                .build());
    }

    /**
     * Conductor recreates a controller through its Bundle constructor. If the key is absent,
     * authType stays null and is passed to the presenter as null.
     */
    public EnterPhoneController(Bundle args) {
        super(args);
        if (args.containsKey(EXTRA_AUTH_TYPE)) {
            authType = (AuthProvider) args.getSerializable(EXTRA_AUTH_TYPE);
        }
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_enter_phone, container, false);
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // A fresh composite is needed on every pass because the previous one is disposed in
        // onDetach(View), and a disposed composite also disposes anything added to it later.
        disposables = new CompositeDisposable();

        // Injection has to come first: presenter and router stay null until it fills them, and the
        // lines below use the presenter.
        injectDependencies(view);

        presenter.attachView(this);
        presenter.setAuthType(authType);

        numberField.addTextChangedListener(new PhoneNumberTextWatcher());
        // skipInitialValue drops the text already in the field at subscription, so only later
        // edits reach the presenter. debounce emits on RxJava's computation scheduler, which is
        // why results are moved back to the main thread before they touch views.
        disposables.add(RxTextView.textChanges(numberField)
                .skipInitialValue()
                .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNumberTextChanged)
        );

        // Fills the field with the country prefix. That setText is itself an edit, so about 100 ms
        // later the presenter checks the bare prefix and sets the Next button from it.
        presenter.showCountryCode();
    }

    private void onNumberTextChanged(CharSequence charSequence) throws Exception {
        presenter.onNumberChanged(charSequence.toString());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_AUTH_TYPE, authType);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // The watch is disposed before the presenter is detached, so no pending debounced edit
        // reaches a presenter whose view is already null.
        disposables.dispose();
        presenter.detachView();
    }

    @OnClick(R.id.enterNumberNext)
    void onNextButton(View btnNext) {
        // Sends the raw field text; validating and formatting it are left to the presenter.
        presenter.requestOtp(numberField.getText().toString());
    }

    @Override
    public void openCodeScreen(String number) {
        // Receives the number as the user typed it, not the E.164 form the presenter sends to the
        // server.
        getRouter().pushController(RouterTransaction.with(new EnterCodeController(number)));
    }

    @Override
    public void showMessage(@StringRes int message) {
        router.showErrorToast(message);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void setNumber(String number) {
        numberField.setText(number);
        // Moves the cursor to the end. For example, after "+44" it sits at index 3, so typing
        // continues after the prefix.
        numberField.setSelection(number.length());
    }

    @Override
    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void injectDependencies(View view) {
        VyngApplication.getInstance().getAppComponent()
                .createOtpComponent(getActivity())
                .showEnterPhone(this);
    }
}
