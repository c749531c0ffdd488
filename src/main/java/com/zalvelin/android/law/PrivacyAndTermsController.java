/*
 * Shows a legal document in a WebView inside a dismissible dialog-style controller. The presenter
 * binds itself here from its own constructor, before the view is bound, and onViewBound then calls
 * start, which answers with loadUrl. loadUrl configures the WebView on every call. A chrome client
 * hides the progress bar late in loading, and onDestroyView blanks the page and detaches both
 * clients.
 */
package com.zalvelin.android.law;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.core.base.mvp.BasePresenter;

public class PrivacyAndTermsController extends BaseController implements PrivacyAndTermsContract.View2 {

    /**
     * Set only through bindPresenter. onViewBound calls start on it, so a controller whose view is
     * bound without a presenter throws a NullPointerException.
     */
    private PrivacyAndTermsContract.Presenter presenter;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.web_progress)
    ProgressBar progressBar;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast needs a PrivacyAndTermsContract.Presenter; any other BasePresenter throws a
        // ClassCastException here.
        bindPresenter((PrivacyAndTermsContract.Presenter) presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_privacy_and_terms, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // start calls back into loadUrl, which uses webView and progressBar, so this call must
        // come after the views are bound.
        presenter.start();
    }

    public void bindPresenter(PrivacyAndTermsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public PrivacyAndTermsContract.Presenter getBoundPresenter() {
        return presenter;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String pageUrl) {

        // mailto: and tel: links are handed to other apps, everything else stays in the web view
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    PrivacyAndTermsController.this.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    PrivacyAndTermsController.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView not to load the URL itself. The web branch
                // above already loaded it explicitly, so no link is loaded twice.
                return true;
            }

            // From API 24 (Nougat) on, the WebView calls this overload instead of the String one;
            // both route links the same way.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (uri.toString().startsWith("mailto:")) {
                    PrivacyAndTermsController.this.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                } else if (uri.toString().startsWith("tel:")) {
                    PrivacyAndTermsController.this.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else {
                    view.loadUrl(uri.toString());
                }
                return true;
            }
        });

        webView.setWebChromeClient(new ProgressWebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on but cannot open windows by itself. Zoom is allowed in the settings
        // while the built-in and on-screen zoom controls stay off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroyView(View view) {
        // Loading about:blank stops the current page, and detaching the clients drops their
        // references to this controller; all of this runs while webView is still set.
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        super.onDestroyView(view);
    }

    /**
     * Tapping either the close button or the dialog background removes this controller from its
     * router.
     */
    @OnClick({R.id.privacy_and_terms_close_button, R.id.dialog_background})
    void dismissDialog() {
        getRouter().popController(this);
    }

    @Override
    public boolean handleBack() {
        return super.handleBack();
    }

    // Hides the progress bar once the page is almost loaded
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, and the bar is hidden at 86 or more. Nothing here shows
            // it again, and INVISIBLE keeps its layout space.
            if (newProgress > 85) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
