/*
 * Hosts the phone-verification screens in one Conductor router and starts at the phone entry
 * screen, passing it the auth provider from the launching intent. It asks the app component to
 * create the OTP component in onCreate and to clear it in onDestroy.
 */
package com.zalvelin.android.auth.otp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.otp.enter.phone.EnterPhoneController;
import com.zalvelin.android.auth.AuthFlowController.AuthProvider;

public class OtpActivity extends AppCompatActivity {

    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ViewGroup container = findViewById(R.id.controller_container);
        // A missing extra yields null, and that null is passed on to the phone screen unchanged.
        AuthProvider authProvider = (AuthProvider) getIntent().getSerializableExtra("AUTH_METHOD");
        router = Conductor.attachRouter(this, container, savedInstanceState);
        // After recreation the router restores its saved back stack, so the root is set only on
        // first creation.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new EnterPhoneController(authProvider)));
        }
        VyngApplication.getInstance().getAppComponent().createOtpComponent(this);
    }

    @Override
    public void onBackPressed() {
        // Back first pops the router's stack, and the activity closes only when nothing is left to
        // pop.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VyngApplication.getInstance().getAppComponent().clearOtpComponent();
    }
}
